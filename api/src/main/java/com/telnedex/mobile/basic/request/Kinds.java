/*
 * Describes one insured kind in a request: its code, amount fields, seat mode, special flag,
 * quantity, repair-shop and special-agreement settings, and a list of KindExtDto add-on entries.
 * An object is built either empty and filled by setters, or through the six-argument constructor
 * and then completed by setters. No method checks or converts any value.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;
import java.util.List;

public class Kinds implements Serializable {
	
	private String kindCode;//险别代码
	/**
	 * Amounts are kept as text, unlike the Double premiums in KindExtDto, so any arithmetic needs
	 * them parsed first.
	 */
	private String amount;// 险别保额
	private String unitAmount;//单座保额
	private String modeCode;//车上人员座位代码
	private String specailFlag;//是否有不计免赔
	/**
	 * The list reference is stored and returned as given, so edits made through the caller's list
	 * show up in this object and the other way round.
	 */
	private List<KindExtDto> kindInfoList;//附加险信息集合
	private Integer quantity;//投保数量
	
	private  String specifiedType;//指定修理厂特约类型   
	
	private  String specifiedRate;//指定修理厂修理类型
	
	private  String deductibleRate;  //绝对免赔率（该字段存储是免赔还是绝对免赔费率）
	
	private  String serveTypeCode;//修理业务代码
	
	private  String serveTypeName;//修理业务名称
	
	private  String note;//特约内容   主险

    private  String need;//是否需要特约

	/**
	 * Leaves every field null, so all values must then come from setters.
	 */
	public Kinds() {
	}

	/**
	 * Sets only the six core fields; kindInfoList, the repair and agreement fields, note, need and
	 * isPublicNote stay null until their setters run.
	 */
	public Kinds(String kindCode, String amount, String unitAmount, String modeCode, String specailFlag,
			Integer quantity) {
		super();
		this.kindCode = kindCode;
		this.amount = amount;
		this.unitAmount = unitAmount;
		this.modeCode = modeCode;
		this.specailFlag = specailFlag;
		this.quantity = quantity;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public String getKindCode() {
		return kindCode;
	}

	public void setKindCode(String kindCode) {
		this.kindCode = kindCode;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getUnitAmount() {
		return unitAmount;
	}

	public void setUnitAmount(String unitAmount) {
		this.unitAmount = unitAmount;
	}

	public String getModeCode() {
		return modeCode;
	}

	public void setModeCode(String modeCode) {
		this.modeCode = modeCode;
	}

	public String getSpecailFlag() {
		return specailFlag;
	}

	public void setSpecailFlag(String specailFlag) {
		this.specailFlag = specailFlag;
	}

	public String getSpecifiedType() {
		return specifiedType;
	}

	public void setSpecifiedType(String specifiedType) {
		this.specifiedType = specifiedType;
	}

	public String getSpecifiedRate() {
		return specifiedRate;
	}

	public void setSpecifiedRate(String specifiedRate) {
		this.specifiedRate = specifiedRate;
	}

	public String getDeductibleRate() {
		return deductibleRate;
	}

	public void setDeductibleRate(String deductibleRate) {
		this.deductibleRate = deductibleRate;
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

	/**
	 * Declared after the accessors but accessed and serialized like any other field, and neither
	 * constructor sets it.
	 */
	private String isPublicNote;

	public String getIsPublicNote() {
		return isPublicNote;
	}

	public void setIsPublicNote(String isPublicNote) {
		this.isPublicNote = isPublicNote;
	}
}
