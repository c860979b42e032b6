/*
 * Serializable envelope with an error code and message, a list of PlicyInputInfoDto and one more
 * PlicyInputInfoDto for user info. Both payloads use the same request-package type, so a change to
 * that type reshapes both.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.mobile.basic.request.PlicyInputInfoDto;

import java.io.Serializable;
import java.util.List;

public class ResPlicyInput implements Serializable {

	private List<PlicyInputInfoDto> plicyInputEomsResDtos;
	private String errCode;
	private String errMsg;
	/**
	 * Single object held apart from the list; nothing here checks that it matches any list entry.
	 */
	private PlicyInputInfoDto userInfoResDto;

	public List<PlicyInputInfoDto> getPlicyInputEomsResDtos() {
		return plicyInputEomsResDtos;
	}

	public void setPlicyInputEomsResDtos(List<PlicyInputInfoDto> plicyInputEomsResDtos) {
		this.plicyInputEomsResDtos = plicyInputEomsResDtos;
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

	public PlicyInputInfoDto getUserInfoResDto() {
		return userInfoResDto;
	}

	public void setUserInfoResDto(PlicyInputInfoDto userInfoResDto) {
		this.userInfoResDto = userInfoResDto;
	}

}
