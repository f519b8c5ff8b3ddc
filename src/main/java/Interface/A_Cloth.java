/*
 * Lets the player pick one of five sheep characters, preview it in one of seven outfits, switch
 * its worn outfit and buy outfits it lacks with yuanbao. Touch handlers only queue choices in
 * nextSheepFocus and nextClothFocus; Draw calls Logic each frame to commit them before drawing. A
 * sheep change runs onSheepFocusChanged, which loads that sheep's worn outfit, lays out the sheep
 * buttons again and rebuilds the preview character. Ownership, unlock state and worn outfits are
 * read from and written to static MainData fields, and purchases and outfit changes are also saved
 * through mc.saveData.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;

import Data.MainData;

import DalroVel.Gui;
import DalroVel.Tools;

import android.graphics.Bitmap;

import function.HInt;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.PayListener;

import module.RoundRect;

import scene.DCharacter;

/**
 * 穿衣服界面
 **/
public class A_Cloth extends Gui {
	private GameButton btn_back;
	private GameButton[] btn_sheep;
	private DCharacter dc_iconic;
	private boolean btnExist;
	private RoundRect rect;
	/**
	 * Indexed by outfit 0..6, like str_, price, str_clothName, str_clothIcon and the second index
	 * of str_iconic.
	 */
	public String[] str_szsm = {
			"初始状态：羊羊的初始状态无属性加成",
			"亮丽洋装：美丽可爱的洋装套装，生命值+150， 防御力+50 采集+100",
			"帅气骑士：帅气威武的骑士套装，防御力+100， 生命值+200",
			"爱心天使：充满爱心的天使套装，幸运值+50，  生命值+150 攻击力+100",
			"顽皮恶魔：顽皮淘气的恶魔套装，生命值+150, 攻击力+50 建造+100",
			"太空超人：威力十足的超能套装，攻击力+150, 防御力+150",
			"神龙套装：传说受到神龙恩赐的套装，攻击力+200 防御力+200 生命值+350 采集+50 幸运+50 建造+50 并具备远程攻击效果",
	};
	/**
	 * askBuy compares against these names to spot the outfit that needs all the others first.
	 */
	public String[] str_ = { "初始状态", "亮丽洋装", "帅气骑士", "爱心天使", "顽皮恶魔",
			"太空超人", "神龙套装" };
	/**
	 * Index 0 is never offered for sale because haveCloth(0) is always true.
	 */
	public HInt[] price = HInt.newHInt(new int[] { 0, 150, 150, 150, 150, 150, 180 });
	// 穿衣服列表
	private final int LISTX = 179 + 29, LISTY = 134 + 10;
	/**
	 * Outfit row i spans y = 144 + 80*i, so row 6 starts at 624.
	 */
	private final int LINEW = 410, LINEH = 80;
	/**
	 * The focused sheep slot is 160 tall instead of 80, so setButtonPosByFocus pushes every later
	 * row down by the 80-pixel difference.
	 */
	private int SHEEPFOCUSH = 160;
	private int SHEEP_LIST_LEFT = 179 + 717,
			SHEEP_LIST_TOP = 134 + 32,
			SHEEP_LINEH = 80;
	private GameButton[] btn_cloth;
	private String[] str_clothName = { "p52.png", "p27.png", "p28.png",
			"p29.png", "p30.png", "p31.png", "p32.png" };
	private String[] str_clothIcon = { "kong.png", "liangliyangzhuang.png",
			"shuaiqiqishi.png", "aixintianshi.png", "wanpiemo.png",
			"taikongchaoren.png", "shenlong.png" };
	
	private Bitmap[] bmp_clothIcon,bmp_clothName;
	private Bitmap bmp_已拥有,bmp_未拥有,bmp_clothFocus,bmp_sheepBgOn,bmp_问号,bmp_未购买;
	private Bitmap[] bmp_sheepName;
	private Bitmap bmp_sheepNameBgOn,bmp_sheepNameBgLose;
	/**
	 * Five sheep; this length sets btn_sheep's size, and its order must match the rows of
	 * str_iconic, str_have, str_unlock and the sheep-indexed MainData arrays.
	 */
	private String[] str_sheepName = { "p5.png", "p24.png","p23.png" ,"p26.png", "p25.png"};
	/**
	 * Set by touch handlers and committed on the next Logic call.
	 */
	private int nextClothFocus;
	private int nextSheepFocus;
	
