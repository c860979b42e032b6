package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductNew implements Serializable {

	private String riskName;
	private String insurdurl;
	private String riskCode;
	private String partnerCode;
	private String itemTitle;
	private String itemTypeCode;
	private String itemTypeName;
	private String desc;
	private String onDate;
	private String partnerName;
	private String areaGrade;
	private BigDecimal payRate;
	private List<Scenario> scenarioList;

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

	public String getOnDate() {
		return onDate;
	}

	public void setOnDate(String onDate) {
		this.onDate = onDate;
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

	public BigDecimal getPayRate() {
		return payRate;
	}

	public void setPayRate(BigDecimal payRate) {
		this.payRate = payRate;
	}

	public List<Scenario> getScenarioList() {
		return scenarioList;
	}

	public void setScenarioList(List<Scenario> scenarioList) {
		this.scenarioList = scenarioList;
	}

}
