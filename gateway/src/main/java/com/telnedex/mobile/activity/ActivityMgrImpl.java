/*
 * Serves activity requests under /activity. It lists the activities shown to an account, lists
 * service-config gifts with their detail entries, and issues coupon tickets into the wallet.
 * Listing reads the account's region and any special partner codes, fetches matching activities,
 * then adds account data to their entry URLs. Ticket generation first resolves the account,
 * falling back to a phone lookup. It then fetches coupon rules for the trigger link from the rule
 * service and skips rules whose issue limits are reached. Finally it saves one wallet ticket per
 * unit of each remaining rule.
 */
package com.telnedex.mobile.activity;

import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.activity.api.ActivityMgrApi;
import com.telnedex.activity.api.ActivityNewInfo;
import com.telnedex.activity.api.ServiceConfigInfo;
import com.telnedex.activity.api.ServiceConfigSublistInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.activity.request.ReqActivityService;
import com.telnedex.mobile.activity.request.ReqGenerateAccountTickets;
import com.telnedex.mobile.activity.response.ActivityServiceConfig;
import com.telnedex.mobile.activity.response.ActivityServiceConfigInfo;
import com.telnedex.mobile.activity.response.ResActivityService;
import com.telnedex.mobile.activity.response.ResListActivity;
import com.telnedex.mobile.basic.SinoSoftMgr;
import com.telnedex.mobile.basic.request.ReqCouponRegulation;
import com.telnedex.mobile.basic.response.Coupon;
import com.telnedex.mobile.basic.response.ResCouponRegulation;
import com.telnedex.wallet.api.TicketInfo;
import com.telnedex.wallet.api.WalletMgrApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/activity")
public class ActivityMgrImpl extends RequestProcBase implements ActivityMgr {

	/**
	 * Loaded once when the class loads; ruleUrl takes its rule-service address from these
	 * properties.
	 */
	private static Properties setting = new Util().getProperties("setting.properties");

	/**
	 * 用户信息管理接口
	 */
	@Autowired
	private AccountMgrApi accountMgrApi;

	@Autowired
	private AccountWebMgr accountWebMgr;

	@Autowired
	private SinoSoftMgr sinoSoftApi;
	
	@Autowired
	private WalletMgrApi walletMgrApi;
	
	@Autowired
	private ActivityMgrApi actitiApi;
	
	
	/**
	 * Address passed to the coupon-rule request in generateTickets; since the properties are
	 * loaded only once, later edits to the file are not seen.
	 */
	private String ruleUrl = setting.getProperty("ruleURL");

