/*
 * Pairs an order number with a login code and a flag as a request parameter; all three are strings
 * stored and returned unchanged.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGetOrderItem extends Parameter implements Serializable{

	private String orderNo;
	private String loginCode;
	private String flag;
	
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getLoginCode() {
		return loginCode;
	}
	public void setLoginCode(String loginCode) {
		this.loginCode = loginCode;
	}
	/**
	 * flag has no fixed set of values here; any string, or null, is kept.
	 */
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	
}
