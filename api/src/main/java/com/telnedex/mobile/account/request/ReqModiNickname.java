/*
 * Parameter subclass carrying a nickname string, with no length or content rules applied before it
 * is returned.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqModiNickname extends Parameter implements Serializable {

	private String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}
