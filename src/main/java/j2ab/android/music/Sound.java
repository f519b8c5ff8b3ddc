/*
 * Holds the single on/off switch for sound. Switching it on restarts the last requested music
 * track, and switching it off stops the music.
 */
package j2ab.android.music;

/** 声音开关,音乐与音效都随之 */
public class Sound {
	private static Sound instance;
	public boolean soundOn = true;

	public static Sound getInstance() {
		if (instance == null) {
			instance = new Sound();
		}
		return instance;
	}

	/**
	 * Flips the switch and returns the new state.
	 */
	public static boolean SET_ON_OFF() {
		Sound s = getInstance();
		s.soundOn = !s.soundOn;
		if (s.soundOn) {
			Music.getInstance().loop(Music.getInstance().getIndex());
		} else {
			Music.getInstance().music_stop();
		}
		return s.soundOn;
	}
}
