/*
 * Draws onto a 100x100 black Bitmap through the MIDP-style Graphics wrapper and checks where
 * things land by scanning for one colour's bounding box. setUp gives a fresh screen and Graphics.
 * Tests that draw more than once call it again between draws, so earlier pixels don't count.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import main.GameTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	private static final int RED = 0xffff0000, BLUE = 0xff0000ff, BLACK = 0xff000000;
	private Bitmap screen;
	private Graphics g;

	@Before
	public void setUp() {
		screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		screen.eraseColor(BLACK);
		g = new Graphics(new Canvas(screen), new Paint());
	}

	private static Image solid(int w, int h, int color) {
		int[] rgb = new int[w * h];
		Arrays.fill(rgb, color);
		return Image.createRGBImage(rgb, w, h, true);
	}

	/** The red square's bounds on the screen: {left, top, right, bottom}. */
	private int[] bounds(int color) {
		// Starts inverted, so a colour not on the screen comes back as {100, 100, -1, -1}.
		int[] b = {100, 100, -1, -1};
		for (int y = 0; y < 100; y++) {
			for (int x = 0; x < 100; x++) {
				if (screen.getPixel(x, y) == color) {
					b[0] = Math.min(b[0], x);
					b[1] = Math.min(b[1], y);
					b[2] = Math.max(b[2], x);
					b[3] = Math.max(b[3], y);
				}
			}
		}
		return b;
	}

	@Test
	public void drawImagePlacesTheAnchorTheCodePasses() {
		// Each row is {anchor, left, top} for a 10x10 square drawn at (50, 50): anchor 24 moves it
		// left by its width to x 40, and BOTTOM | HCENTER moves it to (45, 40).
		int[][] expected = {{0, 50, 50}, {20, 50, 50}, {24, 40, 50}, {80, 45, 50}, {96, 45, 45},
				{Graphics.BOTTOM | Graphics.HCENTER, 45, 40}};
		for (int[] e : expected) {
			setUp();
			g.drawImage(solid(10, 10, RED), 50, 50, e[0]);
			assertEquals("anchor " + e[0], Arrays.toString(new int[] {e[1], e[2], e[1] + 9, e[2] + 9}),
					Arrays.toString(bounds(RED)));
		}
	}

	@Test
	public void drawRegionCutsTheRegionAndMirrors() {
		int[] rgb = new int[40 * 10];
		for (int i = 0; i < rgb.length; i++) {
			// Each 40-pixel row holds 10 blue, 10 red, then 20 black pixels; the region cut is the
			// first 20 columns.
			rgb[i] = i % 40 < 10 ? BLUE : i % 40 < 20 ? RED : BLACK;
		}
		Image img = Image.createRGBImage(rgb, 40, 10, true);
		g.drawRegion(img, 0, 0, 20, 10, 0, 50, 50, 24);
		assertEquals("[30, 50, 39, 59]", Arrays.toString(bounds(BLUE)));
		setUp();
		// Transform 2 mirrors the region, so red now comes first, at the left edge x 30.
		g.drawRegion(img, 0, 0, 20, 10, 2, 30, 50, 0);
		assertEquals("[30, 50, 39, 59]", Arrays.toString(bounds(RED)));
		assertEquals("[40, 50, 49, 59]", Arrays.toString(bounds(BLUE)));
	}

	@Test
	public void drawStringPutsTheTopOfTheTextAtY() {
		g.setColor(0xffffff);
		g.setFont(Font.getFont(0, 0, 24));
		g.drawString("国", 10, 40, 0);
		int[] b = bounds(0xffffffff);
		assertTrue(Arrays.toString(b), b[1] >= 40 && b[1] < 50 && b[3] < 40 + g.getFont().getHeight());
		assertTrue(Arrays.toString(b), b[0] >= 10 && b[0] < 15);
	}

	@Test
	public void setClipReplacesTheClip() {
		g.setColor(0xff0000);
		g.setClip(0, 0, 10, 10);
		// Had the second clip been intersected with the first, nothing would be filled.
		g.setClip(20, 20, 10, 10);
		g.fillRect(0, 0, 100, 100);
		assertEquals("[20, 20, 29, 29]", Arrays.toString(bounds(RED)));
		// Point (5, 5) lay outside both clips, so any colour there shows the clip is gone.
		g.noClip();
		g.setColor(0x0000ff);
		g.fillRect(0, 0, 100, 100);
		assertNotEquals(BLACK, screen.getPixel(5, 5));
	}
}
