/*
 * Hosts a web page in a WebView with a pull-to-refresh spinner and a header whose title follows
 * the page, and bridges the page to native code. The start URL comes from the intent, is completed
 * in contentView and is loaded in initViews. CustomClient treats kitapps URLs as native commands
 * (show the share icon, open the share dialog, disable refresh, return home on back) and loads
 * every other URL in place. CustomChromeClient drives the spinner, the title and file choosing.
 * The header back button, the back key and onBackPressed all read the isGoBack and backFlag
 * fields, and sharing ends in wechatShare through wxApi.
 */
package com.nortalor.insbuykeep.activity.hybridwebview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.adapter.MyCardShareAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.ShareInfoModel;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.WechatUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class CustomWebActivity extends BaseInsbuyActivity {
    private WebView customWeb;
    private SwipeRefreshLayout swipeLayout;

    /**
     * WeChat API handle, created and registered in onCreate and used by wechatShare to check for
     * the client and send share requests.
     */
    private IWXAPI wxApi;

    /**
     * Last URL that finished loading; pull-to-refresh reloads it, and it stays null until the
     * first page finishes.
     */
    private String reload;
    private String loginCode;
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Callback used by the single-file choosers of older WebViews; it is answered once, with null
     * on cancel, and then cleared so the next choice can store a new one.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser that takes an array of URIs; it is answered and cleared in
     * onActivityResultAboveL, and while it is set it takes precedence over uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private String baseUrl;
    private String shopNo;
    private String flag;
    private String curUrl;

    private String mTitle;
    /**
     * URL of the page that last started loading; onReceivedTitle files each title under it in
     * titles.
     */
    private String mCurrentUrl;

    /**
     * Becomes "custom" once a kitapps URL containing backHome is seen; from then on, back from the
     * header or onBackPressed returns to MainActivity instead of walking web history.
     */
    private String backFlag="normal";
    /**
     * Set to true once a page title mentions payment, failed underwriting or UnionPay, and never
     * reset; after that, every back path finishes the activity at once.
     */
    private boolean isGoBack=false;
    private static final String TAG = "CustomWebActivity11";
    /**
     * Page titles keyed by the URL that was loading when each title arrived, so onPageFinished can
     * restore the header from them.
     */
    private Map<String, String> titles = new HashMap<String, String>();
    /**
     * Share dialog and its inflated content, kept so the close button can dismiss them; both are
     * set to null on close.
     */
    private Dialog dialog = null;
    private View view = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //注册微信
        wxApi = WXAPIFactory.createWXAPI(this,
                "YOUR_WECHAT_APP_ID",
                false);
        // wxApi is built and registered before the base onCreate runs, so it is already set for
        // every later step of creation.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_customweb);

        // Stored login code, empty when none; it is spliced into the URL for both the "open" and
        // "mystore" flags.
        loginCode = PreferenceUtil.getInstance(this, "id").getPrefString("logincode", "");
        baseUrl = getIntent().getStringExtra("url");
        flag = getIntent().getStringExtra("flag");
        shopNo = getIntent().getStringExtra("shopNo");

        // For "open" the passed URL must end where the login code goes, e.g. ".../open?code="
        // becomes ".../open?code=ABC&sn=<current milliseconds>", so each load gets a different
        // URL.
        if (flag != null && flag.equals("open")) {
            baseUrl = baseUrl + loginCode + "&sn=" + System.currentTimeMillis();
        } else if (flag != null && flag.equals("mystore")) {
            // For "mystore" the URL is a format string whose first two %s are filled with the shop
            // number and then the login code; any other flag, or none, leaves the URL as passed.
            baseUrl = String.format(baseUrl , shopNo , loginCode);
        }

    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    protected void initViews() {
        super.initHead();
        super.initViewVisible(0, 8, 8, 0, 8, 8);

        if (!TextUtils.isEmpty(flag) && flag.equals("mystore")) {
            txt_head_centre.setText("我的店铺");
            Drawable drawable = this.getResources().getDrawable(R.drawable.ico_share_dubaoba);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_head_right.setCompoundDrawables(drawable, null, null, null);
            // Shifts the share icon 20 pixels left; the same offset is used when a page turns the
            // icon on later.
            txt_head_right.setTranslationX(-20);
        } else {
            txt_head_centre.setText("我要开店");
        }

        customWeb = (WebView) findViewById(R.id.custom_webview);

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeLayout.setColorSchemeResources(R.color.color_font_green, R.color.dbb_green);

        customWeb.getSettings().setJavaScriptEnabled(true);

        WebSettings settings = customWeb.getSettings();

        settings.setJavaScriptEnabled(true);

        //设置在JS中可以打开window新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 默认字符编码
        settings.setDefaultTextEncodingName("gbk");

        //支持文件读取
        settings.setAllowFileAccess(true);
        // Lets pages use DOM storage and the web database.
        settings.setDomStorageEnabled(true);
        // 开启数据库
        settings.setDatabaseEnabled(true);
        // 关闭缓存
        settings.setAppCacheEnabled(false);
        //扩大比例的缩放
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        customWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Pull-to-refresh reloads the last finished URL; when no page has finished yet, the
        // spinner is stopped straight away.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.isEmpty(reload)) {
                    swipeLayout.setRefreshing(false);
                }
                customWeb.loadUrl(reload);
            }
        });

        // Remote WebView debugging is switched on only for debuggable builds, and only from
        // KitKat, where the call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // Clients are attached before the first load, so URL changes, titles and progress of the
        // first page are already handled.
        customWeb.setWebViewClient(new CustomClient());
        customWeb.setWebChromeClient(new CustomChromeClient());
        customWeb.loadUrl(baseUrl);

        Log.e("CustomWebActivity11", "url==" + baseUrl);
    }

    @Override
    protected void initEvents() {
        // Both header clicks go to onClick, which tells them apart by view id.
        txt_head_right.setOnClickListener(this);
        fl_back.setOnClickListener(this);
    }

    /**
     * Drives the refresh spinner from load progress, puts page titles in the header and routes
     * file choosing to openImageChooserActivity.
     */
    class CustomChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 means loading is done; any lower value shows the spinner, which is set
            // only when it is not already showing.
            if (newProgress == 100) {
                swipeLayout.setRefreshing(false);
            } else {
                if (!swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(true);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mTitle = title;
            txt_head_centre.setText(title);

            // A title naming payment, underwriting failure or UnionPay makes every back path close
            // the activity from now on.
            if(title.contains("支付")||title.contains("核保失败")||title.contains("中国银联")){
                isGoBack=true;
            }
            // Filed under the URL from the latest onPageStarted, for onPageFinished to reuse.
            titles.put(mCurrentUrl, title + "");
            super.onReceivedTitle(view, title);
        }

        /**
         * The openFileChooser overloads are the single-file entry points of older WebViews; each
         * keeps its callback and opens the image picker, ignoring the accept-type and capture
         * hints.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadMsg, String AcceptType) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            // Lollipop-and-later chooser; returning true commits to answering the callback, which
            // onActivityResultAboveL does when the picker returns.
            uploadMessageAboveL = uploadMsg;
            openImageChooserActivity();
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Header back: payment-related pages close at once, a backHome page returns to
        // MainActivity, and otherwise web history is walked until it runs out and the activity
        // finishes.
        if (v.getId() == R.id.fl_back) {
            if(isGoBack){
                finish();
                return;
            }
            if (backFlag.equals("custom")){
                ActivityUtil.removeKey(this);
                returnActivity(MainActivity.class);
            }else{
                if (customWeb.canGoBack()) {
                    customWeb.goBack();
                } else {
                    finish();
                }
            }
        } else if (v.getId() == R.id.txt_head_right) {
            customWeb.loadUrl("javascript:getShareInfo();");
        }
    }

    /**
     * Handles every navigation itself: kitapps URLs are read as commands and never loaded, any
     * other URL is loaded into the same WebView, and the method always returns true.
     */
    class CustomClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("kitapps")) {
                curUrl = url;
            }

            Log.e(TAG, "==:" + url);

            // A URL ending in nextPage opens in a new CustomWebActivity; no flag is passed, so
            // that activity loads the URL as given.
            if (url.endsWith("nextPage")){
                Intent intent=new Intent(CustomWebActivity.this,CustomWebActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
                return true;
            }

            if (url.startsWith("kitapps")) {
                // disableRefresh and backHome are matched anywhere in a kitapps URL, independently
                // of the share commands, so one URL can carry several of them.
                if (url.contains("disableRefresh")) {
                    swipeLayout.setEnabled(false);
                }

                // Shows the share icon in the header, with the same bounds and offset as on the
                // store page.
                if (url.startsWith("kitapps://setRightMenuShare")) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ico_share_dubaoba);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    txt_head_right.setCompoundDrawables(drawable, null, null, null);
                    txt_head_right.setTranslationX(-20);
                    txt_head_right.setVisibility(View.VISIBLE);
                } else if (url.startsWith("kitapps://getShareInfo")) {
                    // 获得分享信息
                    String shareStr = url.substring(url.indexOf("para=") + 5, url.indexOf("&callback"));
                    // The para value must sit between "para=" and "&callback". A percent sign not
                    // followed by two hex digits is escaped first so URLDecoder does not reject
                    // it; e.g. "50%off" becomes "50%25off" and decodes back to "50%off".
                    shareStr = shareStr.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    try {
                        shareStr = URLDecoder.decode(shareStr, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The decoded JSON becomes the ShareInfoModel that the dialog holds for
                    // whichever scene is picked.
                    ShareInfoModel shareInfoModel = JsonUtil.obj2entity(shareStr, ShareInfoModel.class);
                    showChooseShare(CustomWebActivity.this, shareInfoModel);
                }

                if(url.contains("backHome")){
                    backFlag="custom";
                }

            } else {
                // Non-kitapps URLs are loaded here by hand; because true is returned, the WebView
                // does not load them a second time.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("CustomWebActivity11", "url=1=" + baseUrl);
            // Remembers the finished URL for pull-to-refresh, then restores its cached title, if
            // any, and repeats the payment-title check on it.
            reload = url;
            String title = titles.get(url);
            if (!TextUtils.isEmpty(title)) {
                txt_head_centre.setText(title);
                if(title.contains("支付")||title.contains("核保失败")||title.contains("中国银联")){
                    isGoBack=true;
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded before the page's title arrives, so onReceivedTitle can key the title by
            // it.
            mCurrentUrl = url;
        }
    }

    /**
     * Opens a system chooser for openable images; the result comes back to onActivityResult under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Does nothing unless this is the chooser's result and an array callback is waiting.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-item pick fills the array from ClipData, but a non-null data string then
                // replaces it with that single URI; a cancel or no intent sends null.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is always answered, even with null, and then cleared so the next chooser
        // request can store a fresh one.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Without a waiting callback the result is dropped; otherwise the array callback wins
            // over the single-URI one.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // Single-URI result: the picked data URI on success, or null on cancel or when there
            // is no intent.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: payment-related pages finish at once, then web history is walked, and when
        // there is none the default handling leads on to onBackPressed.
        if(isGoBack && keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && customWeb.canGoBack()) {
            customWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if(isGoBack){
            finish();
            return;
        }
        // With backHome set, leave through MainActivity after ActivityUtil.removeKey; otherwise
        // the default back finishes the activity.
        if (backFlag.equals("custom")){
            ActivityUtil.removeKey(this);
            returnActivity(MainActivity.class);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * 显示选择分享框
     *
     * @param activity
     */
    private void showChooseShare(final Activity activity, final ShareInfoModel shareInfoModel) {
        view = activity.getLayoutInflater().inflate(R.layout.dialog_mycard_share, null);
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog sits at the bottom, full screen width and a 3.5th of the screen height; e.g.
        // 1920 px high gives 548 px (548.57 truncated).
        params.height = (int) (getResources().getDisplayMetrics().heightPixels / 3.5);
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        // Moves the content's Y translation from the dialog height to 0, so it rises into place
        // from below.
        AnimUtil.translationYAnim(view, 300, params.height, 0);

        GridView gv_mycardshare = (GridView) view.findViewById(R.id.gv_mycardshare);

        MyCardShareAdapter myCardShareAdapter = new MyCardShareAdapter(activity.getBaseContext());
        gv_mycardshare.setAdapter(myCardShareAdapter);

        // Position 0 asks for the timeline scene and any other position for the chat session
        // scene; wechatShare then picks the request scene by comparing that value with 0.
        gv_mycardshare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 微信分享
                wechatShare(position == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession , shareInfoModel);
            }
        });

        ImageButton ib_close = (ImageButton) view.findViewById(R.id.ib_close);
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Fields are cleared on close; a new dialog and view are built each time a share
                // is requested.
                dialog = null;
                view = null;
            }
        });
        dialog.show();
    }

    /**
     * 微信分享
     * @param shareInfoModel 分享对象
     */
    private void wechatShare(int scene , ShareInfoModel shareInfoModel) {
        // Without the WeChat client installed, only a toast is shown and nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap thumb = BitmapFactory .decodeResource(getResources(), R.drawable.app_icon);
        // The thumbnail is the app icon scaled to 150 x 150; the full-size bitmap is recycled once
        // the scaled copy exists.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfoModel.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // Appending "" turns a null description or title into the text "null" rather than leaving
        // the field null.
        msg.description = shareInfoModel.getPropaganda()+"";
        msg.title = shareInfoModel.getTitle()+"";
        msg.thumbData = WechatUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that ties WeChat's reply
        // to this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // 微信分享到好友
        // 微信分享到朋朋圈
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession :  SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);

        // 分享标志
        application.getApp().setIsWechatLogin("card");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is stripped of child views and destroyed after the base teardown; the null
        // check covers an activity that never reached initViews.
        if(customWeb!=null){
           customWeb.removeAllViews();
            customWeb.destroy();
        }
    }
}
