package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.AppidConfInfo;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.TicketItemInfo;
import com.telnedex.activity.api.ActivityMgrApi;
import com.telnedex.activity.api.ActivityNewInfo;
import com.telnedex.activity.api.ActivityStatus;
import com.telnedex.activity.api.RuleBasicsInfo;
import com.telnedex.activity.api.Rule_BFMDSJDInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.CarTaxInfo;
import com.telnedex.mobile.basic.request.NoCarKindDto;
import com.telnedex.mobile.basic.request.ReqCheckPay;
import com.telnedex.mobile.basic.request.ReqCollectIdcard;
import com.telnedex.mobile.basic.request.ReqOederStatus;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqQueryOrder;
import com.telnedex.mobile.basic.request.ReqQuotationItem;
import com.telnedex.mobile.basic.request.ReqQuotationPayment;
import com.telnedex.mobile.basic.response.Order;
import com.telnedex.mobile.basic.response.ResCheckPay;
import com.telnedex.mobile.basic.response.ResCollectIdcard;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResOrderStatus;
import com.telnedex.mobile.basic.response.ResQueryOrder;
import com.telnedex.mobile.basic.response.ResQuotationItem;
import com.telnedex.mobile.basic.response.ResQuotationPayment;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.GoldBeanTyeConfigInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.TicketInfo;
import com.telnedex.wallet.api.WalletMgrApi;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 基础信息服务
 */
