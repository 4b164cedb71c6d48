package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An optional image at the left and one form beside it; the row is as tall as the taller of the
 * two. A title, when set, is drawn at the top right.
 */
public class Row extends TextLabel {

	public Form form;
	public boolean wrap;
	private Image image;

	public Row() {
		super(null);
	}

	public Row(int y, int width) {
		this();
		this.y = y;
		this.width = width;
	}

	public void setImage(Image image) {
		this.image = image;
		// The form moves to the right of the new image, so it is placed again.
		if (form != null)
			addForm(form);
	}

	public void setTitle(String title) {
		text = title;
	}

	/** Sets the form (again, after it grew) and sizes the row to it. */
	public void addForm(Form form) {
		this.form = form;
		// 2 in from the left, or 4 past the image: an image 32 wide puts the form at 36.
		form.x = image == null ? 2 : image.getWidth() + 4;
		form.y = 2;
		form.width = width - form.x - 2;
		// 2 pixels of margin above and below: an image 32 high and a form 20 high give a row 36
		// high.
		height = Math.max(image == null ? 0 : image.getHeight(), form.height) + 4;
	}

	public void fillBackground(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(x, y, width, height);
	}

	public void paint(Graphics g) {
		if (image != null)
			g.drawImage(image, x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
		if (text != null) {
			g.setFont(font.font);
			g.setColor(0x606060);
			g.drawString(text, x + width - 2, y + height - 2, Graphics.BOTTOM | Graphics.RIGHT);
		}
		if (form != null) {
			// The form's position is relative to the row.
			g.translate(x, y);
			form.paint(g);
			g.translate(-x, -y);
		}
	}
}
