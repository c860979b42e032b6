/*
 * Starts one-shot vertical translation animations on a view, each wrapped in an AnimatorSet. The
 * values are translationY keyframes in pixels, played over the duration in milliseconds.
 */
package com.nortalor.insbuykeep.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtil {
	public static void translationYAnim(View view, int duration, float... values) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "translationY", values).setDuration(duration));
		set.start();
	}
	/**
	 * Runs the same animation as translationYAnim but also attaches the given listener to the set.
	 */
	public static void translateYAnim(View view, int duration, AnimatorListenerAdapter animatorListenerAdapter, float... values){
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "translationY", values).setDuration(duration));
		set.start();
		set.addListener(animatorListenerAdapter);
	}
}
