package com.telnedex.mobile.basic;

import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.account.api.MyVehicleStatus;
import com.telnedex.account.api.QuotaionMgrApi;
import com.telnedex.common.DateFormat;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.group.api.GroupMgrApi;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.message.api.MessageMgrApi;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.request.ReqAccidentLand;
import com.telnedex.mobile.basic.request.ReqLand;
import com.telnedex.mobile.basic.response.Insured;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResAccidentLand;
import com.telnedex.mobile.basic.response.ResLand;
import com.telnedex.mobile.service.PaymentService;
import com.telnedex.payment.api.PaymentMgrApi;
import com.telnedex.payment.api.PaymentStatusInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.UUID;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {

    @Autowired
    private AccountMgrApi accountMgrApi;
    @Autowired
    private WalletMgrApi walletMgrApi;
    @Autowired
    private PaymentService paymentService;
    @Autowired
    private QuotaionMgrApi quotaionMgrApi;
    @Autowired
    private MessageMgrApi messageMgrApi;
    @Autowired
    private GroupMgrApi groupMgrApi;
    @Autowired
    private AccountWebMgr accountWebMgr;
    @Autowired
    private SinoSoftMgr sinoSoftApi;

    @Autowired
    private PaymentMgrApi paymentMgrApi;



    private String url2 = setting.getProperty("businessURL");
    //意外证统一配置
    private String url5 = setting.getProperty("AccidentURL");

    /**
     * 落地接口
     */
    @Override
    public Object procReqLand(ReqLand request) throws Exception {
        LogRecordInfo logRecordInfo = new LogRecordInfo();
        // A UUID without hyphens, 32 hex characters, identifies this landing's log record.
        logRecordInfo.setLogNo(UUID.randomUUID().toString().replaceAll("-",""));
        ResLand resLand = new ResLand();
        //意外证
        ResAccidentLand resAccidentLand =  new ResAccidentLand();
        // Only cartype "car" takes the vehicle landing path; every other value, including null,
        // goes through the accident landing.
        if("car".equals(request.getCartype())) {
            logger.info("开始调用落地接口:" + request.getOrderNo());
            // The car landing uses businessURL; the accident landing below uses AccidentURL.
            resLand = sinoSoftApi.reqLand(request, url2, logRecordInfo);
            logger.info("调用落地接口结束：" + request.getOrderNo());
            //根据落地状态修改我的订单、报表订单状态
            try {
                //修改我的订单状态
                MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null, null, request.getOrderNo(), null);
                logger.info("微信版查询我的订单为：" + (myOrderInfo != null ? myOrderInfo.getOrderid() : null));
                if (myOrderInfo != null) {
                    myOrderInfo.setOrderStauts(resLand.getOrderStatus());
                    walletMgrApi.updateOrderInfo(myOrderInfo);
                }
                logger.info("车险落地结束修改订单状态结束！");

                //修改报表订单状态
                OrderReportInfo orderReportInfo = walletMgrApi.findOrderReport(request.getOrderNo());
                if (orderReportInfo != null) {
                    // The report takes its finish time from the landing response, parsed as
                    // yyyyMMddHHmmss, together with both policy numbers.
                    orderReportInfo.setFinishDate(DateFormat.convent_yyyyMMddHHmmss(resLand.getFinishDate()));
                    orderReportInfo.setOrderStatus(resLand.getOrderStatus());
                    orderReportInfo.setPolicyNoBI(resLand.getPolicyNoBI());
                    orderReportInfo.setPolicyNOCI(resLand.getPolicyNoCI());
                    walletMgrApi.updateOrderReport(orderReportInfo);
                }

                //更改支付落地状态
                PaymentStatusInfo paymentStatusInfo = new PaymentStatusInfo();
                paymentStatusInfo.setOrderno(request.getOrderNo());
                // Status "5" is the only value treated as landed; any other status, including
                // null, marks the payment record "Fail".
                if ("5".equals(resLand.getOrderStatus())) {
                    paymentStatusInfo.setStatus("Finsh");
                } else {
                    paymentStatusInfo.setStatus("Fail");
                }
                paymentMgrApi.updateStatus(paymentStatusInfo);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            //根据落地状态计算佣金、积分、保卷、微信推送
            landCalculation(request.getOrderNo(), resLand.getOrderStatus(),null);
            try {
                // Log type and names are set after the remote call has already received
                // logRecordInfo.
                logRecordInfo.setLogType("车险落地");
                logRecordInfo.setOrderNo(request.getOrderNo());
                logRecordInfo.setReqLogName("ReqLand");
                logRecordInfo.setResLogName("ResLand");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {

            // Only order number, card serial number and merchant ID are passed on to the accident
            // landing.
            ReqAccidentLand reqAccidentLand = new ReqAccidentLand();
            reqAccidentLand.setOrderNo(request.getOrderNo());
            reqAccidentLand.setCardSerialNo(request.getCardSerialNo());
            reqAccidentLand.setMchId(request.getMchId());

            logger.info("开始调用落地接口:" + request.getOrderNo());
            resAccidentLand = sinoSoftApi.reqAccidentLand(reqAccidentLand, url5, logRecordInfo);
            logger.info("调用落地接口结束" + request.getOrderNo());
            //根据落地状态修改我的订单状态
            try {
                MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null, null, request.getOrderNo(), null);
                //修改我的订单状态
                if (myOrderInfo != null) {
                    myOrderInfo.setOrderStauts(resAccidentLand.getOrderStatus());
                    walletMgrApi.updateOrderInfo(myOrderInfo);
                }
                logger.info("意外险落地结束修改订单状态结束！");

                //更改支付落地状态
                PaymentStatusInfo paymentStatusInfo = new PaymentStatusInfo();
                paymentStatusInfo.setOrderno(request.getOrderNo());
                // Same rule as the car branch: only "5" gives "Finsh", everything else gives
                // "Fail".
                if ("5".equals(resAccidentLand.getOrderStatus())) {
                    paymentStatusInfo.setStatus("Finsh");
                } else {
                    paymentStatusInfo.setStatus("Fail");
                }
                paymentMgrApi.updateStatus(paymentStatusInfo);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //根据落地状态计算佣金、积分、保卷、微信推送
            accidentLand(request.getOrderNo(), resAccidentLand.getOrderStatus());
            try {
                logRecordInfo.setLogType("意外险落地");
                logRecordInfo.setOrderNo(request.getOrderNo());
                logRecordInfo.setReqLogName("ReqAccidentLand");
                logRecordInfo.setResLogName("ResAccidentLand");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // The accident branch never assigns resLand, so it returns the instance created at the
        // start of the method.
        return resLand;
    }

    @Override
    public void accidentLand(String orderNo, String orderStatus) throws Exception {
        ResAccidentItem resAccidentItem = null;
        // The item query, push message, rewards and group totals run only for status "5".
        if ("5".equals(orderStatus)) {
            ReqAccidentItem reqAccidentItem = new ReqAccidentItem();
            reqAccidentItem.setOrderNo(orderNo);
            // The item query is made without a log record.
            resAccidentItem = sinoSoftApi.reqAccidentItem(reqAccidentItem, url5,null);

            logger.info("#################意外险调用落地接口后推送落地信息"+orderNo+"#########################");
            Integer res = 0;
            String[] account = {resAccidentItem.getUserId()};
            String appId = "doubaoba";
            AccountInfo accountInfo1 = accountMgrApi.findByAccount(resAccidentItem.getUserId());
            // The app ID defaults to "doubaoba" and is replaced only when the account exists and
            // has a non-empty app ID.
            if(accountInfo1 !=null && !Util.isEmpty(accountInfo1.getAppID())) appId = accountInfo1.getAppID();
            try{
                // The push message is sent only when a policy number came back.
                if(!Util.isEmpty(resAccidentItem.getPolicyNo())){
                    String messageType = "insbuy-dbb";
                    // Message type follows the account's app ID; unlisted app IDs keep
                    // "insbuy-dbb".
                    if("baobei".equals(appId)){
                        messageType = "insbuy";
                    }else if("taihuibao".equals(appId)){
                        messageType = "insbuy-thb";
                    }else if("jiubao".equals(appId)){
                        messageType = "insbuy-keep";
                    }
                    messageMgrApi.sendMessage(messageType,account,"落地成功",
                            "【成功投保】您已成功投保订单号"+resAccidentItem.getOrderNo()+"啦！","好消息：您已成功投保，保单号："+resAccidentItem.getPolicyNo()+"。您可在“我的业务”中查看保单详情。",res);
                }
                AccountInfo accountInfo = accountMgrApi.getUserBasicInfo(resAccidentItem.getUserId());
                AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(resAccidentItem.getUserId());

                logger.info("#################非车 意外险调用落地接口后计算佣金、积分、保券"+orderNo+"#########################");
                Integer countRmb = paymentService.accidentPayment(orderNo);
                MyOrderInfo myOrderInfo = walletMgrApi.findMyOrderInfo(null,null,orderNo,null);
                if(myOrderInfo == null) {
                    String insuredName = "";
                    String carNo = "";
                    // With several insured entries flagged "1000000", the last one's name is used.
                    for(Insured insured1 : resAccidentItem.getInsuredList()){
                        if("1000000".equals(insured1.getInsuredFlag())){
                            insuredName = insured1.getInsuredName();
                        }
                    }
                    // The licence number is taken only from the first car in the list.
                    if(resAccidentItem.getCarList() != null&&resAccidentItem.getCarList().size()>0){
                        carNo = resAccidentItem.getCarList().get(0).getLicenseNo();
                    }
                    walletMgrApi.saveOrder(resAccidentItem.getUserId(),orderNo,null,orderStatus,resAccidentItem.getOrderDate(),
                            resAccidentItem.getPartnerCode(),resAccidentItem.getPartnerName(),resAccidentItem.getSumQuantity(),
                            resAccidentItem.getInputDate(),resAccidentItem.getSumPremium(),null,null,resAccidentItem.getStartDate(),
                            resAccidentItem.getStartHour(),resAccidentItem.getSumAmount(),insuredName,resAccidentItem.getRiskCode(),
                            resAccidentItem.getRiskName(),resAccidentItem.getPolicyNo(),null,null,null,null,null,carNo,insuredName,
                            null,null,null,null,"nocar",null,null,accountExtInfo!= null ? accountExtInfo.getVip_code() : null,
                            accountInfo.getAppID(),null,null,null,null,null,null,null);
                    // The order is read back after saving so that myOrderInfo is non-null for the
                    // group-flag check and update below.
                    myOrderInfo = walletMgrApi.findMyOrderInfo(null,null,orderNo,null);
                }
                logger.info("#################意外险计算奖励金豆、积分、保券结束"+orderNo);
                paymentService.accountLevel(accountInfo.getAccount());
                logger.info("#################意外险调用落地接口后增量个人团队保费保单数"+orderNo+"#########################"+resAccidentItem.getUserId());
                // Premium in yuan becomes fen, e.g. 12.34 becomes 1234; a null premium counts as
                // 0.
                Integer amount = Util.currencyYuanToFen(resAccidentItem.getSumPremium() == null ? 0.00 : resAccidentItem.getSumPremium());
                // Group totals are added only while the order's group flag is not "1"; the flag is
                // set to "1" right after, so landing the same order again does not count the
                // premium twice.
                if(myOrderInfo.getGroupFlag() == null || ("".equals(myOrderInfo.getGroupFlag()) || !"1".equals(myOrderInfo.getGroupFlag()))) {
                    groupMgrApi.updateGroupOwnFee(resAccidentItem.getUserId(), amount, 1);
                    GroupInfo groupInfo = groupMgrApi.getGroupInfo(null, resAccidentItem.getUserId(), null);
                    groupMgrApi.updatePerformanceSta(groupInfo.getGroup_no(), resAccidentItem.getUserId(), orderNo, DateFormat.convent_yyyyMMdd(new Date()), amount, 1, accountExtInfo != null ? accountExtInfo.getVip_code() : null);
                    // The parent account's group also gets this order's premium and count, but
                    // only when a parent is set.
                    if (!Util.isEmpty(accountInfo.getParent())) {
                        logger.info("#################意外险调用落地接口后增量上级团队保费保单数" + orderNo + "#########################");
                        GroupInfo groupInfo1 = groupMgrApi.getGroupInfo(null, accountInfo.getParent(), null);
                        groupMgrApi.updateGroupAmountOrNum(accountInfo.getParent(), amount, null, 1);
                        AccountExtInfo accountExtInfo1 = accountWebMgr.findAccountExt(accountInfo.getParent());
                        groupMgrApi.updatePerformanceSta(groupInfo1.getGroup_no(), resAccidentItem.getUserId(), orderNo, DateFormat.convent_yyyyMMdd(new Date()), amount, 1, accountExtInfo1 != null ? accountExtInfo1.getVip_code() : null);
                    }
                    // Setting the flag after the increments means a failure in any group update
                    // leaves it unset, and a later call will repeat all the increments.
                    myOrderInfo.setGroupFlag("1");
                    walletMgrApi.updateOrderInfo(myOrderInfo);
                }

                // Converts the fen total from accidentPayment back to yuan for the ticket
                // handling.
                Double payamount = Util.currencyFenToYuan(countRmb);
                handleAccidentTicket(resAccidentItem,payamount);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }


        // An existing report only gets its finish time and status updated; a full report is built
        // only when none exists yet.
        OrderReportInfo orderReportInfo  = walletMgrApi.findOrderReport(orderNo);
        if(orderReportInfo != null) {
            orderReportInfo.setFinishDate(new Date());
            orderReportInfo.setOrderStatus(orderStatus);
            walletMgrApi.updateOrderReport(orderReportInfo);
        }else {
            orderReportInfo = new OrderReportInfo();
            AccountExtInfo accountExtInfo = accountWebMgr.findAccountExt(resAccidentItem.getUserId());
            String vipCode = null;
            if(accountExtInfo != null && !Util.isEmpty(accountExtInfo.getVip_code())) vipCode = accountExtInfo.getVip_code();
            AccountInfo accountInfo = accountMgrApi.findByAccount(resAccidentItem.getUserId());
            AccountInfo accountInfo1 = null;
            // accountInfo1 is the parent and accountInfo2 the parent's parent; each lookup runs
            // only when the level below was found.
            if(accountInfo!=null)  accountInfo1 = accountMgrApi.findByAccount(accountInfo.getParent());
            AccountInfo accountInfo2 = null;
            if(accountInfo1 != null) accountInfo2 = accountMgrApi.findByAccount(accountInfo1.getParent());
            String insuredName = null;
            String insuredIdentifyNumber = null;
            String carOwnerName = null;
            String carOwnerIdentifyNumber = null;
            String carOwnerIdentifyType = null;
            String insuredIdentifyType = null;
            String insurantName = null;
            String insurantIdentifyNumber = null;
            String insurantIdentifyType = null;
            String insuredPhone = null;
            String insuredAddress = null;
            if(resAccidentItem.getInsuredList() != null&&resAccidentItem.getInsuredList().size() != -1){
                for(Insured insured : resAccidentItem.getInsuredList()){
                    // "1000000" fills the insured fields, "0010000" the car owner fields and
                    // "0100000" the insurant fields; later entries with the same flag overwrite
                    // earlier ones.
                    if("1000000".equals(insured.getInsuredFlag())){
                        insuredName = insured.getInsuredName();
                        insuredIdentifyNumber = insured.getIdentifyNo();
                        insuredIdentifyType = insured.getIdentifyType();
                        insuredPhone = insured.getMobile();
                        insuredAddress = insured.getAddress();
                    }else if("0010000".equals(insured.getInsuredFlag())){
                        carOwnerName = insured.getInsuredName();
                        carOwnerIdentifyType = insured.getIdentifyType();
                        carOwnerIdentifyNumber = insured.getIdentifyNo();
                    }else if("0100000".equals(insured.getInsuredFlag())){
                        insurantName = insured.getInsuredName();
                        insurantIdentifyType = insured.getIdentifyType();
                        insurantIdentifyNumber = insured.getIdentifyNo();
                    }
                }
            }

            orderReportInfo.setProTwoStatus("0");
            // A newly created report always gets app ID "doubaoba", whatever the account's own app
            // ID is.
            orderReportInfo.setAppID("doubaoba");
            orderReportInfo.setInsuredName(insuredName);
            orderReportInfo.setIdentifyNo(insuredIdentifyNumber);
            orderReportInfo.setIdentifyType(insuredIdentifyType);
            orderReportInfo.setInsuredMobile(insuredPhone);
            orderReportInfo.setInsuredAddress(insuredAddress);


            orderReportInfo.setCarOwnerName(carOwnerName);
            orderReportInfo.setCarOwnerIdentifyType(carOwnerIdentifyType);
            orderReportInfo.setCarOwnerIdentifyNumber(carOwnerIdentifyNumber);
            orderReportInfo.setInsurantName(insurantName);
            orderReportInfo.setInsurantIdentifyType(insurantIdentifyType);
            orderReportInfo.setInsurantIdentifyNumber(insurantIdentifyNumber);
            orderReportInfo.setOrderid(resAccidentItem.getOrderNo());
            orderReportInfo.setOrderStatus(resAccidentItem.getOrderStatus());
            orderReportInfo.setOrderDate(resAccidentItem.getOrderDate());
            orderReportInfo.setAccount(resAccidentItem.getUserId());
            orderReportInfo.setPartnerCode(resAccidentItem.getPartnerCode());
            orderReportInfo.setName(accountInfo.getName());
            orderReportInfo.setCellphone(accountInfo.getCellphone());
            orderReportInfo.setId_card(accountInfo.getId_card());
            orderReportInfo.setSealNumber(accountExtInfo != null ? accountExtInfo.getSalemanNumber():null);
            if(accountInfo1 != null) {
                orderReportInfo.setOne_name(accountInfo1.getName());
                orderReportInfo.setOne_card(accountInfo1.getId_card());
                orderReportInfo.setOne_cellphone(accountInfo1.getCellphone());
            }
            if(accountInfo2 != null) {
                orderReportInfo.setTwo_card(accountInfo2.getId_card());
                orderReportInfo.setTwo_cellphone(accountInfo2.getCellphone());
                orderReportInfo.setTwo_name(accountInfo2.getName());
            }
            DecimalFormat df   = new DecimalFormat("0.00");
            orderReportInfo.setSumPremium(resAccidentItem.getSumPremium() == null ? 0.00 :resAccidentItem.getSumPremium());
            // The same premium fills both the total and the BI premium, with 0.00 when null.
            orderReportInfo.setSumPremiumBI(resAccidentItem.getSumPremium() != null ?resAccidentItem.getSumPremium() : 0.00);
            // Without a pure premium from the response, it is the premium divided by 1.06 and
            // rounded to two decimals, e.g. 106.00 gives 100.00.
            orderReportInfo.setSumPurePremiumBI(resAccidentItem.getSumPurePremium() == null ? Double.valueOf(df.format(orderReportInfo.getSumPremiumBI() / 1.06)) : resAccidentItem.getSumPurePremium());
            orderReportInfo.setPolicyNoBI(resAccidentItem.getPolicyNo());

            if(resAccidentItem.getCarList() != null&&resAccidentItem.getCarList().size() >0){
                orderReportInfo.setLicenseNo(resAccidentItem.getCarList().get(0).getLicenseNo());
                orderReportInfo.setFrameNo(resAccidentItem.getCarList().get(0).getFrameNo());
                orderReportInfo.setEngineNo(resAccidentItem.getCarList().get(0).getEngineNo());
            }
            orderReportInfo.setCityCode(resAccidentItem.getCityCode());
            orderReportInfo.setStartDateBI(resAccidentItem.getStartDate());
            orderReportInfo.setVipCode(vipCode);
            walletMgrApi.saveOrderReport(orderReportInfo);
        }
        logger.info("#################意外险落地后更我的车辆状态"+orderNo+"#########################"+resAccidentItem.getUserId());

        // The user's vehicle linked to this order, if any, is marked Paid.
        MyVehicleInfo myVehicleInfo = quotaionMgrApi.myVehicle(resAccidentItem.getUserId(),null,null,orderNo,null,null);
        if(myVehicleInfo != null) {
            myVehicleInfo.setStatus(MyVehicleStatus.Paid);
            quotaionMgrApi.updateMyVehicle(myVehicleInfo);
        }
    }


}
