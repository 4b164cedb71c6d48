package unnamed;

import javax.microedition.lcdui.Graphics;

import engine.base.GameState;

/**
 * A notice over the current screen. The left soft key or fire confirms and closes it, the right
 * soft key closes it; the loading notice takes no keys.
 */
public class Dialog {

	public String text;
	boolean takesKeys = true;

	public void show(String text) {
		this.text = text;
	}

	/** What confirming does; a plain notice only closes. */
	protected void confirm() {
	}

	public void update() {
		int key = GameState.keyCode;
		// Fire (8) and the left soft key (99) confirm, the right soft key (98) only closes, and
		// other keys leave the notice open.
		if (!takesKeys || (key != 8 && key != 98 && key != 99))
			return;
		// Closed before confirm runs.
		GameController.close(this);
		if (key != 98)
			confirm();
	}

	public void paint(Graphics g, int width, int height) {
		// Wrapped to 40 less than the screen, so the text keeps 10 pixels inside the box on each
		// side.
		TextLabel label = new TextLabel(0, Util.wrapText(text, width - 40, Theme.defaultTheme));
		// 12 pixels above and below the text: a text 30 high gives a box 54 high, centred on the
		// screen.
		int h = label.height + 24;
		g.setColor(0xF0F0D0);
		g.fillRect(10, (height - h) / 2, width - 20, h);
		g.setColor(0x404040);
		g.drawRect(10, (height - h) / 2, width - 21, h - 1);
		label.x = 20;
		label.y = (height - h) / 2 + 6;
		label.paint(g);
		if (takesKeys) {
			g.drawString("OK", 14, (height + h) / 2 - 2, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("Back", width - 14, (height + h) / 2 - 2, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}
}
