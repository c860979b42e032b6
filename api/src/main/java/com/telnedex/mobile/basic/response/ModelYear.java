/*
 * Serializable holder for one model-year value, kept as text, not a number.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ModelYear implements Serializable {

	private String modelYear;

	public String getModelYear() {
		return modelYear;
	}

	public void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}

}
