/*
 * Serializable record of one account's membership in a group, with two dates and a change type.
 * Fields are only read and written through plain accessors.
 */
package com.telnedex.group.api;

import java.io.Serializable;
import java.util.Date;

public class GroupMemberInfo implements Serializable {

	private String account, group_no;

	/**
	 * Getters return the same mutable Date object without copying it, so changing it changes this
	 * record.
	 */
	private Date jonin_date, alter_date;

	/**
	 * Every new instance starts with type 1 until the setter replaces it; null can still be set.
	 */
	private Integer alter_type = 1;

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}


	public Date getJonin_date() {
		return jonin_date;
	}

	public void setJonin_date(Date jonin_date) {
		this.jonin_date = jonin_date;
	}

	public Integer getAlter_type() {
		return alter_type;
	}

	public void setAlter_type(Integer alter_type) {
		this.alter_type = alter_type;
	}

	public Date getAlter_date() {
		return alter_date;
	}

	public void setAlter_date(Date alter_date) {
		this.alter_date = alter_date;
	}

}
