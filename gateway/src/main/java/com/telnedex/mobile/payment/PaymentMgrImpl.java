/*
 * Serves the mobile gateway's payment endpoints and runs a scheduled job that processes
 * order-completion messages. A QR-code request loads the order from a car or non-car order service
 * and matches the chosen pay type against the configured pay channels. It then asks the payment
 * API for QR data and copies that data into the app response. Every 10 seconds one message is
 * popped from an MNS queue and passed to getLine, which handles SMS alerts, gold beans, coupons
 * and customer updates, then starts a thread for payment status, reports and partner callbacks.
 * Manual endpoints re-send an order's callback, rebuild daily business summary rows for a date
 * range, and create a QR code from a URL.
 */
package com.telnedex.mobile.payment;

import com.alibaba.fastjson.JSON;
import com.aliyun.mns.client.CloudAccount;
import com.aliyun.mns.client.CloudQueue;
import com.aliyun.mns.client.MNSClient;
import com.aliyun.mns.common.ClientException;
import com.aliyun.mns.common.ServiceException;
import com.aliyun.mns.model.Message;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.AppidConfInfo;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mobile.activity.ActivityMgr;
import com.telnedex.mobile.activity.request.ReqGenerateAccountTickets;
import com.telnedex.mobile.basic.BasicMgr;
import com.telnedex.mobile.basic.SinoSoftMgr;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqPayType;
import com.telnedex.mobile.basic.response.CarInfo;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.KindList;
import com.telnedex.mobile.basic.response.PayKey;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.payment.encryption.AESCodec;
import com.telnedex.mobile.payment.request.GM_CarInfo;
import com.telnedex.mobile.payment.request.GM_Holder;
import com.telnedex.mobile.payment.request.GM_Insured;
import com.telnedex.mobile.payment.request.GM_Owner;
import com.telnedex.mobile.payment.request.GM_Policy;
import com.telnedex.mobile.payment.request.GM_PolicyDuty;
import com.telnedex.mobile.payment.request.ReqLineLand;
import com.telnedex.mobile.payment.request.ReqPayQRCode;
import com.telnedex.mobile.payment.response.ResLineLand;
import com.telnedex.mobile.payment.response.ResPayQRCode;
import com.telnedex.mobile.service.NewSumBusiness;
import com.telnedex.mobile.service.PaymentService;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;
import com.telnedex.payment.api.PaymentType;
import com.telnedex.payment.api.QuotationPaymentInfo;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.NewSumBusinessExtInfo;
import com.telnedex.wallet.api.NewSumBusinessInfo;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import com.telnedex.wallet.api.WalletWebMgr;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/payment")
public class PaymentMgrImpl extends RequestProcBase implements PaymentMgr {

	//业务险riskcode
	private static final String BUSINESS_RISK_CODE = "11";
	//交强险riskcode
	private static final String CI_RISK_CODE = "12";
	// payment配置文件
		private static Properties setting;
	static {
		// The static block runs at class initialisation, before any instance exists, so the
		// instance field initialisers below can read setting.
		setting = new Util().getProperties("setting.properties");
	}
	/**
	 * Read once per instance: url2 is used to fetch car order details, url3 to fetch non-car
	 * (accident) details and url1 to look up pay types.
	 */
	private String url2 = setting.getProperty("businessURL");
	private String url3 = setting.getProperty("AccidentURL");
	private String url1 = setting.getProperty("basicURL");
	
	@Autowired
	private SinoSoftMgr sinoSoftMgr;

	@Autowired
	private ActivityMgr activityMgr;

	@Autowired
	private BasicMgr basicMgr;

	@Autowired
	private PaymentService paymentService;

	@Autowired
	private PaymentMgrApi paymentMgrApi;

	@Autowired
	private WalletMgrApi walletMgrApi;

	@Autowired
	private WalletWebMgr walletWebMgr;
	/**
	 * Same type as sinoSoftMgr; getLine and its thread fetch orders through this field, while the
	 * QR-code and re-callback paths use sinoSoftMgr.
	 */
	@Autowired
	private SinoSoftMgr sinoSoftApi;

	@Autowired
	private CustomMgrApi customMgrApi;
	/**
	 * Same type as accountWebMgr; this field serves the province, city and district name lookups
	 * in the callbacks, and accountWebMgr serves the SMS appid configuration.
	 */
	@Autowired
	private AccountWebMgr mgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	
	@Autowired
	private AccountMgrApi accountMgrApi;

