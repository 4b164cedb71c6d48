package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A line of text in the given font, starting at x.
 */
public class TextItem extends TextLabel {

	public TextItem(String text, Font font, int x) {
		// A theme of its own carries the given font, in black.
		super(0, text, new Theme(font, 0));
		this.x = x;
	}
}
