/*
 * Shows the registration-success screen, then signs the new user in and moves on to MainActivity.
 * initEvents starts a slide-in animation and schedules a one-shot timer. Two seconds later the
 * timer posts a message to the handler, which prepares intentToMain and calls loginIn with the
 * phoneNum and passWord extras. A successful login stores the account globally and chains
 * readAccountInfo, whose every outcome starts intentToMain and finishes RegistStepOneActivity and
 * this activity. onDestroy cancels both the timer and any queued message.
 */
package com.nortalor.insbuykeep.activity.regist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.AnimUtil;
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

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class RegistSuccessActivity extends BaseInsbuyActivity {
		private TextView txt_operation_result = null;
		private Intent intentToMain = new Intent();
		Timer timer = new Timer();
		/**
		 * This handler is created during field initialisation on the main thread, so handleMessage
		 * runs on the main thread even though the timer thread sends the message. That is why it
		 * can build the intent and start requests that show UI feedback.
		 */
		Handler handler =new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				intentToMain.setClass(RegistSuccessActivity.this,
						MainActivity.class);
				intentToMain.putExtra("goto", "here");
				loginIn(getIntent().getStringExtra("phoneNum"), getIntent().getStringExtra("passWord"));
			}

		};
		
		/**
		 * Runs on the Timer's own background thread and only hands off to the handler. A TimerTask
		 * can be scheduled just once, so initEvents must not schedule it a second time.
		 */
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				Message msg=handler.obtainMessage();
				
				handler.sendMessage(msg);
			}
		};
	
	@Override
	protected void contentView() {
		setContentView(R.layout.layout_operate_succeed);
	}

	@Override
	protected void initViews() {
		initHead();
		initViewVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE,
				View.INVISIBLE, View.INVISIBLE);//显示相应控件
		initViewTitle(R.string.find_back_pwd);
		txt_operation_result = (TextView) findViewById(R.id.txt_operation_result);
		// 传送值
		if (getIntent() != null) {
			txt_head_centre.setText(getIntent().getStringExtra("title"));// 标题
			txt_operation_result.setText(getIntent().getStringExtra("result"));// 显示信息
		}
		application.getApp().setSuccess(true);
	}

	@Override
	protected void initEvents() {
		// Slides the success panel from one full screen height below its place up to its final
		// position over 1500 ms.
		AnimUtil.translationYAnim(findViewById(R.id.ll_success_view), 1500, getResources().getDisplayMetrics().heightPixels, 0);//动画
		// The 2000 ms delay outlasts the 1500 ms animation, so the login starts after the panel
		// has settled.
		timer.schedule(timerTask, 2*1000);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer drops the task if it has not fired yet. Removing handler messages
		// covers the case where it fired but its message is still queued, so loginIn never runs
		// after destroy.
		timer.cancel();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Sends LoginByCellphone with the just-registered credentials and shows a progress message
	 * while the request runs.
	 */
	private void loginIn(final String phoneNum,final String passWord) {
 		ReqLoginByCellphone reqLogin = new ReqLoginByCellphone();
 		reqLogin.setCellphone(phoneNum);
 		reqLogin.setPasswd(passWord);
 		reqLogin.setCmd("LoginByCellphone");
 		try {
 			CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reqLogin)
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
 									// readAccountInfo sends Constants.ACCOUNT, so it has to be set
 									// here first; when the payload is null, the previously stored
 									// value is used.
 									Constants.ACCOUNT = resLogin.getAccountInfo().getAccount();// 用户账号
 									Constants.PARTNER = resLogin.getAccountInfo().getParent();// 机构号
 									String appType=resLogin.getAccountInfo().getAppType();
 									// appType is added only when present, so otherwise
 									// MainActivity receives no appType extra.
 									if (appType!=null) {
 										intentToMain.putExtra("appType", appType);
 									}
 								}
 								// 全局唯一的登录密码
 								Constants.PASSWORD = passWord;
 								PreferenceUtil.getInstance(RegistSuccessActivity.this,
 										"user").setPrefString("userName",
 										phoneNum);
 								readAccountInfo();
 							} else {
 								Toast.makeText(RegistSuccessActivity.this,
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

		// Fetches the basic profile for Constants.ACCOUNT and saves it through ActivityUtil when a
		// payload comes back.
		ReqGetUserBasicInfo reqAccount = new ReqGetUserBasicInfo(); 
			reqAccount.setAccount(Constants.ACCOUNT);
			reqAccount.setCmd("GetUserBasicInfo"); 
			try {
				CustomHttp
						.getInstance(AppConfig.ACCOUNT_URL, this, reqAccount)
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
												.saveUserInfo(RegistSuccessActivity.this,
														resGetUserBasicInfo
																.getAccountInfo());
									}
									// The three navigation blocks are identical. Whether this
									// request succeeds, returns a false result or fails, the user
									// proceeds to MainActivity with the extras gathered earlier;
									// the profile is saved only on success with a payload.
									startActivity(intentToMain);
									AppManager.getAppManager().finishActivity(RegistStepOneActivity.class);
									RegistSuccessActivity.this.finish();
								} else {
									startActivity(intentToMain);
									AppManager.getAppManager().finishActivity(RegistStepOneActivity.class);
									RegistSuccessActivity.this.finish();
								}
							}

							// 结果失败
							@Override
							public void onFailure(String errorKey, Object msg,
									Throwable e) {
								startActivity(intentToMain);
								AppManager.getAppManager().finishActivity(RegistStepOneActivity.class);
								RegistSuccessActivity.this.finish();
							}
						}).runGet(); 
			} catch (Exception e) {
				e.printStackTrace();
			} 
	}
}
