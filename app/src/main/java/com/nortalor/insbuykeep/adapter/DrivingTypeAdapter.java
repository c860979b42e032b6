/*
 * Binds an array of type-name strings to list rows, one row per array element. Each row inflates
 * layout_drivingtype and caches its two views in a Holder stored as the row's tag. getView reuses
 * a recycled row's Holder, writes the name and resets the check image.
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

public class DrivingTypeAdapter extends BaseAdapter
{
	/**
	 * Created once in the constructor from the activity, so every row is inflated with that
	 * activity's context.
	 */
	private LayoutInflater layoutInflater = null;
	private String[] typeName = null;
	private Activity activity = null;
	
	public DrivingTypeAdapter(Activity activity, String[] typeName)
	{
		this.activity = activity;
		this.typeName = typeName;
		
		layoutInflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		
		return typeName.length;
	}

	@Override
	public Object getItem(int position) {
		
		return typeName[position];
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Holder holder = null;
		
		// A null convertView means a new row whose views must be looked up; a recycled row already
		// carries its Holder in the tag.
		if (null == convertView)
		{
			convertView = layoutInflater.inflate(R.layout.layout_drivingtype, null);
			
			holder = new Holder(convertView);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		
		holder.tv_typeName.setText(typeName[position]);
		// The same image is set on every bind, whatever the position, so a recycled row never
		// keeps an icon from an earlier position.
		holder.iv_isCheck.setImageResource(R.drawable.icon_jia);
		
		return convertView;
	}

	/**
	 * Looks up both child views once per inflated row, so rebinding a recycled row needs no
	 * further findViewById calls.
	 */
	class Holder
	{
		private TextView tv_typeName = null;
		private ImageView iv_isCheck = null;
		
		public Holder(View view)
		{
			tv_typeName = (TextView) view.findViewById(R.id.tv_typename);
			iv_isCheck = (ImageView) view.findViewById(R.id.iv_ischeck);
		}
	}
}
