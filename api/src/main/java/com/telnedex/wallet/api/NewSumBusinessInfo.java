/*
 * Row of partner business totals per city and date, the text-dated counterpart of
 * NewSumBusinessExtInfo with an id, a city name and a provinceForPage3 value added. It holds the
 * premiums, document and no-document amounts, intermediary fee, gross profit, withdrawable and
 * unwithdrawn sums and two taxes exactly as set, with no derivation among them. Being serializable
 * with a fixed version id, it can move between processes while fields change compatibly.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class NewSumBusinessInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * The id is a Long wrapper, so a record that has not been assigned one reads null rather than
	 * 0.
	 */
	private Long id;
	private String partnerid ; //	   合作商id	
	private String partnerName; //  合作商名称	
	private String cityCode;//	   城市ID	
	private String cityName; // 	   城市名	
    /**
     * The date is text here, while NewSumBusinessExtInfo uses Date, so copying between the two
     * needs an explicit format and parse step.
     */
    private String   sumDate;//	   日期
	/**
	 * Tax and amount fields are Double wrappers, so unset ones come back null, and unboxing them
	 * throws NullPointerException.
	 */
	private Double valueAdded_Tax;//	增值税
	private Double super_Tax;//		附加税	
	private Double sumPremium;//	   签单保费	
	private Double closePremium;//	   可结算保费	
	private Double document_gold;//	   有单金额	
	/**
	 * The capital N lets the setter write Nodocument_gold directly, since its lowercase parameter
	 * does not shadow the field.
	 */
	private Double Nodocument_gold ;//	   无单金额	
	private Double medi_premium;//	   中介费	
	private Double gross_profit;//	   毛利润	
	private Double withdraw_gold ;//	   可提现金额	
	private Double sumNoWithdraw_gold;//   未提现总额	
	/**
	 * Plain text carried as set; this class gives it no meaning or check.
	 */
	private String provinceForPage3;
	
	
	
	
	
	
	public String getPartnerid() {
		return partnerid;
	}
	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}
	public String getPartnerName() {
		return partnerName;
	}
	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}
	public Double getValueAdded_Tax() {
		return valueAdded_Tax;
	}
	public void setValueAdded_Tax(Double valueAdded_Tax) {
		this.valueAdded_Tax = valueAdded_Tax;
	}
	public Double getSuper_Tax() {
		return super_Tax;
	}
	public void setSuper_Tax(Double super_Tax) {
		this.super_Tax = super_Tax;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public Double getSumPremium() {
		return sumPremium;
	}
	public void setSumPremium(Double sumPremium) {
		this.sumPremium = sumPremium;
	}
	public Double getClosePremium() {
		return closePremium;
	}
	public void setClosePremium(Double closePremium) {
		this.closePremium = closePremium;
	}
	public Double getDocument_gold() {
		return document_gold;
	}
	public void setDocument_gold(Double document_gold) {
		this.document_gold = document_gold;
	}
	public Double getNodocument_gold() {
		return Nodocument_gold;
	}
	public void setNodocument_gold(Double nodocument_gold) {
		Nodocument_gold = nodocument_gold;
	}
	public Double getMedi_premium() {
		return medi_premium;
	}
	public void setMedi_premium(Double medi_premium) {
		this.medi_premium = medi_premium;
	}
	public Double getGross_profit() {
		return gross_profit;
	}
	public void setGross_profit(Double gross_profit) {
		this.gross_profit = gross_profit;
	}
	public Double getWithdraw_gold() {
		return withdraw_gold;
	}
	public void setWithdraw_gold(Double withdraw_gold) {
		this.withdraw_gold = withdraw_gold;
	}
	public Double getSumNoWithdraw_gold() {
		return sumNoWithdraw_gold;
	}
	public void setSumNoWithdraw_gold(Double sumNoWithdraw_gold) {
		this.sumNoWithdraw_gold = sumNoWithdraw_gold;
	}
	public String getSumDate() {
		return sumDate;
	}
	public void setSumDate(String sumDate) {
		this.sumDate = sumDate;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getProvinceForPage3() {
		return provinceForPage3;
	}
	public void setProvinceForPage3(String provinceForPage3) {
		this.provinceForPage3 = provinceForPage3;
	}
	
	
	
}
