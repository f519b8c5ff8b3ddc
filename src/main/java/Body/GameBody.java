/*
 * Runs one level of a tower-defence round and the screens around it: it owns the map, player, wolf
 * and tower managers, base, mines, effects and falling fire, and feeds them logic, drawing and
 * keys each frame. The phase field Index picks the path: 1 is play, 2 the pause menu, 3 the
 * level-passed screen and 4 the failure screen. set_process frees the old phase's resources before
 * building the new one, and run() advances timers and animations every tick whatever the phase.
 * The constructor, initAll and gameinit must all run before GameLogic or GameDraw, because most
 * fields stay null until then.
 */
package Body;

import Data.MainData;
import Data.Sheep_Data;
import Data.Tower_Data;
import Data.Wolf_Data;

import DalroVel.DrawK;
import DalroVel.DrawNumber;
import DalroVel.ImageCreat;
import DalroVel.Tool;
import DalroVel.Tools;

import Interface.A_Store;
import Interface.Dialogue;
import Interface.NewChooseLevel;
import Interface.Success;
import Interface.TouchInterface;

import Sheep.Mine;
import Sheep.Player;

import Tower.TowerManager;
import Tower.Tower_2;

import Wolf.WolfManage;
import Wolf.Wolf_2;

import android.util.Log;

import function.HInt;

import iptv.debug.Toas;

import j2ab.android.music.Music;
import j2ab.android.music.SoundEffect;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.Account;
import mm.qmxy.net.GameData;

import module.GiftBox;

import scene.DCharacter;

/**
 * Also receives raw touches through TouchInterface; only touchDown acts, moving the player toward
 * the touched point.
 */
public class GameBody extends BodyAttribute implements TouchInterface{
	/**
	 * Reset to 0 by initAll, so it counts from zero in each level.
	 */
	public static int meihuo_num;

	/**
	 * Shared owner of the other game objects; code here and in listeners reaches back through
	 * mc.gamebody to this instance.
	 */
	public MainCanvas mc;
	public ChooseBuild chooseBuild;
	public ChooseOntrap chooseOntrap;
	public Player player;
	public TowerManager tower;
	public WolfManage wolf;
	public Map map;
	public Base base;

	/**
	 * Level clock, created and started in gameinit; its time field feeds getTimeScore.
	 */
	public SkillCD Systime;
	
	
	/**
	 * The next three lists are created anew in gameinit; MineLogic and EffectsLogic remove
	 * finished entries, and run() tolerates Vector_Mine being null before gameinit.
	 */
	public Vector<Mine> Vector_Mine;
	public Vector<Effects> Vector_Effects;
	public Vector<FireDown> Vector_Fire;
	
	public int nLevel;
	public Teach teach;
	/**
	 * Set only when gameinit starts level 0; while true, skill buttons ignore touches, function
	 * buttons refuse touch-down and DrawUI hides the skill bar.
	 */
	public boolean isTeach;
	public boolean isSuccess;
	
	public int TimeFood1 ;
	public boolean TimeFood = false  ;
	public DCharacter[] start;
	public Success success;
	
	public A_Store store;
	public PromptAll promptAll;
	
	/**
	 * While true, GameLogic skips gamelogic in phase 1; drawing and run() go on.
	 */
	public boolean gamePause ;
	public int JiNengScore ;
	private GiftBox box;
	private Image[] buildTowers;
	private Image[] notBuildTowers;
	private Image[] tempBuildTowers;
	private Image[] buildMine;
	private Image[] notbuildMine;
	private Image[] update;
	private Image[] notUpdate;
	//获得宝物
	public Vector<CanHuoDe> huode;
	//关卡完成状态
	public int passState;
	//完成具体数据
	public HInt pass_npcnum = new HInt();
	public HInt pass_caiziyuan = new HInt();
	/**
	 * Total written by passinit from the kill, resource, time and HP parts; also passed to
	 * Account.finishLevel and, on level 20, uploaded.
	 */
	public HInt pass_score = new HInt();
	public HInt pass_jiangzhang = new HInt();
	//解锁
	public boolean unLock;
	/**
	 * Eight paths loaded into wenzi by unLockImage and changePassSate(EQUIP), and released by the
	 * same paths in removeunLockImage.
	 */
	public String[] str_wenzi1 = {"/b3.png", "/b2.png", "/d2.png", "/d1.png", "/f6.png",  
			"/f7.png", "/f3.png", "/f46.png"};
	public Image[] wenzi;
	public Image board;
	public Image img_wenzikuagn;
	public GameButton unlockButton;
	public Image bj1;
	public DrawK dk;
	
	public Image icon;
	public String nameIcon;
	public String lockString;

	/**
	 * Indexed by endState 0 to 4, which overinit sets from the level band.
	 */
	public String[]Lose={"本关使用金属性的羊咩咩战斗能对狼群造成更多的伤害，会更容易取得胜利。","本关使用水属性的羊咪咪战斗能对狼群造成更多的伤害，会更容易取得胜利。","本关使用木属性的羊咪咪战斗能对狼群造成更多的伤害，会更容易取得胜利。","本关使用火属性的羊咪咪战斗能对狼群造成更多的伤害，会更容易取得胜利。","本关使用火属性的羊咪咪战斗能对狼群造成更多的伤害，会更容易取得胜利。"};
	
	/**
	 * Used when endState is -1; overinit picks randomInt from its length.
	 */
	public String[]loseTips={"尽可能多的提升防御塔等级，可大大提成本方的作战能力，更容易获得战斗胜利。","尽可能在关卡中采集更多的资源，用于建造防御塔，以获得战斗胜利。","合理的建造防御塔的位置，尽可能多的攻击敌人，可有效的抵御敌人的进攻。","通过强化或者取得高级装备，大幅提升角色的属性，可更容易获得战斗胜利。","获取羊村研究奖章，研究技能，可让战斗更加轻松。","合理分配羊村研究技能奖章和让战斗更加容易","危机时刻使用强力付费技能可以扭转劣势","为角色装备时装道具能让角色属性增长，获取更多优势"};
	
	public int[] int_shuzi ;
	public String[] str_wenzi;
	public Image img_bj15;
	public Image f4;
	public Image[] img_wenzi;
	public GameButton[] button_wenzi;
	public int randomInt;
	/**
	 * These three values are the passState codes; 0 and GOLD share the value used for the summary
	 * screen.
	 */
	public final int GOLD=0;//金币
	public final int EQUIP=1;//装备
	public final int LOCK=2;
	/**
	 * str_zb1/str_zb2 hold image paths and zb1/zb2 hold labels at the same positions; getImageName
	 * and getEEName choose the pair by CanHuoDe.i and the entry by CanHuoDe.j, so j must be 0 to
	 * 4.
	 */
	public String[] str_zb1 = new String[] { "/liebaoqiuxie.png", "/meirongmiji.png",  
			"/erongzhentou.png", "/yundongyinliao.png", "/liangongbeixin.png",};
	public String[] str_zb2 = new String[] { "/yundonghuwan.png", "/shuijingmojie.png",  
			"/pingdiguo.png", "/xuantiechan.png", "/shuangjiegun.png" };
	public String[] zb1={"\u00a0羊咩咩的猎豹球鞋","羊咪咪的美容秘籍","羊嘟嘟的鹅绒枕头","羊帅帅的运动饮料","羊酷酷的练功背心",};
	public String[] zb2={"\u00a0羊咩咩的运动护腕","羊咪咪的水晶魔戒","羊嘟嘟的平底锅","羊帅帅的玄铁铲","羊酷酷的双节棍"};
	public Image img_touxiang;
	public Image img_touxiang2;
	public Image img_zheZhao;
	public Image img_nengliangshuijing;
	public Image img_blood0;
	public Image img_blood1;
	public Image img_blood2;
	public Image img_jindu0;
	public Image img_jindu1;
	public Image numred;
	public Image imgnumver;
	public Image imgnumvergreen;
	public Image imghpkong;
	public Image imghpxue;
	public Image img_m15;
	public Image img_touXiang0;
	public int temp;
	//技能
	public Image[] img_jineng;
	public GameButton[] btn_jineng;
	public Image img_jinengBg;
	/**
	 * Highlight animation that DrawUI draws at fixed slots on the skill bar to flag low HP, a
	 * usable mine, missing resources or wolves in range.
	 */
	private DCharacter skillLight;
	/**
	 * True when the player stands on a mine tile in mine mode; DrawUI then covers skill button 0
	 * with the full mask and skips its highlight.
	 */
	private boolean isSkillBlack;
	
