/*
 * Holds one add-on coverage entry of an insurance kind as a serializable bean. It carries codes
 * and names, a quantity, a free-service count, two risk premiums and a sort key, each behind a
 * plain getter and setter with no validation or derived values.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class KindExtDto implements Serializable {
	
	private String kindCode;// 险别代码
	private String kindName;// 险别
	private String kindInfoCode;// 附加险别代码
	private String kindInfoName;// 附加险别名称
	/**
	 * Integer and Double wrappers let an unset value stay null instead of defaulting to zero, and
	 * unboxing a null one throws NullPointerException.
	 */
	private Integer quantity; // 承保数量
	private Integer freeServiceTimes;// 免费服务次数
	private Double pureriskPremium;//纯风险保费
	/**
	 * Stored independently of pureriskPremium; nothing here computes the total from the per-entry
	 * value and the quantity.
	 */
	private Double totalPureriskPremium;//总的纯风险保费
	/**
	 * A String, so any text comparison orders "10" before "9".
	 */
	private String kindSortNo;//险别排序号

	public String getKindCode() {
		return kindCode;
	}

	public void setKindCode(String kindCode) {
		this.kindCode = kindCode;
	}

	public String getKindName() {
		return kindName;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	public String getKindInfoCode() {
		return kindInfoCode;
	}

	public void setKindInfoCode(String kindInfoCode) {
		this.kindInfoCode = kindInfoCode;
	}

	public String getKindInfoName() {
		return kindInfoName;
	}

	public void setKindInfoName(String kindInfoName) {
		this.kindInfoName = kindInfoName;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Integer getFreeServiceTimes() {
		return freeServiceTimes;
	}

	public void setFreeServiceTimes(Integer freeServiceTimes) {
		this.freeServiceTimes = freeServiceTimes;
	}

	public Double getPureriskPremium() {
		return pureriskPremium;
	}

	public void setPureriskPremium(Double pureriskPremium) {
		this.pureriskPremium = pureriskPremium;
	}

	public Double getTotalPureriskPremium() {
		return totalPureriskPremium;
	}

	public void setTotalPureriskPremium(Double totalPureriskPremium) {
		this.totalPureriskPremium = totalPureriskPremium;
	}

	public String getKindSortNo() {
		return kindSortNo;
	}

	public void setKindSortNo(String kindSortNo) {
		this.kindSortNo = kindSortNo;
	}

}
