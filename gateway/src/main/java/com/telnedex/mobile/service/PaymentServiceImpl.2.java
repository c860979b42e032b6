package com.telnedex.mobile.service;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.Gender;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.OpenID;
import com.telnedex.common.Util;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.basic.SinoSoftMgr;
import com.telnedex.mobile.basic.request.ReqBrokerageRegulation;
import com.telnedex.mobile.basic.request.ReqCouponRegulation;
import com.telnedex.mobile.basic.request.ReqIntegralRegulation;
import com.telnedex.mobile.basic.request.ReqQueryPersonInfo;
import com.telnedex.mobile.basic.response.Coupon;
import com.telnedex.mobile.basic.response.ItemInfo;
import com.telnedex.mobile.basic.response.ResBrokerageRegulation;
import com.telnedex.mobile.basic.response.ResCouponRegulation;
import com.telnedex.mobile.basic.response.ResIntegralRegulation;
import com.telnedex.mobile.basic.response.ResQueryPersonInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Exceptions caught inside these methods do not reach the transaction boundary, so they do not
 * cause a rollback.
 */
@Service
@Transactional
public class PaymentServiceImpl implements PaymentService {
	protected static final Logger logger = LoggerFactory.getLogger(PaymentServiceImpl.class);
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	@Autowired
	private GroupMgrApi groupMgrApi;
	@Autowired
	private MessageMgrApi messageMgrApi;
	@Autowired
	private SinoSoftMgr sinoSoftMgr;
	@Autowired
	private WalletMgrApi walletMgrApi;

	/**
	 * url is used only by the person-info query, and url1 by the commission, points and coupon
	 * rule requests.
	 */
	private String url = setting.getProperty("businessURL");
	private String url1 = setting.getProperty("ruleURL");

	String triggerLinks = parameter.getProperty("triggerLinks");
	String riskCodeBI = parameter.getProperty("riskCodeBI");

