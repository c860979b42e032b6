/*
 * Wraps one list of Insureds records as a request parameter; the list is stored and returned by
 * reference, not copied.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

public class ReqIdCard extends Parameter implements Serializable {

	private List<Insureds> insureds;

	public List<Insureds> getInsureds() {
		return insureds;
	}

	public void setInsureds(List<Insureds> insureds) {
		this.insureds = insureds;
	}

}
