/*
 * Request payload for a runtime report, adding a runtime count that defaults to 0.
 */
package com.telnedex.mdr.gateway.request;

public class ReqRuntime extends ReqMdr{
	
	private Integer runtime =0;

	public Integer getRuntime() {
		return runtime;
	}

	public void setRuntime(Integer runtime) {
		this.runtime = runtime;
	}

}
