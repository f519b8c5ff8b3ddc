/*
 * Drives the player's sheep in a tower-defence level. TrueAttribute builds the HInt stats from
 * level tables, equipment levels, gems, strengthening, talents and the worn outfit. Each frame,
 * run ticks six SkillCD timers and Logic advances hit numbers, bullets, collision boxes, tile
 * actions, the action state machine in PlayerIndex, tap movement, auto-attack and death. Two
 * shared fields steer most of it: the inherited action index (getIndex/setIndex), which
 * PlayerIndex and Draw switch on, and index_choose, the open menu that KeyCode routes keys through
 * and that setIndex_choose swaps while loading and releasing images. Timed actions start index_cd
 * and finish on the first PlayerIndex after its CDtrue turns false, then pay out resources or
 * change towers and mines in the game body. Construct, then call Init before any Logic, Draw, run
 * or input, because the character, lists and timers are made there.
 */
package Sheep;

import Body.Attribute;
import Body.CanHuoDe;
import Body.Effects;
import Body.Equipment;
import Body.Fashion;
import Body.FireDown;
import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;
import Body.Gem;
import Body.HitNumber;
import Body.SkillCD;

import Data.MainData;
import Data.Map_Data;
import Data.Sheep_Data;
import Data.Tower_Data;

import DalroVel.DrawNumber;
import DalroVel.ImageCreat;
import DalroVel.Tool;
import DalroVel.Tools;

import Interface.Shop;

import Tower.Tower_2;

import Wolf.Wolf_2;

import function.HInt;

import iptv.debug.Toas;

import j2ab.android.music.SoundEffect;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.Account;

import scene.DCharacter;

