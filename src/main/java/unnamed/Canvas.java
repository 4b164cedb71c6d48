package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import engine.base.GameState;

/**
 * The game canvas, full screen, and its frame loop of about 20 frames a second: each frame takes
 * the key pressed since the last one, then runs GameFlow, or where GameFlow has nothing to do, the
 * community. Its drawing methods act on the Graphics being painted.
 */
public class Canvas extends javax.microedition.lcdui.Canvas implements Runnable {

	/** The screen a screen asks for; the next frame builds it. The community starts at home. */
	public int nextState = 0;
	boolean running = true;
	private int pendingKey;
	private Graphics g;

	public Canvas() {
		setFullScreenMode(true);
	}

	protected void keyPressed(int keyCode) {
		// -6 is taken as the left soft key and -7 as the right; they reach GameState as 99 and 98.
		if (keyCode == -6) {
			KeyInput.press(1);
			pendingKey = 99;
			return;
		}
		if (keyCode == -7) {
			KeyInput.press(2);
			pendingKey = 98;
			return;
		}
		int action = getGameAction(keyCode);
		if (action == FIRE)
			KeyInput.press(64);
		if (keyCode == KEY_NUM5)
			KeyInput.press(2048);
		// Only the last key between two frames reaches the screens, while KeyInput keeps every
		// bit.
		pendingKey = action;
	}

	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			GameState.keyCode = pendingKey;
			// Soft keys read 0 as an action, so code that goes by action ignores them.
			GameState.action = pendingKey < 98 ? pendingKey : 0;
			// A key counts for one frame only.
			pendingKey = 0;
			KeyInput.nextFrame();
			if (!GameFlow.update())
				GameController.update();
			repaint();
			serviceRepaints();
			try {
				// Aims at 50 ms a frame, about 20 a second, and always sleeps at least 10 ms: 30
				// ms of work sleeps 20, and 45 or more sleeps 10.
				Thread.sleep(Math.max(10, 50 - (System.currentTimeMillis() - start)));
			} catch (InterruptedException e) {
				// An interrupt ends the frame loop.
				return;
			}
		}
	}

	protected void paint(Graphics g) {
		// The drawing methods below use this Graphics, so they only work while paint runs.
		this.g = g;
		if (!GameFlow.render(this))
			GameController.paint(g);
	}

	public void setClip(int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}

	public void drawImage(Image image, int x, int y, int anchor) {
		if (image != null)
			g.drawImage(image, x, y, anchor);
	}

	public void setColor(int color) {
		g.setColor(color);
	}

	public void fillRect(int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	public void setFont(int fontSpecifier) {
		g.setFont(Font.getFont(fontSpecifier));
	}

	public void drawString(String text, int x, int y, int anchor) {
		g.drawString(text, x, y, anchor);
	}

	public int getFontHeight() {
		return g.getFont().getHeight();
	}
}
