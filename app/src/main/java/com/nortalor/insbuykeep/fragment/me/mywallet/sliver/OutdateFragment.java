/*
 * Lists the tickets from getOverdueTicket in a ListView. They are parsed from the JSON string
 * cached in the "walle" preferences under "wallelist".
 */
package com.nortalor.insbuykeep.fragment.me.mywallet.sliver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.TickerAdapter;
import com.telnedex.library.base.BaseFragment;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.wallet.response.ResListTickets;

/**
 * 过期
 */
public class OutdateFragment extends BaseFragment {

    ListView lv_ticker;
    View root;
    private String overdueTicket;
    private TickerAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is inflated only on the first call, and later calls reuse it after detaching it
        // from any earlier parent, which Android requires before it is re-added.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_me_wallet_sliverbean_useddate, null);
        }
        ViewGroup group = (ViewGroup) root.getParent();
        if (group != null) {
            group.removeView(root);
        }
        initViews(root);
        return root;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews(View parent) {
        lv_ticker = (ListView) parent.findViewById(R.id.lv_ticker);
        overdueTicket = PreferenceUtil.getInstance(getActivity(),"walle").getPrefString("wallelist","");
        ResListTickets resListTickets = JsonUtil.json2entity(overdueTicket,ResListTickets.class);
        // The adapter is replaced only when at least one overdue ticket was parsed. A null
        // response, null list or zero entries leaves the ListView as it was.
        if (resListTickets != null && resListTickets.getOverdueTicket() != null && resListTickets.getOverdueTicket() .size () > 0) {
            // This tab passes "3"; the effective and used tabs pass "1" and "2".
            adapter = new TickerAdapter(getActivity(),resListTickets.getOverdueTicket(),"3");
            lv_ticker.setAdapter(adapter);
        }
    }
}
