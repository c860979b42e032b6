/*
 * General web page screen driven by the intent extras "title", "url" and "rate". With a non-empty
 * "rate" extra, the "url" value is treated as HTML markup and rendered directly with zoom enabled.
 * Otherwise it is loaded as an address through Myclient, which hands tel: links to a call intent
 * and, after each page finishes, passes two strings stored in the "car" preferences to the page's
 * initPage function.
 */
package com.nortalor.insbuykeep.activity.assist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.library.util.PreferenceUtil;

public class CommonActivity extends BaseInsbuyActivity {

    private WebView wv_common;
    private String title = "";
    private String url = "";

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_common);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE,
                View.INVISIBLE);

        wv_common = (WebView) findViewById(R.id.wv_common);
        wv_common.getSettings().setJavaScriptEnabled(true);
        wv_common.getSettings().setDefaultTextEncodingName("utf-8");
        txt_head_centre.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");

        // TextUtils.isEmpty is true for null as well, so this branch runs only when "rate" is
        // present and non-empty.
        if (getIntent().getStringExtra("rate") != null && !TextUtils.isEmpty(getIntent()
                .getStringExtra("rate"))) {

            wv_common.getSettings().setBuiltInZoomControls(true);
            wv_common.getSettings().setSupportZoom(true);
            wv_common.getSettings().setUseWideViewPort(true);
            wv_common.getSettings().setLoadWithOverviewMode(true);
            // In this branch url holds markup rather than an address; the charset is given in the
            // MIME type string.
            wv_common.loadData(url, "text/html;charset=UTF-8", null);
        } else {

            initData();
            // Only this branch installs Myclient, so tel: handling and the initPage call happen
            // only for pages loaded by address.
            wv_common.setWebViewClient(new Myclient());
            wv_common.setWebChromeClient(new WebChromeClient());

        }
    }

    private void initData() {

        wv_common.loadUrl(url);
    }

    /**
     * 加载webview控件
     */
    void setWebView() {
        wv_common.getSettings().setJavaScriptEnabled(true); // 是否支持JavaScript
        wv_common.getSettings().setDomStorageEnabled(true);
        wv_common.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_common.getSettings().setAllowFileAccess(true);

        wv_common.getSettings().setDatabaseEnabled(true);
        wv_common.getSettings().setAppCacheEnabled(false);
        wv_common.getSettings().setUseWideViewPort(true);

    }

    @Override
    protected void initEvents() {

    }

    class Myclient extends WebViewClient {
        @Override

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("url00", url);
            if (url.startsWith("tel:")) {
                // ACTION_CALL dials the number directly rather than opening the dialer, which
                // needs the CALL_PHONE permission.
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // Returning false lets the WebView load every other URL itself.
            return false;

        }

        @SuppressLint("NewApi")
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getIntent().getStringExtra("rate") == null || TextUtils.isEmpty(getIntent()
                    .getStringExtra("rate"))) {
                Log.e("else", "else");
                // Builds initPage('<resquote>','<reqquote>') from the "car" preferences, each
                // defaulting to an empty string, so nothing stored gives initPage('','').
                wv_common.loadUrl("javascript:initPage" + "(" + "'"
                        + PreferenceUtil.getInstance(CommonActivity.this, "car")
                        .getPrefString("resquote", "") + "'," + "'" + PreferenceUtil
                        .getInstance(CommonActivity.this, "car")
                        .getPrefString("reqquote", "") + "'" + ")");
            }

        }


    }

}
