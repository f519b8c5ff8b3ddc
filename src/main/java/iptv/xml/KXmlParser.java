/*
 * Wraps Android's pull parser from Xml.newPullParser, passing each call through and rethrowing the
 * library's XmlPullParserException as the iptv.xml exception of the same name. That exception
 * extends IOException. Callers set the input first and then step through the document with next,
 * nextTag and nextText.
 */
package iptv.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/** 交给系统的XmlPullParser解析 */
public class KXmlParser {
	private XmlPullParser parser = Xml.newPullParser();

	/**
	 * Only the message is carried over; the library exception's own stack trace is not kept.
	 */
	public void setInput(InputStream is, String inputEncoding) throws XmlPullParserException {
		try {
			parser.setInput(is, inputEncoding);
		} catch (org.xmlpull.v1.XmlPullParserException e) {
			throw new XmlPullParserException(e.getMessage());
		}
	}

	public int getEventType() throws XmlPullParserException {
		try {
			return parser.getEventType();
		} catch (org.xmlpull.v1.XmlPullParserException e) {
			throw new XmlPullParserException(e.getMessage());
		}
	}

	/**
	 * Declared as IOException because the rethrown type extends it, so one catch handles both
	 * parse errors and read errors.
	 */
	public int next() throws IOException {
		try {
			return parser.next();
		} catch (org.xmlpull.v1.XmlPullParserException e) {
			throw new XmlPullParserException(e.getMessage());
		}
	}

	public int nextTag() throws IOException {
		try {
			return parser.nextTag();
		} catch (org.xmlpull.v1.XmlPullParserException e) {
			throw new XmlPullParserException(e.getMessage());
		}
	}

	public String nextText() throws IOException {
		try {
			return parser.nextText();
		} catch (org.xmlpull.v1.XmlPullParserException e) {
			throw new XmlPullParserException(e.getMessage());
		}
	}

	public String getName() {
		return parser.getName();
	}
}
