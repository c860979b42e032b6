package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountStatus;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.CheckAccountNum;
import com.telnedex.common.OpenID;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.account.AccountMgrImpl;
import com.telnedex.mobile.basic.request.PlicyInputInfoDto;
import com.telnedex.mobile.basic.request.ReqPlicyInput;
import com.telnedex.mobile.basic.request.ReqRevokeOrder;
import com.telnedex.mobile.basic.response.ResPlicyInput;
import com.telnedex.mobile.basic.response.ResRevokeOrder;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr{
	// 账户聚合Api
	@Autowired
	private AccountMgrApi accountMgrApi;
	// 账户聚合WebApi
	@Autowired
	private AccountWebMgr accountWebMgr;
	// 钱包聚合Api
	@Autowired
	private WalletMgrApi walletMgrApi;
	// 业务SpiApi
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	// 组织聚合Api
	@Autowired
	private GroupMgrApi groupMgrApi;
	@Autowired
	private AccountMgrImpl accountMgrImpl;

	private String url2 = setting.getProperty("businessURL");
	
	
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
}
