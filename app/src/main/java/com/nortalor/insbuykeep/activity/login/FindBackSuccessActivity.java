/*
 * Result screen shown after a password reset or a payment, which then moves on by itself after a
 * delay. initViews reads title, result and payFlag from the intent, and initEvents slides the
 * content in and starts one of two delayed paths. With payFlag true, a background thread waits
 * 2000 ms and opens PaySuccessShowInfoActivity with the order extras. With payFlag false, a Timer
 * fires after 2000 ms and posts to a Handler, which logs in with the phoneNum and passWord extras.
 * After a successful login the screen stores account data, and readAccountInfo then opens
 * MainActivity and finishes both recovery steps and this screen, whatever its own outcome.
 */
package com.nortalor.insbuykeep.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.activity.car.PaySuccessShowInfoActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.AppManager;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqGetUserBasicInfo;
import com.telnedex.mobile.account.request.ReqLoginByCellphone;
import com.telnedex.mobile.account.response.ResGetUserBasicInfo;
import com.telnedex.mobile.account.response.ResLoginByCellphone;

import java.util.Timer;
import java.util.TimerTask;

public class FindBackSuccessActivity extends BaseInsbuyActivity {
    private TextView txt_operation_result = null;
    /**
     * Defaults to false when the extra is absent. It chooses both the delayed path in initEvents
     * and the fl_back behaviour in onClick.
     */
    private boolean payFlag = false;

