/*
 * Serializable withdrawal fee row: the same String scope keys as WithdrawConfigInfo, plus a
 * withdrawal amount range and the fee that applies within it.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class WithdrawFeeConfigInfo implements Serializable
{

	private String appID;
	private String partner_code;
	private String vip_code;
	private String privonce_Name;
	private String city_Name;
	/**
	 * Both range ends are boxed Doubles that stay null until set. The class does not check that
	 * start is at most end, and it does not say whether either end is inclusive.
	 */
	private Double start_withdrawAmount;
	private Double end_withdrawAmount;
	/**
	 * Whether this is a flat amount or a rate is not fixed by this class; it only stores the
	 * Double it is given.
	 */
	private Double withdrawFee;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getPartner_code() {
		return partner_code;
	}

	public void setPartner_code(String partner_code) {
		this.partner_code = partner_code;
	}

	public String getVip_code() {
		return vip_code;
	}

	public void setVip_code(String vip_code) {
		this.vip_code = vip_code;
	}

	public String getPrivonce_Name() {
		return privonce_Name;
	}

	public void setPrivonce_Name(String privonce_Name) {
		this.privonce_Name = privonce_Name;
	}

	public String getCity_Name() {
		return city_Name;
	}

	public void setCity_Name(String city_Name) {
		this.city_Name = city_Name;
	}

	public Double getStart_withdrawAmount() {
		return start_withdrawAmount;
	}

	public void setStart_withdrawAmount(Double start_withdrawAmount) {
		this.start_withdrawAmount = start_withdrawAmount;
	}

	public Double getEnd_withdrawAmount() {
		return end_withdrawAmount;
	}

	public void setEnd_withdrawAmount(Double end_withdrawAmount) {
		this.end_withdrawAmount = end_withdrawAmount;
	}

	public Double getWithdrawFee() {
		return withdrawFee;
	}

	public void setWithdrawFee(Double withdrawFee) {
		this.withdrawFee = withdrawFee;
	}

}
