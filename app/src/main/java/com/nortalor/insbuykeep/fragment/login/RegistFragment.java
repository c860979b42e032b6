/*
 * Registration entry screen that collects a phone number, an SMS verification code and an optional
 * invitation code, tracks whether the user agreement is accepted, and passes the trimmed values on
 * to RegistStepOneActivity. onCreateView builds or reuses one root view, then initViews finds the
 * widgets and initEvents routes their clicks to the single onClick dispatcher. The security-code
 * button starts a SecurityThread countdown on tv_icon_security and sends a CheckCode request
 * through CustomHttp. clearEdit and setInvitationCode let callers empty or fill the inputs, and
 * both rely on the views that initViews has already found.
 */
package com.nortalor.insbuykeep.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.claims.ConfigAppContentActivity;
import com.nortalor.insbuykeep.activity.me.phone.SecurityThread;
import com.nortalor.insbuykeep.activity.regist.RegistStepOneActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.base.BaseActivity;
import com.telnedex.library.base.BaseFragment;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqCheckCodeBycellphone;
import com.zbar.lib.CaptureActivity;

/**
 * Implements OnClickListener so every clickable view on this screen goes through one switch on the
 * view id.
 */
public class RegistFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Kept across onCreateView calls, so the same widget objects, with their typed text and
     * checkbox drawable, come back when the fragment's view is recreated.
     */
    private View vw_regist_root;
    private ImageView iv_check;
    private View tv_regist_agreement;
    private EditText et_regist_phone;
    private EditText et_regist_security_code;
    private EditText et_regist_invitation_code;
    /**
     * false means the agreement is accepted, which is the starting state. iv_check and tv_check
     * toggle it in the same way.
     */
    private boolean disagree = false;
    TextView tv_icon_security;
    View iv_code;
    private TextView tv_check;
    TextView regist_agreement;
    /**
     * 获取验证码后更新按钮的线程
     */
    SecurityThread securityThread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call. Later calls reuse the same view.
        if (vw_regist_root == null) {
            vw_regist_root = inflater.inflate(R.layout.fragment_regist_main, null);
        }
        // A reused root can still be attached to the previous container, and adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) vw_regist_root.getParent();
        if (parent != null) {
            parent.removeView(vw_regist_root);
        }

        // Runs on every call, which is harmless because setOnClickListener replaces any earlier
        // listener on the same view.
        initViews(vw_regist_root);
        initEvents();
        return vw_regist_root;
    }

    @Override
    public void initViews(View view) {
        view.findViewById(R.id.btn_next).setOnClickListener(this);
        iv_check = (ImageView) view.findViewById(R.id.iv_check);
        // The field tv_regist_agreement holds the view iv_check_layout. The tv_regist_agreement
        // case in onClick matches the view held in regist_agreement.
        tv_regist_agreement = view.findViewById(R.id.iv_check_layout);
        regist_agreement = (TextView) view.findViewById(R.id.tv_regist_agreement);
        tv_icon_security = (TextView) view.findViewById(R.id.tv_icon_security);
        iv_code = view.findViewById(R.id.iv_code);
        tv_check = (TextView) view.findViewById(R.id.tv_check);
        et_regist_phone = (EditText) view.findViewById(R.id.et_regist_phone);
        et_regist_security_code = (EditText) view.findViewById(R.id.et_regist_security_code);
        et_regist_invitation_code = (EditText) view.findViewById(R.id.et_regist_invitation_code);
    }

    @Override
    public void initEvents() {
        // A click on a view whose id has no case in onClick falls through to default and does
        // nothing.
        iv_check.setOnClickListener(this);
        tv_regist_agreement.setOnClickListener(this);
        tv_icon_security.setOnClickListener(this);
        iv_code.setOnClickListener(this);
        tv_check.setOnClickListener(this);
        regist_agreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case ends with break, so the early breaks after a toast leave the switch and skip
        // all later checks.
        switch (v.getId()) {
            case R.id.btn_next:
                // Checks run in this order: phone, security code, agreement, then invitation code.
                // The security code is checked and sent trimmed.
                if (StringUtil.isEmpty(et_regist_phone.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (StringUtil.isEmpty(et_regist_security_code.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (disagree){
                    Toast.makeText(getActivity(), "请阅读用户协议并同意", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Navigation happens only when the host is a BaseActivity. Otherwise the click
                // does nothing.
                if (getActivity() instanceof BaseActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNum", et_regist_phone.getText().toString().trim());
                    bundle.putString("securityCode", et_regist_security_code.getText().toString().trim());
                    // The invitation code is optional. An empty code is sent as "". A non-empty
                    // code must be exactly 11 characters after trimming, so 10 or 12 characters
                    // are rejected.
                    if (!StringUtil.isEmpty(et_regist_invitation_code.getText().toString().trim()) && et_regist_invitation_code.getText().toString().trim().length() != 11) {
                        Toast.makeText(getActivity(), "邀请码不正确", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // At this point the code is either empty or exactly 11 characters, so an
                    // invitation code "12345678901" is passed on and an empty field is sent as "".
                    bundle.putString("invitationCode", et_regist_invitation_code.getText().toString().trim());
                    ((BaseActivity) getActivity()).openActivity(RegistStepOneActivity.class, bundle);
                }
                break;
            // Flips disagree and swaps the drawable to match, so the image always shows the
            // current state. The tv_check case below behaves the same way.
            case R.id.iv_check:
                if (disagree) {
                    iv_check.setBackgroundResource(R.drawable.icon_user_protocol_agree);
                    disagree = false;
                } else {
                    iv_check.setBackgroundResource(R.drawable.icon_user_protocol_disagree);
                    disagree = true;
                }
                break;
            // Opens the agreement text screen with title and type extras. Unlike btn_next, this
            // case casts without checking, so the host must be a BaseInsbuyActivity.
            case R.id.tv_regist_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("type", "userProtocol");
                ((BaseInsbuyActivity) getActivity()).openActivity(ConfigAppContentActivity.class, bundle);
                break;
            case R.id.iv_code:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                intent.putExtra("title", "邀请码扫描");
                // Started from the activity, so scan result 111 reaches the host activity's
                // onActivityResult and not this fragment.
                getActivity().startActivityForResult(intent, 111);
                break;
            case R.id.tv_check:
                if (disagree) {
                    iv_check.setBackgroundResource(R.drawable.icon_user_protocol_agree);
                    disagree = false;
                } else {
                    iv_check.setBackgroundResource(R.drawable.icon_user_protocol_disagree);
                    disagree = true;
                }
                break;
            // Requests an SMS verification code for the trimmed phone number. Nothing is sent when
            // the phone field is empty.
            case R.id.tv_icon_security:
                if (StringUtil.isEmpty(et_regist_phone.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The old thread's i is zeroed before a new SecurityThread takes over
                // tv_icon_security.
                if (securityThread != null) {
                    securityThread.i = 0;
                }
                // The countdown starts before the request is sent and is stopped if the request
                // fails to go through.
                securityThread = new SecurityThread(tv_icon_security, getResources().getColor(R.color.color_font_orange), getResources().getColor(R.color.color_font_gray));
                securityThread.start();
                // The request carries only the trimmed cellphone and the command name CheckCode,
                // and runGet sends it to AppConfig.ACCOUNT_URL.
                ReqCheckCodeBycellphone request = new ReqCheckCodeBycellphone();
                request.setCellphone(et_regist_phone.getText().toString().trim());
                request.setCmd("CheckCode");
                try {
                    // The callback must be set before runGet at the end of the chain, because the
                    // response is delivered to that callback.
                    CustomHttp.getInstance(AppConfig.ACCOUNT_URL, getActivity(), request)
                            .showMsg(true, getResources().getString(R.string.checkcode), false)
                            .setInterf(new CustomHttp.Callback() {
                                @Override
                                public void onSuccess(String tag, Res res) {
                                    // When the server answers with a false result, only its error
                                    // text is shown and the countdown keeps running.
                                    if (!res.getResult()) {
                                        Toast.makeText(getActivity(), res.getError(), Toast.LENGTH_SHORT).show();

                                    }
                                }

                                @Override
                                public void onFailure(String tag, Object obj, Throwable e) {
                                    // This reads the field when the callback fires, so if the
                                    // button was pressed again in between, it zeroes the newer
                                    // thread and not the one started with this request.
                                    if (securityThread != null) {
                                        securityThread.i = 0;
                                    }
                                }
                            }).runGet();
                } catch (Exception e) {
                    // An exception while building or sending the request is only printed, and the
                    // countdown that was already started is left running.
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Empties all three inputs but leaves the agreement state and any running countdown unchanged.
     */
    public void clearEdit() {
        // The fields are set only after onCreateView. The phone field stands in for all three,
        // since they are assigned together.
        if (et_regist_phone != null) {
            et_regist_phone.setText("");
            et_regist_security_code.setText("");
            et_regist_invitation_code.setText("");
        }
    }

    /**
     * Writes result into the field untrimmed. btn_next trims it before the 11-character check, so
     * surrounding spaces do not cause a rejection.
     */
    public void setInvitationCode(String result) {
        // No null check here, so this must run only after onCreateView.
        et_regist_invitation_code.setText(result);
    }

}
