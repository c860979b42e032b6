/*
 * Serializable bean of notice content and an isShow flag.
 */
package com.telnedex.message.api;

import java.io.Serializable;

public class AppNoticeInfo implements Serializable {

	private String content;
	/**
	 * A boxed Boolean, so an unset flag reads null; getIsShow exposes the property as isShow.
	 */
	private Boolean isShow;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Boolean getIsShow() {
		return isShow;
	}

	public void setIsShow(Boolean isShow) {
		this.isShow = isShow;
	}

}
