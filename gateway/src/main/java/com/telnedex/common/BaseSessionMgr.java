/*
 * Every ticket counts as logged out until a subclass overrides isLogin.
 */
package com.telnedex.common;

/**
 * 登录状态检查的基类：本身不保存会话，子类查不到的票据一律视为未登录
 */
public class BaseSessionMgr {

	public boolean isLogin(String ticket) {
		return false;
	}
}
