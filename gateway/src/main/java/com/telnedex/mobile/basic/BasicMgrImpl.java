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
}
