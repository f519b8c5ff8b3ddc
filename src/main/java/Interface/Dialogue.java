/*
 * Runs the story dialogue screen shown before (type 0) or after (type 1) a level. Draw paints the
 * background, the level title and the current line of Dia, the speaking character on the right or
 * left, and an expression image. Keys (Keycode) and a full-screen touch button step the shared
 * index dia.dia_next until the lines run out, then hand control to MainCanvas through process_set.
 * Init must run before getLev, Draw or Keycode because it creates dia, the images and the buttons.
 * On levels 5, 8, 11 and 14, reaching a given sheep's line can open a purchase offer paid in
 * yuanbao.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;
import Body.TouchDispatcher;

import Data.MainData;

import DalroVel.Dia;
import DalroVel.DrawK;
import DalroVel.ImageCreat;
import DalroVel.Tool;

import com.talletia.iptv.j2me.stbapi.Account;
import com.talletia.iptv.j2me.stbapi.recharge.RechageInterface;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.PayListener;

import module.RoundRect;

import scene.DCharacter;

/**
 * Implements RechageInterface so AfterRechage can receive the recharge outcome.
 */
public class Dialogue implements RechageInterface{
	
	/*************************
	 * 
	 * 对话......
	 * 
	 *************************/
	
	
	public static int type;//1为关卡 0 为第一关之前
	/**
	 * When 1 with type 1, getLev picks the dialogue of the next level and shows levelNow as level
	 * + 1.
	 */
	public static int is17;//看这个对话是不是17关的
	public boolean isSuccess;
	public boolean showSuccess;//是否显示通关图片
	public Image img_success;//通关图片
	
	private RoundRect rect;
	/**
	 * Base y for expression images; codes 1-9 draw at _表情Y + 235, codes 10-18 at _表情Y or above it.
	 */
	final int _表情Y = 220;
	public Dia dia;
	/**
	 * Speaker id of the line last resolved by ChangeDongHua; the confirm handlers compare it with
	 * the next line's speaker to decide whether to switch sides.
	 */
	public int nowId;
	/**
	 * Direction chosen by ChangeDongHua and applied to a newly loaded DCharacter in
	 * changeCharacter and changeCharacterLeft.
	 */
	public int tempDir;
	public DCharacter nowCharacter;
	public DCharacter nowCharacterLeft;
	/**
	 * Resource key of the loaded right-side animation; starting as "" means the first non-empty
	 * key always loads.
	 */
	public String nowCharRes = "";
	public String nowCharResLeft = "";
	/**
	 * 0 draws the speaker through nowCharacter (offset 0), 1 through nowCharacterLeft (offset 30);
	 * flipped each time the speaker changes.
	 */
	public int fangxiang = 0;
	/**
	 * Sheep number 1-4, set in Draw for levels 5, 8, 11 and 14; Keycode uses it as
	 * TiShiLe[yangState - 1], and sendBuyYang passes it to savePlayerData.
	 */
	public int yangState;
	/**
	 * True while a purchase offer is still pending for this dialogue; set by kaishitishigoumai and
	 * cleared when the buy panel closes.
	 */
	public boolean isGouMai;
	/**
	 * While true, Keycode sends every key to the buy panel and returns, and Draw paints that panel
	 * instead of checking for offers.
	 */
	public boolean showGouMai;
	
	public Image img_bq_0;
	public Image img_bq_1;
	public Image img_bq_2;
	public Image img_bq_3;
	public Image img_bq_4;
	public Image img_bq_5;
	public Image img_bq_6;
	public Image img_bq_7;
	public Image img_bq_8;
	
	public MainCanvas mc;
	public Image img_bj15;
	public int levelNow;
	public int duihua;
	public Image board;
	public DrawK dk;
	public Image img_back;
	public Image img_left;
	public GameButton queding;//按钮
	public GameButton fanhui;//按钮
	public Image f4, f5;
	public Image f6, f13, f44;
	
	/**
	 * True while the recharge question is open; askBuy returns early, and key code 4 clears it.
	 */
	boolean showCharge = false;
	public boolean showMeiyangyang;
	/**
	 * Buy panel page: 0 shows the offer, 1 shows the not-enough-yuanbao text.
	 */
	public int buyState;
	/**
	 * Static, so once the player dismisses the purchase question, askBuy stays silent for every
	 * later Dialogue in the same run.
	 */
	public static boolean buyDiaClosed = false;
	

