package com.telnedex.mobile.basic;

import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.DateFormat;
import com.telnedex.common.OpenID;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.basic.request.ReqBrokerageRegulation;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqSurrender;
import com.telnedex.mobile.basic.response.ResBrokerageRegulation;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResSurrender;
import com.telnedex.mobile.basic.response.SurrendRes;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.SurrenderInfo;
import com.telnedex.wallet.api.TicketInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller 
@RequestMapping(value="/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr{
    
    
	private static Properties parameter = new Util().getProperties("parameter.properties");
	
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private MessageMgrApi messageMgrApi;
	@Autowired
	private WalletMgrApi walletMgrApi;
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	@Autowired
	private AccountWebMgr accountWebMgr;
    
	
	private String url1 = setting.getProperty("ruleURL");
	
	private String url2 = setting.getProperty("businessURL");
	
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
}
