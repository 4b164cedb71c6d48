package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;

/**
 * Runs the community on the game canvas: the current screen and the dialogs over it, the way from
 * screen to screen, and the client of the community server, whose address and player come from
 * the setting /server.dat ("address|player id").
 */
public final class GameController {

	/** Screen ids of the screens that only the home opens. */
	static final int FRIENDS = 20;
	static final int CHALLENGE = 21;
	static final int SAID = 22;

	public static Canvas keyInput;
	public static BaseScreen screen;
	/** Slot 0 holds the loading or error notice, slot 1 the delete confirmation. */
	public static Dialog[] dialogs = new Dialog[2];
	public static Profile currentProfile;
	public static String[] headerInfo;
	public static String avatarPath;
	public static String profileLabel = "Guest";
	public static int totalCount;
	/** The page that the server served last, clamped to the pages there are. */
	public static int pageCount = 1;
	/**
	 * A single loading notice is reused; hideLoading clears slot 0 only while the notice is still
	 * there, so an error that replaced it stays.
	 */
	private static final Dialog loading = new Dialog();
	private static Navigator navigator;
	private static Vector history = new Vector();
	private static int screenId;
	/**
	 * Set by back, so the screen it opens is not pushed onto history again.
	 */
	private static boolean goingBack;
	private static String server;
	private static String playerId;

	public static void signIn() {
		try {
			InputStream in = GameController.class.getResourceAsStream("/server.dat");
			// Trimmed, so a trailing newline does not end up in the player id.
			String[] setting = Util.split(Util.readAll(in).trim(), '|');
			in.close();
			server = setting[0];
			playerId = setting[1];
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A row of at least 6 fields: id, nickname, province, city, signature, avatar. Where no
		// row comes back, the label stays Guest.
		Vector rows = call("/profile?uid=" + playerId);
		if (!rows.isEmpty()) {
			String[] f = (String[]) rows.elementAt(0);
			currentProfile = profile(f);
			headerInfo = new String[] { f[2], f[3], f[4] };
			avatarPath = f[5];
			profileLabel = f[1];
		}
	}

	public static Navigator navigator() {
		if (navigator == null)
			navigator = new Navigator();
		return navigator;
	}

	/** Builds the screen asked for, then runs the open dialog or else the screen. */
	static void update() {
		// Screens ask by setting nextState; it is taken once and reset to -1, so the screen is
		// built on the frame after the ask.
		int next = keyInput.nextState;
		if (next >= 0) {
			keyInput.nextState = -1;
			open(next);
		}
		// The delete confirmation in slot 1 takes the keys before the notice in slot 0; while
		// either is open, the screen gets no keys.
		Dialog dialog = dialogs[1] != null ? dialogs[1] : dialogs[0];
		if (dialog != null)
			dialog.update();
		else if (screen != null)
			screen.update();
	}

	static void paint(Graphics g) {
		if (screen != null)
			screen.paint(g);
		// Dialogs paint over the screen, slot 1 above slot 0.
		for (int i = 0; i < dialogs.length; i++) {
			Dialog dialog = dialogs[i];
			if (dialog != null)
				dialog.paint(g, keyInput.getWidth(), keyInput.getHeight());
		}
	}

	private static void open(int id) {
		// Reopening the same id, or going back, pushes nothing; history holds the ids to return
		// to.
		if (!goingBack && screen != null && id != screenId)
			history.addElement(new Integer(screenId));
		goingBack = false;
		try {
			screen = create(id);
			// screenId changes only once the screen is built; a failed build keeps the old screen
			// and shows an error unless a notice is already up.
			screenId = id;
		} catch (RuntimeException e) {
			e.printStackTrace();
			if (dialogs[0] == null)
				showError("Cannot open this page");
		}
	}

	private static BaseScreen create(int id) {
		switch (id) {
		case 6:
			return new MessageListPage();
		case 7:
			return new SearchScreen();
		case 8:
			return new SearchResultsScreen();
		case 9:
		case 17:
		case 42:
			// The three ids share one compose screen; pageMode tells it which one it is.
			MessageComposePage.pageMode = id;
			return new MessageComposePage();
		case 16:
			return new MessageViewPage();
		case 54:
			return new PlayerNewsScreen();
		case FRIENDS:
			return new FriendsScreen();
		case CHALLENGE:
			return new ChallengeDurationScreen();
		case SAID:
			return new MessageScreen();
		// Any other id, 0 and 1 included, is the home.
		default:
			return new HomeScreen();
		}
	}

	/** The screen shown before this one; from the home, leaving through the site screen. */
	public static void back() {
		// Back from the home leaves the community after the scores are sent.
		if (screen instanceof HomeScreen) {
			UploadManager.flushScores();
			GameFlow.setMode(2);
			return;
		}
		goingBack = true;
		// With no history, the way back is the home (0).
		keyInput.nextState = 0;
		if (!history.isEmpty()) {
			keyInput.nextState = ((Integer) history.lastElement()).intValue();
			history.removeElementAt(history.size() - 1);
		}
	}

	public static void showLoading() {
		// The loading notice takes no keys; it stays until hideLoading removes it or another
		// notice replaces it.
		loading.takesKeys = false;
		loading.show("Loading...");
		dialogs[0] = loading;
	}

	public static void hideLoading() {
		if (dialogs[0] == loading)
			dialogs[0] = null;
	}

	public static void showError(String text) {
		Dialog dialog = new Dialog();
		dialog.show(text);
		// An error takes slot 0, replacing the loading notice.
		dialogs[0] = dialog;
	}

	static void close(Dialog dialog) {
		// Closes by identity, in whichever slot the dialog is.
		for (int i = 0; i < dialogs.length; i++)
			if (dialogs[i] == dialog)
				dialogs[i] = null;
	}

	/** The rows of the server's answer, split into fields; none where the request failed. */
	private static Vector call(String request) {
		Vector rows = new Vector();
		HttpConnection c = null;
		try {
			// The request is appended to the address as it is, so callers encode free text.
			c = (HttpConnection) Connector.open(server + request);
			InputStream in = c.openInputStream();
			String body = Util.readAll(in);
			in.close();
			String[] lines = Util.split(body, '\n');
			// A body of exactly "fail" gives no rows; blank lines are skipped, and each other line
			// is split on '|'.
			for (int i = 0; i < lines.length && !body.equals("fail"); i++)
				if (lines[i].length() > 0)
					rows.addElement(Util.split(lines[i], '|'));
		} catch (IOException e) {
			// A network failure shows an error and returns no rows, the same as a refused request.
			showError("Network exception");
		} finally {
			try {
				if (c != null)
					c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rows;
	}

	private static boolean ok(String request) {
		Vector rows = call(request);
		// True only where the first field of the first row is "ok".
		return !rows.isEmpty() && "ok".equals(((String[]) rows.elementAt(0))[0]);
	}

	/** The records of a page, after putting its "total|page" line in totalCount and pageCount. */
	private static Vector paged(String request) {
		Vector rows = call(request);
		// Reset first, so a failed call reads as 0 records on a single page.
		totalCount = 0;
		pageCount = 1;
		if (!rows.isEmpty()) {
			String[] head = (String[]) rows.elementAt(0);
			// A head that is not two numbers throws NumberFormatException to the caller.
			totalCount = Integer.parseInt(head[0]);
			pageCount = Integer.parseInt(head[1]);
			rows.removeElementAt(0);
		}
		return rows;
	}

	private static Profile profile(String[] f) {
		Profile p = new Profile();
		p.userId = f[0];
		p.nickname = f[1];
		// Short rows carry only the id and nickname; province, city and signature stay null.
		if (f.length > 4) {
			p.province = f[2];
			p.city = f[3];
			p.signature = f[4];
		}
		return p;
	}

	public static Vector fetchMessages(int page, int size) {
		// Fields: id, status, title, time, sender id, sender name, content.
		Vector rows = paged("/messages?uid=" + playerId + "&page=" + page + "&size=" + size);
		Vector messages = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			String[] f = (String[]) rows.elementAt(i);
			Message m = new Message();
			m.id = f[0];
			m.status = Integer.parseInt(f[1]);
			m.title = f[2];
			m.time = Long.parseLong(f[3]);
			m.senderId = f[4];
			m.senderName = f[5];
			m.content = f[6];
			messages.addElement(m);
		}
		return messages;
	}

	public static Vector fetchFriends(String userId) {
		Vector rows = call("/friends?uid=" + userId);
		Vector friends = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			String[] f = (String[]) rows.elementAt(i);
			Friend friend = new Friend();
			// Field 0 is not read.
			friend.nickname = f[1];
			friend.confirmed = "1".equals(f[2]);
			friend.signature = f[3];
			friend.headPath = f[4];
			friend.lastSeen = Long.parseLong(f[5]);
			friends.addElement(friend);
		}
		return friends;
	}

	public static Vector fetchNews(String userId, int page, int size) {
		Vector rows = paged("/news?uid=" + userId + "&page=" + page + "&size=" + size);
		Vector news = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			NewsItem item = new NewsItem();
			item.content = ((String[]) rows.elementAt(i))[0];
			news.addElement(item);
		}
		return news;
	}

