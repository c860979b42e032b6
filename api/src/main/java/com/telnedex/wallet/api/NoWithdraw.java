/*
 * Holds five not-withdrawn amounts as nullable Double values in a serializable bean. Nothing here
 * adds them up or keeps the all_no_withdrawal figure equal to the others' sum.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java computes one from the class structure, so changing
 * fields breaks reading copies serialized before.
 */
public class NoWithdraw implements Serializable{
	
	
	/**
	 * Each amount stays null until its setter runs.
	 */
	private  Double all_no_withdrawal;
	
    private Double gendan_no_withdrawal;
    
    private Double reward_no_withdrawal;
    
    private  Double vip_no_withdrawal;
    
    private Double pigai_no_withdrawal;

	public Double getAll_no_withdrawal() {
		return all_no_withdrawal;
	}

	public void setAll_no_withdrawal(Double all_no_withdrawal) {
		this.all_no_withdrawal = all_no_withdrawal;
	}

	public Double getGendan_no_withdrawal() {
		return gendan_no_withdrawal;
	}

	public void setGendan_no_withdrawal(Double gendan_no_withdrawal) {
		this.gendan_no_withdrawal = gendan_no_withdrawal;
	}

	public Double getReward_no_withdrawal() {
		return reward_no_withdrawal;
	}

	public void setReward_no_withdrawal(Double reward_no_withdrawal) {
		this.reward_no_withdrawal = reward_no_withdrawal;
	}

	public Double getVip_no_withdrawal() {
		return vip_no_withdrawal;
	}

	public void setVip_no_withdrawal(Double vip_no_withdrawal) {
		this.vip_no_withdrawal = vip_no_withdrawal;
	}

	public Double getPigai_no_withdrawal() {
		return pigai_no_withdrawal;
	}

	public void setPigai_no_withdrawal(Double pigai_no_withdrawal) {
		this.pigai_no_withdrawal = pigai_no_withdrawal;
	}

	

}
