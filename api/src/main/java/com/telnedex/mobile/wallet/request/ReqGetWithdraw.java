/*
 * Request type that extends Parameter with a single withdrawNo string and its accessors.
 */
package com.telnedex.mobile.wallet.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGetWithdraw extends Parameter implements Serializable{

	/**
	 * Stays null until setWithdrawNo runs; no format check is made.
	 */
	private String withdrawNo;	//提现编号

	public String getWithdrawNo() {
		return withdrawNo;
	}

	public void setWithdrawNo(String withdrawNo) {
		this.withdrawNo = withdrawNo;
	}
	

}
