package com.telnedex.mobile.basic;
import com.alipay.api.internal.util.codec.Base64;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.account.api.AccountMainInfo;
import com.telnedex.account.api.AccountMgrApi;
import com.telnedex.account.api.AccountWebMgr;
import com.telnedex.account.api.ChannelSetInfo;
import com.telnedex.activity.api.ActivityMgrApi;
import com.telnedex.activity.api.ActivityNewInfo;
import com.telnedex.activity.api.ActivityStatus;
import com.telnedex.activity.api.RuleBasicsInfo;
import com.telnedex.activity.api.Rule_BFMDSJDInfo;
import com.telnedex.common.Util;
import com.telnedex.common.gateway.Req;
import com.telnedex.common.gateway.RequestProcBase;
import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.basic.request.CarInfos;
import com.telnedex.mobile.basic.request.CarTaxInfo;
import com.telnedex.mobile.basic.request.InsuredInfo;
import com.telnedex.mobile.basic.request.Kinds;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.request.ReqQuotationPayment;
import com.telnedex.mobile.basic.response.ResPreUnderWriting;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.ResQuotationPayment;
import com.telnedex.mobile.service.PaymentService;
import com.telnedex.wallet.api.TicketInfo;
import com.telnedex.wallet.api.WalletMgrApi;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/basic")
public class BasicMgrImpl extends RequestProcBase implements BasicMgr {
    private static Properties parameter = new Util().getProperties("parameter.properties");
    @Autowired
    private AccountMgrApi accountMgrApi;
    @Autowired
    private ActivityMgrApi activityMgrApi;
    @Autowired
    private WalletMgrApi walletMgrApi;
    @Autowired
    private SinoSoftMgr sinoSoftApi;
    @Autowired
    private PaymentService paymentService;
    @Autowired
    private AccountWebMgr accountWebMgr;

    /**
     * Read from the inherited settings when the instance is built. Every backend request in this
     * class goes to this address.
     */
    private String url2 = setting.getProperty("businessURL"); // 业务后台请求地址

