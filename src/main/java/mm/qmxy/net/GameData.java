/*
 * Keeps the save data read from local preferences and the state of ranking requests in static and
 * singleton fields. send_load copies every stored preference into datavalue as a string. See_send
 * fetches a ranking page and the player's own rank from RankServer, fills the PASS_ fields, clears
 * NETTING and then runs the success callback.
 */
package mm.qmxy.net;

import Data.MainData;

import android.content.Context;

import java.util.Hashtable;
import java.util.Map;

import main.MainMIDlet;

/** 存档读取与排行榜 */
public class GameData {
	private static GameData instance;

	/** 读档结果: 存档名 -> 存档串 */
	public static Hashtable<String, String> datavalue;
	public static boolean save_over;
	public static String userid;
	/** 排行榜数据请求中 */
	public static boolean NETTING;
	public static String getCDKey_CDKey = "";
	public static String getCDKey_Result = "";

	/** 排行: 每行 {名次, 用户id, 榜类型, 分数} */
	public String[][] PASS_RankList;
	public String PASS_MyRankNo;
	public String PASS_MyScore;
	private Runnable onSeeSuccess;

	public static GameData getInstance() {
		if (instance == null) {
			instance = new GameData();
		}
		return instance;
	}

	/** 读取本地存档(SaveData.save写入的"ymmlxjrms") */
	public static void send_load() {
		// A new table is built on each load, so keys no longer in storage do not linger.
		datavalue = new Hashtable<String, String>();
		Map<String, ?> all = MainMIDlet.getInstance().getSharedPreferences("ymmlxjrms", Context.MODE_PRIVATE).getAll();
		for (Map.Entry<String, ?> e : all.entrySet()) {
			// String.valueOf turns values that are not strings into text; for example an integer 5
			// becomes "5".
			datavalue.put(e.getKey(), String.valueOf(e.getValue()));
		}
	}

	public static int getYuanBao() {
		return MainData.yuanbao.getValue();
	}

	/** 上传成绩 */
	public void PASS_send(int score) {
		RankServer.report(userid, score);
	}

	/** 请求排行榜 */
	public void See_send(String type, String page, String count) {
		NETTING = true;
		// page and count arrive as strings and are parsed here; a non-numeric value throws
		// NumberFormatException.
		String[][] list = RankServer.list(type, Integer.parseInt(page), Integer.parseInt(count));
		// An empty list is stored as null, so readers must test for null rather than for length.
		PASS_RankList = list.length == 0 ? null : list;
		String[] mine = RankServer.mine(userid);
		// The first element of mine is the rank and the second is the score.
		PASS_MyRankNo = mine[0];
		PASS_MyScore = mine[1];
		NETTING = false;
		if (onSeeSuccess != null) {
			onSeeSuccess.run();
		}
	}

	public void setOnSeeSuccess(Runnable r) {
		onSeeSuccess = r;
	}
}
