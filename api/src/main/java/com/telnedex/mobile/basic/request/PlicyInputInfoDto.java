/*
 * Plain serializable bean of seventeen String fields. They cover a registering user's mobile and
 * ids, bank account details, identity card, an address split into three levels, two log ids, a
 * remark, and agency code and name. Every getter and setter reads or assigns its field directly,
 * with no validation, trimming or defaulting. Each field is therefore null until set, and an empty
 * string is kept exactly as given. No logic here ties one field to another.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class PlicyInputInfoDto implements Serializable {

	private String registerMobile;
	private String userId;
	private String appId;
	/**
	 * Flag held as free-form text, so the bean accepts any value; which values mean what is
	 * decided wherever it is read.
	 */
	private String registerFlag;
	private String vipVode;
	private String accountName;
	private String bankName;
	/**
	 * Account number kept as text, so leading zeros and long digit runs pass through unchanged
	 * instead of being parsed as a number.
	 */
	private String bankAccount;
	private String idCard;
	/**
	 * Province, city and area are independent strings; nothing here checks that they form a
	 * consistent address.
	 */
	private String province;
	private String city;
	private String area;
	/**
	 * Both log ids are plain strings, and no link between them or to userId is checked.
	 */
	private String userUpperLogId;
	private String vipLogId;
	private String remark;
	private String agencyCode;
	private String agencyName;

	public String getRegisterMobile() {
		return registerMobile;
	}

	public void setRegisterMobile(String registerMobile) {
		this.registerMobile = registerMobile;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getRegisterFlag() {
		return registerFlag;
	}

	public void setRegisterFlag(String registerFlag) {
		this.registerFlag = registerFlag;
	}

	public String getVipVode() {
		return vipVode;
	}

	public void setVipVode(String vipVode) {
		this.vipVode = vipVode;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getUserUpperLogId() {
		return userUpperLogId;
	}

	public void setUserUpperLogId(String userUpperLogId) {
		this.userUpperLogId = userUpperLogId;
	}

	public String getVipLogId() {
		return vipLogId;
	}

	public void setVipLogId(String vipLogId) {
		this.vipLogId = vipLogId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

}
