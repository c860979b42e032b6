/*
 * Carries paging input plus a group_no string, each field set independently.
 */
package com.telnedex.mobile.group.request;

import java.io.Serializable;

public class ReqListGroupMembers implements Serializable {

	/**
	 * pagesize and pageno are Integer, so either may be null, and unboxing one then throws
	 * NullPointerException.
	 */
	private Integer pagesize;
	private Integer pageno;
	private String group_no;

	public Integer getPagesize() {
		return pagesize;
	}

	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}

	public Integer getPageno() {
		return pageno;
	}

	public void setPageno(Integer pageno) {
		this.pageno = pageno;
	}

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

}
