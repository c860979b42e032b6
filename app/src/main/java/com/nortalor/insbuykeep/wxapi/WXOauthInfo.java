package com.nortalor.insbuykeep.wxapi;

/**
 * 微信授权结果（经 EventBus 发给登录页）
 */
public class WXOauthInfo {
    private final String nickname;
    private final String sex;
    private final String province;
    private final String city;
    private final String openid;

    public WXOauthInfo(String nickname, String sex, String province, String city, String openid) {
        this.nickname = nickname;
        this.sex = sex;
        this.province = province;
        this.city = city;
        this.openid = openid;
    }
}
