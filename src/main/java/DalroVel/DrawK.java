/*
 * Loads three-piece image sets through the shared ImageCreat cache and draws bars, focus frames
 * and progress bars of any width. Each set has a left cap, a middle tile and a right cap. The
 * middle tile is repeated under a clip as wide as the bar, so the last tile is cut off at the
 * right width. A Background instance draws the full screen background. remove() must drop the same
 * /m paths that the constructor loads, so the index offsets in both methods have to stay in step.
 */
package DalroVel;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import module.Background;

public class DrawK {
	public Background bg = new Background();
	public Image[] img_bk2 = new Image[3];
	public Image[] img_bk3 = new Image[3];
	public Image[] img_bk4 = new Image[3];
	public Image[] img_bk5 = new Image[3];
	public Image[] img_bk6 = new Image[3];
	public Image[] img_bk7 = new Image[3];
	/**
	 * Only slots 0, 1, 2 and 4 are loaded, and drawSmallDialog reads only those.
	 */
	public Image[] img_bkSmallDialog = new Image[6];

	public DrawK() {
		for (int i = 0; i < img_bk2.length; i++) {
			// i + 27 gives /m27.png to /m29.png as left cap, middle tile and right cap.
			img_bk2[i] = ImageCreat.createImage("/m" + (i+27) + ".png");
		}
		// All five arrays have length 3, so one loop fills them: bk3 from m8 to m10, bk4 from m18,
		// bk5 from m21, bk6 from m46 and bk7 from m49.
		for (int i = 0; i < img_bk3.length; i++) {
			img_bk3[i] = ImageCreat.createImage("/m" + (i+8) + ".png");
			img_bk4[i] = ImageCreat.createImage("/m" + (i+18) + ".png");
			img_bk5[i] = ImageCreat.createImage("/m" + (i+21) + ".png");
			img_bk6[i] = ImageCreat.createImage("/m" + (i+46) + ".png");
			img_bk7[i] = ImageCreat.createImage("/m" + (i+49) + ".png");
		}
		// The slot order is the left-to-right drawing order in drawSmallDialog, which is why
		// bk3.png sits in slot 1 and bk2.png in slot 2.
		img_bkSmallDialog[0] = ImageCreat.createImage("/bk1.png");
		img_bkSmallDialog[1] = ImageCreat.createImage("/bk3.png");
		img_bkSmallDialog[2] = ImageCreat.createImage("/bk2.png");
		img_bkSmallDialog[4] = ImageCreat.createImage("/bk4.png");
	}

	/**
	 * This drops the cache entries, so a later createImage for these paths loads them again from
	 * the resource.
	 */
	public void remove() {
		for (int i = 0; i < img_bk2.length; i++) {
			img_bk2[i] = null;
			ImageCreat.removeImage("/m" + (i + 27) + ".png");
		}
		for (int i = 0; i < img_bk3.length; i++) {
			img_bk3[i] = null;
			ImageCreat.removeImage("/m" + (i + 8) + ".png");
			img_bk4[i] = null;
			ImageCreat.removeImage("/m" + (i + 18) + ".png");
			img_bk5[i] = null;
			ImageCreat.removeImage("/m" + (i + 21) + ".png");
			img_bk6[i] = null;
			ImageCreat.removeImage("/m" + (i + 46) + ".png");
			img_bk7[i] = null;
			ImageCreat.removeImage("/m" + (i + 49) + ".png");
		}
	}

	public void drawBackGround(Graphics g) {
		bg.Draw(g);
	}

	public void drawBackGround(Graphics g, int x, int y, int w, int h) {
		drawBackGround(g);
	}

	/**
	 * The layout uses fixed offsets from (x, y), and the fill rectangle is always 450 by 550.
	 */
	public void drawSmallDialog(Graphics g, int x, int y, int w, int h) {

		g.setColor(0x552510);
		g.fillRect(x + 250, y - 37 + 40, 450, 550);
		g.drawImage(img_bkSmallDialog[0], x + 53 + 30 + 7, y - 47 + 40, 0);
		g.drawImage(img_bkSmallDialog[1],
				x + 53 + 30 + img_bkSmallDialog[0].getWidth(), y - 37 + 42, 0);
		g.drawImage(img_bkSmallDialog[2], x + 53 + 30 - 5
				+ img_bkSmallDialog[0].getWidth()
				+ img_bkSmallDialog[1].getWidth(), y - 51 + 40, 0);
		g.drawImage(img_bkSmallDialog[4], x + 53 + 30
				+ img_bkSmallDialog[0].getWidth(),
				img_bkSmallDialog[0].getHeight() + y - 51 + 0, 0);
	}

