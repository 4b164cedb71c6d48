/*
 * Shows one message's content in a form under a title naming who said it, read from the static
 * messageSource and messageType, which must be set before construction.
 */
package unnamed;

import engine.base.GameState;

public final class MessageScreen extends BaseScreen {

	public static Message messageSource;
	public static int messageType;
	private Form messageForm;

	public MessageScreen() {
		String header = "";
		// Type 0 names the sender, falling back to the current profile's nickname when it is null;
		// type 1 shows "I"; any other type leaves just "Said:".
		if (messageType == 0) {
			header = messageSource.senderName == null ? GameController.currentProfile.nickname
					: messageSource.senderName;
		} else if (messageType == 1) {
			header = "I";
		}
		setTitleBar(header + "Said:", 25, top, 10);
		this.messageForm = Form.create(messageSource.content, width * 10 / 11, 0);
		this.messageForm.theme = Theme.defaultTheme;
		this.messageForm.setBounds(left, top + 25, width, height);
		addContent(this.messageForm);
		this.messageForm.active = true;
		this.messageForm.cursor = 0;
	}

	public void update() {
		super.update();
		if (GameState.keyCode == 98) {
			GameController.keyInput.nextState = 4;
			return;
		}

		if (GameState.keyCode == 99)
			GameController.back();
	}
}
