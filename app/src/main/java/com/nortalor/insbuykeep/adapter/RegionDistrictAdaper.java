/*
 * Supplies a list of areas to an adapter view as buttons showing each area's name, and highlights
 * at most one row, the one whose position equals selectionIndex. getView reuses inflated rows
 * through a holder kept in the view's tag, then sets the text and either the selected or the
 * normal colours on every call. setSelectionIndex only stores the index, so the highlight moves
 * only after the list redraws, for example through refreshAdapter or notifyDataSetChanged.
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
 * 城市适配器
 */
public class RegionDistrictAdaper extends BaseAdapter {

	private List<Area> citys = null;
	private Activity mActivity = null;
	private LayoutInflater mInflater = null;

	/**
	 * Position of the highlighted row; the default -1 matches no position, so every row starts
	 * with the normal colours.
	 */
	int selectionIndex = -1;

	public RegionDistrictAdaper(List<Area> citys, Activity mActivity) {
		super();
		this.citys = citys;
		this.mActivity = mActivity;
		this.mInflater = LayoutInflater.from(mActivity);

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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only new rows are inflated and given a holder; recycled views already carry theirs in
		// the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_region_city_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.btn_region_city.setText(citys.get(position).getAreaCName());

		// Both branches set text and background colour, because a recycled row would otherwise
		// keep the colours of the row it showed before.
		if (position == selectionIndex) {
			holder.btn_region_city.setTextColor(mActivity.getResources()
					.getColor(R.color.color_white));
			holder.btn_region_city.setBackgroundColor(mActivity.getResources()
					.getColor(R.color.dbb_green));
		} else {
			holder.btn_region_city.setTextColor(mActivity.getResources()
					.getColor(R.color.color_black));
			holder.btn_region_city.setBackgroundColor(mActivity.getResources()
					.getColor(R.color.color_font_gray));
		}

		return convertView;
	}

	/**
	 * 获取城市选中
	 * 
	 * @return
	 */
	public int getSelectionIndex() {
		return selectionIndex;
	}

	/**
	 * 标记城市选中
	 * 
	 * @param selectionIndex
	 */
	public void setSelectionIndex(int selectionIndex) {
		this.selectionIndex = selectionIndex;
	}

	public void refreshAdapter(List<Area> list) {
		// Refills the list given to the constructor instead of replacing the reference, so the
		// caller and the adapter keep sharing it; passing that same list here would leave it
		// empty, since clear runs before addAll.
		citys.clear();
		citys.addAll(list);
		this.notifyDataSetChanged();
	}

	class ViewHolder {
		Button btn_region_city = null;

		public ViewHolder(View view) {
			btn_region_city = (Button) view.findViewById(R.id.btn_region_city);
		}
	}
}