	/**
	 * Only stores the canvas; Init must follow before the object is drawn or sent keys.
	 */
	public Dialogue(MainCanvas mainCanvas) {
		this.mc = mainCanvas;
		showCharge = false;
	}

	public void Init() {
		dia = new Dia();
		dk = new DrawK();
		dk.bg.setTitle("b18.png");
		board = ImageCreat.createImage("/m38.png");
		// Box behind the text; Draw writes dialogue at 240,480, inside this 876x174 area that
		// starts at 204,464.
		rect = RoundRect.makeDefault(204, 464, 876, 174);
		img_back = ImageCreat.createImage("/d17.png");
		img_bj15 = ImageCreat.createImage("/m48.png");
		
		f4 = ImageCreat.createImage("/d1.png");
		f5 = ImageCreat.createImage("/d17.png");
		f6 = ImageCreat.createImage("/f6.png");
		f13 = ImageCreat.createImage("/f13.png");
		f44 = ImageCreat.createImage("/f44.png");
		//按钮设置
		queding = GameButton.createWithBounds(0, 0, 1280, 720);
		// Back button drawn at 860,640 from board with f5 layered on top; f5 and img_back load the
		// same file.
		fanhui = GameButton.createWithImage(board, 860, 640);
		fanhui.addSubImage(f5);
		img_bq_0 = ImageCreat.createImage("/bq0.png");
		img_bq_1 = ImageCreat.createImage("/bq1.png");
		img_bq_2 = ImageCreat.createImage("/bq2.png");
		img_bq_3 = ImageCreat.createImage("/bq3.png");
		img_bq_4 = ImageCreat.createImage("/bq4.png");
		img_bq_5 = ImageCreat.createImage("/bq5.png");
		img_bq_6 = ImageCreat.createImage("/bq6.png");
		img_bq_7 = ImageCreat.createImage("/bq7.png");
		img_bq_8 = ImageCreat.createImage("/bq8.png");
		// Registered last because the listeners refer to queding, fanhui and dia.
		addButtonListener();
	}

	/**
	 * queding covers the whole 1280x720 screen, so a touch anywhere does what key code 23 does in
	 * Keycode. fanhui mirrors key code 4, except that for type 1 it sends process_set(-5) where
	 * the key sends 4. Every handler returns false.
	 */
	public void addButtonListener() {
		queding.addButtonListener(new GameButtonListener() {
			public boolean buttonTouchUp(GameButton button) {
				// On the final line of level 17's post-level dialogue, the index is not advanced;
				// the success image is raised instead.
				if(levelNow == 17 && type == 1 && dia.dia_next == dia.person[duihua].length - 1)
				{
					//第17关最后一句对话后显示通关图片
					showSuccess = true;
				}
				else if(dia.dia_next < dia.person[duihua].length)
				{
					dia.dia_next++;
					if(dia.dia_next > dia.person[duihua].length - 1)
					{
						switch (type) {
						case 0:
							mc.process_set(13);//返回
							break;
						case 1:
							mc.process_set(-5);//返回
							break;
						default:
							break;
						}
					}
					else
					{
						if(nowId != dia.peopele[duihua][dia.dia_next])
						{
							if(fangxiang == 0)
							{
								fangxiang = 1;
							}
							else
							{
								fangxiang = 0;
							}
						}
					}
				}
				return false;
			}

			public boolean buttonTouchMove(GameButton button) {
				return false;
			}

			public boolean buttonTouchDown(GameButton button) {
				return false;
			}
		});
		fanhui.addButtonListener(new GameButtonListener() {
			public boolean buttonTouchUp(GameButton button) {
					switch (type) {
					case 0:
						mc.process_set(13);//返回
						break;
					case 1:
						mc.process_set(-5);//返回
						mc.saveData.savePlayerData(0, 0, 0, 0);
						mc.saveData.start();
						break;
					default:
						break;
					}
				return false;
			}

			public boolean buttonTouchMove(GameButton button) {
				return false;
			}

			public boolean buttonTouchDown(GameButton button) {
				return false;
			}
		});
	}
	public void sendBuyYang() {
		// Copied into a final local so the callback saves the sheep chosen at order time, even if
		// yangState changes before payment completes.
		final int state = yangState;
		// Orders 100 yuanbao; success saves the sheep with the last argument 1 and starts the
		// save, while failure and cancel leave state as it is.
		MainMIDlet.getInstance().yuanBaoOrder(100, new PayListener() {
			public void onSuccess(String result) {
				mc.saveData.savePlayerData(state, 0, 0, 1);
				mc.saveData.start();
			}
			
			public void onFailed(String result) {
			}
			
			public void onCancel(String result) {
			}
		});
	}

