/*
 * Shows a local HTML page in a WebView and, once the page has loaded, hands it quotation data by
 * calling its JavaScript initPage function. The page file, partner code and optional quotation
 * JSON come from intent extras, and the "car" preference store supplies the default quotation.
 * When the partner is "CPIC", the page-finished callback first sends a PreUnderWriting request
 * built from the quotation. The parsed response is passed back through mHandler, which calls
 * initPage with the quote and the response JSON. Other partners get initPage with the quote and
 * quotatonPlatformInfo directly.
 */
package com.nortalor.insbuykeep.activity.claims;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.ResPreUnderWriting;
import com.telnedex.mobile.basic.response.ResQuotation;

public class InfoNoticeActivity extends BaseInsbuyActivity {
    private String gist;
    private WebView wv_claims_content;
    /**
     * Read from the intent only when partnerCode is "CAIC"; otherwise it stays null.
     */
    private String quotatonPlatformInfo;
    private String partnerCode;
    /**
     * Quotation JSON sent to initPage: the stored preference value, replaced by the "resquote"
     * extra when that extra is non-empty.
     */
    private String resquote;
    /**
     * Response and request JSON passed in by the caller; getInfo uses them only when both are
     * non-empty.
     */
    private String stringRes;
    private String stringReq;
    /**
     * Filled in by the request's success callback and read by mHandler when it handles message 1.
     */
    private ResPreUnderWriting resPreUnderWriting;

 /**
  * Created with the no-argument constructor, so it is bound to the looper of the thread that
  * builds the activity, and the WebView call in handleMessage runs there.
  */
 @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Log.e("bokey", new Gson().toJson(resPreUnderWriting));
                // Both arguments are escaped because they go inside single-quoted JavaScript
                // string literals in the URL.
                wv_claims_content.loadUrl(String.format("javascript:initPage('%s','%s')",jsEscape(resquote), jsEscape(new Gson().toJson(resPreUnderWriting))));
            }
        }
    };
    @Override protected void contentView() {
        setContentView(R.layout.activity_claims_content);
    }

    @Override protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE,View.VISIBLE,View.GONE,View.INVISIBLE);
        txt_head_centre.setText("信息提示");
        initData();
    }



    /**
     * Extras must be read before the page load starts, because onPageFinished uses partnerCode,
     * resquote and quotatonPlatformInfo.
     */
    private void initData(){
        if (getIntent()==null)return;
        resquote = PreferenceUtil.getInstance(InfoNoticeActivity.this, "car")
                .getPrefString("resquote", "");


        gist = getIntent().getStringExtra("gist");
        partnerCode =getIntent().getStringExtra("partnerCode");
        stringReq = getIntent().getStringExtra("stringReq");
        stringRes = getIntent().getStringExtra("stringRes");
        String url_resquoteSTR = getIntent().getStringExtra("resquote");
        // An empty or missing extra keeps the value read from preferences.
        if (!TextUtils.isEmpty(url_resquoteSTR)){
            Log.e("url_resquoteSTR","initData: "+url_resquoteSTR);
            resquote =url_resquoteSTR;
        }
        if (partnerCode.equals("CAIC")){
            quotatonPlatformInfo= getIntent().getStringExtra("quotatonPlatformInfo");
        }

        wv_claims_content = (WebView) findViewById(R.id.wv_claims_content);
        //启用支持javascript
        WebSettings webSettings = wv_claims_content.getSettings();
        // initPage can only run if JavaScript is enabled.
        webSettings.setJavaScriptEnabled(true);
        wv_claims_content.loadUrl("file:///android_asset/" + gist);
        wv_claims_content.setWebViewClient(new mWebViewClien());
    }



    /**
     * Builds the PreUnderWriting request by reusing a stored quotation request, with its command
     * and unique ID changed.
     */
    private void getInfo(){
        ReqQuotation reqQuotation = JsonUtil.obj2entity(PreferenceUtil.getInstance(InfoNoticeActivity.this, "car")
                .getPrefString("reqquote", ""), ReqQuotation.class);
        ResQuotation resQuotation = JsonUtil.json2entity(PreferenceUtil.getInstance(InfoNoticeActivity.this, "car")
                .getPrefString("resquote", ""), ResQuotation.class);

        // Both strings must be present, so the request and the quote always come from the same
        // source.
        if (!TextUtils.isEmpty(stringRes)&&!TextUtils.isEmpty(stringReq)) {
            reqQuotation = JsonUtil.obj2entity(stringReq,ReqQuotation.class);
            resQuotation = JsonUtil.json2entity(stringRes,ResQuotation.class);

        }
            reqQuotation.setCmd("PreUnderWriting");
        // The quote number from the quotation response becomes the request's unique ID.
        reqQuotation.setUniqueID(resQuotation.getQuoteNo());
        Log.e("bokey","公允价值："+resQuotation.getCarInfo().getCarFairValue());
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, InfoNoticeActivity.this, reqQuotation)
                    .showMsg(true, "正在查询数据", false).setInterf(new CustomHttp.Callback() {
                @Override public void onSuccess(String asyncUrl, Res res) {
                    Log.e("bokey","接口成功"+res.getCmd());
                    Log.e("bokey","啦啦啦啦啦"+res.getPayload());
                    // The payload is parsed before the message is sent, so the handler always
                    // reads this response.
                    resPreUnderWriting =JsonUtil.obj2entity(res.getPayload(),ResPreUnderWriting.class);
                    mHandler.sendEmptyMessage(1);
                }
                // Failures are only logged, so the page never gets an initPage call in that case.
                @Override public void onFailure(String asyncUrl, Object reqObj, Throwable tr) {
                    Log.e("bokey","进行报错"+tr.getMessage());

                }
            }).runGet();
        }catch (Exception e){
            e.printStackTrace();
            Log.e("bokey","接口catch"+e.getMessage());
        }
    }
    class mWebViewClien extends WebViewClient {
        /**
         * Returns the default decision, so the WebView handles link navigation as usual.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * initPage is called only after the page has finished loading, so the function exists by
         * the time the javascript: URL runs.
         */
        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try{
                Log.e("bokey","拿到partnerCode"+partnerCode);
                if (partnerCode.equals("CPIC")) {
                    getInfo();
                }else {
                    // For partners other than "CAIC", quotatonPlatformInfo is null, so jsEscape
                    // returns null and String.format writes the text "null" inside the quotes.
                    view.loadUrl(String.format("javascript:initPage('%s','%s')", jsEscape(resquote),jsEscape(quotatonPlatformInfo)));

                }

            }catch (Exception e){
                // Exceptions here are printed and swallowed, leaving the page without an initPage
                // call.
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns null for null input. Backslashes are doubled first so the backslashes added later
     * are not doubled again; for example, it's followed by a newline becomes it\'s\n. U+2028 and
     * U+2029 are escaped because they end lines inside JavaScript string literals.
     */
    private static String jsEscape(String s) {
        if (s == null) return null;
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    @Override protected void initEvents() {

    }


}
