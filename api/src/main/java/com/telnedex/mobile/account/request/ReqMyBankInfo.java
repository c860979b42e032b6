/*
 * Gateway request carrying a single bank_account string for the bank card lookup, with no format
 * check done here.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//查询银行卡信息
public class ReqMyBankInfo extends Parameter  implements Serializable{
	
	private String bank_account;

	public String getBank_account() {
		return bank_account;
	}

	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}
	

}