	/**
	 * The left cap sits at x and the 41 px middle tile repeats from x + 50 under a clip w wide.
	 * For w = 100 that is 100 / 41 + 1 = 3 tiles covering 123 px, trimmed to 100. The right cap
	 * goes at x + 50 + w.
	 */
	public void drawLongFocus(Graphics g, int x, int y, int w) {
		g.drawImage(img_bk2[0], x, y, 0);
		g.setClip(x + 50, y, w, 720);
		for (int i = 0; i < w / 41 + 1; i++) {
			g.drawImage(img_bk2[1], x + 50 + i * 41, y, 0);
		}
		// This resets the clip to the full 1280 by 720 screen, so any clip the caller had set is
		// lost.
		g.setClip(0, 0, 1280, 720);
		g.drawImage(img_bk2[2], x + 50 + w, y, 0);
	}

	/**
	 * y and w are not read; the three pieces go at fixed y 650 and 651, with x offsets of 412 and
	 * 407.
	 */
	public void drawLongBar(Graphics g, int x, int y, int w) {
		g.drawImage(img_bk3[0], x, 650, 0);
		g.drawImage(img_bk3[1], x + 412, 651, 0);
		g.drawImage(img_bk3[2], x + 412 + 407, 650, 0);
	}

	public void drawLongBar(Graphics g) {
		drawLongBar(g, 10, 630, 620);
	}

	/**
	 * The same tiling as drawLongFocus with a 10 px cap and step. For w = 35 that is 4 tiles,
	 * clipped to 35.
	 */
	public void drawProgressBar(Graphics g, int x, int y, int w) {
		g.drawImage(img_bk4[0], x, y, 0);
		g.setClip(x + 10, y, w, 720);
		for (int i = 0; i < w / 10 + 1; i++) {
			g.drawImage(img_bk4[1], x + 10 + i * 10, y, 0);
		}
		g.setClip(0, 0, 1280, 720);
		g.drawImage(img_bk4[2], x + 10 + w, y, 0);
	}

	/**
	 * The geometry matches drawProgressBar, so both line up when they are given the same x, y and
	 * w.
	 */
	public void drawProgressBarBG(Graphics g, int x, int y, int w) {
		g.drawImage(img_bk5[0], x, y, 0);
		g.setClip(x + 10, y, w, 720);
		for (int i = 0; i < w / 10 + 1; i++) {
			g.drawImage(img_bk5[1], x + 10 + i * 10, y, 0);
		}
		g.setClip(0, 0, 1280, 720);
		g.drawImage(img_bk5[2], x + 10 + w, y, 0);
	}

	/**
	 * The cap and tile step are both 50 px. For w = 120 that is 3 tiles, clipped to 120.
	 */
	public void drawFocus(Graphics g, int x, int y, int w) {
		g.drawImage(img_bk6[0], x, y, 0);
		g.setClip(x + 50, y, w, 720);
		for (int i = 0; i < w / 50 + 1; i++) {
			g.drawImage(img_bk6[1], x + 50 + i * 50, y, 0);
		}
		g.setClip(0, 0, 1280, 720);
		g.drawImage(img_bk6[2], x + 50 + w, y, 0);
	}

	public void Draw6(Graphics g, int x, int y, int w) {
		g.drawImage(img_bk7[0], x, y, 0);
		g.setClip(x + 50, y, w, 720);
		for (int i = 0; i < w / 50 + 1; i++) {
			g.drawImage(img_bk7[1], x + 50 + i * 50, y, 0);
		}
		g.setClip(0, 0, 1280, 720);
		g.drawImage(img_bk7[2], x + 50 + w, y, 0);
	}

	/**
	 * This only nulls the bk2 and bk3 slots; the cache entries stay.
	 */
	public void Free() {
		ImageCreat.removeImage(img_bk2);
		ImageCreat.removeImage(img_bk3);
	}

}
