/*
 * Serializable entry for one payment option, pairing a pay code and merchant id with a display
 * name and a type URL; ResPayType carries a list of these.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class Pay implements Serializable {

	private String payCode;
	/**
	 * Held as text; no format or presence check is made.
	 */
	private String merchantId;
	private String payName;
	private String payTypeUrl;

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getPayTypeUrl() {
		return payTypeUrl;
	}

	public void setPayTypeUrl(String payTypeUrl) {
		this.payTypeUrl = payTypeUrl;
	}

}
