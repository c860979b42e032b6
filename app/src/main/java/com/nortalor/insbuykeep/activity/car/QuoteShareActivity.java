/*
 * Builds a text summary of a car insurance quote that was saved earlier in the "car" preferences,
 * shows the quote in a bundled HTML page, and lets the user share it. initViews decodes the stored
 * request and response and composes the summary in sms; listToString supplies the coverage list
 * inside it. Both share paths read sms: the grid sends it to WeChat through wechatShare or to an
 * SMS composer through messageShare. wechatShare first fetches a share URL from the server and
 * only builds the WeChat message once that call succeeds.
 */
package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.MyCardShareAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.WechatUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.request.ReqShareQr;
import com.telnedex.mobile.basic.response.KindList;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.ResShareQr;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

//分享报价
public class QuoteShareActivity extends BaseInsbuyActivity {
	/**
	 * THUMB_SIZE is the side length in pixels of the square thumbnail attached to WeChat shares.
	 */
	private static final int THUMB_SIZE = 150,WIDTH = 60, HEIGHT = 120; 
	private WebView wv_quoteshare;
	private IWXAPI wxApi;
	private GridView gv_mycardshare;
	/**
	 * These strings are filled once in initViews; sms is the finished summary and is later used as
	 * the SMS body and as the WeChat title and description.
	 */
	private String partner, nickName,sms,partnerName,carNo, frameNo, sumPremiumBI, sumPremiumCI,carShipTax, sumPremium;
	private ReqQuotation reqQuotation;
	private ResQuotation res;
	@Override
	protected void contentView() {
		setContentView(R.layout.activity_quoteshare);
		// The same app id is passed when creating the API and when registering it, so share
		// requests go out under that registration.
		wxApi =WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void initViews() {
		initHead();
		super.initViewVisible(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		txt_head_centre.setText("分享");
		
		wv_quoteshare = (WebView)findViewById(R.id.wv_quoteshare);
		gv_mycardshare = (GridView)findViewById(R.id.gv_mycardshare);
		MyCardShareAdapter adapter = new MyCardShareAdapter(this, "");
		gv_mycardshare.setAdapter(adapter);
		gv_mycardshare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid position 0 passes flag 1, which wechatShare maps to the timeline scene, and
				// position 1 passes flag 0, which maps to a one-to-one chat; position 2 opens the
				// SMS dialog.
				switch (position) {
				case 0://微信分享
					wechatShare(1);
					break;
				case 1:
					wechatShare(0);
					break;
				case 2:
					messageShare(sms);
					break;
				}
			}
		});
		nickName = PreferenceUtil.getInstance(this, "account").getPrefString("nickname", "");
		partner = getIntent().getStringExtra("partner");
		// The quote request and response both come from the "car" preferences, and the lines below
		// dereference them directly, so both must be stored before this screen opens.
		reqQuotation=JsonUtil.obj2entity(PreferenceUtil.getInstance(this, "car").getPrefString("reqquote",""),ReqQuotation.class);
		res=JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("resquote",""),ResQuotation.class);
		partnerName = reqQuotation.getPartnerName();
		// Only this one partner name gets an extra suffix; every other name is used as stored.
		if("长安".equals(partnerName))
		partnerName=partnerName+"责任";
		carNo = reqQuotation.getCarInfo().getLicenseNo();
		frameNo = reqQuotation.getCarInfo().getFrameNo();
		// A car with no licence number is identified by its frame number in the text.
		if (TextUtils.isEmpty(carNo)) {
			carNo = frameNo;
		}
		// A component whose amount prints as "0.0" is left out; for example a BI premium of 1200.5
		// becomes "商业险1200.5元; ", and each piece carries its own trailing separator so they can be
		// joined directly.
		sumPremiumBI = "0.0".equals(res.getSumPremiumBI().toString()) ? "" : "商业险" + res.getSumPremiumBI() + "元; ";
		sumPremiumCI = "0.0".equals(res.getSumPremiumCI().toString()) ? "" : "交强险" + res.getSumPremiumCI() + "元; ";
		carShipTax = "0.0".equals(res.getCarShipTax().toString()) ? "" : "车船税" + res.getCarShipTax() + "元; ";
		sumPremium = res.getSumPremium() + "元。";
		sms="尊敬的[" + carNo + "]车主，" + partnerName + "保险公司报价：" + sumPremiumCI + carShipTax + sumPremiumBI + listToString(res.getKindList())
		+"，保费合计" + sumPremium;
		TLog.e("url_share",sms);
		
		
	}
	/**
	 * Builds the bracketed coverage list for the summary, skipping kind code "BZ"; each kept kind
	 * appends its name, then its amount unless that prints as "0.0" or "null", then a separator.
	 * With kinds X (amount 50000.0) and F (mode "1") the result is "(商业险包括：X50000.0、国产玻璃)". A null
	 * or empty list gives an empty string.
	 */
	public String listToString(List<KindList> klist) {
		StringBuilder sb = new StringBuilder();
		if (klist!=null && klist.size()>0) {
			sb.append("(商业险包括：");		
			for (int i = 0; i < klist.size(); i++) {
			
			if(!klist.get(i).getKindCode().equals("BZ")){
				String cost=("" + klist.get(i).getAmount());
				if("0.0".equals(cost)){
					cost="";
				}else{
					cost=(""+klist.get(i).getAmount());
				}
				if(cost.equals("null")){
					cost="";
				}
			
			if (klist.get(i).getKindCode().equals("F")) {
				
				String amount1="";
				if(klist.get(i).getModeCode().equals("1")){
					// Kind F is renamed by mode code ("1" versus any other value) and its amount
					// is set to 0, so only the glass type appears; this changes the list entries
					// themselves.
					klist.get(i).setKindName("国产玻璃");
					klist.get(i).setAmount(0d);
				}else{
					klist.get(i).setKindName("进口玻璃");
					klist.get(i).setAmount(0d);
				}
				amount1 = ("" + klist.get(i).getAmount());
				if("0.0".equals(amount1)){
					amount1="";
				}else{
					amount1=(""+klist.get(i).getAmount());
				}
				if(amount1.equals("null")){
					amount1="";
				}
						
				sb.append(klist.get(i).getKindName());sb.append(amount1);sb.append("、");	
			}else{
				sb.append(klist.get(i).getKindName());sb.append(cost);sb.append("、");
			}
			}
		}
			
			// Removes the last appended character, which is the trailing separator after the final
			// kind, before the bracket is closed.
			sb.deleteCharAt(sb.length()-1);
			sb.append(")");
		}
		return sb.toString();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Hides the soft keyboard when the user comes back to this screen, for example after
		// returning from WeChat or the SMS app.
		hideKeyborad();
	}

	@Override
	protected void initEvents() {
		wv_quoteshare.loadUrl("file:///android_asset/ShareQr.html");
		wv_quoteshare.getSettings().setJavaScriptEnabled(true);
		// Returning true from shouldOverrideUrlLoading keeps the WebView on the bundled page.
		wv_quoteshare.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// JavaScript is injected only after the page has finished loading, so the
				// functions it calls exist; the raw stored response JSON goes in as a
				// single-quoted argument.
				view.loadUrl(String.format("javascript:initPage('%s')", PreferenceUtil.getInstance(QuoteShareActivity.this, "car").getPrefString("resquote","")));
				ReqQuotation quotation=JsonUtil.json2entity(PreferenceUtil.getInstance(QuoteShareActivity.this, "car").getPrefString("reqquote",""),ReqQuotation.class);
				view.loadUrl(String.format("javascript:savepantercode('%s','%s')",quotation.getPartnerName() ,quotation.getPartnerCode()));
			}
		});
	}

	@SuppressLint("SdCardPath")
	private void wechatShare(final int flag) {
		// Stops with a toast before any network request when WeChat is not installed.
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		} 
		ReqShareQr reqShareQr = new ReqShareQr();		
		reqShareQr.setShareNumber(res.getQuoteNo());
		reqShareQr.setCmd("ShareQr");
		reqShareQr.setBenchmarkSumPremium(res.getBenchmarkSumPremium());
		try {
			CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqShareQr).showMsg(true,"分享信息获取中...",false).setInterf(new CustomHttp.Callback() {
				@Override
				public void onSuccess(String t, Res res) {
					if (res.getResult() && res.getPayload() != null) {
						ResShareQr shareQr = JsonUtil.obj2entity(res.getPayload(), ResShareQr.class);
						Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
						// The icon is scaled into a new bitmap before the original is recycled, so
						// recycling does not affect the thumbnail.
						Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
						bitmap.recycle();

						WXWebpageObject webpage = new WXWebpageObject();
						webpage.webpageUrl = shareQr.getShareUrl();
						WXMediaMessage msg = new WXMediaMessage(webpage);
						msg.description = sms;
						msg.title= sms;
						// If the conversion throws, the exception is swallowed and the message is
						// sent without thumbnail data.
						try {
							msg.thumbData =  WechatUtil.bmpToByteArray(thumbBmp, true);
						} catch (Exception ex) {
						}

						SendMessageToWX.Req req = new SendMessageToWX.Req();
						// The current time in milliseconds serves as the transaction id for the
						// request.
						req.transaction = String.valueOf(System.currentTimeMillis());
						req.message = msg;
						req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
						wxApi.sendReq(req);
						// Records the string "card" on the application object after the request is
						// sent.
						application.getApp().setIsWechatLogin("card");
					} else
						Toast.makeText(QuoteShareActivity.this, "信息获取失败...", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailure(String t, Object errorNo, Throwable e) {
					Toast.makeText(QuoteShareActivity.this, "信息获取失败...", Toast.LENGTH_SHORT).show();
				}
			}).runGet();
		} catch (Exception e) {
		   TLog.e("",e.getMessage());
			e.printStackTrace();
		}
	}

	private void sendSMS(String sms) {
		Uri uri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.putExtra("sms_body", sms);
		intent.setType("vnd.android-dir/mms-sms");
		// Starts the composer with request code 1002; the body comes from the sms_body extra.
		startActivityForResult(intent, 1002);
	}

	private void messageShare(final String sms) {
		// The dialog shows the whole text for confirmation, and the SMS composer is opened only
		// from its send button, after the dialog is dismissed.
		DialogUtil.getInstance(this, false).showDialog("提示", sms, "发送", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtil.getInstance(QuoteShareActivity.this).dissMissDialog();
				sendSMS(sms);
			}
		}, "取消", new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				DialogUtil.getInstance(QuoteShareActivity.this).dissMissDialog();
			}
		}).show();
	}
	
}
