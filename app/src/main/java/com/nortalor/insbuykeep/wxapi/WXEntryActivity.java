/*
 * Runs the WeChat callback screen, which handles both share results and login authorisation. The
 * WeChat SDK is registered in onCreate, and onResume passes the launching intent to it, which
 * calls back onReq or onResp. For a login, the returned code goes through getWechatInfo on a
 * background task to getAccessToken and then getWechatUserInfo, and the profile JSON returns to
 * the main thread through mHandler. There, bindWechat logs in on the account server and routes to
 * the main or phone-binding screen. If the account has no head image, the WeChat avatar is
 * uploaded on a separate thread, and the static head result is registered through getPostHeadImage
 * and then getHeadImageUrl.
 */
package com.nortalor.insbuykeep.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.activity.login.OAuthPhoneActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.MeHeadModel;
import com.nortalor.insbuykeep.model.OAuthWeChatResult;
import com.nortalor.insbuykeep.model.ShareSuccessEvent;
import com.nortalor.insbuykeep.model.WXLoginResponse;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.FileUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnedex.account.api.Gender;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.AppManager;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqGetHeadImageUrl;
import com.telnedex.mobile.account.request.ReqLoginByWechat;
import com.telnedex.mobile.account.request.ReqPostHeadImage;
import com.telnedex.mobile.account.response.ResGetHeadImageUrl;
import com.telnedex.mobile.account.response.ResLoginByWechat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录交互操作
 */
public class WXEntryActivity extends BaseInsbuyActivity implements IWXAPIEventHandler {

    /**
     * SDK handle created in onCreate and used by onResume to dispatch the launching intent back to
     * this activity.
     */
    private IWXAPI wxApi;

    private ProgressDialog dialog = null;

    /**
     * Parsed upload response written by sendPost on the upload thread and read by getPostHeadImage
     * on the main thread; static, so it outlives this activity instance.
     */
    private static MeHeadModel head;

    /**
     * Raw text of the most recent image upload response; sendPost returns it, so after a failed
     * upload it can still hold an earlier upload's response.
     */
    private static String headResponse;

