/*
 * Declares the account service contract as method signatures only. It covers registration and
 * profile upkeep, identity, bank-card and third-party account binding, verification-code checks,
 * logins, ticket items, configuration lookups and SMS sends. Arguments are plain strings, boxed
 * numbers or the package's info and request beans. Results come back as those beans, lists,
 * string-keyed maps or strings. Many methods declare ApiException and several declare no checked
 * exception, while getConfigList, getVipMemberCount and getVipNewMemberInfo declare the broader
 * Exception, so a caller's catch clauses depend on the method chosen.
 */
package com.telnedex.account.api;

import com.telnedex.common.ApiException;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * None of these methods has a default body, so every implementing class must provide all of them,
 * and adding a signature here forces a matching change in each implementation.
 */
public interface AccountMgrApi {

	/**
	 * 用户注册
	 * @param account 账号
	 * @param password 密码
	 * @param name 姓名
	 * @param cellphone 手机号码
	 * @param email 邮箱
	 * @param id_card id_card
	 * @param province province
	 * @param city city
	 * @param area area
	 * @param address address
	 * @param coopartercode coopartercode
	 * @param from from
	 * @param upper upper
	 * @param area_code area_code
	 * @param partner partner
	 * @param agent agent
	 * @param parent parent
	 * @return
	 * @throws ApiException
	 */
	String regAccount (String account, String password, String name, String cellphone, String email, String id_card, String province, String city, String area, String address, String coopartercode, String from, String upper, String area_code, String partner, String agent, String parent) throws ApiException;

	/**
	 * Takes just one account string and returns a String, whereas regAccount takes seventeen
	 * string fields; both declare ApiException.
	 */
	String regUpper(String account) throws ApiException;

	/**
	 * 上传头像地址
	 * @param account 账号
	 * @param headImageUrl 头像地址
	 */
	void postHeadImage (String account,String headImageUrl) throws ApiException;

	/**
	 * 获取头像地址
	 * @param account 账号
	 * @return
	 */
	String getHeadImageUrl (String account) throws ApiException;

	/**
	 * 保存添加
	 * @param accountInfo 个人
	 * @return
	 */
	String saveOrUpdAccount(AccountInfo accountInfo);
	/**
	 * 保存用户认证
	 * @param accountCert 证书
	 * @return
	 */
	String saveOrUpdAccountCert(AccountCertInfo accountCert);

	/**
	 * 根据账号查询认证
	 * @param account 账号
	 * @param idCard idCard
	 * @param userName userName
	 * @return
	 */
	AccountCertInfo findAccountCertInfo(String account, String idCard, String userName);
	/**
	 * 账号登录超时
	 * @param account 账号
	 * @return
	 * @throws ApiException
	 */
	String AccountLoginOverTime(String account) throws ApiException;

	/**
	 * The three strings ch, sc and st go in as given, and the result is a ChannelUrlConfigInfo,
	 * whose twelve fields are all strings.
	 */
	ChannelUrlConfigInfo channelUrlConfigInfo(String ch, String sc, String st) throws ApiException;

	//设置登入密码
	void setPassword (String account, String password);

	void saveOrUpdBankType(BankTypeOcrInfo bankTypeOcrInfo);

	/**
	 * Returns a list, so one bank name can yield several BankTypeInfo entries or none, while
	 * findBankTypeOcr returns a single BankTypeOcrInfo for a bank name; neither declares a checked
	 * exception.
	 */
	List<BankTypeInfo> findByBankName(String bankName);

	BankTypeOcrInfo findBankTypeOcr(String bankName);

	/**
	 * All eight arguments are strings, including expireDate, so no Date type checks its format at
	 * compile time.
	 */
	void bindIdentiy(String account,String name, String idCardNo, String idCardFront, String idCardBack, String expireDate, String address, String ethnic) throws ApiException;

	void bindBankNo(String account,String bankNo, String bankName, String bankType, String province, String city, String bankBranch, String holderName) throws ApiException;

	/**
	 * Takes the same eight strings in the same order as bindBankNo but returns a BankInfo instead
	 * of nothing.
	 */
	BankInfo updateQueryBankInfo(String account,String bankNo, String bankName, String bankType, String province, String city, String bankBranch, String holderName) throws ApiException;

	void bindCellphone(String account,String cellphone, String code) throws ApiException;

	void bindQq(String account,String qqOpenId) throws ApiException;

	void bindWechat(String account,String unionId) throws ApiException;

	/**
	 * islogin is a boxed Boolean, so null can be passed as well as true and false; checkCodeWechat
	 * takes the same flag in a different position, after code and user_id.
	 */
	void checkCode(String target, Boolean islogin, String code) throws ApiException;

	/**
	 * Unlike the other checkCode variants it takes only a target and no code argument.
	 */
	void checkCodeByAccount(String target) throws ApiException;

	void checkCodeByCellphone(String cellphone, String code) throws ApiException;

