/*
 * Shows a bottom-anchored dialog with year, month, day, hour and minute wheels that keeps the
 * selection between a minimum and a maximum moment given at construction. Each showDateDialog
 * overload turns its input into five ints, and the last overload inflates the layout, stores them
 * in the year to minute fields and calls updateDateWheel. A change listener shared by all wheels
 * reruns updateDateWheel. That method reads the wheels back into the fields, clamps them and
 * rebuilds every wheel's range. The confirm button turns the fields into the date field, writes it
 * into the target view and then runs the Click callback.
 */
package com.fentero.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.fentero.datepicker.util.DateUtil;
import com.fentero.datepicker.wheelview.OnWheelChangedListener;
import com.fentero.datepicker.wheelview.WheelView;
import com.fentero.datepicker.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Date;

public class TimeWhellView {

    /**
     * Set by the confirm button from the selected fields with seconds 0. It stays null until a
     * confirm with a non-null target view, unless setDate is used.
     */
    private Date date;
    private Activity activity;
    private Click click;
    /**
     * Bounds kept as plain numbers with months 1-12 rather than Calendar's 0-11, so
     * updateDateWheel can compare the selection with them field by field.
     */
    private int MIN_YEAR;
    private int MIN_MONTH;
    private int MIN_DAY;
    private int MIN_HOUR;
    private int MIN_MINUTE;
    private int MAX_YEAR;
    private int MAX_MONTH;
    private int MAX_DAY;
    private int MAX_HOUR;
    private int MAX_MINUTE;
    /**
     * One listener instance shared by all five wheels, so updateDateWheel can detach and reattach
     * it by reference.
     */
    private OnWheelChangedListener listener;
    private WheelView yearView, monthView, dayView, hourView, minuteView;

    /**
     * Current selection, with months 1-12. showDateDialog seeds it, updateDateWheel refreshes it
     * from the wheels and clamps it, and the confirm button reads it.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Visibility given to the statistics button each time a dialog is built. The default is
     * INVISIBLE.
     */
    private int visibility = View.INVISIBLE;

    /**
     * Adds 1 to Calendar.MONTH so months match the 1-12 values used by the wheels. Hours come from
     * HOUR_OF_DAY, 0-23.
     */
    public TimeWhellView(Activity activity, Calendar min, Calendar max) {
        this.activity = activity;
        MIN_YEAR = min.get(Calendar.YEAR);
        MIN_MONTH = min.get(Calendar.MONTH) + 1;
        MIN_DAY = min.get(Calendar.DAY_OF_MONTH);
        MIN_HOUR = min.get(Calendar.HOUR_OF_DAY);
        MIN_MINUTE = min.get(Calendar.MINUTE);

        MAX_YEAR = max.get(Calendar.YEAR);
        MAX_MONTH = max.get(Calendar.MONTH) + 1;
        MAX_DAY = max.get(Calendar.DAY_OF_MONTH);
        MAX_HOUR = max.get(Calendar.HOUR_OF_DAY);
        MAX_MINUTE = max.get(Calendar.MINUTE);
    }

    public TimeWhellView(Activity activity, Date minDate, Date maxDate) {
        this.activity = activity;

        // Parses fixed character positions of the formatted string: year at 0-4, month 5-7, day
        // 8-10, hour 11-13 and minute 14-16. It relies on DateUtil.getFormatTime keeping that
        // layout.
        String mindateString = DateUtil.getFormatTime(minDate);
        MIN_YEAR = Integer.parseInt(mindateString.substring(0, 4));
        MIN_MONTH = Integer.parseInt(mindateString.substring(5, 7));
        MIN_DAY = Integer.parseInt(mindateString.substring(8, 10));
        MIN_HOUR = Integer.parseInt(mindateString.substring(11, 13));
        MIN_MINUTE = Integer.parseInt(mindateString.substring(14, 16));

        String maxdateString = DateUtil.getFormatTime(maxDate);
        MAX_YEAR = Integer.parseInt(maxdateString.substring(0, 4));
        MAX_MONTH = Integer.parseInt(maxdateString.substring(5, 7));
        MAX_DAY = Integer.parseInt(maxdateString.substring(8, 10));
        MAX_HOUR = Integer.parseInt(maxdateString.substring(11, 13));
        MAX_MINUTE = Integer.parseInt(maxdateString.substring(14, 16));
    }