	@Override
	public Object procReqListActivity(Req req) throws ApiException {
		// If any lookup below throws, the catch only prints the trace, and the response is
		// returned without a list set.
		List<ActivityNewInfo> lInfos = new ArrayList<ActivityNewInfo>();
		ResListActivity resListActivity = new ResListActivity();

		try {
			// Province and city come from the account record; a missing account leaves both null.
			AccountInfo info = accountMgrApi.findByAccount(req.getAccount());
			String province = null;
			String city = null;
			if(info!=null){
				province = info.getProvince();
				city = info.getCity();
			}

			AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(req.getAccount());
			//账户配置了特殊合作商时，按合作商编码查询活动
			if(accountExtInfo!=null && !Util.isEmpty(accountExtInfo.getSpecial_partner_name())){
				//包含多个合作商编码，取出多个
				String[] partnerCodes = accountExtInfo.getSpecial_partner_name().split(",");
				// The comma-separated special partner names become the code array, so "A,B" gives
				// ["A","B"]; region values go through getProvinceInfo/getCityInfo only when
				// non-empty.
				lInfos = actitiApi.findByPartnerCode(partnerCodes,
						Util.isEmpty(province) ? null : accountWebMgr.getProvinceInfo(province),
						Util.isEmpty(city) ? null : accountWebMgr.getCityInfo(city));
			} else {
				// Without special partners the search passes null codes but keeps the same region
				// arguments.
				lInfos = actitiApi.findByPartnerCode(null,
						Util.isEmpty(province) ? null : accountWebMgr.getProvinceInfo(province),
						Util.isEmpty(city) ? null : accountWebMgr.getCityInfo(city));
			}
				
			//动态拼接活动入口URL
			for(ActivityNewInfo ani:lInfos){
				// For activities whose title contains the marker text, the salesman number is
				// appended straight onto the entry URL, before any query parameters added below.
				if(accountExtInfo!=null&&!Util.isEmpty(ani.getTitle())&&ani.getTitle().indexOf("都来宝非车")>=0){
					ani.setEnterUrl(ani.getEnterUrl()+accountExtInfo.getSalemanNumber());
				}
				
				// An isConcat of "1" appends account and app id with "&", which joins an existing
				// query string: url "x?a=1", account "u1", appid "app" gives
				// "x?a=1&account=u1&channel=app".
				if(Util.isEmpty(ani.getIsConcat()) == false && "1".equals(ani.getIsConcat()) == true){
					ani.setEnterUrl(ani.getEnterUrl() + "&account=" + req.getAccount() + "&channel=" + req.getAppid());
				}

			}

			resListActivity.setlInfos(lInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resListActivity;
	}
	
	@Override
	public Object procReqActivityService(Req req) throws ApiException {
		
		// The payload's biPremium selects the service configurations; each one is copied into a
		// response entry together with its detail rows, which are fetched by gift code.
		ReqActivityService reg=gson.fromJson(req.getPayload().toString(), ReqActivityService.class);
		
		ResActivityService  res=new ResActivityService();
		List<ActivityServiceConfig> activityServiceConfigs=new ArrayList<ActivityServiceConfig>(); 
		
		List<ServiceConfigInfo> servicesInfos=actitiApi.getServiceConfigs(reg.getBiPremium());
		if(servicesInfos!=null&&servicesInfos.size()>=0){
			for(ServiceConfigInfo info:servicesInfos){
				// Each gift gets a fresh detail list, and it is attached even when no sublist rows
				// come back, so the client receives an empty list rather than none.
				List<ActivityServiceConfigInfo> activityServiceConfigInfos= new ArrayList<ActivityServiceConfigInfo>();
				
				ActivityServiceConfig activityserinfo=new ActivityServiceConfig();
				activityserinfo.setGiftCode(info.getGiftCode());
				activityserinfo.setGiftContent(info.getGiftContent());
				activityserinfo.setGiftFlag(info.getGiftFlag());
				//查询子集信息
				List<ServiceConfigSublistInfo> sublistinfos=actitiApi.getServiceConfigSublists(info.getGiftCode());
				if(sublistinfos!=null && sublistinfos.size()>=0){
					for(ServiceConfigSublistInfo sublistinfo:sublistinfos){
						ActivityServiceConfigInfo asci=new ActivityServiceConfigInfo();
						asci.setGiftDetailCode(sublistinfo.getGiftDetailCode());
						asci.setGiftDetailContent(sublistinfo.getGiftDetailContent());
						activityServiceConfigInfos.add(asci);
					}
				}
				activityserinfo.setServiceConfigInfos(activityServiceConfigInfos);
				
				activityServiceConfigs.add(activityserinfo);
			}
			// When getServiceConfigs returns null, the response carries no config list at all.
			res.setServiceConfigs(activityServiceConfigs);
		}
		return res;
	}
	
	@Override
	public Object procReqGenerateTickets(Req req) throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// The result is {"isGenerate": true} only if at least one ticket was saved.
			// ApiExceptions pass through with their own message; any other error becomes a generic
			// internal-error ApiException.
			ReqGenerateAccountTickets grat = gson.fromJson(req.getPayload().toString(), ReqGenerateAccountTickets.class);
			result.put("isGenerate", generateTickets(grat));
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new ApiException("系统内部异常");
		}

		return result;
	}

