/*
 * Lists vehicle Model records in layout_car_mode_list_item rows, showing brand name, alias, price
 * and a tab-separated summary line. The caller's list is kept by reference and changed in place by
 * addAll and clearAll, which each call notifyDataSetChanged. Only the first position shows the
 * iv_zuidi image, so the order of the list decides which model receives it.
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
import com.telnedex.mobile.basic.response.Model;

import java.util.List;

/**
 * 车型
 */
public class CarModeAdaper extends BaseAdapter{
	/**
	 * Shared with the caller: addAll and clearAll modify this same list object.
	 */
	private List<Model> modelList=null;
	private LayoutInflater mInflater=null;
	private Activity mActivity=null;
	public CarModeAdaper(List<Model> modelList,Activity mActivity) {
		this.modelList=modelList;
		this.mActivity=mActivity;
		mInflater=LayoutInflater.from(mActivity);
	}
	@Override
	public int getCount() {
		return modelList.size();
	}

	@Override
	public Object getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.layout_car_mode_list_item,null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// Only row 0 shows iv_zuidi, and the else branch hides it again on recycled rows.
		if(position==0){
			holder.iv_zuidi.setVisibility(View.VISIBLE);
		}else{
			holder.iv_zuidi.setVisibility(View.GONE);
		}
		// The summary line is built by introduction() from several Model fields.
		holder.tv_car_mode_introduction.setText(introduction(modelList.get(position)));
		holder.tv_car_mode_price.setText(modelList.get(position).getPurchasePrice());
		holder.tv_car_mode_name.setText(modelList.get(position).getBrandName());
		holder.tv_car_mode_othername.setText(modelList.get(position).getVehicleAlias());
		return convertView;
	}
	/**
	 * Appends to the caller's list and refreshes the view; a null argument makes List.addAll throw
	 * NullPointerException.
	 */
	public void addAll(List<Model> list){
		this.modelList.addAll(list);
		this.notifyDataSetChanged();
	}
	/**
	 * Empties the caller's own list, not a copy.
	 */
	public void clearAll(){
		this.modelList.clear();
		this.notifyDataSetChanged();
	}
	/**
	 * <p>组合参数</p>
	 *   
	 * @param model
	 * @return String 
	 */
	private String introduction(Model model){
		// For model name A6, seat count 5, exhaust 2.0 and type AT the result is
		// "A6\t\t5座\t2.0ML\tAT"; a null type drops the last field. getSeatCount() must be non-null
		// because intValue() is called on it.
		if(model.getDerailleurType()!=null){
			return String.format("%s\t\t%s座\t%sML\t%s", model.getModelName(),model.getSeatCount().intValue(),model.getExhaustScale(),model.getDerailleurType());
		}
		return String.format("%s\t\t%s座\t%sML", model.getModelName(),model.getSeatCount().intValue(),model.getExhaustScale());
	}
	/**
	 * Holds one row's child views, found once at inflation.
	 */
	class ViewHolder{
		TextView tv_car_mode_name=null;
		TextView tv_car_mode_price=null;
		TextView tv_car_mode_introduction=null;
		TextView tv_car_mode_othername=null;
		ImageView iv_zuidi=null;
		public ViewHolder(View convertView){
			tv_car_mode_name=(TextView) convertView.findViewById(R.id.tv_car_mode_name);
			tv_car_mode_price=(TextView) convertView.findViewById(R.id.tv_car_mode_price);
			tv_car_mode_introduction=(TextView) convertView.findViewById(R.id.tv_car_mode_introduction);
			tv_car_mode_othername=(TextView) convertView.findViewById(R.id.tv_car_mode_othername);
			iv_zuidi=(ImageView) convertView.findViewById(R.id.iv_zuidi);
		}
	}

}
