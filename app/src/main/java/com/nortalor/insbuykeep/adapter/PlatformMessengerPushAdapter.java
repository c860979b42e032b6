/*
 * Lists message types, each with a toggle showing whether it is pushed, and forwards toggle
 * changes to the listener the caller passes in. The adapter never changes the MessageSettingInfo
 * items itself. The listener receives the toggle and finds its row from the Integer position
 * stored in the toggle's tag.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nortalor.insbuykeep.R;
import com.telnedex.message.api.MessageSettingInfo;

import java.util.List;

public class PlatformMessengerPushAdapter extends BaseAdapter {

	private List<MessageSettingInfo> list;
	private Context context;
	private CompoundButton.OnCheckedChangeListener viewClick;

	public PlatformMessengerPushAdapter(Context context, List<MessageSettingInfo> listPushType,CompoundButton.OnCheckedChangeListener listener) {
		super();
		this.context = context;
		this.list = listPushType;
		this.viewClick = listener;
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

	class Holder {
		TextView tv_peas = null;
		ToggleButton togbtn_peas = null;

		public Holder(View view) {
			tv_peas = (TextView) view.findViewById(R.id.tv_peas);
			togbtn_peas = (ToggleButton) view.findViewById(R.id.togbtn_peas);
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_platformmessageset_list_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_peas.setText(list.get(position).getType());
		
		// The listener is detached before setChecked, so restoring a recycled toggle's state does
		// not reach the caller as if the user had flipped it. It is attached again right after.
		holder.togbtn_peas.setOnCheckedChangeListener(null);
		if (list.get(position).getIs_push() == true) {
			holder.togbtn_peas.setChecked(true);
		} else {
			holder.togbtn_peas.setChecked(false);
		}
		holder.togbtn_peas.setOnCheckedChangeListener(viewClick);
		// The tag is rewritten on every bind, so after reuse it holds the position of the row now
		// shown.
		holder.togbtn_peas.setTag(position);
		return convertView;
	}
}