	/**
	 * Builds the app's payment data for one order: it loads the order, resolves the merchant keys
	 * for the pay type, calls createQrCode with the premium, and copies the result into
	 * ResPayQRCode.
	 */
	@Override
	public Object procReqPayQRCode(Req req) throws Exception {
		// 将req请求转换为ReqPayQRCode
		ReqPayQRCode reqr = gson.fromJson(req.getPayload().toString(), ReqPayQRCode.class);

		// 上海地区暂不支持银联付款
		if (PaymentType.unionpay == reqr.getPayType()) {
			// The unionpay pay type is rejected with code "1001" before any remote call is made.
			ApiException e = new ApiException("1001");
			e.setDescription("上海地区暂不支持银联支付，请通过快速出单系统线下刷卡或联系您的业务员");
			throw e;
		}

		// 返回给app端的数据
		ResPayQRCode resp = new ResPayQRCode();
		// 转发订单系统的对象
		ReqOrderItem re = new ReqOrderItem();
		// 订单对象cmd等于req请求的cmd
		re.setCmd(reqr.getCmd());
		// 下面几个属性是转发订单系统所需的参数
		re.setIndex(reqr.getIndex());
		// 订单号
		re.setOrderNo(reqr.getOrderNo());
		re.setSize(reqr.getSize());

		// Both request objects are built, but the flag below decides which one is actually sent.
		ReqAccidentItem reqAccidentItem = new ReqAccidentItem();
		reqAccidentItem.setOrderNo(reqr.getOrderNo());
		// 调用接口 将re作为参数传递
		ResOrderItem ros = new ResOrderItem();
		ResAccidentItem ras = new ResAccidentItem();
		try {
			// Flag "2" loads a non-car item through url3; any other flag loads a car order through
			// url2. The response not used stays an empty object, so later reads must follow the
			// same flag.
			if ("2".equals(reqr.getFlag())) {
				ras = sinoSoftMgr.reqAccidentItem(reqAccidentItem, url3, null);
			} else {
				ros = sinoSoftMgr.reqOrderItem(re, url2, null);
				// The upload URL from the car order is carried into createQrCode; on the non-car
				// path it remains whatever the app sent.
				reqr.setAppInfoUploadUrl(ros.getAppInfoUploadUrl());
			}
			// payname holds the display name used to find this pay type in the configured
			// pay-channel list, so the name must match the returned PayKey names exactly.
			String payname = "";
			PaymentType pt = reqr.getPayType();
			List<PayKey> payKeys = null;
			PayKey payKey = new PayKey();
			logger.info(pt + "");
			if (pt.equals(PaymentType.Wechart)) {
				payname = "微信支付";
			} else if (pt.equals(PaymentType.eBao)) {
				payname = "易宝支付";
			} else if (pt.equals(PaymentType.Alipay)) {
				payname = "支付宝支付";
			} else if (pt.equals(PaymentType.sms)) {
				payname = "短信支付";
			} else if (pt.equals(PaymentType.urlPay)) {
				payname = "直付";
			} else if (pt.equals(PaymentType.unionpay)) {
				payname = "银联支付";
			}
			
			// 如果当前支付方式为太保支付，直接取出太保支付方式的支付链接
			if (pt.equals(PaymentType.taibaoPay)) {
				payname = "太保支付";
				payKey.setPayName("太保支付");
				if("2".equals(reqr.getFlag())) {
					logger.info("非车太保支付地址：" + ras.getFeeRecord().getSmsAddress());
					reqr.setSmsAddress(ras.getFeeRecord().getSmsAddress());
				}else {
					logger.info("车险太保支付地址：" + ros.getFeeRecord().getSmsAddress());
					reqr.setSmsAddress(ros.getFeeRecord().getSmsAddress());
				}
				
			} else {
				//查询可用的支付方式
				ReqPayType payTypeObj = new ReqPayType();
				payTypeObj.setAccount(req.getAccount());
				payTypeObj.setAreaCode(reqr.getAreaCode());
				payTypeObj.setPartnerCode(reqr.getPartnerCode());
				payKeys = sinoSoftMgr.reqPayType1(payTypeObj,url1,null);
			}
			// If several entries share the name, the last one wins; if none match, the PayKey
			// fields stay null and are passed on as null.
			if (payKeys != null && payKeys.size() > 0) {
				for (PayKey pk : payKeys) {
					if (pk.getPayName().equals(payname)) {
						payKey.setMerchantId(pk.getMerchantId());
						payKey.setPayCode(pk.getPayCode());
						payKey.setPayName(pk.getPayName());
						payKey.setCommonField1(pk.getCommonField1());
						payKey.setCommonField2(pk.getCommonField2());
						payKey.setCommonField3(pk.getCommonField3());
						payKey.setCommonField4(pk.getCommonField4());
						payKey.setCommonField5(pk.getCommonField5());
						payKey.setCommonField6(pk.getCommonField6());
					}
				}
			}
			// The premium for the QR code is the sum premium of whichever order was loaded, chosen
			// by the same flag as the lookup.
			Double premiumCompulsory = 0.0;

			if ("2".equals(reqr.getFlag())) {
				premiumCompulsory = ras.getSumPremium();
			} else {
				premiumCompulsory = ros.getSumPremium();
			}

			// createQrCode receives the premium, order number, pay type, the resolved merchant
			// keys, area and partner codes, the account, the SMS address, the flag and the upload
			// URL.
			logger.info("生成二维码**************************");
			// 生成二维码
			QuotationPaymentInfo qpi = paymentMgrApi.createQrCode(premiumCompulsory, re.getOrderNo(), reqr.getPayType(),
					payKey.getMerchantId(), payKey.getPayCode(), payKey.getPayName(), payKey.getCommonField1(),
					payKey.getCommonField2(), payKey.getCommonField3(), payKey.getCommonField4(),
					payKey.getCommonField5(), payKey.getCommonField6(), reqr.getAreaCode(), reqr.getPartnerCode(),
					req.getAccount(), reqr.getSmsAddress(), reqr.getFlag(), reqr.getAppInfoUploadUrl());

			logger.info("二维码生成成功**************************");

			// 拿到二维码连接返回给调用者
			resp.setAppId(qpi.getAppId());
			resp.setNonceStr(qpi.getNonceStr());
			resp.setPackage_cn(qpi.getPackage_cn());
			resp.setPaySign(qpi.getPaySign());
			resp.setSignType(qpi.getSignType());
			resp.setTimeStamp(qpi.getTimeStamp());

			// payUrl is the original pay URL and reallyUrl is the bank URL, unless the eBao case
			// below replaces it.
			resp.setPayUrl(qpi.getOrigal_pay_url());
			resp.setReallyUrl(qpi.getBankurl());
			resp.setAppInfoUploadQRCode(qpi.getAppInfoUploadQRCode());
			resp.setAppInfoUploadUrl(qpi.getAppInfoUploadUrl());
			// For eBao, reallyUrl becomes the configured yee.redirect_url plus "/" plus the
			// payment record id; for example, base ".../pay" with id 42 gives ".../pay/42".
			if (pt.equals(PaymentType.eBao)) {
				resp.setReallyUrl(Util.getPropertie2("yee.redirect_url") + "/" + qpi.getId());
			}
		} catch (Exception e) {

			// The exception is printed and rethrown unchanged, so the caller still sees the
			// failure.
			e.printStackTrace();
			throw e;
		}
		return resp;

	}

