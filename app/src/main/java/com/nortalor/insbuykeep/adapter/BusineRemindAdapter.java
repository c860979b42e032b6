/*
 * Turns a list of AlertInfo entries into ListView rows that show the car owner, the raw alert time
 * and an icon chosen by alert type. Rows are recycled through a ViewHolder that saves the layout's
 * default text colours and icon when the row is first inflated. getView parses each alert time and
 * compares it with the current clock to grey out rows whose time has passed.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.util.CircleImageView2;
import com.telnedex.account.api.AlertInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 业务提醒列表适配器
 *
 */
public class BusineRemindAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context context;
    private List<AlertInfo> list;
    /**
     * Scratch values written by getView on each successful parse. A row whose time fails to parse
     * is coloured with the values left by the last row that parsed, or with 0 before any row has
     * parsed.
     */
    private Date systemDate;
    private long systemTime, currentTimeMillis;

    public BusineRemindAdapter(Context context, List<AlertInfo> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when there is no recycled view. Reused rows carry their
        // ViewHolder in the view tag.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.layout_me_business_remind_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Null-checked before equals. Alert types other than "message" and "system" show the
        // row's default icon.
        if (list.get(position).getAlerttype()!=null&&list.get(position).getAlerttype().equals("message")) {
            viewHolder.iv_remind_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.msgalert));
        } else if (list.get(position).getAlerttype()!=null&&list.get(position).getAlerttype().equals("system")) {
            viewHolder.iv_remind_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sysalert));

        } else {
            // Restoring the saved default matters because a recycled row may still carry the
            // message or system icon from its previous position.
            viewHolder.iv_remind_status.setImageDrawable(viewHolder.defaultStatusIcon);
        }
        // Alert time must match "yyyy-MM-dd HH:mm:ss". SimpleDateFormat reads it in the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            systemDate = sdf.parse(list.get(position).getAlerttime());
            systemTime = systemDate.getTime();
            // The clock is read again for each row, so rows bound later compare against a slightly
            // later time.
            currentTimeMillis=System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 已过提醒时间的条目置灰
        if(currentTimeMillis - systemTime > 1){
            // The difference is in milliseconds, so any time at least 2 ms in the past greys the
            // row. For an alert at 09:00:00 viewed at 09:00:05, the difference is 5000.
            viewHolder.txt_remind_name.setTextColor(Color.parseColor("#CDCDCD"));
            viewHolder.txt_remind_time.setTextColor(Color.parseColor("#CDCDCD"));
        } else {
            // These defaults undo the grey that a recycled row may keep from an earlier,
            // already-passed alert.
            viewHolder.txt_remind_name.setTextColor(viewHolder.defaultNameColors);
            viewHolder.txt_remind_time.setTextColor(viewHolder.defaultTimeColors);
        }
        // The name line shows the car owner. The time line shows the raw alert time string, not
        // the parsed value.
        viewHolder.txt_remind_name.setText(list.get(position).getCarowner());
        viewHolder.txt_remind_time.setText(list.get(position).getAlerttime());

        return convertView;

    }

    class ViewHolder {
        TextView txt_remind_name = null, txt_remind_time = null;
        CircleImageView2 iv_remind_status = null;
        ColorStateList defaultNameColors, defaultTimeColors;
        Drawable defaultStatusIcon;

        public ViewHolder(View view) {
            txt_remind_name = (TextView) view
                    .findViewById(R.id.txt_remind_name);
            txt_remind_time = (TextView) view
                    .findViewById(R.id.txt_remind_time);
            iv_remind_status = (CircleImageView2) view
                    .findViewById(R.id.iv_remind_status);
            // Captured once, right after inflation and before any recolouring, so they always hold
            // the layout's own colours and icon.
            defaultNameColors = txt_remind_name.getTextColors();
            defaultTimeColors = txt_remind_time.getTextColors();
            defaultStatusIcon = iv_remind_status.getDrawable();
        }

    }
}