    /**
     * Rows shown at once on every wheel in this class.
     */
    private static final int DAYVISIBLEITEM = 7;

    /**
     * Shows the dialog starting at the date written in the given view.
     */
    public Dialog showDateDialog(final View view) {
        // getTextViewDate returns null unless the view's text is exactly 10 characters long, and
        // that null is passed on as the start date.
        Date date = getTextViewDate(view);
        return showDateDialog(view, date);
    }

    public Dialog showDateDialog(final View view, Date date) {
        // Same positional parse as in the Date constructor.
        String dateString = DateUtil.getFormatTime(date);
        int YEAR = Integer.parseInt(dateString.substring(0, 4));
        int MONTH = Integer.parseInt(dateString.substring(5, 7));
        int DAY = Integer.parseInt(dateString.substring(8, 10));
        int HOUR = Integer.parseInt(dateString.substring(11, 13));
        int MINUTE = Integer.parseInt(dateString.substring(14, 16));
        return showDateDialog(view, YEAR, MONTH, DAY, HOUR, MINUTE);
    }

    public Dialog showDateDialog(final View view, Calendar calendar) {
        int YEAR = calendar.get(Calendar.YEAR);
        // Calendar.DATE is the same field as DAY_OF_MONTH. The month is shifted to 1-12.
        int MONTH = calendar.get(Calendar.MONTH) + 1;
        int DAY = calendar.get(Calendar.DATE);
        int HOUR = calendar.get(Calendar.HOUR_OF_DAY);
        int MINUTE = calendar.get(Calendar.MINUTE);
        return showDateDialog(view, YEAR, MONTH, DAY, HOUR, MINUTE);
    }