	/**
	 * 查询用户活动，生成用户优惠券
	 */
	@Override
	public boolean generateTickets(ReqGenerateAccountTickets gat) throws Exception {
		// 验证请求参数的有效性
		if (StringUtils.isBlank(gat.getAccount())) {
			// With no account given, the phone number is used as the login code to find the
			// account. The request object is updated in place so that later steps use that
			// account.
			if (StringUtils.isBlank(gat.getCellPhoine())) {
				throw new ApiException("账号和手机号不能同时为空");
			} else {
				AccountInfo ai = accountMgrApi.findByLoginCode(gat.getCellPhoine());
				gat.setAccount(ai.getAccount());
			}
		}

		ReqCouponRegulation rcr = new ReqCouponRegulation();
		LogRecordInfo log = new LogRecordInfo();
		// Each call gets its own 32-character log number (a UUID without dashes) for the record
		// passed to the rule request.
		log.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		rcr.setTriggerLink(gat.getTriggerLink());

		// 按触发环节获取优惠券规则
		ResCouponRegulation rcrObj = sinoSoftApi.reqCouponRegulation(rcr, ruleUrl, log);
		// Stays false when no rules come back or when every rule is skipped.
		Boolean generated = false;

		if (rcrObj != null) {

			List<Coupon> ucl = rcrObj.getUserCouponList();

			if (ucl != null && ucl.size() > 0) {
				for (Coupon cou : ucl) {
					// 统计已领取的优惠券数量
					TicketInfo t=new TicketInfo();
					// This TicketInfo only filters the count of tickets already issued. It matches
					// account, trigger link, risk code and amount, plus share account when one is
					// given.
					t.setAccount(gat.getAccount());
					t.setTrigger_link(gat.getTriggerLink());
					t.setRiskCode(gat.getRiskCode());
					// The coupon value must be an integer string. Anything else throws
					// NumberFormatException, which procReqGenerateTickets reports as an internal
					// error.
					t.setAmount(Integer.parseInt(cou.getCouponValue()));
					if(cou.getNumberTimesDay()!=null&&cou.getNumberTimesDay()>0){
						// When a daily limit is set, today's date in yyyyMMdd form is added to the
						// count filter.
						t.setCreateDate(DateFormat.convent_yyyyMMdd(new Date()));
					}
					if(StringUtils.isNotBlank(gat.getShareAccount())){
						t.setShare_account(gat.getShareAccount());
					}
					Integer count=walletMgrApi.getCountByReq(t);
					
					// A rule is skipped in two cases: repeats are disallowed (reuserGet "0") and a
					// matching ticket already exists, or a daily limit exists and the count has
					// reached limit × units per issue. For example, 2 per day × 3 units = 6, so a
					// count of 6 skips the rule.
					if(("0".equals(cou.getReuserGet()) && count!=null && count>0)||(cou.getNumberTimesDay()!=null&&count!=null&&count>=cou.getNumberTimesDay()*cou.getNumberNo())){
						continue;
					}
					
					// Each unit becomes its own ticket with a new random number, valid from now
					// until effectDayNum days later.
					for (int i = 0; i < cou.getNumberNo(); i++) {
						Date date = new Date();
						Date validEnd = getWorkDay(date,cou.getEffectDayNum());
						String ticket_no=UUID.randomUUID().toString().replaceAll("-", "");
						TicketInfo info=new TicketInfo();
						info.setAccount(gat.getAccount());
						info.setShare_account(gat.getShareAccount());
						info.setTrigger_link(gat.getTriggerLink());
						info.setRiskCode(gat.getRiskCode());
						info.setTicket_no(ticket_no);
						info.setAmount(Integer.parseInt(cou.getCouponValue()));
						info.setName(cou.getCouponName());
						info.setParter_id(cou.getPartnerCode());
						info.setType(cou.getCouponType());
						info.setValid_start(DateFormat.convent_yyyyMMddHHmmss(date));
						info.setValid_end(DateFormat.convent_yyyyMMddHHmmss(validEnd));
						walletMgrApi.saveTicketInfo(info);
						generated = true;
					}
				}
			}
		}

		return generated;
	}

	/**
	 * Adds plain calendar days, not working days, and keeps the time of day. For example, day 20
	 * of a 30-day month plus 15 gives day 5 of the next month; negative values move back in time.
	 */
	private static Date getWorkDay(Date date, int day) {
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, day);
		return calendar.getTime();
	}
}
