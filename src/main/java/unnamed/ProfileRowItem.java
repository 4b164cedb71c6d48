/*
 * A row showing a player's avatar and a form with their nickname followed by a "(Modified)" label,
 * painted over a filled background. Shared images load once when the class initialises and are
 * used by other screens' rows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProfileRowItem extends Row {

	private Image avatar;
	private static Image headImage = Util.loadImage("/res/head.png");
	public static Image headSmallImage = Util.loadImage("/res/head_s.png");
	public static Image achieveIcon = Util.loadImage("/res/achieve_icon.png");
	public static Image unreadIcon;
	public static Image lockIcon = Util.convertImage(Util.loadImage("/res/lock.png"));
	public Profile profile;

	static {
		unreadIcon = Util.loadImage("/res/unreadMsg.png");
	}

	public ProfileRowItem(int y, int width) {
		super(y, width);
		// With no current profile a placeholder Guest profile is built; otherwise the same Profile
		// object is shared, not copied.
		if (GameController.currentProfile == null) {
			this.profile = new Profile();
			this.profile.nickname = "Guest";
			this.profile.province = "Jiangsu";
			this.profile.city = "Nanjing";
			this.profile.signature = "Happy";
		} else {
			this.profile = GameController.currentProfile;
		}
		this.avatar = Util.loadImage(GameController.avatarPath);

		// headImage is the fallback when the avatar path yields no image.
		if (this.avatar == null)
			this.avatar = headImage;
		setImage(this.avatar);
		buildProfileRow();
	}

	public Form buildProfileRow() {
		Form accountForm = new Form();
		accountForm.theme = Theme.defaultTheme;
		addForm(accountForm);
		accountForm.hPadding = 10;
		TextLabel nickName = accountForm.addLabel(this.profile.nickname,
				4158986);
		TextLabel modifiedLabel = new TextLabel(4158986,"(Modified)");
		// Places the label right after the nickname on the same line and height, sized to its text
		// width; it is added to items directly, then layout is run.
		modifiedLabel.x = nickName.x + nickName.width;
		modifiedLabel.y = nickName.y;
		modifiedLabel.height = nickName.height;
		modifiedLabel.width = accountForm.theme.stringWidth("(Modified)");
		accountForm.items.addElement(modifiedLabel);
		accountForm.focusables.addElement(modifiedLabel);
		accountForm.active = false;
		accountForm.layout();
		addForm(accountForm);
		return accountForm;
	}

	public void paint(Graphics g) {
		fillBackground(g, 15527148);
		super.paint(g);
	}
}
