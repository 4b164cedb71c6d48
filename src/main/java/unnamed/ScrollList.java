package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import engine.base.GameState;

/**
 * A vertical list whose cursor runs over its items: UP/DOWN move it (circular wraps round),
 * LEFT/RIGHT move the cursor of the selected row's form and FIRE hands the cursor to the current
 * screen's handleCommand. It scrolls to keep the selected item in view.
 */
public class ScrollList extends Form {

	public boolean circular;
	public boolean paged;
	public boolean opaque = true;

	public TextLabel getSelected() {
		return cursor >= 0 && cursor < items.size() ? (TextLabel) items.elementAt(cursor) : null;
	}

	public void setCursor(int index) {
		// Scrolls only as far as needed: with a list 80 high at scroll 0, an item at 100 that is
		// 20 high moves the scroll to 40.
		cursor = index;
		TextLabel item = getSelected();
		// A cursor of -1 or past the end selects nothing and leaves the scroll as it is.
		if (item == null)
			return;
		if (item.y < scrollY)
			scrollY = item.y;
		else if (item.y + item.height > scrollY + height)
			scrollY = item.y + item.height - height;
	}

	public void setFocus(TextLabel item) {
		setCursor(items.indexOf(item));
	}

	/** Lays the items out again from the top, after some were removed. */
	public void refresh() {
		Vector all = items;
		// add starts again from the top only while items is empty, so a fresh vector is needed.
		items = new Vector();
		for (int i = 0; i < all.size(); i++)
			add((TextLabel) all.elementAt(i));
		// The cursor keeps its index or moves to the new last item; an empty list gives -1.
		setCursor(Math.min(cursor, items.size() - 1));
	}

	public void update() {
		if (!active)
			return;
		int last = items.size() - 1;
		switch (GameState.keyCode) {
		case 1:
			// At the top, UP stays where it is, or goes to the last item when circular.
			setCursor(cursor > 0 ? cursor - 1 : circular ? last : cursor);
			break;
		case 6:
			setCursor(cursor < last ? cursor + 1 : circular ? 0 : cursor);
			break;
		case 2:
		case 5:
			// LEFT and RIGHT move the cursor of the selected row's form, not this list's.
			if (getSelected() instanceof Row)
				((Row) getSelected()).form.move(GameState.keyCode == 2 ? -1 : 1);
			break;
		case 8:
			GameController.screen.handleCommand(this, cursor);
			break;
		}
	}

	public void paint(Graphics g) {
		if (opaque) {
			g.setColor(0xFFFFFF);
			g.fillRect(x, y, width, height);
		}
		// Only the selected row's form shows its cursor, and only while the list is active.
		for (int i = 0; i < items.size(); i++)
			if (items.elementAt(i) instanceof Row)
				((Row) items.elementAt(i)).form.focused = active && i == cursor;
		TextLabel item = getSelected();
		if (active && item != null) {
			g.setColor(0xFFE8C0);
			// The highlight is drawn under the items, at the item's place less the scroll.
			g.fillRect(x + item.x, y + item.y - scrollY, item.width, item.height);
		}
		super.paint(g);
	}
}
