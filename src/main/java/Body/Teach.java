/*
 * Runs a scripted tutorial in which Index picks the lesson and State picks the mode. In mode 0 a
 * dialog shows the lesson text and waits for confirm (keycode 23). In mode 1 the player performs
 * the lesson while an arrow and a pointing hand guide them. In mode 2 a final wolf wave runs.
 * Logic is polled each frame and reads the game body's player, wolf list and cooldowns to decide
 * when a lesson is done, then returns to mode 0 with the next Index; KeyCode forwards only the
 * keys each lesson allows. Touch guidance reuses one invisible button, gezi, whose bounds and
 * listener are replaced per lesson so a tap forwards to the real control and then deregisters it,
 * and run must be called each tick to advance the cooldown that paces the final wave.
 */
package Body;

import Data.MainData;
import Data.Wolf_Data;

import DalroVel.DrawK;
import DalroVel.ImageCreat;
import DalroVel.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

import mm.qmxy.net.Account;

public class Teach {

	/**
	 * Current lesson, starting at 1 and matching the stage constants below; Draw_bj reads
	 * neirong[Index - 1], so it must stay within 1..11.
	 */
	public int Index;
	/**
	 * 0 = dialog waiting for confirm, 1 = lesson action in progress, 2 = final wave after the
	 * tutorial flag is cleared.
	 */
	public int State;
	public DrawK dk;
	public Image img_bj15, jiatou, img_wenzikuagn;
	/**
	 * Vertical bob offset of the arrow, changed by offy_loop on every frame the arrow is drawn.
	 */
	public int offy;
	/**
	 * Shared touch region for every lesson; each setup call overwrites its bounds and listener, so
	 * only one tap target is live at a time.
	 */
	public GameButton gezi;
	public Image hand;
	public GameButton queding;
	public int tiShiIndex;
	/**
	 * Completion flags set by key or touch handlers and consumed by Logic: wancheng marks the
	 * action done or the spot reached, wancheng1 the follow-up confirm; both are cleared when a
	 * lesson ends so the next one starts clean.
	 */
	public boolean wancheng,wancheng1;
	/**
	 * Row of MoveXXYY where the arrow is drawn.
	 */
	public int xxyyIndex;
	
	/**
	 * Stage numbers stored in Index; stage n shows neirong[n - 1] in its dialog.
	 */
	public final int renwumubiao = 1;
	public final int yidong = 2;
	public final int zaota = 3;
	public final int attack = 4;
	public final int repair = 5;
	public final int wolfpk = 6;
	public final int jineng = 7;
	public final int caikuang = 8;
	public final int shengji = 9;
	public final int xianjing = 10;
	public final int over  =11;
	
	public final int duihua = 0;
	public final int dongzuo = 1;
	public final int normal = 2;
	
	/**
	 * One-shot gates, so that reaching a target registers its touch hint once rather than on every
	 * frame until the lesson ends.
	 */
	public boolean moveOk = false;
	public boolean actionOk = false;
	/**
	 * Hand position in screen pixels, placed inside the region that gezi is set to.
	 */
	public boolean isShowHand = false;
	public int handX = 0;
	public int handY = 0;
	public int offsetX = 0;
	public int offsetY = 0;
	
