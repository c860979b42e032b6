/*
 * Runs both sides of a UnionPay payment. The /init endpoint looks up the order and its UnionPay
 * merchant, builds and signs a purchase request, and writes an auto-submitting HTML form to the
 * browser. The /notify endpoint receives UnionPay's back-end notification, re-decodes the
 * parameters and verifies the signature. It then updates the trading record and, once the payment
 * is reported finished, marks the order paid, messages the user and submits the landing request
 * through BasicMgr. Both endpoints reload the SDK configuration before signing or validating, and
 * share the endpoint URLs read from setting.properties.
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
import com.telnedex.mobile.payment.unionpay.LogUtil;
import com.telnedex.mobile.payment.unionpay.SDKConfig;
import com.telnedex.mobile.payment.unionpay.SDKUtil;
import com.telnedex.payment.api.PayTradingInfo;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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

/**
 * 银联回调地址
 * 
 */
@Controller
@RequestMapping(value="/urlpay")
public class BackCallbackController {

	private static Util util = new Util();
    /**
     * Read once at class load; urlpay() sends this same address as both the front and the back
     * notification URL.
     */
    private static String urlpay = util.getPropertie2("urlpay_url");
    /**
     * Loaded once per class; the url, url2 and url3 fields below are read from it: url for
     * pay-type lookups, url2 for car order lookups, url3 for accident order lookups.
     */
    private static Properties setting = new Util().getProperties("setting.properties");
    private static final Logger logger = LoggerFactory.getLogger(BackCallbackController.class);
    @Autowired
	private BasicMgr basicMgr;    
    @Autowired
    private PaymentMgrApi paymentMgrApi;
    
    @Autowired
    private AccountMgrApi  accountMgrApi;
    
    @Autowired
	private MessageMgrApi messageMgrApi;
    
    @Autowired
	private SinoSoftMgr sinoSoftMgr;
    
	private String url = setting.getProperty("basicURL");
	
    private String url2 = setting.getProperty("businessURL");
    
    private String url3 = setting.getProperty("AccidentURL");
    
    
    
