/*
 * Tick counter that, after Start, raises time toward max by one per run call, only while
 * mc.gamebody exists with Index 1, then clears CDtrue.
 */
package Body;

import main.MainCanvas;

public class SkillCD {

	public MainCanvas mc;
	public boolean threadfalse;
	public boolean CDtrue;

	public int max = 0;
	public int time = 0;

	public SkillCD(MainCanvas mc) {
		this.mc = mc;
		threadfalse = true;
	}

	public void Start(double max) {
		time = 0;
		// A fractional max is truncated, e.g. 20.7 becomes 20.
		this.max = (int) max;
		CDtrue = true;
	}

	public void stop() {

		threadfalse = false;

	}

	public void run() {
		if (mc != null && mc.gamebody != null && CDtrue && mc.gamebody.Index == 1) {
			// From Start(20), 20 counting calls bring time to 20 and one more clears CDtrue.
			if (time < max) {
				time++;
			} else {
				time = max;
				CDtrue = false;
			}
		}
	}

}
