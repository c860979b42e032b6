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

/**
 * Every public method runs in one Spring transaction. By Spring's default, only unchecked
 * exceptions roll it back; checked exceptions from these methods do not.
 */
@Transactional
@Service
public class PaymentServiceImpl implements PaymentService {

	/**
	 * Both property files are loaded once, when the class loads, and shared by all instances.
	 */
	private static Properties setting = new Util().getProperties("setting.properties");

	private static Properties parameter = new Util().getProperties("parameter.properties");

	/**
	 * These URLs and parameter codes are read when the bean is built, so later changes to the
	 * files need a restart.
	 */
	private String url = setting.getProperty("businessURL");
	private String url1 = setting.getProperty("ruleURL");

	private String url2 = setting.getProperty("AccidentURL");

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

	@Autowired
	private BasicMgr basicMgr;
	@Autowired
	private GroupMgrApi groupMgrApi;
	@Autowired
	private MessageMgrApi messageMgrApi;

	@Autowired
	private PaymentMgrApi paymentMgrApi;
	@Autowired
	private SinoSoftMgr sinoSoftMgr;

	@Autowired

	private WalletMgrApi walletMgrApi;
	@Autowired
	private WalletWebMgr walletWebMgr;

	/**
	 * Loads the order, settles premiums and rates, updates the order report, then pays the owner
	 * and at most two upline accounts, in that order.
	 */
	@Override
	public void updatePayment(String orderNumber, Integer textBonus) throws Exception {
		ReqOrderItem ro = new ReqOrderItem();
		ro.setOrderNo(orderNumber);
		ResOrderItem rez = sinoSoftMgr.reqOrderItem(ro, url, null);
		Double purchasePrice = rez.getCarInfo().getPurchasePrice();
		// Insurance flags default to "O" when the order leaves them empty.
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
		// The pure premium replaces the gross premium only when the tax flag is "1" and the pure
		// value is positive. Otherwise the gross premium is used, even if it is null.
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

		Double strongCarUserRate = 0.00;
		Double commercialUserRate = 0.00;

		Double strongCarChannelRate = 0.00;
		Double commercialChannelRate = 0.00;

		Double strongCarRecommendRate = 0.00;
		Double commercialRecommendRate = 0.00;

		Double strongCarRecommendUpperRate = 0.00;
		Double commercialRecommendUpperRate = 0.00;

		Double strongCarUpperRate = 0.00;
		Double commercialUpperRate = 0.00;

		Double strongCarManagerRate = 0.00;
		Double commercialManagerRate = 0.00;
		// Without third-party fee info, every rate stays 0.0 and the commission records are saved.
		// With it, the rates come from that info and no commission record is saved.
		Boolean saveDraw = true;
		// 有第三方费率信息时读取各项比例，且不再保存金豆记录

		if (rez != null && rez.getThirdFeeInfo() != null) {
			// A missing rate string is read as "0". A non-numeric string throws
			// NumberFormatException.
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

		// Point rules are fetched only for a premium above zero. Their failures propagate and stop
		// the whole payment.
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
		AccountInfo acc = accountMgrApi.getUserBasicInfo(rez.getUserId());
		ResCouponRegulation rcr = null;
		// A failure in the coupon rules is only printed, so rcr stays null and no coupons are
		// issued.
		try {
			String couponExtend = "0";
			// Coupon extension "1" marks the account's first order. It is "0" otherwise.
			if (acc.getFirst_single() != null && acc.getFirst_single()) {
				couponExtend = "1";// 首单标记
			}
			rcr = regulationTicket(rez.getUserId(), triggerLink, riskCodeBI, rez.getPartnerCode(), rez.getCityCode(),
					String.valueOf((commercialInsurance == null ? 0.0 : commercialInsurance) + (strongInsurance == null ? 0.0 : strongInsurance)),
					couponExtend);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// If several insured entries carry this flag, the last one wins. If none does, this stays
		// null.
		String relatedPerson = null;
		for (Insured i : rez.getInsuredList()) {
			if ("0010000".equals(i.getInsuredFlag())) {
				relatedPerson = i.getInsuredName();
			}
		}
		DecimalFormat df = new DecimalFormat("0.000000");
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

			// The user rate is a percentage. For example, 18 gives 0.18 / 0.9 + 0.01 = 0.21,
			// stored as 0.210000.
			bean.setCount_ProportionBI(Double.valueOf(df.format((commercialUserRate / 100.00) / 0.9 + 0.01)));
			bean.setCount_ProportionCI(Double.valueOf(df.format((strongCarUserRate / 100.00) / 0.9 + 0.01)));
			walletMgrApi.updateOrderReport(bean);
		}

		// Only the owner call passes the car-ship tax. The upline calls pass null, so that amount
		// is credited once. Point rates come from the first UserIntegral entry.
		carCalculationPayment(rez.getUserId(), commercialInsurance == null ? 0.0 : commercialInsurance, strongInsurance == null ? 0.0 : strongInsurance,
				orderNumber, commercialUserRate, strongCarUserRate,
				rirb != null && rirb.getUserIntegrals() != null ? ((UserIntegral) rirb.getUserIntegrals().get(0)).getUserRate() : null,
				rirc != null && rirc.getUserIntegrals() != null ? ((UserIntegral) rirc.getUserIntegrals().get(0)).getUserRate() : null, rez.getPartnerCode(), null,
				rez.getPartnerName(), relatedPerson, rez.getCarInfo().getLicenseNo(), new Date(), "owner", "land",
				rcr != null ? rcr.getUserCouponList() : null, acc, textBonus,
				(commercialInsurance == null ? 0.0 : commercialInsurance) + (strongInsurance == null ? 0.0 : strongInsurance), rez.getCityCode(), "car",
				commercialManagerRate, strongCarManagerRate, Util.currencyYuanToFen(
						Double.valueOf(Util.isEmpty(rez.getCarShipTaxExpense()).booleanValue() ? "0" : rez.getCarShipTaxExpense())),
				saveDraw, rez.getFinishDate());
		// Index 0 is paid as the first-level sharer and index 1 as the second level.
		List<String> share = accountMgrApi.listUpAccount(rez.getUserId(), 2);
		logger.info("账号：" + acc.getAccount() + "上级用户个数：" + share.size());
		if (share != null && share.size() > 0) {
			logger.info("账户一级分享计算金豆以及积分" + share.get(0) + "，订单号：" + orderNumber);
			String role = "sharedOne";

			AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(acc.getAccount());
			if (accountExtInfo != null) {
				// The VIP flag is read from the ordering account, not from the upline account
				// being paid.
				if ("1".equals(accountExtInfo.getVipFlag()) || "2".equals(accountExtInfo.getVipFlag())) {
					role = "vipOne";
				}
			}
			carCalculationPayment(share.get(0), commercialInsurance == null ? 0.0 : commercialInsurance,
					strongInsurance == null ? 0.0 : strongInsurance, orderNumber, commercialRecommendRate, strongCarRecommendRate,
					rirb != null && rirb.getUserIntegrals() != null ? ((UserIntegral) rirb.getUserIntegrals().get(0)).getRecommendRate() : null,
					rirc != null && rirc.getUserIntegrals() != null ? ((UserIntegral) rirc.getUserIntegrals().get(0)).getRecommendRate() : null, rez.getPartnerCode(),
					rez.getUserId(), rez.getPartnerName(), relatedPerson, rez.getCarInfo().getLicenseNo(), new Date(), role, "land",
					rcr != null ? rcr.getRecommendCouponList() : null, acc, textBonus,
					(commercialInsurance == null ? 0.0 : commercialInsurance) + (strongInsurance == null ? 0.0 : strongInsurance), rez.getCityCode(),
					"car", commercialManagerRate, strongCarManagerRate, null, saveDraw, rez.getFinishDate());
		}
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
					rirb != null && rirb.getUserIntegrals() != null ? ((UserIntegral) rirb.getUserIntegrals().get(0)).getRecommendUpperRate() : null,
					rirc != null && rirc.getUserIntegrals() != null ? ((UserIntegral) rirc.getUserIntegrals().get(0)).getRecommendUpperRate() : null, rez.getPartnerCode(),
					rez.getUserId(), rez.getPartnerName(), relatedPerson, rez.getCarInfo().getLicenseNo(), new Date(), role, "land",
					rcr != null ? rcr.getRecommendUpperCouponList() : null, acc, textBonus,
					(commercialInsurance == null ? 0.0 : commercialInsurance) + (strongInsurance != null ? strongInsurance : 0.0), rez.getCityCode(),
					"car", commercialManagerRate, strongCarManagerRate, null, saveDraw, rez.getFinishDate());
		}


	}
	/**
	 * Commission is premium × rate / 100 per insurance type, converted to fen. For example, 1000 ×
	 * 15 / 100 = 150 yuan before conversion. The car-ship tax, already in fen, is added on top.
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

		// updatePayment always passes non-null rates, so this branch runs even when all rates are
		// 0.0.
		if (rate != null || CIRate != null) {
			if (rate != null) {
				integral += Util.currencyYuanToFen((producePrice * rate / 100.00)).intValue();
			}
			if (CIRate != null) {
				integral += Util.currencyYuanToFen(producePriceCI * CIRate / 100.00).intValue();
			}
			if (carShipTaxExpense != null) {
				integral += carShipTaxExpense;
			}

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
			// Nothing is stored or pushed when the total is zero or less.
			if (integral != null && integral > 0) {

				// When saveDraw is false, the record is skipped but the push message is still
				// sent.
				if (saveDraw) {
					walletMgrApi.saveWalletDraw(account, integral, role, "0", orderNumber, partnerCode, null, pushId, partnerName, relatedPerson,
							plateNumber, date, Util.currencyYuanToFen(producePrice), Util.currencyYuanToFen(producePriceCI),
							Util.currencyYuanToFen(allProducePrice), rate, CIRate, vipCode, cityCode, productType, appId, bigVRate, bigVCIRate,
							finishDate);
				}

				String[] aliases = { account };
				try {

					// The push channel follows the account's appId and falls back to "insbuy-dbb".
					String pushCode = "insbuy-dbb";

					if ("baobei".equals(appId)) {
						pushCode = "insbuy";
					} else if ("taihuibao".equals(appId)) {
						pushCode = "insbuy-thb";
					}
					// textBonus is added only to the amount shown to the owner, not to the stored
					// integral.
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
						String name = accountinfo.getCellphone();
						if (!Util.isEmpty(accountinfo.getNickname())) {
							name = accountinfo.getNickname();
						}
						messageMgrApi.sendMessage(pushCode, aliases, "佣金变动", "【分享金豆】恭喜您又赚到" + Util.currencyFenToYuan(integral) + "金豆啦！",
								"好消息：您的小伙伴" + name + "成功投保，为您又赚了" + Util.currencyFenToYuan(integral) + "金豆，快去犒赏一下您的小伙伴们吧！", 0);

					} else if (role.equals("sharedTwo") || role.equals("vipTwo")) {

						// A second-level message names the ordering account's parent, the person
						// between the two levels.
						AccountInfo info = accountMgrApi.getUserBasicInfo(accountinfo.getParent());
						String name = info.getCellphone();
						if (!Util.isEmpty(info.getNickname())) {
							name = info.getNickname();
						}
						messageMgrApi.sendMessage(pushCode, aliases, "佣金变动", "【分享金豆】恭喜您又赚到" + Util.currencyFenToYuan(integral) + "金豆啦！",
								"好消息：您的小伙伴【" + name + "】的小伙伴成功投保，为您又赚了" + Util.currencyFenToYuan(integral) + "金豆，快去犒赏一下您的小伙伴们吧！", 0);
					}
				} catch (Exception e) {
					logger.info(e.getMessage());
					e.printStackTrace();
				}

			}
		}
		if (integralRate != null || CIIntegralRate != null) {
			if (integralRate != null) {
				// Credit points use premium × rate / 100 without a fen conversion, truncated
				// toward zero. For example, 1234.5 × 10 / 100 = 123.45 gives 123.
				creditIntegral += (int) (producePrice * integralRate / 100);
			}
			if (CIIntegralRate != null) {
				creditIntegral += (int) (producePriceCI * CIIntegralRate / 100);
			}
			if (creditIntegral != null && creditIntegral > 0) {
				walletMgrApi.saveWalletCredit(account, creditIntegral, icon, "0", orderNumber, null, productType);
			}
		}
		if (couponList != null) {
			for (Coupon c : couponList) {
				// Coupons with an empty or non-positive value are skipped. A non-numeric value
				// throws NumberFormatException.
				if (!Util.isEmpty(c.getCouponValue()) && Integer.parseInt(c.getCouponValue()) > 0) {

					// Each ticket gets a fresh 32-character UUID with the dashes removed. When no
					// effect-day count is set, getWorkDay is given 30.
					walletMgrApi.saveTicket(account, UUID.randomUUID().toString().replaceAll("-", ""), Integer.parseInt(c.getCouponValue()),
							c.getCouponName(), c.getPartnerCode(), null, c.getCouponType(), new Date(),
							getWorkDay(new Date(), c.getEffectDayNum() == null ? 30 : c.getEffectDayNum()), orderNumber, null);

				}

			}
		}

	}

}
