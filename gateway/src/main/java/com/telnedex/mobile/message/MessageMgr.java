package com.telnedex.mobile.message;

import com.telnedex.common.ApiException;
import com.telnedex.common.gateway.Req;

public interface MessageMgr {

	/**
	 * 注册终端设备
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqRegisterDevice(Req req) throws ApiException;

	/**
	 * 消息发送
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqSendMessage(Req req) throws ApiException;

	/**
	 * 获取消息设置
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqListMessageSetting(Req req) throws ApiException;

	/**
	 * 设置消息
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqSetMessageSetting(Req req) throws ApiException;

	/**
	 * 向服务器发送消息已阅读包
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqReadMessage(Req req) throws ApiException;

	/**
	 * 查询未读消息总量
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqGetUnreadMessage(Req req) throws ApiException;

	/**
	 * 查询消息列表(分页，包含设备用户不一致，例如PC/CLIENT)
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqListMessage(Req req) throws ApiException;

	/**
	 * 获取app信息列表
	 *
	 * @return
	 * @throws ApiException
	 */
	Object procReqListApps() throws ApiException;

	/**
	 * 修改app信息
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqUpdateApp(Req req) throws ApiException;

	/**
	 * 删除app信息
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqDeleteApp(Req req) throws ApiException;

	/**
	 * 获取消息分类
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqListMessageType(Req req) throws ApiException;

	/**
	 * 修改消息分类
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqUpdateMessageType(Req req) throws ApiException;

	/**
	 * 删除消息分类
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqDeleteMessageType(Req req) throws ApiException;

	/**
	 * 上传意见
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqPostOption(Req req) throws ApiException;

	/**
	 * 问题反馈列表
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqListFeedback(Req req) throws ApiException;

	/**
	 * 一事一议列表
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqListQuesMessage(Req req) throws ApiException;

	/**
	 * 增加问题反馈
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqAddFeedback(Req req) throws ApiException;

	/**
	 * 删除消息
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqDelMessages(Req req) throws ApiException;

	/**
	 * 理赔通道
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqClaimsSetinfo(Req req) throws ApiException;

	/**
	 * 查询应用设置
	 *
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	Object procReqAppSet(Req req) throws ApiException;

}
