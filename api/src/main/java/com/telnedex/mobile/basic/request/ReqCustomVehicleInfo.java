/*
 * Request bean extending Parameter that adds one taskID string, assigned directly and null until
 * set.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqCustomVehicleInfo extends Parameter implements Serializable {

	private String taskID;

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

}
