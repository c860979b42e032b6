/*
 * Serializable response bean that returns an account name, a user id, a Boolean flag and the full
 * AccountInfo. It does not extend DummySuccess, and every field starts null.
 */
package com.telnedex.mobile.account.response;

import com.telnedex.account.api.AccountInfo;

import java.io.Serializable;

/**
 *根据手机号查询账号返回实体
 */
public class ResFindAccountByCell implements Serializable{
	
    private String account;
    private String userid;
    /**
     * Boxed Boolean, so getIsFlag can return null; auto-unboxing an unset value throws
     * NullPointerException.
     */
    private Boolean isFlag;
    
   public Boolean getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(Boolean isFlag) {
        this.isFlag = isFlag;
    }

private AccountInfo accountInfo;

    public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	
}
