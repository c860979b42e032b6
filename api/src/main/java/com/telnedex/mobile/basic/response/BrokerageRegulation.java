/*
 * Groups three commission rates (for the user, the referrer and the referrer's superior) as boxed
 * Double values with getters and setters.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class BrokerageRegulation implements Serializable {
    //普通用户提成比例
    private Double userRate;
    //推荐人提成比例
    private Double recommendRate;
    //推荐人的上级提成比例
    private Double recommendUpperRate;

    /**
     * Each getter returns null when its rate was never set, and unboxing that null into a double
     * throws NullPointerException.
     */
    public Double getUserRate() {
        return userRate;
    }

    public void setUserRate(Double userRate) {
        this.userRate = userRate;
    }

    public Double getRecommendRate() {
        return recommendRate;
    }

    public void setRecommendRate(Double recommendRate) {
        this.recommendRate = recommendRate;
    }

    public Double getRecommendUpperRate() {
        return recommendUpperRate;
    }

    public void setRecommendUpperRate(Double recommendUpperRate) {
        this.recommendUpperRate = recommendUpperRate;
    }
}
