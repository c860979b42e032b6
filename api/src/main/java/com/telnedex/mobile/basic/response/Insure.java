/*
 * Wraps one car owner string in a serializable bean; it stays null until the setter runs.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class Insure implements Serializable{

	/**
	 * carOwner
	 */
	private String carOwner;

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}
	
}
