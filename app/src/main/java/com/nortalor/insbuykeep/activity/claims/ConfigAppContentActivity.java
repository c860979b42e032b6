/*
 * Shows an app configuration text, chosen by the type extra, in a local HTML page. The page is
 * filled through its initPage JavaScript function with data fetched by the AppSet command. The
 * type doubles as the request's typeinfo and as imgAddres, the key under which the answer is
 * cached in the claims preferences and its image saved. initViews sets the title and loads the
 * page, and initEvents creates the handler before sending the request, because the request's image
 * download reports back through that handler. Message 3 shows a fresh answer, 1 follows a saved
 * image and 2 a failed download, while a network failure shows the cached copy.
 */
package com.nortalor.insbuykeep.activity.claims;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ImgSaveDownLoad;
import com.nortalor.insbuykeep.util.base64;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.message.request.ReqAppSet;
import com.telnedex.mobile.message.response.ResAppSet;

import java.io.File;

public class ConfigAppContentActivity extends BaseInsbuyActivity {

    /**
     * Stays null until the first successful answer. Messages 1, 2 and 3 are only sent after it is
     * set, and once the success callback finishes it holds the base64-encoded text.
     */
    private ResAppSet resAppSet;
    private WebView wv_claims_content;
    private String title = "";
    private String type = "";
    /**
     * Copy of type, used as both the cache key and the image key.
     */
    private String imgAddres;
    private Handler handler;
    @Override
    protected void contentView() {
        setContentView(R.layout.activity_claims_content);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(0, 8, 8, 0, View.GONE, View.INVISIBLE);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        imgAddres = type;
        txt_head_centre.setText(title);
        Log.e("url_title_type","initViews: title"+title+",type"+type);
        wv_claims_content = (WebView) findViewById(R.id.wv_claims_content);
        WebSettings settings = wv_claims_content.getSettings();
        settings.setJavaScriptEnabled(true);
        wv_claims_content.loadUrl("file:///android_asset/H5configapp.html");
    }

    @Override
    protected void initEvents() {
        inithandler();
        getTaxData();
    }
    @Override
    protected void onDestroy() {
        // Replacing the page with a blank one before destruction unloads the configuration page.
        wv_claims_content.loadUrl("about:blank");
        super.onDestroy();
    }

    private void initData() {

    }

