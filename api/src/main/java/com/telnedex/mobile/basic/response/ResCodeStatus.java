package com.telnedex.mobile.basic.response;

import java.io.Serializable;

/**
 * 功能描述：核保码、投保码、优惠券、佣金发放状态
 */

public class ResCodeStatus implements Serializable {
	
	/**
	 * State codes are bare Integers; any value, or null, is accepted, and only the listed codes
	 * carry meaning.
	 */
	private Integer orderToBdState;//核保码状态 0-无状态 1-填写核保码 2-占卡 3-已补录 4-核保码验证失败 5-核保码核保中 6-核保码预审中 7-回访中
	public Integer getYdzjdState() {
		return ydzjdState;
	}
	public void setYdzjdState(Integer ydzjdState) {
		this.ydzjdState = ydzjdState;
	}
	public Integer getJdState() {
		return jdState;
	}
	public void setJdState(Integer jdState) {
		this.jdState = jdState;
	}
	public Integer getGdState() {
		return gdState;
	}
	public void setGdState(Integer gdState) {
		this.gdState = gdState;
	}
	public Integer getTicketsState() {
		return ticketsState;
	}
	public void setTicketsState(Integer ticketsState) {
		this.ticketsState = ticketsState;
	}
	public Integer getOrderToBdState() {
		return orderToBdState;
	}
	public void setOrderToBdState(Integer orderToBdState) {
		this.orderToBdState = orderToBdState;
	}
	private Integer ticketsState;//优惠券状态 0-未选择 1-选择抵款券 2-选择积分
	/**
	 * Only the numeric codes can be stored in this Integer field; the string forms noted beside 5
	 * and 6 cannot.
	 */
	private Integer gdState;//占卡状态 0-无状态 1-占卡待核保 2-核保通过 3-核保不通过 4-重新占卡 5,''-占卡中 6,'ZZSHZ'-预自助审核中 7-待回访
	private Integer jdState;// 0-还未生成业绩 1-已经生成业绩
	private Integer ydzjdState;// 0-未选择 1-选择了移动租机具
}
