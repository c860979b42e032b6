/*
 * Serializable holder for one boxed Double that stays null until set, so unboxing it needs a null
 * check first.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class NoCarKindDto implements Serializable {

	private Double ruleExpense;

	public Double getRuleExpense() {
		return ruleExpense;
	}

	public void setRuleExpense(Double ruleExpense) {
		this.ruleExpense = ruleExpense;
	}

}
