/*
 * Registration's first screen: collects a phone number, SMS verification code, region, optional
 * nickname and invitation code, plus agreement consent, checks them in order and hands them as
 * Bundle extras to RegistStepOneActivity. The region lives in the province and city fields. An
 * IP-based lookup fills them at startup, and the two-level OptionsPickerView overwrites them when
 * the user picks. Tapping tv_icon_security starts a SecurityThread countdown on that view and
 * sends a CheckCode request for the phone. initEvents relies on initViews having looked up every
 * view it attaches listeners to.
 */
package com.nortalor.insbuykeep.activity.regist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.dialog.DialogIncludeActivity;
import com.nortalor.insbuykeep.activity.me.phone.SecurityThread;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.AreaModel;
import com.nortalor.insbuykeep.model.PCAModel;
import com.nortalor.insbuykeep.util.AddressUtils;
import com.nortalor.insbuykeep.util.AreaUtil;
import com.nortalor.insbuykeep.util.GetAreaData;
import com.nortalor.insbuykeep.util.Utils;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.base.BaseActivity;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqCheckCodeBycellphone;
import com.telnedex.mobile.basic.response.ResArea;

import java.util.ArrayList;

public class DBBRegistActivity extends BaseInsbuyActivity {

	private ImageView iv_check, iv_code;
	TextView tv_icon_security;
	private TextView tv_check;
	private EditText et_regist_phone, et_regist_security_code,
			et_regist_invitation_code, et_regist_nickname;
	private Button btn_next;
	private View tv_regist_agreement;
	TextView regist_agreement;
	SecurityThread securityThread;
	private TextView et_addres;
	/**
	 * False means the agreement is accepted, which is the starting state. iv_check and tv_check
	 * both flip it and swap the checkbox drawable to match, and btn_next refuses to continue while
	 * it is true.
	 */
	private boolean disagree = false;
	private String IPAddress = "";
	/**
	 * Region names passed to the next step; they stay empty until the IP lookup or the picker sets
	 * them.
	 */
	private String province = "";
	private String city = "";
	/**
	 * 打开省市区选择列表的requestCode
	 */
	private static final int REQ_CODE_CITY = 100;
	private OptionsPickerView pvOptions;
	private ArrayList<AreaModel> options1Items = new ArrayList<AreaModel>();// 一级数据
	private ArrayList<ArrayList<AreaModel>> options2Items = new ArrayList<ArrayList<AreaModel>>();// 二级数据

	private View vw_regist_root;

	@Override
	protected void contentView() {
		setContentView(R.layout.fragment_regist_main);
	}

	@Override
	protected void initViews() {
		super.initHead();
		initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
				View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

		txt_head_centre.setText("注册");

		iv_check = (ImageView) findViewById(R.id.iv_check);
		tv_regist_agreement = findViewById(R.id.iv_check_layout);
		regist_agreement = (TextView) findViewById(R.id.tv_regist_agreement);
		tv_icon_security = (TextView) findViewById(R.id.tv_icon_security);
		iv_code = (ImageView) findViewById(R.id.iv_code);
		tv_check = (TextView) findViewById(R.id.tv_check);
		et_regist_phone = (EditText) findViewById(R.id.et_regist_phone);
		et_addres = (TextView) findViewById(R.id.et_addres);
		et_regist_security_code = (EditText) findViewById(R.id.et_regist_security_code);
		et_regist_invitation_code = (EditText) findViewById(R.id.et_regist_invitation_code);
		et_regist_nickname = (EditText) findViewById(R.id.et_regist_nickname);
		btn_next = (Button) findViewById(R.id.btn_next);
		// Prefills the region from the IP lookup. If its callback runs after the user has picked a
		// region, it keeps that choice.
		getAddress();

	}

	@Override
	protected void initEvents() {
		iv_check.setOnClickListener(this);
		tv_regist_agreement.setOnClickListener(this);
		tv_icon_security.setOnClickListener(this);
		iv_code.setOnClickListener(this);
		tv_check.setOnClickListener(this);
		regist_agreement.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		et_addres.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			// Checks run in a fixed order and stop at the first failure with a toast: phone
			// present, phone format, code present, region text present, agreement accepted. Phone
			// and code are trimmed; the region text is not.
			if (StringUtil.isEmpty(et_regist_phone.getText().toString().trim())) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!isMobileNO(et_regist_phone.getText().toString().trim())) {
				Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
			if (StringUtil.isEmpty(et_regist_security_code.getText().toString().trim())) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}

