/*
 * Pairs a group_no string with a nickname string, each set on its own and null until then.
 */
package com.telnedex.mobile.group.request;

import java.io.Serializable;

public class ReqUpdGroupName implements Serializable {

	private String group_no;
	private String nickname;

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}
