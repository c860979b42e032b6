/*
 * Groups lists of Model, ModelYear, ModelExhS and ModelSeatCount entries with one businessNo
 * string. Each list is stored and returned by reference, so changes made to a returned list show
 * in this object.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResVehicleModel implements Serializable {

	private List<Model> modelList;
	private List<ModelYear> modelYearList;
	private List<ModelExhS> modelExhSList;
	private List<ModelSeatCount> modelSeatCountList;
	/**
	 * A plain string beside the lists; setting it neither touches nor checks any list.
	 */
	private String businessNo;

	public List<Model> getModelList() {
		return modelList;
	}

	public void setModelList(List<Model> modelList) {
		this.modelList = modelList;
	}

	public List<ModelYear> getModelYearList() {
		return modelYearList;
	}

	public void setModelYearList(List<ModelYear> modelYearList) {
		this.modelYearList = modelYearList;
	}

	public List<ModelExhS> getModelExhSList() {
		return modelExhSList;
	}

	public void setModelExhSList(List<ModelExhS> modelExhSList) {
		this.modelExhSList = modelExhSList;
	}

	public List<ModelSeatCount> getModelSeatCountList() {
		return modelSeatCountList;
	}

	public void setModelSeatCountList(List<ModelSeatCount> modelSeatCountList) {
		this.modelSeatCountList = modelSeatCountList;
	}

	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

}
