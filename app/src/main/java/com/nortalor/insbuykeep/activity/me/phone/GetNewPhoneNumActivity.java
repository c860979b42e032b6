/*
 * Gates the phone-change flow on the login password. Tapping next compares the typed text with
 * Constants.PASSWORD. On a match, it opens GetPhoneSecurityCodeActivity and finishes this screen,
 * so back does not return here. An empty field, an unset stored password or a mismatch shows a
 * toast and keeps the screen open.
 */
package com.nortalor.insbuykeep.activity.me.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.library.Constants;

/**
 * 绑定新手机
 */
public class GetNewPhoneNumActivity extends BaseInsbuyActivity {
    /**
     * Its text is compared directly with Constants.PASSWORD when next is tapped.
     */
    private EditText et_login_pwd;// 登陆密码

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_me_phone);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE,
            View.INVISIBLE, View.INVISIBLE);
        initViewTitle(R.string.phonenum);

        findViewById(R.id.btn_next).setOnClickListener(this);
        et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // 下一步
                if (et_login_pwd.getText().toString() == null || "".equals(et_login_pwd.getText()
                    .toString())) {
                    //请输入登录密码
                    Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
                } else if (Constants.PASSWORD == null || "".equals(Constants.PASSWORD)) {
                    Toast.makeText(this, "登录密码不正确", Toast.LENGTH_SHORT).show();
                } else {
                    // The comparison is exact and untrimmed: a typed trailing space makes it fail.
                    if (et_login_pwd.getText().toString().equals(Constants.PASSWORD)) {
                        openActivity(GetPhoneSecurityCodeActivity.class);
                        finish();
                    } else {
                        Toast.makeText(this, "登录密码不正确", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
