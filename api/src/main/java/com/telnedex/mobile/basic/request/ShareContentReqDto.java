/*
 * Describes a request to build share content for quote tasks. It holds the share type and step,
 * single and batch send flags, a task list, a selection filter, the logged-in account and the
 * customer's interest result. Values are stored and returned as given, with no checks and no link
 * between fields.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

public class ShareContentReqDto extends Parameter implements Serializable {
    /**
     * shareType codes are compared as case-sensitive text, so "n" does not match "N".
     */
    private String shareType;//分享类型 N-新车 U-二手车 H-保障险
    private String sendFlag;//弹窗需要
    private String batchSendFlag;//批量发送标识
    /**
     * taskList and selectDto are separate inputs; nothing here decides which applies when both are
     * set.
     */
    private List<ShareContentReqTaskDto> taskList;
    private ReqCarQuoteTaskInfo selectDto;
    private String loginAccount;  // 当前登录业务员账号
    /**
     * interestStatus and shareStep hold their codes as text, so "1" or "6" must be compared as
     * strings, and null means not supplied.
     */
    private String interestStatus;//用户回成程度 1-成功 0-失败
    private String shareStep;//分享步骤 6：询价列表短信，7：询价列表微信/二维码
    private String shareInfo;//分享信息

    public String getShareStep() { return shareStep; }

    public void setShareStep(String shareStep) { this.shareStep = shareStep; }

    public String getShareInfo() { return shareInfo; }

    public void setShareInfo(String shareInfo) { this.shareInfo = shareInfo; }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(String sendFlag) {
        this.sendFlag = sendFlag;
    }

    public String getBatchSendFlag() { return batchSendFlag; }

    public void setBatchSendFlag(String batchSendFlag) { this.batchSendFlag = batchSendFlag; }

    public List<ShareContentReqTaskDto> getTaskList() {
        return taskList;

    }

    public void setTaskList(List<ShareContentReqTaskDto> taskList) {
        this.taskList = taskList;
    }

    public ReqCarQuoteTaskInfo getSelectDto() {
        return selectDto;
    }

    public void setSelectDto(ReqCarQuoteTaskInfo selectDto) {
        this.selectDto = selectDto;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getInterestStatus() {
        return interestStatus;
    }

    public void setInterestStatus(String interestStatus) {
        this.interestStatus = interestStatus;
    }
}