    /**
     * Dispatches on msg.arg1, not msg.what, and runs on the main thread so toasts and network
     * callbacks started here stay on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                // Reached from sendPost, whose new Message leaves arg1 at its default of 0, after
                // the uploaded avatar has been parsed into head.
                case 0:
                    getPostHeadImage();
                    break;

                // Reached both from an explicit arg1 = 1 and from obtainMessage(0, 1, 0), whose
                // second argument is arg1; posting WXLoginResponse tells listeners the login
                // attempt ended without a result.
                case 1:
                    Toast.makeText(WXEntryActivity.this, "授权信息获取失败", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new WXLoginResponse());
                    break;
                case 2:
                    Toast.makeText(WXEntryActivity.this, "用户信息获取失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3: // 微信登录接口
                    OAuthWeChatResult result = JsonUtil.json2entity(String.valueOf(msg.obj),
                            OAuthWeChatResult.class);
                    // The unionid from the WeChat profile is stored in the "user" preferences
                    // before the account login starts.
                    PreferenceUtil.getInstance(WXEntryActivity.this, "user").setPrefString("unionid", result.getUnionid());
                    bindWechat(result);

                    // The activity closes right after bindWechat starts its request; the request's
                    // callback, which opens the next screen, arrives after this call.
                    finish();

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The API is created and registered before the base onCreate runs, so wxApi is already set
        // when onResume calls handleIntent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_wx_share);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK reads the intent WeChat launched this activity with and calls onReq or onResp on
        // this handler.
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests initiated by WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "";

        // The application-level flag decides how the response is read: "card" and "share" are
        // share results, "login" is an authorisation result, and any other value leaves the
        // activity open.
        if ("card".equals(application.getApp().getIsWechatLogin()) || "share".equals(application.getApp().getIsWechatLogin())) {
            Log.e("JSAndroidInterface", "ShareQuotationInfo11: " + resp.errCode);
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = "操作错误";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "微信认证失败，请联系供应商";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消分享";
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    result = "发送失败";
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    result = "分享失败（COMM）";
                    break;
                // Success leaves result empty, so no toast is shown and only ShareSuccessEvent is
                // posted.
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post(new ShareSuccessEvent());
                    break;
                default:
                    result = "errcode_unknown";
                    break;
            }

            // Each non-empty result is shown as a toast; for example ERR_USER_CANCEL shows the
            // cancel text and any unlisted code shows "errcode_unknown".
            if (!TextUtils.isEmpty(result)) {
                Toast(result);
            }
            finish();
        } else if ("login".equals(application.getApp().getIsWechatLogin())) {
            // Any error code ends the login: listeners get WXLoginResponse and every open instance
            // of this activity is also finished through AppManager.
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                Toast("授权信息获取失败，请重试");
                EventBus.getDefault().post(new WXLoginResponse());
                finish();
                if (AppManager.getAppManager().isExitActivity(WXEntryActivity.class)) {
                    AppManager.getAppManager().finishActivity(WXEntryActivity.class);
                }
            } else {
                // The cast fails for any response that is not an authorisation response; authResp
                // then stays null and the activity just closes.
                SendAuth.Resp authResp = null;
                try {
                    authResp = (SendAuth.Resp) resp;
                } catch (Exception e) {
                }
                if (authResp == null) {
                    finish();
                    return;
                }
                // Only a state equal to the literal "insbuy" is accepted; any other state is
                // treated as altered and the login stops.
                if ("insbuy".equals(authResp.state)) {
                    getWechatInfo(authResp.code);
                } else {
                    Toast("授权信息被篡改，请重试");
                    finish();
                    if (AppManager.getAppManager().isExitActivity(WXEntryActivity.class)) {
                        AppManager.getAppManager().finishActivity(WXEntryActivity.class);
                    }
                }

            }
        }

    }

    private void getWechatInfo(final String code) {

        // The access-token and user-info requests block on the network, so they run in
        // doInBackground while a non-cancelable progress dialog covers the screen.
        new AsyncTask<Void, Void, Void>() {

            protected void onPreExecute() {
                super.onPreExecute();
                dialog = new ProgressDialog(WXEntryActivity.this);
                dialog.setCancelable(false);
                dialog.setMessage("信息获取中...");
                dialog.show();
            }

            // 获取Access_token
            @Override
            protected Void doInBackground(Void... params) {
                getAccessToken(code);
                return null;
            }

            // Runs after getAccessToken has returned, which includes the nested user-info request;
            // the handler messages it posted have already been queued by then.
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                dismissDialog();
                finish();
                if (AppManager.getAppManager().isExitActivity(WXEntryActivity.class)) {
                    AppManager.getAppManager().finishActivity(WXEntryActivity.class);
                }
            }
        }.execute();

    }

    /**
     * 获取accessToken
     *
     * @param code
     * @return
     */
    private String getAccessToken(String code) {
        URL url;
        try {
            // Exchanges the authorisation code for an access token; the query string is filled by
            // String.format with the app id, the secret and the code, in that order.
            url = new URL(String.format(
                    AppConfig.WECHAT_API_URL + "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                    "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 120000 ms is a two-minute connect timeout; no read timeout is set, so reading the
            // response can wait longer.
            conn.setConnectTimeout(120000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Charset", "UTF-8");
            int connCode = conn.getResponseCode();
            if (connCode == 200) {
                String jsonResult = stream2String(conn.getInputStream());

                Map<String, Object> map = JSON.parseObject(jsonResult, new TypeReference<Map<String, Object>>() {
                });
                // A 200 reply without access_token is a WeChat error body; it sends arg1 = 1, the
                // same failure path as a non-200 status or an exception.
                if (map.containsKey("access_token")) {
                    getWechatUserInfo(map.get("access_token").toString(), map.get("openid").toString());
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.arg1 = 1;
                    mHandler.sendMessage(msg);
                }
            } else {
                // obtainMessage(0, 1, 0) sets what to 0 and arg1 to 1, so the handler treats it as
                // case 1, not case 0.
                mHandler.sendMessage(mHandler.obtainMessage(0, 1, 0));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            mHandler.sendMessage(mHandler.obtainMessage(0, 1, 0));
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.sendMessage(mHandler.obtainMessage(0, 1, 0));
        }

        return code;
    }

    /**
     * 获取微信的个人信息
     *
     * @param accessToken
     * @param openId
     */
    private void getWechatUserInfo(String accessToken, String openId) {
        URL url;
        try {
            // Called on the background thread from getAccessToken, so this request also runs off
            // the main thread.
            url = new URL(String.format(AppConfig.WECHAT_API_URL + "sns/userinfo?access_token=%s&openid=%s",
                    accessToken, openId));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(120000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Charset", "UTF-8");
            int code = conn.getResponseCode();
            if (code == 200) {
                String jsonResult = stream2String(conn.getInputStream());
                TLog.e("微信登录微信个人信息：", jsonResult);
                Map<String, Object> map = JSON.parseObject(jsonResult, new TypeReference<Map<String, Object>>() {
                });
                // WeChat reports errors with an errcode field; without one, the whole profile JSON
                // goes to handler case 3, and with one, case 2 only shows a toast.
                if (!map.containsKey("errcode")) {
                    Message msg = mHandler.obtainMessage();
                    msg.arg1 = 3;
                    msg.obj = jsonResult;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.arg1 = 2;
                    mHandler.sendMessage(msg);
                }

            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将输入流转换成字符串
     *
     * @param inputStream 输入流
     * @return 返回字符串
     */
    private static String stream2String(InputStream inputStream) {
        // Reads through a 16384-character buffer using the platform default charset of
        // InputStreamReader.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream), 16384);
        String line;
        StringBuilder sb = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing newline, so a body of "a" and "b" on two lines
                // returns "a\nb\n"; the JSON parsers accept the extra whitespace.
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If reading fails partway, the text read so far is returned and the stream is still
        // closed by the finally block.
        return sb.toString();
    }

    private void dismissDialog() {
        // The dialog is created only in onPreExecute, so it may be null or already dismissed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void uploadHeadImage(final String url) {
        // sendPost uses blocking HTTP calls, so it runs on its own thread; any exception is only
        // printed.
        new Thread() {
            public void run() {
                try {
                    sendPost(WXEntryActivity.this, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 下载微信头像并上传到图片服务器
     *
     * @param basicURL
     * @return
     */
    private String sendPost(Activity context, String basicURL) {

        try {
            URL url = new URL(basicURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setConnectTimeout(120000);
            int code = conn.getResponseCode();
            if (code == 200) {
                // Downloads the avatar bytes, decodes them to a Bitmap and saves them as a file
                // named "headImage" under the package name before uploading.
                byte[] headByte = FileUtil.readStream(conn.getInputStream());
                Bitmap bitmap = FileUtil.getPicFromBytes(headByte, null);
                final File file = FileUtil.saveFile(bitmap, "headImage", context.getPackageName());
                HttpUtils utils = new HttpUtils();
                RequestParams params = new RequestParams();
                params.addBodyParameter("file", new FileInputStream(file), file.length(), file.getName(),
                        "application/octet-stream");
                // Synchronous multipart POST with the saved file as the "file" field; the response
                // text is kept in the static field and parsed into head.
                headResponse = utils.sendSync(HttpRequest.HttpMethod.POST,
                        AppConfig.IMAGE_URL, params).readString();
                head = JsonUtil.json2entity(headResponse, MeHeadModel.class);
                TLog.e("POST请求", head.getImage_url() + "POST请求=" + head.getImage_no());
                // A new Message has arg1 0, which routes it to handler case 0, where the image
                // number in head is registered for the account.
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
            } else {
                // A non-200 avatar download returns an empty string and sends no message, so the
                // head-image registration never starts.
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return headResponse;
    }

    private void getPostHeadImage() {
        ReqPostHeadImage reqPostHead = new ReqPostHeadImage();
        reqPostHead.setAccount(Constants.ACCOUNT);
        reqPostHead.setCmd("PostHeadImage");
        // Depends on sendPost having set head and on bindWechat having set Constants.ACCOUNT
        // before the avatar upload started.
        reqPostHead.setImgno(head.getImage_no());
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reqPostHead).showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {

                                // The image-number lookup runs only after the server accepts the
                                // registration with a non-null payload; failures are ignored
                                // silently.
                                getHeadImageUrl();
                            }
                        }

                        @Override
                        public void onFailure(String url, Object error,
                                              Throwable e) {
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getHeadImageUrl() {
        ReqGetHeadImageUrl reqHeadImage = new ReqGetHeadImageUrl();
        reqHeadImage.setAccount(Constants.ACCOUNT);

        reqHeadImage.setCmd("GetHeadImageUrl");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reqHeadImage).showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResGetHeadImageUrl getHeadImage = JsonUtil.obj2entity(
                                        res.getPayload(), ResGetHeadImageUrl.class);
                                if (!StringUtil.isEmpty(getHeadImage.getImage_no())) {
                                    // Only the text after the first '=' is stored; for example
                                    // "id=123" stores "123", and a value without '=' gives indexOf
                                    // -1, so the whole string is kept.
                                    PreferenceUtil.getInstance(WXEntryActivity.this, "account").setPrefString("imgno",
                                            getHeadImage.getImage_no().substring(getHeadImage.getImage_no().indexOf('=') + 1));
                                }
                            }
                        }

                        @Override
                        public void onFailure(String url, Object error,
                                              Throwable e) {
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindWechat(String json) {
        OAuthWeChatResult wechatInfo = JsonUtil.json2entity(json, OAuthWeChatResult.class);
        bindWechat(wechatInfo);
    }

    private void bindWechat(final OAuthWeChatResult wechatInfo) {
        ReqLoginByWechat reqLoginByWechat = new ReqLoginByWechat();
        reqLoginByWechat.setWechat_openid(wechatInfo.getOpenid());
        reqLoginByWechat.setCmd("LoginByWechat");
        reqLoginByWechat.setArea(wechatInfo.getCity());
        reqLoginByWechat.setBirthday("");
        // Only sex 1 maps to Male; 0, 2 or any other value becomes Female.
        reqLoginByWechat.setGender(wechatInfo.getSex() == 1 ? Gender.Male : Gender.Female);
        reqLoginByWechat.setNickName(wechatInfo.getNickname());
        reqLoginByWechat.setProvince(wechatInfo.getProvince());

        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reqLoginByWechat).showMsg(false, "登录中...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {

                            if (res.getResult() && res.getPayload() != null) {
                                TLog.e("微信登录个人信息：", JSON.toJSONString(res.getPayload()));
                                ResLoginByWechat resLoginByWechat = JsonUtil.json2entity(
                                        res.getPayload().toString(), ResLoginByWechat.class);
                                // The global account is set before the image upload or the next
                                // screen starts, because getPostHeadImage and getHeadImageUrl read
                                // it.
                                Constants.ACCOUNT = resLoginByWechat.getAccountInfo().getAccount();
                                PreferenceUtil.getInstance(WXEntryActivity.this, "user").setPrefString("useraccount",
                                        resLoginByWechat.getAccountInfo().getAccount());
                                // When the server has no image number for the account, the WeChat
                                // avatar is uploaded; otherwise the existing number is saved in
                                // the "account" preferences.
                                if (StringUtil.isEmpty(resLoginByWechat.getAccountInfo().getImgno())) {
                                    uploadHeadImage(wechatInfo.getHeadimgurl());

                                } else {
                                    PreferenceUtil.getInstance(WXEntryActivity.this, "account").setPrefString("imgno",
                                            resLoginByWechat.getAccountInfo().getImgno());
                                }
                                TLog.e("手机号", "" + resLoginByWechat.getAccountInfo().getCellphone());

                                // Stays empty if getStatus() throws, for example when the status
                                // is null, which sends the user to the phone-binding screen.
                                String userStatus = "";
                                try {
                                    userStatus = resLoginByWechat.getAccountInfo().getStatus().toString();
                                } catch (Exception e) {
                                    Log.e("WXEntryActivity", e.getMessage());
                                }
                                // The user goes straight to the main screen only with a non-empty
                                // login code and status "Valid"; user info is saved after that
                                // screen is opened.
                                if (!TextUtils.isEmpty(resLoginByWechat.getAccountInfo().getLoginCode()) && !TextUtils.isEmpty(userStatus) && userStatus.equals("Valid")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("goto", "here");
                                    openActivity(MainActivity.class, bundle);
                                    // 保存用户的登录信息
                                    ActivityUtil.saveUserInfo(WXEntryActivity.this, resLoginByWechat.getAccountInfo());
                                } else {
                                    // Every other case opens phone binding with both the server
                                    // account info and the WeChat profile, so that screen can
                                    // finish the registration.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("accountinfo", resLoginByWechat.getAccountInfo());
                                    bundle.putSerializable("wechatinfo", wechatInfo);
                                    openActivity(OAuthPhoneActivity.class, bundle);
                                }
                            } else {
                                Toast("微信登录失败");
                            }
                        }

                        @Override
                        public void onFailure(String url, Object error,
                                              Throwable e) {
                            Toast("服务器异常（APP）");
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
