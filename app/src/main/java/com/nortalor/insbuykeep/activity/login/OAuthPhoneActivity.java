/*
 * First step of binding a WeChat login: the user enters a value accepted by length as a phone
 * number or ID number. The account service is asked whether that value and the WeChat openid
 * already form a valid, flagged account. If they do, the user info is saved and MainActivity
 * opens. Otherwise an 11-character entry moves on to OAuthCodeActivity for a check code, and any
 * other accepted length registers the binding at once. wechatInfo and accountInfo come from the
 * intent and are passed along, with only the cellphone set before saving. Two static regex helpers
 * check mobile and landline formats.
 */
package com.nortalor.insbuykeep.activity.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.OAuthWeChatResult;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.wxapi.WXEntryActivity;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.AppManager;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqFindAccountByCell;
import com.telnedex.mobile.account.request.ReqRegAccountWechat;
import com.telnedex.mobile.account.response.ResFindAccountByCell;
import com.telnedex.mobile.account.response.ResRegAccountWechat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OAuthPhoneActivity extends BaseInsbuyActivity {

    private EditText edit_phone = null;
    private TextView txt_interior_instruction = null;
    private Button btn_next = null;

    private OAuthWeChatResult wechatInfo = null;
    private AccountInfo accountInfo = null;

    private char bindState = '0';

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_oauth_phone);
        // Both extras are required: checkPhoneWechat and bindWechat read the openid from
        // wechatInfo, and the success paths write into accountInfo.
        wechatInfo = (OAuthWeChatResult) getIntent().getSerializableExtra("wechatinfo");
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("accountinfo");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so the instruction text and bindState are set again
        // each time, for example after backing out of OAuthCodeActivity.
        txt_interior_instruction.setText("在微信登录前，需要验证您的手机号是否与微信绑定！");
        bindState = '0';
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        txt_head_centre.setText("绑定手机号/身份证");
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        txt_interior_instruction = (TextView) findViewById(R.id.txt_interior_instruction);
        btn_next = (Button) findViewById(R.id.btn_next);
    }

    @Override
    protected void initEvents() {
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // Only the length is checked, not the characters: 10, 11, 15 or 18 characters
                // pass, so "abcdefghijk" (11) is sent as a cellphone. Unlike OAuthCodeActivity the
                // text is not trimmed, so a trailing space changes the length.
                if(edit_phone.getText().toString().length() == 10 || edit_phone.getText().toString().length() == 15 ||
                        edit_phone.getText().toString().length() == 11 || edit_phone.getText().toString().length() == 18){
                    checkPhoneWechat();
                }else {
                    Toast("请输入正确的手机号或身份证");
                }
                break;
            case R.id.fl_back:
                // Back also finishes WXEntryActivity when AppManager still holds it.
                if (AppManager.getAppManager().isExitActivity(WXEntryActivity.class)) {
                    AppManager.getAppManager().finishActivity(WXEntryActivity.class);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Queries the account service (cmd FindAccountByCell) with the typed value and the openid. The
     * account counts as already bound only when its status is "Valid" and isFlag is true; every
     * other case falls through to binding.
     */
    private void checkPhoneWechat() {
        ReqFindAccountByCell req = new ReqFindAccountByCell();
        req.setCmd("FindAccountByCell");
        req.setCellphone(edit_phone.getText().toString());
        req.setWechat_openid(wechatInfo.getOpenid());

        try {

            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req)
                    .showMsg(true, "手机号验证中...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res data) {
                            // A false result or an empty payload shows the same failure toast as a
                            // transport failure.
                            if (data.getResult() && data.getPayload() != null) {
                                ResFindAccountByCell result = JsonUtil.obj2entity(data.getPayload(), ResFindAccountByCell.class);
                                // A response without account info stops here with a toast, so the
                                // steps below can dereference it.
                                if (result.getAccountInfo() == null){
                                    Toast("用户信息为空");
                                    return;
                                }
                                Log.e("OAuthPhoneActivity_url:", "Valid:" + result.getAccountInfo().getStatus()+",IsFlag"+result.getIsFlag());
                                if (result.getAccountInfo().getStatus().toString().equals("Valid") && result.getIsFlag()) {
                                    accountInfo.setCellphone(edit_phone.getText().toString());
                                    ActivityUtil.saveUserInfo(OAuthPhoneActivity.this, accountInfo);
                                    // Constants.ACCOUNT takes the account from the nested account
                                    // info, while the "useraccount" preference takes
                                    // result.getAccount() from the response itself.
                                    if (null!=result.getAccountInfo()){
                                        Constants.ACCOUNT=result.getAccountInfo().getAccount();
                                        PreferenceUtil.getInstance(OAuthPhoneActivity.this, "user").setPrefString("useraccount",result.getAccount());
                                    }
                                    // Only one AppManager.finishActivity call runs here before
                                    // MainActivity opens with goto=here and this screen finishes;
                                    // bindWechat makes two.
                                    AppManager.getAppManager().finishActivity();
                                    Bundle param = new Bundle();
                                    param.putString("goto", "here");
                                    openActivity(MainActivity.class, param);
                                    finish();
                                } else {
                                    TLog.e("手机或身份证",edit_phone.getText().toString());
                                    // An 11-character entry needs a check code: the phone,
                                    // accountInfo and wechatInfo go to OAuthCodeActivity, and this
                                    // screen stays open. A 10, 15 or 18 character entry is
                                    // registered directly, with no check code or invitation code.
                                    if(edit_phone.getText().toString().length() == 11){
                                        Bundle param = new Bundle();
                                        param.putSerializable("accountinfo", accountInfo);
                                        param.putSerializable("wechatinfo", wechatInfo);
                                        param.putString("phone",edit_phone.getText().toString());
                                        openActivity(OAuthCodeActivity.class, param);
                                    }else {
                                        bindWechat();
                                    }
                                }
                            } else {
                                Toast("验证失败");
                            }
                        }

                        @Override
                        public void onFailure(String url, Object error, Throwable e) {
                            Toast("验证失败");
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the binding (cmd RegAccountWechat) with the partner code from the "user"
     * preferences, the typed value as cellphone and the openid. Unlike OAuthCodeActivity, it sends
     * no parent and no check code.
     */
    private void bindWechat() {
        ReqRegAccountWechat req = new ReqRegAccountWechat();
        req.setPartnerCode(PreferenceUtil.getInstance(AppContext.getInstance(), "user").getPrefString("partnercode", ""));
        req.setCmd("RegAccountWechat");
        req.setCellphone(edit_phone.getText().toString());
        req.setWechat_openid(wechatInfo.getOpenid());

        try {

            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req)
                    .showMsg(true, "信息绑定中...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res data) {
                            if (data.getResult() && data.getPayload() != null) {
                                ResRegAccountWechat result = JsonUtil.<ResRegAccountWechat>json2entity(data.getPayload().toString(), ResRegAccountWechat.class);
                                // The account from the response goes into Constants.ACCOUNT and
                                // the "useraccount" preference. This screen finishes and two
                                // AppManager.finishActivity calls run. The typed value is saved as
                                // accountInfo's cellphone, and MainActivity opens with goto=here.
                                Constants.ACCOUNT = result.getAccountInfo().getAccount();
                                PreferenceUtil.getInstance(OAuthPhoneActivity.this, "user").setPrefString("useraccount", result.getAccountInfo().getAccount());
                                finish();
                                AppManager.getAppManager().finishActivity();
                                AppManager.getAppManager().finishActivity();
                                accountInfo.setCellphone(edit_phone.getText().toString());
                                ActivityUtil.saveUserInfo(OAuthPhoneActivity.this, accountInfo);
                                Bundle param = new Bundle();
                                param.putString("goto", "here");
                                openActivity(MainActivity.class, param);
                            } else {
                                // A server-side rejection shows the server's error text; a
                                // transport failure shows a fixed message.
                                Toast(data.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object error, Throwable e) {
                            Toast("绑定失败");
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //验证手机号
    public static boolean isMobile(String mobile) {
        // Accepts exactly 11 digits starting with 1 whose second digit is 3, 4, 5 or 8:
        // "13812345678" matches, "17012345678" and "1381234567" do not. matches() must cover the
        // whole string, so surrounding spaces fail; mobile must be non-null.
        String num = "^[1][3458][0-9]{9}$";//验证手机号
        Pattern p = Pattern.compile(num);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    //验证固话
    public static boolean isPhone(String phone) {

        // Strings longer than 9 characters must be in area-code form: '0', two or three digits
        // 0–9, a hyphen, then 5–10 digits, e.g. "021-1234567". Shorter strings must be 6–9 digits
        // without a leading 0, e.g. "12345678". So "0211234567" (10 characters, no hyphen) fails.
        // phone must be non-null.
        String num1 = "^[0][0-9]{2,3}-[0-9]{5,10}$";
        String num2 = "^[1-9]{1}[0-9]{5,8}$";
        Pattern p1 = Pattern.compile(num1);
        Pattern p2 = Pattern.compile(num2);
        // The pattern is picked by length alone, so "12345-6789" (10 characters) is tested against
        // the area-code pattern and fails for lacking a leading 0.
        if (phone.length() > 9)
        {
            Matcher m = p1.matcher(phone);
            return m.matches();
        } else
        {
            Matcher m = p2.matcher(phone);
            return m.matches();
        }
    }

}
