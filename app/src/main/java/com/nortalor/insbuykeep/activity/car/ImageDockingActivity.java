package com.nortalor.insbuykeep.activity.car;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.ImgModel;
import com.nortalor.insbuykeep.model.MeHeadModel;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.FileUtil;
import com.nortalor.insbuykeep.util.TextFormater;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnedex.common.gateway.Res;
import com.telnedex.image.api.ImageType;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.image.request.ImageModel;
import com.telnedex.mobile.image.request.ReqAddImage;
import com.werb.pickphotoview.PickPhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageDockingActivity extends BaseInsbuyActivity {

    /**
     * Request codes matched in onActivityResult; takePhoto starts the camera with TAKE_PIC_CODE,
     * and the multi-photo picker result arrives under its own code handled there.
     */
    public static final int CHOOSE_PIC_CODE = 292;// 打开相册
    public static final int TAKE_PIC_CODE = 291;// 打开摄像头
    private static final int IMAGE_PICKER = 100;
    private WebView web_image_docking;
    private Button btn_upload_image;
    /**
     * Content Uri from a CHOOSE_PIC_CODE result; it is queried for a file path for the size check
     * and reopened through the content resolver to read the bytes.
     */
    private Uri orginalUri;
    private Bitmap imgBitmap;
    /**
     * File path found by the media query, used only for the 10M check; if the query yields no row
     * it keeps the value from an earlier pick.
     */
    private String imagePath;
    /**
     * Parsed from the last add URL the page sent; sendPost reads its image type and saveBitmap its
     * name, so every upload is tagged with whatever add request came last.
     */
    private ImgModel imgModel;
    /**
     * file is the camera's output target, set by takePhoto and read back in onActivityResult
     * because the camera result intent is not used to locate the photo; files holds the scaled
     * bitmap saved before compression.
     */
    File file, files;
    /**
     * Images uploaded so far, in the order their uploads finished; entries are added on the UI
     * thread by sendPost, removed by the page's delete URL, capped at 20 by getAlbumSize and sent
     * as a whole by getReqAddImage.
     */
    List<ImageModel> imagemodel = new ArrayList<ImageModel>();
    /**
     * One progress dialog shared by all flows; each new result replaces the reference, and it is
     * dismissed by saveBitmap once the page is updated or by the error paths.
     */
    private ProgressDialog pDialog = null;
    private File[] listFiles;

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_image_docking);
        web_image_docking = (WebView) findViewById(R.id.web_image_docking);
        btn_upload_image = (Button) findViewById(R.id.btn_upload_image);

    }

    /**
     * Created with the activity on the main thread, so messages sent from the upload thread are
     * handled on the UI thread, where the WebView may be touched; what 0 carries "imageNo;;path"
     * built in sendPost.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    // For "A1;;/x/y.jpg" the split gives ["A1", "/x/y.jpg"]; only the first two
                    // parts are used.
                    String[] imgpath = ((String) msg.obj).split(";;");
                    saveBitmap(imgpath[0], imgpath[1]);
                } catch (Exception e) {
                    Toast("报错信息：" + e.getMessage());
                }
            }
        }
    };

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(0, 8, 8, 0, 8, 8);
        txt_head_centre.setText("影像信息");
        initWebview();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebSettings setting = web_image_docking.getSettings();
        setting.setJavaScriptEnabled(true);
        // The asset page must provide saveImageInfo, which saveBitmap calls after each upload.
        web_image_docking.loadUrl("file:///android_asset/AddImage.html");
        // Installing this client routes every navigation of the page through
        // shouldOverrideUrlLoading.
        web_image_docking.setWebViewClient(new MyWebClient());
    }

    @Override
    protected void initEvents() {
        btn_upload_image.setOnClickListener(this);
    }

    class MyWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returns true for every URL, so the WebView never leaves the asset page; only the add and
         * delete prefixes trigger any work.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("影像", url);
            if (url.startsWith("kitapps://preOrder/imageInfo/add?param=")) {
                // The query's "param" value is JSON mapped onto ImgModel, which stays in the field
                // for the uploads that follow.
                Map<String, String> param = UrlUtils.parseUrl(url);
                imgModel = JsonUtil.json2entity(param.get("param"), ImgModel.class);
                showSelectDialog();
            } else if (url.startsWith("kitapps://preOrder/imgInfo/delimgs?param")) {
                try {
                    // Takes the text between the first "img/" and the first "&", e.g.
                    // ".../img/A1.png&k=v" gives "A1.png"; if either marker is missing substring
                    // throws, the empty catch swallows it, and nothing is removed.
                    String substring = url.substring(url.indexOf("img/") + 4, url.indexOf("&"));
                    for (int i = 0; i < imagemodel.size(); i++) {
                        // Matches when the image number appears inside the extracted text, as it
                        // does for the "<image_no>.png" copies saveBitmap creates.
                        if (substring.contains(imagemodel.get(i).getImage_no())) {
                            imagemodel.remove(i);
                        }
                    }
                } catch (Exception E) {

                }

            }
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upload_image:
                // An empty list sends no request.
                if (imagemodel.size() > 0) getReqAddImage();
                break;
        }
        super.onClick(view);
    }

    @SuppressLint("InflateParams")
    public void showSelectDialog() {
        // Not cancelable, so the chooser only closes through the listener below; it is widened to
        // the screen and pinned to the bottom.
        final AlertDialog choseDialog = new AlertDialog.Builder(ImageDockingActivity.this).create();
        choseDialog.setCancelable(false);
        choseDialog.show();
        View contentView = getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
        WindowManager.LayoutParams params = choseDialog.getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        choseDialog.getWindow().setAttributes(params);
        choseDialog.setContentView(contentView);
        // Slides the content up from three times dimension_40 below its place to its resting
        // position.
        AnimUtil.translationYAnim(contentView, 300, 3 * getResources().getDimension(R.dimen.dimension_40), 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancle:
                        choseDialog.dismiss();
                        break;
                    case R.id.tv_select_from_photo:
                        // At the 20-image cap a notice is shown and the chooser stays open, since
                        // return skips the dismiss.
                        if (getAlbumSize(0)) {
                            return;
                        } else {
                            openAlbum(choseDialog);
                            choseDialog.dismiss();
                        }
                        break;
                    case R.id.tv_take_photo:
                        if (getAlbumSize(0)) {
                            return;
                        } else {
                            takePic();
                            choseDialog.dismiss();
                        }
                        break;
                }
            }
        };

        View takePhoto = contentView.findViewById(R.id.tv_take_photo);
        View selectFromPhoto = contentView.findViewById(R.id.tv_select_from_photo);
        View cancle = contentView.findViewById(R.id.tv_cancle);
        takePhoto.setOnClickListener(listener);
        selectFromPhoto.setOnClickListener(listener);
        cancle.setOnClickListener(listener);


    }

    /**
     * Returns true, after showing a notice, when the list already holds 20 or adding i more would
     * exceed 20; e.g. 18 + 3 = 21 is blocked while 18 + 2 = 20 passes. A null list never blocks.
     */
    private boolean getAlbumSize(int i) {
        if (imagemodel != null) {
            if (imagemodel.size() >= 20) {
                DialogUtil.showDialogTrue(this, "提示", "您当前上传的照片超过20张，您可以通过我的订单多次上传！");
                return true;
            } else if (imagemodel.size()+i > 20) {
                DialogUtil.showDialogTrue(this, "提示", "您当前上传的照片超过20张，您可以通过我的订单多次上传！");
                return true;
            }
        }
        return false;
    }

    /**
     * Converts the file's byte length with TextFormater.getDataSize and flags it when the number
     * exceeds 10, the limit the dialogs call 10M; the returned string must parse as a float.
     */
    private boolean getAlbumDtaSize(String path) {
        float dataSize = Float.parseFloat(TextFormater.getDataSize(new File(path).length()));
        Log.e("url_getAlbumDtaSize", "图片大小" + dataSize);
        if (dataSize > 10) {
            return true;
        }
        return false;
    }

    /**
     * Same conversion without the threshold, returning the number itself.
     */
    private float getAlbumDtaSize(long path) {
        float dataSize = Float.parseFloat(TextFormater.getDataSize(path));

        return dataSize;
    }

    /**
     * Below API 23 the picker opens directly; above it, without storage permission, a request with
     * code 101 is made instead and no picker opens on this tap.
     */
    public void openAlbum(AlertDialog selectDialog) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            System.out.println("sdk < 23");
            photoShowFromphone(selectDialog);
        } else {
            System.out.println("sdk 6.0");
            if (ContextCompat.checkSelfPermission(ImageDockingActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                System.out.println("权限已经有了");
                photoShowFromphone(selectDialog);
            } else {
                // 没有权限，申请权限
                System.out.println("申请该权限");
                ActivityCompat.requestPermissions(ImageDockingActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
            }
        }
    }


    /**
     * Same pattern as openAlbum, with the camera permission and request code 100.
     */
    public void takePic() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            System.out.println("sdk < 23");
            takePhoto();
        } else {
            System.out.println("sdk 6.0");
            if (ContextCompat.checkSelfPermission(ImageDockingActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                // 没有权限，申请权限
                System.out.println("申请该权限");

                ActivityCompat.requestPermissions(ImageDockingActivity.this, new String[]{Manifest.permission.CAMERA},
                        100);
            }
        }
    }

    /**
     * 照相
     */
    private void takePhoto() {

        // EXTRA_OUTPUT makes the camera write the full-size image to file; with no mounted
        // external storage the method returns and no camera starts.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "/" + getPackageName() + "/insbuy/img/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current time in milliseconds, so each capture gets its own file in the img
        // directory.
        file = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri imageUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(intent, TAKE_PIC_CODE);
    }

    /**
     * 照片选择
     */
    private void photoShowFromphone(AlertDialog selectDialog) {
        // Allows up to 5 photos per pick; the paths come back under request code 21793 in
        // onActivityResult.
        new PickPhotoView.Builder(this)
                .setPickPhotoSize(5)
                .setShowCamera(false)
                .setSpanCount(4)
                .setLightStatusBar(true)
                .setStatusBarColor("#ffffff")
                .setToolbarColor("#ffffff")
                .setToolbarIconColor("#000000")
                .start();
    }


    /**
     * Handles three flows: a camera shot, a single gallery pick and a multi-photo pick; each shows
     * the shared progress dialog and ends by starting compression whose success callback uploads
     * the file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PIC_CODE:
                // 创建进度条
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("正在上传影像资料...");
                pDialog.setCancelable(false);
                pDialog.show();
                // file is null when no camera was launched, and absent when the camera closed
                // without writing.
                if (file == null || !file.exists()) {
                    pDialog.dismiss();
                    return;
                } else {
                    if (!TextUtils.isEmpty(file.getPath())) {                 //验证图片大小是否大于10M
                        boolean isDta = getAlbumDtaSize(file.getPath());
                        if (isDta) {
                            pDialog.dismiss();
                            DialogUtil.showDialogTrue(this, "提示", "上传照片超过10M，请缩小照片后重新上传！");
                            return;
                        }
                    }

                    Bitmap orig = BitmapFactory.decodeFile(file.getPath());
                    if (orig == null) {
                        pDialog.dismiss();
                        return;
                    }
                    // Scales to a fixed 720x1280 whatever the photo's aspect ratio; the original
                    // bitmap is recycled right after to free its memory.
                    int w = 720;
                    int h = 1280;
                    imgBitmap = Bitmap.createScaledBitmap(orig, w, h, true);
                    orig.recycle();

                    Bitmap imgBitmapNew = imgBitmap;

                    try {
                        // The scaled bitmap is saved under "headImage" and compressed; onSuccess
                        // hands the compressed file to postFileFile, which uploads it off the UI
                        // thread.
                        files = FileUtil.saveFile(imgBitmap, "headImage", getPackageName());

                        Luban.with(ImageDockingActivity.this)
                                .load(files)
                                .setCompressListener(new OnCompressListener() { //设置回调

                                    @Override
                                    public void onSuccess(File file) {
                                        postFileFile(file);
                                    }

                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        Toast("上传失败");
                                        pDialog.dismiss();
                                    }
                                }).launch();
                    } catch (IOException e) {
                        dissDialog();
                        e.printStackTrace();
                    }
                    break;
                }

            case CHOOSE_PIC_CODE:
                // 创建进度条
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("正在上传影像资料...");
                pDialog.setCancelable(false);
                pDialog.show();
                if (data == null) {
                    pDialog.dismiss();
                    return;
                }
                orginalUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                if (orginalUri == null) {
                    return;
                }
                // Resolves the content Uri to its DATA column path, used only for the size check;
                // the bytes themselves are read through the content resolver below.
                Cursor cursor = managedQuery(orginalUri, filePathColumn, null, null, null);

                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        imagePath = cursor.getString(columnIndex);
                    }
                }
                if (!TextUtils.isEmpty(imagePath)) {// 验证图片大小是否大于10M
                    boolean isDta = getAlbumDtaSize(imagePath);
                    if (isDta) {
                        pDialog.dismiss();
                        DialogUtil.showDialogTrue(this, "提示", "上传照片超过10M，请缩小照片后重新上传！");
                        return;
                    }
                }
                byte[] data1 = null;
                try {
                    // If the stream cannot be opened or read, data1 stays null and the flow stops.
                    data1 = FileUtil.readStream(getContentResolver().openInputStream(Uri.parse(orginalUri.toString())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data1 == null) {
                    return;
                }
                Bitmap orign_bitmap = FileUtil.getPicFromBytes(data1, null);
                int w1 = 200;
                int h1 = 200;
                // Gallery picks are scaled to a fixed 200x200 before saving and compression.
                imgBitmap = Bitmap.createScaledBitmap(orign_bitmap, w1, h1, true);
                orign_bitmap.recycle();
                Bitmap imgBitmapNew1 = imgBitmap;

                try {
                    files = FileUtil.saveFile(imgBitmap, "headImage", getPackageName());

                    Luban.with(ImageDockingActivity.this)
                            .load(files)
                            .setCompressListener(new OnCompressListener() { //设置回调

                                @Override
                                public void onSuccess(File file) {
                                    postFileFile(file);
                                }

                                @Override
                                public void onStart() {
                                    // 压缩开始前调用
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    Toast("上传失败");
                                    pDialog.dismiss();
                                }
                            }).launch();

                } catch (IOException e) {
                    e.printStackTrace();
                    dissDialog();
                }
                break;
            case 21793: // PickPhotoView 的选择结果
                if (data == null) {
                    return;
                }
                // The picker returns the chosen file paths as a serializable list under this key.
                List<String> images = (List<String>) data.getSerializableExtra("intent_img_list_select");
                if (images == null || images.size() < 1) {
                    return;
                }
                // Checks the cap with the number picked, e.g. 17 already uploaded plus 4 picked is
                // 21 and blocks the whole pick.
                if (getAlbumSize(images.size())) {
                    return;
                }
                // Every file is checked before any upload starts, so one oversized file stops the
                // batch; the message numbers files from 1.
                for (int i = 0; i < images.size(); i++) {
                    boolean albumDtaSize = getAlbumDtaSize(images.get(i));
                    if (albumDtaSize) {
                        DialogUtil.showDialogTrue(this, "提示", "第" +(i+1) + "张上传文件大于10M，请调整文件大小再次上传！");
                        return;
                    }
                }

                try {
                    // 创建进度条
                    pDialog = new ProgressDialog(this);
                    pDialog.setMessage("正在上传影像资料...");
                    pDialog.setCancelable(false);
                    pDialog.show();
                    // Each file gets its own compression and upload, so one failing does not stop
                    // the rest; each success adds its own entry to imagemodel and calls the page
                    // separately.
                    for (int i = 0; i < images.size(); i++) {
                        File file = new File(images.get(i));
                        Luban.with(ImageDockingActivity.this)
                                .load(file)
                                .setCompressListener(new OnCompressListener() { //设置回调

                                    @Override
                                    public void onSuccess(File file) {
                                        postFileFile(file);
                                    }

                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        Toast("上传失败");
                                        pDialog.dismiss();
                                    }
                                }).launch();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dissDialog();
                }

                break;
        }

    }

    /**
     * Dismissal runs on the UI thread and is skipped when the activity is finishing or no dialog
     * exists.
     */
    private void dissDialog() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing() && pDialog != null) {
                    pDialog.dismiss();
                }
            }
        });
    }

    /**
     * sendSync blocks until the server answers, so the upload runs on a new thread.
     */
    private void postFileFile(final File files) {
        new Thread() {
            public void run() {
                try {
                    sendPost(ImageDockingActivity.this, files);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Posts the file as a multipart "file" part with type "InfoImage", maps the reply to
     * MeHeadModel, and builds an ImageModel holding the returned image number, the current time
     * and a type chosen by matching imgModel's type string; an unmatched string leaves the type
     * unset. Returns the raw reply, or "" when the request throws.
     */
    private String sendPost(Activity activity, File file) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        String response = "";
        try {
            params.addBodyParameter("file", new FileInputStream(file), file.length(), file.getName(), "application/octet-stream");
            params.addBodyParameter("type", "InfoImage");
            response = utils.sendSync(HttpRequest.HttpMethod.POST, AppConfig.IMAGE_URL, params).readString();
            MeHeadModel meHeadModel = JsonUtil.json2entity(response, MeHeadModel.class);
            TLog.e("url_POST请求", meHeadModel.getImage_url() + "POST请求=" + meHeadModel.getImage_no());
            final ImageModel imageModel = new ImageModel();
            imageModel.setImage_no(meHeadModel.getImage_no());
            long time = System.currentTimeMillis();
            Date date = new Date(time);
            // Timestamps the entry at the moment the server replied, e.g. "2020-01-31 14:05:09" in
            // this pattern.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String t = simpleDateFormat.format(date);
            imageModel.setImage_time(t);
            if ("driverCard".equals(imgModel.getImgtype()))
                imageModel.setType(ImageType.driverCard);
            else if ("driveVhlCard".equals(imgModel.getImgtype()))
                imageModel.setType(ImageType.driveVhlCard);
            else if ("purchasePrice".equals(imgModel.getImgtype()))
                imageModel.setType(ImageType.purchasePrice);
            else if ("appInfo".equals(imgModel.getImgtype()))
                imageModel.setType(ImageType.appInfo);
            else if ("inspectVhlInfo".equals(imgModel.getImgtype()))
                imageModel.setType(ImageType.inspectVhlInfo);
            else if ("insured".equals(imgModel.getImgtype()))
                imageModel.setType(ImageType.insured);
            else if ("certificate".equals(imgModel.getImgtype()))
                imageModel.setType(ImageType.certificate);
            else if ("policied".equals(imgModel.getImgtype()))
                imageModel.setType(ImageType.policied);
            // The list is only changed on the UI thread, where the delete URL and the upload
            // button also use it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imagemodel.add(imageModel);
                }
            });
            Message msg = new Message();
            msg.what = 0;
            // Packs the image number and the local path for mhandler, which splits them on ";;".
            msg.obj = meHeadModel.getImage_no() + ";;" + file.getPath();
            mhandler.sendMessage(msg);
        } catch (Exception e) {
            pDialog.dismiss();
            Toast("上传影像失败");
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Runs on the UI thread through mhandler; copies the uploaded file into the img directory as
     * "<image_no>.png", then passes imgModel's name and the copy's file Uri to the page's
     * saveImageInfo, and only then dismisses the progress dialog.
     */
    public void saveBitmap(String image_no, String imgpath) {
        TLog.e("", "保存图片");
        File f = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/insbuy/img/" + image_no + ".png");
        // The directory is created before copying, since FileOutputStream needs its parent
        // directory to exist.
        File fa = new File(Environment.getExternalStorageDirectory(), "/" + getPackageName() + "/insbuy/img/");
        if (!fa.exists()) {
            fa.mkdirs();
        }
        try {
            String path = copyFile(imgpath, f.getPath());
            TLog.i("", "已经保存");
            web_image_docking.loadUrl(String.format("javascript:saveImageInfo('%s', '%s')", imgModel.getName(), Uri.fromFile(new File(path))));
            pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies bytes in 1444-byte chunks and returns newPath; a missing source copies nothing but
     * still returns newPath, while any exception returns "".
     */
    public String copyFile(String path, String newPath) {
        try {
            int bytesum = 0; // 已复制的字节数
            int byteread = 0; // 读取的字节数
            InputStream inStream = null;
            FileOutputStream fs = null;
            if (new File(path).exists()) {
                inStream = new FileInputStream(path);
                try {
                    fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];
                        while ((byteread = inStream.read(buffer)) != -1) {
                            bytesum += byteread;
                            System.out.println(bytesum);
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        // The nested finally blocks close both streams even when a read or write
                        // throws.
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            }
            return newPath;
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 影像删除
     */
    private void deleteFile() {
        // Removes every file in the img directory whose name contains ".png", which covers the
        // copies saveBitmap writes.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + ("/" + getPackageName() + "/insbuy/img/"));// 取得这个目录下的所有子文件对象
        listFiles = file.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (int i = 0; i < listFiles.length; i++) {
                // 遍历该目录下的文件对象
                if (listFiles[i].getName().contains(".png")) {
                    listFiles[i].delete();
                }
            }
        }
    }

    /**
     * Sends the whole image list in one AddImage request flagged "CAR" and linked to the "QuoteNo"
     * intent extra; only a successful result with a payload shows the toast and finishes the
     * activity, and onFailure does nothing here.
     */
    private void getReqAddImage() {
        String orderNo = getIntent().getStringExtra("orderNo");
        ReqAddImage reqImg = new ReqAddImage();
        reqImg.setAccount(Constants.ACCOUNT);
        reqImg.setCmd("AddImage");
        reqImg.setImage(imagemodel);
        String s = JsonUtil.obj2Str(imagemodel);
        reqImg.setFlag("CAR");
        reqImg.setRelevance_no(getIntent().getStringExtra("QuoteNo"));
        try {
            CustomHttp httpInterf = CustomHttp.getInstance(AppConfig.IMAGE_ADDIMAGE_URL, this, reqImg).showMsg(true, "正在处理..", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String ret, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        TLog.e("上传成功", "上传成功");
                        Toast("上传成功");
                        finish();
                    }
                }

                @Override
                public void onFailure(String ret, Object tag, Throwable e) {

                }
            });
            httpInterf.runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
