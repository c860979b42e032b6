/*
 * Holds a login state string that starts as "login" and a success flag that starts false, both
 * read and replaced through plain accessors.
 */
package com.nortalor.insbuykeep.model;

/**
 * @desc app model
 */
public class App {

    private String isWechatLogin = "login";  //登录状态
    private boolean isSuccess = false;

    public String getIsWechatLogin() {
        return isWechatLogin;
    }

    public void setIsWechatLogin(String isWechatLogin) {
        this.isWechatLogin = isWechatLogin;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
