/*
 * Serializable response that holds one groupurl string and no member list.
 */
package com.telnedex.mobile.group.response;

import java.io.Serializable;

public class ResGetGroupMembersDetail implements Serializable {

	private String groupurl;



	public String getGroupurl() {
		return groupurl;
	}

	public void setGroupurl(String groupurl) {
		this.groupurl = groupurl;
	}
	
	
}
