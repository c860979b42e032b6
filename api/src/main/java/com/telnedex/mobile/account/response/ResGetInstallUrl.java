/*
 * Serializable result carrying a single installUrl string, stored and returned exactly as given.
 */
package com.telnedex.mobile.account.response;

import java.io.Serializable;

public class ResGetInstallUrl implements Serializable {

	private String installUrl;

	public String getInstallUrl() {
		return installUrl;
	}

	public void setInstallUrl(String installUrl) {
		this.installUrl = installUrl;
	}

}
