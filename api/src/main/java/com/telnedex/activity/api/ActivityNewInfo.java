/*
 * Serializable bean of nine strings for one activity entry: title, enterUrl, isConcat, status,
 * imageNoSmall, statusDate, startDate, endDate and content. Each is stored as given, starts null
 * and has no validation.
 */
package com.telnedex.activity.api;

import java.io.Serializable;

public class ActivityNewInfo implements Serializable {

	private String title;
	private String enterUrl;
	/**
	 * A String, not a Boolean, so an unset value reads null and must be compared as text; the
	 * accessors getIsConcat and setIsConcat expose the property as isConcat.
	 */
	private String isConcat;
	private String status;
	private String imageNoSmall;
	/**
	 * All three date fields are plain strings; nothing checks their format or that startDate
	 * precedes endDate, and text comparison orders them correctly only for fixed-width,
	 * zero-padded formats.
	 */
	private String statusDate;
	private String startDate;
	private String endDate;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEnterUrl() {
		return enterUrl;
	}

	public void setEnterUrl(String enterUrl) {
		this.enterUrl = enterUrl;
	}

	public String getIsConcat() {
		return isConcat;
	}

	public void setIsConcat(String isConcat) {
		this.isConcat = isConcat;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getImageNoSmall() {
		return imageNoSmall;
	}

	public void setImageNoSmall(String imageNoSmall) {
		this.imageNoSmall = imageNoSmall;
	}

	public String getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(String statusDate) {
		this.statusDate = statusDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
