/*
 * Wraps one GroupInfo object, returned by reference exactly as the setter stored it.
 */
package com.telnedex.mobile.group.response;

import com.telnedex.group.api.GroupInfo;

import java.io.Serializable;

public class ResGetGroupInfo implements Serializable {

	private GroupInfo groupInfo;

	public GroupInfo getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(GroupInfo groupInfo) {
		this.groupInfo = groupInfo;
	}

}
