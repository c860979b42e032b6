/*
 * Request wrapping one MessageTypeInfo from the message API. Its setter stores the object
 * reference as given, without copying it.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;
import com.telnedex.message.api.MessageTypeInfo;

import java.io.Serializable;

public class ReqUpdateMessageType extends Parameter implements Serializable {
	private MessageTypeInfo typeInfo;

	public MessageTypeInfo getTypeInfo() {
		return typeInfo;
	}

	public void setTypeInfo(MessageTypeInfo typeInfo) {
		this.typeInfo = typeInfo;
	}
}
