/*
 * Lets the user submit feedback text with up to three screenshots, or, when an "Account" extra is
 * present, send the typed text as remarks on an account-modify request instead. A picked image
 * goes into the next free preview slot, is written as a JPEG under external storage, and is
 * uploaded on a new thread by sendPost. Each upload's returned image number is appended, followed
 * by a comma, to longImageNo through the handler. Submitting trims the final comma and sends the
 * joined numbers, so only uploads finished before the tap are included. The "flag" and "back_no"
 * extras set the upload type and link the feedback to an existing entry.
 */
package com.nortalor.insbuykeep.activity.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.ErrorImageModel;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.FileUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqGetUserBasicInfo;
import com.telnedex.mobile.account.request.ReqModifyAccountBasickInfo;
import com.telnedex.mobile.account.response.ResGetUserBasicInfo;
import com.telnedex.mobile.message.request.ReqAddFeedback;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("HandlerLeak")
public class FeedBackActivity extends BaseInsbuyActivity {

    private EditText et_problem;
    private EditText et_title;
    private ImageView iv_pro_picture;
    private ImageView iv_pro_picture1;
    private ImageView iv_pro_picture2;
    private TextView tv_sc;
    private TextView tv_phonenum;
    /**
     * 要上传的文件
     */
    private byte[] returnFile;
    private Bitmap bitMap;
    private Bitmap imgBitmap;
    private ProgressDialog mDialog;
    /**
     * Counts accepted picks and chooses the slot for the next one: 1, 2 and 3 go to
     * iv_pro_picture, iv_pro_picture1 and iv_pro_picture2.
     */
    private int times = 0;
    private EditText et_way;
    //成功后给服务器传图片imgNo 以逗号分隔
    private StringBuffer longImageNo = new StringBuffer();
    /**
     * Stays "" when nothing was uploaded, so feedback is then sent with an empty image_no.
     */
    private String succauseNo = "";
    /**
     * Non-null switches the submit button from adding feedback to sending the account-modify
     * request.
     */
    private AccountInfo  account;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_feedback);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        txt_head_centre.setText("意见反馈");
        txt_head_right.setText("提交");
        account = (AccountInfo) getIntent().getSerializableExtra("Account");
        if (account != null) {
            txt_head_centre.setText("申请修改");
        }
        txt_head_right.setTextColor(getResources().getColor(R.color.dbb_green));
        et_problem = (EditText) findViewById(R.id.et_problem);
        et_way = (EditText) findViewById(R.id.et_way);
        iv_pro_picture = (ImageView) findViewById(R.id.iv_pro_picture);
        iv_pro_picture1 = (ImageView) findViewById(R.id.iv_pro_picture1);
        iv_pro_picture2 = (ImageView) findViewById(R.id.iv_pro_picture2);
        tv_sc = (TextView) findViewById(R.id.tv_sc);
        et_title = (EditText) findViewById(R.id.et_title);
        tv_phonenum = (TextView) findViewById(R.id.tv_phonenum);
        initData();
    }

    private void initData() {
    }

    @Override
    protected void initEvents() {
        txt_head_right.setOnClickListener(this);
        tv_sc.setOnClickListener(this);
        tv_phonenum.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.txt_head_right:
                hideKeyborad();
                // An empty problem text blocks both the feedback path and the account-modify path.
                if (StringUtil.isEmpty(et_problem.getText().toString())) {
                    Toast.makeText(FeedBackActivity.this, "请输入您发现的问题", Toast.LENGTH_SHORT).show();
                } else {

                    if(account != null){
                        ReqModifyAccountBasickInfo req = new ReqModifyAccountBasickInfo();
                        AccountInfo acc = (AccountInfo) getIntent().getSerializableExtra("Account");
                        // The remarks carry the typed problem text; the title and contact fields
                        // are not sent on this path.
                        acc.setRemarks(et_problem.getText().toString());
                        req.setAccountInfo(acc);
                        req.setCmd("ModifyAccountBasickInfo");
                        try {
                            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req).
                                    showMsg(true, "正在提交修改信息...", false).
                                    setInterf(new CustomHttp.Callback() {

                                        @Override
                                        public void onSuccess(String flag, Res response) {
                                            // On success the user info is reloaded, and
                                            // getUserBasicInfo closes the screen; otherwise the
                                            // server's error is shown and the screen stays open.
                                            if (response.getResult() && response.getPayload() != null) {
                                                hintKbTwo();
                                                getUserBasicInfo();

                                            } else {
                                                Toast("" + response.getError());
                                            }
                                        }

                                        // Left empty, so on a failed request the screen stays open
                                        // with the entered text kept.
                                        @Override
                                        public void onFailure(String flag, Object msg, Throwable t) {
                                        }
                                    }).runGet();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else{
                        ReqAddFeedback feedback = new ReqAddFeedback();
                        //标题 分短名 和意见的内容
                        feedback.setBack_name(et_title.getText().toString());
                        feedback.setContext(et_problem.getText().toString());
                        feedback.setPhone(et_way.getText().toString());
                        feedback.setPcOrApp("APP");

                        // Strips the trailing comma the handler adds: after uploads returning 12
                        // and 34, longImageNo is "12,34," and succauseNo becomes "12,34".
                        if (longImageNo.length() != 0) {
                            succauseNo = longImageNo.substring(0, longImageNo.length() - 1);
                        }
                        feedback.setImage_no(succauseNo);
                        // A missing extra gives null, which also passes this check, so setBack_no
                        // then receives null.
                        if (!"".equals(getIntent().getStringExtra("back_no"))) {
                            feedback.setBack_no(getIntent().getStringExtra("back_no"));
                        }
                        feedback.setCmd("AddFeedback");
                        try {
                            CustomHttp.getInstance(AppConfig.MESSAGE_URL, FeedBackActivity.this, feedback).
                                    showMsg(true, getResources().getString(R.string.upload), false).
                                    setInterf(new CustomHttp.Callback() {

                                        @Override
                                        public void onSuccess(String flag, Res response) {
                                            // Only a successful result with a payload shows the
                                            // toast and closes; any other reply leaves the screen
                                            // open with no message.
                                            if (response.getResult() && response.getPayload() != null) {
                                                Toast.makeText(FeedBackActivity.this, "意见反馈成功", Toast.LENGTH_SHORT).show();
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String flag, Object msg, Throwable t) {
                                        }
                                    }).runGet();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
                break;
            case R.id.tv_sc://上传图片
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // onActivityResult does not check the request code, so any RESULT_OK result it
                // receives is treated as a picked image.
                startActivityForResult(intent, 1);  //注意这里的"1"
                break;
            case R.id.tv_phonenum:
                Intent intentphone = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + "0105550100");
                intentphone.setData(data);
                // ACTION_CALL needs CALL_PHONE; without it, permission is requested with code 100
                // and the call is placed from onRequestPermissionsResult once it is granted.
                if (ActivityCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(FeedBackActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                } else {
                    startActivity(intentphone);
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Checks the permission again rather than reading grantResults; if it is still not
                // granted, nothing happens.
                if (ActivityCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //说明权限被拒绝之后，再次调用权限判断会走到该分支
                    return;
                }
                Intent intentphone = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + "0105550100");
                intentphone.setData(data);
                startActivity(intentphone);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {  //是否选择，没选择就不会继续
            Uri uri = data.getData();//得到uri，后面就是将uri转化成file的过程。
            ContentResolver cr = getContentResolver();
            System.gc();
            try {
                // times is raised before the image is read. A pick that then throws gives its slot
                // back below.
                times++;
                //返回文件字节数组
                InputStream inputStream = cr.openInputStream(uri);
                // Reads the whole picked image into memory before decoding it.
                returnFile = FileUtil.readStream(inputStream);         // 原始图片的字节流
                bitMap = FileUtil.getPicFromBytes(returnFile, null);    // 原始图片转换的图片流 一般用来做存储
                imgBitmap = bitMap;
                // Each slot repeats the same steps: show the preview, open a non-cancelable
                // dialog, write the bitmap to its own file and upload it on a new thread, where
                // sendPost closes the dialog.
                if (times == 1) {
                    iv_pro_picture.setVisibility(View.VISIBLE);
                    iv_pro_picture.setImageBitmap(imgBitmap);
                    mDialog = new ProgressDialog(FeedBackActivity.this);
                    mDialog.setMessage("正在上传截图...");
                    mDialog.setCancelable(false);
                    mDialog.show();
                    // Each slot has its own file name, so a later pick does not overwrite a file
                    // that may still be uploading.
                    final File file = translateFile(imgBitmap, "errorImage");
                    new Thread() {
                        public void run() {
                            sendPost(file);
                        }

                        ;
                    }.start();
                } else if (times == 2) {
                    iv_pro_picture1.setVisibility(View.VISIBLE);
                    iv_pro_picture1.setImageBitmap(imgBitmap);
                    mDialog = new ProgressDialog(FeedBackActivity.this);
                    mDialog.setMessage("正在上传截图...");
                    mDialog.setCancelable(false);
                    mDialog.show();
                    final File file = translateFile(imgBitmap, "errorImage1");
                    new Thread() {
                        public void run() {
                            sendPost(file);
                        }

                        ;
                    }.start();
                } else if (times == 3) {
                    iv_pro_picture2.setVisibility(View.VISIBLE);
                    iv_pro_picture2.setImageBitmap(imgBitmap);
                    mDialog = new ProgressDialog(FeedBackActivity.this);
                    mDialog.setMessage("正在上传截图...");
                    mDialog.setCancelable(false);
                    mDialog.show();
                    final File file = translateFile(imgBitmap, "errorImage2");
                    new Thread() {
                        public void run() {
                            sendPost(file);
                        }

                        ;
                    }.start();
                    // The third pick is still uploaded, and the toast then says the limit is
                    // reached; a fourth pick raises times to 4, which matches no branch, so that
                    // image is decoded but neither shown nor uploaded.
                    Toast.makeText(this, "图片已达上限", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Giving back the slot lets the next pick reuse it; the dialog is closed only if
                // it was already shown, for example when the file write failed after show().
                times--;
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                Toast.makeText(FeedBackActivity.this, "上传图片失败！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * 转化图片
     */
    public File translateFile(Bitmap head, String fileName) throws FileNotFoundException {
        // The folder sits under the external storage root and is created on first use.
        String path = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/insbuy/img/";
        File dirPath = new File(path);
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        File file = new File(path + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // Full-quality JPEG; the returned File is what the upload thread streams.
        head.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        try {
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Holds the body of the most recent upload; every upload thread writes to this one field.
     */
    String response = "";

    /**
     * 传送到服务器，并返回json格式的返回结果
     */
    private String sendPost(File file) {
        HttpUtils utils = new HttpUtils();
        RequestParams param = new RequestParams();
        try {
            // Streams the file as multipart field "file" with its length and name.
            param.addBodyParameter("file", new FileInputStream(file), file.length(), file.getName(), "application/octet-stream");

            // Any "flag" extra, such as the "add" sent by MyFeedBackActivity, marks uploads as
            // "ideaImage"; without it they are sent as "idCardImage".
            if (getIntent().getStringExtra("flag") != null) {
                param.addBodyParameter("type", "ideaImage");
            } else {
                param.addBodyParameter("type", "idCardImage");
            }
            // sendSync blocks the calling upload thread until the server replies.
            ResponseStream httpResponse = utils.sendSync(HttpRequest.HttpMethod.POST, AppConfig.IMAGE_URL, param);

            response = httpResponse.readString();

            final ErrorImageModel errorImage = JsonUtil.json2entity(response, ErrorImageModel.class);

            Message message = Message.obtain();
            message.obj = errorImage.getImage_no();
            message.what = 1;
            // handleMessage is called directly, so the image number is appended on this upload
            // thread and not through the main looper.
            handler.handleMessage(message);

            // On success the dialog is closed from the upload thread; the failure path goes
            // through runOnUiThread instead.
            mDialog.dismiss();

        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                    Toast.makeText(FeedBackActivity.this, "上传图片失败！", Toast.LENGTH_SHORT).show();

                }
            });
            e.printStackTrace();
        }
        return response;
    }


    /**
     * Only what == 1 is handled; each image number is appended with a trailing comma that the
     * submit step later trims.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                longImageNo.append(msg.obj.toString() + ",");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // bitMap refers only to the most recent pick.
        if (bitMap != null && !bitMap.isRecycled()) {
            bitMap.recycle();
        }
        super.onDestroy();
    }

    /**
     * First compresses at quality 50, then, while the result is 101 KB or more (integer division
     * by 1024), retries from the original at 90, 80 and so on. For example, 150 KB at 50 triggers
     * a retry at 90, then at 80, until a pass falls below that limit.
     */
    private Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos

            options -= 10;//每次都减少10

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;

    }


    /**
     * 个人信息
     */
    private void getUserBasicInfo() {
        ReqGetUserBasicInfo req = new ReqGetUserBasicInfo();
        // Loads the account in Constants.ACCOUNT, not the one passed in the intent.
        req.setAccount(Constants.ACCOUNT);
        req.setCmd("GetUserBasicInfo");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req).showMsg(false, "",false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String flag, Res response) {
                    // Every reply that reaches onSuccess closes the screen; the returned account
                    // info is stored only when present.
                    if (response.getResult() && response.getPayload() != null) {
                        ResGetUserBasicInfo basicInfoResponse = JsonUtil.obj2entity(response.getPayload(), ResGetUserBasicInfo.class);
                        if(basicInfoResponse.getAccountInfo() != null){
                            ActivityUtil.saveUserInfo(FeedBackActivity.this, basicInfoResponse.getAccountInfo());
                            finish();
                        } else{
                            finish();
                        }

                    } else {
                        finish();
                    }
                }

                // On failure the screen is not closed.
                @Override
                public void onFailure(String flag, Object msg, Throwable t) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
