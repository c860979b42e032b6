/*
 * Second step of password recovery: it validates a new password typed twice and sends a ModifyPw
 * request carrying the phone number and verification code that step one put in the intent. On
 * btn_confirm the checks run in this order: new password empty, confirmation empty, new password
 * shorter than 6, confirmation shorter than 6, the two not equal. The first check that fails shows
 * its toast and stops the handler. Only when every check passes are the extras read and the
 * request built. A successful reply opens FindBackSuccessActivity with the phone and password so
 * that screen can log in; any other reply shows the service error.
 */
package com.nortalor.insbuykeep.activity.login;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqRegAccount;

public class FindBackPwdStepTwoActivity extends BaseInsbuyActivity {
    private EditText et_new_pwd = null;
    private EditText et_new_again_pwd = null;
    /**
     * Filled from the phoneNum and securityCode extras only after validation passes.
     * getStringExtra gives null for an absent key, so if the screen is started without those
     * extras, null values are sent.
     */
    private String phoneNum = null;
    private String securityCode = null;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_findpwd_regist_two);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(0, 4, 0, 0, 4, 4);
        initViewTitle(R.string.find_back_pwd);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_new_again_pwd = (EditText) findViewById(R.id.et_new_again_pwd);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before any validation message is shown.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (StringUtil.isEmpty(et_new_pwd.getText().toString())) {
                    Toast.makeText(FindBackPwdStepTwoActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_new_again_pwd.getText().toString())) {
                    Toast.makeText(FindBackPwdStepTwoActivity.this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                } else if (et_new_pwd.getText().toString().length()<6){
                    Toast.makeText(FindBackPwdStepTwoActivity.this, "新密码不能小于6位", Toast.LENGTH_SHORT).show();
                }else if (et_new_again_pwd.getText().toString().length()<6){
                    Toast.makeText(FindBackPwdStepTwoActivity.this, "确认密码不能小于6位", Toast.LENGTH_SHORT).show();
                }else if (!et_new_pwd.getText().toString().equals(et_new_again_pwd.getText().toString())){
                    Toast.makeText(FindBackPwdStepTwoActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                }else{
                    if(getIntent()!=null){
                        phoneNum=getIntent().getStringExtra("phoneNum");
                        securityCode=getIntent().getStringExtra("securityCode");
                    }
                    ReqRegAccount regAccount = new ReqRegAccount();
                    regAccount.setCellphone(phoneNum);
                    regAccount.setCheckcode(securityCode);
                    // The confirmation text is sent; by this point it equals the new password
                    // because the equality check has passed.
                    regAccount.setPassword(et_new_again_pwd.getText().toString());
                    regAccount.setCmd("ModifyPw");
                    try {
                        CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this,regAccount).showMsg(true, getResources().getString(R.string.findpwding), false).setInterf(new CustomHttp.Callback() {
                            @Override
                            public void onSuccess(String url, Res res) {
                                // Success needs both a true result and a non-null payload. A true
                                // result with a null payload falls through to the error toast.
                                if (res.getResult() && res.getPayload() != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "找回密码");
                                    bundle.putString("result", "找回成功");
                                    // FindBackSuccessActivity reads phoneNum and passWord back for
                                    // its automatic login, and payFlag false selects that path
                                    // there.
                                    bundle.putString("phoneNum", phoneNum);
                                    bundle.putString("passWord", et_new_again_pwd.getText().toString());
                                    bundle.putBoolean("payFlag", false);
                                    openActivity(FindBackSuccessActivity.class, bundle);
                                }else{
                                    Toast.makeText(FindBackPwdStepTwoActivity.this,res.getError(),Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(String url, Object reason, Throwable e) {

                            }
                        }).runGet();
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
