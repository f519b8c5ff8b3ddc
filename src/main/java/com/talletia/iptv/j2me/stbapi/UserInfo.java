/*
 * User billing info whose result getter returns null and balance zero.
 */
package com.talletia.iptv.j2me.stbapi;

public class UserInfo {
	public String getResult(){
		return null;
	}
	public int getBalance(){
		return 0;
	}
}