	public boolean huodeWuPin;
	public int choose_xuanze;
		
	
	/**
	 * Only the Player is built here; initAll and gameinit must follow before the body is drawn or
	 * stepped.
	 */
	public GameBody(MainCanvas mc) {
		this.mc = mc;
		player = new Player(mc);
		Log.e("","");
	}
	
	
	 /**
	  * Builds the per-level managers, zeroes the per-level counters in Sheep_Data, and loads each
	  * button image in two forms, the "t" files for affordable and the "b" files for not
	  * affordable. The four function buttons sit at x = 1080 - i*195 (1080, 885, 690, 495), y 600;
	  * changeButtons swaps their images every frame and sets how many are active.
	  */
	 public void initAll() {
		dk = new DrawK();
		map = new Map();
		wolf = new WolfManage(mc);
		tower = new TowerManager(mc);
		base = new Base(mc);
		success = new Success(mc);
		store = new A_Store(mc);
		promptAll = new PromptAll(mc);
		huode = new Vector<CanHuoDe>();
		chooseBuild = new ChooseBuild();
		chooseOntrap = new ChooseOntrap();
		makeStart();
		Sheep_Data.yangmiemie_zb[0] = 0;
		Sheep_Data.yangmiemie_zb[1] = 0;
		Sheep_Data.zhalang_num = 0;
		Sheep_Data.huoyu = 0;
		Sheep_Data.towerQH_num = 0;
		Sheep_Data.tower_num = 0;
		Sheep_Data.mine_num = 0;
		meihuo_num = 0;
		Sheep_Data.zhalang_num = 0;
		chackUnLock();
		buildTowers = new Image[8];
		for (int i = 0; i < buildTowers.length; i++) {
			buildTowers[i] = ImageCreat.createImage("/hpao_" + (i + 1) + "t.png");
		}
		notBuildTowers = new Image[8];
		for (int i = 0; i < buildTowers.length; i++) {
			notBuildTowers[i] = ImageCreat.createImage("/hpao_" + (i + 1) + "b.png");
		}
		buildMine = new Image[3];
		buildMine[0] = ImageCreat.createImage("/shoujia_t.png");
		buildMine[1] = ImageCreat.createImage("/mogu_t.png");
		buildMine[2] = ImageCreat.createImage("/mulan_t.png");
		notbuildMine = new Image[3];
		notbuildMine[0] = ImageCreat.createImage("/shoujia_b.png");
		notbuildMine[1] = ImageCreat.createImage("/mogu_b.png");
		notbuildMine[2] = ImageCreat.createImage("/mulan_b.png");
		update = new Image[3];
		update[0] = ImageCreat.createImage("/qianghua_t.png");
		update[1] = ImageCreat.createImage("/weixiu_t.png");
		update[2] = ImageCreat.createImage("/shengji_t.png");
		notUpdate = new Image[3];
		notUpdate[0] = ImageCreat.createImage("/qianghua_b.png");
		notUpdate[1] = ImageCreat.createImage("/weixiu_b.png");
		notUpdate[2] = ImageCreat.createImage("/shengji_b.png");
		img_nengliangshuijing = ImageCreat.createImage("/j9.png");
		jiahao = ImageCreat.createImage("/jiahao.png");
		functionButtons = new GameButton[4];
		for (int i = 0; i < functionButtons.length; i++) {
			functionButtons[i] = GameButton.createWithImage(buildTowers[0], 1080 - i * 195, 600);
			functionButtons[i].setTag(i);
			functionButtons[i].addButtonListener(new GameButtonListener() {
				// Ignores touches while the player is walking or building, and for tags at or
				// above functionButtonLength so hidden buttons never act. The tag becomes
				// player.choose_xuanze and the build, mine or tower-action handler is fed key 23;
				// on level 0 the tutorial takes the key instead until teach.State reaches 2.
				@Override
				public boolean buttonTouchUp(GameButton button) {
					if(player.movingTo){
						return false;
					}
					if(player.isBuildingTime){
						return false;
					}
					int tag=button.getTag();
					if(tag>=functionButtonLength){
						return false;
					}
					switch (player.buttonState) {
					case 1:
						player.choose_xuanze=tag;
						if(MainData.Level.getValue()==0&&mc.gamebody.teach.State!=2){
							mc.gamebody.teach.KeyCode(23);
						}else{
							player.keycode_choosebuild(23);
						}
						break;
					case 2:
						player.choose_xuanze=tag;
						if(MainData.Level.getValue()==0&&mc.gamebody.teach.State!=2){
							mc.gamebody.teach.KeyCode(23);
						}else{
							player.keycode_chooseontrap(23);
						}
						break;
					case 3:
						//1强化 2维修 3升级
						player.choose_xuanze=tag+1;
						// Upgrade and strengthen may each happen once per tower; a repeat shows a
						// toast instead of calling the handler, while repair can always be tried.
						if(player.choose_xuanze==3){
							if(player.temp_Tower.hasShengji){
								Toas.show("该塔只能升级一次", 0);
							}else{
								player.keycode_chooserepair(23);
							}
						}else{
							if(player.choose_xuanze==1){
							if(player.temp_Tower.isQianghua){
								Toas.show("该塔只能强化一次", 0);
							}else{
								player.keycode_chooserepair(23);
							}
							}else{
								player.keycode_chooserepair(23);
							}
						}
						break;
					}
					return false;
				}

				@Override
				public boolean buttonTouchMove(GameButton button) {
					return false;
				}

				// Accepts the press only for visible buttons and not while walking or in the
				// tutorial.
				@Override
				public boolean buttonTouchDown(GameButton button) {
					int tag=button.getTag();
					if(player.movingTo){
						return false;
					}
					if (isTeach) {
						return false;
					}
					if(tag<functionButtonLength){
						return true;
					}else{
						return false;
					}
				}
			});
		}
		// Player registers its own button listeners after the function buttons exist.
		player.addButtonListener();
		// LevelPass values 1 to 3 queue a prompt naming the tower just unlocked.
		if (MainData.LevelPass.getValue() == 1) {
			promptAll.addPro(1, "解锁皮搋子防御塔");
		} else if (MainData.LevelPass.getValue() == 2) {
			promptAll.addPro(1, "解锁木桶投掷器");
		} else if (MainData.LevelPass.getValue() == 3) {
			promptAll.addPro(1, "解锁羊村火炮");
		}
		skillLight = new DCharacter(ResManager.getDAnimat("/kuang.role", 1));
	 }
	 public void chackUnLock() {
	 
	 }
	 /**
	  * Loads the unlock panel; its button, like key 23 in GameKey, clears unLock and calls
	  * removeunLockImage, which drops the same paths. img_wenzi gets entries 1 to 3 only.
	  */
	 public void unLockImage(){
		 wenzi = new Image[8];
			for (int i = 0; i < wenzi.length; i++) {
				wenzi[i] = ImageCreat.createImage(str_wenzi1[i]);
			}
			board = ImageCreat.createImage("/m24.png");
			img_wenzikuagn = ImageCreat.createImage("/m38.png");
			unlockButton  = GameButton.createWithImage(img_wenzikuagn, 520, 485);
			unlockButton.addButtonListener(new GameButtonListener() {
				
				
				@Override
				public boolean buttonTouchUp(GameButton button) {
					 unLock = false;
					 GameBody.this.removeunLockImage();
					return false;
				}
				
				@Override
				public boolean buttonTouchMove(GameButton button) {
					return false;
				}
				
				@Override
				public boolean buttonTouchDown(GameButton button) {
					return true;
				}
			});
			bj1 = ImageCreat.createImage("/m48.png");
			dk = new DrawK();
			img_wenzi = new Image[5];
			img_wenzi[1] = ImageCreat.createImage("/d1.png");
			img_wenzi[2] = ImageCreat.createImage("/f6.png");
			img_wenzi[3] = ImageCreat.createImage("/f13.png");
	 }
	 /**
	  * Releases every image path loaded by unLockImage plus the lazily loaded icon, and removes
	  * the panel button from the touch dispatcher. It calls dk.remove(), so dk must have been
	  * created beforehand.
	  */
	 public void removeunLockImage(){
		 wenzi = new Image[8];
			for (int i = 0; i < wenzi.length; i++) {
				wenzi[i] = null;
				ImageCreat.removeImage(str_wenzi1[i]);
			}
			wenzi = null;
			board = null;
			ImageCreat.removeImage("/m24.png");
			bj1=null;
			ImageCreat.removeImage("/m48.png");
			dk.remove();
			dk =null;
			icon = null;
			ImageCreat.removeImage(nameIcon);
			img_wenzikuagn = null;
			ImageCreat.removeImage("/m38.png");
			img_wenzi[1] = null;
			ImageCreat.removeImage("/d1.png");
			img_wenzi[2] = null;
			ImageCreat.removeImage("/f6.png");
			img_wenzi[3] = null;
			ImageCreat.removeImage("/f13.png");
			TouchDispatcher.getInstance().removeWithTouchInterface(unlockButton);
			System.gc();
	    }
	 /**
	  * Only draws while unLock is set. For levels 1 to 6 the icon and label are loaded on the
	  * first frame and kept until removeunLockImage clears icon; any other level shows the frame
	  * and button without an icon.
	  */
	 public void drawUnLock(Graphics g){
		 if(unLock){
				Tool.Draw(g, bj1, 450, 180, 325, 260);
				g.setColor(0);
				g.setFont(Font.getFont(0, 0, 36));
				g.drawString("解锁防御塔", 590 - MainMIDlet.SIZE_MEDIUM.stringWidth("解锁防御塔") / 2, 180+10, 0);
				unlockButton.Draw(g);
				g.drawImage(img_wenzi[1], 590, 497, 0);

				switch(MainData.Level.getValue()){
				case 1:if(icon==null){nameIcon="/p_6t.png";icon=ImageCreat.createImage(nameIcon);lockString="皮搋子防御塔";}
						g.drawImage(icon, 640-icon.getWidth()/2, 280, 0);
						g.setColor(0);
						g.setFont(Font.getFont(0, 0, 24));
						g.drawString(lockString, 600 - MainMIDlet.FONT_SMALL.stringWidth(lockString) / 2, 420, 0);
						break;
					case 2:if(icon==null){nameIcon="/p_2t.png";icon=ImageCreat.createImage(nameIcon);lockString="解锁木桶投掷器";}
						g.drawImage(icon, 640-icon.getWidth()/2, 280, 0);
						g.setColor(0);
						g.setFont(Font.getFont(0, 0, 24));
						g.drawString(lockString, 600 - MainMIDlet.FONT_SMALL.stringWidth(lockString) / 2, 420, 0);
						break;
					case 3:if(icon==null){nameIcon="/p_1t.png";icon=ImageCreat.createImage(nameIcon);lockString="解锁羊村火炮";}
							g.drawImage(icon, 640-icon.getWidth()/2, 280, 0);
							g.setColor(0);
							g.setFont(Font.getFont(0, 0, 24));
							g.drawString(lockString, 600 - MainMIDlet.FONT_SMALL.stringWidth(lockString) / 2, 420, 0);
							break;
					case 4:if(icon==null){nameIcon="/p_2t.png";icon=ImageCreat.createImage(nameIcon);lockString="解锁木桶投掷器的升级";}
							g.drawImage(icon, 640-icon.getWidth()/2, 280, 0);
							g.setColor(0);
							g.setFont(Font.getFont(0, 0, 24));
							g.drawString(lockString, 600 - MainMIDlet.FONT_SMALL.stringWidth(lockString) / 2, 420, 0);
							break;
					case 5:if(icon==null){nameIcon="/p_6t.png";icon=ImageCreat.createImage(nameIcon);lockString="解锁皮搋子防御塔的升级";}
							g.drawImage(icon, 640-icon.getWidth()/2, 280, 0);
							g.setColor(0);
							g.setFont(Font.getFont(0, 0, 24));
							g.drawString(lockString, 600 - MainMIDlet.FONT_SMALL.stringWidth(lockString) / 2, 420, 0);
							break;
					case 6:if(icon==null){nameIcon="/p_1t.png";icon=ImageCreat.createImage(nameIcon);lockString="解锁羊村火炮的升级";}
							g.drawImage(icon, 640-icon.getWidth()/2, 280, 0);
							g.setColor(0);
							g.setFont(Font.getFont(0, 0, 24));
							g.drawString(lockString, 600 - MainMIDlet.FONT_SMALL.stringWidth(lockString) / 2, 420, 0);
							break;
				}
			}
	 }
	 
	 

	// ============================================================================
	// 改变进程set
	// ============================================================================

	public void set_process(int process) {
		// Frees the current phase (menu, pass or failure screen) before changing Index, then sets
		// up the new one. Play has no free step; entering play resumes all characters through
		// reStart, and entering 2 to 4 freezes them. Example: menu to play runs menufree then
		// reStart.
		switch (Index) {
		case 2:
			menufree();
			break;
		case 3:
			passfree();
			break;
		case 4:
			overfree();
			break;
		}
		Index = process;
		switch (Index) {
		case 1:
			reStart();
			break;
		case 2:
			menuinit();
			stopDongHuaMove();
			break;
		case 3:
			passinit();
			stopDongHuaMove();
			break;
		case 4:
			overinit();
			stopDongHuaMove();
			break;
		}
	}

