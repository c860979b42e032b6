/*
 * Serializable per-account withdrawal check snapshot whose amounts are primitive ints starting at
 * 0, so an unset amount reads as 0, never null.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class WithdrawCheckInfo implements Serializable
{

	private static final long serialVersionUID = 1L;
	private String account;
	/**
	 * The explicit = 0 matches Java's default for int fields, so removing it changes nothing.
	 */
	private int withdrawamount = 0;
	private int depamount = 0;
	private int balance = 0;
	private int bal_reward_surplus = 0;//奖金剩余
	private int bal_vip_surplus = 0;//补贴剩余
	/**
	 * Stored only as given; nothing in this class computes it from balance or the surplus fields,
	 * so callers must keep them consistent.
	 */
	private int sumbalance = 0;//总资产
	/**
	 * This is an int, while WalletWebMgr.updateWithdraw takes bal_withdraw as a Long: passing this
	 * value there widens safely, but copying a Long back here needs an explicit narrowing cast.
	 */
	private int bal_withdraw = 0;//申请提现

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getWithdrawamount() {
		return withdrawamount;
	}

	public void setWithdrawamount(int withdrawamount) {
		this.withdrawamount = withdrawamount;
	}

	public int getDepamount() {
		return depamount;
	}

	public void setDepamount(int depamount) {
		this.depamount = depamount;
	}

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public int getBal_reward_surplus() {
		return bal_reward_surplus;
	}

	public void setBal_reward_surplus(int bal_reward_surplus) {
		this.bal_reward_surplus = bal_reward_surplus;
	}

	public int getBal_vip_surplus() {
		return bal_vip_surplus;
	}

	public void setBal_vip_surplus(int bal_vip_surplus) {
		this.bal_vip_surplus = bal_vip_surplus;
	}

	public int getSumbalance() {
		return sumbalance;
	}

	public void setSumbalance(int sumbalance) {
		this.sumbalance = sumbalance;
	}

	public int getBal_withdraw() {
		return bal_withdraw;
	}

	public void setBal_withdraw(int bal_withdraw) {
		this.bal_withdraw = bal_withdraw;
	}
}