	/**
	 * Priority order: dismissing the success image, then the buy panel (which consumes the key and
	 * returns), then normal dialogue handling.
	 */
	public void Keycode(int keycode) {
		if(showSuccess && keycode == 23)
		{
			// Drops the image reference and its cached resource, so Draw reloads it if the image
			// is shown again.
			showSuccess = false;
			mc.process_set(-5);
			img_success = null;
			ImageCreat.removeImage("/m81.png");
		}
		//买羊
		if(showGouMai)
		{
			switch(buyState)
			{
			case 0:
				switch(keycode)
				{
				case 23:
					// The prompt flag is set before the balance check, so isNeed returns false for
					// this level afterwards whether or not the sheep is bought.
					MainData.TiShiLe[yangState - 1].setValue(1);
					// Example: a balance of 50 fails this test and switches the panel to page 1
					// instead of ordering.
					if(MainData.yuanbao.getValue() >= 80)
					{
						sendBuyYang();
						showGouMai = false;
						isGouMai = false;
					}
					else
					{
						buyState = 1;
					}
					break;
				case 4:
					showGouMai = false;
					isGouMai = false;
					MainData.TiShiLe[yangState - 1].setValue(1);
					break;
				}
				break;
			case 1:
				switch(keycode)
				{
				case 23:
					showGouMai = false;
					isGouMai = false;
					break;
				case 4:
					showGouMai = false;
					isGouMai = false;
					break;
				}
				break;
			}
			return;
		}
		// Stored in the field that the switch below reads.
		this.keyCode = keycode;
		switch (keyCode) {
		// Clears any pending recharge flag; for type 1 it also saves player data with all-zero
		// arguments and starts the save.
		case 4:
			showCharge = false;
			switch (type) {
			case 0:
				mc.process_set(13);//返回
				break;
			case 1:
				mc.process_set(4);//返回
				mc.saveData.savePlayerData(0, 0, 0, 0);
				mc.saveData.start();
				break;
			default:
				break;
			}
			break;
		case 23:
			// Same advance logic as queding's touch-up handler.
			if(levelNow == 17 && type == 1 && dia.dia_next == dia.person[duihua].length - 1)
			{
				//第17关最后一句对话后显示通关图片
				showSuccess = true;
			}
			else if(dia.dia_next < dia.person[duihua].length)
			{
				dia.dia_next++;
				if(dia.dia_next > dia.person[duihua].length - 1)
				{
					switch (type) {
					case 0:
						mc.process_set(13);//返回
						break;
					case 1:
						mc.process_set(-5);//返回
						break;
					default:
						break;
					}
				}
				else
				{
					
					if(nowId != dia.peopele[duihua][dia.dia_next])
					{
						if(fangxiang == 0)
						{
							fangxiang = 1;
						}
						else
						{
							fangxiang = 0;
						}
					}
				}
			}
			break;
		}
	}

	public void logic() {
		if(showGouMai)
		{
			switch(buyState)
			{
			case 0:
				break;
			}
			return;
		}
	}

