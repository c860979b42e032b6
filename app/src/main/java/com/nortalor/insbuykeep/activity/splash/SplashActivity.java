/*
 * Fetches one "Home" config record over HTTP and, when the payload holds at least one entry, loads
 * that entry's image and starts a countdown on the skip label. The success callback seeds
 * count_down from the payload's extend1 and posts the first tick. MyHandler then rewrites the
 * label once per tick, lowers count_down and posts the next tick until the count equals 1. Tapping
 * the label, an empty payload or a failed request leave for MainActivity sooner, and onDestroy
 * drops any queued tick.
 */
package com.nortalor.insbuykeep.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.util.MyImageLoader;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.base.BaseActivity;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;

import java.lang.ref.WeakReference;

/**
 * Launch screen. It loads one config record, shows its image and a countdown skip label, then
 * opens MainActivity when the count ends or the label is tapped. Without a config record it opens
 * MainActivity at once.
 */
public class SplashActivity extends BaseActivity {

    private ImageView iv_splash_image;
    private TextView tv_skip_splash;

    /**
     * Seconds shown on the skip label: set from extend1 in the success callback, then lowered by
     * one per tick in MyHandler.
     */
    private int count_down = 0;
    /**
     * Posts the countdown ticks; it must exist before initData runs, because the success callback
     * posts the first tick through it.
     */
    private MyHandler handler;

    /**
     * %s receives count_down, so a count of 3 puts 3 plus a trailing space after the fixed word.
     */
    private final String skip_hint = "跳过 %s ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The handler is built before initData so it is ready before any request callback can
        // arrive.
        handler = new MyHandler(this);
        initView();
        initData();
    }

    /**
     * Left empty; this screen does its setup through initView and initData called from onCreate.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void contentView() {

    }

    @Override
    protected void initEvents() {

    }

    private void initView() {
        iv_splash_image = findViewById(R.id.iv_splash_image);
        tv_skip_splash = findViewById(R.id.tv_skip_splash);
        // Skipping works at any point, even before the request answers, because goMain does not
        // depend on count_down.
        tv_skip_splash.setOnClickListener(view -> {
            goMain();
        });
    }

    private void initData() {
        getSplashInfo();
    }

    //获取启动图信息
    private void getSplashInfo() {
        SplashRequestBean requestBean = new SplashRequestBean();
        try {
            requestBean.setCmd("QueryConfigData");
            requestBean.setConfigType("Home");
            CustomHttp http = CustomHttp.getInstance(AppConfig.BASIC_API_URL, SplashActivity.this, requestBean)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res result) {
                            // The generic Res is written back to JSON and parsed again so fastjson
                            // can map it onto the typed SplashResponseBean.
                            String resultJson = JsonUtil.obj2Str(result);
                            SplashResponseBean responseBean = JSONObject.parseObject(resultJson, SplashResponseBean.class);
                            // Missing payload, a missing list and an empty list all go straight to
                            // MainActivity, which keeps get(0) below in range.
                            if (responseBean.getPayload() == null || responseBean.getPayload().getConfigDataDtoList() == null
                                    || responseBean.getPayload().getConfigDataDtoList().isEmpty()) {
                                goMain();
                                return;
                            }
                            // The image address comes from jumpUrl of entry 0.
                            MyImageLoader.loadImage(responseBean.getPayload().getConfigDataDtoList().get(0).getJumpUrl(), iv_splash_image);
                            // extend1 must parse as a decimal integer; the tick loop calls goMain
                            // only when count_down equals 1.
                            count_down = Integer.parseInt(responseBean.getPayload().getExtend1());
                            tv_skip_splash.setText(String.format(skip_hint, count_down));
                            tv_skip_splash.setVisibility(View.VISIBLE);
                            // First tick comes after 500 ms and each later one after 1000 ms.
                            handler.sendEmptyMessageDelayed(1, 500);
                        }

                        @Override
                        public void onFailure(String url, Object error, Throwable tr) {
                            // A failed request skips the countdown and opens MainActivity
                            // directly.
                            goMain();
                        }
                    });
            // The callbacks run later, so the catch below only covers building and starting the
            // request.
            http.runGet();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Passes appType "onlineShop" to MainActivity; finish removes the splash screen so Back does
     * not return to it.
     */
    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("appType", "onlineShop");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued ticks so none reaches handleMessage after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, with only a weak reference to the activity, so queued messages do not keep a
     * destroyed activity in memory.
     */
    private static class MyHandler extends Handler {
        WeakReference<SplashActivity> reference;

        public MyHandler(SplashActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (reference != null) {
                SplashActivity activity = reference.get();
                if (activity != null) {
                    if (msg.what == 1) {
                        activity.tv_skip_splash.setText(String.format(activity.skip_hint, activity.count_down));
                        // Example with count_down 3: the label shows 3, then 2, then 1, and at the
                        // tick that shows 1 goMain runs at once, about 2.5 s after the response.
                        if (activity.count_down == 1) {
                            activity.goMain();
                        } else {
                            activity.count_down--;
                            activity.handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }

                }
            }
        }
    }
}
