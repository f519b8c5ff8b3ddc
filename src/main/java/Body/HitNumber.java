/*
 * Floating label at a given point that rises two pixels per Logic call and is marked dead once
 * move_y reaches 30. Type 0 draws only the number; type 1 adds an icon chosen by state; type 2
 * adds an icon at state + 2 plus imageX, and starts at -30 so it stays hidden until move_y reaches
 * 0. Types 1 and 2 need makeCaiJiTiShi to have loaded icon.
 */
package Body;

import DalroVel.DrawNumber;
import DalroVel.ImageCreat;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

public class HitNumber {

	public MainCanvas mc;
	public Image im;
	public String num;

	public int move_y;
	public Image[] icon;
	public Image jia;
	public Image imageX;
	public int state;
	public boolean dead;
	/** 0:伤血数字    1：采集提示   2：采集成功*/
	public int type;

	public HitNumber(MainCanvas mc, Image im, String num, int type) {
		this.mc = mc;
		this.im = im;
		this.num = num;
		this.type = type;
		if (type == 2) {
			move_y = -30;
		}
	}

	public void Draw(Graphics g, int x, int y) {
		switch (type) {
		case 0:
			// num must parse as an int, or Integer.parseInt throws.
			DrawNumber.draw(g, im, Integer.parseInt(num), x,  y - move_y , 1, 0);
			break;
		case 1:
			g.drawImage(icon[state], x - 30,  y - 10 - move_y, 0);
			DrawNumber.draw(g, im, Integer.parseInt(num), x + 30,  y - move_y, 1, 0);
			break;
		case 2:
			if (move_y >= 0) {
				// icon holds 9 images, so state must be 0 to 6 here.
				g.drawImage(icon[state + 2], x - 30,  y - 10 - move_y, 0);
				g.drawImage(imageX, x + 30,  y + 10 - move_y, 0);
				DrawNumber.draw(g, im, Integer.parseInt(num), x + 60, y + 10 - move_y, 1, 0);
			}
			break;
		default:
			break;
		}
	}

	public void makeCaiJiTiShi() {
		icon = new Image[9];
		icon[0] = ImageCreat.createImage("/j.png");
		icon[1] = ImageCreat.createImage("/m.png");
		icon[2] = ImageCreat.createImage("/s.png");
		icon[3] = ImageCreat.createImage("/baoshi1.png");
		icon[4] = ImageCreat.createImage("/baoshi2.png");
		icon[5] = ImageCreat.createImage("/baoshi3.png");
		icon[6] = ImageCreat.createImage("/baoshi4.png");
		icon[7] = ImageCreat.createImage("/baoshi5.png");
		icon[8] = ImageCreat.createImage("/baoshi6.png");
		jia = ImageCreat.createImage("/m62.png");
		imageX = ImageCreat.createImage("/m78.png");
	}

	public void Logic() {
		// Checked before the increment: starting at 0, dead is set on the sixteenth call, when
		// move_y is 30, and move_y ends at 32.
		if (move_y >= 30) {
			dead = true;
		}
		move_y += 2;
	}
}
