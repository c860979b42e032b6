/*
 * Request bean extending Parameter with two strings, a mobile number and zdnetAccount. Both are
 * assigned as given and are null until set, and no format check is applied to the mobile value.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqCarQuoteTaskInfo extends Parameter implements Serializable {

	private String mobile;
	private String zdnetAccount;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getZdnetAccount() {
		return zdnetAccount;
	}

	public void setZdnetAccount(String zdnetAccount) {
		this.zdnetAccount = zdnetAccount;
	}

}
