/*
 * Drives one enemy unit on a grid of 99-by-66 pixel cells. Init turns the numeric State into a
 * type group (State1), an animation resource and stats from Wolf_Data. Each frame Logic refreshes
 * hit boxes, damage numbers and bullets. It then either plays out the death animation or runs, in
 * order, the per-type skills (wolf_logic), the attack cycle (ToDiretion and Attack), route
 * following (Move) and the timer-driven resets (Dingshen, PingATK). Draw paints the health bar and
 * status overlays and advances their frame counters, while run ticks the five SkillCD timers whose
 * CDtrue flags gate attacks, skills, freezes, slows and attack buffs.
 */
package Wolf;

import Body.Attribute;
import Body.Effects;
import Body.HitNumber;
import Body.SkillCD;

import Data.MainData;
import Data.Sheep_Data;
import Data.Wolf_Data;

import DalroVel.ImageCreat;
import DalroVel.Tool;
import DalroVel.Tools;

import Sheep.Mine;

import Tower.Tower_2;

import j2ab.android.music.SoundEffect;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import scene.DAnimat;
import scene.DCharacter;

public class Wolf_2 extends Attribute {
	/**
	 * ToDiretion's first-frame hit test handles 0, 1 and 2 only; Attack also stores 3 for mine
	 * hits and for most bullet shots, which reaches the default branch, so that damage is dealt by
	 * Attack itself or by the bullet.
	 */
	public int where; // 0 塔；1 人；2 基地；3动物
	/**
	 * Holds the latest Tools.nextInt(100) result; Attack fires a chance-based shot when it is less
	 * than or equal to the type's chance from Wolf_Data, so a chance of 30 fires on any roll up to
	 * 30.
	 */
	public int roll;
	/**
	 * Set by Min_dir to one of the eight constants below and read by setdir to choose the sprite
	 * direction.
	 */
	public int dir; // 朝向

	/**
	 * Projectiles created by AddVecBullet; Logic ticks them and drops those whose Dead flag is
	 * set, and Draw keeps painting them after this unit has died.
	 */
	public Vector<WolfBullet> VecBullet;

	/**
	 * These are the codes Min_dir writes into dir, not the character's own direction numbers;
	 * setdir translates them into setDire values.
	 */
	public final int UP = 0;
	public final int DOWN = 1;
	public final int RIGHT = 2;
	public final int LEFT = 3;
	public final int LEFT_UP = 4;
	public final int LEFT_DOWN = 5;
	public final int RIGHT_UP = 6;
	public final int RIGHT_DOWN = 7;

	/**
	 * Values of the inherited Index field set through setIndex; ToDiretion switches on them to
	 * tell walking from attacking.
	 */
	public final int index_move = 0;
	public final int index_attack = 1;
	public MainCanvas mc;

	public String charRes_yun;// 角色图片名
	public DCharacter character_yun;// 眩晕动画
	public String charRes_Pi;// 角色图片名
	public DCharacter character_Pi;// 被打之后皮
	public String charRes_bingfeng;//被激光打之后
	public DCharacter character_bingfeng;
	public Image img[];// 角色图片
	public Image img_pichuaizi;//被啪啪啪
	public Image img_jidan;//被鸡蛋扔之后
	/**
	 * Floating damage numbers added by AddVectorNum on each HitHP; Logic ticks them and removes
	 * those marked dead.
	 */
	public Vector<HitNumber> VectorNum; // 血量数字列表
	
	/**
	 * 1 arms a single hit test during the attack animation; ToDiretion resets it to 0 as soon as
	 * the attack box touches the target, so each swing deals damage at most once.
	 */
	public int Hittime;// 攻击判定帧

	public int ATK_distance;// 判定攻击距离

	/**
	 * Cooldown length handed to skillcd.Start after every attack, counted in run() ticks.
	 */
	public static final int ATK_CD = 15;
	/**
	 * From their use: skillcd blocks Attack, upatk times the UpATK buff, JiNengcd spaces out
	 * wolf_logic skills, isDingshen times the DingStart freeze and isJiansu times the speedchage
	 * slowdown; CDtrue is true while a timer is running.
	 */
	public SkillCD skillcd, upatk,JiNengcd ,isDingshen,isJiansu;

	public boolean ATK_OK; // 判断求是否在攻击
	
	public boolean isHit;
	/**
	 * Set once the low-health blast against all towers in wolf_logic has gone off, so it goes off
	 * once per unit.
	 */
	public boolean AllPao;//自爆龙被
	
	/**
	 * While true, Draw paints img_pichuaizi and removes it after 12 draws.
	 */
	public boolean isHit_pichuaizi1;//被打第一下
	public boolean isHit_pichuaizi2;//被打第二下
	/**
	 * While true, Draw paints img_jidan; after 36 draws Draw clears the flag and frees the image.
	 */
	public boolean isHit_JiDan;
	/**
	 * While true, Draw paints the character_yun animation and calls removeYun after 36 draws.
	 */
	public boolean isHit_MuTong;//是否被打晕
	public boolean isHit_ShanDian1;//是否受个疯狂电可
	public boolean isHit_ShanDian2;
	
	public boolean isHit2;//是否在接受被打动画
	/**
	 * While true, Draw plays character_Pi and clears the flag after 12 draws.
	 */
	public boolean isPi;
	/**
	 * Latched by HaveSheep when the unit touches the base box; ATK_Home simply returns it.
	 */
	public boolean isHitBase;
	/**
	 * While true, Draw plays character_bingfeng and clears it after 36 draws.
	 */
	public boolean isHit_JiGuang;//水晶塔激光
	
	public boolean isWuYun;
	
	public boolean isGaizhu;
	/**
	 * Draw counters: time_temp for isPi, time_temp1 for the stun animation, time_temp2 for
	 * img_pichuaizi, time_temp3 for img_jidan, time_temp4 for the ice animation.
	 */
	public int time_temp;
	public int time_temp1;
	public int time_temp2;
	public int time_temp3;
	public int time_temp4;
	/**
	 * Route index into Wolf_Data.LuXian[level]; choseLoad sets it to 1 when the level has more
	 * than one route.
	 */
	public int load;
	/**
	 * Nearest live mine chosen by getMinMine; AddVecBullet's default branch damages it directly.
	 */
	public Mine mine;
	/**
	 * Tower chosen by getMin; ToDiretion's case 0 hits it, and AddVecBullet passes it to every new
	 * WolfBullet.
	 */
	public Tower_2 tower;
	/**
	 * True between DingStart and the end of the isDingshen timer; Attack returns at once while it
	 * is set.
	 */
	public boolean dingshens;

	/**
	 * Type group from 0 to 16, or 900, derived from State in Init. It picks the resource row, the
	 * Wolf_Data chance tables, the bullet kind and the stun overlay offset.
	 */
	public int State1;
	/**
	 * 0 means the State 179 shield has not been used, 1 means HitHP ignores all damage, and 2
	 * means the shield is spent.
	 */
	public int isWudi;

	/**
	 * Waypoints in cell units, used only when State1 is 900; Move multiplies them by 99 and 66 to
	 * compare with pixel positions.
	 */
	public int[][] lulu;// 经过路线
	/**
	 * Index of the waypoint currently being walked to, in lulu or in the LuXian route.
	 */
	public int MoveToTime;
	
	/**
	 * Base values kept apart from the ATK, DEF and HP holders: hp is the maximum for the health
	 * bar and the skill thresholds, and atk is what PingATK restores.
	 */
	public int atk,def,hp;

	public Random random;
	
	/**
	 * Set by UpATK; once true it lets PingATK rewrite ATK to atk on every frame in which upatk is
	 * idle.
	 */
	public boolean isupatk;
	public int buff_i;
	public int attact_speed;
	public boolean isFire;
	/**
	 * Builds the unit facing dir at pixel position (x, y).
	 */
	public Wolf_2(MainCanvas mc, int State, int x, int y, int dir) {// 获得当前角色
		this.State = State;
		this.mc = mc;
		VectorNum = new Vector<HitNumber>();// 开始就初始化优化
		// Init must run before the next lines because it creates character, which they position.
		Init();
			character.ToDirection = dir;
		character.setScrPixcurx(x);
		character.setScrPixcury(y);
		character.sortpass = 2;
		random = new Random();
	}
	/**
	 * Loads the stun animation, choosing between two resource files by the flag, and sets its
	 * direction to 1.
	 */
	public void makeCharacter_yun(boolean isQianghua) {
		if(!isQianghua) {
			charRes_yun = "/pao_2a_z.role";
		}else {
			charRes_yun = "/pao_2b_z.role";
		}
		character_yun = new DCharacter(ResManager.getDAnimat(charRes_yun, 1));
		character_yun.setDire((byte) 1);
	}
	/**
	 * Loads the animation only on the first hit; a second call while stunned does not reset
	 * time_temp1, so the stun still ends 36 draws after the first one.
	 */
	public void setYun(boolean isQianghua) {
		if(!isHit_MuTong) {
			isHit_MuTong = true;
			makeCharacter_yun(isQianghua);
		}
	}
	/**
	 * Called by Draw when the 36-draw stun ends.
	 */
	public void removeYun() {		
		isHit_MuTong = false;
		removeCharacter_yun();
	}
	/**
	 * Releases the resource under the same name it was loaded with, so the ResManager entry is
	 * freed.
	 */
	public void removeCharacter_yun() {
		character_yun  = null;
		ResManager.Remove(charRes_yun);
	}
	/**
	 * Loads the image only when the overlay is not already showing.
	 */
	public void setPiChuaiZi() {
		if(!isHit_pichuaizi1) {
			isHit_pichuaizi1 = true;
			img_pichuaizi = ImageCreat.createImage("/pao_6c.png");
		}
	}
	/**
	 * Called by Draw after 12 draws; clears the flag and frees the shared image by path.
	 */
	public void removePiChuaiZi() {
		isHit_pichuaizi1 = false;
		img_pichuaizi = null;
		ImageCreat.removeImage("/pao_6c.png");
	}

