package com.telnedex.mobile.basic;
import com.alipay.api.internal.util.codec.Base64;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMainInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.account.api.ConfigDataInfo;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.activity.ActivityMgr;
import com.telnedex.mobile.activity.request.ReqGenerateAccountTickets;
import com.telnedex.mobile.basic.request.CarInfos;
import com.telnedex.mobile.basic.request.CarTaxInfo;
import com.telnedex.mobile.basic.request.InsuredInfo;
import com.telnedex.mobile.basic.request.Kinds;
import com.telnedex.mobile.basic.request.ReqPartner;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.ClaimInfo;
import com.telnedex.mobile.basic.response.KindList;
import com.telnedex.mobile.basic.response.Partner;
import com.telnedex.mobile.basic.response.ReinsureInfo;
import com.telnedex.mobile.basic.response.ResPartner;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.wallet.api.GoldBeanTyeConfigInfo;
import com.telnedex.wallet.api.WalletMgrApi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {
	@Autowired
	private ActivityMgr activityMgr;
	private static Properties parameter =  new Util().getProperties("parameter.properties");
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	@Autowired
	private WalletMgrApi walletMgrApi;
	private String url = setting.getProperty("basicURL"); //基础数据信息服务地址
	private String url2 = setting.getProperty("businessURL"); //业务信息服务地址
		
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	//获取报价数据，调用报价服务并返回报价结果
	@Override
	public Object procReqQuotation(Req req) throws Exception{
		ReqQuotation p = gson.fromJson(req.getPayload().toString(), ReqQuotation.class);
		ReqQuotation reqQuotation = new ReqQuotation();
		BeanUtils.copyProperties(p, reqQuotation, new String[]{"startDateBI", "startHourBI", "startDateCI", "startHourCI", "endDateBI", "endHourBI", "endDateCI", "endHourCI", "tfCheckCodeBI", "tfCheckCodeCI"});
		/**按险别类型来区分起保日期及校验码*/
		List<Kinds> kindList_tem = p.getKindList();
		for(Kinds k : kindList_tem){
			if(k.getKindCode().equals("BZ")){
				reqQuotation.setStartDateCI(p.getStartDateCI());
				reqQuotation.setStartHourCI(p.getStartHourCI());
				reqQuotation.setEndDateCI(p.getEndDateCI());
				reqQuotation.setEndHourCI(p.getEndHourCI());
				reqQuotation.setTfCheckCodeCI(p.getTfCheckCodeCI());
			} else {
				if(null != k.getServeTypeCode() && "99".equals(k.getServeTypeCode())){
					continue;
				} else {
					reqQuotation.setStartDateBI(p.getStartDateBI());
					reqQuotation.setStartHourBI(p.getStartHourBI());
					reqQuotation.setEndDateBI(p.getEndDateBI());
					reqQuotation.setEndHourBI(p.getEndHourBI());
					reqQuotation.setTfCheckCodeBI(p.getTfCheckCodeBI());
				}
			}
		}
		
		if(Util.isEmpty(reqQuotation.getUserId()))
			reqQuotation.setUserId(req.getAccount());
		//userId:报价用户的账号，未传入时取请求账号
		String userId = reqQuotation.getUserId();
		//设置查询条件
		ConfigDataInfo configDataInfo = new ConfigDataInfo();
		AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(userId);
		if(accountExtInfo != null && !Util.isEmpty(accountExtInfo.getBusinessType())){
			reqQuotation.setBusinessType(accountExtInfo.getBusinessType());
		}
		if(Util.isEmpty(reqQuotation.getVipCode()) && accountExtInfo != null && !Util.isEmpty(accountExtInfo.getVip_code())){
			reqQuotation.setVipCode(accountExtInfo.getVip_code());
			ChannelSetInfo channelSetInfo = accountWebMgr.findByVipCode(accountExtInfo.getVip_code());
			if(channelSetInfo!=null){
				reqQuotation.setVipName(channelSetInfo.getVipName());
				reqQuotation.setAgencyCode(channelSetInfo.getAgencyCode());
				reqQuotation.setAgencyName(channelSetInfo.getAgencyName());
				reqQuotation.setSaleChannel(channelSetInfo.getSaleChannel());
				configDataInfo.setTenantType(channelSetInfo.getTenantType());
			}
			//accountExtInfo中有AgencyCode时优先使用该值，否则使用渠道配置中的值
			if(!Util.isEmpty(accountExtInfo.getAgencyCode()))
				reqQuotation.setAgencyCode(accountExtInfo.getAgencyCode());
		}else if(Util.isEmpty(reqQuotation.getVipCode())){
			reqQuotation.setVipCode("F");
		}
		//查询interestFlag配置的条件
		configDataInfo.setAppid(reqQuotation.getAppID());
		configDataInfo.setAreaCode(reqQuotation.getAreaCode());
		configDataInfo.setPartner(reqQuotation.getPartnerCode());
		configDataInfo.setTypeCode("interestFlag");
		configDataInfo.setVipCode(reqQuotation.getVipCode());
		//VIP标识为空或为F时只按当前条件查询一次
		if(reqQuotation.getVipCode() == null || "".equals(reqQuotation.getVipCode()) || "F".equals(reqQuotation.getVipCode())){
			List<ConfigDataInfo> cfDatalist = accountMgrApi.getConfigData(configDataInfo);
			if(cfDatalist!=null && cfDatalist.size()>0){
				reqQuotation.setInterestFlag(cfDatalist.get(0).getBaseCode());
			}else{
				reqQuotation.setInterestFlag("0");
			}
		}else{
			//不为空时先找VipCode下得数据，再F下得数据，不存在默认取0
			List<ConfigDataInfo> cfDatalist = accountMgrApi.getConfigData(configDataInfo);
			if(cfDatalist!=null && cfDatalist.size()>0){
				reqQuotation.setInterestFlag(cfDatalist.get(0).getBaseCode());
			}else{
				//为空时取Ｆ值
				configDataInfo.setVipCode("F");
				cfDatalist = accountMgrApi.getConfigData(configDataInfo);
				if(cfDatalist!=null && cfDatalist.size()>0){
					reqQuotation.setInterestFlag(cfDatalist.get(0).getBaseCode());
				}else{
					reqQuotation.setInterestFlag("0");
				}
			}
		}
		/**
		 * 投保人和类型转换
		 */
		List<InsuredInfo> list = reqQuotation.getInsuredInfoList();
		List<InsuredInfo> insuredInfoList = new ArrayList<InsuredInfo>();
		for(InsuredInfo insuredInfo : list){
			if(Util.isEmpty(insuredInfo.getInsuredNature())){
				insuredInfo.setInsuredNature("3");
			}
			if("0010000".equals(insuredInfo.getInsuredFlag())){
				if("01".equals(insuredInfo.getIdentifyType())){
					String identifyNumber = insuredInfo.getIdentifyNumber();
					if(!Util.isEmpty(identifyNumber)){
						String sex = identifyNumber.substring(identifyNumber.length()-2,identifyNumber.length()-1);
						if(Integer.valueOf(sex)%2==0)
							insuredInfo.setSex("1");
						else
							insuredInfo.setSex("0");
						/**
						 * 根据身份证号计算年龄
						 **/
						int age = IdNOToAge(identifyNumber);
						insuredInfo.setDriverAge(String.valueOf(age));
					}
				}
			}
			if("0001000".equals(insuredInfo.getInsuredFlag())){
				if(!Util.isEmpty(insuredInfo.getAcceptLicenseDate())){
					Integer driverAge = getage(insuredInfo.getAcceptLicenseDate());
					insuredInfo.setDriverAge(driverAge.toString());
				}
			}
			insuredInfoList.add(insuredInfo);
		}
		reqQuotation.setInsuredInfoList(insuredInfoList);
		AccountInfo accountInfo = accountMgrApi.findByAccount(userId);
		if(accountInfo != null){
			if(!Util.isEmpty(accountInfo.getAccountSource()))
				reqQuotation.setAccountSource(accountInfo.getAccountSource());
			else
				reqQuotation.setAccountSource("online");
			if(!Util.isEmpty(accountInfo.getCellphone())){
				reqQuotation.setMobileNo(accountInfo.getCellphone());
			}else{
				reqQuotation.setMobileNo(accountInfo.getAccount());
			}
			// 获取代理人所属的业务员代码及机构代码
			if(accountExtInfo != null && ("1".equals(accountExtInfo.getPersonnelType()) || "2".equals(accountExtInfo.getPersonnelType()))){
				reqQuotation.setSalesCode(accountExtInfo.getSalemanNumber());
				reqQuotation.setSalesComCode(accountExtInfo.getMakeCom());
			} else {
				//上级账号为业务员时取其业务员代码及机构代码
				AccountInfo accountInfoUpper = accountMgrApi.findByAccount(accountInfo.getParent());
				if(accountInfoUpper != null && "salesman".equals(accountInfoUpper.getUserTypeName())){
					AccountExtInfo accountExtInfoUpper = accountWebMgr.findAccountExt(accountInfoUpper.getAccount());
					if(accountExtInfoUpper != null){
						reqQuotation.setUpSalesCode(accountExtInfoUpper.getSalemanNumber());
						reqQuotation.setUpSalesComCode(accountExtInfoUpper.getMakeCom());
					}
				}
			}
			if(Util.isEmpty(reqQuotation.getSourceCode()))
				reqQuotation.setSourceCode(accountInfo.getAppID());
			if("2".equals(accountInfo.getCertStatus())){
				//将代理人账号对应的签约公司信息放入报价请求中
				reqQuotation.setInsureCompany(accountMgrApi.findAccountCertInfo(accountInfo.getCertId(), null, null).getInsureCompany());
			}
			//设置使用的代金券或现金券
			if(!Util.isEmpty(accountInfo.getDefaultAccount())){
				reqQuotation.setDefaultAccount(accountInfo.getDefaultAccount());
			}
			if(!Util.isEmpty(accountInfo.getId_card())){
				//UNPC时按业务类型设置userIdentify（证件号码字段）
				if("UNPC".equals(p.getPartnerCode())){
					/**
					 * 业务类型为1时设置userIdentify为岗位代码
					 */
					if(reqQuotation.getBusinessType() != null && "1".equals(reqQuotation.getBusinessType()) && accountExtInfo != null){
						reqQuotation.setUserIdentify(accountExtInfo.getPositionCode() == null ? "" : accountExtInfo.getPositionCode());
					}else{
						reqQuotation.setUserIdentify(accountInfo.getId_card());
					}
				}else{
					reqQuotation.setUserIdentify(accountInfo.getId_card());
				}
			}
			reqQuotation.setUserName(accountInfo.getName());
			//设置代理人信息
			reqQuotation.setSalesmanInfoDto(this.assembleSalesmanInfo(accountInfo.getLoginCode(), reqQuotation.getPartnerCode()));
			//添加网点信息
			if(!Util.isEmpty(req.getShopCode())){
				AccountInfo shopAccountInfo = accountMgrApi.findAccByShop(req.getShopCode());
				reqQuotation.setShopCode(req.getShopCode());
				if(shopAccountInfo != null){
					reqQuotation.setShopName(shopAccountInfo.getShopName());
					reqQuotation.setShopType(shopAccountInfo.getShopType());
				}
			}
		}
		//设置车辆信息排量为空时，置为0；
		CarInfos carInfos = p.getCarInfo();
		if(carInfos.getExhaustScale()==null||carInfos.getExhaustScale()==0D){
			carInfos.setExhaustScale((double) 0);
		}
		carInfos.setFrameNo(carInfos.getFrameNo().toUpperCase());
		reqQuotation.setCarInfo(carInfos);

		// 日志信息
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		
		/**
		 * 车船税纳税人信息重新赋值
		 */
		CarTaxInfo carTaxInfoPar = reqQuotation.getCarTaxInfo();
		if("330200".equals(reqQuotation.getAreaCode())){
			carTaxInfoPar.setDeclareDate(reqQuotation.getQuoteDate());
		}
		for (InsuredInfo insuredInfo : insuredInfoList) {
			//ACIC的车船税纳税人取车主信息
			if ("ACIC".equals(p.getPartnerCode())) {
				if ("0100000".equals(insuredInfo.getInsuredFlag())) {
					carTaxInfoPar.setTaxPayerName(insuredInfo.getInsuredName());
					carTaxInfoPar.setTaxPayerCertiType(insuredInfo.getIdentifyType());
					carTaxInfoPar.setTaxPayerCertiCode(insuredInfo.getIdentifyNumber());
					carTaxInfoPar.setTaxPayerIdentificationCode(insuredInfo.getIdentifyNumber());
				}
			} else {
				if ("0010000".equals(insuredInfo.getInsuredFlag())) {
					carTaxInfoPar.setTaxPayerName(insuredInfo.getInsuredName());
					carTaxInfoPar.setTaxPayerCertiType(insuredInfo.getIdentifyType());
					carTaxInfoPar.setTaxPayerCertiCode(insuredInfo.getIdentifyNumber());
					carTaxInfoPar.setTaxPayerIdentificationCode(insuredInfo.getIdentifyNumber());
				}
			}
		}
		reqQuotation.setCarTaxInfo(carTaxInfoPar);
		//这两个来源按员工标识查找上级账号，其余来源查询用户的上级账号
		if(!"H5_DBB_ZHONGSH".equals(reqQuotation.getSourceCode()) && !"H5_DBB_CPICZKCM".equals(reqQuotation.getSourceCode())){
			//设置用户的上级账号
			List<String> accountList = accountMgrApi.listUpAccount(userId, 2);
			if(accountList!=null && accountList.size()>0){
				//userUpperId:直接上级用户，userTopUpperId:上级的上级
				reqQuotation.setUserUpperId(accountList.get(0)==null?"":accountList.get(0));
				if(accountList.size()>1){
					reqQuotation.setUserTopUpperId(accountList.get(1)==null?"":accountList.get(1));
				}
			}
		}else if(!Util.isEmpty(reqQuotation.getStaffCode())){
			String staffCode = reqQuotation.getSourceCode()+"_"+reqQuotation.getStaffCode();
			AccountMainInfo accountMainInfo = accountMgrApi.findByWechat_openid(staffCode, reqQuotation.getSourceCode());
			if(accountMainInfo!=null){
				reqQuotation.setUserUpperId(accountMainInfo.getAccount());
			}else{
				reqQuotation.setUserUpperId(req.getAccount());
			}
		}
		String staffCode;
		staffCode = p.getStaffCode();
		if(Util.isEmpty(staffCode))
			staffCode = p.getStaffPhone();
		reqQuotation.setStaffCode(staffCode);
		reqQuotation.setStaffPhone(staffCode);
		reqQuotation.setQuoteNo(p.getUniqueID());
		ResQuotation resQuotation = null;
		// 调用后台的服务
		resQuotation = sinoSoftApi.reqQuotation(reqQuotation, url2, logRecordInfo);
		Double biPremium = 0.0;
		Double ciPremium = 0.0;
		Double bsprmPremium = 0.0;
		ReqPartner requestDto = new ReqPartner();
		requestDto.setAccount(userId);
		requestDto.setAreaCode(reqQuotation.getAreaCode());
		requestDto.setRiskCode(parameter.getProperty("riskCodeBI"));
		ResPartner dto = sinoSoftApi.reqPartner(requestDto, url, null);// 获取承保单位信息
		List<ReinsureInfo> reList = resQuotation.getReinsureInfoList();
		if(reList!=null&&reList.size()>0){
			List<ReinsureInfo> result = new ArrayList<ReinsureInfo>();
			for(ReinsureInfo r :reList){
				String insurerCode = r.getInsurerCode();
				if(dto.getPartners()!=null){
					for(Partner p1:dto.getPartners()){
						if(p1.getPartnerCode().equals(insurerCode)){
							r.setInsurerCode((p1.getPartnerName()));
						}
					}
				}
				result.add(r);
			}
			resQuotation.setReinsureInfoList(result);
		}
		//理赔记录中承保公司代码转换为名称
		List<ClaimInfo> claimInfoList = resQuotation.getClaimInfoList();
		if(claimInfoList!=null){
			List<ClaimInfo> claims = new ArrayList<ClaimInfo>();
			for(ClaimInfo r :claimInfoList){
				String insurerCode = r.getInsurerCode();
				if(dto.getPartners()!=null){
					for(Partner p1:dto.getPartners()){
						if(p1.getPartnerCode().equals(insurerCode)){
							r.setInsurerCode((p1.getPartnerName()));
						}
					}
				}
				claims.add(r);
			}
			resQuotation.setClaimInfoList(claims);
		}
		
		//计算商业险、交强险基准保费及合计（含车船税）
		for(KindList kindList:resQuotation.getKindList()){
			if("BZ".equals(kindList.getKindCode())){
				ciPremium += kindList.getBenchmarkPremium()==null?0D:kindList.getBenchmarkPremium();
			}else if("M".equals(kindList.getKindCode())){
				//M险别不计入商业险保费
			}else{
				biPremium += kindList.getBenchmarkPremium()==null?0D:kindList.getBenchmarkPremium();
			}
		}
		Double sumPremium = biPremium+ciPremium+(resQuotation.getCarShipTax()==null?0D:resQuotation.getCarShipTax());
		Double bsPremium = resQuotation.getStandardSumPremium()!=null?resQuotation.getStandardSumPremium():sumPremium;
		resQuotation.setBenchmarkBIPremium(biPremium);
		resQuotation.setBenchmarkCIPremium(ciPremium);
		resQuotation.setBenchmarkSumPremium(bsPremium);
		resQuotation.setRiskModelDimension(resQuotation.getNewVehicleClass());
		//根据返回的保费进行折算
		ResQuotation newResQuotation = quotationCalculation(userId, reqQuotation, resQuotation);
		String appid = p.getSourceCode();
		if(Util.isEmpty(p.getSourceCode())){
			appid = accountInfo.getAppID();
		}
		BigDecimal b = new BigDecimal(newResQuotation.getPaymentAmt());
		Double cash = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		if(!reqQuotation.getUserId().equals(req.getAccount())){
			newResQuotation.setPaymentFlag("0");
		}else{
			//查找支付配置
			GoldBeanTyeConfigInfo goldBeanTyeConfigInfo = walletMgrApi.findGoldConfig(appid, "0", "0");
			if(goldBeanTyeConfigInfo == null){
				//没有该来源的配置就查询默认配置
				goldBeanTyeConfigInfo = walletMgrApi.findGoldConfig("0", "0", "0");
			}
			if(goldBeanTyeConfigInfo!=null){
				newResQuotation.setPayment(cash.toString());
				newResQuotation.setPaymentFlag(goldBeanTyeConfigInfo.getPaymentFlag());
				if(!Util.isEmpty(p.getSelfAccount()))
					newResQuotation.setPaymentFlag("0");
				//区分支付形式，初始化支付金额为报价结果中的金额
				newResQuotation.setPaymentType(goldBeanTyeConfigInfo.getPaymentType());
				//支付编码为credit时将支付金额（元）换算成分
				if("credit".equals(goldBeanTyeConfigInfo.getPaymentCode())){
					newResQuotation.setPayment(Util.currencyYuanToFen(cash).toString());
				}
			}
		}
		newResQuotation.setAgentName(p.getAgentName());
		
		String underwriteOpinion = newResQuotation.getUnderwriteOpinion();
		//将返回的核保意见进行base64编码
		if(!Util.isEmpty(newResQuotation.getUnderwriteOpinion())){
			Base64 base64 = new Base64();
	    	byte[] by = base64.encode(newResQuotation.getUnderwriteOpinion().getBytes("UTF-8"));
			underwriteOpinion = new String(by);
			newResQuotation.setUnderwriteOpinion(underwriteOpinion);
		}
		newResQuotation.setPartnerCode(reqQuotation.getPartnerCode());
		if(!(newResQuotation.getPartnerCode()==null || "".equals(newResQuotation.getPartnerCode()))){
			//根据partnerCode获取partnerName，设置值，便于调用方展示
			newResQuotation.setPartnerName(accountWebMgr.getAppidConf("partner", newResQuotation.getPartnerCode(), null).getCodeName());
		}
		try {
			//触发优惠券活动
			ReqGenerateAccountTickets reqGenerateAccountTickets = new ReqGenerateAccountTickets();
			reqGenerateAccountTickets.setAccount(accountInfo.getAccount());
			reqGenerateAccountTickets.setTriggerLink("carQuote");
			activityMgr.generateTickets(reqGenerateAccountTickets);
		}catch (Exception e){
			e.printStackTrace();
		}

		//填充日志信息
		try {
			//报价
			logRecordInfo.setLogType("报价");
			logRecordInfo.setAccountNo(userId);
			logRecordInfo.setArea(reqQuotation.getAreaCode());
			logRecordInfo.setPartner(reqQuotation.getPartnerCode());
			logRecordInfo.setEngierNo(reqQuotation.getCarInfo().getEngineNo());
			logRecordInfo.setFrameNo(reqQuotation.getCarInfo().getFrameNo());
			logRecordInfo.setIdCard(reqQuotation.getOwnerInfo().getIdentifyNumber());
			logRecordInfo.setLicNo(reqQuotation.getCarInfo().getLicenseNo());
			logRecordInfo.setModeCode(reqQuotation.getCarInfo().getModelCode());
			logRecordInfo.setQuotationNo(newResQuotation.getQuoteNo());
			logRecordInfo.setReqLogName("ReqQuotation");
			logRecordInfo.setResLogName("ResQuotation");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newResQuotation;
	}
	
}
