/*
 * Serves the wallet part of the mobile gateway under /wallet. Overridden procReq* handlers parse
 * the Req JSON payload with gson, call the remote wallet, account, payment and vehicle APIs, and
 * return response beans. Extra @RequestMapping endpoints take raw JSON bodies for batch
 * withdrawals, reconciliation and queries. A withdrawal runs procReqWithdraw, then checkWithdraw
 * when withdrawFlag is "Y", then getWithdrawFee and the balance checks, then
 * walletMgrApi.withdrawWallet. A background thread then runs paymentAndTax, which tries code "01",
 * then "02", then the "yun" config, and writes the chosen route back onto the withdrawal.
 */
package com.telnedex.mobile.wallet;

import com.alibaba.dubbo.common.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.AppidConfInfo;
import com.telnedex.account.api.BankInfo;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.account.api.ThirdPartySatffInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mobile.service.PaymentService;
import com.telnedex.mobile.wallet.request.ReqDeposisMemberSta;
import com.telnedex.mobile.wallet.request.ReqGetWithdraw;
import com.telnedex.mobile.wallet.request.ReqListDepoist;
import com.telnedex.mobile.wallet.request.ReqListTickets;
import com.telnedex.mobile.wallet.request.ReqListWithdrawType;
import com.telnedex.mobile.wallet.request.ReqMyCredit;
import com.telnedex.mobile.wallet.request.ReqPaymentTaxContent;
import com.telnedex.mobile.wallet.request.ReqPaymentTaxPage;
import com.telnedex.mobile.wallet.request.ReqPresentdetail;
import com.telnedex.mobile.wallet.request.ReqQuestion;
import com.telnedex.mobile.wallet.request.ReqWithdraw;
import com.telnedex.mobile.wallet.request.ResDepoistSta;
import com.telnedex.mobile.wallet.request.ResDeposisMemberSta;
import com.telnedex.mobile.wallet.response.ResExam;
import com.telnedex.mobile.wallet.response.ResGetCredit;
import com.telnedex.mobile.wallet.response.ResGetWallet;
import com.telnedex.mobile.wallet.response.ResGetWithdraw;
import com.telnedex.mobile.wallet.response.ResListDepoist;
import com.telnedex.mobile.wallet.response.ResListTickets;
import com.telnedex.mobile.wallet.response.ResListWithdrawType;
import com.telnedex.mobile.wallet.response.ResMyCredit;
import com.telnedex.mobile.wallet.response.ResPaymentTaxContent;
import com.telnedex.mobile.wallet.response.ResPaymentTaxPage;
import com.telnedex.mobile.wallet.response.ResPerformanceList;
import com.telnedex.mobile.wallet.response.ResPresentdetail;
import com.telnedex.mobile.wallet.response.ResQuestion;
import com.telnedex.mobile.wallet.response.ResWithdraw;
import com.telnedex.mobile.wallet.response.ResWithdrawType;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.DepoistStaInfo;
import com.telnedex.wallet.api.DeposisMemberStaInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.NewSumBusinessInfo;
import com.telnedex.wallet.api.PayType;
import com.telnedex.wallet.api.PaymentConfigInfo;
import com.telnedex.wallet.api.PaymentTaxConfigInfo;
import com.telnedex.wallet.api.PerformanceDetail;
import com.telnedex.wallet.api.PresentdetailInfo;
import com.telnedex.wallet.api.ReqPerformanceList;
import com.telnedex.wallet.api.TicketInfo;
import com.telnedex.wallet.api.VehicleMgrApi;
import com.telnedex.wallet.api.WalletInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import com.telnedex.wallet.api.WalletWebMgr;
import com.telnedex.wallet.api.WithdrawCheckMessageReq;
import com.telnedex.wallet.api.WithdrawConfigInfo;
import com.telnedex.wallet.api.WithdrawFeeConfigInfo;
import com.telnedex.wallet.api.WithdrawInfo;
import com.telnedex.wallet.api.WithdrawTaxConfigInfo;
import com.telnedex.wallet.api.WithdrawTaxInfo;
import com.telnedex.wallet.api.WithdrawTaxSumInfo;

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

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Handlers keep no per-request state in fields: the injected API clients and the static settings
 * are shared by all requests, and gson and logger, used throughout, are not declared in this
 * class. Each procReq* method takes the caller from req.getAccount() and its JSON body from
 * req.getPayload().
 */
@Controller
@RequestMapping("/wallet")
public class WalletMgrImpl extends RequestProcBase implements WalletMgr {
	
	@Autowired	private PaymentService paymentService;
	@Autowired  private WalletMgrApi walletMgrApi;
	@Autowired	private WalletWebMgr walletWebMgr;
	@Autowired	private PaymentMgrApi paymentMgrApi;
	@Autowired	private AccountMgrApi accountMgrApi;
	@Autowired	private VehicleMgrApi vehicleMgrApi;
	@Autowired	private AccountWebMgr accountWebMgr;
	
	/**
	 * Read once when the class is initialised; procReqWithdraw consults its version_flag and
	 * withdrawFlag keys on every withdrawal.
	 */
	private static Properties setting = new Util().getProperties("setting.properties");
	
	/**
	 * Chooses between the real wallet and an empty WalletInfo. An account that exists, has
	 * userStatus "1" and a certStatus other than "2" (empty counts) sees balances only when its
	 * appID's goldDisplayFlag entry is "1" and defaultAccount is set. Everything else, including
	 * an unknown account or certStatus "2", gets walletMgrApi.getWallet. Example: an active
	 * account without certStatus "2" whose source maps to flag "0" receives the empty bean.
	 */
	@Override
	public Object procReqGetWallet(final Req req) throws ApiException {
		ResGetWallet response = new ResGetWallet();
		WalletInfo walletInfo = new WalletInfo();
		AccountInfo account = accountMgrApi.findByAccount(req.getAccount());
		if(account!=null&&!Util.isEmpty(account.getUserStatus())&&"1".equals(account.getUserStatus())
				&&(Util.isEmpty(account.getCertStatus())||(!Util.isEmpty(account.getCertStatus())&&!"2".equals(account.getCertStatus())))){
			//按业务来源的配置决定是否展示金豆
			String flag = "";
			// Fetches the goldDisplayFlag entries for every source and takes the first whose
			// source equals the account's appID; when none matches, flag stays empty and the empty
			// wallet is returned.
			List<AppidConfInfo> infos = accountWebMgr.getAppidConfInfo("", "goldDisplayFlag");
			if(infos!=null&&infos.size()>=0){
				for(AppidConfInfo info:infos){
					if(account.getAppID().equals(info.getSource())){
						flag = info.getBaseCode();
						break;
					}
				}
			}
			if("1".equals(flag)&&!Util.isEmpty(account.getDefaultAccount())){
				walletInfo = walletMgrApi.getWallet(req.getAccount());
				response.setWalletInfo(walletInfo);
			}else{
				response.setWalletInfo(walletInfo);
			}
		}else{
			walletInfo = walletMgrApi.getWallet(req.getAccount());
			response.setWalletInfo(walletInfo);
		}
		// Evaluated for every account regardless of the branch above, so a role code turns on both
		// allowance flags even when the balances are hidden.
		if(account!=null&&StringUtils.isNotEmpty(account.getRoleCode())){
			//有角色编码的账户显示津贴
			response.setAllowanceFlag("1");
			//可以津贴提现
			response.setAllowanceWith("1");
		}
		return response;
	}

	/**
	 * Each list is paged on its own with the same index and size, so one page carries up to size
	 * tickets of each kind. After the response is built, expiredTicket recomputes the wallet's
	 * ticket totals over all tickets, not just this page. It catches its own exceptions, so a
	 * failed recount never stops the lists from being returned.
	 */
	@Override
	public Object procReqListTickets(final Req req) throws ApiException {
		ReqListTickets ticket = gson.fromJson(req.getPayload().toString(), ReqListTickets.class);
		System.out.println("入口"+ticket.getIndex()+"："+ticket.getSize());
		// The three queries differ only in the two flag arguments and the reference date:
		// false/true with now, true/null with no date, and false/false with now. expiredTicket
		// uses the same combinations, so a change here must be mirrored there.
		List<TicketInfo> effectiveTickets = walletMgrApi.listTicket(req.getAccount(), null, null,false, true,new Date(), ticket.getIndex(), ticket.getSize());//有效的
		List<TicketInfo> usedTickets= walletMgrApi.listTicket(req.getAccount(), null, null,true, null,null, ticket.getIndex(), ticket.getSize());//已经使用的
		List<TicketInfo> overDueTickets = walletMgrApi.listTicket(req.getAccount(), null, null,false, false,new Date(), ticket.getIndex(), ticket.getSize());//过期的
		ResListTickets reponse = new ResListTickets();
		reponse.setEffecTicket(effectiveTickets);
		reponse.setUsedTicket(usedTickets);
		reponse.setOverdueTicket(overDueTickets);
		//更新钱包中的保券统计
		expiredTicket(req.getAccount());
		return reponse;
	}

	/**
	 * Fetches the record named by withdrawNo in the payload and wraps it unchanged.
	 */
	@Override
	public Object procReqGetWithdraw(final Req req) throws ApiException {
		ReqGetWithdraw request = gson.fromJson(req.getPayload().toString(), ReqGetWithdraw.class);
		WithdrawInfo withdrawInfo = walletMgrApi.getWithdrawInfo(request.getWithdrawNo());
		ResGetWithdraw response = new ResGetWithdraw();
		response.setWithdrawInfo(withdrawInfo);
		return response;
	}
	