	/**
	 * Maps the canvas level to a dialogue index and resets to the first line; choosestate is
	 * called before Init each time. Type 0 gives even indices, e.g. level 4 becomes duihua 8 and
	 * levelNow 5, and it then arms the purchase offer.
	 */
	public void getLev() {
		switch (type) {
		case 0:
			duihua = mc.getLevel() * 2;
			levelNow = mc.getLevel() + 1;
			dia.dia_next = 0;
			dia.duihua = duihua;
			dia.choosestate(duihua);
			dia.Init(duihua);
			kaishitishigoumai();
			break;
		case 1:
			if(is17 == 1)
			{
				// Example: level 16 gives (17 * 2) - 1 = 33 and levelNow 17.
				duihua = (mc.getLevel()+1) * 2 - 1;
				levelNow = mc.getLevel() + 1;
				dia.dia_next = 0;
				dia.duihua = duihua;
				dia.choosestate(duihua);
				dia.Init(duihua);
			}
			else
			{
				duihua = mc.getLevel() * 2 - 1;
				// Level 0 would give -1, so it is clamped to 0; level 5 gives 9.
				duihua = duihua < 0 ? 0 : duihua;
				levelNow = mc.getLevel();
				dia.dia_next = 0;
				dia.duihua = duihua;
				dia.choosestate(duihua);
				dia.Init(duihua);
			}
			break;
		default:
			break;
		}
	}
	public void kaishitishigoumai()
	{
		// Only these four levels consult isNeed; every other level clears the offer.
		switch(levelNow)
		{
		case 5:
			isGouMai = isNeed();
			break;
		case 8:
			isGouMai = isNeed();
			break;
		case 11:
			isGouMai = isNeed();
			break;
		case 14:
			isGouMai = isNeed();
			break;
		default:
			isGouMai = false;
			break;
		}
		
	}
	
	/**
	 * An offer is needed only when the level's prompt flag is still 0 and that sheep is not yet
	 * bought. Levels 5, 8, 11 and 14 map to TiShiLe slots 0-3; any other level returns false.
	 */
	public boolean isNeed() {
		boolean buy = true;
		switch(levelNow)
		{
		case 5:
			if(MainData.TiShiLe[0].getValue() != 0 || MainData.Sheep_Buy_Mei)
			{
				buy = false;
			}
			break;
		case 8:
			if(MainData.TiShiLe[1].getValue() != 0 || MainData.Sheep_Buy_Pang)
			{
				buy = false;
			}
			break;
		case 11:
			if(MainData.TiShiLe[2].getValue() != 0 || MainData.Sheep_Buy_Li)
			{
				buy = false;
			}
			break;
		case 14:
			if(MainData.TiShiLe[3].getValue() != 0 || MainData.Sheep_Buy_Ku)
			{
				buy = false;
			}
			break;
		default:
			buy = false;
			break;
		}
		return buy;
	}
	
	
	
