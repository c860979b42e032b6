/*
 * Carries one row of the business summary that PaymentService.getSumBusinessFromView returns:
 * partner and province identifiers, a summary date, and premium, gold, fee and cost amounts, each
 * behind a plain getter and setter, plus a toString that lists them.
 */
package com.telnedex.mobile.service;

import com.telnedex.common.model.Base;

import java.util.Date;

/**
 * Amounts are boxed Double, so unset ones stay null instead of 0.0.
 */
public class SumBusiness extends Base {

	private String partnerid;// 合作代理CODE
	private String partnerName;// 代理名称
	private String province;// 省代码
	private Double sumPremium;// 出单保费
	/**
	 * Nothing in this class relates the gold amounts to each other or to sumPremium; each is
	 * stored as supplied.
	 */
	private Double create_gold;// create_gold
	private Double depoist_gold;// depoist_gold
	private Double document_gold;// 出单佣金
	private Double reward_gold;// 奖励币
	/**
	 * setV_gold assigns this field without this because its parameter v_gold differs in case.
	 */
	private Double V_gold;// V币
	/**
	 * feeWithTax and feeForTecSrv are separate values; neither is computed from the other here.
	 */
	private Double feeWithTax;//平台技术服务费
	private Double generation_cost;//代理成本
	private Double feeForTecSrv;//平台技术服务
	/**
	 * A Date here, whereas getSumBusinessFromView takes the summary date as a String.
	 */
	private Date sumDate;// 汇总日期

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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public Double getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(Double sumPremium) {
		this.sumPremium = sumPremium;
	}

	public Double getCreate_gold() {
		return create_gold;
	}

	public void setCreate_gold(Double create_gold) {
		this.create_gold = create_gold;
	}

	public Double getDepoist_gold() {
		return depoist_gold;
	}

	public void setDepoist_gold(Double depoist_gold) {
		this.depoist_gold = depoist_gold;
	}

	public Double getDocument_gold() {
		return document_gold;
	}

	public void setDocument_gold(Double document_gold) {
		this.document_gold = document_gold;
	}

	public Double getReward_gold() {
		return reward_gold;
	}

	public void setReward_gold(Double reward_gold) {
		this.reward_gold = reward_gold;
	}

	public Double getV_gold() {
		return V_gold;
	}

	public void setV_gold(Double v_gold) {
		V_gold = v_gold;
	}

	public Double getFeeWithTax() {
		return feeWithTax;
	}

	public void setFeeWithTax(Double feeWithTax) {
		this.feeWithTax = feeWithTax;
	}

	public Double getGeneration_cost() {
		return generation_cost;
	}

	public void setGeneration_cost(Double generation_cost) {
		this.generation_cost = generation_cost;
	}

	public Double getFeeForTecSrv() {
		return feeForTecSrv;
	}

	public void setFeeForTecSrv(Double feeForTecSrv) {
		this.feeForTecSrv = feeForTecSrv;
	}

	public Date getSumDate() {
		return sumDate;
	}

	public void setSumDate(Date sumDate) {
		this.sumDate = sumDate;
	}

	/**
	 * Lists the thirteen fields declared here in declaration order, and unset ones print as
	 * "null". State inherited from Base is not included, because super.toString is not called.
	 */
	@Override
	public String toString() {
		return "SumBusiness [partnerid=" + partnerid + ", partnerName=" + partnerName + ", province=" + province
				+ ", sumPremium=" + sumPremium + ", create_gold=" + create_gold + ", depoist_gold=" + depoist_gold
				+ ", document_gold=" + document_gold + ", reward_gold=" + reward_gold + ", V_gold=" + V_gold
				+ ", feeWithTax=" + feeWithTax + ", generation_cost=" + generation_cost + ", feeForTecSrv="
				+ feeForTecSrv + ", sumDate=" + sumDate + "]";
	}

}
