/*
 * Binds a new phone number to the account. Tapping the code button checks that a number was
 * entered, restarts the SecurityThread countdown on that button and requests a check code. Tapping
 * next checks the number and code, then sends a BindCellphone request. On success the trimmed
 * number is saved as "cellphone" in the "account" preferences and the screen closes. The
 * securityThread field is shared by the click handler, the code request's failure callback and
 * onDestroy, and each of these ends the running countdown by setting its i to 0.
 */
package com.nortalor.insbuykeep.activity.me.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqBindCellphone;
import com.telnedex.mobile.account.request.ReqCheckCodeBycellphone;

/**
 * 修改手机号码
 */
public class UserNewPhoneActivity extends BaseInsbuyActivity{
	
	TextView tv_icon_security;
	EditText et_regist_security_code;
	EditText et_regist_phone;
	SecurityThread securityThread;

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_findpwd_one);
	}

	@Override
	protected void initViews() {
		initHead();
		initViewVisible(0, 4, 0, 0, 4, 4);
		initViewTitle(R.string.phonenum);
		
		findViewById(R.id.btn_next).setOnClickListener(this);
		et_regist_phone = (EditText) findViewById(R.id.et_regist_phone);
		// The hints are set in code so the layout's two fields read as new phone number and
		// security code.
		et_regist_phone.setHint(getResources().getString(R.string.newphonenum));
		et_regist_security_code = (EditText) findViewById(R.id.et_regist_security_code);
		et_regist_security_code.setHint(getResources().getString(R.string.securitycode));
		tv_icon_security = (TextView) findViewById(R.id.tv_icon_security);
		
	}

	@Override
	protected void initEvents() {
		tv_icon_security.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_next:
			//手机号码输入为空
			if(et_regist_phone.getText().toString() == null || "".equals(et_regist_phone.getText().toString())){
				Toast.makeText(UserNewPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
			}else if(!isMobileNO(et_regist_phone.getText().toString().trim())){
				Toast.makeText(UserNewPhoneActivity.this, "手机格式不正确", Toast.LENGTH_SHORT).show();
			}else if(et_regist_security_code.getText().toString() == null || "".equals(et_regist_security_code.getText().toString())){
				Toast.makeText(UserNewPhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
			}else{
				/**
				 * 绑定新手机号
				 */
				final ReqBindCellphone reqBindCellphone = new ReqBindCellphone();
				reqBindCellphone.setCmd("BindCellphone");
				// The number is sent trimmed here, as the code request below sends it.
				reqBindCellphone.setCellphone(et_regist_phone.getText().toString().trim());
				reqBindCellphone.setCheckcode(et_regist_security_code.getText().toString());
				try {
					CustomHttp http = CustomHttp.getInstance(AppConfig.ACCOUNT_URL,this,reqBindCellphone);
					http.showMsg(true, "正在绑定手机号...", false)
					.setInterf(new CustomHttp.Callback() {
						@Override
						public void onSuccess(String url, Res result) {
							// Success needs both a true result flag and a non-null payload;
							// anything else shows the server error text.
							if(result.getResult()&&result.getPayload() != null){
								/**
								 * 保存新手机号并关闭页面
								 */
								PreferenceUtil.getInstance(UserNewPhoneActivity.this, "account").setPrefString("cellphone",et_regist_phone.getText().toString().trim());
								finish();
							}else{
								Toast.makeText(UserNewPhoneActivity.this, ""+result.getError(), Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onFailure(String url, Object msg, Throwable e) {
						}
					})
					.runGet();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.tv_icon_security:
			//手机号码输入为空
			if(et_regist_phone.getText().toString() == null || "".equals(et_regist_phone.getText().toString())){
				Toast.makeText(UserNewPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
			}else{
				/**
				 * 重置验证码计数器
				 */
				if(securityThread != null){
					securityThread.i = 0;
				}
				// The countdown starts before the request is sent and is stopped if the request fails to go through.
				securityThread = new SecurityThread(tv_icon_security, getResources().getColor(R.color.dbb_green),getResources().getColor(R.color.color_font_gray));
				securityThread.start();
				
				/**
				 * 网络获取验证码
				 */
				ReqCheckCodeBycellphone reqCheckcode = new ReqCheckCodeBycellphone();
				reqCheckcode.setCmd("CheckCodeByCellphone");
				reqCheckcode.setCellphone(et_regist_phone.getText().toString().trim());
				try {
					CustomHttp http = CustomHttp.getInstance(AppConfig.ACCOUNT_URL,this,reqCheckcode);
					http.showMsg(true, getResources().getString(R.string.checkcode), false)
					.setInterf(new CustomHttp.Callback() {
						@Override
						public void onSuccess(String url, Res result) {
							// A rejection from the server only shows its error. The countdown
							// keeps running, because only onFailure stops it.
							if(!result.getResult()){
								Toast.makeText(UserNewPhoneActivity.this, result.getError(), Toast.LENGTH_SHORT).show();
							}
						}
						@Override
						public void onFailure(String url, Object msg, Throwable e) {
							if(securityThread != null){
								securityThread.i = 0;
							}
						}
					})
					.runGet();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ending the loop makes the thread stop within about one second instead of running out its
		// full 60-second count.
		if(securityThread != null){
			securityThread.i = 0;
		}
	}
}
