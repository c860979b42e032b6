/*
 * Defines a fragment that keeps one inflated partners layout, detaches it from any earlier parent
 * and finds its ListView. It also declares an inner adapter for DeposisMemberStaInfo rows. The
 * adapter renders each entry with the same row layout as ShareOtayoniiMePartnerFragment: a
 * nickname, the getPayment_cn text and a head photo. The photo is loaded by BitmapUtils when
 * getImgNo is non-empty, and a default drawable is used otherwise.
 */
package com.nortalor.insbuykeep.fragment.me.mywallet.share;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.util.CircleImageView2;
import com.lidroid.xutils.BitmapUtils;
import com.telnedex.wallet.api.DeposisMemberStaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享お互い感謝PARTNER
 */
public class ShareOtayoniiPartnersFragment extends BaseInsbuyFragment {
    private View perlayout;
    private ListView list_walle_share_partners;
    private List<DeposisMemberStaInfo> deposisMemberStaInfosList = new ArrayList<DeposisMemberStaInfo>();
    private ShareOtayoniiMePartnerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The layout is inflated once, and later onCreateView calls return the same view object.
        if (perlayout == null){
            perlayout = inflater.inflate(R.layout.fragment_me_wallet_share_partners, null);
        }
        // The cached layout must be removed from its old parent before it is returned, because a
        // view with a parent cannot be added to another container.
        ViewGroup group = (ViewGroup) perlayout.getParent();
        if (group != null) {
            group.removeView(perlayout);
        }
        initViews(perlayout);
        initEvents();
        return perlayout;
    }

    @Override
    public void initViews(View v) {
        list_walle_share_partners = (ListView) v.findViewById(R.id.list_walle_share_partners);
    }

    @Override
    public void initEvents() {

    }

    class ShareOtayoniiMePartnerAdapter extends BaseAdapter {

        private LayoutInflater mInflater = null;

        private Context context;
        private List<DeposisMemberStaInfo> list;

        /**
         * The list is stored by reference, so the adapter reads its current contents on every
         * call. It must not be null, because getCount calls size on it.
         */
        public ShareOtayoniiMePartnerAdapter(Context context,List<DeposisMemberStaInfo> list) {
            this.context = context;
            this.list = list;
            this.mInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A null view means a new row: it is inflated and its holder is tagged onto it.
            // Otherwise the recycled row's tag gives the cached child views back.
            if (view == null){
                view = mInflater.inflate(R.layout.fragment_me_wallet_share_partners_item,null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.txt_walle_share_partner_name.setText(list.get(i).getNickname());
            holder.txt_walle_share_otayonii_me_money.setText(list.get(i).getPayment_cn());
            BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
            // Both null and "" fall through to the default photo, so a recycled row never keeps
            // the previous entry's image.
            if (list.get(i).getImgNo() != null && !"".equals(list.get(i).getImgNo())) {
                bitmapUtils.display(holder.iv_head_photo, String.format(AppConfig.IMAGE_DOWN_URL, list.get(i).getImgNo()));
            } else {
                holder.iv_head_photo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_null_photo));
            }
            return view;
        }

        /**
         * Caches one row's three child views so they are found once per inflated row.
         */
        class ViewHolder{
            TextView txt_walle_share_partner_name = null;
            TextView txt_walle_share_otayonii_me_money = null;
            CircleImageView2 iv_head_photo = null;

            public ViewHolder(View view){
                this.txt_walle_share_partner_name = (TextView) view.findViewById(R.id.txt_walle_share_partner_name);
                this.txt_walle_share_otayonii_me_money = (TextView) view.findViewById(R.id.txt_walle_share_otayonii_me_money);
                this.iv_head_photo = (CircleImageView2) view.findViewById(R.id.iv_head_photo);
            }
        }
    }
}
