/*
 * Carries one text value, valid, that stays null until setValid stores it.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class ResQueryCompanyCarmInfo implements Serializable {

	private String valid;

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

}
