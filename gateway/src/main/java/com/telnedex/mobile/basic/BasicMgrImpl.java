package com.telnedex.mobile.basic;

import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.AppidConfInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.QuotaionMgrApi;
import com.telnedex.activity.api.ActivityMgrApi;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.image.api.ImageMgrApi;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.account.AccountMgrImpl;
import com.telnedex.mobile.activity.ActivityMgr;
import com.telnedex.mobile.basic.request.ReqArea;
import com.telnedex.mobile.basic.request.ReqKindProject;
import com.telnedex.mobile.basic.request.ReqPartner;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqPayType;
import com.telnedex.mobile.basic.request.ReqReminder;
import com.telnedex.mobile.basic.response.Kind;
import com.telnedex.mobile.basic.response.Partner;
import com.telnedex.mobile.basic.response.Pay;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.mobile.basic.response.ResKindProject;
import com.telnedex.mobile.basic.response.ResPartner;
import com.telnedex.mobile.basic.response.ResPayType;
import com.telnedex.mobile.image.ImageMgrImpl;
import com.telnedex.mobile.service.PaymentService;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.wallet.api.WalletMgrApi;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import com.alipay.api.internal.util.codec.Base64;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMainInfo;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.account.api.ConfigDataInfo;
import com.telnedex.mobile.activity.request.ReqGenerateAccountTickets;
import com.telnedex.mobile.basic.request.CarInfos;
import com.telnedex.mobile.basic.request.CarTaxInfo;
import com.telnedex.mobile.basic.request.InsuredInfo;
import com.telnedex.mobile.basic.request.Kinds;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.ClaimInfo;
import com.telnedex.mobile.basic.response.KindList;
import com.telnedex.mobile.basic.response.ReinsureInfo;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.wallet.api.GoldBeanTyeConfigInfo;
import java.math.BigDecimal;
import org.springframework.beans.BeanUtils;
import com.telnedex.activity.api.ActivityNewInfo;
import com.telnedex.activity.api.ActivityStatus;
import com.telnedex.activity.api.RuleBasicsInfo;
import com.telnedex.activity.api.Rule_BFMDSJDInfo;
import com.telnedex.mobile.basic.request.ReqQuotationPayment;
import com.telnedex.mobile.basic.response.ResPreUnderWriting;
import com.telnedex.mobile.basic.response.ResQuotationPayment;
import com.telnedex.wallet.api.TicketInfo;
import java.util.Date;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.account.api.MyVehicleStatus;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.mobile.basic.request.Insureds;
import com.telnedex.mobile.basic.request.ReqEngage;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.ResEngage;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.payment.api.PaymentStatusInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.OrderReportInfo;
import java.text.DecimalFormat;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.request.ReqAccidentLand;
import com.telnedex.mobile.basic.request.ReqLand;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResAccidentLand;
import com.telnedex.mobile.basic.response.ResLand;
import com.telnedex.account.api.TicketItemInfo;
import com.telnedex.wallet.api.DepoistInfo;
import java.util.Iterator;
import com.alibaba.fastjson.JSON;
import com.telnedex.mobile.basic.request.NoCarKindDto;
import com.telnedex.mobile.basic.request.ReqCheckPay;
import com.telnedex.mobile.basic.request.ReqCollectIdcard;
import com.telnedex.mobile.basic.request.ReqOederStatus;
import com.telnedex.mobile.basic.request.ReqQueryOrder;
import com.telnedex.mobile.basic.request.ReqQuotationItem;
import com.telnedex.mobile.basic.response.Order;
import com.telnedex.mobile.basic.response.ResCheckPay;
import com.telnedex.mobile.basic.response.ResCollectIdcard;
import com.telnedex.mobile.basic.response.ResOrderStatus;
import com.telnedex.mobile.basic.response.ResQueryOrder;
import com.telnedex.mobile.basic.response.ResQuotationItem;
import com.telnedex.mobile.basic.request.ReqCheckTicket;
import com.telnedex.mobile.basic.request.ReqCheckTraffic;
import com.telnedex.mobile.basic.request.ReqVehicleInfo;
import com.telnedex.mobile.basic.request.ReqVehicleModel;
import com.telnedex.mobile.basic.request.ReqVehicleTraffic;
import com.telnedex.mobile.basic.response.Model;
import com.telnedex.mobile.basic.response.QueryTrafficConfirm;
import com.telnedex.mobile.basic.response.ResCheckTicket;
import com.telnedex.mobile.basic.response.ResVehicleInfo;
import com.telnedex.mobile.basic.response.ResVehicleModel;
import com.telnedex.mobile.basic.response.ResVehicleTraffic;
import com.telnedex.mobile.basic.response.ResVehicleTraffics;
import com.telnedex.account.api.MyQuotationInfo;
import com.telnedex.common.DataTableModel;
import com.telnedex.mobile.basic.request.ReqBrokerageRegulation;
import com.telnedex.mobile.basic.request.ReqCouponRegulation;
import com.telnedex.mobile.basic.request.ReqIntegralRegulation;
import com.telnedex.mobile.basic.response.Coupon;
import com.telnedex.mobile.basic.response.ResBrokerageRegulation;
import com.telnedex.mobile.basic.response.ResIntegralRegulation;
import java.util.Calendar;
import java.util.Collections;
import java.util.Objects;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.telnedex.mobile.basic.request.ReqCouponPayRegulation;
import com.telnedex.mobile.basic.response.ResCodeStatus;
import com.telnedex.mobile.basic.response.ResSearchOrder;
import java.util.Map;
import com.telnedex.mobile.basic.request.Engage;
import com.telnedex.mobile.basic.request.ReqShareQr;
import com.telnedex.mobile.basic.request.ReqSpecialAgreement;
import com.telnedex.mobile.basic.response.BizEngageResDto;
import com.telnedex.mobile.basic.response.EngageInfo;
import com.telnedex.mobile.basic.response.OptionExt;
import com.telnedex.mobile.basic.response.ResShareQr;
import com.telnedex.mobile.basic.response.ResSpecialAgreement;
import com.telnedex.mobile.basic.response.SAElement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import com.telnedex.mobile.basic.request.ReqShareOrder;
import com.telnedex.mobile.basic.request.ReqVipCode;
import com.telnedex.mobile.basic.response.ResPartnerDifference;
import com.telnedex.mobile.basic.response.ResShareOrder;
import com.telnedex.mobile.basic.response.ResShareOrders;
import com.telnedex.mobile.basic.response.ResVipCode;
import com.telnedex.mobile.basic.response.ResVipCodes;
import com.telnedex.mobile.basic.response.VipCode;
import org.springframework.web.bind.annotation.RequestBody;
import com.telnedex.common.OpenID;
import com.telnedex.mobile.basic.request.ReqSurrender;
import com.telnedex.mobile.basic.response.ResSurrender;
import com.telnedex.mobile.basic.response.SurrendRes;
import com.telnedex.wallet.api.SurrenderInfo;
import java.net.URLEncoder;
import com.alibaba.fastjson.JSONObject;
import com.telnedex.mobile.basic.request.ReqAccident;
import com.telnedex.mobile.basic.request.ReqAccidentInsure;
import com.telnedex.mobile.basic.request.ReqAccidentList;
import com.telnedex.mobile.basic.request.ReqAccidentOrder;
import com.telnedex.mobile.basic.request.ReqAccidentStatus;
import com.telnedex.mobile.basic.response.AccidentOrder;
import com.telnedex.mobile.basic.response.ResAccident;
import com.telnedex.mobile.basic.response.ResAccidentInsure;
import com.telnedex.mobile.basic.response.ResAccidentList;
import com.telnedex.mobile.basic.response.ResAccidentStatus;
import com.telnedex.mobile.basic.response.ResVipDetail;
import java.util.Random;
import com.telnedex.mobile.basic.request.ReqAccidentArea;
import com.telnedex.mobile.basic.request.ReqGetOrderItem;
import com.telnedex.mobile.basic.request.ReqGpicApplyBuy;
import com.telnedex.mobile.basic.request.ReqIdValid;
import com.telnedex.mobile.basic.request.ReqProduct;
import com.telnedex.mobile.basic.request.ReqRenewKind;
import com.telnedex.mobile.basic.request.ReqUploadImg;
import com.telnedex.mobile.basic.response.ResGetOrderItem;
import com.telnedex.mobile.basic.response.ResGpicApplyBuy;
import com.telnedex.mobile.basic.response.ResIdValid;
import com.telnedex.message.api.AppNoticeInfo;
import com.telnedex.mobile.basic.request.Proportion;
import com.telnedex.mobile.basic.request.ReqBeforeQurey;
import com.telnedex.mobile.basic.request.ReqCheckProTwo;
import com.telnedex.mobile.basic.request.ReqCheckStatus;
import com.telnedex.mobile.basic.request.ReqGetCaicPayUrl;
import com.telnedex.mobile.basic.request.ReqGetChannelProportion;
import com.telnedex.mobile.basic.request.ReqGetNotice;
import com.telnedex.mobile.basic.request.ReqGpicNotifyQuery;
import com.telnedex.mobile.basic.request.ReqQueryPersonInfo;
import com.telnedex.mobile.basic.request.ReqQueryPlatformInfo;
import com.telnedex.mobile.basic.response.ResBeforeQurey;
import com.telnedex.mobile.basic.response.ResCheckProTwo;
import com.telnedex.mobile.basic.response.ResCheckStatus;
import com.telnedex.mobile.basic.response.ResGetCaicPayUrl;
import com.telnedex.mobile.basic.response.ResGetChannelProportion;
import com.telnedex.mobile.basic.response.ResGetNotice;
import com.telnedex.mobile.basic.response.ResGpicNotifyQuery;
import com.telnedex.mobile.image.request.ReqImages;
import com.telnedex.mobile.image.response.Images;
import com.telnedex.mobile.image.response.ResImage;
import com.telnedex.mobile.image.response.ResImages;
import com.telnedex.mobile.basic.request.ReqBodyDateReflow;
import com.telnedex.mobile.basic.request.ReqCarQuoteTaskInfo;
import com.telnedex.mobile.basic.request.ReqCustomVehicleInfo;
import com.telnedex.mobile.basic.request.ReqDateReflow;
import com.telnedex.mobile.basic.request.ReqGetSubaoCar;
import com.telnedex.mobile.basic.request.ReqUpCarQuote;
import com.telnedex.mobile.basic.response.ResCustomVehicleInfo;
import com.telnedex.mobile.basic.response.ResDateReflow;
import com.telnedex.mobile.basic.response.ResGetSubaoCar;
import com.telnedex.mobile.payment.yeepay.AES;
import com.telnedex.mobile.payment.yeepay.RSA;
import com.telnedex.account.api.AccountStatus;
import com.telnedex.mobile.basic.request.PlicyInputInfoDto;
import com.telnedex.mobile.basic.request.ReqOrderBatchWallet;
import com.telnedex.mobile.basic.request.ReqPlicyInput;
import com.telnedex.mobile.basic.response.ResPlicyInput;
import com.telnedex.mobile.payment.request.ReqLineLand;
import com.telnedex.mobile.payment.response.ResLineLand;
import com.telnedex.common.CheckAccountNum;
import com.telnedex.mobile.basic.request.ReqRevokeOrder;
import com.telnedex.mobile.basic.response.ResRevokeOrder;
import java.util.HashMap;
import com.telnedex.account.api.ThirdPartySatffInfo;
import com.telnedex.image.api.ImageConfInfo;
import com.telnedex.image.api.ImageObjectInfo;
import com.telnedex.mobile.basic.request.ImageDto;
import com.telnedex.mobile.basic.request.ReqImgConf;
import com.telnedex.mobile.basic.request.ReqRoleMenu;
import com.telnedex.mobile.basic.request.ReqSaveCarQuote;
import com.telnedex.mobile.basic.request.ReqSaveServiceConfigs;
import com.telnedex.mobile.basic.request.ShareContentReqDto;
import com.telnedex.mobile.basic.request.ShareContentReqTaskDto;
import com.telnedex.mobile.basic.response.ImgConf;
import com.telnedex.mobile.basic.response.ResImgConf;
import com.telnedex.mobile.basic.response.ResSaveCarQuote;
import com.telnedex.wallet.api.AutomaticWithdrawInfo;
import com.telnedex.wallet.api.PayType;
import com.telnedex.account.api.QueryAccountsReqDto;
import com.telnedex.account.api.SourceCodeConfigInfo;
import com.telnedex.mobile.basic.request.ReqAppInfoUpload;
import com.telnedex.mobile.basic.request.ReqGetVatFlag;
import com.telnedex.mobile.basic.request.ReqHomePageConfig;
import com.telnedex.mobile.basic.request.ReqOccupationClass;
import com.telnedex.mobile.basic.request.ReqPremiumService;
import com.telnedex.mobile.basic.request.ReqQueryOrderList;
import com.telnedex.mobile.basic.response.OrderList;
import com.telnedex.mobile.basic.response.ResGetVatFlag;
import com.telnedex.mobile.basic.response.ResHomePageConfig;
import com.telnedex.mobile.basic.response.ResHomePageConfigInfo;
import com.telnedex.mobile.basic.response.ResPremiumService;
import com.telnedex.mobile.basic.response.ResQueryOrderList;
import com.telnedex.mobile.basic.response.ResServiceOrderUrl;
import com.telnedex.wallet.api.WithdrawFeeConfigInfo;
import com.telnedex.common.AESCodec;
import com.telnedex.mobile.basic.request.CompanyCarmInfo;
import com.telnedex.mobile.basic.request.ReqJumpH5Url;
import com.telnedex.mobile.basic.request.ReqQueryCompanyCarmInfo;
import com.telnedex.mobile.basic.response.ResJumpH5Url;
import com.telnedex.mobile.basic.response.ResQueryCompanyCarmInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.message.api.MessageDto;
import com.telnedex.mobile.basic.request.ReqCarMdrDto;
import com.telnedex.mobile.basic.request.ReqEPolicyDto;
import com.telnedex.mobile.basic.request.ReqQueryAchievementDetails;
import com.telnedex.mobile.basic.request.ReqQueryMyAllowance;
import com.telnedex.mobile.basic.request.ReqQueryMyGrade;
import com.telnedex.mobile.basic.request.ReqRedisDto;
import com.telnedex.mobile.basic.request.ShareCollectInfoDto;
import com.telnedex.mobile.basic.response.ResRedisDto;
import com.telnedex.mobile.basic.response.ResShareCollectInfo;
import com.telnedex.mobile.basic.request.ShareContentResDto;
import com.telnedex.mobile.basic.request.ShortUrlDto;
import com.telnedex.mobile.basic.response.CarQuoteList;
import com.telnedex.mobile.basic.response.QuoteOrderList;
import com.telnedex.mobile.basic.response.ResCarQuoteTaskInfo;
import java.text.MessageFormat;
import com.telnedex.account.api.SalesmanConfigInfoDto;
import com.telnedex.mobile.basic.request.ReqShopStatisDto;
import com.telnedex.mobile.basic.request.SalesmanInfoDto;
import com.telnedex.mobile.basic.response.ResShopStatisDto;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {
	

	@Autowired
	private PaymentMgrApi paymentMgrApi;
	@Autowired
	private GroupMgrApi groupMgrApi;
	@Autowired
	private MessageMgrApi messageMgrApi;
	@Autowired
	private QuotaionMgrApi quotaionMgrApi;
	@Autowired
	private CustomMgrApi customMgrApi;
	@Autowired
	private ImageMgrApi imageapi;
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private ActivityMgrApi activityMgrApi;
	@Autowired
	private WalletMgrApi walletMgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	@Autowired
	private PaymentService paymentService;
	@Autowired
	private AccountMgrImpl accountMgrImpl;
	@Autowired
	private ImageMgrImpl imageMgrImpl;
	@Autowired
	private ActivityMgr activityMgr;
	
	private static Properties setting = new Util().getProperties("setting.properties");
	private static Properties parameter=new Util().getProperties("parameter.properties");
	

	private String url = setting.getProperty("basicURL");
	private String url1 = setting.getProperty("ruleURL");
	private String url2 = setting.getProperty("businessURL");
	private String url3 = setting.getProperty("vehicleURL");
	private String url4 = setting.getProperty("modelURL");
	private String url5 = setting.getProperty("AccidentURL");
	private String url6 = setting.getProperty("eomsURL");
	private String taskUrl = setting.getProperty("taskURL");

	private String duduylUrl = setting.getProperty("duduyl.url");
	private String domainName = setting.getProperty("domainName");

	/**
	 * 获取地区列表
	 */
	@Override
	public Object procReqArea(Req req) throws Exception {
		Long begin = System.currentTimeMillis();
		ReqArea reqArea = gson.fromJson(req.getPayload().toString(),
				ReqArea.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResArea resArea = sinoSoftApi.reqArea(reqArea, url, logRecordInfo);
		Long end = System.currentTimeMillis();
		System.out.println("地区list用时: --"+(end-begin));
		return resArea;
	}
	
	/**
	 * 获取地区列表
	 */
	@Override
	public Object procReqAreaWeb(Req req) throws Exception {
		ReqArea reqArea = gson.fromJson(req.getPayload().toString(),
				ReqArea.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		return sinoSoftApi.reqAreaWeb(reqArea, url, logRecordInfo);
	}

	/**
	 * web提醒消息接口
	 */
	@Override
	public Object procReqgetPromptMessage(Req req) throws Exception {
		ReqReminder reqReminder = gson.fromJson(req.getPayload().toString(),
				ReqReminder.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		return sinoSoftApi.reqReminderWeb(reqReminder, url,
				logRecordInfo);
	}

	@Override
	public Object procReqPartner(Req req) throws Exception {
		ReqPartner reqPartner = gson.fromJson(req.getPayload().toString(),
				ReqPartner.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResPartner resPartner = sinoSoftApi.reqPartner(reqPartner, url,
				logRecordInfo);
		List<Partner> partners = null;
		String account = req.getAccount();
		if(!Util.isEmpty(reqPartner.getZdnetAccount())){
			account = reqPartner.getZdnetAccount();
		}
		if(resPartner != null && resPartner.getPartners()!= null && !resPartner.getPartners().isEmpty()){
			// 允许的合作方代码：请求中指定的，否则取账户的特殊合作方
			String[] partnerCodes = null;
			if (StringUtils.isNotEmpty(reqPartner.getPartnerCode())) {
				partnerCodes = reqPartner.getPartnerCode().split(",");
			} else {
				AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(account);
				if (accountExtInfo != null && accountExtInfo.getSpecial_partner()) {
					partnerCodes = accountExtInfo.getSpecial_partner_name().split(",");
				}	
			}
			if(partnerCodes != null && partnerCodes.length != 0){
					partners = new ArrayList<Partner>();
					if (resPartner != null && resPartner.getPartners() != null 	&& resPartner.getPartners().size() > 0) {
						for (Partner c : resPartner.getPartners()) {
							String tempCode ;
							if(!com.telnedex.common.Util.isEmpty(c.getPartnerCode())){
								tempCode= c.getPartnerCode().trim();
							}else{
								tempCode = c.getPartnerCode();
							}
							for (int j = 0; j < partnerCodes.length; j++) {
								if (partnerCodes[j].equals(tempCode)) {
									Partner co = new Partner();
									co.setPartnerCode(c.getPartnerCode());
									co.setPartnerName(c.getPartnerName());
									partners.add(co);
									break;
								}
							}
						}
				}
				resPartner.setPartners(partners);
			}
		}
		partners = resPartner.getPartners();
		if (partners != null && !partners.isEmpty()) {
			for (Partner c : partners) {
				AppidConfInfo partnerUrl = accountWebMgr.getAppidConf("partnerUrl", c.getPartnerCode(), null);
				if (partnerUrl != null && !com.telnedex.common.Util.isEmpty(partnerUrl.getExtend1())) {
					c.setPartnerUrl(partnerUrl.getExtend1());
				}
			}
		}
		return resPartner;
	}

	@Override
	public Object procReqKindProject(Req req) throws Exception {
		ReqKindProject reqKindProject = gson.fromJson(req.getPayload()
				.toString(), ReqKindProject.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		AccountExtInfo ext = accountWebMgr.findAccountExt(req.getAccount());
		if(ext != null && !Util.isEmpty(ext.getVip_code())){
			reqKindProject.setVipCode(ext.getVip_code());
		}else{
			reqKindProject.setVipCode("");
		}
		ResKindProject resKindProject = sinoSoftApi.reqKindProject(
				reqKindProject, url, logRecordInfo);
		
		if(resKindProject!=null && resKindProject.getKindList()!=null){
			
			//只传回P
			List<Kind> kList = new ArrayList<Kind>();
			for(Kind k : resKindProject.getKindList()){
				String code = k.getProjectCode();
				if(code.contains("P")){
					kList.add(k);
				}
			}
			
			resKindProject.setKindList(kList);
			return resKindProject;
		}
		return resKindProject;
	}
	
	@Override
	public Object procReqKindProjectWeb(Req req) throws Exception {
		ReqKindProject reqKindProject = gson.fromJson(req.getPayload()
				.toString(), ReqKindProject.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResKindProject resKindProject = sinoSoftApi.reqKindProject(
				reqKindProject, url, logRecordInfo);
		if(resKindProject!=null && resKindProject.getKindList()!=null){
			
			//只传回W
			List<Kind> kList = new ArrayList<Kind>();
			for(Kind k : resKindProject.getKindList()){
				String code = k.getProjectCode();
				if(code.contains("W")){
					kList.add(k);
				}
			}
			
			resKindProject.setKindList(kList);
			return resKindProject;
		}
		return resKindProject;
	}
	
	@Override
	public Object procReqPayType(Req req) throws Exception {
		ReqPayType reqPayType = gson.fromJson(req.getPayload().toString(), ReqPayType.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResPayType resPayType = sinoSoftApi.reqPayType(reqPayType, url, logRecordInfo);
		List<Pay> pays = resPayType.getPayList();
		if (pays != null && !pays.isEmpty()) {
			System.out.println("-------------------------");
			List<Pay> payList = new ArrayList<Pay>();
			for (Pay pay : pays) {
				AppidConfInfo payTypeUrl = accountWebMgr.getAppidConf("payTypeUrl", reqPayType.getPartnerCode(), pay.getPayCode());
				if (payTypeUrl != null) {
					pay.setPayTypeUrl(payTypeUrl.getExtend1());
					payList.add(pay);
				}
			}
			resPayType.setPayList(payList);
			return resPayType;
		} else {
			return resPayType;
		}
	}

	@Override
	public Object procReqPartnerDifference(Req req) throws Exception {
		ReqPartnerDifference rpd = gson.fromJson(req.getPayload().toString(),
				ReqPartnerDifference.class);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		return sinoSoftApi.reqPartnerDifference(rpd, url, logRecordInfo);
	}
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
	} // 业务后台请求地址

    @Override
    public Object procReqPreUnderWriting(Req req) throws Exception {
        ReqQuotation reqQuotation = gson.fromJson(req.getPayload().toString(), ReqQuotation.class);
        ReqQuotation newR = new ReqQuotation();
        // Only the BI and CI date, hour and check-code fields are left out of the copy. The loop
        // below copies them back per kind, so a quote with no BI kind (other than serve type "99")
        // is sent with the BI fields empty. A quote with no "BZ" kind is sent with the CI fields
        // empty.
        BeanUtils.copyProperties(reqQuotation, newR, new String[]{"startDateBI", "startHourBI", "startDateCI", "startHourCI", "endDateBI", "endHourBI", "endDateCI", "endHourCI", "tfCheckCodeBI", "tfCheckCodeCI"});
        for (Kinds k : reqQuotation.getKindList()) {
            if (k.getKindCode().equals("BZ")) {
                newR.setStartDateCI(reqQuotation.getStartDateCI());
                newR.setStartHourCI(reqQuotation.getStartHourCI());
                newR.setEndDateCI(reqQuotation.getEndDateCI());
                newR.setEndHourCI(reqQuotation.getEndHourCI());
                newR.setTfCheckCodeCI(reqQuotation.getTfCheckCodeCI());
            } else {
                if (k.getServeTypeCode() != null && "99".equals(k.getServeTypeCode())) {
                    continue;
                }
                newR.setStartDateBI(reqQuotation.getStartDateBI());
                newR.setStartHourBI(reqQuotation.getStartHourBI());
                newR.setEndDateBI(reqQuotation.getEndDateBI());
                newR.setEndHourBI(reqQuotation.getEndHourBI());
                newR.setTfCheckCodeBI(reqQuotation.getTfCheckCodeBI());
            }
        }

        // 站金宝用户自动填充数据， vipCode
        AccountExtInfo ee = accountWebMgr.findAccountExt(req.getAccount());
        // A vipCode sent in the request always wins. Without one, the account extension's vip_code
        // and its channel settings are used. If neither exists, the default is "F".
        if (!Util.isEmpty(newR.getVipCode()) || ee == null || Util.isEmpty(ee.getVip_code())) {
            if (Util.isEmpty(newR.getVipCode())) {
                // 默认vipCode = F
                newR.setVipCode("F");
            }
        } else {
            newR.setVipCode(ee.getVip_code());
            ChannelSetInfo channelSetInfo = accountWebMgr.findByVipCode(ee.getVip_code());
            if (channelSetInfo != null) {
                newR.setVipName(channelSetInfo.getVipName());
                newR.setAgencyCode(channelSetInfo.getAgencyCode());
                newR.setAgencyName(channelSetInfo.getAgencyName());
                newR.setSaleChannel(channelSetInfo.getSaleChannel());
            }
            if (!Util.isEmpty(ee.getBusinessType())) {
                newR.setBusinessType(ee.getBusinessType());
            }
            // This runs after the channel settings on purpose, so a non-empty agency code on the
            // account extension overrides the channel's agency code.
            if (!Util.isEmpty(ee.getAgencyCode())) {
                newR.setAgencyCode(ee.getAgencyCode());
            }
        }

        // BeanUtils copies shallowly, so this list and its elements are the same objects as in
        // reqQuotation. The defaults set here are also what the tax-payer loop below reads through
        // insuredInfoList1.
        List<InsuredInfo> insuredInfoList1 = newR.getInsuredInfoList();
        List<InsuredInfo> insuredInfoList2 = new ArrayList<InsuredInfo>();
        for (InsuredInfo k : insuredInfoList1) {
            if (Util.isEmpty(k.getInsuredNature())) {
                k.setInsuredNature("3"); // 默认被保人性质
            }
            // 从身份证号取性别和年龄
            if ("0010000".equals(k.getInsuredFlag()) && "01".equals(k.getIdentifyType())) {
                String idNO = k.getIdentifyNumber();
                if (!Util.isEmpty(idNO)) {
                    // 取性别
                    String sex = idNO.substring(idNO.length() - 2, idNO.length() - 1);
                    if (Integer.valueOf(sex) % 2 == 0) {
                        k.setSex("1");// 女
                    } else {
                        k.setSex("0");// 男
                    }
                    int age = this.IdNOToAge(idNO);
                    k.setDriverAge(String.valueOf(age));
                }
            }
            // 根据初次领证日期取驾龄
            if ("0001000".equals(k.getInsuredFlag()) && !Util.isEmpty(k.getAcceptLicenseDate())) {
                k.setDriverAge(getage(k.getAcceptLicenseDate()).toString());
            }
            insuredInfoList2.add(k);
        }
        newR.setInsuredInfoList(insuredInfoList2);

        AccountInfo accountInfo = accountMgrApi.findByAccount(req.getAccount());
        String areaCode = "";
        if (accountInfo != null) {
            // 投保人手机号
            if (!Util.isEmpty(accountInfo.getCellphone())) {
                newR.setMobileNo(accountInfo.getCellphone());
            } else {
                newR.setMobileNo(accountInfo.getAccount());
            }
            // Personnel types "1" and "2" use their own sales codes. Everyone else gets the upper
            // codes, but only when the parent account is a "salesman" with an extension record.
            if (ee != null && ("1".equals(ee.getPersonnelType()) || "2".equals(ee.getPersonnelType()))) {
                // 站金宝有自助工号
                newR.setSalesCode(ee.getSalemanNumber());
                newR.setSalesComCode(ee.getMakeCom());
            } else { // 取上级业务员的代码
                AccountInfo parentAccount = accountMgrApi.findByAccount(accountInfo.getParent());
                if (parentAccount != null) {
                    if ("salesman".equals(parentAccount.getUserTypeName())) { // 是业务员
                        AccountExtInfo pEx = accountWebMgr.findAccountExt(parentAccount.getAccount()); // 获取上级的站金宝扩展信息
                        if (pEx != null) {
                            newR.setUpSalesCode(pEx.getSalemanNumber());// 取出上级用户的代码
                            newR.setUpSalesComCode(pEx.getMakeCom());// 取出上级用户的机构代码
                        }
                    }
                }
            }
            // 投保来源是否有传值
            if (Util.isEmpty(newR.getSourceCode())) {
                newR.setSourceCode(accountInfo.getAppID());
            }
            // A certStatus of "2" requires findAccountCertInfo to return a record, since its
            // result is dereferenced directly.
            if ("2".equals(accountInfo.getCertStatus())) {
                areaCode = accountMgrApi.findAccountCertInfo(accountInfo.getCertId(), null, null).getInsureCompany();
                newR.setInsureCompany(areaCode);
            }
        }
        CarInfos carInfo = reqQuotation.getCarInfo();
        // A null or zero exhaust scale defaults to 10. The frame number is upper-cased and must
        // not be null.
        if (carInfo.getExhaustScale() == null || carInfo.getExhaustScale() == 0D) {
            carInfo.setExhaustScale(10D);
        }
        carInfo.setFrameNo(carInfo.getFrameNo().toUpperCase());
        newR.setCarInfo(carInfo);

        LogRecordInfo l = new LogRecordInfo();
        String logNo = UUID.randomUUID().toString().replaceAll("-", "");
        l.setLogNo(logNo);

        // 车船税信息
        CarTaxInfo cartax = newR.getCarTaxInfo();
        // 地区330200需传申报日期
        if ("330200".equals(newR.getAreaCode())) {
            cartax.setDeclareDate(newR.getQuoteDate());
        }
        // Every matching insured overwrites the tax-payer fields, so the last match in list order
        // wins. With no match, the fields keep whatever the request carried. The carTaxInfo must
        // be present, or the setters throw.
        for (InsuredInfo insured : insuredInfoList1) {
            // ACIC按标志0100000的人员取纳税人，其他按0010000
            if ("ACIC".equals(reqQuotation.getPartnerCode())) {
                if ("0100000".equals(insured.getInsuredFlag())) {
                    cartax.setTaxPayerName(insured.getInsuredName());
                    cartax.setTaxPayerCertiType(insured.getIdentifyType());
                    cartax.setTaxPayerCertiCode(insured.getIdentifyNumber());
                    cartax.setTaxPayerIdentificationCode(insured.getIdentifyNumber());
                }
            } else {
                if ("0010000".equals(insured.getInsuredFlag())) {
                    cartax.setTaxPayerName(insured.getInsuredName());
                    cartax.setTaxPayerCertiType(insured.getIdentifyType());
                    cartax.setTaxPayerCertiCode(insured.getIdentifyNumber());
                    cartax.setTaxPayerIdentificationCode(insured.getIdentifyNumber());
                }
            }

        }
        newR.setCarTaxInfo(cartax);
        

        if (Util.isEmpty(newR.getUserId())) {
            newR.setUserId(req.getAccount());
        }
        if ("H5_DBB_ZHONGSH".equals(newR.getSourceCode()) || "H5_DBB_CPICZKCM".equals(newR.getSourceCode())) {
            // This reads the staffCode exactly as copied from the request. The fallback to
            // staffPhone happens further down, so a request with only a staff phone skips this
            // lookup.
            if (!Util.isEmpty(newR.getStaffCode())) {
                String sourceCode = newR.getSourceCode() + "_" + newR.getStaffCode();
                AccountMainInfo ami = accountMgrApi.findByWechat_openid(sourceCode, newR.getSourceCode());
                if (ami != null) {
                    newR.setUserUpperId(ami.getAccount());
                } else {
                    newR.setUserUpperId(req.getAccount());
                }
            }
        } else {
            // The result is read as an ordered chain of up to two levels. Index 0 is the direct
            // upper account and index 1 is the top one. Null entries become "".
            List<String> userUpperIds = accountMgrApi.listUpAccount(req.getAccount(), 2);
            if (userUpperIds != null && userUpperIds.size() > 0) {
                newR.setUserUpperId(userUpperIds.get(0) == null ? "" : userUpperIds.get(0));
                if (userUpperIds.size() > 1) {
                    newR.setUserTopUpperId(userUpperIds.get(1) == null ? "" : userUpperIds.get(1));
                }
            }
        }
        // When staffCode is empty, staffPhone stands in for it. Both outgoing fields then carry
        // the same value.
        String staffCode = reqQuotation.getStaffCode();
        if (Util.isEmpty(staffCode)) {
            staffCode = reqQuotation.getStaffPhone();
        }
        newR.setStaffCode(staffCode);
        newR.setStaffPhone(staffCode);
        newR.setQuoteNo(reqQuotation.getUniqueID());
        // The log record is passed in before its fields are filled. Those fields are only set
        // after the call returns.
        ResPreUnderWriting resQuotation = sinoSoftApi.reqPreUnderWriting(newR, url2, l);

        // Underwrite opinions are returned Base64-encoded from UTF-8 bytes. Clients must decode
        // them before display.
        if (!Util.isEmpty(resQuotation.getUnderwriteOpinionBI())) {
            byte[] encode = new Base64().encode(resQuotation.getUnderwriteOpinionBI().getBytes("UTF-8"));
            String a = new String(encode);
            resQuotation.setUnderwriteOpinionBI(a);
        }
        if (!Util.isEmpty(resQuotation.getUnderwriteOpinionCI())) {
            byte[] encode = new Base64().encode(resQuotation.getUnderwriteOpinionCI().getBytes("UTF-8"));
            String a = new String(encode);
            resQuotation.setUnderwriteOpinionCI(a);
        }

        // 填写日志记录信息
        try {
            l.setLogType("预核保提交");
            l.setAccountNo(req.getAccount());
            l.setArea(newR.getAreaCode());
            l.setPartner(newR.getPartnerCode());
            l.setEngierNo(newR.getCarInfo().getEngineNo());
            l.setFrameNo(newR.getCarInfo().getFrameNo());
            l.setIdCard(newR.getOwnerInfo().getIdentifyNumber());
            l.setLicNo(newR.getCarInfo().getLicenseNo());
            l.setModeCode(newR.getCarInfo().getModelCode());
            l.setQuotationNo(resQuotation.getQuoteNo());
            l.setReqLogName("ReqPreUnderWriting");
            l.setResLogName("ResPreUnderWriting");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resQuotation;
    }

    /**
     * Fills commission, points and tickets into resQuotation and saves the quote. Any exception is
     * printed and swallowed, so the caller gets the response with whatever fields were set before
     * the failure.
     */
    private ResQuotation quotationCalculation(String account, ReqQuotation reqQuotation, ResQuotation resQuotation) throws Exception {
        parameter.getProperty("expenseType");
        String triggerLink = parameter.getProperty("triggerLink");
        String riskCodeBI = parameter.getProperty("riskCodeBI");
        String riskCodeCI = parameter.getProperty("riskCodeCI");
        Double biAllExpense = 0D;
        Integer credit = 0;
        Integer ticket1 = 0;
        Integer quotaTicket = 0;
        Double paymentAmount = 0D;
        Integer useTicket = 0;
        try {
            Double purchasePrice = reqQuotation.getCarInfo().getPurchasePrice();
            String insuranceFlagBI = !Util.isEmpty(resQuotation.getInsuranceFlagBI()) ? resQuotation.getInsuranceFlagBI() : "O";
            String insuranceFlagCI = !Util.isEmpty(resQuotation.getInsuranceFlagCI()) ? resQuotation.getInsuranceFlagCI() : "O";
            // With premiumTaxFlag "1" and a positive pure premium, the pure premium is used.
            // Otherwise the sum premium is used, with null treated as 0.
            Double sumPremiumBI = "1".equals(resQuotation.getPremiumTaxFlag()) && resQuotation.getSumPurePremiumBI() != null && resQuotation.getSumPurePremiumBI() > 0D ? resQuotation.getSumPurePremiumBI() : resQuotation.getSumPremiumBI() == null ? 0D : resQuotation.getSumPremiumBI();
            Double sumPremiumCI = "1".equals(resQuotation.getPremiumTaxFlag()) && resQuotation.getSumPurePremiumCI() != null && resQuotation.getSumPurePremiumCI() > 0D ? resQuotation.getSumPurePremiumCI() : resQuotation.getSumPremiumCI() == null ? 0D : resQuotation.getSumPremiumCI();
            // Index 0 of the returned list is the insure flag and index 1 is the third-party
            // amount.
            String insureFlag = paymentService.getInsureFalg(sumPremiumBI, sumPremiumCI, resQuotation.getKindList()).get(0);
            String thirdPartyAmount = paymentService.getInsureFalg(sumPremiumBI, sumPremiumCI, resQuotation.getKindList()).get(1);
            logger.info("报价后获取佣金规则前取得险别标志和三责险保额：" + insureFlag + "，" + thirdPartyAmount);
            // 商业险积分
            if (sumPremiumBI != null && sumPremiumBI > 0D) {
                credit += regulationPoints(triggerLink, riskCodeBI, reqQuotation.getPartnerCode(), reqQuotation.getAreaCode(), sumPremiumBI, purchasePrice, insuranceFlagBI);
            }
            // 交强险积分
            if (sumPremiumCI != null && sumPremiumCI > 0D) {
                credit += regulationPoints(triggerLink, riskCodeCI, reqQuotation.getPartnerCode(), reqQuotation.getAreaCode(), sumPremiumCI, purchasePrice, insuranceFlagCI);
            }
            // 计算险总保费
            Double premium = sumPremiumCI + sumPremiumBI;
            // 计算保券
            ticket1 = regulationTicket(account, triggerLink, riskCodeBI, reqQuotation.getPartnerCode(), reqQuotation.getAreaCode(), premium);
            // zasubao来源的佣金计算
            if ("zasubao".equals(reqQuotation.getSourceCode())) {
                // 商业险和交强险佣金相加
                if (resQuotation.getSbExpenseBI() != null) {
                    paymentAmount += resQuotation.getSbExpenseBI();
                }
                if (resQuotation.getSbExpenseCI() != null) {
                    paymentAmount += resQuotation.getSbExpenseCI();
                }
            } else {
                // 请求数据
                ReqQuotationPayment reqQuotationPayment = new ReqQuotationPayment();
                // 响应数据
                ResQuotationPayment resQuotationPayment;
                reqQuotationPayment.setQuoteNo(resQuotation.getQuoteNo());
                reqQuotationPayment.setSourceCode(reqQuotation.getSourceCode());
                resQuotationPayment = sinoSoftApi.reqQuotationPayment(reqQuotationPayment, url2, null);
                // A non-numeric sumRuleExpense makes Double.valueOf throw, which ends the whole
                // calculation through the outer catch.
                paymentAmount = resQuotationPayment != null && !Util.isEmpty(resQuotationPayment.getSumRuleExpense()) ? Double.valueOf(resQuotationPayment.getSumRuleExpense()) : 0D;
                if (resQuotationPayment != null) {
                    biAllExpense = resQuotationPayment.getBiAllExpense();
                }
            }
            resQuotation.setPaymentAmt(paymentAmount);
            resQuotation.setCredit(credit);
            resQuotation.setTicket(ticket1);
            logger.info("报价后计算的佣金：" + paymentAmount + "积分：" + credit + "保券：" + ticket1);
            // 查询账户有多少可用的抵换券
            List<TicketInfo> listTicket = walletMgrApi.listTicket(account, null, null, false, true, new Date(), reqQuotation.getIndex(), reqQuotation.getSize());

            if (listTicket != null) {
                RuleBasicsInfo ruleBasicsInfo = null;
                AccountExtInfo findAccountExt = accountWebMgr.findAccountExt(account);
                if (findAccountExt != null && !Util.isEmpty(findAccountExt.getVip_code())) {
                    // A rule of type "05" for the account's own vip_code is tried first. If none
                    // is found, the rule for "F" is used.
                    ruleBasicsInfo = activityMgrApi.getRuleBasics(findAccountExt.getVip_code(), null, null, "05");// 查询有效保券分摊规则
                }
                if (ruleBasicsInfo == null) {
                    ruleBasicsInfo = activityMgrApi.getRuleBasics("F", null, null, "05");// 查询有效保券分摊规则
                }
                if (ruleBasicsInfo != null && "1".equals(ruleBasicsInfo.getAllowUse())) { // 支持使用保券
                    logger.info("查询到符合规则：" + ruleBasicsInfo.getActivityCode());
                    ActivityNewInfo activityByCode = activityMgrApi.getActivityByCode(ruleBasicsInfo.getActivityCode());// 查询规则明细
                    if (activityByCode != null) {
                        if (ActivityStatus.Publish.toString().equals(activityByCode.getStatus().toString())) { // 规则处于发布状态
                            List<Rule_BFMDSJDInfo> listRule = activityMgrApi.getRule_BFMDSJD(ruleBasicsInfo.getActivityCode());// 查询规则区间
                            for (Rule_BFMDSJDInfo rule_BFMDSJDInfo : listRule) {
                                // Ranges are half-open. With min 0 and max 1000, an expense of
                                // 999.99 matches and 1000 does not. If several ranges match, the
                                // last one in the list sets the quota.
                                if (biAllExpense >= rule_BFMDSJDInfo.getMinPremium() && biAllExpense < rule_BFMDSJDInfo.getMaxPremium()) { // 商业险费用在规则范围内
                                    quotaTicket = rule_BFMDSJDInfo.getAmount().intValue();
                                }
                            }
                        }
                    }
                } else {
                    logger.info("没有符合地区的规则");
                }
                // The listed tickets are narrowed against quotaTicket. useTicket is the sum of the
                // remaining ticket amounts.
                List<TicketInfo> listTickValid = getListTickValid(listTicket, quotaTicket, account, reqQuotation.getIndex(), reqQuotation.getSize());
                for (TicketInfo ticketInfo : listTickValid) {
                    useTicket += ticketInfo.getAmount().intValue();
                }
                logger.info("可用保券数量：" + useTicket + "使用限额：" + quotaTicket);
                resQuotation.setUsedTickets(listTickValid);
            }
            // When the wallet returns no list, both the valid ticket total and the quota stay 0.
            resQuotation.setValid_ticket(useTicket);
            resQuotation.setQuotaTicket(quotaTicket);
            // 报价信息入库
            quotationBackSaveMethod(account, reqQuotation, resQuotation, quotaTicket, insureFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resQuotation;
    }

	/*
	 * 投保
	 */
	@Override
	public Object procReqInsure(Req req) throws Exception {
		ReqInsure insure = gson.fromJson(req.getPayload().toString(), ReqInsure.class);
		//未传入约定信息时，先查询约定列表
		if (insure.getEngageList() == null) {
			ReqEngage engage = new ReqEngage();
			engage.setInsuredList(insure.getInsuredList());
			engage.setQuoteNo(insure.getQuoteNo());
			engage.setAreaCode(insure.getAreaCode());
			engage.setFeeChangeFlag(insure.getFeeChangeFlag());
			ResEngage engage2 = getEngage(engage, "insure");
			if (engage2 != null) {
				insure.setEngageList(getEngages(engage2.getEngageList()));
			}
		}

		if (Util.isEmpty(insure.getUserId())) {
			insure.setUserId(req.getAccount());
		}
		String buyAccount = insure.getUserId();

		String titleAcceptTo = insure.getSourceCode();
		if ("H5_DBB_ZHONGSH".equals(titleAcceptTo) || "H5_DBB_CPICZKCM".equals(titleAcceptTo)) {//投保上级为员工编号对应的账号
			if (!Util.isEmpty(insure.getStaffCode())) {
				String dubberOpenid = "";
				dubberOpenid = insure.getSourceCode() + "_" + insure.getStaffCode();
				AccountMainInfo upAccountInfo = accountMgrApi.findByWechat_openid(dubberOpenid, insure.getSourceCode());
				if (upAccountInfo != null) {
					insure.setUserUpperId(upAccountInfo.getAccount());
				} else {
					insure.setUserUpperId(req.getAccount());
				}
			}
		} else {
			List<String> accounts = accountMgrApi.listUpAccount(buyAccount, 2);
			if (accounts != null && accounts.size() > 0) {
				insure.setUserUpperId(accounts.get(0) == null ? "" : accounts.get(0));
				if (accounts.size() > 1) {
					insure.setUserTopUpperId(accounts.get(1) == null ? "" : accounts.get(1));
				}
			}
		}

		AccountInfo accountInfo = accountMgrApi.findByAccount(buyAccount);
		if (accountInfo != null && !Util.isEmpty(accountInfo.getAccountSource())) {
			insure.setAccountSource(accountInfo.getAccountSource());//用户类型来源
		} else {
			insure.setAccountSource("online");//默认线上
		}

		//业务来源
		if (Util.isEmpty(insure.getSourceCode())) {
			if (accountInfo != null) {
				insure.setSourceCode(accountInfo.getAppID());
			}
		}

		if (accountInfo != null && !Util.isEmpty(accountInfo.getId_card())) {
			insure.setUserIdentify(accountInfo.getId_card());
		}

		if (accountInfo != null && "2".equals(accountInfo.getCertStatus())) {
			insure.setInsureCompany(accountMgrApi.findAccountCertInfo(accountInfo.getCertId(), null, null).getInsureCompany());//保险公司
		}

		if (accountInfo != null && !Util.isEmpty(accountInfo.getDefaultAccount())) {
			insure.setDefaultAccount(accountInfo.getDefaultAccount());
		}

		//店铺信息
		if (accountInfo != null && !Util.isEmpty(req.getShopCode())) {
			AccountInfo shopInfo = accountMgrApi.findAccByShop(req.getShopCode());
			insure.setShopCode(req.getShopCode());
			if (shopInfo != null) {
				insure.setShopName(shopInfo.getShopName());
				insure.setShopType(shopInfo.getShopType());
			}
		}

		//设置用户渠道
		AccountExtInfo accountExt = accountWebMgr.findAccountExt(buyAccount);
		if (accountExt != null && !Util.isEmpty(accountExt.getVip_code())) {
			insure.setChannelCode(accountExt.getVip_code());
		} else {
			insure.setChannelCode("F");
		}

		if (accountExt != null) {
			String quotatno = insure.getQuoteNo().substring(0, 4);
			if ("UNPC".equals(quotatno)) {
				if (accountExt.getBusinessType() != null && "1".equals(accountExt.getBusinessType())) {
					if (accountExt != null) {
						insure.setUserIdentify(accountExt.getPositionCode() == null ? "" : accountExt.getPositionCode());
					}
				} else {
					insure.setUserIdentify(accountInfo.getId_card());
				}
			} else {
				insure.setUserIdentify(accountInfo.getId_card());
			}
		}

		//收件类型为2时不传物流信息
		if ("2".equals(insure.getReceiverType())) {
			insure.setShippingInfo(null);
		}

		if (accountInfo != null && StringUtils.isNotBlank(accountInfo.getLoginCode())) {
			insure.setSalesmanInfoDto(assembleSalesmanInfo(accountInfo.getLoginCode(), insure.getQuoteNo().substring(0, 4)));
		}

		if (Util.isEmpty(insure.getBusinessNo())) {
			UUID uuid = UUID.randomUUID();
			insure.setBusinessNo(uuid.toString().replaceAll("-", ""));
			if (Util.isEmpty(insure.getTaskID())) {
				ApiException apiException = new ApiException("1212");
				apiException.setDescription("网络异常导致用户帐号丢失，请您退出并重新登录！");
				throw apiException;
			}
		}

		MyOrderInfo orderInfo = walletMgrApi.findMyOrderInfo(null, insure.getBusinessNo(), null, null);
		if (orderInfo != null) {
			insure.setKindsComCode(orderInfo.getKindCode());
		}
		LogRecordInfo logInfo = new LogRecordInfo();

		java.util.UUID uuid = java.util.UUID.randomUUID();
		String str = uuid.toString();
		String logNo = str.replaceAll("-", "");
		logInfo.setLogNo(logNo);
		ResInsure res = sinoSoftApi.reqInsure(insure, url2, logInfo);

		if ("1".equals(res.getOrderStatus())) {
			return res;
		} else {
			//记录订单未支付状态
			PaymentStatusInfo report = new PaymentStatusInfo();
			report.setOrderno(res.getOrderNo());
			report.setStatus("noPay");
			paymentMgrApi.saveStatus(report);
		}

		String insuredName = null;
		String mobile = null;
		String identifyNumber = null;
		for (Insureds insureds : insure.getInsuredList()) {
			if ("0010000".equals(insureds.getInsuredFlag())) {
				insuredName = insureds.getInsuredName();
				mobile = insureds.getMobile();
				identifyNumber = insureds.getIdentifyNumber();
			}
		}
		ReqOrderItem reqOrderItem = new ReqOrderItem();
		reqOrderItem.setOrderNo(res.getOrderNo());
		ResOrderItem resOrderItem = sinoSoftApi.reqOrderItem(reqOrderItem, url2, null);


		if (insure.getUserTicket().intValue() > 0 && !Util.isEmpty(insure.getTicket_no())) {
			logger.info("保券编号：" + insure.getTicket_no());
			accountMgrApi.saveTicketItem(insure.getUserId(), res.getOrderNo(), insure.getTicket_no(), insuredName, resOrderItem.getCarInfo().getLicenseNo(), resOrderItem.getCarInfo().getFrameNo(), Util.currencyYuanToFen(resOrderItem.getSumPremium()), insure.getUserTicket());
		}
		try {
			ReqOrderItem items = new ReqOrderItem();
			items.setOrderNo(res.getOrderNo());
			ResOrderItem resOrder = sinoSoftApi.reqOrderItem(items, url2, null);

			String licenseNo = resOrder.getCarInfo().getLicenseNo();
			String carNo = Util.isEmpty(licenseNo) ? "新车" : licenseNo;
			String frameNo = resOrder.getCarInfo().getFrameNo();
			String engineNo = resOrder.getCarInfo().getEngineNo();
			String enrollDate = resOrder.getCarInfo().getEnrollDate();
			String ModelName = resOrder.getCarInfo().getModelName();

			logger.info("投保完成后更新我的客户信息");
			CustomInfo customInfo = new CustomInfo();
			customInfo.setOrderStauts(resOrder.getOrderStatus());
			customInfo.setBiStartdate(resOrder.getStartDateBI());
			customInfo.setCiStartdate(resOrder.getStartDateCI());
			customInfo.setShopCode(req.getShopCode());
			customInfo.setCustomFlag("carOwner");

			customMgrApi.updateCustom(insuredName, frameNo, engineNo, res.getOrderNo(), insure.getQuoteNo(), identifyNumber, mobile, carNo, insure.getAreaCode(), resOrder.getUserId(), Util.currencyYuanToFen(res.getPaymentAmt()), null, "car", null, enrollDate, ModelName, customInfo);

			MyVehicleInfo myvInfo = quotaionMgrApi.myVehicle(req.getAccount(), carNo, insuredName, null, frameNo, engineNo);
			logger.info("业务员：" + resOrder.getUserId() + "投保后更新客户信息，车牌：" + carNo + "车主:" + insuredName + "车架号：" + frameNo + "发动机号：" + engineNo);
			if (myvInfo != null) {
				myvInfo.setStatus(MyVehicleStatus.Paid);
				myvInfo.setOrderno(res.getOrderNo());
				myvInfo.setQuotaNo(insure.getQuoteNo());
				quotaionMgrApi.updateMyVehicle(myvInfo);
			}

			//投保成功后,保存到微信的版本我的业务中
			logger.info("投保成功后,保存订单数据到微信版本我的业务中");
			if (orderInfo != null) {
				orderInfo.setAccount(resOrder.getUserId());
				orderInfo.setStartDateBI(resOrder.getStartDateBI());
				orderInfo.setStartDateCI(resOrder.getStartDateCI());
				orderInfo.setOrderDate(resOrder.getOrderDate());
				orderInfo.setOrderStauts(res.getOrderStatus());
				orderInfo.setOrderid(res.getOrderNo());
				orderInfo.setPartnerCode(resOrder.getPartnerCode());
				orderInfo.setPartnerName(resOrder.getPartnerName());
				orderInfo.setQuotano(insure.getQuoteNo());
				orderInfo.setVipCode(resOrder.getVipCode());
				orderInfo.setAppID(insure.getSourceCode());
				orderInfo.setSumPremium(resOrder.getSumPremium());
				orderInfo.setSumPremiumBI(resOrder.getSumPremiumBI());
				orderInfo.setSumPremiumCI(resOrder.getSumPremiumCI());
				orderInfo.setCarShipTax(resOrder.getCarShipTax());
				orderInfo.setSumAmount(res.getPaymentAmt());//投保后实际支付的费用
				orderInfo.setAmount(res.getPaymentAmt());

				walletMgrApi.updateOrderInfo(orderInfo);
			}
			saveOrderReport(resOrder, insure.getProFlag(), insure.getGmBusinessNo());
			logger.info("投保成功济铁发送短信提醒-----------");
			List<AppidConfInfo> appidLnfo = accountWebMgr.getAppidConfInfo("", "smsAppid");
			if (appidLnfo != null && appidLnfo.size() >= 0) {
				for (AppidConfInfo appidConfInfo : appidLnfo) {
					if (insure.getSourceCode().equals(appidConfInfo.getBaseCode())) {
						String partnerCode = "是".equals(appidConfInfo.getIsExclusive()) ? resOrder.getPartnerCode() : null;
						//有统一保险编码时带上登录工号
						String uniCode = "";
						if (!Util.isEmpty(resOrder.getUniformInsuranceCode())) {
							uniCode = accountInfo.getLoginCode();
						}

						accountMgrApi.sendCarQuotaMessageOfJT(carNo, resOrder.getOrderStatus(), Util.isEmpty(mobile) == true ? "" : mobile, Util.isEmpty(insuredName) == true ? "" : insuredName, DateFormat.convent_yyyyMMddHHmmss(new Date()), insure.getSourceCode(), insure.getAreaCode(), partnerCode, uniCode);
					}
				}
			}
			logInfo.setLogType("投保");
			logInfo.setAccountNo(buyAccount);
			logInfo.setArea(insure.getAreaCode());
			logInfo.setQuotationNo(insure.getQuoteNo());
			logInfo.setOrderNo(res.getOrderNo());
			logInfo.setReqLogName("ReqInsure");
			logInfo.setResLogName("ResInsure");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	//订单记录表
	@Override
	public void saveOrderReport(ResOrderItem resOrder, String proFlag, String gmBusNo) throws Exception {
		AccountExtInfo accEx = accountWebMgr.findAccountExt(resOrder.getUserId());
		if (accEx != null && !Util.isEmpty(accEx.getVip_code())) {
			accEx.getVip_code();
		}
		AccountInfo accIn = accountMgrApi.findByAccount(resOrder.getUserId());
		AccountInfo one_info = null;
		AccountInfo two_info = null;
		if (accIn != null) {
			one_info = accountMgrApi.findByAccount(accIn.getParent());
		}
		if (one_info != null) {
			two_info = accountMgrApi.findByAccount(one_info.getParent());
		}

		String insurdName = null;
		String insurdCard = null;
		String insurdNum = null;
		String phone = null;
		String address = null;
		String carOwner = null;
		String carOwnerType = null;
		String carOwnerNum = null;
		String insurantName = null;
		String insurantType = null;
		String insurantNum = null;

		if (resOrder.getInsuredList() != null && resOrder.getInsuredList().size() != -1) {
			for (Insured insured : resOrder.getInsuredList()) {
				if ("1000000".equals(insured.getInsuredFlag())) {//被保险人
					insurdName = insured.getInsuredName();
					insurdCard = insured.getIdentifyNo();
					insurdNum = insured.getIdentifyType();
					phone = insured.getMobile();
					address = insured.getAddress();
				} else if ("0010000".equals(insured.getInsuredFlag())) {//车主
					carOwner = insured.getInsuredName();
					carOwnerType = insured.getIdentifyType();
					carOwnerNum = insured.getIdentifyNo();
				} else if ("0100000".equals(insured.getInsuredFlag())) {//投保人
					insurantName = insured.getInsuredName();
					insurantType = insured.getIdentifyType();
					insurantNum = insured.getIdentifyNo();
				}
			}
		}

		OrderReportInfo orp = new OrderReportInfo();
		orp.setProTwoStatus("0");
		orp.setProFlag(proFlag);
		orp.setAppID(resOrder.getSourceCode());
		orp.setInsuredName(insurdName);
		orp.setIdentifyNo(insurdCard);
		orp.setIdentifyType(insurdNum);
		orp.setInsuredMobile(phone);
		orp.setInsuredAddress(address);
		orp.setCarOwnerName(carOwner);
		orp.setCarOwnerIdentifyType(carOwnerType);
		orp.setCarOwnerIdentifyNumber(carOwnerNum);
		orp.setInsurantName(insurantName);
		orp.setInsurantIdentifyType(insurantType);
		orp.setInsurantIdentifyNumber(insurantNum);
		orp.setOrderid(resOrder.getOrderNo());
		orp.setOrderStatus(resOrder.getOrderStatus());
		orp.setOrderDate(resOrder.getOrderDate());
		orp.setAccount(resOrder.getUserId());
		orp.setPartnerCode(resOrder.getPartnerCode());
		orp.setName(accIn.getName());
		orp.setCellphone(accIn.getCellphone());
		orp.setId_card(accIn.getId_card());
		orp.setSealNumber(accEx != null ? accEx.getSalemanNumber() : null);

		if (one_info != null) {
			orp.setOne_name(one_info.getName());
			orp.setOne_card(one_info.getId_card());
			orp.setOne_cellphone(one_info.getCellphone());
		}
		if (two_info != null) {
			orp.setTwo_card(two_info.getId_card());
			orp.setTwo_cellphone(two_info.getCellphone());
			orp.setTwo_name(two_info.getName());
		}


		DecimalFormat df = new DecimalFormat("0.00");
		orp.setSumPremium(resOrder.getSumPremium() == null ? 0d : resOrder.getSumPremium());
		orp.setSumPremiumBI(resOrder.getSumPremiumBI() == null ? 0d : resOrder.getSumPremiumBI());
		orp.setSumPremiumCI(resOrder.getSumPremiumCI() == null ? 0d : resOrder.getSumPremiumCI());
		orp.setSumPurePremiumBI(resOrder.getSumPurePremiumBI() == null ? Double.valueOf(df.format(orp.getSumPremiumBI() / 1.06)) : resOrder.getSumPurePremiumBI());
		orp.setSumPurePremiumCI(resOrder.getSumPurePremiumCI() == null ? Double.valueOf(df.format(orp.getSumPremiumCI() / 1.06)) : resOrder.getSumPurePremiumCI());
		orp.setPolicyNoBI(resOrder.getPolicyNoBI());
		orp.setPolicyNOCI(resOrder.getPolicyNOCI());
		orp.setInsuranceFlag(resOrder.getInsuranceFlagBI());

		orp.setPurchasePrice(resOrder.getCarInfo().getPurchasePrice());
		orp.setActualValue(resOrder.getCarInfo().getCarFairValue());
		orp.setNewVehicleClass(resOrder.getNewVehicleClass());
		orp.setLicenseNo(resOrder.getCarInfo().getLicenseNo());
		orp.setFrameNo(resOrder.getCarInfo().getFrameNo());
		orp.setEngineNo(resOrder.getCarInfo().getEngineNo());
		orp.setEnrollDate(resOrder.getCarInfo().getEnrollDate());

		orp.setCityCode(resOrder.getCityCode());
		orp.setStartDateBI(resOrder.getStartDateBI());
		orp.setStartDateCI(resOrder.getStartDateCI());
		orp.setVipCode(resOrder.getVipCode());

		StringBuffer sb = new StringBuffer();
		if (resOrder.getKindList() != null && resOrder.getKindList().size() > 0) {
			for (KindList k : resOrder.getKindList()) {
				sb.append(k.getKindName() + ",");
			}
			orp.setKindNames(sb.deleteCharAt(sb.length() - 1).toString());
		}
		orp.setGmBusinessNo(gmBusNo);

		walletMgrApi.saveOrderReport(orp);

	}

    /**
     * 落地接口
     */
    @Override
    public Object procReqLand(ReqLand request) throws Exception {
        LogRecordInfo logRecordInfo = new LogRecordInfo();
        // A UUID without hyphens, 32 hex characters, identifies this landing's log record.
        logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-",""));
        ResLand resLand = new ResLand();
        //意外证
        ResAccidentLand resAccidentLand =  new ResAccidentLand();
        // Only cartype "car" takes the vehicle landing path; every other value, including null,
        // goes through the accident landing.
        if("car".equals(request.getCartype())) {
            logger.info("开始调用落地接口:" + request.getOrderNo());
            // The car landing uses businessURL; the accident landing below uses AccidentURL.
            resLand = sinoSoftApi.reqLand(request, url2, logRecordInfo);
            logger.info("调用落地接口结束：" + request.getOrderNo());
            //根据落地状态修改我的订单、报表订单状态
            try {
                //修改我的订单状态
                MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null, null, request.getOrderNo(), null);
                logger.info("微信版查询我的订单为：" + (myOrderInfo != null ? myOrderInfo.getOrderid() : null));
                if (myOrderInfo != null) {
                    myOrderInfo.setOrderStauts(resLand.getOrderStatus());
                    walletMgrApi.updateOrderInfo(myOrderInfo);
                }
                logger.info("车险落地结束修改订单状态结束！");

                //修改报表订单状态
                OrderReportInfo orderReportInfo = walletMgrApi.findOrderReport(request.getOrderNo());
                if (orderReportInfo != null) {
                    // The report takes its finish time from the landing response, parsed as
                    // yyyyMMddHHmmss, together with both policy numbers.
                    orderReportInfo.setFinishDate(DateFormat.convent_yyyyMMddHHmmss(resLand.getFinishDate()));
                    orderReportInfo.setOrderStatus(resLand.getOrderStatus());
                    orderReportInfo.setPolicyNoBI(resLand.getPolicyNoBI());
                    orderReportInfo.setPolicyNOCI(resLand.getPolicyNoCI());
                    walletMgrApi.updateOrderReport(orderReportInfo);
                }

                //更改支付落地状态
                PaymentStatusInfo paymentStatusInfo = new PaymentStatusInfo();
                paymentStatusInfo.setOrderno(request.getOrderNo());
                // Status "5" is the only value treated as landed; any other status, including
                // null, marks the payment record "Fail".
                if ("5".equals(resLand.getOrderStatus())) {
                    paymentStatusInfo.setStatus("Finsh");
                } else {
                    paymentStatusInfo.setStatus("Fail");
                }
                paymentMgrApi.updateStatus(paymentStatusInfo);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            //根据落地状态计算佣金、积分、保卷、微信推送
            landCalculation(request.getOrderNo(), resLand.getOrderStatus(),null);
            try {
                // Log type and names are set after the remote call has already received
                // logRecordInfo.
                logRecordInfo.setLogType("车险落地");
                logRecordInfo.setOrderNo(request.getOrderNo());
                logRecordInfo.setReqLogName("ReqLand");
                logRecordInfo.setResLogName("ResLand");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {

            // Only order number, card serial number and merchant ID are passed on to the accident
            // landing.
            ReqAccidentLand reqAccidentLand = new ReqAccidentLand();
            reqAccidentLand.setOrderNo(request.getOrderNo());
            reqAccidentLand.setCardSerialNo(request.getCardSerialNo());
            reqAccidentLand.setMchId(request.getMchId());

            logger.info("开始调用落地接口:" + request.getOrderNo());
            resAccidentLand = sinoSoftApi.reqAccidentLand(reqAccidentLand, url5, logRecordInfo);
            logger.info("调用落地接口结束" + request.getOrderNo());
            //根据落地状态修改我的订单状态
            try {
                MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null, null, request.getOrderNo(), null);
                //修改我的订单状态
                if (myOrderInfo != null) {
                    myOrderInfo.setOrderStauts(resAccidentLand.getOrderStatus());
                    walletMgrApi.updateOrderInfo(myOrderInfo);
                }
                logger.info("意外险落地结束修改订单状态结束！");

                //更改支付落地状态
                PaymentStatusInfo paymentStatusInfo = new PaymentStatusInfo();
                paymentStatusInfo.setOrderno(request.getOrderNo());
                // Same rule as the car branch: only "5" gives "Finsh", everything else gives
                // "Fail".
                if ("5".equals(resAccidentLand.getOrderStatus())) {
                    paymentStatusInfo.setStatus("Finsh");
                } else {
                    paymentStatusInfo.setStatus("Fail");
                }
                paymentMgrApi.updateStatus(paymentStatusInfo);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //根据落地状态计算佣金、积分、保卷、微信推送
            accidentLand(request.getOrderNo(), resAccidentLand.getOrderStatus());
            try {
                logRecordInfo.setLogType("意外险落地");
                logRecordInfo.setOrderNo(request.getOrderNo());
                logRecordInfo.setReqLogName("ReqAccidentLand");
                logRecordInfo.setResLogName("ResAccidentLand");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // The accident branch never assigns resLand, so it returns the instance created at the
        // start of the method.
        return resLand;
    }

    @Override
    public void accidentLand(String orderNo, String orderStatus) throws Exception {
        ResAccidentItem resAccidentItem = null;
        // The item query, push message, rewards and group totals run only for status "5".
        if ("5".equals(orderStatus)) {
            ReqAccidentItem reqAccidentItem = new ReqAccidentItem();
            reqAccidentItem.setOrderNo(orderNo);
            // The item query is made without a log record.
            resAccidentItem = sinoSoftApi.reqAccidentItem(reqAccidentItem, url5,null);

            logger.info("#################意外险调用落地接口后推送落地信息"+orderNo+"#########################");
            Integer res = 0;
            String[] account = {resAccidentItem.getUserId()};
            String appId = "doubaoba";
            AccountInfo accountInfo1 = accountMgrApi.findByAccount(resAccidentItem.getUserId());
            // The app ID defaults to "doubaoba" and is replaced only when the account exists and
            // has a non-empty app ID.
            if(accountInfo1 !=null && !Util.isEmpty(accountInfo1.getAppID())) appId = accountInfo1.getAppID();
            try{
                // The push message is sent only when a policy number came back.
                if(!Util.isEmpty(resAccidentItem.getPolicyNo())){
                    String messageType = "insbuy-dbb";
                    // Message type follows the account's app ID; unlisted app IDs keep
                    // "insbuy-dbb".
                    if("baobei".equals(appId)){
                        messageType = "insbuy";
                    }else if("taihuibao".equals(appId)){
                        messageType = "insbuy-thb";
                    }else if("jiubao".equals(appId)){
                        messageType = "insbuy-keep";
                    }
                    messageMgrApi.sendMessage(messageType,account,"落地成功",
                            "【成功投保】您已成功投保订单号"+resAccidentItem.getOrderNo()+"啦！","好消息：您已成功投保，保单号："+resAccidentItem.getPolicyNo()+"。您可在“我的业务”中查看保单详情。",res);
                }
                AccountInfo accountInfo = accountMgrApi.getUserBasicInfo(resAccidentItem.getUserId());
                AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(resAccidentItem.getUserId());

                logger.info("#################非车 意外险调用落地接口后计算佣金、积分、保券"+orderNo+"#########################");
                Integer countRmb = paymentService.accidentPayment(orderNo);
                MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null,null,orderNo,null);
                if(myOrderInfo == null) {
                    String insuredName = "";
                    String carNo = "";
                    // With several insured entries flagged "1000000", the last one's name is used.
                    for(Insured insured1 : resAccidentItem.getInsuredList()){
                        if("1000000".equals(insured1.getInsuredFlag())){
                            insuredName = insured1.getInsuredName();
                        }
                    }
                    // The licence number is taken only from the first car in the list.
                    if(resAccidentItem.getCarList() != null&&resAccidentItem.getCarList().size()>0){
                        carNo = resAccidentItem.getCarList().get(0).getLicenseNo();
                    }
                    walletMgrApi.saveOrder(resAccidentItem.getUserId(),orderNo,null,orderStatus,resAccidentItem.getOrderDate(),
                            resAccidentItem.getPartnerCode(),resAccidentItem.getPartnerName(),resAccidentItem.getSumQuantity(),
                            resAccidentItem.getInputDate(),resAccidentItem.getSumPremium(),null,null,resAccidentItem.getStartDate(),
                            resAccidentItem.getStartHour(),resAccidentItem.getSumAmount(),insuredName,resAccidentItem.getRiskCode(),
                            resAccidentItem.getRiskName(),resAccidentItem.getPolicyNo(),null,null,null,null,null,carNo,insuredName,
                            null,null,null,null,"nocar",null,null,accountExtInfo!= null ? accountExtInfo.getVip_code() : null,
                            accountInfo.getAppID(),null,null,null,null,null,null,null);
                    // The order is read back after saving so that myOrderInfo is non-null for the
                    // group-flag check and update below.
                    myOrderInfo = walletMgrApi.findMyOrderInfo(null,null,orderNo,null);
                }
                logger.info("#################意外险计算奖励金豆、积分、保券结束"+orderNo);
                paymentService.accountLevel(accountInfo.getAccount());
                logger.info("#################意外险调用落地接口后增量个人团队保费保单数"+orderNo+"#########################"+resAccidentItem.getUserId());
                // Premium in yuan becomes fen, e.g. 12.34 becomes 1234; a null premium counts as
                // 0.
                Integer amount = Util.currencyYuanToFen(resAccidentItem.getSumPremium() == null ? 0.00 : resAccidentItem.getSumPremium());
                // Group totals are added only while the order's group flag is not "1"; the flag is
                // set to "1" right after, so landing the same order again does not count the
                // premium twice.
                if(myOrderInfo.getGroupFlag() == null || ("".equals(myOrderInfo.getGroupFlag()) || !"1".equals(myOrderInfo.getGroupFlag()))) {
                    groupMgrApi.updateGroupOwnFee(resAccidentItem.getUserId(), amount, 1);
                    GroupInfo groupInfo = groupMgrApi.getGroupInfo(null, resAccidentItem.getUserId(), null);
                    groupMgrApi.updatePerformanceSta(groupInfo.getGroup_no(), resAccidentItem.getUserId(), orderNo, DateFormat.convent_yyyyMMdd(new Date()), amount, 1, accountExtInfo != null ? accountExtInfo.getVip_code() : null);
                    // The parent account's group also gets this order's premium and count, but
                    // only when a parent is set.
                    if (!Util.isEmpty(accountInfo.getParent())) {
                        logger.info("#################意外险调用落地接口后增量上级团队保费保单数" + orderNo + "#########################");
                        GroupInfo groupInfo1 = groupMgrApi.getGroupInfo(null, accountInfo.getParent(), null);
                        groupMgrApi.updateGroupAmountOrNum(accountInfo.getParent(), amount, null, 1);
                        AccountExtInfo accountExtInfo1 = accountWebMgr.findAccountExt(accountInfo.getParent());
                        groupMgrApi.updatePerformanceSta(groupInfo1.getGroup_no(), resAccidentItem.getUserId(), orderNo, DateFormat.convent_yyyyMMdd(new Date()), amount, 1, accountExtInfo1 != null ? accountExtInfo1.getVip_code() : null);
                    }
                    // Setting the flag after the increments means a failure in any group update
                    // leaves it unset, and a later call will repeat all the increments.
                    myOrderInfo.setGroupFlag("1");
                    walletMgrApi.updateOrderInfo(myOrderInfo);
                }

                // Converts the fen total from accidentPayment back to yuan for the ticket
                // handling.
                Double payamount = Util.currencyFenToYuan(countRmb);
                handleAccidentTicket(resAccidentItem,payamount);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }


        // An existing report only gets its finish time and status updated; a full report is built
        // only when none exists yet.
        OrderReportInfo orderReportInfo  = walletMgrApi.findOrderReport(orderNo);
        if(orderReportInfo != null) {
            orderReportInfo.setFinishDate(new Date());
            orderReportInfo.setOrderStatus(orderStatus);
            walletMgrApi.updateOrderReport(orderReportInfo);
        }else {
            orderReportInfo = new OrderReportInfo();
            AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(resAccidentItem.getUserId());
            String vipCode = null;
            if(accountExtInfo != null && !Util.isEmpty(accountExtInfo.getVip_code())) vipCode = accountExtInfo.getVip_code();
            AccountInfo accountInfo = accountMgrApi.findByAccount(resAccidentItem.getUserId());
            AccountInfo accountInfo1 = null;
            // accountInfo1 is the parent and accountInfo2 the parent's parent; each lookup runs
            // only when the level below was found.
            if(accountInfo!=null)  accountInfo1 = accountMgrApi.findByAccount(accountInfo.getParent());
            AccountInfo accountInfo2 = null;
            if(accountInfo1 != null) accountInfo2 = accountMgrApi.findByAccount(accountInfo1.getParent());
            String insuredName = null;
            String insuredIdentifyNumber = null;
            String carOwnerName = null;
            String carOwnerIdentifyNumber = null;
            String carOwnerIdentifyType = null;
            String insuredIdentifyType = null;
            String insurantName = null;
            String insurantIdentifyNumber = null;
            String insurantIdentifyType = null;
            String insuredPhone = null;
            String insuredAddress = null;
            if(resAccidentItem.getInsuredList() != null&&resAccidentItem.getInsuredList().size() != -1){
                for(Insured insured : resAccidentItem.getInsuredList()){
                    // "1000000" fills the insured fields, "0010000" the car owner fields and
                    // "0100000" the insurant fields; later entries with the same flag overwrite
                    // earlier ones.
                    if("1000000".equals(insured.getInsuredFlag())){
                        insuredName = insured.getInsuredName();
                        insuredIdentifyNumber = insured.getIdentifyNo();
                        insuredIdentifyType = insured.getIdentifyType();
                        insuredPhone = insured.getMobile();
                        insuredAddress = insured.getAddress();
                    }else if("0010000".equals(insured.getInsuredFlag())){
                        carOwnerName = insured.getInsuredName();
                        carOwnerIdentifyType = insured.getIdentifyType();
                        carOwnerIdentifyNumber = insured.getIdentifyNo();
                    }else if("0100000".equals(insured.getInsuredFlag())){
                        insurantName = insured.getInsuredName();
                        insurantIdentifyType = insured.getIdentifyType();
                        insurantIdentifyNumber = insured.getIdentifyNo();
                    }
                }
            }

            orderReportInfo.setProTwoStatus("0");
            // A newly created report always gets app ID "doubaoba", whatever the account's own app
            // ID is.
            orderReportInfo.setAppID("doubaoba");
            orderReportInfo.setInsuredName(insuredName);
            orderReportInfo.setIdentifyNo(insuredIdentifyNumber);
            orderReportInfo.setIdentifyType(insuredIdentifyType);
            orderReportInfo.setInsuredMobile(insuredPhone);
            orderReportInfo.setInsuredAddress(insuredAddress);


            orderReportInfo.setCarOwnerName(carOwnerName);
            orderReportInfo.setCarOwnerIdentifyType(carOwnerIdentifyType);
            orderReportInfo.setCarOwnerIdentifyNumber(carOwnerIdentifyNumber);
            orderReportInfo.setInsurantName(insurantName);
            orderReportInfo.setInsurantIdentifyType(insurantIdentifyType);
            orderReportInfo.setInsurantIdentifyNumber(insurantIdentifyNumber);
            orderReportInfo.setOrderid(resAccidentItem.getOrderNo());
            orderReportInfo.setOrderStatus(resAccidentItem.getOrderStatus());
            orderReportInfo.setOrderDate(resAccidentItem.getOrderDate());
            orderReportInfo.setAccount(resAccidentItem.getUserId());
            orderReportInfo.setPartnerCode(resAccidentItem.getPartnerCode());
            orderReportInfo.setName(accountInfo.getName());
            orderReportInfo.setCellphone(accountInfo.getCellphone());
            orderReportInfo.setId_card(accountInfo.getId_card());
            orderReportInfo.setSealNumber(accountExtInfo != null ? accountExtInfo.getSalemanNumber():null);
            if(accountInfo1 != null) {
                orderReportInfo.setOne_name(accountInfo1.getName());
                orderReportInfo.setOne_card(accountInfo1.getId_card());
                orderReportInfo.setOne_cellphone(accountInfo1.getCellphone());
            }
            if(accountInfo2 != null) {
                orderReportInfo.setTwo_card(accountInfo2.getId_card());
                orderReportInfo.setTwo_cellphone(accountInfo2.getCellphone());
                orderReportInfo.setTwo_name(accountInfo2.getName());
            }
            DecimalFormat df   = new DecimalFormat("0.00");
            orderReportInfo.setSumPremium(resAccidentItem.getSumPremium() == null ? 0.00 :resAccidentItem.getSumPremium());
            // The same premium fills both the total and the BI premium, with 0.00 when null.
            orderReportInfo.setSumPremiumBI(resAccidentItem.getSumPremium() != null ?resAccidentItem.getSumPremium() : 0.00);
            // Without a pure premium from the response, it is the premium divided by 1.06 and
            // rounded to two decimals, e.g. 106.00 gives 100.00.
            orderReportInfo.setSumPurePremiumBI(resAccidentItem.getSumPurePremium() == null ? Double.valueOf(df.format(orderReportInfo.getSumPremiumBI() / 1.06)) : resAccidentItem.getSumPurePremium());
            orderReportInfo.setPolicyNoBI(resAccidentItem.getPolicyNo());

            if(resAccidentItem.getCarList() != null&&resAccidentItem.getCarList().size() >0){
                orderReportInfo.setLicenseNo(resAccidentItem.getCarList().get(0).getLicenseNo());
                orderReportInfo.setFrameNo(resAccidentItem.getCarList().get(0).getFrameNo());
                orderReportInfo.setEngineNo(resAccidentItem.getCarList().get(0).getEngineNo());
            }
            orderReportInfo.setCityCode(resAccidentItem.getCityCode());
            orderReportInfo.setStartDateBI(resAccidentItem.getStartDate());
            orderReportInfo.setVipCode(vipCode);
            walletMgrApi.saveOrderReport(orderReportInfo);
        }
        logger.info("#################意外险落地后更我的车辆状态"+orderNo+"#########################"+resAccidentItem.getUserId());

        // The user's vehicle linked to this order, if any, is marked Paid.
        MyVehicleInfo myVehicleInfo = quotaionMgrApi.myVehicle(resAccidentItem.getUserId(),null,null,orderNo,null,null);
        if(myVehicleInfo != null) {
            myVehicleInfo.setStatus(MyVehicleStatus.Paid);
            quotaionMgrApi.updateMyVehicle(myVehicleInfo);
        }
    }

	@Override
	public void landCalculation(String orderNo, String resultCode, ResOrderItem reso) throws Exception {
		// 查询保单
		ResOrderItem order = null;
		// A caller that already holds the order passes it in to skip the remote query.
		if (null == reso) {
			ReqOrderItem req = new ReqOrderItem();
			req.setOrderNo(orderNo);
			order = sinoSoftApi.reqOrderItem(req, url2, null);
		} else {
			order = reso;
		}
		String policyNos = "";
		String insuredName = null;
		// 5 成功
		if ("5".equals(resultCode)) {
			logger.info("#################调用落地接口后获得保单详细信息" + orderNo + "##################");
			// 成功
			Insured ins = null;
			Iterator<Insured> it = order.getInsuredList().iterator();
			while (it.hasNext()) {
				ins = it.next();
				// If several insured entries match, the last one wins. If none match, insuredName
				// stays null for the wallet draw and the vehicle lookup.
				if ("0010000".equals(ins.getInsuredFlag())) {
					insuredName = ins.getInsuredName();
				}
			}
		
			logger.info("#################调用落地接口后推送落地信息" + orderNo + "##################");
			String[] receivers = {order.getUserId()};
			AccountInfo ai = this.accountMgrApi.findByAccount(order.getUserId());
			// Falls back to "doubaoba" when the account or its app ID is missing. Any app ID not
			// listed below gets "insbuy-dbb".
			String appid = ai!=null && !Util.isEmpty(ai.getAppID())?ai.getAppID():"doubaoba";
			// Message failures are caught here so rewards and performance are still processed.
			try {
				// The three policy-number cases exclude each other. No message is sent when both
				// policy numbers are empty.
				if (!Util.isEmpty(order.getPolicyNoBI()) && !Util.isEmpty(order.getPolicyNOCI())) {
					String message = "";
					//商业+交强
					message = "【成功投保】您已成功投保订单号"+order.getOrderNo()+"啦！";
					policyNos = order.getPolicyNoBI() + "," + order.getPolicyNOCI();
					String msgType="insbuy-dbb";
					if("baobei".equals(appid)){
						msgType="insbuy";
					}else if("taihuibao".equals(appid)){
						msgType="insbuy-thb";
					}else if("jiubao".equals(appid)){
						msgType="insbuy-keep";
					}else if("doulaibao".equals(appid)){
						msgType="insbuy-unpc";
					}
					messageMgrApi.sendMessage(msgType,
							receivers, 
							"落地成功", 
							message, 
							"好消息：您已成功投保，保单号："+policyNos+"。您可在“我的业务”中查看保单详情。", 0);
				}
				if (!Util.isEmpty(order.getPolicyNoBI()) && Util.isEmpty(order.getPolicyNOCI())) {
					//商业
					policyNos = order.getPolicyNoBI();
					String message = "";
					message = "【成功投保】您已成功投保订单号"+order.getOrderNo()+"啦！";
					String msgType="insbuy-dbb";
					if("baobei".equals(appid)){
						msgType="insbuy";
					}else if("taihuibao".equals(appid)){
						msgType="insbuy-thb";
					}else if("jiubao".equals(appid)){
						msgType="insbuy-keep";
					}else if("doulaibao".equals(appid)){
						msgType="insbuy-unpc";
					}
					messageMgrApi.sendMessage(msgType,
							receivers, 
							"落地成功", 
							message, 
							"好消息：您已成功投保，保单号："+policyNos+"。您可在“我的业务”中查看保单详情。", 0);
				}
				if (Util.isEmpty(order.getPolicyNoBI()) && !Util.isEmpty(order.getPolicyNOCI())) {
					//交强
					policyNos = order.getPolicyNOCI();
					String message = "【成功投保】您已成功投保订单号"+order.getOrderNo()+"啦！";
					String msgType="insbuy-dbb";
					if("baobei".equals(appid)){
						msgType="insbuy";
					}else if("taihuibao".equals(appid)){
						msgType="insbuy-thb";
					}else if("jiubao".equals(appid)){
						msgType="insbuy-keep";
					}else if("doulaibao".equals(appid)){
						msgType="insbuy-unpc";
					}
					messageMgrApi.sendMessage(msgType,
							receivers, 
							"落地成功", 
							message, 
							"好消息：您已成功投保，保单号："+policyNos+"。您可在“我的业务”中查看保单详情。", 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This try is separate so a failure in rewards or reporting still lets the vehicle
			// status update run.
			try {
				logger.info("#################调用落地接口更改保券使用情况,并将银豆转为金豆"+orderNo+"################");
				// 保券查询
				AccountInfo accountInfo = accountMgrApi.getUserBasicInfo(order.getUserId());
				
				AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(order.getUserId());
				
				Integer csipcount = 0;
				TicketItemInfo ticsp = accountMgrApi.getTicketItem(orderNo);
				if (null==ticsp) {
					csipcount = 0;
				} else {
					csipcount = ticsp.getUserTicket();
				}
				
				List<String> ticketids = accountMgrApi.getTickets(orderNo);
				String vipCode = null;
				// The VIP code and app ID come from the order first, and from the account only
				// when the order lacks them.
				MyOrderInfo myOrder = walletMgrApi.findMyOrderInfo(null, null, orderNo, null);
				if (null!=myOrder) {
					vipCode = myOrder.getVipCode();
				}
				if (Util.isEmpty(vipCode)&&accountExtInfo!=null) {
					vipCode = accountExtInfo.getVip_code();
				}
				String orderAppId = null;
				if (myOrder!=null) {
					orderAppId = myOrder.getAppID();
				}
				if (Util.isEmpty(orderAppId)&&accountInfo!=null) {
					orderAppId = accountInfo.getAppID();
				}
				// 增加钱包的银豆
				Double premiumBI = 0d, premiumCI = 0d;
				// Pure premium is used only when the tax flag is "1" and the pure amount is
				// positive. Otherwise the gross premium is used, with null counted as 0.
				if("1".equals(order.getPremiumTaxFlag())&&order.getSumPurePremiumBI()!=null&&order.getSumPurePremiumBI()>0){
					premiumBI=order.getSumPurePremiumBI();
				}else{
					premiumBI=order.getSumPremiumBI()==null?0:order.getSumPremiumBI();
				}
				if("1".equals(order.getPremiumTaxFlag())&&order.getSumPurePremiumCI()!=null&&order.getSumPurePremiumCI()>0){
					premiumCI=order.getSumPurePremiumCI();
				}else{
					premiumCI=order.getSumPremiumCI()==null?0:order.getSumPremiumCI();
				}
				// The wallet draw and the ticket ledger entry are written only when at least one
				// ticket was used.
				if (csipcount > 0) {
					// Each ticket used converts to 100 silver, so 3 tickets give 300.
					walletMgrApi.saveWalletDraw(order.getUserId(), csipcount * 100, "silver", "0", orderNo, order
							.getPartnerCode(), null, null, order.getPartnerName(), insuredName, order.getCarInfo()
							.getLicenseNo(), new Date(), Util.currencyYuanToFen(premiumBI),
							Util.currencyYuanToFen(premiumCI), Util.currencyYuanToFen((premiumBI == null ? 0 : premiumBI)
									+ (premiumCI == null ? 0 : premiumCI)), null, null,vipCode,order.getCityCode(), "car", orderAppId,
									null, null, order.getFinishDate());
					logger.info("转金豆：" + csipcount * 100);
					// 将保券使用情况写入流水
					this.walletMgrApi.saveWallerTicket(order.getUserId(), csipcount, ticketids, orderNo, order
							.getPartnerCode(), order.getPartnerName());
				}
				logger.info("############调用落地接口后计算佣金、积分、保券"+orderNo+"################");
				// 计算佣金
				paymentService.updatePayment(orderNo, csipcount * 100);
				logger.info("#################计算奖励金豆、积分、保券结束"+orderNo);
				paymentService.accountLevel(accountInfo.getAccount());
				
				// 首单后将first_single字段改为false
				if(accountInfo.getFirst_single()!=null&&accountInfo.getFirst_single()){
					accountInfo.setFirst_single(false);
					accountMgrApi.modifyAccountBasickInfo(order.getUserId(), accountInfo);
				}
				logger.info("#############调用落地接口后增量个人团队保费保单数"+orderNo+"#############");
				// Performance uses the gross premiums even when the reward premiums below use the
				// pure ones.
				Integer ownFee = Util.currencyYuanToFen(((order.getSumPremiumBI() == null ? 0 : order.getSumPremiumBI())
						+ (order.getSumPremiumCI() != null ? order.getSumPremiumCI() : 0)));
				// 业绩总保费
				if (null==myOrder.getGroupFlag()||"".equals(myOrder.getGroupFlag())||!"1".equals(myOrder.getGroupFlag())) {
					groupMgrApi.updateGroupOwnFee(order.getUserId(), ownFee, 1);
					GroupInfo group = this.groupMgrApi.getGroupInfo(null, order.getUserId(), null);
					// 更新个人组织业绩
					this.groupMgrApi.updatePerformanceSta(group.getGroup_no(), order.getUserId(), orderNo, DateFormat
							.convent_yyyyMMdd(new Date()), ownFee, 1,accountExtInfo!=null?accountExtInfo.getVip_code():null);
					// 更新上级组织业绩
					if (!Util.isEmpty(accountInfo.getParent())) {
						logger.info("##############调用落地接口后增量上级团队保费保单数"+orderNo+"################");
						GroupInfo parentGroup = groupMgrApi.getGroupInfo(null, accountInfo.getParent(), null);
						groupMgrApi.updateGroupAmountOrNum(accountInfo.getParent(), ownFee, null, 1);
						AccountExtInfo accountExtInfo2 = accountWebMgr.findAccountExt(accountInfo.getParent());
						// The parent group's record stores the ordering user's ID but the parent's
						// VIP code.
						this.groupMgrApi.updatePerformanceSta(parentGroup.getGroup_no(), order.getUserId(), orderNo, DateFormat
								.convent_yyyyMMdd(new Date()), ownFee, 1,accountExtInfo2!=null?accountExtInfo2.getVip_code():null);
					}
					myOrder.setGroupFlag("1");
					walletMgrApi.updateOrderInfo(myOrder);
				}
				
				OrderReportInfo report = walletMgrApi.findOrderReport(orderNo);
				if (null!=report) {
					List<DepoistInfo> infos = walletMgrApi.findByOrderno(null, orderNo, null,null,null);
					// If several deposits share a type, the last one overwrites the earlier ones.
					for (DepoistInfo depoistInfo : infos) {
						if ("silver".equals(depoistInfo.getType())) {
							report.setSliver(depoistInfo.getAmount());
						}else if ("sharedOne".equals(depoistInfo.getType())||"vipOne".equals(depoistInfo.getType())) {
							report.setSharedOne(depoistInfo.getAmount());
						}else if ("sharedTwo".equals(depoistInfo.getType())||"vipTwo".equals(depoistInfo.getType())) {
							report.setSharedTwo(depoistInfo.getAmount());
						}
					}
					logger.info("保存业务清单：保费："+premiumBI+"，商业险大V比例"+report.getVip_ProportionBI()+","+premiumCI+"，交强险大V比例"+report.getVip_ProportionCI());
					// 计算大V佣金
					report.setVipAmount(((report.getVip_ProportionBI()*premiumBI)/100)+((report.getVip_ProportionCI()*premiumCI)/100));
					report.setUppAmount(((report.getUpp_ProportionBI()*premiumBI)/100)+((report.getUpp_ProportionCI()*premiumCI)/100));		
					//计算总点数
					report.setAmountBI(report.getCount_ProportionBI()*premiumBI);
					report.setAmountCI(report.getCount_ProportionCI()*premiumCI);
					// Total points: silver, shared one and shared two as stored, plus the V amount
					// and the order-proportion amounts each divided by 0.9, plus 1% of the
					// combined premium. For example, a V amount of 90 adds 100, and premiums of
					// 1000 and 500 add 15.
					report.setSumAmount(report.getSliver()+report.getSharedOne()+report.getSharedTwo()+report.getVipAmount()/0.9
							+(report.getOrdeer_ProportionBI()*premiumBI/100)/0.9+(report.getOrdeer_ProportionCI()*premiumCI/100)/0.9
							+((premiumBI+premiumCI)*0.01));
					walletMgrApi.updateOrderReport(report);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This runs for every result code, not only "5". On other codes insuredName is still null.
		logger.info("############落地后更我的车辆状态" + orderNo + "##############");
		// 落地车辆表状态
		try {
			MyVehicleInfo mv = quotaionMgrApi.myVehicle(order.getUserId(), order.getCarInfo().getLicenseNo(), insuredName, null, order
					.getCarInfo().getFrameNo(),order.getCarInfo().getEngineNo());
			logger.info("落地后，账号："+order.getUserId()+"车牌："+order.getCarInfo().getLicenseNo()+"车主:"+insuredName);
			if (mv != null) {
				mv.setStatus(MyVehicleStatus.Paid);
				mv.setOrderno(orderNo);
				quotaionMgrApi.updateMyVehicle(mv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询报价信息
	 * 1、调用接口查询报价信息
	 * 2、根据金豆配置处理缴费方式等信息
	 * 3、调用优惠券接口，处理用券信息（包括计算可用券数量）
	 */
	@Override
	public Object procReqQuotationItem(Req req) throws Exception {
		ReqQuotationItem reqQuotationItem=gson.fromJson(req.getPayload().toString(), ReqQuotationItem.class);
		LogRecordInfo logRecordInfo=new LogRecordInfo();//添加日志
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResQuotationItem resQuotationItem=sinoSoftApi.reqQuotationItem(reqQuotationItem,url2,logRecordInfo);
		CarTaxInfo carTaxInfo=resQuotationItem.getCarTaxInfo();
	 	if("N".equals(carTaxInfo.getTaxFlag())){
	 		carTaxInfo.setTaxName("正常纳税");
	 		resQuotationItem.setCarTaxInfo(carTaxInfo);
	 	}else if("C".equals(carTaxInfo.getTaxFlag())){
	 		carTaxInfo.setTaxName("减税");
	 		resQuotationItem.setCarTaxInfo(carTaxInfo);
	 	}else if("E".equals(carTaxInfo.getTaxFlag())){
	 		carTaxInfo.setTaxName("免税");
	 		resQuotationItem.setCarTaxInfo(carTaxInfo);
	 	}else if("R".equals(carTaxInfo.getTaxFlag())){
	 		carTaxInfo.setTaxName("拒缴");
	 		resQuotationItem.setCarTaxInfo(carTaxInfo);
	 	}else if("W".equals(carTaxInfo.getTaxFlag())){
	 		carTaxInfo.setTaxName("已完税");
	 		resQuotationItem.setCarTaxInfo(carTaxInfo);
	 	}
		  MyOrderInfo myorder=walletMgrApi.findMyOrderInfo(null, null, null, reqQuotationItem.getQuoteNo());
		 if(myorder!=null){
			 resQuotationItem.setBusinessNo(myorder.getBusinessNo());;
		 }
	   
		//计算扣减积分
		Double point=0.0;
		String sourceCode=reqQuotationItem.getSourceCode();
		//查询报价支付汇总信息
		ReqQuotationPayment reqQuotationPayment = new ReqQuotationPayment();
		reqQuotationPayment.setSourceCode(reqQuotationItem.getSourceCode());
		reqQuotationPayment.setQuoteNo(resQuotationItem.getQuoteNo());
		 ResQuotationPayment resQuotationPayment=sinoSoftApi.reqQuotationPayment(reqQuotationPayment, url2, null);
		 if(resQuotationPayment!=null&&!Util.isEmpty(resQuotationPayment.getSumRuleExpense())){
			 point=Double.valueOf(resQuotationPayment.getSumRuleExpense());
		 }
	    Double totalBI=resQuotationPayment.getBiAllExpense();
	    resQuotationPayment.getCiAllExpense();
	    point=new BigDecimal(point).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			if(Util.isEmpty(reqQuotationItem.getSourceCode())){
				sourceCode=accountMgrApi.findByAccount(req.getAccount()).getAppID();
			}
			GoldBeanTyeConfigInfo goldtypeconfig=walletMgrApi.findGoldConfig(sourceCode, "0", "0");
			if(goldtypeconfig==null){
				goldtypeconfig=walletMgrApi.findGoldConfig("0", "0", "0");
			}
			//缴费方式与返回的账户信息最强赋值
			if(goldtypeconfig!=null){
				resQuotationItem.setPayment(point.toString());
				resQuotationItem.setPaymentFlag(goldtypeconfig.getPaymentFlag());
				if(!Util.isEmpty(resQuotationItem.getSelfAccount())&&!"0".equals(resQuotationItem.getSelfAccount())){//集团号判断
					resQuotationItem.setPaymentFlag("0");
				}
				resQuotationItem.setPaymentType(goldtypeconfig.getPaymentType());
				if("credit".equals(goldtypeconfig.getPaymentCode())){
					resQuotationItem.setPayment(Util.currencyYuanToFen(point).toString());
					if(resQuotationItem.getNoCarKindList()!=null&&resQuotationItem.getNoCarKindList().size()>0){
						for(NoCarKindDto noCarKindDto:resQuotationItem.getNoCarKindList()){
							noCarKindDto.setRuleExpense(Util.currencyYuanToFen(noCarKindDto.getRuleExpense()).doubleValue());
						}
					}
				}
			}
		    Integer quotaAmount=0;//使用限额
		    Integer valid_ticket=0;//可用保券数
		    Double amount=Double.valueOf(0);
		    //查找保券信息
			List<TicketInfo> ticketInfolist= walletMgrApi.listTicket(req.getAccount(), null, null, false, true,new Date(),reqQuotationItem.getIndex(),reqQuotationItem.getSize());
			if(ticketInfolist!=null){
		    //按会员等级查找用券规则，计算使用限额和可用保券
			
				AccountExtInfo accountExtInfo=accountWebMgr.findAccountExt(req.getAccount());
				String vipcode="F";
				if(accountExtInfo!=null){
					vipcode=accountExtInfo.getVip_code();
				}
				RuleBasicsInfo ruleBasicsInfo=activityMgrApi.getRuleBasics(vipcode, null, null, "05");
			    if(ruleBasicsInfo==null){
			    	ruleBasicsInfo=activityMgrApi.getRuleBasics("F", null, null, "05");
			    }
				if(ruleBasicsInfo!=null&&"1".equals(ruleBasicsInfo.getAllowUse())){
					logger.info("查询到符合规则："+ruleBasicsInfo.getActivityCode());
					ActivityNewInfo activityNewInfo=activityMgrApi.getActivityByCode(ruleBasicsInfo.getActivityCode());
					if(activityNewInfo!=null&&ActivityStatus.Publish.toString().equals(activityNewInfo.getStatus().toString())){
						//根据商业险总保费查限额档，区间左闭右开
						List<Rule_BFMDSJDInfo> ruleBfmdsjdInfos=activityMgrApi.getRule_BFMDSJD(ruleBasicsInfo.getActivityCode());
						for(Rule_BFMDSJDInfo ruleBfmdsjdInfo:ruleBfmdsjdInfos){
							if(totalBI>=ruleBfmdsjdInfo.getMinPremium()&&totalBI<ruleBfmdsjdInfo.getMaxPremium()){
								quotaAmount=ruleBfmdsjdInfo.getAmount().intValue();
							}
						}
					}
				}else{
					logger.info("没有符合地区的规则");
				}
				List<TicketInfo> lts=getListTickValid(ticketInfolist, quotaAmount, req.getAccount(),null,null);
				for (TicketInfo ticketInfo : lts) {
					valid_ticket=valid_ticket+ticketInfo.getAmount().intValue();
				}
				logger.info("可用保券数量："+valid_ticket+"使用限额："+quotaAmount);
				resQuotationItem.setUsedTickets(lts);
			}
			resQuotationItem.setValid_ticket(valid_ticket);//可用保券数量
			resQuotationItem.setQuotaTicket(quotaAmount);
			if(resQuotationItem.getPartnerCode()!=null&&!"".equals(resQuotationItem.getPartnerCode())){
				resQuotationItem.setPartnerUrl(accountWebMgr.getAppidConf("partnerUrl", resQuotationItem.getPartnerCode(),null).getExtend1());
			}
			try {//记录日志
					logRecordInfo.setLogType("报价单明细");
					logRecordInfo.setAccountNo(req.getAccount());
					logRecordInfo.setQuotationNo(reqQuotationItem.getQuoteNo());
					logRecordInfo.setPartner(resQuotationItem.getPartnerCode());
					logRecordInfo.setEngierNo(resQuotationItem.getCarInfo().getEngineNo());
					logRecordInfo.setFrameNo(resQuotationItem.getCarInfo().getFrameNo());
					logRecordInfo.setLicNo(resQuotationItem.getCarInfo().getLicenseNo());
					logRecordInfo.setReqLogName("ReqQuotationItem");
					logRecordInfo.setResLogName("ResQuotationItem");
			} catch (Exception e) {
				e.printStackTrace();
			}
		return resQuotationItem;
	}
	@Override
	public Object procReqOederStatus(Req req) throws Exception {
		ReqOederStatus reqOederStatus=gson.fromJson(req.getPayload().toString(), ReqOederStatus.class);
		ResOrderStatus resQrderStatus=sinoSoftApi.reqOrderStatus(reqOederStatus, url2,null);
		//撤单时同步更新本地订单状态
		if(resQrderStatus!=null&&"D".equals(reqOederStatus.getOptionType())){
			MyOrderInfo myOrderInfo=walletMgrApi.findMyOrderInfo(null, null, reqOederStatus.getOrderNo(), null);
			if(myOrderInfo!=null){
				myOrderInfo.setStatus("0");
				walletMgrApi.updateOrderInfo(myOrderInfo);
			}
		}
		return resQrderStatus;
	}
	@Override
	public Object procReqOrderItem(Req req) throws Exception {
		ReqOrderItem reqOrderItem=gson.fromJson(req.getPayload().toString(), ReqOrderItem.class);
		LogRecordInfo logRecordInfo=new LogRecordInfo();//添加日志
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResOrderItem resOrderItem=sinoSoftApi.reqOrderItem(reqOrderItem, url2,logRecordInfo);
		if("zasubao".equals(resOrderItem.getSourceCode())){
			//增加投保地址
		    resOrderItem.setSubaoFlag("1");
		    Date BIDate = null;
			Date CIDate = null;
			Boolean flag=true;
			if(StringUtils.isEmpty(resOrderItem.getStartDateBI())){
				CIDate = DateFormat.convent_yyyyMMdd(resOrderItem.getStartDateCI());
			} else if(!StringUtils.isEmpty(resOrderItem.getStartDateBI())&&StringUtils.isEmpty(resOrderItem.getStartDateCI())){
				BIDate = DateFormat.convent_yyyyMMdd(resOrderItem.getStartDateBI());
			} else if(!StringUtils.isEmpty(resOrderItem.getStartDateBI())&&!StringUtils.isEmpty(resOrderItem.getStartDateCI())){
				BIDate = DateFormat.convent_yyyyMMdd(resOrderItem.getStartDateBI());
				CIDate = DateFormat.convent_yyyyMMdd(resOrderItem.getStartDateCI());
				int compareDate =compareDate(BIDate, CIDate);
				if(compareDate==-1)
					CIDate = null;
				else 
					BIDate = null;
			}
			Date date=null;
			if(BIDate!=null){
				date=BIDate;
			}
			if(CIDate!=null){
				date=CIDate;
			}
			int flag2=compareDate(date,new Date());
			if(flag2>=0){
				flag=false;
			}
			String userId=req.getAccount();
			String partnerCode=resOrderItem.getPartnerCode();
			String vipCoede=resOrderItem.getVipCode();
			String appNo=resOrderItem.getSubaoId();
			String productId = setting.getProperty(partnerCode+"_productId");
			String backUrl="partnerChannelCode=CHANNEL_CODE_PLACEHOLDER&partnerUserAccount="+userId+"&partnerChildChannelCode="+vipCoede;
			String payUrl = "";
			if(("6".equals(resOrderItem.getOrderStatus())||"8".equals(resOrderItem.getOrderStatus()))||flag){
				payUrl=setting.getProperty("subaocar");
				payUrl+=backUrl;
				payUrl+="&productId="+productId;
			}else{
				payUrl=setting.getProperty("subaopay");
				payUrl+="partnerChannelCode="+"CHANNEL_CODE_PLACEHOLDER";
				payUrl+="&tempPolicyId="+appNo;
			}
			resOrderItem.setSubaoCarUrl(payUrl);
		}else{
			//计算扣减积分
			Double point=Double.valueOf(0);
			ReqQuotationPayment reqQuotationPayment = new ReqQuotationPayment();
			reqQuotationPayment.setQuoteNo(resOrderItem.getQuoteNo());
			reqQuotationPayment.setSourceCode(resOrderItem.getSourceCode());
			ResQuotationPayment resQuotationPayment=sinoSoftApi.reqQuotationPayment(reqQuotationPayment, url2, null);
			if(resQuotationPayment!=null&&!Util.isEmpty(resQuotationPayment.getSumRuleExpense())){
				point=Double.valueOf(resQuotationPayment.getSumRuleExpense());
			}
			
			if("1".equals(resOrderItem.getIsNoCarFlag())){
				Double sumPoint=0D;
				List<NoCarKindDto> noCarDto=resOrderItem.getNoCarKindList();
				for(NoCarKindDto noCarKindDto:noCarDto){
					sumPoint+=noCarKindDto.getRuleExpense();
				}
				point=point+sumPoint;
			}
				//在OrderItem里面添加积分抵扣
			TicketItemInfo ticketItemInfo=accountMgrApi.getTicketItem(resOrderItem.getOrderNo());
			if(ticketItemInfo!=null){
				Integer ticket_user=ticketItemInfo.getUserTicket();
				point=point+Double.valueOf(ticket_user);
			}
			//设置缴费金额为分
			resOrderItem.setPaymentAmt(Util.currencyYuanToFen(point));
			resOrderItem.setSubaoFlag("0");
			String sourceCode=reqOrderItem.getSourceCode();
			if(Util.isEmpty(sourceCode)){
				sourceCode=resOrderItem.getSourceCode();
			}
	        point=new BigDecimal(point).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	      //自己订单单需要重新设置缴费方式等，别人的置为集团号
	        if(!resOrderItem.getUserId().equals(req.getAccount())){
			  resOrderItem.setPaymentFlag("0");
		    }else{
		    		GoldBeanTyeConfigInfo goldtypeconfig=walletMgrApi.findGoldConfig(sourceCode, "0", "0");
					if(goldtypeconfig==null){
						goldtypeconfig=walletMgrApi.findGoldConfig("0", "0", "0");
					}
					//缴费方式与返回的账户信息最强赋值逻辑同procReqQuotationItem
					if(goldtypeconfig!=null){
						resOrderItem.setPayment(point.toString());
						resOrderItem.setPaymentFlag(goldtypeconfig.getPaymentFlag());
						if(!Util.isEmpty(resOrderItem.getSelfAccount())&&!"0".equals(resOrderItem.getSelfAccount())){//集团号判断
							resOrderItem.setPaymentFlag("0");
						}
						resOrderItem.setPaymentType(goldtypeconfig.getPaymentType());
						if("credit".equals(goldtypeconfig.getPaymentCode())){
							resOrderItem.setPayment(Util.currencyYuanToFen(point).toString());
							if(resOrderItem.getNoCarKindList()!=null&&resOrderItem.getNoCarKindList().size()>0){
								for(NoCarKindDto noCarKindDto:resOrderItem.getNoCarKindList()){
									noCarKindDto.setRuleExpense(Util.currencyYuanToFen(noCarKindDto.getRuleExpense()).doubleValue());
								}
							}
						}
					
				    }
					if(!Util.isEmpty(resOrderItem.getSelfAccount())&&!"0".equals(resOrderItem.getSelfAccount())){//集团号判断取集团号手机号码
						AccountInfo accountInfo=accountMgrApi.findByAccount(resOrderItem.getSelfAccount());
						if(accountInfo!=null){
							resOrderItem.setIssuerPhone(accountInfo.getCellphone());
						}
						AccountInfo accountInfo2=accountMgrApi.findByAccount(resOrderItem.getUserId());
						if(accountInfo2!=null){
							resOrderItem.setAgentPhone(accountInfo2.getCellphone());
						}
						
					}
		    }
		}
		
		//获取PartnerUrl地址
		List<AppidConfInfo> partnerUrllist = accountWebMgr.getAppidConfInfo(null, "partnerUrl");
		if(resOrderItem!=null&&(resOrderItem.getPartnerCode()!=null&&!"".equals(resOrderItem.getPartnerCode()))){
			for (AppidConfInfo infoAppUrl : partnerUrllist ){
				if(resOrderItem.getPartnerCode().equals(infoAppUrl.getBaseCode())){
					resOrderItem.setPartnerUrl(infoAppUrl.getExtend1());
					break;
				}
			}
		}
		try {//记录日志
				logRecordInfo.setLogType("订单明细");
				logRecordInfo.setAccountNo(req.getAccount());
				logRecordInfo.setOrderNo(reqOrderItem.getOrderNo());
				logRecordInfo.setEngierNo(resOrderItem.getCarInfo().getEngineNo());
				logRecordInfo.setFrameNo(resOrderItem.getCarInfo().getFrameNo());
				logRecordInfo.setPartner(resOrderItem.getPartnerCode());
				logRecordInfo.setReqLogName("ReqOrderItem");
				logRecordInfo.setResLogName("ResOrderItem");
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("后台订单明细返回："+JSON.toJSONString(resOrderItem));
		return resOrderItem;
	}
	@Override
	public Object procReqQueryOrder(Req req) throws Exception {
		ReqQueryOrder reqQueryOrder = gson.fromJson(req.getPayload().toString(), ReqQueryOrder.class);
		if(Util.isEmpty(req.getAccount())&&Util.isEmpty(reqQueryOrder.getCusotmId())){
			ApiException apiException=new ApiException("1212");
			apiException.setDescription("无法获得账户信息，请重新登录！");
			throw apiException;
		}
		if(Util.isEmpty(reqQueryOrder.getCusotmId()))
			reqQueryOrder.setCusotmId(req.getAccount());
		LogRecordInfo logRecordInfo=new LogRecordInfo();//添加日志
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResQueryOrder resQueryOrder=sinoSoftApi.reqQueryOrder(reqQueryOrder, url2,logRecordInfo);
		List<Order> listor=new ArrayList<>();
		DecimalFormat decimalFormat=new DecimalFormat("0.00");
		for(Order order:resQueryOrder.getOrderList()){//查询保券信息
			boolean  flag="5".equals(order.getOrderStatus());//支付状态，5为支付成功，表示可以查余额了，其它状态只显示保损积分和限额
			if(flag){
			   List<String> lst=accountMgrApi.getTickets(order.getOrderNo());
			   Integer ticket_valid=0;
			   if(lst!=null){
				   for (String ticketNo : lst) {
				     TicketInfo ticketInfo=walletMgrApi.findTicket(null, ticketNo);//查询保券用已使用信息，区别智游通
				     if(ticketInfo!=null){
				     ticket_valid=ticket_valid+ticketInfo.getAmount().intValue();
				     }
				   }
				}
				List<DepoistInfo>  lstdep=walletMgrApi.findByOrderno(reqQueryOrder.getCusotmId(),order.getOrderNo() , null, null, null);
				//计算余额
				if(lstdep!=null){
					Double balance=0D;
					for (DepoistInfo depoistInfo : lstdep) {
						balance=balance+depoistInfo.getAmount();
					}
					order.setBalance(Double.parseDouble(decimalFormat.format(balance)));
			   }
				order.setTicket_valid(ticket_valid);
				listor.add(order);
				continue;
			}
			CustomInfo  customInfo=customMgrApi.findCusInfo(order.getOrderNo());
			TicketItemInfo ticketItemInfo=accountMgrApi.getTicketItem(order.getOrderNo());
			if(customInfo!=null){
				
				if(ticketItemInfo!=null){//用券后返回保损+用券数
					if(customInfo.getAmount()!=null){
				      order.setBalance(Double.parseDouble(decimalFormat.format(customInfo.getAmount()+ticketItemInfo.getUserTicket().intValue())));
					}else{
					  order.setBalance(Double.parseDouble(decimalFormat.format(0D)));
					}
				}else{
					if(customInfo.getAmount()!=null){
					   order.setBalance(Double.parseDouble(decimalFormat.format(customInfo.getAmount())));
					}else{
					   order.setBalance(Double.parseDouble(decimalFormat.format(0D)));
					}
				}
				order.setTicket_valid(customInfo.getTicket());
			}
			listor.add(order);
		}
		resQueryOrder.setOrderList(listor);
		try {//记录日志
			logRecordInfo.setLogType("我的业务");
			logRecordInfo.setAccountNo(req.getAccount());
			logRecordInfo.setLicNo(reqQueryOrder.getLicenseNo());
			logRecordInfo.setPartner(reqQueryOrder.getPartnerCode());
			logRecordInfo.setReqLogName("ReqQueryOrder");
			logRecordInfo.setResLogName("ResQueryOrder");
		} catch (Exception e) {
			e.printStackTrace();
		}
	return resQueryOrder;
	}
	@Override
	public Object procReqCollecIdcard(Req req) throws Exception {
		ReqCollectIdcard reqCollectIdcard=gson.fromJson(req.getPayload().toString(), ReqCollectIdcard.class);
		LogRecordInfo logRecordInfo=new LogRecordInfo();//添加日志
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		String sourceCode="";
		if(!Util.isEmpty( reqCollectIdcard.getSourceCode()))
			sourceCode=reqCollectIdcard.getSourceCode();
		else{
		 AccountInfo  accountInfo=accountMgrApi.findByAccount(req.getAccount());	
		 if(accountInfo!=null){
			 sourceCode=accountInfo.getAppID();
		 }
		}
			reqCollectIdcard.setSourceCode(sourceCode);
		 ResCollectIdcard resCollectIdcard=sinoSoftApi.reqCollectIdcard(reqCollectIdcard, url2,logRecordInfo);
			try {//记录日志
			logRecordInfo.setLogType("北京身份采集");
			logRecordInfo.setAccountNo(req.getAccount());
			logRecordInfo.setPartner(reqCollectIdcard.getPartnerCode());
			logRecordInfo.setReqLogContent(gson.toJson(reqCollectIdcard));
			logRecordInfo.setReqLogName("ReqCollectIdcard");
			logRecordInfo.setResLogContent(gson.toJson(resCollectIdcard));
			logRecordInfo.setResLogName("ResCollectIdcard");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resCollectIdcard;
	}
	@Override
	public Object procReqCheckPay(Req req) throws Exception {
		ReqCheckPay reqCheckPay=gson.fromJson(req.getPayload().toString(), ReqCheckPay.class);
		LogRecordInfo logRecordInfo=new LogRecordInfo();//添加日志
		logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResCheckPay resCheckPay=sinoSoftApi.reqCheckPay(reqCheckPay, url2, logRecordInfo);
		try {//记录日志
			logRecordInfo.setLogType("支付校验");
			logRecordInfo.setAccountNo(req.getAccount());
			logRecordInfo.setOrderNo(reqCheckPay.getOrderNo());
			logRecordInfo.setReqLogName("ReqCheckPay");
			logRecordInfo.setResLogName("ResCheckPay");
	} catch (Exception e) {
		e.printStackTrace();
	}
		return resCheckPay;
	}


	// REQ 交管车辆查询确认
	@Override
	public Object procReqVehicleTraffic(Req request) throws Exception {
		ReqVehicleTraffic reqVehicleTraffic = gson.fromJson(request.getPayload().toString(), ReqVehicleTraffic.class);
		LogRecordInfo logInfo=new LogRecordInfo();
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		// 通过账号获取来源
		AccountInfo ai = accountMgrApi.findByAccount(request.getAccount());
		String sourceCode = "";
		if (ai != null) {
			sourceCode = ai.getAppID();
		}
		String vipCode = reqVehicleTraffic.getVipCode();
		// 查询vip信息,如果查询不到VIP,需要添加一个默认的F级会员
		if (Util.isEmpty(vipCode)) {
			AccountExtInfo aei = accountWebMgr.findAccountExt(request.getAccount());
			if (aei != null) {
				vipCode = aei.getVip_code();
			} else {
				vipCode = "F";
			}
		}
		reqVehicleTraffic.setSourceCode(sourceCode);
		reqVehicleTraffic.setVipCode(vipCode);
		ResVehicleTraffic resVehicleTraffic = new ResVehicleTraffic();
		ResVehicleTraffics resVehicleTraffics = sinoSoftApi.reqVehicleTraffic(reqVehicleTraffic, url3,logInfo);
		QueryTrafficConfirm queryTrafficConfirm = new QueryTrafficConfirm();
		if (resVehicleTraffics != null && resVehicleTraffics.getQueryTrafficConfirms() != null && resVehicleTraffics.getQueryTrafficConfirms().size()>0) {
			queryTrafficConfirm = resVehicleTraffics.getQueryTrafficConfirms().get(0);
			// 取最近检验日期最晚的一条
			for (QueryTrafficConfirm qtc : resVehicleTraffics.getQueryTrafficConfirms()) {
				if(!Util.isEmpty(qtc.getLastCheckDate())){
					if(DateFormat.convent_yyyyMMdd(queryTrafficConfirm.getLastCheckDate()).getTime() < DateFormat.convent_yyyyMMdd(qtc.getLastCheckDate()).getTime()){
						queryTrafficConfirm=qtc;
					}
				}
			}
		}
		
		try {
			resVehicleTraffic.setQueryTrafficConfirm(queryTrafficConfirm);
			logInfo.setLogType("交管车辆查询确认");
			logInfo.setAccountNo(request.getAccount());
			logInfo.setReqLogName("ReqVehicleTraffic");
			logInfo.setResLogName("ResVehicleTraffic");
		} catch (Exception e) {}
		return resVehicleTraffic;
	}

	// REQ 校验交管车辆查询确认是否成功
	@Override
	public Object procReqCheckTraffic(Req request) throws Exception {
		ReqCheckTraffic reqCheckTraffic = gson.fromJson(request.getPayload().toString(), ReqCheckTraffic.class);

		// 通过账号获取来源
		AccountInfo ai = accountMgrApi.findByAccount(request.getAccount());
		String sourceCode = "";
		if (ai != null) {
			sourceCode = ai.getAppID();
		}
		String vipCode = reqCheckTraffic.getVipCode();
		// 查询vip信息,如果查询不到VIP,需要添加一个默认的F级会员
		if (Util.isEmpty(vipCode)) {
			AccountExtInfo aei = accountWebMgr.findAccountExt(request.getAccount());
			if (aei != null) {
				vipCode = aei.getVip_code();
			} else {
				vipCode = "F";
			}
		}
		reqCheckTraffic.setSourceCode(sourceCode);
		reqCheckTraffic.setVipCode(vipCode);
		return sinoSoftApi.reqCheckTraffic(reqCheckTraffic, url3,null);
	}

	// REQ 车辆查询
	@Override
	public Object procReqVehicleInfo(Req request) throws Exception {
		ReqVehicleInfo reqVehicleInfo = gson.fromJson(request.getPayload().toString(), ReqVehicleInfo.class);

		String sourceCode = reqVehicleInfo.getSourceCode();
		if (Util.isEmpty(sourceCode)) {
			sourceCode = request.getAppid();
			if(Util.isEmpty(sourceCode)) {
				AccountInfo accountInfo = accountMgrApi.findByAccount(request.getAccount());
				if(accountInfo != null) {
					sourceCode=accountInfo.getAppID();
				}
			}
		}
		reqVehicleInfo.setSourceCode(sourceCode);
		// 当前VIP级别不改变以表单的参数为准
		String vipCode = reqVehicleInfo.getVipCode();
		AccountExtInfo aei = accountWebMgr.findAccountExt(request.getAccount());
		if (Util.isEmpty(vipCode)) {
			if (aei != null && !Util.isEmpty(aei.getVip_code())) {
				vipCode = aei.getVip_code();
			} else {
				vipCode = "F";
			}
		} 
		reqVehicleInfo.setVipCode(vipCode);
		
		LogRecordInfo logInfo=new LogRecordInfo();
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResVehicleInfo resVehicleInfo = new ResVehicleInfo();
		try {
            resVehicleInfo = sinoSoftApi.reqVehicleInfo(reqVehicleInfo, url3,logInfo);
        } catch (Exception e) {
            if ("0002".equals(((ApiException) e).getCode())) {
            	return null;
            }
            throw e;
        }

		// 通过验证后保存车辆到我的客户中
		String licenseNo = "新车";
		if (!Util.isEmpty(resVehicleInfo.getLicenseNo())) {
			licenseNo = resVehicleInfo.getLicenseNo();
		} else if (!Util.isEmpty(reqVehicleInfo.getLicenseNo())) {
			licenseNo = reqVehicleInfo.getLicenseNo();
		}
		if (!Util.isEmpty(resVehicleInfo.getFrameNo()) && !Util.isEmpty(resVehicleInfo.getEngineNo())) {
			String carOwner = Util.isEmpty(resVehicleInfo.getCarOwner()).booleanValue() ? reqVehicleInfo.getCarOwner()
					: resVehicleInfo.getCarOwner();
			quotaionMgrApi.saveVehicle(request.getAccount(), licenseNo // 车牌号
					, carOwner // 车主
					, resVehicleInfo.getFrameNo() // 车架号
					, resVehicleInfo.getEngineNo() // 发动机号
					, DateFormat.convent_yyyyMMdd(resVehicleInfo.getEnrollDate()) // 注册日期
					, new Date()
					, resVehicleInfo.getModelName() // 车型
					, reqVehicleInfo.getAreaCode() // 地区
					, null
					, null
					, "car" // 车险
					, null
					, null
			);
			/// 更新我的客户车辆信息
			logger.info("车辆查询后更新我的客户信息");
			String userZdnetAccount = request.getAccount();
			if (!Util.isEmpty(request.getZdnetAccount())) {
				if (request.getBusinessOwn() != null && !"messenger".equals(request.getBusinessOwn())) {
					userZdnetAccount = request.getZdnetAccount();
				}
			}
			CustomInfo ci = new CustomInfo();
			ci.setOrderStauts("0");
			ci.setBiStartdate(resVehicleInfo.getStartDateBI());
			ci.setCiStartdate(resVehicleInfo.getStartDateCI());
			ci.setShopCode(request.getShopCode());
			ci.setCustomFlag("carOwner");
			customMgrApi.updateCustom(carOwner // 姓名
					, resVehicleInfo.getFrameNo() // 车架号
					, resVehicleInfo.getEngineNo() // 发动机号
					, null
					, null
					, resVehicleInfo.getIdentifyNo() // 证件号
					, null
					, licenseNo // 车牌号
					, reqVehicleInfo.getAreaCode() // 地区
					, userZdnetAccount // 销售员
					, null
					, null
					, "car" // 保险类型
					, null
					, resVehicleInfo.getEnrollDate() // 注册时间
					, resVehicleInfo.getModelName() // 车型
					, ci);
		}
		if (resVehicleInfo != null && Util.isEmpty(resVehicleInfo.getLicenseNo())) {
			resVehicleInfo.setLicenseNo(reqVehicleInfo.getLicenseNo());
		}
		if (resVehicleInfo != null && Util.isEmpty(resVehicleInfo.getCarOwner())) {
			resVehicleInfo.setCarOwner(reqVehicleInfo.getCarOwner());
		}
		return resVehicleInfo;
	}

	@Override
	public Object procReqVehicleModel(Req request) throws Exception {
		ReqVehicleModel reqVehicleModel = gson.fromJson(request.getPayload().toString(), ReqVehicleModel.class);
		// 通过用户获取销售员账号
		String account = request.getAccount();
		if (!Util.isEmpty(request.getZdnetAccount())) {
			if (request.getBusinessOwn() != null && !"messenger".equals(request.getBusinessOwn())) {
				account = request.getZdnetAccount();
			}
		}
		AccountInfo ai = accountMgrApi.findByAccount(account);

		// 通过用户获取sourceCode
		String sourceCode = reqVehicleModel.getSourceCode();
		if (Util.isEmpty(sourceCode)) {
			sourceCode = request.getAppid();
			if(Util.isEmpty(sourceCode)) {
				sourceCode = ai.getAppID();
			}
		}
		reqVehicleModel.setSourceCode(sourceCode);
		reqVehicleModel.setFrameNo(reqVehicleModel.getFrameNo().toUpperCase());
		// 通过用户获取vipCode
		// 当前VIP级别不改变以表单的参数为准
		AccountExtInfo aei = accountWebMgr.findAccountExt(account);
		String vipCode = reqVehicleModel.getVipCode();
		if (Util.isEmpty(vipCode)) {
			if (aei != null) {
				vipCode = aei.getVip_code();
			} else {
				vipCode = "F";
			}
		}
		/// 添加VIPC
		reqVehicleModel.setVipCode(vipCode);

		/// 获取是专项会员 并且弄来哪一家的专项
		if (Util.isEmpty(reqVehicleModel.getPartnerCode())) {
			String[] partnerArray = null;
			if (aei != null && aei.getSpecial_partner()) {
				partnerArray = aei.getSpecial_partner_name().split(",");
			}
			if (partnerArray != null && partnerArray.length == 1) {
				reqVehicleModel.setPartnerCode(partnerArray[0]);
			}

		}

		/// 未指定时取账号扩展信息中的businessType
		if (Util.isEmpty(reqVehicleModel.getBusinessType())) {
			if (aei != null && !Util.isEmpty(aei.getBusinessType())) {
				reqVehicleModel.setBusinessType(aei.getBusinessType());
			}
		}

		if (!Util.isEmpty(ai.getId_card())) {
			if (!Util.isEmpty(reqVehicleModel.getPartnerCode()) && "UNPC".equals(reqVehicleModel.getPartnerCode())) {
				if (reqVehicleModel.getBusinessType() != null && "1".equals(reqVehicleModel.getBusinessType())
						&& aei != null) {
					reqVehicleModel.setUserIdentify((aei.getPositionCode() == null ? "" : aei.getPositionCode()));
				} else {
					reqVehicleModel.setUserIdentify(ai.getId_card());
				}
			} else {
				reqVehicleModel.setUserIdentify(ai.getId_card());
			}
		}

		/// 人员类型为1或2时传销售员工号
		if (aei != null && ("1".equals(aei.getPersonnelType()) || "2".equals(aei.getPersonnelType()))) {
			reqVehicleModel.setSalesCode(aei.getSalemanNumber());
		}
		LogRecordInfo logInfo=new LogRecordInfo();
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResVehicleModel resVehicleModel = sinoSoftApi.reqVehicleModel(reqVehicleModel, url4,logInfo);
		List<Model> list = new ArrayList<Model>();
		if (resVehicleModel != null && resVehicleModel.getModelList() != null) {
			for (Model model : resVehicleModel.getModelList()) {
				model.setCarType2("01");
				model.setCarType3("067");
				list.add(model);
			}
			resVehicleModel.setModelList(list);
		}

		/// 业务号直接生成
		try {
			String businessNo = UUID.randomUUID().toString().replaceAll("-", "");
			if (!Util.isEmpty(reqVehicleModel.getBusinessNo())) {
				businessNo = reqVehicleModel.getBusinessNo();
			}
			logger.info("当前操作生成的业务号为：" + businessNo);
			if (Util.isEmpty(reqVehicleModel.getAppID()) && ai != null) {
				ai.getAppID();
			}
			resVehicleModel.setBusinessNo(businessNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resVehicleModel;
	}

	@Override
	public Object procReqCheckTicket(Req request) throws Exception {
		ReqCheckTicket reqCheckTicket = gson.fromJson(request.getPayload().toString(), ReqCheckTicket.class);
		ResCheckTicket resCheckTicket = new ResCheckTicket();
		TicketItemInfo titi = accountMgrApi.getTicketItem(reqCheckTicket.getOrderNo());
		List<String> ticketList = accountMgrApi.getTickets(reqCheckTicket.getOrderNo());
		Integer oldAmount = 0;
		Boolean returnFlag = true;
		if (titi != null && ticketList != null) {
			logger.info("选中占用的保券：" + titi.getTicket_no());
			resCheckTicket.setOldPremium(titi.getSumPremium());
			resCheckTicket.setOldAmount(titi.getUserTicket());
			for (String st : ticketList) {
				logger.info("请求内容：" + reqCheckTicket.getOrderNo() + ";ticket:" + st);
				TicketInfo ti = walletMgrApi.findTicket(null, st);
				if (ti == null) {
					continue;
				}
				logger.info("获得保券的信息：" + ti.getTicket_no());
				oldAmount = oldAmount + ti.getAmount();
				// 一旦有使用过
				if (ti.getUsed()) {
					returnFlag = false;
					break;
				}
			}
			resCheckTicket.setOldTicket(oldAmount);
			// 删除本次占用的信息
			if (!returnFlag) {
				accountMgrApi.deletTicketItem(reqCheckTicket.getOrderNo(), titi.getTicket_no());
			}
		}
		resCheckTicket.setReturnFlag(returnFlag);
		if (!returnFlag) {
			Integer totalAmount = 0;
			Double sumPremium = 0D;
			ReqOrderItem reqOrderItem = new ReqOrderItem();
			reqOrderItem.setOrderNo(reqCheckTicket.getOrderNo());
			ResOrderItem resOrderItem = sinoSoftApi.reqOrderItem(reqOrderItem, url2,null);
			List<TicketInfo> tis = walletMgrApi.listTicket(request.getAccount(), null,
					null,
					false,
					true,
					new Date(),
					null,
					null
			);
			if (tis != null) {
				Integer ticketAmount = 0;
				StringBuffer buffer = new StringBuffer();
				AccountExtInfo aei1 = accountWebMgr.findAccountExt(request.getAccount());
				RuleBasicsInfo rbi = activityMgrApi.getRuleBasics(aei1.getVip_code(), null, null, "05");
				if (rbi == null) {
					rbi = activityMgrApi.getRuleBasics("F", null, null, "05");
				}
				if (rbi != null && "1".equals(rbi.getAllowUse())) {
					logger.info("查询到符合规则：" + rbi.getActivityCode());
					// 获取活动
					ActivityNewInfo ani = activityMgrApi.getActivityByCode(rbi.getActivityCode());
					if (ani != null && ActivityStatus.Publish.toString().equals(ani.getStatus().toString())) {
						sumPremium = Double.valueOf(resOrderItem.getBiRuleExpense());
						List<Rule_BFMDSJDInfo> rbfmdsjdis = activityMgrApi
								.getRule_BFMDSJD(rbi.getActivityCode());
						for (Rule_BFMDSJDInfo rbfmdsjd : rbfmdsjdis) {
							if (sumPremium >= rbfmdsjd.getMinPremium()
									&& sumPremium < rbfmdsjd.getMaxPremium()) {
								totalAmount = rbfmdsjd.getAmount().intValue();
							}
						}
					}
				} else {
					logger.info("没有符合地区的规则");
				}
				for (TicketInfo ti : getListTickValid(tis, totalAmount, request.getAccount(), null, null)) {
					ticketAmount = ticketAmount + ti.getAmount();
					buffer.append(ti.getTicket_no());
					buffer.append(",");
				}
				if (totalAmount > ticketAmount) {
					totalAmount = ticketAmount;
				}
				resCheckTicket.setNewTicket(ticketAmount);
				resCheckTicket.setNewAmount(totalAmount);
				String ticketNos = buffer.toString();
				if (!Util.isEmpty(ticketNos)) {
					// 去掉末尾的逗号
					ticketNos = ticketNos.substring(0, ticketNos.length() - 1);
					String insuredName = "";
					for (Insured ins : resOrderItem.getInsuredList()) {
						if ("0010000".equals(ins.getInsuredFlag())) {
							insuredName = ins.getInsuredName();
						}
					}
					accountMgrApi.saveTicketItem(request.getAccount(), reqCheckTicket.getOrderNo(),
							ticketNos, insuredName, resOrderItem.getCarInfo().getLicenseNo(),
							resOrderItem.getCarInfo().getFrameNo(), Util.currencyYuanToFen(resOrderItem.getSumPremium()),
							totalAmount);
				}
				resCheckTicket.setContent("您的本单占用银豆已被其它保单转为金豆,原保券总额度为:" + oldAmount + ",原转金豆额度为:"
						+ titi.getUserTicket() + ";" + "系统重新为您推荐新的银豆,总额度为:" + (ticketAmount) + ",转金豆额度为:"
						+ totalAmount + ",是否确定使用?");

			} else {
				resCheckTicket.setContent("您的本单占用银豆已被其它保单转为金豆,原保券总额度为:" + oldAmount + ",原转金豆额度为:"
						+ titi.getUserTicket() + ",您已经没有了银豆,请继续加油!");
			}
		}
		return resCheckTicket;

	}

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
				t = resIntegral.getUserIntegrals().get(0).getUserRate()
						* thisPremium * 0.01D;
		} catch (Exception e) {
		}
		return t.intValue();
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
			if (amount > 0 && !listTicket.isEmpty()) {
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
	@RequestMapping(method={RequestMethod.GET, RequestMethod.POST},value="/searchOrderOther")
	@ResponseBody
	public Object searchOrderOther(HttpServletRequest request, HttpServletResponse response,String orderno,Map<String,Object> resultMap) {
		ResSearchOrder search=new ResSearchOrder();
		@SuppressWarnings("unused")
		String eType=parameter.getProperty("expenseType");
		@SuppressWarnings("unused")
		String tList=parameter.getProperty("triggerLink");
		// 非车险订单号中含有NOCAR
		if(!orderno.contains("NOCAR")){
			ReqOrderItem reqOrderItem = new ReqOrderItem();
			reqOrderItem.setOrderNo(orderno);
			ResOrderItem res=null;
			try {
				res=sinoSoftApi.reqOrderItem(reqOrderItem, url2, null);
			} catch (Exception e) {
				return search;
			}
			if(res==null){
				resultMap.put("errorMessage", "查无此订单");
				return resultMap;
			}
			Double premiumBI = 0.00d;
			Double premiumCI = 0.00d;
			Double payment = 0.0d;
			// 订单保费
			premiumBI = "1".equals(res.getPremiumTaxFlag()) && res.getSumPurePremiumBI() != null
					&& res.getSumPurePremiumBI() > 0 ?
							res.getSumPurePremiumBI() :res.getSumPremiumBI() == null?0.0:res.getSumPremiumBI();
			premiumCI =  "1".equals(res.getPremiumTaxFlag()) && res.getSumPurePremiumCI() != null
					&& res.getSumPurePremiumCI() > 0 ? res.getSumPurePremiumCI() :
					res.getSumPremiumCI() == null?0.0:res.getSumPremiumCI();
			try {
				if (premiumBI!=null && !Util.isEmpty(res.getBiRuleExpense())
						&& !"0.00".equals(res.getBiRuleExpense())) {
					payment += Double.valueOf((Util.isEmpty(res.getBiRuleExpense())) == true ? "0" : res.getBiRuleExpense());
				}
				if (premiumCI!=null && !Util.isEmpty(res.getCiRuleExpense())
						&& !"0.00".equals(res.getCiRuleExpense())) {
					payment += Double.valueOf((Util.isEmpty(res.getCiRuleExpense())) == true ? "0" : res.getCiRuleExpense());
				}
				if ("CAIC".equals(res.getPartnerCode())) {
					Double payment1=0.0;	
					if (!Util.isEmpty(res.getBiRuleExpense())
							&& !"0.00".equals(res.getBiRuleExpense())) {
						payment1 += Double.valueOf((Util.isEmpty(res.getBiRuleExpense())) == true ? "0" : res.getBiRuleExpense());
					}
					payment=Util.isEmpty(res.getCiRuleExpense())
							&& !"0.00".equals(res.getCiRuleExpense())?payment1:payment1+Double.valueOf((Util.isEmpty(res.getCiRuleExpense())) == true ? "0" : res.getCiRuleExpense());
				}
				if (!Util.isEmpty(res.getCarShipTaxExpense())
						&& !"0.00".equals(res.getCarShipTaxExpense())) {
					payment += Double.valueOf((Util.isEmpty(res.getCarShipTaxExpense())) == true ? "0" : res.getCarShipTaxExpense());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		//获得订单接口调用成功并且有正确金豆值
			Integer tickets=0;
			try {
				TicketItemInfo res1 = accountMgrApi.getTicketItem(reqOrderItem.getOrderNo());
				if (res1 != null) {
					tickets = res1.getUserTicket();
					 TicketInfo t=walletMgrApi.findTicket(res.getUserId(), res1.getTicket_no());
					 if(t!=null&&t.getUsed()){
						 search.setFlag("1");
					 }
				} 
				search.setTickets(tickets);
				search.setPayment(payment);
		} catch (Exception e) {
			e.printStackTrace();
		}
		}else{
			ReqAccidentItem reqAccidentItem=new ReqAccidentItem();
			reqAccidentItem.setOrderNo(orderno);
			try {
				ResAccidentItem accidentItem=sinoSoftApi.reqAccidentItem(reqAccidentItem, url5, null);
				if(accidentItem==null){
					resultMap.put("errorMessage", "查无此订单");
					return resultMap;
				}
				Double payment1=0.0;
				payment1=!Util.isEmpty(accidentItem.getRuleExpense())
						&& !"0.00".equals(accidentItem.getRuleExpense())?payment1+Double.valueOf((Util.isEmpty(accidentItem.getRuleExpense())) == true ? "0" : accidentItem.getRuleExpense()):payment1;	
				search.setPayment(payment1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return search;
	}

	@Override
	public ResCodeStatus restartOrder(String orderNo, String orderStatus,
			Boolean jinDou, Boolean baoBi, List<String> tickets)
					throws Exception {
		logger.info("##############进入后台人工落地接口时的订单详情：" + orderStatus + "," + orderNo + "," + jinDou + ","
				+ baoBi + "," + tickets);
		ResCodeStatus codeStatus = new ResCodeStatus();
		
		// 订单状态为5时进行落地
		if ("5".equals(orderStatus)) {
			ReqOrderItem reqOrderItem = new ReqOrderItem();
			reqOrderItem.setOrderNo(orderNo);
			// 订单接口
			ResOrderItem res = sinoSoftApi.reqOrderItem(reqOrderItem, url2, null);
			// 先保存出单接口提奖金
			if ((!Util.isEmpty(res.getBiRuleExpense()) && !"0.00".equals(res.getBiRuleExpense()))
					|| (!Util.isEmpty(res.getCiRuleExpense()) && !"0.00".equals(res.getCiRuleExpense()))) {
				try {
					this.savePayment(res,orderNo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// 车主姓名
			String insuredName = null;
			for (Insured insured : res.getInsuredList()) {
				if ("0010000".equals(insured.getInsuredFlag())) {
					insuredName = insured.getInsuredName();
				}
			}
			MyOrderInfo info = walletMgrApi.findMyOrderInfo(null, null, orderNo, null);
			if(info!=null){
				info.setOrderStauts(res.getOrderStatus());
				walletMgrApi.updateOrderInfo(info);
				//成功出单并且是车险的订单需要修改customs中的订单状态、交强险和商业险的起保时间和最后操作时间
				if(!Util.isEmpty(info.getCustomsID())){
					CustomInfo customInfo=customMgrApi.selectCusInfo(info.getCustomsID());
					customInfo.setCustomsID(info.getCustomsID());
					customInfo.setOrderStauts(res.getOrderStatus());
					customInfo.setBiStartdate(res.getEndDateBI());
					customInfo.setCiStartdate(res.getEndDateCI());
					customInfo.setDate(DateFormat.convent_yyyyMMddHHmmss(new Date()));
					customMgrApi.updateCustom(customInfo);
				}
			}
			
			AccountInfo accountInfo_ = accountMgrApi.getUserBasicInfo(res.getUserId());
			String appID = info.getAppID();
			if (Util.isEmpty(appID) && accountInfo_ != null) {
				appID = accountInfo_.getAppID();
			}

			// 查询用户vip_code
			AccountExtInfo accountExt = accountWebMgr.findAccountExt(res.getUserId());

			// vip_code
			String vip_code = info.getVipCode();
			if (Util.isEmpty(vip_code) && accountExt != null) {
				vip_code = accountExt.getVip_code();
			}

			// 订单保费
			Double premiumBI = 0.00d;
			Double premiumCI = 0.00d;
			premiumBI = "1".equals(res.getPremiumTaxFlag()) && res.getSumPurePremiumBI() != null
					&& res.getSumPurePremiumBI() > 0 ?
							res.getSumPurePremiumBI() :res.getSumPremiumBI() == null?0.0:res.getSumPremiumBI();
			premiumCI =  "1".equals(res.getPremiumTaxFlag()) && res.getSumPurePremiumCI() != null
					&& res.getSumPurePremiumCI() > 0 ? res.getSumPurePremiumCI() :
					res.getSumPremiumCI() == null?0.0:res.getSumPremiumCI();

			// 落地之前是否已有银豆记录
			DepoistInfo silver = walletMgrApi.findOne("silver", orderNo, null);

			// 如果银豆转金豆
			Integer userTicket = 0;
			if (baoBi) {
				if (silver == null) {
					logger.info("#################调用后台人工落地接口更改保券使用情况,并将银豆转为金豆" + orderNo
							+ "#########################");
					// 如果保险券张数未知,先获取，然后处理数据
					try {
						TicketItemInfo res1 = accountMgrApi.getTicketItem(reqOrderItem.getOrderNo());
						if (res1 != null) {
							userTicket = res1.getUserTicket();
						}
						List<String> list = accountMgrApi.getTickets(orderNo);
						if (userTicket > 0) {
							walletMgrApi.saveWalletDraw(res.getUserId(), userTicket * 100, "silver", "0", orderNo,
									res.getPartnerCode(), null, null, res.getPartnerName(), insuredName,
									res.getCarInfo().getLicenseNo(), new Date(),
									Util.currencyYuanToFen(premiumBI),
									Util.currencyYuanToFen(premiumCI),
									Util.currencyYuanToFen((premiumBI == null ? 0.00d : premiumBI)
											+ (premiumCI == null ? 0.00d : premiumCI)),
									null, null, vip_code, res.getCityCode(), "car", appID,null,null,res.getFinishDate());
							logger.info("后台人工落地转金豆：" + userTicket * 100);
							// 钱包优惠券
							walletMgrApi.saveWallerTicket(res.getUserId(), userTicket, list, orderNo,
									res.getPartnerCode(), res.getPartnerName());
							
							codeStatus.setYdzjdState(1);
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}else{
					codeStatus.setYdzjdState(2);
				}
			}
			

			// 保券张数
			Integer ticketSize=tickets.size();
			// 勾选保险券
			if (ticketSize > 0) {
				logger.info("###############后台人工落地勾选下方保券进行操作###########" + ticketSize);
				if (silver == null) {
					Double couponValue = null;
					// 得到保券价值
					try {
					ReqCouponPayRegulation couponRule = new ReqCouponPayRegulation();
					couponRule.setUserLevel(accountInfo_.getLevel().name());
					couponRule.setPremium((premiumBI == null ? 0.00d : premiumBI));
					couponRule.setPartnerCode("CPIC".equals(accountExt.getSpecial_partner_name())?"CPIC":"CAIC");
					couponValue = sinoSoftApi.reqCouponPayRegulation(couponRule, url1, null).getCouponValue();
					} catch (Exception e) {
						e.printStackTrace();
					}
					List<TicketInfo> ticketInfos = new ArrayList<>();
					int sizeTicket=0;
					for (String userTicketNo : tickets) {
						TicketInfo ticketInfo = walletMgrApi.findTicket(accountInfo_.getAccount(), userTicketNo);
						if (ticketInfo != null) {
							if(ticketInfo.getAmount()!=null){
								sizeTicket+=ticketInfo.getAmount().intValue();
							}
							ticketInfos.add(ticketInfo);
						}
					}

					Double amount = 0.0;
					amount=couponValue>=sizeTicket?(double)sizeTicket:couponValue;
					// 修改保险券状态,使用
					walletMgrApi.saveWalletDraw(res.getUserId(), Util.currencyYuanToFen(amount), "silver", "0", orderNo,
							res.getPartnerCode(), null, null, res.getPartnerName(), insuredName,
							res.getCarInfo().getLicenseNo(), new Date(), Util.currencyYuanToFen(premiumBI),
							Util.currencyYuanToFen(premiumCI),
							Util.currencyYuanToFen((premiumBI == null ? 0.00d : premiumBI)
									+ (premiumCI == null ? 0.00d : premiumCI)),
							null,null, vip_code, res.getCityCode(), "car", appID,null,null,res.getFinishDate());
					// 金豆赚取日志
					logger.info("后台人工落地勾选保券后的转金豆：" + userTicket * 100);
					walletMgrApi.saveWallerTicket(res.getUserId(), tickets.size(), tickets, orderNo,
							res.getPartnerCode(), res.getPartnerName());
					
					codeStatus.setTicketsState(1);
				} else {
					codeStatus.setTicketsState(2);
				}
			}

			// 保障是否已落地
			DepoistInfo gold = walletMgrApi.findOne("owner", orderNo, null);
			try {
				
				// 是否更新金豆、积分、保券
				if (jinDou) {
					logger.info("#################调用后台落地接口后计算佣金、积分、保券" + orderNo + "#########################");
					// 计算用户佣金
					paymentService.updatePayment(orderNo, userTicket * 100);
					// 调用用户升级接口
					paymentService.accountLevel(accountInfo_.getAccount());
					AccountInfo accountBasickInfo = accountMgrApi.getUserBasicInfo(res.getUserId());
					if (accountBasickInfo.getFirst_single() == null
							|| accountBasickInfo.getFirst_single()) {
						accountBasickInfo.setFirst_single(
								false);
						accountMgrApi.modifyAccountBasickInfo(res.getUserId(),
								accountBasickInfo);
					}
					
					// 用户保障是否已经落地了
					DepoistInfo gold_after = walletMgrApi.findOne("owner",orderNo, null);
					// 进行落地了
					if (gold==null && gold_after != null) {
						// 落地，累加升级保额
						logger.info("#################调用后台人工落地接口后增量上级保额保单数"+ orderNo +"#####################");
						Integer premium=Util.currencyYuanToFen((res.getSumPremiumBI() == null ? 0.00d : res.getSumPremiumBI())
								+ (res.getSumPremiumCI() == null ? 0.00d : res.getSumPremiumCI()));
						
						  if(info.getGroupFlag()==null||"".equals(info.getGroupFlag())||(!"1".equals(info.getGroupFlag()))){//如果未改变过分组进行此步骤
								// 首先增加自己的保额（默认为群组统计）
								groupMgrApi.updateGroupOwnFee(res.getUserId(), premium, 1);
								
								GroupInfo group = groupMgrApi.getGroupInfo(null, res.getUserId(), null);
								// 保存保费落地情况记录
								groupMgrApi.updatePerformanceSta(group.getGroup_no(), res.getUserId(), orderNo,
										DateFormat.convent_yyyyMMdd(new Date()), premium, 1,
										(accountExt!=null?accountExt.getVip_code():null));

								if (!Util.isEmpty(accountInfo_.getParent())) {
									GroupInfo groupResult = groupMgrApi.getGroupInfo(null,
											accountInfo_.getParent(), null);
									// 保存保费记录
									groupMgrApi.updateGroupAmountOrNum(accountInfo_.getParent(), premium, null, 1);
									// 保存保费落地情况记录
									groupMgrApi.updatePerformanceSta(groupResult.getGroup_no(), res.getUserId(),
											orderNo, DateFormat.convent_yyyyMMdd(new Date()), premium, 1,
											(accountExt!=null?accountExt.getVip_code():null));
								}
								
								//后台人工落地加1群组标识
								info.setGroupFlag("1");
								walletMgrApi.updateOrderInfo(info);
							}
				
					}
					
					codeStatus.setJdState(1);
				}


				// 更改提奖的状态
				OrderReportInfo report = walletMgrApi.findOrderReport(orderNo);
				if (report != null) {
					List<DepoistInfo> depoistInfos = walletMgrApi.findByOrderno(null, orderNo, null, null, null);
					for (DepoistInfo depoistInfo : depoistInfos) {
						if ("silver".equals(depoistInfo.getType()))
							report.setSliver(depoistInfo.getAmount());
						else if ("sharedOne".equals(depoistInfo.getType()))
							report.setSharedOne(depoistInfo.getAmount());
						else if ("sharedTwo".equals(depoistInfo.getType()))
							report.setSharedTwo(depoistInfo.getAmount());
					}
					report.setOrderStatus(orderStatus);
					report.setFinishDate(DateFormat.convent_yyyyMMddHHmmss(res.getFinishDate()));
					// 提奖总金额
					if (report.getVip_ProportionBI() == null)
						report.setVip_ProportionBI(0.0);
					if (report.getVip_ProportionCI() == null)
						report.setVip_ProportionCI(0.0);
					report.setVipAmount(
							(report.getVip_ProportionBI() * premiumBI) / 100
							+ (report.getVip_ProportionCI() * premiumCI) / 100);

					if (report.getUpp_ProportionBI() == null)
						report.setUpp_ProportionBI(0.0);
					if (report.getUpp_ProportionCI() == null)
						report.setUpp_ProportionCI(0.0);
					report.setUppAmount(
							(report.getUpp_ProportionBI()  * premiumBI) / 100
							+ (report.getUpp_ProportionCI() * premiumCI) / 100);
					if (report.getCount_ProportionBI() == null)
						report.setCount_ProportionBI(0.0);
					report.setAmountBI(premiumBI * report.getCount_ProportionBI());
					if (report.getCount_ProportionCI() == null)
						report.setCount_ProportionCI(0.0);
				
					report.setAmountCI(premiumCI * report.getCount_ProportionCI());
					report.setSumAmount(
							report.getSliver() + report.getSharedOne() + report.getSharedTwo()+report.getVipAmount()/0.9+
							(premiumBI * report.getOrdeer_ProportionBI()) / 100/0.9+
					(premiumCI *report.getOrdeer_ProportionCI())/100/0.9+
					(premiumBI+premiumCI)*0.01);
					walletMgrApi.updateOrderReport(report);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			logger.info("###############调用后台人工落地结束后更改订单状态为已完成############" + orderNo);
			PaymentStatusInfo status = new PaymentStatusInfo();
			status.setOrderno(orderNo);
			status.setStatus("Finsh");
			paymentMgrApi.updateStatus(status);
			logger.info("##################执行人工落地完成并且更改订单状态完成################");
		}else{
			codeStatus.setOrderToBdState(2);
		}

		logger.info("返回到WalletWeb接口的各项参数：银豆："+codeStatus.getYdzjdState()+",金豆："+codeStatus.getJdState()+",已勾选保券："+codeStatus.getTicketsState());
		
		return codeStatus;
	}//报价详情信息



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
	
	@Override
	public Object procReqShareOrder(Req req) throws Exception {
		ReqShareOrder shareOrder = gson.fromJson(req.getPayload()
				.toString(), ReqShareOrder.class);
		
		String uatShareOrder = Util.getPropertie2("uatShareOrder");
		String reqUrl = uatShareOrder + shareOrder.getOrderNo();
		String orderUrl = reqUrl + "&channel=" + req.getAppid() + "&account="
				+ req.getAccount();
		ResShareOrder res = new ResShareOrder();
		res.setOrderUrl(orderUrl);
		return  res;
	}
	
	/**
	 * 展示订单
	 * 
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/orders")
	public String showOrder(Map<String, Object> model, String orderNo,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		model.put("orderNo", orderNo);
		return "shareOrder";
	}
	
	/**
	 * 获取订单信息
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/showOrderItem")
	public @ResponseBody Object showGroupmembers(Map<String, Object> model,
			String orderNo, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		//查询订单信息
		ReqOrderItem req1 = new ReqOrderItem();
		req1.setOrderNo(orderNo);
		//订单信息
		ResOrderItem resOrderItem = sinoSoftApi.reqOrderItem(req1, url2, null);
		//合伙人信息
		ReqPartnerDifference req2 = new ReqPartnerDifference();
		req2.setRiskCode("0501");
		req2.setAreaCode(resOrderItem.getCityCode());
		req2.setPartnerCode(resOrderItem.getPartnerCode());
		req2.setFuelType("identifyType");
		ResPartnerDifference resPartnerDifference = sinoSoftApi.reqPartnerDifference(req2, url, null);
		ResShareOrders res = new ResShareOrders();
		res.setResOrderItem(resOrderItem);
		res.setElementList(resPartnerDifference.getElementList());
		return res;
	}
	
	
	/**
	 * 中科软结算接口获取
	 * @return 大V码列表的JSON字符串
	 * @throws Exception 
	 */
	@RequestMapping(method={RequestMethod.GET,RequestMethod.POST},value="/getvipcode")
	@ResponseBody
	public String getVipCode(@RequestBody String jsonObject,HttpServletRequest request,HttpServletResponse response) throws Exception{
		logger.info("进入供中科软调用接口#############"+jsonObject);
		//将json转换为指定类
		ReqVipCode vipCode = gson.fromJson(jsonObject, ReqVipCode.class);
		logger.info("解析中科软入参后："+vipCode);
		ResVipCode vipAccount = new ResVipCode();
		ResVipCodes vipCodeList = new ResVipCodes();
		try {
			List<AccountExtInfo> result = this.accountWebMgr.getVipAccountExtInfos(vipCode.getVipCode());
			logger.info("返回给中科软的大V用户数量："+result.size());
			List<VipCode> vipList = new ArrayList<VipCode>();
			for (AccountExtInfo ext : result) {
				VipCode vip = new VipCode();
				logger.info("返回中科软大V用户循环信息："+ext.getUpperRate()+":"+ext.getVip_code());
				vip.setMaxRate(ext.getUpperRate()==null?"0":ext.getUpperRate().toString());
				vip.setVipCode(ext.getVip_code());
				vip.setVipName(vipCode.getVipName());
				vipList.add(vip);
			}
			vipAccount.setVipCodes(vipList);
			vipCodeList.setErrMsg("ok");
			vipCodeList.setErrCode("0000");
			vipCodeList.setResultInfo(vipAccount);
			logger.info("抛给中科软的大V字符串："+gson.toJson(vipCodeList));
			return gson.toJson(vipCodeList);
		} catch (Exception e) {
			vipCodeList.setErrMsg("逻辑错误");
			vipCodeList.setErrCode("9999");
			return gson.toJson(vipCodeList);
		}
	}
	
	
	/**
	 * 注册分享码推优惠券接口
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(method={RequestMethod.POST,RequestMethod.GET},value="/sendTicket")
	@ResponseBody
	public Object importTicket(HttpServletRequest request,HttpServletResponse response,String registerCode,String recommendCode){
		try {
			if(!Util.isEmpty(registerCode)){
				paymentService.updateTicketByRegister(registerCode);
			}
			if(!Util.isEmpty(recommendCode)){
				paymentService.updateTicketByRecommand(recommendCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@RequestMapping(method = {  RequestMethod.GET, RequestMethod.POST },value="/surrender")	
	@ResponseBody
	public String surrender(@RequestBody String json, HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		logger.info("进入批改调用接口#############"+json);
		
		ReqSurrender user = gson.fromJson(json, ReqSurrender.class);
		logger.info("解析批改接口入参后："+user);
		//验证入参是否为空
		String message="";
		ResSurrender res=new ResSurrender();
		
		if(Util.isEmpty(user.getOrderNo()))
		{
			message=" orderNo 订单号不能为空 ；";
		}
		if(Util.isEmpty(user.getUserId()))
		{
			message=message+" userId 用户ID 不能为空；";
		}
		if(Util.isEmpty(user.getRiskCode()))
		{
			message=message+" riskCode 险种代码不能为空；";
		}
		if( user.getChangePremium()==null)
		{
			message=message+" changePremium 变化保费；";
		}
		if(!Util.isEmpty(message)){
			res.setAppCode("0");
			res.setAppMessage(message);
			String str = gson.toJson(res);
			String jsonError = URLEncoder.encode(str, "utf-8");
			logger.info("抛给中科软的error json字符串："+jsonError);
			return jsonError;
		}
		try{
			logger.info("****************"+user.getUserId()+"," +user.getOrderNo()
					+"，批改类型："+user.getEndorType());
			List<DepoistInfo> infolist=walletMgrApi.findByOrderno(null,user.getOrderNo(),null,null,null);
			
			if(infolist!=null&&infolist.size()>0){
				DepoistInfo owner=null; //本人
				DepoistInfo sharedOne=null; //分享一级人
				DepoistInfo sharedTwo=null; //分享二级人
				
				Double ownerBIP=null; //本人比例
				Double sharedOneBIP=null;//分享一级人比例
				Double sharedTwoBIP=null;//分享二级人比例
				Double ownerCIP=null; //本人比例
				Double sharedOneCIP=null;//分享一级人比例
				Double sharedTwoCIP=null;//分享二级人比例
				
				Boolean isSilver=false;
				Integer refundSilver=0;
				for(DepoistInfo info:infolist){
					if("silver".equals(info.getType())){
						if("T".equals(user.getEndorType())&&"0501".equals(user.getRiskCode())){
							isSilver=true;
							refundSilver=Util.currencyYuanToFen(info.getAmount());
						}
						
					}
					
					if("owner".equals(info.getType())){
						logger.info("owner.getBiProportion():"+info.getBiProportion());
						
						owner=info;
						
						
					}
					if("sharedOne".equals(info.getType())){
						logger.info("sharedOne.getBiProportion():" +info.getBiProportion());
						sharedOne=info;
					}
					if("sharedTwo".equals(info.getType())){
						logger.info("sharedTwo.getBiProportion():" +info.getBiProportion());
						sharedTwo=info;
					}
				}
				//商业险
				if("0501".equals(user.getRiskCode())){
					if(owner!=null){  //代表存在个人金额
						if(owner.getBiProportion()!=null){
							ownerBIP=owner.getBiProportion();
						}else{
							message=message+"商业险个人比例为空。";
						}
						
					}
					logger.info("ownerBIP:" +ownerBIP);
					
					//获取每一级的分享比例
					if(sharedOne!=null){
						if(sharedOne.getBiProportion()!=null){
							sharedOneBIP=sharedOne.getBiProportion();
						}else{
							message=message+" 商业险分享一级比例为空。";
						}
						
					}
					
					if(sharedTwo!=null){
						if(sharedTwo.getBiProportion()!=null){
							sharedTwoBIP=sharedTwo.getBiProportion();
						}else{
							message=message+"商业险分享二级比例为空";
						}
												
					}
					logger.info("商业险比例："+ownerBIP+","+sharedOneBIP+","+sharedTwoBIP);
					
					//如果有任何一个是为null的，则重新获得比例
					if((owner!=null&&ownerBIP==null)||(sharedOne!=null&&sharedOneBIP==null)||(sharedTwo!=null&&sharedTwoBIP==null)){
						ReqOrderItem orderItem=new ReqOrderItem();
						orderItem.setOrderNo(user.getOrderNo());
						//订单项对应的数据集合
						ResOrderItem resOrderItem=sinoSoftApi.reqOrderItem(orderItem,url2,null);
						
						//规则接口by 中科软
						ReqBrokerageRegulation reqBrokerage=new ReqBrokerageRegulation();
						
						//获取本人的vip code
						AccountExtInfo accExt=accountWebMgr.findAccountExt(owner.getAccount());
						if(accExt!=null&&!Util.isEmpty(accExt.getVip_code())){
							reqBrokerage.setVipCode(accExt.getVip_code());
						}else{
							reqBrokerage.setVipCode("F");
						}
						
						String expenseType=parameter.getProperty("expenseType");
						String triggerLink=parameter.getProperty("triggerLink");
						reqBrokerage.setExpenseType(expenseType);
						reqBrokerage.setTriggerLink(triggerLink);
						
						
						reqBrokerage.setRiskCode(user.getRiskCode());
						reqBrokerage.setPartnerCode(resOrderItem.getPartnerCode());
						reqBrokerage.setAreaCode(resOrderItem.getCityCode());
						reqBrokerage.setTotalPremium(null);
						reqBrokerage.setThisPremium(null);
						reqBrokerage.setPurchasePrice(resOrderItem.getCarInfo().getPurchasePrice());
						String insuranceFlag=!Util.isEmpty(resOrderItem.getInsuranceFlagBI())?resOrderItem.getInsuranceFlagBI():"O";
						reqBrokerage.setInsuranceFlag(insuranceFlag);
						
						String vehicleClaimType=resOrderItem.getVehicleClaimTypeBI();
						reqBrokerage.setVehicleClaimType(vehicleClaimType);
						
						
						reqBrokerage.setUseNatureCode(resOrderItem.getCarInfo().getUseNatureCode());
						
						
						//发送请求到中科软，获取提成比例
						ResBrokerageRegulation resBroRegulation=sinoSoftApi.reqBrokerageRegulation(reqBrokerage,url1,null);
						
						if(resBroRegulation!=null){
							Double sumRate=resBroRegulation.getSumRate()==null?0.0:resBroRegulation.getSumRate().doubleValue();
							Double channelRate=resBroRegulation.getChannelRate()==null?0.0:resBroRegulation.getChannelRate().doubleValue();
							Double peopleRate=resBroRegulation.getPeopleRate()==null?0.0:resBroRegulation.getPeopleRate().doubleValue();
							Double recommendRate=resBroRegulation.getRecommendRate()==null?0.0:resBroRegulation.getRecommendRate().doubleValue();
							Double recommendUpperRate=resBroRegulation.getRecommendUpperRate()==null?0.0:resBroRegulation.getRecommendUpperRate().doubleValue();
							//重新获得本人、分享者一级、分享者二级比例
							if(owner!=null&&ownerBIP==null){
								ownerBIP=(100-channelRate-peopleRate-recommendRate-recommendUpperRate)*sumRate/100;
								logger.info("重新获得商业险分享一级比例："+ownerBIP);
							}
							if(sharedOne!=null&&sharedOneBIP==null){
								sharedOneBIP=sumRate*recommendRate;
								logger.info("重新获得商业险分享一级比例："+sharedOneBIP);
							}
							if(sharedTwo!=null&&sharedTwoBIP==null){
								sharedTwoBIP=sumRate*recommendUpperRate;
								logger.info("重新获得商业险分享二级比例："+sharedOneBIP);
							}
						}
						
						
					}
				
				
			//交强险	
		}else if("0507".equals(user.getRiskCode())){
					if(owner!=null){  //代表存在个人金额
						if(owner.getCiProportion()!=null){
							ownerCIP=owner.getCiProportion();
						}else{
							message=message+"交强险个人比例为空。";
						}
						
					}
					
					//获取每一级的分享比例
					if(sharedOne!=null){
						if(sharedOne.getCiProportion()!=null){
							sharedOneCIP=sharedOne.getCiProportion();
						}else{
							message=message+"交强险分享一级比例为空。";
						}
						
					}
					
					if(sharedTwo!=null){
						if(sharedTwo.getCiProportion()!=null){
							sharedTwoCIP=sharedTwo.getCiProportion();
						}else{
							message=message+"交强险分享二级比例为空。";
						}
												
					}
					logger.info("交强险比例："+ownerCIP+","+sharedOneCIP+","+sharedTwoCIP);
					
					//如果有任何一个是为null的，则重新获得比例
					if((owner!=null&&ownerCIP==null)||(sharedOne!=null&&sharedOneCIP==null)||(sharedTwo!=null&&sharedTwoCIP==null)){
						ReqOrderItem orderItem=new ReqOrderItem();
						orderItem.setOrderNo(user.getOrderNo());
						//订单项对应的数据集合
						ResOrderItem resOrderItem=sinoSoftApi.reqOrderItem(orderItem,url2,null);
						
						//规则接口 by 中科软
						ReqBrokerageRegulation reqBrokerage=new ReqBrokerageRegulation();
						
						//获取本人的vip code
						AccountExtInfo accExt=accountWebMgr.findAccountExt(owner.getAccount());
						if(accExt!=null&&!Util.isEmpty(accExt.getVip_code())){
							reqBrokerage.setVipCode(accExt.getVip_code());
						}else{
							reqBrokerage.setVipCode("F");
						}
						
						String expenseType=parameter.getProperty("expenseType");
						String triggerLink=parameter.getProperty("triggerLink");
						reqBrokerage.setExpenseType(expenseType);
						reqBrokerage.setTriggerLink(triggerLink);
						reqBrokerage.setRiskCode(user.getRiskCode());
						reqBrokerage.setPartnerCode(resOrderItem.getPartnerCode());
						reqBrokerage.setAreaCode(resOrderItem.getCityCode());
						reqBrokerage.setTotalPremium(null);
						reqBrokerage.setThisPremium(null);
						reqBrokerage.setPurchasePrice(resOrderItem.getCarInfo().getPurchasePrice());
						String insuranceFlag=!Util.isEmpty(resOrderItem.getInsuranceFlagCI())?resOrderItem.getInsuranceFlagCI():"O";
						reqBrokerage.setInsuranceFlag(insuranceFlag);
						String vehicleClaimType=resOrderItem.getVehicleClaimTypeCI();
						reqBrokerage.setVehicleClaimType(vehicleClaimType);
						reqBrokerage.setUseNatureCode(resOrderItem.getCarInfo().getUseNatureCode());
						

						//发送请求到中科软，获取提成比例
						ResBrokerageRegulation  resBroRegulation=sinoSoftApi.reqBrokerageRegulation(reqBrokerage,url1,null);
						
						if(resBroRegulation!=null){

							Double sumRate=resBroRegulation.getSumRate()==null?0.0:resBroRegulation.getSumRate().doubleValue();
							Double channelRate=resBroRegulation.getChannelRate()==null?0.0:resBroRegulation.getChannelRate().doubleValue();
							Double peopleRate=resBroRegulation.getPeopleRate()==null?0.0:resBroRegulation.getPeopleRate().doubleValue();
							Double recommendRate=resBroRegulation.getRecommendRate()==null?0.0:resBroRegulation.getRecommendRate().doubleValue();
							Double recommendUpperRate=resBroRegulation.getRecommendUpperRate()==null?0.0:resBroRegulation.getRecommendUpperRate().doubleValue();
							//重新获得佣金比例
							if(owner!=null&&ownerCIP==null){
								ownerCIP=(100-channelRate-peopleRate-recommendRate-recommendUpperRate)*sumRate;
								logger.info("重新获得交强险个人比例："+ownerCIP);
							}
							if(sharedOne!=null&&sharedOneCIP==null){
								sharedOneCIP=sumRate*recommendRate;
								logger.info("重新获得交强险分享一级比例："+sharedOneCIP);
							}
							if(sharedTwo!=null&&sharedTwoCIP==null){
								sharedTwoCIP=sumRate*recommendUpperRate;
								logger.info("重新获得交强险分享二级比例："+sharedTwoCIP);
							}
						}
						
					}
				}
				
				//商业险按商业险比例计算，交强险按交强险比例计算
				Double ownerProportion="0507".equals(user.getRiskCode())?ownerCIP:ownerBIP;
				Double sharedOneProportion="0507".equals(user.getRiskCode())?sharedOneCIP:sharedOneBIP;
				Double sharedTwoProportion="0507".equals(user.getRiskCode())?sharedTwoCIP:sharedTwoBIP;
				
				if(!Util.isEmpty(message)){
					res.setAppCode("0");
					res.setAppMessage(message);
					String str = gson.toJson(res);
					String jsonError = URLEncoder.encode(str, "utf-8");
					logger.info("抛给中科软的error json字符串："+jsonError);
					SurrenderInfo si=new SurrenderInfo(OpenID.generateOpenId(), DateFormat.convent_yyyyMMddHHmmss(new Date()),user.getUserId(), user.getOrderNo(), user.getRiskCode(),
							""+user.getChangePremium(),true,ownerProportion,null,null);
					walletMgrApi.saveSurrenderInfo(si);
					
					return jsonError;
				}
				logger.info("个人保费："+user.getChangePremium()+"；个人比例："+ownerProportion);
				
				Integer correctAmount=walletMgrApi.getCorrectAmountAdd(user.getOrderNo());
				correctAmount=correctAmount==null?0:correctAmount;
				Double ownerAmount=null;
				if(ownerProportion!=null){
					ownerAmount=user.getChangePremium()*(ownerProportion/100);
					logger.info("个人退保佣金："+ownerAmount);
					if((owner.getAmount()+correctAmount+ownerAmount)<0){
						message=" 原始金豆为"+owner.getAmount()+",差额金豆为"+ownerAmount+",计算比例为"+ownerProportion;
					}
					
				}
			
				logger.info("分享一级保费："+user.getChangePremium()+"；分享一级比例："+sharedOneProportion);
				Double sharedOneAmount=null;
				if(sharedOneProportion!=null){
					sharedOneAmount=user.getChangePremium()*(sharedOneProportion/100);
					logger.info("分享一级退保佣金："+sharedOneAmount);
					if((sharedOne.getAmount()+correctAmount+sharedOneAmount)<0){
						message=message +"(一级分享) 原始金豆为"+sharedOne.getAmount()+",差额金豆为"+sharedOneAmount+",计算比例为"+sharedOneProportion;
					}
					
					
				}
				// 根据比例计算分享二级佣金 应退的佣金
				logger.info("分享二级保费："+user.getChangePremium()+"；分享二级比例："+sharedTwoProportion);
				Double sharedTwoAmount=null;
				if(sharedTwoProportion!=null){
					sharedTwoAmount=user.getChangePremium()*(sharedTwoProportion/100);
					logger.info("分享二级退保佣金："+sharedTwoAmount);
					if((sharedTwo.getAmount()+correctAmount+sharedTwoAmount)<0){
						message=message +"(二级分享) 原始金豆为"+sharedTwo.getAmount()+",差额金豆为"+sharedTwoAmount+",计算比例为"+sharedTwoProportion;
					}
					
					
				}
				
				Integer ownerAnewAmount=0;
				Integer sharedOneAnewAmount=0;
				Integer sharedTwoAnewAmount=0;
				
				logger.info("个人退保佣金："+ownerAmount);
				if(ownerAmount!=null){
					if(ownerAmount<0){
						ownerAnewAmount=-Util.currencyYuanToFen(-ownerAmount);
					}else{
					ownerAnewAmount=Util.currencyYuanToFen(ownerAmount);
					}
				}
				logger.info("分享一级退保佣金："+sharedOneAmount);
				if(sharedOneAmount!=null){
					if(sharedOneAmount<0){
						sharedOneAnewAmount=-Util.currencyYuanToFen(-sharedOneAmount);
					}else{
					sharedOneAnewAmount=Util.currencyYuanToFen(sharedOneAmount);
					}
				}
				
				logger.info("分享二级退保佣金："+sharedOneAmount);
				if(sharedTwoAmount!=null){
					if(sharedTwoAmount<0){
						sharedTwoAnewAmount=-Util.currencyYuanToFen(-sharedTwoAmount);
					}else{
					sharedTwoAnewAmount=Util.currencyYuanToFen(sharedTwoAmount);
					}
				}
				
				//如果算出的金豆不足以扣减，则返回错误信息
				if(!Util.isEmpty(message)){
					res.setAppCode("0");
					res.setAppMessage(message);
					String str = gson.toJson(res);
					String jsonError = URLEncoder.encode(str, "utf-8");
					logger.info("抛给中科软的error json字符串："+jsonError);
					logger.info(ownerAnewAmount+"处理成功的金豆");
					
					SurrenderInfo si=new SurrenderInfo(OpenID.generateOpenId(), DateFormat.convent_yyyyMMddHHmmss(new Date()),user.getUserId(), user.getOrderNo(), user.getRiskCode(),
							""+user.getChangePremium(),true,ownerProportion,ownerAnewAmount,null);
					walletMgrApi.saveSurrenderInfo(si);
					return jsonError;
				}else{
					res.setAppCode("1");
					res.setAppMessage("执行成功");
					SurrendRes sr=new SurrendRes();
					logger.info("成功退保个人金豆："+ownerAnewAmount+"处理成功的金豆");
					AccountInfo ownerAccount=accountMgrApi.findByAccount(user.getUserId());
					String appID=null;
					if(ownerAccount!=null){
						appID=ownerAccount.getAppID();
					}
					Integer sur=0;
							if(user.getChangePremium()<0){
								sur=-Util.currencyYuanToFen(-user.getChangePremium());
							}else{
						 	sur=Util.currencyYuanToFen(user.getChangePremium());
							}
					
					if(isSilver==true){
						if(walletMgrApi.findOne(null, user.getOrderNo(), "2")==null){
							walletMgrApi.saveWalletDraw(user.getUserId(), -refundSilver, "correct", "2", user.getOrderNo(), 
									user.getPartnerId(),"银豆批改"  ,null , user.getPartnerName(), owner.getCarOwner(), 
									owner.getLicenseNo(),new Date(),  null,  null, sur, null, null, null, owner.getCityCode(), "car", appID, null, null,null);
						}
						List<String> ticketlist=accountMgrApi.getTickets(user.getOrderNo());
						if(ticketlist!=null){
							for(String t:ticketlist){
								TicketInfo ti=new TicketInfo();
								ti.setAccount(user.getUserId());
								ti.setTicket_no(t);
								ti.setUsed(false);
								ti.setOrder_no_used(null);
								ti.setUsed_date(null);
								ti.setParter_id_used(null);
								ti.setParter_name_used(null);
								walletMgrApi.updateTicket(ti);
							}
						}
					}
					
					AccountInfo userAccount=accountMgrApi.findByAccount(user.getUserId());
					
					
					if(owner!=null){
					if("0501".equals(user.getRiskCode())){
						//本人
						sr.setOwnerAmount(Double.valueOf(String.format("%.02f", Float.valueOf(ownerAnewAmount/100f))));
						sr.setOwnerProportion(""+ownerBIP);
					}
					if("0507".equals(user.getRiskCode())){
						//本人
						sr.setOwnerAmount(Double.valueOf(String.format("%.02f", Float.valueOf(ownerAnewAmount/100f))));
						sr.setOwnerProportion(""+ownerCIP);
					}
					walletMgrApi.saveWalletDraw(user.getUserId(), ownerAnewAmount, "correct", null, user.getOrderNo(), 
						user.getPartnerId(),"本人批改"  ,null , user.getPartnerName(), owner.getCarOwner(), 
						owner.getLicenseNo(),new Date(),  null,  null, sur, ownerBIP, ownerCIP, null, null,"car", appID, null, null,null);
						
					if(userAccount!=null){
						MyOrderInfo myOrderInfo=walletMgrApi.findMyOrderInfo(owner.getAccount(), null, owner.getOrderid(), null);
						if(myOrderInfo!=null){
						String plateNo=myOrderInfo.getFrameno();
						plateNo=plateNo.substring(0,6)+"*****"+plateNo.substring(11,plateNo.length());
						String type="insbuy-dbb";
						if("baobei".equals(userAccount.getAppID())){
							type ="insbuy";
						}
						else if("taihuibao".equals(userAccount.getAppID())){
							type ="insbuy-thb";
						}
						else if("jiubao".equals(userAccount.getAppID())){
							type ="insbuy-keep";
						}
							try {
								messageMgrApi.sendMessage(type,new String[]{userAccount.getAccount()} , 
										"佣金变动", "佣金变动", "您所投保的"+(Util.isEmpty(owner.getLicenseNo())?plateNo:owner.getLicenseNo())+"（车主为"+owner.getCarOwner()+
										"）的车辆在保险公司发生批改，"
										+ "已为您生成批改金豆"+String.format("%.02f", Float.valueOf(ownerAnewAmount/100f))+"，请您在“我的钱包”里查看详情。",0);
								} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
					if(sharedOne!=null){
					if("0501".equals(user.getRiskCode())){
						//分享一级
						sr.setSharedOneAmount(Double.valueOf(String.format("%.02f", Float.valueOf(sharedOneAnewAmount/100f))));
						sr.setSharedOneProportion(""+sharedOneBIP);
					}
					if("0507".equals(user.getRiskCode())){
						//分享一级
						sr.setSharedOneAmount(Double.valueOf(String.format("%.02f", Float.valueOf(sharedOneAnewAmount/100f))));
						sr.setSharedOneProportion(""+sharedOneCIP);
					}
					walletMgrApi.saveWalletDraw(sharedOne.getAccount(), sharedOneAnewAmount, "correct", null, user.getOrderNo(), 
						user.getPartnerId(),"分享一级批改"  ,sharedOne.getShared_account() , user.getPartnerName(), sharedOne.getCarOwner(), 
						sharedOne.getLicenseNo(),new Date(),  null,  null, sur, sharedOneBIP, sharedOneCIP, null, null,"car", appID, null, null,null);
						
					AccountInfo sharedOneAccount=accountMgrApi.findByAccount(sharedOne.getAccount());
						if(sharedOneAccount!=null){
							String type="insbuy-dbb";
							if("baobei".equals(sharedOneAccount.getAppID())){
								type ="insbuy";
							}
							else if("taihuibao".equals(sharedOneAccount.getAppID())){
								type ="insbuy-thb";
							}
							else if("jiubao".equals(sharedOneAccount.getAppID())){
								type ="insbuy-keep";
							}
							try {
								messageMgrApi.sendMessage(type,new String[]{sharedOneAccount.getAccount()} , 
										"佣金变动", "佣金变动", 
										"您的小伙伴"+userAccount.getName()+"成功批改保单，您的分享金豆因此发生了"+String.format("%.02f", Float.valueOf(sharedOneAnewAmount/100f))+"的变化，请您在“我的钱包”里查看详情"
										,0);
								} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				
					if(sharedTwo!=null){
					if("0501".equals(user.getRiskCode())){
						//分享二级
						sr.setSharedTwoAmount(Double.valueOf(String.format("%.02f", Float.valueOf(sharedTwoAnewAmount/100f))));
						sr.setSharedTwoProportion(""+sharedTwoBIP);
					}
					if("0507".equals(user.getRiskCode())){
						//分享二级
						sr.setSharedTwoAmount(Double.valueOf(String.format("%.02f", Float.valueOf(sharedTwoAnewAmount/100f))));
						sr.setSharedTwoProportion(""+sharedTwoCIP);
					}
					walletMgrApi.saveWalletDraw(sharedTwo.getAccount(), sharedTwoAnewAmount, "correct", null, user.getOrderNo(), 
						user.getPartnerId(),"分享二级批改"  ,sharedTwo.getShared_account() , user.getPartnerName(), sharedTwo.getCarOwner(), 
						sharedTwo.getLicenseNo(),new Date(),  null,  null, sur, sharedTwoBIP, sharedTwoCIP, null, null,"car", appID, null, null,null);
						AccountInfo sharedOneAccount=accountMgrApi.findByAccount(sharedTwo.getAccount());
						if(sharedOneAccount!=null){
							String type="insbuy-dbb";
							if("baobei".equals(sharedOneAccount.getAppID())){
								type ="insbuy";
							}
							else if("taihuibao".equals(sharedOneAccount.getAppID())){
								type ="insbuy-thb";
							}
							else if("jiubao".equals(sharedOneAccount.getAppID())){
								type ="insbuy-keep";
							}
							try {
								messageMgrApi.sendMessage(type,new String[]{sharedOneAccount.getAccount()} , 
										"佣金变动", "佣金变动", 
										"您的小伙伴"+userAccount.getName()+"成功批改保单，您的分享金豆因此发生了"+String.format("%.02f", Float.valueOf(sharedTwoAnewAmount/100f))+"的变化，请您在“我的钱包”里查看详情"
										,0);
								} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				
					
					
					
				logger.info(ownerAmount+"========*********======");
				//成功退保
				SurrenderInfo surrenderInfo=new SurrenderInfo(OpenID.generateOpenId(), DateFormat.convent_yyyyMMddHHmmss(new Date()),user.getUserId(), user.getOrderNo(), 
						user.getRiskCode(),	""+user.getChangePremium(),true,ownerProportion,ownerAnewAmount,null);				
				walletMgrApi.saveSurrenderInfo(surrenderInfo);
				res.setAppData(sr);
				String str = gson.toJson(res);
				String jsonError = URLEncoder.encode(str, "utf-8");
				logger.info("抛给中科软的error json字符串："+jsonError);
				return jsonError;
			}
		}
		else{
			//根据订单号查询无结果
			res.setAppCode("0");
			res.setAppMessage(user.getOrderNo()+"订单没有生成对应的金豆记录");
			
			String str = gson.toJson(res);
			String jsonError = URLEncoder.encode(str, "utf-8");
			logger.info("抛给中科软的error json字符串："+jsonError);
			
			SurrenderInfo surrenderInfo=new SurrenderInfo(OpenID.generateOpenId(), DateFormat.convent_yyyyMMddHHmmss(new Date()),user.getUserId(), user.getOrderNo(), 
					user.getRiskCode(),	""+user.getChangePremium(),true,null,null,null);				
			walletMgrApi.saveSurrenderInfo(surrenderInfo);
			
			return jsonError;
		}
	
		
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}
	}

    @Override
    public Object procReqVipDetail(Req req) throws Exception {
        ResVipDetail resVipDetail=new ResVipDetail();
        resVipDetail.setVipurl(Util.getPropertie2("uatVipDetail")+req.getAccount()+"&appId="+req.getAppid());
        return resVipDetail;
    }

    public static int MaxGys(int i,int m){
		if(i<m){//保证i为较大值
			int c=i;
			i=m;
			m=c;
		}
		while(m!=0){
			int c=i%m;
			i=m;m=c;
		}
		return i;
	}

    public static void main(String[] args) {
        try {
            Base64 base64 = new Base64();
            byte[] b = "我爱都是十分舒服舒服舒服舒服舒服舒服舒服舒服舒服舒服舒服舒服".getBytes("UTF-8");
            byte[] encode = base64.encode(b);
            System.out.println(new String(encode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject pam = new JSONObject();
        pam.put("identityNo", "110101199001011234");
        pam.put("mobileNo", "13800000000");
        pam.put("name", "张三");
        pam.put("superUserid", "0");
        pam.put("uperUserid", "0");
        pam.put("userid", "707");
        try {
            String loginFlag = "0";
            String jumpUrl = "http://uat.example/h5/index.html#/entrylogin";
            String url = URLEncoder.encode(jumpUrl, "UTF-8");//用encode将特殊字符专程utf8编码
            String loginurl = "http://uat.example/h5/index.html#/entrylogin?";

            loginurl = loginurl+"jumpUrl="+url+"&loginFlag="+loginFlag;

            System.out.println(loginurl);
            System.out.println(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

	@RequestMapping(method={RequestMethod.GET,RequestMethod.POST},value="/getArea")
	@ResponseBody
	public Object getArea(Map<String, Object> paramsMap,HttpServletRequest request,HttpServletResponse response){
		ReqArea reqArea = new ReqArea();
		reqArea.setRiskCode("0501");
		LogRecordInfo log = new LogRecordInfo();
		log.setLogNo(UUID.randomUUID().toString().replaceAll("-",""));
		try {
			ResArea resArea =sinoSoftApi.reqArea(reqArea,url,log);
			if(resArea!=null) {
				 return URLEncoder.encode(gson.toJson(resArea));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	@RequestMapping(method={RequestMethod.GET,RequestMethod.POST},value="/getPartner")
	@ResponseBody
	public Object getPartner(Map<String, Object> paramsMap,HttpServletRequest request,HttpServletResponse response){
		ReqPartner reqPartner = new ReqPartner();
		reqPartner.setRiskCode("0501");
		reqPartner.setAreaCode("370100");
		try {
			ResPartner resPartner =sinoSoftApi.reqPartner(reqPartner,url,null);
			if(resPartner!=null&&resPartner.getPartners()!=null&&resPartner.getPartners().size()>0) {
				return URLEncoder.encode(gson.toJson(resPartner.getPartners()));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object procReqAccidentStatus(Req req) throws Exception {
        ReqAccidentStatus reqAccidentStatus = gson.fromJson(req.getPayload().toString(),ReqAccidentStatus.class);
        LogRecordInfo log = new LogRecordInfo();
        log.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResAccidentStatus res =sinoSoftApi.reqAccidentStatus(reqAccidentStatus,url5,log);
		if(res!= null&&"D".equals(reqAccidentStatus.getOptionType())){
			MyOrderInfo myOrderInfo =walletMgrApi.findMyOrderInfo(null,null,reqAccidentStatus.getOrderNo(),null);
			if(myOrderInfo!=null){
				myOrderInfo.setStatus("0");
				walletMgrApi.updateOrderInfo(myOrderInfo);
			}
		}
		return res;
	}

	@Override
	public Object procReqAccidentItem(Req req) throws Exception {
        ReqAccidentItem reqItem = gson.fromJson(req.getPayload().toString(),ReqAccidentItem.class);
        LogRecordInfo log = new LogRecordInfo();
        String ordernum = null;
        log.setLogNo(UUID.randomUUID().toString().replaceAll("-",""));
		ResAccidentItem resItem =sinoSoftApi.reqAccidentItem(reqItem,url5,log);
        if(resItem!=null&&resItem.getPartnerCode()!=null&&!"".equals(resItem.getPartnerCode())){//设置合作方
            AppidConfInfo appidConfInfo =accountWebMgr.getAppidConf("partnerUrl",resItem.getPartnerCode(),null);
            if(appidConfInfo!=null){
                resItem.setPartnerUrl(appidConfInfo.getExtend1());
            }
            AppidConfInfo appidConfInfo1 =accountWebMgr.getAppidConf("partner",resItem.getPartnerCode(),null);
            if(appidConfInfo1!=null){
                resItem.setPartnerName(appidConfInfo1.getCodeName());
            }
        }
        try {
            log.setLogType("非车订单明细");
            log.setPartner(resItem!=null?resItem.getPartnerCode():null);//合作方
            log.setArea(resItem!=null?resItem.getCityCode():null);//城市
            log.setOrderNo(resItem!=null?resItem.getOrderNo():ordernum);//订单号
            log.setReqLogName("ReqAccidentItem");
            log.setResLogName("ResAccidentItem");
        } catch (Exception e){
                e.printStackTrace();
            }
		return resItem;
	}

	@Override
	public Object procReqAccidentList(Req req) throws Exception {
        ReqAccidentList reqAccidentList = gson.fromJson(req.getPayload().toString(), ReqAccidentList.class);
        LogRecordInfo log = new LogRecordInfo();
        log.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
        ResAccidentList resAccidentList = sinoSoftApi.reqAccidentList(reqAccidentList, url5, log);

        //计算余额
        List<AccidentOrder> orders =resAccidentList.getOrders();
        List<AccidentOrder> orders1 =new ArrayList<>();

        for(AccidentOrder o:orders){
            if("5".equals(o.getOrderStauts())){
                List<DepoistInfo> depoistInfoList =walletMgrApi.findByOrderno(reqAccidentList.getCusotmId(),o.getOrderNo(),null,null,null);
                if(depoistInfoList!=null&&depoistInfoList.size()>0){
                    Double b =0D;
                    for(DepoistInfo d:depoistInfoList){
                        b+=d.getAmount();
                    }
                    o.setBalance(b);
                }

                if(o.getBalance()==null||o.getBalance()==0D){
                    o.setBalance(o.getRuleExpense());//规则金额
                }
                orders1.add(o);
            }else{
                CustomInfo customInfo =customMgrApi.findCusInfo(o.getOrderNo());

                if(customInfo!=null){
                    o.setBalance(customInfo.getAmount()==null?0D:customInfo.getAmount().doubleValue());//余额
                }
                if(o.getBalance()==null||o.getBalance()==0D){
                    o.setBalance(o.getRuleExpense());//规则金额
                }
                orders1.add(o);
            }
        }
        resAccidentList.setOrders(orders1);

		return resAccidentList;
	}

	@Override
	public Object procReqAccidentLand(ReqAccidentLand reqAccidentLand) throws Exception {
        logger.info("开始调用非车险落地接口:"+reqAccidentLand.getOrderNo());
        ResAccidentLand res=sinoSoftApi.reqAccidentLand(reqAccidentLand,url5,null);
        logger.info("调用非车险落地接口结束:"+reqAccidentLand.getOrderNo());
        PaymentStatusInfo paymentStatusInfo = new PaymentStatusInfo();
        paymentStatusInfo.setOrderno(reqAccidentLand.getOrderNo());
        if("5".equals(res.getOrderStatus())){
            paymentStatusInfo.setStatus("Finsh");
        }else{
            paymentStatusInfo.setStatus("Fail");
        }
        paymentMgrApi.updateStatus(paymentStatusInfo);
        return res;
	}

	@Override
	public Object procReqAccidentInsure(Req req) throws Exception {
        ReqAccidentOrder reqAccidentOrder = gson.fromJson(req.getPayload().toString(), ReqAccidentOrder.class);
        String version_flag = setting.getProperty("version_flag");
        if("dbb".equals(version_flag)&&"baobei".equals(accountMgrApi.findByAccount(req.getAccount()).getAppID())){
            ApiException e = new ApiException("500");
            e.setDescription("请更新最新版保呗app客户端！");
            throw e;
        }
        AccountInfo accountinfo = accountMgrApi.findByAccount(req.getAccount());
        if(accountinfo!=null){
            if("salesman".equals(accountinfo.getUserTypeName())){//业务员信息
                AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(accountinfo.getAccount());
                if(accountExtInfo!=null){
                    reqAccidentOrder.setSalesCode(accountExtInfo.getSalemanNumber());
                    reqAccidentOrder.setSalesComCode(accountExtInfo.getMakeCom());
                }
            }else{//上级
                AccountInfo accountinfo1 = accountMgrApi.findByAccount(accountinfo.getParent());
                if(accountinfo1!=null&&"salesman".equals(accountinfo1.getUserTypeName())){//业务员
                    AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(accountinfo1.getAccount());
                    if(accountExtInfo!=null){
                        reqAccidentOrder.setUpSalesCode(accountExtInfo.getSalemanNumber());
                        reqAccidentOrder.setUpSalesComCode(accountExtInfo.getMakeCom());
                    }
                }
            }
        }
        try {
            if ("1".equals(reqAccidentOrder.getInsureFlag())) {//下单
                return sinoSoftApi.reqAccidentOrder(reqAccidentOrder, url5, null);
            } else if ("3".equals(reqAccidentOrder.getInsureFlag())) {
                reqAccidentOrder.setInsureFlag("2");
                return sinoSoftApi.reqAccidentOrder(reqAccidentOrder, url5, null);
            }  else if ("2".equals(reqAccidentOrder.getInsureFlag())) {//投保
                ResAccidentInsure resAccidentInsure = null;
                if(Util.isEmpty(reqAccidentOrder.getOrderNo())){
                    reqAccidentOrder.setOrderNo(sinoSoftApi.reqAccidentOrder(reqAccidentOrder, url5, null).getOrderNo());
                }
                ReqAccidentInsure reqAccidentInsure = new ReqAccidentInsure();
                reqAccidentInsure.setOrderNo(reqAccidentOrder.getOrderNo());
                resAccidentInsure = sinoSoftApi.reqAccidentInsure(reqAccidentInsure, url5, null);
                resAccidentInsure.setOrderNo(reqAccidentOrder.getOrderNo());
                return resAccidentInsure;
           }
        }catch (Exception e){
               throw e;
        }
        return null;
	}

	@Override
	public Object procReqAccident(Req req) throws Exception {
        ReqAccident reqAccident = gson.fromJson(req.getPayload().toString(), ReqAccident.class);
        String version_flag = setting.getProperty("version_flag");
        AccountInfo accountInfo = accountMgrApi.findByAccount(req.getAccount());
        if("dbb".equals(version_flag)&&"baobei".equals(accountInfo.getAppID())){
            ApiException e = new ApiException("500");
            e.setDescription("请更新最新版保呗app客户端！");
            throw e;
        }
        ResAccident resAccident = new ResAccident();
        Random random = new Random();
        int len = 999;
        int rnd = Math.abs(random.nextInt(len));
        String partnerCode = "";
        AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(req.getAccount());
        if(accountExtInfo!=null&&!Util.isEmpty(accountExtInfo.getSpecial_partner_name())){
            partnerCode = accountExtInfo.getSpecial_partner_name();
        }
        String appid = accountInfo.getAppID();
        String accidentUrl = Util.getPropertie2("uatAccident");
        //应用标识
        if("jiubao".equals(appid)){
            accidentUrl = Util.getPropertie2("jiubao_uatAccident");
        }else if("taihuibao".equals(appid)){
            accidentUrl = Util.getPropertie2("taihuibao_uatAccident");
        }
        String url5 = accidentUrl+req.getAccount()+"&loginCode="+reqAccident.getLoginCode()+"&flag="+reqAccident.getFlag()+"&appId="+req.getAppid() + "&rnd=" + rnd;
        if(!Util.isEmpty(reqAccident.getOrderNo())){
            url5 = url5+"&orderNo="+reqAccident.getOrderNo();
        }
        if (!Util.isEmpty(reqAccident.getQuotaNo())) {
            url5=url5+"&quotaNo="+reqAccident.getQuotaNo();
        }
        if(!Util.isEmpty(reqAccident.getCarFlag())){
            url5 = url5 + "&carFlag=" + reqAccident.getCarFlag();
        }
        if(!Util.isEmpty(partnerCode)&&!"1".equals(reqAccident.getRegisterFlag())){
            url5 = url5 + "&partnerCode=" + partnerCode;
        }
        resAccident.setProducturl(url5);
        System.out.println("跳转链接------："+ JSON.toJSONString(url5));
        return resAccident;
	}
	
	@Override
	public Object procReqGetOrderItem(Req req) throws Exception {
		ReqGetOrderItem jsonReq = gson.fromJson(req.getPayload().toString(), ReqGetOrderItem.class);
		ResGetOrderItem jsonRes = new ResGetOrderItem();
		String orderNo = jsonReq.getOrderNo();
		String account = req.getAccount();
		String loginCode = jsonReq.getLoginCode();
		String flag = jsonReq.getFlag();
		String orderStatus = "";
		String riskCode = "";
		ReqAccidentItem rai = new ReqAccidentItem();
		rai.setOrderNo(orderNo);
		ResAccidentItem ncres = this.sinoSoftApi.reqAccidentItem(rai, url5, null);
		if (ncres !=null) {
			orderStatus = ncres.getOrderStatus();
			riskCode = ncres.getRiskCode();
		}
		Random random = new Random();
		String extraInfo = "?orderNo="+orderNo+"&account="+account+"&loginCode="+loginCode+"&riskCode="+riskCode+"&editFlag="+flag+"&rnd="+Math.abs(random.nextInt(999))+"&appid="+req.getAppid();
		String url = "";
		String caxpx = "";
		if (!Util.isEmpty(riskCode) && riskCode.length() >= 10) {
			caxpx = riskCode.substring(0, 10);
		}
		String status5 = Util.getPropertie2("status5_url");
		if("jiubao".equals(req.getAppid())){
			status5 = Util.getPropertie2("jiubao_status5_url");
		}else if("taihuibao".equals(req.getAppid())){
			status5 = Util.getPropertie2("taihuibao_status5_url");
		}
		if("5".equals(orderStatus)){
			if(parameter.getProperty("czyl").equals(riskCode)){ 
				url = status5+Util.getPropertie2("orderitem_yl")+extraInfo;
			}else if(parameter.getProperty("caxtx").equals(riskCode)){ 
				
				url = status5+Util.getPropertie2("orderitem_xtx")+extraInfo;
			//家财险
			}else if(parameter.getProperty("jcax").equals(riskCode)){ 
				
				url = status5+Util.getPropertie2("orderitem_jcax")+extraInfo;
			}else if(parameter.getProperty("caxpx").equals(caxpx)){
				url = status5+Util.getPropertie2("orderitem_xpx")+extraInfo;
			//CCIC
			}else if(parameter.getProperty("JAB").indexOf(riskCode) != -1){ 
				url = status5+Util.getPropertie2("orderitem_CCIC")+extraInfo;
			}else if(parameter.getProperty("LXES").indexOf(riskCode) != -1){
				url = status5+Util.getPropertie2("orderitem_LXES")+extraInfo;
			}else if(parameter.getProperty("ZXES").equals(riskCode)){
				url = status5+Util.getPropertie2("orderitem_ZXES")+extraInfo;
			}else if(parameter.getProperty("ETJY").equals(riskCode)){
				url = status5+Util.getPropertie2("orderitem_ETJY")+extraInfo;
			}else{
				//操作说明页
				url = status5+Util.getPropertie2("orderitem_operation")+extraInfo;
			}
			if(riskCode.length() >= 10){
				caxpx = riskCode.substring(0, 10);
				if (parameter.getProperty("QNWS").indexOf(caxpx) != -1) {
					url = status5 + Util.getPropertie2("orderitem_QNWS") + extraInfo;
				}else if(parameter.getProperty("JYYX").equals(caxpx)){
					url = status5 + Util.getPropertie2("orderitem_JYYX") + extraInfo;
				}else if(parameter.getProperty("BWYL").equals(caxpx)){
					url = status5 + Util.getPropertie2("orderitem_BWYL") + extraInfo;
				}else if(parameter.getProperty("YYB").equals(caxpx)){
					url = status5 + Util.getPropertie2("orderitem_YYB") + extraInfo;
				}else if(parameter.getProperty("QJT").equals(caxpx)){
					url = status5 + Util.getPropertie2("orderitem_QJT") + extraInfo;
				}
			}
		}else if("3".equals(orderStatus)){
			if("1".equals(flag)){
				if (parameter.getProperty("czyl").equals(riskCode)) {
					url = Util.getPropertie2("insuredUrl1")+extraInfo;
				}else if (parameter.getProperty("caxtx").equals(riskCode)) {
					url = Util.getPropertie2("insuredUrl2")+extraInfo;
				}else if(parameter.getProperty("jcax").equals(riskCode)){ 
					//家财险
					url = Util.getPropertie2("insurednew")+extraInfo;
				}else if(parameter.getProperty("caxpx").equals(caxpx)){
					url = Util.getPropertie2("insuredxpx1")+extraInfo;
				}else if(parameter.getProperty("JAB").indexOf(riskCode) != -1){
					url = Util.getPropertie2("insuredCCIC")+extraInfo;
				}else if(parameter.getProperty("LXES").indexOf(riskCode) != -1){
					url = Util.getPropertie2("insuredLXES")+extraInfo;
				}else if(parameter.getProperty("ZXES").equals(riskCode)){
					url = Util.getPropertie2("insuredZXES")+extraInfo;
				}else if(parameter.getProperty("ETJY").equals(riskCode)){
					url = Util.getPropertie2("insuredETJY")+extraInfo;
				}else{
					//操作说明页
					url = Util.getPropertie2("insured_operation")+extraInfo;
				}
				if(riskCode.length() >= 10){
					caxpx = riskCode.substring(0, 10);
					if (parameter.getProperty("QNWS").indexOf(caxpx) != -1) {
						url = Util.getPropertie2("insuredQNWS") + extraInfo;
					}else if(parameter.getProperty("JYYX").equals(caxpx)){
						url = Util.getPropertie2("insuredRQX") + extraInfo;
					}else if(parameter.getProperty("BWYL").equals(caxpx)){
						url = Util.getPropertie2("insuredBWYL1") + extraInfo+"&genre=qjt";
					}else if(parameter.getProperty("YYB").equals(caxpx)){
						url = Util.getPropertie2("insuredYYB1") + extraInfo;
					}else if(parameter.getProperty("QJT").equals(caxpx)){
						url = Util.getPropertie2("insuredQJT1") + extraInfo;
					}
				}
			}else{
				if(parameter.getProperty("czyl").equals(riskCode)){ 
					url = Util.getPropertie2("insuredUrl3")+extraInfo;
				}else if(parameter.getProperty("caxtx").equals(riskCode)){ 
					url = Util.getPropertie2("insuredUrl4")+extraInfo;
					//家财险
				}else if(parameter.getProperty("jcax").equals(riskCode)){ 
					url = Util.getPropertie2("insurednew1")+extraInfo;
				}else if(parameter.getProperty("caxpx").equals(caxpx)){
					url = Util.getPropertie2("insuredxpx2")+extraInfo;
				}else if(parameter.getProperty("JAB").indexOf(riskCode) != -1){
					url = Util.getPropertie2("insuredCCIC1")+extraInfo;
				}else if(parameter.getProperty("LXES").indexOf(riskCode) != -1){
					url = Util.getPropertie2("insured_LXES1")+extraInfo;
				}else if(parameter.getProperty("ZXES").equals(riskCode)){
					url = Util.getPropertie2("insured_ZXES1")+extraInfo;
				}else if(parameter.getProperty("ETJY").equals(riskCode)){
					url = Util.getPropertie2("insured_ETJY1")+extraInfo;
				}else{
					//操作说明页
					url = Util.getPropertie2("insurednew_operation")+extraInfo;
				}
				if(riskCode.length() >= 10){
					caxpx = riskCode.substring(0, 10);
					if (parameter.getProperty("QNWS").indexOf(caxpx) != -1) {
						url = Util.getPropertie2("insuredQNWS1") + extraInfo;
					}else if(parameter.getProperty("JYYX").equals(caxpx)){
						url = Util.getPropertie2("insuredJYYX1") + extraInfo;
					}else if(parameter.getProperty("BWYL").equals(caxpx)){
						url = status5 + Util.getPropertie2("orderitem_BWYL") + extraInfo;
					}else if(parameter.getProperty("YYB").equals(caxpx)){
						url = status5 + Util.getPropertie2("orderitem_YYB") + extraInfo;
					}else if(parameter.getProperty("QJT").equals(caxpx)){
						url = status5 + Util.getPropertie2("orderitem_QJT") + extraInfo;
					}
				}
			}					
		}else{
			if(parameter.getProperty("czyl").equals(riskCode)){ 
				url = Util.getPropertie2("insuredUrl1")+extraInfo;
			}else if(parameter.getProperty("caxtx").equals(riskCode)){ 
				url = Util.getPropertie2("insuredUrl2")+extraInfo;
				//家财险
			}else if(parameter.getProperty("jcax").equals(riskCode)){ 
				url = Util.getPropertie2("insurednew")+extraInfo;
			}else if(parameter.getProperty("caxpx").equals(caxpx)){
				url = Util.getPropertie2("insuredxpx1")+extraInfo;
			}else if(parameter.getProperty("JAB").indexOf(riskCode) != -1){
				url = Util.getPropertie2("insuredCCIC")+extraInfo;
			}else if(parameter.getProperty("LXES").indexOf(riskCode) != -1){
				url = Util.getPropertie2("insuredLXES")+extraInfo;
			}else if(parameter.getProperty("ZXES").equals(riskCode)){
				url = Util.getPropertie2("insuredZXES")+extraInfo;
			}else if(parameter.getProperty("ETJY").equals(riskCode)){
				url = Util.getPropertie2("insuredETJY")+extraInfo;
			}else{
				//操作说明页
				url = Util.getPropertie2("insured_operation")+extraInfo;
			}
			if(riskCode.length() >= 10){
				caxpx = riskCode.substring(0, 10);
				if (parameter.getProperty("QNWS").indexOf(caxpx) != -1) {
					url = Util.getPropertie2("insuredQNWS") + extraInfo;
				}else if(parameter.getProperty("JYYX").equals(caxpx)){
					url = Util.getPropertie2("insuredJYYX") + extraInfo;
				}else if(parameter.getProperty("BWYL").equals(caxpx)){
					url = Util.getPropertie2("insuredBWYL1") + extraInfo+"&genre=qjt";
				}else if(parameter.getProperty("YYB").equals(caxpx)){
					url = Util.getPropertie2("insuredYYB1") + extraInfo;
				}else if(parameter.getProperty("QJT").equals(caxpx)){
					url = Util.getPropertie2("insuredQJT1") + extraInfo;
				}
			}			
		}						
		jsonRes.setUrl(url);
		System.out.println("非车订单明细查询返回：#######"+JSON.toJSONString(jsonRes));
		return jsonRes;
	}

	@Override
	public Object procReqAccidentArea(Req req) throws Exception {
		ReqAccidentArea jsonReq = gson.fromJson(req.getPayload().toString(), ReqAccidentArea.class);
		LogRecordInfo logInfo = new LogRecordInfo();
		String log_no = UUID.randomUUID().toString().replaceAll("-", "");
		logInfo.setLogNo(log_no);
		return sinoSoftApi.reqAccidentArea(jsonReq, url, logInfo);
	}

	@Override
	public Object procReqProduct(Req req) throws Exception {
		ReqProduct jsonReq = gson.fromJson(req.getPayload().toString(), ReqProduct.class);
		LogRecordInfo logInfo = new LogRecordInfo();
		String log_no = UUID.randomUUID().toString().replaceAll("-", "");
		logInfo.setLogNo(log_no);
		String account = req.getAccount();
		if(jsonReq.getPartnerCode()==null||"".equals(jsonReq.getPartnerCode())){
			AccountExtInfo account_ext = accountWebMgr.findAccountExt(account);
			String partnerCode = account_ext!=null && !Util.isEmpty(account_ext.getSpecial_partner_name())?account_ext.getSpecial_partner_name():"";
			jsonReq.setPartnerCode(partnerCode);
		}
		return sinoSoftApi.reqProduct(jsonReq, url, logInfo);
	}

	@Override
	public Object procReqUploadImg(ReqUploadImg jsonReq) throws Exception {
		try {
			sinoSoftApi.reqUploadImg(jsonReq, url2, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object procReqRenewKind(Req req) throws Exception {
		ReqRenewKind reqRenewKind = gson.fromJson(req.getPayload().toString(), ReqRenewKind.class);
		return sinoSoftApi.reqRenewKind(reqRenewKind, url2, null);
	}
	
	@Override
	public ResCodeStatus restartOrder(String orderNo,String orderStatus,Boolean restart) throws Exception{
		ResCodeStatus res = new ResCodeStatus();
		String accountNo = "";
		try {
			if ("5".equals(orderStatus)) {
				ReqAccidentItem rai = new ReqAccidentItem();
				rai.setOrderNo(orderNo);
				ResAccidentItem ncres = this.sinoSoftApi.reqAccidentItem(rai, url5, null);
				if (ncres !=null) {
					accountNo = ncres.getUserId();
				}else{
					return null;
				}
				AccountInfo account = accountMgrApi.findByAccount(accountNo);
				DepoistInfo depoist = walletMgrApi.findOne("owner", orderNo, null);
				MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null, null, orderNo, null);
				if (restart) {
					if (depoist == null) {
						logger.info("#################调用后台落地接口后计算意外险佣金、积分、保券"+orderNo+"#########################");
						paymentService.accidentPayment(orderNo);
						try {
							paymentService.accountLevel(account.getAccount());
							// 修改团队相关信息
							DepoistInfo info = walletMgrApi.findOne("owner", orderNo, null);
							if (info != null) {
								Integer fee = Util.currencyYuanToFen(ncres.getSumPremium() == null ? 0.0 : ncres.getSumPremium().doubleValue());
								if (myOrderInfo.getGroupFlag() == null || "".equals(myOrderInfo.getGroupFlag()) || !"1".equals(myOrderInfo.getGroupFlag())) {
									groupMgrApi.updateGroupOwnFee(ncres.getUserId(), fee, 1);// 增加团队保费、保单数
									GroupInfo groupInfo = groupMgrApi.getGroupInfo(null, ncres.getUserId(), null);
									AccountExtInfo account_ext = accountWebMgr.findAccountExt(ncres.getUserId());
									groupMgrApi.updatePerformanceSta(groupInfo.getGroup_no(), ncres.getUserId(), orderNo, DateFormat.convent_yyyyMMdd(new Date()), fee, 1, account_ext!=null?account_ext.getVip_code():null);// 绩效统计（当前管理层）
									// 绩效（上级为管理层）
									
									if (!Util.isEmpty(account.getParent())) {
										logger.info("#################意外险调用落地接口后增量上级团队保费保单数"+orderNo+"#########################");
										GroupInfo g = groupMgrApi.getGroupInfo(null, account.getParent(), null);
										groupMgrApi.updateGroupAmountOrNum(account.getParent(), fee, null, 1);
										AccountExtInfo account_ext_parent = accountWebMgr.findAccountExt(account.getParent());
										groupMgrApi.updatePerformanceSta(g.getGroup_no(), ncres.getUserId(), orderNo, DateFormat.convent_yyyyMMdd(new Date()), fee, 1, account_ext_parent!=null?account_ext_parent.getVip_code():null);// 绩效统计
									}
									myOrderInfo.setGroupFlag("1");
									walletMgrApi.updateOrderInfo(myOrderInfo);
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						res.setJdState(1);//重新算佣成功
					}else{
						res.setJdState(2);//已经计算过佣金
					}
				}
			}else{
				res.setOrderToBdState(2);//该保单不支持重新算佣或异常保单不存在
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	@Override
	public Object procReqIdValid(Req req) throws Exception {
		ReqIdValid jsonReq = gson.fromJson(req.getPayload().toString(), ReqIdValid.class);
		jsonReq.setBgretUrl(setting.getProperty("bgretUrl"));
		jsonReq.setPageretUrl(setting.getProperty("pageretUrl"));
		LogRecordInfo logInfo = new LogRecordInfo();
		String log_no = UUID.randomUUID().toString().replaceAll("-", "");
		logInfo.setLogNo(log_no);
		ResIdValid res = sinoSoftApi.reqIdValid(jsonReq, url2, logInfo);
		try {
			logInfo.setLogType("身份验证国寿");
			logInfo.setOrderNo(jsonReq.getOrderNo());
			logInfo.setReqLogName("ReqIdValid");
			logInfo.setResLogName("ResIdValid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	@Override
	public Object procReqGpicApplyBuy(Req req) throws Exception {
		ReqGpicApplyBuy jsonReq = gson.fromJson(req.getPayload().toString(), ReqGpicApplyBuy.class);
		LogRecordInfo logInfo = new LogRecordInfo();
		String log_no = UUID.randomUUID().toString().replaceAll("-", "");
		logInfo.setLogNo(log_no);
		sinoSoftApi.reqGpicApplyBuy(jsonReq, url2, logInfo);
		try {
			logInfo.setLogType("国寿申请购买");
			logInfo.setOrderNo(jsonReq.getOrderNo());
			logInfo.setReqLogName("ReqGpicApplyBuy");
			logInfo.setResLogName("ResGpicApplyBuy");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ResGpicApplyBuy();
	}

    @Override
    public Object procReqBeforeQurey(Req req) throws Exception {
        ReqBeforeQurey reqBeforeQurey = gson.fromJson(req.getPayload().toString(), ReqBeforeQurey.class);
        //车架号统一转为大写
        String uc_VinNo = reqBeforeQurey.getVinNo().toUpperCase();
        reqBeforeQurey.setVinNo(uc_VinNo);
        LogRecordInfo lr = new LogRecordInfo();
        lr.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
        ResBeforeQurey resBeforeQurey = sinoSoftApi.reqBeforeQurey(reqBeforeQurey, url3, lr);
        try {
            lr.setLogType("车辆信息预查询");
            lr.setAccountNo(req.getAccount());
            lr.setPartner(reqBeforeQurey.getPartnerCode());
            lr.setArea(reqBeforeQurey.getCityCode());
            lr.setReqLogName("ReqBeforeQurey");
            lr.setResLogName("ResBeforeQurey");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resBeforeQurey;
    }

    @Override
    public Object procReqGetNotice(Req req) throws Exception {
        ReqGetNotice reqGetNotice = gson.fromJson(req.getPayload().toString(), ReqGetNotice.class);

        AppNoticeInfo appNoticeInfo = messageMgrApi.findAppNotice(reqGetNotice.getType(), req.getAppid());
        ResGetNotice resGetNotice = new ResGetNotice();
        if (appNoticeInfo != null) {
            resGetNotice.setContent(appNoticeInfo.getContent());
            resGetNotice.setIsShow(appNoticeInfo.getIsShow());
        }
        return resGetNotice;
    }

    @Override
    public Object procReqGpicNotifyQuery(Req req) throws Exception {
        ReqGpicNotifyQuery reqGpicNotifyQuery = gson.fromJson(req.getPayload().toString(), ReqGpicNotifyQuery.class);
        LogRecordInfo lr = new LogRecordInfo();
        lr.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
        ResGpicNotifyQuery res = sinoSoftApi.reqGpicNotifyQuery(reqGpicNotifyQuery, url2, lr);
        try {
            lr.setLogType("国寿告知单");
            lr.setAccountNo(req.getAccount());
            lr.setQuotationNo(reqGpicNotifyQuery.getQuoteNo());
            lr.setReqLogName("ReqGpicNotifyQuery");
            lr.setResLogName("ResGpicNotifyQuery");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @RequestMapping(method = {RequestMethod.GET, RequestMethod.POST}, value = "/checkStatus")
    @ResponseBody
    public String checkStatus(@RequestBody String jsData, HttpServletRequest request, HttpServletResponse response) throws Exception {
        logger.info("##################用于反向通知更改待核保订单状态");
        ReqCheckStatus req = gson.fromJson(jsData, ReqCheckStatus.class);
        ResCheckStatus res = new ResCheckStatus();
        try {
            MyOrderInfo my = walletMgrApi.findMyOrderInfo(null, null, req.getOrderNo(), null);
            if (my == null) {
                res.setErrCode("9999");
                res.setErrMsg("该订单不存在！");
                return URLEncoder.encode(gson.toJson(res), "utf-8");
            } else {
                logger.info("当前传入订单号：" + req.getOrderNo() + "，状态：" + req.getOrderStatus() + ",查询本地订单状态：" + my.getOrderStauts());
                //状态不对拉齐状态
                if (!req.getOrderStatus().equals(my.getOrderStauts())) {
                    logger.info("发现状态不对并立即更改状态");
                    my.setOrderStauts(req.getOrderStatus());
                    walletMgrApi.updateOrderInfo(my);
                    logger.info("更改待核保状态完成！");
                }
                res.setErrCode("0000");
                res.setErrMsg("更新成功");
                return URLEncoder.encode(gson.toJson(res), "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        res.setErrCode("9999");
        res.setErrMsg("逻辑错误");
        return URLEncoder.encode(gson.toJson(res), "utf-8");
    }

    @Override
    public Object procReqSendSmsCode(Req req) throws Exception {
        ReqGetCaicPayUrl reqGetCaicPayUrl = gson.fromJson(req.getPayload().toString(), ReqGetCaicPayUrl.class);
        LogRecordInfo lr = new LogRecordInfo();
        lr.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));

        if (Util.isEmpty(reqGetCaicPayUrl.getParterId())) {
            AccountInfo accountInfo = accountMgrApi.findByAccount(req.getAccount());
            reqGetCaicPayUrl.setParterId(accountInfo != null ? accountInfo.getAppID() : "");
        }
        if (reqGetCaicPayUrl.getOrderType().equals("01")) {
            ReqOrderItem reqOrderItem = new ReqOrderItem();
            reqOrderItem.setOrderNo(reqGetCaicPayUrl.getOrderNo());
            ResOrderItem resOrderItem = sinoSoftApi.reqOrderItem(reqOrderItem, url2, null);
            logger.info("订单明细是否获取到数据：" + gson.toJson(resOrderItem));
            //查询签名信息
            ReqImages reqImages = new ReqImages();
            reqImages.setQuotaNo(resOrderItem.getQuoteNo());
            Object obj = imageMgrImpl.getimageByQuoteNo(gson.toJson(reqImages));
            System.out.println("签名是否获取到数据："+gson.toJson(obj));
            ResImages resImages = gson.fromJson(obj.toString(), ResImages.class);
            System.out.println("签名转换是否异常："+gson.toJson(resImages));
            String imageType="";
            if (resImages.getResultInfo()!=null){
                Object resultInfo = resImages.getResultInfo();
                String strResultInfo = gson.toJson(resultInfo);
                ResImage resImage = gson.fromJson(strResultInfo, ResImage.class);
                List<Images> imgurl = resImage.getImgurl();
                System.out.println("签名获取其中类型是否异常："+gson.toJson(imgurl));
                if (imgurl!=null&&imgurl.size()>0){
                    for (Images i : imgurl) {
                        if (StringUtils.isEmpty(imageType)){
                            imageType=i.getType();
                        }else {
                            imageType=imageType+","+i.getType();
                        }
                    }
                }
            }
            reqGetCaicPayUrl.setImageType(imageType);
        }
        return sinoSoftApi.reqSendSmsCode(reqGetCaicPayUrl, url2, lr);
    }

    @Override
    public Object procReqGetCaicPayUrl(Req req) throws Exception {
        ReqGetCaicPayUrl reqGetCaicPayUrl = gson.fromJson(req.getPayload().toString(), ReqGetCaicPayUrl.class);
        LogRecordInfo lr = new LogRecordInfo();
        lr.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));

        if (Util.isEmpty(reqGetCaicPayUrl.getParterId())) {
            AccountInfo accountInfo = accountMgrApi.findByAccount(req.getAccount());
            reqGetCaicPayUrl.setParterId(accountInfo != null ? accountInfo.getAppID() : "");
        }
        String status="";
        if (reqGetCaicPayUrl.getOrderType().equals("01")) {
            ReqOrderItem reqOrderItem = new ReqOrderItem();
            reqOrderItem.setOrderNo(reqGetCaicPayUrl.getOrderNo());
            ResOrderItem resOrderItem = sinoSoftApi.reqOrderItem(reqOrderItem, url2, null);
            status = resOrderItem.getOrderStatus();
            logger.info("订单明细是否获取到数据：" + gson.toJson(resOrderItem));
            //查询签名信息
            ReqImages reqImages = new ReqImages();
            reqImages.setQuotaNo(resOrderItem.getQuoteNo());
            Object obj = imageMgrImpl.getimageByQuoteNo(gson.toJson(reqImages));
            System.out.println("签名是否获取到数据："+gson.toJson(obj));
            ResImages resImages = gson.fromJson(obj.toString(), ResImages.class);
            System.out.println("签名转换是否异常："+gson.toJson(resImages));
            String imageType="";
            if (resImages.getResultInfo()!=null){
                Object resultInfo = resImages.getResultInfo();
                String strResultInfo = gson.toJson(resultInfo);
                ResImage resImage = gson.fromJson(strResultInfo, ResImage.class);
                List<Images> imgurl = resImage.getImgurl();
                System.out.println("签名获取其中类型是否异常："+gson.toJson(imgurl));
                if (imgurl!=null&&imgurl.size()>0){
                    for (Images i : imgurl) {
                        if (StringUtils.isEmpty(imageType)){
                            imageType=i.getType();
                        }else {
                            imageType=imageType+","+i.getType();
                        }
                    }
                }
            }
            reqGetCaicPayUrl.setImageType(imageType);
        }
        ResGetCaicPayUrl res = sinoSoftApi.reqGetCaicPayUrl(reqGetCaicPayUrl, url2, lr);
        //太平洋、地区码前缀3201且支付方式为9时，以异常提示用户通过官方微信完成支付
        if ("CPIC".equals(reqGetCaicPayUrl.getPartnerCode()) && "3201".equals(reqGetCaicPayUrl.getRegionCode().substring(0, 4)) && "9".equals(reqGetCaicPayUrl.getPaymentWay())) {
            ApiException ae = new ApiException("500");
            ae.setDescription("请关注太平洋官方微信“太平洋产险”，在微信键盘输入“车险快捷支付”\n"
                    + "点击对话链接完成支付!\n支付号：" + res.getPayNo() + "\n校验码：" + res.getCheckCode());
            throw ae;
        }
        //电子投保单已经通过短信发送给投保人，请通过短信链接完成投保确认！
        if ("UNPC".equals(reqGetCaicPayUrl.getPartnerCode()) && "12".equals(status)) {
            ApiException ae = new ApiException("500");
            ae.setDescription("电子投保单已经通过短信发送给投保人，请通过短信链接完成投保确认！");
            throw ae;
        }

        try {
            lr.setLogType("长安获取支付链接");
            lr.setAccountNo(req.getAccount());
            lr.setOrderNo(reqGetCaicPayUrl.getOrderNo());
            lr.setReqLogName("ReqBeforeQurey");
            lr.setResLogName("ResBeforeQurey");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public Object procReqCheckProTwo(Req req) throws Exception {
        ReqCheckProTwo reqCheckProTwo = gson.fromJson(req.getPayload().toString(), ReqCheckProTwo.class);
        OrderReportInfo orderReport = walletMgrApi.findOrderReport(reqCheckProTwo.getOrderid());
        //判断订单待核保是否已经确认
        ResCheckProTwo resCheckProTwo = new ResCheckProTwo();
        if (orderReport != null && "1".equals(orderReport.getProFlag())) {
            if (!"1".equals(orderReport.getProTwoStatus())) {
                resCheckProTwo.setContent("该单已交由后台人员跟进，请耐心等待出单结果，如有问题，请联系店主确认！");
            }
        }
        return resCheckProTwo;
    }


    @Override
    public Object procReqGetChannelProportion(Req req) throws Exception {
        ReqGetChannelProportion reqGetChannelProportion = gson.fromJson(req.getPayload().toString(), ReqGetChannelProportion.class);
        ResGetChannelProportion resGetChannelProportion = sinoSoftApi.reqGetChannelProportion(reqGetChannelProportion, url1, null);
        List<Proportion> proportionList = new ArrayList<>();
        //按渠道指定的合作方过滤所获取到的配点信息
        List<AccountExtInfo> accountExtInfoList = null;
        if(!Util.isEmpty(reqGetChannelProportion.getChannelCode())){
            accountExtInfoList = accountWebMgr.getVipAccountExtInfos(reqGetChannelProportion.getChannelCode());
        }
        if (resGetChannelProportion != null && accountExtInfoList != null && !Util.isEmpty(accountExtInfoList.get(0).getSpecial_partner_name())) {
            for (Proportion p : resGetChannelProportion.getProportionList()) {
                if (accountExtInfoList.get(0).getSpecial_partner_name().equals(p.getPartnerCode())) {
                    proportionList.add(p);
                }
            }
            resGetChannelProportion.setProportionList(proportionList);

            return resGetChannelProportion;
        } else {
            return resGetChannelProportion;
        }
    }

    @Override
    public Object procReqQueryPersonInfo(Req req) throws Exception {
        ReqQueryPersonInfo reqQueryPersonInfo = gson.fromJson(req.getPayload().toString(), ReqQueryPersonInfo.class);
        Object resQueryPersonInfo = sinoSoftApi.reqQueryPersonInfo(reqQueryPersonInfo, url2, null);

        return resQueryPersonInfo;
    }

    @Override
    public Object procReqQueryPlatformInfo(Req req) throws Exception {
        ReqQueryPlatformInfo reqQueryPlatformInfo = gson.fromJson(req.getPayload().toString(), ReqQueryPlatformInfo.class);
        //未传来源码时依次取请求的appid、账号的AppID
        String appid = reqQueryPlatformInfo.getSourceCode();
        if (Util.isEmpty(appid)) {
            appid = req.getAppid();
            if (Util.isEmpty(appid)) {
                AccountInfo accountInfo = accountMgrApi.findByAccount(req.getAccount());
                if (accountInfo != null) {
                    appid = accountInfo.getAppID();
                }
            }
        }
        reqQueryPlatformInfo.setSourceCode(appid);
        Object resQueryPlatformInfo = sinoSoftApi.resQueryPlatformInfo(reqQueryPlatformInfo, url2, null);
        return resQueryPlatformInfo;
    }
	
	@Override
	public void savePayment(ResOrderItem response,String orderNo) throws Exception {
		Double bPrice=0d;//商业实付金额;
		Double cPrice=0d;//交强实付金额;
		//抽佣金额计算
		//商业保费(若选择不含车船税，则不抽佣车船税 保费，使用商业纯保费。)
		bPrice=("1".equals(response.getPremiumTaxFlag())&&response.getSumPurePremiumBI()!=null&&response.getSumPurePremiumBI().doubleValue()>0)?response.getSumPurePremiumBI():response.getSumPremiumBI();     
		//交强保费
		cPrice=("1".equals(response.getPremiumTaxFlag())&&response.getSumPurePremiumCI()!=null&&response.getSumPurePremiumCI().doubleValue()>0)?response.getSumPurePremiumCI():response.getSumPremiumCI(); 
		//自动出款标识
		String wxWithdraw = null;
		String insuredName = null;
		List<Insured>insuredList=response.getInsuredList();
		if(insuredList!=null&&insuredList.size()!=-1){
			for(Insured insured:insuredList){
				// When several insured entries carry this flag the last one wins. When none match,
				// insuredName stays null.
				if("0010000".equals(insured.getInsuredFlag())){
					insuredName=insured.getInsuredName();
				}
			}
		}
		//完成时间
		String finishDate=response.getFinishDate();
		
		Double bBasicRate = 0d;//商业基础返佣比例
		Double cBasicRate = 0d;//交强基础返佣比例
		Double bBasicRecommendRate = 0d;//商业基础推荐返佣比例
		Double cBasicRecommendRate = 0d;//交强基础推荐返佣比例
		Double bBasicUpperRecommendRate= 0d;//商业基础上层推荐返佣比例
		Double cBasicUpperRecommendRate= 0d;//交强基础上层推荐返佣比例
		Double bManageRate = 0d;//商业机构/大V返佣比例
		Double cManageRate = 0d;//交强机构/大V返佣比例
		Double carShipTaxFee = 0d;          //车船税费用
		Double bRuleMoney   = 0d ; //商业专员奖励比例
    	Double cRuleMoney = 0d ;   //交强专员奖励比例
		// Every rate stays 0 when the fee info is missing or a field is empty. A non-numeric field
		// makes Double.valueOf throw, which aborts the method before any credit is saved.
		if(response!=null&&response.getThirdFeeInfo()!=null){
			//获取其费用比例
			bBasicRate= Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getUserRateBI())?"0":response.getThirdFeeInfo().getUserRateBI());//商业基础
			cBasicRate = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getUserRateCI())?"0":response.getThirdFeeInfo().getUserRateCI());//交强基础
			bBasicRecommendRate= Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getRecommendRateBI())?"0":response.getThirdFeeInfo().getRecommendRateBI());//商业推荐
			cBasicRecommendRate = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getRecommendRateCI())?"0":response.getThirdFeeInfo().getRecommendRateCI());//交强推荐
			bBasicUpperRecommendRate= Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getRecommendUpperRateBI())?"0":response.getThirdFeeInfo().getRecommendUpperRateBI());//商业基础上层
			cBasicUpperRecommendRate = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getRecommendUpperRateCI())?"0":response.getThirdFeeInfo().getRecommendUpperRateCI());//交强基础上层
			bManageRate= Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getManagerProportionBI())?"0":response.getThirdFeeInfo().getManagerProportionBI());//商业机构
			cManageRate = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getManagerProportionCI())?"0":response.getThirdFeeInfo().getManagerProportionCI());//交强机构
			carShipTaxFee = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getCarShipTaxRate())?"0":response.getThirdFeeInfo().getCarShipTaxRate());        //车船税
			//中石化专员奖励,该两项只针对中石化，其佣金规则不抽取
			bRuleMoney=Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getBiCommissionerRate())?"0":response.getThirdFeeInfo().getBiCommissionerRate());//商业
			cRuleMoney = Double.valueOf(Util.isEmpty(response.getThirdFeeInfo().getCiCommissionerRate())?"0":response.getThirdFeeInfo().getCiCommissionerRate());//交强
		}
		//查询用户信息 基础信息 晒单 抽佣使用
		AccountInfo accountInfo = accountMgrApi.getUserBasicInfo(response.getUserId());
		//H5_DBB_ZHONGSH,H5_DBB_CPICZKCM 渠道不计算上级分享佣金
		if ("H5_DBB_ZHONGSH,H5_DBB_CPICZKCM".contains(response.getSourceCode())) {
			//中石化，A权益类产品需进行规则佣金或专员奖励计算
			if ("H5_DBB_ZHONGSH".equals(response.getSourceCode())) {
				//业务员ID
				if (!Util.isEmpty(response.getInsuranceUserCode()) && (bRuleMoney + cRuleMoney) != 0) {
					saveCalculationPayment(accountMgrApi.findByLoginCode(response.getInsuranceUserCode()).getAccount(), bPrice==null?0d:bPrice, cPrice==null?0d:cPrice,
								orderNo, bRuleMoney,cRuleMoney,
								response.getPartnerCode(), null,response.getPartnerName(),insuredName,
								response.getCarInfo().getLicenseNo(),new Date(),"reward",
								accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)), response.getCityCode(), "car",
								bManageRate, cManageRate,
								Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCommissionerExpenseBI())?"0":response.getCommissionerExpenseBI())),
								Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCommissionerExpenseCI())?"0":response.getCommissionerExpenseCI())),
								null,null,null,"中石化保险专员奖励",finishDate,null, response.getStaffCode());
				}
			} else {
				//用户基本佣金计算(自己)
				/**当购买保险用户使用自动出款接口*/
				if(this.createAutomaticWithdraw(response, (Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getBiRuleExpense())?"0":response.getBiRuleExpense())) + Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRuleExpense())?"0":response.getCiRuleExpense())))+ Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCarShipTaxExpense())?"0":response.getCarShipTaxExpense()))) ){
					wxWithdraw = "Y";
				}
				saveCalculationPayment(response.getUserId(), bPrice==null?0d:bPrice, cPrice==null?0d:cPrice,orderNo,  bBasicRate, cBasicRate,
						response.getPartnerCode(), null,response.getPartnerName(),insuredName,
						response.getCarInfo().getLicenseNo(),new Date(),"owner",
						accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)), response.getCityCode(), "car",
						bManageRate, cManageRate, 
						Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getBiRuleExpense())?"0":response.getBiRuleExpense())),
						Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCiRuleExpense())?"0":response.getCiRuleExpense())),
						Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCarShipTaxExpense())?"0":response.getCarShipTaxExpense())),
						carShipTaxFee,response.getCarShipTax(),"",finishDate,wxWithdraw,null);
			}
			/**当权益使用自动出款接口*/
			if(this.createAutomaticWithdraw(response, Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getBiRecommendExpense())?"0":response.getBiRecommendExpense())) + Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRecommendExpense())?"0":response.getCiRecommendExpense())))){
				// wxWithdraw is never reset to null, so a "Y" from the owner step above carries
				// into the vipOne credit even when this second check returns false.
				wxWithdraw = "Y";
			}
			//按渠道和业务员查询关联账号，不存在时使用下单用户账号
			AccountMainInfo mainInfo = accountMgrApi.findByWechat_openid(response.getSourceCode()+"_"+response.getStaffCode(), response.getSourceCode());
            saveCalculationPayment((mainInfo!=null&&!Util.isEmpty(mainInfo.getAccount()))?mainInfo.getAccount():response.getUserId(), (bPrice==null?0d:bPrice), (cPrice==null?0d:cPrice), orderNo, bBasicRecommendRate,
            		cBasicRecommendRate,response.getPartnerCode(), response.getUserId(),response.getPartnerName(),insuredName,
            		response.getCarInfo().getLicenseNo(),new Date(),"vipOne",
            		accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)),response.getCityCode(), "car",
            		bManageRate, cManageRate,
            		Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getBiRecommendExpense())?"0":response.getBiRecommendExpense())), 
            		Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRecommendExpense())?"0":response.getCiRecommendExpense())), 
            		null,null,null,null,finishDate,wxWithdraw, response.getStaffCode());
		} else {
			//用户基本佣金计算(自己)
			/**当购买保险用户使用自动出款接口*/
			if(this.createAutomaticWithdraw(response, (Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getBiRuleExpense())?"0":response.getBiRuleExpense())) + Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRuleExpense())?"0":response.getCiRuleExpense())))+ Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCarShipTaxExpense())?"0":response.getCarShipTaxExpense()))) ){
				wxWithdraw = "Y";
			}
			// In this branch the owner credit always comes first, so its auto-withdraw result is
			// already in wxWithdraw when the second-level credit below is saved.
			saveCalculationPayment(response.getUserId(), bPrice==null?0d:bPrice, cPrice==null?0d:cPrice,orderNo,  bBasicRate, cBasicRate,
					response.getPartnerCode(), null,response.getPartnerName(),insuredName,
					response.getCarInfo().getLicenseNo(),new Date(),"owner",
					accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)), response.getCityCode(), "car",
					bManageRate, cManageRate, 
					Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getBiRuleExpense())?"0":response.getBiRuleExpense())),
					Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCiRuleExpense())?"0":response.getCiRuleExpense())),
					Util.currencyYuanToFen(Double.valueOf(Util.isEmpty(response.getCarShipTaxExpense())?"0":response.getCarShipTaxExpense())),
					carShipTaxFee,response.getCarShipTax(),"",finishDate,wxWithdraw,response.getStaffCode());
			//获取两级上级用户账号
            List<String> upAccounList = accountMgrApi.listUpAccount(response.getUserId(),2);
        	if(upAccounList!=null&&upAccounList.size()>0){
        		logger.info("账户一级分享计算金豆以及积分"+upAccounList.get(0)+"，订单号："+orderNo);
            	//一级大V，获取上级大V佣金
            	AccountExtInfo accountExtInfo1=accountWebMgr.findAccountExt(accountInfo.getAccount());
            	// The profit type defaults to the shared type and becomes the vip type only when
            	// the vip flag is "1" or "2".
            	String crProfitType="sharedOne";
        		if(accountExtInfo1!=null){
        			if("1".equals(accountExtInfo1.getVipFlag())||"2".equals(accountExtInfo1.getVipFlag())){
        				crProfitType="vipOne";
            		}
        		}
        		// The cellphone is looked up only when the order carries a staff code. Otherwise,
        		// or when the upline has no cellphone, an empty string is stored.
        		String staffCellphone = "";
        		if(!Util.isEmpty(response.getStaffCode())) {
        			AccountInfo accountInfo2 = accountMgrApi.findByAccount(upAccounList.get(0));
        			if(accountInfo2!=null && !Util.isEmpty(accountInfo2.getCellphone()))
        				staffCellphone = accountInfo2.getCellphone();
        		}
        		saveCalculationPayment(upAccounList.get(0), bPrice==null?0d:bPrice, cPrice==null?0d:cPrice,orderNo, bBasicRecommendRate, 
        				cBasicRecommendRate,response.getPartnerCode(), response.getUserId(),response.getPartnerName(),
        				insuredName,response.getCarInfo().getLicenseNo(),new Date(),crProfitType,
            		accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)), response.getCityCode(), "car",bManageRate, cManageRate,
            		Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getBiRecommendExpense())?"0":response.getBiRecommendExpense())), 
            		Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRecommendExpense())?"0":response.getCiRecommendExpense())), 
            		null,null,null,null,finishDate,null, staffCellphone);
        	}
        	//二级会员
        	if(upAccounList!=null&&upAccounList.size()>1){
        		logger.info("账户二级分享计算金豆以及积分"+upAccounList.get(1)+"，订单号："+orderNo);
        		AccountExtInfo accountExtInfo2 = accountWebMgr.findAccountExt(accountInfo.getAccount());
        		String crProfitType="sharedTwo";
        		if(accountExtInfo2!=null){
        			if("1".equals(accountExtInfo2.getVipFlag())||"2".equals(accountExtInfo2.getVipFlag())){
        				crProfitType="vipTwo";
            		}
        		}
        		String staffCellphone = "";
        		if(!Util.isEmpty(response.getStaffCode())) {
        			AccountInfo accountInfo2 = accountMgrApi.findByAccount(upAccounList.get(1));
        			if(accountInfo2!=null && !Util.isEmpty(accountInfo2.getCellphone()))
        				staffCellphone = accountInfo2.getCellphone();
        		}
            	// The second level receives wxWithdraw, while the first-level call above always
            	// passes null.
            	saveCalculationPayment(upAccounList.get(1), bPrice==null?0d:bPrice, cPrice==null?0d:cPrice,orderNo, bBasicUpperRecommendRate, cBasicUpperRecommendRate,
            				response.getPartnerCode(), response.getUserId(),response.getPartnerName(),insuredName,
            				response.getCarInfo().getLicenseNo(),new Date(),crProfitType,
            				accountInfo, ((bPrice==null?0d:bPrice)+(cPrice==null?0d:cPrice)), response.getCityCode(), "car", bManageRate,
            				cManageRate, Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getBiRecommendUpperExpense())?"0":response.getBiRecommendUpperExpense())), 
            				Util.currencyYuanToFen(Double.valueOf(Util.isEmpty( response.getCiRecommendUpperExpense())?"0":response.getCiRecommendUpperExpense())),
            				null,null,null,null,finishDate,wxWithdraw, staffCellphone);
        	}
		}  

	}

	/**提供计算接口抽取
	 * @param account 账号
	 * @param pricePI 商业保费
	 * @param priceCI 交强保费
	 * @param orderNo 订单号
	 * @param bRate 商业返佣比例
	 * @param cRate 交强返佣比例
	 * @param insuranceCode 保司代码
	 * @param giverAccount 赠送人
	 * @param insurerName 保司名称
	 * @param insuredName 被保人名字
	 * @param licenseNo 被保车牌号
	 * @param createTime 创建时间
	 * @param cRType 金豆种类
	 * @param accountInfo 成交用户信息
	 * @return 计算出的金豆数
	 * @throws Exception 
	 */
	public Integer saveCalculationPayment(String account,Double pricePI,Double priceCI,String orderNo,
			Double bRate,Double cRate,String insuranceCode,
			String giverAccount,String insurerName,String insuredName,
			String licenseNo,Date createTime,String cRType,AccountInfo accountInfo,
			Double requestPrice, String cityCode,String productType,
			Double bMRate,Double cMRate,Integer bRuleMoney,Integer cRuleMoney,Integer carShipTaxFee, Double carShipTaxRate,
			Double carShipTax, String description,String finishDate,String withdrawFlag,String staffCellphone)throws Exception{
		// Every credited amount is the precomputed fen total from bRuleMoney, cRuleMoney and
		// carShipTaxFee; the rates and premiums are only logged and passed to the wallet record.
		// The return value is that total, and it is 0 when nothing is stored.
		logger.info("账号："+account+"的佣金接口,商业保费："+pricePI+",交强保费"+priceCI+",订单号："+orderNo
				+"，商业比例："+bRate+"，交强比例"+cRate+",商业大V占比："+bMRate+",交强大V占比："+cMRate);
		// The fen values for business, compulsory and car ship tax are added together. For
		// example, 1250 + 300 + 0 gives 1550 credited.
		Integer calPrice = 0;
		//有商业或交强规则佣金时才计算入库
		if(bRuleMoney!=null||cRuleMoney!=null){
			//商业计算金豆返回
			if(bRuleMoney!=null){
				calPrice+=bRuleMoney;
			}
			//交强计算金豆返回
			if(cRate!=null){
				calPrice+=cRuleMoney;
			}
			if(carShipTaxFee != null){
				calPrice+=carShipTaxFee;
			}
			//根据账号查询扩展信息
			AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(account);
			String vipCode = null;
			if(accountExtInfo!=null){         //校验用户是否存在
				 vipCode = accountExtInfo.getVip_code();
			}
			// appID and the default account are optional and are passed on as null when the
			// account is not found.
			AccountInfo appInfo = accountMgrApi.findByAccount(account);
			//获取账号的appID
			String appID = (appInfo!=null)?appInfo.getAppID():null;
			//账号的默认账号
			String autoCreateUser =null;
			// A default account is sent only when it is non-empty, so an empty value reaches the
			// wallet as null.
			if(appInfo!=null&&!Util.isEmpty(appInfo.getDefaultAccount())){
				autoCreateUser = appInfo.getDefaultAccount();
			}
			logger.info("最终入库金豆："+calPrice);
			// A total of zero or less writes no wallet entry, so a recipient whose expenses are
			// all empty gets no record at all.
			if(calPrice!=null&&calPrice>0){			
				//金豆入库
				walletMgrApi.saveWalletDrawCar(account, calPrice, cRType, "0", orderNo,
				insuranceCode, description, giverAccount, insurerName, insuredName, licenseNo, createTime, 
				Util.currencyYuanToFen(pricePI),
				Util.currencyYuanToFen(priceCI),
				Util.currencyYuanToFen(requestPrice),
				bRate,cRate,vipCode,cityCode,productType,appID,bMRate,cMRate,carShipTaxFee,carShipTaxRate,carShipTax,finishDate,withdrawFlag,staffCellphone,autoCreateUser);
				String []signKeys = new String[1];
				signKeys[0] = account;
			}
		}
		return calPrice;
	}

	/**
	 * 速保保单回流通知
	 */
	@RequestMapping(value = "/zadatereflow", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public String zadatereflow(@RequestBody String body, HttpServletRequest request, HttpServletResponse response) {
		ResDateReflow resDateReflow = new ResDateReflow();
		try {
			ReqDateReflow reqData = gson.fromJson(body, ReqDateReflow.class);
			logger.info("接收到速报回流的报文：" + JSON.toJSONString(reqData));
			String reqdata = reqData.getData();
			String partnerCode = reqData.getPartnerCode();
			String reqdate = null;
			String key = "YOUR_RSA_PRIVATE_KEY";
			if (partnerCode != null && "HAIC".equals(partnerCode)) {
				reqdate = AES.decryptFromBase64(reqdata, "YOUR_AES_KEY_16B");
			} else {
				reqdate = RSA.decryptData(reqdata, key);
			}
			logger.info("回流数据解密后报文：" + JSON.toJSONString(reqdate));
			LogRecordInfo logInfo = new LogRecordInfo();
			String logNo = UUID.randomUUID().toString().replaceAll("-", "");
			logInfo.setLogNo(logNo);
			ReqBodyDateReflow resbodyDateReflow = JSON.parseObject(reqdate, ReqBodyDateReflow.class);
			String partnerUserAccount = resbodyDateReflow.getPartnerUserAccount();
			// 速报用户查询用户的appID
			AccountInfo account = accountMgrApi.findByAccount(partnerUserAccount);
			if (account != null) {
				resbodyDateReflow.setAppId(account.getAppID());
			}
			List<AccountMainInfo> mainAccountList = accountMgrApi.getAccountMainInfos(partnerUserAccount);
			if (mainAccountList != null && mainAccountList.size() > 0) {
				AccountMainInfo accountMainInfo = mainAccountList.get(0);
				String openId = accountMainInfo.getOpenId();
				resbodyDateReflow.setSubaoUserId(openId);
				resbodyDateReflow.setUserid(openId);
			}
			if (Util.isEmpty(partnerCode)) {// partnerCode 为空时取报文中的 insurerCode
				partnerCode=resbodyDateReflow.getInsurerCode();
			}
			if ("ZHONGANCAR".equals(partnerCode)) {// 中安订单按 PAIC 处理
				partnerCode="PAIC";
			}
			StringBuffer orderNo = new StringBuffer();
			SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			orderNo.append(partnerCode);
			orderNo.append(sf.format(new Date()));
			if ("PAIC".equals(partnerCode)) {
				// 平安报价的订单号生成
				if (!Util.isEmpty(resbodyDateReflow.getBiPolicyNo())) {
					orderNo.append("0501");
				} else {
					orderNo.append("0507");
				}

			}
			resbodyDateReflow.setOrderNo(orderNo.toString());
			String status = paymentMgrApi.findPaymentStatus(orderNo.toString()).getStatus();
			if (Util.isEmpty(status)) {
				PaymentStatusInfo payMentInfo = new PaymentStatusInfo();
				payMentInfo.setOrderno(orderNo.toString());
				payMentInfo.setStatus("noPay");
				paymentMgrApi.saveStatus(payMentInfo);
			}
			ResDateReflow res = sinoSoftApi.zaDateReflow(resbodyDateReflow, url2, logInfo);
			logger.info("数据回流接口服务平台返回报文：" + JSON.toJSONString(res));
			String licenseNo = resbodyDateReflow.getVehicleInfo().getLicenseNo();
			String carowner = resbodyDateReflow.getOwnerName();
			String frameno = resbodyDateReflow.getVehicleInfo().getFrameNo();
			String enginerno = resbodyDateReflow.getVehicleInfo().getEngineNo();
			quotaionMgrApi.saveVehicle(partnerUserAccount, Util.isEmpty(licenseNo) ? "新车" : licenseNo, carowner,
					frameno, enginerno,
					DateFormat.convent_yyyyMMdd(resbodyDateReflow.getVehicleInfo().getFirstRegisterDate()), new Date(),
					resbodyDateReflow.getVehicleInfo().getBrandCode(), resbodyDateReflow.getCityCode(),
					res.getOrderNo(), null, "car", null, res.getQuoteNo());
			customMgrApi.updateCustom(carowner, frameno, enginerno, res.getOrderNo(), res.getQuoteNo(), null, null,
					Util.isEmpty(licenseNo) ? "新车" : licenseNo, resbodyDateReflow.getCityCode(), partnerUserAccount,
					Util.currencyYuanToFen(res.getExpense()), null, "car", null,
					resbodyDateReflow.getVehicleInfo().getFirstRegisterDate(),
					resbodyDateReflow.getVehicleInfo().getBrandCode(), null);
			// 车险订单数据入库
			Double biPremium = 0.00;
			Double ciPremium = 0.00;
			Double vehicleTaxPremium = 0.00;
			if (!Util.isEmpty(resbodyDateReflow.getBiPremium())) {
				biPremium = Double.valueOf(resbodyDateReflow.getBiPremium());
			}
			if (!Util.isEmpty(resbodyDateReflow.getCiPremium())) {
				ciPremium = Double.valueOf(resbodyDateReflow.getCiPremium());
			}
			if (!Util.isEmpty(resbodyDateReflow.getVehicleTaxPremium())) {
				vehicleTaxPremium = Double.valueOf(resbodyDateReflow.getVehicleTaxPremium());
			}

			Double sumPremium = biPremium + ciPremium + vehicleTaxPremium;
			MyOrderInfo order = walletMgrApi.findMyOrderInfo(partnerUserAccount, null, null, res.getQuoteNo());
			String orderStatus1 = "";
			if ("25".equals(resbodyDateReflow.getStatus())) {
				orderStatus1 = "1";
			} else if ("30".equals(resbodyDateReflow.getStatus())) {
				orderStatus1 = "2";
			} else if ("40".equals(resbodyDateReflow.getStatus())) {
				orderStatus1 = "6";
			} else if ("50".equals(resbodyDateReflow.getStatus())) {
				orderStatus1 = "3";
			} else if ("90".equals(resbodyDateReflow.getStatus())) {
				orderStatus1 = "5";
			}
			if (order != null) {
				order.setAccount(partnerUserAccount);
				order.setOrderid(orderNo.toString());
				order.setLicenseNo(licenseNo);
				order.setCarOwner(carowner);
				order.setFrameno(frameno);
				order.setEnginerno(enginerno);
				order.setOrderDate(DateFormat.convent_yyyyMMddHHmmss(new Date()));
				order.setOrderStauts(orderStatus1);
				order.setSumPremium(sumPremium);
				order.setSumPremiumBI(biPremium);
				order.setSumPremiumCI(ciPremium);
				order.setCarShipTax(vehicleTaxPremium);
				order.setPartnerCode(partnerCode);
				order.setBrandName(resbodyDateReflow.getVehicleInfo().getBrandName());
				order.setModelName((resbodyDateReflow.getVehicleInfo().getBrandCode()));
				order.setQuotano(res.getQuoteNo());
				order.setVipCode(resbodyDateReflow.getPartnerChildChannelCode());
				order.setStartDateBI(resbodyDateReflow.getBiStartDate());
				order.setStartDateCI(resbodyDateReflow.getCiStartDate());
				order.setAppID(account != null ? account.getAppID() : null);
				order.setCarOwner(carowner);
				walletMgrApi.updateOrderInfo(order);

			} else {
				// 如果查询不到订单，就先新建订单
				String uuid = UUID.randomUUID().toString().replaceAll("-", "");
				// 车险订单数据入库
				walletMgrApi.saveOrder(partnerUserAccount, orderNo.toString(), res.getQuoteNo(), orderStatus1,
						DateFormat.convent_yyyyMMddHHmmss(new Date()), partnerCode, null, null, 
						null, sumPremium, biPremium, ciPremium,
						resbodyDateReflow.getBiStartDate(), resbodyDateReflow.getCiStartDate(), null, null, null, null,
						null, null, null, null, null, null, licenseNo, carowner, frameno, enginerno,
						resbodyDateReflow.getVehicleInfo().getBrandCode(),
						resbodyDateReflow.getVehicleInfo().getBrandName(), "car", uuid, null,
						resbodyDateReflow.getPartnerChildChannelCode(), account != null ? account.getAppID() : null,
						null, null, null, null, null, null, null);
			}
			resDateReflow.setMsg("数据处理成功");
			resDateReflow.setSuccess("1");
			resDateReflow.setTime(DateFormat.convent_yyyyMMddHHmm(new Date()));

		} catch (Exception e) {
			resDateReflow.setMsg("数据处理失败");
			resDateReflow.setSuccess("0");
			resDateReflow.setTime(DateFormat.convent_yyyyMMddHHmm(new Date()));
			e.printStackTrace();

		}
		return JSON.toJSONString(resDateReflow);
	}

	// 生成速保投保链接
	@Override
	public Object procReqGetSubaoCar(Req req) throws Exception {
		ReqGetSubaoCar res = gson.fromJson(req.getPayload().toString(), ReqGetSubaoCar.class);
		String insurePartner = res.getInsurePartner();
		String productId = setting.getProperty(insurePartner + "_productId");
		String account = req.getAccount();
		String s = setting.getProperty("subaocar");
		AccountExtInfo findAccountExt = accountWebMgr.findAccountExt(req.getAccount());
		String vipCode = "F";
		if (findAccountExt != null && !StringUtils.isEmpty(findAccountExt.getVip_code())) {
			vipCode = findAccountExt.getVip_code();
		}
		String url = s + "partnerChannelCode=" + "YOUR_PARTNER_CHANNEL_CODE" + "&partnerUserAccount=" + account
				+ "&partnerChildChannelCode=" + vipCode + "&productId=" + productId;
		ResGetSubaoCar resgetsubaocar = new ResGetSubaoCar();
		resgetsubaocar.setSubaoCarUrl(url);
		logger.info("速保投保链接地址" + JSON.toJSONString(resgetsubaocar));
		return resgetsubaocar;
	}

	public static int compareDate(Date date1, Date date2) {
		long time1 = date1.getTime();
		long time2 = date2.getTime();
		if (time1 < time2) {
			return -1;
		} else if (time1 == time2) {
			return 0;
		}
		return 1;
	}

	/**
	 * 查询车辆信息
	 */
	@Override
	public Object procReqCustomVehicleInfoQuery(Req req) throws Exception {
		ReqCustomVehicleInfo reqCustomVehicle = gson.fromJson(req.getPayload().toString(), ReqCustomVehicleInfo.class);
		ResCustomVehicleInfo res = sinoSoftApi.resCustomVehicleInfo(reqCustomVehicle, url6, null);
		if (res != null && !Util.isEmpty(res.getAccountNo())) {
			// 直接从车险系统取ID
			res.setCustomID(res.getAccountNo());
		} else {
			if (res.getChannelCode() != null && !"".equals(res.getChannelCode())) {
				// 以下几个渠道不按渠道号查找用户
				if ("doubaoba".equals(res.getChannelCode())) {
				} else if ("jiubao".equals(res.getChannelCode())) {
				} else if ("doulaibao".equals(res.getChannelCode())) {
				} else {
					ChannelSetInfo bybappID = accountWebMgr.findByAppId(res.getChannelCode());
					if (bybappID != null) {
						List<AccountExtInfo> findByDouListd = accountWebMgr
								.getVipAccountExtInfos(bybappID.getVipCode());
						if (findByDouListd != null && findByDouListd.size() > 0) {
							AccountExtInfo findDou = findByDouListd.get(0);
							res.setCustomID(findDou.getAccount());
						} else {
							res.setCustomID("");
						}
					}

				}
			}
		}

		return res;

	}

	/**
	 * 根据订单编号查询车险详细信息
	 */
	@Override
	public Object procReqCarQuoteTask(Req req) throws Exception {
		ReqCarQuoteTaskInfo taskInfo = gson.fromJson(req.getPayload().toString(), ReqCarQuoteTaskInfo.class);
		if (!Util.isEmpty(req.getAccount())) {
			String account = req.getAccount();
			taskInfo.setZdnetAccount(account);
		}
		return sinoSoftApi.reqCarQuoteTaskInfo(taskInfo, url6, null);
	}

	/**
	 * 更新车险报价信息到车险平台
	 */
	@Override
	public Object procReqUpdateCarQuoteInfo(Req req) throws Exception {
		ReqUpCarQuote reqUpCarQuote = gson.fromJson(req.getPayload().toString(), ReqUpCarQuote.class);
		return sinoSoftApi.reqUpCarQuote(reqUpCarQuote, url6, null);
	}

	/**
	 * 提交新车报价
	 */
	@Override
	public Object procReqNewCarQuote(Req req) throws Exception {
		ReqUpCarQuote reqUpCarQuote = gson.fromJson(req.getPayload().toString(), ReqUpCarQuote.class);
		return sinoSoftApi.reqNewCarQuote(reqUpCarQuote, url6, null);
	}

	/**
	 * 按车险订单计算金豆与奖励金豆并写入钱包临时表
	 */
	public void saveDepoistTmp(final ResOrderItem res, Double biPremium, Double ciPremium, String channel)
			throws Exception {
		String finishDate = res.getFinishDate();
		Double biRate = 0.00;
		Double ciRate = 0.00;
		Double initBiRate = 4.5;
		Double initCiRate = 4.5;
		Integer biRatePrice = 0;
		Integer ciRatePrice = 0;
		Integer rewardPrice = 0;
		Integer sumPrice = 0;
		if (res != null && res.getThirdFeeInfo() != null) {
			if (!StringUtils.isEmpty(res.getThirdFeeInfo().getUserRateBI())) {
				if("0".equals(res.getSelfFlag())) {
					// BI 返点扣除 4.5 后的剩余部分
					BigDecimal biDrawRate = new BigDecimal(res.getThirdFeeInfo().getUserRateBI());
					biRate = biDrawRate.subtract(new BigDecimal("4.5")).doubleValue();
					Integer biDrawPriceDouble = Util.currencyYuanToFen(biPremium * biRate / 100);
					sumPrice = sumPrice.intValue() + biDrawPriceDouble.intValue();
					Integer biRewardPriceDouble = Util.currencyYuanToFen(biPremium * initBiRate / 100);// 奖励金单独
					// 奖励BI 加入总奖励中
					rewardPrice = rewardPrice.intValue() + biRewardPriceDouble.intValue();

				} else {
					BigDecimal biDrawRate = new BigDecimal(res.getThirdFeeInfo().getUserRateBI());
					biRate = biDrawRate.doubleValue();
					Integer biDrawPriceDouble = Util.currencyYuanToFen(Double.valueOf(res.getBiRuleExpense()));
					sumPrice = sumPrice.intValue() + biDrawPriceDouble.intValue();

				}
			}
			if (!StringUtils.isEmpty(res.getThirdFeeInfo().getUserRateCI())) {
				if("0".equals(res.getSelfFlag())) {
					// CI 返点扣除 4.5 后的剩余部分
					BigDecimal ciDrawPrice = new BigDecimal(res.getThirdFeeInfo().getUserRateCI());
					ciRate = ciDrawPrice.subtract(new BigDecimal("4.5")).doubleValue();
					Integer ciRatePriceDouble = Util.currencyYuanToFen(ciPremium * ciRate / 100);
					sumPrice = sumPrice.intValue() + ciRatePriceDouble.intValue();
					Integer ciRewardPriceDouble = Util.currencyYuanToFen(ciPremium * initCiRate / 100);// 奖励金单独
					// 奖励CI 加入总奖励中
					rewardPrice = rewardPrice.intValue() + ciRewardPriceDouble.intValue();
				} else {
					BigDecimal ciDrawPrice = new BigDecimal(res.getThirdFeeInfo().getUserRateCI());
					ciRate = ciDrawPrice.doubleValue();
					Integer ciRatePriceDouble = Util.currencyYuanToFen(Double.valueOf(res.getCiRuleExpense()));
					sumPrice = sumPrice.intValue() + ciRatePriceDouble.intValue();
				}
			}
		}

		String s = res.getUserId();
		AccountExtInfo accountExt = accountWebMgr.findAccountExt(res.getUserId());
		String vipCode = null;
		if (accountExt != null) {
			vipCode = accountExt.getVip_code();
		}
		AccountInfo account = accountMgrApi.findByAccount(res.getUserId());
		String appIDa = null;
		if (account != null) {
			appIDa = account.getAppID();
		}

		logger.info("最终入库临时表金豆：" + sumPrice);
		try {
			// --------------------------临时库金豆--------------------------------
			if (sumPrice != null && sumPrice > 0) {
				walletMgrApi.saveWalletDrawCar(res.getUserId(), sumPrice, "owner", "0", res.getOrderNo(),
						res.getPartnerCode(), "双十一活动", res.getSelfFlag(), res.getPartnerName(), 
						channel, res.getCarInfo().getLicenseNo(), new Date(), 
						Util.currencyYuanToFen(biPremium), Util.currencyYuanToFen(ciPremium),
						Util.currencyYuanToFen((biPremium + ciPremium)), biRate, ciRate, vipCode,
						res.getCityCode(), "car", appIDa, null, null, null, null, null,
						finishDate, null, null,null);
				String[] accounts = new String[]{s};
			}
			logger.info("最终入库临时表奖励金豆：" + rewardPrice);
			// --------------------------临时库奖励金豆--------------------------------
			if (rewardPrice != null && rewardPrice > 0) {
				walletMgrApi.saveWalletDrawCar(res.getUserId(), rewardPrice, "reward", "0", res.getOrderNo(),
						res.getPartnerCode(), "双十一活动", res.getSelfFlag(), res.getPartnerName(),
						channel, res.getCarInfo().getLicenseNo(), new Date(),
						Util.currencyYuanToFen(biPremium), Util.currencyYuanToFen(ciPremium),
						Util.currencyYuanToFen((biPremium + ciPremium)), initBiRate, initCiRate, vipCode,
						res.getCityCode(), "car", appIDa, null, null, null, null, null,
						finishDate, null, null,null);
				String[] accounts = new String[]{s};
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@ResponseBody
	@RequestMapping(value = "/orderBatchWallet", method = { RequestMethod.GET,RequestMethod.POST })
	public Object orderBatchWallet( @RequestBody String requestString, HttpServletRequest request,HttpServletResponse response) throws Exception 
	{
		logger.info("#######进入批量数据生成金豆#######："+ requestString);
		ResLineLand resLineLand = new ResLineLand();
		ReqOrderBatchWallet reqOrderBatchWallet = gson.fromJson(requestString, ReqOrderBatchWallet.class);
		List<ReqLineLand> reqLineLands = reqOrderBatchWallet.getBatchGoldCalculationDtos();
		
		Boolean bd = true;	// 是不是只计算一个
		if(reqLineLands.size() >= 1) 
		{
			bd = false;
		}
		
		if (reqLineLands == null || reqLineLands.size() == -1) return resLineLand;
		
		for (ReqLineLand reqLineLand : reqLineLands) 
		{
			String orderNo = reqLineLand.getOrderNo();
			try 
			{
				List<DepoistInfo> depoistInfos = walletMgrApi.findByOrderno(null, orderNo, null, null, null);
				if (depoistInfos != null && depoistInfos.size() > 0) 
				{
					logger.info("订单号："+ orderNo + "~~~~~~已生成金豆记录！");
					resLineLand.setErrCode("1111");
					resLineLand.setErrMsg("该订单已有金豆生成记录！");
					if (bd) {
						return resLineLand;
					}
				}
	
				ReqOrderItem ro = new ReqOrderItem(); // 获取险种保费
				ro.setOrderNo(orderNo);
				ResOrderItem ri = sinoSoftApi.reqOrderItem(ro, url2, null);
				if(ri != null)
				{
					// 记录保单信息
					savePayment(ri, orderNo);
					String userId = ri.getUserId(); //投保人userId
					AccountInfo accountInfo = accountMgrApi.getUserBasicInfo(userId); //投保人
					AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(userId);
					Double sumPremiumBI = ri.getSumPremiumBI();
					double sumPremiumBI1 = sumPremiumBI==null?0:ri.getSumPremiumBI();
					double sumPremiumCI1 = 0;
					if(ri.getSumPremiumCI()!= null) 
					{
						sumPremiumCI1 = ri.getSumPremiumCI();
					}
					double totalPointBy = sumPremiumBI1+sumPremiumCI1;
					Integer integerPointsBy = Util.currencyYuanToFen(totalPointBy);  //分
					// 修改组业绩
					GroupInfo groupInfo1 = groupMgrApi.searchGroupInfo(null, ri.getUserId(), null);
					logger.info("账号的组信息"+JSON.toJSONString(groupInfo1));
					if (groupInfo1 == null || Util.isEmpty(groupInfo1.getGroup_no())) {
						logger.info(ri.getUserId()+"此账号没有组的信息");
					} else 
					{
						// 投保人
						groupMgrApi.updateGroupOwnFee(ri.getUserId(), integerPointsBy, 1);
						GroupInfo up_groupInfo = groupMgrApi.getGroupInfo(null, ri.getUserId(), null);
						if(up_groupInfo != null && !Util.isEmpty(up_groupInfo.getGroup_no())) 
						{
							groupMgrApi.updatePerformanceSta(up_groupInfo.getGroup_no(), ri.getUserId(), orderNo, DateFormat.convent_yyyyMMdd(new Date()), integerPointsBy,1,accountExtInfo!=null?accountExtInfo.getVip_code():null);
						}
					}
					// 投保人上级
					if (!Util.isEmpty(accountInfo.getParent())) 
					{
						GroupInfo groupInfo = groupMgrApi.searchGroupInfo(null, accountInfo.getParent(), null);
						logger.info("上级账号的组信息"+JSON.toJSONString(groupInfo));
						if (groupInfo == null || Util.isEmpty(groupInfo.getGroup_no())) 
						{
							logger.info("上级团队没有组的信息");
						} else {
							GroupInfo subordinateGroupInfo = groupMgrApi.getGroupInfo(null, accountInfo.getParent(), null);
							if(subordinateGroupInfo != null && !Util.isEmpty(subordinateGroupInfo.getGroup_no())) 
							{
								groupMgrApi.updateGroupAmountOrNum(accountInfo.getParent(), integerPointsBy, null, 1);
								groupMgrApi.updatePerformanceSta(subordinateGroupInfo.getGroup_no(), ri.getUserId(), orderNo, DateFormat.convent_yyyyMMdd(new Date()), integerPointsBy, 1, accountExtInfo!=null?accountExtInfo.getVip_code():null);
							}
							
						}
					}
					// 修改组业绩 end
					resLineLand.setErrCode("0000");
					resLineLand.setErrMsg("生成金豆成功！");
					
				}else{
					resLineLand.setErrCode("1111");
					resLineLand.setErrMsg("生成金豆失败，未查到相应订单！");
				}
				
				if (bd) 
				{
					return resLineLand;
				} else{
					continue;
				}
			} catch (Exception e) {
				logger.info("订单号："+ orderNo + "~~~~~~生成金豆失败！");
				e.printStackTrace();
				resLineLand.setErrCode("1111");
				resLineLand.setErrMsg("生成金豆异常！");
				if (bd) {
					return resLineLand;
				} else {
					continue;
				}
			}
			
		}
		return resLineLand;
		
	}
	
	@ResponseBody
	@RequestMapping(value = "/userPlicyInputEoms", method = { RequestMethod.GET, RequestMethod.POST })
	public Object userPlicyInputEoms( @RequestBody String requestString, HttpServletRequest request,HttpServletResponse response) throws Exception 
	{
		logger.info("#######进入批量数据账号查询#######："+ requestString);
		List<PlicyInputInfoDto> list = new ArrayList<PlicyInputInfoDto>();
		ReqPlicyInput reqPlicyInput = gson.fromJson(requestString, ReqPlicyInput.class);
		List<PlicyInputInfoDto> plicyInputEomsReqDtos = reqPlicyInput.getPlicyInputEomsReqDtos();
		
		if (plicyInputEomsReqDtos != null && plicyInputEomsReqDtos.size() != -1) 
		{
			for (PlicyInputInfoDto plicyInputInfoDto : plicyInputEomsReqDtos) 
			{
				PlicyInputInfoDto plicyInputInfoDto2 = new PlicyInputInfoDto();
				String registerMobile = plicyInputInfoDto.getRegisterMobile();
				AccountInfo findByLoginCode = accountMgrApi.findByLoginCode(registerMobile);
				if(findByLoginCode != null) 
				{
					plicyInputInfoDto2.setUserId(findByLoginCode.getAccount());
					plicyInputInfoDto2.setRegisterMobile(registerMobile);
				}else {
					// 注册
					AccountInfo accountInfo = new AccountInfo();
					// 生成未被占用的userId
					while(true) 
					{
						String userId = OpenID.generateOpenId();
						if(accountMgrApi.findByAccount(userId) == null) 
						{
							accountInfo.setAccount(userId);
							break;
						}
					}
									
					String pin = Util.md5Encode(registerMobile.substring(registerMobile.length()-6, registerMobile.length())) ;//密码  
					accountInfo.setStatus(AccountStatus.Valid);
					accountInfo.setAppID("doubaoba");
					accountInfo.setLoginCode(registerMobile);
					accountInfo.setPassword(pin);
					accountInfo.setCellphone(registerMobile);//手机号做用户名
					accountMgrApi.saveAccount(accountInfo);
					plicyInputInfoDto2.setUserId(accountInfo.getAccount());
					plicyInputInfoDto2.setRegisterMobile(registerMobile);
					
				}
				
				list.add(plicyInputInfoDto2);
			}
		}
		
		ResPlicyInput resPlicyInput = new ResPlicyInput();
		resPlicyInput.setPlicyInputEomsResDtos(list);
		return resPlicyInput;
		
	}
	
	
	/**
	 *  批量数据账户查询
	 * @param bodyStr
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(method = { RequestMethod.GET, RequestMethod.POST }, value = "/userPlicyInput")
	@ResponseBody
	public Object userPlicyInput(@RequestBody String bodyStr,HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		logger.info("#######进入批量数据账号查询#######：" + bodyStr);
		ResPlicyInput dto = new ResPlicyInput();
		String registerFlag = "0";//0为已注册
		String vipCode = "";
		ReqPlicyInput reqDto = gson.fromJson(bodyStr, ReqPlicyInput.class);
		PlicyInputInfoDto userInfoReqDto = reqDto.getUserInfoReqDto();
		if (userInfoReqDto != null) {
			String loginCode = userInfoReqDto.getRegisterMobile();//登录账号（手机号或身份证号）
			Boolean flag = true;
			if (Util.isEmpty(loginCode)) {
				dto.setErrCode("1111");
				dto.setErrMsg("注册失败，登录账号不能为空！");
				return dto;
			} else {
				if (loginCode.length() == 11) {
					flag = CheckAccountNum.isPhone(loginCode);
				} else if (loginCode.length() == 15 || loginCode.length() == 18) {
					flag = CheckAccountNum.isIDCard(loginCode);
				} else {
					dto.setErrCode("1111");
					dto.setErrMsg("注册失败，登录账号：" + loginCode + ",既不是手机号也不是身份证号！");
					return dto;
				}
			}
			if (flag) {
				try {
					//上级账号
					String loginUpperCode = "";
					String accId = "";
					String password = "";
					AccountInfo account = new AccountInfo();
					PlicyInputInfoDto userResDto = new PlicyInputInfoDto();
					AccountInfo loginAccount = accountMgrApi.findByLoginCode(loginCode);//查询登录账号是否已注册
					if (loginAccount != null) {
						accId = loginAccount.getAccount();
						userResDto.setUserId(accId);
						userResDto.setRegisterMobile(loginCode);
						userResDto.setAppId(loginAccount.getAppID());
						userResDto.setRegisterFlag(registerFlag);
	
						// 查询账号是否在大V模块中
						AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(accId);
						if (accountExtInfo != null && !Util.isEmpty(accountExtInfo.getVip_code())) {
							userResDto.setVipVode(accountExtInfo.getVip_code());
						} else {
							userResDto.setVipVode("F");
						}
						ChannelSetInfo channelSetInfo = accountWebMgr.getAgencyInfo(userResDto.getVipVode());//查询出渠道码管理对象
						if (channelSetInfo != null && !Util.isEmpty(channelSetInfo.getVipCode())) {
							userResDto.setAgencyCode(channelSetInfo.getAgencyCode());
							userResDto.setAgencyName(channelSetInfo.getAgencyName());
						}
						logger.info("#######进入批量数据账号查询#######：logincode" + loginCode);
						List bankInfos = accountMgrApi.listBankno(accId);//查询银行卡信息
						logger.info("#######进入批量数据账号查询#######：bankInfos" + bankInfos.size());
						if(bankInfos==null||bankInfos.size()==0){
							
							logger.info("#######进入批量数据账号查询#######：accountName:"+userInfoReqDto.getAccountName()+",bankname:"+userInfoReqDto.getBankName()+",bankaccount:"+userInfoReqDto.getBankAccount());
							if(!StringUtils.isEmpty(userInfoReqDto.getAccountName())
									&& !StringUtils.isEmpty(userInfoReqDto.getBankName())
									&& !StringUtils.isEmpty(userInfoReqDto.getBankAccount())
									&& !StringUtils.isEmpty(userInfoReqDto.getIdCard())){
									
								//绑定实名认证
								logger.info("#######进入批量数据账号实名认证#######：bindIdentiy");
								Date date = new Date();
								Calendar c = Calendar.getInstance();
								c.setTime(date);
								c.add(Calendar.YEAR, 10);
								String accountName = userInfoReqDto.getAccountName();
								String idCard = userInfoReqDto.getIdCard();
								String phone = "";
								String cvn2 = "";
								String certifiedType = "2";
								accountMgrApi.bindIdentiy(accId, accountName, idCard, new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), phone, cvn2,  certifiedType, "");
								//绑定个人银行账户
								logger.info("#######进入批量数据账号查询#######：bindBankNo");
								accountMgrApi.policyInputBindBankNo(accId, "", idCard, userInfoReqDto.getBankAccount(),
										userInfoReqDto.getBankName(), "", "", "", userInfoReqDto.getAccountName());
							}
						}
						dto.setErrCode("0000");
						dto.setErrMsg("注册成功");
					} else {
						password = loginCode.substring(loginCode.length() - 6, loginCode.length());
						account.setStatus(AccountStatus.Valid);
						account.setAppID("doubaoba");
						account.setLoginCode(loginCode);
						String pwdM = Util.md5Encode(password);
						account.setPassword(pwdM);
						
						if (userInfoReqDto.getProvince() != null && !"".equals(userInfoReqDto.getProvince())) {
							account.setProvince(userInfoReqDto.getProvince());
						}
						if (userInfoReqDto.getCity() != null && !"".equals(userInfoReqDto.getCity())) {
							account.setCity(userInfoReqDto.getCity());
						}
						if (userInfoReqDto.getArea() != null && !"".equals(userInfoReqDto.getArea())) {
							account.setArea(userInfoReqDto.getArea());
						}
						
						if (loginCode.length() == 11) {
							account.setCellphone(loginCode);
						} else {
							account.setId_card(loginCode);
						}
						
						//注册
						userResDto.setAppId("doubaoba");
						userResDto.setRegisterFlag("1");//1为新注册
	
						// 上级账号
						vipCode = "";
						String accountSource = "online";//来源标识
						
						String parentCode = userInfoReqDto.getUserUpperLogId();//注册时上级账号
						if (!Util.isEmpty(parentCode)) {
							AccountInfo parentInfo = accountMgrApi.findByLoginCode(parentCode);
							if (parentInfo != null) {
								loginUpperCode = parentCode;
								account.setParent(loginUpperCode);
								AccountExtInfo upperInfo = accountWebMgr.findAccountExt(parentInfo.getAccount());
								if (upperInfo != null) {
									vipCode = upperInfo.getVip_code();
								}
								accountSource = parentInfo.getAccountSource();
								userResDto.setRegisterFlag("3");
							} else {
								dto.setErrCode("1111");
								dto.setErrMsg("录入上级账号不存在，请核实上级信息！");
								return dto;
							}
						}
	
						String vipLogId = userInfoReqDto.getVipLogId();//注册时大V本人
						String vipAccountId = "";
						if (!Util.isEmpty(vipLogId)) {
							AccountInfo vipInfo = accountMgrApi.findByLoginCode(vipLogId);
							if (vipInfo != null) {
								AccountExtInfo accountVip = accountWebMgr.findAccountExt(vipInfo.getAccount());
								if (accountVip != null) {
									if (!Util.isEmpty(vipCode) && !vipCode.equals(accountVip.getVip_code())) {
										dto.setErrCode("1111");
										dto.setErrMsg("上级账号与大V本人不是同一渠道，请核实信息！");
										return dto;
									}
									vipAccountId = accountVip.getAccount();
									vipCode = accountVip.getVip_code();
								}
							} else {
								dto.setErrCode("1111");
								dto.setErrMsg("录入大V本人账号不存在，请核实大V本人信息！");
								return dto;
							}
						}
						
						do {
							accId = OpenID.generateOpenId();
						} while (accountMgrApi.findByAccount(accId) != null);
						account.setAccount(accId);
						if (userInfoReqDto.getAppId() != null && !"".equals(userInfoReqDto.getAppId())) {
							account.setAppID(userInfoReqDto.getAppId());
						}
						if (userInfoReqDto.getIdCard() != null && !"".equals(userInfoReqDto.getIdCard())) {
							account.setId_card(userInfoReqDto.getIdCard());
						}
						if (userInfoReqDto.getAccountName() != null && !"".equals(userInfoReqDto.getAccountName())) {
							account.setName(userInfoReqDto.getAccountName());
							account.setNickname(userInfoReqDto.getAccountName());
						}
						if (userInfoReqDto.getRemark() != null && !"".equals(userInfoReqDto.getRemark())) {
							account.setRemarks(userInfoReqDto.getRemark());
						}
						account.setAccountSource(accountSource);
						accountMgrApi.saveAccount(account);
						logger.info("开始生成组的信息"+account.getAccount());
						groupMgrApi.createGroup(account.getAccount(), "unknow", null);
						//有大V渠道码时写入扩展信息
						if (!StringUtils.isEmpty(vipCode)) {
							AccountExtInfo extInfo = accountWebMgr.findAccountExt(vipAccountId);
							if (extInfo != null) {
								AccountExtInfo accountExt = new AccountExtInfo();
								accountExt.setAccount(account.getAccount());
								accountExt.setVipFlag("2");
								accountExt.setVip_code(vipCode);
								accountExt.setVip_name(extInfo.getVip_name());
								accountExt.setSpecial_partner(extInfo.getSpecial_partner());
								accountExt.setSpecial_partner_name(extInfo.getSpecial_partner_name());
								userResDto.setVipVode(vipCode);
								accountWebMgr.addAccountExt(account, accountExt);
								userResDto.setRegisterFlag("2");
							} else {
								userResDto.setVipVode("F");
							}
						}
						//绑定实名认证
	
						logger.info("#######进入批量数据账号查询#######：accountName:"+userInfoReqDto.getAccountName()+",bankname:"+userInfoReqDto.getBankName()+",bankaccount:"+userInfoReqDto.getBankAccount());
						if(!StringUtils.isEmpty(userInfoReqDto.getAccountName())
							&& !StringUtils.isEmpty(userInfoReqDto.getBankName())
							&& !StringUtils.isEmpty(userInfoReqDto.getBankAccount())
							&& !StringUtils.isEmpty(userInfoReqDto.getIdCard())){
							
							logger.info("#######进入批量数据账号实名认证#######：bindIdentiy");
							Date date = new Date();
							Calendar c = Calendar.getInstance();
							c.setTime(date);
							c.add(Calendar.YEAR, 10);
							String accountName = userInfoReqDto.getAccountName();
							String idCard = userInfoReqDto.getIdCard();
							String phone = "";
							String cvn2 = "";
							String certifiedType = "2";
							accountMgrApi.bindIdentiy(accId, accountName, idCard, new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), phone, cvn2,  certifiedType, "");
							
							//绑定个人银行账户
							logger.info("#######进入批量数据账号查询#######：bindBankNo");
							accountMgrApi.policyInputBindBankNo(accId, "", idCard, userInfoReqDto.getBankAccount(),
									userInfoReqDto.getBankName(), "", "", "", userInfoReqDto.getAccountName());
							
							userResDto.setAccountName(account.getName());
							userResDto.setBankName(userInfoReqDto.getBankName());
							userResDto.setBankAccount(userInfoReqDto.getBankAccount());
							
						}
						userResDto.setUserId(account.getAccount());
						userResDto.setRegisterMobile(loginCode);
					}
					dto.setErrCode("0000");
					dto.setErrMsg("注册成功");
					dto.setUserInfoResDto(userResDto);
					Map<String,String> map = new HashMap<String,String>();
					map.put("loginCode", loginCode);
					accountMgrImpl.reflowThread(map);
				} catch (ApiException e) {
					e.printStackTrace();
					dto.setErrCode("1111");
					dto.setErrMsg(e.getDescription());
				} catch (Exception e) {
					e.printStackTrace();
					dto.setErrCode("1111");
					dto.setErrMsg("注册失败，逻辑异常");
				}
				
				logger.info("#######批量数据账号查询返回#######：" + JSON.toJSONString(dto));
			} else {
				dto.setErrCode("1111");
				dto.setErrMsg("注册失败，登录账号：" + loginCode + "格式不正确！");
			}
		} else {
			dto.setErrCode("1111");
			dto.setErrMsg("注册失败，请求内容为空！");
		}
		
		return dto;
	}
	/**
	 *  撤销订单，并将本地订单状态置为10
	 * 	
	 * @param req
	 * @return
	 * @throws Exception
	 */
	@Override
	public Object procReqRevokeOrder(Req req) throws Exception {
		String account = req.getAccount();
		AccountInfo accInfo = accountMgrApi.findByAccount(account);
		String proAppID = accInfo.getAppID();
		String payload = req.getPayload().toString();
		ReqRevokeOrder reqRevokeOrder = gson.fromJson(payload, ReqRevokeOrder.class);
		reqRevokeOrder.setSourceCode(proAppID);
		LogRecordInfo logRecordInfo = new LogRecordInfo();
		String logNo = UUID.randomUUID().toString().replaceAll("-", "");
		logRecordInfo.setLogNo(logNo);
		ResRevokeOrder result = sinoSoftApi.reqRevokeOrder(reqRevokeOrder, url2, logRecordInfo);
		MyOrderInfo info = walletMgrApi.findMyOrderInfo(null,null,reqRevokeOrder.getOrderNo(),null);
		if(info != null){
			info.setOrderStauts("10");
			walletMgrApi.updateOrderInfo(info);
		}
		return result;
	}

    @Override
    public Object procReqSaveCarQuoteInfo(Req httpReq) throws Exception {


        // The payload's own shop fields stay as sent unless the request carries a non-empty shop
        // code. Shop name and type are replaced only when an account is found for that code.
        ReqSaveCarQuote reqSaveCarQuote = gson.fromJson(httpReq.getPayload().toString(), ReqSaveCarQuote.class);
        logger.info("客户管理系统上传车辆信息请求：" + JSONObject.toJSONString(reqSaveCarQuote));
        if (!Util.isEmpty(httpReq.getShopCode())) {
            AccountInfo shopInfo = accountMgrApi.findAccByShop(httpReq.getShopCode());
            reqSaveCarQuote.setShopCode(httpReq.getShopCode());
            if (shopInfo != null) {
                reqSaveCarQuote.setShopName(shopInfo.getShopName());
                reqSaveCarQuote.setShopType(shopInfo.getShopType());
            }
        }
        // Only non-empty certificate images go into infomap. They are left out of the copy below,
        // so the quote service never receives them and they are uploaded separately against the
        // returned task ID.
        Map infomap = new HashMap();
        if (!Util.isEmpty(reqSaveCarQuote.getIdCardEle())) {
            infomap.put("idCardEle", reqSaveCarQuote.getIdCardEle());
        }
        if (!Util.isEmpty(reqSaveCarQuote.getIdCardRev())) {
            infomap.put("idCardRev", reqSaveCarQuote.getIdCardRev());
        }
        if (!Util.isEmpty(reqSaveCarQuote.getDriverLicenEle())) {
            infomap.put("driverLicenEle", reqSaveCarQuote.getDriverLicenEle());
        }
        if (!Util.isEmpty(reqSaveCarQuote.getLastYearPolic())) {
            infomap.put("lastYearPolic", reqSaveCarQuote.getLastYearPolic());
        }
        ReqSaveCarQuote saveCarQuote = new ReqSaveCarQuote();
        BeanUtils.copyProperties(reqSaveCarQuote, saveCarQuote, new String[]{"idCardEle", "idCardRev", "driverLicenEle", "lastYearPolic"});
        // Makes image_no and imageNo equal on every item, preferring image_no when it is
        // non-empty.
        if (saveCarQuote.getImageList() != null && saveCarQuote.getImageList().size() > 0) {
            for (ImageDto imageDto : saveCarQuote.getImageList()) {
                if (imageDto.getImage_no() == null || "".equals(imageDto.getImage_no())) {
                    imageDto.setImage_no(imageDto.getImageNo());
                } else {
                    imageDto.setImageNo(imageDto.getImage_no());
                }
            }
        }
        // A null response skips every upload and notification, and null is returned to the caller.
        ResSaveCarQuote resSaveCarQuote = sinoSoftApi.reqSaveCarQuoteInfo(saveCarQuote, url6, null);
        if (resSaveCarQuote != null) {
            //上传关键证件影像资料
            try {
                // The upload and the quote message share one try block, so a failed upload also
                // skips the message. Neither failure reaches the caller.
                imageapi.upImageInfo(infomap, resSaveCarQuote.getTaskID());
                //发送车辆报价消息通知
                if (!"4".equals(reqSaveCarQuote.getOrderType())) {
                    // An empty licence number is sent as "新车", and an empty customer or manager
                    // mobile is sent as "".
                    accountMgrApi.sendCarQuotaMessageOfJT(Util.isEmpty(reqSaveCarQuote.getLicenseNo()) ? "新车" : reqSaveCarQuote.getLicenseNo(), "0", Util.isEmpty(reqSaveCarQuote.getCustomerMobile()) ? "" : reqSaveCarQuote.getCustomerMobile(), reqSaveCarQuote.getOwner(), DateFormat.convent_yyyyMMddHHmmss(new Date()), reqSaveCarQuote.getChannelCode(), reqSaveCarQuote.getAreaCode(), reqSaveCarQuote.getPartnerCode(), Util.isEmpty(reqSaveCarQuote.getZdnetMobile()) ? "" : reqSaveCarQuote.getZdnetMobile());
                }
            } catch (Exception e) {
                logger.error("上传证件影像资料异常！", e);
            }


            // This relinking runs outside any try block, so an exception from updateImageBy
            // propagates. It needs both a non-empty task ID and at least one image.
            if (resSaveCarQuote.getTaskID() != null && !"".equals(resSaveCarQuote.getTaskID()) && saveCarQuote.getImageList() != null && saveCarQuote.getImageList().size() > 0) {
                List<ImageObjectInfo> objectInfos = new ArrayList<ImageObjectInfo>();
                for (ImageDto imageDto : saveCarQuote.getImageList()) {
                    ImageObjectInfo imageObjectInfo = new ImageObjectInfo();
                    imageObjectInfo.setType(imageDto.getType());
                    imageObjectInfo.setImage_no(imageDto.getImage_no() == null || "".equals(imageDto.getImage_no()) ? imageDto.getImageNo() : imageDto.getImage_no());
                    objectInfos.add(imageObjectInfo);
                }
                imageapi.updateImageBy(objectInfos, resSaveCarQuote.getTaskID(), saveCarQuote.getOwner(), saveCarQuote.getFrameNo());
            }


            //推送消息给到所属客户经理
            try {
                // Manager push happens only when a manager code is present. Any failure, including
                // a null licence number rejected by URLEncoder.encode, is logged and no message is
                // sent.
                if (!Util.isEmpty(reqSaveCarQuote.getZdnetCode())) {
                    String message_type_id = "insbuy-dbb";
                    String appid = "";
                    if (Util.isEmpty(httpReq.getAppid())) {
                        appid = "doubaoba";
                    } else {
                        appid = httpReq.getAppid();
                    }

                    // Any appid not listed keeps "insbuy-dbb".
                    if ("baobei".equals(appid)) {
                        message_type_id = "insbuy";
                    } else if ("taihuibao".equals(appid)) {
                        message_type_id = "insbuy-thb";
                    } else if ("jiubao".equals(appid)) {
                        message_type_id = "insbuy-keep";
                    } else if ("doulaibao".equals(appid)) {
                        message_type_id = "insbuy-unpc";
                    }

                    String targetIDs[] = new String[]{reqSaveCarQuote.getZdnetCode()};
                    String title = "任务通知";
                    String summary = "【任务通知】您有新的任务啦！";
                    // 查询经理信息
                    AccountInfo accountInfo = accountMgrApi.findByAccount(reqSaveCarQuote.getZdnetCode());
                    String url = "";
                    String appType = "embedded";
                    // "embedded" is used unless the manager account exists and its app type is
                    // exactly "onlineShop".
                    if(accountInfo!=null&&accountInfo.getAppType()!=null&&"onlineShop".equals(accountInfo.getAppType())){
                        appType = "onlineShop";
                    }
                    // Only the licence number is URL-encoded; appid and account are appended raw
                    // after taskUrl.
                    url = taskUrl + httpReq.getAppid() + "&account=" + reqSaveCarQuote.getZdnetCode()+"&appType="+appType + "&licenseNo=" + URLEncoder.encode(saveCarQuote.getLicenseNo(),"UTF-8");

                    String content = "客户" + saveCarQuote.getOwner() + "的" + saveCarQuote.getLicenseNo() + "车辆已上传车辆信息成功，快去跟进吧，点击可快速报价！@" + url;

                    messageMgrApi.sendMessage(message_type_id, targetIDs, title, summary, content, 0);
                }
            } catch (Exception e) {
                logger.error("推送信息异常！", e);
            }

        }


        return resSaveCarQuote;
    }

    @Override
    public Object procReqRoleMenu(Req httpReq) throws Exception {
        ReqRoleMenu reqRoleMenu = gson.fromJson(httpReq.getPayload().toString(), ReqRoleMenu.class);
        return sinoSoftApi.reqRoleH5Menu(reqRoleMenu, url6, null);
    }

    //上传资料影像配置
    @Override
    public Object procReqImgConf(Req httpReq) throws Exception {

        ReqImgConf imgConf = gson.fromJson(httpReq.getPayload().toString(), ReqImgConf.class);

        ResImgConf resImgConf = new ResImgConf();

        List<ImgConf> imgConfList = new ArrayList<ImgConf>();

        ImageConfInfo imageConfInfo1 = new ImageConfInfo();

        LogRecordInfo logRecordInfo = new LogRecordInfo();
        // The log number is a random UUID with hyphens removed, 32 hex characters.
        logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));

        // A manager account in the payload overrides the requesting account for the VIP code
        // lookup.
        String zdnetAccount = httpReq.getAccount();

        if (!Util.isEmpty(imgConf.getZdnetAccount())) {
            //如果带有专用客户经理帐号
            zdnetAccount = imgConf.getZdnetAccount();
        }

        if (!Util.isEmpty(imgConf.getQuoteNo())) {
            //如果带有报价单号

            ReqQuotationItem quotationItem1 = new ReqQuotationItem();

            quotationItem1.setQuoteNo(imgConf.getQuoteNo());

            // The code assumes a non-null item whose city code has at least 4 characters, because
            // the region checks below take substring(0, 2) and then substring(0, 4).
            ResQuotationItem item = sinoSoftApi.reqQuotationItem(quotationItem1, url2, logRecordInfo);

            imageConfInfo1.setAreaCode(item.getCityCode());
            imageConfInfo1.setPartnerCode(item.getPartnerCode());
            imageConfInfo1.setAppID(imgConf.getAppid());
            imageConfInfo1.setInsuranceFlag(item.getInsuranceFlag());
            List<ImageConfInfo> list = new ArrayList<ImageConfInfo>();
            AccountExtInfo accountCarExt = accountWebMgr.findAccountExt(zdnetAccount);
            // A missing extension record or empty VIP code falls back to "F".
            if (accountCarExt != null && !Util.isEmpty(accountCarExt.getVip_code())) {
                imageConfInfo1.setVipCode(accountCarExt.getVip_code());
            } else {
                imageConfInfo1.setVipCode("F");
            }

            List<ImageConfInfo> imageList1 = imageapi.imageConf(imageConfInfo1);

            //返回资料上传配置
            for (ImageConfInfo info : imageList1) {
                ImgConf conf = new ImgConf();
                conf.setIDType(info.getIDType());
                // When YycIsPass is "1", every item becomes optional regardless of the configured
                // flag.
                if (item.getYycIsPass() != null && "1".equals(item.getYycIsPass())) {
                    //预约车改为非必传
                    conf.setNeedFlag("0");
                } else {
                    conf.setNeedFlag(info.getNeedFlag());
                }
                conf.setNote(info.getNote());
                conf.setIDName(info.getIDName());

                imgConfList.add(conf);
            }

            resImgConf.setImgConfList(imgConfList);


            // The checks below are ordered: YycIsPass, then appid, then Shandong by prefix "37",
            // then Shenzhen by prefix "4403", then partner UNPC. The first match wins. For
            // example, city 440305 with partner UNPC gets the Shenzhen tip.
            if (item.getYycIsPass() != null && !"".equals(item.getYycIsPass()) && "1".equals(item.getYycIsPass())) {
                //如果是预约车业务

                //直接返回，不提示信息
                return resImgConf;
            }

            if (imgConf.getAppid() != null && "H5_DBB_JUNCHE".equals(imgConf.getAppid())) {
                resImgConf.setTipStr("军人私家车业务，请上传军官证影像资料！");
                return resImgConf;
            }


            // In each region or partner branch, flag "N" and flag "T" each set a tip. Any other
            // flag returns the list with no tip.
            if ("37".equals(item.getCityCode().substring(0, 2))) {
                //如果是山东地区

                if (item.getInsuranceFlag() != null && "N".equals(item.getInsuranceFlag())) {
                    //如果是新车业务

                    resImgConf.setTipStr("山东地区新车业务，请上传投保人、行驶证或新车购置发票或出厂合格证影像资料！");

                    return resImgConf;


                } else if (item.getInsuranceFlag() != null && "T".equals(item.getInsuranceFlag())) {
                    //如果是转保业务
                    resImgConf.setTipStr("山东地区转保业务，请上传投保人、行驶证影像资料！");
                }


                return resImgConf;


            } else if ("4403".equals(item.getCityCode().substring(0, 4))) {
                //如果是深圳地区

                if (item.getInsuranceFlag() != null && "N".equals(item.getInsuranceFlag())) {
                    //如果是新车业务

                    resImgConf.setTipStr("深圳地区新保业务需要上传投保人，行驶证或新车购置发票或出厂合格证影像资料，请点击上传影像按钮上传照片！");
                    return resImgConf;


                } else if (item.getInsuranceFlag() != null && "T".equals(item.getInsuranceFlag())) {
                    //如果是转保业务

                    resImgConf.setTipStr("深圳地区转保业务需要上传行驶证、投保人、上年保单影像资料，请点击上传影像按钮上传照片！");
                }


                return resImgConf;

            } else if ("UNPC".equals(item.getPartnerCode())) {
                //如果是合众渠道

                if (item.getInsuranceFlag() != null && "N".equals(item.getInsuranceFlag())) {
                    //如果是新车业务

                    resImgConf.setTipStr("合众新车业务，请上传新车合格证、新车购置购置发票、投保人身份证正反面影像资料！");


                    return resImgConf;


                } else if (item.getInsuranceFlag() != null && "T".equals(item.getInsuranceFlag())) {
                    //如果是转保业务

                    resImgConf.setTipStr("合众转保业务，请上传投保人身份证正反面、驾驶证正反面影像资料！");
                }


                return resImgConf;


            }
        } else {
            //没有报价单号的

            imageConfInfo1.setAreaCode("000000");
            imageConfInfo1.setPartnerCode("CAIC");
            imageConfInfo1.setAppID(imgConf.getAppid());

            imageConfInfo1.setInsuranceFlag("N");
            List<ImageConfInfo> list = new ArrayList<ImageConfInfo>();
            AccountExtInfo accountCarExt = accountWebMgr.findAccountExt(zdnetAccount);
            if (accountCarExt != null && !Util.isEmpty(accountCarExt.getVip_code())) {
                imageConfInfo1.setVipCode(accountCarExt.getVip_code());
            } else {
                imageConfInfo1.setVipCode("F");
            }

            List<ImageConfInfo> imageList1 = imageapi.imageConf(imageConfInfo1);

            //返回资料上传配置
            for (ImageConfInfo info : imageList1) {
                ImgConf conf = new ImgConf();
                conf.setIDType(info.getIDType());
                conf.setNeedFlag(info.getNeedFlag());
                conf.setIDName(info.getIDName());
                conf.setNote(info.getNote());
                imgConfList.add(conf);
            }

            resImgConf.setImgConfList(imgConfList);

            return resImgConf;
        }


        // Reached when a quote exists but no special case matched; the list is returned without a
        // tip.
        return resImgConf;
    }

    @Override
    public Object procReqSaveServiceConfigs(Req httpReq) throws Exception {

        ReqSaveServiceConfigs reqSaveServiceConfigs = gson.fromJson(httpReq.getPayload().toString(), ReqSaveServiceConfigs.class);

        return sinoSoftApi.saveServiceConfigs(reqSaveServiceConfigs, url2, null);
    }

    //满足自动提现条件时生成提现单，并发送分润通知
    public Boolean  createAutomaticWithdraw(ResOrderItem order,Integer commission){
        String orderNo = order.getOrderNo();//订单号
        logger.info("######进入自动提现校验######"+"订单号：" + orderNo);
        try {
            String partnerCode = order.getPartnerCode();
            String vipCode = order.getVipCode();
            String cityCode = order.getCityCode();
            String account = order.getUserId();
            if(!"F".equals(vipCode)){
                ChannelSetInfo channelSetInfo = accountWebMgr.findByVipCode(vipCode);
                //自动化提现配置
                if(channelSetInfo!=null && "2".equals(channelSetInfo.getwWithdrawMode())){
                    String operatorName;
                    String bankAccount;
                    String bankName;
                    //第三方人职渠道自动提现判断：来源是否在自动提现配置中
                    if(setting.getProperty("automaticWithdtaw").contains(order.getSourceCode())){
                        //通过staffCode、phone和来源查找银行信息
                        ThirdPartySatffInfo satff = accountMgrApi.findThirdPartySatff(order.getStaffCode(), order.getStaffPhone(), order.getSourceCode());
                        // Only staff with status "1" qualify.
                        if(satff == null || !"1".equals(satff.getStatus())){
                            return false;
                        }
                        bankAccount = satff.getBankAccount();
                        bankName = satff.getBankName();
                        operatorName = satff.getName();
                        logger.info("订单号------------："+orderNo);
                    }else{
                        //获取发佣渠道配置表数据省市区收款信息
                        AutomaticWithdrawInfo automaticWithdrawInfo = walletMgrApi.getAutomaticWithdraw(partnerCode, vipCode, cityCode);
                        if(Util.isEmpty(automaticWithdrawInfo.getBankAccount())){
                            cityCode =  new StringBuilder(String.valueOf(cityCode.substring(0, 4))).append("00").toString();
                            automaticWithdrawInfo = walletMgrApi.getAutomaticWithdraw(partnerCode, vipCode, cityCode);
                            if(Util.isEmpty(automaticWithdrawInfo.getBankAccount())){
                                cityCode = new StringBuilder(String.valueOf(cityCode.substring(0, 2))).append("0000").toString();
                                automaticWithdrawInfo = walletMgrApi.getAutomaticWithdraw(partnerCode, vipCode, cityCode);
                            }
                        }
                        logger.info("~~~~~~自动提现数据配置信息："+ JSON.toJSONString(automaticWithdrawInfo));
                        if(Util.isEmpty(automaticWithdrawInfo.getBankAccount())){ //请求数据为空  返回false
                            return false;
                        }
                        //赋值配置表的银行数据
                        bankAccount = automaticWithdrawInfo.getBankAccount();
                        bankName = automaticWithdrawInfo.getBankName();
                        operatorName = automaticWithdrawInfo.getOperatorName();
                    }

                    //自动生成提现单
                    if(commission.intValue()<300){
                        logger.info("######生成金豆金额小于手续费######："+commission);
                    }
                    //手续费金额
                    Double payFee = getWithdrawFee(account, Util.currencyFenToYuan(commission));
                    //提现金额，扣除手续费后
                    Integer fee3 = commission.intValue() - Util.currencyYuanToFen(payFee).intValue();
                    // The gross commission and the net amount fee3 are both passed, with the order
                    // number as reference.
                    String result = walletMgrApi.withdrawWallet(account, commission, bankAccount, bankName,
                            null,"0",PayType.bank,orderNo,fee3,operatorName);
                    // The profit-share notice is sent only for a non-empty result and a task ID. A
                    // failure here does not change the true return value.
                    try{
                        if(!Util.isEmpty(result)&&!Util.isEmpty(order.getTaskID())){
                            //发送一个分润通知接口
                            ShareContentReqDto reqDto = new ShareContentReqDto();
                            reqDto.setBatchSendFlag("0");
                            reqDto.setInterestStatus("1");

                            List<ShareContentReqTaskDto> taskList = new ArrayList<>();
                            ShareContentReqTaskDto taskDto = new ShareContentReqTaskDto();
                            taskDto.setTaskID(order.getTaskID());
                            taskList.add(taskDto);

                            reqDto.setTaskList(taskList);
                            sinoSoftApi.reqGiveInterest(reqDto,url6);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        } catch (Exception e2){
            e2.printStackTrace();
        }

        return false;
    }
	
	
	@Override
	public Object procReqQueryOrderList(Req req) throws Exception {
		ReqQueryOrderList reqQueryOrderList = gson.fromJson(req.getPayload().toString(), ReqQueryOrderList.class);
		if(Util.isEmpty(req.getAccount()) && Util.isEmpty(reqQueryOrderList.getCusotmId())){
			ApiException api = new ApiException("1212");
			api.setDescription("无法获得账户信息，请重新登录！");
			throw api;
		}
		if(Util.isEmpty(reqQueryOrderList.getCusotmId())){
			reqQueryOrderList.setCusotmId(req.getAccount());
		}
		if(!Util.isEmpty(reqQueryOrderList.getOperatorRec()) && !Util.isEmpty(reqQueryOrderList.getQueryCondition())){
			QueryAccountsReqDto reqDto = new QueryAccountsReqDto();
			if((reqQueryOrderList.getSelectedAccount()!=null && reqQueryOrderList.getSelectedAccount().size()>=1) || !Util.isEmpty(reqQueryOrderList.getQueryCondition())){
				reqDto.setQueryCondition(reqQueryOrderList.getQueryCondition());
				reqDto.setSelectedAccount(reqQueryOrderList.getSelectedAccount());
				//调接口
				List<String> accounts = accountMgrApi.queryAccountByAccs(reqDto);
				if(accounts==null || accounts.size()<0){
					return new ResQueryOrderList();
				}
				reqQueryOrderList.setSelectedAccount(accounts==null?null:(ArrayList<String>)accounts);
			}else{
				reqQueryOrderList.setSelectedAccount(null);
			}
		}
		
		LogRecordInfo logInfo = new LogRecordInfo();
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResQueryOrderList resQueryOrderList = sinoSoftApi.queryOrderList(reqQueryOrderList, url2, logInfo);
		List<OrderList> orderLists = new ArrayList<OrderList>();
		DecimalFormat df = new DecimalFormat("0.00");
		AccountInfo info = accountMgrApi.findByAccount(reqQueryOrderList.getCusotmId());
		for(OrderList orderList: resQueryOrderList.getOrderList()){
			if(!Util.isEmpty(orderList.getJumpUrl())){
				if(info!=null && info.getAppType()!=null && "onlineShop".equals(info.getAppType())){
					orderList.setJumpUrl(orderList.getJumpUrl()+"&appType=onlineShop");
				}else{
					orderList.setJumpUrl(orderList.getJumpUrl()+"&appType=embedded");
				}
			}
			
			TicketItemInfo userTicketItem = accountMgrApi.getTicketItem(orderList.getOrderNo());
			
			if(userTicketItem != null){
				orderList.setBalance(Double.parseDouble(df.format(orderList.getBalance() == null? 0 : orderList.getBalance()+userTicketItem.getUserTicket().intValue())));
			}
			if("NOCAR".equals(orderList.getOrderNo().substring(4, 9))){
				orderList.setBalance(orderList.getNoCarRuleExpense()!=null?orderList.getNoCarRuleExpense().doubleValue():0);
			}

			Double number = orderList.getBalance();
			String code = reqQueryOrderList.getSourceCode();
			//数字4舍5入取2位小数
			Double be = new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

			//获取商品的费率 如果WEB结调order表里面的接口
			if (!Util.isEmpty(reqQueryOrderList.getIsWEB()) && "1".equals(reqQueryOrderList.getIsWEB())){
				req.setAccount(orderList.getUserId());
			}
			if(Util.isEmpty(reqQueryOrderList.getSourceCode())){
				code = info.getAppID();
			}
			GoldBeanTyeConfigInfo	goldBean = walletMgrApi.findGoldConfig(code,"0","0");
			if(goldBean == null){
				//如果均查询不到数据，则调用获取系统默认积分配置信息接口
				goldBean = walletMgrApi.findGoldConfig("0","0","0" );
			}
        	if(goldBean != null){
        		orderList.setPayment(be.toString());
        		orderList.setPaymentFlag(goldBean.getPaymentFlag());
        		//单据列表中如果是被代理的订单，不能使用积分支付
        		if(!Util.isEmpty(orderList.getSelfAccount()) && !"0".equals(orderList.getSelfAccount())){
        			orderList.setPaymentFlag("0");
        		}
        		orderList.setPaymentType(goldBean.getPaymentType());
        		if("credit".equals(goldBean.getPaymentCode()) ){
        			orderList.setPayment(Util.currencyYuanToFen(be).toString());
        			if(orderList.getNoCarKindList()!=null && orderList.getNoCarKindList().size()>0){
        				for(NoCarKindDto noCarKindDto:orderList.getNoCarKindList()){
        					noCarKindDto.setRuleExpense(Util.currencyYuanToFen(noCarKindDto.getRuleExpense()).doubleValue());
        				}
        			}
        		}
        	}
			//获取代理出单人员以及手机号
        	if(!Util.isEmpty(orderList.getSelfAccount()) && !"0".equals(orderList.getSelfAccount())){
				AccountInfo info2 = accountMgrApi.findByAccount(orderList.getSelfAccount());
				if(orderList.getSelfAccount()!=null){
					//代理订单、区分是客服代理还是业务员代理
					if("customer".equals(reqQueryOrderList.getOrderType())){
						orderList.setIssuerPhone(info2.getCellphone());
						orderList.setPaymentFlag("1");
					}else{
						orderList.setAgentName(info.getName());
					}
				}
        	}
			//根据车管家转向URL根据车管家转向标识获取URL地址
			if(!Util.isEmpty(orderList.getShopType())){
				AppidConfInfo  configInfo = accountWebMgr.getAppidConf("shopTypeUrl",orderList.getShopType(),null);
				if(configInfo != null && !Util.isEmpty(configInfo.getExtend1())){
					orderList.setShopTypeUrl(configInfo.getExtend1());
				}
			}
			orderLists.add(orderList);
			

		}
		resQueryOrderList.setOrderList(orderLists);
		try{
			logInfo.setLogType("我的业务");
			logInfo.setAccountNo(req.getAccount());
			logInfo.setReqLogName("ReqQueryOrder");
			logInfo.setResLogName("ResQueryOrder");
		}catch(Exception e){
			e.printStackTrace();
		}

		return resQueryOrderList;
	}

	/**
	 * 获取提现手续费的配置信息
	 * @param account 账号
	 * @param withdrawFee 提现金额
	 * @return 提现手续费，未配置时为0
	 * @throws Exception 账户不存在时
	 */
	public Double getWithdrawFee(String account , Double withdrawFee) throws Exception {
		logger.info("进入提现手续费的配置化查询~~~~~~~~~~~~");
		Double factorage = 0d;
		//获取当前操作账户的地域信息
		AccountInfo accountInfo = accountMgrApi.findByAccount(account);
		if(accountInfo == null){
			ApiException api = new ApiException("500");
			api.setDescription("没有获得该账户的信息！");
			throw api;
		}
		//来源渠道
		String sourceCode = accountInfo.getAppID();
		//地域所在省份
		String province = accountInfo.getProvince();
		//地域所在城市
		String city = accountInfo.getCity();
		AccountExtInfo ext = accountWebMgr.findAccountExt(account);
		String vipCode = "";
		if(ext != null){
			vipCode = ext.getVip_code();
		}
		logger.info("当前账号："+account+"所对应地区##########省："+province+"市："+city+"业务来源："+sourceCode + "大V编码："+vipCode+"提现金额："+withdrawFee);
		if(Util.isEmpty(province)){
			province = "000000";
			city = "000000";
			sourceCode = "000000";
			vipCode ="000000";
		}
		if(Util.isEmpty(city)){
			city = "000000";
		}
		WithdrawFeeConfigInfo withdrawFeeConfigInfo = new WithdrawFeeConfigInfo();
		if(!Util.isEmpty(vipCode)){

			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000",vipCode,"000000","000000",withdrawFee);

		}
		//依次按从具体到通用的配置查询
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig(sourceCode,"000000",province,city,withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig(sourceCode,"000000",province,"000000",withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig(sourceCode,"000000","000000","000000",withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000","000000",province,city,withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000","000000",province,"000000",withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() == null){
			withdrawFeeConfigInfo = walletMgrApi.getWithdrawFeeConfig("000000","000000","000000","000000",withdrawFee);
		}
		if(withdrawFeeConfigInfo.getWithdrawFee() != null){
			factorage = withdrawFeeConfigInfo.getWithdrawFee();
		}
		return factorage;
	}

	@Override
	public Object procReqServiceOrderUrl(Req req) throws Exception {
		ResServiceOrderUrl resServiceOrderUrl = new ResServiceOrderUrl();
		String serviceOrderUrl = setting.getProperty("serviceOrderUrl");
		resServiceOrderUrl.setJumpUrl(serviceOrderUrl+"account="+req.getAccount());
		logger.info("返回报文："+JSON.toJSONString(resServiceOrderUrl));
		return resServiceOrderUrl;
	}

	@Override
	public Object procReqVehicleTrafficGroup(Req req) throws Exception {
		ReqCheckTraffic checkTraffic = gson.fromJson(req.getPayload().toString(),ReqCheckTraffic.class);
		//查询账户信息
		AccountInfo info = accountMgrApi.findByAccount(req.getAccount());
		String sourceCode = "";
		if(info != null){
			sourceCode = info.getAppID();
		}
		//获取大V编码
		String vipCode = checkTraffic.getVipCode();
		if(Util.isEmpty(vipCode)){
			AccountExtInfo ext = accountWebMgr.findAccountExt(req.getAccount());
			if(ext != null){
				vipCode = ext.getVip_code();
			}else{
				vipCode = "F";
			}
		}
		//设置聚划算的业务来源以及大v编码
		checkTraffic.setSourceCode(sourceCode);
		checkTraffic.setVipCode(vipCode);
		LogRecordInfo logInfo = new LogRecordInfo();
		logInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
		ResVehicleTraffic resVehicleTraffic = new ResVehicleTraffic();
		ResVehicleTraffics  resVehicleTrafficGroup = sinoSoftApi.reqTrafficGroup(checkTraffic,url3,null);
		QueryTrafficConfirm confirm= new QueryTrafficConfirm();

		//取最近检验日期最晚的一条
		if(resVehicleTrafficGroup!=null && resVehicleTrafficGroup.getQueryTrafficConfirms()!=null&&resVehicleTrafficGroup.getQueryTrafficConfirms().size()>0){
			confirm = resVehicleTrafficGroup.getQueryTrafficConfirms().get(0);
			for(QueryTrafficConfirm singleConfirm:resVehicleTrafficGroup.getQueryTrafficConfirms()){
				if(Util.isEmpty(singleConfirm.getLastCheckDate()) || DateFormat.convent_yyyyMMdd(confirm.getLastCheckDate()).getTime() >= DateFormat.convent_yyyyMMdd(singleConfirm.getLastCheckDate()).getTime()){
					continue;
				}
				confirm = singleConfirm;
			}
		}
		try{
			resVehicleTraffic.setQueryTrafficConfirm(confirm);
			//记录日志
			logInfo.setLogType("交管车辆查询确认");
			logInfo.setAccountNo(req.getAccount());
			logInfo.setReqLogName("ReqVehicleTraffic");
			logInfo.setResLogName("ResVehicleTraffic");
		}catch(Exception e){}
		return resVehicleTraffic;
	}

	@Override
	public Object procReqAppInfoUpload(Req req) throws Exception {
		ReqAppInfoUpload reqAppInfoUpload = gson.fromJson(req.getPayload().toString(),ReqAppInfoUpload.class);
		return sinoSoftApi.reqAppInfoUpload(reqAppInfoUpload,url2,null);
	}

	@Override
	public Object procReqOccupationClass(Req req) throws Exception {
		ReqOccupationClass reqOccupationClass = gson.fromJson(req.getPayload().toString(), ReqOccupationClass.class);
		return sinoSoftApi.reqOccupationClass(reqOccupationClass, url, null);
	}

	@Override
	public Object procReqPremiumService(Req req) throws Exception {
		ReqPremiumService reqPremiumService = gson.fromJson(req.getPayload().toString(),ReqPremiumService.class);
		ResPremiumService resPremiumService = sinoSoftApi.reqPremiumService(reqPremiumService, url, null);
		ReqGetVatFlag reqGetVatFlag = new ReqGetVatFlag();
		reqGetVatFlag.setPartnerCode("CPIC");
		reqGetVatFlag.setCityCode("370000");
		reqGetVatFlag.setRiskCode(reqPremiumService.getRiskCode());
		Double payment = 0.00;
		try{
			ResGetVatFlag resGetVatFlag = sinoSoftApi.reqGetVatFlag(reqGetVatFlag, url2, null);
			Double serviceFee = resPremiumService.getPremium().doubleValue();
			//二次计算不含税保费
			if(resGetVatFlag != null && "1".equals(resGetVatFlag.getPermiumTaxFlag())){
				serviceFee = serviceFee * 100 / 106;
			}
			//=========================计算服务费佣金
			//先查询服务费率
			String expenseType = parameter.getProperty("expenseType");
			String triggerLink = parameter.getProperty("triggerLink");

			//服务费佣金规则查询报文对象
			ReqBrokerageRegulation	reqBrokerageRegulation = new ReqBrokerageRegulation();
			AccountExtInfo ext = accountWebMgr.findAccountExt(req.getAccount());
			if(ext != null && !Util.isEmpty(ext.getVip_code())){
				reqBrokerageRegulation.setVipCode(ext.getVip_code());
			}else{
				reqBrokerageRegulation.setVipCode("F");
			}
			reqBrokerageRegulation.setExpenseType(expenseType);
			reqBrokerageRegulation.setTriggerLink(triggerLink);
			reqBrokerageRegulation.setRiskCode(reqPremiumService.getRiskCode());
			reqBrokerageRegulation.setPartnerCode("CPIC");
			reqBrokerageRegulation.setAreaCode("370000");
			ResBrokerageRegulation	resBrokerageRegulation = sinoSoftApi.reqBrokerageRegulation(reqBrokerageRegulation, url1, null);
			Double sumRate = 0.00;
			Double bal = 0.00;
			if(resBrokerageRegulation != null){
				if(resBrokerageRegulation.getSumRate()!=null){
					sumRate = resBrokerageRegulation.getSumRate().doubleValue();
				}
				bal = serviceFee * sumRate / 100;
				//数字4舍5入取2位小数
				Double be = new BigDecimal(bal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				payment = be;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		resPremiumService.setPayment(payment);
		return resPremiumService;
	}

	@Override
	public Object procReqHomePageConfig(Req req) throws Exception {
		ReqHomePageConfig reqHomePageConfig = gson.fromJson(req.getPayload().toString(),ReqHomePageConfig.class);
		ResHomePageConfig resHomePageConfig = new ResHomePageConfig();
		//判断来源渠道是否而替换成连接
		SourceCodeConfigInfo scg = new SourceCodeConfigInfo();
		scg.setSourceCode(reqHomePageConfig.getSourceCode());
		scg.setType("imageUrl");
		List<SourceCodeConfigInfo> scgs = accountMgrApi.getConfigList(scg);
		if(scgs != null && scgs.size()>0){
			resHomePageConfig.setImageUrl(setting.getProperty("image.url")+scgs.get(0).getContent());
		}
		//判断来源渠道是否而替换标题图片
		scg.setType("titleUrl");
		List<SourceCodeConfigInfo> scgs1 = accountMgrApi.getConfigList(scg);
		if(scgs1 != null && scgs1.size()>0){
			resHomePageConfig.setTitleUrl(setting.getProperty("image.url")+scgs1.get(0).getContent());
		}

			//获取首页特色功能配置
		scg.setType("content");
		List<SourceCodeConfigInfo> scgs2 = accountMgrApi.getConfigList(scg);
		if(scgs2 != null && scgs2.size()>0){
			List<ResHomePageConfigInfo> rpcis = new ArrayList<ResHomePageConfigInfo>();
			for(SourceCodeConfigInfo config:scgs2){
				ResHomePageConfigInfo rpci = new ResHomePageConfigInfo();
				rpci.setContentNo(config.getContentNo());
				rpci.setContent(config.getContent());
				rpcis.add(rpci);
			}
			resHomePageConfig.setContentList(rpcis);
		}

		//获取首页按钮配置
		scg.setType("button");
		//按用户标识筛选
		scg.setUserFlag(reqHomePageConfig.getUserFalg());
		List<SourceCodeConfigInfo> scgs3 = accountMgrApi.getConfigList(scg);
		if(scgs3 != null && scgs3.size()>0){

			List<ResHomePageConfigInfo> rpcis = new ArrayList<ResHomePageConfigInfo>();
			for(SourceCodeConfigInfo config:scgs3){
				ResHomePageConfigInfo rpci = new ResHomePageConfigInfo();
				rpci.setButtonCode(config.getContentNo());
				rpci.setButtonName(config.getContentName());
				rpci.setButtonUrl(config.getContent());
				rpcis.add(rpci);
			}
			resHomePageConfig.setButtonList(rpcis);
		}


		//返回配置信息
		return resHomePageConfig;
	}
    
    
    /**
     * 跳转H5页面的URL
     */
    @Override
    public Object procReqJumpH5Url(Req req) throws Exception {

    	ReqJumpH5Url reqData = gson.fromJson(req.getPayload().toString(),ReqJumpH5Url.class);

    	String account 		    = req.getAccount();
    	String appid 	  		= req.getAppid();
    	String state 	  		= reqData.getState();
    	String isShowPayment    = reqData.getIsShowPayment();
    	String orderNo 	  		= reqData.getOrderNo();
    	String quoteNo 	  		= reqData.getQuoteNo();
    	String policyFlag 		= reqData.getPolicyFlag();
    	String appType          = req.getAppType();  // 获取参数appType
    	String zdnetAccount     = reqData.getZdnetAccount();
    	String taskId           = reqData.getTaskId();
    	String flag        		= reqData.getFlag();
    	String identification   = reqData.getIdentification();
    	String carQuoteID       = reqData.getCarQuoteID();
    	String customsID        = reqData.getCustomsID(); // 获取理赔车辆信息code
    	String shopCode         = req.getShopCode(); //获取 shopCode
    	String userid           = reqData.getUserid();

    	ResJumpH5Url rtn = new ResJumpH5Url();
    	String property = setting.getProperty("JumpH5Url");
    	AccountInfo accountInfo = null;
    	if(!Util.isEmpty(account)){
        	accountInfo = accountMgrApi.findByAccount(account);//通过用户名找到AccountInfo
        	if(Util.isEmpty(appType)){
        		if(!Util.isEmpty(accountInfo.getAppType())){
        			appType = accountInfo.getAppType();
        		}else{
        			appType = "embedded";//默认为嵌入式；
        		}
        	}
    	}
    	if ("nocarLife".equals(state)) {
    		property = setting.getProperty("nocarLifeUrl");
    		String loginCode = accountInfo != null ? accountInfo.getLoginCode() : "";
    		property += "?loginCode=" + loginCode + "&appId=" + appid + "&lifeInsuranceFlag=1&appType=" + appType;
    	}else if ("accident".equals(state)) {
    		property = setting.getProperty("nocarLifeUrl");
    		String loginCode = accountInfo != null ? accountInfo.getLoginCode() : "";
    		property += "?loginCode=" + loginCode + "&appId=" + appid + "&account=" + account + "&appType=" + appType;
    	}else if ("home".equals(state)) {
    		property = setting.getProperty("shopUrl");
    		if (accountInfo != null) {
    			String loginCode = accountInfo.getLoginCode();
    			if (!Util.isEmpty(shopCode) || !Util.isEmpty(accountInfo.getShopCode())) {
    				property += "onlineShop?account="+account+"&loginCode="+loginCode+"&appId="+appid+"&appType="+appType;
    			} else {
    				property += "homePage?account="+account+"&loginCode="+loginCode+"&appId="+appid+"&appType="+appType;
    			}
    		}
    	}else if ("shop".equals(state)) {
    		property = setting.getProperty("shopUrl")+"previewPage?shopCode="+shopCode;
    		AccountInfo findAccByShop = accountMgrApi.findAccByShop(shopCode);
    		property += "&shopType="+findAccByShop.getShopType();
    		property += "&userId="+account;
    		if (StringUtils.isNotBlank(reqData.getIsShopC())) {
    			property += "&isShopC="+reqData.getIsShopC();
    			property += "&userName="+accountInfo.getNickname();
    		}
    		if (StringUtils.isNotBlank(reqData.getReadOnlyPage())) {//店铺预览页是否只读
    			property += "&readOnlyPage="+reqData.getReadOnlyPage();
    		}
    		property += "&appId="+req.getAppid();
    	}else if("sendProduct".equals(state)){
    		property = setting.getProperty("shopUrl")+"sendProduct?shopCode="+shopCode+"&appId="+req.getAppid();
    		if(!Util.isEmpty(reqData.getFromId())){
    			property += "&fromId="+reqData.getFromId();
    		}
    		if(!Util.isEmpty(reqData.getToId())){
    			property += "&toId="+reqData.getToId();
    		}
    	}else if("customerDetail".equals(state)){
    		// 保持默认的JumpH5Url
    	}else if("joinUs".equals(state)){
    		property = setting.getProperty("lifeRegUrl");

    		Map<String, Object> dataMap = new HashMap<String, Object>();
    		Map<String, Object> userInfo = new HashMap<String, Object>();

    		userInfo.put("account",accountInfo.getAccount());
    		userInfo.put("appid",accountInfo.getAppID());
    		userInfo.put("loginCode",accountInfo.getLoginCode());
    		if(accountInfo.getExtInfo() != null && !Util.isEmpty(accountInfo.getExtInfo().getVip_code())){
    			userInfo.put("vipCode",accountInfo.getExtInfo().getVip_code());
    		}else{
    			userInfo.put("vipCode","F");
    		}
    		userInfo.put("routeurl","");
    		//如果有上级，去取上级的loginCode，没有的话，设置为空
    		if(!Util.isEmpty(accountInfo.getParent())){
    			userInfo.put("parentLoginCode",accountMgrApi.findByAccount(accountInfo.getParent()).getLoginCode());
    		}else{
    			userInfo.put("parentLoginCode","");
    		}
    		userInfo.put("accountSource",accountInfo.getAccountSource());
    		dataMap.put("userInfo", userInfo);
    		property = property + base64(JSON.toJSONString(dataMap));
			
    	}
    	else{
    		property += "?time="+System.currentTimeMillis()+"&account="+account+"&channel="+appid+"&state="+state+"&appType="+appType;
    		
    		if (!Util.isEmpty(isShowPayment)) {
    			property += "&isShowPayment=" + isShowPayment;
    		}
    		if (!Util.isEmpty(orderNo)) {
    			property += "&orderNo=" + orderNo;
    		}
    		if (!Util.isEmpty(quoteNo)) {
    			property += "&quoteNo=" + quoteNo;
    		}
    		if (!Util.isEmpty(policyFlag)) {
    			property += "&policyFlag=" + policyFlag;
    		}
    		if (!Util.isEmpty(zdnetAccount)) {
    			property += "&zdnetAccount=" + zdnetAccount;
    		}
    		if (!Util.isEmpty(taskId)) {
    			property += "&taskID=" + taskId;
    		}
    		if (!Util.isEmpty(flag)) {
    			property += "&flag=" + flag;
    		}
    		if (!Util.isEmpty(identification)) {
    			property += "&Identification=" + identification;
    		}
    		if (!Util.isEmpty(carQuoteID)) {
    			property += "&carQuoteID=" + carQuoteID;
    		}
    		if (!Util.isEmpty(reqData.getOrderStatus())) {
    			property += "&orderStatus=" + reqData.getOrderStatus();
    		}
    		if (!Util.isEmpty(shopCode)) {
    			property += "&shopCode=" + shopCode;
    		}
    		if (!Util.isEmpty(userid)) {
    			property += "&userid=" + userid;
    		}
    		//根据理赔code查到 理赔对应的车辆信息
    		if (!Util.isEmpty(customsID)) {
    			if ("car".equals(state)) {
    				CustomInfo cusInfo = customMgrApi.selectCusInfo(customsID);
    				if (cusInfo != null) {
    					Map<String, Object> map = new HashMap<String, Object>();
    					String license = cusInfo.getLicno();
    					String la = cusInfo.getLicno() == null || "新车".equals(cusInfo.getLicno()) ? "" : license;
    					map.put("licenseNo", la);//车牌号
    					map.put("carOwner", cusInfo.getCarowner());//车主名
    					map.put("identifyNumber", cusInfo.getId_card());//车主身份证号
    					map.put("phone", cusInfo.getCellphone());//车主手机号
    					map.put("frameNo", cusInfo.getFrameno());//车架号
    					map.put("engineNo", cusInfo.getEnginerno());//发动机号
    					map.put("modelName", cusInfo.getModel_name());//车型
    					map.put("enrollDate", cusInfo.getEnrolldate());//车辆登记日期
    					property+= "&vehicleInfo=" + AESCodec.YXC_Encrypt(JSON.toJSONString(map),"AES_KEY_16_BYTES");//AES加密车辆信息
    				}
				}
    		}

    	}
    		
    	logger.info("****JumpH5Url返回："+property);    	
    	rtn.setJumpUrl(property);
    	
        return rtn;
    }
    
    
	private String base64(String url) {
		try {
			Base64 base64_target = new Base64();
			byte[] result_target = base64_target.encode(url.getBytes("UTF-8"));
			return new String(result_target);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}
    
    @Override
    public Object procReqQueryCompanyCarmInfo(Req req) throws Exception {
		logger.info("进入企业车配置化查询~~~~~~~~~~~~");
    	ReqQueryCompanyCarmInfo reqQueryCompanyCarmInfo = gson.fromJson(req.getPayload().toString(),ReqQueryCompanyCarmInfo.class);
    	String account = req.getAccount();

    	CompanyCarmInfo companyCar = new CompanyCarmInfo();
    	companyCar.setAccount(account);
    	companyCar.setAreaCode(reqQueryCompanyCarmInfo.getArea_Code());

    	AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(req.getAccount());
    	if (accountExtInfo != null) {
    		if(!Util.isEmpty(accountExtInfo.getVip_code())){
        		companyCar.setVipCode(accountExtInfo.getVip_code());
        	}else{
        		companyCar.setVipCode("F");
        	}
            if(!Util.isEmpty(accountExtInfo.getSpecial_partner_name())){
            	companyCar.setPartnerCode(accountExtInfo.getSpecial_partner_name());
            }else{
            	companyCar.setPartnerCode("");
            }
    	}else {
    		companyCar.setVipCode("F");
    		companyCar.setPartnerCode("");
    	}
    	

    	LogRecordInfo log = new LogRecordInfo();
    	String uuid = UUID.randomUUID().toString().replaceAll("-", "");
    	log.setLogNo(uuid);
    	
        ResQueryCompanyCarmInfo resQueryCompanyCarmInfo = sinoSoftApi.resQueryCompanyCarmInfo(companyCar,url,log);//调用供应商的接口
        logger.error("=================查询的结果============"+resQueryCompanyCarmInfo.getValid());
    	return resQueryCompanyCarmInfo;
    }


    @Override
    public Object procReqGetCarQuoteList(Req req) throws Exception {
    	DecimalFormat df = new DecimalFormat( "0.00");
    	
    	ReqQueryOrderList reqData = gson.fromJson(req.getPayload().toString(),ReqQueryOrderList.class);
    	if (Util.isEmpty(req.getAccount()) && Util.isEmpty(reqData.getCusotmId())) {
    		ApiException ex = new ApiException("1212");
    		ex.setDescription("无法获得账户信息，请重新登录！");
    		throw ex;
    	}
    	if(Util.isEmpty(reqData.getCusotmId())){
    		reqData.setCusotmId(req.getAccount());
    	}
    	
    	if (!Util.isEmpty(req.getShopCode())) {
			reqData.setShopCode(req.getShopCode());
		}else if (!Util.isEmpty(req.getZdnetAccount())) {//如果shopCode为空去转单的账号查shopCode
			AccountInfo zdnetAccount = accountMgrApi.findByAccount(req.getZdnetAccount());
			if (zdnetAccount != null && !Util.isEmpty(zdnetAccount.getShopCode())) {
				reqData.setShopCode(zdnetAccount.getShopCode());
			}
		}
    	LogRecordInfo log = new LogRecordInfo();
    	String uuid = UUID.randomUUID().toString().replaceAll("-", "");
    	log.setLogNo(uuid);
    	
        ResQueryOrderList resQueryOrderList = sinoSoftApi.reqGetCarQuoteList(reqData,url6,log);//调用供应商的接口
        
        List<OrderList> orderLists = new ArrayList<OrderList>();
        
        for (OrderList orderList : resQueryOrderList.getOrderList()) {
			if (!Util.isEmpty(orderList.getShopType())) {
				AppidConfInfo appidConfInfo = accountWebMgr.getAppidConf("shopTypeUrl", orderList.getShopType(), null);
				if (appidConfInfo != null && !Util.isEmpty(appidConfInfo.getExtend1())) {
					orderList.setShopTypeUrl(appidConfInfo.getExtend1());
				}
			}
			double singleAmount = 0.00;
        	if ("6".equals(orderList.getOrderStatus())) {
        		// 卡券优惠
            	List<String> ticket = accountMgrApi.getTickets(orderList.getOrderNo());
            	Integer amounts = 0;
            	if (ticket != null) {
            		TicketInfo ticketInfo = null;
            		for (String ticketNo : ticket) {
        	    		ticketInfo = walletMgrApi.findTicket(null, ticketNo);
        	    		if (ticketInfo != null) {
        	    			amounts = amounts + ticketInfo.getAmount().intValue();
    					}
        	    	}
    			}
            	List<DepoistInfo> dList = walletMgrApi.findByOrderno(reqData.getCusotmId(), orderList.getOrderNo(), null, null, null);
            	if(dList != null){
            		Double ye = 0.00;
            		for(int i=0;i<dList.size();i++){
            			ye = ye + dList.get(i).getAmount();
            		}            		
            		orderList.setBalance(Double.parseDouble(df.format(ye)));
            	}
            	if ("UNPC".equals(orderList.getPartnerCode()) && (dList == null || dList.size() <= 0)) {
            		CustomInfo customInfo = customMgrApi.findCusInfo(orderList.getOrderNo());
                	if (customInfo != null) {
                		if (customInfo.getAmount() != null) {
                			singleAmount = customInfo.getAmount();
                		}
                		orderList.setBalance(Double.parseDouble(df.format(singleAmount)));
    				}
            	}

            	orderList.setTicket_valid(amounts);
            } else {
            	
            	CustomInfo customInfo = customMgrApi.findCusInfo(orderList.getOrderNo());
            	TicketItemInfo ticketItemInfo = accountMgrApi.getTicketItem(orderList.getOrderNo());
            	if (customInfo != null) {
            		if (ticketItemInfo != null) {
            			if (customInfo.getAmount() != null) {
                			singleAmount = customInfo.getAmount() + ticketItemInfo.getUserTicket().intValue();
                		}
            			orderList.setBalance(Double.parseDouble(df.format(singleAmount)));
					} else {
						if (customInfo.getAmount() != null) {
                			singleAmount = customInfo.getAmount();
                		}
						orderList.setBalance(Double.parseDouble(df.format(singleAmount)));
					}
            		orderList.setTicket_valid(customInfo.getTicket());
				}
			}

        	Double balance = orderList.getBalance();
        	String sourceCode = reqData.getSourceCode();
        	BigDecimal bg = new BigDecimal(balance.doubleValue());
        	Double c = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

			if (reqData.getIsWEB() != null && !"".equals(reqData.getIsWEB())
					&& "1".equals(reqData.getIsWEB())) {// 如果是web端进来的则传userId的值
				req.setAccount(orderList.getUserId());
			}

			// 判断供应商商户号，如果为空设为appid查询
			AccountInfo accountInfo = accountMgrApi.findByAccount(req.getAccount());
			if (Util.isEmpty(reqData.getSourceCode())) {
				sourceCode = accountInfo.getAppID();
			}  
			if (!Util.isEmpty(reqData.getZdnetAccount())
					&& (!reqData.getZdnetAccount().equals(req.getAccount()))) {//转单过来的订单
    			orderList.setPaymentFlag("0");
			}else{
	        	//查询支付配置
	        	GoldBeanTyeConfigInfo gbInfo = walletMgrApi.findGoldConfig(sourceCode, "0", "0");
	        	if (gbInfo == null) {//没有该渠道的配置时取通用配置
	    			gbInfo = walletMgrApi.findGoldConfig("0", "0", "0");
				}
	        	if (gbInfo != null) {
	    			orderList.setPayment(c.toString());
	    			orderList.setPaymentFlag(gbInfo.getPaymentFlag());
	    			//跟单发起
	    			if (!Util.isEmpty(orderList.getSelfAccount()) && !"0".equals(orderList.getSelfAccount())) {
	    				orderList.setPaymentFlag("0");
	    			}
	    			orderList.setPaymentType(gbInfo.getPaymentType());
	    			//金额转成分
	    			if("credit".equals(gbInfo.getPaymentCode())){
	        			orderList.setPayment(Util.currencyYuanToFen(c).toString());
	        		}
	    		}
			}
        	
        	if (!Util.isEmpty(orderList.getSelfAccount()) && !"0".equals(orderList.getSelfAccount())) {//存在跟单发起
				//根据查询的跟单人查到跟单人对应的账号信息，主要是去查跟单人的手机号
				AccountInfo selfAccountInfo = accountMgrApi.findByAccount(orderList.getSelfAccount());
        		if (orderList.getSelfAccount() != null) {
        			if ("customer".equals(reqData.getOrderType())) {
        				orderList.setIssuerPhone(selfAccountInfo.getCellphone());
        				orderList.setPaymentFlag("1");
        			}else {
        				orderList.setAgentName(accountInfo.getName());
        			}
					
				}
			}
			if (!Util.isEmpty(orderList.getShopType())) {
				AppidConfInfo appidConfInfo = accountWebMgr.getAppidConf("shopTypeUrl", orderList.getShopType(), null);
				if (appidConfInfo != null && !Util.isEmpty(appidConfInfo.getExtend1())) {
					orderList.setShopTypeUrl(appidConfInfo.getExtend1());
				}
			}
			if (!Util.isEmpty(orderList.getShopCode())) {
				//跳转到申诉页面
				String appealUrl = setting.getProperty("shopUrl") + "disputeAppeal?orderNo="
						+ orderList.getOrderNo();
				appealUrl += "&productCode=" + orderList.getProductCode();
				appealUrl += "&shopCode=" + orderList.getShopCode();
				appealUrl += "&userId=" + reqData.getCusotmId();
				appealUrl += "&orderDate=" + orderList.getOrderDate();
				appealUrl += "&shopName=" + orderList.getShopName();
				appealUrl += "&orderStatus=" + orderList.getOrderStatus();
				orderList.setAppealUrl(appealUrl);
			}
			orderLists.add(orderList);
		}
        resQueryOrderList.setOrderList(orderLists);
                
    	try {
    		log.setLogType("半流程我的业务");
    		//保存账户信息
    		log.setAccountNo(req.getAccount());
    		log.setReqLogName("ReqGetCarQuoteList");//接口名称
    		log.setResLogName("ResGetCarQuoteList");
    	} catch (Exception e) {
			e.printStackTrace();
		}
        
    	return resQueryOrderList;
    }

    @Override
    public Object procReqShareCollectInfo(Req req) throws Exception {
        ShareCollectInfoDto reqDto = gson.fromJson(req.getPayload().toString(), ShareCollectInfoDto.class);
        List<ImageObjectInfo> imagesList = imageapi.listImages(reqDto.getTaskID());

        if ((reqDto.getTaskID() != null) && (!"".equals(reqDto.getTaskID()))) {
            if ((reqDto.getIdCardEle() != null) && (!"".equals(reqDto.getIdCardEle()))) {
                for (ImageObjectInfo imageObjectInfo : imagesList) {
                    if ((imageObjectInfo.getType() != null) && ("idCardEle".equals(imageObjectInfo.getType()))) {
                        imageObjectInfo.setDeleted(true);
                        imageapi.updateImage(imageObjectInfo);
                    }
                }
            }

            if ((reqDto.getIdCardRev() != null) && (!"".equals(reqDto.getIdCardRev()))) {
                for (ImageObjectInfo imageObjectInfo2 : imagesList) {
                    if ((imageObjectInfo2.getType() != null) && ("idCardRev".equals(imageObjectInfo2.getType()))) {
                        imageObjectInfo2.setDeleted(true);
                        imageapi.updateImage(imageObjectInfo2);
                    }
                }
            }

            if ((reqDto.getDriverLicenEle() != null) && (!"".equals(reqDto.getDriverLicenEle()))) {
                for (ImageObjectInfo imageObjectInfo4 : imagesList) {
                    if ((imageObjectInfo4.getType() != null) && ("driverLicenEle".equals(imageObjectInfo4.getType()))) {
                        imageObjectInfo4.setDeleted(true);
                        imageapi.updateImage(imageObjectInfo4);
                    }
                }
            }
        }

        logger.info("客户管理系统上传车辆信息请求：" + JSONObject.toJSONString(reqDto));
        Map<String, Object> vo = new HashMap();

        if (!Util.isEmpty(reqDto.getIdCardEle()))
            vo.put("idCardEle", reqDto.getIdCardEle());
        if (!Util.isEmpty(reqDto.getIdCardRev()))
            vo.put("idCardRev", reqDto.getIdCardRev());
        if (!Util.isEmpty(reqDto.getDriverLicenEle())) {
            vo.put("driverLicenEle", reqDto.getDriverLicenEle());
        }
        try {
            imageapi.upImageInfo(vo, reqDto.getTaskID());
        } catch (Exception e) {
            this.logger.error("上传证件影像资料异常！", e);
        }
        if ((reqDto != null) && (reqDto.getImageList() != null) && (reqDto.getImageList().size() > 0)) {
            for (ImageDto imageDto : reqDto.getImageList()) {
                if ((imageDto.getImage_no() != null) && (!"".equals(imageDto.getImage_no()))) {
                    imageDto.setImageNo(imageDto.getImage_no());
                } else {
                    imageDto.setImage_no(imageDto.getImageNo());
                }
            }
        }
        if ((reqDto == null) || (reqDto.getTaskID() == null) || ("".equals(reqDto.getTaskID())) || (reqDto.getImageList() == null) || (reqDto.getImageList().size() <= 0))
            return this.sinoSoftApi.reqSaveShareInfo(reqDto, this.url6);
        List<ImageObjectInfo> reqimagesList = new ArrayList();
        for (ImageDto imageDto : reqDto.getImageList()) {
            ImageObjectInfo imageObjectInfo = new ImageObjectInfo();
            imageObjectInfo.setType(imageDto.getType());
            imageObjectInfo.setImage_no((imageDto.getImage_no() != null) && (!"".equals(imageDto.getImage_no())) ? imageDto.getImage_no() : imageDto.getImageNo());
            reqimagesList.add(imageObjectInfo);
        }
        this.imageapi.updateImageBy(reqimagesList, reqDto.getTaskID(), reqDto.getFrameNo(), reqDto.getOwner());

        return this.sinoSoftApi.reqSaveShareInfo(reqDto, this.url6);

    }

    @Override
    public Object procReqQueryMyGrade(Req req) throws Exception {
        ReqQueryMyGrade reqQueryMyGradeDto = this.gson.fromJson(req.getPayload().toString(), ReqQueryMyGrade.class);
        return this.sinoSoftApi.reqQueryMyGrade(reqQueryMyGradeDto, this.url2);
    }

    @Override
    public Object procReqQueryMyAllowance(Req req) throws Exception {
        ReqQueryMyAllowance reqQueryMyAllowance = this.gson.fromJson(req.getPayload().toString(), ReqQueryMyAllowance.class);
        return this.sinoSoftApi.reqQueryMyAllowance(reqQueryMyAllowance, this.url2);
    }

    @Override
    public Object procReqQueryAchievementDetails(Req req) throws Exception {
        ReqQueryAchievementDetails reqQueryAchievementDetails = this.gson.fromJson(req.getPayload().toString(), ReqQueryAchievementDetails.class);
        return this.sinoSoftApi.reqQueryAchievementDetails(reqQueryAchievementDetails, this.url2);
    }

    @Override
    public Object procReqGetCollectInfo(Req req) throws Exception {
        ShareCollectInfoDto reqDto = this.gson.fromJson(req.getPayload().toString(), ShareCollectInfoDto.class);
        ResShareCollectInfo resShareCollectInfo = new ResShareCollectInfo();
        resShareCollectInfo = this.sinoSoftApi.reqGetCollectInfo(reqDto, this.url6);
        if ((reqDto != null) && (reqDto.getTaskID() != null) && (!"".equals(reqDto.getTaskID()))) {
            List<ImageObjectInfo> imageObjectInfoList = this.imageapi.listImages(reqDto.getTaskID());
            List<ImageDto> reslist = new ArrayList();
            for (ImageObjectInfo imageObjectInfo : imageObjectInfoList) {
                ImageDto imageDto = new ImageDto();
                imageDto.setImage_no(imageObjectInfo.getImage_no());
                imageDto.setImage_url(imageObjectInfo.getUrl());
                imageDto.setType(imageObjectInfo.getType());
                imageDto.setUrl(imageObjectInfo.getUrl());
                imageDto.setImage_url(imageObjectInfo.getUrl());
                if (!imageObjectInfo.getDeleted()) {
                    reslist.add(imageDto);
                }
            }
            resShareCollectInfo.setImageList(reslist);
        }
        return resShareCollectInfo;
    }

    @RequestMapping(value = "/roleNoticeMessage", method = {RequestMethod.GET, RequestMethod.POST}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public String roleNoticeMessage(@RequestBody String outMsg, HttpServletRequest request, HttpServletResponse response) {
        logger.info("角色信息变更消息推送请求：" + outMsg);
        List<MessageDto> messageList = JSON.parseArray(outMsg, MessageDto.class);
        if ((messageList == null) || (messageList.size() <= 0)) {
            return "success";
        }
        for(MessageDto messageDto : messageList) {
            try {

                String account = messageDto.getAccount();

                String[] accountArray = account.split(",");
                String appID;
                if (Util.isEmpty(messageDto.getAppID())) {
                    appID = accountMgrApi.findByAccount(accountArray[0]).getAppID();
                } else {
                    appID = messageDto.getAppID();
                }
                String codeName = accountWebMgr.getAppidConf("appidName", appID, "").getCodeName();
                if (!Util.isEmpty(codeName)) {
                    messageDto.setAppname(codeName);
                    messageDto.setBagage(0);
                    messageMgrApi.pushMessage(messageDto);
                } else {
                    logger.info("---账号：" + account + "--appID为非推送渠道！" + appID);
                }
            } catch (Exception e) {
                logger.info("---账号：" + messageDto.getAccount() + "推送信息异常！---");
                e.printStackTrace();
            }
        }
        return "success";
    }

    @RequestMapping(value = "/generateRoleAllowance", method = {RequestMethod.GET, RequestMethod.POST}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public String generateRoleAllowance(@RequestBody String outMsg, HttpServletRequest request, HttpServletResponse response) {
        logger.info("角色津贴生成消息推送请求：" + outMsg);
        List<Object> oList = JSON.parseArray(outMsg);
        if (oList == null || oList.isEmpty()) {
            return "success";
        }
        try {
            List<Map<String, Object>> allwanceList = new ArrayList<>();
            for (Object o : oList) {
                JSONObject jsonObject = JSON.parseObject(o.toString());
                Map<String, Object> m = new HashMap<>();
                m.put("account", jsonObject.get("account"));
                m.put("appId", accountMgrApi.findByAccount(jsonObject.get("account").toString()).getAppID());
                m.put("allowance", jsonObject.get("allowance"));
                m.put("allowanceMemo", jsonObject.get("allowanceMemo"));
                allwanceList.add(m);
            }
            walletMgrApi.saveWalletAllowance(allwanceList);
            return "success";
        } catch (Exception e) {
            e.printStackTrace();
            return "success";
        }
    }

    @Override
    public Object procReqGetProcessConfig(Req req) throws Exception {
        Res res = new Res();
        logger.info("查询是否自动车型查询，自动报价请求:--" + JSON.toJSONString(req));
        long start = System.currentTimeMillis();
        Map<String, Object> result = new HashMap<>();
        try {
            ReqVehicleModel reqVehicleModel = this.gson.fromJson(req.getPayload().toString(), ReqVehicleModel.class);
            String account = req.getAccount();
            if (reqVehicleModel != null) {
                Map<String, String> params = new HashMap<>();
                params.put("account", account);
                params.put("areaCode", reqVehicleModel.getCityCode());
                params.put("licenseNo", reqVehicleModel.getLicenseNo());
                params.put("appId", (reqVehicleModel.getSourceCode() != null) && (!"".equals(reqVehicleModel.getSourceCode())) ? reqVehicleModel.getSourceCode() : req.getAppid());
                params.put("modelName", reqVehicleModel.getModelName());
                params.put("partner",  reqVehicleModel.getPartnerCode() == null ? "" : reqVehicleModel.getPartnerCode());
                params.put("businessSource", reqVehicleModel.getBusinessSource());
                result = accountMgrApi.getProcessConfig(params);
                res.setPayload(result);
            }

            res.setResult(true);
        } catch (Exception e) {
            e.printStackTrace();
            res.setError("系统异常！");
            res.setResult(false);
        }

        long end = System.currentTimeMillis();
        logger.info("查询是否自动车型查询，自动报价 返回:-- 用时： " + (end - start) + "  -- " + JSON.toJSONString(result));
        return res;
    }

    @Override
    public Object procReqUpdateCarQuoteImg(Req req) throws Exception {
        ReqSaveCarQuote reqDto = this.gson.fromJson(req.getPayload().toString(), ReqSaveCarQuote.class);
        logger.info("客户管理系统更新车辆或影像信息请求：" + JSONObject.toJSONString(reqDto));
        if (!Util.isEmpty(reqDto.getTaskID())) {
            Map<String, Object> vo = new HashMap<>();
            if (!Util.isEmpty(reqDto.getIdCardEle()))
                vo.put("idCardEle", reqDto.getIdCardEle());
            if (!Util.isEmpty(reqDto.getIdCardRev()))
                vo.put("idCardRev", reqDto.getIdCardRev());
            if (!Util.isEmpty(reqDto.getDriverLicenEle()))
                vo.put("driverLicenEle", reqDto.getDriverLicenEle());
            if (!Util.isEmpty(reqDto.getLastYearPolic()))
                vo.put("lastYearPolic", reqDto.getLastYearPolic());
            ReqSaveCarQuote reqDtoV0 = new ReqSaveCarQuote();
            BeanUtils.copyProperties(reqDto, reqDtoV0, new String[]{"idCardEle", "idCardRev", "driverLicenEle", "lastYearPolic"});
            ResSaveCarQuote resSaveCarQuote = this.sinoSoftApi.reqUpdateCarQuoteImg(reqDtoV0, this.url6, null);
            if (resSaveCarQuote != null) {
                try {
                    List<ImageObjectInfo> imagesList = this.imageapi.listImages(reqDto.getTaskID());
                    if ((imagesList != null) && (imagesList.size() > 0)) {
                        for (ImageObjectInfo l : imagesList) {
                            if ((!Util.isEmpty(reqDto.getIdCardEle())) && (l.getType() != null) && ("idCardEle".equals(l.getType()))) {
                                l.setDeleted(true);
                                this.imageapi.updateImage(l);
                            }
                            if ((!Util.isEmpty(reqDto.getIdCardRev())) && (l.getType() != null) && ("idCardRev".equals(l.getType()))) {
                                l.setDeleted(true);
                                this.imageapi.updateImage(l);
                            }
                            if ((!Util.isEmpty(reqDto.getDriverLicenEle())) && (l.getType() != null) && ("driverLicenEle".equals(l.getType())))
                            {
                                l.setDeleted(true);
                                this.imageapi.updateImage(l);
                            }
                        }

                    }

                    this.imageapi.upImageInfo(vo, resSaveCarQuote.getTaskID());
                } catch (Exception e) {
                    this.logger.error("更新证件影像资料异常！", e);
                }
            }
            return resSaveCarQuote;
        }
        this.logger.info("更新证件影像资料无TaskID");
        return null;
    }

    @Override
    public Object procReqSaveCarMdr(Req req) throws Exception {
        ReqCarMdrDto reqDto = this.gson.fromJson(req.getPayload().toString(), ReqCarMdrDto.class);
        this.logger.info("新增对应的工单处理记录请求：" + JSONObject.toJSONString(reqDto));
        if (reqDto.getTaskId() == null) {
            this.logger.info("新增对应的工单处理记录无TaskID");
            return null;
        }
        if ((reqDto.getAccount() == null) || ("".equals(reqDto.getAccount())))
            reqDto.setAccount(req.getAccount());
        if ((reqDto.getAccountName() == null) || ("".equals(reqDto.getAccountName()))) {
            reqDto.setAccountName(accountMgrApi.findByAccount(reqDto.getAccount()).getName());
        }
        Map<String, Object> result = this.sinoSoftApi.reqSaveCarMdr(reqDto, this.url6, null);
        if ((result != null) && (result.get("errCode") != null) && (!"0000".equals(result.get("errCode")))) {
            this.logger.info("新增对应的工单处理记录异常：" + JSON.toJSONString(result));
        }
        return result;
    }

    @Override
    public Object procReqReadOrWriteRedis(Req req) throws Exception {
        ReqRedisDto dto = this.gson.fromJson(req.getPayload().toString(), ReqRedisDto.class);
        this.logger.info("读写redis请求：" + JSONObject.toJSONString(dto));
        ResRedisDto redisDto = this.sinoSoftApi.reqReadOrWriteRedis(dto, this.url2);
        this.logger.info("读写redis返回：" + JSONObject.toJSONString(redisDto));
        return redisDto;
    }

    @Override
    public Object procReqEPolicyDownload(Req req) throws Exception {
        ReqEPolicyDto reqEPolicyDto = this.gson.fromJson(req.getPayload().toString(), ReqEPolicyDto.class);
        this.logger.info("电子保单下载请求：" + JSONObject.toJSONString(reqEPolicyDto));
        Map<String, Object> result = this.sinoSoftApi.reqEPolicyDownload(reqEPolicyDto, this.url2);
        this.logger.info("电子保单下载返回：" + JSONObject.toJSONString(result));
        return result;
    }

    // Calls getShareContent with an empty request
    public void getShareContent$TEST() throws Exception {
        ShareContentReqDto shareContentReqDto = new ShareContentReqDto();
        getShareContent(shareContentReqDto);
    }

    /**
     * 平台，渠道，单个客户发短信限制。  time 24小时。
     * @param number
     * @param batch
     * @param mobile
     * @param ex
     * @return  true 不能发送（原因写入 ex） false 可以发送，计数已更新
     * @throws Exception
     */
    private  boolean validationSmsNumber(Integer number, boolean batch, List<String> mobile, ApiException ex) throws Exception {
        // An empty list is rejected before any counter is read or written.
        if (mobile.size() == 0) {
            ex.setDescription("发送短信时客户手机号不能为空");
            return true;
        }
        // Integer.parseInt throws NumberFormatException if a limit property is missing or not
        // numeric.
        Integer platformLimit = Integer.parseInt(parameter.getProperty("sms.number.platform"));
        Integer channelLimit = Integer.parseInt(parameter.getProperty("sms.number.channel"));
        Integer selectAll = Integer.parseInt(parameter.getProperty("sms.number.selectall"));
        Integer userLimit = Integer.parseInt(parameter.getProperty("sms.number.user"));

        ReqRedisDto reqRedisDto = new ReqRedisDto();
        reqRedisDto.setKey("smsNumberPlasform");
        reqRedisDto.setActionCode("select");
        ResRedisDto platformCount = sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
        // A missing or empty counter counts as zero. Reaching the limit exactly is allowed: with a
        // limit of 100 and a stored 95, number 5 passes and 6 is rejected.
        if (platformCount != null && !Util.isEmpty(platformCount.getValue()) && Integer.parseInt(platformCount.getValue()) + number > platformLimit) {
            ex.setDescription("平台短信条数已达上限,无法进行发送短信,请联系管理员");
            return true;
        }
        reqRedisDto.setKey("smsNumberChannel");
        ResRedisDto channelCount = sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
        if (channelCount != null && !Util.isEmpty(channelCount.getValue()) && Integer.parseInt(channelCount.getValue()) + number > channelLimit) {
            ex.setDescription("渠道短信条数已达上限,无法进行发送短信,请联系管理员");
            return true;
        }
        if (batch && number > selectAll) {
            ex.setDescription("批量发送短信数量超过设定值,无法发送,请联系管理员.");
            return true;
        }
        // seconds left until midnight, used as the counters' expiry
        long current = System.currentTimeMillis();
        // Midnight is taken in the JVM default time zone. At 18:00, timeInterval is 64800 and time
        // is 21600.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String lable = sdf.format(current);
        Date date =sdf.parse(lable);
        long timeInterval = (current - date.getTime()) / 1000;
        System.out.println(current);
        System.out.println(timeInterval);
        long time = 86400L - timeInterval;
        logger.info("即将发送的短信条数为:"+mobile.size()+"number:"+number);
        // Every mobile gets number added to its own counter. If a later mobile is over its limit,
        // counters already written for earlier ones stay.
        for (String mobileNo : mobile) {
            reqRedisDto.setKey("smsNumberUser" + mobileNo);
            // The DTO is reused, so the previous iteration left it on "update".
            reqRedisDto.setActionCode("select");
            ResRedisDto userCount = sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
            logger.info("客户短信条数为:"+userCount.getValue());
            if (userCount != null && !Util.isEmpty(userCount.getValue()) && Integer.parseInt(userCount.getValue()) + number > userLimit) {
                ex.setDescription("客户短信条数已达上限,无法进行发送短信,请联系管理员");
                return true;
            }
            reqRedisDto.setActionCode("update");
            // The expiry is sent in milliseconds as a string, for example 21600000.
            reqRedisDto.setOvertime(time * 1000 + "");
            if (userCount == null || Util.isEmpty(userCount.getValue())) {
                reqRedisDto.setValue(number + "");
            } else {
                reqRedisDto.setValue((number + Integer.parseInt(userCount.getValue())) + "");
            }
                sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
        }
        reqRedisDto.setKey("smsNumberChannel");
        reqRedisDto.setActionCode("update");
        reqRedisDto.setOvertime(time * 1000 + "");
        // This adds to the value read before the checks; it is not read again.
        if (channelCount == null || Util.isEmpty(channelCount.getValue())) {
                reqRedisDto.setValue(number + "");
        } else {
            reqRedisDto.setValue((number + Integer.parseInt(channelCount.getValue()))+ "");
        }
            sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
        if (platformCount == null || Util.isEmpty(platformCount.getValue())) {
            reqRedisDto.setValue(number + "");
        } else {
            reqRedisDto.setValue((number + Integer.parseInt(platformCount.getValue()))+ "");
        }
        reqRedisDto.setKey("smsNumberPlasform");
        reqRedisDto.setActionCode("update");
        reqRedisDto.setOvertime(time * 1000 + "");
        sinoSoftApi.reqReadOrWriteRedis(reqRedisDto, url2);
        return false;
    }
	@RequestMapping(method = RequestMethod.POST, value = "/getShareContent")
	@ResponseBody
	@Override
	public Object getShareContent(@RequestBody ShareContentReqDto shareContentReqDto) throws Exception {
		logger.info("短信和微信分享接口请求参数:"+JSON.toJSONString(shareContentReqDto));
		String shareType=shareContentReqDto.getShareType();//01短信 02微信
		String shareInfo=shareContentReqDto.getShareInfo();//01报价信息 02报价详情 03核保信息 04分享支付 05绑定信息 06客户信息
		ApiException ae = new ApiException("500");
		String sendFlag = shareContentReqDto.getSendFlag();//是否发送标记 1(需要发送)
		String shareStep=shareContentReqDto.getShareStep();//分享环节
		String batchSendFlag = shareContentReqDto.getBatchSendFlag();//发送方式 2是根据查询条件批量发送,否则按选中列表发送
		String accountStr="";
		String nameStr="";
		String cellphoneStr="";
		if(shareContentReqDto.getLoginAccount()!=null && !"".equals(shareContentReqDto.getLoginAccount())){
			AccountInfo acc = accountMgrApi.findByAccount(shareContentReqDto.getLoginAccount());
			if(acc!=null){
				accountStr = acc.getAccount();
				nameStr = acc.getName();
				cellphoneStr = acc.getCellphone();
			}
		}
		final String account = accountStr;
		final String name = nameStr;
		final String cellphone = cellphoneStr;
		List<ShareContentReqTaskDto>taskList = shareContentReqDto.getTaskList();//选中推送的待办 
		if(validateObject(shareContentReqDto,shareType,shareInfo,ae,sendFlag,batchSendFlag)){
			return ae;
		}
		//返回推送内容信息
		List<ShareContentResDto> res=new ArrayList<ShareContentResDto>();
		parameter.getProperty("sms.appId");
		List<String> listPhone=new ArrayList<String>();
		switch (shareInfo) {
		case "01":
			// (获取报价信息)
			logger.info("#############获取报价信息###########");
			String getQuotedPriceSms = new String(parameter.getProperty("getQuotedPrice.sms.content").getBytes("ISO-8859-1"), "UTF-8");
			String getQuotedPriceWeichat = new String(parameter.getProperty("getQuotedPrice.weichat.content").getBytes("ISO-8859-1"), "UTF-8");
			String getQuotedPriceTitle = new String(parameter.getProperty("getQuotedPrice.weichat.title").getBytes("ISO-8859-1"), "UTF-8");
			String getQuotedPriceUrl = new String(parameter.getProperty("getQuotedPrice.weichat.url").getBytes("ISO-8859-1"), "UTF-8");
			//分享环节为completeKind时使用getQuotedPrice.weichat.url2
			if(shareStep.equals("completeKind")){
				getQuotedPriceUrl = new String(parameter.getProperty("getQuotedPrice.weichat.url2").getBytes("ISO-8859-1"), "UTF-8");
			}
			if(validateException(ae, shareStep, "01")){
				return ae;
			}
			//根据查询条件批量发送(查询车辆信息,如果不存在则报错返回,存在就解析数据体), 单条列表全选中则不需要查询
			if("2".equals(batchSendFlag)){
				ReqCarQuoteTaskInfo selectDto = shareContentReqDto.getSelectDto();
				if(selectDto==null){
					 ae.setDescription("当根据查询条件批量发送即batchSendFlag值为2进行批量查询的时候selectDto必传!");
				}
				//调用车辆信息查询
				ResCarQuoteTaskInfo resCarQuoteTaskInfo=null;
				try {
					resCarQuoteTaskInfo=sinoSoftApi.reqCarQuoteTaskInfo(selectDto, url6, null);
				} catch (Exception e1) {
					logger.error("车辆查询任务表信息接口查询异常！",e1);
					ae.setDescription("车辆查询任务表信息接口查询异常！"+e1.getMessage());
					return ae;
				}
				if(resCarQuoteTaskInfo==null || (resCarQuoteTaskInfo!=null && 
				resCarQuoteTaskInfo.getCarQuoteList()==null || resCarQuoteTaskInfo.getCarQuoteList().size()==0)){
					ae.setDescription("通过"+selectDto+"无法查询车辆信息.");
					return ae;
				}else{
				   List<CarQuoteList> carQuoteList = resCarQuoteTaskInfo.getCarQuoteList();
				   if(carQuoteList !=null && carQuoteList.size()>0){
					   for (CarQuoteList carQuoteList2 : carQuoteList) {
						   listPhone.add(carQuoteList2.getCarOwner().getMobile());
					   }
						if("01".equals(shareType) && "1".equals(sendFlag)){
							//发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
							if(validationSmsNumber(listPhone.size(), true, listPhone, ae)){
								return ae;
							}
						}
				    }
				   for (CarQuoteList carQuoteList2 : carQuoteList) {
		        	    String mobile = carQuoteList2.getCarOwner().getMobile();//车主电话
		        	    ShareContentResDto shareContentResDto2=new ShareContentResDto();
		        	    shareContentResDto2.setSendFlag(sendFlag);
						String zdnetName = carQuoteList2.getZdnetName();
						String zdnetCode = carQuoteList2.getZdnetCode();
						String zdnetMobile = carQuoteList2.getZdnetMobile();
						if(zdnetName==null || "".equals(zdnetName)){
							zdnetName = name;
						}
						if(zdnetCode==null || "".equals(zdnetCode)){
							zdnetCode = account;
						}
						if(zdnetMobile==null || "".equals(zdnetMobile)){
							zdnetMobile = cellphone;
						}
						try {
							AccountInfo accountInfo = accountMgrApi.findByAccount(zdnetCode);
				            ConfigDataInfo configDataInfo = new ConfigDataInfo();
				            String appId = accountInfo==null?"":accountInfo.getAppID();
				            configDataInfo.setAppid(appId);
				            String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
				            configDataInfo.setVipCode(vipCode); 			        
                            configDataInfo.setTypeCode("domainName");
                            String domainName2 = this.getDomainBase(configDataInfo);
                            String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
                            String license_no = this.getLicenseNo(ae, carQuoteList2.getQuoteNo());
                            String longUrl=doMainName + MessageFormat.format(getQuotedPriceUrl, carQuoteList2.getChannelCode(), carQuoteList2.getTaskID(), zdnetCode, shareContentReqDto.getShareStep(), carQuoteList2.getAccountNo(), carQuoteList2.getCarQuoteID());
				    	    ShortUrlDto shortUrlDto = new ShortUrlDto();
				            shortUrlDto.setLongUrl(longUrl);
				    	    shortUrlDto.setDomainName(doMainName + "a/");
				            String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
				            String sms = MessageFormat.format(getQuotedPriceSms,license_no,zdnetName,shortUrl,zdnetMobile);
				            if("01".equals(shareType)){
				            	logger.info("发送短信消息内容:"+sms);
				            	shareContentResDto2.setShareInfo(sms);
					            if("1".equals(sendFlag)){
					        	    String msgAppId = this.getMsgAppId(zdnetCode); 
								    accountMgrApi.SendTextSMSTask(mobile, sms,msgAppId);
					            }
				            }
							
						} catch (Exception e) {
							logger.error("获取订单异常！",e);
							ae.setDescription("获取订单异常:"+e);
							return ae;
						}
	        	    res.add(shareContentResDto2);
				   }
				}
			}else{
				//列表中选中的数据根据条件数量分为微信和短信
				if(taskList!=null && taskList.size()>0){
					for (ShareContentReqTaskDto shareContentReqTaskDto : taskList) {
						if (Util.isEmpty(shareContentReqTaskDto.getClientPhone())) {
							ae.setDescription("客户手机号必传,否则无法发送短信,请联系管理员检查该订单是否有误.");
						}
						listPhone.add(shareContentReqTaskDto.getClientPhone());
					}
					//发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
					if("01".equals(shareType) && "1".equals(sendFlag)){
						if(validationSmsNumber(listPhone.size(), false, listPhone, ae)){
							return ae;
						}
					}
				}
				for (ShareContentReqTaskDto shareContentReqTaskDto : taskList) {
            	    ShareContentResDto shareContentResDto2=new ShareContentResDto();
            	    shareContentResDto2.setSendFlag(sendFlag);
					try {
					String quoteNo = shareContentReqTaskDto.getQuoteNo();
					String license_no = shareContentReqTaskDto.getLicenseNo();
					String zdnetName = shareContentReqTaskDto.getZdnetName();
					String zdnetCode = shareContentReqTaskDto.getZdnetAccount();
					String zdnetMobile = shareContentReqTaskDto.getZdnetMobile();
					if(zdnetName==null || "".equals(zdnetName)){
						zdnetName = name;
					}
					if(zdnetCode==null || "".equals(zdnetCode)){
						zdnetCode = account;
					}
					if(zdnetMobile==null || "".equals(zdnetMobile)){
						zdnetMobile = cellphone;
					}
					AccountInfo accountInfo = accountMgrApi.findByAccount(zdnetCode);
		            ConfigDataInfo configDataInfo = new ConfigDataInfo();
		            String appId = accountInfo==null?"":accountInfo.getAppID();
		            configDataInfo.setAppid(appId);
		            String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
		            configDataInfo.setVipCode(vipCode); 			        
                    configDataInfo.setTypeCode("domainName");
                    String domainName2 = this.getDomainBase(configDataInfo);
                    String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
                    String longUrl=doMainName + MessageFormat.format(getQuotedPriceUrl, shareContentReqTaskDto.getChannelCode(), shareContentReqTaskDto.getTaskID(), zdnetCode, shareContentReqDto.getShareStep(), shareContentReqTaskDto.getAccount(), shareContentReqTaskDto.getCarQuoteID()).toString();
					StringBuffer result=new StringBuffer();
			    	ShortUrlDto shortUrlDto = new ShortUrlDto();
			        shortUrlDto.setLongUrl(longUrl);
			    	shortUrlDto.setDomainName(doMainName + "a/");
			    	String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
			        String sms = MessageFormat.format(getQuotedPriceSms, license_no,zdnetName,shortUrl,zdnetMobile);
					logger.info("发送短信消息内容:"+sms);
					shareContentResDto2.setShareInfo(sms);
					//根据消息类型发送不同的消息
					if("02".equals(shareType)){
						String sweichat = MessageFormat.format(getQuotedPriceTitle, license_no);
						//微信分享链接地址
						shareContentResDto2.setShareLink(shortUrl);
						//微信分享地址QR二维码
						shareContentResDto2.setShareQRLink((String)this.paymentMgrApi.createQRCodeByUrl(shortUrl).get("image_url"));
						Object[] arguments = { shareContentReqTaskDto.getClientName(), license_no };
						String wmessages = MessageFormat.format(getQuotedPriceWeichat, arguments);
						logger.info("微信消息内容和标题:"+wmessages+sweichat);
						//微信分享内容描述信息
						shareContentResDto2.setShareWeichatInfo(wmessages);
						//微信分享内容标题
						shareContentResDto2.setShareTitle(sweichat);
					}else{
						if("01".equals(shareType)){
							//短信分享发送推送链接到接口
							if("1".equals(sendFlag)){
								logger.info("开始发送短信消息内容:"+sms);
     						    String msgAppId = this.getMsgAppId(zdnetCode);
							    accountMgrApi.SendTextSMSTask(shareContentReqTaskDto.getClientPhone(), sms,msgAppId);
							}
						}
					}
					} catch (Exception e) {
						logger.error("获取订单异常！",e);
						ae.setDescription("获取订单异常:");
						return ae;
					}
					res.add(shareContentResDto2);
		     		}
		     	}
			 break;
		 case "02":
			 //获取报价详情,分享报价
			 logger.info("#############获取报价详情,分享报价###########");
			 String shareQuotedPriceUrl1 = new String(parameter.getProperty("shareQuotedPrice.weichat.url1").getBytes("ISO-8859-1"), "UTF-8");
			 String shareQuotedPriceUrl2 = new String(parameter.getProperty("shareQuotedPrice.weichat.url2").getBytes("ISO-8859-1"), "UTF-8");
			 String shareQuotedPriceSms = new String(parameter.getProperty("shareQuotedPrice.sms.content").getBytes("ISO-8859-1"), "UTF-8");
			 String shareQuotedPriceWeichat = new String(parameter.getProperty("shareQuotedPrice.weichat.content").getBytes("ISO-8859-1"), "UTF-8");
			 String shareQuotedPriceTitle = new String(parameter.getProperty("shareQuotedPrice.weichat.title").getBytes("ISO-8859-1"), "UTF-8");
			 
			 //存放报价单号集合
			 List<String>quoteNoList=new ArrayList<String>();
			 StringBuffer sbQuoteNo=new StringBuffer();
			 //根据查询条件批量发送(查询车辆信息,如果不存在则报错返回,存在就解析数据体), 单条列表全选中则不需要查询
			 if("2".equals(batchSendFlag)){
					 ReqCarQuoteTaskInfo selectDto = shareContentReqDto.getSelectDto();
					 if(selectDto==null){
						 ae.setDescription("当根据查询条件批量发送即batchSendFlag值为2进行批量查询的时候selectDto必传!");
					 }
					 //调用车辆信息查询
					 ResCarQuoteTaskInfo resCarQuoteTaskInfo2=null;
					 try {
						 resCarQuoteTaskInfo2=sinoSoftApi.reqCarQuoteTaskInfo(selectDto, url6, null);
					 } catch (Exception e) {
						 logger.error("车辆查询任务表信息接口查询异常！",e);
					 }
					 if(resCarQuoteTaskInfo2==null || (resCarQuoteTaskInfo2!=null && 
						 resCarQuoteTaskInfo2.getCarQuoteList()==null || resCarQuoteTaskInfo2.getCarQuoteList().size()==0)){
						 ae.setDescription("通过"+selectDto+"无法查询车辆信息.");
						 return ae;
					 }else{
					   List<CarQuoteList> carQuoteList = resCarQuoteTaskInfo2.getCarQuoteList();
					   if(carQuoteList !=null && carQuoteList.size()>0){
						   for (CarQuoteList carQuoteList2 : carQuoteList) {
								 if(carQuoteList2.getQuoteOrderList() !=null && carQuoteList2.getQuoteOrderList().size()>0){
									 //如果报价单号不是空则计算
								   for (QuoteOrderList quoteOrderList : carQuoteList2.getQuoteOrderList()) {
											 if(Util.isEmpty(quoteOrderList.getQuoteNo())){
											   continue;
										  }
									   listPhone.add(carQuoteList2.getCarOwner().getMobile());
									}
								  }else{
									listPhone.add(carQuoteList2.getCarOwner().getMobile()); 
								}
				        }
							if("01".equals(shareType) && "1".equals(sendFlag)){
									//发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
								if(validationSmsNumber(listPhone.size(), true, listPhone, ae)){
									return ae;
								}
							}
						}
					   for (CarQuoteList carQuoteList2 : carQuoteList) {
						    String mobile = carQuoteList2.getCarOwner().getMobile();//车主电话
		        	    	for (QuoteOrderList quoteOrderList : carQuoteList2.getQuoteOrderList()) {
		        	    		if(quoteOrderList.getQuoteNo() !=null && !"".equals(quoteOrderList.getQuoteNo())){
									quoteNoList.add(quoteOrderList.getQuoteNo());
									//每个报价单号之间（"_"）
									String quoteOrderNo = quoteOrderList.getQuoteNo();
									sbQuoteNo.append(quoteOrderNo).append("_");
								}
							}
		        	   	  sbQuoteNo.deleteCharAt(sbQuoteNo.lastIndexOf("_"));
		        	   	  String quoteNo= sbQuoteNo.toString();//报价单号拼接
		        	   	 for (QuoteOrderList quoteOrderList : carQuoteList2.getQuoteOrderList()) {
		        	   		if (Util.isEmpty(quoteOrderList.getQuoteNo())) {
								continue;
							}
				        	    ShareContentResDto shareContentResDto3=new ShareContentResDto();
				        	    shareContentResDto3.setSendFlag(sendFlag);
								AccountInfo accountInfo = accountMgrApi.findByAccount(carQuoteList2.getZdnetCode());
					            ConfigDataInfo configDataInfo = new ConfigDataInfo();
					            String appId = accountInfo==null?"":accountInfo.getAppID();
					            configDataInfo.setAppid(appId);
					            String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
					            configDataInfo.setVipCode(vipCode); 			        
					            configDataInfo.setTypeCode("domainName");
					            String domainName2 = this.getDomainBase(configDataInfo);
					            String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
								String longUrl="";
			        	   		if(quoteNoList.size()==1){
			        	   		  longUrl=doMainName + MessageFormat.format(shareQuotedPriceUrl1, carQuoteList2.getChannelCode(), quoteNoList.get(0), carQuoteList2.getAccountNo(), carQuoteList2.getZdnetCode()).toString();
			        	   		}else{
		        	   			  longUrl=doMainName + MessageFormat.format(shareQuotedPriceUrl2, carQuoteList2.getChannelCode(), quoteNo, carQuoteList2.getAccountNo(), carQuoteList2.getZdnetCode()).toString();
								}
		        	   		ShortUrlDto shortUrlDto = new ShortUrlDto();
					        shortUrlDto.setLongUrl(longUrl);
					    	shortUrlDto.setDomainName(doMainName + "a/");
					        String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
					        //根据条件拼接
					        StringBuffer jiaoqiangSum = new StringBuffer();
					        if(!Util.isEmpty(quoteOrderList.getSumPremiumCI())){
					        	jiaoqiangSum.append("交强险").append(quoteOrderList.getSumPremiumCI()).append("元,");
					        }
					        if(!Util.isEmpty(quoteOrderList.getSumPremiumBI())){
					        	jiaoqiangSum.append("商业险").append(quoteOrderList.getSumPremiumBI()).append("元,");
					        }
					        if(!Util.isEmpty(quoteOrderList.getCarShipTax())){
					        	jiaoqiangSum.append("车船税").append(quoteOrderList.getCarShipTax()).append("元。");
					        }
					      String result=jiaoqiangSum.toString();
			        	   	    String sms = MessageFormat.format(shareQuotedPriceSms,carQuoteList2.getLicenseNo(),result,shortUrl,quoteOrderList.getPartnerName());
			        	   	    logger.info("发送短信消息内容:"+sms);
		        	   	    if("01".equals(shareType)){
		        	   	    	//直接调公共接口即可,发送短信
		        	   	    	shareContentResDto3.setShareInfo(sms);
						        if("1".equals(sendFlag)){
					        		String msgAppId = this.getMsgAppId(carQuoteList2.getZdnetCode()); 
								    accountMgrApi.SendTextSMSTask(mobile, sms,msgAppId);
						        }
						    }  
		        	   	    //更新car_mdr表
				        //发送消息的是新增car_mdr表的一条记录
							  ReqCarMdrDto reqCarMdrDto = new ReqCarMdrDto();
						   	   reqCarMdrDto.setAccount(account);
						   	   reqCarMdrDto.setAccountName(name);
								reqCarMdrDto.setActionCode("shareQuote");
								reqCarMdrDto.setActionName("分享报价");
								reqCarMdrDto.setRole("03");
								reqCarMdrDto.setRoleName("坐席");
							  reqCarMdrDto.setTaskId(Integer.valueOf(carQuoteList2.getTaskID()));
							  sinoSoftApi.reqSaveCarMdr(reqCarMdrDto,url6,null);
						        res.add(shareContentResDto3);
		        	   	}
					 }
		      }
		}else{
				String license_no="";
				String ldName = name;//登录人名称
				String ldType = account;//登录人账号
				//创建map获得同组报价单
				Map<String, String> map = new HashMap<String,String>();
				if(taskList!=null && taskList.size()>0){
					for (ShareContentReqTaskDto shareContentReqTaskDto2 : taskList) {
						//任务ID和报价单号均不为空时按任务ID归组报价单号
						if(!Util.isEmpty(shareContentReqTaskDto2.getTaskID()) && !Util.isEmpty(shareContentReqTaskDto2.getQuoteNo())){
							String quoteOrderLst=map.get(shareContentReqTaskDto2.getTaskID());
							if(!Util.isEmpty(quoteOrderLst)){
								map.put(shareContentReqTaskDto2.getTaskID(), quoteOrderLst+"_"+shareContentReqTaskDto2.getQuoteNo());
							}else{
								map.put(shareContentReqTaskDto2.getTaskID(), shareContentReqTaskDto2.getQuoteNo());
							}
						}
					}
					for (ShareContentReqTaskDto shareContentReqTaskDto2 : taskList) {
						if(!Util.isEmpty(shareContentReqTaskDto2.getQuoteNo())){
							if(Util.isEmpty(shareContentReqTaskDto2.getClientPhone())){
								ae.setDescription("客户手机号必传,否则无法发送短信,请联系管理员检查该订单是否有误.");
							}
							listPhone.add(shareContentReqTaskDto2.getClientPhone());
						}
					}
					if("01".equals(shareType) && "1".equals(sendFlag)){
						//发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
						if(validationSmsNumber(listPhone.size(), false, listPhone, ae)){
							return ae;
						}
					}
				}
				for (ShareContentReqTaskDto shareContentReqTaskDto : taskList) {
					if(Util.isEmpty(shareContentReqTaskDto.getQuoteNo())){
						continue;
					}
					String clientName = shareContentReqTaskDto.getClientName();
					ShareContentResDto shareContentResDto3=new ShareContentResDto();
					shareContentResDto3.setSendFlag(sendFlag);
					String clientMobile = shareContentReqTaskDto.getClientPhone();//客户手机号
					ReqQuotationItem reqQuotationItem=new ReqQuotationItem();
					reqQuotationItem.setQuoteNo(shareContentReqTaskDto.getQuoteNo());
					try {
					ResQuotationItem resQuotationItem = sinoSoftApi.reqQuotationItem(reqQuotationItem, url2, null);
					if(resQuotationItem==null){
						ae.setDescription("通过报价单号:"+shareContentReqTaskDto.getQuoteNo()+"无法查询报价详情.请核实报价单号是否存在.");
						return ae;
					}
                    String partnerName = resQuotationItem.getPartnerName();//保险公司
                    shareContentReqTaskDto.getQuoteNo();//报价单号
                                    AccountInfo accountInfo = accountMgrApi.findByAccount(shareContentReqTaskDto.getZdnetAccount());
                                    ConfigDataInfo configDataInfo = new ConfigDataInfo();
                                    String appId = accountInfo==null?"":accountInfo.getAppID();
                                    configDataInfo.setAppid(appId);
                                    String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
                                    configDataInfo.setVipCode(vipCode); 			        
                                    configDataInfo.setTypeCode("domainName");
                                    String domainName2 = this.getDomainBase(configDataInfo);
                                    String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
									String longUrl="";
									//同一任务只有一个报价单号时使用url1,多个时使用url2
									if(map.get(shareContentReqTaskDto.getTaskID()).indexOf("_")<0){
										longUrl=doMainName + MessageFormat.format(shareQuotedPriceUrl1, shareContentReqTaskDto.getChannelCode(),map.get(shareContentReqTaskDto.getTaskID()), shareContentReqTaskDto.getAccount(), shareContentReqTaskDto.getZdnetAccount()).toString();
									}else{
										longUrl=doMainName + MessageFormat.format(shareQuotedPriceUrl2, shareContentReqTaskDto.getChannelCode(),map.get(shareContentReqTaskDto.getTaskID()), shareContentReqTaskDto.getAccount(), shareContentReqTaskDto.getZdnetAccount()).toString();
									}
                                    StringBuffer result=new StringBuffer();
                        	    	ShortUrlDto shortUrlDto = new ShortUrlDto();
                                    shortUrlDto.setLongUrl(longUrl);
                        	    	shortUrlDto.setDomainName(doMainName + "a/");
                            	    String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
                                    if(resQuotationItem.getSumPremiumCI() !=null){
                            	    result.append("交强险").append(resQuotationItem.getSumPremiumCI()).append("元,");
                                    }
                                    if(resQuotationItem.getSumPremiumBI() !=null){
                                    result.append("商业险").append(resQuotationItem.getSumPremiumBI()).append("元,");
                                    }
                                    if(resQuotationItem.getCarShipTax() !=null){
                         		    result.append("车船税").append(resQuotationItem.getCarShipTax()).append("元。");
                                    }
                                    String jiaoqiangSum=result.toString();
                                    license_no = shareContentReqTaskDto.getLicenseNo();
                                    String sms = MessageFormat.format(shareQuotedPriceSms,license_no,jiaoqiangSum,shortUrl,partnerName);
                            	    logger.info("发送短信消息内容:"+sms);
                            	    shareContentResDto3.setShareInfo(sms);
                               if("02".equals(shareType)){
	                            	String wmessages = MessageFormat.format(shareQuotedPriceTitle, clientName,license_no);
	                            	shareContentResDto3.setShareLink(shortUrl);
	                            	shareContentResDto3.setShareQRLink((String)this.paymentMgrApi.createQRCodeByUrl(shortUrl).get("image_url"));
	                            	String smessages = MessageFormat.format(shareQuotedPriceWeichat, license_no);
	    							shareContentResDto3.setShareWeichatInfo(smessages);
	    							shareContentResDto3.setShareTitle(wmessages);
	    							logger.info("微信消息内容和标题:"+smessages+wmessages);
	                            	res.add(shareContentResDto3);
	                            	continue;
                                }else{
                                	if("01".equals(shareType)){
	            						//直接调公共接口即可,发送短信
	                            	    if("1".equals(sendFlag)){
	                        	    		String msgAppId = this.getMsgAppId(shareContentReqTaskDto.getZdnetAccount());
	                            		    accountMgrApi.SendTextSMSTask(clientMobile, sms,msgAppId);
	                            	    }
                                	}
                                }
		                   			//更新car_mdr表
		                   	     if(batchSendFlag!=null && !"".equals(batchSendFlag)){
		                   	      ReqCarMdrDto reqCarMdrDto = new ReqCarMdrDto();
		           					reqCarMdrDto.setAccount(ldType);
	                                reqCarMdrDto.setAccountName(ldName);
									reqCarMdrDto.setActionCode("shareQuote");
									reqCarMdrDto.setActionName("分享报价");
									reqCarMdrDto.setRole("03");
									reqCarMdrDto.setRoleName("坐席");
	           				     reqCarMdrDto.setTaskId(Integer.valueOf(shareContentReqTaskDto.getTaskID()));
	           				     sinoSoftApi.reqSaveCarMdr(reqCarMdrDto,url6,null);
		                   		 }
		                   		 res.add(shareContentResDto3);
					} catch (Exception e) {
						logger.error("获取订单异常！",e);
						ae.setDescription("获取订单异常:"+e);
						return ae;
					}
				  	}
		          }
		         break;
		 case "03":
			 //获取核保信息
			 logger.info("#############获取核保信息###########");
			 String getUnderwritingInfoUrl = new String(parameter.getProperty("getUnderwritingInfo.weichat.url").getBytes("ISO-8859-1"), "UTF-8");
			 String getUnderwritingInfoSms = new String(parameter.getProperty("getUnderwritingInfo.sms.content").getBytes("ISO-8859-1"), "UTF-8");
			 String getUnderwritingInfoTitle = new String(parameter.getProperty("getUnderwritingInfo.weichat.title").getBytes("ISO-8859-1"), "UTF-8");
			 String getUnderwritingInfoWeichat = new String(parameter.getProperty("getUnderwritingInfo.weichat.content").getBytes("ISO-8859-1"), "UTF-8");
			 
			 //校验分享环节,返回true时直接返回异常信息
			 if(validateException(ae, shareStep, "03")){
				 return ae;
			 }
			 //根据查询条件批量发送(查询车辆信息,如果不存在则报错返回,存在就解析数据体), 单条列表全选中则不需要查询
			 if("2".equals(batchSendFlag)){
					 ReqCarQuoteTaskInfo selectDto = shareContentReqDto.getSelectDto();
					 if(selectDto==null){
						 ae.setDescription("当根据查询条件批量发送即batchSendFlag值为2进行批量查询的时候selectDto必传!");
					 }
					 //调用车辆信息查询
					 ResCarQuoteTaskInfo resCarQuoteTaskInfo=null;
					 try {
						 resCarQuoteTaskInfo=sinoSoftApi.reqCarQuoteTaskInfo(selectDto, url6, null);
					 } catch (Exception e1) {
						 logger.error("车辆查询任务表信息接口查询异常！",e1);
					 }
					 if(resCarQuoteTaskInfo==null || (resCarQuoteTaskInfo!=null && 
					 resCarQuoteTaskInfo.getCarQuoteList()==null || resCarQuoteTaskInfo.getCarQuoteList().size()==0)){
						 ae.setDescription("通过"+selectDto+"无法查询车辆信息.");
						 return ae;
					 }else{
					   List<CarQuoteList> carQuoteList = resCarQuoteTaskInfo.getCarQuoteList();
					   if(carQuoteList !=null && carQuoteList.size()>0){
						   for (CarQuoteList carQuoteList2 : carQuoteList) {
							   if(carQuoteList2.getQuoteOrderList()!=null && carQuoteList2.getQuoteOrderList().size()>0){
								   //如果报价单号不是空则计算
								   for (QuoteOrderList quoteOrderList : carQuoteList2.getQuoteOrderList()) {
									if(Util.isEmpty(quoteOrderList.getQuoteNo())){
									   continue;
									}
									listPhone.add(carQuoteList2.getCarOwner().getMobile());
					          }
							   }else{
								   listPhone.add(carQuoteList2.getCarOwner().getMobile());
							   }
						   }
								if("01".equals(shareType) && "1".equals(sendFlag)){
									//发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
									if(validationSmsNumber(listPhone.size(), true, listPhone, ae)){
										return ae;
									}
								}
					    }
					   for (CarQuoteList carQuoteList2 : carQuoteList) {
					   	    ShareContentResDto shareContentResDto4=new ShareContentResDto();
					   	    shareContentResDto4.setSendFlag(sendFlag);
					   	   	String phoneNumber = carQuoteList2.getCarOwner().getMobile();//车主电话
					   	   	String zdnet_name = carQuoteList2.getZdnetName();
					   	   	for (QuoteOrderList quoteOrderList : carQuoteList2.getQuoteOrderList()) {
					   	   	    if(Util.isEmpty(quoteOrderList.getQuoteNo())){
					   	   	    	continue;
					   	   	    }
						   	    StringBuffer jiaoqiangSum=new StringBuffer();
						   	   	if(!Util.isEmpty(quoteOrderList.getSumPremiumCI())){
						   	   		jiaoqiangSum.append("交强险").append(quoteOrderList.getSumPremiumCI()).append("元,");
						   	   	}
						   	   	if(!Util.isEmpty(quoteOrderList.getSumPremiumBI())){
						   	   		jiaoqiangSum.append("商业险").append(quoteOrderList.getSumPremiumBI()).append("元,");
						   	   	}
						   	   	if(!Util.isEmpty(quoteOrderList.getCarShipTax())){
						   	   		jiaoqiangSum.append("车船税").append(quoteOrderList.getCarShipTax()).append("元。");
						   	   	}
						   	   	String jiaoqiangSum_1=jiaoqiangSum.toString();
						   	   	try {
						   	   	String license_no = this.getLicenseNo(ae, quoteOrderList.getQuoteNo());
						   	    AccountInfo accountInfo = accountMgrApi.findByAccount(carQuoteList2.getZdnetCode());
						        ConfigDataInfo configDataInfo = new ConfigDataInfo();
						        String appId = accountInfo==null?"":accountInfo.getAppID();
						        configDataInfo.setAppid(appId);
						        String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
						        configDataInfo.setVipCode(vipCode); 			        
                                configDataInfo.setTypeCode("domainName");
                                String domainName2 = this.getDomainBase(configDataInfo);
                                String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
		                   	    String longUrl=doMainName + MessageFormat.format(getUnderwritingInfoUrl, carQuoteList2.getChannelCode(), carQuoteList2.getTaskID(), carQuoteList2.getZdnetCode(), shareContentReqDto.getShareStep(), carQuoteList2.getAccountNo(), carQuoteList2.getCarQuoteID()).toString();
		                   	    ShortUrlDto shortUrlDto = new ShortUrlDto();
		                   	    shortUrlDto.setLongUrl(longUrl);
		                   	    shortUrlDto.setDomainName(doMainName + "a/");
		                   	    String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
		                   	    String sms =MessageFormat.format(getUnderwritingInfoSms,license_no,quoteOrderList.getPartnerName(),jiaoqiangSum_1,shortUrl);
		                   	    logger.info("发送短信消息内容:"+sms);
		                   	    if("01".equals(shareType)){
		                   	    	//直接调公共接口即可,发送短信
		                   	    	shareContentResDto4.setShareInfo(sms);
							        if("1".equals(sendFlag)){
		                   		         String msgAppId = this.getMsgAppId(carQuoteList2.getZdnetCode()); 
								         accountMgrApi.SendTextSMSTask(phoneNumber, sms,msgAppId);
							        }
		                   	    	
		                   	    }
						   	   	} catch (Exception e) {
						   	   		logger.error("获取订单异常！",e);
						   	   		ae.setDescription("获取订单异常:"+e);
						   	   		return ae;
						   	   	}
							     res.add(shareContentResDto4);
					     	}
					   }
					}
					}
					else{
						 if(taskList!=null && taskList.size()>0){
							 for (ShareContentReqTaskDto shareContentReqTaskDto : taskList) {
								 if(Util.isEmpty(shareContentReqTaskDto.getClientPhone())){
									 ae.setDescription("客户手机号必传,否则无法发送短信,请联系管理员检查该订单是否有误.");
								 }
								 listPhone.add(shareContentReqTaskDto.getClientPhone());
							 }
							 if("01".equals(shareType) && "1".equals(sendFlag)){
								 //发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
								if(validationSmsNumber(listPhone.size(), false, listPhone, ae)){
									return ae;
								}
						     }
						 }
					     for (ShareContentReqTaskDto shareContentReqTaskDto : taskList) {
						     if(Util.isEmpty(shareContentReqTaskDto.getQuoteNo())){
							   continue;
						     }
						    String zdnet_name = shareContentReqTaskDto.getClientName();
						   	ShareContentResDto shareContentResDto4=new ShareContentResDto();
						   	shareContentResDto4.setSendFlag(sendFlag);
					        //客户手机号
						   	String phoneNumber = shareContentReqTaskDto.getClientPhone();
						   	ReqOrderItem reqOrderItem=new ReqOrderItem();
						   	reqOrderItem.setOrderNo(shareContentReqTaskDto.getOrderNo());
						   	try {
                            String quoteNo = shareContentReqTaskDto.getQuoteNo();//报价单号
                            String bplic = shareContentReqTaskDto.getLicenseNo();
                            AccountInfo accountInfo = accountMgrApi.findByAccount(shareContentReqTaskDto.getZdnetAccount());
                            ConfigDataInfo configDataInfo = new ConfigDataInfo();
                            String appId = accountInfo==null?"":accountInfo.getAppID();
                            configDataInfo.setAppid(appId);
                            String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
                            configDataInfo.setVipCode(vipCode); 			        
                            configDataInfo.setTypeCode("domainName");
                            String domainName2 = this.getDomainBase(configDataInfo);
                            String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
                            String longUrl=doMainName + MessageFormat.format(getUnderwritingInfoUrl, shareContentReqTaskDto.getChannelCode(), shareContentReqTaskDto.getTaskID(), shareContentReqTaskDto.getZdnetAccount(), shareContentReqDto.getShareStep(), shareContentReqTaskDto.getAccount(), shareContentReqTaskDto.getCarQuoteID());
                    	    ShortUrlDto shortUrlDto = new ShortUrlDto();
                            shortUrlDto.setLongUrl(longUrl);
                    	    shortUrlDto.setDomainName(doMainName + "a/");
                    	    String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
                        	ReqQuotationItem reqQuotationItem=new ReqQuotationItem();
                        	reqQuotationItem.setQuoteNo(shareContentReqTaskDto.getQuoteNo());
                        	ResQuotationItem resQuotationItem = sinoSoftApi.reqQuotationItem(reqQuotationItem, url2, null);
                            String partnerName = resQuotationItem.getPartnerName();//保险公司
                            StringBuffer jiaoqiangSum=new StringBuffer();
							if(resQuotationItem.getSumPremiumCI() !=null){
								jiaoqiangSum.append("交强险").append(resQuotationItem.getSumPremiumCI()).append("元,");
							}
							if(resQuotationItem.getSumPremiumBI() !=null){
								jiaoqiangSum.append("商业险").append(resQuotationItem.getSumPremiumBI()).append("元,");
							}
							if(resQuotationItem.getCarShipTax() !=null){
								jiaoqiangSum.append("车船税").append(resQuotationItem.getCarShipTax()).append("元。");
							}
							String jiaoqiangSum_1=jiaoqiangSum.toString();
                            String sms = MessageFormat.format(getUnderwritingInfoSms,bplic,partnerName,jiaoqiangSum,shortUrl);
							shareContentResDto4.setShareInfo(sms);
                            logger.info("发送短信消息内容:"+sms);
                            if("02".equals(shareType)){
                           	String stitle = MessageFormat.format(getUnderwritingInfoTitle, zdnet_name);
                           	shareContentResDto4.setShareLink(shortUrl);
							shareContentResDto4.setShareQRLink((String)this.paymentMgrApi.createQRCodeByUrl(shortUrl).get("image_url"));
							
							String smessages = MessageFormat.format(getUnderwritingInfoWeichat, bplic);
							shareContentResDto4.setShareWeichatInfo(smessages);
							shareContentResDto4.setShareTitle(stitle);
							logger.info("微信消息内容和标题:"+smessages+stitle);
                           	res.add(shareContentResDto4);
                           	continue;
                           }else{
                           	if("01".equals(shareType)){
           						//直接调公共接口即可,发送短信
           						if("1".equals(sendFlag)){
	    							String msgAppId = this.getMsgAppId(shareContentReqTaskDto.getZdnetAccount());
           							accountMgrApi.SendTextSMSTask(phoneNumber, sms,msgAppId);
           						}
           					}
                         }
           			    res.add(shareContentResDto4);
						   	} catch (Exception e) {
						   		logger.error("获取订单异常！",e);
						   		ae.setDescription("获取订单异常:"+e);
						   		return ae;
						   	}
					     }
				  }
				 break;
		 case "04":
			 //(分享支付)
			 logger.info("#############分享支付###########");
			 String sharePayWeichat = new String(parameter.getProperty("sharePay.weichat.content").getBytes("ISO-8859-1"), "UTF-8");
			 String sharePaySms = new String(parameter.getProperty("sharePay.sms.content").getBytes("ISO-8859-1"), "UTF-8");
			 String sharePayTitle = new String(parameter.getProperty("sharePay.weichat.title").getBytes("ISO-8859-1"), "UTF-8");
			 String sharePayUrl = new String(parameter.getProperty("sharePay.weichat.url").getBytes("ISO-8859-1"), "UTF-8");
			 //根据查询条件批量发送(查询车辆信息,如果不存在则报错返回,存在就解析数据体), 单条列表全选中则不需要查询
			 if("2".equals(batchSendFlag)){
					 ReqCarQuoteTaskInfo selectDto = shareContentReqDto.getSelectDto();
					 if(selectDto==null){
						 ae.setDescription("当根据查询条件批量发送即batchSendFlag值为2进行批量查询的时候selectDto必传!");
					 }
					 //调用车辆信息查询
					 ResCarQuoteTaskInfo resCarQuoteTaskInfo=null;
					 try {
						 resCarQuoteTaskInfo=sinoSoftApi.reqCarQuoteTaskInfo(selectDto, url6, null);
					 } catch (Exception e1) {
						 logger.error("车辆查询任务表信息接口查询异常！",e1);
					 }
					 if(resCarQuoteTaskInfo==null || (resCarQuoteTaskInfo!=null && 
					 resCarQuoteTaskInfo.getCarQuoteList()==null || resCarQuoteTaskInfo.getCarQuoteList().size()==0)){
						 ae.setDescription("通过"+selectDto+"无法查询车辆信息.");
						 return ae;
					 }else{
					   List<CarQuoteList> carQuoteList = resCarQuoteTaskInfo.getCarQuoteList();
					   if(carQuoteList !=null && carQuoteList.size()>0){
						   //校验订单状态和支付链接
						   for (CarQuoteList carQuoteList2 : carQuoteList) {
								if(carQuoteList2.getQuoteOrderList()!=null && carQuoteList2.getQuoteOrderList().size()>0){
									for (QuoteOrderList quoteOrderList : carQuoteList2.getQuoteOrderList()) {
										if (quoteOrderList.getOrderNo() !=null || !"".equals(quoteOrderList.getOrderNo())) {
											ReqOrderItem ros = new ReqOrderItem();
											ros.setOrderNo(quoteOrderList.getOrderNo());
											//调用接口根据订单号查询
											ResOrderItem resOrderItem = this.sinoSoftApi.reqOrderItem(ros, url2, null);
											//核实校验订单状态
											if (resOrderItem.getOrderStatus() !=null && !"3".equals(resOrderItem.getOrderStatus())) {
												ae.setDescription("只能选择待支付状态的订单分享支付！");
												return ae;
											}
											//没有支付链接的订单无法分享
											if (resOrderItem !=null && resOrderItem.getFeeRecord()!=null) {
												if (resOrderItem.getFeeRecord().getSmsAddress()==null || "".equals(resOrderItem.getFeeRecord().getSmsAddress())) {
													ae.setDescription("只能选择有支付链接的订单分享支付！");
													return ae;
												}
											}
										}
										//获得待发短信的手机号
										listPhone.add(carQuoteList2.getCarOwner().getMobile());
									}	
								}else{
									listPhone.add(carQuoteList2.getCarOwner().getMobile());
								}
						       }
							  if("01".equals(shareType) && "1".equals(sendFlag)){
								   //发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
									if(validationSmsNumber(listPhone.size(), true, listPhone, ae)){
										return ae;
									}
							  }
						    }
						   //获得返回结果信息
				    	    for (CarQuoteList carQuoteList2 : carQuoteList) {
							String phoneNumber = carQuoteList2.getMobile();
							//车牌号
							String licenseNo = carQuoteList2.getLicenseNo();
							//车主姓名
							String zdnet_name = carQuoteList2.getCarOwner().getName();
				    	    for (QuoteOrderList quoteOrderList : carQuoteList2.getQuoteOrderList()) {
				    	    	ShareContentResDto shareContentResDto5=new ShareContentResDto();
				    	    	shareContentResDto5.setSendFlag(sendFlag);
								String Name = quoteOrderList.getPartnerName();
								//保费
								Double moneyAll = quoteOrderList.getSumPremium();
								//保费拼接
								StringBuffer sbMoney=new StringBuffer();
								Double moneyB=new Double(0);
								Double moneyC=new Double(0);
								Double moneyK=new Double(0);
								if(quoteOrderList.getSumPremiumBI() !=null){
								moneyB=Double.valueOf(quoteOrderList.getSumPremiumBI());
								}
								if(quoteOrderList.getSumPremiumCI() !=null){
								moneyC=Double.valueOf(quoteOrderList.getSumPremiumCI());
								}
								if(quoteOrderList.getCarShipTax() !=null){
								moneyK=Double.valueOf(quoteOrderList.getCarShipTax());
								}
								if(quoteOrderList.getSumPremiumBI() !=null && moneyB!=0){
							     sbMoney.append("商业险保费").append(quoteOrderList.getSumPremiumBI()).append("元,");
								 }
								 if(quoteOrderList.getSumPremiumCI() !=null && moneyC!=0){
					        	 sbMoney.append("交强险保费").append(quoteOrderList.getSumPremiumCI()).append("元,");
								 }
								 if(quoteOrderList.getCarShipTax() !=null && moneyK!=0){
					        	 sbMoney.append("车船税").append(quoteOrderList.getCarShipTax()).append("元。");
								 }
								 String sumMoney=sbMoney.toString();
								 //支付链接获取
								 AccountInfo accountInfo = accountMgrApi.findByAccount(carQuoteList2.getZdnetCode());
								 ConfigDataInfo configDataInfo = new ConfigDataInfo();
								 configDataInfo.setAppid(accountInfo==null?"":accountInfo.getAppID());
					        	 String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
					        	 configDataInfo.setVipCode(vipCode); 			        
                                 configDataInfo.setTypeCode("domainName");
                                 String domainName2 = this.getDomainBase(configDataInfo);
					        	 String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
								 String longUrl=doMainName + MessageFormat.format(sharePayUrl, carQuoteList2.getChannelCode(), quoteOrderList.getOrderNo(), carQuoteList2.getAccountNo(), carQuoteList2.getTaskID());
					        	 ShortUrlDto shortUrlDto = new ShortUrlDto();
								 shortUrlDto.setLongUrl(longUrl);
					        	 shortUrlDto.setDomainName(doMainName + "a/");
					        	 String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
								 Object[] messages = { licenseNo, Name, moneyAll, sumMoney, shortUrl };
								 //短信模板拼接
								 String sms = MessageFormat.format(sharePaySms, messages);
								 logger.info("发送短信消息内容:"+sms);
							 	if("01".equals(shareType)){
			                          //直接调公共接口即可,发送短信
							 		shareContentResDto5.setShareInfo(sms);
							 	   if("1".equals(sendFlag)){
							 		  String msgAppId = this.getMsgAppId(carQuoteList2.getZdnetCode()); 
								      accountMgrApi.SendTextSMSTask(phoneNumber, sms,msgAppId);
								     }
			                  }
				    	      res.add(shareContentResDto5);
				    	    }
				    	}
					}
				 }
				 else{
						if(taskList!=null && taskList.size()>0){
						   if("01".equals(shareType) && "1".equals(sendFlag)){
							   for (ShareContentReqTaskDto shareContentReqTaskDto : taskList) {
							       //手机号必须
								  if (Util.isEmpty(shareContentReqTaskDto.getClientPhone())) {
								  ae.setDescription("客户手机号必传,否则无法发送短信,请联系管理员检查该订单是否有误.");
								  return ae;
							  }
								  //订单编号
								  if(shareContentReqTaskDto.getOrderNo() ==null && "".equals(shareContentReqTaskDto.getOrderNo())){
									  continue;
								  }
									ReqOrderItem ros = new ReqOrderItem();
									ros.setOrderNo(shareContentReqTaskDto.getOrderNo());
									ResOrderItem resOrderItem = this.sinoSoftApi.reqOrderItem(ros, url2, null);
								   if (resOrderItem==null) {
									ae.setDescription("订单号"+shareContentReqTaskDto.getOrderNo()+"无法查询订单.请联系管理员检查该订单是否有误.");
									return ae;
								  	}
								  if (resOrderItem.getOrderStatus() !=null && !"3".equals(resOrderItem.getOrderStatus())) {
										ae.setDescription("只能选择待支付状态的订单分享支付！");
										return ae;
								  }
									//没有支付链接的订单无法分享
									if (resOrderItem.getFeeRecord()!=null) {
									 if (resOrderItem.getFeeRecord().getSmsAddress()==null || "".equals(resOrderItem.getFeeRecord().getSmsAddress())) {
										ae.setDescription("只能选择有支付链接的订单分享支付！");
										return ae;
									 }
									}
									   listPhone.add(shareContentReqTaskDto.getClientPhone());
							   }
							   if("01".equals(shareType) && "1".equals(sendFlag)){
								   //发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
									if(validationSmsNumber(listPhone.size(), false, listPhone, ae)){
										return ae;
									}
							   }
						    }
						}
						 for (ShareContentReqTaskDto shareContentReqTaskDto : taskList) {
					    	 ShareContentResDto shareContentResDto5=new ShareContentResDto();
				    	 	 shareContentResDto5.setSendFlag(sendFlag);
				    	 	 String phoneNumber = shareContentReqTaskDto.getClientPhone();
							 ReqOrderItem ros = new ReqOrderItem();
							 ros.setOrderNo(shareContentReqTaskDto.getOrderNo());
							 try {
							 ResOrderItem resOrderItem = this.sinoSoftApi.reqOrderItem(ros, url2, null);
							 if (resOrderItem==null) {
								ae.setDescription("通过订单号:"+shareContentReqTaskDto.getOrderNo()+"无法查询订单.请核实订单号是否存在.");
								return ae;
							  }
							if (resOrderItem !=null) {
								if (resOrderItem.getOrderStatus() !=null && !"3".equals(resOrderItem.getOrderStatus())) {
										ae.setDescription("只能选择有待支付的订单分享支付！");
										return ae;
								}
								if (resOrderItem.getFeeRecord()!=null) {
								if (resOrderItem.getFeeRecord().getSmsAddress()==null || "".equals(resOrderItem.getFeeRecord().getSmsAddress())) {
										ae.setDescription("只能选择有支付链接的订单分享支付！");
										return ae;
									}
								 }
							}
							String license_no= shareContentReqTaskDto.getLicenseNo();
							String Name = resOrderItem.getPartnerName();
							Double moneyAll = resOrderItem.getSumPremium();
							 //保费拼接
							 StringBuffer sbMoney=new StringBuffer();
							 Double moneyB=new Double(0);
							 Double moneyC=new Double(0);
							 Double moneyK=new Double(0);
				        	 if(resOrderItem.getSumPremiumBI() !=null){
								moneyB=Double.valueOf(resOrderItem.getSumPremiumBI()); 
							 }
				        	if(resOrderItem.getSumPremiumCI() !=null){
							 moneyC=Double.valueOf(resOrderItem.getSumPremiumCI());
							}
				       	 	if(resOrderItem.getCarShipTax() !=null){
							 moneyK=Double.valueOf(resOrderItem.getCarShipTax());
							}
				        	if(resOrderItem.getSumPremiumBI() !=null && moneyB!=0){
				        	sbMoney.append("商业险保费").append(resOrderItem.getSumPremiumBI()).append("元,");
				        	}
				        	if(resOrderItem.getSumPremiumCI() !=null && moneyC!=0){
				        	sbMoney.append("交强险保费").append(resOrderItem.getSumPremiumCI()).append("元,");
				        	}
				        	if(resOrderItem.getCarShipTax() !=null && moneyK!=0){
				        	sbMoney.append("车船税").append(resOrderItem.getCarShipTax()).append("元。");
				        	}
				        	String sumMoney=sbMoney.toString();
				        	AccountInfo accountInfo = accountMgrApi.findByAccount(shareContentReqTaskDto.getZdnetAccount());
				        	ConfigDataInfo configDataInfo = new ConfigDataInfo();
				        	configDataInfo.setAppid(accountInfo==null?"":accountInfo.getAppID());
				        	String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
				        	configDataInfo.setVipCode(vipCode); 			        
                            configDataInfo.setTypeCode("domainName");
                            String domainName2 = this.getDomainBase(configDataInfo);
				        	String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
						    String longUrl=doMainName + MessageFormat.format(sharePayUrl, shareContentReqTaskDto.getChannelCode(),shareContentReqTaskDto.getOrderNo(),shareContentReqTaskDto.getAccount(),shareContentReqTaskDto.getTaskID());
							ShortUrlDto shortUrlDto = new ShortUrlDto();
				        	shortUrlDto.setLongUrl(longUrl);
				        	shortUrlDto.setDomainName(doMainName + "a/");
				        	String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
						    Object[] messages= { license_no,Name,moneyAll,sumMoney,shortUrl };
							String sms = MessageFormat.format(sharePaySms, messages);
						    logger.info("发送短信消息内容:"+sms);
						    shareContentResDto5.setShareInfo(sms);
						    if("02".equals(shareType)){
						    	String title = MessageFormat.format(sharePayTitle, shareContentReqTaskDto.getClientName(),Name);
								shareContentResDto5.setShareLink(shortUrl);
								shareContentResDto5.setShareQRLink((String)this.paymentMgrApi.createQRCodeByUrl(shortUrl).get("image_url"));
								Object[] arguments= { license_no };
								String wmessage = MessageFormat.format(sharePayWeichat, arguments);
								shareContentResDto5.setShareWeichatInfo(wmessage);
								shareContentResDto5.setShareTitle(title);
								logger.info("微信消息内容和标题:"+wmessage+title);
						    }else{
						    	if("01".equals(shareType)){
		           					//直接调公共接口即可,短信发送
									if("1".equals(sendFlag)){
		           					  String msgAppId = this.getMsgAppId(shareContentReqTaskDto.getZdnetAccount());
		           					  accountMgrApi.SendTextSMSTask(phoneNumber, sms,msgAppId);
									}
								}
						    }
						    res.add(shareContentResDto5);
							 } catch (Exception e) {
								 logger.error("获取订单异常！",e);
								 ae.setDescription("获取订单异常:"+e);
								 return ae;
							 }
					   }
					}
				break;
			case "05":
			 //获取绑定信息
			logger.info("#############获取绑定信息###########");
			String getBindInfoWeichat = new String(parameter.getProperty("getBindInfo.weichat.content").getBytes("ISO-8859-1"), "UTF-8");
			String getBindInfoSms = new String(parameter.getProperty("getBindInfo.sms.content").getBytes("ISO-8859-1"), "UTF-8");
			String getBindInfoTitle = new String(parameter.getProperty("getBindInfo.weichat.title").getBytes("ISO-8859-1"), "UTF-8");
			String getBindInfoUrl = new String(parameter.getProperty("getBindInfo.weichat.url").getBytes("ISO-8859-1"), "UTF-8");
		    //根据查询条件批量发送(查询车辆信息,如果不存在则报错返回,存在就解析数据体), 单条列表全选中则不需要查询
			if("2".equals(batchSendFlag)){
					ReqCarQuoteTaskInfo selectDto = shareContentReqDto.getSelectDto();
					if(selectDto==null){
						ae.setDescription("当根据查询条件批量发送即batchSendFlag值为2进行批量查询的时候selectDto必传!");
					}
					//调用车辆信息查询
					ResCarQuoteTaskInfo resCarQuoteTaskInfo=null;
					try {
						resCarQuoteTaskInfo=sinoSoftApi.reqCarQuoteTaskInfo(selectDto, url6, null);
					} catch (Exception e1) {
						logger.error("车辆查询任务表信息接口查询异常！",e1);
					}
					if(resCarQuoteTaskInfo==null || (resCarQuoteTaskInfo!=null && 
					resCarQuoteTaskInfo.getCarQuoteList()==null || resCarQuoteTaskInfo.getCarQuoteList().size()==0)){
						ae.setDescription("通过"+selectDto+"无法查询车辆信息.");
						return ae;
					}else{
					   List<CarQuoteList> carQuoteList = resCarQuoteTaskInfo.getCarQuoteList();
					   if(carQuoteList !=null && carQuoteList.size()>0){
						   for (CarQuoteList carQuoteList2 : carQuoteList) {
							   listPhone.add(carQuoteList2.getCarOwner().getMobile());
					       }
						   if("01".equals(shareType) && "1".equals(sendFlag)){
							   //发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
							   if(validationSmsNumber(listPhone.size(), true, listPhone, ae)){
								 return ae;
							   }
						   }
					   }
					   for (CarQuoteList carQuoteList2 : carQuoteList) {
					    	ShareContentResDto shareContentResDto6=new ShareContentResDto();
					    	shareContentResDto6.setSendFlag(sendFlag);
				    	  	String ownerName = carQuoteList2.getCarOwner().getName();
				    	    String phoneNumber = carQuoteList2.getCarOwner().getMobile();//车主电话
							AccountInfo accountInfo = accountMgrApi.findByAccount(carQuoteList2.getZdnetCode());
						    ConfigDataInfo configDataInfo = new ConfigDataInfo();
						    configDataInfo.setAppid(accountInfo==null?"":accountInfo.getAppID());
						    String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
						    configDataInfo.setVipCode(vipCode); 			        
                            configDataInfo.setTypeCode("domainName");
                            String domainName2 = this.getDomainBase(configDataInfo);
						    String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
							String longUrl=doMainName + MessageFormat.format(getBindInfoUrl, carQuoteList2.getChannelCode(),carQuoteList2.getAccountNo(),carQuoteList2.getZdnetCode());
							ShortUrlDto shortUrlDto = new ShortUrlDto();
							shortUrlDto.setLongUrl(longUrl);
							shortUrlDto.setDomainName(doMainName + "a/");
							String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
							String sms = MessageFormat.format(getBindInfoSms, ownerName,shortUrl);
							logger.info("发送短信消息内容:"+sms);
							if("01".equals(shareType)){
								shareContentResDto6.setShareInfo(sms);
							    if("1".equals(sendFlag)){
								     String msgAppId = this.getMsgAppId(carQuoteList2.getZdnetCode()); 
	    							 accountMgrApi.SendTextSMSTask(phoneNumber, sms,msgAppId);
	    						}
						    }
							 res.add(shareContentResDto6);
						   }
				   }
			}else{
				//taskList中的对象
				if(taskList!=null && taskList.size()>0){
					if("01".equals(shareType) && "1".equals(sendFlag)){
						for (ShareContentReqTaskDto shareContentReqTaskDto : taskList) {
							//手机号必须
							if (Util.isEmpty(shareContentReqTaskDto.getClientPhone())) {
								ae.setDescription("客户手机号必传,否则无法发送短信,请联系管理员检查该订单是否有误.");
							}
							listPhone.add(shareContentReqTaskDto.getClientPhone());
						}
						if("01".equals(shareType) && "1".equals(sendFlag)){
							//发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
							if(validationSmsNumber(listPhone.size(), false, listPhone, ae)){
								return ae;
							}
						}
				    }
				}
				for (ShareContentReqTaskDto shareContentReqTaskDto : taskList) {
					ShareContentResDto shareContentResDto6=new ShareContentResDto();
					shareContentResDto6.setSendFlag(sendFlag);
					String phoneNumber = shareContentReqTaskDto.getClientPhone();
					try {
						String quoteNo = shareContentReqTaskDto.getQuoteNo();
						String license_no = shareContentReqTaskDto.getLicenseNo();
						String Name = shareContentReqTaskDto.getClientName();
                        AccountInfo accountInfo = accountMgrApi.findByAccount(shareContentReqTaskDto.getZdnetAccount());
                        ConfigDataInfo configDataInfo = new ConfigDataInfo();
                        configDataInfo.setAppid(accountInfo==null?"":accountInfo.getAppID());
                        String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
                        configDataInfo.setVipCode(vipCode); 			        
                        configDataInfo.setTypeCode("domainName");
                        String domainName2 = this.getDomainBase(configDataInfo);
                        String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
						String longUrl=doMainName + MessageFormat.format(getBindInfoUrl, shareContentReqTaskDto.getChannelCode(),shareContentReqTaskDto.getAccount(),shareContentReqTaskDto.getZdnetAccount());
						ShortUrlDto shortUrlDto = new ShortUrlDto();
	                    shortUrlDto.setLongUrl(longUrl);
	                    shortUrlDto.setDomainName(doMainName + "a/");
	                    String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
	                    String sms = MessageFormat.format(getBindInfoSms, Name,shortUrl);
						logger.info("发送短信消息内容:"+sms);
						shareContentResDto6.setShareInfo(sms);
						if("02".equals(shareType)){
							String title = MessageFormat.format(getBindInfoTitle, Name);
							shareContentResDto6.setShareLink(shortUrl);
							shareContentResDto6.setShareQRLink((String)this.paymentMgrApi.createQRCodeByUrl(shortUrl).get("image_url"));
							Object[] arguments= { Name };
							String wmessages = MessageFormat.format(getBindInfoWeichat,arguments);
							shareContentResDto6.setShareWeichatInfo(wmessages);
							shareContentResDto6.setShareTitle(title);
	                        logger.info("微信消息内容和标题:"+wmessages+title);
	                        res.add(shareContentResDto6);
	                        continue;
						}
						else
						{
							if("01".equals(shareType)){
			   					//直接调公共接口即可,发送短信
								if("1".equals(sendFlag)){ 
			   					String msgAppId = this.getMsgAppId(shareContentReqTaskDto.getZdnetAccount());
			   					accountMgrApi.SendTextSMSTask(phoneNumber, sms,msgAppId);
								}
							}
						}
						res.add(shareContentResDto6);
					} catch (Exception e) {
						//打印错误日志
						logger.error("获取订单异常！",e);
						ae.setDescription("获取订单异常:"+e);
						return ae;
					}
 			   }
			 }
			 break;
			case "06":
			 //分享客户信息
			logger.info("#############获取客户信息###########");
			String getUserInfoWeichat = new String(parameter.getProperty("getUserInfo.weichat.content").getBytes("ISO-8859-1"), "UTF-8");
			String getUserInfoSms = new String(parameter.getProperty("getUserInfo.sms.content").getBytes("ISO-8859-1"), "UTF-8");
			String getUserInfoTitle = new String(parameter.getProperty("getUserInfo.weichat.title").getBytes("ISO-8859-1"), "UTF-8");
			String getUserInfoUrl = new String(parameter.getProperty("getUserInfo.weichat.url").getBytes("ISO-8859-1"), "UTF-8");
			//根据查询条件批量发送(查询车辆信息,如果不存在则报错返回,存在就解析数据体), 单条列表全选中则不需要查询
			if("2".equals(batchSendFlag)){
					ReqCarQuoteTaskInfo selectDto = shareContentReqDto.getSelectDto();
					if(selectDto==null){
						ae.setDescription("当根据查询条件批量发送即batchSendFlag值为2进行批量查询的时候selectDto必传!");
					}
					//调用车辆信息查询
					ResCarQuoteTaskInfo resCarQuoteTaskInfo=null;
					try {
						resCarQuoteTaskInfo=sinoSoftApi.reqCarQuoteTaskInfo(selectDto, url6, null);
					} catch (Exception e1) {
						logger.error("车辆查询任务表信息接口查询异常！",e1);
					}
					if(resCarQuoteTaskInfo==null || (resCarQuoteTaskInfo!=null && 
					resCarQuoteTaskInfo.getCarQuoteList()==null || resCarQuoteTaskInfo.getCarQuoteList().size()==0)){
						ae.setDescription("通过"+selectDto+"无法查询车辆信息.");
						return ae;
					}else{
					   List<CarQuoteList> carQuoteList = resCarQuoteTaskInfo.getCarQuoteList();
					   if(carQuoteList !=null && carQuoteList.size()>0){
						    for (CarQuoteList carQuoteList2 : carQuoteList) {
									listPhone.add(carQuoteList2.getCarOwner().getMobile());
								}
								if("01".equals(shareType) && "1".equals(sendFlag)){
									//发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
									if(validationSmsNumber(listPhone.size(), true, listPhone, ae)){
								    return ae;
									}
								}
						 }
					    for (CarQuoteList carQuoteList2 : carQuoteList) {
				        	String zdnetName = carQuoteList2.getZdnetName();
				        	//车主手机号
				        	String phoneNumber = carQuoteList2.getCarOwner().getMobile();//车主电话
				        	//销售顾问手机号
				        	String mobile = carQuoteList2.getZdnetMobile();
                            AccountInfo accountInfo = accountMgrApi.findByAccount(carQuoteList2.getZdnetCode());
                             ConfigDataInfo configDataInfo = new ConfigDataInfo();
                             configDataInfo.setAppid(accountInfo==null?"":accountInfo.getAppID());
                             String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
                             configDataInfo.setVipCode(vipCode); 			        
                             configDataInfo.setTypeCode("domainName");
                             String domainName2 = this.getDomainBase(configDataInfo);
                             String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
					     String longUrl=doMainName + MessageFormat.format(getUserInfoUrl, carQuoteList2.getChannelCode(), carQuoteList2.getZdnetCode(), carQuoteList2.getAccountNo());
				    	ShortUrlDto shortUrlDto = new ShortUrlDto();
				        shortUrlDto.setLongUrl(longUrl);
				    	shortUrlDto.setDomainName(doMainName + "a/");
				    	String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
					    String sms = MessageFormat.format(getUserInfoSms,zdnetName,shortUrl,mobile);
					    logger.info("发送短信消息内容:"+sms);	
						ShareContentResDto shareContentResDto7=new ShareContentResDto();
						shareContentResDto7.setSendFlag(sendFlag);
						if("01".equals(shareType)){
	        				//直接调公共接口即可,发送方式短信发送
	    					shareContentResDto7.setShareInfo(sms);
						    if("1".equals(sendFlag)){
						    	String msgAppId = this.getMsgAppId(carQuoteList2.getZdnetCode()); 
							    accountMgrApi.SendTextSMSTask(phoneNumber, sms,msgAppId);
						    }
						 }
						res.add(shareContentResDto7);
					}
				}
			}else{
				//taskList中的对象
				if(taskList!=null && taskList.size()>0){
					if("01".equals(shareType) && "1".equals(sendFlag)){
						 for (ShareContentReqTaskDto shareContentReqTaskDto : taskList) {
						       //手机号必须
							  if (Util.isEmpty(shareContentReqTaskDto.getClientPhone())) {
							    ae.setDescription("客户手机号必传,否则无法发送短信,请联系管理员检查该订单是否有误.");
						     }
							  listPhone.add(shareContentReqTaskDto.getClientPhone());
						}
						 if("01".equals(shareType) && "1".equals(sendFlag)){
								//发送短信接口,判断请求发送的个数是否超出,超出则不发送,返回不允许发送消息
								if(validationSmsNumber(listPhone.size(), false, listPhone, ae)){
							    return ae;
								}
						 }
				   }  
				}
				 for (ShareContentReqTaskDto shareContentReqTaskDto : taskList) {
					   ShareContentResDto shareContentResDto7=new ShareContentResDto();
					   shareContentResDto7.setSendFlag(sendFlag);
			    	   String phoneNumber = shareContentReqTaskDto.getClientPhone();
					   try {
							String quoteNo = shareContentReqTaskDto.getQuoteNo();
							String license_no = shareContentReqTaskDto.getLicenseNo();
							AccountInfo accountInfo = accountMgrApi.findByAccount(shareContentReqTaskDto.getZdnetAccount());
							ConfigDataInfo configDataInfo = new ConfigDataInfo();
							configDataInfo.setAppid(accountInfo==null?"":accountInfo.getAppID());
							String vipCode = accountInfo==null?"":accountInfo.getExtInfo()==null?"":accountInfo.getExtInfo().getVip_code();
							configDataInfo.setVipCode(vipCode); 			        
                            configDataInfo.setTypeCode("domainName");
                            String domainName2 = this.getDomainBase(configDataInfo);
							String doMainName = (domainName2==null || "".equals(domainName2))? domainName: "https://" + domainName2 + "/";
							String longUrl=doMainName + MessageFormat.format(getUserInfoUrl, shareContentReqTaskDto.getChannelCode(),shareContentReqTaskDto.getZdnetAccount(),shareContentReqTaskDto.getAccount());
							ShortUrlDto shortUrlDto = new ShortUrlDto();
		                    shortUrlDto.setLongUrl(longUrl);
		                    shortUrlDto.setDomainName(doMainName + "a/");
		                    String shortUrl=sinoSoftApi.getShortUrl(shortUrlDto, duduylUrl);
		                    String sms = MessageFormat.format(getUserInfoSms,shareContentReqTaskDto.getZdnetName(),shortUrl,shareContentReqTaskDto.getZdnetMobile());
							logger.info("发送短信消息内容:"+sms);	
							shareContentResDto7.setShareInfo(sms);
							if("02".equals(shareType)){
			    				String title = MessageFormat.format(getUserInfoTitle, shareContentReqTaskDto.getZdnetMobile());
			    				shareContentResDto7.setShareLink(shortUrl);
			    				shareContentResDto7.setShareQRLink((String)this.paymentMgrApi.createQRCodeByUrl(shortUrl).get("image_url"));
								shareContentResDto7.setShareWeichatInfo(getUserInfoWeichat);
								shareContentResDto7.setShareTitle(title);
	                            logger.info("微信消息内容和标题:"+getUserInfoWeichat+title);
			    				res.add(shareContentResDto7);
							 }else{
								 if("01".equals(shareType)){
			        				//直接调公共接口即可,发送方式短信发送
		    					    if("1".equals(sendFlag)){
		    						   String msgAppId = this.getMsgAppId(shareContentReqTaskDto.getZdnetAccount());
		    					       accountMgrApi.SendTextSMSTask(phoneNumber, sms,msgAppId);
		    					    }
		    					 }
									res.add(shareContentResDto7);
							      }
						} catch (Exception e) {
							//打印错误日志
							logger.error("获取订单异常！",e);
							ae.setDescription("获取订单异常:"+e);
							return ae;
						}
					}
			}
			break;
		default:
	        break;
		}
		Res resp=new Res();
		resp.setPayload(res);
		resp.setResult(true);
		return resp;
	}
    boolean notSelectToSend(@RequestBody ShareContentReqDto dto,String shareType,ApiException ex,String sendFlag,List<ShareContentReqTaskDto> taskDtoList,String appidTmp,String MsgAppId,String msgSendTemp,String msgSendWeichatTemp,String shareTitleTemp,String shareLinkTemp,List<ShareContentResDto> listRes){

        for (ShareContentReqTaskDto taskDto : taskDtoList) {
            ShareContentResDto shareContentResDto = new ShareContentResDto();
            shareContentResDto.setSendFlag(sendFlag);
            String clientMobile = taskDto.getClientPhone();
            try {
                String carQuoteId = taskDto.getQuoteNo();
                String carQuoteNo = taskDto.getLicenseNo();
                AccountInfo account = accountMgrApi.findByAccount(taskDto.getZdnetAccount());
                ConfigDataInfo configData = new ConfigDataInfo();
                configData.setAppid(account!=null?account.getAppID():"");
                configData.setVipCode(account!=null?(account.getExtInfo()!=null?account.getExtInfo().getVip_code():""):"");
                configData.setTypeCode("domainName");
                String domainBase = getDomainBase(configData);
                String domainName_final ;
                if(domainBase!=null&&!"".equals(domainBase)){
                    domainName_final="https://"+domainBase+"/";
                }else{
                    domainName_final=domainName;
                }
                String additNo = taskDto.getChannelCode();
                String taskId = taskDto.getTaskID();
                String zdnetAccount = taskDto.getZdnetAccount();
                String flag = dto.getShareStep();
                String customId = taskDto.getAccount();
                String carQuoteNo_real = taskDto.getCarQuoteID();
                StringBuilder str_host= new StringBuilder(String.valueOf(domainName_final));
                String partUrl_real;
                partUrl_real= MessageFormat.format(shareLinkTemp,additNo,taskId,zdnetAccount,flag,customId,carQuoteNo_real);
                str_host.append(partUrl_real);
                String url_short_real=str_host.toString();
                //根据长url换取短url
                ShortUrlDto shortUrlDto = new ShortUrlDto();
                shortUrlDto.setLongUrl(url_short_real);
                shortUrlDto.setDomainName(domainName_final+"a/");

                String shortUrl= sinoSoftApi.getShortUrl(shortUrlDto,duduylUrl);

                String msgSendTemp_real="";
                StringBuilder stringBuilder = new StringBuilder();
                msgSendTemp_real=MessageFormat.format(msgSendTemp,carQuoteNo,taskDto.getZdnetName(),shortUrl,taskDto.getZdnetMobile());
                logger.info("发送短信消息内容:" +msgSendTemp_real);
                shareContentResDto.setShareInfo(msgSendTemp_real);
                if ("02".equals(shareType)&&taskDtoList.size()==1) {
                    String shareTitle= MessageFormat.format(shareTitleTemp,carQuoteNo);
                    shareContentResDto.setShareLink(shortUrl);
                    Map qrCodeByUrl = paymentMgrApi.createQRCodeByUrl(shortUrl);
                    shareContentResDto.setShareQRLink((String) qrCodeByUrl.get("image_url"));//根据短链接生成二维码返回二维码url
                    String shareWeichatInfo=MessageFormat.format(msgSendWeichatTemp,taskDto.getClientName(),carQuoteNo);
                    logger.info("微信消息内容和标题:" +shareWeichatInfo+shareTitle);
                    shareContentResDto.setShareWeichatInfo(shareWeichatInfo);
                    shareContentResDto.setShareTitle(shareTitle);
                    listRes.add(shareContentResDto);
                    continue;
                }

                if ("01".equals(shareType) &&"1".equals(sendFlag)) {
                    //发送短信
                    logger.info("开始发送短信消息内容:" +msgSendTemp_real);
                    accountMgrApi.SendTextSMSTask(clientMobile, msgSendTemp_real, MsgAppId);//调用接口
                }
            }catch (Exception e){
                logger.error("获取订单异常！",e);
            }
            listRes.add(shareContentResDto);
        }
        return false;
    }
    private String getLicenseNo(ApiException ex,String carQuoteId) throws Exception {
        ReqQuotationItem reqQuotationItem = new ReqQuotationItem();
        if(Util.isEmpty(carQuoteId)){
            ex.setDescription("当在获取报价信息的时候报价单号必传");
        }
        reqQuotationItem.setQuoteNo(carQuoteId);
        ResQuotationItem resQuotationItem = sinoSoftApi.reqQuotationItem(reqQuotationItem,url2, null);
        if(resQuotationItem==null||resQuotationItem.getCarInfo()==null){
            ex.setDescription("通过报价单号:" + carQuoteId + "无法获取相关报价信息或车辆信息.请联系运营人员");
        }
        String licenseNo = resQuotationItem.getCarInfo().getLicenseNo();
        if(Util.isEmpty(licenseNo)){
            ex.setDescription("根据报价单号:" + carQuoteId+"获取车牌号为空.请联系运营人员.");
        }
        return licenseNo;
    }

    private boolean validateObject(@RequestBody ShareContentReqDto dto , String shareType, String shareInfo, ApiException ex, String sendFlag ,String  batchSendFlag) {
        if (Util.isEmpty(shareType)) {
            ex.setDescription("分享方式不能为空");
            return true;
        }
        if ("02".equals(shareType) && "2".equals(batchSendFlag) &&Util.isEmpty(shareInfo)) {
            ex.setDescription("当根据查询条件查询列表进行发送的时候shareType的值只能为短信方式发送.");
            return true;
        }
        if (Util.isEmpty(sendFlag)) {
            ex.setDescription("是否发送短信不能为空");
            return true;
        }
        if(!Util.isEmpty(dto.getBatchSendFlag())&&"2".equals(dto.getBatchSendFlag())&&dto.getSelectDto()==null){
             ex.setDescription("批量发送时请将页面查询条件selectDto送过来!");
             return true;
        }

        return false;
    }
    private boolean validateException(ApiException ex, String shareStep,String shareInfo) {
        if("01".equals(shareInfo)&&(!shareStep.contains("completeInfo")&&!shareStep.contains("completeKind"))) {
            ex.setDescription("当获取报价信息时,shareStep字段只能传completeInfo或completeKind两种值.");
            return true;
        }else if("03".equals(shareInfo) &&(!shareStep.contains("completeCustomer")&&!shareStep.contains("completeImage")&&!shareStep.contains("completeShipping"))){
            ex.setDescription("获取核保信息时,shareStep字段只能传completeCustomer,completeImage或completeShipping三种值");
            return true;
        }
        return false;
    }

    private String getMsgAppId(String account){
        logger.info("根据账号查询对应的大v对应的发送短信的appid请求："+account);
        String appIdReal="doubaoba";
        if(account!=null&&!"".equals(account)){
            AccountInfo accountInfo = accountMgrApi.findByAccount(account);
            if(accountInfo!=null&&accountInfo.getExtInfo()!=null&&accountInfo.getExtInfo().getVip_code()!=null&&!"".equals(accountInfo.getExtInfo().getVip_code()) && !"F".equals(accountInfo.getExtInfo().getVip_code()) ) {
                ConfigDataInfo configData = new ConfigDataInfo();
                configData.setTypeCode("msgAppId");
                configData.setVipCode(accountInfo.getExtInfo().getVip_code());
                List<ConfigDataInfo> listRes= null;
                try {
                    listRes = accountMgrApi.getConfigData(configData);
                    if(listRes!=null&&listRes.size()>0){
                        appIdReal=listRes.get(0).getBaseCode();
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }
        logger.info("根据账号查询对应的大v对应的发送短信的appid返回："+appIdReal);
        return appIdReal;
    }

    @Override
    public Object procReqGetShortUrl(Req req) throws Exception {
        logger.info("根据长连接获取对应短连接请求："+JSON.toJSONString(req));
        Map payloadMap=gson.fromJson(req.getPayload().toString(),Map.class);
        Map hashMap= new HashMap();
        String longUrl=(String)payloadMap.get("longUrl");
        String appid=(payloadMap.get("appid")==null||"".equals(payloadMap.get("appid")))?req.getAppid():(String)payloadMap.get("appid");
        String vipCode=(String)payloadMap.get("vipCode");
        ApiException ex= new ApiException("500");
        if(longUrl==null||"".equals(longUrl)){
            ex.setDescription("长连接不能为空");
            throw ex;
        }
        ConfigDataInfo configData = new ConfigDataInfo();
        configData.setAppid(appid);
        configData.setVipCode(vipCode);
        configData.setTypeCode("domainName");
        String domainBase = getDomainBase(configData);
        String domainName_final ;
        if(domainBase!=null&&!"".equals(domainBase)){
            domainName_final="https://"+domainBase+"/";
        }else{
            domainName_final=domainName;
        }
        //根据长url换取短url
        ShortUrlDto shortUrlDto = new ShortUrlDto();
        shortUrlDto.setLongUrl(longUrl);
        shortUrlDto.setDomainName(domainName_final+"a/");
        String shortUrl= sinoSoftApi.getShortUrl(shortUrlDto,duduylUrl);
        hashMap.put("shortUrl",shortUrl);
        hashMap.put("longUrl",longUrl);
        logger.info("根据长连接获取对应短连接返回："+JSON.toJSONString(hashMap));
        return hashMap;
    }
    @RequestMapping(method= { RequestMethod.POST,RequestMethod.GET },value="/redirectLongUrl")
    public ModelAndView redirectLongUrl(HttpServletRequest req, HttpServletResponse resp) throws Exception {
        Map hashMap= new HashMap();
        String queryString = req.getQueryString();
        if(queryString!=null&&!"".equals(queryString)){
            queryString = queryString.replace("?", "&");
        }
        logger.info("根据短连接获取对应长连接请求："+queryString);
        String shortUrl = null;
        Map jsonObject=new HashMap();
        if(Util.isEmpty(queryString)){
            throw new  ApiException("请求参数有误请核实");
        }
        String[] result = queryString.split("&");
        for (int i = 0; i < result.length; i++) {
            String[] str = result[i].toString().split("=");
            String strname = str[0]==null?"":str[0].toString();
            String strvalue = "";
            if(str.length>1){
                strvalue = str[1].toString();
            }
            jsonObject.put(strname, strvalue);
        }
        logger.info("请求json参数————————————：" + JSON.toJSONString(jsonObject));
        shortUrl=(String)jsonObject.get("shortUrl");
        ShortUrlDto shortUrlDto = new ShortUrlDto();
        shortUrlDto.setShortUrl(shortUrl);
        String longUrl= sinoSoftApi.getLongUrl(shortUrlDto,duduylUrl);
        hashMap.put("shortUrl",shortUrl);
        hashMap.put("longUrl",longUrl);
        logger.info("根据短连接获取对应长连接返回："+JSON.toJSONString(hashMap));

        ModelAndView mv = new ModelAndView("redirect:" + longUrl);
        //这个方法使用了model跳转
        return mv;
    }

    private String getDomainBase(ConfigDataInfo configData) throws ApiException {
        ConfigDataInfo configData_real = new ConfigDataInfo();
        BeanUtils.copyProperties(configData,configData_real);
        String domainBase_real="";
        if (configData_real.getVipCode()==null||"".equals(configData_real.getVipCode()) ) {
            configData_real.setVipCode("F");
        }
        List<ConfigDataInfo> configData1 = accountMgrApi.getConfigData(configData_real);
        if((configData1==null||configData1.size()<=0)&&!"F".equals(configData_real.getVipCode())){
            configData_real.setVipCode("F");
            configData1 = accountMgrApi.getConfigData(configData_real);
        }
        if (configData1 != null && configData1.size() > 0) {
            domainBase_real=configData1.get(0).getBaseCode();
        }
        return domainBase_real;
    }

    private SalesmanInfoDto assembleSalesmanInfo(String account,String salesmanCode) throws ApiException {
        SalesmanConfigInfoDto salesmanConfigInfoDto = accountMgrApi.findSalesmanConfigInfoDto(account,salesmanCode);
        SalesmanInfoDto salesmanInfoDto=null;
        if (salesmanConfigInfoDto!=null){
            salesmanInfoDto= new SalesmanInfoDto();
            BeanUtils.copyProperties(salesmanConfigInfoDto,salesmanInfoDto);
        }
        return salesmanInfoDto;
    }


    @Override
    public Object procReqGetShopStatis(Req req) throws Exception {
        logger.info("获取店铺对应统计数据请求：{}",JSON.toJSONString(req));
        ReqShopStatisDto reqShopStatisDto = gson.fromJson(req.getPayload().toString(), ReqShopStatisDto.class);
        if(reqShopStatisDto!=null&&Util.isEmpty(reqShopStatisDto.getAccount())){
            reqShopStatisDto.setAccount(req.getAccount());
        }
        ResShopStatisDto resShopStatisDto = sinoSoftApi.getShopStatis(reqShopStatisDto,url2);
        if(resShopStatisDto!=null&&reqShopStatisDto!=null){
            resShopStatisDto.setShopCode(reqShopStatisDto.getShopCode());
        }
        logger.info("获取店铺对应统计数据返回：{}", JSON.toJSONString(resShopStatisDto));
        return resShopStatisDto;
    }

    private void handleAccidentTicket(ResAccidentItem resAccidentItem, Double discount) throws Exception{
        List<TicketInfo> tickets = walletMgrApi.listTicket(resAccidentItem.getUserId(), null,null, false, true, new Date(), null,null);
        if(tickets!=null){
            Double ticketDiscount = 0D;
            AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(resAccidentItem.getUserId());
            Integer totalAmount = 0;//使用限额
            Integer amount = 0;//可用保券数量
            RuleBasicsInfo ruleBasicsInfo = activityMgrApi.getRuleBasics(accountExtInfo == null ? null : accountExtInfo.getVip_code(), null, null, resAccidentItem.getProductCode());
            if (ruleBasicsInfo == null) {
                ruleBasicsInfo = activityMgrApi.getRuleBasics("F",null,null,resAccidentItem.getProductCode());
            }
            if (ruleBasicsInfo != null && "1".equals(ruleBasicsInfo.getAllowUse())) {
                logger.info("查询到符合规则：" + ruleBasicsInfo.getActivityCode());
                ActivityNewInfo activity = activityMgrApi.getActivityByCode(ruleBasicsInfo.getActivityCode());
                if(activity!=null && ActivityStatus.Publish.toString().equals(activity.getStatus().toString())) {
                    List<Rule_BFMDSJDInfo> rules = activityMgrApi.getRule_BFMDSJD(ruleBasicsInfo.getActivityCode());
                    Double premiumValue = discount;
                    for(Rule_BFMDSJDInfo rule:rules){
                        if(premiumValue>=rule.getMinPremium()&& premiumValue<rule.getMaxPremium()){
                            totalAmount=rule.getAmount().intValue();
                        }
                    }
                }
            }else{
                logger.info("没有符合地区的规则");
            }
            List<TicketInfo> tickets_real=getListTickValid(tickets,totalAmount,resAccidentItem.getUserId(),null,null);
            logger.info("可用保券数量："+amount+"使用限额："+totalAmount);
            if(tickets_real!=null&&tickets_real.size()>0){
                List<String> listStr= new ArrayList<>();
                for(TicketInfo ticket:tickets_real){
                    amount+=ticket.getAmount().intValue();
                    listStr.add(ticket.getTicket_no());
                }
                String ticketNos=StringUtils.join(listStr.toArray(),",") ;//获取所有保券号,逗号分隔
                accountMgrApi.saveTicketItem(resAccidentItem.getUserId(),resAccidentItem.getOrderNo(),ticketNos,null,null,null, Util.currencyYuanToFen(discount),amount);
                walletMgrApi.saveWalletDraw(resAccidentItem.getUserId(),amount*100,"silver","0",resAccidentItem.getOrderNo(),resAccidentItem.getPartnerCode(),null,null,resAccidentItem.getPartnerName(),null,null,new Date(),null, null,null,null,null,null,resAccidentItem.getCityCode(),"nocar",null,null,null,resAccidentItem.getFinishDate());
                logger.info("转金豆："+amount);
                walletMgrApi.saveWallerTicket(resAccidentItem.getUserId(),amount,listStr,resAccidentItem.getOrderNo(),resAccidentItem.getPartnerCode(),resAccidentItem.getPartnerName());
            }
        }
    }

    @Override
    public Object procReqTaxDocument(Req req) throws Exception {
        return null;
    }
}
