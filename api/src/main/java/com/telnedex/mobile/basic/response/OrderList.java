/*
 * Holds one order's data as a plain serializable bean: identity and status, premiums and tax,
 * start and end dates and hours per suffix group, policy numbers, payment and balance details,
 * contact and shop fields, and a list of NoCarKindDto entries. Callers fill it through the setters
 * and read it through the getters. Every getter returns its field as stored, and every setter
 * overwrites it with no check, conversion or side effect. All fields start as null, so a value the
 * source never supplies stays null rather than becoming zero or empty.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.mobile.basic.request.NoCarKindDto;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one, which bean-style
 * mappers rely on; adding a constructor with parameters removes it unless a no-argument one is
 * also written. No serialVersionUID is declared, so the JVM computes one from the class structure,
 * and adding, removing or retyping a field makes bytes serialized before the change fail with
 * InvalidClassException.
 */
public class OrderList implements Serializable {
	private String orderNo;
	private String orderStatus;
	private String partnerCode;
	private String partnerName;
	private String riskType;
	private String riskName;
	private String orderDate;
	/**
	 * Amounts use the Double wrapper, so an unset premium is null, and unboxing it in arithmetic
	 * such as sumPremium + carShipTax throws NullPointerException. The values are binary floating
	 * point: 0.1 + 0.2 yields 0.30000000000000004, so totals built from these fields can differ
	 * from decimal arithmetic in the last digits.
	 */
	private Double sumPremium;
	private Double sumPremiumBI;
	private Double sumPremiumCI;
	private Double carShipTax;
	/**
	 * Dates and hours are separate strings with no format, range or ordering check, so an end date
	 * before its start date, or an hour outside 0 to 23, is stored as given.
	 */
	private String startDateBI;
	private String startDateCI;
	private String startDateNoCar;
	private String startHourBI;
	private String startHourCI;
	private String startHourNoCar;
	private String endDateBI;
	private String endDateCI;
	private String endDateNoCar;
	private String endHourBI;
	private String endHourCI;
	private String endHourNoCar;
	/**
	 * Each suffix group (BI, CI, NoCar) has its own dates, hours and policy number, and each is
	 * set independently, so one group can be filled while the others stay null.
	 */
	private String policyNoBI;
	private String policyNoCI;
	private String policyNoNoCar;
	private String licenseNo;// 车牌号
	private String carOwner;// 车主
	private Double sumPurePremiumBI;
	private Double sumPurePremiumCI;
	/**
	 * taxRate and premiumTaxFlag are independent: setting one leaves the other unchanged, and no
	 * range check is applied to the rate.
	 */
	private Double taxRate;
	private String premiumTaxFlag;
	private String orderQueryPastDate;
	/**
	 * balance is a Double, while credit_balance and ticket_valid are Integer, so moving a value
	 * between them needs an explicit conversion, and a cast such as (int) 12.7 truncates to 12.
	 */
	private Double balance;
	private Integer credit_balance;
	private Integer ticket_valid;
	/**
	 * The payment fields are free-form strings, so any value, including null or empty, is
	 * accepted, and no combination of paymentFlag, paymentType and payment is enforced.
	 */
	private String paymentFlag;
	private String paymentType;
	private String payment;
	private String agentName;
	private String issuerPhone;
	private String selfAccount;
	private Double noCarRuleExpense;
	private String userId;
	private String insureOwner;
	private String insurePhone;
	private String taskID;
	private String completeInfo;
	private String completeKind;
	private String completeCustomer;
	private String areaCode;
	/**
	 * URL fields are plain strings with no parsing, so malformed or relative values are stored
	 * unchanged.
	 */
	private String jumpUrl;
	private String isNoCarFlag;
	/**
	 * The list is null until set. Serializing an instance whose list is non-null succeeds only if
	 * the list implementation and each element are Serializable; otherwise writeObject throws
	 * NotSerializableException.
	 */
	private List<NoCarKindDto> noCarKindList;
	private String shopCode;
	private String shopName;
	private String shopType;
	private String shopTypeUrl;
	private String appealUrl;
	private String productCode;
	private String productName;
	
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

	public String getRiskType() {
		return riskType;
	}

	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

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

	public String getStartDateNoCar() {
		return startDateNoCar;
	}

	public void setStartDateNoCar(String startDateNoCar) {
		this.startDateNoCar = startDateNoCar;
	}

	public String getStartHourBI() {
		return startHourBI;
	}

	public void setStartHourBI(String startHourBI) {
		this.startHourBI = startHourBI;
	}

	public String getStartHourCI() {
		return startHourCI;
	}

	public void setStartHourCI(String startHourCI) {
		this.startHourCI = startHourCI;
	}

