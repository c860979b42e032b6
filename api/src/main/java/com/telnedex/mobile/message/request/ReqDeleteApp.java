/*
 * Carries one appname string, null until setAppname stores a value.
 */
package com.telnedex.mobile.message.request;

import java.io.Serializable;

public class ReqDeleteApp implements Serializable {

	private String appname;

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

}
