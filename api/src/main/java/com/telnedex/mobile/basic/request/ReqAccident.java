/*
 * Carries the fields of an accident-insurance inquiry request, all as Strings, on top of the
 * inherited Parameter base: order number, login code, flags, quota number and register flag. Each
 * field has one getter and one setter, and none is checked.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/*
 * 省心时意外险询价接口请求报文
 */
public class ReqAccident extends Parameter implements Serializable {

	private String orderNo;

	private String loginCode;

	/**
	 * Flag values are free text; nothing here limits them to a set of codes.
	 */
	private String flag;

	private String carFlag;

	private String quotaNo;
	
	private String registerFlag;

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

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getCarFlag() {
		return carFlag;
	}

	public void setCarFlag(String carFlag) {
		this.carFlag = carFlag;
	}

	public String getQuotaNo() {
		return quotaNo;
	}

	public void setQuotaNo(String quotaNo) {
		this.quotaNo = quotaNo;
	}

	public String getRegisterFlag() {
		return registerFlag;
	}

	public void setRegisterFlag(String registerFlag) {
		this.registerFlag = registerFlag;
	}

}
