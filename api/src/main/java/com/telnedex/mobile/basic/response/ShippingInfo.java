/*
 * Holds receiver contact text and three name-and-code pairs for province, city and district, all
 * as plain strings. Each name and its code are separate fields, so setting one never updates the
 * other.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ShippingInfo implements Serializable {

	private String receiverName;
	private String receiverAddress;
	/**
	 * Stored as given; no format or length check is made on this text.
	 */
	private String receiverMobile;
	private String provinceName;
	/**
	 * The code fields are Strings, so a leading zero in a code survives where a numeric type would
	 * drop it.
	 */
	private String provinceCode;
	private String cityName;
	private String cityCode;
	/**
	 * District name and code may stay null while province and city are set, since no setter
	 * depends on another.
	 */
	private String districtName;
	private String districtCode;

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public String getReceiverMobile() {
		return receiverMobile;
	}

	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

}
