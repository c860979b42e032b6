/*
 * Date picker dialog with three number wheels for year, month and day. The day wheel's maximum
 * follows the chosen year and month. The confirm button hands the values to the listener as
 * strings, and any button closes the dialog. The constructor builds the centred layout;
 * setDialogMode(1) rebuilds it with a bottom layout and a slide animation.
 */
package com.telnedex.ideaDeveloper.pickaddress;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrolix.pickaddress.R;
import com.telnedex.ideaDeveloper.pickaddress.wheel.widget.views.WheelView;

import java.util.Calendar;

/**
 * 年月日滚轮对话框：模式 1 从底部弹出，其余居中；确定时把选中的年、月、日（两位）交给监听器
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener {

	private final Activity context;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private OnDatePickListener listener;

	public interface OnDatePickListener {
		void onClick(String year, String month, String day);
	}

	public DatePickerDialog(Activity context) {
		super(context, R.style.Dialog);
		this.context = context;
		setDialogMode(0);
	}

	public void setDialogMode(int mode) {
		setContentView(mode == 1 ? R.layout.dialog_picker_bottom : R.layout.dialog_picker_center);
		if (mode == 1) {
			getWindow().setGravity(Gravity.BOTTOM);
			getWindow().setWindowAnimations(R.style.AnimationBottomDialog);
		}
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Calendar now = Calendar.getInstance();
		// Years run from 100 before to 10 after the current year, starting on the current one.
		wv_year = wheel(now.get(Calendar.YEAR) - 100, now.get(Calendar.YEAR) + 10, now.get(Calendar.YEAR));
		// Calendar months count from 0, hence the +1 for a 1-12 wheel.
		wv_month = wheel(1, 12, now.get(Calendar.MONTH) + 1);
		wv_day = wheel(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
		WheelView.OnValueChangeListener days = (picker, oldVal, newVal) -> {
			Calendar month = Calendar.getInstance();
			// Day 1 is set so the month itself cannot roll over; with today being the 31st, a
			// February date would otherwise move into March. Example: February in a non-leap year
			// gives a maximum of 28.
			month.set(wv_year.getValue(), wv_month.getValue() - 1, 1);
			wv_day.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
		};
		wv_year.setOnValueChangedListener(days);
		wv_month.setOnValueChangedListener(days);
		LinearLayout picker = (LinearLayout) findViewById(R.id.ly_dialog_picker);
		picker.addView(wv_year, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		picker.addView(wv_month, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		picker.addView(wv_day, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		findViewById(R.id.btn_dialog_sure).setOnClickListener(this);
		findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
	}

	private WheelView wheel(int min, int max, int value) {
		WheelView wheel = new WheelView(context);
		// The range is set before the value so the value lies inside it.
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(value);
		return wheel;
	}

	public void setDatePickListener(OnDatePickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_dialog_sure && listener != null) {
			// %02d pads months and days, so 3 becomes "03"; the year is sent as it is.
			listener.onClick(String.valueOf(wv_year.getValue()), String.format("%02d", wv_month.getValue()),
					String.format("%02d", wv_day.getValue()));
		}
		dismiss();
	}
}
