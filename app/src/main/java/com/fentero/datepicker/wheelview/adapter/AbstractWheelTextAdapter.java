/*
 * Base for wheel text adapters. Subclasses supply the item count and each item's text, and getItem
 * turns that text into a centred TextView. getMinValue and getMaxValue default to the index
 * bounds, 0 to count-1.
 */
package com.fentero.datepicker.wheelview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮适配器：第 index 项的文字由 getItemText 给出，项的值为 getMinValue() + index
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();

    public int getMinValue() {
        return 0;
    }

    public int getMaxValue() {
        return getItemsCount() - 1;
    }

    protected void configureTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
    }

    public View getItem(int index, View cachedView, ViewGroup parent) {
        // A cached view is reused only if it is a TextView; the style and text are set on every
        // call, whether the view is reused or new.
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        configureTextView(view);
        view.setText(getItemText(index));
        return view;
    }
}
