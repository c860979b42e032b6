/*
 * Response row for an order: status, number, risk and partner details, start date and hour,
 * insured name, order date and amounts. Types are mixed: balance and ruleExpense are boxed Doubles
 * while sumPremium is a String.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class AccidentOrder implements Serializable {

	/**
	 * Property name is orderStauts, taken from getOrderStauts and setOrderStauts; any name-based
	 * mapping must use that exact key.
	 */
	private String orderStauts;
	private String orderNo;
	/**
	 * balance and ruleExpense are boxed, so null means absent; unboxing either into a double while
	 * unset throws NullPointerException.
	 */
	private Double balance;
	private Double ruleExpense;
	private String riskName;
	private String partnerCode;
	private String partnerName;
	/**
	 * startDate and startHour arrive as separate unparsed strings.
	 */
	private String startDate;
	private String startHour;
	private String insuredName;
	private String orderDate;
	/**
	 * Held as a String, unlike balance; combining it with a Double needs an explicit parse, e.g.
	 * Double.parseDouble("12.50") gives 12.5, while a non-numeric value throws
	 * NumberFormatException.
	 */
	private String sumPremium;

	public String getOrderStauts() {
		return orderStauts;
	}

	public void setOrderStauts(String orderStauts) {
		this.orderStauts = orderStauts;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public Double getRuleExpense() {
		return ruleExpense;
	}

	public void setRuleExpense(Double ruleExpense) {
		this.ruleExpense = ruleExpense;
	}

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartHour() {
		return startHour;
	}

	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(String sumPremium) {
		this.sumPremium = sumPremium;
	}

}
