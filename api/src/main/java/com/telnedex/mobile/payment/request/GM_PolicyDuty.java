/*
 * Holds five strings: amount, code, franchiseFlag, name and price.
 */
package com.telnedex.mobile.payment.request;

import java.io.Serializable;

public class GM_PolicyDuty implements Serializable {

	private String amount;
	private String code;
	/**
	 * A flag held as a String rather than a boolean, so any text or null may be stored.
	 */
	private String franchiseFlag;
	private String name;
	/**
	 * Text like amount; parse it before using it as a number.
	 */
	private String price;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFranchiseFlag() {
		return franchiseFlag;
	}

	public void setFranchiseFlag(String franchiseFlag) {
		this.franchiseFlag = franchiseFlag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
