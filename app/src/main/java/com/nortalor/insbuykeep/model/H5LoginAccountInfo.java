/*
 * Holds one account record as a mutable bean: the outer class carries profile, contact, shop,
 * role, area and certificate values, and two static nested classes add more groups reached through
 * extInfo and certInfo. Each value sits in a private field with a plain getter and setter that
 * store and return it unchanged, with no checks, conversion or defaults beyond Java's own: Strings
 * start null and booleans start false. No accessor reads any other field, so calls may come in any
 * order and no two fields are kept in step. None of the accessors synchronize.
 */
package com.nortalor.insbuykeep.model;

/**
 * The class declares no constructor, so only the implicit no-argument one exists and every field
 * starts at its Java default until a setter runs. It implements no interface, unlike MeHeadModel.
 */
public class H5LoginAccountInfo {

    /**
     * Field declarations are spread among the accessors. In Java their position does not limit
     * which methods can use them, so moving a field up or down changes nothing at run time.
     */
    private String accountSource;
    /**
     * Accessor names copy each field's spelling, underscores included, so this field is read
     * through getAudit_status and written through setAudit_status.
     */
    private String audit_status;
    /**
     * remarks and remarks2 are two separate fields with separate accessors; setting one leaves the
     * other as it was.
     */
    private String remarks;
    /**
     * loginCode and parentLoginCode are unrelated fields here; nothing copies or compares one to
     * the other.
     */
    private String loginCode;

    /**
     * Returns null until setLoginCode has been called, and after that returns exactly the value
     * last passed in.
     */
    public String getLoginCode() {
        return loginCode;
    }

    /**
     * Accepts any String, including null or empty text, and overwrites the previous value without
     * checking it.
     */
    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    /**
     * The date is kept as raw text, so this getter does no parsing or formatting; any comparison
     * or conversion is left to the caller.
     */
    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    /**
     * Declared after its getter and setter, which is legal in Java since field scope covers the
     * whole class body.
     */
    private String create_date;
    /**
     * The nested ExtInfoDTO has its own account field; the two are stored apart, and setting this
     * one leaves extInfo.getAccount() unchanged.
     */
    private String        account;
    /**
     * No format check is made on cellphone or email; whatever text the setter receives is returned
     * as is.
     */
    private String        cellphone;
    private String        email;
    private String        nickname;
    private String        signname;
    /**
     * Stored and returned as plain text; no method here compares it against anything.
     */
    private String        checkcode;
    /**
     * Each of these identifier fields is stored separately, so an account can hold any mix of them
     * set or left null.
     */
    private String        wechat_openid;
    private String        wechat_no;
    private String        alipay_openid;
    private String        alipay_no;
    private String        qq_openid;
    /**
     * status, userStatus and certStatus are three independent fields, and certInfo carries a
     * fourth certStatus of its own; none updates another.
     */
    private String        status;
    /**
     * setStatus does not touch this timestamp, so a caller that changes status must also call
     * setStatus_chg_time if the two are meant to match.
     */
    private String        status_chg_time;
    /**
     * Kept as text even if it holds a number, so any ordering of levels must parse it first.
     */
    private String        level;
    /**
     * Like status_chg_time, this is never updated by setLevel; the caller sets it explicitly.
     */
    private String        level_chg_time;
    /**
     * province, city and area are separate text fields; they are not linked to areaCode or
     * areaName further down.
     */
    private String        province;
    /**
     * getPassword returns the same String reference that setPassword received; nothing in this
     * class transforms it.
     */
    private String        password;
    private String        city;
    private String        area;
    private String        gender;
    /**
     * Stored as text; no date parsing takes place here.
     */
    private String        birthday;
    /**
     * The three id_card fields are set independently; nothing requires the back or front field to
     * be present when id_card is.
     */
    private String        id_card;
    private String        id_card_posit_no;
    private String        id_card_back_no;
    private String        name;
    /**
     * identify_time, identify_start and identify_valid are plain Strings, and no method checks
     * that one comes before another.
     */
    private String        identify_time;
    private String        identify_start;
    private String        identify_valid;
    /**
     * userTypeName and type are separate fields; setting type does not fill in userTypeName.
     */
    private String        userTypeName;
    private String        imgno;
    private String        ownerCardUrl;
    private String        shareUrl;

