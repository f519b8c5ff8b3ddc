/*
 * Plays the game's sound effects from the app's assets through a single shared SoundPool. Each
 * public method passes its fixed index into SOUND to play. The first call made while sound is on
 * builds the pool and starts loading every file. A play that fails because its sample is not
 * loaded yet is remembered as pending, and the load listener plays it when that sample finishes
 * loading.
 */
package j2ab.android.music;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import iptv.debug.D;

import main.MainMIDlet;

/** 音效,声音开启时播放 */
public class SoundEffect {
	/**
	 * Each name's position is the index its wrapper method passes to play, so reordering or
	 * inserting entries changes which sound every wrapper plays.
	 */
	private static final String[] SOUND = { "action_chop", "action_repair", "action_upgrade", "action_build",
			"action_strengthen", "action_trap", "action_explode", "action_mine",
			"action_gold", "button_release", "sheep_ram_die", "sheep_ram_hit",
			"sheep_ewe_die", "sheep_ewe_hit", "skill_heal", "skill_lose",
			"skill_win", "skill_fire_rain", "skill_wolf_die", "skill_miemie",
			"skill_mimi", "skill_dudu", "skill_shuaishuai", "skill_kuku",
			"skill_resource", "tower_hit", "tower_shot_barrel", "tower_shot_plunger",
			"tower_shot_miemie", "tower_shot_mimi", "tower_shot_dudu", "tower_shot_shuaishuai",
			"tower_shot_cannon", "tower_shot_kuku", "tower_shot_hive", "tower_destroyed" };
	private static SoundPool pool;
	/**
	 * Pool sample ids, one for each SOUND index.
	 */
	private static int[] ids;
	/**
	 * Sample id of the latest play that returned 0; only the most recent failed request is kept.
	 */
	private static int pending;

	/**
	 * Synchronized on the class, as is the load listener, because both read and write pool and
	 * pending.
	 */
	private static synchronized void play(int index) {
		// With sound off the method returns before the pool exists, so nothing is loaded until
		// sound is on.
		if (!Sound.getInstance().soundOn) {
			return;
		}
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(8).build();
			ids = new int[SOUND.length];
			// Loading runs asynchronously; this listener plays a finished sample only if it is the
			// one still pending.
			pool.setOnLoadCompleteListener((p, id, status) -> {
				synchronized (SoundEffect.class) {
					if (status == 0 && id == pending) {
						p.play(id, 1, 1, 0, 0, 1);
					}
				}
			});
			for (int i = 0; i < SOUND.length; i++) {
				try {
					// For example, index 0 opens "sound/action_chop.wav"; a file that fails to
					// open leaves its ids entry at 0.
					AssetFileDescriptor afd = MainMIDlet.getInstance().getAssets().openFd("sound/" + SOUND[i] + ".wav");
					ids[i] = pool.load(afd, 1);
					afd.close();
				} catch (Exception e) {
					D.pl(e);
				}
			}
		}
		// SoundPool.play returns 0 when it cannot start, such as just after loading begins, so the
		// sample is marked pending.
		if (pool.play(ids[index], 1, 1, 0, 0, 1) == 0) {
			pending = ids[index];
		}
	}

	/**
	 * Index 0 is "action_chop"; each wrapper below passes the next index in the same order as
	 * SOUND.
	 */
	public static void ACTION_伐木() {
		play(0);
	}

	public static void ACTION_修理() {
		play(1);
	}

	public static void ACTION_升级() {
		play(2);
	}

	public static void ACTION_建造() {
		play(3);
	}

	public static void ACTION_强化() {
		play(4);
	}

	public static void ACTION_放置陷阱() {
		play(5);
	}

	public static void ACTION_爆炸() {
		play(6);
	}

	public static void ACTION_采矿() {
		play(7);
	}

	public static void ACTION_采金() {
		play(8);
	}

	public static void BUTTON_RELEASE() {
		play(9);
	}

	public static void SHEEP_公羊死亡() {
		play(10);
	}

	public static void SHEEP_公羊被攻击() {
		play(11);
	}

	public static void SHEEP_母羊死亡() {
		play(12);
	}

	public static void SHEEP_母羊被攻击() {
		play(13);
	}

	public static void SKILL_加血() {
		play(14);
	}

	public static void SKILL_战斗失败() {
		play(15);
	}

	public static void SKILL_战斗胜利() {
		play(16);
	}

	public static void SKILL_火雨() {
		play(17);
	}

	public static void SKILL_狼死亡() {
		play(18);
	}

	public static void SKILL_羊咩咩() {
		play(19);
	}

	public static void SKILL_羊咪咪() {
		play(20);
	}

	public static void SKILL_羊嘟嘟() {
		play(21);
	}

	public static void SKILL_羊帅帅() {
		play(22);
	}

	public static void SKILL_羊酷酷() {
		play(23);
	}

	public static void SKILL_资源() {
		play(24);
	}

	public static void TOWER_SHOT_塔被攻击() {
		play(25);
	}

	public static void TOWER_SHOT_木桶() {
		play(26);
	}

	public static void TOWER_SHOT_皮搋子() {
		play(27);
	}

	public static void TOWER_SHOT_羊咩咩() {
		play(28);
	}

	public static void TOWER_SHOT_羊咪咪() {
		play(29);
	}

	public static void TOWER_SHOT_羊嘟嘟() {
		play(30);
	}

	public static void TOWER_SHOT_羊帅帅() {
		play(31);
	}

	public static void TOWER_SHOT_羊村火炮() {
		play(32);
	}

	public static void TOWER_SHOT_羊酷酷() {
		play(33);
	}

	public static void TOWER_SHOT_蜂窝() {
		play(34);
	}

	/**
	 * Index 35 is the last entry of SOUND.
	 */
	public static void TOWER_塔被摧毁() {
		play(35);
	}
}
