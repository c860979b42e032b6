/*
 * Binds messenger entries to rows built from one item layout that holds two alternative sections.
 * Entries flagged "ptxs" show the ll_count section with a name, an image and an optional count
 * badge. All other entries show the ll_com section with a name and an image. setData swaps in a
 * new list and calls notifyDataSetChanged so the list rebinds. Rows are recycled through a Holder
 * kept in the view tag.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.model.MessengerListBean;

import java.util.List;

public class MessnagerAdapter extends BaseAdapter {

    private Activity activity;
    private List<MessengerListBean> messengerListBeen;
    private LayoutInflater layoutInflater;

    public MessnagerAdapter(Activity activity, List<MessengerListBean> messengerListBeen) {
        this.activity = activity;
        this.messengerListBeen = messengerListBeen;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the given list reference itself. Later getCount and getView calls read it directly,
     * and notifyDataSetChanged makes the attached list view query them again.
     */
    public void setData(List<MessengerListBean> messengerListBeen){
        this.messengerListBeen = messengerListBeen;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messengerListBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return messengerListBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_messenger, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // equals is called on getMessengerFlag, so every entry's flag must be non-null.
        MessengerListBean bean = messengerListBeen.get(position);
        // Each branch sets the visibility of both sections. A recycled row of the other kind
        // therefore never shows both sections or the wrong one.
        if(bean.getMessengerFlag().equals("ptxs")){
            holder.ll_com.setVisibility(View.GONE);
            holder.ll_count.setVisibility(View.VISIBLE);
            holder.tv_NamePlatform.setText(bean.getMessengerName());
            // getMessengerImg is used as a drawable resource id.
            holder.iv_ImgPlatform.setImageResource(bean.getMessengerImg());
            // A null or empty count hides the badge, and a non-empty one such as "3" shows it with
            // that text. The badge is reset both ways because rows are recycled.
            if(TextUtils.isEmpty(bean.getMessengerCount())){
                holder.rl_messenger_number.setVisibility(View.GONE);
            }else{
                holder.rl_messenger_number.setVisibility(View.VISIBLE);
                holder.tv_messenger_number.setText(bean.getMessengerCount());
            }
        }else{
            holder.ll_com.setVisibility(View.VISIBLE);
            holder.ll_count.setVisibility(View.GONE);
            holder.tv_name.setText(bean.getMessengerName());
            holder.iv_Img.setImageResource(bean.getMessengerImg());
        }

        return convertView;
    }

    /**
     * Caches views from both sections, so either branch of getView can bind a recycled row without
     * new lookups.
     */
    class Holder {

        LinearLayout ll_com = null;
        LinearLayout ll_count = null;
        TextView tv_name = null;
        TextView tv_messenger_number = null;
        ImageView iv_Img = null;
        TextView tv_NamePlatform = null;
        ImageView iv_ImgPlatform = null;
        RelativeLayout rl_messenger_number = null;

        public Holder(View view) {

            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_messenger_number = (TextView) view.findViewById(R.id.tv_messenger_number);
            tv_NamePlatform = (TextView) view.findViewById(R.id.tv_NamePlatform);
            ll_com = (LinearLayout) view.findViewById(R.id.ll_com);
            ll_count = (LinearLayout) view.findViewById(R.id.ll_count);
            rl_messenger_number = (RelativeLayout)view.findViewById(R.id.rl_messenger_number);

            iv_Img = (ImageView) view.findViewById(R.id.iv_Img);
            iv_ImgPlatform = (ImageView) view.findViewById(R.id.iv_ImgPlatform);
        }
    }
}
