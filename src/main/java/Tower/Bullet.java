/*
 * Moves one tower projectile toward a single Wolf_2 target, draws it, and applies its hit effects.
 * The constructor picks a resource path from State and isPower, then loads either an animation or
 * a plain image. Each frame, Logic recomputes the aim point from the target's screen position,
 * steps x and y, and calls remove(). remove() tests overlap, applies damage, status effects or
 * splash, and sets Dead. For the animated states, btt is refreshed by Area or Area_meiyangyang
 * before the hit test, and impact scans the shared wolf list of the game body.
 */
package Tower;

import Body.Attribute;
import Body.Effects;

import Data.MainData;

import DalroVel.ImageCreat;
import DalroVel.Tool;

import Wolf.Wolf_2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import scene.DCharacter;

public class Bullet extends Attribute {
	/**
	 * Path of the .role animation, set by choosestate or powerBullet and read by Init or
	 * Init_Qianghua; left unset for states 0, 7 and 8.
	 */
	public String charRes;
	DCharacter character;
	DCharacter character_caihong_down;
	Image img_zidan, img_zidan_paodan2;
	Image img_fengwo;
	Image img_pichuaizi;
	Image img_jidan;
	/**
	 * Phase of a state 1 bullet; as an int field it starts at 0, equal to up, so it rises first
	 * and Logic later switches it to down.
	 */
	public int dir;
	/**
	 * Image sizes cached at load; remove() uses them as the hit rectangle for states 7 and 8.
	 */
	int w_zidan, h_zidan;
	int w_fengwo, h_fengwo;
	/**
	 * Per-frame step computed in Logic and subtracted from x and y; state 4 also uses it in Draw
	 * to size its trail.
	 */
	int speedX, speedY;
	// 子弹移动标准速度
	int speed = 10;
	/**
	 * Step length for state 1, used unscaled in both phases. Other states scale speed instead:
	 * states 2 and 6 by 4, state 4 by 3, state 7 by 2, and states 5 and 8 by 1.
	 */
	public int speed_huojian =10;
	/**
	 * Aim point recalculated in each Logic call from the target's screen position plus a per-state
	 * offset.
	 */
	int x1, y1;
	// 方向
	public final int up = 0;
	public final int down = 1;

	/**
	 * Game canvas; remove() and impact() reach the shared wolf list and the effect vector through
	 * mc.gamebody.
	 */
	MainCanvas mc;
	// 指定敌人对象
	public Wolf_2 temp;

	// 子弹方向
	public int Dir;
	// 子弹坐标
	int x, y;

	// 是否强化
	private boolean isPower;

	// 子弹类构造函数
	public Bullet(int atk, MainCanvas mc, int state,
			Wolf_2 temp, int Dir, int x, int y, boolean isPower,
			int wuXing) {
		// ATK, State and WuXing come from Attribute and feed Tool.Damage in remove().
		ATK.setValue(atk);
		State = state;
		WuXing = wuXing;
		this.mc = mc;
		this.temp = temp;
		this.Dir = Dir;
		this.x = x;
		this.y = y;
		this.isPower = isPower;
		// 是否强化
		if (isPower) {
			// The resource choice has to run before the loader, because Init and Init_Qianghua
			// read the charRes that choosestate or powerBullet sets.
			this.powerBullet();
			Init_Qianghua();
		}
		else {
			choosestate();
			Init();
		}
	}

	
	/**
	 * Loads the normal graphic. States 0 to 6 (there is no case 3) build a DCharacter from
	 * charRes, and states 7 and 8 load a PNG and cache its size. Any other State loads nothing,
	 * leaving character and the images null.
	 */
	public void Init(){
		switch(State){
		case 0:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			break;
		case 1:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			break;
		case 2:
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
			img_zidan = ImageCreat.createImage("/zidan.png");
			w_zidan = img_zidan.getWidth();
			h_zidan = img_zidan.getHeight();
			break;
		case 8:
			img_fengwo = ImageCreat.createImage("/fengwo.png");
			w_fengwo = img_fengwo.getWidth();
			h_fengwo = img_fengwo.getHeight();
			break;
		}
	}
//==========================================================================
	//强化图片改变区域
	public void Init_Qianghua(){
		// Same as Init except for state 7, which loads a different shell image for the powered
		// shot.
		switch(State){
		case 0:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			break;
		case 1:
			character = new DCharacter(ResManager.getDAnimat(charRes, 1));
			break;
		case 2:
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
			img_zidan = ImageCreat.createImage("/paodan2.png");
			w_zidan = img_zidan.getWidth();
			h_zidan = img_zidan.getHeight();
			break;
		case 8:
			img_fengwo = ImageCreat.createImage("/fengwo.png");
			w_fengwo = img_fengwo.getWidth();
			h_fengwo = img_fengwo.getHeight();
			break;
		}
	}
	/**
	 * Builds the hit box by shifting the animation's own box by the bullet position plus 25 across
	 * and 35 down. For example, character.btt {-10,-10,10,10} at x=100, y=200 gives
	 * {115,225,135,245}. The short cast wraps values beyond 32767.
	 */
	public void Area() {
		btt[0] = (short) (character.btt[0] + x + 25);
		btt[1] = (short) (character.btt[1] + y + 35);
		btt[2] = (short) (character.btt[2] + x + 25);
		btt[3] = (short) (character.btt[3] + y + 35);
	}

