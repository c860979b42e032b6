/*
 * Describes one quote work-order row: owner and vehicle identity, region, quote and task
 * identifiers, channel and dealer data, status and permission flags, policy start dates, nested
 * lists of kinds and orders, and an insured-person object. Every field is set and read through a
 * plain accessor pair with no checks, conversion or defaults, so unset fields, the lists included,
 * are null. Flags and statuses are strings, so callers compare them with equals against whatever
 * codes the producer uses. It implements Serializable without a serialVersionUID, and Java
 * serialization also needs the objects inside kindList, quoteOrderList and carOwner to be
 * serializable, or writing throws NotSerializableException.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.mobile.basic.request.CarOwnerDto;

import java.io.Serializable;
import java.util.List;

public class CarQuoteList implements Serializable {

    private String owner; //车主姓名
    private String identifyNumber; //身份证号码
    private String mobile;  //电话
    private String licenseNo;  //车牌号
    private String frameNo; //车架号
    private String modelCname; //模糊车型
    private String enrollDate; //行驶证注册日期
    /**
     * areaCode pairs with areaName as a code and a display name, and nothing here keeps the two
     * consistent when only one is changed.
     */
    private String areaCode;
    private String areaName;  //归属城市
    private String completeInfo;  //发起报价是否完善信息
    /**
     * taskID, quoteNo and carQuoteID are three identifiers stored independently; setting one never
     * fills or checks the others.
     */
    private String taskID;  //报价ID
    private String quoteNo; //问询码
    private String partnerCode; //合作渠道码
    /**
     * status is free text with no fixed set of values here, so a typo on either side silently
     * fails to match instead of raising an error.
     */
    private String status;
    private String workSource;  //工单来源
    /**
     * assistQuote, operation, businessOwn, interestFlag and interestStatus are separate string
     * flags with no logic binding them, so interestStatus can hold a value whatever interestFlag
     * says.
     */
    private String assistQuote; //是否助理权益
    private String operation;   //是否有操作权限
    private String businessOwn; // 是否为自己的业务
    private String interestFlag; //是否有权益（非特约没有）
    private String interestStatus; // 权益状态（有效,非特约跳过）
    private String vipName; //特约商户名称
    private String zdnetName; //经销商名称
    /**
     * carOwner is typed with CarOwnerDto from the request package rather than a response class, so
     * changes to that request class also change what this row carries.
     */
    private CarOwnerDto carOwner;   //被保险人信息
    private String zdnetMobile;
    private String zdnetCode;
    private String staffPhone;     //查询工号

    /**
     * overTimeFlag and lastTime are set separately, and no code here derives one from the other,
     * so a zero or negative lastTime leaves overTimeFlag unchanged.
     */
    private String overTimeFlag; //是否超时
    private String engineNo; //发动机号
    private String deleteReason; //拒单原因
    /**
     * accountNo is text, so leading zeros and long digit runs survive; a numeric type would drop
     * the zeros or overflow.
     */
    private String accountNo; //收款账号
    private String startDateBI; //商业险起保日期
    private String startDateCI; //交强险起保日期
    private String certificateDate; //发证日期
    /**
     * The getter returns the same List object the setter received, with no copy, so adding or
     * removing elements through either reference changes this row's contents.
     */
    private List<KindList> kindList;
    private String userId; //用户编号 手机上无用
    /**
     * orderType is matched as text, so a value written with padding or an extra leading zero does
     * not equal the listed codes.
     */
    private String orderType; //  3：普通订单 4：购物车订单
    private String issueAgency; //发证机关
    /**
     * quoteOrderList follows the same sharing rule as kindList, and a list that was never set
     * stays null rather than becoming empty, so callers should check for null before iterating.
     */
    private List<QuoteOrderList> quoteOrderList; // 订单列表
    private String uniformInsuranceCode;  //公司前台代码
    private String carQuoteID;  //	拒单车型id(renewal)
    private String uniformInsuranceName;    //公司名称
    /**
     * lastTime is a boxed Integer: unset means null, and unboxing it into an int throws
     * NullPointerException; its unit is not stated here.
     */
    private Integer lastTime;  //剩余操作时间（续保）
    /**
     * updateTime is text in no format fixed by this class; comparing two values as strings gives
     * time order only when both share one fixed-width, year-first layout.
     */
    private String updateTime;  //修改时间
    /**
     * attentionFlag, noAttentionCode and noAttentionReason are independent, so clearing the flag
     * does not clear the code or reason, and old values stay until they are set again.
     */
    private String attentionFlag; //关注标记
    private String noAttentionCode; //不关注原因代码
    private String noAttentionReason; //不关注原因备注
    /**
     * customerMobile is separate from mobile and zdnetMobile, and no accessor copies one into
     * another.
     */
    private String customerMobile;
    /**
     * channelCode and partnerCode are separate fields that the class does not relate.
     */
    private String channelCode;   //渠道代码

    /**
     * Accessors are declared in a different order from the fields, so find a member by name rather
     * than by position.
     */
    public String getOverTimeFlag() {
        return overTimeFlag;
    }

    public void setOverTimeFlag(String overTimeFlag) {
        this.overTimeFlag = overTimeFlag;
    }

    public Integer getLastTime() {
        return lastTime;
    }

    public void setLastTime(Integer lastTime) {
        this.lastTime = lastTime;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getIdentifyNumber() {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getModelCname() {
        return modelCname;
    }

    public void setModelCname(String modelCname) {
        this.modelCname = modelCname;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<QuoteOrderList> getQuoteOrderList() {
        return quoteOrderList;
    }

    public void setQuoteOrderList(List<QuoteOrderList> quoteOrderList) {
        this.quoteOrderList = quoteOrderList;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getQuoteNo() {
        return quoteNo;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public String getStartDateBI() {
        return startDateBI;
    }

    public void setStartDateBI(String startDateBI) {
        this.startDateBI = startDateBI;
    }

    public String getStartDateCI() {
        return startDateCI;
    }

    public void setStartDateCI(String startDateCI) {
        this.startDateCI = startDateCI;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public List<KindList> getKindList() {
        return kindList;
    }

    public void setKindList(List<KindList> kindList) {
        this.kindList = kindList;
    }

    public String getCertificateDate() {
        return certificateDate;
    }

    public void setCertificateDate(String certificateDate) {
        this.certificateDate = certificateDate;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(String attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public String getNoAttentionCode() {
        return noAttentionCode;
    }

    public void setNoAttentionCode(String noAttentionCode) {
        this.noAttentionCode = noAttentionCode;
    }

    public String getNoAttentionReason() {
        return noAttentionReason;
    }

    public void setNoAttentionReason(String noAttentionReason) {
        this.noAttentionReason = noAttentionReason;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIssueAgency() {
        return issueAgency;
    }

    public void setIssueAgency(String issueAgency) {
        this.issueAgency = issueAgency;
    }

    public String getUniformInsuranceCode() {
        return uniformInsuranceCode;
    }

    public void setUniformInsuranceCode(String uniformInsuranceCode) {
        this.uniformInsuranceCode = uniformInsuranceCode;
    }

    public String getCarQuoteID() {
        return carQuoteID;
    }

    public void setCarQuoteID(String carQuoteID) {
        this.carQuoteID = carQuoteID;
    }

    public String getAssistQuote() {
        return assistQuote;
    }

    public void setAssistQuote(String assistQuote) {
        this.assistQuote = assistQuote;
    }

    public String getCompleteInfo() {
        return completeInfo;
    }

    public void setCompleteInfo(String completeInfo) {
        this.completeInfo = completeInfo;
    }

    public String getUniformInsuranceName() {
        return uniformInsuranceName;
    }

    public void setUniformInsuranceName(String uniformInsuranceName) {
        this.uniformInsuranceName = uniformInsuranceName;
    }

    public String getWorkSource() {
        return workSource;
    }

    public void setWorkSource(String workSource) {
        this.workSource = workSource;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getBusinessOwn() {
        return businessOwn;
    }

    public void setBusinessOwn(String businessOwn) {
        this.businessOwn = businessOwn;
    }

    public String getInterestFlag() {
        return interestFlag;
    }

    public void setInterestFlag(String interestFlag) {
        this.interestFlag = interestFlag;
    }

    public String getInterestStatus() {
        return interestStatus;
    }

    public void setInterestStatus(String interestStatus) {
        this.interestStatus = interestStatus;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getZdnetName() {
        return zdnetName;
    }

    public void setZdnetName(String zdnetName) {
        this.zdnetName = zdnetName;
    }

    public CarOwnerDto getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(CarOwnerDto carOwner) {
        this.carOwner = carOwner;
    }

    public String getZdnetMobile() {
        return zdnetMobile;
    }

    public void setZdnetMobile(String zdnetMobile) {
        this.zdnetMobile = zdnetMobile;
    }

    public String getZdnetCode() {
        return zdnetCode;
    }

    public void setZdnetCode(String zdnetCode) {
        this.zdnetCode = zdnetCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
