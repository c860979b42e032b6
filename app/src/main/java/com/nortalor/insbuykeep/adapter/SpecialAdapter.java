/*
 * Lists engage entries as rows with a name and a check box, keeping the checked states in a
 * boolean array parallel to the list. A click on a row's container does not write the array; it
 * passes the position and the opposite of its current state to the OnChoiceItem listener, then
 * redraws. The check box therefore changes only if the listener stores the new state, either in
 * the array returned by getListSpecialChoice or by passing a new array to setListSpecialChoice.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.telnedex.mobile.basic.response.EngageInfo;

import java.util.List;

public class SpecialAdapter extends BaseAdapter {

	private Context activity = null;
	private LayoutInflater layoutInflater = null;

	private List<EngageInfo> engageInfoList = null;
	private OnChoiceItem onChoiceItemL = null;
	/**
	 * Sized from the list at construction, with every entry false; if the list later grows,
	 * positions past the array's end fail in getView.
	 */
	private boolean[] listChoiceSpecial = null;

	public SpecialAdapter(Context activity, List<EngageInfo> engageInfoList) {
		this.activity = activity;
		this.engageInfoList = engageInfoList;
		this.layoutInflater = LayoutInflater.from(activity);
		this.listChoiceSpecial = new boolean[engageInfoList.size()];
	}

	/**
	 * Replaces the array and redraws at once; the new array needs an entry for every row.
	 */
	public void setListSpecialChoice(boolean[] listChoiceSpecial) {
		this.listChoiceSpecial = listChoiceSpecial;
		notifyDataSetChanged();
	}

	/**
	 * Returns the live array, not a copy, so writes to it show on the next redraw.
	 */
	public boolean[] getListSpecialChoice() {

		return this.listChoiceSpecial;
	}

	@Override
	public int getCount() {
		return engageInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return engageInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_special, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_engage_title.setText(engageInfoList.get(position)
				.getEngageName());
		// The check state is set from the array on every bind, so a recycled row never keeps the
		// check of the row it showed before.
		holder.cb_check.setChecked(listChoiceSpecial[position]);
		holder.ll_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (onChoiceItemL != null) {
					// For example, if listChoiceSpecial[3] is false, the listener gets (3, true);
					// the redraw runs only when a listener is set, after it returns.
					onChoiceItemL.onChoiceItem(position,
							listChoiceSpecial[position] ? false : true);
					notifyDataSetChanged();
				}
			}
		});

		return convertView;
	}

	public void setOnChoiceItem(OnChoiceItem onChoiceItem) {
		this.onChoiceItemL = onChoiceItem;
	}

	public interface OnChoiceItem {
		public void onChoiceItem(int position, boolean isCheck);
	}

	class Holder {
		private TextView tv_engage_title = null;
		private CheckBox cb_check;
		private LinearLayout ll_check;

		public Holder(View view) {
			tv_engage_title = (TextView) view
					.findViewById(R.id.tv_engage_title);
			cb_check = (CheckBox) view.findViewById(R.id.cb_check);
			ll_check = (LinearLayout) view.findViewById(R.id.ll_check);

		}
	}
}
