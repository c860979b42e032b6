package com.telnedex.mobile.basic;

import com.alibaba.fastjson.JSON;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.ConfigDataInfo;
import com.telnedex.account.api.SalesmanConfigInfoDto;
import com.telnedex.activity.api.ActivityMgrApi;
import com.telnedex.activity.api.ActivityNewInfo;
import com.telnedex.activity.api.ActivityStatus;
import com.telnedex.activity.api.RuleBasicsInfo;
import com.telnedex.activity.api.Rule_BFMDSJDInfo;
import com.telnedex.common.ApiException;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mobile.basic.request.ReqQuotationItem;
import com.telnedex.mobile.basic.request.ReqShopStatisDto;
import com.telnedex.mobile.basic.request.SalesmanInfoDto;
import com.telnedex.mobile.basic.request.ShareContentReqDto;
import com.telnedex.mobile.basic.request.ShareContentReqTaskDto;
import com.telnedex.mobile.basic.request.ShareContentResDto;
import com.telnedex.mobile.basic.request.ShortUrlDto;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResQuotationItem;
import com.telnedex.mobile.basic.response.ResShopStatisDto;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.wallet.api.TicketInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value="/basic")
public class BasicMgrImpl  extends RequestProcBase implements BasicMgr{

    @Autowired
    private AccountMgrApi accountMgrApi;
    @Autowired
    private ActivityMgrApi activityMgrApi;
    @Autowired
    private PaymentMgrApi paymentMgrApi;
    @Autowired
    private AccountWebMgr accountWebMgr;
    @Autowired
    private SinoSoftMgr sinoSoftApi;
    @Autowired
    private WalletMgrApi walletMgrApi;
    private String url2= setting.getProperty("businessURL");
    private String  duduylUrl=setting.getProperty("duduyl.url");
    private String domainName = setting.getProperty("domainName");
    boolean notSelectToSend(@RequestBody ShareContentReqDto dto,String shareType,ApiException ex,String sendFlag,List<ShareContentReqTaskDto> taskDtoList,String appidTmp,String MsgAppId,String msgSendTemp,String msgSendWeichatTemp,String shareTitleTemp,String shareLinkTemp,List<ShareContentResDto> listRes){

        for (ShareContentReqTaskDto taskDto : taskDtoList) {
            ShareContentResDto shareContentResDto = new ShareContentResDto();
            shareContentResDto.setSendFlag(sendFlag);
            String clientMobile = taskDto.getClientPhone();
            try {
                String carQuoteId = taskDto.getQuoteNo();
                String carQuoteNo = taskDto.getLicenseNo();
                AccountInfo account = accountMgrApi.findByAccount(taskDto.getZdnetAccount());
                ConfigDataInfo configData = new ConfigDataInfo();
                configData.setAppid(account!=null?account.getAppID():"");
                configData.setVipCode(account!=null?(account.getExtInfo()!=null?account.getExtInfo().getVip_code():""):"");
                configData.setTypeCode("domainName");
                String domainBase = getDomainBase(configData);
                String domainName_final ;
                if(domainBase!=null&&!"".equals(domainBase)){
                    domainName_final="https://"+domainBase+"/";
                }else{
                    domainName_final=domainName;
                }
                String additNo = taskDto.getChannelCode();
                String taskId = taskDto.getTaskID();
                String zdnetAccount = taskDto.getZdnetAccount();
                String flag = dto.getShareStep();
                String customId = taskDto.getAccount();
                String carQuoteNo_real = taskDto.getCarQuoteID();
                StringBuilder str_host= new StringBuilder(String.valueOf(domainName_final));
                String partUrl_real;
                partUrl_real= MessageFormat.format(shareLinkTemp,additNo,taskId,zdnetAccount,flag,customId,carQuoteNo_real);
                str_host.append(partUrl_real);
                String url_short_real=str_host.toString();
                //根据长url换取短url
                ShortUrlDto shortUrlDto = new ShortUrlDto();
                shortUrlDto.setLongUrl(url_short_real);
                shortUrlDto.setDomainName(domainName_final+"a/");

                String shortUrl= sinoSoftApi.getShortUrl(shortUrlDto,duduylUrl);

                String msgSendTemp_real="";
                StringBuilder stringBuilder = new StringBuilder();
                msgSendTemp_real=MessageFormat.format(msgSendTemp,carQuoteNo,taskDto.getZdnetName(),shortUrl,taskDto.getZdnetMobile());
                logger.info("发送短信消息内容:" +msgSendTemp_real);
                shareContentResDto.setShareInfo(msgSendTemp_real);
                if ("02".equals(shareType)&&taskDtoList.size()==1) {
                    String shareTitle= MessageFormat.format(shareTitleTemp,carQuoteNo);
                    shareContentResDto.setShareLink(shortUrl);
                    Map qrCodeByUrl = paymentMgrApi.createQRCodeByUrl(shortUrl);
                    shareContentResDto.setShareQRLink((String) qrCodeByUrl.get("image_url"));//根据短链接生成二维码返回二维码url
                    String shareWeichatInfo=MessageFormat.format(msgSendWeichatTemp,taskDto.getClientName(),carQuoteNo);
                    logger.info("微信消息内容和标题:" +shareWeichatInfo+shareTitle);
                    shareContentResDto.setShareWeichatInfo(shareWeichatInfo);
                    shareContentResDto.setShareTitle(shareTitle);
                    listRes.add(shareContentResDto);
                    continue;
                }

                if ("01".equals(shareType) &&"1".equals(sendFlag)) {
                    //发送短信
                    logger.info("开始发送短信消息内容:" +msgSendTemp_real);
                    accountMgrApi.SendTextSMSTask(clientMobile, msgSendTemp_real, MsgAppId);//调用接口
                }
            }catch (Exception e){
                logger.error("获取订单异常！",e);
            }
            listRes.add(shareContentResDto);
        }
        return false;
    }
    private String getLicenseNo(ApiException ex,String carQuoteId) throws Exception {
        ReqQuotationItem reqQuotationItem = new ReqQuotationItem();
        if(Util.isEmpty(carQuoteId)){
            ex.setDescription("当在获取报价信息的时候报价单号必传");
        }
        reqQuotationItem.setQuoteNo(carQuoteId);
        ResQuotationItem resQuotationItem = sinoSoftApi.reqQuotationItem(reqQuotationItem,url2, null);
        if(resQuotationItem==null||resQuotationItem.getCarInfo()==null){
            ex.setDescription("通过报价单号:" + carQuoteId + "无法获取相关报价信息或车辆信息.请联系运营人员");
        }
        String carQuoteNo = resQuotationItem.getCarInfo().getLicenseNo();
        if(Util.isEmpty(carQuoteNo)){
            ex.setDescription("根据报价单号:" + carQuoteId+"获取车牌号为空.请联系运营人员.");
        }
        return carQuoteNo;
    }

