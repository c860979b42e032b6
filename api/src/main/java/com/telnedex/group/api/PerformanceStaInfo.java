/*
 * Serializable row of performance figures for one account or group over a period. It holds
 * identity strings, the period type and date, the fee as a Double and the amount as an Integer,
 * and may embed a full GroupInfo. All access goes through plain getters and setters, with no
 * checks.
 */
package com.telnedex.group.api;

import java.io.Serializable;

public class PerformanceStaInfo implements Serializable {

	/**
	 * sta_date and orderno are plain Strings, so sorting them compares text, not numbers: "10"
	 * sorts before "9".
	 */
	private String group_no, account, sta_date, orderno,nickname,imgno,vipFlag;
	/**
	 * The period type is null until set, and no default is given.
	 */
	private PerformaceType type;

	/**
	 * The embedded GroupInfo is kept by reference; its getter returns that same object, so changes
	 * made through it show in this record too.
	 */
	private GroupInfo groupInfo;

	private Double insurance_fee;// 保费

	/**
	 * A whole-number amount, while the fee above is a Double that can hold fractions.
	 */
	private Integer insurance_amt;// 保额

	public String getVipFlag() {
		return vipFlag;
	}

	public void setVipFlag(String vipFlag) {
		this.vipFlag = vipFlag;
	}

	public GroupInfo getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(GroupInfo groupInfo) {
		this.groupInfo = groupInfo;
	}

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

	public PerformaceType getType() {
		return type;
	}

	public void setType(PerformaceType type) {
		this.type = type;
	}

	public String getSta_date() {
		return sta_date;
	}

	public void setSta_date(String sta_date) {
		this.sta_date = sta_date;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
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

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getImgno() {
		return imgno;
	}

	public void setImgno(String imgno) {
		this.imgno = imgno;
	}

}
