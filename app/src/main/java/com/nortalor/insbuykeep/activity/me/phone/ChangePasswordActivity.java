/*
 * Changes the user's password from three input fields. Pressing the confirm button hides the
 * keyboard and checks the fields in a fixed order. Only when every check passes does it send a
 * ModifyIDCardPwd command to the account service through CustomHttp. The reply callback either
 * closes the screen or shows the server's message. The three lookups in initViews must happen
 * before any click, because onClick reads all three fields.
 */
package com.nortalor.insbuykeep.activity.me.phone;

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
import com.telnedex.mobile.account.request.ReqModifyIDCardPwd;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseInsbuyActivity {
    /**
     * Old password, new password and its repeat. The last two must match exactly, character for
     * character, before a request is built.
     */
    private EditText et_used_pwd, et_new_pwd, et_new_again_pwd;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_change_password);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE,
            View.INVISIBLE, View.INVISIBLE);
        initViewTitle(R.string.find_back_pwd);

        // The activity itself is the listener, so presses on the confirm button arrive in onClick
        // below.
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        et_used_pwd = (EditText) findViewById(R.id.et_used_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_new_again_pwd = (EditText) findViewById(R.id.et_new_again_pwd);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. Here only the confirm button's id is handled, and
        // any other id falls through to default and does nothing more.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // 确认
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //隐藏键盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The checks run in order, and the first one that fails shows its toast and stops.
                // For example, a new password "12345" fails the length check before the two
                // entries are compared.
                if (StringUtil.isEmpty(et_used_pwd.getText().toString())) {
                    // 请输入旧密码
                    Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_new_pwd.getText().toString())) {
                    // 请输入新密码
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (StringUtil.isEmpty(et_new_again_pwd.getText().toString())) {
                    //请输入确认密码
                    Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                } else if (et_new_pwd.getText().toString().length() < 6) {
                    // 新密码不能小于6位
                    Toast.makeText(this, "新密码不能小于6位", Toast.LENGTH_SHORT).show();
                } else if (et_new_again_pwd.getText().toString().length() < 6) {
                    //确认密码不能小于6位
                    Toast.makeText(this, "确认密码不能小于6位", Toast.LENGTH_SHORT).show();
                } else if (!et_new_pwd.getText().toString().equals(et_new_again_pwd.getText()
                    .toString())) {
                    //两次密码输入不一致
                    Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                } else {
                    ReqModifyIDCardPwd modifyIDCardPwd = new ReqModifyIDCardPwd();
                    // No account is set on this request.
                    modifyIDCardPwd.setCmd("ModifyIDCardPwd");
                    // The old password is sent trimmed, but the new password goes exactly as
                    // typed. Spaces in it therefore count toward the six-character minimum checked
                    // above: for example "  1234" has length 6 and passes.
                    modifyIDCardPwd.setOldPwd(et_used_pwd.getText().toString().trim());
                    modifyIDCardPwd.setPwd(et_new_pwd.getText().toString());
                    try {
                        CustomHttp
                            .getInstance(AppConfig.ACCOUNT_URL, ChangePasswordActivity.this,
                                modifyIDCardPwd)
                            .showMsg(true, getResources().getString(R.string.findpwding),
                                false)
                            .setInterf(new CustomHttp.Callback() {
                                @Override
                                public void onSuccess(String tag, Res res) {
                                    // Success needs both a true result and a payload. Otherwise
                                    // the server's error text is shown and the screen stays open.
                                    if (res.getResult() && res.getPayload() != null) {
                                        Toast.makeText(ChangePasswordActivity.this,
                                            "修改成功", Toast.LENGTH_SHORT).show();
                                        // The success toast is queued before finish, so "修改成功" is
                                        // still shown as the screen closes.
                                        finish();
                                    } else {
                                        Toast.makeText(ChangePasswordActivity.this,
                                            res.getError(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // A transport failure shows nothing, and the fields keep their
                                // input.
                                @Override
                                public void onFailure(String tag, Object data,
                                    Throwable throwable) {
                                }
                            }).runGet();
                    } catch (Exception e) {
                        // An exception while building or sending the request is only printed. No
                        // toast appears, and the fields keep their input.
                        e.printStackTrace();
                    }
                }
                // Whichever check failed, its toast has already been shown, so every path through
                // the confirm case ends here.
                break;
            default:
                break;
        }
    }

}
