/*
 * Models one node of a three-level occupation category tree: each instance holds a code, name,
 * class kind, active and default flags, and two lists of further OccupationClassDto nodes. Because
 * both child lists use the same type, a top-level entry can carry second-level nodes and those can
 * carry third-level nodes, though nothing here limits the depth or checks that each node sits at
 * the right level.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * 职业类别传输对象（三级联动）
 */
public class OccupationClassDto  implements Serializable {

	/**
	 * 代码
	 */
	private String code;
	/**
	 * 名称
	 */
	private String name;
	
	/**
	 * 职业类别
	 */
	private String classKind;
	/**
	 * 是否生效 Y/N
	 */
	private String isInure;
	/**
	 * 是否默认
	 */
	private String isDefult;
	/**
	 * 二级职业类别信息集合
	 */
	private List<OccupationClassDto> secondCategoryList;
	/**
	 * 三级职业类别信息集合
	 */
	private List<OccupationClassDto> thirdCategoryList;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getClassKind() {
		return classKind;
	}
	public void setClassKind(String classKind) {
		this.classKind = classKind;
	}
	public String getIsInure() {
		return isInure;
	}
	public void setIsInure(String isInure) {
		this.isInure = isInure;
	}
	public String getIsDefult() {
		return isDefult;
	}
	public void setIsDefult(String isDefult) {
		this.isDefult = isDefult;
	}
	/**
	 * Child lists are stored by reference and returned as stored; null means no children were set,
	 * which is distinct from an empty list.
	 */
	public List<OccupationClassDto> getThirdCategoryList() {
		return thirdCategoryList;
	}
	public void setThirdCategoryList(List<OccupationClassDto> thirdCategoryList) {
		this.thirdCategoryList = thirdCategoryList;
	}
	public List<OccupationClassDto> getSecondCategoryList() {
		return secondCategoryList;
	}
	public void setSecondCategoryList(List<OccupationClassDto> secondCategoryList) {
		this.secondCategoryList = secondCategoryList;
	}
}
