package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.basic.request.ReqKindProject;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.response.Kind;
import com.telnedex.mobile.basic.response.ResKindProject;
import com.telnedex.mobile.basic.response.ResOrderItem;

public class TaiBaoPayActivity extends BaseInsbuyActivity {
    private WebView wv_unionpay;
    private String reallyUrl;
    private String orderNo;
    private String cityCode;
    /**
     * Collects results from getReqOrderItem and then getKindList, and is later passed whole to
     * OrderItemInfoActivity.
     */
    private Bundle info = new Bundle();
    /**
     * Checked and reset in onResume to decide whether to leave for OrderItemInfoActivity.
     */
    private Boolean isOrderItemInfo = false;
    private String urlCurrent = "";

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_unionpay);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.INVISIBLE);
        // A missing payName extra falls back to a generic payment title.
        if (getIntent().getStringExtra("payName") != null) {
            txt_head_centre.setText(getIntent().getStringExtra("payName"));
        } else {
            txt_head_centre.setText("支付");
        }

        wv_unionpay = (WebView) findViewById(R.id.wv_unionpay);
        // WebView settings are applied before initData reads the intent extras.
        setWebView();

        initData();
    }

    @Override
    protected void initEvents() {
        // Reads reallyUrl, so this depends on initData having already run from initViews.
        wv_unionpay.loadUrl(reallyUrl);

        wv_unionpay.setWebChromeClient(new WebChromeClient());
        wv_unionpay.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                Log.e("url_payName", url);
                // 如果页面中链接，如果希望点击链接继续在当前browser中响应，
                // 而不是新开Android的系统browser中响应该链接，必须覆盖 webview 的
                // WebViewClient
                //对微信、支付宝跳转
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Log.e("url_Exception", "shouldOverrideUrlLoading: " + e.getMessage());
                        return true;
                    }
                } else if (url.equals("http://wx.cpic.com.cn/CPICWECHAT/sale/paycallback/redirect?url=http://wxcdcdn.cpic.com.cn/micm/ihandy/report/success.html")) {
                } else if (url.equals("http://wxcdcdn.cpic.com.cn/micm/ihandy/report/success.html")) {
                }
                // Returning false lets the WebView load every other URL itself. The two callback
                // URLs checked above reach this same return.
                return false;
            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {

        wv_unionpay.getSettings().setJavaScriptEnabled(true);
        // GBK applies only to pages that do not declare their own charset.
        wv_unionpay.getSettings().setDefaultTextEncodingName("GBK");
        wv_unionpay.getSettings().setDomStorageEnabled(true);
        wv_unionpay.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_unionpay.getSettings().setAllowFileAccess(true);

        wv_unionpay.getSettings().setDatabaseEnabled(true);
        wv_unionpay.getSettings().setAppCacheEnabled(false);

        // Wide viewport together with overview mode scales the page to fit the screen width. The
        // single-column layout then reflows text for narrow screens.
        wv_unionpay.getSettings().setUseWideViewPort(true);
        wv_unionpay.getSettings().setLoadWithOverviewMode(true);

        wv_unionpay.getSettings().setUseWideViewPort(true);
        wv_unionpay.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * Reads the payment URL, order number and city code from the extras. An empty reallyUrl extra
     * is not assigned and leaves the field null, while a missing extra also leaves it null.
     */
    private void initData() {
        if (getIntent() != null) {
            if (!"".equals(getIntent().getExtras().getString("reallyUrl"))) {
                reallyUrl = getIntent().getExtras().getString("reallyUrl");
            }

            orderNo = getIntent().getExtras().getString("orderNo");
            cityCode = getIntent().getExtras().getString("cityCode");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled. It asks for confirmation before returning to
        // MainActivity; cancel just closes the dialog.
        if (view.getId() == R.id.fl_back) {
            DialogUtil.getInstance(TaiBaoPayActivity.this).showDialog("提示", "是否返回首页?", "确定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确认按钮
                            returnActivity(MainActivity.class);
                            DialogUtil.getInstance(TaiBaoPayActivity.this).dissMissDialog();
                        }
                    }, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消按钮
                            DialogUtil.getInstance(TaiBaoPayActivity.this).dissMissDialog();
                        }
                    }).show();
        }
    }

    /**
     * First of two chained requests. It fetches order details for the given order number with the
     * account from ActivityUtil and the command "OrderItem".
     */
    private void getReqOrderItem(String order) {
        ReqOrderItem reqOrderItem = new ReqOrderItem();
        reqOrderItem.setAccount(ActivityUtil.Account());
        reqOrderItem.setOrderNo(order);
        reqOrderItem.setCmd("OrderItem");

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, TaiBaoPayActivity.this, reqOrderItem)
                    .showMsg(false, getResources().getString(R.string.geting), false).
                    setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String response, Res res) {

                            if (res.getResult() && res.getPayload() != null) {
                                // The payload is turned into JSON through toString() here, unlike
                                // the serialize-and-parse used elsewhere.
                                ResOrderItem resOrderItem = JsonUtil.json2entity(res.getPayload().toString(), ResOrderItem.class);

                                // Overwrites the intent's city code; getKindList then sends this
                                // value as the area code.
                                cityCode = resOrderItem.getCityCode();
                                info.putString("partnerCode", resOrderItem.getPartnerCode());
                                // The raw payload text is kept alongside the individual fields.
                                info.putString("payLoad", res.getPayload().toString());
                                info.putString("citycode", resOrderItem.getCityCode());
                                info.putString("partnerName", resOrderItem.getPartnerName());

                                // Runs only after a successful order fetch, so the kind lookup
                                // always has the order's package id and city code.
                                getKindList(resOrderItem);
                            } else {
                                // An unsuccessful result shows the server's error text as a short
                                // toast, and the kind lookup is skipped.
                                Toast.makeText(TaiBaoPayActivity.this, res.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String response, Object res, Throwable e) {
                        }
                    }).runGet();
        } catch (Resources.NotFoundException e) {
            // The localized "getting" string can throw Resources.NotFoundException; like any other
            // exception it is only printed.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the product kinds for risk code "0501" in the order's city. It picks the kind whose
     * project code equals the order's package id and stores its detail list in info as JSON.
     */
    private void getKindList(final ResOrderItem resOrderItem) {
        ReqKindProject reqKindProject = new ReqKindProject();
        reqKindProject.setRiskCode("0501");
        reqKindProject.setAreaCode(cityCode);
        reqKindProject.setCmd("KindProject");

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqKindProject)
                    .showMsg(false, "信息获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String response, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResKindProject resKindProject = JsonUtil.json2entity(res.getPayload().toString(), ResKindProject.class);

                        Kind kind = null;
                        // The first kind whose projectCode matches the packageId wins. It is
                        // copied by serializing and parsing it again. For example, with packageId
                        // "B" and kinds [A, B, B], the first B is used.
                        for (int i = 0; i < resKindProject.getKindList().size(); i++) {
                            if (resKindProject.getKindList().get(i).getProjectCode().equals(resOrderItem.getPackageId())) {
                                kind = JsonUtil.json2entity(JsonUtil.obj2Str(resKindProject.getKindList().get(i)), Kind.class);
                                break;
                            }
                        }

                        // 没有匹配的套餐时取第一个
                        if (kind == null && resKindProject.getKindList().size() > 0) {
                            // When nothing matches, the first kind in a non-empty list is used
                            // instead.
                            kind = JsonUtil.json2entity(JsonUtil.obj2Str(resKindProject
                                    .getKindList().get(0)), Kind.class);
                        }

                        // Only the kind's detail list is stored, under "kindListJson", for the
                        // next screen.
                        String kindListJson = JsonUtil.obj2Str(kind.getKindDetailList());
                        info.putString("kindListJson", kindListJson);
                    } else {
                        // A failed kind lookup shows the server error, and info keeps only the
                        // order fields.
                        Toast.makeText(TaiBaoPayActivity.this, res.getError(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String response, Object res, Throwable e) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // finish() runs before OrderItemInfoActivity is opened, so this screen is dropped from the
        // back stack. Resetting the flag stops a repeat if onResume runs again before the finish
        // takes effect.
        if (isOrderItemInfo) {
            finish();
            openActivity(OrderItemInfoActivity.class, info);
            isOrderItemInfo = false;
        }
    }


}
