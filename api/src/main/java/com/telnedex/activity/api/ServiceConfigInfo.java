/*
 * Serializable bean of a gift code, content and flag, three strings stored as given;
 * ServiceConfigSublistInfo holds fields with parallel detail names.
 */
package com.telnedex.activity.api;

import java.io.Serializable;

public class ServiceConfigInfo implements Serializable {

	private String giftCode;
	private String giftContent;
	/**
	 * The flag is a String, so an unset value reads null and callers compare it with equals.
	 */
	private String giftFlag;

	public String getGiftCode() {
		return giftCode;
	}

	public void setGiftCode(String giftCode) {
		this.giftCode = giftCode;
	}

	public String getGiftContent() {
		return giftContent;
	}

	public void setGiftContent(String giftContent) {
		this.giftContent = giftContent;
	}

	public String getGiftFlag() {
		return giftFlag;
	}

	public void setGiftFlag(String giftFlag) {
		this.giftFlag = giftFlag;
	}

}
