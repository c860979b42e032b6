/*
 * Serializable bean of an area name with its city code and province code; all three are strings
 * that start null, and nothing here checks that the two codes belong together.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class AreaInfo implements Serializable {

	private String name;
	private String cityCode;
	private String provinceCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

}
