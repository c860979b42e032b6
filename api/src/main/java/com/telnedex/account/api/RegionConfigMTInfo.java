/*
 * Describes a region at up to three levels, plus a list of further RegionConfigMTInfo entries, so
 * one object can hold a whole tree of region settings.
 */
package com.telnedex.account.api;

import java.io.Serializable;
import java.util.List;

/**
 * 地域配置信息
 */
public class RegionConfigMTInfo implements Serializable{
	
	//一级地域
	private String oneLevelArea;
	
	//二级地域
	private String twoLevelArea;
	
	//三级地域
	private String threeLevelArea;
	
	//配置信息列表
	private List<RegionConfigMTInfo> configMTInfos;

	/**
	 * 一级地域
	 * @return
	 */
	public String getOneLevelArea() {
		return oneLevelArea;
	}

	public void setOneLevelArea(String oneLevelArea) {
		this.oneLevelArea = oneLevelArea;
	}

	/**
	 *二级地域 
	 * @return
	 */
	public String getTwoLevelArea() {
		return twoLevelArea;
	}

	public void setTwoLevelArea(String twoLevelArea) {
		this.twoLevelArea = twoLevelArea;
	}

	/**
	 * 三级地域 
	 * @return
	 */
	public String getThreeLevelArea() {
		return threeLevelArea;
	}

	public void setThreeLevelArea(String threeLevelArea) {
		this.threeLevelArea = threeLevelArea;
	}

	/**
	 * 地域配置列表
	 * @return
	 */
	public List<RegionConfigMTInfo> getConfigMTInfos() {
		// Returns the stored child list itself, so changes through it alter this node. Serializing
		// a node also serializes every nested entry reachable from it.
		return configMTInfos;
	}

	public void setConfigMTInfos(List<RegionConfigMTInfo> configMTInfos) {
		this.configMTInfos = configMTInfos;
	}

}
