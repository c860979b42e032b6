/*
 * Holds the user profile returned after WeChat sign-in; it is Serializable and all its fields are
 * strings or an int, so it can travel in an Intent or Bundle.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

/**
 * 微信授权后取到的用户信息（sex：1 男，2 女）
 */
public class OAuthWeChatResult implements Serializable {
    /**
     * These fields are package-private rather than private, so classes in this package can read
     * and write them without the accessors.
     */
    String openid;
    String unionid;
    String nickname;
    /**
     * Kept as an int: a value never set reads as 0, which matches neither 1 nor 2.
     */
    int sex;
    String province;
    String city;
    String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