    private boolean validateObject(@RequestBody ShareContentReqDto dto , String account, String taskDtoListJson, ApiException ex, String sendFlag ,String  batchSendFlag) {
        if (Util.isEmpty(account)) {
            ex.setDescription("分享方式不能为空");
            return true;
        }
        if ("02".equals(account) && "2".equals(batchSendFlag) &&Util.isEmpty(taskDtoListJson)) {
            ex.setDescription("当根据查询条件查询列表进行发送的时候shareType的值只能为短信方式发送.");
            return true;
        }
        if (Util.isEmpty(sendFlag)) {
            ex.setDescription("是否发送短信不能为空");
            return true;
        }
        if(!Util.isEmpty(dto.getBatchSendFlag())&&"2".equals(dto.getBatchSendFlag())&&dto.getSelectDto()==null){
             ex.setDescription("批量发送时请将页面查询条件selectDto送过来!");
             return true;
        }

        return false;
    }
    private boolean validateException(ApiException ex, String flag,String account) {
        if("01".equals(account)&&(!flag.contains("completeInfo")&&!flag.contains("completeKind"))) {
            ex.setDescription("当获取报价信息时,shareStep字段只能传completeInfo或completeKind两种值.");
            return true;
        }else if("03".equals(account) &&(!flag.contains("completeCustomer")&&!flag.contains("completeImage")&&!flag.contains("completeShipping"))){
            ex.setDescription("获取核保信息时,shareStep字段只能传completeCustomer,completeImage或completeShipping三种值");
            return true;
        }
        return false;
    }

