/*
 * Serializable holder for one jump URL String, returned exactly as it was set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResJumpH5Url implements Serializable {

	private String jumpUrl;

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

}
