package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.alipay.api.internal.util.codec.Base64;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.AppidConfInfo;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.TicketItemInfo;
import com.telnedex.common.AESCodec;
import com.telnedex.common.ApiException;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.CompanyCarmInfo;
import com.telnedex.mobile.basic.request.ReqJumpH5Url;
import com.telnedex.mobile.basic.request.ReqQueryCompanyCarmInfo;
import com.telnedex.mobile.basic.request.ReqQueryOrderList;
import com.telnedex.mobile.basic.response.OrderList;
import com.telnedex.mobile.basic.response.ResJumpH5Url;
import com.telnedex.mobile.basic.response.ResQueryCompanyCarmInfo;
import com.telnedex.mobile.basic.response.ResQueryOrderList;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.GoldBeanTyeConfigInfo;
import com.telnedex.wallet.api.TicketInfo;
import com.telnedex.wallet.api.WalletMgrApi;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {
	
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	
	private static Properties setting = new Util().getProperties("setting.properties");
	private String url = setting.getProperty("basicURL");
	private String url6 = setting.getProperty("eomsURL");
    @Autowired
    private AccountWebMgr accountWebMgr;
    @Autowired
    private AccountMgrApi accountMgrApi;
    @Autowired
    private WalletMgrApi walletMgrApi;
    @Autowired
    private CustomMgrApi customMgrApi;
    
    
    /**
     * 跳转H5页面的URL
     */
    @Override
    public Object procReqJumpH5Url(Req req) throws Exception {

    	ReqJumpH5Url reqData = gson.fromJson(req.getPayload().toString(),ReqJumpH5Url.class);

    	String account 		    = req.getAccount();
    	String appid 	  		= req.getAppid();
    	String state 	  		= reqData.getState();
    	String isShowPayment    = reqData.getIsShowPayment();
    	String orderNo 	  		= reqData.getOrderNo();
    	String quoteNo 	  		= reqData.getQuoteNo();
    	String policyFlag 		= reqData.getPolicyFlag();
    	String appType          = req.getAppType();  // 获取参数appType
    	String zdnetAccount     = reqData.getZdnetAccount();
    	String taskId           = reqData.getTaskId();
    	String flag        		= reqData.getFlag();
    	String identification   = reqData.getIdentification();
    	String carQuoteID       = reqData.getCarQuoteID();
    	String customsID        = reqData.getCustomsID(); // 获取理赔车辆信息code
    	String shopCode         = req.getShopCode(); //获取 shopCode
    	String userid           = reqData.getUserid();

    	ResJumpH5Url rtn = new ResJumpH5Url();
    	String property = setting.getProperty("JumpH5Url");
    	AccountInfo accountInfo = null;
    	if(!Util.isEmpty(account)){
        	accountInfo = accountMgrApi.findByAccount(account);//通过用户名找到AccountInfo
        	if(Util.isEmpty(appType)){
        		if(!Util.isEmpty(accountInfo.getAppType())){
        			appType = accountInfo.getAppType();
        		}else{
        			appType = "embedded";//默认为嵌入式；
        		}
        	}
    	}
    	if ("nocarLife".equals(state)) {
    		property = setting.getProperty("nocarLifeUrl");
    		String loginCode = accountInfo != null ? accountInfo.getLoginCode() : "";
    		property += "?loginCode=" + loginCode + "&appId=" + appid + "&lifeInsuranceFlag=1&appType=" + appType;
    	}else if ("accident".equals(state)) {
    		property = setting.getProperty("nocarLifeUrl");
    		String loginCode = accountInfo != null ? accountInfo.getLoginCode() : "";
    		property += "?loginCode=" + loginCode + "&appId=" + appid + "&account=" + account + "&appType=" + appType;
    	}else if ("home".equals(state)) {
    		property = setting.getProperty("shopUrl");
    		if (accountInfo != null) {
    			String loginCode = accountInfo.getLoginCode();
    			if (!Util.isEmpty(shopCode) || !Util.isEmpty(accountInfo.getShopCode())) {
    				property += "onlineShop?account="+account+"&loginCode="+loginCode+"&appId="+appid+"&appType="+appType;
    			} else {
    				property += "homePage?account="+account+"&loginCode="+loginCode+"&appId="+appid+"&appType="+appType;
    			}
    		}
    	}else if ("shop".equals(state)) {
    		property = setting.getProperty("shopUrl")+"previewPage?shopCode="+shopCode;
    		AccountInfo findAccByShop = accountMgrApi.findAccByShop(shopCode);
    		property += "&shopType="+findAccByShop.getShopType();
    		property += "&userId="+account;
    		if (StringUtils.isNotBlank(reqData.getIsShopC())) {
    			property += "&isShopC="+reqData.getIsShopC();
    			property += "&userName="+accountInfo.getNickname();
    		}
    		if (StringUtils.isNotBlank(reqData.getReadOnlyPage())) {//店铺预览页是否只读
    			property += "&readOnlyPage="+reqData.getReadOnlyPage();
    		}
    		property += "&appId="+req.getAppid();
    	}else if("sendProduct".equals(state)){
    		property = setting.getProperty("shopUrl")+"sendProduct?shopCode="+shopCode+"&appId="+req.getAppid();
    		if(!Util.isEmpty(reqData.getFromId())){
    			property += "&fromId="+reqData.getFromId();
    		}
    		if(!Util.isEmpty(reqData.getToId())){
    			property += "&toId="+reqData.getToId();
    		}
    	}else if("customerDetail".equals(state)){
    		// 保持默认的JumpH5Url
    	}else if("joinUs".equals(state)){
    		property = setting.getProperty("lifeRegUrl");

    		Map<String, Object> dataMap = new HashMap<String, Object>();
    		Map<String, Object> userInfo = new HashMap<String, Object>();

    		userInfo.put("account",accountInfo.getAccount());
    		userInfo.put("appid",accountInfo.getAppID());
    		userInfo.put("loginCode",accountInfo.getLoginCode());
    		if(accountInfo.getExtInfo() != null && !Util.isEmpty(accountInfo.getExtInfo().getVip_code())){
    			userInfo.put("vipCode",accountInfo.getExtInfo().getVip_code());
    		}else{
    			userInfo.put("vipCode","F");
    		}
    		userInfo.put("routeurl","");
    		//如果有上级，去取上级的loginCode，没有的话，设置为空
    		if(!Util.isEmpty(accountInfo.getParent())){
    			userInfo.put("parentLoginCode",accountMgrApi.findByAccount(accountInfo.getParent()).getLoginCode());
    		}else{
    			userInfo.put("parentLoginCode","");
    		}
    		userInfo.put("accountSource",accountInfo.getAccountSource());
    		dataMap.put("userInfo", userInfo);
    		property = property + base64(JSON.toJSONString(dataMap));
			
    	}
    	else{
    		property += "?time="+System.currentTimeMillis()+"&account="+account+"&channel="+appid+"&state="+state+"&appType="+appType;
    		
    		if (!Util.isEmpty(isShowPayment)) {
    			property += "&isShowPayment=" + isShowPayment;
    		}
    		if (!Util.isEmpty(orderNo)) {
    			property += "&orderNo=" + orderNo;
    		}
    		if (!Util.isEmpty(quoteNo)) {
    			property += "&quoteNo=" + quoteNo;
    		}
    		if (!Util.isEmpty(policyFlag)) {
    			property += "&policyFlag=" + policyFlag;
    		}
    		if (!Util.isEmpty(zdnetAccount)) {
    			property += "&zdnetAccount=" + zdnetAccount;
    		}
    		if (!Util.isEmpty(taskId)) {
    			property += "&taskID=" + taskId;
    		}
    		if (!Util.isEmpty(flag)) {
    			property += "&flag=" + flag;
    		}
    		if (!Util.isEmpty(identification)) {
    			property += "&Identification=" + identification;
    		}
    		if (!Util.isEmpty(carQuoteID)) {
    			property += "&carQuoteID=" + carQuoteID;
    		}
    		if (!Util.isEmpty(reqData.getOrderStatus())) {
    			property += "&orderStatus=" + reqData.getOrderStatus();
    		}
    		if (!Util.isEmpty(shopCode)) {
    			property += "&shopCode=" + shopCode;
    		}
    		if (!Util.isEmpty(userid)) {
    			property += "&userid=" + userid;
    		}
    		//根据理赔code查到 理赔对应的车辆信息
    		if (!Util.isEmpty(customsID)) {
    			if ("car".equals(state)) {
    				CustomInfo cusInfo = customMgrApi.selectCusInfo(customsID);
    				if (cusInfo != null) {
    					Map<String, Object> map = new HashMap<String, Object>();
    					String license = cusInfo.getLicno();
    					String la = cusInfo.getLicno() == null || "新车".equals(cusInfo.getLicno()) ? "" : license;
    					map.put("licenseNo", la);//车牌号
    					map.put("carOwner", cusInfo.getCarowner());//车主名
    					map.put("identifyNumber", cusInfo.getId_card());//车主身份证号
    					map.put("phone", cusInfo.getCellphone());//车主手机号
    					map.put("frameNo", cusInfo.getFrameno());//车架号
    					map.put("engineNo", cusInfo.getEnginerno());//发动机号
    					map.put("modelName", cusInfo.getModel_name());//车型
    					map.put("enrollDate", cusInfo.getEnrolldate());//车辆登记日期
    					property+= "&vehicleInfo=" + AESCodec.YXC_Encrypt(JSON.toJSONString(map),"AES_KEY_16_BYTES");//AES加密车辆信息
    				}
				}
    		}

    	}
    		
    	logger.info("****JumpH5Url返回："+property);    	
    	rtn.setJumpUrl(property);
    	
        return rtn;
    }
    
    
	private String base64(String url) {
		try {
			Base64 base64_target = new Base64();
			byte[] result_target = base64_target.encode(url.getBytes("UTF-8"));
			return new String(result_target);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}
    
    @Override
    public Object procReqQueryCompanyCarmInfo(Req req) throws Exception {
		logger.info("进入企业车配置化查询~~~~~~~~~~~~");
    	ReqQueryCompanyCarmInfo reqQueryCompanyCarmInfo = gson.fromJson(req.getPayload().toString(),ReqQueryCompanyCarmInfo.class);
    	String account = req.getAccount();

    	CompanyCarmInfo companyCar = new CompanyCarmInfo();
    	companyCar.setAccount(account);
    	companyCar.setAreaCode(reqQueryCompanyCarmInfo.getArea_Code());

    	AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(req.getAccount());
    	if (accountExtInfo != null) {
    		if(!Util.isEmpty(accountExtInfo.getVip_code())){
        		companyCar.setVipCode(accountExtInfo.getVip_code());
        	}else{
        		companyCar.setVipCode("F");
        	}
            if(!Util.isEmpty(accountExtInfo.getSpecial_partner_name())){
            	companyCar.setPartnerCode(accountExtInfo.getSpecial_partner_name());
            }else{
            	companyCar.setPartnerCode("");
            }
    	}else {
    		companyCar.setVipCode("F");
    		companyCar.setPartnerCode("");
    	}
    	

    	LogRecordInfo log = new LogRecordInfo();
    	String uuid = UUID.randomUUID().toString().replaceAll("-", "");
    	log.setLogNo(uuid);
    	
        ResQueryCompanyCarmInfo resQueryCompanyCarmInfo = sinoSoftApi.resQueryCompanyCarmInfo(companyCar,url,log);//调用供应商的接口
        logger.error("=================查询的结果============"+resQueryCompanyCarmInfo.getValid());
    	return resQueryCompanyCarmInfo;
    }


    @Override
    public Object procReqGetCarQuoteList(Req req) throws Exception {
    	DecimalFormat df = new DecimalFormat( "0.00");
    	
    	ReqQueryOrderList reqData = gson.fromJson(req.getPayload().toString(),ReqQueryOrderList.class);
    	if (Util.isEmpty(req.getAccount()) && Util.isEmpty(reqData.getCusotmId())) {
    		ApiException ex = new ApiException("1212");
    		ex.setDescription("无法获得账户信息，请重新登录！");
    		throw ex;
    	}
    	if(Util.isEmpty(reqData.getCusotmId())){
    		reqData.setCusotmId(req.getAccount());
    	}
    	
    	if (!Util.isEmpty(req.getShopCode())) {
			reqData.setShopCode(req.getShopCode());
		}else if (!Util.isEmpty(req.getZdnetAccount())) {//如果shopCode为空去转单的账号查shopCode
			AccountInfo zdnetAccount = accountMgrApi.findByAccount(req.getZdnetAccount());
			if (zdnetAccount != null && !Util.isEmpty(zdnetAccount.getShopCode())) {
				reqData.setShopCode(zdnetAccount.getShopCode());
			}
		}
    	LogRecordInfo log = new LogRecordInfo();
    	String uuid = UUID.randomUUID().toString().replaceAll("-", "");
    	log.setLogNo(uuid);
    	
        ResQueryOrderList resQueryOrderList = sinoSoftApi.reqGetCarQuoteList(reqData,url6,log);//调用供应商的接口
        
        List<OrderList> orderLists = new ArrayList<OrderList>();
        
        for (OrderList orderList : resQueryOrderList.getOrderList()) {
			if (!Util.isEmpty(orderList.getShopType())) {
				AppidConfInfo appidConfInfo = accountWebMgr.getAppidConf("shopTypeUrl", orderList.getShopType(), null);
				if (appidConfInfo != null && !Util.isEmpty(appidConfInfo.getExtend1())) {
					orderList.setShopTypeUrl(appidConfInfo.getExtend1());
				}
			}
			double singleAmount = 0.00;
        	if ("6".equals(orderList.getOrderStatus())) {
        		// 卡券优惠
            	List<String> ticket = accountMgrApi.getTickets(orderList.getOrderNo());
            	Integer amounts = 0;
            	if (ticket != null) {
            		TicketInfo ticketInfo = null;
            		for (String ticketNo : ticket) {
        	    		ticketInfo = walletMgrApi.findTicket(null, ticketNo);
        	    		if (ticketInfo != null) {
        	    			amounts = amounts + ticketInfo.getAmount().intValue();
    					}
        	    	}
    			}
            	List<DepoistInfo> dList = walletMgrApi.findByOrderno(reqData.getCusotmId(), orderList.getOrderNo(), null, null, null);
            	if(dList != null){
            		Double ye = 0.00;
            		for(int i=0;i<dList.size();i++){
            			ye = ye + dList.get(i).getAmount();
            		}            		
            		orderList.setBalance(Double.parseDouble(df.format(ye)));
            	}
            	if ("UNPC".equals(orderList.getPartnerCode()) && (dList == null || dList.size() <= 0)) {
            		CustomInfo customInfo = customMgrApi.findCusInfo(orderList.getOrderNo());
                	if (customInfo != null) {
                		if (customInfo.getAmount() != null) {
                			singleAmount = customInfo.getAmount();
                		}
                		orderList.setBalance(Double.parseDouble(df.format(singleAmount)));
    				}
            	}

            	orderList.setTicket_valid(amounts);
            } else {
            	
            	CustomInfo customInfo = customMgrApi.findCusInfo(orderList.getOrderNo());
            	TicketItemInfo ticketItemInfo = accountMgrApi.getTicketItem(orderList.getOrderNo());
            	if (customInfo != null) {
            		if (ticketItemInfo != null) {
            			if (customInfo.getAmount() != null) {
                			singleAmount = customInfo.getAmount() + ticketItemInfo.getUserTicket().intValue();
                		}
            			orderList.setBalance(Double.parseDouble(df.format(singleAmount)));
					} else {
						if (customInfo.getAmount() != null) {
                			singleAmount = customInfo.getAmount();
                		}
						orderList.setBalance(Double.parseDouble(df.format(singleAmount)));
					}
            		orderList.setTicket_valid(customInfo.getTicket());
				}
			}

        	Double balance = orderList.getBalance();
        	String sourceCode = reqData.getSourceCode();
        	BigDecimal bg = new BigDecimal(balance.doubleValue());
        	Double c = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

			if (reqData.getIsWEB() != null && !"".equals(reqData.getIsWEB())
					&& "1".equals(reqData.getIsWEB())) {// 如果是web端进来的则传userId的值
				req.setAccount(orderList.getUserId());
			}

			// 判断供应商商户号，如果为空设为appid查询
			AccountInfo accountInfo = accountMgrApi.findByAccount(req.getAccount());
			if (Util.isEmpty(reqData.getSourceCode())) {
				sourceCode = accountInfo.getAppID();
			}  
			if (!Util.isEmpty(reqData.getZdnetAccount())
					&& (!reqData.getZdnetAccount().equals(req.getAccount()))) {//转单过来的订单
    			orderList.setPaymentFlag("0");
			}else{
	        	//查询支付配置
	        	GoldBeanTyeConfigInfo gbInfo = walletMgrApi.findGoldConfig(sourceCode, "0", "0");
	        	if (gbInfo == null) {//没有该渠道的配置时取通用配置
	    			gbInfo = walletMgrApi.findGoldConfig("0", "0", "0");
				}
	        	if (gbInfo != null) {
	    			orderList.setPayment(c.toString());
	    			orderList.setPaymentFlag(gbInfo.getPaymentFlag());
	    			//跟单发起
	    			if (!Util.isEmpty(orderList.getSelfAccount()) && !"0".equals(orderList.getSelfAccount())) {
	    				orderList.setPaymentFlag("0");
	    			}
	    			orderList.setPaymentType(gbInfo.getPaymentType());
	    			//金额转成分
	    			if("credit".equals(gbInfo.getPaymentCode())){
	        			orderList.setPayment(Util.currencyYuanToFen(c).toString());
	        		}
	    		}
			}
        	
        	if (!Util.isEmpty(orderList.getSelfAccount()) && !"0".equals(orderList.getSelfAccount())) {//存在跟单发起
				//根据查询的跟单人查到跟单人对应的账号信息，主要是去查跟单人的手机号
				AccountInfo selfAccountInfo = accountMgrApi.findByAccount(orderList.getSelfAccount());
        		if (orderList.getSelfAccount() != null) {
        			if ("customer".equals(reqData.getOrderType())) {
        				orderList.setIssuerPhone(selfAccountInfo.getCellphone());
        				orderList.setPaymentFlag("1");
        			}else {
        				orderList.setAgentName(accountInfo.getName());
        			}
					
				}
			}
			if (!Util.isEmpty(orderList.getShopType())) {
				AppidConfInfo appidConfInfo = accountWebMgr.getAppidConf("shopTypeUrl", orderList.getShopType(), null);
				if (appidConfInfo != null && !Util.isEmpty(appidConfInfo.getExtend1())) {
					orderList.setShopTypeUrl(appidConfInfo.getExtend1());
				}
			}
			if (!Util.isEmpty(orderList.getShopCode())) {
				//跳转到申诉页面
				String appealUrl = setting.getProperty("shopUrl") + "disputeAppeal?orderNo="
						+ orderList.getOrderNo();
				appealUrl += "&productCode=" + orderList.getProductCode();
				appealUrl += "&shopCode=" + orderList.getShopCode();
				appealUrl += "&userId=" + reqData.getCusotmId();
				appealUrl += "&orderDate=" + orderList.getOrderDate();
				appealUrl += "&shopName=" + orderList.getShopName();
				appealUrl += "&orderStatus=" + orderList.getOrderStatus();
				orderList.setAppealUrl(appealUrl);
			}
			orderLists.add(orderList);
		}
        resQueryOrderList.setOrderList(orderLists);
                
    	try {
    		log.setLogType("半流程我的业务");
    		//保存账户信息
    		log.setAccountNo(req.getAccount());
    		log.setReqLogName("ReqGetCarQuoteList");//接口名称
    		log.setResLogName("ResGetCarQuoteList");
    	} catch (Exception e) {
			e.printStackTrace();
		}
        
    	return resQueryOrderList;
    }
   
}
