package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Text, image, list and local record helpers shared by the community screens.
 */
public final class Util {

	/** Fields and records of the server's answers are separated by these. */
	private static final String RESERVED = "|\n\r";
	private static final String INDEX_STORE = "msgindex";

	/**
	 * Never drops empty parts: "a||b" gives three parts and "" gives one empty part. A null text
	 * throws.
	 */
	public static String[] split(String text, char separator) {
		Vector parts = new Vector();
		int start = 0;
		for (int end; (end = text.indexOf(separator, start)) != -1; start = end + 1)
			parts.addElement(text.substring(start, end));
		parts.addElement(text.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	public static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		// Reads to the end and decodes all bytes at once, so a UTF-8 character split across two
		// 512-byte reads stays whole.
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		return new String(out.toByteArray(), "UTF-8");
	}

	public static String buildHeaderText(String[] parts) {
		StringBuffer text = new StringBuffer();
		// Null or empty parts are skipped and one space goes between the rest: { "a", "", "b" }
		// gives "a b".
		for (int i = 0; parts != null && i < parts.length; i++)
			if (parts[i] != null && parts[i].length() > 0)
				text.append(text.length() > 0 ? " " : "").append(parts[i]);
		return text.toString();
	}

	/** "MM-dd HH:mm" of a time in milliseconds. */
	public static String formatTime(long time) {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(time));
		// Calendar months start at 0, hence the + 1; the phone's default time zone applies.
		return new StringBuffer().append(pad(c.get(Calendar.MONTH) + 1)).append('-')
				.append(pad(c.get(Calendar.DAY_OF_MONTH))).append(' ')
				.append(pad(c.get(Calendar.HOUR_OF_DAY))).append(':')
				.append(pad(c.get(Calendar.MINUTE))).toString();
	}

	private static String pad(int n) {
		// Two digits: 7 gives "07".
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	/** Breaks the text into lines no wider than width, at a space where the line has one. */
	public static String wrapText(String text, int width, Theme theme) {
		if (text == null)
			return "";
		StringBuffer out = new StringBuffer();
		int start = 0, space = -1;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// A newline in the text ends the line as it is and resets the break point.
			if (c == '\n') {
				out.append(text.substring(start, i + 1));
				start = i + 1;
				space = -1;
			} else if (theme.stringWidth(text.substring(start, i + 1)) > width && i > start) {
				// Breaks at the last space of the line and drops that space; with no space the
				// word is cut at i.
				int end = space > start ? space : i;
				out.append(text.substring(start, end)).append('\n');
				start = space > start ? space + 1 : i;
				space = -1;
			}
			if (c == ' ')
				space = i;
		}
		return out.append(text.substring(start)).toString();
	}

	public static void addWrappedText(Form form, String text, int width, int color) {
		form.addLabel(wrapText(text, width, form.theme), color);
	}

	public static TextLabel emptyNotice(int width, byte padding) {
		// A grey notice inset by padding on each side: width 240, padding 10 gives 220.
		TextLabel notice = new TextLabel(0x808080, "No records");
		notice.x = padding;
		notice.width = width - 2 * padding;
		return notice;
	}

	/**
	 * Appends the paging row: the page and page count, "Previous page" past the first page and
	 * "Next page" before the last, or on a single page so that the row always has a focusable.
	 */
	public static void layoutList(ScrollList list, int screenWidth, int total, int page) {
		// Ten items per page and at least one page: total 0 gives 1, 10 gives 1, 25 gives 3.
		int pages = Math.max(1, (total + 9) / 10);
		Row row = new Row();
		row.width = list.width;
		Form form = new Form();
		form.bordered = false;
		form.spacing = screenWidth / 24;
		row.addForm(form);
		form.addLabel(page + "/" + pages, 0);
		if (page > 1)
			form.focusables.addElement(form.addInlineText("Previous page", 4158986));
		if (page < pages || page <= 1)
			form.focusables.addElement(form.addInlineText("Next page", 4158986));
		form.active = false;
		row.addForm(form);
		list.add(row);
	}

	/** The local index of messages not yet opened: message id to record id. */
	public static Hashtable loadMessageIndex() {
		Hashtable index = new Hashtable();
		try {
			RecordStore store = RecordStore.openRecordStore(INDEX_STORE, true);
			RecordEnumeration e = store.enumerateRecords(null, null, false);
			while (e.hasNextElement()) {
				int id = e.nextRecordId();
				// An id stored twice keeps the record id enumerated last.
				index.put(new String(store.getRecord(id), "UTF-8"), new Integer(id));
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return index;
	}

	/**
	 * Adds a record on every call, so marking an id twice stores it twice.
	 */
	public static void markWritten(String messageId) {
		try {
			RecordStore store = RecordStore.openRecordStore(INDEX_STORE, true);
			byte[] data = messageId.getBytes("UTF-8");
			store.addRecord(data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteMessage(int recordId) {
		try {
			RecordStore store = RecordStore.openRecordStore(INDEX_STORE, true);
			store.deleteRecord(recordId);
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when any character is one of the separators. A null text throws.
	 */
	public static boolean containsSpecial(String text) {
		for (int i = 0; i < text.length(); i++)
			if (RESERVED.indexOf(text.charAt(i)) != -1)
				return true;
		return false;
	}

	/** Percent-encodes the UTF-8 bytes of the text for a request's query. */
	public static String encode(String text) {
		StringBuffer out = new StringBuffer();
		try {
			byte[] bytes = text.getBytes("UTF-8");
			for (int i = 0; i < bytes.length; i++) {
				int b = bytes[i] & 0xFF;
				// Letters, digits and "-_.~" stay as they are; every other byte becomes %XX, so a
				// space gives "%20" and "é" gives "%C3%A9".
				if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.~".indexOf(b) != -1)
					out.append((char) b);
				else
					out.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toString();
	}

	/** The image at path, or null where there is none. */
	public static Image loadImage(String path) {
		try {
			// A missing or unreadable image gives null rather than an exception.
			return path == null ? null : Image.createImage(path);
		} catch (Exception e) {
			return null;
		}
	}

	/** A grey copy of the image, for a locked look. */
	public static Image convertImage(Image image) {
		if (image == null)
			return null;
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		for (int i = 0; i < rgb.length; i++) {
			// The plain mean of red, green and blue: 90, 120, 150 gives 120.
			int grey = (((rgb[i] >> 16) & 255) + ((rgb[i] >> 8) & 255) + (rgb[i] & 255)) / 3;
			// Alpha is kept, so transparent pixels stay transparent.
			rgb[i] = (rgb[i] & 0xFF000000) | (grey << 16) | (grey << 8) | grey;
		}
		return Image.createRGBImage(rgb, image.getWidth(), image.getHeight(), true);
	}
}
