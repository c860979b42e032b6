/*
 * Supplies the ten digit keys of an on-screen number pad. Each key's view is recycled through a
 * tagged Holder, and only its label is rebound.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;

import java.util.ArrayList;
import java.util.List;

public class NumerkeyboardAdapter extends BaseAdapter {
	private List<String> numberList = new ArrayList<String>();
	private LayoutInflater layoutInflater = null;
	private Context activity;

	public NumerkeyboardAdapter(Context activity) {
		super();
		this.activity = activity;
		// Builds the order 1 to 9, then 0: on the tenth pass the loop adds "0" in place of "10",
		// so position 9 holds the zero key.
		for (int i = 1; i <= 10; i++)
			if (i != 10)
				numberList.add(i + "");
			else
				numberList.add("0");
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return numberList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the same label that getView shows, so a click handler can read the digit from
		// its position.
		return numberList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.layout_number_item,
					null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_number.setText(numberList.get(position).toString());
		return convertView;
	}

	class Holder {
		TextView tv_number = null;

		public Holder(View view) {
			tv_number = (TextView) view.findViewById(R.id.tv_number);
		}
	}

}