	// ============================================================================
	// 游戏逻辑
	// ============================================================================
	public void GameLogic() {
		// Exceptions from a play frame are printed and swallowed, so one failing frame does not
		// stop the loop.
		if (unLock) {
				
			} else {
		switch (Index) {
		case 1:
			try{
			if(gamePause) {}else{gamelogic();}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			menulogic();
			break;
		case 3:
			passlogic();
			break;
		case 4:
			overlogic();
			break;
		}
		}
	}

	// ============================================================================
	// 游戏画面
	// ============================================================================
	public void GameDraw(Graphics g) {
		// The map and the play scene are drawn first in every phase, so the menu, pass and failure
		// screens appear over the frozen level.
		g.setColor(0xFFFFFFF);
		g.fillRect(0, 0, 1280, 720);
		map.Draw(g);
		try{
			gamedraw(g);
			promptAll.draw(g);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		switch (Index) {
	
		// In play the overlay step only refreshes the function button images and active count; it
		// draws nothing.
		case 1:changeButtons();
			break;
		case 2:
			menudraw(g);
			break;
		case 3:
			passdraw(g);
			break;
		case 4:
			overdraw(g);
			break;
		}
	}

	public void GameKey(int keycode) {
		if (unLock) {
			// Key 23 is the only key handled while the unlock panel is open.
			if (keycode == 23) {
				unLock = false;				
				removeunLockImage();
			}

		} else {
		switch (Index) {
		case 1:
			gamekey(keycode);
			break;
		case 2:
			menukeydown(keycode);
			break;
		case 3:
			passkeydown(keycode);
			break;
		case 4:
			overkeydown(keycode);
			break;
		}
	}
	}

	// ============================================================================
	// 游戏稀疏
	// ============================================================================
	public void GameFree() {
	}

	// ============================================================================
	// 游戏初始化
	// ============================================================================

	public void gameinit() {
		// Order matters: map.Init must run before the player's character is added to map.map at
		// tile (5, 5), and gameData loads the level's starting resources.
		Vector_Mine = new Vector<Mine>();
		Vector_Effects = new Vector<Effects>();
		Vector_Fire = new Vector<FireDown>();
		map.Init();
		player.Init();
		player.bearBtnInit();
		chooseBuild.Init();
		chooseOntrap.Init();
		
		map.map.addElement(player.character, 5, 5, 0);
		wolf.Init();
		tower.Init();
		base.Init();
		
		
		gameData();
		numred = ImageCreat.createImage("/number_r.png");
		imgnumver = ImageCreat.createImage("/s3.png");
		imgnumvergreen = ImageCreat.createImage("/number_g.png");
		imghpkong = ImageCreat.createImage("/l1.png");
		imghpxue = ImageCreat.createImage("/l3.png");	
		
		img_blood0=ImageCreat.createImage("/blood_0.png");
		img_blood1=ImageCreat.createImage("/blood_1.png");
		img_blood2=ImageCreat.createImage("/blood_2.png");
		
		img_jindu0 = ImageCreat.createImage("/l1.png");
		img_jindu1 = ImageCreat.createImage("/l2.png");
		
		img_k1=ImageCreat.createImage("/k1.png");
		img_j=ImageCreat.createImage("/j.png");
		img_m=ImageCreat.createImage("/m.png");
		img_s=ImageCreat.createImage("/s.png");
		img_y=ImageCreat.createImage("/m67.png");
		img_sz1=ImageCreat.createImage("/s2.png");

		img_touxiang = ImageCreat.createImage("/touxiang_"
				+ MainData.Sheep_State.getValue() + ".png");
		img_zheZhao=ImageCreat.createImage("/j11.png");
		// Pet portrait: Pet_Level 0 gives the egg; for Pet_Level 1 or 2, Pet_State 1, 0 or 2 picks
		// ptouxiang_0, _1 or _2. Other combinations leave img_touxiang2 unchanged.
		if(MainData.Pet_Level.getValue()==0){
			img_touxiang2=ImageCreat.createImage("/egg_big.png");
		}else{
			if(MainData.Pet_State.getValue()==1&&(MainData.Pet_Level.getValue()==1||MainData.Pet_Level.getValue()==2)){
				img_touxiang2=ImageCreat.createImage("/ptouxiang_0.png");
			}
		}
		if(MainData.Pet_State.getValue()==0&&(MainData.Pet_Level.getValue()==1||MainData.Pet_Level.getValue()==2)){
			img_touxiang2 = ImageCreat.createImage("/ptouxiang_1.png");
		}
		if(MainData.Pet_State.getValue()==2&&(MainData.Pet_Level.getValue()==1||MainData.Pet_Level.getValue()==2)){
			img_touxiang2 = ImageCreat.createImage("/ptouxiang_2.png");
		}
		
		/* 技能 */
		img_jineng = new Image[5];
		// Slot 0 shows the current sheep's skill (j1 to j5 by Sheep_State); slots 1 to 4 load j6
		// to j9.
		img_jineng[0] = ImageCreat.createImage("/j"
				+ (MainData.Sheep_State.getValue() + 1) + ".png"); // 当前羊角色
		for (int i = 1; i < img_jineng.length; i++) {
			img_jineng[i] = ImageCreat.createImage("/j" + ((i + 5)) + ".png");
		}
		img_jinengBg = ImageCreat.createImage("/j10.png");
		// Four skill buttons: button 0 at (10, 602) and the rest at x = 144 + (i-1)*98, i.e. 144,
		// 242, 340, y 617.
		btn_jineng = new GameButton[4];
		for (int i = 0; i < btn_jineng.length; i++) {
			if (i == 0) {
				btn_jineng[i] = GameButton.createWithImage(img_jineng[i],
						10, 602);
			} else {
				btn_jineng[i] = GameButton.createWithImage(img_jineng[i],
						144 + (i - 1) * 98, 617);
			}
			btn_jineng[i].setTag(i);
			btn_jineng[i].addButtonListener(new GameButtonListener() {
				@Override
				public boolean buttonTouchUp(GameButton button) {
					if(player.movingTo){
						return false;
					}
					if(isTeach){
						return false;
					}
					if(player.isBuildingTime){
						return false;
					}
					// Tags 0 to 3 become player key codes 8 to 11.
					switch (button.getTag()) {
					case 0:
						player.keycode_nochoose(8);
						break;
					case 1:
						player.keycode_nochoose(9);
						break;
					case 2:
						player.keycode_nochoose(10);
						break;
					default:
						player.keycode_nochoose(11);
						break;
					}
					
				
					return false;
				}
				
				@Override
				public boolean buttonTouchMove(GameButton button) {
					return false;
				}
				
				@Override
				public boolean buttonTouchDown(GameButton button) {
					if(player.movingTo){
						return false;
					}
					if(isTeach){
						return false;
					}
					return true;
				}
			});
		}
		// Only entries 5 to 7 are filled here.
		img_sameshu = new Image[8];
		img_sameshu[5] = ImageCreat.createImage("/k2.png");
		img_sameshu[6] = ImageCreat.createImage("/s2.png");
		img_sameshu[7] = ImageCreat.createImage("/x.png");
		
		Systime = new SkillCD(mc);
		// Large start value for the level clock; getTimeScore reads its time at the end.
		Systime.Start(100000);
		// The tutorial exists only on level 0; gamelogic, gamedraw and gamekey rely on teach being
		// non-null there.
		if(MainData.Level.getValue()==0){
			teach = new Teach(mc);
			isTeach = true;
		}
		player.ok = true;
		// Reports the level start to the account service.
		Account.startLevel(MainData.Level.getValue());
	}

	public void gameData() {
		// Row MainData.Level of SysData gives starting gold, wood and crystal in columns 0 to 2.
		SysGold = MainData.SysData[MainData.Level.getValue()][0];
		SysWood = MainData.SysData[MainData.Level.getValue()][1];
		SysCrystal = MainData.SysData[MainData.Level.getValue()][2];

	}

	/**
	 * Per-frame play step, called only from GameLogic in phase 1 when not paused. Mines and
	 * effects run after wolves and towers so they act on positions updated this frame.
	 */
	public void gamelogic() {
		if(MainData.Level.getValue()==0){
			teach.Logic();
		}
		map.Logic();
		player.Logic();
		wolf.Logic();
		tower.Logic();
		base.Logic();
		MineLogic();
		EffectsLogic();

		success.Logic();
		store.Logic();
		
		changeFunctionButton();
	}
	/**
	 * Mine costs per type as {gold, wood, crystal}; drawBuildMine prints the same numbers as
	 * literals, so both must change together.
	 */
	private int[][]mineUsed={{20,20,20},{30,30,30},{40,20,40},};
	/**
	 * Count of function buttons active in the current mode; set by changeButtons, listeners ignore
	 * tags at or above it and the draw loops stop at it.
	 */
	private int functionButtonLength=0;
	private void changeFunctionButton() {
		
	}
	public GameButton[] functionButtons;
	/**
	 * Called from run() every tick, possibly before gameinit, hence the null check.
	 */
	public void MineRun() {
		if (Vector_Mine != null) {
			for (int i = 0; i < Vector_Mine.size(); i++) {

				Vector_Mine.elementAt(i).run();
			}
		}

	}

	/**
	 * Three passes: step every mine; let lingering state-4 mines pulse; then resolve wolf-mine
	 * contacts for the other states.
	 */
	public void MineLogic() {
		int i, j;
		for (i = 0; i < Vector_Mine.size(); i++) {

			Vector_Mine.elementAt(i).Logic();
		}


		for (j = 0; j < Vector_Mine.size(); j++) {
			Mine tempMine = Vector_Mine.elementAt(j);
			// A state-4 mine pulses while loop is 0 to 3, so four times, each when its cooldown is
			// idle: every living wolf it touches is slowed and damaged, then the cooldown restarts
			// at 10. After the fourth pulse it leaves the map and the list.
			if (tempMine.state == 4) {
			
					if (tempMine.loop <= 3) {
						if (!tempMine.skillCD.CDtrue) {
							for (i = 0; i < wolf.wolf.size(); i++) {
								Wolf_2 tempWolf = wolf.wolf.elementAt(i);
								if (tempWolf == null || tempWolf.Dead) {
									continue;
								}
								if (Tool.Hit_b(tempWolf.btt, tempMine.att)) {
									tempWolf.speedchage(2, 30);
									tempWolf.HitHP(
											Tool.Damage(tempMine.ATK, 0, tempWolf.DEF, 0), 1100);
									SoundEffect.ACTION_爆炸();
								}
							}
							tempMine.loop++;
							tempMine.skillCD.Start(10);
						}
					} else {
						map.map.removeElement(tempMine.character);
						Vector_Mine.removeElement(tempMine);
					}
			}
		}
		// Contact pass: for each living wolf, every mine whose att area overlaps the wolf's btt
		// area is handled by state.
		for (i = 0; i < wolf.wolf.size(); i++) {
			Wolf_2 tempWolf = wolf.wolf.elementAt(i);
			for (j = 0; j < Vector_Mine.size(); j++) {
				Mine tempMine = Vector_Mine.elementAt(j);
				if (tempWolf.Dead) {
					continue;
				}
				if (Tool.Hit_b(tempWolf.btt, tempMine.att)) {
					// State 3 holds the wolf in place without exploding; once its HP falls to zero
					// or below it is removed and all living wolves are released, since one stop
					// flag is shared by every blocked wolf.
					if(tempMine.state==3){
						if(tempMine.HP.lessThan0()){
							map.map.removeElement(tempMine.character);
							Vector_Mine.removeElement(tempMine);
							setAllWolfMove();
						}else{
							tempWolf.character.setMeiMoveStop(true);
						}
						continue;
					}
					if (tempMine.state == 4) {
						continue;
					}
					// State 1 pins the wolf for 30; if the wolf is already dead the pin is lifted
					// again.
					if (tempMine.state == 1) {
						tempWolf.DingStart(30);
						if (tempWolf.Dead) {
							tempWolf.quxiaoDingShen();
						}
					} else if (tempMine.state == 2) {
						tempWolf.speedchage(2, 30);
						mc.gamebody.Vector_Mine.addElement(new Mine(mc, 4, tempMine.character.getScrPixcurx()/99, tempMine.character.getScrPixcury()/66));
					
					} else if (tempMine.state == 0) {
						mc.gamebody.Vector_Effects.addElement(new Effects("/bomb_zhadan.role",
								tempMine.character.getScrPixcurx(), tempMine.character.getScrPixcury()));
					}
					
					// States 0 to 2 all deal damage, play the blast sound and are removed after
					// one hit.
					tempWolf.HitHP(Tool.Damage(tempMine.ATK, 0, tempWolf.DEF, 0),1014);
					
					SoundEffect.ACTION_爆炸();
					map.map.removeElement(tempMine.character);
					Vector_Mine.removeElementAt(j);
					// Counts a wolf whose State1 is 3 after a state-0 hit.
					if(tempMine.state==0&&tempWolf.State1==3){
						Sheep_Data.zhalang_num++;
					}
				}
			}
		}
	}

	
	/**
	 * Clears the stop flag on every living wolf, not only the ones held by the mine that broke.
	 */
	public void setAllWolfMove(){
		for(int i=0;i<wolf.wolf.size();i++){
			Wolf_2 tempWolf=wolf.wolf.elementAt(i);
			if(!tempWolf.Dead){
				tempWolf.character.setMeiMoveStop(false);
			}
		}
	}
	/**
	 * Steps effects and falling fire, then drops finished ones and releases their animation
	 * resources by name.
	 */
	public void EffectsLogic() {
		int i;
		for (i = 0; i < Vector_Effects.size(); i++) {
			Vector_Effects.elementAt(i).Logic();

		}
		for (i = 0; i < Vector_Effects.size(); i++) {
			Effects etemp = Vector_Effects.elementAt(i);
			// The frame counter advances twice per image frame, and actions are laid out four
			// directions per state. Example: with FrameNum 6 the effect is removed once frame
			// reaches 10, since 10 >> 1 equals 5.
			if (etemp.effectCharacter.frame >> 1 == etemp.effectCharacter.actions[etemp.effectCharacter.stateCur
					* 4 + etemp.effectCharacter.direCur].FrameNum - 1) {
				Vector_Effects.removeElement(etemp);
				ResManager.Remove(etemp.name);
			}
		}
		for (i = 0; i < Vector_Fire.size(); i++) {
			Vector_Fire.elementAt(i).Logic();

		}
		for (i = 0; i < Vector_Fire.size(); i++) {
			FireDown fireDown = Vector_Fire.elementAt(i);
			// Fire entries mark themselves Dead and are removed on that check.
			if (fireDown.Dead) {
				Vector_Fire.removeElementAt(i);
				ResManager.Remove(fireDown.name);
			}
		}
	}

	// ============================================================================
	// 游戏画面
	// ============================================================================
	public void gamedraw(Graphics g) {

		// Draw order sets layering: wolves lowest, then mines, towers, player, spawn arrow and
		// effects, with the HUD, base HP bar and tutorial on top.
		wolf.Draw(g);
		MineDraw(g);
		tower.Draw(g);
		player.Draw(g);
		player.drawTou(g);
		drawStart(g);
		EffectsDraw(g);

		DrawUI(g);
		drawDoorHP(g);
		if(MainData.Level.getValue()==0){
			teach.Draw(g);
		}

	}

	/**
	 * Freezes wolves, the player, towers and effects when a menu or result screen opens; reStart
	 * undoes it.
	 */
	public void stopDongHuaMove() {
		int i;
		for (i = 0; i < wolf.wolf.size(); i++) {
			Wolf_2 wolfs = wolf.wolf.elementAt(i);
			setStop(wolfs.character);
		}
		setStop(player.character);
		for (i = 0; i < tower.tower.size(); i++) {
			Tower_2 tt = tower.tower.elementAt(i);
			setStop(tt.character);
		}
		for (i = 0; i < Vector_Effects.size(); i++) {
			setStop(Vector_Effects.elementAt(i).effectCharacter);
		}
	}
	/**
	 * Sets both flags so the character neither moves nor advances its animation.
	 */
	public void setStop(DCharacter character){
		character.setMeiMoveStop(true);
		character.frameStop=true;
	}
	
	public void setStart(DCharacter character){
		character.setMeiMoveStop(false);
		character.frameStop=false;
	}

	/**
	 * Mirror of stopDongHuaMove over the same objects.
	 */
	public void reStart() {
		int i;
		for (i = 0; i < wolf.wolf.size(); i++) {
			Wolf_2 wolfs = wolf.wolf.elementAt(i);
			setStart(wolfs.character);
		}
		setStart(player.character);
		for (i = 0; i < tower.tower.size(); i++) {
			Tower_2 tt = tower.tower.elementAt(i);
			setStart(tt.character);
		}
		for (i = 0; i < Vector_Effects.size(); i++) {
			setStart(Vector_Effects.elementAt(i).effectCharacter);
		}

	}
	
	/**
	 * Four spawn arrows, one per direction value 0 to 3, chosen by drawStart.
	 */
	public void makeStart() {
		start = new DCharacter[4];
		for(int i=0;i<start.length;i++){
			start[i] = new DCharacter(ResManager.getDAnimat("/chubingjiantou.role", 0));
			start[i].setDire((byte) i);
		}
		

	}
	
	public void drawStart(Graphics g){
		// Spawn tile for the current route wolf.load on this level, converted to pixels with the
		// 99 by 66 tile size.
		int x = Wolf_Data.start_place[MainData.Level.getValue()][wolf.load][0]*99;
		int y = Wolf_Data.start_place[MainData.Level.getValue()][wolf.load][1]*66;
		// Column 0 uses arrow 3 raised 10 px; row 0 uses arrow 1; row 10 uses arrow 0 raised 40
		// px; any other spawn draws no arrow. Example: tile (0, 4) draws at (0, 254).
		if(Wolf_Data.start_place[MainData.Level.getValue()][wolf.load][0]==0){
			start[3].draw(g, x, y-10);
		}else{
			if(Wolf_Data.start_place[MainData.Level.getValue()][wolf.load][1]==0){
				start[1].draw(g, x, y);
			}else{
				if(Wolf_Data.start_place[MainData.Level.getValue()][wolf.load][1]==10){
					start[0].draw(g, x, y-40);
				}
			}
		}	
	}
	
	// 血条
	public void drawDoorHP(Graphics g) {
		// The fill is clipped to width*HP/MAXHP; e.g. a 200 px bar with HP 30 of 120 shows 50 px.
		// The clip is reset to the full 1280 by 720 screen afterwards.
		g.drawImage(imghpkong, base.x + 17, base.y - 1 - 35, 0);
		g.setClip(base.x + 19, base.y - 35, mc.gamebody.imghpxue.getWidth()
				* base.HP.getValue() / base.MAXHP.getValue(),
				mc.gamebody.imghpkong.getHeight());
		g.drawImage(mc.gamebody.imghpxue, base.x + 19, base.y - 35, 0);
		g.setClip(0, 0, 1280, 720);
	}
	
	public Image img_k1;
	public Image img_j;
	public Image img_m;
	public Image img_s;
	public Image img_y;
	public Image img_sz1;
	public Image jiahao;
	/**
	 * resourceY slides the resource row between 0 and -100 (see resourceRun); skillTime times the
	 * bonus display; bloodTimes drives the low-HP flash; tempCount counts state-0 mines.
	 */
	private int resourceToY = 0;
	private int resourceY = 0;
	private int resourceSpeed = 10;
	private int skillTime = 0;
	private int bloodTimes = 0;
	private int tempCount = 0;
	/**
	 * HUD for play. Player HP above 20% shows the normal bar; at or below 20% the bar alternates
	 * about every ten frames between blood2 and blood1, with bloodTimes wrapping once it passes
	 * 20.
	 */
	public void DrawUI(Graphics g) {
		g.drawImage(img_blood0, 132,15, 0);
		
		
		if (player.HP.getValue() * 1.0f
				/ (player.drawHP * 1.0f) > 0.2f) {
			g.setClip(132 + 12, 15 + 10, img_blood1.getWidth()
					* player.HP.getValue() / player.drawHP,
					img_blood1.getHeight());
			g.drawImage(img_blood1, 132 + 12, 15 + 10, 0);
		} else {
			if (bloodTimes < 10) {
				g.setClip(132 + 12, 15 + 10, img_blood2.getWidth()
						* player.HP.getValue() / player.drawHP,
						img_blood2.getHeight());
				g.drawImage(img_blood2, 132 + 12, 15 + 10, 0);
			} else {
				if (bloodTimes > 20) {
					bloodTimes = 0;
				}
				g.setClip(132 + 12, 15 + 10, img_blood1.getWidth()
						* player.HP.getValue() / player.drawHP,
						img_blood1.getHeight());
				g.drawImage(img_blood1, 132 + 12, 15 + 10, 0);
			}
			bloodTimes++;

		}
		g.setClip(0, 0, 1280, 720);

		g.drawImage(img_k1, 0, 5, 0);

		g.drawImage(img_touxiang,(img_k1.getWidth()>>1)-(img_touxiang.getWidth()>>1),(img_k1.getHeight()>>1)-(img_touxiang.getHeight()>>1)+5, 0);
		
		// Resource icons at x 480, 680, 880 and 1080 with their counts 70 px to the right; the
		// whole row moves with resourceY.
		g.drawImage(img_j, 480, resourceY + 12, 0);
		DrawNumber.draw1(g, img_sz1, SysGold, 480 + 70,resourceY + 20, 1, 0);
		g.drawImage(img_m, 480+200, resourceY + 12, 0);
		DrawNumber.draw1(g, img_sz1, SysWood, 480 + 270,resourceY + 20, 1, 0);
		g.drawImage(img_s, 480+400, resourceY + 12, 0);
		DrawNumber.draw1(g, img_sz1, SysCrystal,480 + 470, resourceY + 20, 1, 0);
		g.drawImage(img_y, 480 + 600, resourceY + 12, 0);
		DrawNumber.draw1(g, img_sz1,MainData.yangzushenshi.getValue(), 480 + 670, resourceY + 20, 1, 0);
		
		// After the fourth skill, shows +150 gold, +100 wood and +100 crystal for 20 frames, then
		// clears the flag; only the display happens here.
		if(player.isSkill4){
			if(skillTime<20){
				g.drawImage(jiahao, 480+40, resourceY + 58+12);
				DrawNumber.draw1(g, img_sz1,150, 480 + 70,resourceY + 48+12, 1, 0);
				g.drawImage(jiahao, 480+200+40, resourceY + 58+12);
				DrawNumber.draw1(g, img_sz1,100, 480 + 270,resourceY + 48+12, 1, 0);
				g.drawImage(jiahao, 480+400+40, resourceY + 58+12);
				DrawNumber.draw1(g, img_sz1,100, 480 + 470,resourceY + 48+12, 1, 0);
				skillTime++;
			}else{
				player.isSkill4 = false;
				skillTime = 0;
			}			
		}
		// Skill bar and function buttons are hidden while the player walks or builds; the skill
		// bar also hides in the tutorial.
		if(player.movingTo||player.isBuildingTime){
			
		}else{
			if(isTeach){
				
			}else{
				g.drawImage(img_jinengBg, 130, 603, 0);
				g.drawImage(img_nengliangshuijing, 392+45,  625, 0);
				DrawNumber.draw(g, imgnumver,MainData.nengliangshuijing.getValue(), 392+58,665, 0, 0);
				for (int i = 0; i < 4; i++) {
					btn_jineng[i].Draw(g);
				}
								
				// While the skill cooldown runs, the mask height is (1 - time/max) of the image.
				// Example: max 100, time 25 leaves 75% covered, shrinking to nothing as time
				// reaches max.
				if (player.skillcd.max != 0 && player.skillcd.time < player.skillcd.max) {
					g.drawRegion(
							img_zheZhao,
							0,
							0,
							img_zheZhao.getWidth(),
							(int) ((1.0 - (float) player.skillcd.time
									/ player.skillcd.max) * img_zheZhao
									.getHeight()), 0, 10, 602, 0);
					
					
				} else {
					if (isSkillBlack) {
						g.drawImage(img_zheZhao, 10, 602, 0);
					}
				}		
			}
			if(player.buttonState==0){
				
			}else{
				switch(player.buttonState){
				case 1:drawBuildTower(g);break;
				case 2:drawBuildMine(g);break;
				case 3:drawBuildUpdate(g);break;
				}
			}
		}
		if(player.movingTo||player.isBuildingTime){
			
		}else{
			if(isTeach){
				
			}else{
				// Highlights: skill slot near x 240 when player HP is at or below 40%.
				if (player.HP.getValue() * 1.0f
						/ (player.drawHP * 1.0f) <= 0.4f) {
					skillLight.draw(g, 240, 620);
				}
				if (player.State == 0) {
					// In mine mode with no cooldown, button 0 glows only when fewer than 3 state-0
					// mines exist and the player is not on an existing mine's tile.
					if (player.buttonState == 2) {//放置地雷
						if (player.skillcd.CDtrue == false) {//CD时间
							isSkillBlack = false;
							for (int i = 0; i < mc.gamebody.Vector_Mine.size(); i++) {
								Mine tempMain = mc.gamebody.Vector_Mine
										.elementAt(i);
								if (player.character.getScrPixcurx() == tempMain.character
										.getScrPixcurx()
										&& player.character.getScrPixcury() == tempMain.character
												.getScrPixcury()) {//同地雷位置 true
									isSkillBlack = true;//是
									break;
								}
							}
							tempCount = 0;
							for (int i = 0; i < mc.gamebody.Vector_Mine
									.size(); i++) {
								Mine mine = mc.gamebody.Vector_Mine
										.elementAt(i);
								if (mine.state == 0) {
									tempCount++;
								}
							}
							if (tempCount < 3) {
								if (!isSkillBlack) {
									skillLight.draw(g, 19, 620);
								}

							}
						}
					}
				}
				 //资源不足
				 if(player.isNotEnoughResources){
					 if(player.notEnoughResourcesTimeCount<110){
						 player.notEnoughResourcesTimeCount+=1;
						 skillLight.draw(g, 530-192,620);
					 }else{
						 player.isNotEnoughResources = false;
					 }
					 
				 }
				// In player State 2 or 3, button 0 glows when any living wolf overlaps the area
				// passed to Tool.Hit_a, which starts 150 px left and 198 px above the player and
				// measures 594 by 396.
				if (player.State == 2 || player.State == 3) {	
					int size = wolf.wolf.size();
					for (int i = 0; i < size; i++) {
						Wolf_2 wolf = this.wolf.wolf
								.elementAt(i);
						if (wolf.Dead) {
							continue;
						}
						if (Tool.Hit_a(player.character.getScrPixcurx() - 150,
								player.character.getScrPixcury() - 198, 1008 - 414, 594 - 198, wolf.btt)) {

							skillLight.draw(g, 16 , 620);
						}
					}
				}
			}
		}
	}
		public void MineDraw(Graphics g) {
		int i;
		for (i = 0; i < Vector_Mine.size(); i++) {

			Vector_Mine.elementAt(i).Draw(g);
		}

	}

	public void EffectsDraw(Graphics g) {
		int i;
		for (i = 0; i < Vector_Effects.size(); i++) {
			Vector_Effects.elementAt(i).Draw(g);

		}

		for (i = 0; i < Vector_Fire.size(); i++) {
			Vector_Fire.elementAt(i).Draw(g);

		}
	}
	
	

	// ============================================================================
	// 输入填写
	// ============================================================================
	public void gamekey(int keycode) {
		// On level 0 every play key goes to the tutorial instead of the player.
		if(MainData.Level.getValue()==0){
			teach.KeyCode(keycode);
		}else{
			player.KeyCode(keycode);
		}
		
	}
	

	// ============================================================================
	// 游戏稀疏
	// ============================================================================
	public void gamefree() {

	}

	// ============================================================================
	// 主菜单初始化
	// ============================================================================

	public void menuinit() {
		// Pause menu: four text buttons at x 549, y 195 + i*100. Touch and keys share actions for
		// tags 0 to 2; tag 3 by touch saves and leaves at once, while by key it first opens the
		// confirm view.
		dk = new DrawK();
		img_m15 = ImageCreat.createImage("/m48.png");
		img_wenzikuagn = ImageCreat.createImage("/m38.png");
		img_wenzi = new Image[6];
		img_wenzi[5] = ImageCreat.createImage("/d1.png");
		// 游戏菜单文字
		button_wenzi = new GameButton[4];
		button_wenzi[0] = GameButton.createWithImage(
				ImageCreat.createImage("/d9.png"),
				ImageCreat.createImage("/dd9.png"));
		button_wenzi[1] = GameButton.createWithImage(
				ImageCreat.createImage("/d12.png"),
				ImageCreat.createImage("/dd12.png"));
		button_wenzi[2] = GameButton.createWithImage(
				ImageCreat.createImage("/d8.png"),
				ImageCreat.createImage("/dd8.png"));
		button_wenzi[3] = GameButton.createWithImage(
				ImageCreat.createImage("/d11.png"),
				ImageCreat.createImage("/dd11.png"));

		for (int i = 0; i < 4; i++) {
			button_wenzi[i].setPosXY(549, 195 + i * 100);
			button_wenzi[i].setTag(i);
			button_wenzi[i].addButtonListener(new GameButtonListener() {

				@Override
				public boolean buttonTouchUp(GameButton button) {
					switch (button.getTag()) {
					case 0:
						mc.otherFrom(6);
						break;
					case 1:
						mc.otherFrom(8);
						break;
					case 2:
						// Resumes play; set_process(1) runs menufree first.
						GameBody.this.set_process(1);// 返回游戏
						break;
					case 3:
						// Saves, drops every touch listener so nothing from this screen survives,
						// then hands over to process 3.
						GameBody.this.passSend();
						for (int i = 0; i < 4; i++) {
							TouchDispatcher.getInstance().removeWithTouchInterface(
									GameBody.this.button_wenzi[i]);
						}
						TouchDispatcher.getInstance().clearAllTouchInterface();
						mc.process_set(3);
						break;

					}
					return true;
				}

				@Override
				public boolean buttonTouchMove(GameButton button) {
					return false;

				}

				@Override
				public boolean buttonTouchDown(GameButton button) {
					return false;
				}
			});
		}
		img_touXiang0=ImageCreat.createImage("/touxiang_0.png");
	}
	/**
	 * 0 shows the four-item menu, 1 the exit confirmation.
	 */
	public int menu_state;//0、菜单	1、退出
	// ============================================================================
	// 主菜单画面
	// ============================================================================
	public void menudraw(Graphics g) {
		// The cursor portrait is drawn through a 38 by 38 clip beside the selected row.
		switch (menu_state) {
		case 0:
			Tool.Draw(g, img_m15, 462, 170, 300, 340);
			for (int i = 0; i < 4; i++) {
				g.drawImage(img_wenzikuagn, 520, 185 + 100 * i, 0);
			}
			
			for (int i = 0; i < 4; i++) {
				button_wenzi[i].Draw(g);
			}

			g.setClip(480, 280 + choose_xuanze * 100, 38, 38);
			g.drawImage(img_touXiang0, 480, 200 + 4 + choose_xuanze * 100, 0);
			
			g.setClip(0, 0, 1280, 720);
			break;
		case 1:
			Tool.Draw(g, img_m15, 86, 180, 380, 60);
			g.drawImage(img_wenzikuagn, 128, 260, 0);
			g.drawImage(img_wenzikuagn, 128 + 230, 260, 0);
			g.drawImage(img_wenzi[5], 128 + 282, 265, 0);
			g.setColor(0);
			g.setFont(MainMIDlet.SIZE_LARGE);
			g.drawString("是否退出游戏", 128 + 128, 190 + 20, 0);
		
			g.setClip(128 - 18 + choose_xuanze * 230, 260, 38, 38);
			g.drawImage(img_touXiang0, 128 - 18 + choose_xuanze * 230, 260, 0);
			
			g.setClip(0, 0, 1280, 720);
			break;
		}
	}

	public void menulogic() {
		
	}

	/**
	 * In the menu, 19 and 20 move the cursor up and down within 0 to 3; in the confirm view, 21
	 * and 22 pick 0 or 1; 23 acts on the choice.
	 */
	public void menukeydown(int keycode) {
		switch (keycode) {
		case 19:
			if (menu_state == 0) {
				if (choose_xuanze != 0) {
					choose_xuanze--;
				}
			}
			break;
		case 20:
			if (menu_state == 0) {
				if (choose_xuanze != 3) {
					choose_xuanze++;
				}
			}
			break;
		case 21:
			if (menu_state == 1) {
				if (choose_xuanze == 1) {
					choose_xuanze = 0;
				}
			}
			break;
		case 22:
			if (menu_state == 1) {
				if (choose_xuanze == 0) {
					choose_xuanze = 1;
				}
			}
			break;
		case 23:
			switch (menu_state) {
			case 0:
				switch (choose_xuanze) {
				case 0:
					mc.otherFrom(6);
					break;
				case 1:
					mc.otherFrom(8);
					break;
				case 2:
					set_process(1);
					break;
				case 3:
					passSend();
					choose_xuanze =0;
					menu_state = 1;
					break;
				}
				break;
			// Confirm view: choice 0 returns to the menu with the cursor back on item 3; choice 1
			// leaves through process 3.
			case 1:
				switch (choose_xuanze) {
				case 0:
					choose_xuanze=3;
					menu_state = 0;
					break;
				case 1:

					mc.process_set(3);
					break;

				}
				break;

			}
			break;
		}
	}

	/**
	 * Undoes menuinit: releases its image paths and frees the four buttons, so menuinit must have
	 * run first.
	 */
	public void menufree() {
		dk.remove();
		
		dk = null;
		img_m15 = null;
		ImageCreat.removeImage("/m48.png");
		img_wenzikuagn = null;
		ImageCreat.removeImage("/m38.png");
		
	
		
		ImageCreat.removeImage("/d9.png");
		ImageCreat.removeImage("/d12.png");
		ImageCreat.removeImage("/d8.png");
		ImageCreat.removeImage("/d11.png");
		ImageCreat.removeImage("/dd9.png");
		ImageCreat.removeImage("/dd12.png");
		ImageCreat.removeImage("/dd8.png");
		ImageCreat.removeImage("/dd11.png");
		ImageCreat.removeImage("/touxiang_0.png");
		ImageCreat.removeImage("/d1.png");
		
		for (int i = 0; i < 4; i++) {
			button_wenzi[i].free();
		}
	}

	// ============================================================================
	// 关卡结束初始化
	// ============================================================================
	public void passinit() {
		//胜利界面背景
		dk = new DrawK();
		// Score = kills*150 + resources*15 + time score + player HP*10 + base HP*10. Example: 12
		// kills, 40 resources, time score 4000, HP 80 and 100 give 1800+600+4000+800+1000 = 8200.
		// int_shuzi keeps the six parts in str_wenzi order for passdraw.
		img_m15 = ImageCreat.createImage("/m48.png");
		img_wenzikuagn =ImageCreat.createImage("/m38.png");
		img_wenzi = new Image[5];
		
		img_wenzi[0] = ImageCreat.createImage("/m26.png");
		img_wenzi[1] = ImageCreat.createImage("/x1.png");
		img_wenzi[2] = ImageCreat.createImage("/f6.png");
		img_wenzi[3] = ImageCreat.createImage("/m79.png");
		img_wenzi[4] = ImageCreat.createImage("/m36.png");
		str_wenzi= new String[]{"击杀杂兵得分","采集资源得分","游戏时间得分","玩家血量得分","基地血量得分","本关总得分"};
		pass_score.setValue(pass_npcnum.getValue()*150+pass_caiziyuan.getValue()*15+getTimeScore()+player.HP.getValue()*10+base.HP.getValue()*10);
		int_shuzi = new int[] { pass_npcnum.getValue()*150 ,pass_caiziyuan.getValue()*15,getTimeScore(), player.HP.getValue()*10, base.HP.getValue()*10, pass_score.getValue() };
		button_wenzi=new GameButton[1];
		button_wenzi[0]=GameButton.createWithImage(ImageCreat.createImage("/d1.png"),ImageCreat.createImage("/dd1.png"));
		button_wenzi[0].setPosXY(571, 533);
		button_wenzi[0].addButtonListener(new GameButtonListener() {
			
			
			@Override
			public boolean buttonTouchUp(GameButton button) {
				// With rewards pending and a list not empty, show the reward dialog; else offer a
				// character unlock if CanLock grants one; else finish the level.
				if(CanHuoDe()){
					if(!huode.isEmpty()||player.huode.size()>0){
						gotoEQUIP();
					}else{
						pass();
					}
				}else{
					if(CanLock()){
						changePassSate(LOCK);
					}else{
						pass();
					}
				}
				return false;
			}
			
			@Override
			public boolean buttonTouchMove(GameButton button) {
				return false;
			}
			
			@Override
			public boolean buttonTouchDown(GameButton button) {
				return false;
			}
		});
		
		
		
	//	按规则计算是否可以获得奖章
		JZ();

		// Records the medal computed by JZ as the level's best star value.
		yangzhuJiangZhangJiSuan(pass_jiangzhang);
		
			Music.getInstance().music_stop();
			 SoundEffect.SKILL_战斗胜利();

			// Reports the finished level and its score to the account service.
			Account.finishLevel(MainData.Level.getValue(), pass_score.getValue());
	}
	
	/**
	 * Levels 4, 8, 12, 16, 20 and 21 use the four-step scale of getJiangZhangYinCang; all others
	 * the three-step one.
	 */
	public void JZ(){
		boolean isJZYinCang1=MainData.Level.getValue()==4;
		boolean isJZYinCang2=MainData.Level.getValue()==8;
		boolean isJZYinCang3=MainData.Level.getValue()==12;
		boolean isJZYinCang4=MainData.Level.getValue()==16;
		boolean isJZYinCang5=MainData.Level.getValue()==20;
		if(isJZYinCang1|isJZYinCang2|isJZYinCang3|isJZYinCang4|isJZYinCang5|MainData.Level.getValue()==21){
			pass_jiangzhang.setValue(getJiangZhangYinCang());
		}else{
			pass_jiangzhang.setValue(getJiangZhang());	
		}	
	}
	
	/**
	 * base.getPre() of 100 gives 2, above 50 and below 100 gives 1, anything else 0; e.g. exactly
	 * 50 gives 0.
	 */
	public int getJiangZhang(){
		int jiangzhang = 0;
		System.out.println("普通关");
		if (base.getPre() == 100)
			jiangzhang = 2;
		else {
			if(base.getPre() > 50 && base.getPre() < 100)
				jiangzhang = 1;
			else
				jiangzhang = 0;
		}
		
	
		return jiangzhang;
	}
	/**
	 * base.getPre() of 100 gives 3, 80 to 99 gives 2, 50 to 79 gives 1, below 50 gives 0.
	 */
	public int getJiangZhangYinCang(){
		int jiangzhang = 0;
		System.out.println("隐藏关");
		if (base.getPre() == 100)
			jiangzhang =3 ;//金
		else {
			if(base.getPre() >= 80 && base.getPre() < 100)
				jiangzhang =2 ;//银
			else {
				if(base.getPre() >= 50 && base.getPre() < 80)
					jiangzhang = 1;//铜
				else
					jiangzhang =0 ;//无
			}
		}
			return jiangzhang;
		
	}
	/**
	 * Stores medal + 1 only when greater than the saved value, so the saved value never drops.
	 * Example: saved 2, medal 2 stores 3; saved 3, medal 1 keeps 3.
	 */
	public void yangzhuJiangZhangJiSuan(HInt temp){
		int jzdengji=temp.getValue();
		if(MainData.Strat[MainData.Level.getValue()].lessThan(jzdengji+1)){
			MainData.Strat[MainData.Level.getValue()].setValue(jzdengji+1);
		}
	}
	public int getDaoJuScore() {
		return 0;
	}
	
	public int getTimeScore() {
		// Integer division drops the last digit of the clock: time 2500 gives 10000 - 250*16 =
		// 6000, and from time 6250 on the score is clamped to 0.
		int temp=10000 - (Systime.time / 10 ) * 16;
		if(temp<0){
			temp = 0;
		}
		/* 游戏时间（根据游戏途中途经时间) */
		return temp;

	}
	/**
	 * Called by pass only on level 20.
	 */
	public void shangChuanChengji(){
		GameData.getInstance().PASS_send(pass_score.getValue());
	}
	// ============================================================================
	// 关卡结束画面
	// ============================================================================
	public void passdraw(Graphics g) {
		// Draws the summary for state 0 and the unlock note for LOCK; the EQUIP view is drawn by
		// the callback that gotoEQUIP registers with GameDialog.
		int tempLeftX = 340;
		switch (passState) {
		case 0:
			dk.drawSmallDialog(g, 180, 100, 50, 230);
			Tool.Draw(g, img_m15, 440, 165, 350, 360);
			g.drawImage(img_wenzi[0], 498, 50, 0);
			g.setColor(0);
			g.setFont(MainMIDlet.SIZE_LARGE);
			for (int i = 0; i < str_wenzi.length; i++) {
				g.drawString(str_wenzi[i] + ":", 463, 230 + i * 38, 0);
				g.drawString(int_shuzi[i] + "", 715, 230 + i * 38, 0);
			}
			g.drawString("研究奖章:", 503, 470, 0);
			
			for (int i = 0; i < 3; i++) {
				g.drawImage(img_wenzi[4], tempLeftX + 342 + 55 * i, 465, 0);
			}
			
			g.drawImage(img_wenzikuagn, 510, 520, 0);
			button_wenzi[0].Draw(g);
			
			g.drawImage(img_wenzi[3], 215, 365, 0);
			
			
			break;

		case LOCK:
			if (passState == LOCK) {
				
				// Levels 3, 7, 11 and 15 match the cases in CanLock that can grant an unlock.
				switch (MainData.Level.getValue()) {
				case 3:
					Tool.Draw(g, img_bj15, 150, 150, 220, 80);
					g.drawString("羊咪咪已解锁", 265, 210, 0);
					g.drawImage(f4, 250+100, 280, 0);
					break;
				case 7:
					Tool.Draw(g, img_bj15, 150, 150, 220, 80);
					g.drawString("羊嘟嘟已解锁", 265, 210, 0);
					g.drawImage(f4, 250+100, 280, 0);
					break;
				case 11:
					Tool.Draw(g, img_bj15, 150, 150, 220, 80);
					g.drawString("羊帅帅已解锁", 265, 210, 0);
					g.drawImage(f4, 250+100, 280, 0);
					break;
				case 15:
					Tool.Draw(g, img_bj15, 150, 150, 220, 80);
					g.drawString("羊酷酷已解锁", 265, 210, 0);
					g.drawImage(f4, 250+100, 280, 0);
					break;
				}
				
			}
			
			break;

		}

	}

	public void passlogic() {
	}

	/**
	 * Key 23 walks the same chain as the touch button: summary, then rewards, then unlock, then
	 * pass.
	 */
	public void passkeydown(int keycode) {
		switch (passState) {
		case 0:
			if (keycode == 23) {
				if(CanHuoDe()){
					gotoEQUIP();
				}else{
					if(CanLock()){
						changePassSate(LOCK);
					}else{
						pass();
					}
				}
			
			}
			break;
		case EQUIP:
			if (keycode == 23) {
				saveHuoDe();
				if(CanLock()){
					changePassSate(LOCK);
				}else{
					pass();
				}
			}
			break;
		case LOCK:
			if (keycode == 23) {
				pass();
			}
			break;
		}
	}
	
	/**
	 * Switches to EQUIP and shows a one-button dialog listing the rewards. Confirming stores them,
	 * hides the dialog and moves on to LOCK or pass.
	 */
	private void gotoEQUIP(){
		NewChooseLevel.显示宝石星星=true;
		changePassSate(EQUIP);
		jiazaiImage();
		GameDialog.getInstance().addDrawSomeThings(new GameDrawInterface() {
			
			@Override
			public void draw(Graphics g) {
				g.setColor(0xffffff);
				g.setFont(Font.getFont(0, 0, 36));
				Tools.drawString(g, "获得", 640, 180, 80, 36, 0xff000000);
				if(player.baoshiHuoDe==null){
					// Items sit 220 px apart centred on x 640: x = 640 + i*220 - (n-1)*110.
					// Example: n = 3 gives 420, 640 and 860.
					for(int i=0;i<huode.size();i++){
						CanHuoDe canHuoDe=huode.elementAt(i);
						canHuoDe.draw(g, 640+i*220-((huode.size()-1)*220/2), 267);
					}
				}else{
					// With a gem reward, the player's own list continues the same row and n counts
					// both lists.
					for(int i=0;i<huode.size();i++){
						CanHuoDe canHuoDe=huode.elementAt(i);
						canHuoDe.draw(g, 640+i*220-((huode.size()+player.huode.size()-1)*220/2), 267);
					}
					for(int i=0;i<player.huode.size();i++){
						CanHuoDe canHuoDe=player.huode.elementAt(i);
						canHuoDe.drawBaoShi(g, 640+(huode.size()+i)*220-((huode.size()+player.huode.size()-1)*220/2), 267);
					}
				}
			}
		});
		GameDialog.getInstance().oneButtonStyle();
		GameDialog.getInstance().show(GameDialog.ONE_BUTTON_STYLE);
		GameDialog.getInstance().addQueDingListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton button) {
				GameBody.this.saveHuoDe();
				GameDialog.getInstance().hide();
				if(CanLock()){
					changePassSate(LOCK);
				}else{
					pass();
				}
				return false;
			}
			
			@Override
			public boolean buttonTouchMove(GameButton button) {
				return false;
			}
			
			@Override
			public boolean buttonTouchDown(GameButton button) {
				return false;
			}
		});
	}
	
	/**
	 * Not a pure test: when it returns true it also clears the matching lock flag, so the unlock
	 * is granted only once. Levels 3, 7, 11 and 15 map to lock 1 to 4 and are skipped when that
	 * sheep was bought.
	 */
	public boolean CanLock() {
		switch (MainData.Level.getValue()) {
		case 3:
			if(!MainData.Sheep_Buy_Mei&&MainData.lock[1].getValue()==1){
				MainData.lock[1].setValue(0);
				return true;
			}
			break;
		case 7:
			if(!MainData.Sheep_Buy_Pang&&MainData.lock[2].getValue()==1){
				MainData.lock[2].setValue(0);
				return true;
			}
			break;
		case 11:
			if(!MainData.Sheep_Buy_Li&&MainData.lock[3].getValue()==1){
				MainData.lock[3].setValue(0);
				return true;
			}
			break;
		case 15:
			if(!MainData.Sheep_Buy_Ku&&MainData.lock[4].getValue()==1){
				MainData.lock[4].setValue(0);
				return true;
			}
			break;
		}
		
		return false;
	}
	
	
	
	/**
	 * Sets the state and loads what its view needs: the panel images and reward images for EQUIP,
	 * the frame and button image for LOCK.
	 */
	public void changePassSate(int state){
		passState = state;
		switch (passState) {
		case EQUIP:
			wenzi = new Image[8];
			for (int i = 0; i < wenzi.length; i++) {
				wenzi[i] = ImageCreat.createImage(str_wenzi1[i]);
			}
			board = ImageCreat.createImage("/m24.png");
			bj1 = ImageCreat.createImage("/m48.png");
			jiazaiImage();
			break;
		case LOCK:
			img_bj15 = ImageCreat.createImage("/m48.png");
			f4 = ImageCreat.createImage("/d1.png");
			break;
		}
	}
	
	/**
	 * Gives each reward its image path and label looked up from its i and j.
	 */
	public void jiazaiImage(){
		for(int i=0;i<huode.size();i++){
			CanHuoDe canHuoDe=huode.elementAt(i);
			canHuoDe.makeImage(getImageName(canHuoDe.i,canHuoDe.j),getEEName(canHuoDe.i,canHuoDe.j));
		}
	}
	
	 /**
	  * x 0 reads str_zb1, x 1 reads str_zb2, any other x returns an empty string.
	  */
	 public String getImageName(int x,int y){
			String temp="";
			switch (x) {
			case 0:
			temp=	str_zb1[y];
				break;
			case 1:
				temp=str_zb2[y];
				break;
			}
			return temp;
		}
	 /**
	  * Same selection as getImageName, over the label arrays.
	  */
	 public String getEEName(int x,int y){
			String temp="";
			switch (x) {
			case 0:
				temp=zb1[y];
				break;
			case 1:
				temp=zb2[y];
				break;
			}
			return temp;
		}
	
	/**
	 * Marks the level passed, advances the level, saves the store and progress, drops every touch
	 * listener and leaves the screen.
	 */
	public void pass(){
		System.out.println(MainData.Level);
		// nLevel keeps the level just finished, so the checks below see it whatever mc.levelAdd()
		// changes.
		nLevel = MainData.Level.getValue();
		 if(MainData.Level.getValue()==20){
			 shangChuanChengji();
		 }
		 if(MainData.Level.getValue()==21){
				Dialogue.is17=1;
			 }else{
				 Dialogue.is17=0;
			 }

		MainData.LevelPassed[MainData.Level.getValue()].setValue(1);
		mc.levelAdd();
		
		player.passSaveStore();
		passSend();
		TouchDispatcher.getInstance().clearAllTouchInterface();
		// Levels 4, 8, 12, 16 and 20 go to process -5; all other levels to process 14 with
		// Dialogue.type 1.
		if(nLevel!=4&&nLevel!=8&&nLevel!=12&&nLevel!=16&&nLevel!=20){
			mc.process_set(14);
			Dialogue.type=1;
		}else{
			mc.process_set(-5);
		}
	}
	
	/**
	 * Releases the images loaded by passinit.
	 */
	public void passfree() {
		
		dk.Free();
		ImageCreat.removeImage(img_wenzi);
		if (img_m15 != null) {
			img_m15 = null;
		}

		if (img_wenzikuagn != null) {
			img_wenzikuagn = null;
		}

	}

	// ============================================================================
	// 关卡失败初始化
	// ============================================================================

	public void overinit() {
		// Failure screen; its single button saves and returns to process 3, like key 23 in
		// overkeydown.
		dk = new DrawK();
		box = new GiftBox(0,0);
		img_m15 = ImageCreat.createImage("/m48.png");
		img_wenzikuagn =ImageCreat.createImage("/m38.png");
		img_wenzi = new Image[5];
		img_wenzi[0] = ImageCreat.createImage("/m25.png");
		img_wenzi[1] = ImageCreat.createImage("/d1.png");
		img_wenzi[2] = ImageCreat.createImage("/f6.png");
		img_wenzi[3] = ImageCreat.createImage("/f13.png");
		img_wenzi[4] = ImageCreat.createImage("/q4.png");
		
		
		button_wenzi=new GameButton[1];
		button_wenzi[0]=GameButton.createWithImage(ImageCreat.createImage("/d10.png"),ImageCreat.createImage("/dd10.png"));
		button_wenzi[0].setPosXY(541, 533);
		button_wenzi[0].addButtonListener(new GameButtonListener() {
			
			
			@Override
			public boolean buttonTouchUp(GameButton button) {
				GameBody.this.passSend();
				TouchDispatcher.getInstance().clearAllTouchInterface();
				mc.process_set(3);
				return false;
			}
			
			@Override
			public boolean buttonTouchMove(GameButton button) {
				return false;
			}
			
			@Override
			public boolean buttonTouchDown(GameButton button) {
				return false;
			}
		});
		// endState picks a targeted hint: levels 1 to 5 expect player State 0, 6 to 9 State 1, 10
		// to 13 State 2, 14 to 17 State 3 and 18 to 21 State 4. A mismatch, level 0 or a higher
		// level gives -1. Example: level 7 with State 2 gives -1.
		if (MainData.Level.getValue() > 0 && MainData.Level.getValue() < 6) {
			if(player.State==0){
				endState = 0;
			}else{
				endState=-1;
			}
		} else {
			if (MainData.Level.getValue() > 5 && MainData.Level.getValue() < 10) {
				if(player.State==1){
					endState = 1;
				}else{
				endState = -1;
				}
			} else {
				if (MainData.Level.getValue() > 9
						&& MainData.Level.getValue() < 14) {
					if(player.State==2){
						endState = 2;
					}else{
					endState = -1;
					}
				} else {
					if (MainData.Level.getValue() > 13
							&& MainData.Level.getValue() < 18) {
						if(player.State==3){
						endState = 3;
						}else{
						endState = -1;
						}
					} else {
						if (MainData.Level.getValue() > 17
								&& MainData.Level.getValue() < 22) {
							if(player.State==4){
							endState = 4;
							}else{
							endState = -1;
							}
						} else {
							endState = -1;
						}
					}
				}
			}
		}
		// Only the generic tip needs a random index.
		if (endState == -1) {
			randomInt = Tools.nextInt(loseTips.length);
		}

		
			Music.getInstance().music_stop();
			 SoundEffect.SKILL_战斗失败();

			// The same score formula as passinit, reported with the failure reason but not stored.
			Account.failLevel(MainData.Level.getValue(),pass_npcnum.getValue()*150+pass_caiziyuan.getValue()*15+getTimeScore()+player.HP.getValue()*10+base.HP.getValue()*10, "主角死亡");
	}
	
	public int endState ;
	/**
	 * Shows the hint chosen by overinit, from loseTips for -1 or Lose for 0 to 4, and draws the
	 * gift box.
	 */
	public void overdraw(Graphics g) {
		dk.drawSmallDialog(g, 180, 100, 50, 320);
		Tool.Draw(g, img_m15, 444, 175, 340, 300);
		

		g.drawImage(img_wenzi[0], 860-352, 50, 0);
		
		g.setColor(0);
		g.setFont(MainMIDlet.SIZE_MEDIUM);
		g.drawImage(img_wenzi[4], 850-360, 240, 0);

		g.drawImage(img_wenzikuagn, 510, 520, 0);
		button_wenzi[0].Draw(g);
		

		
			switch (endState) {
			case -1:
				Tools.drawString(g, loseTips[randomInt], 490, 290, 310 ,40, 0x592d0f, 36, false, 0);
				break;
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				Tools.drawString(g, Lose[endState], 490, 290, 310 ,40, 0x592d0f, 36, false, 0);
				break;
			}
			
		
		box.Draw(g);
	}

	/**
	 * Advances the gift box created in overinit.
	 */
	public void overlogic() {
		box.Logic();
	}
	
	/**
	 * True when equipment rewards are queued or the player holds a gem reward.
	 */
	public boolean CanHuoDe(){
		return !huode.isEmpty()||player.baoshiHuoDe!=null;
	}
	/**
	 * i 0 unlocks Equipment_one[j]; any other i unlocks Equipment_two[j]. The list is then
	 * emptied, so repeated calls add nothing more.
	 */
	public void saveHuoDe(){
		for(int i=0;i<huode.size();i++){
			CanHuoDe canHuoDe=huode.elementAt(i);
			if (canHuoDe.i == 0) {
				MainData.Equipment_one[canHuoDe.j].setValue(1);
			} else {			
				MainData.Equipment_two[canHuoDe.j].setValue(1);
			}
		}
		huode.removeAllElements();
	}
	public void addHuoDe(int i,int j){
		huode.addElement(new CanHuoDe(i,j,mc));
	}
	
	public void overkeydown(int keycode) {
		if(keycode == 23){
			passSend();
			mc.process_set(3);
		}
	}

	/**
	 * Releases the failure screen; box is used and nulled, so overinit must have run first.
	 */
	public void overfree() {
		dk.Free();
		ImageCreat.removeImage(img_wenzi);
		if (img_m15 != null) {
			img_m15 = null;
		}

		if (img_wenzikuagn != null) {
			img_wenzikuagn = null;
		}
		
		box.free();
		box = null;
	}

	/**
	 * Per-tick update that runs in every phase, separate from GameLogic; the null checks cover
	 * ticks before initAll and gameinit.
	 */
	public void run() {
		if(Systime!=null){
			Systime.run();
		}
		if (player != null) {
			player.run();
		}
		if (wolf != null) {
			wolf.run();
		}
		if(tower!=null){
			tower.run();
		}
		if(teach!=null){
			teach.run();
		}
		if(promptAll!=null){
			promptAll.run();
		}
		MineRun();
		resourceRun();
	}
	
	/**
	 * While the player walks, the resource row slides up 10 px per tick to -100 and back down to 0
	 * afterwards. Example: from 0 it reaches -100 after 10 ticks.
	 */
	public void resourceRun(){
		if(player.movingTo){
			resourceToY = -100;
			if(resourceToY != resourceY){
				if(resourceY <= -100){
					resourceY = -100;
				}else{
					resourceY -= resourceSpeed;
				}
			}
		}else{
			resourceToY = 0;
			if(resourceToY != resourceY){
				if(resourceY >= 0){
					resourceY = 0;
				}else{
					resourceY += resourceSpeed;
				}
			}
		}
	}
	
	/**
	 * Saves progress and also writes every LevelPassed flag, comma separated, to the private
	 * "leveldata" preferences under "key". Example: flags 1, 1, 0 are written as "1,1,0".
	 */
	public void passSend() {
		
		mc.saveData.saveEquipData(0,0,0,0);
		mc.saveData.saveTalent(0, 0, 0);
		mc.saveData.savePet(0, 0, 0);
		mc.saveData.saveMapData(0, 0, 0);
		mc.saveData.saveShopData(0, 0, 0);
		mc.saveData.start();
		
		StringBuffer levelData = new StringBuffer();
		for(int i =0; i<MainData.LevelPassed.length;i++){
			levelData.append(MainData.LevelPassed[i].getValue());
			if(i!=MainData.LevelPassed.length-1){
				levelData.append(",");
			}
		}
		MainMIDlet.getInstance().getSharedPreferences("leveldata", MainMIDlet.MODE_PRIVATE).edit().putString("key", levelData.toString()).commit();
	}

	@Override
	public boolean touchUp(int x, int y) {
		return false;
	}

	@Override
	public boolean touchMove(int x, int y) {
		return false;
	}

	/**
	 * Moves the player when Player.checkCanMove accepts the point; returning false in every case.
	 */
	@Override
	public boolean touchDown(int x, int y) {
		System.out.println("down1");
		if(player.checkCanMove(x, y)){
			System.out.println("down2");
			player.playerMoveTo(x, y);
		}
		return false;
	}

	@Override
	public int getTouchLevel() {
		return 0;
	}

	@Override
	public void drawClipRect(Graphics g) {

	}
	//ui界面在这里更改
