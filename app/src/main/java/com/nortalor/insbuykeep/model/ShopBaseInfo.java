/*
 * Holds a shop's basic details as seven strings, each with a plain getter and setter that do no
 * checking. It implements Serializable, and ResShopBase holds one of these in its shopBase field.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

public class ShopBaseInfo implements Serializable{
	
	
	private String shopNo; // 门店编号
	private String shopName;// 门店名称
	private String account;// 代理人
	private String vipCode; // 会员卡号
	private String inviteCode; // 邀请码
	private String propaganda;// 宣传标语
	private String mouldNo;// 模版编号
		
	public String getShopNo() {
		return shopNo;
	}
	public void setShopNo(String shopNo) {
		this.shopNo = shopNo;
	}
	
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	
	public String getVipCode() {
		return vipCode;
	}
	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}
	
	public String getInviteCode() {
		return inviteCode;
	}
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	
	public String getPropaganda() {
		return propaganda;
	}
	public void setPropaganda(String propaganda) {
		this.propaganda = propaganda;
	}
	
	public String getMouldNo() {
		return mouldNo;
	}
	public void setMouldNo(String mouldNo) {
		this.mouldNo = mouldNo;
	}
	
	
	/**
	 * Prints all seven fields in declaration order without quotes. A null field therefore shows as
	 * null and cannot be told apart from the text null, and an empty field leaves nothing after
	 * its equals sign.
	 */
	@Override
	public String toString() {
		return "ShopBaseInfo [shopNo=" + shopNo + ", shopName=" + shopName
				+ ", account=" + account + ", vipCode=" + vipCode
				+ ", inviteCode=" + inviteCode + ", propaganda=" + propaganda
				+ ", mouldNo=" + mouldNo + "]";
	}	
	
}
