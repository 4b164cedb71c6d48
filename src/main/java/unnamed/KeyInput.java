package unnamed;

/**
 * Key bits of the current frame for GameFlow: 1 left soft key, 2 right soft key, 64 fire, 2048
 * key 5. Bits pressed between frames become current when the next frame starts.
 */
public final class KeyInput {

	private static int pending;
	private static int pressed;

	public static boolean isPressed(int mask) {
		return (pressed & mask) != 0;
	}

	/** Drops the keys of this frame and any pressed since. */
	public static void reset() {
		pending = 0;
		pressed = 0;
	}

	static void press(int bits) {
		// Bits add up, so several keys in one frame all count.
		pending |= bits;
	}

	static void nextFrame() {
		// Each bit lasts exactly one frame.
		pressed = pending;
		pending = 0;
	}
}
