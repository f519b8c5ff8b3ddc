/*
 * Describes each tower kind by index. States 0 to 4 are the five sheep, 5 to 7 are other towers,
 * and 8 is the bear. The bear has its own three-entry tables instead of the eight-entry ones. Each
 * eight-entry array gives one value per state 0 to 7: build cost, attack interval and range, and
 * stats at base, upgraded and reinforced levels.
 */
package Data;

public class Tower_Data {
	public static final int tower_state_xiyangyang=0;
	public static final int tower_state_meiyangyang=1;
	public static final int tower_state_pangyangyang=2;
	public static final int tower_state_liyangyang=3;
	public static final int tower_state_kuyangyang=4;
	/**
	 * mutong is 6 and pichuaizi is 5, so these declarations do not run in index order.
	 */
	public static final int tower_state_mutong=6;
	public static final int tower_state_pichuaizi=5;
	public static final int tower_state_yangcunhuopao=7;
	public static final int tower_state_bear=8;
	
	public static int[] DEF_Bear={300,300,300};
	public static int[] ATK_Bear={300,400,500};
	public static int[] hp_Bear={2000,3000,4000};
	//不同状态构建的属性
	//暴击倍数
	public static final double[]ATKG={0.095,0.09,0.095,0.11,0.06,0.042,0.058,0.072};
	public static int DEF[]={180,310,210,280,380,130,170,150};
	public static int hp[]={850,1250,1050,1150,1350,735,895,1000};
	//建造每种塔需要花费的材料
	public static int[] buildSpeed={80,80,80,80,80,100,110,110};
	public static int[] gold={120,100,150,150,100,40,50,120};
	public static int[] crystal={30, 110, 50, 50, 50, 60, 100, 50};
	public static int[] wood={50, 40, 100, 50, 100, 100, 50, 30};
	
	//每种塔的攻击间隔
	public static int[] gongjiSpeed={20, 28, 20, 18, 30, 19, 29, 36};
	/**
	 * The bear's attack interval is kept separate because gongjiSpeed only covers indices 0 to 7.
	 */
	public static int gongjispeed_Bear=10;
	public static int[] gongjijuli={2,3,3,3,3,2,2,3};
	
	//每种升级后的确属性
	public static int[] shengji_gold={120, 150, 150, 150, 100, 100, 35, 120};
	public static int[] shengji_crystal={0, 100, 0, 50, 50, 0, 80, 0};
	public static int[] shengji_wood={50, 0, 100, 50, 100, 40, 85, 30};
	public static int[] ATK_shengji={304, 223, 250, 358, 223, 74, 128, 182};
	public static int[] DEF_shengji={243, 419, 284, 378, 513, 176, 230, 203};
	public static int[] hp_shengji={1148, 1688, 1418, 1553, 1823, 992, 1208, 1350};
	
	//每种塔 强化之后的属性
	public static int[] ATK_qianghua={388, 248, 278, 398, 248, 83, 143, 203};
	public static int[] DEF_qianghua={270, 465, 315, 420, 570, 195, 255, 225};
	public static int[] hp_qianghua={1275, 1875, 1575, 1725, 2025, 1103, 1343, 1500};
	public static int[] speed_qianghua={16, 16, 16, 16, 16, 16, 16, 16};
	//每种塔的五行
	public static int[] wuxing={1,2,3,4,5,0,0,0};
	
	/**
	 * Three coordinate pairs, one per entry of the three-entry bear tables.
	 */
	public static int bear_position[][]={{6,1},{8,1},{6,4}};
}
