/*
 * Serializable code-and-name pair for one option; both are plain Strings with no validation, so
 * either may be null.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class Option implements Serializable {

	private String optionCode;
	private String optionName;

	public String getOptionCode() {
		return optionCode;
	}

	public void setOptionCode(String optionCode) {
		this.optionCode = optionCode;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

}