	public static Vector searchItems(String keyword, String category, int page, int size) {
		// A null keyword searches with an empty keyword.
		Vector rows = paged("/search?key=" + Util.encode(keyword == null ? "" : keyword) + "&cat=" + category
				+ "&page=" + page + "&size=" + size);
		Vector players = new Vector();
		for (int i = 0; i < rows.size(); i++)
			players.addElement(profile((String[]) rows.elementAt(i)));
		return players;
	}

	/** Deletes the message on the server; true where it was there to delete. */
	public static boolean canDelete(String messageId) {
		return ok("/delete?uid=" + playerId + "&id=" + Util.encode(messageId));
	}

	/** Sends an encoded text to the player. */
	public static void sendMessage(String userId, String text) {
		ok("/send?uid=" + playerId + "&to=" + userId + "&text=" + text);
	}

	/** Says an encoded text; MessageScreen then shows what the server took. */
	public static void sendReplyText(String text) {
		Vector rows = call("/say?uid=" + playerId + "&text=" + text);
		if (!rows.isEmpty()) {
			MessageScreen.messageSource = new Message();
			// The second field of the first row is the text as the server took it.
			MessageScreen.messageSource.content = ((String[]) rows.elementAt(0))[1];
			MessageScreen.messageType = 1;
		}
	}

	/** Opens the compose screen to the player, coming back to the search results. */
	public static void openProfile(String userId) {
		Vector rows = call("/profile?uid=" + userId);
		if (!rows.isEmpty()) {
			MessageComposePage.currentMessage = profile((String[]) rows.elementAt(0));
			// Coming back leads to the search results (8).
			MessageComposePage.returnCode = 8;
			keyInput.nextState = 9;
		}
	}

	static boolean submitChallenge(String title, String hours, int step) {
		return ok("/challenge?uid=" + playerId + "&title=" + Util.encode(title) + "&hours=" + hours + "&step=" + step);
	}

	static void changeNickname(String nickname) {
		// The name shown changes only once the server accepts it.
		if (ok("/nick?uid=" + playerId + "&name=" + Util.encode(nickname))) {
			currentProfile.nickname = nickname;
			profileLabel = nickname;
		}
	}
}
