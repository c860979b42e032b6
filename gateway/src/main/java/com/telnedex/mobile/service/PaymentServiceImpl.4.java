package com.telnedex.mobile.service;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountLevel;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.basic.SinoSoftMgr;
import com.telnedex.mobile.basic.request.ReqVipAddPayment;
import com.telnedex.mobile.basic.response.ResVipAddPayment;
import com.telnedex.mobile.basic.response.VipAddPayment;
import com.telnedex.wallet.api.DepoistbydayInfo;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.WalletInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PaymentServiceImpl implements PaymentService {

	
	protected static final Logger logger = LoggerFactory.getLogger(PaymentServiceImpl.class);
	private static Properties parameter = new Util().getProperties("parameter.properties");

	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	@Autowired
	private GroupMgrApi groupMgrApi;
	@Autowired
	private MessageMgrApi messageMgrApi;
	@Autowired
	private SinoSoftMgr sinoSoftMgr;
	@Autowired
	private WalletMgrApi walletMgrApi;
	private String url1 = setting.getProperty("ruleURL");


	private void vipUpperAmount(AccountExtInfo accountExtInfo, ChannelSetInfo channelSetInfo, List<OrderReportInfo> reportList) throws Exception {

		Calendar calendar = Calendar.getInstance();
		if ("day".equals(channelSetInfo.getUpperAchievType())) {
			getVipNonCumulativeAmount(reportList, accountExtInfo, channelSetInfo, channelSetInfo.getUpperAchievType(), DateFormat.convent_yyyyMMdd(new Date()), true);
		} else if ("week".equals(channelSetInfo.getUpperAchievType())) {
			//VIP每周计算好标保发放提成
			Calendar c = Calendar.getInstance();
			//0周日 1周一
			int w = c.get(Calendar.DAY_OF_WEEK) - 1;
			// Sunday is stepped back to Saturday so it stays in the week that began on Monday.
			// Where weeks start on Sunday, skipping this would make a Sunday run land on the
			// Monday a week too late.
			if (w == 0) {
				c.add(Calendar.DATE, -1);
			}
			//推到下一周
			c.add(Calendar.WEEK_OF_MONTH, 1);
			// After moving one week ahead, pinning the day to Monday gives the Monday after the
			// current Monday-to-Sunday week. A Sunday run (shifted to Saturday) therefore yields
			// the very next day.
			c.set(Calendar.DAY_OF_WEEK, 2);//设置为1表示周日，2表示周一，7,表示周六
			//固定获取星期一的日期 开始
			String startDate = DateFormat.convent_yyyyMMdd(c.getTime());
			getVipNonCumulativeAmount(reportList, accountExtInfo, channelSetInfo, channelSetInfo.getUpperAchievType(), startDate, true);
		} else if ("month".equals(channelSetInfo.getUpperAchievType())) {
			//VIP每月计算好标保发放提成
			calendar.add(Calendar.MONTH, 1);//修改为下个月
			String increaseDate = DateFormat.convent_yyyyMMdd(calendar.getTime());
			// Keeps the "yyyy-MM-" prefix of next month's date and appends "01". Adding a month
			// from the 31st clamps to that month's last day, so the prefix still names the right
			// month.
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
				// October to December rolls into the next year, so the year is rebuilt from the
				// advanced calendar instead of the "yyyy-" prefix taken above.
				c.add(Calendar.YEAR, 1);
				nowDate = c.get(Calendar.YEAR) + "-";
				StartDate = nowDate + "01-01";
			}
			getVipNonCumulativeAmount(reportList, accountExtInfo, channelSetInfo, channelSetInfo.getAchievType(), StartDate, true);
		}
	}


	
	

	// 按各档位分段累进计算提成（单位：分）
	private Integer paymentCount1(Double number1, List<VipAddPayment> addPaymentList, StringBuffer rateBuffer) throws Exception {

		Integer payment = 0;
		for (VipAddPayment vipAddPayment : addPaymentList) {
			// Progressive bands: each band fully below the amount pays (end - start) * rate%, and
			// the band holding the amount pays only its part. With bands 0-100 at 1% and 100-300
			// at 2%, an amount of 250 gives 1 + 3 = 4 yuan, which is 400 fen. An amount equal to a
			// band's start earns nothing from that band.
			if (number1 > vipAddPayment.getEndValue()) {
				payment += Util.currencyYuanToFen((vipAddPayment.getEndValue() - vipAddPayment.getStartValue()) * vipAddPayment.getChannelRate() / 100.0).intValue();
				if (vipAddPayment.getChannelRate() != null) {
					rateBuffer.append(vipAddPayment.getChannelRate() + ",");
				}
			} else if (number1 > vipAddPayment.getStartValue() && number1 <= vipAddPayment.getEndValue()) {
				// Rates are appended with a trailing comma, one per band that contributed.
				payment += Util.currencyYuanToFen((number1 - vipAddPayment.getStartValue()) * vipAddPayment.getChannelRate() / 100.0).intValue();
				if (vipAddPayment.getChannelRate() != null) {
					rateBuffer.append(vipAddPayment.getChannelRate() + ",");
				}
			}
		}
		return payment;
	}


	// 按所在档位的比例对总额计算提成（单位：分）
	private Integer paymentCount2(Double number1, List<VipAddPayment> addPaymentList, StringBuffer rateBuffer) throws Exception {
		Integer payment = 0;
		for (VipAddPayment vipAddPayment : addPaymentList) {
			// The whole amount is paid at the rate of the band that holds it. Both ends are
			// inclusive, so on a shared boundary the later band in the list overwrites the earlier
			// one. With 250 in 100-300 at 2%, the result is 5 yuan, which is 500 fen. No matching
			// band gives 0.
			if (number1 >= vipAddPayment.getStartValue() && number1 <= vipAddPayment.getEndValue()) {
				payment = Util.currencyYuanToFen(number1 * vipAddPayment.getChannelRate() / 100.0);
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
		try {
			DepoistbydayInfo depoistbydayInfo = new DepoistbydayInfo();
			depoistbydayInfo.setAccount(account);
			depoistbydayInfo.setVip_code(vip_code);
			depoistbydayInfo.setVipType(vipType);
			// Amounts arrive in fen and are stored in yuan; premiums and proportions are stored as
			// given.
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
			// A failed save is only printed, so the caller carries on as if it had succeeded.
			e.printStackTrace();
		}

	}
	
	

	/**
	 * 中科软分档数据发放请求
	 *
	 * @param vip_code     VIP唯一编码
	 * @param channel_code 渠道来源
	 * @param partner_id   出单合作方
	 * @param totalMoney   发放总金额
	 * @throws Exception
	 */
	private ResVipAddPayment getResVipAddPayment(String vip_code, String channel_code, String partner_id, Double totalMoney) throws Exception {
		ReqVipAddPayment bean = new ReqVipAddPayment();
		bean.setVipCode(vip_code);
		bean.setRiskCode(channel_code);
		bean.setPartnerCode(partner_id);
		bean.setTotalPremium(totalMoney);
		LogRecordInfo logInfo = new LogRecordInfo();
		UUID uuid = UUID.randomUUID();
		String str = uuid.toString();
		// The log number is the random UUID with its hyphens removed, 32 hex characters.
		String uuidStr = str.replaceAll("-", "");
		logInfo.setLogNo(uuidStr);

		ResVipAddPayment payment = sinoSoftMgr.reqVipAddPayment(bean, url1, logInfo);
		return payment;

	}


	/**
	 * 按保费档位奖励金豆
	 */
	@Override
	public void rewardAccAmount() throws ApiException {
		System.out.println("##########进入奖励金豆定时器################");
		//到达奖励金豆的条件参数
		Integer rewardLev1 = Integer.parseInt(parameter.getProperty("rewardLev1"));
		Integer rewardLev2 = Integer.parseInt(parameter.getProperty("rewardLev2"));
		Integer rewardLev3 = Integer.parseInt(parameter.getProperty("rewardLev3"));

		List<GroupInfo> groupInfos = groupMgrApi.listGrInfos();
		for (GroupInfo groupInfo : groupInfos) {
			// Groups with no monthly fee are skipped. A missing threshold or amount key makes
			// parseInt throw.
			if (groupInfo.getOwner_fee_month() != null) {
				//根据当前保费以及奖励级别，计算奖励金豆数
				if (groupInfo.getOwner_fee_month() > rewardLev1) {
					// An empty level or "0" both count as not yet rewarded.
					if ("0".equals(groupInfo.getRewardLev()) || Util.isEmpty(groupInfo.getRewardLev())) {
						groupInfo.setRewardLev("1");
						groupMgrApi.updateGroup(groupInfo);
						Integer rewardAmt = Integer.parseInt(parameter.getProperty("rewardAmt1"));
						rewardAmount(groupInfo.getAccount(), rewardLev1, rewardAmt);
					}
				}
				// The checks run in sequence on the same object, so a fee above every threshold
				// moves the level 0 to 1 to 2 to 3 in one run and grants all three rewards. The
				// level is saved before each grant. Every threshold is strict: a fee equal to it
				// does not qualify.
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
		AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(account);
		String vipCode = null;
		if (accountExtInfo != null) {
			//1：VIP身份
			if ("1".equals(accountExtInfo.getVipFlag())) {
				vipCode = accountExtInfo.getVip_code();
			}
		}
		// The reward amount and the reached threshold are both passed multiplied by 100. The VIP
		// code is sent only for accounts whose VIP flag is "1".
		walletMgrApi.saveWalletDraw(account, rewardAmt * 100, "reward", "0", null, null, null, "保费奖励", null, null, null, new Date(), null, null, reward * 100, null, null, vipCode, null, "car", null, null, null, null);
		String[] accounts = new String[1];
		accounts[0] = account;
		String appID = "doubaoba";
		AccountInfo accountInfo = accountMgrApi.findByAccount(account);
		// Falls back to "doubaoba" when the account is not found or has no appID.
		if (accountInfo != null && !Util.isEmpty(accountInfo.getAppID())) {
			appID = accountInfo.getAppID();
		}
		
		//按APP选择消息文档代码
		String docCode = "insbuy-dbb";
		// Any appID other than these two uses the default document code.
		if ("baobei".equals(appID)) {
			docCode = "insbuy";
		}else if("taihuibao".equals(appID)) {
			docCode = "insbuy-thb";
		}
		
		messageMgrApi.sendMessage(docCode, accounts, "佣金变动", "【奖励金豆】恭喜您又赚到" + rewardAmt + "金豆啦！", "好消息：由于您的总保费达到" + reward + "元，特此奖励" + rewardAmt + "金豆！", 0);
	}


	@Override
	public void accountLevel(String account) throws Exception {
		AccountInfo accountInfo = accountMgrApi.findByAccount(account);
		WalletInfo walletInfo = walletMgrApi.getWallet(account);
		AccountLevel level = getLevel(walletInfo.getCredit());
		// The account is saved and a message is sent only when the computed level differs from the
		// stored one.
		if (!level.equals(accountInfo.getLevel())) {
			accountInfo.setLevel(level);
			accountMgrApi.modifyAccountBasickInfo(account, accountInfo);
			System.out.println("账户提升等级为:" + accountInfo.getLevel());
			String[] accounts = new String[1];
			accounts[0] = account;
			String appID = "doubaoba";
			// The account is read again here only to pick the appID for the message.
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
		// Thresholds are checked from highest to lowest, and the first one the credit strictly
		// exceeds wins. A credit equal to a threshold falls to the level below. Each threshold is
		// read from parameter.properties under the level's name.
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
		return Integer.parseInt(parameter.getProperty(key));
	}


	public static void main(String args[]) throws Exception {

		String a = "H5_DBB_ZHONGSH,H5_DBB_YIXIUCHE,H5_DBB_YOUSU";
		String[] strArray = a.split(",");
		for (int i = 0; i < strArray.length; i++) {
			String b = strArray[i].toString();
			System.out.println(b);
		}
	}

	
	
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
			// Filters are added only when non-empty. Each placeholder is appended together with
			// its value, so the two lists stay in the same order for the binding loop below.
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
			// "0" sums per channel and partner, and "order" groups by order number. Any other
			// value returns ungrouped rows.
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
				// Column positions follow the chosen select list. In the grouped form, the first
				// column, the channel code, is stored as the VIP code.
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
		// Reached only after an exception; a query with no rows returns an empty list instead.
		return null;
	}


}
