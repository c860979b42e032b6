/*
 * Turns landed insurance orders into wallet rewards, credit points and coupons, and runs the
 * scheduled jobs that total VIP channel performance, reconcile stored balances, build daily
 * business summaries and pay out automatic withdrawals. The order entry points (updatePayment for
 * car orders, accidentPayment for non-car orders) load the order through sinoSoftMgr and ask the
 * rule service at url1 for rates, points and coupons. They then call a per-account helper once for
 * the buyer and once for each of the first two upline accounts that listUpAccount returns. Rule
 * settings are read once from two property files into static fields shared by every instance.
 * Several methods read order views over their own JDBC connection from getConnection instead of
 * the service APIs. Most steps catch and print their exceptions, so a failed step is logged and
 * the rest of the job carries on.
 */
package com.telnedex.mobile.service;

import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.Util;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.basic.BasicMgr;
import com.telnedex.mobile.basic.SinoSoftMgr;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.response.Coupon;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.ResCouponRegulation;
import com.telnedex.mobile.basic.response.ResIntegralRegulation;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.UserIntegral;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import com.telnedex.wallet.api.WalletWebMgr;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import com.telnedex.account.api.Gender;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.OpenID;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.ReqBrokerageRegulation;
import com.telnedex.mobile.basic.request.ReqCouponRegulation;
import com.telnedex.mobile.basic.request.ReqIntegralRegulation;
import com.telnedex.mobile.basic.request.ReqQueryPersonInfo;
import com.telnedex.mobile.basic.response.ItemInfo;
import com.telnedex.mobile.basic.response.ResBrokerageRegulation;
import com.telnedex.mobile.basic.response.ResQueryPersonInfo;
import java.util.Calendar;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.mobile.basic.request.ReqGetVatFlag;
import com.telnedex.mobile.basic.response.ResGetVatFlag;
import com.telnedex.mobile.basic.response.ResVipAddPayment;
import com.telnedex.mobile.basic.response.VipAddPayment;
import com.telnedex.wallet.api.DepoistbydayInfo;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import org.springframework.scheduling.annotation.Scheduled;
import com.telnedex.account.api.AccountLevel;
import com.telnedex.mobile.basic.request.ReqVipAddPayment;
import com.telnedex.wallet.api.WalletInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import com.telnedex.group.api.GroupMemberInfo;
import com.telnedex.group.api.PerformanceStaInfo;
import com.telnedex.wallet.api.CreditInfo;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.ReconciliationInfo;
import com.telnedex.wallet.api.WithdrawInfo;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.response.Car;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import org.springframework.beans.BeanUtils;
import com.alibaba.fastjson.JSON;
import com.telnedex.mobile.basic.response.KindList;
import com.telnedex.wallet.api.SumBusinessExtInfo;
import com.telnedex.wallet.api.WithdrawCheckMessageReq;
import java.math.BigDecimal;
import com.telnedex.account.api.CityInfo;
import com.telnedex.account.api.ProvinceInfo;
import com.telnedex.account.api.ThirdPartySatffInfo;
import com.telnedex.wallet.api.MaPremiumSumInfo;
import com.telnedex.wallet.api.NewSumBusinessExtInfo;
import com.telnedex.wallet.api.NewSumBusinessInfo;
import com.telnedex.wallet.api.PayType;
import com.telnedex.wallet.api.WithdrawFeeConfigInfo;
import java.util.HashMap;
import java.util.Map;
import com.telnedex.wallet.api.WithdrawCheckDepoistInfo;
import com.telnedex.wallet.api.WithdrawCheckInfo;
import com.telnedex.wallet.api.WithdrawCheckMessageInfo;
import com.telnedex.wallet.api.WithdrawUniqueCheckInfo;

@Transactional
@Service
public class PaymentServiceImpl implements PaymentService {

	/**
	 * Loaded once, when the class initialises, through Util.getProperties and shared by all
	 * instances. It supplies the three service URLs below, the SMS settings used by
	 * compensateAmount and the app id list read by automaticWithdraw.
	 */
	private static Properties setting = new Util().getProperties("setting.properties");

	/**
	 * Holds the rule parameters: the expense type, trigger links and risk codes read into the
	 * fields below, the reward thresholds and amounts used by rewardAccAmount, and the credit
	 * thresholds that getCredit looks up by AccountLevel name. A missing numeric key makes
	 * Integer.parseInt fail where the value is used, not at start-up.
	 */
	private static Properties parameter = new Util().getProperties("parameter.properties");

	/**
	 * Endpoint for the order, person and VAT-flag queries sent through sinoSoftMgr (reqOrderItem,
	 * reqQueryPersonInfo, reqGetVatFlag).
	 */
	private String url = setting.getProperty("businessURL");
	/**
	 * Endpoint for every rule request built here: commission, points, coupons and VIP band
	 * payments.
	 */
	private String url1 = setting.getProperty("ruleURL");

	/**
	 * Endpoint used only by accidentPayment to load non-car orders.
	 */
	private String url2 = setting.getProperty("AccidentURL");

	/**
	 * Instance copies of rule parameters, fixed when the bean is created. triggerLink goes with
	 * order-time rule requests and triggerLinks with the registration and recommendation coupon
	 * requests. riskCodeBI and riskCodeCI select the commercial and compulsory lines, and riskCode
	 * selects the merged line used for combined VIP band lookups.
	 */
	String expenseType = parameter.getProperty("expenseType");
	String triggerLink = parameter.getProperty("triggerLink");
	String triggerLinks = parameter.getProperty("triggerLinks");
	String riskCodeBI = parameter.getProperty("riskCodeBI");
	String riskCodeCI = parameter.getProperty("riskCodeCI");
	String riskCode = parameter.getProperty("riskCode");

	protected static final Logger logger = LoggerFactory.getLogger(PaymentServiceImpl.class);

	@Autowired
	private AccountMgrApi accountMgrApi;

	@Autowired
	private AccountWebMgr accountWebMgr;

	/**
	 * Used only by compensateAmount, to rerun the land calculation for an order that has no owner
	 * record yet.
	 */
	@Autowired
	private BasicMgr basicMgr;
	@Autowired
	private GroupMgrApi groupMgrApi;
	@Autowired
	private MessageMgrApi messageMgrApi;

	@Autowired
	private PaymentMgrApi paymentMgrApi;
	/**
	 * Client for the remote order and rule services. Each request method here pairs it with one of
	 * the URLs above and, for rule calls, with a LogRecordInfo carrying a fresh log number.
	 */
	@Autowired
	private SinoSoftMgr sinoSoftMgr;

	/**
	 * Wallet store for reward draws, credit points, coupons, reconciliation rows and withdrawals;
	 * almost every path in this class ends in a write through it.
	 */
	@Autowired

	private WalletMgrApi walletMgrApi;
	/**
	 * Used by the daily summary jobs and the MA premium job to read day totals and to insert
	 * summary rows.
	 */
	@Autowired
	private WalletWebMgr walletWebMgr;

