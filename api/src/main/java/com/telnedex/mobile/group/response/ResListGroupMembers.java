/*
 * Wraps a list of GroupMemberInfo; the getter returns the stored list itself, not a copy.
 */
package com.telnedex.mobile.group.response;

import com.telnedex.group.api.GroupMemberInfo;

import java.io.Serializable;
import java.util.List;

public class ResListGroupMembers implements Serializable {

	private List<GroupMemberInfo> list;

	public List<GroupMemberInfo> getList() {
		return list;
	}

	public void setList(List<GroupMemberInfo> list) {
		this.list = list;
	}

}
