/*
 * Serializable data holder pairing an account with a group number, plus whole-number fee and
 * amount figures and a sort value. Fields are read and written only through plain getters and
 * setters, with no checks or defaults.
 */
package com.telnedex.group.api;

import java.io.Serializable;

public class GroupA3Info implements Serializable {

	private static final long serialVersionUID = 1L;

	private String account,group_no;
	
	/**
	 * These are boxed Integers, so each stays null until set, and a caller that unboxes one unset
	 * would get a NullPointerException.
	 */
	private Integer ins_fee,ins_amt,member_amt,sort;

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

	public Integer getIns_fee() {
		return ins_fee;
	}

	public void setIns_fee(Integer ins_fee) {
		this.ins_fee = ins_fee;
	}

	public Integer getIns_amt() {
		return ins_amt;
	}

	public void setIns_amt(Integer ins_amt) {
		this.ins_amt = ins_amt;
	}

	public Integer getMember_amt() {
		return member_amt;
	}

	public void setMember_amt(Integer member_amt) {
		this.member_amt = member_amt;
	}

	/**
	 * Static accessor that only returns the fixed serialization constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
