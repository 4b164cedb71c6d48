package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A label and a framed value box, or a framed text area; the phone's text box fills its text.
 */
public class TextField extends TextLabel {

	public String label;
	public int labelWidth;
	public int valueWidth;

	public TextField(String label, Theme theme, int width) {
		super(0, null, theme);
		this.label = label;
		labelWidth = label == null ? 0 : theme.stringWidth(label);
		// The value box takes the width left after the label and a 5-pixel gap: width 100 with a
		// 30-pixel label gives 65.
		valueWidth = width - labelWidth - 5;
		this.width = width;
		height = theme.getHeight() + 4;
	}

	/** A text area of the given size. */
	public TextField(int width, int height) {
		// With no label the value box is the full width less the 5-pixel gap.
		this(null, Theme.defaultTheme, width);
		this.height = height;
	}

	public void setInputWidth(int width) {
		valueWidth = width;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void paint(Graphics g) {
		g.setFont(font.font);
		g.setColor(0);
		if (label != null)
			g.drawString(label, x, y + 2, Graphics.TOP | Graphics.LEFT);
		int vx = label == null ? x : x + labelWidth + 5;
		g.setColor(0xFFFFF0);
		g.fillRect(vx, y, valueWidth, height);
		g.setColor(0x808080);
		g.drawRect(vx, y, valueWidth - 1, height - 1);
		if (text != null) {
			g.setColor(0);
			// Wraps 4 pixels inside the box, 2 on each side of the text.
			String[] lines = Util.split(Util.wrapText(text, valueWidth - 4, font), '\n');
			for (int i = 0; i < lines.length; i++)
				g.drawString(lines[i], vx + 2, y + 2 + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}
}
