/*
 * Gateway request carrying two strings, nameLicno and tags. Each is stored and returned unchanged
 * and stays null until its setter runs.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqListCustom extends Parameter  implements Serializable{
	
	private String nameLicno;

	private String tags;
	
	

	public String getNameLicno() {
		return nameLicno;
	}

	public void setNameLicno(String nameLicno) {
		this.nameLicno = nameLicno;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	

	
	
	

}
