/*
 * Static lookups of one gem's stats in GemData.gemAllData, one row per id with columns 0 to 5 read
 * by the getters; an id outside the table throws.
 */
package Body;

import Data.GemData;

public class Gem {
	public static int getAtkById(int id) {
		return GemData.gemAllData[id][0];
	}

	public static int getDEFById(int id) {
		return GemData.gemAllData[id][1];
	}

	public static int getLuckById(int id) {
		return GemData.gemAllData[id][2];
	}

	public static int getHPById(int id) {
		return GemData.gemAllData[id][3];
	}

	public static int getBuildById(int id) {
		return GemData.gemAllData[id][4];
	}

	public static int getCaijiById(int id) {
		return GemData.gemAllData[id][5];
	}
}
