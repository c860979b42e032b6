/*
 * Holds four boxed Double values, a user rate, a recommender rate, an upper recommender rate and a
 * reward integral, with plain accessors.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class UserIntegral implements Serializable {
    private Double recommendUpperRate;
    private Double rewardIntegral;
    private Double recommendRate;
    private Double userRate;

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

    /**
     * Each value is null until set, so unboxing one without a null check throws
     * NullPointerException.
     */
    public Double getRewardIntegral() {
        return rewardIntegral;
    }

    public void setRewardIntegral(Double rewardIntegral) {
        this.rewardIntegral = rewardIntegral;
    }
}
