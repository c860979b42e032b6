package com.telnedex.mobile.account;

import com.telnedex.common.ApiException;
import com.telnedex.common.gateway.Req;

public interface QuotationMgr {

	/**
	 * 根据用户姓名或车牌号和状态获取信息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqListMyVehicle(Req req) throws ApiException;


	/**
	 * 根据车主姓名或车牌号获取此车之前的所有报价信息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqListLatestQuotationItem(Req req) throws ApiException;

	/**
	 * 我的报价,根据车主，车牌获取
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqListMyQuotaion(Req req) throws ApiException;


	/**
	 * 添加车辆的相关信息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqSaveVehicle(Req req) throws ApiException;


	/**
	 * 更新订单编号,
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqUpdQuotaionNum(Req req) throws ApiException;

	/**
	 * 报价单保存
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqSaveQuotaionItem(Req req) throws ApiException;



	/**
	 * 删除车辆
	 * @param req
	 * @return
	 * @throws ApiException 
	 */
	public Object procReqDelVehicle(Req req) throws ApiException;


	/**
	 * 根据报价单获取报价项
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqListQuotationItem(Req req) throws ApiException;
}
