/*
 * Declares the service contract for managing activities, activity types and the rule records
 * attached to an activity. It covers creating, updating, deleting and paged listing of activities
 * and types, lookups by code, type or partner, and save, update and fetch calls for each rule kind
 * keyed by activity code. Listing calls take a request object and return a Page of that same
 * request type. Every method declares ApiException except addActivity and addActivityType, which
 * declare Exception.
 */
package com.telnedex.activity.api;

import com.telnedex.common.ApiException;
import com.telnedex.common.Page;

import java.util.List;

public interface ActivityMgrApi {
	
	void addActivity(ActivityNewInfo activityInfo) throws Exception;
	
	void updateActivity(ActivityNewInfo activityInfo) throws ApiException;
	
	Page<ActivityNewReq> listActivity(ActivityNewReq activityReq) throws ApiException;
	
	List<ActivityNewInfo> findByactivityType(String activityType) throws ApiException;
	
	List<ActivityNewInfo> findByPartnerCode(String partnerCode) throws ApiException;
	
	ActivityNewInfo getActivityByCode(String activityCode) throws ApiException;
	
	void delActivity(String activityCode) throws ApiException;
	
	//分页
	Page<ActivityTypeReq> listActivityType(ActivityTypeReq activityReq) throws ApiException;
	
	ActivityTypeInfo getActivityTypeByCode(String typeCode) throws ApiException;
	
	void updateActivityType(ActivityTypeInfo activityTypeInfo)
			throws ApiException;
	
	/**
	 * Creates a type from three separate strings, while updateActivityType takes a whole
	 * ActivityTypeInfo.
	 */
	void addActivityType(String typeCode, String typeName, String remark) throws Exception;

	void saveRuleBasics(RuleBasicsInfo ruleBasicsInfo) throws ApiException;

	void updRuleBasics(RuleBasicsInfo ruleBasicsInfo) throws ApiException;

	/**
	 * Looks up by activity code alone, unlike the four-argument overload below.
	 */
	RuleBasicsInfo getRuleBasics(String activityCode) throws ApiException;

	void saveRule_BFMDSJD(Rule_BFMDSJDInfo rule_BFMDSJDInfo)
			throws ApiException;

	/**
	 * Returns a list, so one activity code may yield several entries; like Rule_CDCGCJ, this kind
	 * has no update call here.
	 */
	List<Rule_BFMDSJDInfo> getRule_BFMDSJD(String activityCode)
			throws ApiException;

	void saveRule_CDCGCJ(Rule_CDCGCJInfo rule_CDCGCJInfo) throws ApiException;

	List<Rule_CDCGCJInfo> getRule_CDCGCJ(String activityCode)
			throws ApiException;

	void updRule_TJPMHJ_Lunk(Rule_TJPMHJ_LunkInfo rule_TJPMHJ_LunkInfo) throws ApiException;

	void saveRule_TJPMHJ_Lunk(Rule_TJPMHJ_LunkInfo rule_TJPMHJ_LunkInfo)
			throws ApiException;

	Rule_TJPMHJ_LunkInfo getRule_TJPMHJ_Lunk(String activityCode)
			throws ApiException;

	void saveRule_TJPMHJ(Rule_TJPMHJInfo rule_TJPMHJInfo) throws ApiException;

	void updRule_TJPMHJ(Rule_TJPMHJInfo rule_TJPMHJInfo) throws ApiException;

	Rule_TJPMHJInfo getruRule_TJPMHJ(String activityCode) throws ApiException;

	/**
	 * 按合作商编码（可多个，null 为不限）及省、市查询活动
	 */
	List<ActivityNewInfo> findByPartnerCode(String[] partnerCodes, String province, String city) throws ApiException;

	/**
	 * 查询分摊规则：推荐码、起止日期（null 为不限）、规则类型
	 */
	RuleBasicsInfo getRuleBasics(String vipCode, String startDate, String endDate, String type) throws ApiException;

	/**
	 * 按商业险保费查询赠送服务配置
	 */
	List<ServiceConfigInfo> getServiceConfigs(String biPremium) throws ApiException;

	/**
	 * 按礼品编码查询赠送服务明细
	 */
	List<ServiceConfigSublistInfo> getServiceConfigSublists(String giftCode) throws ApiException;

}
