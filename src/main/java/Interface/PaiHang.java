/*
 * Shows a scrollable leaderboard. The constructor loads images and buttons through Init, registers
 * itself with GameData through setOnSeeSuccess and sends the rank request, while run recomputes
 * the scroll range from whatever PASS_RankList holds. Each frame, Logic applies the finger drag,
 * then the inertial glide, then picks the visible rows. draw then paints, in order, the
 * background, the back button, the list or a status text, and the player's own line. Touch
 * callbacks only record positions and speed; yOffset itself changes only in Logic, through the
 * clamping setOffY.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;

import DalroVel.Gui;
import DalroVel.Tools;

import android.graphics.Bitmap;

import com.selsavan.ymmlxj.R;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

import mm.qmxy.net.GameData;

import module.RoundRect;

public class PaiHang extends Gui implements Runnable {
	
	
	private GameButton btn_dragClip;
	private Bitmap bmp_up;
	private Bitmap bmp_down;
	
	private GameButton fanhui;
	private Bitmap bmp_ex;
	private Bitmap bmp_labelBg;
	private Bitmap[] bmp_label;
	private RoundRect rect;
	
	private final int titleY = 128;
	
	private final int clipX = 168;
	private final int clipY = 188;
	private final int clipW = 944;	
	private final int clipH = 358;
	
	
	private final int lineX = 168;
	private final int lineW = 944;
	private final int lineH = 45;
	
	
	private final int barW = 9;
	private final int barH = 344+13;
	
	
	
	
	/**
	 * Touch-down snapshot: logYOffset is yOffset and logY the finger Y when the press began, so a
	 * drag moves the list by exactly the finger's travel since then.
	 */
	private int logYOffset;
	private int logY;
	private int lastY;
	/**
	 * Inertia speed in pixels per frame, set to half the finger's movement per move event and
	 * decayed by inertiaMove after release.
	 */
	private int ySpeed;
	private int dragingYOffset;
	
	private int startLine;
	private int endLine;
	
	/**
	 * Scroll position: 0 shows the first row, and it goes negative as the list scrolls up;
	 * yOffset_MIN_VALUE is the top bound 0 and yOffset_MAX_VALUE the most negative bound.
	 */
	private int yOffset;
	private int yOffset_MAX_VALUE;
	private int yOffset_MIN_VALUE;
	
	
	
	
	private final int drag_minValue = 10;
	private boolean draged = false;
	private boolean onTouch = false;
	
	public int color = 0xFFFFFF;
	
	private String[] str_labelRes = {
			"p53.png",
			"p54.png",  
			"p55.png"};
	private int labelY = 134;
	private int[] labelX = {204, 554, 906};
	
	public PaiHang(MainCanvas mc) {
		super(mc);
		this.mc = mc;
		Init();
		GameData.getInstance().setOnSeeSuccess(this);
		GameData.getInstance().See_send("0", "1", "30");
	}
	
	
	private void resetArgs() {
		yOffset = 0;
		yOffset_MIN_VALUE = 0;
		if (GameData.getInstance().PASS_RankList != null) {
			// With 30 rows the list is 1350 px tall, so the bound is 358 - 1350 = -992; with 5
			// rows, 358 - 225 is positive and min clamps it to 0, so the list cannot scroll.
			yOffset_MAX_VALUE = Math.min(0, -GameData.getInstance().PASS_RankList.length * lineH + clipH);  
		} else {
			yOffset_MAX_VALUE = 0;
		}

	}
	
	
	
	public void draw(Graphics g) {
		drawBackGround(g);
		drawButton(g);
		drawMessage(g);
		drawMyMessage(g);
		Tools.drawImage(g, bmp_ex, (1280-bmp_ex.getWidth())>>1, 644);
	}
	
	
	private void drawBackGround(Graphics g) {
		Tools.fillScreen(g, 0xFF000000);
		dk.drawBackGround(g);
		Tools.fillRect(g, 170, 130, 1119, 548, 0xFF160300, 180);
		for (int i = 0; i < bmp_label.length; i++) {
			g.drawImage(bmp_labelBg, labelX[i], labelY);
			g.drawImage(bmp_label[i], labelX[i] + 41, labelY+11);
		}
		rect.Draw(g);
	}
	/**
	 * Own-rank text, built once by drawMessage and then reused; drawMyMessage shows it only after
	 * that, which is why draw calls drawMessage first.
	 */
	private String mine;
	public void drawMessage(Graphics g) {
		if (GameData.NETTING) {
			Tools.drawString(g, "数据下载中...",
					540, 350, 20, 40, color);
			mc.drawLoading(g);
		} else if (GameData.getInstance().PASS_RankList == null) {
			Tools.drawString(g, "暂无排行", 540, 350, 20, 40, color);
		} else {
			if (mine == null) {
				mine = "我的排名:  ";
				if (GameData.getInstance().PASS_MyRankNo.equalsIgnoreCase("0")) {
					mine += "暂无排名";
				} else {
					mine += GameData.getInstance().PASS_MyRankNo;
				}
				mine += "   分数: ";
				if (GameData.getInstance().PASS_MyScore.equalsIgnoreCase("0")) {
					mine += "暂无得分";
				} else {
					mine += GameData.getInstance().PASS_MyScore;
				}
			}
			drawList(g);
		} 
	}
	
	
	private void drawList(Graphics g) {
		Tools.drawRect(g, clipX, clipY, clipW, clipH, 0xFF000000);
		g.setClip(clipX, clipY, clipW, clipH);
		int thisLineY;
		for (int i = startLine; i < endLine; i++) {
			thisLineY = yOffset + clipY + i * lineH;
			g.setColor(color);
			g.drawString(String.valueOf(i+1), clipX+120, thisLineY, 0);
			g.drawString(changeUserId(GameData.getInstance().PASS_RankList[i][1]), clipX+380, thisLineY, 0);
			g.drawString(GameData.getInstance().PASS_RankList[i][3], clipX+740, thisLineY, 0);
			g.setColor(0xFFFFFF00);
			g.drawLine(clipX, thisLineY, clipX+clipW, thisLineY);
		}
		// 上箭头
		int tmpy = clipY - bmp_up.getHeight() - yOffset;
		// The up arrow slides in from above the clip: at yOffset 0 it sits at 188 - 58 = 130, at
		// -30 it reaches 160, and from -58 on it is pinned to the top edge 188.
		if (tmpy > clipY) {
			tmpy = clipY;
		}
		g.drawImage(bmp_up, clipX, tmpy);
		// 下箭头
		tmpy = 546 + yOffset_MAX_VALUE - yOffset;
		// 546 is the clip's bottom (188 + 358); the down arrow is hidden below it when yOffset
		// equals yOffset_MAX_VALUE and pinned just above it while the list is far from its end.
		if (tmpy < 546-bmp_down.getHeight()) {
			tmpy = 546-bmp_down.getHeight();
		}
		g.drawImage(bmp_down, clipX, tmpy);
		Tools.noClip(g);
		Tools.drawRect(g, clipX + clipW, clipY, barW, barH, 0xFFFFFFFF);
		int th = GameData.getInstance().PASS_RankList.length * lineH;
		// The thumb maps yOffset onto the bar: with 1350 px of rows it is 358*358/1350 - 4 = 90 px
		// tall, and at yOffset -992 its top is 188 + 2 + 263 = 453.
		Tools.fillRect(g, clipX + clipW + 2, clipY+2 - yOffset * clipH / th, barW-4, clipH * clipH / th-4, 0xFFFFFFFF);
	}
	public void drawMyMessage(Graphics g) {
		if (GameData.getInstance().PASS_RankList != null) {
			if (GameData.getInstance().PASS_MyRankNo != null) {
				if (GameData.getInstance().PASS_MyScore != null) {
					if (mine != null) {
						Tools.drawString(g, mine, 
								rect.getX() + 10, rect.getY() + 4,
								0, 36, 0x230B00);
					}
				}
			}
		}
	}

	private void drawButton(Graphics g) {
		fanhui.Draw(g);
	}
	
	
	

	public void keyUp(int keyCode) {
		
	}
	
	
	
	public void keyDown(int keyCode) {
		switch (keyCode) {
		case 4:
			goBack();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Keeps the first and last four characters and puts one asterisk per hidden character between
	 * them, so an 11-character id becomes four characters, three asterisks and the last four; ids
	 * under four characters come back unchanged.
	 */
	public String drawID(String id) {
		int temp = id.length();
		String f = "";
		String f2 = "";
		if (id.length() >=4) {
			f = id.substring(0, 4);
			f2 = id.substring(temp-4, temp);
		} else {
			f = id;
		}
		return f + getAsterisks(temp-8) + f2;
	}
	
	
	  public String getAsterisks(int value) {
			String temp = "";
			if (value > 0) {
				for (int i = 0; i < value; i++) {
					temp += "*";
				}
				return temp;
			} else {
				return temp;
			}
	    }


	@Override
	public void goBack() {
		mc.process_set(3);
	}
	
	
	
	// 长用户名只显示首尾各三位，中间用星号遮住
	public String changeUserId(String userid) {
		String s = "";
		// A 10-character name abcdefghij becomes abc****hij; names of nine characters or fewer are
		// returned as is.
		if (userid.length() >= 10) {
			s += userid.substring(0, 3);
			s += "****";
			s += userid.substring(userid.length()-3);
			userid = s;
		}
		return userid;
	}

	@Override
	public void Init() {
		dk.bg.setTitle("bb1.png");
		
		
		bmp_up = Tools.scaleBitmap(R.drawable.ui_up, 944, 58);
		bmp_labelBg = Tools.creatBitmap("m53.png");
		bmp_down = Tools.getFlipVBitmap(bmp_up);
		bmp_label = Tools.creatBitmap(str_labelRes);
		

		fanhui = GameButton.createWithDefault(888, 642);
		fanhui.addSubImage("/d2.png");
		rect = RoundRect.makeDefault(168, 546, 953, 90);
		bmp_ex = Tools.creatBitmap("p37.png");
		fanhui.addButtonListener(new GameButtonListener() {
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				goBack();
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
		
		
		btn_dragClip = GameButton.createWithBounds(clipX, clipY, clipW, clipH);
		btn_dragClip.addButtonListener(new GameButtonListener() {
			
			@Override
			public boolean buttonTouchUp(GameButton gameButton) {
				// Release clears the snapshot but leaves draged set, so inertiaMove keeps gliding
				// with the last ySpeed.
				lastY = logY = logYOffset = 0;
				onTouch = false;
				return false;
			}
			
			@Override
			public boolean buttonTouchMove(GameButton gameButton) {
				if (onTouch) {
					if (draged) {
						// Pressed at y 300 with yOffset -100, a move to 370 gives -100 - 300 + 370
						// = -30, which Logic then clamps and applies.
						dragingYOffset = logYOffset - logY + gameButton.getMoveY();
						// lastY is 0 only on the first drag event after a release, so no speed is
						// taken from a stale position.
						if (lastY != 0) {
							ySpeed = (gameButton.getMoveY() - lastY) >> 1;
						}
						lastY = gameButton.getMoveY();
					} else {
						// Nothing moves until the finger has travelled more than 10 px from the
						// press, so taps are not read as drags; the event that crosses the
						// threshold only sets draged.
						if ((Math.abs(gameButton.getMoveY() - logY)) > drag_minValue) {
							ySpeed = 0;
							draged = true;
						}
					}
					// Leaving the list area ends the touch early and hands over to inertia, though
					// the snapshot is not cleared.
					if (!gameButton.inClip(gameButton.getMoveX(), gameButton.getMoveY())) {
						onTouch = false;
					}
				}
				return false;
			}
			
			@Override
			public boolean buttonTouchDown(GameButton gameButton) {
				logY = gameButton.getTouchY();
				logYOffset = yOffset;
				dragingYOffset = logYOffset + logY - gameButton.getTouchY();
				draged = false;
				onTouch = true;
				return false;
			}
		});
		
		
		
		resetArgs();
	}

	@Override
	public void Draw(Graphics g) {
		
	}

	@Override
	public void Logic() {
		// The drag target is applied before inertia, and setLine runs last so drawing uses rows
		// for the final offset.
		setOffY();
		inertiaMove();
		setLine();
	}
	
	private void inertiaMove() {  // 惯性运动
		if (draged && !onTouch) {
			if (ySpeed != 0) {
				setOffY(yOffset + ySpeed);
				// Positive speed (finger moving down) loses 2 per frame and negative speed loses
				// 1, so with equal flicks an upward one glides longer.
				if (ySpeed > 0) {
					ySpeed -= 2;
				} else if (ySpeed < 0) {
					ySpeed += 1;
				}
			}
		}
	}
	
	private void setLine() {  // 更改起始行数
		// yOffset is never positive, so its size over 45 is the first row that may show; 358 / 45
		// = 7 rows plus 2 covers partial rows at both edges, e.g. yOffset -100 gives rows 2 to 10.
		startLine = (Math.abs(yOffset) / lineH);
		endLine = startLine + clipH / lineH + 2;
		if (GameData.getInstance().PASS_RankList == null) {
			endLine = 0;
			return;
		}
		endLine = (endLine > GameData.getInstance().PASS_RankList.length
				? GameData.getInstance().PASS_RankList.length
				: endLine);
	}
	
	private void setOffY() {   // 滚动设置Y偏移
		if (onTouch && draged) {
			setOffY(dragingYOffset);
		}
	}
	private void setOffY(int offy) {
		// Clamps into [yOffset_MAX_VALUE, 0]: with the 30-row bound, -1200 becomes -992 and +40
		// becomes 0.
		if (offy > yOffset_MIN_VALUE) {
			offy = yOffset_MIN_VALUE;
		} else if (offy < yOffset_MAX_VALUE) {
			offy = yOffset_MAX_VALUE;
		}
		yOffset = offy;
	}

	@Override
	public void KeyCode(int keyCode) {
		keyDown(keyCode);
	}
	
	

	
	
	@Override
	public void free() {
		super.free();
		btn_dragClip.free();
		fanhui.free();
		btn_dragClip = null;
		fanhui = null;
		if (bmp_up != null) {
			bmp_up.recycle();
			bmp_up = null;
		}
		if (bmp_down != null) {
			bmp_down.recycle();
			bmp_down = null;
		}
		if (bmp_labelBg != null) {
			bmp_labelBg.recycle();
			bmp_labelBg = null;
		}
		if (bmp_ex != null) {
			bmp_ex.recycle();
			bmp_ex = null;
		}
		Tools.removeBitmap(bmp_label);
		bmp_label = null;
		mine = null;
		rect.free();
		rect = null;
	}
	
	

	/**
	 * Puts the list back at the top and recomputes its bounds; the cached text in mine is kept.
	 */
	@Override
	public void run() {
		resetArgs();
	}
}
