package main;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs MainMIDlet under Robolectric with the steps of the file named by -Dplay, one a line:
 * tap X Y | drag X1 Y1 X2 Y2 | key N | wait N | shot NAME.png | dialog ok|cancel. After each step it prints
 * the game's screen; at the end, the app's stored preferences.
 */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Play {
	@Test
	public void play() throws Exception {
		GameHost host = GameHost.start();
		// -Dplay must name a readable file; without the property FileReader gets null and the test
		// fails before any step.
		try (BufferedReader in = new BufferedReader(new FileReader(System.getProperty("play")))) {
			for (String line; (line = in.readLine()) != null;) {
				// A blank line splits to a single empty word and falls to default; a known command
				// with too few words throws and fails the run.
				String[] w = line.trim().split("\\s+");
				switch (w[0]) {
				case "tap":
					host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "drag":
					host.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
					break;
				case "key":
					host.key(Integer.parseInt(w[1]));
					break;
				case "wait":
					host.waitFrames(Integer.parseInt(w[1]));
					break;
				case "shot":
					host.shot(w[1]);
					break;
				case "dialog":
					host.dialog(w[1]);
					break;
				default:
					// Unknown or blank lines are skipped without printing, so the output holds
					// only steps that ran.
					continue;
				}
				System.out.println(line.trim() + " -> " + host.where());
			}
		}
		// Printed after the whole file has run, so this shows the last saved state.
		for (Map.Entry<String, String> e : host.stored().entrySet()) {
			System.out.println("stored " + e.getKey() + ": " + e.getValue());
		}
	}
}
