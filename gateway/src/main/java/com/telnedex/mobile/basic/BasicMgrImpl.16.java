package com.telnedex.mobile.basic;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.ApiException;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.message.api.AppNoticeInfo;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.basic.request.Proportion;
import com.telnedex.mobile.basic.request.ReqBeforeQurey;
import com.telnedex.mobile.basic.request.ReqCheckProTwo;
import com.telnedex.mobile.basic.request.ReqCheckStatus;
import com.telnedex.mobile.basic.request.ReqGetCaicPayUrl;
import com.telnedex.mobile.basic.request.ReqGetChannelProportion;
import com.telnedex.mobile.basic.request.ReqGetNotice;
import com.telnedex.mobile.basic.request.ReqGpicNotifyQuery;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqQueryPersonInfo;
import com.telnedex.mobile.basic.request.ReqQueryPlatformInfo;
import com.telnedex.mobile.basic.response.ResBeforeQurey;
import com.telnedex.mobile.basic.response.ResCheckProTwo;
import com.telnedex.mobile.basic.response.ResCheckStatus;
import com.telnedex.mobile.basic.response.ResGetCaicPayUrl;
import com.telnedex.mobile.basic.response.ResGetChannelProportion;
import com.telnedex.mobile.basic.response.ResGetNotice;
import com.telnedex.mobile.basic.response.ResGpicNotifyQuery;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.image.ImageMgrImpl;
import com.telnedex.mobile.image.request.ReqImages;
import com.telnedex.mobile.image.response.Images;
import com.telnedex.mobile.image.response.ResImage;
import com.telnedex.mobile.image.response.ResImages;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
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
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {
    @Autowired
    private SinoSoftMgr sinoSoftApi;

    @Autowired
    private MessageMgrApi messageMgrApi;

    private String url1 = setting.getProperty("ruleURL");
    private String url2 = setting.getProperty("businessURL");
    private String url3 = setting.getProperty("vehicleURL");

    @Autowired
    private AccountMgrApi accountMgrApi;
    @Autowired
    private AccountWebMgr accountWebMgr;
    @Autowired
    private WalletMgrApi walletMgrApi;

    @Override
    public Object procReqBeforeQurey(Req req) throws Exception {
        ReqBeforeQurey obj = gson.fromJson(req.getPayload().toString(), ReqBeforeQurey.class);
        //车架号统一转为大写
        String uc_VinNo = obj.getVinNo().toUpperCase();
        obj.setVinNo(uc_VinNo);
        LogRecordInfo lr = new LogRecordInfo();
        lr.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
        ResBeforeQurey resBeforeQurey = sinoSoftApi.reqBeforeQurey(obj, url3, lr);
        try {
            lr.setLogType("车辆信息预查询");
            lr.setAccountNo(req.getAccount());
            lr.setPartner(obj.getPartnerCode());
            lr.setArea(obj.getCityCode());
            lr.setReqLogName("ReqBeforeQurey");
            lr.setResLogName("ResBeforeQurey");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resBeforeQurey;
    }

    @Override
    public Object procReqGetNotice(Req req) throws Exception {
        ReqGetNotice obj = gson.fromJson(req.getPayload().toString(), ReqGetNotice.class);

        AppNoticeInfo appNoticeInfo = messageMgrApi.findAppNotice(obj.getType(), req.getAppid());
        ResGetNotice resGetNotice = new ResGetNotice();
        if (appNoticeInfo != null) {
            resGetNotice.setContent(appNoticeInfo.getContent());
            resGetNotice.setIsShow(appNoticeInfo.getIsShow());
        }
        return resGetNotice;
    }

    @Override
    public Object procReqGpicNotifyQuery(Req req) throws Exception {
        ReqGpicNotifyQuery obj = gson.fromJson(req.getPayload().toString(), ReqGpicNotifyQuery.class);
        LogRecordInfo lr = new LogRecordInfo();
        lr.setLogNo(UUID.randomUUID().toString().replaceAll("-", ""));
        ResGpicNotifyQuery res = sinoSoftApi.reqGpicNotifyQuery(obj, url2, lr);
        try {
            lr.setLogType("国寿告知单");
            lr.setAccountNo(req.getAccount());
            lr.setQuotationNo(obj.getQuoteNo());
            lr.setReqLogName("ReqGpicNotifyQuery");
            lr.setResLogName("ResGpicNotifyQuery");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Autowired
    private ImageMgrImpl imageMgrImpl;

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
        Object obj1 = sinoSoftApi.reqSendSmsCode(reqGetCaicPayUrl, url2, lr);
        return obj1;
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
}
