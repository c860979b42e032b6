/*
 * Carries one coupon-use record for a car owner's order as a serializable JavaBean. A full
 * constructor sets every field except userTicket, and each field can then be read or replaced
 * through its accessor.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class TicketItemInfo implements Serializable{
	
	/**
	 * Fixing the id at 1L keeps previously serialized instances readable after compatible edits;
	 * otherwise the runtime computes an id from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private Integer userTicket; //是否可以使用优惠券
	private String account; //车主手机号
	private String order_no; //订单号
	private String ticket_no;//优惠券代号
	private String carOwner; //车主姓名
	private String licno;   //车牌号
	private String frameno;//车架号
	/**
	 * Boxed Double, so an unset amount is null rather than 0.0, and unboxing it without a check
	 * throws NullPointerException.
	 */
	private Double sumPremium; //金额
	public TicketItemInfo() {
		super();
	}
	/**
	 * Six String arguments sit next to each other, so swapping two of them still compiles.
	 * userTicket is not a parameter and stays null until setUserTicket is called.
	 */
	public TicketItemInfo(String account, String order_no, String ticket_no, String carOwner, String licno,
			String frameno, Double sumPremium) {
		super();
		this.account = account;
		this.order_no = order_no;
		this.ticket_no = ticket_no;
		this.carOwner = carOwner;
		this.licno = licno;
		this.frameno = frameno;
		this.sumPremium = sumPremium;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public String getTicket_no() {
		return ticket_no;
	}
	public void setTicket_no(String ticket_no) {
		this.ticket_no = ticket_no;
	}
	public String getCarOwner() {
		return carOwner;
	}
	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}
	public String getLicno() {
		return licno;
	}
	public void setLicno(String licno) {
		this.licno = licno;
	}
	public String getFrameno() {
		return frameno;
	}
	public void setFrameno(String frameno) {
		this.frameno = frameno;
	}
	public Double getSumPremium() {
		return sumPremium;
	}
	public void setSumPremium(Double sumPremium) {
		this.sumPremium = sumPremium;
	}
	public Integer getUserTicket() {
		return userTicket;
	}
	public void setUserTicket(Integer userTicket) {
		this.userTicket = userTicket;
	}
	
	
	
}