	void checkCodeThirdParty(String idType, String openId, String code) throws ApiException;

	Map<String, String> getVipInfo (String vipCode) throws ApiException;

	String getInstallUrl (String vipCode, String appId) throws ApiException;

	String getShareUrl (String account)throws ApiException;

	String getInvitationConf (String type);

	List<String> listUpAccount(String account, Integer level) throws ApiException;

	void modifyAccountBasickInfo(String account, AccountInfo accountInfo) throws ApiException;

	AccountInfo getUserBasicInfo(String account) throws ApiException;

	String getCardShareUrl (String cardNo)throws ApiException;

	/**
	 * Returns one AccountMainInfo for an openId and appId pair, while findByWechat_unionid returns
	 * a list of them for a single string.
	 */
	AccountMainInfo findByWechat_openid(String openId, String appId) throws ApiException;

	AccountOnlineInfo getAccountOnline(String accountOnline) throws ApiException;

	void saveAccountOnline (AccountOnlineInfo accountOnlineInfo) throws ApiException;

	/**
	 * Takes oldPwd before newPwd, while modifyPwdByAccount takes password before oldPassword;
	 * confusing the two orders would swap the old and new values.
	 */
	void modifyPw(String account, String oldPwd, String newPwd) throws ApiException;

	void modifyAlert(String account, Boolean enabled, Date alertDate) throws ApiException;

	void delAccount(AccountInfo accountInfo);

	void unbindAlipay (String account,String loginCode) throws ApiException;

	void bindAlipay(String account,String loginCode) throws ApiException;

	void unbindWechat (String account,String loginCode) throws ApiException;

	void bindWechat_no(String account, String loginCode) throws ApiException;

	void unbindQq (String account,String loginCode) throws ApiException;

	void unbindBankNo (String account,String bankNo) throws ApiException;

	List<AccountInfo> getFriends(String account, Date birthdayF, Date birthdayT);

	List<AccountInfo> findphoneandidcard (String phone);

	List<AccountInfo> findAccountByCellCard (String cellphone, String idCard);

	List<AccountInfo> findByCellphone(String cellphone);

	List<AccountInfo> findById_card(String idCard);

	/**
	 * Returns a single AccountInfo for an id card, whereas findById_card returns a list for the
	 * same kind of argument.
	 */
	AccountInfo findBycard(String idCard);

	AccountInfo findByWechat(String unionId);

	List<AccountInfo> findByParnterOrCity(String partner, String city, String area);

	AccountInfo loginByCellphone (String cellphone, String code, String source) throws ApiException;

	void setDefaultBankNo (String account,String bankNo) throws ApiException;

	AccountInfo loginByAlipay (String loginCode) throws ApiException;

	/**
	 * gender is the Gender enum rather than a string, so any external value must be mapped onto a
	 * Gender constant before the call.
	 */
	AccountInfo loginByWechat (String unionId, String openId, String nick, Gender gender, String headImageUrl) throws ApiException;

	List<AccountMainInfo> findByWechat_unionid(String loginCode) throws ApiException;

	AccountInfo loginByQq (String loginCode) throws ApiException;

	List<BankInfo> myBankInfo(String account);

	/**
	 * page and limit are boxed Integers, so null compiles; the result is a plain list, not the
	 * Page type that AccountWebMgr.listAccountInfo returns.
	 */
	List<AccountInfo> listAccount(Integer page, Integer limit) throws ApiException;

	/**
	 * Same argument and result type as myBankInfo, but this one declares ApiException and
	 * myBankInfo does not.
	 */
	List<BankInfo> listBankno(String account) throws ApiException;

	AccountInfo findByLoginCode(String code);

	AccountInfo findTopAccount(String account);

	void thirdPartySatffBind(ThirdPartySatffInfo thirdPartySatffInfo) throws ApiException;

	ThirdPartySatffInfo findThirdPartySatff(String idType, String openId, String loginCode) throws ApiException;

	void updateShop(AccountInfo accountInfo) throws ApiException;

	/**
	 * ids arrives as one String, so any list format inside it is set by the implementation;
	 * delTicketItem instead takes a whole TicketItemInfo.
	 */
	void deletTicketItem(String ids,String account);

	List<String> getTickets (String beiziId);

	TicketItemInfo getTicketItem(String ticketId);

	/**
	 * amount and discount are boxed Integers and may be passed as null; the six other arguments
	 * are strings.
	 */
	void saveTicketItem(String accountId, String name, String type, String ticketId, String code, String no, Integer amount, Integer discount);

	void delTicketItem(TicketItemInfo ticketItemInfo);

	String createVipCode();

	AccountInfo findByAccount(String account);

	AccountInfo findAccByShop(String shopId);

	List<MTRegionConfigInfo> regionConfigs () throws ApiException;

	List<ConfigDataInfo> getConfigData (ConfigDataInfo configDataInfo) throws ApiException;

