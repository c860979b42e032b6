/*
 * Carries an area code and a partner code for a page request, both plain strings without
 * validation; unlike several sibling requests, it does not extend Parameter.
 */
package com.telnedex.mobile.wallet.request;

import java.io.Serializable;

public class ReqPaymentTaxPage implements Serializable {

	private String areaCode;
	private String partnerCode;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

}
