/*
 * A label inside a one-pixel frame, padded 4 pixels left and right and 2 pixels above and below;
 * the frame and the text share one colour, which is grey when disabled.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A framed label; a disabled button is drawn grey.
 */
public class Button extends TextLabel {

	public boolean enabled = true;

	public Button(String text, Theme theme) {
		super(4158986, text, theme);
		width += 8;
		height += 4;
	}

	public void paint(Graphics g) {
		g.setColor(enabled ? 4158986 : 0xA0A0A0);
		g.drawRect(x, y, width - 1, height - 1);
		g.setFont(font.font);
		g.drawString(text, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
	}
}
