/*
 * Shows its text on one line scrolling without end; the marquee runs only while the view is
 * selected, which startScroll and stopScroll toggle.
 */
package com.nortalor.insbuykeep.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * 单行滚动文字（跑马灯）
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * 依次连成一行显示
     */
    public void setData(List<String> texts) {
        // Items are separated by four spaces on the single line.
        setText(TextUtils.join("    ", texts));
    }

    public void startScroll() {
        setSelected(true);
    }

    public void stopScroll() {
        setSelected(false);
    }
}