    /**
     * Stays empty; every branch of readAccountInfo opens MainActivity with it. The thread in
     * initEvents uses its own local Bundle of the same name.
     */
    private Bundle bundle = new Bundle();
    Timer timer = new Timer();
    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses the main looper. As a result handleMessage, and with it loginIn and its UI work, runs
     * on the main thread rather than on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loginIn(getIntent().getStringExtra("phoneNum"), getIntent().getStringExtra("passWord"));
        }
    };
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's own thread and only hands off to the handler; the message
            // carries no data.
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
        }
    };

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_operate_succeed);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        initViewTitle(R.string.find_back_pwd);
        txt_operation_result = (TextView) findViewById(R.id.txt_operation_result);
        if (getIntent() != null) {
            txt_head_centre.setText(getIntent().getStringExtra("title"));
            txt_operation_result.setText(getIntent().getStringExtra("result"));
            payFlag = getIntent().getBooleanExtra("payFlag", false);
        }

    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initEvents() {
        // Slides ll_success_view along Y from the screen height to 0.
        AnimUtil.translationYAnim(findViewById(R.id.ll_success_view), 1500, this.getResources()
                .getDisplayMetrics().heightPixels, 0);
        fl_back.setOnClickListener(this);
        if (payFlag) {
            // Both the 2000 ms sleep and the openActivity call run on this new background thread,
            // not on the Timer.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        Bundle bundle = new Bundle();
                        // Extras are copied from this screen's intent, and any that are absent
                        // arrive as null.
                        bundle.putString("orderNo", getIntent().getStringExtra("orderNo"));
                        bundle.putString("cityCode", getIntent().getStringExtra("cityCode"));
                        bundle.putString("partnercode", getIntent().getStringExtra("partnercode"));
                        bundle.putBoolean("payFlag", true);
                        openActivity(PaySuccessShowInfoActivity.class, bundle);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (!payFlag) {
            // Schedules a single run of timerTask after 2000 ms.
            timer.schedule(timerTask, 2000);
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        // Only fl_back with payFlag true leads to MainActivity here. Every other click, including
        // fl_back after a password reset, closes both recovery steps and this screen, and then
        // super.onClick handles the view.
        if (v.getId() == R.id.fl_back && payFlag) {
            ActivityUtil.removeKey(this);
            returnActivity(MainActivity.class);
            finish();
        } else {
            AppManager.getAppManager().finishActivity(FindBackPwdStepTwoActivity.class);
            AppManager.getAppManager().finishActivity(FindBackPwdStepOneActivity.class);
            finish();
            super.onClick(v);
        }
    }

    /**
     * 您的账号小弟会帮您登陆
     */

    private void loginIn(final String phone, final String password) {
        // Sends LoginByCellphone with the phone and password that the handler took from the
        // intent.
        ReqLoginByCellphone loginByCellphone = new ReqLoginByCellphone();
        loginByCellphone.setCellphone(phone);
        loginByCellphone.setPasswd(password);
        loginByCellphone.setCmd("LoginByCellphone");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, loginByCellphone).showMsg(false, getResources().getString(R.string.melogining), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    // On a true result, a payload, if present, fills Constants.ACCOUNT and PARTNER
                    // and saves useraccount in the user preferences. PASSWORD and userName are
                    // stored even when the payload is null. readAccountInfo then reads
                    // Constants.ACCOUNT, so it depends on that assignment having run first.
                    if (res.getResult()) {
                        //读取Constants数据
                        if (res.getPayload() != null) {
                            ResLoginByCellphone resLoginByCellphone = JsonUtil.obj2entity(res.getPayload().toString(), ResLoginByCellphone.class);
                            //读取用户信息
                            Constants.ACCOUNT = resLoginByCellphone.getAccountInfo().getAccount();
                            Constants.PARTNER = resLoginByCellphone.getAccountInfo().getParent();
                            PreferenceUtil.getInstance(FindBackSuccessActivity.this, "user").setPrefString("useraccount", resLoginByCellphone.getAccountInfo().getAccount());
                        }
                        Constants.PASSWORD = password;
                        PreferenceUtil.getInstance(FindBackSuccessActivity.this, "user").setPrefString("userName", phone);
                        readAccountInfo();
                    } else {
                        // A false result only shows the error and leaves the user on this screen.
                        Toast.makeText(FindBackSuccessActivity.this, res.getError(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String url, Object reason, Throwable e) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @dcription 利用帐号获取信息
     */
    @SuppressLint("SimpleDateFormat")
    public void readAccountInfo() {
        // Uses the account set by loginIn. When the login payload was null, it uses whatever
        // Constants.ACCOUNT already held.
        ReqGetUserBasicInfo reqGetUserBasicInfo = new ReqGetUserBasicInfo();
        reqGetUserBasicInfo.setAccount(Constants.ACCOUNT);
        reqGetUserBasicInfo.setCmd("GetUserBasicInfo");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reqGetUserBasicInfo).showMsg(false, getResources().getString(R.string.reading), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    // User info is saved only for a true result with a payload. Every other
                    // outcome, including onFailure, still opens MainActivity and finishes the two
                    // recovery steps and this screen.
                    if (res.getResult()) {
                        if (res.getPayload() != null) {
                            ResGetUserBasicInfo resGetUserBasicInfo = JsonUtil.json2entity(res.getPayload().toString(), ResGetUserBasicInfo.class);
                            ActivityUtil.saveUserInfo(FindBackSuccessActivity.this, resGetUserBasicInfo.getAccountInfo());
                        }
                        openActivity(MainActivity.class, bundle);
                        AppManager.getAppManager().finishActivity(FindBackPwdStepTwoActivity.class);
                        AppManager.getAppManager().finishActivity(FindBackPwdStepOneActivity.class);
                        finish();
                    } else {
                        openActivity(MainActivity.class, bundle);
                        AppManager.getAppManager().finishActivity(FindBackPwdStepTwoActivity.class);
                        AppManager.getAppManager().finishActivity(FindBackPwdStepOneActivity.class);
                        finish();
                    }
                }

                @Override
                public void onFailure(String url, Object reason, Throwable e) {
                    openActivity(MainActivity.class, bundle);
                    AppManager.getAppManager().finishActivity(FindBackPwdStepTwoActivity.class);
                    AppManager.getAppManager().finishActivity(FindBackPwdStepOneActivity.class);
                    finish();
                }
            }).runGet();
        } catch (Exception e) {
            // If building or sending the request throws, the exception is only printed and none of
            // the navigation above happens.
            e.printStackTrace();
        }
    }
}
