/*
 * Checks a remote version descriptor against the installed app's versionCode and, when the remote
 * one is newer, downloads an APK and offers to install it. updateVersionInfo fetches urlVer with
 * xUtils HttpUtils, parses the JSON with Gson into Version and posts it to the handler as message
 * 10. The handler picks a flow by `first`: download, secoundDownload or threeDownload. Each flow
 * creates the shared ProgressDialog mDialog and calls downloadAPK, which writes to the static
 * ApkFile and then calls showUpdateDialog to launch the package installer. A constructor must run
 * before updateVersionInfo, because it sets ApkFile.
 */
package com.nortalor.insbuykeep.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nortalor.insbuykeep.AppContext;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnedex.library.util.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.materialdialog.MaterialDialog;

@SuppressLint({"HandlerLeak", "SdCardPath"})
public class AutoUpdateUtil {
    // Activity used for dialogs, toasts, the package lookup and the external files directory;
    // isFinishing checks on it keep dialogs off a closing window.
    public Activity context = null;
    // Shared progress dialog, assigned only by the three download starters; downloadAPK updates it
    // and both buttons of showUpdateDialog dismiss it, so showUpdateDialog relies on one of those
    // starters having run first.
    private ProgressDialog mDialog;
    public static String DigestFile = "/mnt/sdcard/Download/img.digest";
    // Static, so every constructor call replaces it through initFileName, and the path of the most
    // recently constructed instance is used by all instances.
    public static String ApkFile = "/mnt/sdcard/Download/" + System.currentTimeMillis() + ".apk";
    public static String VerFile = "/mnt/sdcard/Download/ver.xml";

    // Overwritten with the server's value each time updateVersionInfo succeeds; defaults to "0".
    public static String force_upgrade = "0";        //是否强制升级

    // Static flag that this class only ever sets to true, in handler case 10, when the remote
    // version exceeds the installed versionCode.
    public static boolean needUpdate = false;    //是否有新版本
    // When non-empty, replaces the default prompt text in download and secoundDownload.
    private String versionContent;             //安装包更新内容
    public int Version = 0;

    private String urlApk;
    // Copied from the server response when a download starts, then shown in the install dialog
    // once the download finishes.
    protected String updateMsg;
    private String versionname;
    private String urlVer;
    // Selects the flow: "0" prompts first, "1" prompts and reports a refusal through onChoiceDiss,
    // and any other value downloads at once without a prompt.
    private String first = "0";

    // Called only when the user cancels the prompt in the "1" flow; it may be null, which that
    // caller checks.
    private OnChoiceDiss onChoiceDiss;

    public AutoUpdateUtil(Activity context, String URLver, String URLapk, String first, String versionContent, OnChoiceDiss onChoiceDiss) {
        this.context = context;
        urlVer = URLver;
        urlApk = URLapk;
        this.first = first;
        this.versionContent = versionContent;
        this.onChoiceDiss = onChoiceDiss;
        initFileName();

    }

    public void setOnChoiceDiss(OnChoiceDiss onChoiceDiss) {
        this.onChoiceDiss = onChoiceDiss;
    }

    // Leaves onChoiceDiss null; setOnChoiceDiss can supply it later.
    public AutoUpdateUtil(Activity context, String URLver, String URLapk, String first, String versionContent) {
        this.context = context;
        urlVer = URLver;
        urlApk = URLapk;
        this.first = first;
        this.versionContent = versionContent;
        initFileName();

    }

