/*
 * Shows the signed-in user's business card and lets the user share it to WeChat. Each resume runs
 * readAccountInfo, which fills the labels from the account service and then calls getHeadImageUrl;
 * that call's success stores the share URL in wxUrl and calls createImg, which turns that URL and
 * an avatar bitmap into a QR image. When the avatar must be downloaded, networkTask calls
 * getBitmap on a worker thread, which posts message 0 to the handler; the handler crops the avatar
 * to a circle and builds the QR image on the main thread. The share button opens a bottom dialog
 * whose grid items call wechatShare, which fetches the share URL again and sends a webpage message
 * through wxApi.
 */
package com.nortalor.insbuykeep.activity.me.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.MyCardShareAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.MeHeadModel;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.StringUtil;
import com.nortalor.insbuykeep.util.Utils;
import com.nortalor.insbuykeep.util.WechatUtil;
import com.lidroid.xutils.BitmapUtils;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqGetShareUrl;
import com.telnedex.mobile.account.request.ReqGetUserBasicInfo;
import com.telnedex.mobile.account.response.ResGetShareUrl;
import com.telnedex.mobile.account.response.ResGetUserBasicInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BusinessCardActivity extends BaseInsbuyActivity {

    /**
     * Edge length in pixels of the square thumbnail that wechatShare attaches to the outgoing
     * message.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Bound to R.id.btn_regrightnow; a click on it goes through onClick and opens the share
     * dialog.
     */
    private Button btn_toldfriends;
    private TextView tv_truenickname, tv_truelevel, tv_trueweixin, tv_truephone, tv_cert, tv_person_card_content,
            tv_cert_content;

    private TableRow tr_cert_name;
    /**
     * Shows the QR image when the account has a non-empty login code, otherwise only the avatar or
     * the default photo.
     */
    private ImageView iv_code = null;
    // 分享
    private IWXAPI wxApi;
    /**
     * The dialog and its inflated layout live from showChooseShare until the close button, which
     * dismisses the dialog and sets both fields back to null.
     */
    private Dialog dialog = null;
    private View view = null;
    /**
     * Set only by readAccountInfo's success callback; getHeadImageUrl and createImg read its login
     * code, so they must run after it is set.
     */
    private AccountInfo accountInfo = null;
    /**
     * Read from the account preferences in initViews; an absent value gives "", so the share title
     * then starts directly with the fixed phrase.
     */
    private String nickName;
    /**
     * Filled from the account's cellphone in readAccountInfo, with null stored as "".
     */
    private String phone;
    /**
     * Avatar image number; readAccountInfo stores "" for null, and createImg's empty-login-code
     * branch reads it again from preferences.
     */
    private String imgno;
    private MeHeadModel head;
    /**
     * Maximum width and height in pixels given to iv_code before a QR image is set into it.
     */
    private static final int QR_WIDTH = 250;
    private static final int QR_HEIGHT = 250;
    /**
     * Share URL from getHeadImageUrl; both QR paths in createImg and the handler encode this
     * value.
     */
    private String wxUrl;
    /**
     * Downloaded avatar, or the default photo after a failed download; getBitmap writes it on the
     * worker thread and the handler reads it.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the same app id passed to createWXAPI; wechatShare sends through this
        // wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_me_business_card);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        super.initViewTitle(R.string.me_team_card);
        btn_toldfriends = (Button) findViewById(R.id.btn_regrightnow);
        tv_truenickname = (TextView) findViewById(R.id.tv_truenickname);
        tv_person_card_content = (TextView) findViewById(R.id.tv_person_card_content);
        tv_truelevel = (TextView) findViewById(R.id.tv_truelevel);
        tv_trueweixin = (TextView) findViewById(R.id.tv_trueweixin);
        tv_truephone = (TextView) findViewById(R.id.tv_truephone);
        tv_cert = (TextView) findViewById(R.id.tv_cert);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        tv_cert_content = (TextView) findViewById(R.id.tv_cert_content);
        tr_cert_name = (TableRow) findViewById(R.id.tr_cert_name);
        // Cached nickname used only for the share message text; the card's nickname label comes
        // from the server instead.
        nickName = PreferenceUtil.getInstance(this, "account").getPrefString("nickname",
                "");
    }

    /**
     * Runs only after getHeadImageUrl has set wxUrl, and relies on readAccountInfo having set
     * accountInfo and imgno (missing values become ""). A null login code fails the "" check and
     * takes the QR branch. With an image number, the avatar is downloaded off the main thread and
     * the handler builds the QR code. Without one, the QR code is built at once around the default
     * photo. An empty login code shows only the avatar, with no QR code.
     */
    private void createImg() {
        if (!"".equals(accountInfo.getLoginCode())) {

            BitmapUtils bitmapUtils = new BitmapUtils(this);
            if (!"".equals(imgno)) {
                // The result reaches iv_code through the handler, so nothing is drawn here until
                // the download finishes or fails.
                Thread thread = new Thread(networkTask);
                thread.start();
            } else {
                // The default photo is set first and then replaced by the QR image; if encoding
                // throws, the plain photo stays on screen.
                iv_code.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_null_photo));
                iv_code.setMaxWidth(QR_WIDTH);
                iv_code.setMaxHeight(QR_HEIGHT);
                try {
                    iv_code.setImageBitmap(WechatUtil.createCode(
                            wxUrl,
                            BitmapFactory.decodeResource(getResources(), R.drawable.default_null_photo),
                            BarcodeFormat.QR_CODE));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Replaces the imgno value that readAccountInfo stored with the value kept in the
            // account preferences.
            imgno = PreferenceUtil.getInstance(this, "account").getPrefString("imgno",
                    "");
            BitmapUtils bitmapUtils = new BitmapUtils(this);
            if (!"".equals(imgno)) {
                // BitmapUtils loads the image from the formatted download URL and sets it into
                // iv_code itself.
                bitmapUtils.display(iv_code, String.format(AppConfig.IMAGE_DOWN_URL, imgno));
            } else {
                iv_code.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_null_photo));
            }
        }
    }

    /**
     * Started on a new thread by createImg, so the download never runs on the main thread.
     */
    Runnable networkTask = new Runnable() {

        // The URL is IMAGE_DOWN_URL with its last two characters removed and imgno appended;
        // getBitmap already stores its result in the field, so this assignment writes the same
        // value again.
        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作
            bitmap = getBitmap(AppConfig.IMAGE_DOWN_URL.substring(0, AppConfig.IMAGE_DOWN_URL.length() - 2) + imgno);
        }
    };

    /**
     * Created on the main thread, so handleMessage touches iv_code there even though getBitmap
     * runs on the worker thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is handled, and getBitmap sends it on both success and failure.
            if (msg.what == 0) {
                iv_code.setMaxWidth(QR_WIDTH);
                iv_code.setMaxHeight(QR_HEIGHT);
                try {
                    // A null bitmap, which decodeByteArray returns for bytes it cannot decode,
                    // leaves iv_code unchanged.
                    if (bitmap != null) {

                        // Only the width is used, so the crop is the top-left width×width square.
                        // For width 200, the circle has centre (100,100) and radius 100. An odd
                        // width such as 201 also gives 100, by integer division.
                        int width = bitmap.getWidth();
                        // 创建一个空白的Bitmap
                        Bitmap output = Bitmap.createBitmap(width, width,
                                Bitmap.Config.ARGB_8888);
                        // The paint first draws an opaque circle; SRC_IN then keeps avatar pixels
                        // only inside that circle, so the corners of the square stay transparent.
                        Paint paint = new Paint();
                        // 然后将创建的Bitmap依附于Canvas
                        Canvas canvas = new Canvas(output);
                        // 在Canvas上画一个圆形
                        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
                        // 设置Xfermode模式
                        paint.setXfermode(new PorterDuffXfermode(
                                PorterDuff.Mode.SRC_IN));
                        // 把bitmap画到Canvas上
                        canvas.drawBitmap(bitmap, 0, 0, paint);

                        // The circular copy, not the original download, is passed with wxUrl to
                        // build the QR image.
                        iv_code.setImageBitmap(WechatUtil.createCode(wxUrl, output, BarcodeFormat.QR_CODE));
                    }
                } catch (WriterException e) {
                    // If encoding fails, iv_code keeps whatever image it already showed.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 图片下载
     */
    private Bitmap getBitmap(String urlPath) {
        // Runs on the worker thread. It returns the decoded bitmap, stores it in the field and
        // posts message 0, so the handler redraws whether the download worked or not.
        URL url;
        HttpURLConnection con = null;
        InputStream inputStream = null;
        try {
            // A malformed URL throws here and falls into the same catch as any network failure.
            url = new URL(urlPath);
            // 同HttpGet一样都是要用HttpURLConnection类
            con = (HttpURLConnection) url.openConnection();
            // 5 * 1000 = 5000 ms, applied to connecting only.
            con.setConnectTimeout(5 * 1000);

            // 读入源码在缓存
            inputStream = con.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = 0;
            // Reads the whole body into memory in 1024-byte chunks before decoding.
            while ((length = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            byte[] data = out.toByteArray();

            // decodeByteArray gives null for data that is not an image, and that null is still
            // posted to the handler.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // A new Message with what 0 has the same effect as the sendEmptyMessage(0) call in the
            // catch branch.
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an HTTP error status that makes getInputStream throw, falls
            // back to the default photo, so the handler still builds a QR image around it.
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_null_photo);
            handler.sendEmptyMessage(0);
            return bitmap;
        } finally {
            // Placed in finally so the stream and the connection are released on both paths; a
            // failing close is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }

    }

    @Override
    protected void initEvents() {
        // The activity itself is the listener, so clicks reach onClick and its id check.
        btn_toldfriends.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the account on every resume, so the card refreshes after returning from another
        // screen.
        initData();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the share button's id is handled here.
        super.onClick(v);
        if (v.getId() == R.id.btn_regrightnow) {
            hideKeyborad();
            // A true result stops the share here before the dialog is built; showChooseShare and
            // wechatShare repeat the same check.
            if (StringUtil.getOpenWeChat(BusinessCardActivity.this)) {
                return;
            }
            showChooseShare(this);
        }
    }

    /**
     * Builds a new dialog on each call; only the close button dismisses it and clears the dialog
     * and view fields.
     */
    private void showChooseShare(Activity context) {
        if (StringUtil.getOpenWeChat(BusinessCardActivity.this)) {
            return;
        }
        view = context.getLayoutInflater().inflate(R.layout.dialog_mycard_share, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        // Changes to the window's layout parameters take effect only once they are passed back
        // through setAttributes below.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // One 3.5th of the screen height, truncated. For 1920 px: 1920 / 3.5 = 548.57, giving 548.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels / 3.5);
        // Full screen width together with BOTTOM gravity makes the dialog span the bottom edge of
        // the screen.
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

        // Slides the content up from the dialog height to 0 over a duration of 300.
        AnimUtil.translationYAnim(view, 300, params.height, 0);

        GridView gridView = (GridView) view.findViewById(R.id.gv_mycardshare);
        // The adapter decides how many share items the grid shows; the click handler below treats
        // only position 0 differently.
        gridView.setAdapter(new MyCardShareAdapter(context.getBaseContext()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Passes the scene constant itself as flag. Position 0 asks for the timeline, and
                // every other position asks for a chat session.
                wechatShare(position == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
            }
        });

        ImageButton closeBtn = (ImageButton) view.findViewById(R.id.ib_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a dialog that is already closed from being dismissed
                // again.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
                view = null;
            }
        });
        dialog.show();

    }

    /**
     * 获取信息
     */
    @SuppressLint("SimpleDateFormat")
    public void readAccountInfo() {
        // Asks the account service for the basic info of the account from ActivityUtil.Account();
        // the response drives both the labels and the follow-up share URL request.
        ReqGetUserBasicInfo reqInfo = new ReqGetUserBasicInfo();
        reqInfo.setAccount(ActivityUtil.Account());
        reqInfo.setCmd("GetUserBasicInfo");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reqInfo)
                    .showMsg(false, BusinessCardActivity.this.getResources().getString(R.string.reading), false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            // A null accountInfo returns before any field is touched, leaving the
                            // previous texts on screen.
                            if (res.getResult() && res.getPayload() != null) {
                                // The payload is turned into a string and parsed as JSON into the
                                // response type.
                                ResGetUserBasicInfo rs = JsonUtil.json2entity(res.getPayload().toString(),
                                        ResGetUserBasicInfo.class);
                                accountInfo = rs.getAccountInfo();
                                if (accountInfo == null) {
                                    return;
                                }

                                tv_truenickname.setText(accountInfo.getNickname());
                                // The cert row is shown only when the insurance company name
                                // contains this fixed substring.
                                if (accountInfo.getCertInfo() != null && accountInfo.getCertInfo().getInsureCompany() != null
                                        && accountInfo.getCertInfo().getInsureCompany().contains("懿久")) {
                                    tr_cert_name.setVisibility(View.VISIBLE);
                                    tv_cert_content.setText(accountInfo.getCertInfo().getInsureCompany());
                                } else {
                                    tr_cert_name.setVisibility(View.GONE);
                                }
                                // Utils.getIdCardCode formats the ID number for display; a null
                                // number clears the label.
                                if (accountInfo.getId_card() != null) {
                                    String idCard = accountInfo.getId_card();
                                    tv_person_card_content.setText(Utils.getIdCardCode(idCard));
                                } else {
                                    tv_person_card_content.setText("");
                                }
                                // Appending "" turns the level into a string for
                                // StringUtil.getLevel, whatever the level's type.
                                tv_truelevel.setText(StringUtil.getLevel(accountInfo.getLevel() + ""));

                                // The phone label shows the login code, not the cellphone field
                                // stored below.
                                tv_truephone.setText(Utils.getIphone(accountInfo.getLoginCode()));

                                if (accountInfo.getCertInfo() != null) {
                                    tv_cert.setText(Utils.getCertCode(accountInfo.getCertInfo().getCertCode()));
                                } else {
                                    tv_cert.setText("");
                                }
                                // Only the exact value "1" counts as bound; null or anything else
                                // shows unbound.
                                if (accountInfo.getWechat_no() != null && "1".equals(accountInfo.getWechat_no())) {
                                    tv_trueweixin.setText("已绑定");
                                } else {
                                    tv_trueweixin.setText("未绑定");
                                }
                                // Null cellphone and image number become "", which is the value
                                // createImg compares imgno against.
                                phone = null == accountInfo.getCellphone() ? "" : accountInfo.getCellphone();
                                imgno = null == accountInfo.getImgno() ? "" : accountInfo.getImgno();
                                // Chained here so the share URL is requested only after
                                // accountInfo is set, because getHeadImageUrl reads its login
                                // code.
                                getHeadImageUrl();

                            }
                        }

                        // A failure is ignored: the labels keep their previous text and no QR
                        // image is built.
                        @Override
                        public void onFailure(String url, Object obj, Throwable error) {

                        }
                    }).runGet();
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are only logged.
            e.printStackTrace();
        }
    }

    /**
     * Every refresh starts at readAccountInfo; the share URL and the QR image follow from its
     * callbacks.
     */
    private void initData() {
        readAccountInfo();

    }

    private void getHeadImageUrl() {
        // Uses the same command as wechatShare, but the result here feeds the QR code instead of a
        // share message.
        ReqGetShareUrl reqGetShareUrl = new ReqGetShareUrl();
        reqGetShareUrl.setCmd("GetCardShareUrl");
        // The login code is sent as the cellphone here, while wechatShare reads "cellphone" from
        // preferences.
        reqGetShareUrl.setCellphone(accountInfo.getLoginCode());
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reqGetShareUrl).showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                // Parses the payload as a string, while wechatShare converts the
                                // payload object directly with obj2entity.
                                ResGetShareUrl url2 = JsonUtil.json2entity(res.getPayload().toString(),
                                        ResGetShareUrl.class);
                                wxUrl = url2.getShareUrl();
                                TLog.e("wxUrl", "" + wxUrl);
                                // Builds the QR image only once wxUrl is known, because both QR
                                // paths encode it.
                                createImg();
                            }
                        }

                        @Override
                        public void onFailure(String url, Object obj, Throwable error) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信分享
     */
    private void wechatShare(final int flag) {

        if (StringUtil.getOpenWeChat(BusinessCardActivity.this)) {
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // A share URL is fetched for each share instead of reusing wxUrl, keyed by the cellphone
        // saved in the account preferences.
        ReqGetShareUrl reqGetShareUrl = new ReqGetShareUrl();
        reqGetShareUrl.setCmd("GetCardShareUrl");
        reqGetShareUrl.setCellphone(PreferenceUtil.getInstance(BusinessCardActivity.this, "account")
                .getPrefString("cellphone", ""));
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, BusinessCardActivity.this, reqGetShareUrl)
                    .showMsg(true, "分享信息获取中...", false).setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResGetShareUrl resGetShareUrl = JsonUtil.obj2entity(res.getPayload(),
                                        ResGetShareUrl.class);
                                TLog.e("shareUrl", resGetShareUrl.getShareUrl());
                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                                // Scales the app icon to 150×150 for the message thumbnail, then
                                // recycles the full-size icon.
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                                thumb.recycle();
                                // The shared item is a webpage link pointing at the share URL just
                                // fetched.
                                WXWebpageObject webpage = new WXWebpageObject();
                                webpage.webpageUrl = resGetShareUrl.getShareUrl();
                                WXMediaMessage msg = new WXMediaMessage(webpage);// 通过webpage构造媒体信息
                                // Title and description carry the same text, built from the cached
                                // nickName.
                                msg.description = nickName + "喊你来'久保 ' ,结伴去抢金豆 ！";
                                msg.title = nickName + "喊你来'久保 ' ,结伴去抢金豆 ！";
                                msg.thumbData = WechatUtil.bmpToByteArray(thumbBmp, true);

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The current time in milliseconds gives each request its own
                                // transaction string.
                                req.transaction = String.valueOf(System.currentTimeMillis());
                                req.message = msg;
                                // flag 0 selects WXSceneSession, and any other value selects
                                // WXSceneTimeline.
                                req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
                                        : SendMessageToWX.Req.WXSceneTimeline;
                                // sendReq hands the request to the WeChat app; this method gets no
                                // result back from it.
                                wxApi.sendReq(req);
                                // Set only after sendReq has been called.
                                application.getApp().setIsWechatLogin("card");
                            } else {
                                // A false result or a missing payload shows the same failure toast
                                // as a failed request.
                                Toast.makeText(BusinessCardActivity.this, "信息获取失败...", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String url, Object obj, Throwable error) {
                            Toast.makeText(BusinessCardActivity.this, "信息获取失败...", Toast.LENGTH_SHORT).show();
                        }
                    }).runGet();
        } catch (Exception e) {
            // Exceptions from building or starting the request are logged only, with no toast for
            // the user.
            TLog.e("", e.getMessage());
            e.printStackTrace();
        }
    }
}
