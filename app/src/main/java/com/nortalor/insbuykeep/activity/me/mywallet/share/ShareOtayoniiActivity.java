/*
 * Shows share earnings in the wallet through two wallet requests that run one after the other. The
 * first request fills the two "+amount" labels from the level entries in its reply. Both callbacks
 * of the first request start the second, which stores its payload in the "walle" preferences. The
 * second request's success path (when the result flag is true), its failure callback and its catch
 * block each call getFragment, so the ViewPager gets its adapter there rather than in initViews.
 * The page-change listener slides the bottom-line image between two offsets half the screen width
 * apart, using currIndex to know which side it starts from.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.share;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.fragment.me.mywallet.share.ShareOtayoniiMePartnerFragment;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.wallet.request.ReqDepoistSta;
import com.telnedex.mobile.wallet.request.ReqDeposisMemberSta;
import com.telnedex.mobile.wallet.request.ResDepoistSta;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包-分享金豆
 */
public class ShareOtayoniiActivity extends BaseInsbuyActivity {

    /**
     * Only looked up in initViews; its adapter and listener are attached later, in getFragment,
     * once the share list request has come back.
     */
    private ViewPager mPager;// 页卡内容

    /**
     * Assigned only in InitWidth; it is the view that onPageSelected animates.
     */
    private ImageView ivBottomLine;// 引导线
    /**
     * Page selected before the current change; onPageSelected reads it to pick the slide
     * direction, then overwrites it with the new index.
     */
    private int currIndex = 0;// 当前页卡编号
    /**
     * X offset in pixels of the second tab's underline, set in InitWidth to half the display
     * width: a 1080-pixel-wide display gives 1080 / 2.0 = 540.0, cast to 540.
     */
    private int position_one;

    /**
     * They show the sharedOne and sharedTwo totals prefixed with "+", and are set to "+0" when the
     * reply has no entry list or the request fails.
     */
    private TextView txt_walle_share_otayonii_me_partners, txt_walle_share_otayonii_partners;// 分享金豆数个人合伙人，合伙人

    private LinearLayout ll_walle_share_me_partner, ll_walle_share_partner;

