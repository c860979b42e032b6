package com.telnedex.mobile.message.response;

import com.telnedex.message.api.QusetionMessageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply holding a list of QusetionMessageInfo objects. The list is kept by reference as passed to
 * setListQues and stays null until that setter is called.
 */
public class ResListQuesMessage implements Serializable {
	private List<QusetionMessageInfo> listQues;

	public List<QusetionMessageInfo> getListQues() {
		return listQues;
	}

	public void setListQues(List<QusetionMessageInfo> listQues) {
		this.listQues = listQues;
	}
}