	private Integer calculationPayment(String account, Double businessInsuranceIncome,
			Double compulsoryInsuranceIncome, String orderNo, Double commercialRatio, Double compulsoryRatio,
			Double commercialPointRatio, Double compulsoryPointRatio, String useNatureCode, String groupId,
			String groupName, String billNo, String vehicleId, Date eventDate, String role, String creditType,
			List<Coupon> couponList, AccountInfo saleMan, Integer extraCommission, Double businessPremiumIncome,
			String department, String vipCode, Double commercialVipRatio, Double compulsoryVipRatio, Boolean flag, String isDirect) throws Exception {
		logger.info("账号："+account+"的佣金接口,商业保费："+businessInsuranceIncome+",交强保费"+compulsoryInsuranceIncome+",订单号："+orderNo+"，商业比例："+commercialRatio+"，交强比例"+compulsoryRatio+",商业大V占比："+commercialVipRatio+",交强大V占比："+compulsoryVipRatio);
		
		Integer deposit = 0;
		Integer point = 0;
		// When both ratios are null, no deposit is written and no message is sent. Points and
		// coupons below still run.
		if(commercialRatio!=null||compulsoryRatio!=null){
			if (commercialRatio != null) {
				// Ratios are percentages: income 1000.0 at ratio 15 gives 150.0 before
				// currencyYuanToFen, and intValue drops any fraction. A non-null ratio needs a
				// non-null income, since unboxing a null Double throws.
				deposit += Util.currencyYuanToFen(businessInsuranceIncome * commercialRatio/100).intValue();
			}
			if (compulsoryRatio != null){
				deposit += Util.currencyYuanToFen(compulsoryInsuranceIncome * compulsoryRatio/100).intValue();
			}
			AccountExtInfo userAccount = accountWebMgr.findAccountExt(account);
			String userVip = null;
			if (userAccount != null){
				userVip=userAccount.getVip_code();
			}
			AccountInfo saleMan1 = accountMgrApi.findByAccount(account);
			String appid = null;
			if (saleMan1 != null){
				appid=saleMan1.getAppID();
			}
			logger.info("最终入库金豆："+deposit);
			if(deposit!=null&&deposit>0){
				// flag only controls the wallet record. The notification below is still sent when
				// flag is false.
				if (flag){
					walletMgrApi.saveWalletDraw(account, deposit, role, "0", orderNo, useNatureCode, null, groupId,
							groupName, billNo, vehicleId, eventDate,Util.currencyYuanToFen(businessInsuranceIncome),Util.currencyYuanToFen(compulsoryInsuranceIncome),
							Util.currencyYuanToFen(businessPremiumIncome), commercialRatio,
						compulsoryRatio, userVip, department, vipCode, appid, commercialVipRatio, compulsoryVipRatio,isDirect);
				}
				String[] accArray = {account};
				// Message errors, including a null role or sale man, are caught and logged. They
				// do not undo the deposit or stop the points and coupons.
				try{
					String templet="insbuy-dbb";
					if ("baobei".equals(appid)){
						templet="insbuy";
					}else if("taihuibao".equals(appid)){
						templet="insbuy-thb";
					}
					// Only the owner message adds extraCommission, with null counted as 0; the
					// shared messages show the deposit alone. Roles not listed here get no
					// message.
					if(role.equals("owner")){messageMgrApi.sendMessage(templet, accArray, "佣金变动", "【成单金豆】恭喜您又赚到"+Util .currencyFenToYuan(deposit+(extraCommission==null?0:extraCommission))+"金豆啦！", "好消息：付出总有回报，"+Util .currencyFenToYuan(deposit+(extraCommission==null?0:extraCommission))+"金豆已经到账，您可在“我的钱包”里查看详情并提现噢！", 0);}
					else if(role.equals("sharedOne") || role.equals("vipOne")){
						String nickname_phone = Util.isEmpty(saleMan.getNickname()) ?  saleMan.getCellphone() : saleMan.getNickname();
						messageMgrApi.sendMessage(templet, accArray, "佣金变动", "【分享金豆】恭喜您又赚到"+Util.currencyFenToYuan(deposit)+"金豆啦！", "好消息：您的小伙伴"+nickname_phone+"成功投保，为您又赚了"+Util.currencyFenToYuan(deposit)+"金豆，快去犒赏一下您的小伙伴们吧！", 0);
					}else if(role.equals("sharedTwo") || role.equals("vipTwo")){
						// For second-level shares, the message names the sale man's parent instead
						// of the sale man.
						AccountInfo saler = accountMgrApi.getUserBasicInfo(saleMan.getParent());
						String nickname_phone_saled= Util.isEmpty(saler.getNickname()) ?  saler.getCellphone() : saler.getNickname();
						messageMgrApi.sendMessage(templet, accArray, "佣金变动", "【分享金豆】恭喜您又赚到"+Util.currencyFenToYuan(deposit)+"金豆啦！", "好消息：您的小伙伴【"+nickname_phone_saled+"】的小伙伴成功投保，为您又赚了"+Util.currencyFenToYuan(deposit)+"金豆，快去犒赏一下您的小伙伴们吧！", 0);
					}
				}catch(Exception e){
					logger.info(e.getMessage());
					e.printStackTrace();
				}
			}
		}

		if(commercialPointRatio!=null||compulsoryPointRatio!=null){
			if (commercialPointRatio != null)
				point += (int)(businessInsuranceIncome * commercialPointRatio/100);
			if (compulsoryPointRatio != null)
				point += (int)(compulsoryInsuranceIncome * compulsoryPointRatio/100);
			if(point!=null&&point>0)
				walletMgrApi.saveWalletCredit(account, point, creditType, "0", orderNo, null, vipCode);
		}
		if(couponList!=null){
			for(Coupon item : couponList){
				// Coupons with empty or non-positive values are skipped. A non-numeric value
				// throws NumberFormatException out of this method.
				if(Util.isEmpty(item.getCouponValue()) || Integer.parseInt(item.getCouponValue())<=0){
					continue;
				}
				// Ticket ids are random UUIDs without dashes. Expiry defaults to 30 days from now
				// when effectDayNum is null.
				walletMgrApi.saveTicket(account, UUID.randomUUID().toString().replaceAll("-", ""), Integer.parseInt(item.getCouponValue()), item.getCouponName(), item.getPartnerCode(), null,
						item.getCouponType(), new Date(), getWorkDay(new Date(),item.getEffectDayNum()==null?30 : item.getEffectDayNum()), orderNo, null);
			}
		}
		// Only the deposit is returned; extraCommission, points and coupons are not counted in it.
		return deposit;
	}
		
