/*
 * Serializable holder for a property address given as three region codes, province, prefecture and
 * county, plus a free-text propertyAddress. Nothing checks that the codes form a consistent
 * hierarchy, so each can be set alone.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class CCICItemAddressDto implements Serializable {

	private String provinceCode;
	private String prefectureCode;
	private String countyCode;
	private String propertyAddress;

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getPrefectureCode() {
		return prefectureCode;
	}

	public void setPrefectureCode(String prefectureCode) {
		this.prefectureCode = prefectureCode;
	}

	public String getCountyCode() {
		return countyCode;
	}

	public void setCountyCode(String countyCode) {
		this.countyCode = countyCode;
	}

	public String getPropertyAddress() {
		return propertyAddress;
	}

	public void setPropertyAddress(String propertyAddress) {
		this.propertyAddress = propertyAddress;
	}

}
