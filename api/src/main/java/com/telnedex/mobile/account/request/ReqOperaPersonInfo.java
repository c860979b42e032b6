/*
 * Serializable wrapper around a list of OperaPersonInfo entries. Unlike the gateway requests it
 * does not extend Parameter, and its setter keeps the caller's list reference rather than a copy.
 */
package com.telnedex.mobile.account.request;

import java.io.Serializable;
import java.util.List;

/*
* 修改个人账户信息
*
* */
public class ReqOperaPersonInfo implements Serializable{

	private List<OperaPersonInfo> personList;

	public List<OperaPersonInfo> getPersonList() {
		return personList;
	}

	public void setPersonList(List<OperaPersonInfo> personList) {
		this.personList = personList;
	}
}