	/**
	 * Validates in a fixed order and stops at the first failure with an ApiException. The order
	 * is: client version gate, optional withdraw-window check, wallet presence, regional minimum,
	 * global minimum, balance for the chosen type, and bank fields. It then records the withdrawal
	 * through withdrawWallet, with amounts converted from yuan to fen, and returns the withdrawal
	 * number. Tax allocation is left to a background thread.
	 */
	@Override
	public Object procReqWithdraw(final Req req) throws Exception {
		ReqWithdraw request = gson.fromJson(req.getPayload().toString(), ReqWithdraw.class);
		String account = req.getAccount();
		Double amount = request.getAmount();
		String version_flag = setting.getProperty("version_flag");
		AccountInfo accountInfo = accountMgrApi.findByAccount(req.getAccount());
		// When the deployment's version_flag is "dbb", any account whose appID is "baobei" is
		// turned away with code 500 before any other check.
		if("dbb".equals(version_flag)&&"baobei".equals(accountInfo.getAppID())){
			ApiException ex = new ApiException("500");
			ex.setDescription("请更新最新版保呗app客户端！");
			throw ex;
		}
		// checkWithdraw reports a closed window by throwing ApiException carrying the configured
		// memo, so that memo is the message the client sees.
		if("Y".equals(setting.getProperty("withdrawFlag"))){
			if(!checkWithdraw(req.getAccount())) return null;
		}
		WalletInfo walletInfo = walletMgrApi.getWallet(req.getAccount());
		if(walletInfo==null){
			ApiException ex = new ApiException("1010");
			ex.setDescription("没有获得该账户的钱包信息！");
			throw ex;
		}
		//判断账户是不是江苏省人员
		if("江苏省".equals(accountInfo.getProvince())){
			// Accounts in "江苏省" outside "苏州市" must withdraw at least 100 yuan. For example, 50
			// yuan from such an account fails here with 1014, while 50 yuan from any other
			// location only meets the 3-yuan floor below.
			if(!"苏州市".equals(accountInfo.getCity())){
				if(request.getAmount() < 100.00){
					ApiException ex = new ApiException("1014");
					ex.setDescription("提现金额不能低于100元！");
					throw ex;
				}
			}
		}
		if(request.getAmount() < 3.00){
			ApiException ex = new ApiException("1014");
			ex.setDescription("提现金额不能低于3元！");
			throw ex;
		}
		//获取提现手续费
		Double withdrawFee = getWithdrawFee(account,amount);
		// The fee comes from the same configuration fallback order as checkWithdraw, keyed also by
		// amount. staffAmount is the payout: withdrawing 100 with a fee of 2 gives 98, sent as
		// 9800 fen. The balance check and the first amount passed to withdrawWallet still use the
		// full 100.
		Double staffAmount = amount-withdrawFee;
		// Stays "0" unless the payout is made right here through the wechart pay type, in which
		// case withdrawWallet receives "2".
		String withdrawMode = "0";
		// Types "1" and "2" draw on the reward surplus and the general balance together: with 30
		// and 20 available, up to 50 may be withdrawn.
		if("1".equals(request.getType())||"2".equals(request.getType())){
			if(request.getAmount() > Util.currencyAdd(walletInfo.getBal_reward_surplus(), walletInfo.getBalance())){
				ApiException ex = new ApiException("1011");
				ex.setDescription("对不起，您的账户个人余额不足！");
				throw ex;
			}
			// For the wechart pay type the money is sent immediately, before the wallet record
			// exists; if weChatWithdrawals throws, the method ends and withdrawWallet is never
			// called. The payout uses the full requested amount in fen, and the payee name comes
			// from the account named in the payload rather than from req.getAccount().
			if(request.getPayType()==PayType.wechart){
				AccountInfo account1 = accountMgrApi.getUserBasicInfo(request.getAccount());
				logger.info("Account:"+account1.getAccount()+" "+account1.getName()+" wechatId:"+request.getWechat_openid()+" amount:"+request.getAmount());
				paymentMgrApi.weChatWithdrawals(request.getWechat_openid(),
						Util.currencyYuanToFen(request.getAmount()),account1.getName());
				withdrawMode = "2";
			}
		}else if ("3".equals(request.getType())) { //vip
			// Types "3", "4" and "5" are each compared with one balance field only, without the
			// reward surplus that types "1" and "2" may add.
			if (request.getAmount() > walletInfo.getBal_vip_surplus()){
				ApiException ex = new ApiException("1011");
				ex.setDescription("对不起，您的账户大V余额不足！");
				throw ex;
			}
		}else if ("4".equals(request.getType())) { //service
			if (request.getAmount() > walletInfo.getBal_service()){
				ApiException ex = new ApiException("1011");
				ex.setDescription("对不起，您的服务金豆余额不足！");
				throw ex;
			}
		}else if ("5".equals(request.getType())) { //allowance
			if (request.getAmount() > walletInfo.getBal_allowance()){
				ApiException ex = new ApiException("1011");
				ex.setDescription("对不起，您的津贴余额不足！");
				throw ex;
			}
		}
		//提现到银行卡时要判断bankCode银行账号和bank_name银行名称是否为空;
		if(request.getPayType()!=PayType.wechart&&(Util.isEmpty(request.getBankCode())||Util.isEmpty(request.getBank_name()))){	
				ApiException ex = new ApiException("1212");
				ex.setDescription("银行卡号或者银行名称不能为空！");
				throw ex;
		}
		// When a bank record matches bankCode, its bank_name and account_name are stored in place
		// of the client's. With no match, the client's bank_name is used and the account name is
		// empty. The final empty argument sits where policyToWithdraw passes its batchNo.
		List<BankInfo> bank = accountMgrApi.myBankInfo(request.getBankCode());
		String msg = walletMgrApi.withdrawWallet(req.getAccount(), Util.currencyYuanToFen(request.getAmount()), request.getBankCode(),
				bank.size()<1?request.getBank_name():bank.get(0).getBank_name(), request.getWechat_openid(), request.getType(), 
				withdrawMode,request.getPayType(), null, Util.currencyYuanToFen(staffAmount), bank.size()<1?"":bank.get(0).getAccount_name(), "");
		ResWithdraw response = new ResWithdraw();
		response.setWithdrawNo(msg);
		
		// 新扣个税，独立线程
		final String withdrawNo = msg;
		// withdrawNo is copied into a final local so this anonymous Thread can read it. Tax
		// allocation runs after the withdrawal is stored and does not delay the response. Any
		// exception is only logged, leaving the withdrawal without operator and pay-tax code. A
		// null map from paymentAndTax, meaning no route accepted the amount, has the same outcome.
		new Thread(){
			public void run() {
				try {
					Map<String,String> taxMap = paymentAndTax(accountInfo, amount, staffAmount, withdrawNo);
					if(taxMap==null) {
						return;
					}
					String paytaxCode = taxMap.get("paytaxCode");
					String operator = taxMap.get("operator");
					if(Util.isEmpty(operator)) {
						return;
					}
					// The record is re-read by its number and updated with the route's
					// withHoldFlag ("1" for an "爱豆" route, empty for "云账户"), operator and pay-tax
					// code. If it cannot be found, nothing is written.
					WithdrawInfo wi = walletMgrApi.getWithdrawInfo(withdrawNo);
					if(wi!=null){
						wi.setWithHoldFlag(taxMap.get("withHoldFlag"));
						wi.setOperator(operator);
						wi.setPaytax_code(paytaxCode);
						walletMgrApi.withdrawUpdate(wi);
					}
				} catch (ApiException e) {
					logger.error("提现个税计算失败，提现单号："+withdrawNo, e);
				} catch (Exception e) {
					logger.error("提现个税计算失败，提现单号："+withdrawNo, e);
				}
			};
		}.start();
		// Returned as soon as the thread starts, so the client gets this message whatever the tax
		// allocation decides later.
		response.setMessage("提现成功，将按照您的提现记录进行合并支付，预计一个工作日到账");
		return response;
	}


