/*
 * Query for paging through GoldHandleInfo records, narrowed by record id, an import date range and
 * a handle status, with paging state inherited from Page.
 */
package com.telnedex.wallet.api;

import com.telnedex.common.Page;

import java.io.Serializable;

public class GoldHandleReq  extends Page<GoldHandleInfo> implements Serializable {

	private static final long serialVersionUID = 1L;

	
	private Long id;
	
	/**
	 * Range bounds are plain strings, and nothing here checks their format or that the start comes
	 * before the end.
	 */
	private String importDateSta;
	
	private String importDateEnd;
	
	private String handleStatus;	
	

	public Long getId() {
		return id;
	}


	public void setId(Long id) {
		this.id = id;
	}


	public String getImportDateSta() {
		return importDateSta;
	}


	public void setImportDateSta(String importDateSta) {
		this.importDateSta = importDateSta;
	}


	public String getImportDateEnd() {
		return importDateEnd;
	}


	public void setImportDateEnd(String importDateEnd) {
		this.importDateEnd = importDateEnd;
	}


	public String getHandleStatus() {
		return handleStatus;
	}


	public void setHandleStatus(String handleStatus) {
		this.handleStatus = handleStatus;
	}	

	
}