	/**
	 * Variant used by state 1. The corners get different offsets (15 and 30 across, 20 and 70
	 * down), so the box is also 15 wider and 50 taller than the animation's box.
	 */
	public void Area_meiyangyang() {
		btt[0] = (short) (character.btt[0] + x + 15);
		btt[1] = (short) (character.btt[1] + y + 20);
		btt[2] = (short) (character.btt[2] + x + 30);
		btt[3] = (short) (character.btt[3] + y + 70);
	}
//===========================================================
	public void choosestate() {
		switch (State) {
		case 1:
			charRes = "/z_a.role";
			break;
		case 2:
			charRes = "/pao_8d.role";
			break;
		case 4:
			charRes = "/bingfeng.role";
			break;
		case 5:
			charRes = "/chuaiz.role";
			break;
		case 6:
			charRes = "/pao_2a_z.role";
			break;
		}
	}

	public void powerBullet() {
		switch (State) {
		case 1:
			charRes = "/z_b.role";
			break;
		case 2:
			charRes = "/pao_8d.role";
			break;
		case 4:
			charRes = "/bingfeng.role";
			break;
		case 5:
			charRes = "/chuaiz.role";
			break;
		case 6:
			charRes = "/pao_2b_z.role";
			break;
		}
	}

	/**
	 * Advances the bullet one step. Every state except 1 recomputes the aim point and derives
	 * speedX and speedY from the angle Tool.actTan returns for the offset to it. It subtracts them
	 * from x and y and then runs remove() once at the end. When x equals x1 the angle is skipped
	 * and the step is purely vertical.
	 */
	public void Logic() {
		switch (State) {
		// 理查德子弹移动
		case 1:
			Area_meiyangyang();
			// 直接射向对应墨羊羊位置
			x1 = temp.character.getScrPixcurx();
			y1 = temp.character.getScrPixcury();

			// 每个分支都已自行检测命中，不再执行末尾的 remove()
			switch (dir) {
			case up:
				// Rising phase: climbs until y is -100 or less, then homes from the next frame.
				// remove() still runs every frame, but damage is only dealt when dir is down.
				y -= (speed_huojian);
				if (y <= -100) {
					dir = down;
				}
				remove();
				return;
			case down:
				// 共线时
				if (x == x1 && y <= y1) {
					speedX = 0;
					speedY = -(speed_huojian);
				} else if (x == x1 && y > y1) {
					speedX = 0;
					speedY = (speed_huojian);
				} else if (x != x1) {
					double radian = Tool.actTan(x - x1, y - y1); // 夹角弧度
					speedX = (int) (speed_huojian * Math.cos(radian));
					speedY = (int) (speed_huojian * Math.sin(radian));
				}
				// Unlike state 2, this step is not clamped to the aim point.
				x -= speedX;
				y -= speedY;
				remove();
				return;
			default:
				remove();
				return;
			}
		// 狗子子弹移动
		case 2:
			// The box is built from the position before this frame's move, so remove() tests the
			// previous position.
			Area();
			// 直接射向对应墨羊羊位置
			x1 = temp.character.getScrPixcurx();
			// Aims 66 pixels above the target's screen point.
			y1 = temp.character.getScrPixcury() - 66;

			// 共线时
			if (x == x1 && y <= y1) {
				speedX = 0;
				speedY = -(speed * 4);
			} else if (x == x1 && y > y1) {
				speedX = 0;
				speedY = (speed * 4);
			} else if (x != x1) {
				double radian = Tool.actTan(x - x1, y - y1); // 夹角弧度
				speedX = (int) (speed * 4 * Math.cos(radian));
				speedY = (int) (speed * 4 * Math.sin(radian));
			}
			// Snaps to the aim point when it is closer than one step on an axis. For example,
			// x=100, x1=80, speedX=40 gives |20|<40, so x becomes 80 instead of moving on to 60.
			if (Math.abs(x - x1) < Math.abs(speedX)) {
				x = x1;
			} else {
				x -= speedX;
			}
			if (Math.abs(y - y1) < Math.abs(speedY)) {
				y = y1;
			} else {
				y -= speedY;
			}
			break;
		// 冰冻姜子弹移动
		case 4:
			// 直接射向对应墨羊羊位置
			x1 = temp.character.getScrPixcurx() + 49;
			y1 = temp.character.getScrPixcury();

			// 共线时
			if (x == x1 && y <= y1) {
				speedX = 0;
				speedY = -(speed * 3);
			} else if (x == x1 && y > y1) {
				speedX = 0;
				speedY = (speed * 3);
			} else if (x != x1) {
				double radian = Tool.actTan(x - x1, y - y1); // 夹角弧度
				speedX = (int) (speed * 3 * Math.cos(radian));
				speedY = (int) (speed * 3 * Math.sin(radian));
			}
			x -= speedX;
			y -= speedY;
			break;
		// 怪兽子弹移动
		case 5:
			Area();
			// 直接射向对应墨羊羊位置
			x1 = temp.character.getScrPixcurx();
			// Aims 30 above the target and moves at the base speed of 10 per frame.
			y1 = temp.character.getScrPixcury() - 30;

			// 共线时
			if (x == x1 && y <= y1) {
				speedX = 0;
				speedY = -(speed);
			} else if (x == x1 && y > y1) {
				speedX = 0;
				speedY = (speed);
			} else if (x != x1) {
				double radian = Tool.actTan(x - x1, y - y1); // 夹角弧度
				speedX = (int) (speed * Math.cos(radian));
				speedY = (int) (speed * Math.sin(radian));
			}
			x -= speedX;
			y -= speedY;
			break;
		// 汤圆子弹移动
		case 6:
			Area();
			// 直接射向对应墨羊羊位置
			x1 = temp.character.getScrPixcurx();
			// Same aim point as state 2, but the step is not clamped to the aim point.
			y1 = temp.character.getScrPixcury() - 66;

			// 共线时
			if (x == x1 && y <= y1) {
				speedX = 0;
				speedY = -(speed * 4);
			} else if (x == x1 && y > y1) {
				speedX = 0;
				speedY = (speed * 4);
			} else if (x != x1) {
				double radian = Tool.actTan(x - x1, y - y1); // 夹角弧度
				speedX = (int) (speed * 4 * Math.cos(radian));
				speedY = (int) (speed * 4 * Math.sin(radian));
			}
			x -= speedX;
			y -= speedY;
			break;
		//Er1老二炮弹
		case 7:
			// 直接射向敌人位置
			x1 = temp.character.getScrPixcurx();
			// States 7 and 8 aim at the target's raw screen point and do not update btt; remove()
			// tests the cached image rectangle at x,y.
			y1 = temp.character.getScrPixcury();
			// 共线时
			if (x == x1 && y <= y1) {
				speedX = 0;
				speedY = -(speed * 2);
			} else if (x == x1 && y > y1) {
				speedX = 0;
				speedY = (speed * 2);
			} else if (x != x1) {
				double radian = Tool.actTan(x - x1, y - y1); // 夹角弧度
				speedX = (int) (speed * 2 * Math.cos(radian));
				speedY = (int) (speed * 2 * Math.sin(radian));
			}
			x -= speedX;
			y -= speedY;
			break;
		//Er1老二风沃技能
		case 8:
			// 直接射向敌人位置
			x1 = temp.character.getScrPixcurx();
			y1 = temp.character.getScrPixcury();
			// 共线时
			if (x == x1 && y <= y1) {
				speedX = 0;
				speedY = -speed;
			} else if (x == x1 && y > y1) {
				speedX = 0;
				speedY = speed;
			} else if (x != x1) {
				double radian = Tool.actTan(x - x1, y - y1); // 夹角弧度
				speedX = (int) (speed * Math.cos(radian));
				speedY = (int) (speed * Math.sin(radian));
			}
			x -= speedX;
			y -= speedY;
			break;
		}
		// Hit handling for states 2 to 8 runs here, after the move; every state 1 branch returns
		// earlier and calls remove() itself.
		remove();
	}

