/*
 * Runs the bank-card withdrawal screen: it shows the card and the withdrawable balance passed in
 * through the Intent, limits the amount field to a valid money format, and sends a Withdraw
 * request to the wallet service. onResume reloads money, lxType and bankInfo from the Intent, and
 * the withdraw click reads those fields, so the click depends on onResume having run first. The
 * isSelect flag gates submission; onMessageEvent sets it once the tax agreement is signed, and
 * tapping the agreement row fetches that agreement's page address. Choosing another card hands the
 * balance and lxType on to ChoseBankCarActivity and closes this screen.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.bank;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.dialog.DialogRulesActivity;
import com.nortalor.insbuykeep.activity.otherinsurance.H5InsurancesPricectivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.JSAndroidInterface;
import com.lidroid.xutils.BitmapUtils;
import com.telnedex.account.api.BankInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.basic.request.ReqJumpH5Url;
import com.telnedex.mobile.basic.response.ResJumpH5Url;
import com.telnedex.mobile.wallet.request.ReqWithdraw;
import com.telnedex.mobile.wallet.response.ResWithdraw;
import com.telnedex.wallet.api.PayType;

import java.math.BigDecimal;

public class WithdrawActivity extends BaseInsbuyActivity {
	private ImageView btn_radio;//协议按钮
	private TextView tv_withdraw_rules; //提现规则
	private TextView tv_withdraw_lastNum; // 尾号
	private TextView tv_withdraw_bankName; // 银行卡名称默认值
	private TableRow tr_bankCar_withdraw; // 银行卡
	private EditText ed_chose_money; // 显示金额文本框
	private Button btn_withdraw; // 提现按钮
	private ImageView iv_order_status_withdraw; // 银行图标
	private boolean isSelect = true;//是否阅读并同意协议，默认同意
	private TableRow tab_agree;//协议按钮

	/**
	 * Parsed from the "money" extra in onResume; it is the upper bound each entered amount is
	 * checked against.
	 */
	private Double money; // 判断可提现金额
	private String lxType; // 提现类型
	private String type;
	private BankInfo bankInfo; // 银行卡信息
	private TextView btn_jump;//协议按钮

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_chose_mony_car_bank);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		super.initViewTitle(R.string.get_cash);
		btn_withdraw = (Button) findViewById(R.id.btn_withdraw);// 提现按钮
		ed_chose_money = (EditText) findViewById(R.id.ed_chose_money);// 金额输入框
		tv_withdraw_lastNum = (TextView) findViewById(R.id.tv_withdraw_lastNum);// 银行卡尾号显示
		tv_withdraw_bankName = (TextView) findViewById(R.id.tv_withdraw_bankName);// 银行卡名称
		tv_withdraw_rules = (TextView) findViewById(R.id.tv_withdraw_rules);// 提现规则
		iv_order_status_withdraw = (ImageView) findViewById(R.id.iv_order_status_withdraw); // 银行图标
		tr_bankCar_withdraw = (TableRow) findViewById(R.id.tr_bankCar_withdraw); //银行卡信息一行
		btn_jump = (TextView)findViewById(R.id.btn_jump);//跳转提现协议页面
		btn_radio = (ImageView)findViewById(R.id.btn_radio);//是否阅读并同意协议按钮
		tab_agree = (TableRow)findViewById(R.id.tab_agree);//是否阅读并同意协议行

		// 编辑金额输入框，最多输入两位小数
		ed_chose_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Each setText below fires this watcher again with the corrected text, so each
				// rule is applied repeatedly until the text no longer changes.
				if (s.toString().contains(".")) {
					// A dot typed at the end when a dot already exists earlier, e.g. "1.5."
					// becomes "1.5" with the cursor moved to the end.
					if (s.length() - 1 != s.toString().indexOf(".")
							&& ".".equals(s.toString().subSequence(
									s.length() - 1, s.length()).toString())) {
						s = s.subSequence(0, s.length() - 1);
						ed_chose_money.setText(s);
						ed_chose_money.setSelection(s.length());
					} else if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						ed_chose_money.setText(s);
						ed_chose_money.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." and the cursor goes after the dot at index 2.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					ed_chose_money.setText(s);
					ed_chose_money.setSelection(2);
				}

				// A leading zero followed by a digit collapses to "0", e.g. "05" becomes "0", so
				// only "0" or "0." can start with zero.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						ed_chose_money.setText(s.subSequence(0, 1));
						ed_chose_money.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//协议部分
		tab_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getH5Insurance2(); //获取个税协议签署地址
			}
		});
	}

	/**
	 * Message type 0 marks the tax agreement as signed: it shows the agreed icon, turns the
	 * withdraw button green and lets the withdraw click proceed.
	 */
	public void onMessageEvent(JSAndroidInterface.EventMessage eventMessage) {
		if (eventMessage.getMessageType() == 0){
			//将按钮颜色设为绿色
			btn_radio.setBackgroundResource(R.drawable.icon_user_protocol_agree);
			btn_withdraw.setBackgroundColor(getResources().getColor(R.color.dbb_green));
			isSelect = true;
		}
	}


	//获取个税协议地址
	private void getH5Insurance2() {
		// Asks the basic service for the page address of the tax-collection agreement (state
		// "paymentTax") and opens it in H5InsurancesPricectivity.
		ReqJumpH5Url req = new ReqJumpH5Url();
		req.setCmd("JumpH5Url");
		req.setState("paymentTax"); //参数为paymentTax
		try {
			CustomHttp
					.getInstance(AppConfig.BASIC_URL, this, req)
					.showMsg(true,
							getResources().getString(R.string.geting), false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String returnCode, Res result) {
							// A failed result or a missing payload shows the server error text and
							// opens nothing.
							if (!result.getResult() || result.getPayload() == null) {
								Toast.makeText(WithdrawActivity.this, result.getError() + "", Toast.LENGTH_SHORT).show();
								return;
							}
							ResJumpH5Url resJumpH5Url = JsonUtil.json2entity(
									result.getPayload().toString(),
									ResJumpH5Url.class);
							// Any response without a usable jump URL stops here with a toast
							// instead of opening an empty page.
							if (resJumpH5Url == null
									|| TextUtils.isEmpty(resJumpH5Url.getJumpUrl())) {
								Toast.makeText(WithdrawActivity.this, "返回链接为空",
										Toast.LENGTH_SHORT).show();
								return;
							}
							Bundle bundle = new Bundle();
							bundle.putString("title", "税务代征协议");
							bundle.putString("url",
									resJumpH5Url.getJumpUrl() + "");
							openActivity(H5InsurancesPricectivity.class, bundle);

						}

						@Override
						public void onFailure(String returnCode, Object object,
											  Throwable t) {
							Toast.makeText(WithdrawActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
						}
					}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();

		// The extras are read on every resume, so a missing or non-numeric "money" extra throws
		// here before the screen is usable.
		money = Double.valueOf(getIntent().getStringExtra("money")); // 可提现金额
		lxType = getIntent().getStringExtra("lxType");
		// The hint rounds the balance half-up to two decimals, e.g. 10.5 shows as "10.50".
		ed_chose_money.setHint("您可提现的金额为 "
				+ new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP)
						.toString());
		type = getIntent().getStringExtra("type");
		bankInfo = (BankInfo) getIntent().getSerializableExtra("bankInfo"); //获取银行卡信息
		tv_withdraw_bankName.setText(bankInfo.getBank_name().toString()); // 可以提现到的默认的银行名称
		// Shows only the last four characters of the account, e.g. "6222020012345678" gives
		// "尾号5678"; accounts of four or fewer characters are shown whole.
		if (bankInfo.getBank_account().length() > 4) { // 银行卡的尾号，4位
			tv_withdraw_lastNum.setText("尾号"
					+ bankInfo.getBank_account().substring(
							bankInfo.getBank_account().length() - 4,
							bankInfo.getBank_account().length()));
		}else{
			tv_withdraw_lastNum.setText("尾号"+bankInfo.getBank_account());
		}
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		// The bank icon is downloaded from a URL built from the bank type number; cards without
		// one get the default icon.
		if(bankInfo.getBankTypeNum()!= null){
			bitmapUtils.display(iv_order_status_withdraw,
					String.format(AppConfig.IMAGE_DOWNBANK_URL, bankInfo.getBankTypeNum()));
		}else{
			iv_order_status_withdraw.setImageResource(R.drawable.ico_moren);
		}
	}

	@Override
	protected void initEvents() {
		tr_bankCar_withdraw.setOnClickListener(this);
		btn_withdraw.setOnClickListener(this);
		tv_withdraw_rules.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_withdraw: // 提现按钮
			Log.e("bokey", "点击了体现。。。。。");
			// The order of checks is agreement, then empty input, then balance, then zero; only
			// the first failing one is reported.
			if (!isSelect){
				Toast("请签署税务代征协议");
			}else {
				if ("".equals(ed_chose_money.getText().toString())) {
					Toast("请输入提现金额");
				} else {
					// The watcher keeps the text to digits with at most one dot and two decimals,
					// so this parse sees values like "12.5" or "0.".
					double cashNum = Double.valueOf(ed_chose_money.getText()
							.toString());
					// Balance check, e.g. money 100.0 and input "150" is rejected; an input equal
					// to the balance is allowed.
					if (money < cashNum) {
						Toast("对不起，您可提现的金额已不足");
					} else {
						// Inputs such as "0", "0." or "0.00" all parse to 0 and are refused here.
						if (cashNum != 0) {
							ReqWithdraw req = new ReqWithdraw();
							req.setAccount(Constants.ACCOUNT);
							req.setCmd("Withdraw");
							req.setAmount(cashNum);
							req.setType(lxType);
							req.setBank_name(bankInfo.getBank_name().toString());
							req.setBankCode(bankInfo.getBank_account());
							req.setPayType(PayType.bank);
							try {
								CustomHttp
										.getInstance(AppConfig.WALLET_URL,
												this, req)
										.showMsg(true, "正在提现...", false)
										.setInterf(new CustomHttp.Callback() {
											@Override
											public void onSuccess(
													String returnCode,
													Res result) {
												// Success shows the server's message from the
												// payload, hides the keyboard and closes the screen;
												// any other result keeps the screen open and shows
												// the error in a dialog.
												if (result.getResult()
														&& result.getPayload() != null) {
													ResWithdraw resPrice = JsonUtil
															.obj2entity(
																	result.getPayload(),
																	ResWithdraw.class);
													Toast(resPrice.getMessage());
													hintKbTwo();// 隐藏键盘
													finish();
												} else {
													hintKbTwo();// 隐藏键盘
													DialogUtil
															.getInstance(
																	WithdrawActivity.this,
																	true)
															.showDialog(
																	"提示",
																	"" + result.getError(),
																	"确认",
																	new View.OnClickListener() {
																		@Override
																		public void onClick(
																				View v) {
																			DialogUtil
																					.getInstance(
																							WithdrawActivity.this)
																					.dissMissDialog();
																		}
																	}).show();
												}
											}

											@Override
											public void onFailure(
													String returnCode,
													Object object,
													Throwable t) {

											}
										}).runGet();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							Toast("提现的金额必须大于0");
						}
					}
				}
			}
			break;
		case R.id.tr_bankCar_withdraw:// 银行卡,选择银行卡
			Bundle bundle = new Bundle();
			bundle.putBoolean("bank", true);
			// The balance goes on as a string, e.g. 100.0 becomes "100.0", which Double.valueOf
			// can read back in onResume.
			bundle.putString("money", money + "");
			bundle.putString("lxType", lxType);
			openActivity(ChoseBankCarActivity.class, bundle);
			// This screen closes after opening the card picker, so it is not kept underneath it.
			finish();
			break;
		case R.id.tv_withdraw_rules:// 提现规则+显示弹框
			Bundle b = new Bundle();
			b.putBoolean("clear", true);
			b.putBoolean("ok", true);
			openActivity(DialogRulesActivity.class, b);
			break;
		}
	}
}
