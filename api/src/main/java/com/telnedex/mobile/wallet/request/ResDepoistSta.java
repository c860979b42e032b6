/*
 * Wraps one list of DepoistStaInfo entries behind a getter and setter.
 */
package com.telnedex.mobile.wallet.request;

import com.telnedex.wallet.api.DepoistStaInfo;

import java.util.List;

public class ResDepoistSta {
	
	/**
	 * Null until set; the setter keeps the caller's list reference rather than a copy.
	 */
	private List<DepoistStaInfo> depoistStaInfos;

	public List<DepoistStaInfo> getDepoistStaInfos() {
		return depoistStaInfos;
	}

	public void setDepoistStaInfos(List<DepoistStaInfo> depoistStaInfos) {
		this.depoistStaInfos = depoistStaInfos;
	}

	
	

}
