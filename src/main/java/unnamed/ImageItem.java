package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image as an item; a missing image takes no room.
 */
public class ImageItem extends TextLabel {

	private Image image;

	public ImageItem(int color, Image image) {
		super(color, null);
		this.image = image;
		// A null image leaves the size the label gave and paints nothing.
		if (image != null) {
			width = image.getWidth();
			height = image.getHeight();
		}
	}

	public void paint(Graphics g) {
		if (image != null)
			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
