/*
 * Lists vehicles. Each row shows the licence number, owner, brand name and use date, plus a status
 * image chosen from the vehicle's MyVehicleStatus. Rows are inflated from layout_car_business_item
 * and recycled through a ViewHolder kept in the view tag. The adapter reads the caller's list
 * reference for counts and items.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.util.CircleImageView2;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.account.api.MyVehicleStatus;

import java.util.List;

public class MyCarAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private Context context = null;
	private List<MyVehicleInfo> list = null;

	public MyCarAdapter(Context context, List<MyVehicleInfo> list) {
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
			convertView = mInflater.inflate(R.layout.layout_car_business_item,
					null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Nobid maps to ico_weibaojia, Paid to ico_yitoubao and Quotation to ico_yibaojia. equals
		// is called on the status, so getStatus must be non-null. Each matching bind decodes a new
		// Bitmap from resources instead of reusing one.
		if (list.get(position).getStatus()
				.equals(MyVehicleStatus.Nobid)) {
			vh.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.ico_weibaojia));
		} else if (list.get(position).getStatus()
				.equals(MyVehicleStatus.Paid)) {
			vh.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.ico_yitoubao));
		} else if (list.get(position).getStatus()
				.equals(MyVehicleStatus.Quotation)) {
			vh.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.ico_yibaojia));
		}
		// The four text fields are written on every bind, so recycled rows show only the current
		// vehicle's values.
		vh.txt_car_number.setText(list.get(position).getLicno());
		vh.txt_owner.setText(list.get(position).getCarowner());
		vh.txt_car_name.setText(list.get(position).getBrandName());
		vh.txt_car_time.setText(list.get(position).getUsedate());
		return convertView;
	}

	/**
	 * Looks up each child view of layout_car_business_item once per inflated row. The status image
	 * view is cast to CircleImageView2.
	 */
	class ViewHolder {

		TextView txt_car_number = null;
		CircleImageView2 iv_order_status = null;
		TextView txt_owner = null;
		TextView txt_car_name = null;
		TextView txt_car_time = null;
		TextView txt_operation = null;

		public ViewHolder(View view) {

			txt_car_number = (TextView) view.findViewById(R.id.txt_car_number);
			iv_order_status = (CircleImageView2) view
					.findViewById(R.id.iv_order_status);
			txt_owner = (TextView) view.findViewById(R.id.txt_owner);
			txt_car_name = (TextView) view.findViewById(R.id.txt_car_name);
			txt_car_time = (TextView) view.findViewById(R.id.txt_car_time);
			txt_operation = (TextView) view.findViewById(R.id.txt_operation);
		}
	}
}
