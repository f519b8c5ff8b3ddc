/*
 * Pet speech bubble that draws three background pieces and one fixed line from dio. show() makes
 * it visible and starts two SkillCD timers, 600 and 20. logic() hides the bubble once cd2 stops
 * reporting CDtrue, and sets canShow again once the longer cd stops. run() advances both timers,
 * so it has to be called every frame for either change to happen.
 */
package DalroVel;

import Body.SkillCD;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

public class PetDio {
	public String[] dio = new String[] { "主人，我力气还不小吧？",
			"哇，好漂亮的塔啊！", "主人，小心！", "顶不住就按3键治疗自己吧", "他们肯定过不来！", "这个位置不错！","主人，我又变强了！","再来多点我也不怕他们了！",
			"主人，我好饿啊…我想吃宠物口粮","饿…肚子饿…","让我战斗吧…可我好饿…" };
	public Image img_m46, img_m47, img_m48,img_m65;
	public boolean show;
	/** 决定文本类型 */
	public int type;
	public SkillCD cd, cd2;
	public boolean canShow;

	public PetDio(MainCanvas mc, int type) {
		this.type = type;
		cd = new SkillCD(mc);
		cd2 = new SkillCD(mc);
		canShow = true;
		img_m46 = ImageCreat.createImage("/m46.png");
		img_m47 = ImageCreat.createImage("/m47.png");
		img_m48 = ImageCreat.createImage("/m48.png");
		img_m65 = ImageCreat.createImage("/m65.png");
	}

	public void draw(Graphics g) {
		if (show) {
			g.drawImage(img_m46, 406, 392, 0);
			g.drawImage(img_m47, 456, 392, 0);
			g.drawImage(img_m48, 506, 392, 0);
			g.drawImage(img_m65, 508, 458, 0);
			g.setColor(0);
			g.setFont(Font.getFont(0, 0, 24));
			Tools.drawString(g, dio[type], 420, 400, 125, 16, 0x592d0f, 24,
					false,0);
		}
	}

	/**
	 * This does not check canShow; it clears it until cd runs out.
	 */
	public void show() {
		show = true;
		canShow = false;
		cd.Start(600d);
		cd2.Start(20d);
	}

	public void logic() {
		if (!cd.CDtrue && !canShow)
			canShow = true;
		if (!cd2.CDtrue && show)
			show = false;
	}

	public void run() {
		if (null != cd)
			cd.run();
		if (null != cd2)
			cd2.run();
	}
}
