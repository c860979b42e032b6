/*
 * First step of password recovery: it collects a phone number and a verification code, can ask the
 * account service to send a code for that number, and passes both values on to
 * FindBackPwdStepTwoActivity. Tapping tv_icon_security checks the phone field, starts a new
 * SecurityThread on that view and sends a CheckCode request. Tapping btn_next checks that both
 * fields are filled and opens step two with them in a Bundle. The code is not checked on this
 * screen; it travels forward as the securityCode extra. The securityThread field is shared by the
 * click handler, the request's failure callback and onDestroy, and each of them sets its i field
 * to 0.
 */
package com.nortalor.insbuykeep.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.phone.SecurityThread;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqCheckCodeBycellphone;

public class FindBackPwdStepOneActivity extends BaseInsbuyActivity {

    private EditText et_regist_phone = null;
    private EditText et_regist_security_code = null;
    TextView tv_icon_security = null;
    /**
     * Holds the most recently started thread and is null until the first code request. Each
     * request replaces it, and the previous thread only has its i field set to 0.
     */
    SecurityThread securityThread=null;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_findpwd_one);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(0, 4, 0, 0, 4, 4);
        initViewTitle(R.string.find_back_pwd);
        findViewById(R.id.btn_next).setOnClickListener(this);
        tv_icon_security = (TextView) findViewById(R.id.tv_icon_security);
        tv_icon_security.setOnClickListener(this);
        et_regist_phone = (EditText) findViewById(R.id.et_regist_phone);
        et_regist_security_code = (EditText) findViewById(R.id.et_regist_security_code);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // The phone is checked before the code. An empty phone shows "please enter the
                // phone number" and an empty code shows "verification code cannot be empty". The
                // text is not trimmed here, while the code request below trims the phone.
                if (StringUtil.isEmpty(et_regist_phone.getText().toString())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_regist_security_code.getText().toString())) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle bundle = new Bundle();
                    // The keys phoneNum and securityCode must match the getStringExtra calls in
                    // FindBackPwdStepTwoActivity, which reads them only after its own validation
                    // passes.
                    bundle.putString("phoneNum", et_regist_phone.getText().toString());
                    bundle.putString("securityCode", et_regist_security_code.getText().toString());
                    openActivity(FindBackPwdStepTwoActivity.class, bundle);
                }
                break;
            case R.id.tv_icon_security:
                if (StringUtil.isEmpty(et_regist_phone.getText().toString())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // Before a new thread is started for the same view, the previous thread, if
                    // there is one, has its i field set to 0.
                    if (null != securityThread) {
                        securityThread.i = 0;
                    }
                    securityThread = new SecurityThread(tv_icon_security, getResources().getColor(R.color.color_font_orange), getResources().getColor(R.color.color_font_gray));
                    securityThread.start();
                    // request a verification code for the entered phone number
                    ReqCheckCodeBycellphone reqCheckCodeBycellphone = new ReqCheckCodeBycellphone();
                    // The trimmed phone is sent, so leading or trailing spaces do not reach the
                    // service.
                    reqCheckCodeBycellphone.setCellphone(et_regist_phone.getText().toString().trim());
                    reqCheckCodeBycellphone.setCmd("CheckCode");
                    try {
                        CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reqCheckCodeBycellphone).showMsg(true, getResources().getString(R.string.checkcode), false).setInterf(new CustomHttp.Callback() {
                            @Override
                            public void onSuccess(String url, Res res) {
                                // A toast appears only when the service reports failure and also
                                // returns a payload. A failure with a null payload shows nothing,
                                // and a successful result shows nothing either.
                                if (!res.getResult() && res.getPayload() != null) {
                                    Toast.makeText(FindBackPwdStepOneActivity.this, res.getError().toString(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(String url, Object reason, Throwable e) {
                                // On transport failure the thread's i field is reset as it is in
                                // the click handler. The toast is skipped when reason is null.
                                if (null != securityThread) {
                                    securityThread.i = 0;
                                }
                                if (reason == null) {
                                    return;
                                }
                                Toast.makeText(FindBackPwdStepOneActivity.this, "" + reason.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }).runGet();
                    } catch (Exception e) {
                        // Exceptions from building or sending the request are only printed, and
                        // the thread started above keeps running.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Applies the same reset of i that a new request or a failed request applies, this time
        // when the screen is destroyed.
        if (null != securityThread) {
            securityThread.i = 0;
        }
    }

}
