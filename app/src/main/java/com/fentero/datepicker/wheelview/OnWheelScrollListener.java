/*
 * Pair of callbacks that WheelView fires when touch scrolling begins and when scrolling goes idle.
 */
package com.fentero.datepicker.wheelview;

/**
 * 滚轮开始、停止滚动
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
