/*
 * Shows quotation records as timeline rows, each giving the quotation date and the quoted package
 * name. The first row's marker image differs from every later row's. Counts and items are read
 * straight from the caller's list reference, and rows are recycled through a ViewHolder kept in
 * the view tag.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.telnedex.account.api.MyQuotationInfo;

import java.util.List;

public class HistoryQuotedAdaper extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private Activity context = null;
	private List<MyQuotationInfo> list = null;

	public HistoryQuotedAdaper(Activity context, List<MyQuotationInfo> list) {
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

		ViewHolder vh = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_historyquoted_item,
					null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Position 0 gets ico_shijianzhou_lanse and every other position gets
		// ico_shijianzhou_huise. Both branches set the image, so a recycled row never keeps the
		// other marker.
		if (position != 0) {
			vh.iv_shijianzhou.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.ico_shijianzhou_huise));
		} else {
			vh.iv_shijianzhou.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.ico_shijianzhou_lanse));
		}
		vh.time.setText(list.get(position).getQuotation_date());
		// Fixed label meaning "Quoted package:". The next line wraps the package name in
		// full-width brackets, so package "A" shows as 【A】.
		vh.context.setText("报价套餐为:");
		vh.other.setText("【" + list.get(position).getPackageName() + "】");
		return convertView;
	}

	/**
	 * Caches the four child views of layout_historyquoted_item. Its field named context is a
	 * TextView and is unrelated to the adapter's Activity.
	 */
	class ViewHolder {

		TextView time = null;
		TextView context = null;
		TextView other = null;
		ImageView iv_shijianzhou = null;

		public ViewHolder(View view) {
			time = (TextView) view.findViewById(R.id.tv_time);
			context = (TextView) view.findViewById(R.id.tv_context);
			other = (TextView) view.findViewById(R.id.tv_super);
			iv_shijianzhou = (ImageView) view.findViewById(R.id.iv_shijianzhou);
		}
	}
}
