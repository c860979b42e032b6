package com.telnedex.account.api;

import java.io.Serializable;

/**
 * Serializable bean of five string fields (source, baseCode, codeName, extend1 and isExclusive),
 * each with a plain getter and setter and no validation.
 */
public class AppidConfInfo implements Serializable {

	private String source;
	private String baseCode;
	private String codeName;
	private String extend1;
	/**
	 * Held as a String rather than a boolean, so an unset value reads null and callers must
	 * compare its text with equals.
	 */
	private String isExclusive;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getBaseCode() {
		return baseCode;
	}

	public void setBaseCode(String baseCode) {
		this.baseCode = baseCode;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getExtend1() {
		return extend1;
	}

	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}

	public String getIsExclusive() {
		return isExclusive;
	}

	public void setIsExclusive(String isExclusive) {
		this.isExclusive = isExclusive;
	}

}
