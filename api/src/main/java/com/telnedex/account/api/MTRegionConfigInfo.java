/*
 * Serializable bean of a province code and name with a city code and name, four strings stored as
 * given through plain accessors.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class MTRegionConfigInfo implements Serializable {

	private String provinceCode;
	private String provinceName;
	/**
	 * The city fields are set separately from the province fields, and nothing here checks that
	 * the city and province pairs agree.
	 */
	private String cityCode;
	private String cityName;

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
