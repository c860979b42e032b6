/*
 * Gateway request carrying one imgno string; the setter stores it and the getter returns it
 * unchanged.
 */
package com.telnedex.mobile.account.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

//修改个人信息的地址记录
public class ReqPostHeadImage  extends Parameter    implements Serializable{
	
	private String imgno;

	public String getImgno() {
		return imgno;
	}

	public void setImgno(String imgno) {
		this.imgno = imgno;
	}
	

}