	/**
	 * Preview character files indexed [sheep][outfit].
	 */
	private String[][] str_iconic = { 
			{ 
				"/xiyangyang.role",
				"/xiyangyang_yangzhuang.role",
				"/xiyangyang_qishi.role",
				"/xiyangyang_tianshi.role",
				"/xiyangyang_emo.role", 
				"/xiyangyang_yuzhou.role", 
				"/xiyangyang_shenlong.role" }, 
			{ 
				"/meiyangyang.role",
				"/meiyangyang_yangzhuang.role",
				"/meiyangyang_qishi.role", 
				"/meiyangyang_tianshi.role",
				"/meiyangyang_emo.role", 
				"/meiyangyang_yuzhou.role", 
				"/meiyangyang_shenlong.role" }, 
			{ 
				"/pangyangyang.role",
				"/pangyangyang_yangzhuang.role",
				"/pangyangyang_qishi.role", 
				"/pangyangyang_tianshi.role",
				"/pangyangyang_emo.role", 
				"/pangyangyang_yuzhou.role",
				"/pangyangyang_shenlong.role" }, 
			{ 
				"/liyangyang.role",
				"/liyangyang_yangzhuang.role",
				"/liyangyang_qishi.role", 
				"/liyangyang_tianshi.role",
				"/liyangyang_emo.role", 
				"/liyangyang_yuzhou.role",
				"/liyangyang_shenlong.role" }, 
			{ 
				"/kuyangyang.role",
				"/kuyangyang_yangzhuang.role",
				"/kuyangyang_qishi.role", 
				"/kuyangyang_tianshi.role",
				"/kuyangyang_emo.role",
				"/kuyangyang_yuzhou.role", 
				"/kuyangyang_shenlong.role" }, 
	};

	/**
	 * Starts out of range so the first checkFocus sees it differ from nextSheepFocus (0) and runs
	 * onSheepFocusChanged; Logic compares clothFocus first and finds 0 == 0, so refreshIconic
	 * never runs with this invalid index.
	 */
	private int sheepFocus = Integer.MIN_VALUE;
	private int clothFocus;
	/**
	 * Shown only for sheep not yet owned; entry 0 is empty because haveSheep(0) is always true.
	 */
	private String[] str_have = { 
				"",
				"水属性，使用自己漂亮的外表魅惑狼群让敌人丧失战斗能力，可建造特殊防御彩虹火箭发射器，角色拥有较高的幸运值。擅长对敌人造成暴 击伤害和获取额外宝物。",
				"木属性，能用自己魔鬼般的歌声降低狼群的移动速度，特殊防御塔鸡蛋发射器是羊嘟嘟的独有防御建筑，善于远距离炮塔作战、近身减速和 伤害狼群，并有着出色的生命力。",
				"火属性，天生神力的羊帅帅用自己浑身力气震击地面对狼群造成伤害和特殊防御弹簧拳击塔都拥有着恐怖的破坏力，此外羊帅帅还是一名建筑 大师能用极短的时间建造出色的防御建筑。",
				"土属性，羊酷酷施展武学秘术神勇无敌提升自身攻击和防御能力，帅气的工夫羊非常善于战斗，有着战争之羊的美称。" 
	          };
	private String[] str_unlock = { 
			"(第1关解锁)", 
			"(第4关解锁)", 
			"(第7关解锁)",
			"(第10关解锁)", 
			"(第13关解锁)",
	};

	public A_Cloth(MainCanvas mc) {
		super(mc);

	}

