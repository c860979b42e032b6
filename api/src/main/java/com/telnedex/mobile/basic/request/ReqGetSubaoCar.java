/*
 * Wraps a single insurePartner string as a request parameter, with no checks on its value.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * @className: ReqGetSubaoCar.java
 * @packageName: com.telnedex.mobile.basic.request
 * @Description:速保
 */

public class ReqGetSubaoCar extends Parameter implements Serializable {

	private String insurePartner;

	/**
	 * Returns null until setInsurePartner has been called.
	 */
	public String getInsurePartner() {
		return insurePartner;
	}

	public void setInsurePartner(String insurePartner) {
		this.insurePartner = insurePartner;
	}
	
	
}
