/*
 * Shows a disclosure text in a local HTML page, filling it through the page's initPage JavaScript
 * function with data fetched by the ClaimsSetinfo command. Each answer is cached in the claims
 * preferences under area. For example, areaCode A1 with gist P2 gives the key A1_P2, and the saved
 * city replaces areaCode when that is empty. After a successful answer the claim image downloads
 * on a background thread. Handler messages then push data to the page: 3 when the answer is ready,
 * 1 when the image is saved, 2 when the download fails. On a network failure the cached copy is
 * shown instead.
 */
package com.nortalor.insbuykeep.activity.claims;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ImgSaveDownLoad;
import com.nortalor.insbuykeep.util.base64;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.message.request.ReqClaimsSetinfo;
import com.telnedex.mobile.message.response.ResClaimsSetinfo;

import java.io.File;

/**
 * 理赔须知，接送保详情
 */
public class ClaimsContentActivity extends BaseInsbuyActivity {

	private WebView wv_claims_content;
	private String gist = "";
	private String areaCode = "";
	private String area = "";
	private Handler handler;
	/**
	 * Starts as an empty object so messages 2 and 3 always have something to serialise. Each
	 * successful answer replaces it, with its content already base64-encoded.
	 */
	private ResClaimsSetinfo resClaimsSetinfo = new ResClaimsSetinfo();
	@Override
	protected void contentView() {
		setContentView(R.layout.activity_claims_content);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(0, 8, 8, 0, 8 ,4);
		txt_head_centre.setText("信息披露");
		wv_claims_content = (WebView) findViewById(R.id.wv_claims_content);
		WebSettings settings = wv_claims_content.getSettings();
		settings.setJavaScriptEnabled(true);
		initData();
	}

