package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The base of every item on a screen: a text of one or more lines ('\n') at x, y, relative to the
 * container that paints it.
 */
public class TextLabel {

	public int x;
	public int y;
	public int width;
	public int height;
	public int color;
	public int anchor = Graphics.TOP | Graphics.LEFT;
	public String text;
	public Theme font;
	public Theme highlight;

	public TextLabel(String text) {
		this(0, text);
	}

	public TextLabel(int color, String text) {
		this(color, text, Theme.defaultTheme);
	}

	public TextLabel(int color, String text, Theme font) {
		this.color = color;
		this.font = font;
		setText(text);
	}

	/** Sets the text and sizes the label to its widest line and its line count. */
	public void setText(String text) {
		this.text = text;
		// A null text leaves the label 0 by 0.
		width = 0;
		height = 0;
		if (text == null)
			return;
		String[] lines = Util.split(text, '\n');
		for (int i = 0; i < lines.length; i++)
			width = Math.max(width, font.stringWidth(lines[i]));
		// Three lines of a 12-pixel font make the label 36 high.
		height = lines.length * font.getHeight();
	}

	public void paint(Graphics g) {
		if (text == null)
			return;
		// A highlight, when set, overrides both the font and the color.
		Theme t = highlight != null ? highlight : font;
		g.setFont(t.font);
		g.setColor(highlight != null ? t.color : color);
		String[] lines = Util.split(text, '\n');
		for (int i = 0; i < lines.length; i++)
			g.drawString(lines[i], x, y + i * t.getHeight(), anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}
}
