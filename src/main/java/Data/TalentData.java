package Data;

/**
 * 天赋加成比例
 *
 */

public class TalentData {
	/**
	 * Values are fractions, not percents: 0.05 is 5% and 0.1 is 10%. The Big variants are double
	 * the plain tower HP and ATK bonuses.
	 */
	public static final double AddTowerHP=0.05;//  高级功能塔生命加成
	public static final double AddTowerATK=0.05;//  高级功能塔 攻击力 加成5%
	public static final double AddTowerHPBig=0.1;//  高级功能塔生命加成
	public static final double AddTowerATKBig=0.1;//  高级功能塔 攻击力 加成10%
	public static final double AddTowerSpeed=0.1;// 功能塔 建造加速 加成
	public static final double AddTowerBuild=0.3;// 功能塔 造塔 数量 加成
	public static final double AddTowerBaoJi =0.1;// 功能塔 暴击加成
	public static final double AddSkillHarm=0.1;//  技能伤害加成
	public static final double AddCollect=0.1;//  采集加成
	public static final double AddBuild=0.1;//  建造时间减少
	public static final double AddCoolDown=0.1;//  技能冷却缩短
	public static final double AddPlayerHP=0.1;//  生命加成
	public static final double AddPlayerDEF=0.1;//  防御加成
	public static final double AddPlayerATK=0.05;//  攻击加成
}
