/*
 * Account result accessors: description yields null, balance and result yield zero.
 */
package com.talletia.iptv.j2me.stbapi;

public class Account {
	public String getDesc(){
		return null;
	}
	public int getBalance(){
		return 0;
	}
	public int getResult(){
		return 0;
	}
}
