/*
 * Request body naming a task ID, a frame number and an owner for fetching images. It extends the
 * gateway Parameter type, so it also carries that base's fields, and all three values are strings
 * accepted without checks.
 */
package com.telnedex.mobile.image.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGetImgs extends Parameter implements Serializable{
	
	private String taskID;
	
	private String frameNo;
	
	private String owner;
	
	

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	

}
