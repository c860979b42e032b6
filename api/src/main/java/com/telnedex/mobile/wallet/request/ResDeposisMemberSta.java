/*
 * Wraps a list of DeposisMemberStaInfo entries.
 */
package com.telnedex.mobile.wallet.request;

import com.telnedex.wallet.api.DeposisMemberStaInfo;

import java.util.List;

public class ResDeposisMemberSta {
	
	/**
	 * The field is public, so callers can read or replace it directly as well as through the
	 * accessors. The setter stores the given reference without copying.
	 */
	public List<DeposisMemberStaInfo> deposisMemberStaInfos;

	public List<DeposisMemberStaInfo> getDeposisMemberStaInfos() {
		return deposisMemberStaInfos;
	}

	public void setDeposisMemberStaInfos(
			List<DeposisMemberStaInfo> deposisMemberStaInfos) {
		this.deposisMemberStaInfos = deposisMemberStaInfos;
	}
	
	
	
}
