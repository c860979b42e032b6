/*
 * Carries a quote number, two area codes, a fee change flag and two lists of insured-party records
 * as one request parameter.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

public class ReqEngage extends Parameter implements Serializable {
	
	private String quoteNo;
	private String areaCode;
	private String feeChangeFlag;
	private String runAreaCode;
	/**
	 * Both lists are stored and returned by reference, so a caller that changes a list after
	 * setting it also changes what this request holds.
	 */
	private List<Insureds> insuredList;

	//安邦校验增加：经纪人手机号、姓名、用户ID
	private List<InsuredInfo> insuredInfoList;

	public List<Insureds> getInsuredList() {
		return insuredList;
	}
	public void setInsuredList(List<Insureds> insuredList) {
		this.insuredList = insuredList;
	}
	public String getQuoteNo() {
		return quoteNo;
	}
	public void setQuoteNo(String quoteNo) {
		this.quoteNo = quoteNo;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	/**
	 * feeChangeFlag is a free-form String here, and these accessors enforce no range of values.
	 */
	public String getFeeChangeFlag() {
		return feeChangeFlag;
	}
	public void setFeeChangeFlag(String feeChangeFlag) {
		this.feeChangeFlag = feeChangeFlag;
	}
	public String getRunAreaCode() {
		return runAreaCode;
	}
	public void setRunAreaCode(String runAreaCode) {
		this.runAreaCode = runAreaCode;
	}

	public List<InsuredInfo> getInsuredInfoList() {
		return insuredInfoList;
	}

	public void setInsuredInfoList(List<InsuredInfo> insuredInfoList) {
		this.insuredInfoList = insuredInfoList;
	}
}
