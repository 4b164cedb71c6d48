/*
 * switchTo records the target and seeds a TextBox of up to 140 characters from that target's
 * field, with matching input constraints. It then shows the box in place of the canvas. On OK,
 * commandAction writes the text back for the same target; on either OK or Back, it returns the
 * display to the canvas. Targets 3 and 6 cast the current screen to SearchScreen, and targets 11,
 * 13 and 14 cast it to MessageComposePage, so that screen must still be current when the box
 * closes.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * Opens the phone's text box for a field of the current screen and puts its text back: 3 the
 * search phone number, 6 the search nickname, 11, 13 and 14 the compose text, 1 the player's
 * nickname, SCORE the score to upload.
 */
public final class Navigator implements CommandListener {

	static final byte SCORE = 20;

	private final Command ok = new Command("OK", Command.OK, 1);
	private final Command back = new Command("Back", Command.BACK, 1);
	/**
	 * The field that the open box edits; commandAction reads it to know where the text goes.
	 */
	private byte target;

	public void switchTo(byte target) {
		this.target = target;
		String text = null;
		int constraints = javax.microedition.lcdui.TextField.ANY;
		switch (target) {
		case 3:
			text = ((SearchScreen) GameController.screen).cellField.text;
			constraints = javax.microedition.lcdui.TextField.PHONENUMBER;
			break;
		case 6:
			text = ((SearchScreen) GameController.screen).nicknameField.text;
			break;
		case 11:
		case 13:
		case 14:
			text = ComposeState.draft;
			break;
		case 1:
			text = GameController.profileLabel;
			break;
		case SCORE:
			constraints = javax.microedition.lcdui.TextField.NUMERIC;
			break;
		}
		TextBox box = new TextBox(null, text == null ? "" : text, 140, constraints);
		box.addCommand(ok);
		box.addCommand(back);
		box.setCommandListener(this);
		Browser.display().setCurrent(box);
	}

	public void commandAction(Command command, Displayable box) {
		String text = ((TextBox) box).getString();
		if (command == ok) {
			switch (target) {
			case 3:
				((SearchScreen) GameController.screen).cellField.text = text;
				break;
			case 6:
				((SearchScreen) GameController.screen).nicknameField.text = text;
				break;
			case 11:
			case 13:
			case 14:
				ComposeState.draft = text;
				((MessageComposePage) GameController.screen).inputField.setText(text);
				break;
			case 1:
				GameController.changeNickname(text);
				// After the rename, the next frame opens screen 6, the message list.
				GameController.keyInput.nextState = 6;
				break;
			case SCORE:
				// An empty score is not uploaded; otherwise the home's status line follows the
				// upload.
				if (text.length() > 0) {
					UploadManager.startUpload(Integer.parseInt(text));
					HomeScreen.uploading = true;
				}
				break;
			}
		}
		Browser.display().setCurrent(Browser.getScreen());
	}
}