	/**
	 * 统计
	 */
	private String teachStr[]={
			"教学放置防御塔",//1
			"教学攻击敌人",//2
			"教学放置陷阱",//3
			"教学采集资源",//4
	};
	
	
	public final String neirong[] = {
			"欢迎来到咩咩村！我们的任务是要保护羊村大门，保护羊村安全”我们需要建造防御塔来抵御狼群的进攻",
			"使用方向键可以移动羊羊的位置，现在请您移动到箭头指示地点。",
			"在平缓的地面上可以建造防御塔，防御塔会帮助你攻击入侵的狼群。请尝试建造一个防御塔。",
			"狼群即将到来，正好让我们来见证防御塔的威力吧，您也可以亲自上阵和狼群进行肉搏，让主角接近狼群可对它们进行攻击，但是要小心自身血量,主角死完后游戏结束。",
			"在与大坏狼的战斗中，您的防御塔可能会受到攻击，及时的修理以免防御塔被彻底摧毁，请移动到箭头指示地点点击确定键，选择修理选项。",
			"狼群即将到来，正好让我们来见证防御塔的威力吧，您也可以亲自上阵和狼群进行肉搏，让主角接近狼群可对它们进行攻击，但是要小心自身血量,主角死完后游戏结束。",
			"受伤了？不要慌。按下数字键2可以使用强力的疗伤技能，另外左下角按钮对应着强大的技能呦！使用技能会消耗xxx。本关卡中不会消耗。",
			"建造防御塔和陷阱是取胜的关键，但是这些都需要消耗材料，地图内有多种材料玩家移动到材料上按确定键即可采集。请尝试采集一些资源。",
			"防御塔不够强力？您可以升级防御塔使它更具威力，让大坏狼们闻风丧胆！移动到箭头所示地点按确定键然后选择升级就可以啦。",
			"干的漂亮，你成功的击退了狼群，陷阱和防御塔的组合使用可以更好的阻挡狼群，现在尝试着在路中间建造一个陷阱。",
			"你做的太棒了！距离成为英雄尽差一步，但是狼族即将发动猛烈的进攻您还有20秒的准备时间，不要让狼接近村门，保证自己不要死亡即可取得战斗胜利。",
	};
	/**
	 * Bottom hint lines selected by tiShiIndex (0..5); entry 0 is empty.
	 */
	public final String xiaBuTiShi[] = {
			"",
			"“按“方向键”可以控制羊的移动”",
			"按确定键建造防御塔后，方向键选择要建造的类型。",
			"让主角接近狼群可对它们进行攻击",
			"按确定键建造陷阱后，方向键选择要建造的类型。",
			"按方向键移动到箭头处，按确定键采集资源。",
	};
	public boolean drawJianTou = true;
	public int offy_loop = 1;
	/**
	 * Arrow target tiles (x, y). Row 0 is the tile the move and upgrade lessons check, row 2 the
	 * mining tile, and row 4 the trap tile; Logic compares the character's screen position against
	 * these same numbers.
	 */
	public final int MoveXXYY[][] = { 
			{ 297, 330 }, 
			{ 198, 198 }, 
			{ 396, 528 },
			{ 297, 330 }, 
			{ 198, 198 } };
	
	/**
	 * Counts wolves spawned by Logic. The wolfpk lesson stops at 2 and the final wave continues
	 * the same counter up to 8, so with no reset in this class the final wave adds six more
	 * wolves.
	 */
	public int tempAdd = 0;
	
	public MainCanvas mc;
	/**
	 * Cooldown that paces final-wave spawns; it advances only through run.
	 */
	public SkillCD skillCD;
	
	public Teach(MainCanvas mc) {
		this.mc = mc;
		Init();
		
		skillCD = new SkillCD(mc);
	}

