/*
 * Tests score upload, the ranking and more-games screens and leaving, with the MIDlet run under
 * the emulator's own class loader. Since the game's classes load there, the test reaches them only
 * by name through reflection, with invoke and field, and not through Phone's direct references.
 * press calls Canvas.keyPressed reflectively and waits for the frame only when the game's own
 * canvas is current. Tests a to c run in name order on one MIDlet, starting five entries down the
 * home.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/** Runs the MIDlet under the emulator's own class loader, which finds /net.dat. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UploadTest {

	/**
	 * Its class loader is the one that holds the game's classes.
	 */
	static Object midlet;
	/**
	 * Collects the text of each emulator message for c.
	 */
	static Vector<String> shown = new Vector<String>();

	static Object invoke(String type, String name, Object... args) throws Exception {
		// Matches on name and argument count only and calls the method statically, with a null
		// receiver.
		for (Method m : midlet.getClass().getClassLoader().loadClass(type).getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				m.setAccessible(true);
				return m.invoke(null, args);
			}
		throw new NoSuchMethodException(name);
	}

	static Object field(Object owner, String type, String name) throws Exception {
		Field f = midlet.getClass().getClassLoader().loadClass(type).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static Displayable current() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	static void press(int key) throws Exception {
		Method pressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
		pressed.setAccessible(true);
		Canvas canvas = (Canvas) current();
		// Positive keys are game actions turned into key codes, and negative soft key codes pass
		// as they are.
		pressed.invoke(canvas, key > 0 ? canvas.getKeyCode(key) : key);
		// Only the game's canvas has the pendingKey field that Phone.taken polls.
		if (canvas.getClass().getName().equals("unnamed.Canvas"))
			Phone.taken(canvas);
	}

	static String screenName() throws Exception {
		Object screen = field(null, "unnamed.GameController", "screen");
		return screen == null ? "" : screen.getClass().getName();
	}

	static void upload(String score) throws Exception {
		// FIRE opens the score box, and confirming it through the navigator's ok command starts
		// the upload that is then awaited.
		press(Phone.FIRE);
		Phone.waitFor(() -> current() instanceof TextBox);
		((TextBox) current()).setString(score);
		Object navigator = invoke("unnamed.GameController", "navigator");
		((javax.microedition.lcdui.CommandListener) navigator).commandAction(
				(Command) field(navigator, "unnamed.Navigator", "ok"), current());
		Phone.waitFor(() -> (Boolean) invoke("unnamed.UploadManager", "isUploadFinished"));
	}

	@BeforeClass
	public static void start() throws Exception {
		Phone.server = CommunityServer.start(18080);
		Message.addListener((level, title, text, error) -> shown.add(text));
		Headless.main(new String[] { "unnamed.Browser" });
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != null
				&& MIDletBridge.getCurrentMIDlet().getClass().getName().equals("unnamed.Browser"));
		midlet = MIDletBridge.getCurrentMIDlet();
		// Passes the intro with the left soft key, then moves down to the upload entry.
		Phone.waitFor(() -> field(null, "unnamed.GameFlow", "state").equals(2));
		press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> screenName().equals("unnamed.HomeScreen"));
		for (int i = 0; i < 5; i++)
			press(Phone.DOWN);
	}

	@Test
	public void a_scoreUploadReportsTheServersAnswerOrANetworkException() throws Exception {
		upload("1200");
		assertEquals("Fractional uploadSuccess!", invoke("unnamed.UploadManager", "getUploadStatus"));
		assertEquals("1200", Phone.server.scores.get(0)[1]);
		// With the server stopped the second upload fails; the server is restarted for the later
		// tests.
		Phone.server.stop();
		upload("700");
		assertEquals("Network exception", invoke("unnamed.UploadManager", "getUploadStatus"));
		Phone.server = CommunityServer.start(18080);
	}

	@Test
	public void b_rankingAndMoreGamesComeBackToTheGameCanvas() throws Exception {
		Displayable game = current();
		// The next two entries each open another displayable, and the right soft key brings back
		// the game canvas.
		for (int i = 0; i < 2; i++) {
			press(Phone.DOWN);
			press(Phone.FIRE);
			Phone.waitFor(() -> current() != game);
			assertNotSame(game, current());
			press(Phone.RIGHT_SOFT);
			Phone.waitFor(() -> current() == game);
		}
		assertSame(game, invoke("unnamed.Browser", "getScreen"));
	}

	@Test
	public void c_leavingFlushesScoresThenTheSiteScreenOpensThePortalAndExits() throws Exception {
		// The restarted server's first score is 700, the upload that failed in a, sent on leaving.
		press(Phone.LEFT_SOFT);
		assertEquals("700", Phone.server.scores.get(0)[1]);
		// The second left soft key opens the portal through a platform request, which the emulator
		// reports as a message, and the MIDlet exits.
		press(Phone.LEFT_SOFT);
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		Phone.waitFor(() -> shown.size() > 0);
		assertEquals("MIDlet requests that the device handle the following URL: http://portal.example/user/100000",
				shown.get(0));
	}
}
