/*
 * Shows the URL from the intent in a WebView, copies the page title into the header and turns some
 * kitapps URLs into native screens. ProgrammeWebViewClient opens the team and feedback screens,
 * swallows one finish URL, starts region selection for saveArea and opens http links whose action
 * is nextpage in a new instance of this activity. getArea fetches the area list and caches it in
 * the "loading" preferences. onActivityResult stores the picked area in the "car" preferences and
 * hands it to the page's initData function.
 */
package com.nortalor.insbuykeep.activity.hybridwebview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.feedback.FeedBackActivity;
import com.nortalor.insbuykeep.activity.general.RegionSelectionActivity;
import com.nortalor.insbuykeep.activity.me.team.MyTeamActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqArea;
import com.telnedex.mobile.basic.response.Area;

import java.util.Map;

public class HybridWebView extends BaseInsbuyActivity {
    private WebView webview;

    private String url;


    @Override
    protected void contentView() {
        setContentView(R.layout.layout_hybridwebview);

        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(0, 8, 8, 0, 8, 8);

        webview = (WebView) findViewById(R.id.web_hybridwebview);

        webview.loadUrl(url);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);

        webview.setWebViewClient(new ProgrammeWebViewClient());
        webview.setWebChromeClient(new BigVclient());

    }

    class BigVclient extends WebChromeClient{
        @Override
        public void onReceivedTitle(WebView view, String title) {
            txt_head_centre.setText(title);
            super.onReceivedTitle(view, title);
        }
    }

    class ProgrammeWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Each kitapps command is checked in order and consumed; URLs that match none fall through
         * to the nextpage check.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            //团队

            if (url.startsWith("kitapps://noticenativi?parameter=") && url.endsWith("function=Team")) {
                Bundle bundle=new Bundle();
                bundle.putString("isVIP","VIP");
                openActivity(MyTeamActivity.class,bundle);
                return true;
            }
            if (url.startsWith("kitapps://bigV/downlodData/finish?paramStr=&action=finishIntercept")) {
                return true;
            }

            if(url.startsWith("kitapps://noticenativi?parameter=") && url.endsWith("function=myIdea")){
                openActivity(FeedBackActivity.class);
                return true;
            }

            // Both branches open region selection with request code 200; when no area list is
            // cached yet, getArea is also started to fetch one.
            if (url.startsWith("kitapps://area?Parameter") && url.endsWith("function=saveArea")) {
                if (!PreferenceUtil.getInstance(HybridWebView.this, "loading").hasKey("area")) {
                    //区域选择
                    getArea();
                    Intent intent = new Intent(HybridWebView.this, RegionSelectionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "投保地区");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                } else {
                    Intent intent = new Intent(HybridWebView.this, RegionSelectionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "投保地区");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                }
                return true;
            }
            // An http URL whose action parameter is exactly "nextpage" opens in a new
            // HybridWebView, with getArea called first.
            Map<String, String> map = UrlUtils.parseUrl(url);
            if (map.containsKey("action") && url.startsWith("http")) {
                if (map.get("action").equals("nextpage")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    getArea();
                    openActivity(HybridWebView.class, bundle);
                    return true;
                }
            }

            // Any other kitapps URL is blocked; anything else returns false and loads in this
            // WebView.
            return url.startsWith("kitapps");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initEvents() {
    }

    private void getArea() {
        ReqArea request = new ReqArea();
        request.setCmd("Area");
        request.setRiskCode("0501");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, request).showMsg(true, "正在获取地区...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String json, Res res) {
                    // Only a successful result with a payload is cached, as JSON under "area" (the
                    // key the saveArea branch checks), together with the isNeedLoadArea flag;
                    // failures change nothing.
                    if (!res.getResult() || res.getPayload() == null) {
                        return;
                    }
                    PreferenceUtil.getInstance(HybridWebView.this, "loading").setPrefBoolean("isNeedLoadArea", true);
                    PreferenceUtil.getInstance(HybridWebView.this, "loading").setPrefString("area", JsonUtil.obj2Str(res.getPayload()));
                }

                @Override
                public void onFailure(String result, Object payload, Throwable t) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The region screen is recognised by its result code 200, not by the request code; its
        // intent carries the chosen Area under "city".
        if (resultCode == 200) {
            Area area = (Area) data.getSerializableExtra("city");
            PreferenceUtil.getInstance(this, "car").setPrefString("areacode", area.getAreaCode());
            PreferenceUtil.getInstance(this, "car").setPrefString("areaname", area.getAreaCName());
            PreferenceUtil.getInstance(this, "car").setPrefString("abbreviation", area.getLicensePrefix());
            PreferenceUtil.getInstance(this, "car").setPrefString("areafee", area.getFeeChangeFlag());
            PreferenceUtil.getInstance(this, "car").setPrefString("areacity", JsonUtil.obj2Str(area));
            // After the area's fields are saved, the page's initData is called with "saveArea" and
            // the stored area JSON, each wrapped in single quotes.
            webview.loadUrl(String.format("javascript:initData('%s','%s')", "saveArea", PreferenceUtil.getInstance(this, "car").getPrefString("areacity", "")));
        }
    }
}
