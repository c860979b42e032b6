/*
 * Request bean extending Parameter carrying order-list query inputs. These are cusotmId,
 * operatorRec, a query condition, a list of selected accounts, a source code, isWEB, an order
 * type, a shop code and zdnetAccount. Every field is assigned directly by its setter with no
 * copying or validation, so unset fields stay null. The list field is the only non-String member.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.ArrayList;

public class ReqQueryOrderList extends Parameter implements Serializable {

	private String cusotmId;
	private String operatorRec;
	private String queryCondition;
	/**
	 * The setter keeps the caller's ArrayList reference and the getter hands that same list back,
	 * so changes made through either side show up in this bean. A null list stays distinct from an
	 * empty one, and callers must handle both.
	 */
	private ArrayList<String> selectedAccount;
	private String sourceCode;
	/**
	 * isWEB is a String rather than a boolean, so any text is accepted and comparisons depend on
	 * the exact value sent.
	 */
	private String isWEB;
	private String orderType;
	private String shopCode;
	private String zdnetAccount;

	public String getCusotmId() {
		return cusotmId;
	}

	public void setCusotmId(String cusotmId) {
		this.cusotmId = cusotmId;
	}

	public String getOperatorRec() {
		return operatorRec;
	}

	public void setOperatorRec(String operatorRec) {
		this.operatorRec = operatorRec;
	}

	public String getQueryCondition() {
		return queryCondition;
	}

	public void setQueryCondition(String queryCondition) {
		this.queryCondition = queryCondition;
	}

	public ArrayList<String> getSelectedAccount() {
		return selectedAccount;
	}

	public void setSelectedAccount(ArrayList<String> selectedAccount) {
		this.selectedAccount = selectedAccount;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getIsWEB() {
		return isWEB;
	}

	public void setIsWEB(String isWEB) {
		this.isWEB = isWEB;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getZdnetAccount() {
		return zdnetAccount;
	}

	public void setZdnetAccount(String zdnetAccount) {
		this.zdnetAccount = zdnetAccount;
	}

}
