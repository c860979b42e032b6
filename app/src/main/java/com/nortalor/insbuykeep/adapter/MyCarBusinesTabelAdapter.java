/*
 * Builds one tag cell per string in the list; each call inflates a new cell and puts the string on
 * it. A string that also appears in the tags list gets one of four background drawables, chosen by
 * which group of strings it belongs to. getBackgtound picks the drawable from the position modulo
 * 4 instead. Both paths paint the cell that getView last stored in the shared static check1 field,
 * so getBackgtound affects only the most recently built cell and needs getView to have run first.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;

import java.util.List;

public class MyCarBusinesTabelAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * context is static and holds the application context; each adapter keeps its own list.
	 */
	private static Context context;
	private List<String> tags;
	/**
	 * Shared by every instance and reassigned on each getView call.
	 */
	public static TextView check1;
	private List<String> list; // 定义一个List 接收值

	public MyCarBusinesTabelAdapter(Context context, List<String> list,
			List<String> tags) {
		// The application context kept here is what getView and getBackgtound use to load
		// drawables.
		MyCarBusinesTabelAdapter.context = context.getApplicationContext();
		this.list = list;
		this.tags = tags;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The loop matches only the index equal to position, so a position outside 0..size-1 changes
	 * nothing. The four drawables cycle: position 5 gives 5 % 4 = 1, so the cell gets the second
	 * drawable.
	 */
	public void getBackgtound(int position) {
		for (int i = 0; i < list.size(); i++) {
			if (position == i) {
				if (position % 4 == 0) {
					check1.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.biaoqian1));
				} else if (position % 4 == 1) {
					check1.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.biaoqian2));
				} else if (position % 4 == 2) {
					check1.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.biaoqian3));
				} else if (position % 4 == 3) {
					check1.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.biaoqian4));
				}
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = mInflater.inflate(R.layout.layout_car_busines_tabel_item,
				null);

		check1 = (TextView) view.findViewById(R.id.check1);
		check1.setText(list.get(position));

		if (tags != null) {
			for (int i = 0; i < tags.size(); i++) {
				// Matching any tags entry is enough. A string outside the four groups keeps the
				// layout's default background even when it is tagged.
				if (list.get(position).equals(tags.get(i))) {

					if ("VIP".equals(list.get(position))
							|| "沟通中".equals(list.get(position))) {
						check1.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.biaoqian1));

					} else if ("正常".equals(list.get(position))
							|| "潜在".equals(list.get(position))) {

						check1.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.biaoqian2));

					} else if ("新客户".equals(list.get(position))
							|| "老客户".equals(list.get(position))) {

						check1.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.biaoqian3));

					} else if ("无效".equals(list.get(position))) {

						check1.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.biaoqian4));

					}
				}

			}
		}

		return view;
	}
}
