/*
 * Second step of binding a WeChat login to a phone number. It reads the WeChat result, account
 * info and phone number from the launching intent. The user asks the account service to send a
 * check code and enters an optional invitation code, typed or scanned, and the binding is then
 * registered. Both server calls go through CustomHttp GET requests whose callbacks update the
 * screen, and the send-code call shares securityThread with the countdown started beside it. A
 * successful bind stores the account in Constants.ACCOUNT and the "user" preferences, finishes
 * this screen, makes two AppManager.finishActivity calls and opens MainActivity.
 */
package com.nortalor.insbuykeep.activity.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.activity.me.phone.SecurityThread;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.OAuthWeChatResult;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.AppManager;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqCheckCodeBycellphone;
import com.telnedex.mobile.account.request.ReqRegAccountWechat;
import com.telnedex.mobile.account.response.ResRegAccountWechat;
import com.zbar.lib.CaptureActivity;

public class OAuthCodeActivity extends BaseInsbuyActivity {

    private TextView tv_icon_security = null;
    private Button btn_next = null;
    private EditText et_securitycode = null;

    private OAuthWeChatResult wechatInfo = null;
    private AccountInfo accountInfo = null;
    private String phoneNo = "";
    /**
     * Thread started from the send-code view; kept in a field so a later tap or a failed send-code
     * request can reach its field i.
     */
    SecurityThread securityThread;
    private EditText et_regist_invitation_code;
    View iv_code;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_oauth_code);
        // The three extras are read once here. wechatInfo and accountInfo must be present, since
        // both request builders dereference them; the phone falls back to an empty string.
        wechatInfo = (OAuthWeChatResult) getIntent().getSerializableExtra("wechatinfo");
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("accountinfo");
        phoneNo = getIntent().getExtras().getString("phone", "");
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        txt_head_centre.setText("绑定手机号");
        tv_icon_security = (TextView) findViewById(R.id.tv_icon_security);
        et_securitycode = (EditText) findViewById(R.id.et_securitycode);
        btn_next = (Button) findViewById(R.id.btn_next);
        iv_code = findViewById(R.id.iv_code);
        et_regist_invitation_code = (EditText) findViewById(R.id.et_regist_invitation_code);
    }

    @Override
    protected void initEvents() {
        tv_icon_security.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        iv_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_icon_security:
                // On a repeat tap, i of the previous thread is set to 0 before a new thread
                // replaces it in the field.
                if (securityThread != null) {
                    securityThread.i = 0;
                }
                securityThread = new SecurityThread(tv_icon_security, getResources().getColor(R.color.color_font_orange), getResources().getColor(R.color.color_font_gray));
                securityThread.start();
                // The thread starts before the request is sent, so it is already running if the
                // request fails; onFailure then sets its i to 0.
                checkSecurityCode();
                break;
            case R.id.btn_next:
                // The check code is required. The invitation code is optional, and an empty one
                // binds with parent "".
                if (StringUtil.isEmpty(et_securitycode.getText().toString())) {
                    Toast("请输入验证码");
                    return;
                }
                if (StringUtil.isEmpty(et_regist_invitation_code.getText().toString().trim())){
                    bindWechat("");
                    return;
                }
                // A non-empty invitation code, once trimmed, must be 10, 11, 15 or 18 characters
                // long. For example, a 12-character code shows an error and nothing is sent.
                if (et_regist_invitation_code.getText().toString().trim().length() != 11 && et_regist_invitation_code.getText().toString().trim().length() != 10 &&
                        et_regist_invitation_code.getText().toString().trim().length() != 15 && et_regist_invitation_code.getText().toString().trim().length() != 18) {
                    Toast.makeText(this, "邀请码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                bindWechat(et_regist_invitation_code.getText().toString().trim());
                break;
            case R.id.iv_code:
                // Opens the scanner with request code 111; the scanned text comes back through
                // onActivityResult.
                Intent openCameraIntent = new Intent(this, CaptureActivity.class);
                openCameraIntent.putExtra("title","邀请码扫描");
                startActivityForResult(openCameraIntent, 111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result carrying a "code" extra replaces the
        // invitation field. The user still has to submit with btn_next.
        if (resultCode == RESULT_OK) {
            String code = data.getStringExtra("code");
            et_regist_invitation_code.setText(code);
        }
    }

    /**
     * Asks the account service (cmd CheckCodeWechat) to send a check code for phoneNo, tied to the
     * WeChat openid and the existing account. A success without a payload counts as a failure and
     * shows the server's error text.
     */
    private void checkSecurityCode() {
        ReqCheckCodeBycellphone req = new ReqCheckCodeBycellphone();
        req.setCmd("CheckCodeWechat");
        req.setCellphone(phoneNo);
        req.setWechat_openid(wechatInfo.getOpenid());
        req.setAccount(accountInfo.getAccount());

        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req)
                    .showMsg(true, getResources().getString(R.string.checkcode), false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res data) {
                            if (data.getResult() && data.getPayload() != null) {
                                Toast("验证码已发送至您手机，请查看");
                            } else {
                                Toast(data.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object error, Throwable e) {
                            if (securityThread != null) {
                                securityThread.i = 0;
                            }
                        }
                    }).runGet();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the WeChat binding (cmd RegAccountWechat). It sends the partner code from the
     * "user" preferences, the phone, the openid, the invitation code as parent and the entered
     * check code. The client checks nothing beyond onClick; the server decides whether the code is
     * valid.
     */
    private void bindWechat(String parent) {
        ReqRegAccountWechat req = new ReqRegAccountWechat();
        req.setPartnerCode(PreferenceUtil.getInstance(AppContext.getInstance(), "user").getPrefString("partnercode", ""));
        req.setCmd("RegAccountWechat");
        req.setCellphone(phoneNo);
        req.setWechat_openid(wechatInfo.getOpenid());
        req.setParent(parent);
        req.setCheckcode(et_securitycode.getText().toString());

        try {

            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req)
                    .showMsg(true, "信息绑定中...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res data) {
                            if (data.getResult() && data.getPayload() != null) {
                                ResRegAccountWechat result = JsonUtil.<ResRegAccountWechat>json2entity(data.getPayload().toString(), ResRegAccountWechat.class);
                                // The account name comes from the response, not from accountInfo.
                                // It is stored both in the shared Constants.ACCOUNT and under
                                // "useraccount" in the "user" preferences.
                                Constants.ACCOUNT = result.getAccountInfo().getAccount();
                                PreferenceUtil.getInstance(OAuthCodeActivity.this, "user").setPrefString("useraccount", result.getAccountInfo().getAccount());
                                // This screen finishes first, then two AppManager.finishActivity
                                // calls run. The cellphone is written into the passed accountInfo
                                // before it is saved, and MainActivity opens with goto=here.
                                finish();
                                AppManager.getAppManager().finishActivity();
                                AppManager.getAppManager().finishActivity();
                                accountInfo.setCellphone(phoneNo);
                                ActivityUtil.saveUserInfo(OAuthCodeActivity.this, accountInfo);
                                Bundle param = new Bundle();
                                param.putString("goto", "here");
                                openActivity(MainActivity.class, param);
                            } else {
                                Toast("信息绑定失败...");
                            }
                        }

                        // A network failure here shows no toast and changes no state.
                        @Override
                        public void onFailure(String url, Object error, Throwable e) {
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
