/*
 * Builds and runs a tile-based scene from a binary map stream. The constructor loads images and
 * definition tables and decodes a packed int grid, and init turns the grid into a DMap plus
 * positioned DCharacter elements. pvElementPos is kept ordered by screen y, so run can update each
 * element, keep the view centred on a chosen element and re-sort, and draw can paint the map and
 * then the elements in four sortpass layers. pvCharacter holds NPC templates that init looks up by
 * index.
 */
package scene;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DBoard {
	public DMap map;
	private DElement viewWindowElement;
	public int screenX;
	public int screenY;
	public int screenFinX;
	public int screenFinY;
	private Vector<DElement> pvElementPos;
	private Vector<DCharacter> pvCharacter;
	public int width;
	public int height;
	public DCarmack carmack;

	/**
	 * Tile size in pixels; the half values are these halved, with 99 rounding down to 49.
	 */
	public static final int TILE_WIDTH = 99;
	public static final int TILE_HEIGHT = 66;
	public static final int TILE_HALF_WIDTH = 49;
	public static final int TILE_HALF_HEIGHT = 33;

	/**
	 * Index of the resource named exactly "door" in the image list; it stays 0 if there is none.
	 */
	public int doorIndex = 0;

	/**
	 * Typed map markers decoded from the top byte of each grid cell; canByData consults them.
	 */
	public Vector<DData> pvDatas = new Vector<DData>();

	public DBoard(DataInputStream dis) {
		pvElementPos = new Vector<DElement>();
		pvCharacter = new Vector<DCharacter>();
		try {
			dis.available();

			String[] bitsrc = new String[dis.readInt()];

			for (int i = 0; i < bitsrc.length; i++) {
				bitsrc[i] = dis.readUTF();
			}
			Image[] drawImg = new Image[bitsrc.length];
			for (int i = 0; i < drawImg.length; i++) {

				// Names that already contain ".png" are loaded as given from the root; the others
				// get the extension appended.
				if (bitsrc[i].indexOf(".png") >= 0) {
					drawImg[i] = Image.createImage("/" + bitsrc[i]);

				} else {
					if (bitsrc[i].equals("door")) {
						doorIndex = i;
					}
					drawImg[i] = Image.createImage("/" + bitsrc[i] + ".png");

				}

			}

			// Dimension expressions are evaluated left to right, so the first short is the row
			// count and the second is the column count.
			short[][] nDrawPos = new short[dis.readShort()][dis.readShort()];
			for (int i = 0; i < nDrawPos.length; i++) {
				for (int m = 0; m < nDrawPos[i].length; m++) {
					nDrawPos[i][m] = dis.readShort();
				}
			}
			short[] mapItem = new short[dis.readShort()];
			for (int i = 0; i < mapItem.length; i++) {
				mapItem[i] = dis.readShort();
			}
			short[][][] objItem3 = new short[dis.readShort()][][];
			int[] objProperty = new int[objItem3.length];
			String[] objName = new String[objItem3.length];
			for (int i = 0; i < objItem3.length; i++) {
				objProperty[i] = dis.readInt();
				objName[i] = dis.readUTF();// 名称
				objItem3[i] = new short[dis.readShort()][];
				for (int j = 0; j < objItem3[i].length; j++) {
					objItem3[i][j] = new short[dis.readShort()];
					for (int k = 0; k < objItem3[i][j].length; k++) {
						objItem3[i][j][k] = dis.readShort();

					}
				}
			}
			// Each object gets a single-element outer array, so objects and NPCs both reach
			// DCharacter as four-level arrays.
			short[][][][] objItem = new short[objItem3.length][][][];
			for (int i = 0; i < objItem.length; i++) {
				objItem[i] = new short[1][][];
				objItem[i][0] = objItem3[i];
			}

			short[][][][] npcItem4 = new short[dis.readShort()][][][];
			int[] npcProperty = new int[npcItem4.length];
			String[] npcName = new String[npcItem4.length];
			for (int i = 0; i < npcItem4.length; i++) {
				npcProperty[i] = dis.readInt();
				npcName[i] = dis.readUTF();// 名称
				npcItem4[i] = new short[dis.readShort()][][];
				for (int j = 0; j < npcItem4[i].length; j++) {
					npcItem4[i][j] = new short[dis.readShort()][];
					for (int k = 0; k < npcItem4[i][j].length; k++) {
						npcItem4[i][j][k] = new short[dis.readShort()];
						for (int l = 0; l < npcItem4[i][j][k].length; l++) {
							npcItem4[i][j][k][l] = dis.readShort();

						}
					}
				}
			}
			byte[] dataType = new byte[dis.readShort()];
			String[] dataStr = new String[dataType.length];
			for (int i = 0; i < dataType.length; i++) {
				// Each type is stored as a short in the stream, but only its low byte is kept.
				dataType[i] = (byte) dis.readShort();
				dataStr[i] = dis.readUTF();// 名称
			}
			// Rows come first here too. Each cell packs four bytes: bits 0-7 are the ground tile,
			// 8-15 the object index, 16-23 the NPC template index and 24-31 the data type index;
			// the last three are 1-based, and 0 means none.
			int[][] nMapData = new int[dis.readShort()][dis.readShort()];
			for (int i = 0; i < nMapData.length; i++) {
				for (int m = 0; m < nMapData[i].length; m++) {
					nMapData[i][m] = dis.readInt();
					byte tile = (byte) ((nMapData[i][m] & 0xff000000) >> 24);
					if (tile != 0) {
						// A type index outside dataType throws here, and the empty catch skips
						// that marker so the rest of the grid still loads.
						try {
							addData(new DData(m, i,
									dataType[tile - 1]));

						} catch (Exception e) {
						}
					}
				}

			}

			init(drawImg, nDrawPos, nMapData, mapItem, objItem, npcItem4,
					npcName, objName, npcProperty, objProperty);

		} catch (Exception e) {
			// A read that fails before init is reached leaves map null, and draw then paints
			// nothing.
			e.printStackTrace();
		}

	}

	private synchronized void init(Image[] images, short[][] nDrawPos,
			int[][] nMapData, short[] mapItem, short[][][][] objItem,
			short[][][][] npcItem, String[] npcName, String[] objName,
			int[] npcProperty, int[] objProperty) {
		// Width comes from the first row; a grid with zero rows throws here, and the constructor
		// catches it.
		this.width = nMapData[0].length;
		this.height = nMapData.length;
		// Map
		this.map = new DMap(width, height, mapItem, nDrawPos, images);
		// NPC
		if (npcItem != null) {
			for (int i = 0; i < npcItem.length; i++) {
				// Templates are appended in stream order, so an NPC index k in the grid later
				// selects the k-th template added.
				DCharacter cht = new DCharacter(npcName[i], npcItem[i],
						nDrawPos, images,npcProperty[i]);
				addNewCharacter(cht);
			}
		}
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				byte tile = (byte) (nMapData[i][j] & 0xff);
				this.map.setTile(j, i, tile);
				tile = (byte) ((nMapData[i][j] & 0xff00) >> 8);
				if (tile != 0) {
					// Example: object "Tree" at column 3, row 5 becomes "tree_3_5", the same form
					// RemoveName builds from a base name and tile coordinates.
					String name = objName[tile - 1].toLowerCase() + "_" + j
							+ "_" + i;
					DCharacter building = new DCharacter(name,
							objItem[tile - 1], nDrawPos, images,objProperty[tile - 1]);
					addElement(building, j, i, 0);
					this.map.setHaveTile(j, i);
				}

				// NPC
				tile = (byte) ((nMapData[i][j] & 0xff0000) >> 16);
				if (tile != 0) {
					DCharacter c = pvCharacter.elementAt(tile - 1);
					String name = c.name + "_" + j + "_" + i;
					// Each placed NPC is a new DCharacter built from the template's arrays and
					// property and named after the template plus its tile coordinates.
					DCharacter character = new DCharacter(name, c.npcItem3,
							c.nDrawPos, c.images,c.property);
					if (name.contains("door")) {
						character.isDoor();
					}
					addElement(character, j, i, 0);
					this.map.setHaveTile(j, i);
				}
			}
		}
	}

	private void addData(DData data) {
		pvDatas.addElement(data);
	}

	public DCharacter getDCharacter(String name) {
		for (int i = 0; i < pvCharacter.size(); i++) {
			if (pvCharacter.elementAt(i).name.equals(name)) {
				return pvCharacter.elementAt(i);
			}
		}
		return null;
	}

	public synchronized void addNewCharacter(DCharacter cht) {

		if (!pvCharacter.contains(cht)) {
			pvCharacter.addElement(cht);
		}

	}

	public synchronized void removeCharacter(DCharacter cht) {
		pvCharacter.removeElement(cht);
	}

	public boolean isContain(DCharacter cht) {
		return pvCharacter.contains(cht);
	}

	public synchronized void addElement(DElement em, int mapIdx, int mapIdy,
			int mapIdz) {
		// Removing first lets an element that is already listed be re-inserted at the slot for its
		// new position, instead of being skipped by the contains check.
		removeElement(em);
		em.setPosMapId(mapIdx, mapIdy, mapIdz);
		addElement(em);
	}

	public synchronized void addElement(DElement em) {
		removeElement(em);
		addNewElement(em);
	}

	private synchronized void addNewElement(DElement em) {
		if (!pvElementPos.contains(em)) {
			pvElementPos.insertElementAt(em, find(pvElementPos, em));
		}
	}

	public synchronized void removeElement(DElement em) {
		pvElementPos.removeElement(em);
	}

	public DElement getElement(DCharacter cht) {
		DElement elem;
		for (int i = 0; i < pvElementPos.size(); i++) {
			elem = pvElementPos.elementAt(i);
			// Returns the first element in list order whose current pixel position is within 40 px
			// of cht's scrPixchex/scrPixchey on both axes, skipping cht itself.
			if (elem != cht && (Math.abs(elem.scrPixcurx - cht.scrPixchex) < 40)
					&& (Math.abs(elem.scrPixcury - cht.scrPixchey) < 40)) {
				return elem;
			}
		}
		return null;
	}

	public DElement getElement(DCharacter cht, int scrPixchex, int scrPixchey) {
		DElement elem;
		for (int i = 0; i < pvElementPos.size(); i++) {
			elem = pvElementPos.elementAt(i);
			if (elem != cht && (Math.abs(elem.scrPixcurx - scrPixchex) < 40)
					&& (Math.abs(elem.scrPixcury - scrPixchey) < 40)) {
				return elem;
			}
		}
		return null;
	}

	public synchronized void Remove(DCharacter cht, int mapIdchex, int mapIdchey) {
		for (int i = 0; i < pvElementPos.size(); i++) {
			DElement elem = pvElementPos.elementAt(i);
			// The element dropped is the one canMoves finds near the given pixel point, and its
			// tile flag is cleared by dividing that point by the tile size: (250, 140) clears tile
			// (2, 2).
			if (elem.name.equals(canMoves(cht, mapIdchex, mapIdchey))) {
				this.map.setHavefalse(mapIdchex / TILE_WIDTH, mapIdchey
						/ TILE_HEIGHT);
				pvElementPos.removeElement(elem);
				break;
			}
		}
	}

	public synchronized void RemoveName(String name, int mapIdchex,
			int mapIdchey) {
		for (int i = 0; i < pvElementPos.size(); i++) {
			DElement elem = pvElementPos.elementAt(i);
			// Unlike Remove, these coordinates are tile indices, which match the name suffix built
			// in init.
			if (elem.name.equals(name + "_" + mapIdchex + "_" + mapIdchey)) {
				this.map.setHavefalse(mapIdchex, mapIdchey);
				pvElementPos.removeElement(elem);
				break;
			}
		}
	}

	public boolean moveCharacter(DCharacter cht, byte direction) {
		return false;
	}

	public boolean ScreenMove(int x, int y) {
		// Accepts pixel points from 0 up to the origin of the last tile; with width 10 the largest
		// valid x is 891.
		if (x < 0 || x > (this.width - 1) * TILE_WIDTH || y < 0
				|| y > (this.height - 1) * TILE_HEIGHT)
			return false;
		return true;
	}

	public boolean canByData(int mapIdchex, int mapIdchey) {
		int n = pvDatas.size();
		while (--n >= 0) {
			DData data = pvDatas.elementAt(n);
			// A type-2 marker blocks its own cell and the cell directly below it: a marker at (4,
			// 7) rejects both (4, 7) and (4, 8).
			if (data.mapIdx == mapIdchex
					&& (data.mapIdy == mapIdchey || data.mapIdy + 1 == mapIdchey)
					&& data.type == 2) {
				return false;
			}
		}
		return true;
	}

	public boolean canMove(DCharacter cht, int mapIdchex, int mapIdchey) {
		// The tile arguments are not read; the check uses the character's own
		// scrPixchex/scrPixchey and passes when nothing is near or the nearby element has
		// canThrough set.
		DElement fincht = getElement(cht);
		return fincht == null || fincht.canThrough;
	}

	public String canMoves(DCharacter cht, int mapIdchex, int mapIdchey) {
		DElement fincht = getElement(cht, mapIdchex, mapIdchey);
		return fincht == null ? "" : fincht.name;
	}

	public synchronized void run() {
		int m = pvElementPos.size();
		while (--m >= 0) {
			DElement elm = pvElementPos.elementAt(m);
			elm.run(false);
			// The view is recentred right after the followed element runs, so it uses that
			// element's updated position.
			if (viewWindowElement == elm)
				setViewWindowByScreen(viewWindowElement.scrPixcurx,
						viewWindowElement.scrPixcury);
		}
		// Running may change positions, so the list is re-sorted to restore the y order that find
		// and draw depend on.
		sort(pvElementPos);

	}

	public void moveImp(DElement elm) {

	}

	public void draw(Graphics g, boolean battleout) {

		if (map != null) {
			if (carmack != null) {
				carmack.draw(g, screenX, screenY);
			} else {
				map.draw(g, screenX, screenY);
			}
			// Elements are drawn in four passes by sortpass 0 to 3, each pass in list order, so
			// lower y is painted first and later passes land on top; other sortpass values are
			// never drawn.
			for (int i = 0, count = pvElementPos.size(); i < count; i++) {
				DElement elm = pvElementPos.elementAt(i);
				if (elm.sortpass == 0) {
					elm.draw(g, screenX, screenY);
				}

			}
			for (int i = 0, count = pvElementPos.size(); i < count; i++) {
				DElement elm = pvElementPos.elementAt(i);
				if (elm.sortpass == 1) {
					elm.draw(g, screenX, screenY);
				}
			}
			for (int i = 0, count = pvElementPos.size(); i < count; i++) {
				DElement elm = pvElementPos.elementAt(i);
				if (elm.sortpass == 2) {
					elm.draw(g, screenX, screenY);
				}
			}
			for (int i = 0, count = pvElementPos.size(); i < count; i++) {
				DElement elm = pvElementPos.elementAt(i);

				if (elm.sortpass == 3) {
					elm.draw(g, screenX, screenY);
				}
			}

		}
	}

	public void setViewWindowByScreen(int x, int y) {
		// Centres the point on a 1280x720 view and clamps it to the map edges. With width 20 (1980
		// px), x = 100 gives 540 and is clamped to 0; x = 1900 gives -1260 and is clamped to -700.
		screenX = 640 - x;
		screenY = 360 - y;
		if (screenX >= 0)
			screenX = 0;
		if (screenY >= 0)
			screenY = 0;
		if (screenX < 1280 - this.width * TILE_WIDTH)
			screenX = 1280 - this.width * TILE_WIDTH;
		if (screenY < 720 - this.height * TILE_HEIGHT)
			screenY = 720 - this.height * TILE_HEIGHT;

	}

	public void setViewWindowElement(DElement elm) {
		viewWindowElement = elm;
	}

	/**
	 * Binary search by scrPixcury that returns an index with equal y or else the insertion point;
	 * for ys 10, 30, 50 and a new y of 40 it returns 2.
	 */
	private int find(Vector<DElement> pvElementPos, DElement em) {

		if (pvElementPos.size() == 0)
			return 0;
		int iStart = 0;
		int iEnd = pvElementPos.size() - 1;
		while (iStart <= iEnd) {
			int iIndex = (iStart + iEnd) / 2;
			DElement temp = pvElementPos.elementAt(iIndex);
			if (temp.scrPixcury < em.scrPixcury) {
				iStart = iIndex + 1;
			} else if (temp.scrPixcury > em.scrPixcury) {
				iEnd = iIndex - 1;
			} else {
				return iIndex;

			}

		}

		return iStart;

	}

	/**
	 * Bubble sort that stops early when a pass swaps nothing; the order is ascending scrPixcury,
	 * and for equal y the larger scrPixcurx comes first.
	 */
	private void sort(Vector<DElement> pvElementPos) {
		int n = pvElementPos.size() - 1;
		for (int i = 0; i < n; i++) {
			boolean exchange = false;
			for (int j = 0; j < n - i; j++) {
				DElement tempj = pvElementPos.elementAt(j);
				DElement tempjj = pvElementPos.elementAt(j + 1);
				if (tempjj.scrPixcury < tempj.scrPixcury) {
					// Removing index j twice takes out both neighbours, and inserting tempj and
					// then tempjj at j puts them back swapped.
					pvElementPos.removeElementAt(j);
					pvElementPos.removeElementAt(j);
					pvElementPos.insertElementAt(tempj, j);
					pvElementPos.insertElementAt(tempjj, j);
					exchange = true;
				} else if (tempjj.scrPixcury == tempj.scrPixcury
						&& tempjj.scrPixcurx > tempj.scrPixcurx) {
					pvElementPos.removeElementAt(j);
					pvElementPos.removeElementAt(j);
					pvElementPos.insertElementAt(tempj, j);
					pvElementPos.insertElementAt(tempjj, j);
					exchange = true;
				}
			}
			if (!exchange)
				return;
		}
	}

	/**
	 * Only the matching coordinate is used, and the other parameter is ignored.
	 */
	public static int getXMap2Screen(int mapIdx, int mapIdy) {
		return mapIdx * TILE_WIDTH;

	}

	public static int getYMap2Screen(int mapIdx, int mapIdy) {

		return mapIdy * TILE_HEIGHT;
	}

	public static int getXScreen2Map(int x, int y) {
		// Integer division truncates toward zero, so -50 maps to tile 0, just as 50 does.
		return x / TILE_WIDTH;
	}

	public static int getYScreen2Map(int x, int y) {
		return y / TILE_HEIGHT;
	}

	public void tryMoveCharacterTo(DCharacter cht, int mapIdfinx, int mapIdfiny,
			int mapIdfinz) {
		cht.tryMoveTo(mapIdfinx, mapIdfiny, mapIdfinz);

	}
}
