/*
 * Save listing with a public entry array; result and count getters return null.
 */
package com.talletia.iptv.j2me.stbapi;

public class SaveList {
	public String getResult(){
		return null;
	}
	public String getTotalNum(){
		return null;
	}
	public SaveInfo[] list;
}
