/*
 * Request bean extending Parameter that pairs an order number with a source code. Both are plain
 * strings assigned without checks.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqRevokeOrder extends Parameter implements Serializable {

	private String orderNo;
	private String sourceCode;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

}
