/*
 * Holds a type, an image_no and a url string, each with a getter and setter. All three start null,
 * and nothing links one to another.
 */
package com.telnedex.mobile.image.response;

import java.io.Serializable;

public class Images implements Serializable {

	private String type;
	private String image_no;
	private String url;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImage_no() {
		return image_no;
	}

	public void setImage_no(String image_no) {
		this.image_no = image_no;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
