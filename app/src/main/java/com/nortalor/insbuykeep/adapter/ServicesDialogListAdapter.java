/*
 * Renders a dialog list where each row is a titled group of service options, with a nested list
 * view of options backed by ServicesDialogItemAdapter. Selection state lives in listsFlag, one
 * boolean list per group, indexed first by group position and then by option position. The same
 * inner lists are handed to the nested adapters, so they draw whatever this adapter writes.
 * Clicking an option in a group whose gift flag is "001" marks that option, clears the others in
 * the group and redraws. getServiceConfigsFlag returns the live structure, so callers can read the
 * current choices.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.listview.ChildLiistView;
import com.telnedex.mobile.activity.response.ActivityServiceConfig;

import java.util.ArrayList;
import java.util.List;

public class ServicesDialogListAdapter extends BaseAdapter {
	private Context activity = null;

	private LayoutInflater layoutInflater = null;
	private List<ActivityServiceConfig> serviceConfigs = null;
	/**
	 * Needs one inner list per group and one flag per option in each inner list, because getView
	 * and the click handler index both levels directly.
	 */
	private List<List<Boolean>> listsFlag = new ArrayList<List<Boolean>>();
	private OnServiceConfigItem onServiceConfigItem = null;

	public ServicesDialogListAdapter(Context activity, List<ActivityServiceConfig> serviceConfigs) {
		this.activity = activity;
		this.serviceConfigs = serviceConfigs;
		this.layoutInflater = LayoutInflater.from(activity);
	}

	public void setServiceConfigsFlag(List<List<Boolean>> listsFlag) {
		this.listsFlag = listsFlag;
	}
	
	public List<List<Boolean>> getServiceConfigsFlag() {
		return this.listsFlag;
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
	public View getView(final int positionF, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.view_dialog_list, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();
		}
		final ActivityServiceConfig activityServiceConfig = serviceConfigs.get(positionF);
		// "001" shows the pick-one-of-two title and "000" the required title; any other flag
		// leaves whatever title the recycled view already had.
		if (activityServiceConfig.getGiftFlag().equals("001")) {
			holder.tv_title.setText("二选一");
		} else if (activityServiceConfig.getGiftFlag().equals("000")) {
			holder.tv_title.setText("必选");
		}
		
		// A fresh nested adapter is built on every bind, including for recycled rows, so the inner
		// list always shows the options and flags of the group at positionF.
		ServicesDialogItemAdapter servicesDialogItemAdapter = new ServicesDialogItemAdapter(activity, activityServiceConfig.getServiceConfigInfos());
		servicesDialogItemAdapter.setServiceConfigsInfoFlag(listsFlag.get(positionF));
		holder.lv_list_litem.setAdapter(servicesDialogItemAdapter);
		// The listener is set again on every bind so it captures this row's positionF and config,
		// not those of the row a recycled view showed earlier.
		holder.lv_list_litem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {

				if (activityServiceConfig.getGiftFlag().equals("001")) {
					// 二选一：选中当前项，取消其他项
					listsFlag.get(positionF).set(childPosition, listsFlag.get(positionF).get(childPosition) ? listsFlag.get(positionF).get(childPosition) : true);
					for (int i = 0; i < listsFlag.get(positionF).size(); i++) {
						if (i != childPosition) {
							listsFlag.get(positionF).set(i, false);
						}
					}
					// Redrawing the outer list rebuilds the nested adapters, which then read the
					// updated flags.
					notifyDataSetChanged();
				} else if (activityServiceConfig.getGiftFlag().equals("000")) {
				}
			}
		});
		return convertView;
	}

	public void setOnChoiceItem(OnServiceConfigItem onServiceConfigItem) {
		this.onServiceConfigItem = onServiceConfigItem;
	}

	public interface OnServiceConfigItem {
		public void onServiceItem(int position, boolean isCheck);
	}

	class Holder {
		TextView tv_title = null;
		ChildLiistView lv_list_litem = null;

		public Holder(View view) {
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			lv_list_litem = (ChildLiistView) view.findViewById(R.id.lv_list_litem);
		}
	}
}
