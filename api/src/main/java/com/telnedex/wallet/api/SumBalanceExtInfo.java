/*
 * Carries one balance row as a serializable bean with no logic of its own: each getter returns its
 * field as stored, and each setter overwrites it without checks. Values can therefore be set and
 * read in any order, and a field never set reads as null. Its fields match those of
 * SumBalanceImport except that it has no period start and end dates.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class SumBalanceExtInfo implements Serializable{
	/**
	 * Java serialization compares this fixed number rather than the field list, so fields can be
	 * added without breaking existing streams. Changing the number makes streams written earlier
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String balanceCode;	 
	private String periodNumber;			
	private String partnerCode;		
	private String partnerName;			
	private String provinceCode;		
	private String provinceName;			
	private String cityCode;		
	private String cityName;			
	/**
	 * The amounts are boxed Double, so a missing amount is null rather than 0, and unboxing one in
	 * arithmetic throws NullPointerException.
	 */
	private Double premiumBI;		
	private Double premiumCI;			
	private Double balanceIdou; 	
	private Double balanceAgency;						//经纪公司应结算余额（大金额）
	private Double balanceReimbursement;	
	private String businessType;	
	/**
	 * Integer rather than int, so an unset settlement type stays null instead of defaulting to 0.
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
	public String getPeriodNumber() {
		return periodNumber;
	}
	public void setPeriodNumber(String periodNumber) {
		this.periodNumber = periodNumber;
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
	/**
	 * No range check is made here: negative, zero and null amounts are all stored exactly as
	 * given.
	 */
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
	/**
	 * contanct and cellPhone are free text, with no format or length check at this point.
	 */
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
