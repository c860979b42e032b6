/*
 * Runs a payment page in a WebView and watches its navigation for the payment's front-notify
 * address. initViews loads the address from the reallyUrl extra, and initEvents then applies the
 * settings and attaches yeebaoPayClient. When the page tries to open a front-notify address on any
 * of three hosts, the client stops that load. gotoSuccess then opens the result screen with the
 * order's identifiers.
 */
package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.login.FindBackSuccessActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;

public class YeeBaoPayActivity  extends BaseInsbuyActivity {
	private WebView wv_yeebao;

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_yeebao);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(0, 8, View.INVISIBLE, 0,
				View.INVISIBLE,View.VISIBLE);
		txt_head_centre.setText("易宝支付");
		wv_yeebao = (WebView)findViewById(R.id.wv_yeebao);
		if (getIntent() != null){
			wv_yeebao.loadUrl(getIntent().getStringExtra("reallyUrl"));
		}
	}

	@Override
	protected void initEvents() {
		setWebView();
		wv_yeebao.setWebViewClient(new yeebaoPayClient());
		wv_yeebao.setWebChromeClient(new WebChromeClient());
	}

	@SuppressLint("SetJavaScriptEnabled")
	void setWebView() {
		WebSettings seting = wv_yeebao.getSettings();
		seting.setJavaScriptEnabled(true);
		seting.setDefaultTextEncodingName("GBK");
		seting.setDomStorageEnabled(true);
		seting.setJavaScriptCanOpenWindowsAutomatically(true);
		seting.setAllowFileAccess(true);
		seting.setDatabaseEnabled(true);
		seting.setAppCacheEnabled(false);
		seting.setUseWideViewPort(true);
		seting.setLoadWithOverviewMode(true);
		seting.setUseWideViewPort(true);
		seting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	/**
	 * Builds the extras for FindBackSuccessActivity: a fixed success title and result text and
	 * payFlag true. orderNo, cityCode and partnercode are copied unchanged from this screen's own
	 * intent, so a missing extra arrives as null.
	 */
	private void gotoSuccess(){
		Bundle bundle = new Bundle();
		bundle.putString("title","支付成功");
		bundle.putString("result", "支付成功");
		bundle.putBoolean("payFlag", true);	
		bundle.putString("orderNo", getIntent().getStringExtra("orderNo"));
		bundle.putString("cityCode",getIntent().getStringExtra("cityCode"));
		bundle.putString("partnercode",getIntent().getStringExtra("partnercode"));
		openActivity(FindBackSuccessActivity.class, bundle);
	}

	class yeebaoPayClient extends WebViewClient{

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// The default WebViewClient behaviour cancels the load when the certificate check
			// fails.
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The base call's result is ignored; only the return values below decide whether the
			// WebView loads the address.
			super.shouldOverrideUrlLoading(view, url);
			// the front notify page marks a finished payment
			if (url.startsWith("http://eshop.payhost.example/mobile/yeepay/frontNotify")) {
				gotoSuccess();
				return true;
			}
			else if (url.startsWith("https://euat.payhost.example/mobile/yeepay/frontNotify")) {
				gotoSuccess();
				return true;
			}
			else if (url.startsWith("https://eurl.payhost.example/mobile/yeepay/frontNotify")) {
				gotoSuccess();
				return true;
			}
			// Returning true for a notify address keeps the WebView from loading it, while any
			// other address loads normally.
			return false;
		}
	}
}
