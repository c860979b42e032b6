/*
 * Runs the login screen and the startup work around it. contentView loads the cached area list
 * from the "loading" preferences, or fetches and caches it when the cache is empty. initEvents
 * fills in the saved username, wires the click handlers and asks for the version notice, and on
 * first run it also shows the privacy dialog. Each notice callback stores its text in content and
 * then starts UpdatePackge, which reads content when it is constructed. A password login checks
 * the input, posts it, copies account fields into Constants and preferences, opens MainActivity
 * and registers the device for push, while WeChat login sends an auth request through wxApi.
 */
package com.nortalor.insbuykeep.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.activity.assist.AgreementActivity;
import com.nortalor.insbuykeep.activity.dialog.DialogIncludeActivity;
import com.nortalor.insbuykeep.activity.regist.DBBRegistActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.AreaUtil;
import com.nortalor.insbuykeep.util.AutoUpdateUtil;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.nortalor.insbuykeep.util.Utils;
import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.AppManager;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.message.api.DeviceType;
import com.telnedex.mobile.account.request.ReqGetUserBasicInfo;
import com.telnedex.mobile.account.request.ReqLoginByCellphone;
import com.telnedex.mobile.account.response.ResGetUserBasicInfo;
import com.telnedex.mobile.account.response.ResLoginByCellphone;
import com.telnedex.mobile.basic.request.ReqArea;
import com.telnedex.mobile.basic.request.ReqGetNotice;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.mobile.basic.response.ResGetNotice;
import com.telnedex.mobile.message.request.ReqRegisterDevice;
import com.moor.imkf.IMChatManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录界面
 */
public class DBBLoginActivity extends BaseInsbuyActivity {

    /**
     * 账户
     */
    private EditText et_username;

    /**
     * 密码
     */
    private EditText et_pwd;

    /**
     * 登录
     */
    private Button btn_login;

    /**
     * 忘记密码textview
     */
    private TextView tv_forgetpwd;

    /**
     * 快速解决按钮
     */
    private ImageView img_wenhao;

    /**
     * popupwindow, 实现点击弹出
     */
    private PopupWindow popupwindow_menu_add;

    /** 名字 */
    private TextView tv_add;

    /** 验证码 */
    private TextView tv_code;

    /**
     * 微信登录
     */
    private ImageView iv_wechat;

    /**
     * 微信
     */
    private IWXAPI wxApi;

    // 设备号
    private String registration;
    /**
     * Notice text for the update check. Each UpdatePackge reads it once, in its field initializer,
     * so getShowText must set it before it creates the task. It stays empty when no notice should
     * be shown.
     */
    private String content = "";


   
    /**
     * Passed to MainActivity by readAccountInfo. Nothing in this class puts anything into it, and
     * the local bundle in onClick only shadows it, so it arrives empty.
     */
    private Bundle bundle = new Bundle();

