/*
 * Base for screens that holds the canvas and a DrawK. free() calls dk.Free() and then drops both
 * references, so the screen must not draw afterwards.
 */
package DalroVel;

import main.MainCanvas;

public abstract class Gui implements GuiAdapter {
	public MainCanvas mc;
	public int whosint;
	public DrawK dk;

	public Gui(MainCanvas mc) {
		this.mc = mc;
		dk = new DrawK();
	}

	public void setTitle(String title) {
		dk.bg.setTitle(title);
	}

	@Override
	public void free() {
		dk.Free();
		dk = null;
		mc = null;
	}

}
