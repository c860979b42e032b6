/*
 * Runs the car-insurance quotation screen. It lists partners read from the "car" preferences in a
 * RecyclerView through QuotedPriceAdapter2, and a background ticker posts one message per second
 * to mHandler, which cycles a partner name and advances the progress bar until loading is cleared
 * or 360 ticks pass. A broadcast carrying a row position reads that partner's result from the
 * adapter, then either saves the quote and request to preferences and opens a follow-up screen, or
 * shows a dialog. Header buttons toggle the commission/star display and open online customer
 * service through IMChatManager. The ticker threads and the UI thread share loading, tickerId and
 * name.
 */
package com.nortalor.insbuykeep.activity.car;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.QuotedPriceAdapter2;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.nortalor.insbuykeep.util.SharedPrefsStrListUtil;
import com.nortalor.insbuykeep.util.Utils;
import com.nortalor.onlineservice.ChatActivity;
import com.nortalor.onlineservice.FaceConversionUtil;
import com.nortalor.onlineservice.LoadingFragmentDialog2;
import com.nortalor.onlineservice.PeerDialog;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.Partner;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * contentView sets the layout, records a stay-time report, registers the receiver and clears
 * stored check codes. initViews binds the views, loads the partners and starts the first ticker.
 */
public class QuotedPriceActivity extends BaseInsbuyActivity {

    private static final String TAG = "QuotedPriceActivity";
    private RecyclerView lv_quoted_price = null;

    private TextView noticeMessage;
    private TextView txt_1;
    private TextView txt_compaay;
    private TextView txt_2;
    private ProgressBar pb_programme_load_schedule = null;

    private QuotedPriceAdapter2 quotedPriceAdapter = null;

