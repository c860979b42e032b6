/*
 * Base Activity that puts itself on AppManager's stack for its lifetime and fixes the setup order
 * for subclasses. It also opens and returns to screens with matching slide animations.
 */
package com.telnedex.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.telnedex.library.AppManager;
import com.telnedex.library.R;

/**
 * Activity 基类：onCreate 中依次调用 contentView、initViews、initEvents，并登记到 AppManager
 */
public abstract class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering first puts the Activity on the stack before subclass code runs. contentView
		// must set the layout before initViews looks up views, and events are wired last.
		AppManager.getAppManager().addActivity(this);
		contentView();
		initViews();
		initEvents();
	}

	@Override
	protected void onDestroy() {
		// Unregisters so that AppManager holds no destroyed Activity.
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	protected abstract void contentView();

	protected abstract void initViews();

	protected abstract void initEvents();

	public void openActivity(Class<?> pClass) {
		openActivity(pClass, null);
	}

	public void openActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(this, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
		// The transition applies to the launch just started, so it must follow startActivity.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/***
	 * 回到上一个页面
	 ********/
	public void returnActivity(Class<?> pClass) {
		Intent intent = new Intent(this, pClass);
		// Brings an existing instance of the class to the front rather than creating a new one,
		// using the reverse slide.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
