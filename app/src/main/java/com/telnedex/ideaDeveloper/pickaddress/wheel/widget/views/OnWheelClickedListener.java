/*
 * Callback told which item index was clicked on a wheel.
 */
package com.telnedex.ideaDeveloper.pickaddress.wheel.widget.views;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
