/*
 * Represents a map character that moves in screen pixels toward a target and draws itself in one
 * of two formats. Characters built from a DAnimat use action, frame and sprite tables (buildType
 * 1). Characters built from an NPC item array use per-state frame lists of module triplets
 * (buildType 0). draw picks the matching renderer. When run is called with isScr false, it steps
 * the current pixel position toward the finish fields inherited from DElement, then advances an
 * int[][] path point by point; once a path is used up, points queued as strings are parsed and
 * started.
 */
package scene;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

public class DCharacter extends DElement {

	public static final byte MONSTER = 0;// 怪物 ，其动画帧，碰撞区域配置同NPC
	public static final byte RISKNPC = 1;// 战斗中的NPC，动画帧，碰撞区域，攻击区域需配置
	public static final byte PLAYERS = 2;// 主角
	public static final byte SKILLS = 3;// 技能
	public byte chartType;// charctertype 角色类型
	public byte stateCur;// 当前状态
	public byte task_state_show = -1;
	public static final byte STATE_COMMON = 0;// 普通状态
	public static final byte STATE_WALK = 1;// 走动
	public static final int ToLEFT = 0;
	public static final int ToRIGHT = 1;

	public byte VX_MOVE;// 横向移动步长
	public byte VY_MOVE;// 纵向移动步长

	public boolean isCanMove = true;// 是否能移动
	private int atkX, atkY, atkW, atkH;// 攻击区域
	private int colX, colY, colW, colH;// 碰撞区域
	private boolean isDoor;// 是否是门

	public String AvatarId; // 动画Id
	public String[] im_idx; // 动画素材图集索引
	public Image[] images; // 动画素材
	public short[][] nDrawPos; // 动画模块配置
	public DAction[] actions; // 动画动作配置
	public DFrame[] frames; // 动画帧配置
	public short[] att = new short[4]; // 攻击区域配置
	public short[] btt = new short[4]; // 碰撞区域配置

	private int screenX, screenY;// 上次绘制时的屏幕偏移 X Y

	/**
	 * Index of the path point currently targeted; run advances it only when that point is reached.
	 */
	public int pathIdx; // 移动路径下标
	public int[][] path; // 移动路径
	public int buildType; // 文件类型，从动画文件读取动画 = 1;0=由建筑文件生成动画
	public int EditorType; // 编辑器使用
	public boolean isOver; // 技能使用

	// 角色移动部分
	public Vector<String> characterpath = new Vector<String>();// 角色路径记录

	/**
	 * Incremented by every run; with speednum 3, movement happens only on even values.
	 */
	public int time = 0; // 移动的总次数
	/**
	 * Tick count within the current action; frame >> frameSpeed gives the sequence index, so each
	 * image stays for 2^frameSpeed ticks.
	 */
	public short frame;// 现在的帧
	public int speednum;// 移动速度级别，为3时隔帧移动
	public int charType; // 编辑器中使用
	public byte direCur;// 动画动作中的方向
	public boolean frameStop; // 帧是否停止
	public boolean isStall;// 是否在摆摊
	public int color;// 头像框颜色
	public boolean isCaption; // 是否要播放字幕
	public boolean finish; // 是否到达终点
	public int ToDirection; // 角色面向方向
	public boolean isSelect; // 是否被选中

	/**
	 * Indexed [stateCur * 4 + direCur][frame entry], where each entry holds triplets of module
	 * index, x offset and y offset.
	 */
	public short[][][] npcItem3; // NPC动画帧配置

	public DCharacter(String res) { // 动画
		// The character shares the loaded animation's arrays by reference. Width and height of 1
		// with buildType 1 route drawing to drawAnimation.
		DAnimat ania = ResManager.getDAnimat(res, 1);
		AvatarId = ania.AnimatId;
		name = ania.AnimatId;
		im_idx = ania.srcBit;
		images = ania.drawImg;
		nDrawPos = ania.Modules;
		actions = ania.action;
		frames = ania.frames;
		width = 1;
		height = 1;
		buildType = 1;
		EditorType = 1;
		charType = ania.charType;
	}

