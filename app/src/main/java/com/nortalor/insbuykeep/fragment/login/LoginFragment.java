/*
 * Runs the login screen: phone-and-password login, a WeChat authorization request, a link to
 * password recovery, and a background version check. A successful phone login saves account data
 * to Constants and preferences, then calls getRegisterDevice. Its success calls readAccountInfo,
 * which saves the profile, opens MainActivity with the shared bundle and finishes the host
 * activity. The chain is onClick, then login request, then getRegisterDevice, then
 * readAccountInfo, then MainActivity. The WeChat button only sets the "issouye" flag and sends the
 * auth request; no response to it is handled in this class.
 */
package com.nortalor.insbuykeep.fragment.login;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.activity.login.FindBackPwdStepOneActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.AutoUpdateUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.base.BaseActivity;
import com.telnedex.library.base.BaseFragment;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.message.api.DeviceType;
import com.telnedex.mobile.account.request.ReqGetUserBasicInfo;
import com.telnedex.mobile.account.request.ReqLoginByCellphone;
import com.telnedex.mobile.account.response.ResGetUserBasicInfo;
import com.telnedex.mobile.account.response.ResLoginByCellphone;
import com.telnedex.mobile.message.request.ReqRegisterDevice;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录页
 */

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view kept across onCreateView calls so the inflated layout and its field values are
     * reused when the view is rebuilt.
     */
    private View vw_login_root;
    private EditText edit_login_phone;
    private EditText et_login_pwd;
    private Button btn_login_weixin;
    private IWXAPI wxApi;
    /**
     * Passed to MainActivity by readAccountInfo; initViews puts "goto"="here" into it before any
     * login can finish.
     */
    Bundle bundle = new Bundle();
    /**
     * Push registration id, read from the "loading" preferences each time getRegisterDevice runs.
     */
    private String registration;
    /**
     * 用户手机号
     */
    private String phoneNum;

    /**
     * The WeChat API object is created and registered on every start, so wxApi is set before the
     * user can press the WeChat button.
     */
    @Override
    public void onStart() {
        super.onStart();
        //微信接口的初始化
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (vw_login_root == null) {
            vw_login_root = inflater.inflate(R.layout.fragment_login_main, null);
        }
        // A view can have only one parent, so the cached root must be detached from its old
        // container before it is returned again; otherwise adding it would throw.
        ViewGroup parent = (ViewGroup) vw_login_root.getParent();
        if (parent != null) {
            parent.removeView(vw_login_root);
        }
        // These run on every onCreateView, so listeners and the phone prefill are reapplied and a
        // new version-check task starts each time.
        initViews(vw_login_root);
        initEvents();
        return vw_login_root;
    }

    @Override
    public void initViews(View vw_login_root) {
        initWeiXinButton(vw_login_root);
        edit_login_phone = (EditText) vw_login_root.findViewById(R.id.edit_login_phone);
        et_login_pwd = (EditText) vw_login_root.findViewById(R.id.et_login_pwd);
        bundle.putString("goto", "here");

    }

    /**
     * 换微信图标
     */
    private void initWeiXinButton(View vw_login_root) {
        // The img src carries a drawable resource id as a decimal string, which parseInt turns
        // back into the id. The bounds are set to the drawable's intrinsic size because a drawable
        // with empty bounds draws nothing inside the text.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = getResources().getDrawable(Integer.parseInt(source));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        btn_login_weixin = (Button) vw_login_root.findViewById(R.id.btn_login_weixin);
        StringBuffer buffer = new StringBuffer();
        // Produces an img tag holding the icon's id, followed by white label text, so fromHtml
        // renders the icon inline before the label.
        buffer.append("<img src=\"").append(R.drawable.icon_account_wechat).append("\"/>");
        buffer.append("<font color=\"#FFFFFF\">  微信登录</font>");
        Spanned span = Html.fromHtml(buffer.toString(), imgGetter, null);
        btn_login_weixin.setText(span);
        btn_login_weixin.setOnClickListener(this);
    }

    @Override
    public void initEvents() {
        vw_login_root.findViewById(R.id.ll_find_pwd).setOnClickListener(this);
        vw_login_root.findViewById(R.id.btn_login).setOnClickListener(this);
        // Prefills the last saved phone number and puts the cursor at its end; with nothing saved
        // the text is "" and the selection is 0.
        edit_login_phone.setText(readUsername());
        edit_login_phone.setSelection(readUsername().length());
        // The version check runs off the main thread through UpdatePackge.
        new UpdatePackge().execute();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_find_pwd:
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).openActivity(FindBackPwdStepOneActivity.class);

                }
                break;
            case R.id.btn_login:
                // Checks run in order and each failure breaks before a request is built: trimmed
                // phone not empty, then password not empty, then at least 6 characters. The
                // password is not trimmed, so "12345" fails on length while "12345 " passes.
                if (StringUtil.isEmpty(edit_login_phone.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (StringUtil.isEmpty(et_login_pwd.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (et_login_pwd.getText().toString().length() < 6) {
                    Toast.makeText(getActivity(), "密码不能小于6位", Toast.LENGTH_SHORT).show();
                    break;
                }
                ReqLoginByCellphone request = new ReqLoginByCellphone();
                request.setCellphone(edit_login_phone.getText().toString().trim());
                request.setPasswd(et_login_pwd.getText().toString());
                request.setCmd("LoginByCellphone");
                try {
                    CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(), request)
                            .showMsg(true, getResources().getString(R.string.melogining), false)
                            .setInterf(new CustomHttp.Callback() {
                                @Override
                                public void onSuccess(String tag, Res res) {
                                    // A false result shows the server's error text and stops the
                                    // chain. A true result with a null payload leaves the account
                                    // globals unchanged but still goes on to device registration.
                                    if (res.getResult()) {

                                        if (res.getPayload() != null) {
                                            // The same "issouye" flag is set on the WeChat path,
                                            // so either login route marks it.
                                            PreferenceUtil.getInstance(getActivity(), "loading").setPrefBoolean("issouye", true);
                                            ResLoginByCellphone resLoginByCellphone = JsonUtil.obj2entity(res.getPayload().toString(), ResLoginByCellphone.class);
                                            // 取出json中账号信息存入全局变量
                                            Constants.ACCOUNT = resLoginByCellphone.getAccountInfo().getAccount();
                                            Constants.PARTNER = resLoginByCellphone.getAccountInfo().getParent();
                                            // The password comes from the input field, not from
                                            // the response.
                                            Constants.PASSWORD = et_login_pwd.getText().toString();
                                            // 记住账号
                                            PreferenceUtil.getInstance(getActivity(), "user").setPrefString("userName", edit_login_phone.getText().toString().trim());
                                        }
                                        getRegisterDevice();
                                    } else {
                                        Toast.makeText(getActivity(), res.getError(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(String tag, Object obj, Throwable e) {
                                }
                            }).runGet();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.btn_login_weixin:
                PreferenceUtil.getInstance(getActivity(), "loading").setPrefBoolean("issouye", true);
                final SendAuth.Req req = new SendAuth.Req();
                // The state value is sent with the request and comes back with WeChat's response,
                // so the reply can be matched to this request.
                req.scope = "snsapi_userinfo";
                req.state = "insbuy";
                wxApi.sendReq(req);
                break;
            default:
                break;
        }
    }

    /**
     * 读入用户名
     */
    public String readUsername() {
        // Returns "" when no phone number has been saved yet.
        PreferenceUtil preference = PreferenceUtil.getInstance(getActivity(), "user");
        String userName = preference.getPrefString("userName", "");
        return userName;
    }

    /**
     * The updater is built when the task is created, on the UI thread, from getActivity(); only
     * updateVersionInfo runs in the background.
     */
    class UpdatePackge extends AsyncTask<Void, Void, Boolean> {
        private String urlApk = AppConfig.APK_URL;
        private String url_ver = AppConfig.VER_URL;
        private AutoUpdateUtil autoUpdateUtil = new AutoUpdateUtil(getActivity(), url_ver, urlApk, "0", "");

        @Override
        protected Boolean doInBackground(Void... params) {
            // Any exception is caught, so a failed check ends quietly. The Boolean result is null
            // on both paths.
            try {
                autoUpdateUtil.updateVersionInfo();
                return null;
            } catch (Exception e) {
                return null;
            }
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

    /**
     * Depends on Constants.ACCOUNT having been set by the login callback, because the request is
     * keyed by that account.
     */
    @SuppressLint("SimpleDateFormat")
    public void readAccountInfo() {
        ReqGetUserBasicInfo request = new ReqGetUserBasicInfo();
        request.setAccount(Constants.ACCOUNT);
        request.setCmd("GetUserBasicInfo");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(), request)
                    .showMsg(false, getResources().getString(R.string.reading), false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String tag, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                // 取得json数据
                                ResGetUserBasicInfo info = JsonUtil.obj2entity(res.getPayload(),
                                        ResGetUserBasicInfo.class);
                                // 保存用户信息
                                ActivityUtil.saveUserInfo(getActivity().getBaseContext(), info.getAccountInfo());
                                // 跳到主界面
                                ((BaseInsbuyActivity) getActivity()).openActivity(MainActivity.class, bundle);
                                getActivity().finish();
                            } else {
                                Toast.makeText(getContext(), "个人信息读取失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String tag, Object obj, Throwable e) {
                            // A transport failure shows the throwable's message; a bad result is
                            // handled by the generic toast in onSuccess.
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getRegisterDevice() {
        // Both ids default to "" when absent, so the request is still sent with empty values.
        registration = PreferenceUtil.getInstance(getActivity(), "loading").getPrefString("registration", "");
        String  deviceNO  =PreferenceUtil.getInstance(getActivity(),"app").getPrefString("Unique_serial_number","");
        ReqRegisterDevice request = new ReqRegisterDevice();
        request.setCmd("RegisterDevice");
        request.setBundle_id("com.nortalor.insbuykeep");
        request.setType(DeviceType.android);
        request.setDev_udid(deviceNO);// 设备唯一编号
        request.setPush_udid(registration);// 推送使用的注册编号
        try {
            // readAccountInfo runs on any onSuccess callback, whatever res.getResult() says.
            // onFailure does nothing, so a transport failure ends the chain before MainActivity
            // opens.
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, getActivity(), request)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String tag, Res res) {
                            readAccountInfo();
                        }

                        @Override
                        public void onFailure(String tag, Object obj, Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
