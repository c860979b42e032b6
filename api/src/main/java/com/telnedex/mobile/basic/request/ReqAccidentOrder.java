/*
 * Gathers the data of an insurance order request. It holds partner, user, channel and risk
 * identifiers, dates and hours as text, a summed quantity, amount and premium, insured persons and
 * cars, and sales staff codes. It also holds an item address, disclosure information, a bill type
 * and three area levels. Fields are set one by one through setters and read back through getters.
 * The only other behaviour is toString, which builds a one-line summary of part of the state.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;
import com.telnedex.mobile.basic.response.Car;
import com.telnedex.mobile.basic.response.Insured;

import java.io.Serializable;
import java.util.List;

public class ReqAccidentOrder extends Parameter implements Serializable {

	private String insureFlag;

	private String orderNo;

	private String partnerCode;

	private String userCode;

	private String userId;

	private String channelCode;

	private String channelTradeCode;

	private String riskCode;
	
	private String itemTitle;

	private String riskName;

	private String cityCode;

	/**
	 * Stored as given; nothing here checks that it matches the size of insuredList or carList.
	 */
	private Integer sumQuantity;

	/**
	 * Dates and hours are separate Strings with no format enforced, so a start moment needs
	 * startDate and startHour read together, and the same goes for endDate and endHour.
	 */
	private String inputDate;

	private String startDate;

	private String startHour;

	/**
	 * Double amounts carry binary rounding: for example, 0.1 + 0.2 gives 0.30000000000000004,
	 * unlike the BigDecimal refund amount in NocarRefundReflowReqDto.
	 */
	private Double sumAmount;

	private Double sumPremium;

	/**
	 * Both lists use the response-side Insured and Car types and are held by reference, so changes
	 * to the caller's list are visible here.
	 */
	private List<Insured> insuredList;

	private List<Car> carList;

	/**
	 * A Double that stays null until setBlance is called; it is not part of toString.
	 */
	private Double blance;
	
	/**
	 * The salesCode/salesComCode pair and the upSalesCode/upSalesComCode pair are independent, and
	 * setting one field does not fill its partner.
	 */
	private String salesCode;//业务工号

	private String salesComCode;//业务机构代码
	
	private String upSalesCode;//上级业务工号

	private String upSalesComCode;//上级业务机构代码
	
	/**
	 * Held by reference; the address object's own fields are not copied or checked here.
	 */
	private CCICItemAddressDto itemAddress;//保单投保地址信息
	
	private DiseaseInfo diseaseInfo; //告知信息

	private String sourceCode; //系统来源

	private String billType; //账单类型
	
	private String endDate;//保险止期
	
	private String endHour;//保险止时
	
	/**
	 * The three area levels are separate Strings, and nothing ties a lower level to its parent.
	 */
	private String oneLevelArea;

	private String twoLevelArea;

	private String threeLevelArea;

	/**
	 * Accessors are ordered differently from the field declarations; each still reads or writes
	 * only its own field.
	 */
	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public String getInsureFlag() {
		return insureFlag;
	}

	public void setInsureFlag(String insureFlag) {
		this.insureFlag = insureFlag;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelTradeCode() {
		return channelTradeCode;
	}

	public void setChannelTradeCode(String channelTradeCode) {
		this.channelTradeCode = channelTradeCode;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public Integer getSumQuantity() {
		return sumQuantity;
	}

	public void setSumQuantity(Integer sumQuantity) {
		this.sumQuantity = sumQuantity;
	}

	public String getInputDate() {
		return inputDate;
	}

	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartHour() {
		return startHour;
	}

	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}

	public Double getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(Double sumAmount) {
		this.sumAmount = sumAmount;
	}

	public Double getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(Double sumPremium) {
		this.sumPremium = sumPremium;
	}

	public List<Car> getCarList() {
		return carList;
	}

	public void setCarList(List<Car> carList) {
		this.carList = carList;
	}

	public List<Insured> getInsuredList() {
		return insuredList;
	}

	public void setInsuredList(List<Insured> insuredList) {
		this.insuredList = insuredList;
	}

	/**
	 * Lists insureFlag through insuredList in a fixed order. blance, the sales codes, itemAddress,
	 * diseaseInfo, sourceCode, billType, endDate, endHour and the area fields never appear in the
	 * result. Null fields print as "null".
	 */
	@Override
	public String toString() {
		// Concatenation calls toString on each value, and the lists print through List.toString,
		// which calls each Car and Insured toString in turn, so an exception thrown there
		// propagates out.
		return "ReqAccidentOrder [insureFlag=" + insureFlag + ", orderNo=" + orderNo + ", partnerCode=" + partnerCode
				+ ", userCode=" + userCode + ", userId=" + userId + ", channelCode=" + channelCode
				+ ", channelTradeCode=" + channelTradeCode + ", itemTitle=" + itemTitle
				+ ", riskCode=" + riskCode + ", riskName=" + riskName + ", cityCode=" + cityCode + ", sumQuantity="
				+ sumQuantity + ", inputDate=" + inputDate + ", startDate=" + startDate + ", startHour=" + startHour
				+ ", sumAmount=" + sumAmount + ", sumPremium=" + sumPremium + ", carList=" + carList + ", insuredList="
				+ insuredList + "]";
	}

	public Double getBlance() {
		return blance;
	}

	public void setBlance(Double blance) {
		this.blance = blance;
	}

    public String getSalesCode() {
        return salesCode;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public String getSalesComCode() {
        return salesComCode;
    }

    public void setSalesComCode(String salesComCode) {
        this.salesComCode = salesComCode;
    }

	public String getUpSalesCode() {
		return upSalesCode;
	}

	public void setUpSalesCode(String upSalesCode) {
		this.upSalesCode = upSalesCode;
	}

	public String getUpSalesComCode() {
		return upSalesComCode;
	}

	public void setUpSalesComCode(String upSalesComCode) {
		this.upSalesComCode = upSalesComCode;
	}
    
	public DiseaseInfo getDiseaseInfo() {
		return diseaseInfo;
	}

	public void setDiseaseInfo(DiseaseInfo diseaseInfo) {
		this.diseaseInfo = diseaseInfo;
	}

	public CCICItemAddressDto getItemAddress() {
		return itemAddress;
	}

	public void setItemAddress(CCICItemAddressDto itemAddress) {
		this.itemAddress = itemAddress;
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndHour() {
		return endHour;
	}

	public void setEndHour(String endHour) {
		this.endHour = endHour;
	}

	public String getOneLevelArea() {
		return oneLevelArea;
	}

	public void setOneLevelArea(String oneLevelArea) {
		this.oneLevelArea = oneLevelArea;
	}

	public String getTwoLevelArea() {
		return twoLevelArea;
	}

	public void setTwoLevelArea(String twoLevelArea) {
		this.twoLevelArea = twoLevelArea;
	}

	public String getThreeLevelArea() {
		return threeLevelArea;
	}

	public void setThreeLevelArea(String threeLevelArea) {
		this.threeLevelArea = threeLevelArea;
	}
}
