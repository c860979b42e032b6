package com.telnedex.mobile.account;

import com.telnedex.common.ApiException;
import com.telnedex.common.gateway.Req;

public interface CustomMgr {

	/**
	 * 根据账号获取用户下车主的总数，车的总数，详情，进店总数，首次进店，再次进店，模糊匹配到的车的号码归属于同一个台车
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqGetSumCustom(Req req) throws ApiException;
	
	
	/**
	 * 根据车牌号或是车主获取详情和标签
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqListCustom(Req req) throws ApiException;
	
	
	
	/**
	 * 添加车主某台车的标签
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqAddTags(Req req) throws ApiException;
	
	
	/**
	 * 删除车主某台车的标签
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqDelTags(Req req) throws ApiException;
	
	
	/**
	 * 获取所有标签
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqGetTags(Req req) throws ApiException;
	
	
	
	
	/**
	 * 添加车主提醒消息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqAddAlert(Req req) throws ApiException;
	
	
	/**
	 * 删除提醒消息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqDelAlert(Req req) throws ApiException;
	
	
	/**
	 * 根据用户显示提醒车主的消息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqListAlert(Req req) throws ApiException;
	
	
	
	/**
	 * 删除某台车消息包括号牌号码，车架号，发动机号，标签，提示消息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqDelCustom(Req req) throws ApiException;
	
	
	/**
	 * 发现界面的有进店车和没进店车
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqGetCustomList(Req req) throws ApiException;
	
	/**
	 * 客户标记成功
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqModifyCustomFlag(Req req) throws ApiException ;
}
