/*
 * Shows one of three panels: a list of claim partners, or one of two WebViews that both load the
 * same local HTML page and are filled with config JSON for the key "userCheats" or "taxRule".
 * changeUrl picks the panel from substrings of a URL. For a WebView panel it calls getTaxData,
 * which fetches the config for that key, keeps a cached local image path when its file exists,
 * stores the result in the "claims" preferences, starts the image download on a new thread and
 * posts message 3. The Handler built in inithandler turns messages 1, 2 and 3 into loadPage calls,
 * which run initPage inside the matching WebView with escaped JSON. inithandler has to run before
 * getTaxData because the request callback and the download callbacks both post to handler, and
 * initEvents keeps that order; initData reloads the partner list and onItemClick opens the claims
 * screen for the tapped partner.
 */
package com.nortalor.insbuykeep.fragment.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.claims.ClaimsContentActivity;
import com.nortalor.insbuykeep.adapter.ClaimsAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.util.ImgSaveDownLoad;
import com.nortalor.insbuykeep.util.base64;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqPartner;
import com.telnedex.mobile.basic.response.Partner;
import com.telnedex.mobile.basic.response.ResPartner;
import com.telnedex.mobile.message.request.ReqAppSet;
import com.telnedex.mobile.message.response.ResAppSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HelperFragment extends BaseInsbuyFragment implements AdapterView.OnItemClickListener {

    private WebView wv_helper,wv_helper_1;
    private Handler handler;
    private ResAppSet resAppSet;
    /**
     * Key of the WebView panel in use, "userCheats" or "taxRule"; it names both the config
     * requested and the preference and image entry the result is stored under.
     */
    private String imgAddres="userCheats";
    /**
     * Last fetched config for "userCheats", sent to the page by handler messages 2 and 3 and by
     * any key other than "taxRule".
     */
    private ResAppSet resAppSetMIJi;
    /**
     * Last fetched config for "taxRule", sent to the page by handler messages 2 and 3 for that
     * key.
     */
    private ResAppSet resAppSetTax;
    private ListView lv_claims;
    private List<Partner> partnerList=new ArrayList<>();
    /**
     * Inflated once and kept, so the same views are reused each time the fragment's view is
     * recreated.
     */
    private View perlayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (perlayout==null){
            perlayout = inflater.inflate(R.layout.fragment_helper_main, null);
        }
        // A View can have only one parent, so the kept layout is detached from the container it
        // was last added to before it is returned again; adding a view that still has a parent
        // throws.
        ViewGroup parent= (ViewGroup) perlayout.getParent();
        if (parent!=null){
            parent.removeView(perlayout);
        }
        return perlayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs here and again in each onResume, and every run reloads both pages and
        // fetches the config for the current key again.
        initViews(perlayout);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initViews(View v) {
        wv_helper = (WebView) v.findViewById(R.id.wv_helper);
        wv_helper.getSettings().setJavaScriptEnabled(true);
        wv_helper_1 = (WebView) v.findViewById(R.id.wv_helper_1);
        wv_helper_1.getSettings().setJavaScriptEnabled(true);
        lv_claims = (ListView) v.findViewById(R.id.lv_claims);
        initEvents();
    }

    @Override
    public void initEvents() {
        // Both WebViews load the same page; what each shows depends only on the JSON that loadPage
        // later passes to its initPage.
        wv_helper.loadUrl("file:///android_asset/H5configapp.html");
        wv_helper_1.loadUrl("file:///android_asset/H5configapp.html");
        lv_claims.setOnItemClickListener(this);
        try {
            // handler is created before the request starts, so the request callback and the
            // download callbacks have a handler to post to.
            inithandler();
            getTaxData(imgAddres);
        }catch (Exception e){
            // Failures during setup are only logged, and the pages stay without data.
            Log.e("helpFragment","initEvents: "+e.getMessage());
        }
    }

    /**
     * Sets an adapter on the emptied list first so old rows disappear while getPartner's request
     * runs; before initViews lv_claims is null and only the request is made.
     */
    public void initData() {
        partnerList.clear();
        if (lv_claims!=null){
            lv_claims.setAdapter(new ClaimsAdapter(getActivity(),partnerList));
        }
        getPartner();
    }

    public void changeUrl(String url) {
        // Substrings are tested in order and the first match wins, so a URL containing both
        // "lipei" and "miji" shows the list; if none matches, or the views are not created yet,
        // nothing changes. The "lipei" branch fetches nothing, because the list is filled by
        // initData.
        if (url.indexOf("lipei")!=-1&&wv_helper!=null&&lv_claims!=null){
            wv_helper.setVisibility(View.GONE);
            wv_helper_1.setVisibility(View.GONE);
            lv_claims.setVisibility(View.VISIBLE);
        }else if (url.indexOf("miji")!=-1&&wv_helper!=null&&lv_claims!=null){
            wv_helper.setVisibility(View.VISIBLE);

            wv_helper_1.setVisibility(View.GONE);
            lv_claims.setVisibility(View.GONE);
            // Updating the field also makes later initViews runs, such as the one in onResume,
            // fetch this key again.
            this.imgAddres="userCheats";
            getTaxData(imgAddres);
        }else if (url.indexOf("deTax")!=-1&&wv_helper!=null&&lv_claims!=null){
            wv_helper.setVisibility(View.GONE);

            wv_helper_1.setVisibility(View.VISIBLE);
            lv_claims.setVisibility(View.GONE);
            this.imgAddres="taxRule";
            getTaxData(imgAddres);
        }
    }

    /**
     * True only while wv_helper or lv_claims is still null, that is, before initViews has found
     * the views.
     */
    public boolean getIsRefresh() {
        if (wv_helper==null||lv_claims==null){
            return true;
        }else {
            return false;
        }
    }

    private void getPartner(){
        ReqPartner pp =new ReqPartner();
        pp.setAreaCode(null);
        pp.setRiskCode("0501");
        pp.setCmd("Partner");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(),pp)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult()){
                                if (res.getPayload()!=null){
                                    // When the result is false, the payload is null or the partner
                                    // list is null, the ListView keeps what it had; request
                                    // failures are ignored the same way.
                                    ResPartner resPartner = JsonUtil.json2entity(res.getPayload().toString(),ResPartner.class);
                                    if (resPartner.getPartners()!=null){
                                        // partnerList is replaced and a new adapter is built on
                                        // it, so positions in onItemClick index the same list the
                                        // ListView shows.
                                        partnerList=resPartner.getPartners();
                                        ClaimsAdapter ca =new ClaimsAdapter(getActivity(),partnerList);
                                        lv_claims.setAdapter(ca);
                                    }
                                }
                            }
                        }
                        @Override
                        public void onFailure(String url, Object tag, Throwable error) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle=new Bundle();
        // position comes from the ListView and indexes partnerList, which backs its adapter; the
        // partner code is sent as "gist" and areaCode is sent empty.
        bundle.putString("gist",partnerList.get(position).getPartnerCode());
        bundle.putString("areaCode","");
        ((BaseInsbuyActivity)getActivity()).openActivity(ClaimsContentActivity.class,bundle);
    }

    @Override
    public void onResume() {
        // initViews runs before super.onResume, so every resume finds the views again, reloads
        // both pages and refetches the config for imgAddres.
        initViews(perlayout);
        super.onResume();
    }

    private void inithandler() {
        // A Handler made without a Looper binds to the thread that creates it, here the one
        // running initEvents, so messages posted from the download thread are handled there, where
        // the WebViews can be used.
        handler =new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Message codes are 1 for image saved, 2 for download failed and 3 for config
                // fetched. Case 1 replaces imgurl in the stored JSON with the local file path
                // before sending it to the page. Cases 2 and 3 send the last fetched response for
                // the key carried in msg.obj.
                String key = (String) msg.obj;
                switch (msg.what){
                    case 1:
                        //图片保存完成后响应
                        ResAppSet ras = JsonUtil.obj2entity(PreferenceUtil.getInstance(getMyActivity(), "claims").getPrefString(key,""),ResAppSet.class);
                        if (ras==null) return;
                        // The stored image URL is replaced with the local file path of the saved
                        // image; appending "" turns a null path into the text "null".
                        ras.setImgurl(ImgSaveDownLoad.getImgPathClaim(getMyActivity(),key)+"");
                        // Saved before txtcontent is encoded, so the stored JSON keeps plain text
                        // and only the copy sent to the page is encoded.
                        PreferenceUtil.getInstance(getMyActivity(), "claims").setPrefString(key, JsonUtil.obj2Str(ras));
                        if (ras.getTxtcontent()!=null){
                            try {
                                // Line breaks are removed from the Base64 text so it stays on one
                                // line inside the JSON.
                                ras.setTxtcontent(base64.encryptBASE64(ras.getTxtcontent()).replaceAll("\r|\n", ""));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        loadPage(key, JsonUtil.obj2Str(ras));
                        break;
                    case 2://下载失败后调用
                        // Falls back to the in-memory response, so a failed download still fills
                        // the page.
                        loadPage(key, JsonUtil.obj2Str("taxRule".equals(key)?resAppSetTax:resAppSetMIJi));
                        break;
                    case 3://初始webView
                        loadPage(key, JsonUtil.obj2Str("taxRule".equals(key)?resAppSetTax:resAppSetMIJi));
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }

    private void initLoadUrl(ResAppSet rAS) {
        loadPage(imgAddres, JsonUtil.obj2Str(rAS));
    }

    /**
     * Only "userCheats" and "taxRule" have a WebView, and any other key is ignored. The JSON goes
     * inside a single-quoted JavaScript string, so it is escaped first.
     */
    private void loadPage(String key, String json) {
        if ("userCheats".equals(key)){
            wv_helper.loadUrl(String.format("javascript:initPage('%s')",toJsLiteral(json)));
        }else if ("taxRule".equals(key)){
            wv_helper_1.loadUrl(String.format("javascript:initPage('%s')",toJsLiteral(json)));
        }
    }

    /**
     * Escapes a string for a single-quoted JavaScript literal. Backslashes are doubled first,
     * otherwise the backslashes added for quotes and line breaks would be doubled too; for example
     * a'b\c becomes a\'b\\c. U+2028 and U+2029 are escaped because older JavaScript treats them as
     * line terminators inside string literals, and String.valueOf turns null into "null".
     */
    private static String toJsLiteral(String s) {
        return String.valueOf(s).replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r")
                .replace("\n", "\\n").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * The parameter hides the field, so the callbacks use the key this request was made for even
     * if changeUrl has switched the field since.
     */
    private void getTaxData(final String imgAddres){
        ReqAppSet reqAS =new ReqAppSet();
        reqAS.setTypeinfo(imgAddres);
        reqAS.setCmd("AppSet");
        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, getMyActivity(),reqAS)
                    .showMsg(false, getResources().getString(R.string.geting), false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult()&&res.getPayload()!=null){
                                resAppSet = JsonUtil.obj2entity(res.getPayload(),ResAppSet.class);
                                if (resAppSet!=null){
                                    // Keeps the response per key for handler messages 2 and 3;
                                    // resAppSet is the same object, so later changes to it also
                                    // apply to the kept response.
                                    if ("userCheats".equals(imgAddres)){
                                        resAppSetMIJi =resAppSet;
                                    }else if ("taxRule".equals(imgAddres)){
                                        resAppSetTax =resAppSet;
                                    }
                                    String resString = PreferenceUtil.getInstance(getMyActivity(), "claims").getPrefString(imgAddres,"");
                                    ResAppSet rAS = JsonUtil.obj2entity(resString,ResAppSet.class);
                                    // If the response stored earlier under this key has an imgurl
                                    // and the image file exists, that imgurl is carried into the
                                    // new response.
                                    if (rAS!=null&&rAS.getImgurl()!=null&&ImgSaveDownLoad.getImgPathClaimIsExists(getMyActivity(),imgAddres)){
                                        resAppSet.setImgurl(rAS.getImgurl());
                                    }
                                    // Stored before txtcontent is encoded, so the preference holds
                                    // plain text; handler message 1 reads it back and encodes it
                                    // itself.
                                    PreferenceUtil.getInstance(getMyActivity(), "claims").setPrefString(imgAddres, JsonUtil.obj2Str(resAppSet));
                                    // The download runs on its own thread and reports through
                                    // handler message 1 or 2, which may arrive after message 3
                                    // below.
                                    downLoadSaveImg(resAppSet.getImgurl(),imgAddres);
                                    if (resAppSet.getTxtcontent()!=null){
                                        try {
                                            // Encodes in place on the object also held in
                                            // resAppSetMIJi or resAppSetTax, so messages 2 and 3
                                            // send the encoded text.
                                            resAppSet.setTxtcontent(base64.encryptBASE64(resAppSet.getTxtcontent()));
                                            resAppSet.setTxtcontent(resAppSet.getTxtcontent().replaceAll("\r|\n", ""));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                    // Message 3 fills the page with the response just fetched,
                                    // without waiting for the image.
                                    handler.obtainMessage(3, imgAddres).sendToTarget();
                                }else {
                                    Toast.makeText(getMyActivity(),"返回数据为空...",Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(getMyActivity(),res.getError()+"",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        @Override
                        public void onFailure(String url, Object tag, Throwable error) {
                            // On request failure the cached JSON for this key is sent with its
                            // txtcontent encoded, as "" if nothing is cached.
                            String resString = PreferenceUtil.getInstance(getMyActivity(), "claims").getPrefString(imgAddres,"");
                            ResAppSet cached = JsonUtil.obj2entity(resString,ResAppSet.class);
                            if (cached!=null&&cached.getTxtcontent()!=null){
                                cached.setTxtcontent(base64.encryptBASE64(cached.getTxtcontent()));
                                resString = JsonUtil.obj2Str(cached);
                            }
                            loadPage(imgAddres, resString);
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the download in ImgSaveDownLoad and runs it on a new Thread; the Bitmap success
     * callback posts message 1 and the failure callback posts message 2, each carrying the key,
     * while the File callback does nothing.
     */
    private void downLoadSaveImg(String url,String name) {
        ImgSaveDownLoad imgSaveDownLoad = new ImgSaveDownLoad(getMyActivity(), url, name, new ImgSaveDownLoad.ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {

            }

            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                handler.obtainMessage(1, name).sendToTarget();
            }
            @Override
            public void onDownLoadFailed() {
                handler.obtainMessage(2, name).sendToTarget();
            }
        });
        new Thread(imgSaveDownLoad).start();
    }
}
