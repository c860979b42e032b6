/*
 * Serializable response holding a list of ResWithdrawType entries.
 */
package com.telnedex.mobile.wallet.response;

import java.io.Serializable;
import java.util.List;

public class ResListWithdrawType implements Serializable {

	
	
	/**
	 * Null until setResList is called; the getter then returns null rather than an empty list.
	 */
	private List<ResWithdrawType> resList;

	public List<ResWithdrawType> getResList() {
		return resList;
	}

	public void setResList(List<ResWithdrawType> resList) {
		this.resList = resList;
	}
	
	
	
}
