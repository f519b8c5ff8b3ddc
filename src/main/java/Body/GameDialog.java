/*
 * Lazily created single dialog that draws a fixed background, then either a text block or a
 * caller-supplied GameDrawInterface, then one or two buttons depending on style. Callers choose
 * content with addDrawSomeThings or a show overload, set the style, attach GameButtonListeners and
 * call show. Touches reach only the buttons of the current style. hide clears the content and
 * detaches every button listener, so listeners must be attached again each time the dialog is
 * shown. The dialog is itself a GameButtonListener whose touch-up hides it; the default-listener
 * setters and oneButtonStyle use that.
 */
package Body;

import DalroVel.ImageCreat;
import DalroVel.Tool;
import DalroVel.Tools;

import Interface.TouchInterface;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏中通用的dialog界面
 */
public class GameDialog implements TouchInterface, GameButtonListener {
	public static final byte ONE_BUTTON_STYLE = 0;// 有1个按钮的样式
	public static final byte TWO_BUTTONS_STYLE = 1;// 有2个按钮的样式

	/**
	 * Shared instance, built and given its images and buttons on the first getInstance call.
	 */
	private static GameDialog gameDialog = null;
	private boolean isShow = false;

	private Image backgroundImage;

	GameButton queding;
	private Image quedingTxt;
	private GameButton fanhui;
	private Image fanhuiTxt;

	private GameButton quedingBig;
	private Image quedingTxtBig;

	/**
	 * Content modes: AUTO draws the text field, CUSTOM calls gameDrawInterface.
	 */
	private final byte AUTO = 0;
	private final byte CUSTOM = 1;
	private byte style = TWO_BUTTONS_STYLE;// 默认样式为2个按钮
	/**
	 * Changed only by the addDrawSomeThings overloads; show alone keeps whatever mode was last
	 * set.
	 */
	private byte mode = CUSTOM;// 默认为外部绘制

	/**
	 * 绘制的一些信息
	 */
	private String text;
	private int fontSize;
	private GameDrawInterface gameDrawInterface = null;

	/**
	 * 单例模式
	 */
	private GameDialog() {
	}

	public static GameDialog getInstance() {
		if (gameDialog == null) {
			gameDialog = new GameDialog();
			// init runs once, right after construction, so every instance returned already has its
			// resources.
			gameDialog.init();
		}
		return gameDialog;
	}

	/**
	 * 加载资源
	 */
	private void init() {
		backgroundImage = ImageCreat.createImage("/m48.png");

		queding = GameButton.createWithImage(ImageCreat.createImage("/m53dlg.png"),
				ImageCreat.createImage("/m52dlg.png"));
		queding.setPosXY(260, 360);
		fanhui = GameButton.createWithImage(ImageCreat.createImage("/m53dlg.png"),
				ImageCreat.createImage("/m52dlg.png"));
		fanhui.setPosXY(724, 360);

		quedingBig = GameButton.createWithImage(ImageCreat.createImage("/m38.png"));
		quedingBig.setPosXY(500, 380);

		quedingTxt = ImageCreat.createImage("/x1.png");
		fanhuiTxt = ImageCreat.createImage("/x2.png");
		quedingTxtBig = ImageCreat.createImage("/d1.png");
	}

