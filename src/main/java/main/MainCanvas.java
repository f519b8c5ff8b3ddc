/*
 * Runs the whole game on an Android SurfaceView and acts as its screen state machine. Once the
 * surface exists, a TT thread runs a fixed-period frame loop. Each frame locks the canvas, wraps
 * it in the shared static Graphics g, applies any screen change queued by process_set, then calls
 * gamebody.run, process_tick and paint. A screen change runs on its own worker thread, which frees
 * the current screen, clears caches, switches screen_index and builds the new screen, while
 * process_lock makes tick, draw and key handling return early and paint shows a loading picture.
 * Touch, key and draw calls are routed by screen_index to per-screen init, run, draw, key and free
 * methods, and otherFrom and otherBack open a screen over the current one and return from it
 * without freeing the screen underneath.
 */
package main;

import Body.GameBody;
import Body.GameButton;
import Body.GameDialog;
import Body.Talent;
import Body.TouchDispatcher;

import Data.MainData;

import DalroVel.ImageCreat;
import DalroVel.Tools;

import Interface.Adjust;
import Interface.ChooseLevel;
import Interface.Dialogue;
import Interface.FeedBack;
import Interface.GongGao;
import Interface.Help;
import Interface.LoadingView;
import Interface.Logo;
import Interface.MainMenu;
import Interface.NewChooseLevel;
import Interface.NewCover;
import Interface.PaiHang;
import Interface.PayOff;
import Interface.Preparation;
import Interface.Shop;
import Interface.Success;
import Interface.TouchInterface;

import Save.NeedSave;
import Save.SaveData;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import iptv.debug.D;
import iptv.debug.DTouch;

import j2ab.android.music.Music;
import j2ab.android.music.SoundEffect;

import java.util.ArrayList;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import mm.qmxy.net.GameData;

import module.JGCS;

