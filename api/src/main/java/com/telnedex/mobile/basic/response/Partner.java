/*
 * Serializable record of one partner: code, name and URL, all held as Strings with no format
 * check, so the URL is neither parsed nor validated here.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class Partner implements Serializable {

	private String partnerCode;
	private String partnerName;
	private String partnerUrl;

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getPartnerUrl() {
		return partnerUrl;
	}

	public void setPartnerUrl(String partnerUrl) {
		this.partnerUrl = partnerUrl;
	}

}
