/*
 * Pairs a ResImage result with errCode and errMsg strings, each set separately.
 */
package com.telnedex.mobile.image.response;

import java.io.Serializable;

public class ResImages implements Serializable {

	/**
	 * Can be set alongside a non-null errCode, because no setter clears or checks the other
	 * fields.
	 */
	private ResImage resultInfo;
	private String errCode;
	private String errMsg;

	public ResImage getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResImage resultInfo) {
		this.resultInfo = resultInfo;
	}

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
