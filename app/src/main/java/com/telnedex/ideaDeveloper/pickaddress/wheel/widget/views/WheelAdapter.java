/*
 * Text wheel data: items by index, count and longest length.
 */
package com.telnedex.ideaDeveloper.pickaddress.wheel.widget.views;

public interface WheelAdapter {
	String getItem(int index);
	int getItemsCount();
	int getMaximumLength();
}
