/*
 * Static tables for the wolves, all filled by the static block when the class loads: per-kind
 * animations and attack chances, per-number stats, and per-level waves, spawn points and routes.
 * Stats rise linearly with the wolf number. Each level's waves use the wolf numbers level*10+wave.
 * Each level's single route runs along its base row from column 0 to column 12, except level 0,
 * whose route bends. The resource-wolf routes reuse level routes rather than copying them.
 */
package Data;

public class Wolf_Data {
	public static int HDL_DEAD;//击杀灰大狼的数量(成就)
	/**
	 * 每种狼的动画(Wolf_2.Init 由狼的编号得到种类)
	 */
	public static final String WolfcharRes[] = { "/xiaohuilang.role", "/hongdalang.role", "/zhongjialang.role",
			"/huidalang.role", "/daweibalang.role", "/shuangweilang.role", "/langwaipo.role", "/baojunlang.role",
			"/youlingzhizhu.role", "/shanzeilang.role", "/jiangshilang.role", "/guhuolang.role", "/baiyanlang.role",
			"/guangyingniao.role", "/fukonglong.role", "/qianshuishe.role", "/tiejiayilang.role" };
	//移动速度级别 0-3 的步长
	public static final int SPEED[] = { 6, 4, 3, 2 };
	/**
	 * 每种狼的攻击几率<br>
	 * 远程弹道只有 Wolf_2.AddVecBullet 有分支的种类才有(0,3,7,9,13,14 没有)：
	 * 这些种类 Wolf_Far_Player 为 -1(近战伤害主角和基地，远程几率永不成立)，Wolf_Far_Home、Wolf_Far_Tower 为 0
	 */
	public static final int Wolf_Far_Player[] = { -1, 20, 20, -1, 20, 20, 20, -1, 20, -1, 20, 20, 20, -1, -1, 20, 20 };
	public static final int Wolf_Far_Home[] = { 0, 20, 20, 0, 20, 20, 20, 0, 20, 0, 20, 20, 20, 0, 0, 20, 20 };
	/**
	 * The close-range tower chance is 30 exactly at kinds 0, 3, 7, 9, 13 and 14, which are the
	 * kinds with no ranged chance, and 0 everywhere else.
	 */
	public static final int Wolf_Near_Tower[] = { 30, 0, 0, 30, 0, 0, 0, 30, 0, 30, 0, 0, 0, 30, 30, 0, 0 };
	public static final int Wolf_Far_Tower[] = { 0, 20, 20, 0, 20, 20, 20, 0, 20, 0, 20, 20, 20, 0, 0, 20, 20 };
	/**
	 * 每个编号的狼 {攻击, 防御, 生命, 速度级别0-2, 五行0-5}，随编号增强
	 */
	public static final int ShuXing[][] = new int[232][5];
	//每关基地所在行(Body/Base.base)，狼沿这一行从左边走到基地
	private static final int row[] = { 8, 2, 1, 2, 1, 8, 9, 5, 9, 2, 7, 1, 1, 5, 8, 5, 6, 3, 7, 2, 6, 4 };
	/**
	 * 每关的出兵：每波一组狼的编号
	 */
	public static final int kind[][][] = new int[22][][];
	//每关每条路线的出兵点 {格x, 格y, 朝向}
	public static final int start_place[][][] = new int[22][][];
	//每关每条路线经过的格子：沿基地所在行从左边走向基地的格子，Wolf_2.HaveSheep 让狼停在基地旁
	public static final int LuXian[][][][] = new int[22][][][];
	//资源狼路线(WolfManage.ziyuanlang 的 0-10 依次对应这些关)
	public static final int ziyuanlang[][][][] = new int[11][][][];
	/**
	 * Level index for each ziyuanlang entry; for example ziyuanlang[0] is LuXian[4].
	 */
	private static final int ziyuanlangLevel[] = { 4, 5, 9, 12, 15, 16, 18, 19, 20, 17, 21 };
	static {
		for (int i = 0; i < ShuXing.length; i++) {
			// Example: wolf 10 gets attack 130, defence 30, life 400, speed level 1 and element 4.
			ShuXing[i] = new int[] { 100 + i * 3, 20 + i, 300 + i * 10, i % 3, i % 6 };
		}
		for (int level = 0; level < 22; level++) {
			// Waves grow by one every 5 levels and wolves per wave by one every 4 levels. For
			// example, level 9 has 3 waves of 5 wolves.
			kind[level] = new int[2 + level / 5][3 + level / 4];
			for (int i = 0; i < kind[level].length; i++) {
				for (int j = 0; j < kind[level][i].length; j++) {
					// Every wolf in a wave has the same number. For example, level 9 wave 2 is
					// wolf 92. The largest number, at level 21 wave 5, is 215, which is inside
					// ShuXing's 232 rows.
					kind[level][i][j] = level * 10 + i;
				}
			}
			// One route per level, spawning at column 0 of the base row with direction 1.
			start_place[level] = new int[][] { { 0, row[level], 1 } };
			LuXian[level] = new int[][][] { { { 0, row[level] }, { 6, row[level] }, { 12, row[level] } } };
		}
		//第0关是教学(Body/Teach)：狼沿第3行走过教学的防御塔(格3,5)射程和陷阱格(2,3)，再下到基地所在行
		start_place[0] = new int[][] { { 0, 3, 1 } };
		// Written after the loop so it replaces level 0's default straight route.
		LuXian[0] = new int[][][] { { { 0, 3 }, { 7, 3 }, { 7, 8 }, { 12, 8 } } };
		for (int i = 0; i < ziyuanlang.length; i++) {
			// Stores a reference, so a change to a resource route also changes that level's route.
			ziyuanlang[i] = LuXian[ziyuanlangLevel[i]];
		}
	}
}
