/*
 * Holds a list of OptionExt entries, returned as the same list reference the setter stored.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class SAElement implements Serializable {

	private List<OptionExt> optionList;

	public List<OptionExt> getOptionList() {
		return optionList;
	}

	public void setOptionList(List<OptionExt> optionList) {
		this.optionList = optionList;
	}

}
