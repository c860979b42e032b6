/*
 * Serializable bean for one ticket record, with plain getters and setters over string, integer and
 * boolean fields, plus a natural ordering by face amount. The ordering lets a list of tickets go
 * through Collections.sort or a sorted collection so the largest amount comes first and tickets
 * with no amount come last. Dates and validity bounds are kept as plain strings, so nothing here
 * parses or compares them.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class TicketInfo implements Serializable, Comparable<TicketInfo> {

	private String account;
	private String trigger_link;
	private String riskCode;
	private String createDate;
	private String share_account;
	private String ticket_no;
	private String valid_start;
	private String valid_end;
	/**
	 * Nullable; compareTo orders by this field and puts a null amount after every non-null one.
	 */
	private Integer amount;
	/**
	 * Boxed Boolean, so an unset value is null, which is not the same as false.
	 */
	private Boolean used;
	private String order_no_used;
	private String used_date;
	private String parter_id_used;
	private String parter_name_used;
	private String name;
	private String parter_id;
	private String type;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getTrigger_link() {
		return trigger_link;
	}

	public void setTrigger_link(String trigger_link) {
		this.trigger_link = trigger_link;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getShare_account() {
		return share_account;
	}

	public void setShare_account(String share_account) {
		this.share_account = share_account;
	}

	public String getTicket_no() {
		return ticket_no;
	}

	public void setTicket_no(String ticket_no) {
		this.ticket_no = ticket_no;
	}

	public String getValid_start() {
		return valid_start;
	}

	public void setValid_start(String valid_start) {
		this.valid_start = valid_start;
	}

	public String getValid_end() {
		return valid_end;
	}

	public void setValid_end(String valid_end) {
		this.valid_end = valid_end;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Boolean getUsed() {
		return used;
	}

	public void setUsed(Boolean used) {
		this.used = used;
	}

	public String getOrder_no_used() {
		return order_no_used;
	}

	public void setOrder_no_used(String order_no_used) {
		this.order_no_used = order_no_used;
	}

	public String getUsed_date() {
		return used_date;
	}

	public void setUsed_date(String used_date) {
		this.used_date = used_date;
	}

	public String getParter_id_used() {
		return parter_id_used;
	}

	public void setParter_id_used(String parter_id_used) {
		this.parter_id_used = parter_id_used;
	}

	public String getParter_name_used() {
		return parter_name_used;
	}

	public void setParter_name_used(String parter_name_used) {
		this.parter_name_used = parter_name_used;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParter_id() {
		return parter_id;
	}

	public void setParter_id(String parter_id) {
		this.parter_id = parter_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 按面值从大到小排序，面值为 null 的排在最后
	 */
	@Override
	public int compareTo(TicketInfo o) {
		// Two null amounts compare equal; a null against a number returns 1, so the null sorts
		// after it.
		if (amount == null) {
			return o.amount == null ? 0 : 1;
		}
		if (o.amount == null) {
			return -1;
		}
		// Arguments are reversed to give descending order: amounts 50, null and 100 sort as 100,
		// 50, null.
		return o.amount.compareTo(amount);
	}

}
