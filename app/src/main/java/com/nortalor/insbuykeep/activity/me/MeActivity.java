/*
 * Shows and edits the signed-in user's profile. initViews fills every row from the "account"
 * preference store, computes the age from the stored birthday, and starts the credit-level and
 * bank-card requests. onResume refreshes the phone, nickname, avatar and VIP badge. Gender, career
 * and birthday edits each send a modify request through CustomHttp and write the value back to
 * preferences on success. A new avatar passes from the camera or album through onActivityResult,
 * where it is scaled and saved, then to a worker-thread upload. A handler message then drives
 * getPostHeadImage and getHeadImageUrl, which ends the progress dialog.
 */
package com.nortalor.insbuykeep.activity.me;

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
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.fentero.datepicker.TypeDialog;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.mywallet.bank.AddBankCardActivity;
import com.nortalor.insbuykeep.activity.me.nickname.NickNameActivity;
import com.nortalor.insbuykeep.activity.me.phone.ChangePasswordActivity;
import com.nortalor.insbuykeep.activity.me.phone.GetPhoneSecurityCodeActivity;
import com.nortalor.insbuykeep.activity.me.phone.UserNewPhoneActivity;
import com.nortalor.insbuykeep.activity.me.sign.SignActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.MeHeadModel;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.CircleImageView2;
import com.nortalor.insbuykeep.util.FileUtil;
import com.nortalor.insbuykeep.util.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnedex.account.api.Gender;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqGetHeadImageUrl;
import com.telnedex.mobile.account.request.ReqListBankno;
import com.telnedex.mobile.account.request.ReqModiBirday;
import com.telnedex.mobile.account.request.ReqModiCareer;
import com.telnedex.mobile.account.request.ReqModiGender;
import com.telnedex.mobile.account.request.ReqPostHeadImage;
import com.telnedex.mobile.account.response.ResListBankno;
import com.telnedex.mobile.basic.request.ReqArea;
import com.telnedex.mobile.wallet.request.ReqGetCredit;
import com.telnedex.mobile.wallet.response.ResGetCredit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 用户信息
 */
@SuppressLint("SimpleDateFormat")
public class MeActivity extends BaseInsbuyActivity {

	/**
	 * Back control in the header; onClick finishes the activity when it is tapped.
	 */
	private View v_back;

	// 头像按钮
	private static CircleImageView2 iv_me_head_photo;

	/**
	 * Tappable rows; initEvents routes each one to onClick.
	 */
	private TableRow tab_me_pwd, tab_bank_card, tab_me_phone, tab_me_name, tab_me_sex, tab_me_work, tab_me_city, tab_me_age;
	private TextView tv_me_phone, tv_me_sex, tv_me_age, tv_me_name, tv_me_city, tv_qualification, tv_real_name_info, tv_bank_card;
	/**
	 * Career is edited in place; the text is sent to getWork when the keyboard's editor action
	 * fires.
	 */
	private EditText tv_me_work;
    /**
     * 时间选择器
     */
    private TimePickerView pvTime;
    /**
     * 本地保存的生日
     */
    private String birthday;
    /**
     * 生日的日期部分（yyyy-MM-dd）
     */
    private String subbirthday;
    /**
     * Birthday chosen in the picker, formatted yyyy-MM-dd; kept in a field so the request's
     * success callback can store it and recompute the age.
     */
    private String dates;
    /**
     * txt_me_date shows the first-login time, txt_me_level the level title, and txt_me_bill the
     * points still needed for the next level.
     */
    private TextView tv_person_sign,txt_me_date,txt_me_bill,txt_me_level;
    private View iv_person_sign;
	/**
	 * Header nickname, bound to the layout id textView1.
	 */
	private TextView tv_me_head_name;
    // 从相册选择
    public static final int CHOOSE_PIC_CODE = 292;
    // 修改昵称
    public static final int CHOOSE_NICK_NAME = 293;
    // 拍照
    public static final int TAKE_PIC_CODE = 291;
    // 编辑个性签名
    public static final int EDIT_SIGN_NAME = 294;
    // 编辑地区信息
    public static final int EDIT_SIGN_PROVINCES = 295;
    private String string2Date;

	/**
	 * VIP badge and level container; both are looked up in onResume before isVip uses them.
	 */
	private TextView is_vip_head;
	private LinearLayout level_img;


	@Override
	protected void contentView() {
		setContentView(R.layout.layout_me_main);
	}

