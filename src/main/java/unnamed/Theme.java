/*
 * Pairs a font with a color and keeps the shared looks that items pick from; stringWidth and
 * getHeight pass straight to the font, so layout code measures text through a Theme.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The font an item draws its text with, and the color of a highlight.
 */
public class Theme {

	public static final Font FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static Theme defaultTheme = new Theme(FONT, 0);
	public static Theme labelTheme = new Theme(FONT, 0x404040);
	public static Theme buttonTheme = new Theme(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), 4158986);
	/**
	 * Medium and bold, so a highlighted label spaces its lines by this larger height.
	 */
	public static Theme highlightTheme = new Theme(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 0xC02000);

	public Font font;
	public int color;

	public Theme(Font font, int color) {
		this.font = font;
		this.color = color;
	}

	public int stringWidth(String s) {
		return font.stringWidth(s);
	}

	public int getHeight() {
		return font.getHeight();
	}
}
