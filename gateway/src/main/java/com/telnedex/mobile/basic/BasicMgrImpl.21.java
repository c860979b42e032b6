package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.account.api.ThirdPartySatffInfo;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.image.api.ImageConfInfo;
import com.telnedex.image.api.ImageMgrApi;
import com.telnedex.image.api.ImageObjectInfo;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.basic.request.ImageDto;
import com.telnedex.mobile.basic.request.ReqImgConf;
import com.telnedex.mobile.basic.request.ReqQuotationItem;
import com.telnedex.mobile.basic.request.ReqRoleMenu;
import com.telnedex.mobile.basic.request.ReqSaveCarQuote;
import com.telnedex.mobile.basic.request.ReqSaveServiceConfigs;
import com.telnedex.mobile.basic.request.ShareContentReqDto;
import com.telnedex.mobile.basic.request.ShareContentReqTaskDto;
import com.telnedex.mobile.basic.response.ImgConf;
import com.telnedex.mobile.basic.response.ResImgConf;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResQuotationItem;
import com.telnedex.mobile.basic.response.ResSaveCarQuote;
import com.telnedex.wallet.api.AutomaticWithdrawInfo;
import com.telnedex.wallet.api.PayType;
import com.telnedex.wallet.api.WalletMgrApi;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 基础模块
 *
 */
@Controller
@RequestMapping(value = "/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {
    @Autowired
    private AccountWebMgr accountWebMgr;

    /**
     * Loaded once when the class is initialised; taskUrl, url6 and url2 below are read from it
     * when each instance is built, so property changes need a restart.
     */
    private static Properties setting = new Util().getProperties("setting.properties");

    private String taskUrl = setting.getProperty("taskURL");

    @Autowired
    private ImageMgrApi imageapi;

    @Autowired
    private SinoSoftMgr sinoSoftApi;

    @Autowired
    private AccountMgrApi accountMgrApi;

    @Autowired
    private MessageMgrApi messageMgrApi;

    @Autowired
    private WalletMgrApi walletMgrApi;

    private String url6 = setting.getProperty("eomsURL");
    private String url2 = setting.getProperty("businessURL");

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
                ChannelSetInfo obj = accountWebMgr.findByVipCode(vipCode);
                //自动化提现配置
                if(obj!=null && "2".equals(obj.getwWithdrawMode())){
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
                        AutomaticWithdrawInfo obj2 = walletMgrApi.getAutomaticWithdraw(partnerCode, vipCode, cityCode);
                        if(Util.isEmpty(obj2.getBankAccount())){
                            cityCode =  new StringBuilder(String.valueOf(cityCode.substring(0, 4))).append("00").toString();
                            obj2 = walletMgrApi.getAutomaticWithdraw(partnerCode, vipCode, cityCode);
                            if(Util.isEmpty(obj2.getBankAccount())){
                                cityCode = new StringBuilder(String.valueOf(cityCode.substring(0, 2))).append("0000").toString();
                                obj2 = walletMgrApi.getAutomaticWithdraw(partnerCode, vipCode, cityCode);
                            }
                        }
                        logger.info("~~~~~~自动提现数据配置信息："+ JSON.toJSONString(obj2));
                        if(Util.isEmpty(obj2.getBankAccount())){ //请求数据为空  返回false
                            return false;
                        }
                        //赋值配置表的银行数据
                        bankAccount = obj2.getBankAccount();
                        bankName = obj2.getBankName();
                        operatorName = obj2.getOperatorName();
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



}
