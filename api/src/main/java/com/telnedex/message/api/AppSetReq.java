/*
 * Query criteria for system information settings, passed to AppSetMgrApi's page listing, deletion
 * and lookup; appid and typeinfo stay null until set.
 */
package com.telnedex.message.api;

import com.telnedex.common.Page;

import java.io.Serializable;

public class AppSetReq extends Page<AppSetReq> implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appid;

	private String typeinfo;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getTypeinfo() {
		return typeinfo;
	}

	public void setTypeinfo(String typeinfo) {
		this.typeinfo = typeinfo;
	}
}