    /**
     * Returns null until setRemarks2 runs; it has no link to getRemarks.
     */
    public String getRemarks2() {
        return remarks2;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    /**
     * Declared after its accessors; placement has no effect on them.
     */
    private String remarks2;
    public String getWechat_no() {
        return wechat_no;
    }

    public void setWechat_no(String wechat_no) {
        this.wechat_no = wechat_no;
    }

 
    /**
     * A primitive boolean, so it can never be null: an unset value and an explicit false both read
     * as false through isFirst_single.
     */
    private boolean        first_single;
    /**
     * Stays null until setExtInfo is called, so a chained call such as getExtInfo().getAccount()
     * throws NullPointerException on a fresh instance.
     */
    private ExtInfoDTO  extInfo;
    /**
     * Plain text with no structure enforced here.
     */
    private String extension;
    private String wechatImageNo;

    /**
     * appID and appType are stored separately; neither is derived from the other.
     */
    private String appID;

    private String shopType;
    private String shopCode;
    private String shopName;
    /**
     * A String rather than a boolean, so callers must compare text; when unset it is null, which
     * is neither a true-like nor a false-like value.
     */
    private String isShowAmount;

    private String       userStatus;
    private String       certStatus;
    private String       certId;
    /**
     * Holds a CertInfoDTO whose certId and certStatus are separate from the outer certId and
     * certStatus fields; changing one pair leaves the other as it was.
     */
    private CertInfoDTO  certInfo;
    /**
     * defaultAccount is not tied to account; both are set and read on their own.
     */
    private String       defaultAccount;
    private String       areaCode;
    private String       areaName;
    /**
     * A textual flag like isShowAmount; null when never set.
     */
    private String       isDefaultArea;
    private String       roleCode;
    private String       roleName;
    /**
     * Read through getType; it has no connection to userTypeName or roleCode in this class.
     */
    private String       type;
    /**
     * parent and parentLoginCode are two independent fields; setting one does not fill the other.
     */
    private String       parentLoginCode;
    private String       parent;
    private String  appType;
    private String  carrierMark;

    /**
     * Returns null until setRoleClassificationName has run.
     */
    public String getRoleClassificationName() {
        return roleClassificationName;
    }

    public void setRoleClassificationName(String roleClassificationName) {
        this.roleClassificationName = roleClassificationName;
    }

    /**
     * Declared between accessors, as several fields in this class are; order does not matter to
     * Java.
     */
    private String roleClassificationName;

    public String getRoleClassificationCode() {
        return roleClassificationCode;
    }

    public void setRoleClassificationCode(String roleClassificationCode) {
        this.roleClassificationCode = roleClassificationCode;
    }

    /**
     * Paired by name with roleClassificationName, but each has its own setter and they are never
     * synchronized.
     */
    private String roleClassificationCode;

    public String getAccountSource() {
        return accountSource;
    }

    public void setAccountSource(String accountSource) {
        this.accountSource = accountSource;
    }

    public String getCarrierMark() {
        return carrierMark;
    }

    public void setCarrierMark(String carrierMark) {
        this.carrierMark = carrierMark;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getWechatImageNo() {
        return wechatImageNo;
    }

    public void setWechatImageNo(String wechatImageNo) {
        this.wechatImageNo = wechatImageNo;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Reads countryName, which is declared further down; legal because fields are visible
     * throughout the class.
     */
    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getExhibitionArea() {
        return exhibitionArea;
    }

    public void setExhibitionArea(String exhibitionArea) {
        this.exhibitionArea = exhibitionArea;
    }

    public String getExhibitionName() {
        return exhibitionName;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    /**
     * These three fields are only reached through the getters and setters placed above them.
     */
    private String countryName;
    private String exhibitionArea;
    private String exhibitionName;

    /**
     * Another String flag, so a caller checking it must handle null as well as whatever texts are
     * used.
     */
    private String isShowButton;

    /**
     * Kept as a String, so this class does no arithmetic on it; summing or comparing scores needs
     * a parse step that can fail on non-numeric text.
     */
    private String scores;
    private String updateTime;
    /**
     * Stored and returned as text with no check on its content.
     */
    private String withdraw_exam;

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getParentLoginCode() {
        return parentLoginCode;
    }

    public void setParentLoginCode(String parentLoginCode) {
        this.parentLoginCode = parentLoginCode;
    }



    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignname() {
        return signname;
    }

    public void setSignname(String signname) {
        this.signname = signname;
    }

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    public String getWechat_openid() {
        return wechat_openid;
    }

    public void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
    }

    public String getAlipay_openid() {
        return alipay_openid;
    }

    public void setAlipay_openid(String alipay_openid) {
        this.alipay_openid = alipay_openid;
    }

    public String getAlipay_no() {
        return alipay_no;
    }

    public void setAlipay_no(String alipay_no) {
        this.alipay_no = alipay_no;
    }

    public String getQq_openid() {
        return qq_openid;
    }

    public void setQq_openid(String qq_openid) {
        this.qq_openid = qq_openid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_chg_time() {
        return status_chg_time;
    }

    public void setStatus_chg_time(String status_chg_time) {
        this.status_chg_time = status_chg_time;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_chg_time() {
        return level_chg_time;
    }

    public void setLevel_chg_time(String level_chg_time) {
        this.level_chg_time = level_chg_time;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Returns the stored reference directly, including null when setPassword was never called.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_card_posit_no() {
        return id_card_posit_no;
    }

    public void setId_card_posit_no(String id_card_posit_no) {
        this.id_card_posit_no = id_card_posit_no;
    }

    public String getId_card_back_no() {
        return id_card_back_no;
    }

    public void setId_card_back_no(String id_card_back_no) {
        this.id_card_back_no = id_card_back_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentify_time() {
        return identify_time;
    }

    public void setIdentify_time(String identify_time) {
        this.identify_time = identify_time;
    }

    public String getIdentify_start() {
        return identify_start;
    }

    public void setIdentify_start(String identify_start) {
        this.identify_start = identify_start;
    }

    public String getIdentify_valid() {
        return identify_valid;
    }

    public void setIdentify_valid(String identify_valid) {
        this.identify_valid = identify_valid;
    }

    /**
     * Uses the is-prefix because the field is a primitive boolean; returns false on a fresh
     * instance.
     */
    public boolean isFirst_single() {
        return first_single;
    }

    /**
     * Overwrites the flag; there is no way back to an unset state, since false and unset look the
     * same.
     */
    public void setFirst_single(boolean first_single) {
        this.first_single = first_single;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public String getImgno() {
        return imgno;
    }

    public void setImgno(String imgno) {
        this.imgno = imgno;
    }

    public String getOwnerCardUrl() {
        return ownerCardUrl;
    }

    public void setOwnerCardUrl(String ownerCardUrl) {
        this.ownerCardUrl = ownerCardUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Returns the stored reference, not a copy, so setters called on the returned ExtInfoDTO
     * change what later calls here return.
     */
    public ExtInfoDTO getExtInfo() {
        return extInfo;
    }

    /**
     * Stores the given reference as is, so one ExtInfoDTO passed to two holders is shared by both;
     * passing null clears it.
     */
    public void setExtInfo(ExtInfoDTO extInfo) {
        this.extInfo = extInfo;
    }


    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getIsShowAmount() {
        return isShowAmount;
    }

    public void setIsShowAmount(String isShowAmount) {
        this.isShowAmount = isShowAmount;
    }

    public String getIsShowButton() {
        return isShowButton;
    }

    public void setIsShowButton(String isShowButton) {
        this.isShowButton = isShowButton;
    }

    public String getWithdraw_exam() {
        return withdraw_exam;
    }

    public void setWithdraw_exam(String withdraw_exam) {
        this.withdraw_exam = withdraw_exam;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    /**
     * Like getExtInfo, returns the live nested object rather than a copy.
     */
    public CertInfoDTO getCertInfo() {
        return certInfo;
    }

    /**
     * Replaces the whole nested certificate object; the outer certId and certStatus are left
     * unchanged.
     */
    public void setCertInfo(CertInfoDTO certInfo) {
        this.certInfo = certInfo;
    }

    public String getDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(String defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getIsDefaultArea() {
        return isDefaultArea;
    }

    public void setIsDefaultArea(String isDefaultArea) {
        this.isDefaultArea = isDefaultArea;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * A static nested class, so its instances hold no reference to an outer H5LoginAccountInfo and
     * can be created alone with new H5LoginAccountInfo.ExtInfoDTO().
     */
    public static class ExtInfoDTO {
        /**
         * Separate from the outer account field; values are not copied between them.
         */
        private String account;
        private String partner_code;
        private String partner_name;
        /**
         * The four code and name pairs are set one field at a time; nothing checks that a name
         * matches its code or that lower levels are filled only when higher ones are.
         */
        private String first_organization_code;
        private String first_organization_name;
        private String second_organization_code;
        private String second_organization_name;
        private String third_organization_code;
        private String third_organization_name;
        private String fourth_organization_code;
        private String fourth_organization_name;
        /**
         * salemanNumber and parentSalemanNumber are plain Strings, and no method follows or checks
         * the link between them.
         */
        private String salemanNumber;
        private String salemanName;
        private String parentSalemanNumber;
        private String app_user_code;
        /**
         * channel, operate_time and app_user_code are independent text fields with no format
         * checks.
         */
        private String channel;
        private String operate_time;
        /**
         * A primitive boolean that defaults to false, so an object whose valid flag was never set
         * reads as not valid.
         */
        private boolean valid;
        /**
         * special_partner and special_partner_name are independent: the name can hold text while
         * the flag is still false.
         */
        private boolean special_partner;
        private String special_partner_name;
        /**
         * vipFlag is text, not boolean; vip_code, vip_name, vip_type and vipLevel are set apart
         * from it and from each other.
         */
        private String vipFlag;
        private String vip_code;
        private String vip_name;
        private String vip_type;
        private String vipLevel;
        /**
         * Kept as text, like the other fields in this group.
         */
        private String progressive;
        /**
         * The four pay fields are stored separately, so a bank code may be present without a bank
         * name or the reverse.
         */
        private String payType;
        private String payBankName;
        private String payName;
        private String payBankCode;
        /**
         * Stored as text even when it holds a rate, so any numeric use must parse it and handle
         * text that is not a number.
         */
        private String upperRate;
        /**
         * achievType and upperAchievType are two separate fields; neither is derived from the
         * other.
         */
        private String achievType;
        private String vipUpperAcc;
        private String upperAchievType;
        private String operator;

        /**
         * accountInfo is a separate String from account; nothing parses or fills one from the
         * other.
         */
        private String accountInfo;
        private String salerRole;
        private String salerCategory;
        private String salerType;
        /**
         * The spelling is kept as written, and its accessors getSssessmentType and
         * setSssessmentType match it exactly.
         */
        private String sssessmentType;
        private String teamTypeId;
        /**
         * teamTypeId, teamCode and teamCName are each set on their own; no check ties the name to
         * the code.
         */
        private String teamCode;
        private String teamCName;
        private String saleStatus;
        /**
         * fromCompany and makeCom are distinct fields, and so are comCode and comName below.
         */
        private String fromCompany;
        private String makeCom;
        private String personnelType;

        /**
         * These fields, together with personnelType above, are plain Strings with no defaults
         * other than null.
         */
        private String hrStatus;
        private String positionCode;
        private String businessType;
        private String agencyCode;
        private String comCode;
        private String comName;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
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

        public String getSalemanNumber() {
            return salemanNumber;
        }

        public void setSalemanNumber(String salemanNumber) {
            this.salemanNumber = salemanNumber;
        }

        public String getSalemanName() {
            return salemanName;
        }

        public void setSalemanName(String salemanName) {
            this.salemanName = salemanName;
        }

        public String getParentSalemanNumber() {
            return parentSalemanNumber;
        }

        public void setParentSalemanNumber(String parentSalemanNumber) {
            this.parentSalemanNumber = parentSalemanNumber;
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
         * Returns false until setValid(true) runs, since the field is a primitive boolean.
         */
        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        /**
         * Only reports the flag; it does not look at special_partner_name.
         */
        public boolean isSpecial_partner() {
            return special_partner;
        }

        public void setSpecial_partner(boolean special_partner) {
            this.special_partner = special_partner;
        }

        public String getSpecial_partner_name() {
            return special_partner_name;
        }

        public void setSpecial_partner_name(String special_partner_name) {
            this.special_partner_name = special_partner_name;
        }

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

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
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

        public String getUpperRate() {
            return upperRate;
        }

        public void setUpperRate(String upperRate) {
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

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getAccountInfo() {
            return accountInfo;
        }

        public void setAccountInfo(String accountInfo) {
            this.accountInfo = accountInfo;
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
         * Returns the value stored by setSssessmentType, or null if none.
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

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getAgencyCode() {
            return agencyCode;
        }

        public void setAgencyCode(String agencyCode) {
            this.agencyCode = agencyCode;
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

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getPersonnelType() {
            return personnelType;
        }

        public void setPersonnelType(String personnelType) {
            this.personnelType = personnelType;
        }
    }

    /**
     * Also a static nested class, so it can be built and filled on its own and later attached with
     * setCertInfo.
     */
    public static class CertInfoDTO {
        /**
         * Separate from the outer class's certId; keeping the two equal, if wanted, is up to
         * whoever calls the setters.
         */
        private String certId;
        private String certName;
        private String certIdcard;
        private String certCode;
        /**
         * The spelling is used as it stands, and the accessors getEvelopCode and setEvelopCode
         * follow it.
         */
        private String evelopCode;
        /**
         * Held as text, so no expiry check happens here; comparing it to a date needs parsing by
         * the caller.
         */
        private String certValidDate;
        private String companyCode;
        /**
         * companyCode and insureCompany are stored independently; nothing checks that they agree.
         */
        private String insureCompany;
        private String practiceArea;
        /**
         * Independent from the outer certStatus; the two can hold different values at the same
         * time.
         */
        private String certStatus;
        /**
         * Separate from ExtInfoDTO's vip_code; the two live in different objects and are never
         * synchronized.
         */
        private String vipcode;
        /**
         * A String flag rather than a boolean, so null, empty text and any other value are all
         * possible and must be handled by the reader.
         */
        private String certDefaultFlag;

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public String getCertName() {
            return certName;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public String getCertIdcard() {
            return certIdcard;
        }

        public void setCertIdcard(String certIdcard) {
            this.certIdcard = certIdcard;
        }

        public String getCertCode() {
            return certCode;
        }

        public void setCertCode(String certCode) {
            this.certCode = certCode;
        }

        public String getEvelopCode() {
            return evelopCode;
        }

        public void setEvelopCode(String evelopCode) {
            this.evelopCode = evelopCode;
        }

        public String getCertValidDate() {
            return certValidDate;
        }

        public void setCertValidDate(String certValidDate) {
            this.certValidDate = certValidDate;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getInsureCompany() {
            return insureCompany;
        }

        public void setInsureCompany(String insureCompany) {
            this.insureCompany = insureCompany;
        }

        public String getPracticeArea() {
            return practiceArea;
        }

        public void setPracticeArea(String practiceArea) {
            this.practiceArea = practiceArea;
        }

        public String getCertStatus() {
            return certStatus;
        }

        public void setCertStatus(String certStatus) {
            this.certStatus = certStatus;
        }

        public String getVipcode() {
            return vipcode;
        }

        public void setVipcode(String vipcode) {
            this.vipcode = vipcode;
        }

        public String getCertDefaultFlag() {
            return certDefaultFlag;
        }

        public void setCertDefaultFlag(String certDefaultFlag) {
            this.certDefaultFlag = certDefaultFlag;
        }
    }
}
