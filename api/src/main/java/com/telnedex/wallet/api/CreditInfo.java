/*
 * Carries one credit record: a type, an account, an amount, two proportion values and an order id.
 * Each value is a private field behind a plain getter and setter.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class CreditInfo implements Serializable {

	private String type;
	private String account;
	private Double amount;
	/**
	 * Both proportions are boxed Doubles with no range check, so nothing here keeps them within
	 * any bound or makes them add up to any total.
	 */
	private Double biProportion;
	private Double ciProportion;
	private String orderid;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getBiProportion() {
		return biProportion;
	}

	public void setBiProportion(Double biProportion) {
		this.biProportion = biProportion;
	}

	public Double getCiProportion() {
		return ciProportion;
	}

	public void setCiProportion(Double ciProportion) {
		this.ciProportion = ciProportion;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

}
