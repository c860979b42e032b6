/*
 * Serializable bean linking an image number to an image type, a relevance number and a time
 * string, with a getter and setter per field.
 */
package com.telnedex.image.api;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

public class ImageRelevanceInfo implements Serializable {
	// 标准序列号
	private static final long serialVersionUID = 1L;
	// 对象名称
	@Column(length = 32,unique=true)
	public String image_no;

	/**
	 * Persisted as the constant's name rather than its ordinal, so reordering ImageType constants
	 * does not change stored values.
	 */
	@Enumerated(EnumType.STRING)
	private ImageType type;
	
	private String relevance_no;
	
	/**
	 * Kept as plain text; no date format is parsed or checked here.
	 */
	private String image_time;
	


	public String getImage_no() {
		return image_no;
	}

	public void setImage_no(String image_no) {
		this.image_no = image_no;
	}

	public ImageType getType() {
		return type;
	}

	public void setType(ImageType type) {
		this.type = type;
	}

	public String getRelevance_no() {
		return relevance_no;
	}

	public void setRelevance_no(String relevance_no) {
		this.relevance_no = relevance_no;
	}


	public String getImage_time() {
		return image_time;
	}

	public void setImage_time(String image_time) {
		this.image_time = image_time;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
	
}
