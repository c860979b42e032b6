/*
 * Builds one row per insurance partner, asks each partner for a quote, and shows in that row
 * progress, the rounded premium, an error, or a check-code image to fill in. The constructor loads
 * a single ReqQuotation from the "car" preferences. getView sends a request through QuoteHttp for
 * any row not yet in reqQuotes. QuoteHttp stores the serialized request in reqQuotes and the
 * parsed reply in result, both keyed by row position. Its callbacks update the row's holder
 * directly, and getView rebuilds the same state from result when a row is rebound. totalCount
 * counts finished requests and notifies QuotedPriceActivity once that count reaches the number of
 * partners.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.QuotedPriceActivity;
import com.nortalor.insbuykeep.util.CircleImageView2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.BasePacket;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.NetUtil;
import com.telnedex.library.util.NumberUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.Partner;
import com.telnedex.mobile.basic.response.ResQuotation;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 询价页面adapter
 */

public class QuotedPriceAdapter extends BaseAdapter {

	private Activity mActivity = null;
	private LayoutInflater mInflater = null;
	/**
	 * Row position indexes this list directly, and getCount returns its size.
	 */
	private List<Partner> partenr = null;
	private String uuid = null;
	/**
	 * Only the JSON-object success callback writes to this map. A transport failure leaves the row
	 * with no entry, so on a rebind that row is treated as still waiting.
	 */
	private Map<Integer, Res> result = new LinkedHashMap<Integer, Res>();
	/**
	 * A key here marks a row as requested. The value is the request JSON as it was when sent, and
	 * it is replaced on every resend of that row.
	 */
	private Map<Integer, String> reqQuotes = new LinkedHashMap<Integer, String>();
	private ReqQuotation quotation = null;
	private String reqquotationJson;
	/**
	 * Holds the last parsed success payload, whichever row it came from.
	 */
	ResQuotation resQuotations;
	/**
	 * Counts onFinish calls across all rows, resends included. Nothing in the adapter resets it.
	 */
	private int count = 0;
	/**
	 * Once set, the no-network toast is not shown again for the life of this adapter.
	 */
	private boolean isToast = false;
	/**
	 * When false, successShowView hides the paid amounts behind an icon.
	 */
	private boolean isShowStar = false;

	public QuotedPriceAdapter(Activity mActivity, List<Partner> partenr) {

		this.mActivity = mActivity;
		this.partenr = partenr;
		mInflater = LayoutInflater.from(mActivity);
		result.clear();
		reqQuotes.clear();
		// A single request object shared by every row. Each send overwrites its partner fields and
		// serializes it at that moment, so the settings left by the last edit reach all later
		// requests. A row's check-code round is the exception: bt_reset takes it back after its send.
		quotation = JsonUtil.json2entity(PreferenceUtil.getInstance(mActivity, "car").getPrefString("quote", ""), ReqQuotation.class);
		isShowStar = PreferenceUtil.getInstance(mActivity, "loading").getPrefBoolean(
				"isCommission", true);
		quotation.setFeeChangeFlag(PreferenceUtil.getInstance(mActivity, "car").getPrefString(
				"areafee", "0"));
		quotation.setCmd("Quotation");
		
		// A stored id is reused, so it stays the same across adapter instances. A new one is saved
		// only when none exists.
		if (PreferenceUtil.getInstance(mActivity, "car").hasKey("uuid")) {
			uuid = PreferenceUtil.getInstance(mActivity, "car").getPrefString("uuid", UUID.randomUUID().toString());
		}else{
			uuid = UUID.randomUUID().toString();
			PreferenceUtil.getInstance(mActivity, "car").setPrefString("uuid", uuid);
		}
		// First-round requests go out with an empty unique id. Only the check-code round fills it,
		// with the quote number.
		quotation.setUniqueID("");
		// A stored request already marked as round "2" keeps that value. Any other value becomes
		// "1".
		if (!"2".equals(quotation.getQuoteTimes())){
			quotation.setQuoteTimes("1");
		}	
		
	}

	@Override
	public int getCount() {
		return partenr.size();
	}

