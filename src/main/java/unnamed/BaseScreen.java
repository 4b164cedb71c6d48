package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A community screen: its items, painted in order under an optional title bar, on the game
 * canvas. Screens read the keys in update and the commands of their lists and forms in
 * handleCommand.
 */
public class BaseScreen {

	public int left;
	public int top;
	public int width;
	public int height;
	public int screenWidth;
	public Theme theme = Theme.defaultTheme;
	public Vector items = new Vector();
	private TextLabel title;
	private int titleY;
	private int titleHeight;

	public BaseScreen() {
		// The background fills screenWidth, while width bounds the title bar.
		screenWidth = width = GameController.keyInput.getWidth();
		height = GameController.keyInput.getHeight();
	}

	public void addContent(TextLabel item) {
		items.addElement(item);
	}

	/** A bar of the given height at y, with the text at x. */
	public void setTitleBar(String text, int height, int y, int x) {
		title = new TextLabel(0xFFFFFF, text, theme);
		title.x = left + x;
		// Centres the text in the bar: a bar of 25 with a text 15 high puts the text 5 below y.
		title.y = y + (height - title.height) / 2;
		titleY = y;
		titleHeight = height;
	}

	public void update() {
	}

	public void handleCommand(Object source, int index) {
	}

	public void paint(Graphics g) {
		g.setColor(0xF4F4F4);
		g.fillRect(0, 0, screenWidth, height);
		if (title != null) {
			g.setColor(0x305080);
			g.fillRect(left, titleY, width, titleHeight);
			title.paint(g);
		}
		// Items paint in the order added, so a later item draws over an earlier one.
		for (int i = 0; i < items.size(); i++)
			((TextLabel) items.elementAt(i)).paint(g);
	}
}