    @Override
    public Object procReqPreUnderWriting(Req req) throws Exception {
        ReqQuotation reqQuotation = gson.fromJson(req.getPayload().toString(), ReqQuotation.class);
        ReqQuotation newR = new ReqQuotation();
        // Only the BI and CI date, hour and check-code fields are left out of the copy. The loop
        // below copies them back per kind, so a quote with no BI kind (other than serve type "99")
        // is sent with the BI fields empty. A quote with no "BZ" kind is sent with the CI fields
        // empty.
        BeanUtils.copyProperties(reqQuotation, newR, new String[]{"startDateBI", "startHourBI", "startDateCI", "startHourCI", "endDateBI", "endHourBI", "endDateCI", "endHourCI", "tfCheckCodeBI", "tfCheckCodeCI"});
        for (Kinds k : reqQuotation.getKindList()) {
            if (k.getKindCode().equals("BZ")) {
                newR.setStartDateCI(reqQuotation.getStartDateCI());
                newR.setStartHourCI(reqQuotation.getStartHourCI());
                newR.setEndDateCI(reqQuotation.getEndDateCI());
                newR.setEndHourCI(reqQuotation.getEndHourCI());
                newR.setTfCheckCodeCI(reqQuotation.getTfCheckCodeCI());
            } else {
                if (k.getServeTypeCode() != null && "99".equals(k.getServeTypeCode())) {
                    continue;
                }
                newR.setStartDateBI(reqQuotation.getStartDateBI());
                newR.setStartHourBI(reqQuotation.getStartHourBI());
                newR.setEndDateBI(reqQuotation.getEndDateBI());
                newR.setEndHourBI(reqQuotation.getEndHourBI());
                newR.setTfCheckCodeBI(reqQuotation.getTfCheckCodeBI());
            }
        }

        // 站金宝用户自动填充数据， vipCode
        AccountExtInfo ee = accountWebMgr.findAccountExt(req.getAccount());
        // A vipCode sent in the request always wins. Without one, the account extension's vip_code
        // and its channel settings are used. If neither exists, the default is "F".
        if (!Util.isEmpty(newR.getVipCode()) || ee == null || Util.isEmpty(ee.getVip_code())) {
            if (Util.isEmpty(newR.getVipCode())) {
                // 默认vipCode = F
                newR.setVipCode("F");
            }
        } else {
            newR.setVipCode(ee.getVip_code());
            ChannelSetInfo channelSetInfo = accountWebMgr.findByVipCode(ee.getVip_code());
            if (channelSetInfo != null) {
                newR.setVipName(channelSetInfo.getVipName());
                newR.setAgencyCode(channelSetInfo.getAgencyCode());
                newR.setAgencyName(channelSetInfo.getAgencyName());
                newR.setSaleChannel(channelSetInfo.getSaleChannel());
            }
            if (!Util.isEmpty(ee.getBusinessType())) {
                newR.setBusinessType(ee.getBusinessType());
            }
            // This runs after the channel settings on purpose, so a non-empty agency code on the
            // account extension overrides the channel's agency code.
            if (!Util.isEmpty(ee.getAgencyCode())) {
                newR.setAgencyCode(ee.getAgencyCode());
            }
        }

        // BeanUtils copies shallowly, so this list and its elements are the same objects as in
        // reqQuotation. The defaults set here are also what the tax-payer loop below reads through
        // insuredInfoList1.
        List<InsuredInfo> insuredInfoList1 = newR.getInsuredInfoList();
        List<InsuredInfo> insuredInfoList2 = new ArrayList<InsuredInfo>();
        for (InsuredInfo k : insuredInfoList1) {
            if (Util.isEmpty(k.getInsuredNature())) {
                k.setInsuredNature("3"); // 默认被保人性质
            }
            // 从身份证号取性别和年龄
            if ("0010000".equals(k.getInsuredFlag()) && "01".equals(k.getIdentifyType())) {
                String idNO = k.getIdentifyNumber();
                if (!Util.isEmpty(idNO)) {
                    // 取性别
                    String sex = idNO.substring(idNO.length() - 2, idNO.length() - 1);
                    if (Integer.valueOf(sex) % 2 == 0) {
                        k.setSex("1");// 女
                    } else {
                        k.setSex("0");// 男
                    }
                    int age = this.IdNOToAge(idNO);
                    k.setDriverAge(String.valueOf(age));
                }
            }
            // 根据初次领证日期取驾龄
            if ("0001000".equals(k.getInsuredFlag()) && !Util.isEmpty(k.getAcceptLicenseDate())) {
                k.setDriverAge(getage(k.getAcceptLicenseDate()).toString());
            }
            insuredInfoList2.add(k);
        }
        newR.setInsuredInfoList(insuredInfoList2);

        AccountInfo accountInfo = accountMgrApi.findByAccount(req.getAccount());
        String areaCode = "";
        if (accountInfo != null) {
            // 投保人手机号
            if (!Util.isEmpty(accountInfo.getCellphone())) {
                newR.setMobileNo(accountInfo.getCellphone());
            } else {
                newR.setMobileNo(accountInfo.getAccount());
            }
            // Personnel types "1" and "2" use their own sales codes. Everyone else gets the upper
            // codes, but only when the parent account is a "salesman" with an extension record.
            if (ee != null && ("1".equals(ee.getPersonnelType()) || "2".equals(ee.getPersonnelType()))) {
                // 站金宝有自助工号
                newR.setSalesCode(ee.getSalemanNumber());
                newR.setSalesComCode(ee.getMakeCom());
            } else { // 取上级业务员的代码
                AccountInfo parentAccount = accountMgrApi.findByAccount(accountInfo.getParent());
                if (parentAccount != null) {
                    if ("salesman".equals(parentAccount.getUserTypeName())) { // 是业务员
                        AccountExtInfo pEx = accountWebMgr.findAccountExt(parentAccount.getAccount()); // 获取上级的站金宝扩展信息
                        if (pEx != null) {
                            newR.setUpSalesCode(pEx.getSalemanNumber());// 取出上级用户的代码
                            newR.setUpSalesComCode(pEx.getMakeCom());// 取出上级用户的机构代码
                        }
                    }
                }
            }
            // 投保来源是否有传值
            if (Util.isEmpty(newR.getSourceCode())) {
                newR.setSourceCode(accountInfo.getAppID());
            }
            // A certStatus of "2" requires findAccountCertInfo to return a record, since its
            // result is dereferenced directly.
            if ("2".equals(accountInfo.getCertStatus())) {
                areaCode = accountMgrApi.findAccountCertInfo(accountInfo.getCertId(), null, null).getInsureCompany();
                newR.setInsureCompany(areaCode);
            }
        }
        CarInfos carInfo = reqQuotation.getCarInfo();
        // A null or zero exhaust scale defaults to 10. The frame number is upper-cased and must
        // not be null.
        if (carInfo.getExhaustScale() == null || carInfo.getExhaustScale() == 0D) {
            carInfo.setExhaustScale(10D);
        }
        carInfo.setFrameNo(carInfo.getFrameNo().toUpperCase());
        newR.setCarInfo(carInfo);

        LogRecordInfo l = new LogRecordInfo();
        String logNo = UUID.randomUUID().toString().replaceAll("-", "");
        l.setLogNo(logNo);

        // 车船税信息
        CarTaxInfo cartax = newR.getCarTaxInfo();
        // 地区330200需传申报日期
        if ("330200".equals(newR.getAreaCode())) {
            cartax.setDeclareDate(newR.getQuoteDate());
        }
        // Every matching insured overwrites the tax-payer fields, so the last match in list order
        // wins. With no match, the fields keep whatever the request carried. The carTaxInfo must
        // be present, or the setters throw.
        for (InsuredInfo insured : insuredInfoList1) {
            // ACIC按标志0100000的人员取纳税人，其他按0010000
            if ("ACIC".equals(reqQuotation.getPartnerCode())) {
                if ("0100000".equals(insured.getInsuredFlag())) {
                    cartax.setTaxPayerName(insured.getInsuredName());
                    cartax.setTaxPayerCertiType(insured.getIdentifyType());
                    cartax.setTaxPayerCertiCode(insured.getIdentifyNumber());
                    cartax.setTaxPayerIdentificationCode(insured.getIdentifyNumber());
                }
            } else {
                if ("0010000".equals(insured.getInsuredFlag())) {
                    cartax.setTaxPayerName(insured.getInsuredName());
                    cartax.setTaxPayerCertiType(insured.getIdentifyType());
                    cartax.setTaxPayerCertiCode(insured.getIdentifyNumber());
                    cartax.setTaxPayerIdentificationCode(insured.getIdentifyNumber());
                }
            }

        }
        newR.setCarTaxInfo(cartax);
        

        if (Util.isEmpty(newR.getUserId())) {
            newR.setUserId(req.getAccount());
        }
        if ("H5_DBB_ZHONGSH".equals(newR.getSourceCode()) || "H5_DBB_CPICZKCM".equals(newR.getSourceCode())) {
            // This reads the staffCode exactly as copied from the request. The fallback to
            // staffPhone happens further down, so a request with only a staff phone skips this
            // lookup.
            if (!Util.isEmpty(newR.getStaffCode())) {
                String sourceCode = newR.getSourceCode() + "_" + newR.getStaffCode();
                AccountMainInfo ami = accountMgrApi.findByWechat_openid(sourceCode, newR.getSourceCode());
                if (ami != null) {
                    newR.setUserUpperId(ami.getAccount());
                } else {
                    newR.setUserUpperId(req.getAccount());
                }
            }
        } else {
            // The result is read as an ordered chain of up to two levels. Index 0 is the direct
            // upper account and index 1 is the top one. Null entries become "".
            List<String> userUpperIds = accountMgrApi.listUpAccount(req.getAccount(), 2);
            if (userUpperIds != null && userUpperIds.size() > 0) {
                newR.setUserUpperId(userUpperIds.get(0) == null ? "" : userUpperIds.get(0));
                if (userUpperIds.size() > 1) {
                    newR.setUserTopUpperId(userUpperIds.get(1) == null ? "" : userUpperIds.get(1));
                }
            }
        }
        // When staffCode is empty, staffPhone stands in for it. Both outgoing fields then carry
        // the same value.
        String staffCode = reqQuotation.getStaffCode();
        if (Util.isEmpty(staffCode)) {
            staffCode = reqQuotation.getStaffPhone();
        }
        newR.setStaffCode(staffCode);
        newR.setStaffPhone(staffCode);
        newR.setQuoteNo(reqQuotation.getUniqueID());
        // The log record is passed in before its fields are filled. Those fields are only set
        // after the call returns.
        ResPreUnderWriting resQuotation = sinoSoftApi.reqPreUnderWriting(newR, url2, l);

        // Underwrite opinions are returned Base64-encoded from UTF-8 bytes. Clients must decode
        // them before display.
        if (!Util.isEmpty(resQuotation.getUnderwriteOpinionBI())) {
            byte[] encode = new Base64().encode(resQuotation.getUnderwriteOpinionBI().getBytes("UTF-8"));
            String a = new String(encode);
            resQuotation.setUnderwriteOpinionBI(a);
        }
        if (!Util.isEmpty(resQuotation.getUnderwriteOpinionCI())) {
            byte[] encode = new Base64().encode(resQuotation.getUnderwriteOpinionCI().getBytes("UTF-8"));
            String a = new String(encode);
            resQuotation.setUnderwriteOpinionCI(a);
        }

        // 填写日志记录信息
        try {
            l.setLogType("预核保提交");
            l.setAccountNo(req.getAccount());
            l.setArea(newR.getAreaCode());
            l.setPartner(newR.getPartnerCode());
            l.setEngierNo(newR.getCarInfo().getEngineNo());
            l.setFrameNo(newR.getCarInfo().getFrameNo());
            l.setIdCard(newR.getOwnerInfo().getIdentifyNumber());
            l.setLicNo(newR.getCarInfo().getLicenseNo());
            l.setModeCode(newR.getCarInfo().getModelCode());
            l.setQuotationNo(resQuotation.getQuoteNo());
            l.setReqLogName("ReqPreUnderWriting");
            l.setResLogName("ResPreUnderWriting");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resQuotation;
    }

    /**
     * Fills commission, points and tickets into resQuotation and saves the quote. Any exception is
     * printed and swallowed, so the caller gets the response with whatever fields were set before
     * the failure.
     */
    private ResQuotation quotationCalculation(String account, ReqQuotation reqQuotation, ResQuotation resQuotation) throws Exception {
        parameter.getProperty("expenseType");
        String triggerLink = parameter.getProperty("triggerLink");
        String riskCodeBI = parameter.getProperty("riskCodeBI");
        String riskCodeCI = parameter.getProperty("riskCodeCI");
        Double biAllExpense = 0D;
        Integer credit = 0;
        Integer ticket1 = 0;
        Integer quotaTicket = 0;
        Double paymentAmount = 0D;
        Integer useTicket = 0;
        try {
            Double purchasePrice = reqQuotation.getCarInfo().getPurchasePrice();
            String insuranceFlagBI = !Util.isEmpty(resQuotation.getInsuranceFlagBI()) ? resQuotation.getInsuranceFlagBI() : "O";
            String insuranceFlagCI = !Util.isEmpty(resQuotation.getInsuranceFlagCI()) ? resQuotation.getInsuranceFlagCI() : "O";
            // With premiumTaxFlag "1" and a positive pure premium, the pure premium is used.
            // Otherwise the sum premium is used, with null treated as 0.
            Double sumPremiumBI = "1".equals(resQuotation.getPremiumTaxFlag()) && resQuotation.getSumPurePremiumBI() != null && resQuotation.getSumPurePremiumBI() > 0D ? resQuotation.getSumPurePremiumBI() : resQuotation.getSumPremiumBI() == null ? 0D : resQuotation.getSumPremiumBI();
            Double sumPremiumCI = "1".equals(resQuotation.getPremiumTaxFlag()) && resQuotation.getSumPurePremiumCI() != null && resQuotation.getSumPurePremiumCI() > 0D ? resQuotation.getSumPurePremiumCI() : resQuotation.getSumPremiumCI() == null ? 0D : resQuotation.getSumPremiumCI();
            // Index 0 of the returned list is the insure flag and index 1 is the third-party
            // amount.
            String insureFlag = (String) paymentService.getInsureFalg(sumPremiumBI, sumPremiumCI, resQuotation.getKindList()).get(0);
            String thirdPartyAmount = (String) paymentService.getInsureFalg(sumPremiumBI, sumPremiumCI, resQuotation.getKindList()).get(1);
            logger.info("报价后获取佣金规则前取得险别标志和三责险保额：" + insureFlag + "，" + thirdPartyAmount);
            // 商业险积分
            if (sumPremiumBI != null && sumPremiumBI > 0D) {
                credit += regulationPoints(triggerLink, riskCodeBI, reqQuotation.getPartnerCode(), reqQuotation.getAreaCode(), sumPremiumBI, purchasePrice, insuranceFlagBI);
            }
            // 交强险积分
            if (sumPremiumCI != null && sumPremiumCI > 0D) {
                credit += regulationPoints(triggerLink, riskCodeCI, reqQuotation.getPartnerCode(), reqQuotation.getAreaCode(), sumPremiumCI, purchasePrice, insuranceFlagCI);
            }
            // 计算险总保费
            Double premium = sumPremiumCI + sumPremiumBI;
            // 计算保券
            ticket1 = regulationTicket(account, triggerLink, riskCodeBI, reqQuotation.getPartnerCode(), reqQuotation.getAreaCode(), premium);
            // zasubao来源的佣金计算
            if ("zasubao".equals(reqQuotation.getSourceCode())) {
                // 商业险和交强险佣金相加
                if (resQuotation.getSbExpenseBI() != null) {
                    paymentAmount += resQuotation.getSbExpenseBI();
                }
                if (resQuotation.getSbExpenseCI() != null) {
                    paymentAmount += resQuotation.getSbExpenseCI();
                }
            } else {
                // 请求数据
                ReqQuotationPayment reqQuotationPayment = new ReqQuotationPayment();
                // 响应数据
                ResQuotationPayment resQuotationPayment;
                reqQuotationPayment.setQuoteNo(resQuotation.getQuoteNo());
                reqQuotationPayment.setSourceCode(reqQuotation.getSourceCode());
                resQuotationPayment = sinoSoftApi.reqQuotationPayment(reqQuotationPayment, url2, null);
                // A non-numeric sumRuleExpense makes Double.valueOf throw, which ends the whole
                // calculation through the outer catch.
                paymentAmount = resQuotationPayment != null && !Util.isEmpty(resQuotationPayment.getSumRuleExpense()) ? Double.valueOf(resQuotationPayment.getSumRuleExpense()) : 0D;
                if (resQuotationPayment != null) {
                    biAllExpense = resQuotationPayment.getBiAllExpense();
                }
            }
            resQuotation.setPaymentAmt(paymentAmount);
            resQuotation.setCredit(credit);
            resQuotation.setTicket(ticket1);
            logger.info("报价后计算的佣金：" + paymentAmount + "积分：" + credit + "保券：" + ticket1);
            // 查询账户有多少可用的抵换券
            List<TicketInfo> listTicket = walletMgrApi.listTicket(account, null, null, false, true, new Date(), reqQuotation.getIndex(), reqQuotation.getSize());

            if (listTicket != null) {
                RuleBasicsInfo ruleBasicsInfo = null;
                AccountExtInfo findAccountExt = accountWebMgr.findAccountExt(account);
                if (findAccountExt != null && !Util.isEmpty(findAccountExt.getVip_code())) {
                    // A rule of type "05" for the account's own vip_code is tried first. If none
                    // is found, the rule for "F" is used.
                    ruleBasicsInfo = activityMgrApi.getRuleBasics(findAccountExt.getVip_code(), null, null, "05");// 查询有效保券分摊规则
                }
                if (ruleBasicsInfo == null) {
                    ruleBasicsInfo = activityMgrApi.getRuleBasics("F", null, null, "05");// 查询有效保券分摊规则
                }
                if (ruleBasicsInfo != null && "1".equals(ruleBasicsInfo.getAllowUse())) { // 支持使用保券
                    logger.info("查询到符合规则：" + ruleBasicsInfo.getActivityCode());
                    ActivityNewInfo activityByCode = activityMgrApi.getActivityByCode(ruleBasicsInfo.getActivityCode());// 查询规则明细
                    if (activityByCode != null) {
                        if (ActivityStatus.Publish.toString().equals(activityByCode.getStatus().toString())) { // 规则处于发布状态
                            List<Rule_BFMDSJDInfo> listRule = activityMgrApi.getRule_BFMDSJD(ruleBasicsInfo.getActivityCode());// 查询规则区间
                            for (Rule_BFMDSJDInfo rule_BFMDSJDInfo : listRule) {
                                // Ranges are half-open. With min 0 and max 1000, an expense of
                                // 999.99 matches and 1000 does not. If several ranges match, the
                                // last one in the list sets the quota.
                                if (biAllExpense >= rule_BFMDSJDInfo.getMinPremium() && biAllExpense < rule_BFMDSJDInfo.getMaxPremium()) { // 商业险费用在规则范围内
                                    quotaTicket = rule_BFMDSJDInfo.getAmount().intValue();
                                }
                            }
                        }
                    }
                } else {
                    logger.info("没有符合地区的规则");
                }
                // The listed tickets are narrowed against quotaTicket. useTicket is the sum of the
                // remaining ticket amounts.
                List<TicketInfo> listTickValid = getListTickValid(listTicket, quotaTicket, account, reqQuotation.getIndex(), reqQuotation.getSize());
                for (TicketInfo ticketInfo : listTickValid) {
                    useTicket += ticketInfo.getAmount().intValue();
                }
                logger.info("可用保券数量：" + useTicket + "使用限额：" + quotaTicket);
                resQuotation.setUsedTickets(listTickValid);
            }
            // When the wallet returns no list, both the valid ticket total and the quota stay 0.
            resQuotation.setValid_ticket(useTicket);
            resQuotation.setQuotaTicket(quotaTicket);
            // 报价信息入库
            quotationBackSaveMethod(account, reqQuotation, resQuotation, quotaTicket, insureFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resQuotation;
    }
}
