/*
 * Request bean extending Parameter that carries a card serial number, an order number, a payment
 * time, cartype, mchId and a payment type. All six are plain strings assigned directly without
 * validation.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqLand extends Parameter implements Serializable {

	private String cardSerialNo;
	private String orderNo;
	/**
	 * payTime is a String, so no date or time format is enforced; callers that compare or sort
	 * times must parse it and cope with null.
	 */
	private String payTime;
	private String cartype;
	private String mchId;
	private String payType;

	public String getCardSerialNo() {
		return cardSerialNo;
	}

	public void setCardSerialNo(String cardSerialNo) {
		this.cardSerialNo = cardSerialNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public String getMchId() {
		return mchId;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

}
