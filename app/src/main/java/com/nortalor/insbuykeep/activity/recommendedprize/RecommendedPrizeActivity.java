/*
 * Shows a referral screen that lets the signed-in user share a referral link through WeChat. Each
 * of the two share buttons opens a bottom dialog with two message styles. The style the user picks
 * is stored in content_type, and the button's scene flag is passed to wechatShare. wechatShare
 * checks that WeChat is installed, asks the account service for a share URL for the cached
 * cellphone number, and sends a webpage message with an icon thumbnail. The nickname, name and
 * cellphone come from the "account" preferences and are read when the views are set up, before any
 * share can start.
 */
package com.nortalor.insbuykeep.activity.recommendedprize;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.StringUtil;
import com.nortalor.insbuykeep.util.WechatUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqGetShareUrl;
import com.telnedex.mobile.account.response.ResGetShareUrl;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RecommendedPrizeActivity extends BaseInsbuyActivity {

    /**
     * btn_sharetofriend passes scene flag 0 (chat session) and btn_sharetofriends passes flag 1
     * (timeline); both go through the same dialog.
     */
    private TextView btn_sharetofriend, btn_sharetofriends;
    private TextView tv_renhedou;

    /**
     * content_type is set to "1" or "2" by a dialog option just before wechatShare runs. cellPhone
     * starts as "" and is overwritten in initData.
     */
    private String content_type,nickName, cellPhone = "",name;
    /**
     * Reassigned on every showShareModel call, so the option listeners always dismiss the dialog
     * that was just built.
     */
    private Dialog dialog2 = null;

    /**
     * Edge length in pixels of the square thumbnail attached to the shared message.
     */
    private static final int THUMB_SIZE = 150;

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The WeChat API is created and registered with the same app id before super.onCreate.
        // This way wxApi is ready for anything the superclass call sets off.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_recommended_prize);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE,
                View.GONE, View.GONE);
        txt_head_centre.setText("推荐有奖");
        txt_head_centre.setGravity(Gravity.CENTER_HORIZONTAL);

        btn_sharetofriend = (TextView) findViewById(R.id.btn_sharetofriend);
        btn_sharetofriends = (TextView) findViewById(R.id.btn_sharetofriends);

        tv_renhedou = (TextView) findViewById(R.id.tv_renhedou);

        // Falls back to "" when no nickname is stored; the value is only used to pick a branch in
        // wechatShare.
        nickName = PreferenceUtil.getInstance(RecommendedPrizeActivity.this, "account").getPrefString("nickname","");
        initData();
    }


    @Override
    protected void initEvents() {
        btn_sharetofriend.setOnClickListener(this);
        btn_sharetofriends.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_sharetofriend:
                // Flag 0 becomes WXSceneSession in wechatShare, and flag 1 becomes
                // WXSceneTimeline.
                showShareModel(this, 0);
                break;
            case R.id.btn_sharetofriends:
                showShareModel(this, 1);
                break;
        }
    }


    private void initData() {
        // The cellphone is the only value sent in the share URL request; it is "" when nothing is
        // stored.
        cellPhone = PreferenceUtil.getInstance(RecommendedPrizeActivity.this, "account").getPrefString("cellphone","");
        name = PreferenceUtil.getInstance(RecommendedPrizeActivity.this, "account").getPrefString("name","");
        // Html.fromHtml renders the two fixed numbers in bold orange between the plain labels.
        Spanned html = Html.fromHtml("<font color=#FF9000><b>50</b></font>银豆" +
                "<font color=#FF9000><b>1</b></font>人");
        tv_renhedou.setText(html);
    }

    private void wechatShare(final int flag) {
        // Without the WeChat client, a toast is shown and no request is made.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        final ReqGetShareUrl reqPayload = new ReqGetShareUrl();
        reqPayload.setCmd("GetShareUrl");
        reqPayload.setCellphone(cellPhone);

        try {
            // Runs a GET against the account service while a progress message is shown; the share
            // is sent from the success callback.
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reqPayload).showMsg(
                    true, "分享信息获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String tag, Res res) {
                    // The result flag must be true and the payload non-null, otherwise the failure
                    // toast is shown.
                    if (res.getResult() && res.getPayload() != null) {
                        ResGetShareUrl resg = JsonUtil.obj2entity(res.getPayload(), ResGetShareUrl.class);

                        TLog.e("shareUrl", "" + resg.getShareUrl());
                        // The app icon is decoded and scaled to THUMB_SIZE by THUMB_SIZE, 150 by
                        // 150 pixels, for the message thumbnail.
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                        Bitmap bmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                        thumb.recycle();

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = resg.getShareUrl();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        // In every branch, content_type "1" gives title and description as name
                        // followed by StringUtil.getShareContent(), and any other value gives the
                        // fixed recommendation text. The nickName and name checks do not change
                        // the outcome.
                        if (nickName != null && !"".equals(nickName)) {
                            if (name != null && !"".equals(name)) {
                                if (content_type.equals("1")) {
                                    msg.description = name + StringUtil.getShareContent();
                                    msg.title = name + StringUtil.getShareContent();
                                } else {
                                    msg.description = "作为好朋友，我隆重向您推荐‘久保’，这里有最好的展业平台，这里是你我拼搏奋斗的舞台，还等什么？就等你来！";
                                    msg.title = "作为好朋友，我隆重向您推荐‘久保’，这里有最好的展业平台，这里是你我拼搏奋斗的舞台，还等什么？就等你来！";
                                }
                            } else {
                                if (content_type.equals("1")) {
                                    msg.description = name + StringUtil.getShareContent();
                                    msg.title = name + StringUtil.getShareContent();
                                } else {
                                    msg.description = "作为好朋友，我隆重向您推荐‘久保’，这里有最好的展业平台，这里是你我拼搏奋斗的舞台，还等什么？就等你来！";
                                    msg.title = "作为好朋友，我隆重向您推荐‘久保’，这里有最好的展业平台，这里是你我拼搏奋斗的舞台，还等什么？就等你来！";
                                }
                            }
                        } else {
                            if (content_type.equals("1")) {
                                msg.description = name + StringUtil.getShareContent();
                                msg.title = name + StringUtil.getShareContent();
                            } else {
                                msg.description = "作为好朋友，我隆重向您推荐‘久保’，这里有最好的展业平台，这里是你我拼搏奋斗的舞台，还等什么？就等你来！";
                                msg.title = "作为好朋友，我隆重向您推荐‘久保’，这里有最好的展业平台，这里是你我拼搏奋斗的舞台，还等什么？就等你来！";
                            }
                        }
                        // The thumbnail bytes come from the scaled bitmap, not the full-size icon.
                        msg.thumbData = WechatUtil.bmpToByteArray(bmp, false);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the transaction identifier
                        // for this request.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // Flag 0 sends to a chat session; any other value posts to the timeline.
                        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        wxApi.sendReq(req);
                        // Records "share" through setIsWechatLogin after the request is handed to
                        // WeChat.
                        application.getApp().setIsWechatLogin("share");
                    } else {
                        Toast.makeText(RecommendedPrizeActivity.this, "信息获取失败...", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String tag, Object onFailData, Throwable onFailThrowable) {
                    // A network failure shows the same toast as a response without a usable
                    // payload.
                    Toast.makeText(RecommendedPrizeActivity.this, "信息获取失败...", Toast.LENGTH_SHORT).show();
                }
            }).runGet();
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are only logged; the user
            // sees no message.
            TLog.e("", e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Holds the view inflated by the latest showShareModel call.
     */
    private View view2 = null;

    /**
     * Builds a new bottom dialog on each call and binds the chosen scene type into both option
     * listeners.
     */
    private void showShareModel(Activity context, final int type) {
        view2 = context.getLayoutInflater().inflate(R.layout.dialog_car_number, null);
        dialog2 = new Dialog(context, R.style.dialog);
        dialog2.setContentView(view2);
        WindowManager.LayoutParams pop = dialog2.getWindow().getAttributes();
        // The dialog height is one fifth of the screen height; for example, a 1920-pixel screen
        // gives 384 pixels. The width is the full screen width.
        pop.height = (getResources().getDisplayMetrics().heightPixels) / 5;//设置屏高 1/5
        pop.width = getResources().getDisplayMetrics().widthPixels;
        pop.gravity = Gravity.BOTTOM;
        dialog2.getWindow().setAttributes(pop);


        final TextView baodan_car_user_number = (TextView) view2.findViewById(R.id.baodan_car_user_number);
        final TextView baojia_car_user_number = (TextView) view2.findViewById(R.id.baojia_car_user_number);
        final TextView cancel_car_user_number = (TextView) view2.findViewById(R.id.cancel_car_user_number);


        // The inflated layout's views are relabelled as the two share-style options.
        baodan_car_user_number.setText("以我之名");
        baojia_car_user_number.setText("我在久保等你");

        dialog2.show();

        // 以我之名
        baodan_car_user_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Style "1" makes wechatShare use the user's name plus the shared content text.
                content_type = "1";
                dialog2.dismiss();
                wechatShare(type);
            }
        });

        // 久保等你
        baojia_car_user_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Style "2" makes wechatShare use the fixed recommendation text.
                content_type = "2";
                dialog2.dismiss();
                wechatShare(type);
            }
        });

        //dialog 按钮取消
        cancel_car_user_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel closes the dialog without sharing and leaves content_type as it was.
                dialog2.dismiss();

            }
        });
    }

}
