/*
 * Parameter subclass holding three code-and-name pairs for city, province and area, six strings in
 * all. No setter keeps a code consistent with its name, so a caller can set either one alone and
 * the pair may disagree.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqModiArea extends Parameter implements Serializable {

	/**
	 * Each pair is two independent fields; changing city_code leaves city_name untouched.
	 */
	private String city_code;
	private String city_name;
	private String prov_code;
	private String prov_name;
	private String area_code;
	private String area_name;

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getProv_code() {
		return prov_code;
	}

	public void setProv_code(String prov_code) {
		this.prov_code = prov_code;
	}

	public String getProv_name() {
		return prov_name;
	}

	public void setProv_name(String prov_name) {
		this.prov_name = prov_name;
	}

	public String getArea_code() {
		return area_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

}
