package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.api.internal.util.codec.Base64;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.AppidConfInfo;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMgrApi;
import com.telnedex.common.ApiException;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.ReqAccident;
import com.telnedex.mobile.basic.request.ReqAccidentInsure;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.request.ReqAccidentLand;
import com.telnedex.mobile.basic.request.ReqAccidentList;
import com.telnedex.mobile.basic.request.ReqAccidentOrder;
import com.telnedex.mobile.basic.request.ReqAccidentStatus;
import com.telnedex.mobile.basic.request.ReqArea;
import com.telnedex.mobile.basic.request.ReqPartner;
import com.telnedex.mobile.basic.response.AccidentOrder;
import com.telnedex.mobile.basic.response.ResAccident;
import com.telnedex.mobile.basic.response.ResAccidentInsure;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResAccidentLand;
import com.telnedex.mobile.basic.response.ResAccidentList;
import com.telnedex.mobile.basic.response.ResAccidentStatus;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.mobile.basic.response.ResPartner;
import com.telnedex.mobile.basic.response.ResVipDetail;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr{
	private static Properties setting = new Util().getProperties("setting.properties");

	@Autowired
	private AccountMgrApi accountMgrApi;

	@Autowired
	private SinoSoftMgr sinoSoftApi;

    private String url = setting.getProperty("basicURL");

    private String url5 = setting.getProperty("AccidentURL");
    @Autowired
    private WalletMgrApi walletMgrApi;
    @Autowired
    private CustomMgrApi customMgrApi;
    @Autowired
    private PaymentMgrApi paymentMgrApi;
    @Autowired
    private AccountWebMgr accountWebMgr;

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
}
