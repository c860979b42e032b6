package com.telnedex.message.api;

import com.telnedex.common.ApiException;
import com.telnedex.common.Page;

import java.util.List;

/**
 * 统一消息中心接口
 */
public interface MessageMgrApi {

	/**
	 * 删除消息
	 * 
	 * @param messageNos
	 *            消息编号
	 * @param onlyUnread
	 *            是否只删除未读消息
	 * @param account
	 *            账号
	 */
	public void delMessages(List<String> messageNos, String account,
			Boolean onlyUnread) throws ApiException;

	/**
	 * 标记为已读
	 * 
	 * @param messageNos
	 *            消息编号
	 * @param account
	 *            账号
	 */
	public void readMessage(String account, String messageNos);

	/**
	 * 注册设备
	 * 
	 * @param account
	 *            用户账号
	 * @param deviceToken
	 *            设备APNS推送码
	 * @param registrationId
	 *            设备极光推送码
	 * @param deviceType
	 *            设备类型
	 */
	public void registerDevice(String account, String deviceToken,
			String registrationId, DeviceType deviceType, String appid);

	/**
	 * 发送消息
	 * 
	 * @param messageType
	 *            消息类型
	 * @param accounts
	 *            消息接收人
	 * @param title
	 *            消息标题
	 * @param content
	 *            消息内容
	 */
	public void sendMessage(String messageType, String[] accounts,
			String title, String content, String appid, Integer PushType);

	/**
	 * 查询消息类型
	 * 
	 * @return List<MessageTypeInfo> 消息类型
	 */
	public List<MessageTypeInfo> listMessageType();

	/**
	 * 查询应用消息类型
	 * 
	 * @return List<MessageTypeInfo> 消息类型
	 */
	public List<MessageTypeInfo> listMessageType(String appid);

	/**
	 * @Description 查询消息类型(分页)
	 * @param messageNo
	 * @param keyword
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<MessageTypeInfo> listMessageType2(String messageNo,
			String keyword, String aapid, Integer pageNo, Integer pageSize);

	/**
	 * 删除消息类型
	 * 
	 * @param messageNo
	 */
	public void deleteMessageType(String messageNo);

	/**
	 * 修改消息
	 * 
	 * @param messageInfo
	 */
	public void updateMessageType(MessageTypeInfo messageInfo);

	/**
	 * 保存一个APP的信息
	 * 
	 * @param jPushCodeInfo
	 */
	public void updateApp(JPushCodeInfo jPushCodeInfo);

	/**
	 * 保存APP通知设置
	 * 
	 * @param appNoticeInfo
	 */
	public void saveAppNotice(AppNoticeInfo appNoticeInfo);

	/**
	 * 更新APP通知设置
	 * 
	 * @param appNoticeInfo
	 */
	public void updateAppNotice(AppNoticeInfo appNoticeInfo);

	/**
	 * 影藏APP通知
	 * 
	 * @param appid
	 */
	public void deleteApp(String appid);

	/**
	 * 
	 * @param account
	 *            用户账号
	 * @param mesTypeNo
	 *            消息类型
	 * @param enabled
	 *            是否开启接收
	 */
	public void setMessageSetting(String account, String mesTypeNo,
			Boolean enabled);

	/**
	 * 用户App上报数据
	 * 
	 * @param account
	 *            上报的用户账号
	 * @param opt
	 *            上报的参数名称
	 * @param value
	 *            上报的参数值
	 */
	public void uploadOption(String account, String opt, String value,
			String version);

	/**
	 * 查询消息通知
	 * 
	 * @param account
	 *            用户账号
	 * @return
	 */
	public List<MessageSettingInfo> listMessageSetting(String account);

	/**
	 * 获取消息列表
	 * 
	 * @param account
	 *            用户账号
	 * @param pageIndex
	 *            页码
	 * @param pageSize
	 *            每页
	 * @param messageType
	 *            消息类型
	 * @param startTime
	 *            查询起始时间
	 * @param endTime
	 *            查询结束时间
	 * @return 消息列表
	 */
	List<MessageInfo> listMessage(String account, Integer pageIndex,
			Integer pageSize, String messageType, String startTime,
			String endTime);

	/**
	 * 查询我发送意见反馈的记录(客户端)
	 * 
	 * @param accout
	 *            账号
	 * @param pageIndex
	 *            页码
	 * @param pageSize
	 *            每页
	 * @return 霍反馈记录集合
	 * @throws Exception
	 */
	List<FeedbackInfo> listFeedback(String accout, String start_time,
			Integer pageIndex, Integer pageSize) throws Exception;

