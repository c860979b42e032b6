/*
 * Serves a set of Spring MVC endpoints under /count that combine account, wallet, payment and
 * remote policy-service calls. One path totals each account's paid-order count and premium for a
 * week and passes them to groupMgrWeb. Several endpoints turn wallet deposit records into VIP
 * earning totals, or into chart arrays with one value per date. Others price commissions, answer
 * reconciliation queries and run the non-car order flow from order creation to the customer,
 * wallet-order and vehicle records. The remote base URLs and the expenseType and triggerLink
 * values come from two property files loaded once per class; the handlers otherwise work only on
 * their own locals and the injected managers.
 */
package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.AppidConfInfo;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.QuotaionMgrApi;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.group.api.GroupMgrWeb;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.CCICItemAddressDto;
import com.telnedex.mobile.basic.request.InsuredInfo;
import com.telnedex.mobile.basic.request.ReqAccidentArea;
import com.telnedex.mobile.basic.request.ReqAccidentInsure;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.request.ReqAccidentOrder;
import com.telnedex.mobile.basic.request.ReqArea;
import com.telnedex.mobile.basic.request.ReqBrokerageRegulation;
import com.telnedex.mobile.basic.request.ReqCheckData;
import com.telnedex.mobile.basic.request.ReqGetVatFlag;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqPartner;
import com.telnedex.mobile.basic.request.ReqProduct;
import com.telnedex.mobile.basic.request.ReqQueryOrder;
import com.telnedex.mobile.basic.request.ReqQuotationItem;
import com.telnedex.mobile.basic.request.ReqSmsQuotation;
import com.telnedex.mobile.basic.request.ReqSpecialAgreement;
import com.telnedex.mobile.basic.request.ReqVipAddPayment;
import com.telnedex.mobile.basic.request.ReqVipPayment;
import com.telnedex.mobile.basic.request.SmsQuotation;
import com.telnedex.mobile.basic.response.Car;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.Order;
import com.telnedex.mobile.basic.response.ResAccidentInsure;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResAccidentOrder;
import com.telnedex.mobile.basic.response.ResAreaWeb;
import com.telnedex.mobile.basic.response.ResBrokerageRegulation;
import com.telnedex.mobile.basic.response.ResCheckData;
import com.telnedex.mobile.basic.response.ResCheckDatas;
import com.telnedex.mobile.basic.response.ResGetVatFlag;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResProduct;
import com.telnedex.mobile.basic.response.ResQueryOrder;
import com.telnedex.mobile.basic.response.ResQuotationItem;
import com.telnedex.mobile.basic.response.ResSpecialAgreement;
import com.telnedex.mobile.basic.response.ResVipAddPayment;
import com.telnedex.mobile.basic.response.ShowVipDetail;
import com.telnedex.mobile.service.PaymentService;
import com.telnedex.mobile.service.VipData;
import com.telnedex.payment.api.PayTradingInfo;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.DepoistbydayInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.ReconciliationInfo;
import com.telnedex.wallet.api.WalletInfo;
import com.telnedex.wallet.api.WalletMgrApi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * gson is used by checkData, smsQuotation and the JSON-string handlers but is not declared in this
 * class, so it comes from RequestProcBase. Spring keeps one shared instance of a controller by
 * default, which is why getCounts locks on this and not on anything held per request.
 */
@Controller
@RequestMapping(value = { "/count" })
public class CountController extends RequestProcBase {

	private static final Logger logger = LoggerFactory.getLogger(CountController.class);
	// These instance initializers can read setting even though it is declared further down,
	// because static fields are set when the class loads, before any instance is built. url serves
	// the order query, quotation, order-item and tax-flag calls. url1 serves partner, product,
	// area and option lookups, url2 the VIP payment and brokerage rules, and url5 the non-car
	// order, item and insure calls.
	private String url = setting.getProperty("businessURL");
	private String url1 = setting.getProperty("basicURL");// 基础模块
	private String url2 = setting.getProperty("ruleURL");// 规则模块
	private String url5 = setting.getProperty("AccidentURL");// 非车模块
	// Both property sets are read once per class load through Util.getProperties and are shared by
	// every instance, so edits to the files are not seen until the class is loaded again.
	private static Properties parameter = new Util().getProperties("parameter.properties");
	private static Properties setting = new Util().getProperties("setting.properties");
	@Autowired
	private PaymentService paymentService;
	@Autowired
	private BasicMgr basicMgr;
	
	@Autowired
	private SinoSoftMgr sinoSoftMgr;
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private WalletMgrApi walletMgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	@Autowired
	private CustomMgrApi customMgrApi;
	@Autowired
	private PaymentMgrApi paymentMgrApi;
	@Autowired
	private GroupMgrWeb groupMgrWeb;
	// Copied from parameter when the instance is built and sent unchanged in every brokerage
	// request from getPayment.
	String expenseType = parameter.getProperty("expenseType");
	String triggerLink = parameter.getProperty("triggerLink");
	@Autowired
	private QuotaionMgrApi quotaionMgrApi;
	
	
	// Walks every account that listAccount(null, null) returns. For each one it asks
	// getPerformanceSta for the paid-order count and premium between the two path dates, then
	// stores them under week, month and year keys through groupMgrWeb.setPerformanceSta, together
	// with the account's parent. startDate is read as yyyy-MM-dd, since the month key is cut from
	// the two characters after the first dash. Accounts are handled one after another, each
	// costing one remote order query.
	@RequestMapping(method = RequestMethod.GET, value = { "/{startDate}/{endDate}" })
	public String getCounts(@PathVariable String startDate,@PathVariable String endDate, HttpServletRequest req, HttpServletResponse resp) throws ApiException {
		logger.info("##############获取系统所有用户##################");
		System.out.println("周一："+startDate+"ofofof"+"周日："+endDate);
		List<AccountInfo> listAccount = accountMgrApi.listAccount(null, null);
		System.out.println("账户数量："+listAccount.size());
		Integer i=1;
		for (AccountInfo accountInfo : listAccount) {
			System.out.println("第几个用户"+i++ +" of用户数量 "+listAccount.size());
			// The order range for this account uses startDate as it stands at this point, before
			// any Sunday shift below.
			List<Integer> list = getPerformanceSta(accountInfo.getAccount(), startDate, endDate, "S");
			// DAY_OF_WEEK minus one maps Sunday to 0 and Monday through Saturday to 1 through 6,
			// so count is 0 only when the start date is a Sunday.
			Calendar calendar = Calendar.getInstance(Locale.CHINA);
			int count = 0;
			try {
				calendar.setTime(DateFormat.convent_yyyyMMdd(startDate));
				count = calendar.get(Calendar.DAY_OF_WEEK) - 1;
				System.out.println("星期"+count);
				// A Sunday start is moved back to the Saturday before it. startDate itself is
				// reassigned, so this account's year and month keys, and the order range of every
				// later account in the loop, use that Saturday. A Monday start, for example, gives
				// count 1 and is left as it is.
				if(count  == 0){
					calendar.add(Calendar.DATE, -1);
					startDate = DateFormat.convent_yyyyMMdd(calendar.getTime());
					System.out.println(startDate);
				}
				calendar.setTime(DateFormat.convent_yyyyMMdd(startDate));
				// set(DAY_OF_WEEK, MONDAY) stays in the calendar's current week and moves to its
				// Monday; that Monday, with the dashes removed, becomes the week key below.
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			} catch (Exception e) {
				// A start date that fails to parse is only printed. The calendar then still holds
				// the current time, so the week key is built from today, while the year and month
				// keys are still cut from the raw string.
				e.printStackTrace();
			}
			// The year key is the four year digits followed by 0000, and the month key is the year
			// and month digits followed by 00; year digits YYYY and month MM give YYYY0000 and
			// YYYYMM00. The week key is the yyyyMMdd form of the chosen Monday, so all three keys
			// share one eight-digit shape.
			String year = startDate.substring(0, 4) + "0000";
			String month = startDate.substring(0, 4) + startDate.substring(5, 7) + "00";
			String week = DateFormat.convent_yyyyMMdd(calendar.getTime()).replace("-", "");
			//手动加锁，累加
			synchronized (this) {
				groupMgrWeb.setPerformanceSta(accountInfo.getAccount(), accountInfo.getParent(), week, month, year, list);
				
			}
		}
		
		// In a @Controller method without @ResponseBody, a returned String is taken as a view
		// name, here the empty one.
		return "";
	}

	// Returns two values in order: the number of orders in status "5", then their summed BI plus
	// CI premium passed through Util.currencyYuanToFen. Only page 1 with page size 700 is
	// requested, so orders beyond the first 700 in the range are not counted. If the remote query
	// throws, the result is 0 and 0, so any list returned holds exactly two values.
	public List<Integer> getPerformanceSta(String account, String startDate, String endDate, String optionType) {
		//为自定义复杂类型赋值
		ReqQueryOrder queryOrder = new ReqQueryOrder();
		queryOrder.setCusotmId(account);
		queryOrder.setStartDate(startDate);
		queryOrder.setEndDate(endDate);
		queryOrder.setOptionType(optionType);
		queryOrder.setPageNo(1);
		queryOrder.setPageSize(700);
		ResQueryOrder res = null;
		List<Integer> aryList=new ArrayList<Integer>();
		try {
			// The order query goes to the url base with a null log record; optionType comes from
			// the caller, and getCounts passes "S".
			res = sinoSoftMgr.reqQueryOrder(queryOrder,url,null);
		} catch (Exception e) {
			e.printStackTrace();
			aryList.add(0);
			aryList.add(0);
			return aryList;
		}
		
		System.out.println("保单数量："+res.getOrderList().size());
		Double sumAmount = 0.00; 
		Integer sumOrder = 0;
		for (Order order : res.getOrderList()) {	
			// Only orders in status "5" count, and a missing BI or CI premium counts as 0. For
			// example, two such orders with premiums 100.5 plus none and 50 plus 20 give sumOrder
			// 2 and sumAmount 170.5 before conversion.
			if(order.getOrderStatus().equals("5")){
				sumAmount +=  (order.getSumPremiumBI() == null ? 0 : order.getSumPremiumBI()) +  (order.getSumPremiumCI() == null ? 0 : order.getSumPremiumCI());
				sumOrder++;
			}
		}
		aryList.add(sumOrder);
		System.out.println("用户："+account + "总保费：" + sumAmount + "总保单：" + sumOrder);
		aryList.add(Util.currencyYuanToFen(sumAmount));
		
		return aryList;
	}
	
	// Renders the bigV view with only account and appId placed in the model; no data is fetched
	// here.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/vipdetail"})
	public String showVipDetail(Map<String, Object> model,String account,String appId,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		
		
		model.put("account", account);
		model.put("appId", appId);
		return "bigV";
	}
	
