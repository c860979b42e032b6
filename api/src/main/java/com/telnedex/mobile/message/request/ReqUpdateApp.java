/*
 * Request that wraps a single JPushCodeInfo object from the message API, with no other fields
 * beyond Parameter.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;
import com.telnedex.message.api.JPushCodeInfo;

import java.io.Serializable;

public class ReqUpdateApp extends Parameter implements Serializable {
	private JPushCodeInfo info;

	public JPushCodeInfo getInfo() {
		return info;
	}

	public void setInfo(JPushCodeInfo info) {
		this.info = info;
	}
}