	/**
	 * Dereferences every button, bitmap and rect without null checks, so it must only run after
	 * Init.
	 */
	public void free() {
		super.free();
		int i;
		for (i = 0; i < btn_cloth.length; i++) {
			btn_cloth[i].free();
			btn_cloth[i] = null;
		}
		for (i = 0; i < btn_sheep.length; i++) {
			btn_sheep[i].free();
			btn_sheep[i] = null;
		}
		bmp_clothFocus = null;
		btn_back.free();
		btn_back = null;
		Tools.removeBitmap(bmp_clothIcon);
		Tools.removeBitmap(bmp_clothName);
		Tools.removeBitmap(bmp_sheepName);
		bmp_已拥有.recycle();
		bmp_未拥有.recycle();
		bmp_sheepBgOn.recycle();
		bmp_问号.recycle();
		bmp_未购买.recycle();
		bmp_sheepNameBgOn.recycle();
		bmp_sheepNameBgLose.recycle();
		rect.free();
		rect = null;
		bmp_sheepName = null;
		bmp_clothName = null;
		bmp_clothIcon = null;
		bmp_sheepNameBgLose = null;
		bmp_sheepNameBgOn = null;
		bmp_未购买 = null;
		bmp_问号 = null;
		bmp_sheepBgOn = null;
		bmp_未拥有 = null;
		bmp_已拥有 = null;
		rect = null;
	}

	/**
	 * Cloth buttons are created here but not registered; addClothTouchListener registers them once
	 * an owned sheep is focused, and setButtonPosByFocus registers the sheep buttons.
	 */
	public void Init() {
		setTitle("b10.png");
		bmp_clothIcon = Tools.creatBitmap(str_clothIcon);
		bmp_clothName = Tools.creatBitmap(str_clothName);
		bmp_已拥有 = Tools.creatBitmap("p33.png");
		bmp_未拥有 = Tools.creatBitmap("p34.png");
		bmp_sheepBgOn = Tools.creatBitmap("m12.png");
		bmp_clothFocus = Tools.creatBitmap("m80.png");
		bmp_问号 = Tools.creatBitmap("m57.png");
		bmp_未购买 = Tools.creatBitmap("m58.png");

		bmp_sheepName = Tools.creatBitmap(str_sheepName);
		bmp_sheepNameBgOn = Tools.creatBitmap("m53.png");
		bmp_sheepNameBgLose = Tools.creatBitmap("m52.png");
		rect = RoundRect.makeDefault(179, 134, 923, 568);
		initClothButton();
	}

	private void initClothButton() {
		// One touch row per outfit icon, tagged with its outfit index.
		btn_cloth = new GameButton[bmp_clothIcon.length];
		int i;
		for (i = 0; i < btn_cloth.length; i++) {
			btn_cloth[i] = GameButton.createWithBounds(LISTX, LISTY + i * LINEH,
					LINEW, LINEH);
			btn_cloth[i].setTag(i);
			btn_cloth[i].addButtonListenerWithoutRegister(new GameButtonListener() {
				public boolean buttonTouchUp(GameButton gameButton) {
					// An owned outfit is queued as the new focus and saved for the current sheep;
					// the preview changes only when Logic commits it. An unowned outfit opens the
					// purchase prompt.
					if (haveSheep()) {// 有主人才可以穿衣服
						if (haveCloth(gameButton.getTag())) {
							nextClothFocus = gameButton.getTag();
							// 将当前服装数据更新到存档中
							mc.saveData.savePlayerData(getFocus(), 1, nextClothFocus, 1);
							mc.saveData.start();
						} else {
							askBuy(gameButton.getTag());
						}
					} else {
						GameDialog.getInstance().say("请先解锁该角色!");
					}
					return true;
				}
				public boolean buttonTouchMove(GameButton gameButton) {
					return false;
				}
				public boolean buttonTouchDown(GameButton gameButton) {
					return false;
				}

			});
		}
		btn_sheep = new GameButton[str_sheepName.length];
		for (i = 0; i < btn_sheep.length; i++) {
			// Initial bounds assume no focus; setButtonPosByFocus moves them once a sheep is
			// focused.
			btn_sheep[i] = GameButton.createWithBounds(SHEEP_LIST_LEFT,
					SHEEP_LIST_TOP + i * SHEEP_LINEH, bmp_sheepNameBgOn.getWidth(), bmp_sheepNameBgOn.getHeight());
			btn_sheep[i].setTag(i);
			btn_sheep[i].addButtonListenerWithoutRegister(new GameButtonListener() {
				public boolean buttonTouchUp(GameButton gameButton) {
					nextSheepFocus(gameButton.getTag());
					return true;
				}

				public boolean buttonTouchMove(GameButton gameButton) {
					return false;
				}
				public boolean buttonTouchDown(GameButton gameButton) {
					return false;
				}

			});
		}
		// Unlike the list buttons, uses addButtonListener rather than the WithoutRegister variant.
		btn_back = GameButton.createWithDefault(888, 642);
		btn_back.addSubImage("/d2.png");
		btn_back.addButtonListener(new GameButtonListener() {
			public boolean buttonTouchUp(GameButton gameButton) {
				goBack();
				return true;
			}

			public boolean buttonTouchMove(GameButton gameButton) {
				return false;
			}
			public boolean buttonTouchDown(GameButton gameButton) {
				return false;
			}

		});
	}

