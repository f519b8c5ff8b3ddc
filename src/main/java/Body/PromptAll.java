/*
 * Queue of PromptOut messages shown one at a time: only the head is drawn and advanced, and it is
 * removed once finished. run, by contrast, ticks every queued item.
 */
package Body;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

public class PromptAll {
	public Vector<PromptOut> all;
	public MainCanvas mc;

	public PromptAll(MainCanvas mc) {
		this.mc = mc;
		all = new Vector<PromptOut>();
	}

	public void addPro(int type, String str) {
		all.addElement(new PromptOut(mc, type, str));
	}

	public void draw(Graphics g) {
		if (all.size() > 0) {
			PromptOut po = all.elementAt(0);
			if (!po.isFinish()) {
				po.draw(g, 0, 0);
			}
		}
		// draw also calls logic, so a caller drawing every frame advances the head without a
		// separate call.
		logic();
	}

	public void logic() {
		if (all.size() > 0) {
			PromptOut po = all.elementAt(0);
			if (!po.isFinish()) {
				po.logic();
			} else {
				// A finished head is removed here, so the next message starts on a later frame.
				all.removeElement(po);
			}
		}
	}

	public void run() {
		for (int i = 0; i < all.size(); i++) {
			PromptOut po = all.elementAt(i);
			po.run();
		}
	}
}
