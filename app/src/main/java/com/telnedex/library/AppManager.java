/*
 * Keeps a static stack of live Activities. Entries are pushed on creation and removed on
 * destruction or when finished through this class. It can finish the top Activity, every Activity
 * of one class, a given number from the top, or all of them.
 */
package com.telnedex.library;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

	/**
	 * Static, so every caller shares the one stack whatever instance they hold.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 从堆栈移除已销毁的Activity
	 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 当前Activity（堆栈中最后一个压入的），没有时为 null
	 */
	public Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public void finishActivity() {
		if (!activityStack.isEmpty()) {
			finishActivity(activityStack.lastElement());
		}
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivity(Class<?> cls) {
		// A copy is walked because finishActivity removes entries, which would break iteration
		// over the stack itself; every instance of the class is finished.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * 指定类名的Activity是否还在堆栈中
	 */
	public boolean isExitActivity(Class<?> cls) {
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 结束堆栈顶部的 count 个Activity
	 */
	public void clearTask(int count) {
		// Stops early when the stack empties; a count of zero or less finishes nothing.
		for (int i = 0; i < count && !activityStack.isEmpty(); i++) {
			finishActivity();
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		// Each pass removes the top entry, so the loop ends.
		while (!activityStack.isEmpty()) {
			finishActivity();
		}
	}

	/**
	 * 退出应用程序
	 */
	public void ExitApp(Context context) {
		finishAllActivity();
	}
}
