/*
 * Wraps a single order number string in a serializable bean; it is null until the setter runs.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class NocarOrderNoDto implements Serializable {

	/**
	 * 订单号
	 */
	private String noCarOrderNo;

	public String getNoCarOrderNo() {
		return noCarOrderNo;
	}

	public void setNoCarOrderNo(String noCarOrderNo) {
		this.noCarOrderNo = noCarOrderNo;
	}

}
