/*
 * Serializable holder for a single certiCode string, passed through its accessors unchanged.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ApplicantDto implements Serializable {

	private String certiCode;

	public String getCertiCode() {
		return certiCode;
	}

	public void setCertiCode(String certiCode) {
		this.certiCode = certiCode;
	}

}