	public DCharacter(String name, short[][][] npcItem, short[][] nDrawPos, Image[] images, int property) {
		this.name = name;
		this.npcItem3 = npcItem;
		this.nDrawPos = nDrawPos;
		this.images = images;
		this.property = property;

		setMoveSpeed((byte) (getProperty(PRO_TYPE_SPEED) >> 2));
		setFrameSpeed(getProperty(PRO_TYPE_FRAME));
		// The footprint is read from the packed property value; buildType 0 sends drawing to
		// drawCool.
		width = getProperty(PRO_TYPE_SIZE1);
		height = getProperty(PRO_TYPE_SIZE2);
		buildType = 0;
	}

	public DCharacter(DAnimat ania) {
		AvatarId = ania.AnimatId;
		name = ania.AnimatId;
		im_idx = ania.srcBit;
		images = ania.drawImg;
		nDrawPos = ania.Modules;
		actions = ania.action;
		frames = ania.frames;
		width = 1;
		height = 1;
		buildType = 1;
		EditorType = 1;
		charType = ania.charType;
	}

	@Override
	public DCharacter clone() {
		// Rebuilds through the NPC-item constructor with the same array references, so the copy is
		// always buildType 0 and none of this object's position or path fields carry over.
		return new DCharacter(name, npcItem3, nDrawPos, images, property);
	}

	public void setDire(byte dire) {
		this.direCur = dire;
	}

	public byte getDire() {
		return direCur;
	}

	public void setState(byte state) {
		this.stateCur = state;
	}

	public void stop() {
		// Snaps the target and check positions to where the character stands, leaving run no
		// distance to cover, and restarts the idle action at its first frame.
		scrPixfinx = scrPixcurx;
		scrPixfiny = scrPixcury;
		scrPixfinz = scrPixcurz;

		mapIdfinx = DBoard.getXScreen2Map(scrPixcurx, scrPixcury);
		mapIdfiny = DBoard.getYScreen2Map(scrPixcurx, scrPixcury);

		scrPixchex = scrPixcurx;
		scrPixchey = scrPixcury;
		scrPixchez = scrPixcurz;

		stateCur = STATE_COMMON;
		frame = 0;
	}

	/**
	 * 设定移动速度
	 */
	public void setMoveSpeed(byte nms) {
	}

	public void tryMoveTo(int mapx, int mapy, int mapz) {
		setFinMapPos(mapx, mapy, mapz);// 设置终点位置
	}

	public void tryMoveToScr(int scrPixx, int scrPixy, int scrPixz) {
		setFinScrPix(scrPixx, scrPixy, scrPixz);// 设置终点位置
		// The target pixels are also converted to map cell indices, with z fixed at 0.
		setFinMapId(DBoard.getXScreen2Map(scrPixx, scrPixy),
				DBoard.getYScreen2Map(scrPixx, scrPixy), 0);
	}

	// 0 上 1 左 2 下 3 右
	public void move(byte direc, boolean isScr) {
		// Sets only one axis of the target, one step from the current position; the other axis
		// keeps its old target, and nothing moves until run.
		switch (direc) {
		case 0: // 上
			scrPixfiny = scrPixcury - VY_MOVE;
			break;
		case 1: // 左
			scrPixfinx = scrPixcurx - VX_MOVE;
			break;
		case 2: // 下
			scrPixfiny = scrPixcury + VY_MOVE;
			break;
		case 3: // 右
			scrPixfinx = scrPixcurx + VX_MOVE;
			break;
		}
	}

