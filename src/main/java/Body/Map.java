/*
 * Loads the board for the current level from Map_Data.Map_ID indexed by MainData.Level and
 * forwards draw and run to it; Init must come first.
 */
package Body;

import Data.MainData;
import Data.Map_Data;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.ResManager;

import scene.DBoard;

public class Map {

	public DBoard map;

	public void Init() {
		map = new DBoard(ResManager.openDataFileStream(Map_Data.Map_ID[MainData.Level
				.getValue()]));
	}

	public void Draw(Graphics g) {
		map.draw(g, true);
	}

	public void Logic() {
		map.run();
	}

	public void Free() {
		map = null;
	}
}
