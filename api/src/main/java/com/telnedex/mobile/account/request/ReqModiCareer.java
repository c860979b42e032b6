/*
 * Parameter subclass carrying a single career string, stored and returned unchanged, and null
 * until its setter runs.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqModiCareer extends Parameter implements Serializable {

	private String career;

	public String getCareer() {
		return career;
	}

	public void setCareer(String career) {
		this.career = career;
	}

}