	/**
	 * 处理落地消息：短信预警，或订单完成后的金豆、优惠券、客户信息及回流处理
	 * 
	 * @throws Exception
	 */
	public void getLine(String params) throws Exception {
		// Handles one queue message body. An SMS alert returns after sending; order status "5"
		// triggers the completion work; any other status without an alert does nothing.
		ReqLineLand lander = gson.fromJson(params, ReqLineLand.class);
		ResLineLand lland = new ResLineLand();
		logger.info("进入mobile落地生成金豆消息请求：" + JSON.toJSONString(lander));
		// 短信预警判断
		if (!Util.isEmpty(lander.getSmsFlag()) && !"0000".equals(lander.getSmsFlag())) {
			String msg = lander.getSmsMsg();
			String sourceCode = lander.getSourceCode();
			// message_phone is a comma-separated list, so "a,b" gives two sends. Entries are not
			// trimmed, so spaces stay in the numbers.
			String property = setting.getProperty("message_phone");
			String[] split = property.split(",");
			for (int i = 0; i < split.length; i++) {
				String phone2 = split[i].toString();
				accountMgrApi.SendTextSMSTask(phone2, msg, sourceCode);
			}
			return;
		}

		if ("5".equals(lander.getOrderStatus())) {
			// If deposit records already exist for this order number, the method returns, so a
			// repeated message does not run the gold, coupon or callback steps twice.
			List<DepoistInfo> infoByNo = walletMgrApi.findByOrderno(null, lander.getOrderNo(), null, null, null);
			if (infoByNo != null && infoByNo.size() > 0) {
				lland.setErrMsg("该订单已生成金豆记录");
				return;
			}
			ResOrderItem ros = null;
			ResAccidentItem ras = null;
			String userId = "";
			String endDateCI = "";
			String endDateBI = "";
			// An order number containing "NOCAR" selects the non-car path; every other order is
			// treated as a car order.
			if (lander.getOrderNo().contains("NOCAR")) {
				ReqAccidentItem reqAccidentItem = new ReqAccidentItem();
				reqAccidentItem.setOrderNo(lander.getOrderNo());
				ras = sinoSoftApi.reqAccidentItem(reqAccidentItem, url3, null);
				// The non-car end date is stored in endDateCI, and endDateBI stays "", so the
				// customer record gets an empty BI date.
				endDateCI = ras.getEndDate();
				//非车订单落地
				basicMgr.accidentLand(lander.getOrderNo(), lander.getOrderStatus());
				userId = ras.getUserId();
			} else {
				ReqOrderItem re = new ReqOrderItem();
				re.setOrderNo(lander.getOrderNo());
				ros = sinoSoftApi.reqOrderItem(re, url2, null);
				endDateBI = ros.getEndDateBI();
				endDateCI = ros.getEndDateCI();
				// A goldFlag of exactly "0" skips savePayment; an empty flag or any other value
				// creates the gold beans.
				if(!Util.isEmpty(lander.getGoldFlag()) && "0".equals(lander.getGoldFlag())) {
					//0：不需要调金豆接口
				}else {
					// 生成金豆
					basicMgr.savePayment(ros, lander.getOrderNo());
				}
				userId = ros.getUserId();
			}

			// Failures in this block are only logged, so the asynchronous work below still starts
			// even if coupons or customer updates fail.
			try {
				// 订单完成给用户和介绍人发优惠券
				ReqGenerateAccountTickets rgat = new ReqGenerateAccountTickets();
				rgat.setAccount(userId);
				rgat.setTriggerLink("orderFinish");
				activityMgr.generateTickets(rgat);
				
				AccountInfo ai = accountMgrApi.findByAccount(userId);
				// When the account has a parent, that parent gets a "fellowsInsure" ticket with
				// the buyer as shareAccount.
				if (StringUtils.isNotBlank(ai.getParent())) {
					// 有介绍人
					ReqGenerateAccountTickets reqOne = new ReqGenerateAccountTickets();
					reqOne.setAccount(ai.getParent());
					reqOne.setShareAccount(userId);
					reqOne.setTriggerLink("fellowsInsure");
					activityMgr.generateTickets(reqOne);
				}

				logger.info("======落地更新客户信息："+lander.getOrderNo());
				// The order status and the policy end dates are copied onto the customer record
				// linked to this order, if one exists.
				MyOrderInfo mi = walletMgrApi.findMyOrderInfo(null, null, lander.getOrderNo(), null);
				if (mi != null) {
					mi.setOrderStauts(lander.getOrderStatus());
					// 更新客户订单状态
					walletMgrApi.updateOrderInfo(mi);
					//更新客户信息表
					if (!Util.isEmpty(mi.getCustomsID())) {
						CustomInfo ci = customMgrApi.selectCusInfo(mi.getCustomsID());
						ci.setCustomsID(mi.getCustomsID());
						ci.setOrderStauts(lander.getOrderStatus());
						ci.setBiStartdate(endDateBI);
						ci.setCiStartdate(endDateCI);
						ci.setDate(DateFormat.convent_yyyyMMddHHmmss(new Date()));
						customMgrApi.updateCustom(ci);
					}
				}
				logger.info("======落地更新客户信息完成！");
			} catch (Exception e2) {
				logger.info("更新客户信息失败："+lander.getOrderNo());
				e2.printStackTrace();
			}

			// 异步处理
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						// 支付流水表数据更新
						PaymentStatusInfo psi = paymentMgrApi.findPaymentStatus(lander.getOrderNo());
						// Only a payment record in "noPay" is moved to "Finsh"; records in any
						// other status are left unchanged.
						if (psi != null && "noPay".equals(psi.getStatus())) {
							psi.setStatus("Finsh");
							paymentMgrApi.updateStatus(psi);
						}
						// 更新订单回流报表
						OrderReportInfo ori = walletMgrApi.findOrderReport(lander.getOrderNo());
						if(ori!=null) {
							ori.setFinishDate(new Date());
							ori.setOrderStatus(lander.getOrderStatus());
							walletMgrApi.updateOrderReport(ori);
						}					
						
						// The car order is fetched again here, so landCalculation and the SMS use
						// the order state at the time the thread runs.
						if (!lander.getOrderNo().contains("NOCAR")) {
						ReqOrderItem reo = new ReqOrderItem();
						reo.setOrderNo(lander.getOrderNo());
						ResOrderItem rsot = sinoSoftApi.reqOrderItem(reo, url2, null);
						basicMgr.landCalculation(lander.getOrderNo(), lander.getOrderStatus(),rsot);

							//按短信配置发送短信通知
							List<AppidConfInfo> listConf = accountWebMgr.getAppidConfInfo("", "smsAppid");
							if(listConf!=null && listConf.size()>=0) {
								for (AppidConfInfo appidConfInfo : listConf) {
									if(rsot.getSourceCode().equals(appidConfInfo.getBaseCode())) {
										String partnerCode = null;
										//判断是否是合作伙伴；如果是合作伙伴，需要传合作伙伴code
										if("是".equals(appidConfInfo.getIsExclusive())) {
											partnerCode = rsot.getPartnerCode();
										}
										// 发送短信通知
										List<Insured> insuredList2 = rsot.getInsuredList();
										String mobile = "";
										String insuredName = "";
										// Mobile and name come from the insured entry flagged
										// "0010000". If several match, the last one wins; if none
										// match, both stay empty strings.
										for (Insured in : insuredList2) {
											if ("0010000".equals(in.getInsuredFlag())) {
												mobile = in.getMobile();
												insuredName = in.getInsuredName();
											}
										}
										String logincode = "";
										// The login code is looked up only when the order has a
										// uniform insurance code; otherwise it is sent as "".
										if (!Util.isEmpty(rsot.getUniformInsuranceCode())) {
											AccountInfo byAccount = accountMgrApi.findByAccount(rsot.getUserId());
											logincode = byAccount.getLoginCode();
										}
										accountMgrApi.sendCarQuotaMessageOfJT(rsot.getCarInfo().getLicenseNo(),rsot.getOrderStatus(),mobile,insuredName, DateFormat.convent_yyyyMMddHHmmss(new Date()),rsot.getSourceCode(),rsot.getCityCode(),partnerCode,logincode);
									}
								}
							}

						//懿久回流
						if ("H5_DBB_YIJIU".equals(rsot.getSourceCode())) {
							logger.info("懿久回流开始~~~~~~~~~~~~");
							backH5_DBB_YIJIU(rsot);
							logger.info("懿久回流结束~~~~~~~~~~~~");
						}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			thread.start();
		}

	}

	/**
	 * 国美回调方法
	 * 
	 * @param urlSource
	 * @throws Exception
	 */
	private void backH5_BB_GM(ResOrderItem ros, String urlSource) throws Exception {
		// 车辆信息
		GM_CarInfo carInfo = new GM_CarInfo();
		// Builds the car, holder, insured, owner and policy sections from the order, encrypts them
		// as JSON, and hands them to sendPost2_gm. Unlike backH5_DBB_YIJIU, this method does not
		// guard against a null car, shipping info, insured list or kind list.
		carInfo.setThirdPartyCode(ros.getOrderNo());
		// An empty licence number is sent as "*-*".
		carInfo.setLcnNo(Util.isEmpty(ros.getCarInfo().getLicenseNo()) ? "*-*" : ros.getCarInfo().getLicenseNo());
		carInfo.setVin(ros.getCarInfo().getFrameNo());
		carInfo.setEngineNo(ros.getCarInfo().getEngineNo());
		carInfo.setTaxTotal(ros.getCarShipTax().toString());
		// 车辆型号（车型）
		carInfo.setCarTypeName(ros.getCarInfo().getModelName());
		// 车辆所在地 区号码
		carInfo.setAreaCode(ros.getCityCode());

		// The province and city codes are derived from the six-character area code. For example,
		// "123456" gives province "120000" and city "123400". A code shorter than four characters
		// throws.
		String areaCode = ros.getCityCode();
		// 先根据区号码，拿到省、市编码
		String provinceCode = areaCode.substring(0, 2) + "0000";
		String cityCode = areaCode.substring(0, 4) + "00";
		// 省市区信息
		carInfo.setProvince(provinceCode);
		carInfo.setProvinceName(mgrApi.findProByCode(provinceCode).getName());
		carInfo.setCity(cityCode);
		carInfo.setCityName(mgrApi.findCityByCode(cityCode).getName());
		carInfo.setDistrict(areaCode);
		// If the area code has no district record, the city name is used as the district name.
		if (mgrApi.findAreaByCode(areaCode) != null) {
			carInfo.setDistrictName(mgrApi.findAreaByCode(areaCode).getName());
		} else {
			carInfo.setDistrictName(mgrApi.findCityByCode(cityCode).getName());
		}
		carInfo.setConsignee(ros.getShippingInfo().getReceiverName());

		carInfo.setDeliveryAddress(ros.getShippingInfo().getReceiverAddress());

		// 处理投保人、被保人、车主信息
		List<Insured> ir = ros.getInsuredList();
		// 被保人集合
		List<GM_Insured> llist = new ArrayList<>();
		GM_Holder holder = null;
		GM_Owner owner = null;
		// Each insured entry is routed by its flag: "1000000" becomes the holder, "0100000" is
		// added to the insured list and "0010000" becomes the owner. A repeated holder or owner
		// flag overwrites the earlier one.
		for (Insured insured : ir) {
			if ("1000000".equals(insured.getInsuredFlag())) {
				holder = new GM_Holder();
				holder.setName(insured.getInsuredName());
				holder.setCertificateType(insured.getIdentifyType());
				holder.setCertificateNo(insured.getIdentifyNo());
				holder.setMobile(Util.isEmpty(insured.getMobile()) ? "" : insured.getMobile());
				holder.setAddress(insured.getAddress());
			}

			// 处理被保人集合 0010000 为车主
			if ("0100000".equals(insured.getInsuredFlag())) {
				GM_Insured gi = new GM_Insured();
				gi.setRelation(Util.isEmpty(insured.getIdentity()) ? "" : insured.getIdentity());
				gi.setName(Util.isEmpty(insured.getInsuredName()) ? "" : insured.getInsuredName());
				gi.setCertificateType(Util.isEmpty(insured.getIdentifyType()) ? "" : insured.getIdentifyType());
				gi.setCertificateNo(Util.isEmpty(insured.getIdentifyNo()) ? "" : insured.getIdentifyNo());
				gi.setMobile(Util.isEmpty(insured.getMobile()) ? "" : insured.getMobile());
				gi.setAddress(insured.getAddress());
				llist.add(gi);
			}

			if ("0010000".equals(insured.getInsuredFlag())) {
				owner = new GM_Owner();
				owner.setName(insured.getInsuredName());
				owner.setCertificateNo(insured.getIdentifyNo());
				owner.setCertificateType(insured.getIdentifyType());
				owner.setMobile(Util.isEmpty(insured.getMobile()) ? "" : insured.getMobile());
			}
		}

		Double bY = 0.0;
		Double bZ = 0.0;
		// 商业险和交强险险种信息
		List<GM_PolicyDuty> gmpolList = new ArrayList<>();
		List<GM_PolicyDuty> gmpolList2 = new ArrayList<>();
		List<KindList> kindList = ros.getKindList();
		for (KindList ki : kindList) {
			GM_PolicyDuty gp = new GM_PolicyDuty();
			// 保额
			gp.setAmount(ki.getAmount().toString());
			// 险别编码
			gp.setCode(ki.getKindCode());
			// 免赔
			gp.setFranchiseFlag(ki.getSpecailFlag());
			// 险别名
			gp.setName(ki.getKindName());
			// 保费
			gp.setPrice(ki.getPremium());
			// Kind code "BZ" goes to the CI duty list and sum; every other kind goes to the
			// business list and sum. For example, BZ 200000 plus two others of 500000 and 1000000
			// give bZ 200000 and bY 1500000.
			if ("BZ".equals(ki.getKindCode())) {
				// 交强险
				gmpolList2.add(gp);
				bZ += ki.getAmount();
			} else {
				gmpolList.add(gp);
				// 商业险保额合计
				bY += ki.getAmount();
			}

		}

		// 保单 商业险跟交强险的保单各不相同，因此要区分出来
		List<GM_Policy> lpoli = new ArrayList<>();
		// A business policy is added only when a BI policy number exists, and a CI policy only
		// when a CI number exists, so the list can hold zero, one or two policies.
		if (!Util.isEmpty(ros.getPolicyNoBI())) {
			// 保单信息 险种归属保单节点下
			GM_Policy ppl = new GM_Policy();
			ppl.setAmount(bY.toString());
			ppl.setIssuingSn(ros.getPolicyNoBI());
			// Each time is the date, a space, the hour and ":00"; for example, hour 12 gives
			// "<date> 12:00".
			ppl.setEndDate(ros.getEndDateBI() + " " + ros.getEndHourBI() + ":00");
			ppl.setPrice(ros.getSumPremiumBI().toString());
			ppl.setRiskCode(BUSINESS_RISK_CODE);
			// The user category set next comes from sysInsuranceFlag: "T" gives "03", "R" gives
			// "02", and anything else, including null, gives "01".
			ppl.setStartDate(ros.getStartDateBI() + " " + ros.getStartHourBI() + ":00");
			//商业险用户类型
			if("T".equals(ros.getSysInsuranceFlag())) {
				ppl.setUserCategory("03");
			}else if("R".equals(ros.getSysInsuranceFlag())) {
				ppl.setUserCategory("02");
			}else {
				ppl.setUserCategory("01");
			}
			ppl.setPolicyDuty(gmpolList);
			lpoli.add(ppl);
		}
		// The CI policy carries bZ and only the "BZ" duties, with the same user-category rule as
		// the business policy.
		if (!Util.isEmpty(ros.getPolicyNOCI())) {
			GM_Policy ppl2 = new GM_Policy();
			ppl2.setAmount(bZ.toString());
			ppl2.setIssuingSn(ros.getPolicyNOCI());
			ppl2.setEndDate(ros.getEndDateCI() + " " + ros.getEndHourCI() + ":00");
			ppl2.setPrice(ros.getSumPremiumCI().toString());
			ppl2.setRiskCode(CI_RISK_CODE);
			ppl2.setStartDate(ros.getStartDateCI() + " " + ros.getStartHourCI() + ":00");
			if("T".equals(ros.getSysInsuranceFlag())) {
				ppl2.setUserCategory("03");
			}else if("R".equals(ros.getSysInsuranceFlag())) {
				ppl2.setUserCategory("02");
			}else {
				ppl2.setUserCategory("01");
			}
			ppl2.setPolicyDuty(gmpolList2);
			lpoli.add(ppl2);
		}

		// holder and owner are null in the map when no insured entry had their flag.
		Map map = new HashMap<>();
		map.put("holder", holder);
		map.put("insured", llist);
		map.put("owner", owner);
		map.put("carInfo", carInfo);
		map.put("policy", lpoli);
		logger.info("国美回流请求：###########" + JSON.toJSONString(map));
		String gmUrl = setting.getProperty("gm_url");
		String gmkeys = setting.getProperty("gm_keys");
		String gm_aeskey = setting.getProperty("gm_aeskey");
		// The JSON is AES-encrypted with gm_aeskey, and the encrypted text is posted with the
		// gm_keys setting and urlSource.
		sinoSoftMgr.sendPost2_gm(gmUrl, AESCodec.encrypt(gson.toJson(map), gm_aeskey), gmkeys,urlSource);
		logger.info("国美回调结束");

	}

	// 回调失败时可根据订单号调用该接口再次回调
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/againBackflow")
	public Object getLineLand(String orderNo, HttpServletRequest request, HttpServletResponse response ) throws Exception {
		// Re-sends the callback for one order. Only backH5_DBB_YIJIU orders send anything; other
		// orders are fetched and then ignored. Exceptions propagate to the caller.
		logger.info("重新回流订单号："+orderNo);
		ReqOrderItem reo = new ReqOrderItem();
		reo.setOrderNo(orderNo);
		ResOrderItem rsot = sinoSoftMgr.reqOrderItem(reo, url2, null);

		if ("H5_DBB_YIJIU".equals(rsot.getSourceCode())) {
			backH5_DBB_YIJIU(rsot);
		}

		logger.info("重新回流结束订单号："+orderNo);
		return null;
	}

	/**
	 * 懿久回调方法
	 * 
	 * @param ros 订单详情
	 * @throws Exception
	 */
	private void backH5_DBB_YIJIU(ResOrderItem ros) throws Exception {

		// 车辆信息
		GM_CarInfo carInfo = new GM_CarInfo();
		// Builds the same sections as backH5_BB_GM but tolerates a missing car, shipping info,
		// insured list and kind list, adds sex, birth date, member id and promotion expenses, and
		// posts the result itself.
		carInfo.setThirdPartyCode(ros.getOrderNo());
		CarInfo car = ros.getCarInfo();
		// A null car leaves licence, VIN, engine number and model null instead of throwing.
		carInfo.setLcnNo(
				car == null ? null : Util.isEmpty(ros.getCarInfo().getLicenseNo()) ? "*-*" : ros.getCarInfo().getLicenseNo());
		carInfo.setVin(car == null ? null : ros.getCarInfo().getFrameNo());
		carInfo.setEngineNo(car == null ? null : ros.getCarInfo().getEngineNo());
		carInfo.setTaxTotal(ros.getCarShipTax().toString());
		carInfo.setMember_id(ros.getSubaoUserId());
		// 车辆型号（车型）
		carInfo.setCarTypeName(car == null ? null : ros.getCarInfo().getModelName());

		String areaCode = ros.getCityCode();
		// 先根据区号码，拿到省、市编码
		String provinceCode = areaCode.substring(0, 2) + "0000";
		String cityCode = areaCode.substring(0, 4) + "00";
		// 省市区信息
		carInfo.setProvince(provinceCode);
		carInfo.setProvinceName(mgrApi.findProByCode(provinceCode).getName());
		carInfo.setCity(cityCode);
		carInfo.setCityName(mgrApi.findCityByCode(cityCode).getName());
		carInfo.setDistrict(areaCode);
		if (mgrApi.findAreaByCode(areaCode) != null) {
			carInfo.setDistrictName(mgrApi.findAreaByCode(areaCode).getName());
		} else {
			carInfo.setDistrictName(mgrApi.findCityByCode(cityCode).getName());
		}
		carInfo.setConsignee(ros.getShippingInfo() == null ? null : ros.getShippingInfo().getReceiverName());
		carInfo.setConsigneeMobile(ros.getShippingInfo() == null ? null : ros.getShippingInfo().getReceiverMobile());

		carInfo.setDeliveryAddress(ros.getShippingInfo() == null ? null : ros.getShippingInfo().getReceiverAddress());

		// Promotion expenses are the BI plus CI rule expenses; for example, "120.5" and "30" give
		// "150.5". A non-numeric value throws NumberFormatException.
		Double tk = 0.0;
		if (!Util.isEmpty(ros.getBiRuleExpense())) {
			tk += Double.valueOf(ros.getBiRuleExpense());
		}
		if (!Util.isEmpty(ros.getCiRuleExpense())) {
			tk += Double.valueOf(ros.getCiRuleExpense());
		}
		carInfo.setPromotionExpenses(tk.toString());

		// 处理投保人、被保人、车主信息
		List<Insured> ir = ros.getInsuredList();
		// 被保人集合
		List<GM_Insured> llist = new ArrayList<>();
		GM_Holder holder = null;
		GM_Owner owner = null;
		if (ir != null && ir.size() > 0) {
			for (Insured insured : ir) {
				if ("1000000".equals(insured.getInsuredFlag())) {
					holder = new GM_Holder();
					holder.setName(insured.getInsuredName());
					// Identify type "01" blanks sex and birth date. equals is called on the
					// identify type, so a null type throws here.
					holder.setSex((insured.getIdentifyType().equals("01")) ? "" : insured.getSex());
					holder.setCertificateType(insured.getIdentifyType());
					holder.setCertificateNo(insured.getIdentifyNo());
					holder.setMobile(Util.isEmpty(insured.getMobile()) ? "" : insured.getMobile());
					holder.setAddress(insured.getAddress());
					holder.setBirthdate((insured.getIdentifyType().equals("01")) ? "" : insured.getBirthDay());
				}

				// 处理被保人集合 0010000 为车主
				if ("0100000".equals(insured.getInsuredFlag())) {
					GM_Insured gi = new GM_Insured();
					gi.setRelation(Util.isEmpty(insured.getIdentity()) ? "" : insured.getIdentity());
					gi.setName(Util.isEmpty(insured.getInsuredName()) ? "" : insured.getInsuredName());
					gi.setCertificateType(Util.isEmpty(insured.getIdentifyType()) ? "" : insured.getIdentifyType());
					gi.setCertificateNo(Util.isEmpty(insured.getIdentifyNo()) ? "" : insured.getIdentifyNo());
					gi.setMobile(Util.isEmpty(insured.getMobile()) ? "" : insured.getMobile());
					gi.setAddress(insured.getAddress());

					gi.setSex((insured.getIdentifyType().equals("01")) ? "" : insured.getSex());
					gi.setBirthdate((insured.getIdentifyType().equals("01")) ? "" : insured.getBirthDay());
					llist.add(gi);
				}

				if ("0010000".equals(insured.getInsuredFlag())) {
					owner = new GM_Owner();
					owner.setName(insured.getInsuredName());
					owner.setCertificateNo(insured.getIdentifyNo());
					owner.setCertificateType(insured.getIdentifyType());
					owner.setMobile(Util.isEmpty(insured.getMobile()) ? "" : insured.getMobile());
					owner.setBirthdate((insured.getIdentifyType().equals("01")) ? "" : insured.getBirthDay());
					owner.setSex((insured.getIdentifyType().equals("01")) ? "" : insured.getSex());
				}
			}
		}

		Double bY = 0.0;
		Double bZ = 0.0;
		// 商业险和交强险险种信息
		List<GM_PolicyDuty> gmpolList = new ArrayList<>();
		List<GM_PolicyDuty> gmpolList2 = new ArrayList<>();
		List<KindList> kindList = ros.getKindList();
		// The kind split and sums work as in backH5_BB_GM, but an absent kind list simply leaves
		// both duty lists empty and both sums 0.0.
		if (kindList != null && kindList.size() > 0) {
			for (KindList ki : kindList) {
				GM_PolicyDuty gp = new GM_PolicyDuty();
				// 保额
				gp.setAmount(ki.getAmount().toString());
				// 险别编码
				gp.setCode(ki.getKindCode());
				// 免赔
				gp.setFranchiseFlag(ki.getSpecailFlag());
				// 险别名
				gp.setName(ki.getKindName());
				// 保费
				gp.setPrice(ki.getPremium());
				if ("BZ".equals(ki.getKindCode())) {
					// 交强险
					gmpolList2.add(gp);
					bZ += ki.getAmount();
				} else {
					gmpolList.add(gp);
					// 商业险保额合计
					bY += ki.getAmount();
				}

			}
		}

		// 保单 商业险跟交强险的保单各不相同，因此要区分出来
		List<GM_Policy> lpoli = new ArrayList<>();
		if (!Util.isEmpty(ros.getPolicyNoBI())) {
			// 保单信息 险种归属保单节点下
			GM_Policy ppl = new GM_Policy();
			ppl.setAmount(bY.toString());
			ppl.setIssuingSn(ros.getPolicyNoBI());
			ppl.setEndDate(ros.getEndDateBI() + " " + ros.getEndHourBI() + ":00");
			ppl.setPrice(ros.getSumPremiumBI().toString());
			ppl.setRiskCode(BUSINESS_RISK_CODE);
			ppl.setStartDate(ros.getStartDateBI() + " " + ros.getStartHourBI() + ":00");
			//商业险用户类型   
			if("T".equals(ros.getSysInsuranceFlag())) {
				ppl.setUserCategory("03");
			}else if("R".equals(ros.getSysInsuranceFlag())) {
				ppl.setUserCategory("02");
			}else {
				ppl.setUserCategory("01");
			}
			ppl.setPolicyDuty(gmpolList);
			lpoli.add(ppl);
		}
		if (!Util.isEmpty(ros.getPolicyNOCI())) {
			GM_Policy ppl2 = new GM_Policy();
			ppl2.setAmount(bZ.toString());
			ppl2.setIssuingSn(ros.getPolicyNOCI());
			ppl2.setEndDate(ros.getEndDateCI() + " " + ros.getEndHourCI() + ":00");
			ppl2.setPrice(ros.getSumPremiumCI().toString());
			ppl2.setRiskCode(CI_RISK_CODE);
			ppl2.setStartDate(ros.getStartDateCI() + " " + ros.getStartHourCI() + ":00");
			if("T".equals(ros.getSysInsuranceFlag())) {
				ppl2.setUserCategory("03");
			}else if("R".equals(ros.getSysInsuranceFlag())) {
				ppl2.setUserCategory("02");
			}else {
				ppl2.setUserCategory("01");
			}
			ppl2.setPolicyDuty(gmpolList2);
			lpoli.add(ppl2);
		}

		Map map = new HashMap<>();
		map.put("holder", holder);
		map.put("insured", llist);
		map.put("owner", owner);
		map.put("carInfo", carInfo);
		map.put("policy", lpoli);
		String gm_aeskey = setting.getProperty("gm_aeskey");
		// The whole JSON payload is encrypted first, and only the ciphertext travels in the
		// envelope's data field.
		String encrypt = AESCodec.encrypt(gson.toJson(map), gm_aeskey);
		logger.info("懿久回流请求：###########" + encrypt);
		String yijiuUrl = setting.getProperty("H5_DBB_YIJIU_URL");
		String result = "";
		HttpPost post = new HttpPost(yijiuUrl);
		// flag_data is true exactly when the ciphertext is non-empty.
		boolean flag_data = !Util.isEmpty(encrypt) & true;
		if (flag_data) {
			try {
				String time = DateFormat.convent_YYYYMMddHHmmss(new Date());
				// 签名 和 格式
				Map<String, String> map2 = new HashMap<>();
				// The envelope holds a timestamp, format "JSON" and the ciphertext; sign, private
				// and company are sent as empty strings.
				map2.put("timestamp", time);
				map2.put("sign", "");
				map2.put("private", "");
				map2.put("company", "");
				map2.put("format", "JSON");
				map2.put("data", encrypt);

				logger.info("回调懿久请求参数==========================" + JSON.toJSONString(map2));
				// A new HttpClient is created for each callback.
				HttpClient httpClient = new DefaultHttpClient();
				// 设置请求头
				post.addHeader("Content-type", "application/json; charset=utf-8");
				post.setHeader("Accept", "application/json");
				post.setEntity(new StringEntity(JSON.toJSONString(map2), Charset.forName("UTF-8")));
				HttpResponse response = httpClient.execute(post);// 发出HTTP
				// A non-200 status is only logged; the body is still read and logged, and no error
				// is raised.
				if (response.getStatusLine().getStatusCode() != 200) {
					logger.info("Method failed:" + response.getStatusLine());
				}
				HttpEntity entity = response.getEntity();
				result = EntityUtils.toString(entity);
				logger.info("懿久回流返回结果："+result);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		logger.info("懿久回调结束");

	}

	//定时消费落地消息队列
	@Scheduled(cron = "0/10 * *  * * ? ")
    public void receivemq() {
        // The cron runs every 10 seconds, and each run pops at most one message.
        String accessid = setting.getProperty("accessid");
        String accesskey = setting.getProperty("accesskey");
        String mnsendpoint = setting.getProperty("mnsendpoint");
        String insure_queue = setting.getProperty("insure_queue");
        // A new MNS client is created on every run and closed at the end of the run.
        CloudAccount account = new CloudAccount(accessid, accesskey, mnsendpoint);
        MNSClient mnsClient = account.getMNSClient();
        try {
        CloudQueue queue = mnsClient.getQueueRef(insure_queue);
        Message message = queue.popMessage();
        // popMessage returns null when the queue has nothing to deliver.
        if (message != null) {
            logger.info("获取消费的消息: " + message.getMessageBodyAsString());
            ReqLineLand reql = gson.fromJson(message.getMessageBodyAsString(), ReqLineLand.class);
            // A body without an order number skips getLine but is still deleted. If getLine
            // throws, the catch blocks below run, the delete is skipped, and the message stays in
            // the queue to be delivered again.
            if(!Util.isEmpty(reql.getOrderNo())) {
            	getLine(message.getMessageBodyAsString());
            }
            //删除消息
            queue.deleteMessage(message.getReceiptHandle());
            logger.info(reql.getOrderNo()+"：------删除成功");
        }else {
            logger.info("message not exist in InsureConfirm-queue.");
        }
        } catch (ClientException ce) {
            logger.info("Something wrong with the network connection between client and MNS service."
                    + "Please check your network and DNS availablity.");
            ce.printStackTrace();
        } catch (ServiceException se) {
           se.printStackTrace();
            logger.error("MNS exception requestId:" + se.getRequestId(), se);
            // Only the QueueNotExist and TimeExpired error codes get a specific log line; other
            // service errors are logged only with their request id.
            if (se.getErrorCode() != null) {
                if (se.getErrorCode().equals("QueueNotExist")) {
                    logger.info("Queue is not exist.Please create before use");
                } else if (se.getErrorCode().equals("TimeExpired")) {
                    logger.info("The request is time expired. Please check your local machine timeclock");
                }
            }
        } catch (Exception e) {
            logger.info("Unknown exception happened!");
            e.printStackTrace();
        }
        // close runs after any caught exception too, because every catch block falls through to
        // it.
        mnsClient.close();
    }

	/**
	 * 更新指定日期区间的newSumBusiness表数据
	 * @param startDate 开始日期（yyyy-MM-dd）
	 * @param endDate 结束日期（yyyy-MM-dd，不含）
	 * @throws Exception
	 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/updateNewSumBusinessByDate")
	public void updateNewSumBusinessByDate(String startDate, String endDate) throws Exception {
		// Rebuilds summary rows day by day from startDate inclusive to endDate exclusive; for
		// example, start D and end D+2 process D and D+1. A malformed date throws before any work.
		System.out.println("###########定时更新Newsumbusiness表数据###############");
		List<NewSumBusinessExtInfo> listNsb = new ArrayList<NewSumBusinessExtInfo>();
		Date sDate = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
		Date eDate = new SimpleDateFormat("yyyy-MM-dd").parse(endDate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(sDate);
		while (calendar.getTime().before(eDate)) {
			String date = DateFormat.convent_yyyyMMddHHmmss(calendar.getTime());
			System.out.println("输入日期为空，查询昨日的日期！" + date);
			// The withdraw totals are day-level values, so every row of that day receives the same
			// rounded withdraw gold and sum.
			NewSumBusinessInfo newSumBusinessInfo = walletWebMgr.getForNewSumBusiness(date);
			List<NewSumBusiness> listSum = paymentService.getNewSumBusinessFromView(date);
			
			/*********************计算毛利***********************/
			DecimalFormat df = new DecimalFormat("0.00");
			// Per-row no-document gold is looked up by partnerid concatenated with cityCode; a
			// missing key counts as 0.0.
			HashMap<String, Double> nodocumentGoldOfDepoist = walletWebMgr.getNodocumentGoldOfDepoist(date);
			for (NewSumBusiness newSumBusiness : listSum) {
				NewSumBusinessExtInfo nsbei =  new NewSumBusinessExtInfo();
				// copyProperties copies the properties whose names match from the view row to the
				// extended row.
				BeanUtils.copyProperties(newSumBusiness, nsbei);
				nsbei.setWithdraw_gold(new BigDecimal(newSumBusinessInfo.getWithdraw_gold().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
				nsbei.setSumNoWithdraw_gold(new BigDecimal(newSumBusinessInfo.getSumNoWithdraw_gold().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
				
				String key = newSumBusiness.getPartnerid() + newSumBusiness.getCityCode();
				Double doc_gold = 0.0;
				if (nodocumentGoldOfDepoist.containsKey(key)) {
					doc_gold = nodocumentGoldOfDepoist.get(key);
				}
				nsbei.setNodocument_gold( new BigDecimal(doc_gold.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
				
				
				// The first partner id uses a 1% intermediate fee. For example, close premium
				// 1000, document gold 50 and no-document gold 10 give fee 10.00, VAT part
				// 59.4/1.06 = 56.04, surtax 6.16 and gross profit 867.80.
				if ("CPIC".equals(newSumBusiness.getPartnerid())) {
					//中间业务费率
					nsbei.setMedi_premium(new BigDecimal(newSumBusiness.getClosePremium() * 0.01).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
					nsbei.setGross_profit(new BigDecimal(newSumBusiness.getClosePremium() 
							- newSumBusiness.getDocument_gold() 
							- doc_gold 
							- newSumBusiness.getClosePremium() * 0.01
							- (newSumBusiness.getClosePremium() * 0.99 * 0.06) / 1.06
							- (newSumBusiness.getClosePremium() * 0.99 * 0.06 / 1.06) * 0.11)
							.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
					
				}else if("CAIC".equals(newSumBusiness.getPartnerid())) {
					//中间业务费率
					nsbei.setMedi_premium(new BigDecimal(newSumBusiness.getClosePremium() * 0.003).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
					// The second partner id uses a 0.3% fee, so close premium 1000 gives fee 3.00
					// and a VAT part based on 997.
					nsbei.setGross_profit(new BigDecimal(newSumBusiness.getClosePremium() 
							- newSumBusiness.getDocument_gold() 
							- doc_gold 
							- newSumBusiness.getClosePremium() * 0.003
							- (newSumBusiness.getClosePremium() * 0.997 * 0.06) / 1.06
							- (newSumBusiness.getClosePremium() * 0.997 * 0.06 / 1.06) * 0.11)
							.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
				}else {
					//中间业务费率
					nsbei.setMedi_premium(new BigDecimal(newSumBusiness.getClosePremium() *0.01).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
					// All other partner ids use the same 1% formula as the first branch.
					nsbei.setGross_profit(new BigDecimal(newSumBusiness.getClosePremium()
							- newSumBusiness.getDocument_gold() 
							- doc_gold
							- newSumBusiness.getClosePremium() *0.01
							- (newSumBusiness.getClosePremium() *0.99 *0.06 / 1.06)
							- (newSumBusiness.getClosePremium() *0.99 *0.06 / 1.06 * 0.11))
							.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
				}
				
				//计算增值税
				Double closePremium = nsbei.getClosePremium() == null ? 0.0 : nsbei.getClosePremium();
				// Null premiums count as 0. VAT is (close - fee) * 0.06 / 1.06, so (1000 - 10)
				// gives 56.04, and the surtax is 56.04 * 0.11 = 6.16.
				Double mediPremium = nsbei.getMedi_premium() == null ? 0.0 : nsbei.getMedi_premium();
				
				// Each tax is rounded to two decimals through the "0.00" format before being
				// stored.
				Double value_Add_Tax = Double.valueOf(df.format((closePremium - mediPremium) * 0.06 /1.06));
				//计算附加税
				Double super_Tax = Double.valueOf(df.format(value_Add_Tax * 0.11));
				
				nsbei.setValueAdded_Tax(value_Add_Tax);
				nsbei.setSuper_Tax(super_Tax);
				
				listNsb.add(nsbei);
			}
			calendar.add(Calendar.DATE, 1);
		}
		
		// Rows are inserted only after the whole range is computed, so a failure on any day
		// inserts nothing.
		for (NewSumBusinessExtInfo newSumBusinessExtInfo : listNsb) {
			walletWebMgr.insertDateToNewSumbusiness(newSumBusinessExtInfo);
		}
		
		logger.info("newsumbusiness表添加数据完成！");

	}

	/**
	 * 订单回流
	 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/backAgain")
	public @ResponseBody String backAgain(String orderNo, HttpServletRequest request, HttpServletResponse response ) {
		// Same flow as getLineLand, but any failure is caught and reported through the returned
		// text instead of being thrown.
		try {
			ReqOrderItem reo = new ReqOrderItem();
			reo.setOrderNo(orderNo);
			ResOrderItem rsot = sinoSoftMgr.reqOrderItem(reo, url2, null);
			//懿久回流
			if ("H5_DBB_YIJIU".equals(rsot.getSourceCode())) {
				logger.info("懿久回流开始~~~~~~~~~~~~");
				backH5_DBB_YIJIU(rsot);
				logger.info("懿久回流结束~~~~~~~~~~~~");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "回流失败。。。。。。";
		}
		return "回流成功。。。。。。";
	}
	/**
	 * Passes the payload's codeUrl to createQRCodeByUrl and returns the resulting map unchanged.
	 */
	@Override
	public Object procReqQRCodeByUrl(Req req) throws Exception {
		ReqPayQRCode reqr = gson.fromJson(req.getPayload().toString(), ReqPayQRCode.class);
		String codeUrl = reqr.getCodeUrl();
		Map<String, Object> qpi = paymentMgrApi.createQRCodeByUrl(codeUrl);
		return qpi;
	}
}
