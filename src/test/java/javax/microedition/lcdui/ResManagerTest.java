/*
 * Checks that ResManager loads a role file into a DAnimat and returns the same cached object for
 * that name until Remove drops it. It also gives null for a file that isn't there.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import main.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import scene.DAnimat;

@RunWith(GameTestRunner.class)
public class ResManagerTest {
	@Test
	public void getDAnimatReadsARoleFileAndKeepsItByName() {
		DAnimat a = ResManager.getDAnimat("/kuang.role", 1);
		assertNotNull(a);
		assertTrue(a.action.length >= 16);
		assertNotNull(a.drawImg[0]);
		assertSame(a, ResManager.getDAnimat("/kuang.role", 1));
		ResManager.Remove("/kuang.role");
		// After Remove, the file is read again into a new object.
		assertNotSame(a, ResManager.getDAnimat("/kuang.role", 1));
		assertNull(ResManager.getDAnimat("/nothing.role", 1));
	}
}
