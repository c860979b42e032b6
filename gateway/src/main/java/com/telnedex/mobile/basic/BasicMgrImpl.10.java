package com.telnedex.mobile.basic;

import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.TicketItemInfo;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.request.ReqCouponPayRegulation;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResCodeStatus;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResSearchOrder;
import com.telnedex.mobile.service.PaymentService;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.TicketInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value="/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {
	private static Properties parameter = new Util().getProperties("parameter.properties");
	
	@Autowired
	private PaymentMgrApi paymentMgrApi;
	//计算保额或者保单数算提奖金
	@Autowired
	private GroupMgrApi groupMgrApi;
	
	@Autowired
	private CustomMgrApi customMgrApi;

	// 账户管理
	@Autowired
	private AccountMgrApi accountMgrApi;

	@Autowired
	private WalletMgrApi walletMgrApi;
	
	@Autowired
	private AccountWebMgr accountWebMgr;
	
	/**
	 * sinosoft合作接口
	 */
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	private String url1 = setting.getProperty("ruleURL");
	private String url2 = setting.getProperty("businessURL");
	
	private String url5=setting.getProperty("AccidentURL");
	// 支付服务
	@Autowired
	private PaymentService paymentService;
	@RequestMapping(method={RequestMethod.GET, RequestMethod.POST},value="/searchOrderOther")
	@ResponseBody
	public Object searchOrderOther(HttpServletRequest request, HttpServletResponse response,String orderno,Map<String,Object> resultMap) {
		ResSearchOrder search=new ResSearchOrder();
		@SuppressWarnings("unused")
		String eType=parameter.getProperty("expenseType");
		@SuppressWarnings("unused")
		String tList=parameter.getProperty("triggerLink");
		// 非车险订单号中含有NOCAR
		if(!orderno.contains("NOCAR")){
			ReqOrderItem reqOrderItem = new ReqOrderItem();
			reqOrderItem.setOrderNo(orderno);
			ResOrderItem res=null;
			try {
				res=sinoSoftApi.reqOrderItem(reqOrderItem, url2, null);
			} catch (Exception e) {
				return search;
			}
			if(res==null){
				resultMap.put("errorMessage", "查无此订单");
				return resultMap;
			}
			Double premiumBI = 0.00d;
			Double premiumCI = 0.00d;
			Double payment = 0.0d;
			// 订单保费
			premiumBI = "1".equals(res.getPremiumTaxFlag()) && res.getSumPurePremiumBI() != null
					&& res.getSumPurePremiumBI() > 0 ?
							res.getSumPurePremiumBI() :res.getSumPremiumBI() == null?0.0:res.getSumPremiumBI();
			premiumCI =  "1".equals(res.getPremiumTaxFlag()) && res.getSumPurePremiumCI() != null
					&& res.getSumPurePremiumCI() > 0 ? res.getSumPurePremiumCI() :
					res.getSumPremiumCI() == null?0.0:res.getSumPremiumCI();
			try {
				if (premiumBI!=null && !Util.isEmpty(res.getBiRuleExpense())
						&& !"0.00".equals(res.getBiRuleExpense())) {
					payment += Double.valueOf((Util.isEmpty(res.getBiRuleExpense())) == true ? "0" : res.getBiRuleExpense());
				}
				if (premiumCI!=null && !Util.isEmpty(res.getCiRuleExpense())
						&& !"0.00".equals(res.getCiRuleExpense())) {
					payment += Double.valueOf((Util.isEmpty(res.getCiRuleExpense())) == true ? "0" : res.getCiRuleExpense());
				}
				if ("CAIC".equals(res.getPartnerCode())) {
					Double payment1=0.0;	
					if (!Util.isEmpty(res.getBiRuleExpense())
							&& !"0.00".equals(res.getBiRuleExpense())) {
						payment1 += Double.valueOf((Util.isEmpty(res.getBiRuleExpense())) == true ? "0" : res.getBiRuleExpense());
					}
					payment=Util.isEmpty(res.getCiRuleExpense())
							&& !"0.00".equals(res.getCiRuleExpense())?payment1:payment1+Double.valueOf((Util.isEmpty(res.getCiRuleExpense())) == true ? "0" : res.getCiRuleExpense());
				}
				if (!Util.isEmpty(res.getCarShipTaxExpense())
						&& !"0.00".equals(res.getCarShipTaxExpense())) {
					payment += Double.valueOf((Util.isEmpty(res.getCarShipTaxExpense())) == true ? "0" : res.getCarShipTaxExpense());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		//获得订单接口调用成功并且有正确金豆值
			Integer tickets=0;
			try {
				TicketItemInfo res1 = accountMgrApi.getTicketItem(reqOrderItem.getOrderNo());
				if (res1 != null) {
					tickets = res1.getUserTicket();
					 TicketInfo t=walletMgrApi.findTicket(res.getUserId(), res1.getTicket_no());
					 if(t!=null&&t.getUsed()){
						 search.setFlag("1");
					 }
				} 
				search.setTickets(tickets);
				search.setPayment(payment);
		} catch (Exception e) {
			e.printStackTrace();
		}
		}else{
			ReqAccidentItem reqAccidentItem=new ReqAccidentItem();
			reqAccidentItem.setOrderNo(orderno);
			try {
				ResAccidentItem accidentItem=sinoSoftApi.reqAccidentItem(reqAccidentItem, url5, null);
				if(accidentItem==null){
					resultMap.put("errorMessage", "查无此订单");
					return resultMap;
				}
				Double payment1=0.0;
				payment1=!Util.isEmpty(accidentItem.getRuleExpense())
						&& !"0.00".equals(accidentItem.getRuleExpense())?payment1+Double.valueOf((Util.isEmpty(accidentItem.getRuleExpense())) == true ? "0" : accidentItem.getRuleExpense()):payment1;	
				search.setPayment(payment1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return search;
	}

	@Override
	public ResCodeStatus restartOrder(String orderNo, String orderStatus,
			Boolean jinDou, Boolean baoBi, List<String> tickets)
					throws Exception {
		logger.info("##############进入后台人工落地接口时的订单详情：" + orderStatus + "," + orderNo + "," + jinDou + ","
				+ baoBi + "," + tickets);
		ResCodeStatus codeStatus = new ResCodeStatus();
		
		// 订单状态为5时进行落地
		if ("5".equals(orderStatus)) {
			ReqOrderItem reqOrderItem = new ReqOrderItem();
			reqOrderItem.setOrderNo(orderNo);
			// 订单接口
			ResOrderItem res = sinoSoftApi.reqOrderItem(reqOrderItem, url2, null);
			// 先保存出单接口提奖金
			if ((!Util.isEmpty(res.getBiRuleExpense()) && !"0.00".equals(res.getBiRuleExpense()))
					|| (!Util.isEmpty(res.getCiRuleExpense()) && !"0.00".equals(res.getCiRuleExpense()))) {
				try {
					this.savePayment(res,orderNo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// 车主姓名
			String insuredName = null;
			for (Insured insured : res.getInsuredList()) {
				if ("0010000".equals(insured.getInsuredFlag())) {
					insuredName = insured.getInsuredName();
				}
			}
			MyOrderInfo info = walletMgrApi.findMyOrderInfo(null, null, orderNo, null);
			if(info!=null){
				info.setOrderStauts(res.getOrderStatus());
				walletMgrApi.updateOrderInfo(info);
				//成功出单并且是车险的订单需要修改customs中的订单状态、交强险和商业险的起保时间和最后操作时间
				if(!Util.isEmpty(info.getCustomsID())){
					CustomInfo customInfo=customMgrApi.selectCusInfo(info.getCustomsID());
					customInfo.setCustomsID(info.getCustomsID());
					customInfo.setOrderStauts(res.getOrderStatus());
					customInfo.setBiStartdate(res.getEndDateBI());
					customInfo.setCiStartdate(res.getEndDateCI());
					customInfo.setDate(DateFormat.convent_yyyyMMddHHmmss(new Date()));
					customMgrApi.updateCustom(customInfo);
				}
			}
			
			AccountInfo accountInfo_ = accountMgrApi.getUserBasicInfo(res.getUserId());
			String appID = info.getAppID();
			if (Util.isEmpty(appID) && accountInfo_ != null) {
				appID = accountInfo_.getAppID();
			}

			// 查询用户vip_code
			AccountExtInfo accountExt = accountWebMgr.findAccountExt(res.getUserId());

			// vip_code
			String vip_code = info.getVipCode();
			if (Util.isEmpty(vip_code) && accountExt != null) {
				vip_code = accountExt.getVip_code();
			}

			// 订单保费
			Double premiumBI = 0.00d;
			Double premiumCI = 0.00d;
			premiumBI = "1".equals(res.getPremiumTaxFlag()) && res.getSumPurePremiumBI() != null
					&& res.getSumPurePremiumBI() > 0 ?
							res.getSumPurePremiumBI() :res.getSumPremiumBI() == null?0.0:res.getSumPremiumBI();
			premiumCI =  "1".equals(res.getPremiumTaxFlag()) && res.getSumPurePremiumCI() != null
					&& res.getSumPurePremiumCI() > 0 ? res.getSumPurePremiumCI() :
					res.getSumPremiumCI() == null?0.0:res.getSumPremiumCI();

			// 落地之前是否已有银豆记录
			DepoistInfo silver = walletMgrApi.findOne("silver", orderNo, null);

			// 如果银豆转金豆
			Integer userTicket = 0;
			if (baoBi) {
				if (silver == null) {
					logger.info("#################调用后台人工落地接口更改保券使用情况,并将银豆转为金豆" + orderNo
							+ "#########################");
					// 如果保险券张数未知,先获取，然后处理数据
					try {
						TicketItemInfo res1 = accountMgrApi.getTicketItem(reqOrderItem.getOrderNo());
						if (res1 != null) {
							userTicket = res1.getUserTicket();
						}
						List<String> list = accountMgrApi.getTickets(orderNo);
						if (userTicket > 0) {
							walletMgrApi.saveWalletDraw(res.getUserId(), userTicket * 100, "silver", "0", orderNo,
									res.getPartnerCode(), null, null, res.getPartnerName(), insuredName,
									res.getCarInfo().getLicenseNo(), new Date(),
									Util.currencyYuanToFen(premiumBI),
									Util.currencyYuanToFen(premiumCI),
									Util.currencyYuanToFen((premiumBI == null ? 0.00d : premiumBI)
											+ (premiumCI == null ? 0.00d : premiumCI)),
									null, null, vip_code, res.getCityCode(), "car", appID,null,null,res.getFinishDate());
							logger.info("后台人工落地转金豆：" + userTicket * 100);
							// 钱包优惠券
							walletMgrApi.saveWallerTicket(res.getUserId(), userTicket, list, orderNo,
									res.getPartnerCode(), res.getPartnerName());
							
							codeStatus.setYdzjdState(1);
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}else{
					codeStatus.setYdzjdState(2);
				}
			}
			

			// 保券张数
			Integer ticketSize=tickets.size();
			// 勾选保险券
			if (ticketSize > 0) {
				logger.info("###############后台人工落地勾选下方保券进行操作###########" + ticketSize);
				if (silver == null) {
					Double couponValue = null;
					// 得到保券价值
					try {
					ReqCouponPayRegulation couponRule = new ReqCouponPayRegulation();
					couponRule.setUserLevel(accountInfo_.getLevel().name());
					couponRule.setPremium((premiumBI == null ? 0.00d : premiumBI));
					couponRule.setPartnerCode("CPIC".equals(accountExt.getSpecial_partner_name())?"CPIC":"CAIC");
					couponValue = sinoSoftApi.reqCouponPayRegulation(couponRule, url1, null).getCouponValue();
					} catch (Exception e) {
						e.printStackTrace();
					}
					List<TicketInfo> ticketInfos = new ArrayList<>();
					int sizeTicket=0;
					for (String userTicketNo : tickets) {
						TicketInfo ticketInfo = walletMgrApi.findTicket(accountInfo_.getAccount(), userTicketNo);
						if (ticketInfo != null) {
							if(ticketInfo.getAmount()!=null){
								sizeTicket+=ticketInfo.getAmount().intValue();
							}
							ticketInfos.add(ticketInfo);
						}
					}

					Double amount = 0.0;
					amount=couponValue>=sizeTicket?(double)sizeTicket:couponValue;
					// 修改保险券状态,使用
					walletMgrApi.saveWalletDraw(res.getUserId(), Util.currencyYuanToFen(amount), "silver", "0", orderNo,
							res.getPartnerCode(), null, null, res.getPartnerName(), insuredName,
							res.getCarInfo().getLicenseNo(), new Date(), Util.currencyYuanToFen(premiumBI),
							Util.currencyYuanToFen(premiumCI),
							Util.currencyYuanToFen((premiumBI == null ? 0.00d : premiumBI)
									+ (premiumCI == null ? 0.00d : premiumCI)),
							null,null, vip_code, res.getCityCode(), "car", appID,null,null,res.getFinishDate());
					// 金豆赚取日志
					logger.info("后台人工落地勾选保券后的转金豆：" + userTicket * 100);
					walletMgrApi.saveWallerTicket(res.getUserId(), tickets.size(), tickets, orderNo,
							res.getPartnerCode(), res.getPartnerName());
					
					codeStatus.setTicketsState(1);
				} else {
					codeStatus.setTicketsState(2);
				}
			}

			// 保障是否已落地
			DepoistInfo gold = walletMgrApi.findOne("owner", orderNo, null);
			try {
				
				// 是否更新金豆、积分、保券
				if (jinDou) {
					logger.info("#################调用后台落地接口后计算佣金、积分、保券" + orderNo + "#########################");
					// 计算用户佣金
					paymentService.updatePayment(orderNo, userTicket * 100);
					// 调用用户升级接口
					paymentService.accountLevel(accountInfo_.getAccount());
					AccountInfo accountBasickInfo = accountMgrApi.getUserBasicInfo(res.getUserId());
					if (accountBasickInfo.getFirst_single() == null
							|| accountBasickInfo.getFirst_single()) {
						accountBasickInfo.setFirst_single(
								false);
						accountMgrApi.modifyAccountBasickInfo(res.getUserId(),
								accountBasickInfo);
					}
					
					// 用户保障是否已经落地了
					DepoistInfo gold_after = walletMgrApi.findOne("owner",orderNo, null);
					// 进行落地了
					if (gold==null && gold_after != null) {
						// 落地，累加升级保额
						logger.info("#################调用后台人工落地接口后增量上级保额保单数"+ orderNo +"#####################");
						Integer premium=Util.currencyYuanToFen((double)(res.getSumPremiumBI() == null ? 0.00d : res.getSumPremiumBI())
								+ (double)(res.getSumPremiumCI() == null ? 0.00d : res.getSumPremiumCI()));
						
						  if(info.getGroupFlag()==null||"".equals(info.getGroupFlag())||(!"1".equals(info.getGroupFlag()))){//如果未改变过分组进行此步骤
								// 首先增加自己的保额（默认为群组统计）
								groupMgrApi.updateGroupOwnFee(res.getUserId(), premium, 1);
								
								GroupInfo group = groupMgrApi.getGroupInfo(null, res.getUserId(), null);
								// 保存保费落地情况记录
								groupMgrApi.updatePerformanceSta(group.getGroup_no(), res.getUserId(), orderNo,
										DateFormat.convent_yyyyMMdd(new Date()), premium, 1,
										(accountExt!=null?accountExt.getVip_code():null));

								if (!Util.isEmpty(accountInfo_.getParent())) {
									GroupInfo groupResult = groupMgrApi.getGroupInfo(null,
											accountInfo_.getParent(), null);
									// 保存保费记录
									groupMgrApi.updateGroupAmountOrNum(accountInfo_.getParent(), premium, null, 1);
									// 保存保费落地情况记录
									groupMgrApi.updatePerformanceSta(groupResult.getGroup_no(), res.getUserId(),
											orderNo, DateFormat.convent_yyyyMMdd(new Date()), premium, 1,
											(accountExt!=null?accountExt.getVip_code():null));
								}
								
								//后台人工落地加1群组标识
								info.setGroupFlag("1");
								walletMgrApi.updateOrderInfo(info);
							}
				
					}
					
					codeStatus.setJdState(1);
				}


				// 更改提奖的状态
				OrderReportInfo report = walletMgrApi.findOrderReport(orderNo);
				if (report != null) {
					List<DepoistInfo> depoistInfos = walletMgrApi.findByOrderno(null, orderNo, null, null, null);
					for (DepoistInfo depoistInfo : depoistInfos) {
						if ("silver".equals(depoistInfo.getType()))
							report.setSliver(depoistInfo.getAmount());
						else if ("sharedOne".equals(depoistInfo.getType()))
							report.setSharedOne(depoistInfo.getAmount());
						else if ("sharedTwo".equals(depoistInfo.getType()))
							report.setSharedTwo(depoistInfo.getAmount());
					}
					report.setOrderStatus(orderStatus);
					report.setFinishDate(DateFormat.convent_yyyyMMddHHmmss(res.getFinishDate()));
					// 提奖总金额
					if (report.getVip_ProportionBI() == null)
						report.setVip_ProportionBI(0.0);
					if (report.getVip_ProportionCI() == null)
						report.setVip_ProportionCI(0.0);
					report.setVipAmount(
							(report.getVip_ProportionBI() * premiumBI) / 100
							+ (report.getVip_ProportionCI() * premiumCI) / 100);

					if (report.getUpp_ProportionBI() == null)
						report.setUpp_ProportionBI(0.0);
					if (report.getUpp_ProportionCI() == null)
						report.setUpp_ProportionCI(0.0);
					report.setUppAmount(
							(report.getUpp_ProportionBI()  * premiumBI) / 100
							+ (report.getUpp_ProportionCI() * premiumCI) / 100);
					if (report.getCount_ProportionBI() == null)
						report.setCount_ProportionBI(0.0);
					report.setAmountBI(premiumBI * report.getCount_ProportionBI());
					if (report.getCount_ProportionCI() == null)
						report.setCount_ProportionCI(0.0);
				
					report.setAmountCI(premiumCI * report.getCount_ProportionCI());
					report.setSumAmount(
							report.getSliver() + report.getSharedOne() + report.getSharedTwo()+report.getVipAmount()/0.9+
							(premiumBI * report.getOrdeer_ProportionBI()) / 100/0.9+
					(premiumCI *report.getOrdeer_ProportionCI())/100/0.9+
					(premiumBI+premiumCI)*0.01);
					walletMgrApi.updateOrderReport(report);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			logger.info("###############调用后台人工落地结束后更改订单状态为已完成############" + orderNo);
			PaymentStatusInfo status = new PaymentStatusInfo();
			status.setOrderno(orderNo);
			status.setStatus("Finsh");
			paymentMgrApi.updateStatus(status);
			logger.info("##################执行人工落地完成并且更改订单状态完成################");
		}else{
			codeStatus.setOrderToBdState(2);
		}

		logger.info("返回到WalletWeb接口的各项参数：银豆："+codeStatus.getYdzjdState()+",金豆："+codeStatus.getJdState()+",已勾选保券："+codeStatus.getTicketsState());
		
		return codeStatus;
	}
	
}