	/**
	 * Draw calls this every frame, so an unchanged key keeps the loaded animation. An empty key
	 * frees it and clears the character; a new key releases the old resource, then loads the new
	 * one with tempDir.
	 */
	public void changeCharacter(String temp) {
		if(temp.equals(""))
		{
			ResManager.Remove(nowCharRes);
			nowCharacter = null;
			nowCharRes = temp;
		}
		else if(!nowCharRes.equals(temp))
		{
			ResManager.Remove(nowCharRes);
			nowCharacter = new DCharacter(ResManager.getDAnimat(temp, 1));
			nowCharacter.setDire((byte)tempDir);
			nowCharRes = temp;
		}
	}
	/**
	 * Same rules as changeCharacter for the left-side character.
	 */
	public void changeCharacterLeft(String temp) {
		if(temp.equals(""))
		{
			ResManager.Remove(nowCharResLeft);
			nowCharacterLeft = null;
			nowCharResLeft = temp;
		}
		else if(!nowCharResLeft.equals(temp))
		{
			ResManager.Remove(nowCharResLeft);
			nowCharacterLeft = new DCharacter(ResManager.getDAnimat(temp, 1));
			nowCharacterLeft.setDire((byte)tempDir);
			nowCharResLeft = temp;
		}
	}
	public String ChangeDongHua(int index) {
		// Records the current line's speaker for the side-switch check in the confirm handlers.
		nowId = dia.peopele[duihua][dia.dia_next];
		String temp = "";
		// Speaker id plus offset selects resource and direction. Example: speaker 7 gives case 7
		// (tempDir 4) on the right, or case 37 (tempDir 0) on the left. An unmatched sum returns
		// "" and leaves tempDir unchanged.
		switch(dia.peopele[duihua][dia.dia_next] + index)
		{
		case 1:temp = dia.charRes_cunzhang;tempDir = 1;break;
		case 2:temp = dia.charRes_xiyangyang;tempDir = 8;break;
		case 3:temp = dia.charRes_meiyangyang;tempDir = 8;break;
		case 4:temp = dia.charRes_pangyangyang;tempDir = 8;break;
		case 5:temp = dia.charRes_kuyangyang;tempDir = 8;break;
		case 6:temp = dia.charRes_liyangyang;tempDir = 8;break;
		case 7:temp = dia.charRes_huidalang;tempDir = 4;break;
		case 8:temp = dia.charRes_guhuolang;tempDir = 4;break;
		case 9:temp = dia.charRes_hongdalang;tempDir = 4;break;
		case 10:temp = dia.charRes_daweibalang;tempDir = 4;break;
		case 11:temp = dia.charRes_xiaohuilang;tempDir = 4;break;
		case 12:temp = dia.charRes_shuangweilang;tempDir = 4;break;
		case 13:temp = dia.charRes_langwaipo;tempDir = 4;break;
		case 14:temp = dia.charRes_wudalang;tempDir = 4;break;
		case 15:temp = dia.charRes_jiangshilang;tempDir = 4;break;
		case 16:temp = dia.charRes_baiyanlang;tempDir = 4;break;
		case 17:temp = dia.charRes_shanzeilang;tempDir = 4;break;
		case 18:temp = dia.charRes_feijilang;tempDir = 4;break;
		case 19:temp = dia.charRes_sanbinglang;tempDir = 4;break;
		case 20:temp = dia.charRes_haidaochuanzhang;tempDir = 4;break;
		case 21:temp = dia.charRes_latalang;tempDir = 4;break;
		case 22:temp = dia.charRes_jinganglang;tempDir = 4;break;
		
		case 31:temp = dia.charRes_cunzhang;tempDir = 0;break;
		case 32:temp = dia.charRes_xiyangyang;tempDir = 1;break;
		case 33:temp = dia.charRes_meiyangyang;tempDir = 1;break;
		case 34:temp = dia.charRes_pangyangyang;tempDir = 1;break;
		case 35:temp = dia.charRes_kuyangyang;tempDir = 1;break;
		case 36:temp = dia.charRes_liyangyang;tempDir = 1;break;
		case 37:temp = dia.charRes_huidalang;tempDir = 0;break;
		case 38:temp = dia.charRes_guhuolang;tempDir = 0;break;
		case 39:temp = dia.charRes_hongdalang;tempDir = 0;break;
		case 40:temp = dia.charRes_daweibalang;tempDir = 0;break;
		case 41:temp = dia.charRes_xiaohuilang;tempDir = 0;break;
		case 42:temp = dia.charRes_shuangweilang;tempDir = 0;break;
		case 43:temp = dia.charRes_langwaipo;tempDir = 0;break;
		case 44:temp = dia.charRes_wudalang;tempDir = 0;break;
		case 45:temp = dia.charRes_jiangshilang;tempDir = 0;break;
		case 46:temp = dia.charRes_baiyanlang;tempDir = 0;break;
		case 47:temp = dia.charRes_shanzeilang;tempDir = 0;break;
		case 48:temp = dia.charRes_feijilang;tempDir = 0;break;
		case 49:temp = dia.charRes_sanbinglang;tempDir = 0;break;
		case 50:temp = dia.charRes_haidaochuanzhang;tempDir = 0;break;
		case 51:temp = dia.charRes_latalang;tempDir = 0;break;
		case 52:temp = dia.charRes_jinganglang;tempDir = 0;break;
		}
		return temp;
	}

