package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.StringUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * @description 车险投保确认页面
 */
public class InsureConfirmDriverActivity extends BaseInsbuyActivity {
	/**
	 * The picker callback also uses this view to deliver the chosen date. The picker can only open
	 * through the client attached in initViews, so the view is always set by then.
	 */
	private WebView web_insureConfirmDriver;
	
	private TimePickerView pvTime;
	/**
	 * Picker bounds. Both are rebuilt each time the picker opens, so the values set here are
	 * replaced.
	 */
	private Calendar maxCal = Calendar.getInstance();
	private Calendar minCal = Calendar.getInstance();
	@Override
	protected void contentView() {
		setContentView(R.layout.layout_insureconfirmdriver);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE,
				View.GONE, View.GONE);
		super.initViewTitle(R.string.insureconfirmdriver);
		
		web_insureConfirmDriver = (WebView) findViewById(R.id.web_insureConfirmDriver);
		web_insureConfirmDriver
				.loadUrl("file:///android_asset/driverluru.html");
		// JavaScript must be on for the page's functions to run and for the later javascript:
		// calls to reach them.
		web_insureConfirmDriver.getSettings().setJavaScriptEnabled(true);
		web_insureConfirmDriver
				.setWebViewClient(new InsureConfirmWebClient());
	}
	
	@Override
	protected void initEvents() {
	}

	class InsureConfirmWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			super.shouldOverrideUrlLoading(view, url);
			// Because true is returned below for every URL, the WebView never navigates by itself.
			// Only these two prefixes cause any action, and all other URLs are ignored.
			if (url.startsWith("kitapps://driverluru/insuredInfo/creat?param")) {
				String param = UrlUtils.parseUrl(url).get("param");
				Intent intent = new Intent();
				intent.putExtra("param",param);
				if ("code1".equals(getIntent().getStringExtra("type"))) {
					setResult(200, intent);
				} else {
					setResult(200, intent);
				}
				
				finish();
			}else if(url.startsWith("kitapps://driverluru/firstDateCon/modify?param")){
				showDatePackerDialog("");
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
			String param = getIntent().getStringExtra("param");

			// The extra is escaped before it goes into the single-quoted literal, so quotes,
			// backslashes or line breaks in the data cannot end the string early. A missing extra
			// arrives as the text null.
			view.loadUrl(String.format("javascript:driversInfo('%s')", escapeJsString(param)));
		}		

	}
	private static String escapeJsString(String value) {
		if (value == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<'
					|| c == '>' || c == '&' || c == '%'
					|| c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private void showDatePackerDialog(String preData) {
		// A value longer than yyyy-MM-dd, such as one of the form yyyy-MM-dd HH:mm, is cut at its
		// first space so only the date is left. The only caller here passes an empty string, so
		// the picker starts on today.
		if(preData.length()>10){
			preData = preData.substring(0, preData.indexOf(" "));
		}
		TextView tv_rightTxt = new TextView(this);
		
		Date nowDate = StringUtil.isEmpty(preData)?Calendar.getInstance().getTime():DateUtil.string2Date(preData, "yyyy-MM-dd");
	    maxCal = Calendar.getInstance();
	    minCal = Calendar.getInstance();
	    // The selectable range runs from 100 years before to 100 years after the current moment.
	    maxCal.add(Calendar.YEAR, 100);
	    minCal.add(Calendar.YEAR, -100);  
	    Calendar selectedDate = Calendar.getInstance(); 
	    selectedDate.setTime(nowDate);
	    pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				// Sends the chosen day back to the page as firstDateCon('yyyy-MM-dd'). Only the
				// year, month and day columns are shown, per setType below.
				web_insureConfirmDriver.loadUrl(String.format(
						"javascript:%s('%s')","firstDateCon",DateUtil.date2String(date,"yyyy-MM-dd")));
			}
		})
				.setType(new boolean[] { true, true, true, false, false, false })
				.setLabel("", "", "", "", "", "").setDividerColor(Color.DKGRAY)
				.setContentSize(20).setDate(selectedDate).setRangDate(minCal, maxCal)
				.setTitleText("")	
				.build();
		pvTime.show();
	}
}