public void changeButtons(){
		// Runs every frame in play to pick button images and functionButtonLength from
		// player.buttonState. Each image shows the affordable form only if gold, wood and crystal
		// all meet the cost.
		switch (player.buttonState) {
		case 0:
			break;
		case 1:
			//判断建造时的资源
			if(player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[MainData.Sheep_State.getValue()])
					&&player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[MainData.Sheep_State.getValue()])
					&&player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[MainData.Sheep_State.getValue()])){
				tempBuildTowers=buildTowers;
			}else{
				tempBuildTowers=notBuildTowers;
			}
			//8塔
			switch (MainData.Sheep_State.getValue()) {
			case 0:functionButtons[0].setImage(tempBuildTowers[2]);
				break;
			case 1:functionButtons[0].setImage(tempBuildTowers[3]);
				break;
			case 2:functionButtons[0].setImage(tempBuildTowers[7]);
				break;
			case 3:functionButtons[0].setImage(tempBuildTowers[4]);
				break;
			case 4:functionButtons[0].setImage(tempBuildTowers[6]);
				break;
			}
			functionButtonLength=1;
			// Each LevelPass step of 1, 2 and 3 adds a shared tower using Tower_Data entries 5, 6
			// and 7 with images 5, 1 and 0.
			if(MainData.LevelPass.higherOrEqualThan(1)){
				functionButtonLength=2;
				if(player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[5])
						&&player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[5])
						&&player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[5])){
					functionButtons[1].setImage(buildTowers[5]);
				}else{
					functionButtons[1].setImage(notBuildTowers[5]);
				}
			}
			if(MainData.LevelPass.higherOrEqualThan(2)){
				functionButtonLength=3;
				if(player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[6])
						&&player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[6])
						&&player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[6])){
					functionButtons[2].setImage(buildTowers[1]);
				}else{
					functionButtons[2].setImage(notBuildTowers[1]);
				}
			}
			if(MainData.LevelPass.higherOrEqualThan(3)){
				functionButtonLength=4;
				if(player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[7])
						&&player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[7])
						&&player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[7])){
					functionButtons[3].setImage(buildTowers[0]);
				}else{
					functionButtons[3].setImage(notBuildTowers[0]);
				}
			}
			break;
		// Mine mode always shows three buttons priced from mineUsed.
		case 2://3地雷
			functionButtonLength=3;
			for(int i=0;i<functionButtonLength;i++){
				if(player.isHave(mc.gamebody.getSysGold(), mineUsed[i][0])
						&&player.isHave(mc.gamebody.getSysWood(), mineUsed[i][1])
						&&player.isHave(mc.gamebody.getSysCrystal(), mineUsed[i][2])){
					functionButtons[i].setImage(buildMine[i]);
				}else{
					functionButtons[i].setImage(notbuildMine[i]);
				}
			}
			break;
		case 3://3升级
			functionButtonLength=3;
			// Repair cost scales with missing HP: full cost minus cost*HP/hp, then passed to
			// player.shujuXiaDiao. Example: cost 100 with HP 30 of 120 gives 100 - 25 = 75 before
			// that call. temp_Tower.hp must not be 0.
			usedGold=player.shujuXiaDiao(Tower_Data.gold[player.towerstate]
					-(Tower_Data.gold[player.towerstate]*player.temp_Tower.HP.getValue())/player.temp_Tower.hp );
			usedWood=player.shujuXiaDiao(Tower_Data.wood[player.towerstate]
					-(Tower_Data.wood[player.towerstate]*player.temp_Tower.HP.getValue())/player.temp_Tower.hp );
			usedCrystal=player.shujuXiaDiao(Tower_Data.crystal[player.towerstate]
					-(Tower_Data.crystal[player.towerstate]*player.temp_Tower.HP.getValue())/player.temp_Tower.hp );
			for(int i=0;i<functionButtonLength;i++){
				// Repair lights only when the tower is damaged and affordable; strengthen needs at
				// least 1 yangzushenshi and no earlier strengthen; upgrade needs no earlier
				// upgrade and the shengji costs.
				if(i==1&&player.temp_Tower.HP.getValue()!=player.temp_Tower.hp
						&&player.isHave(mc.gamebody.getSysGold(), usedGold)
						&&player.isHave(mc.gamebody.getSysWood(), usedWood)
						&&player.isHave(mc.gamebody.getSysCrystal(), usedCrystal)){
					functionButtons[i].setImage(update[i]);
				}else if(i==0&&MainData.yangzushenshi.higherOrEqualThan(1)&&!player.temp_Tower.isQianghua){//强化
					functionButtons[i].setImage(update[i]);
				}else if(i==2&&!player.temp_Tower.hasShengji
						&&player.isHave(mc.gamebody.getSysGold(), Tower_Data.shengji_gold[player.towerstate])
						&&player.isHave(mc.gamebody.getSysWood(), Tower_Data.shengji_wood[player.towerstate])
						&&player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.shengji_crystal[player.towerstate])){
					functionButtons[i].setImage(update[i]);
				}else{
					functionButtons[i].setImage(notUpdate[i]);
				}
			}
			break;
		}
	}
