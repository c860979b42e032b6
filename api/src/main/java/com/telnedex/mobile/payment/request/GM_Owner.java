/*
 * Holds six strings: name, certificate number and type, mobile, birthdate and sex. Unlike
 * GM_Holder and GM_Insured it has no address field.
 */
package com.telnedex.mobile.payment.request;

import java.io.Serializable;

public class GM_Owner implements Serializable {

	private String name;
	private String certificateNo;
	/**
	 * Set separately from certificateNo, so either may be null while the other has a value.
	 */
	private String certificateType;
	private String mobile;
	/**
	 * Plain text; no date parsing or check is done on set.
	 */
	private String birthdate;
	private String sex;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

}
