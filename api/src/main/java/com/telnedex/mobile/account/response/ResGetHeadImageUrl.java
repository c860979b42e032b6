/*
 * Serializable response bean that returns one image number String, which is null until set.
 */
package com.telnedex.mobile.account.response;

import java.io.Serializable;

public class ResGetHeadImageUrl implements Serializable{
	private String image_no;

	public String getImage_no() {
		return image_no;
	}

	public void setImage_no(String image_no) {
		this.image_no = image_no;
	}
	

}
