/*
 * Wraps a native card-scanning engine behind an authorization step. initCardScan either hands a
 * key of 26 or more characters straight to the engine or, for shorter keys, checks an
 * authorization response cached in shared preferences, calling the server when the cache fails and
 * refreshing it on a background thread when it passes. parseAuth both judges a response and stores
 * the secret that is then given to the engine, and the initialized flag gates detectBorder until
 * release clears it. Static helpers convert NV21 camera frames to bitmaps and save bitmaps as JPEG
 * files.
 */
package com.pelrofen.vlcardscansdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.pelrofen.nativelib.VLCardScan;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * SDK 
 * <p>detectBorder 实时返回边框信息
 */
public abstract class SDK {
    /** 认证成功 */
    public static final int AUTH_SUCCESS = 0;
    /** 包名错误 */
    public static final int ERROR_PACKAGENAME = 101;
    /** 无效的认证码 */
    public static final int ERROR_APP_KEY = 102;
    /** 认证码过期 */
    public static final int ERROR_EXPIRED = 103;
    /** 超过最大设备数 */
    public static final int ERROR_DEVICE_NUM_LIMITED = 104;
    /** SDK验证错误 */
    public static final int ERROR_APP = 205;
    /** 认证信息错误*/
    public static final int ERROR_SIGNATURE = 201;
    /** SDK内部错误 */
    public static final int ERROR_INNER = 202; 
    /** 服务器内部错误 */
    public static final int SERVER_ERROR = 203; 
    /** 网络错误 */
    public static final int INTERNET_ERROR = 204;

    /**
     * Set only after a successful initCardScan and cleared by release; detectBorder returns null
     * while it is false.
     */
    protected boolean initialized = false;
    /**
     * Overwritten by every parseAuth call that gets valid JSON, even when the result is an error,
     * and passed to the engine as its key once authorization succeeds.
     */
    private String secret = "";
    /**
     * Maps the engine's -1, -2 and -3 results to ERROR_APP_KEY, ERROR_APP and ERROR_EXPIRED; any
     * other value, including 0 for success, is returned unchanged.
     */
    private static int initEngine(Context context, String key) {
        int re = VLCardScan.InitEngine(context, key);
        if(re == -1) {
            return ERROR_APP_KEY;
        } else if(re == -2) {
            return ERROR_APP;
        } else if(re == -3) {
            return ERROR_EXPIRED; 
        } 
        return re; 
    }

