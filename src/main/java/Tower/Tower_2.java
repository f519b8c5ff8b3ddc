/*
 * Models a tower that attacks wolves taken from mc.gamebody.wolf.wolf. The constructor picks a
 * kind from state, loads that kind's animation, and build() fills ATK, DEF, HP and costs from
 * Tower_Data with talent adjustments; state 8 instead takes fixed stats chosen by level. Logic()
 * advances bullets and hit numbers, handles death, and runs a per-kind idle/attack state machine.
 * That machine selects targets with getMin, impact and outOf, then fires through attack() and the
 * setDire* pose methods. run() is a separate entry point that ticks the three SkillCD timers,
 * Draw() renders the overlays, and wolves damage the tower through HitHP.
 */
package Tower;

import Body.Attribute;
import Body.HitNumber;
import Body.SkillCD;

import Data.MainData;
import Data.Tower_Data;

import DalroVel.ImageCreat;
import DalroVel.Tool;

import Wolf.Wolf_2;

import function.HInt;

import j2ab.android.music.SoundEffect;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import scene.DCharacter;

/**
 * Works on inherited members not declared here: the HInt stats ATK, ATK_Max, DEF, HP and
 * Attact_speed, plus WuXing, the Dead and Die flags, the att, btt and ctt boxes, charRes,
 * character, and getIndex/setIndex.
 */
public class Tower_2 extends Attribute {

	/**
	 * Base attack that the constructor scales by Tower_Data.ATKG[state] to give ATK_Max; for
	 * example, 100 with a factor of 1.5 gives 150.
	 */
	public int sheepATT;
	MainCanvas mc;

	/**
	 * Current target, chosen by getMin(). It may be null when no living wolf is close enough, and
	 * outOf() treats null as out of range.
	 */
	public Wolf_2 wolf;

	public DCharacter character_Bear;
	/**
	 * Second animation used only by state 0. It plays once at start and is drawn above the target
	 * while that wolf's isWuYun flag is set.
	 */
	public DCharacter character_WuYun;
	/**
	 * Set true by the setDire*attack methods, and only for the four cardinal direction codes.
	 */
	public boolean down;
	public boolean right;
	public boolean left;
	public boolean up;
	/**
	 * Direction codes 1 to 8 accepted by the setDire* methods; each of those methods maps a code
	 * to its own animation direction index.
	 */
	public static final int Direleftattack = 3;
	public static final int Direrightattack = 4;
	public static final int Diredownattack = 2;
	public static final int Direupattack = 1;

	public static final int Diredownleftattack = 6;
	public static final int Diredownrightattack = 8;
	public static final int Direupleftattack = 5;
	public static final int Direuprightattack = 7;

	/**
	 * Index values for getIndex/setIndex. The per-kind switch in Logic acts on 0, gongji and
	 * qianghua.
	 */
	public static final int gongji = 3;
	public static final int stop = 0;
	public static final int dead = 4;
	public static final int hurt = 5;
	public static final int weixiu = 2;
	public static final int jianzao = 1;
	public static final int shengji = 6;
	public static final int qianghua = 7;

	/**
	 * Build costs, computed in build() from Tower_Data minus the TalentTowerBuild discount. State
	 * 8 never reaches that code, so its costs stay at the int default of zero.
	 */
	public int gold;
	public int wood;
	public int crystal;

	/**
	 * chackCanShengJi sets hasShengji for states 5 to 7. hasQianghua shifts the direction indices
	 * chosen by the setDireJiDan* methods.
	 */
	public boolean hasShengji;
	public boolean hasQianghua;
	public boolean isQianghua;

	public String charRes_WuYun;
	public String charRes_Bear;
	/**
	 * When true, Draw adds the xingxing image above and to the right of the sprite.
	 */
	public boolean drawstart;

	/**
	 * Maximum HP captured by build(), while HP holds the current value. Draw divides by hp, and
	 * the regeneration and splash damage use fractions of it.
	 */
	public int hp;
	/**
	 * skillcd paces attacks, skillCD2 spaces HP regeneration, and skilljiangong times an ATK
	 * reduction. All three advance only in run().
	 */
	public SkillCD skillcd;
	public SkillCD skillCD2;
	public SkillCD skilljiangong;
	/**
	 * True while ATK is lowered by DownATK and waiting for PingATK to restore it.
	 */
	public boolean jiangong;
	/**
	 * ATK value to restore when a reduction ends. build() and DownATK set it.
	 */
	public int atk;
	/**
	 * Set by change() and copied into every Bullet created afterward.
	 */
	public boolean isPower;
	public int gongjijuli;
	public Image xingxing;
	public int Dir;
	public int state;
	public int SkillCD;
	/**
	 * Latch shared by the animation code. Attack methods set it when they start a pose, and the
	 * stop methods or Logic clear it when the animation ends, so a pose is not restarted mid-play.
	 * The constructor sets it true so the opening animation plays once.
	 */
	public boolean first;
	public boolean hiting;
	/**
	 * Floating damage numbers added by HitHP, updated in Logic and drawn in Draw.
	 */
	public Vector<HitNumber> VectorNum;

	/**
	 * Order matters here. state and ATK_Max must be set before Init(), because build() reads both.
	 * character exists only after Init(), so the position is applied afterward. If state is past
	 * the end of ATKG, ATK_Max keeps its inherited value.
	 */
	public Tower_2(MainCanvas mc, int state, int x, int y, int sheepATT,
			int wuxing) {
		this.sheepATT = sheepATT;
		this.mc = mc;
		this.state = state;
		skillCD2 = new SkillCD(mc);
		if (state <= Tower_Data.ATKG.length - 1)
			ATK_Max.setValue((int) (sheepATT * Tower_Data.ATKG[state]));
		WuXing = wuxing;
		chackCanShengJi();
		choosestate();
		Init();
		character.setScrPixcurx(x);
		character.setScrPixcury(y);
		VectorNum = new Vector<HitNumber>();
		init_wolf();
		first = true;
	}

