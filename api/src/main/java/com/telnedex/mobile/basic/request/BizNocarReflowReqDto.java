/*
 * Parameter subclass bundling one order record: identifiers, status, dates, codes, amounts, one
 * ExpenseInfo and two lists, carList of Car and insuredList of Insured from the basic response
 * package. Every accessor stores or returns its field directly, with no derivation, so fields that
 * look related are never kept in step by this class. Dates are strings and numbers are boxed, so
 * any of them may be null.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;
import com.telnedex.mobile.basic.response.Car;
import com.telnedex.mobile.basic.response.Insured;

import java.io.Serializable;
import java.util.List;

public class BizNocarReflowReqDto extends Parameter implements Serializable {

	/**
	 * userId and accountSource are independent strings; neither is checked against the other.
	 */
	private String userId;
	private String accountSource;
	/**
	 * The list setters keep the caller's list references, so later changes to those lists show
	 * through the getters.
	 */
	private List<Car> carList;
	private List<Insured> insuredList;
	private String orderStatus;
	/**
	 * endDate, startDate, inputDate and createDate are plain strings, so no format is enforced and
	 * nothing here checks that startDate comes before endDate.
	 */
	private String endDate;
	private String startDate;
	private String shopCode;
	private String riskCode;
	private String riskName;
	private String orderNo;
	private String cityCode;
	/**
	 * ExpenseInfo is used without an import, so it resolves to a class in this same package.
	 */
	private ExpenseInfo expenseInfo;
	private String sourceCode;
	private String channelCode;
	private String policyNo;
	/**
	 * sumAmount and sumPremium are boxed Double values set independently; neither is computed from
	 * carList, insuredList or sumQuantity.
	 */
	private Double sumAmount;
	/**
	 * startHour is a separate string from startDate; the two are not combined anywhere in this
	 * class.
	 */
	private String startHour;
	private Double sumPremium;
	private String inputDate;
	/**
	 * sumQuantity is an Integer that may be null; unboxing it directly to an int would throw
	 * NullPointerException.
	 */
	private Integer sumQuantity;
	private String partnerCode;
	private String createDate;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccountSource() {
		return accountSource;
	}

	public void setAccountSource(String accountSource) {
		this.accountSource = accountSource;
	}

	public List<Car> getCarList() {
		return carList;
	}

	public void setCarList(List<Car> carList) {
		this.carList = carList;
	}

	public List<Insured> getInsuredList() {
		return insuredList;
	}

	public void setInsuredList(List<Insured> insuredList) {
		this.insuredList = insuredList;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public ExpenseInfo getExpenseInfo() {
		return expenseInfo;
	}

	public void setExpenseInfo(ExpenseInfo expenseInfo) {
		this.expenseInfo = expenseInfo;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public Double getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(Double sumAmount) {
		this.sumAmount = sumAmount;
	}

	public String getStartHour() {
		return startHour;
	}

	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}

	public Double getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(Double sumPremium) {
		this.sumPremium = sumPremium;
	}

	public String getInputDate() {
		return inputDate;
	}

	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}

	public Integer getSumQuantity() {
		return sumQuantity;
	}

	public void setSumQuantity(Integer sumQuantity) {
		this.sumQuantity = sumQuantity;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