    @Override
    protected void contentView() {
        // initData starts the first network request right after the layout is set; the rest of the
        // screen's data setup continues from its callbacks.
        setContentView(R.layout.layout_me_mywallet_share_otayoniis);
        initData();
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(0, 8, 8, 0, 8, 8);
        initViewTitle(R.string.push_share_otayonii);

        mPager = (ViewPager) findViewById(R.id.vPager);

        ll_walle_share_me_partner = (LinearLayout) findViewById(R.id.ll_walle_share_me_partner);
        ll_walle_share_partner = (LinearLayout) findViewById(R.id.ll_walle_share_partner);
        txt_walle_share_otayonii_me_partners = (TextView) findViewById(R.id.txt_walle_share_otayonii_me_partner);
        txt_walle_share_otayonii_partners = (TextView) findViewById(R.id.txt_walle_share_otayonii_partners);
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Looks up the underline view, logs its layout width and stores half the display width in
     * position_one, the distance the underline travels between the two tab positions.
     */
    private void InitWidth() {
        ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
        TLog.e("宽度", "cursor imageview width=" + ivBottomLine.getLayoutParams().width);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        position_one = (int) (displayMetrics.widthPixels / 2.0);
    }

    /**
     * Sends the DepoistStaInfos request for the current account; the reply payload is parsed into
     * ResDepoistSta, and each entry's level string decides which label it fills.
     */
    private void initData() {
        ReqDepoistSta depoistSta = new ReqDepoistSta();
        depoistSta.setAccount(Constants.ACCOUNT);
        depoistSta.setCmd("DepoistStaInfos");
        try {
            CustomHttp
                .getInstance(AppConfig.WALLET_URL, ShareOtayoniiActivity.this, depoistSta)
                .showMsg(true, "正在获取分享金豆数据...", false)
                .setInterf(new CustomHttp.Callback() {
                    @Override
                    public void onSuccess(String tag, Res res) {
                        // When the result flag is false or the payload is null, both labels keep
                        // their current text and only the second request is started.
                        if (res.getResult() && res.getPayload() != null) {
                            ResDepoistSta resDepoistSta = JsonUtil.json2entity(res
                                .getPayload().toString(), ResDepoistSta.class);
                            // Entries whose level is neither sharedOne nor sharedTwo are ignored,
                            // and a repeated level leaves the last matching entry on its label.
                            // Example: [sharedOne with payment_cn 12, sharedTwo with payment_cn 3]
                            // shows "+12" and "+3".
                            if (resDepoistSta.getDepoistStaInfos() != null) {
                                for (int i = 0; i < resDepoistSta.getDepoistStaInfos()
                                    .size(); i++) {
                                    if ("sharedOne".equals(resDepoistSta.getDepoistStaInfos()
                                        .get(i).getLevel())) {
                                        txt_walle_share_otayonii_me_partners.setText("+"
                                            + resDepoistSta.getDepoistStaInfos().get(i)
                                            .getPayment_cn());
                                    } else if ("sharedTwo"
                                        .equals(resDepoistSta.getDepoistStaInfos().get(i)
                                            .getLevel())) {
                                        txt_walle_share_otayonii_partners.setText("+"
                                            + resDepoistSta.getDepoistStaInfos().get(i)
                                            .getPayment_cn());
                                    }
                                }
                            } else {
                                txt_walle_share_otayonii_me_partners.setText("+0");
                                txt_walle_share_otayonii_partners.setText("+0");
                            }
                        }
                        // The share list request is chained from here and from onFailure, so it
                        // starts only after this request has answered.
                        getDeposisMemberSta();
                    }

                    @Override
                    public void onFailure(String tag, Object object, Throwable throwable) {
                        // The chain continues even on failure, so the share list is still
                        // requested and both labels read "+0".
                        getDeposisMemberSta();
                        txt_walle_share_otayonii_me_partners.setText("+0");
                        txt_walle_share_otayonii_partners.setText("+0");
                    }
                }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the DeposisMemberStaInfos request and, when a payload arrives, writes its string form
     * to the "walle" preferences under "shareotayonii" before getFragment builds the pager.
     */
    private void getDeposisMemberSta() {
        // 获取分享列表
        ReqDeposisMemberSta deposisMemberSta = new ReqDeposisMemberSta();
        deposisMemberSta.setAccount(Constants.ACCOUNT);
        deposisMemberSta.setCmd("DeposisMemberStaInfos");
        try {
            CustomHttp
                .getInstance(AppConfig.WALLET_URL, ShareOtayoniiActivity.this,
                    deposisMemberSta)
                .showMsg(true, "获取分享列表数据...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String tag, Res res) {
                    // getFragment runs on this path only when the result flag is true; a null
                    // payload still builds the pager but leaves the stored value as it was.
                    if (res.getResult()) {
                        if (res.getPayload() != null) {
                            PreferenceUtil
                                .getInstance(ShareOtayoniiActivity.this, "walle")
                                .setPrefString("shareotayonii",
                                    res.getPayload().toString());
                        }
                        getFragment();
                    }
                }

                @Override
                public void onFailure(String tag, Object data, Throwable throwable) {
                    getFragment();
                }
            }).runGet();
        } catch (Exception e) {
            // The pager is also built when the request cannot be created or sent, so the screen
            // still gets its page.
            getFragment();
            e.printStackTrace();
        }
    }

    /**
     * Creates a new one-item list holding a ShareOtayoniiMePartnerFragment, wraps it in a new
     * adapter, shows page 0 and attaches the listener that moves the underline.
     */
    private void getFragment() {
        List<Fragment> fragmentsList = new ArrayList<Fragment>();
        fragmentsList.add(new ShareOtayoniiMePartnerFragment());

        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
            fragmentsList));
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Serves fragments straight from the list passed to the two-argument constructor: getCount is
     * its size and getItem indexes into it.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentsList;

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

    }

    /**
     * Of its three callbacks only onPageSelected acts: it moves the underline between offset 0 for
     * page 0 and position_one for page 1.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int index) {
        }

        @Override
        public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            // An animation is built only when the page moves between 0 and 1; from 0 to 1 it runs
            // from x = 0 to x = position_one, and from 1 to 0 back again.
            Animation animation = null;
            switch (index) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, position_one, 0, 0);
                    }
                    break;
            }
            currIndex = index;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);// 设置动画时间为300毫秒
            ivBottomLine.startAnimation(animation);
        }
    }

    /**
     * Switches the pager to the index captured at construction, so a listener built with 1 selects
     * the second page.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }

}