    @RequestMapping(method = { RequestMethod.POST, RequestMethod.GET }, value="/notify")
    protected void doPost(HttpServletRequest req,HttpServletResponse resp) throws Exception {		
		SDKConfig.getConfig().loadPropertiesFromSrc();
		LogUtil.writeLog("BackRcvResponse接收后台通知开始");
		// Reading parameters as ISO-8859-1 maps each raw byte to one char, so re-encoding to
		// ISO-8859-1 bytes and decoding them with the charset named in the encoding parameter
		// recovers the original text, for example UTF-8 Chinese.
		req.setCharacterEncoding("ISO-8859-1");
		String encoding = req.getParameter("encoding");
		// 获取银联通知服务器发送的后台通知参数
		Map<String, String> reqParam = getAllRequestParam(req);
		LogUtil.printRequestLog(reqParam);
		
		// Stays null when the request carried no non-empty parameters.
		Map<String, String> valideData = null;
		if (null != reqParam && !reqParam.isEmpty()) {
			Iterator<Map.Entry<String, String>> it = reqParam.entrySet().iterator();
			valideData = new HashMap<String, String>(reqParam.size());
			while (it.hasNext()) {
				Map.Entry<String, String> e = it.next();
				String key = e.getKey();
				String value = e.getValue();
				value = new String(value.getBytes("ISO-8859-1"), encoding);
				valideData.put(key, value);
			}
		}
		// This orderId is the one /init sent to UnionPay, so it is also the key for getTradingbank
		// below.
		String orderId =valideData.get("orderId"); //获取后台通知的数据，其他字段也可用类似方式获取
		//重要！验证签名前不要修改reqParam中的键值对的内容，否则会验签不过
		if (!SDKUtil.validate(valideData, encoding)) {
			LogUtil.writeLog("验证签名结果[失败].");
			System.out.println("fail");
		} else {
			LogUtil.writeLog("验证签名结果[成功].");
			logger.info("银行回调订单号***************"+orderId);
			//获取交易信息
			PayTradingInfo tradingbank = paymentMgrApi.getTradingbank(orderId);	
			if(tradingbank!=null){
				System.out.println(tradingbank.getBk_serial());			
				// The bank serial is overwritten with the notified orderId and the bank accounting
				// date is set to now before the record is saved.
				tradingbank.setBk_serial(orderId);
				tradingbank.setBank_acct_date(DateFormat.convent_yyyyMMddHHmmss(new Date()));
				paymentMgrApi.updatePayTrading(tradingbank);
			}else{
				logger.info("单号 "+orderId);
			}		
			// Business steps run only when a trading record exists and isCalledForFinished holds
			// for its pay_app_no; otherwise the handler still answers "ok".
			if(tradingbank!=null && paymentMgrApi.isCalledForFinished(tradingbank.getPay_app_no())){
			
			logger.info("开始处理业务");
			AccountInfo account =null;
			//得到订单信息,读取appid
			ReqOrderItem reOrderItem= new ReqOrderItem();
			reOrderItem.setOrderNo(tradingbank.getPay_app_no());
			ResOrderItem resOrder =null;
			ResAccidentItem nocar =null;
			// Holds the single recipient id, filled from whichever order lookup matches the type.
			String[] userIds = new String[1];
			
			// Type "car" loads the order through url2 and type "nocar" loads the accident order
			// through url3; any other type leaves resOrder, nocar and account null.
			if("car".equals(tradingbank.getType())){
				resOrder = sinoSoftMgr.reqOrderItem(reOrderItem,url2,null);
				userIds[0] = resOrder.getUserId();
				account =accountMgrApi.findByAccount(resOrder.getUserId());
			}
			//意外险
			ReqAccidentItem reNoCarItem= new ReqAccidentItem();
			reNoCarItem.setOrderNo(tradingbank.getPay_app_no());
			if("nocar".equals(tradingbank.getType())){
				nocar = sinoSoftMgr.reqAccidentItem(reNoCarItem,url3,null);
				userIds[0] = nocar.getUserId();
				account =accountMgrApi.findByAccount(nocar.getUserId());
			}
				
			//更改状态
			PaymentStatusInfo paymentstatusInfo = new PaymentStatusInfo();
			paymentstatusInfo.setOrderno(tradingbank.getPay_app_no());
			// The status becomes "Pay" before messaging and landing, so it is stored even if those
			// later steps fail.
			paymentstatusInfo.setStatus("Pay");
			paymentMgrApi.updateStatus(paymentstatusInfo);
			
			// Falls back to "doubaoba" when no account was found or its app ID is empty; this
			// choice picks the "insbuy-dbb" or "insbuy" message channel.
			String appId ="doubaoba";
			if(account!=null&&!Util.isEmpty(account.getAppID())){
				appId = account.getAppID();
			}
			//发送消息
			Date date = new Date();
			logger.info(DateFormat.convent_yyyyMMddHHmmss(date)+"*********");
			// Messaging errors are caught and printed so that the landing step still runs.
			try {
				if ("car".equals(tradingbank.getType())) {
					if ("doubaoba".equals(appId)) {
						messageMgrApi.sendMessage("insbuy-dbb", userIds, "支付成功", 
								"【支付成功】您成功支付了" + resOrder.getSumPremium() + "元保费！", 
								"好消息：您的订单" + tradingbank.getPay_app_no() + "已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);
					} else {
						messageMgrApi.sendMessage("insbuy", userIds, "支付成功", 
								"【支付成功】您成功支付了" + resOrder.getSumPremium() + "元保费！", 
								"好消息：您的订单" + tradingbank.getPay_app_no() + "已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);
					}
				} else {
					if ("doubaoba".equals(appId)) {
						messageMgrApi.sendMessage("insbuy-dbb", userIds, "支付成功", 
								"【支付成功】您成功支付了" + nocar.getSumPremium() + "元保费！", 
								"好消息：您的订单" + tradingbank.getPay_app_no() + "已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);
					} else {
						messageMgrApi.sendMessage("insbuy", userIds, "支付成功", 
								"【支付成功】您成功支付了" + nocar.getSumPremium() + "元保费！", 
								"好消息：您的订单" + tradingbank.getPay_app_no() + "已支付成功，保险公司正在为您生成保单，请耐心等待！", 0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			//落地
  			logger.info("开始启用线程");
  			// The car branch also fills the pay time and the pay type "unionpay"; the other branch
  			// sets neither.
  			ReqLand reqLand =new ReqLand();
  			if("car".equals(tradingbank.getType())){
				reqLand.setCardSerialNo(orderId);
				reqLand.setOrderNo(tradingbank.getPay_app_no());
				reqLand.setPayTime(DateFormat.convent_yyyyMMddHHmmss(new Date()));
				reqLand.setCartype("car");	
				ReqPayType reqPayType = new ReqPayType();
				reqPayType.setPartnerCode(resOrder.getPartnerCode());
				reqPayType.setAreaCode(resOrder.getCityCode());
				
				String merchantId = null;
				// If several entries have pay code "unionpay", the last one wins; if none match or
				// the ID is empty, the fixed default merchant ID is used.
				List<Pay> list =sinoSoftMgr.reqPayType(reqPayType,url,null).getPayList();
				for(Pay reportPay:list){
					if("unionpay".equals(reportPay.getPayCode())){
						merchantId =reportPay.getMerchantId();
					}
				}
				reqLand.setMchId(Util.isEmpty(merchantId)?"YOUR_MERCHANT_ID":merchantId);
				reqLand.setPayType("unionpay");
			}else{
				reqLand.setOrderNo(tradingbank.getPay_app_no());
				reqLand.setCartype("nocar");
				reqLand.setCardSerialNo(orderId);
				ReqPayType reqPayType = new ReqPayType();
				reqPayType.setPartnerCode(nocar.getPartnerCode());
				reqPayType.setAreaCode(nocar.getCityCode());
				String merchantId = null;
				List<Pay> list =sinoSoftMgr.reqPayType(reqPayType,url,null).getPayList();
				for(Pay reportPay:list){
					if("unionpay".equals(reportPay.getPayCode())){
						merchantId =reportPay.getMerchantId();
					}
				}
				reqLand.setMchId(Util.isEmpty(merchantId)?"YOUR_MERCHANT_ID":merchantId);
			}
			logger.info("银联支付回调开始落地启用线程");
			// run() is called directly, so landing runs synchronously on the request thread, and a
			// RuntimeException from it leaves doPost before "ok" is written.
			Demo demo =new Demo(reqLand);
			demo.run();
			}
			
			
			// Reached for every valid signature, whether or not business processing ran, and the
			// "ok" body follows.
			logger.info("success 后台通知成功");
			System.out.println("success");
			
			LogUtil.writeLog("BackRcvResponse接收后台通知结束");
			//返回给银联服务器http 200  状态码
			resp.getWriter().print("ok");
		}
	}
    
    //落地任务
    public class Demo implements Runnable{
    	/**
    	 * Demo is a non-static inner class, so run() uses the enclosing controller's basicMgr.
    	 */
    	private ReqLand reqLand;
    	public Demo(ReqLand reqLand) {
    		this.reqLand =reqLand;
    	}
		@Override
		public void run() {
			try {
				System.out.println("银联支付回调进入run方法开始调用落地");
				basicMgr.procReqLand(reqLand);
				System.out.println("银联支付回调进入run方法调用落地结束");
			} catch (Exception e) {
				e.printStackTrace();
				// The failure is printed, then rethrown unchecked, which lets it propagate to
				// whoever calls run().
				throw new RuntimeException(e);
			}
		}
		
    }

	/**
	 * 获取请求参数中所有的信息
	 * @param request
	 * @return
	 */
	public static Map<String, String> getAllRequestParam(
			final HttpServletRequest request) {
		// Keeps one value per name, the one request.getParameter returns, and drops names whose
		// value is null or empty, so the map holds only fields that were actually sent.
		Map<String, String> res = new HashMap<String, String>();
		Enumeration<String> paramNames = request.getParameterNames();
		if (null != paramNames) {
			while (paramNames.hasMoreElements()) {
				String name = paramNames.nextElement();
				String value = request.getParameter(name);
				res.put(name, value);
				//在报文上送时，如果字段的值为空，则不上送<下面的处理为在获取所有参数数据时，判断若值为空，则删除这个字段>
				if (null == res.get(name) || "".equals(res.get(name))) {
				   res.remove(name);
				  }
			}
		}
		return res;
	}
	


	@RequestMapping(method = { RequestMethod.POST, RequestMethod.GET }, value="/init")
	public void urlpay(HttpServletRequest req, HttpServletResponse resp)throws Exception {
		//加载配置文件
		SDKConfig.getConfig().loadPropertiesFromSrc();
		/**请求参数设置*/
		 String orderId = req.getParameter("orderid");//订单号
		 // The amount parameter is taken in yuan, passed through currencyYuanToFen, and sent as
		 // txnAmt, which the request comment states must be in fen.
		 Integer fenAmount = Util.currencyYuanToFen(Double.valueOf(req.getParameter("amount")));
		 System.out.println("*****************跳转银联界面*************************");
		 Map<String, String> requestData = new HashMap<String, String>();
		 // The order is always fetched through the car order URL (url2) with the record's
		 // pay_app_no, whatever the record's type.
		 PayTradingInfo tradingbank = paymentMgrApi.getTradingbank(orderId);
		 ReqOrderItem reOrderItem= new ReqOrderItem();
		 reOrderItem.setOrderNo(tradingbank.getPay_app_no());
		 ResOrderItem resOrder =sinoSoftMgr.reqOrderItem(reOrderItem,url2,null);

		 ReqPayType reqPayType = new ReqPayType();
		reqPayType.setPartnerCode(resOrder.getPartnerCode());
		reqPayType.setAreaCode(resOrder.getCityCode());
		
		String merchantId = null;
		List<Pay> list =sinoSoftMgr.reqPayType(reqPayType,url,null).getPayList();
		for(Pay reportPay:list){
			if("unionpay".equals(reportPay.getPayCode())){
				merchantId =reportPay.getMerchantId();
			}
		}
		// The merchant is chosen by the same rule as in the notification: the last "unionpay"
		// entry, else the default ID.
		String WEB_MerId =Util.isEmpty(merchantId)?"YOUR_MERCHANT_ID":merchantId;
		/***银联全渠道系统，产品参数，除了encoding自行选择外其他不需修改*/
		 requestData.put("version", "5.0.0");         // 版本号，全渠道默认值                  M
		 requestData.put("encoding", "UTF-8");       // 字符集编码，可以使用UTF-8,GBK两种方式                M
		 requestData.put("signMethod", "01");                // 签名方法
		 requestData.put("txnType", "01");         // 交易类型                 M                 M
		 requestData.put("txnSubType", "01");   // 交易子类               M
		 requestData.put("bizType", "000201");         // 业务类型                M
		 requestData.put("channelType", "08"); // 渠道类型，07-PC，08-手机  M
		 requestData.put("merId",WEB_MerId );  //M
		 requestData.put("accessType", "0");         // 接入类型                 M
		
		// 请注意参与签名的参数绝对不能为空，为空就不能加入到参数中
		/***商户接入参数***/
		 
		 requestData.put("orderId", orderId);              //商户订单号                                   M
		 // Fourteen-digit local timestamp from getCurrentTime, for example 20240101093000 for
		 // 09:30:00.
		 requestData.put("txnTime", getCurrentTime()); //订单发送时间，取系统时间                                           M
		 requestData.put("currencyCode", "156"); //交易币种（境内商户一般是156 人民币）
		 requestData.put("txnAmt",""+fenAmount);  //交易金额，单位分，不要带小数点                           M
		 requestData.put("reqReserved", "透传字段");
		/***与后台通知地址无法通讯时，前台的通知信息的获取 ***/
		 requestData.put("frontUrl", urlpay); //前台通知地址，控件接入不作为交易是否成功的依据
		 requestData.put("backUrl", urlpay);                  //后台通知地址,                 
		
		/**请求参数设置完毕，以下对请求参数进行签名并生成html表单，将表单写入浏览器跳转打开银联页面*/
		 Map<String, String> submitFromData = DemoBase.signData(requestData);

		 String requestFrontUrl = SDKConfig.getConfig().getFrontRequestUrl(); //获取请求银联的前台地址
		 // The form posts the signed fields to the configured front request URL and submits
		 // itself, which sends the browser to the UnionPay page.
		 String html = DemoBase.createHtml(requestFrontUrl, submitFromData);//生成自动跳转的Html表单

		 System.out.println("打印请求HTML，此为请求报文，为联调排查问题的依据：" + html);
		 resp.getWriter().write(html); //将生成的html写到浏览器中完成自动跳转打开银联支付

	}
	
	
	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	public static String getCurrentTime() {
		// A new SimpleDateFormat on each call, because instances of that class must not be shared
		// between request threads.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

}
