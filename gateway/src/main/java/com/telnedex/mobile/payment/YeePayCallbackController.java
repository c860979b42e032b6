/*
 * Handles payment-gateway callbacks and manual recovery for insurance orders. The async notify
 * decrypts the callback with merchant keys looked up by area and partner code. On a successful
 * status it stamps the bank trade record, and if the finished check passes it messages the buyer,
 * marks the order "Pay" and lands the order through basicMgr. The other endpoints redirect to a
 * stored pay URL, re-land from a stored trade record, set a status by hand, restart an order, or
 * show the success page. Re-landing relies on the serial and time that notify wrote into the trade
 * record.
 */
package com.telnedex.mobile.payment;

import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.basic.BasicMgr;
import com.telnedex.mobile.basic.SinoSoftMgr;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.request.ReqLand;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqPayType;
import com.telnedex.mobile.basic.response.Pay;
import com.telnedex.mobile.basic.response.PayKey;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResCodeStatus;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.payment.yeepay.InstantPayService;
import com.telnedex.payment.api.PayTradingInfo;
import com.telnedex.payment.api.PaymentInfo;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;
import com.telnedex.wallet.api.WalletMgrApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/yeepay")
public class YeePayCallbackController {

	private static final Logger logger = LoggerFactory.getLogger(YeePayCallbackController.class);
	/**
	 * Loaded once when the class loads; the three URL fields below read from it when each
	 * controller instance is built.
	 */
	private static Properties setting = new Util().getProperties("setting.properties");

	@Autowired
	private BasicMgr basicMgr;

	@Autowired
	private SinoSoftMgr sinoSoftMgr;

	@Autowired
	private PaymentMgrApi paymentMgrApi;

	@Autowired
	private AccountMgrApi accountMgrApi;

	@Autowired
	private WalletMgrApi walletMgrApi;

	@Autowired
	private MessageMgrApi messageMgrApi;

	private String basicUrl = setting.getProperty("basicURL");

	private String businessUrl = setting.getProperty("businessURL");
	
	private String accidentUrl = setting.getProperty("AccidentURL");

