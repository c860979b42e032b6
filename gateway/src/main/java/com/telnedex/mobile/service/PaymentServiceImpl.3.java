package com.telnedex.mobile.service;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.mobile.basic.BasicMgr;
import com.telnedex.mobile.basic.SinoSoftMgr;
import com.telnedex.mobile.basic.request.ReqGetVatFlag;
import com.telnedex.mobile.basic.response.ResGetVatFlag;
import com.telnedex.mobile.basic.response.ResVipAddPayment;
import com.telnedex.mobile.basic.response.VipAddPayment;
import com.telnedex.wallet.api.DepoistbydayInfo;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PaymentServiceImpl implements PaymentService {
	protected static final Logger logger = LoggerFactory.getLogger(PaymentServiceImpl.class);

	/** 读取配置文件参数 */
	private static Properties setting = new Util().getProperties("setting.properties");

	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	@Autowired
	private BasicMgr basicMgr;
	@Autowired
	private SinoSoftMgr sinoSoftMgr;
	@Autowired
	private WalletMgrApi walletMgrApi;

	private String url = setting.getProperty("businessURL");
	String riskCodeBI = parameter.getProperty("riskCodeBI");// 商业险riskCode
	String riskCodeCI = parameter.getProperty("riskCodeCI");// 交强险riskCode
	String riskCode = parameter.getProperty("riskCode");// 商业交强险合并riskCode

	// mysql数据库连接
	private static Connection getConnection() {
		String driver = Util.getPropertie2("database.driver");
		String url = Util.getPropertie2("database.url");
		String username = Util.getPropertie2("database.user");
		String password = Util.getPropertie2("database.password");
		Connection conn = null;
		try {
			// Loads the driver class so DriverManager can find it.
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
		AccountInfo uCount;
		try {
			if (sumViewData != null && sumViewData.size() > 0) {
				for (VipData vipData : sumViewData) {
					String upperAccount = null;
					// The upper account is recorded only on a direct (non-upper) run, and only
					// when a channel is present.
					if (!upper && channel != null) {
						uCount = accountMgrApi.findByLoginCode(channel.getUpperCode());
						if (uCount != null) {
							upperAccount = uCount.getAccount();
						}
					}					
					String vipAccount = info.getAccount();//vip账号
					String vipType="vip";//默认type=vip
					if (upper) {
						// On an upper run the record is credited to the upper's account. An
						// unknown upper code throws here, which stops the loop.
						vipAccount = accountMgrApi.findByLoginCode(channel.getUpperCode()).getAccount();
						vipType="uppVip";//如果是uppVip计算则type="uppVip"
					}
					StringBuffer paymentIdStrBI = new StringBuffer("");
					StringBuffer paymentIdStrCI = new StringBuffer("");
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
						// A flag of "1" switches both premiums to their tax-exclusive values,
						// although only the commercial riskCode is queried. If the lookup throws,
						// the tax-inclusive premiums are kept.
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
					// Unboxing adds the two Doubles, so a null premium throws here. The outer
					// catch then ends processing for every remaining vipData, not only this one.
					ResVipAddPayment resVipAddPayment3 = getResVipAddPayment(info.getVip_code(), riskCode, vipData.getPartnerCode(), premiumBI + premiumCI);// 商业险、交强险合并
					List<VipAddPayment> vipAddPayments = resVipAddPayment.getVipAddPayments();
					List<VipAddPayment> vipAddPayments2 = resVipAddPayment2.getVipAddPayments();
					List<VipAddPayment> vipAddPayments3 = resVipAddPayment3.getVipAddPayments();
					if ("1".equals(channel.getProgressive())) { // 分段累计
						if ("1".equals(orderType)) {
							amountBI = paymentCount1(premiumBI, vipAddPayments, paymentIdStrBI);
							amountCI = paymentCount1(premiumCI, vipAddPayments2, paymentIdStrCI);
							// Drops the trailing separator that paymentCount1 leaves on the id
							// list. A length of 1 or less is treated as no ids and stored as null.
							if (paymentIdStrBI.toString().length() > 1) {
								paymentIdStrBI = new StringBuffer(paymentIdStrBI.toString().substring(0, paymentIdStrBI.toString().length() - 1)); // 去掉最后一个字符
							} else {
								paymentIdStrBI = null;
							}
							if (paymentIdStrCI.toString().length() > 1) {
								paymentIdStrCI = new StringBuffer(paymentIdStrCI.toString().substring(0, paymentIdStrCI.toString().length() - 1)); // 去掉最后一个字符
							} else {
								paymentIdStrCI = null;
							}
							cumulative = amountBI + amountCI; // 商业险+交强险
						} else {
							// In combined mode the BI buffer holds the ids for the merged premium,
							// and the CI ids stay null.
							sumAmount = paymentCount1(premiumBI + premiumCI, vipAddPayments3, paymentIdStrBI);
							if (paymentIdStrBI.toString().length() > 1) {
								paymentIdStrBI = new StringBuffer(paymentIdStrBI.toString().substring(0, paymentIdStrBI.toString().length() - 1)); // 去掉最后一个字符
							} else {
								paymentIdStrBI = null;
							}
							paymentIdStrCI = null;
							cumulative = sumAmount; // 商业交强合并
						}

						logger.info(achievType + "分段累计商业交强累计绩效：" + orderType + "," + amountBI + "," + amountCI);
						saveAmountByDay(vipAccount, info.getVip_code(), amountBI, amountCI, cumulative, premiumBI, premiumCI, null, null,
								paymentIdStrBI != null ? paymentIdStrBI.toString() : null, paymentIdStrCI != null ? paymentIdStrCI.toString() : null, achievType,
								createtime, false, "2", vipData.getPartnerCode(), upperAccount, vipType,orderType,sumPremium);
					} else { // 累进
						if ("1".equals(orderType)) {
							amountBI = paymentCount2(premiumBI, vipAddPayments, paymentIdStrBI);
							amountCI = paymentCount2(premiumCI, vipAddPayments2, paymentIdStrCI);
							cumulative = amountBI + amountCI; // 商业险+交强险
						} else {
							sumAmount = paymentCount2(premiumBI + premiumCI, vipAddPayments3, paymentIdStrBI);
							paymentIdStrCI = null;
							cumulative = sumAmount; // 商业交强合并
						}
						logger.info(achievType + "累进累计商业交强累计绩效：" + orderType + "," + amountBI + "," + amountCI);

						saveAmountByDay(vipAccount, info.getVip_code(), amountBI, amountCI, cumulative, premiumBI, premiumCI, null, null,
								paymentIdStrBI.toString(), paymentIdStrCI != null ? paymentIdStrCI.toString() : null, achievType,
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
						// Amounts arrive in yuan and are stored in fen. An upper run uses the
						// total amount, while a direct run uses only the vip share.
						amount = Util.currencyYuanToFen(reportInfo.getSumAmount());//升级vip绩效
						vipType="uppVip";//如果是uppVip计算则type="uppVip"
					} else {
						amount = Util.currencyYuanToFen(reportInfo.getVipAmount());//直推绩效
					}

					Double premiumBI = reportInfo.getSumPremiumBI(); // 商业险
					Double premiumCI = reportInfo.getSumPremiumCI(); // 交强险
					Double sumPremium = reportInfo.getSumPremium(); // 合计保费
					// The whole amount goes in the cumulative slot with zero BI/CI parts. "1"
					// marks it as non-cumulative, versus "2" in the cumulative path.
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
		logger.info(DateFormat.convent_yyyyMMddHHmmss(new Date()) + "###########进入计算昨日大V用户所得金豆定时器###############");
		List<AccountExtInfo> list = accountWebMgr.findVips();
		logger.info("所有大V用户个数：" + list.size());
		for (AccountExtInfo vipInfo : list) {
			try {
				Calendar cal = Calendar.getInstance();
				// Every cycle queries the same one-day window, yesterday 00:00 up to today 00:00,
				// with the end passed before the begin. Cycles differ only in the createtime
				// stamped on the record.
				String endTimeDay = DateFormat.convent_yyyyMMdd(new Date()).trim() + " " + "00:00:00"; // 截止日期-当天0点0分0秒
				cal.add(Calendar.DATE, -1);
				String beginTimeDay = DateFormat.convent_yyyyMMdd(cal.getTime()).trim() + " " + "00:00:00"; // 起始日期-昨天0点0分0秒
				ChannelSetInfo channel = accountWebMgr.findByVipCode(vipInfo.getVip_code());
				// VIPs without a channel setting earn nothing in this run.
				if (channel == null) {
					continue;
				}
				logger.info("渠道后台配置的信息：" + channel.getTotalType() + "," + channel.getVipCode() + "地推人员：" + channel.getUpperCode());
				if ("day".equals(channel.getAchievType())) {
					logger.info("绩效周期为day" + "##" + vipInfo.getAccount() + "," + vipInfo.getVip_code());
					logger.info("日起始日期：" + beginTimeDay + ";截止日期：" + endTimeDay);
					String createtime = DateFormat.convent_yyyyMMdd(new Date());
					List<OrderReportInfo> reportInfos = walletMgrApi.getOrderReportInfos(null, vipInfo.getVip_code(), "5", endTimeDay, beginTimeDay);
					logger.info("日获取业务清单数据结果:" + reportInfos.size());
					getVipNonCumulativeAmount(reportInfos, vipInfo, channel, channel.getAchievType(), createtime, false);// 直推vip
					// Upper earnings are computed only when the channel names an upper code.
					if (!Util.isEmpty(channel.getUpperCode())) {
						vipUpperAmount(vipInfo, channel, reportInfos);// uppVip升级vip
					}
				} else if ("week".equals(channel.getAchievType())) { // 周(非累计)
					logger.info("绩效周期为week" + "##" + vipInfo.getAccount() + "," + vipInfo.getVip_code());
					Calendar beginTime2 = Calendar.getInstance();
					// Computes the stamp date for a weekly record: the Monday that opens the next
					// Monday-based week. A Sunday is first moved back to Saturday so that it
					// counts as the end of its own week rather than the start of a new one.
					if ((beginTime2.get(Calendar.DAY_OF_WEEK) - 1) == 0) {
						beginTime2.add(Calendar.DAY_OF_MONTH, -1);// 周日先退一天，按周一为一周开始
					}
					beginTime2.add(Calendar.WEEK_OF_MONTH, 1); // 下一周
					beginTime2.set(Calendar.DAY_OF_WEEK, 2);// 设为周一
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
					String bt = DateFormat.convent_yyyyMMdd(beginTime2.getTime());
					// Relies on the yyyy-MM-dd format: the first 8 characters are "yyyy-MM-", so a
					// run in January is stamped with the first of February. Adding a month to the
					// 31st lands on the last day of the next month, so no month is skipped.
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
					String today = DateFormat.convent_yyyyMMdd(new Date());
					String month = today.substring(0, 5);
					String createtime = null;
					Calendar beginTime2 = Calendar.getInstance();
					// Stamps the first day of the next quarter. In the fourth quarter the year is
					// taken from a calendar moved one year ahead, so a December run is stamped
					// with January 1 of the next year.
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
		logger.info("###############进入每日生成金豆记录定时器###############");
		try {
			List<Object[]> list = walletMgrApi.depoistbydayInfos(DateFormat.convent_yyyyMMdd(new Date()), "1");// 不累计的
			// The window is today 00:00 up to tomorrow 00:00.
			Date beginday = DateFormat.convent_yyyyMMdd000000(DateFormat.convent_yyyyMMdd(new Date()));
			Calendar c = Calendar.getInstance();
			c.setTime(beginday);
			c.add(Calendar.DAY_OF_MONTH, 1);
			Date endday = c.getTime();
			Integer sumamout = 0;
			// Column layout used below: account at 0, amount in fen at 1, two counts at 2 and 3
			// that are also stored as their sum, and a string at 4.
			for (Object[] obj : list) {
				logger.info("每日生成金豆汇总循环当前账号：" + obj[0].toString());
				List<DepoistbydayInfo> daybyinfos = walletMgrApi.listDepoistbyInfo(obj[0].toString(), "2", beginday, endday);// 非累计型的
				// A row with an empty amount is skipped entirely and is not marked by
				// updateDepoistbyday.
				if (!Util.isEmpty(obj[1].toString())) {
					logger.info("当前非累计型佣金为：" + obj[1].toString());
					// Reassigned for every row, so totals never carry over between accounts.
					sumamout = Integer.valueOf(obj[1].toString());
					if (daybyinfos != null && daybyinfos.size() > 0) {
						for (DepoistbydayInfo info : daybyinfos) {
							// Each extra record adds its yuan amount as fen; for example, 12.5
							// yuan adds 1250.
							sumamout += Util.currencyYuanToFen(info.getSumAmount());
						}
					}
					logger.info("当前佣金总额为：" + sumamout);
					AccountInfo accountInfo = accountMgrApi.findByAccount(obj[0].toString());
					String appId = null;
					if (accountInfo != null) {
						appId = accountInfo.getAppID();
					}
					// A draw is written only for a positive total, but the row is still marked
					// below, so a zero total is not retried.
					if (sumamout > 0) {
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
		try {
			logger.info("进入金豆补偿机制定时器");
			Calendar cal = Calendar.getInstance();
			// The window is today 00:00 up to tomorrow 00:00. The variable named begin holds the
			// later bound, and both are passed in that order.
			String endTimeDay = DateFormat.convent_yyyyMMdd(new Date()).trim() + " " + "00:00:00"; // 今日0点0分0秒
			cal.add(Calendar.DATE, 1);
			String beginTimeDay = DateFormat.convent_yyyyMMdd(cal.getTime()).trim() + " " + "00:00:00"; // 明日0点0分0秒
			logger.info("金豆补偿查询视图时间：" + endTimeDay + "," + beginTimeDay);
			String partnerCode=null;
			List<VipData> list=getSumViewData(partnerCode,partnerCode,"5",beginTimeDay,endTimeDay,"1");//查询视图
			logger.info("截止此时已完成订单数为：" + list.size());
			for (VipData vipData : list) {
				// An order that already has a record is skipped, so running this again does not
				// credit the same order twice.
				if (walletMgrApi.findOne("owner", vipData.getOrderNo(), null) != null) { // 该订单已生成金豆
					logger.info("该订单已成功生成金豆！");
					continue;
				}
				try {
					// A failure on one order sends an SMS and moves on, so the remaining orders
					// are still processed.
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
}
