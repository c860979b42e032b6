package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.claims.ClaimsContentActivity;
import com.nortalor.insbuykeep.activity.claims.InfoNoticeActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.TicketModel;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.nortalor.insbuykeep.util.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.BasePacket;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqQueryPlatformInfo;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.Model;
import com.telnedex.mobile.basic.response.ResPartnerDifference;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.ResVehicleInfo;

import java.util.Map;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 报价的分公司结果
 */
@SuppressLint("ResourceAsColor")
public class BranchOfInsuranceActivity extends BaseInsbuyActivity {

    /**
     * Shows QuotationResult.html. initViews turns JavaScript on so the "javascript:" URLs loaded
     * from onClick and onPageFinished can run.
     */
    private WebView wv_branch_of_insurance = null;
    private Button btn_layout_bottom_left = null;//分享按钮
    private Button btn_layout_bottom_right = null;//投保按钮
    /**
     * Set from the "reqquote" preference by getPurchasePrice. getCarFairValue and getDiscount read
     * its partner code, so they depend on getPurchasePrice running first in the chain.
     */
    private ReqQuotation reqQuotation;
    /**
     * Request code used to start the programme screen from the header's right text.
     * onActivityResult ignores results that carry any other code.
     */
    private int requestCode = 100;
    /**
     * Both check codes start as empty strings and are set on the requote request in
     * onActivityResult.
     */
    private String tfCheckCodeBI = "";
    private String tfCheckCodeCI = "";
    /**
     * Latest quotation response. initData parses it from the "resquote" preference, and QuoteHttp
     * replaces it after a successful requote. The confirm handler, getReqQuotationPlatformInfo and
     * QuoteHttp read it.
     */
    private ResQuotation resQuotation;

    @Override
    protected void onActivityResult(int requestCodeThis, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCodeThis, resultCode, intent);
        // resultCode is not checked, so a cancelled return from the programme screen with this
        // request code still starts a requote.
        if (requestCode != requestCodeThis) {
            return;
        }

