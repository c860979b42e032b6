package com.telnedex.mobile.service;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.group.api.PerformanceStaInfo;
import com.telnedex.mobile.basic.SinoSoftMgr;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.response.Car;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResBrokerageRegulation;
import com.telnedex.mobile.basic.response.ResIntegralRegulation;
import com.telnedex.mobile.basic.response.UserIntegral;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.ReconciliationInfo;
import com.telnedex.wallet.api.WalletInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PaymentServiceImpl implements PaymentService {
	
	protected static final Logger logger = LoggerFactory.getLogger(PaymentServiceImpl.class);
	
	@Autowired
	private AccountMgrApi accountMgrApi;
	
	@Autowired
	private AccountWebMgr accountWebMgr;
	
	@Autowired
	private WalletMgrApi walletMgrApi;
	
	@Autowired
	private GroupMgrApi groupMgrApi;
	
	@Autowired
	private SinoSoftMgr sinoSoftMgr;
	
	/**
	 * Instance field initialisers run once, when the bean is built, so later changes to these
	 * properties take effect only in a new instance.
	 */
	private String url2 = setting.getProperty("AccidentURL");
	
	String expenseType = parameter.getProperty("expenseType");
	
	String triggerLink = parameter.getProperty("triggerLink");
	
	@Override
	public void modifyData(String account,String accountType,String detail,Integer amount, Integer vipPay, Integer draw, String reconNo) throws ApiException {
		// Amounts come in fen. Fields named fee or pre are stored as yuan through
		// currencyFenToYuan. Fields named amt are stored unchanged.
		logger.info("#############进入修改对账数据方法：账号："+account+"，对账类型："+accountType+"，对账明细："+detail+"，新额度："+amount);
		try {
			// The group is fetched whatever accountType is; a null group skips the group branch.
			GroupInfo group = groupMgrApi.getGroupInfo(null, account, null);
			// The detail values ending in _g and the unsuffixed ones update the group row. Those
			// ending in _s only change the performance rows below, but all three period lists are
			// still written back.
			if ("group".equals(accountType) && group != null ) {
				if ("ownerPre".equals(detail)) {
					group.setOwner_fee(Util.currencyFenToYuan(amount));
				}
				if ("ownerAmt".equals(detail)) {
					group.setOwner_amt(amount);
				}
				if ("owner_fee_week_g".equals(detail)) {
					group.setOwner_fee_week(Util.currencyFenToYuan(amount));
				}
				if ("owner_amt_week_g".equals(detail)) {
					group.setOwner_amt_week(amount);
				}
				if ("owner_fee_month_g".equals(detail)) {
					group.setOwner_fee_month(Util.currencyFenToYuan(amount));
				}
				if ("owner_amt_month_g".equals(detail)) {
					group.setOwner_amt_month(amount);
				}
				if ("owner_fee_year_g".equals(detail)) {
					group.setOwner_fee_year(Util.currencyFenToYuan(amount));
				}
				if ("owner_amt_year_g".equals(detail)) {
					group.setOwner_amt_year(amount);
				}
				if ("insurPre".equals(detail)) {
					group.setInsurance_fee(Util.currencyFenToYuan(amount));
				}
				if ("insurAmt".equals(detail)) {
					group.setInsurance_amt(amount);
				}
				if ("insur_fee_week_g".equals(detail)) {
					group.setInsurance_fee_per_week(Util.currencyFenToYuan(amount));
				}
				if ("insur_amt_week_g".equals(detail)) {
					group.setInsurance_amt_per_week(amount);
				}
				if ("insur_fee_month_g".equals(detail)) {
					group.setInsurance_fee_per_month(Util.currencyFenToYuan(amount));
				}
				if ("insur_amt_month_g".equals(detail)) {
					group.setInsurance_amt_per_month(amount);
				}
				if ("insur_fee_year_g".equals(detail)) {
					group.setInsurance_fee_per_year(Util.currencyFenToYuan(amount));
				}
				if ("insur_amt_year_g".equals(detail)) {
					group.setInsurance_amt_per_year(amount);
				}
				groupMgrApi.updateGroup(group);
				// times holds the week, month and year keys at indexes 0, 1 and 2. If getTimes
				// fails, get(0) throws and the catch at the end of this method absorbs it.
				List<String> times = getTimes();
				//获取周，月，年业绩信息
				List<PerformanceStaInfo> wins = groupMgrApi.getStaInfosByAccount(account, times.get(0));
				List<PerformanceStaInfo> monInfos = groupMgrApi.getStaInfosByAccount(account, times.get(1));
				List<PerformanceStaInfo> yearInfos = groupMgrApi.getStaInfosByAccount(account, times.get(2));
				PerformanceStaInfo wi = new PerformanceStaInfo();
				PerformanceStaInfo mi = new PerformanceStaInfo();
				PerformanceStaInfo yi = new PerformanceStaInfo();
				if(wins!= null && wins.size() > 0){
					// Every row is copied into the same wi and saved. The owner_*_s details write
					// the insurance_* fields of the statistics row.
					for(PerformanceStaInfo winn : wins){
						BeanUtils.copyProperties(winn, wi);
					if ("owner_amt_week_s".equals(detail)) {
						wi.setInsurance_amt(amount);
					}
					if ("owner_fee_week_s".equals(detail)) {
						wi.setInsurance_fee(Util.currencyFenToYuan(amount));
					}
					groupMgrApi.updatePerforStaInfo(wi);
				}
				}
				if(monInfos!= null && monInfos.size() > 0){
					for(PerformanceStaInfo winn : monInfos){
						BeanUtils.copyProperties(winn, mi);
					if ("owner_amt_month_s".equals(detail)) {
						mi.setInsurance_amt(amount);
					}
					if ("owner_fee_month_s".equals(detail)) {
						mi.setInsurance_fee(Util.currencyFenToYuan(amount));
					}
					groupMgrApi.updatePerforStaInfo(mi);
				}
				}
				if(yearInfos!= null && yearInfos.size() > 0){
					for(PerformanceStaInfo winn : yearInfos){
						BeanUtils.copyProperties(winn, yi);
					if ("owner_amt_year_s".equals(detail)) {
						yi.setInsurance_amt(amount);
					}
					if ("owner_fee_year_s".equals(detail)) {
						yi.setInsurance_fee(Util.currencyFenToYuan(amount));
					}
					groupMgrApi.updatePerforStaInfo(yi);
				}
				}
			}						
			// For the gold branch, amount is not used. reconNo picks the deposit record, and draw
			// is the quantity passed on. A missing record writes nothing.
			if ("gold".equals(accountType)) {
				DepoistInfo dep = new DepoistInfo();
				if ("ownerGold".equals(detail)) {
					dep = walletMgrApi.findOne("owner", reconNo, null);
					if(dep!= null){
					walletMgrApi.saveWalletDraw(account,draw,"owerror", "1",reconNo,dep.getParter_no(),"个人金豆",
							dep.getShared_account(),dep.getPartnerName(),dep.getCarOwner(),dep.getLicenseNo(),DateFormat.convent_yyyyMMddHHmmss(dep.getPrdDate()),null,null,Util.currencyYuanToFen(dep.getSumPremium()),
							dep.getBiProportion(),dep.getCiProportion(),dep.getVip_cod(),dep.getCityCode(),"car", null, null, null, null);
					}
				}
				if ("sharedOneGold".equals(detail)) {
					dep = walletMgrApi.findOne("sharedOne", reconNo, null);
					if(dep!=null){
					walletMgrApi.saveWalletDraw(account,draw,"shoerror", "1",reconNo,dep.getParter_no(),"分享一级金豆",
							dep.getShared_account(),dep.getPartnerName(),dep.getCarOwner(),dep.getLicenseNo(),DateFormat.convent_yyyyMMddHHmmss(dep.getPrdDate()),null,null,Util.currencyYuanToFen(dep.getSumPremium()),
							dep.getBiProportion(),dep.getCiProportion(),dep.getVip_cod(),dep.getCityCode(),"car", null, null, null, null);
				}
				}
				if ("sharedTwoGold".equals(detail)) {
					dep = walletMgrApi.findOne("sharedTwo", reconNo, null);
					if(dep!=null){
					walletMgrApi.saveWalletDraw(account,draw,"shterror", "1",reconNo,dep.getParter_no(),"分享二级金豆",
							dep.getShared_account(),dep.getPartnerName(),dep.getCarOwner(),dep.getLicenseNo(),DateFormat.convent_yyyyMMddHHmmss(dep.getPrdDate()),null,null,Util.currencyYuanToFen(dep.getSumPremium()),
							dep.getBiProportion(),dep.getCiProportion(),dep.getVip_cod(),dep.getCityCode(),"car", null, null, null, null);
					}
				}
				// These credit details match but change nothing.
				if ("ownerCredit".equals(detail)) {
				}
				if ("sharedOneCredit".equals(detail)) {
				}
				if ("sharedTwoCredit".equals(detail)) {
				}				
			}
			// The wallet is looked up for every call, not only when accountType is "wallet".
			WalletInfo wallet = walletMgrApi.getWallet(account);
			if ("wallet".equals(accountType) && wallet != null) {
				if ("self".equals(detail)) {
					wallet.setBal_self(Util.currencyFenToYuan(amount));
				}
				if ("shared".equals(detail)) {
					wallet.setBal_shared(Util.currencyFenToYuan(amount));
				}
				if ("reward".equals(detail)) {
					wallet.setBal_reward(Util.currencyFenToYuan(amount));
				}
				if ("vip".equals(detail)) {
					wallet.setBal_vip(Util.currencyFenToYuan(amount));
				}
				if ("correct".equals(detail)) {
					wallet.setBal_correct(Util.currencyFenToYuan(amount));
				}
				if ("withdraw".equals(detail)) {
					wallet.setBal_withdraw(Util.currencyFenToYuan(amount));
				}
				if ("vip_surplus_pay".equals(detail)) {
					wallet.setBal_vip(Util.currencyFenToYuan(amount));
					wallet.setBal_vip_pay(Util.currencyFenToYuan(vipPay));
					// The surplus is taken in fen before conversion. For example, amount 5000 and
					// vipPay 1200 store 50.00, 12.00 and 38.00 yuan. vipPay must be non-null for
					// this detail.
					wallet.setBal_vip_surplus(Util.currencyFenToYuan((amount - vipPay)));
				}
				if ("total_self".equals(detail)) {
					wallet.setBal_total(Util.currencyFenToYuan(amount));
				}
				if ("total_balance".equals(detail)) {
					wallet.setBalance(Util.currencyFenToYuan(amount));
				}
				walletMgrApi.updateWallet(wallet);
			}	
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes a record only when the amounts differ. oldAmount must be non-null. Errors are
	 * printed, not rethrown.
	 */
	private void saveReconcilition(String reconNo,String account,String reconDate,String reconType,String reconAttri,String recomMode,
			Integer oldAmount,Integer newAmount,Integer difAmount,Boolean isSame,String orderid,Boolean isSuccess,String remarks) throws Exception{
		logger.info("当对比结果不相符时保存对账明细："+reconAttri+"，账号："+account);
		try {
			if (!oldAmount.equals(newAmount)) {
				logger.info("确实不相符##################");
				ReconciliationInfo recon = new ReconciliationInfo();
				recon.setReconNo(reconNo);
				recon.setAccount(account);
				recon.setReconDate(reconDate);
				recon.setReconType(reconType);
				recon.setReconAttri(reconAttri);
				recon.setRecomMode(recomMode);
				recon.setOldAmount(oldAmount);
				recon.setNewAmount(newAmount);
				recon.setDifAmount(difAmount);
				recon.setIsSame(isSame);
				recon.setOrderid(orderid);
				recon.setIsSuccess(isSuccess);
				recon.setRemarks(remarks);
				walletMgrApi.saveReconcilition(recon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike saveReconcilition, this always writes a record and lets ApiException reach the
	 * caller.
	 */
	private void saveReconWallet(String reconNo,String account,String reconDate,String reconType,String reconAttri,String recomMode,
			Integer oldAmount,Integer newAmount,Integer difAmount,Boolean isSame,String orderid,Boolean isSuccess,String remarks) throws ApiException{
		logger.info("wallet结果不相符时保存对账明细："+reconAttri+"，账号："+account);
		ReconciliationInfo recon = new ReconciliationInfo();
		recon.setReconNo(reconNo);
		recon.setAccount(account);
		recon.setReconDate(reconDate);
		recon.setReconType(reconType);
		recon.setReconAttri(reconAttri);
		recon.setRecomMode(recomMode);
		recon.setOldAmount(oldAmount);
		recon.setNewAmount(newAmount);
		recon.setDifAmount(difAmount);
		recon.setIsSame(isSame);
		recon.setOrderid(orderid);
		recon.setIsSuccess(isSuccess);
		recon.setRemarks(remarks);
		walletMgrApi.saveReconcilition(recon);
	}
	
	/**
	 * 获取本年或本月或本周的时间
	 *@return List<String> 
	 */
	private List<String> getTimes() throws ApiException {
		List<String> times = new ArrayList<String>();
		try {
			String now = DateFormat.convent_yyyyMMddHHmmss(new Date());
			Calendar cal = Calendar.getInstance();
			// convent_yyyyMMddHHmmss is taken to give a string starting yyyy, a separator, then
			// MM. The substrings below depend on that.
			cal.setTime(DateFormat.convent_yyyyMMdd(now));
			int day = cal.get(Calendar.DAY_OF_WEEK);
			// DAY_OF_WEEK is 1 for Sunday, so day 0 means Sunday. Stepping back to Saturday puts
			// Sunday in the week that began the previous Monday.
			day = day - 1;
			if(day == 0){
				cal.add(Calendar.DATE, -1); 
				now = DateFormat.convent_yyyyMMdd(cal.getTime());
			}
			cal.setTime(DateFormat.convent_yyyyMMdd(now));
			// Value 2 is Calendar.MONDAY, so week is that Monday as yyyyMMdd.
			cal.set(Calendar.DAY_OF_WEEK, 2);
			// Keys are padded with zeros: year becomes YYYY0000 and month becomes YYYYMM00. On a
			// Sunday that falls on the 1st, both use the previous day, so they may name the
			// previous month or year.
			String year = now.substring(0, 4) + "0000";
			String month = now.substring(0, 4) + now.substring(5, 7) + "00";
			String week = DateFormat.convent_yyyyMMdd(cal.getTime()).replace("-", "");
			times.add(week);
			times.add(month);
			times.add(year);
			logger.info("本年本月本周时间："+year+"，"+month+"，"+week+"，返回时间集合："+times.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// After an exception the list can hold fewer than three entries.
		return times;
	}

	@Override
	public Integer accidentPayment(String reconNo) throws Exception{
		Boolean isAgency = true;
		Integer result = 0;		
		ReqAccidentItem req = new ReqAccidentItem();
		req.setOrderNo(reconNo);
		ResAccidentItem re = sinoSoftMgr.reqAccidentItem(req, url2, null);
		Double pre = 0.0;
		Double bi = 0.0;
		Double perBi = 0.0,perCi = 0.0;
		String middleAgent = "";
		String endAgent = "";
		String finishDate = "";
		String license = null;		
		try {
			// The pure premium is used only when the tax flag is "1" and the value is positive.
			// Otherwise the gross premium is used.
			if ("1".equals(re.getPremiumTaxFlag()) && re.getSumPurePremium() != null && re.getSumPurePremium() > 0) {
				pre = re.getSumPurePremium();
			} else {
				pre = re.getSumPremium(); 
			}
			// Completion date first, then order date. If both are blank, an empty string is passed
			// on.
			if (re.getFinishDate() != null && !"".equals(re.getFinishDate())) {
				finishDate = re.getFinishDate();
			} else if (re.getOrderDate() != null &&!"".equals(re.getOrderDate())) {
				finishDate = re.getOrderDate();
			}
			//根据costcode查询佣金率
			ResBrokerageRegulation dbo = regulationCommission(re.getUserId(), expenseType, triggerLink, re.getProductCode(), re.getPartnerCode(), re.getCityCode(), null, pre, null, "N", null, null, null, null, null, null, null, null, re.getAgencyCode(), finishDate);
			if (dbo != null) {
				// Missing rates count as 0.0, so the owner and upline payments still run with zero
				// rates.
				bi = dbo.getSumRate() == null ? 0.0 : dbo.getSumRate();
				perBi = dbo.getRecommendRate() == null ? 0.0 : dbo.getRecommendRate();
				perCi = dbo.getRecommendUpperRate() == null ? 0.0 : dbo.getRecommendUpperRate();
			}
			AccountInfo user = accountMgrApi.getUserBasicInfo(re.getUserId());
			ResIntegralRegulation resIntegralRegulation = regulationPoints(reconNo, re.getRiskCode(), re.getPartnerCode(), re.getCityCode(), pre, null, "N");
			if (re.getCarList() != null && re.getCarList().size() > 0 && re.getCarList().get(0) != null) {
				Car car = (Car) re.getCarList().get(0);
				license = car.getLicenseNo();
			}							
			// Only an empty value or exactly "0.00" counts as no rule expense. Values such as "0"
			// or "0.0" take the rule-expense path.
			if (Util.isEmpty(re.getRuleExpense()) || "0.00".equals(re.getRuleExpense())) {
				isAgency = true;
			} else {
				isAgency = false;
				//保存代理费规则金豆明细
				saveAccidentCalculationPayment(re.getUserId(),pre == null ? 0.00 : pre,null,reconNo, bi, null,re.getPartnerCode(),null,null,re.getRiskCode(), license, new Date(), "owner", user, pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(re.getRuleExpense())?"0":re.getRuleExpense())), null);
			}	
			//保存	个人金豆以及修改个人范围里边的积分和代理费	
			result = calculationPayment(re.getUserId(),pre == null ? 0.00 : pre,null,reconNo, bi, null,resIntegralRegulation != null && resIntegralRegulation.getUserIntegrals() != null ? ((UserIntegral) resIntegralRegulation.getUserIntegrals().get(0)).getUserRate():null,
					null,re.getPartnerCode(),null,null,re.getRiskCode(), license, new Date(), "owner", "land", null, user, null,pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, isAgency, null);
			//落地代理手续费按照一级二级分享
			List<String> direct = accountMgrApi.listUpAccount(re.getUserId(), 2);
			// listUpAccount(..., 2) returns up to two uplines. Index 0 is the first-level sharer
			// and index 1 the second.
			logger.info("非车落地生成金豆，查询上级个数："+direct.size());
			if (direct != null && direct.size() > 0) {
				middleAgent = direct.get(0);
				logger.info("账户一级分享计算金豆以及积分"+middleAgent+"，订单号："+reconNo);
				// The VIP level is read from the ordering user's ext info, not the upline's. VIP
				// flag "1" or "2" gives vipOne, and anything else, including no record, gives
				// sharedOne.
				AccountExtInfo accountExt = accountWebMgr.findAccountExt(user.getAccount());
				String middleAgentLevel = accountExt != null ? 
						"1".equals(accountExt.getVipFlag()) || "2".equals(accountExt.getVipFlag()) ? "vipOne" : "sharedOne" : "sharedOne";
				if (!isAgency) {
					saveAccidentCalculationPayment(middleAgent, pre == null ? 0.00 : pre,null,reconNo,perBi, null,re.getPartnerCode(),re.getUserId(),null,re.getRiskCode(), license, new Date(), middleAgentLevel, user, pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(re.getRecommendExpense())?"0":re.getRecommendExpense())), null);
				}
				// The points rate always comes from the first UserIntegral entry: userRate for the
				// owner, recommendRate here and recommendUpperRate for the second level.
				calculationPayment(middleAgent,pre == null ? 0.00 : pre,null,reconNo, perBi, null,resIntegralRegulation != null && resIntegralRegulation.getUserIntegrals() != null ? ((UserIntegral) resIntegralRegulation.getUserIntegrals().get(0)).getRecommendRate():null,
						null,re.getPartnerCode(),re.getUserId(),null,re.getRiskCode(), license, new Date(), middleAgentLevel, "land", null, user, null, pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, isAgency, null);
			}
			if (direct != null && direct.size() > 1) {
				endAgent = direct.get(1);
				logger.info("账户二级分享计算金豆以及积分"+endAgent+"，订单号："+reconNo);
				// The same user's ext info decides vipTwo or sharedTwo for the second level.
				AccountExtInfo accountExt_1 = accountWebMgr.findAccountExt(user.getAccount());
				String endAgentLevel = accountExt_1 != null ? 
						"1".equals(accountExt_1.getVipFlag()) || "2".equals(accountExt_1.getVipFlag()) ? "vipTwo" : "sharedTwo" : "sharedTwo";
				if (!isAgency) {
					saveAccidentCalculationPayment(endAgent, pre == null ? 0.00 : pre,null,reconNo,perCi, null,re.getPartnerCode(),re.getUserId(),null,re.getRiskCode(), license, new Date(), endAgentLevel, user, pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(re.getRecommendUpperExpense())?"0":re.getRecommendUpperExpense())), null);
				}
				calculationPayment(endAgent,pre == null ? 0.00 : pre,null,reconNo, perCi, null,resIntegralRegulation != null && resIntegralRegulation.getUserIntegrals() != null ? 	((UserIntegral) resIntegralRegulation.getUserIntegrals().get(0)).getRecommendUpperRate():null,
						null,re.getPartnerCode(),re.getUserId(),null,re.getRiskCode(), license, new Date(), endAgentLevel, "land", null, user, null, pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, isAgency, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the owner's calculationPayment result is returned. Any exception inside the try
		// leaves it at 0, or at the value already set.
		return result;
	}

}
