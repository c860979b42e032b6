/*
 * Holds one shareUrl string, null until setShareUrl stores a value.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResShareQr implements Serializable {

	private String shareUrl;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