	/**
	 * Reads each profile value from the "account" preferences into the views and starts getLevel
	 * and getListBankno. getSex and getWork call this again after a successful update, so it
	 * repeats both requests and re-registers the back listener each time.
	 */
	@Override
	protected void initViews() {
		v_back = findViewById(R.id.txt_head_back);
		v_back.setOnClickListener(this);

        iv_me_head_photo = (CircleImageView2) findViewById(R.id.iv_me_head_photo);

		tab_me_pwd = (TableRow) findViewById(R.id.tab_me_pwd);
		tab_me_phone = (TableRow) findViewById(R.id.tab_me_phone);
		tab_bank_card = (TableRow) findViewById(R.id.tab_bank_card);
		tab_me_name = (TableRow) findViewById(R.id.tab_me_name);
		tab_me_sex = (TableRow) findViewById(R.id.tab_me_sex);
		tab_me_work = (TableRow) findViewById(R.id.tab_me_work);
		tab_me_city = (TableRow) findViewById(R.id.tab_me_city);
		tab_me_age = (TableRow) findViewById(R.id.tab_me_age);
		tv_me_head_name = (TextView) findViewById(R.id.textView1);
		txt_me_date = (TextView) findViewById(R.id.txt_me_date);
		txt_me_bill = (TextView) findViewById(R.id.txt_me_bill);
		txt_me_level = (TextView) findViewById(R.id.txt_me_level);
		tv_me_phone = (TextView) findViewById(R.id.tv_me_phone);
		tv_me_sex = (TextView) findViewById(R.id.tv_me_sex);
		tv_me_work = (EditText) findViewById(R.id.tv_me_work);
		tv_me_age = (TextView) findViewById(R.id.tv_me_age);
		tv_me_name = (TextView) findViewById(R.id.tv_me_name);
		tv_me_city = (TextView) findViewById(R.id.tv_me_city);
        tv_qualification = (TextView) findViewById(R.id.tv_qualification);
        tv_real_name_info = (TextView) findViewById(R.id.tv_real_name_info);
        tv_bank_card = (TextView) findViewById(R.id.tv_bank_card);
        tv_person_sign = (TextView) findViewById(R.id.tv_person_sign);
        iv_person_sign = findViewById(R.id.iv_person_sign);

		// Missing values show as empty text, except the first-login time and the signature, which
		// have fallback text.
		tv_me_head_name.setText(PreferenceUtil.getInstance(this, "account").getPrefString("nickname", ""));
		tv_me_name.setText(PreferenceUtil.getInstance(this, "account").getPrefString("nickname", ""));
		tv_me_work.setText(PreferenceUtil.getInstance(this, "account").getPrefString("usertype", ""));
		txt_me_date.setText(PreferenceUtil.getInstance(this, "account").getPrefString("firstlogintime", "2015-10-20 15:48:32"));
		tv_person_sign.setText(PreferenceUtil.getInstance(this, "account").getPrefString("sign", "编辑个性签名"));

        /**
         * 获取省市区
         * province
         * city
         * district
         */
        String province = PreferenceUtil.getInstance(this, "account").getPrefString("province", "");
        String city = PreferenceUtil.getInstance(this, "account").getPrefString("city", "");
        String district = PreferenceUtil.getInstance(this, "account").getPrefString("district", "");
        // A region shows only when both province and city are stored. A province containing "热门"
        // is left out. For example, province "P", city "C" and district "D" give "P-C-D", or "C-D"
        // for such a province; with no district they give "P-C" or "C".
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            if (!TextUtils.isEmpty(district)) {
                if (province.contains("热门")) {
                    tv_me_city.setText(city + "-" + district);
                } else {
                    tv_me_city.setText(province + "-" + city + "-" + district);
                }
            } else {
                if (province.contains("热门")) {
                    tv_me_city.setText(city);
                } else {
                    tv_me_city.setText(province + "-" + city);
                }
            }
        } else {
            tv_me_city.setText("");
        }

