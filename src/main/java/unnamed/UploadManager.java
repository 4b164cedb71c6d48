/*
 * Static helpers around UploadService: lazy configuration from a bundled resource, handing the
 * display to external screens and waiting for control to come back, and running a score upload on
 * its own thread while callers poll its state. setMidlet must be called first, since every display
 * call goes through the stored MIDlet. getUploadStatus reads uploadState as 0 waiting, 1
 * uploading, 2 network error and 3 finished, with uploadSucceeded giving the outcome.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class UploadManager {

	private static MIDlet midlet;
	private static boolean uploadSucceeded = false;
	private static int uploadState = 0;

	public static void setMidlet(MIDlet midlet) {
		UploadManager.midlet = midlet;
	}

	private static void loadConfig() {
		if (!UploadService.isReady()) {

			String stat = null;
			InputStream in = null;
			try {
				in = Runtime.getRuntime().getClass()
						.getResourceAsStream("/net.dat");
				// Reads the whole resource in one call sized by available(), decodes it as UTF-8,
				// and splits it on '|' below into port, address, path and query, the query being
				// all text after the third bar; "80|h|/p|q" gives port 80.
				byte[] bs = new byte[in.available()];
				in.read(bs);
				in.close();

				stat = new String(bs, "UTF-8");
				System.out.println(stat + "");
			} catch (UnsupportedEncodingException e) {
				// ignore this, but show the exception
				e.printStackTrace();
			} catch (IOException e) {
				// ignore this, but show the exception
				e.printStackTrace();
			}

			int pIndex = stat.indexOf("|");
			String port = stat.substring(0, pIndex);

			stat = stat.substring(pIndex + 1);
			pIndex = stat.indexOf("|");
			String address = stat.substring(0, pIndex);

			stat = stat.substring(pIndex + 1);
			pIndex = stat.indexOf("|");
			String path = stat.substring(0, pIndex);

			String query = stat.substring(pIndex + 1);

			UploadService.configure(address, Integer.parseInt(port), path,
					query, "/icon.png");
			UploadService.setStatusCodes(-6, -7);
		}
	}

	public static void waitForScreen() {
		loadConfig();
		UploadService.attach(midlet);
		// Waits in 100 ms steps first for some other screen to appear, then for the Browser screen
		// to return, before resetting keys and showing it again.
		do {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException s) {
				s.printStackTrace();
			}
		} while (Display.getDisplay(midlet).getCurrent() == null
				|| Display.getDisplay(midlet).getCurrent() == Browser
						.getScreen());

		while (Display.getDisplay(midlet).getCurrent() != Browser.getScreen()) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException s) {
				s.printStackTrace();
			}
		}
		KeyInput.reset();
		Display.getDisplay(midlet).setCurrent(Browser.getScreen());
		return;
	}

	public static void openMoreGames() {
		loadConfig();
		System.out.println("goto more game");
		UploadService.openMore(midlet);

		// Spins without sleeping until another screen is current, then polls every 100 ms until
		// that screen is replaced.
		Displayable lastDisplayable;
		// wait until another screen has been shown
		while ((lastDisplayable = Display.getDisplay(midlet).getCurrent()) == null
				|| lastDisplayable == Browser.getScreen()) {
		}

		while (Display.getDisplay(midlet).getCurrent() == lastDisplayable) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException s) {
				s.printStackTrace();
			}
		}
		KeyInput.reset();
		Display.getDisplay(midlet).setCurrent(Browser.getScreen());
	
	}

	public static String getUploadStatus() {
		if (uploadState == 2) {
			return "Network exception";
		}
		if (uploadState == 1) {
			return "In the upload ...";
		}
		if (uploadState == 3) {
			// Both parts join without a space: a successful challenge upload reads "Challenge
			// score uploadingSuccess!".
			return new StringBuffer()
					.append(UploadService.isChallengeMode() ? "Challenge score uploading"
							: "Fractional upload").append(
							uploadSucceeded ? "Success!" : "Failed!")
					.toString();
		}
		return "Wait for the upload ...";
	}

	public static void flushScores() {
		UploadService.flush();
	}

	public static void startUpload(int score) {
		loadConfig();
		// Clears the previous outcome before the thread starts, so pollers see the waiting state
		// rather than an old result.
		uploadSucceeded = false;
		uploadState = 0;
		UploadTask upload = new UploadTask(score);

		new Thread(upload).start();
	}

	public static boolean isUploadFinished() {
		return uploadState == 2 || uploadState == 3;
	}

	static void setUploadState(int state) {
		uploadState = state;
	}

	static void setUploadSuccess(boolean succeeded) {
		uploadSucceeded = succeeded;
	}
}
