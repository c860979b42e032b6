/*
 * Callback for a wheel's change; WheelView passes values, not item indexes.
 */
package com.fentero.datepicker.wheelview;

/**
 * 滚轮当前值变化
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
