/*
 * Parameter subclass that adds only a callNode string; the value is passed through unchanged and
 * may be null.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqCheckAccountStatus extends Parameter implements Serializable {

	private String callNode;

	public String getCallNode() {
		return callNode;
	}

	public void setCallNode(String callNode) {
		this.callNode = callNode;
	}

}
