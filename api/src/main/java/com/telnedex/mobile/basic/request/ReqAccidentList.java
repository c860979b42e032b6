/*
 * Request bean extending Parameter that carries list-query inputs. These are cusotmId, an option
 * type, a risk code, paging values, a date range, a partner code and an order status. All
 * accessors read or assign fields directly, with no defaults, so every field is null until a
 * caller or deserializer sets it.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqAccidentList extends Parameter implements Serializable {

	private String cusotmId;
	private String optionType;
	private String riskCode;
	/**
	 * Paging values are boxed Integers, so an absent value is null rather than 0. Unboxing either
	 * one without a null check throws NullPointerException, and no range such as pageNo at least 1
	 * is enforced here.
	 */
	private Integer pageNo;
	private Integer pageSize;
	/**
	 * The start and end dates are plain strings with no format or ordering check, so an end date
	 * earlier than the start passes through unchanged.
	 */
	private String startdate;
	private String enddate;
	private String partnerCode;
	private String orderStatus;

	public String getCusotmId() {
		return cusotmId;
	}

	public void setCusotmId(String cusotmId) {
		this.cusotmId = cusotmId;
	}

	public String getOptionType() {
		return optionType;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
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

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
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
