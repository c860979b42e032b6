/*
 * Lists customers and their cars. Each row shows the owner, a phone number or placeholder, a
 * licence number or placeholder, a grid of coloured tag labels and a phone area that places a
 * call. getView attaches a new click listener on every bind, capturing the final position, so a
 * recycled row always acts on the customer it currently shows. TableAdapter turns each tag string
 * into a label whose background is chosen from four drawables by its text.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.account.api.CustomInfo;

import java.util.List;

public class MyCarBusinesAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * Serves as the context for inflating tag rows, starting the call intent and showing toasts.
	 */
	private BaseInsbuyActivity context = null;
	private List<CustomInfo> list = null;

	public MyCarBusinesAdapter(BaseInsbuyActivity context, List<CustomInfo> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_car_busines_item,
					null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.txt_car_busines_name.setText(list.get(position).getCarowner());
		// A null or empty phone number shows placeholder text meaning "no phone number yet".
		if (list.get(position).getCellphone() != null
				&& "".equals(list.get(position).getCellphone()) == false) {
			vh.txt_car_busines_phone.setText(list.get(position).getCellphone());
		} else {
			vh.txt_car_busines_phone.setText("暂无手机号");
		}
		if (list.get(position).getLicno() != null
				&& "".equals(list.get(position).getLicno()) == false) {
			// A non-empty licence number is shown with a trailing space. A null or empty one shows
			// text meaning "new car, no plate".
			vh.txt_car_busines_num.setText(list.get(position).getLicno() + " ");
		} else {
			vh.txt_car_busines_num.setText("新车无牌照");
		}
		// Each bind creates a fresh tag adapter. With null tags, the grid's adapter is cleared.
		if (list.get(position).getTags() != null) {
			vh.grid_table.setAdapter(new TableAdapter(context, list
					.get(position).getTags()));
		} else {
			vh.grid_table.setAdapter(null);
		}

		// The tag grid is set not clickable and not pressed, and its long-click listener returns
		// false. Returning false reports the long press as not handled.
		vh.grid_table.setClickable(false);
		vh.grid_table.setPressed(false);
		vh.grid_table
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {

						return false;
					}
				});

		vh.ll_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The phone number is checked again at click time from the list entry at the
				// captured position. ACTION_CALL dials directly rather than opening a dialler.
				// FLAG_ACTIVITY_NEW_TASK is added to the intent before starting it.
				if (list.get(position).getCellphone() != null
						&& "".equals(list.get(position).getCellphone()) == false) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + list.get(position).getCellphone()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					// Shown when there is no number to call. The text means "no phone number".
					Toast.makeText(context, "无电话号码", Toast.LENGTH_SHORT).show();
				}
			}
		});

		return convertView;
	}

	class ViewHolder {

		TextView txt_car_busines_num = null;
		TextView txt_car_busines_name = null;
		TextView txt_car_busines_phone = null;
		GridView grid_table = null;
		LinearLayout ll_phone = null;

		public ViewHolder(View view) {

			txt_car_busines_num = (TextView) view
					.findViewById(R.id.txt_car_busines_num);
			txt_car_busines_name = (TextView) view
					.findViewById(R.id.txt_car_busines_name);
			txt_car_busines_phone = (TextView) view
					.findViewById(R.id.txt_car_busines_phone);
			grid_table = (GridView) view.findViewById(R.id.grid_table);
			ll_phone = (LinearLayout) view.findViewById(R.id.ll_phone);
		}
	}

	/**
	 * Adapter for one customer's tag grid, with one label per string in the tag list. It inflates
	 * rows through the activity's getLayoutInflater rather than a cached inflater.
	 */
	class TableAdapter extends BaseAdapter {

		private Activity context = null;
		private List<String> listtable = null;

		public TableAdapter(BaseInsbuyActivity context, List<String> listtable) {
			this.context = context;
			this.listtable = listtable;
		}

		@Override
		public int getCount() {
			return listtable.size();
		}

		@Override
		public Object getItem(int position) {
			return listtable.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoler vh = null;
			if (convertView == null) {
				convertView = context.getLayoutInflater().inflate(
						R.layout.layout_car_busines_item_table, null);
				vh = new ViewHoler(convertView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHoler) convertView.getTag();
			}
			// "VIP" and "沟通中" (in communication) map to biaoqian1. "正常" (normal) and "潜在"
			// (potential) map to biaoqian2. "新客户" (new customer) and "老客户" (old customer) map to
			// biaoqian3. "无效" (invalid) maps to biaoqian4.
			if ("VIP".equals(listtable.get(position)) || "沟通中".equals(listtable.get(position))) {

				vh.txt_busines_table.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.biaoqian1));
			} else if ("正常".equals(listtable.get(position)) || "潜在".equals(listtable.get(position))) {

				vh.txt_busines_table.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.biaoqian2));
			} else if ("新客户".equals(listtable.get(position)) || "老客户".equals(listtable.get(position))) {

				vh.txt_busines_table.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.biaoqian3));
			} else if ("无效".equals(listtable.get(position))) {

				vh.txt_busines_table.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.biaoqian4));
			}
			vh.txt_busines_table.setText(listtable.get(position));

			// Each label is disabled, not clickable and not pressed, so it acts as a display-only
			// tag inside the grid.
			vh.txt_busines_table.setEnabled(false);
			vh.txt_busines_table.setClickable(false);
			vh.txt_busines_table.setPressed(false);

			return convertView;
		}

		/**
		 * Caches the single label view of layout_car_busines_item_table for reuse when a tag row
		 * is recycled.
		 */
		class ViewHoler {

			TextView txt_busines_table = null;

			public ViewHoler(View view) {
				txt_busines_table = (TextView) view
						.findViewById(R.id.txt_busines_table);
			}
		}
	}
}
