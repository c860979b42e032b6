/*
 * Holds one partner's summed business figures for a single statistics date, in a class that
 * extends Base and is also serializable. Its amounts are boxed Double and its date is a
 * java.util.Date. SumBusinessInfo, by contrast, keeps the date as a String and adds month and year
 * variants. toString renders all thirteen fields for logging.
 */
package com.telnedex.wallet.api;

import com.telnedex.common.model.Base;

import java.io.Serializable;
import java.util.Date;

public class SumBusinessExtInfo extends Base implements Serializable {

	private static final long serialVersionUID = 1L;

	private String partnerid; // 咨询端以及合作伙伴
	private String partnerName; // 咨询端以及合作伙伴名称
	private String province; // 省
	private Double sumPremium; // 赔付大金额
	private Double create_gold; // 推荐放款
	private Double depoist_gold; // 投保成功
	private Double feeWithTax; // 投保费用
	private Double generation_cost; // 渠道服务费
	private Double feeForTecSrv; // 标准服务费
	/**
	 * Like the other amounts, document_gold, reward_gold and V_gold stay null until set.
	 */
	private Double document_gold;
	private Double reward_gold;
	private Double V_gold;
	private Date sumDate; // 统计日期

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

	/**
	 * The parameter v_gold differs from the field V_gold only in case, so the assignment needs no
	 * this qualifier. If the parameter were renamed to V_gold, the line would assign the parameter
	 * to itself unless written as this.V_gold.
	 */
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

	/**
	 * Returns the stored Date reference itself, so changes made through it alter this object's
	 * sumDate.
	 */
	public Date getSumDate() {
		return sumDate;
	}

	public void setSumDate(Date sumDate) {
		this.sumDate = sumDate;
	}

	/**
	 * Builds the text by string concatenation, so null fields appear as "null" and sumDate appears
	 * in Date.toString form. The prefix is "SumBusiness [", and document_gold, reward_gold and
	 * V_gold are printed before feeWithTax rather than in declaration order.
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
