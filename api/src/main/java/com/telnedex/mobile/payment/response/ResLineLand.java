/*
 * Carries an error code and an error message as two independent strings; nothing links them or
 * requires either one to be set, so both may be null.
 */
package com.telnedex.mobile.payment.response;

import java.io.Serializable;

public class ResLineLand implements Serializable {

	private String errMsg;
	private String errCode;

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

}
