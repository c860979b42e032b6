/*
 * Holds per-user figures split into BI and CI parts: amounts, premiums, proportions with String
 * add-on values, and a sum. It also carries type, account and generation markers. Every property
 * is stored independently, and nothing is computed across fields.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and both ends of a
 * serialized exchange need matching class definitions.
 */
public class DepoistbydayInfo implements Serializable {
	private String vip_code;
	private Double amountBI;
	private Double amountCI;
	/**
	 * sumAmount is not derived. With amountBI at 100.0 and amountCI at 50.0, getSumAmount still
	 * returns null until setSumAmount(150.0) is called.
	 */
	private Double sumAmount;
	private Double premiumBI;
	private Double premiumCI;
	private Double proportionBI;
	private Double proportionCI;
	/**
	 * proportionBIAdd and proportionCIAdd are Strings stored beside the Double proportionBI and
	 * proportionCI. They are never parsed or checked against those values.
	 */
	private String proportionBIAdd;
	private String proportionCIAdd;
	/**
	 * generateDate is text with no format check.
	 */
	private String generateDate;
    private String type;
    private String uppAccount;
    private String parterCode;
	private String achievType;
	private String vipType;
	/**
	 * isGenerate is a boxed Boolean read through getIsGenerate, and unboxing it in a condition
	 * while it is still null throws NullPointerException. Bean introspection names the property
	 * isGenerate, because the is prefix applies only to primitive boolean.
	 */
	private Boolean isGenerate;
	private String account;
	private String totalType;
	
	public String getParterCode() {
		return parterCode;
	}
	public void setParterCode(String parterCode) {
		this.parterCode = parterCode;
	}
	public String getProportionBIAdd() {
		return proportionBIAdd;
	}
	public void setProportionBIAdd(String proportionBIAdd) {
		this.proportionBIAdd = proportionBIAdd;
	}
	public String getProportionCIAdd() {
		return proportionCIAdd;
	}
	public void setProportionCIAdd(String proportionCIAdd) {
		this.proportionCIAdd = proportionCIAdd;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getVip_code() {
		return vip_code;
	}
	public void setVip_code(String vip_code) {
		this.vip_code = vip_code;
	}
	public Double getAmountBI() {
		return amountBI;
	}
	public void setAmountBI(Double amountBI) {
		this.amountBI = amountBI;
	}
	public Double getAmountCI() {
		return amountCI;
	}
	public void setAmountCI(Double amountCI) {
		this.amountCI = amountCI;
	}
	public Double getSumAmount() {
		return sumAmount;
	}
	public void setSumAmount(Double sumAmount) {
		this.sumAmount = sumAmount;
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
	public Double getProportionBI() {
		return proportionBI;
	}
	public void setProportionBI(Double proportionBI) {
		this.proportionBI = proportionBI;
	}
	public Double getProportionCI() {
		return proportionCI;
	}
	public void setProportionCI(Double proportionCI) {
		this.proportionCI = proportionCI;
	}
	public String getAchievType() {
		return achievType;
	}
	public void setAchievType(String achievType) {
		this.achievType = achievType;
	}
	
	public String getGenerateDate() {
		return generateDate;
	}
	public void setGenerateDate(String generateDate) {
		this.generateDate = generateDate;
	}
	public Boolean getIsGenerate() {
		return isGenerate;
	}
	public void setIsGenerate(Boolean isGenerate) {
		this.isGenerate = isGenerate;
	}
	public String getVipType() {
		return vipType;
	}
	public void setVipType(String vipType) {
		this.vipType = vipType;
	}
	public String getUppAccount() {
		return uppAccount;
	}
	public void setUppAccount(String uppAccount) {
		this.uppAccount = uppAccount;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTotalType() {
		return totalType;
	}
	public void setTotalType(String totalType) {
		this.totalType = totalType;
	}
	
	
	
}
