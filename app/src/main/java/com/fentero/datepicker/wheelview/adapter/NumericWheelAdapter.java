/*
 * Numeric adapter where item index i shows minValue + i. Bounds 1 and 12 give 12 items labelled 1
 * to 12, and equal bounds give a single item.
 */
package com.fentero.datepicker.wheelview.adapter;

import android.content.Context;

/**
 * 数字滚轮适配器：minValue 到 maxValue
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.valueOf(minValue + index);
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, hence the + 1.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMinValue() {
        return minValue;
    }

    @Override
    public int getMaxValue() {
        return maxValue;
    }
}
