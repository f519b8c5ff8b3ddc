/*
 * Turns the talent levels in Sheep_Data into bonus fields: talentForPlayer fills player bonuses
 * from the player's current maximum stats, then collection bonuses, then tower flags. Each level
 * switch falls through, so a higher level also applies every lower case. Levels outside the listed
 * cases leave the fields as they were.
 */
package Body;

import Data.Sheep_Data;

import Sheep.Player;

public class Talent {
	// 玩家技能cd冷却
	public int TalentCoolDown;
	// 玩家技能增伤
	public int TalentSkillBigATK;
	// 玩家攻击比例增加
	public int TalentPlayerATK;
	// 玩家生命上限
	public int TalentPlayerHP;
	// 玩家防御
	public int TalentPlayerDEF;
	// 暴击
	public boolean TalentCriticalstrike;
	// 玩家幸运
	public int TalentPlayerLuck;
	public boolean TalentSkillHarm;
	// 采集速度加成
	public int TalentPlayerCollect;
	// 搭建速度加成
	public int TalentPlayerBuild;
	public boolean TalentTowerDEF;
	// 塔恢复生命
	public boolean TalentTowerRecoverHP;
	// 塔生命加成
	public boolean TalentTowerHPBig;
	public boolean TalentTowerHP;
	public boolean TalentTowerDestroy;
	// 塔攻击加成
	public boolean TalentTowerATKBig;
	public boolean TalentTowerATK;
	// 塔攻速
	public boolean TalentTowerAttact_speed;
	public boolean TalentTowerATK_distance;
	public boolean TalentTowerBuild;
	
	// 计算花费时间
	public int costCown(int index) {
		// Any collection level above 0 cuts the time by 30% with integer division, e.g. 100 gives
		// 100 - 3000 / 100 = 70 and 7 gives 7 - 2 = 5.
		int cd =0;
		if (Sheep_Data.Talent_Collection > 0) {
			cd = index - index * 30 / 100;
		} else {
			cd = index;
		}

		return cd;
	}

	/** 加 */
	public int attribAdd(int index, double bb) {
		// The double result is truncated toward zero, e.g. 15 with bb 0.1 gives 16.5, returned as
		// 16.
		return (int) (index + index * bb);
	}

	/** 减 */
	public int attribDee(int index, double bb) {
		// For example 15 with bb 0.1 gives 13.5, returned as 13.
		return (int) (index - index * bb);

	}

	public void talentForPlayer(Player player) {
		playerTelent(player);
		collectTelent(player);
		talentForTower();
	}

	public void talentForTower() {
		defenseTelent();
		attackTelent();
	}

	/**
	 * 按攻击天赋等级逐级开启加成(高等级包含低等级)
	 */
	public void attackTelent() {
		switch (Sheep_Data.Talent_Attack) {
		case 4:
			TalentTowerATKBig = true;
		case 3:
			TalentCriticalstrike = true;
			TalentTowerBuild = true;
		case 2:
			// At level 4 TalentTowerATKBig is already set, so TalentTowerATK becomes false; at
			// levels 2 and 3 it becomes true unless an earlier call left TalentTowerATKBig true.
			if (TalentTowerATKBig) {
				TalentTowerATK = false;
			} else {
				TalentTowerATK = true;
			}
		case 1:
			TalentTowerAttact_speed = true;
			break;
		}
	}

	/**
	 * 按防御天赋等级逐级开启加成(高等级包含低等级)
	 */
	public void defenseTelent() {
		switch (Sheep_Data.Talent_Defense) {
		case 4:
			TalentTowerDestroy = true;

		case 3:
			TalentTowerHPBig = true;
		case 2:
			TalentTowerRecoverHP = true;
		case 1:
			// At levels 3 and 4 TalentTowerHPBig is set first, so TalentTowerHP becomes false; at
			// levels 1 and 2 it becomes true unless an earlier call left TalentTowerHPBig true.
			if (TalentTowerHPBig) {
				TalentTowerHP = false;
			} else {
				TalentTowerHP = true;
			}

			break;
		}
	}

	/**
	 * 一级：玩家生命上限、二级：玩家攻击与防御、三级：玩家技能cd、四级：技能伤害
	 */
	public void playerTelent(Player player) {
		switch (Sheep_Data.Talent_Player) {
		case 4:
			// Bonuses are fractions of the current maximums truncated to int, e.g. ATK_Max 95
			// gives 9 here and 4 for TalentPlayerATK.
			TalentSkillBigATK = (int) (player.ATK_Max.getValue() * 0.1);
		case 3:
			TalentCoolDown = (int) (player.SkillCDMax * 0.1);
		case 2:
			TalentPlayerATK = (int) (player.ATK_Max.getValue() * 0.05);
			TalentPlayerDEF = (int) (player.DEF_Max.getValue() * 0.1);
		case 1:
			TalentPlayerHP = (int) (player.HP_Max.getValue() * 0.1);
			break;
		}
	}

	/**
	 * 二级：幸运、三级：采集速度、四级：搭建速度
	 */
	public void collectTelent(Player player) {
		// Level 1 has no case, so it grants nothing here, though costCown applies its cut for any
		// level above 0.
		switch (Sheep_Data.Talent_Collection) {
		case 4:
			TalentPlayerBuild = (int) (player.BuildSpeed.getValue() * 0.1);
		case 3:
			TalentPlayerCollect = (int) (player.CollectionSpeed.getValue() * 0.1);
		case 2:
			TalentPlayerLuck = 10;
			break;
		}
	}
}
