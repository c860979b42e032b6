/*
 * Carries before-and-after values for premium, tickets and amount, plus a Boolean flag and message
 * text, as plain fields with getters and setters. Old and new values are stored as given, and no
 * difference is computed here.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * 功能描述：方案转为支持全险的，保单转保次数、费用和优惠券核销变动信息
 */

public class ResCheckTicket implements Serializable {
	/**
	 * returnFlag is a Boolean object, so callers see null, true or false and must check for null
	 * before unboxing.
	 */
	public Boolean getReturnFlag() {
		return returnFlag;
	}
	public void setReturnFlag(Boolean returnFlag) {
		this.returnFlag = returnFlag;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Double getOldPremium() {
		return oldPremium;
	}
	public void setOldPremium(Double oldPremium) {
		this.oldPremium = oldPremium;
	}
	/**
	 * Ticket and amount counts are Integer while premiums are Double, so subtracting an old value
	 * from a new one needs null checks on both.
	 */
	public Integer getOldTicket() {
		return oldTicket;
	}
	public void setOldTicket(Integer oldTicket) {
		this.oldTicket = oldTicket;
	}
	public Integer getOldAmount() {
		return oldAmount;
	}
	public void setOldAmount(Integer oldAmount) {
		this.oldAmount = oldAmount;
	}
	public Double getNewPremium() {
		return newPremium;
	}
	public void setNewPremium(Double newPremium) {
		this.newPremium = newPremium;
	}
	public Integer getNewTicket() {
		return newTicket;
	}
	public void setNewTicket(Integer newTicket) {
		this.newTicket = newTicket;
	}
	public Integer getNewAmount() {
		return newAmount;
	}
	public void setNewAmount(Integer newAmount) {
		this.newAmount = newAmount;
	}
	private Boolean returnFlag;
	private String content;//提示内容
	private Double oldPremium;//原保费
	private Integer oldTicket;//原抵款券
	private Integer oldAmount;//原积分额度
	private Double newPremium;//已抵扣保费
	private Integer newTicket;//更新后的抵款券
	private Integer newAmount;//更新后的积分额度
}
