package com.telnedex.mobile.basic;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.MyQuotationInfo;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.account.api.MyVehicleStatus;
import com.telnedex.account.api.QuotaionMgrApi;
import com.telnedex.account.api.TicketItemInfo;
import com.telnedex.common.DataTableModel;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.ReqBrokerageRegulation;
import com.telnedex.mobile.basic.request.ReqCouponRegulation;
import com.telnedex.mobile.basic.request.ReqIntegralRegulation;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.Coupon;
import com.telnedex.mobile.basic.response.ResBrokerageRegulation;
import com.telnedex.mobile.basic.response.ResIntegralRegulation;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.UserIntegral;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.TicketInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {

	private String url1 = setting.getProperty("ruleURL");
	private String url2 = setting.getProperty("businessURL");

	@Autowired
	private AccountMgrApi accountMgrApi;

	@Autowired
	private AccountWebMgr accountWebMgr;

	@Autowired
	private WalletMgrApi walletMgrApi;

	@Autowired
	private CustomMgrApi customMgrApi;

	@Autowired
	private QuotaionMgrApi quotaionMgrApi;

	@Autowired
	private SinoSoftMgr sinoSoftApi;

	private Double regulationCommission(String account, String expenseType,
			String triggerLink, String riskCode, String partnerCode,
			String areaCode, Double totalPremium, Double thisPremium,
			Double purchasePrice, String insuranceFlag, String riskCarModel,
			Integer registTimes, String thirdPartyLiabilityAmount,
			String insureFlag, String vehicleClaimType,
			String sysInsuranceFlag, String useNatureCode,
			Double ecompensationRate, Double extraRate) throws Exception {
		Double carShipTaxRate = 0d;
		Double sumPremium = 0d;
		Double rate = 0d;
		try {
			AccountExtInfo accountExtInfo = accountWebMgr
					.findAccountExt(account);
			AccountInfo acc = accountMgrApi.findByAccount(account);
			String appID = null;
			ChannelSetInfo channelSetInfo = null;
			if (acc != null) {
				appID = acc.getAppID();
				channelSetInfo = accountWebMgr.findByAppId(acc.getAppID());
			}
			ReqBrokerageRegulation regulation = new ReqBrokerageRegulation();
			regulation.setExpenseType(expenseType);
			regulation.setTriggerLink(triggerLink);
			regulation.setRiskCode(riskCode);
			regulation.setPartnerCode(partnerCode);
			regulation.setAreaCode(areaCode);
			regulation.setTotalPremium(totalPremium);
			regulation.setThisPremium(thisPremium);
			regulation.setPurchasePrice(purchasePrice);
			regulation.setInsuranceFlag(insuranceFlag);
			regulation.setRiskCarModel(riskCarModel);
			regulation.setRegistTimes(registTimes);
			regulation.setThirdPartyLiabilityAmount(thirdPartyLiabilityAmount);
			regulation.setInsureFlag(insureFlag);
			regulation.setVehicleClaimType(vehicleClaimType);
			regulation.setSysInsuranceFlag(sysInsuranceFlag);
			regulation.setUseNatureCode(useNatureCode);
			regulation.setEcompensationRate(ecompensationRate);
			if ("WX_DBB_WDDP".equals(appID)) {
				regulation.setAppID("doubaobaWD");
			} else if ("WX_BB_WDDP".equals(appID)) {
				regulation.setAppID("baobeiWD");
			} else if ("H5_BB_GM".equals(appID)) {
				regulation.setAppID("H5_BB_GM");
			}
			if (accountExtInfo == null
					|| Util.isEmpty(accountExtInfo.getVip_code())) {
				if (channelSetInfo != null) {
					regulation.setVipCode(channelSetInfo.getVipCode());
					if (accountExtInfo == null) {
						AccountExtInfo accExt = new AccountExtInfo();
						accExt.setAccount(account);
						accExt.setVipFlag("2");
						accExt.setVip_code(channelSetInfo.getVipCode());
						accountWebMgr.addAccountExt(acc, accExt);
					} else {
						// 已有扩展信息但无VIP编码时补充渠道VIP编码
						if (accountExtInfo != null
								&& Util.isEmpty(accountExtInfo.getVip_code())) {
							accountExtInfo.setVip_code(channelSetInfo
									.getVipCode());
							accountExtInfo.setVipFlag("2");
							accountWebMgr.addAccountExt(acc, accountExtInfo);
						}
					}
				} else {
					regulation.setVipCode("F");
				}
			} else {
				if ("WX_DBB_WDDP".equals(acc.getAppID())) {
					// 微豆保必须使用
					regulation.setVipCode("WDBASE2016");
				} else {
					regulation.setVipCode(accountExtInfo.getVip_code());
				}
			}
			ResBrokerageRegulation resRegulation = sinoSoftApi
					.reqBrokerageRegulation(regulation, url1, null);
			if (resRegulation != null) {
				rate = resRegulation.getSumRate() == null ? 0
						: resRegulation.getSumRate();
				carShipTaxRate = resRegulation.getCarShipTaxRate() == null ? 0d
						: resRegulation.getCarShipTaxRate();
				logger.info("报价返回总费用比例：" + rate);
			}
			// 按总费用比例计算金额，保留两位小数
			DecimalFormat df = new DecimalFormat("0.00");
			sumPremium = Double.valueOf(df.format(rate.doubleValue() * thisPremium / 100));
			if (extraRate != null) {
				Double carShipTax = extraRate * carShipTaxRate / 100d;
				sumPremium += Double.valueOf(df.format(carShipTax));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sumPremium;
	}

	private Integer regulationPoints(String triggerLink, String riskCode,
			String partnerCode, String areaCode, Double thisPremium,
			Double purchasePrice, String insuranceFlag) throws Exception {
		// 默认0积分
		Double t = 0D;
		try {
			ReqIntegralRegulation regulation = new ReqIntegralRegulation();
			regulation.setTriggerLink(triggerLink);
			regulation.setRiskCode(riskCode);
			regulation.setPartnerCode(partnerCode);
			regulation.setAreaCode(areaCode);
			regulation.setThisPremium(thisPremium);
			regulation.setPurchasePrice(purchasePrice);
			regulation.setInsuranceFlag(insuranceFlag);
			LogRecordInfo record = new LogRecordInfo();
			record.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
			ResIntegralRegulation resIntegral = sinoSoftApi
					.reqIntegralRegulation(regulation, url1, record);
			if (resIntegral != null)
				t = ((UserIntegral) resIntegral.getUserIntegrals().get(0)).getUserRate()
						* thisPremium * 0.01D;
		} catch (Exception e) {
		}
		return (int) t.intValue();
	}

	private Integer regulationTicket(String account, String triggerLink,
			String riskCode, String partnerCode, String areaCode,
			Double thisPremium) throws Exception {
		Integer exchangeCouponValue = 0;
		try {
			AccountInfo acc = accountMgrApi.getUserBasicInfo(account);
			exchangeCouponValue = 0;
			ReqCouponRegulation regulation = new ReqCouponRegulation();
			regulation.setTriggerLink(triggerLink);
			regulation.setRiskCode(riskCode);
			regulation.setPartnerCode(partnerCode);
			regulation.setAreaCode(areaCode);
			if (acc.getFirst_single())
				regulation.setFirstFlag("1");
			else
				regulation.setFirstFlag("0");
			Calendar cal = Calendar.getInstance();
			cal.setTime(DateFormat.convent_yyyyMMddHHmmss(acc.getCreate_date()));
			Long registMillis = cal.getTimeInMillis();
			cal.setTime(new Date());
			Long dayDifference = (cal.getTimeInMillis() - registMillis)
					/ (24 * 60 * 60 * 1000);
			regulation.setRegistDays(String.valueOf(dayDifference));
			regulation.setUserLevel(acc.getLevel().name());
			regulation.setThisPremium((new StringBuilder()).append(thisPremium)
					.toString());
			LogRecordInfo record = new LogRecordInfo();
			record.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
			for (Coupon coupon : sinoSoftApi.reqCouponRegulation(regulation,
					url1, record).getUserCouponList())
				exchangeCouponValue += Integer.parseInt(coupon.getCouponValue());

		} catch (Exception e) {
		}
		return exchangeCouponValue;
	}

	private void quotationBackSaveMethod(String account,
			ReqQuotation quotation, ResQuotation quoteRes,
			final Integer payAMT, String optinalRisks) throws Exception {
		quoteRes.setBusinessNo(quotation.getBusinessNo());
		// 更新客户信息
		try {
			String carOwner = quotation.getOwnerInfo().getCarOwner();
			String plateNo = quotation.getCarInfo().getLicenseNo();
			plateNo = Util.isEmpty(plateNo) ? "新车" : plateNo;
			String vinNo = quotation.getCarInfo().getFrameNo();
			String engineNo = quotation.getCarInfo().getEngineNo();
			String firstEnrollTime = quotation.getCarInfo().getEnrollDate();
			String calculateTax = quotation.getCarInfo().getIsPrintModelAlias();
			logger.info("业务员：" + account + "报价后更新客户信息，车主为：" + carOwner + "，车牌为："
					+ plateNo + "，车架号为：" + vinNo + "，发动机号为：" + engineNo);
			try {
				MyVehicleInfo vei = quotaionMgrApi.myVehicle(account, plateNo,
						carOwner, null, vinNo, engineNo);
				if (vei != null) {
					logger.info("报价后查到车辆信息并修改为已报价状态!");
					vei.setStatus(MyVehicleStatus.Quotation);
					vei.setBrandName(quotation.getBrandName());
					vei.setQuotaNo(quoteRes.getQuoteNo());
					quotaionMgrApi.updateMyVehicle(vei);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			logger.info("报价后更新我的客户信息");
			String customID = null;
			try {
				CustomInfo ci = new CustomInfo();
				ci.setOrderStauts("1");
				ci.setBiStartdate(quotation.getStartDateBI());
				ci.setCiStartdate(quotation.getStartDateCI());
				ci.setShopCode(quotation.getShopCode());
				ci.setCustomFlag("carOwner");
				customID = customMgrApi.updateCustom(carOwner, vinNo, engineNo,
						null, quoteRes.getQuoteNo(), quotation.getOwnerInfo()
								.getIdentifyNumber(), null, plateNo, quotation
								.getAreaCode(), account, null, null, "car",
						quotation.getQuoteTimes(), firstEnrollTime,
						calculateTax, ci);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String quotano = quoteRes.getQuoteNo().substring(4,
					quoteRes.getQuoteNo().length());
			try {
				MyQuotationInfo mq = quotaionMgrApi
						.findMyQuotationByquotation_no(quotano);
				if (mq == null) {
					quotaionMgrApi.saveQuotation(
							account,
							quotano,
							DateFormat.convent_yyyyMMdd(quotation
									.getQuoteDate()), 1, plateNo, carOwner,
							new Date(), quotation.getPackageId(),
							quotation.getPackageName());
				} else {
					quotaionMgrApi.updQuotaionNum(quotano,
							(mq.getParter_num() + 1));
				}
				String premium = quoteRes.getInsuranceFlagBI() != null ? quoteRes
						.getInsuranceFlagBI() : quoteRes.getInsuranceFlagCI();
				quotaionMgrApi.saveQuotaionItem(quotano, quoteRes.getQuoteNo(),
						quotation.getPartnerCode(), quotation.getPartnerName(),
						Util.currencyYuanToFen(quoteRes.getSumPremium()),
						Util.currencyYuanToFen(quoteRes.getPaymentAmt()
								+ payAMT), quoteRes.getValid_ticket(),
						quoteRes.getTicket(), quoteRes.getCredit(),
						new Date(), quotation.getAreaCode(), quotation
								.getCarInfo().getPurchasePrice(), premium);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 更新微信订单信息
			Double sumPremiumBI = 0d;
			Double sumPremiumCI = 0d;
			if ("1".equals(quoteRes.getPremiumTaxFlag())
					&& quoteRes.getSumPurePremiumBI() != null
					&& quoteRes.getSumPurePremiumBI() > 0) {
				sumPremiumBI = quoteRes.getSumPurePremiumBI();
			} else {
				sumPremiumBI = quoteRes.getSumPremiumBI();
			}
			if ("1".equals(quoteRes.getPremiumTaxFlag())
					&& quoteRes.getSumPurePremiumCI() != null
					&& quoteRes.getSumPurePremiumCI() > 0) {
				sumPremiumCI = quoteRes.getSumPurePremiumCI();
			} else {
				sumPremiumCI = quoteRes.getSumPremiumCI();
			}
			logger.info("报价后更新微信版本我的订单信息");
			MyOrderInfo myOrder = walletMgrApi.findMyOrderInfo(null, null,
					null, quoteRes.getQuoteNo());
			if (myOrder != null) {
				myOrder.setAccount(account);
				myOrder.setOrderDate(DateFormat
						.convent_yyyyMMddHHmmss(new Date()));
				myOrder.setOrderStauts("1");
				myOrder.setSumPremium(quoteRes.getSumPremium());
				myOrder.setSumPremiumBI(sumPremiumBI);
				myOrder.setSumPremiumCI(sumPremiumCI);
				myOrder.setCarShipTax(quoteRes.getCarShipTax());
				myOrder.setPartnerCode(quotation.getPartnerCode());
				myOrder.setPartnerName(quotation.getPartnerName());
				myOrder.setBrandName(quotation.getBrandName());
				myOrder.setQuotano(quoteRes.getQuoteNo());
				myOrder.setVipCode(quotation.getVipCode());
				myOrder.setKindCode(optinalRisks);
				myOrder.setStartDateBI(quotation.getStartDateBI());
				myOrder.setStartDateCI(quotation.getStartDateCI());
				myOrder.setStartHourBI(quotation.getStartHourBI());
				myOrder.setStartHourCI(quotation.getStartHourCI());
				myOrder.setAppID(quotation.getSourceCode());
				myOrder.setStaffCode(quotation.getStaffCode());
				myOrder.setStaffPhone(quotation.getStaffPhone());
				myOrder.setUserPhone(quotation.getUserPhone());
				myOrder.setCarOwner(carOwner);
				myOrder.setAmount(quoteRes.getPaymentAmt() + payAMT);
				myOrder.setCustomsID(customID);
				walletMgrApi.updateOrderInfo(myOrder);
			} else {
				// 保存订单信息
				String businessNo = UUID.randomUUID().toString()
						.replaceAll("-", "");
				walletMgrApi.saveOrder(account, null, quoteRes.getQuoteNo(),
						"1",
						DateFormat.convent_yyyyMMddHHmmss(new Date()),
						quotation.getPartnerCode(),
						quotation.getPartnerName(), null, null,
						quoteRes.getSumPremium(), sumPremiumBI, sumPremiumCI,
						null, null, null, null, null, null, null,
						quoteRes.getCarShipTax(), quotation.getStartDateBI(),
						quotation.getStartDateCI(), null, null, plateNo,
						carOwner, vinNo, engineNo, calculateTax,
						quotation.getBrandName(), "car", businessNo,
						optinalRisks, quotation.getVipCode(),
						quotation.getSourceCode(), quotation.getStartHourBI(),
						quotation.getStartHourCI(), quotation.getStaffCode(),
						quotation.getStaffPhone(), quotation.getUserPhone(),
						quoteRes.getPaymentAmt() + payAMT, customID);
				quoteRes.setBusinessNo(businessNo);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private List<TicketInfo> getListTickValid(List<TicketInfo> list,
			Integer amount, String account, Integer pageNum, Integer pageSize)
			throws Exception {
		List<TicketInfo> listResultAmount = new ArrayList<>();
		List<TicketInfo> listTicket = new ArrayList<>();
		List<String> listTicketValid = walletMgrApi.listTicketValid(account,
				null, null, false, true, new Date(), pageNum, pageSize);
		for (String date : listTicketValid) {
			List<TicketInfo> tempList = new ArrayList<>();
			for (TicketInfo ti : list) {
				if (date.equals(ti.getValid_end()))
					tempList.add(ti);
			}
			// 同一到期日内的券排序
			Collections.sort(tempList);
			for (TicketInfo ti : tempList) {
				listTicket.add(ti);
				logger.info("过期时间：" + ti.getValid_end() + ";面值："
						+ ti.getAmount());
			}
		}

		// 1.面值与金额相等的券直接使用
		Integer totalAmount = 0;
		for (TicketInfo ti : listTicket) {
			if (Objects.equals(ti.getAmount(), amount)) {
				totalAmount = ti.getAmount();
				listResultAmount.add(ti);
				break;
			}
		}
		// 2.从头开始循环，累计不超过金额的券则使用，超过则跳过
		if (listResultAmount.size() == 0) {
			for (TicketInfo ti : listTicket) {
				if (ti.getAmount() <= amount) {
					totalAmount += ti.getAmount();
					if (totalAmount <= amount) {
						logger.info("过期时间：" + ti.getValid_end() + ";面值："
								+ ti.getAmount());
						listResultAmount.add(ti);
						logger.info("总额：" + totalAmount);
					} else {
						totalAmount -= ti.getAmount();
					}
				}
			}
		}

		// 3.找不到时取列表中最后一张券
		if (listResultAmount.size() < 1) {
			logger.info("没有小于限额的保券，获得最接近大于限额的保券,同时取大于的额度中最小一个。");
			if (amount > 0) {
				listResultAmount.add(listTicket.get(listTicket.size() - 1));
			}
		}
		return listResultAmount;
	}

	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = { "/searchOrder" })
	public @ResponseBody
	Object searchOrder(HttpServletRequest request,
			HttpServletResponse response, String contractNo) {
		// 回复值
		DataTableModel model = new DataTableModel();
		String draw = request.getParameter("draw");
		if (!Util.isEmpty(draw))
			model.setDraw(Integer.parseInt(draw));
		TicketInfo ti = null;
		if (contractNo.length() < 24) {
			ReqOrderItem item = new ReqOrderItem();
			item.setOrderNo(contractNo);
			ResOrderItem rci = null;
			try {
				rci = this.sinoSoftApi.reqOrderItem(item, this.url2, null);
			} catch (Exception e) {
				model.setData(new ArrayList<TicketInfo>());
				model.setRecordsFiltered(0);
				model.setRecordsTotal(0);
				return model;
			}
			if (rci == null) {
				model.setData(new ArrayList<TicketInfo>());
				model.setRecordsFiltered(0);
				model.setRecordsTotal(0);
				return model;
			}
			// 获取合同号已经使用的券
			try {
				TicketItemInfo tii = accountMgrApi.getTicketItem(contractNo);
				if (tii != null) {
					ti = walletMgrApi.findTicket(rci.getUserId(),
							tii.getTicket_no());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 查询账户下的优惠券
			List<TicketInfo> listTicketInfo = new ArrayList<>();
			try {
				listTicketInfo = this.walletMgrApi.listTicket(rci.getUserId(),
						null, null, false, true, new Date(), null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			logger.info("后台补金豆搜索银豆券列表:" + listTicketInfo.size());
			response.setHeader("Access-Control-Allow-Origin", "*");
			if (ti != null && ti.getUsed()) {
				model.setData(listTicketInfo);
				model.setRecordsFiltered(listTicketInfo.size());
				model.setRecordsTotal(listTicketInfo.size());
			} else {
				model.setData(new ArrayList<TicketInfo>());
				model.setRecordsFiltered(0);
				model.setRecordsTotal(0);
			}
		} else {
			model.setData(new ArrayList<TicketInfo>());
			model.setRecordsFiltered(0);
			model.setRecordsTotal(0);
		}
		return model;
	}
}
