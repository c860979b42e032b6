/*
 * Carries the partner code, city code and VIN of a request as Strings over the inherited Parameter
 * base, with plain getters and setters and no checks on format or length.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqBeforeQurey extends Parameter implements Serializable{
	/**
	       合作机构代码
	 */
	private String partnerCode;
	
	/**
                     城市代码
	 */
	private String cityCode;
	
	/**
                      车架号
	 */
	private String vinNo;

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getVinNo() {
		return vinNo;
	}

	public void setVinNo(String vinNo) {
		this.vinNo = vinNo;
	}
	
	
}
