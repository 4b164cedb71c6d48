/*
 * Walks the message inbox with tests a to d run in name order on one game and server, each
 * starting where the last left the screen. The helpers wait for the list page with no dialog open,
 * read the loaded messages from MessageListPage's static vector, and count the actions in a row.
 * The tests cover paging, the local index of unopened messages, viewing and deleting, checking and
 * sending a reply, and editing the nickname.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Order matters: b fires on the first row that a leaves focused, and so on.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MessagesTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start(true, true);
	}

	static MessageListPage list() throws Exception {
		Phone.waitFor(() -> GameController.screen instanceof MessageListPage && GameController.dialogs[0] == null);
		return (MessageListPage) GameController.screen;
	}

	static Message message(int i) {
		return (Message) MessageListPage.messages.elementAt(i);
	}

	static int actions(MessageListPage page, int row) {
		// Per test a, a row of status 1 has three actions and one of status 0 has two.
		return ((Row) page.messageList.items.elementAt(row)).form.focusables.size();
	}

	/** Fire on the paging row, the last one, and waits for the page to load. */
	static MessageListPage turnPage(MessageListPage page) throws Exception {
		// The paging row is always last, so DOWN until the cursor reaches it.
		while (page.messageList.cursor != page.messageList.items.size() - 1)
			Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		return list();
	}

	@Test
	public void a_pagesOfMessagesKeepUnreadOnesUnreadUntilOpened() throws Exception {
		Phone.open(0);
		MessageListPage page = list();
		assertEquals(10, MessageListPage.messages.size());
		assertEquals(1, message(0).status);
		assertEquals(3, actions(page, 0));
		assertEquals(0, message(3).status);
		assertEquals(2, actions(page, 3));
		page = turnPage(page);
		assertEquals(3, MessageListPage.messages.size());
		assertEquals("m11", message(0).id);
		// Page 2 is the last of two, so its only action is "Previous page", and FIRE returns to
		// page 1.
		page = turnPage(page);
		assertEquals("m1", message(0).id);
		// After the round trip m1 is still unopened: the server field stays "0", its status is 1
		// and the local index holds it.
		assertEquals("0", Phone.server.messages.get(0)[2]);
		assertEquals(1, message(0).status);
		assertTrue(Util.loadMessageIndex().containsKey("m1"));
	}

	@Test
	public void b_viewOpensTheMessageAndDeleteRemovesItFromListAndServer() throws Exception {
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> GameController.screen instanceof MessageViewPage);
		assertEquals("m1", MessageViewPage.message.id);
		// Opening the message drops it from the local index.
		assertFalse(Util.loadMessageIndex().containsKey("m1"));
		// RIGHT then FIRE picks the view's second action, delete by the test's name; the left soft
		// key returns to the list.
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.LEFT_SOFT);
		list();
		assertEquals("m2", message(0).id);
		assertEquals("m2", Phone.server.messages.get(0)[1]);
	}

	@Test
	public void c_replyChecksTheTextThenSendsItOnce() throws Exception {
		// With m1 gone, the first row is m2, and RIGHT moves to its reply action.
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> GameController.screen instanceof MessageComposePage);
		MessageComposePage compose = (MessageComposePage) GameController.screen;
		// Each pair is an input and its expected dialog; '|' is among the characters that
		// Util.containsSpecial rejects.
		String[][] tries = { { " ", "Cannot be empty!" }, { "a|b", "Contains special characters" } };
		for (int i = 0; i < tries.length; i++) {
			Phone.press(Phone.FIRE);
			Phone.type(tries[i][0]);
			Phone.press(Phone.DOWN);
			Phone.press(Phone.FIRE);
			assertEquals(tries[i][1], GameController.dialogs[0].text);
			// FIRE dismisses the dialog and UP returns to the input.
			Phone.press(Phone.FIRE);
			Phone.press(Phone.UP);
		}
		// The button right of send clears the field.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		assertEquals("", compose.inputField.text);
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.type("Thanks, see you");
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		// A second send command must not reach the server again.
		compose.handleCommand(compose.items.elementAt(1), 1);
		list();
		assertEquals(1, Phone.server.sent.size());
		assertEquals("Thanks, see you", Phone.server.sent.get(0)[2]);
		assertEquals("100002", Phone.server.sent.get(0)[1]);
		assertEquals(0, message(0).status);
	}

	@Test
	public void d_nicknameEditIsSavedAndShown() throws Exception {
		MessageListPage page = list();
		while (page.messageList.cursor > 0)
			Phone.press(Phone.UP);
		// One UP past the first row reaches the header, where FIRE opens the nickname box.
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.type("Ace");
		page = list();
		// Waits until the header shows the new name, since it updates after the save.
		Phone.waitFor(() -> GameController.screen != null && "Ace".equals(((TextLabel) ((MessageListPage) GameController.screen).header.form.items.elementAt(0)).text));
		assertEquals("Ace", Phone.server.players.get(0)[1]);
	}
}
