/*
 * Serializable response bean that holds a list of BankInfo, returned by reference and null until
 * the setter runs.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.BankInfo;

import java.io.Serializable;
import java.util.List;

public class ResListBankno implements Serializable{
	
	private List<BankInfo> bInfos;

	public List<BankInfo> getbInfos() {
		return bInfos;
	}

	public void setbInfos(List<BankInfo> bInfos) {
		this.bInfos = bInfos;
	}
	

}
