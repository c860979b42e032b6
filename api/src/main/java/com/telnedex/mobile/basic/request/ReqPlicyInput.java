/*
 * Policy entry request holding one parent record and a list of child records, both of the same
 * PlicyInputInfoDto type.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;
import java.util.List;

/**保单录入请求数据
 */
public class ReqPlicyInput implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private PlicyInputInfoDto userInfoReqDto; //父保单信息
	/**
	 * The list reference is stored as passed, and both null and an empty list are accepted.
	 */
	private List<PlicyInputInfoDto> plicyInputEomsReqDtos; //子保单列表
	
	public PlicyInputInfoDto getUserInfoReqDto() {
		return userInfoReqDto;
	}

	public void setUserInfoReqDto(PlicyInputInfoDto userInfoReqDto) {
		this.userInfoReqDto = userInfoReqDto;
	}

	public List<PlicyInputInfoDto> getPlicyInputEomsReqDtos() {
		return plicyInputEomsReqDtos;
	}

	public void setPlicyInputEomsReqDtos(
			List<PlicyInputInfoDto> plicyInputEomsReqDtos) {
		this.plicyInputEomsReqDtos = plicyInputEomsReqDtos;
	}

}
