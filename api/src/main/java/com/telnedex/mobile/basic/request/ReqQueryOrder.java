/*
 * Request bean extending Parameter carrying order-query inputs: cusotmId, a date range, an option
 * type, paging values, a license number, a partner code and an order status. All accessors assign
 * or return fields directly, with no defaults or validation, so every field is null until set.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqQueryOrder extends Parameter implements Serializable {

	private String cusotmId;
	/**
	 * Dates are free-form strings; an end date before the start date is not rejected here.
	 */
	private String startDate;
	private String endDate;
	private String optionType;
	/**
	 * Paging values are boxed Integers that are null when absent, so unboxing without a check
	 * throws NullPointerException, and no bounds such as a positive page size are enforced.
	 */
	private Integer pageNo;
	private Integer pageSize;
	private String licenseNo;
	private String partnerCode;
	private String orderStatus;

	public String getCusotmId() {
		return cusotmId;
	}

	public void setCusotmId(String cusotmId) {
		this.cusotmId = cusotmId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getOptionType() {
		return optionType;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

}
