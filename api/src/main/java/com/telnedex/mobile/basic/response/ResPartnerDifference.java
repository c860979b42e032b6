/*
 * Serializable wrapper for a list of Element; the list is stored and returned by reference.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResPartnerDifference implements Serializable {

	private List<Element> elementList;

	public List<Element> getElementList() {
		return elementList;
	}

	public void setElementList(List<Element> elementList) {
		this.elementList = elementList;
	}

}
