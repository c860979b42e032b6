package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * Describes one coverage kind and its adjustable settings. specialFlag and mainFlag may arrive in
 * digit or letter form, so a test must accept both 1 and Y, or both 0 and N.
 */
public class KindDetail implements Serializable {

	/**
	 * 险别代码
	 */
	private String kindcode;

	/**
	 * 险别名称
	 */
	private String kindName;

	/**
	 * 保额/限额
	 */
	private Double amount;

	/**
	 * 每次事故赔偿限额
	 */
	private Double unitAmount;

	/**
	 * 是否允许调整
	 */
	private String updateFlag;

	/**
	 * 是否默认标志0 - 不默认 1 - 默认 2 - 默认不可更改
	 */
	private String defaultFlag;

	/**
	 * 是否特约字段 0/N 非特约险 1/Y 特约险
	 */
	private String specialFlag;

	/**
	 * 特约险别保费,特约有值，非特约为空
	 */
	private String specialInsure;

	/**
	 * 主险标志 0 - 附加险 1 - 主险
	 */
	private String mainFlag;

	/**
	 * 保额类型
	 */
	private String amoutType;

	/*
	 * 险别选项
	 */
	private List<Option> optionList;
	/*
	 * 险别间关联关系
	 */
	private String kindRelation;

	/**
	 * 获取
	 * 
	 * @return 险别代码
	 */
	public String getKindcode() {
		return kindcode;
	}

	/**
	 * 设置
	 * 
	 * @param kindcode
	 *            险别代码
	 */
	public void setKindcode(String kindcode) {
		this.kindcode = kindcode;
	}

	public String getKindName() {
		return kindName;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	/**
	 * amount and unitAmount are nullable Double values. Unboxing a missing one throws
	 * NullPointerException.
	 */
	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getUnitAmount() {
		return unitAmount;
	}

	public void setUnitAmount(Double unitAmount) {
		this.unitAmount = unitAmount;
	}

	/**
	 * 获取
	 * 
	 * @return 是否允许调整 0 - 不允许 1 - 允许
	 */
	public String getUpdateFlag() {
		return updateFlag;
	}

	/**
	 * 设置
	 * 
	 * @param updateFlag
	 *            是否允许调整 0 - 不允许 1 - 允许
	 */
	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}

	/**
	 * 获取
	 * 
	 * @return 是否默认标志 0 - 不默认 1 - 默认 2 - 默认不可更改
	 */
	public String getDefaultFlag() {
		return defaultFlag;
	}

	/**
	 * 设置
	 * 
	 * @param defaultFlag
	 *            是否默认标志 0 - 不默认 1 - 默认 2 - 默认不可更改
	 */
	public void setDefaultFlag(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	/**
	 * 获取 是否特约字段
	 * 
	 * @return 是否特约字段 0/N - 非特约字段; 1/Y - 特约字段
	 */
	public String getSpecialFlag() {
		return specialFlag;
	}

	/**
	 * 设置 是否特约字段
	 * 
	 * @param specialFlag
	 *            是否特约字段 0/N - 非特约字段; 1/Y - 特约字段
	 */
	public void setSpecialFlag(String specialFlag) {
		this.specialFlag = specialFlag;
	}

	/**
	 * 获取
	 * 
	 * @return 特约险别保费
	 */
	public String getSpecialInsure() {
		// This premium is held as a String and is empty for non-special kinds. Check specialFlag
		// before parsing it.
		return specialInsure;
	}

	/**
	 * 设置
	 * 
	 * @param specialInsure
	 *            特约险别保费
	 */
	public void setSpecialInsure(String specialInsure) {
		this.specialInsure = specialInsure;
	}

	/**
	 * 获取
	 * 
	 * @return 是否主险标志： 1/Y - 主险；0/N - 附加险
	 */
	public String getMainFlag() {
		return mainFlag;
	}

	/**
	 * 设置
	 * 
	 * @param mainFlag
	 *            是否主险标志：1/Y - 主险；0/N - 附加险
	 */
	public void setMainFlag(String mainFlag) {
		this.mainFlag = mainFlag;
	}

	/**
	 * The amoutType spelling is part of the accessor names, so renaming it changes the property
	 * name seen by bean tools and serializers.
	 */
	public String getAmoutType() {
		return amoutType;
	}

	public void setAmoutType(String amoutType) {
		this.amoutType = amoutType;
	}

	/**
	 * Getter and setter share the same list reference, so a change made through either side is
	 * seen by both.
	 */
	public List<Option> getOptionList() {
		return optionList;
	}

	public void setOptionList(List<Option> optionList) {
		this.optionList = optionList;
	}

	public String getKindRelation() {
		return kindRelation;
	}

	public void setKindRelation(String kindRelation) {
		this.kindRelation = kindRelation;
	}
}
