/*
 * Shows two web views on one screen and switches between them with the two header tabs. The first
 * view loads the "url" extra at start-up. The second view gets its address from a GET request that
 * runs on the first click of the right tab. Both views share mWebViewClient, which hands some URL
 * schemes to other apps and cancels SSL errors. Both also use mWebClient, which copies each page
 * title into the header. Once a page title matches a keyword, isGoBack is set, and from then on
 * back closes the activity instead of walking web history.
 */
package com.nortalor.insbuykeep.activity.otherinsurance;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.just.agentweb.ChromeClientCallbackManager;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.basic.request.ReqGetSubaoCar;
import com.telnedex.mobile.basic.response.ResGetSubaoCar;

public class OtherInsurancesZHLHActivity extends BaseInsbuyActivity {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.web_zhlh)
    WebView webZHLH;
    @BindView(R.id.web_pabx)
    WebView webPABX;

    private String title = "";
    private String url = "";
    /**
     * Set only by mWebClient and never cleared, so the switch to "back exits" lasts for the rest
     * of the activity.
     */
    private boolean isGoBack = false;
    /**
     * Cleared after the first right-tab click whatever the request's outcome, so a failed fetch is
     * not retried on later clicks.
     */
    private boolean isFistClick = true;

    private static final String TAG = "OtherInsuranceActivity:";

    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (txt_head_centre != null) {
                txt_head_centre.setText(title);
            }
        }
    };


    @Override
    protected void contentView() {
        setContentView(R.layout.activity_other_insurance);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        // Until it runs, webZHLH and webPABX are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {

        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        // Replaced a few lines below by the "title" extra, and later by every page title.
        txt_head_centre.setText("众安&平安");
        txt_head_left_centre.setTextSize(16);
        // This green matches the colour setChangesTitle gives the selected tab.
        txt_head_left_centre.setTextColor(getResources().getColor(R.color.dbb_green));
        txt_head_right_centre.setTextSize(16);

        txt_head_centre.setText(getIntent().getStringExtra("title"));

        url = getIntent().getStringExtra("url");
        Log.e(TAG, "initViews_url: " + url);
        // A missing or empty url shows a toast and finishes the activity. The return skips all web
        // setup, so neither view gets settings or clients.
        if (TextUtils.isEmpty(url)) {
            Toast("传入链接不能为空!");
            finish();
            return;
        } else {
            setInitWeb(webZHLH);
            // Configured now, although webPABX gets its URL and clients only when getPAICInsurance
            // succeeds.
            setInitWeb(webPABX);

            webZHLH.loadUrl(url);
            webZHLH.setWebViewClient(mWebViewClient);
            webZHLH.setWebChromeClient(new mWebClient());

        }
    }

    private void initData() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvents() {

        txt_head_left_centre.setOnClickListener(this);
        txt_head_right_centre.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.txt_head_left_centre:
                setChangesTitle("zhlh");
                break;
            case R.id.txt_head_right_centre:
                setChangesTitle("pabx");
                // Only the first click starts the fetch. Later clicks just switch which view is
                // visible.
                if (isFistClick) {
                    getPAICInsurance();
                    isFistClick = false;
                }
                break;
        }
    }


    /** 返回键 */
    @Override
    public void onBackPressed() {
        // Once a keyword title has been seen, back finishes the activity even if either view still
        // has history.
        if (isGoBack) {
            finish();
            return;
        }
        // History is used only for the visible view. For example, with webPABX showing and able to
        // go back, it steps back one page. With no history, the default back handling runs.
        if (webZHLH.getVisibility() == View.VISIBLE && webZHLH.canGoBack()) {
            webZHLH.goBack();
        } else if (webPABX.getVisibility() == View.VISIBLE && webPABX.canGoBack()) {
            webPABX.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** 按键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /** 切换
     * @param tag zhlh 或 pabx
     */
    private void setChangesTitle(String tag) {
        // One view is shown and the other hidden, with the tab colours swapped to match. Any other
        // tag changes nothing.
        if (tag.equals("zhlh")) {
            txt_head_left_centre.setTextColor(getResources().getColor(R.color.dbb_green));
            txt_head_right_centre.setTextColor(getResources().getColor(R.color.color_black));
            webPABX.setVisibility(View.GONE);
            webZHLH.setVisibility(View.VISIBLE);
        } else if (tag.equals("pabx")) {
            txt_head_left_centre.setTextColor(getResources().getColor(R.color.color_black));
            txt_head_right_centre.setTextColor(getResources().getColor(R.color.dbb_green));
            webPABX.setVisibility(View.VISIBLE);
            webZHLH.setVisibility(View.GONE);
        }
    }

    class mWebClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Both web views use this client, so the header shows the latest title from either
            // one, even if that view is hidden.
            txt_head_centre.setText(title);
            Log.e(TAG, "initViews_title: " + title);
            // A title containing any one of these three strings sets isGoBack, for example a page
            // whose title contains the first keyword.
            if (title.contains("支付") || title.contains("核保失败") || title.contains("中国银联")) {
                isGoBack = true;
            }
            super.onReceivedTitle(view, title);
        }
    }


    /** 初始化 Web */
    private void setInitWeb(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setDatabaseEnabled(true);  //开启数据库存储

        webSettings.setAppCacheEnabled(false);// 关闭应用缓存

        webSettings.setUseWideViewPort(true);
        webSettings.setUseWideViewPort(true); // 适应手机屏幕
        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //混合内容兼容模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false); //不阻止网络图片

    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e(TAG, "onReceivedSslError: " + error.toString());
            // cancel stops the load on any certificate error.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "shouldOverrideUrlLoading: " + url);
            // These schemes are opened through an ACTION_VIEW intent to another app. Returning
            // true stops the WebView from trying to load them. If no app can handle the intent,
            // startActivity throws, the error is only logged, and the click has no visible effect.
            if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("url_Exception", "shouldOverrideUrlLoading: " + e.getMessage());
                }
                return true;
            }
            // All other URLs, including http and https, navigate inside the same view.
            return false;// 返回false由此WebView加载
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /** 平安车险 */
    private void getPAICInsurance() {
        ReqGetSubaoCar reqGetSubaoCar = new ReqGetSubaoCar();
        // The command and partner code select which address the gateway returns. The request is
        // sent with runGet below.
        reqGetSubaoCar.setCmd("GetSubaoCar");
        reqGetSubaoCar.setInsurePartner("PAIC");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, OtherInsurancesZHLHActivity.this, reqGetSubaoCar)
                    .showMsg(true, getResources().getString(R.string.geting), false) //是否显示加载Dialog
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String msg, Res res) {
                            // Success needs both the result flag and a payload. The payload is
                            // turned into a string and parsed into ResGetSubaoCar. If parsing
                            // yields null or the URL is empty, webPABX stays blank and no message
                            // is shown.
                            if (res.getResult() && res.getPayload() != null) {
                                ResGetSubaoCar subaoCar = JsonUtil.json2entity(res.getPayload().toString(), ResGetSubaoCar.class);
                                if (subaoCar != null && !TextUtils.isEmpty(subaoCar.getSubaoCarUrl())) {
                                    webPABX.loadUrl(subaoCar.getSubaoCarUrl());
                                    webPABX.setWebViewClient(mWebViewClient);
                                    webPABX.setWebChromeClient(new mWebClient());
                                }
                            } else {
                                // A false result or a null payload shows the error text. String
                                // concatenation prints "null" when getError returns null.
                                Toast.makeText(OtherInsurancesZHLHActivity.this, res.getError() + "", Toast.LENGTH_SHORT).show();
                            }
                        }


                        @Override
                        public void onFailure(String msg, Object obj, Throwable t) {
                            Toast.makeText(OtherInsurancesZHLHActivity.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }).runGet();
        } catch (Exception e) {
            // Errors thrown while building or starting the request are only printed. isFistClick
            // is still cleared by the caller.
            e.printStackTrace();
        }
    }


    public class JavascriptInterfacez {
        @JavascriptInterface
        public void showToast() {

        }
    }

}