	/**
	 * The animation is loaded only once, but time_temp4 is reset on every call, so each new hit
	 * restarts the 36-draw display.
	 */
	public void setBingFeng() {
		if(!isHit_JiGuang) {
			isHit_JiGuang = true;
			charRes_bingfeng = "/ice.role";
			character_bingfeng = new DCharacter(
					ResManager.getDAnimat(charRes_bingfeng, 1));
		}
		time_temp4 = 0;
	}
	/**
	 * Draw clears isHit_JiGuang itself before calling this.
	 */
	public void removeBingFeng() {
		character_bingfeng  = null;
		ResManager.Remove(charRes_bingfeng);
	}
	/**
	 * Loads the image once; Draw clears the flag after 36 draws and then calls removeJiDan.
	 */
	public void setJiDan() {
		if(!isHit_JiDan) {
			isHit_JiDan = true;
			img_jidan = ImageCreat.createImage("/jidan.png");
		}
	}
	public void removeJiDan() {
		img_jidan = null;
		ImageCreat.removeImage("/jidan.png");
	}
	/**
	 * Draw counts time_temp up to 12 and then clears isPi.
	 */
	public void setPi() {
		if(!isPi) {
			isPi = true;
			charRes_Pi = "/szxg.role";
			character_Pi = new DCharacter(ResManager.getDAnimat(charRes_Pi, 1));
		}
	}
	public void removePi() {
		character_Pi  = null;
		ResManager.Remove(charRes_Pi);
	}
	/**
	 * Maps State onto groups 0 to 16 through contiguous ranges covering 0 to 179, plus scattered
	 * ids between 180 and 231 placed into the same groups; 900 has its own resource. Then it
	 * builds the character and reads the stat row Wolf_Data.ShuXing[State], whose columns are
	 * attack, defence, health, speed and WuXing. Attack is scaled to 20% and health to 50%, with
	 * int truncation: a row of 50 attack and 301 health gives atk 10 and hp 150. Finally it
	 * creates the five timers.
	 */
	public void Init() {		
		// 初始化角色基本属性
		if ((State >= 0 && State <= 30) || State == 202 || State == 182
				|| State == 187 || State == 192 || State == 197 || State == 207) {
			charRes = Wolf_Data.WolfcharRes[0];
			State1 = 0;
		} else if ((State >= 31 && State <= 44) || State == 183 || State == 188
				|| State == 223 || State == 228 ) {
			charRes = Wolf_Data.WolfcharRes[1];
			State1 = 1;		
		} else if ((State >= 45 && State <= 61) || State == 185 || State == 190
				|| State == 194 || State == 199 ) {
			charRes = Wolf_Data.WolfcharRes[2];
			State1 = 2;
		} else if ((State >= 62 && State <= 66) || State == 186 || State == 191 ) {
			charRes = Wolf_Data.WolfcharRes[3];
			State1 = 3;
		} else if ((State >= 67 && State <= 81) || State == 184 || State == 189
				 || State == 204
				|| State == 209 || State == 222 || State == 227 ) {
			charRes = Wolf_Data.WolfcharRes[4];
			State1 = 4;
		} else if ((State >= 82 && State <= 105) || State == 193 || State == 198
				|| State == 213 || State == 218 || State == 224
				|| State == 229 ) {
			charRes = Wolf_Data.WolfcharRes[5];
			State1 = 5;
		} else if ((State >= 106 && State <= 113) || State == 195
				|| State == 200 ) {
			charRes = Wolf_Data.WolfcharRes[6];
			State1 = 6;
		} else if ((State >= 114 && State <= 115) || State == 180 || State == 181
				|| State == 196 || State == 201  ) {
			charRes = Wolf_Data.WolfcharRes[7];
			State1 = 7;
		} else if ((State >= 116 && State <= 129) || State == 203
				|| State == 208 ) {
			charRes = Wolf_Data.WolfcharRes[8];
			State1 = 8;
		} else if ((State >= 130 && State <= 146) || State == 205
				 || State == 210 || State == 215
				|| State == 220 || State == 225|| State == 230 ) {
			charRes = Wolf_Data.WolfcharRes[9];
			State1 = 9;
		} else if ((State >= 147 && State <= 150) || State == 206
				|| State == 211 ) {
			charRes = Wolf_Data.WolfcharRes[10];
			State1 = 10;
		} else if ((State >= 151 && State <= 163) || State == 212
				|| State == 217 ) {
			charRes = Wolf_Data.WolfcharRes[11];
			State1 = 11;
		} else if ((State >= 164 && State <= 167) || State == 214
				|| State == 219 ) {
			charRes = Wolf_Data.WolfcharRes[12];
			State1 = 12;
		} else if ((State >= 168 && State <= 174) || State == 216
				|| State == 221 ) {
			charRes = Wolf_Data.WolfcharRes[13];
			State1 = 13;
		} else if ((State >= 175 && State <= 177) || State == 226
				|| State == 231) {
			charRes = Wolf_Data.WolfcharRes[14];
			State1 = 14;
		} else if (State == 178) {
			charRes = Wolf_Data.WolfcharRes[15];
			State1 = 15;
		}else if (State == 179) {
			charRes = Wolf_Data.WolfcharRes[16];
			State1 = 16;
		} else if (State == 900) {
			charRes = "/beibaolang.role";
			State1 = 900;
		}
		character = new DCharacter(ResManager.getDAnimat(charRes, 0));
		// The same scaled values go into both the plain fields and the ATK/DEF/HP holders, so the
		// holders can change during play while atk and hp keep the starting numbers.
		atk = (int)(Wolf_Data.ShuXing[State][0] * .2);
		def = Wolf_Data.ShuXing[State][1];
		hp = (int) (Wolf_Data.ShuXing[State][2] * .5);
		ATK.setValue((int)(Wolf_Data.ShuXing[State][0] * .2));
		DEF.setValue(Wolf_Data.ShuXing[State][1]);
		HP.setValue((int) (Wolf_Data.ShuXing[State][2] * .5));
		// Needs character to exist, because it writes the movement fields.
		speedhere();
		WuXing = Wolf_Data.ShuXing[State][4];
		VecBullet = new Vector<WolfBullet>();
		isDingshen = new SkillCD(mc);
		isJiansu = new SkillCD(mc);
		skillcd = new SkillCD(mc);
		JiNengcd = new SkillCD(mc);
		upatk = new SkillCD(mc);
		
	}
	/**
	 * Column 3 of the stat row is subtracted from 2 to give an index into Wolf_Data.SPEED: a value
	 * of 0 gives index 2, and a value of 2 gives index 0.
	 */
	public void speedhere() {
		character.speednum = 2 - Wolf_Data.ShuXing[State][3];
		character.VY_MOVE = (byte) Wolf_Data.SPEED[character.speednum];
		character.VX_MOVE = (byte) Wolf_Data.SPEED[character.speednum];
	}
	/**
	 * Slows the unit by raising speednum by num, capped at 3, and starts isJiansu for max ticks.
	 * It does nothing while a slow is running, and also starts no timer when speednum is already
	 * 3. For example, speednum 2 with num 2 becomes 4 and is capped to 3. When the timer ends,
	 * Dingshen calls speedhere, which restores the table speed.
	 */
	public void speedchage(int num ,int max) {
		if(!isJiansu.CDtrue) {
			if(character.speednum >= 3) {
				character.speednum =3;
			}else {
				character.speednum += num;
				if(character.speednum >= 3) {
					character.speednum = 3;
				}
				character.VY_MOVE = (byte) Wolf_Data.SPEED[character.speednum];
				character.VX_MOVE = (byte) Wolf_Data.SPEED[character.speednum];
				isJiansu.Start(max);
			}
		}
	}
	/**
	 * Status overlays are timed here: every counter advances once per Draw call, so their
	 * durations are counted in draws, not in Logic calls.
	 */
	@Override
	public void Draw(Graphics g) {
		int i;
		for (i = 0; i < VectorNum.size(); i++) {
			VectorNum.elementAt(i).Draw(g, character.getScrPixcurx() + 10,
					character.getScrPixcury() - 30);
		}
		for (i = 0; i < VecBullet.size(); i++) {
			VecBullet.elementAt(i).Draw(g);
		}
		// Damage numbers and bullets above keep drawing after death; only the bar and overlays
		// stop once both Dead and Die are set.
		if (Dead && Die)
			return;
		// 绘制血条
		g.drawImage(mc.gamebody.imghpkong, character.getScrPixcurx() + 14,
				character.getScrPixcury() - 26 - 30, 0);
		// The clip width is the empty bar width scaled by HP/hp. For example, a 60-pixel bar with
		// HP 30 of hp 120 shows 15 pixels of imghpxue.
		g.setClip(character.getScrPixcurx() + 14,
				character.getScrPixcury() - 26 - 30,
				mc.gamebody.imghpkong.getWidth() * HP.getValue() / hp,
				mc.gamebody.imghpkong.getHeight());
		g.drawImage(mc.gamebody.imghpxue,
				character.getScrPixcurx() + 2 + 14,
				character.getScrPixcury() - 26 - 30, 0);
		// Restores a full 1280 by 720 clip so the overlays that follow are not cut to the bar.
		g.setClip(0, 0, 1280, 720);
		if(isHit_JiDan) {
			g.drawImage(img_jidan,
					character.getScrPixcurx() + 20,
					character.getScrPixcury() - 20, 0);
			time_temp3++;
			if (time_temp3 >= 36 ) {
				time_temp3 = 0;
				isHit_JiDan = false;
				removeJiDan();
			}
		}
		if(isHit_JiGuang) {
			character_bingfeng.draw(g,
					character.getScrPixcurx(),
					character.getScrPixcury() + 10 );
			// The animation direction is 0 on every draw, whether or not the counter has reached
			// 32.
			character_bingfeng.setDire((byte) 0);
				time_temp4++;
				if(time_temp4 >= 32) {
					character_bingfeng.setDire((byte) 0);
				}
				
			if (time_temp4 >= 36) {
				time_temp4 = 0;
				isHit_JiGuang = false;
				removeBingFeng();
			}
		}
		// Only the draw offset differs between groups: most draw 5 pixels left and 30 up, and some
		// larger sprites, such as groups 11 and 16, draw much higher.
		if(isHit_MuTong) {
			switch (State1) {
			case 0:
				character_yun.draw(g,
						character.getScrPixcurx() - 5,
						character.getScrPixcury() - 60 + 30);
				break;
			case 1:
				character_yun.draw(g,
						character.getScrPixcurx() - 5,
						character.getScrPixcury() - 60 + 30);
				break;
			case 2:
				character_yun.draw(g,
						character.getScrPixcurx() - 5,
						character.getScrPixcury() - 60 + 30);
				break;
			case 3:
				character_yun.draw(g,
						character.getScrPixcurx() - 5,
						character.getScrPixcury() - 60 + 30);
				break;
			case 4:
				character_yun.draw(g,
						character.getScrPixcurx() - 5,
						character.getScrPixcury() - 60 + 30);
				break;
			case 5:
				character_yun.draw(g,
						character.getScrPixcurx() + 15,
						character.getScrPixcury() - 70 + 30);
				break;
			case 6:
				character_yun.draw(g,
						character.getScrPixcurx() - 5,
						character.getScrPixcury() - 58 + 30);
				break;
			case 7:
				character_yun.draw(g,
						character.getScrPixcurx() - 5,
						character.getScrPixcury() - 52 + 30);
				break;
			case 8:
				character_yun.draw(g,
						character.getScrPixcurx() ,
						character.getScrPixcury() - 60 + 30);
				break;
			case 9:
				character_yun.draw(g,
						character.getScrPixcurx() - 5,
						character.getScrPixcury() - 60 + 30);
				break;
			case 10:
				character_yun.draw(g,
						character.getScrPixcurx() - 5,
						character.getScrPixcury() - 52 + 30);
				break;
			case 11:
				character_yun.draw(g,
						character.getScrPixcurx() ,
						character.getScrPixcury() - 105 + 30);
				break;
			case 12:
				character_yun.draw(g,
						character.getScrPixcurx() - 3,
						character.getScrPixcury() - 50 + 30);
				break;
			case 13:
				character_yun.draw(g,
						character.getScrPixcurx() - 5,
						character.getScrPixcury() - 67 + 30);
				break;
			case 14:
				character_yun.draw(g,
						character.getScrPixcurx() ,
						character.getScrPixcury() - 75 + 30);
				break;
			case 15:
				character_yun.draw(g,
						character.getScrPixcurx() - 5,
						character.getScrPixcury() - 54 + 30);
				break;
			case 16:
				character_yun.draw(g,
						character.getScrPixcurx() - 13,
						character.getScrPixcury() - 102 + 30);
				break;			
			}
			// The stun lasts 36 draws from the first setYun call, after which removeYun clears the
			// flag and frees the animation.
			time_temp1++;
			if (time_temp1 >= 36) {
				time_temp1 = 0;
				removeYun();
			}
		}


				
		// 12 draws, then removePiChuaiZi clears the flag and frees the image.
		if(isHit_pichuaizi1) {
			g.drawImage(img_pichuaizi,
					character.getScrPixcurx() - 8,
					character.getScrPixcury() - 20 , 0);
			time_temp2++;
			if (time_temp2 >= 12) {
				time_temp2 = 0;
				removePiChuaiZi();
			}
		}
		// time_temp is counted before drawing, so the animation is shown for 12 draws.
		if(isPi) {
			time_temp++;
			character_Pi.draw(g,
					character.getScrPixcurx(),
					character.getScrPixcury() - 10);
			if (time_temp >= 12) {
				time_temp = 0;
				isPi = false;
				
			}
		}
		
	}
	
