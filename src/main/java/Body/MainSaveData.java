/*
 * Empty logic and draw hooks with no state; calling them does nothing.
 */
package Body;

import javax.microedition.lcdui.Graphics;

public class MainSaveData {

	public void logic() {
	}

	public void draw(Graphics g) {

	}

}
