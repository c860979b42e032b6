/*
 * Shows wallet ticket counts above a ViewPager with three tabs for valid, used and expired
 * tickets. initViews reads the wallet JSON stored under "walledata" in the "walle" preferences
 * into reswalle and shows the valid count. The page-change listener switches the number to the
 * selected tab's count and records the tab in ischange, which onResume uses to show the same count
 * again. The usage-rule text opens ConfigAppContentActivity with type "useRule".
 */
package com.nortalor.insbuykeep.fragment.me.mywallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.claims.ConfigAppContentActivity;
import com.nortalor.insbuykeep.adapter.SliverAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.fragment.me.mywallet.sliver.IndateFragment;
import com.nortalor.insbuykeep.fragment.me.mywallet.sliver.OutdateFragment;
import com.nortalor.insbuykeep.fragment.me.mywallet.sliver.UseddateFragment;
import com.nortalor.insbuykeep.view.PagerSlidingTabStrip;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.wallet.response.ResGetWallet;

import java.util.ArrayList;

public class SliverRiceFragment extends BaseInsbuyFragment {
    ArrayList<Fragment> fragments;
    PagerSlidingTabStrip pager_sliding_tab_strip;
    ViewPager vp_ticker_list;
    private TextView txt_walle_yindou_number;
    View v_root;
    private String walledata;
    private ResGetWallet reswalle;
    private TextView txt_walle_conter_norm;
    /**
     * Tab last selected: 0 valid, 1 used, 2 expired; it starts at 0 to match the pager's first
     * page.
     */
    private int ischange=0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v_root == null) {
            v_root = inflater.inflate(R.layout.fragment_me_wallet_yinmili, null);
        }
        ViewGroup parent = (ViewGroup) v_root.getParent();
        if (parent != null) {
            parent.removeView(v_root);
        }
        // initViews runs on every onCreateView, so the wallet data is read from preferences again
        // each time the view is created.
        initViews(v_root);

        initEvents();

        return v_root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the count for tab ischange again, or "0" when reswalle, its wallet info or that
        // count is null; for example, with tab 1 selected and ticket_used 5 the number reads 5.
        // reswalle is only re-read in initViews, so the counts do not change here.
        switch (ischange){
            case 0:
                if (reswalle!=null && reswalle.getWalletInfo()!=null && reswalle.getWalletInfo().getTicket_valid()!=null){
                    txt_walle_yindou_number.setText(reswalle.getWalletInfo().getTicket_valid()+"");
                }else {
                    txt_walle_yindou_number.setText("0");
                }
                break;
            case 1:
                if (reswalle!=null && reswalle.getWalletInfo()!=null && reswalle.getWalletInfo().getTicket_used()!=null){
                    txt_walle_yindou_number.setText(reswalle.getWalletInfo().getTicket_used()+"");
                }else {
                    txt_walle_yindou_number.setText("0");
                }
                break;
            case 2:
                if (reswalle!=null && reswalle.getWalletInfo()!=null && reswalle.getWalletInfo().getTicket_expired()!=null){
                    txt_walle_yindou_number.setText(reswalle.getWalletInfo().getTicket_expired()+"");
                }else {
                    txt_walle_yindou_number.setText("0");
                }
                break;
        }
    }

    @Override
    public void initViews(View v) {
        pager_sliding_tab_strip = (PagerSlidingTabStrip) v.findViewById(R.id.psts_programme);
        vp_ticker_list = (ViewPager) v.findViewById(R.id.viewpager);
        txt_walle_yindou_number = (TextView) v.findViewById(R.id.txt_walle_yindou_number);
        txt_walle_conter_norm = (TextView) v.findViewById(R.id.txt_walle_conter_norm);
        walledata = PreferenceUtil.getInstance(getActivity(), "walle").getPrefString("walledata", "");
        reswalle = JsonUtil.json2entity(walledata, ResGetWallet.class);
        // Defaults to the valid count, matching tab 0, which the pager shows first.
        if (reswalle!=null && reswalle.getWalletInfo()!=null && reswalle.getWalletInfo().getTicket_valid()!=null){
            txt_walle_yindou_number.setText(reswalle.getWalletInfo().getTicket_valid()+"");
        }else {
            txt_walle_yindou_number.setText("0");
        }
        txt_walle_conter_norm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle  = new Bundle();
                bundle.putString("title","使用规范");
                bundle.putString("type","useRule");
                ((BaseInsbuyActivity)getActivity()).openActivity(ConfigAppContentActivity.class,bundle);
            }
        });
        getFragmentList();


    }
    /**
     * Builds the three tab fragments in the same order as their titles, so positions 0, 1 and 2
     * mean valid, used and expired both in the pager and in onPageSelected.
     */
    private void getFragmentList() {
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(new IndateFragment());
        fragments.add(new UseddateFragment());
        fragments.add(new OutdateFragment());

        final ArrayList<String> strings = new ArrayList<>();
        strings.clear();
        strings.add("有效期");
        strings.add("已使用");
        strings.add("已过期");
        // Uses the activity's fragment manager rather than this fragment's child manager.
        SliverAdapter adapter = new SliverAdapter(getActivity().getSupportFragmentManager(), strings, fragments);
        // The adapter is set only while the pager has none, so on later calls the adapter and
        // fragments built here are not used and the pager keeps its first set.
        if (vp_ticker_list.getAdapter() == null) {
            vp_ticker_list.setAdapter(adapter);
            pager_sliding_tab_strip.setViewPager(vp_ticker_list);
        }
        getFragment();
    }
    public void getFragment(){
        // The listener is registered on the tab strip, not directly on the ViewPager, and each
        // call replaces it.
        pager_sliding_tab_strip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case stores the position and shows the matching count, or "0" when any part
                // is null; a position outside 0 to 2 leaves both the number and ischange
                // unchanged.
                switch (position){
                    case 0:
                        ischange=0;
                        if (reswalle!=null && reswalle.getWalletInfo()!=null && reswalle.getWalletInfo().getTicket_valid()!=null){
                            txt_walle_yindou_number.setText(reswalle.getWalletInfo().getTicket_valid()+"");
                        }else {
                            txt_walle_yindou_number.setText("0");
                        }
                        break;
                    case 1:
                        ischange=1;
                        if (reswalle!=null && reswalle.getWalletInfo()!=null && reswalle.getWalletInfo().getTicket_used()!=null){
                            txt_walle_yindou_number.setText(reswalle.getWalletInfo().getTicket_used()+"");
                        }else {
                            txt_walle_yindou_number.setText("0");
                        }
                        break;
                    case 2:
                        ischange=2;
                        if (reswalle!=null && reswalle.getWalletInfo()!=null && reswalle.getWalletInfo().getTicket_expired()!=null){
                            txt_walle_yindou_number.setText(reswalle.getWalletInfo().getTicket_expired()+"");
                        }else {
                            txt_walle_yindou_number.setText("0");
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void initEvents() {

    }



}
