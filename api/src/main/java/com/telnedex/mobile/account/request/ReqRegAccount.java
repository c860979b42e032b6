/*
 * Parameter subclass gathering registration input: cellphone, checkcode, nickName, password,
 * province, city, partnerCode, parent and carrierMark, all strings. Each getter returns exactly
 * what its setter stored, null if never set, with no checks across fields.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqRegAccount extends Parameter implements Serializable {

	private String cellphone;
	private String checkcode;
	private String nickName;
	private String password;
	private String province;
	private String city;
	/**
	 * partnerCode and parent are independent fields; this class requires neither and does not
	 * relate one to the other.
	 */
	private String partnerCode;
	private String parent;
	/**
	 * carrierMark is held as opaque text; no values for it are defined here.
	 */
	private String carrierMark;

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getCheckcode() {
		return checkcode;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getCarrierMark() {
		return carrierMark;
	}

	public void setCarrierMark(String carrierMark) {
		this.carrierMark = carrierMark;
	}

}
