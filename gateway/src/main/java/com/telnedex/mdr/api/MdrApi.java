package com.telnedex.mdr.api;

import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.Res;

/**
 * Usage log service (MDR): each call stores one record of the reporting device.
 */
public interface MdrApi {

	public void procRuntime(Req req, Integer duration, String remote_addr) throws Exception;

	public void procStartup(Req req, String remote_addr) throws Exception;

	public void procStaytime(Req req, String page_name, String page_type, Integer duration, String remote_addr)
			throws Exception;

	public void procKeepalive(Req req, String remote_addr) throws Exception;

	public void procInvoke(Req req, String remote_addr) throws Exception;

	/**
	 * Records the timing of one gateway command (t1 from the client, t2/t3 from the gateway).
	 */
	public void procReqApi(Req req, Res res, String remote_addr);
}
