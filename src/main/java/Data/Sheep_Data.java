/*
 * Keeps per-sheep base stats and tuning values in public static arrays of five, one slot per
 * sheep, plus pet tables of nine values and counters for towers, traps and talents. Only the
 * arrays marked final are fixed. The rest, such as ATK, DEF, Physical and the speed fields, can be
 * changed by any caller at run time.
 */
package Data;

public class Sheep_Data {
	/**
	 * 水晶强化
	 */
	public static int Strengthen[] = new int[5];
	public static int huoyu=0;//陷阱
	/**
	 * 羊羊能力
	 */
	public static final int YANGMIEMIE=0;
	/**
	 * 物理攻击
	 */
	public static int Physical[] ={ 1000,1000,1000,1000,1000};
	public static int ATK[] = { 150, 125, 140, 85, 200 };
	public static int DEF[] = { 150, 130, 315, 220, 215 };
	public static final int Lucky[] = { 255, 405, 305, 95, 275 };//幸运上限
	public static final int HP[] = { 340, 295, 470, 300, 375 };
	public static int Experience;
	public static int Fet_Level;
	public static int Snare_Num;
	/**
	 * 天赋
	 * Talent_Attack 强化羊羊的攻击力
	 * Talent_Player 强化
	 */
	public static int Talent_Attack;
	public static int Talent_Defense;
	public static int Talent_Collection;
	public static int Talent_Player;
	/**
	 * 五行羊羊
	 */
	public static final int WuXing[] = { 1,3,2,4,5 };
	/**
	 * 自身羊羊加成
	 *
	 */
	
	//建造与采集时间存储 此处为自身加乘  
	
	public static int BuildSpeed=80;//功能塔
	public static int ColletSpeed=80;//功能塔
	/**
	 * Five values each, indexed per sheep like ATK and DEF.
	 */
	public static  final int Down_CollectionSpeed []= { 195, 275, 110, 350, 55};
	public static final int Down_BuildSpeed []={ 185, 75, 100, 415, 205};
	/**
	 * 羊羊技能CD
	 */
	public static final int SkillCD[]={250,250,300,280,200};
	/**
	 * Each pet table holds nine values.
	 */
	public static final int PetLucky[]={20,22,24,26,28,30,35,40,50};
	public static int Food_Full=100;
	public static final int PetLong[]={50,52,54,56,58,60,62,65,70};
	public static final int PetFeng[]={50,55,60,65,70,75,80,85,90};
	public static final int []PetTian1={20,22,22,24,24,26,26,28,28};
	public static final int []PetTian2={33,33,36,36,39,39,42,45,50};
	public static final int []PetShi1={10,10,11,11,12,12,13,13,14};
	public static final int []PetShi2={14,16,16,18,18,20,20,20,20};
	/*
	 * 目前所用到的宝石管理系统
	 */
	/**
	 * 当前羊羊所带宝石与宝石孔数量<br>
	 * 宝石类型为 0攻击     防御    幸运   生命    技能    掉落 
	 */
	public static  int stonekong[] ={2,2,2,2,2};
	/**
	 * Five rows, one per sheep, each with six gem-kind slots, matching the six types listed above;
	 * stonekong starts every sheep at two sockets.
	 */
	public static int isused_stone[][] = {new int[6],new int[6],new int[6],new int[6],new int[6]};
	public static int yangmiemie_zb[]=new int[2];//羊羊咩都带什么装备
	public static int zhalang_num;//炸弹羊羊的数量
	public static int meihuo_num;//美火的数量
	public static int tower_num;//高级功能塔的数量
	public static int towerQH_num;	//强化功能塔的数量
	public static int mine_num;//指挥塔的数量
}
