/*
 * Shows a bottom-anchored dialog with year, month and day number wheels, limited to an inclusive
 * min..max range fixed by the constructor. Each showDateDialog overload reduces its input to year,
 * month and day ints and hands them to one of two builders, which inflate the layout, wire the
 * wheels and attach the three buttons. Any wheel change calls updateDateWheel, which reads the
 * wheels into the shared year/month/day fields and rebuilds the adapters so the values stay inside
 * the range. Confirm turns those fields into the stored date, writes its text to the target views,
 * then notifies the Click callback. setVisibility must be called before a dialog is shown to
 * affect it.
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

/**
 * 时间滑轮
 */
public class DateWheelView {
    /**
     * Used to inflate the layout and to create the dialog and the wheel adapters.
     */
    private Activity activity;
    /**
     * Assigned only by confirm when a target view is non-null, or by setDate; getDate returns it.
     */
    private Date date;
    private Click click;
    /**
     * Current selection with a 1-based month, written by the showDateDialog builders and
     * updateDateWheel and read by the confirm handler.
     */
    private int year, month, day;
    private WheelView yearView, monthView, dayView;
    /**
     * The same instance is removed and re-added in updateDateWheel, so it must be kept in a field
     * rather than recreated there.
     */
    private OnWheelChangedListener listener;
    private static final int DAYVISIBLEITEM = 7;
    /**
     * Inclusive lower bound of the range; month is 1-based like the wheels.
     */
    private int MIN_YEAR;
    private int MIN_MONTH;
    private int MIN_DAY;
    private int MAX_YEAR;
    private int MAX_MONTH;
    private int MAX_DAY;

    /**
     * Applied to the statistics button each time a dialog is built.
     */
    private int visibility = View.INVISIBLE;

    /**
     * Takes the bounds from fixed character positions of DateUtil.getFormatDate output: year at
     * 0-3, month at 5-6, day at 8-9.
     */
    public DateWheelView(Activity activity, Date min, Date max) {
        this.activity = activity;
        String MIStr = DateUtil.getFormatDate(min);
        MIN_YEAR = Integer.parseInt(MIStr.substring(0, 4));
        MIN_MONTH = Integer.parseInt(MIStr.substring(5, 7));
        MIN_DAY = Integer.parseInt(MIStr.substring(8, 10));
        String MAStr = DateUtil.getFormatDate(max);
        MAX_YEAR = Integer.parseInt(MAStr.substring(0, 4));
        MAX_MONTH = Integer.parseInt(MAStr.substring(5, 7));
        MAX_DAY = Integer.parseInt(MAStr.substring(8, 10));
    }

    public DateWheelView(Activity activity, Calendar min, Calendar max) {
        this.activity = activity;
        MIN_YEAR = min.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-based month used by the
        // wheels and DateUtil; MONTH 0 becomes 1.
        MIN_MONTH = min.get(Calendar.MONTH) + 1;
        MIN_DAY = min.get(Calendar.DAY_OF_MONTH);
        MAX_YEAR = max.get(Calendar.YEAR);
        MAX_MONTH = max.get(Calendar.MONTH) + 1;
        MAX_DAY = max.get(Calendar.DAY_OF_MONTH);
    }

    public Dialog showDateDialog(final View view) {
        // getTextViewDate returns null unless the view's text is exactly 10 characters, and that
        // null is passed on unchanged.
        return showDateDialog(view, getTextViewDate(view));
    }

    public Dialog showDateDialog(final View view, Date date) {
        String timeStr = DateUtil.getFormatDate(date);
        int year = Integer.parseInt(timeStr.substring(0, 4));
        int month = Integer.parseInt(timeStr.substring(5, 7));
        int day = Integer.parseInt(timeStr.substring(8, 10));
        return showDateDialog(view, year, month, day);
    }

    /**
     * Same parsing as the single-view form, but the result is written to two target views on
     * confirm.
     */
    public Dialog showDateDialog(final View view, final View view2, Date date) {
        String timeStr = DateUtil.getFormatDate(date);
        int year = Integer.parseInt(timeStr.substring(0, 4));
        int month = Integer.parseInt(timeStr.substring(5, 7));
        int day = Integer.parseInt(timeStr.substring(8, 10));
        return showDateDialog(view, view2, year, month, day);
    }

    public Dialog showDateDialog(final View view, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return showDateDialog(view, year, month, day);
    }

