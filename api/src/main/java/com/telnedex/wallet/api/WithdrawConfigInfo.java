/*
 * Serializable withdrawal configuration row: scope keys for app, partner, vip, province and city,
 * plus a withdraw flag, date and memo, all held as Strings with no validation.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class WithdrawConfigInfo implements Serializable
{
	private String appID;
	private String partner_code;
	private String vip_code;
	private String privonce_Name;
	private String city_Name;
	/**
	 * The flag is a String, so callers compare its text, and this class defines no allowed values.
	 */
	private String withdraw_Flag;
	/**
	 * Kept as a String rather than a Date, so no parsing or format check happens here.
	 */
	private String withdraw_Date;
	private String withdraw_Memo;
	public String getAppID() {
		return appID;
	}
	public void setAppID(String appID) {
		this.appID = appID;
	}
	public String getPartner_code() {
		return partner_code;
	}
	public void setPartner_code(String partner_code) {
		this.partner_code = partner_code;
	}
	public String getVip_code() {
		return vip_code;
	}
	public void setVip_code(String vip_code) {
		this.vip_code = vip_code;
	}
	public String getPrivonce_Name() {
		return privonce_Name;
	}
	public void setPrivonce_Name(String privonce_Name) {
		this.privonce_Name = privonce_Name;
	}
	public String getCity_Name() {
		return city_Name;
	}
	public void setCity_Name(String city_Name) {
		this.city_Name = city_Name;
	}
	public String getWithdraw_Flag() {
		return withdraw_Flag;
	}
	public void setWithdraw_Flag(String withdraw_Flag) {
		this.withdraw_Flag = withdraw_Flag;
	}
	public String getWithdraw_Date() {
		return withdraw_Date;
	}
	public void setWithdraw_Date(String withdraw_Date) {
		this.withdraw_Date = withdraw_Date;
	}
	public String getWithdraw_Memo() {
		return withdraw_Memo;
	}
	public void setWithdraw_Memo(String withdraw_Memo) {
		this.withdraw_Memo = withdraw_Memo;
	}
	
}
