package com.telnedex.mobile.basic;

import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMainInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.AppidConfInfo;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.account.api.MyVehicleStatus;
import com.telnedex.account.api.QuotaionMgrApi;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.Insureds;
import com.telnedex.mobile.basic.request.ReqEngage;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.KindList;
import com.telnedex.mobile.basic.response.ResEngage;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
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
	private PaymentMgrApi paymentMgrApi;
	@Autowired
	private CustomMgrApi customMgrApi;
	@Autowired
	private QuotaionMgrApi quotaionMgrApi;
	@Autowired
	private SinoSoftMgr sinoSoftApi;

	@Autowired
	private AccountWebMgr accountWebMgr;

	private String url2 = setting.getProperty("businessURL");

	/*
	 * 投保
	 */
	@Override
	public Object procReqInsure(Req req) throws Exception {
		ReqInsure insure = gson.fromJson(req.getPayload().toString(), ReqInsure.class);
		//未传入约定信息时，先查询约定列表
		if (insure.getEngageList() == null) {
			ReqEngage engage = new ReqEngage();
			engage.setInsuredList(insure.getInsuredList());
			engage.setQuoteNo(insure.getQuoteNo());
			engage.setAreaCode(insure.getAreaCode());
			engage.setFeeChangeFlag(insure.getFeeChangeFlag());
			ResEngage engage2 = getEngage(engage, "insure");
			if (engage2 != null) {
				insure.setEngageList(getEngages(engage2.getEngageList()));
			}
		}

		if (Util.isEmpty(insure.getUserId())) {
			insure.setUserId(req.getAccount());
		}
		String buyAccount = insure.getUserId();

		String titleAcceptTo = insure.getSourceCode();
		if ("H5_DBB_ZHONGSH".equals(titleAcceptTo) || "H5_DBB_CPICZKCM".equals(titleAcceptTo)) {//投保上级为员工编号对应的账号
			if (!Util.isEmpty(insure.getStaffCode())) {
				String dubberOpenid = "";
				dubberOpenid = insure.getSourceCode() + "_" + insure.getStaffCode();
				AccountMainInfo upAccountInfo = accountMgrApi.findByWechat_openid(dubberOpenid, insure.getSourceCode());
				if (upAccountInfo != null) {
					insure.setUserUpperId(upAccountInfo.getAccount());
				} else {
					insure.setUserUpperId(req.getAccount());
				}
			}
		} else {
			List<String> accounts = accountMgrApi.listUpAccount(buyAccount, 2);
			if (accounts != null && accounts.size() > 0) {
				insure.setUserUpperId(accounts.get(0) == null ? "" : accounts.get(0));
				if (accounts.size() > 1) {
					insure.setUserTopUpperId(accounts.get(1) == null ? "" : accounts.get(1));
				}
			}
		}

		AccountInfo accountInfo = accountMgrApi.findByAccount(buyAccount);
		if (accountInfo != null && !Util.isEmpty(accountInfo.getAccountSource())) {
			insure.setAccountSource(accountInfo.getAccountSource());//用户类型来源
		} else {
			insure.setAccountSource("online");//默认线上
		}

		//业务来源
		if (Util.isEmpty(insure.getSourceCode())) {
			if (accountInfo != null) {
				insure.setSourceCode(accountInfo.getAppID());
			}
		}

		if (accountInfo != null && !Util.isEmpty(accountInfo.getId_card())) {
			insure.setUserIdentify(accountInfo.getId_card());
		}

		if (accountInfo != null && "2".equals(accountInfo.getCertStatus())) {
			insure.setInsureCompany(accountMgrApi.findAccountCertInfo(accountInfo.getCertId(), null, null).getInsureCompany());//保险公司
		}

		if (accountInfo != null && !Util.isEmpty(accountInfo.getDefaultAccount())) {
			insure.setDefaultAccount(accountInfo.getDefaultAccount());
		}

		//店铺信息
		if (accountInfo != null && !Util.isEmpty(req.getShopCode())) {
			AccountInfo shopInfo = accountMgrApi.findAccByShop(req.getShopCode());
			insure.setShopCode(req.getShopCode());
			if (shopInfo != null) {
				insure.setShopName(shopInfo.getShopName());
				insure.setShopType(shopInfo.getShopType());
			}
		}

		//设置用户渠道
		AccountExtInfo accountExt = accountWebMgr.findAccountExt(buyAccount);
		if (accountExt != null && !Util.isEmpty(accountExt.getVip_code())) {
			insure.setChannelCode(accountExt.getVip_code());
		} else {
			insure.setChannelCode("F");
		}

		if (accountExt != null) {
			String quotatno = insure.getQuoteNo().substring(0, 4);
			if ("UNPC".equals(quotatno)) {
				if (accountExt.getBusinessType() != null && "1".equals(accountExt.getBusinessType())) {
					if (accountExt != null) {
						insure.setUserIdentify(accountExt.getPositionCode() == null ? "" : accountExt.getPositionCode());
					}
				} else {
					insure.setUserIdentify(accountInfo.getId_card());
				}
			} else {
				insure.setUserIdentify(accountInfo.getId_card());
			}
		}

		//收件类型为2时不传物流信息
		if ("2".equals(insure.getReceiverType())) {
			insure.setShippingInfo(null);
		}

		if (accountInfo != null && StringUtils.isNotBlank(accountInfo.getLoginCode())) {
			insure.setSalesmanInfoDto(assembleSalesmanInfo(accountInfo.getLoginCode(), insure.getQuoteNo().substring(0, 4)));
		}

		if (Util.isEmpty(insure.getBusinessNo())) {
			UUID uuid = UUID.randomUUID();
			insure.setBusinessNo(uuid.toString().replaceAll("-", ""));
			if (Util.isEmpty(insure.getTaskID())) {
				ApiException apiException = new ApiException("1212");
				apiException.setDescription("网络异常导致用户帐号丢失，请您退出并重新登录！");
				throw apiException;
			}
		}

		MyOrderInfo orderInfo = walletMgrApi.findMyOrderInfo(null, insure.getBusinessNo(), null, null);
		if (orderInfo != null) {
			insure.setKindsComCode(orderInfo.getKindCode());
		}
		LogRecordInfo logInfo = new LogRecordInfo();

		java.util.UUID uuid = java.util.UUID.randomUUID();
		String str = uuid.toString();
		String logNo = str.replaceAll("-", "");
		logInfo.setLogNo(logNo);
		ResInsure res = sinoSoftApi.reqInsure(insure, url2, logInfo);

		if ("1".equals(res.getOrderStatus())) {
			return res;
		} else {
			//记录订单未支付状态
			PaymentStatusInfo report = new PaymentStatusInfo();
			report.setOrderno(res.getOrderNo());
			report.setStatus("noPay");
			paymentMgrApi.saveStatus(report);
		}

		String insuredName = null;
		String mobile = null;
		String identifyNumber = null;
		for (Insureds insureds : insure.getInsuredList()) {
			if ("0010000".equals(insureds.getInsuredFlag())) {
				insuredName = insureds.getInsuredName();
				mobile = insureds.getMobile();
				identifyNumber = insureds.getIdentifyNumber();
			}
		}
		ReqOrderItem reqOrderItem = new ReqOrderItem();
		reqOrderItem.setOrderNo(res.getOrderNo());
		ResOrderItem resOrderItem = sinoSoftApi.reqOrderItem(reqOrderItem, url2, null);


		if (insure.getUserTicket().intValue() > 0 && !Util.isEmpty(insure.getTicket_no())) {
			logger.info("保券编号：" + insure.getTicket_no());
			accountMgrApi.saveTicketItem(insure.getUserId(), res.getOrderNo(), insure.getTicket_no(), insuredName, resOrderItem.getCarInfo().getLicenseNo(), resOrderItem.getCarInfo().getFrameNo(), Util.currencyYuanToFen(resOrderItem.getSumPremium()), insure.getUserTicket());
		}
		try {
			ReqOrderItem items = new ReqOrderItem();
			items.setOrderNo(res.getOrderNo());
			ResOrderItem resOrder = sinoSoftApi.reqOrderItem(items, url2, null);

			String licenseNo = resOrder.getCarInfo().getLicenseNo();
			String carNo = Util.isEmpty(licenseNo) ? "新车" : licenseNo;
			String frameNo = resOrder.getCarInfo().getFrameNo();
			String engineNo = resOrder.getCarInfo().getEngineNo();
			String enrollDate = resOrder.getCarInfo().getEnrollDate();
			String ModelName = resOrder.getCarInfo().getModelName();

			logger.info("投保完成后更新我的客户信息");
			CustomInfo customInfo = new CustomInfo();
			customInfo.setOrderStauts(resOrder.getOrderStatus());
			customInfo.setBiStartdate(resOrder.getStartDateBI());
			customInfo.setCiStartdate(resOrder.getStartDateCI());
			customInfo.setShopCode(req.getShopCode());
			customInfo.setCustomFlag("carOwner");

			customMgrApi.updateCustom(insuredName, frameNo, engineNo, res.getOrderNo(), insure.getQuoteNo(), identifyNumber, mobile, carNo, insure.getAreaCode(), resOrder.getUserId(), Util.currencyYuanToFen(res.getPaymentAmt()), null, "car", null, enrollDate, ModelName, customInfo);

			MyVehicleInfo myvInfo = quotaionMgrApi.myVehicle(req.getAccount(), carNo, insuredName, null, frameNo, engineNo);
			logger.info("业务员：" + resOrder.getUserId() + "投保后更新客户信息，车牌：" + carNo + "车主:" + insuredName + "车架号：" + frameNo + "发动机号：" + engineNo);
			if (myvInfo != null) {
				myvInfo.setStatus(MyVehicleStatus.Paid);
				myvInfo.setOrderno(res.getOrderNo());
				myvInfo.setQuotaNo(insure.getQuoteNo());
				quotaionMgrApi.updateMyVehicle(myvInfo);
			}

			//投保成功后,保存到微信的版本我的业务中
			logger.info("投保成功后,保存订单数据到微信版本我的业务中");
			if (orderInfo != null) {
				orderInfo.setAccount(resOrder.getUserId());
				orderInfo.setStartDateBI(resOrder.getStartDateBI());
				orderInfo.setStartDateCI(resOrder.getStartDateCI());
				orderInfo.setOrderDate(resOrder.getOrderDate());
				orderInfo.setOrderStauts(res.getOrderStatus());
				orderInfo.setOrderid(res.getOrderNo());
				orderInfo.setPartnerCode(resOrder.getPartnerCode());
				orderInfo.setPartnerName(resOrder.getPartnerName());
				orderInfo.setQuotano(insure.getQuoteNo());
				orderInfo.setVipCode(resOrder.getVipCode());
				orderInfo.setAppID(insure.getSourceCode());
				orderInfo.setSumPremium(resOrder.getSumPremium());
				orderInfo.setSumPremiumBI(resOrder.getSumPremiumBI());
				orderInfo.setSumPremiumCI(resOrder.getSumPremiumCI());
				orderInfo.setCarShipTax(resOrder.getCarShipTax());
				orderInfo.setSumAmount(res.getPaymentAmt());//投保后实际支付的费用
				orderInfo.setAmount(res.getPaymentAmt());

				walletMgrApi.updateOrderInfo(orderInfo);
			}
			saveOrderReport(resOrder, insure.getProFlag(), insure.getGmBusinessNo());
			logger.info("投保成功济铁发送短信提醒-----------");
			List<AppidConfInfo> appidLnfo = accountWebMgr.getAppidConfInfo("", "smsAppid");
			if (appidLnfo != null && appidLnfo.size() >= 0) {
				for (AppidConfInfo appidConfInfo : appidLnfo) {
					if (insure.getSourceCode().equals(appidConfInfo.getBaseCode())) {
						String partnerCode = "是".equals(appidConfInfo.getIsExclusive()) ? resOrder.getPartnerCode() : null;
						//有统一保险编码时带上登录工号
						String uniCode = "";
						if (!Util.isEmpty(resOrder.getUniformInsuranceCode())) {
							uniCode = accountInfo.getLoginCode();
						}

						accountMgrApi.sendCarQuotaMessageOfJT(carNo, resOrder.getOrderStatus(), Util.isEmpty(mobile) == true ? "" : mobile, Util.isEmpty(insuredName) == true ? "" : insuredName, DateFormat.convent_yyyyMMddHHmmss(new Date()), insure.getSourceCode(), insure.getAreaCode(), partnerCode, uniCode);
					}
				}
			}
			logInfo.setLogType("投保");
			logInfo.setAccountNo(buyAccount);
			logInfo.setArea(insure.getAreaCode());
			logInfo.setQuotationNo(insure.getQuoteNo());
			logInfo.setOrderNo(res.getOrderNo());
			logInfo.setReqLogName("ReqInsure");
			logInfo.setResLogName("ResInsure");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	//订单记录表
	@Override
	public void saveOrderReport(ResOrderItem resOrder, String proFlag, String gmBusNo) throws Exception {
		AccountExtInfo accEx = accountWebMgr.findAccountExt(resOrder.getUserId());
		if (accEx != null && !Util.isEmpty(accEx.getVip_code())) {
			accEx.getVip_code();
		}
		AccountInfo accIn = accountMgrApi.findByAccount(resOrder.getUserId());
		AccountInfo one_info = null;
		AccountInfo two_info = null;
		if (accIn != null) {
			one_info = accountMgrApi.findByAccount(accIn.getParent());
		}
		if (one_info != null) {
			two_info = accountMgrApi.findByAccount(one_info.getParent());
		}

		String insurdName = null;
		String insurdCard = null;
		String insurdNum = null;
		String phone = null;
		String address = null;
		String carOwner = null;
		String carOwnerType = null;
		String carOwnerNum = null;
		String insurantName = null;
		String insurantType = null;
		String insurantNum = null;

		if (resOrder.getInsuredList() != null && resOrder.getInsuredList().size() != -1) {
			for (Insured insured : resOrder.getInsuredList()) {
				if ("1000000".equals(insured.getInsuredFlag())) {//被保险人
					insurdName = insured.getInsuredName();
					insurdCard = insured.getIdentifyNo();
					insurdNum = insured.getIdentifyType();
					phone = insured.getMobile();
					address = insured.getAddress();
				} else if ("0010000".equals(insured.getInsuredFlag())) {//车主
					carOwner = insured.getInsuredName();
					carOwnerType = insured.getIdentifyType();
					carOwnerNum = insured.getIdentifyNo();
				} else if ("0100000".equals(insured.getInsuredFlag())) {//投保人
					insurantName = insured.getInsuredName();
					insurantType = insured.getIdentifyType();
					insurantNum = insured.getIdentifyNo();
				}
			}
		}

		OrderReportInfo orp = new OrderReportInfo();
		orp.setProTwoStatus("0");
		orp.setProFlag(proFlag);
		orp.setAppID(resOrder.getSourceCode());
		orp.setInsuredName(insurdName);
		orp.setIdentifyNo(insurdCard);
		orp.setIdentifyType(insurdNum);
		orp.setInsuredMobile(phone);
		orp.setInsuredAddress(address);
		orp.setCarOwnerName(carOwner);
		orp.setCarOwnerIdentifyType(carOwnerType);
		orp.setCarOwnerIdentifyNumber(carOwnerNum);
		orp.setInsurantName(insurantName);
		orp.setInsurantIdentifyType(insurantType);
		orp.setInsurantIdentifyNumber(insurantNum);
		orp.setOrderid(resOrder.getOrderNo());
		orp.setOrderStatus(resOrder.getOrderStatus());
		orp.setOrderDate(resOrder.getOrderDate());
		orp.setAccount(resOrder.getUserId());
		orp.setPartnerCode(resOrder.getPartnerCode());
		orp.setName(accIn.getName());
		orp.setCellphone(accIn.getCellphone());
		orp.setId_card(accIn.getId_card());
		orp.setSealNumber(accEx != null ? accEx.getSalemanNumber() : null);

		if (one_info != null) {
			orp.setOne_name(one_info.getName());
			orp.setOne_card(one_info.getId_card());
			orp.setOne_cellphone(one_info.getCellphone());
		}
		if (two_info != null) {
			orp.setTwo_card(two_info.getId_card());
			orp.setTwo_cellphone(two_info.getCellphone());
			orp.setTwo_name(two_info.getName());
		}


		DecimalFormat df = new DecimalFormat("0.00");
		orp.setSumPremium(resOrder.getSumPremium() == null ? 0d : resOrder.getSumPremium());
		orp.setSumPremiumBI(resOrder.getSumPremiumBI() == null ? 0d : resOrder.getSumPremiumBI());
		orp.setSumPremiumCI(resOrder.getSumPremiumCI() == null ? 0d : resOrder.getSumPremiumCI());
		orp.setSumPurePremiumBI(resOrder.getSumPurePremiumBI() == null ? Double.valueOf(df.format(orp.getSumPremiumBI() / 1.06)) : resOrder.getSumPurePremiumBI());
		orp.setSumPurePremiumCI(resOrder.getSumPurePremiumCI() == null ? Double.valueOf(df.format(orp.getSumPremiumCI() / 1.06)) : resOrder.getSumPurePremiumCI());
		orp.setPolicyNoBI(resOrder.getPolicyNoBI());
		orp.setPolicyNOCI(resOrder.getPolicyNOCI());
		orp.setInsuranceFlag(resOrder.getInsuranceFlagBI());

		orp.setPurchasePrice(resOrder.getCarInfo().getPurchasePrice());
		orp.setActualValue(resOrder.getCarInfo().getCarFairValue());
		orp.setNewVehicleClass(resOrder.getNewVehicleClass());
		orp.setLicenseNo(resOrder.getCarInfo().getLicenseNo());
		orp.setFrameNo(resOrder.getCarInfo().getFrameNo());
		orp.setEngineNo(resOrder.getCarInfo().getEngineNo());
		orp.setEnrollDate(resOrder.getCarInfo().getEnrollDate());

		orp.setCityCode(resOrder.getCityCode());
		orp.setStartDateBI(resOrder.getStartDateBI());
		orp.setStartDateCI(resOrder.getStartDateCI());
		orp.setVipCode(resOrder.getVipCode());

		StringBuffer sb = new StringBuffer();
		if (resOrder.getKindList() != null && resOrder.getKindList().size() > 0) {
			for (KindList k : resOrder.getKindList()) {
				sb.append(k.getKindName() + ",");
			}
			orp.setKindNames(sb.deleteCharAt(sb.length() - 1).toString());
		}
		orp.setGmBusinessNo(gmBusNo);

		walletMgrApi.saveOrderReport(orp);

	}



}
