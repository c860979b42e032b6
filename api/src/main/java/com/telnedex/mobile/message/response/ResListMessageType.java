package com.telnedex.mobile.message.response;

import com.telnedex.message.api.MessageTypeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply wrapping a list of MessageTypeInfo objects, the same element type that
 * ReqUpdateMessageType carries singly. The list is stored by reference and reads null until set.
 */
public class ResListMessageType implements Serializable {
	private List<MessageTypeInfo> typeInfo;

	public List<MessageTypeInfo> getTypeInfo() {
		return typeInfo;
	}

	public void setTypeInfo(List<MessageTypeInfo> typeInfo) {
		this.typeInfo = typeInfo;
	}
}
