/*
 * Holds text fields for amount, price, start and end dates, riskCode, issuingSn and userCategory,
 * plus a list of GM_PolicyDuty entries.
 */
package com.telnedex.mobile.payment.request;

import java.io.Serializable;
import java.util.List;

public class GM_Policy implements Serializable {

	/**
	 * amount and price are text; parse before arithmetic, for example new BigDecimal("100.00")
	 * keeps the value exact.
	 */
	private String amount;
	private String issuingSn;
	/**
	 * endDate and startDate are separate strings, so nothing here ensures the start comes before
	 * the end.
	 */
	private String endDate;
	private String price;
	private String riskCode;
	private String startDate;
	private String userCategory;
	/**
	 * Stored and returned by reference, so adding a GM_PolicyDuty to the returned list changes
	 * this object.
	 */
	private List<GM_PolicyDuty> policyDuty;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getIssuingSn() {
		return issuingSn;
	}

	public void setIssuingSn(String issuingSn) {
		this.issuingSn = issuingSn;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getUserCategory() {
		return userCategory;
	}

	public void setUserCategory(String userCategory) {
		this.userCategory = userCategory;
	}

	public List<GM_PolicyDuty> getPolicyDuty() {
		return policyDuty;
	}

	public void setPolicyDuty(List<GM_PolicyDuty> policyDuty) {
		this.policyDuty = policyDuty;
	}

}
