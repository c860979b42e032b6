package com.telnedex.group.api;

import com.telnedex.common.ApiException;

import java.util.List;

/**
 * Group management service. Every method except saveGroupMemberLog declares ApiException. Argument
 * order differs: getGroupInfo and getGroupMemberInfo take account then groupNo, while
 * listGroupMembers takes groupNo then account. Both are Strings, so a swap still compiles.
 * updatePerformanceSta passes fee as Integer, although PerformanceStaInfo holds insurance_fee as
 * Double. The week, month and year clear methods mirror the three PerformaceType values.
 */
public interface GroupMgrApi {


	/**
	 * 创建一个团队
	 * @param account					团长 account
	 * @param name						团队名称
	 * @throws ApiException
	 */
	public String createGroup(String account,String name) throws ApiException ;

	/**
	 * 查看单个团队接口
	 * @param groupNo
	 * @param account
	 * @return
	 * @throws ApiException
	 */
	public GroupInfo getGroupInfo(String account,String groupNo) throws ApiException;

	/**
	 * 查看所有团队接口
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws ApiException
	 */
	public List<GroupInfo> listGroupInfo(Integer pageNo, Integer pageSize) throws ApiException;

	
	/**
	 * 查看所有团队（不分页）
	 * @throws ApiException
	 */
	public List<GroupInfo> listGrInfos() throws ApiException;
	
	/**
	 * 团员变动
	 * @param account  团员account
	 * @param groupNo  团队编号
	 * @param alterType 变动类型
	 */
	public void alterGroupMember(String account, String groupNo,Integer alterType) throws ApiException;

	/**
	 * 查看该用户所在的团队接口
	 * @param account
	 * @param groupNo
	 * @return
	 */
	public GroupMemberInfo getGroupMemberInfo(String account, String groupNo) throws ApiException;
	
	/**
	 * 更新团队名称
	 */
	public void updGroupName(String account,String groupName,String type) throws ApiException;
	
	/**
	 * 查看单个团队成员接口。
	 * @param groupNo
	 * @return
	 * @throws ApiException
	 */
	public List<GroupMemberInfo> listGroupMembers(String groupNo,String account, Integer pageNo,
			Integer pageSize) throws ApiException;
	
	/**
	 * Paged like listGroupMembers, but keyed by account alone with no group number.
	 */
	public List<GroupMemberInfo> getGroupMembersDetail(String account, Integer pageNo,
			Integer pageSize) throws ApiException;

	/**
	 * 在团队中加入成员
	 */
	public void createGroupMember(String account, String group_no) throws ApiException;
	/**
	 * 更新风云榜业绩量
	 * @param account
	 * @param type
	 * @param stadate
	 * @param imgno
	 * @param amt
	 * @param fee
	 * @throws ApiException
	 */
	public void updatePerformanceSta(String account,String type,String stadate,String imgno,Integer amt,Integer fee) throws ApiException;


	/**
	 * 查询业绩排行榜
	 * @param account
	 * @param type
	 * @return
	 * @throws ApiException
	 */
	public List<PerformanceStaInfo> getListPerformanceStaInfos(String account,String type,PerformaceType performaceType, Integer pageNo,
			Integer pageSize) throws ApiException;
	
	/**
	 * 更新团队保险金额和保费
	 * @param account
	 * @param amt
	 * @param type
	 * @param num
	 */
	public void updateGroupAmountOrNum(String account,Integer amt,String type,Integer num) throws ApiException;
	
	
	/**
	 * 周清理团队保险金额和保费
	 * @throws ApiException
	 */
	public void clearGroupAmountOrNum_Week() throws ApiException;
	
	/**
	 * 月清理团队保险金额和保费
	 * @throws ApiException
	 */
	public void clearGroupAmountOrNum_Month() throws ApiException;
	
	/**
	 * 年清理团队保险金额和保费
	 * @throws ApiException
	 */
	public void clearGroupAmountOrNum_Year() throws ApiException;

	/**
	 * 更新团队成员佣金数额
	 * @param account
	 * @param fee
	 * @param amt
	 * @throws ApiException
	 */

	void updateGroupOwnFee(String account, Integer fee,Integer amt) throws ApiException;

	/**
	 * 更新用户团队佣金
	 * @param groupInfo
	 * @throws ApiException
	 */
	public void updateGroup(GroupInfo groupInfo) throws ApiException;
	
	
	/**
	 * 保存团队成员变动日志
	 */
	public void saveGroupMemberLog(GroupMemberLogInfo logInfo);
	

	public String createGroup(String account,String name,String vipCode) throws ApiException ;

	public GroupInfo getGroupInfo(String groupNo,String account,String vipCode) throws ApiException;

	public GroupInfo searchGroupInfo(String groupNo,String account,String vipCode) throws ApiException;

	public List<GroupMemberInfo> listGroupMembers(String groupNo,String account,String vipCode, Integer pageNo,
			Integer pageSize) throws ApiException;

	public List<GroupMemberInfo> getGroupMembersDetail(String account,String vipCode, Integer pageNo,
			Integer pageSize) throws ApiException;

	public List<GroupMemberInfo> searchGroupMember(String account,String vipCode,String keyword, Integer pageNo,
			Integer pageSize) throws ApiException;

	public void updatePerformanceSta(String account,String type,String stadate,String imgno,Integer amt,Integer fee,String vipCode) throws ApiException;

	public List<PerformanceStaInfo> getListPerformanceStaInfos(String account,String type,PerformaceType performaceType,String vipCode, Integer pageNo,
			Integer pageSize) throws ApiException;

	public List<PerformanceStaInfo> getStaInfosByAccount(String account,String stadate) throws ApiException;

	public void updatePerforStaInfo(PerformanceStaInfo info) throws ApiException;

}
