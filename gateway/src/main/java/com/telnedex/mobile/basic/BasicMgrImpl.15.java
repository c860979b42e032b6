package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.ReqAccidentArea;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.request.ReqGetOrderItem;
import com.telnedex.mobile.basic.request.ReqGpicApplyBuy;
import com.telnedex.mobile.basic.request.ReqIdValid;
import com.telnedex.mobile.basic.request.ReqProduct;
import com.telnedex.mobile.basic.request.ReqRenewKind;
import com.telnedex.mobile.basic.request.ReqUploadImg;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResCodeStatus;
import com.telnedex.mobile.basic.response.ResGetOrderItem;
import com.telnedex.mobile.basic.response.ResGpicApplyBuy;
import com.telnedex.mobile.basic.response.ResIdValid;
import com.telnedex.mobile.service.PaymentService;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.util.Date;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr{
	
	@Autowired
	private WalletMgrApi walletMgrApi;
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	@Autowired
	private GroupMgrApi groupMgrApi;
	@Autowired
	private PaymentService paymentService;
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	
	private static Properties setting = new Util().getProperties("setting.properties");
	private static Properties parameter = new Util().getProperties("parameter.properties");
	private String url = setting.getProperty("basicURL");
	private String url2 = setting.getProperty("businessURL");
	private String url5 = setting.getProperty("AccidentURL");
	
	@Override
	public Object procReqGetOrderItem(Req req) throws Exception {
		ReqGetOrderItem jsonReq = gson.fromJson(req.getPayload().toString(), ReqGetOrderItem.class);
		ResGetOrderItem jsonRes = new ResGetOrderItem();
		String orderNo = jsonReq.getOrderNo();
		String account = req.getAccount();
		String loginCode = jsonReq.getLoginCode();
		String flag = jsonReq.getFlag();
		String orderStatus = "";
		String riskCode = "";
		ReqAccidentItem rai = new ReqAccidentItem();
		rai.setOrderNo(orderNo);
		ResAccidentItem ncres = this.sinoSoftApi.reqAccidentItem(rai, url5, null);
		if (ncres !=null) {
			orderStatus = ncres.getOrderStatus();
			riskCode = ncres.getRiskCode();
		}
		Random random = new Random();
		String extraInfo = "?orderNo="+orderNo+"&account="+account+"&loginCode="+loginCode+"&riskCode="+riskCode+"&editFlag="+flag+"&rnd="+Math.abs(random.nextInt(999))+"&appid="+req.getAppid();
		String url = "";
		String caxpx = "";
		if (!Util.isEmpty(riskCode) && riskCode.length() >= 10) {
			caxpx = riskCode.substring(0, 10);
		}
		String status5 = Util.getPropertie2("status5_url");
		if("jiubao".equals(req.getAppid())){
			status5 = Util.getPropertie2("jiubao_status5_url");
		}else if("taihuibao".equals(req.getAppid())){
			status5 = Util.getPropertie2("taihuibao_status5_url");
		}
		if("5".equals(orderStatus)){
			if(parameter.getProperty("czyl").equals(riskCode)){ 
				url = status5+Util.getPropertie2("orderitem_yl")+extraInfo;
			}else if(parameter.getProperty("caxtx").equals(riskCode)){ 
				
				url = status5+Util.getPropertie2("orderitem_xtx")+extraInfo;
			//家财险
			}else if(parameter.getProperty("jcax").equals(riskCode)){ 
				
				url = status5+Util.getPropertie2("orderitem_jcax")+extraInfo;
			}else if(parameter.getProperty("caxpx").equals(caxpx)){
				url = status5+Util.getPropertie2("orderitem_xpx")+extraInfo;
			//CCIC
			}else if(parameter.getProperty("JAB").indexOf(riskCode) != -1){ 
				url = status5+Util.getPropertie2("orderitem_CCIC")+extraInfo;
			}else if(parameter.getProperty("LXES").indexOf(riskCode) != -1){
				url = status5+Util.getPropertie2("orderitem_LXES")+extraInfo;
			}else if(parameter.getProperty("ZXES").equals(riskCode)){
				url = status5+Util.getPropertie2("orderitem_ZXES")+extraInfo;
			}else if(parameter.getProperty("ETJY").equals(riskCode)){
				url = status5+Util.getPropertie2("orderitem_ETJY")+extraInfo;
			}else{
				//操作说明页
				url = status5+Util.getPropertie2("orderitem_operation")+extraInfo;
			}
			if(riskCode.length() >= 10){
				caxpx = riskCode.substring(0, 10);
				if (parameter.getProperty("QNWS").indexOf(caxpx) != -1) {
					url = status5 + Util.getPropertie2("orderitem_QNWS") + extraInfo;
				}else if(parameter.getProperty("JYYX").equals(caxpx)){
					url = status5 + Util.getPropertie2("orderitem_JYYX") + extraInfo;
				}else if(parameter.getProperty("BWYL").equals(caxpx)){
					url = status5 + Util.getPropertie2("orderitem_BWYL") + extraInfo;
				}else if(parameter.getProperty("YYB").equals(caxpx)){
					url = status5 + Util.getPropertie2("orderitem_YYB") + extraInfo;
				}else if(parameter.getProperty("QJT").equals(caxpx)){
					url = status5 + Util.getPropertie2("orderitem_QJT") + extraInfo;
				}
			}
		}else if("3".equals(orderStatus)){
			if("1".equals(flag)){
				if (parameter.getProperty("czyl").equals(riskCode)) {
					url = Util.getPropertie2("insuredUrl1")+extraInfo;
				}else if (parameter.getProperty("caxtx").equals(riskCode)) {
					url = Util.getPropertie2("insuredUrl2")+extraInfo;
				}else if(parameter.getProperty("jcax").equals(riskCode)){ 
					//家财险
					url = Util.getPropertie2("insurednew")+extraInfo;
				}else if(parameter.getProperty("caxpx").equals(caxpx)){
					url = Util.getPropertie2("insuredxpx1")+extraInfo;
				}else if(parameter.getProperty("JAB").indexOf(riskCode) != -1){
					url = Util.getPropertie2("insuredCCIC")+extraInfo;
				}else if(parameter.getProperty("LXES").indexOf(riskCode) != -1){
					url = Util.getPropertie2("insuredLXES")+extraInfo;
				}else if(parameter.getProperty("ZXES").equals(riskCode)){
					url = Util.getPropertie2("insuredZXES")+extraInfo;
				}else if(parameter.getProperty("ETJY").equals(riskCode)){
					url = Util.getPropertie2("insuredETJY")+extraInfo;
				}else{
					//操作说明页
					url = Util.getPropertie2("insured_operation")+extraInfo;
				}
				if(riskCode.length() >= 10){
					caxpx = riskCode.substring(0, 10);
					if (parameter.getProperty("QNWS").indexOf(caxpx) != -1) {
						url = Util.getPropertie2("insuredQNWS") + extraInfo;
					}else if(parameter.getProperty("JYYX").equals(caxpx)){
						url = Util.getPropertie2("insuredRQX") + extraInfo;
					}else if(parameter.getProperty("BWYL").equals(caxpx)){
						url = Util.getPropertie2("insuredBWYL1") + extraInfo+"&genre=qjt";
					}else if(parameter.getProperty("YYB").equals(caxpx)){
						url = Util.getPropertie2("insuredYYB1") + extraInfo;
					}else if(parameter.getProperty("QJT").equals(caxpx)){
						url = Util.getPropertie2("insuredQJT1") + extraInfo;
					}
				}
			}else{
				if(parameter.getProperty("czyl").equals(riskCode)){ 
					url = Util.getPropertie2("insuredUrl3")+extraInfo;
				}else if(parameter.getProperty("caxtx").equals(riskCode)){ 
					url = Util.getPropertie2("insuredUrl4")+extraInfo;
					//家财险
				}else if(parameter.getProperty("jcax").equals(riskCode)){ 
					url = Util.getPropertie2("insurednew1")+extraInfo;
				}else if(parameter.getProperty("caxpx").equals(caxpx)){
					url = Util.getPropertie2("insuredxpx2")+extraInfo;
				}else if(parameter.getProperty("JAB").indexOf(riskCode) != -1){
					url = Util.getPropertie2("insuredCCIC1")+extraInfo;
				}else if(parameter.getProperty("LXES").indexOf(riskCode) != -1){
					url = Util.getPropertie2("insured_LXES1")+extraInfo;
				}else if(parameter.getProperty("ZXES").equals(riskCode)){
					url = Util.getPropertie2("insured_ZXES1")+extraInfo;
				}else if(parameter.getProperty("ETJY").equals(riskCode)){
					url = Util.getPropertie2("insured_ETJY1")+extraInfo;
				}else{
					//操作说明页
					url = Util.getPropertie2("insurednew_operation")+extraInfo;
				}
				if(riskCode.length() >= 10){
					caxpx = riskCode.substring(0, 10);
					if (parameter.getProperty("QNWS").indexOf(caxpx) != -1) {
						url = Util.getPropertie2("insuredQNWS1") + extraInfo;
					}else if(parameter.getProperty("JYYX").equals(caxpx)){
						url = Util.getPropertie2("insuredJYYX1") + extraInfo;
					}else if(parameter.getProperty("BWYL").equals(caxpx)){
						url = status5 + Util.getPropertie2("orderitem_BWYL") + extraInfo;
					}else if(parameter.getProperty("YYB").equals(caxpx)){
						url = status5 + Util.getPropertie2("orderitem_YYB") + extraInfo;
					}else if(parameter.getProperty("QJT").equals(caxpx)){
						url = status5 + Util.getPropertie2("orderitem_QJT") + extraInfo;
					}
				}
			}					
		}else{
			if(parameter.getProperty("czyl").equals(riskCode)){ 
				url = Util.getPropertie2("insuredUrl1")+extraInfo;
			}else if(parameter.getProperty("caxtx").equals(riskCode)){ 
				url = Util.getPropertie2("insuredUrl2")+extraInfo;
				//家财险
			}else if(parameter.getProperty("jcax").equals(riskCode)){ 
				url = Util.getPropertie2("insurednew")+extraInfo;
			}else if(parameter.getProperty("caxpx").equals(caxpx)){
				url = Util.getPropertie2("insuredxpx1")+extraInfo;
			}else if(parameter.getProperty("JAB").indexOf(riskCode) != -1){
				url = Util.getPropertie2("insuredCCIC")+extraInfo;
			}else if(parameter.getProperty("LXES").indexOf(riskCode) != -1){
				url = Util.getPropertie2("insuredLXES")+extraInfo;
			}else if(parameter.getProperty("ZXES").equals(riskCode)){
				url = Util.getPropertie2("insuredZXES")+extraInfo;
			}else if(parameter.getProperty("ETJY").equals(riskCode)){
				url = Util.getPropertie2("insuredETJY")+extraInfo;
			}else{
				//操作说明页
				url = Util.getPropertie2("insured_operation")+extraInfo;
			}
			if(riskCode.length() >= 10){
				caxpx = riskCode.substring(0, 10);
				if (parameter.getProperty("QNWS").indexOf(caxpx) != -1) {
					url = Util.getPropertie2("insuredQNWS") + extraInfo;
				}else if(parameter.getProperty("JYYX").equals(caxpx)){
					url = Util.getPropertie2("insuredJYYX") + extraInfo;
				}else if(parameter.getProperty("BWYL").equals(caxpx)){
					url = Util.getPropertie2("insuredBWYL1") + extraInfo+"&genre=qjt";
				}else if(parameter.getProperty("YYB").equals(caxpx)){
					url = Util.getPropertie2("insuredYYB1") + extraInfo;
				}else if(parameter.getProperty("QJT").equals(caxpx)){
					url = Util.getPropertie2("insuredQJT1") + extraInfo;
				}
			}			
		}						
		jsonRes.setUrl(url);
		System.out.println("非车订单明细查询返回：#######"+JSON.toJSONString(jsonRes));
		return jsonRes;
	}

	@Override
	public Object procReqAccidentArea(Req req) throws Exception {
		ReqAccidentArea jsonReq = gson.fromJson(req.getPayload().toString(), ReqAccidentArea.class);
		LogRecordInfo logInfo = new LogRecordInfo();
		String log_no = UUID.randomUUID().toString().replaceAll("-", "");
		logInfo.setLogNo(log_no);
		return sinoSoftApi.reqAccidentArea(jsonReq, url, logInfo);
	}

	@Override
	public Object procReqProduct(Req req) throws Exception {
		ReqProduct jsonReq = gson.fromJson(req.getPayload().toString(), ReqProduct.class);
		LogRecordInfo logInfo = new LogRecordInfo();
		String log_no = UUID.randomUUID().toString().replaceAll("-", "");
		logInfo.setLogNo(log_no);
		String account = req.getAccount();
		if(jsonReq.getPartnerCode()==null||"".equals(jsonReq.getPartnerCode())){
			AccountExtInfo account_ext = accountWebMgr.findAccountExt(account);
			String partnerCode = account_ext!=null && !Util.isEmpty(account_ext.getSpecial_partner_name())?account_ext.getSpecial_partner_name():"";
			jsonReq.setPartnerCode(partnerCode);
		}
		return sinoSoftApi.reqProduct(jsonReq, url, logInfo);
	}

	@Override
	public Object procReqUploadImg(ReqUploadImg jsonReq) throws Exception {
		try {
			sinoSoftApi.reqUploadImg(jsonReq, url2, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object procReqRenewKind(Req req) throws Exception {
		ReqRenewKind reqRenewKind = gson.fromJson(req.getPayload().toString(), ReqRenewKind.class);
		return sinoSoftApi.reqRenewKind(reqRenewKind, url2, null);
	}
	
	@Override
	public ResCodeStatus restartOrder(String orderNo,String orderStatus,Boolean restart) throws Exception{
		ResCodeStatus res = new ResCodeStatus();
		String accountNo = "";
		try {
			if ("5".equals(orderStatus)) {
				ReqAccidentItem rai = new ReqAccidentItem();
				rai.setOrderNo(orderNo);
				ResAccidentItem ncres = this.sinoSoftApi.reqAccidentItem(rai, url5, null);
				if (ncres !=null) {
					accountNo = ncres.getUserId();
				}else{
					return null;
				}
				AccountInfo account = accountMgrApi.findByAccount(accountNo);
				DepoistInfo depoist = walletMgrApi.findOne("owner", orderNo, null);
				MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null, null, orderNo, null);
				if (restart) {
					if (depoist == null) {
						logger.info("#################调用后台落地接口后计算意外险佣金、积分、保券"+orderNo+"#########################");
						paymentService.accidentPayment(orderNo);
						try {
							paymentService.accountLevel(account.getAccount());
							// 修改团队相关信息
							DepoistInfo info = walletMgrApi.findOne("owner", orderNo, null);
							if (info != null) {
								Integer fee = Util.currencyYuanToFen(ncres.getSumPremium() == null ? 0.0 : ncres.getSumPremium().doubleValue());
								if (myOrderInfo.getGroupFlag() == null || "".equals(myOrderInfo.getGroupFlag()) || !"1".equals(myOrderInfo.getGroupFlag())) {
									groupMgrApi.updateGroupOwnFee(ncres.getUserId(), fee, 1);// 增加团队保费、保单数
									GroupInfo groupInfo = groupMgrApi.getGroupInfo(null, ncres.getUserId(), null);
									AccountExtInfo account_ext = accountWebMgr.findAccountExt(ncres.getUserId());
									groupMgrApi.updatePerformanceSta(groupInfo.getGroup_no(), ncres.getUserId(), orderNo, DateFormat.convent_yyyyMMdd(new Date()), fee, 1, account_ext!=null?account_ext.getVip_code():null);// 绩效统计（当前管理层）
									// 绩效（上级为管理层）
									
									if (!Util.isEmpty(account.getParent())) {
										logger.info("#################意外险调用落地接口后增量上级团队保费保单数"+orderNo+"#########################");
										GroupInfo g = groupMgrApi.getGroupInfo(null, account.getParent(), null);
										groupMgrApi.updateGroupAmountOrNum(account.getParent(), fee, null, 1);
										AccountExtInfo account_ext_parent = accountWebMgr.findAccountExt(account.getParent());
										groupMgrApi.updatePerformanceSta(g.getGroup_no(), ncres.getUserId(), orderNo, DateFormat.convent_yyyyMMdd(new Date()), fee, 1, account_ext_parent!=null?account_ext_parent.getVip_code():null);// 绩效统计
									}
									myOrderInfo.setGroupFlag("1");
									walletMgrApi.updateOrderInfo(myOrderInfo);
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						res.setJdState(1);//重新算佣成功
					}else{
						res.setJdState(2);//已经计算过佣金
					}
				}
			}else{
				res.setOrderToBdState(2);//该保单不支持重新算佣或异常保单不存在
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	@Override
	public Object procReqIdValid(Req req) throws Exception {
		ReqIdValid jsonReq = gson.fromJson(req.getPayload().toString(), ReqIdValid.class);
		jsonReq.setBgretUrl(setting.getProperty("bgretUrl"));
		jsonReq.setPageretUrl(setting.getProperty("pageretUrl"));
		LogRecordInfo logInfo = new LogRecordInfo();
		String log_no = UUID.randomUUID().toString().replaceAll("-", "");
		logInfo.setLogNo(log_no);
		ResIdValid res = sinoSoftApi.reqIdValid(jsonReq, url2, logInfo);
		try {
			logInfo.setLogType("身份验证国寿");
			logInfo.setOrderNo(jsonReq.getOrderNo());
			logInfo.setReqLogName("ReqIdValid");
			logInfo.setResLogName("ResIdValid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	@Override
	public Object procReqGpicApplyBuy(Req req) throws Exception {
		ReqGpicApplyBuy jsonReq = gson.fromJson(req.getPayload().toString(), ReqGpicApplyBuy.class);
		LogRecordInfo logInfo = new LogRecordInfo();
		String log_no = UUID.randomUUID().toString().replaceAll("-", "");
		logInfo.setLogNo(log_no);
		sinoSoftApi.reqGpicApplyBuy(jsonReq, url2, logInfo);
		try {
			logInfo.setLogType("国寿申请购买");
			logInfo.setOrderNo(jsonReq.getOrderNo());
			logInfo.setReqLogName("ReqGpicApplyBuy");
			logInfo.setResLogName("ResGpicApplyBuy");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ResGpicApplyBuy();
	}
	
}
