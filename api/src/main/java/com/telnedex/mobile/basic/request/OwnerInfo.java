/*
 * Serializable bean holding two strings, an identify number and a car owner. Each has its own
 * getter and setter that assign directly with no checks, and both start as null.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class OwnerInfo implements Serializable {

	private String identifyNumber;
	private String carOwner;

	public String getIdentifyNumber() {
		return identifyNumber;
	}

	public void setIdentifyNumber(String identifyNumber) {
		this.identifyNumber = identifyNumber;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

}
