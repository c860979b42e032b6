/*
 * Serializable holder for image data with five strings, where image_no and imageNo are two
 * separate fields, as are image_url and url.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ImageDto implements Serializable {

	private String image_no;
	/**
	 * Setting imageNo does not update image_no, and setting url does not update image_url; each
	 * getter returns only its own field.
	 */
	private String imageNo;
	private String type;
	private String image_url;
	private String url;

	public String getImage_no() {
		return image_no;
	}

	public void setImage_no(String image_no) {
		this.image_no = image_no;
	}

	public String getImageNo() {
		return imageNo;
	}

	public void setImageNo(String imageNo) {
		this.imageNo = imageNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