	/*
		 * @功能： 交易系统返回的支付结果通知异步返回的处理。
		 */
	@RequestMapping(method = {RequestMethod.POST,RequestMethod.GET},value = "/notify/{areaCode}/{partnerCode}")
	@ResponseBody
	public  String callback_notify(String data,String encryptkey,HttpServletResponse response, @PathVariable String areaCode, @PathVariable String partnerCode) throws Exception {
		// Any exception in this handler, including one thrown from Demo.run, is caught below and
		// the handler returns null instead of "success".
		try {
             logger.info("areaCode:"+areaCode);
             logger.info("partnerCode:"+partnerCode);
             //根据地区代码，供应商代码，请求支付类型
             ReqPayType reqPayType=new ReqPayType();
			reqPayType.setAreaCode(areaCode);
			reqPayType.setPartnerCode(partnerCode);
			// The key list for this area and partner supplies the merchant account and private key
			// used for decryption; the last entry whose pay name matches wins, and if none matches
			// both stay empty strings.
			List<PayKey> list=sinoSoftMgr.reqPayType1(reqPayType,basicUrl,null);
			String merchantAccount ="";
			String merchantPrivateKey = "";
			for(PayKey payKey:list){
			  if (payKey.getPayName().equals("易宝支付")){
				  merchantAccount=payKey.getCommonField2();
				  merchantPrivateKey=payKey.getCommonField3();
			  }
			}

			Map<String ,String> callbackValues = InstantPayService.getPaymobileCallbackResult(data,encryptkey,merchantAccount,merchantPrivateKey);
			String status = callbackValues.get("status");
			String orderid = callbackValues.get("orderid");
			logger.info("###########status##########"+status);
			// Only status "1" goes on to update records; any other or missing status returns null
			// with nothing changed.
			if(status!=null && status.equals("1")){
				logger.info("银行回调订单号##########"+orderid);
				PayTradingInfo payTradingInfo=paymentMgrApi.getTradingbank(orderid);
				if(payTradingInfo!=null){
					System.out.println(payTradingInfo.getBk_serial());
					// Stores the callback order id as the bank serial and the current time as the
					// accounting date; relandByTrading later reads both back when rebuilding a
					// landing request.
					payTradingInfo.setBk_serial(orderid);
					payTradingInfo.setBank_acct_date(DateFormat.convent_yyyyMMddHHmmss(new Date()));
					paymentMgrApi.updatePayTrading(payTradingInfo);
				}else {
					logger.info("单号 "+orderid);
				}
				// Buyer lookup, messaging, the status change and landing run only when a trade
				// record exists and isCalledForFinished returns true for its order number;
				// otherwise the handler still answers "success".
				if(payTradingInfo!=null && paymentMgrApi.isCalledForFinished(payTradingInfo.getPay_app_no())){
					String[] buyerId = new String[1];
					ReqOrderItem reqOrderItem = new ReqOrderItem();
					reqOrderItem.setOrderNo(payTradingInfo.getPay_app_no());
					ResOrderItem resOrderItem = null;
					AccountInfo accountInfo = null;
					// Order details come from a different service per type: "car" reads the order
					// item from businessUrl, "nocar" reads the accident item from accidentUrl;
					// buyerId holds the single recipient for the message.
					if("car".equals(payTradingInfo.getType())){
						resOrderItem = sinoSoftMgr.reqOrderItem(reqOrderItem, businessUrl, null);           //获取订单详情---车险
						buyerId[0] = resOrderItem.getUserId();
						accountInfo = accountMgrApi.findByAccount(resOrderItem.getUserId());
					}

					ReqAccidentItem reqAccidentItem = new ReqAccidentItem();
					reqAccidentItem.setOrderNo(payTradingInfo.getPay_app_no());

					ResAccidentItem resAccidentItem = null;
					if("nocar".equals(payTradingInfo.getType())){
						resAccidentItem = sinoSoftMgr.reqAccidentItem(reqAccidentItem, accidentUrl, null);             //获取订单详情---意外险
						buyerId[0] = resAccidentItem.getUserId();
						accountInfo = accountMgrApi.findByAccount(resAccidentItem.getUserId());
					}

					// Falls back to the literal app id when no account is found or its app id is
					// empty; the app id picks the message channel below.
					String appId = "doubaoba";
					if(accountInfo!=null && !Util.isEmpty(accountInfo.getAppID())){
						appId = accountInfo.getAppID();
					}

					//发送支付成功消息,推送
					Date date = new Date();
					logger.info(DateFormat.convent_yyyyMMddHHmmss(date)+"*********");

					// Sending is wrapped on its own so a messaging failure is only printed and
					// does not stop the status update and landing that follow.
					try {
						if("car".equals(payTradingInfo.getType())){
							if("doubaoba".equals(appId)){
								messageMgrApi.sendMessage("insbuy-dbb", buyerId, "支付成功", "【支付成功】您成功支付了"+resOrderItem.getSumPremium()+"元保费！", "好消息：您的订单"+payTradingInfo.getPay_app_no()+"已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);
							}else {
								messageMgrApi.sendMessage("insbuy", buyerId, "支付成功", "【支付成功】您成功支付了" + resOrderItem.getSumPremium() + "元保费！", "好消息：您的订单" + payTradingInfo.getPay_app_no() + "已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);
							}
						}else{
							if("doubaoba".equals(appId)){
								messageMgrApi.sendMessage("insbuy-dbb", buyerId, "支付成功", "【支付成功】您成功支付了"+resAccidentItem.getSumPremium()+"元保费！", "好消息：您的订单"+payTradingInfo.getPay_app_no()+"已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);
							}else {
								messageMgrApi.sendMessage("insbuy", buyerId, "支付成功", "【支付成功】您成功支付了" + resAccidentItem.getSumPremium() + "元保费！", "好消息：您的订单" + payTradingInfo.getPay_app_no() + "已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					// Marks the order "Pay" before landing, so the status is already changed even
					// if landing then fails.
					PaymentStatusInfo paymentStatusInfo=new PaymentStatusInfo();
					paymentStatusInfo.setOrderno(payTradingInfo.getPay_app_no());
					paymentStatusInfo.setStatus("Pay");
					paymentMgrApi.updateStatus(paymentStatusInfo);
					
					ReqLand reqLand = new ReqLand();
					// Car orders get the pay time, pay type "eBao" and car type set here; the
					// accident branch sets neither pay time nor pay type.
					if("car".equals(payTradingInfo.getType())){  //订单类型
						reqLand.setCardSerialNo(orderid);
						reqLand.setOrderNo(payTradingInfo.getPay_app_no());
						reqLand.setPayTime(DateFormat.convent_yyyyMMddHHmmss(new Date()));
						reqLand.setCartype("car");
						ReqPayType mchIdReqPayType = new ReqPayType();
						mchIdReqPayType.setPartnerCode(resOrderItem.getPartnerCode());
						mchIdReqPayType.setAreaCode(resOrderItem.getCityCode());
						// The merchant id comes from the pay list for the order's own partner and
						// city, not the path values; the last "eBao" entry wins, and with none
						// found the "merchantid" setting is used.
						List<Pay> payList = sinoSoftMgr.reqPayType(mchIdReqPayType, basicUrl, null).getPayList();
						String msrchantId = null;
						for (Pay pay : payList) {
							if("eBao".equals(pay.getPayCode())){
								msrchantId = pay.getMerchantId();
							}
						}
						reqLand.setMchId(Util.isEmpty(msrchantId)?setting.getProperty("merchantid"):msrchantId);
						reqLand.setPayType("eBao");
					}else {
						reqLand.setOrderNo(payTradingInfo.getPay_app_no());
						reqLand.setCartype("nocar");
						reqLand.setCardSerialNo(orderid);
						ReqPayType mchIdReqPayType = new ReqPayType();
						mchIdReqPayType.setPartnerCode(resAccidentItem.getPartnerCode());
						mchIdReqPayType.setAreaCode(resAccidentItem.getCityCode());
						List<Pay> payList = sinoSoftMgr.reqPayType(mchIdReqPayType, basicUrl, null).getPayList();
						String msrchantId = null;
						for (Pay pay : payList) {
							if("eBao".equals(pay.getPayCode())){
								msrchantId = pay.getMerchantId();
							}
						}
						reqLand.setMchId(Util.isEmpty(msrchantId)?setting.getProperty("merchantid"):msrchantId);
					}
					logger.info("易宝支付回调开始落地启用线程");
					// run is called directly rather than on a new thread, so landing finishes
					// before "success" is returned and any failure reaches the outer catch.
					new Demo(reqLand).run();
				}
				
				return "success";
			} else{
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/*
	 *
	 * @功能： 服务器重定向
	 *
	 */
	@RequestMapping(method = {RequestMethod.POST,RequestMethod.GET},value = "/redirectPay/{paymentid}")
	public String redirect(@PathVariable Long paymentid,  HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		System.out.println(paymentid);
		// A null or failing lookup ends in the catch below, so the method returns null instead of
		// a redirect view.
		PaymentInfo paymentInfo =  paymentMgrApi.getquoPayment(paymentid);

		try {
			System.out.println("支付实际地址："+paymentInfo.getOrigal_pay_url());
			// The "redirect:" prefix makes Spring MVC send the client to the stored original pay
			// URL.
			return "redirect:"+paymentInfo.getOrigal_pay_url();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/*
	 *
	 * @功能： 按交易流水重新落地
	 *
	 */
	@RequestMapping(method = {RequestMethod.POST,RequestMethod.GET},value = "/land/{paymentid}")
	public void relandByTrading(@PathVariable String paymentid,  HttpServletRequest request,
						HttpServletResponse response) throws Exception {
		// The path value is looked up as a bank trade id, the same lookup notify does with the
		// callback order id.
		PayTradingInfo  payTradingInfo=paymentMgrApi.getTradingbank(paymentid);
		if(payTradingInfo!=null) {
			ReqLand reqLand =new ReqLand();
			reqLand.setOrderNo(payTradingInfo.getPay_app_no());
			reqLand.setPayType(payTradingInfo.getPayType());
			// Uses the order number as the card serial when no bank serial was stored, for example
			// when the trade never went through notify.
			if(Util.isEmpty(payTradingInfo.getBk_serial())){
				reqLand.setCardSerialNo(payTradingInfo.getPay_app_no());
			}else{
				reqLand.setCardSerialNo(payTradingInfo.getBk_serial());
			}
			// Reuses the stored accounting date as the pay time, or the current time if none was
			// stored; car type and merchant id are not set on this path.
			if(!Util.isEmpty(payTradingInfo.getBank_acct_date())){
				reqLand.setPayTime(payTradingInfo.getBank_acct_date());
			}else{
				reqLand.setPayTime(DateFormat.convent_yyyyMMddHHmmss(new Date()));
			}
			new Demo(reqLand).run();
		}

	}

	/*
	 *
	 * @功能： 单独处理积分--人工介入
	 *
	 */
	@RequestMapping(method = {RequestMethod.POST,RequestMethod.GET},value = "/manual/{orderno}/{typeno}")
	public void manualProcessWallet(@PathVariable String orderno, @PathVariable Integer typeno, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// typeno is only logged; the status change below does not depend on it.
		System.out.println("##############人工处理计算积分########################订单号："+orderno + ";"+typeno);
		try {
			PaymentStatusInfo paymentStatusInfo = paymentMgrApi.findPaymentStatus(orderno);
			// The status value "Finsh" is written exactly as spelled; a missing status record ends
			// in the catch and nothing is updated.
			paymentStatusInfo.setStatus("Finsh");
			paymentMgrApi.updateStatus(paymentStatusInfo);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 *
	 * @功能： 订单重新落地
	 *
	 */
	@RequestMapping(method = {RequestMethod.POST,RequestMethod.GET},value = "/redirect")
	@ResponseBody
	public Object redirect(String orderno,Boolean isCallPasId, Boolean manualCall, String productCodes, HttpServletRequest request,
                                   HttpServletResponse response, Map<String, Object> model) throws Exception {
		logger.info("重新落地订单号:"+orderno);
		ResCodeStatus resCodeStatus = new ResCodeStatus();
		// Routes by order number: any number containing "NOCAR" restarts as an accident order, all
		// others as a car order with product codes and the manual flag.
		if(orderno.contains("NOCAR")){
			ReqAccidentItem reqAccidentItem = new ReqAccidentItem();
			reqAccidentItem.setOrderNo(orderno);
			ResAccidentItem resAccidentItem = sinoSoftMgr.reqAccidentItem(reqAccidentItem, accidentUrl, null);
			// An unknown order returns null before any restart, so the response body stays empty.
			if (resAccidentItem==null)
				return null;
			String status = resAccidentItem.getOrderStatus();
			logger.info("意外险订单状态："+status);
			resCodeStatus = basicMgr.restartOrder(orderno, status, isCallPasId);
		}else{
			ReqOrderItem orderItem = new ReqOrderItem();
			orderItem.setOrderNo(orderno);
			ResOrderItem resOrderItem = sinoSoftMgr.reqOrderItem(orderItem, businessUrl, null);			
			if (resOrderItem==null)
				return null;
			String status = resOrderItem.getOrderStatus();
			List<String> productCode = new ArrayList<>();
			if (!Util.isEmpty(productCodes)) {
				// Splits the comma list, for example "P1,P2" becomes ["P1","P2"]; an empty or
				// missing value leaves an empty list.
				productCode = Arrays.asList(productCodes.split(","));
			}
			logger.info("订单状态##############"+status+orderno+isCallPasId+manualCall);
			// Rebuilds the order report row when the wallet service has none, before the restart
			// runs.
			if (walletMgrApi.findOrderReport(orderno) == null) {
				logger.info("发现没有生成orderreport表的数据,需重新进行保存");
				basicMgr.saveOrderReport(resOrderItem, null, null);
			}
			resCodeStatus = basicMgr.restartOrder(orderno, status, isCallPasId, manualCall, productCode);
		}
		// Sets UTF-8 JSON headers so the serialized ResCodeStatus is returned as a JSON body.
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json;charset=UTF-8");
		return resCodeStatus;
	}

	/*
	 *
	 * @功能： 同步返回的处理，跳转到支付成功页面
	 */
	@RequestMapping(method = {RequestMethod.POST,RequestMethod.GET},value = "/frontNotify")
	public String front_notify( HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Returns the view name of the success page; the request itself is not read.
		return "paySuccess";
	}

	/**
	 * Holds one landing request and hands it to basicMgr.procReqLand when run is called.
	 */
	public class Demo implements Runnable {
		private ReqLand reqLand;

		public Demo(ReqLand reqLand) {
			this.reqLand = reqLand;
		}
		@Override
		public void run() {
			try {
				System.out.println("易宝支付回调进入run方法开始调用落地");
					basicMgr.procReqLand(reqLand);
				System.out.println("易宝支付回调进入run方法开始调用落地");
			} catch (Exception e) {
				e.printStackTrace();
				// The failure is printed and then rethrown unchecked, so a direct caller such as
				// callback_notify sees it.
				throw new RuntimeException(e);
			}
		}
	}
}
