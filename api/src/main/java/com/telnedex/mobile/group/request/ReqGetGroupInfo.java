/*
 * Serializable Parameter subclass that holds two strings, vFlag and group_no, through plain
 * accessors; it has no logic of its own.
 */
package com.telnedex.mobile.group.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGetGroupInfo extends Parameter implements Serializable{

	private String vFlag;
	 private String group_no;

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

	public String getvFlag() {
		return vFlag;
	}

	public void setvFlag(String vFlag) {
		this.vFlag = vFlag;
	}
	
	

}
