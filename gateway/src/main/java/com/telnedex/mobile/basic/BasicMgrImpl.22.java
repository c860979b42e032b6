package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.AppidConfInfo;
import com.telnedex.account.api.QueryAccountsReqDto;
import com.telnedex.account.api.SourceCodeConfigInfo;
import com.telnedex.account.api.TicketItemInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.NoCarKindDto;
import com.telnedex.mobile.basic.request.ReqAppInfoUpload;
import com.telnedex.mobile.basic.request.ReqBrokerageRegulation;
import com.telnedex.mobile.basic.request.ReqCheckTraffic;
import com.telnedex.mobile.basic.request.ReqGetVatFlag;
import com.telnedex.mobile.basic.request.ReqHomePageConfig;
import com.telnedex.mobile.basic.request.ReqOccupationClass;
import com.telnedex.mobile.basic.request.ReqPremiumService;
import com.telnedex.mobile.basic.request.ReqQueryOrderList;
import com.telnedex.mobile.basic.response.OrderList;
import com.telnedex.mobile.basic.response.QueryTrafficConfirm;
import com.telnedex.mobile.basic.response.ResBrokerageRegulation;
import com.telnedex.mobile.basic.response.ResGetVatFlag;
import com.telnedex.mobile.basic.response.ResHomePageConfig;
import com.telnedex.mobile.basic.response.ResHomePageConfigInfo;
import com.telnedex.mobile.basic.response.ResPremiumService;
import com.telnedex.mobile.basic.response.ResQueryOrderList;
import com.telnedex.mobile.basic.response.ResServiceOrderUrl;
import com.telnedex.mobile.basic.response.ResVehicleTraffic;
import com.telnedex.mobile.basic.response.ResVehicleTraffics;
import com.telnedex.wallet.api.GoldBeanTyeConfigInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import com.telnedex.wallet.api.WithdrawFeeConfigInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private WalletMgrApi walletMgrApi;
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	private static Properties setting = new Util().getProperties("setting.properties");
	private static Properties parameter = new Util().getProperties("parameter.properties");
	private String url = setting.getProperty("basicURL");
	private String url1 = setting.getProperty("ruleURL");
	private String url2 = setting.getProperty("businessURL"); 
	private String url3 = setting.getProperty("vehicleURL");
	
	
	@Override
	public Object procReqQueryOrderList(Req req) throws Exception {
		ReqQueryOrderList reqQueryOrderList = gson.fromJson(req.getPayload().toString(), ReqQueryOrderList.class);
		if(Util.isEmpty(req.getAccount()) && Util.isEmpty(reqQueryOrderList.getCusotmId())){
			ApiException api = new ApiException("1212");
			api.setDescription("无法获得账户信息，请重新登录！");
			throw api;
		}
		if(Util.isEmpty(reqQueryOrderList.getCusotmId())){
			reqQueryOrderList.setCusotmId(req.getAccount());
		}
		if(!Util.isEmpty(reqQueryOrderList.getOperatorRec()) && !Util.isEmpty(reqQueryOrderList.getQueryCondition())){
			QueryAccountsReqDto reqDto = new QueryAccountsReqDto();
			if((reqQueryOrderList.getSelectedAccount()!=null && reqQueryOrderList.getSelectedAccount().size()>=1) || !Util.isEmpty(reqQueryOrderList.getQueryCondition())){
				reqDto.setQueryCondition(reqQueryOrderList.getQueryCondition());
				reqDto.setSelectedAccount(reqQueryOrderList.getSelectedAccount());
				//调接口
				List<String> accounts = accountMgrApi.queryAccountByAccs(reqDto);
				if(accounts==null || accounts.size()<0){
					return new ResQueryOrderList();
				}
				reqQueryOrderList.setSelectedAccount(accounts==null?null:(ArrayList<String>)accounts);
			}else{
				reqQueryOrderList.setSelectedAccount(null);
			}
		}
		
		LogRecordInfo logInfo = new LogRecordInfo();
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResQueryOrderList resQueryOrderList = sinoSoftApi.queryOrderList(reqQueryOrderList, url2, logInfo);
		List<OrderList> orderLists = new ArrayList<OrderList>();
		DecimalFormat df = new DecimalFormat("0.00");
		AccountInfo info = accountMgrApi.findByAccount(reqQueryOrderList.getCusotmId());
		for(OrderList orderList: resQueryOrderList.getOrderList()){
			if(!Util.isEmpty(orderList.getJumpUrl())){
				if(info!=null && info.getAppType()!=null && "onlineShop".equals(info.getAppType())){
					orderList.setJumpUrl(orderList.getJumpUrl()+"&appType=onlineShop");
				}else{
					orderList.setJumpUrl(orderList.getJumpUrl()+"&appType=embedded");
				}
			}
			
			TicketItemInfo userTicketItem = accountMgrApi.getTicketItem(orderList.getOrderNo());
			
			if(userTicketItem != null){
				orderList.setBalance(Double.parseDouble(df.format(orderList.getBalance() == null? 0 : orderList.getBalance()+userTicketItem.getUserTicket().intValue())));
			}
			if("NOCAR".equals(orderList.getOrderNo().substring(4, 9))){
				orderList.setBalance(orderList.getNoCarRuleExpense()!=null?orderList.getNoCarRuleExpense().doubleValue():0);
			}

			Double number = orderList.getBalance();
			String code = reqQueryOrderList.getSourceCode();
			//数字4舍5入取2位小数
			Double be = new BigDecimal(number).setScale(2, 4).doubleValue();

			//获取商品的费率 如果WEB结调order表里面的接口
			if (!Util.isEmpty(reqQueryOrderList.getIsWEB()) && "1".equals(reqQueryOrderList.getIsWEB())){
				req.setAccount(orderList.getUserId());
			}
			if(Util.isEmpty(reqQueryOrderList.getSourceCode())){
				code = info.getAppID();
			}
			GoldBeanTyeConfigInfo	goldBean = walletMgrApi.findGoldConfig(code,"0","0");
			if(goldBean == null){
				//如果均查询不到数据，则调用获取系统默认积分配置信息接口
				goldBean = walletMgrApi.findGoldConfig("0","0","0" );
			}
        	if(goldBean != null){
        		orderList.setPayment(be.toString());
        		orderList.setPaymentFlag(goldBean.getPaymentFlag());
        		//单据列表中如果是被代理的订单，不能使用积分支付
        		if(!Util.isEmpty(orderList.getSelfAccount()) && !"0".equals(orderList.getSelfAccount())){
        			orderList.setPaymentFlag("0");
        		}
        		orderList.setPaymentType(goldBean.getPaymentType());
        		if("credit".equals(goldBean.getPaymentCode()) ){
        			orderList.setPayment(Util.currencyYuanToFen(be).toString());
        			if(orderList.getNoCarKindList()!=null && orderList.getNoCarKindList().size()>0){
        				for(NoCarKindDto noCarKindDto:orderList.getNoCarKindList()){
        					noCarKindDto.setRuleExpense(Util.currencyYuanToFen(noCarKindDto.getRuleExpense()).doubleValue());
        				}
        			}
        		}
        	}
			//获取代理出单人员以及手机号
        	if(!Util.isEmpty(orderList.getSelfAccount()) && !"0".equals(orderList.getSelfAccount())){
				AccountInfo info2 = accountMgrApi.findByAccount(orderList.getSelfAccount());
				if(orderList.getSelfAccount()!=null){
					//代理订单、区分是客服代理还是业务员代理
					if("customer".equals(reqQueryOrderList.getOrderType())){
						orderList.setIssuerPhone(info2.getCellphone());
						orderList.setPaymentFlag("1");
					}else{
						orderList.setAgentName(info.getName());
					}
				}
        	}
			//根据车管家转向URL根据车管家转向标识获取URL地址
			if(!Util.isEmpty(orderList.getShopType())){
				AppidConfInfo  configInfo = accountWebMgr.getAppidConf("shopTypeUrl",orderList.getShopType(),null);
				if(configInfo != null && !Util.isEmpty(configInfo.getExtend1())){
					orderList.setShopTypeUrl(configInfo.getExtend1());
				}
			}
			orderLists.add(orderList);
			

		}
		resQueryOrderList.setOrderList(orderLists);
		try{
			logInfo.setLogType("我的业务");
			logInfo.setAccountNo(req.getAccount());
			logInfo.setReqLogName("ReqQueryOrder");
			logInfo.setResLogName("ResQueryOrder");
		}catch(Exception e){
			e.printStackTrace();
		}

		return resQueryOrderList;
	}

	/**
	 * 获取提现手续费的配置信息
	 * @param account 账号
	 * @param withdrawFee 提现金额
	 * @return 提现手续费，未配置时为0
	 * @throws Exception 账户不存在时
	 */
	public Double getWithdrawFee(String account , Double withdrawFee) throws Exception {
		logger.info("进入提现手续费的配置化查询~~~~~~~~~~~~");
		Double factorage = 0d;
		//获取当前操作账户的地域信息
		AccountInfo accountInfo = accountMgrApi.findByAccount(account);
		if(accountInfo == null){
			ApiException api = new ApiException("500");
			api.setDescription("没有获得该账户的信息！");
			throw api;
		}
		//来源渠道
		String sourceCode = accountInfo.getAppID();
		//地域所在省份
		String province = accountInfo.getProvince();
		//地域所在城市
		String city = accountInfo.getCity();
		AccountExtInfo ext = accountWebMgr.findAccountExt(account);
		String vipCode = "";
		if(ext != null){
			vipCode = ext.getVip_code();
		}
		logger.info("当前账号："+account+"所对应地区##########省："+province+"市："+city+"业务来源："+sourceCode + "大V编码："+vipCode+"提现金额："+withdrawFee);
		if(Util.isEmpty(province)){
			province = "000000";
			city = "000000";
			sourceCode = "000000";
			vipCode ="000000";
		}
		if(Util.isEmpty(city)){
			city = "000000";
		}
		WithdrawFeeConfigInfo withdrawFeeConfigInfo = new WithdrawFeeConfigInfo();
		if(!Util.isEmpty(vipCode)){

			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000",vipCode,"000000","000000",withdrawFee);

		}
		//依次按从具体到通用的配置查询
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig(sourceCode,"000000",province,city,withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig(sourceCode,"000000",province,"000000",withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig(sourceCode,"000000","000000","000000",withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000","000000",province,city,withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000","000000",province,"000000",withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000","000000","000000","000000",withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() != null){
			factorage = withdrawFeeConfigInfo.getWithdrawFee();
		}
		return factorage;
	}

	@Override
	public Object procReqServiceOrderUrl(Req req) throws Exception {
		ResServiceOrderUrl resServiceOrderUrl = new ResServiceOrderUrl();
		String serviceOrderUrl = setting.getProperty("serviceOrderUrl");
		resServiceOrderUrl.setJumpUrl(serviceOrderUrl+"account="+req.getAccount());
		logger.info("返回报文："+JSON.toJSONString(resServiceOrderUrl));
		return resServiceOrderUrl;
	}

	@Override
	public Object procReqVehicleTrafficGroup(Req req) throws Exception {
		ReqCheckTraffic checkTraffic = gson.fromJson(req.getPayload().toString(),ReqCheckTraffic.class);
		//查询账户信息
		AccountInfo info = accountMgrApi.findByAccount(req.getAccount());
		String sourceCode = "";
		if(info != null){
			sourceCode = info.getAppID();
		}
		//获取大V编码
		String vipCode = checkTraffic.getVipCode();
		if(Util.isEmpty(vipCode)){
			AccountExtInfo ext = accountWebMgr.findAccountExt(req.getAccount());
			if(ext != null){
				vipCode = ext.getVip_code();
			}else{
				vipCode = "F";
			}
		}
		//设置聚划算的业务来源以及大v编码
		checkTraffic.setSourceCode(sourceCode);
		checkTraffic.setVipCode(vipCode);
		LogRecordInfo logInfo = new LogRecordInfo();
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResVehicleTraffic resVehicleTraffic = new ResVehicleTraffic();
		ResVehicleTraffics  resVehicleTrafficGroup = sinoSoftApi.reqTrafficGroup(checkTraffic,url3,null);
		QueryTrafficConfirm confirm= new QueryTrafficConfirm();

		//取最近检验日期最晚的一条
		if(resVehicleTrafficGroup!=null && resVehicleTrafficGroup.getQueryTrafficConfirms()!=null&&resVehicleTrafficGroup.getQueryTrafficConfirms().size()>0){
			confirm = resVehicleTrafficGroup.getQueryTrafficConfirms().get(0);
			for(QueryTrafficConfirm singleConfirm:resVehicleTrafficGroup.getQueryTrafficConfirms()){
				if(Util.isEmpty(singleConfirm.getLastCheckDate()) || DateFormat.convent_yyyyMMdd(confirm.getLastCheckDate()).getTime() >= DateFormat.convent_yyyyMMdd(singleConfirm.getLastCheckDate()).getTime()){
					continue;
				}
				confirm = singleConfirm;
			}
		}
		try{
			resVehicleTraffic.setQueryTrafficConfirm(confirm);
			//记录日志
			logInfo.setLogType("交管车辆查询确认");
			logInfo.setAccountNo(req.getAccount());
			logInfo.setReqLogName("ReqVehicleTraffic");
			logInfo.setResLogName("ResVehicleTraffic");
		}catch(Exception e){}
		return resVehicleTraffic;
	}

	@Override
	public Object procReqAppInfoUpload(Req req) throws Exception {
		ReqAppInfoUpload reqAppInfoUpload = gson.fromJson(req.getPayload().toString(),ReqAppInfoUpload.class);
		return sinoSoftApi.reqAppInfoUpload(reqAppInfoUpload,url2,null);
	}

	@Override
	public Object procReqOccupationClass(Req req) throws Exception {
		ReqOccupationClass reqOccupationClass = gson.fromJson(req.getPayload().toString(), ReqOccupationClass.class);
		return sinoSoftApi.reqOccupationClass(reqOccupationClass, url, null);
	}

	@Override
	public Object procReqPremiumService(Req req) throws Exception {
		ReqPremiumService reqPremiumService = gson.fromJson(req.getPayload().toString(),ReqPremiumService.class);
		ResPremiumService resPremiumService = sinoSoftApi.reqPremiumService(reqPremiumService, url, null);
		ReqGetVatFlag reqGetVatFlag = new ReqGetVatFlag();
		reqGetVatFlag.setPartnerCode("CPIC");
		reqGetVatFlag.setCityCode("370000");
		reqGetVatFlag.setRiskCode(reqPremiumService.getRiskCode());
		Double payment = 0.00;
		try{
			ResGetVatFlag resGetVatFlag = sinoSoftApi.reqGetVatFlag(reqGetVatFlag, url2, null);
			Double serviceFee = resPremiumService.getPremium().doubleValue();
			//二次计算不含税保费
			if(resGetVatFlag != null && "1".equals(resGetVatFlag.getPermiumTaxFlag())){
				serviceFee = serviceFee * 100 / 106;
			}
			//=========================计算服务费佣金
			//先查询服务费率
			String expenseType = parameter.getProperty("expenseType");
			String triggerLink = parameter.getProperty("triggerLink");

			//服务费佣金规则查询报文对象
			ReqBrokerageRegulation	reqBrokerageRegulation = new ReqBrokerageRegulation();
			AccountExtInfo ext = accountWebMgr.findAccountExt(req.getAccount());
			if(ext != null && !Util.isEmpty(ext.getVip_code())){
				reqBrokerageRegulation.setVipCode(ext.getVip_code());
			}else{
				reqBrokerageRegulation.setVipCode("F");
			}
			reqBrokerageRegulation.setExpenseType(expenseType);
			reqBrokerageRegulation.setTriggerLink(triggerLink);
			reqBrokerageRegulation.setRiskCode(reqPremiumService.getRiskCode());
			reqBrokerageRegulation.setPartnerCode("CPIC");
			reqBrokerageRegulation.setAreaCode("370000");
			ResBrokerageRegulation	resBrokerageRegulation = sinoSoftApi.reqBrokerageRegulation(reqBrokerageRegulation, url1, null);
			Double sumRate = 0.00;
			Double bal = 0.00;
			if(resBrokerageRegulation != null){
				if(resBrokerageRegulation.getSumRate()!=null){
					sumRate = resBrokerageRegulation.getSumRate().doubleValue();
				}
				bal = serviceFee * sumRate / 100;
				//数字4舍5入取2位小数
				Double be = new BigDecimal(bal).setScale(2, 4).doubleValue();
				payment = be;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		resPremiumService.setPayment(payment);
		return resPremiumService;
	}

	@Override
	public Object procReqHomePageConfig(Req req) throws Exception {
		ReqHomePageConfig reqHomePageConfig = gson.fromJson(req.getPayload().toString(),ReqHomePageConfig.class);
		ResHomePageConfig resHomePageConfig = new ResHomePageConfig();
		//判断来源渠道是否而替换成连接
		SourceCodeConfigInfo scg = new SourceCodeConfigInfo();
		scg.setSourceCode(reqHomePageConfig.getSourceCode());
		scg.setType("imageUrl");
		List<SourceCodeConfigInfo> scgs = accountMgrApi.getConfigList(scg);
		if(scgs != null && scgs.size()>0){
			resHomePageConfig.setImageUrl(setting.getProperty("image.url")+scgs.get(0).getContent());
		}
		//判断来源渠道是否而替换标题图片
		scg.setType("titleUrl");
		List<SourceCodeConfigInfo> scgs1 = accountMgrApi.getConfigList(scg);
		if(scgs1 != null && scgs1.size()>0){
			resHomePageConfig.setTitleUrl(setting.getProperty("image.url")+scgs1.get(0).getContent());
		}

			//获取首页特色功能配置
		scg.setType("content");
		List<SourceCodeConfigInfo> scgs2 = accountMgrApi.getConfigList(scg);
		if(scgs2 != null && scgs2.size()>0){
			List<ResHomePageConfigInfo> rpcis = new ArrayList<ResHomePageConfigInfo>();
			for(SourceCodeConfigInfo config:scgs2){
				ResHomePageConfigInfo rpci = new ResHomePageConfigInfo();
				rpci.setContentNo(config.getContentNo());
				rpci.setContent(config.getContent());
				rpcis.add(rpci);
			}
			resHomePageConfig.setContentList(rpcis);
		}

		//获取首页按钮配置
		scg.setType("button");
		//按用户标识筛选
		scg.setUserFlag(reqHomePageConfig.getUserFalg());
		List<SourceCodeConfigInfo> scgs3 = accountMgrApi.getConfigList(scg);
		if(scgs3 != null && scgs3.size()>0){

			List<ResHomePageConfigInfo> rpcis = new ArrayList<ResHomePageConfigInfo>();
			for(SourceCodeConfigInfo config:scgs3){
				ResHomePageConfigInfo rpci = new ResHomePageConfigInfo();
				rpci.setButtonCode(config.getContentNo());
				rpci.setButtonName(config.getContentName());
				rpci.setButtonUrl(config.getContent());
				rpcis.add(rpci);
			}
			resHomePageConfig.setButtonList(rpcis);
		}


		//返回配置信息
		return resHomePageConfig;
	}



}
