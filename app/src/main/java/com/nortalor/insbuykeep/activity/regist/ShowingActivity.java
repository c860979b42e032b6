package com.nortalor.insbuykeep.activity.regist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.AppManager;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqGetUserBasicInfo;
import com.telnedex.mobile.account.request.ReqLoginByCellphone;
import com.telnedex.mobile.account.response.ResGetUserBasicInfo;
import com.telnedex.mobile.account.response.ResLoginByCellphone;

@SuppressLint("SetJavaScriptEnabled")
public class ShowingActivity extends BaseInsbuyActivity  {
	
	private WebView wv_showing;
	/**
	 * Holds the "goto" value handed to MainActivity. Each trigger overwrites it, so the value
	 * present when readAccountInfo completes is the one delivered.
	 */
	Bundle bundle=new Bundle();
	
	@Override
	protected void contentView() {
		setContentView(R.layout.layout_showing);
		
	}
	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE,
				View.INVISIBLE, View.INVISIBLE);//显示相应控件
		initViewTitle(R.string.surprise);
		wv_showing = (WebView) findViewById(R.id.wv_showing);
		initData();
		// JavaScript is enabled before the load so any scripts in the page can run; the page comes
		// from the app's assets folder, not the network.
		wv_showing.getSettings().setJavaScriptEnabled(true);
		wv_showing.loadUrl("file:///android_asset/surprise.html");
	}

	@Override
	protected void initEvents() {
		wv_showing.setWebViewClient(new webviewClient());
		// Routes the header's back control to this activity's onClick, so pressing it starts the
		// sign-in with goto "here".
		ShowingActivity.this.fl_back.setOnClickListener(ShowingActivity.this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case  R.id.fl_back:
				bundle.putString("goto", "here");
				loginIn(ShowingActivity.this.getIntent().getStringExtra("phoneNum"), ShowingActivity.this.getIntent().getStringExtra("passWord"));
			break;
		} 
	}
	
	/**
	 * Follows the same LoginByCellphone flow as the success screen, except that appType is not
	 * read and the bundle, not an intent, carries what MainActivity receives.
	 */
	private void loginIn(final String phoneNum,final String passWord) {
 		ReqLoginByCellphone reqLogin = new ReqLoginByCellphone();
 		reqLogin.setCellphone(phoneNum);
 		reqLogin.setPasswd(passWord);
 		reqLogin.setCmd("LoginByCellphone");
 		try {
 			CustomHttp.getInstance(AppConfig.ACCOUNT_URL, ShowingActivity.this, reqLogin)
 					.showMsg(true,
 							getResources().getString(R.string.melogining),
 							false).setInterf(new CustomHttp.Callback() {

 						@Override
 						public void onSuccess(String strkey, Res res) {
 							if (res.getResult()) {//登录成功执行
 								if (res.getPayload() != null) {
 									ResLoginByCellphone  resLogin = JsonUtil
											.obj2entity(res.getPayload()
													.toString(),
													ResLoginByCellphone.class);
 									// readAccountInfo sends this account; when the payload is
 									// null, the previously stored account is sent instead.
 									Constants.ACCOUNT = resLogin.getAccountInfo().getAccount();// 用户账号
 									Constants.PARTNER = resLogin.getAccountInfo().getParent();// 机构号
 								}
 								// 全局唯一的登录密码
 								Constants.PASSWORD = passWord;
 								PreferenceUtil.getInstance(ShowingActivity.this,
 										"user").setPrefString("userName",
 										phoneNum);
 								readAccountInfo();
 							} else {
 								Toast.makeText(ShowingActivity.this,
 										res.getError(), Toast.LENGTH_SHORT).show();
 							}
 						}

 						@Override
 						public void onFailure(String errorKey, Object msg,
 								Throwable e) {
 						}
 					}).runGet();
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 	}
	/**
	 * 得到账户信息
	 */
	@SuppressLint("SimpleDateFormat")
	public void readAccountInfo() {

		ReqGetUserBasicInfo reqAccount = new ReqGetUserBasicInfo(); 
			reqAccount.setAccount(Constants.ACCOUNT);
			reqAccount.setCmd("GetUserBasicInfo"); 
			try {
				CustomHttp
						.getInstance(AppConfig.ACCOUNT_URL, ShowingActivity.this, reqAccount)
						.showMsg(false,
								getResources().getString(R.string.reading),
								false)
						.setInterf(new CustomHttp.Callback() {
							@Override
							public void onSuccess(String strkey, Res res) {
								if (res.getResult()) {
									// 结果成功
									if (res.getPayload() != null) {
										ResGetUserBasicInfo resGetUserBasicInfo = JsonUtil
												.json2entity(res.getPayload()
														.toString(),
														ResGetUserBasicInfo.class);
										ActivityUtil
												.saveUserInfo(ShowingActivity.this,
														resGetUserBasicInfo
																.getAccountInfo());
									}
									// All three outcomes navigate the same way, so a failed
									// profile fetch still lets the user in; the profile is saved
									// only on success with a payload.
									ShowingActivity.this.openActivity(MainActivity.class, bundle);
									AppManager.getAppManager().finishActivity(RegistStepOneActivity.class);
									ShowingActivity.this.finish();
								} else {
									ShowingActivity.this.openActivity(MainActivity.class, bundle);
									AppManager.getAppManager().finishActivity(RegistStepOneActivity.class);
									ShowingActivity.this.finish();
								}
							}

							// 结果失败
							@Override
							public void onFailure(String errorKey, Object msg,
									Throwable e) {
								ShowingActivity.this.openActivity(MainActivity.class, bundle);
								AppManager.getAppManager().finishActivity(RegistStepOneActivity.class);
								ShowingActivity.this.finish();
							}
						}).runGet(); 
			} catch (Exception e) {
				e.printStackTrace();
			} 
	}
	
	private void initData() {
	}

	class webviewClient extends  WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			super.shouldOverrideUrlLoading(view, url);
			// 页面通过 kitapps://register?param=... 链接通知选择
			if(url.indexOf("kitapps://register?param=")==0){   
				String re = UrlUtils.parseUrl(url).get("param");
				// "shiyong" maps to goto "baojia" and "shudou" to goto "qianbao". Any other param
				// value leaves the bundle untouched and starts no login.
				if("shiyong".equals(re)){
					bundle.putString("goto", "baojia");
					ShowingActivity.this.loginIn(ShowingActivity.this.getIntent().getStringExtra("phoneNum"), ShowingActivity.this.getIntent().getStringExtra("passWord"));
				}else if("shudou".equals(re)){
					bundle.putString("goto", "qianbao");
					ShowingActivity.this.loginIn(ShowingActivity.this.getIntent().getStringExtra("phoneNum"), ShowingActivity.this.getIntent().getStringExtra("passWord"));
				}
			}
			// Returning true for every URL means the WebView never follows any link itself; only
			// the register links above have an effect.
			return true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
		 
	}
}
