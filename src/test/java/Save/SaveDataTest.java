package Save;

import static org.junit.Assert.assertEquals;

import Data.MainData;
import Data.Sheep_Data;
import main.GameHost;
import main.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SaveDataTest {

	/** Things queued together are each written, by the game loop, to their own key and slot, set or added. */
	@Test
	public void theQueueWritesEachThingToItsSlot() {
		GameHost host = GameHost.start();
		// Starting at 3, the -1 below gives 2, which shows shop data is added, not set.
		MainData.qianghuabaozhu.setValue(3);
		SaveData s = host.game.saveData;
		s.saveFashionData(4, 0, 1, 1); // outfit slot 4 owned
		s.savePlayerData(2, 3, 500, 1); // sheep 2's stamina set to 500
		s.saveShopData(3, -1, 0); // one 强化宝珠 used
		// Nothing is written until start; the three queued saves then go to three different keys.
		s.start();
		host.waitFor(() -> !s.isSaving, 100);
		assertEquals("0,0,0,0,1,0", host.saved("tower_id_03"));
		assertEquals(1, MainData.Fashion[4].getValue());
		// 2 * 12 + 3 = 27 is sheep 2's stamina field.
		assertEquals("500", host.saved("tower_id_01").split(",")[2 * 12 + 3]);
		assertEquals(500, Sheep_Data.Physical[2]);
		assertEquals("2", host.saved("tower_id_05").split(",")[3]);
		assertEquals(2, MainData.qianghuabaozhu.getValue());
		host.stop();
	}

}