    /**
     * Shared with the ticker threads. doProgress and onActivityResult set it true, and the current
     * ticker clears it when it stops. The handler reads it to choose between a progress tick and
     * the finished state.
     */
    public boolean loading = true;
    /**
     * Mirrors "isCommission" in the "loading" preferences, which defaults to true, and selects the
     * open or closed eye icon.
     */
    private boolean isShow;
    private LoadingFragmentDialog2 loadingDialog;
    //在线客服参数
    private String nickName;
    private String cellPhone;
    private String userName;
    private SharedPreferences sp;
    private static final String account_id = "YOUR_KF_ACCESS_ID";
    /**
     * Partners parsed in initData. It is null or empty when no providers are stored.
     * onActivityResult walks it again to rebuild name.
     */
    private List<Partner> partenr = null;
    /**
     * Static, so it is visible outside this instance. doProgress sets it to false and the handler
     * sets it to true when it reaches the finished branch.
     */
    public static boolean isFinish = false;
    /**
     * Gate for the broadcast receiver. It becomes true once a tick has shown a partner name or
     * quoting has finished, and no shown code sets it back to false.
     */
    private boolean isflog = false;
    ResQuotation quotation;
    /**
     * Partner names in partenr order. The handler indexes this list with msg.arg2.
     */
    List<String> name = new ArrayList<>();
    private RelativeLayout rl_star;
    /**
     * Request code for BusinessRepetition, matched in onActivityResult.
     */
    public static final int CODE_NEW = 200;
    /**
     * Incremented by each doProgress call and by onDestroy. A ticker keeps looping only while its
     * own id is still current, and the handler drops messages whose what differs.
     */
    private volatile int tickerId = 0;
    /**
     * Created on the UI thread, so ticks posted from the background thread in doProgress are
     * handled on the UI thread and may touch views. arg1 carries the progress count, arg2 an index
     * into name, obj the boxed reset flag, and what the id of the ticker that sent it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops ticks from a retired ticker and ticks still queued after onDestroy, because
            // their id no longer matches.
            if (msg.what != tickerId) {
                return;
            }
            // The finished branch runs for a tick of the current ticker that is handled after
            // loading has been cleared, for example one sent while loading changed during the
            // sleep.
            if (loading) {
                // doProgress always boxes reset into obj, so messages from a ticker carry a
                // non-null Boolean here.
                boolean objFlag = (boolean) msg.obj;
                // Both shown callers pass reset=false, so this label is not changed on those runs.
                if (objFlag) {
                    txt_1.setText("正在报价..");
                }
                // The guard keeps get() from running on an empty list. This happens when initData
                // found no partners, yet the ticker still runs.
                if (name.size() > 0) {
                    isflog = true;
                    txt_compaay.setText(name.get(msg.arg2));
                }

                // Progress equals seconds elapsed, and ProgressBar clamps any value above its max.
                pb_programme_load_schedule.setProgress(msg.arg1);

            } else {
                // Hides the rotating partner labels and fills the bar, which also records the
                // result-page stay time.
                isFinish = true;
                isflog = true;
                txt_1.setText("报价完毕");
                txt_2.setVisibility(View.GONE);
                txt_compaay.setVisibility(View.GONE);
                setProgressBarProgtessMax();
            }

        }
    };


    @Override
    protected void contentView() {

        this.setContentView(R.layout.layout_quoted_price);

        //上报停留时间
        MdrUtil mdr = new MdrUtil(this, "ReportStaytime", "buy_quotation", "报价");
        // Reports the stay time for the quotation page. setProgressBarProgtessMax reports the
        // result page.
        mdr.recordMdr();
        //注册广播接收者
        registerBoradcastReceiver();
        //将校验码清空
        PreferenceUtil.getInstance(this, "car").setPrefString("dd_checkcode", "");
        PreferenceUtil.getInstance(this, "car").setPrefString("dd_checkno", "");

    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);
        super.initViewTitle(R.string.quoted);
        txt_1= (TextView) findViewById(R.id.txt_1);
        txt_compaay= (TextView) findViewById(R.id.txt_compaay);
        txt_2= (TextView) findViewById(R.id.txt_2);
        lv_quoted_price = (RecyclerView) findViewById(R.id.lv_quoted_price);
        pb_programme_load_schedule = (ProgressBar) findViewById(R.id.pb_programme_load_schedule);
        rl_star = (RelativeLayout) findViewById(R.id.rl_star);
        noticeMessage = (TextView) findViewById(R.id.noticeMessage);
        // For this user type in the DongGuan case, the star area gets a 60 px bottom margin and
        // the notice is removed from the layout.
        if (AppConfig.IS_CPIC_USER && Utils.getIsDongGuan(this)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = 60;
            rl_star.setLayoutParams(lp);
            noticeMessage.setVisibility(View.GONE);
        }
        String notice = "      根据监管规定，若给自己的车辆投保，无推广费用和佣金（"
                + getResources().getString(R.string.app_name)
                + "用户与投保人、被保险人和车主中任一角色的证件号相同，视同为给自己的车辆投保）。";
        noticeMessage.setText(notice);
        // When both conditions hold, this INVISIBLE overrides the earlier GONE, so the notice
        // keeps its space without showing.
        if (Utils.getIsDongGuan(this)) {
            noticeMessage.setVisibility(View.INVISIBLE);
        }
        // The right header button shows the customer-service icon. A click on it is handled in
        // onClick.
        Drawable ingPay = getResources().getDrawable(R.drawable.ico_smallkefu_dubaoba);
        ingPay.setBounds(0, 0, ingPay.getMinimumWidth(), ingPay.getMinimumHeight());
        txt_head_right.setCompoundDrawables(ingPay, null, null, null);
        txt_head_right.setTranslationX(getResources().getDimension(R.dimen.dimension_px_020));

        // The eye icon reflects the stored commission setting, and every icon gets the same
        // horizontal offset.
        isShow = PreferenceUtil.getInstance(this, "loading").getPrefBoolean("isCommission", true);
        if (isShow) {
            Drawable ico_eye = getResources().getDrawable(R.drawable.ico_eyes);
            ico_eye.setBounds(0, 0, ico_eye.getMinimumWidth(), ico_eye.getMinimumHeight());
            txt_head_right_left.setCompoundDrawables(ico_eye, null, null, null);
            txt_head_right_left.setTranslationX(getResources().getDimension(R.dimen.dimension_px_020));
        } else {
            Drawable ico_eye = getResources().getDrawable(R.drawable.ico_closeeyes);
            ico_eye.setBounds(0, 0, ico_eye.getMinimumWidth(), ico_eye.getMinimumHeight());
            txt_head_right_left.setCompoundDrawables(ico_eye, null, null, null);
            txt_head_right_left.setTranslationX(getResources().getDimension(R.dimen.dimension_px_020));
        }
        //在线客服
        sp = getSharedPreferences("setting", MODE_PRIVATE);
        // init shows this dialog, and getPeers or the SDK init callbacks dismiss it.
        loadingDialog = new LoadingFragmentDialog2();

        // initData fills name before the ticker first reads it, one second after doProgress
        // starts.
        initData();
        //报价开始
        doProgress(false, "");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears these two stored entries each time the screen returns to the foreground.
        SharedPrefsStrListUtil.setSPBooleanArray(this, "SP_S_C", "SP_S_C_KEY", null);
        SharedPrefsStrListUtil.removeStrList(this, "SP_TEYUE", "SP_TEYUE_KEY");
    }

    /**
     * 开始报价进度
     */
    public void doProgress(final boolean reset, String tip) {
        isFinish = false;
        loading = true;
        // Each call starts its own ticker thread and retires any earlier one. All tickers stop on
        // the shared loading flag.
        final int id = ++tickerId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int progress = 0;
                    int positions = 0;
                    Message message;
                    // The cap of 360 ticks at 1000 ms each limits one run to about 360 seconds.
                    while (loading && progress < 360 && id == tickerId) {
                        // The message is obtained before the sleep, so a tick is still sent if
                        // loading changes during the sleep.
                        message = mHandler.obtainMessage();
                        Thread.sleep(1000);
                        // 每秒进度值+1
                        progress++;
                        // Worked example: with 3 names, positions goes 1, 2, 0, 1, … so the first
                        // tick shows the second name. With 1 name it stays at 0. With 0 names it
                        // only grows, but the handler then skips the lookup.
                        if (positions == name.size() - 1) {
                            positions = 0;
                        } else {
                            positions++;
                        }
                        message.arg2 = positions;
                        message.arg1 = progress;
                        message.obj = reset;
                        // Tags the tick with this ticker's id so the handler can reject ticks from
                        // older tickers.
                        message.what = id;
                        mHandler.sendMessage(message);
                    }
                    // Reached when the 360-tick cap ends the loop, loading was already cleared
                    // elsewhere, or a newer ticker took over; only the current ticker clears it.
                    if (id == tickerId) {
                        loading = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * On missing or empty provider data it shows a toast and returns early, so quotedPriceAdapter
     * stays null and name stays empty.
     */
    private void initData() {
        //加载合作方数据
        String providers = PreferenceUtil.getInstance(QuotedPriceActivity.this, "car").getPrefString("providers", "");
        partenr = JsonUtil.json2list(providers, Partner.class);

        if (partenr == null || partenr.size() == 0) {
            Toast("暂无合作方");
            return;
        }

        for (int i = 0; i < partenr.size(); i++) {

            // Names are added in partenr order, so index i in name refers to partenr.get(i).
            name.add(partenr.get(i).getPartnerName());

        }


        // Builds the adapter from the same partenr list, with a vertical linear layout.
        quotedPriceAdapter = new QuotedPriceAdapter2(QuotedPriceActivity.this, partenr);
        LinearLayoutManager manager = new LinearLayoutManager(QuotedPriceActivity.this);
        lv_quoted_price.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_quoted_price.setAdapter(quotedPriceAdapter);

    }
  

    @Override
    protected void initEvents() {
        // Both header buttons route to onClick below.
        txt_head_right.setOnClickListener(this);
        txt_head_right_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.txt_head_right:
                // Below Android M the permission is granted at install. From M on, init runs only
                // if READ_PHONE_STATE is already granted. Otherwise this click only requests it
                // with code 4369 and does not open customer service.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    init();
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                        init();
                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                4369);
                    }
                }
                break;
            case R.id.txt_head_right_left:
                // Flips isShow, persists it to "isCommission" and swaps the eye icon to match the
                // new state.
                if (isShow) {
                    isShow = false;
                    PreferenceUtil.getInstance(this, "loading").setPrefBoolean("isCommission", isShow);
                    Drawable ico_eye = getResources().getDrawable(R.drawable.ico_closeeyes);
                    ico_eye.setBounds(0, 0, ico_eye.getMinimumWidth(), ico_eye.getMinimumHeight());
                    txt_head_right_left.setCompoundDrawables(ico_eye, null, null, null);
                    txt_head_right_left.setTranslationX(getResources().getDimension(R.dimen.dimension_px_020));
                } else {
                    isShow = true;
                    PreferenceUtil.getInstance(this, "loading").setPrefBoolean("isCommission", isShow);
                    Drawable ico_eye = getResources().getDrawable(R.drawable.ico_eyes);
                    ico_eye.setBounds(0, 0, ico_eye.getMinimumWidth(), ico_eye.getMinimumHeight());
                    txt_head_right_left.setCompoundDrawables(ico_eye, null, null, null);
                    txt_head_right_left.setTranslationX(getResources().getDimension(R.dimen.dimension_px_020));
                }
                // Every click flips the adapter's static isShowStar, and rows are redrawn only
                // when an adapter exists.
                QuotedPriceAdapter2.isShowStar = !QuotedPriceAdapter2.isShowStar;
                if (quotedPriceAdapter != null) {
                    quotedPriceAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Called from the handler's finished branch. It fills the bar to its max and records the
     * result-page stay time.
     */
    public void setProgressBarProgtessMax() {
        pb_programme_load_schedule.setProgress(pb_programme_load_schedule.getMax());
        //上报停留时间
        MdrUtil mdr = new MdrUtil(this, "ReportStaytime", "buy_result", "报价结果");
        mdr.recordMdr();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the stored "uuid" when the screen is destroyed.
        PreferenceUtil.getInstance(this, "car").removeKey("uuid");
        // Retires the running ticker: it stops at its next loop check, and any tick it still sends
        // fails the id test.
        tickerId++;
        mHandler.removeCallbacksAndMessages(null);
        // Pairs with registerBoradcastReceiver, called from contentView.
        unregisterReceiver(receiveBroadCast);
    }

    private void init() {
        // Shows the loading dialog first. If the SDK is already initialized, the dialog is
        // dismissed at once and peers are fetched. Otherwise startKFService initializes the SDK,
        // and its callbacks dismiss the dialog.
        this.loadingDialog.show(getFragmentManager(), "");
        if (AppContext.isKFSDK) {
            loadingDialog.dismiss();
            this.getPeers();
        } else {
            this.startKFService();
        }
    }

    private void getPeers() {
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(List<Peer> peers) {
                // More than one peer opens a PeerDialog with the serialized list. Exactly one
                // opens chat with that peer's id. None opens chat with an empty id. onFailed takes
                // no action.
                if (peers.size() > 1) {
                    PeerDialog peerDialog = new PeerDialog();
                    Bundle args = new Bundle();
                    args.putSerializable("Peers", (Serializable) peers);
                    peerDialog.setArguments(args);
                    peerDialog.show(getFragmentManager(), "");
                } else if (peers.size() == 1) {
                    startChatActivity(peers.get(0).getId());
                } else {
                    startChatActivity("");
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void startKFService() {
        // Runs on its own thread. The listener is set before init is called so the init result
        // reaches it.
        new Thread() {
            @Override
            public void run() {
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {
                        // Marks the SDK ready so later clicks skip initialization and go straight
                        // to getPeers.
                        AppContext.isKFSDK = true;
                        loadingDialog.dismiss();
                        getPeers();
                        Log.d("MobileApplication", "sdk初始化成功");

                        // Face text loading runs on a separate thread after a successful init.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FaceConversionUtil.getInstace().getFileText(AppContext.getInstance());
                            }
                        }).start();
                    }

                    @Override
                    public void onInitFailed() {
                        AppContext.isKFSDK = false;
                        loadingDialog.dismiss();
                        Toast.makeText(QuotedPriceActivity.this, "客服初始化失败", Toast.LENGTH_SHORT).show();
                        Log.d("MobileApplication", "sdk初始化失败");
                    }
                });
                PreferenceUtil.getInstance(QuotedPriceActivity.this, "user").getPrefString("useraccount", "0");
                nickName = PreferenceUtil.getInstance(QuotedPriceActivity.this, "account").getPrefString("nickname", "");
                cellPhone = PreferenceUtil.getInstance(QuotedPriceActivity.this, "account").getPrefString("cellphone", "");
                userName = PreferenceUtil.getInstance(QuotedPriceActivity.this, "account").getPrefString("name", "");
                // Trace: an empty nickname picks the name, even if the name is empty too. A
                // nickname with an empty name picks the cell phone. Both set picks the nickname.
                String displayName;
                if (nickName == null || "".equals(nickName)) {
                    displayName = userName;
                } else if (userName == null || "".equals(userName)) {
                    displayName = cellPhone;
                } else {
                    displayName = nickName;
                }
                //在线客服
                IMChatManager.getInstance().init(AppContext.getInstance(), "action", account_id, "久保" + displayName, Constants.ACCOUNT);
            }
        }.start();
    }

    /**
     * The PeerId extra tells ChatActivity which peer to use and is empty when no peer was
     * returned.
     */
    private void startChatActivity(String peerid) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("PeerId", peerid);
        startActivity(intent);
    }

    private ReceiveBroadCast receiveBroadCast;

    /**
     * Listens only for the quoted-price position action. Adapter rows are expected to send it with
     * a "position" extra.
     */
    public void registerBoradcastReceiver() {
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.telnedex.quotedprice.positions");
        //注册广播
        registerReceiver(receiveBroadCast, myIntentFilter);
    }

    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("com.telnedex.quotedprice.positions")) {
                // Defaults to -1 when the extra is missing, and -1 then finds no entry in the
                // result map.
                int q_position = intent.getIntExtra("position", -1);
                // Clicks are ignored until a tick has shown a name or quoting has finished.
                if (isflog) {
                    // Success path: the adapter's result map has an entry for this position and
                    // that entry reports success.
                    if (quotedPriceAdapter.getResult().containsKey(q_position) && quotedPriceAdapter.getResult().get(q_position).getResult()) {
                        Res res = quotedPriceAdapter.getResult().get(q_position);
                        // The payload becomes the stored "resquote", and the matching request JSON
                        // for the same position is parsed next.
                        quotation = JsonUtil.obj2entity(res.getPayload(), ResQuotation.class);
                        PreferenceUtil.getInstance(QuotedPriceActivity.this, "car").setPrefString("resquote", JsonUtil.obj2Str(quotation));
                        String value = quotedPriceAdapter.getReqQuotes().get(q_position);
                        ReqQuotation reqQuotation2 = JsonUtil.json2entity(value, ReqQuotation.class);
                        // Copies only the non-empty start dates and hours from the quote into the
                        // request, so blank values in the quote keep the request's own values.
                        if (quotation.getStartDateBI() != null && !"".equals(quotation.getStartDateBI())) {
                            reqQuotation2.setStartDateBI(quotation.getStartDateBI());
                        }
                        if (quotation.getStartHourBI() != null && !"".equals(quotation.getStartHourBI())) {
                            reqQuotation2.setStartHourBI(quotation.getStartHourBI());
                        }
                        if (quotation.getStartDateCI() != null && !"".equals(quotation.getStartDateCI())) {
                            reqQuotation2.setStartDateCI(quotation.getStartDateCI());
                        }
                        if (quotation.getStartHourCI() != null && !"".equals(quotation.getStartHourCI())) {
                            reqQuotation2.setStartHourCI(quotation.getStartHourCI());
                        }
                        //保存前将当前校验码清空
                        reqQuotation2.setTfCheckCodeCI("");
                        reqQuotation2.setTfCheckCodeBI("");
                        PreferenceUtil.getInstance(QuotedPriceActivity.this, "car").setPrefString("reqquote", JsonUtil.obj2Str(reqQuotation2));
                        Log.e(TAG, "onReceive: PartnerCode()__" + reqQuotation2.getPartnerCode());
                        Log.e(TAG, "onReceive: PartnerName__" + reqQuotation2.getPartnerName());
                        // Acts only when the quote has no check code. A non-empty reinsurance or
                        // unsupported-kind list opens BusinessRepetition for a CODE_NEW result.
                        // Otherwise BranchOfInsuranceActivity opens with the partner code and
                        // name.
                        if (quotation.getCheckCode() == null || quotation.getCheckCode().equals("")) {
                            if ((quotation.getReinsureInfoList() != null && quotation.getReinsureInfoList().size() != 0) || (quotation.getUnsupportKindList() != null && quotation.getUnsupportKindList().size() != 0)) {
                                Bundle bundle = new Bundle();
                                Intent intent1 = new Intent(QuotedPriceActivity.this, BusinessRepetition.class);
                                bundle.putString("reinsureInfoList", JsonUtil.obj2Str(quotation.getReinsureInfoList()));
                                bundle.putString("claimInfoList", JsonUtil.obj2Str(quotation.getClaimInfoList()));
                                bundle.putString("UnsupportKindList", JsonUtil.obj2Str(quotation.getUnsupportKindList()));
                                intent1.putExtras(bundle);
                                startActivityForResult(intent1, CODE_NEW);
                            } else {
                                Log.e("Quote_onActivity", "TfCheckCodeBI_" + reqQuotation2.getTfCheckCodeBI());
                                Bundle bundle = new Bundle();
                                bundle.putString("partnerCode", reqQuotation2.getPartnerCode());
                                bundle.putString("partnerName", reqQuotation2.getPartnerName());
                                openActivity(BranchOfInsuranceActivity.class, bundle);
                            }
                        }
                    } else {
                        // Failure path, taken when the progress has not passed the bar's max.
                        if (pb_programme_load_schedule.getMax() >= pb_programme_load_schedule.getProgress()) {
                            // A stored error is shown in a dialog, except for one specific
                            // message, for which the click is ignored.
                            if (quotedPriceAdapter.getResult().get(q_position)!=null&&quotedPriceAdapter.getResult().get(q_position).getError() != null) {
                                String message = quotedPriceAdapter.getResult().get(q_position).getError();
                                if ("出现验证码不能点击以此作为判断".equals(message)) {
                                    return;
                                }
                                DialogUtil.getInstance(QuotedPriceActivity.this, true).showDialog("提示",
                                        "" + message, "确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                DialogUtil.getInstance(QuotedPriceActivity.this).dissMissDialog();
                                            }
                                        }).show();
                            }
                            // A result without an error text shows the dialog with an empty
                            // message.
                            if (quotedPriceAdapter.getResult().get(q_position) != null&&quotedPriceAdapter.getResult().get(q_position).getError() == null) {
                                DialogUtil.getInstance(QuotedPriceActivity.this, true).showDialog("提示",
                                        "", "确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                DialogUtil.getInstance(QuotedPriceActivity.this).dissMissDialog();
                                            }
                                        }).show();
                            }
                            // BI stays true only when no result exists yet for this position. That
                            // case shows the still-quoting dialog.
                            boolean BI = true;
                            if (quotedPriceAdapter.getResult().get(q_position) != null) {
                                BI = false;
                            }
                            if (BI | "".equals(quotedPriceAdapter.getResult().get(q_position))) {
                                DialogUtil.getInstance(QuotedPriceActivity.this, false).showDialog(
                                        "提示",
                                        "正在报价，请稍等！", "确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                DialogUtil.getInstance(QuotedPriceActivity.this).dissMissDialog();
                                            }
                                        }).show();
                            }
                        } else {
                            Toast.makeText(QuotedPriceActivity.this, "报价未完成，请等待", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only CODE_NEW with non-null data restarts quoting. Other request codes and a null intent
        // are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: "+resultCode);
        switch (requestCode) {
            case CODE_NEW:
                if (data != null) {
                    // The returned "endData" becomes the adapter's BI start date for the new
                    // round.
                    String date = data.getStringExtra("endData");
                    loading=true;
                    // Rebuilds name from partenr so the handler's indices match the partner order
                    // again.
                    name.clear();
                    for (int i = 0; i <partenr.size() ; i++) {

                        name.add(partenr.get(i).getPartnerName());

                    }
                    // Starts a new ticker, and its fresh id retires any ticker still running.
                    // isflog is not reset, so row clicks stay enabled during the new round.
                    doProgress(false,"");
                    txt_2.setVisibility(View.VISIBLE);
                    txt_compaay.setVisibility(View.VISIBLE);
                    // A new adapter replaces the old one, so results from the earlier round are no
                    // longer read by the receiver.
                    quotedPriceAdapter = new QuotedPriceAdapter2(QuotedPriceActivity.this, partenr);
                    quotedPriceAdapter.setStartDateBI(date);
                    LinearLayoutManager manager = new LinearLayoutManager(QuotedPriceActivity.this);
                    lv_quoted_price.setLayoutManager(manager);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    lv_quoted_price.setAdapter(quotedPriceAdapter);
                }
                break;
        }
    }


}