	// 询问购买时装
	protected void askBuy(final int index) {
		// The loop checks every Fashion entry except the last; with the i-1 offset used in
		// haveCloth, that last entry belongs to this outfit itself.
		if(str_[index].equalsIgnoreCase("神龙套装")){
			for(int i = 0;i < MainData.Fashion.length - 1;i++){
				if(MainData.Fashion[i].getValue() == 0){
					GameDialog.getInstance().say("解锁[神龙套装]需要先解锁其它五件套装!");
					return ;
				}
			}
		}
		// Copied to a final local so the dialog and payment callbacks can read it.
		final int thisPrice = price[index].getValue();
		GameDialog.getInstance().ask("尚未拥有该时装，是否购买？需"+thisPrice+"元宝。", new Runnable() {
			public void run() {
				// On success the outfit is marked owned in MainData and saved under the same
				// index-1 slot, but it is not put on; the player must tap it again. A failure
				// offers recharge, and a cancel only reports that the purchase failed.
				MainMIDlet.getInstance().yuanBaoOrder(thisPrice, new PayListener() {
					
					@Override
					public void onSuccess(String result) {
						openCloth(index);
						GameDialog.getInstance().say("购买成功!");
						mc.saveData.saveFashionData(index - 1, 0, 1, 1);
						mc.saveData.start();
					}
					
					@Override
					public void onFailed(String result) {
						askRecharge();
					}
					
					@Override
					public void onCancel(String result) {
						GameDialog.getInstance().say("购买失败!");
					}
				});
			}
		},null);
	}

	/**
	 * Outfit k maps to Fashion[k-1], so outfit 3 sets Fashion[2] to 1; outfit 0 has no entry.
	 */
	private void openCloth(int index) {
		switch (index) {
		case 0:
			break;
		default:
			MainData.Fashion[index - 1].setValue(1);
			break;
		}
	}
	
	/**
	 * Confirming calls mc.process_set(7); declining does nothing.
	 */
	protected void askRecharge() {
		GameDialog.getInstance().ask("您的元宝不足,是否充值?", new Runnable() {

			public void run() {
				// 进入充值界面
				mc.process_set(7);
			}

		}, null);
	}

	/**
	 * btnExist lets onSheepFocusChanged register the cloth buttons only once.
	 */
	private void addClothTouchListener() {
		GameButton.Register(btn_cloth);
		btnExist = true;
	}

	private void removeClothTouchListener() {
		GameButton.unRegister(btn_cloth);
		btnExist = false;
	}

	private void removeSheepTouchListener() {
		GameButton.unRegister(btn_sheep);
	}

