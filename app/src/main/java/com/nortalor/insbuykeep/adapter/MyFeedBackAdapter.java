/*
 * Shows the user's feedback entries, one row per FeedbackInfo with a time, a text and a thumbnail.
 * Rows are recycled through the Holder tag, so every bind writes all three views, and it clears
 * the image when the entry has none. The image URL comes from formatting AppConfig.IMAGE_DOWN_URL
 * with the first id in the entry's comma-separated image list, and BitmapUtils loads it into the
 * row.
 */
package com.nortalor.insbuykeep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.lidroid.xutils.BitmapUtils;
import com.telnedex.library.util.DateUtil;
import com.telnedex.message.api.FeedbackInfo;

import java.util.List;

public class MyFeedBackAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater layoutInflater;
    private List<FeedbackInfo> feedbackInfoList;
    private BitmapUtils bitmapUtils;
    public MyFeedBackAdapter(Context context, List<FeedbackInfo> feedbackInfoList)
    {
        this.context = context;
        this.feedbackInfoList = feedbackInfoList;
        this.layoutInflater = LayoutInflater.from(context);
        // A single BitmapUtils per adapter loads the images for all rows.
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount()
    {
        return feedbackInfoList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return feedbackInfoList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Holder holder=null;
        if (convertView==null){
            convertView=layoutInflater.inflate(R.layout.item_feedback, null);
            holder=new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(Holder)convertView.getTag();
        }
        // A null or empty start time falls back to the current time from DateUtil.getNow, so the
        // time view always gets a value.
        if (null!=feedbackInfoList.get(position).getStart_time()&&!"".equals(feedbackInfoList.get(position).getStart_time()))
        {
            holder.tv_time_feedback.setText(feedbackInfoList.get(position).getStart_time());
        }else
        {
            holder.tv_time_feedback.setText(DateUtil.getNow());
        }
        holder.tv_content_feedback.setText(feedbackInfoList.get(position).getBack_name());
        if (feedbackInfoList.get(position).getImageno() != null)
        {
            // Only the first id is used: "a,b,c".split(",")[0] gives "a".
            bitmapUtils.display(holder.iv_feedback, String.format(
                    AppConfig.IMAGE_DOWN_URL,
                    feedbackInfoList.get(position).getImageno().split(",")[0]));
        }
        else
        {
            // The image must be cleared here, because a recycled row may still show the previous
            // entry's image.
            holder.iv_feedback.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Caches the three child views, so a recycled row skips the findViewById lookups.
     */
    class Holder
    {
        TextView tv_time_feedback=null;
        TextView tv_content_feedback=null;
        ImageView iv_feedback=null;

        public Holder(View itemView)
        {
            tv_time_feedback=(TextView)itemView.findViewById(R.id.tv_time_feedback);
            tv_content_feedback=(TextView)itemView.findViewById(R.id.tv_content_feedback);
            iv_feedback=(ImageView)itemView.findViewById(R.id.iv_feedback);
        }
    }
}
