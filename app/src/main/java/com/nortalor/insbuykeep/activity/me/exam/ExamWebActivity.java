/*
 * Hosts an exam web page in a WebView that loads the "examurl" extra, handles the page's custom
 * "kitapps" commands and restart URLs, answers the page's upload requests with a system image
 * picker, and shares the starting URL to WeChat. Upload flow: ExamChromeClient stores a pending
 * callback, openImageChooserActivity either cancels it and asks for the camera permission or
 * launches the picker, and onActivityResult delivers the picked URIs and clears the callback.
 * ExamClient sets backFlag from page commands, and the back handlers read it to choose between
 * MainActivity, WebView history or finishing.
 */
package com.nortalor.insbuykeep.activity.me.exam;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.UiHelper;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.nortalor.insbuykeep.util.WechatUtil;
import com.telnedex.library.AppManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ExamWebActivity extends BaseInsbuyActivity {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private WebView examWeb;
    private String baseUrl;
    private String reload;
    /**
     * "exam" after a kitapps URL containing backHome, which sends back presses to MainActivity;
     * "custom" after setRightMenuShare; anything else leaves back on its default path.
     */
    private String backFlag = "normal";
    /**
     * Last real page URL the WebView navigated to; kitapps command URLs never overwrite it.
     */
    private String curUrl;
    /**
     * One-shot guard: clearTask acts on the first hisBack parameter only, even if parsing it
     * fails.
     */
    private boolean isClearTask = false;

    private String mTitle;
    private static final String TAG = "ExamWebActivity";

    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private final String[] permissions = {
        Manifest.permission.CAMERA
    };

    private final int requestResult = 2001;

    /**
     * Pending upload callbacks: uploadMessage for the single-URI openFileChooser overloads,
     * uploadMessageAboveL for onShowFileChooser; each is answered once and then set to null.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private IWXAPI wxApi;
    /**
     * Share sheet and its inflated layout, rebuilt on each showChooseShare and nulled when its
     * close button is pressed.
     */
    private Dialog dialog = null;
    private View view = null;
    private AlertDialog.Builder permissionDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers the app ID with the WeChat API so that wechatShare can reach the WeChat client
        // later.
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
        wxApi.registerApp(WECHAT_APP_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_examweb);
        // Read here so initViews can load it; it is also the URL and description sent by
        // wechatShare.
        baseUrl = getIntent().getStringExtra("examurl");
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    protected void initViews() {
        super.initHead();

        super.initViewVisible(0, 8, 8, 0, 8, 8);
        txt_head_centre.setText("我的考试");
        examWeb = (WebView) findViewById(R.id.exam_webview);
        examWeb.getSettings().setJavaScriptEnabled(true);

        WebSettings ws = examWeb.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // Used for pages that do not declare their own charset.
        ws.setDefaultTextEncodingName("gbk");
        ws.setAllowFileAccess(false);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAppCacheEnabled(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 调试版本允许调试WebView内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is turned on only when the installed build carries the
            // debuggable flag.
            boolean isDebug = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            if (isDebug) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        examWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // ExamClient decides how every navigation is handled; ExamChromeClient supplies titles and
        // the file chooser.
        examWeb.setWebViewClient(new ExamClient());
        examWeb.setWebChromeClient(new ExamChromeClient());
        examWeb.loadUrl(baseUrl);
        Log.e(TAG, "url==" + baseUrl);

        // Built once; its message is filled in only when a permission result reports a denial.
        permissionDialog = new AlertDialog.Builder(this)
            .setTitle("提示")
            .setPositiveButton("去设置", (dialog, which) -> goSetting());
    }

    /**
     * Below Android M permissions are granted at install time, so true is returned there;
     * otherwise the first permission not granted gives false.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, permissions, requestResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Index 0 of grantResults matches the sole CAMERA entry in permissions, so a denial at
        // index 0 adds the camera line to the message.
        if (requestCode == this.requestResult) {
            StringBuilder sb = new StringBuilder();
            sb.append("检测到下列权限未打开，为保证业务正常使用，请打开以下权限：");
            for (int index = 0; index < grantResults.length; index++) {
                if (index == 0 && grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    sb.append("相机权限 ");
                }

            }
            // The upload that triggered the request was already cancelled in
            // openImageChooserActivity, so after granting, the page has to start a new upload.
            if (!UiHelper.verifyPermissions(grantResults)) {
                permissionDialog.setMessage(sb);
                AlertDialog alertDialog = permissionDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * Opens this app's page in system settings, addressed by a "package:" URI built from the
     * package name.
     */
    private void goSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void initEvents() {
        txt_head_right.setOnClickListener(this);
        fl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Header back: the "exam" flag clears via ActivityUtil.removeKey and returns to
        // MainActivity; otherwise it steps back in the WebView history, and finishes only when
        // there is none.
        if (v.getId() == R.id.fl_back) {
            if (backFlag.equals("exam")) {
                ActivityUtil.removeKey(this);
                returnActivity(MainActivity.class);
                return;
            } else if (examWeb.canGoBack()) {
                examWeb.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.txt_head_right) {
            showChooseShare(this);
        }
    }

    @Override
    public void onBackPressed() {

        // Hardware back passes through onKeyDown first: while the WebView has history, that step
        // consumes the key. So this "exam" redirect applies only once the history is empty.
        if (backFlag.equals("exam")) {
            ActivityUtil.removeKey(this);
            returnActivity(MainActivity.class);

            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && examWeb.canGoBack()) {
            examWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Without the permission, both pending callbacks get null so the WebView receives its answer,
     * and the permission is requested instead of opening the picker.
     */
    private void openImageChooserActivity() {
        if (!checkPermission()) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            requestPermission();
        } else {
            // Asks for any openable image; the chooser result comes back under
            // FILE_CHOOSER_RESULT_CODE.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Ignores other request codes and results that arrive with no multi-URI callback pending.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        // A cancelled or empty result leaves results null, which tells the page nothing was
        // picked.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Several picked items arrive through ClipData, one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // The callback is answered and cleared on every path past the guard, so the WebView can
        // open a chooser again.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != FILE_CHOOSER_RESULT_CODE) {
            return;
        }
        // A result with no pending callback, for example after the permission path already
        // cancelled it, is dropped.
        if (null == uploadMessage && null == uploadMessageAboveL) {
            return;
        }
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        // The multi-URI callback takes precedence and gets the full intent; the single-URI
        // callback only gets the data URI, or null when cancelled.
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    /**
     * This is a WebChromeClient subclass handles various events from a WebView
     */
    class ExamChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Kept for the share title and shown in the header, replacing the fixed title set in
            // initViews.
            mTitle = title;
            txt_head_centre.setText(title);
            super.onReceivedTitle(view, title);
        }

        /**
         * These openFileChooser overloads do not override public WebChromeClient methods; each
         * stores the single-URI callback and runs the same chooser flow, ignoring acceptType and
         * capture.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true claims the callback, which is why every path through the chooser flow
            // must answer it.
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }
    }

    class ExamClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //访问另外一个页面时修改curUrl值
            if (!url.startsWith("kitapps")) {
                curUrl = url;
            }
            Log.e(TAG, url);
            // Restarts this activity on the given URL and finishes the current one, so the new
            // page starts with empty WebView history and fresh flags.
            if (url.endsWith("nextPage")) {
                Log.e("ExamWebActivity---", url);
                Intent intent = new Intent(ExamWebActivity.this, ExamWebActivity.class);
                intent.putExtra("examurl", url);
                startActivity(intent);
                finish();
                return true;
            } else if (url.endsWith("&action=closePageAndRefresh")) {
                // Strips the trailing action parameter; for example
                // "h/p?id=3&action=closePageAndRefresh" becomes "h/p?id=3", and that URL is
                // reopened in a new instance.
                String subUrl = url.substring(0, url.lastIndexOf("&"));
                Intent intent = new Intent(ExamWebActivity.this, ExamWebActivity.class);
                intent.putExtra("examurl", subUrl);
                startActivity(intent);
                finish();
            } else if (url.startsWith("kitapps")) {
                //操作拦截
                if (url.startsWith("kitapps://setRightMenuShare")) {
                    backFlag = "custom";
                } else if (url.startsWith("kitapps://hisBack")) {
                    //返回
                    finish();
                    // The "para" query value is expected to be JSON carrying a clearTask count,
                    // which is passed on to clearTask.
                    Map<String, String> urlMap = UrlUtils.parseUrl(url);
                    String clearTask = urlMap.get("para");
                    if (clearTask != null) {
                        clearTask(clearTask, "hisBack");
                    }
                }

                // Checked for every kitapps URL, so backHome can accompany any command.
                if (url.contains("backHome")) {
                    //返回键回到首页
                    backFlag = "exam";
                }
            } else {
                // Ordinary links stay inside this WebView rather than opening a browser.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            reload = url;
        }
    }

    /**
     * Builds a bottom sheet whose height is the screen height divided by 3.5 (1920 px gives 548)
     * and whose width is the full screen width. translationYAnim is given 300, that height and 0f.
     */
    private void showChooseShare(Activity activity) {
        view = activity.getLayoutInflater().inflate(R.layout.dialog_mycard_share, null);
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        //设置高度为屏幕的1/3.5
        attributes.height = (int) (getResources().getDisplayMetrics().heightPixels / 3.5);
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        attributes.gravity = Gravity.BOTTOM;

        window.setAttributes(attributes);
        AnimUtil.translationYAnim(view, 300, attributes.height, 0f);


        GridView gridView = (GridView) view.findViewById(R.id.gv_mycardshare);
        MyCardShareAdapter adapter = new MyCardShareAdapter(activity.getBaseContext());
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int s = 0;
                // Grid position 0 passes 1 (WeChat Timeline), position 1 passes 0 (chat); any
                // other position also passes 0.
                switch (position) {
                    case 0:
                        //朋友圈
                        s = 1;
                        break;
                    case 1:
                        s = 0;
                        //朋友
                        break;
                }
                wechatShare(s);
            }
        });

        ImageButton ib_close = (ImageButton) view.findViewById(R.id.ib_close);
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
                view = null;
            }
        });
        dialog.show();
    }

    /**
     * A flag of 0 sends to a chat and any other value to Timeline. Nothing is sent when WeChat is
     * not installed.
     */
    private void wechatShare(int flag) {
        //分享级别
        int shareLevel = SendMessageToWX.Req.WXSceneTimeline;
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        if (flag == 0) {
            shareLevel = SendMessageToWX.Req.WXSceneSession;
        }

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        // The thumbnail is a 150x150 copy of the app icon; the full-size decode is recycled once
        // the copy exists.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = baseUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = baseUrl + "";
        msg.title = mTitle + "";
        byte[] thumbData = WechatUtil.bmpToByteArray(thumb, true);
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction ID.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareLevel;
        wxApi.sendReq(req);
        application.getApp().setIsWechatLogin("card");
    }

    /**
     * Parses the JSON parameter, for example {"clearTask":2}, and passes 2 to
     * AppManager.clearTask. Malformed JSON is only logged, and because isClearTask is already true
     * it is not retried.
     */
    private void clearTask(String paramter, String function) {

        Log.e(TAG, "clearTask  paramter:" + paramter + "     function:" + function);
        if (isClearTask) {
            return;
        }
        isClearTask = true;
        try {
            JSONObject json = new JSONObject(paramter);
            int taskPage = json.getInt("clearTask");
            Log.e(TAG, "clearTask  paramter:" + taskPage);
            AppManager.getAppManager().clearTask(taskPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
