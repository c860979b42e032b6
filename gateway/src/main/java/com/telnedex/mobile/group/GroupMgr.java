/*
 * Contract for six group operations. Each takes a gateway Req and returns an untyped Object or
 * throws ApiException, so implementations choose the payload and result types.
 */
package com.telnedex.mobile.group;

import com.telnedex.common.ApiException;
import com.telnedex.common.gateway.Req;

public interface GroupMgr {
	
	public Object procReqGetListPerformanceStaInfos(Req req) throws ApiException;
	public Object procReqGetGroupInfo(Req req) throws ApiException;
	public Object procReqListGroupInfo(Req req) throws ApiException;
	public Object procReqGetGroupMembersDetail(Req req) throws ApiException;
	public Object procReqUpdGroupName(Req req) throws ApiException;
	public Object procReqListGroupMembers(Req req) throws ApiException;

}
