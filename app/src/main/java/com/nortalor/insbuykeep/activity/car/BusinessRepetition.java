package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.mobile.basic.response.ReinsureInfo;

import java.util.List;

/**
 * 
 * @ClassName: BusinessRepetition
 * @Description: 商业完美明细截图
 */
public class BusinessRepetition extends BaseInsbuyActivity {
	private static final String TAG = "BusinessRepetition";
	/**
	 * 资源查找
	 */
	private WebView wv_someinfo;
	private String reinsureInfoListJson;
	private String claimInfoListJson;
	private String UnsupportKindList;

	@Override
	protected void contentView() {
		setContentView(R.layout.activity_businessrepetition);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		super.initViewTitle(R.string.tv_mxxx);
		wv_someinfo = (WebView) findViewById(R.id.wv_someinfo);
		setWebView();
		initData();
	}

	@Override
	protected void initEvents() {
		wv_someinfo.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// onPageFinished runs on every completed load, so the three lists are sent again
				// each time. A null field reaches the page as the string 'null'.
				wv_someinfo.loadUrl(String.format("javascript:initriHtml('%s')", escapeJs(reinsureInfoListJson)));
				wv_someinfo.loadUrl(String.format("javascript:initciHtml('%s')", escapeJs(claimInfoListJson)));
				wv_someinfo.loadUrl(String.format("javascript:initunhtml('%s')", escapeJs(UnsupportKindList)));
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (-1 != url.indexOf("kitapps://register")) {
					List<ReinsureInfo> reinsureList1 = JsonUtil.json2list(reinsureInfoListJson, ReinsureInfo.class);
					if (reinsureList1 == null || reinsureList1.size() == 0) {
						openActivity(BranchOfInsuranceActivity.class);
					} else {
						// Only the last element of the list is checked. When it has no end date,
						// or the list is null or empty, BranchOfInsuranceActivity opens instead.
						String endDate = reinsureList1.get(reinsureList1.size() - 1).getEndDate();
						Log.i(TAG, "shouldOverrideUrlLoading: " + endDate);
						if (!TextUtils.isEmpty(endDate)) {
							showDialog(endDate);
						} else {
							openActivity(BranchOfInsuranceActivity.class);
						}

					}
				}
				// Returning true for every URL keeps the WebView on the asset page; only URLs with
				// the register marker trigger an action.
				return true;
			}
		});
	}

	/**
	 * 转义后放入单引号包围的 JS 字符串字面量
	 */
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so the added backslashes are not
		// escaped again. For example, a'b becomes a\'b, and a line break becomes the two
		// characters \n.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView() {
		wv_someinfo.getSettings().setJavaScriptEnabled(true);

		wv_someinfo.loadUrl("file:///android_asset/mingxi.html");
	}

	private void initData() {
		if (getIntent().getExtras() != null) {
			reinsureInfoListJson = getIntent().getExtras().getString("reinsureInfoList");
			claimInfoListJson = getIntent().getExtras().getString("claimInfoList");
			UnsupportKindList = getIntent().getExtras().getString("UnsupportKindList");
		}
	}

	private void showDialog(final String msg) {
		DialogUtil.getInstance(this, false).showDialog("提示", "是否以" + msg + "为起保日期重新进行报价？", "是", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("isBack", true);
				intent.putExtra("endData", msg);
				// The caller gets result code 200 with "isBack" true and the chosen date under
				// "endData", and can use them to re-quote from that date.
				setResult(200, intent);
				finish();
				DialogUtil.getInstance(BusinessRepetition.this).dissMissDialog();
			}
		}, "否", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openActivity(BranchOfInsuranceActivity.class);
				DialogUtil.getInstance(BusinessRepetition.this).dissMissDialog();
			}
		}).show();
	}
}
