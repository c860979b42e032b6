/*
 * Lists withdrawal types as checkable text rows, checking the row whose name equals the string
 * given to setType. Rows are inflated with the activity's layout inflater and recycled through a
 * holder in the view tag. setType only stores the name, so the check mark moves the next time the
 * list binds its rows.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.nortalor.insbuykeep.R;
import com.telnedex.mobile.wallet.response.ResWithdrawType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: StatusAdapter
 * 
 */
public class StatusAdapter extends BaseAdapter {

	private Activity mActivity = null;
	private List<ResWithdrawType> resListWithdrawType = new ArrayList<ResWithdrawType>();
	/**
	 * Name of the chosen type; null, or a name that matches no entry, leaves every row unchecked.
	 */
	private String type;

	public StatusAdapter(Activity mActivity,
			List<ResWithdrawType> resListWithdrawType) {

		this.mActivity = mActivity;
		this.resListWithdrawType = resListWithdrawType;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int getCount() {

		return resListWithdrawType.size();
	}

	@Override
	public Object getItem(int position) {
		return resListWithdrawType.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler holer;
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(
					R.layout.popupwindow_status_item, null);
			holer = new ViewHoler(convertView);
			convertView.setTag(holer);

		} else {
			holer = (ViewHoler) convertView.getTag();
		}
		// Names are compared with equals, so entries sharing the chosen name are all checked; both
		// branches set the state so recycled rows never keep a stale check.
		if (resListWithdrawType.get(position).getName().equals(type)) {
			holer.ctv_status.setChecked(true);
		} else {
			holer.ctv_status.setChecked(false);
		}
		holer.ctv_status.setText(resListWithdrawType.get(position).getName());
		return convertView;
	}

	class ViewHoler {
		CheckedTextView ctv_status = null;

		public ViewHoler(View view) {
			ctv_status = (CheckedTextView) view.findViewById(R.id.ctv_status);
		}
	}
}
