/*
 * Request with three String values: a partner code plus the area code and claim-type code
 * described on the fields. It extends Parameter and is Serializable, and each field has a plain
 * getter and setter that stores the value with no validation.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqClaimsSetinfo extends Parameter implements Serializable {
	private String partnerCode;
	private String areacode;//地区编码
	private String claimType;//索赔类型编码

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getClaimType() {
		return claimType;
	}

	public void setClaimType(String claimType) {
		this.claimType = claimType;
	}
}