	/**
	 * Turns the character's local attack box (att) and body box (btt) into screen coordinates by
	 * adding the position plus 50 in x and 43 in y. ToDiretion tests this att against the target's
	 * btt, so Logic refreshes both before anything else.
	 */
	public void Area() {
		att[0] = (short) (character.att[0] + character.getScrPixcurx()
				+ 49 + 1);
		att[1] = (short) (character.att[1] + character.getScrPixcury()
				+ 33 + 10);
		att[2] = (short) (character.att[2] + character.getScrPixcurx()
				+ 49 + 1);
		att[3] = (short) (character.att[3] + character.getScrPixcury()
				+ 33 + 10);

		btt[0] = (short) (character.btt[0] + character.getScrPixcurx()
				+ 49 + 1);
		btt[1] = (short) (character.btt[1] + character.getScrPixcury()
				+ 33 + 10);
		btt[2] = (short) (character.btt[2] + character.getScrPixcurx()
				+ 49 + 1);
		btt[3] = (short) (character.btt[3] + character.getScrPixcury()
				+ 33 + 10);
	}

	@Override
	public void Logic() {
		// Runs first so this frame's hit tests use the current position.
		Area();
		int i;
		for (i = 0; i < VectorNum.size(); i++) {
			VectorNum.elementAt(i).Logic();
		}
		for (i = 0; i < VectorNum.size(); i++) {
			if (VectorNum.elementAt(i).dead) {
				VectorNum.removeElementAt(i);
			}
		}
		for (i = 0; i < VecBullet.size(); i++) {
			VecBullet.elementAt(i).Logic();
		}
		for (i = 0; i < VecBullet.size(); i++) {
			if (VecBullet.elementAt(i).Dead)
				VecBullet.removeElementAt(i);
		}

		// Die means the unit is finished; once it is set, Logic only ticks numbers and bullets.
		if (!Die) {
			if (Dead) {
				quxiaoDingShen();
				// frame is halved before comparing it with the last frame index of the current
				// action (stateCur*4+direCur). When the death animation reaches its end, the kill
				// is counted in pass_npcnum and the character leaves the map.
				if (character.frame >> 1 == character.actions[character.stateCur
				                                              * 4 + character.direCur].FrameNum - 1) {
					Die = true;
					mc.gamebody.pass_npcnum.changeValue(1);
					mc.gamebody.map.map.removeElement(character);
				}
			} else {
				// Skills run before the attack and move steps so that a death skill can set Dead;
				// the timers that Dingshen and PingATK check are advanced only by run.
				wolf_logic();
				ToDiretion();// 是否转向逻辑
				Move();
				Dingshen();
				PingATK();
			}
		}
	}

	/**
	 * In move mode each call tries Attack. In attack mode it tests the att box every frame until
	 * one hit lands (Hittime back to 0). When the attack animation reaches its last frame, it
	 * turns the sprite by ToDirection (0 gives 4, 1 gives 0) and returns to move mode.
	 */
	public void ToDiretion() {
		switch (Index) {
		case index_move:// 行走动画判断
			 Attack();
			break;
		case index_attack:
			
			// Damage is applied through the hit box only for towers, the player and the base;
			// other targets have already taken damage in Attack or from a bullet.
			if (Hittime == 1) {// 第一次攻击判定
				switch (where) {
				case 0:
					//攻塔
					if (Tool.Hit_b(tower.btt, att)) {
						Hittime = 0;
						tower.HitHP(ATK.getValue());
					}
					break;
				case 1:
					//攻人
					if (Tool.Hit_b(mc.gamebody.player.btt, att)) {
						Hittime = 0;
						mc.gamebody.player.HitHP(ATK);
						mc.gamebody.Vector_Effects.addElement(new Effects(
								MainData.effect[1],
								mc.gamebody.player.character
										.getScrPixcurx(),
								mc.gamebody.player.character
										.getScrPixcury()));
					}
					break;
				case 2:
					//攻魔晶
					if (Tool.Hit_b(mc.gamebody.base.btt, att)) {
						Hittime = 0;
						mc.gamebody.base.HP.changeValue(-ATK.getValue());
					}
					break;
				default:
					break;
				}
			}
			// Same last-frame test as the death check in Logic.
			if (character.frame >> 1 == character.actions[character.stateCur * 4
					+ character.direCur].FrameNum - 1)// 第二次攻击判定（攻击动画播放完毕）切换动画
			{
				switch (character.ToDirection) {
				case 0:
					character.setDire((byte) 4);
					break;
				case 1:
					character.setDire((byte) 0);
					break;
				}
				setIndex(index_move);
			}
			break;
		}
	}

