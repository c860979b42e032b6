/*
 * Carries one insurance order summary: area, owner, partner, dates, premiums, policy numbers,
 * contact details and completeness flags, each a private field behind a plain getter and setter.
 * The premium totals are stored independently, so sumPremium is not derived here from
 * sumPremiumBI, sumPremiumCI and carShipTax, and whoever fills the object must keep them
 * consistent. Dates are unparsed strings and the numeric fields are boxed, so any of them can be
 * null.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * Implements Serializable, and every field type is String, Double or Integer, so instances
 * serialize without extra work.
 */
public class Order implements Serializable {

	/**
	 * 地区
	 */
	private String areaCode;
	/**
	 * 车主
	 */
	private String carOwner;
	/**
	 * 余额
	 */
	private Double balance;

	/**
	 * 余额
	 */
	private Integer credit_balance;
	/**
	 * 优惠券
	 */
	private Integer ticket_valid;
	/**
	 * 订单号
	 */
	private String orderNo;
	/**
	 * 订单状态
	 */
	private String orderStatus;
	/**
	 * 合作商代码
	 */
	private String partnerCode;
	/**
	 * 合作商名称
	 */
	private String partnerName;
	/**
	 * 下单日期
	 */
	private String orderDate;
	/**
	 * 订单总保费
	 */
	private Double sumPremium;
	/**
	 * 商业险保费
	 */
	private Double sumPremiumBI;
	/**
	 * 交强险保费
	 */
	private Double sumPremiumCI;
	/**
	 * 车船税
	 */
	private Double carShipTax;
	/**
	 * 商业险起保时间
	 */
	private String startDateBI;
	/**
	 * 交强险起保时间
	 */
	private String startDateCI;
	/**
	 * 商业险保单号
	 */
	private String policyNoBI;
	/**
	 * 交强险保单号
	 */
	private String policyNoCI;
	/**
	 * 车牌号
	 */
	private String licenseNo;
	/**
	 * 投保人
	 */
	private String insureOwner;
	/**
	 * 投保人电话
	 */
	private String insurePhone;
	/**
	 * 工单号
	 */
	private String taskID;
	/**
	 * 资料是否具备 T-缺少原件/发票/缺错单/否/否
	 */
	private String completeInfo;
	/**
	 * 险种信息是否完善 T 错单/否/否
	 */
	private String completeKind;
	/**
	 * 客户资料信息是否完善：T错单/否/否
	 */
	private String completeCustomer;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

	/**
	 * balance is a Double while credit_balance is an Integer; they are separate values, and
	 * setting one never updates the other.
	 */
	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	/**
	 * credit_balance and ticket_valid keep their underscores in the accessor names, giving
	 * getCredit_balance and getTicket_valid rather than camel-case names.
	 */
	public Integer getCredit_balance() {
		return credit_balance;
	}

	public void setCredit_balance(Integer credit_balance) {
		this.credit_balance = credit_balance;
	}

	public Integer getTicket_valid() {
		return ticket_valid;
	}

	public void setTicket_valid(Integer ticket_valid) {
		this.ticket_valid = ticket_valid;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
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

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	/**
	 * sumPremium is set on its own. For example, with sumPremiumBI 1000.0, sumPremiumCI 950.0 and
	 * carShipTax 300.0 already set, getSumPremium still returns null until setSumPremium is
	 * called.
	 */
	public Double getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(Double sumPremium) {
		this.sumPremium = sumPremium;
	}

	public Double getSumPremiumBI() {
		return sumPremiumBI;
	}

	public void setSumPremiumBI(Double sumPremiumBI) {
		this.sumPremiumBI = sumPremiumBI;
	}

	public Double getSumPremiumCI() {
		return sumPremiumCI;
	}

	public void setSumPremiumCI(Double sumPremiumCI) {
		this.sumPremiumCI = sumPremiumCI;
	}

	public Double getCarShipTax() {
		return carShipTax;
	}

	public void setCarShipTax(Double carShipTax) {
		this.carShipTax = carShipTax;
	}

	/**
	 * Commercial and compulsory start dates are separate strings with no format check.
	 */
	public String getStartDateBI() {
		return startDateBI;
	}

	public void setStartDateBI(String startDateBI) {
		this.startDateBI = startDateBI;
	}

	public String getStartDateCI() {
		return startDateCI;
	}

	public void setStartDateCI(String startDateCI) {
		this.startDateCI = startDateCI;
	}

	/**
	 * Policy numbers for the two insurance types are independent, so either can be null while the
	 * other is set.
	 */
	public String getPolicyNoBI() {
		return policyNoBI;
	}

	public void setPolicyNoBI(String policyNoBI) {
		this.policyNoBI = policyNoBI;
	}

	public String getPolicyNoCI() {
		return policyNoCI;
	}

	public void setPolicyNoCI(String policyNoCI) {
		this.policyNoCI = policyNoCI;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getInsureOwner() {
		return insureOwner;
	}

	public void setInsureOwner(String insureOwner) {
		this.insureOwner = insureOwner;
	}

	public String getInsurePhone() {
		return insurePhone;
	}

	public void setInsurePhone(String insurePhone) {
		this.insurePhone = insurePhone;
	}

	/**
	 * The accessor pair is named getTaskID and setTaskID, matching the field's capital ID.
	 */
	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	/**
	 * The three completeness flags are free strings; this class accepts any value and does not
	 * compare them with the codes listed on the fields.
	 */
	public String getCompleteInfo() {
		return completeInfo;
	}

	public void setCompleteInfo(String completeInfo) {
		this.completeInfo = completeInfo;
	}

	public String getCompleteKind() {
		return completeKind;
	}

	public void setCompleteKind(String completeKind) {
		this.completeKind = completeKind;
	}

	public String getCompleteCustomer() {
		return completeCustomer;
	}

	public void setCompleteCustomer(String completeCustomer) {
		this.completeCustomer = completeCustomer;
	}
}