	public void Draw(Graphics g) {
		
		g.setColor(0x000000);
		g.fillRect(0, 0, mc.getWidth(), mc.getHeight());
		dk.drawBackGround(g, 11, 2, 363, 450);
		rect.Draw(g);
		// Resets the clip to the full 1280x720 screen after the background and box are drawn.
		g.setClip(0, 0, 1280, 720);
		//绘制按钮
		fanhui.Draw(g);
		g.setColor(0xffd97f);
		g.setFont(Font.getFont(0, 0, 40));
		g.drawString("第 " + levelNow +" 关", 595, 120, 0);
		g.setFont(Font.getFont(0, 0, 36));
		dia.draw(g, 240, 480, duihua);
		// Only the current side is refreshed; the other side keeps drawing its last loaded
		// character.
		if(fangxiang == 0)
		{
			changeCharacter(ChangeDongHua(0));
		}
		else if(fangxiang == 1)
		{
			changeCharacterLeft(ChangeDongHua(30));
		}
		
		if(nowCharacter!=null){
			// The right character is placed at x 785 and the left at x 400, each plus the
			// character's own screen offset, with y at 350 plus its offset.
			nowCharacter.draw(g, nowCharacter.getScrPixcurx() + 485 + 300, nowCharacter.getScrPixcury() + 350);
		}
		if(nowCharacterLeft!=null){
			nowCharacterLeft.draw(g, nowCharacterLeft.getScrPixcurx() + (100) + 300, nowCharacterLeft.getScrPixcury() + 350);
		}
		
		// Expression code of the current line. Codes 1-9 draw at x 220 through drawRegion with
		// transform 2, the MIDP mirror transform; codes 10-18 draw unmirrored at x 750. Image
		// order is not sequential: 4 and 13 use bq_8, 5 and 14 use bq_7. Code 0 draws nothing.
		switch(dia.biaoqing[duihua][dia.dia_next])
		{
		case 1:
			g.drawRegion(img_bq_0, 0, 0, img_bq_0.getWidth(), img_bq_0.getHeight(), 2, _表情Y + 235, 220, 20);
			break;
		case 2:
			g.drawRegion(img_bq_1, 0, 0, img_bq_1.getWidth(), img_bq_1.getHeight(), 2, _表情Y + 235, 220, 20);
			break;
		case 3:
			g.drawRegion(img_bq_2, 0, 0, img_bq_2.getWidth(), img_bq_2.getHeight(), 2, _表情Y + 235, 220, 20);
			break;
		case 4:
			g.drawRegion(img_bq_8, 0, 0, img_bq_8.getWidth(), img_bq_8.getHeight(), 2, _表情Y + 235, 220, 20);
			break;
		case 5:
			g.drawRegion(img_bq_7, 0, 0, img_bq_7.getWidth(), img_bq_7.getHeight(), 2, _表情Y + 235, 220, 20);
			break;
		case 6:
			g.drawRegion(img_bq_4, 0, 0, img_bq_4.getWidth(), img_bq_4.getHeight(), 2, _表情Y + 235, 220, 20);
			break;
		case 7:
			g.drawRegion(img_bq_3, 0, 0, img_bq_3.getWidth(), img_bq_3.getHeight(), 2, _表情Y + 235, 220, 20);
			break;
		case 8:
			g.drawRegion(img_bq_5, 0, 0, img_bq_5.getWidth(), img_bq_5.getHeight(), 2, _表情Y + 235, 220, 20);
			break;
		case 9:
			g.drawRegion(img_bq_6, 0, 0, img_bq_6.getWidth(), img_bq_6.getHeight(), 2, _表情Y + 235, 220, 20);
			break;
		case 10:
			g.drawImage(img_bq_0, 750, _表情Y, 0);
			break;
		case 11:
			g.drawImage(img_bq_1, 750, _表情Y, 0);
			break;
		case 12:
			g.drawImage(img_bq_2, 750, _表情Y, 0);
			break;
		case 13:
			g.drawImage(img_bq_8, 750, _表情Y, 0);
			break;
		case 14:
			g.drawImage(img_bq_7, 750, _表情Y, 0);
			break;
		case 15:
			g.drawImage(img_bq_4, 750, _表情Y - 20, 0);
			break;
		case 16:
			g.drawImage(img_bq_3, 750, _表情Y, 0);
			break;
		case 17:
			g.drawImage(img_bq_5, 750, _表情Y - 100, 0);
			break;
		case 18:
			g.drawImage(img_bq_6, 750, _表情Y - 100, 0);
			break;
		}
		
		if(showGouMai)
		{
			g.setFont(Font.getFont(0, 0, 24));
			// Page 0 shows the sheep's offer text for the current level; page 1 shows the
			// not-enough-yuanbao text. Both draw f4 and f5 at the same spots.
			switch(buyState)
			{
			case 0:
				switch(levelNow)
				{
				case 5:
					Tool.Draw(g, img_bj15, 450, 150, 220, 80);
					g.drawString("羊咪咪：", 460, 170, 0);
					g.drawString("羊咩咩，女生也很厉害哦，让我来和你一起", 490, 195, 0);
					g.drawString("战斗吧。点击确定就能拥有我。(消耗：80元宝)", 460, 220, 0);
					g.drawString("当前元宝数:" + MainData.yuanbao.getValue(), 570, 250, 0);
					g.drawImage(f4, 520, 280, 0);
					g.drawImage(f5, 650, 280, 0);
					break;
				case 8:
					Tool.Draw(g, img_bj15, 450, 150, 220, 80);
					g.drawString("羊嘟嘟：", 460, 170, 0);
					g.drawString("我很乐意和你们一起战斗。点击确定", 490, 195, 0);
					g.drawString("让我参加战斗。(消耗：80元宝)", 460, 220, 0);
					g.drawString("当前元宝数:" + MainData.yuanbao.getValue(), 570, 250, 0);
					g.drawImage(f4, 520, 280, 0);
					g.drawImage(f5, 650, 280, 0);
					break;
				case 11:
					Tool.Draw(g, img_bj15, 450, 150, 220, 80);
					g.drawString("羊帅帅：", 460, 170, 0);
					g.drawString("有我在，他们是伤害不了你们的。点击确定", 490, 195, 0);
					g.drawString("让我加入你们的队伍。(消耗：80元宝)", 460, 220, 0);
					g.drawString("当前元宝数:" + MainData.yuanbao.getValue(), 570, 250, 0);
					g.drawImage(f4, 520, 280, 0);
					g.drawImage(f5, 650, 280, 0);
					break;
				case 14:
					Tool.Draw(g, img_bj15, 450, 150, 220, 80);
					g.drawString("羊酷酷：", 460, 170, 0);
					g.drawString("这些狼对我来说简直小菜一碟。点击确定", 490, 195, 0);
					g.drawString("让我去收拾他们。(消耗：80元宝)", 460, 220, 0);
					g.drawString("当前元宝数:" + MainData.yuanbao.getValue(), 570, 250, 0);
					g.drawImage(f4, 520, 280, 0);
					g.drawImage(f5, 650, 280, 0);
					break;
				}
				break;
			case 1:
				Tool.Draw(g, img_bj15, 450, 150, 220, 80);
				g.drawString("元宝不足，是否充值", 490, 195, 0);
				g.drawString("当前元宝数:" + MainData.yuanbao.getValue(), 576, 250, 0);
				g.drawImage(f4, 520, 280, 0);
				g.drawImage(f5, 650, 280, 0);
				break;
			}
		}
		else
		{
			// Runs every frame: when the current line's speaker name matches the level's sheep and
			// the offer is pending, askBuy opens the question. Its index (4-7) is always yangState
			// + 3.
			switch(levelNow)
			{
			case 5:
				if(dia.person[duihua][dia.dia_next].equals("羊咪咪："))
				{
					if(isGouMai)
					{
						askBuy(4);
						yangState = 1;
					}
				}
				break;
			case 8:
				if(dia.person[duihua][dia.dia_next].equals("羊嘟嘟："))
				{
					if(isGouMai)
					{
						askBuy(5);
						yangState = 2;
					}
				}
				break;
			case 11:
				if(dia.person[duihua][dia.dia_next].equals("羊帅帅："))
				{
					if(isGouMai)
					{
						askBuy(6);
						yangState = 3;
					}
				}
				break;
			case 14:
				if(dia.person[duihua][dia.dia_next].equals("羊酷酷："))
				{
					if(isGouMai)
					{
						askBuy(7);
						yangState = 4;
					}
				}
				break;
			}
		}
		
		if(showSuccess)
		{
			// Loaded lazily on first display; Keycode releases it again.
			if(img_success == null)
			{
				img_success = ImageCreat.createImage("/m81.png");
			}
			g.drawImage(img_success, 1280 / 2, 720 / 2, 96);
		}
		
	}
	
