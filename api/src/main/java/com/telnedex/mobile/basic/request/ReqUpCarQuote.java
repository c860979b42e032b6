/*
 * Carries one update to a car-insurance quote record: completeness markers, identifiers, pin and
 * delete markers with a reason, assigned service staff, follow-up attention data and a list of
 * coverage kinds. Every field is set through a setter and read back unchanged through its getter.
 * Nothing is checked, defaulted or derived, so any rule about which fields belong together lives
 * in the code that fills or reads this object. It extends Parameter, so it also carries whatever
 * that class holds.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and objects serialized before the change will then fail to
 * deserialize.
 */
public class ReqUpCarQuote extends Parameter implements Serializable {
    /**
     * The complete* markers are free text, not booleans, so callers must compare them as strings
     * and treat null as not set.
     */
    private String completeKind;//车险投保单是否录入完整
    private String completeCustomer;//客户信息是否录入完整
    private String carQuoteID;//询价编号
    private String assistQuote;
    private String completeInfo;//客户投保信息是否录入完整
    private String quoteNo;//询价单号
    private String taskID;//任务编号
    private String topFlag;//是否顶置
    private String deleteFlag;//是否删除
    /**
     * deleteReason is stored apart from deleteFlag; nothing here requires a reason when the flag
     * is set or clears it when the flag is unset.
     */
    private String deleteReason;//删除原因
    private String zdnetCode;//客服工号
    private String zdnetName;//客服名称
    private String vipCode;//VIP客服编号
    private String vipName;//VIP客服姓名
    private String zdnetMobile;//VIP客服手机
	/**
	 * attentionFlag, noAttentionCode and noAttentionReason are set independently, so setting a new
	 * code leaves the old reason name in place until it is set too.
	 */
	private String attentionFlag;//下次关注标识
    private String noAttentionCode;//未关注原因代码
    private String noAttentionReason;//未关注原因名称
	/**
	 * The list reference is stored and returned as given, so adding to the list from getKindList
	 * changes this request; it stays null until set.
	 */
	private List<KindList> kindList;

    public String getCompleteKind() {
        return completeKind;
    }

    public void setCompleteKind(String completeKind) {
        this.completeKind = completeKind;
    }

    public String getCompleteCustomer() {
        return completeCustomer;
    }

    public void setCompleteCustomer(String completeCustomer) {
        this.completeCustomer = completeCustomer;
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

    public String getQuoteNo() {
        return quoteNo;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }

    public String getZdnetCode() {
        return zdnetCode;
    }

    public void setZdnetCode(String zdnetCode) {
        this.zdnetCode = zdnetCode;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getZdnetMobile() {
        return zdnetMobile;
    }

    public void setZdnetMobile(String zdnetMobile) {
        this.zdnetMobile = zdnetMobile;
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

    public String getZdnetName() {
        return zdnetName;
    }

    public void setZdnetName(String zdnetName) {
        this.zdnetName = zdnetName;
    }

    public List<KindList> getKindList() {
        return kindList;
    }

    public void setKindList(List<KindList> kindList) {
        this.kindList = kindList;
    }
}
