/*
 * Shows a web page whose address arrives in the "mUrl" intent extra, and lets the user share that
 * same address to WeChat as a chat message or a timeline post. initViews loads the url field that
 * contentView reads, so contentView must run first. onCreate registers the WeChat API object that
 * wechatShare later relies on. The page's title fills the header, and the page shows or hides a
 * blocking progress dialog by navigating to custom-scheme URLs that the web client swallows.
 * Whether the "flag" extra is absent decides both the header share icon and where Back leads.
 */
package com.nortalor.insbuykeep.activity.car;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.WechatUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class NormalBusinessDetailActivity extends BaseInsbuyActivity {

    private WebView webview;
    private String url;

    private IWXAPI wxApi;
    /**
     * Edge length in pixels of the square thumbnail attached to each share.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Reassigned from the "partnerName" extra on every share, so the initial empty value is never
     * used in a title.
     */
    private String partnername = "";
    private String wxUrl;
    private ProgressDialog pDialog;
    /**
     * Hold the currently built share sheet and its inflated layout; the sheet's close button
     * clears both.
     */
    private Dialog dialog = null;
    private View view = null;

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_hybrid_web_view);

        url = getIntent().getStringExtra("mUrl");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same id is given to createWXAPI and registerApp, and wechatShare uses wxApi, so
        // sharing depends on this having run.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(0, 8, 8, 0, 8, 0);

        // A missing "flag" extra adds the share icon to the header's right text, shifted 20 px
        // left; the click listener on that view is set either way.
        if (getIntent().getStringExtra("flag") == null) {
            Drawable drawable = getResources().getDrawable(R.drawable.ico_share_dubaoba);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_head_right.setCompoundDrawables(drawable, null, null, null);
            txt_head_right.setTranslationX(-20F);
        }
        webview = (WebView) findViewById(R.id.web_hybridwebview);
        webview.loadUrl(url);

        // 启用js
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);

        webview.setWebViewClient(new mWebViewClient());
        webview.setWebChromeClient(new mWebChromeClient());

        // Not cancelable, so once a startIntercept URL shows it, only a finishIntercept URL
        // dismisses it.
        pDialog = new ProgressDialog(this);// 小圈圈
        pDialog.setMessage("请稍等...");
        pDialog.setCancelable(false);
    }

    @Override
    protected void initEvents() {
        fl_back.setOnClickListener(this);
        txt_head_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.txt_head_right:
                showChooseShare(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Without the "flag" extra, Back also opens MainActivity through returnActivity; with it,
        // Back only finishes.
        if (getIntent().getStringExtra("flag") == null) {
            returnActivity(MainActivity.class);
            finish();
        } else
            finish();
    }

    class mWebViewClient extends WebViewClient {

        // 拦截所有跳转，仅处理加载框的显示与隐藏
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("url", url);
            // Every branch returns true, so the WebView never follows any navigation itself. Only
            // the two kitapps prefixes have an effect. Matching is by prefix, so anything after
            // "function=" is ignored.
            if (url.startsWith("kitapps://finishIntercept?parameter=&function=")) {
                pDialog.dismiss();
                return true;
            } else if (url.startsWith("kitapps://startIntercept?parameter=&function=")) {
                pDialog.show();
                return true;
            } else {
                return true;
            }
        }

    }

    class mWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            txt_head_centre.setText(title);
            super.onReceivedTitle(view, title);
        }

    }

    private void showChooseShare(final Activity context) {
        view = context.getLayoutInflater().inflate(R.layout.dialog_mycard_share, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The sheet spans the full screen width and 1/3.5 of its height, anchored at the bottom.
        // For example, a 1920 px tall screen gives 1920 / 3.5 = 548.57, truncated to 548. The
        // sheet's content then slides up from that offset to 0.
        lp.height = (int) (getResources().getDisplayMetrics().heightPixels / 3.5);
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        AnimUtil.translationYAnim(view, 300, lp.height, 0f);

        GridView gv_item = (GridView) view.findViewById(R.id.gv_mycardshare);
        gv_item.setAdapter(new MyCardShareAdapter(context.getBaseContext()));
        gv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid position 0 maps to flag 1 (timeline), and every other position maps to 0
                // (chat session). The sheet stays open after sharing.
                wechatShare(position == 0 ? 1 : 0);
            }
        });

        ImageButton ib_close = (ImageButton) view.findViewById(R.id.ib_close);
        ib_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // Cleared after dismissal; showChooseShare inflates and builds a new sheet on
                // every call anyway.
                dialog = null;
                view = null;
            }
        });
        dialog.show();
    }

    private void wechatShare(int flag) {
        // Returns with a toast before any bitmap or request is built.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        Bitmap thumbBmp;
        Bitmap iconBmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        // Scales the app icon to 150x150. The full-size icon is recycled right away because only
        // the scaled copy goes into thumbData.
        thumbBmp = Bitmap.createScaledBitmap(iconBmp, THUMB_SIZE, THUMB_SIZE, true);
        iconBmp.recycle();

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getIntent().getStringExtra("mUrl");
        WXMediaMessage msg = new WXMediaMessage(webpage);
        String partnerCode = getIntent().getStringExtra("partnerCode");
        partnername = getIntent().getStringExtra("partnerName");
        // A fixed default name is used only when both the partnerName and partnerCode extras are
        // empty.
        if (TextUtils.isEmpty(partnername)) {
            if (TextUtils.isEmpty(partnerCode))
                partnername = "长安责任";
        }

        msg.title = "您在" + partnername + "保险公司成功投保" + getIntent().getStringExtra("riskName") + "，点击查看保单详情！";
        msg.thumbData = WechatUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request, so two shares within the same
        // millisecond would get the same tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Flag 0 sends to a chat session; any other value posts to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);

        //设置分享状态
        application.getApp().setIsWechatLogin("card");
    }
}
