/*
 * Holds the game's shared state as public static fields: level progress, equipment, pet, strategy,
 * gem and item counts, plus fixed tables for levels, outfits, role files and key codes. The
 * counters are HInt holders or HInt arrays built from zero-filled int arrays. Nothing here
 * synchronises or saves the fields, so any class may read or change them directly. Several tables
 * share sizes: 22 level slots, 5 sheep, 6 gem kinds and 7 outfit tiers.
 */
package Data;

import function.HInt;

public class MainData {
	public static HInt Level=new HInt();
	public static HInt LevelPass=new HInt();//必须通过的关卡
	/**
	 * One slot per level, 22 in all, the same count as the SysData rows and the jiDi entries.
	 */
	public static HInt LevelPassed[]=  HInt.newHInt(new int[] { 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0});//关卡通过情况 0没打过，1 ok
	public static HInt Level_NoPass=new HInt();
	public static HInt LevelDrak =new HInt();
	public static HInt Sheep_State =new HInt();//羊羊当前的状态0-只现实羊羊蛋
	//关卡数据
	public static final int SysData[][]={

		{250,350,100},{250,350,100},{300,100,150},{100,140,120},{250,350,100},
		{300,200,300},{300,250,200},{300,200,200},{250,350,100},
		{300,250,100},{200,200,300},{200,600,100},{250,350,100},{300,300,300},
		{200,200,200},{200,200,300},{250,350,100},{100,200,300},
		{200,200,200},{200,200,200},
		{250,350,100},{300,200,100},};
	/**
	 * Equipment_one, Equipment_two and their _can arrays all have the same five-slot length.
	 */
	public static HInt Equipment_one[] =  HInt.newHInt(new int[] { 0, 0,  0, 0, 0 });//部件放置
	public static HInt Equipment_one_can[] =  HInt.newHInt(new int[] { 0, 0,  0, 0, 0});//部件放置
	public static HInt Equipment_two[] =  HInt.newHInt(new int[] { 0, 0,  0,  0,0 });
	public static HInt Equipment_two_can[] =  HInt.newHInt(new int[] { 0, 0,  0,  0,0 });
	public static HInt Pet_Level=new HInt();//宠物目前的 属性加成  默认为初始属性
	public static HInt Pet_State =new HInt();//宠物当前放在的位置 -1 仓库 0-背上 
	public static HInt Pet_level=new HInt(1);//宠物当前级别
	public static HInt Gold_Box_Num=new HInt(1);//黄金箱子数量
	public static HInt Have_Strat_Num =new HInt(1);//目前所具 的策略
	/**
	 * 22 entries, and getYangZuShenShi adds up every one of them.
	 */
	public static HInt Strat[] =  HInt.newHInt(new int[] { 0, 0,  0,  0,0,0, 0,  0,  0,0,0, 0,  0,  0,0,0, 0,  0,  0,0,0, 0});//所组的策略
	public static HInt Fashion[] =  HInt.newHInt(new int[] { 0, 0,  0,  0,0,0 });//服饰 产出数量 用来创建 羊羊
	public static HInt wear[] =  HInt.newHInt(new int[] { 0, 0,  0,  0,0 });//穿戴 装备
	//加锁机制
	public static HInt lock[] =  HInt.newHInt(new int[] { 0, 0,  0,  0,0 });
	public static HInt TiShiLe[] =  HInt.newHInt(new int[] { 0, 0,  0,  0 });
	/**
	 * Two rows of six counts each, six being the number of gem names in putong.
	 */
	public static HInt baoshi_num[][]=  HInt.newHInt(new HInt[][]{HInt.newHInt(new int[] { 0, 0,  0,  0,0,0 }),HInt.newHInt(new int[] { 0, 0,  0,  0,0,0 })});//宝石数量
	public static boolean special_tools=false;//用来排除特殊关卡的加锁
	public static HInt lock_key= new HInt();//加锁钥匙数量
	public static HInt qianghuabaozhu= new HInt();//强化保珠
	public static HInt huifuyaoji= new HInt();//回复药剂
	public static boolean isgonglue=true;//设置 玩攻略不
	public static HInt WuCaiYuMao= new HInt();//雾彩羽毛 
	public static HInt MengHuanBaoShi= new HInt();//梦幻宝石 
	public static HInt yuanbao=new HInt(1);//meigongneng
	public static HInt ChongWuKouLiang=new HInt();//宠物口粮
	public static HInt nengliangshuijing=new HInt();//能量水晶
	public static HInt yangzushenshi=new HInt();//羊族神石 
	public static HInt yangzujiangzhang=new HInt();//羊族将彰 
	public static HInt chongzhiyaoshui=new HInt();//重制药水 
	public static HInt Success_ok[]=HInt.newHInt(new int[] { 0,0,0,0,0,0,0,0,0 });//神石开的成功度 
	public static HInt bear_num[]=HInt.newHInt(new int[] { 0,0,0 });//开神石出来的熊的数量0 防御熊 1 攻击熊 2 辅助熊
	public static  HInt giftLevel=  new HInt();//当前礼包 级别
	public static boolean Sheep_Buy_Ku = false;//苦羊羊的购买情况
	public static boolean Sheep_Buy_Mei = false;//美羊羊羊的购买情况
	public static boolean Sheep_Buy_Pang = false;//胖羊羊的购买情况
	public static boolean Sheep_Buy_Li= false;//力羊羊的购买情况

