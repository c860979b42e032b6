/*
 * Pairs an error message and error code with a ResVipCode result, all set independently.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResVipCodes implements Serializable {

	private String errMsg;
	private String errCode;
	/**
	 * May be null even when errCode is set, or set alongside one; no link between them is enforced
	 * here.
	 */
	private ResVipCode resultInfo;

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

	public ResVipCode getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResVipCode resultInfo) {
		this.resultInfo = resultInfo;
	}

}