	/**
	 * 按当前关卡设置 yangState，返回值恒为 0
	 */
	public int getYangState() {
		// Levels 4, 7, 10 and 13 map to sheep 1-4, one below the levels Draw checks; other levels
		// leave yangState unchanged.
		int temp = 0;
		switch(levelNow)
		{
		case 4:
			yangState = 1;
			break;
		case 7:
			yangState = 2;
			break;
		case 10:
			yangState = 3;
			break;
		case 13:
			yangState = 4;
			break;
		}
		return temp;
	}

	public void free() {
		// Unregisters both buttons so they stop receiving touches after the screen closes.
		TouchDispatcher.getInstance().removeWithTouchInterface(fanhui);
		TouchDispatcher.getInstance().removeWithTouchInterface(queding);
	}

	//购买回调
	public void AfterRechage(String FeeCode, Account account) {
		// A null account or a nonzero result only logs; otherwise sendBuyYang places a yuanbao
		// order. The panel closes in either case.
		if(account == null || account.getResult() != 0) {
			System.out.println("角色购买失败!");
		} else {
			sendBuyYang();
		}
		showGouMai = false;
		isGouMai = false;
	}

	/**
	 * Copy of the last key that got past the buy panel; Keycode's switch reads it.
	 */
	int keyCode;
	
