/*
 * Describes one product as a serializable bean: risk and partner codes, insured-object type, cost
 * text, unit amount and premium, duration, a list of Scenario entries, and a coverage amount and
 * rate. The setters store values unchanged and the getters return them as stored, so any
 * calculation happens in code that reads the object.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Product implements Serializable {
	private String riskName;
	private String insurdurl;
	private String riskCode; // 险种代码
	private String partnerCode; // 渠道编码
	private String itemTitle; // 投保对象
	private String itemTypeCode; // 投保对象代码
	private String itemTypeName;
	private String desc; // 费用说明
	/**
	 * unitAmount and unitPremium are Strings, while payAmount and payRate are BigDecimal.
	 * Comparing or combining them needs a conversion such as new BigDecimal(unitAmount), which
	 * throws NumberFormatException on an empty or non-numeric string.
	 */
	private String unitAmount;
	private String unitPremium;
	private String startDateDif; // 保险时长
	private String onDate;
	/**
	 * The list is null until set, and the setter stores the caller's reference. Serializing a
	 * non-null list needs the list and every Scenario in it to be Serializable.
	 */
	private List<Scenario> scenarioList;
	private String partnerName;
	private String areaGrade;
	/**
	 * BigDecimal equality includes scale: new BigDecimal("1.0").equals(new BigDecimal("1.00")) is
	 * false while compareTo returns 0, so equal amounts with different scales compare equal only
	 * through compareTo.
	 */
	private BigDecimal payAmount; // 承保保额
	private BigDecimal payRate; // 适用费率
	private String mergeFlag;  //  合并标识

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public String getInsurdurl() {
		return insurdurl;
	}

	public void setInsurdurl(String insurdurl) {
		this.insurdurl = insurdurl;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public String getItemTypeCode() {
		return itemTypeCode;
	}

	public void setItemTypeCode(String itemTypeCode) {
		this.itemTypeCode = itemTypeCode;
	}

	public String getItemTypeName() {
		return itemTypeName;
	}

	public void setItemTypeName(String itemTypeName) {
		this.itemTypeName = itemTypeName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUnitAmount() {
		return unitAmount;
	}

	public void setUnitAmount(String unitAmount) {
		this.unitAmount = unitAmount;
	}

	public String getUnitPremium() {
		return unitPremium;
	}

	public void setUnitPremium(String unitPremium) {
		this.unitPremium = unitPremium;
	}

	public String getStartDateDif() {
		return startDateDif;
	}

	public void setStartDateDif(String startDateDif) {
		this.startDateDif = startDateDif;
	}

	public String getOnDate() {
		return onDate;
	}

	public void setOnDate(String onDate) {
		this.onDate = onDate;
	}

	public List<Scenario> getScenarioList() {
		return scenarioList;
	}

	public void setScenarioList(List<Scenario> scenarioList) {
		this.scenarioList = scenarioList;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getAreaGrade() {
		return areaGrade;
	}

	public void setAreaGrade(String areaGrade) {
		this.areaGrade = areaGrade;
	}

	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	public BigDecimal getPayRate() {
		return payRate;
	}

	public void setPayRate(BigDecimal payRate) {
		this.payRate = payRate;
	}

	public String getMergeFlag() {
		return mergeFlag;
	}

	public void setMergeFlag(String mergeFlag) {
		this.mergeFlag = mergeFlag;
	}

}
