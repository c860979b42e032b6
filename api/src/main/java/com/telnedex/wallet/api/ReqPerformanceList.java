/*
 * Carries a staff code and a source code, both strings with no checks; it does not extend
 * Parameter.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class ReqPerformanceList implements Serializable {

	private String staffCode;
	private String sourceCode;

	public String getStaffCode() {
		return staffCode;
	}

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

}
