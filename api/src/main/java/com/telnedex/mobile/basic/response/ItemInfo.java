/*
 * Holds a user's role, category and type codes, team and company fields, sale and hr statuses,
 * personal contact data and bank account fields, all as nullable strings. Setters assign without
 * checks and getters return the stored value, so callers must handle null in any field.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ItemInfo implements Serializable {

	private String userCode;
	private String salerRole;
	private String salerCategory;
	private String salerType;
	/**
	 * Property name is sssessmentType, from getSssessmentType and setSssessmentType; any
	 * name-based mapping must use that exact key.
	 */
	private String sssessmentType;
	/**
	 * teamTypeId, teamCode and teamCName are independent; setting one does not fill the others.
	 */
	private String teamTypeId;
	private String teamCode;
	private String teamCName;
	/**
	 * makeCom and fromCompany are two independent company fields.
	 */
	private String makeCom;
	/**
	 * saleStatus and hrStatus are separate status strings with no shared validation.
	 */
	private String saleStatus;
	private String fromCompany;
	private String hrStatus;
	private String positionCode;
	private String userName;
	private String sex;
	/**
	 * mobile is stored as given, with no format check.
	 */
	private String mobile;
	/**
	 * Identity number held as a plain string, so leading zeros or a trailing letter are kept as
	 * given.
	 */
	private String identifyNumber;
	/**
	 * account, bankTypeCode, bank and bankArea are separate strings; nothing here checks that they
	 * describe the same bank account.
	 */
	private String account;
	private String bankTypeCode;
	private String bank;
	private String bankArea;

	/**
	 * Getters return the field as stored; an unset field yields null.
	 */
	public String getUserCode() {
		return userCode;
	}

	/**
	 * Setters assign directly, accepting null or empty strings.
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getSalerRole() {
		return salerRole;
	}

	public void setSalerRole(String salerRole) {
		this.salerRole = salerRole;
	}

	public String getSalerCategory() {
		return salerCategory;
	}

	public void setSalerCategory(String salerCategory) {
		this.salerCategory = salerCategory;
	}

	public String getSalerType() {
		return salerType;
	}

	public void setSalerType(String salerType) {
		this.salerType = salerType;
	}

	public String getSssessmentType() {
		return sssessmentType;
	}

	public void setSssessmentType(String sssessmentType) {
		this.sssessmentType = sssessmentType;
	}

	public String getTeamTypeId() {
		return teamTypeId;
	}

	public void setTeamTypeId(String teamTypeId) {
		this.teamTypeId = teamTypeId;
	}

	public String getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public String getTeamCName() {
		return teamCName;
	}

	public void setTeamCName(String teamCName) {
		this.teamCName = teamCName;
	}

	public String getMakeCom() {
		return makeCom;
	}

	public void setMakeCom(String makeCom) {
		this.makeCom = makeCom;
	}

	public String getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(String saleStatus) {
		this.saleStatus = saleStatus;
	}

	public String getFromCompany() {
		return fromCompany;
	}

	public void setFromCompany(String fromCompany) {
		this.fromCompany = fromCompany;
	}

	public String getHrStatus() {
		return hrStatus;
	}

	public void setHrStatus(String hrStatus) {
		this.hrStatus = hrStatus;
	}

	public String getPositionCode() {
		return positionCode;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIdentifyNumber() {
		return identifyNumber;
	}

	public void setIdentifyNumber(String identifyNumber) {
		this.identifyNumber = identifyNumber;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getBankTypeCode() {
		return bankTypeCode;
	}

	public void setBankTypeCode(String bankTypeCode) {
		this.bankTypeCode = bankTypeCode;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankArea() {
		return bankArea;
	}

	public void setBankArea(String bankArea) {
		this.bankArea = bankArea;
	}

}
