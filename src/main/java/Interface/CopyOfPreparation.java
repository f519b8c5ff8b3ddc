/*
 * Runs a character-selection screen for five sheep slots. Init loads every image, builds five
 * avatar buttons and three action buttons, and makes one DCharacter per slot from MainData.cloth
 * and MainData.wear. After that, logic, Draw and Keycode share the selection index button_x and
 * the overlay code State. draw_out recomputes isLock and isBuy from button_x on each draw, and
 * both the start key and the chuzhan touch read isLock, so a draw must run after a selection
 * change for the start action to see current flags. Purchases and stamina recovery go through
 * mc.saveData, and the recharge callback can place a yuanbao order for the selected slot.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.TouchDispatcher;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.DrawK;
import DalroVel.ImageCreat;
import DalroVel.Tool;
import DalroVel.Tools;

import com.talletia.iptv.j2me.stbapi.Account;
import com.talletia.iptv.j2me.stbapi.recharge.RechageInterface;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;
import main.MainMIDlet;

import mm.qmxy.net.PayListener;

import scene.DCharacter;

public class CopyOfPreparation implements RechageInterface
{
    public Image 			jiantou;
    public MainCanvas		mc;
    public  Image[]			jdk;		
    public GameButton[]		avatarButton;		
    public	Image			wenhao;
    public	Image[] 		shizhuang;	
    public	Image[]			tower;
    public	Image[]			jineng;				
    public	Image[]			wuxing;						
    public	Image[]			xinxi;				
    public	Image[]			zhuangbei1;						
    public	Image[]			zhuangbei2;
    public  Image			weigoumai; 
    public 	Image			board;
    public 	Image[]	  		wenzi;
    public 	Image 	   		bj1;
    public GameButton		chuzhan;
    public GameButton		fanhui;
    public GameButton		juesetiaozheng;
    public 	Image	kong;
    /**
     * Selected slot, 0 to 4. Avatar touches set it to the button tag, and Keycode keeps it inside
     * the bounds of str_zhonglei.
     */
    public 	int 	button_x;    	
    /**
     * Holds one of the constants below and starts at OUT (0). Draw picks the overlay from it and
     * Keycode picks the key handling from it.
     */
    public int State;
    public	final int	OUT=0;
    public	final int	WEIJIESUO=1;	
    public	final int	GOBUY=2;
    public	final int	BUYSUCCESS=3;
    public	final int	NOYUAN=4;
    public	final int	HUIFU=6;
    public	final int	TILI=5;
    /**
     * Both flags are rewritten in draw_out for the current button_x. isLock gates the start action
     * and, together with isBuy, picks the detail panel.
     */
    public boolean isBuy;
    public boolean isLock;
    /**
     * Full length handed to drawProgressBarBG. Stat bars scale values against it, for example ATK
     * 750 gives 750*180/1500 = 90.
     */
    public int dataLength=180;
    public DrawK dk;
    /**
     * Five names indexed directly by button_x. The two description arrays below have four entries
     * and are indexed by button_x-1, so only slots 1 to 4 read them.
     */
    public String str_zhonglei[]={"羊咩咩","羊咪咪","羊嘟嘟","羊帅帅","羊酷酷"};
    public String str_jieshao[]={"水属性，使用自己漂亮的外表魅惑狼群让敌人丧失战斗能力，可建造特殊防御彩虹火箭发射器，角色拥有较高的幸运值。擅长对敌人造成暴 击伤害和获取额外宝物。",
			 "木属性，能用自己魔鬼般的歌声降低狼群的移动速度，特殊防御塔鸡蛋发射器是羊嘟嘟的独有防御建筑，善于远距离炮塔作战、近身减速和 伤害狼群，并有着出色的生命力。","火属性，天生神力的羊帅帅用自己浑身力气震击地面对狼群造成伤害和特殊防御弹簧拳击塔都拥有着恐怖的破坏力，此外羊帅帅还是一名建筑 大师能用极短的时间建造出色的防御建筑。","土属性，羊酷酷施展武学秘术神勇无敌提升自身攻击和防御能力，帅气的工夫羊非常善于战斗，有着战争之羊的美称。"};
    public	String loclJiaoShao[]={"水属性，使用自己漂亮的外表魅惑狼群让敌人丧失战斗能力，可建造特殊防御彩虹火箭发射器，角色拥有较高的幸运值。擅长对敌 人造成暴击伤害和获取额外宝物。（第4关解锁）",
				   "木属性，能用自己魔鬼般的歌声降低狼群的移动速度，特殊防御塔鸡蛋发射器是胖羊羊的独有防御建筑，善于远距离作战和减 速狼群，并有着出色的生命力。（第7关解锁）","火属性，天生神力的羊帅帅用自己浑身力气震击地面对狼群造成伤害和特殊防御弹簧拳击塔都拥有着恐怖的破坏力，此外羊帅帅 还是一名建筑大师能用极短的时间建造出色的防御建筑。（第10关解锁）","土属性，羊酷酷施展武学秘术神勇无敌提升自身攻击和防御能力，帅气的工夫羊非常善于战斗，有着战 争之羊的美称。（第13关解锁）"};
    /**
     * Resource name currently loaded for each slot. updateCloth compares it with the outfit chosen
     * in MainData.
     */
    public String tempX[]=new String[5];
    public DCharacter[] character;
    public String charRes[];
    /**
     * Only stores the canvas, so Init must run before Draw, logic or Keycode, which all
     * dereference arrays that Init fills.
     */
    public	CopyOfPreparation (MainCanvas m)
    {
	mc = m;
	
    }
    
    /**
     * The image loaded from index 1 becomes each avatar button's face, and the one from index 0 is
     * drawn as the highlight over the selected avatar.
     */
    public String[] kuang={"/m11.png","/m12.png"};
    /**
     * Loaded into wenzi in this order. Entries 0 and 2 form the header, and entries 3, 4 and 8 are
     * pieced together into dialog buttons.
     */
    public String[] str_wenzi={"/b4.png","/d5.png","/b14.png","/d2.png",
			    "/f6.png","/f11.png","/f24.png","/f26.png",
			    "/d1.png","/f38.png","/f46.png",};
    /**
     * Indexed by a wear value minus one, so wear value 1 shows the first entry.
     */
    public String[] str_shizhuang={"/liangliyangzhuang.png","/shuaiqiqishi.png","/aixintianshi.png",
	    "/wanpiemo.png","/taikongchaoren.png","/shenlong.png",};
    public String[] str_tower={"/p_3t.png","/p_4t.png","/p_8t.png","/p_5t.png",
	    "/p_7t.png",};
    public String[] str_zb1={"/liebaoqiuxie.png","/meirongmiji.png","/erongzhentou.png","/yundongyinliao.png",
	    "/liangongbeixin.png",};
    public String[] str_zb2={"/yundonghuwan.png","/shuijingmojie.png","/pingdiguo.png","/xuantiechan.png",
    "/shuangjiegun.png",};
    public String[][] str_sz={{"建筑","五行"},{"技能","时装"},{"装备","装备"},};

    /**
     * Records the resource name and builds a facing-1 DCharacter from animation 0 of that
     * resource. Init uses it for the first load, when there is no previous resource to release.
     */
    public void changeClothTop(int id,String name)
    {
    	tempX[id]=name;
		character[id] =
			new DCharacter(ResManager.getDAnimat(name, 0));
		character[id].setDire((byte) 1);

    }
    /**
     * Runs on each logic tick. When a slot's loaded name no longer ends with the name from
     * MainData.cloth for its current wear value, the slot is reloaded, so an outfit changed
     * elsewhere shows up on the next tick.
     */
    public void updateCloth()
    {
        for (int i = 0; i < character.length; i++)
        {
            if (!tempX[i].endsWith(MainData.cloth[i][MainData.wear[i]
                    .getValue()]))
            {
                changeClothTop2(i, MainData.cloth[i][MainData.wear[i].getValue()]);
            }
        }

    }
    /**
     * Releases the old resource by its recorded name before overwriting tempX. Reversing those two
     * steps would remove the new name and leave the old animation loaded.
     */
    public void changeClothTop2(int id,String name)
    {
		character[id] = null;
		ResManager.Remove(tempX[id]);

		tempX[id]=name;
		character[id] =
			new DCharacter(ResManager.getDAnimat(name, 0));
		character[id].setDire((byte) 1);

    }
 /**
  * Loads images and builds buttons. jdk must be filled before the avatar buttons because each
  * button takes jdk[1] as its image.
  */
 public void Init()
 {
	 kong=ImageCreat.createImage("/kong.png");

		
		dk=new DrawK();	
		character=new DCharacter[5];
		charRes=new String[5];
		for(int i=0;i<character.length;i++)
		{
			 charRes[i]=MainData.cloth[i][MainData.wear[i].getValue()]; 
			 changeClothTop(i, charRes[i]);
		}
		wenzi=new Image[11];
		for(int i=0;i<wenzi.length;i++)
			wenzi[i]=ImageCreat.createImage(str_wenzi[i]);
		bj1=ImageCreat.createImage("/m48.png");
		board=ImageCreat.createImage("/m24.png");
		jdk = new Image[2];//旋转信息版
		for(int i=0;i<jdk.length;i++)
		{
			jdk[i]=ImageCreat.createImage(kuang[i]);
		}
		avatarButton=new GameButton[5];
		for(int i=0;i<avatarButton.length;i++)
		{
			avatarButton[i]=GameButton.createWithImage(jdk[1]);
			// Buttons sit 150 apart starting at x 263, so slot 4 lands at 263+600 = 863.
			avatarButton[i].setPosXY((i*150)+263, 120);
			avatarButton[i].setTag(i);
			avatarButton[i].addButtonListener(new GameButtonListener() {

				@Override
				public boolean buttonTouchUp(GameButton button) {
					// Tapping an avatar only changes the selection; entering a character goes
					// through the start button or key.
					button_x=button.getTag();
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
		};
		wenhao=ImageCreat.createImage("/m57.png");
		shizhuang=new Image[6];
		for(int i=0;i<shizhuang.length;i++)
		{
		    shizhuang[i]=ImageCreat.createImage(str_shizhuang[i]);
		}
		tower=new Image[5];
		for(int i=0;i<tower.length;i++)
		{
		    tower[i]=ImageCreat.createImage(str_tower[i]);
		}
		jineng=new Image[5];
		for(int i=0;i<jineng.length;i++)
		{
		    // File names come from the index, for example i 0 loads /j1_s.png and i 4 loads
		    // /j5_s.png.
		    jineng[i]=ImageCreat.createImage("/j"+(i+1)+"_s.png");
		}
		wuxing=new Image[5];
		for(int i=0;i<wuxing.length;i++)
		{
		    wuxing[i]=ImageCreat.createImage("/w"+(i+1)+".png");
		}
		xinxi=new Image[7];
		for(int i=0;i<xinxi.length;i++)
		{
		    // Seven stat labels from /p6.png to /p12.png, drawn beside the seven bars in draw_out.
		    xinxi[i]=ImageCreat.createImage("/p"+(i+6)+".png");
		}
		zhuangbei1=new Image[5];
		zhuangbei2=new Image[5];
		for(int i=0;i<zhuangbei1.length;i++)
		{
		    zhuangbei1[i]=ImageCreat.createImage(str_zb1[i]);
		    zhuangbei2[i]=ImageCreat.createImage(str_zb2[i]);
		}
		weigoumai=ImageCreat.createImage("/m58.png");
		// Three action buttons along y 660 at x 200, 525 and 950.
		chuzhan=GameButton.createWithImage(ImageCreat.createImage("/d5.png"),200,660);
		fanhui=GameButton.createWithImage(ImageCreat.createImage("/d2.png"),950,660);
		juesetiaozheng=GameButton.createWithImage(ImageCreat.createImage("/d7.png"), 525,660);
		addButtonTouchListener();
 }
 
 
 /**
  * Attaches the listeners of the three action buttons. The chuzhan handler repeats the key-23
  * logic of Keycode but calls mc.process_set(18) where the key calls mc.process_set(5).
  */
 public void addButtonTouchListener()
	 {
		 
		 	chuzhan.addButtonListener(new GameButtonListener() {
				
				@Override
				public boolean buttonTouchUp(GameButton button) {
					// Slot 0 starts without any check. Slots 1 to 4 need their purchase flag set
					// and a Physical value of at least 200. A bought slot with, say, 150 moves to
					// TILI, and an unbought one moves to GOBUY.
					if(isLock)
					{
						switch (button_x)
						{
							case 0:
								MainData.Sheep_State.setValue(0);
								mc.process_set(18);
							    break;
							case 1:
								if(MainData.Sheep_Buy_Mei)
								{
								    if(Sheep_Data.Physical[button_x]>=200)
								    {
									MainData.Sheep_State.setValue(1);
									mc.process_set(18);
								    }
								    else
								    {
									State=TILI;
								    }
									
								}
								
								else
								{
									
									State=GOBUY;
								}
								break;
							case 2:
								if(MainData.Sheep_Buy_Pang)
								{
								    if(Sheep_Data.Physical[button_x]>=200)
								    {
									MainData.Sheep_State.setValue(2);
									mc.process_set(18);
								    }
								    else
								    {
									State=TILI;
								    }
									
								}
								
								else
								{
									State=GOBUY;
								}
								break;
							case 3:
								if(MainData.Sheep_Buy_Li)
								{
								    if(Sheep_Data.Physical[button_x]>=200)
								    {
									MainData.Sheep_State.setValue(3);
									mc.process_set(18);
								    }
								    else
								    {
									State=TILI;
								    }
									
								}
								
								else
								{
									State=GOBUY;
								}
								break;
							case 4:
								if(MainData.Sheep_Buy_Ku)
								{
								    if(Sheep_Data.Physical[button_x]>=200)
								    {
									MainData.Sheep_State.setValue(4);
									mc.process_set(18);
								    }
								    else
								    {
									State=TILI;
								    }
									
								}
								
								else
								{
									State=GOBUY;
								}
								break;	
							default:
								break;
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
		 	fanhui.addButtonListener(new GameButtonListener() {
				
				@Override
				public boolean buttonTouchUp(GameButton button) {
					// Same target as key 4 in the OUT state.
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
		 	juesetiaozheng.addButtonListener(new GameButtonListener() {
				
				@Override
				public boolean buttonTouchUp(GameButton button) {
					// Same call as key 7 in the OUT state.
					mc.otherFrom(12);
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
  * Every state redraws the whole screen through draw_out before adding its dialog. WEIJIESUO,
  * BUYSUCCESS and HUIFU use a one-board layout, while GOBUY, NOYUAN and TILI draw two boards side
  * by side.
  */
 public void Draw(Graphics g)
 {
   	switch (State)
		{
			case OUT:
				draw_out(g);
				break;
			case WEIJIESUO:
			{
					
				draw_out(g);
				Tool.Draw(g, bj1, 114, 145, 310, 70);//m48
				g.drawImage(board, 240, 260, 0);//board
				g.drawImage(wenzi[8], 260, 265, 0);
				g.drawImage(wenzi[4], 306, 265, 0);
				g.drawImage(wenzi[3], 329, 265, 0);
				g.setFont(Font.getFont(0, 0, 24));
				g.setColor(0x592d0f);
				// Centres text horizontally as (screen width minus measured width) / 2. On a
				// 1280-wide screen, a string measured at 400 starts at x 440.
				g.drawString("该角色在过第四关后解锁！", (mc.getWidth()-
						MainMIDlet.SIZE_LARGE.stringWidth("该角色在过第四关后解锁")
				)/2,180, 0);
			}
			break;	
			case GOBUY:
				draw_out(g);
				Tool.Draw(g, bj1, 114, 170, 310, 80);//m48
				g.setFont(Font.getFont(0, 0, 24));
				g.setColor(0x592d0f);
				g.drawImage(board, 120, 295, 0);//board
				g.drawImage(board, 360, 295, 0);//board
				g.drawImage(wenzi[3], 140, 300, 0);//否
				g.drawImage(wenzi[4], 186, 300, 0);//是
				g.drawImage(wenzi[3], 209, 300, 0);//否
				g.drawImage(wenzi[8], 380, 300, 0);//取
				g.drawImage(wenzi[4], 426, 300, 0);//是
				g.drawImage(wenzi[8], 449, 300, 0);//取
				// Shows the name of the selected slot above the price prompt.
				g.drawString(str_zhonglei[button_x], (mc.getWidth()-
				 MainMIDlet.FONT_SMALL.stringWidth(str_zhonglei[button_x]))/2,210, 0);
				g.drawString("购买该角色需花费200元宝是否购买", (mc.getWidth()-
						MainMIDlet.FONT_SMALL.stringWidth("购买该角色需花费100元宝是否购买"))/2,230, 0);
				break;
			case BUYSUCCESS:
				draw_out(g);
				Tool.Draw(g, bj1, 114, 145, 310, 70);//m48
				g.drawImage(board, 240, 260, 0);//board
				g.drawImage(wenzi[8], 260, 265, 0);
				g.drawImage(wenzi[4], 306, 265, 0);
				g.drawImage(wenzi[3], 329, 265, 0);
				g.setFont(Font.getFont(0, 0, 24));
				g.setColor(0x592d0f);
				g.drawString("购买成功！", (mc.getWidth()-
						MainMIDlet.FONT_SMALL.stringWidth("购买成功！"))/2,210, 0);
				break;
			case NOYUAN:
				draw_out(g);
				Tool.Draw(g, bj1, 114, 170, 310, 80);//m48
				g.setFont(Font.getFont(0, 0, 24));
				g.setColor(0x592d0f);
				g.drawImage(board, 120, 295, 0);//board
				g.drawImage(board, 360, 295, 0);//board
				g.drawImage(wenzi[3], 140, 300, 0);//否
				g.drawImage(wenzi[4], 186, 300, 0);//是
				g.drawImage(wenzi[3], 209, 300, 0);//否
				g.drawImage(wenzi[8], 380, 300, 0);//取
				g.drawImage(wenzi[4], 426, 300, 0);//是
				g.drawImage(wenzi[8], 449, 300, 0);//取
				g.drawString("当前元宝不足是否充值", (mc.getWidth()-
						MainMIDlet.FONT_SMALL.stringWidth("当前元宝不足是否充值"))/2,230, 0);
				break;
				case HUIFU:
					draw_out(g);
					Tool.Draw(g, bj1, 114, 145, 310, 70);//m48
					g.drawImage(board, 240, 260, 0);//board
					g.drawImage(wenzi[8], 260, 265, 0);
					g.drawImage(wenzi[4], 306, 265, 0);
					g.drawImage(wenzi[3], 329, 265, 0);
					g.setFont(Font.getFont(0, 0, 24));
					g.setColor(0x592d0f);
					g.drawString("疲劳恢复成功！", (mc.getWidth()-
							MainMIDlet.FONT_SMALL.stringWidth("疲劳恢复成功！"))/2,180, 0);
					break;
				case TILI:
					draw_out(g);
					Tool.Draw(g, bj1, 114, 150, 310, 140);//m48
					g.setFont(Font.getFont(0, 0, 24));
					g.setColor(0x592d0f);
					g.drawImage(board, 120, 345, 0);//board
					g.drawImage(board, 360, 345, 0);//board
					g.drawImage(wenzi[3], 140, 350, 0);//否
					g.drawImage(wenzi[4], 186, 350, 0);//是
					g.drawImage(wenzi[3], 209, 350, 0);//否
					g.drawImage(wenzi[8], 380, 350, 0);//取
					g.drawImage(wenzi[4], 426, 350, 0);//是
					g.drawImage(wenzi[8], 449, 350, 0);//取
					// The stamina dialog places its lines at fixed x positions instead of centring
					// them.
					g.drawString("体力不足无法出战，是否使用“恢复药剂”恢复体力？",130, 190, 0);
					g.drawString("每次回复角色全部体力。"	,130, 225, 0);
					g.drawString("每次消耗：恢复药剂1个" ,130, 260, 0);
					g.drawString("目标："+str_zhonglei[button_x]	,370, 260, 0);
					// Appends the count object's string form straight into the text.
					g.drawString("当前持有：恢复道具"+MainData.huifuyaoji+"个", 130,295, 0);
					break;
		}	
 }
 
 
 /**
  * Refreshes outfits, then pushes the selected index into the player and recomputes its
  * attributes. The stat bars drawn in draw_out read those attributes, so they follow the
  * selection.
  */
 public void logic()
 {    	
     updateCloth();
	mc.gamebody.player.setState(button_x);
        mc.gamebody.player.TrueAttribute();
 }
 
 
 /**
  * Dispatches on State first and on the key code second. A key that a state does not handle leaves
  * State unchanged.
  */
 public void Keycode(int keycode)
 {
   	switch(State)
   	{
		case OUT:
			switch (keycode)
			{
				case 7:
					mc.otherFrom(12);
					return;
				case 21:
				    // Bounds checks keep button_x between 0 and str_zhonglei.length-1 (4), so the
				    // array lookups in draw_out stay in range.
				    if(button_x>0)
				    {
					button_x--;
				    }
					break;
				case 22:
				    if(button_x<(str_zhonglei.length-1))
				    {
					button_x++;
				    }
					break;
		
				case 23:
					// Uses the same purchase and stamina gates as the chuzhan touch handler,
					// entering through mc.process_set(5).
					if(isLock)
					{
						
						switch (button_x)
						{
							case 0:
								MainData.Sheep_State.setValue(0);
								mc.process_set(5);
							    break;
							case 1:
								if(MainData.Sheep_Buy_Mei)
								{
								    if(Sheep_Data.Physical[button_x]>=200)
								    {
									MainData.Sheep_State.setValue(1);
									mc.process_set(5);
								    }
								    else
								    {
									State=TILI;
								    }
									
								}
								
								else
								{
									
									State=GOBUY;
								}
								break;
							case 2:
								if(MainData.Sheep_Buy_Pang)
								{
								    if(Sheep_Data.Physical[button_x]>=200)
								    {
									MainData.Sheep_State.setValue(2);
									mc.process_set(5);
								    }
								    else
								    {
									State=TILI;
								    }
									
								}
								
								else
								{
									State=GOBUY;
								}
								break;
							case 3:
								if(MainData.Sheep_Buy_Li)
								{
								    if(Sheep_Data.Physical[button_x]>=200)
								    {
									MainData.Sheep_State.setValue(3);
									mc.process_set(5);
								    }
								    else
								    {
									State=TILI;
								    }
									
								}
								
								else
								{
									State=GOBUY;
								}
								break;
							case 4:
								if(MainData.Sheep_Buy_Ku)
								{
								    if(Sheep_Data.Physical[button_x]>=200)
								    {
									MainData.Sheep_State.setValue(4);
									mc.process_set(5);
								    }
								    else
								    {
									State=TILI;
								    }
									
								}
								
								else
								{
									State=GOBUY;
								}
								break;	
							default:
								break;
						}	
					}
				    
					break;
				case 4:
					mc.process_set(3);
					break;
			}
			break;
		case WEIJIESUO:
		    // Only key 23 closes this dialog.
		    if(keycode==23)
		    {
			State=OUT;
		    }
		    break;
		case GOBUY:
		    switch (keycode)
		    {
		    case 4:
			State=OUT;
			break;
		    case 23:
			// Checks the local yuanbao count against 100 before ordering. The order completes
			// asynchronously, so State returns to OUT at once without waiting for the result.
			if(MainData.yuanbao.getValue() >=100)
			{
			    // Captured as a final copy so that a selection change before the callback fires
			    // does not change which slot is saved.
			    final int buyId = button_x;
			    MainMIDlet.getInstance().yuanBaoOrder(100,
			            new PayListener() {
			                @Override
			                public void onSuccess(String result) {
			                    // Only a successful order saves player data; the failure and
			                    // cancel callbacks leave everything untouched.
			                    mc.saveData.savePlayerData(buyId, 0, 0, 1);
			                    mc.saveData.start();
			                }

			                @Override
			                public void onFailed(String result) {
			                }

			                @Override
			                public void onCancel(String result) {
			                }
			            });
			    
			    State=OUT;
			}
			    else
			    {
				 // Not enough yuanbao switches to the NOYUAN dialog instead of placing the order.
				 State=NOYUAN;
			    }
			break;
		    }
		    // falls through: the confirm key always returns to the overview
		case BUYSUCCESS:
		    if(keycode==23)
		    {
			State=OUT;
		    }
		   
		    break;
		case NOYUAN:
		    
		    switch (keycode) {
		    // This dialog only reacts to key 4, which closes it.
		    case 4:
			State=OUT;
			break;
		    }
		    break;
		case TILI:	    
		    switch (keycode) {
		    case 4:
			State=OUT;
			break;
		    case 23:
			// With at least one recovery item, saves shop data and then the selected slot's player
			// data, starts the save, and shows HUIFU.
			if(MainData.huifuyaoji.getValue()>=1)
		    {
			mc.saveData.saveShopData(4,-1, 0);
			mc.saveData.savePlayerData(button_x, 3, 1000, 1);
			mc.saveData.start();
			State=HUIFU;
		    }
			else
			{
		    // Without an item, jumps elsewhere and focuses the shop on entry button_x+3, for
		    // example entry 5 when slot 2 is selected.
		    mc.otherFrom(6);
		    State=OUT;
			 Shop.setFocus(button_x+4-1);
			 State=OUT;
		    }			
			 break;
		    }  
		    break;
		case HUIFU:
		    switch (keycode) {
		    // Key 23 dismisses the success message.
		    case 23:
			State=OUT;
			break;
		    }
		    break;
   		}
 }
 
 
 /**
  * Clears every touch interface held by the shared TouchDispatcher.
  */
 public void free()
 {
	 TouchDispatcher.getInstance().clearAllTouchInterface();
 }
 
 //角色创建框
 public void draw_out(Graphics g)
 {
   
	g.setColor(0, 0, 0);
	// Clears the whole canvas to black before the background pieces are drawn.
	g.fillRect(0, 0, mc.getWidth(), mc.getHeight());
	dk.drawBackGround(g, 11, 2,363, 450);//imge x y w h//屏幕右边长条
	
	g.drawImage(wenzi[0], 640-wenzi[0].getWidth(),30, 0);//角色羊
	
	g.drawImage(wenzi[2], 640,30, 0);//调整
	
	Tool.Draw(g, bj1, 240, 110, 710, 95);//imge x y w h//屏幕顶部状态条
	Tool.Draw(g, bj1, 240, 280, 710, 220);//imge x y w h//屏幕中间状态条
	
	// Sets a full 1280 by 720 clip before the bar, avatars and panels are drawn.
	g.setClip(0, 0, 1280, 720);
	
	dk.drawLongBar(g, 10, 635,620);//imge x y w h//屏幕中间长条
	g.setColor(0x592d0f);
	g.setFont(Font.getFont(0, 0, 24));
	//羊
	for(int i=0;i<avatarButton.length;i++)
	{
	    avatarButton[i].Draw(g);
	}
	// The highlight sits 3 to the left of and 3 above its avatar button, for example x 560 and y
	// 117 for slot 2, whose button is at 563 and 120.
	g.drawImage(jdk[0], button_x*150+260, 117, 0);//pink
	
	// The selected model faces direction 1 and all the others face direction 0.
	for(int i=0;i<character.length;i++)
	    if(button_x==i)
	    character[i].setDire((byte)1);
	    else character[i].setDire((byte)0);
	// Slot 0 is always drawn. Slots 1 to 4 show their model only while their lock value is 0, and
	// the question-mark image otherwise.
	character[0].draw(g, 285,170);
	g.drawString("羊咩咩", 275, 235, 0);//羊名字
	int i = 0;
	for( i = 0; i < character.length-1; i++)
	{
		
	    if(MainData.lock[i+1].getValue()==0)
	    character[i+1].draw(g, 438+i*150,170);
	    else
	    {
	    	g.drawImage(wenhao,458+i*150,163, 0);
	    }
	}
	
	
	// A bought slot shows its name. An unbought slot whose lock value is 0 shows the not-bought
	// badge, and a slot with a nonzero lock value shows neither.
	if(MainData.Sheep_Buy_Mei)
	    g.drawString("羊咪咪", 425, 230, 0);//羊名字
	
	else
	{
		if(MainData.lock[1].getValue()==0)//0
		    g.drawImage(weigoumai, 502,207, 0);
	}
		
	if(MainData.Sheep_Buy_Pang)
	    g.drawString("羊嘟嘟", 575, 225, 0);//羊名字
	else
	{
		if(MainData.lock[2].getValue()==0)//0
		    g.drawImage(weigoumai, 652,207, 0);
	}
	if(MainData.Sheep_Buy_Li)
	    g.drawString("羊帅帅", 725, 230, 0);//羊名字
	else
	{
		if(MainData.lock[3].getValue()==0)//0
		    g.drawImage(weigoumai, 802,207, 0);
	}
	if(MainData.Sheep_Buy_Ku)
	    g.drawString("羊酷酷", 875, 230, 0);//羊名字
	else
	{
		if(MainData.lock[4].getValue()==0)//0
		    g.drawImage(weigoumai, 952,207, 0);
	}
	// Slot 0 counts as bought and unlocked. For slots 1 to 4, bought means both flags are true;
	// not bought with lock value 0 gives isLock true and isBuy false; anything else gives both
	// false.
	switch(button_x)
	{
	    case 0:
		isBuy=true;
		isLock=true;
		break;
	    case 1:
		if(MainData.Sheep_Buy_Mei)
		{
		    isLock=true;
		    isBuy=true;
		}else
		{
		    if(MainData.lock[1].getValue()==0)
		    {
			isBuy=false;
			isLock=true;
		    }
		    else
		    {
            isBuy = false;
            isLock = false;
        }
		}
		
		break;
	    case 2:
		if(MainData.Sheep_Buy_Pang)
		{
		    isLock=true;
		    isBuy=true;
		}else
		{
		    if(MainData.lock[2].getValue()==0)
		    {
			isBuy=false;
			isLock=true;
		    }
		    else
		    {
            isBuy = false;
            isLock = false;
        }
		}
		
		
		break;
	    case 3:
		if(MainData.Sheep_Buy_Li)
		{
		    isLock=true;
		    isBuy=true;
		}else
		{
		    if(MainData.lock[3].getValue()==0)
		    {
			isBuy=false;
			isLock=true;
		    }
		    else
		    {
            isBuy = false;
            isLock = false;
        }
		}
		
		break;
	    case 4:
		if(MainData.Sheep_Buy_Ku)
		{
		    isLock=true;
		    isBuy=true;
		}else
		{
		    if(MainData.lock[4].getValue()==0)
		    {
			isBuy=false;
			isLock=true;
		    }
		    else
		    {
            isBuy = false;
            isLock = false;
        }
		}
		break;
	}
	
	g.setColor(0x592d0f);
	// Three panels follow. A locked slot shows its name and the text from loclJiaoShao. A bought
	// slot shows its gear and stats. An unlocked but unbought slot shows the text from
	// str_jieshao.
	if(!isLock)
	{
	    g.setColor(0x592d0f);
	    g.setFont(Font.getFont(0, 0, 24));
	    g.drawString(str_zhonglei[button_x], 280, 310, 0);//羊名字
	    g.setFont(Font.getFont(0, 0, 24));
	    Tools.drawString(g, loclJiaoShao[button_x-1], 280, 350, 700,25,  0x592d0f, 24, false,0);//简介
	}
	else if(isBuy&&isLock)
	{
	    g.setFont(Font.getFont(0, 0, 24));
	    g.drawImage(tower[button_x], 290, 295, 0);//塔
	    g.drawImage(wuxing[button_x],420,295, 0);//五行
	    g.drawImage(jineng[button_x],290,380, 0);//技能
	    // A wear value of 0 draws the kong placeholder, and otherwise the outfit at wear minus
	    // one, for example wear 3 draws shizhuang[2].
	    if(MainData.wear[button_x].getValue()!=0)
	    g.drawImage(shizhuang[MainData.wear[button_x].getValue()-1],420,380,0);//石装//装备
	    else
	    g.drawImage(kong,420,380,0);
	    if(MainData.Equipment_one[button_x].getValue()!=0)
	    g.drawImage(zhuangbei1[button_x],290,465,0);//石装//装备
	    else
		g.drawImage(kong,290,465,0);
	    if(MainData.Equipment_two[button_x].getValue()!=0)
	    g.drawImage(zhuangbei2[button_x],420,465,0);//石装//装备
	    else
		g.drawImage(kong,420,465, 0);
	    for(int j=0;j<xinxi.length;j++)
		    g.drawImage(xinxi[j],700,234+j*35+65 ,24);//信息
	    //攻击，防御，hp，采集速度，幸运，建造速度，体力
	  
	    g.setColor(0, 200, 255);
	    for(int k=0;k<7;k++)
		    dk.drawProgressBarBG(g, 720, 240+k*35+65, dataLength);
	    // Each value is multiplied before dividing so integer truncation happens once. ATK 1000
	    // gives 1000*180/1500 = 120.
	    dk.drawProgressBar(g, 720, 305, mc.gamebody.player.ATK.getValue()*dataLength/1500);
	    dk.drawProgressBar(g, 720, 340, mc.gamebody.player.DEF.getValue()*dataLength/1500);//防御
	    dk.drawProgressBar(g, 720, 375, mc.gamebody.player.HP.getValue()*dataLength/1500);//血
	    dk.drawProgressBar(g, 720, 410, mc.gamebody.player.CollectionSpeed.getValue()*dataLength/1500);//采集
	    dk.drawProgressBar(g, 720, 445, mc.gamebody.player.Lucky.getValue()*dataLength/1500);//幸运
	    dk.drawProgressBar(g, 720, 480, mc.gamebody.player.BuildSpeed.getValue()*dataLength/1500);//建造
	   
	    // Stamina scales against 1000 instead of 1500, so Physical 500 gives a bar of 90.
	    dk.drawProgressBar(g, 720, 515, Sheep_Data.Physical[button_x]*dataLength/1000);//体力
	   
	    g.setColor(0x592d0f);
	    g.drawString(""+mc.gamebody.player.ATK, 950, 305, 0);//攻击
	    g.drawString(""+mc.gamebody.player.DEF, 950, 340, 0);//防御
	    g.drawString(""+mc.gamebody.player.HP, 950, 375, 0);//血
	    g.drawString(""+mc.gamebody.player.CollectionSpeed, 950, 410, 0);//采集
	    g.drawString(""+mc.gamebody.player.Lucky, 950, 445, 0);//幸运
	    g.drawString(""+mc.gamebody.player.BuildSpeed, 950, 480, 0);//建造
	    // Slot 0 shows a fixed text instead of its Physical number.
	    if(button_x==0)
	    g.drawString("无限", 950, 515, 0);//体力
	    else
	    g.drawString(""+Sheep_Data.Physical[button_x], 950, 515, 0);//体力
	}
	else
	{
	    g.setColor(0x592d0f);
	    g.setFont(Font.getFont(0, 0, 24));
	    g.drawString(str_zhonglei[button_x], 280, 300, 0);
	    g.setFont(Font.getFont(0, 0, 24));
	    Tools.drawString(g, str_jieshao[button_x-1], 280, 350, 444,25,  0x592d0f, 24, false,0);//简介
	}
	chuzhan.Draw(g);
	fanhui.Draw(g);
	juesetiaozheng.Draw(g);
	
 }
/**
 * Recharge callback. A non-null account with result 0 places a 100-yuanbao order for the current
 * selection and saves that slot's player data on success. Every path returns State to OUT.
 */
@Override
public void AfterRechage(String orderNo, Account ac) {
	if(ac!=null){
		int result=ac.getResult();
		if(result==0)
		{
			// Captures the selection at callback time so the later order success saves the same
			// slot.
			final int buyId = button_x;
			    State=OUT;
			    MainMIDlet.getInstance().yuanBaoOrder(100, new PayListener() {
	                @Override
	                public void onSuccess(String result) {
	                    mc.saveData.savePlayerData(buyId, 0, 0, 1);
	                    mc.saveData.start();
	                }

	                @Override
	                public void onFailed(String result) {
	                }

	                @Override
	                public void onCancel(String result) {
	                }
	            });
		}
		else
		    State=OUT;
		}
		else
		    State=OUT;
	}

 
}
