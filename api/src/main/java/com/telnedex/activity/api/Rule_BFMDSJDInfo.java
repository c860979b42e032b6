/*
 * Serializable bean of a minimum premium, a maximum premium and an amount, all boxed Double
 * values.
 */
package com.telnedex.activity.api;

import java.io.Serializable;

public class Rule_BFMDSJDInfo implements Serializable {

	/**
	 * Nothing checks that minPremium is at most maxPremium; either bound may be null, and unboxing
	 * a null bound throws NullPointerException.
	 */
	private Double minPremium;
	private Double maxPremium;
	private Double amount;

	public Double getMinPremium() {
		return minPremium;
	}

	public void setMinPremium(Double minPremium) {
		this.minPremium = minPremium;
	}

	public Double getMaxPremium() {
		return maxPremium;
	}

	public void setMaxPremium(Double maxPremium) {
		this.maxPremium = maxPremium;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

}
