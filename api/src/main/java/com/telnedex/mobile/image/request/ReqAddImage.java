/*
 * Extends Parameter with a relevance_no, a list of ImageModel entries, and frameNo, owner and flag
 * strings. These fields are set independently of each other and of anything inherited, so any of
 * them may be null.
 */
package com.telnedex.mobile.image.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;
import java.util.List;

public class ReqAddImage extends Parameter implements Serializable {

	private String relevance_no;
	/**
	 * Held by reference; a caller adding to the returned list changes this request's contents.
	 */
	private List<ImageModel> image;
	private String frameNo;
	private String owner;
	private String flag;

	public String getRelevance_no() {
		return relevance_no;
	}

	public void setRelevance_no(String relevance_no) {
		this.relevance_no = relevance_no;
	}

	public List<ImageModel> getImage() {
		return image;
	}

	public void setImage(List<ImageModel> image) {
		this.image = image;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
