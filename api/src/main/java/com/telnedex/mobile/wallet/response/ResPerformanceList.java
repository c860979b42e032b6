/*
 * Serializable response with two Integer totals and a list of PerformanceDetail entries.
 */
package com.telnedex.mobile.wallet.response;

import com.telnedex.wallet.api.PerformanceDetail;

import java.io.Serializable;
import java.util.List;

public class ResPerformanceList implements Serializable {

	/**
	 * Boxed Integer, so it is null until set; unboxing that null into an int throws
	 * NullPointerException.
	 */
	private Integer allPerformance;
	
	/**
	 * Held separately from allPerformance and detailList; no sum or difference is computed between
	 * them.
	 */
	private Integer extractDraw;
	
	/**
	 * 业绩分类列表
	 */
	private List<PerformanceDetail> detailList;

	public Integer getAllPerformance() {
		return allPerformance;
	}

	public void setAllPerformance(Integer allPerformance) {
		this.allPerformance = allPerformance;
	}

	public Integer getExtractDraw() {
		return extractDraw;
	}

	public void setExtractDraw(Integer extractDraw) {
		this.extractDraw = extractDraw;
	}

	public List<PerformanceDetail> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<PerformanceDetail> detailList) {
		this.detailList = detailList;
	}
	
	
}
