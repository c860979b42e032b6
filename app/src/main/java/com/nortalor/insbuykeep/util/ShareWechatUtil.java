/*
 * Shows a bottom-anchored share dialog with a two-column grid of targets and sends the shared
 * content to WeChat through the open SDK. showChooseShare stores the activity, application, model,
 * API handle, dialog and view in static fields, and wechatShare reads them, so wechatShare only
 * works after showChooseShare has run. A tap on a grid item dismisses the dialog and runs
 * wechatShare on a new thread, with flag 1 for a chat and 0 for the timeline. wechatShare then
 * builds either a webpage message with the app icon as thumbnail or an image message decoded from
 * base64, and sends it.
 */
package com.nortalor.insbuykeep.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.MyCardShareAdapter;
import com.nortalor.insbuykeep.model.ShareWechatModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareWechatUtil {
    /**
     * Shared by the dialog callbacks and wechatShare; each call to showChooseShare overwrites
     * these, so the latest call wins.
     */
    static ShareWechatModel shareWechatModel;
    static Activity mActivity;
    static AppContext application;
    static Dialog dialog;
    static IWXAPI wxApi;
    static View view;
    private static final int THUMB_SIZE = 150;


    public static void showChooseShare(Activity activity, ShareWechatModel shareWechatModel) {
        Log.e("bokey", "调用了这里");
        // The API handle is created and registered again on every call, before any share can be
        // sent from the grid.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        application = (AppContext) activity.getApplicationContext();
        mActivity = activity;
        ShareWechatUtil.shareWechatModel = shareWechatModel;
        view = mActivity.getLayoutInflater().inflate(R.layout.dialog_mycard_share, null);
        dialog = new Dialog(mActivity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog height is a fraction of the screen height, truncated to int: 1920 px / 3.5 =
        // 548.57, so the height is 548 px. The width is the full screen width.
        lp.height = (int) (mActivity.getResources().getDisplayMetrics().heightPixels / 3.5);
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        AnimUtil.translationYAnim(view, 300, lp.height, 0f);
        GridView gvShare = (GridView) view.findViewById(R.id.gv_mycardshare);
        gvShare.setNumColumns(2);
        // The click position is used as an index into getShareRes(), so that array must list
        // labels in the same order as the grid items.
        final MyCardShareAdapter finalAdaper = new MyCardShareAdapter(mActivity.getBaseContext(), "");
        gvShare.setAdapter(finalAdaper);
        gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                String[] shareRes = finalAdaper.getShareRes();
                // Targets are picked by label text, ignoring case. "朋友圈" gives flag 0 (timeline)
                // and "微信" gives flag 1 (chat); any other label only dismisses the dialog.
                if (shareRes[position].equalsIgnoreCase("朋友圈")) {
                    // The share runs off the main thread, which is why wechatShare posts its Toast
                    // through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            wechatShare(0);

                        }
                    }).start();
                } else if (shareRes[position].equalsIgnoreCase("微信")) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            wechatShare(1);

                        }
                    }).start();
                }
            }
        });
        ImageButton ib = (ImageButton) view.findViewById(R.id.ib_close);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only the close button clears the static dialog and view; an item tap only
                // dismisses the dialog.
                dialog = null;
                view = null;
            }
        });

        dialog.show();
    }

    /**
     * A null type gives just the current millis. Otherwise the type is prefixed, for example "img"
     * with 12345 ms gives "img12345".
     */
    public static String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 80 here.
        bmp.compress(Bitmap.CompressFormat.PNG, 80, output);
        // Recycling is safe at this point because the compressed bytes are already in the stream.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Any exception during decoding leaves the result null. BitmapFactory also returns null for
     * bytes it cannot decode, so callers get either a bitmap or null.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(base64Data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 微信分享
     *
     * @param flag 1：分享给微信好友，其他：分享到朋友圈
     */
    static void wechatShare(int flag) {

        // If WeChat is not installed, a Toast is shown on the UI thread and nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            // 在后台线程中调用，Toast 需在主线程显示
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // Only a type exactly equal to "image" takes the image branch; null, empty or any other
        // type shares a webpage link.
        if (TextUtils.isEmpty(shareWechatModel.getType()) || !TextUtils.equals(shareWechatModel.getType(), "image")) {
            //分享URL
            Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.app_icon);
            // The app icon is scaled to a 150×150 thumbnail and the full-size source is recycled
            // at once. The thumbnail is later recycled by WechatUtil.bmpToByteArray.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            thumb.recycle();
            WXWebpageObject webpage = new WXWebpageObject();

            webpage.webpageUrl = shareWechatModel.getShareUrl();

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.description = shareWechatModel.getDescription();
            msg.title = shareWechatModel.getTitle();
            msg.thumbData = WechatUtil.bmpToByteArray(thumbBmp, true);  // 设置缩略图
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // flag 1 sends to a chat session; every other value posts to the timeline.
            req.scene = ((flag == 1) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
            wxApi.sendReq(req);
            // After the request is sent, the app-wide object is set to "share" through
            // setIsWechatLogin.
            application.getApp().setIsWechatLogin("share");
        } else {
            //分享图片
            Bitmap shareImage = base64ToBitmap(shareWechatModel.getShareImage());
            // The thumbnail is a 120×150 scaled copy of the decoded image, and bmpToByteArray
            // recycles it after compressing.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(shareImage, 120, 150, true);
            WXImageObject imgObj = new WXImageObject(shareImage);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            msg.description = shareWechatModel.getDescription();
            msg.title = shareWechatModel.getTitle();
            msg.thumbData = bmpToByteArray(thumbBmp, true);  // 设置缩略图
            // The full image is recycled only after the WXImageObject and the thumbnail have been
            // built from it.
            shareImage.recycle();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = ((flag == 1) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
            wxApi.sendReq(req);
            application.getApp().setIsWechatLogin("share");
        }
    }
}
