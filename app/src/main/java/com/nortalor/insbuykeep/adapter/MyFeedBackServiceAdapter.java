/*
 * Shows a feedback conversation, drawing each QusetionMessageInfo either as the user's own message
 * or as a service reply. The getPcOrApp value decides which. Exactly "APP" inflates the user
 * layout with time, text and an optional image. Any other value, null included, inflates the reply
 * layout with time and text only. Each call inflates a new row and never reads or tags
 * convertView, so a recycled view of the other kind is never bound through the wrong holder.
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
import com.telnedex.message.api.QusetionMessageInfo;

import java.util.List;

public class MyFeedBackServiceAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater layoutInflater;
    private List<QusetionMessageInfo> qusetionMessageInfoList;
    private BitmapUtils bitmapUtils;

    public MyFeedBackServiceAdapter(Context context, List<QusetionMessageInfo> qusetionMessageInfoList)
    {
        this.context = context;
        this.qusetionMessageInfoList = qusetionMessageInfoList;
        this.layoutInflater = LayoutInflater.from(context);
        bitmapUtils = new BitmapUtils(context);

    }

    @Override
    public int getCount()
    {
        return qusetionMessageInfoList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return qusetionMessageInfoList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Holder holder;
        // The constant is on the left, so a null value takes the reply branch rather than
        // throwing.
        if ("APP".equals(qusetionMessageInfoList.get(position).getPcOrApp()))
        {
            convertView = layoutInflater.inflate(R.layout.item_myfeedback, null);

            holder = new MineHolder(convertView);

            // A null or empty start time shows the current time from DateUtil.getNow instead.
            if (qusetionMessageInfoList.get(position).getStart_time() != null && !"".equals(qusetionMessageInfoList.get(position).getStart_time()))
            {
                ((MineHolder) holder).tv_time.setText(qusetionMessageInfoList.get(position).getStart_time());
            }
            else
            {
                ((MineHolder) holder).tv_time.setText(DateUtil.getNow());
            }
            ((MineHolder) holder).tv_content.setText(qusetionMessageInfoList.get(position).getContext());


            // The image URL is formatted from the first comma-separated id. With no image ids, the
            // image view keeps the layout's default; the row was just inflated, so no earlier
            // image can remain.
            if (qusetionMessageInfoList.get(position).getImage_no() != null)
            {
                    bitmapUtils.display(((MineHolder) holder).iv_errorimage, String.format(
                            AppConfig.IMAGE_DOWN_URL,
                            qusetionMessageInfoList.get(position).getImage_no().split(",")[0]));
            }
        }
        else
        {
            convertView = layoutInflater.inflate(R.layout.item_myfeedbakc_service, null);
            holder = new ServiceHolder(convertView);

            // Same time fallback as the user branch, applied to the reply layout's time view.
            if (qusetionMessageInfoList.get(position).getStart_time() != null && !"".equals(qusetionMessageInfoList.get(position).getStart_time()))
            {
                ((ServiceHolder) holder).tv_time_service.setText(qusetionMessageInfoList.get(position).getStart_time());
            }
            else
            {
                ((ServiceHolder) holder).tv_time_service.setText(DateUtil.getNow());
            }
            ((ServiceHolder) holder).tv_content_service.setText(qusetionMessageInfoList.get(position).getContext());
        }

        return convertView;
    }

    /**
     * An empty base type that lets one local variable hold either row holder. The code casts it
     * back to the concrete type to reach its views.
     */
    class Holder
    {

    }

    /**
     * Views of a row for a message sent from the app, including its image view.
     */
    class MineHolder extends Holder
    {
        private TextView tv_time;
        private TextView tv_content;
        private ImageView iv_errorimage;

        public MineHolder(View view)
        {
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            iv_errorimage = (ImageView) view.findViewById(R.id.iv_errorimage);
        }

    }

    /**
     * Views of a reply row; it has no image view.
     */
    class ServiceHolder extends Holder
    {
        private TextView tv_time_service;
        private TextView tv_content_service;

        public ServiceHolder(View view)
        {
            tv_time_service = (TextView) view.findViewById(R.id.tv_time_service);
            tv_content_service = (TextView) view.findViewById(R.id.tv_content_service);
        }
    }

}
