/*
 * Serializable entry that can describe either a content item, by number and text, or a button, by
 * code, name and URL. All five fields are independent Strings; the class does not require any of
 * them or record which kind an entry is.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResHomePageConfigInfo implements Serializable {

	private String contentNo;
	private String content;
	private String buttonCode;
	private String buttonName;
	private String buttonUrl;

	public String getContentNo() {
		return contentNo;
	}

	public void setContentNo(String contentNo) {
		this.contentNo = contentNo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getButtonCode() {
		return buttonCode;
	}

	public void setButtonCode(String buttonCode) {
		this.buttonCode = buttonCode;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public String getButtonUrl() {
		return buttonUrl;
	}

	public void setButtonUrl(String buttonUrl) {
		this.buttonUrl = buttonUrl;
	}

}
