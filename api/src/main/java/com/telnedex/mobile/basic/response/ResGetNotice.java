/*
 * Serializable notice with a Boolean isShow and a content String; isShow may be null, so unboxing
 * it unchecked throws.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResGetNotice implements Serializable {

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
