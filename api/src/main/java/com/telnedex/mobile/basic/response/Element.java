/*
 * Pairs an elementCode with a list of Option entries.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class Element implements Serializable {

	private List<Option> optionList;
	private String elementCode;

	public List<Option> getOptionList() {
		return optionList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later edits to that list show through
	 * getOptionList.
	 */
	public void setOptionList(List<Option> optionList) {
		this.optionList = optionList;
	}

	public String getElementCode() {
		return elementCode;
	}

	public void setElementCode(String elementCode) {
		this.elementCode = elementCode;
	}

}