	@Override
	public boolean run(boolean isScr) {
		// When the move-stop-time flag is set, it clears itself after 5 consecutive ticks;
		// otherwise the counter stays at 0.
		time++;
		if (!isMovestoptime()) {
			movetime = 0;
		} else {
			movetime++;
			if (movetime >= 5) {
				setMovestoptime(false);
			}
		}

		int offSetX, offSetY;
		if (isScr) {
			// Screen mode only previews the next step in the check fields, leaving the real
			// position and the path untouched.
			offSetX = scrPixfinx - scrPixcurx;
			offSetY = scrPixfiny - scrPixcury;
			scrPixchex = offSetX > 0 ? (scrPixcurx + VX_MOVE)
					: (offSetX < 0 ? (scrPixcurx - VX_MOVE) : scrPixchex);
			scrPixchey = offSetY > 0 ? (scrPixcury + VY_MOVE)
					: (offSetY < 0 ? (scrPixcury - VY_MOVE) : scrPixchey);
		} else {

			offSetX = scrPixfinx - scrPixcurx;
			offSetY = scrPixfiny - scrPixcury;

				// No step is taken while any stop flag is set. Each axis moves by its step size
				// and clamps at the target. For example, x 100 with target 105 and step 4 gives
				// 104, then 105.
				if (!getMovestop() && !isMovestoptime() && !MeiMoveStop) {
					if (offSetX > 0) {
						if (speednum == 3) {
							if (time % 2 == 0) {
								scrPixcurx += VX_MOVE;
							}
						} else {
							scrPixcurx += VX_MOVE;
						}
						// Facing follows horizontal motion only, so purely vertical moves keep the
						// last facing.
						ToDirection = ToRIGHT;
						if (scrPixcurx >= scrPixfinx)
							scrPixcurx = scrPixfinx;
					} else if (offSetX < 0) {
						if (speednum == 3) {
							if (time % 2 == 0) {
								scrPixcurx -= VX_MOVE;
							}
						} else {
							scrPixcurx -= VX_MOVE;
						}
						ToDirection = ToLEFT;
						if (scrPixcurx <= scrPixfinx)
							scrPixcurx = scrPixfinx;
					}

					if (offSetY > 0) {
						if (speednum == 3) {
							if (time % 2 == 0) {
								scrPixcury += VY_MOVE;
							}
						} else {
							scrPixcury += VY_MOVE;
						}
						if (scrPixcury >= scrPixfiny)
							scrPixcury = scrPixfiny;
					} else if (offSetY < 0) {
						if (speednum == 3) {
							if (time % 2 == 0) {
								scrPixcury -= VY_MOVE;
							}
						} else {
							scrPixcury -= VY_MOVE;
						}
						if (scrPixcury <= scrPixfiny)
							scrPixcury = scrPixfiny;
					}

				}
			// When the character stands exactly on the current path point and may move, the next
			// point becomes the target. Once the last point is targeted, the next tick takes the
			// else branch: it drops the path, keeps moving toward that last target, and loads any
			// queued points.
			if (path != null && pathIdx < path.length - 1) {
				int px = DBoard.getXMap2Screen(path[pathIdx][0],
						path[pathIdx][1]);
				int py = DBoard.getYMap2Screen(path[pathIdx][0],
						path[pathIdx][1]);
				if (scrPixcurx == px && scrPixcury == py && isCanMove) {
					pathIdx++;
					tryMoveTo(path[pathIdx][0], path[pathIdx][1], 0);
				}
			} else {
				path = null;
				pathIdx = 0;
				loadPath();

			}
		}
		// True when no path is active, including right after a path was used up with nothing
		// queued.
		return path == null;
	}

	/**
	 * 设置路径
	 * 
	 **/
	public void movePath(int x, int y) {
		// Coordinates are stored truncated to bytes. A pair equal to the last stored pair is not
		// appended, so movepath {3,4} plus (3,4) stays {3,4}.
		if (movepath != null) {
			byte[] path = new byte[this.movepath.length + 2];
			for (int i = 0; i < this.movepath.length; i++) {
				path[i] = movepath[i];
			}
			path[path.length - 2] = (byte) x;
			path[path.length - 1] = (byte) y;
			if (path[path.length - 1] == path[path.length - 3]
					&& path[path.length - 2] == path[path.length - 4]) {
				return;
			} else {
				movepath = path;
			}

		} else {
			movepath = new byte[2];
			movepath[0] = (byte) x;
			movepath[1] = (byte) y;
		}

	}

	/**
	 * 移动路径path
	 */
	public void setPath(int[][] path) {
		// Null or empty input leaves any current path running.
		if (path == null || path.length == 0)
			return;

		this.path = path;
		this.pathIdx = 0;
		// Targets the first point at once, so run walks there before the index advances.
		tryMoveTo(path[pathIdx][0], path[pathIdx][1], 0);

	}

