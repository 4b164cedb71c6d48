package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays MIDI resources through MMAPI; turning sound or music off stops what plays. A phone with
 * no sound device plays nothing and says nothing.
 */
public final class SoundPlayer {

	private static Player player;

	public static void setSoundEnabled(boolean on) {
		if (!on)
			stop();
	}

	public static void setMusicEnabled(boolean on) {
		if (!on)
			stop();
	}

	public static void play(String path, boolean loop) {
		// Any player still open is closed first, so only one plays at a time.
		stop();
		try {
			player = Manager.createPlayer(SoundPlayer.class.getResourceAsStream(path), "audio/midi");
			// -1 loops for ever in MMAPI; 1 plays once.
			player.setLoopCount(loop ? -1 : 1);
			player.start();
		} catch (Exception e) {
			player = null;
		}
	}

	private static void stop() {
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
