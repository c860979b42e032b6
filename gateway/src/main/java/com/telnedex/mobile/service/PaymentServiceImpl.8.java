package com.telnedex.mobile.service;

import com.alibaba.fastjson.JSON;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.mobile.basic.SinoSoftMgr;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.response.KindList;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.SumBusinessExtInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import com.telnedex.wallet.api.WalletWebMgr;
import com.telnedex.wallet.api.WithdrawCheckMessageReq;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PaymentServiceImpl implements PaymentService{
	protected static final Logger logger = LoggerFactory.getLogger(PaymentServiceImpl.class);
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	@Autowired
	private SinoSoftMgr sinoSoftMgr;
	@Autowired
	private WalletMgrApi walletMgrApi;
	@Autowired
	private WalletWebMgr walletWebMgr;
	private String url =setting.getProperty("businessURL");

	/*
	 * 返回该产品的保险险别组合标识与保额
	 */
	@Override
	public List<String> getInsureFalg(Double commPremium, Double compPremium,
			List<KindList> kindList) throws ApiException {
		List<String> insureFlag=new ArrayList<String>();
		System.out.println("返回的险别组合个数："+(kindList==null?0:kindList.size())+"商业保费："+commPremium+"，交强保费："+compPremium);
		if((commPremium==null||commPremium<=0)&&(compPremium!=null&&compPremium>0))//只有交强险
		{
			insureFlag.add("W");
			insureFlag.add(null);
		}
		Boolean flagB=true,flagA=true,flagAB=false;
		Double amount=0.0;
		// Runs for every kind: flagB survives only if every code is B, AB, M or BZ, so an empty
		// list still ends with "X" and amount 0.0.
		for(KindList vRisks:kindList){
			logger.info("当前险别名称与代码："+vRisks.getKindName()+"，"+vRisks.getKindCode());
			 if(!("B".equals(vRisks.getKindCode())||"AB".equals(vRisks.getKindCode())||"M".equals(vRisks.getKindCode())||"BZ".equals(vRisks.getKindCode())))//只有B,AB,M,BZ险别
				 flagB=false;
			 if("A".equals(vRisks.getKindCode())||"AA".equals(vRisks.getKindCode()))//有A,AA险别 
				 flagA=false;
			 if("B".equals(vRisks.getKindCode())){//保险金额
				 flagAB=true;
				 // With several B entries, the amount of the last one wins.
				 amount=vRisks.getAmount();
			 } 
		}
		// The order of these checks sets precedence: "X" first, then "Y" for lists without A or
		// AA, then "Z" for a list that has B. Each returns [flag, amount as text], e.g. ["Z",
		// "50000.0"].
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

	public void saveAccidentCalculationPayment(String account, Double commercialPremium, Double compulsoryPremium,
			String partnerOrderNo, Double commercialRatio, Double compulsoryRatio, String partnerId, String selfName,
			String partnerName, String carOwner, String licenseNo, Date commender, String orderTypeCode,
			AccountInfo accountIfo, Double sumPremium, String cityCode, String carType, Double commercialBigVRatio,
			Double compulsoryBigVRatio, Integer commercialbigVPayment, Integer compulsoryBigVPayment) throws Exception{
		    logger.info("账号："+account+"的佣金接口,商业保费："+commercialPremium+",交强保费"+compulsoryPremium+",订单号："+partnerOrderNo
		    		+"，商业比例："+commercialRatio+"，交强比例"+compulsoryRatio+",商业大V占比："+commercialBigVRatio+",交强大V占比："+compulsoryBigVRatio);
		    // Both big V payments are added into one amount, e.g. 30 + 20 = 50; when both are null
		    // nothing is saved.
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
				
				// Only a positive total reaches the wallet, so a zero or negative sum writes no
				// record.
				if(rewardGold!=null&&rewardGold>0){
					walletMgrApi.saveWalletDrawCar(account, rewardGold, orderTypeCode, "0", partnerOrderNo, partnerId, null, selfName, partnerName, carOwner, licenseNo, commender, Util.currencyYuanToFen(commercialPremium), Util.currencyYuanToFen(compulsoryPremium), Util.currencyYuanToFen(sumPremium), commercialRatio, compulsoryRatio, agentVipCode,cityCode,carType,appID,commercialBigVRatio,compulsoryBigVRatio,null,null,null,null,null,null,null);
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
		logger.info("###########进入提现校验定时器###############");
		WithdrawCheckMessageReq req = new WithdrawCheckMessageReq();
		Calendar cal = Calendar.getInstance();
		// The check window runs from yesterday's date to today's, both as yyyyMMdd, at 02:00
		// server time.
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
					// The pure premium is used only when the tax flag is "1" and it is positive;
					// otherwise the gross premium is used. The same rule applies to the compulsory
					// premium.
					Double commercialPremium = "1".equals(response.getPremiumTaxFlag())&&response.getSumPurePremiumBI()!=null&&response.getSumPurePremiumBI()>0?response.getSumPurePremiumBI():response.getSumPremiumBI();
					Double compulsoryPremium = "1".equals(response.getPremiumTaxFlag())&&response.getSumPurePremiumCI()!=null&&response.getSumPurePremiumCI()>0?response.getSumPurePremiumCI():response.getSumPremiumCI();
					//默认佣金比例
					Double commercialRatio = 0.00;
					Double compulsoryRatio = 0.00;
					Integer fee = 0;
					if(commercialPremium!=null&&commercialPremium>0){
						commercialRatio=4.5;
						// Each positive premium earns 4.5%: 1000 yuan gives 45 yuan before
						// conversion. A premium that is missing or zero keeps its ratio at 0.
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
						// This second record matches the one above except that the selfName
						// argument is null.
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
		Connection con = null;
		ResultSet rs=null;
		PreparedStatement  ps = null;
		// ".##" keeps at most two decimals, e.g. 10.456 becomes "10.46".
		DecimalFormat df = new DecimalFormat(".##"); 
		try {
			// An empty date falls back to yesterday; only its first 10 characters are used to
			// match finish_date.
			if(Util.isEmpty(date)){
				Calendar cal3 = Calendar.getInstance();
				cal3.add(Calendar.DATE, -1);
				date = DateFormat.convent_yyyyMMddHHmmss(cal3.getTime());
				System.out.println("输入日期为空，查询昨日的日期！"+date);
			}
			// Rows are grouped per city and partner. Column 7 (carship premium) is selected but
			// left out of both totals.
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
				sb.setSumDate(DateFormat.convent_yyyyMMdd000000(!Util.isEmpty((rs.getString(4).substring(0,10))+ " 00:00:00")?rs.getString(4).substring(0,10)+ " 00:00:00":date.substring(0,10)+ " 00:00:00"));
				Double ciPremium =  Double.valueOf(df.format(rs.getDouble(5)));
				Double biPremium = Double.valueOf(df.format(rs.getDouble(6)));
				sb.setSumPremium(Double.valueOf(df.format(Double.valueOf(df.format(ciPremium+biPremium)))));
				// create_gold is the sum of columns 8 to 15, all expense sums plus silverAmount.
				sb.setCreate_gold(Double.valueOf(df.format(rs.getDouble(8)+rs.getDouble(9)+rs.getDouble(10)+rs.getDouble(11)+rs.getDouble(12)+rs.getDouble(13)+rs.getDouble(14)+rs.getDouble(15))));
				list.add(sb);
			}
			logger.info("########中科软视图返回结果集个数："+list.size());
			return list;
		} catch (SQLException e) {
			logger.info("MySql操作错误:"+e.getMessage());
			e.printStackTrace();
			// Any failure returns null rather than an empty list.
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
		System.out.println("###########定时更新sumbusiness表数据###############");
		Calendar cal3 = Calendar.getInstance();
		cal3.add(Calendar.DATE, -1);
		String convent_yyyyMMdd000000 = DateFormat.convent_yyyyMMddHHmmss(cal3.getTime());
		String date = convent_yyyyMMdd000000;
		System.out.println("输入日期为空，查询昨日的日期！"+date);
		// These gold figures cover the whole day and are copied unchanged onto every partner row.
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
				// CPIC: feeWithTax = create_gold / 0.9, so 90 becomes 100.00. Rounding is HALF_UP
				// to 2 decimals on the BigDecimal built from the double.
				BigDecimal bg =  new BigDecimal(s.getCreate_gold()/0.9);
				sbe.setFeeWithTax(bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//含税费
				BigDecimal bg1 =  new BigDecimal(s.getSumPremium()*0.01);
				// The service fee is 1% of the summed premium, so 1000 gives 10.00.
				sbe.setFeeForTecSrv(bg1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//支付服务费,取费率
				// With create_gold 90 and premium 1000 this is (100 + 10) / 0.99 × 0.01 = 1.11. It
				// uses the unrounded fee figures, not the rounded values set above.
				BigDecimal bg2 =  new BigDecimal(((s.getCreate_gold()/0.9)+(s.getSumPremium()*0.01))/0.99*0.01);
				sbe.setGeneration_cost(bg2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//签单佣金
			}
			if("CAIC".equals(s.getPartnerid())){
				// CAIC: feeWithTax = create_gold / 0.87, so 87 becomes 100.00. Its other two fees
				// are fixed at zero. Partners other than CPIC and CAIC keep these fields unset.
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
	
}
