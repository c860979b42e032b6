/*
 * Serializable wrapper for a list of Kind entries, held by reference through its accessors.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResKindProject implements Serializable {

	private List<Kind> kindList;

	public List<Kind> getKindList() {
		return kindList;
	}

	public void setKindList(List<Kind> kindList) {
		this.kindList = kindList;
	}

}
