package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMainInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.QuotaionMgrApi;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.ReqBodyDateReflow;
import com.telnedex.mobile.basic.request.ReqCarQuoteTaskInfo;
import com.telnedex.mobile.basic.request.ReqCustomVehicleInfo;
import com.telnedex.mobile.basic.request.ReqDateReflow;
import com.telnedex.mobile.basic.request.ReqGetSubaoCar;
import com.telnedex.mobile.basic.request.ReqUpCarQuote;
import com.telnedex.mobile.basic.response.ResCustomVehicleInfo;
import com.telnedex.mobile.basic.response.ResDateReflow;
import com.telnedex.mobile.basic.response.ResGetSubaoCar;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.payment.yeepay.AES;
import com.telnedex.mobile.payment.yeepay.RSA;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.WalletMgrApi;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {

	private static Properties setting = new Util().getProperties("setting.properties");

	private String url2 = setting.getProperty("businessURL");
	private String url6 = setting.getProperty("eomsURL");
	@Autowired
	private AccountMgrApi accountMgrApi;

	@Autowired
	private AccountWebMgr accountWebMgr;

	@Autowired
	private SinoSoftMgr sinoSoftApi;

	@Autowired
	private QuotaionMgrApi quotaionMgrApi;

	@Autowired
	private WalletMgrApi walletMgrApi;

	@Autowired
	private CustomMgrApi customMgrApi;

	@Autowired
	private PaymentMgrApi paymentMgrApi;

	/**
	 * 速保保单回流通知
	 */
	@RequestMapping(value = "/zadatereflow", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public String zadatereflow(@RequestBody String body, HttpServletRequest request, HttpServletResponse response) {
		ResDateReflow resDateReflow = new ResDateReflow();
		try {
			ReqDateReflow reqData = gson.fromJson(body, ReqDateReflow.class);
			logger.info("接收到速报回流的报文：" + JSON.toJSONString(reqData));
			String reqdata = reqData.getData();
			String partnerCode = reqData.getPartnerCode();
			String reqdate = null;
			String key = "YOUR_RSA_PRIVATE_KEY";
			if (partnerCode != null && "HAIC".equals(partnerCode)) {
				reqdate = AES.decryptFromBase64(reqdata, "YOUR_AES_KEY_16B");
			} else {
				reqdate = RSA.decryptData(reqdata, key);
			}
			logger.info("回流数据解密后报文：" + JSON.toJSONString(reqdate));
			LogRecordInfo logInfo = new LogRecordInfo();
			String logNo = UUID.randomUUID().toString().replaceAll("-", "");
			logInfo.setLogNo(logNo);
			ReqBodyDateReflow resbodyDateReflow = JSON.parseObject(reqdate, ReqBodyDateReflow.class);
			String partnerUserAccount = resbodyDateReflow.getPartnerUserAccount();
			// 速报用户查询用户的appID
			AccountInfo account = accountMgrApi.findByAccount(partnerUserAccount);
			if (account != null) {
				resbodyDateReflow.setAppId(account.getAppID());
			}
			List<AccountMainInfo> mainAccountList = accountMgrApi.getAccountMainInfos(partnerUserAccount);
			if (mainAccountList != null && mainAccountList.size() > 0) {
				AccountMainInfo accountMainInfo = mainAccountList.get(0);
				String openId = accountMainInfo.getOpenId();
				resbodyDateReflow.setSubaoUserId(openId);
				resbodyDateReflow.setUserid(openId);
			}
			if (Util.isEmpty(partnerCode)) {// partnerCode 为空时取报文中的 insurerCode
				partnerCode=resbodyDateReflow.getInsurerCode();
			}
			if ("ZHONGANCAR".equals(partnerCode)) {// 中安订单按 PAIC 处理
				partnerCode="PAIC";
			}
			StringBuffer orderNo = new StringBuffer();
			SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			orderNo.append(partnerCode);
			orderNo.append(sf.format(new Date()));
			if ("PAIC".equals(partnerCode)) {
				// 平安报价的订单号生成
				if (!Util.isEmpty(resbodyDateReflow.getBiPolicyNo())) {
					orderNo.append("0501");
				} else {
					orderNo.append("0507");
				}

			}
			resbodyDateReflow.setOrderNo(orderNo.toString());
			String status = paymentMgrApi.findPaymentStatus(orderNo.toString()).getStatus();
			if (Util.isEmpty(status)) {
				PaymentStatusInfo payMentInfo = new PaymentStatusInfo();
				payMentInfo.setOrderno(orderNo.toString());
				payMentInfo.setStatus("noPay");
				paymentMgrApi.saveStatus(payMentInfo);
			}
			ResDateReflow res = sinoSoftApi.zaDateReflow(resbodyDateReflow, url2, logInfo);
			logger.info("数据回流接口服务平台返回报文：" + JSON.toJSONString(res));
			String licenseNo = resbodyDateReflow.getVehicleInfo().getLicenseNo();
			String carowner = resbodyDateReflow.getOwnerName();
			String frameno = resbodyDateReflow.getVehicleInfo().getFrameNo();
			String enginerno = resbodyDateReflow.getVehicleInfo().getEngineNo();
			quotaionMgrApi.saveVehicle(partnerUserAccount, Util.isEmpty(licenseNo) ? "新车" : licenseNo, carowner,
					frameno, enginerno,
					DateFormat.convent_yyyyMMdd(resbodyDateReflow.getVehicleInfo().getFirstRegisterDate()), new Date(),
					resbodyDateReflow.getVehicleInfo().getBrandCode(), resbodyDateReflow.getCityCode(),
					res.getOrderNo(), null, "car", null, res.getQuoteNo());
			customMgrApi.updateCustom(carowner, frameno, enginerno, res.getOrderNo(), res.getQuoteNo(), null, null,
					Util.isEmpty(licenseNo) ? "新车" : licenseNo, resbodyDateReflow.getCityCode(), partnerUserAccount,
					Util.currencyYuanToFen(res.getExpense()), null, "car", null,
					resbodyDateReflow.getVehicleInfo().getFirstRegisterDate(),
					resbodyDateReflow.getVehicleInfo().getBrandCode(), null);
			// 车险订单数据入库
			Double biPremium = 0.00;
			Double ciPremium = 0.00;
			Double vehicleTaxPremium = 0.00;
			if (!Util.isEmpty(resbodyDateReflow.getBiPremium())) {
				biPremium = Double.valueOf(resbodyDateReflow.getBiPremium());
			}
			if (!Util.isEmpty(resbodyDateReflow.getCiPremium())) {
				ciPremium = Double.valueOf(resbodyDateReflow.getCiPremium());
			}
			if (!Util.isEmpty(resbodyDateReflow.getVehicleTaxPremium())) {
				vehicleTaxPremium = Double.valueOf(resbodyDateReflow.getVehicleTaxPremium());
			}

			Double sumPremium = biPremium + ciPremium + vehicleTaxPremium;
			MyOrderInfo order = walletMgrApi.findMyOrderInfo(partnerUserAccount, null, null, res.getQuoteNo());
			String orderStatus1 = "";
			if ("25".equals(resbodyDateReflow.getStatus())) {
				orderStatus1 = "1";
			} else if ("30".equals(resbodyDateReflow.getStatus())) {
				orderStatus1 = "2";
			} else if ("40".equals(resbodyDateReflow.getStatus())) {
				orderStatus1 = "6";
			} else if ("50".equals(resbodyDateReflow.getStatus())) {
				orderStatus1 = "3";
			} else if ("90".equals(resbodyDateReflow.getStatus())) {
				orderStatus1 = "5";
			}
			if (order != null) {
				order.setAccount(partnerUserAccount);
				order.setOrderid(orderNo.toString());
				order.setLicenseNo(licenseNo);
				order.setCarOwner(carowner);
				order.setFrameno(frameno);
				order.setEnginerno(enginerno);
				order.setOrderDate(DateFormat.convent_yyyyMMddHHmmss(new Date()));
				order.setOrderStauts(orderStatus1);
				order.setSumPremium(sumPremium);
				order.setSumPremiumBI(biPremium);
				order.setSumPremiumCI(ciPremium);
				order.setCarShipTax(vehicleTaxPremium);
				order.setPartnerCode(partnerCode);
				order.setBrandName(resbodyDateReflow.getVehicleInfo().getBrandName());
				order.setModelName((resbodyDateReflow.getVehicleInfo().getBrandCode()));
				order.setQuotano(res.getQuoteNo());
				order.setVipCode(resbodyDateReflow.getPartnerChildChannelCode());
				order.setStartDateBI(resbodyDateReflow.getBiStartDate());
				order.setStartDateCI(resbodyDateReflow.getCiStartDate());
				order.setAppID(account != null ? account.getAppID() : null);
				order.setCarOwner(carowner);
				walletMgrApi.updateOrderInfo(order);

			} else {
				// 如果查询不到订单，就先新建订单
				String uuid = UUID.randomUUID().toString().replaceAll("-", "");
				// 车险订单数据入库
				walletMgrApi.saveOrder(partnerUserAccount, orderNo.toString(), res.getQuoteNo(), orderStatus1,
						DateFormat.convent_yyyyMMddHHmmss(new Date()), partnerCode, null, null, 
						null, sumPremium, biPremium, ciPremium,
						resbodyDateReflow.getBiStartDate(), resbodyDateReflow.getCiStartDate(), null, null, null, null,
						null, null, null, null, null, null, licenseNo, carowner, frameno, enginerno,
						resbodyDateReflow.getVehicleInfo().getBrandCode(),
						resbodyDateReflow.getVehicleInfo().getBrandName(), "car", uuid, null,
						resbodyDateReflow.getPartnerChildChannelCode(), account != null ? account.getAppID() : null,
						null, null, null, null, null, null, null);
			}
			resDateReflow.setMsg("数据处理成功");
			resDateReflow.setSuccess("1");
			resDateReflow.setTime(DateFormat.convent_yyyyMMddHHmm(new Date()));

		} catch (Exception e) {
			resDateReflow.setMsg("数据处理失败");
			resDateReflow.setSuccess("0");
			resDateReflow.setTime(DateFormat.convent_yyyyMMddHHmm(new Date()));
			e.printStackTrace();

		}
		return JSON.toJSONString(resDateReflow);
	}

	// 生成速保投保链接
	@Override
	public Object procReqGetSubaoCar(Req req) throws Exception {
		ReqGetSubaoCar res = gson.fromJson(req.getPayload().toString(), ReqGetSubaoCar.class);
		String insurePartner = res.getInsurePartner();
		String productId = setting.getProperty(insurePartner + "_productId");
		String account = req.getAccount();
		String s = setting.getProperty("subaocar");
		AccountExtInfo findAccountExt = accountWebMgr.findAccountExt(req.getAccount());
		String vipCode = "F";
		if (findAccountExt != null && !StringUtils.isEmpty(findAccountExt.getVip_code())) {
			vipCode = findAccountExt.getVip_code();
		}
		String url = s + "partnerChannelCode=" + "YOUR_PARTNER_CHANNEL_CODE" + "&partnerUserAccount=" + account
				+ "&partnerChildChannelCode=" + vipCode + "&productId=" + productId;
		ResGetSubaoCar resgetsubaocar = new ResGetSubaoCar();
		resgetsubaocar.setSubaoCarUrl(url);
		logger.info("速保投保链接地址" + JSON.toJSONString(resgetsubaocar));
		return resgetsubaocar;
	}

	public static int compareDate(Date date1, Date date2) {
		long time1 = date1.getTime();
		long time2 = date2.getTime();
		if (time1 < time2) {
			return -1;
		} else if (time1 == time2) {
			return 0;
		}
		return 1;
	}

	/**
	 * 查询车辆信息
	 */
	@Override
	public Object procReqCustomVehicleInfoQuery(Req req) throws Exception {
		ReqCustomVehicleInfo reqCustomVehicle = gson.fromJson(req.getPayload().toString(), ReqCustomVehicleInfo.class);
		ResCustomVehicleInfo res = sinoSoftApi.resCustomVehicleInfo(reqCustomVehicle, url6, null);
		if (res != null && !Util.isEmpty(res.getAccountNo())) {
			// 直接从车险系统取ID
			res.setCustomID(res.getAccountNo());
		} else {
			if (res.getChannelCode() != null && !"".equals(res.getChannelCode())) {
				// 以下几个渠道不按渠道号查找用户
				if ("doubaoba".equals(res.getChannelCode())) {
				} else if ("jiubao".equals(res.getChannelCode())) {
				} else if ("doulaibao".equals(res.getChannelCode())) {
				} else {
					ChannelSetInfo bybappID = accountWebMgr.findByAppId(res.getChannelCode());
					if (bybappID != null) {
						List<AccountExtInfo> findByDouListd = accountWebMgr
								.getVipAccountExtInfos(bybappID.getVipCode());
						if (findByDouListd != null && findByDouListd.size() > 0) {
							AccountExtInfo findDou = findByDouListd.get(0);
							res.setCustomID(findDou.getAccount());
						} else {
							res.setCustomID("");
						}
					}

				}
			}
		}

		return res;

	}

	/**
	 * 根据订单编号查询车险详细信息
	 */
	@Override
	public Object procReqCarQuoteTask(Req req) throws Exception {
		ReqCarQuoteTaskInfo taskInfo = gson.fromJson(req.getPayload().toString(), ReqCarQuoteTaskInfo.class);
		if (!Util.isEmpty(req.getAccount())) {
			String account = req.getAccount();
			taskInfo.setZdnetAccount(account);
		}
		return sinoSoftApi.reqCarQuoteTaskInfo(taskInfo, url6, null);
	}

	/**
	 * 更新车险报价信息到车险平台
	 */
	@Override
	public Object procReqUpdateCarQuoteInfo(Req req) throws Exception {
		ReqUpCarQuote reqUpCarQuote = gson.fromJson(req.getPayload().toString(), ReqUpCarQuote.class);
		return sinoSoftApi.reqUpCarQuote(reqUpCarQuote, url6, null);
	}

	/**
	 * 提交新车报价
	 */
	@Override
	public Object procReqNewCarQuote(Req req) throws Exception {
		ReqUpCarQuote reqUpCarQuote = gson.fromJson(req.getPayload().toString(), ReqUpCarQuote.class);
		return sinoSoftApi.reqNewCarQuote(reqUpCarQuote, url6, null);
	}

	/**
	 * 按车险订单计算金豆与奖励金豆并写入钱包临时表
	 */
	public void saveDepoistTmp(final ResOrderItem res, Double biPremium, Double ciPremium, String channel)
			throws Exception {
		String finishDate = res.getFinishDate();
		Double biRate = 0.00;
		Double ciRate = 0.00;
		Double initBiRate = 4.5;
		Double initCiRate = 4.5;
		Integer biRatePrice = 0;
		Integer ciRatePrice = 0;
		Integer rewardPrice = 0;
		Integer sumPrice = 0;
		if (res != null && res.getThirdFeeInfo() != null) {
			if (!StringUtils.isEmpty(res.getThirdFeeInfo().getUserRateBI())) {
				if("0".equals(res.getSelfFlag())) {
					// BI 返点扣除 4.5 后的剩余部分
					BigDecimal biDrawRate = new BigDecimal(res.getThirdFeeInfo().getUserRateBI());
					biRate = biDrawRate.subtract(new BigDecimal("4.5")).doubleValue();
					Integer biDrawPriceDouble = Util.currencyYuanToFen(biPremium * biRate / 100);
					sumPrice = sumPrice.intValue() + biDrawPriceDouble.intValue();
					Integer biRewardPriceDouble = Util.currencyYuanToFen(biPremium * initBiRate / 100);// 奖励金单独
					// 奖励BI 加入总奖励中
					rewardPrice = rewardPrice.intValue() + biRewardPriceDouble.intValue();

				} else {
					BigDecimal biDrawRate = new BigDecimal(res.getThirdFeeInfo().getUserRateBI());
					biRate = biDrawRate.doubleValue();
					Integer biDrawPriceDouble = Util.currencyYuanToFen(Double.valueOf(res.getBiRuleExpense()));
					sumPrice = sumPrice.intValue() + biDrawPriceDouble.intValue();

				}
			}
			if (!StringUtils.isEmpty(res.getThirdFeeInfo().getUserRateCI())) {
				if("0".equals(res.getSelfFlag())) {
					// CI 返点扣除 4.5 后的剩余部分
					BigDecimal ciDrawPrice = new BigDecimal(res.getThirdFeeInfo().getUserRateCI());
					ciRate = ciDrawPrice.subtract(new BigDecimal("4.5")).doubleValue();
					Integer ciRatePriceDouble = Util.currencyYuanToFen(ciPremium * ciRate / 100);
					sumPrice = sumPrice.intValue() + ciRatePriceDouble.intValue();
					Integer ciRewardPriceDouble = Util.currencyYuanToFen(ciPremium * initCiRate / 100);// 奖励金单独
					// 奖励CI 加入总奖励中
					rewardPrice = rewardPrice.intValue() + ciRewardPriceDouble.intValue();
				} else {
					BigDecimal ciDrawPrice = new BigDecimal(res.getThirdFeeInfo().getUserRateCI());
					ciRate = ciDrawPrice.doubleValue();
					Integer ciRatePriceDouble = Util.currencyYuanToFen(Double.valueOf(res.getCiRuleExpense()));
					sumPrice = sumPrice.intValue() + ciRatePriceDouble.intValue();
				}
			}
		}

		String s = res.getUserId();
		AccountExtInfo accountExt = accountWebMgr.findAccountExt(res.getUserId());
		String vipCode = null;
		if (accountExt != null) {
			vipCode = accountExt.getVip_code();
		}
		AccountInfo account = accountMgrApi.findByAccount(res.getUserId());
		String appIDa = null;
		if (account != null) {
			appIDa = account.getAppID();
		}

		logger.info("最终入库临时表金豆：" + sumPrice);
		try {
			// --------------------------临时库金豆--------------------------------
			if (sumPrice != null && sumPrice > 0) {
				walletMgrApi.saveWalletDrawCar(res.getUserId(), sumPrice, "owner", "0", res.getOrderNo(),
						res.getPartnerCode(), "双十一活动", res.getSelfFlag(), res.getPartnerName(), 
						channel, res.getCarInfo().getLicenseNo(), new Date(), 
						Util.currencyYuanToFen(biPremium), Util.currencyYuanToFen(ciPremium),
						Util.currencyYuanToFen((biPremium + ciPremium)), biRate, ciRate, vipCode,
						res.getCityCode(), "car", appIDa, null, null, null, null, null,
						finishDate, null, null,null);
				String[] accounts = new String[]{s};
			}
			logger.info("最终入库临时表奖励金豆：" + rewardPrice);
			// --------------------------临时库奖励金豆--------------------------------
			if (rewardPrice != null && rewardPrice > 0) {
				walletMgrApi.saveWalletDrawCar(res.getUserId(), rewardPrice, "reward", "0", res.getOrderNo(),
						res.getPartnerCode(), "双十一活动", res.getSelfFlag(), res.getPartnerName(),
						channel, res.getCarInfo().getLicenseNo(), new Date(),
						Util.currencyYuanToFen(biPremium), Util.currencyYuanToFen(ciPremium),
						Util.currencyYuanToFen((biPremium + ciPremium)), initBiRate, initCiRate, vipCode,
						res.getCityCode(), "car", appIDa, null, null, null, null, null,
						finishDate, null, null,null);
				String[] accounts = new String[]{s};
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
