/*
 * Serializable bean of an image_no, a type, a url and a deleted marker.
 */
package com.telnedex.image.api;

import java.io.Serializable;

public class ImageObjectInfo implements Serializable {

	private String image_no;
	private String type;
	private String url;
	/**
	 * A boxed Boolean: unset reads null, neither true nor false, and unboxing it in a condition
	 * throws NullPointerException.
	 */
	private Boolean deleted;

	public String getImage_no() {
		return image_no;
	}

	public void setImage_no(String image_no) {
		this.image_no = image_no;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

}
