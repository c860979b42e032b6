/*
 * Extends Parameter, so each report also carries cmd, account, index and size.
 */
package com.telnedex.mdr.gateway.request;

import java.util.Date;

import com.telnedex.common.gateway.Parameter;

/**
 * MDR 上报的基类：客户端的上报时间
 */
public class ReqMdr extends Parameter {

	private Date datetime;

	public Date getDatetime() {
		return datetime;
	}

	/**
	 * Stores the given Date reference without copying it.
	 */
	public void setDatetime(Date datetime) {
		this.datetime = datetime;
	}

}
