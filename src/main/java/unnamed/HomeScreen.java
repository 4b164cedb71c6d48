/*
 * Builds the home from the top down: the profile row, a 25-pixel title bar under it, the entry
 * list down to one text line above the bottom, and a status line on that last line. Each frame, a
 * soft key goes back (from here that leaves), a running upload refreshes the status line, and the
 * list gets the keys. FIRE on the list calls handleCommand with the index of the entry.
 */
package unnamed;

import engine.base.GameState;

/**
 * The community home: the player's row and the entries that open the rest of the community. The
 * soft keys go back, which from here is leaving.
 */
public final class HomeScreen extends BaseScreen {

	private static final String[] ENTRIES = { "Messages", "Friends", "Search", "Say something", "Challenge",
			"Upload score", "Ranking", "More games", "Visit site", "Exit" };
	/** Set when an upload starts; the status line follows it until it is finished. */
	static boolean uploading;
	private ScrollList list;
	private TextLabel status;

	public HomeScreen() {
		ProfileRowItem header = new ProfileRowItem(top, width);
		addContent(header);
		setTitleBar("Community", 25, top + header.height, 10);
		int listTop = top + header.height + 25;
		list = new ScrollList();
		list.setBounds(0, listTop, width, height - listTop - theme.getHeight());
		list.hPadding = 10;
		list.rowGap = 2;
		for (int i = 0; i < ENTRIES.length; i++)
			list.add(new TextLabel(4158986, ENTRIES[i]));
		addContent(list);
		status = new TextLabel("");
		status.x = 4;
		status.y = height - theme.getHeight();
		addContent(status);
	}

	public void update() {
		super.update();
		if (GameState.keyCode == 98 || GameState.keyCode == 99) {
			GameController.back();
			return;
		}
		// uploading is static, so a later home also follows an upload. The status is shown before
		// the finished check, so the final status stays on screen.
		if (uploading) {
			status.setText(UploadManager.getUploadStatus());
			uploading = !UploadManager.isUploadFinished();
		}
		list.update();
	}

	public void handleCommand(Object source, int index) {
		Canvas canvas = GameController.keyInput;
		// index is the list cursor, in ENTRIES order. Exit (9) and any other value go back, which
		// from the home leaves the community.
		switch (index) {
		case 0:
			canvas.nextState = 6;
			break;
		case 1:
			FriendsScreen.userId = GameController.currentProfile == null ? null
					: GameController.currentProfile.userId;
			FriendsScreen.separator = " ";
			canvas.nextState = GameController.FRIENDS;
			break;
		case 2:
			canvas.nextState = 7;
			break;
		case 3:
			MessageComposePage.returnCode = GameController.SAID;
			canvas.nextState = 42;
			break;
		case 4:
			ChallengeDurationScreen.challengeTitle = GameController.profileLabel + " challenge";
			canvas.nextState = GameController.CHALLENGE;
			break;
		case 5:
			GameController.navigator().switchTo(Navigator.SCORE);
			break;
		case 6:
			UploadManager.waitForScreen();
			break;
		case 7:
			UploadManager.openMoreGames();
			break;
		case 8:
			GameFlow.openSite();
			break;
		default:
			GameController.back();
		}
	}
}