	// Builds the first VIP summary. The account's extension record gives a VIP code, and the
	// matching ChannelSetInfo supplies the achievement period passed to the deposit queries. Type
	// "1" deposits give the period income and premium, type "2" deposits tagged "frost" give
	// frozen income, and the wallet's bal_vip_pay gives the withdrawable amount. Any exception,
	// including one raised when the extension record is missing, is printed and the body becomes
	// null.
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = { "/showVipdetails" })
	public @ResponseBody Object showVipDetails(Map<String, Object> model, String account,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		logger.info("调用大V保费界面");		
		List<DepoistbydayInfo> bybycie = new ArrayList<DepoistbydayInfo>();//一类保单收益
		List<DepoistbydayInfo> diDays = new ArrayList<DepoistbydayInfo>();//冻结收益
		Double amount = 0.00;//一类保单收益
		Double fee = 0.00;//一类保单保费
		Double amounts = 0.00;//累计收益
		Double amount_forst = 0.00;//冻结收益
		Double amount_withd = 0.00;//可提现的收益
		try {
			AccountExtInfo ext = accountWebMgr.findAccountExt(account);				
			ChannelSetInfo vip = accountWebMgr.findByVipCode(ext.getVip_code());	
			
			// Without a matching channel record both period lists stay empty, so period income,
			// premium and frozen income stay 0.00, while the running total and the withdrawable
			// balance are still read.
			if(vip != null){
				bybycie = walletMgrApi.getDepoistbyweek(account,vip.getAchievType(),"1",null,null,null);
				diDays = walletMgrApi.getDepoistbyweek(account, vip.getAchievType(),"2",null,null,"frost");
			}
			
			for (DepoistbydayInfo depoistbydayInfo : bybycie) {
				amount = amount + depoistbydayInfo.getSumAmount();
				// Income sums each deposit's sumAmount, while the fee sums its BI and CI premiums.
				fee = fee + (depoistbydayInfo.getPremiumBI() + depoistbydayInfo.getPremiumCI());
			}
			// The running total adds every deposit that depoistsVip returns for the vip type; no
			// period is passed to this query.
			List<DepoistInfo> list = walletMgrApi.depoistsVip(account,"vip");
			for (DepoistInfo depoistInfo : list) {
				amounts = amounts + depoistInfo.getAmount();
			}
			for (DepoistbydayInfo depoistbydayInfo : diDays) {				
				amount_forst = amount_forst + depoistbydayInfo.getSumAmount();
			}
			WalletInfo findWallet = walletMgrApi.getWallet(account);
			// A missing wallet and a null bal_vip_pay both give 0.00.
			amount_withd = findWallet == null ? 0.00 : findWallet.getBal_vip_pay() == null ? 0.00 : findWallet.getBal_vip_pay();
			// Only the premium is turned into a two-decimal string, so 1234.5 becomes "1234.50";
			// the other figures stay Doubles.
			DecimalFormat df = new DecimalFormat("0.00"); 
			ShowVipDetail detail = new ShowVipDetail();
			detail.setAmount_week(amount);
			detail.setFee_week(df.format(fee));
			detail.setAmount_total(amounts);
			detail.setAmount_withdraw(amount_withd);
			detail.setAomunt_frost(amount_forst);
			if(vip != null){
				detail.setAchievType(vip.getAchievType());
			}
			
			return detail;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	// Produces chart data for premium over time. Each point is one getDepoistbyweek call of type
	// "2" in "pic" mode for a single date, summing BI plus CI premium. The points are written as
	// two array-literal strings, fee values and date labels, into the model, which is returned as
	// the body. switchs picks day, week, month or quarter; num gives how many weeks back or which
	// quarter, and month names the month to chart.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/showVipPic"})
	public @ResponseBody Object showVipPicture(Map<String, Object> model,String account,String switchs,Integer num,String month,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		System.out.println("进入大V保费界面："+account+","+switchs+","+num+","+month);
		String fees = "[";
		String types = "[";
		Double amount = 0.00;
		DecimalFormat df = new DecimalFormat("0.00");		
		if("day".equals(switchs)){
			// Fifteen daily points, from fourteen days ago through today. Adding one day and then
			// subtracting i gives today minus 14 when i is 15, and today when i is 1. Labels are
			// the MM-dd part of yyyy-MM-dd, in quotes.
			for (int i = 15; i > 0; i--) {
				Double amount1 = 0.00;
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 1);
				calendar.add(Calendar.DATE, -(i));	
				Date time = calendar.getTime();
				
				List<DepoistbydayInfo> diList = walletMgrApi.getDepoistbyweek(account,"pic","2",null,time,null);
				if(diList != null && diList.size() > 0 ){
					for (DepoistbydayInfo depoistbydayInfo : diList) {
						amount1 = amount1 + (depoistbydayInfo.getPremiumBI() + depoistbydayInfo.getPremiumCI());
						
					}
					// A day with records gets its total formatted to two decimals, and an empty
					// day gets the literal 0.0, so both strings gain exactly one entry per point.
					fees = fees + df.format(amount1) +",";
					types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
				}else{
					fees = fees + "0.0"+",";
					types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
				}
				
			}	
		}else if("week".equals(switchs)){
			
			// Seven daily points, Monday first, for the week num weeks before now: num 0 is the
			// current week and num 1 the week before. num is unboxed for the subtraction, so it
			// must not be null here.
			for(int i = 0; i < 7; i++) {
				Double amount1 = 0.00;
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.WEEK_OF_YEAR, -(num));
				// Setting DAY_OF_WEEK to MONDAY moves within the calendar's current week, as the
				// default locale defines weeks; i then adds the later days.
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				calendar.add(Calendar.DATE, i);
				Date time = calendar.getTime();
				
				List<DepoistbydayInfo> diList = walletMgrApi.getDepoistbyweek(account,"pic","2",null,time,null);
				if(diList != null && diList.size() > 0 ){
					for (DepoistbydayInfo depoistbydayInfo : diList) {
						amount1 = amount1 + (depoistbydayInfo.getPremiumBI() + depoistbydayInfo.getPremiumCI());
					}
					fees = fees + df.format(amount1) +",";
					types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
				}else{
					fees = fees + "0.0"+",";
					types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
				}
			}
		} else if ("month".equals(switchs)) {
			// Samples the month every three days. c is the number of days in the month, points
			// fall on days 1, 4, 7 and so on, and the last point moves to the month's final day
			// once i plus 3 passes c. For a 30-day month i runs 0 to 30, giving days 1 through 28
			// in steps of 3 and then day 30, eleven points in all.
			int c = 0;
			try {
				Calendar calendar = Calendar.getInstance();
				// A month string that fails to parse is caught below, leaving both strings at
				// their opening bracket.
				calendar.setTime(DateFormat.convent_yyyyMM(month));
				
				c = calendar.getActualMaximum(Calendar.DATE);//某月的天数
				System.out.println("month--------------:"+c +"----------------"+ month);
				
				fees = "[";
				types = "[";
				
				for (int i = 0; i <= c; i += 3) {
					Double amount1 = 0.00;	
					Calendar calendar1 = Calendar.getInstance();
					calendar1.setTime(DateFormat.convent_yyyyMM(month));
					calendar1.set(Calendar.DAY_OF_MONTH, 1);
					calendar1.add(Calendar.DATE, i);	
					int i1 = i + 3;
					if(i1 > c){
						calendar1.setTime(DateFormat.convent_yyyyMM(month));
						calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DATE));
						
					}
					Date time = calendar1.getTime();
					List<DepoistbydayInfo> diList = walletMgrApi.getDepoistbyweek(account,"pic","2",null,time,null);
					if(diList != null && diList.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList) {
							amount1 = amount1 + (depoistbydayInfo.getPremiumBI() + depoistbydayInfo.getPremiumCI());
							
						}
						fees = fees + df.format(amount1) +",";
						// Month labels are the two-digit day of the month and, unlike the other
						// ranges, are not quoted.
						types = types + DateFormat.convent_yyyyMMdd(time).substring(8, 10) + ",";
					}else{
						fees = fees + "0.0"+",";
						types = types + DateFormat.convent_yyyyMMdd(time).substring(8, 10) + ",";
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			

		}else if("quarter".equals(switchs)){
			// Quarter charts always use the current year. num 1, 2 and 3 pick the first three
			// quarters, and any other value picks the fourth. Each quarter is sampled every 15
			// days from its first day, with the last point moved to the quarter's hard-coded last
			// day.
			Calendar calendar = Calendar.getInstance();			
			if (num == 1) {
				int days = 0;				
				Date date = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "04" + "-" + "01");
				Date date2 = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "01" + "-" + "01");

				// days is the number of days from the quarter's first day to the next quarter's
				// first day, plus one. In a non-leap year that is 90 plus 1, so i takes 0, 15 and
				// so on up to 90: six points at offsets 0 to 75 days, then the hard-coded last day
				// when i is 90.
				days = (int)((date.getTime()-date2.getTime())/(1000*3600*24)) + 1;	
				
				for (int i = 0; i <= days; i += 15) {
					Double amount1 = 0.00;	
					calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "01" + "-" + "01"));
					calendar.add(Calendar.DATE, i);
					
					int i1 = i + 15;
					if(i1 > days){
						
						calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "03" + "-" + "31"));
						
					}
					Date time = calendar.getTime();
					List<DepoistbydayInfo> diList = walletMgrApi.getDepoistbyweek(account,"pic","2",null,time,null);
					if(diList != null && diList.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList) {
							amount1 = amount1 + (depoistbydayInfo.getPremiumBI() + depoistbydayInfo.getPremiumCI());
							
						}
						fees = fees + df.format(amount1) +",";
						types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
					}else{
						fees = fees + "0.0"+",";
						types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
					}
				}
			}else if(num == 2){
				int days = 0;
				Date date = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "07" + "-" + "01");
				Date date2 = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "04" + "-" + "01");

				days = (int)((date.getTime()-date2.getTime())/(1000*3600*24)) + 1;	
				fees = "[";
				types = "[";
				for (int i = 0; i <= days; i += 15) {
					Double amount1 = 0.00;	
					calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "04" + "-" + "01"));
					calendar.add(Calendar.DATE, i);
					
					int i1 = i + 15;
					if(i1 > days){
						
						calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "06" + "-" + "30"));
						
					}
					Date time = calendar.getTime();
					List<DepoistbydayInfo> diList = walletMgrApi.getDepoistbyweek(account,"pic","2",null,time,null);
					if(diList != null && diList.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList) {
							amount1 = amount1 + (depoistbydayInfo.getPremiumBI() + depoistbydayInfo.getPremiumCI());
							
						}
						fees = fees + df.format(amount1) +",";
						types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
					}else{
						fees = fees + "0.0"+",";
						types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
					}
				}
			}else if(num == 3){
				int days = 0;
				Date date = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "10" + "-" + "01");
				Date date2 = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "07" + "-" + "01");
				days = (int)((date.getTime()-date2.getTime())/(1000*3600*24)) + 1;
				fees = "[";
				types = "[";
				// This loop stops while i is still below days rather than at most days; with 92
				// plus 1, that is 93, days, i still reaches 90, so the same final point is
				// produced.
				for (int i = 0; i < days; i += 15) {
					Double amount1 = 0.00;	
					calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "07" + "-" + "01"));
					calendar.add(Calendar.DATE, i);
					
					int i1 = i + 15;
					if(i1 > days){
						
						calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "09" + "-" + "30"));
						
					}
					Date time = calendar.getTime();
					List<DepoistbydayInfo> diList = walletMgrApi.getDepoistbyweek(account,"pic","2",null,time,null);
					if(diList != null && diList.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList) {
							amount1 = amount1 + (depoistbydayInfo.getPremiumBI() + depoistbydayInfo.getPremiumCI());
							
						}
						fees = fees + df.format(amount1) +",";
						types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
					}else{
						fees = fees + "0.0"+",";
						types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
					}
				}
			}else{
				// The fourth quarter ends on the first day of the next year, so the year is
				// advanced first; October through December give 92 days, plus one is 93.
				calendar.add(Calendar.YEAR, 1);
				int year = calendar.get(Calendar.YEAR);
				int days = 0;
				Date date = DateFormat.convent_yyyyMMdd(year + "-" + "01" + "-" + "01");
				Date date2 = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "10" + "-" + "01");
				days = (int)((date.getTime()-date2.getTime())/(1000*3600*24))+1;
				fees = "[";
				types = "[";
				for (int i = 0; i <= days; i += 15) {
					Double amount1 = 0.00;	
					calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5)  + "10" + "-" + "01"));
					calendar.add(Calendar.DATE, i);
					
					int i1 = i + 15;
					if(i1 > days){
						
						calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "12" + "-" + "31"));
						
					}
					Date time = calendar.getTime();
					List<DepoistbydayInfo> diList = walletMgrApi.getDepoistbyweek(account,"pic","2",null,time,null);
					if(diList != null && diList.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList) {
							amount1 = amount1 + (depoistbydayInfo.getPremiumBI() + depoistbydayInfo.getPremiumCI());
							
						}
						fees = fees + df.format(amount1) +",";
						types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
					}else{
						fees = fees + "0.0"+",";
						types = types + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
					}
				}
			}
		}
		
		// Dropping the last character removes the trailing comma. When no point was appended, for
		// example when switchs matches no branch or a month failed to parse, it removes the
		// opening bracket instead, and each string ends up as a lone ].
		types = types.substring( 0 ,types.length()-1);
		types = types + "]";
		fees = fees.substring( 0 ,fees.length()-1);
		fees = fees + "]";
		System.out.println("==================="+fees+"-------------"+types);
			// The model map itself is the response body, serialized with the fee and date entries
			// added here.
			model.put("fee", fees);
			model.put("date",types);			 	
		 
		return model;
	}
	
	
	// Renders the bigVtwo view. partner is the account's special partner name only when the
	// extension record exists, its special_partner flag is true and the name is non-empty. In
	// every other case, such as a missing extension record, partner is "all".
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/vipdetails"})
	public String showVipDetailss(Map<String, Object> model,String account,String appId,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		AccountExtInfo ext1 = accountWebMgr.findAccountExt(account);
		
		if(ext1 != null && ext1.getSpecial_partner() == true && Util.isEmpty(ext1.getSpecial_partner_name()) == false){
			model.put("partner", ext1.getSpecial_partner_name());
		}else{
			
			model.put("partner", "all");
		}
		model.put("account", account);
		model.put("appId", appId);
		return "bigVtwo";
	}
	
	// Builds the second VIP summary from the account's own achievement type rather than from a
	// channel record. Income sums type "1" deposits plus type "2" deposits for each of three fixed
	// partner codes. Frozen income repeats the same four queries with the "frost" tag, and the
	// withdrawable figure is the wallet's bal_vip_surplus. With no extension record all eight
	// lists stay empty, both sums stay 0.00 and achievType is left unset, while the wallet is
	// still read.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/showVipdetailss"})
	public @ResponseBody Object showVipDetailsss(Map<String, Object> model,String account,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		 
		Double amount = 0.00;//我的收益
		Double amount_forst = 0.00;//冻结收益
		Double amount_no = 0.00;//目前可提现
		List<DepoistbydayInfo> bybycie = new ArrayList<DepoistbydayInfo>();
		List<DepoistbydayInfo> diDays = new ArrayList<DepoistbydayInfo>();
		List<DepoistbydayInfo> byebyecai = new ArrayList<DepoistbydayInfo>();
		List<DepoistbydayInfo> byb = new ArrayList<DepoistbydayInfo>();
		
		List<DepoistbydayInfo> diDaysforst = new ArrayList<DepoistbydayInfo>();
		List<DepoistbydayInfo> diDaysforsc = new ArrayList<DepoistbydayInfo>();
		List<DepoistbydayInfo> diDaysforst1 = new ArrayList<DepoistbydayInfo>();
		List<DepoistbydayInfo> diDaysforst2 = new ArrayList<DepoistbydayInfo>();
		//*********我的总积分/周积分/月积分/季度积分*********
		
			AccountExtInfo ext = accountWebMgr.findAccountExt(account);
			if (ext != null) {
			// Any achievement type other than day, week or month, null included, falls to the
			// quarter queries in the last branch.
			if("day".equals(ext.getAchievType())){				
				bybycie = walletMgrApi.getDepoistbyweek(account, "day", "1", null, null, null);
				diDays = walletMgrApi.getDepoistbyweek(account, "day", "2", "CAIC", null,null);
				byebyecai = walletMgrApi.getDepoistbyweek(account, "day", "2", "CPIC", null,null);
				byb = walletMgrApi.getDepoistbyweek(account, "day", "2", "CCIC", null,null);
				
				
				diDaysforst = walletMgrApi.getDepoistbyweek(account, "day", "1",null, null,"frost");
				diDaysforsc = walletMgrApi.getDepoistbyweek(account, "day", "2", "CAIC", null,"frost");
				diDaysforst1 = walletMgrApi.getDepoistbyweek(account, "day", "2", "CPIC", null,"frost");
				diDaysforst2 = walletMgrApi.getDepoistbyweek(account, "day", "2", "CCIC", null,"frost");
			}else if("week".equals(ext.getAchievType())){
				bybycie = walletMgrApi.getDepoistbyweek(account, "week", "1", null, null, null);
				diDays = walletMgrApi.getDepoistbyweek(account, "week", "2", "CAIC", null, null);
				byebyecai = walletMgrApi.getDepoistbyweek(account, "week", "2", "CPIC", null, null);
				byb = walletMgrApi.getDepoistbyweek(account, "week", "2", "CCIC", null, null);
				
				diDaysforst = walletMgrApi.getDepoistbyweek(account, "week", "1",null, null,"frost");
				diDaysforsc = walletMgrApi.getDepoistbyweek(account, "week", "2", "CAIC", null,"frost");
				diDaysforst1 = walletMgrApi.getDepoistbyweek(account, "week", "2", "CPIC", null,"frost");
				diDaysforst2 = walletMgrApi.getDepoistbyweek(account, "week", "2", "CCIC", null,"frost");
			}else if("month".equals(ext.getAchievType())){
				bybycie = walletMgrApi.getDepoistbyweek(account,"month","1",null,null,null);
				diDays = walletMgrApi.getDepoistbyweek(account,"month","2","CAIC",null,null);
				byebyecai = walletMgrApi.getDepoistbyweek(account,"month","2","CPIC",null,null);
				byb = walletMgrApi.getDepoistbyweek(account,"month","2","CCIC",null,null);
				
				diDaysforst = walletMgrApi.getDepoistbyweek(account,"month", "1",null, null,"frost");
				diDaysforsc = walletMgrApi.getDepoistbyweek(account,"month", "2", "CAIC", null,"frost");
				diDaysforst1 = walletMgrApi.getDepoistbyweek(account,"month", "2", "CPIC", null,"frost");
				diDaysforst2 = walletMgrApi.getDepoistbyweek(account,"month", "2", "CCIC", null,"frost");
			}else{
				bybycie = walletMgrApi.getDepoistbyweek(account,"quarter","1",null,null,null);
				diDays = walletMgrApi.getDepoistbyweek(account,"quarter","2","CAIC",null,null);
				byebyecai = walletMgrApi.getDepoistbyweek(account,"quarter","2","CPIC",null,null);
				byb = walletMgrApi.getDepoistbyweek(account,"quarter","2","CCIC",null,null);
				
				diDaysforst = walletMgrApi.getDepoistbyweek(account,"quarter", "1",null, null,"frost");
				diDaysforsc = walletMgrApi.getDepoistbyweek(account,"quarter", "2", "CAIC", null,"frost");
				diDaysforst1 = walletMgrApi.getDepoistbyweek(account,"quarter", "2", "CPIC", null,"frost");
				diDaysforst2 = walletMgrApi.getDepoistbyweek(account,"quarter", "2", "CCIC", null,"frost");
			}
			}
			
			
			
			
			// The four income lists are summed into one amount, which is stored through
			// setAmount_week whatever the period is.
			for (DepoistbydayInfo depoistbydayInfo : bybycie) {
				amount = amount + depoistbydayInfo.getSumAmount();
			}
			for (DepoistbydayInfo depoistbydayInfo : diDays) {
				amount = amount + depoistbydayInfo.getSumAmount();
				
			}
			for (DepoistbydayInfo depoistbydayInfo : byebyecai) {
				amount = amount + depoistbydayInfo.getSumAmount();
			}
			for (DepoistbydayInfo depoistbydayInfo : byb) {
				amount = amount + depoistbydayInfo.getSumAmount();
			}
			
			for (DepoistbydayInfo depoistbydayInfo : diDaysforst) {				
				amount_forst = amount_forst + depoistbydayInfo.getSumAmount();
			}
			for (DepoistbydayInfo depoistbydayInfo : diDaysforsc) {				
				amount_forst = amount_forst + depoistbydayInfo.getSumAmount();
			}
			for (DepoistbydayInfo depoistbydayInfo : diDaysforst1) {				
				amount_forst = amount_forst + depoistbydayInfo.getSumAmount();
			}
			for (DepoistbydayInfo depoistbydayInfo : diDaysforst2) {				
				amount_forst = amount_forst + depoistbydayInfo.getSumAmount();
			}
			
			WalletInfo findWallet = walletMgrApi.getWallet(account);
			
			// A missing wallet and a null bal_vip_surplus both give 0.00.
			amount_no = findWallet == null ? 0.00 : findWallet.getBal_vip_surplus() == null ? 0.00 : findWallet.getBal_vip_surplus();

		ShowVipDetail detail = new ShowVipDetail();
		detail.setAmount_week(amount);//周积分
		
		detail.setAomunt_frost(amount_forst);//冻结收益
		detail.setAmount_nowithd(amount_no);//可提现
		if(ext != null){
			detail.setAchievType(ext.getAchievType());
		}
		return detail;
	}
	
	// Produces income chart data with the same ranges and point layout as showVipPicture. Each
	// point sums sumAmount across four queries: type "1" with no partner code, and type "2" for
	// each of three fixed partner codes. The strings go into the model under amount and date. num
	// arrives as a String here, so the week range parses it and the quarter range compares it with
	// "1", "2" and "3".
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/showVipPics"})
	public @ResponseBody Object showVipPictures(Map<String, Object> model,String account,String switchs,String num,String month,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		System.out.println("进入大V金豆界面："+account+","+switchs+","+num+","+month);
		String amoumt = "[";
		String date = "[";
		Double fee = 0.00;
		DecimalFormat df = new DecimalFormat("0.00");
			
		if("day".equals(switchs)){
			
				for (int i = 15; i > 0; i--) {
					Double fee2 = 0.00;
					Calendar calendar = Calendar.getInstance();
					calendar.add(Calendar.DATE, 1);
					calendar.add(Calendar.DATE, -(i));	
					Date time = calendar.getTime();
					List<DepoistbydayInfo> diList1B = walletMgrApi.getDepoistbyweek(account,"pic","2","CAIC",time,null);
					List<DepoistbydayInfo> diList1P = walletMgrApi.getDepoistbyweek(account,"pic","2","CPIC",time,null);
					List<DepoistbydayInfo> diList1C = walletMgrApi.getDepoistbyweek(account,"pic","2","CCIC",time,null);
					List<DepoistbydayInfo> diList1 = walletMgrApi.getDepoistbyweek(account,"pic","1",null,time,null);
					// The partner lists only count when the type "1" list for that date has
					// records; a date with partner records but no type "1" record is still charted
					// as 0.0.
					if(diList1 != null && diList1.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList1) {
							fee2 = fee2 + depoistbydayInfo.getSumAmount();
							
						}
						if(diList1B != null && diList1B.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList1B) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList1P != null && diList1P.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList1P) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList1C != null && diList1C.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList1C) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						amoumt = amoumt + df.format(fee2) +",";
						date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
						
					}else{
						amoumt = amoumt + "0.0"+",";
						date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
						
					}
				}	
				
		}else if("week".equals(switchs)){
			
			for(int i = 0; i < 7; i++) {
				Double fee2 = 0.00;
				Calendar calendar = Calendar.getInstance();
				// A non-numeric num makes Integer.valueOf throw NumberFormatException, which
				// nothing here catches, so it leaves the method.
				calendar.add(Calendar.WEEK_OF_YEAR, -(Integer.valueOf(num)));
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				calendar.add(Calendar.DATE, i);	
				Date time = calendar.getTime();
				List<DepoistbydayInfo> diList1B = walletMgrApi.getDepoistbyweek(account,"pic","2","CAIC",time,null);
				List<DepoistbydayInfo> diList1P = walletMgrApi.getDepoistbyweek(account,"pic","2","CPIC",time,null);
				List<DepoistbydayInfo> diList1C = walletMgrApi.getDepoistbyweek(account,"pic","2","CCIC",time,null);
				List<DepoistbydayInfo> diList1 = walletMgrApi.getDepoistbyweek(account,"pic","1",null,time,null);
				if(diList1 != null && diList1.size() > 0 ){
					for (DepoistbydayInfo depoistbydayInfo : diList1) {
						fee2 = fee2 + depoistbydayInfo.getSumAmount();
						
					}
					if(diList1B != null && diList1B.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList1B) {
							fee2 = fee2 + depoistbydayInfo.getSumAmount();
							
						}
					}
					if(diList1P != null && diList1P.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList1P) {
							fee2 = fee2 + depoistbydayInfo.getSumAmount();
							
						}
					}
					if(diList1C != null && diList1C.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList1C) {
							fee2 = fee2 + depoistbydayInfo.getSumAmount();
							
						}
					}
					amoumt = amoumt + df.format(fee2) +",";
					date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
					
				}else{
					amoumt = amoumt + "0.0"+",";	
					date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";					
				}
			}
			
		}else if ("month".equals(switchs)) {
				Calendar calendar2 = Calendar.getInstance();
				calendar2.setTime(DateFormat.convent_yyyyMM(month));
				int c = calendar2.getActualMaximum(Calendar.DATE);
				System.out.println("month--------------:"+c+"----------------"+ month);
				
				// Same three-day sampling as the premium chart, but without a try block. Any
				// exception from parsing the month leaves the method, where the premium chart
				// prints it and goes on.
				for (int i = 0; i <= c; i += 3) {
					Double fee2 = 0.00;		
					Calendar calendar1 = Calendar.getInstance();
					calendar1.setTime(DateFormat.convent_yyyyMM(month));
					calendar1.set(Calendar.DAY_OF_MONTH, 1);
					calendar1.add(Calendar.DATE, i);	
					
					int i1 = i + 3;
					if(i1 >c){
						calendar1.setTime(DateFormat.convent_yyyyMM(month));
						calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DATE));
						
					}
					Date time = calendar1.getTime();
					List<DepoistbydayInfo> diList1B = walletMgrApi.getDepoistbyweek(account,"pic","2","CAIC",time,null);
					List<DepoistbydayInfo> diList1P = walletMgrApi.getDepoistbyweek(account,"pic","2","CPIC",time,null);
					List<DepoistbydayInfo> diList1C = walletMgrApi.getDepoistbyweek(account,"pic","2","CCIC",time,null);
					List<DepoistbydayInfo> diList1 = walletMgrApi.getDepoistbyweek(account,"pic","1",null,time,null);
					if(diList1 != null && diList1.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList1) {
							fee2 = fee2 + depoistbydayInfo.getSumAmount();
							
						}
						if(diList1B != null && diList1B.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList1B) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList1P != null && diList1P.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList1P) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList1C != null && diList1C.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList1C) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						amoumt = amoumt + df.format(fee2) +",";
						date = date + DateFormat.convent_yyyyMMdd(time).substring(8, 10) + ",";
						
					}else{
						amoumt = amoumt + "0.0"+",";	
						date = date + DateFormat.convent_yyyyMMdd(time).substring(8, 10) + ",";	
						
					}
				}

		}else if("quarter".equals(switchs)){
			Calendar calendar = Calendar.getInstance();
			
			// The quarter branches match those of showVipPicture but test the string num; any
			// value other than "1", "2" or "3", null included, charts the fourth quarter.
			if ("1".equals(num)) {
				int days1 = 0;				
				Date date1 = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "04" + "-" + "01");
				Date date2 = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "01" + "-" + "01");
				days1 = (int)((date1.getTime()-date2.getTime())/(1000*3600*24)) + 1;	
				
				for (int i = 0; i <= days1; i += 15) {
					Double fee2 = 0.00;	
					calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "01" + "-" + "01"));
					calendar.add(Calendar.DATE, i);
					
					int i1 = i + 15;
					if(i1 > days1){
						calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "03" + "-" + "31"));	
					}
					Date time = calendar.getTime();
					List<DepoistbydayInfo> diList2B = walletMgrApi.getDepoistbyweek(account,"pic","2","CAIC",time,null);
					List<DepoistbydayInfo> diList2P = walletMgrApi.getDepoistbyweek(account,"pic","2","CPIC",time,null);
					List<DepoistbydayInfo> diList2C = walletMgrApi.getDepoistbyweek(account,"pic","2","CCIC",time,null);
					List<DepoistbydayInfo> diList2 = walletMgrApi.getDepoistbyweek(account,"pic","1",null,time,null);
					
					if(diList2 != null && diList2.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList2) {
							fee2 = fee2 + depoistbydayInfo.getSumAmount();
							
						}
						if(diList2B != null && diList2B.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList2B) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList2P != null && diList2P.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList2P) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList2C != null && diList2C.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList2C) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();								
							}
						}
						amoumt = amoumt + df.format(fee2) +",";
						date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
						
					}else{
						amoumt = amoumt + "0.0"+",";	
						date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";						
					}
				}
			}else if("2".equals(num)){
				int days2 = 0;
				Date date2 = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "07" + "-" + "01");
				Date date3 = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "04" + "-" + "01");

				days2 = (int)((date2.getTime()-date3.getTime())/(1000*3600*24)) + 1;
				for (int i = 0; i <= days2; i += 15) {
					Double fee2 = 0.00;	
					calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "04" + "-" + "01"));
					calendar.add(Calendar.DATE, i);
					
					int i1 = i + 15;
					if(i1 > days2){
						calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "06" + "-" + "30"));
						
					}
					Date time = calendar.getTime();
					List<DepoistbydayInfo> diList3B = walletMgrApi.getDepoistbyweek(account,"pic","2","CAIC",time,null);
					List<DepoistbydayInfo> diList3P = walletMgrApi.getDepoistbyweek(account,"pic","2","CPIC",time,null);
					List<DepoistbydayInfo> diList3C = walletMgrApi.getDepoistbyweek(account,"pic","2","CCIC",time,null);
					List<DepoistbydayInfo> diList3 = walletMgrApi.getDepoistbyweek(account,"pic","1",null,time,null);
					
					if(diList3 != null && diList3.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList3) {
							fee2 = fee2 + depoistbydayInfo.getSumAmount();
							
						}
						if(diList3B != null && diList3B.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList3B) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList3P != null && diList3P.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList3P) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList3C != null && diList3C.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList3C) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						amoumt = amoumt + df.format(fee2) +",";
						date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
						
					}else{
						amoumt = amoumt + "0.0"+",";	
						date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";						
					}
				}
			}else if("3".equals(num)){
				int days3 = 0;
				Date date2 = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "10" + "-" + "01");
				Date date3 = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "07" + "-" + "01");

				days3 = (int)((date2.getTime()-date3.getTime())/(1000*3600*24)) + 1;
				// Like the other third-quarter loop, this one stops while i is below days; with 93
				// days i still reaches 90, so the final point is still the hard-coded last day.
				for (int i = 0; i < days3; i += 15) {
					Double fee2 = 0.00;		
					calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "07" + "-" + "01"));
					calendar.add(Calendar.DATE, i);
					
					int i1 = i + 15;
					if(i1 > days3){
						calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "09" + "-" + "30"));
						
					}
					Date time = calendar.getTime();
					List<DepoistbydayInfo> diList4B = walletMgrApi.getDepoistbyweek(account,"pic","2","CAIC",time,null);
					List<DepoistbydayInfo> diList4P = walletMgrApi.getDepoistbyweek(account,"pic","2","CPIC",time,null);
					List<DepoistbydayInfo> diList4C = walletMgrApi.getDepoistbyweek(account,"pic","2","CCIC",time,null);
					List<DepoistbydayInfo> diList4 = walletMgrApi.getDepoistbyweek(account,"pic","1",null,time,null);
					
					if(diList4 != null && diList4.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList4) {
							fee2 = fee2 + depoistbydayInfo.getSumAmount();
							
						}
						if(diList4B != null && diList4B.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList4B) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList4P != null && diList4P.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList4P) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList4C != null && diList4C.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList4C) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						amoumt = amoumt + df.format(fee2) +",";
						date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
						
					}else{
						amoumt = amoumt + "0.0"+",";	
						date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";						
					}
				}
				
			}else{
				calendar.add(Calendar.YEAR, 1);
				int year = calendar.get(Calendar.YEAR);
				int days4 = 0;
				Date date2 = DateFormat.convent_yyyyMMdd(year + "-" + "01" + "-" + "01");
				Date date3 = DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "10" + "-" + "01");

				days4 = (int)((date2.getTime()-date3.getTime())/(1000*3600*24)) + 1;
				date = "[";
				amoumt = "[";
				// The fourth-quarter loop also stops while i is below days; with 93 days i ends at
				// 90, and the last point is still the hard-coded last day of the year.
				for (int i = 0; i < days4; i += 15) {
					Double fee2 = 0.00;		
					calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5)  + "10" + "-" + "01"));
					calendar.add(Calendar.DATE, i);
					
					int i1 = i + 15;
					if(i1 > days4){
						calendar.setTime(DateFormat.convent_yyyyMMdd(DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5) + "12" + "-" + "31"));
						
					}
					Date time = calendar.getTime();
					List<DepoistbydayInfo> diList5B = walletMgrApi.getDepoistbyweek(account,"pic","2","CAIC",time,null);
					List<DepoistbydayInfo> diList5P = walletMgrApi.getDepoistbyweek(account,"pic","2","CPIC",time,null);
					List<DepoistbydayInfo> diList5C = walletMgrApi.getDepoistbyweek(account,"pic","2","CCIC",time,null);
					List<DepoistbydayInfo> diList5 = walletMgrApi.getDepoistbyweek(account,"pic","1",null,time,null);
					
					if(diList5 != null && diList5.size() > 0 ){
						for (DepoistbydayInfo depoistbydayInfo : diList5) {
							fee2 = fee2 + depoistbydayInfo.getSumAmount();
							
						}
						if(diList5B != null && diList5B.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList5B) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList5P != null && diList5P.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList5P) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						if(diList5C != null && diList5C.size() > 0 ){
							for (DepoistbydayInfo depoistbydayInfo : diList5C) {
								fee2 = fee2 + depoistbydayInfo.getSumAmount();
								
							}
						}
						amoumt = amoumt + df.format(fee2) +",";
						date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";
						
					}else{
						amoumt = amoumt + "0.0"+",";	
						date = date + "'"+ DateFormat.convent_yyyyMMdd(time).substring(5, 10) + "',";						
					}
				}
			}
		}

		
		// Removes the trailing comma; with no points appended it removes the opening bracket
		// instead, and each string becomes ].
		amoumt =amoumt.substring( 0 ,amoumt.length()-1);
		date =date.substring( 0 ,date.length()-1);
		amoumt =amoumt + "]";
		date =date + "]";
		System.out.println("==================="+amoumt+"--------------"+date);
		model.put("amount", amoumt);
		model.put("date", date);	 
		 
		return model;
	}
	
	// Asks the url1 service for partners using a fixed risk code and a fixed area code; nothing
	// from the request is used.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getPartner"})
	public @ResponseBody Object getPartner(Map<String, Object> model,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		ReqPartner partner = new ReqPartner();
		partner.setRiskCode("0501");
		partner.setAreaCode("370100");
		return sinoSoftMgr.reqPartner(partner, url1, null);
	}
	
	// Returns a VIP commission rule from the url2 service. type "1" asks for the base rule with
	// the given risk, area and partner codes, adding the account's VIP code when it has one. Any
	// other type first totals the premium booked under that VIP code in the account's current
	// achievement period, then sends that total with the same codes. Failures on that second path
	// are printed and give a null body; with an empty VIP code, the add-payment request is sent
	// with no fields set.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getGroportion"})
	public @ResponseBody Object getGroportion(Map<String, Object> model,String account,String type,String partnerCode,String areaCode,String riskCode,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		AccountExtInfo ext1 = accountWebMgr.findAccountExt(account);
		if("1".equals(type)){
			ReqVipPayment reqVipPayment = new ReqVipPayment();
			reqVipPayment.setRiskCode(riskCode);
			reqVipPayment.setAreaCode(areaCode);
			reqVipPayment.setPartnerCode(partnerCode);
			if(Util.isEmpty(ext1.getVip_code()) == false){
				reqVipPayment.setVipCode(ext1.getVip_code());
			}
			
			return sinoSoftMgr.reqVipPayment(reqVipPayment, url2, null);
		}else{
			try{
				
				Calendar calendar = Calendar.getInstance();
				Double sumBi = 0.00;
				ReqVipAddPayment vipAddPayment = new ReqVipAddPayment();
				
				// In every period type, starts holds the later bound of the window and ends the
				// earlier one, in the order getSumViewData receives them. For example, a day
				// period gives starts as today at 00:00:00 and ends as yesterday at 00:00:00.
				if(Util.isEmpty(ext1.getVip_code()) == false){
					String starts = null;
					String ends = null;
					List<VipData> sumViewData = null;
					//按日查询
					if("day".equals(ext1.getAchievType())) {	
						starts = new StringBuilder().append(DateFormat.convent_yyyyMMdd(new Date()).trim()).append(" 00:00:00").toString();
						calendar.add(Calendar.DATE, -1);
						ends = new StringBuilder().append(DateFormat.convent_yyyyMMdd(calendar.getTime()).trim()).append(" 00:00:00").toString();
					}else if("week".equals(ext1.getAchievType())){
						// For a week period a Sunday is first moved back to Saturday. The calendar
						// then moves forward one week and snaps to Monday for starts, and steps
						// back one week for ends; on a Wednesday this gives next Monday as starts
						// and this Monday as ends.
						int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
						 if (dayOfWeek == 0) {
							 calendar.add(Calendar.DAY_OF_MONTH, -1);
						 }
						 calendar.add(Calendar.WEEK_OF_MONTH, 1);
						 calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
						 starts = new StringBuilder().append(DateFormat.convent_yyyyMMdd(calendar.getTime()).trim()).append(" 00:00:00").toString();
						 calendar.add(Calendar.WEEK_OF_MONTH, -1);
						 ends = new StringBuilder().append(DateFormat.convent_yyyyMMdd(calendar.getTime()).trim()).append(" 00:00:00").toString();
					}else if("month".equals(ext1.getAchievType())){
						// For a month period, ends is the first day of the current month and
						// starts the first day of the next.
						calendar.set(Calendar.DAY_OF_MONTH, 1);
						ends = new StringBuilder().append(DateFormat.convent_yyyyMMdd(calendar.getTime()).trim()).append(" 00:00:00").toString();
						calendar.add(Calendar.MONTH, 1);
						starts = new StringBuilder().append(DateFormat.convent_yyyyMMdd(calendar.getTime()).trim()).append(" 00:00:00").toString();
						
					} else if ("quarter".equals(ext1.getAchievType())) {
						// year holds the four digits and a dash, and the current month picks the
						// first day of the next quarter. Month 5, for example, gives the first day
						// of month 07 as starts, and three months earlier, the first day of month
						// 04, as ends. For months 10 to 12 the first day of the next year is used.
						String year = DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5);
						Calendar cal;
						cal = Calendar.getInstance();
						int month = cal.get(Calendar.MONTH) + 1;// 获取当前日期属于本年第几月
						String time;
						if (month == 1 || month == 2 || month == 3) {
							time = year + "04" + "-" + "01";// 当前季度的结束日期
						} else if (month == 4 || month == 5 || month == 6) {
							time = year + "07" + "-" + "01";
						} else if (month == 7 || month == 8 || month == 9) {
							time = year + "10" + "-" + "01";
						} else {
							int yearTo = cal.get(Calendar.YEAR) + 1;
							time = yearTo + "-" + "01-01";
							// 当前季度的结束日期，即下一年的01月1日
						}
						cal.setTime(DateFormat.convent_yyyyMMdd(time));
						starts = DateFormat.convent_yyyyMMddHHmmss(cal.getTime());// 本季结束日期
						cal.add(Calendar.MONTH, -3);
						ends = DateFormat.convent_yyyyMMddHHmmss(cal.getTime());// 本季开始日期
						
					}
					sumViewData = paymentService.getSumViewData(ext1.getVip_code(), null, "5", starts, ends, "0");
					// Only risk code "0501" sums each row's BI premium; every other risk code sums
					// the CI premium into the same total.
					for (VipData vipData : sumViewData) {
						if("0501".equals(riskCode)){
							sumBi += vipData.getBiPremium();
						}else{
							sumBi += vipData.getCiPremium();
						}	
					}
					vipAddPayment.setRiskCode(riskCode);
					vipAddPayment.setAreaCode(areaCode);
					vipAddPayment.setPartnerCode(partnerCode);
					vipAddPayment.setVipCode(ext1.getVip_code());
					vipAddPayment.setTotalPremium(sumBi);
				}					
				ResVipAddPayment vipAddPayment2 = sinoSoftMgr.reqVipAddPayment(vipAddPayment, url2, null);
				return vipAddPayment2;
			}catch(Exception e){
				e.printStackTrace();
			}			
		}
		return null;			
		
	}
	
	// Answers a reconciliation query posted as a JSON string. The body is parsed into
	// ReqCheckData, and payment trades between its start and end dates are fetched. Each trade
	// becomes one CheckData row stamped with the request's reconciliation number. Success inside
	// the try reports errCode "0000" and any failure there "9999"; a body that fails to parse
	// throws before the try and leaves the method.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/checkData"})
	public @ResponseBody String checkData(@RequestBody String ReconcilationAbout,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		System.out.println("进入供中科软调用核对数据接口#############"+ReconcilationAbout);
		//报文解析入参数
		ReqCheckData data = gson.fromJson(ReconcilationAbout, ReqCheckData.class);
		System.out.println("解析中科软入参后："+gson.toJson(data));
		ResCheckData checkData = new ResCheckData();
		ResCheckDatas checkDatas = new ResCheckDatas();
		
		try{
			//调用支付记录查询接口
			List<PayTradingInfo> list = paymentMgrApi.getTradingInfos(DateFormat.convent_yyyyMMddHHmmss(data.getStartDate()),DateFormat.convent_yyyyMMddHHmmss(data.getEndDate()));
			System.out.println("核对数据接口返回的支付记录条数："+list.size());
			List<com.telnedex.mobile.basic.response.CheckData> lists = new ArrayList<com.telnedex.mobile.basic.response.CheckData>();
			for (PayTradingInfo payTradingInfo : list) {
				com.telnedex.mobile.basic.response.CheckData checkData2 = new com.telnedex.mobile.basic.response.CheckData();
				// The reconciliation number is copied from the request onto every row; the order
				// number, bank serial, amount and pay time come from the trade record.
				checkData2.setReconNo(data.getReconNo());//总账单编号
				checkData2.setOrderNo(payTradingInfo.getPay_app_no());//支付订单号
				checkData2.setBk_serial(payTradingInfo.getBk_serial());//银行流水号
				checkData2.setAmount(payTradingInfo.getAmount());//交易金额（元）
				checkData2.setPayTime(payTradingInfo.getBank_acct_date());//支付时间
				lists.add(checkData2);
			}
			checkData.setCheckDatas(lists);
			checkDatas.setErrCode("0000");
			checkDatas.setErrMsg("okok");
			checkDatas.setResultInfo(checkData);
			return gson.toJson(checkDatas);

		}catch(Exception e ){
			checkDatas.setErrCode("9999");
			checkDatas.setErrMsg("逻辑错误");
			return gson.toJson(checkDatas);
		}

	}

	// Returns the payjspUrl value from setting.properties as a plain string body.
	@RequestMapping (method = {RequestMethod.POST, RequestMethod.GET}, value = {"/checkId"})
	public @ResponseBody String idValid(HttpServletRequest req, HttpServletResponse resp) throws Exception{
		return setting.getProperty("payjspUrl");

	}
	
	

	// Handles one reconciliation record by hand. The account parameter is the lookup key for
	// findRecon, and the record's own account, type, attribute, amounts and order id go to
	// paymentService.modifyData. The record is then marked successful, given the remark when one
	// is supplied, and saved through updateReconcil. Every exception is only printed, and the body
	// is always null.
	@RequestMapping(method = { RequestMethod.POST, RequestMethod.GET }, value = { "/modifyDatas" })
	public @ResponseBody Object modifyData (HttpServletRequest req, HttpServletResponse resp,String account,String remark){
		System.err.println("进入mobile/count人工处理传入对账编号为：" + account + "，备注为：" + remark);
		
		try {
			//查询对账异常流水记录
			ReconciliationInfo selectByBkSerial = walletMgrApi.findRecon(account, null, null);
			
			if(selectByBkSerial != null){
				paymentService.modifyData(selectByBkSerial.getAccount(),selectByBkSerial.getReconType(),selectByBkSerial.getReconAttri(),selectByBkSerial.getNewAmount(),selectByBkSerial.getOldAmount(),selectByBkSerial.getDifAmount(),selectByBkSerial.getOrderid());
			}	
			System.out.println("mobile/count人工处理完对账记录结束#############账号：" + selectByBkSerial.getAccount());
			
			selectByBkSerial.setIsSuccess(true);
			if(Util.isEmpty(remark) == false){
				selectByBkSerial.setRemarks(remark);
			}
			walletMgrApi.updateReconcil(selectByBkSerial);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	// Runs paymentService.checkGoldAll between two times. Each input keeps its first ten
	// characters and its last eight, joined by a space, so a 19-character value with a T between
	// date and time comes out with a space there. An empty input becomes a single space. Only
	// ApiException is caught, so an input shorter than ten characters throws
	// StringIndexOutOfBoundsException out of the method.
	@RequestMapping(method = { RequestMethod.POST, RequestMethod.GET }, value = { "/checkGolds" })
	public @ResponseBody Object checkGold(HttpServletRequest req, HttpServletResponse resp,String startTime,String endTime){
		try {
			System.out.println("后台人工对账传入开始时间为：" + startTime + "，截止时间为：" + endTime);
			
			String startString = Util.isEmpty(startTime) ? " " :  startTime.substring(0, 10) + " " + startTime.substring(startTime.length() - 8, startTime.length());
			String endString = Util.isEmpty(endTime) ? " " :  endTime.substring(0, 10) + " " + endTime.substring(endTime.length() - 8, endTime.length());
			
			paymentService.checkGoldAll( startString,  endString);
			System.out.println("后台人工对账结束###################");
		} catch (ApiException e) {
			e.printStackTrace();
		}
		
		return null;
		
	}
	
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = { "/getAccident" })
	public @ResponseBody Object getAccident(Map<String, Object> model,String partnerCode,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		System.out.println("------------"+partnerCode);
		ReqProduct req5 = new ReqProduct();
		
		if(Util.isEmpty(partnerCode) == false){
			req5.setPartnerCode(partnerCode);
		}
		
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		// The log record, passed into the product call, gets a 32-character logNo: the UUID's hex
		// digits with its four dashes removed.
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
	
		ResProduct res5 = sinoSoftMgr.reqProduct(req5, url1, logRecordInfo);
		res5.setProducts(res5.getProducts());
		res5.setInstallUrl(Util.getPropertie2("installUrl"));
		logger.info("非车获取产品列表返回结果：##########"+JSON.toJSONString(res5));
		
		try {
			logRecordInfo.setLogType("非车产品列表");
			logRecordInfo.setPartner(req5.getPartnerCode());
			logRecordInfo.setReqLogName("ReqProduct");
			logRecordInfo.setResLogName("ResProduct");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return res5;
	}
	
	// Area lookup for a risk code, with the partner code fixed in the request; the url1 response
	// is returned unchanged.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getAccarea"})
	public @ResponseBody Object getAccarea(Map<String, Object> model,String riskCode,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		ReqAccidentArea reqAccidentArea = new ReqAccidentArea();
		reqAccidentArea.setRiskCode(riskCode);
		reqAccidentArea.setPartnerCode("CAIC");
		return sinoSoftMgr.reqAccidentArea(reqAccidentArea, url1, null);
	}
	
	// Fetches option data of fuel type ncidentifyType for one area and risk code, and returns the
	// option list of the first element. A null response gives a null body; the element list is
	// expected to hold at least one entry.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getidentyType"})
	public @ResponseBody Object getIdentyType(Map<String, Object> model,String areaCode,String riskCode,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		ReqSpecialAgreement reqSpecialAgreement = new ReqSpecialAgreement();
		reqSpecialAgreement.setRiskCode(riskCode);
		reqSpecialAgreement.setAreaCode(areaCode);
		reqSpecialAgreement.setPartnerCode("CAIC");
		reqSpecialAgreement.setFuelType("ncidentifyType");
		ResSpecialAgreement resSpecialAgreement = sinoSoftMgr.reqSpecialAgreement(reqSpecialAgreement, url1, null);
		if(resSpecialAgreement != null && resSpecialAgreement.getElementList().get(0) != null){
			return resSpecialAgreement.getElementList().get(0).getOptionList();
		}
		
		return null;
	}
	
	// Same lookup as getIdentyType, with fuel type ncInsuredIdentity.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getidentity"})
	public @ResponseBody Object getidentity(Map<String, Object> model,String areaCode,String riskCode,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		ReqSpecialAgreement reqSpecialAgreement = new ReqSpecialAgreement();
		reqSpecialAgreement.setFuelType("ncInsuredIdentity");
		reqSpecialAgreement.setAreaCode(areaCode);
		reqSpecialAgreement.setPartnerCode("CAIC");
		reqSpecialAgreement.setRiskCode(riskCode);
		ResSpecialAgreement resSpecialAgreement = sinoSoftMgr.reqSpecialAgreement(reqSpecialAgreement, url1, null);
		
		if(resSpecialAgreement != null && resSpecialAgreement.getElementList().get(0) != null){
			return resSpecialAgreement.getElementList().get(0).getOptionList();
		}			
		
		return null;
	}
	
	// Converts a quotation into the non-car item shape: one car from the quotation's car info,
	// quantity 1 and a fixed city code. Each insured flagged 0010000 yields two copies, flagged
	// 1000000 and 0100000, with identity and insured type set to 01. Insureds with other flags are
	// dropped, and a null quotation gives an empty item.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getQuotaItem"})
	public @ResponseBody Object getQuotaItem(Map<String, Object> model,String quoteNo,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		ReqQuotationItem req1 = new ReqQuotationItem();
		req1.setQuoteNo(quoteNo);
		ResQuotationItem res1 = sinoSoftMgr.reqQuotationItem(req1, url, null);
		ResAccidentItem resItem2 = new ResAccidentItem();
		List<Car> listCar = new ArrayList<Car>();
		List<Insured> listInsured = new ArrayList<Insured>();
		if(res1 != null){
			//车辆对象
			Car car = new Car();
			car.setLicenseNo(res1.getCarInfo().getLicenseNo());
			car.setEngineNo(res1.getCarInfo().getEngineNo());
			car.setFrameNo(res1.getCarInfo().getFrameNo());
			listCar.add(car);
			resItem2.setCarList(listCar);
			resItem2.setSumQuantity(1);
			resItem2.setCityCode("110100");
			for (InsuredInfo insuredInfo : res1.getInsuredInfoList()) {
				if("0010000".equals(insuredInfo.getInsuredFlag())){
					Insured insured = new Insured();
					// Spring's BeanUtils.copyProperties copies each property whose getter on
					// InsuredInfo matches a setter on Insured by name and type; the flag, identity
					// and type are then overwritten.
					BeanUtils.copyProperties(insuredInfo, insured);
					insured.setIdentity("01");
					insured.setInsuredType("01");
					insured.setInsuredFlag("1000000");
					listInsured.add(insured);
					
					Insured insured2 = new Insured();
					BeanUtils.copyProperties(insuredInfo, insured2);
					insured2.setIdentity("01");
					insured2.setInsuredType("01");
					insured2.setInsuredFlag("0100000");
					listInsured.add(insured2);
				}
			}
			resItem2.setInsuredList(listInsured);
		}
		return resItem2;
	}
	
	// Converts a car order into the same item shape, keeping user id and city code. The first pass
	// records the identity numbers of the entries flagged 1000000 and 0100000, the last one
	// winning if a flag repeats. The second pass copies every entry not flagged 0010000, fills
	// identifyNumber from identifyNo, and sets identity to 01 when the two recorded numbers match,
	// else 99. The comparison calls equals on the first number, so an entry flagged 1000000 with a
	// number must be present.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getCarOrderItem"})
	public @ResponseBody Object getCarOrderItem(Map<String, Object> model,String orderNo,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		ReqOrderItem itemr = new ReqOrderItem();
		itemr.setOrderNo(orderNo);
		
		ResOrderItem resItem1 = sinoSoftMgr.reqOrderItem(itemr, url, null);
		ResAccidentItem resItem2 = new ResAccidentItem();
		List<Car> listCar = new ArrayList<Car>();
		List<Insured> listInsured = new ArrayList<Insured>();
		if(resItem1 != null){
			//车辆对象
			Car car = new Car();
			car.setLicenseNo(resItem1.getCarInfo().getLicenseNo());
			car.setEngineNo(resItem1.getCarInfo().getEngineNo());
			car.setFrameNo(resItem1.getCarInfo().getFrameNo());
			listCar.add(car);
			resItem2.setUserId(resItem1.getUserId());
			resItem2.setCarList(listCar);
			resItem2.setCityCode(resItem1.getCityCode());
			resItem2.setSumQuantity(1);
			String identifyNo1 = null;
			String identifyNo2 = null;
			for (Insured insured : resItem1.getInsuredList()) {
				if("1000000".equals(insured.getInsuredFlag())){
					identifyNo1 = insured.getIdentifyNo();
				}
				if("0100000".equals(insured.getInsuredFlag())){
					identifyNo2 = insured.getIdentifyNo();
				}
			}
			for (Insured insuredInfo : resItem1.getInsuredList()) {
				if("0010000".equals(insuredInfo.getInsuredFlag())){
					continue;
				}
				Insured insured = new Insured();
				BeanUtils.copyProperties(insuredInfo, insured);
				insured.setIdentifyNumber(insuredInfo.getIdentifyNo());
				insured.setInsuredType("01");
				if(identifyNo1.equals(identifyNo2)){
					
					insured.setIdentity("01");
				}else{
					insured.setIdentity("99");
				}		
				
				listInsured.add(insured);
			}
			resItem2.setInsuredList(listInsured);
		}
		return resItem2;
	}
	
	
	// Loads a non-car order item from url5 and replaces region codes with names. The province
	// comes from the first two digits plus 0000, the city from the first four digits plus 00, and
	// the county from the full code; for code 123456 the lookups use 120000, 123400 and 123456. A
	// city with no match takes the province name, and an area with no match takes the city name.
	// The province lookup must find a record, since its name is read directly.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getOrderItem"})
	public @ResponseBody Object getOrderItem(Map<String, Object> model,String orderNo,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		ReqAccidentItem req1 = new ReqAccidentItem();
		req1.setOrderNo(orderNo);
		ResAccidentItem res = sinoSoftMgr.reqAccidentItem(req1, url5, null);
		//地址编码转为汉字
		CCICItemAddressDto addressDto = res.getItemAddress();
		if(addressDto != null){
			String prid = addressDto.getProvinceCode().substring(0, 2)+"0000";
			String provinceName = accountWebMgr.findProByCode(prid).getName();
			String cityid = addressDto.getPrefectureCode().substring(0, 4)+"00";
			String cityName = "";
			if(accountWebMgr.findCityByCode(cityid) ==  null){	
				cityName = provinceName;
			}else{
				cityName = accountWebMgr.findCityByCode(cityid).getName();
			}
			String areaID = addressDto.getCountyCode();
			String areaName = "";
			if(accountWebMgr.findAreaByCode(areaID) ==  null){
				areaName = cityName;
			}else{
				areaName = accountWebMgr.findAreaByCode(areaID).getName();
			}
			// The property address is the three names joined with no separator.
			addressDto.setPropertyAddress(provinceName+cityName+areaName);
		}
		
		// The order's city code goes through the same three lookups, and here the area lookup uses
		// the full city code as well.
		if(Util.isEmpty(res.getCityCode()) == false){
			String prid = res.getCityCode().substring(0, 2)+"0000";
			String provinceName = accountWebMgr.findProByCode(prid).getName();
			String cityid = res.getCityCode().substring(0, 4)+"00";
			String cityName = "";
			if(accountWebMgr.findCityByCode(cityid) ==  null){	
				cityName = provinceName;
			}else{
				cityName = accountWebMgr.findCityByCode(cityid).getName();
			}
			String areaID = res.getCityCode();
			String areaName = "";
			if(accountWebMgr.findAreaByCode(areaID) ==  null){
				areaName = cityName;
			}else{
				areaName = accountWebMgr.findAreaByCode(areaID).getName();
			}
			res.setAreaName(areaName);
			res.setCityName(cityName);
			res.setProvinceName(provinceName);
		}		
		
		//合作方链接查询
		if(res != null && res.getPartnerCode() != null && "".equals(res.getPartnerCode()) == false){
			// With a partner code present, the partner URL comes from extend1 of the partnerUrl
			// config entry and the partner name from codeName of the partner entry; either stays
			// unset when its entry is missing.
			AppidConfInfo appinfo =  accountWebMgr.getAppidConf("partnerUrl", res.getPartnerCode(),null);
			if(appinfo != null){
				res.setPartnerUrl(appinfo.getExtend1());
			}
			//查询合作方名称
			AppidConfInfo appinfo1 =  accountWebMgr.getAppidConf("partner", res.getPartnerCode(),null);
			if(appinfo1 != null){
				res.setPartnerName(appinfo1.getCodeName());
			}
		}
		logger.info("非车订单明细返回报文##########："+JSON.toJSONString(res));
		return res;
	}
	
	//计算金豆
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getPayment"})
	public @ResponseBody Object getPayment(Map<String, Object> model,Double premium,Integer number,String riskCode,String areaCode,String partnerCode,String account,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		// Computes the reward for a premium in two guarded steps. The first asks url for the tax
		// flag and, when it is "1", scales the premium by 100/106 for number units. The second
		// asks url2 for the brokerage rate and returns premiumped times sumRate over 100. If the
		// first step fails or the flag is not "1", the raw per-unit premium is used without
		// multiplying by number; if the second step fails, 0.0 is returned.
		logger.info("计算金豆页面参数："+premium+","+number+","+riskCode+","+areaCode+"账号："+account+"合作方："+partnerCode);
		Double amount=0.00;
		Double premiumped = premium;
		try {
			LogRecordInfo infos = new LogRecordInfo();
			infos.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
			ReqGetVatFlag getVatFlag=new ReqGetVatFlag();
			if(Util.isEmpty(partnerCode) == false){
				getVatFlag.setPartnerCode(partnerCode);
			}else{
				getVatFlag.setPartnerCode("CAIC");
			}	
			getVatFlag.setCityCode(areaCode);
			getVatFlag.setRiskCode(riskCode);			
			ResGetVatFlag resGetVatFlag= sinoSoftMgr.reqGetVatFlag(getVatFlag, url, infos);
			if(resGetVatFlag != null){
				//返回含税
				if("1".equals(resGetVatFlag.getPermiumTaxFlag())){
					if("27630140001".equals(riskCode)){
						// For the special-cased risk code, 35 of each unit premium is left
						// unscaled: premium 141 and number 2 give ((141 - 35) * 100 / 106 + 35) *
						// 2, which is (100 + 35) * 2 = 270. Other risk codes scale the whole
						// total, so 141 and 2 give 282 * 100 / 106, about 266.04.
						premiumped = (((premium-35) *100/106) +35) *number;
					}else{
						premiumped = (premium*number)*100/106;
					}
				}
			}

			infos.setLogType("价税分离标志");
			infos.setPartner(getVatFlag.getPartnerCode());
			infos.setArea(getVatFlag.getCityCode());
			infos.setReqLogName("ReqGetVatFlag");
			infos.setResLogName("ResGetVatFlag");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try{
			AccountExtInfo findAccountExt = accountWebMgr.findAccountExt(account);
			AccountInfo findByAccount = accountMgrApi.findByAccount(account);
			ReqBrokerageRegulation reqBrokeagRegulation = new ReqBrokerageRegulation();
			reqBrokeagRegulation.setExpenseType(expenseType);
			reqBrokeagRegulation.setTriggerLink(triggerLink);
			reqBrokeagRegulation.setRiskCode(riskCode);
			
			if(Util.isEmpty(partnerCode) == false){
				reqBrokeagRegulation.setPartnerCode(partnerCode);
			}else{
				reqBrokeagRegulation.setPartnerCode("CAIC");
			}			
			reqBrokeagRegulation.setAreaCode(areaCode);
			reqBrokeagRegulation.setThisPremium(premiumped);
			reqBrokeagRegulation.setInsuranceFlag("N");
			String codeName = null;
			if("WX_DBB_WDDP".equals(codeName)){
				reqBrokeagRegulation.setAppID("doubaobaWD");
			}else if("WX_BB_WDDP".equals(codeName) ){
				reqBrokeagRegulation.setAppID("baobeiWD");
			}else if("H5_BB_GM".equals(codeName)){
				reqBrokeagRegulation.setAppID("H5_BB_GM");
			}
			// The VIP code sent is normally the account's own, but an account whose app ID matches
			// the one tested here gets a fixed base code instead. Accounts without a VIP code send
			// "F", and findByAccount's result is read only when a VIP code exists.
			if(findAccountExt != null && Util.isEmpty(findAccountExt.getVip_code()) == false ){
				if("WX_DBB_WDDP".equals(findByAccount.getAppID())){			
					reqBrokeagRegulation.setVipCode("WDBASE2016");
				}else{
					reqBrokeagRegulation.setVipCode(findAccountExt.getVip_code());
				}
			}else{
				reqBrokeagRegulation.setVipCode("F");
			}
			
			ResBrokerageRegulation resBrokerageRegulation = sinoSoftMgr.reqBrokerageRegulation(reqBrokeagRegulation, url2, null);
			Double sumRate = 0.00;
			if(resBrokerageRegulation != null){
				// A missing rate counts as 0, which makes the reward 0.
				sumRate = resBrokerageRegulation.getSumRate() == null ? 0.00 : resBrokerageRegulation.getSumRate();
				
				// For area codes starting with 37 and the risk code tested here, six exact premium
				// values are swapped for fixed amounts before the rate is applied. compareTo
				// replaces only exact matches, and the area code must have at least two
				// characters.
				if("37".equals(areaCode.substring(0, 2)) && "PN23E59800".equals(riskCode)){
					if(premiumped.compareTo(220.00) == 0){
						premiumped = 210.04;
					}else if(premiumped.compareTo(400.00) == 0){
						premiumped = 380.98;
					}else if(premiumped.compareTo(850.00) == 0){
						premiumped = 808.90;
					}else if(premiumped.compareTo(300.00) == 0){
						premiumped = 286.49;
					}else if(premiumped.compareTo(550.00) == 0){
						premiumped = 523.90;
					}else if(premiumped.compareTo(1150.00) == 0){
						premiumped = 1094.98;
					}
				}
				// A premiumped of 266.04 with sumRate 10, for example, gives 26.604, returned
				// unrounded.
				amount = (premiumped)*sumRate/100;
			}		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		logger.info("最终生成金豆*******************："+amount);
		
		return amount;
	}
	
	
	// Looks up non-car areas from url1 using a JSON body. A failed call is printed, and the empty
	// ResAreaWeb created beforehand is returned, so callers get an object rather than null.
	// Malformed JSON throws from the gson parse before the try.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/noCarAreaByPower"})
	public @ResponseBody Object noCarAreaByPower(String json,HttpServletRequest req, HttpServletResponse resp) {
		logger.info("非车根据权限获取开展地区:" + json);
		ReqArea req1 = gson.fromJson(json, ReqArea.class);

		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResAreaWeb res1 = new ResAreaWeb();
		try {
			res1 =sinoSoftMgr.reqNoCarAreaByPower(req1, url1, logRecordInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return res1;
	}
	
	// Same pattern for the product list: a failed call returns a blank ResProduct rather than
	// null.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getProductService"})
	public @ResponseBody Object getProductService(String json,HttpServletRequest req, HttpServletResponse resp) {
		ReqProduct req1 = gson.fromJson(json, ReqProduct.class);

		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResProduct res = new ResProduct();
		try {
			res =sinoSoftMgr.reqProduct(req1, url1, logRecordInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return res;
	}
	
	// Same pattern for configured option data: a failed call returns a blank ResSpecialAgreement.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getDbOptionService"})
	public @ResponseBody Object getDbOptionService(String json,HttpServletRequest req, HttpServletResponse resp) {
		logger.info("基础数据配置查询接口:"+json);
		ReqSpecialAgreement req1 = gson.fromJson(json, ReqSpecialAgreement.class);

		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResSpecialAgreement res1 = new ResSpecialAgreement();
		try {
			res1 =sinoSoftMgr.reqSpecialAgreement(req1, url1, logRecordInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return res1;
	}
	
	// Places a non-car order from a JSON request. The channel code is settled first, then car and
	// applicant details are read from the request, then insureFlag picks the path. "1" or "3"
	// create the order only, "2" creates it and then calls the insure service, and any other flag
	// returns an empty ResAccidentInsure. After the order exists, the customer record, wallet
	// order and vehicle record are written, and failures there are only printed.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/accidentInsure"})
	public @ResponseBody Object getInsure(String json,HttpServletRequest req, HttpServletResponse resp) {
		logger.info("非车险投保参为:"+json);
		ReqAccidentOrder req3 = gson.fromJson(json, ReqAccidentOrder.class);
		System.out.println("------------------------"+JSON.toJSONString(req3));
		//大V渠道
		AccountInfo accountInfo = accountMgrApi.findByAccount(req3.getUserId());
		// A blank channel code defaults to "F"; the account checks below may then replace it.
		if(Util.isEmpty(req3.getChannelCode()) == true){
			req3.setChannelCode("F");
		}
		//大V或者业务员直接下单时
		if (accountInfo != null) {
			// A salesman account takes its own VIP code as channel and its salesman number and
			// make-com as the sales fields. Any other account takes its parent's VIP code and the
			// parent's values as the upper sales fields, when the parent is a salesman.
			if ("salesman".equals(accountInfo.getUserTypeName())) {
				// 根据accountnumber或取到vip_code
				AccountExtInfo ext = accountWebMgr.findAccountExt(accountInfo.getAccount());
				if (ext != null) {
					if (Util.isEmpty(ext.getVip_code()) == false) {
						req3.setChannelCode(ext.getVip_code());
					}
					req3.setSalesCode(ext.getSalemanNumber());
					req3.setSalesComCode(ext.getMakeCom());
				}
				
			} else {
				String parent = accountInfo.getParent();
				AccountInfo accountInfo2 = accountMgrApi.findByAccount(parent);
				if (accountInfo2 != null && "salesman".equals(accountInfo2.getUserTypeName())) {
					AccountExtInfo ext1 = accountWebMgr.findAccountExt(accountInfo2.getAccount());
					if (ext1 != null) {
						if (Util.isEmpty(ext1.getVip_code()) == false) {
							req3.setChannelCode(ext1.getVip_code());
						}
						req3.setUpSalesCode(ext1.getSalemanNumber());
						req3.setUpSalesComCode(ext1.getMakeCom());
					}
				}
			}				
			// 根据自己账号查询vip
			AccountExtInfo ext2 = accountWebMgr.findAccountExt(accountInfo.getAccount());
			// The account's own VIP code, when present, is applied last, so it overrides the
			// salesman or parent code chosen above.
			if (ext2 != null && Util.isEmpty(ext2.getVip_code()) == false) {
				req3.setChannelCode(ext2.getVip_code());
			}
		}

		String licenseNo =null;
		String frameNo = null;
		String engineNo = null;
		// Only the first car is read; license, frame and engine numbers stay null when there is no
		// car list.
		if(req3.getCarList() != null && req3.getCarList().get(0) != null){
			licenseNo = req3.getCarList().get(0).getLicenseNo();
			frameNo = req3.getCarList().get(0).getFrameNo();
			engineNo = req3.getCarList().get(0).getEngineNo();
		}
		
		String insuredName = null;
		String certiNo = null;
		String mobile = null;
		// Applicant name, certificate number and mobile come from entries flagged 1000000, the
		// last one winning; the insured list must not be null for this loop.
		for (Insured insuredInfo : req3.getInsuredList()) {
			//投保人
			if("1000000".equals(insuredInfo.getInsuredFlag())){
				insuredName = insuredInfo.getInsuredName();
				certiNo = insuredInfo.getIdentifyNumber();
				mobile = insuredInfo.getMobile();
			}
		}
		LogRecordInfo log = new LogRecordInfo();
		log.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResAccidentOrder res3 = new ResAccidentOrder();
		ResAccidentInsure res = new ResAccidentInsure();
		// Flags "1" and "3": if order creation fails, the ResAccidentOrder is returned with result
		// false and the error, taken from the ApiException description or else the exception
		// message. Once the order exists, result is true even when the follow-up records fail.
		if("1".equals(req3.getInsureFlag()) ||"3".equals(req3.getInsureFlag()) ){
			try {
				res3 = sinoSoftMgr.reqAccidentOrder(req3, url5, log);
			} catch (ApiException e) {
				res3.setError(e.getDescription());
				res3.setResult(false);
				return res3;
			}catch(Exception e){
				res3.setError(e.getMessage());
				res3.setResult(false);
				e.printStackTrace();
				return res3;
			}
			try {
				ReqAccidentItem reqAccidentItem = new ReqAccidentItem();
				reqAccidentItem.setOrderNo(res3.getOrderNo());
				ResAccidentItem resAccidentItem = sinoSoftMgr.reqAccidentItem(reqAccidentItem, url5, null);
				
				//非车客户信息表数据入库
				CustomInfo customInfo = new CustomInfo();
				customInfo.setOrderStauts(res3.getOrderStatus());
				customInfo.setCiStartdate(req3.getStartDate());
				customInfo.setCustomFlag("applicant");
				customInfo.setProduct(resAccidentItem.getProductCode());
				customInfo.setProductname(resAccidentItem.getProductName());
				// updateCustom receives the balance converted by Util.currencyYuanToFen and
				// returns an id, which is stored on the wallet order as customsID.
				String updateCustom = customMgrApi.updateCustom(insuredName, frameNo, engineNo, res3.getOrderNo(), null, certiNo, mobile, licenseNo, req3.getCityCode(), req3.getUserId(), Util.currencyYuanToFen(req3.getBlance()),0, "nocar",null,null,null,customInfo);
				
				// The wallet order is looked up by order number; a new one is saved when none
				// exists, and an existing one is updated in place. A new order takes the item
				// user's own VIP code when it is set and the request's channel code otherwise,
				// while an update always takes the channel code.
				MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null, null, res3.getOrderNo(), null);		
				if(myOrderInfo == null){
					String vipCode = "";

					AccountInfo userBasicInfo = accountMgrApi.getUserBasicInfo(resAccidentItem.getUserId());
					if (userBasicInfo.getExtInfo() != null && Util.isEmpty(userBasicInfo.getExtInfo().getVip_code()) == false) {
						vipCode = userBasicInfo.getExtInfo().getVip_code();
					}else{
						vipCode = req3.getChannelCode();
					}

					walletMgrApi.saveOrder(resAccidentItem.getUserId(),
							res3.getOrderNo(), null, res3.getOrderStatus(), resAccidentItem.getOrderDate(),
							resAccidentItem.getPartnerCode(), null, resAccidentItem.getSumQuantity(), resAccidentItem.getInputDate(),
							resAccidentItem.getSumPremium(), null, null, resAccidentItem.getStartDate(),
							resAccidentItem.getStartHour(), resAccidentItem.getSumAmount(), insuredName, 
							resAccidentItem.getProductCode(), resAccidentItem.getProductName(), resAccidentItem.getPolicyNo(), null, null, null, null, null, licenseNo, null,
							null, null, null, null, "nocar", null, null,vipCode, userBasicInfo.getAppID(), null, null, null, null, null, req3.getBlance(),updateCustom);
				}else{
					myOrderInfo.setOrderStauts(res3.getOrderStatus());
					myOrderInfo.setOrderDate(resAccidentItem.getOrderDate());
					myOrderInfo.setSumQuantity(resAccidentItem.getSumQuantity());
					myOrderInfo.setInputDate(resAccidentItem.getInputDate());
					myOrderInfo.setStartDate(resAccidentItem.getStartDate());
					myOrderInfo.setStartHour(resAccidentItem.getStartHour());
					myOrderInfo.setSumAmount(resAccidentItem.getSumAmount());
					myOrderInfo.setSumPremium(resAccidentItem.getSumPremium());
					myOrderInfo.setInsuredName(insuredName);
					myOrderInfo.setRiskCode(resAccidentItem.getProductCode());
					myOrderInfo.setRiskName(resAccidentItem.getProductName());
					myOrderInfo.setLicenseNo(licenseNo);
					myOrderInfo.setPolicyNo(resAccidentItem.getPolicyNo());
					myOrderInfo.setCarOwner(insuredName);
					myOrderInfo.setVipCode(req3.getChannelCode());
					myOrderInfo.setAmount(req3.getBlance());//抵用金额
					myOrderInfo.setCustomsID(updateCustom);
					walletMgrApi.updateOrderInfo(myOrderInfo);
				}
				
				// A vehicle record is kept only when the order has a license number. saveMyVehicle
				// receives the order number as quotaNo, the risk name as productType, "nocar" as
				// productCode and the insured name as productName.
				if(Util.isEmpty(licenseNo) == false){
					saveMyVehicle(req3.getUserId(), licenseNo, null, frameNo, engineNo, null, new Date(), null, req3.getCityCode(), res3.getOrderNo(), req3.getRiskName(), "nocar", insuredName,null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			res3.setResult(true);
			return res3;
		}else if("2".equals(req3.getInsureFlag())){
			ReqAccidentInsure reqAccidentInsure = new ReqAccidentInsure();
			try {
				
				res3 = sinoSoftMgr.reqAccidentOrder(req3, url5, log);
				
				try {
					ReqAccidentItem reqAccidentItem = new ReqAccidentItem();
					reqAccidentItem.setOrderNo(res3.getOrderNo());
					ResAccidentItem resAccidentItem = sinoSoftMgr.reqAccidentItem(reqAccidentItem, url5, null);
					
					//非车客户信息表数据入库
					CustomInfo customInfo = new CustomInfo();
					customInfo.setOrderStauts(res3.getOrderStatus());
					customInfo.setCiStartdate(req3.getStartDate());
					customInfo.setCustomFlag("applicant");
					customInfo.setProduct(resAccidentItem.getProductCode());
					customInfo.setProductname(resAccidentItem.getProductName());
					String updateCustom = customMgrApi.updateCustom(insuredName, frameNo, engineNo, res3.getOrderNo(), null, certiNo, mobile, licenseNo, req3.getCityCode(), req3.getUserId(), Util.currencyYuanToFen(req3.getBlance()),0, "nocar",null,null,null,customInfo);
								
					MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null, null, res3.getOrderNo(), null);
					
					if(myOrderInfo == null){
						String vipCode = "";

						AccountInfo userBasicInfo = accountMgrApi.getUserBasicInfo(resAccidentItem.getUserId());
						if (userBasicInfo.getExtInfo() != null) {
							vipCode = userBasicInfo.getExtInfo().getVip_code();
						}

						walletMgrApi.saveOrder(resAccidentItem.getUserId(),
								res3.getOrderNo(), null, res3.getOrderStatus(), resAccidentItem.getOrderDate(),
								resAccidentItem.getPartnerCode(), null, resAccidentItem.getSumQuantity(), resAccidentItem.getInputDate(),
								resAccidentItem.getSumPremium(), null, null, resAccidentItem.getStartDate(),
								resAccidentItem.getStartHour(), resAccidentItem.getSumAmount(), insuredName, 
								resAccidentItem.getProductCode(), resAccidentItem.getProductName(), resAccidentItem.getPolicyNo(), null, null, null, null, null, licenseNo, null,
								null, null, null, null, "nocar", null, null,vipCode, userBasicInfo.getAppID(), null, null, null, null, null,req3.getBlance(), updateCustom);
					}else{
						myOrderInfo.setOrderDate(resAccidentItem.getOrderDate());
						myOrderInfo.setSumQuantity(resAccidentItem.getSumQuantity());
						myOrderInfo.setInputDate(resAccidentItem.getInputDate());
						myOrderInfo.setStartDate(resAccidentItem.getStartDate());
						myOrderInfo.setStartHour(resAccidentItem.getStartHour());
						myOrderInfo.setSumAmount(resAccidentItem.getSumAmount());
						myOrderInfo.setSumPremium(resAccidentItem.getSumPremium());
						myOrderInfo.setInsuredName(insuredName);
						myOrderInfo.setRiskCode(resAccidentItem.getProductCode());
						myOrderInfo.setRiskName(resAccidentItem.getProductName());
						myOrderInfo.setLicenseNo(licenseNo);
						myOrderInfo.setPolicyNo(resAccidentItem.getPolicyNo());
						myOrderInfo.setCarOwner(insuredName);
						myOrderInfo.setVipCode(req3.getChannelCode());
						myOrderInfo.setAmount(req3.getBlance());//抵用金额
						myOrderInfo.setCustomsID(updateCustom);
						walletMgrApi.updateOrderInfo(myOrderInfo);
					}
					
					if(Util.isEmpty(licenseNo) == false){
						saveMyVehicle(req3.getUserId(), licenseNo, null, frameNo, engineNo, null, new Date(), null, req3.getCityCode(), res3.getOrderNo(), req3.getRiskName(), "nocar", insuredName,null);
					}
					req3.setOrderNo(res3.getOrderNo());
				} catch (Exception e) {
					e.printStackTrace();
				}

				reqAccidentInsure.setOrderNo(res3.getOrderNo());
				reqAccidentInsure.setPartnerCode(req3.getPartnerCode());	
				
				LogRecordInfo log1 = new LogRecordInfo();
				log1.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
				
				//调用投保接口
				res = sinoSoftMgr.reqAccidentInsure(reqAccidentInsure, url5, log1);
				// After a successful insure call, a noPay payment status is saved for the order,
				// the wallet order takes the insure response's status, and result is set to true.
				// A failure saving the status sets result false with the error; a failure updating
				// the wallet order is only printed and leaves result unset.
				try {
					PaymentStatusInfo paymentStatusInfo = new PaymentStatusInfo();
					paymentStatusInfo.setOrderno(reqAccidentInsure.getOrderNo());
					paymentStatusInfo.setStatus("noPay");
					paymentMgrApi.saveStatus(paymentStatusInfo);
					
					try {
						MyOrderInfo myOrderInfo2 = walletMgrApi.findMyOrderInfo(null, null, reqAccidentInsure.getOrderNo(), null);
						if(myOrderInfo2 != null){
							myOrderInfo2.setOrderStauts(res.getOrderStatus());
							walletMgrApi.updateOrderInfo(myOrderInfo2);
						}
						res.setResult(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}catch(ApiException e){
					res.setError(e.getDescription());
					res.setResult(false);
					
				}catch(Exception e){
					res.setError(e.getMessage());
					res.setResult(false);
					e.printStackTrace();
				}
				
			} catch (ApiException e) {
				// Failures of order creation or of the insure call land here, so the empty
				// ResAccidentInsure carries the error and result false; an ApiException gives its
				// description and any other exception its message.
				res.setError(e.getDescription());
				res.setResult(false);
				
			}catch(Exception e){
				res.setError(e.getMessage());
				res.setResult(false);
				e.printStackTrace();
			}
			// The order number is copied onto the response in every case of this branch; it stays
			// null when order creation failed before the number reached the insure request.
			res.setOrderNo(reqAccidentInsure.getOrderNo());
			
		}
		// For flag "2" this is the insure response; for any flag not handled above it is the empty
		// ResAccidentInsure.
		return res;
	}
	
	// Forwards to quotaionMgrApi.saveVehicle, converting carFirstRegDate with
	// DateFormat.convent_yyyyMMdd first; both callers here pass null for it. Any exception is
	// printed and swallowed, so a failed vehicle save never changes the order response.
	private void saveMyVehicle(String customerId, String carLicenseNumber, String carSeats, String carFrameNumber,
			String carEngineNumber, String carFirstRegDate, Date adjacentPolicyExpirationDate, String insuranceFlag,
			String cityCode, String quotaNo, String productType, String productCode, String productName,
			String proposalNo) {

		try {
			quotaionMgrApi.saveVehicle(customerId, carLicenseNumber, carSeats, carFrameNumber, carEngineNumber,
					DateFormat.convent_yyyyMMdd(carFirstRegDate), adjacentPolicyExpirationDate, insuranceFlag, cityCode,
					quotaNo, productType, productCode, productName, proposalNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//短信消息通知接口
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/smsQuotation"})
	public @ResponseBody String smsQuotation(@RequestBody String smsQuotation,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		
		// Parses a JSON list of quotation notices. For each entry whose quotation number is found
		// through url, SendTextSMSTask is called with the entry's cellphone and null for the other
		// two arguments. A null list sends nothing, and the body is an empty string whenever the
		// method returns.
		ReqSmsQuotation reqSmsQuotation = gson.fromJson(smsQuotation, ReqSmsQuotation.class);
		if(reqSmsQuotation.getSmsQuotations() != null){
			for (SmsQuotation smsQuotation2 : reqSmsQuotation.getSmsQuotations()) {
				ReqQuotationItem req2 = new ReqQuotationItem();
				req2.setQuoteNo(smsQuotation2.getQuotano());
				ResQuotationItem res2 = sinoSoftMgr.reqQuotationItem(req2, url, null);
				if(res2 != null){
					accountMgrApi.SendTextSMSTask(smsQuotation2.getCellphone(), null, null);
				}
			}
		}
		return "";
		
	}
	
	// Sends an APK for the requested version from download.path plus version plus /insbuy.apk. A
	// version holding "..", "/" or "\" returns at once with nothing written.
	@RequestMapping(method = RequestMethod.GET, value = "/downloadApp")
    public void download(@RequestParam("version") String version,HttpServletResponse response) {
		try {
			// 版本号不得包含路径跳转
			if (version != null && (version.contains("..") || version.contains("/") || version.contains("\\"))) {
				return;
			}
			String path = setting.getProperty("download.path") + version + "/" + "insbuy.apk";
			File file = new File(path);
			String fileName = file.getName();
			InputStream bis = new BufferedInputStream(new FileInputStream(path));
			// The whole file is read into memory, with a buffer sized by available(), before any
			// header is written.
			byte[] buffer = new byte[bis.available()];
            bis.read(buffer);
            bis.close();
            
            // reset clears anything already buffered on the response before the attachment name,
            // length and APK content type are set.
            response.reset();
            
            response.addHeader("Content-Disposition", "attachment;filename=" + new String(fileName.getBytes()));
            response.addHeader("Content-Length", "" + file.length());
            OutputStream os = new BufferedOutputStream(response.getOutputStream());
            response.setContentType("application/vnd.android.package-archive");  // 设置返回的文件类型
            os.write(buffer);// 输出文件
            os.flush();
            os.close();
		} catch (IOException e) {
			// A missing file or a failed write ends here; the error is printed and whatever was
			// already written stays as the response.
			e.printStackTrace();
		}

    }
	

	//计算保费
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/getCountPremium"})
	public @ResponseBody Object getCountPremium(Map<String, Object> model,String age,String areaCode,String type,String riskCode,String sex,HttpServletRequest req, HttpServletResponse resp) throws Exception{
		// Looks up a premium in comma-separated tables from parameter.properties. riskCode "1"
		// uses the yss table, "0" the nss table, and any other risk code a table chosen by type
		// and sex, where "male" picks the male table and any other sex value the female one. All
		// eight keys must be present, since each is split before any check, and an unknown type
		// leaves 0.0.
		String  lx1_Y = parameter.getProperty("yss");
		String  lx1_N = parameter.getProperty("nss");
		String  male_lxes_basic = parameter.getProperty("male_lxes_basic");//德飞基础男
		String  female_lxes_basic = parameter.getProperty("female_lxes_basic");//德飞基础女
		String  male_lxes_prefer = parameter.getProperty("male_lxes_prefer");//德飞优选男
		String  female_lxes_prefer = parameter.getProperty("female_lxes_prefer");//德飞优选女
	    String  male_lxes_select = parameter.getProperty("male_lxes_select");//德飞甄选男
	    String  female_lxes_select = parameter.getProperty("female_lxes_select");//德飞甄选女
		String year_lx[] = lx1_Y.split(",");
		String year_nx[] = lx1_N.split(",");
		String basic_m[] = male_lxes_basic.split(",");
		String basic_f[] = female_lxes_basic.split(",");
		String prefer_m[] = male_lxes_prefer.split(",");
		String prefer_f[] = female_lxes_prefer.split(",");
		String select_m[] = male_lxes_select.split(",");
		String select_f[] = female_lxes_select.split(",");
	
		Double premium = 0.00;
		// A blank age or risk code skips the lookup and returns 0.0. Ages 0 to 4 read index 0 and
		// ages 5 to 10 index 1 of the chosen table; a non-numeric age throws
		// NumberFormatException.
		if(!Util.isEmpty(age) && !Util.isEmpty(riskCode)){

			//如果岁数为0-4岁
			if(Integer.parseInt(age) >= 0 && 4 >= Integer.parseInt(age)){
				if("1".equals(riskCode)){
					premium = Double.valueOf(year_lx[0]);
				}else if("0".equals(riskCode)){
					premium = Double.valueOf(year_nx[0]);
				}else{
					if("basic".equals(type)){
						premium = "male".equals(sex) ? Double.valueOf(basic_m[0]):Double.valueOf(basic_f[0]);
					}else if("prefer".equals(type)){
						premium = "male".equals(sex) ? Double.valueOf(prefer_m[0]):Double.valueOf(prefer_f[0]);
					}else if("select".equals(type)){
						premium = "male".equals(sex) ? Double.valueOf(select_m[0]):Double.valueOf(select_f[0]);
					}
				}				
				//如果岁数为5-10岁
			}else if(5 <= Integer.parseInt(age) && 10 >= Integer.parseInt(age)){
				if("1".equals(riskCode)){
					premium = Double.valueOf(year_lx[1]);
				}else if("0".equals(riskCode)){
					premium = Double.valueOf(year_nx[1]);
				}else{
					if("basic".equals(type)){
						premium = "male".equals(sex) ? Double.valueOf(basic_m[1]):Double.valueOf(basic_f[1]);
					}else if("prefer".equals(type)){
						premium = "male".equals(sex) ? Double.valueOf(prefer_m[1]):Double.valueOf(prefer_f[1]);
					}else if("select".equals(type)){
						premium = "male".equals(sex) ? Double.valueOf(select_m[1]):Double.valueOf(select_f[1]);
					}
				}
				//10岁以上按照5的倍数来查询保费
			}else{
				// Above 10, the index is the age divided by 5, rounded up, minus one: age 11 gives
				// 3 and index 2, and both 23 and 25 give 5 and index 4. The table must have that
				// many entries, or the lookup throws ArrayIndexOutOfBoundsException.
				int i = 0;
				if(Integer.parseInt(age)%5 == 0){
					i = Integer.parseInt(age)/5;
				}else{
					i = Integer.parseInt(age)/5+1;
				}
				if("1".equals(riskCode)){
					premium = Double.valueOf(year_lx[i-1]);
				}else if("0".equals(riskCode)){
					premium = Double.valueOf(year_nx[i-1]);
				}else{
					if("basic".equals(type)){
						premium = "male".equals(sex) ? Double.valueOf(basic_m[i-1]):Double.valueOf(basic_f[i-1]);
					}else if("prefer".equals(type)){
						premium = "male".equals(sex) ? Double.valueOf(prefer_m[i-1]):Double.valueOf(prefer_f[i-1]);
					}else if("select".equals(type)){
						premium = "male".equals(sex) ? Double.valueOf(select_m[i-1]):Double.valueOf(select_f[i-1]);
					}
				}
			}			
		}
		return premium;
	}
	
	// Always returns a null body.
	@RequestMapping (method = {RequestMethod.GET, RequestMethod.POST}, value = {"/checkNo"})
	public @ResponseBody Object noValid(HttpServletRequest req, HttpServletResponse resp) throws Exception{

		return null;

	}

}
