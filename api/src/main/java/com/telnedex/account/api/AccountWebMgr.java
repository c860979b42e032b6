/*
 * Declares the web-side account management contract. It covers paged account and channel listings,
 * province, city and area lookups, account extension records, upper and vip assignment, auditing
 * and summary counts. No method declares a checked exception. Paged queries go in as request beans
 * and come back as the common Page type.
 */
package com.telnedex.account.api;

import com.telnedex.common.Page;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface AccountWebMgr {

	Page<AccountInfo> listAccountInfo(AccountReq object);

	AccountInfo findAccountByLoginCode(String cellphone);

	AreaInfo findAreaByCode(String area_code);

	CityInfo findCityByCode(String city);

	ProvinceInfo findProByCode(String province);

	/**
	 * The three region lookups chain by parameter: findProvince filters by coopartercode_true,
	 * findCity takes a province, and findArea takes a city.
	 */
	List<ProvinceInfo> findProvince(String coopartercode_true);

	List<CityInfo> findCity(String province);

	List<AreaInfo> findArea(String city);

	AccountExtInfo findAccountExt(String account);

	void addAccountExt(AccountInfo accountInfo, AccountExtInfo accountExt);

	void cancelAccountParent (String account, String parent, String operator);

	void cancelAccountIdCard (String account, String idCardNo, String operator);

	Page<UserLevelInfo> userLevelInfos(UserLevelInfo userLevelInfo, String coopartercode, String auth);

	Page<AccountListReq> accountListReqs(AccountListReq accountListReq);

	/**
	 * ChannelSetReq extends Page<ChannelSetReq>, so the request bean is itself a Page and carries
	 * paging fields alongside its filters.
	 */
	Page<ChannelSetReq> channelSetReqs(ChannelSetReq channelSetReq);

	ChannelSetInfo findByAppId(String appid);

	void saveChannel(ChannelSetInfo channelSetInfo);

	void updateChannel(ChannelSetInfo channelSetInfo);

	void saveArea(AreaInfo areaInfo);

	/**
	 * Each of the three findAll methods returns a map with String keys rather than a list, for
	 * direct lookup by code.
	 */
	Map<String, ProvinceInfo> findAllProvinces();

	Map<String, CityInfo> findAllCities();
	
	Map<String, AreaInfo> findAllAreas();

	List<AccountInfo> findAccountInfoByPhone(String cellphone);

	List<ChannelSetInfo> getVipInfo();

	List<ChannelSetInfo> getVipInfoByProvinceAndCity(String provinceCode, String cityCode,String areaCode, String vipPerson, String type);

	ChannelSetInfo findByVipCode(String vipCode);

	List<AppidConfInfo> getAppidConfInfo(String appId, String vipType);

	String getVipCode();

	/**
	 * Both arguments are area code strings, areaCode and areaCode0, and nothing in their types
	 * tells them apart, so keep their order exactly.
	 */
	void updAccountByAreacode(String areaCode, String areaCode0);

	String getProvinceName(String provinceCode);
	
	String getCityName(String cityCode);

	String getProvinceInfo(String provinceCode);

	String getCityInfo(String cityCode);
	
	AppidConfInfo getAppidConf(String appId, String channel, String subChannel);

	List<AccountExtInfo> findBatchQuoVip(String vipCode);
	
	List<AccountListReq> listAccountReqs(AccountListReq accountListReq, String upperCode);
	
	void setUpperOrVip(String upperCode, String vipCode, String account, String channelType);
	
	AccountExtInfo findUpperOrVip(String auditor, String account);
	
	List<AccountExtInfo> findVips();
	
	List<AccountExtInfo> getVipAccountExtInfos(String vipCode);

	AccountExtInfo findUniqueAccountExt(AccountExtInfo accountExtInfo);

	/**
	 * result is a boxed Boolean, so null is a legal third value at the call site; user and users
	 * are separate string arguments.
	 */
	void auditAccount(String user, Boolean result, String users, String note);
	
	ChannelSetInfo getAgencyInfo(String agencyCode);
	
	List<ChannelSetInfo> getAllVipByType ();

	List<ChannelSetInfo> getVipInfosByMa(String vipCode);

	List<CityInfo> getCitiesByProCode(String vipCode);

	/**
	 * dateto is the first argument and datefrom the second, so a caller passing dates in
	 * from-then-to order would swap them.
	 */
	List<AccountSumInfo> listAccountSumInfo(Date dateto, Date datefrom, String highVipCode, String newVipCode,String provinceCode, String cityCode,String vipType);
	
	List<AccountExtInfo> getPersonInfoByVipAndTime (String vipOrPartner, String partner);
}