	/**
	 * 绘制dialog
	 */
	public void draw(Graphics g) {
		// The background is drawn first so the content and buttons layer over it.
		Tool.Draw(g, backgroundImage, 266, 170, 650, 240);

		switch (mode) {
		case AUTO:
			if (text != null) {
				// The argument after the 586 width is fontSize * 12 / 10 in integer math, so the
				// default size 36 gives 43.
				Tools.drawString(g, text, 330, 220, 586, fontSize * 12 / 10, 0xff000000, fontSize,
						false, 0);
			}
			break;
		case CUSTOM:
			if (gameDrawInterface != null) {
				gameDrawInterface.draw(g);// 外部绘制
			}
			break;
		default:
			break;
		}

		// A style other than the two constants draws no buttons, and the touch methods then reach
		// no button either.
		switch (style) {
		case ONE_BUTTON_STYLE:
			quedingBig.Draw(g);
			g.drawImage(quedingTxtBig, 575, 390, 0);
			break;
		case TWO_BUTTONS_STYLE:
			queding.Draw(g);
			fanhui.Draw(g);
			g.drawImage(quedingTxt, 335, 410, 0);
			g.drawImage(fanhuiTxt, 799, 410, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Forwards the press only to the buttons of the current style and always returns false, so the
	 * event is never reported as consumed.
	 */
	public boolean touchDown(int x, int y) {
		switch (style) {
		case ONE_BUTTON_STYLE:
			quedingBig.touchDown(x, y);
			break;
		case TWO_BUTTONS_STYLE:
			queding.touchDown(x, y);
			fanhui.touchDown(x, y);
			break;
		default:
			break;
		}
		return false;
	}

	public boolean touchUp(int x, int y) {
		switch (style) {
		case ONE_BUTTON_STYLE:
			quedingBig.touchUp(x, y);
			break;
		case TWO_BUTTONS_STYLE:
			queding.touchUp(x, y);
			fanhui.touchUp(x, y);
			break;
		default:
			break;
		}
		return false;
	}

	public boolean touchMove(int x, int y) {
		return false;
	}

	public int getTouchLevel() {
		return 0;
	}

	public void drawClipRect(Graphics g) {
	}

	/**
	 * 显示dialog
	 */
	public void show() {
		// Forces two-button style; the overloads that take a style call this first and then
		// overwrite style.
		isShow = true;
		style = TWO_BUTTONS_STYLE;
	}

	/**
	 * 显示dialog
	 */
	public void show(byte style) {
		isShow = true;
		this.style = style;
	}

	/**
	 * 显示dialog
	 */
	public void show(byte style, String str) {
		show(style, str, 36);
	}

	public void show(byte style, String str, int fontSize) {
		addDrawSomeThings(str, fontSize);
		// show() resets the style to two buttons, so this assignment after it is what makes the
		// passed style stick.
		show();
		this.style = style;
	}

	/**
	 * 显示dialog
	 */
	public void show(byte style, GameDrawInterface gameDrawInterface) {
		addDrawSomeThings(gameDrawInterface);
		show();
		this.style = style;
	}

	/**
	 * 隐藏dialog
	 */
	public void hide() {
		// Mode and style are left as they were; only content, visibility and listeners are reset.
		isShow = false;
		// 恢复
		gameDrawInterface = null;
		text = null;
		// 恢复按钮监听器
		quedingBig.addButtonListenerWithoutRegister(null);
		queding.addButtonListenerWithoutRegister(null);
		fanhui.addButtonListenerWithoutRegister(null);
	}

	/**
	 * 是否显示中
	 * 
	 * @return 是则返回true;否则返回false
	 */
	public boolean isShow() {
		return isShow;
	}

	/**
	 * 显示1个按钮样式的dialog
	 */
	public void oneButtonStyle() {
		style = ONE_BUTTON_STYLE;
		// The big button's listener is the dialog itself, so touching it only hides the dialog.
		quedingBig.addButtonListenerWithoutRegister(this);
	}

	/**
	 * 显示2个按钮样式的dialog
	 */
	public void twoButtonStyle() {
		style = TWO_BUTTONS_STYLE;
	}

	/**
	 * 如果是1个按钮就是OK按钮;如果是2个按钮,就是确定按钮
	 */
	public void addQueDingListener(GameButtonListener gameButtonListener) {
		// Picks the button of the style current at call time, so set the style before adding
		// listeners.
		switch (style) {
		case ONE_BUTTON_STYLE:
			quedingBig.addButtonListenerWithoutRegister(gameButtonListener);
			break;
		case TWO_BUTTONS_STYLE:
			queding.addButtonListenerWithoutRegister(gameButtonListener);
			break;
		default:
			break;
		}
	}

	/**
	 * 如果是2个按钮才有取消的按钮
	 */
	public void addFanHuiListener(GameButtonListener gameButtonListener) {
		switch (style) {
		case ONE_BUTTON_STYLE:
			// In one-button style there is no fanhui button on screen, so the listener is dropped.
			break;
		case TWO_BUTTONS_STYLE:
			fanhui.addButtonListenerWithoutRegister(gameButtonListener);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置确定按钮的默认事件(即关闭dialog)
	 */
	public void setQueDingListenerAsDefault() {
		queding.addButtonListenerWithoutRegister(this);
	}

	/**
	 * 设置返回按钮的默认事件(即关闭dialog)
	 */
	public void setFanHuiListenerAsDefault() {
		fanhui.addButtonListenerWithoutRegister(this);
	}

	/**
	 * 设置2个按钮的默认事件(即关闭dialog)
	 */
	public void setListenerAsDefault() {
		setQueDingListenerAsDefault();
		setFanHuiListenerAsDefault();
	}

	/**
	 * 显示dialog内容为指定的字符串，且仅仅有一个关闭按钮
	 */
	public void say(String str) {
		// show sets one-button style with 36-size text; oneButtonStyle then makes the dialog its
		// own listener.
		show(ONE_BUTTON_STYLE, str);
		oneButtonStyle();
	}

	/**
	 * 弹出一个提示框，提示框有两个按钮（左确定；右取消）
	 * 
	 * @param msg
	 * @param onConfirm
	 * @param onCancel
	 */
	public void ask(final String msg, final Runnable onConfirm, final Runnable onCancel) {
		// twoButtonStyle must run before the listener calls so they land on queding and fanhui;
		// show() runs last.
		GameDialog.getInstance().addDrawSomeThings(msg);
		GameDialog.getInstance().twoButtonStyle();

		// 设置确定的处理
		GameDialog.getInstance().addQueDingListener(new GameButtonListener() {
			public boolean buttonTouchUp(GameButton gameButton) {
				// hide runs before the callback and clears listeners and content, so the callback
				// may open the dialog again with new settings.
				GameDialog.getInstance().hide();
				if (onConfirm != null) {
					onConfirm.run();
				}
				return false;
			}

			public boolean buttonTouchMove(GameButton gameButton) {
				return false;
			}

			public boolean buttonTouchDown(GameButton gameButton) {
				return false;
			}
		});

		// 设置取消的处理
		GameDialog.getInstance().addFanHuiListener(new GameButtonListener() {
			public boolean buttonTouchUp(GameButton gameButton) {
				GameDialog.getInstance().hide();
				if (onCancel != null) {
					onCancel.run();
				}
				return false;
			}

			public boolean buttonTouchMove(GameButton gameButton) {
				return false;
			}

			public boolean buttonTouchDown(GameButton gameButton) {
				return false;
			}
		});

		GameDialog.getInstance().show();
	}

	/**
	 * 向dialog中加入自定义绘制
	 * 
	 * @param gameDrawInterface
	 */
	public void addDrawSomeThings(GameDrawInterface gameDrawInterface) {
		this.gameDrawInterface = gameDrawInterface;
		mode = CUSTOM;
	}

	/**
	 * 向dialog中加入自动绘制的文字
	 * 
	 * @param str
	 * @param fontSize
	 */
	public void addDrawSomeThings(String str, int fontSize) {
		this.fontSize = fontSize;
		this.text = str;
		mode = AUTO;
	}

	/**
	 * 向dialog中加入自动绘制的文字
	 * 
	 * @param str    文字内容
	 */
	public void addDrawSomeThings(String str) {
		addDrawSomeThings(str, 36);
	}

	public boolean buttonTouchUp(GameButton gameButton) {
		boolean touched = false;
		// Returns true only when the dialog was showing and this call hid it.
		if (isShow()) {
			hide();
			touched = true;
		}
		return touched;
	}

	public boolean buttonTouchMove(GameButton gameButton) {
		return false;
	}

	public boolean buttonTouchDown(GameButton gameButton) {
		return false;
	}

}