    public Dialog showDateDialog(final View view, int YEAR, int MONTH, int DAY, int HOUR, int MINUTE) {
        // Each call inflates a new layout and replaces the wheel fields, so the listener and
        // updateDateWheel always work on the dialog shown most recently.
        View acView = activity.getLayoutInflater().inflate(R.layout.layout_time_picker, null);

        this.year = YEAR;
        this.month = MONTH;
        this.day = DAY;
        this.hour = HOUR;
        this.minute = MINUTE;

        yearView = (WheelView) acView.findViewById(R.id.year);
        monthView = (WheelView) acView.findViewById(R.id.month);
        dayView = (WheelView) acView.findViewById(R.id.day);
        hourView = (WheelView) acView.findViewById(R.id.hour);
        minuteView = (WheelView) acView.findViewById(R.id.minute);

        yearView.setVisibleItems(DAYVISIBLEITEM);
        monthView.setVisibleItems(DAYVISIBLEITEM);
        dayView.setVisibleItems(DAYVISIBLEITEM);
        hourView.setVisibleItems(DAYVISIBLEITEM);
        minuteView.setVisibleItems(DAYVISIBLEITEM);

        listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Any wheel movement recomputes every range, because a new year or month can
                // shrink the valid days, hours and minutes.
                updateDateWheel();
            }
        };

        monthView.addChangingListener(listener);
        yearView.addChangingListener(listener);
        dayView.addChangingListener(listener);
        hourView.addChangingListener(listener);
        minuteView.addChangingListener(listener);

        // First pass. The wheels have no adapters yet, so updateDateWheel keeps the values just
        // stored and builds the first ranges from them.
        updateDateWheel();

        final Dialog dialog = new Dialog(activity, R.style.dialog);
        TextView cancle = (TextView) acView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog. No callback runs and the date field is left
                // unchanged.
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) acView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v2) {
                // The fields already hold the clamped selection because updateDateWheel runs on
                // every change. With a null view nothing is stored in the date field and only the
                // callback runs.
                if (view != null) {
                    date = DateUtil.getDate(year, month, day, hour, minute, 0);
                    if (view instanceof TextView) {
                        ((TextView) view).setText(DateUtil.getFormatDateTime(date, "yyyy-MM-dd HH:mm"));
                    } else if (view instanceof CheckedTextView) {
                        ((CheckedTextView) view).setText(DateUtil.getFormatDateTime(date, "yyyy-MM-dd HH:mm"));
                    }
                }

                // The dialog is dismissed before onClick runs, and onClick receives the confirm
                // button, not the target view.
                dialog.dismiss();
                if (click != null) {
                    click.onClick(v2);
                }
            }
        });
        TextView statistics = (TextView) acView.findViewById(R.id.statistics);
        // Visibility is read here, so setVisibility only affects dialogs shown afterwards.
        statistics.setVisibility(visibility);
        statistics.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike confirm, this button calls onCancel before dismissing and leaves the date
                // field unchanged.
                if (click != null) {
                    click.onCancel(v);
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(acView);
        dialog.show();
        // After show(), the dialog window is stretched to full width and pinned to the bottom of
        // the screen.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    // Updates the ranges of all wheels according to the selected values and the min/max bounds
    void updateDateWheel() {
        // Listeners are detached while adapters and values are replaced below and reattached at
        // the end, so those changes do not call back into this method.
        monthView.removeChangingListener(listener);
        yearView.removeChangingListener(listener);
        dayView.removeChangingListener(listener);
        hourView.removeChangingListener(listener);
        minuteView.removeChangingListener(listener);

        // Defaults are the full ranges, and the branches below narrow them only where the
        // selection reaches a bound. maxDay has no default, so every branch has to assign it.
        int minMonth = 1;
        int maxMonth = 12;
        int minHour = 0;
        int maxHour = 23;
        int minMinute = 0;
        int maxMinute = 59;
        int maxDay;
        int minDay = 1;
        // A wheel with no adapter has not been built yet, which only happens on the first call
        // from showDateDialog, so the field keeps the value passed to the dialog.
        if (yearView.getViewAdapter() != null)
            year = yearView.getCurrentValue();
        if (monthView.getViewAdapter() != null)
            month = monthView.getCurrentValue();
        if (dayView.getViewAdapter() != null)
            day = dayView.getCurrentValue();
        if (hourView.getViewAdapter() != null)
            hour = hourView.getCurrentValue();
        if (minuteView.getViewAdapter() != null)
            minute = minuteView.getCurrentValue();

        // When both bounds are in the same year, the month range is the bound months, and narrower
        // ranges apply on the boundary month, day and hour.
        if (MIN_YEAR == MAX_YEAR) {// 起止年份相等
            minMonth = MIN_MONTH;
            maxMonth = MAX_MONTH;
            if (MIN_MONTH == MAX_MONTH) {// 起止年份月份相等

                minDay = MIN_DAY;
                maxDay = MAX_DAY;
                if (MIN_DAY == MAX_DAY) {// 起止年月日相等

                    minHour = MIN_HOUR;
                    maxHour = MAX_HOUR;
                    // With a single-day range the hour is clamped first, so the minute limits
                    // below match the hour that will be shown. For example, hours 9-17 with hour
                    // 20 gives 17.
                    hour = Math.max(minHour, Math.min(maxHour, hour));
                    if (hour == MIN_HOUR) {// 当前时为开始时
                        minMinute = MIN_MINUTE;
                    }
                    if (hour == MAX_HOUR) {// 当前时为结束时
                        maxMinute = MAX_MINUTE;
                    }

                } else {
                    minHour = 0;
                    maxHour = 23;
                    minMinute = 0;
                    maxMinute = 59;
                    if (day == MIN_DAY) {
                        minHour = MIN_HOUR;
                        hour = Math.max(minHour, hour);
                        if (hour == MIN_HOUR) {
                            minMinute = MIN_MINUTE;
                        }
                    } else if (day == MAX_DAY) {
                        maxHour = MAX_HOUR;
                        hour = Math.min(maxHour, hour);
                        if (hour == MAX_HOUR) {
                            maxMinute = MAX_MINUTE;
                        }
                    }
                }


            } else {

                // Last month of the range. Days end at MAX_DAY, and hours and minutes only shrink
                // when the selected day and hour reach the maximum.
                if (month == MAX_MONTH) {// 当前月为结束年月份

                    minDay = 1;
                    maxDay = MAX_DAY;
                    day = Math.min(maxDay, day);

                    minHour = 0;
                    maxHour = day == MAX_DAY ? MAX_HOUR : 23;
                    hour = Math.min(maxHour, hour);

                    minMinute = 0;
                    maxMinute = (day == MAX_DAY && hour == MAX_HOUR) ? MAX_MINUTE : 59;

                } else if (month == MIN_MONTH) {// 当前月为开始年月份

                    minDay = MIN_DAY;
                    // First month of the range. Days run from MIN_DAY to the value
                    // DateUtil.getDaysOfCurMonth returns for the year-month string, and day is
                    // clamped into that span before the comparisons.
                    maxDay = DateUtil.getDaysOfCurMonth(year + "-" + month);
                    day = Math.max(day, minDay);
                    day = Math.min(maxDay, day);
                    if (day == MIN_DAY) {// 当前日为开始年月日日

                        minHour = MIN_HOUR;
                        hour = Math.max(minHour, hour);

                        if (hour == MIN_HOUR) {// 当前时为开始年月日时

                            minMinute = MIN_MINUTE;
                            maxHour = 23;
                            maxMinute = 59;

                        } else if (hour == MAX_HOUR) {// 当前时与结束时数值相同，但非结束年月日，分钟不受限

                            maxHour = 23;

                            minMinute = 0;
                            maxMinute = 59;

                        } else {// 满足时为非起止年月日时

                            maxHour = 23;

                            minMinute = 0;
                            maxMinute = 59;

                        }

                    } else if (day == MAX_DAY) {// 当前日与结束日数值相同，但非结束年月日

                        maxHour = 23;
                        if (hour == MAX_HOUR) {

                            minHour = 0;
                            minMinute = 0;
                            maxMinute = 59;

                        } else if (hour == MAX_HOUR) {

                            maxMinute = 59;

                            minHour = 0;
                            minMinute = 0;

                        } else {

                            minHour = 0;

                            minMinute = 0;
                            maxMinute = 59;


                        }
                    } else {
                        minDay = MIN_DAY;
                        maxDay = DateUtil.getDaysOfCurMonth(year + "-" + month);

                        minHour = 0;
                        maxHour = 23;

                        minMinute = 0;
                        maxMinute = 59;

                    }

                } else {
                    minDay = 1;
                    maxDay = DateUtil.getDaysOfCurMonth(year + "-" + month);
                    day = Math.min(maxDay, day);

                    minHour = 0;
                    maxHour = 23;

                    minMinute = 0;
                    maxMinute = 59;
                }
            }
        } else {
            // Example with bounds 2020-03-15 10:30 and 2022-06-20 18:45, selecting 2022-08-25
            // 19:50. Month 8 is clamped to 6, day 25 to 20 and hour 19 to 18. Since hour equals
            // 18, the minute range ends at 45, so minute 50 becomes 45 in the final clamp.
            if (year == MAX_YEAR) {
                maxMonth = MAX_MONTH;
                month = Math.min(maxMonth, month);
                if (month == MAX_MONTH) {

                    maxDay = MAX_DAY;
                    day = Math.min(maxDay, day);
                    if (day == MAX_DAY) {
                        maxHour = MAX_HOUR;
                        hour = Math.min(maxHour, hour);
                        if (hour == MAX_HOUR) {

                            maxMinute = MAX_MINUTE;

                        } else {

                            maxMinute = 59;

                        }

                    } else {
                        maxHour = 23;
                        maxMinute = 59;

                    }
                } else {
                    maxDay = DateUtil.getDaysOfCurMonth(year + "-" + month);
                    day = Math.min(maxDay, day);
                    if (day == MAX_DAY) {
                        maxHour = 23;
                        hour = Math.min(maxHour, hour);
                        if (hour == MAX_HOUR) {

                            maxMinute = 59;

                        } else {

                            maxMinute = 59;

                        }
                    } else {
                        maxHour = 23;
                        maxMinute = 59;
                    }
                }

            } else if (year == MIN_YEAR) {
                // Same bounds, selecting 2020-01-10 08:00. Month 1 becomes 3, day 10 becomes 15
                // and hour 8 becomes 10. The minute range starts at 30, so minute 0 becomes 30 in
                // the final clamp.
                minMonth = MIN_MONTH;
                month = Math.max(minMonth, month);
                if (month == MIN_MONTH) {
                    minDay = MIN_DAY;
                    maxDay = DateUtil.getDaysOfCurMonth(year + "-" + month);
                    day = Math.max(day, minDay);
                    day = Math.min(maxDay, day);
                    if (day == MIN_DAY) {
                        minHour = MIN_HOUR;
                        hour = Math.max(minHour, hour);
                        if (hour == MIN_HOUR) {

                            minMinute = MIN_MINUTE;
                            maxHour = 23;
                            maxMinute = 59;

                        } else {
                            maxHour = 23;

                            minMinute = 0;
                            maxMinute = 59;

                        }
                    } else {
                        maxHour = 23;

                        minMinute = 0;
                        maxMinute = 59;

                    }
                } else {
                    // Later months of the first year: minDay and minHour keep their defaults of 1
                    // and 0.
                    maxDay = DateUtil.getDaysOfCurMonth(year + "-" + month);
                    day = Math.min(maxDay, day);
                    maxHour = 23;

                    minMinute = 0;
                    maxMinute = 59;
                }

            } else {
                // Years strictly between the bounds get full ranges. The first branch takes the lower
                // bounds from the minimum date only, so it is never taken for these years.
                if (year == MIN_YEAR && month == MIN_MONTH && day == MIN_DAY) {

                    minMonth = MIN_MONTH;
                    minDay = MIN_DAY;
                    maxDay = DateUtil.getDaysOfCurMonth(year + "-" + month);

                    minHour = MIN_HOUR;
                    minMinute = MIN_MINUTE;
                    maxHour = 23;
                    maxMinute = 59;

                } else {
                    minMonth = 1;
                    minDay = 1;
                    maxDay = DateUtil.getDaysOfCurMonth(year + "-" + month);
                    // Clamps a day carried over from a longer month, such as 31, to the value
                    // DateUtil.getDaysOfCurMonth gives for the newly selected month.
                    day = Math.min(maxDay, day);

                    minHour = 0;
                    maxHour = 23;

                    minMinute = 0;
                    maxMinute = 59;
                }
            }
        }

        // The year wheel always spans the full bound years. Each wheel gets a fresh adapter with
        // the computed range before its value is set.
        yearView.setViewAdapter(new DateNumericAdapter(activity, MIN_YEAR, MAX_YEAR, 0));
        yearView.setCurrentValue(year);

        monthView.setViewAdapter(new DateNumericAdapter(activity, minMonth, maxMonth, 0));
        monthView.setCurrentValue(month);

        dayView.setViewAdapter(new DateNumericAdapter(activity, minDay, maxDay, 0));
        dayView.setCurrentValue(day);

        hourView.setViewAdapter(new DateNumericAdapter(activity, minHour, maxHour, 0));
        // Hour and minute are clamped again because some branches narrow their ranges without
        // clamping the value, for example by setting minMinute to MIN_MINUTE.
        hour = Math.min(maxHour, hour);
        hour = Math.max(minHour, hour);
        hourView.setCurrentValue(hour);

        minuteView.setViewAdapter(new DateNumericAdapter(activity, minMinute, maxMinute, 0));
        minute = Math.min(maxMinute, minute);
        minute = Math.max(minMinute, minute);
        minuteView.setCurrentValue(minute);

        monthView.addChangingListener(listener);
        yearView.addChangingListener(listener);
        dayView.addChangingListener(listener);
        hourView.addChangingListener(listener);
        minuteView.addChangingListener(listener);

    }

    public Click getClick() {
        return click;
    }

    public void setClick(Click click) {
        this.click = click;
    }

    /**
     * onClick runs after the confirm button and onCancel after the statistics button. The cancel
     * button calls neither.
     */
    public interface Click {
        public void onClick(View v);

        public void onCancel(View v);
    }

    /**
     * Numeric wheel adapter that records the last index requested through getItem in currentItem.
     * currentValue holds the last constructor argument, which every call in this class passes as
     * 0.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Only text exactly 10 characters long is parsed, with year, month and day at positions 0-4,
     * 5-7 and 8-10. Any other length gives null, and so does a view that is not a TextView, since
     * its string stays empty.
     */
    public static Date getTextViewDate(View view) {
        String dateString = "";
        if (view instanceof TextView) {
            dateString = ((TextView) view).getText().toString();
        } else if (view instanceof CheckedTextView) {
            dateString = ((CheckedTextView) view).getText().toString();
        }
        if (dateString.length() != 10) {
            return null;
        }
        final int YEAR = Integer.parseInt(dateString.substring(0, 4));
        final int MONTH = Integer.parseInt(dateString.substring(5, 7));
        final int DAY = Integer.parseInt(dateString.substring(8, 10));
        Date date = DateUtil.getDateObj(YEAR, MONTH, DAY);
        return date;
    }

    public int getVisibility() {
        return visibility;
    }

    /**
     * Read when showDateDialog builds the dialog. Pass a View visibility constant such as
     * View.VISIBLE to show the statistics button.
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
