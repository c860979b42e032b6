/*
 * Carries one taskID string, returned by getTaskID exactly as last set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResSaveCarQuote implements Serializable {

	private String taskID;

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

}
