package com.nortalor.insbuykeep.activity.car;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.ImgModel;
import com.nortalor.insbuykeep.model.MeHeadModel;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.MD5Util;
import com.nortalor.insbuykeep.view.CustomDialogCode;
import com.nortalor.onlineservice.ChatActivity;
import com.nortalor.onlineservice.FaceConversionUtil;
import com.nortalor.onlineservice.LoadingFragmentDialog2;
import com.nortalor.onlineservice.PeerDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.telnedex.image.api.ImageType;
import com.telnedex.library.Constants;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.UwNotionDTO;
import com.telnedex.mobile.image.request.ImageModel;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.werb.pickphotoview.PickPhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 确认投保单
 */

public class InsureConfirmActivity extends BaseInsbuyActivity{

    private ProgressDialog pDialog;

    //取值
    List<ImageModel> imagemodel;
    private ImgModel imgModel;
    private File[] listFiles;
    private Dialog dialog;
    private LoadingFragmentDialog2 loadingDialog;
    private String nickName;
    private String cellPhone;
    private String name;
    private WebView wv_insure_confirm;
    private boolean isCollectIdcard;
    private boolean isChoiceCodeCPIC;
    Handler mhandler;

    //开始拍照
    public void takePic(){
        // Below API 23 the camera permission is granted at install time, so no runtime check is
        // needed. Request code 100 marks this request in the permission result.
        if(Build.VERSION.SDK_INT<23){
            System.out.println("sdk < 23");
            takePhoto();
        }else{
            System.out.println("sdk 6.0");
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ){
                takePhoto();
            }else{
                System.out.println("申请该权限");
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},100);
            }
        }
    }

    File file;
    private void takePhoto(){
        //调用系统相机，指定图片存放路径，回调指定处理方法
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If external storage is not mounted, no camera intent is started and nothing is reported
        // to the user.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File f = new File(Environment.getExternalStorageDirectory(), "/"+getPackageName()+"/insbuy/img/"); // 设置路径
            if(!f.exists()){
                f.mkdirs();
            }
            // The target file is kept in the file field, so the 0x123 result can find the photo.
            // Using the time in milliseconds gives each capture its own name.
            file = new File(f,System.currentTimeMillis()+".jpg");
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intentCamera, 0x123);
        }
    }
    /**
     * 从手机选取照片
     */
    private void photoShowFromphone(AlertDialog dia) {
        dialog=dia;
        // The picker allows up to 5 photos in 4 columns and has no camera tile. The passed dialog
        // is kept in the dialog field.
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
     * This uses the ACTION_PICK gallery under request code 1101, separate from the PickPhotoView
     * path.
     */
    private void photoShowFromphone() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 1101);
    }

    /**
     * sendPost blocks on the network, so it runs off the main thread. Any exception that gets past
     * it is only printed.
     */
    private void postFileFile(final File file) {
        new Thread(){
            @Override
            public void run() {
                try {
                    sendPost(InsureConfirmActivity.this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * These fields are static, so they are shared by every instance of this activity and keep the
     * last upload's result.
     */
    private static String s;
    private static MeHeadModel head;
    // 上传文件
    private String sendPost(Activity activity, final File file)  {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
            params.addBodyParameter("file", fis, file.length(), file.getName(), "application/octet-stream");
            params.addBodyParameter("type","InfoImage");
            // sendSync blocks until the server answers. The reply is parsed into MeHeadModel for
            // its image number and URL.
            s = httpUtils.sendSync(HttpRequest.HttpMethod.POST,AppConfig.IMAGE_URL,params).readString();
            head = JsonUtil.json2entity(s,
                    MeHeadModel.class);
            TLog.e("POST请求", head.getImage_url() + "POST请求="
                    + head.getImage_no());
            ImageModel model = new ImageModel();
            // 影像信息
            model.setImage_no(head.getImage_no());
            //保存时间
            long currentTimeMillis = System.currentTimeMillis();
            Date d1 = new Date(currentTimeMillis);
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String time = dateFormat.format(d1);
            model.setImage_time(time);

            //保存type字段
            if ("driverCard".equals(imgModel.getImgtype())) {
                model.setType(ImageType.driverCard);
            } else if ("driveVhlCard".equals(imgModel.getImgtype())) {
                model.setType(ImageType.driveVhlCard);
            } else if ("purchasePrice".equals(imgModel.getImgtype())) {
                model.setType(ImageType.purchasePrice);
            } else if ("appInfo".equals(imgModel.getImgtype())) {
                model.setType(ImageType.appInfo);
            } else if ("inspectVhlInfo".equals(imgModel.getImgtype())) {
                model.setType(ImageType.inspectVhlInfo);
            } else if ("insured".equals(imgModel.getImgtype())) {
                model.setType(ImageType.insured);
            } else if ("certificate".equals(imgModel.getImgtype())) {
                model.setType(ImageType.certificate);
            } else if ("policied".equals(imgModel.getImgtype())) {
                model.setType(ImageType.policied);
            }

            // imagemodel is changed on the upload thread. Message 0 carries the local file path to
            // mhandler.
            imagemodel.add(model);

            Message message = new Message();
            message.what = 0;
            message.obj = file.getPath();
            mhandler.sendMessage(message);
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    Toast("上传影像失败");

                }
            });
            e.printStackTrace();
        }
        return s;
    }

    public void saveBitmap(String fileName,String srcUrl) {
        TLog.e("","保存图片");
        // Copies are saved as .png in the same folder as camera shots. deleteFile removes only the
        // .png names, so the .jpg photos stay.
        String path= Environment.getExternalStorageDirectory()+"/"+getPackageName()+"/insbuy/img/"+fileName+".png"; // 设置路径
        File f= new File(Environment.getExternalStorageDirectory(), "/"+getPackageName()+"/insbuy/img/");
        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            String s = copyFile(srcUrl, path);
            File file = new File(s);
            Uri uri = Uri.fromFile(file);
            // The page function saveImageInfo gets the image name and the file URI of the copy.
            wv_insure_confirm.loadUrl(String.format("javascript:saveImageInfo('%s', '%s')", imgModel.getName(), uri));

            if (pDialog != null) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 复制单个文件，oldPath String 原文件路径 如：c:/fqf.txt newPath String 复制后路径 如：f:/fqf.txt
    public String copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            // If the source file is missing, newPath is still returned but no file is written. On
            // an exception "" is returned.
            if (oldfile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                // The copy goes through a 1444-byte buffer. bytesum only counts bytes for the log.
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; // 字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                return newPath;
            }
            return newPath;
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
            return "";
        }
    }
    private void deleteFile() {
        listFiles = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getPackageName() + "/insbuy/img/").listFiles();
        if (listFiles != null&&listFiles.length>0) {
            for (int i = 0; i < listFiles.length; i++) {
                String s = listFiles[i].getName();
                if (s.contains(".png")){
                    listFiles[i].delete();
                }
            }
        }
    }

    private void init(){
        // The loading dialog is shown first. When the SDK is already set up it is closed at once,
        // and otherwise the init callbacks close it.
        loadingDialog.show(getFragmentManager(), "");

        if (AppContext.isKFSDK) {
            loadingDialog.dismiss();
            getPeers();
        } else {
            startKFService();
        }
    }

    private void getPeers() {
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(List<Peer> list) {
                // With more than one peer the user chooses from a dialog. With exactly one, chat
                // opens with that peer. With none, chat opens with an empty id. A failure is
                // ignored.
                if (list.size() > 1) {
                    PeerDialog peerDialog = new PeerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Peers", (Serializable) list);
                    peerDialog.setArguments(bundle);
                    peerDialog.show(getFragmentManager(), "");
                } else if (list.size() == 1) {
                    String id = list.get(0).getId();
                    startChatActivity(id);
                } else {
                    startChatActivity("");
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void startKFService() {
        //启动客服，放在子线程中
        new Thread() {
            @Override
            public void run() {
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {//Sdk初始化成功
                        // Once this flag is set, later calls to init skip setting up the SDK
                        // again.
                        AppContext.isKFSDK = true;
                        loadingDialog.dismiss();
                        getPeers();
                        Log.d("MobileApplication", "sdk初始化成功");
                        //读取表情
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FaceConversionUtil.getInstace().getFileText(AppContext.getInstance()); // 获取表情的具体内容
                            }
                        }).start();
                    }

                    @Override
                    public void onInitFailed() {
                        AppContext.isKFSDK = false;
                        loadingDialog.dismiss();
                        Toast.makeText(InsureConfirmActivity.this, "客服初始化失败", Toast.LENGTH_SHORT).show();
                        Log.d("MobileApplication", "sdk初始化失败");
                    }
                });
                PreferenceUtil spToken=PreferenceUtil.getInstance(InsureConfirmActivity.this,"user");
                spToken.getPrefString("useraccount","0");
                PreferenceUtil spAccount=PreferenceUtil.getInstance(InsureConfirmActivity.this,"account");
                nickName=spAccount.getPrefString("nickname","");
                cellPhone=spAccount.getPrefString("cellphone","");
                name=spAccount.getPrefString("name","");

                String userName;
                // The display name is chosen as follows. With a nickname and a name, the nickname
                // is used. With a nickname but no name, the cell phone is used. Without a
                // nickname, the name is used, even if it is empty.
                if(nickName!=null&&!"".equals(nickName)){
                    userName=(name!=null&&!"".equals(name))?nickName:cellPhone;
                }else{
                    userName=name;
                }
                //初始化并启动MoorSDK
                IMChatManager.getInstance().init(AppContext.getInstance(), "action", "YOUR_MOOR_ACCESS_ID", "久保"+userName, Constants.ACCOUNT);
            }
        }.start();
    }

    private void startChatActivity(String id) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("PeerId", id);
        startActivity(intent);
    }

    /**
     * 二次获取验证码
     * @param flag 0,报价校验码 ,1 投保校验码
     */
    private void dialogReinsuranceCode(final ReqInsure reqInsure, final ReqQuotation reqQuotation, String Bi, String Ci, final int flag){
        // Old check codes are cleared first. The clear button resubmits without any code, and the
        // OK button only sets codes for fields it sees as visible.
        if (reqInsure!=null){
            reqInsure.setTfCheckCodeBI("");
            reqInsure.setTfCheckCodeCI("");
        }
        if (reqQuotation!=null){
            reqQuotation.setTfCheckCodeBI("");
            reqQuotation.setTfCheckCodeCI("");
        }
        //弹出对话框
        final Dialog mDialog = new Dialog(this,R.style.MyDialog);
        final Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_include_input_reinsure);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        final EditText txt_dialog_message = (EditText)window.findViewById(R.id.txt_dialog_message);
        final EditText txt_dialog_message_ci = (EditText)window.findViewById(R.id.txt_dialog_message_ci);
        ImageView iv_code = (ImageView) window.findViewById(R.id.iv_code);
        ImageView iv_code_ci = (ImageView) window.findViewById(R.id.iv_code_ci);
        Button btnClear = (Button)window.findViewById(R.id.but_dialog_clear);
        Button btnOk = (Button)window.findViewById(R.id.but_dialog_ok);
        final LinearLayout ll_bi = (LinearLayout) window.findViewById(R.id.ll_bi);
        final LinearLayout ll_ci = (LinearLayout) window.findViewById(R.id.ll_ci);
        View line = (View) window.findViewById(R.id.line);
        // If both Bi and Ci are empty, neither row is hidden and no image is loaded. Both inputs
        // stay visible and are both required.
        if (!TextUtils.isEmpty(Bi)&&!TextUtils.isEmpty(Ci)){
            //商业险和交强险都有值.弹出两个验证码框
            showCode(Bi, iv_code);
            showCode(Ci, iv_code_ci);
        }else if (!TextUtils.isEmpty(Bi)){
            //弹出一个验证码框
            ll_ci.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            showCode(Bi, iv_code);
        }else if (!TextUtils.isEmpty(Ci)){
            //弹出一个验证码框
            ll_bi.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            showCode(Ci, iv_code_ci);
        }
        //点确定按钮
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String messageBi = txt_dialog_message.getText().toString().trim();
                String messageCi = txt_dialog_message_ci.getText().toString().trim();
                // Only a row that is still visible must have a non-empty code. A row hidden above
                // is never checked.
                if (ll_bi.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(messageBi)){
                    Toast("商业险验证码不能为空");
                    return;
                }else if (ll_ci.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(messageCi)){
                    Toast("交强险验证码不能为空");
                    return;
                }
                //根据上次的验证码名称对应的选择
                if(flag==0){
                    //报价需要二次校验
                    //将获取的信息放入
                    if (txt_dialog_message.getVisibility()==View.VISIBLE){
                        reqQuotation.setTfCheckCodeBI(messageBi);
                    }
                    if (txt_dialog_message_ci.getVisibility()==View.VISIBLE){
                        reqQuotation.setTfCheckCodeCI(messageCi);
                    }
                    // The quote saved under "resquote" supplies the car info. The enroll date and
                    // base price are copied from the current request first, because setCarInfo
                    // then replaces the request's car info with the saved one. Swapping these
                    // steps would lose the new values.
                    String string = PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "");

                    // If nothing was saved, the string is empty and getCarInfo is called on
                    // whatever json2entity returns for it.
                    ResQuotation resQuotation = JsonUtil.json2entity(string, ResQuotation.class);
                    //赋上最新的注册时间和基准价
                    resQuotation.getCarInfo().setEnrollDate(reqQuotation.getCarInfo().getEnrollDate());
                    resQuotation.getCarInfo().setBasePrice(reqQuotation.getCarInfo().getBasePrice());
                    reqQuotation.setCarInfo(resQuotation.getCarInfo());
                    new QuoteHttp().quoteHttp(InsureConfirmActivity.this,reqQuotation,reqInsure);
                }else if (flag==1){
                    if (txt_dialog_message.getVisibility()==View.VISIBLE){
                        reqInsure.setTfCheckCodeBI(messageBi);
                    }
                    if (txt_dialog_message_ci.getVisibility()==View.VISIBLE){
                        reqInsure.setTfCheckCodeCI(messageCi);
                    }
                    AsyncHttpClient.log.e("url2",""+reqInsure.getTfCheckCodeBI());
                    getInsure(reqInsure,null);
                }
                mDialog.dismiss();
            }
        });
        //点击清空按钮，不带验证码重新提交
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag==0){
                    new QuoteHttp().quoteHttp(InsureConfirmActivity.this,reqQuotation,reqInsure);
                }else if (flag==1){
                    getInsure(reqInsure,null);
                }
                //取消框
                mDialog.dismiss();
            }
        });

    }
    /**
     * 北京拟投保单系统
     * @param reqInsure
     */
    private void dialogBJCode(ReqInsure reqInsure,String orderNumber){
        final CustomDialogCode.Builder customBuilder = new CustomDialogCode.Builder(this);
        customBuilder.setTextHint("请输入验证码(区分大小写!)");
        customBuilder
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(customBuilder.getCheckCode())){
                            Toast("验证码不能为空");
                            return;
                        }
                        dialog.dismiss();
                        // isChoiceCodeCPIC is cleared before use, so the save-and-pay path runs
                        // once per set of the flag. Later confirms go to getInsure.
                        if (isChoiceCodeCPIC){
                            isChoiceCodeCPIC=false;
                            //保存信息
                            ReqInsure insure=reqInsure;
                            insure.setIssueCode(customBuilder.getCheckCode());
                            // The request is stored as JSON under "insure" in the "car"
                            // preferences before InsurePayActivity starts with isFinishAll set to
                            // true.
                            PreferenceUtil.getInstance(InsureConfirmActivity.this,"car").setPrefString("insure",JsonUtil.obj2Str(insure));
                            startActivity(new Intent(InsureConfirmActivity.this,InsurePayActivity.class).putExtra("isFinishAll",true));
                        }else {
                            reqInsure.setIssueCode(customBuilder.getCheckCode());
                            getInsure(reqInsure,orderNumber);
                        }
                    }
                });

        customBuilder.setNegativeButton("重新获取", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // "重新获取" runs ID card collection again for the same order number, and that step
                // leads back here.
                collectIdCard(reqInsure,orderNumber);
            }
        });
        customBuilder.create().show();
    }
    /**
     * 根据地区码和合作方判断采集身份证使用哪个方法
     * @param reqInsure
     * @param reqQuotation
     * @param deploymentId
     */
    private void goGetInsure(ReqInsure reqInsure, ReqQuotation reqQuotation, String deploymentId) {
        if(reqQuotation != null){
            Log.e("goGetInsure", "地区码：" + reqQuotation.getAreaCode() + "，合作方：" + reqQuotation.getPartnerCode());
            //北京地区的CAIC车辆进行身份证识别
            if (reqQuotation.getAreaCode().startsWith("11")&&reqQuotation.getPartnerCode().equals("CAIC")&&isCollectIdcard){
                collectIdCard(reqInsure,deploymentId);
            }else {
                getInsure(reqInsure, deploymentId);
            }
        }
    }

    private void showCode(String Code,ImageView iv_code){
        // This removes carriage returns and the two-character text backslash-n, not real newline
        // characters. Only then is the string passed to stringtoBitmap.
        String CodeImage = Code.replace("\r", "").replace("\\n", "");
        iv_code.setImageBitmap(MD5Util.stringtoBitmap(CodeImage));
    }

    private void showRefuseReson(ResInsure resinsure) {
        // If the list is null or empty, no dialog is built. Only the "返回修改" toast is shown.
        if(resinsure.getUwNotionDTO() != null && resinsure.getUwNotionDTO().size() > 0){
            StringBuilder stringBuilderXF = new StringBuilder();
            StringBuilder stringBuilderZH = new StringBuilder();
            int xfIndex = 0;
            int zhIndex = 0;
            for(int i = 0; i < resinsure.getUwNotionDTO().size(); i++){
                // Each underwriting note is grouped by its lineNo. Notes with 0 go under the
                // "下发修改" heading and notes with 2 go under "转人工核保". Notes with any other value are
                // not shown. The heading is added only once, before the first item of its group.
                int lineNo = ((UwNotionDTO) resinsure.getUwNotionDTO().get(i)).getLineNo();
                if(lineNo == 0){
                    if(xfIndex == 0){
                        stringBuilderXF.append("下发修改：" + "\n\r");
                    }
                    stringBuilderXF.append("    " + (++xfIndex) + "." + ((UwNotionDTO) resinsure.getUwNotionDTO().get(i)).getHandleText() + "\n\r");
                }else if(lineNo == 2){
                    if(zhIndex == 0){
                        stringBuilderZH.append("转人工核保：" + "\n\r");
                    }
                    stringBuilderZH.append("    " + (++zhIndex) + "." + ((UwNotionDTO) resinsure.getUwNotionDTO().get(i)).getHandleText() + "\n\r");
                }
            }

            // The "下发修改" block always comes before the "转人工核保" block, whatever order the list has.
            // For example, lineNos [2, 0, 0] give "下发修改" with items 1 and 2, then "转人工核保" with
            // item 1.
            DialogUtil.getInstance(this, false).showDialog("提示", stringBuilderXF.toString() + stringBuilderZH.toString(),"确认", new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    DialogUtil.getInstance(InsureConfirmActivity.this).dissMissDialog();
                }
            }).show();

            return;
        }
        Toast("返回修改");
    }

}
