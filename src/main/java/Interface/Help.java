/*
 * Shows a scrollable page of help text over a framed background, with a title image, a back
 * button, two arrow markers and a scrollbar. Init loads the images, wraps the built-in text into
 * lines, colours each line and registers with TouchDispatcher, so it must run before Draw, logic
 * or any touch callback. The touch callbacks only record finger positions and flags. logic then
 * turns them into the scroll offset yOffset, either following the finger or coasting after
 * release. Draw renders only the lines inside the clip window at that offset; free recycles the
 * bitmaps and unregisters.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.TouchDispatcher;

import DalroVel.DrawK;
import DalroVel.ImageCreat;
import DalroVel.Tools;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.selsavan.ymmlxj.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import scene.DCharacter;

public class Help implements TouchInterface {
	public MainCanvas mc;
	public Image bj1;
	public Image[] wenzi;
	public String[] str_wenzi = {"/b13.png","/f15.png","/d2.png"};
	public GameButton fanhui;
	public DrawK dk;
	public Image board;
	public DCharacter[] jiantou;
	/**
	 * Chooses the exit path in goBack: -2 calls mc.process_set(-2), and any other value is passed
	 * to mc.otherBack. This class only reads it, so the caller must set it.
	 */
	public int whosint;
	
	private String[] str_help;
	private int[] lineColor;
	/**
	 * Pixels added to every line's y position; setOffY(int) keeps it between yOffset_MAX_VALUE and
	 * 0, where 0 shows the first line at the top of the clip.
	 */
	private int yOffset;
	private Bitmap bmp_up, bmp_down;
	private int yOffset_MIN_VALUE, yOffset_MAX_VALUE;
	private final int startX = 172;
	private final int startY = 130;
	private final int clipW = 912;
	private final int lineH = 40;
	/**
	 * Height of the visible text window; lines outside startY..startY+clipH are cut off by the
	 * clip set in drawStrings.
	 */
	private final int clipH = 470;
	private final int drag_minValue = 10;
	/**
	 * Wrapped by Tools.getStrByWidth in Init into str_help, which is the only form drawStrings
	 * uses.
	 */
	private final String raw=	"\u6e38\u620f\u4ecb\u7ecd\uff1a\n" +
								"\u73a9\u5bb6\u5728\u6e38\u620f\u4e2d\u5c06\u63a7\u5236\u7f8a\u54a9\u54a9\uff0c\u7f8a\u54aa\u54aa\u7b49\u5c0f\u82f1\u96c4\uff0c\u627f\u62c5\u4fdd\u536b\u7f8a\u6751\u7684\u91cd\u4efb\uff0c\u4e0e\u72fc\u65cf\u6597\u667a\u6597\u52c7\uff0c\u4e00\u6b21\u6b21\u62b5\u5fa1\u72fc\u65cf\u8fdb\u653b\uff0c\u6839\u636e\u6e38\u620f\u8fdb\u7a0b\u7684\u63a8\u8fdb\uff0c\u53d6\u5f97\u5173\u5361\u7684\u80dc\u5229\uff0c\u89e3\u9501\u66f4\u591a\u7684\u7f8a\u7f8a\u548c\u5173\u5361\u3002\u6e38\u620f\u4e2d\u53ea\u6709\u4e00\u79cd\u6a21\u5f0f\uff0c\u83b7\u80dc\u6761\u4ef6\u5c31\u662f\u51fb\u8d25\u6700\u7ec8boss\uff0c\u800c\u6700\u7ec8\u5173\u7684\u5f97\u5206\u5c06\u88ab\u4e0a\u4f20\u81f3\u7f8a\u7f8a\u6392\u884c\u699c\u3002\n" +
								"\u8d44\u6e90\u91c7\u96c6\uff1a\n" +
								"\u5730\u56fe\u4e2d\u62e5\u6709\u591a\u79cd\u8d44\u6e90\u53ef\u4f9b\u91c7\u96c6\uff0c\u73a9\u5bb6\u5728\u8d44\u6e90\u9644\u8fd1\u65f6\u53ef\u6267\u884c\u91c7\u96c6\u64cd\u4f5c\uff0c\u6d88\u8017\u4e00\u6bb5\u65f6\u95f4\u540e\uff0c\u73a9\u5bb6\u4f1a\u83b7\u5f97\u76f8\u5e94\u7684\u8d44\u6e90\u5956\u52b1\uff0c\u91c7\u96c6\u4e2d\u73a9\u5bb6\u65e0\u6cd5\u64cd\u4f5c\u81ea\u8eab\u89d2\u8272\uff0c\u4f7f\u7528\u4ed8\u8d39\u6280\u80fd\u201c\u610f\u5916\u60ca\u559c\u201d\u53ef\u968f\u673a\u83b7\u5f97\u4e00\u79cd\u8d44\u6e90\u3002\n" +
								"\u9632\u5fa1\u5854\uff1a\n" +
								"\u5173\u5361\u4e2d\u53ef\u4ee5\u5efa\u9020\u4e00\u4e9b\u9632\u5fa1\u5854\u534f\u52a9\u6218\u6597\uff0c\u5efa\u9020\u9632\u5fa1\u5854\u9700\u8981\u6d88\u8017\u4e00\u5b9a\u7684\u8d44\u6e90\uff0c\u4e0d\u540c\u7684\u89d2\u8272\u62e5\u6709\u4e0d\u540c\u7684\u9632\u5fa1\u5854\uff0c\u9632\u5fa1\u5854\u540c\u6837\u62e5\u6709\u751f\u547d\u503c\uff0c\u5f53\u9632\u5fa1\u5854\u88ab\u653b\u51fb\u540e\uff0c\u73a9\u5bb6\u53ef\u4ee5\u5bf9\u5854\u8fdb\u884c\u7ef4\u4fee\u3002\u89d2\u8272\u7684\u5c5e\u6027\u8d8a\u9ad8\u9632\u5fa1\u5854\u7684\u80fd\u529b\u4e5f\u5c31\u8d8a\u5f3a\u3002\n" +
								"\u65f6\u88c5\uff1a\n" +
								"\u901a\u8fc7\u5546\u57ce\u8d2d\u4e70\u89d2\u8272\u65f6\u88c5\uff0c\u88c5\u5907\u540e\u4e0d\u4f46\u4f1a\u4f7f\u4e00\u540d\u89d2\u8272\u6574\u4f53\u9020\u578b\u53d1\u751f\u53d8\u5316\uff0c\u5e76\u4e14\u4f1a\u63d0\u5347\u76f8\u5e94\u7684\u5c5e\u6027\uff0c\u73a9\u5bb6\u53ef\u5728\u66f4\u6362\u65f6\u88c5\u754c\u9762\u8c03\u6574\u6240\u88c5\u5907\u7684\u65f6\u88c5\u3002\n" +
								"\u795e\u5947\u88c5\u5907\uff1a\n" +
								"\u901a\u8fc7\u6e38\u620f\u89d2\u8272\u4f1a\u83b7\u5f97\u4e00\u4e9b\u88c5\u5907\uff0c\u6bcf\u4e2a\u89d2\u8272\u5747\u62e5\u67092\u4e2a\u88c5\u5907\u683c\uff0c\u6bcf\u4e2a\u88c5\u5907\u5360\u636e\u4e00\u4e2a\u88c5\u5907\u683c\u3002\u6bcf\u4ef6\u88c5\u5907\u5bf9\u5e94\u76f8\u5e94\u4e0d\u540c\u7684\u89d2\u8272\uff0c\u65e0\u9700\u624b\u52a8\u88c5\u5907\u7269\u54c1\uff0c\u83b7\u5f97\u540e\u82e5\u62e5\u6709\u8be5\u89d2\u8272\u5219\u81ea\u52a8\u88c5\u5907\uff0c\u82e5\u672a\u62e5\u6709\u5219\u53ef\u5728\u88c5\u5907\u5b9d\u4ed3\u5e93\u5185\u67e5\u770b\u83b7\u5f97\u65b9\u6cd5\u3002\n" +
								"\u75b2\u52b3\u6062\u590d\uff1a\n" +
								"\u9664\u7f8a\u54a9\u54a9\u5916\u6240\u6709\u89d2\u8272\u5747\u6709\u4f53\u529b\u503c\u5c5e\u6027\uff0c\u7f8a\u7f8a\u4eec\u6bcf\u6b21\u8fdb\u5165\u5173\u5361\u4f1a\u6d88\u8017\u4f53\u529b\u503c200\u70b9\uff0c\u4f53\u529b\u503c\u4e3a0\u7684\u7f8a\u7f8a\u5c06\u65e0\u6cd5\u51fa\u6218\u3002\u4f7f\u7528\u5546\u57ce\u9053\u5177\u201c\u6062\u590d\u836f\u5242\u201d\u53ef\u4ee5\u6062\u590d\u4f53\u529b\u503c1000\u70b9\u3002\n" +
								"\u89d2\u8272\u5f3a\u5316\uff1a\n" +
								"\u901a\u8fc7\u4f7f\u7528\u5546\u57ce\u9053\u5177\u201c\u5f3a\u5316\u5b9d\u73e0\u201d\u53ef\u4ee5\u5728\u5bf9\u7f8a\u7f8a\u4eec\u8fdb\u884c\u5f3a\u5316\uff0c\u5f3a\u5316\u6210\u529f\u7387100%\u3002\u6bcf\u5f3a\u53161\u6b21\uff0c\u63d0\u9ad8\u7f8a\u7f8a\u6240\u6709\u57fa\u7840\u5c5e\u6027\u768420%\u5c5e\u6027\uff0c\u6bcf\u53ea\u7f8a\u7f8a\u6700\u591a\u53ef\u4ee5\u5f3a\u53165\u6b21\u3002\n" +
								"\u7f8a\u6751\u7814\u7a76\u6240\uff1a\n" +
								"\u901a\u8fc7\u6e38\u620f\u5173\u5361\u4e2d\u83b7\u5f97\u7814\u7a76\u5956\u7ae0\uff0c\u53ef\u4ee5\u5728\u79d1\u6280\u7814\u7a76\u754c\u9762\u5347\u7ea7\u5929\u8d4b\u6c60\uff0c\u5929\u8d4b\u6c60\u79cd\u7c7b\u5206\u4e3a\uff1a\u5f3a\u5316\u91c7\u96c6\u7c7b\u3001\u5f3a\u5316\u5854\u653b\u51fb\u7c7b\u3001\u5f3a\u5316\u5854\u9632\u5fa1\u7c7b\u3001\u5f3a\u5316\u4e3b\u89d2\u7c7b\u3002\u5347\u7ea7\u5168\u90e8\u5929\u8d4b\u9700\u898156\u9897\u7814\u7a76\u5956\u7ae0\u3002\u73a9\u5bb6\u53ef\u4ee5\u4f7f\u7528\u5546\u57ce\u9053\u5177\u201c\u91cd\u7f6e\u836f\u6c34\u201d\u91cd\u7f6e\u5168\u90e8\u5929\u8d4b\u70b9\u3002\n" +
								"\u4e94\u884c\u76f8\u514b\uff1a\n" +
								"\u91d1\u514b\u6728\uff08\u7f8a\u54a9\u54a9\u5bf9\u4e8e\u7b2c\u4e00\u5927\u5173\u6709\u4f18\u52bf\uff09\u3001\u6728\u514b\u571f\uff08\u7f8a\u54aa\u54aa\u5bf9\u4e8e\u7b2c\u4e8c\u5927\u5173\u6709\u4f18\u52bf\uff09\u3001\u6c34\u514b\u706b\uff08\u7f8a\u561f\u561f\u5bf9\u4e8e\u7b2c\u4e09\u5927\u5173\u6709\u4f18\u52bf\uff09\u3001\u706b\u514b\u91d1\uff08\u7f8a\u5e05\u5e05\u5bf9\u4e8e\u7b2c\u56db\u5927\u5173\u6709\u4f18\u52bf\uff09\u3001\u571f\u514b\u6c34\uff08\u7f8a\u9177\u9177\u5bf9\u4e8e\u7b2c\u4e94\u5927\u5173\u6709\u4f18\u52bf\uff09\u3002\u5c5e\u6027\u76f8\u514b\u53ef\u9020\u621020%\u4f24\u5bb3\u52a0\u6210\uff0c\u5efa\u8bae\u9009\u62e9\u6709\u4f18\u52bf\u7684\u7f8a\u8fdb\u884c\u6e38\u620f\u3002\n" +
								"\u6392\u884c\u699c\uff1a\n" +
								"\u5728\u6e38\u620f\u6700\u7ec8\u5e55\u83b7\u5f97\u7684\u5206\u6570\u4f1a\u4e0a\u4f20\u7f8a\u7f8a\u6392\u884c\u699c\uff0c\u6392\u884c\u699c\u4e2d\u663e\u793a\u8ba1\u5206\u6700\u9ad8\u7684\u524d30\u540d\u73a9\u5bb6\u3002\n" +
								"\u6210\u5c31\u7cfb\u7edf\uff1a\n" +
								"\u901a\u8fc7\u5b8c\u6210\u6307\u5b9a\u7684\u5173\u5361\u6311\u6218\u83b7\u5f97\u6210\u5c31\uff0c\u73a9\u5bb6\u53ef\u5728\u6210\u5c31\u8bb0\u5f55\u4e2d\u67e5\u770b\u81ea\u5df1\u7684\u6210\u679c\u3002\n" +
								"\u5b9d\u77f3\u9576\u5d4c\uff1a\n" +
								"\u5728\u6e38\u620f\u4e2d\u73a9\u5bb6\u91c7\u96c6\u8d44\u6e90\u65f6\u4f1a\u6709\u51e0\u7387\u83b7\u5f97\u5b9d\u77f3\uff0c\u8fd9\u4e9b\u5b9d\u77f3\u53ef\u4ee5\u5728\u201c\u5b9d\u77f3\u52a0\u5de5\u574a\u201d\u5185\u4e3a\u89d2\u8272\u9576\u5d4c\uff0c\u9576\u5d4c\u5b9d\u77f3\u53ef\u4ee5\u63d0\u9ad8\u89d2\u8272\u5c5e\u6027\uff0c\u66f4\u9ad8\u7ea7\u7684\u5b9d\u77f3\u53ef\u4ee5\u5728\u5546\u57ce\u5185\u8d2d\u4e70\u3002";
	/**
	 * Must run after the button is needed by free, which removes fanhui from TouchDispatcher; Init
	 * calls it last. Every handler returns false, and only touch-up acts, by leaving the page
	 * through goBack.
	 */
	public void addButtonListener() {
		fanhui = GameButton.createWithDefault(888, 642);
		fanhui.addSubImage("/d2.png");
		fanhui.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton b) {
				goBack();
				return false;
			}
			@Override
			public boolean buttonTouchMove(GameButton b) {
				return false;
			}
			@Override
			public boolean buttonTouchDown(GameButton b) {
				return false;
			}
		});
	}
	public Help(MainCanvas m) {
		mc=m;
	}
	public void Init() {
		dk = new DrawK();
		bj1 =ImageCreat.createImage("/m48.png");
		wenzi= new Image[3];
		int i;
		for (i = 0; i < wenzi.length; i++) {
			wenzi[i]=ImageCreat.createImage(str_wenzi[i]);
		}
		board = ImageCreat.createImage("/m24.png");
		jiantou = new DCharacter[2];
		for (i = 0; i < jiantou.length; i++) {
			jiantou[i] = new DCharacter(ResManager.getDAnimat("/j1.role", 0));
			jiantou[i].setDire((byte) i);
		}
		
		// The wrap width is clipW minus one FONT_MEDIUM character width, and text is laid out at
		// size 36, matching drawStrings.
		str_help = Tools.getStrByWidth(raw, clipW-Tools.FONT_MEDIUM.charWidth('操'), 36);
		lineColor=new int[str_help.length];
		// section titles (ending with a colon) in red, body text in yellow
		for (i = 0; i < str_help.length; i++) {
			if (str_help[i].trim().endsWith("：")
					||str_help[i].trim().endsWith(":")) {
				lineColor[i]=0xffff0000;
			} else {
				lineColor[i]=0xffffff00;
			}
		}
		yOffset = 0;
		yOffset_MIN_VALUE = 0;
		// Lowest offset that still fills the window with text. For example, 30 lines give
		// -30*40+470 = -730, which puts the last line's bottom at the clip bottom.
		yOffset_MAX_VALUE = -str_help.length * lineH + clipH;
		bmp_up = Tools.scaleBitmap(R.drawable.ui_up, 932, 58);
		// bmp_down is a vertically flipped copy of bmp_up and is used for the lower edge of the
		// window.
		bmp_down=Tools.getFlipVBitmap(bmp_up);
		TouchDispatcher.getInstance().registerWithTouchInterface(this);
		addButtonListener();
	}	

	public void Draw(Graphics g) {
		drawBackground(g);
		Tools.fillRect(g, startX, startY, 1289 - startX, 732 - startY, 0xff160300, 180);
		drawStrings(g);
		drawButtons(g);
	}

	private void drawStrings(Graphics g) {
		g.setClip(startX, startY, clipW, clipH);
		// Only lines that can overlap the window are drawn. At yOffset -130, startLine is 3 and
		// stopLine is 16, clamped to the line count; 13 lines cover the 470 px window plus partial
		// lines at both edges.
		int startLine=Math.abs(yOffset)/lineH;
		int stopLine=startLine+11+2;
		if (stopLine>str_help.length) {
			stopLine=str_help.length;
		}
		for (int i = startLine; i < stopLine; i++) {
			Tools.drawString(g, str_help[i], startX, startY + lineH
					* i + yOffset, 20, 36, lineColor[i]);
		}
		// At yOffset 0 the upper bitmap sits just above startY, so the clip hides it. As the text
		// scrolls up it slides down, stopping at startY once the offset passes its height.
		int tmpy=startY-bmp_up.getHeight()-yOffset;
		if (tmpy>startY) {
			tmpy=startY;
		}
		g.drawImage(bmp_up, startX, tmpy);
		// Mirrors the upper bitmap. At yOffset_MAX_VALUE it starts at y 600, the clip bottom
		// (130+470), and stays hidden. Scrolling back up raises it until it is pinned at 600 minus
		// its height.
		tmpy=(600+yOffset_MAX_VALUE)-yOffset;
		if (tmpy<(600-bmp_down.getHeight())) {
			tmpy=600-bmp_down.getHeight();
		}
		g.drawImage(bmp_down, startX, tmpy);
		// The scrollbar at x 1104 lies right of the clip (172+912 = 1084), so the clip must be
		// cleared first or the bar would not show.
		Tools.noClip(g);
		// scrollbar frame and thumb
		Tools.drawRect(g, 1104, 129, 9, 469, 0xffffffff);
		int th=str_help.length*lineH;
		// Thumb length is proportional to the visible fraction. With 30 lines, th = 1200, so hh =
		// 220900/1200 - 4 = 180. At yOffset -730, hy = 130 + 285 + 1 = 416, and the thumb ends at
		// 596 inside the 129..598 frame.
		int hh=clipH*clipH/th-4;
		int hy=startY-yOffset*clipH/th-4+5;
		Tools.fillRect(g, 1106, hy, 5, hh, 0xffffffff);
	}

	private void drawButtons(Graphics g) {
		// The jiantou[0] arrow shows while there is text above, and jiantou[1] shows while there
		// is text below; each was given its direction by setDire in Init.
		if (yOffset!=yOffset_MIN_VALUE) {
			jiantou[0].draw(g, 377+10+208, 70);
		}
		if (yOffset != yOffset_MAX_VALUE) {
			jiantou[1].draw(g, 377+10+208, 556);
		}
		fanhui.Draw(g);
	}

	private void drawBackground(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, mc.getWidth(), mc.getHeight());
		dk.drawBackGround(g, 11, 2, 363, 450);
		g.drawImage(wenzi[0], 640 - wenzi[0].getWidth() / 2, 30, 0);
	}

	public void logic() {
		// Dragging takes priority while a finger is down; inertiaMove only acts after release.
		setOffY();
		inertiaMove();
	}
	
	private boolean draged = false;
	private boolean onTouch = false;
	private int logY, logYOffset, dragingYOffset;
	private int ySpeed, lastY;
	/**
	 * Coasting runs only after a real drag has ended. Positive speed loses 2 per tick and negative
	 * speed gains 1, so a speed of 6 moves 6, 4 and 2 px. Each step goes through setOffY(int), so
	 * coasting stops visually at either end.
	 */
	private void inertiaMove() {
		if (draged && !onTouch) {
			if (ySpeed != 0) {
				setOffY(yOffset + ySpeed);
				if (ySpeed > 0) {
					ySpeed -= 2;
				} else if (ySpeed < 0) {
					ySpeed++;
				}
			}
		}
	}

	/**
	 * Keys move the text 10 px per press but are ignored while draged is set, which stays true
	 * after a drag until the next touchDown.
	 */
	public void Keycode(int k) {
		switch (k) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			if (!draged&&!onTouch) {
				setOffY(yOffset+10);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (!draged&&!onTouch) {
				setOffY(yOffset-10);
			}
			break;
		}
	}
	private void goBack() {
		if (whosint != -2) {
			mc.otherBack(8, whosint);
		} else {
			mc.process_set(-2);
		}
	}

	private void setOffY() {
		// Applies the offset that touchMove computed, only while the finger is still down and the
		// movement has passed the drag threshold.
		if (onTouch&&draged) {
			setOffY(dragingYOffset);
		}
	}

	/**
	 * Clamps to [yOffset_MAX_VALUE, 0]; for example -800 becomes -730 with 30 lines, and 25
	 * becomes 0.
	 */
	private void setOffY(int y) {
		
		if (y > yOffset_MIN_VALUE) {
			y = yOffset_MIN_VALUE;
		} else if (y < yOffset_MAX_VALUE) {
			y = yOffset_MAX_VALUE;
		}
		yOffset = y;
	}

	/**
	 * Null checks let free run more than once without recycling twice; bitmaps must be rebuilt by
	 * Init before drawing again.
	 */
	public void free() {
		if (bmp_down != null) {
			bmp_down.recycle();
			bmp_down = null;
		}
		if (bmp_up != null) {
			bmp_up.recycle();
			bmp_up = null;
		}
		TouchDispatcher.getInstance().removeWithTouchInterface(fanhui);
		TouchDispatcher.getInstance().removeWithTouchInterface(this);
	}

	@Override
	public boolean touchUp(int touchX, int touchY) {
		lastY=0;
		logY = 0;
		logYOffset = 0;
		if (!draged&&onTouch) {
			draged=false;
		}
		onTouch = false;
		return false;
	}

	@Override
	public boolean touchMove(int touchX, int touchY) {
		if (draged) {
			dragingYOffset = logYOffset + (-logY + touchY);
			if (lastY!=0) {
				ySpeed=(touchY-lastY)>>1;
			}
			lastY=touchY;
		}else if (Math.abs(touchY-logY)>drag_minValue) {
			draged=true;
		}
		
		return false;
	}

	@Override
	public boolean touchDown(int touchX, int touchY) {
		logY = touchY;
		logYOffset = yOffset;
		dragingYOffset = logYOffset +(logY-touchY);;
		draged=false;
		onTouch = true;
		return false;
	}

	@Override
	public int getTouchLevel() {
		return 0;
	}

	@Override
	public void drawClipRect(Graphics g) {
		
	}
}
