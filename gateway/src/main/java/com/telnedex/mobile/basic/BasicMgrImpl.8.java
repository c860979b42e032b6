package com.telnedex.mobile.basic;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.account.api.QuotaionMgrApi;
import com.telnedex.account.api.TicketItemInfo;
import com.telnedex.activity.api.ActivityMgrApi;
import com.telnedex.activity.api.ActivityNewInfo;
import com.telnedex.activity.api.ActivityStatus;
import com.telnedex.activity.api.RuleBasicsInfo;
import com.telnedex.activity.api.Rule_BFMDSJDInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.ReqCheckTicket;
import com.telnedex.mobile.basic.request.ReqCheckTraffic;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqVehicleInfo;
import com.telnedex.mobile.basic.request.ReqVehicleModel;
import com.telnedex.mobile.basic.request.ReqVehicleTraffic;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.Model;
import com.telnedex.mobile.basic.response.QueryTrafficConfirm;
import com.telnedex.mobile.basic.response.ResCheckTicket;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResVehicleInfo;
import com.telnedex.mobile.basic.response.ResVehicleModel;
import com.telnedex.mobile.basic.response.ResVehicleTraffic;
import com.telnedex.mobile.basic.response.ResVehicleTraffics;
import com.telnedex.wallet.api.TicketInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {

	@Autowired
	private SinoSoftMgr sinoSoftApi;
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
	@Autowired
	private QuotaionMgrApi quotaionMgrApi;
	@Autowired
	private CustomMgrApi customMgrApi;
	@Autowired
	private ActivityMgrApi activityMgrApi;
	@Autowired
	private WalletMgrApi walletMgrApi;

	private String url2 = setting.getProperty("businessURL");
	private String url3 = setting.getProperty("vehicleURL");
	private String url4 = setting.getProperty("modelURL");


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
}
