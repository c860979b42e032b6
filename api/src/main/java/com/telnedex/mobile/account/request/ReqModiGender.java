/*
 * Parameter subclass holding one Gender value from the account API; it stays null until set and is
 * not checked.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.account.api.Gender;
import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqModiGender extends Parameter implements Serializable {

	private Gender gender;

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

}
