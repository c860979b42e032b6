/*
 * Shows the bundled about page from assets in a WebView under the base activity's header.
 * initViews sets up the header and title and calls initData, and onRestart calls initData again,
 * so the page reloads each time the screen returns. When a page finishes, the app version name and
 * a fixed name are passed into the page through javascript: URLs. A link starting with the custom
 * about scheme opens AgreementActivity with the bundled protocol page instead of loading in place.
 */
package com.nortalor.insbuykeep.activity.assist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.library.Constants;

@SuppressLint("SetJavaScriptEnabled")
public class AboutActivity extends BaseInsbuyActivity {
    private WebView wv_abuot;
    private String version = "";

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_assist_about);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE,
                View.INVISIBLE);

        super.initViewTitle(R.string.about);

        wv_abuot = (WebView) findViewById(R.id.wv_about);

        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void initEvents() {

    }

    private void initData() {

        wv_abuot.loadUrl("file:///android_asset/about_jiubao.html");
        // JavaScript has to be enabled for the javascript: calls made in onPageFinished to run in
        // the page.
        wv_abuot.getSettings().setJavaScriptEnabled(true);

        wv_abuot.getSettings().setUseWideViewPort(true);
        // Read before the page finishes loading, so onPageFinished can pass it to the page.
        version = Constants.VERSION_NAME;
        wv_abuot.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(
                    final WebView view, final String url) {
                if (url.startsWith("kitapps://about/jump/Protocol?param=")) {
                    Bundle bundle = new Bundle();
                    // AgreementActivity reads these "url" and "title" extras to choose the page
                    // and the header text.
                    bundle.putString("url", "file:///android_asset/Protocol.html");
                    bundle.putString("title", getString(R.string.about_agreement));
                    openActivity(AgreementActivity.class, bundle);
                    // Returning true keeps the WebView from trying to load the custom URL itself.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // The version goes between single quotes, e.g. setVersionNo('1.0'), so a quote
                // inside the version name would break the script.
                wv_abuot.loadUrl("javascript:setVersionNo" + "(" + "'" + version
                        + "')");
                wv_abuot.loadUrl("javascript:DefineName" + "(" + "'jiubao'"
                        + ")");
            }

        });
    }

}
