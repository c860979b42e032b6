/*
 * Request carrying a single back_no String on top of Parameter, stored and returned unchanged.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqListQuesMessage extends Parameter implements Serializable {
	private String back_no;

	public String getBack_no() {
		return back_no;
	}

	public void setBack_no(String back_no) {
		this.back_no = back_no;
	}
}