			// Only the displayed region text is checked here; the province and city values sent on
			// come from the fields that are set together with this text.
			if (StringUtil.isEmpty(et_addres.getText().toString())) {
				Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
				return;
			}

			if (disagree) {
				Toast.makeText(this, "请阅读用户协议并同意", Toast.LENGTH_SHORT).show();
				return;
			}
			if (this instanceof BaseActivity) {
				Bundle bundle = new Bundle();
				bundle.putString("phoneNum", et_regist_phone.getText()
						.toString().trim());
				bundle.putString("securityCode", et_regist_security_code
						.getText().toString().trim());
				bundle.putString("nickName", et_regist_nickname.getText()
						.toString().trim());
				bundle.putString("province", province);
				bundle.putString("city", city);

				// An empty invitation code skips both checks and is still sent as an empty string.
				// A non-empty one must have one of the four lengths and differ from the phone. For
				// example, a 12-character code is rejected by the first check, and an 11-character
				// code equal to the phone is rejected by the second.
				if (!(StringUtil.isEmpty(et_regist_invitation_code.getText()
						.toString().trim()))) {
					if (et_regist_invitation_code.getText().toString().trim()
							.length() == 11
							|| et_regist_invitation_code.getText().toString()
									.trim().length() == 10
							|| et_regist_invitation_code.getText().toString()
									.trim().length() == 15
							|| et_regist_invitation_code.getText().toString()
									.trim().length() == 18) {
						// 邀请码长度须为10、11、15或18位
					} else {
						Toast.makeText(this, "邀请码不正确", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					if (et_regist_phone.getText().toString().trim()
							.equals(et_regist_invitation_code.getText()
									.toString().trim())) {
						Toast.makeText(this, "邀请码不能与注册账号相同！",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				bundle.putString("invitationCode", et_regist_invitation_code
						.getText().toString().trim());

				// Reached only when every check passes; an earlier return discards the partly
				// filled bundle.
				openActivity(RegistStepOneActivity.class, bundle);

			}
			break;
		case R.id.et_addres:
			// 打开地址选择页面
			hideKeyborad();
			// When building or showing the picker throws, the area list cached as JSON under
			// "area" in the "loading" preferences is parsed. If it is missing or has no areas,
			// GetAreaData.getArea fetches it; otherwise it goes into Utils.resArea and AreaUtil
			// rebuilds the province and city data. The picker is not reopened here, so either way
			// the user is asked to tap again.
			try {
				ShowPickerView();
			} catch (Exception e1) {
				ResArea xml = JsonUtil.json2entity(PreferenceUtil
						.getInstance(DBBRegistActivity.this, "loading")
						.getPrefString("area", ""), ResArea.class);
				if (xml == null || xml.getAreas() == null
						|| xml.getAreas().size() <= 0) {
					GetAreaData.getArea(this, true);
				} else {
					Utils.resArea = xml;
					AreaUtil.setProvincesData(this);
					AreaUtil.setCitysData(this);
				}
				Toast("获取地区信息失败，请重新点击获取！");
			}
			break;

		case R.id.iv_check:
			if (disagree) {
				iv_check.setBackgroundResource(R.drawable.icon_user_protocol_agree);
				disagree = false;
			} else {
				iv_check.setBackgroundResource(R.drawable.icon_user_protocol_disagree);
				disagree = true;
			}
			break;
		case R.id.tv_regist_agreement:
			openConfigAppContent("userProtocol", "用户协议");
			break;
		case R.id.tv_check:
			if (disagree) {
				iv_check.setBackgroundResource(R.drawable.icon_user_protocol_agree);
				disagree = false;
			} else {
				iv_check.setBackgroundResource(R.drawable.icon_user_protocol_disagree);
				disagree = true;
			}
			break;
		case R.id.fl_back:
			finish();
			break;
		case R.id.iv_code:// 邀请码说明提示
			Bundle bde = new Bundle();
			bde.putBoolean("clear", true);
			bde.putBoolean("ok", true);
			bde.putString("title", "提示");
			bde.putString("message", "如果您是经过朋友的推荐加入都保吧，请在此录入他/她的手机号或身份证号，成为他/她的伙伴！");
			openActivity(DialogIncludeActivity.class, bde);
			break;
		case R.id.tv_icon_security:
			// Same phone checks as btn_next, so no countdown or request starts for an empty or
			// malformed number.
			if (StringUtil.isEmpty(et_regist_phone.getText().toString().trim())) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!isMobileNO(et_regist_phone.getText().toString().trim())) {
				Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
			// Resets the counter i on the earlier SecurityThread before a new thread is started on
			// the same tv_icon_security view.
			if (securityThread != null) {
				securityThread.i = 0;
			}
			// The countdown starts before the request is built, so it keeps running even when
			// building the request throws.
			securityThread = new SecurityThread(tv_icon_security, getResources().getColor(R.color.color_font_green), getResources().getColor(R.color.color_font_gray));
			securityThread.start();
			// The CheckCode request carries only the trimmed phone. The entered code is not
			// checked here; it travels in the bundle and is sent later with the registration
			// request.
			ReqCheckCodeBycellphone cellphone = new ReqCheckCodeBycellphone();
			cellphone.setCellphone(et_regist_phone.getText().toString().trim());
			cellphone.setCmd("CheckCode");
			try {
				CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, cellphone)
						.showMsg(true, getResources().getString(R.string.checkcode), false).setInterf(new CustomHttp.Callback() {

							@Override
							public void onSuccess(String url, Res res) {
								// A server-side rejection is shown here; on a network failure
								// onFailure ends the countdown.
								if (!res.getResult()) {
									Toast.makeText(DBBRegistActivity.this, res.getError(), Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(String ex, Object data, java.lang.Throwable e) {
								if (securityThread != null) {
									securityThread.i = 0;
								}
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result other than REQ_CODE_CITY is read as carrying the SMS code in the "code" extra.
		if (resultCode == RESULT_OK) {
			if (requestCode != REQ_CODE_CITY) {
				et_regist_security_code.setText(data.getStringExtra("code"));
			}
		}
	}

	/**
	 * Asks AddressUtils to resolve a region from AppConfig.IP_ADDRESS. The callback writes
	 * province, city and the displayed "province city" text.
	 */
	private void getAddress() {
		AddressUtils.getAddress(this, AppConfig.IP_ADDRESS, new AddressUtils.OnShowAreaData() {

			@Override
			public void showAreaData(PCAModel data) {
				if (!StringUtil.isEmpty(province)) {
					return;
				}
				province = data.getProvinceName();
				city = data.getCityName();
				et_addres.setText(province + " " + city);
			}
		});
	}

	/**
	 * 底部弹出对话框
	 */
	private void ShowPickerView() {// 弹出选择器

		// 获取本地省市区数据
		ArrayList<AreaModel> options1Items = Utils.options1ItemsArea;
		// These locals shadow the fields of the same names and read the lists held in Utils.
		// options2Items must hold one city list per province, in the same order, because the
		// callback indexes it with the province position.
		ArrayList<ArrayList<AreaModel>> options2Items = Utils.options2ItemsArea;
		OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int option3, View v) {
				// 返回的分别是三个级别的选中位置
				String tx = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(options2).getName();
				province = options1Items.get(options1).getPickerViewText();
				city = options2Items.get(options1).get(options2).getName();
				et_addres.setText(province + " " + city);
			}
		}).setSelectOptions(0, 1).setTitleText("城市选择").setDividerColor(getResources().getColor(R.color.dbb_green)).setTextColorCenter(Color.BLACK)// 设置选中项的颜色
				.setContentTextSize(20).build();

		// Passing two lists builds a two-level picker; setSelectOptions(0, 1) above preselects the
		// first province and its second city.
		pickerView.setPicker(options1Items, options2Items);// 二级选择器
		pickerView.show();

	}

}
