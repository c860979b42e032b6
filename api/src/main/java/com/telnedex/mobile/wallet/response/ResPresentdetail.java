/*
 * Response pairing a total count with a list of PresentdetailInfo entries.
 */
package com.telnedex.mobile.wallet.response;

import com.telnedex.wallet.api.PresentdetailInfo;

import java.util.List;

public class ResPresentdetail {
	
	
	/**
	 * Set on its own; nothing keeps it equal to presentdetailInfos.size(), so a list of 10 entries
	 * can carry a total of 250.
	 */
	private Integer total;
	
	private List<PresentdetailInfo> presentdetailInfos;

	public List<PresentdetailInfo> getPresentdetailInfos() {
		return presentdetailInfos;
	}

	public void setPresentdetailInfos(List<PresentdetailInfo> presentdetailInfos) {
		this.presentdetailInfos = presentdetailInfos;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
