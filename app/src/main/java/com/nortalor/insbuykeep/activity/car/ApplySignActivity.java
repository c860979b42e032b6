/*
 * Shows the signing page of an insurance application in a WebView and turns that page's payment
 * link into a two-step payment flow. initViews restores four JSON objects from the "car"
 * preferences and loads the "signStageUrl" extra. ApplySignClient catches the link and calls
 * getCaicPayUrl, which sends a GetCaicPayUrl request to BASIC_URL. Only when that reply parses
 * does it call getCaicPayQRCode, which sends a PayQRCode request to PAYMENT_URL and opens
 * CaicPayActivity with the returned URL. Both requests read insure, reqQuotation and reqInsure
 * without null checks.
 */
package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.hybridwebview.CaicPayActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqGetCaicPayUrl;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.Pay;
import com.telnedex.mobile.basic.response.ResGetCaicPayUrl;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.payment.request.ReqPayQRCode;
import com.telnedex.mobile.payment.response.ResPayQRCode;
import com.telnedex.payment.api.PaymentType;

import java.text.DecimalFormat;

/**
 * 
 * @ClassName: ApplySignActivity
 * @Description: 投保单签名
 * 
 */
public class ApplySignActivity extends BaseInsbuyActivity {

	private ResInsure insure = null;
	private ReqQuotation reqQuotation = null;
	private ResQuotation resQuotation = null;
	private ReqInsure reqInsure = null;
	private WebView wv_applysign;

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_apply_sign);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);

		// All four entries come from the "car" preference file. getCaicPayUrl and getCaicPayQRCode
		// dereference insure, reqQuotation and reqInsure directly, so those entries must have been
		// stored before a payment link is tapped.
		String strinsure = PreferenceUtil.getInstance(ApplySignActivity.this, "car").getPrefString("resinsure", "");
		insure = JsonUtil.json2entity(strinsure, ResInsure.class);
		String strreqquote = PreferenceUtil.getInstance(ApplySignActivity.this, "car").getPrefString("reqquote", "");
		reqQuotation = JsonUtil.json2entity(strreqquote, ReqQuotation.class);
		String strresquote = PreferenceUtil.getInstance(ApplySignActivity.this, "car").getPrefString("resquote", "");
		resQuotation = JsonUtil.json2entity(strresquote, ResQuotation.class);
		String strreqinsure = PreferenceUtil.getInstance(ApplySignActivity.this, "car").getPrefString("insure", "");
		reqInsure = JsonUtil.json2entity(strreqinsure, ReqInsure.class);
		txt_head_centre.setText("投保单签名");
		wv_applysign = (WebView) findViewById(R.id.wv_applysign);
		if (getIntent() != null) {
			wv_applysign.loadUrl(getIntent().getStringExtra("signStageUrl"));
		}
	}

	@Override
	protected void initEvents() {
		setWebView();
		wv_applysign.setWebViewClient(new ApplySignClient());
		wv_applysign.setWebChromeClient(new WebChromeClient());
	}

	@SuppressLint("SetJavaScriptEnabled")
	void setWebView() {
		// Scripts must run for the signing page to work, and DOM storage is on for pages that keep
		// state in localStorage; text with no declared charset is decoded as GBK.
		wv_applysign.getSettings().setJavaScriptEnabled(true);
		wv_applysign.getSettings().setDefaultTextEncodingName("GBK");
		wv_applysign.getSettings().setDomStorageEnabled(true);
		wv_applysign.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv_applysign.getSettings().setAllowFileAccess(true);
		wv_applysign.getSettings().setDatabaseEnabled(true);
		wv_applysign.getSettings().setAppCacheEnabled(false);
		wv_applysign.getSettings().setUseWideViewPort(true);// 关键点
		wv_applysign.getSettings().setLoadWithOverviewMode(true);
		wv_applysign.getSettings().setUseWideViewPort(true); // 关键点
		wv_applysign.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	class ApplySignClient extends WebViewClient {

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// The load is then cancelled, so a page whose certificate fails is not shown.
			super.onReceivedSslError(view, handler, error);
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			super.shouldOverrideUrlLoading(view, url);
			// Returning true stops the WebView from loading the URL itself. A link with this
			// prefix only starts step one of the payment flow; its query string is not read.
			if (url.startsWith("http://zaol/payment?")) {
				getCaicPayUrl();
				return true;
			} else if (url.startsWith("tel:")) {
				// ACTION_CALL dials at once rather than opening the dialer, which Android allows
				// only with the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
				startActivity(intent);
				return true;
			} else {
				// Returning false lets the WebView load every other URL itself.
				return false;
			}
		}

	}

	/**
	 * 步骤一： 购买下一步时获取
	 */
	public void getCaicPayUrl() {
		ReqGetCaicPayUrl getCaicPayUrl = new ReqGetCaicPayUrl();
		getCaicPayUrl.setParterId("baobei");
		getCaicPayUrl.setCmd("GetCaicPayUrl");
		// The region and partner codes come from the stored quotation request, and the order
		// number and premium come from the stored insure response.
		getCaicPayUrl.setRegionCode(reqQuotation.getAreaCode());
		getCaicPayUrl.setOrderType("01");
		getCaicPayUrl.setOrderNo(insure.getOrderNo());
		Double sumPremium = insure.getSumPremium();
		// With "#.00" the premium always shows two decimals and no leading zero: 1234.5 becomes
		// "1234.50" and 0.5 becomes ".50".
		DecimalFormat df = new DecimalFormat("#.00");
		getCaicPayUrl.setOrderFee(df.format(sumPremium));
		getCaicPayUrl.setOrderSource("01");
		// The BI payment number is used when it is non-empty; otherwise the CI one is sent.
		getCaicPayUrl.setPaymentNo(!TextUtils.isEmpty(insure.getPaymentNoBI()) ? insure.getPaymentNoBI() : insure.getPaymentNoCI());
		getCaicPayUrl.setIssueCode(reqInsure.getIssueCode());
		getCaicPayUrl.setPartnerCode(reqQuotation.getPartnerCode());
		getCaicPayUrl.setPaymentWay("");
		try {
			CustomHttp.getInstance(AppConfig.BASIC_URL, this, getCaicPayUrl).showMsg(true, "正在获取数据...", false).setInterf(new CustomHttp.Callback() {

				@Override
				public void onFailure(String failData, Object failRes, Throwable t) {

				}

				@Override
				public void onSuccess(String url, Res res) {
					JsonUtil.obj2Str(res);
					// The parsed ResGetCaicPayUrl only decides whether step two runs; none of its
					// fields are passed on. A failed result or empty payload shows the server
					// error in a dialog instead.
					if (res.getResult() && res.getPayload() != null) {
						ResGetCaicPayUrl resGetCaicPayUrl = JsonUtil.json2entity(res.getPayload().toString(), ResGetCaicPayUrl.class);
						if (resGetCaicPayUrl != null) {
							getCaicPayQRCode();
						} else {
							noticeMessage("返回数据为空");
						}
					} else {
						noticeMessage("" + res.getError());
					}
				}
			}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 步骤二： 生成支付二维码
	 */
	public void getCaicPayQRCode() {
		ReqPayQRCode getCaicQrcode = new ReqPayQRCode();
		getCaicQrcode.setCmd("PayQRCode");
		Pay pay = new Pay();
		pay.setPayCode("taibaoPay");
		// PaymentType.valueOf throws IllegalArgumentException unless the pay code string matches
		// an enum constant name exactly.
		getCaicQrcode.setPayType(PaymentType.valueOf(pay.getPayCode()));
		getCaicQrcode.setOrderNo(insure.getOrderNo());
		getCaicQrcode.setPartnerCode(reqQuotation.getPartnerCode());
		getCaicQrcode.setAreaCode(reqQuotation.getAreaCode());
		getCaicQrcode.setFlag("1");
		try {
			CustomHttp.getInstance(AppConfig.PAYMENT_URL, this, getCaicQrcode).showMsg(true, "正在支付...", false).setInterf(new CustomHttp.Callback() {
				@Override
				public void onFailure(String failData, Object failRes, Throwable t) {
					Toast.makeText(ApplySignActivity.this, "网络请求失败...", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(String url, Res res) {
					if (res.getResult() && res.getPayload() != null) {
						ResPayQRCode codePayload = JsonUtil.json2entity(String.valueOf(res.getPayload()), ResPayQRCode.class);
						// The payment page opens only when the reply has a non-empty reallyUrl,
						// passed to CaicPayActivity under "url"; otherwise a toast asks the user
						// to contact support.
						if (codePayload != null && !TextUtils.isEmpty(codePayload.getReallyUrl())) {
							Bundle bundle = new Bundle();
							bundle.putString("url", codePayload.getReallyUrl());
							openActivity(CaicPayActivity.class, bundle);
						} else {
							Toast("无支付地址，请联系客服！");
						}
					} else {
						noticeMessage("" + res.getError());
					}
				}
			}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void noticeMessage(String message) {
		// Both buttons only dismiss the dialog. The "" prefix turns a null message into the text
		// "null".
		DialogUtil.getInstance(ApplySignActivity.this, false).showDialog("提示", "" + message, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtil.getInstance(ApplySignActivity.this).dissMissDialog();
			}
		}, "取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.getInstance(ApplySignActivity.this).dissMissDialog();
			}
		}).show();
	}
}
