/*
 * Shows a list of Area entries as city buttons, each labelled with its area name. The button at
 * selectionIndex is drawn in white on green, and every other button in black on gray.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.nortalor.insbuykeep.R;
import com.telnedex.mobile.basic.response.Area;

import java.util.List;

/**
 * 车险地区对应的城市适配器
 */

public class RegionCityAdaper extends BaseAdapter {

	private List<Area> citys = null;

	private Activity mActivity = null;
	private LayoutInflater mInflater = null;

	/**
	 * Defaults to the first row. Changing it does not redraw the list, so the caller must call
	 * notifyDataSetChanged.
	 */
	int selectionIndex = 0;// 当前选中项

	public RegionCityAdaper(List<Area> citys, Activity mActivity) {
		this.citys = citys;
		this.mActivity = mActivity;
		mInflater = LayoutInflater.from(mActivity);
	}

	@Override
	public int getCount() {
		return citys.size();
	}

	@Override
	public Object getItem(int position) {
		return citys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_region_city_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.btn_region_city.setText(citys.get(position).getAreaCName());

		if (position == selectionIndex) {
			holder.btn_region_city.setTextColor(mActivity.getResources().getColor(R.color.color_white));
			holder.btn_region_city.setBackgroundColor(mActivity.getResources().getColor(R.color.dbb_green));
		} else {
			holder.btn_region_city.setTextColor(mActivity.getResources().getColor(R.color.color_black));
			holder.btn_region_city.setBackgroundColor(mActivity.getResources().getColor(R.color.color_font_gray));

		}

		return convertView;
	}

	class ViewHolder {
		Button btn_region_city = null;

		public ViewHolder(View view) {
			btn_region_city = (Button) view.findViewById(R.id.btn_region_city);
		}
	}

	public int getSelectionIndex() {
		return selectionIndex;
	}

	public void setSelectionIndex(int selectionIndex) {
		this.selectionIndex = selectionIndex;
	}

	/**
	 * The adapter keeps the caller's list, so clearing it also empties the caller's list. Passing
	 * the same list object that the adapter already holds leaves it empty.
	 */
	public void refreshAdapter(List<Area> citys) {
		this.citys.clear();
		this.citys.addAll(citys);
		notifyDataSetChanged();
	}

}
