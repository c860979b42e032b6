/*
 * Serializable bean of four Long counters (week, month and their alert counts) plus a total count
 * held as a String.
 */
package com.telnedex.account.api;

import java.io.Serializable;

public class MyCustomInfo implements Serializable {

	/**
	 * A boxed Long, so an unset count reads null, not 0; unboxing a null count for arithmetic
	 * throws NullPointerException.
	 */
	private Long weekCount;
	private Long monthCount;
	private Long weekAlertCount;
	private Long monthAlertCount;
	/**
	 * Unlike the four Long counters, this total is a String; it is not summed from them here and
	 * must be parsed before any arithmetic.
	 */
	private String totalCount;

	public Long getWeekCount() {
		return weekCount;
	}

	public void setWeekCount(Long weekCount) {
		this.weekCount = weekCount;
	}

	public Long getMonthCount() {
		return monthCount;
	}

	public void setMonthCount(Long monthCount) {
		this.monthCount = monthCount;
	}

	public Long getWeekAlertCount() {
		return weekAlertCount;
	}

	public void setWeekAlertCount(Long weekAlertCount) {
		this.weekAlertCount = weekAlertCount;
	}

	public Long getMonthAlertCount() {
		return monthAlertCount;
	}

	public void setMonthAlertCount(Long monthAlertCount) {
		this.monthAlertCount = monthAlertCount;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

}
