package Interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Body.GameDialog;
import Data.MainData;
import Data.Sheep_Data;
import Save.NeedSave;
import main.GameHost;
import main.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PreparationTest {
	private GameHost host;

	/**
	 * Hidden stage 4 goes straight to preparation. There 出战 with a sheep not owned offers it (cancelled); with
	 * a tired sheep and no 恢复药剂 it offers the shop (taken, then back); with one it offers to use it: the
	 * sheep's stamina comes back, the potion is spent and stored, and 出战 sends that sheep to the loading screen.
	 */
	@Test
	public void tiredOrMissingSheepLeadToTheirOffersARestedOneGoesOut() {
		host = GameHost.start();
		// Set before the cover is tapped, so the hub reads them when it first opens.
		MainData.LevelPass.setValue(5); // levels 0-3 passed
		MainData.Sheep_Buy_Pang = true;
		// Stamina 0 and no potion make the owned sheep tired, with nothing to cure it. 出战 must
		// then offer the shop.
		Sheep_Data.Physical[2] = 0;
		MainData.huifuyaoji.setValue(0);
		host.tap(640, 360);
		host.settle(host.game.SCREEN_NEWCHOOSE_LEVEL, 0);
		// A 300 px drag to the right scrolls the map back to the stage at 194,177.
		host.drag(300, 500, 600, 500); // the map scrolls back to hidden stage 4
		host.tap(194, 177);
		host.settle(host.game.SCREEN_PREPARATION, 0);
		assertEquals(4, MainData.Level.getValue());

		host.tap(388, 138); // 羊咪咪, not owned
		host.tap(200, 660);
		assertTrue(GameDialog.getInstance().isShow());
		host.tap(732, 368); // cancel
		host.waitFrames(3);
		assertEquals(host.game.SCREEN_PREPARATION, host.game.screen_index);

		host.tap(568, 138); // 羊嘟嘟, owned and tired
		host.tap(200, 660);
		host.tap(268, 368); // to the shop
		host.settle(host.game.SCREEN_SHOP, 0);
		host.key(4);
		host.settle(host.game.SCREEN_PREPARATION, 0);

		// The sheep chosen at 568,138 stays selected, so this 出战 now meets the potion offer.
		MainData.huifuyaoji.setValue(1);
		host.tap(200, 660);
		assertTrue(GameDialog.getInstance().isShow());
		host.tap(268, 368); // use the potion
		// The potion and stamina are written by the save queue, which runs in the game loop. The
		// fields below are read only once it has finished.
		host.waitFor(() -> !host.game.saveData.isSaving, 100); // the save queue runs in the game loop
		assertEquals(1000, Sheep_Data.Physical[2]);
		assertEquals(0, MainData.huifuyaoji.getValue());
		// Field 4 of tower_id_05 is the potion count. Field 2 * playerLength + 3 of tower_id_01 is
		// sheep 2's stamina; that is 27 when playerLength is 12, as SaveDataTest reads it.
		assertEquals("0", host.saved(NeedSave.TOWER_ID_05).split(",")[4]);
		assertEquals("1000", host.saved(NeedSave.TOWER_ID_01).split(",")[2 * NeedSave.playerLength + 3]);
		host.tap(200, 660);
		host.waitUntilScreen(host.game.SCREEN_LOADING, 100);
		assertEquals(host.game.SCREEN_LOADING, host.game.screen_index);
		// The sheep sent out is the one at index 2, which was just rested.
		assertEquals(2, MainData.Sheep_State.getValue());
		host.stop();
	}

}
