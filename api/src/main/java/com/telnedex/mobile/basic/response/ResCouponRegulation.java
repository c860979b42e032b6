/*
 * Carries three independent coupon lists in one serializable response. Each list is a plain field
 * whose getter returns the same reference its setter stored, with no copying, defaulting or
 * checks, so any list reads null until set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * 规则请求接口响应类--优惠券
 */
public class ResCouponRegulation implements Serializable {
    /**
     * Nothing here stops a coupon from appearing in more than one of the three lists, and nothing
     * keeps them in step.
     */
    private List<Coupon> userCouponList;
    private List<Coupon> recommendCouponList;
    private List<Coupon> recommendUpperCouponList;

    public List<Coupon> getUserCouponList() {
        return userCouponList;
    }

    public void setUserCouponList(List<Coupon> userCouponList) {
        this.userCouponList = userCouponList;
    }

    public List<Coupon> getRecommendCouponList() {
        return recommendCouponList;
    }

    public void setRecommendCouponList(List<Coupon> recommendCouponList) {
        this.recommendCouponList = recommendCouponList;
    }

    public List<Coupon> getRecommendUpperCouponList() {
        return recommendUpperCouponList;
    }

    public void setRecommendUpperCouponList(List<Coupon> recommendUpperCouponList) {
        this.recommendUpperCouponList = recommendUpperCouponList;
    }
}
