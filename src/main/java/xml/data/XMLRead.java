/*
 * Reads two bundled XML resources with a pull parser and returns one list of records per file.
 * Each method walks parser events to the end of the document and reads every start tag named "b"
 * as a record. A record's child elements are read by position, one per field, and the element
 * names are never checked. Other tags are skipped. An IOException is printed and the records read
 * so far are returned. Parse and number errors propagate, and the stream is closed in finally.
 */
package xml.data;

import iptv.debug.D;
import iptv.xml.KXmlParser;
import iptv.xml.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.ResManager;

public class XMLRead {
	
	public XMLRead(){
		
	}
	
	/**
	 * 读取item.role
	 * @throws XmlPullParserException
	 */
	public Vector<ShopData> itemXML() throws XmlPullParserException {
		
		Vector<ShopData> vector = new Vector<ShopData>();
		
		// xmlpull相关变量
		KXmlParser parser = new KXmlParser();
		
		InputStream in = ResManager.openFileStream("item.role");
		parser.setInput(in, null);
		
		int eventType = parser.getEventType();

		try {
			
			// 1: end of document
			while(eventType != 1) {
				
				// A fresh record is made for every event but added to the list only when a "b"
				// element is read.
				ShopData data = new ShopData();
				
				String str = "";
				
				// 2: start tag
				if(eventType == 2) 
				{
					// Each nextTag moves to the next child start tag, and nextText returns its
					// text, stopping on its end tag. Thirteen children are read in the getRms
					// order. A missing or reordered child shifts values into the wrong fields or
					// throws.
					if(parser.getName().equals("b")) 
					{
						parser.nextTag();
						str = parser.nextText();
						data.setID((int)Integer.parseInt(str));
						
						parser.nextTag();
						str = parser.nextText();
						data.setName(str);
						
						parser.nextTag();
						str = parser.nextText();
						data.setResource(str);
						
						parser.nextTag();
						data.setRMBPrice((int)Integer.parseInt(parser.nextText()));
						
						parser.nextTag();
						str = parser.nextText();
						data.setExplain(str);
						
						parser.nextTag();
						data.setType((int)Integer.parseInt(parser.nextText()));
						
						parser.nextTag();
						data.setAmount((int)Integer.parseInt(parser.nextText()));
						
						parser.nextTag();
						str = parser.nextText();
						data.setPropCode(str);
						
						parser.nextTag();
						data.setTotal((int)Integer.parseInt(parser.nextText()));
						
						parser.nextTag();
						str = parser.nextText();
						data.setItemName(str);
						
						parser.nextTag();
						str = parser.nextText();
						data.setCondition(str);
						
						parser.nextTag();
						str = parser.nextText();
						data.setUMengEvent(str);
						
						parser.nextTag();
						data.setPrice((int)Integer.parseInt(parser.nextText()));
						
						// Moves to the closing tag of "b", so the following next() continues after
						// this record.
						parser.nextTag();
						vector.addElement(data);
						
                  }
					
				}
				// Advancing here also skips the text, end tags and non-"b" elements between
				// records.
				eventType = parser.next();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			// Closing is attempted whether reading ends normally or by an exception, and a close
			// failure is ignored.
			try { in.close(); } catch (IOException e) { }
		}
		// Logs that reading of the item file has finished.
		D.pl("[--xml\u8bfb\u8868--][item]\u8bfb\u53d6\u5b8c\u6bd5!");
		return vector;
	}
	
	/**
	 * 读取stype.role
	 * @throws XmlPullParserException
	 */
	public Vector<STypeData> typeXML() throws XmlPullParserException {
		
		Vector<STypeData> vector = new Vector<STypeData>();
		
		// xmlpull相关变量
		KXmlParser parser = new KXmlParser();
		
		InputStream in = ResManager.openFileStream("stype.role");
		parser.setInput(in, null);
		
		int eventType = parser.getEventType();

		try {
			
			// 1: end of document
			while(eventType != 1) {
				
				STypeData data = new STypeData();
				
				String str = "";
				
				// 2: start tag
				if(eventType == 2) 
				{
					// Same positional reading as itemXML, but with five children: id, name, gray
					// resource, light resource, index.
					if(parser.getName().equals("b")) 
					{
						parser.nextTag();
						str = parser.nextText();
						data.setID(Integer.parseInt(str));
						
						parser.nextTag();
						str = parser.nextText();
						data.setName(str);
						
						parser.nextTag();
						str = parser.nextText();
						data.setResGray(str);
						
						parser.nextTag();
						str = parser.nextText();
						data.setResLight(str);
						
						parser.nextTag();
						data.setIndex(Integer.parseInt(parser.nextText()));
						
						// Steps to the end tag of "b" before the record is stored and the loop
						// advances.
						parser.nextTag();
						vector.addElement(data);
						
                  }
					
				}
				eventType = parser.next();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			try { in.close(); } catch (IOException e) { }
		}
		// Logs that reading of the type file has finished.
		D.pl("[--xml\u8bfb\u8868--][type]\u8bfb\u53d6\u5b8c\u6bd5!");
		return vector;
	}
}
