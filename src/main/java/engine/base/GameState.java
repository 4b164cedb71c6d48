package engine.base;

/**
 * Per-frame input and progress shared by every screen: the key of this frame as a game action
 * (UP 1, LEFT 2, RIGHT 5, DOWN 6, FIRE 8, 98 right soft key, 99 left soft key), and a status text.
 */
public final class GameState {

	/**
	 * The key of this frame, 0 where none was pressed; a key lasts one frame only.
	 */
	public static int keyCode;
	/**
	 * The same as keyCode, except that the soft keys 98 and 99 read 0 here.
	 */
	public static int action;
	public static String status = "";
}
