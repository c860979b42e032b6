/*
 * Holds the points rules for purchases and referrals as four boxed Double values with plain
 * accessors; nothing here computes points from them.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class IntegralRegulation implements Serializable {

	/**
	 * 用户一次购买成功后，返用户多少积分
	 */
	private Double userRate;
	
	/**
	 * 用户推荐一个客户，当投保完成后，返用户多少积分
	 */
	private Double recommendRate;
	
	/**
	 * 平台推荐一个客户，当投保完成后，返用户多少积分
	 */
	private Double recommendUpperRate;
	
	/**
	 * 用户购买一次投保，需要消耗多少积分
	 */
	private Double rewardIntegral;

	/**
	 * Each getter returns null when its rate was never set, so code that multiplies by it must
	 * check first or unboxing throws NullPointerException.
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

	public Double getRewardIntegral() {
		return rewardIntegral;
	}

	public void setRewardIntegral(Double rewardIntegral) {
		this.rewardIntegral = rewardIntegral;
	}
	
}
