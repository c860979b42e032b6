/*
 * Carries a small set of customer flags as strings with plain getters and setters: the owning
 * account, the customer number, the visitor flag, the company flag and the shop code.
 * CustomMgrApi.modifyCustomFlag takes it as its only argument; every field starts null, and
 * nothing here checks the values.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class CustomMainDto implements Serializable{
	private String account;			//人员
	private String customNO ;		//客户ID
	private String visitorFlag ; 	//是否来访客户
	private String customFlag;		//是否拥有车辆的公司
	private String shopCode;		//网点编号
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	
	public String getCustomNO() {
		return customNO;
	}
	public void setCustomNO(String customNO) {
		this.customNO = customNO;
	}
	public String getVisitorFlag() {
		return visitorFlag;
	}
	public void setVisitorFlag(String visitorFlag) {
		this.visitorFlag = visitorFlag;
	}
	public String getCustomFlag() {
		return customFlag;
	}
	public void setCustomFlag(String customFlag) {
		this.customFlag = customFlag;
	}
	public String getShopCode() {
		return shopCode;
	}
	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
}
