/*
 * Serializable bean, not extending Parameter, that pairs a data string with a partner code. The
 * data text is stored unparsed exactly as given.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ReqDateReflow implements Serializable {

	private String data;
	private String partnerCode;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

}
