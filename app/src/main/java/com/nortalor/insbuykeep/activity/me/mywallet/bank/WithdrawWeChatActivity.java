/*
 * Runs the WeChat withdrawal screen: it shows the withdrawable balance and the account name,
 * limits the amount field to a money format, and sends a Withdraw request paid to a WeChat openid.
 * onResume reloads money, lxType and openid from the Intent on every resume, and the withdraw
 * click uses those fields, so it relies on onResume having run. Unlike the bank-card screen, it
 * has no agreement check and no card selection, and on success it closes with a fixed arrival
 * message.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.bank;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.wallet.request.ReqWithdraw;
import com.telnedex.wallet.api.PayType;

public class WithdrawWeChatActivity extends BaseInsbuyActivity {
	private TextView tv_withdraw_lastNum; //绑定微信号昵称
	private EditText ed_chose_money; // 显示金额文本框
	private Button btn_withdraw; // 提现按钮

	private Double money; // 判断可提现金额
	private String lxType; // 提现类型
	private String type;
	private String openid; //微信openid

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_chose_mony_car_withdraw);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		super.initViewTitle(R.string.get_cash);
		btn_withdraw = (Button) findViewById(R.id.btn_withdraw);// 提现按钮
		ed_chose_money = (EditText) findViewById(R.id.ed_chose_money);// 金额输入框
		tv_withdraw_lastNum = (TextView) findViewById(R.id.tv_withdraw_lastNum);// 提现微信账户显示

		// 编辑金额输入框，最多输入两位小数
		ed_chose_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.toString().contains(".")) {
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
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					ed_chose_money.setText(s);
					ed_chose_money.setSelection(2);
				}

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
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A missing or non-numeric "money" extra throws here; openid is taken as given and sent
		// unchanged with the request.
		money = Double.valueOf(getIntent().getStringExtra("money")); // 可提现金额
		lxType = getIntent().getStringExtra("lxType");
		// The hint shows the raw double, e.g. 100.0 appears as "100.0", without two-decimal
		// rounding.
		ed_chose_money.setHint("您可提现的金额为 "+money);
		type = getIntent().getStringExtra("type");
		openid = getIntent().getStringExtra("openid");

		// The display name comes from the "account" preferences under key "name", defaulting to
		// empty, so the line can read with no name.
		tv_withdraw_lastNum.setText("提现到"+ PreferenceUtil.getInstance(this,"account").getPrefString("name","")+"的微信账户");
	}

	@Override
	protected void initEvents() {
		btn_withdraw.setOnClickListener(this);
		txt_head_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_withdraw: // 提现按钮
			if ("".equals(ed_chose_money.getText().toString())) {
				Toast("请输入提现金额");
			} else {
				double cashNum = Double.valueOf(ed_chose_money.getText()
						.toString());
				// The entered amount may equal the balance but not exceed it, e.g. balance 50.0
				// and input "50.01" is rejected.
				if (money < cashNum) {
					Toast("对不起，您可提现的金额已不足");
				} else {
					// Amounts that parse to zero ("0", "0.", "0.00") never reach the server.
					if (cashNum != 0) {
						ReqWithdraw req = new ReqWithdraw();
						req.setAccount(Constants.ACCOUNT);
						req.setCmd("Withdraw");
						req.setAmount(cashNum);
						req.setType(lxType);
						req.setWechat_openid(openid);
						req.setPayType(PayType.wechart);

						try {
							CustomHttp
									.getInstance(AppConfig.WALLET_URL, this, req)
									.showMsg(true, "正在提现...", false)
									.setInterf(new CustomHttp.Callback() {
										@Override
										public void onSuccess(
												String returnCode,
												Res result) {
											// A successful result with a payload shows a fixed
											// arrival notice and closes the screen; otherwise the
											// server error is shown as a toast and the screen
											// stays open.
											if (result.getResult()
													&& result.getPayload() != null) {
												Toast("提现成功，预计在1个自然日到账");
												hintKbTwo();// 隐藏键盘
												finish();
											} else {
												Toast(""+result.getError());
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
			break;
		// The header back button is wired in initEvents and closes this screen directly.
		case R.id.txt_head_back:
			finish();
			break;
		}
	}
}
