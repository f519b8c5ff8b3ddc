/*
 * Holds one save entry; its ID getter always returns null.
 */
package com.talletia.iptv.j2me.stbapi;

public class SaveInfo {
	public String getSaveID(){
		return null;
	}
}
