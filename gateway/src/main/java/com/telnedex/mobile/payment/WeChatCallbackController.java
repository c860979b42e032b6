/*
 * Handles the payment notification that WeChat Pay posts back after a transaction. notify reads
 * the XML body, copies its fields into a sorted map on the request, and checks the signature with
 * a key chosen by trade type. For a valid signature with result_code SUCCESS, it stores the bank
 * serial and finish time on the trading record. If the payment API then allows the order to be
 * finished, it marks the order paid, loads the car or accident order, messages its user, and
 * builds a ReqLand that the inner Demo passes to basicMgr.procReqLand. The caller gets "success"
 * for any valid signature and "fail" otherwise.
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
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.payment.wxap.RequestHandler;
import com.telnedex.mobile.payment.wxap.ResponseHandler;
import com.telnedex.mobile.payment.wxap.util.XMLUtil;
import com.telnedex.payment.api.PayTradingInfo;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping(value = "/wechat")
public class WeChatCallbackController {
	/**
	 * setting is loaded once per class and feeds the three service URLs below, while the wx.*
	 * values come from util.getPropertie each time a controller instance is built.
	 */
	private static Properties setting = new Util().getProperties("setting.properties");
	private static final Logger logger = LoggerFactory.getLogger(WeChatCallbackController.class);
	@Autowired
	private SinoSoftMgr sinoSoftMgr;
	@Autowired
	private PaymentMgrApi paymentMgrApi;
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private MessageMgrApi messageMgrApi;
	
	@Autowired
	private BasicMgr basicMgr;
	

	/**
	 * basicURL serves the payment-type lookup, businessURL the car order lookup and AccidentURL
	 * the nocar accident lookup.
	 */
	private String url = setting.getProperty("basicURL");
	private String url2 = setting.getProperty("businessURL");
	private String url3 = setting.getProperty("AccidentURL");
	Util util = new Util();
	/** 一下参数为微信支付服务号需要填写的 */
	/** DEBUG 用来指定是否使用测试帐号参数 */
	boolean DEBUG_ = Boolean.parseBoolean(util.getPropertie("wx.debug"));
	/** PARTNER 为微信支付商户号 */
	String PARTNER = util.getPropertie("wx.partner");
	/** PARTNER_KEY 为微信商户号密钥 */
	String PARTNER_KEY = util.getPropertie("wx.partner_key");
	/** APP_ID 为微信分配给自己服务号的应用ID(注意：这里也有可能是公众号ID) */
	String APP_ID = util.getPropertie("wx.app_id");

	/** APP_SECRET 为微信分配给自己服务号的密钥 */
	String APP_SECRET = util.getPropertie("wx.app_secret");
	/** 商户秘钥，跟上面的密钥有区别的，所以很容易混，注意哈 */
	String APP_KEY = util.getPropertie("wx.app_key");
	/** NOTIFY_URL为微信接口向支付服务号服务器发起交易完成后，通知的回调接口 ，这里填写自己的服务器地址 */
	String NOTIFY_URL = util.getPropertie("wx.notify_url");
	String LOGING_DIR = util.getPropertie("wx.loging_dir");
	/**
	 * wx_key signs JSAPI notifications; every other trade type is checked against APP_SECRET.
	 */
	String wx_key = util.getPropertie("wx_key");

	/**
	 * 支付服务号后天回调的方法
	 * 
	 * @param productionId
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(method = { RequestMethod.POST, RequestMethod.GET }, value = "/notify")
	public void notify(String productionId, HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		logger.info("-------wechat-->notify ---------");
		response.setHeader("Cache-Control", "no-cache");
		response.setContentType("text/xml");
		logger.info("  开始拼接 xml");
		// The body is read line by line and joined without separators, so line breaks in the XML
		// are dropped before parsing.
		String xml = "";
		String line = null;
		ServletInputStream in = request.getInputStream();
		BufferedReader rd = new BufferedReader(new InputStreamReader(in, "utf-8"));
		while ((line = rd.readLine()) != null) {
			xml += line;
		}
		// 接受到的xml字符串
		logger.info(" 微信返回的xml" + xml);
		System.out.println(xml);

		// m holds the parsed fields; each value is cast to String when copied below.
		Map m = XMLUtil.doXMLParse(xml);
		logger.info(" xml 转 map ，map 的size ：" + m.size());
		// TreeMap keeps the keys in alphabetical order; the copy is set on the request as "map"
		// before the ResponseHandler is built from that request.
		SortedMap<String, String> map = new TreeMap<String, String>();

		// 获取到怎么传入到map中的呦
		for (Object keyval : m.keySet()) {
			String val = (String) m.get(keyval);
			logger.info(keyval + "=" + val);
			map.put((String) keyval, val);
		}
		request.setAttribute("map", map);
		// 订单号
		String outTradeNo = (String) m.get("out_trade_no");
		logger.info("productioid:" + productionId);

		logger.info("----创建支付应答对象");
		ResponseHandler resHandler = new ResponseHandler(request, response);
		// Example: trade_type JSAPI gives key wx_key, while APP or a missing trade_type gives
		// APP_SECRET. The key has to be set before isValidSign is called.
		if ("JSAPI".equals(m.get("trade_type"))) {
			resHandler.setKey(wx_key);
		} else {
			resHandler.setKey(APP_SECRET);
		}

		// 微信端的请求对象
		logger.info("----创建请求对象");
		RequestHandler reqHandler = new RequestHandler(request, response);
		reqHandler.init();

		logger.info("resHandler.isValidSign():" + resHandler.isValidSign());
		// 验证签名，通过
		if (resHandler.isValidSign()) {
			logger.info("验证通过");
			// 取得订单参数
			logger.info("微信验证通过,开始取值");
			String outTradeNoPay = resHandler.getParameter("out_trade_no");// 支付订单号
			logger.info("商户订单号：" + outTradeNoPay);
			String transaction_id = resHandler.getParameter("transaction_id");// 微信的id
			String total_fee = resHandler.getParameter("total_fee");// 支付的金额
			logger.info("支付金额：" + total_fee);
			// A valid notification whose result_code is not SUCCESS skips all order handling but
			// is still answered with "success" below.
			if ("SUCCESS".equals(resHandler.getParameter("result_code"))) {// 更新单支付状态

				logger.info("银行回调订单号***************" + outTradeNo);

				// The record is looked up by out_trade_no taken from the raw map m rather than
				// from the handler value read above.
				PayTradingInfo tradingbank = paymentMgrApi.getTradingbank(outTradeNo);

				if (tradingbank != null) {
					System.out.println(tradingbank.getBk_serial());

					// bk_serial is overwritten with the merchant order number and bank_acct_date
					// with the raw time_end, and the record is saved before the finish check.
					tradingbank.setBk_serial(outTradeNo);
					tradingbank.setBank_acct_date(resHandler.getParameter("time_end"));
					paymentMgrApi.updatePayTrading(tradingbank);
				} else {
					logger.info("单号 " + outTradeNo);
				}
				// Business handling runs only when a record exists and isCalledForFinished returns
				// true for its pay_app_no; a missing record only logs the number.
				if (tradingbank != null && paymentMgrApi.isCalledForFinished(tradingbank.getPay_app_no())) {
					logger.info("开始处理业务");
					ReqOrderItem reqOrder = new ReqOrderItem();
					reqOrder.setOrderNo(tradingbank.getPay_app_no());
					ResOrderItem resOrder = null;
					ResAccidentItem resAccident = null;
					// Type "car" loads the order from url2 and "nocar" loads the accident item
					// from url3; each sets the single message recipient and the account used for
					// the app ID.
					boolean isCar = "car".equals(tradingbank.getType());
					String[] to = new String[1];
					AccountInfo acctInfo = null;

					if (isCar) {
						resOrder = sinoSoftMgr.reqOrderItem(reqOrder, url2, null);
						to[0] = resOrder.getUserId();
						acctInfo = accountMgrApi.findByAccount(resOrder.getUserId());
					}
					ReqAccidentItem req = new ReqAccidentItem();
					req.setOrderNo(tradingbank.getPay_app_no());
					if ("nocar".equals(tradingbank.getType())) {
						resAccident = sinoSoftMgr.reqAccidentItem(req, url3, null);
						to[0] = resAccident.getUserId();
						acctInfo = accountMgrApi.findByAccount(resAccident.getUserId());
					}
					// Status "Pay" is written for pay_app_no before messaging, so a message
					// failure still leaves the order marked paid.
					PaymentStatusInfo paymentStatusInfo  = new PaymentStatusInfo();
					paymentStatusInfo.setOrderno(tradingbank.getPay_app_no());
					paymentStatusInfo.setStatus("Pay");
					// 修改订单状态，更新单支付状态
					paymentMgrApi.updateStatus(paymentStatusInfo);
					// The app ID starts as the default literal and is replaced by the account's
					// app ID when that is non-empty; the default selects the "insbuy-dbb" template
					// and any other value selects "insbuy".
					String AppID = "doubaoba";
					if (acctInfo != null && !Util.isEmpty(acctInfo.getAppID())) {
						AppID = acctInfo.getAppID();
					}
					Date now = new Date();
					String nowStr = DateFormat.convent_yyyyMMddHHmmss(now);
					logger.info(nowStr + "*********");
					// Send failures are caught and printed, so the land submission below still
					// runs.
					try {
						if ("car".equals(tradingbank.getType())) {
							if ("doubaoba".equals(AppID)) {
								messageMgrApi.sendMessage("insbuy-dbb", to, "支付成功",
										"【支付成功】您成功支付了" + resOrder.getSumPremium() + "元保费！", "好消息：您的订单"
												+ tradingbank.getPay_app_no() + "已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);
							} else {
								messageMgrApi.sendMessage("insbuy", to, "支付成功",
										"【支付成功】您成功支付了" + resOrder.getSumPremium() + "元保费！", "好消息：您的订单"
												+ tradingbank.getPay_app_no() + "已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);
							}
						} else {
							if ("doubaoba".equals(AppID)) {
								messageMgrApi.sendMessage("insbuy-dbb", to, "支付成功",
										"【支付成功】您成功支付了" + resAccident.getSumPremium() + "元保费！", "好消息：您的订单"
												+ tradingbank.getPay_app_no() + "已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);
							} else {
								messageMgrApi.sendMessage("insbuy", to, "支付成功",
										"【支付成功】您成功支付了" + resAccident.getSumPremium() + "元保费！", "好消息：您的订单"
												+ tradingbank.getPay_app_no() + "已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);

							}
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					ReqLand reqLand = new ReqLand();

					if ("car".equals(tradingbank.getType())) {
						reqLand.setCardSerialNo(outTradeNo);
						reqLand.setOrderNo(tradingbank.getPay_app_no());
						String timeEnd = resHandler.getParameter("time_end");
						// time_end arrives as digits with no separators; when it is non-empty, it
						// is parsed and reformatted through convent_yyyyMMddHHmmss as the pay
						// time.
						Date date = DateFormat.convent_yyyyMMddHHmmss_nospilt(timeEnd);
						if (!Util.isEmpty(timeEnd)) {
							timeEnd = DateFormat.convent_yyyyMMddHHmmss(date);
							reqLand.setPayTime(timeEnd);
						}
						reqLand.setCartype("car");
						String mchId = "";
						ReqPayType reqPayType = new ReqPayType();
						reqPayType.setPartnerCode(resOrder.getPartnerCode());
						reqPayType.setAreaCode(resOrder.getCityCode());
						List<Pay> payList = sinoSoftMgr.reqPayType(reqPayType, url, null).getPayList();
						// Each entry with pay code "Wechart" overwrites mchId, so the last match
						// wins. Example: Wechart M1 then Wechart M2 gives M2, and with no Wechart
						// entry mchId stays empty and the configured PARTNER is used.
						for (Pay p : payList) {
							if ("Wechart".equals(p.getPayCode())) {
								mchId = p.getMerchantId();
							}
						}
						reqLand.setMchId(Util.isEmpty(mchId) ? PARTNER : mchId);
						reqLand.setPayType("Wechart");
					} else {
						// Unlike the car branch, this branch sets no pay time and no pay type.
						reqLand.setOrderNo(tradingbank.getPay_app_no());
						reqLand.setCardSerialNo(outTradeNo);
						String mchId = "";
						ReqPayType reqPayType = new ReqPayType();
						reqPayType.setPartnerCode(resAccident.getPartnerCode());
						reqPayType.setAreaCode(resAccident.getCityCode());
						List<Pay> payList = sinoSoftMgr.reqPayType(reqPayType, url, null).getPayList();
						for (Pay p : payList) {
							if ("Wechart".equals(p.getPayCode())) {
								mchId = p.getMerchantId();
							}
						}
						reqLand.setMchId(Util.isEmpty(mchId) ? PARTNER : mchId);
						reqLand.setCartype("nocar");
					}
					logger.info("微信支付回调开始落地启用线程");
					// run is called directly, so procReqLand completes on the request thread
					// before the reply is sent. An exception from it leaves notify before
					// sendToCFT is reached.
					Demo demo = new Demo(reqLand);
					demo.run();
				}
				logger.info("success 后台通知成功");
			} else {
				logger.info("fail 支付失败");
			}
			// Every validly signed notification is acknowledged here, whatever its result_code.
			resHandler.sendToCFT("success");
		} else {// 签名不合法

			System.out.println("fail -Md5 failed");
			logger.info("fail -Md5 failed");
			// A failed signature check is answered with "fail" and touches no trading record or
			// order.
			resHandler.sendToCFT("fail");
		}
	}

	// 报文解析成功之后，调用落地
	public class Demo implements Runnable {
		/**
		 * land is the request built in notify; Demo is an inner class so that run can reach the
		 * controller's basicMgr.
		 */
		private ReqLand land;

		public Demo(ReqLand input) {
			this.land = input;
		}

		@Override
		public void run() {
			try {
				System.out.println("微信支付回调进入run方法开始调用落地");
				basicMgr.procReqLand(land);
				System.out.println("微信支付回调进入run方法调用落地结束");
			} catch (Exception e) {
				e.printStackTrace();
				// The failure is printed and then rethrown unchecked, so whoever calls run sees
				// it.
				throw new RuntimeException(e);
			}
		}
	}
}
