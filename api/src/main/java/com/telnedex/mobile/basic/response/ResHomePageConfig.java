/*
 * Serializable home page setup: a content list and a button list, both of ResHomePageConfigInfo,
 * plus image and title URLs. The two lists share one element type whose content and button fields
 * all sit on each element, so an entry in either list may carry any of them.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResHomePageConfig implements Serializable {

	private List<ResHomePageConfigInfo> contentList;
	private List<ResHomePageConfigInfo> buttonList;
	private String imageUrl;
	private String titleUrl;

	public List<ResHomePageConfigInfo> getContentList() {
		return contentList;
	}

	public void setContentList(List<ResHomePageConfigInfo> contentList) {
		this.contentList = contentList;
	}

	public List<ResHomePageConfigInfo> getButtonList() {
		return buttonList;
	}

	public void setButtonList(List<ResHomePageConfigInfo> buttonList) {
		this.buttonList = buttonList;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitleUrl() {
		return titleUrl;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

}
