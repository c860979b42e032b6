/*
 * Shows a paid order's details in a WebView that renders a bundled HTML page, fills that page with
 * JSON fetched from the backend, and lets the user share the order to WeChat or open a
 * photo-upload screen. initEvents loads the page and calls initData, which requests the order;
 * that request's success handler stores the order and starts getKindList, whose handler in turn
 * calls getPurchasePrice. Each step saves its JSON into a field and reloads the WebView, and the
 * page-finished hook pushes all three fields into the page through JavaScript calls, so the page
 * is refilled with whatever has arrived so far. The payFlag intent extra decides whether leaving
 * the screen returns to MainActivity. Sharing first fetches a share URL for the order, then sends
 * a WeChat web-page message with a scaled app-icon thumbnail.
 */
package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.adapter.MyCardShareAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.nortalor.insbuykeep.util.WechatUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.basic.request.ReqKindProject;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqShareOrder;
import com.telnedex.mobile.basic.response.Kind;
import com.telnedex.mobile.basic.response.ResKindProject;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResShareOrder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *   注释 :  支付成功后显示订单详情页
 */
public class PaySuccessShowInfoActivity extends BaseInsbuyActivity {

    /** 订单详情WebView */
    private WebView wv_order_item_info;
    /**
     * Parsed order. It is null until the order request succeeds, and the photo upload, the
     * identity request and the share message all read it.
     */
    private ResOrderItem resOrderItem;
    /**
     * These start as empty strings, not null, so the check in onPageFinished passes before any
     * data arrives. cityCode comes from the intent and serves as the area code for both follow-up
     * requests.
     */
    private String orderItemJson = "", kindListJson = "", cityCode = "";
    /**
     * Read from the intent, default false. Back navigation goes to MainActivity only when it is
     * true.
     */
    private boolean payFlag = false;

    //微信相关
    private Dialog dialog = null;
    /**
     * The share sheet's dialog and its inflated view. They are held so the cancel button can
     * dismiss the sheet, and both are reset to null on cancel.
     */
    private View view=null;
    /**
     * Thumbnails are scaled to a square of this many pixels on each side, so 150 by 150.
     */
    private static final int THUMB_SIZE = 150;//微信缩略图大小
    private IWXAPI wxApi;
    private String wxUrl;