public Image[] img_sameshu;
/**
 * Cost columns sit 140 px right of each button (x 1220, 1025, 830, 635); rows give gold, wood,
 * crystal and buildSpeed/10. The last argument tells drawNum whether the amount is affordable.
 */
private void drawBuildTower(Graphics g){
	for(int i=0;i<functionButtonLength;i++){
		
		functionButtons[i].Draw(g);
		switch(i){
		case 0://判断资源是否充足
			player.drawNum(g, Tower_Data.gold[MainData.Sheep_State.getValue()],1220,609,player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[MainData.Sheep_State.getValue()]));
			player.drawNum(g, Tower_Data.wood[MainData.Sheep_State.getValue()],1220,635,player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[MainData.Sheep_State.getValue()]));
			player.drawNum(g, Tower_Data.crystal[MainData.Sheep_State.getValue()],1220,661,player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[MainData.Sheep_State.getValue()]));
			player.drawNum(g,Tower_Data.buildSpeed[MainData.Sheep_State.getValue()]/10, 1220, 687, true);
			break;
		case 1:
			player.drawNum(g, Tower_Data.gold[5],1025,609,player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[5]));
			player.drawNum(g, Tower_Data.wood[5],1025,635,player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[5]));
			player.drawNum(g, Tower_Data.crystal[5],1025,661,player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[5]));
			player.drawNum(g,Tower_Data.buildSpeed[5]/10, 1025, 687, true);
			break;
		case 2:
			player.drawNum(g, Tower_Data.gold[6],830,609,player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[6]));
			player.drawNum(g, Tower_Data.wood[6],830,635,player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[6]));
			player.drawNum(g, Tower_Data.crystal[6],830,661,player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[6]));
			player.drawNum(g,Tower_Data.buildSpeed[6]/10, 830, 687, true);
			break;
		case 3:
			player.drawNum(g, Tower_Data.gold[7],635,609,player.isHave(mc.gamebody.getSysGold(), Tower_Data.gold[7]));
			player.drawNum(g, Tower_Data.wood[7],635,635,player.isHave(mc.gamebody.getSysWood(), Tower_Data.wood[7]));
			player.drawNum(g, Tower_Data.crystal[7],635,661,player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.crystal[7]));
			player.drawNum(g,Tower_Data.buildSpeed[7]/10, 635, 687, true);
			break;
		}
	}
}
/**
 * These literal costs equal the rows of mineUsed; the last row is a fixed 4.
 */
