/*
 * Parameter subclass holding a birthday as a string with no date parsing, so any text, empty or
 * null, passes through.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqModiBirday extends Parameter implements Serializable {

	private String birthday;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

}
