package com.telnedex.mobile.basic;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.account.api.MyVehicleStatus;
import com.telnedex.account.api.QuotaionMgrApi;
import com.telnedex.account.api.TicketItemInfo;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.service.PaymentService;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {

	@Autowired
	private AccountMgrApi accountMgrApi;
	
	@Autowired
	private AccountWebMgr accountWebMgr;
	
	@Autowired
	private GroupMgrApi groupMgrApi;
	
	@Autowired
	private QuotaionMgrApi quotaionMgrApi;
	
	@Autowired
	private PaymentService paymentService;
	
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	
	@Autowired
	private WalletMgrApi walletMgrApi;
	
	@Autowired
	private MessageMgrApi messageMgrApi;
	
	/** 地址 */
	private String url2 = setting.getProperty("businessURL");

	@Override
	public void landCalculation(String orderNo, String resultCode, ResOrderItem reso) throws Exception {
		// 查询保单
		ResOrderItem order = null;
		// A caller that already holds the order passes it in to skip the remote query.
		if (null == reso) {
			ReqOrderItem req = new ReqOrderItem();
			req.setOrderNo(orderNo);
			order = sinoSoftApi.reqOrderItem(req, url2, null);
		} else {
			order = reso;
		}
		String policyNos = "";
		String insuredName = null;
		// 5 成功
		if ("5".equals(resultCode)) {
			logger.info("#################调用落地接口后获得保单详细信息" + orderNo + "##################");
			// 成功
			Insured ins = null;
			Iterator<Insured> it = order.getInsuredList().iterator();
			while (it.hasNext()) {
				ins = it.next();
				// If several insured entries match, the last one wins. If none match, insuredName
				// stays null for the wallet draw and the vehicle lookup.
				if ("0010000".equals(ins.getInsuredFlag())) {
					insuredName = ins.getInsuredName();
				}
			}
		
			logger.info("#################调用落地接口后推送落地信息" + orderNo + "##################");
			String[] receivers = {order.getUserId()};
			AccountInfo ai = this.accountMgrApi.findByAccount(order.getUserId());
			// Falls back to "doubaoba" when the account or its app ID is missing. Any app ID not
			// listed below gets "insbuy-dbb".
			String appid = ai!=null && !Util.isEmpty(ai.getAppID())?ai.getAppID():"doubaoba";
			// Message failures are caught here so rewards and performance are still processed.
			try {
				// The three policy-number cases exclude each other. No message is sent when both
				// policy numbers are empty.
				if (!Util.isEmpty(order.getPolicyNoBI()) && !Util.isEmpty(order.getPolicyNOCI())) {
					String message = "";
					//商业+交强
					message = "【成功投保】您已成功投保订单号"+order.getOrderNo()+"啦！";
					policyNos = order.getPolicyNoBI() + "," + order.getPolicyNOCI();
					String msgType="insbuy-dbb";
					if("baobei".equals(appid)){
						msgType="insbuy";
					}else if("taihuibao".equals(appid)){
						msgType="insbuy-thb";
					}else if("jiubao".equals(appid)){
						msgType="insbuy-keep";
					}else if("doulaibao".equals(appid)){
						msgType="insbuy-unpc";
					}
					messageMgrApi.sendMessage(msgType,
							receivers, 
							"落地成功", 
							message, 
							"好消息：您已成功投保，保单号："+policyNos+"。您可在“我的业务”中查看保单详情。", 0);
				}
				if (!Util.isEmpty(order.getPolicyNoBI()) && Util.isEmpty(order.getPolicyNOCI())) {
					//商业
					policyNos = order.getPolicyNoBI();
					String message = "";
					message = "【成功投保】您已成功投保订单号"+order.getOrderNo()+"啦！";
					String msgType="insbuy-dbb";
					if("baobei".equals(appid)){
						msgType="insbuy";
					}else if("taihuibao".equals(appid)){
						msgType="insbuy-thb";
					}else if("jiubao".equals(appid)){
						msgType="insbuy-keep";
					}else if("doulaibao".equals(appid)){
						msgType="insbuy-unpc";
					}
					messageMgrApi.sendMessage(msgType,
							receivers, 
							"落地成功", 
							message, 
							"好消息：您已成功投保，保单号："+policyNos+"。您可在“我的业务”中查看保单详情。", 0);
				}
				if (Util.isEmpty(order.getPolicyNoBI()) && !Util.isEmpty(order.getPolicyNOCI())) {
					//交强
					policyNos = order.getPolicyNOCI();
					String message = "【成功投保】您已成功投保订单号"+order.getOrderNo()+"啦！";
					String msgType="insbuy-dbb";
					if("baobei".equals(appid)){
						msgType="insbuy";
					}else if("taihuibao".equals(appid)){
						msgType="insbuy-thb";
					}else if("jiubao".equals(appid)){
						msgType="insbuy-keep";
					}else if("doulaibao".equals(appid)){
						msgType="insbuy-unpc";
					}
					messageMgrApi.sendMessage(msgType,
							receivers, 
							"落地成功", 
							message, 
							"好消息：您已成功投保，保单号："+policyNos+"。您可在“我的业务”中查看保单详情。", 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This try is separate so a failure in rewards or reporting still lets the vehicle
			// status update run.
			try {
				logger.info("#################调用落地接口更改保券使用情况,并将银豆转为金豆"+orderNo+"################");
				// 保券查询
				AccountInfo accountInfo = accountMgrApi.getUserBasicInfo(order.getUserId());
				
				AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(order.getUserId());
				
				Integer csipcount = 0;
				TicketItemInfo ticsp = accountMgrApi.getTicketItem(orderNo);
				if (null==ticsp) {
					csipcount = 0;
				} else {
					csipcount = ticsp.getUserTicket();
				}
				
				List<String> ticketids = accountMgrApi.getTickets(orderNo);
				String vipCode = null;
				// The VIP code and app ID come from the order first, and from the account only
				// when the order lacks them.
				MyOrderInfo myOrder = walletMgrApi.findMyOrderInfo(null, null, orderNo, null);
				if (null!=myOrder) {
					vipCode = myOrder.getVipCode();
				}
				if (Util.isEmpty(vipCode)&&accountExtInfo!=null) {
					vipCode = accountExtInfo.getVip_code();
				}
				String orderAppId = null;
				if (myOrder!=null) {
					orderAppId = myOrder.getAppID();
				}
				if (Util.isEmpty(orderAppId)&&accountInfo!=null) {
					orderAppId = accountInfo.getAppID();
				}
				// 增加钱包的银豆
				Double premiumBI = 0d, premiumCI = 0d;
				// Pure premium is used only when the tax flag is "1" and the pure amount is
				// positive. Otherwise the gross premium is used, with null counted as 0.
				if("1".equals(order.getPremiumTaxFlag())&&order.getSumPurePremiumBI()!=null&&order.getSumPurePremiumBI()>0){
					premiumBI=order.getSumPurePremiumBI();
				}else{
					premiumBI=order.getSumPremiumBI()==null?0:order.getSumPremiumBI();
				}
				if("1".equals(order.getPremiumTaxFlag())&&order.getSumPurePremiumCI()!=null&&order.getSumPurePremiumCI()>0){
					premiumCI=order.getSumPurePremiumCI();
				}else{
					premiumCI=order.getSumPremiumCI()==null?0:order.getSumPremiumCI();
				}
				// The wallet draw and the ticket ledger entry are written only when at least one
				// ticket was used.
				if (csipcount > 0) {
					// Each ticket used converts to 100 silver, so 3 tickets give 300.
					walletMgrApi.saveWalletDraw(order.getUserId(), csipcount * 100, "silver", "0", orderNo, order
							.getPartnerCode(), null, null, order.getPartnerName(), insuredName, order.getCarInfo()
							.getLicenseNo(), new Date(), Util.currencyYuanToFen(premiumBI),
							Util.currencyYuanToFen(premiumCI), Util.currencyYuanToFen((premiumBI == null ? 0 : premiumBI)
									+ (premiumCI == null ? 0 : premiumCI)), null, null,vipCode,order.getCityCode(), "car", orderAppId,
									null, null, order.getFinishDate());
					logger.info("转金豆：" + csipcount * 100);
					// 将保券使用情况写入流水
					this.walletMgrApi.saveWallerTicket(order.getUserId(), csipcount, ticketids, orderNo, order
							.getPartnerCode(), order.getPartnerName());
				}
				logger.info("############调用落地接口后计算佣金、积分、保券"+orderNo+"################");
				// 计算佣金
				paymentService.updatePayment(orderNo, csipcount * 100);
				logger.info("#################计算奖励金豆、积分、保券结束"+orderNo);
				paymentService.accountLevel(accountInfo.getAccount());
				
				// 首单后将first_single字段改为false
				if(accountInfo.getFirst_single()!=null&&accountInfo.getFirst_single()){
					accountInfo.setFirst_single(false);
					accountMgrApi.modifyAccountBasickInfo(order.getUserId(), accountInfo);
				}
				logger.info("#############调用落地接口后增量个人团队保费保单数"+orderNo+"#############");
				// Performance uses the gross premiums even when the reward premiums below use the
				// pure ones.
				Integer ownFee = Util.currencyYuanToFen(((order.getSumPremiumBI() == null ? 0 : order.getSumPremiumBI())
						+ (order.getSumPremiumCI() != null ? order.getSumPremiumCI() : 0)));
				// 业绩总保费
				if (null==myOrder.getGroupFlag()||"".equals(myOrder.getGroupFlag())||!"1".equals(myOrder.getGroupFlag())) {
					groupMgrApi.updateGroupOwnFee(order.getUserId(), ownFee, 1);
					GroupInfo group = this.groupMgrApi.getGroupInfo(null, order.getUserId(), null);
					// 更新个人组织业绩
					this.groupMgrApi.updatePerformanceSta(group.getGroup_no(), order.getUserId(), orderNo, DateFormat
							.convent_yyyyMMdd(new Date()), ownFee, 1,accountExtInfo!=null?accountExtInfo.getVip_code():null);
					// 更新上级组织业绩
					if (!Util.isEmpty(accountInfo.getParent())) {
						logger.info("##############调用落地接口后增量上级团队保费保单数"+orderNo+"################");
						GroupInfo parentGroup = groupMgrApi.getGroupInfo(null, accountInfo.getParent(), null);
						groupMgrApi.updateGroupAmountOrNum(accountInfo.getParent(), ownFee, null, 1);
						AccountExtInfo accountExtInfo2 = accountWebMgr.findAccountExt(accountInfo.getParent());
						// The parent group's record stores the ordering user's ID but the parent's
						// VIP code.
						this.groupMgrApi.updatePerformanceSta(parentGroup.getGroup_no(), order.getUserId(), orderNo, DateFormat
								.convent_yyyyMMdd(new Date()), ownFee, 1,accountExtInfo2!=null?accountExtInfo2.getVip_code():null);
					}
					myOrder.setGroupFlag("1");
					walletMgrApi.updateOrderInfo(myOrder);
				}
				
				OrderReportInfo report = walletMgrApi.findOrderReport(orderNo);
				if (null!=report) {
					List<DepoistInfo> infos = walletMgrApi.findByOrderno(null, orderNo, null,null,null);
					// If several deposits share a type, the last one overwrites the earlier ones.
					for (DepoistInfo depoistInfo : infos) {
						if ("silver".equals(depoistInfo.getType())) {
							report.setSliver(depoistInfo.getAmount());
						}else if ("sharedOne".equals(depoistInfo.getType())||"vipOne".equals(depoistInfo.getType())) {
							report.setSharedOne(depoistInfo.getAmount());
						}else if ("sharedTwo".equals(depoistInfo.getType())||"vipTwo".equals(depoistInfo.getType())) {
							report.setSharedTwo(depoistInfo.getAmount());
						}
					}
					logger.info("保存业务清单：保费："+premiumBI+"，商业险大V比例"+report.getVip_ProportionBI()+","+premiumCI+"，交强险大V比例"+report.getVip_ProportionCI());
					// 计算大V佣金
					report.setVipAmount(((report.getVip_ProportionBI()*premiumBI)/100)+((report.getVip_ProportionCI()*premiumCI)/100));
					report.setUppAmount(((report.getUpp_ProportionBI()*premiumBI)/100)+((report.getUpp_ProportionCI()*premiumCI)/100));		
					//计算总点数
					report.setAmountBI(report.getCount_ProportionBI()*premiumBI);
					report.setAmountCI(report.getCount_ProportionCI()*premiumCI);
					// Total points: silver, shared one and shared two as stored, plus the V amount
					// and the order-proportion amounts each divided by 0.9, plus 1% of the
					// combined premium. For example, a V amount of 90 adds 100, and premiums of
					// 1000 and 500 add 15.
					report.setSumAmount(report.getSliver()+report.getSharedOne()+report.getSharedTwo()+report.getVipAmount()/0.9
							+(report.getOrdeer_ProportionBI()*premiumBI/100)/0.9+(report.getOrdeer_ProportionCI()*premiumCI/100)/0.9
							+((premiumBI+premiumCI)*0.01));
					walletMgrApi.updateOrderReport(report);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This runs for every result code, not only "5". On other codes insuredName is still null.
		logger.info("############落地后更我的车辆状态" + orderNo + "##############");
		// 落地车辆表状态
		try {
			MyVehicleInfo mv = quotaionMgrApi.myVehicle(order.getUserId(), order.getCarInfo().getLicenseNo(), insuredName, null, order
					.getCarInfo().getFrameNo(),order.getCarInfo().getEngineNo());
			logger.info("落地后，账号："+order.getUserId()+"车牌："+order.getCarInfo().getLicenseNo()+"车主:"+insuredName);
			if (mv != null) {
				mv.setStatus(MyVehicleStatus.Paid);
				mv.setOrderno(orderNo);
				quotaionMgrApi.updateMyVehicle(mv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
