/*
 * Response wrapping a list of Images entries under imgurl; the list is stored by reference and
 * stays null until set.
 */
package com.telnedex.mobile.image.response;

import java.io.Serializable;
import java.util.List;

public class ResImage implements Serializable{
	
	
	private List<Images> imgurl;

	public List<Images> getImgurl() {
		return imgurl;
	}

	public void setImgurl(List<Images> imgurl) {
		this.imgurl = imgurl;
	}
	

}
