/*
 * Pairs a clause id with its value as two strings; unlike the neighbouring response classes, this
 * one does not implement Serializable.
 */
package com.telnedex.mobile.basic.response;

public class NoCarProductClauseDto {
	
	private String clauseId;
	
	private String clauseValue;

	public String getClauseId() {
		return clauseId;
	}

	public void setClauseId(String clauseId) {
		this.clauseId = clauseId;
	}

	public String getClauseValue() {
		return clauseValue;
	}

	public void setClauseValue(String clauseValue) {
		this.clauseValue = clauseValue;
	}

}
