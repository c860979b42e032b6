/*
 * Hosts a WebView that loads the url extra with JavaScript and DOM storage turned on. It exposes a
 * JSAndroidInterface to pages under the name android. Each link navigation is checked against the
 * host of the starting url. Once a different host is reached, the interface is removed from the
 * view, and this code never adds it back.
 */
package com.nortalor.insbuykeep.activity.otherinsurance;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.JSAndroidInterface;

/**
 * 网页：打开 url，标题取 title，没有标题时用网页标题；返回键先在网页内后退；
 * android 接口只给 url 所在站点的网页，离开该站点后不再提供
 */
public class H5InsurancesPricectivity extends BaseInsbuyActivity {

    protected WebView wv_h5;

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_h5_webview);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        txt_head_centre.setText(getIntent().getStringExtra("title"));
        wv_h5 = (WebView) findViewById(R.id.wv_h5);
        wv_h5.getSettings().setJavaScriptEnabled(true);
        wv_h5.getSettings().setDomStorageEnabled(true);
    }

    @Override
    protected void initEvents() {
        wv_h5.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra("url")).getHost())) {
                    view.removeJavascriptInterface("android");
                }
                return false;
            }
        });
        wv_h5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is used only when no title extra was given; otherwise the header
                // keeps the extra's text.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    txt_head_centre.setText(title);
                }
            }
        });
        // Added before loadUrl so the first page already has it; the interface also gets the
        // header's right button and the fragment manager.
        wv_h5.addJavascriptInterface(new JSAndroidInterface(this, txt_head_right, getSupportFragmentManager()), "android");
        wv_h5.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first, and closes the screen only when there is
        // no earlier page.
        if (wv_h5.canGoBack()) {
            wv_h5.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
