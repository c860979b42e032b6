/*
 * Lists team performance rows. The adapter keeps its own copy of the rows, so changes must go
 * through addAll, which appends the next page, or refresh, which replaces everything with a new
 * first page. Each of these redraws the list.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.telnedex.group.api.PerformanceStaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队业绩列表：成员昵称、保费和保额
 */
public class TeamModeAdaper extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * A private list filled by copying, so later changes to the caller's list do not show up here.
     */
    private List<PerformanceStaInfo> list = new ArrayList<PerformanceStaInfo>();

    public TeamModeAdaper(Activity activity, List<PerformanceStaInfo> list) {
        this.inflater = LayoutInflater.from(activity);
        // A null list throws here, because ArrayList.addAll rejects null.
        this.list.addAll(list);
    }

    /** 追加一页 */
    public void addAll(List<PerformanceStaInfo> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    /** 换成新的第一页 */
    public void refresh(List<PerformanceStaInfo> first) {
        list.clear();
        list.addAll(first);
        notifyDataSetChanged();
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
        // A row is reused when the list hands back a convertView; every text is set on each bind,
        // so a reused row never shows stale values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_team_mode, parent, false);
        }
        // A null premium or amount is shown as "0" rather than as empty text.
        PerformanceStaInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_team_nickname)).setText(info.getNickname());
        ((TextView) convertView.findViewById(R.id.tv_team_fee)).setText(info.getInsurance_fee() == null ? "0" : String.valueOf(info.getInsurance_fee()));
        ((TextView) convertView.findViewById(R.id.tv_team_amt)).setText(info.getInsurance_amt() == null ? "0" : String.valueOf(info.getInsurance_amt()));
        return convertView;
    }
}
