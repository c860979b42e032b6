/*
 * Serializable result wrapping a list of AlertInfo objects; the getter hands back the same list
 * reference the setter received, or null if none was set.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.AlertInfo;

import java.io.Serializable;
import java.util.List;

public class ResListAlert implements Serializable {

	private List<AlertInfo> alertInfos;

	public List<AlertInfo> getAlertInfos() {
		return alertInfos;
	}

	public void setAlertInfos(List<AlertInfo> alertInfos) {
		this.alertInfos = alertInfos;
	}

}
