/*
 * Spring controller mapped under /basicApi that serves gateway requests and HTTP callbacks
 * carrying data pushed back from outside systems ("reflow"). The procReq methods parse a gateway
 * Req payload and return a response object. The reflow endpoints take a raw JSON body. Non-car
 * order reflow first forwards the data through the remote manager, then writes customer and order
 * records through the custom and wallet services. Life-insurance account and channel reflow build
 * upper-case keyed maps and post them as JSON to joinlifeUrl services, counting failures into an
 * errCode/errMsg result. A nightly job runs account reflow for the previous day.
 */
package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.AppidConfInfo;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.Gender;
import com.telnedex.account.api.ReqQueryChannelList;
import com.telnedex.account.api.ResQueryChannelDto;
import com.telnedex.account.api.ResQueryChannelList;
import com.telnedex.account.api.SourceCodeConfigInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.image.api.ImageMgrApi;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.message.api.DeviceInfo;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.basic.request.BizNocarReflowReqDto;
import com.telnedex.mobile.basic.request.NocarRefundReflowReqDto;
import com.telnedex.mobile.basic.request.ReqGetBrokerageBranchs;
import com.telnedex.mobile.basic.request.ReqListMyQrder;
import com.telnedex.mobile.basic.request.ReqProduct;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.ResGetBrokerageBranchs;
import com.telnedex.mobile.basic.response.ResListMyOrder;
import com.telnedex.mobile.basic.response.ResProduct;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.OrderDto;
import com.telnedex.wallet.api.WalletMgrApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/basicApi")
public class BasicApiMgrImpl extends RequestProcBase implements BasicApiMgr{
	
	
	/**
	 * Loaded once, during static initialisation of the class. Every URL field below is read from
	 * it at that moment, so edits to setting.properties only take effect after a restart.
	 */
	private static Properties setting = new Util().getProperties("setting.properties");
	private static Properties parameter = new Util().getProperties("parameter.properties");

	/**
	 * Target for the non-car product query in procReqNoCarProductList.
	 */
	private static String basicURL = setting.getProperty("basicURL");
	private static String ruleURL = setting.getProperty("ruleURL");
	private static String businessURL = setting.getProperty("businessURL");
	private static String vehicleURL = setting.getProperty("vehicleURL");
	private static String modelURL = setting.getProperty("modelURL");
	
	private static String AccidentURL = setting.getProperty("AccidentURL");
	private static String eomsURL = setting.getProperty("eomsURL");
	private static String taskURL = setting.getProperty("taskURL");
	
	private static String duduylUrl = setting.getProperty("duduyl.url");
	
	private static String domainName = setting.getProperty("domainName");
	
	/**
	 * Both non-car reflow endpoints append "nocar/" to this value with no separator, e.g. a base
	 * ending in /api/ becomes .../api/nocar/.
	 */
	private static String businessAllURL = setting.getProperty("businessAllURL");
	
	private static String onlineURL = setting.getProperty("onlineURL");
	
	/**
	 * Base for the life-insurance sync calls. Service names such as IIPS-SyncUserService,
	 * SCMS-SaleteamAdd and SCMS-SaleteamUpdate are appended to it directly.
	 */
	private static String joinlifeUrl = setting.getProperty("joinlifeUrl");
	
	/**
	 * Target for the brokerage branch lookup in procReqGetBrokerageBranchs.
	 */
	private static String manageURL = setting.getProperty("manageURL");
	
	@Autowired
	private ImageMgrApi imageMgrApi;
	
	@Autowired
	private AccountMgrApi accountMgrApi;
	
	@Autowired
	private AccountWebMgr accountWebMgr;
	
	
	@Autowired
	private CustomMgrApi customMgrApi;
	
	
	@Autowired
	private WalletMgrApi walletMgrApi;
	
	/**
	 * Remote manager that performs the outbound product, branch and reflow calls against the
	 * configured URLs.
	 */
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	
	
	@Autowired
	private MessageMgrApi messageMgrApi;
	
