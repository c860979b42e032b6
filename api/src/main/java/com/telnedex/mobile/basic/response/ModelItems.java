/*
 * Pairs an industry model code with a new-car flag as serializable strings behind plain accessors.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ModelItems implements Serializable{

	/**
	 * 行业车型代码
	 */
	private String industryModelCode;
	
	/**
	 * 是否新车
	 */
	private String modelFlag;

	public String getIndustryModelCode() {
		return industryModelCode;
	}

	public void setIndustryModelCode(String industryModelCode) {
		this.industryModelCode = industryModelCode;
	}

	public String getModelFlag() {
		return modelFlag;
	}

	/**
	 * modelFlag is text, not a boolean, so it is null until set and any value is accepted.
	 */
	public void setModelFlag(String modelFlag) {
		this.modelFlag = modelFlag;
	}
	
}
