/*
 * Request object for withdrawal check queries; it extends Page<WithdrawCheckMessageInfo>, so one
 * instance carries both Page's paging state and the filter fields declared here.
 */
package com.telnedex.wallet.api;

import com.telnedex.common.Page;

import java.io.Serializable;

/**
 * 
 * 功能和方法描述:提现请求参数
 */
public  class WithdrawCheckMessageReq extends Page<WithdrawCheckMessageInfo> implements Serializable{
	
	/**
	 * The date bounds are Strings stored unparsed, so their format and whether a bound is
	 * inclusive depend entirely on the query that reads them.
	 */
	private String checkDateSta;
	private String checkDateEnd;
	private String type;
	private String checkType;//检查类型 1为单笔检测 2为总额 3为次数
	private String account;
	public String getCheckDateSta() {
		return checkDateSta;
	}
	public void setCheckDateSta(String checkDateSta) {
		this.checkDateSta = checkDateSta;
	}
	public String getCheckDateEnd() {
		return checkDateEnd;
	}
	public void setCheckDateEnd(String checkDateEnd) {
		this.checkDateEnd = checkDateEnd;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCheckType() {
		return checkType;
	}
	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	

}
