/*
 * Collects the string codes used when sharing: SMS recipient selection keys, share-channel codes,
 * shared-content type codes and completion jump markers. The class is abstract, so it cannot be
 * instantiated directly. Its fields are compile-time constants that Java copies into calling
 * classes, so changing a value requires recompiling those callers.
 */
package com.telnedex.mobile.basic.constant;

/**
 * <p>
 * 类说明：用于存放分享的常量
 */
public abstract class BasicShareConstant {
    /**
     * 短信指定号码
     */
    public static final String SELECTALL = "2";
    public static final String SEND = "1";
    public static final String SMSNUMBERUSER = "smsNumberUser";//客户号码
    public static final String SMSNUMBERCHANNEL = "smsNumberChannel";//渠道号码
    public static final String SMSNUMBERPLASFORM = "smsNumberPlasform";//我的通话录制号码
    public static final String SMSNUMBERSELECTALL = "smsNumberSelectall";//全选选中

    /**
     * 全局表示
     */
    public static final String SMS = "01";//短信分享
    public static final String WEICHAT = "02";//微信分享
    //下面的其他表示，均用该表示
    public static final String GETQUOTEDPRICE = "01";//报价单
    public static final String SHAREQUOTEDPRICE = "02";//分享报价单
    public static final String GETUNDERWRITINGINFO = "03";//核保信息
    public static final String SHAREPAY = "04";//支付
    public static final String GETBINDINFO = "05";//车辆基础信息
    public static final String GETUSERINFO = "06";//客户信息

    /**
     * 完善信息类型标识，用于跳转
     */
    public static final String COMPLETECUSTOMER = "completeCustomer";//完善客户信息标识
    public static final String COMPLETEKIND = "completeKind";//完善投保险别标识
    public static final String COMPLETEINFO = "completeInfo";//完善投保人信息标识
    public static final String COMPLETESHIPPING = "completeShipping";//完善配送信息标识
    public static final String COMPLETEIMAGE = "completeImage";//完善图片信息标识
}
