/*
 * Serializable bean for one city: its name, its own code and a province code, all strings;
 * provinceCode matches ProvinceInfo.code in name and type, but no check enforces this.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class CityInfo implements Serializable {

	private String name;
	private String provinceCode;
	private String code;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