	/**
	 * Tries to place the withdrawal on pay-tax code "01". It checks the month, year and
	 * months-counted limits, grosses the year's after-tax total up to a pre-tax total with the
	 * configured rates, and stores cumulative year and month sums plus one record for this
	 * withdrawal. It returns "1" only after those writes. Every "" or null return comes before any
	 * write, so a rejected attempt leaves nothing behind for the next route. All amounts inside
	 * are in fen.
	 */
	private String calculationWithdrawTax(AccountInfo ai, Double amount, Double staffAmount,String withdrawNo) throws Exception{
		String certNo = accountMgrApi.findAccountCertInfo(ai.getCertId(), null, null).getCertCode();
		String id_card = ai.getId_card();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		String nowTime = df.format(new Date());// new Date()为获取当前系统时间
		Integer beforeTax = 0;
		Integer beforeTaxAccount = 0;
		Integer taxAccount = 0;
		Integer taxableAccount = 0;
		
		Integer afterTax = Util.currencyYuanToFen(amount);// X0
		
		// Uses the earliest creation time among all accounts sharing the ID card, comparing
		// formatted strings; this works because "yyyy-MM-dd HH:mm:ss" text sorts in time order.
		// The loop starts from now, so the result is never later than the current time.
		List<AccountInfo> aiList = accountMgrApi.findById_card(id_card);
		String createdDate = df.format(new Date());
		for (AccountInfo a : aiList) {
			if(a.getCreate_date().compareTo(createdDate)<0) {
				createdDate = a.getCreate_date();
			}
		}
		// monthCount is the number of months counted in the current year. A first account from an
		// earlier year counts from January, giving the current month number. One created in month
		// 3 when the current month is 5 gives 5 − 3 + 1 = 3.
		int monthCount;
		if(createdDate.substring(0, 4).compareTo(nowTime.substring(0, 4))<0) {
			monthCount = Integer.valueOf(nowTime.substring(5, 7));
		}else {
			monthCount = Integer.valueOf(nowTime.substring(5, 7))-Integer.valueOf(createdDate.substring(5, 7))+1;
		}
		
		// monthUp caps a single withdrawal here and, below, the month's running total for this
		// code; it is configured in yuan and compared in fen.
		Double limit = walletMgrApi.getTaxConfigInfo("monthUp",null, 0).getCalculation();
		
		if(afterTax>Util.currencyYuanToFen(limit)) {
			return "";
		}
		
		// The month summary is changed only in memory here; it is saved near the end, and only
		// after all the later checks pass.
		WithdrawTaxSumInfo monthSumInfo = walletMgrApi.selectWithdrawTaxSumInfo(id_card,"month", new SimpleDateFormat("yyyy-MM").format(new Date()),"01");
		if(monthSumInfo!=null) {
			beforeTax = monthSumInfo.getAmountTaxAfter()+afterTax; 	// Y2 + X0
			if(beforeTax>Util.currencyYuanToFen(limit)) {
				return "";
			}
			monthSumInfo.setAmountTaxAfter(beforeTax);
		}else {
			monthSumInfo = new WithdrawTaxSumInfo();
			monthSumInfo.setIdentityNo(id_card);
			monthSumInfo.setName(ai.getName());
			monthSumInfo.setMobileNo(ai.getCellphone());
			monthSumInfo.setCertNo(certNo);
			monthSumInfo.setType("month");
			monthSumInfo.setAmountTaxAfter(afterTax);
		}
		
		WithdrawTaxSumInfo yearSumInfo= walletMgrApi.selectWithdrawTaxSumInfo(id_card,"year", new SimpleDateFormat("yyyy").format(new Date()),"01");
		PaymentConfigInfo paymentInfo = walletMgrApi.getPaymentConfig("aidou01");
		Double yearAmount = paymentInfo.getYearAmount();
		// For an existing year row, the new after-tax total includes this withdrawal. The stored
		// tax, pre-tax total and taxable amount are kept as the floors used below. Exceeding the
		// aidou01 yearAmount returns null, which paymentAndTax treats like "".
		if(yearSumInfo!=null) {
			beforeTax = yearSumInfo.getAmountTaxAfter()+afterTax; 	// Y2 + X0
			if(beforeTax>Util.currencyYuanToFen(yearAmount)) {
				return null;
			}
			yearSumInfo.setAmountTaxAfter(beforeTax);
			taxAccount = yearSumInfo.getAmountTax();
			beforeTaxAccount = yearSumInfo.getAmountTaxBefore();
			taxableAccount = yearSumInfo.getTaxableAmount();
		}else {
			yearSumInfo = new WithdrawTaxSumInfo();
			yearSumInfo.setIdentityNo(id_card);
			yearSumInfo.setName(ai.getName());
			yearSumInfo.setMobileNo(ai.getCellphone());
			yearSumInfo.setCertNo(certNo);
			yearSumInfo.setType("year");
			yearSumInfo.setAmountTaxAfter(afterTax);
		}
		
		// The allowance grows with the months counted. With monthAmount 5000 yuan and monthCount 3
		// the cap is 1,500,000 fen. If the year total including this withdrawal is already
		// 1,400,000, only 100,000 remains, so a 200,000-fen withdrawal is rejected.
		double monthAmount = paymentInfo.getMonthAmount();
		if(afterTax > Util.currencyYuanToFen(monthAmount*monthCount)-yearSumInfo.getAmountTaxAfter()) {
			return "";
		}
		
		// Selects the withholding bracket by the year's after-tax total in yuan and by monthCount.
		// A preRate above 10 is not handled by this route and returns "".
		WithdrawTaxConfigInfo configInfo = walletMgrApi.getTaxConfigInfo("withdraw",Util.currencyFenToYuan(yearSumInfo.getAmountTaxAfter()), monthCount);
		Double rate = configInfo.getPreRate();
		if(rate>10) {
			return "";
		}
		Double wRate = rate/100;
		Double cal = configInfo.getCalculation();
		
		Double rRate = walletMgrApi.getTaxConfigInfo("taxRate", null, 0).getPreRate(); 				// 税率R
		Double ac = walletMgrApi.getTaxConfigInfo("withholdAmount", null,0).getCalculation();		// 预扣A
		Double wfee = walletMgrApi.getTaxConfigInfo("deductionRate", null, 0).getPreRate();       	// 扣除比例F
		Double bCost = walletMgrApi.getTaxConfigInfo("costRate",null, 0).getPreRate();          	// 成本bCost
		
		// G, the pre-tax year total, solves G − Y = wRate·((1 − F)(1 − bCost)·G / R −
		// A·monthCount) − cal, where Y is the after-tax year total in yuan. Example with R 1, F
		// 0.2, bCost 0.25, wRate 0.03, A 5000, monthCount 4, cal 0 and Y 100000: (100000 − 600) /
		// 0.982 ≈ 101221.99, so calNum ≈ 10,122,199 fen.
		Double granof50 = (Util.currencyFenToYuan(yearSumInfo.getAmountTaxAfter())-cal-ac*(double)monthCount*wRate)/(1-(1-wfee)*(1-bCost)/rRate*wRate);
		
		Integer calNum = Util.currencyYuanToFen(granof50);
		
		// When deductions exceed the income, G falls below Y; calNum is raised to Y so the
		// computed tax is zero instead of negative.
		if(calNum<yearSumInfo.getAmountTaxAfter()) {										// 判断当前总额大于计算总额
			calNum = yearSumInfo.getAmountTaxAfter();
		}
		
		// In the example, tax is 10,122,199 − 10,000,000 = 122,199 fen. The year's tax never
		// drops: a zero, negative or smaller value is replaced by the tax already stored for the
		// year.
		Integer tax = calNum-yearSumInfo.getAmountTaxAfter(); 								// 计算总额超出总额之后的差值(计算差额)
		if(tax<=0||tax<taxAccount) {
			tax = taxAccount;
		}
		
		// The taxable amount is G·(1 − F)(1 − bCost) − A·monthCount. The example gives
		// 101221.99·0.6 − 20000 ≈ 40733.19 yuan, and 3 percent of that matches the 1221.99 tax
		// above. Like the tax, it never falls below the stored value.
		Integer tl = Util.currencyYuanToFen( granof50*(1-wfee)*(1-bCost)-(double)ac*(double)monthCount);
		if(tl<0||tl<taxableAccount) {
			tl = taxableAccount;
		}
		
		// beforeTax100 is how much the year's pre-tax total grows with this withdrawal. When it is
		// at least X0, afterTax takes that gross amount; it is later stored as this withdrawal's
		// amountBefore and added to the month's pre-tax total. Otherwise afterTax keeps X0 and tax
		// becomes the year's after-tax total plus X0.
		Integer beforeTax100 = calNum-beforeTaxAccount;
		if(beforeTax100<afterTax) {
			tax = yearSumInfo.getAmountTaxAfter()+afterTax;
		}else {
			afterTax = beforeTax100;
		}
		
		// Only the increase over the year's previous tax is charged to this withdrawal: 122,199
		// against a stored 100,000 gives 22,199 fen, and no increase gives 0. tlDiff does the same
		// for the taxable amount.
		Integer taxDiff = tax - taxAccount > 0 ? tax - taxAccount : 0;										 // 计算差额减去当前差额
		
		Integer tlDiff = tl - taxableAccount > 0 ? tl - taxableAccount : 0;
		
		
		// The year row holds cumulative values and the rates used, so the next withdrawal reads
		// them back as taxAccount, beforeTaxAccount and taxableAccount. A row with an id came from
		// the database and is updated; a new row is inserted.
		yearSumInfo.setAmountTaxBefore(calNum);
		yearSumInfo.setAmountTax(tax);
		yearSumInfo.setTaxableAmount(tl);
		yearSumInfo.setSummaryDate(new SimpleDateFormat("yyyy").format(new Date()));
		yearSumInfo.setCalculationAmount(Util.currencyYuanToFen(cal));
		yearSumInfo.setMonth(monthCount);
		yearSumInfo.setCostRate(bCost);
		yearSumInfo.setDeductionRate(wfee);
		yearSumInfo.setWithholdAmount(Util.currencyYuanToFen(ac));
		yearSumInfo.setWithholdRate(wRate);
		yearSumInfo.setPaytax_code("01");
		if(yearSumInfo.getId()!=null) {
			walletMgrApi.updateWithdrawTaxSum(yearSumInfo);
		}else{
			walletMgrApi.insertWithdrawTaxSum(yearSumInfo);
		}
		
		// The month row accumulates increments rather than recomputing: this withdrawal's gross
		// amount, tax difference and taxable difference are added to what the row already holds.
		monthSumInfo.setAmountTaxBefore(monthSumInfo.getAmountTaxBefore()+afterTax);
		monthSumInfo.setAmountTax(monthSumInfo.getAmountTax()+taxDiff);
		monthSumInfo.setTaxableAmount(monthSumInfo.getTaxableAmount()+tlDiff);
		monthSumInfo.setSummaryDate(new SimpleDateFormat("yyyy-MM").format(new Date()));
		monthSumInfo.setCalculationAmount(Util.currencyYuanToFen(cal));
		monthSumInfo.setMonth(monthCount);
		monthSumInfo.setCostRate(bCost);
		monthSumInfo.setDeductionRate(wfee);
		monthSumInfo.setWithholdAmount(Util.currencyYuanToFen(ac));
		monthSumInfo.setWithholdRate(wRate);
		monthSumInfo.setPaytax_code("01");
		if(monthSumInfo.getId()!=null) {
			walletMgrApi.updateWithdrawTaxSum(monthSumInfo);
		}else{
			walletMgrApi.insertWithdrawTaxSum(monthSumInfo);
		}
		
		// One record per withdrawal links the computed figures to withdrawNo, with both the
		// original amount and the payout after fee in fen.
		WithdrawTaxInfo taxRecord = new WithdrawTaxInfo();
		taxRecord.setAccount(ai.getAccount());
		taxRecord.setIdentityNo(id_card);
		taxRecord.setName(ai.getName());
		taxRecord.setMobileNo(ai.getCellphone());
		taxRecord.setCertNo(certNo);
		taxRecord.setAmount(Util.currencyYuanToFen(amount));
		taxRecord.setPayment_amount(Util.currencyYuanToFen(staffAmount));
		taxRecord.setAmountBefore(afterTax);
		taxRecord.setAmountTax(taxDiff);
		taxRecord.setCalculationAmount(Util.currencyYuanToFen(cal));
		taxRecord.setMonth(monthCount);
		taxRecord.setCostRate(bCost);
		taxRecord.setDeductionRate(wfee);
		taxRecord.setTaxableAmount(tlDiff);
		taxRecord.setWithdraw_no(withdrawNo);
		taxRecord.setWithholdAmount(Util.currencyYuanToFen(ac));
		taxRecord.setWithholdRate(wRate);
		taxRecord.setPaytax_code("01");
		walletMgrApi.insertWithdrawTax(taxRecord);
		return "1";
	}
	
		
	/**
	 * Follows the same eligibility steps as calculationWithdrawTax, but for pay-tax code "02" and
	 * the aidou02 payment config, with no gross-up or tax figures. After the monthUp and yearly
	 * checks, a single withdrawal may not exceed the aidou02 monthAmount, which is not multiplied
	 * by months. On success it saves the running after-tax totals plus a withdrawal record
	 * carrying amounts only, and returns "1". Rejections return "" or null before any write.
	 */
	private String calculationAidou02Tax(AccountInfo ai, Double amount, Double staffAmount,String withdrawNo) throws Exception{
		String certNo = accountMgrApi.findAccountCertInfo(ai.getCertId(), null, null).getCertCode();
		String id_card = ai.getId_card();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		String nowTime = df.format(new Date());// new Date()为获取当前系统时间
		Integer beforeTax = 0;
		Integer beforeTaxAccount = 0;
		Integer taxAccount = 0;
		
		Integer afterTax = Util.currencyYuanToFen(amount);// X0
		
		List<AccountInfo> aiList = accountMgrApi.findById_card(id_card);
		String createdDate = df.format(new Date());
		for (AccountInfo a : aiList) {
			if(a.getCreate_date().compareTo(createdDate)<0) {
				createdDate = a.getCreate_date();
			}
		}
		int monthCount;
		if(createdDate.substring(0, 4).compareTo(nowTime.substring(0, 4))<0) {
			monthCount = Integer.valueOf(nowTime.substring(5, 7));
		}else {
			monthCount = Integer.valueOf(nowTime.substring(5, 7))-Integer.valueOf(createdDate.substring(5, 7))+1;
		}
		
		Double limit = walletMgrApi.getTaxConfigInfo("monthUp",null, 0).getCalculation();
		
		if(afterTax>Util.currencyYuanToFen(limit)) {
			return "";
		}
		
		WithdrawTaxSumInfo monthSumInfo = walletMgrApi.selectWithdrawTaxSumInfo(id_card,"month", new SimpleDateFormat("yyyy-MM").format(new Date()),"02");
		if(monthSumInfo!=null) {
			beforeTax = monthSumInfo.getAmountTaxAfter()+afterTax; 	// Y2 + X0
			if(beforeTax>Util.currencyYuanToFen(limit)) {
				return "";
			}
			monthSumInfo.setAmountTaxAfter(beforeTax);
		}else {
			monthSumInfo = new WithdrawTaxSumInfo();
			monthSumInfo.setIdentityNo(id_card);
			monthSumInfo.setName(ai.getName());
			monthSumInfo.setMobileNo(ai.getCellphone());
			monthSumInfo.setCertNo(certNo);
			monthSumInfo.setType("month");
			monthSumInfo.setAmountTaxAfter(afterTax);
		}
		
		WithdrawTaxSumInfo yearSumInfo= walletMgrApi.selectWithdrawTaxSumInfo(id_card,"year", new SimpleDateFormat("yyyy").format(new Date()),"02");
		PaymentConfigInfo paymentInfo = walletMgrApi.getPaymentConfig("aidou02");
		Double yearAmount = paymentInfo.getYearAmount();
		if(yearSumInfo!=null) {
			beforeTax = yearSumInfo.getAmountTaxAfter()+afterTax; 	// Y2 + X0
			if(beforeTax>Util.currencyYuanToFen(yearAmount)) {
				return null;
			}
			yearSumInfo.setAmountTaxAfter(beforeTax);
			taxAccount = yearSumInfo.getAmountTax();
			beforeTaxAccount = yearSumInfo.getAmountTaxBefore();
			beforeTaxAccount = yearSumInfo.getTaxableAmount();
		}else {
			yearSumInfo = new WithdrawTaxSumInfo();
			yearSumInfo.setIdentityNo(id_card);
			yearSumInfo.setName(ai.getName());
			yearSumInfo.setMobileNo(ai.getCellphone());
			yearSumInfo.setCertNo(certNo);
			yearSumInfo.setType("year");
			yearSumInfo.setAmountTaxAfter(afterTax);
		}
		
		// Example: a monthAmount of 3000 yuan gives 300,000 fen, so a 350,000-fen withdrawal is
		// rejected even when the running totals still have room.
		Integer xfMonth = Util.currencyYuanToFen(paymentInfo.getMonthAmount());
		if(afterTax>xfMonth) {
			return "";
		}
		yearSumInfo.setSummaryDate(new SimpleDateFormat("yyyy").format(new Date()));
		yearSumInfo.setMonth(monthCount);
		yearSumInfo.setPaytax_code("02");
		if(yearSumInfo.getId()!=null) {
			walletMgrApi.updateWithdrawTaxSum(yearSumInfo);
		}else{
			walletMgrApi.insertWithdrawTaxSum(yearSumInfo);
		}
		
		monthSumInfo.setSummaryDate(new SimpleDateFormat("yyyy-MM").format(new Date()));
		monthSumInfo.setMonth(monthCount);
		monthSumInfo.setPaytax_code("02");
		if(monthSumInfo.getId()!=null) {
			walletMgrApi.updateWithdrawTaxSum(monthSumInfo);
		}else{
			walletMgrApi.insertWithdrawTaxSum(monthSumInfo);
		}
		
		WithdrawTaxInfo taxRecord = new WithdrawTaxInfo();
		taxRecord.setAccount(ai.getAccount());
		taxRecord.setIdentityNo(id_card);
		taxRecord.setName(ai.getName());
		taxRecord.setMobileNo(ai.getCellphone());
		taxRecord.setCertNo(certNo);
		taxRecord.setAmount(Util.currencyYuanToFen(amount));
		taxRecord.setPayment_amount(Util.currencyYuanToFen(staffAmount));
		taxRecord.setMonth(monthCount);
		taxRecord.setWithdraw_no(withdrawNo);
		taxRecord.setPaytax_code("02");
		walletMgrApi.insertWithdrawTax(taxRecord);
		return "1";
	}
	
