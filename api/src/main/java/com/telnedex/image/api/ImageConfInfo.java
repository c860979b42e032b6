/*
 * Serializable bean of nine strings: areaCode, partnerCode, appID, insuranceFlag, vipCode, IDType,
 * needFlag, note and IDName. Each is stored as given through its own accessor, starts null, and is
 * never checked against the others.
 */
package com.telnedex.image.api;

import java.io.Serializable;

public class ImageConfInfo implements Serializable {

	private String areaCode;
	private String partnerCode;
	/**
	 * JavaBeans decapitalization turns getAppID into the property appID, matching the field name.
	 */
	private String appID;
	/**
	 * A flag kept as a String, so an unset flag reads null and comparisons must use equals.
	 */
	private String insuranceFlag;
	private String vipCode;
	/**
	 * A name starting with two capitals is left unchanged by JavaBeans decapitalization, so bean
	 * tools see the property as IDType; the same holds for IDName.
	 */
	private String IDType;
	private String needFlag;
	private String note;
	private String IDName;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getInsuranceFlag() {
		return insuranceFlag;
	}

	public void setInsuranceFlag(String insuranceFlag) {
		this.insuranceFlag = insuranceFlag;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getIDType() {
		return IDType;
	}

	public void setIDType(String IDType) {
		this.IDType = IDType;
	}

	public String getNeedFlag() {
		return needFlag;
	}

	public void setNeedFlag(String needFlag) {
		this.needFlag = needFlag;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getIDName() {
		return IDName;
	}

	public void setIDName(String IDName) {
		this.IDName = IDName;
	}

}