	/**
	 * Pays out a landed car order. It loads the order, chooses tax-free or gross premiums per
	 * line, and takes commission rates from the order's third-party fee info when that is present.
	 * It then asks the rule service for point rates and coupons, updates the stored order report,
	 * and credits the buyer as "owner" and the first two upline accounts through
	 * carCalculationPayment. textBonus changes only the amount shown in the owner's notification,
	 * never the stored record.
	 */
	@Override
	public void updatePayment(String orderNumber, Integer textBonus) throws Exception {
		ReqOrderItem ro = new ReqOrderItem();
		ro.setOrderNo(orderNumber);
		ResOrderItem rez = sinoSoftMgr.reqOrderItem(ro, url, null);
		// The purchase price feeds only the point rule requests; a null car info throws here,
		// before anything is written.
		Double purchasePrice = rez.getCarInfo().getPurchasePrice();
		// "O" is the flag sent to the point rules when the order gives no insurance flag for that
		// line.
		String commercialInsuranceFlag = "O";
		String strongInsuranceFlag = "O";
		Double strongInsurance = 0.00;
		Double commercialInsurance = 0.00;
		if (!Util.isEmpty(rez.getInsuranceFlagBI())) {
			commercialInsuranceFlag = rez.getInsuranceFlagBI();
		}
		if (!Util.isEmpty(rez.getInsuranceFlagCI())) {
			strongInsuranceFlag = rez.getInsuranceFlagCI();
		}
		// A positive tax-free premium is used only when premiumTaxFlag is "1"; otherwise the gross
		// premium is taken. For example, flag "1" with pure 943.40 and gross 1000.00 gives 943.40,
		// while flag "0" with the same values gives 1000.00. The compulsory line below follows the
		// same rule, and either result may still be null.
		if ("1".equals(rez.getPremiumTaxFlag()) && rez.getSumPurePremiumBI() != null && rez.getSumPurePremiumBI() > 0) {
			commercialInsurance = rez.getSumPurePremiumBI();
		} else {
			commercialInsurance = rez.getSumPremiumBI();
		}
		if ("1".equals(rez.getPremiumTaxFlag()) && rez.getSumPurePremiumCI() != null && rez.getSumPurePremiumCI() > 0) {
			strongInsurance = rez.getSumPurePremiumCI();
		} else {
			strongInsurance = rez.getSumPremiumCI();
		}

		// Every rate starts at 0.0, so an order without third-party fee info still reaches
		// carCalculationPayment with non-null zero rates. The commission section then runs but
		// yields 0 and writes nothing unless a car-ship tax amount is added.
		Double strongCarUserRate = 0.00;
		Double commercialUserRate = 0.00;

		Double strongCarChannelRate = 0.00;
		Double commercialChannelRate = 0.00;

		Double strongCarRecommendRate = 0.00;
		Double commercialRecommendRate = 0.00;

		Double strongCarRecommendUpperRate = 0.00;
		Double commercialRecommendUpperRate = 0.00;

		// These two upper rates are not reassigned anywhere in this method, so the order report's
		// upper proportions are written as 0.0.
		Double strongCarUpperRate = 0.00;
		Double commercialUpperRate = 0.00;

		Double strongCarManagerRate = 0.00;
		Double commercialManagerRate = 0.00;
		// When third-party fee info exists, saveDraw becomes false. carCalculationPayment then
		// skips the wallet draw record but still sends notifications, saves credit points and
		// issues coupons.
		Boolean saveDraw = true;
		// 有第三方费率信息时读取各项比例，且不再保存金豆记录

		if (rez != null && rez.getThirdFeeInfo() != null) {
			// Each rate string falls back to "0" when empty. A non-numeric string makes
			// Double.valueOf throw, which leaves updatePayment before any reward is written.
			commercialUserRate = Double
					.valueOf(Util.isEmpty(rez.getThirdFeeInfo().getUserRateBI()).booleanValue() ? "0" : rez.getThirdFeeInfo().getUserRateBI());
			strongCarUserRate = Double
					.valueOf(Util.isEmpty(rez.getThirdFeeInfo().getUserRateCI()).booleanValue() ? "0" : rez.getThirdFeeInfo().getUserRateCI());

			commercialChannelRate = Double.valueOf(
					Util.isEmpty(rez.getThirdFeeInfo().getChannelRateBI()).booleanValue() ? "0" : rez.getThirdFeeInfo().getChannelRateBI());
			strongCarChannelRate = Double.valueOf(
					Util.isEmpty(rez.getThirdFeeInfo().getChannelRateCI()).booleanValue() ? "0" : rez.getThirdFeeInfo().getChannelRateCI());

			commercialRecommendRate = Double.valueOf(
					Util.isEmpty(rez.getThirdFeeInfo().getRecommendRateBI()).booleanValue() ? "0" : rez.getThirdFeeInfo().getRecommendRateBI());
			strongCarRecommendRate = Double.valueOf(
					Util.isEmpty(rez.getThirdFeeInfo().getRecommendRateCI()).booleanValue() ? "0" : rez.getThirdFeeInfo().getRecommendRateCI());

			commercialRecommendUpperRate = Double.valueOf(Util.isEmpty(rez.getThirdFeeInfo().getRecommendUpperRateBI()).booleanValue() ? "0"
					: rez.getThirdFeeInfo().getRecommendUpperRateBI());
			strongCarRecommendUpperRate = Double.valueOf(Util.isEmpty(rez.getThirdFeeInfo().getRecommendUpperRateCI()).booleanValue() ? "0"
					: rez.getThirdFeeInfo().getRecommendUpperRateCI());

			commercialManagerRate = Double.valueOf(
					Util.isEmpty(rez.getThirdFeeInfo().getManagerProportionBI()).booleanValue() ? "0" : rez.getThirdFeeInfo().getManagerProportionBI());
			strongCarManagerRate = Double.valueOf(
					Util.isEmpty(rez.getThirdFeeInfo().getManagerProportionCI()).booleanValue() ? "0" : rez.getThirdFeeInfo().getManagerProportionCI());
			saveDraw = false;

		}

		// A point rule is requested only for a line with a positive premium, so rirb or rirc stays
		// null for a missing line. Later reads take the first entry of getUserIntegrals() after a
		// null check only, so an empty list there throws IndexOutOfBoundsException.
		ResIntegralRegulation rirb = null;
		ResIntegralRegulation rirc = null;
		try {
			if (commercialInsurance != null && commercialInsurance > 0) {
				rirb = regulationPoints(triggerLink, riskCodeBI, rez.getPartnerCode(), rez.getCityCode(), commercialInsurance, purchasePrice,
						commercialInsuranceFlag);
			}
			if (strongInsurance != null && strongInsurance > 0) {
				rirc = regulationPoints(triggerLink, riskCodeCI, rez.getPartnerCode(), rez.getCityCode(), strongInsurance, purchasePrice,
						strongInsuranceFlag);
			}
		} catch (Exception e1) {
			throw e1;
		}
		// The buyer's account decides the first-order coupon flag and is passed to every helper
		// call, so that the notifications can show the buyer's name.
		AccountInfo acc = accountMgrApi.getUserBasicInfo(rez.getUserId());
		ResCouponRegulation rcr = null;
		try {
			// "1" marks a first order. regulationTicket catches its own failures and returns null,
			// so rcr may be null, and each call below then passes a null coupon list.
			String couponExtend = "0";
			if (acc.getFirst_single() != null && acc.getFirst_single()) {
				couponExtend = "1";// 首单标记
			}
			// The coupon rule gets the combined premium as text, with nulls counted as 0.0; for
			// example, 943.4 and 200.0 give "1143.4".
			rcr = regulationTicket(rez.getUserId(), triggerLink, riskCodeBI, rez.getPartnerCode(), rez.getCityCode(),
					String.valueOf((commercialInsurance == null ? 0.0 : commercialInsurance) + (strongInsurance == null ? 0.0 : strongInsurance)),
					couponExtend);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// When several insured entries carry the matching flag, the last one wins; relatedPerson
		// stays null if none does.
		String relatedPerson = null;
		for (Insured i : rez.getInsuredList()) {
			if ("0010000".equals(i.getInsuredFlag())) {
				relatedPerson = i.getInsuredName();
			}
		}
		// Six fixed decimals for the stored proportions.
		DecimalFormat df = new DecimalFormat("0.000000");
		// The order report is updated only when one already exists for this order number; no
		// report is created here.
		OrderReportInfo bean = walletMgrApi.findOrderReport(orderNumber);
		if (bean != null) {
			bean.setPolicyNoBI(rez.getPolicyNoBI());
			bean.setPolicyNOCI(rez.getPolicyNOCI());
			bean.setOrdeer_ProportionBI(commercialUserRate);// 用户佣金比例
			bean.setOrdeer_ProportionCI(strongCarUserRate);

			bean.setVip_ProportionBI(commercialChannelRate);// 渠道比例
			bean.setVip_ProportionCI(strongCarChannelRate);

			bean.setUpp_ProportionBI(commercialUpperRate);
			bean.setUpp_ProportionCI(strongCarUpperRate);

			// The count proportion is userRate/100/0.9 + 0.01, formatted to six decimals. Example:
			// a user rate of 18 gives 0.18/0.9 = 0.2, plus 0.01 = 0.210000.
			bean.setCount_ProportionBI(Double.valueOf(df.format((commercialUserRate / 100.00) / 0.9 + 0.01)));
			bean.setCount_ProportionCI(Double.valueOf(df.format((strongCarUserRate / 100.00) / 0.9 + 0.01)));
			walletMgrApi.updateOrderReport(bean);
		}

		// Owner call. It passes the user commission rates, the user point rate from the first
		// integral entry, the user coupon list, role "owner", and the car-ship tax expense
		// converted with Util.currencyYuanToFen. The upline calls below pass null for that tax, so
		// only the buyer is credited with it.
		carCalculationPayment(rez.getUserId(), commercialInsurance == null ? 0.0 : commercialInsurance, strongInsurance == null ? 0.0 : strongInsurance,
				orderNumber, commercialUserRate, strongCarUserRate,
				rirb != null && rirb.getUserIntegrals() != null ? rirb.getUserIntegrals().get(0).getUserRate() : null,
				rirc != null && rirc.getUserIntegrals() != null ? rirc.getUserIntegrals().get(0).getUserRate() : null, rez.getPartnerCode(), null,
				rez.getPartnerName(), relatedPerson, rez.getCarInfo().getLicenseNo(), new Date(), "owner", "land",
				rcr != null ? rcr.getUserCouponList() : null, acc, textBonus,
				(commercialInsurance == null ? 0.0 : commercialInsurance) + (strongInsurance == null ? 0.0 : strongInsurance), rez.getCityCode(), "car",
				commercialManagerRate, strongCarManagerRate, Util.currencyYuanToFen(
						Double.valueOf(Util.isEmpty(rez.getCarShipTaxExpense()).booleanValue() ? "0" : rez.getCarShipTaxExpense())),
				saveDraw, rez.getFinishDate());
		// Index 0 is used as the direct upline and index 1 as the one above it; any further
		// entries are ignored.
		List<String> share = accountMgrApi.listUpAccount(rez.getUserId(), 2);
		logger.info("账号：" + acc.getAccount() + "上级用户个数：" + share.size());
		if (share != null && share.size() > 0) {
			logger.info("账户一级分享计算金豆以及积分" + share.get(0) + "，订单号：" + orderNumber);
			// The vipOne/vipTwo choice tests the buyer's extended info (acc), not the upline's, so
			// the upline's role follows the buyer's VIP flag "1" or "2".
			String role = "sharedOne";

			AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(acc.getAccount());
			if (accountExtInfo != null) {
				if ("1".equals(accountExtInfo.getVipFlag()) || "2".equals(accountExtInfo.getVipFlag())) {
					role = "vipOne";
				}
			}
			// First upline: recommend commission and point rates and the recommend coupon list.
			// The buyer's id is passed as pushId, so the draw record points back to the buyer.
			carCalculationPayment(share.get(0), commercialInsurance == null ? 0.0 : commercialInsurance,
					strongInsurance == null ? 0.0 : strongInsurance, orderNumber, commercialRecommendRate, strongCarRecommendRate,
					rirb != null && rirb.getUserIntegrals() != null ? rirb.getUserIntegrals().get(0).getRecommendRate() : null,
					rirc != null && rirc.getUserIntegrals() != null ? rirc.getUserIntegrals().get(0).getRecommendRate() : null, rez.getPartnerCode(),
					rez.getUserId(), rez.getPartnerName(), relatedPerson, rez.getCarInfo().getLicenseNo(), new Date(), role, "land",
					rcr != null ? rcr.getRecommendCouponList() : null, acc, textBonus,
					(commercialInsurance == null ? 0.0 : commercialInsurance) + (strongInsurance == null ? 0.0 : strongInsurance), rez.getCityCode(),
					"car", commercialManagerRate, strongCarManagerRate, null, saveDraw, rez.getFinishDate());
		}
		// Second upline: the recommend-upper rates and coupon list, with the role chosen the same
		// way as above.
		if (share != null && share.size() > 1) {
			logger.info("账户二级分享计算金豆以及积分" + share.get(1) + "，订单号：" + orderNumber);
			String role = "sharedTwo";
			AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(acc.getAccount());
			if (accountExtInfo != null) {
				if ("1".equals(accountExtInfo.getVipFlag()) || "2".equals(accountExtInfo.getVipFlag())) {
					role = "vipTwo";
				}
			}
			carCalculationPayment(share.get(1), commercialInsurance == null ? 0.0 : commercialInsurance,
					strongInsurance == null ? 0.0 : strongInsurance, orderNumber, commercialRecommendUpperRate, strongCarRecommendUpperRate,
					rirb != null && rirb.getUserIntegrals() != null ? rirb.getUserIntegrals().get(0).getRecommendUpperRate() : null,
					rirc != null && rirc.getUserIntegrals() != null ? rirc.getUserIntegrals().get(0).getRecommendUpperRate() : null, rez.getPartnerCode(),
					rez.getUserId(), rez.getPartnerName(), relatedPerson, rez.getCarInfo().getLicenseNo(), new Date(), role, "land",
					rcr != null ? rcr.getRecommendUpperCouponList() : null, acc, textBonus,
					(commercialInsurance == null ? 0.0 : commercialInsurance) + (strongInsurance != null ? strongInsurance : 0.0), rez.getCityCode(),
					"car", commercialManagerRate, strongCarManagerRate, null, saveDraw, rez.getFinishDate());
		}


	}
	/**
	 * Credits one account for one order in three independent sections. Commission runs only when
	 * at least one commission rate is non-null, credit points only when at least one point rate is
	 * non-null, and coupons only when a list is given. pushId, partnerName, relatedPerson and
	 * plateNumber are only copied into the draw record.
	 */
	private void carCalculationPayment(String account, Double producePrice, Double producePriceCI, String orderNumber, Double rate, Double CIRate,
			Double integralRate, Double CIIntegralRate, String partnerCode, String pushId, String partnerName, String relatedPerson, String plateNumber,
			Date date, String role, String icon, List<Coupon> couponList, AccountInfo accountinfo, Integer textBonus, Double allProducePrice,
			String cityCode, String productType, Double bigVRate, Double bigVCIRate, Integer carShipTaxExpense, Boolean saveDraw, String finishDate)
			throws Exception {

		logger.info("账号：" + account + "的佣金接口,商业保费：" + producePrice + ",交强保费" + producePriceCI + ",订单号：" + orderNumber + "，商业比例：" + rate
				+ "，交强比例" + CIRate + ",商业大V占比：" + bigVRate + ",交强大V占比：" + bigVCIRate);
		// 先算佣金，再算积分
		Integer integral = 0;
		Integer creditIntegral = 0;

		if (rate != null || CIRate != null) {
			if (rate != null) {
				// The commission in yuan is premium × rate / 100, converted by
				// Util.currencyYuanToFen and truncated with intValue separately for each line.
				// Example: 1000.00 at 15 gives 150.00 before conversion; a null CIRate skips the
				// compulsory line.
				integral += Util.currencyYuanToFen((producePrice * rate / 100.00)).intValue();
			}
			if (CIRate != null) {
				integral += Util.currencyYuanToFen(producePriceCI * CIRate / 100.00).intValue();
			}
			// The caller has already converted this amount, so it is added as is.
			if (carShipTaxExpense != null) {
				integral += carShipTaxExpense;
			}

			// The VIP code and app id are stored on the draw, and the app id also picks the push
			// template below. A missing account leaves both null, and the default template
			// applies.
			AccountExtInfo accountExt = accountWebMgr.findAccountExt(account);
			String vipCode = null;
			String appId = null;

			if (accountExt != null) {
				vipCode = accountExt.getVip_code();
			}
			AccountInfo userAccount = accountMgrApi.findByAccount(account);
			if (userAccount != null) {
				appId = userAccount.getAppID();
			}
			logger.info("最终入库金豆：" + integral);
			// Nothing is saved or sent when the total is 0, for example when all rates are 0.0 and
			// there is no car-ship tax.
			if (integral != null && integral > 0) {

				if (saveDraw) {
					walletMgrApi.saveWalletDraw(account, integral, role, "0", orderNumber, partnerCode, null, pushId, partnerName, relatedPerson,
							plateNumber, date, Util.currencyYuanToFen(producePrice), Util.currencyYuanToFen(producePriceCI),
							Util.currencyYuanToFen(allProducePrice), rate, CIRate, vipCode, cityCode, productType, appId, bigVRate, bigVCIRate,
							finishDate);
				}

				String[] aliases = { account };
				try {

					// Default template, replaced only for two specific app ids.
					String pushCode = "insbuy-dbb";

					if ("baobei".equals(appId)) {
						pushCode = "insbuy";
					} else if ("taihuibao".equals(appId)) {
						pushCode = "insbuy-thb";
					}
					// role must be non-null; every caller passes a literal. The owner message adds
					// textBonus to the displayed amount, while the draw saved above holds integral
					// alone.
					if (role.equals("owner")) {
						messageMgrApi.sendMessage(pushCode, aliases, "佣金变动",
								"【成单金豆】恭喜您又赚到" + Util.currencyFenToYuan(
										Integer.valueOf(integral.intValue() + (textBonus != null ? textBonus.intValue() : 0)))
										+ "金豆啦！",
								"好消息：付出总有回报，" + Util.currencyFenToYuan(
										Integer.valueOf(integral.intValue() + (textBonus != null ? textBonus.intValue() : 0)))
										+ "金豆已经到账，您可在“我的钱包”里查看详情并提现噢！",
								0);

					} else if (role.equals("sharedOne") || role.equals("vipOne")) {
						// The display name is the buyer's nickname, or the cellphone when the
						// nickname is empty; accountinfo is the buyer, not the account being
						// credited.
						String name = accountinfo.getCellphone();
						if (!Util.isEmpty(accountinfo.getNickname())) {
							name = accountinfo.getNickname();
						}
						messageMgrApi.sendMessage(pushCode, aliases, "佣金变动", "【分享金豆】恭喜您又赚到" + Util.currencyFenToYuan(integral) + "金豆啦！",
								"好消息：您的小伙伴" + name + "成功投保，为您又赚了" + Util.currencyFenToYuan(integral) + "金豆，快去犒赏一下您的小伙伴们吧！", 0);

					} else if (role.equals("sharedTwo") || role.equals("vipTwo")) {

						// For second-level roles the name shown is that of the buyer's parent,
						// loaded by account id.
						AccountInfo info = accountMgrApi.getUserBasicInfo(accountinfo.getParent());
						String name = info.getCellphone();
						if (!Util.isEmpty(info.getNickname())) {
							name = info.getNickname();
						}
						messageMgrApi.sendMessage(pushCode, aliases, "佣金变动", "【分享金豆】恭喜您又赚到" + Util.currencyFenToYuan(integral) + "金豆啦！",
								"好消息：您的小伙伴【" + name + "】的小伙伴成功投保，为您又赚了" + Util.currencyFenToYuan(integral) + "金豆，快去犒赏一下您的小伙伴们吧！", 0);
					}
				} catch (Exception e) {
					// Push failures are logged here and do not stop the points and coupon sections
					// below.
					logger.info(e.getMessage());
					e.printStackTrace();
				}

			}
		}
		if (integralRate != null || CIIntegralRate != null) {
			if (integralRate != null) {
				// Points are cast straight to int from yuan, with no currency conversion: 1000 × 5
				// / 100 = 50 points, and 999 × 1 / 100 = 9.99 becomes 9.
				creditIntegral += (int) (producePrice * integralRate / 100);
			}
			if (CIIntegralRate != null) {
				creditIntegral += (int) (producePriceCI * CIIntegralRate / 100);
			}
			if (creditIntegral != null && creditIntegral > 0) {
				// The icon argument is stored as the credit type.
				walletMgrApi.saveWalletCredit(account, creditIntegral, icon, "0", orderNumber, null, productType);
			}
		}
		if (couponList != null) {
			for (Coupon c : couponList) {
				// Each coupon with a positive value gets a 32-character id, which is a random UUID
				// with its dashes removed. It starts now and ends after getWorkDay adds
				// effectDayNum days, or 30 days when that is unset. A non-numeric value makes
				// Integer.parseInt throw out of this method.
				if (!Util.isEmpty(c.getCouponValue()) && Integer.parseInt(c.getCouponValue()) > 0) {

					walletMgrApi.saveTicket(account, UUID.randomUUID().toString().replaceAll("-", ""), Integer.parseInt(c.getCouponValue()),
							c.getCouponName(), c.getPartnerCode(), null, c.getCouponType(), new Date(),
							getWorkDay(new Date(), c.getEffectDayNum() == null ? 30 : c.getEffectDayNum()), orderNumber, null);

				}

			}
		}

	}

	/**
	 * Same three sections as carCalculationPayment, used for non-car orders. There is no car-ship
	 * tax, isDirect goes into the last draw slot, and the computed commission is returned. The
	 * returned amount is the computed one even when saveDraw is false and nothing was written.
	 */
	private Integer calculationPayment(String account, Double businessInsuranceIncome,
			Double compulsoryInsuranceIncome, String orderNo, Double commercialRatio, Double compulsoryRatio,
			Double commercialPointRatio, Double compulsoryPointRatio, String partnerCode, String groupId,
			String groupName, String billNo, String plateNumber, Date eventDate, String role, String creditType,
			List<Coupon> couponList, AccountInfo saleMan, Integer extraCommission, Double businessPremiumIncome,
			String cityCode, String productType, Double commercialVipRatio, Double compulsoryVipRatio, Boolean saveDraw, String isDirect) throws Exception {
		logger.info("账号："+account+"的佣金接口,商业保费："+businessInsuranceIncome+",交强保费"+compulsoryInsuranceIncome+",订单号："+orderNo+"，商业比例："+commercialRatio+"，交强比例"+compulsoryRatio+",商业大V占比："+commercialVipRatio+",交强大V占比："+compulsoryVipRatio);
		
		Integer deposit = 0;
		Integer point = 0;
		if(commercialRatio!=null||compulsoryRatio!=null){
			if (commercialRatio != null) {
				// Example: 2000.00 at 12 gives 240.00 before conversion; a null compulsoryRatio
				// leaves that line out.
				deposit += Util.currencyYuanToFen(businessInsuranceIncome * commercialRatio/100).intValue();
			}
			if (compulsoryRatio != null){
				deposit += Util.currencyYuanToFen(compulsoryInsuranceIncome * compulsoryRatio/100).intValue();
			}
			AccountExtInfo userAccount = accountWebMgr.findAccountExt(account);
			String userVip = null;
			if (userAccount != null){
				userVip=userAccount.getVip_code();
			}
			AccountInfo saleMan1 = accountMgrApi.findByAccount(account);
			String appid = null;
			if (saleMan1 != null){
				appid=saleMan1.getAppID();
			}
			logger.info("最终入库金豆："+deposit);
			if(deposit!=null&&deposit>0){
				// saveDraw only controls the wallet record. The notification below is still sent when
				// saveDraw is false.
				if (saveDraw){
					walletMgrApi.saveWalletDraw(account, deposit, role, "0", orderNo, partnerCode, null, groupId,
							groupName, billNo, plateNumber, eventDate,Util.currencyYuanToFen(businessInsuranceIncome),Util.currencyYuanToFen(compulsoryInsuranceIncome),
							Util.currencyYuanToFen(businessPremiumIncome), commercialRatio,
						compulsoryRatio, userVip, cityCode, productType, appid, commercialVipRatio, compulsoryVipRatio,isDirect);
				}
				String[] accArray = {account};
				try{
					String templet="insbuy-dbb";
					if ("baobei".equals(appid)){
						templet="insbuy";
					}else if("taihuibao".equals(appid)){
						templet="insbuy-thb";
					}
					if(role.equals("owner")){messageMgrApi.sendMessage(templet, accArray, "佣金变动", "【成单金豆】恭喜您又赚到"+Util .currencyFenToYuan(deposit+(extraCommission==null?0:extraCommission))+"金豆啦！", "好消息：付出总有回报，"+Util .currencyFenToYuan(deposit+(extraCommission==null?0:extraCommission))+"金豆已经到账，您可在“我的钱包”里查看详情并提现噢！", 0);}
					else if(role.equals("sharedOne") || role.equals("vipOne")){
						// The buyer's nickname, or the cellphone when the nickname is empty.
						String nickname_phone = Util.isEmpty(saleMan.getNickname()) ?  saleMan.getCellphone() : saleMan.getNickname();
						messageMgrApi.sendMessage(templet, accArray, "佣金变动", "【分享金豆】恭喜您又赚到"+Util.currencyFenToYuan(deposit)+"金豆啦！", "好消息：您的小伙伴"+nickname_phone+"成功投保，为您又赚了"+Util.currencyFenToYuan(deposit)+"金豆，快去犒赏一下您的小伙伴们吧！", 0);
					}else if(role.equals("sharedTwo") || role.equals("vipTwo")){
						// Second-level roles show the name of the buyer's parent account.
						AccountInfo saler = accountMgrApi.getUserBasicInfo(saleMan.getParent());
						String nickname_phone_saled= Util.isEmpty(saler.getNickname()) ?  saler.getCellphone() : saler.getNickname();
						messageMgrApi.sendMessage(templet, accArray, "佣金变动", "【分享金豆】恭喜您又赚到"+Util.currencyFenToYuan(deposit)+"金豆啦！", "好消息：您的小伙伴【"+nickname_phone_saled+"】的小伙伴成功投保，为您又赚了"+Util.currencyFenToYuan(deposit)+"金豆，快去犒赏一下您的小伙伴们吧！", 0);
					}
				}catch(Exception e){
					// A push failure is logged and the points and coupon sections still run.
					logger.info(e.getMessage());
					e.printStackTrace();
				}
			}
		}

		// Points truncate yuan × ratio / 100 to int with no conversion; a result of 0 saves
		// nothing.
		if(commercialPointRatio!=null||compulsoryPointRatio!=null){
			if (commercialPointRatio != null)
				point += (int)(businessInsuranceIncome * commercialPointRatio/100);
			if (compulsoryPointRatio != null)
				point += (int)(compulsoryInsuranceIncome * compulsoryPointRatio/100);
			if(point!=null&&point>0)
				walletMgrApi.saveWalletCredit(account, point, creditType, "0", orderNo, null, productType);
		}
		if(couponList!=null){
			for(Coupon item : couponList){
				// Zero, negative or empty values are skipped. accidentPayment passes no coupon
				// list, so this loop does not run for its calls.
				if(Util.isEmpty(item.getCouponValue()) || Integer.parseInt(item.getCouponValue())<=0){
					continue;
				}
				walletMgrApi.saveTicket(account, UUID.randomUUID().toString().replaceAll("-", ""), Integer.parseInt(item.getCouponValue()), item.getCouponName(), item.getPartnerCode(), null,
						item.getCouponType(), new Date(), getWorkDay(new Date(),item.getEffectDayNum()==null?30 : item.getEffectDayNum()), orderNo, null);
			}
		}
		return deposit;
	}
		
	/**
	 * Adds workDays calendar days with Calendar.add, with no weekend handling, and keeps the time
	 * of day; a negative count moves backwards. The end date is also printed to standard output.
	 * Example: adding 30 days to a date late in one month lands in the next month, with Calendar
	 * carrying across the month end.
	 */
	public static Date getWorkDay(Date date,int workDays){
		Calendar c=Calendar.getInstance();//获得一个日历的实例
		c.setTime(date);//初始化日历
		c.add(Calendar.DATE, workDays);//增加workDays天
		System.out.println("截止日期"+DateFormat.convent_yyyyMMdd(c.getTime()));
		return c.getTime();//将日历换为日期并返回结果 
	}

	/**
	 * Issues the registration coupons from the rule service to a new account. Any failure,
	 * including a null rule response, is printed and swallowed, so the caller cannot tell whether
	 * coupons were issued.
	 */
	@Override
	public void updateTicketByRegister(String account) throws Exception {
		try {
			AccountExtInfo accountTemp = accountWebMgr.findAccountExt(account);
			// The partner code starts at the first literal and switches to the second only for an
			// account marked as a special partner with that partner name.
			String partnerCode = "CAIC";
			if(accountTemp!=null && accountTemp.getSpecial_partner()){
				if("CPIC".equals(accountTemp.getSpecial_partner_name())){
					partnerCode = "CPIC";
				}
			}
			// No area, premium or first-order flag is sent. A null response makes the loop below
			// throw, and the catch absorbs it. Coupons issued here carry no order number.
			ResCouponRegulation couponRegulation = regulationTicket(account, triggerLinks, riskCodeBI, partnerCode, null, null, "0");
			for(Coupon  item:couponRegulation.getUserCouponList()){
				if(Util.isEmpty(item.getCouponValue())||Integer.parseInt(item.getCouponValue())<=0){
					continue;
				}
				int faceAmount = Integer.parseInt(item.getCouponValue());
				walletMgrApi.saveTicket(account, UUID.randomUUID().toString().replaceAll("-", ""), faceAmount, item.getCouponName(), item.getPartnerCode(), null, item.getCouponType(), new Date(), getWorkDay(new Date(),item.getEffectDayNum()==null?30 : item.getEffectDayNum()), null, null);
			}	
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Issues recommendation coupons: the recommend list to the account itself, and the
	 * recommend-upper list to its parent when one is set. The account lookup sits outside the try,
	 * so a failure there propagates, while rule and save failures are swallowed.
	 */
	@Override
	public void updateTicketByRecommand(String account) throws Exception {
		AccountInfo savedAcct = accountMgrApi.getUserBasicInfo(account);
		try {
			ResCouponRegulation couponRegulation = regulationTicket(account, triggerLinks, riskCodeBI, null, null, null, "0");
			for(Coupon item:couponRegulation.getRecommendCouponList()){
				if(Util.isEmpty(item.getCouponValue())||Integer.parseInt(item.getCouponValue())<=0){
					continue;
				}
				int faceAmount = Integer.parseInt(item.getCouponValue());
				walletMgrApi.saveTicket(account, UUID.randomUUID().toString().replaceAll("-", ""), faceAmount, item.getCouponName(), item.getPartnerCode(), null, item.getCouponType(), new Date(), getWorkDay(new Date(),item.getEffectDayNum()==null?30 : item.getEffectDayNum()), null, null);
				}	
			if(savedAcct.getParent()!=null){
				for(Coupon item:couponRegulation.getRecommendUpperCouponList()){
					if(Util.isEmpty(item.getCouponValue())||Integer.parseInt(item.getCouponValue())<=0){
						continue;
					}
					int faceAmount = Integer.parseInt(item.getCouponValue());
					walletMgrApi.saveTicket(savedAcct.getParent(), UUID.randomUUID().toString().replaceAll("-", ""), faceAmount, item.getCouponName(), item.getPartnerCode(), null, item.getCouponType(), new Date(), getWorkDay(new Date(),item.getEffectDayNum()==null?30 : item.getEffectDayNum()), null, null);
				}	
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 計算提成
	 * @throws Exception
	 */
	private ResBrokerageRegulation regulationCommission(String account, String expenseType, String triggerLink, String riskCode,
			String partnerCode, String areaCode, Double totalPremium, Double thisPremium,
			Double purchasePrice, String insuranceFlag, String riskCarModel, Integer registTimes, String thirdPartyLiabilityAmount,
			String insureFlag, String vehicleClaimType, String sysInsuranceFlag, String useNatureCode,
			Double premiumDeductible, String agencyCode, String costDate) throws Exception {   
 
		// Builds a brokerage rule request from the account's VIP code and app id plus the order
		// attributes, and sends it to url1 under a fresh log number. checkGoldAll and
		// accidentPayment read sumRate, recommendRate and recommendUpperRate from the result.
		AccountExtInfo accountTemp = accountWebMgr.findAccountExt(account);
		AccountInfo accountInfo=accountMgrApi.findByAccount(account);
		String appid = null;
		if(accountInfo!=null){
			appid = accountInfo.getAppID();
		}
		ReqBrokerageRegulation requestInfo = new ReqBrokerageRegulation();

		//初始化VIP类型
		//WX_DBB_WDDP 用户使用 WDBASE2016
		if(accountTemp == null || Util.isEmpty(accountTemp.getVip_code())){
			requestInfo.setVipCode("F");
		}else{
			String vipCode;
			if("WX_DBB_WDDP".equals(accountInfo.getAppID())){
				vipCode = "WDBASE2016";
			}else{
				vipCode = accountTemp.getVip_code();
			}
			requestInfo.setVipCode(vipCode);
		}
		requestInfo.setExpenseType(expenseType);
		requestInfo.setTriggerLink(triggerLink);
		// riskCode and purchasePrice are set only when present, so otherwise the request keeps its
		// defaults.
		if(!Util.isEmpty(riskCode)){
			requestInfo.setRiskCode(riskCode);
		}
		if(purchasePrice!=null){
			requestInfo.setPurchasePrice(purchasePrice);
		}
		requestInfo.setPartnerCode(partnerCode);
		requestInfo.setAreaCode(areaCode);
		requestInfo.setTotalPremium(totalPremium);
		requestInfo.setThisPremium(thisPremium);
		requestInfo.setInsuranceFlag(insuranceFlag);
		requestInfo.setRiskCarModel(riskCarModel);
		requestInfo.setRegistTimes(registTimes);
		requestInfo.setThirdPartyLiabilityAmount(thirdPartyLiabilityAmount);
		requestInfo.setInsureFlag(insureFlag);
		requestInfo.setVehicleClaimType(vehicleClaimType);
		requestInfo.setSysInsuranceFlag(sysInsuranceFlag);
		requestInfo.setUseNatureCode(useNatureCode);
		requestInfo.setAgencyCode(agencyCode);
		requestInfo.setCostDate(costDate);
		// Only the two listed app ids set an app id on the request; any other app id leaves it
		// unset.
		if("WX_DBB_WDDP".equals(appid)){
			requestInfo.setAppID("doubaobaWD");
		}else if("WX_BB_WDDP".equals(appid)){
			requestInfo.setAppID("baobeiWD");
		}
		
		LogRecordInfo logInfo = new LogRecordInfo();
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		return sinoSoftMgr.reqBrokerageRegulation(requestInfo,url1, logInfo);
	}
		
	/**
	 * 計算動感值
	 * @throws Exception
	 */
	private ResIntegralRegulation regulationPoints(String triggerLink, String riskCode,
			String partnerCode, String areaCode, Double thisPremium, Double purchasePrice,
			String insuranceFlag) throws Exception {
		// Builds a points rule request and sends it to url1 under a fresh log number. Callers read
		// getUserIntegrals().get(0) from the result to get the user, recommend and recommend-upper
		// point rates.
		ReqIntegralRegulation requestInfo = new ReqIntegralRegulation();
		requestInfo.setTriggerLink(triggerLink);
		requestInfo.setThisPremium(thisPremium);
		requestInfo.setPartnerCode(partnerCode);
		if(!Util.isEmpty(riskCode)){
			requestInfo.setRiskCode(riskCode);
		}
		if(purchasePrice!=null){
			requestInfo.setPurchasePrice(purchasePrice);
		}
		requestInfo.setAreaCode(areaCode);
		requestInfo.setInsuranceFlag(insuranceFlag);

		LogRecordInfo logInfo = new LogRecordInfo();
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		return sinoSoftMgr.reqIntegralRegulation(requestInfo,url1, logInfo);
	}
		
	/**
	 * Builds a coupon rule request from the order context plus facts about the account: days since
	 * registration, the user level name, and the yearly insurance count and premium of the
	 * account's group. Any failure, such as a missing account, group, level or create date, is
	 * printed and null is returned, so every caller has to expect null.
	 */
	private ResCouponRegulation regulationTicket(String account, String triggerLink, String riskCode,
			String partnerCode, String areaCode, String thisPremium, String firstFlag) throws Exception {
		ResCouponRegulation couponRegulation = null;
		try {
			ReqCouponRegulation requestInfo = new ReqCouponRegulation();
			requestInfo.setAreaCode(areaCode);
			requestInfo.setPartnerCode(partnerCode);
			requestInfo.setRiskCode(riskCode);
			requestInfo.setThisPremium(thisPremium);
			requestInfo.setTriggerLink(triggerLink);
			AccountInfo savedAcct = accountMgrApi.getUserBasicInfo(account);
			GroupInfo groupInfo = groupMgrApi.getGroupInfo(null, account, null);
			requestInfo.setFirstFlag(firstFlag);
			Calendar c=Calendar.getInstance();//获得一个日历的实例
			c.setTime(DateFormat.convent_yyyyMMddHHmmss(savedAcct.getCreate_date()));//初始化日历
			long registeredMillis=c.getTimeInMillis();//时间转成毫秒数
			c.setTime(new Date());//初始化日历
			long nowMillis=c.getTimeInMillis();//时间转成毫秒数
			// Whole days since registration, by integer division of the millisecond gap by
			// 86,400,000; for example, 36 hours gives 129,600,000 / 86,400,000 = 1.
			requestInfo.setRegistDays(String.valueOf((nowMillis-registeredMillis)/(3600000*24)));
			requestInfo.setUserLevel(savedAcct.getLevel().name());
			requestInfo.setTotalQuantity(groupInfo.getInsurance_amt_per_year().toString());
			requestInfo.setTotalPremium(groupInfo.getInsurance_fee_per_year().toString());
			LogRecordInfo logInfo = new LogRecordInfo();
			logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
			couponRegulation = sinoSoftMgr.reqCouponRegulation(requestInfo,url1, logInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return couponRegulation;
	}

	/**
	 * Only logs; no coupon state changes here.
	 */
	public void expiredTicket() throws ApiException {
		logger.info("###########进入处理过期保券定时器###############");
	}

	/**
	 * Syncs salesman records changed between yesterday and today from the remote person service.
	 * For each item with a user code, it updates the account found by login code or creates a new
	 * one, and writes the extended info through addAccountExt in both cases. It binds a bank card
	 * when the item carries an account number. An exception anywhere stops the remaining items.
	 */
	public void queryPersonInfo() throws ApiException {
		logger.info("启动人员信息查询定时器同步保呗业务员！");
		Calendar c=Calendar.getInstance();//获得一个日历的实例
		// The window runs from yesterday to today, both formatted by DateFormat.convent_yyyyMMdd.
		String toDay = DateFormat.convent_yyyyMMdd(new Date());
		c.add(Calendar.DATE, -1);//天
		String yesterday = DateFormat.convent_yyyyMMdd(c.getTime());
		try {
			ReqQueryPersonInfo requestInfo = new ReqQueryPersonInfo();
			requestInfo.setSystemCode("113");
			requestInfo.setRequestType("C1");
			requestInfo.setPersonType("09");
			requestInfo.setUpdateStartDay(yesterday);
			requestInfo.setUpdateEndDay(toDay);
			
			ResQueryPersonInfo responseInfo = sinoSoftMgr.reqQueryPersonInfo(requestInfo,url, null);
			// A null response or an empty list ends the run early.
			if(responseInfo == null || responseInfo.getItemInfoList().size() == 0){
				logger.info("人员信息接口无返回！");
				return;
			}
			for(ItemInfo itemInfo:responseInfo.getItemInfoList()){
				if(Util.isEmpty(itemInfo.getUserCode())){
					continue;
				}
				// The extended info marks every synced person as a special partner under one fixed
				// partner name.
				AccountExtInfo accountTemp = new AccountExtInfo();
				accountTemp.setSpecial_partner(true);
				accountTemp.setSpecial_partner_name("CAIC");
				accountTemp.setSalemanNumber(itemInfo.getUserCode());
				accountTemp.setSalerRole(itemInfo.getSalerRole());
				accountTemp.setSalerCategory(itemInfo.getSalerCategory());
				accountTemp.setSalerType(itemInfo.getSalerType());
				accountTemp.setSssessmentType(itemInfo.getSssessmentType());
				accountTemp.setTeamTypeId(itemInfo.getTeamTypeId());
				accountTemp.setTeamCode(itemInfo.getTeamCode());
				accountTemp.setTeamCName(itemInfo.getTeamCName());
				accountTemp.setMakeCom(itemInfo.getMakeCom());
				accountTemp.setSaleStatus(itemInfo.getSaleStatus());
				accountTemp.setFromCompany(itemInfo.getFromCompany());
				accountTemp.setHrStatus(itemInfo.getHrStatus());
				accountTemp.setPositionCode(itemInfo.getPositionCode());
				//查询用户是否存在
				AccountInfo accountInfo = accountMgrApi.findByLoginCode(itemInfo.getUserCode());
				if(accountInfo!=null){
					if(!Util.isEmpty(itemInfo.getUserName())){
						accountInfo.setName(itemInfo.getUserName());
					}
					if(!Util.isEmpty(itemInfo.getSex())){
						// "1" maps to Male and any other non-empty value to Female; an empty value
						// keeps the stored gender. For new accounts below, an empty or missing sex
						// also becomes Female.
						if("1".equals(itemInfo.getSex())){
							accountInfo.setGender(com.telnedex.account.api.Gender.Male);
						}else{
							accountInfo.setGender(com.telnedex.account.api.Gender.Female);
						}
					}
					if(!Util.isEmpty(itemInfo.getMobile())){
						accountInfo.setCellphone(itemInfo.getMobile());
					}
					if(!Util.isEmpty(itemInfo.getIdentifyNumber())){
						accountInfo.setId_card(itemInfo.getIdentifyNumber());
					}
					accountInfo.setUserTypeName("salesman");
					accountTemp.setAccount(accountInfo.getAccount());
					accountWebMgr.addAccountExt(accountInfo, accountTemp);
				}else{
					accountInfo = new AccountInfo();
					//生成唯一账号
					String account = null;
					// Regenerates an OpenID until findByAccount finds no account with it, so the
					// new id is not taken at lookup time.
					do {
						account = OpenID.generateOpenId();
						accountInfo = accountMgrApi.findByAccount(account);
					} while (accountInfo != null);//若查询到该账号已存在，则不跳出循环，直到生成一个唯一账号
					accountInfo = new AccountInfo();
					accountInfo.setAccount(account);
					accountInfo.setName(itemInfo.getUserName());
					if("1".equals(itemInfo.getSex())){
						accountInfo.setGender(com.telnedex.account.api.Gender.Male);
					}else{
						accountInfo.setGender(com.telnedex.account.api.Gender.Female);
					}
					accountInfo.setCellphone(itemInfo.getMobile());
					accountInfo.setId_card(itemInfo.getIdentifyNumber());
					accountInfo.setLoginCode(itemInfo.getUserCode());
					accountInfo.setAppID("baobei");
					accountInfo.setUserTypeName("salesman");
					accountTemp.setAccount(accountInfo.getAccount());
					accountWebMgr.addAccountExt(accountInfo, accountTemp);
				}
				// Bank binding uses the account id of the existing or newly created account.
				if(!Util.isEmpty(itemInfo.getAccount())){
					accountMgrApi.bindBankNo(accountInfo.getAccount(),null, itemInfo.getBankTypeCode(), itemInfo.getAccount(), itemInfo.getBank(), itemInfo.getBankArea(), null, null);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	
	}// 商业交强险合并riskCode

	// mysql数据库连接
	private static Connection getConnection() {
		// Opens a new JDBC connection on each call, using the driver, URL, user and password read
		// with Util.getPropertie2, and loads the driver class by name first. On failure it prints
		// the error and returns null, so callers then fail on prepareStatement and report it
		// through their own catch blocks. Callers own the connection and close it in their finally
		// blocks.
		String driver = Util.getPropertie2("database.driver");
		String url = Util.getPropertie2("database.url");
		String username = Util.getPropertie2("database.user");
		String password = Util.getPropertie2("database.password");
		Connection conn = null;
		try {
			Class.forName(driver); // classLoader,加载对应驱动
			conn = DriverManager.getConnection(url, username, password);
			logger.info("##########MySql数据库远程连接成功！");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return conn;
	}

	/** 分段累计/累进累计 */
	private void getVipCumulativeAmount(List<VipData> sumViewData, AccountExtInfo info, ChannelSetInfo channel, String achievType, String orderType, String createtime, Boolean upper)
			throws Exception {
		// For each view row it chooses the record owner and picks tax-free or gross premiums by
		// the partner's VAT flag. It fetches band tables for the commercial, compulsory and merged
		// premiums, then computes amounts either band by band or on the whole amount, as
		// channel.getProgressive() selects. Each row ends in one saveAmountByDay call with "2" in
		// the vipType position. An exception ends all remaining rows.
		AccountInfo uCount;
		try {
			if (sumViewData != null && sumViewData.size() > 0) {
				for (VipData vipData : sumViewData) {
					String upperAccount = null;
					// In direct mode (upper false) the upline's account is resolved and stored as
					// uppAccount. In upper mode the record itself belongs to that upline, and
					// uppAccount stays null.
					if (!upper && channel != null) {
						uCount = accountMgrApi.findByLoginCode(channel.getUpperCode());
						if (uCount != null) {
							upperAccount = uCount.getAccount();
						}
					}					
					String vipAccount = info.getAccount();//vip账号
					String vipType="vip";//默认type=vip
					if (upper) {
						// Upper mode needs a non-null channel whose upper login code resolves to
						// an account; otherwise the NullPointerException ends the loop through the
						// outer catch.
						vipAccount = accountMgrApi.findByLoginCode(channel.getUpperCode()).getAccount();
						vipType="uppVip";//如果是uppVip计算则type="uppVip"
					}
					StringBuffer channelRatesBI = new StringBuffer("");
					StringBuffer channelRatesCI = new StringBuffer("");
					Integer cumulative = 0;
					Integer amountBI = 0; // 商业险
					Integer amountCI = 0; // 交强险
					Integer sumAmount = 0; // 商业交强险合并后金额
					
					Double premiumBI = vipData.getBiPremium(); // 商业险保费
					Double premiumCI = vipData.getCiPremium(); // 交强险保费
					Double sumPremium=vipData.getSumPremium();//合计保费
					try {
						ReqGetVatFlag reqGetVatFlag = new ReqGetVatFlag();
						reqGetVatFlag.setPartnerCode(vipData.getPartnerCode());
						reqGetVatFlag.setRiskCode(riskCodeBI);
						ResGetVatFlag reqGetVatFlag2 = sinoSoftMgr.reqGetVatFlag(reqGetVatFlag, url, null);
						// If the VAT lookup fails, the gross premiums are kept.
						if (reqGetVatFlag2 != null && "1".equals(reqGetVatFlag2.getPermiumTaxFlag())) {// 标志为1时取不含税保费
							premiumBI = vipData.getPureBiPremium();// 商业险不含税保费
							premiumCI = vipData.getPureCiPremium();// 交强险不含税保费
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					logger.info("合作方：" + vipData.getPartnerCode() + "视图返回的商业交强保费分别为：" + premiumBI + "," + premiumCI);
					ResVipAddPayment resVipAddPayment = getResVipAddPayment(info.getVip_code(), riskCodeBI, vipData.getPartnerCode(), premiumBI);
					ResVipAddPayment resVipAddPayment2 = getResVipAddPayment(info.getVip_code(), riskCodeCI, vipData.getPartnerCode(), premiumCI);
					// The merged band table is fetched for every row, even when orderType "1" uses
					// only the separate tables.
					ResVipAddPayment resVipAddPayment3 = getResVipAddPayment(info.getVip_code(), riskCode, vipData.getPartnerCode(), premiumBI + premiumCI);// 商业险、交强险合并
					List<VipAddPayment> vipAddPayments = resVipAddPayment.getVipAddPayments();
					List<VipAddPayment> vipAddPayments2 = resVipAddPayment2.getVipAddPayments();
					List<VipAddPayment> vipAddPayments3 = resVipAddPayment3.getVipAddPayments();
					// "1" from getProgressive selects band-by-band payment. Within it, orderType
					// "1" computes the commercial and compulsory lines separately and adds them,
					// and any other orderType uses one merged premium. Example: separate amounts
					// of 1200 and 300 give a cumulative 1500.
					if ("1".equals(channel.getProgressive())) { // 分段累计
						if ("1".equals(orderType)) {
							amountBI = progressiveBandPayment(premiumBI, vipAddPayments, channelRatesBI);
							amountCI = progressiveBandPayment(premiumCI, vipAddPayments2, channelRatesCI);
							// Drops the trailing separator that progressiveBandPayment leaves on the rate
							// list. A length of 1 or less is treated as no rates and stored as null.
							if (channelRatesBI.toString().length() > 1) {
								channelRatesBI = new StringBuffer(channelRatesBI.toString().substring(0, channelRatesBI.toString().length() - 1)); // 去掉最后一个字符
							} else {
								channelRatesBI = null;
							}
							if (channelRatesCI.toString().length() > 1) {
								channelRatesCI = new StringBuffer(channelRatesCI.toString().substring(0, channelRatesCI.toString().length() - 1)); // 去掉最后一个字符
							} else {
								channelRatesCI = null;
							}
							cumulative = amountBI + amountCI; // 商业险+交强险
						} else {
							// In combined mode the BI buffer holds the rates for the merged premium,
							// and the CI rates stay null.
							sumAmount = progressiveBandPayment(premiumBI + premiumCI, vipAddPayments3, channelRatesBI);
							if (channelRatesBI.toString().length() > 1) {
								channelRatesBI = new StringBuffer(channelRatesBI.toString().substring(0, channelRatesBI.toString().length() - 1)); // 去掉最后一个字符
							} else {
								channelRatesBI = null;
							}
							channelRatesCI = null;
							cumulative = sumAmount; // 商业交强合并
						}

						logger.info(achievType + "分段累计商业交强累计绩效：" + orderType + "," + amountBI + "," + amountCI);
						// Argument order matters here: "2" fills the vipType parameter, the local
						// vipType ("vip" or "uppVip") fills type, and orderType fills totalType.
						// sumVipAmount later lists records with the same "2" argument.
						saveAmountByDay(vipAccount, info.getVip_code(), amountBI, amountCI, cumulative, premiumBI, premiumCI, null, null,
								channelRatesBI != null ? channelRatesBI.toString() : null, channelRatesCI != null ? channelRatesCI.toString() : null, achievType,
								createtime, false, "2", vipData.getPartnerCode(), upperAccount, vipType,orderType,sumPremium);
					} else { // 累进
						if ("1".equals(orderType)) {
							// Whole-amount mode appends rates without a trailing comma, so no
							// trimming is needed in this branch.
							amountBI = wholeAmountBandPayment(premiumBI, vipAddPayments, channelRatesBI);
							amountCI = wholeAmountBandPayment(premiumCI, vipAddPayments2, channelRatesCI);
							cumulative = amountBI + amountCI; // 商业险+交强险
						} else {
							sumAmount = wholeAmountBandPayment(premiumBI + premiumCI, vipAddPayments3, channelRatesBI);
							channelRatesCI = null;
							cumulative = sumAmount; // 商业交强合并
						}
						logger.info(achievType + "累进累计商业交强累计绩效：" + orderType + "," + amountBI + "," + amountCI);

						saveAmountByDay(vipAccount, info.getVip_code(), amountBI, amountCI, cumulative, premiumBI, premiumCI, null, null,
								channelRatesBI.toString(), channelRatesCI != null ? channelRatesCI.toString() : null, achievType,
								createtime, false, "2", vipData.getPartnerCode(), upperAccount, vipType,orderType,sumPremium);
					}
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/** 非累计（日/周/月/季） */
	private void getVipNonCumulativeAmount(List<OrderReportInfo> reportInfos, AccountExtInfo info, ChannelSetInfo channel, String achievType, String createtime, Boolean upper)
			throws Exception {
		// For each report row it saves one day record with zero commercial and compulsory amounts
		// and the whole amount in sumAmount, marked "1" in the vipType position. Direct mode
		// stores the report's VIP amount under the VIP's own account. Upper mode stores the
		// report's sum amount under the upline's account.
		AccountInfo uCount;
		try {
			if (reportInfos != null && reportInfos.size() > 0) {
				for (OrderReportInfo reportInfo : reportInfos) {
					String upperAccount = null;
					if (!upper && channel != null) {
						uCount = accountMgrApi.findByLoginCode(channel.getUpperCode());
						if (uCount != null) {
							upperAccount = uCount.getAccount();
						}
					}
					String vipAccount = info.getAccount();//vip账号
					Integer amount = 0;//绩效金额
					String vipType="vip";//默认type=vip
					if (upper) {
						vipAccount = accountMgrApi.findByLoginCode(channel.getUpperCode()).getAccount();
						amount = Util.currencyYuanToFen(reportInfo.getSumAmount());//升级vip绩效
						vipType="uppVip";//如果是uppVip计算则type="uppVip"
					} else {
						amount = Util.currencyYuanToFen(reportInfo.getVipAmount());//直推绩效
					}

					Double premiumBI = reportInfo.getSumPremiumBI(); // 商业险
					Double premiumCI = reportInfo.getSumPremiumCI(); // 交强险
					Double sumPremium = reportInfo.getSumPremium(); // 合计保费
					// The VIP code comes from the channel and totalType from
					// channel.getTotalType(), not from the report.
					saveAmountByDay(vipAccount, channel.getVipCode(), 0, 0, amount, premiumBI, premiumCI, null, null, null, null, achievType, createtime, false, "1", reportInfo
							.getPartnerCode(), upperAccount, vipType,channel.getTotalType(),sumPremium);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/** 大V每日累计金额定时器 */
	@Scheduled(cron = "0 0 1 * * *") // 控制方法执行的规则（每天凌晨1点整触发）
	public void vipAmountByDay() throws Exception {
		// Runs daily at 01:00 under the cron expression. For each VIP with a channel
		// configuration, it loads yesterday's reports with status "5" and records the direct
		// amounts, stamped with a generate date chosen by the channel's achievement period. It
		// then records upline amounts when an upper code is set. A failure for one VIP is printed,
		// and the loop moves on.
		logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date()) + "###########进入计算昨日大V用户所得金豆定时器###############");
		List<AccountExtInfo> list = accountWebMgr.findVips();
		logger.info("所有大V用户个数：" + list.size());
		for (AccountExtInfo vipInfo : list) {
			try {
				Calendar cal = Calendar.getInstance();
				// The window runs from yesterday 00:00:00 to today 00:00:00; getOrderReportInfos
				// receives the end before the begin.
				String endTimeDay = DateFormat.convent_yyyyMMdd(new Date()).trim() + " " + "00:00:00"; // 截止日期-当天0点0分0秒
				cal.add(Calendar.DATE, -1);
				String beginTimeDay = DateFormat.convent_yyyyMMdd(cal.getTime()).trim() + " " + "00:00:00"; // 起始日期-昨天0点0分0秒
				ChannelSetInfo channel = accountWebMgr.findByVipCode(vipInfo.getVip_code());
				if (channel == null) {
					continue;
				}
				logger.info("渠道后台配置的信息：" + channel.getTotalType() + "," + channel.getVipCode() + "地推人员：" + channel.getUpperCode());
				if ("day".equals(channel.getAchievType())) {
					logger.info("绩效周期为day" + "##" + vipInfo.getAccount() + "," + vipInfo.getVip_code());
					logger.info("日起始日期：" + beginTimeDay + ";截止日期：" + endTimeDay);
					// Day period: the records are stamped with today's date.
					String createtime = DateFormat.convent_yyyyMMdd(new Date());
					List<OrderReportInfo> reportInfos = walletMgrApi.getOrderReportInfos(null, vipInfo.getVip_code(), "5", endTimeDay, beginTimeDay);
					logger.info("日获取业务清单数据结果:" + reportInfos.size());
					getVipNonCumulativeAmount(reportInfos, vipInfo, channel, channel.getAchievType(), createtime, false);// 直推vip
					if (!Util.isEmpty(channel.getUpperCode())) {
						vipUpperAmount(vipInfo, channel, reportInfos);// uppVip升级vip
					}
				} else if ("week".equals(channel.getAchievType())) { // 周(非累计)
					logger.info("绩效周期为week" + "##" + vipInfo.getAccount() + "," + vipInfo.getVip_code());
					Calendar beginTime2 = Calendar.getInstance();
					// Week period: the records are stamped with the Monday after the run. Example:
					// a Wednesday run moves one week ahead and then back to that week's Monday,
					// which is five days after the run. A Sunday run first steps back to Saturday,
					// so the result is the next day.
					if ((beginTime2.get(Calendar.DAY_OF_WEEK) - 1) == 0) {
						beginTime2.add(Calendar.DAY_OF_MONTH, -1);// 周日先退一天，按周一为一周开始
					}
					beginTime2.add(Calendar.WEEK_OF_MONTH, 1); // 下一周
					beginTime2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);// 设为周一
					String createtime = DateFormat.convent_yyyyMMdd(beginTime2.getTime());
					logger.info("周(非累计)起始日期：" + beginTimeDay + ";截止日期：" + endTimeDay);
					List<OrderReportInfo> reportInfos = walletMgrApi.getOrderReportInfos(null, vipInfo.getVip_code(), "5", endTimeDay, beginTimeDay);
					logger.info("周获取业务清单数据结果:" + reportInfos.size());
					getVipNonCumulativeAmount(reportInfos, vipInfo, channel, channel.getAchievType(), createtime, false);// 直推vip
					if (!Util.isEmpty(channel.getUpperCode())) {
						vipUpperAmount(vipInfo, channel, reportInfos);// uppVip升级vip
					}
				} else if ("month".equals(channel.getAchievType())) { // 月(非累计)
					logger.info("绩效周期为month" + "##" + vipInfo.getAccount() + "," + vipInfo.getVip_code());
					Calendar beginTime2 = Calendar.getInstance();
					beginTime2.add(Calendar.MONTH, 1);
					// Month period: the records are stamped with the first day of next month. This
					// is built from the first eight characters of the formatted date plus "01",
					// which relies on the format ending in a two-digit day.
					String bt = DateFormat.convent_yyyyMMdd(beginTime2.getTime());
					String createtime = bt.substring(0, 8) + "01";
					logger.info("月份(非累计)起始日期：" + beginTimeDay + ";截止日期：" + endTimeDay);
					List<OrderReportInfo> reportInfos = walletMgrApi.getOrderReportInfos(null, vipInfo.getVip_code(), "5", endTimeDay, beginTimeDay);
					logger.info("月获取业务清单数据结果:" + reportInfos.size());
					getVipNonCumulativeAmount(reportInfos, vipInfo, channel, channel.getAchievType(), createtime, false);// 直推vip
					if (!Util.isEmpty(channel.getUpperCode())) {
						vipUpperAmount(vipInfo, channel, reportInfos);// uppVip升级vip
					}
				} else if ("quarter".equals(channel.getAchievType())) { // 季(非累计)
					logger.info("绩效周期为quarter" + "##" + vipInfo.getAccount() + "," + vipInfo.getVip_code());
					// Quarter period: the records are stamped with the first day of the next
					// quarter, and months 10 to 12 roll over to January 1 of the next year. The
					// year prefix is the first five characters of the formatted date. Example: a
					// run in month 5 gives the current year's "07-01".
					String today = DateFormat.convent_yyyyMMdd(new Date());
					String month = today.substring(0, 5);
					String createtime = null;
					Calendar beginTime2 = Calendar.getInstance();
					int i = beginTime2.get(Calendar.MONTH) + 1;
					if (i == 1 || i == 2 || i == 3) { // 第一季度：1，2，3
						createtime = month + "04-01";
					} else if (i == 4 || i == 5 || i == 6) { // 第二季度：4，5，6
						createtime = month + "07-01";
					} else if (i == 7 || i == 8 || i == 9) { // 第三季度：7，8，9
						createtime = month + "10-01";
					} else {
						beginTime2.add(Calendar.YEAR, 1);
						month = "";
						month = month + beginTime2.get(Calendar.YEAR) + "-";
						createtime = month + "01-01";// 第四季度：10，11，12
					}
					logger.info("季度(非累计)起始日期：" + beginTimeDay + ";截止日期：" + endTimeDay);
					List<OrderReportInfo> reportInfos = walletMgrApi.getOrderReportInfos(null, vipInfo.getVip_code(), "5", endTimeDay, beginTimeDay);
					logger.info("季度获取业务清单数据结果:" + reportInfos.size());
					getVipNonCumulativeAmount(reportInfos, vipInfo, channel, channel.getAchievType(), createtime, false);// 直推vip
					if (!Util.isEmpty(channel.getUpperCode())) {
						vipUpperAmount(vipInfo, channel, reportInfos);// uppVip升级vip
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 生成每日金豆记录的定时器 */
	@Scheduled(cron = "0 30 1 * * *") // 每天不累计,每日汇总 1:30 触发
	public void sumVipAmount() throws ApiException {
		// Runs daily at 01:30, half an hour after vipAmountByDay. Each row from depoistbydayInfos
		// holds, by index, the account, a pending amount, two premium figures and a VIP code. When
		// the pending amount is set, today's records listed with "2" for that account are added to
		// it, and a "vip" draw is saved if the total is positive. updateDepoistbyday then marks
		// the account's day as processed, even when nothing was saved.
		logger.info("###############进入每日生成金豆记录定时器###############");
		try {
			List<Object[]> list = walletMgrApi.depoistbydayInfos(DateFormat.convent_yyyyMMdd(new Date()), "1");// 不累计的
			Date beginday = DateFormat.convent_yyyyMMdd000000(DateFormat.convent_yyyyMMdd(new Date()));
			Calendar c = Calendar.getInstance();
			c.setTime(beginday);
			c.add(Calendar.DAY_OF_MONTH, 1);
			Date endday = c.getTime();
			Integer sumamout = 0;
			for (Object[] obj : list) {
				logger.info("每日生成金豆汇总循环当前账号：" + obj[0].toString());
				List<DepoistbydayInfo> daybyinfos = walletMgrApi.listDepoistbyInfo(obj[0].toString(), "2", beginday, endday);// 非累计型的
				if (!Util.isEmpty(obj[1].toString())) {
					logger.info("当前非累计型佣金为：" + obj[1].toString());
					// Example: a pending "500" plus two listed records whose sum amounts convert
					// to 120 and 30 gives 650.
					sumamout = Integer.valueOf(obj[1].toString());
					if (daybyinfos != null && daybyinfos.size() > 0) {
						for (DepoistbydayInfo info : daybyinfos) {
							sumamout += Util.currencyYuanToFen(info.getSumAmount());
						}
					}
					logger.info("当前佣金总额为：" + sumamout);
					AccountInfo accountInfo = accountMgrApi.findByAccount(obj[0].toString());
					String appId = null;
					if (accountInfo != null) {
						appId = accountInfo.getAppID();
					}
					if (sumamout > 0) {
						// The two premium fields and their sum are parsed from the row with
						// Integer.valueOf; a non-integer text there throws and ends the whole run.
						walletMgrApi.saveWalletDraw(obj[0].toString(), sumamout, "vip", "0", null, null, null, null, null, null, null, new Date(), Integer.valueOf(obj[2].toString()), Integer
								.valueOf(obj[3].toString()), Integer.valueOf(obj[2].toString()) + Integer.valueOf(obj[3].toString()), null, null, obj[4].toString(), null, "car", appId, null, null,
								null);
					}
					walletMgrApi.updateDepoistbyday(obj[0].toString(), DateFormat.convent_yyyyMMdd(new Date()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 金豆补偿机制定时器 */
	public void compensateAmount() throws ApiException {
		// 短信补偿手机号和内容
		String smsPhone = setting.getProperty("smsphone");
		String smsContent = setting.getProperty("smscontent");
		// Reruns the land calculation for today's finished orders that have no owner draw yet. It
		// skips orders that findOne finds for "owner". When a calculation fails, it sends an SMS
		// to the configured phone with the order number followed by the configured content.
		try {
			logger.info("进入金豆补偿机制定时器");
			Calendar cal = Calendar.getInstance();
			String todayStart = DateFormat.convent_yyyyMMdd(new Date()).trim() + " " + "00:00:00"; // 今日0点0分0秒
			cal.add(Calendar.DATE, 1);
			String tomorrowStart = DateFormat.convent_yyyyMMdd(cal.getTime()).trim() + " " + "00:00:00"; // 明日0点0分0秒
			logger.info("金豆补偿查询视图时间：" + todayStart + "," + tomorrowStart);
			String partnerCode=null;
			// The start is today 00:00 and the end tomorrow 00:00, passed in getSumViewData's
			// end-then-start order. partnerCode is null, so no channel or user filter applies, and
			// groupType "1" returns one row per view row.
			List<VipData> list=getSumViewData(partnerCode,partnerCode,"5",tomorrowStart,todayStart,"1");//查询视图
			logger.info("截止此时已完成订单数为：" + list.size());
			for (VipData vipData : list) {
				if (walletMgrApi.findOne("owner", vipData.getOrderNo(), null) != null) { // 该订单已生成金豆
					logger.info("该订单已成功生成金豆！");
					continue;
				}
				try {
					basicMgr.landCalculation(vipData.getOrderNo(), "5", null); // 生成金豆
				} catch (Exception e) {
					logger.info("生成金豆出现异常，并发送短信通知");
					accountMgrApi.SendTextSMSTask(smsPhone, "订单号：" + vipData.getOrderNo() + smsContent, null);
					continue;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Records the upline's amounts from the same report list, with a date stamp chosen by the
	 * upline's achievement type: today for day, next Monday for week, the first of next month for
	 * month, and the next quarter start for quarter. For day and week the achievement type written
	 * is the upline's; for month and quarter it is the channel's own.
	 */
	private void vipUpperAmount(AccountExtInfo accountExtInfo, ChannelSetInfo channelSetInfo, List<OrderReportInfo> reportList) throws Exception {

		Calendar calendar = Calendar.getInstance();
		if ("day".equals(channelSetInfo.getUpperAchievType())) {
			getVipNonCumulativeAmount(reportList, accountExtInfo, channelSetInfo, channelSetInfo.getUpperAchievType(), DateFormat.convent_yyyyMMdd(new Date()), true);
		} else if ("week".equals(channelSetInfo.getUpperAchievType())) {
			//VIP每周计算好标保发放提成
			Calendar c = Calendar.getInstance();
			//0周日 1周一
			int w = c.get(Calendar.DAY_OF_WEEK) - 1;
			// A Sunday (DAY_OF_WEEK 1, so w is 0) steps back to Saturday, so the Monday found
			// below is the day after the run, as in vipAmountByDay.
			if (w == 0) {
				c.add(Calendar.DATE, -1);
			}
			//推到下一周
			c.add(Calendar.WEEK_OF_MONTH, 1);
			c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			//固定获取星期一的日期 开始
			String startDate = DateFormat.convent_yyyyMMdd(c.getTime());
			getVipNonCumulativeAmount(reportList, accountExtInfo, channelSetInfo, channelSetInfo.getUpperAchievType(), startDate, true);
		} else if ("month".equals(channelSetInfo.getUpperAchievType())) {
			//VIP每月计算好标保发放提成
			calendar.add(Calendar.MONTH, 1);//修改为下个月
			String increaseDate = DateFormat.convent_yyyyMMdd(calendar.getTime());
			String StartDate = increaseDate.substring(0, 8) + "01";
			getVipNonCumulativeAmount(reportList, accountExtInfo, channelSetInfo, channelSetInfo.getAchievType(), StartDate, true);
		} else if ("quarter".equals(channelSetInfo.getUpperAchievType())) {
			//VIP每季度计算好标保发放提成
			String nowDate = DateFormat.convent_yyyyMMdd(new Date()).substring(0, 5);
			Calendar c = Calendar.getInstance();
			int now = c.get(Calendar.MONTH) + 1;
			//取下一季度第一个月的第一天
			String StartDate = "";
			if (now == 1 || now == 2 || now == 3) {
				StartDate = nowDate + "04-01";
			} else if (now == 4 || now == 5 || now == 6) {
				StartDate = nowDate + "07-01";
			} else if (now == 7 || now == 8 || now == 9) {
				StartDate = nowDate + "10-01";
			} else {
				// Months 10 to 12 use January 1 of the next year.
				c.add(Calendar.YEAR, 1);
				nowDate = c.get(Calendar.YEAR) + "-";
				StartDate = nowDate + "01-01";
			}
			getVipNonCumulativeAmount(reportList, accountExtInfo, channelSetInfo, channelSetInfo.getAchievType(), StartDate, true);
		}
	}


	
	

	// 按各档位分段累进计算提成（单位：分）
	private Integer progressiveBandPayment(Double premium, List<VipAddPayment> addPaymentList, StringBuffer rateBuffer) throws Exception {

		// Pays each band separately. A band wholly below the premium pays (end − start) × rate /
		// 100, and the band that holds the premium pays (premium − start) × rate / 100. Each
		// paying band appends its rate plus a comma to rateBuffer. Example with bands 0–1000 at 1
		// and 1000–5000 at 2: a premium of 3000 gives 10 + 40 = 50 yuan before conversion and a
		// buffer of "1.0,2.0,". Each band's share is converted and truncated separately before
		// summing.
		Integer payment = 0;
		for (VipAddPayment vipAddPayment : addPaymentList) {
			if (premium > vipAddPayment.getEndValue()) {
				payment += Util.currencyYuanToFen((vipAddPayment.getEndValue() - vipAddPayment.getStartValue()) * vipAddPayment.getChannelRate() / 100.0).intValue();
				if (vipAddPayment.getChannelRate() != null) {
					rateBuffer.append(vipAddPayment.getChannelRate() + ",");
				}
			} else if (premium > vipAddPayment.getStartValue() && premium <= vipAddPayment.getEndValue()) {
				payment += Util.currencyYuanToFen((premium - vipAddPayment.getStartValue()) * vipAddPayment.getChannelRate() / 100.0).intValue();
				if (vipAddPayment.getChannelRate() != null) {
					rateBuffer.append(vipAddPayment.getChannelRate() + ",");
				}
			}
		}
		return payment;
	}


	// 按所在档位的比例对总额计算提成（单位：分）
	private Integer wholeAmountBandPayment(Double premium, List<VipAddPayment> addPaymentList, StringBuffer rateBuffer) throws Exception {
		// Applies one band's rate to the whole premium: 3000 in a 1000–5000 band at 2 gives 60
		// yuan before conversion. The bounds are inclusive at both ends, so a premium equal to a
		// shared boundary matches two bands. In that case the later band sets the payment, and
		// both rates are appended with no separator. No matching band gives 0.
		Integer payment = 0;
		for (VipAddPayment vipAddPayment : addPaymentList) {
			if (premium >= vipAddPayment.getStartValue() && premium <= vipAddPayment.getEndValue()) {
				payment = Util.currencyYuanToFen(premium * vipAddPayment.getChannelRate() / 100.0);
				if (vipAddPayment.getChannelRate() != null) {
					rateBuffer.append(vipAddPayment.getChannelRate());
				}
			}
		}
		return payment;
	}

	
	/**
	 * 保存VIP的日提现金额数据
	 *
	 * @param account
	 * @param vip_code
	 * @param amountBI
	 * @param amountCI
	 * @param sumAmount
	 * @param premiumBI
	 * @param premiumCI
	 * @param proportionBI
	 * @param proportionCI
	 * @param proportionBIAdd
	 * @param proportionCIAdd
	 * @param achievType
	 * @param generateDate
	 * @param isGenerate
	 * @param vipType
	 * @param parterCode
	 * @param uppAccount
	 * @param type
	 * @param totalType
	 * @param totalPremium
	 * @throws Exception
	 */

	private void saveAmountByDay(String account, String vip_code, Integer amountBI, Integer amountCI, Integer sumAmount, Double premiumBI, Double premiumCI,
								 Double proportionBI, Double proportionCI, String proportionBIAdd, String proportionCIAdd, String achievType, String generateDate, Boolean isGenerate,
								 String vipType, String parterCode, String uppAccount, String type, String totalType, Double totalPremium) throws Exception {
		// Converts the three integer amounts back with Util.currencyFenToYuan before saving, while
		// premiums and proportions are stored as given. A failed save is printed and swallowed, so
		// callers carry on without knowing.
		try {
			DepoistbydayInfo depoistbydayInfo = new DepoistbydayInfo();
			depoistbydayInfo.setAccount(account);
			depoistbydayInfo.setVip_code(vip_code);
			depoistbydayInfo.setVipType(vipType);
			depoistbydayInfo.setAmountBI(Util.currencyFenToYuan(amountBI));
			depoistbydayInfo.setAmountCI(Util.currencyFenToYuan(amountCI));
			depoistbydayInfo.setSumAmount(Util.currencyFenToYuan(sumAmount));
			depoistbydayInfo.setPremiumBI(premiumBI);
			depoistbydayInfo.setPremiumCI(premiumCI);
			depoistbydayInfo.setProportionBI(proportionBI);
			depoistbydayInfo.setProportionCI(proportionCI);
			depoistbydayInfo.setProportionBIAdd(proportionBIAdd);
			depoistbydayInfo.setProportionCIAdd(proportionCIAdd);
			depoistbydayInfo.setAchievType(achievType);
			depoistbydayInfo.setGenerateDate(generateDate);
			depoistbydayInfo.setIsGenerate(isGenerate);
			depoistbydayInfo.setParterCode(parterCode);
			depoistbydayInfo.setUppAccount(uppAccount);
			depoistbydayInfo.setType(type);
			depoistbydayInfo.setTotalType(totalType);
			walletMgrApi.saveVipAmount(depoistbydayInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	

	/**
	 * 中科软分档数据发放请求
	 *
	 * @param vip_code     VIP唯一编码
	 * @param riskCode     险种代码
	 * @param partner_id   出单合作方
	 * @param totalMoney   发放总金额
	 * @throws Exception
	 */
	private ResVipAddPayment getResVipAddPayment(String vip_code, String riskCode, String partner_id, Double totalMoney) throws Exception {
		// Sends one band-table request to url1 under a fresh log number. Callers call
		// getVipAddPayments() on the result directly, so a null response throws there.
		ReqVipAddPayment bean = new ReqVipAddPayment();
		bean.setVipCode(vip_code);
		bean.setRiskCode(riskCode);
		bean.setPartnerCode(partner_id);
		bean.setTotalPremium(totalMoney);
		LogRecordInfo logInfo = new LogRecordInfo();
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));

		ResVipAddPayment payment = sinoSoftMgr.reqVipAddPayment(bean, url1, logInfo);
		return payment;

	}


	/**
	 * 按保费档位奖励金豆
	 */
	@Override
	public void rewardAccAmount() throws ApiException {
		// Gives one-time rewards as a group's monthly owner premium passes each configured
		// threshold. The level is advanced and saved before the reward is written. The three
		// checks run in sequence in one pass, so a group can climb several levels at once. Example
		// with thresholds 1000, 5000 and 10000: a level "0" group at 12000 reaches levels 1, 2 and
		// 3 and receives all three rewards in a single run.
		System.out.println("##########进入奖励金豆定时器################");
		//到达奖励金豆的条件参数
		Integer rewardLev1 = Integer.parseInt(parameter.getProperty("rewardLev1"));
		Integer rewardLev2 = Integer.parseInt(parameter.getProperty("rewardLev2"));
		Integer rewardLev3 = Integer.parseInt(parameter.getProperty("rewardLev3"));

		List<GroupInfo> groupInfos = groupMgrApi.listGrInfos();
		for (GroupInfo groupInfo : groupInfos) {
			// Groups without a monthly owner premium are skipped; a level already at "1" or higher
			// blocks the first reward.
			if (groupInfo.getOwner_fee_month() != null) {
				//根据当前保费以及奖励级别，计算奖励金豆数
				if (groupInfo.getOwner_fee_month() > rewardLev1) {
					if ("0".equals(groupInfo.getRewardLev()) || Util.isEmpty(groupInfo.getRewardLev())) {
						groupInfo.setRewardLev("1");
						groupMgrApi.updateGroup(groupInfo);
						Integer rewardAmt = Integer.parseInt(parameter.getProperty("rewardAmt1"));
						rewardAmount(groupInfo.getAccount(), rewardLev1, rewardAmt);
					}
				}
				if (groupInfo.getOwner_fee_month() > rewardLev2 && "1".equals(groupInfo.getRewardLev())) {
					groupInfo.setRewardLev("2");
					groupMgrApi.updateGroup(groupInfo);
					Integer rewardAmt = Integer.parseInt(parameter.getProperty("rewardAmt2"));
					rewardAmount(groupInfo.getAccount(), rewardLev2, rewardAmt);
				}
				if (groupInfo.getOwner_fee_month() > rewardLev3 && "2".equals(groupInfo.getRewardLev())) {
					groupInfo.setRewardLev("3");
					groupMgrApi.updateGroup(groupInfo);
					Integer rewardAmt = Integer.parseInt(parameter.getProperty("rewardAmt3"));
					rewardAmount(groupInfo.getAccount(), rewardLev3, rewardAmt);
				}
			}

		}

	}

	/**
	 * 奖励金豆计算
	 *
	 * @param account
	 * @param reward
	 * @param rewardAmt
	 * @throws ApiException
	 */
	private void rewardAmount(String account, Integer reward, Integer rewardAmt) throws ApiException {
		// Saves a "reward" draw of rewardAmt × 100, with reward × 100 in the premium-sum slot,
		// then notifies the account using the unscaled amounts. A VIP code is attached only when
		// the VIP flag is "1".
		AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(account);
		String vipCode = null;
		if (accountExtInfo != null) {
			//1：VIP身份
			if ("1".equals(accountExtInfo.getVipFlag())) {
				vipCode = accountExtInfo.getVip_code();
			}
		}
		walletMgrApi.saveWalletDraw(account, rewardAmt * 100, "reward", "0", null, null, null, "保费奖励", null, null, null, new Date(), null, null, reward * 100, null, null, vipCode, null, "car", null, null, null, null);
		String[] accounts = new String[1];
		accounts[0] = account;
		// The default app id matches neither special case, so the default template applies when
		// the account has no app id.
		String appID = "doubaoba";
		AccountInfo accountInfo = accountMgrApi.findByAccount(account);
		if (accountInfo != null && !Util.isEmpty(accountInfo.getAppID())) {
			appID = accountInfo.getAppID();
		}
		
		//按APP选择消息文档代码
		String docCode = "insbuy-dbb";
		if ("baobei".equals(appID)) {
			docCode = "insbuy";
		}else if("taihuibao".equals(appID)) {
			docCode = "insbuy-thb";
		}
		
		messageMgrApi.sendMessage(docCode, accounts, "佣金变动", "【奖励金豆】恭喜您又赚到" + rewardAmt + "金豆啦！", "好消息：由于您的总保费达到" + reward + "元，特此奖励" + rewardAmt + "金豆！", 0);
	}


	@Override
	public void accountLevel(String account) throws Exception {
		// Recomputes the level from the wallet's credit total. Only when it differs from the
		// stored level does it save the new level and send a level-change message, which happens
		// for a change in either direction.
		AccountInfo accountInfo = accountMgrApi.findByAccount(account);
		WalletInfo walletInfo = walletMgrApi.getWallet(account);
		AccountLevel level = getLevel(walletInfo.getCredit());
		if (!level.equals(accountInfo.getLevel())) {
			accountInfo.setLevel(level);
			accountMgrApi.modifyAccountBasickInfo(account, accountInfo);
			System.out.println("账户提升等级为:" + accountInfo.getLevel());
			String[] accounts = new String[1];
			accounts[0] = account;
			String appID = "doubaoba";
			AccountInfo accountInfo2 = accountMgrApi.findByAccount(account);
			if (accountInfo2 != null && !Util.isEmpty(accountInfo2.getAppID())) {
				appID = accountInfo2.getAppID();
			}
			//按APP选择消息文档代码
			String docCode = "insbuy-dbb";
			if ("baobei".equals(appID)) {
				docCode = "insbuy";
			}else if("taihuibao".equals(appID)) {
				docCode = "insbuy-thb";
			}
			messageMgrApi.sendMessage(docCode, accounts, "等级变动", "【等级提升】恭喜您的账户成功升级！", "好消息：由于您的账户总积分达到" + walletInfo.getCredit() + "，等级提升为" + accountInfo.getLevel(), 0);

		}
	}

	/**
	 * 判断账户等级
	 *
	 * @param credit :用户账户总积分值
	 * @return
	 */
	private AccountLevel getLevel(Integer credit) {
		// Checks from Level9 downwards and returns the first level whose configured threshold the
		// credit strictly exceeds, or Level0 when none does. Example with Level1 at 100 and Level2
		// at 500, and higher thresholds above that: 500 is not above 500, so the result is Level1,
		// and 0 gives Level0. A null credit throws on unboxing.
		AccountLevel level = AccountLevel.Level9;
		Integer grade = getCredit(level.toString());
		if (credit > grade) {
			return level;
		}
		level = AccountLevel.Level8;
		grade = getCredit(level.toString());
		if (credit > grade) {
			return level;
		}
		level = AccountLevel.Level7;
		grade = getCredit(level.toString());
		if (credit > grade) {
			return level;
		}
		level = AccountLevel.Level6;
		grade = getCredit(level.toString());
		if (credit > grade) {
			return level;
		}
		level = AccountLevel.Level5;
		grade = getCredit(level.toString());
		if (credit > grade) {
			return level;
		}
		level = AccountLevel.Level4;
		grade = getCredit(level.toString());
		if (credit > grade) {
			return level;
		}
		level = AccountLevel.Level3;
		grade = getCredit(level.toString());
		if (credit > grade) {
			return level;
		}
		level = AccountLevel.Level2;
		grade = getCredit(level.toString());
		if (credit > grade) {
			return level;
		}
		level = AccountLevel.Level1;
		grade = getCredit(level.toString());
		if (credit > grade) {
			return level;
		}
		return AccountLevel.Level0;
	}

	/**
	 * 获取配置属性值
	 *
	 * @param key
	 * @return
	 */
	private int getCredit(String key) {
		// The key is the level's toString(); a missing property makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(parameter.getProperty(key));
	}


	/**
	 * Prints each comma-separated entry of a fixed string; it touches no service state.
	 */
	public static void main(String args[]) throws Exception {

		String a = "H5_DBB_ZHONGSH,H5_DBB_YIXIUCHE,H5_DBB_YOUSU";
		String[] strArray = a.split(",");
		for (int i = 0; i < strArray.length; i++) {
			String b = strArray[i].toString();
			System.out.println(b);
		}
	}

	
	
	/**
	 * Queries BIZ_ORDER_VIEW with optional filters bound as parameters and maps each row to
	 * VipData. groupType "0" returns summed premiums per channel and partner, "order" groups per
	 * order number, and any other value returns one row per view row. Null is returned when
	 * anything fails.
	 */
	@Override
	public List<VipData> getSumViewData(String channelCode, String vip_code, String orderStatus, String endDate, String startDate, String groupType) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;

		ResultSet rs = null;
		try {
			//查询订单视图数据，groupType为"0"时按渠道和合作方汇总
			String selectSql = "";
			if ("0".equals(groupType)) {
				selectSql = "select CHANNEL_CODE,sum(PURCHASE_PRICE),sum(SUM_PREMIUM),sum(BI_PREMIUM), sum(CI_PREMIUM),PARTNER_ID,ORDER_CITY," +
					"INSURANCE_FLAG,ORDER_NO,sum(SUM_PURE_PREMIUM_BI),sum(SUM_PURE_PREMIUM_CI)  from BIZ_ORDER_VIEW where 1=1 ";
			}else {
				selectSql = "select CHANNEL_CODE,ORDER_NO,USER_ID,BI_PREMIUM,CI_PREMIUM,SUM_PURE_PREMIUM_BI,SUM_PURE_PREMIUM_CI from " +
					"BIZ_ORDER_VIEW where 1=1 ";
			}
			
			
			StringBuffer sb = new StringBuffer(selectSql);
			List<String> params = new ArrayList<String>();
			// Each non-empty filter appends its clause and its value in the same order, so bind
			// index i + 1 matches the i-th value. vip_code filters the user_id column, and both
			// date bounds are inclusive.
			if (!Util.isEmpty(channelCode)) {
				sb.append(" and channel_code=? ");
				params.add(channelCode);
			}
			if (!Util.isEmpty(vip_code)) {
				sb.append(" and user_id=? ");
				params.add(vip_code);
			}
			if (!Util.isEmpty(orderStatus)) {
				sb.append(" and order_status=? ");
				params.add(orderStatus);
			}
			if (!Util.isEmpty(startDate)) {
				sb.append(" and finish_date>=? ");
				params.add(startDate);
			}
			if (!Util.isEmpty(endDate)) {
				sb.append(" and finish_date<=? ");
				params.add(endDate);
			}
			if ("0".equals(groupType)) {
				sb.append(" group by CHANNEL_CODE,PARTNER_ID ");
			}else if("order".equals(groupType)) {
				sb.append(" group by ORDER_NO ");
			}
			
			logger.info("最后执行视图操作的sql语句：" + sb.toString());
			conn = getConnection();
			List<VipData> dataList = new ArrayList<VipData>();
			ps = conn.prepareStatement(sb.toString());
			for (int i = 0; i < params.size(); i++) {
				ps.setString(i + 1, params.get(i));
			}
			rs = ps.executeQuery();

			while (rs.next()) {
				VipData vipData = new VipData();
				// Column positions differ by mode. getDouble returns 0 for a SQL NULL, so missing
				// premiums come back as 0.0 rather than null.
				if ("0".equals(groupType)) {
					vipData.setVipCode(rs.getString(1));
					vipData.setPurchasePrice(rs.getDouble(2));
					vipData.setSumPremium(rs.getDouble(3));
					vipData.setBiPremium(rs.getDouble(4));
					vipData.setCiPremium(rs.getDouble(5));
					vipData.setPartnerCode(rs.getString(6));
					vipData.setAreaCode(rs.getString(7));
					vipData.setInsuranceFlag(rs.getString(8));
					vipData.setOrderNo(rs.getString(9));
					vipData.setPureBiPremium(rs.getDouble(10));
					vipData.setPureCiPremium(rs.getDouble(11));
				}else {
					vipData.setVipCode(rs.getString(1));
					vipData.setOrderNo(rs.getString(2));
					vipData.setUserId(rs.getString(3));
					vipData.setBiPremium(rs.getDouble(4));
					vipData.setCiPremium(rs.getDouble(5));
					vipData.setPureBiPremium(rs.getDouble(6));
					vipData.setPureCiPremium(rs.getDouble(7));
				}	
				dataList.add(vipData);
			}
			logger.info("########中科软视图返回结果集个数：" + dataList.size());
			return dataList;
		} catch (SQLException se) {
			logger.info("MySql操作错误:" + se.getMessage());
			se.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.close();
			}
			if (ps != null) {
				ps.close();
			}
			if (rs != null) {
				rs.close();
			}
		}
		return null;
	}
	
	@Override
	public void checkGroup() throws ApiException {
		logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date())+"###########进入核对团队数据定时器###############");
		List<GroupInfo> groups=null;
		groups = groupMgrApi.listGrInfos();
		if(groups != null && groups.size()>0)System.out.println("系统中所有团队数量："+groups.size());
		
		Integer ownerPre=0;
		Integer insurPre=0;
		Integer ownerAmt=0;
		Integer insurAmt=0;
		Integer ownerPreWeek=0;
		Integer insurPreWeek=0;
		Integer ownerAmtWeek=0;
		Integer insurAmtWeek=0;	
		Integer ownerPreMonth=0;
		Integer insurPreMonth=0;
		Integer ownerAmtMonth=0;
		Integer insurAmtMonth=0;	
		Integer ownerPreYear=0;		
		Integer insurPreYear=0;		
		Integer ownerAmtYear=0;		
		Integer insurAmtYear=0;
		
		Calendar calendar=Calendar.getInstance();
		try{			
			// DAY_OF_WEEK is 1 on Sunday. Stepping back to Saturday keeps a Sunday run inside the
			// Monday-started week. Without it, a Sunday-first locale would make the
			// set(DAY_OF_WEEK, MONDAY) below land on the next Monday.
			if(calendar.get(Calendar.DAY_OF_WEEK)-1==0){
				calendar.add(Calendar.DATE, -1);
			}
			// weekEnd is next Monday 00:00:00 and weekStart is this Monday, and the view query
			// treats both bounds as inclusive.
			calendar.add(Calendar.WEEK_OF_MONTH, 1);
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			String weekEnd=DateFormat.convent_yyyyMMdd(calendar.getTime())+" 00:00:00";
			calendar.add(Calendar.WEEK_OF_MONTH, -1);
			String weekStart=DateFormat.convent_yyyyMMdd(calendar.getTime())+" 00:00:00";
            // The month bounds come from the calendar while it sits on this week's Monday, so they
            // cover the month that contains that Monday.
            calendar.set(Calendar.DAY_OF_MONTH,1);
            String monthStart=DateFormat.convent_yyyyMMdd(calendar.getTime()).trim()+" 00:00:00";
            calendar.add(Calendar.MONTH, 1);
            String monthEnd=DateFormat.convent_yyyyMMdd(calendar.getTime()).trim()+" 00:00:00";
            // The year is read after the month step, so when this week's Monday falls in December
            // the year bounds are those of the following year.
            String yearStart=calendar.get(Calendar.YEAR)+"-01-01 00:00:00";
        	calendar.add(Calendar.YEAR, 1);
            String yearEnd=calendar.get(Calendar.YEAR)+"-01-01 00:00:00";
			for(GroupInfo g:groups){
				//每个团队重新累计
				Integer ownerPreSum=0;
				Integer ownerAmtSum=0;
				Integer insurPreSum=0;
				Integer insurAmtSum=0;
				Integer ownerPreWeekSum=0;
				Integer ownerAmtWeekSum=0;
				Integer ownerPreMonthSum=0;
				Integer ownerAmtMonthSum=0;
				Integer ownerPreYearSum=0;
				Integer ownerAmtYearSum=0;
				Integer insurPreWeekSum=0;
				Integer insurAmtWeekSum=0;
				Integer insurPreMonthSum=0;
				Integer insurAmtMonthSum=0;
				Integer insurPreYearSum=0;
				Integer insurAmtYearSum=0;
				// Fees are converted to integers for comparison; counts are compared as stored.
				ownerPre = Util.currencyYuanToFen(g.getOwner_fee());
	  			ownerAmt = g.getOwner_amt();
	        	insurPre = Util.currencyYuanToFen(g.getInsurance_fee());
	        	insurAmt = g.getInsurance_amt();
	        	ownerPreWeek = Util.currencyYuanToFen(g.getOwner_fee_week());
	        	ownerPreMonth = Util.currencyYuanToFen(g.getOwner_fee_month());
	        	ownerPreYear = Util.currencyYuanToFen(g.getOwner_fee_year());
	        	ownerAmtWeek = g.getOwner_amt_week();
	        	ownerAmtMonth = g.getOwner_amt_month();
	        	ownerAmtYear = g.getOwner_amt_year();
	        	insurPreWeek = Util.currencyYuanToFen(g.getInsurance_fee_per_week());
	        	insurPreMonth = Util.currencyYuanToFen(g.getInsurance_fee_per_month());
	        	insurPreYear = Util.currencyYuanToFen(g.getInsurance_fee_per_year());
	        	insurAmtWeek = g.getInsurance_amt_per_week();
	        	insurAmtMonth = g.getInsurance_amt_per_month();
				insurAmtYear = g.getInsurance_amt_per_year();
				//获取个人总数据
				List<VipData> vipDatas = getSumViewData(null, g.getAccount(), "5",null, null, "1");
				logger.info("###################后台核对数据查询视图返回结果数："+vipDatas.size()+"当前账号："+g.getAccount());
			   	if(vipDatas!=null && vipDatas.size()>0){
			  		ownerAmtSum=vipDatas.size();					
			  		for(VipData v:vipDatas){				  			
						// The premium per row is BI + CI, with nulls treated as 0. Example: rows
						// of 1000 + 200 and 500 + 0 give 1700 before conversion and a count of 2.
						ownerPreSum+=Util.currencyYuanToFen((v.getBiPremium()==null?0.00:v.getBiPremium().doubleValue())+(v.getCiPremium()==null?0.00:v.getCiPremium().doubleValue()));
					}
				}				
	        	//新增logs
				if(!ownerPre.equals(ownerPreSum)){
	        		// Only the two all-time checks test for inequality before saving; the period
	        		// checks below rely on saveReconcilition skipping equal amounts.
	        		saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "ownerPre", "0",ownerPre, ownerPreSum,ownerPreSum-ownerPre,false,null,false,null);
	        	}
				if(!ownerAmt.equals(ownerAmtSum)){
	        		saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "ownerAmt", "0",ownerAmt, ownerAmtSum,ownerAmtSum-ownerAmt,false,null,false,null);
    			}
	        	//获取个人本周数据
	        	List<VipData> vipDatasWeek = getSumViewData(null, g.getAccount(), "5",weekEnd, weekStart, "1");
	        	logger.info("#########后台和对数据获取个人本周本周数据："+vipDatasWeek.size());
			  	if(vipDatasWeek!=null && vipDatasWeek.size()>0){
			  		ownerAmtWeekSum=vipDatasWeek.size();						
			  		for(VipData v:vipDatasWeek){
			  			ownerPreWeekSum+=Util.currencyYuanToFen((v.getBiPremium()==null?0.00:v.getBiPremium().doubleValue())+(v.getCiPremium()==null?0.00:v.getCiPremium().doubleValue()));
					}
				}
				//新增logs
	        		saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_fee_week_g", "0",ownerPreWeek, ownerPreWeekSum,ownerPreWeekSum-ownerPreWeek,false,null,false,null);
						saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_amt_week_g", "0",ownerAmtWeek, ownerAmtWeekSum,ownerAmtWeekSum-ownerAmtWeek,false,null,false,null);
				//获取个人本月数据
				List<VipData> vipDatasMonth = getSumViewData(null,g.getAccount(), "5", monthEnd, monthStart, "1");
				logger.info("#########后台和对数据获取个人本月本月数据："+vipDatasMonth.size());
			  	if(vipDatasMonth!=null && vipDatasMonth.size()>0){		
			  		ownerAmtMonthSum=vipDatasMonth.size();
			  		for(VipData v:vipDatasMonth){
			  			ownerPreMonthSum+=Util.currencyYuanToFen((v.getBiPremium()==null?0.00:v.getBiPremium().doubleValue())+(v.getCiPremium()==null?0.00:v.getCiPremium().doubleValue()));
					}
				}	
				//新增logs
	        		saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_fee_month_g", "0",ownerPreMonth, ownerPreMonthSum,ownerPreMonthSum-ownerPreMonth,false,null,false,null);
						saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_amt_month_g", "0",ownerAmtMonth, ownerAmtMonthSum,ownerAmtMonthSum-ownerAmtMonth,false,null,false,null);
	        	//获取个人本年数据
	        	List<VipData> vipDatasYear = getSumViewData(null, g.getAccount(), "5",yearEnd, yearStart, "1");
				logger.info("#########后台和对数据获取个人本年本年数据："+vipDatasMonth.size());
			  	if(vipDatasYear!=null && vipDatasYear.size()>0){
			  		ownerAmtYearSum=vipDatasYear.size();
			  		for(VipData v:vipDatasYear){
			  			ownerPreYearSum+=Util.currencyYuanToFen((v.getBiPremium()==null?0.00:v.getBiPremium().doubleValue())+(v.getCiPremium()==null?0.00:v.getCiPremium().doubleValue()));
					}
				}
			  	//新增logs
	        		saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_fee_year_g", "0",ownerPreYear, ownerPreYearSum,ownerPreYearSum-ownerPreYear,false,null,false,null);
						saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_amt_year_g", "0",ownerAmtYear, ownerAmtYearSum,ownerAmtYearSum-ownerAmtYear,false,null,false,null);
			    //获取团队成员信息
				List<GroupMemberInfo> gmilist = groupMgrApi.listGroupMembers(g.getGroup_no(),null,null,null,null);
				logger.info("当前账号："+g.getAccount()+" 的成员数："+gmilist.size());
				// Member sums accumulate over all members of the group into one total for the
				// group.
				for(GroupMemberInfo gi:gmilist){
					vipDatas = getSumViewData(null, gi.getAccount(), "5",null, null, "1");
					logger.info("##############当前成员总数据："+gi.getAccount()+"，获取结果集："+vipDatas.size());
					if(vipDatas!=null && vipDatas.size()>0){
						insurAmtSum+=vipDatas.size();					
				  		for(VipData v:vipDatas){				  			
				  			insurPreSum+=Util.currencyYuanToFen((v.getBiPremium()==null?0.00:v.getBiPremium().doubleValue())+(v.getCiPremium()==null?0.00:v.getCiPremium().doubleValue()));
						}
					}	
					vipDatasWeek = getSumViewData(null, gi.getAccount(), "5",weekEnd, weekStart, "1");
					logger.info("##############获取当前成员本周数据："+gi.getAccount()+"，获取结果集："+vipDatas.size());
					if(vipDatasWeek!=null && vipDatasWeek.size()>0){
						insurAmtWeekSum+=vipDatasWeek.size();					
				  		for(VipData v:vipDatasWeek){
				  			insurPreWeekSum+=Util.currencyYuanToFen((v.getBiPremium()==null?0.00:v.getBiPremium().doubleValue())+(v.getCiPremium()==null?0.00:v.getCiPremium().doubleValue()));
						}
					}
					vipDatasMonth = getSumViewData(null, gi.getAccount(), "5", monthEnd, monthStart, "1");
					logger.info("##############获取当前成员本月数据："+gi.getAccount()+"，获取结果集："+vipDatas.size());
					if(vipDatasMonth!=null && vipDatasMonth.size()>0){
						insurAmtMonthSum+=vipDatasMonth.size();					
				  		for(VipData v:vipDatasMonth){
				  			insurPreMonthSum+=Util.currencyYuanToFen((v.getBiPremium()==null?0.00:v.getBiPremium().doubleValue())+(v.getCiPremium()==null?0.00:v.getCiPremium().doubleValue()));
						}
					}
					vipDatasYear = getSumViewData(null, gi.getAccount(), "5", yearEnd, yearStart, "1");
					logger.info("##############获取当前成员本年数据："+gi.getAccount()+"，获取结果集："+vipDatas.size());
					if(vipDatasYear!=null && vipDatasYear.size()>0){
						insurAmtYearSum+=vipDatasYear.size();					
				  		for(VipData v:vipDatasYear){
				  			insurPreYearSum+=Util.currencyYuanToFen((v.getBiPremium()==null?0.00:v.getBiPremium().doubleValue())+(v.getCiPremium()==null?0.00:v.getCiPremium().doubleValue()));
						}
					}
				}
				//新增logs
        		saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "insurPre", "0",insurPre, insurPreSum,insurPreSum-insurPre,false,null,false,null);
        		saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "insurAmt", "0",insurAmt, insurAmtSum,insurAmtSum-insurAmt,false,null,false,null);
        		//新增logs				
        		saveReconcilition(OpenID.generateOpenId(),g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "insur_fee_week_g", "0",insurPreWeek, insurPreWeekSum,insurPreWeekSum-insurPreWeek,false,null,false,null);
        		saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "insur_amt_week_g", "0",insurAmtWeek, insurAmtWeekSum,insurAmtWeekSum-insurAmtWeek,false,null,false,null);
        		//新增logs						
    			saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "insur_fee_month_g", "0",insurPreMonth, insurPreMonthSum,insurPreMonthSum-insurPreMonth,false,null,false,null);
    			saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "insur_amt_month_g", "0",insurAmtMonth, insurAmtMonthSum,insurAmtMonthSum-insurAmtMonth,false,null,false,null);
    			//新增logs						
    			saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "insur_fee_year_g", "0",insurPreYear, insurPreYearSum,insurPreYearSum-insurPreYear,false,null,false,null);
    			saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "insur_amt_year_g", "0",insurAmtYear, insurAmtYearSum,insurAmtYearSum-insurAmtYear,false,null,false,null);
    			//查询个人业绩数据(自己的业绩)
        		List<String> times = getTimes();
        		// getTimes returns the week, month and year keys in that order; each key selects
        		// that period's stat rows for the owner.
        		List<PerformanceStaInfo> psInfoslist = groupMgrApi.getStaInfosByAccount(g.getAccount(), times.get(0));
        		List<PerformanceStaInfo> psInfoslist_month = groupMgrApi.getStaInfosByAccount(g.getAccount(), times.get(1));
        		List<PerformanceStaInfo> psInfoslist_year = groupMgrApi.getStaInfosByAccount(g.getAccount(), times.get(2));
        		logger.info("个人业绩统计数：周："+psInfoslist+"，月："+psInfoslist_month+"，年："+psInfoslist_year);
        		for(PerformanceStaInfo psi : psInfoslist){
        			// Each stat row is compared against the owner's own rebuilt sums for the same
        			// period; a null stat count counts as 0 in the difference.
        			saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_amt_week_s", "0",psi.getInsurance_amt(), ownerAmtWeekSum,ownerAmtWeekSum-(psi.getInsurance_amt() ==null?0:psi.getInsurance_amt()),false,null,false,null);
        			saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_fee_week_s", "0",Util.currencyYuanToFen(psi.getInsurance_fee()), ownerPreWeekSum,ownerPreWeekSum-Util.currencyYuanToFen(psi.getInsurance_fee()),false,null,false,null);   				
        		}
        		for(PerformanceStaInfo psi : psInfoslist_month){
        			saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_amt_month_s", "0",psi.getInsurance_amt(), ownerAmtMonthSum,ownerAmtMonthSum-(psi.getInsurance_amt()==null? 0:psi.getInsurance_amt()),false,null,false,null);
        			saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_fee_month_s", "0",Util.currencyYuanToFen(psi.getInsurance_fee()), ownerPreMonthSum,ownerPreMonthSum-Util.currencyYuanToFen(psi.getInsurance_fee()),false,null,false,null);   				
        		}
				for(PerformanceStaInfo psi : psInfoslist_year){
	    			saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_amt_year_s", "0",psi.getInsurance_amt(), ownerAmtYearSum,ownerAmtYearSum-(psi.getInsurance_amt()==null?0:psi.getInsurance_amt()),false,null,false,null);
	    			saveReconcilition(OpenID.generateOpenId(), g.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),"group", "owner_fee_year_s", "0",Util.currencyYuanToFen(psi.getInsurance_fee()), ownerPreYearSum,ownerPreYearSum-Util.currencyYuanToFen(psi.getInsurance_fee()),false,null,false,null);   				
				}
    		}
		}catch(Exception e){
			e.printStackTrace();
			return;
		}
	}
	
	@Override
	public void checkGold() throws ApiException{
		logger.info("########################进入对账金豆以及查询后端订单与本地校验定时器");
		checkGoldAll(null, null);
	}

    /**
     * 核对金豆数据(内部)
     *
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @throws ApiException
     */
    @Override
    public void checkGoldAll( String beginDate, String endDate) throws ApiException {
        // For each order in the wallet, reloads the order, asks the commission and point rules for
        // both lines, and recomputes what each stored draw and credit record should be through
        // getReconcili. A draw whose order and category already have a reconciliation row only
        // gets that row's date refreshed. A reverse check then records view orders that have no
        // local draw at all.
        logger.info("#################核对金豆数据公共接口###############");
        List<DepoistInfo> list = this.walletMgrApi.orderIds(null, beginDate, endDate); // 获取系统中所有订单
        logger.info("获取系统中所有订单："+list.size());
        // 获取某一订单信息,先创建一个请求对象
        ReqOrderItem req;
        ResBrokerageRegulation regulationBI;// 核对佣金返回对象
        ResBrokerageRegulation regulationCI;// 核对佣金返回对象
        ResIntegralRegulation integralBI;// 核对积分返回对象
        ResIntegralRegulation integralCI;// 核对积分返回对象
        List<DepoistInfo> selfList;// 订单的交易记录
        // These values are declared outside the loop and overwritten only when the new order
        // supplies them. An order with no insurance flag therefore reuses the previous order's
        // flag, and one with an unlisted partner code reuses the previous purchase price.
        Double sumPremiumBI = 0.0;// 保费
        Double sumPremiumCI = 0.0;// 保费
        Double purchasePrice = null;// 新车购置价格
        // "0" marks a full run (no dates) and "1" a bounded run.
        String reconMode = Util.isEmpty(beginDate) && Util.isEmpty(endDate) ? "0" : "1";
        String orderFlagBI = "O";
        String orderFlagCI = "O";
        try {
            for (DepoistInfo depoistInfo : list) {
                req = new ReqOrderItem();
                req.setOrderNo(depoistInfo.getOrderid());
                ResOrderItem resOrderItem = this.sinoSoftMgr.reqOrderItem(req, this.url, null);
                if (resOrderItem != null) {
                    sumPremiumBI = resOrderItem.getSumPremiumBI() == null ? 0 : resOrderItem.getSumPremiumBI();
                    sumPremiumCI = resOrderItem.getSumPremiumCI() == null ? 0 : resOrderItem.getSumPremiumCI();
                    // The purchase price comes from the car's purchase price for one partner code
                    // and from its fair value for the other.
                    if ("CAIC".equals(resOrderItem.getPartnerCode())) {
                        purchasePrice = resOrderItem.getCarInfo().getPurchasePrice();
                    }
                    if ("CPIC".equals(resOrderItem.getPartnerCode())) {
                        purchasePrice = resOrderItem.getCarInfo().getCarFairValue();// 获取购置价格
                    }
                    if (!Util.isEmpty(resOrderItem.getInsuranceFlagBI())) {
                        orderFlagBI = resOrderItem.getInsuranceFlagBI();
                    }
                    if (!Util.isEmpty(resOrderItem.getInsuranceFlagCI())) {
                        orderFlagCI = resOrderItem.getInsuranceFlagCI();
                    }
                }
                String payDate = "";
                // A null order response throws here, which ends the whole run through the outer
                // catch.
                if (resOrderItem.getFinishDate() != null && !"".equals(resOrderItem.getFinishDate())) {
                    payDate = resOrderItem.getFinishDate();
                } else if (resOrderItem.getOrderDate() != null && !"".equals(resOrderItem.getOrderDate())) {
                    payDate = resOrderItem.getOrderDate();
                }
                //查看佣金规则
                regulationBI = regulationCommission(depoistInfo.getAccount(), this.expenseType, this.triggerLink, this.riskCodeBI, resOrderItem.getPartnerCode(),
                        resOrderItem.getCityCode(), null, resOrderItem.getSumPremiumBI(), purchasePrice, orderFlagBI, resOrderItem.getNewVehicleClass(),
                        null, null, null, resOrderItem.getVehicleClaimTypeBI(),
                        resOrderItem.getSysInsuranceFlag(), resOrderItem.getCarInfo().getUseNatureCode(), resOrderItem.getEcompensationRateBI(),
                        resOrderItem.getAgencyCode(), payDate);
                regulationCI = regulationCommission(depoistInfo.getAccount(), this.expenseType, this.triggerLink, this.riskCodeCI, resOrderItem.getPartnerCode(),
                        resOrderItem.getCityCode(), null, resOrderItem.getSumPremiumCI(), purchasePrice, orderFlagCI, resOrderItem.getNewVehicleClass(),
                        null, null, null, resOrderItem.getVehicleClaimTypeCI(),
                        resOrderItem.getSysInsuranceFlag(), resOrderItem.getCarInfo().getUseNatureCode(), resOrderItem.getEcompensationRateCI(),
                        resOrderItem.getAgencyCode(), payDate);
                //查看积分规则
                integralBI = regulationPoints(this.triggerLink, this.riskCodeBI, resOrderItem.getPartnerCode(),
                        resOrderItem.getCityCode(), resOrderItem.getSumPremiumBI(), purchasePrice, orderFlagBI);
                integralCI = regulationPoints(this.triggerLink, this.riskCodeCI, resOrderItem.getPartnerCode(),
                        resOrderItem.getCityCode(), resOrderItem.getSumPremiumCI(), purchasePrice, orderFlagCI);
                //根据订单号查询交易记录表中的佣金指派
                selfList = this.walletMgrApi.findByOrderno(null, depoistInfo.getOrderid(), null, null, null);
                for (DepoistInfo depoistInfo1 : selfList) {
                    // Owner draws use 0.0 as the rule rate, so their expected amount comes only
                    // from the proportions stored on the record.
                    Double commissionRate = 0.0;
                    Double secondRate = 0.0;
                    if ("owner".equals(depoistInfo1.getType())) {// 如果是自己
                        ReconciliationInfo recondata = this.walletMgrApi.findRecon(null, depoistInfo1.getOrderid(), "ownerGold");
                        if (recondata != null) {
                            recondata.setReconDate(DateFormat.convent_yyyyMMddHHmmss(new Date()));
                            this.walletMgrApi.updateReconcil(recondata);
                        } else {
                            getReconcili(depoistInfo1.getAccount(), Util.currencyYuanToFen(depoistInfo1.getAmount()), depoistInfo1.getBiProportion(), depoistInfo1.getCiProportion(), sumPremiumBI, sumPremiumCI, commissionRate, secondRate, "gold", "ownerGold", depoistInfo1.getOrderid(), reconMode);
                        }
                    }
                    if ("sharedOne".equals(depoistInfo1.getType()) || "vipOne".equals(depoistInfo1.getType())) {// 直属上级
                        ReconciliationInfo recondata = this.walletMgrApi.findRecon(null, depoistInfo1.getOrderid(), "sharedOneGold");
                        if (recondata != null) {
                            recondata.setReconDate(DateFormat.convent_yyyyMMddHHmmss(new Date()));
                            this.walletMgrApi.updateReconcil(recondata);
                        } else {
                            getReconcili(depoistInfo1.getAccount(), Util.currencyYuanToFen(depoistInfo1.getAmount()), depoistInfo1.getBiProportion(), depoistInfo1.getCiProportion(), sumPremiumBI, sumPremiumCI, regulationBI.getRecommendRate(), regulationCI.getRecommendRate(), "gold", "sharedOneGold", depoistInfo1.getOrderid(), reconMode);
                        }
                    }
                    if ("sharedTwo".equals(depoistInfo1.getType()) || "vipTwo".equals(depoistInfo1.getType())) {
                        ReconciliationInfo recondata = this.walletMgrApi.findRecon(null, depoistInfo1.getOrderid(), "sharedTwoGold");
                        if (recondata != null) {
                            recondata.setReconDate(DateFormat.convent_yyyyMMddHHmmss(new Date()));
                            this.walletMgrApi.updateReconcil(recondata);
                        } else {
                            getReconcili(depoistInfo1.getAccount(), Util.currencyYuanToFen(depoistInfo1.getAmount()), depoistInfo1.getBiProportion(), depoistInfo1.getCiProportion(), sumPremiumBI, sumPremiumCI, regulationBI.getRecommendUpperRate(), regulationCI.getRecommendUpperRate(), "gold", "sharedTwoGold", depoistInfo1.getOrderid(), reconMode);
                        }
                    }
                }
                //根据订单号查询用户积分指派
                List<CreditInfo> creditList = this.walletMgrApi.listCredit(null, depoistInfo.getOrderid(), null, null);
                // Credit records have no existing-row lookup, so each run may add a new row for
                // the same mismatch.
                for (CreditInfo creditInfo : creditList) {
                    if ("owner".equals(creditInfo.getType())) {// 如果是自己
                        getReconcili(creditInfo.getAccount(), Util.currencyYuanToFen(creditInfo.getAmount()), creditInfo.getBiProportion(), creditInfo.getCiProportion(), sumPremiumBI, sumPremiumCI, integralBI.getUserIntegrals().get(0).getUserRate(), integralCI.getUserIntegrals().get(0).getUserRate(), "integral", "ownerCredit", creditInfo.getOrderid(), reconMode);
                    }
                    if ("sharedOne".equals(creditInfo.getType())) {// 直属上级
                        getReconcili(creditInfo.getAccount(), Util.currencyYuanToFen(creditInfo.getAmount()), creditInfo.getBiProportion(), creditInfo.getCiProportion(), sumPremiumBI, sumPremiumCI, integralBI.getUserIntegrals().get(0).getRecommendRate(), integralCI.getUserIntegrals().get(0).getRecommendRate(), "integral", "sharedOneCredit", creditInfo.getOrderid(), reconMode);
                    }
                    if ("sharedTwo".equals(creditInfo.getType())) {
                        getReconcili(creditInfo.getAccount(), Util.currencyYuanToFen(creditInfo.getAmount()), creditInfo.getBiProportion(), creditInfo.getCiProportion(), sumPremiumBI, sumPremiumCI, integralBI.getUserIntegrals().get(0).getRecommendUpperRate(), integralCI.getUserIntegrals().get(0).getRecommendUpperRate(), "integral", "sharedTwoCredit", creditInfo.getOrderid(), reconMode);
                    }
                }
            }
            // Reverse check. Every order in the view that has no local transaction record gets a
            // record noting that the order does not exist locally. Amounts are zero, and the range
            // flag follows reconMode.
            List<VipData> lists = getSumViewData(null,null,"5",endDate,beginDate,"order");
            System.out.println("LAKERS:获取中科软视图中的所有成功落地的订单数："+lists.size());
            for (VipData vipData : lists) {
                List<DepoistInfo> depList = this.walletMgrApi.findByOrderno(null,vipData.getOrderNo(),null,null,null);
                // An order counts as missing only when findByOrderno returns null or an empty
                // list; the row stores the view's user id and order number.
                if (depList == null || depList.size() < 1) {
                    saveReconWallet(OpenID.generateOpenId(), vipData.getUserId(), DateFormat.convent_yyyyMMddHHmmss(new Date()), "order", "orderdatil", "0".equals(reconMode)?"0":"1", 0, 0, 0, false, vipData.getOrderNo(), false, "该订单本地不存在");
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getReconcili(String account, Integer tranAmount, Double biproportion, Double ciProportion, Double sumPremiumBI, Double sumPremiumCI,
                              Double commissionRateBI, Double commissionRateCI, String type, String category, String relativeId, String reconMode) throws ApiException {
        // The expected amount for each line uses the record's stored proportion when present,
        // otherwise the rule rate, times the premium / 100, converted. Example: with no commercial
        // proportion, a rule rate of 10 on 1000 gives 100; a compulsory proportion of 4 on 200
        // gives 8. The sum, 108 before conversion, is compared with tranAmount, and the difference
        // is stored as expected minus recorded. A missing rule rate where one is needed throws on
        // unboxing, and no row is saved.
        Integer commisionAmount = 0;
        // Any value other than "0" is stored as "1".
        String storedReconMode = "0".equals(reconMode)?"0":"1";
        try {
            if (biproportion == null) {
                Integer biAmount = Util.currencyYuanToFen(commissionRateBI * sumPremiumBI / 100);
                commisionAmount += biAmount;
            } else {
                commisionAmount += Util.currencyYuanToFen(biproportion * sumPremiumBI / 100);
            }
            if (ciProportion == null) {
                Integer ciAmount = Util.currencyYuanToFen(commissionRateCI * sumPremiumCI / 100);
                commisionAmount += ciAmount;
            } else {
                commisionAmount += Util.currencyYuanToFen(ciProportion * sumPremiumCI / 100);
            }
            // 保存数据到表里去
            saveReconcilition(OpenID.generateOpenId(), account, DateFormat.convent_yyyyMMddHHmmss(new Date()), type, category, storedReconMode, tranAmount, commisionAmount, commisionAmount - tranAmount, false, relativeId, false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 核对钱包数据
     *
     * @throws ApiException
     */
    public void checkWallet() throws ApiException {
        // For each account, compares the wallet's balance fields with the deposit and withdrawal
        // sums per type, then runs three consistency checks inside the wallet. The balance
        // comparisons go through saveReconcilition, which skips equal values. The two checks that
        // use saveReconWallet save whenever their condition holds.
        List<AccountInfo> list = accountMgrApi.listAccount(null,null); // 获取系统中所有用户
        logger.info("###############获取系统中所有用户："+list.size());
        Integer selfbalance;
        Integer sharedbalance;
        Integer rewardbalance;
        Integer vipbalance;
        Integer correctbalance;
        Integer withdrawbalance;
        try {
            for (AccountInfo accountInfo : list) {
                logger.info("对账钱包定时器，当前用户的12位账号为："+accountInfo.getAccount());
                //通过account去钱包里查询，获取到当前用户的钱包信息
                WalletInfo walletInfo = this.walletMgrApi.getWallet(accountInfo.getAccount());
                // 获取当前用户的各项指标分值
                //个人金豆
                selfbalance = Util.currencyYuanToFen(walletInfo.getBal_self());
                //总分享金豆
                sharedbalance = Util.currencyYuanToFen(walletInfo.getBal_shared());
                //奖励金豆
                rewardbalance = Util.currencyYuanToFen(walletInfo.getBal_reward());
                //总V豆
                vipbalance = Util.currencyYuanToFen(walletInfo.getBal_vip());
                //总批改金豆
                correctbalance = Util.currencyYuanToFen(walletInfo.getBal_correct());
                //总提现金豆
                withdrawbalance = Util.currencyYuanToFen(walletInfo.getBal_withdraw());

                // A null type sums across all types.
                WithdrawInfo withdrawInfo = this.walletMgrApi.sumwWithdrawInfo(accountInfo.getAccount(),null);//总提现金豆
                WithdrawInfo withdrawInfo_vip = this.walletMgrApi.sumwWithdrawInfo(accountInfo.getAccount(),"vip");//总提现V豆
                DepoistInfo depoistInfo = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),null);//总金额，类型这里不传值
                DepoistInfo depoistInfo_self = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),"owner");//个人金豆，类型传owner
                DepoistInfo depoistInfo_shared = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),"shared");//总分享金豆，类型传shared
                DepoistInfo depoistInfo_reward = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),"reward");//总奖励金豆，类型传reward
                DepoistInfo depoistInfo_correct = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),"correct");//总批改金豆，类型传correct
                DepoistInfo depoistInfo_vip = this.walletMgrApi.sumDepoistInfo(accountInfo.getAccount(),"vip");//总V豆，类型传vip
		        // 存数据到表里
                logger.info("当前用户的钱包信息如下："+"总金额："+depoistInfo.getAmount()+"，个人金豆："+depoistInfo_self.getAmount()+"，总分享金豆："+depoistInfo_shared.getAmount()+""
                +"，总奖励金豆："+depoistInfo_reward.getAmount()+"，总V豆："+depoistInfo_vip.getAmount()
                +"总批改金豆："+depoistInfo_correct.getAmount()+"，总提现金豆："+withdrawInfo.getAmount()+"，总提现V豆："+withdrawInfo_vip.getAmount());
                    //总金额对账
                    //个人金豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","self","0",selfbalance,Util.currencyYuanToFen(depoistInfo_self.getAmount()),
                            Util.currencyYuanToFen(depoistInfo_self.getAmount())-selfbalance,false,null,false,null);
                    //总分享金豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","shared","0",sharedbalance,Util.currencyYuanToFen(depoistInfo_shared.getAmount()),
                            Util.currencyYuanToFen(depoistInfo_shared.getAmount())-sharedbalance,false,null,false,null);
                    //总奖励金豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","reward","0",rewardbalance,Util.currencyYuanToFen(depoistInfo_reward.getAmount()),
                            Util.currencyYuanToFen(depoistInfo_reward.getAmount())-rewardbalance,false,null,false,null);
                    //总V豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","vip","0",vipbalance,Util.currencyYuanToFen(depoistInfo_vip.getAmount()),
                            Util.currencyYuanToFen(depoistInfo_vip.getAmount())-vipbalance,false,null,false,null);
                    //总批改金豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","correct","0",correctbalance,Util.currencyYuanToFen(depoistInfo_correct.getAmount()),
                            Util.currencyYuanToFen(depoistInfo_correct.getAmount())-correctbalance,false,null,false,null);
                    //总提现金豆
                    saveReconcilition(OpenID.generateOpenId(),accountInfo.getAccount(),DateFormat.convent_yyyyMMddHHmmss(new Date()),
                            "wallet","withdraw","0",withdrawbalance,withdrawInfo.getAmount(),
                            withdrawbalance-withdrawInfo.getAmount(),false,null,false,null);

                // 核对总V豆
                if(!(walletInfo.getBal_vip().equals(walletInfo.getBal_vip_pay()+walletInfo.getBal_vip_surplus()))){
                    // The saved row records the VIP withdrawal sum as the old amount and the VIP
                    // deposit sum as the new one. The check uses equals on the wallet values, so
                    // it is an exact match test.
                    saveReconWallet(OpenID.generateOpenId(), accountInfo.getAccount(), DateFormat.convent_yyyyMMddHHmmss(new Date()), "wallet", "vip_surplus_pay", "0", withdrawInfo_vip.getAmount(), Util.currencyYuanToFen(depoistInfo_vip.getAmount()), Util.currencyYuanToFen(depoistInfo_vip.getAmount()) - withdrawInfo_vip.getAmount(), false, null, false, null);
                }
                //总金额核对
                if(!(walletInfo.getBal_total().equals(walletInfo.getBal_self()+walletInfo.getBal_shared()+walletInfo.getBal_reward()+
                   walletInfo.getBal_vip()+walletInfo.getBal_correct()))){
                    // Saved when the total differs from self + shared + reward + vip + correction;
                    // the row compares the converted total with the converted deposit sum.
                    saveReconWallet(OpenID.generateOpenId(), accountInfo.getAccount(), DateFormat.convent_yyyyMMddHHmmss(new Date()), "wallet", "total_self", "0", Util.currencyYuanToFen(walletInfo.getBal_total()), Util.currencyYuanToFen(depoistInfo.getAmount()), (Util.currencyYuanToFen(depoistInfo.getAmount()) - Util.currencyYuanToFen(walletInfo.getBal_total())), false, null, false, null);
                }
                //余额对账
                if(!(walletInfo.getBal_total().equals(walletInfo.getBalance()+walletInfo.getBal_withdraw()+walletInfo.getBal_reward()+
                   walletInfo.getBal_vip()))) {
                    // Saved when the total differs from balance + withdrawn + reward + vip; the
                    // expected balance is deposits minus the withdrawn, reward and vip amounts.
                    // Example: a total of 100 with 60 + 30 + 5 + 5 matches, and nothing is saved.
                    saveReconcilition(OpenID.generateOpenId(), accountInfo.getAccount(), DateFormat.convent_yyyyMMddHHmmss(new Date()), "wallet", "total_balance", "0", Util.currencyYuanToFen(walletInfo.getBalance()), Util.currencyYuanToFen(depoistInfo.getAmount() - walletInfo.getBal_withdraw() - walletInfo.getBal_reward() - walletInfo.getBal_vip()), Util.currencyYuanToFen(depoistInfo.getAmount() - walletInfo.getBal_withdraw() - walletInfo.getBal_reward() - walletInfo.getBal_vip()) - Util.currencyYuanToFen(walletInfo.getBalance()), false, null, false, null);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Applies a corrected amount from a reconciliation row. "group" sets the group field named by
	 * detail (fees converted back from integers, counts as is), saves the group, then rewrites
	 * every week, month and year stat row of the account, changing a field only when detail names
	 * it. "gold" writes a correction draw of draw with an error role and "1", copying the original
	 * record's details; the credit details do nothing. "wallet" sets the named balance and updates
	 * the wallet.
	 */
	@Override
	public void modifyData(String account,String accountType,String detail,Integer amount, Integer vipPay, Integer draw, String reconNo) throws ApiException {
		logger.info("#############进入修改对账数据方法：账号："+account+"，对账类型："+accountType+"，对账明细："+detail+"，新额度："+amount);
		try {
			// The group and the wallet are both loaded whatever the account type is.
			GroupInfo group = groupMgrApi.getGroupInfo(null, account, null);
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
				List<String> times = getTimes();
				//获取周，月，年业绩信息
				List<PerformanceStaInfo> wins = groupMgrApi.getStaInfosByAccount(account, times.get(0));
				List<PerformanceStaInfo> monInfos = groupMgrApi.getStaInfosByAccount(account, times.get(1));
				List<PerformanceStaInfo> yearInfos = groupMgrApi.getStaInfosByAccount(account, times.get(2));
				PerformanceStaInfo wi = new PerformanceStaInfo();
				PerformanceStaInfo mi = new PerformanceStaInfo();
				PerformanceStaInfo yi = new PerformanceStaInfo();
				if(wins!= null && wins.size() > 0){
					for(PerformanceStaInfo winn : wins){
						// Each row is copied into the same reused object and sent with
						// updatePerforStaInfo, so every row is rewritten even when detail matches
						// none of these stat names.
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
			if ("gold".equals(accountType)) {
				DepoistInfo dep = new DepoistInfo();
				if ("ownerGold".equals(detail)) {
					// The original record is looked up by role, with reconNo used as the order id;
					// when no record is found, no correction is written.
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
				if ("ownerCredit".equals(detail)) {
				}
				if ("sharedOneCredit".equals(detail)) {
				}
				if ("sharedTwoCredit".equals(detail)) {
				}				
			}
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
					// Example: amount 1000 and vipPay 300 give vip 1000, pay 300 and surplus 700,
					// each converted back with currencyFenToYuan.
					wallet.setBal_vip(Util.currencyFenToYuan(amount));
					wallet.setBal_vip_pay(Util.currencyFenToYuan(vipPay));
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
	
	private void saveReconcilition(String reconNo,String account,String reconDate,String reconType,String reconAttri,String recomMode,
			Integer oldAmount,Integer newAmount,Integer difAmount,Boolean isSame,String orderid,Boolean isSuccess,String remarks) throws Exception{
		// Saves a row only when oldAmount differs from newAmount by Integer.equals. A null
		// oldAmount throws and is swallowed along with any other failure, so no row is written for
		// it.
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
	
	private void saveReconWallet(String reconNo,String account,String reconDate,String reconType,String reconAttri,String recomMode,
			Integer oldAmount,Integer newAmount,Integer difAmount,Boolean isSame,String orderid,Boolean isSuccess,String remarks) throws ApiException{
		// Saves without comparing the amounts, and any failure propagates to the caller.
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
		// Returns keys for the current week, month and year, in that order. The week key is this
		// week's Monday as digits without dashes, the month key is the year and two-digit month
		// followed by "00", and the year key is the year followed by "0000". On a Sunday the date
		// first steps back one day, so the result falls in the week that began six days earlier.
		// On failure the list may be short or empty, and callers that index it then throw.
		List<String> times = new ArrayList<String>();
		try {
			String now = DateFormat.convent_yyyyMMddHHmmss(new Date());
			Calendar cal = Calendar.getInstance();
			cal.setTime(DateFormat.convent_yyyyMMdd(now));
			int day = cal.get(Calendar.DAY_OF_WEEK);
			day = day - 1;
			if(day == 0){
				cal.add(Calendar.DATE, -1); 
				now = DateFormat.convent_yyyyMMdd(cal.getTime());
			}
			cal.setTime(DateFormat.convent_yyyyMMdd(now));
			// week is that Monday as yyyyMMdd.
			cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			// The year and month come from fixed positions of the formatted timestamp: characters
			// 0–3 for the year and 5–6 for the month. For example, a month part of 07 gives a
			// month key of the four-digit year followed by "0700".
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
		return times;
	}

	/**
	 * Pays a non-car order. The premium is tax-free when flagged and positive, otherwise gross,
	 * and the commission rule is keyed by product code. The buyer gets sumRate, the first upline
	 * recommendRate and the second upline recommendUpperRate. Returns the buyer's computed
	 * commission, or 0 when anything fails, because every error is printed and swallowed.
	 */
	@Override
	public Integer accidentPayment(String orderNo) throws Exception{
		Boolean isAgency = true;
		Integer result = 0;		
		ReqAccidentItem req = new ReqAccidentItem();
		req.setOrderNo(orderNo);
		ResAccidentItem re = sinoSoftMgr.reqAccidentItem(req, url2, null);
		Double pre = 0.0;
		Double bi = 0.0;
		Double perBi = 0.0,perCi = 0.0;
		String middleAgent = "";
		String endAgent = "";
		String finishDate = "";
		String license = null;		
		try {
			if ("1".equals(re.getPremiumTaxFlag()) && re.getSumPurePremium() != null && re.getSumPurePremium() > 0) {
				pre = re.getSumPurePremium();
			} else {
				pre = re.getSumPremium(); 
			}
			if (re.getFinishDate() != null && !"".equals(re.getFinishDate())) {
				finishDate = re.getFinishDate();
			} else if (re.getOrderDate() != null &&!"".equals(re.getOrderDate())) {
				finishDate = re.getOrderDate();
			}
			//根据costcode查询佣金率
			ResBrokerageRegulation dbo = regulationCommission(re.getUserId(), expenseType, triggerLink, re.getProductCode(), re.getPartnerCode(), re.getCityCode(), null, pre, null, "N", null, null, null, null, null, null, null, null, re.getAgencyCode(), finishDate);
			if (dbo != null) {
				// Missing rates become 0.0, which yields a zero commission and no notification.
				bi = dbo.getSumRate() == null ? 0.0 : dbo.getSumRate();
				perBi = dbo.getRecommendRate() == null ? 0.0 : dbo.getRecommendRate();
				perCi = dbo.getRecommendUpperRate() == null ? 0.0 : dbo.getRecommendUpperRate();
			}
			AccountInfo user = accountMgrApi.getUserBasicInfo(re.getUserId());
			ResIntegralRegulation resIntegralRegulation = regulationPoints(orderNo, re.getRiskCode(), re.getPartnerCode(), re.getCityCode(), pre, null, "N");
			if (re.getCarList() != null && re.getCarList().size() > 0 && re.getCarList().get(0) != null) {
				Car car = re.getCarList().get(0);
				license = car.getLicenseNo();
			}							
			// An empty rule expense, or exactly "0.00", counts as agency, and calculationPayment
			// then saves the draws itself. Otherwise the expense amounts are saved through
			// saveAccidentCalculationPayment, and calculationPayment gets saveDraw false, so it
			// only notifies and saves points. A text such as "0" is not equal to "0.00", so it
			// takes the second path and saves nothing, because its converted amount is 0.
			if (Util.isEmpty(re.getRuleExpense()) || "0.00".equals(re.getRuleExpense())) {
				isAgency = true;
			} else {
				isAgency = false;
				//保存代理费规则金豆明细
				saveAccidentCalculationPayment(re.getUserId(),pre == null ? 0.00 : pre,null,orderNo, bi, null,re.getPartnerCode(),null,null,re.getRiskCode(), license, new Date(), "owner", user, pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(re.getRuleExpense())?"0":re.getRuleExpense())), null);
			}	
			//保存	个人金豆以及修改个人范围里边的积分和代理费	
			result = calculationPayment(re.getUserId(),pre == null ? 0.00 : pre,null,orderNo, bi, null,resIntegralRegulation != null && resIntegralRegulation.getUserIntegrals() != null ? resIntegralRegulation.getUserIntegrals().get(0).getUserRate():null,
					null,re.getPartnerCode(),null,null,re.getRiskCode(), license, new Date(), "owner", "land", null, user, null,pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, isAgency, null);
			//落地代理手续费按照一级二级分享
			List<String> direct = accountMgrApi.listUpAccount(re.getUserId(), 2);
			logger.info("非车落地生成金豆，查询上级个数："+direct.size());
			if (direct != null && direct.size() > 0) {
				middleAgent = direct.get(0);
				logger.info("账户一级分享计算金豆以及积分"+middleAgent+"，订单号："+orderNo);
				AccountExtInfo accountExt = accountWebMgr.findAccountExt(user.getAccount());
				// The upline role follows the buyer's VIP flag, as in updatePayment.
				String middleAgentLevel = accountExt != null ? 
						"1".equals(accountExt.getVipFlag()) || "2".equals(accountExt.getVipFlag()) ? "vipOne" : "sharedOne" : "sharedOne";
				if (!isAgency) {
					// The first upline's saved amount is the converted recommend expense; the
					// second upline below receives the converted recommend-upper expense.
					saveAccidentCalculationPayment(middleAgent, pre == null ? 0.00 : pre,null,orderNo,perBi, null,re.getPartnerCode(),re.getUserId(),null,re.getRiskCode(), license, new Date(), middleAgentLevel, user, pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(re.getRecommendExpense())?"0":re.getRecommendExpense())), null);
				}
				calculationPayment(middleAgent,pre == null ? 0.00 : pre,null,orderNo, perBi, null,resIntegralRegulation != null && resIntegralRegulation.getUserIntegrals() != null ? resIntegralRegulation.getUserIntegrals().get(0).getRecommendRate():null,
						null,re.getPartnerCode(),re.getUserId(),null,re.getRiskCode(), license, new Date(), middleAgentLevel, "land", null, user, null, pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, isAgency, null);
			}
			if (direct != null && direct.size() > 1) {
				endAgent = direct.get(1);
				logger.info("账户二级分享计算金豆以及积分"+endAgent+"，订单号："+orderNo);
				AccountExtInfo accountExt_1 = accountWebMgr.findAccountExt(user.getAccount());
				String endAgentLevel = accountExt_1 != null ? 
						"1".equals(accountExt_1.getVipFlag()) || "2".equals(accountExt_1.getVipFlag()) ? "vipTwo" : "sharedTwo" : "sharedTwo";
				if (!isAgency) {
					saveAccidentCalculationPayment(endAgent, pre == null ? 0.00 : pre,null,orderNo,perCi, null,re.getPartnerCode(),re.getUserId(),null,re.getRiskCode(), license, new Date(), endAgentLevel, user, pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(re.getRecommendUpperExpense())?"0":re.getRecommendUpperExpense())), null);
				}
				calculationPayment(endAgent,pre == null ? 0.00 : pre,null,orderNo, perCi, null,resIntegralRegulation != null && resIntegralRegulation.getUserIntegrals() != null ? 	resIntegralRegulation.getUserIntegrals().get(0).getRecommendUpperRate():null,
						null,re.getPartnerCode(),re.getUserId(),null,re.getRiskCode(), license, new Date(), endAgentLevel, "land", null, user, null, pre == null ? 0.00 : pre,re.getCityCode(),"nocar", null, null, isAgency, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/*
	 * 返回该产品的保险险别组合标识与保额
	 */
	@Override
	public List<String> getInsureFalg(Double commPremium, Double compPremium,
			List<KindList> kindList) throws ApiException {
		// Returns a flag and an amount text built from the kind codes. The flag is "X" when every
		// code is B, AB, M or BZ; otherwise "Y" when no A or AA appears; otherwise "Z" when B
		// appears; otherwise "O" with null. The amount is that of the last B kind, or "0.0" when
		// there is none. Example: [B, M] gives X with B's amount, [A, B] gives Z, [A] gives O and
		// null, and an empty list gives X and "0.0". When only a compulsory premium is present,
		// "W" and null are added first, and the loop still appends a second pair.
		List<String> insureFlag=new ArrayList<String>();
		System.out.println("返回的险别组合个数："+(kindList==null?0:kindList.size())+"商业保费："+commPremium+"，交强保费："+compPremium);
		if((commPremium==null||commPremium<=0)&&(compPremium!=null&&compPremium>0))//只有交强险
		{
			insureFlag.add("W");
			insureFlag.add(null);
		}
		Boolean flagB=true,flagA=true,flagAB=false;
		Double amount=0.0;
		for(KindList vRisks:kindList){
			logger.info("当前险别名称与代码："+vRisks.getKindName()+"，"+vRisks.getKindCode());
			 if(!("B".equals(vRisks.getKindCode())||"AB".equals(vRisks.getKindCode())||"M".equals(vRisks.getKindCode())||"BZ".equals(vRisks.getKindCode())))//只有B,AB,M,BZ险别
				 flagB=false;
			 if("A".equals(vRisks.getKindCode())||"AA".equals(vRisks.getKindCode()))//有A,AA险别 
				 flagA=false;
			 if("B".equals(vRisks.getKindCode())){//保险金额
				 flagAB=true;
				 amount=vRisks.getAmount();
			 } 
		}
		if(flagB==true)  //只有B,AB,M,BZ险别
			{	insureFlag.add("X");
			    insureFlag.add(""+amount);
				return insureFlag;}
		if(flagA==true)  //没有A,AA
			{	insureFlag.add("Y");
			    insureFlag.add(""+amount);
				return insureFlag;}
		if(flagAB==true) //有B险别
			{	insureFlag.add("Z");
			    insureFlag.add(""+amount);
				return insureFlag;}
		//非上述组合
		insureFlag.add("O");
		insureFlag.add(null);
		return insureFlag;
	}

	/**
	 * Saves one car-style draw for a non-car order when the two fixed payments, already converted
	 * by the caller, sum to more than 0; the rates are only recorded on the draw. No notification
	 * is sent. accidentPayment passes its amount in commercialbigVPayment and null for the other
	 * payment.
	 */
	public void saveAccidentCalculationPayment(String account, Double commercialPremium, Double compulsoryPremium,
			String partnerOrderNo, Double commercialRatio, Double compulsoryRatio, String partnerId, String selfName,
			String partnerName, String carOwner, String licenseNo, Date finishTime, String role,
			AccountInfo accountIfo, Double sumPremium, String cityCode, String carType, Double commercialBigVRatio,
			Double compulsoryBigVRatio, Integer commercialbigVPayment, Integer compulsoryBigVPayment) throws Exception{
		    logger.info("账号："+account+"的佣金接口,商业保费："+commercialPremium+",交强保费"+compulsoryPremium+",订单号："+partnerOrderNo
		    		+"，商业比例："+commercialRatio+"，交强比例"+compulsoryRatio+",商业大V占比："+commercialBigVRatio+",交强大V占比："+compulsoryBigVRatio);
		    Integer rewardGold = 0;
			//投保大V关系，取佣金方案
			if(commercialbigVPayment!=null||compulsoryBigVPayment!=null){
				//累加大V佣金
				if(commercialbigVPayment!=null){
					rewardGold+= commercialbigVPayment;
				}
				if(compulsoryBigVPayment!=null){
					rewardGold+= compulsoryBigVPayment;
				}
				//代理Vip方案
				AccountExtInfo agentInfo = accountWebMgr.findAccountExt(account);
				String agentVipCode = agentInfo == null?null:agentInfo.getVip_code();
				//获取AppId
				AccountInfo accountInfo = accountMgrApi.findByAccount(account);
				String appID = accountInfo == null?null:accountInfo.getAppID();
				logger.info("最终入库金豆："+rewardGold);
				
				if(rewardGold!=null&&rewardGold>0){
					walletMgrApi.saveWalletDrawCar(account, rewardGold, role, "0", partnerOrderNo, partnerId, null, selfName, partnerName, carOwner, licenseNo, finishTime, Util.currencyYuanToFen(commercialPremium), Util.currencyYuanToFen(compulsoryPremium), Util.currencyYuanToFen(sumPremium), commercialRatio, compulsoryRatio, agentVipCode,cityCode,carType,appID,commercialBigVRatio,compulsoryBigVRatio,null,null,null,null,null,null,null);
					String[] accountArr = new String[1];
					accountArr[0] = account;
				}
			}
		
	}
	/**
	 * 每日凌晨2点检查
	 * @throws ApiException 
	 * 
	 */
	@Scheduled(cron="0 0 2 * * *")
	public void withdrawCheck() throws ApiException{
		// Runs daily at 02:00 and checks withdrawals for the window from yesterday to today, both
		// formatted by DateFormat.convent_yyyyMMdd.
		logger.info("###########进入提现校验定时器###############");
		WithdrawCheckMessageReq req = new WithdrawCheckMessageReq();
		Calendar cal = Calendar.getInstance();
		String checkDateEnd=DateFormat.convent_yyyyMMdd(new Date());
		//１日間前
		cal.add(Calendar.DATE, -1);
		req.setCheckDateSta(DateFormat.convent_yyyyMMdd(cal.getTime()));
		req.setCheckDateEnd(checkDateEnd);
		checkWithdrawMessage(req);
		logger.info("###########进入提现校验定时任务结束###############");
		
	}
	/**
	 * 双十一活动：为查询到的订单生成奖励金豆临时记录
	 * @throws ApiException 
	 */
	
	public void createDepoistTmp() throws ApiException{
		// For each deposit returned for "selfFlag", reloads the order and computes a fixed 4.5%
		// reward on each positive premium line. It saves two reward records per order, one
		// carrying the order's self flag and one with null in that slot. Example: 1000 and 200
		// give 45 + 9 = 54 before conversion. A failure on one order is printed, and the next
		// order is tried.
		logger.info("###########双十一活动进入定时生成金豆临时表###############");
		List<DepoistInfo> list = walletMgrApi.getDepoistByDate("selfFlag");
		System.out.println("打印查询的生成奖励的订单"+JSON.toJSONString(list));
		if(list==null||list.size()==-1)
			return;
		else{
			System.out.println("进入生成奖励金豆");
			for(DepoistInfo info :list){
				String orderid = info.getOrderid();
				Double wit=0.0,all=0.0;
				ReqOrderItem request = new ReqOrderItem();
				request.setOrderNo(orderid);
				try {
					ResOrderItem response = sinoSoftMgr.reqOrderItem(request,url,null);
				    String finish = response.getFinishDate();
					Double commercialPremium = "1".equals(response.getPremiumTaxFlag())&&response.getSumPurePremiumBI()!=null&&response.getSumPurePremiumBI()>0?response.getSumPurePremiumBI():response.getSumPremiumBI();
					Double compulsoryPremium = "1".equals(response.getPremiumTaxFlag())&&response.getSumPurePremiumCI()!=null&&response.getSumPurePremiumCI()>0?response.getSumPurePremiumCI():response.getSumPremiumCI();
					//默认佣金比例
					Double commercialRatio = 0.00;
					Double compulsoryRatio = 0.00;
					Integer fee = 0;
					if(commercialPremium!=null&&commercialPremium>0){
						commercialRatio=4.5;
						fee = fee+Util.currencyYuanToFen(commercialPremium*commercialRatio/100).intValue();
					}
					if(compulsoryPremium!=null&&compulsoryPremium>0){
						compulsoryRatio=4.5;
						fee = fee+Util.currencyYuanToFen(compulsoryPremium*compulsoryRatio/100).intValue();
					}
					System.out.println("生成临时表奖励金豆#########："+fee);
					if(fee!=null&&fee>0){
						String reward="reward";
						String remark = "双十一活动";
						walletMgrApi.saveWalletDrawCar(info.getAccount(), fee, reward, "0", orderid,info.getParter_no() , remark, response.getSelfFlag(), info.getPartnerName(), info.getCarOwner(), info.getLicenseNo(), new Date(),Util.currencyYuanToFen(commercialPremium), Util.currencyYuanToFen(compulsoryPremium),Util.currencyYuanToFen(commercialPremium+compulsoryPremium),commercialRatio,compulsoryRatio, info.getVip_cod(),info.getCityCode(),"car",info.getAppID(),null,null,null,null,null,finish,null,null,null);
						walletMgrApi.saveWalletDrawCar(info.getAccount(), fee, reward, "0", orderid,info.getParter_no() , remark,null , info.getPartnerName(), info.getCarOwner(), info.getLicenseNo(), new Date(),Util.currencyYuanToFen(commercialPremium), Util.currencyYuanToFen(compulsoryPremium),Util.currencyYuanToFen(commercialPremium+compulsoryPremium),commercialRatio,compulsoryRatio, info.getVip_cod(),info.getCityCode(),"car",info.getAppID(),null,null,null,null,null,finish,null,null,null);
					
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	/**
	 * 仅测试环境使用的MySql连接
	 */
	private static Connection getConnectionOnlyForTest(){
		// Loads the MySQL driver by class name and opens a connection with fixed settings; on
		// failure it prints the error and returns null.
		Connection con = null;
		try {
			String dirver = "com.mysql.jdbc.Driver";
			Class.forName(dirver);
			String url = "jdbc:mysql://203.0.113.10:3306/telnedex";
			con = DriverManager.getConnection(url,"root","<DB_PASSWORD>");
			logger.info("##########MySql数据库远程连接成功！");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return con;
		
	}
	@Override
	public List<SumBusiness> getSumBusinessFromView(String date) throws Exception{
		// Sums the order account view per city and partner for one day. The day is given by the
		// first ten characters of date, or yesterday when date is empty, and matched against the
		// first ten characters of finish_date. Returns null on any failure.
		Connection con = null;
		ResultSet rs=null;
		PreparedStatement  ps = null;
		// ".##" rounds half-even to two places and omits a leading zero, which Double.valueOf
		// still parses; 12.346 becomes 12.35.
		DecimalFormat df = new DecimalFormat(".##"); 
		try {
			if(Util.isEmpty(date)){
				Calendar cal3 = Calendar.getInstance();
				cal3.add(Calendar.DATE, -1);
				date = DateFormat.convent_yyyyMMddHHmmss(cal3.getTime());
				System.out.println("输入日期为空，查询昨日的日期！"+date);
			}
			String sql = " select partner_id,partner_name,order_city,finish_date,sum(ci_premium),sum(bi_premium),sum(carship_premium),sum(rule_expense_bi),sum(rule_expense_ci),sum(recommend_expense_bi),sum(recommend_expense_ci),sum(recommend_upper_expense_bi),sum(recommend_upper_expense_ci),sum(carshiptax_expense),sum(silverAmount)  from order_account_view where 1=1  and left(finish_date,10) = ?  group by order_city ,partner_id ";
			StringBuffer qSQL = new StringBuffer(sql);
			logger.info("最后执行视图操作的sql语句："+qSQL.toString());
			logger.info("当前显示时间： "+date.substring(0,10));
			con = PaymentServiceImpl.getConnection();
			List<SumBusiness> list = new ArrayList<SumBusiness>();
			ps= con.prepareStatement(qSQL.toString());
			ps.setString(1, date.substring(0,10));
			rs = ps.executeQuery();
			while(rs.next()){
				SumBusiness sb = new SumBusiness();
				sb.setPartnerid(rs.getString(1));
				sb.setPartnerName(rs.getString(2));
				sb.setProvince(rs.getString(3));
				// The emptiness test runs on a text that already has the time appended, so it is
				// never empty, and the row's own date is used.
				sb.setSumDate(DateFormat.convent_yyyyMMdd000000(!Util.isEmpty((rs.getString(4).substring(0,10))+ " 00:00:00")?rs.getString(4).substring(0,10)+ " 00:00:00":date.substring(0,10)+ " 00:00:00"));
				Double ciPremium =  Double.valueOf(df.format(rs.getDouble(5)));
				Double biPremium = Double.valueOf(df.format(rs.getDouble(6)));
				sb.setSumPremium(Double.valueOf(df.format(Double.valueOf(df.format(ciPremium+biPremium)))));
				// Create gold is the sum of columns 8 to 15: the rule, recommend and
				// recommend-upper expenses for both lines, the car-ship tax expense and the silver
				// amount.
				sb.setCreate_gold(Double.valueOf(df.format(rs.getDouble(8)+rs.getDouble(9)+rs.getDouble(10)+rs.getDouble(11)+rs.getDouble(12)+rs.getDouble(13)+rs.getDouble(14)+rs.getDouble(15))));
				list.add(sb);
			}
			logger.info("########中科软视图返回结果集个数："+list.size());
			return list;
		} catch (SQLException e) {
			logger.info("MySql操作错误:"+e.getMessage());
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
			
		}finally{
			if (con != null)
				con.close();
			if(ps!=null){
				ps.close();}
			if(rs!=null){
				rs.close();}
		}
	}
	
	/**
	 * 同步昨日视图数据到sumbusiness表
	 */
	@Override
	public void updateSumBusiness() throws Exception{
		// Writes yesterday's per-city, per-partner rows to the summary table, copying each view
		// row and adding the day's V, reward, document and deposit gold, which are the same on
		// every row. Fee fields are filled only for the two listed partner codes. Example for the
		// first code: create gold 90 and premium 1000 give a fee with tax of 100.00, a service fee
		// of 10.00 and a generation cost of (100 + 10) / 0.99 × 0.01 = 1.11. For the second code,
		// 87 gives 87 / 0.87 = 100.00 and zero for the other two fields.
		System.out.println("###########定时更新sumbusiness表数据###############");
		Calendar cal3 = Calendar.getInstance();
		cal3.add(Calendar.DATE, -1);
		String date = DateFormat.convent_yyyyMMddHHmmss(cal3.getTime());
		System.out.println("输入日期为空，查询昨日的日期！"+date);
		SumBusinessExtInfo otherGetMoney = walletWebMgr.getForSumBusiness(date);
		List<SumBusiness> list = getSumBusinessFromView(date);
		List<SumBusinessExtInfo> insertList=new ArrayList<SumBusinessExtInfo>();
		SumBusinessExtInfo sbe ;
		DecimalFormat df = new DecimalFormat("0.00"); 
		System.out.println("");
		for(SumBusiness s:list){
			sbe= new SumBusinessExtInfo();
			BeanUtils.copyProperties(s, sbe);
			sbe.setV_gold(otherGetMoney.getV_gold());
			sbe.setReward_gold(otherGetMoney.getReward_gold());
			sbe.setDocument_gold(otherGetMoney.getDocument_gold());
			sbe.setDepoist_gold(otherGetMoney.getDepoist_gold());
			
			if("CPIC".equals(s.getPartnerid())){
				// BigDecimal is built from the double and rounded half-up to two places.
				BigDecimal bg =  new BigDecimal(s.getCreate_gold()/0.9);
				sbe.setFeeWithTax(bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//含税费
				BigDecimal bg1 =  new BigDecimal(s.getSumPremium()*0.01);
				sbe.setFeeForTecSrv(bg1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//支付服务费,取费率
				BigDecimal bg2 =  new BigDecimal(((s.getCreate_gold()/0.9)+(s.getSumPremium()*0.01))/0.99*0.01);
				sbe.setGeneration_cost(bg2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//签单佣金
			}
			if("CAIC".equals(s.getPartnerid())){
				BigDecimal bg =  new BigDecimal(s.getCreate_gold()/0.87);
				sbe.setFeeWithTax(bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//含税费
				sbe.setFeeForTecSrv(0.00);
				sbe.setGeneration_cost(0.00);
			}
			insertList.add(sbe);
		}
		//sumBusiness表增加数据
		for(SumBusinessExtInfo ss:insertList){
			walletWebMgr.insertDateToSumbusiness(ss);
		}
		logger.info("sumbusiness表添加数据完成！");
	}

	/**
	 * 定时更新 NewSumbusiness 数据表
	 */
	@Override
	@Scheduled(cron = "0 30 5 * * *")     //  每天早上5点30分执行
	public void updateNewSumBusiness() throws Exception {

		// Runs daily at 05:30 and writes yesterday's rows to the new summary table. Each row gets
		// the withdrawal totals from the day info, the no-document gold looked up by partner id
		// and city code, and a partner-dependent fee and gross profit. Gross profit is the close
		// premium minus document gold, no-document gold, fee, VAT and surtax. VAT is close × (1 −
		// fee rate) × 0.06 / 1.06, and surtax is VAT × 0.11.
		System.out.println("###########定时更新Newsumbusiness表数据###############");

		List<NewSumBusinessExtInfo> newSumbusinessExtInfoList = new ArrayList<>();

		Calendar calendar1 = Calendar.getInstance();
		calendar1.add(calendar1.DATE, -1);
		String inputDate = DateFormat.convent_yyyyMMddHHmmss(calendar1.getTime());
		System.out.println("输入日期为空，查询昨日的日期！" + inputDate);

		NewSumBusinessInfo newSumBusinessInfoByDate = walletWebMgr.getForNewSumBusiness(inputDate);

		// 查询新增的view
		List<NewSumBusiness> newSumBusinessList = getNewSumBusinessFromView(inputDate);
		// 精度设置
		DecimalFormat df = new DecimalFormat("0.00");

		System.out.println("");
		HashMap<String, Double> returncurrencyMoneyMap = walletWebMgr.getNodocumentGoldOfDepoist(inputDate);

		for(NewSumBusiness NewSumBusinessinfo : newSumBusinessList) {

			NewSumBusinessExtInfo newSumbusinessExtInfo = new NewSumBusinessExtInfo();

			BeanUtils.copyProperties(NewSumBusinessinfo, newSumbusinessExtInfo);

			newSumbusinessExtInfo.setWithdraw_gold(new BigDecimal(newSumBusinessInfoByDate.getWithdraw_gold().doubleValue()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
			newSumbusinessExtInfo.setSumNoWithdraw_gold(new BigDecimal(newSumBusinessInfoByDate.getSumNoWithdraw_gold().doubleValue()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());

			// 对retundcurrencymap进行数据
			String keyPartnerIdAndCityCode = NewSumBusinessinfo.getPartnerid()+ NewSumBusinessinfo.getCityCode();
			// 不能出单的现金红利
			Double returncurrency = 0.00;
			// The key is the partner id and city code joined with no separator. A missing key
			// keeps 0.00, and the value set below replaces the no-document gold copied from the
			// view row.
			if(returncurrencyMoneyMap.containsKey(keyPartnerIdAndCityCode)) {
				returncurrency = returncurrencyMoneyMap.get(keyPartnerIdAndCityCode);
			}
			newSumbusinessExtInfo.setNodocument_gold(new BigDecimal(returncurrency).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());

			if("CPIC".equals(NewSumBusinessinfo.getPartnerid())){

				newSumbusinessExtInfo.setMedi_premium(new BigDecimal(NewSumBusinessinfo.getClosePremium()*0.01).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
				// Example at a 1% fee rate with close premium 1060 and document gold 100: the fee
				// is 10.60, VAT is 1060 × 0.99 × 0.06 / 1.06 = 59.40 and surtax is 6.534. That
				// gives 1060 − 100 − 10.60 − 59.40 − 6.534 = 883.466, stored as 883.47.
				newSumbusinessExtInfo.setGross_profit(new BigDecimal(NewSumBusinessinfo.getClosePremium() - NewSumBusinessinfo.getDocument_gold()-returncurrency-NewSumBusinessinfo.getClosePremium()*0.01-(NewSumBusinessinfo.getClosePremium()*0.99*0.06/1.06)-(NewSumBusinessinfo.getClosePremium()*0.99*0.06/1.06*0.11)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());

			}else if("CAIC".equals(NewSumBusinessinfo.getPartnerid())){
				// The second partner code uses a 0.3% fee rate with 0.997 in the tax terms; every
				// other code falls to the 1% formula.
				newSumbusinessExtInfo.setMedi_premium(new BigDecimal(NewSumBusinessinfo.getClosePremium()*0.003).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
				newSumbusinessExtInfo.setGross_profit(new BigDecimal(NewSumBusinessinfo.getClosePremium() - NewSumBusinessinfo.getDocument_gold()-returncurrency-NewSumBusinessinfo.getClosePremium()*0.003-(NewSumBusinessinfo.getClosePremium()*0.997*0.06/1.06)-(NewSumBusinessinfo.getClosePremium()*0.997*0.06/1.06*0.11)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());

			}else{
				newSumbusinessExtInfo.setMedi_premium(new BigDecimal(NewSumBusinessinfo.getClosePremium()*0.01).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
				newSumbusinessExtInfo.setGross_profit(new BigDecimal(NewSumBusinessinfo.getClosePremium() - NewSumBusinessinfo.getDocument_gold()-returncurrency-NewSumBusinessinfo.getClosePremium()*0.01-(NewSumBusinessinfo.getClosePremium()*0.99*0.06/1.06)-(NewSumBusinessinfo.getClosePremium()*0.99*0.06/1.06*0.11)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
			}

			Double valueAddedTax, superTax , closePremium, mediPremium;
			closePremium = newSumbusinessExtInfo.getClosePremium() == null ? 0.00: newSumbusinessExtInfo.getClosePremium();
			mediPremium = newSumbusinessExtInfo.getMedi_premium() == null ? 0.00 : newSumbusinessExtInfo.getMedi_premium();

			// The same VAT and surtax, computed from the close premium minus the fee and rounded
			// half-even to two places: 1049.40 × 0.06 / 1.06 = 59.40, and 59.40 × 0.11 = 6.534 is
			// stored as 6.53.
			valueAddedTax = Double.valueOf(df.format((closePremium-mediPremium)*0.06/1.06));
			superTax = Double.valueOf(df.format(valueAddedTax*0.11));
			// 增值税*0.06/1.06
			newSumbusinessExtInfo.setValueAdded_Tax(valueAddedTax);
			// 增值税*0.11
			newSumbusinessExtInfo.setSuper_Tax(superTax);

			newSumbusinessExtInfoList.add(newSumbusinessExtInfo);

		}

		for (NewSumBusinessExtInfo newSumbusinessExtInfo : newSumbusinessExtInfoList){

			//把数据插入到newsumbusiness表中
			walletWebMgr.insertDateToNewSumbusiness(newSumbusinessExtInfo);
		}

		logger.info("newsumbusiness表添加数据完成！");

	}

	/**
	 * 查询中科软保险单信息
	 * 中科软数据库操作
	 * @throws Exception
	 */
	@Override
	public List<NewSumBusiness> getNewSumBusinessFromView(String inputDate) throws Exception {

		// The same daily per-city, per-partner query as getSumBusinessFromView, with two more
		// sums. The settlement amount (column 16) becomes the close premium, and the VIP amount
		// (column 17) is added into document gold only. Document gold is columns 8–15 plus 17, and
		// no-document gold is columns 8–15. Returns null on any failure.
		DecimalFormat df6 = new DecimalFormat(".##");
		// 声明数据库连接
		Connection conn= null;
		PreparedStatement pstmt= null;
		// 查询信息放入返回结果集中
		ResultSet rs= null;

		try {
			if(!Util.isEmpty(inputDate)) {
				inputDate = inputDate;
			}else {
				Calendar calendar = Calendar.getInstance();
				calendar.add(calendar.DATE, -1);
				inputDate = DateFormat.convent_yyyyMMddHHmmss(calendar.getTime());
				System.out.println("输入日期为空，查询昨日的日期！" + inputDate);
			}

			// SQL编写
			String sql = " select partner_id,partner_name,order_city,finish_date,sum(ci_premium),sum(bi_premium)," +
					"sum(carship_premium),sum(rule_expense_bi),sum(rule_expense_ci),sum(recommend_expense_bi)," +
					"sum(recommend_expense_ci),sum(recommend_upper_expense_bi),sum(recommend_upper_expense_ci),sum(carshiptax_expense)," +
					"sum(silverAmount),sum(sum_settlement_amount),sum(vip_amount) "
					+ " from order_account_view where 1=1 "
					+ " and left(finish_date,10) = ? "
					+ " group by order_city ,partner_id ";

			StringBuffer sqlBuffer = new StringBuffer(sql);

			logger.info("最后执行视图操作的sql语句：" + sqlBuffer.toString());
			logger.info("当前显示时间： " + inputDate.substring(0, 10));

			// 建立连接对象
			conn= getConnection();

			List<NewSumBusiness> resultList = new ArrayList<>();
			pstmt = conn.prepareStatement(sqlBuffer.toString());
			pstmt.setString(1, inputDate.substring(0, 10));

			rs= pstmt.executeQuery();

			while (rs.next()) {

				NewSumBusiness resultObject = new NewSumBusiness();

				resultObject.setPartnerid(rs.getString(1));
				resultObject.setPartnerName(rs.getString(2));
				resultObject.setCityCode(rs.getString(3));
				//汇总日期
				if(!Util.isEmpty( rs.getString(4).substring(0, 10) + " 00:00:00" )) {
					resultObject.setSumDate(DateFormat.convent_yyyyMMdd000000( rs.getString(4).substring(0, 10) + " 00:00:00" )  );
				}else {
					resultObject.setSumDate(DateFormat.convent_yyyyMMdd000000( inputDate.substring(0, 10) + " 00:00:00" ));
				}

				Double ciPremium = Double.valueOf(df6.format(rs.getDouble(5)));
				Double biPremium = Double.valueOf(df6.format(rs.getDouble(6)));
				// 当天保费成交额
				resultObject.setSumPremium(Double.valueOf(df6.format(Double.valueOf(df6.format( ciPremium + biPremium )))));

				resultObject.setDocument_gold(Double.valueOf(df6.format(rs.getDouble(8)+rs.getDouble(9)+rs.getDouble(10)+rs.getDouble(11)+rs.getDouble(12)+rs.getDouble(13)+rs.getDouble(14)+rs.getDouble(15)+rs.getDouble(17))));
				resultObject.setNodocument_gold(Double.valueOf(df6.format(rs.getDouble(8)+rs.getDouble(9)+rs.getDouble(10)+rs.getDouble(11)+rs.getDouble(12)+rs.getDouble(13)+rs.getDouble(14)+rs.getDouble(15))));
				resultObject.setClosePremium(Double.valueOf(df6.format(rs.getDouble(16))));

				resultList.add(resultObject);
			}

			logger.info( "########中科软视图返回结果集个数：" + resultList.size() );
			return resultList;

		}catch (SQLException sqle) {
			logger.info("MySql操作错误:" + sqle.getMessage());
			sqle.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(conn!=null){
				conn.close();
			}
			if(pstmt!=null){
				pstmt.close();
			}
			if(rs!=null){
				rs.close();
			}
		}
		return null;
	}


	/**
	 * 定时更新 MaPremiumSum 数据表
	 * 查询大V的ma管理关系表
	 * @throws Exception 
	 */
	@Override
	@Scheduled(cron = "0 30 0 * * *")     //  每天0点30分执行
	public void updateMaPremiumSum() throws Exception{

		// Runs daily at 00:30 and writes one MA premium row per order report from yesterday.
		// orderReports and count are read as parallel lists matched by index, so they must be the
		// same length. The province code is the first two digits of the city code plus "0000", so
		// "123456" gives "120000". A missing province or city record throws and ends the run,
		// because this method has no catch.
		System.out.println("###########定时更新MaPremiumSum表数据###############");

		Calendar calendar1 = Calendar.getInstance();
		calendar1.add(calendar1.DATE, -1);
		String inputDate = DateFormat.convent_yyyyMMdd(calendar1.getTime());
		System.out.println("输入日期为空，查询昨日的日期！" + inputDate);

		Map<String, Object> mapList = new HashMap<>();

		mapList = walletWebMgr.getMaPremiumSumFromOrder(null, null, null, inputDate, null);
		List<OrderReportInfo> orderReportInfoList = (List<OrderReportInfo>) mapList.get("orderReports");
		List<Integer> vipOrderNumList = (List<Integer>) mapList.get("count");

		// 储存从ma管理关系，查询到的结果集合
		List<MaPremiumSumInfo> maPremiumSumInfoList = new ArrayList<>();

		for (int i = 0; i < orderReportInfoList.size(); i++) {

			ChannelSetInfo channelSetInfo = null;
			MaPremiumSumInfo maPremiumSumInfo = new MaPremiumSumInfo();

			// A blank or empty VIP code skips the channel lookup, which leaves the MA and VIP
			// fields unset.
			if(!"".equals(orderReportInfoList.get(i).getVipCode()) && !Util.isEmpty(orderReportInfoList.get(i).getVipCode() )) {
				channelSetInfo = accountWebMgr.findByVipCode(orderReportInfoList.get(i).getVipCode());
			}
			// MA and VIP fields are filled only when the channel set exists and has at least one MA
			// field. Otherwise the record keeps them unset.
			if(channelSetInfo != null && ((!Util.isEmpty(channelSetInfo.getMaLoginCode())) || (!Util.isEmpty(channelSetInfo.getMaName())) || (!Util.isEmpty(channelSetInfo.getMaCellphone())) || (!Util.isEmpty(channelSetInfo.getUniInsuranceCode())))) {

				maPremiumSumInfo.setMaLoginCode(channelSetInfo.getMaLoginCode());
				maPremiumSumInfo.setMaName(channelSetInfo.getMaName());
				maPremiumSumInfo.setMaCellphone(channelSetInfo.getMaCellphone());
				maPremiumSumInfo.setUniInsuranceCode(channelSetInfo.getUniInsuranceCode());
				maPremiumSumInfo.setVipCode(channelSetInfo.getVipCode());
				maPremiumSumInfo.setVipName(channelSetInfo.getVipName());
			}
			// 查询城市编号对应的省
			String proCode = orderReportInfoList.get(i).getCityCode().substring(0, 2) + "0000";
			ProvinceInfo proinfo =  accountWebMgr.findProByCode(proCode);
			maPremiumSumInfo.setProvinceCode(proinfo.getCode());
			maPremiumSumInfo.setProvinceName(proinfo.getName());

			String cityCode = orderReportInfoList.get(i).getCityCode();
			CityInfo cityinfo =  accountWebMgr.findCityByCode(cityCode);

			maPremiumSumInfo.setCityCode(cityinfo.getCode());
			maPremiumSumInfo.setCityName(cityinfo.getName());

			maPremiumSumInfo.setVipSumPremium(orderReportInfoList.get(i).getSumPremium());
			maPremiumSumInfo.setVipOrderNum(vipOrderNumList.get(i).toString());
			maPremiumSumInfo.setFinishDate(DateFormat.convent_yyyyMMdd(orderReportInfoList.get(i).getFinishDate()));
			maPremiumSumInfo.setPartnerCode(orderReportInfoList.get(i).getPartnerCode());

			maPremiumSumInfoList.add(maPremiumSumInfo);
		}

		for (MaPremiumSumInfo maPremiumSumInfo : maPremiumSumInfoList) {

			walletWebMgr.insertDateToMaPremiumSum(maPremiumSumInfo);
		}

		logger.info("###########MaPremiumSum表添加完成！###############");
	}

	// 定时任务 大V提现
	@Scheduled(cron = "0 30 2 * * *")     //  每天2点30分执行
	public void automaticWithdraw() throws Exception {

		// Runs daily at 02:30. It reads the app ids from the "automaticWithdtaw" setting, split on
		// "&". For each channel with withdraw mode "2", every deposit is paid out in full to the
		// staff member's bank account, but only when the staff record has status "1". The
		// deposit's withdraw flag is updated before the withdrawal record is created. Failures are
		// caught per app and per deposit, so one failure skips only that item; a missing setting
		// throws before the loop.
		logger.info("###########进入第三方定时自动提现###############");

		// 获取需要自动提现的第三方的appID列表 setting文件
		String[] automaticWithdrawAppId = setting.getProperty("automaticWithdtaw").split("&");

		for (int i=0;i < automaticWithdrawAppId.length; i++) {

			try {

				String appId = automaticWithdrawAppId[i].toString();

				logger.info("当前自动提现渠道------" + appId);

				// 根据appID获取渠道信息
				ChannelSetInfo channelSetInfo = accountWebMgr.findByAppId(appId);

				// 只处理提现方式为自动提现的渠道
				if(null != channelSetInfo && "2".equals(channelSetInfo.getwWithdrawMode())) {

					String vipCode = channelSetInfo.getVipCode();

					// 根据大V编码查询金豆记录
					List<DepoistInfo> depoistInfoList = walletMgrApi.getDepoistByVipCode(vipCode);

					if(null == depoistInfoList) {
						continue;
					}
					logger.info("###########当前自动提现渠道查询订单数："+ depoistInfoList.size());

					// 遍历金豆表
					for (DepoistInfo depoistInfo:depoistInfoList) {

						try {
							logger.info("###########金豆表信息："+ JSON.toJSONString(depoistInfo));
							// 员工编号为空时用账户手机号代替
							if (Util.isEmpty(depoistInfo.getStaffCode())) {
								// The staff code falls back to the account's cellphone; when both
								// are missing, the staff lookup runs with the original code.
								AccountInfo accountInfo = accountMgrApi.findByAccount(depoistInfo.getAccount());
								if (null != accountInfo && !Util.isEmpty(accountInfo.getCellphone())) {
									depoistInfo.setStaffCode(accountInfo.getCellphone());
								}
							}

							// 查询大V的员工信息管理中心，查询银行卡的信息。
							ThirdPartySatffInfo vipInfo = accountMgrApi.findThirdPartySatff(depoistInfo.getStaffCode(), null, depoistInfo.getAppID());

							logger.info("员工信息：---------" + JSON.toJSONString(vipInfo));

							// 员工状态为1时才提现
							if (null != vipInfo && "1".equals(vipInfo.getStatus())) {

								logger.info("订单号：---------" + depoistInfo.getOrderid() );

								String account = depoistInfo.getAccount();
								Double withdrawAmount = depoistInfo.getAmount();
								// 更新depoist表中的数据
								logger.info("更新depoist数据" + depoistInfo.getId());
								walletMgrApi.updateWithdrawFlag(depoistInfo.getId());
								// 生成提现记录
								logger.info("生成提现记录" + depoistInfo.getId());
								// The same converted amount is passed twice, and the withdrawal
								// carries the staff member's name from the staff record.
								walletMgrApi.withdrawWallet(account, Util.currencyYuanToFen(withdrawAmount), vipInfo.getBankAccount(),
										vipInfo.getBankName(),
										null, "0", PayType.bank, depoistInfo.getOrderid(), Util.currencyYuanToFen(withdrawAmount), vipInfo.getName());
							}

						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			}catch (Exception e) {
				e.printStackTrace();
			}

		}

	}


	// 查询提现相关费用  账户 appID      提现金额
	public Double getWithdrawFee(String account, Double withdrawAmount) throws Exception {

		// Finds the fee by trying configurations from most to least specific and taking the first
		// one with a non-null fee. The order is: VIP code; app with province and city; app with
		// province; app nationwide; any app with province and city; any app with province; and
		// finally the global row. "000000" stands for any value in each position. Returns 0.0 when
		// none applies, and throws ApiException "500" when the account is unknown.
		logger.info("进入提现手续费配置化查询~~~~~~~~~~~~");

		AccountInfo accountInfo = accountMgrApi.findByAccount(account);
		// 判断是否有查询到当前账号信息
		if (accountInfo == null) {
			ApiException ae = new ApiException("500");
			ae.setDescription("没有获得该账户的信息！");
			throw ae;
		}

		// 第三方appID
		String aAppID = accountInfo.getAppID();
		//注册地址中的省市
		String aProvince = accountInfo.getProvince();
		String aCity = accountInfo.getCity();
		// 根据大V的account查询具体信息
		AccountExtInfo vipInfo = accountWebMgr.findAccountExt(account);
		// 初始化VIPCode为空
		String vipCode = "";
		if(vipInfo != null ) {
			vipCode = vipInfo.getVip_code();
		}

		logger.info("当前账号：" + account + "所对应地区##########省："
				+ aProvince + "市：" + aCity + "业务来源：" +
				aAppID + "大V编码：" + vipCode + "提现金额：" + withdrawAmount);

		// 如果省为空，则用统一配置;
		if (Util.isEmpty(aProvince)) {
			// An account with no province uses "000000" everywhere, including the VIP code, so the
			// VIP step queries the all-wildcard row.
			aProvince = "000000";
			aCity = "000000";
			aAppID = "000000";
			vipCode = "000000";
		}
		if(Util.isEmpty(aCity)){
			aCity = "000000";
		}

		// Starts with an empty config, so the null-fee test falls through to the next step when
		// there is no VIP code.
		WithdrawFeeConfigInfo withdrawFeeConfigInfo = new WithdrawFeeConfigInfo();

		// 先按VIP的配置优先
		if(!Util.isEmpty(vipCode)){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000",vipCode,"000000","000000",withdrawAmount);
		}

		if(withdrawFeeConfigInfo.getWithdrawFee() == null){

			//按渠道的配置   找 业务+省 VIP市   提现费
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig(aAppID,"000000",aProvince,aCity,withdrawAmount);
		}

		if(withdrawFeeConfigInfo.getWithdrawFee() == null){

			// 配置化     全省可用     找 业务+省 VIP全省     提现费
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig(aAppID,"000000",aProvince,"000000",withdrawAmount);
		}

		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			// 配置化    全国可用         找 业务+省 VIP全国     提现费
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig(aAppID,"000000","000000","000000",withdrawAmount);
		}

		if(withdrawFeeConfigInfo.getWithdrawFee() == null){

			//按省的配置   找 全部+省 VIP市    提现费
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000","000000",aProvince,aCity,withdrawAmount);
		}

		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			// 配置化     全省可用     全部+省 VIP全省        提现费"
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000","000000",aProvince,"000000",withdrawAmount);
		}

		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			// 配置化    全国可用         全部+省 VIP全国     提现费"
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000","000000","000000","000000",withdrawAmount);
		}

		Double withdrawFee = 0.00;
		// 输出本次提现的手续费
		if(withdrawFeeConfigInfo.getWithdrawFee() != null){

			withdrawFee =  withdrawFeeConfigInfo.getWithdrawFee();
		}
		return withdrawFee;
	}

	/**
	 * 提现数据校验的方式
	 * Compares order uniqueness, withdrawal records and wallet balances against
	 * the deposit records, saves and returns every mismatch found.
	 */
	@Override
	public List<WithdrawCheckMessageInfo> checkWithdrawMessage(WithdrawCheckMessageReq req) {
		// Runs three independent checks, each in its own try, so one failing does not stop the
		// others. All collected entries are saved at the end of the third block; if that block
		// fails before then, the entries are returned but not saved.
		List<WithdrawCheckMessageInfo> list = new ArrayList<>();
		try {
			logger.info("###########校验订单金豆唯一性###############");
			List<WithdrawUniqueCheckInfo> withDrawUniqueCheckInfos = walletMgrApi.getWithDrawUniqueCheckInfos(req);
			int i=0;
			for (WithdrawUniqueCheckInfo entity:withDrawUniqueCheckInfos) {
				System.out.println("总计："+withDrawUniqueCheckInfos.size()+",当前："+(++i));
				WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
				checkEntity.setAccount(entity.getAccount());
				checkEntity.setOrderid(entity.getOrderid());
				checkEntity.setCheckType("订单金豆生成唯一性");
				checkEntity.setType(entity.getType());
				// One entry for each order and type that has more than one draw, reporting the
				// count.
				checkEntity.setReason("订单"+checkEntity.getOrderid()+"类型："+ checkEntity.getType()+"有"+entity.getCount()+"条记录");
				list.add(checkEntity);
			}

		}catch (Exception e){
			e.printStackTrace();
		}

		try{
			logger.info("###########提现数据校验###############");
			List<WithdrawCheckInfo> withdrawCheckInfo = walletMgrApi.getWithdrawCheckInfo(req);
			int k=0;
			for (WithdrawCheckInfo entity:withdrawCheckInfo) {
				System.out.println("总计："+withdrawCheckInfo.size()+",当前："+(++k));
				// An account balances when deposits minus withdrawals, balance, reward surplus and
				// VIP surplus leave exactly zero; for example, 100 − 40 − 50 − 5 − 5 = 0 adds
				// nothing.
				if((entity.getDepamount()- entity.getWithdrawamount()- entity.getBalance()- entity.getBal_reward_surplus()- entity.getBal_vip_surplus())!=0){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(entity.getAccount());
					checkEntity.setCheckDate(new Date());
					checkEntity.setCheckType("提现数据校验");
					checkEntity.setType("");
					checkEntity.setReason("");
					logger.info(checkEntity.toString());
					list.add(checkEntity);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		try {
			logger.info("###########校验每一类的清单和汇总值的对应关系###############");
			List<WithdrawCheckDepoistInfo> depoistInfos = walletMgrApi.listWithdrawCheckDepoistInfos(req.getCheckDateSta(), req.getCheckDateEnd());
			int z = 0;
			for (WithdrawCheckDepoistInfo depoistInfo :depoistInfos) {
				System.out.println("总计："+depoistInfos.size()+",当前："+(++z));
				WalletInfo wallet = walletMgrApi.getWallet(depoistInfo.getAccount());
				// Each per-type check value from the deposits is compared with the matching wallet
				// field using equals, with one entry for each mismatching field.
				if(!depoistInfo.getBal_selfCheck().equals(wallet.getBal_self())){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(wallet.getAccount());
					checkEntity.setType("bal_self");
					checkEntity.setCheckType("佣金-钱包表数据核对");
					checkEntity.setCheckDate(new Date());
					checkEntity.setReason("depoist:"+ depoistInfo.getBal_selfCheck()+",wallet:"+wallet.getBal_self());
					list.add(checkEntity);
				}
				if(!depoistInfo.getBal_sharedCheck().equals(wallet.getBal_shared())){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(wallet.getAccount());
					checkEntity.setType("bal_shared");
					checkEntity.setCheckType("佣金-钱包表数据核对");
					checkEntity.setCheckDate(new Date());
					checkEntity.setReason("depoist:"+ depoistInfo.getBal_sharedCheck()+",wallet:"+wallet.getBal_shared());
					list.add(checkEntity);
				}
				if(!depoistInfo.getBal_vipCheck().equals(wallet.getBal_vip())){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(wallet.getAccount());
					checkEntity.setType("bal_vip");
					checkEntity.setCheckType("佣金-钱包表数据核对");
					checkEntity.setCheckDate(new Date());
					checkEntity.setReason("depoist:"+ depoistInfo.getBal_vipCheck()+",wallet:"+wallet.getBal_vip());
					list.add(checkEntity);
				}
				if(!depoistInfo.getBal_rewardCheck().equals(wallet.getBal_reward())){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(wallet.getAccount());
					checkEntity.setType("bal_reward");
					checkEntity.setCheckType("佣金-钱包表数据核对");
					checkEntity.setCheckDate(new Date());
					checkEntity.setReason("depoist:"+ depoistInfo.getBal_rewardCheck()+",wallet:"+wallet.getBal_reward());
					list.add(checkEntity);
				}
				// A negative balance together with a positive correction balance is reported as a
				// separate entry.
				if(wallet.getBalance()<0 && wallet.getBal_correct()>0){
					WithdrawCheckMessageInfo checkEntity = new WithdrawCheckMessageInfo();
					checkEntity.setAccount(wallet.getAccount());
					checkEntity.setCheckType("提现总金额大于钱包总金额");
					checkEntity.setType("");
					checkEntity.setCheckDate(new Date());
					checkEntity.setReason("");
					logger.info(checkEntity.toString());
					list.add(checkEntity);
				}
			}
			walletMgrApi.saveWithdrawCheckInfo(list);
		}catch (Exception e){
			e.printStackTrace();
		}
		return list;
	}
}
