/*
 * Serializable envelope with an error code, an error message and a ResCheckData payload. Nothing
 * here ties the payload to the code, so a caller decides which to read.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResCheckDatas implements Serializable {

	private String errCode;
	private String errMsg;
	private ResCheckData resultInfo;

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

	public ResCheckData getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ResCheckData resultInfo) {
		this.resultInfo = resultInfo;
	}

}
