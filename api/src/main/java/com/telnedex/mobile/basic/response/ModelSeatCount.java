/*
 * Wraps the seat count as a String, so a caller needing a number must parse it and handle null.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ModelSeatCount implements Serializable{


	/**
	 * 座位数
	 */
	private String modelSeatCount;

	public String getModelSeatCount() {
		return modelSeatCount;
	}

	public void setModelSeatCount(String modelSeatCount) {
		this.modelSeatCount = modelSeatCount;
	}
	
	
}
