package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.app.Headless;

/** Runs the game in the headless emulator against the server stand-in, and presses its keys. */
final class Phone {

	/**
	 * MIDP Canvas game action codes; the negative values are soft key codes sent as they are.
	 */
	static final int UP = 1, LEFT = 2, RIGHT = 5, DOWN = 6, FIRE = 8, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	static CommunityServer server;

	/** Starts the server (when up) and the MIDlet; with intro, passes the logo to the home. */
	static void start(boolean up, boolean intro) throws Exception {
		if (up)
			server = CommunityServer.start(18080);
		// The system class loader lets the tests reach the game's static fields directly.
		Headless.main(new String[] { "--usesystemclassloader", "unnamed.Browser" });
		waitFor(() -> Browser.midlet != null && GameController.keyInput != null);
		if (intro) {
			waitFor(() -> field(GameFlow.class, "state").equals(2));
			press(LEFT_SOFT);
			waitFor(() -> GameController.screen instanceof HomeScreen);
		}
	}

	static Object field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	/** A game action, or a soft key code; waits for the frames that take it. */
	static void press(int key) throws Exception {
		Canvas canvas = GameController.keyInput;
		// Negative codes are soft keys; the others map from game action to the device's key code.
		canvas.keyPressed(key < 0 ? key : canvas.getKeyCode(key));
		taken(canvas);
	}

	/** Waits for the frame that takes the pressed key to run. */
	static void taken(Object canvas) throws Exception {
		// pendingKey goes back to 0 once the frame loop has taken the key; the sleep lets that
		// frame finish.
		Field pending = canvas.getClass().getDeclaredField("pendingKey");
		pending.setAccessible(true);
		waitFor(() -> pending.get(canvas).equals(0));
		Thread.sleep(100);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Fails after 15 s, polling every 50 ms.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	static void home() throws Exception {
		GameController.keyInput.nextState = 0;
		// Waits for the home and for the requested state to be taken up.
		waitFor(() -> GameController.screen instanceof HomeScreen && GameController.keyInput.nextState < 0);
	}

	/** Back to the home, then down to the entry and fire. */
	static void open(int entry) throws Exception {
		home();
		for (int i = 0; i < entry; i++)
			press(DOWN);
		press(FIRE);
	}

	/** Types the text into the open text box and confirms it. */
	static void type(String text) throws Exception {
		waitFor(() -> current() instanceof TextBox);
		((TextBox) current()).setString(text);
		// Confirms through the navigator's own ok command, as the soft key would.
		Field ok = Navigator.class.getDeclaredField("ok");
		ok.setAccessible(true);
		GameController.navigator().commandAction((Command) ok.get(GameController.navigator()), current());
		Thread.sleep(150);
	}

	static Displayable current() {
		return Display.getDisplay(Browser.midlet).getCurrent();
	}
}
