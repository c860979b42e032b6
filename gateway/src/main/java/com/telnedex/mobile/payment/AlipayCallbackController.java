/*
 * Handles Alipay's asynchronous payment notice by collecting the request parameters, checking them
 * with AlipayNotify.verify and updating the stored trading record for the merchant order number.
 * For a paid trade that passes paymentMgrApi.isCalledForFinished, it marks the order as paid,
 * messages the user and builds a ReqLand that Demo passes to basicMgr.procReqLand. Order details
 * come from sinoSoftMgr, using URLs read from setting.properties. The body "success" is written
 * only after verification passes and no exception has escaped the business steps.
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
import com.telnedex.mobile.payment.alipay.AlipayNotify;
import com.telnedex.payment.api.PayTradingInfo;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping(value = "/alipay")
public class AlipayCallbackController {
	/**
	 * Loaded once when the class loads and shared by every instance; the three URL fields and the
	 * merchantid fallback are read from it.
	 */
	private static Properties setting = new Util().getProperties(
			"setting.properties");
	protected final static Logger logger = LoggerFactory
			.getLogger(AlipayCallbackController.class);
	@Autowired
	private PaymentMgrApi paymentMgrApi;
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private MessageMgrApi messageMgrApi;
	@Autowired
	private BasicMgr basicMgr;
	@Autowired
	private SinoSoftMgr sinoSoftMgr;
	/**
	 * Used for the pay-type lookup that supplies the Alipay merchant id in both branches.
	 */
	private String url = setting.getProperty("basicURL");
	/**
	 * Used only to fetch order details when the trading type is "car".
	 */
	private String url2 = setting.getProperty("businessURL");
	/**
	 * Used only to fetch order details when the trading type is "nocar".
	 */
	private String url3 = setting.getProperty("AccidentURL");

	/**
	 * Inner, non-static class so run() can reach the injected basicMgr. Failures are printed and
	 * rethrown, so the notice is not answered success.
	 */
	public class Demo implements Runnable {
		private ReqLand land;

		public Demo(ReqLand land) {
			this.land = land;
		}

		@Override
		public void run() {
			try {
				System.out.println("阿里支付回调进入run方法开始调用落地");
				basicMgr.procReqLand(land);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}

	}

	// 服务器异步通知页面路径
	@SuppressWarnings({ "rawtypes", "unused" })
	@RequestMapping(method = { RequestMethod.POST, RequestMethod.GET }, value = "/notify")
	public void notify(String paymentPeriod, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// 获取支付宝POST过来反馈信息
		Map<String, String> params = new HashMap<String, String>();
		// The servlet parameter map holds String arrays, so each name can carry several values
		// that are joined below.
		Map requestParams = request.getParameterMap();
		for (Iterator iter = requestParams.keySet().iterator(); iter.hasNext();) {
			String name = (String) iter.next();
			String[] values = (String[]) requestParams.get(name);
			String valueStr = "";
			for (int i = 0; i < values.length; i++) {
				// A comma goes after every value except the last, so ["a","b","c"] becomes "a,b,c"
				// and a single value is kept as it is.
				valueStr = (i == values.length - 1) ? valueStr + values[i]
						: valueStr + values[i] + ",";
			}
			// 乱码解决，这段代码在出现乱码时使用
			valueStr = new String(valueStr.getBytes("ISO-8859-1"), "UTF-8");

			// The map passed to verify holds this fixed text for subject, not the posted value.
			if (name.equals("subject")) {
				params.put(name, "保险费用");
			} else {
				params.put(name, valueStr);
			}
		}

		// 商户订单号
		String out_trade_no = new String(request.getParameter("out_trade_no")
				.getBytes("ISO-8859-1"), "UTF-8");
		// 支付宝交易号
		String trade_no = new String(request.getParameter("trade_no").getBytes(
				"ISO-8859-1"), "UTF-8");
		// 交易状态
		String trade_status = new String(request.getParameter("trade_status")
				.getBytes("ISO-8859-1"), "UTF-8");

		// 打印日志
		System.out.println("out_trade_no:" + out_trade_no);
		System.out.println("trade_no:" + trade_no);
		System.out.println("trade_status:" + trade_status);

		// The later steps run only if verify returns true; otherwise no response body is written.
		if (AlipayNotify.verify(params)) {// 验证成功
			System.out.println("verify:success");
			logger.info("银行回调订单号***************" + out_trade_no);
			// Looks up the record by merchant order number; it may be null, and then only the log
			// below runs and business processing is skipped.
			PayTradingInfo tradingbank = paymentMgrApi
					.getTradingbank(out_trade_no);

			if (tradingbank != null) {
				System.out.println(tradingbank.getBk_serial());
				// The record's bank serial is overwritten with out_trade_no and its bank
				// accounting date is set to the current time before it is saved.
				tradingbank.setBk_serial(out_trade_no);
				tradingbank.setBank_acct_date(DateFormat
						.convent_yyyyMMddHHmmss(new Date()));
				paymentMgrApi.updatePayTrading(tradingbank);
			} else {
				logger.info("单号 " + out_trade_no);
			}

			// Only these two statuses count as paid. Any other verified status still gets the
			// "success" answer, but nothing else happens.
			boolean tradePaid = "TRADE_SUCCESS".equals(trade_status)
					|| "TRADE_FINISHED".equals(trade_status);

			// tradingbank is checked before getPay_app_no is read, so a missing record never
			// reaches isCalledForFinished.
			if (tradePaid && tradingbank != null && paymentMgrApi.isCalledForFinished(tradingbank
					.getPay_app_no())) {
				// This array has one slot, filled by whichever type branch matches. If the type is
				// neither "car" nor "nocar", the slot stays null and accountInfo stays null.
				String userIds[] = new String[1];
				logger.info("开始处理业务");
				ReqOrderItem req = new ReqOrderItem();
				req.setOrderNo(tradingbank.getPay_app_no());
				ResOrderItem res = null;
				AccountInfo accountInfo = null;
				// A "car" order fills res. The message and landing steps below read res in their
				// car branches and accidentRes in their else branches.
				if ("car".equals(tradingbank.getType())) {
					res = sinoSoftMgr.reqOrderItem(req, url2, null);
					userIds[0] = res.getUserId();
					accountInfo = accountMgrApi
							.findByAccount(res.getUserId());
				}
				ReqAccidentItem accidentReq = new ReqAccidentItem();
				accidentReq.setOrderNo(tradingbank.getPay_app_no());
				ResAccidentItem accidentRes = null;
				if ("nocar".equals(tradingbank.getType())) {
					accidentRes = sinoSoftMgr.reqAccidentItem(accidentReq,
							url3, null);
					userIds[0] = accidentRes.getUserId();
					accountInfo = accountMgrApi.findByAccount(accidentRes
							.getUserId());
				}
				// The order is marked "Pay" before messaging, so a later failure in messaging or
				// landing does not undo this status.
				PaymentStatusInfo status = new PaymentStatusInfo();
				status.setOrderno(tradingbank.getPay_app_no());
				status.setStatus("Pay");
				paymentMgrApi.updateStatus(status);

				// Without an account that has a non-empty appID, the default code is kept, and
				// that selects the "insbuy-dbb" channel over "insbuy".
				String prodCode = "doubaoba";
				if (accountInfo != null
						&& !Util.isEmpty(accountInfo.getAppID())) {
					prodCode = accountInfo.getAppID();
				}
				// 发送消息给用户
				Date now = new Date();

				logger.info(DateFormat.convent_yyyyMMddHHmmss(now)
						+ "*********");
				// Failures while sending messages are caught and printed, so the landing step
				// still runs.
				try {
					if ("car".equals(tradingbank.getType())) {
						if ("doubaoba".equals(prodCode)) {
							messageMgrApi
									.sendMessage(
											"insbuy-dbb",
											userIds,
											"支付成功",
											"【支付成功】您成功支付了"
													+ res.getSumPremium() + "元保费！",
											"好消息：您的订单" + tradingbank.getPay_app_no()
													+ "已支付成功，保险公司正在为您生成保单，请耐心等待！",
											0);
						} else {
							messageMgrApi
									.sendMessage(
											"insbuy",
											userIds,
											"支付成功",
											"【支付成功】您成功支付了"
													+ res.getSumPremium() + "元保费！",
											"好消息：您的订单" + tradingbank.getPay_app_no()
													+ "已支付成功，保险公司正在为您生成保单，请耐心等待！",
											0);
						}
					} else {
						if ("doubaoba".equals(prodCode)) {
							messageMgrApi
									.sendMessage(
											"insbuy-dbb",
											userIds,
											"支付成功",
											"【支付成功】您成功支付了"
													+ accidentRes.getSumPremium()
													+ "元保费！",
											"好消息：您的订单" + tradingbank.getPay_app_no()
													+ "已支付成功，保险公司正在为您生成保单，请耐心等待！",
											0);
						} else {
							messageMgrApi
									.sendMessage(
											"insbuy",
											userIds,
											"支付成功",
											"【支付成功】您成功支付了"
													+ accidentRes.getSumPremium()
													+ "元保费！",
											"好消息：您的订单" + tradingbank.getPay_app_no()
													+ "已支付成功，保险公司正在为您生成保单，请耐心等待！",
											0);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 继续落地任务
				ReqLand reqLand = new ReqLand();
				// Only the car branch sets the pay time and the "Alipay" pay type on the landing
				// request.
				if ("car".equals(tradingbank.getType())) {
					reqLand.setCardSerialNo(out_trade_no);
					reqLand.setOrderNo(tradingbank.getPay_app_no());
					reqLand.setPayTime(DateFormat
							.convent_yyyyMMddHHmmss(new Date()));
					reqLand.setCartype("car");
					ReqPayType reqPayType = new ReqPayType();
					reqPayType.setPartnerCode(res.getPartnerCode());
					reqPayType.setAreaCode(res.getCityCode());
					String mchId = null;
					// Each Alipay entry overwrites the last, so the merchant id of the final
					// matching entry is used.
					for (Pay p : sinoSoftMgr.reqPayType(reqPayType, url, null)
							.getPayList()) {
						if ("Alipay".equals(p.getPayCode())) {
							mchId = p.getMerchantId();
						}
					}
					// If no Alipay entry is found, or its id is empty, the merchantid setting is
					// used.
					mchId = (Util.isEmpty(mchId) ? setting
							.getProperty("merchantid") : mchId);
					reqLand.setMchId(mchId);
					reqLand.setPayType("Alipay");
				} else {
					// The nocar request gets the same order number and card serial as the car
					// request, but no pay time and no pay type.
					reqLand.setOrderNo(tradingbank.getPay_app_no());
					reqLand.setCartype("nocar");
					reqLand.setCardSerialNo(out_trade_no);
					ReqPayType reqPayType1 = new ReqPayType();
					reqPayType1.setPartnerCode(accidentRes
							.getPartnerCode());
					reqPayType1.setAreaCode(accidentRes.getCityCode());
					String mchId = null;
					for (Pay p : sinoSoftMgr.reqPayType(reqPayType1, url, null)
							.getPayList()) {
						if ("Alipay".equals(p.getPayCode())) {
							mchId = p.getMerchantId();
						}
					}
					mchId = (Util.isEmpty(mchId) ? setting
							.getProperty("merchantid") : mchId);
					reqLand.setMchId(mchId);
				}
				logger.info("阿里支付回调开始落地启用线程");
				// run() is called directly, so procReqLand executes on the request thread and
				// finishes before this handler returns; its exceptions skip the success answer.
				new Demo(reqLand).run();
			}
			logger.info("success 后台通知成功");
			// This is reached for every verified notice, paid or not, once processing has finished
			// without throwing.
			response.getWriter().print("success");
		} else {// 验证失败
			// A failed verification only prints to the console and leaves the response body empty.
			System.out.println("fail 支付失败");
		}
	}

}
