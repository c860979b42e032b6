/*
 * Sends WeChat share and login requests through the shared AppContext.api client. toDecideShare
 * parses a JSON string into a ShareEntity and checks that WeChat is installed. It then uses
 * messageType to pick a builder. Each builder wraps the entity's fields in a WXMediaMessage, adds
 * a 120x150 PNG thumbnail when it loads an image, and tags the request with a timestamped
 * transaction id and a numeric scene before sending it. Image URLs are read synchronously on the
 * calling thread. The remaining helpers convert scene names, bitmaps and base64 strings for these
 * builders, and pass decoded base64 images to CommonUtil for saving.
 */
package com.nortalor.insbuykeep.noninsurance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nortalor.insbuykeep.AppContext;
import com.telnedex.library.base.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class WxUtils {

    /**
     * The install check runs before any parsing, so a missing WeChat only shows the toast. A
     * messageType that matches none of the cases sends nothing.
     */
    public static void toDecideShare(String json){
        if (!isInstallWx()){
            return;
        }
        Gson gson = new Gson();
        ShareEntity shareEntity = gson.fromJson(json,ShareEntity.class);
        // Writes the whole incoming JSON to the log at error level.
        Log.e("wxutil", json);
        switch (shareEntity.messageType){
            case "WXMessageTypeText":
                toShareText(shareEntity);
                break;
            case "WXMessageTypeImage":
                toShareImage(shareEntity);
                break;
            case "WXMessageTypeMusic":
                toShareMusic(shareEntity);
                break;
            case "WXMessageTypeVideo":
                toShareVedio(shareEntity);
                break;
            case "WXMessageTypeWeb":
                toShareNet(shareEntity);
                break;
            case "WXMessageTypeApp":
                toShareApp(shareEntity);
                break;
            default:
                break;
        }
    }

    public static void toShareApp(ShareEntity shareEntity){
    }

    /**
     * Text shares carry no thumbnail and make no network call, so this always reaches sendReq.
     */
    public static void toShareText(ShareEntity shareEntity){
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = shareEntity.text;

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = shareEntity.description ;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // The scene name from the entity is mapped to the SDK's integer scene, for example
        // WXSceneSession becomes 0.
        req.scene = getTargetScense(shareEntity.scene);

        // 调用api接口发送数据到微信
        AppContext.api.sendReq(req);
    }

    /**
     * A non-empty imageUrl takes precedence over imageBase64. If neither gives a bitmap, or
     * reading the URL throws an IOException, the method returns without sending anything.
     */
    public static void toShareImage(ShareEntity shareEntity){

        Bitmap bmp = null;
        try {
            if (!TextUtils.isEmpty( shareEntity.imageUrl )){
                URL url = new URL(shareEntity.imageUrl);
                InputStream inputStream = url.openStream();
                try {
                    bmp = BitmapFactory.decodeStream(inputStream);
                } finally {
                    // The stream is closed in finally so that it is released even when decoding
                    // throws.
                    inputStream.close();
                }
            }else if (!TextUtils.isEmpty( shareEntity.imageBase64 )){
                bmp = base64ToBitmap( shareEntity.imageBase64 ) ;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bmp == null) {
            return;
        }

        // 初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imageObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;

        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        // 构造一个请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = getTargetScense(shareEntity.scene);

        // 调用api接口发送数据到微信
        AppContext.api.sendReq(req);
    }

    /**
     * Unlike the image share, a failure to fetch, decode or scale thumbImage is caught here, and
     * the message is still sent without thumbData.
     */
    public static void toShareMusic(ShareEntity shareEntity){
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = shareEntity.musicUrl;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = shareEntity.title;
        msg.description = shareEntity.description;

        try {
            URL url = new URL(shareEntity.thumbImage);
            InputStream inputStream = url.openStream();
            Bitmap bmp;
            try {
                bmp = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }

            // 设置缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            msg.thumbData = bmpToByteArray(thumbBmp, true);
            // The source bitmap is recycled only after the thumbnail has been encoded. If anything
            // earlier throws, this line is skipped.
            bmp.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 构造一个请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = getTargetScense(shareEntity.scene);

        // 调用api接口发送数据到微信
        AppContext.api.sendReq(req);
    }

    /**
     * Follows the same thumbnail pattern as the music share. A bad or unreachable thumbImage
     * leaves thumbData unset but does not stop the request.
     */
    public static void toShareVedio(ShareEntity shareEntity){
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = shareEntity.videoUrl ;

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = shareEntity.title ;
        msg.description = shareEntity.description ;
        try {
            URL url = new URL(shareEntity.thumbImage);
            InputStream inputStream = url.openStream();
            Bitmap bmp;
            try {
                bmp = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }

            // 设置缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            msg.thumbData = bmpToByteArray(thumbBmp, true);
            bmp.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = getTargetScense(shareEntity.scene);
        AppContext.api.sendReq(req);
    }

    /**
     * Webpage shares copy only the URL, title and description. No thumbnail is loaded.
     */
    public static void toShareNet(ShareEntity shareEntity){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareEntity.webpageUrl ;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.title ;
        msg.description = shareEntity.description ;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = getTargetScense(shareEntity.scene);
        AppContext.api.sendReq(req);
    }

    /**
     * Starts WeChat authorisation with the snsapi_userinfo scope and a constant state string. This
     * method does not wait for or return the outcome.
     */
    public static void toWxLogin(){
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xb_live_state";
        AppContext.api.sendReq(req);
    }


    /**
     * The toast uses the application instance as its context, so any caller can use this check
     * without an Activity.
     */
    public static boolean isInstallWx() {
        if (!AppContext.api.isWXAppInstalled()) {
            Toast.makeText( BaseApplication.getInstance() ,"您手机尚未安装微信，请安装后再登录", Toast.LENGTH_SHORT).show() ;
            return false;
        }
        return true ;
    }

    /**
     * The id is the type prefix followed by the current epoch milliseconds. For example, "img" at
     * 1234567890123 ms gives "img1234567890123", and a null type gives just "1234567890123".
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Despite the parameter name, this takes a scene name. It maps Session to 0, Timeline to 1,
     * Favorite to 2 and SpecifiedSession to 3, and any other string to -1.
     */
    public static int getTargetScense(String transaction){
        int target = -1 ;
        switch (transaction){
            case "WXSceneTimeline" :
                target = 1 ;
                break ;
            case "WXSceneSession" :
                target = 0 ;
                break ;
            case "WXSceneFavorite" :
                target = 2 ;
                break ;
            case "WXSceneSpecifiedSession" :
                target = 3 ;
                break ;
            default:
                break;
        }
        return target;
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 80 does not change the output bytes.
        bmp.compress(Bitmap.CompressFormat.PNG, 80, output);
        // The bitmap is compressed before it is recycled. Callers that pass true must not use the
        // bitmap afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect on the bytes already copied into
            // result.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Any exception, such as malformed base64, is caught and yields null. Bytes that decode but
     * are not an image also give null from decodeByteArray.
     */
    public static Bitmap base64ToBitmap(String base64String) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = android.util.Base64.decode(base64String,android.util.Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace(); }

        return bitmap;
    }

    /**
     * Decodes the string once just to log an empty result, then decodes it again. The second
     * result goes to CommonUtil.saveImageToLocal even when it is null.
     */
    public static void saveImages(String base64String){
        Bitmap bitmap = null ;
        if ((base64ToBitmap(base64String) == null)){
            Log.e("wxutil", "图片为空");
        }
        bitmap = base64ToBitmap(base64String)  ;
        CommonUtil.saveImageToLocal( AppContext.getInstance() ,bitmap);
    }


    /**
     * Works like saveImages, but hands the decoded bitmap, which may be null, to
     * CommonUtil.saveBitmap2file instead.
     */
    public static void saveBitmap(String base64String){
        Bitmap bitmap = null ;
        if ((base64ToBitmap(base64String) == null)){
            Log.e("wxutil", "图片为空");
        }
        bitmap = base64ToBitmap(base64String)  ;
        CommonUtil.saveBitmap2file(bitmap  ,AppContext.getInstance());
    }

}
