/*
 * Response bean that pairs an image number with its URL; unlike its neighbours, it does not
 * implement Serializable.
 */
package com.telnedex.mobile.account.response;

public class ResImagepload {
	private String image_no;
	private String image_url;
	public String getImage_no() {
		return image_no;
	}
	public void setImage_no(String image_no) {
		this.image_no = image_no;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	
	

}
