package com.telnedex.mobile.service;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.OpenID;
import com.telnedex.common.Util;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.group.api.GroupMemberInfo;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.group.api.PerformanceStaInfo;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Scheduled reconciliation service. Mismatches are written as reconciliation records, and no group
 * data is changed here.
 */
@Service
@Transactional
public class PaymentServiceImpl implements PaymentService {
	protected static final Logger logger = LoggerFactory.getLogger(PaymentServiceImpl.class);
	
	@Autowired
	private GroupMgrApi groupMgrApi;
	
	/**
	 * Recomputes each group's stored counters from the view data and records them as
	 * reconciliation rows. Leader totals come from the group account, and member totals from every
	 * member account.
	 */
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
			// set(DAY_OF_WEEK, 2) below land on the next Monday.
			if(calendar.get(Calendar.DAY_OF_WEEK)-1==0){
				calendar.add(Calendar.DATE, -1);
			}
			// Move one week ahead and snap to Monday, giving next Monday 00:00 as the exclusive
			// week end.
			calendar.add(Calendar.WEEK_OF_MONTH, 1);
			calendar.set(Calendar.DAY_OF_WEEK, 2);
			String weekEnd=DateFormat.convent_yyyyMMdd(calendar.getTime())+" 00:00:00";
			// One week back from that end is this week's Monday. The month and year below are
			// derived from this Monday, not from today.
			calendar.add(Calendar.WEEK_OF_MONTH, -1);
			String weekStart=DateFormat.convent_yyyyMMdd(calendar.getTime())+" 00:00:00";
            // The first day of the Monday's month is the month start. Adding one month gives the
            // exclusive month end.
            calendar.set(Calendar.DAY_OF_MONTH,1);
            String monthStart=DateFormat.convent_yyyyMMdd(calendar.getTime()).trim()+" 00:00:00";
            calendar.add(Calendar.MONTH, 1);
            String monthEnd=DateFormat.convent_yyyyMMdd(calendar.getTime()).trim()+" 00:00:00";
            // The year is read after the month step, so it is the year of monthEnd.
            String yearStart=calendar.get(Calendar.YEAR)+"-01-01 00:00:00";
        	calendar.add(Calendar.YEAR, 1);
            String yearEnd=calendar.get(Calendar.YEAR)+"-01-01 00:00:00";
			// Every query here passes the end before the start, for example weekEnd, weekStart.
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
				// Stored fees go through the same yuan-to-fen conversion as the recomputed sums,
				// so both sides of each comparison use the same unit.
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
			  		// The amount is the number of view rows, one per record. The premium is summed
			  		// separately below.
			  		ownerAmtSum=vipDatas.size();					
			  		for(VipData v:vipDatas){				  			
						// BI and CI premiums are added per record, with null counted as 0, and
						// converted once. For example, 100.50 + 50.25 = 150.75 yuan, converted as
						// a single value.
						ownerPreSum+=Util.currencyYuanToFen((v.getBiPremium()==null?0.00:v.getBiPremium().doubleValue())+(v.getCiPremium()==null?0.00:v.getCiPremium().doubleValue()));
					}
				}				
	        	//新增logs
				if(!ownerPre.equals(ownerPreSum)){
	        		// The difference is recomputed minus stored. For example, stored 1000 and
	        		// recomputed 1200 give 200.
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
				// Member sums accumulate across all members of the group and are reset only at the
				// next group.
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
        		List<PerformanceStaInfo> psInfoslist = groupMgrApi.getStaInfosByAccount(g.getAccount(), times.get(0));
        		List<PerformanceStaInfo> psInfoslist_month = groupMgrApi.getStaInfosByAccount(g.getAccount(), times.get(1));
        		List<PerformanceStaInfo> psInfoslist_year = groupMgrApi.getStaInfosByAccount(g.getAccount(), times.get(2));
        		logger.info("个人业绩统计数：周："+psInfoslist+"，月："+psInfoslist_month+"，年："+psInfoslist_year);
        		// Each statistics row yields its own pair of records, compared against the
        		// leader's own week sums. A null amount is stored as is but counts as 0 in the
        		// difference.
        		for(PerformanceStaInfo psi : psInfoslist){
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
	
	/**
	 * Entry point for the gold reconciliation timer. It checks everything by passing null for both
	 * filters.
	 */
	@Override
	public void checkGold() throws ApiException{
		logger.info("########################进入对账金豆以及查询后端订单与本地校验定时器");
		checkGoldAll(null, null);
	}
	
}
