package com.telnedex.mobile.message.response;

import com.telnedex.message.api.MessageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply wrapping a list of MessageInfo objects. The getter returns the same list instance the
 * setter received, so changes made by the caller show through, and the value is null if never set.
 */
public class ResListMessage implements Serializable {
	private List<MessageInfo> inMessageInfos;

	public List<MessageInfo> getInMessageInfos() {
		return inMessageInfos;
	}

	public void setInMessageInfos(List<MessageInfo> inMessageInfos) {
		this.inMessageInfos = inMessageInfos;
	}

}
