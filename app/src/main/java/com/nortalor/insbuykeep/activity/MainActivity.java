/*
 * Main screen with three tabs that are built once and swapped by hiding and showing, plus a set of
 * bridge methods that the web layer calls. Most bridge methods end by calling callbackJs, which
 * runs callbackJs(key, result) in the first WebView of whatever activity is on top. Work that
 * touches the network or files runs on a background thread and returns through runOnUiThread
 * before the callback. pendingKey and pendingData carry state from a request to its asynchronous
 * answer, a permission result or a WeChat login, and only the latest request is kept.
 */
package com.nortalor.insbuykeep.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.moor.imkf.IMChatManager;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.hybridwebview.HybridWebView;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.AddBankCardActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.ChoseBankCarActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.entity.FaceVerifyResultInfoBean;
import com.nortalor.insbuykeep.fragment.main.HelperFragment;
import com.nortalor.insbuykeep.fragment.main.MessengerFragment;
import com.nortalor.insbuykeep.fragment.main.PersonageFragment;
import com.nortalor.insbuykeep.util.FileUtil;
import com.nortalor.insbuykeep.util.IMChatUtil;
import com.nortalor.insbuykeep.util.JSAndroidInterface;
import com.nortalor.insbuykeep.util.Utils;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.AppManager;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqAccountCertified;
import com.telnedex.mobile.account.request.ReqBindidentiy;
import com.telnedex.mobile.account.request.ReqListBankno;
import com.telnedex.mobile.account.response.ResListBankno;
import com.telnedex.mobile.basic.request.ReqVipDetail;
import com.telnedex.mobile.basic.response.ResVipDetail;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 主界面：底部标签切换首页、助手（上方选助手的面板）、我的；也接网页（JSAndroidInterface）转来的请求，结果按 key 回调网页
 */
public class MainActivity extends BaseInsbuyActivity {

    /**
     * Set before super.onCreate, so code reached during the base class's creation already finds
     * this activity.
     */
    public static MainActivity instance;

    private RadioGroup rg_main_tab;
    private RadioGroup rg_helper_pane;

    /** 标签按钮与对应的 Fragment，下标一一对应 */
    private int[] tabIds;
    /**
     * Parallel to tabIds. Index 1 must stay the HelperFragment, because the pane listener casts
     * fragments[1].
     */
    private Fragment[] fragments;

    /**
     * -1 means no tab is shown yet, so the first showTab hides nothing.
     */
    private int current = -1;

