/*
 * Serializable pair of a check number and a check code, both Strings set and read independently
 * with no validation.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResCheckTraffic implements Serializable {

	private String checkNo;
	private String checkCode;

	public String getCheckNo() {
		return checkNo;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

}