@Controller
@RequestMapping ( value = "/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	 @Autowired
	 private WalletMgrApi walletMgrApi;
	 @Autowired
	 private ActivityMgrApi activityMgrApi;
	 @Autowired
	 private AccountMgrApi accountMgrApi;
	 @Autowired
	 private CustomMgrApi customMgrApi;
	 @Autowired
	 private AccountWebMgr accountWebMgr;
	 private  String url2=setting.getProperty("businessURL");
	 private static Properties setting = new Util().getProperties("setting.properties");

	/**
	 * 查询报价信息
	 * 1、调用接口查询报价信息
	 * 2、根据金豆配置处理缴费方式等信息
	 * 3、调用优惠券接口，处理用券信息（包括计算可用券数量）
	 */
	@Override
	public Object procReqQuotationItem(Req req) throws Exception {
		ReqQuotationItem reqQuotationItem=gson.fromJson(req.getPayload().toString(), ReqQuotationItem.class);
		LogRecordInfo logRecordInfo=new LogRecordInfo();//添加日志
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResQuotationItem resQuotationItem=sinoSoftApi.reqQuotationItem(reqQuotationItem,url2,logRecordInfo);
		CarTaxInfo carTaxInfo=resQuotationItem.getCarTaxInfo();
	 	if("N".equals(carTaxInfo.getTaxFlag())){
	 		carTaxInfo.setTaxName("正常纳税");
	 		resQuotationItem.setCarTaxInfo(carTaxInfo);
	 	}else if("C".equals(carTaxInfo.getTaxFlag())){
	 		carTaxInfo.setTaxName("减税");
	 		resQuotationItem.setCarTaxInfo(carTaxInfo);
	 	}else if("E".equals(carTaxInfo.getTaxFlag())){
	 		carTaxInfo.setTaxName("免税");
	 		resQuotationItem.setCarTaxInfo(carTaxInfo);
	 	}else if("R".equals(carTaxInfo.getTaxFlag())){
	 		carTaxInfo.setTaxName("拒缴");
	 		resQuotationItem.setCarTaxInfo(carTaxInfo);
	 	}else if("W".equals(carTaxInfo.getTaxFlag())){
	 		carTaxInfo.setTaxName("已完税");
	 		resQuotationItem.setCarTaxInfo(carTaxInfo);
	 	}
		  MyOrderInfo myorder=walletMgrApi.findMyOrderInfo(null, null, null, reqQuotationItem.getQuoteNo());
		 if(myorder!=null){
			 resQuotationItem.setBusinessNo(myorder.getBusinessNo());;
		 }
	   
		//计算扣减积分
		Double point=0.0;
		String sourceCode=reqQuotationItem.getSourceCode();
		//查询报价支付汇总信息
		ReqQuotationPayment reqQuotationPayment = new ReqQuotationPayment();
		reqQuotationPayment.setSourceCode(reqQuotationItem.getSourceCode());
		reqQuotationPayment.setQuoteNo(resQuotationItem.getQuoteNo());
		 ResQuotationPayment resQuotationPayment=sinoSoftApi.reqQuotationPayment(reqQuotationPayment, url2, null);
		 if(resQuotationPayment!=null&&!Util.isEmpty(resQuotationPayment.getSumRuleExpense())){
			 point=Double.valueOf(resQuotationPayment.getSumRuleExpense());
		 }
	    Double totalBI=resQuotationPayment.getBiAllExpense();
	    resQuotationPayment.getCiAllExpense();
	    point=new BigDecimal(point).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			if(Util.isEmpty(reqQuotationItem.getSourceCode())){
				sourceCode=accountMgrApi.findByAccount(req.getAccount()).getAppID();
			}
			GoldBeanTyeConfigInfo goldtypeconfig=walletMgrApi.findGoldConfig(sourceCode, "0", "0");
			if(goldtypeconfig==null){
				goldtypeconfig=walletMgrApi.findGoldConfig("0", "0", "0");
			}
			//缴费方式与返回的账户信息最强赋值
			if(goldtypeconfig!=null){
				resQuotationItem.setPayment(point.toString());
				resQuotationItem.setPaymentFlag(goldtypeconfig.getPaymentFlag());
				if(!Util.isEmpty(resQuotationItem.getSelfAccount())&&!"0".equals(resQuotationItem.getSelfAccount())){//集团号判断
					resQuotationItem.setPaymentFlag("0");
				}
				resQuotationItem.setPaymentType(goldtypeconfig.getPaymentType());
				if("credit".equals(goldtypeconfig.getPaymentCode())){
					resQuotationItem.setPayment(Util.currencyYuanToFen(point).toString());
					if(resQuotationItem.getNoCarKindList()!=null&&resQuotationItem.getNoCarKindList().size()>0){
						for(NoCarKindDto noCarKindDto:resQuotationItem.getNoCarKindList()){
							noCarKindDto.setRuleExpense(Util.currencyYuanToFen(noCarKindDto.getRuleExpense()).doubleValue());
						}
					}
				}
			}
		    Integer quotaAmount=0;//使用限额
		    Integer valid_ticket=0;//可用保券数
		    Double amount=Double.valueOf(0);
		    //查找保券信息
			List<TicketInfo> ticketInfolist= walletMgrApi.listTicket(req.getAccount(), null, null, false, true,new Date(),reqQuotationItem.getIndex(),reqQuotationItem.getSize());
			if(ticketInfolist!=null){
		    //按会员等级查找用券规则，计算使用限额和可用保券
			
				AccountExtInfo accountExtInfo=accountWebMgr.findAccountExt(req.getAccount());
				String vipcode="F";
				if(accountExtInfo!=null){
					vipcode=accountExtInfo.getVip_code();
				}
				RuleBasicsInfo ruleBasicsInfo=activityMgrApi.getRuleBasics(vipcode, null, null, "05");
			    if(ruleBasicsInfo==null){
			    	ruleBasicsInfo=activityMgrApi.getRuleBasics("F", null, null, "05");
			    }
				if(ruleBasicsInfo!=null&&"1".equals(ruleBasicsInfo.getAllowUse())){
					logger.info("查询到符合规则："+ruleBasicsInfo.getActivityCode());
					ActivityNewInfo activityNewInfo=activityMgrApi.getActivityByCode(ruleBasicsInfo.getActivityCode());
					if(activityNewInfo!=null&&ActivityStatus.Publish.toString().equals(activityNewInfo.getStatus().toString())){
						//根据商业险总保费查限额档，区间左闭右开
						List<Rule_BFMDSJDInfo> ruleBfmdsjdInfos=activityMgrApi.getRule_BFMDSJD(ruleBasicsInfo.getActivityCode());
						for(Rule_BFMDSJDInfo ruleBfmdsjdInfo:ruleBfmdsjdInfos){
							if(totalBI>=ruleBfmdsjdInfo.getMinPremium()&&totalBI<ruleBfmdsjdInfo.getMaxPremium()){
								quotaAmount=ruleBfmdsjdInfo.getAmount().intValue();
							}
						}
					}
				}else{
					logger.info("没有符合地区的规则");
				}
				List<TicketInfo> lts=getListTickValid(ticketInfolist, quotaAmount, req.getAccount(),null,null);
				for (TicketInfo ticketInfo : lts) {
					valid_ticket=valid_ticket+ticketInfo.getAmount().intValue();
				}
				logger.info("可用保券数量："+valid_ticket+"使用限额："+quotaAmount);
				resQuotationItem.setUsedTickets(lts);
			}
			resQuotationItem.setValid_ticket(valid_ticket);//可用保券数量
			resQuotationItem.setQuotaTicket(quotaAmount);
			if(resQuotationItem.getPartnerCode()!=null&&!"".equals(resQuotationItem.getPartnerCode())){
				resQuotationItem.setPartnerUrl(accountWebMgr.getAppidConf("partnerUrl", resQuotationItem.getPartnerCode(),null).getExtend1());
			}
			try {//记录日志
					logRecordInfo.setLogType("报价单明细");
					logRecordInfo.setAccountNo(req.getAccount());
					logRecordInfo.setQuotationNo(reqQuotationItem.getQuoteNo());
					logRecordInfo.setPartner(resQuotationItem.getPartnerCode());
					logRecordInfo.setEngierNo(resQuotationItem.getCarInfo().getEngineNo());
					logRecordInfo.setFrameNo(resQuotationItem.getCarInfo().getFrameNo());
					logRecordInfo.setLicNo(resQuotationItem.getCarInfo().getLicenseNo());
					logRecordInfo.setReqLogName("ReqQuotationItem");
					logRecordInfo.setResLogName("ResQuotationItem");
			} catch (Exception e) {
				e.printStackTrace();
			}
		return resQuotationItem;
	}
	@Override
	public Object procReqOederStatus(Req req) throws Exception {
		ReqOederStatus reqOederStatus=gson.fromJson(req.getPayload().toString(), ReqOederStatus.class);
		ResOrderStatus resQrderStatus=sinoSoftApi.reqOrderStatus(reqOederStatus, url2,null);
		//撤单时同步更新本地订单状态
		if(resQrderStatus!=null&&"D".equals(reqOederStatus.getOptionType())){
			MyOrderInfo myOrderInfo=walletMgrApi.findMyOrderInfo(null, null, reqOederStatus.getOrderNo(), null);
			if(myOrderInfo!=null){
				myOrderInfo.setStatus("0");
				walletMgrApi.updateOrderInfo(myOrderInfo);
			}
		}
		return resQrderStatus;
	}
	@Override
	public Object procReqOrderItem(Req req) throws Exception {
		ReqOrderItem reqOrderItem=gson.fromJson(req.getPayload().toString(), ReqOrderItem.class);
		LogRecordInfo logRecordInfo=new LogRecordInfo();//添加日志
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResOrderItem resOrderItem=sinoSoftApi.reqOrderItem(reqOrderItem, url2,logRecordInfo);
		if("zasubao".equals(resOrderItem.getSourceCode())){
			//增加投保地址
		    resOrderItem.setSubaoFlag("1");
		    Date BIDate = null;
			Date CIDate = null;
			Boolean flag=true;
			if(StringUtils.isEmpty(resOrderItem.getStartDateBI())){
				CIDate = DateFormat.convent_yyyyMMdd(resOrderItem.getStartDateCI());
			} else if(!StringUtils.isEmpty(resOrderItem.getStartDateBI())&&StringUtils.isEmpty(resOrderItem.getStartDateCI())){
				BIDate = DateFormat.convent_yyyyMMdd(resOrderItem.getStartDateBI());
			} else if(!StringUtils.isEmpty(resOrderItem.getStartDateBI())&&!StringUtils.isEmpty(resOrderItem.getStartDateCI())){
				BIDate = DateFormat.convent_yyyyMMdd(resOrderItem.getStartDateBI());
				CIDate = DateFormat.convent_yyyyMMdd(resOrderItem.getStartDateCI());
				int compareDate =compareDate(BIDate, CIDate);
				if(compareDate==-1)
					CIDate = null;
				else 
					BIDate = null;
			}
			Date date=null;
			if(BIDate!=null){
				date=BIDate;
			}
			if(CIDate!=null){
				date=CIDate;
			}
			int flag2=compareDate(date,new Date());
			if(flag2>=0){
				flag=false;
			}
			String userId=req.getAccount();
			String partnerCode=resOrderItem.getPartnerCode();
			String vipCoede=resOrderItem.getVipCode();
			String appNo=resOrderItem.getSubaoId();
			String productId = setting.getProperty(partnerCode+"_productId");
			String backUrl="partnerChannelCode=CHANNEL_CODE_PLACEHOLDER&partnerUserAccount="+userId+"&partnerChildChannelCode="+vipCoede;
			String payUrl = "";
			if(("6".equals(resOrderItem.getOrderStatus())||"8".equals(resOrderItem.getOrderStatus()))||flag){
				payUrl=setting.getProperty("subaocar");
				payUrl+=backUrl;
				payUrl+="&productId="+productId;
			}else{
				payUrl=setting.getProperty("subaopay");
				payUrl+="partnerChannelCode="+"CHANNEL_CODE_PLACEHOLDER";
				payUrl+="&tempPolicyId="+appNo;
			}
			resOrderItem.setSubaoCarUrl(payUrl);
		}else{
			//计算扣减积分
			Double point=Double.valueOf(0);
			ReqQuotationPayment reqQuotationPayment = new ReqQuotationPayment();
			reqQuotationPayment.setQuoteNo(resOrderItem.getQuoteNo());
			reqQuotationPayment.setSourceCode(resOrderItem.getSourceCode());
			ResQuotationPayment resQuotationPayment=sinoSoftApi.reqQuotationPayment(reqQuotationPayment, url2, null);
			if(resQuotationPayment!=null&&!Util.isEmpty(resQuotationPayment.getSumRuleExpense())){
				point=Double.valueOf(resQuotationPayment.getSumRuleExpense());
			}
			
			if("1".equals(resOrderItem.getIsNoCarFlag())){
				Double sumPoint=0D;
				List<NoCarKindDto> noCarDto=resOrderItem.getNoCarKindList();
				for(NoCarKindDto noCarKindDto:noCarDto){
					sumPoint+=noCarKindDto.getRuleExpense();
				}
				point=point+sumPoint;
			}
				//在OrderItem里面添加积分抵扣
			TicketItemInfo ticketItemInfo=accountMgrApi.getTicketItem(resOrderItem.getOrderNo());
			if(ticketItemInfo!=null){
				Integer ticket_user=ticketItemInfo.getUserTicket();
				point=point+Double.valueOf(ticket_user);
			}
			//设置缴费金额为分
			resOrderItem.setPaymentAmt(Util.currencyYuanToFen(point));
			resOrderItem.setSubaoFlag("0");
			String sourceCode=reqOrderItem.getSourceCode();
			if(Util.isEmpty(sourceCode)){
				sourceCode=resOrderItem.getSourceCode();
			}
	        point=new BigDecimal(point).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	      //自己订单单需要重新设置缴费方式等，别人的置为集团号
	        if(!resOrderItem.getUserId().equals(req.getAccount())){
			  resOrderItem.setPaymentFlag("0");
		    }else{
		    		GoldBeanTyeConfigInfo goldtypeconfig=walletMgrApi.findGoldConfig(sourceCode, "0", "0");
					if(goldtypeconfig==null){
						goldtypeconfig=walletMgrApi.findGoldConfig("0", "0", "0");
					}
					//缴费方式与返回的账户信息最强赋值逻辑同procReqQuotationItem
					if(goldtypeconfig!=null){
						resOrderItem.setPayment(point.toString());
						resOrderItem.setPaymentFlag(goldtypeconfig.getPaymentFlag());
						if(!Util.isEmpty(resOrderItem.getSelfAccount())&&!"0".equals(resOrderItem.getSelfAccount())){//集团号判断
							resOrderItem.setPaymentFlag("0");
						}
						resOrderItem.setPaymentType(goldtypeconfig.getPaymentType());
						if("credit".equals(goldtypeconfig.getPaymentCode())){
							resOrderItem.setPayment(Util.currencyYuanToFen(point).toString());
							if(resOrderItem.getNoCarKindList()!=null&&resOrderItem.getNoCarKindList().size()>0){
								for(NoCarKindDto noCarKindDto:resOrderItem.getNoCarKindList()){
									noCarKindDto.setRuleExpense(Util.currencyYuanToFen(noCarKindDto.getRuleExpense()).doubleValue());
								}
							}
						}
					
				    }
					if(!Util.isEmpty(resOrderItem.getSelfAccount())&&!"0".equals(resOrderItem.getSelfAccount())){//集团号判断取集团号手机号码
						AccountInfo accountInfo=accountMgrApi.findByAccount(resOrderItem.getSelfAccount());
						if(accountInfo!=null){
							resOrderItem.setIssuerPhone(accountInfo.getCellphone());
						}
						AccountInfo accountInfo2=accountMgrApi.findByAccount(resOrderItem.getUserId());
						if(accountInfo2!=null){
							resOrderItem.setAgentPhone(accountInfo2.getCellphone());
						}
						
					}
		    }
		}
		
		//获取PartnerUrl地址
		List<AppidConfInfo> partnerUrllist = accountWebMgr.getAppidConfInfo(null, "partnerUrl");
		if(resOrderItem!=null&&(resOrderItem.getPartnerCode()!=null&&!"".equals(resOrderItem.getPartnerCode()))){
			for (AppidConfInfo infoAppUrl : partnerUrllist ){
				if(resOrderItem.getPartnerCode().equals(infoAppUrl.getBaseCode())){
					resOrderItem.setPartnerUrl(infoAppUrl.getExtend1());
					break;
				}
			}
		}
		try {//记录日志
				logRecordInfo.setLogType("订单明细");
				logRecordInfo.setAccountNo(req.getAccount());
				logRecordInfo.setOrderNo(reqOrderItem.getOrderNo());
				logRecordInfo.setEngierNo(resOrderItem.getCarInfo().getEngineNo());
				logRecordInfo.setFrameNo(resOrderItem.getCarInfo().getFrameNo());
				logRecordInfo.setPartner(resOrderItem.getPartnerCode());
				logRecordInfo.setReqLogName("ReqOrderItem");
				logRecordInfo.setResLogName("ResOrderItem");
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("后台订单明细返回："+JSON.toJSONString(resOrderItem));
		return resOrderItem;
	}
	@Override
	public Object procReqQueryOrder(Req req) throws Exception {
		ReqQueryOrder reqQueryOrder = gson.fromJson(req.getPayload().toString(), ReqQueryOrder.class);
		if(Util.isEmpty(req.getAccount())&&Util.isEmpty(reqQueryOrder.getCusotmId())){
			ApiException apiException=new ApiException("1212");
			apiException.setDescription("无法获得账户信息，请重新登录！");
			throw apiException;
		}
		if(Util.isEmpty(reqQueryOrder.getCusotmId()))
			reqQueryOrder.setCusotmId(req.getAccount());
		LogRecordInfo logRecordInfo=new LogRecordInfo();//添加日志
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResQueryOrder resQueryOrder=sinoSoftApi.reqQueryOrder(reqQueryOrder, url2,logRecordInfo);
		List<Order> listor=new ArrayList<>();
		DecimalFormat decimalFormat=new DecimalFormat("0.00");
		for(Order order:resQueryOrder.getOrderList()){//查询保券信息
			boolean  flag="5".equals(order.getOrderStatus());//支付状态，5为支付成功，表示可以查余额了，其它状态只显示保损积分和限额
			if(flag){
			   List<String> lst=accountMgrApi.getTickets(order.getOrderNo());
			   Integer ticket_valid=0;
			   if(lst!=null){
				   for (String ticketNo : lst) {
				     TicketInfo ticketInfo=walletMgrApi.findTicket(null, ticketNo);//查询保券用已使用信息，区别智游通
				     if(ticketInfo!=null){
				     ticket_valid=ticket_valid+ticketInfo.getAmount().intValue();
				     }
				   }
				}
				List<DepoistInfo>  lstdep=walletMgrApi.findByOrderno(reqQueryOrder.getCusotmId(),order.getOrderNo() , null, null, null);
				//计算余额
				if(lstdep!=null){
					Double balance=0D;
					for (DepoistInfo depoistInfo : lstdep) {
						balance=balance+depoistInfo.getAmount();
					}
					order.setBalance(Double.parseDouble(decimalFormat.format(balance)));
			   }
				order.setTicket_valid(ticket_valid);
				listor.add(order);
				continue;
			}
			CustomInfo  customInfo=customMgrApi.findCusInfo(order.getOrderNo());
			TicketItemInfo ticketItemInfo=accountMgrApi.getTicketItem(order.getOrderNo());
			if(customInfo!=null){
				
				if(ticketItemInfo!=null){//用券后返回保损+用券数
					if(customInfo.getAmount()!=null){
				      order.setBalance(Double.parseDouble(decimalFormat.format(customInfo.getAmount()+ticketItemInfo.getUserTicket().intValue())));
					}else{
					  order.setBalance(Double.parseDouble(decimalFormat.format(0D)));
					}
				}else{
					if(customInfo.getAmount()!=null){
					   order.setBalance(Double.parseDouble(decimalFormat.format(customInfo.getAmount())));
					}else{
					   order.setBalance(Double.parseDouble(decimalFormat.format(0D)));
					}
				}
				order.setTicket_valid(customInfo.getTicket());
			}
			listor.add(order);
		}
		resQueryOrder.setOrderList(listor);
		try {//记录日志
			logRecordInfo.setLogType("我的业务");
			logRecordInfo.setAccountNo(req.getAccount());
			logRecordInfo.setLicNo(reqQueryOrder.getLicenseNo());
			logRecordInfo.setPartner(reqQueryOrder.getPartnerCode());
			logRecordInfo.setReqLogName("ReqQueryOrder");
			logRecordInfo.setResLogName("ResQueryOrder");
		} catch (Exception e) {
			e.printStackTrace();
		}
	return resQueryOrder;
	}
	@Override
	public Object procReqCollecIdcard(Req req) throws Exception {
		ReqCollectIdcard reqCollectIdcard=gson.fromJson(req.getPayload().toString(), ReqCollectIdcard.class);
		LogRecordInfo logRecordInfo=new LogRecordInfo();//添加日志
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		String sourceCode="";
		if(!Util.isEmpty( reqCollectIdcard.getSourceCode()))
			sourceCode=reqCollectIdcard.getSourceCode();
		else{
		 AccountInfo  accountInfo=accountMgrApi.findByAccount(req.getAccount());	
		 if(accountInfo!=null){
			 sourceCode=accountInfo.getAppID();
		 }
		}
			reqCollectIdcard.setSourceCode(sourceCode);
		 ResCollectIdcard resCollectIdcard=sinoSoftApi.reqCollectIdcard(reqCollectIdcard, url2,logRecordInfo);
			try {//记录日志
			logRecordInfo.setLogType("北京身份采集");
			logRecordInfo.setAccountNo(req.getAccount());
			logRecordInfo.setPartner(reqCollectIdcard.getPartnerCode());
			logRecordInfo.setReqLogContent(gson.toJson(reqCollectIdcard));
			logRecordInfo.setReqLogName("ReqCollectIdcard");
			logRecordInfo.setResLogContent(gson.toJson(resCollectIdcard));
			logRecordInfo.setResLogName("ResCollectIdcard");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resCollectIdcard;
	}
	@Override
	public Object procReqCheckPay(Req req) throws Exception {
		ReqCheckPay reqCheckPay=gson.fromJson(req.getPayload().toString(), ReqCheckPay.class);
		LogRecordInfo logRecordInfo=new LogRecordInfo();//添加日志
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResCheckPay resCheckPay=sinoSoftApi.reqCheckPay(reqCheckPay, url2, logRecordInfo);
		try {//记录日志
			logRecordInfo.setLogType("支付校验");
			logRecordInfo.setAccountNo(req.getAccount());
			logRecordInfo.setOrderNo(reqCheckPay.getOrderNo());
			logRecordInfo.setReqLogName("ReqCheckPay");
			logRecordInfo.setResLogName("ResCheckPay");
	} catch (Exception e) {
		e.printStackTrace();
	}
		return resCheckPay;
	}
}
