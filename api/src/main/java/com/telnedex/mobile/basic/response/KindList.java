/*
 * Describes one insurance kind offered in a quote: its code, name, amounts, premium figures, flags
 * and nested option and extension lists, all held as private fields behind plain getters and
 * setters. Values are stored and returned as given, with no conversion between string and numeric
 * forms, so unitAmount and premium are text while amount and premiumChange are Double. The two
 * list fields keep whatever List reference the setter received, so a caller that later changes
 * that list also changes what this object returns.
 */
package com.telnedex.mobile.basic.response;

import com.telnedex.mobile.basic.request.KindExtDto;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so the DbKindItemDto and KindExtDto elements in its lists must
 * themselves be serializable for Java serialization of a whole KindList to succeed.
 */
public class KindList implements Serializable {

    /**
     * 是否基础险种  Y 是基础险 N  不是基础险
     */
    private String isBasicPlanFlag;
    /**
     * 保险金额/责任限额
     */
    private Double amount;
	/**
	 * 是否允许修改保额=Y时有效
	 */
    private String specailFlag;
    
    /**
     * unitAmount is a String here although amount is a Double; callers that need a number must
     * parse it and handle null.
     */
    private String unitAmount;

    /**
     * updateFlag has no fixed set of values in this class; any string is accepted.
     */
    private String updateFlag;
    /**
     * 险种代码
     */
    private String kindCode;
    /**
     * 险种描述
     */
    private String kindName;
    /**
     * 险种保费
     */
    private String premium;
    
    /**
     * 免赔率
     */
    private String deductibleRate;
    
    /**
     * 主险代码
     */
    private String parentCode;
    
    /**
     * quantity is a boxed Integer and stays null, not zero, when it is not set.
     */
    private Integer quantity;
    /**
     * 责任因子代码 
     */
    private String modeCode;
    /**
     * 保费变化值 
     */
    private Double premiumChange;
    /**
     * 车船险驾驶员座位费用 
     */
    private Double kindRuleExpense;
    /**
     * 可选险描述信息
     */
	private String note;
	/**
	 * 按钮描述信息
	 */
	private String need;
	/**
	 * 附加险是否注明 Y表示注明 N不注明 (代替note)
	 */
	private String isPublicNote;
	
	/**
	 * 险种标准保费 
	 */
	private Double benchmarkPremium;
	
	/**
	 * mainFlag, amoutType, specifiedRate and kindRelation are stored without interpretation;
	 * amoutType keeps its spelling, and the getter and setter names follow that spelling too.
	 */
	private String mainFlag;

	private String amoutType;
	
	/**
	 * specifiedRate is a Double, so null means the rate was not supplied rather than a rate of
	 * zero.
	 */
	private Double specifiedRate;

	private String kindRelation;
	/**
	 * 选项
	 */
	private List<DbKindItemDto> optionList;

	/** 主险平台等级 

	 */
	private String platGrade;

	/**
	 * kindInfoList holds KindExtDto items from the request package, so this response type depends
	 * on that request class.
	 */
	private List<KindExtDto> kindInfoList;

	/**
	 * Service type code and name are two independent strings; setting one does not fill the other.
	 */
	private String serveTypeCode;
	
	private String serveTypeName;
	
	public Double getBenchmarkPremium() {
		return benchmarkPremium;
	}
	
	public void setBenchmarkPremium(Double benchmarkPremium) {
		this.benchmarkPremium = benchmarkPremium;
	}
	
	/**
	 * Accessors for specailFlag use that spelling, so callers must use getSpecailFlag and
	 * setSpecailFlag.
	 */
	public String getSpecailFlag() {
		return specailFlag;
	}


	public void setSpecailFlag(String specailFlag) {
		this.specailFlag = specailFlag;
	}

	public String getUnitAmount() {
		return unitAmount;
	}

	public void setUnitAmount(String unitAmount) {
		this.unitAmount = unitAmount;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public String getKindName() {
		return kindName;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getKindCode() {
		return kindCode;
	}

	public void setKindCode(String kindCode) {
		this.kindCode = kindCode;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getModeCode() {
		return modeCode;
	}

	public void setModeCode(String modeCode) {
		this.modeCode = modeCode;
	}


	public String getDeductibleRate() {
		return deductibleRate;
	}

	public void setDeductibleRate(String deductibleRate) {
		this.deductibleRate = deductibleRate;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	/**
	 * premiumChange is held apart from premium; nothing here recomputes one when the other is set.
	 */
	public Double getPremiumChange() {
		return premiumChange;
	}

	public void setPremiumChange(Double premiumChange) {
		this.premiumChange = premiumChange;
	}

	public Double getKindRuleExpense() {
		return kindRuleExpense;
	}

	public void setKindRuleExpense(Double kindRuleExpense) {
		this.kindRuleExpense = kindRuleExpense;
	}
	
	public String getIsBasicPlanFlag() {
		return isBasicPlanFlag;
	}

	public void setIsBasicPlanFlag(String isBasicPlanFlag) {
		this.isBasicPlanFlag = isBasicPlanFlag;
	}

	public String getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}

	public String getMainFlag() {
		return mainFlag;
	}

	public void setMainFlag(String mainFlag) {
		this.mainFlag = mainFlag;
	}

	public String getAmoutType() {
		return amoutType;
	}

	public void setAmoutType(String amoutType) {
		this.amoutType = amoutType;
	}
	
	public String getKindRelation() {
		return kindRelation;
	}

	public void setKindRelation(String kindRelation) {
		this.kindRelation = kindRelation;
	}

	public List<DbKindItemDto> getOptionList() {
		return optionList;
	}

	/**
	 * Stores the caller's list reference as is; passing null clears the options, and the getter
	 * then returns null.
	 */
	public void setOptionList(List<DbKindItemDto> optionList) {
		this.optionList = optionList;
	}

	public Double getSpecifiedRate() {
		return specifiedRate;
	}

	public void setSpecifiedRate(Double specifiedRate) {
		this.specifiedRate = specifiedRate;
	}

	public List<KindExtDto> getKindInfoList() {
		return kindInfoList;
	}

	public void setKindInfoList(List<KindExtDto> kindInfoList) {
		this.kindInfoList = kindInfoList;
	}

	public String getServeTypeCode() {
		return serveTypeCode;
	}

	public void setServeTypeCode(String serveTypeCode) {
		this.serveTypeCode = serveTypeCode;
	}

	public String getServeTypeName() {
		return serveTypeName;
	}

	public void setServeTypeName(String serveTypeName) {
		this.serveTypeName = serveTypeName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNeed() {
		return need;
	}

	public void setNeed(String need) {
		this.need = need;
	}

	public String getIsPublicNote() {
		return isPublicNote;
	}

	public void setIsPublicNote(String isPublicNote) {
		this.isPublicNote = isPublicNote;
	}

	public String getPlatGrade() {
		return platGrade;
	}

	public void setPlatGrade(String platGrade) {
		this.platGrade = platGrade;
	}
}
