package com.telnedex.ideaDeveloper.pickaddress.wheel.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Wheel of numbered items, shown by the system number picker.
 */
public class WheelView extends NumberPicker {

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}
}
