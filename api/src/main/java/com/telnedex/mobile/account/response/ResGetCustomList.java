/*
 * Serializable result bundling a list of CustomDto entries with a Long totalCount and a Double
 * proportion; all three are references and may be null.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.CustomDto;

import java.io.Serializable;
import java.util.List;

public class ResGetCustomList implements Serializable {

	private Double proportion;
	/**
	 * The setter keeps the caller's list reference, and totalCount is a separate field, not
	 * derived from the list's size.
	 */
	private List<CustomDto> customList;
	private Long totalCount;

	public Double getProportion() {
		return proportion;
	}

	public void setProportion(Double proportion) {
		this.proportion = proportion;
	}

	public List<CustomDto> getCustomList() {
		return customList;
	}

	public void setCustomList(List<CustomDto> customList) {
		this.customList = customList;
	}

	public Long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}

}
