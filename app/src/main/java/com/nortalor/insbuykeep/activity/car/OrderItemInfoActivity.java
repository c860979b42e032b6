/*
 * Shows one car-insurance order in a WebView running a bundled asset page, by pushing JSON strings
 * into page functions through javascript: URLs. The order JSON and kind list come from intent
 * extras. The identity-type payload comes from a PartnerDifference request. Injection runs in
 * onPageFinished, but only once that request has succeeded and installed the client, and again two
 * seconds after initViews through a Timer that posts to mHandler. A SpecialAgreement request
 * decides whether the service button and add-photo icon appear. The service button shows saved
 * selections or fetches ActivityService options whose ticks, kept in listsFlag, are saved with
 * SaveServiceConfigs. The share icon sends a ShareOrder URL to WeChat.
 */
package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.MyCardShareAdapter;
import com.nortalor.insbuykeep.adapter.ServicesDialogListAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.listview.ChildLiistView;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.WechatUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.activity.request.ReqActivityService;
import com.telnedex.mobile.activity.response.ActivityServiceConfig;
import com.telnedex.mobile.activity.response.ResActivityService;
import com.telnedex.mobile.basic.request.GiftServiceConfig;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqSaveServiceConfigs;
import com.telnedex.mobile.basic.request.ReqShareOrder;
import com.telnedex.mobile.basic.request.ReqSpecialAgreement;
import com.telnedex.mobile.basic.response.OptionExt;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResShareOrder;
import com.telnedex.mobile.basic.response.ResSpecialAgreement;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderItemInfoActivity extends BaseInsbuyActivity {

    private WebView wv_order_item_info;
    private Button btn_layout_bottom_one;
    /**
     * Parsed from the payLoad extra in initViews. It is then changed in place: smsAddress is
     * cleared before re-serialising, and serviceConfigInfos is replaced after a successful save,
     * which flips the bottom button into summary mode.
     */
    ResOrderItem item;
    private String citycode;
    private Button btn_sure;
    private IWXAPI wxApi;
    /**
     * Edge length in pixels of the square thumbnail attached to the WeChat message; the app icon
     * is scaled to 150 x 150.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Starts empty and is overwritten in initViews with the re-serialised item, not the raw extra,
     * so the page never sees the cleared smsAddress.
     */
    private String orderItemJson = "";
    private String kindListJson = "";
    /**
     * One Timer per activity, used for a single delayed task; onDestroy cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Raw payload text of the PartnerDifference response, handed unchanged to the page's
     * initIdentityType function.
     */
    private String zjpayload;
    private ServicesDialogListAdapter servicesDialogListAdapter;
    private ChildLiistView lv_services;
    /**
     * Last ActivityService response. getSaveServiceConfigs indexes into it, so it must be set
     * before the confirm button can exist.
     */
    private ResActivityService resActivityService;
    /**
     * One inner list per service config and one Boolean per option, index-aligned with
     * resActivityService. It is rebuilt on each fetch and read back when saving.
     */
    private List<List<Boolean>> listsFlag = new ArrayList<List<Boolean>>();
    private String wxUrl;

    @Override
    protected void contentView() {
        // Starts the identity-type request as soon as the layout is set. Its success handler is
        // what installs the WebViewClient that injects data on page load.
        setContentView(R.layout.layout_order_item_info);
        getPurchasePrice();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same id is passed to both calls; wechatShare relies on this registered instance.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer first prevents a fresh post, and clearing the handler drops any
        // message already queued, so loadUrl is not called on a finished activity.
        timer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE,
                View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE);

        // The title is chosen from the partnerCode extra. The four known codes map to string
        // resources. Any other code, including a missing one, uses partnerName plus a fixed
        // suffix, or a fixed default when partnerName is empty.
        if (!"CPIC".equals(getIntent().getStringExtra("partnerCode"))&&
                !"CCIC".equals(getIntent().getStringExtra("partnerCode"))&&
                !"GPIC".equals(getIntent().getStringExtra("partnerCode"))&&
                !"CICP".equals(getIntent().getStringExtra("partnerCode"))){
            if (TextUtils.isEmpty(getIntent().getStringExtra("partnerName"))){
                txt_head_centre.setText("长安保险车险保单");
            }else{
                txt_head_centre.setText(getIntent().getStringExtra("partnerName")+"保险车险保单");
            }
        }else if("CPIC".equals(getIntent().getStringExtra("partnerCode"))){
            super.initViewTitle(R.string.bill_tb);
        }else if("CCIC".equals(getIntent().getStringExtra("partnerCode"))){
            super.initViewTitle(R.string.bill_dd);
        }else if("GPIC".equals(getIntent().getStringExtra("partnerCode"))){
            super.initViewTitle(R.string.bill_gs);
        }else if("CICP".equals(getIntent().getStringExtra("partnerCode"))){
            super.initViewTitle(R.string.bill_zh);
        }

        wv_order_item_info = findViewById(R.id.wv_order_item_info);
        btn_layout_bottom_one = findViewById(R.id.btn_layout_bottom_one);
        if(getIntent()!=null){
            orderItemJson = getIntent().getStringExtra("payLoad");
            kindListJson = getIntent().getStringExtra("kindListJson");
        }
        // The payLoad extra must hold a ResOrderItem JSON; every later method dereferences item
        // without a null check.
        item = JsonUtil.obj2entity(orderItemJson, ResOrderItem.class);
        // smsAddress is blanked on the entity and then written back into orderItemJson, so the
        // value never reaches the page.
        if(item.getFeeRecord()!=null){
            item.getFeeRecord().setSmsAddress("");
        }
        orderItemJson = JsonUtil.obj2Str(item);
        // Status "5" puts the share icon on the right header view. The negative translation moves
        // it 20 pixels left.
        if (item.getOrderStatus() != null && !"".equals(item.getOrderStatus()) && "5".equals(item.getOrderStatus())) {
            Drawable drawableWx = getResources().getDrawable(R.drawable.ico_share_dubaoba);
            drawableWx.setBounds(0, 0, drawableWx.getMinimumWidth(), drawableWx.getMinimumHeight());
            txt_head_right.setCompoundDrawables(drawableWx, null, null, null);
            txt_head_right.setTranslationX(-20);
        }
        // Only statuses "2" and "3" get the add-photo drawable. Whether that view is visible is
        // decided later by the isHideUploadImage option.
        if (item.getOrderStatus() != null && !"".equals(item.getOrderStatus()) && ("2".equals(item.getOrderStatus())||"3".equals(item.getOrderStatus()))) {
            Drawable drawable = getResources().getDrawable(R.drawable.ico_addpic_doubaoba);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_head_right_left.setCompoundDrawables(drawable, null, null, null);
            txt_head_right_left.setTranslationX(-20);
        }
        // Runs the injection again after 2000 ms. If the PartnerDifference response arrives after
        // the page has finished loading, the client it installs never sees onPageFinished, and
        // this delayed pass is the only one.
        timer.schedule(task, 2000);

        // Decides visibility of the service button and add-photo icon from server options.
        getPurchasePriceServices();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initEvents() {
        // The page is filled only through javascript: URLs, so JavaScript has to be enabled on
        // this WebView.
        wv_order_item_info.loadUrl("file:///android_asset/PolicyInfo.html");
        wv_order_item_info.getSettings().setJavaScriptEnabled(true);
        txt_head_right.setOnClickListener(this);
        txt_head_right_left.setOnClickListener(this);
        btn_layout_bottom_one.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:// 关闭
                finish();
                break;
            case R.id.txt_head_right:
                // Opens the bottom share sheet; the actual share happens after a grid item is
                // picked.
                showChooseShare(this);
                break;
            case R.id.txt_head_right_left:// 添加照片
                // Passes the quote number under the key "QuoteNo" to the photo screen.
                String quoteNo = item.getQuoteNo();
                Bundle bundle = new Bundle();
                bundle.putString("QuoteNo", quoteNo);
                openActivity(ImageDockingActivity.class, bundle);
                break;
            case R.id.btn_layout_bottom_one://选择服务
                // Once selections are saved on item, the button only shows a summary, so services
                // are not fetched or saved twice.
                if (item.getServiceConfigInfos() != null && item.getServiceConfigInfos().size() > 0) {
                    dialogShowInfo();
                } else {
                    getServicesData();
                }
                break;
            // btn_sure lives in the services dialog built by getServicesData, so this case is
            // reachable only after that fetch succeeded. The dialog is closed before saving.
            case R.id.btn_sure:
                DialogUtil.getInstance(this).dissMissDialog();
                getSaveServiceConfigs();
                break;
            default:
                break;
        }
    }

    private void dialogShowInfo() {
        String info = "您选择的是：";
        // Joins option contents with "+" and no trailing separator. For example, A, B, C gives the
        // prefix followed by A+B+C; a single option gives the prefix followed by A.
        for (int i = 0; i < item.getServiceConfigInfos().size(); i++) {
            info += item.getServiceConfigInfos().get(i).getGiftDetailContent() + (item.getServiceConfigInfos().size() - 1 == i ? "" : "+");
        }
        View view = LayoutInflater.from(OrderItemInfoActivity.this).inflate(R.layout.view_dialog, null);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        dialog_content.setText(info);
        // Uses the shared DialogUtil instance. Unlike the services dialog, this one can be
        // dismissed by tapping outside.
        DialogUtil.getInstance(OrderItemInfoActivity.this, true).showDialog(view)
                .setBackgroundResource(R.drawable.btn_login_cricular_white)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    private void getPurchasePriceServices() {
        // Asks for field-display options for this partner, area and risk code "0501". The fixed
        // account constant is used rather than the user's.
        ReqSpecialAgreement req = new ReqSpecialAgreement();
        req.setAccount(Constants.ACCOUNT);//公用账户
        req.setCmd("SpecialAgreement");
        req.setAreaCode(getIntent().getStringExtra("citycode"));
        req.setFuelType("fieldDisplay");
        req.setPartnerCode(getIntent().getStringExtra("partnerCode"));
        req.setRiskCode("0501");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true, "数据获取中...", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String url, Res res) {
                            // A false result or null payload shows the server error. Transport
                            // failures reach the empty onFailure, so nothing is shown.
                            if (res.getResult() && res.getPayload() != null) {
                                ResSpecialAgreement entity = JsonUtil.json2entity(res.getPayload().toString(),
                                        ResSpecialAgreement.class);
                                // Only the first element's option list is read, and options are
                                // matched by optionCode.
                                if (entity != null && entity.getElementList() != null && entity.getElementList().get(0) != null) {
                                    List<OptionExt> optionList = entity.getElementList().get(0).getOptionList();
                                    for (int i = 0; i < optionList.size(); i++) {
                                        // The service button shows only when status is "5", ext1
                                        // is not "0", and sumPremiumBI is present and at least
                                        // 2000. For example, 1999 keeps it hidden while 2000 shows
                                        // it.
                                        if (optionList.get(i).getOptionCode().equals("isactivityFlag")) {
                                            if (item.getOrderStatus().equals("5")) {//已支付
                                                if (optionList.get(i).getExt1().equals("0")) {
                                                    //不显示
                                                } else {//显示
                                                    if (item.getSumPremiumBI() == null || item.getSumPremiumBI() < 2000) {//保费小于2000 不显示
                                                    } else {//显示
                                                        btn_layout_bottom_one.setVisibility(View.VISIBLE);
                                                        if (item.getServiceConfigInfos() != null && item.getServiceConfigInfos().size() > 0) {
                                                            btn_layout_bottom_one.setText("查看已选择服务");
                                                        } else {
                                                            btn_layout_bottom_one.setText("选择服务");
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (optionList.get(i).getOptionCode().equals("isHideUploadImage")) {
                                            // Visibility follows ext1 regardless of order status.
                                            // For statuses other than 2 and 3 the view is shown
                                            // without the add-photo drawable.
                                            if (optionList.get(i).getExt1().equals("0")) {//不显示
                                                txt_head_right_left.setVisibility(View.GONE);
                                            } else {//显示
                                                Log.e("url_OrderStatus", "initViews111: "+item.getOrderStatus() );
                                               txt_head_right_left.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            } else {
                                DialogUtil.showDialog(OrderItemInfoActivity.this, "提示", res.getError());
                            }
                        }

                        // Failures are silently ignored here; no dialog is shown and no state
                        // changes.
                        @Override
                        public void onFailure(String anEnum, Object throwable, Throwable extras) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getPurchasePrice() {
        ReqPartnerDifference req = new ReqPartnerDifference();
        // fuelType "identifyType" with risk code "0501"; the response payload becomes zjpayload.
        req.setPartnerCode(getIntent().getStringExtra("partnerCode"));
        req.setFuelType("identifyType");
        req.setRiskCode("0501");
        req.setAreaCode(getIntent().getStringExtra("citycode"));
        req.setCmd("PartnerDifference");
        try {

            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true, "数据获取中...", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                // Stored in a field because the page client below and the delayed
                                // handler both read it.
                                zjpayload = res.getPayload().toString();

                                // The client is installed only on success. If the request fails,
                                // page loads never trigger injection, and only the timer pass
                                // runs.
                                wv_order_item_info.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        super.onPageFinished(view, url);
                                        // Calls go in the order kind list, identity types, order
                                        // data, which is the same order used by mHandler. Each
                                        // value is escaped for a single-quoted JS literal.
                                        if (orderItemJson != null && kindListJson != null) {
                                            wv_order_item_info.loadUrl("javascript:saveKindList('" + escapeJs(kindListJson) + "')");
                                            wv_order_item_info.loadUrl(String.format("javascript:initIdentityType('%s')", escapeJs(zjpayload)));
                                            wv_order_item_info.loadUrl("javascript:initPage('" + escapeJs(orderItemJson) + "')");
                                            Log.e("OrderItemInfo_kindList", "" + kindListJson.toString());
                                            Log.e("OrderItemInfo_initIden", "" + zjpayload.toString());
                                            Log.e("OrderItemInfo_initPage", "" + orderItemJson.toString());
                                        }
                                    }
                                });
                            } else {
                                DialogUtil.showDialog(OrderItemInfoActivity.this, "提示", res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String anEnum, Object throwable, Throwable extras) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getServicesData() {
        ReqActivityService req = new ReqActivityService();
        // The premium is sent as text; a null sumPremiumBI becomes "null".
        req.setBiPremium(item.getSumPremiumBI() + "");
        req.setCmd("ActivityService");
        try {
            CustomHttp.getInstance(AppConfig.ACTIVITYS_URL, this, req).showMsg(true, "数据获取中...", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                resActivityService = JsonUtil.json2entity(res.getPayload().toString(), ResActivityService.class);
                                // Clearing before rebuilding keeps listsFlag index-aligned with
                                // the newest response when the button is tapped again after a
                                // cancel.
                                listsFlag.clear();
                                if (resActivityService != null && resActivityService.getServiceConfigs() != null) {
                                    for (int i = 0; i < resActivityService.getServiceConfigs().size(); i++) {
                                        List<Boolean> listFlag = new ArrayList<Boolean>();
                                        ActivityServiceConfig data = resActivityService.getServiceConfigs().get(i);
                                        // Defaults for "001" tick only the first option. For
                                        // example, three options give true, false, false. For
                                        // "000" all are ticked: true, true, true. Any other flag
                                        // leaves the inner list empty.
                                        for (int j = 0; j < data.getServiceConfigInfos().size(); j++) {
                                            //如果 giftFlag  000 多选，001 单选
                                            if (data.getGiftFlag().equals("001")) {
                                                if (j == 0) {
                                                    listFlag.add(true);
                                                } else {
                                                    listFlag.add(false);
                                                }
                                            } else if (data.getGiftFlag().equals("000")) {
                                                listFlag.add(true);
                                            }
                                        }
                                        // Added even when empty, so listsFlag.get(i) always
                                        // matches serviceConfigs.get(i).
                                        listsFlag.add(listFlag);
                                    }
                                    // The confirm button gets this activity as its listener, which
                                    // routes it to the btn_sure case in onClick.
                                    View view = LayoutInflater.from(OrderItemInfoActivity.this).inflate(R.layout.view_dialog_content, null);
                                    lv_services = view.findViewById(R.id.lv_services);
                                    btn_sure = view.findViewById(R.id.btn_sure);
                                    btn_sure.setOnClickListener(OrderItemInfoActivity.this);

                                    // The adapter receives listsFlag through
                                    // setServiceConfigsFlag. getSaveServiceConfigs reads that same
                                    // field when building the request.
                                    servicesDialogListAdapter = new ServicesDialogListAdapter(OrderItemInfoActivity.this, resActivityService.getServiceConfigs());
                                    servicesDialogListAdapter.setServiceConfigsFlag(listsFlag);
                                    lv_services.setAdapter(servicesDialogListAdapter);
                                    DialogUtil.getInstance(OrderItemInfoActivity.this, true).showDialog(view)
                                            .setBackgroundResource(R.drawable.btn_login_cricular_white)
                                            .show();
                                }
                            } else {
                                DialogUtil.showDialog(OrderItemInfoActivity.this, "提示", res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String anEnum, Object throwable, Throwable extras) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSaveServiceConfigs() {
        ReqSaveServiceConfigs req = new ReqSaveServiceConfigs();
        req.setCmd("SaveServiceConfigs");
        req.setOrderNo(item.getOrderNo());

        // Collects every option whose flag is true, across all configs. For example, flags
        // [[true,false],[true,true]] yield three entries. Declared final so the callback can store
        // exactly what was sent.
        final List<GiftServiceConfig> giftServiceConfigsF = new ArrayList<GiftServiceConfig>();
        for (int i = 0; i < resActivityService.getServiceConfigs().size(); i++) {
            for (int j = 0; j < resActivityService.getServiceConfigs().get(i).getServiceConfigInfos().size(); j++) {
                // Relies on listsFlag having one Boolean per option, as built in getServicesData.
                if (listsFlag.get(i).get(j)) {
                    GiftServiceConfig giftServiceConfig = new GiftServiceConfig();
                    giftServiceConfig.setGiftDetailCode(
                            resActivityService.getServiceConfigs().get(i).getServiceConfigInfos().get(j).getGiftDetailCode()
                    );
                    giftServiceConfig.setGiftDetailContent(
                            resActivityService.getServiceConfigs().get(i).getServiceConfigInfos().get(j).getGiftDetailContent()
                    );
                    giftServiceConfigsF.add(giftServiceConfig);
                }
            }
        }
        // An empty list is still sent when nothing is ticked.
        req.setServiceConfigInfos(giftServiceConfigsF);
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true, "数据获取中...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                // The saved list replaces item's configs. The next tap on the
                                // bottom button therefore shows the summary, which is also shown
                                // right away.
                                item.setServiceConfigInfos(giftServiceConfigsF);
                                btn_layout_bottom_one.setText("查看已选择服务");
                                dialogShowInfo();
                            } else {
                                DialogUtil.showDialog(OrderItemInfoActivity.this, "提示", res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String anEnum, Object throwable, Throwable extras) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Dialog dialog = null;
    private View view = null;

    private void showChooseShare(Activity activity) {
        view = activity.getLayoutInflater()
                .inflate(R.layout.dialog_mycard_share, null);
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        // The sheet is one 3.5th of the screen height and full width, anchored to the bottom. For
        // example, a 2240-pixel-tall screen gives 640.
        wl.height = (int) (getResources().getDisplayMetrics().heightPixels / 3.5);
        wl.width = getResources().getDisplayMetrics().widthPixels;
        wl.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(wl);
        // Passes 300, the sheet height and 0 to AnimUtil.translationYAnim for the opening
        // animation.
        AnimUtil.translationYAnim(view, 300, wl.height, 0);

        // 微信/朋友圈
        GridView gv_mycardshare = view.findViewById(R.id.gv_mycardshare);
        gv_mycardshare.setAdapter(new MyCardShareAdapter(activity.getBaseContext()));
        gv_mycardshare.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Grid position 0 maps to flag 1, which is the Timeline scene. Every other
                // position maps to flag 0, which is a chat session.
                wechatShare(position == 0 ? 1 : 0);
            }

        });

        // 返回
        view.findViewById(R.id.ib_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both fields are cleared after dismissing, so the next showChooseShare
                        // builds a new dialog and view.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        dialog = null;
                        view = null;
                    }
                });
        dialog.show();

    }

    /**
     * 微信分享
     */
    private void wechatShare(final int flag) {
        // Nothing is requested when WeChat is not installed; a toast is shown instead.
        if (wxApi.isWXAppInstalled()) {
            final ReqShareOrder req = new ReqShareOrder();
            req.setCmd("ShareOrder");
            req.setOrderNo(item.getOrderNo());
            try {
                CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true,
                        "分享信息获取中...", false)
                        .setInterf(new CustomHttp.Callback() {

                            @Override
                            public void onSuccess(String url, Res res) {
                                if (res.getResult() && res.getPayload() != null) {
                                    // The response supplies the URL that the shared web page
                                    // opens.
                                    ResShareOrder resf = JsonUtil.obj2entity(res.getPayload(),
                                            ResShareOrder.class);

                                    // The icon is scaled to THUMB_SIZE and the full-size bitmap is
                                    // recycled right after, since only the thumbnail is used.
                                    Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                                            R.drawable.app_icon);
                                    Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                                    bmp.recycle();

                                    WXWebpageObject webpage = new WXWebpageObject();

                                    webpage.webpageUrl = resf.getOrderUrl();
                                    Log.e("分享的url", resf.getOrderUrl());

                                    WXMediaMessage msg = new WXMediaMessage(webpage);
                                    String partnerName = "";
                                    // An empty or null partner name leaves partnerName empty. One
                                    // specific name gets a different suffix from all others.
                                    if (item.getPartnerName() != null && !"".equals(item.getPartnerName())) {
                                        if ("长安".equals(item.getPartnerName())) {
                                            partnerName = item.getPartnerName() + "责任保险";
                                        } else {
                                            partnerName = item.getPartnerName() + "保险";
                                        }
                                    }
                                    // Title and description name the licence number when present;
                                    // otherwise they fall back to the order number.
                                    if (item.getCarInfo().getLicenseNo() != null && !"".equals(item.getCarInfo().getLicenseNo())) {
                                        msg.description = "您的爱车“车牌号:" + item.getCarInfo().getLicenseNo()
                                                + "在" + partnerName + "成功投保，点击查看保单详情！";

                                        msg.title = "您的爱车“车牌号:" + item.getCarInfo().getLicenseNo() + "”在" + partnerName
                                                + "成功投保，点击查看保单详情！";

                                    } else {
                                        msg.description = "您的爱车“订单号:" + item.getOrderNo() + "在" + partnerName +
                                                "成功投保，点击查看保单详情！";

                                        msg.title = "您的爱车“订单号:" + item.getOrderNo() + "”在" + partnerName +
                                                "成功投保，点击查看保单详情！";

                                    }
                                    // WXMediaMessage carries the thumbnail as bytes, so the scaled
                                    // bitmap is converted here.
                                    msg.thumbData = WechatUtil.bmpToByteArray(thumb, true);

                                    SendMessageToWX.Req linkReq = new SendMessageToWX.Req();
                                    // The current time in milliseconds serves as the request's
                                    // transaction string.
                                    linkReq.transaction = String.valueOf(System.currentTimeMillis());
                                    linkReq.message = msg;
                                    // Flag 0 sends to a chat session; any other value sends to
                                    // Timeline.
                                    linkReq.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
                                            : SendMessageToWX.Req.WXSceneTimeline;
                                    wxApi.sendReq(linkReq);
                                    // Marks the application object with "card" right after the
                                    // request is handed to WeChat.
                                    application.getApp().setIsWechatLogin("card");
                                } else {
                                    Toast.makeText(OrderItemInfoActivity.this,
                                            "信息获取失败...", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(String anEnum, Object throwable, Throwable extras) {
                                Toast.makeText(OrderItemInfoActivity.this, "信息获取失败...", Toast.LENGTH_SHORT).show();

                            }
                        }).runGet();
            } catch (Exception e) {
                TLog.e("", e.getMessage());
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    // 转义后作为 JS 单引号字符串字面量注入页面
    private static String escapeJs(String value) {
        // Null is passed through unchanged. Concatenating that result into a script inserts the
        // text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the added backslashes are not
        // doubled again. For example, a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /****************
     * 延迟后再次向页面注入保单数据
     *******************/
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // run() executes on the Timer's own thread, so it only posts a message; the WebView
            // calls happen in mHandler.
            Message message = mHandler.obtainMessage();
            mHandler.sendMessage(message);
        }
    };

    /**
     * Created with no Looper argument while the activity is being constructed, so messages are
     * handled on the main thread, where WebView calls must run.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs the same three injections in the same order as onPageFinished, without that
            // method's null check.
            wv_order_item_info.loadUrl("javascript:saveKindList('" + escapeJs(kindListJson) + "')");
            wv_order_item_info.loadUrl(String.format("javascript:initIdentityType('%s')", escapeJs(zjpayload)));
            wv_order_item_info.loadUrl("javascript:initPage('" + escapeJs(orderItemJson) + "')");

        }
    };
}
