/*
 * Serializable bean for one group's figures: identity strings (account, nickname, group number,
 * reward level, update date), fee totals as Double and amount totals as Integer. Most totals come
 * as an overall value plus year, month and week variants, for the owner and the insurance side. No
 * method computes or checks anything: each getter returns its field and each setter overwrites it.
 * Getter and setter names copy the field names exactly, underscores included, so the JavaBeans
 * property names equal the field names.
 */
package com.telnedex.group.api;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and breaks reading objects serialized before the change.
 */
public class GroupInfo implements Serializable {

	/**
	 * upd_date is a String, so no date format is parsed or enforced here.
	 */
	private String account, nickname, upd_date, group_no,rewardLev;
	/**
	 * Fee values are Doubles and may hold fractions; each is null until set, so null means "never
	 * set" rather than zero.
	 */
	private Double fee,amt_week,owner_fee,
					owner_fee_year,owner_fee_month,owner_fee_week,
					insurance_fee,insurance_fee_per_year,insurance_fee_per_month,insurance_fee_per_week;

	
	/**
	 * Amount and member counts are boxed Integers; an unset one is null, not 0, and unboxing it
	 * throws.
	 */
	private Integer amt,members,
					owner_amt,owner_amt_year,owner_amt_month,owner_amt_week,
					insurance_amt,insurance_amt_per_year,insurance_amt_per_month,insurance_amt_per_week;
	
	/**
	 * These two figures are kept as Strings rather than numbers, so any rounding or formatting is
	 * fixed by whoever sets them.
	 */
	private String insuranc_year_wan,
			insurance_month_wan;

	public String getInsuranc_year_wan() {
		return insuranc_year_wan;
	}

	public void setInsuranc_year_wan(String insuranc_year_wan) {
		this.insuranc_year_wan = insuranc_year_wan;
	}

	public String getInsurance_month_wan() {
		return insurance_month_wan;
	}

	public void setInsurance_month_wan(String insurance_month_wan) {
		this.insurance_month_wan = insurance_month_wan;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Double getOwner_fee_year() {
		return owner_fee_year;
	}

	public void setOwner_fee_year(Double owner_fee_year) {
		this.owner_fee_year = owner_fee_year;
	}

	public Double getOwner_fee_month() {
		return owner_fee_month;
	}

	public void setOwner_fee_month(Double owner_fee_month) {
		this.owner_fee_month = owner_fee_month;
	}

	public Double getOwner_fee_week() {
		return owner_fee_week;
	}

	public void setOwner_fee_week(Double owner_fee_week) {
		this.owner_fee_week = owner_fee_week;
	}

	public Integer getOwner_amt_year() {
		return owner_amt_year;
	}

	public void setOwner_amt_year(Integer owner_amt_year) {
		this.owner_amt_year = owner_amt_year;
	}

	public Integer getOwner_amt_month() {
		return owner_amt_month;
	}

	public void setOwner_amt_month(Integer owner_amt_month) {
		this.owner_amt_month = owner_amt_month;
	}

	public Integer getOwner_amt_week() {
		return owner_amt_week;
	}

	public void setOwner_amt_week(Integer owner_amt_week) {
		this.owner_amt_week = owner_amt_week;
	}

	public Integer getInsurance_amt_per_year() {
		return insurance_amt_per_year;
	}

	public void setInsurance_amt_per_year(Integer insurance_amt_per_year) {
		this.insurance_amt_per_year = insurance_amt_per_year;
	}

	public Integer getInsurance_amt_per_month() {
		return insurance_amt_per_month;
	}

	public void setInsurance_amt_per_month(Integer insurance_amt_per_month) {
		this.insurance_amt_per_month = insurance_amt_per_month;
	}

	public Double getInsurance_fee_per_year() {
		return insurance_fee_per_year;
	}

	public void setInsurance_fee_per_year(Double insurance_fee_per_year) {
		this.insurance_fee_per_year = insurance_fee_per_year;
	}

	public Double getInsurance_fee_per_month() {
		return insurance_fee_per_month;
	}

	public void setInsurance_fee_per_month(Double insurance_fee_per_month) {
		this.insurance_fee_per_month = insurance_fee_per_month;
	}

	public Double getInsurance_fee_per_week() {
		return insurance_fee_per_week;
	}

	public void setInsurance_fee_per_week(Double insurance_fee_per_week) {
		this.insurance_fee_per_week = insurance_fee_per_week;
	}

	

	public Integer getInsurance_amt_per_week() {
		return insurance_amt_per_week;
	}

	public void setInsurance_amt_per_week(Integer insurance_amt_per_week) {
		this.insurance_amt_per_week = insurance_amt_per_week;
	}

	public Integer getMembers() {
		return members;
	}

	public void setMembers(Integer members) {
		this.members = members;
	}

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

	public String getUpd_date() {
		return upd_date;
	}

	public void setUpd_date(String upd_date) {
		this.upd_date = upd_date;
	}

	/**
	 * Unlike the other amount fields, which are Integers, this amount is a Double.
	 */
	public Double getAmt_week() {
		return amt_week;
	}

	public void setAmt_week(Double amt_week) {
		this.amt_week = amt_week;
	}

	/**
	 * rewardLev is free text; no set of allowed levels is checked here.
	 */
	public String getRewardLev() {
		return rewardLev;
	}

	public void setRewardLev(String rewardLev) {
		this.rewardLev = rewardLev;
	}

	public Double getOwner_fee() {
		return owner_fee;
	}

	public void setOwner_fee(Double owner_fee) {
		this.owner_fee = owner_fee;
	}

	public Double getFee() {
		return fee;
	}

	public void setFee(Double fee) {
		this.fee = fee;
	}

	public Integer getAmt() {
		return amt;
	}

	public void setAmt(Integer amt) {
		this.amt = amt;
	}

	public Integer getOwner_amt() {
		return owner_amt;
	}

	public void setOwner_amt(Integer owner_amt) {
		this.owner_amt = owner_amt;
	}

	public Double getInsurance_fee() {
		return insurance_fee;
	}

	public void setInsurance_fee(Double insurance_fee) {
		this.insurance_fee = insurance_fee;
	}

	public Integer getInsurance_amt() {
		return insurance_amt;
	}

	public void setInsurance_amt(Integer insurance_amt) {
		this.insurance_amt = insurance_amt;
	}
}
