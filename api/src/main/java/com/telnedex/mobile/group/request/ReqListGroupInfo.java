/*
 * Carries paging input, pageno and pagesize, as nullable Integer objects.
 */
package com.telnedex.mobile.group.request;

import java.io.Serializable;

public class ReqListGroupInfo implements Serializable {

	/**
	 * Null until set; unboxing it to int before a value is stored throws NullPointerException.
	 */
	private Integer pageno;
	private Integer pagesize;

	public Integer getPageno() {
		return pageno;
	}

	public void setPageno(Integer pageno) {
		this.pageno = pageno;
	}

	public Integer getPagesize() {
		return pagesize;
	}

	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}

}