	/**
	 * Picks one tax route and returns its codes. Accounts with certStatus "2" try "01", then "02",
	 * then "云账户"; others try "02", then "云账户". Because the two calculation methods write only on
	 * success, at most one of them stores sums for a given withdrawal. null means the amount
	 * exceeds monthUp or the "云账户" month or year limits, and the caller then leaves the withdrawal
	 * unchanged.
	 */
	private Map<String,String> paymentAndTax(AccountInfo ai, Double amount, Double staffAmount,String withdrawNo) throws Exception{
		Map<String,String> resultMap = new HashMap<String, String>();
		Integer afterTax = Util.currencyYuanToFen(amount);// X0
		
		Double limit = walletMgrApi.getTaxConfigInfo("monthUp",null, 0).getCalculation();
		
		if(afterTax>Util.currencyYuanToFen(limit)) {
			return null;
		}
		
		PaymentConfigInfo paymentInfo = walletMgrApi.getPaymentConfig("yun");
		String id_card = ai.getId_card();
		Integer monthAmount = 0;
		Integer yearAmount = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		String nowTime = df.format(new Date());// new Date()为获取当前系统时间
		// Sums earlier "云账户" withdrawals for the same ID card in the current month and year, in
		// fen; absent keys count as 0. Only the "云账户" fallback uses them.
		Map map = walletMgrApi.sumAmountByIdcard(id_card, nowTime, "云账户",null);
		if(map!=null) {
			monthAmount = map.get("monthAmount")==null?0:(Integer) map.get("monthAmount");
			yearAmount = map.get("yearAmount")==null?0:(Integer) map.get("yearAmount");
		}
		
		String paytaxCode = "";
		String operator = "";
		String flag = "";
		if("2".equals(ai.getCertStatus())) {
			// 判断是爱豆01
			flag = calculationWithdrawTax(ai, amount, staffAmount, withdrawNo);
			if(!Util.isEmpty(flag)&&"1".equals(flag)) {
				paytaxCode = "01";
				operator = "爱豆";
			}else { // 爱豆02
				flag = calculationAidou02Tax(ai, amount, staffAmount, withdrawNo);
				if(!Util.isEmpty(flag)&&"1".equals(flag)) {
					paytaxCode = "02";
					operator = "爱豆";
				}else { // 云账户
					// Example: 900,000 fen already this month plus a 200,000-fen withdrawal makes
					// 1,100,000, above a monthAmount of 10000 yuan (1,000,000 fen), so no route is
					// found and null is returned.
					if(Integer.valueOf(monthAmount+afterTax)>Util.currencyYuanToFen(paymentInfo.getMonthAmount())) {
						return null;
					}
					if(Integer.valueOf(yearAmount+afterTax)>Util.currencyYuanToFen(paymentInfo.getYearAmount())) {
						return null;
					}
					paytaxCode = paymentInfo.getPaytaxCode();
					operator = "云账户";
					flag = "";
				}
			}
		}else {
			flag = calculationAidou02Tax(ai, amount, staffAmount, withdrawNo);
			if(!Util.isEmpty(flag)&&"1".equals(flag)) {
				paytaxCode = "02";
				operator = "爱豆";
			}else {
				// 云账户
				if(Integer.valueOf(monthAmount+afterTax)>Util.currencyYuanToFen(paymentInfo.getMonthAmount())) {
					return null;
				}
				if(Integer.valueOf(yearAmount+afterTax)>Util.currencyYuanToFen(paymentInfo.getYearAmount())) {
					return null;
				}
				operator = "云账户";
				paytaxCode = paymentInfo.getPaytaxCode();
				flag = "";
			}
		}
		// withHoldFlag is "1" for an "爱豆" route and empty for "云账户"; procReqWithdraw copies all
		// three values onto the withdrawal record.
		resultMap.put("withHoldFlag", flag);
		resultMap.put("paytaxCode", paytaxCode);
		resultMap.put("operator", operator);
		return resultMap;
	}
	
	/**
	 * Forwards the date range, partner code and paging from the payload; the account always comes
	 * from the request, not from the payload.
	 */
	@Override
	public Object procReqListDepoist(final Req req) throws ApiException {
		ReqListDepoist request = gson.fromJson(req.getPayload().toString(), ReqListDepoist.class);
		List<DepoistInfo> myList = walletMgrApi.listDepoist(req.getAccount(),null, request.getStartDate(),
				request.getEndDate(), request.getPartnerCode(), request.getIndex(),request.getSize());
		ResListDepoist response = new ResListDepoist();
		response.setOwnerDepoist(myList);
		return response;
	}

	@Override
	public Object procReqDepoistStaInfos(final Req req) throws ApiException {
		List<DepoistStaInfo> info = walletMgrApi.listDepoistStaInfos(req.getAccount());
		ResDepoistSta deoistSta = new ResDepoistSta();
		deoistSta.setDepoistStaInfos(info);
		return deoistSta;
	}

	/**
	 * Each returned row is completed with a nickname and image from a separate getUserBasicInfo
	 * call, so one page costs one extra remote call per row.
	 */
	@Override
	public Object procReqDeposisMemberStaInfos(final Req req) throws ApiException {
		ReqDeposisMemberSta reqDep = gson.fromJson(req.getPayload().toString(), ReqDeposisMemberSta.class);
		List<DeposisMemberStaInfo> deposisMemberStaInfos = walletMgrApi.listDeposisMemberStaInfos(req.getAccount(), reqDep.getIndex(), reqDep.getSize());
		if(deposisMemberStaInfos.size()>0){
			for(DeposisMemberStaInfo info:deposisMemberStaInfos){
				AccountInfo account = accountMgrApi.getUserBasicInfo(info.getAccount());
				info.setNickname(account.getNickname());
				info.setImgNo(account.getImgno());
			}
		}
		ResDeposisMemberSta re = new ResDeposisMemberSta();
		re.setDeposisMemberStaInfos(deposisMemberStaInfos);
		return re;
	}

