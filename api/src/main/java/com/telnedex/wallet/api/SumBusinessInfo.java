/*
 * Carries business statistics for one partner and province over three periods: day, month (fields
 * suffixed M) and year (fields suffixed Y). It also holds three amounts that exist only once, the
 * paging inputs index and size, and a statistics date kept as a String. The class computes
 * nothing: month and year totals are not summed from the day values, and index and size are not
 * checked. All consistency between these fields lies with whoever fills the object. toString
 * prints every field except provinceName.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class SumBusinessInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String partnerid; // 咨询端以及合作伙伴
	private String partnerName; // 咨询端以及合作伙伴名称
	private String province; // 省
	/**
	 * provinceName is stored apart from province and is not derived from it, so setting one leaves
	 * the other unchanged.
	 */
	private String provinceName; // 省
	/**
	 * A String, so no date format is applied here, unlike the Date-typed sumDate in
	 * SumBusinessExtInfo.
	 */
	private String sumDate; // 统计日期
	/**
	 * index and size are Integer and unchecked, so null, zero or negative values pass through as
	 * set. Whether pages count from 0 or 1 is not fixed by this class.
	 */
	private Integer index; // 页
	private Integer size; // 每页大小
	// 日统计
	private Double sumPremium; // 赔付大金额
	private Double create_gold; // 推荐放款
	private Double depoist_gold; // 投保成功
	private Double feeWithTax; // 投保费用
	private Double generation_cost; // 渠道服务费
	private Double feeForTecSrv; // 标准服务费

	// 月统计
	private Double sumPremiumM; // 赔付大金额
	/**
	 * The M-suffixed fields, starting with sumPremiumM above, are independent of the day fields.
	 * Setting create_gold, for example, changes neither create_goldM nor create_goldY.
	 */
	private Double create_goldM; // 推荐放款
	private Double depoist_goldM; // 投保成功
	private Double feeWithTaxM; // 投保费用
	private Double generation_costM; // 渠道服务费
	private Double feeForTecSrvM; // 标准服务费

	// 年统计
	private Double sumPremiumY; // 赔付大金额
	private Double create_goldY; // 推荐放款
	private Double depoist_goldY; // 投保成功
	private Double feeWithTaxY; // 投保费用
	private Double generation_costY; // 渠道服务费
	private Double feeForTecSrvY; // 标准服务费

	/**
	 * These three amounts have no M or Y variant, so each holds a single figure alongside the
	 * three period groups.
	 */
	private Double document_gold; // 文档
	private Double reward_gold; // 完全体
	private Double V_gold; // V客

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

	public String getSumDate() {
		return sumDate;
	}

	public void setSumDate(String sumDate) {
		this.sumDate = sumDate;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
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

	public Double getSumPremiumM() {
		return sumPremiumM;
	}

	public void setSumPremiumM(Double sumPremiumM) {
		this.sumPremiumM = sumPremiumM;
	}

	public Double getCreate_goldM() {
		return create_goldM;
	}

	public void setCreate_goldM(Double create_goldM) {
		this.create_goldM = create_goldM;
	}

	public Double getDepoist_goldM() {
		return depoist_goldM;
	}

	public void setDepoist_goldM(Double depoist_goldM) {
		this.depoist_goldM = depoist_goldM;
	}

	public Double getFeeWithTaxM() {
		return feeWithTaxM;
	}

	public void setFeeWithTaxM(Double feeWithTaxM) {
		this.feeWithTaxM = feeWithTaxM;
	}

	public Double getGeneration_costM() {
		return generation_costM;
	}

	public void setGeneration_costM(Double generation_costM) {
		this.generation_costM = generation_costM;
	}

	public Double getFeeForTecSrvM() {
		return feeForTecSrvM;
	}

	public void setFeeForTecSrvM(Double feeForTecSrvM) {
		this.feeForTecSrvM = feeForTecSrvM;
	}

	public Double getSumPremiumY() {
		return sumPremiumY;
	}

	public void setSumPremiumY(Double sumPremiumY) {
		this.sumPremiumY = sumPremiumY;
	}

	public Double getCreate_goldY() {
		return create_goldY;
	}

	public void setCreate_goldY(Double create_goldY) {
		this.create_goldY = create_goldY;
	}

	public Double getDepoist_goldY() {
		return depoist_goldY;
	}

	public void setDepoist_goldY(Double depoist_goldY) {
		this.depoist_goldY = depoist_goldY;
	}

	public Double getFeeWithTaxY() {
		return feeWithTaxY;
	}

	public void setFeeWithTaxY(Double feeWithTaxY) {
		this.feeWithTaxY = feeWithTaxY;
	}

	public Double getGeneration_costY() {
		return generation_costY;
	}

	public void setGeneration_costY(Double generation_costY) {
		this.generation_costY = generation_costY;
	}

	public Double getFeeForTecSrvY() {
		return feeForTecSrvY;
	}

	public void setFeeForTecSrvY(Double feeForTecSrvY) {
		this.feeForTecSrvY = feeForTecSrvY;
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
	 * As in SumBusinessExtInfo, the field and parameter differ only in case, which is why the bare
	 * assignment reaches the field.
	 */
	public void setV_gold(Double v_gold) {
		V_gold = v_gold;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * A static accessor that returns the constant 1L; it reads no instance state and can be called
	 * without an object.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Concatenates every field except provinceName, keeping declaration order for the rest; null
	 * values print as "null". A field added to the class appears here only if it is appended to
	 * this expression.
	 */
	@Override
	public String toString() {
		return "SumBusinessInfo [partnerid=" + partnerid + ", partnerName=" + partnerName + ", province=" + province
				+ ", sumDate=" + sumDate + ", index=" + index + ", size=" + size + ", sumPremium=" + sumPremium
				+ ", create_gold=" + create_gold + ", depoist_gold=" + depoist_gold + ", feeWithTax=" + feeWithTax
				+ ", generation_cost=" + generation_cost + ", feeForTecSrv=" + feeForTecSrv + ", sumPremiumM="
				+ sumPremiumM + ", create_goldM=" + create_goldM + ", depoist_goldM=" + depoist_goldM + ", feeWithTaxM="
				+ feeWithTaxM + ", generation_costM=" + generation_costM + ", feeForTecSrvM=" + feeForTecSrvM
				+ ", sumPremiumY=" + sumPremiumY + ", create_goldY=" + create_goldY + ", depoist_goldY=" + depoist_goldY
				+ ", feeWithTaxY=" + feeWithTaxY + ", generation_costY=" + generation_costY + ", feeForTecSrvY="
				+ feeForTecSrvY + ", document_gold=" + document_gold + ", reward_gold=" + reward_gold + ", V_gold="
				+ V_gold + "]";
	}

}
