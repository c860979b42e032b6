/*
 * Lists payment methods from a list of Pay objects, each row with an icon and the method's name,
 * and highlights one selected row. The selection is an index held by the adapter. The caller sets
 * it with setIndex, and it shows up when rows are next bound, because getView compares each
 * position with index during binding. Rows are recycled through the ViewHolder tag, so every bind
 * sets the icon, the name and the label's background color.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.util.CircleImageView2;
import com.telnedex.mobile.basic.response.Pay;

import java.util.List;

public class PayModeAdaper extends BaseAdapter {

	private Activity mActivity = null;
	private List<Pay> list;
	private LayoutInflater mInflater = null;
	/**
	 * -1 means nothing is selected: no position equals it, so every row is painted white.
	 */
	private int index = -1;

	class ViewHolder {

		CircleImageView2 iv_pay_mode_icon = null;
		TextView tv_pay_mode_name = null;

		public ViewHolder(View view) {
			iv_pay_mode_icon = (CircleImageView2) view
					.findViewById(R.id.iv_pay_mode_icon);
			tv_pay_mode_name = (TextView) view
					.findViewById(R.id.tv_pay_mode_name);

		}
	}

	/**
	 * The Activity is used both to inflate rows and to load the icon drawables.
	 */
	public PayModeAdaper(Activity mActivity, List<Pay> list) {
		super();
		this.mActivity = mActivity;
		this.list = list;
		mInflater = LayoutInflater.from(this.mActivity);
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
			convertView = mInflater.inflate(R.layout.dialog_pay_mode_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Icons are matched on the exact display name. A new method needs its own branch here, and
		// a name not listed shows the layout's default image.
		if (list.get(position).getPayName().equals("银联支付")) {

			viewHolder.iv_pay_mode_icon.setImageDrawable(mActivity
					.getResources().getDrawable(R.drawable.icon_unionpay));
		} else if (list.get(position).getPayName().equals("支付宝支付")) {
			viewHolder.iv_pay_mode_icon.setImageDrawable(mActivity
					.getResources().getDrawable(R.drawable.icon_alipay));
		} else if (list.get(position).getPayName().equals("易宝支付")) {
			viewHolder.iv_pay_mode_icon.setImageDrawable(mActivity
					.getResources().getDrawable(R.drawable.icon_yibao));
		} else if (list.get(position).getPayName().equals("微信支付")) {
			viewHolder.iv_pay_mode_icon.setImageDrawable(mActivity
					.getResources().getDrawable(R.drawable.ico_wechat_paymodel));
		} else if (list.get(position).getPayName().equals("太平洋支付")) {
			viewHolder.iv_pay_mode_icon.setImageDrawable(mActivity
					.getResources()
					.getDrawable(R.drawable.icon_taipingyang));
		} else if (list.get(position).getPayName().equals("大地支付")) {
			viewHolder.iv_pay_mode_icon.setImageDrawable(mActivity
					.getResources().getDrawable(R.drawable.ico_dadi_pay));
		} else if (list.get(position).getPayName().equals("中国人寿支付")) {
			viewHolder.iv_pay_mode_icon.setImageDrawable(mActivity
					.getResources().getDrawable(R.drawable.ico_guoshou_pay));
		} else if (list.get(position).getPayName().equals("快钱")) {
			viewHolder.iv_pay_mode_icon.setImageDrawable(mActivity
					.getResources().getDrawable(R.drawable.ico_yatai_pay));
		} else if (list.get(position).getPayName().equals("微信")) {
			// This name reuses the same drawable as an earlier name in this chain.
			viewHolder.iv_pay_mode_icon.setImageDrawable(mActivity
					.getResources().getDrawable(R.drawable.ico_wechat_paymodel));
		} else if (list.get(position).getPayName().equals("支票")) {
			viewHolder.iv_pay_mode_icon.setImageDrawable(mActivity
					.getResources().getDrawable(R.drawable.ico_zhipiao));
		} else if (list.get(position).getPayName().equals("划卡")) {
			viewHolder.iv_pay_mode_icon.setImageDrawable(mActivity
					.getResources().getDrawable(R.drawable.ico_shuaka));
		} else {
			// The fallback must set an image, because a recycled row would otherwise keep the
			// previous method's icon.
			viewHolder.iv_pay_mode_icon.setImageResource(R.mipmap.default_image);
		}

		viewHolder.tv_pay_mode_name.setText(list.get(position).getPayName());

		// For example, after setIndex(2) the third row's label turns gray and every other row's
		// turns white; setIndex(-1) makes every row white.
		if (position == index) {
			viewHolder.tv_pay_mode_name.setBackgroundColor(Color.GRAY);
		} else
			viewHolder.tv_pay_mode_name.setBackgroundColor(Color.WHITE);

		return convertView;
	}

	/**
	 * Returns the stored selection, which is -1 until setIndex is called.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Only stores the value. The highlight moves when the list rebinds its rows, for example after
	 * notifyDataSetChanged.
	 */
	public void setIndex(int index) {
		this.index = index;
	}
}