	/**
	 * Chooses targets in a fixed order. Melee targets come first and end the call: a mine with
	 * state 3 within one cell, then the base when touching it, then the player within one cell.
	 * Otherwise every ranged check below runs independently, each with its own roll, so several
	 * shots can start in one call and each restarts skillcd.
	 */
	public void Attack() {
		if (State1 == 900)
			return;
		// Frozen units and units still on the attack cooldown do nothing.
		if (dingshens || skillcd.CDtrue) 
			return;
		//1 近战 
		//2 远程
		if (ATK_LUZHANG(1)) {
			// Mine damage is immediate, but the mine hit is getMinMine's nearest live mine, which
			// need not be the state 3 mine that passed the range test.
			mine = getMinMine();
			Min_dir(mine.character.getScrPixcurx(), mine.character.getScrPixcury());
			setdir();
			mine.HP.changeValue(-ATK.getValue());
			skillcd.Start(ATK_CD);
			where = 3;
			Hittime = 1;
		} else if (ATK_Home(1)) {
			// Base damage here is applied only when the type's Wolf_Far_Player chance is non-zero;
			// otherwise the swing starts with no damage, since where 2's hit test in ToDiretion
			// does the damaging.
			Min_dir(mc.gamebody.base.x, mc.gamebody.base.y);
			setdir();
			where = 2;
			if (Wolf_Data.Wolf_Far_Player[State1] != 0) {
				mc.gamebody.base.HP.changeValue(-ATK.getValue());
			}
			skillcd.Start(ATK_CD);
			Hittime = 1;
			
		} else if (ATK_Player(1)) {
			// The player takes damage at once when the Wolf_Far_Player chance is non-zero;
			// otherwise only the hit box in ToDiretion can deal it.
			Min_dir(
					mc.gamebody.player.character
							.getScrPixcurx(),
					mc.gamebody.player.character
							.getScrPixcury());
			setdir();
			if (Wolf_Data.Wolf_Far_Player[State1] != 0) {
				mc.gamebody.player.HitHP(ATK);
				mc.gamebody.Vector_Effects.addElement(new Effects(
						MainData.effect[1],
						mc.gamebody.player.character
								.getScrPixcurx(),
						mc.gamebody.player.character
								.getScrPixcury()));
			}
			skillcd.Start(ATK_CD);
			where = 1;
			Hittime = 1;
		} else{
			// Mine within two cells: no roll; it fires bullet target 3 at the nearest live mine.
			if(ATK_LUZHANG(2))
			{
				mine = getMinMine();
				Min_dir(mine.character.getScrPixcurx(), mine.character.getScrPixcury());
				setdir();
				skillcd.Start(ATK_CD);
				AddVecBullet(3);
				where = 3;
				Hittime = 1;
			}
			// Base within two cells: fires bullet target 2 when the roll passes Wolf_Far_Home for
			// the group.
			if (atkHome(2) && Wolf_Data.Wolf_Far_Home[State1] != 0) {
				roll = Tools.nextInt(100);
				if (roll <= Wolf_Data.Wolf_Far_Home[State1]) {
					skillcd.Start(ATK_CD);
					AddVecBullet(2);
					where = 3;
					Hittime = 1;
				}
			}
			// Player within two cells: fires bullet target 1 when the roll passes Wolf_Far_Player.
			if (ATK_Player(2) && Wolf_Data.Wolf_Far_Player[State1] != 0) {
				roll = Tools.nextInt(100);
				if (roll <= Wolf_Data.Wolf_Far_Player[State1]) {
					Min_dir(mc.gamebody.player.character
							.getScrPixcurx(),
							mc.gamebody.player.character
									.getScrPixcury());
					setdir();
					skillcd.Start(ATK_CD);
					AddVecBullet(1);
					where = 3;
					Hittime = 1;
				}
			}
			// Tower within a 50-pixel box: melee swing with where 0, so damage comes from the hit
			// box in ToDiretion.
			if (ATK_TOWER(1) && Wolf_Data.Wolf_Near_Tower[State1] != 0) {
				roll = Tools.nextInt(100);
				if (roll <= Wolf_Data.Wolf_Near_Tower[State1]) {
					tower = getMin();
					Min_dir(tower.character.getScrPixcurx(),
							tower.character.getScrPixcury());
					setdir();
					skillcd.Start(ATK_CD);
					where = 0;
					Hittime = 1;
				}
			}
			// Tower within a 100-pixel box: fires bullet target 0 at the nearest live tower when
			// the roll passes Wolf_Far_Tower.
			if (ATK_TOWER(2) && Wolf_Data.Wolf_Far_Tower[State1] != 0) {
				roll = Tools.nextInt(100);
				if (roll <= Wolf_Data.Wolf_Far_Tower[State1]) {
					tower = getMin();
					Min_dir(tower.character.getScrPixcurx(),
							tower.character.getScrPixcury());
					setdir();
					skillcd.Start(ATK_CD);
					AddVecBullet(0);
					where = 3;
					Hittime = 1;
				}
			}
		}
		
	}

	/**
	 * Steps toward the current waypoint and advances MoveToTime on exact arrival, which is when
	 * the pixel position equals the cell times 99 and 66.
	 */
	public void Move() {
		// Group 900 follows lulu; past its last waypoint it sets Dead and Die together, so Logic's
		// death branch, with its kill count and map removal, does not run for it.
		if (State1 == 900) {
			mc.gamebody.map.map.tryMoveCharacterTo(
					character,
					lulu[MoveToTime][0],
					lulu[MoveToTime][1], 0);
			if (character.getScrPixcurx() == lulu[MoveToTime][0]* 99 
					&& character.getScrPixcury() == lulu[MoveToTime][1]* 66 )  {
				if (MoveToTime < Wolf_Data.LuXian[MainData.Level.getValue()][load].length - 1) {
					MoveToTime++;
				} else {
					Dead = true;
					Die = true;
				}
			}
		} else {
			// HaveSheep runs first so the stop flag is current before the move request.
			HaveSheep();
			mc.gamebody.map.map.tryMoveCharacterTo(character, Wolf_Data.LuXian[MainData.Level.getValue()][load][MoveToTime][0],
					Wolf_Data.LuXian[MainData.Level.getValue()][load][MoveToTime][1],0);
			// Arrival at the last waypoint does not advance, so MoveToTime stays on the final
			// index.
			if (character.getScrPixcurx() == Wolf_Data.LuXian[MainData.Level.getValue()][load][MoveToTime][0]* 99
					&&  character.getScrPixcury() == Wolf_Data.LuXian[MainData.Level.getValue()][load][MoveToTime][1] * 66
							&& MoveToTime < Wolf_Data.LuXian[MainData.Level.getValue()][load].length - 1) {
					// From waypoint 1 on, the sprite faces the next waypoint: a smaller column
					// gives direction 4, a larger one gives 0, and the same column keeps the
					// current facing.
					if (MoveToTime >= 1 && MoveToTime < Wolf_Data.LuXian[MainData.Level.getValue()][load].length - 1) 
					{
						if (Wolf_Data.LuXian[MainData.Level.getValue()][load][MoveToTime][0] > 
						Wolf_Data.LuXian[MainData.Level.getValue()][load][MoveToTime + 1][0]) { 
							character.setDire((byte) 4);
						} else
							if (Wolf_Data.LuXian[MainData.Level.getValue()][load][MoveToTime][0] <
									Wolf_Data.LuXian[MainData.Level.getValue()][load][MoveToTime + 1][0]) { 
							character.setDire((byte) 0);
						}
					}
					MoveToTime++;
			}
		}
	}

	/**
	 * Picks the second route whenever the current level defines more than one.
	 */
	public void choseLoad() {
		if (Wolf_Data.LuXian[MainData.Level.getValue()].length > 1)
		{
			load = 1; // 路线选择
		}
	}

	/**
	 * Stops movement and latches isHitBase when the unit is within 99 pixels horizontally and 66
	 * vertically to the left or right of the base, or within 50 vertically and 99 horizontally
	 * above or below it. For example, a unit at x 300 with the base at x 250 and a y difference of
	 * 10 stops. Within a similar box around the player the empty branches leave the stop flag as
	 * it was; anywhere else movement resumes.
	 */
	public void HaveSheep() { // 狼与基地、玩家的碰撞判定
		if(character.getScrPixcurx() > mc.gamebody.base.x
				&& character.getScrPixcurx() - mc.gamebody.base.x < 99
				&& character.getScrPixcurx() - mc.gamebody.base.x > 0
				&& character.getScrPixcury() - mc.gamebody.base.y > -66
				&& character.getScrPixcury() - mc.gamebody.base.y < 66)
		{
			character.setMovestop(true);
			isHitBase = true;
		}
		else if(character.getScrPixcurx() < mc.gamebody.base.x
				&& character.getScrPixcurx() - mc.gamebody.base.x > -99
				&& character.getScrPixcurx() - mc.gamebody.base.x < 0
				&& character.getScrPixcury() - mc.gamebody.base.y > -66
				&& character.getScrPixcury() - mc.gamebody.base.y < 66)
		{
			character.setMovestop(true);
			isHitBase = true;
		}
		else if(character.getScrPixcury() > mc.gamebody.base.y
				&& character.getScrPixcury() - mc.gamebody.base.y < 50
				&& character.getScrPixcury() - mc.gamebody.base.y > 0
				&& character.getScrPixcurx() - mc.gamebody.base.x > -99
				&& character.getScrPixcurx() - mc.gamebody.base.x < 99)
		{
			character.setMovestop(true);
			isHitBase = true;
		}
		else if(character.getScrPixcury() < mc.gamebody.base.y
				&& character.getScrPixcury() - mc.gamebody.base.y > -50
				&& character.getScrPixcury() - mc.gamebody.base.y < 0
				&& character.getScrPixcurx() - mc.gamebody.base.x > -99
				&& character.getScrPixcurx() - mc.gamebody.base.x < 99)
		{
			character.setMovestop(true);
			isHitBase = true;
		}
		// 靠近玩家时保持当前移动状态
		else if(character.getScrPixcurx() > mc.gamebody.player.character.getScrPixcurx()
				&& character.getScrPixcurx() - mc.gamebody.player.character.getScrPixcurx() < 99
				&& character.getScrPixcurx()  - mc.gamebody.player.character.getScrPixcurx() > 0
				&& character.getScrPixcury()  - mc.gamebody.player.character.getScrPixcury() > -66
				&& character.getScrPixcury()  - mc.gamebody.player.character.getScrPixcury() < 66)
		{
		}
		else if(character.getScrPixcurx() < mc.gamebody.player.character.getScrPixcurx()
				&& character.getScrPixcurx() - mc.gamebody.player.character.getScrPixcurx() > -99
				&& character.getScrPixcurx() - mc.gamebody.player.character.getScrPixcurx() < 0
				&& character.getScrPixcury() - mc.gamebody.player.character.getScrPixcury() > -66
				&& character.getScrPixcury() - mc.gamebody.player.character.getScrPixcury() < 66)
		{
		}
		else if(character.getScrPixcury() > mc.gamebody.player.character.getScrPixcury()
				&& character.getScrPixcury() - mc.gamebody.player.character.getScrPixcury() < 66
				&& character.getScrPixcury() - mc.gamebody.player.character.getScrPixcury() > 0
				&& character.getScrPixcurx() - mc.gamebody.player.character.getScrPixcurx() > -99
				&& character.getScrPixcurx() - mc.gamebody.player.character.getScrPixcurx() < 99)
		{
		}
		else if(character.getScrPixcury() < mc.gamebody.player.character.getScrPixcury()
				&& character.getScrPixcury() - mc.gamebody.player.character.getScrPixcury() > -66
				&& character.getScrPixcury() - mc.gamebody.player.character.getScrPixcury() < 0
				&& character.getScrPixcurx() - mc.gamebody.player.character.getScrPixcurx() > -99
				&& character.getScrPixcurx() - mc.gamebody.player.character.getScrPixcurx() < 99)
		{
		}
		else   {
			// Only reached away from both the base and the player.
			character.setMovestop(false);

		}
	}

