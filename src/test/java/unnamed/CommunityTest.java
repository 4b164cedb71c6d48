/*
 * Drives the community screens through the headless emulator against one running server and game.
 * The server and MIDlet start once for the class, and the intro is passed so that play begins at
 * the home. Each test then gets to its screen by key presses through Phone, or by setting a
 * screen's static inputs and nextState. It reads items by their position in the screens' vectors
 * and checks what the server recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Tests run in name order because they share one game and one server, and state carries over
 * between them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommunityTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start(true, true);
	}

	static BaseScreen screen(Class<?> type) throws Exception {
		// A screen is ready only once no dialog is open, so a loading notice has cleared before
		// its items are read.
		Phone.waitFor(() -> type.isInstance(GameController.screen) && GameController.dialogs[0] == null);
		return GameController.screen;
	}

	static ScrollList list(int item) throws Exception {
		// The index is a position in the screen's items vector, so a change in layout breaks these
		// casts.
		return (ScrollList) GameController.screen.items.elementAt(item);
	}

	static Form rowForm(ScrollList list, int row) {
		return ((Row) list.items.elementAt(row)).form;
	}

	static String text(Form form, int item) {
		return ((TextLabel) form.items.elementAt(item)).text;
	}

	@Test
	public void homeShowsThePlayerRow() throws Exception {
		Phone.home();
		// The first home item is the profile row: the nickname, then a status label.
		Form row = ((ProfileRowItem) screen(HomeScreen.class).items.elementAt(0)).form;
		assertEquals("Hero", text(row, 0));
		assertEquals("(Modified)", text(row, 1));
	}

	@Test
	public void saySomethingShowsWhatISaid() throws Exception {
		Phone.open(3);
		screen(MessageComposePage.class);
		// FIRE opens the text box, type confirms it, then DOWN and FIRE send.
		Phone.press(Phone.FIRE);
		Phone.type("Hello all");
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		screen(MessageScreen.class);
		assertEquals("Hello all", MessageScreen.messageSource.content);
		assertEquals("Hello all", Phone.server.news.get("100000").get(0));
	}

	@Test
	public void friendsShowOnlyConfirmedOnes() throws Exception {
		Phone.open(1);
		screen(FriendsScreen.class);
		ScrollList friends = list(1);
		assertEquals(3, friends.items.size());
		assertEquals("Player01", text(rowForm(friends, 0), 0));
	}

	@Test
	public void friendsOfAPlayerWithNoneShowTheEmptyNotice() throws Exception {
		// Setting the user id and nextState opens that player's friends directly, with no
		// navigation.
		FriendsScreen.userId = "100005";
		GameController.keyInput.nextState = GameController.FRIENDS;
		screen(FriendsScreen.class);
		ScrollList friends = list(1);
		assertEquals(1, friends.items.size());
		// With no friends the list holds only Util.emptyNotice's label, and no paging row.
		assertEquals("No records", ((TextLabel) friends.items.elementAt(0)).text);
	}

	@Test
	public void searchPagesResultsAndOpensComposeAndNews() throws Exception {
		Phone.open(2);
		screen(SearchScreen.class);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.type("player");
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		screen(SearchResultsScreen.class);
		ScrollList results = list(0);
		// Ten results on a page plus the paging row from Util.layoutList give 11 items.
		assertEquals(11, results.items.size());
		// Cursor 10 is the paging row; on the first of several pages its only focusable is "Next
		// page".
		results.setCursor(10);
		Phone.press(Phone.FIRE);
		// SearchPageLoader swaps in a refreshed list, so a new instance at index 0 marks the
		// turned page.
		Phone.waitFor(() -> list(0) != results && GameController.dialogs[0] == null);
		// Two results plus the paging row; focus rests on the first result, Player11, which FIRE
		// opens.
		assertEquals(3, list(0).items.size());
		assertEquals("Player11", text(rowForm(list(0), 0), 0));
		Phone.press(Phone.FIRE);
		screen(MessageComposePage.class);
		assertEquals(9, MessageComposePage.pageMode);
		assertEquals("100011", MessageComposePage.currentMessage.userId);
	}

	@Test
	public void playerNewsPages() throws Exception {
		PlayerNewsScreen.searchKey = "100001";
		PlayerNewsScreen.playerName = "Player01";
		// State 54 opens the player news screen for the static key and name set above.
		GameController.keyInput.nextState = 54;
		PlayerNewsScreen news = (PlayerNewsScreen) screen(PlayerNewsScreen.class);
		ScrollList first = news.newsList;
		assertEquals(11, first.items.size());
		first.setCursor(10);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> news.newsList != first && GameController.dialogs[0] == null);
		assertEquals(3, news.newsList.items.size());
	}

	@Test
	public void challengeStopsAtEitherEndAndSubmitsOnce() throws Exception {
		Phone.open(4);
		ChallengeDurationScreen challenge = (ChallengeDurationScreen) screen(ChallengeDurationScreen.class);
		// The test expects 6 after this FIRE and 48 after four presses on the control to its
		// right, the two ends its name refers to.
		Phone.press(Phone.FIRE);
		assertEquals("6", challenge.durationField.text);
		Phone.press(Phone.RIGHT);
		for (int i = 0; i < 4; i++)
			Phone.press(Phone.FIRE);
		assertEquals("48", challenge.durationField.text);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		screen(HomeScreen.class);
		// A second command after leaving must not record another challenge.
		challenge.handleCommand(challenge.items.elementAt(0), 2);
		assertEquals(1, Phone.server.challenges.size());
		assertEquals("48", Phone.server.challenges.get(0)[2]);
	}

	@Test
	public void pagingRowAlwaysHasOneWayToTurn() throws Exception {
		// Each row is the total, the page, then the expected focusables in order: total 0 still
		// gives one page, and 25 gives (25+9)/10 = 3 pages.
		String[][] rows = { { "0", "1", "Next page" }, { "25", "2", "Previous page", "Next page" },
				{ "25", "3", "Previous page" } };
		for (int i = 0; i < rows.length; i++) {
			ScrollList list = new ScrollList();
			Util.layoutList(list, 240, Integer.parseInt(rows[i][0]), Integer.parseInt(rows[i][1]));
			Form paging = rowForm(list, 0);
			assertEquals(rows[i].length - 2, paging.focusables.size());
			for (int j = 2; j < rows[i].length; j++)
				assertEquals(rows[i][j], ((TextLabel) paging.focusables.elementAt(j - 2)).text);
		}
	}
}
