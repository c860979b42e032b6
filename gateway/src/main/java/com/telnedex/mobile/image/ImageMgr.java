/*
 * Contract for two image operations that take a gateway Req and return Object.
 */
package com.telnedex.mobile.image;

import com.telnedex.common.ApiException;
import com.telnedex.common.gateway.Req;

public interface ImageMgr {
	
	public Object procReqQueryImgs(Req req) throws ApiException;
	
	public Object procReqAddImage(Req req) throws ApiException;

}
