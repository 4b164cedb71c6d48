package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * An image resource as GameFlow draws it through the game canvas.
 */
public final class Image2 {

	public Image image;

	public static Image2 load(String path) throws IOException {
		Image2 img = new Image2();
		img.image = Image.createImage(path);
		return img;
	}
}
