/*
 * Shows a bottom-anchored dialog with two wheels for picking a year and month, bounded by a
 * minimum and a maximum month given at construction. A showDateDialog call inflates the layout,
 * seeds the year and month fields, and attaches a change listener that reruns updateDateWheel.
 * That method rebuilds both wheel adapters and clamps the month to the range allowed for the
 * chosen year. Confirming writes the pick as yyyy-MM into the passed view, stores it as date and
 * calls the Click callback, while the statistics button calls onCancel instead. The wheels,
 * listener and selection are instance fields, so each dialog shown replaces those of the previous
 * one.
 */
package com.fentero.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.fentero.datepicker.util.DateUtil;
import com.fentero.datepicker.wheelview.OnWheelChangedListener;
import com.fentero.datepicker.wheelview.WheelView;
import com.fentero.datepicker.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Date;

public class YearWheelView {
	
	private static final int DAYVISIBLEITEM=7;
	/**
	 * Read only when a dialog is built, so setVisibility must be called before showDateDialog to
	 * affect it.
	 */
	private int visibility = View.INVISIBLE;	//年月统计按钮隐藏
	
	private OnWheelChangedListener listener;
	private Activity activity;
	/**
	 * 回调
	 */
	private Click click;
	
	private int year;
	private int month;
	private WheelView yearView; //年
	private WheelView monthView;//月
	
	private Date date;
	
	/**
	 * Bounds hold 1-based months, which is why the Calendar constructor adds 1 to the zero-based
	 * Calendar.MONTH.
	 */
	private int MAX_YEAR;
	private int MIN_YEAR;
	
	private int MAX_MONTH;
	private int MIN_MONTH;
	
	public YearWheelView(Activity activity , Calendar minCalendar , Calendar maxCalendar){
		this.activity = activity;
		MIN_YEAR = minCalendar.get(Calendar.YEAR);
		MIN_MONTH = minCalendar.get(Calendar.MONTH) + 1;
		
		MAX_YEAR = maxCalendar.get(Calendar.YEAR);
		MAX_MONTH = maxCalendar.get(Calendar.MONTH) + 1;
	}
	
	public YearWheelView(Activity activity , Date minDate , Date maxDate){
		this.activity = activity;
		String min = DateUtil.getFormatDate(minDate);
		
		// Relies on the formatted text holding the four-digit year in characters 0–3 and the
		// two-digit month in characters 5–6.
		MIN_YEAR = Integer.parseInt(min.substring(0,4));
		MIN_MONTH = Integer.parseInt(min.substring(5,7));
		
		String max = DateUtil.getFormatDate(maxDate);
		MAX_YEAR = Integer.parseInt(max.substring(0,4));
		MAX_MONTH = Integer.parseInt(max.substring(5,7));
	}
	
	public Dialog showDateDialog(final View view) {
		// getTextViewDate returns null when the view's text is not ten characters long, and that
		// null is passed on unchanged.
		return showDateDialog(view,getTextViewDate(view));
	}
	
	public Dialog showDateDialog(final View view , Date date){
		String now = DateUtil.getFormatDate(date);
		int y = Integer.parseInt(now.substring(0,4));	//年
		int m = Integer.parseInt(now.substring(5,7));	//月
		return showDateDialog(view , y , m);
	}
	
	public Dialog showDateDialog(final View view , Calendar calendar){
		return showDateDialog(view , calendar.get(Calendar.YEAR) , calendar.get(Calendar.MONTH) + 1);
	}
	
	/**
	 * 显示年月选择的对话框
	 * @param view 渲染到view中的日期
	 * @param y 初始年
	 * @param m 初始月
	 * @return 显示的对话框
	 */
	public Dialog showDateDialog(final View view , int y , int m) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View root = inflater.inflate(R.layout.layout_dialog_year, null);
		
		// On the first pass the wheels have no adapter yet, so updateDateWheel keeps these passed
		// values instead of reading them from the wheels.
		year = y;
		month = m;
		
		yearView = (WheelView) root.findViewById(R.id.year);
		monthView = (WheelView) root.findViewById(R.id.month);
		yearView.setVisibleItems(DAYVISIBLEITEM);
		monthView.setVisibleItems(DAYVISIBLEITEM);
		
		listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue,
					int newValue) {
				updateDateWheel();
			}
		};
		monthView.addChangingListener(listener);
		yearView.addChangingListener(listener);
		// Builds the initial adapters and clamps the starting month; without it the wheels would
		// show nothing.
		updateDateWheel();
		    
		final Dialog dialog = new Dialog(activity, R.style.dialog);
		//取消按钮
		((TextView) root.findViewById(R.id.cancle)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		//确定按钮
		((TextView) root.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(view != null){
						// date is only set when a target view is given, so getDate can stay null
						// after a confirm with a null view.
						date = DateUtil.getDateObj(year, month);
						if(view instanceof TextView)
							((TextView)view).setText(DateUtil.dateToString("yyyy-MM", date));
						else if(view instanceof CheckedTextView)
							((CheckedTextView)view).setText(DateUtil.dateToString("yyyy-MM", date));
					}
					dialog.dismiss();
					// Runs after dismiss, so the callback sees the dialog already closing.
					if (click != null)
						click.onClick(v);
				}
			});
		//统计按钮
		TextView tv = (TextView) root.findViewById(R.id.statistics);
		tv.setVisibility(visibility);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (click != null)
					click.onCancel(v);
				dialog.dismiss();
			}
		});
		
		dialog.setContentView(root);
		// Window attributes are changed after show, making the dialog span the full width and sit
		// at the bottom.
		dialog.show();	//show
		
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.gravity = Gravity.BOTTOM;
        
        window.setAttributes(params);
		return dialog;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	
	/**
	 * Updates the year and month wheels. Limits the months according to the selected year
	 */
	void updateDateWheel() {
		// Listeners are detached while adapters and values are reset, so setCurrentValue does not
		// call back into this method recursively.
		monthView.removeChangingListener(listener);
		yearView.removeChangingListener(listener);
		
		if(yearView.getViewAdapter() != null){
			year = yearView.getCurrentValue();
		}
		
		if(monthView.getViewAdapter() != null){
			month = monthView.getCurrentValue();
		}
		
		int MinMonth = 1;
		int MaxMonth = 12;
		
		// set month range according to the selected year
		if(MIN_YEAR == MAX_YEAR){	//当起始年等于结束年时
			MinMonth = MIN_MONTH;
			MaxMonth = MAX_MONTH;
		}else{
			if(year == MAX_YEAR){
				MaxMonth = MAX_MONTH;
				month = Math.min(MaxMonth, month);
			}else if(year == MIN_YEAR){
				MinMonth = MIN_MONTH;
				month = Math.max(MinMonth, month);
			}else{
				MinMonth = 1;
				MaxMonth = 12;
			}
		}
		
		// The year wheel always spans MIN_YEAR to MAX_YEAR, whichever year is selected.
		int now_year = MIN_YEAR;
		yearView.setViewAdapter(new DateNumericAdapter(activity, now_year, MAX_YEAR,
				0));
		yearView.setCurrentValue(year);
		
		monthView.setViewAdapter(new DateNumericAdapter(activity, MinMonth, MaxMonth,
				0));
		
		// Clamps again for the same-year case, which sets the bounds without adjusting month.
		month = Math.min(MaxMonth, month);
		month = Math.max(MinMonth, month);
		monthView.setCurrentValue(month);
		
		monthView.addChangingListener(listener);
		yearView.addChangingListener(listener);
	}
	
	/**
	 * Adapter for numeric wheels.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * Constructor
		 */
		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Records the index most recently rendered by the wheel.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	public Click getClick() {
		return click;
	}

	public void setClick(Click click) {
		this.click = click;
	}
	
	/**
	 * 回调接口
	 */
	public interface Click{
		
		public void onClick(View v);	//确定
		
		public void onCancel(View v);	//统计
		
	}

	/**
	 * 通过控件获得该天日期对象
	 * @param view 显示日期的控件
	 * @return 日期对象，无法解析时为null
	 */
	public static Date getTextViewDate(View view) {
		Date d = null;
		String text = "";
		if(view instanceof TextView)
			text = ((TextView)view).getText().toString();
		else if(view instanceof CheckedTextView)
			text = ((CheckedTextView)view).getText().toString();
		// Only ten-character text such as yyyy-MM-dd is parsed; the year is taken from characters
		// 0–3 and the month from 5–6, and the day is ignored.
		if(text.length() == 10){
			int y = Integer.parseInt(text.substring(0,4));
			int m = Integer.parseInt(text.substring(5,7));
			d = DateUtil.getDateObj(y ,m);
		}
		return d;
	}

	public int getVisibility() {
		return visibility;
	}

	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}
	
}
