/*
 * One queued message shown as a toast: the first draw passes the string to Toas.show and records
 * the time, and logic marks it finished once more than 1000 ms have passed since. Before the first
 * draw, time is 0, so it cannot finish. The constructor also loads three images, sizes a box from
 * the text width and starts a 20-tick SkillCD that run advances.
 */
package Body;

import DalroVel.ImageCreat;

import iptv.debug.Toas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.MainMIDlet;

public class PromptOut {

	public Image[] kuang;
	public int state;
	public final int BING = 0;
	public final int in = 0;
	public final int stop = 1;
	public final int out = 2;
	public int changeX;
	public final int endX = 150;
	public boolean Dead;
	public int type;
	public SkillCD skillCD;
	public int length;
	public int boxWidth;
	private long time = 0;
	private boolean isShow = false;
	private boolean isFinish = false;
	String drawString;

	public PromptOut(MainCanvas mc, int type, String str) {
		this.drawString = str;
		// Text width plus two extra characters, in whole 50-pixel units minus one; e.g. a width of
		// 260 gives 260 / 50 - 1 = 4, and boxWidth (4 + 2) * 50 = 300.
		length = MainMIDlet.FONT_SMALL.stringWidth(str + "口口") / 50 - 1;
		boxWidth = (length + 2) * 50;
		this.type = type;
		kuang = new Image[3];
		kuang[0] = ImageCreat.createImage("/m27.png");
		kuang[1] = ImageCreat.createImage("/m28.png");
		kuang[2] = ImageCreat.createImage("/m29.png");
		Dead = false;
		skillCD = new SkillCD(mc);
		skillCD.Start(20);
		changeState(BING);
	}

	public void draw(Graphics g, int x, int y) {
		// Showing happens once; later draw calls do nothing.
		if (!isShow) {
			isShow = true;
			Toas.show(drawString, 0);
			time = System.currentTimeMillis();
		}
	}

	public void logic() {
		if (!isFinish && time != 0 && System.currentTimeMillis() - time > 1000) {// 1秒到了
			isFinish = true;
		}
	}

	public void run() {
		if (skillCD != null) {
			skillCD.run();
		}
	}

	public void changeState(int states) {
		// The outer switch has only a default branch, so any state moves to states; entering stop
		// restarts the cooldown at 20.
		switch (state) {
		default:
			state = states;
			switch (state) {
			case in:
				break;
			case stop:
				skillCD.Start(20);
				break;
			case out:
				break;
			}
		}
	}

	public boolean isFinish() {
		return isFinish;
	}
}