    private void inithandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        // The image is saved, so the cached entry's image address becomes the
                        // local file path and is saved back. The in-memory answer gets the same
                        // path and is shown. Its text was already encoded in onSuccess, so unlike
                        // the cache it needs no further encoding.
                        String prefString = PreferenceUtil.getInstance(ConfigAppContentActivity.this, "claims").getPrefString(imgAddres, "");
                        ResAppSet appSet = JsonUtil.obj2entity(prefString, ResAppSet.class);
                        String claimimgurlPath = ImgSaveDownLoad.getImgPathClaim(ConfigAppContentActivity.this, imgAddres);
                        appSet.setImgurl(claimimgurlPath);
                        PreferenceUtil.getInstance(ConfigAppContentActivity.this, "claims").setPrefString(imgAddres, JsonUtil.obj2Str(appSet));
                        resAppSet.setImgurl(claimimgurlPath);
                        wv_claims_content.loadUrl(String.format("javascript:initPage('%s')", JsonUtil.obj2Str(resAppSet)));
                        break;
                    case 2:
                        // Messages 2 and 3 show the in-memory answer as it stands.
                        wv_claims_content.loadUrl(String.format("javascript:initPage('%s')", JsonUtil.obj2Str(resAppSet)));
                        break;
                    case 3:
                        wv_claims_content.loadUrl(String.format("javascript:initPage('%s')", JsonUtil.obj2Str(resAppSet)));
                        break;
                }
                super.handleMessage(msg);
            }
        };

    }


    private void getTaxData() {
        ReqAppSet reqUserRequest = new ReqAppSet();
        reqUserRequest.setTypeinfo(type);
        reqUserRequest.setCmd("AppSet");
        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, ConfigAppContentActivity.this, reqUserRequest).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String _url, Res _res) {
                    // A false result or a missing payload shows the server's error instead.
                    // Appending an empty string turns a null error into the text null rather than
                    // passing null to Toast.
                    if (_res.getResult() && _res.getPayload() != null) {
                        resAppSet = JsonUtil.obj2entity(_res.getPayload(), ResAppSet.class);
                        wv_claims_content.loadUrl(String.format("javascript:initPage('%s')", ""));
                        if (resAppSet != null) {
                            boolean imgPathClaimIsExists = false;
                            String prefString = PreferenceUtil.getInstance(ConfigAppContentActivity.this, "claims").getPrefString(imgAddres, "");
                            ResAppSet entity = JsonUtil.obj2entity(prefString, ResAppSet.class);
                            // keep the cached image path while the saved image still exists
                            if (entity != null) {
                                if (entity.getImgurl() != null) {
                                    imgPathClaimIsExists = ImgSaveDownLoad.getImgPathClaimIsExists(ConfigAppContentActivity.this, imgAddres);
                                    if (imgPathClaimIsExists) {
                                        resAppSet.setImgurl(entity.getImgurl());
                                    }
                                }
                            }
                            // The answer is cached with its text unencoded. Only the in-memory
                            // copy, shown by message 3 and later by message 1, carries the base64
                            // text.
                            PreferenceUtil.getInstance(ConfigAppContentActivity.this, "claims").setPrefString(imgAddres, JsonUtil.obj2Str(resAppSet));
                            // Starts the image download for the answer's address, which may by now
                            // be the local path kept from the cache.
                            downLoadSaveImg(resAppSet.getImgurl(), imgAddres);
                            if (resAppSet.getTxtcontent() != null) {
                                try {
                                    resAppSet.setTxtcontent(base64.encryptBASE64(resAppSet.getTxtcontent()));
                                    // Line breaks from the base64 encoder are removed, so the text
                                    // stays one continuous string inside the quoted initPage
                                    // argument.
                                    resAppSet.setTxtcontent(resAppSet.getTxtcontent().replaceAll("\r|\n", ""));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            handler.sendEmptyMessage(3);
                        } else {
                            Toast.makeText(ConfigAppContentActivity.this, "返回数据为空...", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ConfigAppContentActivity.this, _res.getError() + "", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String _url, Object _extend, Throwable err) {
                    String prefString = PreferenceUtil.getInstance(ConfigAppContentActivity.this, "claims").getPrefString(imgAddres, "");
                    ResAppSet cached = JsonUtil.obj2entity(prefString, ResAppSet.class);
                    // Cached text is encoded like a fresh answer. If there is no cache, no text,
                    // or encoding fails, the stored string, possibly empty, is passed to the page
                    // unchanged.
                    if (cached != null && cached.getTxtcontent() != null) {
                        try {
                            cached.setTxtcontent(base64.encryptBASE64(cached.getTxtcontent()).replaceAll("\r|\n", ""));
                            prefString = JsonUtil.obj2Str(cached);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    wv_claims_content.loadUrl(String.format("javascript:initPage('%s')", prefString));
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 下载保存图片
     */
    private void downLoadSaveImg(String imgadress,String type){
        // type here is imgAddres, the same key getImgPathClaim later uses to find the saved file.
        ImgSaveDownLoad imgSaveDownLoad = new ImgSaveDownLoad(ConfigAppContentActivity.this, imgadress,type,new ImgSaveDownLoad.ImageDownLoadCallBack() {

            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                // Bitmap success means the file has been saved. The file-based callback is left
                // empty.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onDownLoadSuccess(File file) {

            }

            @Override
            public void onDownLoadFailed() {
                handler.sendEmptyMessage(2);
            }
        });
        // Runs the download off the UI thread, and results come back only as handler messages.
        new Thread(imgSaveDownLoad).start();
    }
}
