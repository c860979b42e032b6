/*
 * Request naming one message by its message_no String, on top of the gateway Parameter type.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqReadMessage extends Parameter implements Serializable {
	private String message_no;// 信息编号

	public String getMessage_no() {
		return message_no;
	}

	public void setMessage_no(String message_no) {
		this.message_no = message_no;
	}

}
