/*
 * Builds the canvas once, makes it the community's key input and the upload manager's MIDlet,
 * signs the player in, and starts GameFlow in mode 1 with the frame loop on its own thread. Later
 * calls to startApp only resume GameFlow.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: starts the game canvas with the intro logo, the player signed in, and opens pages
 * in the phone's browser.
 */
public class Browser extends MIDlet {

	static Browser midlet;
	private static Canvas canvas;

	protected void startApp() {
		// startApp runs again after a pause; an existing canvas marks a resume, so nothing is
		// built twice.
		if (canvas != null) {
			GameFlow.resume();
			return;
		}
		midlet = this;
		canvas = new Canvas();
		GameController.keyInput = canvas;
		UploadManager.setMidlet(this);
		// Sign-in finishes before the frame loop thread starts.
		GameController.signIn();
		GameFlow.setMode(1);
		Display.getDisplay(this).setCurrent(canvas);
		new Thread(canvas).start();
	}

	protected void pauseApp() {
		GameFlow.pause();
	}

	protected void destroyApp(boolean unconditional) {
		// Clearing running ends the canvas's frame loop.
		canvas.running = false;
	}

	public static Displayable getScreen() {
		return canvas;
	}

	static Display display() {
		return Display.getDisplay(midlet);
	}

	public static void openUrl(String url, boolean external) {
		try {
			midlet.platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void exit() {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}
}
