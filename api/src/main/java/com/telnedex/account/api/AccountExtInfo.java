/*
 * Carries one account's extended profile as a serializable bean: an account string, a nested
 * AccountInfo reference, and flat fields for VIP, payment, sales, team, HR and a four-level
 * organization chain. Every accessor only reads or assigns its field, with no validation or
 * conversion, so data passes through unchanged. Only the two Boolean flags have initial values
 * (false); upperRate is a nullable Double and every other field starts as null. Accessor names
 * copy each field's mixed snake_case or camelCase spelling, and that spelling fixes the property
 * names bean tools derive.
 */
package com.telnedex.account.api;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class structure, so any field
 * change makes older serialized instances unreadable.
 */
@SuppressWarnings("serial")
public class AccountExtInfo implements Serializable {
    private String account;
    /**
     * The setter stores the caller's reference, so later changes to that AccountInfo are visible
     * through this object; when set, it is serialized along with this object and must itself be
     * serializable or writing fails.
     */
    private AccountInfo accountInfo;
    private String achievType;
    // 是否有效
    private Boolean valid = false;
    //是否是特殊合伙人
    private Boolean special_partner = false;
    //特殊合伙人-一级机构代码
    private String first_organization_code;
    //事业部
    private String special_partner_name;
    //特殊合伙人-一级机构名称
    private String first_organization_name;
    //特殊合伙人-二级机构代码
    private String second_organization_code;
    //特殊合伙人-二级机构名称
    private String second_organization_name;
    //特殊合伙人-三级机构代码
    private String third_organization_code;
    //特殊合伙人-三级机构名称
    private String third_organization_name;
    //特殊合伙人-四级机构代码
    private String fourth_organization_code;
    //特殊合伙人-四级机构名称
    private String fourth_organization_name;
    //特殊合伙人-渠道编码
    private String partner_code;
    //特殊合伙人-渠道名称
    private String partner_name;
    //是否VIP
    private String vipFlag;
    /**
     * Snake_case fields get snake_case accessors such as getVip_code, so the bean property name
     * keeps the underscore; renaming an accessor changes the name any bean-based mapper sees.
     */
    private String vip_code;
    private String vip_name;
    private String vip_type;
    /**
     * Declared above the businessType field; Java lets methods use fields declared later in the
     * class body, so this order has no effect.
     */
    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Reads agencyCode, whose field is declared further down, like getBusinessType.
     */
    public String getAgencyCode() {
        return agencyCode;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    private String businessType;
    private String channel;
    private String app_user_code;
    /**
     * Kept as text; nothing here parses or checks a time format.
     */
    private String operate_time;
    private String vipLevel;
    private String progressive;
    private String payType;
    private String payBankName;
    private String payName;
    private String payBankCode;
    private String upperAchievType;
    private String vipUpperAcc;
    /**
     * Double, not double: it is null until set, and unboxing a null value into a primitive throws
     * NullPointerException.
     */
    private Double upperRate;
    private String salemanNumber;
    private String salemanName;
    private String parentSalemanNumber;
    private String operator;
    private String salerRole;
    private String salerCategory;
    private String salerType;
    private String sssessmentType;
    private String teamTypeId;
    private String teamCode;
    private String teamCName;
    private String makeCom;
    private String saleStatus;
    private String fromCompany;
    private String hrStatus;
    private String positionCode;
    private String personnelType;
    private String comCode;
    private String agencyCode;
    private String comName;
    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getProgressive() {
        return progressive;
    }

    public void setProgressive(String progressive) {
        this.progressive = progressive;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayBankName() {
        return payBankName;
    }

    public void setPayBankName(String payBankName) {
        this.payBankName = payBankName;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayBankCode() {
        return payBankCode;
    }

    public void setPayBankCode(String payBankCode) {
        this.payBankCode = payBankCode;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Double getUpperRate() {
        return upperRate;
    }

    /**
     * Accepts null, which clears any stored rate.
     */
    public void setUpperRate(Double upperRate) {
        this.upperRate = upperRate;
    }

    public String getAchievType() {
        return achievType;
    }

    public void setAchievType(String achievType) {
        this.achievType = achievType;
    }

    public String getVipUpperAcc() {
        return vipUpperAcc;
    }

    public void setVipUpperAcc(String vipUpperAcc) {
        this.vipUpperAcc = vipUpperAcc;
    }

    public String getUpperAchievType() {
        return upperAchievType;
    }

    public void setUpperAchievType(String upperAchievType) {
        this.upperAchievType = upperAchievType;
    }

    /**
     * 事实手机号
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Returns the stored instance itself, not a copy, so changes made through it also change the
     * object held here.
     */
    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public String getSpecial_partner_name() {
        return special_partner_name;
    }

    public void setSpecial_partner_name(String special_partner_name) {
        this.special_partner_name = special_partner_name;
    }

    /**
     * Each of the four organization levels has a separate code and name pair with nothing linking
     * them, so setting one leaves the other unchanged.
     */
    public String getFirst_organization_code() {
        return first_organization_code;
    }

    public void setFirst_organization_code(String first_organization_code) {
        this.first_organization_code = first_organization_code;
    }

    public String getFirst_organization_name() {
        return first_organization_name;
    }

    public void setFirst_organization_name(String first_organization_name) {
        this.first_organization_name = first_organization_name;
    }

    public String getSecond_organization_code() {
        return second_organization_code;
    }

    public void setSecond_organization_code(String second_organization_code) {
        this.second_organization_code = second_organization_code;
    }

    public String getSecond_organization_name() {
        return second_organization_name;
    }

    public void setSecond_organization_name(String second_organization_name) {
        this.second_organization_name = second_organization_name;
    }

    public String getThird_organization_code() {
        return third_organization_code;
    }

    public void setThird_organization_code(String third_organization_code) {
        this.third_organization_code = third_organization_code;
    }

    public String getThird_organization_name() {
        return third_organization_name;
    }

    public void setThird_organization_name(String third_organization_name) {
        this.third_organization_name = third_organization_name;
    }

    public String getFourth_organization_code() {
        return fourth_organization_code;
    }

    public void setFourth_organization_code(String fourth_organization_code) {
        this.fourth_organization_code = fourth_organization_code;
    }

    public String getFourth_organization_name() {
        return fourth_organization_name;
    }

    public void setFourth_organization_name(String fourth_organization_name) {
        this.fourth_organization_name = fourth_organization_name;
    }

    public String getApp_user_code() {
        return app_user_code;
    }

    public void setApp_user_code(String app_user_code) {
        this.app_user_code = app_user_code;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public void setOperate_time(String operate_time) {
        this.operate_time = operate_time;
    }

    /**
     * Named get rather than is because the type is the Boolean wrapper; JavaBeans introspection
     * recognizes is-prefixed readers only for primitive boolean, so this keeps valid visible as a
     * property.
     */
    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    /**
     * Also a get-prefixed Boolean reader; its JavaBeans property name is special_partner,
     * underscore included.
     */
    public Boolean getSpecial_partner() {
        return special_partner;
    }

    public void setSpecial_partner(Boolean special_partner) {
        this.special_partner = special_partner;
    }

    public String getPartner_code() {
        return partner_code;
    }

    public void setPartner_code(String partner_code) {
        this.partner_code = partner_code;
    }

    public String getPartner_name() {
        return partner_name;
    }

    public void setPartner_name(String partner_name) {
        this.partner_name = partner_name;
    }

    /**
     * A String, unlike the Boolean valid and special_partner flags, so this status is compared as
     * text and is null when unset.
     */
    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getVip_code() {
        return vip_code;
    }

    public void setVip_code(String vip_code) {
        this.vip_code = vip_code;
    }

    public String getVip_type() {
        return vip_type;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    public String getSalemanNumber() {
        return salemanNumber;
    }

    /**
     * 销售编码
     */
    public void setSalemanNumber(String salemanNumber) {
        this.salemanNumber = salemanNumber;
    }

    /**
     * 账号名
     */
    public String getSalemanName() {
        return salemanName;
    }

    public void setSalemanName(String salemanName) {
        this.salemanName = salemanName;
    }

    /**
     * 上级机构
     */
    public String getParentSalemanNumber() {
        return parentSalemanNumber;
    }

    public void setParentSalemanNumber(String parentSalemanNumber) {
        this.parentSalemanNumber = parentSalemanNumber;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSalerRole() {
        return salerRole;
    }

    public void setSalerRole(String salerRole) {
        this.salerRole = salerRole;
    }

    public String getSalerCategory() {
        return salerCategory;
    }

    public void setSalerCategory(String salerCategory) {
        this.salerCategory = salerCategory;
    }

    public String getSalerType() {
        return salerType;
    }

    public void setSalerType(String salerType) {
        this.salerType = salerType;
    }

    /**
     * Accessor names copy the field's spelling, so bean tools see the property as sssessmentType.
     */
    public String getSssessmentType() {
        return sssessmentType;
    }

    public void setSssessmentType(String sssessmentType) {
        this.sssessmentType = sssessmentType;
    }

    public String getTeamTypeId() {
        return teamTypeId;
    }

    public void setTeamTypeId(String teamTypeId) {
        this.teamTypeId = teamTypeId;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    /**
     * JavaBeans lowercases only the first letter here, so the property is seen as teamCName.
     */
    public String getTeamCName() {
        return teamCName;
    }

    public void setTeamCName(String teamCName) {
        this.teamCName = teamCName;
    }

    public String getMakeCom() {
        return makeCom;
    }

    public void setMakeCom(String makeCom) {
        this.makeCom = makeCom;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getFromCompany() {
        return fromCompany;
    }

    public void setFromCompany(String fromCompany) {
        this.fromCompany = fromCompany;
    }

    public String getHrStatus() {
        return hrStatus;
    }

    public void setHrStatus(String hrStatus) {
        this.hrStatus = hrStatus;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getPersonnelType() {
        return personnelType;
    }

    public void setPersonnelType(String personnelType) {
        this.personnelType = personnelType;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getComName() {
        return comName;
    }

    /**
     * Plain assignment like every setter here; null and empty strings are stored as given.
     */
    public void setComName(String comName) {
        this.comName = comName;
    }
}