	/**
	 * For states 5, 6 and 7, hasShengji is true only while LevelPass is below 5, 4 and 6
	 * respectively; for example, state 6 with LevelPass at 3 gives true. Other states leave the
	 * flag as it was.
	 */
	public void chackCanShengJi() {
		switch (state) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:

			{
				if (MainData.LevelPass.higherOrEqualThan(5)) {
					hasShengji = false;
				} else
					hasShengji = true;
			}
			break;
		case 6:

			if (MainData.LevelPass.higherOrEqualThan(4)) {
				hasShengji = false;
			} else
				hasShengji = true;
			break;
		case 7:

			if (MainData.LevelPass.higherOrEqualThan(6)) {
				hasShengji = false;
			} else
				hasShengji = true;
			break;
		case 8:

			break;
		case 9:
			break;
		}
	}

	/**
	 * Picks the base animation resource for each kind. Only state 0 also names the WuYun overlay,
	 * and states outside 0 to 8 set nothing.
	 */
	public void choosestate() {
		switch (state) {
		case 0:
			charRes_WuYun = "/pao_3_y.role";
			charRes = "/pao_3a.role";
			break;
		case 1:
			charRes = "/pao_4a.role";
			break;
		case 2:
			charRes = "/pao_8a.role";
			break;
		case 3:
			charRes = "/pao_5a.role";
			break;

		case 4:
			charRes = "/pao_7a.role";
			break;
		case 5:
			charRes = "/pao_6a.role";
			break;
		case 6:
			charRes = "/pao_2a.role";
			break;
		case 7:
			charRes = "/pao_1.role";
			break;
		case 8:
			charRes = "/xiong.role";
			break;
		}
	}

	/**
	 * Loads the star image and the sprite for the resource chosen earlier. It creates the bullet
	 * list before build() and skillcd, and state 2 starts facing direction index 2.
	 */
	public void Init() {
		xingxing = ImageCreat.createImage("/m100.png");
		switch (state) {
		case 0:
			character = new DCharacter(
					ResManager.getDAnimat(charRes, 1));
			character_WuYun = new DCharacter(
					ResManager.getDAnimat(charRes_WuYun, 1));
			break;
		case 1:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			break;
		case 2:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			character.setDire((byte) 2);
			break;
		case 3:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			break;
		case 4:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			break;
		case 5:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			break;
		case 6:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			break;
		case 7:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			break;
		case 8:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			break;
		}
		bullet = new Vector<Bullet>();
		build();
		character.sortpass = 1;
		skillcd = new SkillCD(mc);
	}

	/**
	 * Creates the timer that DownATK starts and PingATK checks. It must exist before DownATK is
	 * called.
	 */
	public void init_wolf() {

		skilljiangong = new SkillCD(mc);
	}

	Vector<Bullet> bullet;

	/**
	 * The current ATK value and isPower are passed by value when the bullet is created, so later
	 * changes such as a DownATK reduction do not alter bullets already in flight. attack() passes
	 * the state number as ss.
	 */
	public void addBullet(int ss, Wolf_2 temp, int Dir, int x, int y, int wuxing) {
		Bullet bobo = new Bullet(ATK.getValue(), mc, ss, temp, Dir, x, y,
				isPower, wuxing);
		bullet.addElement(bobo);
	}

	/**
	 * Runs from HitHP when the tower falls, and only with TalentTowerDestroy. Every living wolf
	 * within 99 px horizontally and 66 px vertically of the tower's position takes one tenth of
	 * max hp; for example, hp 800 deals 80 to each.
	 */
	public void duizhouweizaochengshaohai() {
		if (!mc.talent.TalentTowerDestroy)
			return;
		for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
			Wolf_2 wolfa = mc.gamebody.wolf.wolf.elementAt(i);
			if (!wolfa.Dead
					&& (character.getScrPixcurx() + 99 >= wolfa.character
							.getScrPixcurx())
					&& (character.getScrPixcurx() - 99 <= wolfa.character
							.getScrPixcurx())
					&& (character.getScrPixcury() + 66 >= wolfa.character
							.getScrPixcury())
					&& (character.getScrPixcury() - 66 <= wolfa.character
							.getScrPixcury())) {
				wolfa.HitHP(hp / 10, 2000);
			}
		}
	}

	/**
	 * For states other than 8, stats come from Tower_Data arrays indexed by state, with talent
	 * adjustments. For example, ATK_Max 200 with both ATK talents gives 200 + 10 + 20 = 230, and a
	 * gold cost of 100 with TalentTowerBuild becomes 100 - 30 = 70.
	 */
	public void build() {
		if (state != 8) {
			Attact_speed.setValue(Tower_Data.gongjiSpeed[state]
					- getTalentSpeed(Tower_Data.gongjiSpeed[state]));
			ATK.setValue(ATK_Max.getValue()
					+ getTalentATK(ATK_Max.getValue())
					+ getTalentATKBig(ATK_Max.getValue()));
			DEF.setValue(Tower_Data.DEF[state]);
			hp = Tower_Data.hp[state] + getTalentHp(Tower_Data.hp[state])
					+ getTalentHpBig(Tower_Data.hp[state]);
			HP.setValue(hp);
			gold = Tower_Data.gold[state] - getTalentGold(Tower_Data.gold[state]);
			wood = Tower_Data.wood[state] - getTalentWood(Tower_Data.wood[state]);
			crystal = Tower_Data.crystal[state]
					- getTalentCrystal(Tower_Data.crystal[state]);
		} else {
			Attact_speed.setValue(Tower_Data.gongjispeed_Bear);
			switch (MainData.Level.getValue()) {
			case 2:
				ATK.setValue(Tower_Data.ATK_Bear[0]);
				DEF.setValue(Tower_Data.DEF_Bear[0]);
				HP.setValue(Tower_Data.hp_Bear[0]);
				hp = HP.getValue();
				break;
			case 10:
				ATK.setValue(Tower_Data.ATK_Bear[1]);
				DEF.setValue(Tower_Data.DEF_Bear[1]);
				HP.setValue(Tower_Data.hp_Bear[1]);
				hp = HP.getValue();
				break;
			case 19:
				ATK.setValue(Tower_Data.ATK_Bear[2]);
				DEF.setValue(Tower_Data.DEF_Bear[2]);
				HP.setValue(Tower_Data.hp_Bear[2]);
				hp = HP.getValue();
				break;

			}
		}
		// atk mirrors the fresh ATK value so that PingATK has a value to restore.
		atk = ATK.getValue();
	}

	/**
	 * Each talent helper returns a truncated fraction of its argument when its flag is on, and 0
	 * otherwise; for example, (int)(37 * 0.05) is 1.
	 */
	public int getTalentATK(int index) {
		return mc.talent.TalentTowerATK ? (int) (index * 0.05) : 0;
	}

	public int getTalentATKBig(int index) {
		return mc.talent.TalentTowerATKBig ? (int) (index * 0.1)
				: 0;
	}

	/**
	 * build() subtracts this from the kind's speed value, and attack() passes the result to
	 * skillcd.Start; for example, 30 becomes 27 with the talent.
	 */
	public int getTalentSpeed(int index) {
		return mc.talent.TalentTowerAttact_speed ? (int) (index * 0.1) : 0;
	}

	public int getTalent(int index) {
		return mc.talent.TalentCriticalstrike ? (int) (index * 0.1) : 0;
	}

	public int getTalentHp(int index) {
		return mc.talent.TalentTowerHP ? (int) (index * 0.05) : 0;
	}

	public int getTalentHpBig(int index) {
		return mc.talent.TalentTowerHPBig && mc.talent.TalentTowerHPBig ? (int) (index * 0.1)
				: 0;
	}

	/**
	 * The gold, wood and crystal helpers each take 30% off, truncated; for example, 55 gives
	 * (int)16.5 = 16, so the cost becomes 39.
	 */
	public int getTalentGold(int index) {
		return mc.talent.TalentTowerBuild ? (int) (index * 0.3) : 0;
	}

	public int getTalentWood(int index) {
		return mc.talent.TalentTowerBuild ? (int) (index * 0.3) : 0;
	}

	public int getTalentCrystal(int index) {
		return mc.talent.TalentTowerBuild ? (int) (index * 0.3) : 0;
	}

	public void fix() {
		charRes = "    .role";
		character.setDire((byte) 1);
	}

	/**
	 * Scans linearly for the living wolf with the smallest squared distance from the tower. The
	 * starting bound of 1000000 means only wolves closer than 1000 px count: offsets 600 and 800
	 * give exactly 1000000 and are skipped. On a tie the earlier wolf wins, and the method returns
	 * null when no wolf qualifies.
	 */
	public Wolf_2 getMin() {
		int length = 1000000;
		int tempInti = -1;
		for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
			Wolf_2 tempWolf = mc.gamebody.wolf.wolf.elementAt(i);
			if (!tempWolf.Dead) {
				int offx = character.getScrPixcurx()
						- tempWolf.character.getScrPixcurx();
				int offy = character.getScrPixcury()
						- tempWolf.character.getScrPixcury();
				if (offx * offx + offy * offy < length) {
					length = offx * offx + offy * offy;
					tempInti = i;
				}
			}
		}
		return tempInti == -1 ? null : mc.gamebody.wolf.wolf.elementAt(tempInti);
	}

	@Override
	public void Free() {

	}

	/**
	 * Drops dead bullets for states 1, 2, 5, 6, 7 and 8, and states 5 and 6 also release each dead
	 * bullet's animation resource. Bullets from state 4 are removed only by the later sweep in
	 * Logic.
	 */
	public void remove() {
		switch (state) {
		case 0:

			break;
		case 1:
			for (int i = 0; i < bullet.size(); i++) {
				Bullet bul = bullet.elementAt(i);
				if (bul.Dead) {
					bullet.removeElement(bul);
				}
			}
			break;
		case 2:
			for (int i = 0; i < bullet.size(); i++) {
				Bullet bul = bullet.elementAt(i);
				if (bul.Dead) {
					bullet.removeElement(bul);
				}
			}
			break;
		case 3:

			break;
		case 4:

			break;
		case 5:

			for (int i = 0; i < bullet.size(); i++) {
				Bullet bul = bullet.elementAt(i);
				if (bul.Dead) {
					bullet.removeElement(bul);
					ResManager.Remove(bul.charRes);
				}
			}
			break;
		case 6:

			for (int i = 0; i < bullet.size(); i++) {
				Bullet bul = bullet.elementAt(i);
				if (bul.Dead) {
					bullet.removeElement(bul);
					ResManager.Remove(bul.charRes);
				}
			}
			break;
		case 7:

			for (int i = 0; i < bullet.size(); i++) {
				Bullet bul = bullet.elementAt(i);
				if (bul.Dead) {
					bullet.removeElement(bul);
				}
			}
			break;
		case 8:

			for (int i = 0; i < bullet.size(); i++) {
				Bullet bul = bullet.elementAt(i);
				if (bul.Dead) {
					bullet.removeElement(bul);
				}
			}
			break;
			
			
		}
	}

	/**
	 * Each tick runs in this order: regeneration check, Area() refresh, bullet logic and removal,
	 * hit-number logic and removal, then either death handling or the per-kind state machine.
	 */
	@Override
	public void Logic() {
		// With TalentTowerRecoverHP set, HP below half of max hp and skillCD2 idle, the tower
		// restores hp/200 and starts a 30 cooldown; for example, hp 1000 gains 5 per trigger.
		if (mc.talent.TalentTowerRecoverHP && HP.getValue() < hp / 2
				&& !skillCD2.CDtrue) {
			skillCD2.Start(30);
			HP.changeValue(hp / 200);
		}
		Area();
		int j;
		for (j = 0; j < bullet.size(); j++) {
			bullet.elementAt(j).Logic();
		}
		remove();
		// A second sweep removes dead bullets that remove() left in the list, including every dead
		// bullet from state 4.
		for (j = 0; j < bullet.size(); j++) {
			if (bullet.elementAt(j).Dead) {
				bullet.removeElementAt(j);
			}
		}
		int i;
		// Hit numbers run their own logic and are dropped once they report dead.
		for (i = 0; i < VectorNum.size(); i++) {
			VectorNum.elementAt(i).Logic();
		}
		for (i = 0; i < VectorNum.size(); i++) {
			if ((VectorNum.elementAt(i)).dead) {
				VectorNum.removeElementAt(i);
			}
		}

		// Die records that the death has been handled, so the sprite leaves the map only once.
		// Dead is set by HitHP.
		if (!Die) {
			if (Dead) {
				Die = true;
				mc.gamebody.map.map.removeElement(character);
			} else {
				// Restores a lapsed ATK reduction before this tick's attack code reads ATK.
				PingATK();
				// 塔的主逻辑
				switch (state) {
				case 0: {
					// 攻击
					if (first) {
						if ((character_WuYun.frame >> 1) == character_WuYun.actions[character_WuYun.stateCur
								* 4 + character_WuYun.direCur].FrameNum - 1) {
							wolf = getMin();
							if (wolf != null) {
								wolf.setPi();
								wolf.HitHP(Tool.Damage(ATK, WuXing, wolf.DEF,
										wolf.WuXing), 1010);
							}
							character_WuYun.setDire((byte) 0);
							first = false;
						}
					}
					// Index 0 waits for a wolf within gongjijuli[0]. While a target is marked the
					// tower faces index 1, and otherwise index 0.
					switch (getIndex()) {
					case 0: // 待机
						// 向对方攻击
						if (impact(Tower_Data.gongjijuli[0])) { // 是否碰撞
							wolf = getMin();// 获得接近的敌人
							if (!skillcd.CDtrue) {
								setIndex(gongji);
							}
							if (outOf(Tower_Data.gongjijuli[0]) || wolf.Dead) {
								wolf = getMin();// 超出了范围或者敌人死亡获取新的敌人
							}
							// Marking isWuYun makes Draw show the overlay above this wolf.
							wolf.isWuYun = true;
							setdireCur(1);
						} else {
							if (wolf != null) {
								if ((outOf(Tower_Data.gongjijuli[0]) || wolf.Dead)) {// 如果有敌人
									wolf.isWuYun = false;
								}
							}
							setdireCur(0);
						}
						break;
					// Stays in gongji only while the target is within 3, the cooldown is idle and
					// the target lives; if any of these fails, the index returns to 0.
					case gongji: // 攻击
						attack();
						if ((!outOf(3)) && (!skillcd.CDtrue) && (!wolf.Dead)) {
							break;
						}
						setIndex(0);
						break;
					}
					break;
				}
				// States 1, 3, 4, 6 and 8 share this pattern. While first is set, reaching the
				// last frame freezes the sprite and clears first, and with first clear the sprite
				// shows direction 0. frameStop is lifted whenever the cooldown is idle, so the
				// next attack animation can run.
				case 1:
					if (first) {
						if ((character.frame >> 1) == character.actions[character.stateCur
								* 4 + character.direCur].FrameNum - 1) {
							character.frameStop = true;
							first = false;
						}
					} else {
						setdireCur(0);
					}
					if (!skillcd.CDtrue) {
						character.frameStop = false;
					}
					switch (getIndex()) {
					case 0:
						// Enters gongji when any wolf is within range 3 and the cooldown is idle,
						// and re-targets if the nearest wolf is out of range or dead.
						if (impact(3) && !skillcd.CDtrue) {
							wolf = getMin();
							setIndex(gongji);
							if (outOf(3) || wolf.Dead) {
								wolf = getMin();
							}
						}
						break;
					case gongji:
						attack();
						if ((outOf(3)) || (skillcd.CDtrue) || (wolf.Dead)) {
							setIndex(0);
						}
						break;
					}
					break;
				// Here the rest pose is chosen when frame itself equals the last index, without
				// halving. setDireJiDanstop picks the rest pose for the last attack direction.
				case 2:
					if ((character.frame == character.actions[character.stateCur
							* 4 + character.direCur].FrameNum - 1)) {
						setDireJiDanstop();
					}
					switch (getIndex()) {
					case 0:
						if (impact(3) && !skillcd.CDtrue) {
							wolf = getMin();
							setIndex(gongji);
							if (outOf(3) || wolf.Dead) {
								wolf = getMin();
							}
						}
						break;
					case gongji:
						attack();
						if ((outOf(3)) || (skillcd.CDtrue) || (wolf.Dead)) {
							setIndex(0);
						}
						break;
					// While the index is qianghua, strengthen() is called each tick.
					case qianghua: {
						strengthen();
						break;
					}
					}
					break;
				case 3:
					if (first) {
						if ((character.frame >> 1) == character.actions[character.stateCur
								* 4 + character.direCur].FrameNum - 1) {
							character.frameStop = true;
							first = false;
						}
					} else {
						setdireCur(0);
					}
					if (!skillcd.CDtrue) {
						character.frameStop = false;
					}
					switch (getIndex()) {
					case 0:
						// Uses the cross-shaped impact_zhixian test instead of the box, which
						// matches the row and column scan that state 3 performs in attack().
						if (impact_zhixian(3) && !skillcd.CDtrue) {
							wolf = getMin();
							setIndex(gongji);
							if (outOf(3) || wolf.Dead) {
								wolf = getMin();
							}
						}
						break;
					case gongji:

						attack();
						if ((outOf(3)) || (skillcd.CDtrue) || (wolf.Dead)) {
							setIndex(0);
						}

						break;
					case qianghua: {
						strengthen();
						break;
					}
					}
					break;
				// When the opening animation ends, this state also sets isGaizhu on the target, if
				// one exists.
				case 4:
					if (first) {
						if ((character.frame >> 1) == character.actions[character.stateCur
								* 4 + character.direCur].FrameNum - 1) {
							if (wolf != null) {
								wolf.isGaizhu = true;
							}
							character.frameStop = true;
							first = false;
						}
					} else {
						setdireCur(0);
					}
					if (!skillcd.CDtrue) {
						character.frameStop = false;
					}
					switch (getIndex()) {
					case 0:
						if (impact(3) && !skillcd.CDtrue) {
							wolf = getMin();

							setIndex(gongji);
							if (outOf(3) || wolf.Dead) {
								wolf = getMin();
							}
						}
						break;
					case gongji:
						attack();
						if ((outOf(3)) || (skillcd.CDtrue) || (wolf.Dead)) {
							setIndex(0);
						}
						break;
					}
					break;

				// Applies both stop styles: the 8-way rest pose at the last frame, and the
				// first-latch freeze. This state does not force direction 0.
				case 5:
					if (((character.frame == this.character.actions[character.stateCur
							* 4 + character.direCur].FrameNum - 1))) {
						setDire8stop();
					}
					if (first) {
						if ((character.frame >> 1) == character.actions[character.stateCur
								* 4 + character.direCur].FrameNum - 1) {
							if (wolf != null) {
								wolf.isGaizhu = true;
							}
							character.frameStop = true;
							first = false;
						}
					}
					if (!skillcd.CDtrue) {
						character.frameStop = false;
					}
					switch (getIndex()) {
					case 0:
						// States 5, 6 and 8 use range 2, which gives a box of 198 px by 132 px
						// each side.
						if (impact(2) && !skillcd.CDtrue) {
							wolf = getMin();
							setIndex(gongji);
							if (outOf(2) || wolf.Dead) {
								wolf = getMin();
							}
						}
						break;
					case gongji:
						attack();
						if ((outOf(2)) || (skillcd.CDtrue) || (wolf.Dead)) {
							setIndex(0);
						}
						break;
					case qianghua: {
						strengthen();
						break;
					}
					}
					break;

				case 6:
					if (first) {
						if ((character.frame >> 1) == character.actions[character.stateCur
								* 4 + character.direCur].FrameNum - 1) {
							if (wolf != null) {
								wolf.isGaizhu = true;
							}
							character.frameStop = true;
							first = false;
						}
					} else {
						setdireCur(0);
					}
					if (!skillcd.CDtrue) {
						character.frameStop = false;
					}
					switch (getIndex()) {
					case 0:
						if (impact(2) && !skillcd.CDtrue) {
							wolf = getMin();
							setIndex(gongji);
							if (outOf(2) || wolf.Dead) {
								wolf = getMin();
							}
						}
						break;
					case gongji:
						attack();
						if ((outOf(2)) || (skillcd.CDtrue) || (wolf.Dead)) {
							setIndex(0);
						}
						break;
					case qianghua: {
						strengthen();
						break;
					}
					}
					break;

				// Uses only the 8-way rest pose and the cooldown unfreeze. The first latch is not
				// handled in this state.
				case 7:
					if (((character.frame == this.character.actions[character.stateCur
							* 4 + character.direCur].FrameNum - 1))) {
						setDire8stop();
					}
					if (!skillcd.CDtrue) {
						character.frameStop = false;
					}
					switch (getIndex()) {
					case 0:
						if (impact(3) && !skillcd.CDtrue) {
							wolf = getMin();
							setIndex(gongji);
							if (outOf(3) || wolf.Dead) {
								wolf = getMin();
							}
						}
						break;
					case gongji:
						attack();
						if ((outOf(3)) || (skillcd.CDtrue) || (wolf.Dead)) {
							setIndex(0);
						}

						break;
					case qianghua: {
						strengthen();
						break;
					}
					}
					break;

				// Acquires a target on one tick and enters gongji on a later tick, and only when
				// the held target has a larger y than the tower. For example, with tower y 300, a
				// wolf at y 350 is attacked and a wolf at y 250 is not.
				case 8:
					if (first) {
						if ((character.frame >> 1) == character.actions[character.stateCur
								* 4 + character.direCur].FrameNum - 1) {
							character.frameStop = true;
							first = false;
						}
					} else {
						setdireCur(0);
					}
					if (!skillcd.CDtrue) {
						character.frameStop = false;
					}
					switch (getIndex()) {
					case 0:
						if (impact(2) && !skillcd.CDtrue) {
							if (wolf == null || outOf(2) || wolf.Dead)
								wolf = getMin();
							else if ((character.getScrPixcury()) < wolf.character
									.getScrPixcury()) {
								setIndex(gongji);
								if (outOf(2) || wolf.Dead) {
									wolf = getMin();
								}
							}

						}
						break;
					case gongji:
						attack();
						if ((outOf(2)) || (skillcd.CDtrue) || (wolf.Dead)) {
							setIndex(0);
						}
						break;
					case qianghua: {
						strengthen();
						break;
					}
					}
					break;

				}
			}
		}
	}

	/**
	 * Swaps the sprite for another resource. Dividing the pixel position by 99 and 66 gives the
	 * map cell, for example 297, 198 becomes 3, 3, and the new DCharacter is added there. The old
	 * resource is released before charRes is overwritten, because Remove needs the old name.
	 * Bullets created later carry isPower.
	 */
	public void change(String name) {
		isPower = true;
		int tempx = character.getScrPixcurx() / 99;
		int tempy = character.getScrPixcury() / 66;
		mc.gamebody.map.map.removeElement(character);
		ResManager.Remove(charRes);
		charRes = name;
		character = new DCharacter(ResManager.getDAnimat(charRes, 1));
		character.sortpass = 1;
		mc.gamebody.map.map.addElement(character, tempx, tempy, 0);
	}

	/**
	 * Maps state to an upgraded resource name. State 2 returns the same name as its base, and
	 * state 8 sets charRes and returns null.
	 */
	public String strengthen() {
		String temp = null;
		switch (state) {
		case 0:
			charRes_WuYun = "/pao_3_y.role";
			temp = "/pao_3b.role";
			break;

		case 1:
			temp = "/pao_4b.role";
			break;
		case 2:
			temp = "/pao_8a.role";
			break;
		case 3:
			temp = "/pao_5b.role";
			break;

		case 4:
			temp = "/pao_7b.role";
			break;
		case 5:
			temp = "/pao_6b.role";
			break;
		case 6:
			temp = "/pao_2b.role";
			break;
		case 7:
			temp = "/pao_1_b.role";
			break;
		case 8:
			charRes = "/xiong.role";
			break;
		}
		return temp;
	}

	/**
	 * Four-way attack pose: up, down, left and right map to indices 1, 3, 5 and 7, and setDirestop
	 * maps the same Dir to 0, 2, 4 and 6. The pose changes only when the first latch allows it; a
	 * repeat call in between only updates Dir.
	 */
	public void setDireattack(int dir) {
		Dir = dir;
		switch (Dir) {
		case Direupattack:
			if (!first) {
				setdireCur(1);
				first = true;
				up = true;
			}
			break;
		case Diredownattack:
			if (!first) {
				setdireCur(3);
				first = true;
				down = true;
			}
			break;
		case Direleftattack:
			if (!first) {
				setdireCur(5);
				first = true;
				left = true;
			}
			break;
		case Direrightattack:
			if (!first) {
				setdireCur(7);
				first = true;
				right = true;
			}
			break;
		}
	}

	public void setDirestop() {
		switch (Dir) {
		case Direupattack:
			if (first == true) {
				setdireCur(0);
				first = false;
			}
			break;
		case Diredownattack:
			if (first == true) {
				setdireCur(2);
				first = false;
			}
			break;
		case Direleftattack:
			if (first == true) {
				setdireCur(4);
				first = false;
			}
			break;
		case Direrightattack:
			if (first == true) {
				setdireCur(6);
				first = false;
			}
			break;
		}
	}

	/**
	 * Uses the same four-way mapping, shifted by 8 when hasQianghua is set. For example, left
	 * gives 5 normally and 13 with hasQianghua, and the stop counterpart gives 4 or 12.
	 */
	public void setDireJiDanattack(int dir) {
		Dir = dir;
		switch (Dir) {
		case Direupattack:
			if (!first) {
				if (!hasQianghua) {
					setdireCur(1);
				} else {
					setdireCur(9);
				}
				first = true;
				up = true;
			}
			break;
		case Diredownattack:
			if (!first) {
				if (!hasQianghua) {
					setdireCur(3);
				} else {
					setdireCur(11);
				}

				first = true;
				down = true;
			}
			break;
		case Direleftattack:
			if (!first) {
				if (!hasQianghua) {
					setdireCur(5);
				} else {
					setdireCur(13);
				}

				first = true;
				left = true;
			}
			break;
		case Direrightattack:
			if (!first) {
				if (!hasQianghua) {
					setdireCur(7);
				} else {
					setdireCur(15);
				}

				first = true;
				right = true;
			}
			break;
		}
	}

	public void setDireJiDanstop() {
		switch (Dir) {
		case Direupattack:
			if (first == true) {
				if (!hasQianghua) {
					setdireCur(0);
				} else {
					setdireCur(8);
				}

				first = false;
			}
			break;
		case Diredownattack:
			if (first == true) {
				if (!hasQianghua) {
					setdireCur(2);
				} else {
					setdireCur(10);
				}

				first = false;
			}
			break;
		case Direleftattack:
			if (first == true) {
				if (!hasQianghua) {
					setdireCur(4);
				} else {
					setdireCur(12);
				}

				first = false;
			}
			break;
		case Direrightattack:
			if (first == true) {
				if (!hasQianghua) {
					setdireCur(6);
				} else {
					setdireCur(14);
				}

				first = false;
			}
			break;
		}
	}

	/**
	 * Eight-way mapping clockwise from up: up 1, up-right 3, right 5, down-right 7, down 9,
	 * down-left 11, left 13, up-left 15. setDire8stop uses the even index one below each of these.
	 */
	public void setDire8attack(int dir) {
		Dir = dir;
		switch (Dir) {

		case Direupattack:
			if (!first) {
				setdireCur(1);
				first = true;
				up = true;
			}
			break;
		case Diredownattack:
			if (!first) {
				setdireCur(9);
				first = true;
				down = true;
			}
			break;
		case Direleftattack:
			if (!first) {
				setdireCur(13);
				first = true;
				left = true;
			}
			break;
		case Direrightattack:
			if (!first) {
				setdireCur(5);
				first = true;
				right = true;
			}
			break;

		case Direupleftattack:
			if (!first) {
				setdireCur(15);
				first = true;
			}
			break;

		case Diredownleftattack:
			if (!first) {
				setdireCur(11);
				first = true;
			}
			break;
		case Direuprightattack:
			if (!first) {
				setdireCur(3);
				first = true;
			}
			break;
		case Diredownrightattack:
			if (!first) {
				setdireCur(7);
				first = true;
			}
			break;
		}
	}

	public void setDire8stop() {
		switch (Dir) {
		case Direupattack:
			if (first == true) {
				setdireCur(0);
				first = false;
			}
			break;

		case Diredownattack:
			if (first == true) {
				setdireCur(8);
				first = false;
			}
			break;
		case Direleftattack:
			if (first == true) {
				setdireCur(12);
				first = false;
			}
			break;
		case Direrightattack:
			if (first == true) {
				setdireCur(4);
				first = false;
			}
			break;

		case Direupleftattack:
			if (first == true) {
				setdireCur(14);
				first = false;
			}
			break;

		case Diredownleftattack:
			if (first == true) {
				setdireCur(10);
				first = false;
			}
			break;
		case Direuprightattack:
			if (first == true) {
				setdireCur(2);
				first = false;
			}
			break;
		case Diredownrightattack:
			if (first == true) {
				setdireCur(6);
				first = false;
			}
			break;
		}

	}

	/**
	 * Every call starts the attack cooldown with Attact_speed, then acts by state. States 0 and 3
	 * damage wolves directly through Tool.Damage; the others spawn a Bullet whose kind equals the
	 * state, at an offset from the sprite.
	 */
	public void attack() {
		skillcd.Start(this.Attact_speed.getValue());
		switch (state) {
		case 0: {
			// Acts only when first is clear: it raises the overlay, marks the target and hits it
			// once. A call made while first is set starts the cooldown but deals no damage.
			if (!first) {
				setdireCur(1);
				character_WuYun.setDire((byte) Tower_2.Direupattack);
				first = true;
				wolf.isWuYun = true;
				SoundEffect.TOWER_SHOT_羊咩咩();
				wolf.HitHP(Tool.Damage(ATK, WuXing, wolf.DEF, wolf.WuXing),
						1010);
			}
		}
			break;
		case 1:
			if (!first) {
				setdireCur(1);
				first = true;
			}
			SoundEffect.TOWER_SHOT_羊咪咪();
			// Fires from 45 px above the sprite on every call, while the pose is set only when the
			// first latch allows it.
			addBullet(1, wolf, 0, character.getScrPixcurx(),
					character.getScrPixcury() - 45, WuXing);
			break;
		// Chooses among four directions by the dominant axis. For example, with the tower at
		// (100,100) and a wolf at (40,120), the wolf is to the left and 60 >= 20, so the tower
		// takes the left pose and fires from (90,106). A tie between |dx| and |dy| resolves to
		// left or right, never up, and a wolf at the tower's exact position matches no branch.
		case 2: {

			{
				if (wolf != null) {
					if ((wolf.character.getScrPixcurx() < character
							.getScrPixcurx())
							&& (character.getScrPixcurx()
									- wolf.character.getScrPixcurx() >= Math
									.abs(wolf.character.getScrPixcury()
											- character.getScrPixcury()))) {
						setDireJiDanattack(Direleftattack);
						SoundEffect.TOWER_SHOT_羊嘟嘟();
						addBullet(2, wolf, 0, character.getScrPixcurx() - 10,
								character.getScrPixcury() + 6, WuXing);
					} else if ((wolf.character.getScrPixcury() < character
							.getScrPixcury())
							&& (Math.abs(wolf.character.getScrPixcury()
									- character.getScrPixcury()) > Math
									.abs(wolf.character.getScrPixcurx()
											- character.getScrPixcurx()))) {
						setDireJiDanattack(Direupattack);
						SoundEffect.TOWER_SHOT_羊嘟嘟();
						addBullet(2, wolf, 0, character.getScrPixcurx() + 23,
								character.getScrPixcury() - 50, WuXing);
					} else if ((wolf.character.getScrPixcurx() > character
							.getScrPixcurx())
							&& (Math.abs(wolf.character.getScrPixcurx()
									- character.getScrPixcurx()) >= Math
									.abs(wolf.character.getScrPixcury()
											- character.getScrPixcury()))) {
						setDireJiDanattack(Direrightattack);
						SoundEffect.TOWER_SHOT_羊嘟嘟();
						addBullet(2, wolf, 0, character.getScrPixcurx() + 40,
								character.getScrPixcury(), WuXing);
					} else if ((wolf.character.getScrPixcury() > character
							.getScrPixcury())
							&& (Math.abs(wolf.character.getScrPixcury()
									- character.getScrPixcury()) >= Math
									.abs(wolf.character.getScrPixcurx()
											- character.getScrPixcurx()))) {
						setDireJiDanattack(Diredownattack);
						SoundEffect.TOWER_SHOT_羊嘟嘟();
						addBullet(2, wolf, 0, character.getScrPixcurx() + 23,
								character.getScrPixcury(), WuXing);
					}
				}
			}
		}
			break;
		// Scans every living wolf and hits at most one per call, because each hit sets first and
		// every test requires it to be clear. Within 33 px of the tower's row, left distances in
		// the bands (0,99], (99,198] and (198,297] pick 7, 8 and 9, and right distances pick 10,
		// 11 and 12; for example, a wolf 150 px to the left gives 8.
		case 3: {
			SoundEffect.TOWER_SHOT_羊帅帅();
			{
				for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
					if (!mc.gamebody.wolf.wolf.elementAt(i).Dead) {
						if (Math.abs(mc.gamebody.wolf.wolf.elementAt(i).character
								.getScrPixcury()
								- character.getScrPixcury()) <= 33) {
							if (character.getScrPixcurx()
									- mc.gamebody.wolf.wolf.elementAt(i).character
											.getScrPixcurx() > 2 * 99
									&& ((character.getScrPixcurx()
											- mc.gamebody.wolf.wolf.elementAt(i).character
													.getScrPixcurx()) <= 3 * 99)
									&& !first) {
								setdireCur(9);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(Tool.Damage(
										ATK, WuXing,
										mc.gamebody.wolf.wolf.elementAt(i).DEF,
										mc.gamebody.wolf.wolf.elementAt(i).WuXing),
										1111);
								first = true;
							}
							if (character.getScrPixcurx()
									- mc.gamebody.wolf.wolf.elementAt(i).character
											.getScrPixcurx() > 99
									&& ((character.getScrPixcurx()
											- mc.gamebody.wolf.wolf.elementAt(i).character
													.getScrPixcurx()) <= 2 * 99)
									&& !first) {
								setdireCur(8);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(Tool.Damage(
										ATK, WuXing,
										mc.gamebody.wolf.wolf.elementAt(i).DEF,
										mc.gamebody.wolf.wolf.elementAt(i).WuXing),
										1111);
								first = true;
							}
							if (character.getScrPixcurx()
									- mc.gamebody.wolf.wolf.elementAt(i).character
											.getScrPixcurx() > 0
									&& ((character.getScrPixcurx()
											- mc.gamebody.wolf.wolf.elementAt(i).character
													.getScrPixcurx()) <= 1 * 99)
									&& !first) {
								setdireCur(7);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(Tool.Damage(
										ATK, WuXing,
										mc.gamebody.wolf.wolf.elementAt(i).DEF,
										mc.gamebody.wolf.wolf.elementAt(i).WuXing),
										1111);
								first = true;
							}

							if ((mc.gamebody.wolf.wolf.elementAt(i).character
									.getScrPixcurx() - character.getScrPixcurx()) > 2 * 99
									&& ((mc.gamebody.wolf.wolf.elementAt(i).character
											.getScrPixcurx() - character
											.getScrPixcurx()) <= 3 * 99)
									&& !first) {
								setdireCur(12);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(Tool.Damage(
										ATK, WuXing,
										mc.gamebody.wolf.wolf.elementAt(i).DEF,
										mc.gamebody.wolf.wolf.elementAt(i).WuXing),
										1111);
								first = true;
							}
							if ((mc.gamebody.wolf.wolf.elementAt(i).character
									.getScrPixcurx() - character.getScrPixcurx()) > 99
									&& ((mc.gamebody.wolf.wolf.elementAt(i).character
											.getScrPixcurx() - character
											.getScrPixcurx()) <= 2 * 99)
									&& !first) {
								setdireCur(11);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(Tool.Damage(
										ATK, WuXing,
										mc.gamebody.wolf.wolf.elementAt(i).DEF,
										mc.gamebody.wolf.wolf.elementAt(i).WuXing),
										1111);
								first = true;
							}
							if ((mc.gamebody.wolf.wolf.elementAt(i).character
									.getScrPixcurx() - character.getScrPixcurx()) > 0
									&& ((mc.gamebody.wolf.wolf.elementAt(i).character
											.getScrPixcurx() - character
											.getScrPixcurx()) <= 99)
									&& !first) {
								setdireCur(10);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(Tool.Damage(
										ATK, WuXing,
										mc.gamebody.wolf.wolf.elementAt(i).DEF,
										mc.gamebody.wolf.wolf.elementAt(i).WuXing),
										1111);
								first = true;
							}
						} else if (Math
								.abs(mc.gamebody.wolf.wolf.elementAt(i).character
										.getScrPixcurx()
										- character.getScrPixcurx()) <= 49) {
							// In the column band, wolves above the tower pick 1, 2 or 3 by 66 px
							// bands. The |dy| tests that follow catch wolves below, which get 4, 5
							// or 6.
							if (character.getScrPixcury()
									- mc.gamebody.wolf.wolf.elementAt(i).character
											.getScrPixcury() > 66 * 2
									&& ((character.getScrPixcury()
											- mc.gamebody.wolf.wolf.elementAt(i).character
													.getScrPixcury()) <= 66 * 3)
									&& !first) {
								setdireCur(3);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(
										Tool.Damage(ATK, WuXing,
												mc.gamebody.wolf.wolf
														.elementAt(i).DEF,
												mc.gamebody.wolf.wolf
														.elementAt(i).WuXing),
										1111);
								first = true;
							}

							if (character.getScrPixcury()
									- mc.gamebody.wolf.wolf.elementAt(i).character
											.getScrPixcury() > 66
									&& ((character.getScrPixcury()
											- mc.gamebody.wolf.wolf.elementAt(i).character
													.getScrPixcury()) <= 66 * 2)
									&& !first) {
								setdireCur(2);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(
										Tool.Damage(ATK, WuXing,
												mc.gamebody.wolf.wolf
														.elementAt(i).DEF,
												mc.gamebody.wolf.wolf
														.elementAt(i).WuXing),
										1111);
								first = true;
							}

							if (character.getScrPixcury()
									- mc.gamebody.wolf.wolf.elementAt(i).character
											.getScrPixcury() > 0
									&& ((character.getScrPixcury()
											- mc.gamebody.wolf.wolf.elementAt(i).character
													.getScrPixcury()) <= 66)
									&& !first) {
								setdireCur(1);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(
										Tool.Damage(ATK, WuXing,
												mc.gamebody.wolf.wolf
														.elementAt(i).DEF,
												mc.gamebody.wolf.wolf
														.elementAt(i).WuXing),
										1111);
								first = true;
							}

							if ((Math.abs(mc.gamebody.wolf.wolf.elementAt(i).character
									.getScrPixcury()
									- character.getScrPixcury()) > 66 * 2)
									&& ((Math.abs(mc.gamebody.wolf.wolf
											.elementAt(i).character
											.getScrPixcury()
											- character.getScrPixcury()) <= 66 * 3)
											&& !first)) {
								setdireCur(6);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(
										Tool.Damage(ATK, WuXing,
												mc.gamebody.wolf.wolf
														.elementAt(i).DEF,
												mc.gamebody.wolf.wolf
														.elementAt(i).WuXing),
										1111);
								first = true;
							}

							if ((Math.abs(mc.gamebody.wolf.wolf.elementAt(i).character
									.getScrPixcury()
									- character.getScrPixcury()) > 66)
									&& ((Math.abs(mc.gamebody.wolf.wolf
											.elementAt(i).character
											.getScrPixcury()
											- character.getScrPixcury()) <= 66 * 2)
											&& !first)) {
								setdireCur(5);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(
										Tool.Damage(ATK, WuXing,
												mc.gamebody.wolf.wolf
														.elementAt(i).DEF,
												mc.gamebody.wolf.wolf
														.elementAt(i).WuXing),
										1111);
								first = true;
							}
							if ((Math.abs(mc.gamebody.wolf.wolf.elementAt(i).character
									.getScrPixcury()
									- character.getScrPixcury()) > 0)
									&& ((Math.abs(mc.gamebody.wolf.wolf
											.elementAt(i).character
											.getScrPixcury()
											- character.getScrPixcury()) <= 66)
											&& !first)) {
								setdireCur(4);
								mc.gamebody.wolf.wolf.elementAt(i).HitHP(
										Tool.Damage(ATK, WuXing,
												mc.gamebody.wolf.wolf
														.elementAt(i).DEF,
												mc.gamebody.wolf.wolf
														.elementAt(i).WuXing),
										1111);
								first = true;
							}
						}
					}
				}
			}
		}
			break;

		// Fires from 25 px right of the sprite on every call.
		case 4:
			if (!first) {
				setdireCur(1);
				first = true;
			}
			SoundEffect.TOWER_SHOT_羊酷酷();
			addBullet(4, wolf, 0, character.getScrPixcurx() + 25,
					character.getScrPixcury(), WuXing);
			break;

		// Eight-way aim: a cardinal pose needs the dominant offset to be at least twice the other,
		// otherwise the quadrant picks a diagonal. For example, with dx -30 and dy -20, left needs
		// 30 >= 40 and up needs 20 >= 60; both fail, so the up-left branch sets index 15.
		case 5: {
			if (wolf != null)

			{
				if ((wolf.character.getScrPixcurx() < character
						.getScrPixcurx())
						&& (character.getScrPixcurx()
								- wolf.character.getScrPixcurx() >= 2 * Math
								.abs(wolf.character.getScrPixcury()
										- character.getScrPixcury()))) {
					setDire8attack(Direleftattack);
					SoundEffect.TOWER_SHOT_皮搋子();
					addBullet(5, wolf, 0, character.getScrPixcurx() - 10 - 15,
							character.getScrPixcury() + 3 - 20, WuXing);
				} else if ((wolf.character.getScrPixcury() < character
						.getScrPixcury())
						&& (Math.abs(wolf.character.getScrPixcury()
								- character.getScrPixcury()) >= 2 * Math
								.abs(wolf.character.getScrPixcurx()
										- character.getScrPixcurx()))) {
					setDire8attack(Direupattack);
					SoundEffect.TOWER_SHOT_皮搋子();
					addBullet(5, wolf, 0, character.getScrPixcurx() + 15,
							character.getScrPixcury() - 47, WuXing);
				} else if ((wolf.character.getScrPixcurx() > character
						.getScrPixcurx())
						&& (Math.abs(wolf.character.getScrPixcurx()
								- character.getScrPixcurx()) >= Math
								.abs(wolf.character.getScrPixcury()
										- character.getScrPixcury()) * 2)) {
					setDire8attack(Direrightattack);
					SoundEffect.TOWER_SHOT_皮搋子();
					addBullet(5, wolf, 0, character.getScrPixcurx() + 20,
							character.getScrPixcury() + 3 - 30, WuXing);
				} else if ((wolf.character.getScrPixcury() > character
						.getScrPixcury())
						&& (Math.abs(wolf.character.getScrPixcury()
								- character.getScrPixcury()) >= 2 * Math
								.abs(wolf.character.getScrPixcurx()
										- character.getScrPixcurx()))) {
					setDire8attack(Diredownattack);
					SoundEffect.TOWER_SHOT_皮搋子();
					addBullet(5, wolf, 0, character.getScrPixcurx(),
							character.getScrPixcury() + 3, WuXing);
				} else if ((wolf.character.getScrPixcurx() < character
						.getScrPixcurx())
						&& (wolf.character.getScrPixcury() < character
								.getScrPixcury())) {
					setDire8attack(Direupleftattack);
					SoundEffect.TOWER_SHOT_皮搋子();
					addBullet(5, wolf, 0, character.getScrPixcurx() - 10 - 15,
							character.getScrPixcury() + 3 - 20, WuXing);
				} else if ((wolf.character.getScrPixcurx() < character
						.getScrPixcurx())
						&& (wolf.character.getScrPixcury() > character
								.getScrPixcury())) {
					setDire8attack(Diredownleftattack);
					SoundEffect.TOWER_SHOT_皮搋子();
					addBullet(5, wolf, 0, character.getScrPixcurx() + 15,
							character.getScrPixcury() - 47, WuXing);
				} else if ((wolf.character.getScrPixcurx() > character
						.getScrPixcurx())
						&& (wolf.character.getScrPixcury() < character
								.getScrPixcury())) {
					setDire8attack(Direuprightattack);
					SoundEffect.TOWER_SHOT_皮搋子();
					addBullet(5, wolf, 0, character.getScrPixcurx() + 20,
							character.getScrPixcury() + 3 - 30, WuXing);
				} else if ((wolf.character.getScrPixcurx() > character
						.getScrPixcurx())
						&& (wolf.character.getScrPixcury() > character
								.getScrPixcury())) {
					setDire8attack(Diredownrightattack);
					SoundEffect.TOWER_SHOT_皮搋子();
					addBullet(5, wolf, 0, character.getScrPixcurx(),
							character.getScrPixcury() + 3, WuXing);
				}
			}
		}
			break;
		case 6:
			if (!first) {
				setdireCur(1);
				first = true;
			}
			SoundEffect.TOWER_SHOT_木桶();
			addBullet(6, wolf, 0, character.getScrPixcurx(),
					character.getScrPixcury() - 45, WuXing);
			break;
		// Uses the same eight-way rule as state 5, with its own spawn offsets for each direction.
		case 7:
			{
			if (wolf != null)

			{
				if ((wolf.character.getScrPixcurx() < character
						.getScrPixcurx())
						&& (character.getScrPixcurx()
								- wolf.character.getScrPixcurx() >= 2 * Math
								.abs(wolf.character.getScrPixcury()
										- character.getScrPixcury()))) {
					setDire8attack(Direleftattack);
					SoundEffect.TOWER_SHOT_羊村火炮();
					addBullet(7, wolf, 0, character.getScrPixcurx() - 15,
							character.getScrPixcury() + 3, WuXing);
				} else if ((wolf.character.getScrPixcury() < character
						.getScrPixcury())
						&& (Math
								.abs(wolf.character.getScrPixcury()
										- character.getScrPixcury()) >= 2 * Math
								.abs(wolf.character.getScrPixcurx()
										- character.getScrPixcurx()))) {
					setDire8attack(Direupattack);
					SoundEffect.TOWER_SHOT_羊村火炮();
					addBullet(7, wolf, 0, character.getScrPixcurx() + 43,
							character.getScrPixcury() - 35, WuXing);
				} else if ((wolf.character.getScrPixcurx() > character
						.getScrPixcurx())
						&& (Math.abs(wolf.character.getScrPixcurx()
								- character.getScrPixcurx()) >= Math
								.abs(wolf.character.getScrPixcury()
										- character.getScrPixcury()) * 2)) {
					setDire8attack(Direrightattack);
					SoundEffect.TOWER_SHOT_羊村火炮();
					addBullet(7, wolf, 0, character.getScrPixcurx() + 85,
							character.getScrPixcury(), WuXing);
				} else if ((wolf.character.getScrPixcury() > character
						.getScrPixcury())
						&& (Math.abs(wolf.character.getScrPixcury()
								- character.getScrPixcury()) >= 2 * Math
								.abs(wolf.character.getScrPixcurx()
										- character.getScrPixcurx()))) {
					setDire8attack(Diredownattack);
					SoundEffect.TOWER_SHOT_羊村火炮();
					addBullet(7, wolf, 0, character.getScrPixcurx() + 40,
							character.getScrPixcury() + 60, WuXing);
				} else if ((wolf.character.getScrPixcurx() < character
						.getScrPixcurx())
						&& (wolf.character.getScrPixcury() < character
								.getScrPixcury())) {
					setDire8attack(Direupleftattack);
					SoundEffect.TOWER_SHOT_羊村火炮();
					addBullet(7, wolf, 0, character.getScrPixcurx() - 10,
							character.getScrPixcury() - 10, WuXing);
				} else if ((wolf.character.getScrPixcurx() < character
						.getScrPixcurx())
						&& (wolf.character.getScrPixcury() > character
								.getScrPixcury())) {
					setDire8attack(Diredownleftattack);
					SoundEffect.TOWER_SHOT_羊村火炮();

					addBullet(7, wolf, 0, character.getScrPixcurx() - 10,
							character.getScrPixcury() + 60, WuXing);
				} else if ((wolf.character.getScrPixcurx() > character
						.getScrPixcurx())
						&& (wolf.character.getScrPixcury() < character
								.getScrPixcury())) {
					setDire8attack(Direuprightattack);
					SoundEffect.TOWER_SHOT_羊村火炮();
					addBullet(7, wolf, 0, character.getScrPixcurx() + 65,
							character.getScrPixcury() - 10, WuXing);
				} else if ((wolf.character.getScrPixcurx() > character
						.getScrPixcurx())
						&& (wolf.character.getScrPixcury() > character
								.getScrPixcury())) {
					setDire8attack(Diredownrightattack);
					SoundEffect.TOWER_SHOT_羊村火炮();
					addBullet(7, wolf, 0, character.getScrPixcurx() + 73,
							character.getScrPixcury() + 60, WuXing);
				}
			}}
			break;
		case 8:
			if (!first) {
				setdireCur(1);
				first = true;
			}
			SoundEffect.TOWER_SHOT_蜂窝();
			// Spawns the bullet 49 px left of and 33 px above the sprite's position.
			addBullet(8, wolf, 0, character.getScrPixcurx() - 49,
					character.getScrPixcury() - 33, WuXing);
			break;
		}
	}

	public void update() {

	}

	/**
	 * Draws the HP bar, the star, the hit numbers, the bullets and, for state 0, the overlay. The
	 * tower sprite itself is not drawn in this method.
	 */
	@Override
	public void Draw(Graphics g) {
		if (!Dead||!Die) {
			g.drawImage(mc.gamebody.imghpkong, character.getScrPixcurx() + 12,
					character.getScrPixcury() - 26 - 30, 0);
			// The clip width is the bar image width scaled by HP/hp; for example, width 60 at 150
			// of 300 HP shows 30 px of the fill. The multiply happens before the integer division,
			// and hp must be nonzero.
			g.setClip(character.getScrPixcurx() + 12,
					character.getScrPixcury() - 26 - 30,
					mc.gamebody.imghpkong.getWidth() * HP.getValue() / hp,
					mc.gamebody.imghpkong.getHeight());
			g.drawImage(mc.gamebody.imghpxue, character.getScrPixcurx() + 14,
					character.getScrPixcury() - 26 - 30, 0);
			// Resets the clip to a 1280 by 720 rectangle at the origin, so later drawing is not
			// cut to the bar.
			g.setClip(0, 0, 1280, 720);
			if (drawstart) {
				g.drawImage(xingxing, character.getScrPixcurx() + 40,
						character.getScrPixcury() - 60, 0);
			}
			for (int i = 0; i < VectorNum.size(); i++) {
				VectorNum.elementAt(i).Draw(g, character.getScrPixcurx() + 10,
						character.getScrPixcury() - 30);
			}
			int i;
			for (i = 0; i < bullet.size(); i++) {
				bullet.elementAt(i).Draw(g);
			}
			switch (state) {
			case 0:
				// The overlay follows the marked target, drawn 5 px left of it and 110 px above
				// it.
				if (wolf != null && wolf.isWuYun) {
					character_WuYun
							.draw(g, wolf.character.getScrPixcurx() - 5,
									wolf.character.getScrPixcury() - 110);
				}
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			case 6:
				break;
			case 7:
				break;
			}
		}
	}

	/**
	 * Refreshes the inherited att, btt and ctt boxes from the sprite's own box data plus its
	 * position. ctt surrounds the position; for example, position (200,100) gives 152, 68, 248,
	 * 132. Each value is cast to short, so anything beyond 32767 wraps.
	 */
	public void Area() {

		att[0] = (short) (character.att[0] + character.getScrPixcurx() + 49 + 1);
		att[1] = (short) (character.att[1] + character.getScrPixcury() + 33 + 10);
		att[2] = (short) (character.att[2] + character.getScrPixcurx() + 49 + 1);
		att[3] = (short) (character.att[3] + character.getScrPixcury() + 33 + 10);

		btt[0] = (short) (character.btt[0] + character.getScrPixcurx() - 49 + 1);
		btt[1] = (short) (character.btt[1] + character.getScrPixcury() - 33
				+ 10);
		btt[2] = (short) (character.btt[2] + character.getScrPixcurx() + 49 + 1);
		btt[3] = (short) (character.btt[3] + character.getScrPixcury() + 33 + 10);

		ctt[0] = (short) (character.getScrPixcurx() - 49 + 1);
		ctt[1] = (short) (character.getScrPixcury() - 33 + 1);
		ctt[2] = (short) (character.getScrPixcurx() + 49 - 1);
		ctt[3] = (short) (character.getScrPixcury() + 33 - 1);
	}

	public void setdireCur(int dire) {
		character.direCur = (byte) dire;
	}

	/**
	 * Queues a floating number, which Draw places near the sprite and Logic ages out.
	 */
	public void AddVectorNum(String num) {
		VectorNum.addElement(new HitNumber(mc, mc.gamebody.imgnumver, num, 0));
	}

	public void HitHP(HInt num) {
		HitHP(num.getValue());
	}

	/**
	 * Subtracts the damage and shows it as a floating number. When HP.lessThan0() reports true, it
	 * runs the splash talent, sets Dead and plays the destroyed sound; otherwise it plays the hit
	 * sound. Logic removes the sprite from the map on its next pass.
	 */
	public void HitHP(int num) {
		HP.changeValue(-num);
		AddVectorNum(num + "");
		if (HP.lessThan0()) {
			duizhouweizaochengshaohai();
			Dead = true;
			SoundEffect.TOWER_塔被摧毁();
		} else {
			SoundEffect.TOWER_SHOT_塔被攻击();
		}
	}

	// 碰撞框判断
	public boolean impact(int gongjijuli) {
		// Returns true if any living wolf lies in a box of gongjijuli*99 px horizontally and
		// gongjijuli*66 px vertically around the tower, bounds inclusive. For example, 3 gives 297
		// and 198, so a wolf exactly 297 px to the left still counts. An empty list returns false.
		if (mc.gamebody.wolf.wolf.size() > 0) {
			for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
				if (mc.gamebody.wolf.wolf.elementAt(i).Dead) {
					continue;
				} else {
					if ((gongjijuli * 99 + character.getScrPixcurx() >= mc.gamebody.wolf.wolf
							.elementAt(i).character.getScrPixcurx())
							&& (character.getScrPixcurx() - gongjijuli * 99 <= mc.gamebody.wolf.wolf
									.elementAt(i).character.getScrPixcurx())
							&& (gongjijuli * 66 + character.getScrPixcury() >= mc.gamebody.wolf.wolf
									.elementAt(i).character.getScrPixcury())
							&& (character.getScrPixcury() - gongjijuli * 66 <= mc.gamebody.wolf.wolf
									.elementAt(i).character.getScrPixcury()))
						return true;// 碰撞
				}
			}

			return false;
		} else {
			return false;
		}
	}

	/**
	 * Applies the same inclusive box to the current target only. A null target counts as out of
	 * range, which lets callers refresh it.
	 */
	public boolean outOf(int gongjijuli) {
		return (wolf == null
				|| (character.getScrPixcurx() + gongjijuli * 99 < wolf.character
						.getScrPixcurx())
				|| (character.getScrPixcurx() - gongjijuli * 99 > wolf.character
						.getScrPixcurx())
				|| (character.getScrPixcury() + gongjijuli * 66 < wolf.character
						.getScrPixcury())
				|| (character.getScrPixcury() - gongjijuli * 66 > wolf.character
						.getScrPixcury()));
	}

	/**
	 * Cross-shaped range. The vertical arm reaches 65 px sideways and gongjijuli*66 + 33 px up or
	 * down; the horizontal arm reaches 33 px up or down and the same length sideways. 66 / 2 is
	 * added after the multiply, so 3 gives 231, and a wolf at dx 200, dy 10 falls in the
	 * horizontal arm.
	 */
	public boolean impact_zhixian(int gongjijuli) {
		for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
			if (mc.gamebody.wolf.wolf.elementAt(i).Dead) {
				continue;
			}
			if ((Math.abs(mc.gamebody.wolf.wolf.elementAt(i).character
					.getScrPixcurx()
					- character.getScrPixcurx()) <= 65)
					&& (Math.abs(character.getScrPixcury()
							- mc.gamebody.wolf.wolf.elementAt(i).character
									.getScrPixcury()) <= gongjijuli * 66 + 66
							/ 2)) {
				return true;
			} else if ((Math.abs(mc.gamebody.wolf.wolf.elementAt(i).character
					.getScrPixcury()
					- character.getScrPixcury()) <= 66 / 2)
					&& (Math.abs(character.getScrPixcurx()
							- mc.gamebody.wolf.wolf.elementAt(i).character
									.getScrPixcurx()) <= gongjijuli * 66 + 66
							/ 2)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Ignored while a reduction timer runs, so reductions do not stack and atk keeps the unreduced
	 * value. For example, ATK 100 with much 30 becomes 70 until skilljiangong ends and PingATK
	 * restores 100.
	 */
	public void DownATK(int much, int time) {
		if (!skilljiangong.CDtrue) {
			atk = ATK.getValue();
			ATK.changeValue(-much);
			skilljiangong.Start(time);
			jiangong = true;
		}
	}

	/**
	 * Restores the saved atk once the reduction timer is no longer active.
	 */
	public void PingATK() {
		if (jiangong) {
			if (!skilljiangong.CDtrue) {
				jiangong = false;
				ATK.setValue(atk);
			}
		}
	}

	/**
	 * Advances the three cooldown timers, each only if it exists. Logic reads their CDtrue flags
	 * but does not advance them.
	 */
	public void run() {
		if (skillcd != null) {
			skillcd.run();
		}
		if (skilljiangong != null) {
			skilljiangong.run();
		}
		if (skillCD2 != null) {
			skillCD2.run();
		}
	}
}
