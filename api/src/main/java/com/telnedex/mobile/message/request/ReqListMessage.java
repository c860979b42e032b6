/*
 * Extends Parameter with four filter strings and two Integer paging values, all independently
 * settable.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqListMessage extends Parameter implements Serializable {

	private String customId;
	private String messtype;
	/**
	 * Plain text, so its format is whatever the caller sends; nothing here parses it.
	 */
	private String time;
	/**
	 * type and messtype are two separate strings; setting one leaves the other as it was.
	 */
	private String type;
	/**
	 * pagesize and pageno may be null; unboxing either before it is set throws
	 * NullPointerException.
	 */
	private Integer pagesize;
	private Integer pageno;

	public String getCustomId() {
		return customId;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public String getMesstype() {
		return messtype;
	}

	public void setMesstype(String messtype) {
		this.messtype = messtype;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

}
