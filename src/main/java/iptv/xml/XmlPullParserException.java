/*
 * An IOException that carries only a message, so parse errors reach callers through ordinary I/O
 * catch blocks.
 */
package iptv.xml;

import java.io.IOException;

public class XmlPullParserException extends IOException {
	public XmlPullParserException(String msg) {
		super(msg);
	}
}
