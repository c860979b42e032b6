package com.telnedex.mobile.activity;

import com.telnedex.common.ApiException;
import com.telnedex.common.gateway.Req;
import com.telnedex.mobile.activity.request.ReqGenerateAccountTickets;

public interface ActivityMgr {
	
	/**
	 * 活动列表信息回显请求响应接口
	 * 
	 * @param req
	 * @throws ApiException
	 */
	Object procReqListActivity(Req req) throws ApiException;

	/**
	 * 活动服务配置查询请求
	 * @param req
	 * @throws ApiException
	 */
	Object procReqActivityService(Req req) throws ApiException;
	/**
	 * 查询用户的电子票据并生成
	 * @param req
	 * @throws Exception
	 */
	Object procReqGenerateTickets(Req req) throws Exception ;

	/**
	 * 查询用户活动，生成用户优惠券
	 */
	boolean generateTickets(ReqGenerateAccountTickets req) throws Exception;

}
