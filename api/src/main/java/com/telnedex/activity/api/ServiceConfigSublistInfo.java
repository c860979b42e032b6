/*
 * Serializable bean of a gift detail code and detail content, two strings with plain accessors;
 * nothing here links it to a ServiceConfigInfo.
 */
package com.telnedex.activity.api;

import java.io.Serializable;

public class ServiceConfigSublistInfo implements Serializable {

	private String giftDetailCode;
	private String giftDetailContent;

	public String getGiftDetailCode() {
		return giftDetailCode;
	}

	public void setGiftDetailCode(String giftDetailCode) {
		this.giftDetailCode = giftDetailCode;
	}

	public String getGiftDetailContent() {
		return giftDetailContent;
	}

	public void setGiftDetailContent(String giftDetailContent) {
		this.giftDetailContent = giftDetailContent;
	}

}
