package com.telnedex.mobile.message.response;

import com.telnedex.message.api.FeedbackInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply holding a list of the message API's FeedbackInfo objects, not of FeedbackInfos from this
 * package. The list is stored by reference and is null until set.
 */
public class ResListFeedback implements Serializable {
	private List<FeedbackInfo> lInfos;

	public List<FeedbackInfo> getlInfos() {
		return lInfos;
	}

	public void setlInfos(List<FeedbackInfo> lInfos) {
		this.lInfos = lInfos;
	}

}