    final int checkAuth(Context context, String pkgName, String key, String signature, SharedPreferences sp) {        
        String postValue;
        // Starts as INTERNET_ERROR, so any exception other than an unknown host, which is only
        // logged, also ends as INTERNET_ERROR.
        int re = INTERNET_ERROR;
        HttpURLConnection conn = null;
        try {
            String deviceId = getDeviceId(context, sp);
            // The body is three newline-separated name:value lines carrying the package name,
            // device id and app key.
            postValue = "app_id:" + pkgName + "\ndevice_id:" + deviceId + "\napp_key:" + key;
            String path = "https://bcrs.pelrofen.net/bcr/BCRSDK_Update_Usage_2?app_key="
                    + key + "&app_id=" + pkgName;
            conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setRequestMethod("POST");
            OutputStream outStream = conn.getOutputStream();
            outStream.write(postValue.getBytes());
            if (conn.getResponseCode() == 200) {
                String authInfo = readStream(conn.getInputStream());
                // The raw 200 response is cached before it is judged, so an error response is
                // cached too; the next initCardScan re-parses it, fails, and goes back to the
                // network.
                sp.edit().putString("AUTHINFO", authInfo).commit();
                re = parseAuth(authInfo, signature);
            } else {
                re = SERVER_ERROR;
            }
        } catch (UnknownHostException e) {
            re = INTERNET_ERROR;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after exceptions.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return re;
    }

    private int parseAuth(String authInfo, String signature) {
        try {
            JSONObject obj = new JSONObject(authInfo);
            // A missing error field reads as 0, which equals AUTH_SUCCESS, while a missing
            // deadLine reads as 0, which the expiry check then rejects.
            int re = obj.optInt("error");
            String sig = obj.optString("secret");
            long deadLine = obj.optLong("deadLine");
            secret = sig;
            long now = System.currentTimeMillis() / 1000;
            if (re != AUTH_SUCCESS) {
                return re;
            }
            // An empty secret skips the signature check; otherwise colons are removed and letters
            // uppercased before comparing with the app's MD5, e.g. ab:cd:ef becomes ABCDEF,
            // matching md5Hex's uppercase output.
            if (!TextUtils.isEmpty(sig)
                    && !TextUtils.equals(signature, sig.replace(":", "").toUpperCase())) {
                return ERROR_SIGNATURE;
            }
            // deadLine is compared in seconds since the epoch, like now; a deadline equal to now
            // still passes.
            if (now > deadLine) {
                return ERROR_EXPIRED;
            }
            return AUTH_SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR_INNER;
        }
    }

    protected static Bitmap yuvToBitmap(byte[] yuv, int width, int height) {
        Bitmap bmp = null;
        try {
            // The NV21 frame is JPEG-encoded at quality 70 and decoded back, so the bitmap carries
            // compression loss; null is returned if any step throws.
            YuvImage image = new YuvImage(yuv, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 70, baos);
            bmp = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    private String getDeviceId(Context context, SharedPreferences sp) {
        // A stored id is returned as is, so the first id chosen, even a timestamp fallback, stays
        // fixed for later calls.
        String deviceId = sp.getString("DEVICEID", null);
        if (deviceId != null) {
            return deviceId;
        }
        TelephonyManager TelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Any failure here, such as a missing permission or a null manager, is caught and the
            // id stays null so the fallbacks below run.
            deviceId = TelephonyMgr.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the ro.serialno system property, read through reflection, when the
        // telephony id is empty or has more than ten '0' characters; reflection failures are
        // silently ignored.
        if (TextUtils.isEmpty(deviceId) || isAllZero(deviceId)) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                deviceId = (String) get.invoke(c, "ro.serialno");
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Last resort: the current time in milliseconds as text.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = System.currentTimeMillis() + "";
        }
        sp.edit().putString("DEVICEID", deviceId).commit();
        return deviceId;
    }

    
    private static String readStream(InputStream inputStream) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        StringBuffer buffer = new StringBuffer();
        String line = "";
        // Every line, the last one included, gets a trailing newline, and bytes are decoded with
        // the platform default charset.
        while ((line = in.readLine()) != null) {
            buffer.append(line + "\n");
        }
        return buffer.toString();
    }

    private static boolean isAllZero(String imei) {
        int cnt = 0;
        if (imei != null) {
            for (char c : imei.toCharArray()) {
                if (c == '0')
                    cnt++;
            }
            // Counts '0' characters anywhere rather than checking that all are zero:
            // 000000000001234 has eleven and returns true, 123456789012345 has two and returns
            // false. A null value also returns true.
            return cnt > 10;
        }
        return true;

    }

    protected static String saveBitmap(String path, String name, Bitmap photo) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name) || photo == null) {
            return null; 
        }
        File f = new File(path, name);
        // Any existing file is deleted first; if that fails, opening the stream still truncates
        // it.
        if(f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(f);
            // JPEG at quality 90; the method returns the absolute path, or null when the file
            // cannot be opened or written.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return f.getAbsolutePath();
    }

    private String md5Hex(byte[] src) {
        try {
            MessageDigest l_Digest = null;
            l_Digest = MessageDigest.getInstance("MD5");
            l_Digest.update(src);
            byte[] l_Byte = l_Digest.digest();
            StringBuffer l_StrBuff = new StringBuffer();
            char[] jj = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
                    'F'};
            for (int i = 0; i < l_Byte.length; i++) {
                // Shift binds tighter than &, so each half is masked to 0-15, which also drops
                // sign extension: byte 0xAB (-85) gives (-85>>4)&0xf = 10 and -85&0xf = 11,
                // written as AB. A 16-byte digest becomes 32 uppercase hex digits.
                l_StrBuff.append(jj[l_Byte[i] >> 4 & 0xf]);
                l_StrBuff.append(jj[l_Byte[i] & 0xf]);
            }
            return l_StrBuff.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private String getSignatureMd5(Context context, String pkg) {
        try {
            Signature[] sigs = context.getPackageManager().getPackageInfo(pkg,
                    PackageManager.GET_SIGNATURES).signatures;
            // Only the first signing certificate is hashed; an empty array or any exception yields
            // null, which initCardScan passes on as the signature.
            if (sigs.length != 0)
                return md5Hex(sigs[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 通知SDK获取到相应的参数
     * @param picData 全尺寸的yuv Camera数据
     * @param dataWidth 对应yuv的宽
     * @param dataHeight 对应yuv的高
     * @return 边框信息, 依次表示为左上,右上,左下,右下的x,y坐标
     */
    public int[] detectBorder(byte[] picData, int dataWidth, int dataHeight,
                              int left, int top, int right, int bottom) {
        // Returns null before a successful init or after release.
        if (!initialized) {
            return null;
        }

        int border[] = new int[8];
        int ret = VLCardScan.DetectCard(picData, dataWidth, dataHeight, left, top, right, bottom, border);
        // The native call fills border and returns a positive value when a card is found;
        // otherwise the array is discarded and null returned.
        if (ret > 0) {
            return border;
        }
        return null;
    }

    /**
     * 初始化SDK
     */
    public int initCardScan(Context context, String appKey) {
        // A null key is rejected before any preferences, network or engine work.
        if (appKey == null) {
            return ERROR_APP_KEY;
        }
        int re = 0;
        // Key length picks the path: a 20-character key goes through the authorization check,
        // while a key of 26 or more characters goes straight to the engine.
        if (appKey.length() < 26) { 
            SharedPreferences sp = context.getSharedPreferences("IDCardScanSDK", 0);
            String pkgName = context.getPackageName();
            String md5 = getSignatureMd5(context, pkgName);
            Log.d("SDK", " pkg " + pkgName + " " + md5);
            String authInfo = sp.getString("AUTHINFO", null);
            if (!TextUtils.isEmpty(authInfo)) {
                // A cached response is re-parsed locally, expiry and signature checks included; no
                // cache counts as expired.
                re = parseAuth(authInfo, md5);
            } else {
                re = ERROR_EXPIRED;
            }
            if (re != AUTH_SUCCESS) {
                // When the cache fails, this network call runs on the calling thread and its
                // result decides initialization.
                re = checkAuth(context, pkgName, appKey, md5, sp);
            } else {
                final Context ctx = context;
                final String key = appKey;
                final String pkg = pkgName;
                final String signature = md5;
                final SharedPreferences shared = sp;
                // When the cache passes, the server is still queried in the background to refresh
                // the cached response and secret, without changing this call's result.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        checkAuth(ctx, pkg, key, signature, shared);
                    }
                }).start();
            }
            if (re == AUTH_SUCCESS) {
                initialized = true;
                // initialized is set before the engine runs, and the key used is the secret stored
                // by the latest parseAuth.
                initEngine(context, secret);
            }
        } else {
            re = initEngine(context, appKey);
            // On this path only an engine result of 0 marks the SDK initialized; other results are
            // returned as the error code.
            if (re == 0) {
                initialized = true;
            }
        }
        return re;
    }

    /**
     * 退出时调用
     */
    public void release() {
        // Guarded by the flag, so a second call or a call before init does nothing.
        if (initialized) {
            VLCardScan.ReleaseMemory();
            initialized = false;
        }
    }
    
}
