/*
 * Shows a wallet screen whose three header tabs (金米粒, 银米粒, 积分) swap fragments in
 * rl_mywallet_container and recolor the tab labels, and loads wallet data from the server when
 * created. initViews builds the label and fragment lists that initEvents and onClick index by tab
 * number 0 to 2, so it must run before either of them. The selected tab number is kept in the
 * static STATE. Every callback of the wallet request goes on to the ticket-list request, and the
 * two requests store their raw JSON payloads in the "walle" preference file under "walledata" and
 * "wallelist".
 */
package com.nortalor.insbuykeep.activity.me.mywallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.fragment.me.mywallet.GoldenRiceFragment;
import com.nortalor.insbuykeep.fragment.me.mywallet.PointFragment;
import com.nortalor.insbuykeep.fragment.me.mywallet.SliverRiceFragment;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.wallet.request.ReqGetWallet;
import com.telnedex.mobile.wallet.request.ReqListTickets;
import com.telnedex.mobile.wallet.response.ResGetWallet;

import java.util.ArrayList;

public class WalletActivity extends BaseInsbuyActivity {
    /** 切换fragment状态 */
    public static int STATE;

    /**
     * 0,金米粒
     */
    public static final int JINMILI = 0;
    /**
     * 1,银米粒
     */
    public static final int YINMILI = 1;
    /**
     * 2,积分
     */
    public static final int JIFEN = 2;
    /**
     * Tab fragments in fixed order, 0 gold rice, 1 silver rice, 2 points, matching JINMILI,
     * YINMILI and JIFEN and the indexes used in initEvents and onClick.
     */
    ArrayList<Fragment> fragments;
    Fragment fg_gold_rice;
    Fragment fg_sliver_rice;
    Fragment fg_point;

    View ll_info_two;
    TextView tv_info_three;
    TextView tv_normal_problem;
    ImageView iv_coin;

