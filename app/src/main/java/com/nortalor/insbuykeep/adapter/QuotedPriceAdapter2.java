/*
 * Shows one row per partner and sends each row its own quotation request, built from a saved
 * request template, the first time that row is bound. Each outcome is kept per position in two
 * maps: reqQuotes holds the JSON sent and result holds the parsed response. onBindViewHolder reads
 * both maps to redraw a row without sending again. When a response asks for verification codes, it
 * is stored as a failure and the row shows the code images. The row's button then sends a
 * follow-up round with the typed codes. Every finished request raises a shared counter, and at the
 * partner count the host activity is told that loading is over.
 */
package com.nortalor.insbuykeep.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class QuotedPriceAdapter2 extends RecyclerView.Adapter<QuotedPriceAdapter2.mViewHoler> {
    private Activity mActivity = null;
    private LayoutInflater mInflater = null;
    /**
     * Partners in display order; a partner's index is the adapter position and also the key into
     * reqQuotes and result.
     */
    private List<Partner> partenr = null;
    private String uuid = null;

    /**
     * Static, so it is shared by every adapter instance. It is read from the "loading" preference
     * "isCommission" (default true). When false, successShowView shows star icons instead of the
     * amounts.
     */
    public static boolean isShowStar;
    /**
     * 请求结果集 Result Set
     */
    private Map<Integer, Res> result = new LinkedHashMap<>();
    /**
     * Position to the JSON of the last request sent for that row. A key here means a request has
     * already gone out, which is what stops onBindViewHolder from sending again.
     */
    private Map<Integer, String> reqQuotes = new LinkedHashMap<>();
    /**
     * A single request template that every row's send reads. quoteHttp stamps the partner on it,
     * and the click handlers change it for one send and then restore it.
     */
    private ReqQuotation quotation = null;
    /**
     * Raised by totalCount in every onFinish, including follow-up sends, and never reset here.
     */
    private int count = 0;//等待各保险公司报价返回结果数
    /**
     * Becomes true after the first no-network toast, so the toast appears at most once for the
     * adapter's life.
     */
    private boolean isToast = false;

    /**
     * Overwritten by each send; it holds only the most recent request JSON, whatever its row.
     */
    private String reqquotationJson;

    public Map<Integer, String> getReqQuotes() {
        return reqQuotes;
    }

    /**
     * Holds the payload of the latest successful JSON response from any row, overwritten by each
     * one.
     */
    ResQuotation resQuotations;

    public Map<Integer, Res> getResult() {
        return result;
    }



    /**
     * Replaces the map outright, so later callbacks and binds read and write the new map instead
     * of the old one.
     */
    public void setResult(Map<Integer, Res> result) {
        this.result = result;
    }


    public void setReqQuotes(Map<Integer, String> reqQuotes) {
        this.reqQuotes = reqQuotes;
    }

    /**
     * Precondition: the "car" preference "quote" must hold a ReqQuotation JSON, since the area
     * code is read from the parsed object at once.
     */
    public QuotedPriceAdapter2(Activity activity, List<Partner> partner) {
        this.mActivity = activity;
        partenr = partner;
        mInflater = LayoutInflater.from(mActivity);
        this.result.clear();
        this.reqQuotes.clear();
        quotation = JsonUtil.json2entity(PreferenceUtil.getInstance(activity, "car").getPrefString("quote", ""), ReqQuotation.class);
        Log.e("areaCode__QPriceAdaper:", quotation.getAreaCode());
        isShowStar = PreferenceUtil.getInstance(activity, "loading").getPrefBoolean("isCommission", true);
        // The fee-change flag comes from the "car" preference "areafee" and defaults to "0".
        quotation.setFeeChangeFlag(PreferenceUtil.getInstance(activity, "car").getPrefString("areafee", "0"));
        quotation.setCmd("Quotation");// Req Quotation
        //如果是企业车
        if (PreferenceUtil.getInstance(activity, "car").getPrefBoolean("enterprise_ischeck", false)) {
            // For an enterprise car, the use-nature code is replaced by the stored "org_code", or
            // by an empty string if none is stored.
            this.quotation.getCarInfo().setUseNatureCode(PreferenceUtil.getInstance(activity, "car").getPrefString("org_code", ""));
        }

        // The UniqueID is cleared so the first round is not tied to the quote number of an earlier
        // session.
        this.quotation.setUniqueID("");
        // A template already saved as round "2" keeps that value; any other value becomes "1".
        if (!"2".equals(this.quotation.getQuoteTimes())) {
            this.quotation.setQuoteTimes("1");//第一次请求报价
        }
    }

    /**
     * Changes only the template, so it affects later sends; rows already sent keep their JSON in
     * reqQuotes.
     */
    public void setStartDateBI(String s){
        quotation.setStartDateBI(s);
    }

    /**
     * Inflates one row layout; binding and the per-row request are left to onBindViewHolder.
     */
    @Override
    public mViewHoler onCreateViewHolder(ViewGroup parent, int i) {
        View v = mInflater.inflate(R.layout.layout_quoted_price_item, parent, false);
        mViewHoler viewHoler = new mViewHoler(v);
        return viewHoler;
    }

    /**
     * Listeners are set again on every bind and capture this bind's position, so a recycled holder
     * always acts for the row it currently shows.
     */
    @Override
    public void onBindViewHolder(final mViewHoler viewHoler, final int position) {
        viewHoler.tab_top.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The only link from a row tap to elsewhere is this broadcast, which
                        // carries the row's position.
                        Intent intent = new Intent("com.telnedex.quotedprice.positions");
                        intent.putExtra("position", position);
                        mActivity.sendBroadcast(intent);
                    }
                }
        );
        viewHoler.iv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a stored result for this position; the payload is parsed again on each
                // click rather than cached.
                ResQuotation data = JsonUtil.obj2entity(result.get(position).getPayload(), ResQuotation.class);
                Log.e("getCheckCode3:", "" + data.getCheckCode());
                // A legacy checkCode restarts as a first quote with no UniqueID. A
                // commercial-insurance code instead continues as round "2", keyed by the returned
                // QuoteNo. That round is this row's alone: the request is put back after the send.
                String firstRound = JsonUtil.obj2Str(quotation);
                if (!TextUtils.isEmpty(data.getCheckCode())) {//交强、商业存在一个
                    quotation.setQuoteTimes("1");
                    quotation.setUniqueID("");
                } else if (!TextUtils.isEmpty(data.getTfCheckCodeBI())) {
                    quotation.setQuoteTimes("2");
                    quotation.setUniqueID(data.getQuoteNo());
                    Log.e("url:setUniqueID", "" + data.getQuoteNo());
                    // The actual value is copied only when it is present and non-zero, so a zero
                    // reply leaves the template's value in place.
                    Double quoteTimes = data.getCarInfo().getActualValue();
                    Log.e("quoteTimes", "" + quoteTimes);
                    if (quoteTimes != null && quoteTimes != 0) {
                        quotation.getCarInfo().setActualValue(data.getCarInfo().getActualValue());
                    }
                }
                quotation.setCmd("Quotation");//重新报价设置接口名
                // quoteHttp builds the URL from the template before it returns, so restoring the
                // template on the next line does not change what was sent.
                new QuoteHttp().quoteHttp(mActivity, position, viewHoler);
                quotation = JsonUtil.json2entity(firstRound, ReqQuotation.class);

            }
        });
        viewHoler.iv_reset_ci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads this row's stored payload; like the other handlers, it needs a result
                // already stored for the position.
                ResQuotation data = JsonUtil.obj2entity(result.get(position).getPayload(), ResQuotation.class);
                // The compulsory-insurance refresh always continues as round "2" under the
                // returned QuoteNo, for this send alone.
                String firstRound = JsonUtil.obj2Str(quotation);
                quotation.setQuoteTimes("2");
                quotation.setUniqueID(data.getQuoteNo());
                quotation.setCmd("Quotation");//重新报价设置接口名
                // Same rule as the other refresh: a null or zero actual value from the reply is
                // not copied.
                Double quoteTimes = data.getCarInfo().getActualValue();
                Log.e("quoteTimes", "" + quoteTimes);
                if (quoteTimes != null && quoteTimes != 0) {
                    quotation.getCarInfo().setActualValue(data.getCarInfo().getActualValue());
                }

                new QuoteHttp().quoteHttp(mActivity, position, viewHoler);
                quotation = JsonUtil.json2entity(firstRound, ReqQuotation.class);

            }
        });
        /**
         * 重新报价，直接表的全部报错操作，所以需要定制比较
         */
        viewHoler.bt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status colour is reset to gray on every tap, even when the finish flag below
                // stops the rest.
                viewHoler.txt_quoted_status.setTextColor(mActivity.getResources().getColor(R.color.color_font_gray));
                // Nothing is sent unless the activity's static isFinish flag is true.
                if (QuotedPriceActivity.isFinish) {
                    defaultShowView(viewHoler);
                    ResQuotation data = JsonUtil.obj2entity(result.get(position).getPayload(), ResQuotation.class);
                    Log.e("data", data.toString());
                    if (!TextUtils.isEmpty(data.getQuoteNo())) {//如果获取报价订单则允许以下操作，否则不进行操作
                        Log.e("getCheckCode1:", "" + data.getCheckCode());
                        Log.e("getCheckCode2:", "" + data.getTfCheckCodeBI());
                        Log.e("getCheckCode3:", "" + data.getTfCheckCodeCI());
                        // What is set below belongs to this row's follow-up alone, so the request is
                        // put back as it was once this send has taken it.
                        String firstRound = JsonUtil.obj2Str(quotation);
                        if (!TextUtils.isEmpty(data.getCheckCode())) {//交强、商业存在一个
                            // With a legacy code, the typed code and the returned checkNo are sent
                            // and also saved in the "car" preferences as dd_checkcode and
                            // dd_checkno.
                            quotation.setCheckCode(viewHoler.et_reset.getText().toString().trim());//原始验证码
                            quotation.setCheckNo(data.getCheckNo());
                            PreferenceUtil.getInstance(mActivity, "car").setPrefString("dd_checkcode", viewHoler.et_reset.getText().toString().trim());
                            PreferenceUtil.getInstance(mActivity, "car").setPrefString("dd_checkno", data.getCheckNo());
                        } else if (!TextUtils.isEmpty(data.getTfCheckCodeBI())) {
                            quotation.setTfCheckCodeBI(viewHoler.et_reset.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(data.getTfCheckCodeCI())) {
                            quotation.setTfCheckCodeCI(viewHoler.et_reset_ci.getText().toString().trim());
                        }

                        // The server's car info replaces the template's, but the enroll date and
                        // base price are first copied in from the template, so those two keep
                        // their local values.
                        data.getCarInfo().setEnrollDate(quotation.getCarInfo().getEnrollDate());//从存储的一份获取数据
                        data.getCarInfo().setBasePrice(quotation.getCarInfo().getBasePrice());
                        quotation.setCarInfo(data.getCarInfo());
                        // Both query codes are written to applyQueryCode, and the force code is
                        // written second. With apply "A" and force "F", the request carries "F".
                        if (!TextUtils.isEmpty(data.getApplyQueryCode())) {
                            quotation.setApplyQueryCode(data.getApplyQueryCode());
                        }
                        if (!TextUtils.isEmpty(data.getForceQueryCode())) {
                            quotation.setApplyQueryCode(data.getForceQueryCode());
                        }
                        // A failure while setting the dates is only logged, so the follow-up is
                        // still sent with whatever dates the template holds.
                        try {
                            if (!TextUtils.isEmpty(data.getBusinessEffectiveDate())) {
                                quotation.setStartDateBI(data.getBusinessEffectiveDate());
                            }
                            if (!TextUtils.isEmpty(data.getCompelEffectiveDate())) {
                                quotation.setStartDateCI(data.getCompelEffectiveDate());
                            }
                        } catch (Exception e) {
                            Log.e("url_BICI", e.getMessage());
                        }

                        Log.e("quoteTimes", "applyQueryCode:" + data.getApplyQueryCode() + ",ApplyQueryCode" + data.getForceQueryCode());
                        // The follow-up is round "2", keyed by the QuoteNo this row got back.
                        quotation.setQuoteTimes("2");
                        quotation.setUniqueID(data.getQuoteNo());

                        ((QuotedPriceActivity) mActivity).doProgress(true, partenr.get(position).getPartnerName());
                        new QuoteHttp().quoteHttp(mActivity, position, viewHoler);
                        quotation = JsonUtil.json2entity(firstRound, ReqQuotation.class);
                        // The code panel is hidden at once and the row shows the quoting text
                        // until the reply is redrawn.
                        viewHoler.txt_quoted_status.setText(mActivity.getResources().getString(R.string.msg_quote));
                        viewHoler.tb_reset.setVisibility(View.GONE);
                        viewHoler.tbr_line.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        /*------------保险公司对应的图标对应替换成保险公司的图片--------*/
        if ("CPIC".equals(partenr.get(position).getPartnerCode())) {
            viewHoler.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_taipingyang));
        } else if ("CAIC".equals(partenr.get(position).getPartnerCode())) {
            viewHoler.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_changan));
        } else if ("CCIC".equals(partenr.get(position).getPartnerCode())) {
            viewHoler.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_dadi));
        } else if ("GPIC".equals(partenr.get(position).getPartnerCode())) {
            viewHoler.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ico_renshou));
        } else if ("APIC".equals(partenr.get(position).getPartnerCode())) {
            viewHoler.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ico_yatai));
        } else if ("ZAOL".equals(partenr.get(position).getPartnerCode())) {
            viewHoler.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ico_zaol_88));
        } else if ("CICP".equals(partenr.get(position).getPartnerCode())) {
            viewHoler.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ico_zhlh));
        } else if ("UNPC".equals(partenr.get(position).getPartnerCode())) {
            viewHoler.iv_bank_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_unpc));
        }
        viewHoler.txt_car_number.setText(partenr.get(position).getPartnerName());//设置保险公司名
        /*--------------------------------------------------*/
        //隐藏最后一个条目的button线
        if (position == (partenr.size() - 1)) {
            viewHoler.tbr_line.setVisibility(View.GONE);

        } else if (result != null && result.get(position) != null && result.get(position).getPayload() != null) {
            ResQuotation resQuotation = JsonUtil.obj2entity(result.get(position).getPayload(), ResQuotation.class);
            if (resQuotation != null && !TextUtils.isEmpty(resQuotation.getCheckCode())) {//交强、商业存在一个
                viewHoler.tbr_line.setVisibility(View.GONE);
            }

        } else {
            viewHoler.tbr_line.setVisibility(View.VISIBLE);
        }

        // Four states, read from the two maps: answered OK, answered with failure, sent but not
        // yet answered, and never sent. An OK answer that carries a legacy checkCode updates
        // nothing. The code panel shows only for an answer that asks for a code.
        viewHoler.tb_reset.setVisibility(View.GONE);
        // An OK answer needs both keys. A result present without a reqQuotes entry falls through
        // to the last branch and is sent again.
        if (reqQuotes.containsKey(position) && result.containsKey(position) && result.get(position).getResult()) {// 报价成功
            if (TextUtils.isEmpty(JsonUtil.obj2entity(getResult().get(position).getPayload(), ResQuotation.class).getCheckCode())) {
                successShowView(viewHoler, result.get(position).getPayload());//未带来CheckCode时候按性能显示正常
            }
        } else if (reqQuotes.containsKey(position) && result.containsKey(position) && !result.get(position).getResult()) {// 报价失败
            defaultShowView(viewHoler);
            viewHoler.txt_quoted_status.setText("报价失败，请点击查看详情!");
            // An answer that asks for a code is drawn again as it was when it came.
            ResQuotation codes = JsonUtil.obj2entity(result.get(position).getPayload(), ResQuotation.class);
            if (codes != null && (!TextUtils.isEmpty(codes.getCheckCode()) || !TextUtils.isEmpty(codes.getTfCheckCodeBI()) || !TextUtils.isEmpty(codes.getTfCheckCodeCI()))) {
                // The legacy code is preferred over the commercial one, as in onSuccess. If
                // checkCode is empty and the commercial code is "X", the commercial image is "X".
                String codeBI = TextUtils.isEmpty(codes.getCheckCode()) ? codes.getTfCheckCodeBI() : codes.getCheckCode();
                viewHoler.tb_reset.setVisibility(View.VISIBLE);
                viewHoler.txt_quoted_status.setText("请补充验证码！");
                viewHoler.txt_quoted_status.setTextColor(Color.RED);
                viewHoler.ll_reset_bi.setVisibility(TextUtils.isEmpty(codeBI) ? View.GONE : View.VISIBLE);
                viewHoler.ll_reset_ci.setVisibility(TextUtils.isEmpty(codes.getTfCheckCodeCI()) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(codeBI)) {
                    showCode(codeBI, viewHoler.iv_code);
                }
                if (!TextUtils.isEmpty(codes.getTfCheckCodeCI())) {
                    showCode(codes.getTfCheckCodeCI(), viewHoler.iv_code_ci);
                }
            }

        } else if (reqQuotes.containsKey(position) && !result.containsKey(position)) {// 已报价但是没有结果
            defaultShowView(viewHoler);
            viewHoler.txt_quoted_status.setText(mActivity.getResources().getString(R.string.msg_quote));

        } else if (!reqQuotes.containsKey(position)) {// 未开始报价
            // The first bind of a row is what starts its quote. quoteHttp records the position in
            // reqQuotes before returning, so the next bind takes another branch.
            new QuoteHttp().quoteHttp(mActivity, position, viewHoler);
            viewHoler.txt_quoted_status.setText(mActivity.getResources().getString(R.string.msg_quote));

        }

    }


    @Override
    public int getItemCount() {
        // One row for each partner; both maps are keyed within 0 to size-1.
        return partenr.size();
    }

    /**
     * One object per send, each with its own client; callers create it, call quoteHttp once and
     * ignore what it returns.
     */
    class QuoteHttp {
        private Activity mActivity = null;
        private QuoteHttp instance = null;
        private AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);// 监听HTTP和HTTPS端口
        private String url = null;

        /**
         * Returns a second QuoteHttp kept in instance, not the one that sent the request.
         */
        public synchronized QuoteHttp quoteHttp(final Activity activity, final int position, final mViewHoler viewHoler) {
            if (instance == null) {
                instance = new QuoteHttp();
            }
            // The partner is stamped on the shared template before it is serialized, so each row's
            // stored JSON names its own partner.
            quotation.setPartnerCode(partenr.get(position).getPartnerCode());
            quotation.setPartnerName(partenr.get(position).getPartnerName());
            reqquotationJson = JsonUtil.obj2Str(quotation);
            // Recorded before any reply arrives; this entry is what onBindViewHolder uses to tell
            // sent rows from unsent ones.
            reqQuotes.put(position, reqquotationJson);
            // The user string comes from the "user" preferences and is empty when none is stored.
            String the_user = PreferenceUtil.getInstance(AppContext.getInstance(), "user").getPrefString("the_user", "");
            BasePacket packet = new BasePacket(activity,quotation,the_user);
            // Builds BASIC_URL/mobile?name=value&... from the packet params, with values appended as
            // getValue() returns them. For params a=1 and b=2 this gives BASIC_URL/mobile?a=1&b=2 once
            // the trailing '&' is cut off.
            StringBuilder mUrl = new StringBuilder(AppConfig.BASIC_URL + "/mobile");
            mUrl.append("?");
            List<NameValuePair> params = packet.getParams();
            for(NameValuePair nvp : params){
                mUrl.append(nvp.getName());
                mUrl.append("=");
                mUrl.append(nvp.getValue());
                mUrl.append("&");
            }
            // Drops the last character, the trailing '&'. With no params it drops the '?' instead,
            // leaving BASIC_URL/mobile.
            url = new String (mUrl.substring(0,mUrl.length()-1));
            TLog.e("URL",url);//URL
            this.mActivity = activity;
            // 2 * 60 * 1000 = 120000 ms, so the total, response and connect limits are each two
            // minutes.
            client.setTimeout(2 * 60 * 1000);
            client.setResponseTimeout(2 * 60 * 1000);
            client.addHeader("Content-Type", "application/json");
            client.addHeader("charset", "UTF-8");
            client.setUserAgent("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            client.setConnectTimeout(2 * 60 * 1000);

            client.get(url,new JsonHttpResponseHandler() {

                @Override
                public void onStart() {
                    // Every send, first or follow-up, starts by putting the row back to its
                    // loading look.
                    defaultShowView(viewHoler);

                    // Checked only until the first toast, since isToast then stays true.
                    if (!isToast && !NetUtil.isNet(mActivity.getBaseContext())) {
                        Toast.makeText(mActivity, "没有网络，请连接网络", Toast.LENGTH_SHORT).show();
                        isToast = true;
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    TLog.e("onFailure", throwable);
                    viewHoler.txt_quoted_status.setText(mActivity.getResources().getString(R.string.quoted_failure));
                    Res res = new Res();
                    res.setError(throwable.getMessage() + "");
                    result.put(position, res);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    TLog.e("onFailure", throwable);
                    viewHoler.txt_quoted_status.setText(mActivity.getResources().getString(R.string.quoted_failure));
                    Res res = new Res();
                    res.setError(throwable.getMessage() + "");
                    result.put(position, res);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    TLog.e("onFailure", throwable);
                    viewHoler.txt_quoted_status.setTextColor(mActivity.getResources().getColor(R.color.color_font_gray));
                    viewHoler.txt_quoted_status.setText("报价失败，请点击查看详情!");
                    Res res = new Res();
                    res.setError(throwable.getMessage() + "");
                    result.put(position, res);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    viewHoler.txt_quoted_status.setText(mActivity.getResources().getString(R.string.quoted_success));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // Every JSON object reply is stored before it is examined. The code check
                    // below may then turn it into a failure.
                    Res res = JsonUtil.json2entity(response.toString(), Res.class);
                    result.put(position, res);
                    if (res.getResult()) {
                        TLog.e("报价结果", JsonUtil.obj2Str(res.getPayload()));
                        resQuotations = JsonUtil.obj2entity(res.getPayload(), ResQuotation.class);
                        // With no payload the method stops, leaving the stored Res with its result
                        // flag unchanged.
                        if (resQuotations == null) {
                            return;
                        }
                        String checkCode = resQuotations.getCheckCode();//旧报错
                        String tfCheckCodeBI = resQuotations.getTfCheckCodeBI();//商业险验证
                        String tfCheckCodeCI = resQuotations.getTfCheckCodeCI();//交强险验证
                        // Any code at all turns the reply into a failure, so rebinding takes the
                        // failure branch and draws the code panel instead of prices.
                        if (!TextUtils.isEmpty(checkCode) || !TextUtils.isEmpty(tfCheckCodeBI) || !TextUtils.isEmpty(tfCheckCodeCI)) {
                            res.setResult(false);
                            res.setError("出现验证码不能点击以此作为判断");
                            result.put(position, res);
                            viewHoler.tb_reset.setVisibility(View.VISIBLE);
                            viewHoler.txt_quoted_status.setText("请补充验证码！");
                            viewHoler.txt_quoted_status.setTextColor(Color.RED);
                            viewHoler.tbr_line.setVisibility(View.GONE);
                            viewHoler.tabrow_ratingbar.setVisibility(View.GONE);
                            viewHoler.tabrow_expand.setVisibility(View.GONE);
                            // The upper slot hides only when both the legacy and commercial codes
                            // are empty; otherwise it shows the legacy code, or the commercial
                            // code if the legacy one is empty.
                            if (TextUtils.isEmpty(checkCode) && TextUtils.isEmpty(tfCheckCodeBI)) {//两个都是空直接隐去
                                viewHoler.ll_reset_bi.setVisibility(View.GONE);
                            } else {
                                if (TextUtils.isEmpty(checkCode)) {//如果checkCode为空赋值为商业
                                    checkCode = tfCheckCodeBI;
                                }
                                showCode(checkCode, viewHoler.iv_code);
                                viewHoler.ll_reset_bi.setVisibility(View.VISIBLE);
                            }

                            if (!TextUtils.isEmpty(tfCheckCodeCI)) {
                                showCode(tfCheckCodeCI, viewHoler.iv_code_ci);
                                viewHoler.ll_reset_ci.setVisibility(View.VISIBLE);
                            } else {
                                viewHoler.ll_reset_ci.setVisibility(View.GONE);
                            }


                            if (!TextUtils.isEmpty(checkCode)) {
                                Log.e("checkCode:", "" + resQuotations.getCheckCode());
                            }
                        }else{//全为空
                            // With no codes, the row shows the premium, and the code panel is
                            // hidden.
                            successShowView(viewHoler, res.getPayload());
                            viewHoler.tb_reset.setVisibility(View.GONE);
                        }

                    } else {
                        // A reply whose result is false keeps its stored Res and shows the gray
                        // failure text.
                        viewHoler.txt_quoted_status.setTextColor(mActivity.getResources().getColor(R.color.color_font_gray));
                        viewHoler.txt_quoted_status.setText("报价失败，请点击查看详情!");

                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    // An array reply only sets a status text and stores nothing.
                    viewHoler.txt_quoted_status.setText("砍价成功");
                }

                @Override
                public void onFinish() {
                    // Runs after any outcome, success or failure, so every send is counted once.
                    totalCount();
                }
            });
            return instance;
        }

    }

    /**
     * Caches every view a row uses, looked up once when the holder is created.
     */
    class mViewHoler extends RecyclerView.ViewHolder {

        CircleImageView2 iv_bank_icon = null;/* 保险公司logo 图标*/
        TextView txt_car_number = null;/* 保险公司名称 */
        TextView txt_money = null;/* 保险公司保费 */
        LinearLayout tabrow_ratingbar = null;/*保险公司保费星级 */
        LinearLayout tabrow_progress = null;/* 保险公司报价加载状态 */
        LinearLayout tabrow_expand = null;
        TextView txt_quoted_status = null;/* 保险公司报价状态 */
        TextView txt_jin = null;/* 保险公司整单价 */
        TextView txt_yin = null;/* 领券金额 */
        View tbr_line = null;
        TextView txt_jin_total = null;/* 保险公司整单价 */
        ImageView iv_star = null;

        /**
         * Input for the legacy or commercial code; et_reset_ci takes the compulsory code.
         */
        EditText et_reset = null;
        EditText et_reset_ci = null;
        TableRow tab_top;
        ImageView iv_reset;
        Button bt_reset;
        /**
         * Panel holding both code slots and the submit button; it is shown only when a reply asks
         * for codes.
         */
        TableLayout tb_reset;
        /**
         * Image for the legacy or commercial code; iv_code_ci below shows the compulsory one.
         */
        ImageView iv_code;

        ImageView iv_reset_ci;
        ImageView iv_code_ci;

        /**
         * Containers for the compulsory and commercial code slots, each hidden when its code is
         * absent.
         */
        LinearLayout ll_reset_ci;
        LinearLayout ll_reset_bi;

        public mViewHoler(View view) {
            super(view);

            this.iv_bank_icon = (CircleImageView2) view.findViewById(R.id.iv_bank_icon);
            this.txt_car_number = (TextView) view.findViewById(R.id.txt_car_number);
            this.txt_money = (TextView) view.findViewById(R.id.txt_money);
            this.tabrow_ratingbar = (LinearLayout) view.findViewById(R.id.tabrow_ratingbar);
            this.tabrow_progress = (LinearLayout) view.findViewById(R.id.tabrow_progress);
            this.tabrow_expand = (LinearLayout) view.findViewById(R.id.tabrow_expand);
            this.tbr_line = view.findViewById(R.id.tbr_line);
            this.txt_jin = (TextView) view.findViewById(R.id.txt_jin);
            this.txt_yin = (TextView) view.findViewById(R.id.txt_yin);
            this.txt_quoted_status = (TextView) view.findViewById(R.id.txt_quoted_status);
            this.txt_jin_total = (TextView) view.findViewById(R.id.txt_jin_total);
            this.iv_star = (ImageView) view.findViewById(R.id.iv_star);
            this.tab_top = (TableRow) view.findViewById(R.id.tab_top);
            this.iv_reset = (ImageView) view.findViewById(R.id.iv_reset);
            this.bt_reset = (Button) view.findViewById(R.id.bt_reset);
            this.tb_reset = (TableLayout) view.findViewById(R.id.tb_reset);
            this.et_reset = (EditText) view.findViewById(R.id.et_reset);
            this.iv_code = (ImageView) view.findViewById(R.id.iv_code);
            this.iv_reset_ci = (ImageView) view.findViewById(R.id.iv_reset_ci);
            this.et_reset_ci = (EditText) view.findViewById(R.id.et_reset_ci);
            this.iv_code_ci = (ImageView) view.findViewById(R.id.iv_code_ci);
            this.ll_reset_ci = (LinearLayout) view.findViewById(R.id.ll_reset_ci);
            this.ll_reset_bi = (LinearLayout) view.findViewById(R.id.ll_reset_bi);
        }
    }

    /**
     * 当前次数统计
     */
    private void totalCount() {
        // With three partners, the third onFinish makes count 3, which reaches the size and marks
        // loading done. Follow-up sends raise count too.
        count++;
        if (count >= partenr.size()) {
            ((QuotedPriceActivity) mActivity).loading = false;
            ((QuotedPriceActivity) mActivity).setProgressBarProgtessMax();
        }
    }

    /**
     * Puts the row in its loading look. The amount is INVISIBLE rather than GONE, so it keeps its
     * space.
     */
    private void defaultShowView(mViewHoler viewHoler) {
        viewHoler.tabrow_progress.setVisibility(View.VISIBLE);
        viewHoler.tabrow_ratingbar.setVisibility(View.GONE);
        viewHoler.tabrow_expand.setVisibility(View.GONE);

        viewHoler.txt_money.setVisibility(View.INVISIBLE);
    }

    /**
     * A payload with a legacy checkCode returns at once and leaves every view unchanged.
     */
    private void successShowView(mViewHoler viewHoler, Object object) {
        ResQuotation data = JsonUtil.obj2entity(object, ResQuotation.class);

        if (!TextUtils.isEmpty(data.getCheckCode())) {
            return;
        }

        double sumPremium = 0.00;
        if (data.getSumPremium() != null) {
            // Rounds half up to two places. String.valueOf then drops trailing zeros, so 100.50
            // shows as "100.5" and a missing premium shows as "0.0".
            sumPremium = new BigDecimal(data.getSumPremium()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            viewHoler.tabrow_ratingbar.setVisibility(View.VISIBLE);
        }
        String num = String.valueOf(sumPremium);
        viewHoler.txt_money.setText(num);
        // With stars on, the three amount fields get one shared star drawable, empty text and a
        // 10-pixel shift in place of the numbers.
        if (!isShowStar) {
            viewHoler.txt_jin.setText("");
            viewHoler.txt_yin.setText("");
            viewHoler.txt_jin_total.setText("      ");
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.icon_xinghao);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHoler.txt_jin.setCompoundDrawables(drawable, null, null, null);
            viewHoler.txt_jin.setTranslationX(10);

            viewHoler.txt_yin.setCompoundDrawables(drawable, null, null, null);
            viewHoler.txt_yin.setTranslationX(10);

            viewHoler.txt_jin_total.setCompoundDrawables(drawable, null, null, null);
            viewHoler.txt_jin_total.setTranslationX(10);

        } else {
            viewHoler.txt_jin_total.setVisibility(View.VISIBLE);
            viewHoler.txt_jin_total.setCompoundDrawables(null, null, null, null);
            viewHoler.txt_jin.setCompoundDrawables(null, null, null, null);
            viewHoler.txt_yin.setCompoundDrawables(null, null, null, null);
            viewHoler.txt_jin.setTranslationX(0);
            viewHoler.txt_yin.setTranslationX(0);
            // 设置为整单价
            Double payment = data.getPaymentAmt() == null ? 0.00 : data.getPaymentAmt();

            // txt_jin shows payment plus valid ticket. txt_jin_total shows the two parts joined by
            // '+', with only the payment passed through dispose.
            viewHoler.txt_jin.setText(dispose(payment + data.getValid_ticket()));
            viewHoler.txt_jin_total.setText(String.format("%s+%s", dispose(payment), String.valueOf(data.getValid_ticket())));
            viewHoler.txt_yin.setText(dispose((double) data.getTicket() + 0.00));
        }

        viewHoler.txt_money.setVisibility(View.VISIBLE);
        viewHoler.tabrow_expand.setVisibility(View.GONE);
        viewHoler.tabrow_progress.setVisibility(View.GONE);

        // The marker shows when either list has entries; this method only ever makes it visible,
        // never hides it.
        if ((data.getReinsureInfoList() != null && data.getReinsureInfoList().size() != 0) || (data.getUnsupportKindList() != null && data.getUnsupportKindList().size() != 0)) {
            viewHoler.iv_star.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 保留两位小数
     *
     * @param money
     * @return
     */
    private String dispose(Double money) {

        // Formats to two decimals through NumberUtil; a null amount gives "0.00".
        if (money != null) {
            return NumberUtil.keepPrecision(money, 2);
        } else {
            return "0.00";
        }

    }


    /**
     * 将base64字符串转换为Bitmap
     *
     * @param string Base64数据
     */
    public Bitmap stringtoBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Invalid Base64 throws, which is caught and logged, so the method returns null; bytes
        // that are not an image also give null.
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Feeds the cleaned code string to stringtoBitmap; a null bitmap leaves the image view empty.
     */
    private void showCode(String checkCode, ImageView iv_code) {
        Log.e("url_checkCode1", "showCode: " + checkCode);
        String result = checkCode.replace("\r", "");
        // Removes the two-character text backslash-n, not real newlines. For example, "ab\ncd"
        // with a literal backslash becomes "abcd".
        result = result.replace("\\n", "");
        Log.e("url_checkCode2", "showCode: " + result);
        Bitmap bitmap = stringtoBitmap(result);
        iv_code.setImageBitmap(bitmap);

    }
}
