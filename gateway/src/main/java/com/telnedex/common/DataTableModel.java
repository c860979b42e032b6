/*
 * Serializable holder with only getters and setters; every field is boxed and stays null until
 * set, so a count never defaults to zero.
 */
package com.telnedex.common;

import java.io.Serializable;

/**
 * DataTables 服务端分页的回复：draw 原样返回，data 为当前页数据
 */
public class DataTableModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer draw;
	/**
	 * Count before filtering; recordsFiltered is the count after it, per the DataTables protocol.
	 */
	private Integer recordsTotal;
	private Integer recordsFiltered;
	private Object data;

	public Integer getDraw() {
		return draw;
	}

	public void setDraw(Integer draw) {
		this.draw = draw;
	}

	public Integer getRecordsTotal() {
		return recordsTotal;
	}

	public void setRecordsTotal(Integer recordsTotal) {
		this.recordsTotal = recordsTotal;
	}

	public Integer getRecordsFiltered() {
		return recordsFiltered;
	}

	public void setRecordsFiltered(Integer recordsFiltered) {
		this.recordsFiltered = recordsFiltered;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