    /** 等待存储权限的网页请求：权限请求码对应的动作、key 和数据 */
    private String pendingKey;
    /**
     * setH5Key also writes pendingKey, so a later request replaces the key that an earlier one was
     * waiting on.
     */
    private String pendingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_main);
    }

    @Override
    protected void initViews() {
        rg_main_tab = (RadioGroup) findViewById(R.id.rg_main_tab);
        rg_helper_pane = (RadioGroup) findViewById(R.id.rg_helper_pane);
        tabIds = new int[]{R.id.rb_main_home, R.id.rb_main_helper, R.id.rb_main_me};
        fragments = new Fragment[]{new MessengerFragment(), new HelperFragment(), new PersonageFragment()};
    }

    @Override
    protected void initEvents() {
        rg_main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that matches no tab, such as -1 after the group is cleared, shows nothing.
                for (int i = 0; i < tabIds.length; i++) {
                    if (tabIds[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        rg_helper_pane.setOnCheckedChangeListener((group, checkedId) -> FragmentViewActivity.showHelperPane((HelperFragment) fragments[1], checkedId));
        // Called directly, so the home fragment appears without going through the radio listener.
        showTab(0);
    }

    /**
     * 显示第 index 个标签，首次显示时才加入
     */
    private void showTab(int index) {
        // Selecting the tab already shown does nothing, which avoids an empty transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        // Each fragment is added on first use and afterwards only hidden or shown, so its view and
        // state survive tab switches.
        if (fragments[index].isAdded()) {
            ft.show(fragments[index]);
        } else {
            ft.add(R.id.fl_main_content, fragments[index]);
        }
        // Allows a commit after the state is saved without an IllegalStateException; that change
        // can be lost if the activity is restored.
        ft.commitAllowingStateLoss();
        // The helper pane selector is visible only on the helper tab.
        rg_helper_pane.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        current = index;
    }

    /**
     * 网络类型：WIFI、MOBILE 或 NONE
     */
    public static String getNetworkState(Context context) {
        // A null manager, or no connected network, gives NONE. Any connected type other than
        // Wi-Fi, such as Ethernet, reports MOBILE.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * 地址最后一段作为文件名
     */
    public static String getNameFromUrl(String url) {
        // The query is cut first, so "files/report.pdf?v=2" gives "report.pdf", and a path ending
        // in a slash gives an empty name.
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** 打开"我的" */
    public void openDrawer() {
        // Checking the radio fires the tab listener, which shows the third tab.
        rg_main_tab.check(R.id.rb_main_me);
    }

    /** 微信图片分享已发出，回来的应答按分享处理 */
    public void sharedWeChatImage() {
        application.getApp().setIsWechatLogin("share");
    }

    /** 是否已有存储权限 */
    public boolean checkPermission2() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请存储权限，授予后重做网页的请求（2002 存图片、2003 分享视频、2004 存文件）
     */
    public void requestPermission2(int requestCode, String key, String data) {
        // Saved now because the grant arrives later in onRequestPermissionsResult, which receives
        // only the request code.
        pendingKey = key;
        pendingData = data;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes outside 2002 to 2004 map to null and are ignored.
        String action = requestCode == 2002 ? "saveImagesToAlbum" : requestCode == 2003 ? "sharaByWechatVideo" : requestCode == 2004 ? "saveFile" : null;
        // A denial, or an empty result when the request is interrupted, sends nothing back to the
        // page.
        if (action != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The arguments go as action, data, key, which is the reverse of the key-then-data
            // order that requestPermission2 takes.
            new JSAndroidInterface(this, null, getSupportFragmentManager()).execute(action, pendingData, pendingKey);
        }
    }

    /**
     * 把结果交给前台页面的网页：callbackJs(key, result)
     */
    public void callbackJs(String key, String result) {
        // The top activity may not be this one. The first WebView found in its views receives the
        // call, and if there is none the result is dropped.
        Activity top = AppManager.getAppManager().currentActivity();
        final WebView page = top == null ? null : findWebView(top.getWindow().getDecorView());
        if (page != null) {
            // toJSONString on a String yields a quoted, escaped string literal, so a result
            // {"a":1} arrives as the string "{\"a\":1}" and the page must parse it; the key is
            // inserted raw between single quotes.
            final String script = "javascript:callbackJs('" + key + "', " + JSONObject.toJSONString(result) + ")";
            // Posted so that loadUrl runs on the UI thread, whichever thread called this.
            page.post(() -> page.loadUrl(script));
        }
    }

    /**
     * Searches children depth-first, in order, and returns the first WebView it meets.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 下载到应用的下载目录，完成后回调网页 {success:"0", path}，失败 {success:"1"}
     */
    public void downloadFile(final String key, final String url, final String fileName) {
        // Runs off the UI thread, because Android forbids network access on the main thread.
        new Thread(() -> {
            JSONObject result = new JSONObject();
            // Only the last segment of fileName is kept, so "x/y/a.txt" still saves as "a.txt" in
            // the app's download folder.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), new File(fileName).getName());
            // Both streams close automatically, including when the copy throws.
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                result.put("success", "0");
                result.put("path", file.getPath());
            } catch (Exception e) {
                // Any failure, whether network or file, reports "1" with no path.
                result.put("success", "1");
            }
            // Returns to the UI thread before the callback.
            runOnUiThread(() -> callbackJs(key, result.toJSONString()));
        }).start();
    }

    /** 回调版本号 */
    public void setVersion(String key, HashMap<String, String> version) {
        // The map becomes JSON text, which callbackJs then passes to the page as a string.
        callbackJs(key, JSONObject.toJSONString(version));
    }

    /** 回调设备信息 */
    public void setDeviceInfo(String key) {
        JSONObject device = new JSONObject();
        // This is the same preference key that AppContext fills on first launch, so it is the
        // stable generated device id.
        device.put("udid", PreferenceUtil.getInstance(this, com.telnedex.library.AppConfig.APP).getPrefString(com.telnedex.library.AppConfig.APP_UUID, ""));
        device.put("model", Build.MODEL);
        device.put("osversion", Constants.RELEASE);
        device.put("networkType", getNetworkState(this));
        callbackJs(key, device.toJSONString());
    }

    /** 网页要求微信登录：记下 key，拉起微信授权 */
    public void setH5Key(String key) {
        // Overwrites any key left behind by a pending permission request.
        pendingKey = key;
        // Marks the coming WeChat answer as a login, unlike the share flag that sharedWeChatImage
        // sets.
        application.getApp().setIsWechatLogin("login");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "insbuy";
        AppContext.api.sendReq(req);
    }

    /**
     * 实名核验：姓名和身份证号交核验服务，通过后到网关实名认证（BindIdentity）并取资格认证（AccountCertified），
     * 回调网页 {success:"0" 成功 / "1" 失败, message, certifyId}
     */
    public void getCertifyId(final String key, final String idNo, final String userName, final String accessToken, final String applyId) {
        // The verification request is a network call, so it runs on a background thread.
        new Thread(() -> {
            FaceVerifyResultInfoBean check = null;
            // All four values are URL-encoded. A null value makes URLEncoder throw; that is
            // caught, and the request ends as the service-unavailable failure.
            try (InputStream in = new URL(AppConfig.CERT_VERIFY_URL + "?idNo=" + URLEncoder.encode(idNo, "UTF-8") + "&userName="
                    + URLEncoder.encode(userName, "UTF-8") + "&accessToken=" + URLEncoder.encode(accessToken, "UTF-8")
                    + "&applyId=" + URLEncoder.encode(applyId, "UTF-8")).openStream()) {
                check = JsonUtil.json2entity(new String(FileUtil.readStream(in), "UTF-8"), FaceVerifyResultInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Effectively final copy, so the UI-thread lambda can capture it.
            final FaceVerifyResultInfoBean result = check;
            runOnUiThread(() -> {
                // No response, or a negative FLAG, stops here with the service's own message.
                if (result == null || !result.isFLAG()) {
                    certifyCallback(key, false, result == null ? "实名核验服务不可用" : result.getMESSAGE(), null);
                    return;
                }
                ReqBindidentiy bind = new ReqBindidentiy();
                bind.setCmd("BindIdentity");
                bind.setName(userName);
                bind.setIdcard(idNo);
                // BindIdentity must succeed before AccountCertified is sent. The certifyId
                // returned to the page comes from the verification service, not from the gateway.
                certifyStep(bind, key, () -> {
                    ReqAccountCertified certified = new ReqAccountCertified();
                    certified.setCmd("AccountCertified");
                    certifyStep(certified, key, () -> certifyCallback(key, true, "认证成功", result.getCertifyId()));
                });
            });
        }).start();
    }

    /** 实名认证的一步：网关答成功时做 next，否则把网关的错误回调网页 */
    private void certifyStep(Object req, final String key, final Runnable next) {
        // If building or starting the request throws, the error is only printed and the page
        // receives no callback.
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req).showMsg(true, "认证中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    // A negative result passes the gateway's error text to the page.
                    if (res.getResult()) {
                        next.run();
                    } else {
                        certifyCallback(key, false, res.getError(), null);
                    }
                }

                @Override
                public void onFailure(String url, Object error, Throwable e) {
                    // Transport failures get a fixed retry message instead of the raw error.
                    certifyCallback(key, false, "网络连接失败，请稍后重试", null);
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void certifyCallback(String key, boolean success, String message, String certifyId) {
        JSONObject result = new JSONObject();
        // The page expects "0" for success and "1" for failure. fastjson omits null entries by
        // default, so a failure has no certifyId key, and a null message is left out too.
        result.put("success", success ? "0" : "1");
        result.put("message", message);
        result.put("certifyId", certifyId);
        callbackJs(key, result.toJSONString());
    }

    /** 退出登录：清掉账号和登录状态 */
    public void logoutAccount() {
        // Clears the in-memory credentials first, then the stored account, user, login code and
        // login flag.
        Constants.ACCOUNT = "";
        Constants.PASSWORD = "";
        Constants.PARTNER = "";
        PreferenceUtil.getInstance(this, "user").removeKey("useraccount");
        PreferenceUtil.getInstance(this, "user").removeKey("the_user");
        PreferenceUtil.getInstance(this, "id").removeKey("logincode");
        PreferenceUtil.getInstance(this, "app").setPrefBoolean("islogin", false);
        // Quits the SDK only if it was started, and resets the flag so a later check sees it as
        // not started.
        if (AppContext.isKFSDK) {
            IMChatManager.getInstance().quit();
            AppContext.isKFSDK = false;
        }
    }

    /** 在线客服 */
    public void onlineChat() {
        IMChatUtil.imChatUtil(this, getSupportFragmentManager());
    }

    /** 新增银行卡 */
    public void startBankAdd() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isfalog", false);
        openActivity(AddBankCardActivity.class, bundle);
    }

    /**
     * 有银行卡时选卡，没有时去新增
     */
    public void getListBanknoInfo() {
        // Lists the account's cards through the gateway. At least one card opens the chooser; no
        // cards opens the add-card screen.
        ReqListBankno user = new ReqListBankno();
        user.setAccount(Constants.ACCOUNT);
        user.setCmd("ListBankno");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, user).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResListBankno list = JsonUtil.json2entity(res.getPayload().toString(), ResListBankno.class);
                        if (list != null && list.getbInfos() != null && list.getbInfos().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bank", false);
                            openActivity(ChoseBankCarActivity.class, bundle);
                        } else {
                            startBankAdd();
                        }
                    } else {
                        // A negative result shows the gateway's error as a notice; transport
                        // failures do nothing.
                        Utils.noticeMessage(MainActivity.this, "" + res.getError());
                    }
                }

                @Override
                public void onFailure(String url, Object message, Throwable err) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 尊贵 VIP：取 VIP 页面地址后在网页中打开
     */
    public void getSameMonthKimDio() {
        // On a positive result with a payload, opens the returned VIP address in the hybrid web
        // view; otherwise nothing happens.
        ReqVipDetail detail = new ReqVipDetail();
        detail.setCmd("VipDetail");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, detail).showMsg(true, "正在获取数据..", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResVipDetail vip = JsonUtil.json2entity(res.getPayload().toString(), ResVipDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", vip.getVipurl());
                        openActivity(HybridWebView.class, bundle);
                    }
                }

                @Override
                public void onFailure(String url, Object message, Throwable err) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer MainActivity may already have replaced the reference, and clearing it then would
        // leave the newer one unreachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