	@Override
	protected void initEvents() {
		
	}
	@Override
	protected void onDestroy() {
		// Loading a blank page before destruction replaces the disclosure page.
		wv_claims_content.loadUrl("about:blank");
		super.onDestroy();
	}
	private void initData() {
		gist = getIntent().getStringExtra("gist");
		areaCode = getIntent().getStringExtra("areaCode");
		// Without a gist there is nothing to request, so the screen closes at once.
		if (TextUtils.isEmpty(gist)){
			finish();
			return;
		}
		Log.e("url===","initData: "+gist);
		wv_claims_content.loadUrl("file:///android_asset/H5configtext.html");
		String city = PreferenceUtil.getInstance(this, "account").getPrefString("city", "");
		area = TextUtils.isEmpty(areaCode)?city+"_"+gist:areaCode+"_"+gist;
		// The gist is sent as the partner code of the request.
		getSpecialAgreement(areaCode,gist);
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what){
					case 1:
						// The image is now on disk, so the cached entry is reread and its image
						// address swapped for the local file path, then saved back. Its content is
						// encoded only afterwards, because the cache holds the content unencoded.
						String prefString = PreferenceUtil.getInstance(ClaimsContentActivity.this, "claims").getPrefString(area, "");
						ResClaimsSetinfo setinfo = JsonUtil.obj2entity(prefString, ResClaimsSetinfo.class);
						String claimimgurlPath = ImgSaveDownLoad.getImgPathClaim(ClaimsContentActivity.this, area);
						setinfo.setClaimimgurl(claimimgurlPath);
						PreferenceUtil.getInstance(ClaimsContentActivity.this, "claims").setPrefString(area, JsonUtil.obj2Str(setinfo));
						encodeContent(setinfo);
						wv_claims_content.loadUrl(String.format("javascript:initPage('%s')", JsonUtil.obj2Str(setinfo)));
						break;
					case 2:
						// Messages 2 and 3 show the in-memory answer as it stands. For 2 it keeps
						// whatever image address the answer had.
						wv_claims_content.loadUrl(String.format("javascript:initPage('%s')", JsonUtil.obj2Str(resClaimsSetinfo)));
						break;
					case 3:
						wv_claims_content.loadUrl(String.format("javascript:initPage('%s')", JsonUtil.obj2Str(resClaimsSetinfo)));
						break;
				}
				super.handleMessage(msg);
			}
		};

	}

	class ClaimsWebClient extends WebViewClient{
		String result;
		public ClaimsWebClient(String result) {
			this.result = result;
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}


	/**
	 * 特别约定
	 */
	private void getSpecialAgreement(String areaCode,String partnerCode){
		ReqClaimsSetinfo reqUserRequest = new ReqClaimsSetinfo();
		reqUserRequest.setAreacode(areaCode);
		reqUserRequest.setCmd("ClaimsSetinfo");
		reqUserRequest.setPartnerCode(partnerCode);
		try{
			CustomHttp.getInstance(AppConfig.MESSAGE_URL, ClaimsContentActivity.this, reqUserRequest).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
				@Override
				public void onSuccess(String _url, Res _res) {
					if(_res.getResult() && _res.getPayload()!=null) {
						resClaimsSetinfo = JsonUtil.obj2entity(_res.getPayload(), ResClaimsSetinfo.class);
						wv_claims_content.loadUrl(String.format("javascript:initPage('%s')", ""));
						if (resClaimsSetinfo != null) {
							boolean imgPathClaimIsExists = false;
							String prefString = PreferenceUtil.getInstance(ClaimsContentActivity.this, "claims").getPrefString(area, "");
							ResClaimsSetinfo entity = JsonUtil.obj2entity(prefString, ResClaimsSetinfo.class);
							// keep the cached image path while the saved image still exists
							if (entity != null) {
								if (entity.getClaimimgurl() != null) {
									imgPathClaimIsExists = ImgSaveDownLoad.getImgPathClaimIsExists(ClaimsContentActivity.this, area);
									if (imgPathClaimIsExists) {
										resClaimsSetinfo.setClaimimgurl(entity.getClaimimgurl());
									}
								}
							}
							// The answer is cached with its content still unencoded. The encoding
							// below only changes the in-memory copy that message 3 shows.
							PreferenceUtil.getInstance(ClaimsContentActivity.this,"claims").setPrefString(area, JsonUtil.obj2Str(resClaimsSetinfo));
							// The download starts before the content is encoded, and its callback
							// later posts message 1 or 2 to the handler.
							downLoadSaveImg(resClaimsSetinfo.getClaimimgurl(),area);
							if (resClaimsSetinfo.getContent() != null){
								try {
									resClaimsSetinfo.setContent( base64.encryptBASE64(resClaimsSetinfo.getContent()));
									resClaimsSetinfo.setContent(resClaimsSetinfo.getContent().replaceAll("\r|\n",""));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							handler.sendEmptyMessage(3);
						} else {
							Toast("返回数据为空...");
						}
					}else{
						Toast(_res.getError());
					}
				}
				@Override
				public void onFailure(String _url, Object _extend, Throwable err) {
					String prefString = PreferenceUtil.getInstance(ClaimsContentActivity.this, "claims").getPrefString(area, "");
					ResClaimsSetinfo cached = JsonUtil.obj2entity(prefString, ResClaimsSetinfo.class);
					// If the cached text parses, its content is encoded the same way as a fresh
					// answer. Otherwise the raw preference string, empty when nothing is cached,
					// goes to the page.
					if (cached != null) {
						encodeContent(cached);
						prefString = JsonUtil.obj2Str(cached);
					}
					wv_claims_content.loadUrl(String.format("javascript:initPage('%s')", prefString));
				}
			}).runGet();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Base64-encodes the content and strips CR and LF, so the page receives one line of base64
	 * characters, none of them a quote. Null info or null content is left alone, and an encoding
	 * error only prints its trace.
	 */
	private void encodeContent(ResClaimsSetinfo info) {
		if (info != null && info.getContent() != null) {
			try {
				info.setContent(base64.encryptBASE64(info.getContent()).replaceAll("\r|\n", ""));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 下载保存图片
	 */
	private void downLoadSaveImg(String imgadress,String type){
		// type is the area key, the same key later passed to getImgPathClaim to find the saved
		// image's path.
		ImgSaveDownLoad imgSaveDownLoad = new ImgSaveDownLoad(ClaimsContentActivity.this, imgadress,type, new ImgSaveDownLoad.ImageDownLoadCallBack() {

			@Override
			public void onDownLoadSuccess(Bitmap bitmap) {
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
		// The download runs on its own thread, and its callbacks reach the page only through the
		// handler's messages.
		new Thread(imgSaveDownLoad).start();
	}
}
