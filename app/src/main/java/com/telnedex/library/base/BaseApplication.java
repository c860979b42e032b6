/*
 * Stores the Application in a static field when it is created; getInstance returns null before
 * that.
 */
package com.telnedex.library.base;

import android.app.Application;

/**
 * 应用基类，保存全局实例供工具类当作 Context 使用
 */
public class BaseApplication extends Application {

	private static BaseApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BaseApplication getInstance() {
		return instance;
	}
}
