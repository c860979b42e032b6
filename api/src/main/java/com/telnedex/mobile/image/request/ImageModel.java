/*
 * Serializable holder for one image entry: an image number, an ImageType and a time kept as a
 * plain string, each read and set through accessors with no checks.
 */
package com.telnedex.mobile.image.request;

import com.telnedex.image.api.ImageType;

import java.io.Serializable;

public class ImageModel implements Serializable{
	
	/**
	 * Public, unlike the other fields, so it can be read or written directly as well as through
	 * its getter and setter.
	 */
	public String image_no;
	private ImageType type;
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
	public String getImage_time() {
		return image_time;
	}
	public void setImage_time(String image_time) {
		this.image_time = image_time;
	}
	
	

}
