// Stand-in for Android-PickerView 3 (com.bigkoo.pickerview), which no registry serves: only the members this app calls.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker in a dialog (year, month and day). OK reports the date, cancel reports the
 * cancel; a title given a click listener becomes a third button.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnTimeCancelListener {
        void onCancelSelect();
    }

    public interface OnTitleClickListener {
        void onTitleClick();
    }

    private final Builder builder;
    private DatePickerDialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Shows the platform DatePickerDialog, whereas the library draws its own wheel views.
     */
    public void show() {
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        dialog = new DatePickerDialog(builder.context, (view, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year, month, day);
            builder.selectListener.onTimeSelect(chosen.getTime(), view);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (builder.start != null) {
            dialog.getDatePicker().setMinDate(builder.start.getTimeInMillis());
        }
        if (builder.end != null) {
            dialog.getDatePicker().setMaxDate(builder.end.getTimeInMillis());
        }
        if (builder.cancelListener != null) {
            dialog.setOnCancelListener(d -> builder.cancelListener.onCancelSelect());
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, builder.context.getString(android.R.string.cancel),
                    (d, which) -> builder.cancelListener.onCancelSelect());
        }
        if (builder.title != null && builder.titleListener != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, builder.title, (d, which) -> builder.titleListener.onTitleClick());
        } else if (builder.title != null) {
            dialog.setTitle(builder.title);
        }
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener selectListener;
        private OnTimeCancelListener cancelListener;
        private OnTitleClickListener titleListener;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private String title;

        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.selectListener = listener;
        }

        public Builder(Context context, OnTimeSelectListener listener, OnTimeCancelListener cancelListener) {
            this(context, listener);
            this.cancelListener = cancelListener;
        }

        /** Year, month and day are always picked; hours and minutes are not offered. */
        public Builder setType(boolean[] type) {
            return this;
        }

        /** Look only: the platform picker keeps its own labels, colours and sizes. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleClick(OnTitleClickListener listener) {
            this.titleListener = listener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
