/*
 * Starts the game with no server and checks that the home falls back to a guest profile and that a
 * network call ends in a "Network exception" dialog while the home stays open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GuestTest {

	@Test
	public void withNoServerTheHomeShowsGuestAndCallsEndInANotice() throws Exception {
		Phone.start(false, true);
		Form row = ((ProfileRowItem) GameController.screen.items.elementAt(0)).form;
		assertEquals("Guest", ((TextLabel) row.items.elementAt(0)).text);
		assertEquals("Network exception", GameController.dialogs[0].text);
		// The first FIRE dismisses the startup dialog and the second opens an entry whose call
		// fails again.
		Phone.press(Phone.FIRE);
		Phone.press(Phone.FIRE);
		Phone.waitFor(() -> GameController.dialogs[0] != null);
		assertEquals("Network exception", GameController.dialogs[0].text);
		assertTrue(GameController.screen instanceof HomeScreen);
	}
}
