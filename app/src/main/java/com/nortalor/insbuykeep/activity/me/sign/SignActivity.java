/*
 * Lets the user edit a personal signature, prefilled from the "signature" intent extra, and
 * submits it to the account service with a "ModiSign" request. When the reply succeeds, the text
 * is cached in the "account" preferences under "sign" and handed back to the caller under
 * SIGN_TEXT, and then the screen closes. The views that initEvents wires up are found in
 * initViews, so initViews has to run first.
 */
package com.nortalor.insbuykeep.activity.me.sign;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqModiSign;

/**
 * 个性签名
 *
 */
public class SignActivity extends BaseInsbuyActivity {

    EditText tv_nick_name;
    View iv_clear,v_save;
    /**
     * Extra key under which the saved text is returned in the result intent.
     */
    public static final String SIGN_TEXT="sign_text";
    @Override
    protected void contentView() {
        setContentView(R.layout.layout_me_sign);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(0,4,0,0,4,0);
        initViewTitle(R.string.person_sign,R.string.save);
        // The header's right text view, titled with R.string.save, serves as the save button.
        v_save=findViewById(R.id.txt_head_right);
        tv_nick_name= (EditText) findViewById(R.id.tv_nick_name);
        ViewGroup.LayoutParams params=tv_nick_name.getLayoutParams();
        // The input is one fifth of the screen height, so a 1920 px tall screen gives a 384 px
        // box.
        params.height=getResources().getDisplayMetrics().heightPixels/5;
        tv_nick_name.setLayoutParams(params);
        iv_clear=findViewById(R.id.iv_clear);
        // isSign is true when the extra is missing or empty; only a non-empty signature is copied
        // into the field.
        boolean isSign=getIntent().getStringExtra("signature")==null||"".equals(getIntent().getStringExtra("signature"));
        if(!isSign){
            tv_nick_name.setText(getIntent().getStringExtra("signature"));
            // Puts the cursor after the prefilled text, so typing appends to it.
            tv_nick_name.setSelection(tv_nick_name.getText().length());
        }


    }

    @Override
    protected void initEvents() {
        v_save.setOnClickListener(this);
        iv_clear.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_head_right:
                // The request carries the account from Constants.ACCOUNT and the field's current
                // text, which is passed through setSing.
                ReqModiSign reqModiSign=new ReqModiSign();
                reqModiSign.setAccount(Constants.ACCOUNT);
                reqModiSign.setCmd("ModiSign");
                reqModiSign.setSing(tv_nick_name.getText().toString());
                try {
                    // The try/catch only logs exceptions thrown while building or starting the
                    // request, and the screen stays open.
                    CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this,reqModiSign)
                            .showMsg(true, "正在修改个性签名...", false)
                            .setInterf(new CustomHttp.Callback() {
                                @Override
                                public void onSuccess(String tag, Res res) {
                                    // Only a successful result with a payload caches the text
                                    // under "sign" and closes the screen. Otherwise the screen
                                    // stays open and shows the server's error.
                                    if (res.getResult() && res.getPayload() != null) {
                                        PreferenceUtil.getInstance(SignActivity.this,"account").setPrefString("sign",tv_nick_name.getText().toString());
                                        Intent intent=new Intent();
                                        intent.putExtra(SIGN_TEXT,tv_nick_name.getText().toString());
                                        // The result code is 0, not RESULT_OK (-1), so the caller
                                        // has to read the SIGN_TEXT extra rather than test for
                                        // RESULT_OK.
                                        setResult(0,intent);
                                        finish();
                                    } else {
                                        Toast("" + res.getError());
                                    }

                                }

                                @Override
                                public void onFailure(String tag, Object payload, Throwable error) {

                                }
                            }).runGet();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs as soon as the request has been started, not when the reply arrives, and
                // also after a caught exception.
                hintKbTwo();
                break;
            case R.id.iv_clear:
                // Clearing only empties the field; nothing is sent until save is tapped.
                tv_nick_name.setText("");
        }
    }
}
