/*
 * Serializable result with one shareUrl string, null until set and passed through unchanged.
 */
package com.telnedex.mobile.account.response;

import java.io.Serializable;

public class ResGetShareUrl implements Serializable {

	private String shareUrl;

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
