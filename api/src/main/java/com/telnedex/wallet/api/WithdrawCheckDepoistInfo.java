/*
 * Serializable holder of one account's four check balances as Double values, together with a
 * prdDate, with plain getters and setters and no logic.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;
import java.util.Date;

public class WithdrawCheckDepoistInfo implements Serializable
{

	private static final long serialVersionUID = 1L;
	private String account;
	/**
	 * The balance fields are boxed Doubles with no initializer, so they stay null until set, and
	 * unboxing them in arithmetic before that throws NullPointerException.
	 */
	private Double bal_selfCheck;
	private Double bal_sharedCheck;
	private Double bal_vipCheck;
	private Double bal_rewardCheck;
	/**
	 * The getter returns the stored Date reference itself, so changing the returned object changes
	 * this holder too.
	 */
	private Date prdDate;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Double getBal_selfCheck() {
		return bal_selfCheck;
	}

	public void setBal_selfCheck(Double bal_selfCheck) {
		this.bal_selfCheck = bal_selfCheck;
	}

	public Double getBal_sharedCheck() {
		return bal_sharedCheck;
	}

	public void setBal_sharedCheck(Double bal_sharedCheck) {
		this.bal_sharedCheck = bal_sharedCheck;
	}

	public Double getBal_vipCheck() {
		return bal_vipCheck;
	}

	public void setBal_vipCheck(Double bal_vipCheck) {
		this.bal_vipCheck = bal_vipCheck;
	}

	public Double getBal_rewardCheck() {
		return bal_rewardCheck;
	}

	public void setBal_rewardCheck(Double bal_rewardCheck) {
		this.bal_rewardCheck = bal_rewardCheck;
	}

	public Date getPrdDate() {
		return prdDate;
	}

	public void setPrdDate(Date prdDate) {
		this.prdDate = prdDate;
	}

}
