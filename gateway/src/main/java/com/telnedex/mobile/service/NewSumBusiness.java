/*
 * Carries one row of the new car insurance summary that PaymentService.getNewSumBusinessFromView
 * returns: partner and city identifiers, a summary date, and premium, commission, tax and profit
 * amounts, each behind a plain getter and setter with no logic.
 */
package com.telnedex.mobile.service;

import com.telnedex.common.model.Base;

import java.util.Date;

/**
 * Adds only fields and accessors to what Base supplies, with no equals, hashCode or toString of
 * its own.
 */
public class NewSumBusiness extends Base {
	private String partnerid;// 合作代理CODE
	private String partnerName;// 代理名称
	private String cityCode;// 城市代码
	/**
	 * Amounts are boxed Double, so an unset value stays null rather than 0.0, and unboxing it in
	 * arithmetic throws NullPointerException.
	 */
	private Double sumPremium;// 出单保费
	private Double closePremium;// 结单保费
	private Double document_gold;// 出单佣金
	/**
	 * The accessors are getNodocument_gold and setNodocument_gold, and the setter assigns the
	 * field without this because its parameter name differs in case.
	 */
	private Double Nodocument_gold;
	private Double withdraw_gold;
	private Double sumNoWithdraw_gold;// 未领取佣金
	/**
	 * Held as a Date here, while the view query in PaymentService takes the summary date as a
	 * String.
	 */
	private Date sumDate;// 汇总日期
	private Double valueAdded_Tax;// 增值税附加费
	private Double super_Tax;// 超赔费
	private Double medi_premium;//面名保费
	private Double gross_profit;	//毛利润
	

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

	public Double getWithdraw_gold() {
		return withdraw_gold;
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

	public Double getMedi_premium() {
		return medi_premium;
	}

	public void setMedi_premium(Double medi_premium) {
		this.medi_premium = medi_premium;
	}

	/**
	 * gross_profit is stored as supplied; nothing in this class derives it from the premium or fee
	 * fields.
	 */
	public Double getGross_profit() {
		return gross_profit;
	}

	public void setGross_profit(Double gross_profit) {
		this.gross_profit = gross_profit;
	}

}
