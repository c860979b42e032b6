/*
 * Carries an operate flag, a channel code, a source code and a list of Proportion entries in one
 * Parameter subtype. Which action runs is left to whatever reads operateFlag.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

/**  
 * 获取渠道扫码比例  
 */
public class ReqGetChannelProportion extends Parameter implements Serializable {

	/**
	 * operateFlag 操作标识 Query/Savea
	 */
	private String operateFlag;
	
	/**
	 * 渠道编码
	 */
	private String channelCode;
	
	/**
	* 渠道比例列表
	*/
	private List<Proportion> proportionList;
	
	/**
	 * 登录人id
	 */
	private String sourceCode;

	/**
	 * These accessors accept any operateFlag text, including null, and do not normalise its case.
	 */
	public String getOperateFlag() {
		return operateFlag;
	}

	public void setOperateFlag(String operateFlag) {
		this.operateFlag = operateFlag;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	/**
	 * The returned list is the same object that was set, not a copy.
	 */
	public List<Proportion> getProportionList() {
		return proportionList;
	}

	public void setProportionList(List<Proportion> proportionList) {
		this.proportionList = proportionList;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
	
	
}
