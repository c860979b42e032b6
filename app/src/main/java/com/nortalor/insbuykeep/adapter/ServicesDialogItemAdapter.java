/*
 * Shows one group of service configuration entries as text rows, each drawn with the chosen or the
 * normal background according to a parallel list of booleans. The flag list comes from
 * setServiceConfigsInfoFlag, and getView reads it by row position, so it needs at least one entry
 * per configuration. ServicesDialogListAdapter builds one of these for each group and hands it
 * that group's flag list, so the flags it changes on a click are what these rows draw on the next
 * redraw.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.telnedex.mobile.activity.response.ActivityServiceConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class ServicesDialogItemAdapter extends BaseAdapter {
	private Context activity = null;

	private LayoutInflater layoutInflater = null;
	private List<ActivityServiceConfigInfo> serviceConfigs = null;
	/**
	 * Starts empty; because getView indexes it by row, a flag list covering every row must be set
	 * before the list is shown.
	 */
	private List<Boolean> listsFlag = new ArrayList<Boolean>();
	private OnChoiceItem onChoiceItemL = null;

	public ServicesDialogItemAdapter(Context activity, List<ActivityServiceConfigInfo> serviceConfigs) {
		this.activity = activity;
		this.serviceConfigs = serviceConfigs;
		this.layoutInflater = LayoutInflater.from(activity);
	}

	/**
	 * Keeps the caller's list itself, so later writes to it by the owner change what the next
	 * getView draws.
	 */
	public void setServiceConfigsInfoFlag(List<Boolean> listsFlag) {
		this.listsFlag = listsFlag;
	}

	@Override
	public int getCount() {
		return serviceConfigs.size();
	}

	@Override
	public Object getItem(int position) {
		return serviceConfigs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.view_dialog_list_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();
		}

		holder.tv_msg.setText(serviceConfigs.get(position).getGiftDetailContent());

		// A true flag draws item_dialog_choiced and a false flag draws item_dialog_normal; one of
		// them is set on every call so recycled rows lose the old background.
		if (listsFlag.get(position)) {
			holder.tv_msg.setBackgroundResource(R.drawable.item_dialog_choiced);
		} else {
			holder.tv_msg.setBackgroundResource(R.drawable.item_dialog_normal);
		}
		return convertView;
	}

	public void setOnChoiceItem(OnChoiceItem onChoiceItem) {
		this.onChoiceItemL = onChoiceItem;
	}

	public interface OnChoiceItem {
		public void onChoiceItem(int position, boolean isCheck);
	}

	class Holder {
		TextView tv_msg = null;

		public Holder(View view) {
			tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		}
	}
}
