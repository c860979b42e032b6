/*
 * Holds request values as plain String fields. Each field has a getter and setter that store or
 * return the value unchanged, with no validation, trimming or cross-checks. The class also
 * inherits whatever Page declares. No field has an initializer, so all start as null. A caller
 * sets only the values it needs, and any reader must treat null as not given. The fields form
 * groups: login and partner values, a date range, a parent with two lower tiers each carrying
 * name, cell, id_card and createdate, and three organization tiers each with a code and name.
 */
package com.telnedex.account.api;

import com.telnedex.common.Page;

import java.io.Serializable;

/**
 * The class passes itself as Page's type argument. If Page is not Serializable, its fields are not
 * written, and Page's no-arg constructor rebuilds them on deserialization. If Page is
 * Serializable, its fields are written along with this class's fields.
 */
public class AccountListReq extends Page<AccountListReq> implements
		Serializable {

	private String loginCode;
	private String name;
	private String appid;
	private String parnterName;

	/**
	 * Reads startDate, declared further below; Java allows a method to use a field declared
	 * anywhere in the class.
	 */
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * Both ends of the range are raw strings with no parsing. A request whose endDate comes before
	 * startDate, or has either end null, is carried as given.
	 */
	private String startDate;
	private String endDate;

	/**
	 * appid_r is a separate field from appid; setting one leaves the other unchanged.
	 */
	public String getAppid_r() {
		return appid_r;
	}

	public void setAppid_r(String appid_r) {
		this.appid_r = appid_r;
	}

	public String getProvinces_r() {
		return provinces_r;
	}

	public void setProvinces_r(String provinces_r) {
		this.provinces_r = provinces_r;
	}

	public String getCities_r() {
		return cities_r;
	}

	public void setCities_r(String cities_r) {
		this.cities_r = cities_r;
	}

	public String getV_type() {
		return v_type;
	}

	public void setV_type(String v_type) {
		this.v_type = v_type;
	}

	public String getParter_type() {
		return parter_type;
	}

	public void setParter_type(String parter_type) {
		this.parter_type = parter_type;
	}

	/**
	 * Stored apart from special_partner; neither setter fills the other.
	 */
	private String special_partner_name;

	/**
	 * parent, lowerOne and lowerTwo are independent strings. Setting one does not fill its
	 * matching name, cell, id_card or createdate fields declared below.
	 */
	private String parent;

	private String lowerOne;

	private String lowerTwo;

	private String province;

	private String city;

	private String area;

	private String cellphone;

	private String id_card;

	private String special_partner;

	private String parnterCode;

	private String upperCode;

	private String parentName;

	/**
	 * This createdate is separate from lowerOne_createdate and lowerTwo_createdate, which each
	 * have their own field and accessors.
	 */
	private String createdate;

	private String parentCell;

	private String parentId_card;

	private String lowerOneName;

	private String lowerOneCell;

	private String lowerOneId_card;

	private String lowerOne_createdate;

	private String lowerTwoName;

	private String lowerTwoCell;

	private String lowerTwoId_card;

	private String lowerTwo_createdate;

	private String appid_r;

	private String salemanNumber;
	
	/**
	 * Three organization tiers, second through fourth, each held as a code and name pair. Setting
	 * a code never fills its name, and no tier depends on another.
	 */
	private String second_organization_code;
	
	private String second_organization_name;
	
	private String third_organization_code;
	
	private String third_organization_name;
	
	private String fourth_organization_code;
	
	private String fourth_organization_name;
	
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

	/**
	 * vipCode and vipName each sit directly above their own accessors, unlike most fields here.
	 */
	private String vipCode;

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	private String vipName;

	public String getVipName() {
		return vipName;
	}

	public void setVipName(String vipName) {
		this.vipName = vipName;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getLowerOne() {
		return lowerOne;
	}

	public void setLowerOne(String lowerOne) {
		this.lowerOne = lowerOne;
	}

	public String getLowerTwo() {
		return lowerTwo;
	}

	public void setLowerTwo(String lowerTwo) {
		this.lowerTwo = lowerTwo;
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

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getSpecial_partner() {
		return special_partner;
	}

	public void setSpecial_partner(String special_partner) {
		this.special_partner = special_partner;
	}

	public String getParnterCode() {
		return parnterCode;
	}

	public void setParnterCode(String parnterCode) {
		this.parnterCode = parnterCode;
	}

	public String getUpperCode() {
		return upperCode;
	}

	public void setUpperCode(String upperCode) {
		this.upperCode = upperCode;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getParentCell() {
		return parentCell;
	}

	public void setParentCell(String parentCell) {
		this.parentCell = parentCell;
	}

	public String getParentId_card() {
		return parentId_card;
	}

	public void setParentId_card(String parentId_card) {
		this.parentId_card = parentId_card;
	}

	public String getLowerOneName() {
		return lowerOneName;
	}

	public void setLowerOneName(String lowerOneName) {
		this.lowerOneName = lowerOneName;
	}

	public String getLowerOneCell() {
		return lowerOneCell;
	}

	public void setLowerOneCell(String lowerOneCell) {
		this.lowerOneCell = lowerOneCell;
	}

	public String getLowerOneId_card() {
		return lowerOneId_card;
	}

	public void setLowerOneId_card(String lowerOneId_card) {
		this.lowerOneId_card = lowerOneId_card;
	}

	public String getLowerOne_createdate() {
		return lowerOne_createdate;
	}

	public void setLowerOne_createdate(String lowerOne_createdate) {
		this.lowerOne_createdate = lowerOne_createdate;
	}

	public String getLowerTwoName() {
		return lowerTwoName;
	}

	public void setLowerTwoName(String lowerTwoName) {
		this.lowerTwoName = lowerTwoName;
	}

	public String getLowerTwoCell() {
		return lowerTwoCell;
	}

	public void setLowerTwoCell(String lowerTwoCell) {
		this.lowerTwoCell = lowerTwoCell;
	}

	public String getLowerTwoId_card() {
		return lowerTwoId_card;
	}

	public void setLowerTwoId_card(String lowerTwoId_card) {
		this.lowerTwoId_card = lowerTwoId_card;
	}

	public String getLowerTwo_createdate() {
		return lowerTwo_createdate;
	}

	public void setLowerTwo_createdate(String lowerTwo_createdate) {
		this.lowerTwo_createdate = lowerTwo_createdate;
	}

	public String getSpecial_partner_name() {
		return special_partner_name;
	}

	public void setSpecial_partner_name(String special_partner_name) {
		this.special_partner_name = special_partner_name;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getParnterName() {
		return parnterName;
	}

	public void setParnterName(String parnterName) {
		this.parnterName = parnterName;
	}

	public String getLoginCode() {
		return loginCode;
	}

	public void setLoginCode(String loginCode) {
		this.loginCode = loginCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Declared at the end of the class while its accessors appear near the top; position does not
	 * affect them.
	 */
	private String parter_type;

	/**
	 * A single String; any list of codes inside it is not split or checked here.
	 */
	private String provinces_r;// 省份编码

	private String cities_r;// 地市编码

	/**
	 * A plain string with no allowed set of values enforced; its accessors are near the top of the
	 * class.
	 */
	private String v_type;
}
