/*
 * Pairs a partner code with a partner URL; the URL is a plain string and is neither parsed nor
 * checked here.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class OrderDto implements Serializable {

	private String partnerCode;
	private String partnerUrl;

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getPartnerUrl() {
		return partnerUrl;
	}

	public void setPartnerUrl(String partnerUrl) {
		this.partnerUrl = partnerUrl;
	}

}
