/*
 * Stand-in for the game's ranking server (reached through mm.qmxy.net.GameData), which cannot be had.
 * It keeps the best score reported for each user id in a SharedPreferences file of its own
 * ("rank_server"), so the scores outlive a restart, and answers the list and a user's own rank and
 * score computed from them.
 */
package mm.qmxy.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import main.MainMIDlet;

class RankServer {
	private static SharedPreferences store() {
		return MainMIDlet.getInstance().getSharedPreferences("rank_server", Context.MODE_PRIVATE);
	}

	static void report(String userid, int score) {
		SharedPreferences sp = store();
		if (!sp.contains(userid) || score > sp.getInt(userid, 0)) {
			sp.edit().putInt(userid, score).commit();
		}
	}

	/** user ids, best score first */
	private static List<Map.Entry<String, Integer>> ranked() {
		List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>();
		for (Map.Entry<String, ?> e : store().getAll().entrySet()) {
			list.add(Map.entry(e.getKey(), (Integer) e.getValue()));
		}
		Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
			public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
				int c = b.getValue().compareTo(a.getValue());
				return c != 0 ? c : a.getKey().compareTo(b.getKey());
			}
		});
		return list;
	}

	/** rows {rank, user id, list type, score} of page (from 1) of count rows */
	static String[][] list(String type, int page, int count) {
		List<Map.Entry<String, Integer>> ranked = ranked();
		int from = Math.min((page - 1) * count, ranked.size());
		int to = Math.min(from + count, ranked.size());
		String[][] rows = new String[to - from][];
		for (int i = from; i < to; i++) {
			Map.Entry<String, Integer> e = ranked.get(i);
			rows[i - from] = new String[] { String.valueOf(i + 1), e.getKey(), type, String.valueOf(e.getValue()) };
		}
		return rows;
	}

	/** {rank, score} of userid, "0" for each when it reported nothing */
	static String[] mine(String userid) {
		List<Map.Entry<String, Integer>> ranked = ranked();
		for (int i = 0; i < ranked.size(); i++) {
			if (ranked.get(i).getKey().equals(userid)) {
				return new String[] { String.valueOf(i + 1), String.valueOf(ranked.get(i).getValue()) };
			}
		}
		return new String[] { "0", "0" };
	}
}