		// A stored image number is formatted into IMAGE_DOWN_URL and loaded by xUtils BitmapUtils;
		// an empty one shows the bundled default photo.
		String imgNo = PreferenceUtil.getInstance(this, "account").getPrefString("imgno", "");
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		if (!"".equals(imgNo)) {
			bitmapUtils.display(iv_me_head_photo, String.format(AppConfig.IMAGE_DOWN_URL, imgNo));
		} else {
			iv_me_head_photo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_null_photo));
		}
		try {
			// substring(0, 10) keeps the date part of either "yyyy-MM-dd HH:mm:ss" or
			// "yyyy-MM-dd". A shorter string throws, and the catch leaves the age text as it was.
			// The text "0" for no birthday is also what showTimePackerDialog checks.
			birthday = PreferenceUtil.getInstance(this, "account").getPrefString("birthday", "");
			if (birthday == null || "".equals(birthday)) {
				tv_me_age.setText("0");
			} else {
				subbirthday = birthday.substring(0, 10);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date curDate = new Date();
				Date mBirthDate = df.parse(subbirthday);
				// Age is whole days elapsed plus one, divided by 365 and truncated. For example,
				// 3652 days gives 3653 / 365 = 10.008, so 10.
				long betweenDate = (curDate.getTime() - mBirthDate.getTime()) / (60 * 60 * 24 * 1000) + 1;
				int age = (int) (betweenDate / 365f);
				tv_me_age.setText(age + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Gender may be stored as "Male"/"Female" or as the labels "男"/"女"; getSex stores the
		// label. A missing key matches the first test through its "男" default. Any other value
		// leaves the layout's text.
		if ("Male".equals(PreferenceUtil.getInstance(this, "account").getPrefString("gender", "男")) || "男".equals(PreferenceUtil.getInstance(this, "account").getPrefString("gender", "男"))) {
			tv_me_sex.setText("男");

		} else if ("Female".equals(PreferenceUtil.getInstance(this, "account").getPrefString("gender", "女")) || "女".equals(PreferenceUtil.getInstance(this, "account").getPrefString("gender", "女"))) {
			tv_me_sex.setText("女");
		}

        //显示用户当前等级
        getLevel();

        // Any stored "audit" value counts as real-name verified; only a missing key shows the
        // unverified label.
        if (PreferenceUtil.getInstance(this, "account").getPrefString("audit", null) == null) {
            tv_real_name_info.setText("未实名");
        } else {
            tv_real_name_info.setText("已实名");
        }

        // Only certStatus "2" counts as certified; a missing key or any other value shows the
        // uncertified label.
        if (PreferenceUtil.getInstance(this, "account").getPrefString("certStatus", null) == null) {
            tv_qualification.setText("未认证");
        } else if (PreferenceUtil.getInstance(this, "account").getPrefString("certStatus", null).equals("2")) {
            tv_qualification.setText("已认证");
        } else {
            tv_qualification.setText("未认证");
        }

        getListBankno();

	}

    /**
     * Checks whether any bank card is bound, with no progress message. A null or empty bInfos list
     * shows the unbound label, otherwise the bound label. A failed request or a false result
     * leaves the label as it is.
     */
    private void getListBankno() {
        ReqListBankno req = new ReqListBankno();
        req.setAccount(Constants.ACCOUNT);
        req.setCmd("ListBankno");
        try {
            CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String tag, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        String src = res.getPayload().toString();
                        ResListBankno userS = JsonUtil.json2entity(src, ResListBankno.class);
                        if (userS.getbInfos() == null || userS.getbInfos().size() <= 0) {
                            tv_bank_card.setText("未绑定");
                        } else {
                            tv_bank_card.setText("已绑定");
                        }
                    }
                }

                @Override
                public void onFailure(String tag, Object errMsg, Throwable t) {}
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


	/**
	 * Fetches the credit figure from the wallet service while a progress message shows. The level
	 * title comes from the stored "level" preference, not from the response; the credit is shown
	 * as the points missing for the next level. For example, "Level2" with credit 150 gives "二袋长老"
	 * and "距离三袋长老还差150积分".
	 */
	public void getLevel() {
		ReqGetCredit req = new ReqGetCredit();
		req.setCmd("GetCredit");
		try {
			CustomHttp.getInstance(AppConfig.WALLET_URL, this, req).showMsg(true, "正在获取数据...", false).setInterf(
				new CustomHttp.Callback() {
					@Override
					public void onSuccess(String tag, Res res) {
						if (res.getResult() && res.getPayload() != null) {
							String src = res.getPayload().toString();
							ResGetCredit reCredit = JsonUtil.json2entity(src, ResGetCredit.class);

							String credit = reCredit.getCredit() + "";

							if ("Level0"
									.equals(PreferenceUtil.getInstance(MeActivity.this, "account").getPrefString("level", ""))) {
								txt_me_level.setText("小叫花儿");
								txt_me_bill.setText("距离一袋长老还差" + credit + "积分");

							} else if ("Level1"
									.equals(PreferenceUtil.getInstance(MeActivity.this, "account").getPrefString("level", ""))) {
									txt_me_level.setText("一袋长老");
									txt_me_bill.setText("距离二袋长老还差" + credit + "积分");
							} else if ("Level2"
									.equals(PreferenceUtil.getInstance(MeActivity.this, "account").getPrefString("level", ""))) {
									txt_me_level.setText("二袋长老");
									txt_me_bill.setText("距离三袋长老还差" + credit + "积分");
							} else if ("Level3"
									.equals(PreferenceUtil.getInstance(MeActivity.this, "account").getPrefString("level", ""))) {
									txt_me_level.setText("三袋长老");
								txt_me_bill.setText("距离四袋长老还差" + credit + "积分");
							} else if ("Level4"
									.equals(PreferenceUtil.getInstance(MeActivity.this, "account").getPrefString("level", ""))) {
									txt_me_level.setText("四袋长老");
								txt_me_bill.setText("距离五袋长老还差" + credit + "积分");
							} else if ("Level5"
									.equals(PreferenceUtil.getInstance(MeActivity.this, "account").getPrefString("level", ""))) {
									txt_me_level.setText("五袋长老");
								txt_me_bill.setText("距离六袋长老还差" + credit + "积分");
							} else if ("Level6"
									.equals(PreferenceUtil.getInstance(MeActivity.this, "account").getPrefString("level", ""))) {
									txt_me_level.setText("六袋长老");
								txt_me_bill.setText("距离七袋长老还差" + credit + "积分");
							} else if ("Level7"
									.equals(PreferenceUtil.getInstance(MeActivity.this, "account").getPrefString("level", ""))) {
									txt_me_level.setText("七袋长老");
								txt_me_bill.setText("距离八袋长老还差" + credit + "积分");
							} else if ("Level8"
									.equals(PreferenceUtil.getInstance(MeActivity.this, "account").getPrefString("level", ""))) {
									txt_me_level.setText("八袋长老");
								txt_me_bill.setText("距离九袋长老还差" + credit + "积分");
							} else if ("Level9"
									.equals(PreferenceUtil.getInstance(MeActivity.this, "account").getPrefString("level", ""))) {
									// Level9 has no next tier, so txt_me_bill is not set in this
									// branch.
									txt_me_level.setText("九袋长老");
							} else {
								txt_me_level.setText("未知");
							}

						} else {
							// A false result or empty payload shows the server's error text; the
							// failure callback does nothing.
							Toast(res.getError());
						}
					}

					@Override
					public void onFailure(String url, Object errMsg, Throwable t) {

					}

				}).runGet();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Values written to preferences while this screen was hidden are re-read on each resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (!"".equals(PreferenceUtil.getInstance(this, "account").getPrefString("cellphone", ""))) {
			// When a phone number is stored, it passes through Utils.getIphone before display;
			// with none, the row asks the user to bind one.
			tv_me_phone.setText(Utils.getIphone(PreferenceUtil.getInstance(this, "account").getPrefString("cellphone", "")));
		} else {
			tv_me_phone.setText("请绑定手机号");
		}

		tv_me_head_name.setText(PreferenceUtil.getInstance(this, "account").getPrefString("nickname", ""));

		String imgNo = PreferenceUtil.getInstance(this, "account").getPrefString("imgno", "");
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		if (!"".equals(imgNo)) {
			bitmapUtils.display(iv_me_head_photo, String.format(AppConfig.IMAGE_DOWN_URL, imgNo));
		} else {
			iv_me_head_photo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_null_photo));
		}

		is_vip_head = (TextView)findViewById(R.id.is_vip_head);
		level_img = (LinearLayout)findViewById(R.id.level_img);

		isVip();


	}

	/**
	 * Reads from the "user" store, not "account". The badge shows only when bigvflag is "true":
	 * isvip "1" uses ico_myvip, "2" uses ico_vip, and anything else hides it. bigvflag "false"
	 * hides it, and any other bigvflag value leaves its visibility unchanged.
	 */
	public void isVip(){

		String isvip = PreferenceUtil.getInstance(this, "user").getPrefString("userisvip", "0");
		String bigvflag = PreferenceUtil.getInstance(this, "user").getPrefString("bigvflag", "false");

		if (bigvflag.equals("true")) {

			if (isvip.equals("1")) {
				is_vip_head.setVisibility(View.VISIBLE);
				is_vip_head.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_myvip));

			}else if (isvip.equals("2")){
				is_vip_head.setVisibility(View.VISIBLE);
				is_vip_head.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_vip));

			}else {
				is_vip_head.setVisibility(View.GONE);
			}


		}else if (bigvflag.equals("false")) {
			is_vip_head.setVisibility(View.GONE);

		}

	}

	/**
	 * The region list is fetched only while the "loading" store has no "area" key, which getArea
	 * writes on success.
	 */
	@Override
	protected void initEvents() {

		if (!PreferenceUtil.getInstance(this, "loading").hasKey("area")) {
			getArea();
		}

		iv_me_head_photo.setOnClickListener(this);

		tab_bank_card.setOnClickListener(this);
		tab_me_pwd.setOnClickListener(this);
		tab_me_phone.setOnClickListener(this);
		tab_me_name.setOnClickListener(this);
		tab_me_sex.setOnClickListener(this);
		tab_me_work.setOnClickListener(this);

		tab_me_city.setOnClickListener(this);
		tab_me_age.setOnClickListener(this);
		tv_person_sign.setOnClickListener(this);
		iv_person_sign.setOnClickListener(this);
        tv_me_work.setOnClickListener(this);
		// Any editor action submits the typed career and makes the field unfocusable again until
		// it or its row is tapped. Returning false lets the default action handling run as well.
		tv_me_work.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				getWork(tv_me_work.getText().toString());
				tv_me_work.setFocusable(false);
				return false;
			}
		});


	}


	/**
	 * Options for the gender dialog; index selects from it.
	 */
	String[] sex = { "男", "女" };

	/**
	 * Options for the career dialog; position selects from it.
	 */
	String[] work = { "保险业务员" };

	/**
	 * Last position reported by the gender dialog; reset to 0 each time the dialog opens.
	 */
	int index = 0;

	/**
	 * Last position reported by the career dialog; reset to 0 each time the dialog opens.
	 */
	int position = 0;

	/**
	 * The base class handles the click first. The shared Intent is filled only by the branches
	 * that start a screen for a result.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);

		Intent intent = new Intent();

		switch (view.getId()) {
			/**
			 * 选择头像
			 */
			case R.id.iv_me_head_photo:
				showSelectDialog();
				break;

			case R.id.tab_me_pwd:
				openActivity(ChangePasswordActivity.class);
				break;

			// The career field is made focusable only on tap; the editor-action listener turns
			// focus off again after submitting.
			case R.id.tv_me_work:
				tv_me_work.setFocusable(true);
				tv_me_work.setFocusableInTouchMode(true);
				tv_me_work.requestFocus();
				break;

			case R.id.tab_me_phone:
				// With a stored phone number the user goes to the security-code screen; without
				// one, to the screen for binding a new number.
				if (!"".equals(PreferenceUtil.getInstance(this, "account").getPrefString("cellphone", ""))) {
					openActivity(GetPhoneSecurityCodeActivity.class);
				} else {
					openActivity(UserNewPhoneActivity.class);
				}
				break;

			case R.id.tab_bank_card:
				startActivity(new Intent(this, AddBankCardActivity.class));
				break;

			case R.id.tv_person_sign:
			case R.id.iv_person_sign:
				// The current signature goes out as the "signature" extra; the edited text comes
				// back under request code EDIT_SIGN_NAME as "sign_text".
				intent.setClass(this, SignActivity.class);
				intent.putExtra("signature", tv_person_sign.getText().toString());
				startActivityForResult(intent, EDIT_SIGN_NAME);
				break;

			case R.id.tab_me_name:
				// The current nickname goes out as "name"; the result returns under
				// CHOOSE_NICK_NAME as "nick_name".
				intent.setClass(this, NickNameActivity.class);
				intent.putExtra("name", tv_me_name.getText().toString());
				startActivityForResult(intent, CHOOSE_NICK_NAME);
                break;

			case R.id.tab_me_sex:
				showSexDialog();
				break;

			case R.id.tab_me_work:
				tv_me_work.setFocusable(true);
				tv_me_work.setFocusableInTouchMode(true);
				tv_me_work.requestFocus();
				break;


			case R.id.tab_me_age:
				showTimePackerDialog();
				break;

			case R.id.tab_me_city:
				// The region row only shows a toast; region text changes here only through an
				// EDIT_SIGN_PROVINCES result.
				Toast("不支持手工修改省市，请联系在线客服");
				break;

			case R.id.txt_head_back:
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * 选择头像
	 * 拍照或相册
	 */
	@SuppressLint("InflateParams")
	public void showSelectDialog() {
		// The dialog is shown before its content is set, because its window attributes are read
		// after show. The width is set to the screen width and the dialog sits at the bottom. It
		// is not cancelable, so it closes only through its own buttons. AnimUtil.translationYAnim
		// is given 300 and an offset of three times dimension_40 down to 0.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(false);
		dialog.show();
		View view = getLayoutInflater().inflate(R.layout.dialog_select_photo,
				null);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = getResources().getDisplayMetrics().widthPixels;
		lp.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(lp);
		dialog.setContentView(view);
		AnimUtil.translationYAnim(view, 300, 3 * getResources().getDimension(R.dimen.dimension_40), 0);

		View.OnClickListener itemClick = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					// Taking a photo closes the chooser at once. The album path keeps it open and
					// hands it to openAlbum, and onActivityResult dismisses it after the pick.
					case R.id.tv_take_photo:
						takePic();
						dialog.dismiss();
						break;
					case R.id.tv_select_from_photo:
						openAlbum(dialog);
						break;
					case R.id.tv_cancle:
						dialog.dismiss();
						break;
					default:
						break;
				}
			}
		};
		view.findViewById(R.id.tv_take_photo).setOnClickListener(itemClick);
		view.findViewById(R.id.tv_select_from_photo).setOnClickListener(itemClick);
		view.findViewById(R.id.tv_cancle).setOnClickListener(itemClick);

	}

	/**
	 * 打开相册
	 * @param dialog
	 */
	public void openAlbum(final AlertDialog dialog) {

		// Below API 23, storage permission is granted at install. From API 23 on,
		// WRITE_EXTERNAL_STORAGE is checked at runtime; if it is missing, it is requested with
		// code 101 and the picker is not opened in this call.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
			// 系统版本低于Android 6.0，无需动态申请权限
			System.out.println("sdk < 23");
			photoShowFromphone(dialog);

		}else {
			System.out.println("sdk 6.0");
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				System.out.println("权限已经有了");
				photoShowFromphone(dialog);
			}else {
				System.out.println("申请该权限");
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
			}
		}

	}

	/**
	 * 打开照相机
	 */
	public void takePic() {

		// Same pattern as openAlbum, but for CAMERA, with request code 100; the camera starts only
		// when the permission is already held.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
			// 系统版本低于Android 6.0，无需动态申请权限
			System.out.println("sdk < 23");
			takePhoto();

		}else {
			System.out.println("sdk 6.0");
			// 系统版本在Android6.0以上
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				// 有调取相机权限时
				takePhoto();
			}else {
				// 无调取相机权限时
				System.out.println("申请该权限");
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
			}
		}

	}


	/**
	 * index is reset so that confirming without scrolling picks the first entry. TypeDialog
	 * reports each selection through onFinish, and the confirm button reads the latest one.
	 */
	public void showSexDialog() {
		index = 0;
		final TypeDialog dialog = new TypeDialog(this, R.style.dialog);
		dialog.setList(Arrays.asList(sex));
		dialog.initView();
		dialog.setButtonClick(new TypeDialog.ButtonClick(){
			@Override
			public void onConfirm(View view) {
				// For example, a reported position of 1 sends getSex("女").
				getSex(sex[index]);
				dialog.dismiss();
			}

			@Override
			public void onCancle(View view) {
				dialog.dismiss();
			}

		});

		dialog.setOnFisish(new TypeDialog.Finish() {
			@Override
			public void onFinish(int position) {
				index = position;
			}
		});
		dialog.show();
		// Window width and bottom gravity are applied after show, when the dialog window exists.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = getResources().getDisplayMetrics().widthPixels;
		lp.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(lp);
		AnimUtil.translationYAnim(dialog.getView(), 300, 3 * getResources().getDimension(R.dimen.dimension_40), 0);

	}

	/**
	 * Mirrors showSexDialog for career. The list has one entry, so position can only be 0.
	 */
	public void showWorkDialog() {
		position = 0;
		final TypeDialog dialog = new TypeDialog(this, R.style.dialog);
		dialog.setList(Arrays.asList(work));
		dialog.initView();
		dialog.setButtonClick(new TypeDialog.ButtonClick(){
			@Override
			public void onConfirm(View view) {
				getWork(work[position]);
				dialog.dismiss();
			}

			@Override
			public void onCancle(View view) {
				dialog.dismiss();
			}
		});

		dialog.setOnFisish(new TypeDialog.Finish() {
			@Override
			public void onFinish(int position) {
				// The callback parameter shadows the field, so the field is written through
				// MeActivity.this.
				MeActivity.this.position = position;
			}
		});
		dialog.show();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = getResources().getDisplayMetrics().widthPixels;
		lp.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(lp);
		AnimUtil.translationYAnim(dialog.getView(), 300, 3 * getResources().getDimension(R.dimen.dimension_40), 0);

	}

	/**
	 * 显示时间选择器
	 */
	public void showTimePackerDialog() {
		TextView txt_title;
		txt_title = new TextView(this);
		Date date = new Date();
		TLog.e("", subbirthday + "");

		Date startDay = null;
		// Age text "0" means no birthday is stored, so the picker opens on today. Otherwise it
		// opens on the stored birthday's first ten characters, parsed as yyyy-MM-dd.
		if ("0".equals(tv_me_age.getText().toString())) {
			Calendar calendar = Calendar.getInstance();
			startDay = calendar.getTime();
		} else {
			String userStartTime = PreferenceUtil.getInstance(MeActivity.this, "account").getPrefString("birthday", "");
			startDay = DateUtil.string2Date(userStartTime.substring(0, 10), "yyyy-MM-dd");
		}

		// selectedDate serves as the upper bound of the selectable range (one year ahead of now),
		// and startDate as the lower bound (80 years back). endDate is the date the picker opens
		// on.
		Calendar selectedDate = Calendar.getInstance();// 可选范围的结束时间
		selectedDate.add(Calendar.MONTH, 12);
		Calendar startDate = Calendar.getInstance();
		startDate.add(Calendar.YEAR, -80);
		Calendar endDate = Calendar.getInstance();
		endDate.setTime(startDay);
		// 时间选择器
		pvTime = new TimePickerView.Builder(MeActivity.this,
				new TimePickerView.OnTimeSelectListener() {

					@Override
					public void onTimeSelect(Date date, View v) {
						// The picked date is sent with " 00:00:00" appended. On success only the
						// ten-character date is stored under "birthday", which the substring(0,
						// 10) calls elsewhere accept. The age is recomputed with the same
						// days-plus-one over 365 formula as in initViews.
						dates = DateUtil.date2String(date, "yyyy-MM-dd");
						try {
							ReqModiBirday req = new ReqModiBirday();
							req.setAccount(Constants.ACCOUNT);
							req.setCmd("ModiBirday");
							req.setBirthday(dates + " 00:00:00");
							CustomHttp.getInstance(AppConfig.ACCOUNT_URL, MeActivity.this, req)
									.showMsg(true, "正在修改年龄...", false)
									.setInterf(
											new CustomHttp.Callback() {
												@Override
												public void onSuccess(String tag, Res res) {
													if (res.getResult() && res.getPayload() != null) {
														PreferenceUtil.getInstance(MeActivity.this, "account").setPrefString("birthday", dates);

														Date mBirthDate = DateUtil.string2Date(dates, "yyyy-MM-dd");
														Date curDate = new Date();
														try {
															long betweenDate = (curDate.getTime() - mBirthDate.getTime()) / (60 * 60 * 24 * 1000) + 1;
															int age = (int) (betweenDate / 365f);
															tv_me_age.setText(age + "");
														} catch (Exception e) {
															e.printStackTrace();
														}
													} else {
														// A false result or empty payload shows the server
														// error; the birthday and age stay unchanged.
														Toast(res.getError());
													}
												}

												@Override
												public void onFailure(
														String url,
														Object errMsg,
														Throwable t) {

												}

											}).runGet();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}).setType(new boolean[] { true, true, true, false, false, false }).setLabel("", "", "", "", "", "").setDividerColor(Color.DKGRAY).setContentSize(20).setDate(endDate).setRangDate(startDate, selectedDate).setTitleText("").build();
		pvTime.show();
	}

	/**
	 * Photo-source chooser kept from openAlbum so onActivityResult can close it after an album
	 * pick.
	 */
	AlertDialog dialog;
	private String imagePath;
	/**
	 * Upload progress dialog. It is created in onActivityResult and dismissed either on a failure
	 * along the upload chain or at the end of getHeadImageUrl.
	 */
	private ProgressDialog pDialog = null;

	/**
	 * 拍照保存的文件与压缩后待上传的文件
	 */
	File file;
	File files;


	/**
	 * Returns without starting the camera when external storage is not mounted. The photo path is
	 * the package name followed by insbuy/img under the external storage root, and the file name
	 * is the current millisecond time. Because EXTRA_OUTPUT is set, the camera writes the full
	 * image there, and onActivityResult reads it back through the file field.
	 */
	private void takePhoto() {
	/* 指定调用相机拍照后的照片存储的路径 */
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 判断sdcard是否存在
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "/" + getPackageName() + "/insbuy/img/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		file = new File(dir, System.currentTimeMillis() + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, TAKE_PIC_CODE);
	}

	/**
	 * 打开相册，相册未做图片裁剪
	 * @param dialog
	 */
	private void photoShowFromphone(AlertDialog dialog) {
		// Stored so the album result can dismiss the chooser.
		this.dialog = dialog;
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, CHOOSE_PIC_CODE);
	}

	/**
	 * 性别请求
	 *
	 * @param sex
	 */
	public void getSex(final String sex) {
		// "女" maps to Female; any other label maps to Male. On success the label itself is stored
		// under "gender", and initViews re-runs to redraw every row.
		ReqModiGender req = new ReqModiGender();
		req.setAccount(Constants.ACCOUNT);
		req.setCmd("ModiGender");
		if ("女".equals(sex)) {
			req.setGender(Gender.Female);
		} else {
			req.setGender(Gender.Male);
		}
		try {
			CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req)
					.showMsg(true, "正在修改性别...", false)
					.setInterf(
							new CustomHttp.Callback() {
								@Override
								public void onSuccess(String tag, Res res) {
									if (res.getResult() && res.getPayload() != null) {
										PreferenceUtil.getInstance(MeActivity.this, "account").setPrefString("gender", sex);
										initViews();
									} else {
										Toast(res.getError());
									}
								}

								@Override
								public void onFailure(String url, Object errMsg, Throwable t) {

								}

							}).runGet();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 职业请求
	 * 职业一般为保险业务员
	 *
	 * @param strwork
	 */
	public void getWork(final String strwork) {
		// The career text is sent as given, empty or not. On success it is stored under
		// "usertype", which initViews shows in tv_me_work.
		ReqModiCareer req = new ReqModiCareer();
		req.setAccount(Constants.ACCOUNT);
		req.setCmd("ModiCareer");
		req.setCareer(strwork);
		try {
			CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req)
					.showMsg(true, "正在修改职业...", false)
					.setInterf(
							new CustomHttp.Callback() {
								@Override
								public void onSuccess(String tag, Res res) {
									if (res.getResult() && res.getPayload() != null) {
										PreferenceUtil.getInstance(MeActivity.this, "account").setPrefString("usertype", strwork);
										initViews();
									} else {
										Toast(res.getError());
									}
								}

								@Override
								public void onFailure(String url, Object errMsg, Throwable t) {

								}

							}).runGet();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理拍照、相册、昵称、签名和地区的返回结果
	 *
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not examined. Each branch decides from the file, the returned Intent or
		// its extras whether anything happened.
		switch (requestCode) {
			/**
			 * 拍照
			 */
			case TAKE_PIC_CODE:
				// The progress dialog cannot be cancelled, so it stays until a branch below, or a
				// step of the upload chain, dismisses it.
				pDialog = new ProgressDialog(this);
				pDialog.setMessage("正在上传头像...");
				pDialog.setCancelable(false);
				pDialog.show();

				// If the camera wrote no file, or the file does not decode, the progress dialog is
				// closed and nothing is uploaded.
				if (file != null && file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
					if (bitmap == null) {
						pDialog.dismiss();
						return;
					}
					// The photo is scaled to 200×200 whatever its aspect ratio, so a 4000×3000
					// photo becomes a square. The full-size bitmap is recycled at once to free its
					// memory.
					Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
					bitmap.recycle();
					if (bmp != null) {
						iv_me_head_photo.setImageBitmap(bmp);
					}
					try {
						// The scaled bitmap goes to FileUtil.saveFile with "headImage" and the
						// package name; the returned file is what postFileFile uploads.
						files = FileUtil.saveFile(bmp, "headImage", getPackageName());
						postFileFile(files);
					} catch (IOException e) {
						pDialog.dismiss();
						e.printStackTrace();
					}
				} else {
					pDialog.dismiss();
				}
				break;
			/**
			 * 从相册选
			 */
			case CHOOSE_PIC_CODE:
				pDialog = new ProgressDialog(this);
				pDialog.setMessage("正在上传头像...");
				pDialog.setCancelable(false);
				pDialog.show();
				// A cancelled pick usually returns no Intent; both dialogs are then closed.
				if (data == null) {
					pDialog.dismiss();
					if (dialog != null) {
						dialog.dismiss();
					}
					return;
				}

				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				if (uri == null) {
					pDialog.dismiss();
					return;
				}
				// Looks up the image's DATA column into imagePath; the bytes for the upload are
				// read through the content resolver instead.
				Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
				if (actualimagecursor != null) {
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					if (actualimagecursor.getCount() > 0) {
						if (actualimagecursor.moveToFirst()) {
							imagePath = actualimagecursor.getString(actual_image_column_index);
						}
					}
				}
				byte[] datas = null;
				try {
					// Reading the stream from the content Uri gets the image bytes without needing
					// a file path.
					datas = FileUtil.readStream(getContentResolver().openInputStream(Uri.parse(uri.toString())));
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (datas == null) {
					pDialog.dismiss();
					return;
				}
				BitmapFactory.Options options = null;
				Bitmap bm = FileUtil.getPicFromBytes(datas, options);
				// Same 200×200 scaling as the camera branch, followed by recycling the decoded
				// original.
				Bitmap bmp = Bitmap.createScaledBitmap(bm, 200, 200, true);
				bm.recycle();
				if (bmp != null) {
					iv_me_head_photo.setImageBitmap(bmp);
				}
				if (dialog != null) {
					dialog.dismiss();
				}
				try {

					files = FileUtil.saveFile(bmp, "headImage", getPackageName());
					postFileFile(files);
				} catch (IOException e) {
					pDialog.dismiss();
					e.printStackTrace();
				}

				break;

			/**
			 * 修改昵称
			 */
			case CHOOSE_NICK_NAME:
				if (data == null) {
					return;
				}
				String nick_name = data.getStringExtra("nick_name");
				// An empty string leaves the view unchanged; a missing extra (null) falls through
				// to setText.
				if (nick_name != null && "".equals(nick_name)) {
					return;
				} else {
					tv_me_name.setText(nick_name);
				}

				break;
			/**
			 * 编辑个性签名
			 */
			case EDIT_SIGN_NAME:
				if (data == null) {
					return;
				}

				String sign_text = data.getStringExtra("sign_text");

				// Same rule as the nickname: an empty text is ignored, anything else replaces the
				// shown signature.
				if (sign_text != null && "".equals(sign_text)) {
					return;
				} else {
					tv_person_sign.setText(sign_text);
				}
				break;
			/**
			 * 编辑地区
			 */
			case EDIT_SIGN_PROVINCES:
				if (data == null) {
					return;
				}
				String sign_Provinces = data.getStringExtra("sign_Provinces");
				// Same rule for the region text returned under EDIT_SIGN_PROVINCES.
				if (sign_Provinces != null && "".equals(sign_Provinces)) {
					return;
				} else {
					tv_me_city.setText(sign_Provinces);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 上传图片文件
	 *
	 * @param files
	 */
	private void postFileFile(final File files) {

		// sendPost blocks on a synchronous HTTP call, so it runs on a new thread rather than the
		// main one.
		new Thread() {
			public void run() {
				try {
					MeActivity.this.sendPost(MeActivity.this, files);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}.start();

	}

	/**
	 * 上传图片接口返回的数据
	 */
	private static String response;
	/**
	 * Written by the upload thread in sendPost and read on the main thread by getPostHeadImage and
	 * getHeadImageUrl. The handler message is sent only after head has been assigned.
	 */
	private static MeHeadModel head;

	/**
	 * 同步上传头像图片，成功后通知主线程设置头像
	 */
	private String sendPost(Activity act, File files) {

		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		try {
			// Multipart body: part "file" streams the saved image with its length, name and type
			// application/octet-stream; part "type" is "headImage".
			params.addBodyParameter("file",new FileInputStream(files),files.length(), files.getName(), "application/octet-stream");
			params.addBodyParameter("type", "headImage");

			// sendSync blocks the worker thread until the reply arrives. The reply is parsed into
			// MeHeadModel, which gives the image number and URL used by the later steps.
			response = http.sendSync(HttpRequest.HttpMethod.POST,AppConfig.IMAGE_URL, params).readString();

			head = JsonUtil.json2entity(response, MeHeadModel.class);
			TLog.e("POST请求", head.getImage_url() + "POST请求=" + head.getImage_no());

			// Message 0 hands control to mhandler on the main thread, which starts
			// getPostHeadImage.
			Message message = new Message();
			message.what = 0;
			mhandler.sendMessage(message);

		} catch (Exception e) {
			// Any failure in upload or parsing closes the progress dialog and shows a toast. No
			// message is sent, so the head image is not registered.
			pDialog.dismiss();
			Toast("上传头像失败");
			e.printStackTrace();

		}

		return response;
	}

	/**
	 * Created with no Looper argument while the activity is built on the main thread, so
	 * handleMessage runs on the main thread.
	 */
	Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					getPostHeadImage();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 头像设置请求
	 */
	private void getPostHeadImage() {

		// Registers the uploaded image number as the account's head image. On success it shows the
		// uploaded URL and continues with getHeadImageUrl; on an error result, failure or
		// exception it closes the progress dialog.
		ReqPostHeadImage req = new ReqPostHeadImage();
		req.setAccount(Constants.ACCOUNT);
		req.setCmd("PostHeadImage");
		req.setImgno(head.getImage_no());
		try {
			CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req).showMsg(false, "", false).setInterf(
					new CustomHttp.Callback() {
						@Override
						public void onSuccess(String tag, Res res) {
							if (res.getResult() && res.getPayload() != null) {
								BitmapUtils bitmapUtils = new BitmapUtils(MeActivity.this);
								bitmapUtils.display(iv_me_head_photo, head.getImage_url());

								getHeadImageUrl();
							} else {
								Toast(res.getError());
								pDialog.dismiss();
							}
						}

						@Override
						public void onFailure(String url, Object errMsg, Throwable t) {
							pDialog.dismiss();
						}

					}).runGet();

		} catch (Exception e) {
			pDialog.dismiss();
			e.printStackTrace();
		}

    }


	/**
	 * 获取省市县的信息
	 */
	private void getArea() {
		// Fetches the province/city/district list. On success it stores the payload as JSON under
		// "area" in the "loading" store, along with isNeedLoadArea = true. Because initEvents
		// checks for "area", a successful fetch stops later fetches.
		ReqArea req = new ReqArea();
		req.setCmd("Area");
		req.setRiskCode("0501");
		try {
			CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true, "正在获取地区...", false).setInterf(new CustomHttp.Callback() {
				@Override
				public void onSuccess(String tag, Res res) {
					if (res.getResult() && res.getPayload() != null) {
						PreferenceUtil.getInstance(MeActivity.this, "loading").setPrefBoolean("isNeedLoadArea", true);
						PreferenceUtil.getInstance(MeActivity.this, "loading").setPrefString("area", JsonUtil.obj2Str(res.getPayload()));
					}
				}

				@Override public void onFailure(String url, Object errMsg, Throwable t) {
				}
			}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 头像获取
	 */
	private void getHeadImageUrl() {

		// Last step of the avatar chain; the response payload itself is not read. On success the
		// uploaded image number is saved as "imgno", so initViews and onResume load it; otherwise
		// the default photo is shown. Either way the progress dialog is closed.
		ReqGetHeadImageUrl req = new ReqGetHeadImageUrl();
		req.setAccount(Constants.ACCOUNT);
		req.setCmd("GetHeadImageUrl");
		try {
			CustomHttp.getInstance(AppConfig.ACCOUNT_URL, this, req).showMsg(false, "", false).setInterf(
					new CustomHttp.Callback() {
						@Override
						public void onSuccess(String tag, Res res) {
							if (res.getResult() && res.getPayload() != null) {
								PreferenceUtil.getInstance(MeActivity.this, "account").setPrefString("imgno", head.getImage_no());
							} else {
								iv_me_head_photo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_null_photo));

							}
							pDialog.dismiss();
						}

						@Override
						public void onFailure(String tag, Object msg, Throwable t) {
							pDialog.dismiss();
						}

					}).runGet();

		} catch (Exception e) {
			pDialog.dismiss();
			e.printStackTrace();
		}

	}


}
