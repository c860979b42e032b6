/*
 * Serializable wrapper for a list of Proportion taken from the request package, so request and
 * response share that type.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.mobile.basic.request.Proportion;

import java.io.Serializable;
import java.util.List;

public class ResGetChannelProportion implements Serializable {

	private List<Proportion> proportionList;

	public List<Proportion> getProportionList() {
		return proportionList;
	}

	public void setProportionList(List<Proportion> proportionList) {
		this.proportionList = proportionList;
	}

}
