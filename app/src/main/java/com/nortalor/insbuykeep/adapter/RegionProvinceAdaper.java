/*
 * Feeds a province list to an adapter view, drawing each row as a name text beside a line view.
 * The row at isPosition gets a green line and green text on white, and every other row gets the
 * layout background colour with black text. The marked index starts at 0, so the first province is
 * highlighted before any selection is made. Rows are recycled through a holder kept in the view
 * tag, and each getView resets all three colours so a reused row drops its old styling.
 * setIsPosition only stores the index, so the change shows after the list redraws.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.telnedex.mobile.basic.response.Area;

import java.util.List;

/**
 * 省份适配器
 */
public class RegionProvinceAdaper extends BaseAdapter {

	private List<Area> provinces = null;
	private Activity mActivity = null;
	private LayoutInflater mInflater = null;

	/**
	 * Index of the highlighted province; any value outside 0..count-1 leaves every row unmarked.
	 */
	private int isPosition = 0;

	public RegionProvinceAdaper(List<Area> provinces, Activity mActivity) {
		super();
		this.provinces = provinces;
		this.mActivity = mActivity;
		this.mInflater = LayoutInflater.from(mActivity);
	}

	@Override
	public int getCount() {

		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.layout_region_provice_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_region_province_name.setText(provinces.get(position)
				.getAreaCName());

		// For example, with isPosition 2, row 2 gets the green line and green text on white, while
		// rows 0, 1 and 3 get the background colour and black text.
		if (isPosition == position) {
			holder.tv_region_province_line.setBackgroundColor(mActivity
					.getResources().getColor(R.color.dbb_green));
			// ColorStateList.valueOf wraps the single colour, so the text keeps it in every view
			// state.
			holder.tv_region_province_name.setTextColor(ColorStateList
					.valueOf(mActivity.getResources().getColor(
							R.color.dbb_green)));
			holder.tv_region_province_name.setBackgroundColor(mActivity
					.getResources().getColor(R.color.color_white));
		} else {

			holder.tv_region_province_line.setBackgroundColor(mActivity
					.getResources().getColor(R.color.color_layout_background));
			holder.tv_region_province_name.setTextColor(ColorStateList
					.valueOf(mActivity.getResources()
							.getColor(R.color.color_black)));
			holder.tv_region_province_name.setBackgroundColor(mActivity
					.getResources().getColor(R.color.color_layout_background));
		}
		return convertView;
	}

	public int getIsPosition() {
		return isPosition;
	}

	public void setIsPosition(int isPosition) {
		this.isPosition = isPosition;
	}

	class ViewHolder {
		TextView tv_region_province_line = null;
		TextView tv_region_province_name = null;

		public ViewHolder(View view) {
			tv_region_province_line = (TextView) view
					.findViewById(R.id.tv_region_province_line);
			tv_region_province_name = (TextView) view
					.findViewById(R.id.tv_region_province_name);
		}

	}
}
