/*
 * Shows activity entries as cards with a status date, a title, a date range, body text and an
 * image loaded through xUtils BitmapUtils. Each getView reads the entry at the given position,
 * reformats its start and end dates for the range line, and asks BitmapUtils to put the entry's
 * image into the row's image view. Rows are recycled through a holder stored in the view tag.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.lidroid.xutils.BitmapUtils;
import com.telnedex.activity.api.ActivityNewInfo;
import com.telnedex.library.util.DateUtil;

import java.util.List;

public class SpecialOffersAdapter extends BaseAdapter {

	private Context context;
	private List<ActivityNewInfo> listActivityInfo = null;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;

	public SpecialOffersAdapter(Context context, List<ActivityNewInfo> list) {
		this.context = context;
		listActivityInfo = list;
		this.inflater = LayoutInflater.from(context);
		// Created once and reused for the image of every row.
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return listActivityInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return listActivityInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_specialoffers_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.tv_time.setText(listActivityInfo.get(position).getStatusDate());
		holder.tv_content_title
				.setText(listActivityInfo.get(position).getTitle());
		// Each date is parsed with the yyyy-MM-dd pattern and printed with yyyy.MM.dd, and the two
		// results are joined by a hyphen after the activity-time label.
		holder.tv_content_date.setText(String.format("活动时间："
				+ "%s-%s", DateUtil.date2String(DateUtil.string2Date(
				listActivityInfo.get(position).getStartDate(), "yyyy-MM-dd"),
				"yyyy.MM.dd"), DateUtil.date2String(DateUtil.string2Date(
				listActivityInfo.get(position).getEndDate(), "yyyy-MM-dd"),
				"yyyy.MM.dd")));
		holder.tv_content_text
				.setText(listActivityInfo.get(position).getContent());
		// display runs on every bind, so a recycled image view is given the current entry's image.
		bitmapUtils.display(holder.iv_content_image, listActivityInfo
				.get(position).getImageNoSmall());
		return convertView;
	}

	class Holder {
		TextView tv_time, tv_content_title, tv_content_date, tv_content_text,
				tv_bottom_left;
		ImageView iv_content_image;

		public Holder(View vg) {
			tv_time = (TextView) vg.findViewById(R.id.tv_time);
			tv_content_title = (TextView) vg
					.findViewById(R.id.tv_content_title);
			tv_content_date = (TextView) vg.findViewById(R.id.tv_content_date);
			iv_content_image = (ImageView) vg
					.findViewById(R.id.iv_content_image);
			// The body text view is found under the id iv_content_text.
			tv_content_text = (TextView) vg.findViewById(R.id.iv_content_text);
			tv_bottom_left = (TextView) vg.findViewById(R.id.tv_bottom_left);
		}
	}

}
