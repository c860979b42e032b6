/*
 * Registration's password step: reads phone, SMS code, invitation code, nickname, province and
 * city from the intent extras and asks for a password twice. It sends these, with a stored partner
 * code and AppConfig.CARRIER_MARK, as a RegAccount request. A successful reply opens either
 * ShowingActivity with the server's content or RegistSuccessActivity, and both receive the phone
 * and password. loginIn and readAccountInfo form a chain: a LoginByCellphone reply sets
 * Constants.ACCOUNT and PASSWORD and stores userName, then readAccountInfo loads and saves that
 * account's basic info before opening MainActivity.
 */
package com.nortalor.insbuykeep.activity.regist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqGetUserBasicInfo;
import com.telnedex.mobile.account.request.ReqLoginByCellphone;
import com.telnedex.mobile.account.request.ReqRegAccount;
import com.telnedex.mobile.account.response.ResGetUserBasicInfo;
import com.telnedex.mobile.account.response.ResLoginByCellphone;
import com.telnedex.mobile.account.response.ResRegAccount;

/**
 * 注册：设置密码页
 */
public class RegistStepOneActivity extends BaseInsbuyActivity {
	Button btn_confirm;
	private String isShowing;
	private String phoneNum;
	private String securityCode;
	private String invitationCode;
	private String nickName;
	private String province;
	private String city;
	/**
	 * Passed unchanged to MainActivity by readAccountInfo; the registration callback builds its
	 * own local Bundle instead.
	 */
	Bundle bundle = new Bundle();
	EditText et_new_pwd, et_new_again_pwd;

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_findpwd_regist_two);
		// The keys match the bundle built by the first screen; a missing key yields null, which is
		// passed straight into the request.
		phoneNum = getIntent().getStringExtra("phoneNum");
		securityCode = getIntent().getStringExtra("securityCode");
		invitationCode = getIntent().getStringExtra("invitationCode");
		nickName = getIntent().getStringExtra("nickName");
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
	}

	@Override
	protected void initViews() {
		initHead();
		initViewVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		initViewTitle(R.string.regist);

		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		et_new_again_pwd = (EditText) findViewById(R.id.et_new_again_pwd);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);

		et_new_pwd.setHint(getResources().getString(R.string.pwd));
		et_new_again_pwd.setHint(getResources().getString(R.string.confirmpwd));
		btn_confirm.setText(getResources().getString(R.string.regist));
	}

	@Override
	protected void initEvents() {
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_confirm:
			// Each check toasts, focuses the field at fault and returns. The passwords are not
			// trimmed, so spaces count toward the six-character minimum. For example, "abc12"
			// fails the length check, and "abc123" with "abc124" passes both length checks but
			// fails the match.
			if (StringUtil.isEmpty(et_new_pwd.getText().toString())) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				et_new_pwd.requestFocus();
				return;
			}
			if (StringUtil.isEmpty(et_new_again_pwd.getText().toString())) {
				Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
				et_new_again_pwd.requestFocus();
				return;
			}
			if (et_new_pwd.getText().toString().length() < 6) {
				Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show();
				et_new_pwd.requestFocus();
				return;
			}
			if (et_new_again_pwd.getText().toString().length() < 6) {
				Toast.makeText(this, "新密码不能小于6位", Toast.LENGTH_SHORT).show();
				et_new_again_pwd.requestFocus();
				return;
			}
			if (!et_new_pwd.getText().toString().equals(et_new_again_pwd.getText().toString())) {
				Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
				et_new_again_pwd.requestFocus();
				return;
			}
			ReqRegAccount reg = new ReqRegAccount();
			// Read from the "user" preferences with an empty default, so registration goes ahead
			// with an empty partner code when none is stored.
			String partnercode = PreferenceUtil.getInstance(AppContext.getInstance(), "user").getPrefString("partnercode", "");
			reg.setPartnerCode(partnercode);
			Log.e("RegistStepOne", "===" + partnercode);
			reg.setCellphone(phoneNum);
			reg.setCheckcode(securityCode);
			reg.setParent(invitationCode);
			reg.setNickName(nickName);
			// The confirmation field is sent; after the equality check it holds the same text as
			// the first field.
			reg.setPassword(et_new_again_pwd.getText().toString());
			reg.setProvince(province);
			reg.setCity(city);
			reg.setCarrierMark(AppConfig.CARRIER_MARK);
			reg.setCmd("RegAccount");
			try {
				CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reg).showMsg(true, getResources().getString(R.string.registing), false).setInterf(new CustomHttp.Callback() {

					@Override
					public void onSuccess(String url, Res res) {
						// Both a true result and a payload are required. A true result with a null
						// payload falls to the else branch and toasts res.getError().
						if (res.getResult() && res.getPayload() != null) {
							ResRegAccount regAccount = JsonUtil.json2entity(res.getPayload().toString(), ResRegAccount.class);
							 Bundle bundle = new Bundle();
							 // isShow picks the next screen: true opens ShowingActivity with the
							 // server content, false opens RegistSuccessActivity with a fixed
							 // title and result text.
							 if (regAccount.getIsShow()) {
							 bundle.putString("content", regAccount.getContent());
							 bundle.putString("phoneNum", phoneNum);
							 bundle.putString("passWord", et_new_again_pwd.getText().toString());
							 openActivity(ShowingActivity.class, bundle);
							 } else {
								 bundle.putString("title", "注册");
								 bundle.putString("result", "注册成功");
								 bundle.putString("phoneNum", phoneNum);
								 bundle.putString("passWord", et_new_again_pwd.getText().toString());
								 openActivity(RegistSuccessActivity.class, bundle);
							 }
						} else {
							Toast.makeText(RegistStepOneActivity.this, res.getError(), Toast.LENGTH_LONG).show();
						}
					}

					// Nothing is done here, so the screen stays open with its inputs.
					@Override
					public void onFailure(String ex, Object data, java.lang.Throwable e) {
					}
				}).runGet();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * On success, the payload's account goes into Constants, the password into Constants.PASSWORD
	 * and the phone into the "user" preferences as userName. Only then is readAccountInfo called,
	 * because it reads Constants.ACCOUNT. With a null payload, Constants.ACCOUNT keeps whatever
	 * value it held before.
	 */
	private void loginIn(String phoneNum, String passWord) {
		ReqLoginByCellphone cellphone = new ReqLoginByCellphone();
		cellphone.setCellphone(phoneNum);
		cellphone.setPasswd(passWord);
		cellphone.setCmd("LoginByCellphone");
		try {
			CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, cellphone).showMsg(true, getResources().getString(R.string.melogining), false).setInterf(new CustomHttp.Callback() {

				@Override
				public void onSuccess(String url, Res res) {
					if (res.getResult()) {
						if (res.getPayload() != null) {
							ResLoginByCellphone cellphone = JsonUtil.obj2entity(res.getPayload().toString(), ResLoginByCellphone.class);
							Constants.ACCOUNT = cellphone.getAccountInfo().getAccount();
							Constants.PARTNER = cellphone.getAccountInfo().getAccount();
						}
						Constants.PASSWORD = passWord;
						PreferenceUtil.getInstance(RegistStepOneActivity.this, "user").setPrefString("userName", phoneNum);
						readAccountInfo();
					} else {
						Toast.makeText(RegistStepOneActivity.this, res.getError(), Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(String ex, Object data, java.lang.Throwable e) {
				}
			}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches basic info for Constants.ACCOUNT and saves it through ActivityUtil.saveUserInfo when
	 * a payload arrives. MainActivity opens on success, on a false result and on failure alike, so
	 * the user reaches the main screen even when the info could not be read.
	 */
	@SuppressLint("SimpleDateFormat")
	public void readAccountInfo() {

		ReqGetUserBasicInfo reu = new ReqGetUserBasicInfo();
		reu.setAccount(Constants.ACCOUNT);
		reu.setCmd("GetUserBasicInfo");
		try {
			CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, reu).showMsg(false, getResources().getString(R.string.reading), false).setInterf(new CustomHttp.Callback() {

				@Override
				public void onSuccess(String url, Res res) {
					if (res.getResult()) {
						if (res.getPayload() != null) {
							ResGetUserBasicInfo user = JsonUtil.json2entity(res.getPayload().toString(), ResGetUserBasicInfo.class);
							ActivityUtil.saveUserInfo(RegistStepOneActivity.this, user.getAccountInfo());
						}
						openActivity(MainActivity.class, bundle);
					}else {
						openActivity(MainActivity.class, bundle);
					}
				}

				@Override
				public void onFailure(String ex, Object data, java.lang.Throwable e) {
					openActivity(MainActivity.class, bundle);
				}
			}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
