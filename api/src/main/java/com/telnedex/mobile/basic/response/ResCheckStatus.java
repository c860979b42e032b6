/*
 * Serializable status with just an error code and message, the same pair that opens ResCheckDatas
 * but without a payload.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResCheckStatus implements Serializable {

	private String errCode;
	private String errMsg;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

}