public class Player
  extends Attribute
{
  /**
   * Capitalised Index_Kuang and Index_Mu are separate from the lowercase index_Kuang (6) used as
   * an action index; Index_Kuang equals 0, the same value as index_stop, so using one in place of
   * the other changes which action is meant.
   */
  public static final int Index_Kuang = 0;
  public static final int Index_Mu = 1;
  /**
   * Latched true by HitHP the first time HP falls below half of the hp snapshot, for example HP 99
   * against hp 200 gives 49; nothing in this class resets it.
   */
  public boolean hpBelowHalf;
  public Image luzhang;
  public boolean B;
  boolean temp;
  public Image mogu;
  /**
   * One-shot request to act on the current tile: set by the confirm key in keycode_nochoose and on
   * arrival in PlayerPointMove, then consumed and cleared by the next PlayerMove.
   */
  public boolean ok;
  /**
   * While true keycode_nochoose ignores all keys; the four step-move cases in PlayerIndex clear it
   * when their move_num frames are done.
   */
  public boolean move;
  public boolean down;
  public boolean up;
  public boolean right;
  public boolean left;
  /**
   * Position in the tower list of the tower under the player, recorded by drawTou2;
   * keycode_chooserepair, repair and the repair, upgrade and strengthen cases of PlayerIndex index
   * the list with it, so a change to the list between selection and completion makes them act on
   * another tower.
   */
  public int temp_I;
  /**
   * Frame counter shared by step moves and timed actions; step moves stop when it reaches
   * move_num, and timed actions reset it to 0 on completion.
   */
  public int move_time;
  public boolean change;
  /**
   * Direction code for the next swing: 1 up, 2 down, 3 left, 4 right (matching attack_up to
   * attack_right and the HaveWolf types), 0 when no wolf is in reach; Attack turns it into an
   * animation direction.
   */
  public int attack;
  public Image twx;
  public Image tsj;
  public Image tqh;
  public boolean CanQiangHua;
  public boolean CanShengJi;
  public boolean isDraw;
  public boolean isShowBear;
  public boolean isbuild;
  public Wolf_2 wolf;
  public Image kuang2;
  public Image anzz;
  public Image shoujia;
  public Image bj1;
  public int pangR;
  /**
   * Range in tiles for the overlay Draw paints while the build menu is open; Draw sets it back to
   * 0 after each frame, so a caller must set it every frame for the overlay to stay visible.
   */
  public int atkLength = 0;
  /**
   * 2 when outfit 6 is worn, otherwise 1 (set in TrueAttribute); multiplies the reach tested by
   * HaveWolf and, at 2, turns on bullets in Logic, Draw and the attack case of PlayerIndex.
   */
  public int playerAtkLength;
  
  public boolean isBear;
  public boolean CanBuildUP;
  public boolean CanBuildLEFT;
  public boolean CanBuildRIGHT;
  /**
   * Currently open menu or bear dialog: 0 for none, an index_choose_* value, or index_Ask to
   * index_AskAgain_No; change it only through setIndex_choose so the matching images are loaded
   * and released.
   */
  public int index_choose;
  /**
   * Cursor inside the build and repair menus, each component in -1..1, kept on a plus shape by the
   * key handlers, which move one component only while the other is 0.
   */
  public int choose_xuanzeX;
  public int choose_xuanzeY;
  /**
   * Selected entry of the build, repair or trap menu; makeTower, repair, keycode_chooseontrap and
   * the build and trap cases of PlayerIndex switch on it.
   */
  public int choose_xuanze;
  public Image p_1t;
  public Image p_2t;
  public Image p_3t;
  public Image p_4t;
  public Image p_5t;
  public Image p_6t;
  public Image p_7t;
  public Image p_8t;
  public Image fhan;
  public Image f5;
  /**
   * Column of MainData.cloth and the outfit id passed to Fashion; TrueAttribute copies it from
   * MainData.wear and must run before addinit reads it.
   */
  public int wareFashion;
  public Image black;
  DCharacter character_bear;
  /**
   * Terrain class of the current tile, recomputed in Logic: 0 on nodes of CanIndex 0, 6, 1 or 5, 1
   * on nodes of CanIndex 2 or 4, and 100 on anything else or where map canMove is false.
   */
  public int state_1;
  /**
   * tishiState selects which of three messages drawTiShi shows and tishiLoop counts its frames;
   * startTiShi sets both.
   */
  public int tishiState;
  public int tishiLoop;
  /**
   * State of the tower last found under the player by drawTou2; repair indexes the Tower_Data cost
   * tables with it.
   */
  public int towerstate;
  public int useL;
  /**
   * Gems of each of six kinds found this level, allocated on first use by baoshi and written to
   * save slots 7 to 12 by passSaveStore.
   */
  public int[] baoshiHuoDe;
  public boolean isDrawTiShi;
  /**
   * Count of MainData.nengliangshuijing taken for this level by addNengLiangShuiJing (at most 5),
   * decremented by each paid skill alongside the stored total.
   */
  public int nengliangshuijing;
  Vector<Bullet> bullet;
  /**
   * Set once the revive offered in HitHP is accepted, so the offer is made only once; a later
   * fatal hit kills the sheep directly.
   */
  public boolean Resurrection;
  public Image img_m46;
  public Image img_m47;
  public Image img_m48;
  /**
   * Toggle for Buff(2): false means the next call applies the pet bonus, true means it restores
   * the snapshots.
   */
  public boolean Buff;
  /**
   * Live derived stats; TrueAttribute sets them, Buff changes and restores them, and they feed
   * AllAttri together with ATK, DEF and HP.
   */
  public HInt CollectionSpeed = new HInt();
  public HInt BuildSpeed = new HInt();
  public HInt Lucky = new HInt();
  public boolean Hurt;
  /**
   * Sum of ATK, DEF, HP, BuildSpeed, CollectionSpeed and Lucky; passed to addTower as the base for
   * new towers and divided by 10 for the HP of type-3 mines.
   */
  public HInt AllAttri = new HInt();
  public int SkillCDMax;
  public SkillCD skillcd;
  public SkillCD skillcd2;
  public SkillCD skillcd3;
  public SkillCD skillcd4;
  /**
   * Timer for the timed actions (collect, build, trap, repair, upgrade, strengthen); each action's
   * PlayerIndex case completes on the first frame its CDtrue is false, and Draw turns time over
   * max into the progress bar.
   */
  public SkillCD index_cd;
  /**
   * Attack cooldown started by startAtk; while it runs Logic picks no new target.
   */
  public SkillCD skillcdATK;
  /**
   * Unbuffed collection and build speeds saved by TrueAttribute; Buff(2) restores CollectionSpeed
   * and BuildSpeed from them, and the *Max values are the table bases the strengthen bonus is
   * computed from.
   */
  public int collectionspeed;
  public int collectionspeedMax;
  public int buildspeed;
  public int buildspeedMax;
  public Vector<CanHuoDe> huode;
  /**
   * Snapshots of the equipped stats from TrueAttribute; buffs, heals, HPpresent and the
   * half-health test measure against these rather than the inherited HP_Max, ATK_Max and DEF_Max,
   * which hold only the table bases.
   */
  public HInt hp = new HInt();
  public HInt atk = new HInt();
  public HInt def = new HInt();
  public HInt lucky = new HInt();
  public HInt LuckyMax = new HInt();
  /**
   * Guard so one build, one trap placement or one run of hits takes food only once: the build and
   * trap cases and HitHP clear it after taking from Food_Full, and Logic sets it again whenever
   * the index is neither index_Build nor index_XianJing.
   */
  public boolean One = true;
  /**
   * Action indices for the collection actions; being constant finals they serve as case labels in
   * Draw, drawTou and PlayerIndex alongside the static indices below.
   */
  public final int index_Kuang = 6;
  public final int index_Kuang2 = 16;
  /**
   * HP value for display; TrueAttribute and Buff(2) set it, and HitHP does not change it.
   */
  public int drawHP;
  /**
   * Hit gate for melee: 0 lets the next overlapping attack frame deal damage, which sets it to 1;
   * SkillCD1Time then counts it 2, 3, 4, 5 and wraps to 0, and startAtk also zeroes it.
   */
  public int HitWolf;
  /**
   * One-shot prompt flags read by Draw: tishi_0 when a paid skill finds MainData.nengliangshuijing
   * at 0, tishi_1 for MainData.yangzushenshi, tishi_2 for the tower limit, tishi_3 for the trap
   * limit; Draw clears a flag after handling it and handles at most one per frame.
   */
  public boolean tishi_0 = false;
  public boolean tishi_1 = false;
  public boolean tishi_2 = false;
  public boolean tishi_3 = false;
  public int TiShiTime;
  public int MineNumber;
  public Vector<HitNumber> VectorNum;
  public int MineMaxNum = 2;
  /**
   * Crit chance in percent, compared with Tool.random.nextInt(100) when a collection completes;
   * baoji 25 means rolls 0 to 24, one in four, give the higher yield.
   */
  public int baoji;
  public Image img_shuzi;
  public Image img_shuzi2;
  /**
   * Levels of the two equipment slots; each stat getter multiplies a slot level by the per-level
   * bonus Equipment returns for this sheep.
   */
  public int[] wuqi;
  /**
   * Six gem ids in use; TrueAttribute points it at the Sheep_Data.isused_stone row itself, so it
   * shares that array instead of holding a copy.
   */
  public int[] baoshi;
  /**
   * Frames per step move; with the 9 and 6 pixel speeds set in Date, 11 frames cover 99 by 66
   * pixels, exactly one map tile.
   */
  public final int move_num = 11;
  /**
   * House button made by bearBtnInit; Draw_BearHouse needs it to exist.
   */
  private GameButton bearHouseBtn;
  /**
   * Overlay animation drawn by drawKuBuff while the State 4 skill buff lasts; removeKuBuff nulls
   * it and releases its resource.
   */
  public DCharacter kuyangYang;
  /**
   * Animation directions: 0 to 7 face right and 8 to 15 face left, so getDire() < 8 tests facing
   * right and adding 8 gives the left-facing twin of the same action.
   */
  public static final int index_right_stop = 0;
  public static final int index_right_run = 1;
  public static final int index_right_attackdown = 2;
  public static final int index_right_attackup = 3;
  public static final int index_right_fuzi = 4;
  public static final int index_right_gao = 5;
  public static final int index_right_chui = 6;
  public static final int index_right_die = 7;
  public static final int index_left_stop = 8;
  public static final int index_left_run = 9;
  public static final int index_left_attackdown = 10;
  public static final int index_left_attackup = 11;
  public static final int index_left_fuzi = 12;
  public static final int index_left_gao = 13;
  public static final int index_left_chui = 14;
  public static final int index_left_die = 15;
  /**
   * Step-move indices for setIndex; they share the values 1 to 3 with index_choose_* but are
   * stored in a different field.
   */
  public static final int index_up = 1;
  public static final int index_down = 2;
  public static final int index_left = 3;
  public static final int index_right = 4;
  public static final int index_stop = 0;
  /**
   * Values for index_choose; setIndex_choose loads each menu's images on entry.
   */
  public static final int index_choose_build = 1;
  public static final int index_choose_repair = 2;
  public static final int index_choose_ontrap = 3;
  /**
   * Action indices for setIndex that PlayerIndex runs each frame; index_Ask, index_AskAgain_Yes
   * and index_AskAgain_No are used with index_choose instead.
   */
  public static final int index_Build = 5;
  public static final int index_Jinzi = 7;
  public static final int index_MuTou = 8;
  public static final int index_XianJing = 9;
  public static final int index_Attack = 10;
  public static final int index_Hit = 11;
  public static final int index_Jinzi2 = 17;
  public static final int index_MuTou2 = 18;
  public static final int index_Repair = 20;
  public static final int index_Shengji = 21;
  public static final int index_Qianghua = 22;
  public static final int index_Ask = 23;
  public static final int index_AskAgain_Yes = 24;
  public static final int index_AskAgain_No = 25;
  /**
   * Context for the action button, computed by drawTou2: STATE_UPDATE over a tower, STATE_TOWER
   * where map canMove is true, STATE_TRAP elsewhere.
   */
  public int buttonState;
  /**
   * True while a tap-to-move target is pending; blocks auto-attack and is cleared by
   * PlayerPointMove on arrival.
   */
  public boolean movingTo;
  /**
   * True while a timed action runs; Logic does no auto-attack while it is set.
   */
  public boolean isBuildingTime = false;
  /**
   * Set when the key-11 skill is used; this class does not reset it.
   */
  public boolean isSkill4;
  /**
   * Tap-to-move bookkeeping as [x, y] pairs: the last target tile, its pixel origin, the start
   * position and the remaining offset, refreshed each frame by PlayerPointMove.
   */
  private int[] moveToDeltaPoint;
  private int[] moveToStartPoint;
  private int[] moveToEndPoint;
  private int[] moveToPointIndex;
  /**
   * Event names passed to Account.event when the paid skills on keys 9, 10 and 11 fire, in that
   * order.
   */
  private String[] skillStr = {"技能1", "技能2", "技能3" };
  /**
   * Raised, with its counter reset to 0, whenever a build, repair or trap cannot be paid for; this
   * class does not advance the counter.
   */
  public boolean isNotEnoughResources;
  public int notEnoughResourcesTimeCount = 0;
  /**
   * Tower last found under the player by drawTou2; repair sets its strengthen flags directly.
   */
  public Tower_2 temp_Tower = null;
  private final int TEMPLEFTX = 25;
  /**
   * Attack directions, equal to the attack codes chosen in Logic and the HaveWolf types.
   */
  public final int attack_up = 1;
  public final int attack_down = 2;
  public final int attack_left = 3;
  public final int attack_right = 4;
  /**
   * Values for buttonState.
   */
  public static final int STATE_TOWER = 1;
  public static final int STATE_TRAP = 2;
  public static final int STATE_UPDATE = 3;
  private final int GOLDNUM = 10;
  private final int WOODNUM = 30;
  private final int CRYSTALNUM = 50;
  private final int TIMENUM = 70;
  
  /**
   * Only the small arrays and the canvas reference are set here; Init creates the character, lists
   * and timers, so it must run before Logic, Draw or input.
   */
  public Player(MainCanvas mc)
  {
    this.moveToPointIndex = new int[2];
    this.moveToEndPoint = new int[2];
    this.moveToStartPoint = new int[2];
    this.moveToDeltaPoint = new int[2];
    this.movingTo = false;
    this.buttonState = 0;
    
    this.mc = mc;
    this.wuqi = new int[2];
    this.baoshi = new int[6];
  }
  
  /**
   * Counts towers whose state equals this sheep's State; with two or more already on the map it
   * shows a toast and returns false, so keycode_choosebuild refuses another of the sheep's own
   * tower type. Example: State 3 with towers of states 3, 3 and 5 counts 2 and returns false.
   */
  public boolean chackFangYuTa()
  {
    int temp = 0;
    for (int i = 0; i < this.mc.gamebody.tower.tower.size(); i++)
    {
      Tower_2 myT = this.mc.gamebody.tower.tower.elementAt(i);
      if (myT.state == State)
      {
        temp++;
      }
        
    }
    if (temp >= 2)
    {
      Toas.show("每关只能建造两座", 0);
      return false;
    }
    return true;
  }
  
  /**
   * Resolves the character resource for the worn outfit and, on levels 2, 10 and 19 where
   * bearBtnInit places the house, loads the background that Draw_Bear and its variants paint; bj1
   * stays null on other levels.
   */
  public void addinit()
  {
    this.charRes = wareFashion(State);
    if ((MainData.Level.equal(2)) || (MainData.Level.equal(10)) || (MainData.Level.equal(19)))
    {
      this.bj1 = ImageCreat.createImage("/m48.png");
    }
  }
  
  /**
   * Reads MainData.cloth[index][wareFashion], so wareFashion must already be set by TrueAttribute.
   */
  public String wareFashion(int index)
  {
    return MainData.cloth[index][this.wareFashion];
  }
  
  /**
   * Order matters: TrueAttribute sets wareFashion, addinit turns it into charRes, the DCharacter
   * is built from charRes, and Date configures that character; the timers must exist before run
   * does anything.
   */
  public void Init()
  {
    this.bullet = new Vector();
    // TrueAttribute and every table lookup below index by State, so it is set first.
    setState(MainData.Sheep_State.getValue());
    TrueAttribute();
    
    addinit();
    this.character = new DCharacter(ResManager.getDAnimat(this.charRes, 2));
    Date();
    
    this.VectorNum = new Vector();
    
    this.skillcd = new SkillCD(this.mc);
    this.skillcd2 = new SkillCD(this.mc);
    this.skillcd3 = new SkillCD(this.mc);
    this.skillcd4 = new SkillCD(this.mc);
    this.index_cd = new SkillCD(this.mc);
    this.skillcdATK = new SkillCD(this.mc);
    this.ssz1 = ImageCreat.createImage("/ssz1.png");
    this.ssz2 = ImageCreat.createImage("/ssz2.png");
    
    this.img_m46 = ImageCreat.createImage("/m46.png");
    this.img_m47 = ImageCreat.createImage("/m47.png");
    this.img_m48 = ImageCreat.createImage("/m48.png");
    // The unlock flags depend only on MainData.LevelPass, so they are fixed for the level from
    // here on.
    chackCanBuild();
  }
  
  /**
   * Places the house button for levels 2, 10 and 19 and parks it off screen at (-200, -200) on any
   * other level; mapIdy is passed to addElement as its third argument and differs per level.
   */
  public void bearBtnInit()
  {
    this.bearHouseBtn = GameButton.createWithImage(ImageCreat.createImage("/f.png"));
    int mapIdy = 0;
    switch (MainData.Level.getValue())
    {
    case 2: 
      mapIdy = 0;
      this.bearHouseBtn.setPosXY(465, 0);
      break;
    case 10: 
      mapIdy = 6;
      this.bearHouseBtn.setPosXY(465, 396);
      break;
    case 19: 
      mapIdy = 3;
      this.bearHouseBtn.setPosXY(762, 198);
      break;
    default: 
      this.bearHouseBtn.setPosXY(-200, -200);
      break;
    }
    this.mc.gamebody.map.map.addElement(this.bearHouseBtn, 0, mapIdy, 0);
    
    this.bearHouseBtn.sortpass = 1;
    
    // A tap opens a paid dialog until the bear is recruited: 150 wood on level 2, crystal on level
    // 10, gold on level 19. Confirm spends it, sets isBear so PlayerIndex places the bear tower
    // next frame, and sets isShowBear so the button stops reacting.
    this.bearHouseBtn.addButtonListener(new GameButtonListener()
    {
      public boolean buttonTouchUp(GameButton gb)
      {
        if (!Player.this.isShowBear) {
          switch (MainData.Level.getValue())
          {
          case 2: 
            GameDialog.getInstance().setFanHuiListenerAsDefault();
            
            GameDialog.getInstance().addDrawSomeThings("我的树屋坏了，能帮我修理么？我会报答你的。\n消耗木材 :150。");
            GameDialog.getInstance().show();
            GameDialog.getInstance().addQueDingListener(new GameButtonListener()
            {
              public boolean buttonTouchUp(GameButton gb)
              {
                // The game body's setters take signed changes throughout this class, so -150
                // spends; the refusal toast on the other branch leaves resources untouched.
                if (Player.this.mc.gamebody.getSysWood() >= 150)
                {
                  Player.this.mc.gamebody.setSysWood(-150);
                  Player.this.isBear = true;
                  Player.this.setIndex_choose(0);
                  Player.this.isShowBear = true;
                  Toas.show("谢谢，看俺老熊来也", 0);
                }
                else
                {
                  Toas.show("你是在耍我么，小羊羔，我要吃了你！", 0);
                }
                GameDialog.getInstance().hide();
                return true;
              }
              
              public boolean buttonTouchMove(GameButton gb)
              {
                return false;
              }
              
              public boolean buttonTouchDown(GameButton gb)
              {
                return true;
              }
            });
            break;
          case 10: 
            GameDialog.getInstance().setFanHuiListenerAsDefault();
            
            GameDialog.getInstance().addDrawSomeThings("我的水晶熊妈妈雕像磨损了，能给我点水晶修补吗？\n我会帮你教训那些狼的。\n消耗水晶 :150");
            GameDialog.getInstance().show();
            GameDialog.getInstance().addQueDingListener(new GameButtonListener()
            {
              public boolean buttonTouchUp(GameButton gb)
              {
                if (Player.this.mc.gamebody.getSysCrystal() >= 150)
                {
                  Player.this.mc.gamebody.setSysCrystal(-150);
                  Player.this.isBear = true;
                  Player.this.setIndex_choose(0);
                  Player.this.isShowBear = true;
                  Toas.show("谢谢，看俺老熊来也", 0);
                }
                else
                {
                  Toas.show("你是在耍我么，小羊羔，我要吃了你！", 0);
                }
                GameDialog.getInstance().hide();
                return true;
              }
              
              public boolean buttonTouchMove(GameButton gb)
              {
                return false;
              }
              
              public boolean buttonTouchDown(GameButton gb)
              {
                return true;
              }
            });
            break;
          case 19: 
            GameDialog.getInstance().setFanHuiListenerAsDefault();
            
            GameDialog.getInstance().addDrawSomeThings("我的牙齿想镶金，能给我点金子吗？我会向你展示更凶猛的攻击的。\n消耗金子 :150。");
            GameDialog.getInstance().show();
            GameDialog.getInstance().addQueDingListener(new GameButtonListener()
            {
              public boolean buttonTouchUp(GameButton gb)
              {
                if (Player.this.mc.gamebody.getSysGold() >= 150)
                {
                  Player.this.mc.gamebody.setSysGold(-150);
                  Player.this.isBear = true;
                  Player.this.setIndex_choose(0);
                  Player.this.isShowBear = true;
                  Toas.show("谢谢，看俺老熊来也", 0);
                }
                else
                {
                  Toas.show("你是在耍我么，小羊羔，我要吃了你！", 0);
                }
                GameDialog.getInstance().hide();
                return true;
              }
              
              public boolean buttonTouchMove(GameButton gb)
              {
                return false;
              }
              
              public boolean buttonTouchDown(GameButton gb)
              {
                return true;
              }
            });
            
            break;
          }
        }
        return false;
      }
      
      public boolean buttonTouchMove(GameButton gb)
      {
        return false;
      }
      
      public boolean buttonTouchDown(GameButton gb)
      {
        return true;
      }
    });
  }
  
  public void addButtonListener() {}
  
  /**
   * Unlocks build-menu directions and the upgrade entry by levels passed: 1 right, 2 up, 3 left, 4
   * upgrade; LevelPass 2 enables right and up only. The flags are only set here, never cleared.
   */
  public void chackCanBuild()
  {
    if (MainData.LevelPass.higherOrEqualThan(1)) {
      this.CanBuildRIGHT = true;
    }
    if (MainData.LevelPass.higherOrEqualThan(2)) {
      this.CanBuildUP = true;
    }
    if (MainData.LevelPass.higherOrEqualThan(3)) {
      this.CanBuildLEFT = true;
    }
    if (MainData.LevelPass.higherOrEqualThan(4)) {
      this.CanShengJi = true;
    }
  }
  
  /**
   * The bullet takes the ATK value at firing time, so a later buff does not change its damage.
   */
  public void AddBullet(Wolf_2 wolf, int AddX, int AddY, int Wuxing)
  {
    this.bullet.addElement(new Bullet(ATK.getValue(), this.mc, wolf, AddX, AddY, Wuxing));
  }
  
  /**
   * Drops bullets whose Dead flag is set; Logic runs it right after each bullet's own Logic.
   */
  public void removeBullet()
  {
    for (int i = 0; i < this.bullet.size(); i++)
    {
      Bullet bulleta = this.bullet.elementAt(i);
      if (bulleta.Dead) {
        this.bullet.removeElement(bulleta);
      }
    }
  }
  
  /**
   * Resets per-life flags and movement speeds: 9 pixels per frame across and 6 down, which over
   * move_num (11) frames give exactly one 99 by 66 tile.
   */
  public void Date()
  {
    this.Dead = false;this.Die = false;
    this.move_time = 0;
    this.ok = false;
    this.right = false;
    this.left = false;
    this.down = false;
    this.up = false;
    this.attack = 0;
    this.character.sortpass = 3;
    
    this.character.ToDirection = 1;
    
    this.character.VY_MOVE = 6;this.character.VX_MOVE = 9;
  }
  
  /**
   * Twenty percent of the table luck, truncated: Lucky 37 gives 740 / 100 = 7.
   */
  public int getLuckAdd()
  {
    return Sheep_Data.Lucky[State] * 20 / 100;
  }
  
  /**
   * Current HP as a percentage of the hp snapshot, truncated: HP 150 of 200 gives 75.
   */
  public int HPpresent()
  {
    return (int)(HP.getValue() * 1.0D / (hp.getValue() * 1.0D) * 100.0D);
  }
  
  /**
   * Rebuilds every stat from scratch. Each value is table base plus equipment plus strengthen plus
   * gems (the getNow* methods) plus talent plus the outfit bonus, where Fashion's second argument
   * picks the stat: 0 ATK, 1 DEF, 2 luck, 3 HP, 4 build, 5 collection. The lowercase HInts and
   * speed ints keep the results so Buff and the skills can restore them.
   */
  public void TrueAttribute()
  {
    // Outfit 6 alone gives the two-tile reach and ranged bullets.
    this.wareFashion = MainData.wear[State].getValue();
    if (this.wareFashion == 6) {
      this.playerAtkLength = 2;
    } else {
      this.playerAtkLength = 1;
    }
    this.wuqi[0] = MainData.Equipment_one[State].getValue();
    this.wuqi[1] = MainData.Equipment_two[State].getValue();
    this.baoshi = Sheep_Data.isused_stone[State];
    
    // ATK_Max and DEF_Max must be set before getNowATK and getNowDEF read them, and HP_Max
    // likewise before getNowHP below.
    setDEF_Max(Sheep_Data.DEF[State]);
    setATK_Max(Sheep_Data.ATK[State]);
    
    // Fills the talent fields used in the sums below, so it must precede them.
    this.mc.talent.talentForPlayer(this);
    
    setATK(this.mc.talent.TalentPlayerATK + this.mc.talent.TalentSkillBigATK + getNowATK() + 
      Fashion.getById(MainData.wear[State].getValue(), 0));
    this.atk.setValue(getATK());
    setDEF(this.mc.talent.TalentPlayerDEF + getNowDEF() + 
      Fashion.getById(MainData.wear[State].getValue(), 1));
    this.def.setValue(getDEF());
    setHP_Max(Sheep_Data.HP[State]);
    setHP(this.mc.talent.TalentPlayerHP + getNowHP() + 
      Fashion.getById(MainData.wear[State].getValue(), 3));
    this.hp.setValue(getHP());
    this.drawHP = getHP();
    
    this.collectionspeedMax = Sheep_Data.Down_CollectionSpeed[State];
    this.CollectionSpeed.setValue(this.mc.talent.TalentPlayerCollect + this.collectionspeedMax + 
      getNowCaiJi() + getQiangHua(
      this.collectionspeedMax) + 
      Fashion.getById(MainData.wear[State].getValue(), 5));
    this.collectionspeed = this.CollectionSpeed.getValue();
    
    this.buildspeedMax = Sheep_Data.Down_BuildSpeed[State];
    this.BuildSpeed.setValue(this.mc.talent.TalentPlayerBuild + this.buildspeedMax + 
      getNowBuild() + 
      getQiangHua(this.buildspeedMax) + 
      Fashion.getById(MainData.wear[State].getValue(), 4));
    this.buildspeed = this.BuildSpeed.getValue();
    
    this.Attact_speed.setValue(0);
    
    this.LuckyMax.setValue(Sheep_Data.Lucky[State]);
    // Luck is base plus equipment and gem luck plus 20% of base per strengthen level plus the
    // outfit bonus: base 50, extra 6, strengthen 2 and outfit 4 give 50 + 6 + 20 + 4 = 80.
    this.Lucky.setValue(
      this.LuckyMax.getValue() + getAddLuck() + 
      this.LuckyMax.getValue() * Sheep_Data.Strengthen[State] * 20 / 100 + 
      Fashion.getById(MainData.wear[State].getValue(), 2));
    this.lucky.setValue(this.Lucky);
    // Crit chance is Tool.DownLucky of the luck total plus the talent luck.
    this.baoji = (Tool.DownLucky(this.Lucky.getValue()) + this.mc.talent.TalentPlayerLuck);
    this.WuXing = Sheep_Data.WuXing[State];
    
    // AllAttri is the base handed to the towers and type-3 mines this sheep builds.
    this.AllAttri.setValue(
      this.ATK.getValue() + this.DEF.getValue() + this.HP.getValue() + 
      this.BuildSpeed.getValue() + this.CollectionSpeed.getValue() + 
      this.Lucky.getValue());
    
    this.SkillCDMax = Sheep_Data.SkillCD[State];
  }
  
  /**
   * Each slot level times the per-level luck for this sheep, plus gem luck; with both slots at
   * level 0 only gems count.
   */
  public int getAddLuck()
  {
    return this.wuqi[0] * Equipment.getEquipmentLuck(State, 0) + this.wuqi[1] * Equipment.getEquipmentLuck(State, 1) + getLuckBaoShi();
  }
  
  /**
   * Sums per-gem luck over all six slots; Gem supplies the value for each id.
   */
  public int getLuckBaoShi()
  {
    int tem = 0;
    for (int i = 0; i < this.baoshi.length; i++) {
      tem += Gem.getLuckById(this.baoshi[i]);
    }
    return tem;
  }
  
  /**
   * Strengthen bonus: 20% of the base per Sheep_Data.Strengthen level, truncated; level 1 on base
   * 17 gives 3.4, so 3, and level 0 gives nothing.
   */
  public int getQiangHua(int index)
  {
    double temp = index * 1.0D;
    return (int)(Sheep_Data.Strengthen[State] * 1.0D * 0.2D * temp);
  }
  
  /**
   * One level's worth of strengthen bonus (20%, truncated) whatever the current level; the
   * getQiangHua* getters below apply it to each stat base.
   */
  public int getQiangHua2(int index)
  {
    double temp = index * 1.0D;
    return (int)(0.2D * temp);
  }
  
  public int getQiangHuaATK()
  {
    return getQiangHua2(this.ATK_Max.getValue());
  }
  
  public int getQiangHuaDEF()
  {
    return getQiangHua2(this.DEF_Max.getValue());
  }
  
  public int getQiangHuaHP()
  {
    return getQiangHua2(this.HP_Max.getValue());
  }
  
  public int getQiangHuaCAIJI()
  {
    return getQiangHua2(this.collectionspeedMax);
  }
  
  public int getQiangHuaBUILD()
  {
    return getQiangHua2(this.buildspeedMax);
  }
  
  public int getQiangHuaLUCK()
  {
    return getQiangHua2(this.LuckyMax.getValue());
  }
  
  /**
   * Returns 20% of the base on both branches, whatever the strengthen level.
   */
  public int getNextQiangHua(int index)
  {
    double temp = index * 1.0D;
    if (Sheep_Data.Strengthen[State] >= 5) {
      return (int)(0.2D * temp);
    }
    return (int)(0.2D * temp);
  }
  
  /**
   * Example: ATK_Max 100, slot 1 at level 2 with 5 per level, slot 2 at level 0, strengthen 1 and
   * gems 8 give 100 + 10 + 0 + 20 + 8 = 138.
   */
  public int getNowATK()
  {
    return this.ATK_Max.getValue() + this.wuqi[0] * Equipment.getEquipmentATK(State, 0) + this.wuqi[1] * Equipment.getEquipmentATK(State, 1) + getQiangHua(this.ATK_Max.getValue()) + getAllATKBaoShi();
  }
  
  /**
   * Gem ATK summed over the six slots; the other getAll* gem methods follow the same pattern.
   */
  public int getAllATKBaoShi()
  {
    int tem = 0;
    for (int i = 0; i < this.baoshi.length; i++) {
      tem += Gem.getAtkById(this.baoshi[i]);
    }
    return tem;
  }
  
  public int getNowDEF()
  {
    return this.DEF_Max.getValue() + this.wuqi[0] * Equipment.getEquipmentDEF(State, 0) + this.wuqi[1] * Equipment.getEquipmentDEF(State, 1) + getQiangHua(this.DEF_Max.getValue()) + getAllDEFBaoShi();
  }
  
  public int getAllDEFBaoShi()
  {
    int tem = 0;
    for (int i = 0; i < this.baoshi.length; i++) {
      tem += Gem.getDEFById(this.baoshi[i]);
    }
    return tem;
  }
  
  public int getNowHP()
  {
    return this.HP_Max.getValue() + this.wuqi[0] * Equipment.getEquipmentHP(State, 0) + this.wuqi[1] * Equipment.getEquipmentHP(State, 1) + getQiangHua(this.HP_Max.getValue()) + getAllHPBaoShi();
  }
  
  public int getAllHPBaoShi()
  {
    int tem = 0;
    for (int i = 0; i < this.baoshi.length; i++) {
      tem += Gem.getHPById(this.baoshi[i]);
    }
    return tem;
  }
  
  /**
   * No base term here: TrueAttribute adds collectionspeedMax and the strengthen bonus itself;
   * getNowBuild is built the same way.
   */
  public int getNowCaiJi()
  {
    return this.wuqi[0] * Equipment.getEquipmentCaiJi(State, 0) + this.wuqi[1] * Equipment.getEquipmentCaiJi(State, 1) + getAllCaiJiBaoShi();
  }
  
  public int getAllCaiJiBaoShi()
  {
    int tem = 0;
    for (int i = 0; i < this.baoshi.length; i++) {
      tem += Gem.getCaijiById(this.baoshi[i]);
    }
    return tem;
  }
  
  public int getNowBuild()
  {
    return this.wuqi[0] * Equipment.getEquipmentBuild(State, 0) + this.wuqi[1] * Equipment.getEquipmentBuild(State, 1) + getAllBuildBaoshi();
  }
  
  public int getAllBuildBaoshi()
  {
    int tem = 0;
    for (int i = 0; i < this.baoshi.length; i++) {
      tem += Gem.getBuildById(this.baoshi[i]);
    }
    return tem;
  }
  
  /**
   * Requires bearBtnInit to have run.
   */
  public void Draw_BearHouse(Graphics g)
  {
    this.bearHouseBtn.Draw(g);
  }
  
  /**
   * Needs bj1 from addinit and character_bear from makeBear, which setIndex_choose(index_Ask)
   * calls; the text per level matches the dialog in bearBtnInit.
   */
  public void Draw_Bear(Graphics g)
  {
    Tool.Draw(g, this.bj1, 114, 145, 310, 70);
    
    this.character_bear.draw(g, 145, 215);
    g.setColor(0);
    g.setFont(Font.getFont(0, 0, 24));
    switch (MainData.Level.getValue())
    {
    case 2: 
      g.drawString("我的树屋坏了，能帮我修理么？", 210, 175, 0);
      g.drawString("我会报答你的。", 210, 205, 0);
      g.drawString("消耗木材 :150。", 210, 230, 0);
      break;
    case 10: 
      g.drawString("我的水晶熊妈妈雕像磨损了，能给我点", 210, 180, 0);
      g.drawString("水晶修补吗？我会帮你教训那些狼的。", 210, 205, 0);
      g.drawString("消耗水晶 :150。", 210, 230, 0);
      break;
    case 19: 
      g.drawString("我的牙齿想镶金，能给我点金子吗？", 210, 180, 0);
      g.drawString("我会向你展示更凶猛的攻击的。", 210, 205, 0);
      g.drawString("消耗金子 :150。", 210, 230, 0);
    }
    g.drawString("确定键“同意” “返回键”拒绝", 250, 265, 0);
  }
  
  public void Draw_BearAgain_Yes(Graphics g)
  {
    Tool.Draw(g, this.bj1, 114, 145, 310, 70);
    
    this.character_bear.draw(g, 145, 215);
    g.setColor(0);
    g.drawString("谢谢，看俺老熊来也", 220, 180, 0);
    g.drawString("“确定键”继续游戏", 310, 260, 0);
  }
  
  public void Draw_BearAgain_No(Graphics g)
  {
    Tool.Draw(g, this.bj1, 114, 145, 310, 70);
    
    this.character_bear.draw(g, 145, 215);
    g.setColor(0);
    g.setFont(Font.getFont(0, 0, 24));
    g.drawString("你是在耍我么，小羊羔，我要吃了你！", 220, 180, 0);
    g.drawString("“确定键”继续游戏", 330, 260, 0);
  }
  
  /**
   * On a bear level, and only until the bear is recruited, opens the key-driven bear dialog;
   * KeyCode's index_Ask case then charges 150 on confirm.
   */
  public void Logic_Bear()
  {
    if (!this.isShowBear) {
      switch (MainData.Level.getValue())
      {
      case 2: 
        setIndex_choose(index_Ask);
        break;
      case 10: 
        setIndex_choose(index_Ask);
        break;
      case 19: 
        setIndex_choose(index_Ask);
      }
    }
  }
  
  /**
   * Paints the player's overlays: hit numbers, ranged bullets, the menu or bear dialog picked by
   * index_choose, a progress bar during timed actions, the State 4 overlay and at most one pending
   * prompt. The body is skipped only once both Dead and Die are set.
   */
  public void Draw(Graphics g)
  {
    for (int i = 0; i < this.VectorNum.size(); i++)
    {
      HitNumber Number = this.VectorNum.elementAt(i);
      Number.Draw(g, this.character.getScrPixcurx() + 10, this.character.getScrPixcury() - 30);
    }
    int i;
    if ((!this.Dead) || (!this.Die))
    {
      if (this.playerAtkLength == 2) {
        for (i = 0; i < this.bullet.size(); i++)
        {
          Bullet bulleta = this.bullet.elementAt(i);
          bulleta.Draw(g);
        }
      }
      switch (getIndex_choose())
      {
      default: 
        break;
      case index_choose_build: 
        // The range grid needs a nonzero atkLength and cursor; atkLength is cleared afterwards, so
        // it shows only on frames where it was set again.
        if ((this.atkLength != 0) && (this.choose_xuanzeX != 0) && (this.choose_xuanzeY != 0)) {
          if ((this.choose_xuanzeX == 0) && (this.choose_xuanzeY == 1) && (State == 3)) {
            drawATKLength(g, this.atkLength, 1);
          } else {
            drawATKLength(g, this.atkLength, 0);
          }
        }
        this.atkLength = 0;
        break;
      case index_Ask: 
        Draw_Bear(g);
        break;
      case index_AskAgain_Yes: 
        Draw_BearAgain_Yes(g);
        break;
      case index_AskAgain_No: 
        Draw_BearAgain_No(g);
      }
      switch (getIndex())
      {
      default: 
        break;
      case index_Build: 
      case index_Kuang: 
      case index_Jinzi: 
      case index_MuTou: 
      case index_XianJing: 
      case index_Kuang2: 
      case index_Jinzi2: 
      case index_MuTou2: 
      case index_Repair: 
      case index_Shengji: 
        // A zero max would divide by zero in the clip width below, so the bar is skipped.
        if (this.index_cd.max == 0) {
          break;
        }
        g.drawImage(this.mc.gamebody.img_jindu0, this.character.getScrPixcurx() + 12, this.character.getScrPixcury() - 50, 0);
        // The clip width is the bar image width scaled by time / max: width 100, time 30 and max
        // 60 give 50 pixels of the filled bar.
        g.setClip(this.character.getScrPixcurx() + 14, this.character.getScrPixcury() - 48, this.mc.gamebody.img_jindu0.getWidth() * this.index_cd.time / this.index_cd.max, 50);
        g.drawImage(this.mc.gamebody.img_jindu1, this.character.getScrPixcurx() + 14, this.character.getScrPixcury() - 49, 0);
        // Restores the full 1280 by 720 clip for later drawing.
        g.setClip(0, 0, 1280, 720);
      }
      drawKuBuff(g);
      // The if / else-if chain handles one prompt per frame: tishi_0 first, then tishi_1 only
      // while MainData.yangzushenshi is 0, then tishi_2, then tishi_3.
      if (this.tishi_0)
      {
        if (this.tishi_0)
        {
          this.tishi_0 = false;
          // Confirming focuses shop entry 0 and calls otherFrom(6); the tishi_1 branch does the
          // same with entry 28.
          GameDialog.getInstance().ask("能量水晶不足，是否立即去商城补充？", new Runnable()
          {
            public void run()
            {
              Shop.setFocus(0);
              Player.this.mc.otherFrom(6);
            }
          }, null);
        }
      }
      else if ((MainData.yangzushenshi.equal0()) && (this.tishi_1))
      {
        if (this.tishi_1)
        {
          this.tishi_1 = false;
          GameDialog.getInstance().ask("羊族神石不足，是否立即去商城补充？", new Runnable()
          {
            public void run()
            {
              Shop.setFocus(28);
              Player.this.mc.otherFrom(6);
            }
          }, null);
        }
        if (this.TiShiTime > 30)
        {
          this.TiShiTime = 0;
          this.tishi_1 = false;
        }
      }
      else if (this.tishi_2)
      {
        if (this.tishi_2)
        {
          this.tishi_2 = false;
          
          Toas.show("地图中只可以存在2个特殊防御塔!", 1);
        }
      }
      else if (this.tishi_3) {
        if (this.tishi_3)
        {
          this.tishi_3 = false;
        }
      }
    }
  }
  
  /**
   * Cost cut with the tower-build talent: 70%, truncated, so 45 becomes 31; without the talent the
   * value is returned unchanged.
   */
  public int shujuXiaDiao(int temp)
  {
    if (this.mc.talent.TalentTowerBuild) {
      return (int)(temp * 0.7D);
    }
    return temp;
  }
  
  /**
   * Collection actions clear buttonState, then drawTou2 computes it afresh.
   */
  public void drawTou(Graphics g)
  {
    switch (getIndex())
    {
    case index_Kuang: 
    case index_Jinzi: 
    case index_MuTou: 
    case index_Kuang2: 
    case index_Jinzi2: 
    case index_MuTou2: 
      this.buttonState = 0;
      break;
    }
    drawTou2(g);
  }
  
  /**
   * The first tower whose ctt box overlaps the player's records temp_I, temp_Tower and towerstate;
   * unless it is the bear tower the button becomes STATE_UPDATE and the scan stops. A bear tower
   * still updates those fields but the scan goes on. With no such tower the tile decides between
   * STATE_TOWER and STATE_TRAP.
   */
  public void drawTou2(Graphics g)
  {
    for (int i = 0; i < this.mc.gamebody.tower.tower.size(); i++) {
      if (Tool.Hit_b(this.mc.gamebody.tower.tower.elementAt(i).ctt, this.ctt))
      {
        this.temp_I = i;
        this.temp_Tower = this.mc.gamebody.tower.tower.elementAt(i);
        this.towerstate = this.temp_Tower.state;
        if (this.towerstate != Tower_Data.tower_state_bear)
        {
          this.buttonState = STATE_UPDATE;
          return;
        }
      }
    }
    // Pixel positions map to tiles by dividing by 99 and 66, so (297, 132) is tile (3, 2).
    if (this.mc.gamebody.map.map.map.canMove(this.character.getScrPixcurx() / 99, this.character.getScrPixcury() / 66)) {
      this.buttonState = STATE_TOWER;
    } else {
      this.buttonState = STATE_TRAP;
    }
  }
  
  /**
   * Green digits when affordable, red otherwise; isHave supplies the flag.
   */
  public void drawNum(Graphics g, int num, int x, int y, boolean isHave)
  {
    if (isHave) {
      DrawNumber.draw(g, this.mc.gamebody.imgnumvergreen, num, x, y, 1, 0);
    } else {
      DrawNumber.draw(g, this.mc.gamebody.numred, num, x, y, 1, 0);
    }
  }
  
  public boolean isHave(int player, int xiaohao)
  {
    return player >= xiaohao;
  }
  
  /**
   * For sheep State 2, draws a growing white ring while skillcd.time is at most 40: pangR grows 10
   * per call from the 10 Castingskill sets, and on reaching 100 goes back to 10.
   */
  public void drawPangyangyang(Graphics g)
  {
    if ((this.skillcd.CDtrue) && (State == 2) && (this.skillcd.time <= 40))
    {
      this.pangR += 10;
      g.setColor(-1);
      Tool.drawCircle(g, this.character.getScrPixcurx() + 20, this.character.getScrPixcury(), this.pangR);
      if (this.pangR >= 100) {
        this.pangR = 10;
      }
    }
  }
  
  /**
   * Rebuilds the three collision boxes from the character's position each frame: att and btt are
   * the animation's attack and body boxes shifted by (+50, +43), and ctt is a 96 by 64 box centred
   * on the position, one pixel inside a 99 by 66 tile on each side.
   */
  public void Area()
  {
    this.att[0] = ((short)(this.character.att[0] + this.character.getScrPixcurx() + 49 + 1));
    this.att[1] = ((short)(this.character.att[1] + this.character.getScrPixcury() + 33 + 10));
    this.att[2] = ((short)(this.character.att[2] + this.character.getScrPixcurx() + 49 + 1));
    this.att[3] = ((short)(this.character.att[3] + this.character.getScrPixcury() + 33 + 10));
    
    this.btt[0] = ((short)(this.character.btt[0] + this.character.getScrPixcurx() + 49 + 1));
    this.btt[1] = ((short)(this.character.btt[1] + this.character.getScrPixcury() + 33 + 10));
    this.btt[2] = ((short)(this.character.btt[2] + this.character.getScrPixcurx() + 49 + 1));
    this.btt[3] = ((short)(this.character.btt[3] + this.character.getScrPixcury() + 33 + 10));
    
    this.ctt[0] = ((short)(this.character.getScrPixcurx() - 49 + 1));
    this.ctt[1] = ((short)(this.character.getScrPixcury() - 33 + 1));
    this.ctt[2] = ((short)(this.character.getScrPixcurx() + 49 - 1));
    this.ctt[3] = ((short)(this.character.getScrPixcury() + 33 - 1));
  }
  
  /**
   * Detaches the character from the map and releases its animation; character is null afterwards,
   * so Logic and Draw must not run again.
   */
  public void Free()
  {
    this.mc.gamebody.map.map.removeCharacter(this.character);
    this.mc.gamebody.map.map.removeElement(this.character);
    ResManager.Remove(this.charRes);
    this.character = null;
  }
  
  /**
   * Per-frame update. Bullets and hit numbers advance first, then Area refreshes the boxes before
   * PlayerMove, PlayerIndex and PlayerPointMove use them; death handling and auto-attack follow.
   */
  public void Logic()
  {
    int i;
    if (this.playerAtkLength == 2) {
      for (i = 0; i < this.bullet.size(); i++)
      {
        Bullet bulleta = this.bullet.elementAt(i);
        bulleta.Logic();
      }
    }
    if (this.playerAtkLength == 2) {
      removeBullet();
    }
    // Floating numbers advance, then finished ones are removed.
    for (i = 0; i < this.VectorNum.size(); i++)
    {
      HitNumber Number = this.VectorNum.elementAt(i);
      Number.Logic();
    }
    for (i = 0; i < this.VectorNum.size(); i++)
    {
      HitNumber Number = this.VectorNum.elementAt(i);
      if (Number.dead) {
        this.VectorNum.removeElementAt(i);
      }
    }
    Area();
    PlayerMove();
    PlayerIndex();
    PlayerPointMove();
    // Die is set only after the death animation ends further down, so the process change comes on
    // a later frame.
    if (this.Die)
    {
      this.mc.gamebody.set_process(4);
    }
    else
    {
      // Auto-attack only when standing still, off attack cooldown and not busy. HaveWolf returns
      // false when a wolf is in reach, so the first direction holding a wolf wins in the order
      // left, down, right, up; left and right also turn the sheep (8 faces left, 0 right).
      if ((!this.movingTo) && (!this.skillcdATK.CDtrue) && (!this.isBuildingTime)) {
        if (!HaveWolf(3))
        {
          this.character.setDire((byte)8);
          this.attack = 3;
          Attack();
        }
        else if (!HaveWolf(2))
        {
          this.attack = 2;
          Attack();
        }
        else if (!HaveWolf(4))
        {
          this.character.setDire((byte)0);
          this.attack = 4;
          Attack();
        }
        else if (!HaveWolf(1))
        {
          this.attack = 1;
          Attack();
        }
        else
        {
          this.attack = 0;
        }
      }
      if (this.Dead)
      {
        // Waits for the last frame of the current animation, found at actions[stateCur * 4 +
        // direCur].
        if (this.character.frame == this.character.actions[(this.character.stateCur * 4 + this.character.direCur)].FrameNum - 1)
        {
          this.Die = true;
          switch (State)
          {
          case 1: 
            SoundEffect.SHEEP_母羊死亡();
            break;
          default: 
            SoundEffect.SHEEP_公羊死亡();
          }
          this.mc.gamebody.map.map.removeElement(this.character);
        }
      }
      else
      {
        // While the key-9 skill's timer runs, every fifth tick gives each living wolf without
        // isFire a FireDown and marks it, so each wolf gets one per cast; casting clears isFire on
        // all wolves.
        if ((this.skillcd2.CDtrue) && (this.skillcd2.time % 5 == 0)) {
          for (i = 0; i < this.mc.gamebody.wolf.wolf.size(); i++)
          {
            Wolf_2 temp = this.mc.gamebody.wolf.wolf.elementAt(i);
            if ((!temp.Dead) && (!temp.isFire))
            {
              temp.isFire = true;
              this.mc.gamebody.Vector_Fire.addElement(new FireDown(this.mc, temp));
            }
          }
        }
        // The State 4 buff from Castingskill ends once skillcd.time reaches 50: ATK and DEF return
        // to the snapshots and the overlay is released.
        if ((State == 4) && (this.skillcd.CDtrue) && (this.skillcd.time >= 50))
        {
          this.ATK.setValue(this.atk);
          this.DEF.setValue(this.def);
          removeKuBuff();
        }
        // Rearms the food guard once the player is neither building nor placing a trap.
        if ((getIndex() != index_Build) && (getIndex() != index_XianJing)) {
          this.One = true;
        }
        if (this.mc.gamebody.map.map.map.canMove(this.character.getScrPixcurx() / 99, this.character.getScrPixcury() / 66)) {
          // Map nodes are compared as strings "<CanIndex>_<tileX>_<tileY>"; at pixel (297, 132)
          // the key for CanIndex[0] ends in "_3_2".
          if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[0] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66)) {
            this.state_1 = 0;
          } else if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[6] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66)) {
            this.state_1 = 0;
          } else if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[1] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66)) {
            this.state_1 = 0;
          } else if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[5] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66)) {
            this.state_1 = 0;
          } else if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[2] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66)) {
            this.state_1 = 1;
          } else if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[4] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66)) {
            this.state_1 = 1;
          } else {
            this.state_1 = 100;
          }
        } else {
          this.state_1 = 100;
        }
      }
    }
  }
  
  /**
   * Mode 0 tiles the shade image over a square of (2 * Length + 1) tiles centred on the player:
   * Length 1 draws 9 tiles starting at (x - 99, y - 66). Mode 1 draws a cross of 13 images at
   * 50-pixel steps, three out in each direction. The image is loaded on first use.
   */
  public void drawATKLength(Graphics g, int Length, int state)
  {
    switch (state)
    {
    default: 
      break;
    case 0: 
      if (this.black == null) {
        this.black = ImageCreat.createImage("/m60.png");
      }
      for (int i = 0; i < Length * 2 + 1; i++) {
        for (int j = 0; j < Length * 2 + 1; j++) {
          g.drawImage(this.black, this.character.getScrPixcurx() - Length * 99 + i * 99, this.character.getScrPixcury() - Length * 66 + j * 66, 0);
        }
      }
      break;
    case 1: 
      if (this.black == null) {
        this.black = ImageCreat.createImage("/m60.png");
      }
      g.drawImage(this.black, this.character.getScrPixcurx(), this.character.getScrPixcury(), 0);
      g.drawImage(this.black, this.character.getScrPixcurx() - 50, this.character.getScrPixcury(), 0);
      g.drawImage(this.black, this.character.getScrPixcurx() - 100, this.character.getScrPixcury(), 0);
      g.drawImage(this.black, this.character.getScrPixcurx() - 150, this.character.getScrPixcury(), 0);
      g.drawImage(this.black, this.character.getScrPixcurx() + 50, this.character.getScrPixcury(), 0);
      g.drawImage(this.black, this.character.getScrPixcurx() + 100, this.character.getScrPixcury(), 0);
      g.drawImage(this.black, this.character.getScrPixcurx() + 150, this.character.getScrPixcury(), 0);
      
      g.drawImage(this.black, this.character.getScrPixcurx(), this.character.getScrPixcury() - 50, 0);
      g.drawImage(this.black, this.character.getScrPixcurx(), this.character.getScrPixcury() - 100, 0);
      g.drawImage(this.black, this.character.getScrPixcurx(), this.character.getScrPixcury() - 150, 0);
      
      g.drawImage(this.black, this.character.getScrPixcurx(), this.character.getScrPixcury() + 50, 0);
      g.drawImage(this.black, this.character.getScrPixcurx(), this.character.getScrPixcury() + 100, 0);
      g.drawImage(this.black, this.character.getScrPixcurx(), this.character.getScrPixcury() + 150, 0);
    }
  }
  
  /**
   * Skill cooldown shade: the clip's top edge moves down 40 * time / 250 pixels inside a 40-pixel
   * icon at (x + 3, y + 3), so time 125 leaves the lower 20 pixels shaded. It reads skillcd itself
   * and shares the lazily loaded image with drawATKLength.
   */
  public void drawSkill1Black(Graphics g, int x, int y, int Max, int time, int h)
  {
    if (this.black == null) {
      this.black = ImageCreat.createImage("/m60.png");
    }
    if (this.skillcd.CDtrue)
    {
      g.setClip(x + 3, y + 3 + this.skillcd.time * 40 / 250, 40, 40 - this.skillcd.time * 40 / 250);
      g.drawImage(this.black, x, y, 0);
      g.setClip(0, 0, 1280, 720);
    }
  }
  
  /**
   * Handles a pending ok. On a passable tile the node under the player picks a collection action:
   * CanIndex 0 and 6 give index_Kuang and index_Kuang2 (crystal), 1 and 5 the Jinzi actions
   * (gold), 2 and 4 the MuTou actions (wood). The timer is ColletSpeed minus its DownCollet share,
   * so a share of 0.3 on 100 gives 70. On a blocked tile with no mine at this exact spot and fewer
   * than three traps, the trap menu opens on entry 1.
   */
  public void PlayerMove()
  {
    if (this.ok)
    {
      this.ok = false;
      System.out.println("ok");
      if (this.mc.gamebody.map.map.map.canMove(this.character.getScrPixcurx() / 99, this.character.getScrPixcury() / 66))
      {
        System.out.println("ok1");
        if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[0] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66))
        {
          this.index_cd.Start(Sheep_Data.ColletSpeed - Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
          setIndex(index_Kuang);
          SoundEffect.ACTION_采矿();
          // Collection keeps the current side: the mining pose is 5 or 13, wood uses 4 or 12.
          if (this.character.getDire() < 8) {
            setdireCur(5);
          } else {
            setdireCur(13);
          }
          this.isBuildingTime = true;
        }
        else if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[6] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66))
        {
          this.index_cd.Start(Sheep_Data.ColletSpeed - Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
          setIndex(index_Kuang2);
          
          SoundEffect.ACTION_采矿();
          if (this.character.getDire() < 8) {
            setdireCur(5);
          } else {
            setdireCur(13);
          }
          this.isBuildingTime = true;
        }
        else if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[1] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66))
        {
          System.out.println("ok2");
          this.index_cd.Start(Sheep_Data.ColletSpeed - Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
          setIndex(index_Jinzi);
          SoundEffect.ACTION_采金();
          if (this.character.getDire() < 8) {
            setdireCur(5);
          } else {
            setdireCur(13);
          }
          this.isBuildingTime = true;
        }
        else if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[5] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66))
        {
          this.index_cd.Start(Sheep_Data.ColletSpeed - Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
          setIndex(index_Jinzi2);
          SoundEffect.ACTION_采金();
          if (this.character.getDire() < 8) {
            setdireCur(5);
          } else {
            setdireCur(13);
          }
          this.isBuildingTime = true;
        }
        else if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[2] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66))
        {
          this.index_cd.Start(Sheep_Data.ColletSpeed - Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
          setIndex(index_MuTou);
          SoundEffect.ACTION_伐木();
          if (this.character.getDire() < 8) {
            setdireCur(4);
          } else {
            setdireCur(12);
          }
          this.isBuildingTime = true;
        }
        else if (this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[4] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66))
        {
          this.index_cd.Start(Sheep_Data.ColletSpeed - Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
          setIndex(index_MuTou2);
          SoundEffect.ACTION_伐木();
          if (this.character.getDire() < 8) {
            setdireCur(4);
          } else {
            setdireCur(12);
          }
          this.isBuildingTime = true;
        }
        else
        {
          // On other passable nodes choose_xuanze is reset to 0 unless the node is one of CanIndex
          // 9, 7, 3 or 8.
          if ((!this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[9] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66)) && (!this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[7] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66)) && (!this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[3] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66)) && (!this.mc.gamebody.map.map.canMoves(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury()).equals(Map_Data.CanIndex[8] + "_" + this.character.getScrPixcurx() / 99 + "_" + this.character.getScrPixcury() / 66))) {
            this.choose_xuanze = 0;
          }
          this.isBuildingTime = false;
        }
      }
      else if (canMakeMine())
      {
        System.out.println("canMakeMine");
        if (chackCanMakeMineNormal())
        {
          System.out.println("chackCanMakeMineNormal");
          
          setIndex_choose(index_choose_ontrap);
          this.choose_xuanze = 1;
        }
        else
        {
          this.tishi_3 = true;
        }
      }
    }
  }
  
  /**
   * Loads the build-menu images; setIndex_choose calls it on entering index_choose_build.
   */
  public void makeBuildTower()
  {
    this.fhan = ImageCreat.createImage("/fhan.png");
    this.p_1t = ImageCreat.createImage("/p_1t.png");
    this.p_2t = ImageCreat.createImage("/p_2t.png");
    this.p_3t = ImageCreat.createImage("/p_3t.png");
    this.p_4t = ImageCreat.createImage("/p_4t.png");
    this.p_5t = ImageCreat.createImage("/p_5t.png");
    this.p_6t = ImageCreat.createImage("/p_6t.png");
    this.p_7t = ImageCreat.createImage("/p_7t.png");
    this.p_8t = ImageCreat.createImage("/p_8t.png");
    this.anzz = ImageCreat.createImage("/anzz.png");
    this.kuang2 = ImageCreat.createImage("/kuang2.png");
  }
  
  /**
   * Releases the images loaded by makeBuildTower.
   */
  public void removeBuldTower()
  {
    this.fhan = null;
    ImageCreat.removeImage("/fhan.png");
    this.p_1t = null;
    ImageCreat.removeImage("/p_1t.png");
    this.p_2t = null;
    ImageCreat.removeImage("/p_2t.png");
    this.p_3t = null;
    ImageCreat.removeImage("/p_3t.png");
    this.p_4t = null;
    ImageCreat.removeImage("/p_4t.png");
    this.p_5t = null;
    ImageCreat.removeImage("/p_5t.png");
    this.p_6t = null;
    ImageCreat.removeImage("/p_6t.png");
    this.p_7t = null;
    ImageCreat.removeImage("/p_7t.png");
    this.p_8t = null;
    ImageCreat.removeImage("/p_8t.png");
    this.kuang2 = null;
    ImageCreat.removeImage("/kuang2.png");
  }
  
  /**
   * Loaded on entering index_Ask and released by removeBear when leaving index_AskAgain_Yes.
   */
  public void makeBear()
  {
    this.character_bear = new DCharacter(ResManager.getDAnimat("/xiong.role", 1));
  }
  
  /**
   * Loaded on entering index_choose_ontrap.
   */
  public void makeXianJing()
  {
    this.fhan = ImageCreat.createImage("/fhan.png");
    this.shoujia = ImageCreat.createImage("/shoujia_i.png");
    this.mogu = ImageCreat.createImage("/mogu_i.png");
    this.anzz = ImageCreat.createImage("/anzz.png");
    this.luzhang = ImageCreat.createImage("/luzhang_i.png");
    this.kuang2 = ImageCreat.createImage("/kuang2.png");
  }
  
  public void removeBear()
  {
    this.character_bear = null;
    ResManager.Remove("/xiong.role");
    this.kuang2 = null;
    ImageCreat.removeImage("/kuang2.png");
  }
  
  /**
   * Starts a message that drawTiShi shows for 50 calls; state 0, 1 or 2 picks the text.
   */
  public void startTiShi(int state)
  {
    this.isDraw = true;
    this.tishiState = state;
    this.tishiLoop = 0;
  }
  
  /**
   * Centres the text on x 322 using the small font's width and hides it after 50 calls.
   */
  public void drawTiShi(Graphics g)
  {
    if (this.isDraw)
    {
      switch (this.tishiState)
      {
      case 0: 
        Tools.drawString(g, "升级失败", 322 - MainMIDlet.FONT_SMALL.stringWidth("升级失败") / 2, 450, 644, 16, 16711680, 36, false, 0);
        
        break;
      case 1: 
        Tools.drawString(g, "资源不足无法建造", 322 - MainMIDlet.FONT_SMALL.stringWidth("资源不足无法建造") / 2, 450, 644, 16, 16711680, 36, false, 0);
        
        break;
      case 2: 
        Tools.drawString(g, "建造失败", 322 - MainMIDlet.FONT_SMALL.stringWidth("建造失败") / 2, 450, 644, 16, 16711680, 36, false, 0);
      }
      this.tishiLoop += 1;
      if (this.tishiLoop >= 50)
      {
        this.tishiLoop = 0;
        this.isDraw = false;
      }
    }
  }
  
  public void removeXianJing()
  {
    this.fhan = null;
    ImageCreat.removeImage("/fhan.png");
    this.shoujia = null;
    ImageCreat.removeImage("/shoujia_i.png");
    this.mogu = null;
    ImageCreat.removeImage("/mogu_i.png");
    this.anzz = null;
    ImageCreat.removeImage("/anzz.png");
    this.luzhang = null;
    ImageCreat.removeImage("/luzhang_i.png");
  }
  
  /**
   * Loaded on entering index_choose_repair; removeRepire, run when that menu is left, releases the
   * same six images.
   */
  public void makeRepire()
  {
    this.anzz = ImageCreat.createImage("/anzz.png");
    this.fhan = ImageCreat.createImage("/fhan.png");
    this.tqh = ImageCreat.createImage("/tqh.png");
    this.tsj = ImageCreat.createImage("/tsj.png");
    this.twx = ImageCreat.createImage("/twx.png");
    this.kuang2 = ImageCreat.createImage("/kuang2.png");
  }
  
  public void removeRepire()
  {
    this.anzz = null;
    ImageCreat.removeImage("/anzz.png");
    this.fhan = null;
    ImageCreat.removeImage("/fhan.png");
    this.tqh = null;
    ImageCreat.removeImage("/tqh.png");
    this.tsj = null;
    ImageCreat.removeImage("/tsj.png");
    this.twx = null;
    ImageCreat.removeImage("/twx.png");
    this.kuang2 = null;
    ImageCreat.removeImage("/kuang2.png");
  }
  
  /**
   * Set when a repair completes; this class does not reset it.
   */
  public boolean repaired = false;
  public Image ssz1;
  public Image ssz2;
  
  /**
   * Prints the index for debugging, then sets the animation direction.
   */
  public void setdireCur(int index)
  {
    System.out.println("setdireCur" + index);
    this.character.setDire((byte)index);
  }
  
  /**
   * Runs the current action for one frame. A pending isBear first adds the bear tower at this
   * level's Tower_Data.bear_position slot and removes the map node there; then the index selects a
   * step move, a timed action that completes once index_cd stops, or an attack swing.
   */
  public void PlayerIndex()
  {
    if (this.isBear)
    {
      switch (MainData.Level.getValue())
      {
      case 2: 
        this.mc.gamebody.tower.addTower(Tower_Data.tower_state_bear, Tower_Data.bear_position[0][0], Tower_Data.bear_position[0][1], this.AllAttri, this.WuXing, 2);
        
        this.mc.gamebody.map.map.RemoveName("jijiedian", Tower_Data.bear_position[0][0], Tower_Data.bear_position[0][1]);
        break;
      case 10: 
        this.mc.gamebody.tower.addTower(Tower_Data.tower_state_bear, Tower_Data.bear_position[1][0], Tower_Data.bear_position[1][1], this.AllAttri, this.WuXing, 2);
        
        this.mc.gamebody.map.map.RemoveName("jijiedian", Tower_Data.bear_position[1][0], Tower_Data.bear_position[1][1]);
        break;
      case 19: 
        this.mc.gamebody.tower.addTower(Tower_Data.tower_state_bear, Tower_Data.bear_position[2][0], Tower_Data.bear_position[2][1], this.AllAttri, this.WuXing, 2);
        
        this.mc.gamebody.map.map.RemoveName("jijiedian", Tower_Data.bear_position[2][0], Tower_Data.bear_position[2][1]);
      }
      // Consumed so the bear tower is added only once.
      this.isBear = (!this.isBear);
    }
    switch (getIndex())
    {
    // Each step-move frame moves one speed unit; after move_num frames the sheep stops facing its
    // side: up and down keep the side, left ends at 8, right at 0.
    case index_up: 
      this.mc.gamebody.map.map.moveCharacter(this.character, (byte)0);
      this.move_time += 1;
      if (this.move_time >= this.move_num)
      {
        this.move_time = 0;
        this.move = false;
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
      }
      break;
    case index_down: 
      this.mc.gamebody.map.map.moveCharacter(this.character, (byte)2);
      this.move_time += 1;
      if (this.move_time >= this.move_num)
      {
        this.move_time = 0;
        this.move = false;
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
      }
      break;
    case index_left: 
      this.mc.gamebody.map.map.moveCharacter(this.character, (byte)1);
      this.move_time += 1;
      if (this.move_time >= this.move_num)
      {
        this.move_time = 0;
        this.move = false;
        setIndex(index_stop);
        setdireCur(8);
      }
      break;
    case index_right: 
      this.mc.gamebody.map.map.moveCharacter(this.character, (byte)3);
      this.move_time += 1;
      if (this.move_time >= this.move_num)
      {
        this.move_time = 0;
        this.move = false;
        setIndex(index_stop);
        setdireCur(0);
      }
      break;
    // Food is taken once per build through the One guard. Completion adds the sheep's own tower
    // type for entry 0, or type choose_xuanze + 4 (5, 6, 7) for entries 1 to 3, matching the
    // Tower_Data rows makeTower charged.
    case index_Build: 
      if ((this.One) && (Sheep_Data.Food_Full > 0))
      {
        Sheep_Data.Food_Full -= 1;
        this.One = false;
      }
      this.move_time += 1;
      this.isBuildingTime = true;
      if (!this.index_cd.CDtrue)
      {
        this.isBuildingTime = false;
        this.move_time = 0;
        this.mc.gamebody.Vector_Effects.addElement(new Effects("/zhaohuan.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
        if (this.choose_xuanze == 0)
        {
          // Per-level counters: level 11 counts towers built by sheep State 2, and level 17 those
          // built by State 3.
          if ((MainData.Level.equal(11)) && (State == 2)) {
            Sheep_Data.towerQH_num += 1;
          }
          this.mc.gamebody.tower.addTower(State, this.character.getScrPixcurx() / 99, this.character.getScrPixcury() / 66, this.AllAttri, this.WuXing);
        }
        else
        {
          this.mc.gamebody.tower.addTower(this.choose_xuanze + 4, this.character.getScrPixcurx() / 99, this.character.getScrPixcury() / 66, this.AllAttri, this.WuXing);
        }
        if ((MainData.Level.equal(17)) && (State == 3)) {
          Sheep_Data.tower_num += 1;
        }
      }
      break;
    // Crystal node: on completion the node is removed and crit is rolled against baoji: 90 crystal
    // with baojile's reward chance, otherwise 80; baoshi may add a gem either way.
    case index_Kuang: 
      this.move_time += 1;
      this.isBuildingTime = true;
      if (!this.index_cd.CDtrue)
      {
        this.isBuildingTime = false;
        this.move_time = 0;
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
        this.mc.gamebody.map.map.Remove(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury());
        int n;
        if (Tool.random.nextInt(100) < this.baoji)
        {
          n = 90;
          baojile();
        }
        else
        {
          n = 80;
        }
        baoshi();
        
        AddCaiJiNum("" + n, 2);
        this.mc.gamebody.mc.gamebody.SysCrystal += n;
        this.mc.gamebody.pass_caiziyuan.changeValue(n);
        // After a crit there is a further 5% chance to set MainData.Equipment_two[1] directly.
        if ((n == 90) && (Tool.random.nextInt(100) < 5)) {
          MainData.Equipment_two[1].setValue(1);
        }
      }
      break;
    // Gold and wood nodes yield 90 on crit or 80 otherwise, without the extra rolls of the crystal
    // node.
    case index_Jinzi: 
      this.move_time += 1;
      this.isBuildingTime = true;
      if (!this.index_cd.CDtrue)
      {
        this.isBuildingTime = false;
        this.move_time = 0;
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
        this.mc.gamebody.map.map.Remove(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury());
        int n;
        if (Tool.random.nextInt(100) < this.baoji) {
          n = 90;
        } else {
          n = 80;
        }
        baoshi();
        
        AddCaiJiNum("" + n, 0);
        this.mc.gamebody.SysGold += n;
        this.mc.gamebody.pass_caiziyuan.changeValue(n);
      }
      break;
    case index_MuTou: 
      this.move_time += 1;
      this.isBuildingTime = true;
      if (!this.index_cd.CDtrue)
      {
        this.isBuildingTime = false;
        this.move_time = 0;
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
        this.mc.gamebody.map.map.Remove(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury());
        int n;
        if (Tool.random.nextInt(100) < this.baoji) {
          n = 90;
        } else {
          n = 80;
        }
        baoshi();
        
        AddCaiJiNum("" + n, 1);
        this.mc.gamebody.SysWood += n;
        this.mc.gamebody.pass_caiziyuan.changeValue(n);
      }
      break;
    // Trap placement: food is taken once; on completion entry 3 makes a type-3 mine whose HP and
    // HPMax are AllAttri / 10 (AllAttri 1200 gives 120), while entries 0 to 2 make types
    // choose_xuanze + 1 (1 to 3) with the mine's own HP.
    case index_XianJing: 
      if ((this.One) && (Sheep_Data.Food_Full > 0))
      {
        Sheep_Data.Food_Full -= 1;
        this.One = false;
      }
      this.move_time += 1;
      this.isBuildingTime = true;
      if (!this.index_cd.CDtrue)
      {
        this.isBuildingTime = false;
        
        this.mc.gamebody.Vector_Effects.addElement(new Effects("/zhaohuan.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
        this.move_time = 0;
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
        if (this.choose_xuanze == 3)
        {
          Mine tt = new Mine(this.mc, 3, this.character.getScrPixcurx() / 99, this.character.getScrPixcury() / 66);
          
          this.mc.gamebody.Vector_Mine.addElement(tt);
          tt.HP.setValue(this.AllAttri.getValue() / 10);tt.HPMax.setValue(this.AllAttri.getValue() / 10);
        }
        else
        {
          this.mc.gamebody.Vector_Mine.addElement(new Mine(this.mc, this.choose_xuanze + 1, this.character.getScrPixcurx() / 99, this.character.getScrPixcury() / 66));
        }
      }
      break;
    case index_Attack: 
      // Melee targets the nearest living wolf and deals Tool.Damage once per swing, when the
      // attack box meets its body box and HitWolf is 0, also pausing the wolf's movement.
      this.wolf = getMin();
      if ((this.wolf != null) && (this.wolf != null) && (Tool.Hit_b(this.att, this.wolf.btt)) && (this.HitWolf == 0))
      {
        this.HitWolf += 1;
        this.wolf.character.setMovestoptime(true);
        this.wolf.HitHP(Tool.Damage(this.ATK, this.WuXing, this.wolf.DEF, this.wolf.WuXing), 1001);
        
        this.mc.gamebody.Vector_Effects.addElement(new Effects(MainData.effect[0], this.wolf.character.getScrPixcurx(), this.wolf.character.getScrPixcury()));
      }
      // frame is halved before comparison with the last frame index; on that frame the swing ends
      // if the animation is over, a ranged sheep fires a bullet from 50 pixels above, and the
      // attack cooldown starts.
      if (this.character.frame >> 1 == this.character.actions[(this.character.stateCur * 4 + this.character.direCur)].FrameNum - 1)
      {
        if (this.character.isOver())
        {
          if (this.character.getDire() < 8) {
            setdireCur(0);
          } else {
            setdireCur(8);
          }
          setIndex(index_stop);
        }
        if (this.playerAtkLength == 2) {
          AddBullet(this.wolf, this.character.getScrPixcurx(), this.character.getScrPixcury() - 50, this.WuXing);
        }
        startAtk();
      }
      break;
    // The second kind of node yields less: 10 on crit, 7 otherwise, and the same holds for the
    // gold and wood cases below.
    case index_Kuang2: 
      this.move_time += 1;
      this.isBuildingTime = true;
      if (!this.index_cd.CDtrue)
      {
        this.isBuildingTime = false;
        this.move_time = 0;
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
        this.mc.gamebody.map.map.Remove(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury());
        int n;
        if (Tool.random.nextInt(100) < this.baoji)
        {
          n = 10;
          baojile();
        }
        else
        {
          n = 7;
        }
        baoshi();
        
        AddCaiJiNum("" + n, 2);
        this.mc.gamebody.SysCrystal += n;
        this.mc.gamebody.pass_caiziyuan.changeValue(n);
      }
      break;
    case index_Jinzi2: 
      this.move_time += 1;
      this.isBuildingTime = true;
      if (!this.index_cd.CDtrue)
      {
        this.isBuildingTime = false;
        this.move_time = 0;
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
        this.mc.gamebody.map.map.Remove(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury());
        int n;
        if (Tool.random.nextInt(100) < this.baoji) {
          n = 10;
        } else {
          n = 7;
        }
        baoshi();
        
        AddCaiJiNum("" + n, 0);
        this.mc.gamebody.SysGold += n;
        this.mc.gamebody.pass_caiziyuan.changeValue(n);
      }
      break;
    case index_MuTou2: 
      this.move_time += 1;
      this.isBuildingTime = true;
      if (!this.index_cd.CDtrue)
      {
        this.isBuildingTime = false;
        this.move_time = 0;
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
        this.mc.gamebody.map.map.Remove(this.character, this.character.getScrPixcurx(), this.character.getScrPixcury());
        int n;
        if (Tool.random.nextInt(100) < this.baoji) {
          n = 10;
        } else {
          n = 7;
        }
        baoshi();
        
        AddCaiJiNum("" + n, 1);
        this.mc.gamebody.SysWood += n;
        this.mc.gamebody.pass_caiziyuan.changeValue(n);
      }
      break;
    // Restores the tower to its hp snapshot once the repair timer ends.
    case index_Repair: 
      this.move_time += 1;
      this.isBuildingTime = true;
      if (!this.index_cd.CDtrue)
      {
        this.isBuildingTime = false;
        this.move_time = 0;
        this.mc.gamebody.Vector_Effects.addElement(new Effects("/zhaohuan.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
        this.repaired = true;
        this.mc.gamebody.tower.tower.elementAt(this.temp_I).HP.setValue(this.mc.gamebody.tower.tower.elementAt(this.temp_I).hp);
      }
      break;
    // Upgrade. changeValue adds its argument, as its negative use in HitHP shows, so each stat
    // grows by 115% to 2.15 times: ATK 100 becomes 215. HP grows from itself when full, otherwise
    // from the old hp (HP 120, hp 200 gives 350); hp itself then becomes 430.
    case index_Shengji: 
      this.move_time += 1;
      this.isBuildingTime = true;
      if (!this.index_cd.CDtrue)
      {
        this.isBuildingTime = false;
        this.move_time = 0;
        this.mc.gamebody.Vector_Effects.addElement(new Effects("/zhaohuan.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
        Tower_2 temp = this.mc.gamebody.tower.tower.elementAt(this.temp_I);
        temp.ATK.changeValue((int)(temp.ATK.getValue() * 1.15D));
        temp.DEF.changeValue((int)(temp.DEF.getValue() * 1.15D));
        if (temp.HP.equal(temp.hp)) {
          temp.HP.changeValue((int)(temp.HP.getValue() * 1.15D));
        } else {
          temp.HP.changeValue((int)(temp.hp * 1.15D));
        }
        temp.hp = ((int)(temp.hp + temp.hp * 1.15D));
        this.mc.gamebody.tower.tower.elementAt(this.temp_I).hasShengji = true;
        this.mc.gamebody.tower.tower.elementAt(this.temp_I).drawstart = true;
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
      }
      break;
    // Strengthen mirrors the upgrade with 120% (2.2 times) and adds Tower_Data.speed_qianghua for
    // the tower's state to its attack speed.
    case index_Qianghua: 
      this.move_time += 1;
      this.isBuildingTime = true;
      if (!this.index_cd.CDtrue)
      {
        this.isBuildingTime = false;
        this.move_time = 0;
        this.mc.gamebody.Vector_Effects.addElement(new Effects("/zhaohuan.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
        Tower_2 te = this.mc.gamebody.tower.tower.elementAt(this.temp_I);
        te.ATK.changeValue((int)(te.ATK.getValue() * 1.2D));
        te.DEF.changeValue((int)(te.DEF.getValue() * 1.2D));
        if (te.HP.equal(te.hp)) {
          te.HP.changeValue((int)(te.HP.getValue() * 1.2D));
        } else {
          te.HP.changeValue((int)(te.hp * 1.2D));
        }
        te.hp = ((int)(te.hp + te.hp * 1.2D));
        te.Attact_speed.changeValue(Tower_Data.speed_qianghua[te.state]);
        this.mc.gamebody.tower.tower.elementAt(this.temp_I).hasQianghua = true;
      }
      break;
    }
  }
  
  /**
   * Sheep State 1 only: on a 15% roll, when slot-2 item 1 is neither owned nor already pending,
   * marks it pending and announces it as a reward after the level.
   */
  public void baojile()
  {
    if ((State == 1) && (Tool.random.nextInt(100) < 15) && (MainData.Equipment_two[1].equal0()) && (MainData.Equipment_two_can[1].equal0()))
    {
      MainData.Equipment_two_can[1].setValue(1);
      this.mc.gamebody.addHuoDe(1, 1);
      this.mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
    }
  }
  
  /**
   * Five percent of completed collections find one of six gems at random, unless stored plus found
   * would reach 999. The find is counted for passSaveStore, announced, floated above the player
   * (kind 1 to 6) and queued in huode. Both containers are created on first use.
   */
  public void baoshi()
  {
    if (this.baoshiHuoDe == null) {
      this.baoshiHuoDe = new int[6];
    }
    if (this.huode == null) {
      this.huode = new Vector();
    }
    CanHuoDe chd;
    if (Tool.random.nextInt(100) < 5)
    {
      int temp = Tool.random.nextInt(6);
      if (MainData.baoshi_num[0][temp].getValue() + this.baoshiHuoDe[temp] < 999)
      {
        this.baoshiHuoDe[temp] += 1;
        this.mc.gamebody.promptAll.addPro(2, "发现" + MainData.putong[temp] + "，过关后获得!");
        
        AddBaoShi("1", temp + 1);
        chd = new CanHuoDe(0, 0, this.mc);
        chd.makeImage("baoshi" + (temp + 1) + ".png", MainData.putong[temp]);
        this.huode.add(chd);
      }
    }
  }
  
  /**
   * Gem kind i goes to save slot i + 7, so kinds 0 to 5 use slots 7 to 12; nothing is written when
   * baoshi never ran.
   */
  public void passSaveStore()
  {
    if (this.baoshiHuoDe != null) {
      for (int i = 0; i < this.baoshiHuoDe.length; i++) {
        this.mc.saveData.saveShopData(i + 7, this.baoshiHuoDe[i], 0);
      }
    }
  }
  
  /**
   * Nearest living wolf by squared pixel distance; the start value 1,000,000 ignores wolves 1000
   * pixels or more away, while offsets 300 and 200 give 130,000 and qualify. Returns null when
   * none qualify.
   */
  public Wolf_2 getMin()
  {
    int length = 1000000;
    int tempInti = -1;
    for (int i = 0; i < this.mc.gamebody.wolf.wolf.size(); i++)
    {
      Wolf_2 tempWolf = this.mc.gamebody.wolf.wolf.elementAt(i);
      if (!tempWolf.Dead)
      {
        int offx = this.character.getScrPixcurx() - tempWolf.character.getScrPixcurx();
        int offy = this.character.getScrPixcury() - tempWolf.character.getScrPixcury();
        if (offx * offx + offy * offy < length)
        {
          length = offx * offx + offy * offy;
          tempInti = i;
        }
      }
    }
    if (tempInti == -1) {
      return null;
    }
    return 
      this.mc.gamebody.wolf.wolf.elementAt(tempInti);
  }
  
  /**
   * Advances HitWolf after a hit: 1 becomes 2, 3, 4, then 5 wraps to 0, so the fourth call rearms
   * melee damage.
   */
  public void SkillCD1Time()
  {
    if (this.HitWolf != 0)
    {
      this.HitWolf += 1;
      if (this.HitWolf >= 5) {
        this.HitWolf = 0;
      }
    }
  }
  
  /**
   * Takes up to 5 of the stored MainData.nengliangshuijing for this level: 8 stored gives 5, 3
   * gives 3, and 0 leaves the fields untouched.
   */
  public void addNengLiangShuiJing()
  {
    if (!MainData.nengliangshuijing.equal0())
    {
      if (MainData.nengliangshuijing.higherOrEqualThan(5))
      {
        this.nengliangshuijing = 5;
        this.useL = 5;
      }
      else
      {
        this.nengliangshuijing = MainData.nengliangshuijing.getValue();
        this.useL = this.nengliangshuijing;
      }
    }
  }
  
  /**
   * Saves -200 in player field 3 for every sheep State except 0.
   */
  public void sendTiLi()
  {
    if (State != 0) {
      this.mc.saveData.savePlayerData(State, 3, -200, 0);
    }
  }
  
  /**
   * attack 1 (up) plays the upward swing (3, or 11 facing left); every other code plays the
   * downward swing (2 or 10), keeping the facing side.
   */
  public void Attack()
  {
    switch (this.attack)
    {
    case 0: 
      setIndex(index_Attack);
      if (this.character.getDire() < 8) {
        setdireCur(2);
      } else {
        setdireCur(10);
      }
      break;
    case 1: 
      setIndex(index_Attack);
      if (this.character.getDire() < 8) {
        setdireCur(3);
      } else {
        setdireCur(11);
      }
      break;
    case 2: 
      setIndex(index_Attack);
      if (this.character.getDire() < 8) {
        setdireCur(2);
      } else {
        setdireCur(10);
      }
      break;
    case 3: 
      setIndex(index_Attack);
      if (this.character.getDire() < 8) {
        setdireCur(2);
      } else {
        setdireCur(10);
      }
      break;
    case 4: 
      setIndex(index_Attack);
      if (this.character.getDire() < 8) {
        setdireCur(2);
      } else {
        setdireCur(10);
      }
      break;
    }
  }
  
  /**
   * Starts the cooldown only if none is running, and rearms HitWolf for the next swing.
   */
  public void startAtk()
  {
    if (!this.skillcdATK.CDtrue)
    {
      this.skillcdATK.Start(5.0D);
      this.HitWolf = 0;
    }
  }
  
  /**
   * Returns false as soon as a living wolf lies in the chosen direction within reach, true if none
   * does. With L as playerAtkLength, up and down allow L * 66 + 10 pixels along the axis and L *
   * 99 across; left and right allow L * 99 + 10 along and L * 66 across. With L 1 a wolf 70 pixels
   * above and 50 to the side counts for type 1.
   */
  public boolean HaveWolf(int type)
  {
    for (int i = 0; i < this.mc.gamebody.wolf.wolf.size(); i++)
    {
      Wolf_2 wolftemp = this.mc.gamebody.wolf.wolf.elementAt(i);
      if (!wolftemp.Dead) {
        switch (type)
        {
        case 1: 
          if ((this.character.getScrPixcury() > wolftemp.character.getScrPixcury()) && (this.character.getScrPixcury() - wolftemp.character.getScrPixcury() <= this.playerAtkLength * 66 + 10) && (this.character.getScrPixcurx() - wolftemp.character.getScrPixcurx() >= this.playerAtkLength * -99) && (this.character.getScrPixcurx() - wolftemp.character.getScrPixcurx() <= this.playerAtkLength * 99)) {
            return false;
          }
          break;
        case 2: 
          if ((wolftemp.character.getScrPixcury() > this.character.getScrPixcury()) && (wolftemp.character.getScrPixcury() - this.character.getScrPixcury() <= this.playerAtkLength * 66 + 10) && (this.character.getScrPixcurx() - wolftemp.character.getScrPixcurx() >= this.playerAtkLength * -99) && (this.character.getScrPixcurx() - wolftemp.character.getScrPixcurx() <= this.playerAtkLength * 99)) {
            return false;
          }
          break;
        case 3: 
          if ((this.character.getScrPixcurx() > wolftemp.character.getScrPixcurx()) && (this.character.getScrPixcurx() - wolftemp.character.getScrPixcurx() <= this.playerAtkLength * 99 + 10) && (this.character.getScrPixcury() - wolftemp.character.getScrPixcury() >= this.playerAtkLength * -66) && (this.character.getScrPixcury() - wolftemp.character.getScrPixcury() <= this.playerAtkLength * 66)) {
            return false;
          }
          break;
        case 4: 
          if ((wolftemp.character.getScrPixcurx() > this.character.getScrPixcurx()) && (wolftemp.character.getScrPixcurx() - this.character.getScrPixcurx() <= this.playerAtkLength * 99 + 10) && (this.character.getScrPixcury() - wolftemp.character.getScrPixcury() >= this.playerAtkLength * -66) && (this.character.getScrPixcury() - wolftemp.character.getScrPixcury() <= this.playerAtkLength * 66)) {
            return false;
          }
          break;
        }
      }
    }
    return true;
  }
  
  /**
   * The parameter shadows the inherited State. 0 is the State 4 skill: ATK up 40% and DEF doubled
   * from the snapshots (atk 100 gives 140). 1 adds the pet luck row for MainData.Pet_level. 2
   * toggles a pet bonus of base * PetFeng / 1000 * Pet_Level on every stat, subtracting it from
   * the two speeds.
   */
  public void Buff(int State)
  {
    switch (State)
    {
    case 0: 
      this.ATK.setValue(this.atk.getValue() + this.atk.getValue() * 4 / 10);
      this.DEF.setValue(this.def.getValue() + this.def.getValue());
      break;
    case 1: 
      this.Lucky.changeValue(Sheep_Data.PetLucky[(MainData.Pet_level.getValue() - 1)]);
      break;
    case 2: 
      if (!this.Buff)
      {
        this.Buff = true;
        // Integer order matters: ATK_Max 200, PetFeng 150 and Pet_Level 3 give 200 * 150 / 1000 =
        // 30, times 3 = 90 added to atk.
        this.ATK.setValue(this.atk.getValue() + 
          this.ATK_Max.getValue() * Sheep_Data.PetFeng[(MainData.Pet_level.getValue() - 1)] / 1000 * MainData.Pet_Level.getValue());
        
        this.DEF.setValue(this.def.getValue() + 
          this.DEF_Max.getValue() * Sheep_Data.PetFeng[(MainData.Pet_level.getValue() - 1)] / 1000 * MainData.Pet_Level.getValue());
        
        this.HP.setValue(this.hp.getValue() + 
          this.HP_Max.getValue() * Sheep_Data.PetFeng[(MainData.Pet_level.getValue() - 1)] / 1000 * MainData.Pet_Level.getValue());
        this.drawHP = (this.hp.getValue() + 
          this.HP_Max.getValue() * Sheep_Data.PetFeng[(MainData.Pet_level.getValue() - 1)] / 1000 * MainData.Pet_Level.getValue());
        
        this.Lucky.setValue(this.lucky.getValue() + 
          this.LuckyMax.getValue() * Sheep_Data.PetFeng[(MainData.Pet_level.getValue() - 1)] / 1000 * MainData.Pet_Level.getValue());
        
        this.CollectionSpeed.setValue(this.collectionspeed - 
          this.collectionspeedMax * Sheep_Data.PetFeng[(MainData.Pet_level.getValue() - 1)] / 1000 * MainData.Pet_Level.getValue());
        
        this.BuildSpeed.setValue(this.buildspeed - 
          this.buildspeedMax * Sheep_Data.PetFeng[(MainData.Pet_level.getValue() - 1)] / 1000 * MainData.Pet_Level.getValue());
        
        this.AllAttri.setValue(
          this.ATK.getValue() + this.DEF.getValue() + this.HP.getValue() + 
          this.BuildSpeed.getValue() + this.CollectionSpeed.getValue() + 
          this.Lucky.getValue());
      }
      else
      {
        // The second call restores all snapshots and recomputes AllAttri from them.
        this.Buff = false;
        this.ATK.setValue(this.atk);
        this.DEF.setValue(this.def);
        this.HP.setValue(this.hp);
        this.drawHP = getHP();
        this.Lucky.setValue(this.lucky);
        this.CollectionSpeed.setValue(this.collectionspeed);
        this.BuildSpeed.setValue(this.buildspeed);
        
        this.AllAttri.setValue(
          this.ATK.getValue() + this.DEF.getValue() + this.HP.getValue() + 
          this.BuildSpeed.getValue() + this.CollectionSpeed.getValue() + 
          this.Lucky.getValue());
      }
      break;
    }
  }
  
  /**
   * Damage number drawn with the default digit image above the player.
   */
  public void AddVectorNum(String Number)
  {
    this.VectorNum.addElement(new HitNumber(this.mc, this.mc.gamebody.imgnumver, Number, 0));
  }
  
  /**
   * state picks the resource icon: the collection cases pass 0 for gold, 1 for wood and 2 for
   * crystal.
   */
  public void AddCaiJiNum(String Number, int state)
  {
    HitNumber hit = new HitNumber(this.mc, this.mc.gamebody.imgnumvergreen, Number, 1);
    hit.makeCaiJiTiShi();
    hit.state = state;
    this.VectorNum.addElement(hit);
  }
  
  /**
   * state carries the gem kind, 1 to 6.
   */
  public void AddBaoShi(String NumberType, int state)
  {
    HitNumber hit = new HitNumber(this.mc, this.mc.gamebody.imgnumver, NumberType, 2);
    hit.makeCaiJiTiShi();
    hit.state = state;
    this.VectorNum.addElement(hit);
  }
  
  public void HitHP(HInt Hint)
  {
    HitHP(Hint.getValue());
  }
  
  /**
   * Applies damage, shows the number and drains 0.2 food once per One guard. When HP first goes
   * below 0 the game pauses and offers a paid revive: confirm restores HP_Max and sets
   * Resurrection; decline, or any fatal hit after a revive, sets Dead and the death direction (8,
   * or 15 when facing left), after which Logic waits for the animation to end.
   */
  public void HitHP(int Hurt_HP)
  {
    this.HP.changeValue(-Hurt_HP);
    AddVectorNum(Hurt_HP + "");
    this.Hurt = true;
    if ((this.One) && (Sheep_Data.Food_Full >= 0.2D))
    {
      Sheep_Data.Food_Full -= 0.2D;
      this.One = false;
      this.Hurt = false;
    }
    if (this.HP.lessThan0()) {
      if (!this.Resurrection)
      {
        this.mc.gamebody.gamePause = true;
        GameDialog.getInstance().addDrawSomeThings("是否花费2元复活角色?");
        GameDialog.getInstance().twoButtonStyle();
        GameDialog.getInstance().addQueDingListener(new GameButtonListener()
        {
          public boolean buttonTouchUp(GameButton gb)
          {
            GameDialog.getInstance().hide();
            
            Player.this.setHP(Player.this.getHP_Max());
            Player.this.Die = (Player.this.Dead = false);Player.this.Resurrection = true;
            Player.this.character.setDire((byte)0);
            Player.this.mc.gamebody.gamePause = false;
            return false;
          }
          
          public boolean buttonTouchMove(GameButton gb)
          {
            return false;
          }
          
          public boolean buttonTouchDown(GameButton gb)
          {
            return false;
          }
        });
        GameDialog.getInstance().addFanHuiListener(new GameButtonListener()
        {
          public boolean buttonTouchUp(GameButton gb)
          {
            GameDialog.getInstance().hide();
            Player.this.Dead = true;
            Player.this.character.setMovestop(true);
            if (Player.this.character.getDire() < 8) {
              Player.this.character.setDire((byte)8);
            } else {
              Player.this.character.setDire((byte)15);
            }
            Player.this.mc.gamebody.gamePause = false;
            return false;
          }
          
          public boolean buttonTouchMove(GameButton gb)
          {
            return false;
          }
          
          public boolean buttonTouchDown(GameButton gb)
          {
            return false;
          }
        });
        GameDialog.getInstance().show();
      }
      else
      {
        this.Dead = true;
        this.character.setMovestop(true);
        if (this.character.getDire() < 8) {
          this.character.setDire((byte)8);
        } else {
          this.character.setDire((byte)15);
        }
      }
    } else {
      switch (State)
      {
      case 1: 
        SoundEffect.SHEEP_母羊被攻击();
        break;
      default: 
        SoundEffect.SHEEP_公羊被攻击();
      }
    }
    // Latches hpBelowHalf: HP 99 of hp 200 gives 49, which is under 50.
    if ((this.HP.getValue() * 100 / this.hp.getValue() < 50) && (!this.hpBelowHalf)) {
      this.hpBelowHalf = true;
    }
  }
  
  /**
   * Ignored once Dead, and while any action other than standing or attacking runs; otherwise the
   * key is routed by the open menu. Key 23 confirms and 4 backs out; 19 to 22 move cursors up,
   * down, left and right.
   */
  public void KeyCode(int key)
  {
    System.out.println("KeyCode1");
    if (!this.Dead)
    {
      System.out.println("KeyCode2");
      if ((getIndex() != index_stop) && (getIndex() != index_Attack)) {
        return;
      }
      this.attack = 0;
      System.out.println("index_choose:" + this.index_choose);
      switch (getIndex_choose())
      {
      case 0: 
        keycode_nochoose(key);
        break;
      case index_choose_build: 
        keycode_choosebuild(key);
        break;
      case index_choose_repair: 
        keycode_chooserepair(key);
        break;
      // Bear dialog by key: confirm spends 150 of the level's resource and moves to the thank-you
      // state, where another confirm sets isBear; key 4 closes it.
      case index_Ask: 
        switch (key)
        {
        case 23: 
          switch (MainData.Level.getValue())
          {
          case 2: 
            if (this.mc.gamebody.getSysWood() >= 150)
            {
              this.mc.gamebody.setSysWood(-150);
              setIndex_choose(index_AskAgain_Yes);
            }
            else
            {
              Toas.show("你是在耍我么，小羊羔，我要吃了你！", 0);
            }
            break;
          case 10: 
            if (this.mc.gamebody.getSysCrystal() >= 150)
            {
              this.mc.gamebody.setSysCrystal(-150);
              setIndex_choose(index_AskAgain_Yes);
            }
            else
            {
              Toas.show("你是在耍我么，小羊羔，我要吃了你！", 0);
            }
            break;
          case 19: 
            if (this.mc.gamebody.getSysGold() >= 150)
            {
              this.mc.gamebody.setSysGold(-150);
              setIndex_choose(index_AskAgain_Yes);
            }
            else
            {
              Toas.show("你是在耍我么，小羊羔，我要吃了你！", 0);
            }
            break;
          }
          break;
        case 4: 
          setIndex_choose(0);
        }
        break;
      case index_choose_ontrap: 
        if (key == 4) {
          setIndex_choose(0);
        } else {
          keycode_chooseontrap(key);
        }
        break;
      case index_AskAgain_Yes: 
        if (key == 23)
        {
          this.isBear = true;
          setIndex_choose(0);
          this.isShowBear = true;
        }
        break;
      case index_AskAgain_No: 
        setIndex_choose(0);
        break;
      }
    }
  }
  
  /**
   * Keys with no menu open, ignored while move is set: 4 switches the game process to 2, 8 casts
   * the sheep's own skill, 9 to 11 cast paid skills that each cost one stored
   * MainData.nengliangshuijing and add 1500 to JiNengScore, and 23 requests an action on the
   * current tile.
   */
  public void keycode_nochoose(int key)
  {
    if (!this.move) {
      switch (key)
      {
      default: 
        break;
      case 4: 
        this.mc.gamebody.set_process(2);
        break;
      case 8: 
        if (!this.skillcd.CDtrue) {
          Castingskill();
        }
        break;
      // Key 9 clears isFire on every wolf so Logic can give each a FireDown again while skillcd2
      // runs.
      case 9: 
        if (!this.skillcd2.CDtrue) {
          if (MainData.nengliangshuijing.getValue() >= 1)
          {
            for (int i = 0; i < this.mc.gamebody.wolf.wolf.size(); i++) {
              this.mc.gamebody.wolf.wolf.elementAt(i).isFire = false;
            }
            this.skillcd2.Start(10.0D);
            SoundEffect.SKILL_火雨();
            Account.event(this.skillStr[0]);
            this.mc.gamebody.Vector_Effects.addElement(new Effects("/yangshifa2.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
            
            this.nengliangshuijing -= 1;
            MainData.nengliangshuijing.changeValue(-1);
            this.mc.gamebody.JiNengScore += 1500;
          }
          else if (MainData.nengliangshuijing.getValue() == 0)
          {
            // With none stored, tishi_0 makes Draw offer the shop.
            this.tishi_0 = true;
          }
        }
        break;
      // Key 10 refills HP to the hp snapshot.
      case 10: 
        if (!this.skillcd3.CDtrue) {
          if (MainData.nengliangshuijing.getValue() >= 1)
          {
            this.HP.setValue(this.hp);
            SoundEffect.SKILL_加血();
            Account.event(this.skillStr[1]);
            this.mc.gamebody.Vector_Effects.addElement(new Effects("/yangshifa2.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
            
            this.nengliangshuijing -= 1;
            MainData.nengliangshuijing.changeValue(-1);
            this.mc.gamebody.JiNengScore += 1500;
            this.mc.gamebody.Vector_Effects.addElement(new Effects("/jiaxue.role", this.character.getScrPixcurx(), this.character.getScrPixcury() - 50));
          }
          else if (MainData.nengliangshuijing.getValue() == 0)
          {
            this.tishi_0 = true;
          }
        }
        break;
      // Key 11 grants 150 gold and 100 each of crystal and wood.
      case 11: 
        if (!this.skillcd4.CDtrue) {
          if (MainData.nengliangshuijing.getValue() >= 1)
          {
            this.mc.gamebody.setSysGold(150);
            this.mc.gamebody.setSysCrystal(100);
            this.mc.gamebody.setSysWood(100);
            SoundEffect.SKILL_资源();
            Account.event(this.skillStr[2]);
            this.mc.gamebody.Vector_Effects.addElement(new Effects("/yangshifa2.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
            
            this.nengliangshuijing -= 1;
            MainData.nengliangshuijing.changeValue(-1);
            this.mc.gamebody.JiNengScore += 1500;
            this.isSkill4 = true;
          }
          else if (MainData.nengliangshuijing.getValue() == 0)
          {
            this.tishi_0 = true;
          }
        }
        break;
      case 23: 
        this.ok = true;
      }
    }
  }
  
  /**
   * Build-menu cursor on a plus shape of -1..1. Down always reaches Y 1; up, left and right move
   * outward only with their unlock flag, and when locked can only step back toward the centre, for
   * example up from Y 1 to 0. Confirm builds; entry 0, the sheep's own tower, is refused once two
   * exist.
   */
  public void keycode_choosebuild(int key)
  {
    switch (key)
    {
    case 19: 
      if (this.CanBuildUP)
      {
        if ((this.choose_xuanzeX == 0) && (this.choose_xuanzeY != -1)) {
          this.choose_xuanzeY -= 1;
        }
      }
      else if (this.choose_xuanzeY != 0) {
        this.choose_xuanzeY -= 1;
      }
      break;
    case 20: 
      if ((this.choose_xuanzeX == 0) && (this.choose_xuanzeY != 1)) {
        this.choose_xuanzeY += 1;
      }
      break;
    case 21: 
      if (this.CanBuildLEFT)
      {
        if ((this.choose_xuanzeY == 0) && (this.choose_xuanzeX != -1)) {
          this.choose_xuanzeX -= 1;
        }
      }
      else if (this.choose_xuanzeX != 0) {
        this.choose_xuanzeX -= 1;
      }
      break;
    case 22: 
      if (this.CanBuildRIGHT)
      {
        if ((this.choose_xuanzeY == 0) && (this.choose_xuanzeX != 1)) {
          this.choose_xuanzeX += 1;
        }
      }
      else if (this.choose_xuanzeX != 0) {
        this.choose_xuanzeX += 1;
      }
      break;
    case 23: 
      if (this.choose_xuanze == 0)
      {
        if (chackFangYuTa())
        {
          makeTower();
          this.choose_xuanzeX = (this.choose_xuanzeY = 0);
        }
        else
        {
          this.tishi_2 = true;
        }
      }
      else
      {
        makeTower();
        this.choose_xuanzeX = 0;
        this.choose_xuanzeY = 0;
      }
      break;
    default: 
      return;
    }
  }
  
  /**
   * Charges and starts building the selected entry: entry 0 uses this sheep's Tower_Data row,
   * entries 1 to 3 rows 5 to 7, and all three resources must cover the cost. The build time is
   * BuildSpeed-shortened like collection. Entries 0 to 4 all close the menu afterwards; entry 4
   * does nothing else.
   */
  public void makeTower()
  {
    switch (this.choose_xuanze)
    {
    case 0: 
      if ((this.mc.gamebody.getSysGold() >= Tower_Data.gold[State]) && (this.mc.gamebody.getSysCrystal() >= Tower_Data.crystal[State]) && (this.mc.gamebody.getSysWood() >= Tower_Data.wood[State]))
      {
        this.mc.gamebody.setSysGold(-Tower_Data.gold[State]);
        this.mc.gamebody.setSysCrystal(-Tower_Data.crystal[State]);
        this.mc.gamebody.setSysWood(-Tower_Data.wood[State]);
        this.index_cd.Start(Sheep_Data.BuildSpeed - Tool.DownCollet(this.BuildSpeed) * Sheep_Data.BuildSpeed);
        setIndex(index_Build);
        SoundEffect.ACTION_建造();
        if (this.character.getDire() < 8) {
          setdireCur(6);
        } else {
          setdireCur(14);
        }
      }
      else
      {
        Toas.show("资源不足无法建造");
        this.notEnoughResourcesTimeCount = 0;
        this.isNotEnoughResources = true;
      }
      setIndex_choose(0);
      break;
    case 1: 
      if ((this.mc.gamebody.getSysGold() >= Tower_Data.gold[5]) && (this.mc.gamebody.getSysCrystal() >= Tower_Data.crystal[5]) && (this.mc.gamebody.getSysWood() >= Tower_Data.wood[5]))
      {
        this.mc.gamebody.setSysGold(-Tower_Data.gold[5]);
        this.mc.gamebody.setSysCrystal(-Tower_Data.crystal[5]);
        this.mc.gamebody.setSysWood(-Tower_Data.wood[5]);
        this.index_cd.Start(Sheep_Data.BuildSpeed - Tool.DownCollet(this.BuildSpeed) * Sheep_Data.BuildSpeed);
        setIndex(index_Build);
        SoundEffect.ACTION_建造();
        if (this.character.getDire() < 8) {
          setdireCur(6);
        } else {
          setdireCur(14);
        }
      }
      else
      {
        this.notEnoughResourcesTimeCount = 0;
        this.isNotEnoughResources = true;
        startTiShi(1);
      }
      setIndex_choose(0);
      break;
    case 2: 
      if ((this.mc.gamebody.getSysGold() >= Tower_Data.gold[6]) && (this.mc.gamebody.getSysCrystal() >= Tower_Data.crystal[6]) && (this.mc.gamebody.getSysWood() >= Tower_Data.wood[6]))
      {
        this.mc.gamebody.setSysGold(-Tower_Data.gold[6]);
        this.mc.gamebody.setSysCrystal(-Tower_Data.crystal[6]);
        this.mc.gamebody.setSysWood(-Tower_Data.wood[6]);
        this.index_cd.Start(Sheep_Data.BuildSpeed - Tool.DownCollet(this.BuildSpeed) * Sheep_Data.BuildSpeed);
        setIndex(index_Build);
        SoundEffect.ACTION_建造();
        if (this.character.getDire() < 8) {
          setdireCur(6);
        } else {
          setdireCur(14);
        }
      }
      else
      {
        this.notEnoughResourcesTimeCount = 0;
        this.isNotEnoughResources = true;
        startTiShi(1);
      }
      setIndex_choose(0);
      break;
    case 3: 
      if ((this.mc.gamebody.getSysGold() >= Tower_Data.gold[7]) && (this.mc.gamebody.getSysCrystal() >= Tower_Data.crystal[7]) && (this.mc.gamebody.getSysWood() >= Tower_Data.wood[7]))
      {
        this.mc.gamebody.setSysGold(-Tower_Data.gold[7]);
        this.mc.gamebody.setSysCrystal(-Tower_Data.crystal[7]);
        this.mc.gamebody.setSysWood(-Tower_Data.wood[7]);
        this.index_cd.Start(Sheep_Data.BuildSpeed - Tool.DownCollet(this.BuildSpeed) * Sheep_Data.BuildSpeed);
        setIndex(index_Build);
        SoundEffect.ACTION_建造();
        if (this.character.getDire() < 8) {
          setdireCur(6);
        } else {
          setdireCur(14);
        }
      }
      else
      {
        this.notEnoughResourcesTimeCount = 0;
        this.isNotEnoughResources = true;
        startTiShi(1);
      }
      setIndex_choose(0);
      break;
    case 4: 
      setIndex_choose(0);
    }
  }
  
  /**
   * Repair-menu cursor: up to Y -1 only while the tower is damaged, left to X -1 only before it is
   * upgraded, right to X 1 only before it is strengthened; after those, left and right can only
   * return to 0. Confirm runs repair and recentres the cursor.
   */
  public void keycode_chooserepair(int key)
  {
    switch (key)
    {
    case 19: 
      if ((this.mc.gamebody.tower.tower.elementAt(this.temp_I).HP.getValue() != this.mc.gamebody.tower.tower.elementAt(this.temp_I).hp) && 
        (this.choose_xuanzeX == 0) && (this.choose_xuanzeY != -1)) {
        this.choose_xuanzeY -= 1;
      }
      break;
    case 20: 
      if ((this.choose_xuanzeX == 0) && (this.choose_xuanzeY != 0)) {
        this.choose_xuanzeY += 1;
      }
      break;
    case 21: 
      if (!this.mc.gamebody.tower.tower.elementAt(this.temp_I).hasShengji)
      {
        if ((this.choose_xuanzeY == 0) && (this.choose_xuanzeX != -1)) {
          this.choose_xuanzeX -= 1;
        }
      }
      else if ((this.choose_xuanzeY == 0) && (this.choose_xuanzeX == 1)) {
        this.choose_xuanzeX -= 1;
      }
      break;
    case 22: 
      if (!this.mc.gamebody.tower.tower.elementAt(this.temp_I).hasQianghua)
      {
        if ((this.choose_xuanzeY == 0) && (this.choose_xuanzeX != 1)) {
          this.choose_xuanzeX += 1;
        }
      }
      else if ((this.choose_xuanzeY == 0) && (this.choose_xuanzeX == -1)) {
        this.choose_xuanzeX += 1;
      }
      break;
    case 23: 
      repair();
      this.choose_xuanzeX = (this.choose_xuanzeY = 0);
    }
  }
  
  /**
   * Runs the selected tower action on the tower at temp_I.
   */
  public void repair()
  {
    switch (this.choose_xuanze)
    {
    // Strengthen costs one MainData.yangzushenshi and starts no timer, so the index_Qianghua case
    // completes on the next PlayerIndex if index_cd is idle. Without a stone nothing happens and
    // the menu stays open.
    case 1: 
      if (MainData.yangzushenshi.higherOrEqualThan(1))
      {
        MainData.yangzushenshi.changeValue(-1);
        setIndex(index_Qianghua);
        this.temp_Tower.isQianghua = true;
        this.temp_Tower.hasQianghua = true;
        SoundEffect.ACTION_强化();
        if (this.character.getDire() < 8) {
          setdireCur(6);
        } else {
          setdireCur(14);
        }
        this.mc.gamebody.tower.tower.elementAt(this.temp_I).change(this.mc.gamebody.tower.tower.elementAt(this.temp_I).strengthen());
        
        setIndex_choose(0);
      }
      break;
    case 2: 
      // Repair cost is each build cost scaled by the missing share of HP with integer division,
      // then the talent cut: gold 100 at HP 150 of 200 gives 100 - 75 = 25, or 17 with the talent.
      if ((this.mc.gamebody.getSysGold() >= shujuXiaDiao(Tower_Data.gold[this.towerstate] - Tower_Data.gold[this.towerstate] * this.mc.gamebody.tower.tower.elementAt(this.temp_I).HP.getValue() / this.mc.gamebody.tower.tower.elementAt(this.temp_I).hp)) && 
        (this.mc.gamebody.getSysCrystal() >= shujuXiaDiao(Tower_Data.crystal[this.towerstate] - Tower_Data.crystal[this.towerstate] * this.mc.gamebody.tower.tower.elementAt(this.temp_I).HP.getValue() / this.mc.gamebody.tower.tower.elementAt(this.temp_I).hp)) && 
        (this.mc.gamebody.getSysWood() >= shujuXiaDiao(Tower_Data.wood[this.towerstate] - Tower_Data.wood[this.towerstate] * this.mc.gamebody.tower.tower.elementAt(this.temp_I).HP.getValue() / this.mc.gamebody.tower.tower.elementAt(this.temp_I).hp)))
      {
        this.mc.gamebody.setSysGold(-shujuXiaDiao(Tower_Data.gold[this.towerstate] - Tower_Data.gold[this.towerstate] * this.mc.gamebody.tower.tower.elementAt(this.temp_I).HP.getValue() / this.mc.gamebody.tower.tower.elementAt(this.temp_I).hp));
        
        this.mc.gamebody.setSysCrystal(-shujuXiaDiao(Tower_Data.crystal[this.towerstate] - Tower_Data.crystal[this.towerstate] * this.mc.gamebody.tower.tower.elementAt(this.temp_I).HP.getValue() / this.mc.gamebody.tower.tower.elementAt(this.temp_I).hp));
        
        this.mc.gamebody.setSysWood(-shujuXiaDiao(Tower_Data.wood[this.towerstate] - Tower_Data.wood[this.towerstate] * this.mc.gamebody.tower.tower.elementAt(this.temp_I).HP.getValue() / this.mc.gamebody.tower.tower.elementAt(this.temp_I).hp));
        
        // Repair time likewise scales the DownCollet share of the build time by the missing HP
        // fraction.
        this.index_cd.Start(Tool.DownCollet(this.BuildSpeed) * Sheep_Data.BuildSpeed - Tool.DownCollet(this.BuildSpeed) * Sheep_Data.BuildSpeed * 
          this.mc.gamebody.tower.tower.elementAt(this.temp_I).HP.getValue() / this.mc.gamebody.tower.tower.elementAt(this.temp_I).hp);
        
        setIndex(index_Repair);
        SoundEffect.ACTION_修理();
        if (this.character.getDire() < 8) {
          setdireCur(6);
        } else {
          setdireCur(14);
        }
      }
      else
      {
        Toas.show("资源不足无法维修");
        this.notEnoughResourcesTimeCount = 0;
        this.isNotEnoughResources = true;
      }
      setIndex_choose(0);
      break;
    case 3: 
      // Upgrade uses the Tower_Data.shengji_* costs for the tower's state and a fixed timer of 50.
      if ((this.mc.gamebody.getSysGold() >= Tower_Data.shengji_gold[this.towerstate]) && (this.mc.gamebody.getSysCrystal() >= Tower_Data.shengji_crystal[this.towerstate]) && (this.mc.gamebody.getSysWood() >= Tower_Data.shengji_wood[this.towerstate]))
      {
        this.mc.gamebody.setSysGold(-Tower_Data.shengji_gold[this.towerstate]);
        this.mc.gamebody.setSysCrystal(-Tower_Data.shengji_crystal[this.towerstate]);
        this.mc.gamebody.setSysWood(-Tower_Data.shengji_wood[this.towerstate]);
        this.index_cd.Start(50.0D);
        setIndex(index_Shengji);
        SoundEffect.ACTION_升级();
        if (this.character.getDire() < 8) {
          setdireCur(6);
        } else {
          setdireCur(14);
        }
      }
      else
      {
        startTiShi(1);
        this.notEnoughResourcesTimeCount = 0;
        this.isNotEnoughResources = true;
      }
      setIndex_choose(0);
      break;
    case 4: 
      setIndex_choose(0);
    }
  }
  
  /**
   * Trap menu: left and right step choose_xuanze within 0..2, and up and down swap 1 and 3.
   * Confirm pays 20 of each, 30 of each, or 40 gold, 20 crystal and 40 wood for entries 0 to 2.
   * When mines exist the spot must hold none, and entries 1 and 2 also wait for index_cd to be
   * idle; a refused spot leaves resources and menu as they were.
   */
  public void keycode_chooseontrap(int key)
  {
    switch (key)
    {
    case 19: 
      if (this.choose_xuanze == 3) {
        this.choose_xuanze = 1;
      }
      break;
    case 20: 
      if (this.choose_xuanze == 1) {
        this.choose_xuanze = 3;
      }
      break;
    case 21: 
      if (this.choose_xuanze != 0) {
        this.choose_xuanze -= 1;
      }
      break;
    case 22: 
      if (this.choose_xuanze != 2) {
        this.choose_xuanze += 1;
      }
      break;
    case 23: 
      switch (this.choose_xuanze)
      {
      case 0: 
        if ((this.mc.gamebody.getSysGold() >= 20) && (this.mc.gamebody.getSysWood() >= 20) && (this.mc.gamebody.getSysCrystal() >= 20))
        {
          if (this.mc.gamebody.Vector_Mine.size() > 0)
          {
            if (canMakeMine())
            {
              this.isBuildingTime = true;
              this.mc.gamebody.setSysGold(-20);
              this.mc.gamebody.setSysCrystal(-20);
              this.mc.gamebody.setSysWood(-20);
              // The trap timer is the DownCollet share of ColletSpeed itself, not the remainder
              // used for collection.
              this.index_cd.Start(Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
              setIndex(index_XianJing);
              SoundEffect.ACTION_放置陷阱();
              if (this.character.getDire() < 8) {
                setdireCur(6);
              } else {
                setdireCur(14);
              }
              setIndex_choose(0);
              Sheep_Data.Snare_Num += 1;
              // Level 19 also counts traps laid by sheep State 4.
              if ((MainData.Level.equal(19)) && (State == 4)) {
                Sheep_Data.mine_num += 1;
              }
            }
          }
          else
          {
            this.isBuildingTime = true;
            this.mc.gamebody.setSysGold(-20);
            this.mc.gamebody.setSysCrystal(-20);
            this.mc.gamebody.setSysWood(-20);
            this.index_cd.Start(Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
            setIndex(index_XianJing);
            SoundEffect.ACTION_放置陷阱();
            if (this.character.getDire() < 8) {
              setdireCur(6);
            } else {
              setdireCur(14);
            }
            setIndex_choose(0);
            Sheep_Data.Snare_Num += 1;
            if ((MainData.Level.equal(19)) && (State == 4)) {
              Sheep_Data.mine_num += 1;
            }
          }
        }
        else
        {
          Toas.show("资源不足无法建造");
          this.notEnoughResourcesTimeCount = 0;
          this.isNotEnoughResources = true;
        }
        break;
      case 1: 
        if ((this.mc.gamebody.getSysGold() >= 30) && (this.mc.gamebody.getSysCrystal() >= 30) && (this.mc.gamebody.getSysWood() >= 30))
        {
          if (this.mc.gamebody.Vector_Mine.size() > 0)
          {
            if (canMakeMine()) {
              if (!this.index_cd.CDtrue)
              {
                this.isBuildingTime = true;
                this.mc.gamebody.setSysGold(-30);
                this.mc.gamebody.setSysCrystal(-30);
                this.mc.gamebody.setSysWood(-30);
                this.index_cd.Start(Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
                setIndex(index_XianJing);
                SoundEffect.ACTION_放置陷阱();
                if (this.character.getDire() < 8) {
                  setdireCur(6);
                } else {
                  setdireCur(14);
                }
                setIndex_choose(0);
                Sheep_Data.Snare_Num += 1;
                if ((MainData.Level.equal(19)) && (State == 4)) {
                  Sheep_Data.mine_num += 1;
                }
              }
            }
          }
          else
          {
            this.isBuildingTime = true;
            this.mc.gamebody.setSysGold(-30);
            this.mc.gamebody.setSysCrystal(-30);
            this.mc.gamebody.setSysWood(-30);
            this.index_cd.Start(Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
            setIndex(index_XianJing);
            SoundEffect.ACTION_放置陷阱();
            if (this.character.getDire() < 8) {
              setdireCur(6);
            } else {
              setdireCur(14);
            }
            setIndex_choose(0);
            Sheep_Data.Snare_Num += 1;
            if ((MainData.Level.equal(19)) && (State == 4)) {
              Sheep_Data.mine_num += 1;
            }
          }
        }
        else
        {
          Toas.show("资源不足无法建造");
          this.notEnoughResourcesTimeCount = 0;
          this.isNotEnoughResources = true;
        }
        break;
      case 2: 
        if ((this.mc.gamebody.getSysGold() >= 40) && (this.mc.gamebody.getSysCrystal() >= 20) && (this.mc.gamebody.getSysWood() >= 40))
        {
          if (this.mc.gamebody.Vector_Mine.size() > 0)
          {
            if (canMakeMine()) {
              if (!this.index_cd.CDtrue)
              {
                this.isBuildingTime = true;
                this.mc.gamebody.setSysGold(-40);
                this.mc.gamebody.setSysCrystal(-20);
                this.mc.gamebody.setSysWood(-40);
                this.index_cd.Start(Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
                setIndex(index_XianJing);
                SoundEffect.ACTION_放置陷阱();
                if (this.character.getDire() < 8) {
                  setdireCur(6);
                } else {
                  setdireCur(14);
                }
                setIndex_choose(0);
                Sheep_Data.Snare_Num += 1;
                if ((MainData.Level.equal(19)) && (State == 4)) {
                  Sheep_Data.mine_num += 1;
                }
              }
            }
          }
          else
          {
            this.isBuildingTime = true;
            this.mc.gamebody.setSysGold(-40);
            this.mc.gamebody.setSysCrystal(-20);
            this.mc.gamebody.setSysWood(-40);
            this.index_cd.Start(Tool.DownCollet(this.CollectionSpeed) * Sheep_Data.ColletSpeed);
            setIndex(index_XianJing);
            SoundEffect.ACTION_放置陷阱();
            if (this.character.getDire() < 8) {
              setdireCur(6);
            } else {
              setdireCur(14);
            }
            setIndex_choose(0);
            Sheep_Data.Snare_Num += 1;
            if ((MainData.Level.equal(19)) && (State == 4)) {
              Sheep_Data.mine_num += 1;
            }
          }
        }
        else
        {
          Toas.show("资源不足无法建造");
          this.notEnoughResourcesTimeCount = 0;
          this.isNotEnoughResources = true;
        }
      }
    }
  }
  
  /**
   * Blocks a spot only on an exact pixel match with an existing mine; tap moves end on tile
   * origins, which keeps positions aligned.
   */
  public boolean canMakeMine()
  {
    for (int i = 0; i < this.mc.gamebody.Vector_Mine.size(); i++)
    {
      Mine tempMain = this.mc.gamebody.Vector_Mine.elementAt(i);
      if ((this.character.getScrPixcurx() == tempMain.character.getScrPixcurx()) && (this.character.getScrPixcury() == tempMain.character.getScrPixcury())) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * The key-8 skill depends on sheep State. 0 lays a bomb mine (type 0) where map canMove is
   * false, at most three bombs; zhalang_num counts every attempt that passes the limit. 1 stuns
   * every living wolf with DingStart(40). 2 slows and hits wolves for three times ATK in an offset
   * box. 3 does the same damage in a box centred on the player. 4 applies Buff(0) with a doubled
   * cooldown.
   */
  public void Castingskill()
  {
    int i;
    Wolf_2 tempW;
    switch (State)
    {
    case 0: 
      if (chackCanMakeMineXiYang()) {
        if (!this.mc.gamebody.map.map.map.canMove(this.character.getScrPixcurx() / 99, this.character.getScrPixcury() / 66)) {
          if (this.mc.gamebody.Vector_Mine.size() > 0)
          {
            if (canMakeMine()) {
              if (!this.skillcd.CDtrue)
              {
                this.skillcd.Start(this.SkillCDMax);
                this.mc.gamebody.Vector_Mine.addElement(new Mine(this.mc, 0, this.character.getScrPixcurx() / 99, this.character.getScrPixcury() / 66));
                this.mc.gamebody.Vector_Effects.addElement(new Effects("/yangshifa1.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
                
                SoundEffect.SKILL_羊咩咩();
              }
            }
          }
          else
          {
            this.mc.gamebody.Vector_Mine.addElement(new Mine(this.mc, 0, this.character.getScrPixcurx() / 99, this.character.getScrPixcury() / 66));
            this.skillcd.Start(this.SkillCDMax);
            this.mc.gamebody.Vector_Effects.addElement(new Effects("/yangshifa1.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
            
            SoundEffect.SKILL_羊咩咩();
          }
        }
        else {
          Toas.show("羊咩咩的炸弹需要放在道路上", 1);
        }
        Sheep_Data.zhalang_num += 1;
      }
      break;
    case 1: 
      for (i = 0; i < this.mc.gamebody.wolf.wolf.size(); i++)
      {
        tempW = this.mc.gamebody.wolf.wolf.elementAt(i);
        if (!tempW.Dead)
        {
          tempW.DingStart(40);
          this.mc.gamebody.Vector_Effects.addElement(new Effects("/aixin.role", tempW.character.getScrPixcurx(), tempW.character.getScrPixcury() - 66));
          Sheep_Data.meihuo_num += 1;
        }
      }
      this.skillcd.Start(this.SkillCDMax);
      this.mc.gamebody.Vector_Effects.addElement(new Effects("/yangshifa1.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
      
      SoundEffect.SKILL_羊咪咪();
      break;
    case 2: 
      for (i = 0; i < this.mc.gamebody.wolf.wolf.size(); i++) {
        // The box starts 150 pixels left and 198 up and is 594 by 396, so it reaches 444 pixels to
        // the right; Tool.Hit_a tests it against each wolf's body box.
        if ((!this.mc.gamebody.wolf.wolf.elementAt(i).Dead) && 
          (Tool.Hit_a(this.character.getScrPixcurx() - 150, this.character.getScrPixcury() - 198, 594, 396, this.mc.gamebody.wolf.wolf.elementAt(i).btt)))
        {
          this.mc.gamebody.wolf.wolf.elementAt(i).speedchage(2, 40);
          this.mc.gamebody.wolf.wolf.elementAt(i).HitHP(
            Tool.Damage(new HInt(this.ATK.getValue() * 3), this.WuXing, this.mc.gamebody.wolf.wolf.elementAt(i).DEF, 
            this.mc.gamebody.wolf.wolf.elementAt(i).WuXing), 1002);
        }
      }
      this.pangR = 10;
      this.mc.gamebody.Vector_Effects.addElement(new Effects(MainData.effect[4], this.character.getScrPixcurx(), this.character.getScrPixcury()));
      
      this.skillcd.Start(this.SkillCDMax);
      SoundEffect.SKILL_羊嘟嘟();
      break;
    case 3: 
      for (i = 0; i < this.mc.gamebody.wolf.wolf.size(); i++) {
        // 297 and 198 are half of 594 and 396, so this box is centred on the player.
        if ((!this.mc.gamebody.wolf.wolf.elementAt(i).Dead) && 
          (Tool.Hit_a(this.character.getScrPixcurx() - 297, this.character.getScrPixcury() - 198, 594, 396, this.mc.gamebody.wolf.wolf.elementAt(i).btt)))
        {
          this.mc.gamebody.wolf.wolf.elementAt(i).HitHP(
            Tool.Damage(new HInt(this.ATK.getValue() * 3), this.WuXing, this.mc.gamebody.wolf.wolf.elementAt(i).DEF, 
            this.mc.gamebody.wolf.wolf.elementAt(i).WuXing), 1003);
        }
      }
      this.skillcd.Start(this.SkillCDMax);
      this.mc.gamebody.Vector_Effects.addElement(new Effects("/yangshifa1.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
      
      this.mc.gamebody.Vector_Effects.addElement(new Effects("/manyangzhili.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
      
      SoundEffect.SKILL_羊帅帅();
      break;
    case 4: 
      Buff(0);
      // Logic ends the buff once skillcd.time reaches 50.
      this.skillcd.Start(this.SkillCDMax * 2);
      addKuBuff();
      this.mc.gamebody.Vector_Effects.addElement(new Effects("/yangshifa1.role", this.character.getScrPixcurx(), this.character.getScrPixcury()));
      
      SoundEffect.SKILL_羊酷酷();
    }
  }
  
  /**
   * Loads the overlay that drawKuBuff paints until removeKuBuff releases it.
   */
  public void addKuBuff()
  {
    this.kuyangYang = new DCharacter(ResManager.getDAnimat("/kuyangyang1.role", 0));
  }
  
  public void removeKuBuff()
  {
    if (this.kuyangYang != null)
    {
      this.kuyangYang = null;
      ResManager.Remove("/kuyangyang1.role");
    }
  }
  
  public void drawKuBuff(Graphics g)
  {
    if ((State == 4) && (this.kuyangYang != null)) {
      this.kuyangYang.draw(g, this.character.getScrPixcurx(), this.character.getScrPixcury());
    }
  }
  
  public void KeyDown() {}
  
  public int getIndex_choose()
  {
    return this.index_choose;
  }
  
  /**
   * Runs the exit step of the old menu (slide out the build or trap menu, free repair images, free
   * the bear), then the entry step of the new one (load build, repair or trap images, load the
   * bear). Setting the current value again runs both.
   */
  public void setIndex_choose(int index)
  {
    switch (this.index_choose)
    {
    case index_choose_build: 
      MainCanvas.getInstance().gamebody.chooseBuild.moveOut();
      break;
    case index_choose_repair: 
      removeRepire();
      break;
    case index_choose_ontrap: 
      MainCanvas.getInstance().gamebody.chooseOntrap.moveOut();
      break;
    case index_AskAgain_Yes: 
      removeBear();
    }
    this.index_choose = index;
    switch (this.index_choose)
    {
    case index_choose_build: 
      makeBuildTower();
      break;
    case index_choose_repair: 
      makeRepire();
      break;
    case index_choose_ontrap: 
      makeXianJing();
      break;
    case index_Ask: 
      makeBear();
    }
  }
  
  public void drawTiShi(Graphics g, int type, int num)
  {
    switch (type)
    {
    case 1: 
      break;
    }
  }
  
  /**
   * Counts trap mines (states 1 to 3); three or more refuse a new one.
   */
  public boolean chackCanMakeMineNormal()
  {
    int temp = 0;
    for (int i = 0; i < this.mc.gamebody.Vector_Mine.size(); i++)
    {
      Mine mine = this.mc.gamebody.Vector_Mine.elementAt(i);
      if ((mine.state == 1) || (mine.state == 2) || (mine.state == 3)) {
        temp++;
      }
    }
    if (temp >= 3) {
      return false;
    }
    return true;
  }
  
  /**
   * Counts bombs (state 0); at three it shows a toast and refuses.
   */
  public boolean chackCanMakeMineXiYang()
  {
    int temp = 0;
    for (int i = 0; i < this.mc.gamebody.Vector_Mine.size(); i++)
    {
      Mine mine = this.mc.gamebody.Vector_Mine.elementAt(i);
      if (mine.state == 0) {
        temp++;
      }
    }
    if (temp >= 3)
    {
      Toas.show("最多存在3个炸弹", 1);
      return false;
    }
    return true;
  }
  
  /**
   * Canvas reference set by the constructor; towers, wolves, mines, the map and resources are
   * reached through its gamebody.
   */
  public MainCanvas mc = null;
  
  /**
   * Ticks all six timers once; call it every frame, since completions and cooldowns in Logic wait
   * for CDtrue to turn false. The null checks let it run before Init.
   */
  public void run()
  {
    if (this.skillcd != null) {
      this.skillcd.run();
    }
    if (this.skillcd2 != null) {
      this.skillcd2.run();
    }
    if (this.skillcd3 != null) {
      this.skillcd3.run();
    }
    if (this.skillcd4 != null) {
      this.skillcd4.run();
    }
    if (this.index_cd != null) {
      this.index_cd.run();
    }
    if (this.skillcdATK != null) {
      this.skillcdATK.run();
    }
  }
  
  /**
   * True when the point lies more than 39 pixels away horizontally or more than 23 vertically; a
   * tap 30 across and 20 down returns false.
   */
  public boolean checkCanMove(int x, int y)
  {
    return (Math.abs(x - this.character.getScrPixcurx()) > 39) || 
      (Math.abs(y - this.character.getScrPixcury()) > 23);
  }
  
  /**
   * Tap-to-move. The target snaps to its tile origin, so x 250 becomes tile 2 at pixel 198. A new
   * tile is accepted only when no build, upgrade, strengthen or repair runs; it closes menus,
   * stops the current action and sets speeds so both axes arrive together. A tap on the player's
   * own tile while idle acts like the confirm key.
   */
  public void playerMoveTo(int x, int y)
  {
    int indexX = x / 99;
    int indexY = y / 66;
    if ((canMoveWithIndex()) && ((this.moveToPointIndex[0] != indexX) || (this.moveToPointIndex[1] != indexY)))
    {
      System.out.println("down3");
      setIndex_choose(0);
      setIndex(index_stop);
      this.moveToPointIndex[0] = indexX;
      this.moveToPointIndex[1] = indexY;
      this.moveToEndPoint[0] = (indexX * 99);
      this.moveToEndPoint[1] = (indexY * 66);
      this.moveToStartPoint[0] = this.character.getScrPixcurx();
      this.moveToStartPoint[1] = this.character.getScrPixcury();
      this.moveToDeltaPoint[0] = (this.moveToEndPoint[0] - this.moveToStartPoint[0]);
      this.moveToDeltaPoint[1] = (this.moveToEndPoint[1] - this.moveToStartPoint[1]);
      // Dominant x: 9 across, with the y speed scaled by dy / dx and at least 1 when nonzero, so
      // dx 396, dy 198 gives 4 (4.5 truncated). Dominant y: 6 down, with x scaled by dx / dy, so
      // dx 99, dy 198 gives 3. Equal offsets use 9 and 6.
      if (Math.abs(this.moveToDeltaPoint[0]) > Math.abs(this.moveToDeltaPoint[1]))
      {
        this.character.VX_MOVE = 9;
        if (this.moveToDeltaPoint[0] != 0)
        {
          float temp = Math.abs((float)this.moveToDeltaPoint[1] / this.moveToDeltaPoint[0] * 9.0F);
          if ((temp < 1.0D) && (temp > 0.0F)) {
            temp = 1.0F;
          }
          this.character.VY_MOVE = ((byte)(int)temp);
        }
      }
      else if (Math.abs(this.moveToDeltaPoint[0]) < Math.abs(this.moveToDeltaPoint[1]))
      {
        this.character.VX_MOVE = 9;
        if (this.moveToDeltaPoint[1] != 0)
        {
          float temp = Math.abs((float)this.moveToDeltaPoint[0] / this.moveToDeltaPoint[1] * 6.0F);
          if ((temp < 1.0D) && (temp > 0.0F)) {
            temp = 1.0F;
          }
          this.character.VX_MOVE = ((byte)(int)temp);
        }
        this.character.VY_MOVE = 6;
      }
      else
      {
        this.character.VX_MOVE = 9;
        this.character.VY_MOVE = 6;
      }
      // Faces right (1) for positive dx, left (9) for negative, and keeps the current side when dx
      // is 0.
      if (this.moveToDeltaPoint[0] > 0) {
        setdireCur(1);
      } else if (this.moveToDeltaPoint[0] < 0) {
        setdireCur(9);
      } else if (this.character.getDire() < 8) {
        setdireCur(1);
      } else {
        setdireCur(9);
      }
      this.movingTo = true;
    }
    else if ((!this.movingTo) && (indexX == this.character.getScrPixcurx() / 99) && (indexY == this.character.getScrPixcury() / 66))
    {
      keycode_nochoose(23);
    }
  }
  
  /**
   * Each frame re-aims the character at the target and recomputes speeds from the remaining
   * offset. On exact arrival it stops, faces its side, sets ok and calls PlayerMove directly,
   * because Logic has already run PlayerMove this frame, so the tile action starts without a
   * frame's delay.
   */
  private void PlayerPointMove()
  {
    if (this.movingTo) {
      if ((this.moveToEndPoint[0] == this.character.getScrPixcurx()) && (this.moveToEndPoint[1] == this.character.getScrPixcury()))
      {
        System.out.println("down5");
        setIndex(index_stop);
        if (this.character.getDire() < 8) {
          setdireCur(0);
        } else {
          setdireCur(8);
        }
        this.movingTo = false;
        this.ok = true;
        PlayerMove();
      }
      else
      {
        this.character.setScrPixfinx(this.moveToEndPoint[0]);
        this.character.setScrPixfiny(this.moveToEndPoint[1]);
        
        this.moveToStartPoint[0] = this.character.getScrPixcurx();
        this.moveToStartPoint[1] = this.character.getScrPixcury();
        this.moveToDeltaPoint[0] = (this.moveToEndPoint[0] - this.moveToStartPoint[0]);
        this.moveToDeltaPoint[1] = (this.moveToEndPoint[1] - this.moveToStartPoint[1]);
        if (Math.abs(this.moveToDeltaPoint[0]) > Math.abs(this.moveToDeltaPoint[1]))
        {
          this.character.VX_MOVE = 9;
          if (this.moveToDeltaPoint[0] != 0)
          {
            float temp = Math.abs((float)this.moveToDeltaPoint[1] / this.moveToDeltaPoint[0] * 9.0F);
            if ((temp < 1.0D) && (temp > 0.0F)) {
              temp = 1.0F;
            }
            this.character.VY_MOVE = ((byte)(int)temp);
          }
        }
        else if (Math.abs(this.moveToDeltaPoint[0]) < Math.abs(this.moveToDeltaPoint[1]))
        {
          this.character.VX_MOVE = 9;
          if (this.moveToDeltaPoint[1] != 0)
          {
            float temp = Math.abs((float)this.moveToDeltaPoint[0] / this.moveToDeltaPoint[1] * 6.0F);
            if ((temp < 1.0D) && (temp > 0.0F)) {
              temp = 1.0F;
            }
            this.character.VX_MOVE = ((byte)(int)temp);
          }
          this.character.VY_MOVE = 6;
        }
        else
        {
          this.character.VX_MOVE = 9;
          this.character.VY_MOVE = 6;
        }
      }
    }
  }
  
  /**
   * Collection and trap actions are not listed, so a tap during them stops them through
   * setIndex(index_stop) in playerMoveTo.
   */
  public boolean canMoveWithIndex()
  {
    return (getIndex() != index_Build) && (getIndex() != index_Qianghua) && (getIndex() != index_Shengji) && (getIndex() != index_Repair);
  }
}
