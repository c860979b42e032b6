/*
 * Serializable bean of one message: title, time, body text, message_no, is_read, type and
 * redirectUrl, each stored as given.
 */
package com.telnedex.message.api;

import java.io.Serializable;

public class MessageInfo implements Serializable {

	private String title;
	/**
	 * A String rather than a Date, so no time format is enforced and any parsing is left to the
	 * reader.
	 */
	private String time;
	private String message;
	private String message_no;
	/**
	 * A boxed Boolean: a message whose setIs_read was not called reads null, not false, so code
	 * filtering unread messages must handle null explicitly.
	 */
	private Boolean is_read;
	private String type;
	/**
	 * Plain text with no validation or encoding applied here.
	 */
	private String redirectUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage_no() {
		return message_no;
	}

	public void setMessage_no(String message_no) {
		this.message_no = message_no;
	}

	public Boolean getIs_read() {
		return is_read;
	}

	public void setIs_read(Boolean is_read) {
		this.is_read = is_read;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

}
