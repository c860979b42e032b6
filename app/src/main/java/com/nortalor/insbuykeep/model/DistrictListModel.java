/*
 * Serializable holder for three lists of AreaModel nested one, two and three levels deep. Each
 * list starts empty rather than null. Getters return the live lists and setters store the given
 * reference without copying, so a caller's changes show up in the model.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc 省市县地址列表model
 */
public class DistrictListModel implements Serializable{

	private static final long serialVersionUID = 6666073279109225017L;

	/**
	 * Top level: a flat list of AreaModel.
	 */
	private ArrayList<AreaModel> options1ItemsProvinces = new ArrayList<AreaModel>();
	/**
	 * Each element is itself a list of AreaModel.
	 */
	private ArrayList<ArrayList<AreaModel>> options2ItemsDis = new ArrayList<ArrayList<AreaModel>>();
	/**
	 * Each element is a list of lists, one level deeper than the second list.
	 */
	private ArrayList<ArrayList<ArrayList<AreaModel>>> options3Items = new ArrayList<ArrayList<ArrayList<AreaModel>>>();

	public ArrayList<ArrayList<ArrayList<AreaModel>>> getOptions3Items() {
		return options3Items;
	}

	public void setOptions3Items(
			ArrayList<ArrayList<ArrayList<AreaModel>>> options3Items) {
		this.options3Items = options3Items;
	}

	public ArrayList<AreaModel> getOptions1ItemsProvinces() {
		return options1ItemsProvinces;
	}

	public void setOptions1ItemsProvinces(
			ArrayList<AreaModel> options1ItemsProvinces) {
		this.options1ItemsProvinces = options1ItemsProvinces;
	}

	public ArrayList<ArrayList<AreaModel>> getOptions2ItemsDis() {
		return options2ItemsDis;
	}

	public void setOptions2ItemsDis(
			ArrayList<ArrayList<AreaModel>> options2ItemsDis) {
		this.options2ItemsDis = options2ItemsDis;
	}

	@Override
	public String toString() {
		// Relies on ArrayList's own toString, which calls toString on each nested element.
		return "DistrictListModel{" +
				"options1ItemsProvinces=" + options1ItemsProvinces +
				", options2ItemsDis=" + options2ItemsDis +
				", options3Items=" + options3Items +
				'}';
	}
}
