/*
 * Save-slot data accessors whose ID, value and result getters all return null.
 */
package com.talletia.iptv.j2me.stbapi;

public class GameData {
	public String getSaveID(){
		return null;
	}
	public String getDataValue(){
		return null;
	}
	public String getResult(){
		return null;
	}
}
