/*
 * Serializable record of one feedback entry, returned by MessageMgrApi's feedback listing, its
 * lookup by id and its status update. Every field is a plain string except isReply, so times such
 * as start_time arrive already formatted rather than as dates.
 */
package com.telnedex.message.api;

import java.io.Serializable;

public class FeedbackInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String back_no;
	private String account;
	private String back_name;
	private String start_time;
	private String imageno;
	private String phone;
	private String status;
	/**
	 * Starts as false rather than null, so a new instance reads as not replied until setIsReply is
	 * called; setIsReply(null) can still make it null.
	 */
	private Boolean isReply = false;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Boolean getIsReply() {
		return isReply;
	}

	public void setIsReply(Boolean isReply) {
		this.isReply = isReply;
	}

	public String getBack_no() {
		return back_no;
	}

	public void setBack_no(String back_no) {
		this.back_no = back_no;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getBack_name() {
		return back_name;
	}

	public void setBack_name(String back_name) {
		this.back_name = back_name;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getImageno() {
		return imageno;
	}

	public void setImageno(String imageno) {
		this.imageno = imageno;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
