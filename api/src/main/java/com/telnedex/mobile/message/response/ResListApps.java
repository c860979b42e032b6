package com.telnedex.mobile.message.response;

import com.telnedex.message.api.JPushCodeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply holding a list of JPushCodeInfo objects, which is null until setInfos is called. The
 * setter keeps the caller's list reference and does not copy it.
 */
public class ResListApps implements Serializable {
	private List<JPushCodeInfo> infos;

	public List<JPushCodeInfo> getInfos() {
		return infos;
	}

	public void setInfos(List<JPushCodeInfo> infos) {
		this.infos = infos;
	}
}
