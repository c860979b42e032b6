package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountStatus;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.DateFormat;
import com.telnedex.common.OpenID;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.mobile.basic.request.PlicyInputInfoDto;
import com.telnedex.mobile.basic.request.ReqOrderBatchWallet;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqPlicyInput;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResPlicyInput;
import com.telnedex.mobile.payment.request.ReqLineLand;
import com.telnedex.mobile.payment.response.ResLineLand;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {

	private String url2 = setting.getProperty("businessURL");
	
	@Autowired
	private GroupMgrApi groupMgrApi;
	@Autowired
	private WalletMgrApi walletMgrApi; 
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	@Autowired
	private AccountMgrApi accountMgrApi;
	@Autowired
	private AccountWebMgr accountWebMgr;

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
}
