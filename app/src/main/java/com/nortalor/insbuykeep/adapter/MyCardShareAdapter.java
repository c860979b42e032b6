/*
 * Shows share targets, each as an icon and a label. By default the adapter holds two fixed
 * entries. The List constructor instead sizes both arrays to the given names and fills slot i from
 * name i, so each position matches the caller's list. getCount follows the icon array, and
 * getShareRes returns the label array so the caller can map a clicked position back to its label.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.util.CircleImageView2;

import java.util.List;

public class MyCardShareAdapter extends BaseAdapter {

	class ViewHolder {

		CircleImageView2 iv_share_icon = null;
		TextView tv_share_name = null;

		public ViewHolder(View view) {
			iv_share_icon = (CircleImageView2) view
					.findViewById(R.id.iv_share_icon);
			tv_share_name = (TextView) view.findViewById(R.id.tv_share_name);
		}
	}

	private LayoutInflater mInflater = null;
	private int[] shareicon = { R.drawable.ico_wechatda,
			R.drawable.ico_pengyouquanda };
	/**
	 * Kept index-aligned with shareicon; the List constructor replaces both arrays together.
	 */
	private String[] shareRes = { "微信", "朋友圈" };
	private int index = -1;
	private Context context = null;

	public MyCardShareAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * The str argument is not read; the two default entries stay.
	 */
	public MyCardShareAdapter(Context context, String str) {
		Log.e("lyx", "11111");
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public MyCardShareAdapter(Context context, List<String> shareNames) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		Log.e("lyx", "222222");
		shareicon = new int[shareNames.size()];
		shareRes = new String[shareNames.size()];
		// Names are compared ignoring case. A name that matches neither string leaves its slot at
		// 0 and null, so getView shows no icon and empty text for it.
		for (int i = 0; i < shareNames.size(); i++) {

			if (shareNames.get(i).equalsIgnoreCase("WechatTimeline")) {
				shareicon[i] = R.drawable.ico_pengyouquanda;
				shareRes[i] = "朋友圈";
			} else if (shareNames.get(i).equalsIgnoreCase("WechatSession")) {
				shareicon[i] = R.drawable.ico_wechatda;
				shareRes[i] = "微信";
			}
		}

	}

	public String[] getShareRes() {
		return shareRes;
	}

	@Override
	public int getCount() {
		return shareicon.length;
	}

	@Override
	public Object getItem(int position) {
		return shareRes[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.dialog_mycard_share_item,
					null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// An id of 0 marks an unrecognized name, so the icon is cleared instead of loading
		// resource 0.
		viewHolder.iv_share_icon.setImageDrawable(shareicon[position] == 0 ? null
				: context.getResources().getDrawable(shareicon[position]));
		viewHolder.tv_share_name.setText(shareRes[position]);

		return convertView;
	}
}
