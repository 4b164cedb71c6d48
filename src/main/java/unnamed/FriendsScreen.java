/*
 * Shows the current player's profile header and a scrolling list of confirmed friends, one row
 * each with nickname, signature, head path text and last-seen time. Friends come from
 * GameController.fetchFriends for the static userId, which must be set before the screen is built;
 * separator is likewise read into the title. Layout runs top-down, with yPos carrying each block's
 * bottom edge to the next, and update forwards input to the list after handling two screen-level
 * keys.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import engine.base.GameState;

public final class FriendsScreen extends BaseScreen {

	public static String userId;
	public static String separator;
	private ScrollList friendList;
	private Vector friends;
	private Row header;

	public FriendsScreen() {
		System.out.println("...........friend achieve init 1");
		this.friends = new Vector();
		Vector allFriends = GameController.fetchFriends(userId);

		for (int i = 0, fs = allFriends.size(); i < fs; i++) {
			Friend f = (Friend) allFriends.elementAt(i);
			// Unconfirmed entries are dropped, so friendCount below counts confirmed friends only.
			if (!f.confirmed)
				continue;
			this.friends.addElement(f);
		}

		System.out.println("...........friend achieve init 2");

		this.theme = Theme.defaultTheme;

		this.friendList = new ScrollList();
		this.friendList.setWidth(this.screenWidth);
		this.friendList.active = false;

		int yPos = top;
		this.header = new ProfileRowItem(yPos, width);
		addContent(this.header);
		this.header.setImage(Util.loadImage(GameController.avatarPath));
		Form playerForm = new Form();
		playerForm.theme = Theme.defaultTheme;
		playerForm.hPadding = 20;
		playerForm.addLabel(GameController.profileLabel,
				4158986);
		this.header.addForm(playerForm);
		yPos += this.header.height;
		setTitleBar("Friends" + separator + "Achievements", 25, yPos, 6);
		yPos += 25;
		// The list fills what is left below header and title: with top 20 and a 40-pixel header,
		// yPos is 85 and the list height is height - 65.
		this.friendList.setBounds(0, yPos, width, height - (yPos - top));
		Image starImage = Util.loadImage("/res/star.png");
		Image lockImage = Util.loadImage("/res/lock-open.png");

		int friendCount = this.friends.size();

		for (int i = 0; i < friendCount; i++) {
			System.out.println(".................1");
			Friend friend = (Friend) this.friends.elementAt(i);
			Row row = new Row();
			row.wrap = true;
			row.setImage(ProfileRowItem.achieveIcon);
			row.width = this.friendList.width;
			Form form = new Form();
			form.spacing = this.screenWidth / 40;
			form.vPadding = 2;
			form.hPadding = 2;
			form.theme = Theme.defaultTheme;
			form.bordered = false;

			row.addForm(form);
			TextLabel nicknameItem = form.addLabel(friend.nickname, 0);
			nicknameItem.highlight = Theme.highlightTheme;
			form.addImage(new ImageItem(0, starImage));
			// Concatenating with "" turns a null signature into the text "null" rather than
			// passing null on.
			form.addInlineText(friend.signature + "", 0);
			System.out.println(".................2");
			Util.addWrappedText(form, friend.headPath, form.width, 0);
			form.addImage(new ImageItem(0, lockImage));

			form.addInlineText(Util.formatTime(friend.lastSeen), 0);

			form.active = false;
			form.setCursor(0);

			row.addForm(form);
			this.friendList.add(row);
			row.addForm(form);
		}

		// With no confirmed friends the list holds a single notice row instead of being left
		// empty.
		if (friendCount == 0) {
			this.friendList.add(Util.emptyNotice(this.friendList.width,
					(byte) (this.screenWidth / 40)));
		}

		addContent(this.friendList);
		this.friendList.active = true;
		this.friendList.focus();
	}

	public void update() {
		super.update();
		if (GameState.keyCode == 98) {
			GameController.keyInput.nextState = 2;
		} else if (GameState.keyCode == 99) {
			GameController.back();
		}
		this.friendList.update();
	}
}
