/*
 * Counts down and drives a send-code style TextView. While it runs, each tick disables the view,
 * sets the tick background and shows the remaining whole seconds. When it ends, it restores the
 * text captured in setView, sets the finish background, enables the view again and writes 0 under
 * the from key in the "count" preferences. setView must be called before start for any UI change,
 * because the callbacks do nothing to the view while it is null.
 */
package com.nortalor.insbuykeep.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.telnedex.library.base.BaseApplication;
import com.telnedex.library.util.PreferenceUtil;

/**
 * 倒计时器
 */
public class TimeCount extends CountDownTimer {
    private TextView view;
    private String msg;
    int onTickBgResoureId = R.drawable.bg_gray_corners_180;//onTick状态时的样式
    int bgResoureId = R.drawable.hollow_bg_blue_corner_180;//onFinish状态时的样式
    /**
     * Used as the preferences key reset to 0 on finish; the two-argument constructor leaves it
     * null.
     */
    String from;//标志此计时器，计时完成时用于清除保存的值

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimeCount(long millisInFuture, long countDownInterval, String from) {
        super(millisInFuture, countDownInterval);
        this.from = from;
    }

    @Override
    public void onFinish() {// 计时完成
        // The reset runs even when no view is attached.
        PreferenceUtil.getInstance(BaseApplication.getInstance(), "count").setSettingLong(from, 0L);
        if (view != null) {
            view.setBackgroundResource(bgResoureId);
            view.setClickable(true);
            view.setText(msg);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程
        if (view != null) {
            view.setClickable(false);
            view.setBackgroundResource(onTickBgResoureId);
            // Integer division truncates, so 59999 ms shows "59s".
            view.setText(millisUntilFinished / 1000 + "s");
        }
    }

    public View getView() {
        return view;
    }

    public void setView(TextView view) {
        this.view = view;
        // The current text is saved as the label to restore on finish, so call this while the view
        // shows its idle text.
        msg = view.getText().toString();
    }

    /**
     * @param onTickBgResoureId 计时中的背景，-1 表示使用默认
     * @param bgResoureId       计时结束后的背景，-1 表示使用默认
     */
    public void setView(TextView view, int onTickBgResoureId, int bgResoureId) {
        this.view = view;
        msg = view.getText().toString();
        // -1 keeps the default background for that state; any other value replaces it.
        if (onTickBgResoureId != -1) {
            this.onTickBgResoureId = onTickBgResoureId;
        }
        if (bgResoureId != -1) {
            this.bgResoureId = bgResoureId;
        }
    }
}
