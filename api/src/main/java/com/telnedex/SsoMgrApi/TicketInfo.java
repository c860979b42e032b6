/*
 * Serializable ticket record returned by SsoMgrApi.gettTicketInfo; it carries only an expiry time,
 * which is null until the setter is called.
 */
package com.telnedex.SsoMgrApi;

import java.io.Serializable;
import java.util.Date;

/**
 * 单点登录票据
 */
public class TicketInfo implements Serializable {

	/**
	 * 过期时间
	 */
	private Date expired_time;

	public Date getExpired_time() {
		return expired_time;
	}

	/**
	 * Stores the given Date reference as is; no copy is made, so later changes to that Date object
	 * show through getExpired_time.
	 */
	public void setExpired_time(Date expired_time) {
		this.expired_time = expired_time;
	}

}
