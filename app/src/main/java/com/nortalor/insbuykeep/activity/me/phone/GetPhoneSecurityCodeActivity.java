/*
 * Changes the account phone number on one screen in two steps. Tapping the code icon starts a new
 * SecurityThread on that icon and sends a CheckCodeByAccount request. Tapping next checks the
 * number and code fields, then sends ModiCellphone with the trimmed number and the code. On
 * success it saves the number in the "account" preferences and closes. The securityThread field
 * keeps the latest thread, and its i field is set to 0 before a replacement starts, when the code
 * request fails and in onDestroy.
 */
package com.nortalor.insbuykeep.activity.me.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqCheckCodeByAccount;
import com.telnedex.mobile.account.request.ReqModiCellphone;

/**
 * 输入新手机号
 */
public class GetPhoneSecurityCodeActivity extends BaseInsbuyActivity {

    EditText et_regist_phone, et_regist_security_code;
    TextView tv_icon_security;
    /**
     * Latest SecurityThread started from the code icon, kept so a later tap, a failed code request
     * and onDestroy can set its i to 0.
     */
    SecurityThread securityThread;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_findpwd_one);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE,
            View.INVISIBLE, View.INVISIBLE);
        initViewTitle(R.string.phonenum);

        findViewById(R.id.btn_next).setOnClickListener(this);
        et_regist_phone = (EditText) findViewById(R.id.et_regist_phone);
        // Both hints are set in code, replacing whatever the layout declares for these fields.
        et_regist_phone.setHint(getResources().getString(R.string.newphonenum));
        et_regist_security_code = (EditText) findViewById(R.id.et_regist_security_code);
        et_regist_security_code.setHint(getResources().getString(R.string.securitycode));
        tv_icon_security = (TextView) findViewById(R.id.tv_icon_security);

    }

    @Override
    protected void initEvents() {
        // The next button gets its click listener in initViews; the code icon gets it here.
        tv_icon_security.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // 下一步
                if (et_regist_phone.getText().toString() == null || "".equals(et_regist_phone
                    .getText().toString())) {
                    // 请输入新手机号
                    Toast.makeText(this, "请输入新手机号", Toast.LENGTH_SHORT).show();
                } else if (!isMobileNO(et_regist_phone.getText().toString().trim())) {
                    // 手机格式不正确
                    Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
                } else if (et_regist_security_code.getText().toString() == null
                    || "".equals(et_regist_security_code.getText().toString())) {
                    // 请输入验证码
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // 修改手机号
                    ReqModiCellphone modiCellphone = new ReqModiCellphone();
                    modiCellphone.setAccount(Constants.ACCOUNT);
                    modiCellphone.setCmd("ModiCellphone");
                    // The number is sent trimmed, the same text whose format was checked.
                    modiCellphone.setCellphone(et_regist_phone.getText().toString().trim());
                    // The code is sent as typed, while the number is trimmed.
                    modiCellphone.setCheckcode(et_regist_security_code.getText().toString());
                    try {
                        CustomHttp
                            .getInstance(AppConfig.ACCOUNT_URL,
                                GetPhoneSecurityCodeActivity.this, modiCellphone)
                            .showMsg(true, "正在修改手机号...", false)
                            .setInterf(new CustomHttp.Callback() {
                                @Override
                                public void onSuccess(String tag, Res res) {
                                    // On success the saved number is read from the field again at
                                    // reply time, trimmed as when it was sent.
                                    if (res.getResult() && res.getPayload() != null) {
                                        PreferenceUtil
                                            .getInstance(GetPhoneSecurityCodeActivity.this,
                                                "account")
                                            .setPrefString("cellphone",
                                                et_regist_phone.getText().toString().trim());
                                        finish();
                                    } else {
                                        // The "" + prefix turns a null error into the text "null"
                                        // before it reaches the toast.
                                        Toast.makeText(GetPhoneSecurityCodeActivity.this,
                                            "" + res.getError(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(String tag, Object data,
                                    Throwable throwable) {
                                }
                            }).runGet();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_icon_security:
                // 发送验证码
                // 验证是否为空
                if (et_regist_phone.getText().toString() == null || "".equals(et_regist_phone
                    .getText().toString())) {
                    //  请输入手机号
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // Any earlier thread gets i set to 0 before the field points at the new one.
                    if (securityThread != null) {
                        securityThread.i = 0;
                    }
                    // The icon view and the two colour values are handed to the thread, which
                    // decides how they are applied.
                    securityThread = new SecurityThread(tv_icon_security,
                        getResources().getColor(R.color.dbb_green), getResources().getColor(
                            R.color.color_font_gray));
                    // The thread starts before the request is sent and is stopped if the request
                    // fails to go through.
                    securityThread.start();
                    ReqCheckCodeByAccount CheckCodeByAccount = new ReqCheckCodeByAccount();
                    CheckCodeByAccount.setCmd("CheckCodeByAccount");
                    try {
                        CustomHttp
                            .getInstance(AppConfig.ACCOUNT_URL,
                                GetPhoneSecurityCodeActivity.this, CheckCodeByAccount)
                            .showMsg(true, getResources().getString(R.string.checkcode), false)
                            .setInterf(new CustomHttp.Callback() {
                                @Override
                                public void onSuccess(String tag, Res res) {
                                    // A false result shows the server error but leaves the thread
                                    // as it is; only onFailure sets its i to 0.
                                    if (!res.getResult()) {
                                        Toast.makeText(GetPhoneSecurityCodeActivity.this,
                                            res.getError(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(String tag, Object data,
                                    Throwable throwable) {
                                    if (securityThread != null) {
                                        securityThread.i = 0;
                                    }
                                }
                            }).runGet();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the screen is destroyed, a thread that is still referenced gets i set to 0, as on a
        // failed code request.
        if (securityThread != null) {
            securityThread.i = 0;
        }
    }
}
