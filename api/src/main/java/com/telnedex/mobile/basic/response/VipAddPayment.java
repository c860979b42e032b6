/*
 * Holds a start value, an end value and a channel rate as nullable Double objects.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class VipAddPayment implements Serializable {

	/**
	 * Unboxing any of these fields while null throws NullPointerException, and nothing here checks
	 * that startValue is below endValue.
	 */
	private Double endValue;
	private Double startValue;
	private Double channelRate;

	public Double getEndValue() {
		return endValue;
	}

	public void setEndValue(Double endValue) {
		this.endValue = endValue;
	}

	public Double getStartValue() {
		return startValue;
	}

	public void setStartValue(Double startValue) {
		this.startValue = startValue;
	}

	public Double getChannelRate() {
		return channelRate;
	}

	public void setChannelRate(Double channelRate) {
		this.channelRate = channelRate;
	}

}