	public String getStartHourNoCar() {
		return startHourNoCar;
	}

	public void setStartHourNoCar(String startHourNoCar) {
		this.startHourNoCar = startHourNoCar;
	}

	public String getEndDateBI() {
		return endDateBI;
	}

	public void setEndDateBI(String endDateBI) {
		this.endDateBI = endDateBI;
	}

	public String getEndDateCI() {
		return endDateCI;
	}

	public void setEndDateCI(String endDateCI) {
		this.endDateCI = endDateCI;
	}

	public String getEndDateNoCar() {
		return endDateNoCar;
	}

	public void setEndDateNoCar(String endDateNoCar) {
		this.endDateNoCar = endDateNoCar;
	}

	public String getEndHourBI() {
		return endHourBI;
	}

	public void setEndHourBI(String endHourBI) {
		this.endHourBI = endHourBI;
	}

	public String getEndHourCI() {
		return endHourCI;
	}

	public void setEndHourCI(String endHourCI) {
		this.endHourCI = endHourCI;
	}

	public String getEndHourNoCar() {
		return endHourNoCar;
	}

	public void setEndHourNoCar(String endHourNoCar) {
		this.endHourNoCar = endHourNoCar;
	}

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

	public String getPolicyNoNoCar() {
		return policyNoNoCar;
	}

	public void setPolicyNoNoCar(String policyNoNoCar) {
		this.policyNoNoCar = policyNoNoCar;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

	public Double getSumPurePremiumBI() {
		return sumPurePremiumBI;
	}

	public void setSumPurePremiumBI(Double sumPurePremiumBI) {
		this.sumPurePremiumBI = sumPurePremiumBI;
	}

	public Double getSumPurePremiumCI() {
		return sumPurePremiumCI;
	}

	public void setSumPurePremiumCI(Double sumPurePremiumCI) {
		this.sumPurePremiumCI = sumPurePremiumCI;
	}

	public Double getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
	}

	public String getPremiumTaxFlag() {
		return premiumTaxFlag;
	}

	public void setPremiumTaxFlag(String premiumTaxFlag) {
		this.premiumTaxFlag = premiumTaxFlag;
	}

	public String getOrderQueryPastDate() {
		return orderQueryPastDate;
	}

	public void setOrderQueryPastDate(String orderQueryPastDate) {
		this.orderQueryPastDate = orderQueryPastDate;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	/**
	 * The underscore is kept in the accessor names, so bean introspection derives the property
	 * name credit_balance from this pair. Renaming only the getter or only the setter splits it
	 * into one read-only and one write-only property.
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

	public String getPaymentFlag() {
		return paymentFlag;
	}

	public void setPaymentFlag(String paymentFlag) {
		this.paymentFlag = paymentFlag;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getIssuerPhone() {
		return issuerPhone;
	}

	public void setIssuerPhone(String issuerPhone) {
		this.issuerPhone = issuerPhone;
	}

	public String getSelfAccount() {
		return selfAccount;
	}

	public void setSelfAccount(String selfAccount) {
		this.selfAccount = selfAccount;
	}

	public Double getNoCarRuleExpense() {
		return noCarRuleExpense;
	}

	public void setNoCarRuleExpense(Double noCarRuleExpense) {
		this.noCarRuleExpense = noCarRuleExpense;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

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

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	/**
	 * The field is a String, not a boolean, so the accessor uses the get prefix and introspection
	 * names the property isNoCarFlag, keeping the is. Nothing ties this flag to noCarKindList, so
	 * the flag can be set while the list is null or empty.
	 */
	public String getIsNoCarFlag() {
		return isNoCarFlag;
	}

	public void setIsNoCarFlag(String isNoCarFlag) {
		this.isNoCarFlag = isNoCarFlag;
	}

	/**
	 * Returns the stored reference, not a copy, so adding or removing entries through it changes
	 * this object's list, and the call throws UnsupportedOperationException if an immutable list
	 * was set.
	 */
	public List<NoCarKindDto> getNoCarKindList() {
		return noCarKindList;
	}

	/**
	 * Keeps the caller's list as is, so later changes the caller makes to it show up here; passing
	 * null clears the list.
	 */
	public void setNoCarKindList(List<NoCarKindDto> noCarKindList) {
		this.noCarKindList = noCarKindList;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public String getShopTypeUrl() {
		return shopTypeUrl;
	}

	public void setShopTypeUrl(String shopTypeUrl) {
		this.shopTypeUrl = shopTypeUrl;
	}

	public String getAppealUrl() {
		return appealUrl;
	}

	public void setAppealUrl(String appealUrl) {
		this.appealUrl = appealUrl;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

}
