/*
 * Serializable result holding one jumpUrl string, null until set and returned unchanged.
 */
package com.telnedex.mobile.account.response;

import java.io.Serializable;

public class ResCertJumpUrl implements Serializable {

	private String jumpUrl;

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

}