	/**
	 * Streams an .xls attachment named department.xls whose first row holds 13 centred column
	 * titles, on a sheet named "提现界面". Errors are printed and logged, and the response carries no
	 * error status.
	 */
	@RequestMapping(method = {RequestMethod.POST, RequestMethod.GET },value = "/export")
	public void downFile(HttpServletRequest request, HttpServletResponse response){ 
		  try{
		  	response.setCharacterEncoding("UTF-8");
			response.setHeader("Cache-Control", "no-store");
			response.setHeader("Pragma", "no-cache");
			response.setDateHeader("Expires", 0);
			
			response.setHeader("content-disposition", "attachment; filename="+"department.xls");
		    WritableWorkbook ww;
			try { 
				// The workbook writes straight into the servlet output stream, which is why every
				// header is set before getOutputStream is called. Both write() and close() must
				// run for the file to reach the client.
				ww = Workbook.createWorkbook(response.getOutputStream());
				WritableSheet ws = ww.createSheet("提现界面",0);
				WritableCellFormat cellFormat = new WritableCellFormat(); 
				cellFormat.setAlignment(Alignment.CENTRE); 
				cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE); 
				ws.addCell(new Label(0, 0,"序号",cellFormat)); 
				ws.addCell(new Label(1, 0,"城市名称",cellFormat)); 
				ws.addCell(new Label(2, 0,"城市代码",cellFormat)); 
				ws.addCell(new Label(3, 0,"机构代码",cellFormat)); 
				ws.addCell(new Label(4, 0,"机构名称",cellFormat)); 
				ws.addCell(new Label(5, 0,"上级机构",cellFormat)); 
				ws.addCell(new Label(6, 0,"机构树",cellFormat)); 
				ws.addCell(new Label(7, 0,"上海销售渠道",cellFormat)); 
				ws.addCell(new Label(8, 0,"出单标志",cellFormat)); 
				ws.addCell(new Label(9, 0,"机构类别",cellFormat)); 
				ws.addCell(new Label(10, 0,"有效状态",cellFormat));
				ws.addCell(new Label(11, 0,"平台类型",cellFormat));
				ws.addCell(new Label(12, 0,"税务登记证号",cellFormat));
				ww.write();
				ww.close();
			} catch (Exception e) {
				e.printStackTrace();
				logger.info("export export_category_read_count  data error:"+e);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
	
	/**
	 * total is the size of an unpaged query with the same filters (null index and size), giving
	 * the client the count for paging; the second query returns only the requested page.
	 */
	@Override
	public Object procReqPresentdetail(Req req) throws ApiException {
		ReqPresentdetail presentdetail = gson.fromJson(req.getPayload().toString(), ReqPresentdetail.class);
		ResPresentdetail response = new ResPresentdetail();
		int total = walletMgrApi.listPresentdetail(req.getAccount(), presentdetail.getType(), presentdetail.getStartDate(), 
				presentdetail.getEndDate(), null, null,presentdetail.getWithdrawFlag()).size();
		response.setTotal(total);
		List<PresentdetailInfo> infos = walletMgrApi.listPresentdetail(req.getAccount(), presentdetail.getType(), presentdetail.getStartDate(), 
				presentdetail.getEndDate(), presentdetail.getIndex(), presentdetail.getSize(),presentdetail.getWithdrawFlag());
		if(infos!=null&&infos.size()>=0){
			for(PresentdetailInfo info:infos){
				// Only rows of type "withdrawals" get bank province, city and type number, looked
				// up by the caller's account and the row's bank account; rows without a match keep
				// their values.
				if("withdrawals".equals(info.getType())){
					BankInfo q = accountMgrApi.updateQueryBankInfo(req.getAccount(),info.getBankAccount(), null, null, null, null, null, null);
					if(q!=null){
						info.setBankProvince(q.getProvince());
						info.setBankCity(q.getCity());
						info.setBankTypeNum(q.getBankTypeNum());
					}
				}
			}
		}
		response.setPresentdetailInfos(infos);
		return response;
	}

	/**
	 * Returns the caller's credit count as computed by the wallet API.
	 */
	@Override
	public Object procReqGetCredit(Req req) throws ApiException {
		Integer count = walletMgrApi.GetCredit(req.getAccount());
		ResGetCredit response = new ResGetCredit();
		response.setCredit(count);
		return response;
	}
	/**
	 * Accounts with appID "H5_DBB_TBBJDX" get the per-order view from H5_MyCredit, which adds
	 * effect flags and drops withdrawn rows. Every other account gets listMyCredit with its third
	 * argument false, returned as is.
	 */
	@Override
	public Object procReqMyCredit(Req req) throws ApiException {
		ReqMyCredit cc = gson.fromJson(req.getPayload().toString(), ReqMyCredit.class);
		//------电销-----
		AccountInfo accountInfo = accountMgrApi.findByAccount(req.getAccount());
		if (accountInfo!=null && "H5_DBB_TBBJDX".equals(accountInfo.getAppID())){
			ResMyCredit response = H5_MyCredit(cc,req.getAccount());
			return response;
		}
		
		List<PresentdetailInfo> creditList = walletMgrApi.listMyCredit(req.getAccount(), cc.getType(), false);
		ResMyCredit response = new ResMyCredit();
		response.setsInfos(creditList);
		logger.info("APP提现获取我的积分返回报文##########："+JSON.toJSONString(response));
		return response;
	}
	
	/**
	 * Recomputes the wallet's ticket_valid, ticket_used and ticket_expired totals from unpaged
	 * lists (null index and size), adding each ticket's amount through intValue(). The wallet is
	 * updated only when one exists. Any exception is printed and swallowed, so the caller's
	 * response is unaffected.
	 */
	private void expiredTicket(String account) {
		Integer validAmount = 0;
		Integer usedAmount = 0;
		Integer expiredAmount = 0;
		
		try {
			// 有效保券
			List<TicketInfo> validTicket = walletMgrApi.listTicket(account, null, null, false, true, new Date(), null, null);
			if(validTicket!=null&&validTicket.size()>0) {
				logger.info("有效保券集合："+validTicket.size()); 
				for (TicketInfo t : validTicket) {
					validAmount+=t.getAmount().intValue();
				}
				logger.info("有效保券总额："+validAmount);
			}
			// 使用过保券
			List<TicketInfo> usedTicket = walletMgrApi.listTicket(account, null, null, true, null, null, null, null);
			if(usedTicket!=null&&usedTicket.size()>0) {
				logger.info("使用过保券集合："+usedTicket.size()); 
				for (TicketInfo t : usedTicket) {
					usedAmount+=t.getAmount().intValue();
				}
				logger.info("使用过保券总额"+usedAmount);
			}
			// 过期保券
			List<TicketInfo> expiredTicket = walletMgrApi.listTicket(account, null, null, false, false, new Date(), null, null);
			if(expiredTicket!=null&&expiredTicket.size()>0) {
				logger.info("过期保券集合："+expiredTicket.size()); 
				for (TicketInfo t : expiredTicket) {
					expiredAmount+=t.getAmount().intValue();
				}
				logger.info("过期保券总额"+expiredAmount);
			}
			
			WalletInfo info = walletMgrApi.getWallet(account);
			if(info!=null) {
				info.setTicket_expired(expiredAmount);
				info.setTicket_used(usedAmount);
				info.setTicket_valid(validAmount);
				walletMgrApi.updateWallet(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the question set from the vehicle API without filtering.
	 */
	@Override
	public Object procReqFindQuestion(Req req) throws ApiException {
		ResQuestion q = new ResQuestion();
		q.setQuestionVos(vehicleMgrApi.getQuestions());
		return q;
	}
	
	/**
	 * The payload is turned back into JSON with gson.toJson before parsing, unlike the other
	 * handlers, which use toString(). Update errors are only printed, and the client always
	 * receives null.
	 */
	@Override
	public Object procReqExamResult(Req req) throws ApiException {
		ReqQuestion question = gson.fromJson(gson.toJson(req.getPayload()), ReqQuestion.class);
		try {
			vehicleMgrApi.updateStatus(req.getAccount(), question.getStatus(), question.getScores());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Builds an exam link from the uatExamUrl or uatPassExamUrl property followed by the account
	 * and query parameters. A withdraw_exam of "1" or empty sends the user to the exam; any other
	 * value counts as passed and adds the score. An unknown account gets an empty URL.
	 */
	@Override
	public Object procReqExam(final Req req) throws ApiException {
		String url = "";
		AccountInfo info = accountMgrApi.findByAccount(req.getAccount());
		if (info!=null) {
			if ("1".equals(info.getWithdraw_exam()) || Util.isEmpty(info.getWithdraw_exam())){
				//进入考试
				url = Util.getPropertie2("uatExamUrl")+req.getAccount();
				url +="&status="+info.getWithdraw_exam()+"&appid="+req.getAppid();
			}else{
				//已经通过考试
				url= Util.getPropertie2("uatPassExamUrl")+req.getAccount();
				url +="&status="+info.getWithdraw_exam()+"&scores="+info.getScores()+"&appid="+req.getAppid();
			}
		}
		
		ResExam exam = new ResExam();
		exam.setExamurl(url);
		
		return exam;
	}

	/**
	 * Orders two dates by millisecond value, returning −1, 0 or 1; H5_MyCredit uses it to compare
	 * an order's start date with now.
	 */
	public int compareDate(Date d1, Date d2) {
		long time1 = d1.getTime();
		long time2 = d2.getTime();
		if (time1 < time2) {
			return -1;
		} else if (time1 == time2) {
			return 0;
		} else {
			return 1;
		}

	}
	
	//----------电销-----
	public ResMyCredit H5_MyCredit(ReqMyCredit cc,String account){
		// Builds the credit list for one app. Type "withdraw" turns every withdrawal into a row
		// marked as withdrawn and not effective. Any other type takes listMyCredit rows, derives
		// an effect flag from the linked order's start date, and omits rows whose withdrawFlag is
		// "Y". The licence number falls back to "新车" when none is known. Exceptions are printed,
		// and the rows collected so far are returned.
		List<PresentdetailInfo> sInfos = new ArrayList<PresentdetailInfo>();
		ResMyCredit response = new ResMyCredit();
		
		try {
		if("withdraw".equals(cc.getType())){
			//提现
			List<WithdrawInfo> withdrawInfos = walletMgrApi.listWithdraw(account,null,null);
			if(withdrawInfos!=null && withdrawInfos.size()>0){
				for(WithdrawInfo info:withdrawInfos){
					String licenseNo="新车";
					PresentdetailInfo sInfo = new PresentdetailInfo();
					String orderid=info.getOrderid();
					if(!Util.isEmpty(orderid)){
						MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null,null,orderid,null);
						if(myOrderInfo!=null){
							if(!Util.isEmpty(myOrderInfo.getLicenseNo())){
								licenseNo=myOrderInfo.getLicenseNo();
							}
						}
					}
					sInfo.setAmount(info.getAmount()==null?0.0:info.getAmount().doubleValue());
					sInfo.setPresentdate(info.getTradDate());
					sInfo.setOrderNo(orderid);
					sInfo.setType(cc.getType());
					sInfo.setWithdrawFlag("Y");
					sInfo.setLicenseNo(licenseNo);
					sInfo.setDisReason("该订单已经提现！");
					sInfo.setEffectFlag("0");
					sInfos.add(sInfo);
				}
			}	
		}else{
			List<PresentdetailInfo>  presentdetailInfos = walletMgrApi.listMyCredit(account, cc.getType(), true);
			if(presentdetailInfos!=null && presentdetailInfos.size()>0){
				for(PresentdetailInfo pInfo:presentdetailInfos){
					String effectFlag="";
					String disReason="";
					String licenseNo="新车";
					PresentdetailInfo sInfo = new PresentdetailInfo();
					if(!Util.isEmpty(pInfo.getLicenseNo())){
						licenseNo=pInfo.getLicenseNo();
					}
					String orderDate = "";
					MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null,null,pInfo.getOrderNo(),null);
					if(myOrderInfo!=null){
						// Order numbers shorter than 24 characters take the BI start date, then
						// the CI one; longer numbers use getStartDate. Example: a 20-character
						// number with both dates set uses the BI date.
						if(pInfo.getOrderNo().length()<24){
							String sDate=myOrderInfo.getStartDateBI();
							String cDate=myOrderInfo.getStartDateCI();
							if(!Util.isEmpty(sDate)){
								orderDate = sDate;
							}else if(!Util.isEmpty(cDate)){
								orderDate = cDate;
							}
						}else{
							orderDate = myOrderInfo.getStartDate();
						}
						
						if(!Util.isEmpty(orderDate)){
							Date startDate = DateFormat.convent_yyyyMMdd(orderDate);
							Date nowDate = new Date();
							int comparison = compareDate(startDate,nowDate);
							// A start date not before the current moment makes the credit not yet
							// effective ("0" with a reason); an earlier one gives "1". Without an
							// order or a date the flag stays empty.
							if(comparison>=0){
								//还没到起保日期，不算积分
								effectFlag="0";
								disReason="该订单未到起保日期！";
							}else{
								effectFlag="1";
							}
						}
					}
					// Rows already withdrawn are left out of the list entirely rather than shown
					// with a reason.
					if(!"Y".equals(pInfo.getWithdrawFlag())){
						sInfo.setLicenseNo(licenseNo);
						sInfo.setOrderNo(pInfo.getOrderNo());
						sInfo.setAmount(pInfo.getAmount());
						sInfo.setPresentdate(pInfo.getPresentdate());
						sInfo.setEffectFlag(effectFlag);
						sInfo.setType(cc.getType());
						sInfo.setDisReason(disReason);
						sInfos.add(sInfo);
					}
				}
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		response.setsInfos(sInfos);
		logger.info("电销提现获取我的积分返回报文##########："+JSON.toJSONString(response));
		return response;
	}
	
	/**
	 * Decides whether withdrawals are open for this account. The residence area is first refreshed
	 * from the latest deposit, with failures only logged. A WithdrawConfigInfo is then searched
	 * from the most specific key to all "000000", and the first with a non-empty withdraw_Flag
	 * wins. Returns true or throws ApiException with the config's memo. With no config found, or a
	 * flag other than "0" or "1", it returns true.
	 */
	public boolean checkWithdraw(String account) throws Exception{
		logger.info("进入提现控制校验方式~~~~~~~~~~~~");
		Boolean flag = true;
		//同步经济人、业务渠道住所地信息
		try {
			String areaCode = walletMgrApi.lastDepoistByAccAndDate(account);
			accountWebMgr.updAccountByAreacode(account,areaCode);
		} catch (Exception e) {
			logger.error("人员地区判定失败！", e);
		}
		AccountInfo userInfo = accountMgrApi.findByAccount(account);
		if(userInfo==null){
			ApiException e = new ApiException("500");
			e.setDescription("没有获得该账户的信息！");
			throw e;
		}
			
		String appId = userInfo.getAppID();
		String province = userInfo.getProvince();
		String cityCode = userInfo.getCity();
		AccountExtInfo info = accountWebMgr.findAccountExt(account);
		String vipCode = "";
		if(info!=null){
			vipCode = info.getVip_code();
		}
		logger.info("当前账号："+account+"所对应地区##########省："+province+"市："+cityCode+"业务来源："+appId+"大V编码："+vipCode); 
		//按优先级依次查询配置项表中的数据
		if(Util.isEmpty(province)){
			// With no province every key becomes "000000", so all seven lookups query defaults; a
			// missing city alone only turns the city into "000000".
			province = "000000";
			cityCode = "000000";
			appId = "000000";
			vipCode = "000000";
		}
		if(Util.isEmpty(cityCode)) cityCode = "000000";
		//1-vipCode
		WithdrawConfigInfo configInfo = new WithdrawConfigInfo();
		// configInfo starts as an empty bean so the flag checks below work when vipCode is empty
		// and the first lookup is skipped.
		if(!Util.isEmpty(vipCode)){
			configInfo = walletMgrApi.getWithdrawConfig("000000", null, vipCode, "000000", "000000");
		}
		
		//2-appID、省、市
		if(Util.isEmpty(configInfo.getWithdraw_Flag())){
			configInfo = walletMgrApi.getWithdrawConfig(appId, null, null,
					province, cityCode);
		}
		//3-appID、省、000000
		if(Util.isEmpty(configInfo.getWithdraw_Flag())){
			configInfo = walletMgrApi.getWithdrawConfig(appId, null, null,
					province, "000000");
		}
		//4-appID、000000、000000
		if(Util.isEmpty(configInfo.getWithdraw_Flag())){
			configInfo = walletMgrApi.getWithdrawConfig(appId, null, null,
					"000000", "000000");
		}
		//5-000000、省、市
		if(Util.isEmpty(configInfo.getWithdraw_Flag())){
			configInfo = walletMgrApi.getWithdrawConfig("000000", null, null,
					province, cityCode);
		}
		//6-000000、省、000000
		if(Util.isEmpty(configInfo.getWithdraw_Flag())){
			configInfo = walletMgrApi.getWithdrawConfig("000000", null, null,
					province, "000000");
		}
		//7-000000、000000、000000
		if(Util.isEmpty(configInfo.getWithdraw_Flag())){
			configInfo = walletMgrApi.getWithdrawConfig("000000", null, "000000",
					"000000", "000000");
		}
		logger.info("配置表查询的数据："+JSON.toJSONString(configInfo));
		if(!Util.isEmpty(configInfo.getWithdraw_Flag())){
			String msg = configInfo.getWithdraw_Memo();
			if("0".equals(configInfo.getWithdraw_Flag())){//提现状态为 0关闭     1开启
				ApiException e = new ApiException("500");
				e.setDescription(msg);
				throw e;
			}else if ("1".equals(configInfo.getWithdraw_Flag())){
				// A withdraw_Date of "0" allows any day; otherwise the two-digit day of the month
				// must occur in it as a substring. Example: with "05,15,25", the 15th is allowed
				// and the 16th throws with the memo.
				String daySta = configInfo.getWithdraw_Date();
				if("0".equals(daySta)){
					flag = true;
				}else{
					//当前日期中的天
					String dateStr = DateFormat.convent_yyyyMMdd(new Date()).substring(8, 10);
					if(daySta.indexOf(dateStr)!=-1){
					
					}else{
						ApiException e = new ApiException("500");
						e.setDescription(msg);
						throw e;
					}
				}
			}
		}
		
		return flag;
	}
	
	/**
	 * Lists the withdrawal types configured for the requested type code, mapping baseCode,
	 * codeName and extend1 to type, name and bigtype. "vip" is hidden unless the account's vipFlag
	 * is "1", and "service" unless certStatus is "2". The vip test runs first, so a vip row is
	 * never tested against the service rule.
	 */
	@Override
	public Object procReqListWithdrawType(Req req) throws ApiException {
		ReqListWithdrawType request = gson.fromJson(req.getPayload().toString(), ReqListWithdrawType.class);
		String account = req.getAccount();
		String typeCode = request.getType();
		String vipFlag="";
		List<ResWithdrawType> typeList = new ArrayList<ResWithdrawType>();
		AccountInfo userInfo = accountMgrApi.findByAccount(account);
		//获取VIP标志信息
		AccountExtInfo info = accountWebMgr.findAccountExt(account);
		if(info!=null){
			vipFlag = info.getVipFlag();
		}
		List<AppidConfInfo> list = accountWebMgr.getAppidConfInfo("",typeCode);
		List<ResWithdrawType> hiddenTypes = new ArrayList<ResWithdrawType>();
		if(list!=null&&list.size()>=0){
			for(AppidConfInfo info2:list){
				ResWithdrawType resWithdrawType = new ResWithdrawType();
				resWithdrawType.setType(info2.getBaseCode());
				resWithdrawType.setName(info2.getCodeName());
				resWithdrawType.setBigtype(info2.getExtend1());
				typeList.add(resWithdrawType);
				if(!"1".equals(vipFlag)&&"vip".equals(info2.getBaseCode())){
					//不是大V  大V不显示
					hiddenTypes.add(resWithdrawType);
				}else if(!"2".equals(userInfo.getCertStatus())&&"service".equals(info2.getBaseCode())){
					//没有实名认证 不显示服务金豆
					hiddenTypes.add(resWithdrawType);
				}
			}
			// hiddenTypes holds the same objects that were added to typeList, so removeAll drops
			// them even if ResWithdrawType compares by identity.
			typeList.removeAll(hiddenTypes);
		}
		
		ResListWithdrawType response = new ResListWithdrawType();
		response.setResList(typeList);
		logger.info("提现明细类型配置化返回："+JSON.toJSONString(response));
		return response;
	}
	
	/**
	 * Returns a JSON array of {type, amount} objects for deposits with the given orderNo, with the
	 * amount as a string; an empty string is returned only when the lookup gives a null list.
	 */
	@RequestMapping(method = {RequestMethod.GET, RequestMethod.POST }, value = "/queryOderIds")
	@ResponseBody
	public String queryOderIds(@RequestBody String requestBody, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		System.out.println("---------------"+requestBody);
		JSONObject requestObject = JSON.parseObject(requestBody);
		String orderNo = requestObject.getString("orderNo");
		List<Object> list = new ArrayList<Object>();
		List<DepoistInfo> infos = walletMgrApi.findByOrderno(null,orderNo,null, null, null);
		if(infos!=null&&infos.size()>=0){
			for(DepoistInfo info:infos){
				Map<String,Object> maps = new HashMap<String,Object>();
				maps.put("type",info.getType());
				maps.put("amount",info.getAmount().toString());
				list.add(maps);
			}
			return JSON.toJSONString(list);
		}
		return "";		
	}
	
	/**
	 * Uses the same seven-step fallback as checkWithdraw, but passes the amount to
	 * getWithdrawFeeConfig at every step, so the configured fee can vary by amount, and treats a
	 * null fee as not found. If no step finds a fee the result is 0.0, and the whole amount is
	 * paid out.
	 */
	public Double getWithdrawFee(String account,Double amount) throws Exception{
		logger.info("进入提现手续费配置化查询~~~~~~~~~~~~");
		Double feeAmount = 0.00;
		AccountInfo userInfo = accountMgrApi.findByAccount(account);
		if(userInfo==null){
			ApiException e = new ApiException("500");
			e.setDescription("没有获得该账户的信息！");
			throw e;
		}
			
		String appId = userInfo.getAppID();
		String province = userInfo.getProvince();
		String cityCode = userInfo.getCity();
		AccountExtInfo info = accountWebMgr.findAccountExt(account);
		String vipCode = "";
		if(info!=null){
			vipCode = info.getVip_code();
		}
		logger.info("当前账号："+account+"所对应地区##########省："+province+"市："+cityCode+"业务来源："+appId+"大V编码："+vipCode+"提现金额："+amount); 
		//按优先级依次查询配置项表中的数据
		if(Util.isEmpty(province)){
			province = "000000";
			cityCode = "000000";
			appId = "000000";
			vipCode = "000000";
		}
		if(Util.isEmpty(cityCode)) cityCode = "000000";
		//1-vipCode
		WithdrawFeeConfigInfo feeConfigInfo = new WithdrawFeeConfigInfo();
		if(!Util.isEmpty(vipCode)){
			feeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000", vipCode, "000000", "000000", amount);
		}
		//2-appID、省、市
		if(feeConfigInfo.getWithdrawFee()==null){
			feeConfigInfo = walletMgrApi.getWithdrawFeeConfig(appId, "000000",province, cityCode,amount);
		}
		//3-appID、省、000000
		if(feeConfigInfo.getWithdrawFee()==null){
			feeConfigInfo = walletMgrApi.getWithdrawFeeConfig(appId, "000000",province, "000000",amount);
		}
		//4-appID、000000、000000
		if(feeConfigInfo.getWithdrawFee()==null){
			feeConfigInfo = walletMgrApi.getWithdrawFeeConfig(appId, "000000",	"000000", "000000",amount);
		}
		//5-000000、省、市
		if(feeConfigInfo.getWithdrawFee()==null){
			feeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000", "000000",province, cityCode,amount);
		}
		//6-000000、省、000000
		if(feeConfigInfo.getWithdrawFee()==null){
			feeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000", "000000",province, "000000",amount);
		}
		//7-000000、000000、000000
		if(feeConfigInfo.getWithdrawFee()==null){
			feeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000", "000000","000000","000000",amount);
		}
		if(feeConfigInfo.getWithdrawFee()!=null){
			feeAmount = feeConfigInfo.getWithdrawFee();
		}
		return feeAmount;
	}

	/**
	 * Handles one row of a batch import. The response is {batchNo: {registerMobile, errCode,
	 * errMsg}}, with "0000" on success and "9999" on any rejection or exception. The account is
	 * found by login code, the amount in yuan must be non-zero, and bank details come from the
	 * request or from the account's bound cards. withdrawWallet gets type "1", mode "0", the bank
	 * pay type and the same fen value for amount and payout, so no fee is taken.
	 */
	@RequestMapping(produces = {"application/json; charset=utf-8" }, value = "/policyToWithdraw")
	@ResponseBody
	public String policyToWithdraw(@RequestBody String requestBody, HttpServletRequest request,HttpServletResponse response) throws Exception {
		logger.info("------------调用批量导入提现接口---------------");
		logger.info(requestBody);
		JSONObject json = new JSONObject();
		JSONObject batchItem = new JSONObject();
		
		JSONObject requestObject = JSON.parseObject(requestBody);
		String batchNo = requestObject.getString("batchNo");
		System.out.println("batchNo:" + batchNo);
		JSONObject  reqList = JSON.parseObject(requestObject.getString("reqList"));
		
		try{
			String registerMobile = reqList.getString("registerMobile");
			String amount = reqList.getString("amount");
			// 校验批量导入提现文件数据
			StringBuffer checkMessageStr = new StringBuffer();
				
			batchItem.put("registerMobile", reqList.getString("registerMobile"));
			String acc = accountMgrApi.findByLoginCode(registerMobile).getAccount();
			if(acc == null || "".equals(acc)){
				logger.info(registerMobile + "未查找到该用户");
				checkMessageStr.append(registerMobile + "未查找到该用户,");
				// 错误信息
				batchItem.put("errCode", "9999"); 
				batchItem.put("errMsg", checkMessageStr);
				json.put(batchNo, batchItem);
				return json.toJSONString();
			}
			
			// Double.valueOf runs before the empty check, so a missing or non-numeric amount
			// throws and is reported by the catch block as "系统错误"; only a parsed zero gets the
			// specific message.
			Double amount1 = Double.valueOf(amount);
			if(Util.isEmpty(amount) || amount1 == 0.0){
				logger.info("用户" + registerMobile + "提现的金豆不正确或为0");
				checkMessageStr.append("用户" + registerMobile + "提现的金豆不正确或为0,");
				// 错误信息
				batchItem.put("errCode", "9999"); 
				batchItem.put("errMsg", checkMessageStr);
				json.put(batchNo, batchItem);
				return json.toJSONString();
			}
			
			// There are three cases. If all three bank fields are supplied, they are used as
			// given. If only bank_account is supplied, it must match one of the account's bound
			// cards, whose bank name and holder are then used. If nothing is supplied, the first
			// bound card is used. Example: a bank_account matching no bound card leaves all three
			// empty, and the row is rejected below.
			String bankAccount;
			String bankName;
			String accountName;
			// 没填传两个银行信息也把第一绑定的银行卡信息给它保存起来
			if(!StringUtils.isEmpty(reqList.getString("bank_account")) && !StringUtils.isEmpty(reqList.getString("account_name")) && !StringUtils.isEmpty(reqList.getString("bank_name"))){
				bankAccount = reqList.getString("bank_account");
				bankName = reqList.getString("bank_name");
				accountName = reqList.getString("account_name");
			} else if(reqList.getString("bank_account") != null && !"".equals(reqList.getString("bank_account"))){
				List<BankInfo> banks = accountMgrApi.listBankno(acc);
				if(banks != null && banks.size() > 0){
					BankInfo bank = null;
					bankAccount = "";
					bankName = "";
					accountName = "";
					for (BankInfo b : banks){
						if(
							(b.getBank_account().equals(reqList.getString("bank_account")))
						){
							bank = b;
							break;
						}
					}
					
					if(bank != null){
						bankAccount = reqList.getString("bank_account");
						bankName = bank.getBank_name();
						accountName = bank.getAccount_name();
					}
				} else {
					bankAccount = "";
					bankName = "";
					accountName = "";
				}
			} else {
				bankAccount = "";
				List<BankInfo> banks = accountMgrApi.listBankno(acc);
				if(banks != null && banks.size() > 0){
					bankAccount = banks.get(0).getBank_account();
					bankName = banks.get(0).getBank_name();
					accountName = banks.get(0).getAccount_name();
				} else {
					bankName = "";
					accountName = "";
				}
			}
			
			// Rejected only when all three values are empty, for example when no card is bound at
			// all; a card with an account number but no name still goes through.
			if(Util.isEmpty(bankAccount) && Util.isEmpty(bankName) && Util.isEmpty(accountName)){
				logger.info("用户" + registerMobile + "没有绑定银行卡信息");
				checkMessageStr.append("用户" + registerMobile + "没有绑定银行卡信息,");
				// 错误信息
				batchItem.put("errCode", "9999"); 
				batchItem.put("errMsg", checkMessageStr);
				json.put(batchNo, batchItem);
				return json.toJSONString();
			}
			
			PayType payType = PayType.bank;

			logger.info(payType.toString());
			String msg = walletMgrApi.withdrawWallet(acc, 
				Util.currencyYuanToFen(amount1), bankAccount, bankName, null, "1", "0", 
				payType, null, Util.currencyYuanToFen(amount1), accountName, batchNo);
			// errCode and errMsg are set only when withdrawWallet returns a number; otherwise the
			// item carries just registerMobile.
			if (msg != null && !"".equals(msg)){
				checkMessageStr.append("提现成功");
				// 返回信息
				batchItem.put("errCode", "0000");
				batchItem.put("errMsg", checkMessageStr);
			}
		}catch(Exception e){
			StringBuffer checkMessageStr = new StringBuffer("系统错误");
			batchItem.put("registerMobile", reqList.getString("registerMobile"));
			// 错误信息
			batchItem.put("errCode", "9999");
			batchItem.put("errMsg", checkMessageStr);
		}
		json.put(batchNo, batchItem);
		return json.toJSONString();
	}

	/**
	 * Same flow and response as policyToWithdraw, with three differences. orderNo is read as a
	 * file number and passed to the withdrawWallet overload that takes it, with no withdraw type
	 * or batch number. Success is then reported without checking the returned number.
	 */
	@RequestMapping(produces = {"application/json; charset=utf-8" }, value = "/policyToWithdrawDocument")
	@ResponseBody
	public String policyToWithdrawDocument(@RequestBody String requestBody, HttpServletRequest request,HttpServletResponse response) throws Exception {
		logger.info("------------调用批量导入提现接口---------------");
		logger.info(requestBody);
		JSONObject json = new JSONObject();
		JSONObject batchItem = new JSONObject();
		
		JSONObject requestObject = JSON.parseObject(requestBody);
		String batchNo = requestObject.getString("batchNo");
		System.out.println("batchNo:" + batchNo);
		JSONObject  reqList = JSON.parseObject(requestObject.getString("reqList"));
		
		try{
			String fileNum = reqList.getString("orderNo");
			String registerMobile = reqList.getString("registerMobile");
			String amount = reqList.getString("amount");
			// 校验批量导入提现文件数据
			StringBuffer checkMessageStr = new StringBuffer();
				
			batchItem.put("registerMobile", reqList.getString("registerMobile"));
			String acc = accountMgrApi.findByLoginCode(registerMobile).getAccount();
				
			if(acc == null || "".equals(acc)){
				logger.info(registerMobile + "未查找到该用户");
				checkMessageStr.append(registerMobile + "未查找到该用户,");
				// 错误信息
				batchItem.put("errCode", "9999"); 
				batchItem.put("errMsg", checkMessageStr);
				json.put(batchNo, batchItem);
				return json.toJSONString();
			}
			
			Double amount1 = Double.valueOf(amount);
			if(Util.isEmpty(amount) || amount1 == 0.0){
				logger.info("用户" + registerMobile + "提现的金豆不正确或为0");
				checkMessageStr.append("用户" + registerMobile + "提现的金豆不正确或为0,");
				// 错误信息
				batchItem.put("errCode", "9999"); 
				batchItem.put("errMsg", checkMessageStr);
				json.put(batchNo, batchItem);
				return json.toJSONString();
			}
			
			String bankAccount;
			String bankName;
			String accountName;
			// 没填传两个银行信息也把第一绑定的银行卡信息给它保存起来
			if(!StringUtils.isEmpty(reqList.getString("bank_account")) && !StringUtils.isEmpty(reqList.getString("account_name")) && !StringUtils.isEmpty(reqList.getString("bank_name"))){
				bankAccount = reqList.getString("bank_account");
				bankName = reqList.getString("bank_name");
				accountName = reqList.getString("account_name");
			} else if(reqList.getString("bank_account") != null && !"".equals(reqList.getString("bank_account"))){
				List<BankInfo> banks = accountMgrApi.listBankno(acc);
				if(banks != null && banks.size() > 0){
					BankInfo bank = null;
					bankAccount = "";
					bankName = "";
					accountName = "";
					for (BankInfo b : banks){
						if(
							(b.getBank_account().equals(reqList.getString("bank_account")))
						){
							bank = b;
							break;
						}
					}
					
					if(bank != null){
						bankAccount = reqList.getString("bank_account");
						bankName = bank.getBank_name();
						accountName = bank.getAccount_name();
					}
				} else {
					bankAccount = "";
					bankName = "";
					accountName = "";
				}
			} else {
				bankAccount = "";
				List<BankInfo> banks = accountMgrApi.listBankno(acc);
				if(banks != null && banks.size() > 0){
					bankAccount = banks.get(0).getBank_account();
					bankName = banks.get(0).getBank_name();
					accountName = banks.get(0).getAccount_name();
				} else {
					bankName = "";
					accountName = "";
				}
			}
			
			if(Util.isEmpty(bankAccount) && Util.isEmpty(bankName) && Util.isEmpty(accountName)){
				logger.info("用户" + registerMobile + "没有绑定银行卡信息");
				checkMessageStr.append("用户" + registerMobile + "没有绑定银行卡信息,");
				// 错误信息
				batchItem.put("errCode", "9999"); 
				batchItem.put("errMsg", checkMessageStr);
				json.put(batchNo, batchItem);
				return json.toJSONString();
			}
			
			PayType payType = PayType.bank;

			logger.info(payType.toString());
			walletMgrApi.withdrawWallet(acc, 
				Util.currencyYuanToFen(amount1), bankAccount, bankName, null, "0",  
				payType, fileNum, Util.currencyYuanToFen(amount1), accountName);
			checkMessageStr.append("提现成功");
			// 返回信息
			batchItem.put("errCode", "0000");
			batchItem.put("errMsg", checkMessageStr);
		}catch(Exception e){
			StringBuffer checkMessageStr = new StringBuffer("系统错误");
			batchItem.put("registerMobile", reqList.getString("registerMobile"));
			// 错误信息
			batchItem.put("errCode", "9999");
			batchItem.put("errMsg", checkMessageStr);
		}
		json.put(batchNo, batchItem);
		return json.toJSONString();
	}
	
	/**
	 * Returns the withdrawals selected by createTime under the key withdrawList.
	 */
	@RequestMapping(method = {RequestMethod.GET, RequestMethod.POST }, value = "/queryWithdraws")
	@ResponseBody
	public Map<String,Object> queryWithdraws(@RequestBody String requestBody, HttpServletRequest request,HttpServletResponse response) throws Exception {
		Map<String,Object> map = new HashMap<String, Object>();
		logger.info("提现记录查询请求----------："+requestBody);
		String createTime = JSON.parseObject(requestBody).getString("createTime");
		map.put("withdrawList", walletMgrApi.queryByCreatetime(createTime));
		logger.info("提现记录查询返回----------："+JSON.toJSONString(map));
		return map;
	}
	
	/**
	 * The body is bound directly to WithdrawInfo and passed to withdrawUpdate; flag is "1" on
	 * success and "0" after any exception.
	 */
	@RequestMapping(method = {RequestMethod.GET, RequestMethod.POST }, value = "/updateWithdraws")
	@ResponseBody
	public Map<String, Object> updateWithdraws(@RequestBody String requestBody, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Map<String,Object> result = new HashMap<String, Object>();
		logger.info("提现记录更新请求----------："+requestBody);
		try {
			WithdrawInfo info = JSON.parseObject(requestBody, WithdrawInfo.class);
			walletMgrApi.withdrawUpdate(info);
			result.put("flag", "1");
		} catch (Exception e) {
			e.printStackTrace();
			result.put("flag", "0");
		}
		logger.info("提现记录更新返回----------："+JSON.toJSONString(result));
		return result;	
	}
	
	/**
	 * A restartCheckFlag of "1" reruns the check through paymentService over a one-day window,
	 * from batCreateTime to one day after it formatted by convent_yyyyMMddHH, and returns that
	 * result. Any other value returns the stored results for batCreateTime.
	 */
	@RequestMapping(method = {RequestMethod.GET, RequestMethod.POST }, value = "/checkWithdraws")
	@ResponseBody
	public Map<String, Object> checkWithdraws(@RequestBody String requestBody, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Map<String,Object> result = new HashMap<String, Object>();
		logger.info("提现记录更新请求----------："+requestBody);
		JSONObject object = JSON.parseObject(requestBody);
		String batCreateTime = object.getString("batCreateTime");
		String restartCheckFlag = object.getString("restartCheckFlag");
		//重新跑对账
		if("1".equals(restartCheckFlag)){
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(DateFormat.convent_yyyyMMdd(batCreateTime));
			rightNow.add(Calendar.DAY_OF_MONTH,+1);//日期加1天
			Date dt1=rightNow.getTime();
			String reStr = DateFormat.convent_yyyyMMddHH(dt1);
			WithdrawCheckMessageReq messageReq = new WithdrawCheckMessageReq();
			messageReq.setCheckDateSta(batCreateTime);
			messageReq.setCheckDateEnd(reStr);
			result.put("accountList", paymentService.checkWithdrawMessage(messageReq));
			logger.info("提现记录更新返回----------："+JSON.toJSONString(result));
			return result;	
		}
		result.put("accountList", walletMgrApi.checkWithdraws(batCreateTime));
		logger.info("提现记录更新返回----------："+JSON.toJSONString(result));
		return result;	
	}
	
	@RequestMapping(method = {RequestMethod.GET, RequestMethod.POST }, value = "/queryWallet")
	@ResponseBody
	public Map<String, Object> queryWallet(@RequestBody String requestBody, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Map<String,Object> result = new HashMap<String, Object>();
		logger.info("账户金豆更新请求----------："+requestBody);
		String account = JSON.parseObject(requestBody).getString("account");
		result.put("walletInfo", walletMgrApi.getWallet(account));
		logger.info("账户金豆更新返回----------："+JSON.toJSONString(result));
		return result;	
	}
	
	/**
	 * Optionally reruns the one-day check as checkWithdraws does but discards its result; the
	 * response is always walletMgrApi.checkWithdraws(batCreateTime), read after any rerun.
	 */
	@RequestMapping(method = {RequestMethod.GET, RequestMethod.POST }, value = "/updatePolicyFee")
	@ResponseBody
	public Map<String, Object> updatePolicyFee(@RequestBody String requestBody, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Map<String,Object> result = new HashMap<String, Object>();
		logger.info("保单费用更新请求----------："+requestBody);
		JSONObject object = JSON.parseObject(requestBody);
		String batCreateTime = object.getString("batCreateTime");
		String restartCheckFlag = object.getString("restartCheckFlag");
		if("1".equals(restartCheckFlag)){
			Calendar rightNow = Calendar.getInstance();
			rightNow.setTime(DateFormat.convent_yyyyMMdd(batCreateTime));
			rightNow.add(Calendar.DAY_OF_MONTH,+1);//日期加1天
			Date dt1=rightNow.getTime();
			String reStr = DateFormat.convent_yyyyMMddHH(dt1);
			WithdrawCheckMessageReq messageReq = new WithdrawCheckMessageReq();
			messageReq.setCheckDateSta(batCreateTime);
			messageReq.setCheckDateEnd(reStr);
			paymentService.checkWithdrawMessage(messageReq);
		}
		result.put("accountList", walletMgrApi.checkWithdraws(batCreateTime));
		logger.info("保单费用更新返回----------："+JSON.toJSONString(result));
		return result;	
	}

	/**
	 * Requires a staffCode. Totals and details come from the wallet API. When a third-party staff
	 * record exists with status "1", each detail is copied with BeanUtils.copyProperties and its
	 * name and bank fields are overwritten from that record; otherwise the details are returned as
	 * stored.
	 */
	@Override
	public Object procReqPerformanceList(Req req) throws ApiException {
		ResPerformanceList performanceList = new ResPerformanceList();
		ReqPerformanceList request = gson.fromJson(req.getPayload().toString(), ReqPerformanceList.class);
		String staffCode = request.getStaffCode();
		if(Util.isEmpty(staffCode)){
			ApiException e = new ApiException("500");
			e.setDescription("员工编码不能为空！");
			throw e;
		}
		String sourceCode = request.getSourceCode();
		performanceList.setAllPerformance(walletMgrApi.getAllPerformance(staffCode,sourceCode));
		performanceList.setExtractDraw(walletMgrApi.getExtractDraw(staffCode,sourceCode));
		List<PerformanceDetail> performanceDetails = walletMgrApi.getPerformanceDetails(request);
		if(performanceDetails!=null&&performanceDetails.size()>=0){
			//增加中文名字等信息
			ThirdPartySatffInfo staffInfo = accountMgrApi.findThirdPartySatff(staffCode, "", sourceCode);
			if(staffInfo==null||(staffInfo!=null&&!"1".equals(staffInfo.getStatus()))){
				performanceList.setDetailList(performanceDetails);
				return performanceList;
			}else{
				List<PerformanceDetail> lists = new ArrayList<PerformanceDetail>();
				for(PerformanceDetail detail:performanceDetails){
					PerformanceDetail details = new PerformanceDetail();
					BeanUtils.copyProperties(detail, details);
					details.setStaffName(staffInfo.getName());
					details.setBankNo(staffInfo.getBankAccount());
					details.setBankType(staffInfo.getBankName());
					details.setBankProvince(staffInfo.getBankProvince());
					details.setBankCity(staffInfo.getBankCity());
					lists.add(details);
				}
				performanceList.setDetailList(lists);
				return performanceList;
			}
		}
		return performanceList;
	}
	
	/**
	 * Returns the withdraw_gold and sumNoWithdraw_gold figures for createDate under two keys.
	 */
	@RequestMapping(method = {RequestMethod.GET, RequestMethod.POST }, value = "/getWithdrawGold")
	@ResponseBody
	public Map<String, Object> getWithdrawGold(@RequestBody String requestBody, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Map<String,Object> result = new HashMap<String, Object>();
		logger.info("获取提现金豆及累计未提现金豆请求----------："+requestBody);
		String createDate = JSON.parseObject(requestBody).getString("createDate");
		NewSumBusinessInfo info = walletWebMgr.getForNewSumBusiness(createDate);
		result.put("withdrawGold", info.getWithdraw_gold());
		result.put("sumnowithdrawGold", info.getSumNoWithdraw_gold());
		logger.info("获取提现金豆及累计未提现金豆----------："+JSON.toJSONString(result));
		return result;	
	}
	
	/**
	 * Resolves area, VIP code and partner, then runs three config queries with the same keys and
	 * the typeCodes "content", "payer" and "paymentTax". These fill the text, the payer list and
	 * the button.
	 */
	@Override
	public Object procReqPaymentTaxPage(Req req) throws Exception {
		ResPaymentTaxPage response = new ResPaymentTaxPage();
		ReqPaymentTaxPage request = gson.fromJson(req.getPayload().toString(), ReqPaymentTaxPage.class);
		String areaCode = request.getAreaCode();
		String partnerCode = request.getPartnerCode();
		String appid = req.getAppid();
		String vipCode = "F";
		String account = req.getAccount();
		AccountInfo userInfo = accountMgrApi.getUserBasicInfo(account);
		if(userInfo==null){
			logger.info("账号信息有误！");
			ApiException ex = new ApiException("1010");
			ex.setDescription("没有获得该账户的配置信息！");
			throw ex;
		}
		String id_card = userInfo.getId_card();
		// The request's areaCode wins; the account's own area is only the fallback.
		if(Util.isEmpty(areaCode)){
			areaCode = userInfo.getAreaCode();
		}
		AccountExtInfo extInfo = userInfo.getExtInfo();
		if(extInfo!=null){
			// vipCode stays "F" unless the account's VIP code has a channel configured. A channel
			// with onlyFlg "1" whose partnerSet holds one code supplies it when the request has
			// none: "A" gives partner "A", while "A,B" leaves it empty.
			if(!Util.isEmpty(extInfo.getVip_code())&&!"F".equals(extInfo.getVip_code())){
				ChannelSetInfo channel = accountWebMgr.findByVipCode(extInfo.getVip_code());
				if(channel!=null){
					vipCode = extInfo.getVip_code();
					// 渠道只配置了一个合作方时默认使用该合作方
					if(Util.isEmpty(partnerCode)&&channel.getOnlyFlg()!=null&&"1".equals(channel.getOnlyFlg())
							&&!Util.isEmpty(channel.getPartnerSet())){
						String[] partners = channel.getPartnerSet().split(",");
						if(partners.length==1){
							partnerCode = partners[0];
						}
					}
				}
			}
			// A special-partner list with exactly one entry fills a still-empty partnerCode,
			// including when the channel step left it empty.
			if(extInfo.getSpecial_partner()&&Util.isEmpty(partnerCode)&&extInfo.getSpecial_partner_name()!=null
					&&!"".equals(extInfo.getSpecial_partner_name())){
				String[] partners = extInfo.getSpecial_partner_name().split(",");
				if(partners.length==1){
					partnerCode = partners[0];
				}
			}
		}
		PaymentTaxConfigInfo contentQuery = new PaymentTaxConfigInfo();
		contentQuery.setAppid(appid);
		contentQuery.setAreaCode(areaCode);
		contentQuery.setPartner(partnerCode);
		contentQuery.setVipCode(vipCode);
		contentQuery.setTypeCode("content");
		List<PaymentTaxConfigInfo> contents = walletMgrApi.getPaymentTaxConfigs(contentQuery);
		response.setContent(contents!=null&&contents.size()>0?contents.get(0).getMemo():"");
		List<PaymentConfigInfo> paymentList = new ArrayList<PaymentConfigInfo>();
		PaymentTaxConfigInfo payerQuery = new PaymentTaxConfigInfo();
		payerQuery.setAppid(appid);
		payerQuery.setAreaCode(areaCode);
		payerQuery.setPartner(partnerCode);
		payerQuery.setVipCode(vipCode);
		payerQuery.setTypeCode("payer");
		List<PaymentTaxConfigInfo> payers = walletMgrApi.getPaymentTaxConfigs(payerQuery);
		if(payers!=null&&payers.size()>0){
			for(PaymentTaxConfigInfo payer:payers){
				// Each payer's payment config is listed with agreementContent cleared;
				// procReqPaymentTaxContent returns the full config by payment id.
				PaymentConfigInfo paymentInfo = walletMgrApi.getPaymentConfig(payer.getBaseCode());
				paymentInfo.setAgreementContent("");
				paymentList.add(paymentInfo);
			}
		}
		response.setPaymentConfigList(paymentList);
		PaymentTaxConfigInfo taxQuery = new PaymentTaxConfigInfo();
		taxQuery.setAppid(appid);
		taxQuery.setAreaCode(areaCode);
		taxQuery.setPartner(partnerCode);
		taxQuery.setVipCode(vipCode);
		taxQuery.setAccount(account);
		taxQuery.setId_card(id_card);
		taxQuery.setTypeCode("paymentTax");
		List<PaymentTaxConfigInfo> taxes = walletMgrApi.getPaymentTaxConfigs(taxQuery);
		if(taxes!=null&&taxes.size()>0){
			// The button flag ends up as the first row's baseCode, replacing the "1" set just
			// before; with no row it is "0".
			response.setButtonFlag("1");
			response.setButtonContent(taxes.get(0).getTypeName());
			response.setButtonFlag(taxes.get(0).getBaseCode());
		}else{
			response.setButtonFlag("0");
		}
		return response;
	}
	
	/**
	 * Copies the payment config for paymentId into the response; an empty paymentId returns an
	 * empty response.
	 */
	@Override
	public Object procReqPaymentTaxContent(Req req) throws Exception {
		ResPaymentTaxContent response = new ResPaymentTaxContent();
		ReqPaymentTaxContent request = gson.fromJson(req.getPayload().toString(), ReqPaymentTaxContent.class);
		if(!Util.isEmpty(request.getPaymentId())){
			BeanUtils.copyProperties(walletMgrApi.getPaymentConfig(request.getPaymentId()), response);
		}
		return response;
	}
	
	/**
	 * Evaluates the gross-up formula of calculationWithdrawTax with fixed sample rates. Y = 5000
	 * fen = 50 yuan and 4 months give (50 − 600) / 0.982 ≈ −560.08 yuan, printed as about −56008
	 * fen. It then shows the rule that a tax below the stored year tax is replaced by the stored
	 * one.
	 */
	public static void main(String[] args) {
		Double withholdRate = 0.03;
		Double fixedCost = 0D;
		Double taxRate = 1D;
		Double withholdAmount = 5000D;
		Double deductionRate = 0.2;
		Double costRate = 0.25;
		
		Double granof50 = (Util.currencyFenToYuan(5000)-fixedCost-withholdAmount*4.0*withholdRate)/
				(1-(1-deductionRate)*(1-costRate)/taxRate*withholdRate);
		System.out.println(Util.currencyYuanToFen(granof50));
		
		Integer tax = -56008;
		Integer taxAccount = 500;
		if(tax<taxAccount) {
			System.out.println("1111111111");
			System.out.println(taxAccount);
		}
	}
}
