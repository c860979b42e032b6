/*
 * Holds one penalty record as five strings (date, place, basis, violation code and decision
 * number), each stored and returned unchanged by its accessors with no validation.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class PeccCIPList implements Serializable {

	/**
	 * The date is not parsed, so sorting records by it compares strings, not dates, and a mixed
	 * format orders wrongly.
	 */
	private String peccancyDate;// 处罚日期
	private String peccancyPlace;// 处罚地点
	private String peccancyAction;// 处罚依据
	private String violationCode;// 违法代码
	private String decisionCode;// 决定书编号

	public String getPeccancyDate() {
		return peccancyDate;
	}

	public void setPeccancyDate(String peccancyDate) {
		this.peccancyDate = peccancyDate;
	}

	public String getPeccancyPlace() {
		return peccancyPlace;
	}

	public void setPeccancyPlace(String peccancyPlace) {
		this.peccancyPlace = peccancyPlace;
	}

	public String getPeccancyAction() {
		return peccancyAction;
	}

	public void setPeccancyAction(String peccancyAction) {
		this.peccancyAction = peccancyAction;
	}

	public String getViolationCode() {
		return violationCode;
	}

	public void setViolationCode(String violationCode) {
		this.violationCode = violationCode;
	}

	public String getDecisionCode() {
		return decisionCode;
	}

	public void setDecisionCode(String decisionCode) {
		this.decisionCode = decisionCode;
	}

}
