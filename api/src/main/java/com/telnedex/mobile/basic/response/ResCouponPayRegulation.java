/*
 * Holds a single Double couponValue; it stays null until set, and unboxing it then throws.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * 功能描述：购买交的金额
 */

public class ResCouponPayRegulation implements Serializable {
	public Double getCouponValue() {
		return couponValue;
	}
	public void setCouponValue(Double couponValue) {
		this.couponValue = couponValue;
	}
	private Double couponValue;
}
