/*
 * Request naming the messages to delete, either as a list of message numbers or through the delAll
 * flag.
 */
package com.telnedex.mobile.message.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

public class ReqDelMessages extends Parameter implements Serializable {
	private List<String> messageNos;
	/**
	 * Starts as false, so a request that never calls setDelAll reads false rather than null,
	 * though setDelAll(null) can still store null.
	 */
	private Boolean delAll = false;

	public Boolean getDelAll() {
		return delAll;
	}

	public void setDelAll(Boolean delAll) {
		this.delAll = delAll;
	}

	public List<String> getMessageNos() {
		return messageNos;
	}

	public void setMessageNos(List<String> messageNos) {
		this.messageNos = messageNos;
	}
}
