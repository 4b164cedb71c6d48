package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the operator's score-upload and "more games" SDK, talking to the local community
 * server stand-in.
 */
public final class UploadService {

	private static String address, path, query;
	private static int port, leftKey, rightKey;
	private static boolean ready, challenge;
	private static Image icon;
	private static final Vector pending = new Vector();

	static boolean isReady() {
		return ready;
	}

	static void configure(String address, int port, String path, String query, String iconPath) {
		UploadService.address = address;
		UploadService.port = port;
		UploadService.path = path;
		UploadService.query = query;
		try {
			icon = Image.createImage(iconPath);
		} catch (Exception e) {
			icon = null;
		}
		ready = true;
	}

	static void setStatusCodes(int left, int right) {
		leftKey = left;
		rightKey = right;
	}

	static boolean submit(int score) throws IOException {
		String r;
		try {
			r = get("&score=" + score);
		} catch (IOException e) {
			pending.addElement(new Integer(score));
			throw e;
		}
		if (!r.startsWith("ok")) {
			return false;
		}
		Vector f = split(r, '|');
		challenge = f.size() > 1 && "1".equals(((String) f.elementAt(1)).trim());
		return true;
	}

	static boolean isChallengeMode() {
		return challenge;
	}

	static void flush() {
		Vector v = new Vector();
		synchronized (pending) {
			for (int i = 0; i < pending.size(); i++) {
				v.addElement(pending.elementAt(i));
			}
			pending.removeAllElements();
		}
		for (int i = 0; i < v.size(); i++) {
			try {
				submit(((Integer) v.elementAt(i)).intValue());
			} catch (IOException e) {
			}
		}
	}

	static void attach(MIDlet m) {
		show(m, "Ranking", "&list=scores");
	}

	static void openMore(MIDlet m) {
		show(m, "More games", "&list=games");
	}

	private static void show(MIDlet m, String title, String extra) {
		Vector lines;
		try {
			lines = split(get(extra), '\n');
		} catch (IOException e) {
			lines = new Vector();
			lines.addElement("Network exception");
		}
		Display d = Display.getDisplay(m);
		d.setCurrent(new Screen(d, d.getCurrent(), title, lines));
	}

	private static String get(String extra) throws IOException {
		HttpConnection c = null;
		InputStream in = null;
		try {
			c = (HttpConnection) Connector.open("http://" + address + ":" + port + path + "?" + query + extra);
			c.setRequestMethod(HttpConnection.GET);
			if (c.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new IOException("HTTP " + c.getResponseCode());
			}
			in = c.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[256];
			int n;
			while ((n = in.read(b)) != -1) {
				out.write(b, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			if (in != null) {
				in.close();
			}
			if (c != null) {
				c.close();
			}
		}
	}

	private static Vector split(String s, char sep) {
		Vector v = new Vector();
		int p;
		while ((p = s.indexOf(sep)) != -1) {
			v.addElement(s.substring(0, p));
			s = s.substring(p + 1);
		}
		v.addElement(s);
		return v;
	}

	static final class Screen extends Canvas {

		private final Display display;
		private final Displayable back;
		private final String title;
		private final Vector lines;

		Screen(Display display, Displayable back, String title, Vector lines) {
			this.display = display;
			this.back = back;
			this.title = title;
			this.lines = lines;
		}

		protected void paint(Graphics g) {
			Font f = Font.getDefaultFont();
			int lh = f.getHeight() + 2, x = 4, y = 4;
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0);
			g.setFont(f);
			if (icon != null) {
				g.drawImage(icon, 4, 4, Graphics.TOP | Graphics.LEFT);
				x += icon.getWidth() + 4;
				y = Math.max(y, 4 + icon.getHeight() - lh);
			}
			g.drawString(title, x, y, Graphics.TOP | Graphics.LEFT);
			y += lh + 4;
			for (int i = 0; i < lines.size(); i++) {
				String s = ((String) lines.elementAt(i)).trim();
				if (s.length() > 0) {
					g.drawString(s.replace('|', ' '), 4, y, Graphics.TOP | Graphics.LEFT);
					y += lh;
				}
			}
			g.drawString("Back", getWidth() - 4, getHeight() - 2, Graphics.BOTTOM | Graphics.RIGHT);
		}

		protected void keyPressed(int key) {
			if (key == leftKey || key == rightKey) {
				display.setCurrent(back);
			}
		}
	}
}
