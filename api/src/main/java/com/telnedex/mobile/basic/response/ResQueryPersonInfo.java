/*
 * Holds a list of ItemInfo entries by reference, so edits to the returned list change this object
 * too.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResQueryPersonInfo implements Serializable {

	private List<ItemInfo> itemInfoList;

	public List<ItemInfo> getItemInfoList() {
		return itemInfoList;
	}

	public void setItemInfoList(List<ItemInfo> itemInfoList) {
		this.itemInfoList = itemInfoList;
	}

}
