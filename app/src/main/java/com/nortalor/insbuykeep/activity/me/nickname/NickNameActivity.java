/*
 * Lets the user edit the account nickname. The field starts with the "name" extra. Tapping the
 * head's right-hand view sends a ModiNickname request with the field text. A reply with a true
 * result and a payload stores the name in the "account" preferences, returns it to the caller
 * under NICK_NAME and closes the screen. The clear icon only empties the field; nothing is sent
 * until save is tapped.
 */
package com.nortalor.insbuykeep.activity.me.nickname;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqModiNickname;

/**
 * 修改昵称界面
 */
public class NickNameActivity extends BaseInsbuyActivity {

    EditText tv_nick_name;
    View v_save;
    View iv_clear;
    /**
     * Extra key under which the saved nickname is put in the result intent handed back to the
     * caller.
     */
    public static final String NICK_NAME = "nick_name";

    @Override
    protected void contentView() {
        setContentView(R.layout.dialog_me_nickname);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE,
            View.INVISIBLE, View.VISIBLE);
        initViewTitle(R.string.nickname, R.string.save);

        v_save = findViewById(R.id.txt_head_right);
        v_save.setOnClickListener(this);

        tv_nick_name = (EditText) findViewById(R.id.tv_nick_name);
        iv_clear = findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        // The prefill is skipped when the "name" extra is missing or empty, leaving the field with
        // its layout default.
        if (getIntent().getStringExtra("name") != null && !"".equals(getIntent()
            .getStringExtra("name"))) {
            tv_nick_name.setText(getIntent().getStringExtra("name"));
            // Moves the cursor after the last character, so typing continues the existing name.
            tv_nick_name.setSelection(tv_nick_name.getText().length());
        }
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_head_right:
                // 保存
                ReqModiNickname modiNickname = new ReqModiNickname();
                modiNickname.setAccount(Constants.ACCOUNT);
                modiNickname.setCmd("ModiNickname");
                // The nickname is sent exactly as typed, with no trimming.
                modiNickname.setNickname(tv_nick_name.getText().toString());
                try {
                    CustomHttp
                        .getInstance(AppConfig.ACCOUNT_URL, NickNameActivity.this,
                            modiNickname)
                        .showMsg(true, "正在修改昵称...", false)
                        .setInterf(new CustomHttp.Callback() {
                            @Override
                            public void onSuccess(String tag, Res res) {
                                // A reply is accepted only with a true result and a non-null
                                // payload; otherwise, and on failure, the screen stays open with
                                // the typed text.
                                if (res.getResult() && res.getPayload() != null) {
                                    PreferenceUtil
                                        .getInstance(NickNameActivity.this, "account")
                                        .setPrefString("nickname",
                                            tv_nick_name.getText().toString());
                                    Intent intent = new Intent();
                                    intent.putExtra(NICK_NAME,
                                        tv_nick_name.getText().toString());
                                    NickNameActivity.this.setResult(0, intent);
                                    finish();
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
                // Runs right after the request is started, without waiting for its reply.
                hintKbTwo();
                break;
            case R.id.iv_clear:
                tv_nick_name.setText("");
                break;
            default:
                break;
        }
    }

}