	public void loadPath() {
		if (characterpath.size() > 0) {
			// Pairs up the alternating strings, ignoring an odd trailing entry. A non-integer
			// entry makes parseInt throw before the queue is cleared.
			int[][] path1 = new int[characterpath.size() / 2][2];

			for (int i = 0; i < path1.length; i++) {// path长度
				path1[i][0] = Integer
						.parseInt(characterpath.elementAt(i * 2).toString());
				path1[i][1] = Integer
						.parseInt(characterpath.elementAt(i * 2 + 1)
								.toString());
			}
			setPath(path1);
			// Points added after this call wait for the next loadPath.
			characterpath.removeAllElements();
		} else {
			return;
		}

	}

	/**
	 * 添加一组路径点
	 */
	public void addPath(int path[][]) {
		for (int i = 0; i < path.length; i++) {
			characterpath.addElement("" + path[i][0]);
			characterpath.addElement("" + path[i][1]);
		}
	}

	/**
	 * 添加一个路径点
	 */
	public void addPath(int x, int y) {
		characterpath.addElement("" + x);
		characterpath.addElement("" + y);
	}

	private void drawAnimation(Graphics g, int screenX, int screenY) {

		// The anchor is the pixel position plus the scroll offset and half a tile. Characters well
		// outside the 1280x720 view return early without advancing the animation.
		int screenXoff = (screenX + scrPixcurx + DBoard.TILE_HALF_WIDTH);
		int screenYoff = (screenY + scrPixcury + DBoard.TILE_HALF_HEIGHT);
		if (screenXoff < -99 || screenXoff > 1379
				|| screenYoff < -132
				|| screenYoff > 786) {
			return;
		}
		DSequence seques;
		if (!frameStop) {
			// With frameSpeed 1 and FrameNum 3, successive calls set frame to 1, 2, 3, 4, then 0,
			// showing sequences 0, 1, 1, 2, 0; the wrap to 0 sets isOver.
			if ((frame >> frameSpeed) < actions[stateCur * 4 + direCur].FrameNum - 1) {
				frame++;
			} else {
				frame = 0;
				isOver = true;
			}
		}
		// Reached when frameStop holds frame beyond the action's length; the first sequence is
		// shown instead of reading past the array.
		if ((frame >> frameSpeed) >= actions[stateCur * 4 + direCur].FrameNum) {// 当前动作已播放完毕，取第一帧
			seques = actions[stateCur * 4 + direCur].seques[0];
		} else {
			seques = actions[stateCur * 4 + direCur].seques[frame >> frameSpeed];
		}

		DSprite[] sprite = frames[seques.id].sprite;
		for (int i = 0; i < sprite.length; i++) {
			// Module row layout: atlas index, source x, source y, width, height.
			short[] nDrawPos1 = nDrawPos[sprite[i].id];
			int tempX = screenXoff + sprite[i].x;
			int tempY = screenYoff + sprite[i].y;
			short trans = sprite[i].trans;

			int imX = nDrawPos1[1];
			int imY = nDrawPos1[2];
			int imW = nDrawPos1[3];
			int imH = nDrawPos1[4];

			// Transformed regions are shifted back by the module size so they occupy the intended
			// box. For 5, 6 and 7, which are quarter turns in the MIDP Sprite constants, width and
			// height trade places.
			switch (trans) {
			case 1:
				tempY -= imH;
				break;
			case 2:
				tempX -= imW;
				break;
			case 3:
				tempX -= imW;
				tempY -= imH;
				break;
			case 5:
				tempX -= imH;
				break;
			case 6:
				tempY -= imW;
				break;
			case 7:
				tempX -= imH;
				tempY -= imW;
				break;
			}

			// Clamps the source rectangle so it stays inside its atlas image.
			if (imX < 0)
				imX = 0;
			if (imY < 0)
				imY = 0;
			if (imW + imX > images[nDrawPos1[0]].getWidth())
				imW = images[nDrawPos1[0]].getWidth() - imX;
			if (imH + imY > images[nDrawPos1[0]].getHeight())
				imH = images[nDrawPos1[0]].getHeight() - imY;

			if (canDraw(tempX, tempY, imW, imH)) {
				g.drawRegion(images[nDrawPos1[0]], imX, imY, imW, imH, trans,
						tempX, tempY, Graphics.TOP | Graphics.LEFT);
			}
		}

		// 碰撞区域配置
		colX = frames[seques.id].bea[0] + screenX;
		// Boxes are stored per frame as x1, y1, x2, y2 and converted to position and size. Both
		// boxes are offset by the scroll position only, not by the character's pixel position.
		colY = frames[seques.id].bea[1] + screenY;
		colW = frames[seques.id].bea[2] - frames[seques.id].bea[0];
		colH = frames[seques.id].bea[3] - frames[seques.id].bea[1];

		atkX = frames[seques.id].att[0] + screenX;
		atkY = frames[seques.id].att[1] + screenY;
		atkW = frames[seques.id].att[2] - frames[seques.id].att[0];
		atkH = frames[seques.id].att[3] - frames[seques.id].att[1];

		this.screenX = screenX;
		this.screenY = screenY;
		// att and btt end up referencing the current frame's arrays, so writing to them alters the
		// frame table.
		att = frames[seques.id].att;
		btt = frames[seques.id].bea;

	}