	/*******************************
	 * 
	 *                         智能购买
	 * 
	 *******************************
	 */
	/**
	 * 询问玩家是否购买羊羊
	 */
	private void askBuy(final int index) {
		//如果不拥有该羊才买呢
		if (have(index) || showCharge || buyDiaClosed) {
			return;
		}
		
		// Each text embeds the balance at the moment of the call; an index outside 4-7 returns
		// without asking.
		String content;
		switch (index) {
		case 4:
			content = "羊咪咪：羊咩咩，女生也很厉害哦，让我来和你一起战斗吧。"
					+ "点击确定就能拥有我。(消耗:100元宝,当前元宝数:"+MainData.yuanbao.getValue()+")";
			break;
		case 5:
			content = "羊嘟嘟：\n我很乐意和你们一起战斗。点击确定让我参加战斗。"
					+ "(消耗:100元宝,当前元宝数:"+MainData.yuanbao.getValue()+")";
			break;
		case 6:
			content = "羊帅帅：\n有我在，他们是伤害不了你们的。点击确定让我加入你们的队伍。"
					+ "(消耗:100元宝,当前元宝数:"+MainData.yuanbao.getValue()+")";
			break;
		case 7:
			content = "羊酷酷：\n这些狼对我来说简直小菜一碟。点击确定让我去收拾他们。"
					+ "(消耗:100元宝,当前元宝数:"+MainData.yuanbao.getValue()+")";
			break;

		default:
			return;
		}
		
		// The first Runnable places a 100-yuanbao order: success grants the sheep, failure turns
		// into the recharge question, and cancel reports failure. The second Runnable blocks all
		// later offers.
		GameDialog.getInstance().ask(content, new Runnable() {
			public void run() {
				MainMIDlet.getInstance().yuanBaoOrder(100, new PayListener() {
					public void onSuccess(String result) {
						openSheep(index);
						GameDialog.getInstance().say("购买成功!");
					}
					public void onFailed(String result) {
						//询问充值
						askRecharge();
					}
					
					public void onCancel(String result) {
						GameDialog.getInstance().say("购买失败!");
					}
				});
			}
			
		} ,new Runnable() {
			public void run() {
				//关闭后不再弹出购买询问
				buyDiaClosed = true;
			}
		});
	}
	/**
	 * Ownership flags for indices 4-7; any other index counts as not owned.
	 */
	private boolean have(int index) {
		switch (index) {
		case 4:
			return MainData.Sheep_Buy_Mei;
		case 5:
			return MainData.Sheep_Buy_Pang;
		case 6:
			return MainData.Sheep_Buy_Li;
		case 7:
			return MainData.Sheep_Buy_Ku;
		default:
			return false;
		}
	}
	/**
	 * 拥有羊
	 */
	private void openSheep(int index) {
		// Marks the sheep owned, saves, and sets Preparation's default focus to index - 3, e.g.
		// index 6 becomes 3.
		switch (index) {
		case 4:
			MainData.Sheep_Buy_Mei = true;
			break;
		case 5:
			MainData.Sheep_Buy_Pang = true;
			break;
		case 6:
			MainData.Sheep_Buy_Li = true;
			break;
		case 7:
			MainData.Sheep_Buy_Ku = true;
			break;
		default:
			break;
		}
		mc.saveData.savePlayerData(0, 0, 0, 0);
		mc.saveData.start();
		Preparation.defaultFoucs = index - 3;
	}
	
	/**
	 * 询问充值
	 */
	private void askRecharge() {
		// Set before asking so askBuy, still called every frame by Draw, cannot stack a new
		// question; both answers clear it, and confirming also calls process_set(7).
		showCharge = true;
		GameDialog.getInstance().ask("您的元宝不足,是否充值?", new Runnable() {
			public void run() {
				showCharge = false;
				mc.process_set(7);
			}
			
		} ,new Runnable() {
			public void run() {
				showCharge = false;
			}
			
		});
	}

}