        // Stops insure taps while the requote runs. QuoteHttp turns the button back on after
        // success, an error result or a network failure.
        btn_layout_bottom_right.setEnabled(false);
        // The base request here comes from the "quote" preference key. quoteHttp later overwrites
        // its partner code and name with values from "reqquote".
        ReqQuotation reqQuotation = JsonUtil.json2entity(
                PreferenceUtil.getInstance(this, "car").getPrefString("quote", ""), ReqQuotation.class);
        reqQuotation.setTfCheckCodeCI(tfCheckCodeCI);
        reqQuotation.setTfCheckCodeBI(tfCheckCodeBI);
        Log.e("Branch_onActivity", "tfCheckCodeCI" + tfCheckCodeCI);
        Log.e("Branch_onActivity", "TfCheckCodeBI_" + tfCheckCodeBI);
        // A new QuoteHttp is made for each requote, so each one has its own HTTP client and
        // progress dialog.
        new QuoteHttp().quoteHttp(this, reqQuotation);
    }

    @Override
    protected void contentView() {
        // The layout must provide the WebView and the two bottom button ids that initViews looks
        // up.
        setContentView(R.layout.layout_branch_of_insurance);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
        wv_branch_of_insurance = (WebView) findViewById(R.id.wv_branch_of_insurance);
        // Holds page text at 100 percent zoom, so the HTML layout does not scale with the text
        // zoom setting.
        wv_branch_of_insurance.getSettings().setTextZoom(100);
        btn_layout_bottom_left = (Button) findViewById(R.id.btn_layout_bottom_left);
        btn_layout_bottom_right = (Button) findViewById(R.id.btn_layout_bottom_right);
        // The title depends on the partnerCode extra. Four known codes map to fixed titles. Any
        // other code uses the partnerName extra plus the "保险" suffix, or a default title when
        // partnerName is null or empty. For example, an unknown code with partnerName "X" shows
        // "X保险".
        if ("CPIC".equals(getIntent().getStringExtra("partnerCode"))) {
            txt_head_centre.setText("太平洋保险");
        } else if ("CCIC".equals(getIntent().getStringExtra("partnerCode"))) {
            txt_head_centre.setText("大地保险");
        } else if ("GPIC".equals(getIntent().getStringExtra("partnerCode"))) {
            txt_head_centre.setText("中国人寿保险");
        } else if ("APIC".equals(getIntent().getStringExtra("partnerCode"))) {
            txt_head_centre.setText("亚太保险");
        } else {
            if (TextUtils.isEmpty(getIntent().getStringExtra("partnerName"))) {
                txt_head_centre.setText("长安保险");
            } else {
                txt_head_centre.setText(getIntent().getStringExtra("partnerName") + "保险");
            }
        }
        btn_layout_bottom_left.setText("分享");
        btn_layout_bottom_right.setText("投保");
        txt_head_right.setText("修改方案");
        // Needed for the page's own scripts and for the native calls into shareBJ,
        // getSelectedTickets, savepantercode, initPage and hiddenDou.
        wv_branch_of_insurance.getSettings().setJavaScriptEnabled(true);
        btn_layout_bottom_left.setEnabled(true);
        btn_layout_bottom_left.setBackgroundColor(getResources().getColor(
                R.color.color_font_gray));
        // Loads the page only after the views and settings above are ready.
        initData();

    }

    @Override
    protected void initEvents() {
        // All three clicks are sent to this activity's onClick, which branches on the view id.
        btn_layout_bottom_left.setOnClickListener(this);
        btn_layout_bottom_right.setOnClickListener(this);
        txt_head_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_layout_bottom_left://分享
                // Nothing native opens here. The share screen opens only when the page then
                // navigates to the shareBJ kitapps URL handled in the web client.
                wv_branch_of_insurance.loadUrl("javascript:shareBJ();");
                break;
            case R.id.btn_layout_bottom_right://投保
                // The page is asked for the selected ticket data. It returns that data by
                // navigating to the "tickets/confirm?param=" URL, which starts the purchase chain.
                wv_branch_of_insurance.loadUrl("javascript:getSelectedTickets();");//获取选中的金额
                break;
            case R.id.txt_head_right://修改方案

                // Records a usage event before leaving for the programme screen.
                MdrUtil mdrUtil4=new MdrUtil(BranchOfInsuranceActivity.this,"ReportStaytime","buy_reinsuance","重新调整方案");
                mdrUtil4.recordMdr();
                //进入到方案页面，重新报价
                Intent intent4 = new Intent(BranchOfInsuranceActivity.this,
                        ProgrammeActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putBoolean("reprogramme", true);
                intent4.putExtras(bundle4);
                // Started for result with requestCode, so returning from it reaches
                // onActivityResult and triggers a requote.
                startActivityForResult(intent4, requestCode);
                break;

        }



    }

    private void initData() {
        // Parsed before the page loads so the URL handlers have a response to compare ticket
        // amounts against.
        resQuotation = JsonUtil.json2entity(
                PreferenceUtil.getInstance(this, "car").getPrefString("resquote", ""), ResQuotation.class);
        // The asset page starts empty. Its data is pushed in by onPageFinished once loading
        // completes.
        wv_branch_of_insurance.loadUrl("file:///android_asset/QuotationResult.html");
        wv_branch_of_insurance.setWebViewClient(new BranchOfInsuranceWebClient());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 调用差额的接口
     */
    private void getPurchasePrice(final Bundle bundle) {
        // First step of the chain. It stores the request in the reqQuotation field for the next
        // two steps, then asks for fuelType "priceDefault" with risk code "0501" and the stored
        // area code.
        reqQuotation = JsonUtil.obj2entity(PreferenceUtil.getInstance(this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
        ReqPartnerDifference reqPartnerDifference = new ReqPartnerDifference();
        reqPartnerDifference.setPartnerCode(reqQuotation.getPartnerCode());
        reqPartnerDifference.setFuelType("priceDefault");
        reqPartnerDifference.setRiskCode("0501");
        reqPartnerDifference.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        reqPartnerDifference.setCmd("PartnerDifference");
        try {
            // Only this first call shows a progress message. The next two calls pass false, so the
            // user sees one loading indicator for the whole chain.
            CustomHttp.getInstance(AppConfig.BASIC_URL, BranchOfInsuranceActivity.this, reqPartnerDifference)
                    .showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String flag, Res res) {
                    // The chain continues whether or not a payload came back. "payload" is put in
                    // the bundle only when the result is true and the payload is non-null.
                    // onFailure does nothing, so a network failure ends the chain and no
                    // confirmation screen opens.
                    if (res.getResult() && res.getPayload() != null) {
                        String resPartnerDifferencestr = res.getPayload().toString();
                        bundle.putString("payload", resPartnerDifferencestr);
                        getCarFairValue(bundle);
                    } else {
                        getCarFairValue(bundle);
                    }
                }

                @Override
                public void onFailure(String flag, Object obj, Throwable tr) {

                }
            }).runGet();
        } catch (Exception e) {
            // An exception while building or starting the request is printed and ends the chain.
            e.printStackTrace();
        }
    }

    /**
     * 二手车评估价的接口
     */
    private void getCarFairValue(final Bundle bundle) {

        // Second step. It uses the same request shape with fuelType "carFairValue" and the partner
        // code that getPurchasePrice stored in the field.
        ReqPartnerDifference reqPartnerDifference = new ReqPartnerDifference();
        reqPartnerDifference.setPartnerCode(reqQuotation.getPartnerCode());
        reqPartnerDifference.setFuelType("carFairValue");
        reqPartnerDifference.setRiskCode("0501");
        reqPartnerDifference.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        reqPartnerDifference.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, BranchOfInsuranceActivity.this, reqPartnerDifference)
                    .showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String flag, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResPartnerDifference resPartnerDifference = JsonUtil.obj2entity(res.getPayload(), ResPartnerDifference.class);
                        String resPartnerDifferencestr = res.getPayload().toString();
                        // The raw payload text is passed on under "carFairValue". It is added only
                        // when this call returned a payload.
                        bundle.putString("carFairValue", resPartnerDifferencestr);
                        getDiscount(bundle);
                    } else {
                        getDiscount(bundle);
                    }

                }

                @Override
                public void onFailure(String flag, Object obj, Throwable tr) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 折扣率的接口
     */
    private void getDiscount(final Bundle bundle) {

        // Third step. It asks for fuelType "discount" and is the last network call before the
        // confirmation screen.
        ReqPartnerDifference reqPartnerDifference = new ReqPartnerDifference();
        reqPartnerDifference.setPartnerCode(reqQuotation.getPartnerCode());
        reqPartnerDifference.setFuelType("discount");
        reqPartnerDifference.setRiskCode("0501");
        reqPartnerDifference.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        reqPartnerDifference.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, BranchOfInsuranceActivity.this, reqPartnerDifference)
                    .showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String flag, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        String resPartnerDifferencestr = res.getPayload().toString();
                        bundle.putString("discount", resPartnerDifferencestr);
                        // InsureConfirmActivity always gets "param", the ticket JSON. It gets
                        // "payload", "carFairValue" and "discount" only for the steps that
                        // returned a payload. For example, if only the discount call succeeded,
                        // the bundle holds just "param" and "discount".
                        openActivity(InsureConfirmActivity.class, bundle);
                    } else {
                        openActivity(InsureConfirmActivity.class, bundle);
                    }

                }

                @Override
                public void onFailure(String flag, Object obj, Throwable tr) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在线投保查询接口
     */
    private void getReqQuotationPlatformInfo(final String gist, final String partnerCode) {
        // Queries platform information with the BI and CI sequence numbers from the latest
        // response, a fixed source code and an empty proposal number.
        ReqQueryPlatformInfo reqQueryPlatformInfo = new ReqQueryPlatformInfo();
        reqQueryPlatformInfo.setSourceCode("jiubao");
        reqQueryPlatformInfo.setProposalNo("");
        reqQueryPlatformInfo.setCmd("QueryPlatformInfo");
        reqQueryPlatformInfo.setDemandBI(resQuotation.getQuerySequenceNo());
        reqQueryPlatformInfo.setDemandCI(resQuotation.getQuerySequenceBZNo());
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, BranchOfInsuranceActivity.this, reqQueryPlatformInfo)
                    .showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String flag, Res res) {
                    // On success the payload JSON, gist and partner code go to InfoNoticeActivity.
                    // Otherwise the error is shown, and the "" prefix makes a null error appear as
                    // the text "null".
                    if (res.getResult() && res.getPayload() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("quotatonPlatformInfo", res.getPayload().toString());
                        bundle.putString("gist", gist);
                        bundle.putString("partnerCode", partnerCode);
                        openActivity(InfoNoticeActivity.class, bundle);
                    } else {
                        Utils.noticeMessage(BranchOfInsuranceActivity.this, "" + res.getError());
                    }
                }

                @Override
                public void onFailure(String flag, Object obj, Throwable tr) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Treats page navigations as commands from QuotationResult.html. Each kitapps URL prefix maps
     * to a native action.
     */
    class BranchOfInsuranceWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            TLog.e("---------------url", url);
            super.shouldOverrideUrlLoading(view, url);
            // The "param" query value holds the TicketModel JSON for the tickets chosen on the
            // page.
            if (url.startsWith("kitapps://quotationResult/tickets/confirm?param=")) {
                Map map = UrlUtils.parseUrl(url);
                TLog.e("获得点击时当前页面上显示的值", "" + JsonUtil.obj2Str(map.get("param")));
                final TicketModel ticketModel = JsonUtil.json2entity((String) map.get("param"), TicketModel.class);
                // A null ticket amount or quota counts as 0, so the int comparison and subtraction
                // below never unbox a null.
                if (ticketModel.getTicketAmount() == null) {
                    ticketModel.setTicketAmount(0);
                }
                if (resQuotation.getQuotaTicket() == null) {
                    resQuotation.setQuotaTicket(0);
                }
                // When the ticket amount equals the quota, the purchase chain starts with no
                // dialog.
                if (ticketModel.getTicketAmount().intValue() == resQuotation.getQuotaTicket().intValue()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param", JsonUtil.obj2Str(ticketModel));
                    getPurchasePrice(bundle);
                } else {
                    final Bundle bundle = new Bundle();
                    // Example: quota 50 and ticket 30 gives 30-50 < 0, so an information dialog
                    // opens and OK continues with 30. Quota 50 and ticket 80 gives the other
                    // dialog, where OK continues with the amount lowered to 50 and cancel sends
                    // nothing.
                    if (ticketModel.getTicketAmount() - resQuotation.getQuotaTicket() < 0) {
                        final Dialog dialog = new Dialog(BranchOfInsuranceActivity.this, R.style.MyDialog);
                        dialog.show();
                        // Touches outside the dialog do not close it, so the user has to answer
                        // with a button.
                        dialog.setCanceledOnTouchOutside(false);
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.dialog);
                        Button btnok = (Button) window.findViewById(R.id.btnok);
                        Button btncancel = (Button) window.findViewById(R.id.btncancel);
                        TextView txtchgedpay = (TextView) window.findViewById(R.id.txtchgedpay);
                        LinearLayout ll_btncancel = (LinearLayout) window.findViewById(R.id.ll_btncancel);
                        txtchgedpay.setText("此单可转银豆" + resQuotation.getQuotaTicket() + "，现有银豆不足，实际可转银豆" + ticketModel.getTicketAmount() + "，请您确认！");
                        btnok.setText("好的，我知道了");
                        // The cancel row is hidden, so OK is the only button and the chain always
                        // starts from this dialog.
                        ll_btncancel.setVisibility(View.GONE);
                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ticketModel.setTicketAmount(ticketModel.getTicketAmount());
                                // The ticket JSON is built when OK is clicked, so it reflects the
                                // amount at that moment.
                                bundle.putString("param", JsonUtil.obj2Str(ticketModel));
                                getPurchasePrice(bundle);
                                dialog.dismiss();
                            }
                        });

                    } else {
                        final Dialog dialog = new Dialog(BranchOfInsuranceActivity.this, R.style.MyDialog);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.dialog);
                        Button btnok = (Button) window.findViewById(R.id.btnok);
                        Button btncancel = (Button) window.findViewById(R.id.btncancel);
                        TextView txtchgedpay = (TextView) window.findViewById(R.id.txtchgedpay);
                        // The text shows the quota, the wallet amount and its end date, and tells
                        // the user the amount will be converted at the quota value.
                        txtchgedpay.setText("此单可转银豆" + resQuotation.getQuotaTicket()
                                + "，但您的钱包中银豆为" + ticketModel.getTicketAmount()
                                + "，到期日期分别为" + ticketModel.getTicketEnd()
                                + "，请您确认是否将" + ticketModel.getTicketAmount()
                                + "转为金豆，转金豆额度为" + resQuotation.getQuotaTicket()
                                + "，银豆转金豆后，" + ticketModel.getTicketAmount() + "不可继续使用！");
                        btnok.setText("好的，我知道了");
                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Lowers the ticket amount to the quota before the purchase chain
                                // sends it on.
                                ticketModel.setTicketAmount(resQuotation.getQuotaTicket());
                                bundle.putString("param", JsonUtil.obj2Str(ticketModel));
                                getPurchasePrice(bundle);
                                dialog.cancel();
                            }
                        });
                        btncancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the dialog without starting the chain, so nothing is sent
                                // and the user stays on the result page.
                                dialog.cancel();
                            }
                        });
                    }

                }

            } else if (url.startsWith("kitapps://quotationResult/service/show?param=")) {
                // Opens ClaimsContentActivity. Its "gist" is the partner code and its "areaCode"
                // is the area from the stored "reqquote" request.
                ReqQuotation reqQuotation = JsonUtil.json2entity(
                        PreferenceUtil.getInstance(BranchOfInsuranceActivity.this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
                UrlUtils.parseUrl(url);
                Bundle bundle = new Bundle();
                Log.e("url_", "" + reqQuotation.getPartnerCode());
                bundle.putString("gist", reqQuotation.getPartnerCode());
                bundle.putString("areaCode", reqQuotation.getAreaCode());
                openActivity(ClaimsContentActivity.class, bundle);
            } else if (url.startsWith("kitapps://quotationResult/shareBJ/shareBJ")) {
                // Sends the header title to the share screen as "partner", but only when the title
                // is non-empty.
                Bundle bundle = new Bundle();
                String partner = "";
                if (txt_head_centre.getText() != null) {
                    partner = txt_head_centre.getText().toString();
                }
                if (!TextUtils.isEmpty(partner)) {
                    bundle.putString("partner", partner);
                }
                openActivity(QuoteShareActivity.class, bundle);
            } else if (url.startsWith("kitapps://quotationResult/QueryPlatformInfo?param=")) {
                Map map = UrlUtils.parseUrl(url);
                // The page's "param" value is passed on as "gist".
                String gist = (String) map.get("param");
                ReqQuotation reqQuotation = JsonUtil.json2entity(
                        PreferenceUtil.getInstance(BranchOfInsuranceActivity.this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
                // Partner code "CAIC" first goes through the server platform-info query. Every
                // other code opens InfoNoticeActivity directly with gist and partnerCode.
                if (reqQuotation.getPartnerCode().equals("CAIC")) {
                    getReqQuotationPlatformInfo(gist, reqQuotation.getPartnerCode());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("gist", gist);
                    bundle.putString("partnerCode", reqQuotation.getPartnerCode());
                    openActivity(InfoNoticeActivity.class, bundle);
                }
            }

            // Every URL is reported as handled, including ones matching no prefix, so the WebView
            // itself never navigates away from the result page.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ReqQuotation reqQuotation = JsonUtil.json2entity(
                    PreferenceUtil.getInstance(BranchOfInsuranceActivity.this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
            if (reqQuotation != null) {
                // Partner name and code are sent before initPage. The "" prefix turns null values
                // into the text "null".
                view.loadUrl(String.format(
                        "javascript:savepantercode('%s','%s')", "" + reqQuotation.getPartnerName(), "" + reqQuotation.getPartnerCode()));
            }
            // Passes the raw response JSON and request JSON from preferences as the two initPage
            // arguments.
            view.loadUrl(String.format(
                    "javascript:initPage('%s','%s')",
                    PreferenceUtil.getInstance(BranchOfInsuranceActivity.this, "car").getPrefString("resquote", ""), PreferenceUtil.getInstance(BranchOfInsuranceActivity.this, "car").getPrefString("reqquote", "")));
            Log.e("BranchOfInsurance2:", "RESQUOTE:" + PreferenceUtil.getInstance(BranchOfInsuranceActivity.this, "car").getPrefString("resquote", ""));
            Log.e("areaCode:", "BranchREQQUOTE:" + PreferenceUtil.getInstance(BranchOfInsuranceActivity.this, "car").getPrefString("reqquote", ""));
            // Reads "isCommission" from the "loading" preferences, with true as the default. A
            // false value calls hiddenDou('1'). A true or missing value calls hiddenDou('0').
            if (!PreferenceUtil.getInstance(BranchOfInsuranceActivity.this, "loading").getPrefBoolean("isCommission", true)) {
                view.loadUrl(String.format("javascript:hiddenDou('%s')", 1));
            } else {
                view.loadUrl(String.format("javascript:hiddenDou('%s')", 0));
            }
        }
    }

    /**
     * Sends the second quotation as one GET request with all fields in the query string. It
     * combines the given request with stored response, vehicle, model and user data.
     */
    class QuoteHttp {

        private AsyncHttpClient client;
        private String url = null;
        private ProgressDialog pDialog = null;

        public QuoteHttp() {
            // With the Android Async HTTP library this means no NoHttpResponse workaround, port 80
            // for http and port 443 for https.
            client = new AsyncHttpClient(false, 80, 443);
        }

        /**
         * synchronized works per instance, and onActivityResult makes a new instance each time.
         */
        public synchronized void quoteHttp(final Activity mActivity, final ReqQuotation reqQuotation) {

            // When a "dd_checkcode" is stored, the request's check code and check number are
            // cleared before sending.
            String tempCheckCode = PreferenceUtil.getInstance(mActivity, "car").getPrefString("dd_checkcode", "");
            PreferenceUtil.getInstance(mActivity, "car").getPrefString("dd_checkno", "");
            if (!TextUtils.isEmpty(tempCheckCode)) {
                reqQuotation.setCheckCode("");
                reqQuotation.setCheckNo("");
            }
            // For an enterprise check, the car's use nature code is replaced by the stored
            // "org_code".
            if (PreferenceUtil.getInstance(mActivity, "car").getPrefBoolean("enterprise_ischeck", false)) {
                reqQuotation.getCarInfo().setUseNatureCode(PreferenceUtil.getInstance(mActivity, "car").getPrefString("org_code", ""));
            }
            // The request is sent with quote times "2" and the "Quotation" command.
            reqQuotation.setQuoteTimes("2");
            reqQuotation.setCmd("Quotation");

            // A local copy of the stored response. Its carInfo becomes the request's carInfo
            // below. The activity field of the same name is reached through
            // BranchOfInsuranceActivity.this.
            ResQuotation resQuotation = JsonUtil.json2entity(
                    PreferenceUtil.getInstance(BranchOfInsuranceActivity.this, "car").getPrefString("resquote", ""), ResQuotation.class);

            try {
                // These copies use the activity's resQuotation field, not the
                // local one above. Each value is copied only when non-empty. Any exception is
                // logged and skipped, so the request is still sent.
                if (!TextUtils.isEmpty(BranchOfInsuranceActivity.this.resQuotation.getBusinessEffectiveDate())) {
                    reqQuotation.setStartDateBI(BranchOfInsuranceActivity.this.resQuotation.getBusinessEffectiveDate());
                }
                if (!TextUtils.isEmpty(BranchOfInsuranceActivity.this.resQuotation.getCompelEffectiveDate())) {
                    reqQuotation.setStartDateCI(BranchOfInsuranceActivity.this.resQuotation.getCompelEffectiveDate());
                }
            } catch (Exception e) {
                Log.e("url_BICI", e.getMessage());
            }
            // Copies query codes and the transaction number from the latest response when they are
            // non-empty. A failure here is logged and the request is still built.
            try {
                if (!TextUtils.isEmpty(BranchOfInsuranceActivity.this.resQuotation.getApplyQueryCode())) {
                    reqQuotation.setApplyQueryCode(BranchOfInsuranceActivity.this.resQuotation.getApplyQueryCode());
                }
                if (!TextUtils.isEmpty(BranchOfInsuranceActivity.this.resQuotation.getForceQueryCode())) {
                    reqQuotation.setForceQueryCode(BranchOfInsuranceActivity.this.resQuotation.getForceQueryCode());
                }
                if (!TextUtils.isEmpty(BranchOfInsuranceActivity.this.resQuotation.getCicpTransrNo())) {
                    reqQuotation.setCicpTransrNo(BranchOfInsuranceActivity.this.resQuotation.getCicpTransrNo());
                }
            } catch (Exception e) {
                Log.e("url_中华联合", e.getMessage());
            }
            // The order matters. Enroll date and base price are read from the request's current
            // carInfo before the request's carInfo is replaced by the response's carInfo.
            resQuotation.getCarInfo().setEnrollDate(reqQuotation.getCarInfo().getEnrollDate());
            resQuotation.getCarInfo().setBasePrice(reqQuotation.getCarInfo().getBasePrice());
            reqQuotation.setCarInfo(resQuotation.getCarInfo());
            Log.e("BranchOf", "二次报价：TfCheckCode:" + reqQuotation.getTfCheckCodeBI());
            // Partner code and name come from "reqquote", so the requote goes to the same partner
            // as the quotation shown.
            ReqQuotation reqQuotationReq = JsonUtil.json2entity(
                    PreferenceUtil.getInstance(mActivity, "car").getPrefString("reqquote", ""), ReqQuotation.class);
            if (!TextUtils.isEmpty(BranchOfInsuranceActivity.this.resQuotation.getApplyQueryCode())) {
                reqQuotation.setApplyQueryCode(BranchOfInsuranceActivity.this.resQuotation.getApplyQueryCode());
            }
            if (!TextUtils.isEmpty(BranchOfInsuranceActivity.this.resQuotation.getForceQueryCode())) {
                reqQuotation.setForceQueryCode(BranchOfInsuranceActivity.this.resQuotation.getForceQueryCode());
            }
            // The latest response's quote number is sent as the unique id.
            reqQuotation.setUniqueID(BranchOfInsuranceActivity.this.resQuotation.getQuoteNo());
            reqQuotation.setPartnerCode(reqQuotationReq.getPartnerCode());
            reqQuotation.setPartnerName(reqQuotationReq.getPartnerName());
            Model models = JsonUtil.json2entity(
                    PreferenceUtil.getInstance(mActivity, "car").getPrefString("car_mode", ""), Model.class);
            ResVehicleInfo vehicle = JsonUtil.json2entity(PreferenceUtil.getInstance(mActivity, "car").getPrefString("vehicleInfo", ""), ResVehicleInfo.class);
            // The engine number comes from the stored "vehicleInfo" and the brand name from the
            // stored "car_mode".
            reqQuotation.getCarInfo().setEngineNo(vehicle.getEngineNo());//发动机号
            reqQuotation.setBrandName(models.getBrandName());
            // The stored "the_user" string is passed to BasePacket, which produces the name/value
            // list sent as query parameters.
            String autyLockCode = PreferenceUtil.getInstance(BranchOfInsuranceActivity.this, "user").getPrefString("the_user", "");

            BasePacket packet = new BasePacket(mActivity, reqQuotation, autyLockCode);
            // The URL is built as BASIC_URL + "/mobile?name=value&..." and the last character is
            // then removed. For example, params a=1 and b=2 give ".../mobile?a=1&b=2". With no
            // params, the "?" is the character removed.
            StringBuilder strbuf = new StringBuilder(AppConfig.BASIC_URL + "/mobile");
            strbuf.append("?");
            for (NameValuePair param : packet.getParams()) {
                strbuf.append(param.getName()).append("=");
                strbuf.append(param.getValue()).append("&");
            }
            strbuf.delete(strbuf.length() - 1, strbuf.length());

            url = new String(strbuf);
            TLog.e("URL", url);

            // Connect, response and overall timeouts are all 120 seconds.
            client.setTimeout(120 * 1000);
            client.setResponseTimeout(120 * 1000);
            client.addHeader("Content-Type", "application/json");
            client.addHeader("charset", "UTF-8");
            client.setUserAgent("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            client.setConnectTimeout(120 * 1000);
            client.get(url, new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    // The dialog cannot be cancelled. onFinish dismisses it after either onSuccess
                    // or onFailure.
                    pDialog = new ProgressDialog(mActivity);
                    pDialog.setMessage("正在重新报价...");
                    pDialog.setCancelable(false);
                    pDialog.show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    TLog.e("onFailure", throwable);
                    Toast(throwable.getMessage());
                    // Turns both bottom buttons back on so the user can retry after a network
                    // failure.
                    btn_layout_bottom_left.setEnabled(true);
                    btn_layout_bottom_right.setEnabled(true);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // The body is parsed into the shared Res envelope. Only a true result with a
                    // payload counts as a new quotation.
                    Res res = JsonUtil.json2entity(response.toString(), Res.class);
                    if (res.getResult() && res.getPayload() != null) {
                        // Both request and response are written to preferences before the reload,
                        // because onPageFinished reads the page data from there.
                        PreferenceUtil.getInstance(mActivity, "car").setPrefString("reqquote", JsonUtil.obj2Str(reqQuotation));
                        PreferenceUtil.getInstance(mActivity, "car").setPrefString("resquote", JsonUtil.obj2Str(res.getPayload()));
                        // Refreshes the field from the saved JSON so later confirm and
                        // platform-info handling uses the new response.
                        BranchOfInsuranceActivity.this.resQuotation = JsonUtil.json2entity(
                                PreferenceUtil.getInstance(mActivity, "car").getPrefString("resquote", ""), ResQuotation.class);
                        // The reload causes onPageFinished, which pushes the new quotation into
                        // the page.
                        wv_branch_of_insurance.reload();//重新报价
                        btn_layout_bottom_right.setEnabled(true);
                        btn_layout_bottom_left.setEnabled(true);
                    } else {
                        btn_layout_bottom_right.setEnabled(true);
                        btn_layout_bottom_left.setEnabled(true);
                        // On an error result the stored quotation is unchanged and only the error
                        // is shown.
                        Toast(res.getError());
                    }
                }

                @Override
                public void onFinish() {
                    // Runs after success and failure alike, so the progress dialog created in
                    // onStart is always closed.
                    pDialog.dismiss();

                }
            });
        }

    }

}