	/**
	 * 查询我发送意见反馈的记录(pc端)
	 * 根据创建时间排序
	 * 
	 * @param feedbackReq
	 *            feedbackinfo 查询条件
	 * @return Page<FeedbackInfo> 我发送的意见
	 */
	Page<FeedbackInfo> listFeedbackInfo(FeedbackReq feedbackReq)
			throws ApiException;

	/**
	 * 根据ID查询反馈回来的记录
	 * 
	 * @param id
	 *            id
	 * @return 反馈的记录
	 * @throws ApiException
	 */
	FeedbackInfo getFeedbackById(String id) throws ApiException;

	/**
	 * 修改意见反馈状态
	 * 
	 * @param id
	 *            id
	 * @param status
	 *            状态
	 * @param isReply
	 *            true是同时回复，false是不回复
	 * @return 返回修改后的记录
	 * @throws ApiException
	 */
	FeedbackInfo updateFeedbackStatus(String id, String status, Boolean isReply)
			throws ApiException;

	/**
	 * 意见反馈
	 * 
	 * @param account
	 *            账号
	 * @param back_name
	 *            客服ID
	 * @param back_no
	 *            标题ID
	 * @param context
	 *            内容
	 * @param imageno
	 *            图片ID
	 * @param phone
	 *            电话号码
	 * @param pcOrApp
	 *            判断来自pc端还是app端
	 * @return
	 * @throws Exception
	 */
	String saveFeedback(String account, String back_name, String back_no,
			String context, String imageno, String phone, String pcOrApp)
			throws Exception;

	/**
	 * 客户进行问答提出问题
	 * 
	 * @param account
	 * @param context
	 * @param imageno
	 * @param pcOrApp
	 */
	public String saveQuestionMessage(String account, String context,
			String imageno, String pcOrApp) throws Exception;

	/**
	 * 客服端问题汇总页面
	 * 
	 * @param account
	 *            登陆客户端的账号
	 * @param pageIndex
	 *            当前页
	 * @param pageSize
	 *            每页显示的条数
	 * @return 问答类型的集合
	 * @throws Exception
	 */
	List<QusetionMessageInfo> listQuestionMessage(String account,
			Integer pageIndex, Integer pageSize) throws Exception;

	/**
	 * 客服PC端问题汇总页面
	 * 
	 * @param account
	 *            登陆客户端的账号
	 * @param pageIndex
	 *            当前页
	 * @param pageSize
	 *            每页显示的条数
	 * @return 问答类型的集合
	 * @throws Exception
	 */
	List<QusetionMessageInfo> listQueMessagePC(String account,
			Integer pageIndex, Integer pageSize) throws Exception;

	/**
	 * 客服根据问题ID查看问答记录
	 * 
	 * @param id
	 * @return
	 * @throws ApiException
	 */
	QusetionMessageInfo getQuestionMessageById(String id) throws ApiException;

	/**
	 * 获取应用列表
	 * 
	 * @return
	 */
	List<JPushCodeInfo> listApps();

	/**
	 * 获取最新消息数量
	 * 
	 * @param account
	 *            用户账号
	 * @return
	 */
	Integer getUnreadMessage(String account);

	/**
	 * Looks up notice settings by app name, not appid. The message types come in as a single
	 * String, and this signature does not fix how several types are packed into it. No checked
	 * exception is declared, so a failed lookup can only surface as an unchecked exception.
	 */
	AppNoticeInfo findAppNotice(String appName, String messageTypes);

	/**
	 * The request serves as both filter and page. Its paging fields drive the query, and the
	 * returned page holds AppNoticeReq rows, the same type as the request. Unlike the feedback
	 * listing, no ApiException is declared.
	 */
	public Page<AppNoticeReq> listNoticePage(AppNoticeReq req);

	/**
	 * 查询消息列表，customId 为客户编号
	 */
	List<MessageInfo> listMessage(String account, Integer pageIndex,
			Integer pageSize, String messageType, String startTime,
			String endTime, String customId);

	/**
	 * 查询账号的设备
	 */
	List<DeviceInfo> listDevice(String account) throws ApiException;

	/**
	 * 推送一条消息
	 */
	void pushMessage(MessageDto message) throws ApiException;

}
