/*
 * Carries one appInfoUploadUrl text value in a serializable object; the setter stores it as given,
 * without validation.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResAppInfoUpload implements Serializable{
	
	private String appInfoUploadUrl;

	public String getAppInfoUploadUrl() {
		return appInfoUploadUrl;
	}

	public void setAppInfoUploadUrl(String appInfoUploadUrl) {
		this.appInfoUploadUrl = appInfoUploadUrl;
	}
	

}
