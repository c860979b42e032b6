/*
 * Gateway request carrying a single cellphoneParent string, stored without checks and null until
 * set.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqAddParent extends Parameter implements Serializable {
	private String cellphoneParent;

	public String getCellphoneParent() {
		return cellphoneParent;
	}

	public void setCellphoneParent(String cellphoneParent) {
		this.cellphoneParent = cellphoneParent;
	}

}