	@Override
	public Object getItem(int position) {
		return partenr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHoler holer;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_quoted_price_item, null);
			holer = new ViewHoler(convertView);
			convertView.setTag(holer);
		} else {
			holer = (ViewHoler) convertView.getTag();
		}
		// Holders are recycled, so every listener is attached again on each bind. This way the
		// captured position and holder always match the row currently shown.
		holer.tab_top.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any receiver registered for this action gets the tapped row position.
				Intent intent=new Intent("com.telnedex.quotedprice.positions");
				intent.putExtra("position", position);
				mActivity.sendBroadcast(intent);
			}
		});
		
		holer.iv_reset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Resends the first round for this row. QuoteHttp overwrites this row's reqQuotes
				// entry, and onFinish raises count again.
				quotation.setQuoteTimes("1");
				quotation.setCmd("Quotation");
				new QuoteHttp().quoteHttp(mActivity, position,holer);
			}
		});
		
		holer.bt_reset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// While QuotedPriceActivity.isFinish is false, the click does nothing.
				if(QuotedPriceActivity.isFinish){
					defaultShowView(holer);
				// The code panel is only made visible after a reply has been stored for this
				// position, so an entry exists here.
				ResQuotation data = JsonUtil.obj2entity(result.get(position).getPayload(), ResQuotation.class);
				Log.e("data", data.toString());
				// With no quote number there is nothing to follow up. The row is left in the
				// progress view that defaultShowView just set.
				if (TextUtils.isEmpty(data.getQuoteNo())) {
					return;
				}else{

					// The follow-up round sends the user's code, the server's check number and the
					// quote number as the unique id. They belong to this row alone, so the request is
					// put back as it was once this send has taken them.
					String firstRound = JsonUtil.obj2Str(quotation);
					quotation.setCheckCode(holer.et_reset.getText().toString().trim());
					quotation.setCheckNo(data.getCheckNo());
					quotation.setQuoteTimes("2");
					quotation.setUniqueID(data.getQuoteNo());
					((QuotedPriceActivity) mActivity).doProgress(true, partenr.get(position).getPartnerName());
					new QuoteHttp().quoteHttp(mActivity, position,holer);
					quotation = JsonUtil.json2entity(firstRound, ReqQuotation.class);
					// The row goes back to the waiting state until the follow-up reply arrives.
					holer.txt_quoted_status.setText(mActivity.getResources().getString(R.string.msg_quote));
					holer.tb_reset.setVisibility(View.GONE);
					holer.tbr_line.setVisibility(View.VISIBLE);
				}
			}
			}
		});
		
		// A partner code not listed here leaves whatever icon the recycled view showed before.
		if("CPIC".equals(partenr.get(position).getPartnerCode())){
			
			holer.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_taipingyang));
			
		}else if("CAIC".equals(partenr.get(position).getPartnerCode())){
			holer.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_changan));
		}else if("CCIC".equals(partenr.get(position).getPartnerCode())){
			holer.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_dadi));
		}else if("GPIC".equals(partenr.get(position).getPartnerCode())){
			holer.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ico_renshou));
		}else if("APIC".equals(partenr.get(position).getPartnerCode())){
			holer.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ico_yatai));
		}
		holer.txt_car_number.setText(partenr.get(position).getPartnerName());
		
		// The separator is hidden on the last row and on a row whose stored reply carries a check
		// code.
		if (position == partenr.size() - 1) {
			holer.tbr_line.setVisibility(View.GONE);
		}else if(result != null && result.get(position)!= null && result.get(position).getPayload() != null){
			ResQuotation ext = JsonUtil.obj2entity(result.get(position).getPayload(), ResQuotation.class);
			if (ext != null && !TextUtils.isEmpty(ext.getCheckCode())) {
				holer.tbr_line.setVisibility(View.GONE);
			}
		}else{
			holer.tbr_line.setVisibility(View.VISIBLE);
		}
		// Requested with a success reply shows the premium, or the code panel when a check code is
		// pending. Requested with a failure reply shows its error. Requested with no reply yet shows
		// progress. Never requested sends now. The request is recorded synchronously, so a rebind
		// does not send twice.
		holer.tb_reset.setVisibility(View.GONE);
		if (reqQuotes.containsKey(position) && result.containsKey(position)&& result.get(position).getResult()) {
			ResQuotation data = JsonUtil.obj2entity(result.get(position).getPayload(), ResQuotation.class);
			if (TextUtils.isEmpty(data.getCheckCode())) {
				successShowView(holer, result.get(position).getPayload());
			} else {
				defaultShowView(holer);
				holer.tb_reset.setVisibility(View.VISIBLE);
				// The first replace removes carriage returns. The second removes the two-character
				// text backslash-n, not real newlines, before the Base64 decode.
				holer.iv_code.setImageBitmap(stringtoBitmap(data.getCheckCode().replace("\r", "").replace("\\n", "")));
				holer.txt_quoted_status.setText("\u8bf7\u8865\u5145\u9a8c\u8bc1\u7801\uff01");
				holer.txt_quoted_status.setTextColor(Color.RED);
			}
		}else if (reqQuotes.containsKey(position) && result.containsKey(position) && !result.get(position).getResult()) {
			defaultShowView(holer);
			holer.txt_quoted_status.setText(result.get(position).getError());
		}else if(reqQuotes.containsKey(position) && !result.containsKey(position)){
			defaultShowView(holer);
			holer.txt_quoted_status.setText(mActivity.getResources().getString(R.string.msg_quote));
		} else if (!reqQuotes.containsKey(position)){
			// quoteHttp adds the reqQuotes entry before it returns, so the next bind of this row
			// takes the waiting branch.
			new QuoteHttp().quoteHttp(mActivity, position,holer);
			holer.txt_quoted_status.setText(mActivity.getResources().getString(R.string.msg_quote));
		}
		
		return convertView;
	}

	class ViewHoler {

		CircleImageView2 iv_bank_icon = null;
		TextView txt_car_number = null;
		TextView txt_money = null;
		LinearLayout tabrow_ratingbar = null;
		LinearLayout tabrow_progress = null;
		LinearLayout tabrow_expand = null;
		TextView txt_quoted_status = null;
		TextView txt_jin = null;
		TextView txt_yin = null;
		View tbr_line = null;
		TextView txt_jin_total = null;
		ImageView iv_star = null;
		EditText et_reset=null;

		TableRow tab_top;
		ImageView iv_reset;
		Button bt_reset;
		TableLayout tb_reset;
		ImageView iv_code;

		public ViewHoler(View view) {

			iv_bank_icon = (CircleImageView2) view.findViewById(R.id.iv_bank_icon);
			txt_car_number = (TextView) view.findViewById(R.id.txt_car_number);

			txt_money = (TextView) view.findViewById(R.id.txt_money);
			tabrow_ratingbar = (LinearLayout) view.findViewById(R.id.tabrow_ratingbar);
			tabrow_progress = (LinearLayout) view.findViewById(R.id.tabrow_progress);
			tabrow_expand = (TableRow) view.findViewById(R.id.tabrow_expand);

			tbr_line = view.findViewById(R.id.tbr_line);

			txt_jin = (TextView) view.findViewById(R.id.txt_jin);
			txt_yin = (TextView) view.findViewById(R.id.txt_yin);
			txt_quoted_status = (TextView) view.findViewById(R.id.txt_quoted_status);

			txt_jin_total = (TextView) view.findViewById(R.id.txt_jin_total);
			iv_star = (ImageView) view.findViewById(R.id.iv_star);

			tab_top = (TableRow) view.findViewById(R.id.tab_top);
			iv_reset = (ImageView) view.findViewById(R.id.iv_reset);
			bt_reset = (Button) view.findViewById(R.id.bt_reset);
			tb_reset = (TableLayout) view.findViewById(R.id.tb_reset);
			et_reset = (EditText) view.findViewById(R.id.et_reset);
			iv_code = (ImageView) view.findViewById(R.id.iv_code);

		}
	}

	/**
	 * These getters and setters expose the live maps. The response callbacks read the fields when
	 * they run, so a map passed to a setter also receives replies that are still pending.
	 */
	public Map<Integer, String> getReqQuotes() {
		return reqQuotes;
	}

	public Map<Integer, Res> getResult() {
		return result;
	}

	public void setResult(Map<Integer, Res> result) {
		this.result = result;
	}

	public void setReqQuotes(Map<Integer, String> reqQuotes) {
		this.reqQuotes = reqQuotes;
	}

	/**
	 * 发送询价请求并根据返回结果更新对应条目
	 */
	
	class QuoteHttp {
		private Activity mActivity = null;
		private QuoteHttp instance = null;
		private AsyncHttpClient client = null;
		private String url = null;

		public QuoteHttp() {
			// Sets the ports used for http and https.
			client = new AsyncHttpClient(80, 443);
		}

		/**
		 * Fills in this row's partner on the shared request, records it, turns the packet
		 * parameters into a query string and sends a GET. The reply goes to this row's holder.
		 */
		public synchronized QuoteHttp quoteHttp(Activity activity,final int	position ,final ViewHoler holer) {
			if (instance == null)
				instance = new QuoteHttp();
			quotation.setPartnerCode(partenr.get(position).getPartnerCode());
			quotation.setPartnerName(partenr.get(position).getPartnerName());
			reqquotationJson = JsonUtil.obj2Str(quotation);
			// The request is recorded before the reply arrives, so the row counts as requested
			// even while the call is in flight.
			reqQuotes.put(position, reqquotationJson);
			// The packet wraps the request and the "the_user" preference. Its parameters become
			// the query string built below.
			BasePacket packet =new BasePacket(activity, quotation, PreferenceUtil.getInstance(AppContext.getInstance(), "user")
					.getPrefString("the_user", ""));
			StringBuilder url = new StringBuilder(AppConfig.BASIC_URL + "/mobile");
			url.append("?");
			List<NameValuePair> pairs = packet.getParams();
			for (NameValuePair pair : pairs) {
				url.append(pair.getName()).append("=").append(pair.getValue()).append("&");
			}
			// Drops the trailing "&". For example, params a=1,b=2 give BASIC_URL/mobile?a=1&b=2. With no
			// params this removes the "?" instead.
			this.url = new String(url.substring(0, url.length() - 1));

			TLog.e("URL", this.url);
			this.mActivity = activity;
			// All three timeouts are 120000 ms, which is two minutes.
			client.setTimeout(120000);
			client.setResponseTimeout(120000);
			client.addHeader("Content-Type", "application/json");
			client.addHeader("charset", "UTF-8");
			client.setUserAgent("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			client.setConnectTimeout(120000);
			client.get(this.url, new JsonHttpResponseHandler() {
				@Override
				public void onStart() {
					// Every send first puts the row back into the progress view.
					defaultShowView(holer);
					if (!isToast) {
						if (!NetUtil.isNet(mActivity.getBaseContext())) {
							Toast.makeText(mActivity, "\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u8fde\u63a5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
							isToast = true;
						}
					}
				}

				@Override
				public void onFinish() {
					// onFinish follows both success and failure, so each send adds exactly one to
					// count.
					totalCount();
				}

				/** 处理出错的json */
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					TLog.e("onFailure", throwable);
					// The failure callbacks only change the status text. They store nothing in
					// result.
					holer.txt_quoted_status.setText("\u62a5\u4ef7\u5931\u8d25\uff0c\u8bf7\u70b9\u51fb\u67e5\u770b\u8be6\u60c5!");

				}

				/** 处理出错的json 数组 */
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
					TLog.e("onFailure", throwable);
					holer.txt_quoted_status.setText(mActivity.getResources().getString(R.string.quoted_failure));
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					TLog.e("onFailure", throwable);
					holer.txt_quoted_status.setText(mActivity.getResources().getString(R.string.quoted_failure));
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					// The plain-text and array success callbacks only set the status text. They
					// store nothing.
					holer.txt_quoted_status.setText(mActivity.getResources().getString(R.string.quoted_success));
				}

				/** 处理json 数组 */
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONArray response) {

					holer.txt_quoted_status.setText("\u780d\u4ef7\u6210\u529f");

				}

				/** 处理json */
				@SuppressWarnings("deprecation")
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

					// The reply is stored even when getResult is false. getView then shows
					// res.getError() for this row.
					Res res = JsonUtil.json2entity(response.toString(), Res.class);
					result.put(position, res);
					if (res.getResult()) {
						TLog.e("\u62a5\u4ef7\u7ed3\u679c", JsonUtil.obj2Str(res.getPayload()));
						resQuotations = JsonUtil.obj2entity(res.getPayload(), ResQuotation.class);
						// A payload that fails to parse leaves the row in the progress view.
						if (resQuotations == null)
							return;
						// 返回了校验码图片时需要用户补充验证码
						String checkCode = resQuotations.getCheckCode();
						if (!TextUtils.isEmpty(checkCode)) {
							holer.tb_reset.setVisibility(View.VISIBLE);
							String pic=checkCode.replace("\r", "").replace("\\n", "");
							Bitmap bitmapCode = stringtoBitmap(pic);
							holer.iv_code.setImageBitmap(bitmapCode);
							holer.txt_quoted_status.setText("\u8bf7\u8865\u5145\u9a8c\u8bc1\u7801\uff01");
							holer.txt_quoted_status.setTextColor(Color.RED);
							holer.tbr_line.setVisibility(View.GONE);
						} else {
							successShowView(holer, res.getPayload());
							holer.tb_reset.setVisibility(View.GONE);
						}
					}else{
						holer.txt_quoted_status.setText("\u62a5\u4ef7\u5931\u8d25\uff0c\u8bf7\u70b9\u51fb\u67e5\u770b\u8be6\u60c5!");
					}
				}
			});
			return instance;
		}
	}

	@SuppressWarnings("deprecation")
	private void totalCount() {
		// For example, with 3 partners the third finish makes count 3, which sets loading to false
		// and fills the progress bar. A later resend makes count 4 and runs this again.
		count++;
		if (count >= partenr.size()) {
			((QuotedPriceActivity) mActivity).loading = false;
			((QuotedPriceActivity) mActivity).setProgressBarProgtessMax();
		}
	}

	/**
	 * The money text is made INVISIBLE rather than GONE, so the row keeps its width.
	 */
	private void defaultShowView(final ViewHoler holer) {
		holer.tabrow_progress.setVisibility(View.VISIBLE);
		holer.tabrow_ratingbar.setVisibility(View.GONE);
		holer.tabrow_expand.setVisibility(View.GONE);
		holer.txt_money.setVisibility(View.INVISIBLE);

	}

	private void successShowView(final ViewHoler holer, Object obj) {

		ResQuotation quotation = JsonUtil.obj2entity(obj, ResQuotation.class);
		// The premium goes through a double, is rounded half-up to 2 places and is printed with
		// String.valueOf. So 1234.5678 becomes "1234.57", but 1200.5 shows as "1200.5".
		BigDecimal b = new BigDecimal(quotation.getSumPremium().doubleValue());
		double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		holer.tabrow_ratingbar.setVisibility(View.VISIBLE);
		holer.txt_money.setText(String.valueOf(f1));

		// In this branch both amount texts are blanked and replaced by the icon, shifted 10 px.
		if (!isShowStar) {
			holer.txt_jin.setText("");
			holer.txt_yin.setText("");
			Drawable dra = mActivity.getResources().getDrawable(R.drawable.icon_xinghao);
			dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
			holer.txt_jin.setCompoundDrawables(dra, null, null, null);
			holer.txt_jin.setTranslationX(10);
			holer.txt_yin.setCompoundDrawables(dra, null, null, null);
			holer.txt_yin.setTranslationX(10);
			holer.txt_jin_total.setVisibility(View.INVISIBLE);

		} else {
			holer.txt_jin_total.setVisibility(View.VISIBLE);
			holer.txt_jin.setCompoundDrawables(null, null, null, null);
			holer.txt_yin.setCompoundDrawables(null, null, null, null);
			holer.txt_jin.setTranslationX(0);
			holer.txt_yin.setTranslationX(0);
			// 发放金额
			holer.txt_jin.setText(dispose(quotation.getPaymentAmt() + quotation.getValid_ticket()));
			holer.txt_jin_total.setText(String.format("%s+%s", dispose(quotation.getPaymentAmt()), String.valueOf(quotation.getValid_ticket())));
			// 发放银票
			holer.txt_yin.setText(dispose(quotation.getTicket() + 0.00));
		}
		holer.txt_money.setVisibility(View.VISIBLE);
		holer.tabrow_expand.setVisibility(View.GONE);
		holer.tabrow_progress.setVisibility(View.GONE);

		/**
		 * 有再保风险或有不予承保的险种
		 */
		if ((quotation.getReinsureInfoList() != null && quotation.getReinsureInfoList().size() != 0)
				|| (quotation.getUnsupportKindList() != null && quotation.getUnsupportKindList().size() != 0))
			holer.iv_star.setVisibility(View.VISIBLE);
	}

	/**
	 * A null value gives "0.00". Any other value goes through NumberUtil.keepPrecision with 2
	 * digits.
	 */
	private String dispose(Double value) {
		if (value != null)
			return NumberUtil.keepPrecision(value, 2);
		else
			return "0.00";

	}

	/**
	 * Returns null when the text is not valid Base64, because the exception is caught. It also
	 * returns null when the decoded bytes are not an image BitmapFactory can read.
	 */
	public Bitmap stringtoBitmap(String string) {
        Bitmap bitmap = null;
        try
        {
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap =
                BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }
	
	public interface MyItemClickListener {
		public void onItemClick(View view, int position);
	}
	
}