	/**
	 * Logic runs first so a tap from the previous frame is shown in this frame.
	 */
	public void Draw(Graphics g) {
		Logic();
		drawBackGround(g);
		drawClothList(g);
		drawSheepNameList(g);
		drawExplian(g);
		btn_back.Draw(g);
	}

	/**
	 * For an unowned sheep it shows its name, the unlock hint if it is locked and its description,
	 * moved down 38 pixels when the hint is present. For example, locked sheep 2 puts its hint at
	 * y 220 and its description at 258. An owned sheep shows the description of the focused outfit
	 * instead.
	 */
	private void drawExplian(Graphics g) {
		if (!haveSheep()) {
			Tools.drawImage(g, bmp_sheepName[sheepFocus], 179 + 444, 134 + 36,
					20);
			if (!unLoched(sheepFocus)) {
				Tools.drawString(g, str_unlock[sheepFocus], 179 + 444,
						134 + 86, 0x380800, 20);
			}
			Tools.drawString(g, str_have[sheepFocus], 179 + 444, 134 + 86 + (unLoched(sheepFocus) ? 0 : 38), 270,
					38, 0x380800, 36, false, 0);
		} else {
			Tools.drawString(g, str_szsm[clothFocus], 179 + 444, 134 + 86, 270,
					38, 0x380800, 36, false, 0);// 通过clothFocus来确定当前服装
		}
	}

	/**
	 * Only the focused sheep gets the large preview; the others show name plates at their current
	 * button positions.
	 */
	private void drawSheepNameList(Graphics g) {
		for (int i = 0; i < btn_sheep.length; i++) {
			if (i == sheepFocus) {
				drawIconic(g, btn_sheep[i].getPosX(), btn_sheep[i].getPosY());
			} else {
				g.drawImage(bmp_sheepNameBgLose, btn_sheep[i].getPosX(),
						btn_sheep[i].getPosY());
				g.drawImage(bmp_sheepName[i], btn_sheep[i].getPosX() + 30,
						btn_sheep[i].getPosY() + 6);
			}
		}
	}

	private void drawBackGround(Graphics g) {
		dk.drawBackGround(g);
		rect.Draw(g);
	}

	protected void nextSheepFocus(int focus) {
		this.nextSheepFocus = focus;
	}

	private void checkFocus() {
		if (nextSheepFocus != this.sheepFocus) {
			if (nextSheepFocus >= 0 && nextSheepFocus < this.str_sheepName.length) {
				this.sheepFocus = this.nextSheepFocus;
				onSheepFocusChanged(sheepFocus);
			}
		}
	}

	/**
	 * The focus frame follows clothFocus, so clothFocus 2 draws it at y 144 + 160 - 11 = 293.
	 */
	private void drawClothList(Graphics g) {
		for (int i = 0; i < this.bmp_clothIcon.length; i++) {
			g.drawImage(bmp_clothName[i], LISTX, LISTY + i * LINEH + 24);
			g.drawImage(bmp_clothIcon[i], LISTX + 184, LISTY + i * LINEH);
			g.drawImage(haveCloth(i) ? bmp_已拥有 : bmp_未拥有, LISTX + 284,
					LISTY + i * LINEH + 24);
		}
		Tools.drawImage(g, bmp_clothFocus, LISTX - 20, LISTY + clothFocus
				* LINEH - 10 - 1, 96);
	}

	/**
	 * An unlocked sheep shows the animated preview and, if not bought, an extra badge; a locked
	 * sheep shows a question mark.
	 */
	private void drawIconic(Graphics g, int x, int y) {
		g.drawImage(bmp_sheepBgOn, x + 10, y - 16);
		if (unLoched()) {
			dc_iconic.draw(g, x + 32, y + 40);
			if (!haveSheep()) {
				Tools.drawImage(g, bmp_未购买, x + 100, y + 77, 20);
			}
		} else {
			Tools.drawImage(g, bmp_问号, x + 62, y + 78, 20);
		}
		Tools.drawImage(g, bmp_sheepName[this.sheepFocus], x + 24, y + 104, 20);
	}

	public boolean unLoched() {
		return unLoched(sheepFocus);
	}

