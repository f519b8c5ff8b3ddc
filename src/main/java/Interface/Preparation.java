/*
 * Builds the pre-battle screen on top of SheepList, showing the focused sheep's tower,
 * five-element, skill, costume and two equipment buttons, seven stat bars, and the start and back
 * buttons. Init loads every image, builds the buttons, wires their listeners, then picks the first
 * focus. It uses the static showHuiFu if a sheep index is pending from a shop trip, and otherwise
 * the highest-numbered bought sheep. Each focus change goes through onSheepFocusChanged, which
 * stores the index in button_x. The start listener, the info popups and Draw all read that value.
 * Tapping an info button sets showInfoIndex, and showInfo computes the text and box size that Draw
 * renders.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.GameDialog;
import Body.TouchDispatcher;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.DrawK;
import DalroVel.DrawNumber;
import DalroVel.ImageCreat;
import DalroVel.Tool;
import DalroVel.Tools;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

import module.GiftBox;
import module.SheepList;

import scene.DCharacter;

public class Preparation extends SheepList {
	public static int defaultFoucs = 0;
	/**
	 * Integer.MIN_VALUE means no sheep is pending. changeStateToTiLi stores a sheep index here
	 * before leaving for the shop, and Init reads it and resets it, so the recovery prompt reopens
	 * once on return.
	 */
	public static int showHuiFu = Integer.MIN_VALUE;
	
	/**
	 * Index of the focused sheep, 0 to 4, set in onSheepFocusChanged; it indexes the per-sheep
	 * image arrays, the info strings, Sheep_Data.Physical and the MainData wear/equipment arrays.
	 */
	public int button_x;
	public GameButton chuzhan;
	public GameButton fanhui;
	private DCharacter dc_effect;
	public GameButton towerButton;
	public GameButton wuxingButton;
	public GameButton jinengButton;
	public GameButton shizhuangButton;
	public GameButton zhuangbei1Button;
	public GameButton zhuangbei2Button;

	public Image wuXian;
	public Image[] shizhuang;
	public Image[] tower;
	public Image[] wuxing;
	public Image[] jineng;
	public Image[] xinxi;
	public Image imgnumver;
	public Image kong;
	public Image[] zhuangbei1;
	public Image[] zhuangbei2;
	private Image infoBg;
	private Image chuzhan_light;
	public DrawK dk;


	public final int OUT = 0;
	public final int WEIJIESUO = 1;
	public final int GOBUY = 2;
	public final int BUYSUCCESS = 3;
	public final int NOYUAN = 4;
	public final int HUIFU = 6;
	public final int TILI = 5;
	public int State;

	private GiftBox box;

	/**
	 * Full pixel width of every stat bar; Draw scales each stat to this width, so a stat of 1500
	 * (or stamina of 1000) fills a bar exactly.
	 */
	public int dataLength = 180;

	/**
	 * Six costume images, looked up by a sheep's wear value minus one, since a wear value of 0
	 * means no costume and shows the kong image.
	 */
	public String[] str_shizhuang = {

			"/liangliyangzhuang.png", "/shuaiqiqishi.png", "/aixintianshi.png",
			"/wanpiemo.png", "/taikongchaoren.png", "/shenlong.png" };

	/**
	 * One tower image per sheep, in sheep order, so tower[button_x] is the focused sheep's tower;
	 * str_zb1 and str_zb2 below follow the same order.
	 */
	public String[] str_tower = { "/p_3t.png", "/p_4t.png", "/p_8t.png",
			"/p_5t.png", "/p_7t.png" };

	public String[] str_zb1 = { "/liebaoqiuxie.png", "/meirongmiji.png",
			"/erongzhentou.png", "/yundongyinliao.png", "/liangongbeixin.png" };

	public String[] str_zb2 = { "/yundonghuwan.png", "/shuijingmojie.png",
			"/pingdiguo.png", "/xuantiechan.png", "/shuangjiegun.png" };

	public String[][] str_sz = { 
			{ "建筑", "五行" }, 
			{ "技能", "时装" },
			{ "装备", "装备" } 
		};

    public Image bj1;
    
	public Preparation(MainCanvas mc) {
		super(mc);
	}

	@Override
	public void Init() {
		super.Init();
		setTitle("/b4.png");

		box = new GiftBox(0,0);
		
		imgnumver = ImageCreat.createImage("/s3.png");
		kong = ImageCreat.createImage("/kong.png");
		bj1 = ImageCreat.createImage("/m48.png");
		wuXian = ImageCreat.createImage("/p56.png");
		infoBg = ImageCreat.createImage("/duihuakuang.png");
		dk = new DrawK();

		// Array sizes here must match the string tables above; the 5-element arrays are indexed by
		// button_x, so they need one entry per sheep.
		shizhuang = new Image[6];
		for (int i = 0; i < shizhuang.length; i++) {
			shizhuang[i] = ImageCreat.createImage(str_shizhuang[i]);
		}

		tower = new Image[5];
		for (int i = 0; i < tower.length; i++) {
			tower[i] = ImageCreat.createImage(str_tower[i]);
		}

		jineng = new Image[5];
		for (int i = 0; i < jineng.length; i++) {
			// Skill icons come from numbered paths, index 0 loading "/j1_s.png" through index 4
			// loading "/j5_s.png".
			jineng[i] = ImageCreat.createImage("/j" + (i + 1) + "_s.png");
		}

		wuxing = new Image[5];
		for (int i = 0; i < wuxing.length; i++) {
			wuxing[i] = ImageCreat.createImage("/w" + (i + 1) + ".png");
		}

		zhuangbei1 = new Image[5];
		zhuangbei2 = new Image[5];
		for (int i = 0; i < zhuangbei1.length; i++) {
			zhuangbei1[i] = ImageCreat.createImage(str_zb1[i]);
			zhuangbei2[i] = ImageCreat.createImage(str_zb2[i]);
		}

		xinxi = new Image[7];
		for (int i = 0; i < xinxi.length; i++) {
			// Seven stat label images from "/p6.png" to "/p12.png"; Draw stacks them beside the
			// seven bars.
			xinxi[i] = ImageCreat.createImage("/p" + (i + 6) + ".png");
		}

		// The touch rectangle is twice the image size and starts half an image left and up of
		// (200, 660). For example, a 100x60 image gives x 150 to 350 and y 630 to 750.
		Image tmp = ImageCreat.createImage("/d5.png");
		chuzhan_light = ImageCreat.createImage("/dd5.png");
		chuzhan = GameButton.createWithBounds(200-(tmp.getWidth()/2), 
				660-(tmp.getHeight()/2), tmp.getWidth()*2, tmp.getHeight()*2);
		chuzhan.addSubImage(tmp);
		
		tmp = ImageCreat.createImage("/d2.png");		
		fanhui = GameButton.createWithBounds(950-(tmp.getWidth()/2), 
				660-(tmp.getHeight()/2), tmp.getWidth()*2, tmp.getHeight()*2);
		fanhui.addSubImage(tmp);

		// These images are placeholders; onSheepFocusChanged replaces all six with the focused
		// sheep's images.
		towerButton = GameButton.createWithImage(shizhuang[0],290, 370);
		wuxingButton = GameButton.createWithImage(wuxing[0],420, 370);
		jinengButton = GameButton.createWithImage(jineng[0],290, 455);
		shizhuangButton = GameButton.createWithImage(shizhuang[0], 420, 455);
		zhuangbei1Button = GameButton.createWithImage(zhuangbei1[0], 290, 540);
		zhuangbei2Button = GameButton.createWithImage(zhuangbei2[0], 420, 540);

		// Must run after every button above exists, because each listener is attached to a button
		// field.
		addButtonTouchListener();

		dc_effect = new DCharacter("/star6.role");
		
		// Consumes the pending index before acting on it, so a later Init without a shop trip
		// falls back to initFocus.
		if (showHuiFu != Integer.MIN_VALUE) {
			int huiFuIndex = showHuiFu;
			showHuiFu = Integer.MIN_VALUE;
			// Focus is moved first because the recovery confirmation saves player data for
			// getFocus(), which must be the sheep that ran short.
			nextFocus(huiFuIndex);
			changeStateToHuiFu(huiFuIndex);
		} else {
			initFocus();			
		}
	}
	
	/**
	 * Picks the highest-numbered bought sheep: Ku 4, Li 3, Pang 2, Mei 1, else 0. With Mei and Li
	 * both bought, Li wins and focus is 3.
	 */
	private void initFocus() {
		int tFocus = 0;
		if (MainData.Sheep_Buy_Ku) {
			tFocus = 4;
		} else if (MainData.Sheep_Buy_Li) {
			tFocus = 3;
		} else if (MainData.Sheep_Buy_Pang) {
			tFocus = 2;
		} else if (MainData.Sheep_Buy_Mei) {
			tFocus = 1;
		}
		nextFocus(tFocus);
	}

	public void addButtonTouchListener() {
		addSheepTouchListener();
		
		// Sheep 0 starts a battle with no purchase or stamina check. Sheep 1 to 4 must be bought
		// and have at least 200 stamina. Otherwise the listener opens the buy dialog or the
		// recovery flow instead.
		chuzhan.addButtonListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				switch (button_x) {
				case 0:
					MainData.Sheep_State.setValue(0);
					mc.process_set(18);
					break;

				case 1:
					if (MainData.Sheep_Buy_Mei) {
						// Stamina of 200 is the minimum to start; at 150 the player gets the
						// recovery-potion prompt and stays on this screen.
						if (Sheep_Data.Physical[button_x] >= 200) {
							MainData.Sheep_State.setValue(1);
							mc.process_set(18);
						} else {
							changeStateToHuiFu(button_x);
						}
					} else {
						showBuySheep();
					}
					break;
				case 2:
					if (MainData.Sheep_Buy_Pang) {
						if (Sheep_Data.Physical[button_x] >= 200) {
							MainData.Sheep_State.setValue(2);
							mc.process_set(18);
						} else {
							changeStateToHuiFu(button_x);
						}
					} else {
						showBuySheep();
					}
					break;
				case 3:
					if (MainData.Sheep_Buy_Li) {
						if (Sheep_Data.Physical[button_x] >= 200) {
							MainData.Sheep_State.setValue(3);
							mc.process_set(18);
						} else {
							changeStateToHuiFu(button_x);
						}
					} else {
						showBuySheep();
					}
					break;
				case 4:
					if (MainData.Sheep_Buy_Ku) {
						if (Sheep_Data.Physical[button_x] >= 200) {
							MainData.Sheep_State.setValue(4);
							mc.process_set(18);
						} else {
							changeStateToHuiFu(button_x);
						}
					} else {
						showBuySheep();
					}
					break;
				}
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
		
		fanhui.addButtonListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				mc.process_set(3);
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
		
		towerButton.addButtonListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				// Info panel codes are 1 tower, 2 skill, 3 element, 4 costume, 5 first equipment
				// and 6 second equipment, while 0 hides the panel; showInfo and Draw both rely on
				// these values.
				showInfoIndex = 1;
				showInfo();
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
		
		jinengButton.addButtonListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				showInfoIndex = 2;
				showInfo();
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
		
		wuxingButton.addButtonListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				showInfoIndex = 3;
				showInfo();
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
		
		shizhuangButton.addButtonListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				// A sheep with no costume (wear 0) gets no popup; the panel is hidden instead.
				if (MainData.wear[button_x].getValue() != 0) {
					showInfoIndex = 4;					
				} else {
					showInfoIndex = 0;
				}
				showInfo();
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
		
		zhuangbei1Button.addButtonListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				// The equipment popups follow the same rule as the costume one: a stored value of
				// 0 hides the panel.
				if (MainData.Equipment_one[button_x].getValue() != 0) {
					showInfoIndex = 5;					
				} else {
					showInfoIndex = 0;
				}
				showInfo();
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
		
		zhuangbei2Button.addButtonListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				if (MainData.Equipment_two[button_x].getValue() != 0) {
					showInfoIndex = 6;					
				} else {
					showInfoIndex = 0;
				}
				showInfo();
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
	 * Reached when no recovery potion is left. Confirming sets shop focus 3, switches to the shop
	 * screen and records the sheep in showHuiFu. When this screen is initialised again, Init
	 * refocuses that sheep and repeats the recovery prompt.
	 */
	protected void changeStateToTiLi(final int index) {
		GameDialog.getInstance().ask("恢复药剂不足，是否去商城购买？", new Runnable() {
			@Override
			public void run() {
				Shop.setFocus(3);
				mc.otherFrom(mc.SCREEN_SHOP);
				showHuiFu = index;
			}
		}, null);
	}
	
	/**
	 * With at least one potion, confirming queues a shop-data change and a player-data change for
	 * the focused sheep, then starts the save with needShow cleared. With none, the player is
	 * offered the shop instead.
	 */
	protected void changeStateToHuiFu(final int index) {
		if (MainData.huifuyaoji.getValue() > 0) {
			GameDialog.getInstance().ask("体力不足，是否消耗一个恢复药剂恢复体力？", new Runnable() {
				@Override
				public void run() {
					mc.saveData.saveShopData(4, -1, 0);
					mc.saveData.savePlayerData(getFocus(), 3, 1000, 1);
					mc.saveData.start();
					mc.saveData.needShow = false;
				}
			}, null);
		} else {
			changeStateToTiLi(index);
		}
	}

	/**
	 * Two-button confirm dialog whose back button uses the dialog's default listener; confirming
	 * hides the dialog before switching screens via mc.otherFrom(6).
	 */
	private void showBuySheep() {
		GameDialog.getInstance().setFanHuiListenerAsDefault();
		GameDialog.getInstance().addDrawSomeThings("是否以100元宝的价格购买?");
		GameDialog.getInstance().twoButtonStyle();
		GameDialog.getInstance().addQueDingListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				GameDialog.getInstance().hide();
				mc.otherFrom(6);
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
		GameDialog.getInstance().show();
	}

	public void Draw(Graphics g) {

		// The background is painted before super.Draw so the sheep list appears on top of it.
		dk.drawBackGround(g, 11, 2, 363, 450);
		super.Draw(g);
		
		// Resets the clip to the full 1280x720 canvas so later panels are not cut by any clip left
		// by earlier drawing.
		g.setClip(0, 0, 1280, 720);
		dk.drawLongBar(g, 10, 635, 620);

		Tool.Draw(g, bj1, 240, 330, 710, 220);
		
		fillRect(g);

		// The whole detail panel, including the info popup, is drawn only when have() accepts the
		// focused index.
		if (have(getFocus())) {
			g.setFont(Font.getFont(0, 0, 24));


			shizhuangButton.Draw(g);
			towerButton.Draw(g);
			jinengButton.Draw(g);
			wuxingButton.Draw(g);
			zhuangbei1Button.Draw(g);
			zhuangbei2Button.Draw(g);

			for (int j = 0; j < xinxi.length; j++) {
				// Labels sit 35 pixels apart starting at y 374, six pixels above each bar drawn
				// below at 380, 415 up to 590.
				g.drawImage(xinxi[j], 700, j * 35 + 234 + 140, 24);
			}

			g.setColor(0, 200, 255);
			for (int i = 0; i < 7; i++) {
				dk.drawProgressBarBG(g, 720, i * 35 + 240 + 140, dataLength);
			}

			// Integer scaling truncates; an attack of 750 gives 750 * 180 / 1500 = 90 pixels, half
			// the bar.
			dk.drawProgressBar(g, 720, 380, mc.gamebody.player.ATK.getValue()
					* dataLength / 1500);
			dk.drawProgressBar(g, 720, 415, mc.gamebody.player.DEF.getValue()
					* dataLength / 1500);
			dk.drawProgressBar(g, 720, 450, mc.gamebody.player.HP.getValue()
					* dataLength / 1500);
			dk.drawProgressBar(g, 720, 485,
					mc.gamebody.player.CollectionSpeed.getValue() * dataLength
							/ 1500);
			dk.drawProgressBar(g, 720, 520, mc.gamebody.player.Lucky
					.getValue() * dataLength / 1500);
			dk.drawProgressBar(g, 720, 555, mc.gamebody.player.BuildSpeed
					.getValue() * dataLength / 1500);
			// Stamina is scaled against 1000 instead of 1500, so the 200 needed to start shows as
			// 36 pixels.
			dk.drawProgressBar(g, 720, 590, Sheep_Data.Physical[button_x]
					* dataLength / 1000);

			g.setColor(0x592D0F);
			DrawNumber.draw(g, imgnumver, mc.gamebody.player.ATK.getValue(),
					995, 380, 0, 0);
			DrawNumber.draw(g, imgnumver, mc.gamebody.player.DEF.getValue(),
					995, 415, 0, 0);
			DrawNumber.draw(g, imgnumver, mc.gamebody.player.HP.getValue(),
					995, 450, 0, 0);
			DrawNumber.draw(g, imgnumver,
					mc.gamebody.player.CollectionSpeed.getValue(), 995, 485, 0,
					0);
			DrawNumber.draw(g, imgnumver, mc.gamebody.player.Lucky.getValue(),
					995, 520, 0, 0);
			DrawNumber.draw(g, imgnumver,
					mc.gamebody.player.BuildSpeed.getValue(), 995, 555, 0, 0);

			// Sheep 0 shows the wuXian image instead of a number, matching the start button
			// skipping its stamina check.
			if (button_x == 0) {
				g.drawImage(wuXian, 950, 590, 0);
			} else {
				DrawNumber.draw(g, imgnumver, Sheep_Data.Physical[button_x],
						995, 590, 0, 0);
			}

			if (showInfoIndex != 0) {
				// The popup background is tiled infoTimes times at 50-pixel steps from the
				// button's right edge, so its width equals infoWidth from showInfo.
				for (int i = 0; i < infoTimes; i++) {
					g.drawImage(infoBg, infoBgX + i * 50, infoBgY);
				}
				drawString(g, infoString, infoBgX + 3, infoBgY + 1,
						infoWidth, 40, 0xffffff, 30, false, 0);
 			}

		}

		chuzhan.Draw(g);
		fanhui.Draw(g);
		// Blinks the start-button highlight, visible for 10 frames out of every 20.
		if(MainCanvas.frameCount%20 < 10)
			g.drawImage(chuzhan_light, chuzhan.getVCenter() - chuzhan_light.getWidth()/2, chuzhan.getHCenter() - chuzhan_light.getHeight()/2);
		
		dc_effect.draw(g, chuzhan.getVCenter()-40, chuzhan.getHCenter()-40);
		
		box.Draw(g);
	}

	/**
	 * Wraps str into lines no wider than w pixels using a font of the given size, and draws each
	 * line h pixels below the previous one, starting at y.
	 */
	public static void drawString(Graphics g, String str, int x, int y,
			int w, int h, int color,int size, boolean stroke, int strokeColor) {
		Font f = Font.getFont(0, 0, size);
		g.setFont(f);
		Vector<String> text = Tools.splitStr(f, str, w);

		g.setColor(color);
		for(int i = 0; i < text.size(); i++)
			g.drawString(text.elementAt(i), x, i*h + y, 0);
	}

	/**
	 * Greedy wrap by summed character widths: a character that would exceed length starts a new
	 * line. A newline also forces a break and is dropped. With 20-pixel characters and length 50,
	 * "abcd" becomes "ab" and "cd". An empty string yields an empty vector, and null yields null.
	 */
	public static Vector<String> splitStr(Font f, String str, int length) {
		if (str != null) {
			Vector<String> result = new Vector<String>();
			char[] tempChar = str.toCharArray();
			int lengthPX = 0;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < tempChar.length; i++) {
				lengthPX += f.charWidth(tempChar[i]);
				if (lengthPX <= length && tempChar[i] != '\n') {
					sb.append(tempChar[i]);
				} else {
					result.addElement(sb.toString());
					sb = new StringBuffer();
					lengthPX = f.charWidth(tempChar[i]);
					if (tempChar[i] != '\n') {
						sb.append(tempChar[i]);
					}
				}
			}
			if (sb.length() > 0) {
				result.addElement(sb.toString());
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Runs the list's own logic before advancing the gift box each frame.
	 */
	public void Logic() {
		super.Logic();
		box.Logic();
	}

	public void KeyCode(int keyCode) {

	}

	public void goBack() {

	}

	@Override
	public void onSheepFocusChanged(int focus) {
		// The new index is stored before TrueAttribute is called, so TrueAttribute runs with the
		// new State and Draw's bars show that sheep.
		button_x = focus;
		// Closes any open popup, since its text and position belong to the previous sheep.
		showInfoIndex = 0;
		mc.gamebody.player.State = focus;
		mc.gamebody.player.TrueAttribute();

		towerButton.setImage(tower[button_x]);
		wuxingButton.setImage(wuxing[button_x]);
		jinengButton.setImage(jineng[button_x]);
		
		// A wear value v above 0 picks shizhuang[v - 1], so v = 3 shows the third costume. The
		// equipment images below are chosen by sheep index, not by the stored value.
		if(MainData.wear[button_x].getValue() != 0)
			shizhuangButton.setImage(shizhuang[MainData.wear[button_x].getValue() - 1]);
		else
			shizhuangButton.setImage(kong);
		if(MainData.Equipment_one[button_x].getValue() != 0)
			zhuangbei1Button.setImage(zhuangbei1[button_x]);
		else
			zhuangbei1Button.setImage(kong);
		if(MainData.Equipment_two[button_x].getValue() != 0)
			zhuangbei2Button.setImage(zhuangbei2[button_x]);
		else
			zhuangbei2Button.setImage(kong);
	}

	@Override
	public void Free() {
		// Clears every registered touch interface so none of this screen's buttons keep receiving
		// touches after it is freed.
		super.Free();
		dc_effect = null;
		TouchDispatcher.getInstance().clearAllTouchInterface();
		
		box.free();
		box = null;
	}

	/**
	 * Current popup code using the values listed at the tower listener; infoBgX and infoBgY hold
	 * the popup's top-left corner, set by showInfo.
	 */
	private int showInfoIndex = 0;
	private int infoBgX = 0,
				infoBgY = 0;
	
	/**
	 * The tower, skill, element and equipment text tables hold one entry per sheep and are indexed
	 * by button_x.
	 */
	private String[] infoTower = {
			"羊村村长赠送的能控制乌云的机器，能对狼群造成毁灭性的闪电伤害。",
			"羊咪咪的火箭发射器，能同时对多只狼造成伤害。",
			"据说是羊嘟嘟的朋友蛋蛋赠送的超级防御机器，能发射神秘鸡蛋对狼群造成可怕的伤害，并且攻击距离很远。",
			"羊帅帅的万能拳击守卫，对直线经过的狼造成大量伤害，可攻击四个方向。",
			"羊酷酷自制的冰雪机器人，能对狼群投掷雪球减慢他们的移动速度并且造成伤害。"			
	};
	
	private String[] infoJiNeng = {
			"羊咩咩收藏的各式炸弹用于对付入侵的狼这是他的拿手好戏，炸弹可在道路上埋放对踩到的狼造成巨大伤害。",
			"天生丽质的羊咪咪用自己漂亮的外表散发出能量对狼群造成伤害并魅惑他们一段时间。",
			"羊嘟嘟用他那可怕的歌声驱赶狼群，魔鬼般的歌声能对角色周围的狼群造成伤害并降低他们的移动速度。",
			"羊帅帅施展浑身力气击打地面对周围的狼造成震击伤害并减速一段时间。",
			"羊酷酷施展武学秘术对敌人造成不可思议的伤害并把敌人击退。"			
	};
	
	private String[] infoWuXing = {
			"羊咩咩五行属性为金，金克木，对第一大场景的敌人有优势。",
			"羊咪咪五行属性为木，木克土，对第二大场景的敌人有优势。",
			"羊嘟嘟五行属性为水，水克火，对第三大场景的敌人有优势。",
			"羊帅帅五行属性为火，火克金，对第四大场景的敌人有优势。",
			"羊酷酷五行属性为土，土克水，对第五大场景的敌人有优势。"			
	};
	
	/**
	 * Seven entries indexed directly by wear value 0 to 6, unlike the costume images, which are
	 * offset by one.
	 */
	private String[] infoShiZhuang = {
			"初始状态：羊羊的初始状态无属性加成",
			"亮丽洋装：美丽可爱的洋装套装，生命值+150， 防御力+50 采集+100",
			"帅气骑士：帅气威武的骑士套装，防御力+100， 生命值+200",
			"爱心天使：充满爱心的天使套装，幸运值+50，  生命值+150 攻击力+100",
			"顽皮恶魔：顽皮淘气的恶魔套装，生命值+150, 攻击力+50 建造+100",
			"太空超人：威力十足的超能套装，攻击力+150, 防御力+150",
			"神龙套装：传说受到神龙恩赐的套装，攻击力+200 防御力+200 生命值+350 采集+50 幸运+50 建造+50 并具备远程攻击效果"
	};
	
	private String[] infoZhuangBei1 = {
			"羊咩咩的猎豹球鞋，历代球王相传的宝物。攻击力+100 生命+100 防御力+50",
			"羊咪咪的美容秘籍，爱美是女人的天性。攻击力+100  生命值+100  幸运值+50",
			"羊嘟嘟的鹅绒枕头，舒适的枕头可以让你迅速进入梦乡。攻击力+100 生命+100 防御力+50",
			"羊帅帅的运动饮料，困了，累了，喝羊帅帅的运动饮料。攻击力+100 生命+100 建造+50",
			"羊酷酷的练功背心，李小龙的招牌服装，值得收藏。攻击力+100 生命+100 防御力+50"
	};
	
	private String[] infoZhuangBei2 = {
			"羊咩咩的运动护腕，名牌护腕可以使腕力倍增。攻击力+100  生命值+200 防御力+100",
			"羊咪咪的水晶魔戒，传说具有神奇魔力的戒指。攻击力+100  生命值+250 幸运值+50",
			"羊嘟嘟的平底锅，可以用来煎出香喷喷食物的平底锅。。攻击力+200 生命+100 防御力+100",
			"羊帅帅的玄铁铲，用玄铁打造，削铁如泥。攻击力+100 生命+200 建造+100",
			"羊酷酷的双节棍，我只有双节棍，呼呼哈嘿。使用羊酷酷在第16关建造8个陷阱。攻击力+100 生命+200 防御力+100"
	};
	
	private String infoString = "";
	private int infoWidth = 0;
	private int infoTimes = 0;
	private final int TEMPLEFTX = 200;
	private final int TEMPTOPY = 140;
	
	/**
	 * Fills infoString from the table matching showInfoIndex and anchors the popup at the tapped
	 * button's right edge and top. With showInfoIndex 0 the text and position keep their previous
	 * values, and only the sizes are recomputed.
	 */
	private void showInfo() {
		switch (showInfoIndex) {
		case 1:
			infoString = infoTower[button_x];
			infoBgX = towerButton.getPosX() + towerButton.getWidth();
			infoBgY = towerButton.getPosY();
			break;
		case 2:
			infoString = infoJiNeng[button_x];
			infoBgX = jinengButton.getPosX() + jinengButton.getWidth();
			infoBgY = jinengButton.getPosY();
			break;
		case 3:
			infoString = infoWuXing[button_x];
			infoBgX = wuxingButton.getPosX() + wuxingButton.getWidth();
			infoBgY = wuxingButton.getPosY();
			break;
		case 4:
			infoString = infoShiZhuang[MainData.wear[button_x].getValue()];
			infoBgX = shizhuangButton.getPosX() + shizhuangButton.getWidth();
			infoBgY = shizhuangButton.getPosY();
			break;
		case 5:
			infoString = infoZhuangBei1[button_x];
			infoBgX = zhuangbei1Button.getPosX() + zhuangbei1Button.getWidth();
			infoBgY = zhuangbei1Button.getPosY();
			break;
		case 6:
			infoString = infoZhuangBei2[button_x];
			infoBgX = zhuangbei2Button.getPosX() + zhuangbei2Button.getWidth();
			infoBgY = zhuangbei2Button.getPosY();
			break;
		}
		// Assumes about three characters per 30-pixel unit, rounded up to a multiple of 50. For 40
		// characters, ceil(13.33) = 14 gives 420, which rounds to 450, so infoTimes is 9 tiles.
		infoWidth = (int) Math.ceil(((Math.ceil(infoString.length()/3.0) * 30.0) / 50.0)) * 50;
		infoTimes = (int) Math.ceil(infoWidth/50.0);
	}
	
    public void onJumpToCharge(){
    	
    }
}
