/*
 * Holds one partner's business totals for a city on a given date: signed and settleable premium,
 * amounts with and without documents, intermediary fee, gross profit, withdrawable and
 * not-yet-withdrawn sums, and two taxes. Unlike NewSumBusinessInfo, it has no id, city name or
 * province field and keeps the date as a java.util.Date instead of text. It only stores values,
 * and no total is computed from or checked against the others here.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;
import java.util.Date;

public class NewSumBusinessExtInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String partnerid ; //	   合作商id	
	private String partnerName; //  合作商名称	
	private String cityCode;//	   城市ID	
	/**
	 * All amounts are Double wrappers and read as null until set.
	 */
	private Double sumPremium;//	   签单保费	
	private Double closePremium;//	   可结算保费	
	private Double document_gold;//	   有单金额	
	/**
	 * The capitalized field name is why its setter can assign without this: the parameter name
	 * differs in case, so it does not shadow the field.
	 */
	private Double Nodocument_gold ;//	   无单金额	
	private Double medi_premium;//	   中介费	
	private Double gross_profit;//	   毛利润	
	private Double withdraw_gold ;//	   可提现金额	
	private Double sumNoWithdraw_gold;//   未提现总额	
	/**
	 * Date is mutable and is stored and returned by reference, so a caller that changes the object
	 * it passed in or got back also changes this record.
	 */
	private Date sumDate;//	   日期
	private Double valueAdded_Tax;//	增值税
	private Double super_Tax;//		附加税
	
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
	public Date getSumDate() {
		return sumDate;
	}
	public void setSumDate(Date sumDate) {
		this.sumDate = sumDate;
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
	
	
	
}
