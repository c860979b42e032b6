/*
 * Shows wallet points in a WebView that loads a local HTML page and, after each page load, passes
 * the wallet JSON stored under "walledata" in the "walle" preferences to the page's initPage
 * function. Links the page opens are intercepted, and only the rule link acts, opening
 * ConfigAppContentActivity with type "costRule".
 */
package com.nortalor.insbuykeep.fragment.me.mywallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.claims.ConfigAppContentActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.library.base.BaseFragment;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.PreferenceUtil;

import org.json.JSONObject;

/**
 * @Description : 积分
 */
public class PointFragment extends BaseFragment {
    View v_root;
    WebView wv_me_wallet_jifen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and detached from its previous parent before reuse, since a
        // view can have only one parent; initViews and initEvents still run on every call, so the
        // page reloads each time.
        if (v_root == null) {
            v_root = inflater.inflate(R.layout.fragment_me_wallet_jifen, null);
        }
        ViewGroup parent = (ViewGroup) v_root.getParent();
        if (parent != null) {
            parent.removeView(v_root);
        }
        initViews(v_root);
        initEvents();
        return v_root;
    }

    @Override
    public void initViews(View v) {
        wv_me_wallet_jifen = (WebView) v.findViewById(R.id.wv_me_wallet_jifen);
        initWebView();
    }

    private void initWebView() {
        wv_me_wallet_jifen.getSettings().setJavaScriptEnabled(true);
        wv_me_wallet_jifen.getSettings().setTextZoom(100);
        wv_me_wallet_jifen.loadUrl("file:///android_asset/Points_jiubao.html");
        wv_me_wallet_jifen.setWebViewClient(new WebViewClient() {
            private String walledata;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Read on every page finish, so the page gets the latest stored wallet data, or an
                // empty string when nothing is stored.
                walledata = PreferenceUtil.getInstance(getMactivity(), "walle").getPrefString("walledata", "");
                if (walledata != null) {
                    // JSONObject.quote wraps the text in double quotes and escapes it, so initPage
                    // receives the JSON as a string argument rather than as an object literal.
                    wv_me_wallet_jifen.loadUrl("javascript:initPage(" + JSONObject.quote(walledata) + ")");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                TLog.e("", url + "");
                if (url.startsWith("kitapps://points/spend/list?param=")
                        || url.startsWith("kitapps://points/left/list?param=")) {
                } else if (url.startsWith("kitapps://points/rule/read?param=")) {
                    Bundle b = new Bundle();
                    b.putString("title", "积分规则");
                    b.putString("type", "costRule");
                    ((BaseInsbuyActivity) getActivity()).openActivity(ConfigAppContentActivity.class, b);
                } else if (url.startsWith("kitapps://points/market/shopping?param=")) {

                }
                // Returning true for every URL keeps the WebView from navigating itself; the
                // spend, left and shopping links do nothing here.
                return true;
            }
        });
    }

    @Override
    public void initEvents() {

    }
}
