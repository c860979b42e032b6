/*
 * Serializable response bean that holds a list of AccountInfo, returned by reference and null
 * until set.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.AccountInfo;

import java.io.Serializable;
import java.util.List;

public class ResListAccount implements Serializable{
	
	private List<AccountInfo> lInfos;

	public List<AccountInfo> getlInfos() {
		return lInfos;
	}

	public void setlInfos(List<AccountInfo> lInfos) {
		this.lInfos = lInfos;
	}
	
	

}
