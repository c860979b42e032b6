package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.common.gateway.Res;
import com.telnedex.image.api.ImageMgrApi;
import com.telnedex.image.api.ImageObjectInfo;
import com.telnedex.message.api.MessageDto;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.basic.request.ImageDto;
import com.telnedex.mobile.basic.request.ReqCarMdrDto;
import com.telnedex.mobile.basic.request.ReqEPolicyDto;
import com.telnedex.mobile.basic.request.ReqQueryAchievementDetails;
import com.telnedex.mobile.basic.request.ReqQueryMyAllowance;
import com.telnedex.mobile.basic.request.ReqQueryMyGrade;
import com.telnedex.mobile.basic.request.ReqRedisDto;
import com.telnedex.mobile.basic.request.ReqSaveCarQuote;
import com.telnedex.mobile.basic.request.ReqVehicleModel;
import com.telnedex.mobile.basic.request.ShareCollectInfoDto;
import com.telnedex.mobile.basic.request.ShareContentReqDto;
import com.telnedex.mobile.basic.response.ResQueryAchievementDetails;
import com.telnedex.mobile.basic.response.ResQueryMyAllowance;
import com.telnedex.mobile.basic.response.ResQueryMyGrade;
import com.telnedex.mobile.basic.response.ResRedisDto;
import com.telnedex.mobile.basic.response.ResSaveCarQuote;
import com.telnedex.mobile.basic.response.ResShareCollectInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {

    @Autowired
    private AccountMgrApi accountMgrApi;
    @Autowired
    private ImageMgrApi imageapi;
    @Autowired
    private MessageMgrApi messageMgrApi;

    @Autowired
    private SinoSoftMgr sinoSoftApi;
    @Autowired
    private AccountWebMgr accountWebMgr;
    private String url2 = setting.getProperty("businessURL");
    private String url6 = setting.getProperty("eomsURL");

    @Autowired
    private WalletMgrApi walletMgrApi;

    @Override
    public Object procReqShareCollectInfo(Req req) throws Exception {
        ShareCollectInfoDto reqDto = (ShareCollectInfoDto) gson.fromJson(req.getPayload().toString(), ShareCollectInfoDto.class);
        List<ImageObjectInfo> imagesList = imageapi.listImages(reqDto.getTaskID());

        if ((reqDto.getTaskID() != null) && (!"".equals(reqDto.getTaskID()))) {
            if ((reqDto.getIdCardEle() != null) && (!"".equals(reqDto.getIdCardEle()))) {
                for (ImageObjectInfo imageObjectInfo : imagesList) {
                    if ((imageObjectInfo.getType() != null) && ("idCardEle".equals(imageObjectInfo.getType()))) {
                        imageObjectInfo.setDeleted(true);
                        imageapi.updateImage(imageObjectInfo);
                    }
                }
            }

            if ((reqDto.getIdCardRev() != null) && (!"".equals(reqDto.getIdCardRev()))) {
                for (ImageObjectInfo imageObjectInfo2 : imagesList) {
                    if ((imageObjectInfo2.getType() != null) && ("idCardRev".equals(imageObjectInfo2.getType()))) {
                        imageObjectInfo2.setDeleted(true);
                        imageapi.updateImage(imageObjectInfo2);
                    }
                }
            }

            if ((reqDto.getDriverLicenEle() != null) && (!"".equals(reqDto.getDriverLicenEle()))) {
                for (ImageObjectInfo imageObjectInfo4 : imagesList) {
                    if ((imageObjectInfo4.getType() != null) && ("driverLicenEle".equals(imageObjectInfo4.getType()))) {
                        imageObjectInfo4.setDeleted(true);
                        imageapi.updateImage(imageObjectInfo4);
                    }
                }
            }
        }

        logger.info("客户管理系统上传车辆信息请求：" + JSONObject.toJSONString(reqDto));
        Map<String, Object> vo = new HashMap();

        if (!Util.isEmpty(reqDto.getIdCardEle()))
            vo.put("idCardEle", reqDto.getIdCardEle());
        if (!Util.isEmpty(reqDto.getIdCardRev()))
            vo.put("idCardRev", reqDto.getIdCardRev());
        if (!Util.isEmpty(reqDto.getDriverLicenEle())) {
            vo.put("driverLicenEle", reqDto.getDriverLicenEle());
        }
        try {
            imageapi.upImageInfo(vo, reqDto.getTaskID());
        } catch (Exception e) {
            this.logger.error("上传证件影像资料异常！", e);
        }
        if ((reqDto != null) && (reqDto.getImageList() != null) && (reqDto.getImageList().size() > 0)) {
            for (ImageDto imageDto : reqDto.getImageList()) {
                if ((imageDto.getImage_no() != null) && (!"".equals(imageDto.getImage_no()))) {
                    imageDto.setImageNo(imageDto.getImage_no());
                } else {
                    imageDto.setImage_no(imageDto.getImageNo());
                }
            }
        }
        if ((reqDto == null) || (reqDto.getTaskID() == null) || ("".equals(reqDto.getTaskID())) || (reqDto.getImageList() == null) || (reqDto.getImageList().size() <= 0))
            return this.sinoSoftApi.reqSaveShareInfo(reqDto, this.url6);
        List<ImageObjectInfo> reqimagesList = new ArrayList();
        for (ImageDto imageDto : reqDto.getImageList()) {
            ImageObjectInfo imageObjectInfo = new ImageObjectInfo();
            imageObjectInfo.setType(imageDto.getType());
            imageObjectInfo.setImage_no((imageDto.getImage_no() != null) && (!"".equals(imageDto.getImage_no())) ? imageDto.getImage_no() : imageDto.getImageNo());
            reqimagesList.add(imageObjectInfo);
        }
        this.imageapi.updateImageBy(reqimagesList, reqDto.getTaskID(), reqDto.getFrameNo(), reqDto.getOwner());

        return this.sinoSoftApi.reqSaveShareInfo(reqDto, this.url6);

    }

    @Override
    public Object procReqQueryMyGrade(Req req) throws Exception {
        ResQueryMyGrade resQueryMyGradeDto = new ResQueryMyGrade();
        ReqQueryMyGrade reqQueryMyGradeDto = (ReqQueryMyGrade) this.gson.fromJson(req.getPayload().toString(), ReqQueryMyGrade.class);
        Object obj = this.sinoSoftApi.reqQueryMyGrade(reqQueryMyGradeDto, this.url2);
        return obj;
    }

    @Override
    public Object procReqQueryMyAllowance(Req req) throws Exception {
        ResQueryMyAllowance resQueryMyAllowance = new ResQueryMyAllowance();
        ReqQueryMyAllowance reqQueryMyAllowance = (ReqQueryMyAllowance) this.gson.fromJson(req.getPayload().toString(), ReqQueryMyAllowance.class);
        Object object = this.sinoSoftApi.reqQueryMyAllowance(reqQueryMyAllowance, this.url2);
        return object;
    }

    @Override
    public Object procReqQueryAchievementDetails(Req req) throws Exception {
        ResQueryAchievementDetails resQueryAchievementDetails = new ResQueryAchievementDetails();
        ReqQueryAchievementDetails reqQueryAchievementDetails = (ReqQueryAchievementDetails) this.gson.fromJson(req.getPayload().toString(), ReqQueryAchievementDetails.class);
        Object Object = this.sinoSoftApi.reqQueryAchievementDetails(reqQueryAchievementDetails, this.url2);
        return Object;
    }

    @Override
    public Object procReqGetCollectInfo(Req req) throws Exception {
        ShareCollectInfoDto reqDto = (ShareCollectInfoDto) this.gson.fromJson((String) req.getPayload().toString(), ShareCollectInfoDto.class);
        ResShareCollectInfo resShareCollectInfo = new ResShareCollectInfo();
        resShareCollectInfo = this.sinoSoftApi.reqGetCollectInfo(reqDto, this.url6);
        if ((reqDto != null) && (reqDto.getTaskID() != null) && (!"".equals(reqDto.getTaskID()))) {
            List<ImageObjectInfo> imageObjectInfoList = this.imageapi.listImages(reqDto.getTaskID());
            List<ImageDto> reslist = new ArrayList();
            for (ImageObjectInfo imageObjectInfo : imageObjectInfoList) {
                ImageDto imageDto = new ImageDto();
                imageDto.setImage_no(imageObjectInfo.getImage_no());
                imageDto.setImage_url(imageObjectInfo.getUrl());
                imageDto.setType(imageObjectInfo.getType());
                imageDto.setUrl(imageObjectInfo.getUrl());
                imageDto.setImage_url(imageObjectInfo.getUrl());
                if (!imageObjectInfo.getDeleted()) {
                    reslist.add(imageDto);
                }
            }
            resShareCollectInfo.setImageList(reslist);
        }
        return resShareCollectInfo;
    }

    @RequestMapping(value = "/roleNoticeMessage", method = {RequestMethod.GET, RequestMethod.POST}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public String roleNoticeMessage(@RequestBody String outMsg, HttpServletRequest request, HttpServletResponse response) {
        logger.info("角色信息变更消息推送请求：" + outMsg);
        List<MessageDto> messageList = JSON.parseArray(outMsg, MessageDto.class);
        if ((messageList == null) || (messageList.size() <= 0)) {
            return "success";
        }
        for(MessageDto messageDto : messageList) {
            try {

                String account = messageDto.getAccount();

                String[] accountArray = account.split(",");
                String appID;
                if (Util.isEmpty(messageDto.getAppID())) {
                    appID = accountMgrApi.findByAccount(accountArray[0]).getAppID();
                } else {
                    appID = messageDto.getAppID();
                }
                String codeName = accountWebMgr.getAppidConf("appidName", appID, "").getCodeName();
                if (!Util.isEmpty(codeName)) {
                    messageDto.setAppname(codeName);
                    messageDto.setBagage(0);
                    messageMgrApi.pushMessage(messageDto);
                } else {
                    logger.info("---账号：" + account + "--appID为非推送渠道！" + appID);
                }
            } catch (Exception e) {
                logger.info("---账号：" + messageDto.getAccount() + "推送信息异常！---");
                e.printStackTrace();
            }
        }
        return "success";
    }

    @RequestMapping(value = "/generateRoleAllowance", method = {RequestMethod.GET, RequestMethod.POST}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public String generateRoleAllowance(@RequestBody String outMsg, HttpServletRequest request, HttpServletResponse response) {
        logger.info("角色津贴生成消息推送请求：" + outMsg);
        List<Object> oList = JSON.parseArray(outMsg);
        if (oList == null || oList.isEmpty()) {
            return "success";
        }
        try {
            List<Map<String, Object>> allwanceList = new ArrayList<>();
            for (Object o : oList) {
                JSONObject jsonObject = JSON.parseObject(o.toString());
                Map<String, Object> m = new HashMap<>();
                m.put("account", jsonObject.get("account"));
                m.put("appId", accountMgrApi.findByAccount(jsonObject.get("account").toString()).getAppID());
                m.put("allowance", jsonObject.get("allowance"));
                m.put("allowanceMemo", jsonObject.get("allowanceMemo"));
                allwanceList.add(m);
            }
            walletMgrApi.saveWalletAllowance(allwanceList);
            return "success";
        } catch (Exception e) {
            e.printStackTrace();
            return "success";
        }
    }

    @Override
    public Object procReqGetProcessConfig(Req req) throws Exception {
        Res res = new Res();
        logger.info("查询是否自动车型查询，自动报价请求:--" + JSON.toJSONString(req));
        long start = System.currentTimeMillis();
        Map<String, Object> result = new HashMap<>();
        try {
            ReqVehicleModel reqVehicleModel = this.gson.fromJson((String) req.getPayload().toString(), ReqVehicleModel.class);
            String account = req.getAccount();
            if (reqVehicleModel != null) {
                Map<String, String> params = new HashMap<>();
                params.put("account", account);
                params.put("areaCode", reqVehicleModel.getCityCode());
                params.put("licenseNo", reqVehicleModel.getLicenseNo());
                params.put("appId", (reqVehicleModel.getSourceCode() != null) && (!"".equals(reqVehicleModel.getSourceCode())) ? reqVehicleModel.getSourceCode() : req.getAppid());
                params.put("modelName", reqVehicleModel.getModelName());
                params.put("partner",  reqVehicleModel.getPartnerCode() == null ? "" : reqVehicleModel.getPartnerCode());
                params.put("businessSource", reqVehicleModel.getBusinessSource());
                result = accountMgrApi.getProcessConfig(params);
                res.setPayload(result);
            }

            res.setResult(true);
        } catch (Exception e) {
            e.printStackTrace();
            res.setError("系统异常！");
            res.setResult(false);
        }

        long end = System.currentTimeMillis();
        logger.info("查询是否自动车型查询，自动报价 返回:-- 用时： " + (end - start) + "  -- " + JSON.toJSONString(result));
        return res;
    }

    @Override
    public Object procReqUpdateCarQuoteImg(Req req) throws Exception {
        ReqSaveCarQuote reqDto = (ReqSaveCarQuote) this.gson.fromJson(req.getPayload().toString(), ReqSaveCarQuote.class);
        logger.info("客户管理系统更新车辆或影像信息请求：" + JSONObject.toJSONString(reqDto));
        if (!Util.isEmpty(reqDto.getTaskID())) {
            Map<String, Object> vo = new HashMap<>();
            if (!Util.isEmpty(reqDto.getIdCardEle()))
                vo.put("idCardEle", reqDto.getIdCardEle());
            if (!Util.isEmpty(reqDto.getIdCardRev()))
                vo.put("idCardRev", reqDto.getIdCardRev());
            if (!Util.isEmpty(reqDto.getDriverLicenEle()))
                vo.put("driverLicenEle", reqDto.getDriverLicenEle());
            if (!Util.isEmpty(reqDto.getLastYearPolic()))
                vo.put("lastYearPolic", reqDto.getLastYearPolic());
            ReqSaveCarQuote reqDtoV0 = new ReqSaveCarQuote();
            BeanUtils.copyProperties(reqDto, reqDtoV0, new String[]{"idCardEle", "idCardRev", "driverLicenEle", "lastYearPolic"});
            ResSaveCarQuote resSaveCarQuote = this.sinoSoftApi.reqUpdateCarQuoteImg(reqDtoV0, this.url6, null);
            if (resSaveCarQuote != null) {
                try {
                    List<ImageObjectInfo> imagesList = this.imageapi.listImages(reqDto.getTaskID());
                    if ((imagesList != null) && (imagesList.size() > 0)) {
                        for (ImageObjectInfo l : imagesList) {
                            if ((!Util.isEmpty(reqDto.getIdCardEle())) && (l.getType() != null) && ("idCardEle".equals(l.getType()))) {
                                l.setDeleted(true);
                                this.imageapi.updateImage(l);
                            }
                            if ((!Util.isEmpty(reqDto.getIdCardRev())) && (l.getType() != null) && ("idCardRev".equals(l.getType()))) {
                                l.setDeleted(true);
                                this.imageapi.updateImage(l);
                            }
                            if ((!Util.isEmpty(reqDto.getDriverLicenEle())) && (l.getType() != null) && ("driverLicenEle".equals(l.getType())))
                            {
                                l.setDeleted(true);
                                this.imageapi.updateImage(l);
                            }
                        }

                    }

                    this.imageapi.upImageInfo(vo, resSaveCarQuote.getTaskID());
                } catch (Exception e) {
                    this.logger.error("更新证件影像资料异常！", e);
                }
            }
            return resSaveCarQuote;
        }
        this.logger.info("更新证件影像资料无TaskID");
        return null;
    }

    @Override
    public Object procReqSaveCarMdr(Req req) throws Exception {
        ReqCarMdrDto reqDto = this.gson.fromJson(req.getPayload().toString(), ReqCarMdrDto.class);
        this.logger.info("新增对应的工单处理记录请求：" + JSONObject.toJSONString(reqDto));
        if (reqDto.getTaskId() == null) {
            this.logger.info("新增对应的工单处理记录无TaskID");
            return null;
        }
        if ((reqDto.getAccount() == null) || ("".equals(reqDto.getAccount())))
            reqDto.setAccount(req.getAccount());
        if ((reqDto.getAccountName() == null) || ("".equals(reqDto.getAccountName()))) {
            reqDto.setAccountName(accountMgrApi.findByAccount(reqDto.getAccount()).getName());
        }
        Map<String, Object> result = this.sinoSoftApi.reqSaveCarMdr(reqDto, this.url6, null);
        if ((result != null) && (result.get("errCode") != null) && (!"0000".equals(result.get("errCode")))) {
            this.logger.info("新增对应的工单处理记录异常：" + JSON.toJSONString(result));
        }
        return result;
    }

    @Override
    public Object procReqReadOrWriteRedis(Req req) throws Exception {
        ReqRedisDto dto = (ReqRedisDto) this.gson.fromJson(req.getPayload().toString(), ReqRedisDto.class);
        this.logger.info("读写redis请求：" + JSONObject.toJSONString(dto));
        ResRedisDto redisDto = this.sinoSoftApi.reqReadOrWriteRedis(dto, this.url2);
        this.logger.info("读写redis返回：" + JSONObject.toJSONString(redisDto));
        return redisDto;
    }

    @Override
    public Object procReqEPolicyDownload(Req req) throws Exception {
        ReqEPolicyDto reqEPolicyDto = (ReqEPolicyDto) this.gson.fromJson(req.getPayload().toString(), ReqEPolicyDto.class);
        this.logger.info("电子保单下载请求：" + JSONObject.toJSONString(reqEPolicyDto));
        Map<String, Object> result = this.sinoSoftApi.reqEPolicyDownload(reqEPolicyDto, this.url2);
        this.logger.info("电子保单下载返回：" + JSONObject.toJSONString(result));
        return result;
    }

    // Calls getShareContent with an empty request
    public void getShareContent$TEST() throws Exception {
        ShareContentReqDto shareContentReqDto = new ShareContentReqDto();
        getShareContent(shareContentReqDto);
    }


}
