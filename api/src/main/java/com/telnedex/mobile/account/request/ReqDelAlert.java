/*
 * Gateway request whose multi-select delete travels in one alertID string, whose format is not
 * defined here.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//删除提醒列表（多选）
public class ReqDelAlert  extends Parameter  implements Serializable{
	private String alertID;

	public String getAlertID() {
		return alertID;
	}

	public void setAlertID(String alertID) {
		this.alertID = alertID;
	}

	
	
}