	@Override
	public void Free() {
	}
	/**
	 * Per-type skills, chosen by the exact State ids, checked once per live Logic frame. Most use
	 * JiNengcd as their cooldown and play the effect animation at the unit's position.
	 */
	public void wolf_logic()
	{
		//幽灵狼
		if((State == 62 || State == 63 || State == 64 || State == 65 ||
				State == 66) && !JiNengcd.CDtrue  && HP.getValue() < hp*.8){//技能  召唤
			// Ghost group (62 to 66): below 80% health, summons two State 1 units next to itself
			// and waits 400 ticks.
			mc.gamebody.Vector_Effects.addElement(new Effects("/langshifa.role", 
					character.getScrPixcurx(),
					character.getScrPixcury()));
			Zhaohuan(1);
			JiNengcd.Start(400);
		}
		
		//潜水蛇
		//周围3格内有多座塔时降低这些塔的攻击
		if (State == 178 && !JiNengcd.CDtrue) {
			// State 178 counts towers inside a 150-pixel box. When there are at least two, each
			// one calls DownATK with 40% of its atk for 100, so a tower with atk 50 gets 20, and
			// the cooldown is 150.
			int towernum = 0;
			int i;
			for (i = 0; i < mc.gamebody.tower.tower.size(); i++) {
				if (cols(character.getScrPixcurx(),
						character.getScrPixcury(), 
						mc.gamebody.tower.tower.elementAt(i).character.getScrPixcurx(),
						mc.gamebody.tower.tower.elementAt(i).character.getScrPixcury(), 3)) 
					towernum++;
			}
			if (towernum > 1) {

				for (i = 0; i < mc.gamebody.tower.tower.size(); i++) {
					if (cols(character.getScrPixcurx(),
							character.getScrPixcury(), 
							mc.gamebody.tower.tower.elementAt(i).character.getScrPixcurx(),
							mc.gamebody.tower.tower.elementAt(i).character.getScrPixcury(), 3)) {
						mc.gamebody.tower.tower.elementAt(i).DownATK(mc.gamebody.tower.tower.elementAt(i).atk*4/10, 100);
					}
				}
				mc.gamebody.Vector_Effects.addElement(new Effects("/langshifa.role", 
						character.getScrPixcurx(),
						character.getScrPixcury()));
				JiNengcd.Start(150);
			}
			
		}
		//幽灵之柱
		if((State == 116 || State == 117 || State == 118 || State == 119 ||
				State == 120 || State == 121 || State == 122 || State == 123 ||
				State == 124 || State == 125 || State == 126 || State == 127 || State == 128 || State == 129) && !JiNengcd.CDtrue 
				&& HP.getValue() <= 0 && !Dead) // 死亡范围技能
		{ 
			// States 116 to 129 die here, not in HitHP. Once HP reaches 0, towers inside a
			// 50-pixel box take Tool.Damage, the player takes ATK if close, the duwu effect plays
			// and Dead is set. No sound or kill credit is given on this path.
			for (int i = 0; i < mc.gamebody.tower.tower.size(); i++) {
				if (cols(character.getScrPixcurx(),
						character.getScrPixcury(), 
						mc.gamebody.tower.tower.elementAt(i).character.getScrPixcurx(),
						mc.gamebody.tower.tower.elementAt(i).character.getScrPixcury(), 1)) {
					mc.gamebody.tower.tower.elementAt(i).HitHP(Tool.Damage(
							ATK,
							WuXing, 
							mc.gamebody.tower.tower.elementAt(i).DEF,
							mc.gamebody.tower.tower.elementAt(i).WuXing));
				}
			}
			if (cols(character.getScrPixcurx(),
					character.getScrPixcury(), 
					mc.gamebody.player.character.getScrPixcurx(),
					mc.gamebody.player.character.getScrPixcury(), 1)) {
				mc.gamebody.player.HitHP(ATK);
			}
			mc.gamebody.Vector_Effects.addElement(new Effects(
					"/duwu.role", 
					character.getScrPixcurx(), 
					character.getScrPixcury()));
			{
				// Clearing the freeze lets the death animation play even if the unit was frozen.
				Dead = true;
				if (Dead) {
					quxiaoDingShen();
				}
			}
		}
		//光影鸟
		if((State == 168 || State == 169 || State == 170 || State == 171 ||
				State == 172 || State == 173 || State == 174)) {
			// States 168 to 174: the first time health drops under 30%, every tower loses 20% of
			// its own hp, so a tower with hp 500 takes 100; one animation is loaded and shared by
			// all the effects.
			if(HP.getValue() < hp*.3 && !AllPao) {
				mc.gamebody.Vector_Effects.addElement(new Effects(
						"/langshifa.role", 
						character.getScrPixcurx(), 
						character.getScrPixcury()));
				//hp<30%时对全体塔造成伤害
				AllPao = true;
				int i, num;
				if (mc.gamebody.tower.tower.size() > 0) {
					Tower_2 tt;
					DAnimat animat = ResManager.getDAnimat(
							"/bomb_zhadan.role", 0);
					for (i = 0, num = mc.gamebody.tower.tower.size(); i < num; i++) {
						tt = mc.gamebody.tower.tower.elementAt(i);
						tt.HitHP(tt.hp * 2 / 10);
						mc.gamebody.Vector_Effects.addElement(new Effects(
								animat, tt.character.getScrPixcurx(),
								tt.character.getScrPixcury()));
					}
				}
			}
			// The cooldown and effect restart every 300 ticks whatever the health, but the team
			// buff is applied only under 75%.
			if (!JiNengcd.CDtrue) {
				//hp<75%时提升全体狼攻击
				if (HP.getValue() < hp*.75) {
					int i, num;
					for (i = 0, num = mc.gamebody.wolf.wolf.size(); i < num; i++) {
						// Each wolf gets 170% of its own base atk for 100 ticks, so atk 10 becomes
						// 17; wolves whose upatk is still running are skipped inside UpATK.
						mc.gamebody.wolf.wolf.elementAt(i).UpATK(mc.gamebody.wolf.wolf.elementAt(i).atk*17/10 , 100);
					}
				}
				mc.gamebody.Vector_Effects.addElement(new Effects(
						"/langshifa.role", 
						character.getScrPixcurx(), 
						character.getScrPixcury()));
				JiNengcd.Start(300);
				
			}
		}
		if(State == 147 || State == 148 || State == 149) {
			
		}
		//骨火狼
		//死亡时自爆
		if((State == 151 || State == 152 || State == 153 || State == 154 ||
				State == 155 || State == 156 || State == 157 || State == 158 ||
				State == 159 || State == 160 || State == 161 || State == 162 || State == 163) && HP.lessThan0() && !Dead)
		{ 
			// States 151 to 163 explode on death like 116 to 129 but ignore JiNengcd: towers
			// inside 50 pixels take Tool.Damage, the player takes ATK if close.
			for (int i = 0; i < mc.gamebody.tower.tower.size(); i++) {
				if(cols(character.getScrPixcurx(),
						character.getScrPixcury(), 
						mc.gamebody.tower.tower.elementAt(i).character.getScrPixcurx(),
						mc.gamebody.tower.tower.elementAt(i).character.getScrPixcury(), 1)) {
					mc.gamebody.tower.tower.elementAt(i).HitHP(Tool.Damage(
							ATK,
							WuXing, 
							mc.gamebody.tower.tower.elementAt(i).DEF,
							mc.gamebody.tower.tower.elementAt(i).WuXing));
				}
			}
			if (cols(character.getScrPixcurx(),
					character.getScrPixcury(), 
					mc.gamebody.player.character.getScrPixcurx(),
					mc.gamebody.player.character.getScrPixcury(), 1)) {
				mc.gamebody.player.HitHP(ATK);
			}
			Dead = true;
			mc.gamebody.Vector_Effects.addElement(new Effects(
					"/bomb_guhuolang.role", 
					character.getScrPixcurx(), 
					character.getScrPixcury()));
			if (Dead) {
				quxiaoDingShen();
			}
		}
		//迅捷浮空龙
		//提升自身攻击
		if((State == 175 || State == 176 || State == 177) && !JiNengcd.CDtrue ) {			
			// States 175 to 177 set ATK to 110% of atk, so 20 becomes 22, and then wait 10000
			// ticks.
			ATK.setValue(atk*11/10);
			mc.gamebody.Vector_Effects.addElement(new Effects(
					"/langshifa.role", 
					character.getScrPixcurx(), 
					character.getScrPixcury()));
			JiNengcd.Start(10000);
		}
		//重甲行山狼
		//周围1格内有多座塔时对这些塔造成1.5倍伤害
		if((State == 53 || State == 54 || State == 55 || State == 56 ||
				State == 57 || State == 58 || State == 59 || State == 60 ||
				State == 61 || State == 45 || State == 46 || State == 47 || State == 48 ||
				State == 49 || State == 50 || State == 51 || State == 52) && !JiNengcd.CDtrue ) {
			// States 45 to 61: when at least two towers are inside a 50-pixel box, each takes
			// Tool.Damage computed from 1.5 times ATK, so ATK 20 counts as 30; the cooldown is
			// 150.
			int towernum = 0;
			int i;
			for (i = 0; i < mc.gamebody.tower.tower.size(); i++) {
				if (cols(character.getScrPixcurx(),
						character.getScrPixcury(), 
						mc.gamebody.tower.tower.elementAt(i).character.getScrPixcurx(),
						mc.gamebody.tower.tower.elementAt(i).character.getScrPixcury(), 1)) 
					towernum++;
			}
			if (towernum > 1) {
				
				for (i = 0; i < mc.gamebody.tower.tower.size(); i++) {
					if (cols(character.getScrPixcurx(),
							character.getScrPixcury(), 
							mc.gamebody.tower.tower.elementAt(i).character.getScrPixcurx(),
							mc.gamebody.tower.tower.elementAt(i).character.getScrPixcury(), 1)) {
						mc.gamebody.tower.tower.elementAt(i).HitHP(Tool.Damage(
								ATK.getValue() * 15 / 10,
								WuXing, 
								mc.gamebody.tower.tower.elementAt(i).DEF,
								mc.gamebody.tower.tower.elementAt(i).WuXing));
					}
				}
				mc.gamebody.Vector_Effects.addElement(new Effects("/langshifa.role", 
						character.getScrPixcurx(),
						character.getScrPixcury()));
				JiNengcd.Start(150);
			}
		}
		//孵化后的铁甲蚁狼
		if (State == 179) {
			// State 179: the first time health drops below 20%, it becomes immune for 60 ticks.
			if (!JiNengcd.CDtrue && isWudi == 0 && HP.getValue() < hp*.2) {
				isWudi = 1;// 技能冷却期间免疫伤害
				mc.gamebody.Vector_Effects.addElement(new Effects(
						"/langshifa.role", 
						character.getScrPixcurx(), 
						character.getScrPixcury()));
				JiNengcd.Start(60);
			}
			// When the 60 ticks end the shield is marked spent, so it cannot trigger again.
			if (isWudi == 1 && !JiNengcd.CDtrue) {
				isWudi = 2;
			}
		}
		// States 114 and 115 summon two units of 180 or 181 below half health; the 100000-tick
		// cooldown keeps it from repeating soon after.
		if (State == 114 && !JiNengcd.CDtrue && HP.getValue() < hp*.5) {//暴君咆哮
			Zhaohuan(180);
			mc.gamebody.Vector_Effects.addElement(new Effects(
					"/langshifa.role", 
					character.getScrPixcurx(), 
					character.getScrPixcury()));
			JiNengcd.Start(100000);
		} else {
			if (State == 115 && !JiNengcd.CDtrue && HP.getValue() < hp*.5) {//钳鸟技能
				Zhaohuan(181);
				mc.gamebody.Vector_Effects.addElement(new Effects(
						"/langshifa.role", 
						character.getScrPixcurx(), 
						character.getScrPixcury()));
				JiNengcd.Start(100000);
			}
		}
	}
	/**
	 * Spawns two units of the given state one and two cells behind this unit on route 0, whatever
	 * route this unit is on.
	 */
	public void Zhaohuan(int state) {
		boolean pass = false;
		// pass is true when adding half a cell leaves the unit in the same cell. At x 120 both
		// 120/99 and 169/99 give 1, but at x 60 they give 0 and 1.
		if (character.getScrPixcurx() / 99 == (character.getScrPixcurx() + 49) / 99
				&& character.getScrPixcury() / 66 == (character.getScrPixcury() + 33) / 66) {
			pass = true;
		}
		// Rounds the pixel position to the nearest cell: x 160 gives (160+49)/99 = 2.
		int x = (character.getScrPixcurx() + 49) / 99;
		int y = (character.getScrPixcury() + 33) / 66;
		for (int i = 1; i < Wolf_Data.LuXian[MainData.Level.getValue()][0].length; i++) {
			// Still on the first segment: the spawn side comes from the direction between
			// waypoints 0 and 1, the row or column is clamped to the start waypoint when the unit
			// is close to it, and the last argument is 1.
			if (MoveToTime == 1) {
				if (Wolf_Data.LuXian[MainData.Level.getValue()][0][1][0] == 
						Wolf_Data.LuXian[MainData.Level.getValue()][0][0][0])
				{
					if (Wolf_Data.LuXian[MainData.Level.getValue()][0][1][1]
							> Wolf_Data.LuXian[MainData.Level.getValue()][0][0][1]) {
						// Route runs toward larger rows, so the units go one and two rows back,
						// toward the start.
						mc.gamebody.wolf.Addwolf1(state, 
								x,
								y > Wolf_Data.LuXian[MainData.Level.getValue()][0][0][1] + 1 ? y - 1
										: Wolf_Data.LuXian[MainData.Level.getValue()][0][0][1],
								character.ToDirection,
								1);
						mc.gamebody.wolf.Addwolf1(state, 
								x,
								y > Wolf_Data.LuXian[MainData.Level.getValue()][0][0][1] + 1 ? y - 2
										: Wolf_Data.LuXian[MainData.Level.getValue()][0][0][1],
								character.ToDirection,
								1);		
					} else {
						// Route runs toward smaller rows, so the units go one and two rows further
						// down.
						mc.gamebody.wolf.Addwolf1(state,
								x,
								y > Wolf_Data.LuXian[MainData.Level.getValue()][0][0][1] - 1 ? y + 1
										: Wolf_Data.LuXian[MainData.Level.getValue()][0][0][1],
								character.ToDirection,
								1);
						mc.gamebody.wolf.Addwolf1(state,
								x,
								y > Wolf_Data.LuXian[MainData.Level.getValue()][0][0][1] - 1 ? y + 2
										: Wolf_Data.LuXian[MainData.Level.getValue()][0][0][1],
								character.ToDirection,
								1);
					}
				} else if (Wolf_Data.LuXian[MainData.Level.getValue()][0][1][0]
						> Wolf_Data.LuXian[MainData.Level.getValue()][0][0][0]) {
					// Route runs toward larger columns, so the units go one and two columns back.
					mc.gamebody.wolf.Addwolf1(state,
							x > Wolf_Data.LuXian[MainData.Level.getValue()][0][0][0] - 1 ? x - 1
									: Wolf_Data.LuXian[MainData.Level.getValue()][0][0][0],
							y,
							character.ToDirection,
							1);
					mc.gamebody.wolf.Addwolf1(state,
							x > Wolf_Data.LuXian[MainData.Level.getValue()][0][0][0] - 1 ? x - 2
									: Wolf_Data.LuXian[MainData.Level.getValue()][0][0][0],
							y,
							character.ToDirection,
							1);
				} else {
					// Route runs toward smaller columns, so the units go one and two columns
					// right.
					mc.gamebody.wolf.Addwolf1(state,
							x > Wolf_Data.LuXian[MainData.Level.getValue()][0][0][0] + 1 ? x + 1
									: Wolf_Data.LuXian[MainData.Level.getValue()][0][0][0],
							y,
							character.ToDirection,
							1);
					mc.gamebody.wolf.Addwolf1(state,
							x > Wolf_Data.LuXian[MainData.Level.getValue()][0][0][0] + 1 ? x + 2
									: Wolf_Data.LuXian[MainData.Level.getValue()][0][0][0],
							y,
							character.ToDirection,
							1);
				}
				break;
			} else {
				// Standing exactly on waypoint i: the units go one and two cells back along the
				// segment from waypoint i-1, and the last argument is MoveToTime, or MoveToTime-1
				// when pass is false.
				if (x == Wolf_Data.LuXian[MainData.Level.getValue()][0][i][0]
						&& y == Wolf_Data.LuXian[MainData.Level.getValue()][0][i][1]) {
					if (Wolf_Data.LuXian[MainData.Level.getValue()][0][i][0] == Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0])
					{
						mc.gamebody.wolf.Addwolf1(state,
								x,
								Wolf_Data.LuXian[MainData.Level.getValue()][0][i][1] 
										> Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1] ? y - 1 : y + 1,
								character.ToDirection,
								(pass ? MoveToTime : MoveToTime - 1));
						mc.gamebody.wolf.Addwolf1(state,
								x,
								Wolf_Data.LuXian[MainData.Level.getValue()][0][i][1] 
										> Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1] ? y - 2 : y + 2,
								character.ToDirection,
								(pass ? MoveToTime : MoveToTime - 1));
					} else {
						mc.gamebody.wolf.Addwolf1(state,
								Wolf_Data.LuXian[MainData.Level.getValue()][0][i][0] 
										> Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0] ? x - 1 : x + 1,
								y,
								character.ToDirection,
								(pass ? MoveToTime : MoveToTime - 1));
						mc.gamebody.wolf.Addwolf1(state,
								Wolf_Data.LuXian[MainData.Level.getValue()][0][i][0] 
										> Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0] ? x - 2 : x + 2,
								y,
								character.ToDirection,
								(pass ? MoveToTime : MoveToTime - 1));
					}
				} else if (x == Wolf_Data.LuXian[MainData.Level.getValue()][0][i][0]
						&& y != Wolf_Data.LuXian[MainData.Level.getValue()][0][i][1])
				{
					// Inside the vertical segment from waypoint i-1 to i. For example, from (2,3)
					// to (2,7) at cell (2,5), the first spawn is (2,4) and the second is (2,3),
					// because 4 is still past row 3; a spawn that would pass waypoint i-1 goes
					// round the corner into the previous segment with MoveToTime-1.
					if (y > Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1]
							&& y < Wolf_Data.LuXian[MainData.Level.getValue()][0][i][1]) {
						mc.gamebody.wolf.Addwolf1(state,
								x,
								y - 1,
								character.ToDirection,
								MoveToTime);
						if (y - 1 <= Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1]) {
							mc.gamebody.wolf.Addwolf1(state, 
									Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 2][0] 
											< Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0] ? 
													Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0] - 1
													: Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0] + 1,
													y - 1,
													character.ToDirection,
													MoveToTime - 1);
						} else {
							mc.gamebody.wolf.Addwolf1(state,
									x,
									y - 2,
									character.ToDirection,
									MoveToTime);
						}
					} else if (y < Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1]
							&& y > Wolf_Data.LuXian[MainData.Level.getValue()][0][i][1]) {
						// Same as above for a vertical segment running toward smaller rows.
						mc.gamebody.wolf.Addwolf1(state,
								x,
								y+1,
								character.ToDirection,
								MoveToTime);
						if (y + 1 >= Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1]) {
							mc.gamebody.wolf.Addwolf1(state, 
									Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 2][0] 
											< Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0] ? 
													Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0] - 1
													: Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0] + 1,
													y + 1,
													character.ToDirection,
													MoveToTime - 1);
						} else {
							mc.gamebody.wolf.Addwolf1(state,
									x,
									y + 2,
									character.ToDirection,
									MoveToTime);
						}
					}
				} else if (x != Wolf_Data.LuXian[MainData.Level.getValue()][0][i][0] 
						&& y == Wolf_Data.LuXian[MainData.Level.getValue()][0][i][1]) {
					// Same treatment for a horizontal segment; the corner spawn moves one row off
					// waypoint i-1, chosen by comparing waypoints i-2 and i-1.
					if (x > Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0] 
							&& x < Wolf_Data.LuXian[MainData.Level.getValue()][0][i][0]) {
						mc.gamebody.wolf.Addwolf1(state,
								x-1,
								y,
								character.ToDirection,
								MoveToTime);
						if (x - 1 <= Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0]) {
							mc.gamebody.wolf.Addwolf1(state, 
									x - 1, 
									Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 2][1] 
											< Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1] ? 
													Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1] - 1
													: Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1] + 1,
													character.ToDirection,
													MoveToTime - 1);
						} else {
							mc.gamebody.wolf.Addwolf1(state,
									x - 2,
									y,
									character.ToDirection,
									MoveToTime);
						}
					} else if (x < Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0] 
							&& x > Wolf_Data.LuXian[MainData.Level.getValue()][0][i][0]) {
						mc.gamebody.wolf.Addwolf1(state,
								x + 1,
								y,
								character.ToDirection,
								MoveToTime);
						if (x + 1 >= Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][0]) {
							mc.gamebody.wolf.Addwolf1(state, 
									x + 1, 
									Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 2][1] 
											< Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1] ? 
													Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1] - 1
													: Wolf_Data.LuXian[MainData.Level.getValue()][0][i - 1][1] + 1,
													character.ToDirection,
													MoveToTime - 1);
						} else {
							mc.gamebody.wolf.Addwolf1(state,
									x + 2,
									y,
									character.ToDirection,
									MoveToTime);
						}
					}
				}
			}
		}
	}

	/**
	 * Square range test with half-width num*50 pixels on both axes, edges included: with num 1, a
	 * gap of 50 passes and 51 fails.
	 */
	public boolean cols(int x1, int y1, int x2, int y2, int num) {
		return num * 50 + x1 >= x2 && x1 - num * 50 <= x2 && num * 50 + y1 >= y2
				&& y1 - num * 50 <= y2;
	}

	/**
	 * Picks the bullet kind from State1 and fires it from the current position, passing where1 as
	 * the target code (0 tower, 1 player, 2 base, 3 mine) along with the current tower and this
	 * unit.
	 */
	public void AddVecBullet(int where1) {
		int bulletState;
		switch (State1) {
		case 1:
			bulletState = WolfBullet.pichuaizi;
			VecBullet.addElement(new WolfBullet(mc, bulletState, where1, tower,
					character.getScrPixcurx(), character.getScrPixcury(), this));
			break;
		case 2:
			bulletState = WolfBullet.zhadan;
			VecBullet.addElement(new WolfBullet(mc, bulletState, where1, tower,
					character.getScrPixcurx(), character.getScrPixcury(), this));
			break;
		case 4:
			bulletState = WolfBullet.nangua;
			VecBullet.addElement(new WolfBullet(mc, bulletState, where1, tower,
					character.getScrPixcurx(), character.getScrPixcury(), this));
			break;
		case 5:
			bulletState = WolfBullet.feibiao;
			VecBullet.addElement(new WolfBullet(mc, bulletState, where1, tower,
					character.getScrPixcurx(), character.getScrPixcury(), this));
			break;
		case 6:
			bulletState = WolfBullet.nangua;
			VecBullet.addElement(new WolfBullet(mc, bulletState, where1, tower,
					character.getScrPixcurx(), character.getScrPixcury(), this));
			break;
		case 8:
			bulletState = WolfBullet.duwu;
			VecBullet.addElement(new WolfBullet(mc, bulletState, where1, tower,
					character.getScrPixcurx(), character.getScrPixcury(), this));
			break;
		case 10:
			bulletState = WolfBullet.feibiao;
			VecBullet.addElement(new WolfBullet(mc, bulletState, where1, tower,
					character.getScrPixcurx(), character.getScrPixcury(), this));
			break;
		case 11:
			bulletState = WolfBullet.zhadan;
			VecBullet.addElement(new WolfBullet(mc, bulletState, where1, tower,
					character.getScrPixcurx(), character.getScrPixcury(), this));
			break;
		case 12:
			bulletState = WolfBullet.zhadan;
			VecBullet.addElement(new WolfBullet(mc, bulletState, where1, tower,
					character.getScrPixcurx(), character.getScrPixcury(), this));
			break;
		case 15:
			bulletState = WolfBullet.dalei;
			VecBullet.addElement(new WolfBullet(mc, bulletState, where1, tower,
					character.getScrPixcurx(), character.getScrPixcury(), this));
			break;
		case 16:
			bulletState = WolfBullet.jiguanqiang;
			VecBullet.addElement(new WolfBullet(mc, bulletState, where1, tower,
					character.getScrPixcurx(), character.getScrPixcury(), this));
			break;
			
		// Groups without a bullet kind deal ATK straight to the mine field instead.
		default:
			mine.HP.changeValue(-ATK.getValue());
			break;
		}
	}

	public void AddVectorNum(String num) {
		VectorNum.addElement(new HitNumber(mc, mc.gamebody.imgnumver, num, 0));
	}

	/**
	 * isWudi 1 blocks all damage. Otherwise health drops and a number is shown. At 0 or below, the
	 * explosion effect plays for group 11 and State 179; States 116 to 129 and 151 to 163 are left
	 * alive for wolf_logic's death skill; every other type dies here.
	 */
	public void HitHP(int num ,int isSheep) {
		// 改变血量
		if(isWudi != 1)
		{
			HP.changeValue(-num);
			AddVectorNum(num + "");
			if (HP.lessThan0()) {
				if (State1 == 11 || State == 179) {
					mc.gamebody.Vector_Effects.addElement(new Effects("/bomb_guhuolang.role", 
							character.getScrPixcurx(), 
							character.getScrPixcury()));
				}
				if (State == 116 || State == 117 || State == 118 || State == 119 ||
						State == 120 || State == 121 || State == 122 || State == 123 ||
						State == 124 || State == 125 || State == 126 || State == 127 || State == 128 || State == 129
						|| (State >= 151 && State <= 163)) 
				{// 死亡由 wolf_logic 处理
					
				}
				else {
					// Clearing the freeze lets the death animation run; isSheep is passed on for
					// kill tracking.
					Dead = true;
					if (Dead) {
						quxiaoDingShen();
					}
					SoundEffect.SKILL_狼死亡();
					isSheepKillWolf(isSheep);
					character.setMovestop(true);
					// Death facing keeps the sprite half: directions 0 to 3 turn to 3, directions
					// 4 to 7 turn to 7.
					if (character.getDire() <= 3){
						character.setDire((byte) 3);
					}else{
						character.setDire((byte) 7);
					}
				}		
			}
		}
		
	}
	/**
	 * Updates kill counters from the killer code passed to HitHP. For 1001, group 3 always counts
	 * and group 0 counts on level 0 or 5 while player.State is 0; for 1015, group 13 counts on
	 * level 14 while player.State is 2.
	 */
	public void isSheepKillWolf(int isSheep){
		switch (isSheep) {
		case 1001:
			if (State1 == 3) {
				Wolf_Data.HDL_DEAD++;
			}
			if (mc.gamebody.player.State == 0) {
				if (MainData.Level.getValue() == 0&& State1 == 0) {
					Sheep_Data.yangmiemie_zb[0]++;
				}
				if (MainData.Level.getValue() == 5 && State1 == 0) {
					Sheep_Data.yangmiemie_zb[1]++;
				}
			}
			break;
		case 1015:
			if (State1 == 13 && MainData.Level.getValue()== 14) {
				if (mc.gamebody.player.State == 2) {
					Sheep_Data.huoyu++;
				}
			}
			break;
		}
	}

	/**
	 * Sets ATK to num outright rather than adding to it, and only when no buff is running; PingATK
	 * puts atk back once time ticks have passed.
	 */
	public void UpATK(int num, int time) {

		if (!upatk.CDtrue) {
			ATK.setValue(num);
			upatk.Start(time);
			isupatk = true;
		}
	}

	/**
	 * After the first UpATK, this rewrites ATK to atk on every frame in which upatk is idle, which
	 * also replaces any value set directly by wolf_logic.
	 */
	public void PingATK() {

		if (isupatk) {
			if (!upatk.CDtrue) {
				ATK.setValue(atk);
			}
		}
	}

	/**
	 * Ends the freeze once isDingshen has run out, and resets the move speed from the stat table
	 * on every frame in which no slow is running.
	 */
	public void Dingshen() {
		
		if (!isDingshen.CDtrue) {
			character.setMeiMoveStop(false);
			character.frameStop = false;
			if (dingshens) {
				dingshens = false;
			}
		}
		if (!isJiansu.CDtrue)
		{
			speedhere();	
		}
			
	}

	/**
	 * Freezes movement and animation and blocks Attack for max ticks; Dingshen undoes it when the
	 * timer ends.
	 */
	public void DingStart(int max) {
		character.setMeiMoveStop(true);
		isDingshen.Start(max);
		character.frameStop = true;
		dingshens = true;

	}

	/**
	 * Ends a freeze at once by forcing the timer flag off, which Logic and the death skills use so
	 * the death animation can play.
	 */
	public void quxiaoDingShen() {
		character.setMeiMoveStop(false);
		isDingshen.CDtrue = false;
		character.frameStop = false;
	}

	/**
	 * True when any tower, dead or alive, lies inside a square of ATK_distance*50 pixels on both
	 * axes; distance 2 means 100 pixels.
	 */
	public boolean ATK_TOWER(int ATK_distance) {
		for (int i = 0; i < mc.gamebody.tower.tower.size(); i++) {
			if (ATK_distance * 50 + character.getScrPixcurx() >= mc.gamebody.tower.tower.elementAt(i).character
					.getScrPixcurx()
					&& character.getScrPixcurx() - ATK_distance * 50 <= mc.gamebody.tower.tower.elementAt(i).character
							.getScrPixcurx()
					&& ATK_distance * 50 + character.getScrPixcury() >= mc.gamebody.tower.tower.elementAt(i).character
							.getScrPixcury()
					&& character.getScrPixcury() - ATK_distance * 50 <= mc.gamebody.tower.tower.elementAt(i).character
							.getScrPixcury()) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Nearest tower whose Dead flag is clear, by squared pixel distance. If none is closer than
	 * the 1000000 start bound (1000 pixels), tempInti keeps 0 and the first tower in the list is
	 * returned.
	 */
	public Tower_2 getMin() {
		int length = 1000000;
		Tower_2 tempTower;
		int offx;
		int offy;
		int tempInti = 0;
		for (int i = 0; i < mc.gamebody.tower.tower.size(); i++) {
			tempTower = mc.gamebody.tower.tower.elementAt(i);
			if(!tempTower.Dead)
			{
				offx = character.getScrPixcurx() - tempTower.character.getScrPixcurx();
				offy = character.getScrPixcury() - tempTower.character.getScrPixcury();
				if (offx * offx + offy * offy < length) {
					length = offx * offx + offy * offy;
					tempInti = i;
				}
			}
		}
		return tempInti == -1 ? null : mc.gamebody.tower.tower.elementAt(tempInti);
	}

	/**
	 * Same search over mines, counting only those with HP above 0; with no match it returns the
	 * first mine in the list.
	 */
	public Mine getMinMine() {
		int length = 1000000;
		Mine tempMine;
		int offx;
		int offy;
		int tempInti = 0;
		for (int i = 0; i < mc.gamebody.Vector_Mine.size(); i++) {
			tempMine = mc.gamebody.Vector_Mine.elementAt(i);
			if(tempMine.HP.getValue() > 0)
			{
				offx = character.getScrPixcurx() - tempMine.character.getScrPixcurx();
				offy = character.getScrPixcury() - tempMine.character.getScrPixcury();
				if (offx * offx + offy * offy < length) {
					length = offx * offx + offy * offy;
					tempInti = i;
				}
			}
		}
		return tempInti == -1 ? null : mc.gamebody.Vector_Mine.elementAt(tempInti);
	}
	/**
	 * Range in cells: ATK_distance*99 pixels horizontally and ATK_distance*66 vertically, edges
	 * included.
	 */
	public boolean ATK_Player(int ATK_distance) {
			return character.getScrPixcurx() + ATK_distance * 99 >= mc.gamebody.player.character
					.getScrPixcurx()
					&& character.getScrPixcurx() - ATK_distance * 99 <= mc.gamebody.player.character
							.getScrPixcurx()
					&& character.getScrPixcury()+ ATK_distance * 66 >= mc.gamebody.player.character
							.getScrPixcury()
					&& character.getScrPixcury()- ATK_distance * 66 <= mc.gamebody.player.character
							.getScrPixcury();
		
	}
	/**
	 * An exact match on one axis gives a straight direction, otherwise a diagonal; when both
	 * coordinates match, dir keeps its old value.
	 */
	public void Min_dir( int xx , int yy) {
		if (character.getScrPixcurx() < xx &&
				character.getScrPixcury() == yy) {
			dir = RIGHT;
		} else if (character.getScrPixcurx() > xx &&
				character.getScrPixcury() == yy) {
			dir = LEFT;
		} else if (character.getScrPixcury() < yy && 
				character.getScrPixcurx() == xx) {
			dir = DOWN;
		} else if (character.getScrPixcury() > yy &&
				character.getScrPixcurx() == xx) {
			dir = UP;
		} else if (character.getScrPixcurx() < xx &&
				character.getScrPixcury() < yy) {
			dir = RIGHT_DOWN;
		} else if (character.getScrPixcurx() < xx &&
				character.getScrPixcury() > yy) {
			dir = RIGHT_UP;
		} else if (character.getScrPixcury() < yy && 
				character.getScrPixcurx() > xx) {
			dir = LEFT_DOWN;
		} else if (character.getScrPixcury() > yy &&
				character.getScrPixcurx() > xx) {
			dir = LEFT_UP;
		}
	}
	
	/**
	 * The distance argument is not used: base contact comes only from HaveSheep's latch.
	 */
	public boolean ATK_Home(int aTK_distance) {
		return isHitBase;
	
	}
	/**
	 * Only mines whose state is 3 count, within the same 99 by 66 cell box as ATK_Player.
	 */
	public boolean ATK_LUZHANG(int ATK_distance) {
		Mine mine;
		for (int i = 0; i < mc.gamebody.Vector_Mine.size(); i++) {
			mine = mc.gamebody.Vector_Mine.elementAt(i);
			if(mine.state==3 && character.getScrPixcurx() + ATK_distance * 99 >= mine.character
					.getScrPixcurx()
					&& character.getScrPixcurx() - ATK_distance * 99 <= mine.character
					.getScrPixcurx()
					&& character.getScrPixcury() + ATK_distance * 66 >= mine.character
					.getScrPixcury()
					&& character.getScrPixcury() - ATK_distance * 66 <= mine.character
					.getScrPixcury()){
				return true;
			}
		}
		return false;
	}
	/**
	 * Cell-box range to the base position, used for the ranged base shot.
	 */
	public boolean atkHome(int aTK_distance) {
		return character.getScrPixcurx() + aTK_distance * 99 >= mc.gamebody.base.x
				&& character.getScrPixcurx() - aTK_distance * 99 <= mc.gamebody.base.x
				&& character.getScrPixcury() + aTK_distance * 66 >= mc.gamebody.base.y
				&& character.getScrPixcury() - aTK_distance * 66 <= mc.gamebody.base.y;
	}
	/**
	 * Turns toward dir and starts an attack. Straight up or down keeps the current left or right
	 * half (directions below 4 give 2 or 1, the others 6 or 5); right-side targets give 1 or 2 and
	 * left-side targets give 5 or 6. Example: facing 4 with the target straight below gives 5.
	 */
	public void setdir() {
		switch (dir) {
		case UP:
			if (character.getDire() < 4) {
				character.setDire((byte) 2);
			} else {
				character.setDire((byte) 6);
			}
			break;
		case DOWN:
			if (character.getDire() < 4) {
				character.setDire((byte) 1);
			} else {
				character.setDire((byte) 5);
			}
			break;
		case RIGHT:
			character.setDire((byte) 1);
			break;
		case LEFT:
			character.setDire((byte) 5);
			break;
		case RIGHT_UP:
			character.setDire((byte) 2);
			break;
		case RIGHT_DOWN:
			character.setDire((byte) 1);
			break;
		case LEFT_UP:
			character.setDire((byte) 6);
			break;
		case LEFT_DOWN:
			character.setDire((byte) 5);
			break;
		default:
			break;
		}
		// Switching to attack mode and arming Hittime here means every caller starts a swing with
		// one pending hit test.
		setIndex(index_attack);
		Hittime = 1;
	}

	/**
	 * Advances each of the five timers once per call; the CDtrue checks elsewhere see their state
	 * only as it was after the last run.
	 */
	public void run() {
		if (isDingshen != null) {
			isDingshen.run();
		}
		if (isJiansu != null) {
			isJiansu.run();
		}
		if (skillcd != null) {
			skillcd.run();
		}
		if (JiNengcd != null) {
			JiNengcd.run();
		}
		if (upatk != null) {
			upatk.run();
		}
	}

}
