/*
 * Follows the intro through GameFlow's private state field: while paused the logo (state 1) holds,
 * and resuming reaches the sound prompt (state 2).
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class IntroTest {

	@Test
	public void logoHeldWhilePausedAsksForSoundThenOpensTheHome() throws Exception {
		Phone.start(true, false);
		Phone.waitFor(() -> Phone.field(GameFlow.class, "state").equals(1));
		Browser.midlet.pauseApp();
		// After 2.5 s of pause the state must still be 1.
		Thread.sleep(2500);
		assertEquals(1, Phone.field(GameFlow.class, "state"));
		Browser.midlet.startApp();
		Phone.waitFor(() -> Phone.field(GameFlow.class, "state").equals(2));
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(3, Phone.field(GameFlow.class, "state"));
		// The home appears only on a later frame.
		assertNull(GameController.screen);
		Phone.waitFor(() -> GameController.screen instanceof HomeScreen);
		assertEquals("Hero", ((ProfileRowItem) GameController.screen.items.elementAt(0)).profile.nickname);
	}
}
