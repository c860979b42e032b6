/*
 * Response bean that extends DummySuccess and adds one AlertInfo payload, which stays null until
 * the setter is called.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.AlertInfo;
import com.telnedex.common.gateway.DummySuccess;

import java.io.Serializable;

public class ResAddAlert extends DummySuccess implements Serializable{
private AlertInfo alertInfo;

public AlertInfo getAlertInfo() {
	return alertInfo;
}

public void setAlertInfo(AlertInfo alertInfo) {
	this.alertInfo = alertInfo;
}




}
