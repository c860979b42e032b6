/*
 * Lists coupons with their amount, name and validity range. The list is kept by reference, so
 * after changing it the caller must call notifyDataSetChanged. Every row gets the same color,
 * chosen from the adapter's fixed type.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.telnedex.wallet.api.TicketInfo;

import java.util.List;

/**
 * 银米券列表。type："1" 未使用、"2" 已使用、"3" 已过期；后两种置灰
 */
public class TickerAdapter extends BaseAdapter {

    private Activity activity;
    private List<TicketInfo> list;
    /**
     * type is compared as text, so only exactly "1" counts as unused; any other value, including
     * null, greys the rows.
     */
    private String type;

    public TickerAdapter(Activity activity, List<TicketInfo> list, String type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_ticker, parent, false);
        }
        TicketInfo ticket = list.get(position);
        TextView amount = (TextView) convertView.findViewById(R.id.tv_ticker_amount);
        TextView name = (TextView) convertView.findViewById(R.id.tv_ticker_name);
        TextView valid = (TextView) convertView.findViewById(R.id.tv_ticker_valid);
        // A null amount shows as empty text.
        amount.setText(ticket.getAmount() == null ? "" : String.valueOf(ticket.getAmount()));
        name.setText(ticket.getName());
        // The validity line joins the start and end values with " 至 ".
        valid.setText(ticket.getValid_start() + " 至 " + ticket.getValid_end());
        // Only the amount and the name are recolored, and the validity line keeps its layout
        // color; the color is set on every bind because rows are reused.
        int color = activity.getResources().getColor("1".equals(type) ? R.color.color_font_orange : R.color.color_font_sgray);
        amount.setTextColor(color);
        name.setTextColor(color);
        return convertView;
    }
}
