/*
 * Bundles one ResOrderItem with a list of Element objects; the two fields are independent, so
 * either may be null while the other is set, and the list is returned by reference.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResShareOrders implements Serializable {

	private ResOrderItem resOrderItem;
	private List<Element> elementList;

	public ResOrderItem getResOrderItem() {
		return resOrderItem;
	}

	public void setResOrderItem(ResOrderItem resOrderItem) {
		this.resOrderItem = resOrderItem;
	}

	public List<Element> getElementList() {
		return elementList;
	}

	public void setElementList(List<Element> elementList) {
		this.elementList = elementList;
	}

}
