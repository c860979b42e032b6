package com.telnedex.mobile.service;

import com.alibaba.fastjson.JSON;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.account.api.CityInfo;
import com.telnedex.account.api.ProvinceInfo;
import com.telnedex.account.api.ThirdPartySatffInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.MaPremiumSumInfo;
import com.telnedex.wallet.api.NewSumBusinessExtInfo;
import com.telnedex.wallet.api.NewSumBusinessInfo;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.PayType;
import com.telnedex.wallet.api.WalletMgrApi;
import com.telnedex.wallet.api.WalletWebMgr;
import com.telnedex.wallet.api.WithdrawFeeConfigInfo;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PaymentServiceImpl implements PaymentService {

	/**
	 * Loaded once when the class is loaded. Later edits to the file are not seen until restart.
	 */
	private static Properties setting = new Util().getProperties("setting.properties");
	/**
	 * 日志
	 */
	protected static final Logger logger = LoggerFactory.getLogger(PaymentServiceImpl.class);
	
    @Autowired
    private AccountMgrApi accountMgrApi;
    @Autowired
    private AccountWebMgr accountWebMgr;
    
    @Autowired
    private WalletMgrApi walletMgrApi;
    @Autowired
    private WalletWebMgr walletWebMgr;

	/**
	 * 定时更新 NewSumbusiness 数据表
	 */
	@Override
	@Scheduled(cron = "0 30 5 * * *")     //  每天早上5点30分执行
	public void updateNewSumBusiness() throws Exception {

		System.out.println("###########定时更新Newsumbusiness表数据###############");

		List<NewSumBusinessExtInfo> newSumbusinessExtInfoList = new ArrayList<>();

		Calendar calendar1 = Calendar.getInstance();
		// "Yesterday" is taken from the server's default time zone when the job runs.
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

			// These day-level totals come from one lookup, so every row of the day gets the same
			// withdraw values.
			newSumbusinessExtInfo.setWithdraw_gold(new BigDecimal(newSumBusinessInfoByDate.getWithdraw_gold().doubleValue()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
			newSumbusinessExtInfo.setSumNoWithdraw_gold(new BigDecimal(newSumBusinessInfoByDate.getSumNoWithdraw_gold().doubleValue()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());

			// 对retundcurrencymap进行数据
			String keyPartnerIdAndCityCode = NewSumBusinessinfo.getPartnerid()+ NewSumBusinessinfo.getCityCode();
			// 不能出单的现金红利
			Double returncurrency = 0.00;
			if(returncurrencyMoneyMap.containsKey(keyPartnerIdAndCityCode)) {
				returncurrency = returncurrencyMoneyMap.get(keyPartnerIdAndCityCode);
			}
			// Any nodocument value copied from the view row is replaced here by the per
			// partner+city amount, or 0.00 when the map has no entry.
			newSumbusinessExtInfo.setNodocument_gold(new BigDecimal(returncurrency).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());

			if("CPIC".equals(NewSumBusinessinfo.getPartnerid())){

				newSumbusinessExtInfo.setMedi_premium(new BigDecimal(NewSumBusinessinfo.getClosePremium()*0.01).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
				// Gross profit = close premium − document gold − return currency − channel fee −
				// VAT on the remaining (1 − rate) share − 11% surtax on that VAT. With close
				// premium 1000, rate 0.01 and no gold: fee 10.00, VAT 990×0.06/1.06 ≈ 56.04,
				// surtax ≈ 6.16, so profit ≈ 927.80.
				newSumbusinessExtInfo.setGross_profit(new BigDecimal(NewSumBusinessinfo.getClosePremium() - NewSumBusinessinfo.getDocument_gold()-returncurrency-NewSumBusinessinfo.getClosePremium()*0.01-(NewSumBusinessinfo.getClosePremium()*0.99*0.06/1.06)-(NewSumBusinessinfo.getClosePremium()*0.99*0.06/1.06*0.11)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());

			}else if("CAIC".equals(NewSumBusinessinfo.getPartnerid())){
				// This partner id uses a 0.003 channel rate (and 0.997 share) in place of the 0.01
				// / 0.99 used by every other partner id.
				newSumbusinessExtInfo.setMedi_premium(new BigDecimal(NewSumBusinessinfo.getClosePremium()*0.003).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
				newSumbusinessExtInfo.setGross_profit(new BigDecimal(NewSumBusinessinfo.getClosePremium() - NewSumBusinessinfo.getDocument_gold()-returncurrency-NewSumBusinessinfo.getClosePremium()*0.003-(NewSumBusinessinfo.getClosePremium()*0.997*0.06/1.06)-(NewSumBusinessinfo.getClosePremium()*0.997*0.06/1.06*0.11)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());

			}else{
				newSumbusinessExtInfo.setMedi_premium(new BigDecimal(NewSumBusinessinfo.getClosePremium()*0.01).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
				newSumbusinessExtInfo.setGross_profit(new BigDecimal(NewSumBusinessinfo.getClosePremium() - NewSumBusinessinfo.getDocument_gold()-returncurrency-NewSumBusinessinfo.getClosePremium()*0.01-(NewSumBusinessinfo.getClosePremium()*0.99*0.06/1.06)-(NewSumBusinessinfo.getClosePremium()*0.99*0.06/1.06*0.11)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
			}

			Double valueAddedTax, superTax , closePremium, mediPremium;
			closePremium = newSumbusinessExtInfo.getClosePremium() == null ? 0.00: newSumbusinessExtInfo.getClosePremium();
			mediPremium = newSumbusinessExtInfo.getMedi_premium() == null ? 0.00 : newSumbusinessExtInfo.getMedi_premium();

			// The rate here is applied to closePremium − mediPremium, rounded by DecimalFormat
			// (HALF_EVEN), not BigDecimal HALF_UP. Example: (1000 − 10)×0.06/1.06 = 56.04, then
			// superTax = 56.04×0.11 = 6.1644 → 6.16.
			valueAddedTax = Double.valueOf(df.format((closePremium-mediPremium)*0.06/1.06));
			superTax = Double.valueOf(df.format(valueAddedTax*0.11));
			// 增值税*0.06/1.06
			newSumbusinessExtInfo.setValueAdded_Tax(valueAddedTax);
			// 增值税*0.11
			newSumbusinessExtInfo.setSuper_Tax(superTax);

			newSumbusinessExtInfoList.add(newSumbusinessExtInfo);

		}

		// All rows are computed before any insert, so an exception during computation writes
		// nothing to the table.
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
			// Only the first 10 characters of inputDate (the date part) are bound, to match
			// left(finish_date,10). A shorter string throws here and the method returns null.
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

				// ".##" keeps at most two decimals and drops trailing zeros, for example 0.50 →
				// ".5", which Double.valueOf still parses as 0.5.
				Double ciPremium = Double.valueOf(df6.format(rs.getDouble(5)));
				Double biPremium = Double.valueOf(df6.format(rs.getDouble(6)));
				// 当天保费成交额
				resultObject.setSumPremium(Double.valueOf(df6.format(Double.valueOf(df6.format( ciPremium + biPremium )))));

				// Document gold sums columns 8–15 plus vip_amount (17). Nodocument gold is the
				// same sum without vip_amount. Column 16 (settlement amount) becomes the close
				// premium.
				resultObject.setDocument_gold(Double.valueOf(df6.format(rs.getDouble(8)+rs.getDouble(9)+rs.getDouble(10)+rs.getDouble(11)+rs.getDouble(12)+rs.getDouble(13)+rs.getDouble(14)+rs.getDouble(15)+rs.getDouble(17))));
				resultObject.setNodocument_gold(Double.valueOf(df6.format(rs.getDouble(8)+rs.getDouble(9)+rs.getDouble(10)+rs.getDouble(11)+rs.getDouble(12)+rs.getDouble(13)+rs.getDouble(14)+rs.getDouble(15))));
				resultObject.setClosePremium(Double.valueOf(df6.format(rs.getDouble(16))));

				resultList.add(resultObject);
			}

			logger.info( "########中科软视图返回结果集个数：" + resultList.size() );
			return resultList;

		}catch (SQLException sqle) {
			// Every exception is logged and swallowed, so callers get null instead of an
			// exception.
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

		System.out.println("###########定时更新MaPremiumSum表数据###############");

		Calendar calendar1 = Calendar.getInstance();
		calendar1.add(calendar1.DATE, -1);
		String inputDate = DateFormat.convent_yyyyMMdd(calendar1.getTime());
		System.out.println("输入日期为空，查询昨日的日期！" + inputDate);

		Map<String, Object> mapList = new HashMap<>();

		mapList = walletWebMgr.getMaPremiumSumFromOrder(null, null, null, inputDate, null);
		List<OrderReportInfo> orderReportInfoList = (List<OrderReportInfo>) mapList.get("orderReports");
		// The count list is read by the same index as orderReports, so both lists must have the
		// same length and order.
		List<Integer> vipOrderNumList = (List<Integer>) mapList.get("count");

		// 储存从ma管理关系，查询到的结果集合
		List<MaPremiumSumInfo> maPremiumSumInfoList = new ArrayList<>();

		for (int i = 0; i < orderReportInfoList.size(); i++) {

			ChannelSetInfo accountInfo = null;
			MaPremiumSumInfo maPremiumSumInfo = new MaPremiumSumInfo();

			if(!"".equals(orderReportInfoList.get(i).getVipCode()) && !Util.isEmpty(orderReportInfoList.get(i).getVipCode() )) {
				accountInfo = accountWebMgr.findByVipCode(orderReportInfoList.get(i).getVipCode());
			}
			// MA and VIP fields are filled only when the account exists and has at least one MA
			// field. Otherwise the record keeps them unset.
			if(accountInfo != null && ((!Util.isEmpty(accountInfo.getMaLoginCode())) || (!Util.isEmpty(accountInfo.getMaName())) || (!Util.isEmpty(accountInfo.getMaCellphone())) || (!Util.isEmpty(accountInfo.getUniInsuranceCode())))) {

				maPremiumSumInfo.setMaLoginCode(accountInfo.getMaLoginCode());
				maPremiumSumInfo.setMaName(accountInfo.getMaName());
				maPremiumSumInfo.setMaCellphone(accountInfo.getMaCellphone());
				maPremiumSumInfo.setUniInsuranceCode(accountInfo.getUniInsuranceCode());
				maPremiumSumInfo.setVipCode(accountInfo.getVipCode());
				maPremiumSumInfo.setVipName(accountInfo.getVipName());
			}
			// 查询城市编号对应的省
			String proCode = orderReportInfoList.get(i).getCityCode().substring(0, 2) + "0000";
			// The province code is the city code's first two digits plus "0000", for example city
			// "310100" → province "310000".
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
	private void automaticWithdraw() throws Exception {

		logger.info("###########进入第三方定时自动提现###############");

		// 获取需要自动提现的第三方的appID列表 setting文件
		String[] automaticWithdrawAppId = setting.getProperty("automaticWithdtaw").split("&");

		// The property value is split on "&" into app ids. The property is read outside the
		// per-channel try, so a missing property ends the whole run.
		for (int i=0;i < automaticWithdrawAppId.length; i++) {

			// Each channel has its own try, so one failing channel does not stop the others. Each
			// deposit below is isolated the same way.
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
								// The cellphone is only set on this in-memory record, so that the
								// staff lookup below has a code to search with.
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
								// The withdraw flag is set before the withdrawal record is
								// created. If withdrawWallet throws, the exception is caught below
								// and the loop moves on to the next deposit.
								walletMgrApi.updateWithdrawFlag(depoistInfo.getId());
								// 生成提现记录
								logger.info("生成提现记录" + depoistInfo.getId());
								// The yuan amount is converted to fen and passed twice, once as
								// the withdrawal amount and once in the later amount parameter.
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

		logger.info("进入提现手续费配置化查询~~~~~~~~~~~~");

		AccountInfo accountInfo = accountMgrApi.findByAccount(account);
		// 判断是否有查询到当前账号信息
		if (accountInfo == null) {
			// An unknown account fails with code "500" rather than falling back to the default
			// fee.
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
			// With no province, every key falls back to "000000", so all lookups below hit the
			// nationwide default (including the VIP step).
			aProvince = "000000";
			aCity = "000000";
			aAppID = "000000";
			vipCode = "000000";
		}
		if(Util.isEmpty(aCity)){
			aCity = "000000";
		}

		// This starts as an empty object, so when there is no VIP code the null-fee checks fall
		// through to the channel lookups.
		WithdrawFeeConfigInfo withdrawFeeConfigInfo = new WithdrawFeeConfigInfo();

		// 先按VIP的配置优先
		if(!Util.isEmpty(vipCode)){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000",vipCode,"000000","000000",withdrawAmount);
		}

		// Lookups run from most to least specific: VIP, app+province+city, app+province, app
		// nationwide, any app+province+city, any app+province, global. The first non-null fee
		// wins, and 0.00 is returned when none is found.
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

}