public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Starts at Integer.MIN_VALUE, which matches no SCREEN_ constant, so the tick, draw and key
	 * switches do nothing and the first run_process_set frees nothing until a real screen has been
	 * installed.
	 */
	public int screen_index = Integer.MIN_VALUE;// 界面默认值

	public Adjust adjust;
	public boolean bgmGoOn;
	public ChooseLevel chooselevel;
	public DTouch dTouch;
	public GameBody gamebody;
	public int loop;
	public MainMenu mainmenu;
	public Shop shop;
	public Help help;
	public Image[] load;
	public Preparation pre;
	public Image qingShaodeng;
	public TT tt;
	public Dialogue dialogue;
	public SaveData saveData;
	public Success success;
	public PaiHang paiHang;
	public GongGao gongGao;
	public PayOff payOff;
	NewChooseLevel newChooseLevel;
	FeedBack feedBack;
	/**
	 * Set by each constructor; getInstance returns the most recently constructed canvas.
	 */
	private static MainCanvas instance = null;
	/**
	 * Both static key fields hold the last pressed key code and are reset to 0 by keyReleased.
	 */
	public static int keyStates = 0;
	public static int keycodes = 0;

	/**
	 * Set to the screen just entered by run_process_set, and to the screen being covered by
	 * otherFrom.
	 */
	public int tempState;
	/**
	 * Target of the switch in progress, after MAINMENU and CHOOSE_LEVEL have been redirected to
	 * NEWCHOOSE_LEVEL.
	 */
	public int tempIndexTT;
	public Talent talent;

	/**
	 * True while a screen is being torn down and rebuilt; process_tick, process_draw and
	 * process_key return at once, and paint shows the loading picture instead.
	 */
	public boolean process_lock = false;
	/**
	 * Pending screen request written by process_set; the frame loop consumes it at the start of
	 * its next frame and clears nextInterface.
	 */
	private int nextIndex;
	private boolean nextInterface;
	/**
	 * Screen that was active before the last run_process_set; handed to shop, charge, help and
	 * adjust as their whosint.
	 */
	public int tempGo;

	/**
	 * While this dialog is shown it receives all touch input outside tutorial mode, and it is
	 * drawn after everything else each frame.
	 */
	public GameDialog gameDialog = GameDialog.getInstance();

	/**
	 * Same value as SCREEN_NOTICE.
	 */
	public final int SCREEN_NOTIC = 16;
	/**
	 * Screen ids used by every dispatch switch below; the negative values are ordinary ids, not
	 * error codes.
	 */
	public final int SCREEN_LOGO = -1;
	public final int SCREEN_NEWCOVER = -2;
	public final int SCREEN_LOGIN = 0;
	public final int SCREEN_LOAD = 1;
	public final int SCREEN_SAVE = 2;
	public final int SCREEN_MAINMENU = 3;
	public final int SCREEN_CHOOSE_LEVEL = 4;
	public final int SCREEN_NEWCHOOSE_LEVEL = -5;
	public final int SCREEN_GAMEBODY = 5;
	public final int SCREEN_SHOP = 6;
	public final int SCREEN_CHARGE = 7;
	public final int SCREEN_HELP = 8;
	public final int SCREEN_PAIHANG = 9;
	public final int SCREEN_GONGGAO = 10;
	public final int SCREEN_MOREGAME = 11;
	public final int SCREEN_ADJUST = 12;
	public final int SCREEN_PREPARATION = 13;
	public final int SCREEN_DUIHUA = 14;
	public final int SCREEN_SUCCESS = 15;
	public final int SCREEN_NOTICE = 16;
	public final int SCREEN_LOADING = 18;
	public final int SCREEN_FEEDBACK = 19;

	public boolean loginover = false;

	/**
	 * Used when the view is built in code and queues the logo screen. process_set only records the
	 * request, and the frame loop that consumes it starts in surfaceCreated, so talent is already
	 * set when gamebody_init needs it.
	 */
	public MainCanvas(Context context) {
		super(context);
		instance = this;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		Init();
		this.process_set(SCREEN_LOGO);
		talent = new Talent();
	}

	private LoadingView loadingView;

	/**
	 * The constructor the Android layout inflater calls; it queues the new cover screen instead of
	 * the logo.
	 */
	public MainCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		instance = this;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		Init();
		this.process_set(SCREEN_NEWCOVER);
		talent = new Talent();
	}

	private NewCover newCover;
	private Logo logo;

	public SurfaceHolder surfaceHolder;

	/**
	 * 触屏滑动时调用
	 * 
	 * @param x
	 * @param y
	 */
	public void pointerDragged(int x, int y) {
		// 是否显示对话框 dialog
		if (!gameDialog.isShow()) {
			// No dialog is up: the move is offered to each registered touch interface from the
			// last in the list to the first, the first one returning true consumes it, and only if
			// none does is it passed to the game body on the gameplay screen.
			ArrayList<TouchInterface> touchClips = TouchDispatcher
					.getInstance().getAllTouchInterface();
			for (int i = touchClips.size() - 1; i >= 0; i--) {
				TouchInterface ti = touchClips.get(i);
				if (ti != null && ti.touchMove(x, y)) {
					return;
				}
			}

			switch (screen_index) {
			case SCREEN_GAMEBODY:
				gamebody_touch_move(x, y);
				break;
			default:
				break;
			}
		} else {
			// While a dialog is shown it gets every move and nothing beneath it sees one.
			gameDialog.touchMove(x, y);
		}
	}

	/**
	 * 触屏按下时调用
	 * 
	 * @param x
	 * @param y
	 */
	public void pointerPressed(int x, int y) {
		TouchInterface ti;
		// Tutorial mode takes priority over dialogs and screens: only the teach touch list is
		// asked, and the press is dropped even when no teach control claims it.
		if (gamebody != null && gamebody.isTeach) {
			ArrayList<TouchInterface> touchClips = TouchDispatcher
					.getInstance().getAllTeachTouchInterface();
			for (int i = touchClips.size() - 1; i >= 0; i--) {
				ti = touchClips.get(i);
				if (ti != null && ti.touchDown(x, y)) {
					return;
				}
			}
			return;
		}
		// 是否显示对话框 dialog
		if (!gameDialog.isShow()) {
			ArrayList<TouchInterface> touchClips = TouchDispatcher
					.getInstance().getAllTouchInterface();
			for (int i = touchClips.size() - 1; i >= 0; i--) {
				ti = touchClips.get(i);
				if (ti != null && ti.touchDown(x, y)) {
					return;
				}
			}

			switch (screen_index) {
			case SCREEN_GAMEBODY:
				gamebody_touch_down(x, y);
				break;
			default:
				break;
			}
		} else {
			// The dialog takes the press exclusively while it is shown.
			gameDialog.touchDown(x, y);
		}
	}

	/**
	 * 绘制所有touchClip的clipRect
	 */
	@Deprecated
	private void pointerDrawClipRect(Graphics g) {
		// Draws the clip rectangle of each registered interface, last to first.
		ArrayList<TouchInterface> touchClips = TouchDispatcher
				.getInstance().getAllTouchInterface();
		for (int i = touchClips.size() - 1; i >= 0; i--) {
			touchClips.get(i).drawClipRect(g);
		}
	}

	/**
	 * 触屏抬起时调用
	 * 
	 * @param x
	 * @param y
	 */
	public void pointerReleased(int x, int y) {
		TouchInterface ti;
		// In tutorial mode each teach entry is cast to GameButton and released with its own
		// needAll setting; a release that hits plays the button sound, and misses are dropped
		// without reaching the screen.
		if (gamebody != null && gamebody.isTeach) {
			ArrayList<TouchInterface> touchClips = TouchDispatcher
					.getInstance().getAllTeachTouchInterface();
			for (int i = touchClips.size() - 1; i >= 0; i--) {
				ti = touchClips.get(i);
				GameButton tempButton = (GameButton) ti;
				if (tempButton != null && tempButton.touchUp(x, y, tempButton.needAll)) {
					SoundEffect.BUTTON_RELEASE();
					return;
				}
			}
			return;
		}
		if (!gameDialog.isShow()) {
			ArrayList<TouchInterface> touchClips = TouchDispatcher
					.getInstance().getAllTouchInterface();
			// The dispatcher stays locked while the list is walked and is unlocked on every exit
			// path, including both early returns.
			TouchDispatcher.getInstance().lock();
			for (int i = touchClips.size() - 1; i >= 0; i--) {
				// Stops the walk if the list has become empty while it was being walked.
				if (touchClips.size() < 1) {
					TouchDispatcher.getInstance().unLock();
					return;
				}
				ti = touchClips.get(i);
				if (ti != null && ti.touchUp(x, y)) {
					TouchDispatcher.getInstance().unLock();
					return;
				}
			}
			TouchDispatcher.getInstance().unLock();

			// Reached only when no touch interface consumed the release.
			switch (screen_index) {
			case SCREEN_GAMEBODY:
				gamebody_touch_up(x, y);
				break;
			default:
				break;
			}
		} else {
			gameDialog.touchUp(x, y);
		}
	}

	public void Init() {
		// SaveData is created first because LOAD_run, called when the frame loop starts, writes
		// through saveData.needSave.
		saveData = new SaveData(this);
		load = new Image[2];
		// load0 and load1 are the frames Tools.drawLoad animates in drawLoading.
		for (int i = 0; i < load.length; i++) {
			load[i] = Tools.readImage("load" + i);
		}
		// A GameBody exists from construction, so gamebody.run in the frame loop and the isTeach
		// checks in the touch handlers have an object before any game screen is entered.
		gamebody = new GameBody(this);
		dTouch = new DTouch();
	}

	public static boolean scennLoading = false;

	public static boolean isScennLoading() {
		return scennLoading;
	}

	public static void setScennLoading(boolean Loading) {
		MainCanvas.scennLoading = Loading;
	}

	/**
	 * 逻辑方法
	 */
	public final void process_tick() {
		// Skipped while a switch holds the lock, so no screen logic runs against objects the
		// worker thread is freeing or building.
		if (process_lock) {
			return;
		}
		try {
			switch (screen_index) {
			case SCREEN_LOGO: {
				LOGO_run();
				break;
			}
			case SCREEN_NEWCOVER: {
				newCover_run();
				break;
			}
			case SCREEN_LOGIN: {
				LOGIN_run();
				break;
			}

			case SCREEN_LOAD: {
				LOAD_run();
				break;
			}
			case SCREEN_SAVE: {
				SAVE_run();
				break;
			}
			case SCREEN_MAINMENU: {
				mainmenu_run();
				break;
			}
			case SCREEN_CHOOSE_LEVEL: {
				chooselevel_run();
				break;
			}
			case SCREEN_NEWCHOOSE_LEVEL: {
				newChooselevel_run();
				break;
			}
			case SCREEN_GAMEBODY: {
				gamebody_run();
				break;
			}
			case SCREEN_SHOP: {
				shop_run();
				break;
			}
			case SCREEN_CHARGE: {
				charge_run();
				break;
			}
			case SCREEN_HELP: {
				help_run();
				break;
			}
			case SCREEN_PAIHANG: {
				paihang_run();
				break;
			}
			case SCREEN_GONGGAO: {
				gonggao_run();
				break;
			}
			case SCREEN_MOREGAME: {
				more_run();
				break;
			}
			case SCREEN_ADJUST: {
				adjust_run();
				break;
			}
			case SCREEN_PREPARATION: {
				preparation_run();
				break;
			}
			case SCREEN_DUIHUA: {
				dialogue_run();
				break;
			}
			case SCREEN_SUCCESS: {
				success_run();
				break;
			}
			case SCREEN_USERINFO: {
				userinfo_run();
				break;
			}
			case SCREEN_LOADING: {
				LoadingView_run();
				break;
			}
			case SCREEN_FEEDBACK: {
				feedback_run();
				break;
			}
			default:
				break;
			}
			// Save bookkeeping runs on every unlocked tick, whatever the screen; exceptions from
			// screen logic or saving are swallowed so the frame loop keeps going.
			saveData.logic();
		} catch (Exception e) {
		}
	}

	/**
	 * 设置界面执行的方法
	 */
	public final void process_set(int index) {
		// Only records the request; the frame loop applies it through run_process_set at the start
		// of its next frame, before that frame's tick and paint. A second call before then
		// overwrites the first.
		nextIndex = index;
		nextInterface = true;
	}

	public final void run_process_set(final int index) {
		// MAINMENU and CHOOSE_LEVEL requests are redirected, so process_set(SCREEN_MAINMENU) ends
		// on the new level chooser (-5).
		tempIndexTT = index;
		if (tempIndexTT == SCREEN_MAINMENU || tempIndexTT == SCREEN_CHOOSE_LEVEL) {
			tempIndexTT = SCREEN_NEWCHOOSE_LEVEL;
		}
		// Locked before the worker starts, so the rest of the current frame already skips tick and
		// draw and paint shows the loading picture.
		process_lock = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Loads the picture that paint centres on screen while the lock is held.
				jiazaiQingShaodeng();
				try {
					// Frees the screen still current; MAINMENU, ADJUST and PREPARATION also drop
					// the GameBody they used.
					switch (screen_index) {
					case SCREEN_LOGO: {
						LOGO_free();
						break;
					}
					case SCREEN_NEWCOVER: {
						newCover_free();
						break;
					}
					case SCREEN_LOGIN: {
						LOGIN_free();
						break;
					}
					case SCREEN_LOAD: {
						LOAD_free();
						break;
					}
					case SCREEN_SAVE: {
						SAVE_free();
						break;
					}
					case SCREEN_MAINMENU: {
						mainmenu_free();
						gamebody_free();
						break;
					}
					case SCREEN_CHOOSE_LEVEL: {
						chooselevel_free();
						break;
					}
					case SCREEN_NEWCHOOSE_LEVEL: {
						newChooselevel_free();
						break;
					}
					case SCREEN_GAMEBODY: {
						gamebody_free();
						break;
					}
					case SCREEN_SHOP: {
						shop_free();
						break;
					}
					case SCREEN_CHARGE: {
						charge_free();
						break;
					}
					case SCREEN_HELP: {
						help_free();
						break;
					}
					case SCREEN_PAIHANG: {
						paihang_free();
						break;
					}
					case SCREEN_GONGGAO: {
						gonggao_free();
						break;
					}
					case SCREEN_MOREGAME: {
						more_free();
						break;
					}
					case SCREEN_ADJUST: {
						adjust_free();
						gamebody_free();
						break;
					}
					case SCREEN_PREPARATION: {
						preparation_free();
						gamebody_free();
						break;
					}
					case SCREEN_DUIHUA: {
						dialogue_free();
						break;
					}
					case SCREEN_SUCCESS: {
						success_free();
						break;
					}
					case SCREEN_NOTICE: {
						notice_free();
						break;
					}
					case SCREEN_USERINFO: {
						userinfo_free();
						break;
					}
					case SCREEN_LOADING: {
						LoadingView_free();
						break;
					}
					case SCREEN_FEEDBACK: {
						feedback_free();
						break;
					}
					default:
						break;
					}
					// With the old screen gone, cached images and resources are released before
					// the new screen loads its own.
					ImageCreat.removeall();
					ResManager.removeAll();
					MainMIDlet.free();
					// tempGo keeps the screen being left; for example, leaving GAMEBODY (5) for
					// SHOP (6) sets tempGo to 5 and shop.whosint to 5.
					tempGo = screen_index;
					screen_index = tempIndexTT;
					tempState = tempIndexTT;

					switch (screen_index) {
					case SCREEN_LOGO: {
						LOGO_init();
						break;
					}
					case SCREEN_NEWCOVER: {
						newCover_init();
						break;
					}
					// LOGIN, LOAD, SAVE, NOTICE and USERINFO are drawn together with the main menu
					// by process_draw, so the menu is created first; mainmenu_init keeps an
					// existing one.
					case SCREEN_LOGIN: {
						mainmenu_init();
						LOGIN_init();
						break;
					}
					case SCREEN_LOAD: {
						mainmenu_init();
						LOAD_init();
						break;
					}
					case SCREEN_SAVE: {
						mainmenu_init();
						SAVE_init();
						break;
					}
					case SCREEN_MAINMENU: {
						mainmenu_init();
						break;
					}
					case SCREEN_CHOOSE_LEVEL: {
						chooselevel_init();
						break;
					}
					case SCREEN_NEWCHOOSE_LEVEL: {
						newChooselevel_init();
						break;
					}
					case SCREEN_GAMEBODY: {
						// Game start order: clear the image cache, build a new GameBody whose
						// player gets its talents, lay out the level with initGame, then
						// startGame. initGame must follow gamebody_init because it works on the
						// new gamebody.
						ImageCreat.removeall();
						gamebody_init();
						initGame();
						startGame();
						break;
					}
					case SCREEN_SHOP: {
						shop_init(tempGo);
						break;
					}
					case SCREEN_CHARGE: {
						charge_init(tempGo);
						break;
					}
					case SCREEN_HELP: {
						help_init(tempGo);
						break;
					}
					case SCREEN_PAIHANG: {
						paihang_init();
						break;
					}
					case SCREEN_GONGGAO: {
						gonggao_init();
						break;
					}
					case SCREEN_MOREGAME: {
						more_init();
						break;
					}
					case SCREEN_ADJUST: {
						// Adjust and preparation each get a freshly built GameBody before their
						// own init.
						gamebody_init();
						adjust_init(tempGo);
						break;
					}
					case SCREEN_PREPARATION: {
						gamebody_init();
						preparation_init();
						break;
					}
					case SCREEN_DUIHUA: {
						dialogue_init();
						break;
					}
					case SCREEN_SUCCESS: {
						success_init();
						break;
					}
					case SCREEN_NOTICE: {
						mainmenu_init();
						notice_init();
						break;
					}
					case SCREEN_USERINFO: {
						mainmenu_init();
						userinfo_init();
						break;
					}
					case SCREEN_LOADING: {
						LoadingView_init();
						break;
					}
					case SCREEN_FEEDBACK: {
						feedback_init();
						break;
					}
					default:
						break;
					}
				} catch (Exception e) {
					// A failure is logged, but the steps below still run, so music is set, the
					// lock is released and the loading picture is removed.
					MainMIDlet.debugCatch(e);
					e.printStackTrace();
				}
				// Music is chosen only after screen_index holds the new screen.
				playBGM();
				process_lock = false;
				removeQingShaoDeng();
			}
		}).start();
	}

	public void playBGM() {
		// Track 1 plays on the gameplay screen and track 0 on every other screen except the logo,
		// which leaves music alone. A track already playing is stopped only when its index differs
		// from the wanted one, and loop is then called for the wanted track.
		switch (screen_index) {
		case SCREEN_LOGO:
			break;
		case SCREEN_GAMEBODY:
			if (Music.getInstance().player.isPlaying() && Music.getInstance().getIndex() != 1) {
				Music.getInstance().music_stop();
			}
			Music.getInstance().loop(1);
			break;
		default:
			if (Music.getInstance().player.isPlaying() && Music.getInstance().getIndex() != 0) {
				Music.getInstance().music_stop();
			}
			Music.getInstance().loop(0);
			break;
		}
	}

	/**
	 * 绘制方法
	 */
	public void process_draw() {
		// The screen draws nothing while locked; paint covers that case.
		if (process_lock) {
			return;
		}
		try {
			switch (screen_index) {
			case SCREEN_NEWCHOOSE_LEVEL: {
				newChooselevel_draw();
				break;
			}
			case SCREEN_LOGO: {
				LOGO_draw();
				break;
			}
			case SCREEN_NEWCOVER: {
				newCover_draw();
				break;
			}
			// LOAD, LOGIN, SAVE and USERINFO draw their own layer first and the main menu after
			// it, so the menu appears over that layer.
			case SCREEN_LOAD: {
				LOAD_draw();
				mainmenu_draw();
				break;
			}
			case SCREEN_LOGIN: {
				LOGIN_draw();
				mainmenu_draw();
				break;
			}
			case SCREEN_MAINMENU: {
				mainmenu_draw();
				break;
			}
			case SCREEN_SAVE: {
				SAVE_draw();
				mainmenu_draw();
				break;
			}
			case SCREEN_CHOOSE_LEVEL: {
				chooselevel_draw();
				break;
			}
			case SCREEN_GAMEBODY: {
				gamebody_draw();
				break;
			}
			case SCREEN_SHOP: {
				shop_draw();
				break;
			}
			case SCREEN_CHARGE: {
				charge_draw();
				break;
			}
			case SCREEN_HELP: {
				help_draw();
				break;
			}
			case SCREEN_PAIHANG: {
				paihang_draw();
				break;
			}
			case SCREEN_GONGGAO: {
				gonggao_draw();
				break;
			}
			case SCREEN_MOREGAME: {
				more_draw();
				break;
			}
			case SCREEN_ADJUST: {
				adjust_draw();
				break;
			}
			case SCREEN_PREPARATION: {
				preparation_draw();
				break;
			}
			case SCREEN_DUIHUA: {
				dialogue_draw();
				break;
			}
			case SCREEN_SUCCESS: {
				success_draw();
				break;
			}
			case SCREEN_USERINFO: {
				userinfo_draw(g);
				mainmenu_draw();
				break;
			}
			case SCREEN_LOADING: {
				LoadingView_draw();
				break;
			}
			case SCREEN_FEEDBACK: {
				feedback_draw();
				break;
			}
			default:
				break;
			}
			// The loading animation is overlaid on any screen while sendLoading is set.
			if (sendLoading) {
				drawLoading(g);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Drawn outside the try and after the screen, so the dialog stays on top even when the
		// screen's draw threw.
		if (gameDialog.isShow()) {
			gameDialog.draw(g);
		}

	}

	/**
	 * When true, process_draw overlays the load animation and process_key ignores all keys.
	 */
	public static boolean sendLoading = false;

	public void drawLoading(Graphics g) {
		// Animates the two load frames at a fixed point near the bottom-right of the 1280x720
		// design area.
		Tools.drawLoad(g, load, 1194, 626);
	}

	/**
	 * 按键方法
	 */
	public final void process_key(int keycode) {
		// Keys are ignored while the loading overlay is shown or a switch is running; exceptions
		// from screen key handlers are swallowed.
		if (sendLoading || process_lock) {
			return;
		}
		try {
			switch (screen_index) {
			case SCREEN_LOGIN: {
				LOGIN_key(keycode);
				break;
			}
			case SCREEN_LOAD: {
				LOAD_key(keycode);
				break;
			}
			case SCREEN_SAVE: {
				SAVE_key(keycode);
				break;
			}
			case SCREEN_MAINMENU: {
				mainmenu_key(keycode);
				break;
			}
			case SCREEN_CHOOSE_LEVEL: {
				chooselevel_key(keycode);
				break;
			}
			case SCREEN_NEWCHOOSE_LEVEL: {
				newChooselevel_key(keycode);
				break;
			}
			case SCREEN_GAMEBODY: {
				gamebody_key(keycode);
				break;
			}
			case SCREEN_SHOP: {
				shop_key(keycode);
				break;
			}
			case SCREEN_CHARGE: {
				charge_key(keycode);
				break;
			}
			case SCREEN_HELP: {
				help_key(keycode);
				break;
			}
			case SCREEN_PAIHANG: {
				paihang_key(keycode);
				break;
			}
			case SCREEN_GONGGAO: {
				gonggao_key(keycode);
				break;
			}
			case SCREEN_MOREGAME: {
				more_key(keycode);
				break;
			}
			case SCREEN_ADJUST: {
				adjust_key(keycode);
				break;
			}
			case SCREEN_PREPARATION: {
				preparation_key(keycode);
				break;
			}
			case SCREEN_DUIHUA: {
				dialogue_key(keycode);
				break;
			}
			case SCREEN_SUCCESS: {
				success_key(keycode);
				break;
			}
			case SCREEN_USERINFO: {
				userinfo_key(keycode);
				break;
			}
			case SCREEN_FEEDBACK: {
				feedback_key(keycode);
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	/** 关卡加1 */
	public void levelAdd() {
		// Advances only when Level is at or past LevelPass. Levels 4, 8, 12, 16 and 20 never
		// advance here; 3, 7, 11, 15 and 19 jump by two, past the next multiple of four; every
		// other level steps by one. Example: Level 7 with LevelPass 7 becomes 9 and 9; Level 5
		// with LevelPass 5 becomes 6 and 6; Level 4 stays 4.
		if (MainData.Level.getValue() >= MainData.LevelPass.getValue()) {
			if (MainData.Level.getValue() == 4 || MainData.Level.getValue() == 8 || MainData.Level.getValue() == 12 || MainData.Level.getValue() == 16 || MainData.Level.getValue() == 20) {

			} else {
				if (MainData.Level.getValue() == 3 || MainData.Level.getValue() == 7 || MainData.Level.getValue() == 11 || MainData.Level.getValue() == 15 || MainData.Level.getValue() == 19) {
					MainData.Level.changeValue(+2);
					MainData.LevelPass.changeValue(+2);
					// Level is capped at 21 and LevelPass at 22. For example, Level 19 with
					// LevelPass 19 becomes 21 and 21, and a later call then gives 22 and 22, with
					// Level cut back to 21.
					if (MainData.Level.getValue() >= 21) {
						MainData.Level.setValue(21);
					}
					if (MainData.LevelPass.getValue() >= 22) {
						MainData.LevelPass.setValue(22);
					}
				} else {
					MainData.Level.changeValue(+1);// 实际关卡数+1
					MainData.LevelPass.changeValue(+1);// 关卡通关数+1
					if (MainData.Level.getValue() >= 21) {
						MainData.Level.setValue(21);
					}
					if (MainData.LevelPass.getValue() >= 22) {
						MainData.LevelPass.setValue(22);
					}
				}
			}
		}
	}

	public int getLevel() {
		// Maps Level to the index used by the level chooser UI. Levels 4, 8, 12, 16 and 20 form
		// their own sequence 0 to 4. Every other level is numbered consecutively with those five
		// left out: 0 to 3 map to 0 to 3, 5 to 7 map to 4 to 6, 9 maps to 7 and 21 maps to 16.
		int UIlevel = 0;
		// 实际关卡数转成ui选择第几关用的关卡数
		if (MainData.Level.getValue() == 4) {
			UIlevel = 0;
		} else if (MainData.Level.getValue() == 8) {
			UIlevel = 1;
		} else if (MainData.Level.getValue() == 12) {
			UIlevel = 2;
		} else if (MainData.Level.getValue() == 16) {
			UIlevel = 3;
		} else if (MainData.Level.getValue() == 20) {
			UIlevel = 4;
		} else {
			if (MainData.Level.getValue() <= 3) {
				UIlevel = MainData.Level.getValue();
			} else if (MainData.Level.getValue() > 3 && MainData.Level.getValue() <= 7) {
				UIlevel = MainData.Level.getValue() - 1;
			} else if (MainData.Level.getValue() > 7 && MainData.Level.getValue() <= 11) {
				UIlevel = MainData.Level.getValue() - 2;
			} else if (MainData.Level.getValue() > 11 && MainData.Level.getValue() <= 15) {
				UIlevel = MainData.Level.getValue() - 3;
			} else if (MainData.Level.getValue() > 15 && MainData.Level.getValue() <= 19) {
				UIlevel = MainData.Level.getValue() - 4;
			} else {
				UIlevel = MainData.Level.getValue() - 5;
			}
		}
		return UIlevel;
	}

	public boolean isLoginover() {
		return loginover;
	}

	public void setLoginover(boolean loginover) {
		this.loginover = loginover;
	}

	public void paint() {
		// While a switch holds the lock, the loading picture is centred on the 1280x720 design
		// area and the load animation is drawn over it; for example, a 400x200 image lands at
		// (440, 260).
		if (process_lock) {
			if (qingShaodeng != null) {
				g.drawImage(qingShaodeng, (1280 - qingShaodeng.getWidth()) >> 1, (720 - qingShaodeng.getHeight()) >> 1, 0);
			}
			drawLoading(g);
		} else {
			process_draw();
		}
	}

	public void keyPressed(int keycode) {
		// The key is stored in both static fields before dispatch, so it is visible even when
		// process_key ignores it.
		keycodes = keycode;
		keyStates = keycode;
		process_key(keycode);
	}

	public void keyRepeated(int keycode) {
	}

	public void keyReleased(int keycode) {
		keycodes = 0;
		keyStates = 0;
	}

	public void sendLogic() {
		if (saveData.isSaving) {
			if (saveData.stop) {
			}
		}
	}

	public void LOGO_init() {
		// Many screens below follow this pattern: init builds the screen object, run and draw
		// forward to it using the shared g, key forwards key codes, and free releases it and nulls
		// the field so the next init starts afresh.
		logo = new Logo(this);
	}

	public void LOGO_run() {
		logo.Logic();
	}

	public void LOGO_draw() {
		logo.Draw(g);
	}

	public void LOGO_free() {
		// run and draw assume logo is non-null; run_process_set and otherBack free it while
		// process_lock is held and before screen_index changes, so neither is called on null.
		logo.free();
		logo = null;
	}

	public void newCover_init() {
		newCover = new NewCover(this);
	}

	public void newCover_run() {
		newCover.Logic();
	}

	public void newCover_draw() {
		newCover.Draw(g);
	}

	public void newCover_free() {
		newCover.free();
		newCover = null;
	}

	public void LoadingView_init() {
		// LoadingView needs an explicit Init call after construction.
		loadingView = new LoadingView();
		loadingView.Init();
	}

	public void LoadingView_run() {
		loadingView.Logic();
	}

	public void LoadingView_draw() {
		loadingView.Draw(g);
	}

	public void LoadingView_free() {
		loadingView.free();
		loadingView = null;
	}

	public void LOGIN_init() {
	}

	public void LOGIN_protocols(String str) {
	}

	public void LOGIN_run() {
	}

	public void LOGIN_draw() {
		// Fills the whole 1280x720 design area with one colour, and the main menu is drawn over
		// it; LOAD_draw, SAVE_draw and more_draw do the same.
		g.setColor(0x0FFFFFFF);
		g.fillRect(0, 0, 1280, 720);
	}

	public void LOGIN_key(int keyCode) {
	}

	public void LOGIN_free() {
	}

	public void userinfo_init() {
	}

	public void userinfo_protocols(String str) {
	}

	public void userinfo_run() {
	}

	public void userinfo_draw(Graphics g) {
	}

	public void userinfo_key(int keyCode) {
	}

	public void userinfo_free() {
	}

	public void notice_init() {
		// Queues the user info screen at once, so the notice screen lasts only until the next
		// frame applies the request.
		this.process_set(SCREEN_USERINFO);
	}

	public void notice_protocols(String str) {
	}

	public void notice_run() {
	}

	public void notice_draw(Graphics g) {
	}

	public void notice_key(int keyCode) {
	}

	public void notice_free() {
	}

	public void LOAD_init() {
	}

	public void LOAD_protocols(String str) {
	}

	public void LOAD_run() {
		// Fetches saved records through GameData.send_load. Each of the seven slots keyed by
		// NeedSave.TOWER_ID[0..6] that has an entry is split on commas and stored into its
		// NeedSave array, and the matching update method is then called. Slots 0 and 1 go through
		// getIntArrayData with 12 and 5; the rest become flat int arrays. This runs once when the
		// frame loop starts and again on every tick while SCREEN_LOAD is current.
		GameData.send_load();
		System.out.println("读档-------------------------------------------------------");
		if (GameData.datavalue != null && GameData.datavalue.size() != 0) {
			// i runs from 0 to 6 inclusive, so TOWER_ID needs at least seven entries.
			for (int i = 0; i <= 6; i++) {
				if (GameData.datavalue.get(NeedSave.TOWER_ID[i]) != null) {
					String str = Tools.getString(GameData.datavalue, NeedSave.TOWER_ID[i]);
					String[] strs = Tools.split(str, ",");
					System.out.println(str);
					switch (i) {
					case 0:
						NeedSave.PlayerData = Tools.getIntArrayData(strs, 12);
						saveData.needSave.updatePlayerData();
						break;
					case 1:
						NeedSave.EquipData = Tools.getIntArrayData(strs, 5);
						saveData.needSave.updateEquipData();
						break;
					case 2:
						NeedSave.FashionData = Tools.getIntArray(strs);
						saveData.needSave.updateFashionData();
						break;
					case 3:
						NeedSave.map = Tools.getIntArray(strs);
						saveData.needSave.updateMapData();
						break;
					case 4:
						NeedSave.ShopData = Tools.getIntArray(strs);
						saveData.needSave.updateShopData();
						break;
					case 5:
						NeedSave.TalentData = Tools.getIntArray(strs);
						saveData.needSave.updateTalentData();
						break;
					case 6:
						NeedSave.PetData = Tools.getIntArray(strs);
						saveData.needSave.updatePetData();
						break;
					}
				}
			}
		}
		try {
			// Level results are stored as a comma-separated list in the leveldata preferences, and
			// a value without a comma is ignored. For example, "3,2,0" sets LevelPassed[0..2] to
			// 3, 2 and 0. A parse failure stops silently and keeps the entries set so far.
			String str = MainMIDlet.getInstance().getSharedPreferences("leveldata", 0).getString("key", "");
			String[] strs = str.split(",");
			if (strs.length > 1) {
				for (int i = 0; i < strs.length; i++) {
					MainData.LevelPassed[i].setValue(Integer.parseInt(strs[i]));
				}
			}
		} catch (Exception e) {
		}
		try {
			// giftlevel defaults to "0" when absent; a non-numeric value leaves giftLevel
			// unchanged.
			String str = MainMIDlet.getInstance().getSharedPreferences("giftlevel", 0).getString("key", "0");
			MainData.giftLevel.setValue(Integer.parseInt(str));
		} catch (Exception e) {
		}
	}

	public void LOAD_draw() {
		g.setColor(0x0FFFFFFF);
		g.fillRect(0, 0, 1280, 720);
	}

	public void LOAD_key(int keyCode) {
	}

	public void LOAD_free() {
	}

	public void SAVE_init() {
	}

	public void SAVE_protocols(String str) {
	}

	public void SAVE_run() {
	}

	public void SAVE_draw() {
		g.setColor(0x0FFFFFFF);
		g.fillRect(0, 0, 1280, 720);
	}

	public void SAVE_key(int keyCode) {
	}

	public void SAVE_free() {
	}

	public void chooselevel_init() {
		chooselevel = new ChooseLevel(this);
		chooselevel.Init();
	}

	public void chooselevel_protocols(String str) {
	}

	public void chooselevel_run() {
	}

	public void chooselevel_draw() {
		chooselevel.Draw(g);
	}

	public void chooselevel_key(int keyCode) {
		chooselevel.Keycode(keyCode);
	}

	public void chooselevel_free() {
		chooselevel.free();
		chooselevel = null;
	}

	public void newChooselevel_init() {
		newChooseLevel = new NewChooseLevel(this);
	}

	public void newChooselevel_protocols(String str) {
	}

	public void newChooselevel_run() {
		newChooseLevel.Logic();
	}

	public void newChooselevel_draw() {
		// Creates the chooser on demand when draw is reached before init has run.
		if (newChooseLevel == null) {
			newChooselevel_init();
		}
		newChooseLevel.Draw(g);
	}

	public void newChooselevel_key(int keyCode) {
		newChooseLevel.KeyCode(keyCode);
	}

	public void newChooselevel_free() {
		newChooseLevel.free();
		newChooseLevel = null;
	}

	public void mainmenu_init() {
		// Both objects are built only when missing, so the several screens that call this share
		// one menu and never reset an existing GameBody.
		if (mainmenu == null) {
			mainmenu = new MainMenu(this);
			mainmenu.Init();
		}
		if (gamebody == null) {
			gamebody = new GameBody(this);
		}
	}

	public void mainmenu_protocols(String str) {
	}

	public void mainmenu_run() {
	}

	public void mainmenu_draw() {
		if (mainmenu != null) {
			mainmenu.Draw(g);
		}
	}

	public void mainmenu_key(int keyCode) {
		mainmenu.Keycode(keyCode);
	}

	public void mainmenu_free() {
		mainmenu.free();
		mainmenu = null;
	}

	public void gamebody_init() {
		// Always builds a new GameBody, replacing any current one, then initialises its player and
		// passes it to talent.talentForPlayer.
		gamebody = new GameBody(this);
		gamebody.player.Init();
		talent.talentForPlayer(gamebody.player);
	}

	/** 初始化关卡开头位置 **/
	public void initGame() {
		// Level 0 starts the game body in process 5 and any other level in process 1.
		gamebody.initAll();
		gamebody.gameinit();
		if (MainData.Level.getValue() != 0) {
			gamebody.set_process(1);
		} else {
			gamebody.set_process(5);
		}

	}

	public void startGame() {
		gamebody.player.addNengLiangShuiJing();
		gamebody.player.sendTiLi();
		saveData.start();
		saveData.needShow = false;
		// The first-wave prompt is skipped on level 0, which also gets a different start process
		// in initGame.
		if (MainData.Level.getValue() != 0) {
			gamebody.promptAll.addPro(1, "第一波20秒后到达");
		}

	}

	public void gamebody_protocols(String str) {
	}

	public void gamebody_run() {
		gamebody.GameLogic();
	}

	public void gamebody_draw() {
		gamebody.GameDraw(g);
	}

	public void gamebody_key(int keyCode) {
		gamebody.GameKey(keyCode);
	}

	public void gamebody_free() {
		// Only drops the reference; code that reaches gamebody afterwards must handle null, as the
		// frame loop and touch handlers do.
		gamebody = null;
	}

	public void gamebody_touch_down(int x, int y) {
		// Touches reach the game body only while its Index is 1; the same check guards move and
		// release.
		if (gamebody.Index == 1) {
			gamebody.touchDown(x, y);
		}
	}

	public void gamebody_touch_move(int x, int y) {
		if (gamebody.Index == 1) {
			gamebody.touchMove(x, y);
		}
	}

	public void gamebody_touch_up(int x, int y) {
		if (gamebody.Index == 1) {
			gamebody.touchUp(x, y);
		}
	}

	public void paihang_init() {
		paiHang = new PaiHang(this);
	}

	public void paihang_protocols(String str) {
	}

	public void paihang_run() {
		paiHang.Logic();
	}

	public void paihang_draw() {
		paiHang.draw(g);
	}

	public void paihang_key(int keyCode) {
		paiHang.KeyCode(keyCode);
	}

	public void paihang_free() {
		paiHang.free();
		paiHang = null;
	}

	public void gonggao_init() {
	}

	public void gonggao_protocols(String str) {
	}

	public void gonggao_run() {
	}

	public void gonggao_draw() {
	}

	public void gonggao_key(int keyCode) {
	}

	public void gonggao_free() {
		// Only clears the field, since gonggao_init builds nothing.
		gongGao = null;
	}

	public void shop_init(int state) {
		shop = new Shop(this);
		shop.Init();
		// whosint receives the screen the shop was opened from: tempGo from run_process_set or
		// tempState from otherFrom.
		shop.whosint = state;
	}

	public void shop_protocols(String str) {
	}

	public void shop_run() {
		shop.Logic();
	}

	public void shop_draw() {
		shop.Draw(g);
	}

	public void shop_key(int keyCode) {
		shop.KeyCode(keyCode);
	}

	public void shop_free() {
		shop.free();
		shop = null;
	}

	public void feedback_init() {
		feedBack = new FeedBack(this);
		feedBack.Init();
	}

	public void feedback_protocols(String str) {
	}

	public void feedback_run() {
		feedBack.Logic();
	}

	public void feedback_draw() {
		feedBack.Draw(g);
	}

	public void feedback_key(int keyCode) {
		feedBack.KeyCode(keyCode);
	}

	public void feedback_free() {
		feedBack.free();
		feedBack = null;
	}

	public void charge_init(int state) {
		payOff = new PayOff(this);
		payOff.Init();
		payOff.whosint = state;
	}

	public void charge_protocols(String str) {
	}

	public void charge_run() {
		payOff.Logic();
	}

	public void charge_draw() {
		payOff.Draw(g);
	}

	public void charge_key(int keyCode) {
		payOff.KeyCode(keyCode);
	}

	public void charge_free() {
		payOff.free();
		payOff = null;
	}

	public void help_init(int indexs) {
		help = new Help(this);
		help.Init();
		help.whosint = indexs;
	}

	public void help_protocols(String str) {
	}

	public void help_run() {
		help.logic();
	}

	public void help_draw() {
		help.Draw(g);
	}

	public void help_key(int keyCode) {
		help.Keycode(keyCode);
	}

	public void help_free() {
		// Tolerates a help screen that was never built.
		if (help != null) {
			help.free();
		}
		help = null;
	}

	public void more_init() {
	}

	public void more_protocols(String str) {
	}

	public void more_run() {
	}

	public void more_draw() {
		g.setColor(0x0FFFFFFF);
		g.fillRect(0, 0, 1280, 720);
	}

	public void more_key(int keyCode) {
	}

	public void more_free() {
	}

	public void adjust_init(int state) {
		adjust = new Adjust(this);
		// Adjust has no separate Init step; whosint is the screen it was opened from.
		adjust.whosint = state;
	}

	public void adjust_protocols(String str) {
	}

	public void adjust_run() {
	}

	public void adjust_draw() {
		if (adjust != null) {
			adjust.Draw(g);
		}
	}

	public void adjust_key(int keyCode) {
		adjust.Keycode(keyCode);
	}

	public void adjust_free() {
		adjust.free();
		adjust = null;
	}

	public void preparation_init() {
		pre = new Preparation(this);
		pre.Init();
	}

	public void preparation_protocols(String str) {
	}

	public void preparation_run() {
		pre.Logic();
	}

	public void preparation_draw() {
		if (pre != null) {
			pre.Draw(g);
		}
	}

	public void preparation_key(int keyCode) {
		pre.KeyCode(keyCode);
	}

	public void preparation_free() {
		pre.Free();
		pre = null;
	}

	public void jiazaiQingShaodeng() {
		// Loads the picture paint shows while process_lock is set; removeQingShaoDeng drops it and
		// its cache entry once the switch is done.
		qingShaodeng = ImageCreat.createImage("/m6dd.png");
	}

	public void removeQingShaoDeng() {
		qingShaodeng = null;
		ImageCreat.removeImage("/m6dd.png");
	}

	public void dialogue_init() {
		dialogue = new Dialogue(this);
		dialogue.Init();
		// getLev is called right after Init, before the first logic or draw call.
		dialogue.getLev();
	}

	public void dialogue_protocols(String str) {
	}

	public void dialogue_run() {
		dialogue.logic();
	}

	public void dialogue_draw() {
		dialogue.Draw(g);
	}

	public void dialogue_key(int keyCode) {
		dialogue.Keycode(keyCode);
	}

	public void dialogue_free() {
		dialogue.free();
		dialogue = null;
	}

	public void success_init() {
		success = new Success(this);
		success.Init();
	}

	public void success_protocols(String str) {
	}

	public void success_run() {
	}

	public void success_draw() {
		success.Draw(g);
	}

	public void success_key(int keyCode) {
		success.Keycode(keyCode);
	}

	public void success_free() {
		success.Free();
		success = null;
	}

	public void otherFrom(int state) {
		// Opens a screen over the current one on the caller's thread without freeing it. The
		// current touch interfaces are set aside, the old index goes to tempState, and that index
		// is passed as whosint to shop, charge, help and adjust. Unlike run_process_set, MAINMENU
		// and CHOOSE_LEVEL are not redirected, caches are cleared only for GAMEBODY, and initGame
		// and startGame are not called.
		TouchDispatcher.getInstance().tempClearAllTouchInterface();
		process_lock = true;
		tempState = screen_index;
		screen_index = state;
		switch (screen_index) {
		case SCREEN_LOGO: {
			LOGO_init();
			break;
		}
		case SCREEN_NEWCOVER: {
			newCover_init();
			break;
		}
		case SCREEN_LOGIN: {
			mainmenu_init();
			LOGIN_init();
			break;
		}
		case SCREEN_LOAD: {
			mainmenu_init();
			LOAD_init();
			break;
		}
		case SCREEN_SAVE: {
			mainmenu_init();
			SAVE_init();
			break;
		}
		case SCREEN_MAINMENU: {
			mainmenu_init();
			break;
		}
		case SCREEN_CHOOSE_LEVEL: {
			chooselevel_init();
			break;
		}
		case SCREEN_NEWCHOOSE_LEVEL: {
			newChooselevel_init();
			break;
		}
		case SCREEN_GAMEBODY: {
			ImageCreat.removeall();
			gamebody_init();
			break;
		}
		case SCREEN_SHOP: {
			shop_init(tempState);
			break;
		}
		case SCREEN_CHARGE: {
			charge_init(tempState);
			break;
		}
		case SCREEN_HELP: {
			help_init(tempState);
			break;
		}
		case SCREEN_PAIHANG: {
			paihang_init();
			break;
		}
		case SCREEN_GONGGAO: {
			gonggao_init();
			break;
		}
		case SCREEN_MOREGAME: {
			more_init();
			break;
		}
		case SCREEN_ADJUST: {
			gamebody_init();
			adjust_init(tempState);
			break;
		}
		case SCREEN_PREPARATION: {
			gamebody_init();
			preparation_init();
			break;
		}
		case SCREEN_DUIHUA: {
			dialogue_init();
			break;
		}
		case SCREEN_SUCCESS: {
			success_init();
			break;
		}
		case SCREEN_LOADING: {
			LoadingView_init();
			break;
		}
		case SCREEN_FEEDBACK: {
			feedback_init();
			break;
		}
		default:
			break;
		}
		process_lock = false;

	}

	public void otherBack(int come, int index) {
		// Closes a screen opened by otherFrom: it frees come, makes index current, clears the
		// image cache and calls clearTempTouchInterface to undo the set-aside from otherFrom. The
		// screen returned to is not initialised again, so it must still be alive. Both arguments
		// get the same redirect as run_process_set; for example, otherBack(SCREEN_SHOP,
		// SCREEN_MAINMENU) returns to NEWCHOOSE_LEVEL (-5).
		if (come == SCREEN_MAINMENU || come == SCREEN_CHOOSE_LEVEL) {
			come = SCREEN_NEWCHOOSE_LEVEL;
		}
		if (index == SCREEN_MAINMENU || index == SCREEN_CHOOSE_LEVEL) {
			index = SCREEN_NEWCHOOSE_LEVEL;
		}
		process_lock = true;
		switch (come) {
		case SCREEN_LOGO: {
			LOGO_free();
			break;
		}
		case SCREEN_NEWCOVER: {
			newCover_free();
			break;
		}
		case SCREEN_LOGIN: {
			LOGIN_free();
			break;
		}
		case SCREEN_LOAD: {
			LOAD_free();
			break;
		}
		case SCREEN_SAVE: {
			SAVE_free();
			break;
		}
		case SCREEN_MAINMENU: {
			mainmenu_free();
			gamebody_free();
			break;
		}
		case SCREEN_CHOOSE_LEVEL: {
			chooselevel_free();
			break;
		}
		case SCREEN_NEWCHOOSE_LEVEL: {
			newChooselevel_free();
			break;
		}
		case SCREEN_GAMEBODY: {
			gamebody_free();
			break;
		}
		case SCREEN_SHOP: {
			shop_free();
			break;
		}
		case SCREEN_CHARGE: {
			charge_free();
			break;
		}
		case SCREEN_HELP: {
			help_free();
			break;
		}
		case SCREEN_PAIHANG: {
			paihang_free();
			break;
		}
		case SCREEN_GONGGAO: {
			gonggao_free();
			break;
		}
		case SCREEN_MOREGAME: {
			more_free();
			break;
		}
		case SCREEN_ADJUST: {
			adjust_free();
			gamebody_free();
			break;
		}
		case SCREEN_PREPARATION: {
			preparation_free();
			gamebody_free();
			break;
		}
		case SCREEN_DUIHUA: {
			dialogue_free();
			break;
		}
		case SCREEN_SUCCESS: {
			success_free();
			break;
		}
		case SCREEN_LOADING: {
			LoadingView_free();
			break;
		}
		case SCREEN_FEEDBACK: {
			feedback_free();
			break;
		}
		default:
			break;
		}
		screen_index = index;
		ImageCreat.removeall();
		process_lock = false;
		TouchDispatcher.getInstance().clearTempTouchInterface();
	}

	public void drawTiShi(Graphics g) {
		// Shows the purchase result from saveData.sendType: 1 prints success, 2 prints failure and
		// other values print nothing. The clip is reset to the whole design area first so an
		// earlier clip cannot hide the text.
		g.setClip(0, 0, 1280, 720);
		g.setColor(0x000000);
		switch (saveData.sendType) {
		case 1:
			g.drawString("购买成功", 322, 200, 0);
			break;
		case 2:
			g.drawString("购买失败", 322, 200, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Loop condition of TT; set by startThread and cleared by stopThread.
	 */
	public boolean threadfalse;

	/** 开启绘图线程 */
	public void startThread() {
		// Starts a new TT each time the surface is created; stopThread only clears the flag, so
		// the loop exits after finishing its current frame.
		this.threadfalse = true;
		this.tt = new TT();
		new Thread(tt).start();
	}

	/** 停止绘图线程 */
	public void stopThread() {
		this.threadfalse = false;
	}

	/**
	 * Incremented once per frame by TT.
	 */
	public static int frameCount = 0;

	protected static int framenum = 0;

	public static int FPS = 0;

	/**
	 * 设置线程睡眠时间
	 * 
	 * @param time
	 *            睡眠时间
	 */
	public void setSleepTime(int time) {
		if (time < 0) {
			new IllegalArgumentException("休眠时间不能小于零!");
		}
		// Sets the frame period of the running TT in milliseconds; tt exists only after
		// startThread has run.
		tt.sleep = time;
	}

	/**
	 * 恢复线程睡眠时间为初始值
	 */
	public void resetSleepTime(int time) {
		// Restores the frame period to DEFAULT_SLEEPTIME.
		tt.sleep = tt.DEFAULT_SLEEPTIME;
	}

	/**
	 * Rebuilt around a fresh Canvas every frame by TT. paint and every draw method use it, so it
	 * is only valid inside the frame loop's locked section.
	 */
	public static Graphics g;
	public static boolean running = true;

	public class TT implements Runnable {

		/**
		 * A 50 ms period targets about 20 frames per second.
		 */
		private final int DEFAULT_SLEEPTIME = 50; // 默认休眠 时间
		private int sleep = 50; // 默认休眠时间

		@Override
		public void run() {
			// Runs on its own thread for the life of one surface.
			Canvas c = null;
			g = null;
			JGCS jgcs = null;
			if (D.JGCS) {
				jgcs = new JGCS();
			}
			// Loads saved data once, before the first frame.
			LOAD_run();
			Paint p = new Paint();
			while (threadfalse) {
				frameCount += 1;

				final long start = System.currentTimeMillis();
				try {
					// The holder is locked for the whole frame. The canvas is scaled by
					// MainMIDlet.scaleX and scaleY, so drawing code can use the fixed 1280x720
					// coordinates seen throughout.
					synchronized (surfaceHolder) {
						c = surfaceHolder.lockCanvas();
						c.scale(MainMIDlet.scaleX, MainMIDlet.scaleY);
						c.save();
						g = new Graphics(c, p);
						// Each frame starts from a black screen with a size 36 font.
						Tools.fillScreen(g, 0xff000000);
						Font f = Font.getFont(0, 0, 36);
						g.setFont(f);
						// A queued screen change is applied before tick and paint; run_process_set
						// sets process_lock at once, so this same frame already shows the loading
						// picture.
						if (nextInterface) {
							run_process_set(nextIndex);
							nextInterface = false;
						}

						if (gamebody != null) {
							gamebody.run();//容易在切界面移除而出现异常
						}
						// Order per frame: game body update, screen logic, then drawing.
						process_tick();
						paint();
						if (D.JGCS) {
							jgcs.draw(g);
						}
					}

				} catch (Exception e) {
				} finally {
					// Posting happens in finally, so a frame that threw still releases the canvas.
					if (c != null) {
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
				// 剩余的帧时间
				long remainTime = sleep + start - System.currentTimeMillis();
				// For example, with sleep 50 and a frame that took 32 ms the thread sleeps 18 ms;
				// a frame longer than the period starts the next one immediately.
				if (remainTime > 0L) {
					try {
						Thread.sleep(remainTime);
					} catch (InterruptedException e) {

					}
				}
			}

			if (jgcs != null) {
				jgcs.free();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Recomputes the scale factors that each frame applies to the canvas.
		MainMIDlet.getInstance().setScale();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The frame loop exists only while the surface does.
		startThread();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Ends the loop after its current frame; the next surfaceCreated starts a new TT.
		stopThread();
	}

	public static MainCanvas getInstance() {
		return instance;
	}

	/**
	 * Declared at the end but used by the tick, draw, key and switch code above; unlike the other
	 * screen ids it is static.
	 */
	public static final int SCREEN_USERINFO = 17;

}
