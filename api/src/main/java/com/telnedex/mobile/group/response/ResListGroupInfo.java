/*
 * Serializable response that wraps a List of GroupInfo in lInfos; the list is null until set.
 */
package com.telnedex.mobile.group.response;

import com.telnedex.group.api.GroupInfo;

import java.io.Serializable;
import java.util.List;

public class ResListGroupInfo implements Serializable {

	private List<GroupInfo>lInfos;

	public List<GroupInfo> getlInfos() {
		return lInfos;
	}

	public void setlInfos(List<GroupInfo> lInfos) {
		this.lInfos = lInfos;
	}
}
