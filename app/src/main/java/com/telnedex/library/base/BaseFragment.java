/*
 * Base for fragments, with shortcuts that start activities by class or by action string, adding
 * any extras from a non-null bundle. The returnActivity variants set
 * FLAG_ACTIVITY_REORDER_TO_FRONT, so an activity already in the task is brought forward instead of
 * a new copy being stacked. onAttach stores the host activity in mActivity for subclasses, which
 * must implement initViews and initEvents.
 */
package com.telnedex.library.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment{
	/**
	 * Null until onAttach runs for the first time.
	 */
	public Activity mActivity;
	public void openActivity(Class<?> pClass) {
		openActivity(pClass, null);
	}

	public void openActivity(Class<?> pClass, Bundle pBundle) {
		// Takes getActivity() as the context, so it only works while the fragment is attached.
		Intent intent = new Intent(getActivity(), pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}

	public void openActivity(String action) {
		openActivity(action, null);
	}

	public void openActivity(String action, Bundle pBundle) {
		Intent intent = new Intent(action);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}

	/***
	 * 回到上一个页面
	 ********/
	public void returnActivity(Class<?> pClass) {
		returnActivity(pClass, null);
	}

	public void returnActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(getActivity(), pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	public void returnActivity(String action) {
		returnActivity(action, null);
	}

	public void returnActivity(String action, Bundle pBundle) {
		Intent intent = new Intent(action);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity=activity;
	}
	public abstract void initViews(View view);
    public abstract void initEvents();

	public Activity getMactivity() {
		return mActivity;
	}

	 

}
