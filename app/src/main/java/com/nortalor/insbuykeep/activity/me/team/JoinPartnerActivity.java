/*
 * Links the current account to a parent account identified by a phone number, typed by hand or
 * read from a scanned code. Both paths end in relevanceSuperior, which sends an "AddParent"
 * request to the account service. The screen closes only when the gateway result and the decoded
 * ResAddParent both report success. Scanning starts CaptureActivity with request code 111, and
 * onActivityResult reads the scanned value from the "code" extra.
 */
package com.nortalor.insbuykeep.activity.me.team;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.account.request.ReqAddParent;
import com.telnedex.mobile.account.response.ResAddParent;
import com.zbar.lib.CaptureActivity;

/**
 * 小伙伴 - 加入
 */
public class JoinPartnerActivity extends BaseInsbuyActivity {

    private EditText et_num;
    private Button btn_join;
    private Button btn_join_other;

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_joinpartner);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(0, 8, 8, 0, 8, 8);
        super.initViewTitle(R.string.title_join);

        et_num = (EditText) findViewById(R.id.et_num);
        btn_join = (Button) findViewById(R.id.btn_join);
        btn_join_other = (Button) findViewById(R.id.btn_join_other);

    }

    @Override
    protected void initEvents() {
        btn_join.setOnClickListener(this);
        btn_join_other.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_join:
                String phone = et_num.getText().toString();
                // Only an empty field is rejected; any other text, including spaces, is sent
                // without a format check.
                if ("".equals(phone)) {
                    Toast("请输入小伙伴手机号");
                } else {
                    relevanceSuperior(phone);
                }
                break;
            case R.id.btn_join_other:
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("title", "扫码加入");
                // onActivityResult does not check request code 111, so any RESULT_OK result is
                // treated as a scan.
                startActivityForResult(intent, 111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result has to carry an intent with a "code" extra, because it is dereferenced
        // without a null check.
        if (resultCode == RESULT_OK) {
            // The scanned text is shown in the field even when it fails the check below, so the
            // user can see it and edit it.
            et_num.setText(data.getStringExtra("code"));
            // A match needs 11 characters: 13 and any digit, 15 and any digit but 4, or 18 and a
            // character from [0,0-9], followed by 8 digits. "13812345678" passes, while
            // "15412345678" fails and shows a toast instead.
            if (11 == data.getStringExtra("code").length() && data.getStringExtra("code").matches("^((13[0-9])|(15[^4,\\D])|(18[0,0-9]))\\d{8}$") == true) {
                relevanceSuperior(data.getStringExtra("code"));
            } else {
                Toast("请扫描正确的二维码");
            }
        }
    }

    /**
     * 关联上级
     */
    private void relevanceSuperior(String phone) {
        ReqAddParent reqAddParent = new ReqAddParent();
        // The number is sent as the parent's cellphone; the request sets no account field.
        reqAddParent.setCellphoneParent(phone);
        reqAddParent.setCmd("AddParent");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reqAddParent)
                    .showMsg(true, this.getResources().getString(R.string.geting), false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String tag, Res res) {
                            // The gateway result is checked first, and then the payload is decoded
                            // into ResAddParent, whose own result decides success.
                            if (true == res.getResult() && res.getPayload() != null) {
                                ResAddParent resAddParent = JsonUtil.json2entity(res.getPayload().toString(), ResAddParent.class);
                                // If the decoded result is false, nothing is shown and the screen
                                // stays open.
                                if (true == resAddParent.getResult()) {
                                    Toast("关联上级成功");
                                    finish();
                                }
                            } else {
                                Toast(res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String tag, Object payload, Throwable error) {
                            Toast(error.getMessage());
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
