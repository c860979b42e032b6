package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.ConfigDataInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.common.gateway.Res;
import com.telnedex.mobile.basic.request.ReqCarMdrDto;
import com.telnedex.mobile.basic.request.ReqCarQuoteTaskInfo;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqQuotationItem;
import com.telnedex.mobile.basic.request.ShareContentReqDto;
import com.telnedex.mobile.basic.request.ShareContentReqTaskDto;
import com.telnedex.mobile.basic.request.ShareContentResDto;
import com.telnedex.mobile.basic.request.ShortUrlDto;
import com.telnedex.mobile.basic.response.CarQuoteList;
import com.telnedex.mobile.basic.response.QuoteOrderList;
import com.telnedex.mobile.basic.response.ResCarQuoteTaskInfo;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResQuotationItem;
import com.telnedex.payment.api.PaymentMgrApi;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {

	private static Properties parameter = new Util().getProperties("parameter.properties");
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	@Autowired
	private PaymentMgrApi paymentMgrApi;
	
	private String url2 = setting.getProperty("businessURL");
	private String url6 = setting.getProperty("eomsURL");
	private String duduylUrl = setting.getProperty("duduyl.url");
	private String domainName = setting.getProperty("domainName");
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
					ResQuotationItem reqQuotationItem2 = sinoSoftApi.reqQuotationItem(reqQuotationItem, url2, null);
					if(reqQuotationItem2==null){
						ae.setDescription("通过报价单号:"+shareContentReqTaskDto.getQuoteNo()+"无法查询报价详情.请核实报价单号是否存在.");
						return ae;
					}
                    String partnerName = reqQuotationItem2.getPartnerName();//保险公司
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
                                    if(reqQuotationItem2.getSumPremiumCI() !=null){
                            	    result.append("交强险").append(reqQuotationItem2.getSumPremiumCI()).append("元,");
                                    }
                                    if(reqQuotationItem2.getSumPremiumBI() !=null){
                                    result.append("商业险").append(reqQuotationItem2.getSumPremiumBI()).append("元,");
                                    }
                                    if(reqQuotationItem2.getCarShipTax() !=null){
                         		    result.append("车船税").append(reqQuotationItem2.getCarShipTax()).append("元。");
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
                        	ResQuotationItem reqQuotationItem2 = sinoSoftApi.reqQuotationItem(reqQuotationItem, url2, null);
                            String partnerName = reqQuotationItem2.getPartnerName();//保险公司
                            StringBuffer jiaoqiangSum=new StringBuffer();
							if(reqQuotationItem2.getSumPremiumCI() !=null){
								jiaoqiangSum.append("交强险").append(reqQuotationItem2.getSumPremiumCI()).append("元,");
							}
							if(reqQuotationItem2.getSumPremiumBI() !=null){
								jiaoqiangSum.append("商业险").append(reqQuotationItem2.getSumPremiumBI()).append("元,");
							}
							if(reqQuotationItem2.getCarShipTax() !=null){
								jiaoqiangSum.append("车船税").append(reqQuotationItem2.getCarShipTax()).append("元。");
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
											ResOrderItem reqOrderItem2 = this.sinoSoftApi.reqOrderItem(ros, url2, null);
											//核实校验订单状态
											if (reqOrderItem2.getOrderStatus() !=null && !"3".equals(reqOrderItem2.getOrderStatus())) {
												ae.setDescription("只能选择待支付状态的订单分享支付！");
												return ae;
											}
											//没有支付链接的订单无法分享
											if (reqOrderItem2 !=null && reqOrderItem2.getFeeRecord()!=null) {
												if (reqOrderItem2.getFeeRecord().getSmsAddress()==null || "".equals(reqOrderItem2.getFeeRecord().getSmsAddress())) {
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
									ResOrderItem reqOrderItem2 = this.sinoSoftApi.reqOrderItem(ros, url2, null);
								   if (reqOrderItem2==null) {
									ae.setDescription("订单号"+shareContentReqTaskDto.getOrderNo()+"无法查询订单.请联系管理员检查该订单是否有误.");
									return ae;
								  	}
								  if (reqOrderItem2.getOrderStatus() !=null && !"3".equals(reqOrderItem2.getOrderStatus())) {
										ae.setDescription("只能选择待支付状态的订单分享支付！");
										return ae;
								  }
									//没有支付链接的订单无法分享
									if (reqOrderItem2.getFeeRecord()!=null) {
									 if (reqOrderItem2.getFeeRecord().getSmsAddress()==null || "".equals(reqOrderItem2.getFeeRecord().getSmsAddress())) {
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
							 ResOrderItem reqOrderItem2 = this.sinoSoftApi.reqOrderItem(ros, url2, null);
							 if (reqOrderItem2==null) {
								ae.setDescription("通过订单号:"+shareContentReqTaskDto.getOrderNo()+"无法查询订单.请核实订单号是否存在.");
								return ae;
							  }
							if (reqOrderItem2 !=null) {
								if (reqOrderItem2.getOrderStatus() !=null && !"3".equals(reqOrderItem2.getOrderStatus())) {
										ae.setDescription("只能选择有待支付的订单分享支付！");
										return ae;
								}
								if (reqOrderItem2.getFeeRecord()!=null) {
								if (reqOrderItem2.getFeeRecord().getSmsAddress()==null || "".equals(reqOrderItem2.getFeeRecord().getSmsAddress())) {
										ae.setDescription("只能选择有支付链接的订单分享支付！");
										return ae;
									}
								 }
							}
							String license_no= shareContentReqTaskDto.getLicenseNo();
							String Name = reqOrderItem2.getPartnerName();
							Double moneyAll = reqOrderItem2.getSumPremium();
							 //保费拼接
							 StringBuffer sbMoney=new StringBuffer();
							 Double moneyB=new Double(0);
							 Double moneyC=new Double(0);
							 Double moneyK=new Double(0);
				        	 if(reqOrderItem2.getSumPremiumBI() !=null){
								moneyB=Double.valueOf(reqOrderItem2.getSumPremiumBI()); 
							 }
				        	if(reqOrderItem2.getSumPremiumCI() !=null){
							 moneyC=Double.valueOf(reqOrderItem2.getSumPremiumCI());
							}
				       	 	if(reqOrderItem2.getCarShipTax() !=null){
							 moneyK=Double.valueOf(reqOrderItem2.getCarShipTax());
							}
				        	if(reqOrderItem2.getSumPremiumBI() !=null && moneyB!=0){
				        	sbMoney.append("商业险保费").append(reqOrderItem2.getSumPremiumBI()).append("元,");
				        	}
				        	if(reqOrderItem2.getSumPremiumCI() !=null && moneyC!=0){
				        	sbMoney.append("交强险保费").append(reqOrderItem2.getSumPremiumCI()).append("元,");
				        	}
				        	if(reqOrderItem2.getCarShipTax() !=null && moneyK!=0){
				        	sbMoney.append("车船税").append(reqOrderItem2.getCarShipTax()).append("元。");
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

}