	public static final int ADD=0; 
	public static final int CHANGE=1;
	/**
	 * Adds yangzujiangzhang to the value of every Strat entry and caps the sum at 56. For example,
	 * yangzujiangzhang 10 with Strat entries summing to 50 gives 60, which is cut to 56, while a
	 * sum of 40 is returned as 40. A negative sum is not clamped.
	 */
	public static int getYangZuShenShi() {
		int temp=yangzujiangzhang.getValue();
		for (int i = 0; i < Strat.length; i++) {
			temp+=Strat[i].getValue();			
		}
		if(temp>56){
			temp=56;
		}
		return temp;
	}
	/**
	 * These values equal the Android KeyEvent codes for back, the D-pad directions and centre, the
	 * digits and delete.
	 */
	public static final int KEY_BACK=4;
	public static final int KEY_UP=19;
	public static final int KEY_DOWN=20;
	public static final int KEY_LEFT=21;
	public static final int KEY_RIGHT=22;
	public static final int KEY_OK=23;
	/**
	 * Digit codes run in order from 7 to 16, so a digit's value is its code minus KEY_0; for
	 * example, KEY_5 is 12, and 12 minus 7 gives 5.
	 */
	public static final int KEY_0=7;
	public static final int KEY_1=8;
	public static final int KEY_2=9;
	public static final int KEY_3=10;
	public static final int KEY_4=11;
	public static final int KEY_5=12;
	public static final int KEY_6=13;
	public static final int KEY_7=14;
	public static final int KEY_8=15;
	public static final int KEY_9=16;
	public static final int KEY_DEL=67;
	
	/**
	 * 22 entries, one per level, matching the SysData rows.
	 */
	public static final int		 jiDi[] = { 272, 272, 304, 328, 536, 416, 576, 712, 1344, 792, 872, 1152, 1920, 688, 864, 792,2136, 712, 928,  1376, 2616,2504 };
	/**
	 * 服饰的属性加成数据
	 */
	public static final int FashionData [][]={
		{0,0,0,0,0,0},
		{0,50,0,150,0,100},
		{0,100,0,200,0,0},
		{100,0,50,150,0,0},
		{50,0,0,150,100,0},
		{150,150,0,0,0,0},
		{200,200,50,350,50,50},
	};
	/**
	 * Rows follow the sheep order xi, mei, pang, li, ku, the same order as tower_state 0 to 4 in
	 * Tower_Data. Column 0 is the plain role file and columns 1 to 6 are outfits, seven in all,
	 * matching the seven rows of FashionData, whose row 0 is all zeros.
	 */
	public static final String cloth[][]={
			{"/xiyangyang.role","/xiyangyang_yangzhuang.role","/xiyangyang_qishi.role","/xiyangyang_tianshi.role","/xiyangyang_emo.role","/xiyangyang_yuzhou.role","/xiyangyang_shenlong.role"},
			{"/meiyangyang.role","/meiyangyang_yangzhuang.role","/meiyangyang_qishi.role","/meiyangyang_tianshi.role","/meiyangyang_emo.role","/meiyangyang_yuzhou.role","/meiyangyang_shenlong.role"},
			{"/pangyangyang.role","/pangyangyang_yangzhuang.role","/pangyangyang_qishi.role","/pangyangyang_tianshi.role","/pangyangyang_emo.role","/pangyangyang_yuzhou.role","/pangyangyang_shenlong.role"},
			{"/liyangyang.role","/liyangyang_yangzhuang.role","/liyangyang_qishi.role","/liyangyang_tianshi.role","/liyangyang_emo.role","/liyangyang_yuzhou.role","/liyangyang_shenlong.role"},
			{"/kuyangyang.role","/kuyangyang_yangzhuang.role","/kuyangyang_qishi.role","/kuyangyang_tianshi.role","/kuyangyang_emo.role","/kuyangyang_yuzhou.role","/kuyangyang_shenlong.role"},
	};

	public static final String effect[]= {"/sword1.role","/sword2.role","/bomb_zhadan.role","/bomb_guhuolang.role","/yinfu.role","/yunshi_bomb.role"};
	/**
	 * Six names, as many as each baoshi_num row holds.
	 */
	public static final String putong[]= {"攻击宝石","防御宝石","幸运宝石","生命宝石","建造宝石","采集宝石"};
}
