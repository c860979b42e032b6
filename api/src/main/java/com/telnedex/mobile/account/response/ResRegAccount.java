/*
 * Serializable result pairing a content string with an isShow Boolean; being boxed, isShow can be
 * null as well as true or false.
 */
package com.telnedex.mobile.account.response;

import java.io.Serializable;

public class ResRegAccount implements Serializable {

	private Boolean isShow;
	private String content;

	public Boolean getIsShow() {
		return isShow;
	}

	public void setIsShow(Boolean isShow) {
		this.isShow = isShow;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