    /**
     * Header labels in order left, centre, right; index i is the label for fragments.get(i), and
     * initInfoText highlights by this index.
     */
    ArrayList<TextView> textViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wallet and ticket requests start only after super.onCreate has returned.
        initDate();
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_me_mywallet_main);
    }

    @Override
    protected void initViews() {
        initHead();
        // 初始化控件
        initViewVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        initViewTitle(R.string.golden_rice, R.string.sliver_rice, R.string.point_credit);

        textViews = new ArrayList<>();
        // The add order fixes each label's index, so it must stay aligned with the fragment order
        // below.
        textViews.add((TextView) findViewById(R.id.txt_head_left_centre));
        textViews.add((TextView) findViewById(R.id.txt_head_centre));
        textViews.add((TextView) findViewById(R.id.txt_head_right_centre));

        // All three labels route to onClick, which picks the tab by view id.
        textViews.get(0).setOnClickListener(this);
        textViews.get(1).setOnClickListener(this);
        textViews.get(2).setOnClickListener(this);

        fragments = new ArrayList<>();
        fragments.clear();
        // Each fragment is created once here, so switching tabs puts the same instance back into
        // the container instead of building a new one.
        fragments.add(new GoldenRiceFragment());
        fragments.add(new SliverRiceFragment());
        fragments.add(new PointFragment());

    }

    @Override
    protected void initEvents() {
        // Opens on tab 0 and highlights label 0, the same result as clicking the left label.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.rl_mywallet_container, fragments.get(0));
        initInfoText("常用问题?", View.VISIBLE, "提现", View.VISIBLE, R.drawable.icon_coin, 0);
        trans.commit();
    }

    /**
     * Grays all three labels, then turns the label at index textcolor green and stores that index
     * in STATE; textcolor must be 0 to 2, or textViews.get throws. For the centre tab, textcolor 1
     * leaves labels 0 and 2 gray, makes label 1 green and sets STATE to 1.
     */
    private void initInfoText(String info_two, int visible, String info_three, int info_two_visible,
            int coinimg, int textcolor) {

        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(getResources().getColor(R.color.color_font_gray));
        }
        textViews.get(textcolor).setTextColor(getResources().getColor(R.color.dbb_green));

        STATE = textcolor;

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One transaction per click; it is committed after the switch even when the id matches no
        // case, in which case it changes nothing.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.txt_head_left_centre:
                trans.replace(R.id.rl_mywallet_container, fragments.get(0));
                initInfoText("常用问题?", View.VISIBLE, "提现", View.VISIBLE, R.drawable.icon_coin, 0);
                break;
            case R.id.txt_head_centre:
                trans.replace(R.id.rl_mywallet_container, fragments.get(1));
                initInfoText("使用规范?", View.VISIBLE, "提现", View.GONE, R.drawable.icon_graycoin, 1);
                break;
            case R.id.txt_head_right_centre:
                trans.replace(R.id.rl_mywallet_container, fragments.get(2));
                initInfoText("积分规则?", View.VISIBLE, "积分商城", View.VISIBLE, R.drawable.icon_coin, 2);
                break;
        }
        trans.commit();
    }

    /**
     * Fetches the wallet, then fetches the ticket list in every onSuccess branch and in onFailure.
     */
    private void initDate() {
        // 获取钱包
        ReqGetWallet req = new ReqGetWallet();
        req.setCmd("GetWallet");
        req.setAccount(Constants.ACCOUNT);
        try {
            // The wallet request goes to WALLET_URL with the GetWallet command and the current
            // account.
            CustomHttp.getInstance(AppConfig.WALLET_URL, this, req)
                    .showMsg(true, "正在加载数据...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    // A null response, a failed result and a missing payload each show a toast but
                    // still go on to the ticket request.
                    if (res == null) {
                        Toast("钱包服务异常!");
                        getListTickets();
                    } else if (res.getResult() && (res.getPayload() != null)) {
                        ResGetWallet resGetWallet = JsonUtil.json2entity(res.getPayload().toString(),
                                ResGetWallet.class);
                        PreferenceUtil pre = PreferenceUtil.getInstance(WalletActivity.this,
                                "walle");
                        // The raw payload JSON string is what gets stored under "walledata".
                        pre.setPrefString("walledata", res.getPayload().toString());
                        getListTickets();
                    } else {
                        Toast("获取钱包数据失败!");
                        getListTickets();
                    }
                }

                @Override
                public void onFailure(String url, Object response, Throwable exception) {
                    // A transport failure also goes on to load tickets, with no toast.
                    getListTickets();
                }
            }).runGet();
        } catch (Exception e) {
            // If building or starting the request throws, the stack trace is printed and the
            // ticket request is not made.
            e.printStackTrace();
        }
    }

    private void getListTickets() {
        PreferenceUtil pre = PreferenceUtil.getInstance(this, "walle");
        // Clearing "wallelist" first means a failed or empty ticket response leaves "" rather than
        // the list from an earlier load.
        pre.setPrefString("wallelist", "");
        ReqListTickets listtickets = new ReqListTickets();
        listtickets.setAccount(Constants.ACCOUNT);
        listtickets.setCmd("ListTickets");
        // Size 100 and index 1 are sent as given, and no further pages are requested.
        listtickets.setSize(100);
        listtickets.setIndex(1);
        try {
            CustomHttp.getInstance(AppConfig.WALLET_URL, this, listtickets)
                    .showMsg(true, "正在加载数据...", false).setInterf(new CustomHttp.Callback() {
                        // 回调方法
                        @Override
                        public void onSuccess(String url, Res res) {
                            // A null response only shows a toast, so "wallelist" stays "".
                            if (res == null) {
                                Toast.makeText(WalletActivity.this, "获取宝券列表服务异常!",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // The payload is stored only when getResult is true and it is
                                // non-null.
                                if (res.getResult() && res.getPayload() != null) {
                                    PreferenceUtil pre = PreferenceUtil.getInstance(
                                            WalletActivity.this, "walle");
                                    pre.setPrefString("wallelist", res.getPayload().toString());
                                }
                            }
                        }

                        // Failures leave "wallelist" as the "" set before the request.
                        @Override
                        public void onFailure(String url, Object response, Throwable exception) {
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
