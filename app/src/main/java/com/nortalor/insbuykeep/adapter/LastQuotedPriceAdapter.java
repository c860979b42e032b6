/*
 * Lists partner quote items. Each row shows an icon chosen from the partner code, the partner
 * name, the fee, and either commission figures or placeholder star icons. Whether commission
 * figures appear is read once from preferences in the constructor. An adapter built before that
 * preference changes keeps its old choice. Rows are recycled through a Holder stored in the view
 * tag.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.util.CircleImageView2;
import com.telnedex.account.api.MyQuotationItemInfo;
import com.telnedex.library.util.PreferenceUtil;

import java.util.List;

public class LastQuotedPriceAdapter extends BaseAdapter {

	private Activity mActivity = null;
	private List<MyQuotationItemInfo> list = null;
	private LayoutInflater inflater = null;
	/**
	 * Fixed at construction and used by every getView call to pick between the figures branch and
	 * the star-icon branch.
	 */
	private Boolean isCommission = false;

	public LastQuotedPriceAdapter(Activity mActivity,
			List<MyQuotationItemInfo> list) {

		this.mActivity = mActivity;
		this.list = list;

		// Reads key "isCommission" from the "loading" preference store. It yields true when the
		// key is absent.
		isCommission = PreferenceUtil.getInstance(mActivity, "loading").getPrefBoolean("isCommission", true);
		inflater = LayoutInflater.from(mActivity);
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

		Holder holder = null;

		if (null == convertView) {
			convertView = inflater.inflate(
					R.layout.layout_lastquoted_price_item, null);

			holder = new Holder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// The code is compared by calling equals on the literal, so a null code falls through
		// without throwing. CPIC gives icon_taipingyang, CAIC gives icon_changan and CCIC gives
		// icon_dadi. Any other code, null included, also gives icon_changan.
		if ("CPIC".equals(list.get(position).getParter_no())) {
			holder.iv_bank_icon.setImageDrawable(mActivity.getResources()
					.getDrawable(R.drawable.icon_taipingyang));
		} else if ("CAIC".equals(list.get(position).getParter_no())) {
			holder.iv_bank_icon.setImageDrawable(mActivity.getResources()
					.getDrawable(R.drawable.icon_changan));
		} else if ("CCIC".equals(list.get(position).getParter_no())) {
			holder.iv_bank_icon.setImageDrawable(mActivity.getResources()
					.getDrawable(R.drawable.icon_dadi));
		} else {
			holder.iv_bank_icon.setImageDrawable(mActivity.getResources()
					.getDrawable(R.drawable.icon_changan));
		}

		// A null partner name is shown as empty text instead of "null".
		holder.tv_comName.setText(list.get(position).getParter_name() == null ? "" : list
				.get(position).getParter_name());
		// toString is called on the fee directly, so getIns_fee must be non-null here.
		holder.tv_baofei
				.setText(list.get(position).getIns_fee().toString());

		if(!isCommission){
			holder.tv_sum.setText("");
			holder.tv_jin.setText("");
			holder.tv_yin.setText("");
			
			// setBounds is needed because setCompoundDrawables draws with the bounds as given.
			// Here they are the drawable's minimum size. One Drawable instance is attached to all
			// three fields: right of tv_sum and left of tv_jin and tv_yin.
			Drawable drawable= mActivity.getResources().getDrawable(R.drawable.icon_xinghao);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.tv_sum.setCompoundDrawables(null, null, drawable, null);
			holder.tv_jin.setCompoundDrawables(drawable, null, null, null);
			holder.tv_yin.setCompoundDrawables(drawable, null, null, null);
		}else{
			// The total is the payment as a double plus the valid ticket's intValue, so any
			// fraction of the ticket is dropped. A missing side counts as zero, and both missing
			// gives 0.0. For example, payment 100.5 and ticket 20 give 120.5, payment null and
			// ticket 20 give 20.0, and payment 100.5 and ticket null give 100.5.
			double total = (list.get(position).getPayment() != null && list
					.get(position).getValid_ticket() != null) ? (list
					.get(position).getPayment().doubleValue() + list.get(position)
					.getValid_ticket().intValue())
					: ((list.get(position).getPayment() != null && list.get(
							position).getValid_ticket() == null) ? list
							.get(position).getPayment().doubleValue()
							: ((list.get(position).getPayment() == null && list
									.get(position).getValid_ticket() != null) ? list
									.get(position).getValid_ticket().intValue() : 0.0));
			// Shows both raw values joined by "+", e.g. "100.5+20". The summed figure goes
			// separately into tv_sum.
			holder.tv_jin.setText(list.get(position).getPayment() + "+"
					+ list.get(position).getValid_ticket());
			// Concatenating with "" turns the ticket value into its string form.
			holder.tv_yin.setText(list.get(position).getGen_ticket() + "");
			holder.tv_sum.setText(total + "");
		}
		
		return convertView;
	}

	/**
	 * Caches the six child views of layout_lastquoted_price_item. The icon view is a
	 * CircleImageView2 and is cast as such.
	 */
	class Holder {

		CircleImageView2 iv_bank_icon = null;
		TextView tv_comName = null;
		TextView tv_baofei = null;
		TextView tv_sum = null;
		TextView tv_jin = null;
		TextView tv_yin = null;

		public Holder(View view) {

			iv_bank_icon = (CircleImageView2) view
					.findViewById(R.id.iv_bank_icon_last);
			tv_comName = (TextView) view.findViewById(R.id.tv_comName);
			tv_baofei = (TextView) view.findViewById(R.id.tv_baofei);
			tv_sum = (TextView) view.findViewById(R.id.tv_sum);
			tv_jin = (TextView) view.findViewById(R.id.tv_jin);
			tv_yin = (TextView) view.findViewById(R.id.tv_yin);
		}
	}
}
