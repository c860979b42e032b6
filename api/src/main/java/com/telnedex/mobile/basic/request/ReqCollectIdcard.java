/*
 * Carries a request to save ID-card information: order and quote numbers, partner and source
 * codes, and a String flag for underwriting before payment. It also holds the applicant and
 * insured records as ApplicantDto and InsuredDto. The accessors only read and write the fields.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 保存身份证信息请求报文
 */
public class ReqCollectIdcard extends Parameter implements Serializable {

	private String orderNo;

	private String partnerCode;

	private String sourceCode;//系统来源
	
	/**
	 * A free-text flag; no values are checked or defaulted here.
	 */
	private String isEInsure;//是否先核保后支付
	
	private String quoteNo;//报价核保单号
	
	/**
	 * Both nested records are stored by reference and start null, so a reader must handle either
	 * one being absent.
	 */
	private ApplicantDto applicantDto;
	
	private InsuredDto insuredDto;

	public String getQuoteNo() {
		return quoteNo;
	}

	public void setQuoteNo(String quoteNo) {
		this.quoteNo = quoteNo;
	}

	public String getIsEInsure() {
		return isEInsure;
	}

	public void setIsEInsure(String isEInsure) {
		this.isEInsure = isEInsure;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public ApplicantDto getApplicantDto() {
		return applicantDto;
	}

	public void setApplicantDto(ApplicantDto applicantDto) {
		this.applicantDto = applicantDto;
	}

	public InsuredDto getInsuredDto() {
		return insuredDto;
	}

	public void setInsuredDto(InsuredDto insuredDto) {
		this.insuredDto = insuredDto;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
	
	
}
