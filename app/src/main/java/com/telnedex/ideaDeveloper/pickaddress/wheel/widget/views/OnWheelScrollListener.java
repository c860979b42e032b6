/*
 * Callback pair fired when a wheel starts and stops scrolling.
 */
package com.telnedex.ideaDeveloper.pickaddress.wheel.widget.views;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
