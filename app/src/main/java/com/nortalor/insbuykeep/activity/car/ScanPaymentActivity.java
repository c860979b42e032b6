/*
 * Shows a payment QR code for the current order and polls the server until the order reaches a
 * final status. initViews loads the QR image from the payUrl extra, fills the order number and
 * premium, and starts a java.util.Timer. Every 3 seconds the TimerTask posts a message to
 * mHandler, and getPayType runs from there. The poll result either opens the success screen
 * (statuses 4 and 5) or shows a dialog that returns to MainActivity (7 and 8). A long press on the
 * QR image opens a web payment activity chosen by the payCode extra. onDestroy cancels the timer.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.activity.login.FindBackSuccessActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.NumberUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqOederStatus;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResOrderStatus;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 扫码支付页面
 */
public class ScanPaymentActivity extends BaseInsbuyActivity {

    private TextView txt_bill_money = null;
    private TextView txt_scan_dingdan_card;
    /**
     * Order data parsed from the "car" preferences under "resinsure". It supplies the premium
     * shown here and the order number that getPayType polls; the poll does not use the orderNo
     * extra.
     */
    private ResInsure insure = null;
    private ImageView iv_qr_code;
    private ResQuotation resQuotation = null;
    private String payUrl;
    /**
     * One timer drives the status poll for the life of this instance. After cancel() it cannot
     * schedule again, so polling does not restart.
     */
    private Timer timer = new Timer();
    /**
     * Latch set by gotoSuccess so the success screen opens only once. A message already queued, or
     * a request already in flight, can still report status 4 or 5 after the timer was cancelled.
     */
    private boolean successShown = false;
    private TextView tv_reminder;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_scan_paymen);

        // The payName extra is matched by substring in this order, and only the first hit records
        // an MdrUtil event. A name containing none of these records nothing.
        if (-1 != getIntent().getStringExtra("payName").indexOf("微信")) {
            new MdrUtil(this,"ReportStaytime","pay_wechat","支付_微信").recordMdr();
        } else if(-1 != getIntent().getStringExtra("payName").indexOf("易宝")){
            new MdrUtil(this,"ReportStaytime","pay_yibao","支付_易宝").recordMdr();
        } else if(-1 != getIntent().getStringExtra("payName").indexOf("支付宝")){
            new MdrUtil(this,"ReportStaytime","pay_alipay","支付_支付宝").recordMdr();
        } else if(-1 != getIntent().getStringExtra("payName").indexOf("银联")){
            new MdrUtil(this,"ReportStaytime","pay_unipay","支付_银联").recordMdr();
        } else if(-1 != getIntent().getStringExtra("payName").indexOf("太平洋支付")){
            new MdrUtil(this,"ReportStaytime","pay_taibao","支付_太保").recordMdr();
        }
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
        super.initViewTitle(R.string.alipay);
        txt_bill_money = (TextView) findViewById(R.id.txt_bill_money);

        // An empty preference string is passed to json2entity when nothing was cached under
        // "resinsure".
        insure = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").
                getPrefString("resinsure", ""), ResInsure.class);

        Intent intent = getIntent();
        payUrl = intent.getStringExtra("payUrl");
        txt_head_centre.setText(intent.getStringExtra("payName"));
        Log.e("url_payUrl", "" + payUrl);

        txt_scan_dingdan_card = (TextView) findViewById(R.id.txt_scan_dingdan_card);
        txt_scan_dingdan_card.setText(intent.getStringExtra("orderNo"));


        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        resQuotation = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").
                getPrefString("resquote", ""), ResQuotation.class);

        // Picasso loads the QR image from payUrl into the view asynchronously, so the screen
        // appears before the image arrives.
        Picasso.with(this).load(payUrl).into(iv_qr_code);

        String money = null;
        // A null premium is shown as "0.00". Otherwise its string form goes to keepPrecision with
        // 2 digits; for example 1234.5 is passed as "1234.5".
        if (insure.getSumPremium() == null) {
            money = "0.00";
        } else {
            money = String.valueOf(insure.getSumPremium());
        }
        txt_bill_money.setText(NumberUtil.keepPrecision(money, 2));

        //合作方支付提示
        String partnerCode = getIntent().getStringExtra("partnercode");
        tv_reminder = (TextView) findViewById(R.id.tv_reminder);
        // Only partner code CICP sets this hint: Alipay payments are scanned with the Alipay app
        // and other methods with the WeChat app. For any other partner the layout's own text
        // stays.
        if (!TextUtils.isEmpty(partnerCode)) {
            if (TextUtils.equals("CICP", partnerCode)) {
                tv_reminder.setText("如果选择“支付宝”支付方式，请选择支付宝APP扫描二维码；其他支付方式，请选择微信APP扫描二维码。");
            }
        }
        // The first status check runs 3 s after setup and then every 3 s, until a final status or
        // onDestroy cancels the timer.
        timer.schedule(task, 3000, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initEvents() {

        // The payCode decides the long-press target: "eBao" opens YeeBaoPayActivity, "unionpay" or
        // "10" opens UnionPayActivity, and "taibaoPay" or "9" opens TaiBaoPayActivity.
        String paycode = getIntent().getStringExtra("payCode");
        Log.e("url_payUrl_paycode", paycode);

        if ("eBao".equals(getIntent().getStringExtra("payCode"))) {
            iv_qr_code.setOnLongClickListener(new yeebaoPay());
        } else if ("unionpay".equals(getIntent().getStringExtra("payCode")) || "10".equals(paycode)) {
            //银联页面
            iv_qr_code.setOnLongClickListener(new unionPay());
        } else if ("taibaoPay".equals(getIntent().getStringExtra("payCode")) || "9".equals(paycode)) {
            //太保支付
            iv_qr_code.setOnLongClickListener(new taibaoPay());
        } else {
            // Any other payCode leaves the QR image without a long-press action. It also returns
            // before the back button listener below is registered.
            return;
        }

        fl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the header back button is handled here, and it follows the same path as the system
        // back key.
        switch (view.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Opens FindBackSuccessActivity with a fixed success title and result, payFlag true, and the
     * orderNo and cityCode taken from the launching intent.
     */
    private void gotoSuccess() {
        if (successShown) {
            return;
        }
        successShown = true;
        Bundle bundle = new Bundle();
        bundle.putString("title", "支付成功");
        bundle.putString("result", "支付成功");
        bundle.putBoolean("payFlag", true);

        if (getIntent() != null) {
            bundle.putString("orderNo", getIntent().getStringExtra("orderNo"));
            bundle.putString("cityCode", getIntent().getStringExtra("cityCode"));
        }

        openActivity(FindBackSuccessActivity.class, bundle);
    }

    /**
     * Makes one status request for the cached order. The request is built from Constants.ACCOUNT,
     * the command "OederStatus", option "S" and the order number from insure.
     */
    private void getPayType() {
        ReqOederStatus reqOederStatus = new ReqOederStatus();

        reqOederStatus.setAccount(Constants.ACCOUNT);
        reqOederStatus.setCmd("OederStatus");
        reqOederStatus.setOptionType("S");
        reqOederStatus.setOrderNo(insure.getOrderNo());

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqOederStatus).
                    showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String response, Res res) {

                    // Responses without a result or without a payload are ignored, and the next
                    // tick asks again. Statuses 1, 2, 3 and 6, and any value not listed, also
                    // leave the timer running.
                    if (res.getResult() && res.getPayload() != null) {
                        // The payload object is serialized and parsed again to turn it into a
                        // ResOrderStatus.
                        ResOrderStatus resOrderStatus = JsonUtil.json2entity(JsonUtil.obj2Str(
                                res.getPayload()), ResOrderStatus.class);

                        if ("1".equals(resOrderStatus.getOrderStatus())) {

                        } else if ("2".equals(resOrderStatus.getOrderStatus())) {

                        } else if ("3".equals(resOrderStatus.getOrderStatus())) {

                        } else if ("4".equals(resOrderStatus.getOrderStatus())) {
                            // Statuses 4 and 5 are handled identically: polling stops and the
                            // success screen opens.
                            timer.cancel();
                            gotoSuccess();
                        } else if ("5".equals(resOrderStatus.getOrderStatus())) {
                            timer.cancel();
                            gotoSuccess();
                        } else if ("6".equals(resOrderStatus.getOrderStatus())) {

                        } else if ("7".equals(resOrderStatus.getOrderStatus())) {
                            //支付失败
                            timer.cancel();

                            // The dialog is built with false as the second argument and offers one
                            // "return to home" button. Its handler removes the key through
                            // ActivityUtil, returns to MainActivity, dismisses the dialog and
                            // finishes this screen.
                            DialogUtil.getInstance(
                                    ScanPaymentActivity.this, false).showDialog("提示",
                                    "支付失败", "返回首页"
                                    , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            ActivityUtil.removeKey(ScanPaymentActivity.this);
                                            returnActivity(MainActivity.class);
                                            DialogUtil.getInstance(ScanPaymentActivity.this).dissMissDialog();
                                            finish();
                                        }
                                    }).show();
                        } else if ("8".equals(resOrderStatus.getOrderStatus())) {
                            //支付成功保单生成失败
                            timer.cancel();

                            // Same dialog flow as status 7, but the message says payment succeeded
                            // while policy generation failed and the user should contact the
                            // insurer.
                            DialogUtil.getInstance(
                                    ScanPaymentActivity.this, false).showDialog("提示",
                                    "您已支付成功，但生成保单失败，请联系保险公司！",
                                    "返回首页"
                                    , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            ActivityUtil.removeKey(ScanPaymentActivity.this);
                                            returnActivity(MainActivity.class);
                                            DialogUtil.getInstance(ScanPaymentActivity.this).dissMissDialog();
                                            finish();
                                        }
                                    }).show();
                        }
                    }
                }

                // A failed request is dropped silently; the next timer tick retries.
                @Override
                public void onFailure(String response, Object res, Throwable e) {
                }
            }).runGet();
        } catch (Exception e) {
            // An exception while building or sending the request is only printed, and polling
            // carries on at the next tick.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the activity is gone. Timer.cancel has no effect if a final
        // status already cancelled it.
        timer.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, navigation is handed to returnActivity with
        // MainActivity.
        returnActivity(MainActivity.class);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Runs on the Timer's background thread, so it only posts an empty message instead of calling
     * getPayType directly.
     */
    TimerTask task = new TimerTask() {
        public void run() {

            Message message = mHandler.obtainMessage();
            mHandler.sendMessage(message);
        }
    };

    /**
     * A Handler created without a Looper binds to the thread that constructs the activity.
     * handleMessage, and therefore each status request, runs on that thread rather than on the
     * Timer thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getPayType();
        }
    };

    /**
     * Long press for the "eBao" code. It forwards orderNo, cityCode, partnercode and reallyUrl to
     * YeeBaoPayActivity.
     */
    class yeebaoPay implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            Bundle bundle = new Bundle();
            if (getIntent() != null) {

                if (getIntent() != null) {
                    bundle.putString("orderNo", getIntent().getStringExtra("orderNo"));
                    bundle.putString("cityCode", getIntent().getStringExtra("cityCode"));
                    bundle.putString("partnercode", getIntent().getStringExtra("partnercode"));
                }

                bundle.putString("reallyUrl", getIntent().getStringExtra("reallyUrl"));
            }

            openActivity(YeeBaoPayActivity.class, bundle);
            // Returning true consumes the long press, so no regular click follows it.
            return true;
        }
    }

    /**
     * Long press for "unionpay" or "10". It forwards orderNo, cityCode, reallyUrl and payName to
     * UnionPayActivity.
     */
    class unionPay implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            Bundle bundle = new Bundle();

            if (getIntent() != null) {
                bundle.putString("orderNo", getIntent().getStringExtra("orderNo"));
                bundle.putString("cityCode", getIntent().getStringExtra("cityCode"));
                bundle.putString("reallyUrl", getIntent().getStringExtra("reallyUrl"));
                bundle.putString("payName", getIntent().getStringExtra("payName"));
            }

            openActivity(UnionPayActivity.class, bundle);
            return true;
        }
    }

    /**
     * Long press for "taibaoPay" or "9". It forwards payName, orderNo, cityCode and reallyUrl to
     * TaiBaoPayActivity and logs the URL.
     */
    class taibaoPay implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            Bundle bundle = new Bundle();
            if (getIntent() != null) {
                bundle.putString("payName", getIntent().getStringExtra("payName"));
                bundle.putString("orderNo", getIntent().getStringExtra("orderNo"));
                bundle.putString("cityCode", getIntent().getStringExtra("cityCode"));
                bundle.putString("reallyUrl", getIntent().getStringExtra("reallyUrl"));
                Log.e("tag", "" + getIntent().getStringExtra("reallyUrl"));
            }

            openActivity(TaiBaoPayActivity.class, bundle);
            return true;
        }
    }
}