private void drawBuildMine(Graphics g){
	for(int i=0;i<functionButtonLength;i++){
		
		functionButtons[i].Draw(g);
		switch(i){
		case 0:
			player.drawNum(g, 20,1220,609,player.isHave(mc.gamebody.getSysGold(), 20));
			player.drawNum(g, 20,1220,635,player.isHave(mc.gamebody.getSysWood(), 20 ));
			player.drawNum(g, 20,1220,661,player.isHave(mc.gamebody.getSysCrystal(), 20));
			player.drawNum(g,4, 1220, 687, true);
			break;
		case 1:
			player.drawNum(g, 30,1025,609,player.isHave(mc.gamebody.getSysGold(), 30));
			player.drawNum(g, 30,1025,635,player.isHave(mc.gamebody.getSysWood(), 30));
			player.drawNum(g, 30,1025,661,player.isHave(mc.gamebody.getSysCrystal(), 30));
			player.drawNum(g,4, 1025, 687, true);
			break;
		case 2:
			player.drawNum(g, 40,830,609,player.isHave(mc.gamebody.getSysGold(), 40));
			player.drawNum(g, 20,830,635,player.isHave(mc.gamebody.getSysWood(), 20));
			player.drawNum(g, 40,830,661,player.isHave(mc.gamebody.getSysCrystal(), 40));
			player.drawNum(g,4, 830, 687, true);
			break;
		}
	}
}
/**
 * Repair costs, written by changeButtons and again by drawBuildUpdate from the same formula.
 */
