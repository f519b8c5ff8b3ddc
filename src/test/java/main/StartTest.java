package main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartTest {
	@Test
	public void theGameLoopShowsTheTitleThenTheHubAfterATap() {
		GameHost host = GameHost.start();
		host.waitFrames(5);
		assertEquals(host.game.SCREEN_NEWCOVER, host.game.screen_index);
		host.tap(640, 360);
		host.waitUntilScreen(host.game.SCREEN_NEWCHOOSE_LEVEL, 100);
		assertEquals(host.game.SCREEN_NEWCHOOSE_LEVEL, host.game.screen_index);
	}
}
