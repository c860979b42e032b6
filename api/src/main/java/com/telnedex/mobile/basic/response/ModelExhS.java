/*
 * Wraps a single modelExhS string in a serializable bean with one getter and setter.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ModelExhS implements Serializable{
	
	/**
	 * ModelExhS 
	 */
	private String modelExhS;

	public String getModelExhS() {
		return modelExhS;
	}

	public void setModelExhS(String modelExhS) {
		this.modelExhS = modelExhS;
	}

}
