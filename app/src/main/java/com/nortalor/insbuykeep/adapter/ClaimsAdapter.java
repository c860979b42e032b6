/*
 * Shows Partner entries in item_claims rows as an icon plus a name. getView first writes the
 * partner name and clears the icon, and then, for a fixed set of partner codes, sets a bundled
 * icon and a fixed display name. Afterwards, whenever the partner name is non-null, it asks xUtils
 * BitmapUtils to load the icon from getPartnerUrl and writes the partner name again, so for such
 * entries the server-supplied name and image request come last.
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
import com.lidroid.xutils.BitmapUtils;
import com.telnedex.mobile.basic.response.Partner;

import java.util.List;

public class ClaimsAdapter extends BaseAdapter{
	private Context activity;
	private LayoutInflater layoutInflater=null;
	/**
	 * Held by reference; getCount and getItem read the caller's list directly.
	 */
	private List<Partner> partnerList;

	public ClaimsAdapter(Context activity,List<Partner> partnerList) {
		this.activity=activity;
		this.partnerList=partnerList;
		layoutInflater=LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return partnerList.size();
	}

	@Override
	public Object getItem(int position) {
		return partnerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder=null;
		if(convertView==null){
			convertView=layoutInflater.inflate(R.layout.item_claims, null);
			holder=new Holder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(Holder) convertView.getTag();
		}
		holder.tv_name.setText(""+partnerList.get(position).getPartnerName());
		// Cleared first so that a recycled row does not keep a previous partner's icon when the
		// code matches no branch.
		holder.iv_order_status.setImageDrawable(null);
		//长安保险（"CAIC")
		if("CAIC".equals(partnerList.get(position).getPartnerCode())){
			// Each code is compared with the literal on the left, so a null partner code matches
			// no branch instead of throwing.
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource
	    			(activity.getResources(), R.drawable.icon_changan));
			holder.tv_name.setText("长安保险");
		}
		//太平洋保险（"CPIC")
		else if("CPIC".equals(partnerList.get(position).getPartnerCode())){
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource
	    			(activity.getResources(), R.drawable.icon_taipingyang));
			holder.tv_name.setText("太平洋保险");
		}
		//大地保险("CCIC")
		else if("CCIC".equals(partnerList.get(position).getPartnerCode())){
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource
	    			(activity.getResources(), R.drawable.icon_dadi));
			holder.tv_name.setText("大地");
		}
		//中国人寿("GPIC")
		else if("GPIC".equals(partnerList.get(position).getPartnerCode())){
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource
	    			(activity.getResources(), R.drawable.ico_renshou));
			holder.tv_name.setText("中国人寿");
		}
		//亚太保险（"APIC")
		else if("APIC".equals(partnerList.get(position).getPartnerCode())){
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource
	    			(activity.getResources(), R.drawable.ico_yatai));
			holder.tv_name.setText("亚太");
		}
		//中华联合（"CICP")
		else if("CICP".equals(partnerList.get(position).getPartnerCode())){
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource
	    			(activity.getResources(), R.drawable.ico_zhlh));
			holder.tv_name.setText("中华联合");
		}
		//众安平安联合（"PAIC")
		else if("PAIC".equals(partnerList.get(position).getPartnerCode())){
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource
	    			(activity.getResources(), R.drawable.ico_zhonan_pingan));
			holder.tv_name.setText("众安平安联合");
		}
		//众安（"ZAOL")
		else if("ZAOL".equals(partnerList.get(position).getPartnerCode())){
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource
	    			(activity.getResources(), R.drawable.ico_zaol_88));
			holder.tv_name.setText("众安");
		}
		//合众（UNPC）
		else if("UNPC".equals(partnerList.get(position).getPartnerCode())){
			holder.iv_order_status.setImageBitmap(BitmapFactory.decodeResource
	    			(activity.getResources(), R.drawable.ic_unpc));
			holder.tv_name.setText("合众");
		}
		// Runs after the code branches, so a non-null name replaces any fixed display name set
		// above and starts an image request from getPartnerUrl on the same view.
		if(partnerList.get(position).getPartnerName()!=null){
			// A new BitmapUtils is created on each bind of such a row.
			BitmapUtils utils=new BitmapUtils(activity);
			utils.display(holder.iv_order_status, partnerList.get(position).getPartnerUrl());
			holder.tv_name.setText(partnerList.get(position).getPartnerName());
		}
		// The colour is set on every bind, which overrides any text colour from the layout.
		holder.tv_name.setTextColor(activity.getResources().getColor(R.color.black));
		return convertView;
	}
	/**
	 * Caches the icon and name views of one row, found once at inflation.
	 */
	class Holder{
		CircleImageView2 iv_order_status=null;
		TextView tv_name=null;
		public Holder(View convertView) {
			iv_order_status=(CircleImageView2) convertView.findViewById(R.id.iv_order_status);
			tv_name=(TextView) convertView.findViewById(R.id.tv_name);
		}
	}

}
