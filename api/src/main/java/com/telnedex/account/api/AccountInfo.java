/*
 * Holds one account's profile as a mutable, serializable bean with dozens of private fields. Each
 * field has a plain getter and setter that store or return the value with no check, conversion or
 * copy. Most values, including times, flags, codes and counts, are kept as strings exactly as
 * callers supply them. Exactly four fields start with defaults (status, level, gender and
 * userStatus), and every other field starts as null. A freshly built instance is therefore not
 * blank, and a caller must overwrite those four to clear them. The two nested objects, extInfo and
 * certInfo, are held by reference.
 */
package com.telnedex.account.api;

import java.io.Serializable;

/**
 * Default Java serialization writes every non-transient field, and none here is transient. If
 * extInfo or certInfo is non-null when written, its class must itself be Serializable, or
 * writeObject throws NotSerializableException.
 */
public class AccountInfo implements Serializable {
	private String account;
	private String cellphone;
	private String email;
	private String remarks;
	private String remarks2;
	private String nickname;
	private String signname;
	private String wechat_openid;
	private String wechat_no;
	private String alipay_openid;
	private String alipay_no;
	private String qq_openid;
	/**
	 * A new instance starts at AccountStatus.Registing, so code that reads status before any set
	 * sees that value, not null. setStatus(null) still replaces it, because the setter does no
	 * check.
	 */
	private AccountStatus status = AccountStatus.Registing;
	/**
	 * Held apart from status: setStatus never touches it. A caller that changes status must set
	 * this time as well if the two are to agree.
	 */
	private String status_chg_time;
	/**
	 * Starts at Level0, the first constant of AccountLevel with ordinal 0. An unset level
	 * therefore reads as the lowest one, not null.
	 */
	private AccountLevel level = AccountLevel.Level0;
	/**
	 * Like status_chg_time, this is not updated by setLevel; callers keep it in step themselves.
	 */
	private String level_chg_time;
	/**
	 * Unlike status and level, type has no default and stays null until setType is called, so
	 * readers must handle null.
	 */
	private AccountType type;
	private String province;
	private String city;
	private String area;
	/**
	 * Defaults to Gender.Male, so an instance whose gender was never set cannot be told apart from
	 * one set to Male on purpose.
	 */
	private Gender gender = Gender.Male;
	/**
	 * A raw string with no parsing or format check; any date format is left to whoever writes and
	 * reads it.
	 */
	private String birthday;
	private String id_card;
	private String name;
	/**
	 * Kept as a String, so no arithmetic happens here. A caller adding to it must parse it first
	 * and handle null or non-numeric text.
	 */
	private String scores;
	private String appType;
	private String extension;
	private String wechatImageNo;
	public String getScores() {
		return scores;
	}

	public void setScores(String scores) {
		this.scores = scores;
	}

	private String withdraw_exam;
	public String getWithdraw_exam() {
		return withdraw_exam;
	}

	public void setWithdraw_exam(String withdraw_exam) {
		this.withdraw_exam = withdraw_exam;
	}

	private String appID;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	private String checkcode;

	public String getCheckcode() {
		return checkcode;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}

	public String getRemarks2() {
		return remarks2;
	}

	public void setRemarks2(String remarks2) {
		this.remarks2 = remarks2;
	}

	private String loginCode;

	public String getLoginCode() {
		return loginCode;
	}

	public void setLoginCode(String loginCode) {
		this.loginCode = loginCode;
	}

	/**
	 * setExtInfo stores the caller's object itself and getExtInfo returns that same object.
	 * Changes made through either reference show in the other.
	 */
	private AccountExtInfo extInfo;

	private String id_card_posit_no;
	private String id_card_back_no;
	private String identify_valid;
	private String identify_time;
	private String identify_start;
	private String password;
	private String ownerCardUrl;// 会员贺卡地址
	/**
	 * Starts as the string "1", while certStatus next to it starts as null. Code that compares
	 * these fields must expect a value on one and null on the other for a fresh instance.
	 */
	private String userStatus = "1";// 审核状态
	private String certStatus;// 实名认证审核状态
	/**
	 * Separate from certInfo below: setting certInfo does not fill certId, and setting certId does
	 * not load certInfo, so the caller keeps them consistent.
	 */
	private String certId;// 实名认证信息Id
	private AccountCertInfo certInfo;