    private String getMsgAppId(String account){
        logger.info("根据账号查询对应的大v对应的发送短信的appid请求："+account);
        String appIdReal="doubaoba";
        if(account!=null&&!"".equals(account)){
            AccountInfo accountInfo = accountMgrApi.findByAccount(account);
            if(accountInfo!=null&&accountInfo.getExtInfo()!=null&&accountInfo.getExtInfo().getVip_code()!=null&&!"".equals(accountInfo.getExtInfo().getVip_code()) && !"F".equals(accountInfo.getExtInfo().getVip_code()) ) {
                ConfigDataInfo configData = new ConfigDataInfo();
                configData.setTypeCode("msgAppId");
                configData.setVipCode(accountInfo.getExtInfo().getVip_code());
                List<ConfigDataInfo> listRes= null;
                try {
                    listRes = accountMgrApi.getConfigData(configData);
                    if(listRes!=null&&listRes.size()>0){
                        appIdReal=listRes.get(0).getBaseCode();
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }
        logger.info("根据账号查询对应的大v对应的发送短信的appid返回："+appIdReal);
        return appIdReal;
    }

    @Override
    public Object procReqGetShortUrl(Req req) throws Exception {
        logger.info("根据长连接获取对应短连接请求："+JSON.toJSONString(req));
        Map payloadMap=gson.fromJson(req.getPayload().toString(),Map.class);
        Map hashMap= new HashMap();
        String longUrl=(String)payloadMap.get("longUrl");
        String appid=(payloadMap.get("appid")==null||"".equals(payloadMap.get("appid")))?req.getAppid():(String)payloadMap.get("appid");
        String vipCode=(String)payloadMap.get("vipCode");
        ApiException ex= new ApiException("500");
        if(longUrl==null||"".equals(longUrl)){
            ex.setDescription("长连接不能为空");
            return ex;
        }
        ConfigDataInfo configData = new ConfigDataInfo();
        configData.setAppid(appid);
        configData.setVipCode(vipCode);
        configData.setTypeCode("domainName");
        String domainBase = getDomainBase(configData);
        String domainName_final ;
        if(domainBase!=null&&!"".equals(domainBase)){
            domainName_final="https://"+domainBase+"/";
        }else{
            domainName_final=domainName;
        }
        //根据长url换取短url
        ShortUrlDto shortUrlDto = new ShortUrlDto();
        shortUrlDto.setLongUrl(longUrl);
        shortUrlDto.setDomainName(domainName_final+"a/");
        String shortUrl= sinoSoftApi.getShortUrl(shortUrlDto,duduylUrl);
        hashMap.put("shortUrl",shortUrl);
        hashMap.put("longUrl",longUrl);
        logger.info("根据长连接获取对应短连接返回："+JSON.toJSONString(hashMap));
        return hashMap;
    }
    @RequestMapping(method= { RequestMethod.POST,RequestMethod.GET },value="/redirectLongUrl")
    public ModelAndView redirectLongUrl(HttpServletRequest req, HttpServletResponse resp) throws Exception {
        Map hashMap= new HashMap();
        String queryString = req.getQueryString();
        if(queryString!=null&&!"".equals(queryString)){
            queryString = queryString.replace("?", "&");
        }
        logger.info("根据短连接获取对应长连接请求："+queryString);
        String shortUrl = null;
        Map jsonObject=new HashMap();
        if(Util.isEmpty(queryString)){
            throw new  ApiException("请求参数有误请核实");
        }
        String[] result = queryString.split("&");
        for (int i = 0; i < result.length; i++) {
            String[] str = result[i].toString().split("=");
            String strname = str[0]==null?"":str[0].toString();
            String strvalue = "";
            if(str.length>1){
                strvalue = str[1].toString();
            }
            jsonObject.put(strname, strvalue);
        }
        logger.info("请求json参数————————————：" + JSON.toJSONString(jsonObject));
        shortUrl=(String)jsonObject.get("shortUrl");
        ShortUrlDto shortUrlDto = new ShortUrlDto();
        shortUrlDto.setShortUrl(shortUrl);
        String longUrl= sinoSoftApi.getLongUrl(shortUrlDto,duduylUrl);
        hashMap.put("shortUrl",shortUrl);
        hashMap.put("longUrl",longUrl);
        logger.info("根据短连接获取对应长连接返回："+JSON.toJSONString(hashMap));

        ModelAndView mv = new ModelAndView("redirect:" + longUrl);
        //这个方法使用了model跳转
        return mv;
    }

    private String getDomainBase(ConfigDataInfo configData) throws ApiException {
        ConfigDataInfo configData_real = new ConfigDataInfo();
        BeanUtils.copyProperties(configData,configData_real);
        String domainBase_real="";
        if (configData_real.getVipCode()==null||"".equals(configData_real.getVipCode()) ) {
            configData_real.setVipCode("F");
        }
        List<ConfigDataInfo> configData1 = accountMgrApi.getConfigData(configData_real);
        if((configData1==null||configData1.size()<=0)&&!"F".equals(configData_real.getVipCode())){
            configData_real.setVipCode("F");
            configData1 = accountMgrApi.getConfigData(configData_real);
        }
        if (configData1 != null && configData1.size() > 0) {
            domainBase_real=configData1.get(0).getBaseCode();
        }
        return domainBase_real;
    }

    private SalesmanInfoDto assembleSalesmanInfo(String account,String salesmanCode) throws ApiException {
        SalesmanConfigInfoDto salesmanConfigInfoDto = accountMgrApi.findSalesmanConfigInfoDto(account,salesmanCode);
        SalesmanInfoDto salesmanInfoDto=null;
        if (salesmanConfigInfoDto!=null){
            salesmanInfoDto= new SalesmanInfoDto();
            BeanUtils.copyProperties(salesmanConfigInfoDto,salesmanInfoDto);
        }
        return salesmanInfoDto;
    }


    @Override
    public Object procReqGetShopStatis(Req req) throws Exception {
        logger.info("获取店铺对应统计数据请求：{}",JSON.toJSONString(req));
        ReqShopStatisDto reqShopStatisDto = gson.fromJson(req.getPayload().toString(), ReqShopStatisDto.class);
        if(reqShopStatisDto!=null&&Util.isEmpty(reqShopStatisDto.getAccount())){
            reqShopStatisDto.setAccount(req.getAccount());
        }
        ResShopStatisDto resShopStatisDto = sinoSoftApi.getShopStatis(reqShopStatisDto,url2);
        if(resShopStatisDto!=null&&reqShopStatisDto!=null){
            resShopStatisDto.setShopCode(reqShopStatisDto.getShopCode());
        }
        logger.info("获取店铺对应统计数据返回：{}", JSON.toJSONString(resShopStatisDto));
        return resShopStatisDto;
    }

    private void handleAccidentTicket(ResAccidentItem resAccidentItem, Double discount) throws Exception{
        List<TicketInfo> tickets = walletMgrApi.listTicket(resAccidentItem.getUserId(), null,null, false, true, new Date(), null,null);
        if(tickets!=null){
            Double ticketDiscount = 0D;
            AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(resAccidentItem.getUserId());
            Integer totalAmount = 0;//使用限额
            Integer amount = 0;//可用保券数量
            RuleBasicsInfo ruleBasicsInfo = activityMgrApi.getRuleBasics(accountExtInfo.getVip_code(), null, null, resAccidentItem.getProductCode());
            if (ruleBasicsInfo == null) {
                ruleBasicsInfo = activityMgrApi.getRuleBasics("F",null,null,resAccidentItem.getProductCode());
            }
            if (ruleBasicsInfo != null && "1".equals(ruleBasicsInfo.getAllowUse())) {
                logger.info("查询到符合规则：" + ruleBasicsInfo.getActivityCode());
                ActivityNewInfo activity = activityMgrApi.getActivityByCode(ruleBasicsInfo.getActivityCode());
                if(activity!=null && ActivityStatus.Publish.toString().equals(activity.getStatus().toString())) {
                    List<Rule_BFMDSJDInfo> rules = activityMgrApi.getRule_BFMDSJD(ruleBasicsInfo.getActivityCode());
                    Double premiumValue = discount;
                    for(Rule_BFMDSJDInfo rule:rules){
                        if(premiumValue>=rule.getMinPremium()&& premiumValue<rule.getMaxPremium()){
                            totalAmount=rule.getAmount().intValue();
                        }
                    }
                }
            }else{
                logger.info("没有符合地区的规则");
            }
            List<TicketInfo> tickets_real=getListTickValid(tickets,totalAmount,resAccidentItem.getUserId(),null,null);
            logger.info("可用保券数量："+amount+"使用限额："+totalAmount);
            if(tickets_real!=null&&tickets_real.size()>0){
                List<String> listStr= new ArrayList<>();
                for(TicketInfo ticket:tickets_real){
                    amount+=ticket.getAmount().intValue();
                    listStr.add(ticket.getTicket_no());
                }
                String ticketNos=StringUtils.join(listStr.toArray(),",") ;//获取所有保券号,逗号分隔
                accountMgrApi.saveTicketItem(resAccidentItem.getUserId(),resAccidentItem.getOrderNo(),ticketNos,null,null,null, Util.currencyYuanToFen(discount),amount);
                walletMgrApi.saveWalletDraw(resAccidentItem.getUserId(),amount*100,"silver","0",resAccidentItem.getOrderNo(),resAccidentItem.getPartnerCode(),null,null,resAccidentItem.getPartnerName(),null,null,new Date(),null, null,null,null,null,null,resAccidentItem.getCityCode(),"nocar",null,null,null,resAccidentItem.getFinishDate());
                logger.info("转金豆："+amount);
                walletMgrApi.saveWallerTicket(resAccidentItem.getUserId(),amount,listStr,resAccidentItem.getOrderNo(),resAccidentItem.getPartnerCode(),resAccidentItem.getPartnerName());
            }
        }
    }

    @Override
    public Object procReqTaxDocument(Req req) throws Exception {
        return null;
    }
}
