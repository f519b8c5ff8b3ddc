/*
 * Plays one of two looping background tracks from the assets through a single shared MediaPlayer.
 * loop remembers the requested index even when it cannot play, so Sound can restart the same track
 * when sound is switched back on. music_stop resets the player, which lets the next loop call
 * start from scratch.
 */
package j2ab.android.music;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import iptv.debug.D;

import main.MainMIDlet;

/** 背景音乐 0:界面 1:战斗 */
public class Music {
	private static Music instance;
	private static final String[] MUSIC = { "music/bgm0.wav", "music/bgm1.wav" };

	public MediaPlayer player = new MediaPlayer();
	private int index;

	public static Music getInstance() {
		if (instance == null) {
			instance = new Music();
		}
		return instance;
	}

	/** 循环播放第index首,正在播放时不打断 */
	public void loop(int index) {
		// Saved before the checks, so getIndex reports the wanted track even while sound is off.
		this.index = index;
		// While any track is playing, a new index is not started; the player must be stopped
		// first.
		if (!Sound.getInstance().soundOn || player.isPlaying()) {
			return;
		}
		try {
			// MediaPlayer accepts a new data source only from the idle state, which reset
			// restores.
			player.reset();
			AssetFileDescriptor afd = MainMIDlet.getInstance().getAssets().openFd(MUSIC[index]);
			player.setDataSource(afd);
			player.setLooping(true);
			player.prepare();
			player.start();
			afd.close();
		} catch (Exception e) {
			// Any failure, such as a missing asset, goes to D.pl and no track plays.
			D.pl(e);
		}
	}

	public int getIndex() {
		return index;
	}

	public void music_stop() {
		player.reset();
	}
}