	public void Init() {
		Index = 1;
		dk = new DrawK();
		img_bj15 = ImageCreat.createImage("/m48.png");
		jiatou = ImageCreat.createImage("/m45.png");
		xxyyIndex = 0;
		img_wenzikuagn = ImageCreat.createImage("/m38.png");
		// Starts on the 99x66 tile at (297,330), the same tile as MoveXXYY row 0.
		gezi = GameButton.createWithBounds(297, 330, 99, 66);
		hand = ImageCreat.createImage("/shou1.png");
		queding = GameButton.createWithImage(
				ImageCreat.createImage("/d1.png"), 
				ImageCreat.createImage("/dd1.png"));
		queding.setPosXY(586, 503);
		queding.needAll = true;
		queding.teachAddButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				// The on-screen confirm acts only in dialog mode and takes the same path as
				// keycode 23.
				if (State == 0) {
					KeyCode(23);
				}
				return true;
			}
			@Override
			public boolean buttonTouchMove(GameButton gameButton) {
				return false;
			}
			@Override
			public boolean buttonTouchDown(GameButton gameButton) {
				return false;
			}
		});
	}

	/**
	 * The hand is drawn in every state, which is why each lesson exit clears isShowHand.
	 */
	public void Draw(Graphics g) {
		switch (State) {
		case 0:
			Draw_bj(g);
			break;
		case 1:			
			//可以移动时——>绘画箭头
			drawJianTou(g, MoveXXYY[xxyyIndex][0], MoveXXYY[xxyyIndex][1]);
			switch (Index) {
			default:
				break;
			}
			break;
		default:
			break;
		}
		drawHand(g);
	}
	/** 绘制点击手 **/
	public void drawHand(Graphics g){
		if(isShowHand){
			g.drawImage(hand, handX, handY, 0);
		}
	}
	public void drawTiShi(Graphics g) {
		dk.drawLongFocus(g, 1, 662, 300);
		g.setColor(0xff0000);
		drawString(g, xiaBuTiShi[tiShiIndex],
				20, 682, 400, 17, 0, 24, false, 0);
	}

	/**
	 * The offset steps by 1 and reverses after passing ±3. For example, from offy 3 it rises to 4,
	 * the step flips to -1, and it falls to -4 before flipping again, giving a range of -4..4. The
	 * +49 centres the arrow on a 99-pixel-wide tile.
	 */
	public void drawJianTou(Graphics g, int x, int y) {
		if (drawJianTou) {
			offy += offy_loop;
			if (offy > 3) {
				offy_loop = -offy_loop;
			} else if (offy < -3) {
				offy_loop = -offy_loop;
			}
			g.drawImage(jiatou, x - jiatou.getWidth() / 2 + 49, y - 10 + offy,
					0);
		}
	}

	public void Draw_bj(Graphics g) {
		Tool.Draw(g, img_bj15, 450, 180, 325, 260);
		g.setColor(0);
		drawString(g, neirong[Index - 1],
				470, 200, 120, 35, 0, 36, false, 0);
		g.drawImage(img_wenzikuagn, 250 + 265, 290 + 200, 0);
		queding.Draw(g);
	}

	public void Logic() {
		// Lesson checks wait while the player's index cooldown runs or the player is still moving,
		// so completion is judged only after the action settles.
		if (mc.gamebody.player.index_cd.CDtrue || mc.gamebody.player.move_time!=0) {
			return;
		}
		switch (State) {
		case 1:
			switch (Index) {
			case yidong:
				tiShiIndex = 1;
				drawJianTou = true;
				xxyyIndex = 0;
				// Requires an exact pixel match, so the character must stop precisely on the arrow
				// tile.
				if (mc.gamebody.player.character.getScrPixcurx() == 297
						&& mc.gamebody.player.character.getScrPixcury() == 330) {
					isShowHand = false;
					State = 0;
					Index = zaota;
					// Every lesson exit sets the game body's Index to 5 along with State 0.
					mc.gamebody.Index = 5;
				}
				break;
			case zaota:
				tiShiIndex = 2;
				drawJianTou = false;
				// wancheng is set by KeyCode only when building started the index cooldown; the
				// lesson ends once that cooldown finishes. This jumps straight to wolfpk, and
				// tiShiIndex becomes 3.
				if (!mc.gamebody.player.index_cd.CDtrue && wancheng) {
					isShowHand = false;
					State = 0;
					changeIndex(wolfpk);
					wancheng = false;
					tiShiIndex++;
					mc.gamebody.Index = 5;
				}
				break;
			case attack:
				// Only the first wolf in the list decides completion.
				if (mc.gamebody.wolf.wolf.size() > 0) {
					if (mc.gamebody.wolf.wolf.elementAt(0).Dead) {
						isShowHand = false;
						State = 0;
						changeIndex(wolfpk);
						mc.gamebody.Index = 5;
					}
				}
				break;
			case repair:
				if (!mc.gamebody.player.index_cd.CDtrue && wancheng) {
					isShowHand = false;
					State = 0;
					changeIndex(wolfpk);
					wancheng= false;
					mc.gamebody.Index = 5;
				}
				break;
			case wolfpk:
				xxyyIndex = 1;
				tiShiIndex = 3;
				boolean temp = mc.gamebody.wolf.wolf.isEmpty();
				boolean isOver = false;
				// Each time skillcd is idle and fewer than two wolves have been spawned, start a
				// 40-tick cooldown and spawn one wolf of the next level's kind at this level's
				// first start place. Once two are out and the cooldown is idle again, isOver
				// becomes true.
				if (!mc.gamebody.player.skillcd.CDtrue) {
					if(tempAdd<2){
						tempAdd ++;
						mc.gamebody.player.skillcd.Start(40);
						mc.gamebody.wolf.Addwolf(
								Wolf_Data.kind[MainData.Level.getValue()+1][0][0], 
								Wolf_Data.start_place[MainData.Level.getValue()][0][0],
								Wolf_Data.start_place[MainData.Level.getValue()][0][1], 
								Wolf_Data.start_place[MainData.Level.getValue()][0][2], 0);
					}else{
						isOver = true;
					}
				}
				// 还有活着的狼时本帧不结束
				for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
					if(!mc.gamebody.wolf.wolf.elementAt(i).Dead){
						return;
					}else{
						temp = true;
					}
				}
				if(temp&&isOver){
					wancheng = false;
					isShowHand = false;
					State = 0;
					mc.gamebody.Index = 5;
					changeIndex(xianjing);
				}
				
				break;
			case jineng:
				// No completion check here; only KeyCode leaves this lesson.
				drawJianTou = false;
				break;
			case caikuang:
				tiShiIndex = 5;
				drawJianTou = true;
				xxyyIndex = 2;
				// Reaching the mining tile sets moveOk. In the same frame, the block below sets
				// wancheng1, since the completion check runs before it. The lesson then ends on a
				// later frame once the index cooldown is idle and player.ok is false.
				if (!wancheng&&mc.gamebody.player.character.getScrPixcurx() == 396
						&& mc.gamebody.player.character.getScrPixcury() == 528) {
					wancheng = true;
					moveOk = true;
				}
				if(wancheng1&&!mc.gamebody.player.index_cd.CDtrue&&!mc.gamebody.player.ok){
					wancheng1 = false;
					wancheng = false;
					isShowHand = false;
					State = 0;
					mc.gamebody.Index = 5;
					Index = over;
				}
				if(moveOk&&!actionOk){
					actionOk = true;
					wancheng1 = true;
				}
				break;
			case shengji:
				drawJianTou = true;
				xxyyIndex = 0;
				if (mc.gamebody.player.character.getScrPixcurx() == 297
						&& mc.gamebody.player.character.getScrPixcury() == 330) {
					wancheng = true;
				}
				// wancheng1 is set by KeyCode when confirm is pressed after reaching the tile.
				if(wancheng1&&!mc.gamebody.player.index_cd.CDtrue){
					wancheng1 = false;
					wancheng = false;
					isShowHand = false;
					State = 0;
					mc.gamebody.Index = 5;
					Index = xianjing;
				}
				break;
			case xianjing:
				drawJianTou = true;
				xxyyIndex = 4;
				tiShiIndex = 4;
				// Reaching the trap tile arms moveOk. Through actionOk, the trap function-button
				// hint is then registered once, and its tap sets wancheng.
				if (mc.gamebody.player.character.getScrPixcurx() == 198
						&& mc.gamebody.player.character.getScrPixcury() == 198) {
					moveOk = true;
				}
				if(moveOk&&!actionOk){
					actionOk = true;
					addFunctionOntrapBtn();
				}
				if(wancheng&&!mc.gamebody.player.index_cd.CDtrue){
					drawJianTou = false;
					wancheng = false;
					// The move gates are reset here so the mining lesson can reuse them.
					moveOk=false;
					actionOk=false;
					Index = caikuang;
					isShowHand = false;
					State = 0;
					mc.gamebody.Index = 5;
				}
				
				break;
			default:
				break;
			}
			break;
		case 2:
			{
				boolean temp2 = mc.gamebody.wolf.wolf.isEmpty();
				boolean isOver2 = false;
				// Final wave: up to eight spawns in total, spaced by 25 ticks of skillCD. The
				// process advances to 3 only after spawning stops and no wolf is alive.
				if (!skillCD.CDtrue) {
					if(tempAdd<8){
						tempAdd ++;
						skillCD.Start(25);
						mc.gamebody.wolf.Addwolf(
								Wolf_Data.kind[MainData.Level.getValue()+1][0][0], 
								Wolf_Data.start_place[MainData.Level.getValue()][0][0],
								Wolf_Data.start_place[MainData.Level.getValue()][0][1], 
								Wolf_Data.start_place[MainData.Level.getValue()][0][2], 0);
					}else{
						isOver2 = true;
					}
				}
				for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
					if(!mc.gamebody.wolf.wolf.elementAt(i).Dead){
						return;
					}else{
						temp2 = true;
					}
				}
				if(temp2&&isOver2){
					wancheng = false;
					mc.gamebody.set_process(3);					
				}
				break;
			}
		default:
			break;
		}
	}

	public void KeyCode(int keycode) {
		// Keys are ignored while the player is moving.
		if (mc.gamebody.player.move_time!=0) {
			return;
		}
		switch (State) {
		case 0:
			// In dialog mode only confirm acts: it enters action mode and aims gezi and the hand
			// at that lesson's target.
			if (keycode == 23) {
				State = 1;
				if (Index == renwumubiao) {
					isShowHand = true;
					handX = 340;
					handY = 365;
					// The tap forwards a touch at (340,365), inside the first move tile, to the
					// game body.
					gezi.teachAddButtonListener(new GameButtonListener() {
						@Override
						public boolean buttonTouchUp(GameButton gameButton) {
							return false;
						}
						
						@Override
						public boolean buttonTouchMove(GameButton gameButton) {
							return false;
						}
						
						@Override
						public boolean buttonTouchDown(GameButton gameButton) {
							mc.gamebody.touchDown(340, 365);
							TouchDispatcher.getInstance().teachRemoveWithTouchInterface(gezi);
							Account.event(teachStr[0]);
							return true;
						}
					});
					// Goes straight to the move lesson in action mode, so its dialog text is never
					// shown.
					Index = 2;
				} else if (Index == attack) {
					// Spawns one wolf of the current level's kind, while the later waves in Logic
					// use level+1.
					mc.gamebody.wolf.Addwolf(
							Wolf_Data.kind[MainData.Level.getValue()][0][0], 
							Wolf_Data.start_place[MainData.Level.getValue()][0][0],
							Wolf_Data.start_place[MainData.Level.getValue()][0][1], 
							Wolf_Data.start_place[MainData.Level.getValue()][0][2], 0);
				} else if (Index == over) {
					mc.gamebody.isTeach = false;
					State = 2;
					// The first final-wave spawn waits for this 200-tick cooldown.
					skillCD.Start(200);
				} else if (Index == xianjing) {
					isShowHand = true;
					handX = 248;
					handY = 231;
					gezi.setBounds(198, 198, 99, 66);
					gezi.teachAddButtonListener(new GameButtonListener() {
						@Override
						public boolean buttonTouchUp(GameButton gameButton) {
							mc.gamebody.touchDown(247, 220);
							TouchDispatcher.getInstance().teachRemoveWithTouchInterface(gezi);
							return true;
						}
						
						@Override
						public boolean buttonTouchMove(GameButton gameButton) {
							return false;
						}
						
						@Override
						public boolean buttonTouchDown(GameButton gameButton) {
							return false;
						}
					});
				} else if (Index == zaota) {
					isShowHand = true;
					handX = 1200;
					handY = 637;
					gezi.setBounds(mc.gamebody.functionButtons[0]);
					gezi.teachAddButtonListener(new GameButtonListener() {
						@Override
						public boolean buttonTouchUp(GameButton gameButton) {
							mc.gamebody.functionButtons[0].touchUp(1200, 637);
							TouchDispatcher.getInstance().teachRemoveWithTouchInterface(gezi);
							Account.event(teachStr[0]);
							return true;
						}
						
						@Override
						public boolean buttonTouchMove(GameButton gameButton) {
							return false;
						}
						
						@Override
						public boolean buttonTouchDown(GameButton gameButton) {
							return false;
						}
					});
				} else if (Index == caikuang) {
					isShowHand = true;
					handX = 446;
					handY = 561;
					gezi.setBounds(396, 528, 99, 66);
					gezi.teachAddButtonListener(new GameButtonListener() {
						@Override
						public boolean buttonTouchUp(GameButton gameButton) {
							mc.gamebody.touchDown(445, 560);
							TouchDispatcher.getInstance().teachRemoveWithTouchInterface(gezi);
							Account.event(teachStr[3]);
							return true;
						}
						
						@Override
						public boolean buttonTouchMove(GameButton gameButton) {
							return false;
						}
						
						@Override
						public boolean buttonTouchDown(GameButton gameButton) {
							return false;
						}
					});
				}
				// Set after every confirm from the dialog, whichever lesson is starting.
				mc.gamebody.Index = 1;
			}
			break;
		case 1:
			switch (Index) {
			case yidong:
				// Only codes 19-22 are forwarded as movement here.
				if (keycode == 21 || keycode == 22 || keycode == 19
						|| keycode == 20) {
					mc.gamebody.player.keycode_nochoose(keycode);
				}
				break;
			case zaota:
				if (keycode == 23 || keycode == 21 || keycode == 22
						|| keycode == 19 || keycode == 20) {
					mc.gamebody.player.keycode_choosebuild(keycode);
					// wancheng is set only when the build handler started the index cooldown.
					if(mc.gamebody.player.index_cd.CDtrue){
						wancheng = true;
					}
				}
				break;
			case repair:
				if (keycode == 23) {
					mc.gamebody.player.keycode_chooserepair(keycode);
					wancheng = true;
				}
				break;
			case wolfpk:
				// Movement is blocked once wancheng is set, and the zaota exit clears it before
				// this lesson.
				if (!wancheng) {
					if (keycode == 21 || keycode == 22 || keycode == 19
							|| keycode == 20) {
						mc.gamebody.player.keycode_nochoose(keycode);
					}
				}
				break;
			case jineng:
				// Codes 8-11 move on to mining and return to the dialog for it.
				if (keycode == 8 || keycode == 9 || keycode == 10 || keycode==11) {
					State = 0;
					changeIndex(caikuang);
				}
				break;
			case over:
				if (keycode == 23) {
					State = 2;
				}
				break;
			case caikuang:
				if (!wancheng) {
					if (keycode == 21 || keycode == 22 || keycode == 19
							|| keycode == 20) {
						mc.gamebody.player.keycode_nochoose(keycode);
					}
				}
				// Confirm counts only after the tile is reached; it triggers the player's action
				// and flags wancheng1.
				if(wancheng){
					if (keycode == 23) {
						mc.gamebody.player.keycode_nochoose(keycode);
						wancheng1 = true;
					}
				}
				break;
			case shengji:
				if (!wancheng) {
					if (keycode == 21 || keycode == 22 || keycode == 19
							|| keycode == 20) {
						mc.gamebody.player.keycode_nochoose(keycode);
					}
				}
				if(wancheng){
					if (keycode == 23) {
						wancheng1 = true;
					}
				}
				break;
			case xianjing:
				if (keycode == 23) {
					// Selects option 1 before the trap handler runs with confirm.
					mc.gamebody.player.choose_xuanze = 1;
					mc.gamebody.player.keycode_chooseontrap(23);
				}
				break;
			default:
				break;
			}
			break;
		case 2:
			// In the final wave every key goes straight to the player.
			mc.gamebody.player.KeyCode(keycode);
			break;
		default:
			break;
		}
	}

	/**
	 * Wraps str to width w with splitStr and draws line i at y + i*h.
	 */
	public static void drawString(Graphics g, String str, int x, int y, int w,
			int h, int color, int size, boolean stroke, int strokeColor) {
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
		g.setFont(f);
		Vector<String> text = splitStr(f, str, w);
		g.setColor(color);
		for (int i = 0; i < text.size(); i++) {
			g.drawString(text.elementAt(i), x, i * h + y, 0);
		}
	}

	/**
	 * Greedy wrap by summed character widths: a character that overflows starts the next line and
	 * seeds the new width. For example, with every character 4 px wide and length 10, "abc"
	 * reaches 12 at 'c' and gives ["ab", "c"]. A newline forces a break and is dropped. Null input
	 * returns null, and an empty string returns an empty Vector.
	 */
	public static Vector<String> splitStr(Font f, String str, int length) {
		if (str == null) {
			return null;
		}
		Vector<String> result = new Vector<String>();
		char[] tempChar = str.toCharArray();
		int lengthPX = 0;
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < tempChar.length; i++) {
			lengthPX += f.charWidth(tempChar[i]);

			if (lengthPX > length || tempChar[i] == '\n') {
				result.addElement(sb.toString());
				sb = new StringBuffer();
				lengthPX = f.charWidth(tempChar[i]);
				if (tempChar[i] != '\n') {
					sb.append(tempChar[i]);
				}
			} else {
				sb.append(tempChar[i]);
			}
		}

		if (sb.length() > 0) {
			result.addElement(sb.toString());
		}
		return result;
	}

	/**
	 * Only assigns Index; the switches add no other effect.
	 */
	public void changeIndex(int index) {
		switch (Index) {
		default:
			Index = index;
			switch (Index) {
			default:
				break;
			}
			break;
		}
	}
	
	public void run() {
		if (skillCD != null) {
			skillCD.run();
		}
	}
	
	/**
	 * Aims gezi at the first build option (390,330, 80x80) and forwards the tap as touchUp to
	 * chooseBuildBtn[0].
	 */
	public void addChooseBuildBtn() {
		isShowHand = true;
		handX = 430;
		handY = 370;
		gezi.setBounds(390, 330, 80, 80);
		gezi.teachAddButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				mc.gamebody.chooseBuild.chooseBuildBtn[0].touchUp(430, 370);
				TouchDispatcher.getInstance().teachRemoveWithTouchInterface(gezi);
				return false;
			}
			
			@Override
			public boolean buttonTouchMove(GameButton gameButton) {
				return false;
			}
			
			@Override
			public boolean buttonTouchDown(GameButton gameButton) {
				return false;
			}
		});
	}
	/**
	 * Aims at function button 1. Its tap also sets wancheng, which the trap lesson in Logic waits
	 * for.
	 */
	public void addFunctionOntrapBtn() {
		isShowHand = true;
		handX = 1000;
		handY = 637;
		gezi.setBounds(mc.gamebody.functionButtons[1]);
		gezi.teachAddButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				mc.gamebody.functionButtons[1].touchUp(1000, 637);
				TouchDispatcher.getInstance().teachRemoveWithTouchInterface(gezi);
				Account.event(teachStr[2]);
				wancheng = true;
				return true;
			}
			
			@Override
			public boolean buttonTouchMove(GameButton gameButton) {
				return false;
			}
			
			@Override
			public boolean buttonTouchDown(GameButton gameButton) {
				return false;
			}
		});
	}
	/**
	 * Moves the hand only; gezi keeps whatever bounds and listener it last had.
	 */
	public void addFunctionCaiKuangBtn() {
		isShowHand = true;
		handX = 1015;
		handY = 637;
	}
	/**
	 * Aims at the second trap option and forwards the tap to chooseOntrapBtn[1].
	 */
	public void addChooseBuildOntrapBtn() {
		isShowHand = true;
		handX = 325;
		handY = 235;
		gezi.setBounds(285, 195, 80, 80);
		gezi.teachAddButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				mc.gamebody.chooseOntrap.chooseOntrapBtn[1].touchUp(325, 235);
				TouchDispatcher.getInstance().teachRemoveWithTouchInterface(gezi);
				return false;
			}
			@Override
			public boolean buttonTouchMove(GameButton gameButton) {
				return false;
			}
			
			@Override
			public boolean buttonTouchDown(GameButton gameButton) {
				return false;
			}
		});
	}
}
