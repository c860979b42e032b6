/*
 * Request bean extending Parameter that adds three strings: an order number, a card serial number
 * and mchId. Each is assigned directly by its setter without validation and is null until set, so
 * callers must check for missing values.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqAccidentLand extends Parameter implements Serializable {

	private String orderNo;
	private String cardSerialNo;
	private String mchId;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getCardSerialNo() {
		return cardSerialNo;
	}

	public void setCardSerialNo(String cardSerialNo) {
		this.cardSerialNo = cardSerialNo;
	}

	public String getMchId() {
		return mchId;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

}