	/**
	 * An independent string; nothing here ties it to the account field.
	 */
	private String defaultAccount;// 当前默认账户
	private String areaCode;// 地区编码
	private String areaName;// 地区名称
	private String isDefaultArea;// 是否为默认地址
	/**
	 * This flag and the next are Strings, not booleans, and start as null. Comparisons must use
	 * the string value, and an unset flag reads as null rather than false.
	 */
	private String isShowAmount;// 是否展示营业金额
	private String isShowButton;// 是否展示扫一扫代金券提现
	private String roleCode;// 角色编码
	private String roleName;// 角色名称
	private String exhibitionArea;// 展区
	private String exhibitionName;// 展会名称
	private String countryName;// 国家
	private String shopType;
	
	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	/**
	 * This accessor and setShopCode use the shopCode field declared further down. Java lets
	 * methods refer to a field wherever it is declared in the class body.
	 */
	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
	private String shopCode;
	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	private String updateTime;

	public String getOwnerCardUrl() {
		return ownerCardUrl;
	}

	public void setOwnerCardUrl(String ownerCardUrl) {
		this.ownerCardUrl = ownerCardUrl;
	}

	private String shareUrl;

	/**
	 * Reads userTypeName, which is declared just after the setter; field position does not matter
	 * for method bodies.
	 */
	public String getUserTypeName() {
		return userTypeName;
	}

	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}

	private String userTypeName;

	public String getWechat_no() {
		return wechat_no;
	}

	public void setWechat_no(String wechat_no) {
		this.wechat_no = wechat_no;
	}

	public String getAlipay_no() {
		return alipay_no;
	}

	public void setAlipay_no(String alipay_no) {
		this.alipay_no = alipay_no;
	}

	private String imgno;

	private String audit_status;

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getAudit_status() {
		return audit_status;
	}

	public void setAudit_status(String audit_status) {
		this.audit_status = audit_status;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getImgno() {
		return imgno;
	}

	public void setImgno(String imgno) {
		this.imgno = imgno;
	}

	private String create_date;
	/**
	 * A boxed Boolean that starts as null. Assigning getFirst_single() to a primitive boolean
	 * before any set unboxes null and throws NullPointerException.
	 */
	private Boolean first_single;

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	/**
	 * Returns the wrapper as stored, so callers must handle null, TRUE and FALSE.
	 */
	public Boolean getFirst_single() {
		return first_single;
	}

	public void setFirst_single(Boolean first_single) {
		this.first_single = first_single;
	}

	public AccountType getType() {
		return type;
	}

	public void setType(AccountType type) {
		this.type = type;
	}

	private String parent;

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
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

	public String getQq_openid() {
		return qq_openid;
	}

	public void setQq_openid(String qq_openid) {
		this.qq_openid = qq_openid;
	}

	public AccountStatus getStatus() {
		return status;
	}

	/**
	 * No null check, so passing null discards the Registing default set at construction.
	 */
	public void setStatus(AccountStatus status) {
		this.status = status;
	}

	public String getStatus_chg_time() {
		return status_chg_time;
	}

	public void setStatus_chg_time(String status_chg_time) {
		this.status_chg_time = status_chg_time;
	}

	public AccountLevel getLevel() {
		return level;
	}

	/**
	 * Accepts any AccountLevel or null; no ordering between old and new level is enforced.
	 */
	public void setLevel(AccountLevel level) {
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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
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

	/**
	 * Returns the stored reference itself, so the caller shares the object with this instance.
	 */
	public AccountExtInfo getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(AccountExtInfo extInfo) {
		this.extInfo = extInfo;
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

	public String getIdentify_valid() {
		return identify_valid;
	}

	public void setIdentify_valid(String identify_valid) {
		this.identify_valid = identify_valid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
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

	public AccountCertInfo getCertInfo() {
		return certInfo;
	}

	/**
	 * Stores the reference as given and leaves certId and certStatus as they were.
	 */
	public void setCertInfo(AccountCertInfo certInfo) {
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

	public String getIdentify_start() {
		return identify_start;
	}

	public void setIdentify_start(String identify_start) {
		this.identify_start = identify_start;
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

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getWechatImageNo() {
		return wechatImageNo;
	}

	public void setWechatImageNo(String wechatImageNo) {
		this.wechatImageNo = wechatImageNo;
	}

	/**
	 * shopName is declared after these accessors; the order has no effect on behaviour.
	 */
	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	private String shopName;

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	/**
	 * Like most fields here, carrierMark and accountSource have no default and read as null until
	 * set.
	 */
	private String carrierMark;
	private String accountSource;

	public String getCarrierMark() {
		return carrierMark;
	}

	public void setCarrierMark(String carrierMark) {
		this.carrierMark = carrierMark;
	}

	public String getAccountSource() {
		return accountSource;
	}

	public void setAccountSource(String accountSource) {
		this.accountSource = accountSource;
	}

}
