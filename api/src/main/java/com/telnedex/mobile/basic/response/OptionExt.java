/*
 * Serializable option record that adds a description, a flag and an extra text slot to the code
 * and name; all five values are Strings set independently, with no checks.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class OptionExt implements Serializable {

	private String optionName;
	/**
	 * Snake-case name, unlike its siblings; its accessors are getOption_desc and setOption_desc,
	 * so bean-style mappers see a property named option_desc.
	 */
	private String option_desc;
	private String optionCode;
	private String flag;
	private String ext1;

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public String getOption_desc() {
		return option_desc;
	}

	public void setOption_desc(String option_desc) {
		this.option_desc = option_desc;
	}

	public String getOptionCode() {
		return optionCode;
	}

	public void setOptionCode(String optionCode) {
		this.optionCode = optionCode;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

}
