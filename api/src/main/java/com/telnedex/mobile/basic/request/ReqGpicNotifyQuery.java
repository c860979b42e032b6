/*
 * Request bean extending Parameter that adds a quote number and a user id. Both are plain strings
 * stored without checks and are null until set.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGpicNotifyQuery extends Parameter implements Serializable {

	private String quoteNo;
	private String userId;

	public String getQuoteNo() {
		return quoteNo;
	}

	public void setQuoteNo(String quoteNo) {
		this.quoteNo = quoteNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
