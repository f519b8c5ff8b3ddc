/*
 * Shows a selection screen of five characters, each with two pieces of equipment, and also checks
 * in-game counters to mark equipment as earned. The constructor stores the canvas, and Init must
 * run before Draw because Draw uses the images, buttons and characters that Init creates. The
 * shared index button_x links the pieces: touch listeners and KeyCode set it, and Draw uses it to
 * index the character, text, icon and equipment arrays. Logic reads Sheep_Data counters and the
 * game state held by mc.gamebody, and raises the MainData "_can" flags for most items once their
 * conditions are met.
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

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;
import main.MainMIDlet;

import scene.DCharacter;

public class CopyOfA_Store {
	public MainCanvas mc;
	public DCharacter character[];//主角
	public Image biaoti;//标题
	public Image bj1;//背景
	public Image board;//板
	public Image avaterKuang;
	public Image tubiao[];//装备图标
	public GameButton avatarButton[];//选择按钮
	public GameButton fanhui;//返回
	public Image wenzi;//文字
	public Image wenhao;//问号
	public Image weigoumai;//未购买
	/**
	 * Kept in the range 0 to 4, because KeyCode clamps it and each touch copies it from a button
	 * tag. Draw indexes str_buff1, str_buff2, the Equipment arrays and tubiao[button_x*2] with it,
	 * so a value outside that range would throw.
	 */
	public int button_x;//当前选中的角色
	public DrawK dk;
	public Image num[];//编号
	public Image jiantou[];//箭头
	/**
	 * Index i here matches character[i], avatarButton tag i and row i of str_buff1 and str_buff2.
	 */
	public String sheep_figure[]={"/xiyangyang.role","/meiyangyang.role","/pangyangyang.role",
			"/liyangyang.role","/kuyangyang.role"};
	public String str_num[]={"/f17.png","/f18.png","/f19.png","/f20.png","/f22.png"};//编号字串
	/**
	 * Icons are read in pairs. Character i's first item is at 2*i and its second at 2*i+1, so
	 * character 2 uses entries 4 and 5.
	 */
	public String str_tubiao[]={"/liebaoqiuxie.png","/yundonghuwan.png","/meirongmiji.png","/shuijingmojie.png",
			"/erongzhentou.png","/pingdiguo.png","/yundongyinliao.png","/xuantiechan.png","/liangongbeixin.png",
			"/shuangjiegun.png"};
	/**
	 * Entries 0 to 3 are the row labels used by show and by the detailed layout in Draw. Entries 4
	 * to 6 are the three lines that yincang prints for an item not yet shown.
	 */
	public String str_wzsm[]={"装备名称：","装备说明：","获得方式：","属性：","传说中的隐藏道具","请在商城购买","开启装备获取攻略,若购买该道具，则全部隐藏装备开启"};
	
	/**
	 * One row per character. The columns are name, description, way to obtain and attributes, in
	 * the same order as the labels in str_wzsm[0..3].
	 */
	public String str_buff1[][]={
			{"羊咩咩的猎豹球鞋","历代球王相传的宝物。","在第1关使用羊咩咩击杀5只小灰狼。","攻击力+100 生命+100 防御力+50"},
			{"羊咪咪的美容秘籍","爱美是女人的天性。","使用羊咩咩成功安置3个炸弹。","攻击力+100  生命值+100  幸运值+50"},
			{"羊嘟嘟的鹅绒枕头","舒适的枕头可以让你迅速进入梦乡。","使用羊咪咪特殊技能魅惑10只狼。","攻击力+100 生命+100 防御力+50"},
			{"羊帅帅的运动饮料","困了，累了，喝羊帅帅的运动饮料。","使用羊嘟嘟在第10关建造2个鸡蛋发射器。","攻击力+100 生命+100 建造+50"},
			{"羊酷酷的练功背心","李小龙的招牌服装，值得收藏。","使用羊帅帅，在第13关，保证前3波敌人进攻时，避免基地损失生命。","攻击力+100 生命+100 防御力+50"}
	};
	
	/**
	 * Uses the same row and column layout as str_buff1, for each character's second item.
	 */
	public String str_buff2[][]={
			{"羊咩咩的运动护腕","名牌护腕可以使腕力倍增。","在第5关使用羊咩咩击杀20只小灰狼","攻击力+100  生命值+200 防御力+100"},
			{"羊咪咪的水晶魔戒","传说具有神奇魔力的戒指。","使用羊咪咪采集水晶资源时，暴击时有几率获得该装备。","攻击力+100  生命值+250 幸运值+50"},
			{"羊嘟嘟的平底锅","可以用来煎出香喷喷食物的平底锅。","使用羊嘟嘟在第12关，使用流星火雨击败1只海盗船长。","攻击力+200 生命+100 防御力+100"},
			{"羊帅帅的玄铁铲","用玄铁打造，削铁如泥。","使用羊帅帅在第14关，只建造3个防御塔坚守13波敌人的进攻。","攻击力+100 生命+200 建造+100"},
			{"羊酷酷的双节棍","我只有双节棍，呼呼哈嘿。","使用羊酷酷在第16关建造8个陷阱。","攻击力+100 生命+200 防御力+100"}
	};
	public void Init(){
		dk= new DrawK();
		biaoti=ImageCreat.createImage("/b9.png");
		bj1=ImageCreat.createImage("/m48.png");
		board=ImageCreat.createImage("/m38.png");
		wenzi=ImageCreat.createImage("/d2.png");
		wenhao=ImageCreat.createImage("/m57.png");
		jiantou=new Image[2];
		for(int i=0;i<jiantou.length;i++){
			// Builds the paths from the loop index, giving "/m42.png" and "/m43.png".
			jiantou[i]=ImageCreat.createImage("/m"+(i+42)+".png");
		}
		num=new Image[5];
		for(int i=0;i<num.length;i++){
			num[i]=ImageCreat.createImage(str_num[i]);
		}
		weigoumai=ImageCreat.createImage("/m58.png");
		character=new DCharacter[5];
		for (int i = 0; i < sheep_figure.length; i++) {
			// Animation state is separate for each character, so Draw can set each one's direction
			// without affecting the others.
			character[i]=new DCharacter(ResManager.getDAnimat(sheep_figure[i],0));
		}
		tubiao=new Image[10];
		for (int i = 0; i < tubiao.length; i++) {
			tubiao[i]=ImageCreat.createImage(str_tubiao[i]);
		}
		avaterKuang=ImageCreat.createImage("/m11.png");
		Image kuang=ImageCreat.createImage("/m12.png");
		avatarButton=new GameButton[5];
		for (int i = 0; i < avatarButton.length; i++) {
			avatarButton[i]=GameButton.createWithImage(kuang);
			// Buttons sit 150 px apart starting at x 263, so button 3 is at 713. The tag keeps the
			// index, so one listener type can map a touch back to a character.
			avatarButton[i].setPosXY(i*150+263, 115);
			avatarButton[i].setTag(i);
			avatarButton[i].addButtonListener(new GameButtonListener() {
				
				@Override
				public boolean buttonTouchUp(GameButton button) {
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
		}
		
		// Touch-up on this button calls process_set(Adjust.OUTER), the same action as key 4 in
		// KeyCode.
		fanhui=GameButton.createWithImage(board, 150, 640);
		fanhui.addButtonListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton button) {
				mc.adjust.process_set(Adjust.OUTER);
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
	 * Only codes 4, 21 and 22 act. Left at 0 and right at 4 leave the selection unchanged instead
	 * of wrapping.
	 */
	public void KeyCode(int keyCode)
	{
		switch (keyCode) {
		case 4://返回
			mc.adjust.process_set(Adjust.OUTER);
			break;
		case 21://左
			if(button_x>0){
				button_x--;
			}
			
			break;
		case 22://右
			if(button_x<4){
				button_x++;
			}
			break;
		default:
			break;
		}
	}
	public CopyOfA_Store(MainCanvas m)
	{
		
		mc=m;
		
	}
	public void Draw(Graphics g)
	{
		// Clears the screen to black, then layers the background, title, strip and avatar buttons,
		// so later images draw on top.
		g.setFont(Font.getFont(0, 0, 24));
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, mc.getWidth(), mc.getHeight());
		dk.drawBackGround(g, 11, 2, 363, 450);
		g.drawImage(biaoti, 535, 30, 0);
		Tool.Draw(g, bj1, 240, 110, 710, 75);
		for (int i = 0; i < 5; i++) {
			avatarButton[i].Draw(g);
		}
		// The highlight frame is offset 3 px left and 5 px up from the button at the same index.
		// For selection 2 it lands at x 560.
		g.drawImage(avaterKuang, button_x*150+260, 110, 0);
		// Only the selected character gets direction 1 and all others get 0, so the choice also
		// shows in the animations.
		for (int i = 0; i < sheep_figure.length; i++) {
			if(button_x==i){
				character[i].setDire((byte) 1);
			}else {
				character[i].setDire((byte) 0);
			}
		}
		// Character 0 is always drawn with its name. Characters 1 to 4 are drawn only when their
		// lock value is 0, otherwise a question-mark image takes their place, with character i+1
		// at x i*150+463.
		character[0].draw(g, 285, 165);
		g.setFont(Font.getFont(0, 0, 24));
		g.drawString("羊咩咩", 275, 230, 0);
		for (int i = 0; i < character.length-1; i++) {
			if(MainData.lock[i+1].getValue()==0){
				character[i+1].draw(g, i*150+463, 165);
			}else{
				g.drawImage(wenhao, i*150+458, 158, 0);
			}
		}
		
		// A name appears only once the character is bought. An unbought but unlocked character
		// shows the unpurchased badge instead, and a locked one shows neither.
		if(MainData.Sheep_Buy_Mei){
			g.drawString("羊咪咪", 425, 230, 0);
		}else{
			if(MainData.lock[1].getValue()==0){
				g.drawImage(weigoumai, 425+77, 230-23, 0);
			}
		}
		if(MainData.Sheep_Buy_Pang){
			g.drawString("羊嘟嘟", 575, 225, 0);
		}else{
			if(MainData.lock[2].getValue()==0){
				g.drawImage(weigoumai, 575+77, 230-23, 0);
			}
		}
		if(MainData.Sheep_Buy_Li){
			g.drawString("羊帅帅", 725, 230, 0);
		}else{
			if(MainData.lock[3].getValue()==0){
				g.drawImage(weigoumai, 725+77, 230-23, 0);
			}
		}
		if(MainData.Sheep_Buy_Ku){
			g.drawString("羊酷酷", 875, 230, 0);
		}else{
			if(MainData.lock[4].getValue()==0){
				g.drawImage(weigoumai, 875+77, 230-23, 0);
			}
		}
		
		//背景
		int tempTopY2 = 200;
		// Draws two strips, at y 285 and 435, behind the two equipment blocks.
		for (int i = 0;i<2;i++) {
			Tool.Draw(g, bj1, 275, i*150+85+tempTopY2, 640, 65);
		}
		fanhui.Draw(g);
		g.drawImage(wenzi, 213, 655, 0);
		// When isgonglue is true, both items of the selected character are shown in full with a
		// red obtained or not-obtained status. Otherwise each item shows either a hidden
		// placeholder or its text, depending on its Equipment value.
		if(MainData.isgonglue==true){
			
			//第一件装备
			if(MainData.Equipment_one[button_x].getValue()==1){
				g.setColor(255, 0, 0);
				g.drawString("已获得", 920, 390, 0);
			}else{
				g.setColor(255, 0, 0);
				g.drawString("未获得", 920, 390, 0);
			}
			//第二件装备
			if(MainData.Equipment_two[button_x].getValue()==1){
				g.setColor(255, 0, 0);
				g.drawString("已获得", 920, 540, 0);
			}else{
				g.setColor(255, 0, 0);
				g.drawString("未获得", 920, 540, 0);
			}
			
			g.setColor(0x592D0F);
			g.setFont(Font.getFont(0, 0, 24));
			g.drawString(str_wzsm[0], 430, 300, 0);
			g.drawString(str_wzsm[1], 430, 330, 0);
			g.drawString(str_wzsm[2], 430, 360, 0);
			g.drawString(str_wzsm[3], 430, 390, 0);
			g.drawString(str_buff1[button_x][0], 500, 300, 0);
			g.drawString(str_buff1[button_x][1], 500, 330, 0);
			// The way-to-obtain text goes through Tools.drawString instead of g.drawString. Its
			// width argument is 30 times the small font's width of one full-width character.
			Tools.drawString(g, this.str_buff1[button_x][2], 500, 360, MainMIDlet.FONT_SMALL.stringWidth("口")*30, 30, 0x592D0F, 24, false, 0);
			g.drawString(str_buff1[button_x][3], 500, 390, 0);
//			第二件装备说明
			g.drawString(str_wzsm[0], 430, 450, 0);
			g.drawString(str_wzsm[1], 430, 480, 0);
			g.drawString(str_wzsm[2], 430, 510, 0);
			g.drawString(str_wzsm[3], 430, 540, 0);
//			第二件装备
			g.drawString(str_buff2[button_x][0], 500, 450, 0);
			g.drawString(str_buff2[button_x][1], 500, 480, 0);
			Tools.drawString(g, this.str_buff2[button_x][2], 500, 510, MainMIDlet.FONT_SMALL.stringWidth("口")*30, 30, 0x592D0F, 24, false, 0);
			g.drawString(str_buff2[button_x][3], 500, 540, 0);
			g.drawImage(tubiao[button_x*2], 320, 315, 0);
			g.drawImage(tubiao[button_x*2+1], 320, 465, 0);
		}else{
		
			// A value of 0 means the item is not obtained, so only the placeholder is drawn. The
			// two blocks start at y 130 and 290, but the second placeholder uses 320.
			if(MainData.Equipment_one[button_x].getValue()==0){
				yincang(g, 130);
			}else{
				show(g, 130, button_x, str_buff1[button_x]);
				g.drawImage(tubiao[button_x*2], 300, 140, 0);
				//已获得
				g.setColor(255, 0, 0);
				g.drawString("已获得", 920, 220, 0);
			}
			
			if(MainData.Equipment_two[button_x].getValue()==0){
				yincang(g, 320); 
			}else{
				show(g, 290, button_x, str_buff2[button_x]);
				g.drawImage(tubiao[button_x*2+1], 300, 290, 0);
				//已获得
				g.setColor(255, 0, 0);
				g.drawString("已获得", 920, 340, 0);
			}
		}
	}
	
	/**
	 * For each item checked, the item must not yet be owned, its condition must be met and its
	 * "_can" flag must still be 0. It then sets the flag, calls addHuoDe(slot, character), with
	 * slot 0 for the first item and 1 for the second, and queues a prompt. The flag check stops
	 * repeat calls from firing again.
	 */
	public void Logic(){
		if(MainData.Equipment_one[0].getValue()==0){
			if(Sheep_Data.yangmiemie_zb[0]>=5){
				if(MainData.Equipment_one_can[0].getValue()==0){
					MainData.Equipment_one_can[0].setValue(1);
					mc.gamebody.addHuoDe(0, 0);
					mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
				}	
			}
		}
		if(MainData.Equipment_two[0].getValue()==0){
			if(Sheep_Data.yangmiemie_zb[1]>=20){
				if(MainData.Equipment_two_can[0].getValue()==0){
					MainData.Equipment_two_can[0].setValue(1);
					mc.gamebody.addHuoDe(1, 0);
					mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
				}	
			}
		}
		
		if(MainData.Equipment_one[1].getValue()==0){
			if(Sheep_Data.zhalang_num>=3){
				if(MainData.Equipment_one_can[1].getValue()==0){
					MainData.Equipment_one_can[1].setValue(1);
					mc.gamebody.addHuoDe(0, 1);
					mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
				}
			}
		}
		
		if(MainData.Equipment_one[2].getValue()==0){
			if(Sheep_Data.meihuo_num>=10){
				if(MainData.Equipment_one_can[2].getValue()==0){
					MainData.Equipment_one_can[2].setValue(1);
					mc.gamebody.addHuoDe(0, 2);
					mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
				}	
			}			
		}
		if(MainData.Equipment_two[2].getValue()==0)
		{
			if(Sheep_Data.huoyu>=1)
			{
				if(MainData.Equipment_two_can[2].getValue()==0){
					MainData.Equipment_two_can[2].setValue(1);
					mc.gamebody.addHuoDe(1, 2);
					mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
				}	
			}
		}
		if(MainData.Equipment_one[3].getValue()==0)
		{
			if(Sheep_Data.towerQH_num>=2)
			{
				if(MainData.Equipment_one_can[3].getValue()==0)
				{
					MainData.Equipment_one_can[3].setValue(1);
					mc.gamebody.addHuoDe(0, 3);
					mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
				}
			}
		}
		// Every nested condition must hold in the same call: level 17, player State 3, at most 3
		// towers, wolf.time_i equal to 13 and isCome true.
		if(MainData.Equipment_two[3].getValue()==0)
		{
			if(MainData.Level.getValue()==17)
			{
				if(mc.gamebody.player.State==3)
				{
					if(Sheep_Data.tower_num<=3)
					{
						if(mc.gamebody.wolf.time_i == 13)
						{
							if(mc.gamebody.wolf.isCome==true)
							{
								if(MainData.Equipment_two_can[3].getValue()==0)
								{
									MainData.Equipment_two_can[3].setValue(1);
									mc.gamebody.addHuoDe(1, 3);
									mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
								}
							}
						}
					}
				}
			}
		}
		
		// Requires player State 3, level 15, wolf.time_i equal to 3, isCome true and base HP equal
		// to MAXHP, all at the same moment.
		if(MainData.Equipment_one[4].getValue()==0)
		{
			if(mc.gamebody.player.State==3)
			{
				if(MainData.Level.getValue()==15)
				{
					if(mc.gamebody.wolf.time_i == 3)
					{
						if(mc.gamebody.wolf.isCome==true)
						{
							if(mc.gamebody.base.HP.equal(mc.gamebody.base.MAXHP))
							{
								if(MainData.Equipment_one_can[4].getValue()==0)
								{
									MainData.Equipment_one_can[4].setValue(1);
									mc.gamebody.addHuoDe(0, 4);
									mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
								}
							}
							
						}
					}
				}
			}
		}
		
		if(MainData.Equipment_two[4].getValue()==0)
		{
			if(Sheep_Data.mine_num>=8)
			{
				if(MainData.Equipment_two_can[4].getValue()==0)
				{
					MainData.Equipment_two_can[4].setValue(1);
					mc.gamebody.addHuoDe(1, 4);
					mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
				}	
			}
		}
		
	}
	/**
	 * Prints three placeholder lines at y, y+30 and y+60 at x 140, with a question mark at x 80.
	 */
	public void yincang(Graphics g,int y){
		g.setFont(Font.getFont(0, 0, 24));
		g.setColor(0x592D0F);
		for (int j = 0; j < 3; j++) {
			g.drawString(str_wzsm[j+4], 140, j*30+y, 0);
		}
		g.drawImage(wenhao, 80, y, 0);
	}
	/**
	 * Labels are drawn at x 140 and values at x 210, in four rows 30 px apart, so str needs at
	 * least four entries.
	 */
	public void show(Graphics g,int y,int i,String str[]){
		g.setColor(0x592D0F);
	    g.setFont(Font.getFont(0, 0, 24));
		for (int j = 0; j < 4; j++) {
			g.drawString(str_wzsm[j], 140, j*30+y, 0);
		}		
		for (int j = 0; j < 4; j++) {
			g.drawString(str[j], 210, j*30+y, 0);
		}
	}
	/**
	 * 清除所有触摸监听
	 */
	public void free(){
		TouchDispatcher.getInstance().clearAllTouchInterface();
	}
}