	@Override
	public Object procReqNoCarProductList(Req req) throws Exception {
		// Parses the gateway payload into ReqProduct. Each call then gets its own log record so
		// the remote exchange can be traced by one number.
		ReqProduct reqProduct = gson.fromJson(req.getPayload().toString(), ReqProduct.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		// A UUID string is 36 characters, and removing its four dashes leaves a 32-character hex
		// log number.
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));		
		ResProduct resphone = new ResProduct();
		try {
			resphone = sinoSoftApi.reqNoCarProduct(reqProduct, basicURL, logRecordInfo);
		} catch (Exception e) {
			// The exception is only printed and then rethrown unchanged, so the gateway base class
			// still receives the original failure.
			e.printStackTrace();
			throw e;
		}
		return resphone;
	}
	
	
	/********非车回流**************/
	@ResponseBody
	@RequestMapping(method={RequestMethod.GET,RequestMethod.POST},value="/nocarReflow")
	public Object nocarReflow(@RequestBody String req, HttpServletRequest request, HttpServletResponse response) throws Exception{
		// Runs in two stages. First the remote reflow call, whose errors come back as an
		// errCode/errMsg/errMessage map instead of an exception. Then local customer and order
		// bookkeeping, which runs only after the remote call succeeds.
		BizNocarReflowReqDto reqDto = gson.fromJson(req, BizNocarReflowReqDto.class); 
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		
		// Rejects the request with code 1212 before any remote call or lookup when the user id is
		// absent.
		if(Util.isEmpty(reqDto.getUserId())){
			ApiException e = new ApiException("1212");
			e.setDescription("回流数据无账号信息，请核实UserId！");
			throw e;
		}
		
		AccountInfo accountInfo = accountMgrApi.findByAccount(reqDto.getUserId());
		
		// The account source falls back to "online" when the account is unknown or has an empty
		// source.
		if(accountInfo != null && !Util.isEmpty(accountInfo.getAccountSource())){
			reqDto.setAccountSource(accountInfo.getAccountSource());
		}else {
			reqDto.setAccountSource("online");
		}
			
		
		Map<String, Object> resphone = new HashMap<String, Object>();
		
		try {
			
			// A failure here returns at once, so no customer or order record is touched for a
			// reflow the remote side did not accept.
			resphone  = sinoSoftApi.nocarReflow(reqDto, businessAllURL + "nocar/", logRecordInfo);
		} catch (ApiException e) {
			// The ApiException description is copied under both errMsg and errMessage, so callers
			// reading either key see the same text.
			resphone.put("errCode", e.getCode());
			resphone.put("errMsg", e.getDescription());
			resphone.put("errMessage", e.getDescription());
			return resphone;
		}catch (Exception e) {
			// Any non-API failure is reported as the generic code 9999 instead of propagating to
			// the servlet layer.
			resphone.put("errCode", "9999");
			resphone.put("errMsg", "逻辑异常");
			resphone.put("errMessage", "逻辑异常");
			e.printStackTrace();
			return resphone;
		}
		
		
		// Errors in this stage do not discard the remote result. The 9999 keys are written into
		// the map the remote call returned, and that map is still sent back.
		try {
			String licensNO = null;
			String frameNO = null ;
			String engineNO = null;
			// Only the first car entry is used. A null or empty car list leaves licence, frame and
			// engine numbers null for both the customer and the order.
			if(reqDto.getCarList() != null && !reqDto.getCarList().isEmpty() && reqDto.getCarList().get(0) != null) {
				licensNO = reqDto.getCarList().get(0).getLicenseNo();
				frameNO = reqDto.getCarList().get(0).getFrameNo();
				engineNO = reqDto.getCarList().get(0).getEngineNo();
			}
			
			String insuredName = null;
			String insuredCardId = null;
			String mobile = null;
			// The loop does not break, so when several insured entries carry flag "1000000" the
			// last one wins. If none matches, name, id number and mobile stay null.
			for (Insured insured : reqDto.getInsuredList()) {
				if("1000000".equals(insured.getInsuredFlag())){
					insuredName = insured.getInsuredName();
					insuredCardId = insured.getIdentifyNumber();
					mobile = insured.getMobile();
				}
			}
			
			String ciStartDate = "";
			// Order status "5" uses the policy end date as the customer's start date. Every other
			// status uses the start date.
			if("5".equals(reqDto.getOrderStatus())){
				ciStartDate = reqDto.getEndDate();
			} else {
				ciStartDate = reqDto.getStartDate();
			}
			
			CustomInfo customInfo = new CustomInfo();
			customInfo.setOrderStauts(reqDto.getOrderStatus());
			customInfo.setCiStartdate(ciStartDate);
			customInfo.setShopCode(reqDto.getShopCode());
			customInfo.setCustomFlag("applicant");
			customInfo.setProduct(reqDto.getRiskCode());
			customInfo.setProductname(reqDto.getRiskName());
			
			// The customer is written before the order lookup so that its returned id can be
			// linked to the order in both the insert and the update branch. The rule expense
			// passes through currencyYuanToFen here, but the order receives the unconverted value.
			String customsId = customMgrApi.updateCustom(insuredName, frameNO, engineNO, reqDto.getOrderNo(), null, insuredCardId, mobile, licensNO, reqDto.getCityCode(), reqDto.getUserId(), Util.currencyYuanToFen(reqDto.getExpenseInfo().getRuleExpense()), 0, "nocar", null, null, null, customInfo);
			// The order is looked up by order number alone. Absent means a new order is inserted;
			// present means the existing record is updated in place.
			MyOrderInfo orderInfo = walletMgrApi.findMyOrderInfo(null, null, reqDto.getOrderNo(), null);
			if(orderInfo == null){
				walletMgrApi.saveOrder(reqDto.getUserId(), reqDto.getOrderNo(), null, reqDto.getOrderStatus(), reqDto.getCreateDate(), reqDto.getPartnerCode(), null, reqDto.getSumQuantity(), reqDto.getInputDate(), reqDto.getSumPremium(), null, null, reqDto.getStartDate(), reqDto.getStartHour(), reqDto.getSumAmount(), insuredName, reqDto.getRiskCode(), reqDto.getRiskName(), reqDto.getPolicyNo(), null, null, null, null, null, licensNO, null, frameNO, engineNO, null, null, "nocar", null, null, reqDto.getChannelCode(), reqDto.getSourceCode(), null, null, null, null, null, reqDto.getExpenseInfo().getRuleExpense(), customsId);
			} else {
				// Only the fields set below are refreshed. Partner code, source code, frame and
				// engine numbers keep their stored values on an existing order.
				orderInfo.setOrderStauts(reqDto.getOrderStatus());
				orderInfo.setOrderDate(reqDto.getCreateDate());
				orderInfo.setSumQuantity(reqDto.getSumQuantity());
				orderInfo.setInputDate(reqDto.getInputDate());
				orderInfo.setStartDate(reqDto.getStartDate());
				orderInfo.setStartHour(reqDto.getStartHour());
				orderInfo.setSumAmount(reqDto.getSumAmount());
				orderInfo.setSumPremium(reqDto.getSumPremium());
				orderInfo.setInsuredName(insuredName);
				orderInfo.setRiskCode(reqDto.getRiskCode());
				orderInfo.setRiskName(reqDto.getRiskName());
				orderInfo.setLicenseNo(licensNO);
				
				orderInfo.setPolicyNo(reqDto.getPolicyNo());
				orderInfo.setCarOwner(insuredName);
				// The request's channel code is stored as the order's vip code.
				orderInfo.setVipCode(reqDto.getChannelCode());
				orderInfo.setAmount(reqDto.getExpenseInfo().getRuleExpense());
				
				
				orderInfo.setCustomsID(customsId);
				
				walletMgrApi.updateOrderInfo(orderInfo);
				
			}
	 
		} catch (Exception e) {
			resphone.put("errCode", "9999");
			resphone.put("errMsg", "逻辑异常");
			resphone.put("errMessage", "逻辑异常");
			e.printStackTrace();
			
		}
		return resphone;
	}
	
	
	@Override
	public Object procReqOrderList(Req req) throws Exception {
		
		// Returns one page of the caller's orders, filtered by account, appid and the required
		// business id.
		ReqListMyQrder reqListMyQrder = gson.fromJson(req.getPayload().toString(), ReqListMyQrder.class);
		ResListMyOrder resp = new ResListMyOrder();
		
		// The business id is mandatory. Without it the call fails with code 1212 before the wallet
		// service is queried.
		if(Util.isEmpty(reqListMyQrder.getCustomsID())){
			ApiException e = new ApiException("1212");
			e.setDescription("查询订单列表业务ID必传！");
			throw e;
		}
		
		List<OrderDto> orderDtoList = walletMgrApi.getOrderDtos(req.getAccount(), reqListMyQrder.getIndex(), reqListMyQrder.getSize(), req.getAppid(), reqListMyQrder.getCustomsID());
		
		if(orderDtoList != null && orderDtoList.size() > 0){
			for (OrderDto orderDto : orderDtoList) {
				// One appid config lookup per order, so a page of N orders makes N lookups. The
				// partner URL is set only when the config exists and its extend1 is non-empty;
				// otherwise the order keeps whatever URL the wallet service returned.
				AppidConfInfo siteUrl = accountWebMgr.getAppidConf("partnerUrl", orderDto.getPartnerCode(), null);
				if(siteUrl != null && !Util.isEmpty(siteUrl.getExtend1())){
					orderDto.setPartnerUrl(siteUrl.getExtend1());
				}
			}
		}
		resp.setOrderList(orderDtoList);
		
		return resp;
	}

	
	@Override
	public Object procReqGetOnlineAccount(Req req) throws Exception {
		List<OnlineAccountDto> onlineAccountDtoList = new ArrayList<OnlineAccountDto>();
		return  onlineAccountDtoList;
	}
	
	
	/********非车退保回流**************/
	@ResponseBody
	@RequestMapping(method={RequestMethod.GET,RequestMethod.POST},value="/nocarRefundReflow")
	public Object nocarRefundReflow(@RequestBody String req, HttpServletRequest request, HttpServletResponse response) throws Exception{

		// Unlike nocarReflow, the remote call here is not wrapped, so its exceptions propagate to
		// the caller and no local records are changed.
		NocarRefundReflowReqDto nocarRefundRefoFlow = gson.fromJson(req, NocarRefundReflowReqDto.class); 
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));	
		Map<String, Object> resphone = sinoSoftApi.nocarRefundReflow(nocarRefundRefoFlow, businessAllURL + "nocar/", logRecordInfo);
		
		
		// Only sinHesitate "1" marks both the customer record and the order with status "10". The
		// customer is updated first, then the order. Any other value returns the remote response
		// untouched.
		if("1".equals(nocarRefundRefoFlow.getSinHesitate())){
			CustomInfo customInfo = customMgrApi.findCusInfo(nocarRefundRefoFlow.getOrderNo());
			customInfo.setOrderStauts("10");
			// 更新客户信息
			customMgrApi.updateCustom(customInfo);
			
			MyOrderInfo orderInfo = walletMgrApi.findMyOrderInfo(null, null, nocarRefundRefoFlow.getOrderNo(), null);
			orderInfo.setOrderStauts("10");
			// 更新订单信息
			walletMgrApi.updateOrderInfo(orderInfo);
		}
		
		
		return resphone;
	}
	
	
	@ResponseBody
	@RequestMapping(method={RequestMethod.GET,RequestMethod.POST},value="/getDeviceInfo")
	public Object getDeviceInfo(@RequestBody String req, HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		// The body is parsed as a full gateway Req, but only its account is used.
		logger.info("获取账号设备信息请求：" + req);
		
		Req resReq = gson.fromJson(req, Req.class);
		
		if(resReq == null || Util.isEmpty(resReq.getAccount())){
			ApiException e = new ApiException("1212");
			e.setDescription("账号信息不可为空！");
			throw e;
		}
		
		
		List<DeviceInfo> deviceDtoList = messageMgrApi.listDevice(resReq.getAccount());
		
		// With no registered device the caller gets an empty DeviceInfo instead of null. With
		// several devices, only the first one in the returned list is used.
		DeviceInfo dev = new DeviceInfo();
		
		if(deviceDtoList != null && deviceDtoList.size() > 0)
			dev = deviceDtoList.get(0);
		
		
		return dev;
		
	}
	
	
	
	
	/*****************************************************************************************************************************************
	 *  寿险回流
	 */
	@ResponseBody
	@RequestMapping(method={RequestMethod.GET,RequestMethod.POST},value="/accountReflow")
	public Object accountReflow(@RequestBody String req, HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		logger.info("寿险账号信息根据对应时间或账号进行回流请求：" + req);
		
		// Gson fills the raw Map with whatever it produces for each JSON value (numbers become
		// Double), despite the String type argument. An empty body yields null, which the next
		// line replaces with an empty map.
		Map<String, String> reqDto = gson.fromJson(req, Map.class); 
		Map<String, Object> resphone = new HashMap<String, Object>();
		
		if(reqDto == null) reqDto = new HashMap<String, String>();
		// A caller-supplied startDate, account or loginCode is passed through as is. Only when all
		// three are empty does the filter default to a startDate one calendar day back, with month
		// and year rollover handled by Calendar.
		if(reqDto != null && (!Util.isEmpty(reqDto.get("startDate")) || !Util.isEmpty(reqDto.get("account")) || !Util.isEmpty(reqDto.get("loginCode"))) ){
			
		} else{
			//默认日期：T-1 天
			Calendar curr = Calendar.getInstance(); 
			curr.add(Calendar.DATE, -1);
			String startDate = DateFormat.convent_yyyyMMdd(curr.getTime());
			reqDto.put("startDate", startDate);
		}
		
		
		resphone = doAccountReflow(reqDto);
		
		
		return resphone;
		

	}
	
	
	/**
	 * Shared by the endpoint and the nightly job. It lists matching accounts through getOnline and
	 * builds an EMP map for each one. Each map is posted as {"EMP":{...}} to the user sync
	 * service, and the account counts as synced only when the response FLAG is true. One account's
	 * failure never stops the loop.
	 */
	public  Map<String, Object> doAccountReflow( Map<String,String> reqDto) {
		Map<String, Object> resphone = new HashMap<String, Object>();
		logger.info("寿险账号信息根据对应时间或账号进行回流请求：{}", JSON.toJSONString(reqDto));
		List<String> userList = accountMgrApi.getOnline(reqDto);
		
		logger.info("推送人员数量 ： {}",userList != null ? userList.size() : "0");
		
		int i = 0;
		int errorCount = 0;
		// Collects failed accounts as "acct , " per failure, e.g. failures for a and b give "a , b
		// , ".
		String errors = "";
		for (String account : userList) {
			i++;
			
			logger.info("推送账号第： {} 条", i);
			
			Map<String, Object> emp = new HashMap<String, Object>();
			Map<String, Object> rep = new HashMap<String, Object>();
			try {
				
				AccountInfo accountInfo = accountMgrApi.getUserBasicInfo(account);
				
				// An account with no basic info is skipped without being counted as a failure.
				if(accountInfo != null){
					emp.put("SOURCE", accountInfo.getAppID());
					emp.put("SOURCE_ID", accountInfo.getAccount());
					// USER_TYPE is "2" when the cert status is "2" or the user status is "0", and
					// "1" otherwise.
					if((!Util.isEmpty(accountInfo.getCertStatus()) && "2".equals(accountInfo.getCertStatus())) || (!Util.isEmpty(accountInfo.getUserStatus()) && "0".equals(accountInfo.getUserStatus())) ){
						emp.put("USER_TYPE", "2");
					} else{
						emp.put("USER_TYPE", "1");
					}
					
					emp.put("CITYCODE", "");
					emp.put("CITYNAME", accountInfo.getCity());
					emp.put("EMPENGNAME", "");
					// The display name falls back to the nickname when the real name is empty. The
					// recommender's name below uses the same rule.
					emp.put("EMPNAME", (!Util.isEmpty(accountInfo.getName()))? accountInfo.getName(): accountInfo.getNickname());
					emp.put("PASSWD", accountInfo.getPassword());
					emp.put("ARECODE", "");
					emp.put("ARENAME", accountInfo.getArea());
					emp.put("BIRTHDAY", accountInfo.getBirthday());
					emp.put("IDCODE", accountInfo.getId_card());
					// IDTYPE is only sent when an id card number exists. Otherwise the key is
					// absent rather than empty.
					if(!Util.isEmpty(accountInfo.getId_card())){
						emp.put("IDTYPE", "111");
					}
					
					emp.put("ENTRYTIME", accountInfo.getCreate_date());
					emp.put("MAINTELEPHONE", accountInfo.getLoginCode());
					emp.put("EMERGENCYPERSONTEL", accountInfo.getCellphone());
					
					emp.put("PROVINCECODE", "");
					emp.put("PROVINCENAME", accountInfo.getProvince());
					
					// SEXCODE is "1" for Female, "0" for any other non-null gender, and "" when
					// the gender is null. SEXNAME follows the same three-way choice.
					emp.put("SEXCODE", accountInfo.getGender() != null ? (Gender.Female.equals(accountInfo.getGender()) ? "1" :"0" ) : "");
					emp.put("SEXNAME", accountInfo.getGender() != null ? (Gender.Female.equals(accountInfo.getGender()) ? "女" :"男" ):"");
					emp.put("EMPCODE", accountInfo.getAccount());
					
					
					// The team code stays "F" unless the account has a vip code other than "F", a
					// channel record exists for it, and that record's vip code is non-empty.
					// INST_CODE is set, as company_partner, only when that channel has a partner
					// code.
					String teamCode = "F";
					
					if(accountInfo.getExtInfo() != null && !Util.isEmpty(accountInfo.getExtInfo().getVip_code()) && !"F".equals(accountInfo.getExtInfo().getVip_code()) ){
						ChannelSetInfo channelSetInfo = accountWebMgr.findByVipCode(accountInfo.getExtInfo().getVip_code());
						
						if(channelSetInfo != null){
							
							if(!Util.isEmpty(channelSetInfo.getVipCode())){
								teamCode = channelSetInfo.getVipCode();
							}
							
							if(!Util.isEmpty(channelSetInfo.getPartnerCode())){
								emp.put("INST_CODE", channelSetInfo.getCompanyCode() + "_" + channelSetInfo.getPartnerCode());
							}

						}
					} 
					
							// The prefix is C00002 for offline accounts and C00001 for any other
							// source. For example, an offline account with the default team code
							// gives SALETEAMINCODE C00002F.
							String teamPStr = "C00001" ;
							
							if("offline".equals(accountInfo.getAccountSource())){
								teamPStr = "C00002" ;
							}
							
							
							emp.put("SALETEAMINCODE", teamPStr + teamCode );
							emp.put("ON_OFF_FLAG1", accountInfo.getAccountSource());
					
					
					if(accountInfo.getCertInfo() != null){
						// At most one certificate is sent, built from the account's single cert
						// info.
						emp.put("QUALIFICATIONNO", accountInfo.getCertInfo().getCertCode());
						
						List<Map<String, String>> certificateList = new ArrayList<Map<String,String>>();
						Map<String, String> certDto = new HashMap<String, String>();
						certDto.put("CERCODE", accountInfo.getCertInfo().getCertCode());
						certDto.put("CEREND", accountInfo.getCertInfo().getCertValidDate());
						certDto.put("CERSTATUS", accountInfo.getCertInfo().getCertStatus());
						certificateList.add(certDto);
						emp.put("CERTIFICATELIST", certificateList);
					}
					

					//推荐人
					if(!Util.isEmpty(accountInfo.getParent())){
						// The recommender is resolved by the parent account id. RECOMTIME uses the
						// account's own creation date, not the parent's.
						AccountInfo parentInfo = accountMgrApi.getUserBasicInfo(accountInfo.getParent());
						
						if(parentInfo != null){
							emp.put("RECOMMENDERCODE", parentInfo.getAccount());
							emp.put("RECOMMENDERNAME", (!Util.isEmpty(parentInfo.getName()))? parentInfo.getName(): parentInfo.getNickname());
							
							emp.put("RECOMTIME", accountInfo.getCreate_date());
						}
					}
					
					rep.put("EMP", emp);
					
					
					Map<String, Object> response = sinoSoftApi.doAccountReflow(JSON.toJSONString(rep), joinlifeUrl + "IIPS-SyncUserService" );
					
					
					logger.info("寿险用户注册返回: {}", response != null ? JSON.toJSONString(response) : "");
					// FLAG is cast to boolean. A value that is not a Boolean throws
					// ClassCastException, which the catch below counts as a failure for this
					// account.
					if(response != null && response.get("FLAG") != null && (boolean) response.get("FLAG") ){
						
					} else{
						errorCount++;
						errors +=  accountInfo.getAccount() + " , ";
					}
					
				}
			} catch (Exception e) {
				// Any exception for one account is logged, counted and appended to the error list,
				// and the loop moves on to the next account.
				logger.info("寿险用户注册失败: account: {} ", account);
				errorCount++;
				errors +=  account + " , ";
				e.printStackTrace();
			}
		}
		
		// The whole run reports 0002 if even one account failed, listing every failed account in
		// errMsg. Otherwise it reports 0000/ok.
		if(errorCount > 0){
			//返回请求信息
			resphone.put("errCode", "0002");
			resphone.put("errMsg", "寿险回流注册失败账号："+errors);
		} else {
			resphone.put("errCode", "0000");
			resphone.put("errMsg", "ok");
		}
		
		logger.info("寿险账号信息根据对应时间或账号进行回流返回：" + JSON.toJSONString(resphone));
		return resphone;
	}
	
	
	
	
	
	
	
	
	/**
	 * The Spring cron expression fires at 23:00:00 every day on every instance. The node flag
	 * below decides which instances actually do the work.
	 */
	@Scheduled(cron = "0 0 23 * * ?")
	public void taskReflow() {
		// The flag is read from the properties loaded at class initialisation, so switching a node
		// on or off needs a restart.
		String taskReflowFlag = setting.getProperty("taskReflowNode");
		
		
			if (taskReflowFlag != null && "Y".equals(taskReflowFlag)) {
				logger.info("-----------------定时处理回流寿险对应数据 开始");
				Map<String, String> params = new HashMap<String, String>();
				Calendar curr = Calendar.getInstance();
				// The job syncs accounts from the previous calendar day up to today, both
				// formatted by convent_yyyyMMdd.
				curr.add(Calendar.DATE, -1);// T-1 天
				String startDate = DateFormat.convent_yyyyMMdd(curr.getTime());
				String endDate = DateFormat.convent_yyyyMMdd(new Date());
				params.put("startDate", startDate);
				params.put("endDate", endDate);
				doAccountReflow(params);
				logger.info("-----------------定时处理回流寿险对应数据  结束");
			} else {
				logger.info("非   定时处理回流寿险对应数据 节点，退出定时");
			}
		
		
	}
	
	
	
	/*****************************************************************************************************************************************
	 *  寿险渠道信息回流
	 */
	@ResponseBody
	@RequestMapping(method={RequestMethod.GET,RequestMethod.POST},value="/channelReflow")
	public Object channelReflow(@RequestBody String req, HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		logger.info("寿险渠道信息根据对应时间或渠道编码进行回流请求：" + req);
		
		// Same parsing and default-date rule as accountReflow, except that only startDate or
		// vipCode counts as a caller-supplied filter.
		Map<String, String> reqDto = gson.fromJson(req, Map.class); 
		Map<String, Object> resphone = new HashMap<String, Object>();
		
		if(reqDto == null) reqDto = new HashMap<String, String>();
		if(reqDto != null && (!Util.isEmpty(reqDto.get("startDate")) || !Util.isEmpty(reqDto.get("vipCode"))) ){
			
		} else{
			//默认日期：T-1 天
			Calendar curr = Calendar.getInstance(); 
			curr.add(Calendar.DATE, -1);
			String startDate = DateFormat.convent_yyyyMMdd(curr.getTime());
			reqDto.put("startDate", startDate);
		}
		
		
		resphone = doChannelReflow(reqDto);
		
		
		return resphone;
		

	}
	
	
	/**
	 * Queries channels with the date range, tenant (vipCode), area and partner filters, then posts
	 * each channel to the add or update team service. An ApiException from the query returns its
	 * code and description at once. Other exceptions from the query are not caught here.
	 */
	public Map<String, Object> doChannelReflow(Map<String, String> reqDto){
		Map<String, Object> resphone = new HashMap<String, Object>();
		logger.info("寿险渠道信息根据对应时间或渠道编码进行回流请求：{}", JSON.toJSONString(reqDto));
		
		Map<String, Object> response = new HashMap<String, Object>();
		
		try {
			ReqQueryChannelList channelList = new ReqQueryChannelList();
			channelList.setEndCreate(reqDto.get("endDate"));
			channelList.setStartCreate(reqDto.get("startDate"));
			channelList.setTenantCode(reqDto.get("vipCode"));
			channelList.setAreaCode(reqDto.get("areaCode"));
			channelList.setPartnerCode(reqDto.get("partnerCode"));
			response = accountMgrApi.queryVipCodeName(channelList);
			
		} catch (ApiException e) {
			logger.info("查询渠道信息失败");
			e.printStackTrace();
			resphone.put("errCode", e.getCode());
			resphone.put("errMsg", e.getDescription());
			return resphone;
		}
		
		int i = 0;
		int errorCount = 0;
		String errors = "";
		// When the query's errCode is not "0000", or resultInfo is null, the loop is skipped and
		// the result reports 0000 with errMsg ok.
		if(response != null && response.get("errCode") != null && "0000".equals(response.get("errCode")) ){
			ResQueryChannelList resultList = (ResQueryChannelList) response.get("resultInfo");
			if(resultList != null){
				logger.info("推送团队数量： {}", resultList.getTenantList() != null ? resultList.getTenantList().size() : "0");
				
				for (ResQueryChannelDto channelDto : resultList.getTenantList()) {
					i++;
					logger.info("推送团队第： {} 条", i);
					
					String url = joinlifeUrl;
					
					// A channel without a stored sale team code is sent to the add service. One
					// that already has a code is sent to the update service.
					if(Util.isEmpty(channelDto.getSaleTeamCode())){
						//新增
						url +=  "SCMS-SaleteamAdd";
					} else {
						//修改
						url += "SCMS-SaleteamUpdate";
					}
					
					Map<String, String> rep = new HashMap<String, String>();
					rep.put("SALETEAMCODE", channelDto.getTenantCode());
					rep.put("SALETEAMNAME", channelDto.getTenantName());
					rep.put("SALETEAMSHORTNAME", channelDto.getTenantName());
					// Without an org code, the institution falls back to the company code joined
					// to a fixed suffix, with a fixed name.
					if(Util.isEmpty(channelDto.getOrgCode())){
						rep.put("INST_CODE", channelDto.getCompanyCode() + "_03PLAT000000");
						rep.put("INST_NAME", "示例机构");
					} else{
						rep.put("INST_CODE", channelDto.getCompanyCode() + "_" + channelDto.getOrgCode());
						rep.put("INST_NAME", channelDto.getOrgName());
					}
					
					
					// The tenant "F" overrides both institution fields, whatever the org code was,
					// because this check runs after the branch above.
					if("F".equals(channelDto.getTenantCode())){
						rep.put("INST_CODE", "CHAMPION-IC110001001");
						rep.put("INST_NAME", "线上渠道默认机构");
					}
					
					rep.put("TEAMLEVEL", "01");
					rep.put("COMPANYCODE", channelDto.getCompanyCode());
					rep.put("CPTYPE", "CHANNEL");
					
					
					// The province is derived from the first two digits of the area code, e.g.
					// 110105 gives city 110105 and province 110000. An empty area code sends
					// 000000 for both.
					rep.put("WROKCITY", !Util.isEmpty(channelDto.getAreaCode()) ? channelDto.getAreaCode(): "000000");
					rep.put("WROKPROV", !Util.isEmpty(channelDto.getAreaCode())? channelDto.getAreaCode().substring(0, 2) + "0000" : "000000");
					// Empty for channels taking the add path, since the code only exists after a
					// successful add.
					rep.put("SALETEAMINCODE", channelDto.getSaleTeamCode());
					rep.put("SALETEAMSTATUS", "00");
					rep.put("SUPERSALETEAMCODE", channelDto.getUpTenantCode());
					rep.put("SUPERSALETEAMNAME", channelDto.getUpTenantName());
					
					try {
						Map<String, Object> restResp = sinoSoftApi.doAccountReflow(JSON.toJSONString(rep), url );
						
						
						logger.info("寿险渠道机构对应团队新增/修改返回: {}", restResp != null ? JSON.toJSONString(restResp) : "");
						if(restResp != null && restResp.get("FLAG") != null && (boolean) restResp.get("FLAG") ){
							// After a successful add, the MESSAGE value is saved as the channel's
							// sale team code. The next run for this tenant then takes the update
							// path.
							if(Util.isEmpty(channelDto.getSaleTeamCode()) && restResp.get("MESSAGE") != null){
								ChannelSetInfo channelSetInfo = accountWebMgr.findByVipCode(channelDto.getTenantCode());
								if(channelSetInfo != null){
									channelSetInfo.setSaleTeamCode((String) restResp.get("MESSAGE"));
									accountWebMgr.updateChannel(channelSetInfo);
								}
							}
							
						} else{
							errorCount++;
							errors +=  channelDto.getTenantCode() + " , ";
						}
						
					} catch (Exception e) {
						// Any failure for one channel is counted and its tenant code listed, and
						// the loop continues with the next channel.
						logger.info("寿险渠道机构对应团队新增/修改: vipCode: {} ", channelDto.getTenantCode());
						errorCount++;
						errors +=  channelDto.getTenantCode() + " , ";
						e.printStackTrace();
					}
					
				}
			}
		}
		// One failed channel is enough for the run to report 0002, listing each failed tenant
		// code.
		if(errorCount > 0){
			//返回请求信息
			resphone.put("errCode", "0002");
			resphone.put("errMsg", "寿险渠道机构对应团队新增/修改 失败大V ："+errors);
		} else {
			resphone.put("errCode", "0000");
			resphone.put("errMsg", "ok");
		}
		
		logger.info("寿险渠道机构对应团队新增/修改 进行回流返回：" + JSON.toJSONString(resphone));
		
		return resphone;
	}
	
	
	@Override
	public Object procReqGetBrokerageBranchs(Req req) throws Exception {
		// Returns the branches from the manage URL wrapped under the key "brokerageBranchs".
		ReqGetBrokerageBranchs brokerageBranchs = gson.fromJson(req.getPayload().toString(), ReqGetBrokerageBranchs.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		List<ResGetBrokerageBranchs> getBrokerageBranchs = sinoSoftApi.getBrokerageBranchs(brokerageBranchs, manageURL, logRecordInfo);
		Map<String, Object> pload = new HashMap<String, Object>();
		pload.put("brokerageBranchs", getBrokerageBranchs);
		return pload;
	}
	
	//启动页配置：按配置类型（如 Home）取配置的图片，倒计时 3 秒
	@Override
	public Object procReqQueryConfigData(Req req) throws Exception {
		// configType is optional. When absent, a null type is passed to getConfigList and echoed
		// back at the top level and in each entry.
		JsonObject reqConfig = gson.fromJson(req.getPayload().toString(), JsonObject.class);
		SourceCodeConfigInfo scg = new SourceCodeConfigInfo();
		scg.setType(reqConfig.has("configType") ? reqConfig.get("configType").getAsString() : null);
		List<Map<String, Object>> configDataDtoList = new ArrayList<Map<String, Object>>();
		for (SourceCodeConfigInfo config : accountMgrApi.getConfigList(scg)) {
			Map<String, Object> configData = new HashMap<String, Object>();
			configData.put("configCode", config.getContentNo());
			configData.put("configName", config.getContentName());
			configData.put("configType", scg.getType());
			// jumpUrl is the image.url setting joined directly to each config's stored content,
			// with no separator added.
			configData.put("jumpUrl", setting.getProperty("image.url") + config.getContent());
			configDataDtoList.add(configData);
		}
		Map<String, Object> pload = new HashMap<String, Object>();
		pload.put("configType", scg.getType());
		// extend1 is a fixed "3", the same for every config type.
		pload.put("extend1", "3");
		pload.put("configDataDtoList", configDataDtoList);
		return pload;
	}
	
}