	/**
	 * Draws at x,y using the resource loaded for State; state 4 has no image and is drawn as
	 * lines.
	 */
	public void Draw(Graphics g) {
		switch (State) {
		// 理查德子弹
		case 1:
			switch (dir) {
			case up:
				character.draw(g, x, y);
				break;
			case down:
				// The down phase flips the sprite direction, and dir never returns to up, so it
				// stays flipped.
				character.setDire((byte) 1);
				character.draw(g, x, y);
				break;
			}
			break;
		// 狗子子弹
		case 2:
			// Powered state 2 shots are drawn with direction 1.
			if (isPower)
				character.setDire((byte) 1);
			character.draw(g, x, y);
			break;
		// 冰冻姜炸弹
		case 4:
			// Draws a trail running back from the bullet by three steps of the current velocity:
			// four lines offset by 2 px in one colour, then five lines within 1 px in another. For
			// example, speedX=30, speedY=0 gives lines from x back to x-90.
			g.setColor(16156670);
			g.drawLine(x - 2, y, x - 2 - speedX * 3, y - speedY * 3);
			g.drawLine(x + 2, y, x + 2 - speedX * 3, y - speedY * 3);
			g.drawLine(x, y - 2, x - speedX * 3, y - 2 - speedY * 3);
			g.drawLine(x, y + 2, x - speedX * 3, y + 2 - speedY * 3);
			g.setColor(4579839);
			g.drawLine(x, y, x - speedX * 3, y - speedY * 3);
			g.drawLine(x - 1, y, x - 1 - speedX * 3, y - speedY * 3);
			g.drawLine(x + 1, y, x + 1 - speedX * 3, y - speedY * 3);
			g.drawLine(x, y - 1, x - speedX * 3, y - 1 - speedY * 3);
			g.drawLine(x, y + 1, x - speedX * 3, y + 1 - speedY * 3);
			break;
		// 怪兽
		case 5:
			character.draw(g, x, y);
			break;
		// 汤圆
		case 6:
			character.draw(g, x, y);
			break;
		case 7:
			// Anchor 0 puts the image's top-left corner at x,y, matching the rectangle remove()
			// tests.
			g.drawImage(img_zidan, x, y, 0);
			break;
		case 8:
			g.drawImage(img_fengwo, x, y, 0);
			break;
		}
	}