	/**
	 * Same signature as getConfigData, a ConfigDataInfo in and a list of them out, so one request
	 * bean can be passed to either.
	 */
	List<ConfigDataInfo> getRecursiveConfigData (ConfigDataInfo configDataInfo) throws ApiException;

	Map<String, Object> getProcessConfig(Map<String, String> map) throws ApiException;

	MTpremiumConfigInfo getConfig(String configType) throws ApiException;

	/*
	* 根据保单号绑定银行卡
	***/
	void policyInputBindBankNo(String policyNo,String account,String bankNo, String bankName, String bankType, String province, String city, String bankBranch, String holderName) throws ApiException;

	void updateAccountMain(AccountMainInfo accountMainInfo) throws ApiException;

	/**
	 * Declares no checked exception, unlike updateAccountMain, so failures here can reach the
	 * caller only as unchecked exceptions.
	 */
	void saveAccountMain(AccountMainInfo accountMainInfo);

	List<AccountMainInfo> getAccountMainInfos(String account);

	void saveIdentifyLog(IdentifyLogInfo param);

	List<SourceCodeConfigInfo> getConfigList(SourceCodeConfigInfo param)throws Exception;

	void UpAccountExamstatus(AccountInfo accountInfo);
	
	/**
	 * 查询机构信息
	 * @param map
	 * @return
	 * @throws ApiException
	 */
	Map<String, Object> queryOrgInfo (Map<String, String> map) throws ApiException;
	
	Map<String,Object> queryPersonByPower(ReqAccountListByPower accountListByPower) throws ApiException;

	Map<String,Object> queryAccounts(ReqQueryAccount reqQueryAccount) throws ApiException;

	List<AppidConfInfo> queryAppidConfByPower(ReqAppidConfigPower reqAppidConfigPower) throws ApiException;

	/**
	 * Takes the same ReqAccountListByPower type as queryPersonByPower, so one request bean can
	 * feed both calls; both return Object-valued maps.
	 */
	Map<String,Object>  queryPersonCountByPower(ReqAccountListByPower accountListByPower) throws ApiException;
	
	Map<String,Object> queryPersonInfo(ReqQueryPerson reqQueryPerson) throws ApiException;
	/**
	 * 修改密码
	 * @param account
	 * @param password
	 */
	 void modifyPwdByAccount(String account,String password,String oldPassword) throws ApiException;
	 	
		Map<String, Object> queryVipCodeName(ReqQueryChannelList reqQueryChannelList) throws ApiException;

		Map<String, Object> queryChannelUserInfo(
				ReqChannelUserInfoDto reqChannelUserInfoDto) throws ApiException;

	List<CertifiDisplyConfigInfo> findDisplyConfig(String vipCode, String appId, String areaCode) throws ApiException;
	
	/**
	 * The three string arguments match the appId, vipCode and cityCode fields of the returned
	 * AgentAccountConfigInfo, which also carries agentAccount and serviceWith.
	 */
	AgentAccountConfigInfo findAgentAccount(String appId,String vipCode,String cityCode)throws ApiException;
	
	SalesmanServiceConfigInfoDto findSalesmanServiceConfigInfoDto(String appId)throws ApiException;

	SalesmanConfigInfoDto findSalesmanConfigInfoDto(String appId,String agentAccount)throws ApiException;
	/**
	 * The public modifier changes nothing because interface methods are public anyway; the count
	 * comes back as a boxed Integer and the method declares the broad Exception.
	 */
	public Integer getVipMemberCount(String vipOrPartner,Date startTime,Date endTime)throws Exception;

	AccountInfo getVipNewMemberInfo(String vipOrPartner) throws Exception;

	String checkChannelList(ReqCheckChannelList reqCheckChannelList) throws ApiException;

	Boolean quotationSms(String mobile, String content) throws ApiException;

	/**
	 * Shares the ReqQueryChannelList request type with queryVipCodeName but returns a String
	 * instead of a map.
	 */
	String queryChannelList(ReqQueryChannelList reqQueryChannelList) throws ApiException;

	void sendQuotaMessage(String mobile, String accountQuota, String licenceNo, String termDate);

	void sendCarQuotaMessageOfJT(String mobile, String accountQuota, String termDate, String licenceNo, String plateNo,String name,String certNo,String address,String realName);

	void SendTextSMSTask(String mobile, String msgtype, String msgContent);

	/**
	 * Declares no checked exception, unlike checkCode, so any failure here can surface only as an
	 * unchecked exception.
	 */
	void checkCodeWechat(String target, String code, String user_id, Boolean islogin, String source);

	void saveAccount(AccountInfo account);

	String updateOrInsertChannelList(ReqUpOrInChannelList reqUpOrInChannelList) throws ApiException;

	List<String> queryAccountByAccs(QueryAccountsReqDto query) throws ApiException;

	void cardVerify(IDCardVerifyReq idCardVerifyReq);

	/**
	 * 按条件查询在线账号
	 */
	List<String> getOnline(Map<String, String> reqDto);

}
