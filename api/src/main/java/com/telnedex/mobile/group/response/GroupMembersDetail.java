/*
 * Plain data holder for one member row. It carries name, phone, member count and two amounts as
 * Integer, reward and balence as Double, and the two fees and vipFlag as String. Unlike the
 * request and response classes next to it, it extends nothing and is not Serializable. Every field
 * is a boxed or reference type, so any of them can be null until set.
 */
package com.telnedex.mobile.group.response;

public class GroupMembersDetail {

	/**
	 * 姓名
	 */
	private String name;
	
	/**
	 * 手机号
	 */
	private String cellphone;
	
	/**
	 * 直属人数
	 */
	private Integer members;
	
	/**
	 * 直属产能
	 */
	private Integer owner_amt;
	
	/**
	 * 团队产能
	 */
	private Integer insurance_amt;
	
	/**
	 * 等级
	 */
	private String level; 
	
	/**
	 * 小组图标
	 */
	private String imageurl;

	/**  
	 * 奖励  
	 */  
	private Double reward; 
	
	/**
	 * 管家费 
	 */
	private String owner_fee;
	
	
	/**
	 * 续收管家费 
	 */
	private String insurance_fee; 
	
	/**
	 * vipflag 
	 */
	private String vipFlag; 
	
	
	
	/**
	 * 提奖账户余额
	 */
	private Double balence; 
	
	
	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getVipFlag() {
		return vipFlag;
	}

	public void setVipFlag(String vipFlag) {
		this.vipFlag = vipFlag;
	}

	public Integer getInsurance_amt() {
		return insurance_amt;
	}

	public void setInsurance_amt(Integer insurance_amt) {
		this.insurance_amt = insurance_amt;
	}

	/**
	 * owner_fee and insurance_fee are Strings while the amount fields are Integer, so fee values
	 * are kept as text and are not combined with the amounts here.
	 */
	public String getOwner_fee() {
		return owner_fee;
	}

	public void setOwner_fee(String owner_fee) {
		this.owner_fee = owner_fee;
	}

	public String getInsurance_fee() {
		return insurance_fee;
	}

	public void setInsurance_fee(String insurance_fee) {
		this.insurance_fee = insurance_fee;
	}

	/**
	 * The field and both accessors use the spelling balence, so field-based and property-based
	 * mapping both see the name balence.
	 */
	public Double getBalence() {
		return balence;
	}

	public void setBalence(Double balence) {
		this.balence = balence;
	}

	public Double getReward() {
		return reward;
	}

	public void setReward(Double reward) {
		this.reward = reward;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getMembers() {
		return members;
	}

	public void setMembers(Integer members) {
		this.members = members;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public Integer getOwner_amt() {
		return owner_amt;
	}

	public void setOwner_amt(Integer owner_amt) {
		this.owner_amt = owner_amt;
	}
	
}
