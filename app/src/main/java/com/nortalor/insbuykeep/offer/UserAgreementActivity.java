/*
 * Shows the user agreement from the bundled Protocol.html asset in a WebView that has JavaScript
 * enabled.
 */
package com.nortalor.insbuykeep.offer;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;

public class UserAgreementActivity extends BaseInsbuyActivity {

	private WebView wv_agreement ;

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_useragreement);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(0, 8, 8, 0, 8, 8);
		txt_head_centre.setText("用户协议");
		wv_agreement = (WebView)findViewById(R.id.wv_agreement);
		wv_agreement.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void initEvents() {
		wv_agreement.loadUrl("file:///android_asset/Protocol.html");
	}
}
