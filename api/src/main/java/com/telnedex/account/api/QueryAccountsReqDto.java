/*
 * Carries an account query: a free-text condition plus a list of selected accounts. The setter
 * stores the caller's ArrayList itself and the getter returns it, so both sides share one list.
 */
package com.telnedex.account.api;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryAccountsReqDto implements Serializable {
	// 查询条件
	private String queryCondition;
	//查询账号
	private ArrayList<String> selectedAccount;
	
	public ArrayList<String> getSelectedAccount() {
		return selectedAccount;
	}
	public void setSelectedAccount(ArrayList<String> selectedAccount) {
		this.selectedAccount = selectedAccount;
	}
	public String getQueryCondition() {
		return queryCondition;
	}
	public void setQueryCondition(String queryCondition) {
		this.queryCondition = queryCondition;
	}


}
