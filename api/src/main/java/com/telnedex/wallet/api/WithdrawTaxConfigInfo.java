/*
 * Tax bracket row: a type plus upper and lower amount bounds, a preRate, a calculation value and a
 * month.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

/**
 * 提现字典表
 *
 */
public class WithdrawTaxConfigInfo implements Serializable{

	private String type;    // 奖金类型
	/**
	 * Upper is declared before lower, but nothing here enforces lower <= upper, and both stay null
	 * until set.
	 */
	private Double amountUpper;
	private Double amountLower;
    private Double preRate;
    private Double calculation;
    /**
     * A primitive int, so an unset month reads as 0 rather than null, unlike the Double fields
     * above.
     */
    private int month;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Double getAmountUpper() {
		return amountUpper;
	}

	public void setAmountUpper(Double amountUpper) {
		this.amountUpper = amountUpper;
	}

	public Double getAmountLower() {
		return amountLower;
	}

	public void setAmountLower(Double amountLower) {
		this.amountLower = amountLower;
	}

	public Double getPreRate() {
		return preRate;
	}

	public void setPreRate(Double preRate) {
		this.preRate = preRate;
	}

	public Double getCalculation() {
		return calculation;
	}

	public void setCalculation(Double calculation) {
		this.calculation = calculation;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}
}
