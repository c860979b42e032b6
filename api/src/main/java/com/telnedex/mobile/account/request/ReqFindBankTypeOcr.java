/*
 * Gateway request holding a single bankTypeNum string, which its accessors store and return with
 * no format check.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqFindBankTypeOcr extends Parameter implements Serializable{
	
	private String bankTypeNum;

	public String getBankTypeNum() {
		return bankTypeNum;
	}

	public void setBankTypeNum(String bankTypeNum) {
		this.bankTypeNum = bankTypeNum;
	}
	

}
