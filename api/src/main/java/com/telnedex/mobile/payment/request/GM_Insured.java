/*
 * Holds the same seven string fields as GM_Holder plus a relation string, all plain text with
 * getters and setters.
 */
package com.telnedex.mobile.payment.request;

import java.io.Serializable;

public class GM_Insured implements Serializable {

	/**
	 * A free string; no setter checks it against a fixed set of values, and it may stay null while
	 * the other fields are filled.
	 */
	private String relation;
	private String name;
	private String certificateType;
	private String certificateNo;
	private String mobile;
	private String address;
	/**
	 * A String, so any text, or null, can be stored.
	 */
	private String sex;
	private String birthdate;

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

}
