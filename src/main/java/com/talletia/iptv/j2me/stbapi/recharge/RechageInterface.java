/*
 * Declares one callback that hands a recharge result string and the Account it concerns to the
 * implementer.
 */
package com.talletia.iptv.j2me.stbapi.recharge;

import com.talletia.iptv.j2me.stbapi.Account;

public interface RechageInterface {
	public void AfterRechage(String result,Account account);
}