    // Builds a path in the app-specific external Downloads directory, named by time to the second
    // with the pattern yyyy_MM_dd_HH_mm_ss, so a construction at 14:05:09 ends in "_14_05_09.apk".
    private void initFileName() {
        ApkFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date(System.currentTimeMillis())) + ".apk";
    }

    // Created without an explicit Looper, so it is bound to the thread that constructs this
    // object, and the HTTP callback's work is handed back to that thread. what 10 carries a parsed
    // Version and what 100 carries a File for the install dialog.
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    //检测新版本
                    Version version = (Version) msg.obj;
                    Log.e("url_up", "onSuccess:ver=11= ");
                    // The server version string is parsed as an integer, so a non-numeric value
                    // throws; for example, remote "12" against installed versionCode 11 sets
                    // needUpdate.
                    if (Integer.valueOf(version.getVersion()) > getCurrentVersion().versionCode) {
                        needUpdate = true;
                    }

                    // The "0" and "1" flows repeat the version comparison themselves, while any
                    // other value of `first` downloads even when the remote version is not newer.
                    if ("0".equals(first)) {
                        if (!context.isFinishing()) {
                            download(msg.obj);
                        }
                    } else {
                        if ("1".equals(first)) {
                            secoundDownload(msg.obj);
                        } else {
                            threeDownload(msg.obj);
                        }
                    }
                    break;
                case 100:
                    // 安装文件
                    showUpdateDialog((File) msg.obj);
                    break;
            }
        }
    };

    // Asks the user to install the downloaded file; confirming launches the system installer
    // through an ACTION_VIEW intent with the APK MIME type.
    public void showUpdateDialog(final File file) {

        final MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setCanceledOnTouchOutside(false);
        mMaterialDialog.setTitle("自动升级");
        mMaterialDialog.setMessage("下载完成，升级内容：【" + updateMsg + "】");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mMaterialDialog.dismiss();
                Log.e("appdev", Uri.fromFile(file) + "拿到地址");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(context, "testtest.provider", file);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    // The preference is written before startActivity, so it stays true even when
                    // the launch throws.
                    PreferenceUtil.getInstance(context, "loading").setPrefBoolean("need_record", true);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e("appdev", "安装失败" + e.getMessage());
                    // 判断安装权限是否允许
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
                        try {
                            Toast.makeText(context, "安装应用需要打开未知来源权限，请去设置中开启权限", Toast.LENGTH_SHORT).show();
                        } catch (Exception e1) {
                            Log.e("appdev", "权限判断错误");
                        }
                    } else {
                        Toast.makeText(context, "安装失败", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mMaterialDialog.dismiss();
            }
        });
        // Showing a dialog over a finishing activity would fail with a window token error, so the
        // dialog is skipped in that case.
        if (!context.isFinishing()) {
            mMaterialDialog.show();
        }

    }


    // The "0" flow: prompts only when the remote version is newer and otherwise does nothing, with
    // no callback.
    protected void download(Object object) {
        final Version ver = (Version) object;
        if (Integer.valueOf(ver.getVersion()) > getCurrentVersion().versionCode) {
            final MaterialDialog mMaterialDialog = new MaterialDialog(context);
            mMaterialDialog.setCanceledOnTouchOutside(false);
            mMaterialDialog.setTitle("发现新版本");
            if (TextUtils.isEmpty(versionContent)) {

                mMaterialDialog.setMessage("发现新版本，确认开始后台自动下载吗？");
            } else {
                mMaterialDialog.setMessage(versionContent);
            }
            mMaterialDialog.setPositiveButton("开始下载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进度条对话框
                    mDialog = new ProgressDialog(context);
                    mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setMessage("应用更新");
                    // versionname and updateMsg are stored before the download starts, because
                    // showUpdateDialog reads updateMsg only after the download completes.
                    versionname = ver.getVersionname();
                    updateMsg = ver.getUpdateMsg();
                    downloadAPK(urlApk, mDialog);
                    // Cancelling the progress dialog, for example with the back button, only shows
                    // a toast; nothing here stops the transfer that downloadAPK already started.
                    mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Toast.makeText(context, "取消下载！", Toast.LENGTH_SHORT).show();

                        }
                    });
                    mMaterialDialog.dismiss();
                }
            });

            mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                }
            });
            mMaterialDialog.show();

        }
    }

    // The "1" flow matches download but uses a different default message, ignores cancel of the
    // progress dialog, and notifies onChoiceDiss when the user declines.
    protected void secoundDownload(Object object) {
        final Version ver = (Version) object;
        if (Integer.valueOf(ver.getVersion()) > getCurrentVersion().versionCode) {
            final MaterialDialog mMaterialDialog = new MaterialDialog(context);
            mMaterialDialog.setCanceledOnTouchOutside(false);
            mMaterialDialog.setTitle("发现新版本");
            if (TextUtils.isEmpty(versionContent)) {
                mMaterialDialog.setMessage("检测到新的都保吧版本，为确保您顺利完成车险购买以及获得金豆，请您进行版本更新！");
            } else {

                mMaterialDialog.setMessage(versionContent + "");
            }

            mMaterialDialog.setPositiveButton("开始下载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进度条对话框
                    mDialog = new ProgressDialog(context);
                    mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setMessage("应用更新");
                    versionname = ver.getVersionname();
                    updateMsg = ver.getUpdateMsg();
                    downloadAPK(urlApk, mDialog);
                    mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                    mMaterialDialog.dismiss();

                }
            });

            mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal and the callback happen only while the activity is still alive.
                    if (!context.isFinishing()) {
                        mMaterialDialog.dismiss();
                        if (onChoiceDiss != null) {
                            onChoiceDiss.onChoiceDissdialog();
                        }
                    }
                }
            });
            mMaterialDialog.show();

        }
    }

    // Starts the download at once, with no version comparison and no confirmation prompt.
    public void threeDownload(Object object) {
        final Version ver = (Version) object;
        // 进度条对话框
        mDialog = new ProgressDialog(context);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage("应用更新");
        versionname = ver.getVersionname();
        updateMsg = ver.getUpdateMsg();
        downloadAPK(urlApk, mDialog);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    // Returns null when the package lookup throws NameNotFoundException; callers read versionCode
    // from the result directly.
    public PackageInfo getCurrentVersion() {

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    // Collects all bytes in 4096-byte chunks and decodes them once as UTF-8, so a multibyte
    // character split across two chunks still decodes correctly; the stream is left open.
    public static String inputStreamTOString(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = -1;
        while ((len = in.read(buffer, 0, buffer.length)) != -1) {
            bos.write(buffer, 0, len);
        }
        String result = new String(bos.toByteArray(), "UTF-8");
        return result;

    }


    // Entry point of the update check; a failed request is only logged, so no message reaches the
    // handler and no dialog appears.
    @SuppressLint("SdCardPath")
    public void updateVersionInfo() {
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET,urlVer,new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                Version version = gson.fromJson(responseInfo.result, Version.class);
                // force_upgrade is set before the message is posted.
                force_upgrade = version.getForce_upgrade();
                Message msg = new Message();
                msg.what = 10;
                msg.obj = version;
                handler.sendMessage(msg);

                // Stores the server's partner code in the "user" preferences and reads it back
                // only to log it.
                PreferenceUtil.getInstance(AppContext.getInstance(), "user").setPrefString("partnercode",
                        version.getPartnerCode());
                String partnercode = PreferenceUtil.getInstance(AppContext.getInstance(), "user").getPrefString
                        ("partnercode", "");
                Log.e("appdev", "版本号" + version.getVersion() + "     " + version.getVersionname() + "=" +
                        partnercode + "=");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                e.printStackTrace();
                System.out.println(s);
            }
        });
    }

    // Downloads directUrl to the current ApkFile path through xUtils, showing the dialog on start
    // and the install prompt on success.
    private void downloadAPK(String directUrl, final ProgressDialog dialog) {
        HttpUtils http = new HttpUtils();
        http.download(directUrl, ApkFile, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // Progress is calculated only when the total is known, and current is multiplied
                // by 100 before the division so integer division does not truncate it to 0; for
                // example 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25%.
                if (total > 0) {
                    long ct = current * 100;
                    String str = ct / total + "%";
                    dialog.setIndeterminate(false);
                    // This writes to the mDialog field rather than the parameter; every caller
                    // passes mDialog, so both refer to the same dialog.
                    mDialog.setMessage("应用更新，已完成" + str);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                dialog.dismiss();
                // ApkFile is read at completion time, so a new instance constructed during the
                // download would change the file that is offered.
                showUpdateDialog(new File(ApkFile));
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dialog.dismiss();
                // Shows the library's error text when there is one, otherwise a default failure
                // message.
                Toast.makeText(context, TextUtils.isEmpty(s) ? "下载失败" : s, Toast.LENGTH_LONG).show();
            }
        });
    }

    // A download path built on HttpURLConnection that writes to ApkFile, keeps a partial wake lock
    // while running and ends with the same install dialog. An error is reported as a returned
    // string, and null means success.
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        private Activity context;
        ProgressDialog dialog;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Activity context, ProgressDialog dialog) {
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 response returns its status as error text instead of saving an
                    // error page as the APK.
                    return "server returned HTTP:" + connection.getResponseCode() + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(ApkFile);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        // Returning early after cancellation means AsyncTask calls onCancelled
                        // instead of onPostExecute.
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) { // only if total length is known
                        // For example, 1,048,576 bytes read of 4,194,304 publishes (1,048,576 *
                        // 100) / 4,194,304 = 25; total is a long, so the product does not
                        // overflow.
                        publishProgress((int) ((total * 100) / fileLength));
                    }
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, including a malformed URL or an I/O error, is returned as its
                // toString for the toast in onPostExecute.
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off; onPostExecute
            // releases it.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            dialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            dialog.setIndeterminate(false);
            mDialog.setMessage("应用更新，已完成" + progress[0] + "%");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mWakeLock.release();
            dialog.dismiss();
            if (result != null)
                Toast.makeText(context, "下载错误:" + result, Toast.LENGTH_SHORT)
                        .show();
            else {
                showUpdateDialog(new File(ApkFile));
            }
        }

    }

    // Gson model of the server's version JSON: version is a numeric string compared with
    // versionCode, and partnerCode is saved to preferences.
    class Version {
        private String version = "1";
        private String updateMsg = "";
        private String versionname = "1.0";
        private String force_upgrade = "0";
        private String partnerCode = "";

        public String getPartnerCode() {
            return partnerCode;
        }

        public void setPartnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdateMsg() {
            return updateMsg;
        }

        public void setUpdateMsg(String updateMsg) {
            this.updateMsg = updateMsg;
        }

        public String getVersionname() {
            return versionname;
        }

        public void setVersionname(String versionname) {
            this.versionname = versionname;
        }

        public String getForce_upgrade() {
            return force_upgrade;
        }

        public void setForce_upgrade(String force_upgrade) {
            this.force_upgrade = force_upgrade;
        }
    }

    // Implemented by callers that need to know the user declined the update in the "1" flow.
    public interface OnChoiceDiss {
        void onChoiceDissdialog();
    }
}
