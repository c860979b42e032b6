/*
 * Request bean extending Parameter that adds one license number string, stored as given and null
 * until set.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqRenewKind extends Parameter implements Serializable {

	private String licenseNo;

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

}
