package com.telnedex.mobile.basic;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.Engage;
import com.telnedex.mobile.basic.request.InsuredInfo;
import com.telnedex.mobile.basic.request.Insureds;
import com.telnedex.mobile.basic.request.ReqEngage;
import com.telnedex.mobile.basic.request.ReqQuotationItem;
import com.telnedex.mobile.basic.request.ReqShareQr;
import com.telnedex.mobile.basic.request.ReqSpecialAgreement;
import com.telnedex.mobile.basic.response.BizEngageResDto;
import com.telnedex.mobile.basic.response.EngageInfo;
import com.telnedex.mobile.basic.response.KindList;
import com.telnedex.mobile.basic.response.OptionExt;
import com.telnedex.mobile.basic.response.ResEngage;
import com.telnedex.mobile.basic.response.ResQuotationItem;
import com.telnedex.mobile.basic.response.ResShareQr;
import com.telnedex.mobile.basic.response.ResSpecialAgreement;
import com.telnedex.mobile.basic.response.SAElement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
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
	private static Properties parameter = new Util().getProperties("parameter.properties");

	@Autowired
	private AccountWebMgr accountWebMgr;

	@Autowired
	private SinoSoftMgr sinoSoftApi;

	private String url = setting.getProperty("basicURL");// 查询基础配置信息

	private String url2 = setting.getProperty("businessURL");//报价详情信息



	@Override
	public Object procReqEngage(Req request) throws Exception {
		ReqEngage req = gson.fromJson(request.getPayload().toString(), ReqEngage.class);

		return getEngage(req,null);

	}

	/**
	 * 获取特别约定
	 * 
	 * @param req
	 * @param type
	 * @return
	 * @throws Exception
	 */
	private ResEngage getEngage(ReqEngage req, String type) throws Exception {
		logger.info("******************特别约定接口*******************************");
		// 查询报价详情
		ReqQuotationItem reqQuotationItem = new ReqQuotationItem();
		reqQuotationItem.setQuoteNo(req.getQuoteNo());
		ResQuotationItem quotationItem = sinoSoftApi.reqQuotationItem(reqQuotationItem, url2, null);
		
			// POST请求基础配置信息
			ReqSpecialAgreement bas = new ReqSpecialAgreement();
			bas.setAreaCode(req.getAreaCode());
			bas.setRiskCode(parameter.getProperty("riskCodeBI"));
			bas.setFuelType("clauseType");
			bas.setPartnerCode(quotationItem.getPartnerCode());
			ResSpecialAgreement reasBas = sinoSoftApi.reqSpecialAgreement(bas, url, null);

			ResEngage resEngage = new ResEngage();
			// 判断是否CPIC
			if (quotationItem.getPartnerCode().equalsIgnoreCase("CPIC")) {
				if ("insure".equals(type)) {
					return null;
				}
				List<SAElement> eles = reasBas.getElementList();
				List<EngageInfo> engageInfos = new ArrayList<EngageInfo>();
				if (eles != null && eles.size() > 0) {
					for (OptionExt op : eles.get(0).getOptionList()) {
						EngageInfo engageInfo = new EngageInfo();
						engageInfo.setEngageName(op.getOptionName());
						engageInfo.setEngageContent(op.getOption_desc());
						engageInfo.setClausecode(op.getOptionCode());
						engageInfo.setRiskType(op.getFlag());
						engageInfo.setIsUpdate(op.getExt1());
						engageInfos.add(engageInfo);
					}
				}
				resEngage.setEngageList(engageInfos);
			} else if ("LIHI".equals(quotationItem.getPartnerCode())) {
				// LIHI 的约定条款取自报价详情
				List<BizEngageResDto> bizEngageResDtos = quotationItem.getEngageList();
				if (bizEngageResDtos == null) {
					logger.info("获取的特别约定信息为null.请确定库里是否存在");
					return resEngage;
				}
				List<EngageInfo> list = new ArrayList<>();
				for (BizEngageResDto bizEngageResDto : bizEngageResDtos) {
					EngageInfo engageInfo = new EngageInfo();
					engageInfo.setEngageName(bizEngageResDto.getClausename());
					engageInfo.setEngageContent(bizEngageResDto.getClauseDesc());
					engageInfo.setClausecode(bizEngageResDto.getClausecode());
					engageInfo.setRiskType(bizEngageResDto.getRiskType());
					list.add(engageInfo);
				}
				resEngage.setEngageList(list);
				return resEngage;
			} else {
				resEngage.setEngageList(getEngageInfo(quotationItem, reasBas.getElementList(), req, type));
			}
			return resEngage;

	}

	/**
	 * 获取特约信息
	 * @param quotationItem
	 * @param eles
	 * @param req
	 * @param type
	 * @return
	 */
	public List<EngageInfo> getEngageInfo(ResQuotationItem quotationItem, List<SAElement> eles, ReqEngage req,
			String type) {
		List<Insureds> insuredss = req.getInsuredList();
		String feeChangeFlag = req.getFeeChangeFlag();
		String runAreaCode = req.getRunAreaCode();
		if(quotationItem.getCarInfo()!=null)
			quotationItem.getCarInfo().setRunAreaCode(runAreaCode);
		
		quotationItem.setInsuredInfoList(req.getInsuredInfoList());
		
		List<InsuredInfo> insureds = quotationItem.getInsuredInfoList();
		if(insureds==null){
			insureds = new ArrayList<InsuredInfo>();
		}
		InsuredInfo insuredsInfo =null;
		for(InsuredInfo tempInsuredInfo:insureds){
			if(Util.isEmpty(tempInsuredInfo.getInsuredFlag())){
				continue;
			}
			if("0001000".equals(tempInsuredInfo.getInsuredFlag())){
				insuredsInfo = tempInsuredInfo;
			}
		}
		
		// 特有保险数组
		
		List<KindList> kinds = quotationItem.getKindList();
		Insureds ownerInfo = null;
		Insureds insruedInfo = null;
		for (Insureds insured : insuredss) {
			if (Util.isEmpty(insured.getInsuredFlag())) {
				continue;
			}
			if ("1000000".equals(insured.getInsuredFlag())) {
			} else if ("0100000".equals(insured.getInsuredFlag())) {
				ownerInfo = insured;
			} else if ("0010000".equals(insured.getInsuredFlag())) {
				insruedInfo = insured;
			}
		}
		
		KindList kind1 = null;
		KindList kind2 = null;
		KindList kind3 = null;
		for (KindList kind : kinds) {
			if ("G".equalsIgnoreCase(kind.getKindCode())) {
				kind1 = kind;
			} else if ("F".equalsIgnoreCase(kind.getKindCode())) {
				kind2 = kind;
			}else if("A".equalsIgnoreCase(kind.getKindCode())){
				kind3 = kind;
			}
		}
		
		Boolean zero = false;

		// 判断车主与被保人证件号是否不同 TN000032
		if (insruedInfo != null && ownerInfo != null
				&& !insruedInfo.getIdentifyNumber().equals(ownerInfo.getIdentifyNumber())) {
			zero = true;
		}

		Boolean one = false;

		//判断是否有商业保险 TN000001
		if (quotationItem.getSumPremium().doubleValue() > 0) {
			one = true;
		}

		Boolean two = false;
		// 初登日期9个月内且G险别保额大于0 TN000002
		if(quotationItem.getCarInfo()!=null){
			String enrollDate = quotationItem.getCarInfo().getEnrollDate();
			try {
				Date enroll = DateFormat.convent_yyyyMMdd(enrollDate);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(enroll);
				calendar.add(Calendar.MONTH, 9);
				Date aa = calendar.getTime();
				if (aa.getTime() > (new Date().getTime()) && kind1 != null && kind1.getAmount() > 0) {
					two = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		
		
		Boolean three = false;
		// TN000003
		if(quotationItem.getCarInfo()!=null){
			System.out.println("2".equals(quotationItem.getCarInfo().getCountryNature()) && kind2 != null &&
					kind2.getAmount().doubleValue() >0 && !"2".equals(kind2.getModeCode()));
			if ("2".equals(quotationItem.getCarInfo().getCountryNature()) && kind2 != null &&
					kind2.getAmount() >0 && !"2".equals(kind2.getModeCode())) {
				three = true;
			}
		}

		//判断不足额投保 TN000006
		logger.info("不足额投保："+(kind3 != null &&quotationItem.getCarInfo()!=null && 
				kind3.getAmount().doubleValue()<quotationItem.getCarInfo().getPurchasePrice().doubleValue()));
		logger.info("新车购置价："+(quotationItem.getCarInfo()!=null?quotationItem.getCarInfo().getPurchasePrice():""));
		logger.info("车损险："+(kind3 !=null?kind3.getAmount():""));
		Boolean five = false;
		if (kind3 != null&&quotationItem.getCarInfo()!=null && kind3.getAmount()<quotationItem.getCarInfo().getPurchasePrice()
				&& !Util.isEmpty(feeChangeFlag) && !"1".equals(feeChangeFlag)) {
			five = true;
		}

		// TN000025
		Boolean six = false;
		if (insuredsInfo != null) {
			six = true;
		}

		// TN000031
		Boolean seven = false;
		
		if (quotationItem.getCarInfo() != null && "03".equals(quotationItem.getCarInfo().getRunAreaCode())) {
			seven = true;
		}
		
		// 排量为10 T0099
		Boolean eight = false;
		String exhaustScale ="" ;
		if(quotationItem.getCarInfo()!=null && 10.0 == quotationItem.getCarInfo().getExhaustScale()){
			eight = true;
			logger.info("quotationItem.getCarInfo().getExhaustScale():"+quotationItem.getCarInfo().getExhaustScale());
			 exhaustScale=quotationItem.getCarInfo().getExhaustScale()+"";
		}
		
		//特约40和41：X,Y,J,N 分别替换为减免保费、计算公式、交强险保费、车型名称
		//判断减免保费
		Boolean specialX = false;
		Boolean specialY = false;
		String x =quotationItem.getPreferentialPremium();
		String y = quotationItem.getPreferentialFormula();
		String j = quotationItem.getSumPremiumCI() !=null?quotationItem.getSumPremiumCI()+"":null;
		String n = quotationItem.getCarInfo()!=null ? quotationItem.getCarInfo().getModelName():"";
		logger.info("减免保费："+x+",计算公式："+y+",交强险应收保费："+j+",车型名称:"+n);
		if(quotationItem.getSumPremiumCI()!=null && quotationItem.getSumPremiumCI().doubleValue()!=0d){
			if(!Util.isEmpty(quotationItem.getPreferentialFormula()) && !Util.isEmpty(quotationItem.getPreferentialPremium())){
				specialX = true;
			}else{
				specialY = true;
			}
		}
		logger.info("减免："+specialX+",非减免"+specialY);

		List<EngageInfo> result = new ArrayList<>();

		if (eles == null || eles.size() <= 0) {
			return result;
		}
		List<OptionExt> opExts = eles.get(0).getOptionList();
		for (OptionExt opExt : opExts) {
			logger.info("特别约定："+opExt.toString());
			if ("TN000032".equals(opExt.getOptionCode())) {
				EngageInfo engageInfo = new EngageInfo();
				engageInfo.setEngageName(opExt.getOptionName());
				engageInfo.setEngageContent(opExt.getOption_desc() + insruedInfo.getInsuredName());
				engageInfo.setClausecode(opExt.getOptionCode());
				engageInfo.setRiskType(opExt.getFlag());
				engageInfo.setIsUpdate(opExt.getExt1());
				
				if (zero) {
					engageInfo.setIsUsed("1");
				}

				if ("insure".equals(type)) {
					if (zero) {
						result.add(engageInfo);
					}
				} else {
					result.add(engageInfo);
				}
			} else if ("TN000001".equals(opExt.getOptionCode())) { //商业保险
				EngageInfo engageInfo = new EngageInfo();
				engageInfo.setEngageName(opExt.getOptionName());
				engageInfo.setEngageContent(opExt.getOption_desc());
				engageInfo.setClausecode(opExt.getOptionCode());
				// 地区代码以11开头时类型固定为2
				if("11".equals(req.getAreaCode().substring(0, 2))){
					engageInfo.setRiskType("2");
				}else{
					engageInfo.setRiskType(opExt.getFlag());
				}
				engageInfo.setIsUpdate(opExt.getExt1());
				if (one) {
					engageInfo.setIsUsed("1");
				}

				if ("insure".equals(type)) {
					if (one) {
						result.add(engageInfo);
					}
				} else {
					result.add(engageInfo);
				}
			} else if ("TN000002".equals(opExt.getOptionCode())) {
				EngageInfo engageInfo = new EngageInfo();
				engageInfo.setEngageName(opExt.getOptionName());
				engageInfo.setEngageContent(opExt.getOption_desc());
				engageInfo.setClausecode(opExt.getOptionCode());
				engageInfo.setRiskType(opExt.getFlag());
				engageInfo.setIsUpdate(opExt.getExt1());

				if (two) {
					engageInfo.setIsUsed("1");
				}

				if ("insure".equals(type)) {
					if (two) {
						result.add(engageInfo);
					}
				} else {
					result.add(engageInfo);
				}
			} else if ("TN000003".equals(opExt.getOptionCode())) {
				EngageInfo engageInfo = new EngageInfo();
				engageInfo.setEngageName(opExt.getOptionName());
				engageInfo.setEngageContent(opExt.getOption_desc());
				engageInfo.setClausecode(opExt.getOptionCode());
				engageInfo.setRiskType(opExt.getFlag());
				engageInfo.setIsUpdate(opExt.getExt1());

				if (three) {
					engageInfo.setIsUsed("1");
				}

				if ("insure".equals(type)) {
					if (three) {
						result.add(engageInfo);
					}
				} else {
					result.add(engageInfo);
				}
			} else if ("TN000006".equals(opExt.getOptionCode())) {//不足额投保
				EngageInfo engageInfo = new EngageInfo();
				engageInfo.setEngageName(opExt.getOptionName());
				engageInfo.setEngageContent(opExt.getOption_desc());
				engageInfo.setClausecode(opExt.getOptionCode());
				engageInfo.setRiskType(opExt.getFlag());
				engageInfo.setIsUpdate(opExt.getExt1());
				if (five) {
					engageInfo.setIsUsed("1");
				}

				if ("insure".equals(type)) {
					if (five) {
						result.add(engageInfo);
					}
				} else {
					result.add(engageInfo);
				}
			} else if("TN000025".equals(opExt.getOptionCode())){
				EngageInfo engageInfo = new EngageInfo();
				engageInfo.setEngageName(opExt.getOptionName());
				engageInfo.setEngageContent(opExt.getOption_desc());
				engageInfo.setClausecode(opExt.getOptionCode());
				engageInfo.setRiskType(opExt.getFlag());
				engageInfo.setIsUpdate(opExt.getExt1());
				
				if (six) {
					engageInfo.setIsUsed("1");
				}

				if ("insure".equals(type)) {
					if (six) {
						result.add(engageInfo);
					}
				} else {
					result.add(engageInfo);
				}
			}else if("TN000031".equals(opExt.getOptionCode())){
				EngageInfo engageInfo = new EngageInfo();
				engageInfo.setEngageName(opExt.getOptionName());
				engageInfo.setEngageContent(opExt.getOption_desc());
				engageInfo.setClausecode(opExt.getOptionCode());
				engageInfo.setRiskType(opExt.getFlag());
				engageInfo.setIsUpdate(opExt.getExt1());
				if (seven) {
					engageInfo.setIsUsed("1");
				}

				if ("insure".equals(type)) {
					if (seven) {
						result.add(engageInfo);
					}
				} else {
					result.add(engageInfo);
				}
			}else if("T0099".equals(opExt.getOptionCode())){
				EngageInfo engageInfo = new EngageInfo();
				engageInfo.setEngageName(opExt.getOptionName());
				if(!Util.isEmpty(opExt.getOption_desc())){
					engageInfo.setEngageContent(opExt.getOption_desc().replace("***",exhaustScale));
				}
				engageInfo.setClausecode(opExt.getOptionCode());
				engageInfo.setRiskType(opExt.getFlag());
				engageInfo.setIsUpdate(opExt.getExt1());
				if (eight) {
					engageInfo.setIsUsed("1");
				}

				if ("insure".equals(type)) {
					if (eight) {
						result.add(engageInfo);
					}
				} else {
					result.add(engageInfo);
				}
			}else if("TN000040".equals(opExt.getOptionCode())){
				EngageInfo engageInfo = new EngageInfo();
				engageInfo.setEngageName(opExt.getOptionName());
				engageInfo.setEngageContent(opExt.getOption_desc());
				engageInfo.setClausecode(opExt.getOptionCode());
				engageInfo.setRiskType(opExt.getFlag());
				if(!Util.isEmpty(opExt.getOption_desc())){
					engageInfo.setEngageContent(opExt.getOption_desc().replace("X", x).replace("Y", y).replace("J", j).replace("N", n));
				}
				engageInfo.setIsUpdate(opExt.getExt1());
				if (specialX) {
					engageInfo.setIsUsed("1");
				}

				if ("insure".equals(type)) {
					if (specialX) {
						result.add(engageInfo);
					}
				} else {
					result.add(engageInfo);
				}
			}else if("TN000041".equals(opExt.getOptionCode())){
				EngageInfo engageInfo = new EngageInfo();
				engageInfo.setEngageName(opExt.getOptionName());
				engageInfo.setEngageContent(opExt.getOption_desc());
				engageInfo.setClausecode(opExt.getOptionCode());
				engageInfo.setRiskType(opExt.getFlag());
				if(!Util.isEmpty(opExt.getOption_desc())){
					engageInfo.setEngageContent(opExt.getOption_desc().replace("J", j).replace("N", n));
				}
				engageInfo.setIsUpdate(opExt.getExt1());
				if (specialY) {
					engageInfo.setIsUsed("1");
				}

				if ("insure".equals(type)) {
					if (specialY) {
						result.add(engageInfo);
					}
				} else {
					result.add(engageInfo);
				}
			}
			else {
				EngageInfo engageInfo = new EngageInfo();
				engageInfo.setEngageName(opExt.getOptionName());
				engageInfo.setEngageContent(opExt.getOption_desc());
				engageInfo.setClausecode(opExt.getOptionCode());
				engageInfo.setRiskType(opExt.getFlag());
				engageInfo.setIsUpdate(opExt.getExt1());
				if ("insure".equals(type)) {
					
				} else {
					result.add(engageInfo);
				}
			}
		}

		return result;
	}

	private List<Engage> getEngages(List<EngageInfo> engageInfos){
		List<Engage> engages = new ArrayList<>();
		for(EngageInfo engageInfo : engageInfos){
			Engage engage = new Engage();
			engage.setRiskType(engageInfo.getRiskType());
			engage.setClausecode(engageInfo.getClausecode());
			engage.setClauseNo("1");
			engage.setClauseDesc(engageInfo.getEngageName());
			engages.add(engage);

			engage = new Engage();
			engage.setRiskType(engageInfo.getRiskType());
			engage.setClausecode(engageInfo.getClausecode());
			engage.setClauseNo("2");
			engage.setClauseDesc(engageInfo.getEngageContent());
			engages.add(engage);
		}

		return engages;
	}


	public static Integer getage(String birthDayStr) {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-mm-dd");
		String dateString = formatter.format(currentTime);
		try {
			// 当前日期
			Date now = formatter.parse(dateString);
			// 给定的日期
			Date birthDay = formatter.parse(birthDayStr);
			int age = now.getYear() - birthDay.getYear();
			return age;
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 *  通过身份证获取年龄
	 * @param idNO
	 * @return
	 */
	private int IdNOToAge(String idNO){
		int leh = idNO.length();
		String dates="";
		if(leh == 18){
			dates=idNO.substring(6, 10);
			SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy");
			String curDate = sdf.format(new Date());
			return  Integer.parseInt(curDate)-Integer.parseInt(dates);
		} else{
			dates=idNO.substring(6, 8);
			return Integer.parseInt(dates) ;
		}

	}

	public static int daysBetween(Date smdate,Date bdate) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		smdate=sdf.parse(sdf.format(smdate));
		bdate=sdf.parse(sdf.format(bdate));
		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(bdate);
		long time2 = cal.getTimeInMillis();
		long between_days=(time2-time1)/(1000*3600*24);
		return Integer.parseInt(String.valueOf(between_days));
	}

	@Override
	public Object procReqSpecialAgreement(Req request) throws Exception {
		ReqSpecialAgreement basic = gson.fromJson(request.getPayload().toString(), ReqSpecialAgreement.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		
		//查询税费标识时，专属渠道账号只配置了一个渠道则使用该渠道
		if("taxFlag".equals(basic.getFuelType())){//税费标识
			AccountExtInfo accountExt = accountWebMgr.findAccountExt(request.getAccount());
			if(accountExt!=null && accountExt.getSpecial_partner()){
				String[]strs=accountExt.getSpecial_partner_name().split(",");
				if(strs.length==1)
				basic.setPartnerCode(strs[0]);
			}
		}

		return sinoSoftApi.reqSpecialAgreement(basic, url, logRecordInfo);
	}

	@Override
	public Object procReqQueryBasicConfig(Req request) throws Exception {
		ReqSpecialAgreement basic = gson.fromJson(request.getPayload().toString(), ReqSpecialAgreement.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));

		return sinoSoftApi.reqQueryBasicConfig(basic, url, logRecordInfo);
	}




	@Override
	public Object procReqShareQr(Req request) throws Exception {
		ReqShareQr reqShareQr = gson.fromJson(request.getPayload().toString(), ReqShareQr.class);

		String baseUrl = "1".equals(reqShareQr.getCache()) ?
				Util.getPropertie2("uatShareQrUrlcache") : Util.getPropertie2("uatShareQrUrl");
		String url = baseUrl + reqShareQr.getShareNumber() + "&benchmarkSumPremium=" + reqShareQr.getBenchmarkSumPremium() + "&appId=" + request.getAppid()+"&channel="+request.getAppid()+"&account="+request.getAccount();

		ResShareQr resShareQr = new ResShareQr();
		resShareQr.setShareUrl(url);

		return resShareQr;
	}

	@RequestMapping(method = {RequestMethod.GET, RequestMethod.POST}, value={"/shareQr"})
	public String ShareQr(Map<String, Object> model, String quoteNo, String benchmarkSumPremium, String appId, HttpServletRequest req, HttpServletResponse resp) {

		model.put("quoteNo",quoteNo);
		model.put("benchmarkSumPremium",benchmarkSumPremium);	//基准价
		model.put("appId",appId);
		return "shareqr";
	}

	@RequestMapping(method = {RequestMethod.GET, RequestMethod.POST}, value={"/showShareQr"})
	public @ResponseBody Object showShareQr(Map<String, Object> model, String quoteNo, Double benchmarkSumPremium, HttpServletRequest req, HttpServletResponse resp) throws Exception {
		// 查询报价详情
		ReqQuotationItem reqQuotationItem = new ReqQuotationItem();
		reqQuotationItem.setQuoteNo(quoteNo);
		ResQuotationItem quotationItem = sinoSoftApi.reqQuotationItem(reqQuotationItem, url2, null);

		quotationItem.setBenchmarkSumPremium(benchmarkSumPremium);
		return quotationItem;
	}
}
