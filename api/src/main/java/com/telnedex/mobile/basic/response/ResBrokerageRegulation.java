/*
 * Groups several rate values as boxed Double fields, each with a plain getter and setter and no
 * computation. Every rate is null until set, and nothing here checks range or scale.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * 功能描述：外勤返佣比例
 */

public class ResBrokerageRegulation implements Serializable {
	private Double carShipTaxRate;
	private Double managerProportion;
	private Double peopleRate;
	/**
	 * Getters return Double, so unboxing an unset rate into double arithmetic throws
	 * NullPointerException.
	 */
	public Double getCarShipTaxRate() {
		return carShipTaxRate;
	}
	public void setCarShipTaxRate(Double carShipTaxRate) {
		this.carShipTaxRate = carShipTaxRate;
	}
	public Double getManagerProportion() {
		return managerProportion;
	}
	public void setManagerProportion(Double managerProportion) {
		this.managerProportion = managerProportion;
	}
	public Double getPeopleRate() {
		return peopleRate;
	}
	public void setPeopleRate(Double peopleRate) {
		this.peopleRate = peopleRate;
	}
	
	private Double channelRate;
	public Double getChannelRate() {
		return channelRate;
	}
	public void setChannelRate(Double channelRate) {
		this.channelRate = channelRate;
	}
	
	private Double settlementRate;
	public Double getSettlementRate() {
		return settlementRate;
	}
	public void setSettlementRate(Double settlementRate) {
		this.settlementRate = settlementRate;
	}
	
	/**
	 * sumRate is stored, not computed; it does not change when the other rates are set.
	 */
	private Double sumRate;
	public Double getSumRate() {
		return sumRate;
	}
	public void setSumRate(Double sumRate) {
		this.sumRate = sumRate;
	}
	
	/**
	 * recommendRate and recommendUpperRate are set independently, and no ordering between them is
	 * checked.
	 */
	private Double  recommendRate;
	private Double   recommendUpperRate;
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
	 * floatRate is an independent stored value with no bounds applied.
	 */
	private Double floatRate;
	public Double getFloatRate() {
		return floatRate;
	}
	public void setFloatRate(Double floatRate) {
		this.floatRate = floatRate;
	}


	
	
	
}
