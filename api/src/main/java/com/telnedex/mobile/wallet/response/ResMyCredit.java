/*
 * Serializable response wrapping one list of PresentdetailInfo entries.
 */
package com.telnedex.mobile.wallet.response;

import com.telnedex.wallet.api.PresentdetailInfo;

import java.io.Serializable;
import java.util.List;

public class ResMyCredit implements Serializable {

	/**
	 * The accessors are named getsInfos and setsInfos after this field; the list reference is
	 * stored as given.
	 */
	private List<PresentdetailInfo> sInfos;

	public List<PresentdetailInfo> getsInfos() {
		return sInfos;
	}

	public void setsInfos(List<PresentdetailInfo> sInfos) {
		this.sInfos = sInfos;
	}
	
	
}
