/*
 * Holds one statistics row with a level, a count, and payment and insfee figures.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class DepoistStaInfo implements Serializable {

	private String level;
	/**
	 * payment_cn and insfee_cn are Strings kept apart from the Double payment and insfee fields
	 * declared further down. Setting payment to 12.5 leaves payment_cn unchanged.
	 */
	private String payment_cn;
	private String insfee_cn;
	/**
	 * counts is text, so "9" sorts after "10" when compared as Strings.
	 */
	private String counts;
	
	
	public String getCounts() {
		return counts;
	}
	public void setCounts(String counts) {
		this.counts = counts;
	}
	public String getPayment_cn() {
		return payment_cn;
	}
	public void setPayment_cn(String payment_cn) {
		this.payment_cn = payment_cn;
	}
	public String getInsfee_cn() {
		return insfee_cn;
	}
	public void setInsfee_cn(String insfee_cn) {
		this.insfee_cn = insfee_cn;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}

	private Double payment;
	private Double insfee;
	
	public Double getPayment() {
		return payment;
	}
	public void setPayment(Double payment) {
		this.payment = payment;
	}
	public Double getInsfee() {
		return insfee;
	}
	public void setInsfee(Double insfee) {
		this.insfee = insfee;
	}
	
	
	
}