    /**
     * 获取身份验证方式
     */
    private String zjpayload;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_order_item_info);
        // Reports a stay-time event tagged pay_success each time the content view is set.
        MdrUtil mdr = new MdrUtil(this, "ReportStaytime", "pay_success", "支付成功");
        mdr.recordMdr();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通过WXAPIFactory工厂 获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID", false);
        // Registers the same app id that the API instance was just created with, so later sendReq
        // calls go out under it.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE);
        // Picks the title by comparing intent extras with CPIC and CCIC. Any other value, or a
        // missing extra, falls back to the generic bill title.
        if ("CPIC".equals(getIntent().getStringExtra("partnercode")))
            super.initViewTitle(R.string.bill_tb);
        else if ("CCIC".equals(getIntent().getStringExtra("partnerCode")))
            super.initViewTitle(R.string.bill_dd);
        else
            super.initViewTitle(R.string.bill);

        wv_order_item_info = (WebView) findViewById(R.id.wv_order_item_info);
        //分享到微信
        Drawable drawableShare = getResources().getDrawable(R.drawable.ico_share_dubaoba);
        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing unless bounds
        // are set, so the drawable's minimum size is applied first.
        drawableShare.setBounds(0, 0, drawableShare.getMinimumWidth(), drawableShare.getMinimumHeight());
        txt_head_right.setCompoundDrawables(drawableShare, null, null, null);
        // Shifts the share icon 20 pixels left. The upload icon below gets the same shift.
        txt_head_right.setTranslationX(-20);

        Drawable drawablePlus = getResources().getDrawable(R.drawable.ico_addpic_doubaoba);
        drawablePlus.setBounds(0, 0, drawablePlus.getMinimumWidth(), drawablePlus.getMinimumHeight());
        txt_head_right_left.setCompoundDrawables(drawablePlus, null, null, null);
        txt_head_right_left.setTranslationX(-20);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initEvents() {
        txt_head_right.setOnClickListener(this);
        txt_head_right_left.setOnClickListener(this);

        // Loads the bundled page right away. The order data arrives later through onPageFinished,
        // because every request here completes asynchronously.
        wv_order_item_info.loadUrl("file:///android_asset/PolicyInfo.html");
        wv_order_item_info.getSettings().setJavaScriptEnabled(true);
        wv_order_item_info.setWebChromeClient(new WebChromeClient());
        wv_order_item_info.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 加载H5页面
                if (orderItemJson != null && kindListJson != null) {
                    // Calls the page functions in the order saveKindList, initIdentityType,
                    // initPage. Each argument is escaped JSON placed inside single quotes, and on
                    // the first load the two JSON fields are still empty strings.
                    wv_order_item_info.loadUrl("javascript:saveKindList('" + toJsStringContent(kindListJson) + "')");
                    wv_order_item_info.loadUrl(String.format("javascript:initIdentityType('%s')",toJsStringContent(zjpayload)));
                    wv_order_item_info.loadUrl("javascript:initPage('" + toJsStringContent(orderItemJson) + "')");
                }
            }
        });
        fl_back.setOnClickListener(this);
        initData();
    }

    private static String toJsStringContent(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c < 0x20 || c == '\'' || c == '"' || c == '<' || c == '>' || c == '%'
                    || c == '&' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_back:
                if (v.getId() == R.id.fl_back) {
                    // Without payFlag, this branch does nothing beyond what super.onClick already
                    // handled.
                    if(payFlag) {
                        ActivityUtil.removeKey(this);
                        returnActivity(MainActivity.class);
                        finish();
                    }
                }
                break;

            case R.id.txt_head_right:
                //点击分享
                showChooseShare(this);
                break;

            case R.id.txt_head_right_left:
                //点击传照片
                if (resOrderItem == null) {
                    break;
                }
                String quoteNo = resOrderItem.getQuoteNo();
                Bundle bundle = new Bundle();
                bundle.putString("QuoteNo",quoteNo);
                // Passes the order's quote number to ImageDockingActivity under the key QuoteNo.
                openActivity(ImageDockingActivity.class,bundle);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first. With payFlag set, MainActivity is then opened
        // and this activity is finished explicitly.
        super.onBackPressed();
        if(payFlag) {
            ActivityUtil.removeKey(this);
            returnActivity(MainActivity.class);
            finish();
        }
    }

    public void initData() {
        if (getIntent() != null) {
            Log.e("PaySuccess01", "onSuccess: ");
            // A missing extra leaves payFlag false, so back navigation does not route to
            // MainActivity.
            payFlag = getIntent().getBooleanExtra("payFlag", false);
            cityCode = getIntent().getStringExtra("cityCode");
            ReqOrderItem reqOrderItem = new ReqOrderItem();
            reqOrderItem.setAccount(Constants.ACCOUNT);
            // The order number comes straight from the intent. A missing extra sends a null order
            // number.
            reqOrderItem.setOrderNo(getIntent().getStringExtra("orderNo"));
            reqOrderItem.setCmd("OrderItem");

            try {
                CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqOrderItem)
                        .showMsg(true, getResources().getString(R.string.geting), false)
                        .setInterf(new CustomHttp.Callback() {
                            @Override
                            public void onSuccess(String callbackType, Res t) {
                                // The payload is kept twice: parsed into resOrderItem for the Java
                                // side, and as raw JSON for initPage.
                                if (t.getResult() && t.getPayload() != null) {
                                    resOrderItem = JsonUtil.json2entity(t.getPayload().toString(), ResOrderItem.class);
                                    orderItemJson = t.getPayload().toString();
                                    // Starts the next request only after the order is known,
                                    // because the kind match uses its package id and
                                    // getPurchasePrice later reads its partner code.
                                    getKindList(cityCode, resOrderItem);
                                } else {
                                    Toast(t.getError());
                                }
                            }

                            @Override
                            public void onFailure(String callbackType,
                                                  Object t, Throwable strMsg) {
                            }
                        }).runGet();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getKindList(String areaCode, final ResOrderItem resOrderItem) {
        ReqKindProject reqKindProject = new ReqKindProject();
        reqKindProject.setRiskCode("0501");
        reqKindProject.setAreaCode(areaCode);
        reqKindProject.setCmd("KindProject");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqKindProject)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String callbackType, Res t) {
                            if (t.getResult() && t.getPayload() != null){
                                ResKindProject resKindProject = JsonUtil.json2entity(t.getPayload().toString(), ResKindProject.class);
                                Kind kind = null;
                                String kindStr;
                                // Linear search for the first kind whose project code equals the
                                // order's package id. The first match wins.
                                for (int i = 0; i < resKindProject.getKindList().size(); i++) {
                                    if (resKindProject.getKindList().get(i).getProjectCode().equals(resOrderItem.getPackageId())) {
                                        // A JSON round trip turns the list entry into a separate
                                        // Kind object.
                                        kindStr = JsonUtil.obj2Str(resKindProject.getKindList().get(i));
                                        kind = JsonUtil.json2entity(kindStr, Kind.class);
                                        break;
                                    }
                                }

                                // Falls back to the first entry when nothing matches. For example,
                                // with package P2 and kinds [P1, P3], P1's details are used. With
                                // an empty list, kind stays null and kindListJson keeps its
                                // previous value.
                                if (kind == null && resKindProject.getKindList().size() > 0) {
                                    kindStr = JsonUtil.obj2Str(resKindProject.getKindList().get(0));
                                    kind = JsonUtil.json2entity(kindStr, Kind.class);
                                }
                                if (kind != null) {
                                    kindListJson = JsonUtil.obj2Str(kind.getKindDetailList());
                                }
                                // Reloading fires onPageFinished again, which pushes the new kind
                                // list together with the order JSON.
                                wv_order_item_info.reload();
                            } else {
                                Toast(t.getError());
                            }
                            // Runs whether the kind result succeeded or reported an error, but not
                            // after a network failure, which goes to onFailure instead.
                            getPurchasePrice();
                        }

                        @Override
                        public void onFailure(String callbackType, Object t, Throwable strMsg) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取身份验证方式
     */
    private void getPurchasePrice() {
        ReqPartnerDifference reqPartnerDifference = new ReqPartnerDifference();
        // Safe to dereference only because this method is called solely from the kind-list
        // callback, which runs after resOrderItem was set.
        reqPartnerDifference.setPartnerCode(resOrderItem.getPartnerCode());
        // The fuel-type field carries identifyType here. The returned payload becomes zjpayload
        // and is passed to the page's initIdentityType.
        reqPartnerDifference.setFuelType("identifyType");
        reqPartnerDifference.setRiskCode("0501");
        reqPartnerDifference.setAreaCode(cityCode);
        reqPartnerDifference.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqPartnerDifference).showMsg(true, "数据获取中...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String callbackType, Res t) {
                            if (t.getResult() && t.getPayload() != null) {
                                // Third load of the page, so the identity type joins the order and
                                // kind data. Counting the first load, the page can load up to
                                // three times.
                                zjpayload = t.getPayload().toString();
                                wv_order_item_info.reload();
                            } else {
                                Toast(t.getError());
                            }
                        }

                        @Override
                        public void onFailure(String callbackType, Object t, Throwable strMsg) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showChooseShare(Activity context) {
        view = context.getLayoutInflater().inflate(R.layout.dialog_mycard_share, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The sheet is a full-width strip anchored to the bottom, one 3.5th of the screen tall.
        // For example, 1920 pixels gives (int) 548.57 = 548.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels / 3.5);
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        //初始化动画渲染
        AnimUtil.translationYAnim(view, 300, params.height, 0.0f);
        //分享方式列表
        GridView choosePicType = (GridView) view.findViewById(R.id.gv_mycardshare);
        choosePicType.setAdapter(new MyCardShareAdapter(context.getBaseContext()));
        choosePicType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int pos, long arg3) {
                // Grid position 0 passes flag 1, which wechatShare maps to the timeline scene.
                // Every other position passes 0, the chat-session scene.
                wechatShare(pos == 0 ? 1 : 0);
            }
        });

        // 取消
        ImageButton cancel = (ImageButton) view.findViewById(R.id.ib_close);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Clearing both fields makes the next share tap inflate and build a fresh dialog.
                dialog = null;
                view = null;
            }
        });
        dialog.show();
    }
    private void wechatShare(final int flag) {
        // When WeChat is not installed, only a toast is shown and no share request is made.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            ReqShareOrder reqShareOrder = new ReqShareOrder();
            reqShareOrder.setCmd("ShareOrder");
            reqShareOrder.setOrderNo(resOrderItem.getOrderNo());
            try {
                CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqShareOrder)
                        .showMsg(true, "分享信息获取中...", false)
                        .setInterf(new CustomHttp.Callback() {
                            @Override
                            public void onSuccess(String callbackType, Res res) {
                                if (res.getResult() && res.getPayload() != null) {
                                    // Converts the payload object directly, without the toString
                                    // step the other callbacks use.
                                    ResShareOrder resShareOrder = JsonUtil.obj2entity(res.getPayload(), ResShareOrder.class);
                                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                                    // Scales the app icon to a 150 by 150 thumbnail, then recycles
                                    // the full-size bitmap, which is no longer needed.
                                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);// 压缩位图
                                    bitmap.recycle();
                                    WXWebpageObject webpage = new WXWebpageObject();
                                    webpage.webpageUrl = resShareOrder.getOrderUrl();//url

                                    WXMediaMessage msg = new WXMediaMessage(webpage);
                                    String partnerName = "";
                                    // Only two specific partner names get a suffix. Any other
                                    // name, or an empty or null one, leaves partnerName empty in
                                    // the text.
                                    if (resOrderItem.getPartnerName() != null && !"".equals(resOrderItem.getPartnerName())) {
                                        if ("长安".equals(resOrderItem.getPartnerName())) {
                                            partnerName = resOrderItem.getPartnerName() + "责任保险";
                                        } else if ("太平洋".equals(resOrderItem.getPartnerName())) {
                                            partnerName = resOrderItem.getPartnerName() + "保险";
                                        }
                                    }
                                    // The licence plate is used when present, otherwise the order
                                    // number. The title and description differ only in where the
                                    // closing quote mark falls.
                                    if (resOrderItem.getCarInfo().getLicenseNo() != null && !"".equals(resOrderItem.getCarInfo().getLicenseNo())) {
                                        msg.description = "您的爱车“车牌号" + ":" + resOrderItem.getCarInfo().getLicenseNo() + "在" +
                                                partnerName + "" + "成功投保，点击查看保单详情！";
                                        msg.title = "您的爱车“车牌号:" + resOrderItem.getCarInfo().getLicenseNo() + "”在" +
                                                partnerName + "" + "成功投保，点击查看保单详情！";
                                    } else {
                                        msg.description = "您的爱车“订单号" + ":" + resOrderItem.getOrderNo() + "在" +
                                                partnerName + "" + "成功投保，点击查看保单详情！";
                                        msg.title = "您的爱车“订单号:" + resOrderItem.getOrderNo() + "”在" +
                                                partnerName + "" + "成功投保，点击查看保单详情！";
                                    }

                                    msg.thumbData = WechatUtil.bmpToByteArray(thumb, true);  // 设置缩略图

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    // The current time in milliseconds serves as the transaction
                                    // id for this request.
                                    req.transaction = String.valueOf(System.currentTimeMillis());
                                    req.message = msg;
                                    // Flag 0 sends to a chat session, and any other flag posts to
                                    // the timeline.
                                    req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                                    wxApi.sendReq(req);
                                    application.getApp().setIsWechatLogin("card");
                                } else {
                                    Toast.makeText(PaySuccessShowInfoActivity.this, "信息获取失败...", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(String s, Object o, Throwable throwable) {
                                Toast.makeText(PaySuccessShowInfoActivity.this, "信息获取失败...", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .runGet();
            } catch (Exception e) {
                // The exception is logged with an empty tag and its stack trace is printed. No
                // toast is shown on this path.
                TLog.e("", e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
