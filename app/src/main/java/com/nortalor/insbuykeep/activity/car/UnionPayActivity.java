/*
 * Shows a bank-card payment page in a WebView, titled from the payName extra and loaded from the
 * reallyUrl extra. initViews builds the WebView, applies its settings and reads the address
 * through initData. initEvents then loads that address, so initViews has to run first or the load
 * gets a null address. While the page runs, WeChat and Alipay scheme links go to other apps and
 * certificate errors stop the load. The back button asks for confirmation before returning to the
 * main screen.
 */
package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.DialogUtil;

/**
 * 银联支付
 */
public class UnionPayActivity extends BaseInsbuyActivity {

	private WebView wv_unionpay;
	private String reallyUrl;
	@Override
	protected void contentView() {
		setContentView(R.layout.activity_unionpay);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(0, 8, 8, 0, View.GONE ,View.INVISIBLE);

		String payName = "";
		if (getIntent() != null){
			payName = getIntent().getStringExtra("payName");
		}
		txt_head_centre.setText(payName);

		wv_unionpay = (WebView) findViewById(R.id.wv_unionpay);
		setWebView();
		initData();
	}

	@Override
	protected void initEvents() {
		wv_unionpay.loadUrl(reallyUrl);
		wv_unionpay.setWebChromeClient(new WebChromeClient());
		wv_unionpay.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling the handler aborts any load whose certificate fails to validate
				// instead of proceeding with it.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("url_payName",url);
				// hand WeChat / Alipay scheme links over to the external apps
				if (url.startsWith("weixin://")||url.startsWith("alipays://")) {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					// If no installed app handles the scheme, startActivity throws and the error
					// is only logged. True is still returned, so the WebView never tries to load
					// the non-web address itself.
					try {
						startActivity(intent);
					} catch (Exception e) {
						Log.e("url_Exception","shouldOverrideUrlLoading: "+e.getMessage());
					}
					return true;
				}
				// Every other address stays inside this WebView and loads normally.
				return false;
			}
		});
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView() {
		wv_unionpay.getSettings().setJavaScriptEnabled(true);
		wv_unionpay.getSettings().setDefaultTextEncodingName("GBK");
		wv_unionpay.getSettings().setDomStorageEnabled(true);
		wv_unionpay.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv_unionpay.getSettings().setAllowFileAccess(true);
		wv_unionpay.getSettings().setDatabaseEnabled(true);
		wv_unionpay.getSettings().setAppCacheEnabled(false);
		wv_unionpay.getSettings().setUseWideViewPort(true);
		wv_unionpay.getSettings().setLoadWithOverviewMode(true);
		wv_unionpay.getSettings().setUseWideViewPort(true);
		wv_unionpay.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	private void initData() {
		 // When the extra is missing or is an empty string, reallyUrl keeps its null default.
		 if (getIntent() != null && !"".equals(getIntent().getExtras().getString("reallyUrl"))){
		 	reallyUrl = getIntent().getExtras().getString("reallyUrl");
		 }
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fl_back){
			// Confirming goes back to MainActivity through returnActivity and closes the dialog.
			// Cancelling only closes the dialog and leaves the payment page open.
			DialogUtil.getInstance(this).showDialog("提示", "是否返回首页?","确定",new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					returnActivity(MainActivity.class);
					DialogUtil.getInstance(UnionPayActivity.this).dissMissDialog();
				}
			},"取消",new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogUtil.getInstance(UnionPayActivity.this).dissMissDialog();
				}
			}).show();
		}
	}
}