    /**
     * Builds a fresh layout and wheel set on each call, overwriting the shared wheel fields and
     * listener from any earlier dialog.
     */
    public Dialog showDateDialog(final View view, int year, int month, int day) {
        View dateView = activity.getLayoutInflater().inflate(R.layout.wheel_date_picker, null);
        this.year = year;
        this.month = month;
        this.day = day;
        yearView = (WheelView) dateView.findViewById(R.id.year);
        monthView = (WheelView) dateView.findViewById(R.id.month);
        dayView = (WheelView) dateView.findViewById(R.id.day);
        yearView.setVisibleItems(DAYVISIBLEITEM);
        monthView.setVisibleItems(DAYVISIBLEITEM);
        dayView.setVisibleItems(DAYVISIBLEITEM);
        listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDateWheel();
            }
        };
        monthView.addChangingListener(listener);
        yearView.addChangingListener(listener);
        dayView.addChangingListener(listener);
        // The first call finds no adapters, so the passed-in values are kept, clamped into range
        // and used to create the adapters.
        updateDateWheel();
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        TextView cancle = (TextView) dateView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) dateView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored date is only refreshed when there is a target view; with a null view
                // the callback still fires but getDate keeps its old value.
                if (view != null) {
                    date = DateUtil.getDateObj(DateWheelView.this.year, DateWheelView.this.month, DateWheelView.this.day);
                    if (view instanceof TextView) {
                        ((TextView) view).setText(DateUtil.getFormatDate(date));
                    } else if (view instanceof CheckedTextView) {
                        ((CheckedTextView) view).setText(DateUtil.getFormatDate(date));
                    }
                }
                // The dialog is dismissed before onClick runs, so the callback sees it closed.
                dialog.dismiss();
                if (click != null) {
                    click.onClick(v);
                }
            }
        });

        // Third button, shown per the visibility field; it reports through onCancel and never
        // updates the stored date.
        TextView statistics = (TextView) dateView.findViewById(R.id.statistics);
        statistics.setVisibility(visibility);
        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onCancel(v);
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(dateView);
        dialog.show();
        // Window attributes are changed after show so the dialog spans the full width at the
        // bottom of the screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }


    /**
     * Differs from the single-view builder only in that confirm writes the same formatted date to
     * both views.
     */
    public Dialog showDateDialog(final View view, final View view2, int year, int month, int day) {
        View dateView = activity.getLayoutInflater().inflate(R.layout.wheel_date_picker, null);
        this.year = year;
        this.month = month;
        this.day = day;
        yearView = (WheelView) dateView.findViewById(R.id.year);
        monthView = (WheelView) dateView.findViewById(R.id.month);
        dayView = (WheelView) dateView.findViewById(R.id.day);
        yearView.setVisibleItems(DAYVISIBLEITEM);
        monthView.setVisibleItems(DAYVISIBLEITEM);
        dayView.setVisibleItems(DAYVISIBLEITEM);
        listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDateWheel();
            }
        };
        monthView.addChangingListener(listener);
        yearView.addChangingListener(listener);
        dayView.addChangingListener(listener);
        updateDateWheel();
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        TextView cancle = (TextView) dateView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) dateView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view != null) {
                    date = DateUtil.getDateObj(DateWheelView.this.year, DateWheelView.this.month, DateWheelView.this.day);
                    if (view instanceof TextView) {
                        ((TextView) view).setText(DateUtil.getFormatDate(date));
                    } else if (view instanceof CheckedTextView) {
                        ((CheckedTextView) view).setText(DateUtil.getFormatDate(date));
                    }
                }
                if (view2 != null) {
                    date = DateUtil.getDateObj(DateWheelView.this.year, DateWheelView.this.month, DateWheelView.this.day);
                    if (view2 instanceof TextView) {
                        ((TextView) view2).setText(DateUtil.getFormatDate(date));
                    } else if (view2 instanceof CheckedTextView) {
                        ((CheckedTextView) view2).setText(DateUtil.getFormatDate(date));
                    }
                }
                dialog.dismiss();
                if (click != null) {
                    click.onClick(v);
                }
            }
        });
        TextView statistics = (TextView) dateView.findViewById(R.id.statistics);
        statistics.setVisibility(visibility);
        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onCancel(v);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(dateView);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Listeners are detached first so that change events raised while the wheels are reset here
     * cannot re-enter this method.
     */
    void updateDateWheel() {
        int maxDayPosition;
        int maxMonthPosition;
        int minDayPosition;
        int minMonthPosition;
        monthView.removeChangingListener(listener);
        yearView.removeChangingListener(listener);
        dayView.removeChangingListener(listener);
        // Adapters are null on the first call from a builder, so the fields then keep the values
        // passed to showDateDialog.
        if (yearView.getViewAdapter() != null) {
            year = yearView.getCurrentValue();
        }
        if (monthView.getViewAdapter() != null) {
            month = monthView.getCurrentValue();
        }
        if (dayView.getViewAdapter() != null) {
            day = dayView.getCurrentValue();
        }
        // Within a single year the month range is fixed and only the day range depends on the
        // month; with months 3..5, day bounds 10 and 20, month 3 gives days 10 to its month end,
        // month 4 its full month, month 5 days 1..20.
        if (MIN_YEAR == MAX_YEAR) {
            minMonthPosition = MIN_MONTH;
            maxMonthPosition = MAX_MONTH;
            if (MIN_MONTH == MAX_MONTH) {
                minDayPosition = MIN_DAY;
                maxDayPosition = MAX_DAY;
            } else if (month == MAX_MONTH) {
                minDayPosition = 1;
                maxDayPosition = MAX_DAY;
            } else if (month == MIN_MONTH) {
                minDayPosition = MIN_DAY;
                // DateUtil.getDaysOfCurMonth receives a year-month string and its result is the
                // last selectable day.
                maxDayPosition = DateUtil.getDaysOfCurMonth(year + "-" + month);
            } else {
                maxDayPosition = DateUtil.getDaysOfCurMonth(year + "-" + month);
                minDayPosition = 1;
            }
        } else if (year == MAX_YEAR) {
            minMonthPosition = 1;
            maxMonthPosition = MAX_MONTH;
            month = Math.min(maxMonthPosition, month);
            if (month == MAX_MONTH) {
                maxDayPosition = MAX_DAY;
            } else {
                maxDayPosition = DateUtil.getDaysOfCurMonth(year + "-" + month);
            }
            minDayPosition = 1;
        } else if (year == MIN_YEAR) {
            minMonthPosition = MIN_MONTH;
            maxMonthPosition = 12;
            month = Math.max(minMonthPosition, month);
            if (month == MIN_MONTH) {
                minDayPosition = MIN_DAY;
                maxDayPosition = DateUtil.getDaysOfCurMonth(year + "-" + month);
            } else {
                maxDayPosition = DateUtil.getDaysOfCurMonth(year + "-" + month);
                minDayPosition = 1;
            }
        } else {
            minMonthPosition = 1;
            maxMonthPosition = 12;
            maxDayPosition = DateUtil.getDaysOfCurMonth(year + "-" + month);
            minDayPosition = 1;
        }

        // New adapters are set on every change, and the year wheel always spans the whole range.
        yearView.setViewAdapter(new DateNumericAdapter(activity, MIN_YEAR, MAX_YEAR, 0));
        yearView.setCurrentValue(year);

        monthView.setViewAdapter(new DateNumericAdapter(activity, minMonthPosition, maxMonthPosition, 0));
        monthView.setCurrentValue(month);

        dayView.setViewAdapter(new DateNumericAdapter(activity, minDayPosition, maxDayPosition, 0));
        // The day is clamped into the new bounds; moving from day 31 to a 30-day month gives 30.
        day = Math.min(maxDayPosition, day);
        day = Math.max(minDayPosition, day);
        dayView.setCurrentValue(day);

        // Reattaching the listener makes later user scrolling trigger this method again.
        monthView.addChangingListener(listener);
        yearView.addChangingListener(listener);
        dayView.addChangingListener(listener);
    }

    /**
     * 时间滚轮点击监听
     */
    public interface Click {
        void onClick(View v);

        void onCancel(View v);
    }

    public Click getClick() {
        return click;
    }

    public void setClick(Click click) {
        this.click = click;
    }

    /**
     * 数字滚轮适配器
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        /**
         * Records the last index passed to getItem; currentValue keeps the constructor argument,
         * which this class always passes as 0.
         */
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
     * Views that are not TextViews, or text that is not exactly 10 characters, yield null; other
     * text is parsed at the same fixed positions, and non-digits there make parseInt throw
     * NumberFormatException.
     */
    public static Date getTextViewDate(View view) {
        String dateText = "";
        if (view instanceof TextView) {
            dateText = ((TextView) view).getText().toString();
        } else if (view instanceof CheckedTextView) {
            dateText = ((CheckedTextView) view).getText().toString();
        }
        if (dateText.length() != 10)
            return null;
        return DateUtil.getDateObj(Integer.parseInt(dateText.substring(0, 4)), Integer.parseInt(dateText.substring(5, 7)), Integer.parseInt(dateText.substring(8, 10)));
    }

    public int getVisibility() {
        return visibility;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and affects only dialogs
     * built after the call.
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
