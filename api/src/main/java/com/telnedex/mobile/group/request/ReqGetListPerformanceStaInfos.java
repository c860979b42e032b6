/*
 * Serializable Parameter subclass that carries vFlag, group_no, a time string and a PerformaceType
 * value; it only stores them, so null or malformed values pass through unchanged.
 */
package com.telnedex.mobile.group.request;

import com.telnedex.common.gateway.Parameter;
import com.telnedex.group.api.PerformaceType;

import java.io.Serializable;

public class ReqGetListPerformanceStaInfos extends Parameter  implements Serializable{

	private String vFlag;
	
	private String group_no;
	
	/**
	 * Raw text with no format applied or checked here.
	 */
	private String time;
	
	private PerformaceType type;
	

	public String getvFlag() {
		return vFlag;
	}

	public void setvFlag(String vFlag) {
		this.vFlag = vFlag;
	}

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public PerformaceType getType() {
		return type;
	}

	public void setType(PerformaceType type) {
		this.type = type;
	}
	
}
