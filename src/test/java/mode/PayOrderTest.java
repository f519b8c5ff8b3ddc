package mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import main.GameTestRunner;
import main.MainMIDlet;

import mm.qmxy.net.PayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(GameTestRunner.class)
public class PayOrderTest {
	@Test
	public void anOrderThroughMainMIDletAnswersUnpaid() {
		MainMIDlet midlet = Robolectric.buildActivity(MainMIDlet.class).create().get();
		// SP from the manifest is 0 (MM), for which MainMIDlet creates its Pay
		final String[] answer = new String[1];
		midlet.order("pack", new PayListener() {
			public void onSuccess(String result) {
				answer[0] = "paid";
			}

			public void onFailed(String result) {
				assertNotNull(result);
				answer[0] = "failed";
			}

			public void onCancel(String result) {
				answer[0] = "cancelled";
			}
		});
		assertEquals("failed", answer[0]);
	}
}