	/**
	 * All sheep buttons are unregistered, then only the unfocused ones are registered again, so
	 * tapping the focused slot does nothing. With sheepFocus 1, button 3 goes to 166 + 240 + 80 =
	 * 486.
	 */
	private void setButtonPosByFocus() {
		removeSheepTouchListener();
		for (int i = 0; i < btn_sheep.length; i++) {
			if (this.sheepFocus != i) {
				int y = SHEEP_LIST_TOP + i * SHEEP_LINEH;
				if (this.sheepFocus < i) {
					y += SHEEPFOCUSH - SHEEP_LINEH;
				}
				btn_sheep[i].setBounds(SHEEP_LIST_LEFT, y, bmp_sheepNameBgOn
						.getWidth(), bmp_sheepNameBgOn.getHeight());
				btn_sheep[i].Register();
			} else {
				btn_sheep[i].setBounds(SHEEP_LIST_LEFT, SHEEP_LIST_TOP + i
						* SHEEP_LINEH, bmp_sheepNameBgOn.getWidth(),
						 bmp_sheepNameBgOn.getHeight());
			}
		}
	}

	/**
	 * A lock value of 0 means unlocked, and an index outside MainData.lock counts as locked.
	 */
	public boolean unLoched(int i) {
		if (i >= 0 && i < MainData.lock.length) {
			return MainData.lock[i].getValue() == 0 ? true : false;
		}
		return false;
	}

	/**
	 * Outfit 0 is always owned; any other outfit i is owned when Fashion[i-1] is nonzero.
	 */
	private boolean haveCloth(int i) {
		boolean result = true;
		switch (i) {
		case 0:
			break;
		default:
			result = MainData.Fashion[i - 1].getValue() == 0 ? false : true;
			break;
		}

		return result;
	}

	/**
	 * Needs a valid sheepFocus. It also records the outfit in MainData.wear, so the sheep keeps it
	 * on its next visit.
	 */
	private void refreshIconic() {
		dc_iconic = null;
		this.dc_iconic = new DCharacter(
				this.str_iconic[getFocus()][this.clothFocus]);
		this.dc_iconic.setDire((byte) 1);
		MainData.wear[getFocus()].setValue(this.clothFocus);
	}

	private int getFocus() {
		return this.sheepFocus;
	}

	/**
	 * If both foci change in the same frame, onSheepFocusChanged then replaces clothFocus with the
	 * new sheep's saved outfit.
	 */
	public void Logic() {
		if (clothFocus != this.nextClothFocus) {
			this.clothFocus = this.nextClothFocus;
			refreshIconic();
		}
		checkFocus();
	}

	/**
	 * Cloth buttons are registered the first time an owned sheep is focused. nextClothFocus is
	 * synced so Logic does not fire again.
	 */
	public void onSheepFocusChanged(int focus) {
		if (this.haveSheep(getFocus()) && !this.btnExist) {
			addClothTouchListener();
		}
		this.clothFocus = MainData.wear[focus].getValue();
		this.nextClothFocus = this.clothFocus;
		setButtonPosByFocus();
		refreshIconic();
	}

	public boolean haveSheep() {
		return haveSheep(sheepFocus);
	}

	/**
	 * The default label falls through to case 0, so any index outside 1..4, including negative
	 * ones, counts as owned.
	 */
	public boolean haveSheep(int i) {
		switch (i) {
		default:
		case 0:
			return true;
		case 1:
			return MainData.Sheep_Buy_Mei;
		case 2:
			return MainData.Sheep_Buy_Pang;
		case 3:
			return MainData.Sheep_Buy_Li;
		case 4:
			return MainData.Sheep_Buy_Ku;
		}
	}

	/**
	 * Key code 4 is Android's back key and behaves like the back button.
	 */
	public void KeyCode(int keyCode) {
		switch (keyCode) {
		case 4:
			goBack();
			break;
		default:
			break;
		}
	}

	public void goBack() {
		mc.adjust.process_set(Adjust.OUTER);
	}

}
