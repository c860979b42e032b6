/*
 * Carries one record of a gold amount handled for an account: the login, channel, partner and
 * order it concerns, two fee and two ratio figures, a status code, a description and an import
 * time. The serializable bean has no logic of its own, so every value is whatever a caller last
 * set, and any field left unset reads as null.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class GoldHandleInfo implements Serializable{
	/**
	 * The fixed serialVersionUID keeps older serialized copies readable after field changes, as
	 * long as those changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Numbers use wrapper types, so getters can return null. Unboxing that null into a primitive
	 * double or int, for example in arithmetic, throws NullPointerException.
	 */
	private Double goldnum;
	private String logincode;
	private String account;
	private String channel;
	private String goldtype;
	private String comment;
	private String partner;
	private String orderid;
	private Double bi_fee;
	private Double ci_fee;
	private Double bi_ratio;
	private Double ci_ratio;
	private Integer status;
	private String description;
	/**
	 * Import time is kept as text, so its format is whatever the producer wrote, and nothing here
	 * parses or checks it.
	 */
	private String imptime;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Double getGoldnum() {
		return goldnum;
	}
	public void setGoldnum(Double goldnum) {
		this.goldnum = goldnum;
	}
	public String getLogincode() {
		return logincode;
	}
	public void setLogincode(String logincode) {
		this.logincode = logincode;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getGoldtype() {
		return goldtype;
	}
	public void setGoldtype(String goldtype) {
		this.goldtype = goldtype;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getPartner() {
		return partner;
	}
	public void setPartner(String partner) {
		this.partner = partner;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public Double getBi_fee() {
		return bi_fee;
	}
	public void setBi_fee(Double bi_fee) {
		this.bi_fee = bi_fee;
	}
	public Double getCi_fee() {
		return ci_fee;
	}
	public void setCi_fee(Double ci_fee) {
		this.ci_fee = ci_fee;
	}
	public Double getBi_ratio() {
		return bi_ratio;
	}
	public void setBi_ratio(Double bi_ratio) {
		this.bi_ratio = bi_ratio;
	}
	public Double getCi_ratio() {
		return ci_ratio;
	}
	public void setCi_ratio(Double ci_ratio) {
		this.ci_ratio = ci_ratio;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImptime() {
		return imptime;
	}
	public void setImptime(String imptime) {
		this.imptime = imptime;
	}
	
	

}
