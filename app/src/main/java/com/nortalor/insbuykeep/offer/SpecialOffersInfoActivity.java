package com.nortalor.insbuykeep.offer;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.QueryPriceCarActivity;
import com.nortalor.insbuykeep.activity.me.mywallet.WalletActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.JSAndroidInterface;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.telnedex.library.Constants;

import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class SpecialOffersInfoActivity extends BaseInsbuyActivity {

	private WebView wv_offers_info ;

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_specialoffer_info);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(0, 8, 8, 0, 8, 8);
		if (getIntent() != null){
			// substring from 0 to the full length keeps the whole title unchanged.
			txt_head_centre.setText( getIntent().getStringExtra("title").substring( 0 , ( getIntent().getStringExtra("title").length() ) ) );
		}
		wv_offers_info = (WebView) findViewById(R.id.wv_offer_info) ;
		wv_offers_info.getSettings().setJavaScriptEnabled(true);
		wv_offers_info.addJavascriptInterface( new JSAndroidInterface(this , txt_head_right , getSupportFragmentManager()) , "android");
		wv_offers_info.setVerticalScrollBarEnabled(false);
		initData();
	}

	@Override
	protected void initEvents() {
		wv_offers_info.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				super.shouldOverrideUrlLoading(view, url);
				// The marker may appear anywhere in the URL. Returning true stops the WebView from
				// loading this custom-scheme address itself.
				if (url.indexOf("kitapps://register?param=") >= 0 ){
					Map param = UrlUtils.parseUrl(url);
					// Only the value "shiyong" opens the car price query. Any other param value
					// opens the wallet.
					if ( ((String) param.get("param")).equals("shiyong") ){
						openActivity( QueryPriceCarActivity.class );
					}else {
						openActivity( WalletActivity.class );
					}
					return true;
				}
				// 离开活动页所在站点后，网页不再能调用 android 接口
				if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra("url")).getHost()))
					view.removeJavascriptInterface("android");
				// Once removed, the bridge is not added again in this activity, so returning to
				// the original host still leaves the page without "android".
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs after every finished load, including pages on other hosts. The loaded page
				// must define a global setAccount for this call to do anything.
				view.loadUrl( String.format( "javascript:setAccount('%s');" , Constants.ACCOUNT) );
			}
		});
	}

	public void initData(){
		AsyncHttpClient.log.e("SpecialOff" , "url:"+getIntent().getStringExtra("url"));
		wv_offers_info.loadUrl( getIntent().getStringExtra("url") );
	}


}
