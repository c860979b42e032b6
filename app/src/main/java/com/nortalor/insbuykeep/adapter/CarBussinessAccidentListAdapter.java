/*
 * Binds AccidentOrder records to the same swipe row layout used for Order lists, with one
 * swipe-menu action instead of two. getView follows the same recycle, status-icon, text and
 * listener flow: the status string picks an icon, and the insured name, order date and risk name
 * fill the texts, while balance and premium appear as coloured HTML. The front-panel listener is
 * typed as CarBusinessModeAdaper2's onLeftItemClickListener, so a single implementation can be
 * registered on both adapters.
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
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.util.CircleImageView2;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.telnedex.mobile.basic.response.AccidentOrder;

import java.util.List;

/** 
 * 业务列表
 */
public class CarBussinessAccidentListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference; getCount and getItem read it directly.
	 */
	private List<AccidentOrder>  list;
	private LayoutInflater mInflater = null;
	private onRightItemClickListener mListener = null;
	private CarBusinessModeAdaper2.onLeftItemClickListener mLeftListener = null;
	private Spanned text;
	/**
	 * Callback for the item_right_txt swipe-menu button, receiving the button's parent view and
	 * the row position.
	 */
	public interface onRightItemClickListener {
	
		void onRightItemClick(View v, int position);
	}

	public void setOnRightItemClickListener(onRightItemClickListener listener) {
		mListener = listener;
	}
	public interface onLeftItemClickListener {
		 void onLeftItemClick( int position);
	}
	/**
	 * Takes CarBusinessModeAdaper2's listener type, matching the mLeftListener field.
	 */
	public void setOnLeftItemClickListener(CarBusinessModeAdaper2.onLeftItemClickListener listener) {
		mLeftListener = listener;
	}

	public CarBussinessAccidentListAdapter(Context context,List<AccidentOrder>  list) {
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

	/**
	 * New rows are inflated and tagged with a ViewHolder, and recycled rows reuse the tag, so
	 * state that is not reset here stays from the previous order shown in that row.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_my_business_swipe_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden on every bind, and no branch below shows it again, so rows from this adapter
		// never display the renew button.
		holder.item_right_renew.setVisibility(View.GONE);
		// getOrderStauts() is dereferenced directly, so a null status throws NullPointerException;
		// an unmatched status keeps the recycled row's previous icon.
		if (list.get(position).getOrderStauts().equals("1")) {
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_failed));				
		}else if (list.get(position).getOrderStauts().equals("2")) {
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_hebaoshibai));
		}else if (list.get(position).getOrderStauts().equals("3")) {
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_daizhifu));
		}else if (list.get(position).getOrderStauts().equals("4")) {
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_yizhifu));
		}else if (list.get(position).getOrderStauts().equals("5")) {
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_yiwancheng));
		}else if (list.get(position).getOrderStauts().equals("6")) {
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_hebaoshibai));
		}else if (list.get(position).getOrderStauts().equals("7")) {
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_zhifushibai));
		}else if (list.get(position).getOrderStauts().equals("8")) {
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_luodishibai));
		}else if (list.get(position).getOrderStauts().equals("10")) {
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_chedan));	
		}
		// Insured name, order date and risk name go into views whose ids were named for car data
		// in the shared layout.
		holder.txt_car_number.setText(list.get(position).getInsuredName());
		holder.txt_owner.setText(list.get(position).getOrderDate());
		holder.txt_car_name.setText(list.get(position).getRiskName());
		//金豆
		if (list.get(position).getBalance()==null || list.get(position).getBalance().doubleValue()==0){
			// INVISIBLE keeps the badge's space; a balance of 3 renders as a bold red 3 followed
			// by the fixed suffix.
			holder.tv_jindou.setVisibility(View.INVISIBLE);
		}else{
			holder.tv_jindou.setVisibility(View.VISIBLE);
			text = Html.fromHtml("<font color=#FF0000>"+ "<b>" + list.get(position).getBalance() + "</b>"+ "</font>"+"金豆");
			holder.tv_jindou.setText(text);
		}
		// A null premium is concatenated as the text null.
		Spanned spanned = Html.fromHtml("<font color=#FF9000>"+ "<b>" + list.get(position).getSumPremium() + "</b>"+ "</font>"+"金额");
		holder.txt_car_time.setText(spanned);
		
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_left.setLayoutParams(lp2);
	
		// Copied so the anonymous listeners can capture the holder, which is assigned in two
		// places.
		ViewHolder viewHolderF = holder;
		// Closes the swipe menu, which requires item_left's parent to be a SwipeMenuLayout, and
		// then reports the button's parent and position.
		holder.item_right_txt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					((SwipeMenuLayout) viewHolderF.item_left.getParent()).quickClose();
					mListener.onRightItemClick(((View) v.getParent()), position);
				}
				
			}
		});

		// Forwards only the position; nothing happens when no left listener is registered.
		holder.item_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLeftListener != null) {
					mLeftListener.onLeftItemClick( position);
					
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Looks up every child view once per inflated row.
	 */
	class ViewHolder{
		TextView txt_car_number=null;
		CircleImageView2 iv_order_status=null;
		TextView txt_owner=null;
		TextView txt_car_name=null;
		TextView txt_car_time=null;
		TextView tv_jindou=null;
		TextView item_right_txt,item_right_renew;
		LinearLayout item_left,item_right;
		TableRow  tr_jindou;
		public ViewHolder(View view) {
			txt_car_number=(TextView) view.findViewById(R.id.txt_car_number);
			iv_order_status=(CircleImageView2) view.findViewById(R.id.iv_order_status);
			txt_owner=(TextView) view.findViewById(R.id.txt_owner_my);
			txt_car_name=(TextView) view.findViewById(R.id.txt_car_name_my);
			tv_jindou=(TextView) view.findViewById(R.id.tv_jindou);
			txt_car_time=(TextView) view.findViewById(R.id.txt_car_time);
			item_right_txt=(TextView) view.findViewById(R.id.item_right_txt );
			item_right_renew=(TextView) view.findViewById(R.id.item_right_renew );
			item_left=(LinearLayout) view.findViewById(R.id.item_left);
			item_right=(LinearLayout) view.findViewById(R.id.item_right);
			tr_jindou=(TableRow) view.findViewById(R.id.tr_jindou);
		}
		
	}
	/**
	 * Position-based ids are not stable across list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
}
