/*
 * Reads the shop's item list through XMLRead and checks its size, that the IDs run in order, and
 * one sheep's name and price.
 */
package iptv.xml;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import main.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import xml.data.ShopData;
import xml.data.XMLRead;

@RunWith(GameTestRunner.class)
public class KXmlParserTest {
	@Test
	public void theShopItemsAreReadThroughXMLRead() throws Exception {
		Vector<ShopData> items = new XMLRead().itemXML();
		assertEquals(33, items.size());
		// Each item's ID must equal its position, so list order and IDs agree.
		for (int i = 0; i < items.size(); i++) {
			assertEquals(i, items.get(i).getID());
		}
		// first and last of the 13 fields of a sheep
		assertEquals("羊咪咪", items.get(4).getName());
		assertEquals(100, items.get(4).getPrice());
	}
}
