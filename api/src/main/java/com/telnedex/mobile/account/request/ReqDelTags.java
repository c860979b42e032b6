/*
 * Gateway request pairing a customID with a tag string. The multi-select delete travels in that
 * single tag string.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//删除标签列表（多选）
public class ReqDelTags  extends Parameter  implements Serializable{
	private String customID;
	private String tag;

	public String getCustomID() {
		return customID;
	}

	public void setCustomID(String customID) {
		this.customID = customID;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	

}
