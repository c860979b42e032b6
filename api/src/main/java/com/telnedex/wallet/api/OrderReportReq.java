/*
 * Carries the filters for a paged report query. The class extends the common Page type,
 * parameterized with itself, and adds filter fields that are all Strings, each stored through its
 * own get/set pair with no parsing. A null field means that filter was not given, and nothing here
 * checks values or ranges before the object is passed on.
 */
package com.telnedex.wallet.api;

import com.telnedex.common.Page;

import java.io.Serializable;

/**
 *运营商返佣统计
 */
public class OrderReportReq extends Page<OrderReportReq> implements Serializable{

    private String appid;

    /**
     * appid_r is held apart from appid, and neither is derived from the other.
     */
    private String appid_r;
    /**
     * vip 推荐码
     */
    private String vipCode;

    /**
     * 保险公司编号
     */
    private String parnterCode;

    /**
     * 省
     */
    private String province;

    /**
     * 市
     */
    private String city;

    /**
     * 出单的起始日期
     */
    private String finishDateSta;

    /**
     * 出单的结束日期
     */
    private String finishDateEnd;
    /**
     *用于交强险的起始日期
     */
    private String startDateSta;

    /**
     * 用于交强险的结束日期
     */
    private String startDateEnd;

    /**
     * 报价单的开始日期
     */
    private String createDateSta;

    /**
     * 报价单的结束日期
     */
    private String createDateEnd;

    /**
     * 只查询VIP
     * */
    private String vip;

    /**
     * 保司编号
     * */
    private String partner;

    /**
     * 省-楼下小地图筛选使用
     * */
    private String provinces_r;

    /**
     * 市-楼下小地图筛选使用
     * */
    private String cities_r;


    /**
     * 区-楼下小地图筛选使用
     * */
    private String area_r;

    /**
     * 订单状态
     * */
    private String orderStatus;

    /**
     * The field is appid, but its accessors are getAppId and setAppId, so bean-based binding sees
     * the property as appId, not appid.
     */
    public String getAppId() {
        return appid;
    }

    public void setAppId(String appid) {
        this.appid = appid;
    }

    public String getAppid_r() {
        return appid_r;
    }


    public void setAppid_r(String appid_r) {
        this.appid_r = appid_r;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    /**
     * parnterCode and partner are separate fields with their own accessors, and setting one does
     * not fill the other. The accessor keeps the field's spelling, getParnterCode.
     */
    public String getParnterCode() {
        return parnterCode;
    }

    public void setParnterCode(String parnterCode) {
        this.parnterCode = parnterCode;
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

    /**
     * Each Sta/End pair is kept as text with no parsing. Nothing checks that the start is on or
     * before the end, so a reversed range reaches the query unchanged.
     */
    public String getFinishDateSta() {
        return finishDateSta;
    }

    public void setFinishDateSta(String finishDateSta) {
        this.finishDateSta = finishDateSta;
    }

    public String getFinishDateEnd() {
        return finishDateEnd;
    }

    public void setFinishDateEnd(String finishDateEnd) {
        this.finishDateEnd = finishDateEnd;
    }

    public String getStartDateSta() {
        return startDateSta;
    }

    public void setStartDateSta(String startDateSta) {
        this.startDateSta = startDateSta;
    }

    public String getStartDateEnd() {
        return startDateEnd;
    }

    public void setStartDateEnd(String startDateEnd) {
        this.startDateEnd = startDateEnd;
    }

    public String getCreateDateSta() {
        return createDateSta;
    }

    public void setCreateDateSta(String createDateSta) {
        this.createDateSta = createDateSta;
    }

    public String getCreateDateEnd() {
        return createDateEnd;
    }

    public void setCreateDateEnd(String createDateEnd) {
        this.createDateEnd = createDateEnd;
    }


    /**
     * vip is a String, not a Boolean, so whatever marker callers use to ask for VIP-only rows is
     * passed through unchecked.
     */
    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The _r filters keep their underscores in the accessor names, so bean binding expects the
     * property names appid_r, provinces_r, cities_r and area_r exactly.
     */
    public String getArea_r() {
        return area_r;
    }

    public void setArea_r(String area_r) {
        this.area_r = area_r;
    }
}
