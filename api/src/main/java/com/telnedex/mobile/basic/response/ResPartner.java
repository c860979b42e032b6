/*
 * Serializable wrapper for a list of Partner, each with code, name and URL.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResPartner implements Serializable {

	private List<Partner> partners;

	public List<Partner> getPartners() {
		return partners;
	}

	public void setPartners(List<Partner> partners) {
		this.partners = partners;
	}

}