	/**
	 * This adds calendar days, weekends included, and a negative count moves backwards.
	 */
	public static Date getWorkDay(Date date,int workDays){
		Calendar c=Calendar.getInstance();//获得一个日历的实例
		c.setTime(date);//初始化日历
		c.add(Calendar.DATE, workDays);//增加workDays天
		System.out.println("截止日期"+DateFormat.convent_yyyyMMdd(c.getTime()));
		return c.getTime();//将日历换为日期并返回结果 
	}

	@Override
	public void updateTicketByRegister(String account) throws Exception {
		try {
			AccountExtInfo accountTemp = accountWebMgr.findAccountExt(account);
			String partnerCode = "CAIC";
			// The partner code is "CAIC" unless the extension marks a special partner named
			// "CPIC".
			if(accountTemp!=null && accountTemp.getSpecial_partner()){
				if("CPIC".equals(accountTemp.getSpecial_partner_name())){
					partnerCode = "CPIC";
				}
			}
			// The parameter names of regulationTicket do not match their use here. The account
			// goes in orSpecified for the user and group lookups, partnerCode reaches
			// setPartnerCode through policyType, and "0" becomes the first flag.
			ResCouponRegulation couponRegulation = regulationTicket(account, triggerLinks, riskCodeBI, partnerCode, null, null, "0");
			// If the rule request fails, regulationTicket returns null. The call below then
			// throws, and the catch ends the method with no coupons issued.
			for(Coupon  item:couponRegulation.getUserCouponList()){
				if(Util.isEmpty(item.getCouponValue())||Integer.parseInt(item.getCouponValue())<=0){
					continue;
				}
				int faceAmount = Integer.parseInt(item.getCouponValue());
				walletMgrApi.saveTicket(account, UUID.randomUUID().toString().replaceAll("-", ""), faceAmount, item.getCouponName(), item.getPartnerCode(), null, item.getCouponType(), new Date(), getWorkDay(new Date(),item.getEffectDayNum()==null?30 : item.getEffectDayNum()), null, null);
			}	
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void updateTicketByRecommand(String account) throws Exception {
		// This lookup runs outside the try, so a failure here reaches the caller, while later
		// failures are swallowed.
		AccountInfo savedAcct = accountMgrApi.getUserBasicInfo(account);
		try {
			ResCouponRegulation couponRegulation = regulationTicket(account, triggerLinks, riskCodeBI, null, null, null, "0");
			for(Coupon item:couponRegulation.getRecommendCouponList()){
				if(Util.isEmpty(item.getCouponValue())||Integer.parseInt(item.getCouponValue())<=0){
					continue;
				}
				int faceAmount = Integer.parseInt(item.getCouponValue());
				walletMgrApi.saveTicket(account, UUID.randomUUID().toString().replaceAll("-", ""), faceAmount, item.getCouponName(), item.getPartnerCode(), null, item.getCouponType(), new Date(), getWorkDay(new Date(),item.getEffectDayNum()==null?30 : item.getEffectDayNum()), null, null);
				}	
			// Upper-level coupons go to the parent account, and only when one exists.
			if(savedAcct.getParent()!=null){
				for(Coupon item:couponRegulation.getRecommendUpperCouponList()){
					if(Util.isEmpty(item.getCouponValue())||Integer.parseInt(item.getCouponValue())<=0){
						continue;
					}
					int faceAmount = Integer.parseInt(item.getCouponValue());
					walletMgrApi.saveTicket(savedAcct.getParent(), UUID.randomUUID().toString().replaceAll("-", ""), faceAmount, item.getCouponName(), item.getPartnerCode(), null, item.getCouponType(), new Date(), getWorkDay(new Date(),item.getEffectDayNum()==null?30 : item.getEffectDayNum()), null, null);
				}	
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 計算提成
	 * @throws Exception
	 */
	private ResBrokerageRegulation regulationCommission(String orAccountId, String orderNo, String orderType, String orderSource,
			String orSpecified, String vipCodes, Double businessPremium, Double compulsoryTaxPremium,
			Double carPrice, String productType, String vehicleModels, Integer registeredDays, String policyType,
			String policyStartDate, String policyEffectiveDate, String vehicleWarrantySign, String useNatureCode,
			Double premiumDeductible, String salesmanNo, String department) throws Exception {   
 
		AccountExtInfo accountTemp = accountWebMgr.findAccountExt(orAccountId);
		AccountInfo accountInfo=accountMgrApi.findByAccount(orAccountId);
		String appid = null;
		if(accountInfo!=null){
			appid = accountInfo.getAppID();
		}
		ReqBrokerageRegulation requestInfo = new ReqBrokerageRegulation();

		//初始化VIP类型
		//WX_DBB_WDDP 用户使用 WDBASE2016
		if(accountTemp == null || Util.isEmpty(accountTemp.getVip_code())){
			requestInfo.setVipCode("F");
		}else{
			String vipCode;
			if("WX_DBB_WDDP".equals(accountInfo.getAppID())){
				vipCode = "WDBASE2016";
			}else{
				vipCode = accountTemp.getVip_code();
			}
			requestInfo.setVipCode(vipCode);
		}
		// Parameters go to setters with different names, such as orderNo to setExpenseType and
		// department to setCostDate. Keep this mapping when changing the arguments.
		requestInfo.setExpenseType(orderNo);
		requestInfo.setTriggerLink(orderType);
		if(!Util.isEmpty(orderSource)){
			requestInfo.setRiskCode(orderSource);
		}
		if(carPrice!=null){
			requestInfo.setPurchasePrice(carPrice);
		}
		requestInfo.setPartnerCode(orSpecified);
		requestInfo.setAreaCode(vipCodes);
		requestInfo.setTotalPremium(businessPremium);
		requestInfo.setThisPremium(compulsoryTaxPremium);
		requestInfo.setInsuranceFlag(productType);
		requestInfo.setRiskCarModel(vehicleModels);
		requestInfo.setRegistTimes(registeredDays);
		requestInfo.setThirdPartyLiabilityAmount(policyType);
		requestInfo.setInsureFlag(policyStartDate);
		requestInfo.setVehicleClaimType(policyEffectiveDate);
		requestInfo.setSysInsuranceFlag(vehicleWarrantySign);
		requestInfo.setUseNatureCode(useNatureCode);
		requestInfo.setAgencyCode(salesmanNo);
		requestInfo.setCostDate(department);
		// Only these two app ids set an AppID on the request; all others leave it unset.
		if("WX_DBB_WDDP".equals(appid)){
			requestInfo.setAppID("doubaobaWD");
		}else if("WX_BB_WDDP".equals(appid)){
			requestInfo.setAppID("baobeiWD");
		}
		
		LogRecordInfo logInfo = new LogRecordInfo();
		// Each rule request gets a fresh 32-character log number.
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		return sinoSoftMgr.reqBrokerageRegulation(requestInfo,url1, logInfo);
	}
		
	/**
	 * 計算動感值
	 * @throws Exception
	 */
	private ResIntegralRegulation regulationPoints(String orderType, String orderSource,
			String orSpecified, String vipCodes, Double businessPremium, Double carPrice,
			String productType) throws Exception {
		ReqIntegralRegulation requestInfo = new ReqIntegralRegulation();
		requestInfo.setTriggerLink(orderType);
		requestInfo.setThisPremium(businessPremium);
		requestInfo.setPartnerCode(orSpecified);
		if(!Util.isEmpty(orderSource)){
			requestInfo.setRiskCode(orderSource);
		}
		if(carPrice!=null){
			requestInfo.setPurchasePrice(carPrice);
		}
		requestInfo.setAreaCode(vipCodes);
		requestInfo.setInsuranceFlag(productType);

		LogRecordInfo logInfo = new LogRecordInfo();
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		return sinoSoftMgr.reqIntegralRegulation(requestInfo,url1, logInfo);
	}
		
	private ResCouponRegulation regulationTicket(String orSpecified, String orderType, String orderSource,
			String policyType, String vipCodes, String businessPremium, String productType) throws Exception {
		ResCouponRegulation couponRegulation = null;
		try {
			ReqCouponRegulation requestInfo = new ReqCouponRegulation();
			requestInfo.setAreaCode(vipCodes);
			requestInfo.setPartnerCode(policyType);
			requestInfo.setRiskCode(orderSource);
			requestInfo.setThisPremium(businessPremium);
			requestInfo.setTriggerLink(orderType);
			AccountInfo savedAcct = accountMgrApi.getUserBasicInfo(orSpecified);
			GroupInfo groupInfo = groupMgrApi.getGroupInfo(null, orSpecified, null);
			requestInfo.setFirstFlag(productType);
			Calendar c=Calendar.getInstance();//获得一个日历的实例
			c.setTime(DateFormat.convent_yyyyMMddHHmmss(savedAcct.getCreate_date()));//初始化日历
			long a=c.getTimeInMillis();//时间转成毫秒数
			c.setTime(new Date());//初始化日历
			long b=c.getTimeInMillis();//时间转成毫秒数
			// This is whole days since registration, truncated, so 36 hours gives 1. The divisor
			// 86,400,000 still fits in an int.
			requestInfo.setRegistDays(String.valueOf((b-a)/(3600000*24)));
			requestInfo.setUserLevel(savedAcct.getLevel().name());
			requestInfo.setTotalQuantity(groupInfo.getInsurance_amt_per_year().toString());
			requestInfo.setTotalPremium(groupInfo.getInsurance_fee_per_year().toString());
			LogRecordInfo logInfo = new LogRecordInfo();
			logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
			couponRegulation = sinoSoftMgr.reqCouponRegulation(requestInfo,url1, logInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return couponRegulation;
	}

	public void expiredTicket() throws ApiException {
		logger.info("###########进入处理过期保券定时器###############");
	}

	public void queryPersonInfo() throws ApiException {
		logger.info("启动人员信息查询定时器同步保呗业务员！");
		Calendar c=Calendar.getInstance();//获得一个日历的实例
		String toDay = DateFormat.convent_yyyyMMdd(new Date());
		// The sync window runs from yesterday to today as yyyyMMdd dates, so each run covers about
		// two calendar days of updates.
		c.add(Calendar.DATE, -1);//天
		String Date = DateFormat.convent_yyyyMMdd(c.getTime());
		try {
			ReqQueryPersonInfo requestInfo = new ReqQueryPersonInfo();
			requestInfo.setSystemCode("113");
			requestInfo.setRequestType("C1");
			requestInfo.setPersonType("09");
			requestInfo.setUpdateStartDay(Date);
			requestInfo.setUpdateEndDay(toDay);
			
			ResQueryPersonInfo responseInfo = sinoSoftMgr.reqQueryPersonInfo(requestInfo,url, null);
			// An empty list ends the run without any changes.
			if(responseInfo == null || responseInfo.getItemInfoList().size() == 0){
				logger.info("人员信息接口无返回！");
				return;
			}
			// The try wraps the whole loop, so one failing item stops the sync for every item
			// after it.
			for(ItemInfo itemInfo:responseInfo.getItemInfoList()){
				if(Util.isEmpty(itemInfo.getUserCode())){
					continue;
				}
				AccountExtInfo accountTemp = new AccountExtInfo();
				accountTemp.setSpecial_partner(true);
				// Synced salesmen are marked as special partner "CAIC". updateTicketByRegister
				// reads these two fields to choose the coupon partner code.
				accountTemp.setSpecial_partner_name("CAIC");
				accountTemp.setSalemanNumber(itemInfo.getUserCode());
				accountTemp.setSalerRole(itemInfo.getSalerRole());
				accountTemp.setSalerCategory(itemInfo.getSalerCategory());
				accountTemp.setSalerType(itemInfo.getSalerType());
				accountTemp.setSssessmentType(itemInfo.getSssessmentType());
				accountTemp.setTeamTypeId(itemInfo.getTeamTypeId());
				accountTemp.setTeamCode(itemInfo.getTeamCode());
				accountTemp.setTeamCName(itemInfo.getTeamCName());
				accountTemp.setMakeCom(itemInfo.getMakeCom());
				accountTemp.setSaleStatus(itemInfo.getSaleStatus());
				accountTemp.setFromCompany(itemInfo.getFromCompany());
				accountTemp.setHrStatus(itemInfo.getHrStatus());
				accountTemp.setPositionCode(itemInfo.getPositionCode());
				//查询用户是否存在
				AccountInfo accountInfo = accountMgrApi.findByLoginCode(itemInfo.getUserCode());
				// Existing accounts keep their values where the feed field is empty; only
				// non-empty fields overwrite. Sex "1" is male, and any other non-empty value is
				// female.
				if(accountInfo!=null){
					if(!Util.isEmpty(itemInfo.getUserName())){
						accountInfo.setName(itemInfo.getUserName());
					}
					if(!Util.isEmpty(itemInfo.getSex())){
						if("1".equals(itemInfo.getSex())){
							accountInfo.setGender(com.telnedex.account.api.Gender.Male);
						}else{
							accountInfo.setGender(com.telnedex.account.api.Gender.Female);
						}
					}
					if(!Util.isEmpty(itemInfo.getMobile())){
						accountInfo.setCellphone(itemInfo.getMobile());
					}
					if(!Util.isEmpty(itemInfo.getIdentifyNumber())){
						accountInfo.setId_card(itemInfo.getIdentifyNumber());
					}
					accountInfo.setUserTypeName("salesman");
					accountTemp.setAccount(accountInfo.getAccount());
					accountWebMgr.addAccountExt(accountInfo, accountTemp);
				}else{
					accountInfo = new AccountInfo();
					//生成唯一账号
					String account = null;
					// New ids are drawn until findByAccount returns null, so the new account does
					// not reuse an id it already knows.
					do {
						account = OpenID.generateOpenId();
						accountInfo = accountMgrApi.findByAccount(account);
					} while (accountInfo != null);//若查询到该账号已存在，则不跳出循环，直到生成一个唯一账号
					accountInfo = new AccountInfo();
					accountInfo.setAccount(account);
					accountInfo.setName(itemInfo.getUserName());
					// In this branch an empty or missing sex also becomes female, and empty fields
					// are stored as given.
					if("1".equals(itemInfo.getSex())){
						accountInfo.setGender(com.telnedex.account.api.Gender.Male);
					}else{
						accountInfo.setGender(com.telnedex.account.api.Gender.Female);
					}
					accountInfo.setCellphone(itemInfo.getMobile());
					accountInfo.setId_card(itemInfo.getIdentifyNumber());
					accountInfo.setLoginCode(itemInfo.getUserCode());
					accountInfo.setAppID("baobei");
					accountInfo.setUserTypeName("salesman");
					accountTemp.setAccount(accountInfo.getAccount());
					accountWebMgr.addAccountExt(accountInfo, accountTemp);
				}
				// Bank details are bound only when the feed carries an account number. accountInfo
				// is set in both branches above.
				if(!Util.isEmpty(itemInfo.getAccount())){
					accountMgrApi.bindBankNo(accountInfo.getAccount(),null, itemInfo.getBankTypeCode(), itemInfo.getAccount(), itemInfo.getBank(), itemInfo.getBankArea(), null, null);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	
	}

}
