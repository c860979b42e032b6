package com.telnedex.ideaDeveloper.pickaddress;

import android.app.Activity;
import android.view.Gravity;

import java.util.Calendar;

/**
 * 选日期的对话框：mode 1 居中，其它在底部；选定后回调年、月、日（月、日为两位）
 */
public class DatePickerDialog {

    public interface OnDatePickListener {
        void onClick(String year, String month, String day);
    }

    private final Activity activity;
    private int mode;
    private OnDatePickListener listener;
    private android.app.DatePickerDialog dialog;

    public DatePickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setDialogMode(int mode) {
        this.mode = mode;
    }

    public void setDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Calendar today = Calendar.getInstance();
        dialog = new android.app.DatePickerDialog(activity, (view, year, month, day) -> {
            if (listener != null) {
                listener.onClick(String.valueOf(year), String.format("%02d", month + 1), String.format("%02d", day));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.getWindow().setGravity(mode == 1 ? Gravity.CENTER : Gravity.BOTTOM);
        dialog.show();
    }
}