int usedGold;
int usedWood;
int usedCrystal;
/**
 * Column 2 shows the upgrade cost, column 1 recomputes the repair cost, and column 0 shows the
 * single yangzushenshi needed to strengthen.
 */
private void drawBuildUpdate(Graphics g){
	for(int i=0;i<functionButtonLength;i++){
		
		functionButtons[i].Draw(g);
		switch(i){
		case 2:
			player.drawNum(g, Tower_Data.shengji_gold[player.towerstate],830,609,player.isHave(mc.gamebody.getSysGold(), Tower_Data.shengji_gold[player.towerstate]));
			player.drawNum(g, Tower_Data.shengji_wood[player.towerstate],830,635,player.isHave(mc.gamebody.getSysWood(), Tower_Data.shengji_wood[player.towerstate]));
			player.drawNum(g, Tower_Data.shengji_crystal[player.towerstate],830,661,player.isHave(mc.gamebody.getSysCrystal(), Tower_Data.shengji_crystal[player.towerstate]));
			player.drawNum(g,5, 830, 687, true);
			break;
		case 1:
			usedGold=player.shujuXiaDiao(Tower_Data.gold[player.towerstate]
					-(Tower_Data.gold[player.towerstate]*player.temp_Tower.HP.getValue())/player.temp_Tower.hp );
			usedWood=player.shujuXiaDiao(Tower_Data.wood[player.towerstate]
					-(Tower_Data.wood[player.towerstate]*player.temp_Tower.HP.getValue())/player.temp_Tower.hp );
			usedCrystal=player.shujuXiaDiao(Tower_Data.crystal[player.towerstate]
					-(Tower_Data.crystal[player.towerstate]*player.temp_Tower.HP.getValue())/player.temp_Tower.hp );
			player.drawNum(g, usedGold,1025,609,player.isHave(mc.gamebody.getSysGold(), usedGold));
			player.drawNum(g, usedWood,1025,635,player.isHave(mc.gamebody.getSysWood(), usedWood));
			player.drawNum(g, usedCrystal,1025,661,player.isHave(mc.gamebody.getSysCrystal(), usedCrystal));
			player.drawNum(g,5, 1025, 687, true);	
			break;
		case 0:
			player.drawNum(g, 1,1220,612,player.isHave(MainData.yangzushenshi.getValue(), 1));
			break;
		}
	}
}
}
