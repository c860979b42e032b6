/*
 * Exposes native actions to web pages shown in the app's WebViews. Each @JavascriptInterface
 * method can be called from page script, and execute() routes a string action plus a JSON data
 * payload to handlers for sharing, downloads, navigation, account storage and more. Bridge calls
 * arrive on a WebView background thread, so work that touches views, the activity stack or the
 * WebView is posted to the deliver handler on the main looper. Most execute() branches delegate to
 * the static MainActivity.instance and hand it the key argument for its replies. The constructor
 * that builds an instance decides which of view, fragmentManager and mAgentWeb are set, and so
 * which bridge methods can run.
 */
package com.nortalor.insbuykeep.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.activity.FragmentViewActivity;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.activity.PDFViewerActivity;
import com.nortalor.insbuykeep.activity.assist.AboutActivity;
import com.nortalor.insbuykeep.activity.car.CarBusinesActivity;
import com.nortalor.insbuykeep.activity.claims.ConfigAppContentActivity;
import com.nortalor.insbuykeep.activity.feedback.FeedBackActivity;
import com.nortalor.insbuykeep.activity.login.DBBLoginActivity;
import com.nortalor.insbuykeep.activity.me.MeActivity;
import com.nortalor.insbuykeep.activity.me.card.BusinessCardActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.WalletActivity;
import com.nortalor.insbuykeep.activity.me.team.MyTeamActivity;
import com.nortalor.insbuykeep.activity.otherinsurance.H5TitleWebViewtivity;
import com.nortalor.insbuykeep.activity.platform.PlatformMessengerPushActivity;
import com.nortalor.insbuykeep.activity.recommendedprize.RecommendedPrizeActivity;
import com.nortalor.insbuykeep.model.H5LoginAccountInfo;
import com.nortalor.insbuykeep.model.ShareWechatModel;
import com.nortalor.insbuykeep.noninsurance.CommonUtil;
import com.nortalor.insbuykeep.noninsurance.ShareEntity;
import com.nortalor.insbuykeep.noninsurance.WxUtils;
import com.nortalor.insbuykeep.offer.SpecialOffersActivity;
import com.just.agentweb.AgentWeb;
import com.telnedex.library.Constants;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.werb.pickphotoview.util.RxBus;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSAndroidInterface {
    /**
     * Used to start screens, to finish itself (goBack, logout) and as the preference context;
     * every constructor sets it.
     */
    private Activity context;
    /**
     * Handler bound to the main looper. JavaScript calls run on the WebView's bridge thread rather
     * than the UI thread, so methods that change views, finish the activity or drive the WebView
     * post a Runnable here instead of acting directly.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    /**
     * Set only by the two constructors that take a View; showSaveMark changes its visibility and
     * needs it non-null.
     */
    private View view;
    /**
     * Set only by the two constructors that take a FragmentManager; toIMChart passes it on.
     */
    private FragmentManager fragmentManager;

    /**
     * Set only by the two AgentWeb constructors; goBackView dereferences it, so that method needs
     * an instance built by one of them.
     */
    private AgentWeb mAgentWeb;

    /**
     * Leaves mAgentWeb and fragmentManager null, so goBackView and toIMChart cannot work on such
     * an instance.
     */
    public JSAndroidInterface(Activity context, View view) {
        this.context = context;
        this.view = view;
    }

    public JSAndroidInterface(Activity context, View view, FragmentManager fragmentManager) {
        this.context = context;
        this.view = view;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Leaves view and fragmentManager null, so showSaveMark and toIMChart cannot work on such an
     * instance.
     */
    public JSAndroidInterface(AgentWeb mAgentWeb, Activity context) {
        this.mAgentWeb = mAgentWeb;
        this.context = context;
    }

    public JSAndroidInterface(AgentWeb mAgentWeb, Activity context, FragmentManager fragmentManager) {
        this.mAgentWeb = mAgentWeb;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Opens PDFViewerActivity. The second argument is forwarded as the pdf_url extra and title as
     * the title extra.
     */
    @JavascriptInterface
    public void _ml_jsOpenWebURL(String title, String imgurl) {
        Log.e("h5bridge", title + "打开分享_ml_jsShare" + imgurl);
        Intent intent = new Intent(context, PDFViewerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("pdf_url",imgurl);
        context.startActivity(intent);
    }


    /**
     * Copies the page's arguments into a ShareEntity and hands it to WxUtils.toShareNet. The scene
     * is fixed to "WXSceneSession".
     */
    @JavascriptInterface
    public void _ml_jsShare(String title, String content, String imgurl, String shareUrl, String type) {
        Log.e("h5bridge", "打开分享_ml_jsShare" + title);
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.title = title;
        shareEntity.text = content;
        shareEntity.thumbImage = imgurl;
        shareEntity.webpageUrl = shareUrl;
        shareEntity.scene = "WXSceneSession";
        WxUtils.toShareNet(shareEntity);
    }

    /**
     * Returns a JSON string synchronously to the calling script. getRealSize reports the full
     * display including system bars, so a 1080 by 2340 panel yields "1080*2340". deviceModel joins
     * BRAND and MODEL with no separator, and signalStrength is always empty.
     */
    @JavascriptInterface
    public String _ml_getMobileDeviceInfo() {
        Log.e("h5bridge", "获取设备信息");
        Point point = new Point();
        context.getWindow().getWindowManager().getDefaultDisplay().getRealSize(point);
        int widthRealPixels = point.x;
        int heightRealPixels = point.y;

        JsonObject deviceJs = new JsonObject();
        deviceJs.addProperty("deviceModel", (Build.BRAND + Build.MODEL));//设备型号
        deviceJs.addProperty("systemVersion", Constants.RELEASE);//操作系统版本
        deviceJs.addProperty("resolution", widthRealPixels + "*" + heightRealPixels);//分辨率
        deviceJs.addProperty("networkType", MainActivity.getNetworkState(context));
        deviceJs.addProperty("signalStrength", "");
        return deviceJs.toString();
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it. If no activity matches,
     * startActivity throws ActivityNotFoundException back into the bridge call.
     */
    @JavascriptInterface
    public void openRouterUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }



    /**
     * Entry point for most page actions. The action string picks a branch by exact match, data is
     * JSON text whose fields depend on the action, and key is forwarded unchanged to MainActivity
     * methods such as callbackJs and setVersion. An unknown action does nothing, and a null action
     * throws before any branch runs. Branches that use MainActivity.instance need that activity to
     * exist.
     */
    @JavascriptInterface
    public void execute(String action, String data, final String key) {
        Log.e("h5action", "拿到方法" + action);
        if (action.equals("sharaByWechat")) {
            // data is passed through unparsed; WxUtils decides how to share it.
            WxUtils.toDecideShare(data);
        } else if (action.equals("openRouterUrl")) {
            Gson gson = new Gson();
            // Expects {"url": "..."}. A missing url makes get return null, and getAsString then
            // throws NullPointerException.
            JsonObject jsonObject = gson.fromJson(data, JsonObject.class);
            String url = jsonObject.get("url").getAsString();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } else if (action.equals("openWXApp")) {
            PackageManager packageManager = context.getPackageManager();
            // The WeChat package is used only to resolve its launcher component; null means there
            // is no launchable activity for it.
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            // WeChat is not installed
            if (intent == null) {
                return;
            }
            // Rebuilds a MAIN/LAUNCHER intent aimed at the resolved component, with
            // FLAG_ACTIVITY_NEW_TASK so WeChat opens in its own task.
            Intent intentWx = new Intent(Intent.ACTION_MAIN);
            intentWx.addCategory(Intent.CATEGORY_LAUNCHER);
            intentWx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentWx.setComponent(intent.getComponent());
            context.startActivity(intentWx);
        } else if (action.equals("openDrawer")) {
            // Called directly on the bridge thread, not posted through deliver.
            MainActivity.instance.openDrawer();
        } else if (action.equals("sharaByWechatImage")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Expects {"imageBase64": "...", "scene": "..."}; the decoded bitmap becomes the
                // shared image.
                Bitmap bmp = WxUtils.base64ToBitmap(jsonObject.getString("imageBase64"));
                WXImageObject imgObj = new WXImageObject(bmp);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                // The 120 by 150 thumbnail has to be scaled before bmp.recycle(), because a
                // recycled bitmap can no longer be drawn from.
                msg.setThumbImage(Bitmap.createScaledBitmap(bmp, 120, 150, true));
                bmp.recycle();

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = WxUtils.buildTransaction("img");
                req.message = msg;

                // Only the exact string "WXSceneSession" selects a chat session, and any other
                // value shares to the timeline. A missing scene throws JSONException before
                // sendReq, so nothing is sent.
                boolean isWxScene = jsonObject.getString("scene").equals("WXSceneSession");
                req.scene = isWxScene ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                AppContext.api.sendReq(req);

                // Runs right after the request is handed to AppContext.api; the share's outcome is
                // not awaited here.
                MainActivity.instance.sharedWeChatImage();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals("saveImagesToAlbum")) {
            // Without the permission that MainActivity checks, the request goes to MainActivity
            // with a request code, key and data, and nothing is saved in this call.
            if (!MainActivity.instance.checkPermission2()) {
                MainActivity.instance.requestPermission2(2002, key, data);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Here imageBase64 is an array, unlike the single string read by
                    // sharaByWechatImage.
                    JSONArray jsonArray = jsonObject.getJSONArray("imageBase64");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String image = jsonArray.getString(i);
                        // One thread per image, so decoding and writing run off the bridge thread
                        // and side by side. Each thread sends an ImageDownloadEvent carrying the
                        // total count, so three images give three events that each say 3.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                Bitmap bitmap = WxUtils.base64ToBitmap(image);
                                if(bitmap == null){
                                    Log.e("h5action","图片为空");
                                }
                                CommonUtil.saveImageToLocal(AppContext.getInstance(),bitmap);
                                RxBus.getInstance().send(new ImageDownloadEvent(jsonArray.length(),key,data));
                            }
                        }).start();
                    }
                    // The success reply "0" goes out as soon as the threads are started, before
                    // any image has been written.
                    JSONObject result = new JSONObject();
                    result.put("success","0");
                    MainActivity.instance.callbackJs(key,result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (action.equals("saveFile")) {
            if (!MainActivity.instance.checkPermission2()) {
                // Same permission hand-off with its own request code. With permission, the url and
                // fileName fields go straight to downloadFile along with key.
                MainActivity.instance.requestPermission2(2004, key, data);//2004
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.getString("url");
                    String fileName = jsonObject.getString("fileName");

                    MainActivity.instance.downloadFile(key, url, fileName);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (action.equals("sharaByWechatVideo")) {
            if (!MainActivity.instance.checkPermission2()) {
                MainActivity.instance.requestPermission2(2003, key, data);//2003
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String videoUrl = jsonObject.getString("videoUrl");
                    // The saved file name is derived from the video URL by getNameFromUrl, so the
                    // page sends only videoUrl.
                    MainActivity.instance.downloadFile(key, videoUrl, MainActivity.getNameFromUrl(videoUrl));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (action.equals("saveImageToAlbum")) {
            // data is the raw payload; WxUtils.saveBitmap does the parsing.
            WxUtils.saveBitmap(data);
        } else if (action.equals("backHome")) {//backHome
            // Posted to the main thread. ActivityUtil.removeKey(context) runs first, then
            // REORDER_TO_FRONT brings an existing MainActivity in the task to the front instead of
            // stacking a new copy.
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    ActivityUtil.removeKey(context);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                }
            });
        } else if (action.equals("pushToPage")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // Two steps: the type string maps to a number, then the number picks a screen or a
                // MainActivity call. For example, "bankAdd" gives 20, which calls startBankAdd. An
                // unrecognised type gives -1 and falls into the empty default.
                String tye = jsonObject.getString("type");
                int num;
                switch (tye) {
                    case "appinfo":// 跳转关于我们
                        num = 9;
                        break;
                    case "message":// 消息中心
                        num = 4;
                        break;
                    case "activity":// 活动列表
                        num = 3;
                        break;
                    case "bankCard":// 银行卡
                        num = 19;
                        break;
                    case "bankAdd":// 新增银行卡
                        num = 20;
                        break;
                    case "idea":// 意见反馈
                        num = 15;
                        break;
                    case "userIssue":// 常见问题
                        num = 10;
                        break;
                    case "userGuide":// 使用指南
                        num = 11;
                        break;
                    case "loginout":// 退出
                        num = 12;
                        break;
                    case "client":
                        num = 2;
                        break;
                    case "onlineChat":// 在线客服
                        num = 18;
                        break;
                    case "team":// 团队人员信息
                        num = 8;
                        break;
                    case "owner":// 我的
                        num = 7;
                        break;
                    case "wallet":// 我的钱包
                        num = 5;
                        break;
                    case "assistant":// 助手
                        num = 6;
                        break;
                    case "userInfo":// 个人中心
                        num = 13;
                        break;
                    case "VIP":// VIP-弹框或开通账户
                        num = 17;
                        break;
                    case "recommendAward":// 推荐大奖
                        num = 16;
                        break;
                    case "ownerCard": // 名片
                        num = 14;
                        break;
                    // Both webView types share number 1 and need a url field in data.
                    case "jumpOldWebView": // webView跳转
                    case "jumpWebView": // webView跳转
                        num = 1;
                        break;
                    default:
                        num = -1;
                }
                switch (num) {
                    case 1://跳转webView
                    case 0:
                        intent.setClass(context, H5TitleWebViewtivity.class);
                        // getString throws JSONException when url is missing; the outer catch
                        // takes it and no screen opens.
                        intent.putExtra("url", "" + jsonObject.getString("url"));
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(context, CarBusinesActivity.class);
                        context.startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(context, SpecialOffersActivity.class);
                        context.startActivity(intent);
                        break;
                    case 4://消息
                        intent.setClass(context, PlatformMessengerPushActivity.class);
                        context.startActivity(intent);
                        break;
                    case 5:// 我的钱包
                        intent.setClass(context, WalletActivity.class);
                        context.startActivity(intent);
                        break;
                    case 7://跳转我的
                        intent.setClass(context, FragmentViewActivity.class);
                        // Cases 6 and 7 open the same FragmentViewActivity; only the type extra
                        // differs between them.
                        intent.putExtra("type", "我的");
                        context.startActivity(intent);
                        break;
                    case 6://跳转助手
                        intent.setClass(context, FragmentViewActivity.class);
                        intent.putExtra("type", "助手");
                        context.startActivity(intent);
                        break;
                    case 8:// 团队人员信息
                        intent.setClass(context, MyTeamActivity.class);
                        context.startActivity(intent);
                        break;
                    case 9://跳转关于我们
                        intent.setClass(context, AboutActivity.class);
                        context.startActivity(intent);
                        break;
                    case 10:// 常见问题
                        intent.setClass(context, ConfigAppContentActivity.class);
                        // Cases 10 and 11 open the same activity; the title and type in the bundle
                        // choose the content.
                        bundle.putString("title", "常见问题");
                        bundle.putString("type", "userIssue");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case 11:// 使用指南
                        intent.setClass(context, ConfigAppContentActivity.class);
                        bundle.putString("title", "使用指南");
                        bundle.putString("type", "userGuide");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case 12://跳转登录
                        // Logout order: the VIP flag resets, MainActivity moves to the login
                        // screen, islogin is cleared, the dialog is dismissed, MainActivity logs
                        // out, and this activity finishes before the runtime report.
                        PreferenceUtil.getInstance(context, "user").setPrefString("userisvip", "0");
                        MainActivity.instance.returnActivity(DBBLoginActivity.class);
                        PreferenceUtil.getInstance(context.getApplicationContext(), "app").setPrefBoolean("islogin", false);
                        DialogUtil.getInstance(context).dissMissDialog();
                        MainActivity.instance.logoutAccount();
                        context.finish();
                        try {
                            // Run time in seconds since Constants.STARTTIME, with both parsed as
                            // "yyyy-MM-dd HH:mm:ss". A start of 10:00:00 and a current time of
                            // 10:05:30 give 330000 ms, which becomes 330.
                            String stp = DateUtil.getNow();
                            long ET = DateUtil.string2Date(stp, "yyyy-MM-dd HH:mm:ss").getTime();

                            String ST = Constants.STARTTIME;
                            long STTime = DateUtil.string2Date(ST, "yyyy-MM-dd HH:mm:ss").getTime();
                            long runTime = (ET - STTime) / 1000;

                            // runTime passes through a string into Integer.parseInt, so a value
                            // beyond int range throws. That failure, like any failure in parsing
                            // or recording, lands in the catch, and the logout above is
                            // unaffected.
                            MdrUtil mdrUtil = new MdrUtil(context, "ReportRuntime", Integer.valueOf(Integer.parseInt(runTime + "")));
                            Log.e("---退出时间---", DateUtil.getNow());
                            Log.e("---运行时长---", runTime + "");
                            mdrUtil.recordMdr();
                        } catch (Exception e) {
                            // runtime report is best effort
                        }
                        break;
                    case 13:// 跳转个人中心
                        intent.setClass(context, MeActivity.class);
                        context.startActivity(intent);
                        break;
                    case 14://跳转名片
                        intent.setClass(context, BusinessCardActivity.class);
                        context.startActivity(intent);
                        break;
                    case 15:// 意见反馈
                        intent.setClass(context, FeedBackActivity.class);
                        // FeedBackActivity receives the flag "main".
                        bundle.putString("flag", "main");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case 16:// 推荐大奖
                        intent.setClass(context, RecommendedPrizeActivity.class);
                        context.startActivity(intent);
                        break;
                    case 17:// VIP
                        // Cases 17 to 20 open nothing themselves; each delegates to a MainActivity
                        // method.
                        MainActivity.instance.getSameMonthKimDio();
                        break;
                    case 18://客服
                        MainActivity.instance.onlineChat();
                        break;
                    case 19:// 获取银行卡
                        MainActivity.instance.getListBanknoInfo();
                        break;
                    case 20:// 新增银行卡
                        MainActivity.instance.startBankAdd();
                        break;
                    default:
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals("getVersion")) {
            try {
                final HashMap<String, String> version = new HashMap<>();
                PackageManager manager = context.getPackageManager();
                // Reads versionName from this app's own package info.
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                version.put("version", info.versionName);
                // setVersion runs on the main thread through runOnUiThread, with the key and a
                // one-entry map under "version".
                MainActivity.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.instance.setVersion(key, version);
                    }
                });
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else if (action.equals("wechatLogin")) {
            Log.e("h5bridge", "key" + key);
            // Only records key on MainActivity; data is not read for this action.
            MainActivity.instance.setH5Key(key);
        } else if (action.equals("saveAccountInfo")) {
            Log.e("h5bridge", "saveAccountInfo");
            // Parsed with fastjson. The account goes to Constants.ACCOUNT and to both useraccount
            // and the_user in the "user" preferences, and loginCode goes to the "id" preferences.
            H5LoginAccountInfo h5LoginAccountInfo = com.alibaba.fastjson.JSONObject.parseObject(data, H5LoginAccountInfo.class);
            PreferenceUtil.getInstance(context, "loading").setPrefBoolean("issouye", true);
            Constants.ACCOUNT = h5LoginAccountInfo.getAccount();
            PreferenceUtil.getInstance(context, "user").setPrefString("useraccount", h5LoginAccountInfo.getAccount());
            PreferenceUtil.getInstance(context, "id").setPrefString("logincode", h5LoginAccountInfo.getLoginCode());
            PreferenceUtil.getInstance(context, "user").setPrefString("the_user", h5LoginAccountInfo.getAccount());
            H5LoginAccountInfo.ExtInfoDTO extInfo = h5LoginAccountInfo.getExtInfo();
            // A null extInfo leaves bigvflag as "false". A non-null one sets it to "true" and
            // copies vipFlag into userisvip.
            if(extInfo == null || "".equals(extInfo)){
                PreferenceUtil.getInstance(context,"user").setPrefString("bigvflag","false");
            }
            if (extInfo != null) {
                PreferenceUtil.getInstance(context,"user").setPrefString("bigvflag","true");
                PreferenceUtil.getInstance(context, "user").setPrefString("userisvip", extInfo.getVipFlag());
                PreferenceUtil.getInstance(context, "user").getPrefString("userisvip", "0");
            }
            // Runs after all the preference writes above, with the parsed object.
            ActivityUtil.saveUserInfo(context.getBaseContext(), h5LoginAccountInfo);
        } else if (action.equals("clearAccountInfo")) {
            Log.e("h5bridge", data);
        } else if (action.equals("aliyunIdentityVerify")) {
            try {
                // All four fields are required. A missing one throws JSONException before
                // getCertifyId, so that call is skipped.
                JSONObject jsonObject = new JSONObject(data);
                String idNo = jsonObject.getString("idNo");
                String userName = jsonObject.getString("userName");
                String ACCESS_TOKEN = jsonObject.getString("ACCESS_TOKEN");
                String APPLYID = jsonObject.getString("APPLYID");
                MainActivity.instance.getCertifyId(key, idNo, userName, ACCESS_TOKEN, APPLYID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals("getUserDeviceInfo")) {
            // setDeviceInfo runs only after privacy_access has been stored as true. With the
            // default false, nothing happens for this key.
            if (PreferenceUtil.getInstance(context, "user").getPrefBoolean("privacy_access",false)) {
                MainActivity.instance.setDeviceInfo(key);
            }
        }
    }

    /**
     * Finishes the hosting activity; the call is posted so that finish() runs on the main thread.
     */
    @JavascriptInterface
    public void goBack() {
        Log.e("JSAndroidInterface", "goBack: ");
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });
    }

    /**
     * Same steps as the backHome action of execute, exposed as a direct bridge method.
     */
    @JavascriptInterface
    public void backHome() {
        Log.e("JSAndroidInterface", "backHome: ");
        deliver.post(new Runnable() {
            @Override
            public void run() {
                ActivityUtil.removeKey(context);
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Needs mAgentWeb. When mAgentWeb.back() returns true, the underlying WebView's goBack is also
     * called; when it returns false, the activity finishes.
     */
    @JavascriptInterface
    public void goBackView() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (mAgentWeb.back()){
                    mAgentWeb.getWebCreator().get().goBack();
                }else {
                    context.finish();
                }
            }
        });
    }

    /**
     * Needs a view from the View constructors. GONE, unlike INVISIBLE, also frees the view's
     * layout space.
     */
    @JavascriptInterface
    public void showSaveMark(final boolean flag) {
        Log.e("JSAndroidInterface", "showSaveMark: ");
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    @JavascriptInterface
    public void shareQuotationInfo(String info) {
        Log.e("JSAndroidInterface", "ShareQuotationInfo: " + info);
        // Parsing runs on the bridge thread; only showing the share chooser is posted to the main
        // thread.
        ShareWechatModel shareWechatModel = JsonUtil.json2entity(info, ShareWechatModel.class);
        deliver.post(new Runnable() {
            @Override
            public void run() {
                ShareWechatUtil.showChooseShare(context, shareWechatModel);
            }
        });
    }

    /**
     * Uses fragmentManager, which stays null unless this instance was built with a FragmentManager
     * constructor.
     */
    @JavascriptInterface
    public void toIMChart() {
        Log.e("JSAndroidInterface", "toIMChart: ");
        deliver.post(new Runnable() {
            @Override
            public void run() {
                IMChatUtil.imChatUtil(context, fragmentManager);
            }
        });
    }

    @JavascriptInterface
    public void readProtocol() {
        Log.e("JSAndroidInterface", "readProtocol: ");
        // Posts type 0 with null data to the default EventBus from the bridge thread. Each
        // subscriber's ThreadMode decides where it receives the event.
        EventBus.getDefault().post(new EventMessage(0, null));
    }

    /**
     * Inner, non-static class, so it can only be created through an enclosing JSAndroidInterface,
     * as readProtocol does. messageType tells subscribers which event this is, and data is an
     * optional payload.
     */
    public class EventMessage {
        private int messageType;
        private Object data;

        public EventMessage(int messageType, Object data) {
            this.messageType = messageType;
            this.data = data;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
