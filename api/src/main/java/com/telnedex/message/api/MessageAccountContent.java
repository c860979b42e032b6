/*
 * Serializable row holding a message's number, type, title, send window and content together with
 * an account and that account's name and cellphone. It extends Page<MessageAccountContent> with
 * itself as the type parameter, so the members it inherits from Page are typed to this same class.
 */
package com.telnedex.message.api;

import com.telnedex.common.Page;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here either, so the serialization runtime computes one from the
 * class shape, and any field change alters it.
 */
public class MessageAccountContent extends Page<MessageAccountContent>
		implements Serializable {
	private String message_no;
	private String account;
	private String name;
	private String cellphone;
	/**
	 * message_type and message_type_name are independent fields; setting one does not update the
	 * other.
	 */
	private String message_type;
	private String message_type_name;
	private String message_title;
	/**
	 * Send start and end times are strings, so any range comparison on them depends on the
	 * caller's format, whereas FeedbackReq keeps its range as Date.
	 */
	private String message_send_starttime;
	private String message_send_endtime;

	private String message_content;// 消息内容

	public String getMessage_no() {
		return message_no;
	}

	public void setMessage_no(String message_no) {
		this.message_no = message_no;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getMessage_type() {
		return message_type;
	}

	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}

	public String getMessage_type_name() {
		return message_type_name;
	}

	public void setMessage_type_name(String message_type_name) {
		this.message_type_name = message_type_name;
	}

	public String getMessage_title() {
		return message_title;
	}

	public void setMessage_title(String message_title) {
		this.message_title = message_title;
	}

	public String getMessage_send_starttime() {
		return message_send_starttime;
	}

	public void setMessage_send_starttime(String message_send_starttime) {
		this.message_send_starttime = message_send_starttime;
	}

	public String getMessage_send_endtime() {
		return message_send_endtime;
	}

	public void setMessage_send_endtime(String message_send_endtime) {
		this.message_send_endtime = message_send_endtime;
	}

	public String getMessage_content() {
		return message_content;
	}

	public void setMessage_content(String message_content) {
		this.message_content = message_content;
	}

}