	public void drawCool(Graphics g, int screenX, int screenY) {
		try {
			int screenXoff = (screenX + scrPixcurx);
			int screenYoff = screenY + (scrPixcury + 66);
			// Culling here allows a full screen of margin on every side.
			if (screenXoff < -1280 || screenXoff > 2560
					|| screenYoff < -720
					|| screenYoff > 1440) {
				return;
			}

			// Forces two ticks per list entry for this format, overriding whatever frameSpeed
			// held.
			frameSpeed = 1;
			short[][] npcItem2 = npcItem3[stateCur * 4 + direCur];
			// frame advances before use and wraps to 0 once past the list, so the first entry
			// appears right after a wrap.
			++frame;
			if ((frame >> frameSpeed) >= (npcItem2.length)) {
				frame = 0;
			}

			short[] npcItem1 = npcItem2[frame >> frameSpeed];
			int n = npcItem1.length / 3;

			for (int i = 0; i < n; i++) {
				short[] nDrawPos1 = nDrawPos[npcItem1[i * 3 + 0]];
				int offsetX = npcItem1[i * 3 + 1];
				int offsetY = npcItem1[i * 3 + 2];
				int tempX = screenXoff + offsetX;
				int tempY = screenYoff + offsetY;
				short trans = 0;
				// A sixth module value selects a transform through transformMaping; without it the
				// region is drawn untransformed.
				if (nDrawPos1.length > 5) {
					trans = transformMaping[nDrawPos1[5]];
				}
				int imX = nDrawPos1[1];
				int imY = nDrawPos1[2];
				// The source size is always one tile, then clamped to the image.
				int imW = DBoard.TILE_WIDTH;
				int imH = DBoard.TILE_HEIGHT;
				if (imX < 0) {
					imX = 0;
				}
				if (imY < 0) {
					imY = 0;
				}
				if (imW + imX > images[nDrawPos1[0]].getWidth()) {
					imW = images[nDrawPos1[0]].getWidth() - imX;
				}
				if (imH + imY > images[nDrawPos1[0]].getHeight()) {
					imH = images[nDrawPos1[0]].getHeight() - imY;
				}
				// An error in one module is printed, and the remaining modules are still drawn.
				try {
					if (canDraw(tempX, tempY, imW, imH)) {
						// 高度为139的素材完整绘制
						if (images[nDrawPos1[0]].getHeight() == 139) {
							imH = 139;
						}
						// 门的素材加宽并偏移
						if (isDoor && nDrawPos1[0] == 17) {
							imW += 50;
							tempX += 10;
							tempY += 40;
						}
						g.drawRegion(images[nDrawPos1[0]], imX, imY, imW, imH,
								trans, tempX, tempY, Graphics.BOTTOM
										| Graphics.BASELINE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void draw(Graphics g, int screenX, int screenY) {
		// drawAnimation receives the offset shifted down 10 pixels, which also feeds its collision
		// and attack boxes and getX/getY.
		if (buildType == 0) {
			drawCool(g, screenX, screenY);
		} else {
			drawAnimation(g, screenX, screenY + 10);
		}
	}

	// 是否在显示区域内
	public boolean canDraw(int x, int y, int w, int h) {
		// Tests only the right, left and top edges against the 1280-wide view.
		return !(x >= 1280 || x + w <= 0 || y + h <= 0);
	}

	// 设置是否到达终点
	public void setMoveFinish(boolean bool) {
		finish = bool;
	}

	public void setPixchey() {
		scrPixchex = scrPixcurx;
		scrPixchey = scrPixcury;
	}

	public boolean isMoveFinish() {
		return finish;
	}

	@Override
	public boolean moveOver() {
		// While a path is set, the move counts as over only when pathIdx is back at 0 and DElement
		// also reports arrival.
		if (path != null) {
			return pathIdx == 0 && super.moveOver();
		} else {
			return super.moveOver();
		}
	}

	public boolean curActionIsOver() {
		boolean over = true;
		try {
			// Any exception, such as npcItem3 being null for an animation-built character, leaves
			// the result true.
			if ((frame >> frameSpeed) < (npcItem3[(stateCur * 4) + direCur].length - 1)) {
				over = false;
			}
		} catch (Exception e) {
		}
		return over;
	}

	public int getCurActionImageHeight() {
		int re = 0;
		// Sums module height plus y offset over the modules of the first entry of the first
		// action, then adds 33. For example, heights 40 and 40 at offsets -10 and -5 give 30 + 35
		// + 33 = 98.
		int n = npcItem3[0][0].length / 3;
		short[] npcItem1 = npcItem3[0][0];
		for (int i = n; --i >= 0;) {
			short[] nDrawPos1 = nDrawPos[npcItem1[i * 3]];
			int tempY = npcItem1[i * 3 + 2];
			re += (nDrawPos1[4] + tempY);
		}
		return re + 33;
	}

	public void dress(String str, Image img) {
		// Every atlas slot whose name matches gets the new image, so duplicate names are all
		// replaced.
		for (int i = 0; i < im_idx.length; i++) {
			if (im_idx[i].equals(str)) {
				images[i] = img;
			}
		}
	}

	public boolean isOver() {
		boolean over = true;
		// Sets the isOver field once the last sequence is reached but never clears it;
		// drawAnimation also sets it on wrap.
		if ((frame >> frameSpeed) < actions[stateCur * 4 + direCur].FrameNum - 1) {
			over = false;
		} else {
			isOver = true;
		}
		return over;
	}

	public void isDoor() {
		isDoor = true;
	}

	// 碰撞区域setter getter
	public int getColX() {
		return colX;
	}

	public void setColX(int colX) {
		this.colX = colX;
	}

	public int getColY() {
		return colY;
	}

	public void setColY(int colY) {
		this.colY = colY;
	}

	public int getColW() {
		return colW;
	}

	public void setColW(int colW) {
		this.colW = colW;
	}

	public int getColH() {
		return colH;
	}

	public void setColH(int colH) {
		this.colH = colH;
	}

	/**
	 * Attack and collision values are those computed by the last drawAnimation unless a setter
	 * replaced them.
	 */
	public int getAtkX() {
		return atkX;
	}

	public void setAtkX(int atkX) {
		this.atkX = atkX;
	}

	public int getAtkY() {
		return atkY;
	}

	public void setAtkY(int atkY) {
		this.atkY = atkY;
	}

	public int getAtkW() {
		return atkW;
	}

	public void setAtkW(int atkW) {
		this.atkW = atkW;
	}

	public int getAtkH() {
		return atkH;
	}

	/**
	 * Returns the scroll offset from the last drawAnimation, not the character's position.
	 */
	public int getX() {
		return screenX;
	}

	public int getY() {
		return screenY;
	}

	public void setAtkH(int atkH) {
		this.atkH = atkH;
	}

}
