/*
 * Binds a list of Order objects to rows inflated from layout_my_business_item, one row per order,
 * and keeps the caller's list rather than its own copy. getView reuses rows through a ViewHolder
 * stored in each view's tag and fills five fields per row: a status icon picked by order status
 * code, owner, order date, licence text, and premium and balance amounts built from small HTML
 * snippets. The list must be non-null because getCount calls size on it directly.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.util.CircleImageView2;
import com.telnedex.mobile.basic.response.Order;

import java.util.List;

/**
 * 车险业务订单列表适配器
 *
 */
public class CarBusinessModeAdaper extends BaseAdapter {

	/**
	 * Created once in the constructor from the given context and reused for every new row.
	 */
	private LayoutInflater mInflater = null;
	private Context context;
	private List<Order> list;
    /**
     * Only holds the balance text of the last row bound; each bind overwrites it.
     */
    private Spanned text;

	public CarBusinessModeAdaper(Context context, List<Order> list) {
		this.context = context;
		this.list = list;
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
		// Ids equal positions, so they are not stable when the list changes.
		return position;
	}

	/**
	 * Recycles rows through the ViewHolder kept in the view tag. Every field is rewritten on each
	 * call, including the status icon, which shows the layout's default image for unknown codes.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with no parent, so layout attributes on the row's root in the XML are not
			// applied relative to the list.
			convertView = mInflater
					.inflate(R.layout.layout_my_business_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// getOrderStatus must be non-null. Codes "1" to "8" each choose one icon, and any other
		// code shows the layout's default image.
		if(list.get(position).getOrderStatus().equals("1")){
			// Each bind decodes a new bitmap from the resource for the status icon.
			viewHolder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_failed));
		}else if(list.get(position).getOrderStatus().equals("2")){
			viewHolder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_underwrite));
		}else if(list.get(position).getOrderStatus().equals("3")){
			viewHolder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_daizhifu));
		}else if(list.get(position).getOrderStatus().equals("4")){
			viewHolder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_yizhifu));
		}else if(list.get(position).getOrderStatus().equals("5")){
			viewHolder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_yiwancheng));
		}else if(list.get(position).getOrderStatus().equals("6")){
			viewHolder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_hebaoshibai));
		}else if(list.get(position).getOrderStatus().equals("7")){
			viewHolder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_zhifushibai));
		}else if(list.get(position).getOrderStatus().equals("8")){
			viewHolder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_luodishibai));
			}else {
			// Unknown codes use setImageResource with the default image, unlike the bitmap path
			// used for codes 1 to 8.
			viewHolder.iv_order_status.setImageResource(R.mipmap.default_image);
			}
		// Field names do not match content: txt_car_number gets the car owner and txt_owner gets
		// the order date.
		viewHolder.txt_car_number.setText(list.get(position).getCarOwner());
		viewHolder.txt_owner.setText(list.get(position).getOrderDate());
		// A null or empty licence number shows a fixed placeholder text for a new car without a
		// plate.
		if(list.get(position).getLicenseNo()!=null&&!"".equals(list.get(position).getLicenseNo())){
			viewHolder.txt_car_name.setText(list.get(position).getLicenseNo());
		}else {
			viewHolder.txt_car_name.setText("新车无牌照");
		}
		// Balance must be non-null and non-zero to show; for example 12 renders as a bold red 12
		// followed by the unit text.
		if(list.get(position).getBalance()!=null&&list.get(position).getBalance().doubleValue()!=0){
			viewHolder.tv_jindou.setVisibility(View.VISIBLE);
			text = Html.fromHtml("<font color=#FF0000><b>" + list.get(position).getBalance() + "</b></font>"+"金豆");
			viewHolder.tv_jindou.setText(text);
		}else {
			// INVISIBLE keeps the label's space in the row so other fields do not shift between
			// rows.
			viewHolder.tv_jindou.setVisibility(View.INVISIBLE);
		}

        // Always shown in bold orange; a null premium is concatenated as the text null.
        Spanned t1 = Html.fromHtml("<font color=#FF9000><b>" + list.get(position).getSumPremium() + "</b></font>"+"金额");
        viewHolder.txt_car_time.setText(t1);

        return convertView;

    }

	/**
	 * Non-static inner class that looks up each view once per inflated row so rebinding avoids
	 * repeated findViewById calls.
	 */
	class ViewHolder {
		TextView txt_car_number = null,
				txt_owner = null, txt_car_name = null, txt_car_time = null,
				 tv_jindou= null;
		CircleImageView2 iv_order_status=null;



		public ViewHolder(View view) {
			txt_car_number = (TextView) view.findViewById(R.id.txt_car_number);
			// The view with this id must be a CircleImageView2, or the cast throws
			// ClassCastException.
			iv_order_status = (CircleImageView2) view.findViewById(R.id.iv_order_status);
			txt_owner = (TextView) view.findViewById(R.id.txt_owner_my);
			txt_car_name = (TextView) view.findViewById(R.id.txt_car_name_my);
			tv_jindou = (TextView) view
					.findViewById(R.id.tv_jindou);
			txt_car_time = (TextView) view.findViewById(R.id.txt_car_time);
		}

	}
}
