/*
 * Request bean extending Parameter with an order number and an option type. Both are stored
 * directly by their setters and are null until set.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqOederStatus extends Parameter implements Serializable {

	private String orderNo;
	private String optionType;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOptionType() {
		return optionType;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

}
