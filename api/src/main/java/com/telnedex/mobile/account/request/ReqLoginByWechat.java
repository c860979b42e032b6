/*
 * Parameter subclass carrying profile data alongside a wechat_openid string: birthday, gender,
 * area, nickName and province. Only gender is typed, using Gender from the account API; the rest
 * are strings passed through their accessors unchanged.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.account.api.Gender;
import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqLoginByWechat extends Parameter implements Serializable {

	/**
	 * birthday is a string, so no date format is enforced here and any text is accepted.
	 */
	private String birthday;
	/**
	 * A Gender reference that stays null when no gender was set.
	 */
	private Gender gender;
	private String wechat_openid;
	private String area;
	private String nickName;
	private String province;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public String getWechat_openid() {
		return wechat_openid;
	}

	public void setWechat_openid(String wechat_openid) {
		this.wechat_openid = wechat_openid;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

}
