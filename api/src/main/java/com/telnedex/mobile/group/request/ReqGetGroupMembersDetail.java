/*
 * Serializable Parameter subclass that carries vFlag and showCount, both as strings, so showCount
 * is held as text rather than as a number.
 */
package com.telnedex.mobile.group.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGetGroupMembersDetail extends Parameter implements Serializable{

	private String vFlag;
	private String showCount;
	

	public String getvFlag() {
		return vFlag;
	}

	public void setvFlag(String vFlag) {
		this.vFlag = vFlag;
	}

	public String getShowCount() {
		return showCount;
	}

	public void setShowCount(String showCount) {
		this.showCount = showCount;
	}

}
