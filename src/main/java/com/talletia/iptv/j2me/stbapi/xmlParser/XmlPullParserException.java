/*
 * Defines a checked exception type that carries no data beyond the standard Exception state.
 */
package com.talletia.iptv.j2me.stbapi.xmlParser;

public class XmlPullParserException extends Exception {

	private static final long serialVersionUID = 2850862874872865892L;
	
}
