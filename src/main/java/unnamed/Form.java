package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import engine.base.GameState;

/**
 * Items laid out in lines, positioned relative to the form. The cursor runs over the explicit
 * focusables vector: LEFT/RIGHT move it, FIRE hands it to the current screen's handleCommand and
 * UP/DOWN scroll a text taller than the form.
 */
public class Form extends TextLabel {

	public Theme theme = Theme.defaultTheme;
	public Vector items = new Vector();
	public Vector focusables = new Vector();
	public int cursor;
	public int hPadding;
	public int vPadding;
	public int spacing = 4;
	public int rowGap;
	public int scrollY;
	public boolean scrollable = true;
	public boolean bordered = true;
	public boolean active = true;
	/** Set by a list for the form of its selected row, so the form shows its cursor. */
	public boolean focused;
	private boolean sized;
	private int lineY;
	private int lineHeight;
	private int contentHeight;

	public Form() {
		super(null);
	}

	/** A form of the text wrapped to width. */
	public static Form create(String text, int width, int color) {
		Form form = new Form();
		form.width = width;
		Util.addWrappedText(form, text, width, color);
		return form;
	}

	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		sized = true;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/** Starts a new line with the item. */
	public TextLabel add(TextLabel item) {
		// A new line starts below the tallest item of the last line plus rowGap; the first line
		// starts at vPadding.
		if (!items.isEmpty())
			lineY += lineHeight + rowGap;
		else
			lineY = vPadding;
		item.x = hPadding;
		item.y = lineY;
		// The new line starts with no height; place raises it to the tallest item on the line.
		lineHeight = 0;
		return place(item);
	}

	/** Puts the item on the current line, after the last one where that has moved. */
	public TextLabel addFocusable(TextLabel item) {
		if (items.isEmpty())
			return add(item);
		TextLabel last = (TextLabel) items.lastElement();
		// The item goes spacing to the right of the last item, on the same line; lines never wrap.
		item.x = last.x + last.width + spacing;
		item.y = lineY;
		return place(item);
	}

	private TextLabel place(TextLabel item) {
		lineHeight = Math.max(lineHeight, item.height);
		items.addElement(item);
		// The form is laid out after every add, so its height follows the items as they come in.
		layout();
		return item;
	}

	public TextLabel addLabel(String text, int color) {
		return addLabel(text, color, theme);
	}

	public TextLabel addLabel(String text, int color, Theme theme) {
		return add(new TextLabel(color, text, theme));
	}

	public TextLabel addImage(ImageItem image) {
		return add(image);
	}

	public TextLabel addNote(String text, Theme theme) {
		return addFocusable(new TextLabel(0, text, theme));
	}

	public TextLabel addInlineText(String text, int color) {
		return addFocusable(new TextLabel(color, text, theme));
	}

	/** Measures the items; a form without bounds takes their height. */
	public void layout() {
		contentHeight = 0;
		for (int i = 0; i < items.size(); i++) {
			TextLabel item = (TextLabel) items.elementAt(i);
			contentHeight = Math.max(contentHeight, item.y + item.height);
		}
		// vPadding goes below the last item as well as above the first: items ending at 40 with a
		// padding of 4 give 44.
		contentHeight += vPadding;
		// A form with bounds keeps its height and scrolls instead.
		if (!sized)
			height = contentHeight;
	}

	public void setCursor(int index) {
		cursor = index;
	}

	/** Moves the cursor by step, staying on the focusables. */
	public void move(int step) {
		// A step past either end leaves the cursor where it is; with no focusables the cursor
		// never moves.
		if (cursor + step >= 0 && cursor + step < focusables.size())
			cursor += step;
	}

	public void focus() {
		active = true;
	}

	public void repaint() {
		GameController.keyInput.repaint();
	}

	public void update() {
		if (!active)
			return;
		switch (GameState.keyCode) {
		case 2:
			move(-1);
			break;
		case 5:
			move(1);
			break;
		case 8:
			// The screen gets the form and the cursor index and finds the item from them.
			GameController.screen.handleCommand(this, cursor);
			break;
		case 1:
		case 6:
			if (scrollable) {
				// One step is one line of the theme's font.
				int step = GameState.keyCode == 1 ? -theme.getHeight() : theme.getHeight();
				// Kept between 0 and the overflow: content 120 high in a form 80 high scrolls from
				// 0 to 40; content shorter than the form stays at 0.
				scrollY = Math.max(0, Math.min(contentHeight - height, scrollY + step));
			}
			break;
		}
	}

	public void paint(Graphics g) {
		if (bordered) {
			g.setColor(0x808080);
			g.drawRect(x, y, width - 1, height - 1);
		}
		// The clip is saved and restored, so items past the form draw nothing and the caller's
		// clip comes back unchanged.
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(x, y, width, height);
		// Item positions are relative to the form and move up by scrollY.
		g.translate(x, y - scrollY);
		for (int i = 0; i < items.size(); i++)
			((TextLabel) items.elementAt(i)).paint(g);
		// The cursor frame shows on the active form, or on the form of a list's selected row.
		if ((active || focused) && cursor >= 0 && cursor < focusables.size()) {
			TextLabel item = (TextLabel) focusables.elementAt(cursor);
			g.setColor(0xE06000);
			g.drawRect(item.x - 2, item.y - 1, item.width + 3, item.height + 1);
		}
		// Undoes the translate above exactly.
		g.translate(-x, scrollY - y);
		g.setClip(cx, cy, cw, ch);
	}
}
