/*
 * Lists platform messages as rows showing title, time and body, and dims messages that are read.
 * Views are recycled through the ViewHolder tag, so both color branches set both text views;
 * without that, a row reused from a read message would stay gray.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.telnedex.message.api.MessageInfo;

import java.util.List;

public class PlatformAdapterNo extends BaseAdapter {

	private List<MessageInfo> list;
	private Context context;
	private LayoutInflater mInflater = null;

	/**
	 * Holds the three text views, found once per inflated row.
	 */
	class ViewHolder {

		TextView txt_peas = null;
		TextView txt_date = null;
		TextView txt_content = null;

		public ViewHolder(View view) {
			txt_peas = (TextView) view.findViewById(R.id.txt_peas);
			txt_date = (TextView) view.findViewById(R.id.txt_date);
			txt_content = (TextView) view.findViewById(R.id.txt_content);
		}
	}

	/**
	 * The list is kept by reference, so changes to it appear once the list view rebinds its rows.
	 */
	public PlatformAdapterNo(Context context, List<MessageInfo> list) {
		super();
		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(this.context);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.layout_platform_messenger_itme, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.txt_peas.setText(list.get(position).getTitle());
		viewHolder.txt_date.setText(list.get(position).getTime());
		viewHolder.txt_content.setText(list.get(position).getMessage());
		
		// Read messages show title and body in light gray and unread ones in black. The date keeps
		// the layout's own color.
		if (list.get(position).getIs_read()){
			viewHolder.txt_content.setTextColor(Color.parseColor("#CDCDCD"));
			viewHolder.txt_peas.setTextColor(Color.parseColor("#CDCDCD"));

		}else{
			viewHolder.txt_content.setTextColor(Color.parseColor("#000000"));
			viewHolder.txt_peas.setTextColor(Color.parseColor("#000000"));


		}

		return convertView;
	}
}
