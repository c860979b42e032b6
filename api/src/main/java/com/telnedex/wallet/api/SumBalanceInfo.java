/*
 * Holds the summary of one bill as a serializable bean: identity and region, the period as a
 * number plus start and end Strings, two premium figures, and three parallel groups of three
 * amounts. No value is computed inside the class: every amount, including the non-remittance ones,
 * is only what a caller stored. Any relation between the groups must therefore be kept by the code
 * that fills the object. All accessors are plain reads and writes with no validation.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class SumBalanceInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String balanceCode; 			// 账单号
	private String partnerCode; 			// 合作伙伴ID
	private String partnerName; 			// 合作伙伴名称
	private String provinceCode;			// 省代码
	private String provinceName;			// 省名称
	private String cityCode;				// 市代码
	private String cityName;				// 市名称
	private String periodNumber; 			// 账期 用于账期查询
	/**
	 * The period bounds are Strings here, so neither a date format nor a start-before-end rule is
	 * enforced. Parsing and comparing them is left to callers.
	 */
	private String periodDateStart; 		// 账期起始 用于账期查询
	private String periodDateEnd; 			// 账期结束 用于账期查询
	
	private Double premiumBI; 				// 基础保费
	private Double premiumCI; 				// 当期总保费(三合一)
	
	/**
	 * Each amount group uses the same three suffixes, Idou, Agency and Reimbursement, so the nine
	 * fields form a three-by-three grid. A new side added to one group stays unpaired unless added
	 * to the other two as well.
	 */
	private Double sumBalanceIdou; 			// 平台应结算余额
	private Double sumBalanceAgency; 		// 经纪公司应结算余额
	private Double sumBalanceReimbursement; // 支出款应结算余额
	
	private Double sumBalanceIdouReal; 		// 平台已结算结算余额
	private Double sumBalanceAgencyReal; 	// 经纪公司已结算结算余额
	private Double sumBalanceReimbursementReal; // 支出款已结算结算余额
	
	/**
	 * These are stored values, not derived ones: setting sumBalanceIdou or sumBalanceIdouReal
	 * leaves nonRemittanceIdou unchanged.
	 */
	private Double nonRemittanceIdou; 		// 未汇款金额-平台
	private Double nonRemittanceAgency; 	// 未汇款金额-经纪公司
	private Double nonRemittanceReimbursement; 	// 未汇款金额-支出款
	
	/**
	 * status is a free String; setStatus accepts any value, including null or codes other than the
	 * two listed.
	 */
	private String status;		 			// 账单状态 1：未确认 ‘N’、 2：已确认 ‘C’
	
	
	/************************ getter and setter *****************************/
	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getBalanceCode() {
		return balanceCode;
	}

	public void setBalanceCode(String balanceCode) {
		this.balanceCode = balanceCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getPeriodNumber() {
		return periodNumber;
	}

	public void setPeriodNumber(String periodNumber) {
		this.periodNumber = periodNumber;
	}

	/**
	 * Returns the period start exactly as it was set, with no trimming or reformatting.
	 */
	public String getPeriodDateStart() {
		return periodDateStart;
	}

	public void setPeriodDateStart(String periodDateStart) {
		this.periodDateStart = periodDateStart;
	}

	public String getPeriodDateEnd() {
		return periodDateEnd;
	}

	public void setPeriodDateEnd(String periodDateEnd) {
		this.periodDateEnd = periodDateEnd;
	}

	public Double getPremiumBI() {
		return premiumBI;
	}

	public void setPremiumBI(Double premiumBI) {
		this.premiumBI = premiumBI;
	}

	public Double getPremiumCI() {
		return premiumCI;
	}

	public void setPremiumCI(Double premiumCI) {
		this.premiumCI = premiumCI;
	}

	public Double getSumBalanceIdou() {
		return sumBalanceIdou;
	}

	public void setSumBalanceIdou(Double sumBalanceIdou) {
		this.sumBalanceIdou = sumBalanceIdou;
	}

	public Double getSumBalanceAgency() {
		return sumBalanceAgency;
	}

	public void setSumBalanceAgency(Double sumBalanceAgency) {
		this.sumBalanceAgency = sumBalanceAgency;
	}

	public Double getSumBalanceReimbursement() {
		return sumBalanceReimbursement;
	}

	public void setSumBalanceReimbursement(Double sumBalanceReimbursement) {
		this.sumBalanceReimbursement = sumBalanceReimbursement;
	}

	public Double getSumBalanceIdouReal() {
		return sumBalanceIdouReal;
	}

	public void setSumBalanceIdouReal(Double sumBalanceIdouReal) {
		this.sumBalanceIdouReal = sumBalanceIdouReal;
	}

	public Double getSumBalanceAgencyReal() {
		return sumBalanceAgencyReal;
	}

	public void setSumBalanceAgencyReal(Double sumBalanceAgencyReal) {
		this.sumBalanceAgencyReal = sumBalanceAgencyReal;
	}

	public Double getSumBalanceReimbursementReal() {
		return sumBalanceReimbursementReal;
	}

	public void setSumBalanceReimbursementReal(Double sumBalanceReimbursementReal) {
		this.sumBalanceReimbursementReal = sumBalanceReimbursementReal;
	}

	public Double getNonRemittanceIdou() {
		return nonRemittanceIdou;
	}

	public void setNonRemittanceIdou(Double nonRemittanceIdou) {
		this.nonRemittanceIdou = nonRemittanceIdou;
	}

	public Double getNonRemittanceAgency() {
		return nonRemittanceAgency;
	}

	public void setNonRemittanceAgency(Double nonRemittanceAgency) {
		this.nonRemittanceAgency = nonRemittanceAgency;
	}

	public Double getNonRemittanceReimbursement() {
		return nonRemittanceReimbursement;
	}

	public void setNonRemittanceReimbursement(Double nonRemittanceReimbursement) {
		this.nonRemittanceReimbursement = nonRemittanceReimbursement;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Stores the value without converting between the numeric and letter forms in the field
	 * comment, so getStatus returns whichever form the caller wrote.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
}
