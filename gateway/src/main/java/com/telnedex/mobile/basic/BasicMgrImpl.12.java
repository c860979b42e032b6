package com.telnedex.mobile.basic;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqShareOrder;
import com.telnedex.mobile.basic.request.ReqVipCode;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResPartnerDifference;
import com.telnedex.mobile.basic.response.ResShareOrder;
import com.telnedex.mobile.basic.response.ResShareOrders;
import com.telnedex.mobile.basic.response.ResVipCode;
import com.telnedex.mobile.basic.response.ResVipCodes;
import com.telnedex.mobile.basic.response.VipCode;
import com.telnedex.mobile.service.PaymentService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr{

	//通用合伙人接口
	private String url=setting.getProperty("basicURL");
	//业务接口
	private String url2=setting.getProperty("businessURL");
	@Autowired
	private AccountWebMgr accountWebMgr;
	@Autowired
	private PaymentService paymentService;
	@Autowired
	private SinoSoftMgr sinoSoftApi;
	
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
}
