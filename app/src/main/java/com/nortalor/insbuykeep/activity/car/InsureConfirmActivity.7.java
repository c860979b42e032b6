package com.nortalor.insbuykeep.activity.car;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.claims.InfoNoticeActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.BasePacket;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.ConverPercentUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.Model;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.ResVehicleInfo;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

/**
 * 车险提交订单
 *
 */
public class InsureConfirmActivity extends BaseInsbuyActivity {
    private static String s;

    Map<String, Object> json;
    private ResQuotation resquotation; // 返回报价数据
    private ResQuotation oneResQuotation; // 第一次报价数据
    private ReqQuotation reqQuotation;
    private String stringReq;
    private String stringRes;
    private ReqInsure theReqinsure;
    private String ticketAmount;
    private String ticketNo;

    private WebView wv_insure_confirm;
    private Dialog dialog;
    private WebView web_insure;


    class BranchOfInsuranceWebClient extends WebViewClient {
        String resquote = "";

        public BranchOfInsuranceWebClient(String resquote) {
            this.resquote = resquote;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // The ticket confirm callback. param is a JSON map with ticketNo and ticketAmount. The
            // request is read back from the "reqquote" preference, which the dialog's OK button
            // writes when it asks the page for the selected tickets.
            if (url.startsWith("kitapps://quotationResult/tickets/confirm?param=")) {
                Map<String, String> map = (Map<String, String>) JSON.parseObject((String) UrlUtils.parseUrl(url).get("param"), new TypeReference<Map<String, String>>() {
                });
                ticketNo = map.get("ticketNo");
                ticketAmount = map.get("ticketAmount");
                Log.e("确认投保", ticketNo + "==" + ticketAmount);
                ReqQuotation quotation = JsonUtil.obj2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
                goGetInsure(theReqinsure, quotation, ticketNo);
            } else if (url.startsWith("kitapps://quotationResult/QueryPlatformInfo?param=")) {
                String gist = (String) UrlUtils.parseUrl(url).get("param");
                // equals is called on the partner code, so it must be non-null. CAIC is handled
                // here. Other partners open InfoNoticeActivity with the gist and both sides of the
                // re-quote as JSON strings.
                if (reqQuotation.getPartnerCode().equals("CAIC")) {
                    getReqQuotationPlatformInfo(gist, reqQuotation.getPartnerCode());
                } else {
                    Bundle mbundle = new Bundle();
                    mbundle.putString("gist", gist);
                    mbundle.putString("partnerCode", reqQuotation.getPartnerCode());
                    mbundle.putString("resquote", resquote);
                    mbundle.putString("stringReq", stringReq);
                    mbundle.putString("stringRes", stringRes);
                    openActivity(InfoNoticeActivity.class, mbundle);
                }
            }
            // Every URL returns true, so the WebView never navigates itself, and URLs that match
            // neither prefix are dropped.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("url_savepantercode", "onPageFinished: " + reqQuotation.getPartnerName() + "," + reqQuotation.getPartnerCode());
            // The page gets the partner first, then the new quote alongside the stored first
            // quote, then the commission flag.
            view.loadUrl(String.format("javascript:savepantercode('%s','%s')", reqQuotation.getPartnerName()+"", reqQuotation.getPartnerCode()+""));
            view.loadUrl(String.format("javascript:initPage2('%s','%s')", JsonUtil.obj2Str(resquotation), PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "")));
            // The default is true, which sends 0. Only an explicit false sends 1.
            boolean isCommission = PreferenceUtil.getInstance(InsureConfirmActivity.this, "loading").getPrefBoolean("isCommission", true);
            if (!isCommission) {
                view.loadUrl(String.format("javascript:hiddenDou('%s')", 1));
            } else {
                view.loadUrl(String.format("javascript:hiddenDou('%s')", 0));
            }
            // The dialog is shown only after the page has loaded and been initialised. A dialog
            // built without this client is never shown.
            dialog.show();
        }
    }

    private ProgressDialog pDialog;

    /**
     * Re-quotes the order and compares the result with the first stored quote before insuring.
     */
    class QuoteHttp {
        private AsyncHttpClient client = new AsyncHttpClient(true, 80, 443);
        private String url = null;
        private ProgressDialog pDialog = null;

        /**
         * synchronized covers only building and sending the request. The response arrives later on
         * the handler callbacks.
         */
        public synchronized void quoteHttp(final Activity mActivity, final ReqQuotation reginfo,
                                           final ReqInsure reqinsure) {
            String dd_checkcode = PreferenceUtil.getInstance(mActivity, "car").getPrefString("dd_checkcode", "");
            String dd_checkno = PreferenceUtil.getInstance(mActivity, "car").getPrefString("dd_checkno", "");
            if (!TextUtils.isEmpty(dd_checkcode)) {
                reginfo.setCheckCode("");
                reginfo.setCheckNo("");
            }
            boolean enterprise_ischeck = PreferenceUtil.getInstance(mActivity,
                    "car").getPrefBoolean("enterprise_ischeck", false);
            // For an enterprise, the use nature code is replaced by the stored org_code.
            if (enterprise_ischeck) {
                reginfo.getCarInfo().setUseNatureCode(PreferenceUtil.getInstance
                        (mActivity, "car").getPrefString("org_code", ""));
            }
            reginfo.setQuoteTimes("2");//重新报价
            ResQuotation resquate = JsonUtil.json2entity(PreferenceUtil.getInstance
                    (InsureConfirmActivity.this, "car").getPrefString("resquote", ""), ResQuotation.class);
            Model model = JsonUtil.json2entity(PreferenceUtil.getInstance(mActivity, "car").getPrefString("car_mode", ""),
                    Model.class);
            // car_mode and vehicleInfo must already be stored, because both are dereferenced
            // without a check.
            ResVehicleInfo vehicleinfo = JsonUtil.json2entity(PreferenceUtil.getInstance(mActivity, "car").getPrefString("vehicleInfo", ""),
                    ResVehicleInfo.class);
            reginfo.getCarInfo().setEngineNo(vehicleinfo.getEngineNo());
            reginfo.setBrandName(model.getBrandName());
            String user = PreferenceUtil.getInstance(InsureConfirmActivity.this, "user").getPrefString("the_user", "");
            BasePacket pack = new BasePacket(mActivity, reginfo, user);
            // The query is built from the packet params without encoding. With a=1 and b=2 it is
            // BASIC_URL?a=1&b=2; the last character dropped is the trailing "&", or the "?" when
            // there are no params.
            StringBuilder sb = new StringBuilder(AppConfig.BASIC_URL);
            sb.append("?");
            for (NameValuePair h : pack.getParams()) {
                sb.append(h.getName()).append("=").append(h.getValue()).append("&");
            }
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));
            url = new String(sb);
            TLog.e("URL", url);
            // 120 * 1000 = 120000 ms, so two minutes for the overall, response and connect
            // timeouts.
            client.setTimeout(120 * 1000);
            client.setResponseTimeout(120 * 1000);
            client.addHeader("Content-Type", "application/json");
            client.addHeader("charset", "UTF-8");
            client.setUserAgent("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            client.setConnectTimeout(120 * 1000);
            url = ConverPercentUtil.convertPercent(url);
            TLog.e("URL_ConverPercentUtil", url);
            client.get(url, new JsonHttpResponseHandler() {

                private Integer amounts = 0;
                private String ticket_nos = "";

                @Override
                public void onStart() {
                    pDialog = new ProgressDialog(mActivity);
                    pDialog.setMessage("正在重新报价...");
                    pDialog.setCancelable(false);
                    pDialog.show();

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    Toast.makeText(mActivity,
                            "" + throwable.toString(), 0).show();
                    TLog.e("onFailure", "" + throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject json) {
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    Res res = JsonUtil.json2entity(json.toString(), Res.class);
                    // Both quotes are refreshed only on a successful result with a payload.
                    // Otherwise the earlier values stay in place.
                    if (res.getResult() && res.getPayload() != null) {
                        resquotation = JsonUtil.json2entity(res.getPayload().toString(), ResQuotation.class);
                        String resquote = PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "");
                        oneResQuotation = JsonUtil.json2entity(resquote, ResQuotation.class);
                    }

                    // The total is payment amount plus valid tickets, for example 1200.5 + 50 =
                    // 1250.5. A null ticket count fails on unboxing and the total falls back to 0.
                    double oneAmounts = 0d;
                    Integer oneTickets = 0;
                    try {
                        oneAmounts = oneResQuotation.getPaymentAmt() == null ? 0d : oneResQuotation.getPaymentAmt().doubleValue();
                        oneTickets = oneResQuotation.getValid_ticket();
                        oneAmounts = oneAmounts + oneTickets;
                    } catch (Exception e) {
                        AsyncHttpClient.log.e("url exception_1", e.getMessage());
                        oneAmounts = 0d;
                    }

                    double amounts = 0d;
                    Integer tickets = 0;
                    try {
                        amounts = resquotation.getPaymentAmt() == null ? 0d : resquotation.getPaymentAmt().doubleValue();
                        tickets = resquotation.getValid_ticket();
                        amounts = amounts + tickets;
                    } catch (Exception e) {
                        AsyncHttpClient.log.e("url exception_2", e.getMessage());
                        amounts = 0d;
                    }

                    // If the new quote asks for a BI or CI check code, the first quote takes the
                    // new car info and is saved. The code dialog follows only if the first quote
                    // has car info.
                    if (res.getResult() && (!TextUtils.isEmpty(resquotation.getTfCheckCodeBI())
                            || !TextUtils.isEmpty(resquotation.getTfCheckCodeCI()))) { //添加验证码参数
                        if (oneResQuotation != null && oneResQuotation.getCarInfo() != null) {
                            oneResQuotation.setCarInfo(resquotation.getCarInfo());
                            PreferenceUtil.getInstance(mActivity, "car").setPrefString("resquote",
                                    JsonUtil.obj2Str(oneResQuotation));
                            dialogReinsuranceCode(
                                    reqinsure,
                                    reginfo,
                                    resquotation.getTfCheckCodeBI(),
                                    resquotation.getTfCheckCodeCI(), 0);
                        }
                    } else if ((res.getResult() && oneResQuotation.getSumPremiumBI().equals(
                            resquotation.getSumPremiumBI())
                            && oneResQuotation.getSumPremiumCI().equals(resquotation.getSumPremiumCI())
                            && oneResQuotation.getCarShipTax().equals(resquotation.getCarShipTax())
                            && oneAmounts == amounts)) { //优惠券判断
                        PreferenceUtil.getInstance(mActivity, "car").setPrefString("reqquote",
                                JsonUtil.obj2Str(reginfo));
                        PreferenceUtil.getInstance(mActivity, "car").setPrefString("resquote",
                                JsonUtil.obj2Str(res.getPayload()));
                        goGetInsure(
                                reqinsure,
                                reginfo, ticketNo);
                    } else if (res.getResult()) {
                        dialog = new Dialog(InsureConfirmActivity.this, R.style.MyDialog);
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.dialog_insureconfirm);
                        web_insure = (WebView) window.findViewById(R.id.web_insure);
                        web_insure.loadUrl("file:///android_asset/QuotationResult.html");
                        web_insure.getSettings().setJavaScriptEnabled(true);
                        // Without a payload no client is attached, so onPageFinished never shows
                        // this dialog.
                        if (res.getPayload() != null) {
                            web_insure.setWebViewClient(new BranchOfInsuranceWebClient(res.getPayload().toString()));
                        }
                        Button btnok = (Button) window.findViewById(R.id.btnok);
                        Button btncancel = (Button) window.findViewById(R.id.btncancel);

                        // Kept for the InfoNoticeActivity bundle in the platform info callback.
                        stringReq = JsonUtil.obj2Str(reginfo);
                        stringRes = JsonUtil.obj2Str(res.getPayload());
                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Set before the page is asked for tickets, because its confirm
                                // callback insures with this request. The new request and quote
                                // become current.
                                theReqinsure = reqinsure;
                                web_insure.loadUrl("javascript:getSelectedTickets()");
                                PreferenceUtil.getInstance(mActivity, "car").setPrefString("reqquote",
                                        JsonUtil.obj2Str(reginfo));
                                PreferenceUtil.getInstance(mActivity, "car").setPrefString("resquote",
                                        JsonUtil.obj2Str(res.getPayload()));
                                dialog.cancel();
                            }
                        });
                        btncancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel keeps the first quote but takes the new discount bounds
                                // and car info.
                                dialog.cancel();
                                ResQuotation rsquote = JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", ""), ResQuotation.class);
                                ResQuotation res_temp = JsonUtil.json2entity(res.getPayload().toString(), ResQuotation.class);
                                rsquote.setMaxSumDiscount(res_temp.getMaxSumDiscount());//添加最大最小折扣
                                rsquote.setMinSumDiscount(res_temp.getMinSumDiscount());
                                rsquote.setCarInfo(res_temp.getCarInfo());
                                PreferenceUtil.getInstance(mActivity, "car").setPrefString("resquote",
                                        JsonUtil.obj2Str(rsquote));
                                // reginfo is formatted with %s, so the page receives its
                                // toString().
                                wv_insure_confirm.loadUrl(String.format("javascript:initPage('%s','%s')",
                                        reginfo, PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "")));
                                Log.e("reqquo", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""));
                            }
                        });
                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                    }

                }

                @Override
                public void onFinish() {
                    if (dialog != null) pDialog.dismiss();
                }


            });

        }
    }
}
