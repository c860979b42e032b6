/*
 * Gateway request bean that holds a single bank number as a String; nothing validates it, and it
 * stays null if never set.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqSetDefaultBankNo extends Parameter implements Serializable{
    private String bankno;

	public String getBankno() {
		return bankno;
	}

	public void setBankno(String bankno) {
		this.bankno = bankno;
	}
    
    
}
