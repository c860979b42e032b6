/*
 * Request payload for a staytime report, adding a page name and page type to the fields from
 * ReqMdr, plus a runtime count that starts at 0.
 */
package com.telnedex.mdr.gateway.request;

public class ReqStaytime extends ReqMdr{
	
	private String page_name;
	private String page_type;
	private Integer runtime =0;
	public String getPage_name() {
		return page_name;
	}
	public void setPage_name(String page_name) {
		this.page_name = page_name;
	}
	public Integer getRuntime() {
		return runtime;
	}
	public void setRuntime(Integer runtime) {
		this.runtime = runtime;
	}
	public String getPage_type() {
		return page_type;
	}
	public void setPage_type(String page_type) {
		this.page_type = page_type;
	}
	
	

}