    /**
     * Time of the last back press in milliseconds. Because it starts at 0, the first press always
     * gives a difference above 2000 and shows the hint.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_login);
        // Sets the application-wide WeChat login value to "login" each time the content view is
        // built, before any login path can run.
        application.getApp().setIsWechatLogin("login");

        (new MdrUtil(this, "ReportStartup", "", "")).recordMdr();
        Constants.STARTTIME = "";
        // The start time is taken when the login screen is built and is logged under a separate
        // tag, overwriting the empty string set just above.
        Constants.STARTTIME = DateUtil.getNow();
        Log.e("---进入时间---", DateUtil.getNow());
        // If the customer-service SDK was left active, it quits that session and clears the flag.
        // A later entry to this screen then does not call quit again.
        if (AppContext.isKFSDK) {
            // 退出客服sdk
            IMChatManager.getInstance().quit();

            AppContext.isKFSDK = false;
        }
        // Reads the cached area JSON from key "area" in the "loading" preferences, which getArea
        // writes. When nothing was cached, the empty default gives no usable entity and is handled
        // below.
        ResArea resArea = JsonUtil
                .json2entity(
                        PreferenceUtil.getInstance(this,
                                "loading").getPrefString("area", ""),
                        ResArea.class);
        // Only a non-empty list is used. A null entity, a null list or zero areas all fall through
        // to getArea(true), which shows a progress message and rewrites the cache.
        if (resArea != null && resArea.getAreas() != null
                && resArea.getAreas().size() > 0) {
            // 方便使用
            Utils.resArea = resArea;
            // 加载地址
            AreaUtil.setProvincesData(this);
            // Cities are loaded after provinces, the same order getArea uses after a fresh fetch.
            AreaUtil.setCitysData(this);
        } else {
            getArea(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The WeChat API object is created and registered each time the activity starts. Since
        // onStart runs before the view can take clicks, the check in onClick never sees a null
        // wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this newest intent and not
        // the one that first launched the activity.
        setIntent(intent);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(4, 4, 4, 0, 4, 0);
        txt_head_centre.setText("登录");
        txt_head_right.setText("注册");

        et_username = (EditText) findViewById(R.id.et_username);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_forgetpwd = (TextView) findViewById(R.id.tv_forgetpwd);
        img_wenhao = (ImageView) findViewById(R.id.img_wenhao);
        iv_wechat = (ImageView) findViewById(R.id.iv_wechat);

    }

    @Override
    protected void initEvents() {

        // Fills in the last saved username and puts the caret after it. For an 11-character name,
        // setSelection(11) leaves the cursor at the end, ready for more typing.
        et_username.setText(readUsername());
        et_username.requestFocus();
        et_username.setSelection(et_username.getText().toString().length());

        btn_login.setOnClickListener(this);
        tv_forgetpwd.setOnClickListener(this);
        img_wenhao.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);
        txt_head_right.setOnClickListener(this);
        // Starts the notice request. Every callback path of that request then launches the version
        // check.
        getShowText();
        // 隐私政策弹窗
        if (PreferenceUtil.getInstance(this, "loading").getPrefBoolean("first_privacy", true)) {
            showPrivacy();
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and has autoDismiss off, so the neutral button
     * opens the agreement while the dialog stays up. The positive and negative handlers therefore
     * have to dismiss it themselves.
     */
    private void showPrivacy () {
        DBBLoginActivity activity = this;
        new MaterialDialog.Builder(this).title(getResources().getString(R.string.app_name) + "个人信息保护指引")
                .content("感谢您信任并使用" + getResources().getString(R.string.app_name) + "应用软件。" +
                        "\n当您使用本应用前，请仔细阅读《隐私政策和用户协议》，了解我们对您个人信息的处理规则" +
                        "及申请权限的目的，尤其是加线加粗部分，请重点阅读。\n我们深知个人隐私的重要性，在您使用我们的产品和服务时所提供的个人信息将只" +
                        "用于《隐私政策和用户协议》中规定的用途。为了您更好的使用本应用，请您在使用前仔细阅读并确认您已经充分理解本" +
                        "《隐私政策和用户协议》的内容。\n如您同意《隐私政策和用户协议》，请点击“继续使用”开始使用我们的" +
                        "产品和服务。")
                .cancelable(false)
                .positiveText("继续使用")
                .positiveColorRes(R.color.color_font_orange)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    PreferenceUtil.getInstance(activity, "loading").setPrefBoolean("first_privacy", false);
                })
                .negativeText("放弃并退出")
                .negativeColorRes(R.color.color_font_sgray)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    // Declining finishes only this activity, and the flag stays true.
                    activity.finish();
                })
                .neutralText("查看文件")
                .neutralColorRes(R.color.color_font_sgray)
                .autoDismiss(false)
                .onNeutral((dialog, which) -> {
                    // Opens the bundled Protocol.html asset in AgreementActivity, titled with the
                    // agreement string.
                    activity.startActivity(new Intent(activity, AgreementActivity.class)
                            .putExtra("url", "file:///android_asset/Protocol.html")
                            .putExtra("title", getString(R.string.about_agreement)));
                })
                .build()
                .show();
    }
    /**
     * 改变状态栏的颜色
     */
    @SuppressLint("NewApi")
    public void setStatusBar() {
        // On API 21 and up, content is laid out under a status bar made transparent. On API 19 and
        // 20, the translucent flag is OR-ed into the existing flags so the other window flags are
        // kept. Below API 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    /**
     * 版本公告
     */
    public void getShowText() {
        // Asks the basic service for the notice of type "version", showing a progress message
        // while it loads.
        ReqGetNotice needGetAllResolve = new ReqGetNotice();
        needGetAllResolve.setCmd("GetNotice");
        needGetAllResolve.setType("version");
        try {
            CustomHttp
                    .getInstance(AppConfig.BASIC_URL, this,
                            needGetAllResolve)
                    .showMsg(true, "正在获取数据..", true)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String s, Res res) {

                            // With a true result and a payload, the notice decides content. Any
                            // other server reply shows the error and still starts the update
                            // check.
                            if (res.getResult() && res.getPayload() != null) {
                                ResGetNotice resGetNotice = JsonUtil.json2entity(
                                        res.getPayload().toString(), ResGetNotice.class);

                                // Every branch below starts one UpdatePackge. Only content
                                // differs: a null entity gives "", isShow null gives "", isShow
                                // false gives "", and isShow true gives the notice content.
                                if (resGetNotice == null) {
                                    content = "";
                                    new UpdatePackge().execute();
                                } else {
                                    if (resGetNotice.getIsShow() == null) {
                                        content = "";
                                        new UpdatePackge().execute();
                                    } else if (resGetNotice != null && resGetNotice.getIsShow() != null && !resGetNotice.getIsShow()) {
                                        content = "";
                                        new UpdatePackge().execute();
                                    } else {
                                        content = resGetNotice.getContent();
                                        new UpdatePackge().execute();
                                    }
                                }
                            } else {
                                // A server-side error is shown as a toast, but the update check
                                // still runs, with content left as it was.
                                Toast.makeText(DBBLoginActivity.this,
                                        res.getError(),
                                        Toast.LENGTH_SHORT).show();
                                new UpdatePackge().execute();
                            }
                        }

                        @Override
                        public void onFailure(String s, Object o, Throwable throwable) {
                            // On network failure the check also runs. If no notice was set
                            // earlier, content keeps its initial "".
                            new UpdatePackge().execute();
                        }
                    }).runGet();
        } catch (Exception e) {
            // If building or sending the request throws, no callback runs and so no update check
            // is started.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is routed to the double-press exit below instead of the default finish.
        ExitApp();
    }

    public void ExitApp() {
        {
            // A press more than 2000 ms after the last one only shows a hint and records the time.
            // For example, presses at 10000 and 11500 differ by 1500, so the app exits; a press at
            // 12500 after 10000 differs by 2500, so it hints again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // Finishes this screen and then asks AppManager to exit the whole app.
                AppManager.getAppManager().ExitApp(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, so shared header views keep their behavior
        // before the cases below run.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.btn_login:
                login();
                // The keyboard is hidden after the login attempt whether validation passed or not.
                hideKeyborad();
                break;
            case R.id.txt_head_right:
                openActivity(DBBRegistActivity.class);
                break;
            case R.id.tv_forgetpwd:
                openActivity(FindBackPwdStepOneActivity.class);
                break;
            case R.id.img_wenhao:

                // A local bundle that shadows the field. It carries the title, the message and two
                // flags to the generic dialog activity.
                Bundle bundle = new Bundle();

                bundle.putBoolean("clear", true);
                bundle.putBoolean("ok", true);
                bundle.putString("title", "提示");
                bundle.putString("message", "使用身份证登录的小伙伴，如果您忘记密码，请拨打客服电话" +
                        "（10000000000），在提供个人基本信息后进行密码修改！");
                openActivity(DialogIncludeActivity.class, bundle);

                break;
            case R.id.iv_wechat:
                // When WeChat is missing, it returns before setting issouye, so that flag only
                // changes when an auth request is actually sent.
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sets issouye to true in the "loading" preferences. The password login path sets
                // the same flag on success.
                PreferenceUtil.getInstance(this,
                        "loading").setPrefBoolean(
                        "issouye", true);
                // Asks for the snsapi_userinfo scope with state "insbuy". sendReq hands the
                // request to the WeChat app and does not wait for a reply here.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "insbuy";
                wxApi.sendReq(req);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard using the back button's window token. Any view in the same window
     * would supply the same token.
     */
    @Override
    protected void hideKeyborad() {
        ((InputMethodManager) DBBLoginActivity.this
                .getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        txt_head_back.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 登录
     */
    private void login() {
        // Checks run in order: empty username after trim, empty password, password shorter than 6,
        // then username length. The password is not trimmed, so " 12345" counts as 6 characters
        // and passes.
        if (StringUtil.isEmpty(et_username.getText().toString().trim())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmpty(et_pwd.getText().toString())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (et_pwd.getText().toString().length() < 6) {
            Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show();
        } else {
            // An 11-character name must pass isMobileNO before it is sent. Names of 10, 15 or 18
            // characters, accepted as ID numbers, are sent without a format check. Any other
            // length, such as 12, is rejected with a toast.
            if (et_username.getText().toString().trim().length() == 11) {
                // 如果不是手机号
                if (!(isMobileNO(et_username.getText().toString().trim()))) {
                    Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    getLoginByCellphone();
                }
            } else if (et_username.getText().toString().trim().length() == 15
                    || et_username.getText().toString().trim().length() == 18
                    || et_username.getText().toString().trim().length() == 10) {
                getLoginByCellphone();
            } else {
                Toast.makeText(this, "请输入手机号或身份证",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 密码登录
     */
    private void getLoginByCellphone() {
        // The trimmed username goes into the cellphone field even when it is an ID number. The
        // password is sent exactly as typed.
        ReqLoginByCellphone needLoginByCellphone = new ReqLoginByCellphone();
        needLoginByCellphone.setCellphone(et_username.getText().toString()
                .trim());
				needLoginByCellphone.setPasswd(et_pwd.getText().toString());
        needLoginByCellphone.setCmd("LoginByCellphone");
        try {
            CustomHttp
                    .getInstance(AppConfig.ACCOUNT_URL, this,
                            needLoginByCellphone)
                    .showMsg(
                            true,
                            getResources()
                                    .getString(R.string.melogining),
                            false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String action, Res result) {
                    // appType defaults to "normal". It is replaced only when the payload is
                    // present and the account's appType is not null.
                    Intent intent = new Intent(DBBLoginActivity.this,
                            MainActivity.class);
                    intent.putExtra("appType", "normal");
                    // With a true result but a null payload, MainActivity is still opened and the
                    // device registered, but no account data is stored.
                    if (result.getResult()) {
						if (result.getPayload() != null) {
							PreferenceUtil.getInstance(DBBLoginActivity.this,
                                    "loading").setPrefBoolean(
                                    "issouye", true);

							// 解析json串到entity
								ResLoginByCellphone resLoginByCellphone = JsonUtil
                                        .obj2entity(
										result.getPayload().toString(),
											ResLoginByCellphone.class);
                                // Account and parent go into the static Constants for later
                                // requests. The password is also kept there, as typed.
                                Constants.ACCOUNT = resLoginByCellphone
                                        .getAccountInfo().getAccount();
                                Constants.PARTNER = resLoginByCellphone
                                        .getAccountInfo().getParent();
                                // 给个变量保存用户账号密码方便接口使用
                                Constants.PASSWORD = et_pwd.getText().toString();
                                // 记录登录返回json串
                                PreferenceUtil.getInstance(
										DBBLoginActivity.this,
                                                "user").setPrefString(
                                                "loginreturn",
										result.getPayload().toString());
                                // Saves the trimmed username, which readUsername later reads back
                                // to fill in the field.
                                PreferenceUtil
                                        .getInstance(DBBLoginActivity.this,
                                                "user")
                                        .setPrefString(
                                                "userName",
                                                et_username.getText().toString()
                                                        .trim());
                                // 把登录后的useraccount保存到本地
                                PreferenceUtil
                                        .getInstance(DBBLoginActivity.this,
                                                "user")
                                        .setPrefString(
                                                "useraccount",
                                                resLoginByCellphone
                                                        .getAccountInfo()
                                                        .getAccount());

                                // 保存LoginCode
                                PreferenceUtil
                                        .getInstance(DBBLoginActivity.this,
                                                "id")
                                        .setPrefString(
                                                "logincode",
                                                resLoginByCellphone
                                                        .getAccountInfo()
                                                        .getLoginCode());
                                PreferenceUtil
                                        .getInstance(DBBLoginActivity.this,
                                                "user")
                                        .setPrefString(
                                                "the_user",
                                                resLoginByCellphone
                                                        .getAccountInfo()
                                                        .getAccount());
                                Log.e("登录account", resLoginByCellphone
                                        .getAccountInfo().getAccount());

                                // When the account has no extended info, bigvflag is stored as
                                // "false".
                                AccountExtInfo extInfo_none = resLoginByCellphone.getAccountInfo().getExtInfo();
                                if (extInfo_none == null || "".equals(extInfo_none)) {
                                    PreferenceUtil.getInstance(
                                            DBBLoginActivity.this,
                                            "user")
                                            .setPrefString(
                                                    "bigvflag",
                                                    "false");
                                }

                                AccountExtInfo extInfo = resLoginByCellphone
                                        .getAccountInfo().getExtInfo();
                                // With extended info, bigvflag becomes "true" and userisvip takes
                                // the VIP flag, so a later login without extended info resets
                                // bigvflag to "false".
                                if (extInfo != null) {
                                    PreferenceUtil.getInstance(
                                            DBBLoginActivity.this,
                                            "user")
                                            .setPrefString(
                                                    "bigvflag",
                                                    "true");
                                    PreferenceUtil
                                            .getInstance(
                                                    DBBLoginActivity.this,
                                                    "user")
                                            .setPrefString(
                                                    "userisvip",
                                                    resLoginByCellphone
                                                            .getAccountInfo()
                                                            .getExtInfo()
                                                            .getVipFlag());
                                    PreferenceUtil
                                            .getInstance(
                                                    DBBLoginActivity.this,
                                                    "user")
                                            .getPrefString("userisvip",
                                                    "0");

                                }

                                // Saves the account info through ActivityUtil, using the base
                                // context rather than the activity.
                                ActivityUtil.saveUserInfo(getBaseContext(),
                                        resLoginByCellphone.getAccountInfo());
                                String appType = resLoginByCellphone
                                        .getAccountInfo().getAppType();
                                if (null != appType) {
                                    intent.putExtra("appType", appType);
                                }
								}
								// MainActivity starts before the device is registered, and this
								// login activity is not finished here.
								DBBLoginActivity.this.startActivity(intent);
                                getRegisterDevice();

                    } else {
                        // A failed login shows the server error, prefixed with "" so a null error
                        // still displays as text, and does not navigate.
                        Toast.makeText(DBBLoginActivity.this,
                                "" + result.getError(),
                                Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(String action, Object result,
                                      Throwable exception) {

                }

            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备号
     */
    public void getRegisterDevice() {
        // The push registration id comes from the "loading" preferences and the device id from the
        // "app" preferences. Both default to "" and are sent as they are.
        registration = PreferenceUtil.getInstance(DBBLoginActivity.this,
                "loading")
                .getPrefString("registration", "");
        String device_id = PreferenceUtil
                .getInstance(this, "app").getPrefString(
                        "Unique_serial_number", "");

        ReqRegisterDevice needRegisterDevice = new ReqRegisterDevice();
        needRegisterDevice.setCmd("RegisterDevice");
        // The bundle id and device type are fixed. Only the two ids vary between installs.
        needRegisterDevice.setBundle_id("com.nortalor.insbuykeep");
        needRegisterDevice.setType(DeviceType.android);
        needRegisterDevice.setDev_udid(device_id);
        needRegisterDevice.setPush_udid(registration);
        try {
            // No progress message is shown. Only a failed result with a non-null body produces a
            // toast, through the base class Toast helper.
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, this, needRegisterDevice)
                    .showMsg(false, "", false).setInterf(new CustomHttp.
                    Callback() {
                @Override
                public void onSuccess(String action, Res result) {
                    if (result != null && result.getResult()) {

                    } else {
                        if (result != null) {
                            Toast("" + result.getError());
                        }
                    }

                }

                @Override
                public void onFailure(String action, Object result, Throwable exception) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取SP中的Username
     */
    public String readUsername() {
        // Returns "" when no login has saved a username yet.
        return PreferenceUtil.getInstance(this, "user").getPrefString("userName", "");
    }

    /**
     * 读取账号其他信息
     */
    @SuppressLint("SimpleDateFormat")
    public void readAccountInfo() {
        // Uses Constants.ACCOUNT, so the request only names a real account after a login has set
        // it.
        ReqGetUserBasicInfo needGetUserBasicInfo = new ReqGetUserBasicInfo();
        needGetUserBasicInfo.setAccount(Constants.ACCOUNT);

        needGetUserBasicInfo.setCmd("GetUserBasicInfo");
        try {
            CustomHttp
                    .getInstance(AppConfig.ACCOUNT_URL, this, needGetUserBasicInfo)
                    .showMsg(false, getResources().getString(R.string.reading),
                            false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String action, Res result) {
                    if (result.getResult() && result.getPayload() != null) {
                        // On success the basic info is saved like the login path does, then
                        // MainActivity opens with the field bundle.
                        ResGetUserBasicInfo resGetUserBasicInfo = JsonUtil.obj2entity(result.getPayload(), ResGetUserBasicInfo.class);
                        /** 保存个人信息数据 */
                        ActivityUtil.saveUserInfo(DBBLoginActivity.this.getBaseContext(), resGetUserBasicInfo.getAccountInfo());
                        openActivity(MainActivity.class, bundle);

                    } else {
                        // Any false result or missing payload gives a generic retry message
                        // instead of the server error.
                        Toast.makeText(DBBLoginActivity.this, "个人信息读取失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String action, Object result, Throwable exception) {
                    Toast.makeText(DBBLoginActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getArea(boolean showMsg) {
        // When showMsg is false, the request passes a single space as its progress text.
        Log.e("url_isShow", "是否显示：" + showMsg);
        ReqArea area_default = new ReqArea();
        area_default.setCmd("Area");
        // The command and risk code are fixed values sent with every area request.
        area_default.setRiskCode("0501");
        try {
            CustomHttp
                    .getInstance(AppConfig.BASIC_URL, this, area_default)
                    .showMsg(
                            showMsg,
                            showMsg ? "信息获取中..." : " ",
                            true).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String action, Res result) {
                    if (result.getResult() && result.getPayload() != null) {
                        Log.e("areaS-----", "" + result.getPayload().toString());
                        // Replaces the shared Utils.resArea and caches the payload under "area".
                        // The next contentView then finds a non-empty list and skips this request.
                        Utils.resArea = JsonUtil.json2entity(result.getPayload().toString(), ResArea.class);

                        PreferenceUtil.getInstance(DBBLoginActivity.this,
                                "loading").setPrefString("area", JsonUtil.obj2Str(result.getPayload()));
                        // Rebuilds the province and city data from the fresh list, in the same
                        // order as the cached path.
                        AreaUtil.setProvincesData(DBBLoginActivity.this);
                        AreaUtil.setCitysData(DBBLoginActivity.this);
                    }
                }

                @Override
                public void onFailure(String action, Object result,
                                      Throwable exception) {
                }

            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 用于版本号的比对
     */
    class UpdatePackge extends AsyncTask<Void, Void, Boolean> {
        // 得到APK的Url
        private String urlApk = AppConfig.APK_URL;
        // 解析获取版本号的web地址
        private String url_ver = AppConfig.VER_URL;

        /**
         * Built when the task is constructed, so it captures content as it is at that moment.
         * Later changes to content do not reach an already-created task.
         */
        private AutoUpdateUtil autoUpdateUtil = new AutoUpdateUtil(DBBLoginActivity.this, url_ver, urlApk, "0", content);

        @Override
        protected Boolean doInBackground(Void... params) {
            // Any exception from the version check is swallowed. The method returns null, so
            // onPostExecute receives null and only calls super.
            try {
                autoUpdateUtil.updateVersionInfo();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

}