	/**
	 * Tests this frame's overlap with temp and applies the effects for State; Dead tells the owner
	 * to drop the bullet. If temp is already dead, the bullet is marked Dead at once whether or
	 * not it overlaps.
	 */
	public void remove() {
		switch (State) {
		// 理查德子弹
		case 1:
			// 计算伤害
			int shanghai1 = Tool.Damage(ATK, WuXing, temp.DEF, temp.WuXing);
			if (!temp.Dead) {
				// A state 1 hit counts only in the down phase; overlap during the rise is ignored.
				if (Tool.Hit_b(btt, temp.btt)) {
					// 命中
					if (dir == down) {
						// 生成效果动画
						mc.gamebody.Vector_Effects.addElement(new Effects(
								MainData.effect[3],
								temp.character.getScrPixcurx(),
								temp.character.getScrPixcury()));
						// 展现伤害信息
						temp.HitHP(shanghai1, 1008);
						// 范围中心为目标中心
						for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
							// Splash: the first other live wolf within 50 px of the target's point
							// on both axes takes 2/5 of the damage after integer division, so 50
							// gives 20. The break limits the splash to one wolf.
							Wolf_2 wolftemp = mc.gamebody.wolf.wolf
									.elementAt(i);
							// 范围攻击
							if (wolftemp != temp
									&& !wolftemp.Dead
									&& Math.abs(wolftemp.character
											.getScrPixcurx()
											- temp.character
													.getScrPixcurx()) <= 50
									&& Math.abs(wolftemp.character
											.getScrPixcury()
											- temp.character
													.getScrPixcury()) <= 50) {
								wolftemp.HitHP(
										(shanghai1 * 2 / 5),
										1008);
								break;
							}
						}
						// 移除攻击对象
						Dead = true;
					}
				}
			} else {
				Dead = true;
				// With a dead target, the splash still applies on overlap in the down phase, and
				// this loop does not skip dead wolves.
				if (Tool.Hit_b(btt, temp.btt) && dir == down) {
					// 范围中心为投射过来的敌人中心
					for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
						Wolf_2 wolftemp = mc.gamebody.wolf.wolf
								.elementAt(i);
						// 范围攻击
						if (wolftemp != temp
								&& Math.abs(wolftemp.character
										.getScrPixcurx()
										- temp.character
												.getScrPixcurx()) <= 50
								&& Math.abs(wolftemp.character
										.getScrPixcury()
										- temp.character
												.getScrPixcury()) <= 50) {
							wolftemp.HitHP((shanghai1 * 2 / 5),
									1008);
							break;
						}
					}
					// 移除攻击对象
					Dead = true;
				}
			}
			break;
		// 狗子子弹
		case 2:
			if (!temp.Dead) {
				if (Tool.Hit_b(btt, temp.btt)) {
					// Damages the target and calls setJiDan on it before ending the bullet.
					temp.HitHP(Tool
							.Damage(ATK, WuXing, temp.DEF, temp.WuXing),
							1000);
					temp.setJiDan();
					Dead = true;
				}
			} else {
				Dead = true;
				if (Tool.Hit_a(temp.character.getScrPixcurx(),
						temp.character.getScrPixcury(),
						50, 50, btt)) {
					Dead = true;
				}
			}
			break;
		// 冰霜姜技能
		case 4:
			if (!temp.Dead) {
				// Tests a 50x50 box at the bullet position rather than btt.
				if (Tool.Hit_a(x, y, 50, 50,
						temp.btt)) {
					temp.HitHP(
							Tool.Damage(ATK, WuXing, temp.DEF, temp.WuXing),
							1013);
					// Targets whose State1 is 3, 10, 13, 14, 15 or 16 get speedchage(1, 30)
					// instead of setBingFeng with DingStart(15).
					if (temp.State1 != 3
							&& temp.State1 != 10
							&& temp.State1 != 13
							&& temp.State1 != 14
							&& temp.State1 != 15
							&& temp.State1 != 16) {
						temp.setBingFeng();
						temp.DingStart(15);
					} else {
						temp.speedchage(1, 30);
					}
					Dead = true;
				}
			} else {
				Dead = true;
				if (Tool.Hit(x, y, -speedX * 3, 4,
						temp.character.getScrPixcurx(),
						temp.character.getScrPixcury(),
						50, 50)) {
					Dead = true;
				}
			}
			break;
		// 怪兽
		case 5:
			if (!temp.Dead) {
				if (Tool.Hit_b(btt, temp.btt)) {
					temp.setPiChuaiZi();
					temp.HitHP(
							Tool.Damage(ATK, WuXing, temp.DEF, temp.WuXing),
							1012);
					// Each hit lowers DEF by 5 only while it is above 5, so DEF 8 drops to 3 and
					// DEF 5 or less is left unchanged.
					if (temp.DEF.getValue() > 5)
						temp.DEF.changeValue(-5);
					Dead = true;
				}
			} else {
				Dead = true;
				if (Tool.Hit_b(btt, temp.btt)) {
					temp.setPiChuaiZi();
					Dead = true;
				}
			}
			break;
		// 汤圆炮台
		case 6:
			if (!temp.Dead) {
				if (Tool.Hit_b(btt, temp.btt)) {
					// Passes isPower to setYun, then calls speedchage(1, 30) after the damage.
					temp.setYun(isPower);
					temp.HitHP(
							Tool.Damage(ATK, WuXing, temp.DEF, temp.WuXing),
							1005);
					temp.speedchage(1, 30);
					Dead = true;
				}
			} else {
				Dead = true;
				if (Tool.Hit_a(temp.character.getScrPixcurx(),
						temp.character.getScrPixcury(),
						50, 50, btt)) {
					Dead = true;
				}
			}
			break;
			// Er1老二炮弹
		case 7:
			// State 7 splash deals a tenth of the damage after integer division, so 45 gives 4, to
			// at most one other live wolf within 50 px on both axes.
			int shanghai = Tool.Damage(ATK, WuXing, temp.DEF, temp.WuXing);
			if (!temp.Dead) {
				// The hit rectangle is the image at x,y, sized from the values cached by Init or
				// Init_Qianghua.
				if (Tool.Hit_a(x, y, w_zidan, h_zidan, temp.btt)) {
					// 生成效果动画
					mc.gamebody.Vector_Effects.addElement(new Effects(
							MainData.effect[2],
							temp.character.getScrPixcurx(),
							temp.character.getScrPixcury()));
					// 展现伤害信息
					temp.HitHP(shanghai, 1006);
					// 范围中心为目标中心
					for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
						Wolf_2 wolftemp = mc.gamebody.wolf.wolf.elementAt(i);
						// 范围攻击
						if (wolftemp != temp
								&& !wolftemp.Dead
								&& Math.abs(mc.gamebody.wolf.wolf
										.elementAt(i).character
										.getScrPixcurx()
										- temp.character
												.getScrPixcurx()) <= 50
								&& Math.abs(wolftemp.character
										.getScrPixcury()
										- temp.character
												.getScrPixcury()) <= 50) {
							wolftemp.HitHP(
									(shanghai / 10),
									1006);
							break;
						}
					}
					// 移除攻击对象
					Dead = true;
				}
			} else {
				Dead = true;
				// With a dead target, overlap with a 50x50 box at its point still splashes one
				// nearby wolf, dead or alive.
				if (Tool.Hit(x, y, w_zidan, h_zidan,
						temp.character.getScrPixcurx(),
						temp.character.getScrPixcury(),
						50, 50)) {
					// 范围中心为投射过来的敌人中心
					for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
						Wolf_2 wolftemp = mc.gamebody.wolf.wolf.elementAt(i);
						// 范围攻击
						if (wolftemp != temp
								&& Math.abs(wolftemp.character
										.getScrPixcurx()
										- temp.character
												.getScrPixcurx()) <= 50
								&& Math.abs(wolftemp.character
										.getScrPixcury()
										- temp.character
												.getScrPixcury()) <= 50) {
							wolftemp.HitHP(
									(shanghai / 10),
									1006);
							break;
						}
					}
					Dead = true;
				}
			}
			break;
			//Er1老二风沃技能
		case 8:
			if (!temp.Dead) {
				if (Tool.Hit_a(x, y, w_fengwo, h_fengwo, temp.btt)) {
					temp.HitHP(Tool
							.Damage(ATK, WuXing, temp.DEF, temp.WuXing),
							1009);
					Dead = true;
				}
			} else {
				Dead = true;
				if (Tool.Hit(x, y, w_fengwo, h_fengwo,
						temp.character.getScrPixcurx(),
						temp.character.getScrPixcury(),
						50, 50)) {
					Dead = true;
				}
			}
			break;
		}
	}
	
	/**
	 * Returns true when any live wolf's screen point lies inside a square of half-side
	 * gongjijuli*50 around this bullet's animation point, so gongjijuli 2 covers ±100 px on each
	 * axis. An empty list returns false.
	 */
	public boolean impact(int gongjijuli) {
		if (mc.gamebody.wolf.wolf.size() > 0) {
			Wolf_2 wolftemp;
			for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
				wolftemp = mc.gamebody.wolf.wolf.elementAt(i);
				if (!wolftemp.Dead) {
					if ((character.getScrPixcurx() + gongjijuli * 50) >= wolftemp.character
							.getScrPixcurx()
							&& (character.getScrPixcurx() - gongjijuli
									* 50) <= wolftemp.character
									.getScrPixcurx()
							&& (character.getScrPixcury() + gongjijuli
									* 50) >= wolftemp.character
									.getScrPixcury()
							&& (character.getScrPixcury() - gongjijuli
									* 50) <= wolftemp.character
									.getScrPixcury())//阵亡的不攻击
					{
						return true;
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}

	public void Free() {

	}
}
