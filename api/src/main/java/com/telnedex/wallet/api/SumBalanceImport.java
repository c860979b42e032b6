/*
 * Holds one balance row with its period bounds as java.util.Date values, in a serializable bean
 * whose accessors only read and write fields. SumBalanceInfo instead keeps the period bounds as
 * Strings and names the amounts sumBalanceIdou and so on. Copying between the two therefore needs
 * field-by-field mapping plus a Date-to-String conversion. Nothing ties periodNumber to the two
 * dates; each is set on its own.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;
import java.util.Date;

public class SumBalanceImport implements Serializable{

	private static final long serialVersionUID = 1L;
	private String balanceCode;
	private String partnerCode;
	private String partnerName;
	private String periodNumber;
	/**
	 * The start and end dates are never compared in this class, so a start later than the end is
	 * stored as given.
	 */
	private Date periodDateStart;
	private Date periodDateEnd;
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;
	/**
	 * Amounts stay null until set, so callers that add them up must handle null before unboxing.
	 */
	private Double premiumBI;
	private Double premiumCI;
	private Double balanceIdou;
	private Double balanceAgency;
	private Double balanceReimbursement;
	private String businessType;
	/**
	 * Integer, so an unset settlement type reads as null, not 0.
	 */
	private Integer settlementType;
	private String contanct; 		// 联系人
	private String cellPhone; 		// 联系方式
	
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
	 * Returns the stored Date object itself, not a copy, so calling setTime on the result changes
	 * this object's period start.
	 */
	public Date getPeriodDateStart() {
		return periodDateStart;
	}
	/**
	 * Keeps the caller's Date reference, so later changes the caller makes to that Date show
	 * through getPeriodDateStart.
	 */
	public void setPeriodDateStart(Date periodDateStart) {
		this.periodDateStart = periodDateStart;
	}
	public Date getPeriodDateEnd() {
		return periodDateEnd;
	}
	public void setPeriodDateEnd(Date periodDateEnd) {
		this.periodDateEnd = periodDateEnd;
	}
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
	public Double getBalanceIdou() {
		return balanceIdou;
	}
	public void setBalanceIdou(Double balanceIdou) {
		this.balanceIdou = balanceIdou;
	}
	public Double getBalanceAgency() {
		return balanceAgency;
	}
	public void setBalanceAgency(Double balanceAgency) {
		this.balanceAgency = balanceAgency;
	}
	public Double getBalanceReimbursement() {
		return balanceReimbursement;
	}
	public void setBalanceReimbursement(Double balanceReimbursement) {
		this.balanceReimbursement = balanceReimbursement;
	}
	public String getBusinessType() {
		return businessType;
	}
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}
	public Integer getSettlementType() {
		return settlementType;
	}
	public void setSettlementType(Integer settlementType) {
		this.settlementType = settlementType;
	}
	public String getContanct() {
		return contanct;
	}
	public void setContanct(String contanct) {
		this.contanct = contanct;
	}
	public String getCellPhone() {
		return cellPhone;
	}
	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}
	
	
	
}
