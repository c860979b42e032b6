package com.nortalor.insbuykeep.noninsurance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.MyNormalBusinessActivity;
import com.nortalor.insbuykeep.activity.car.NormalBusinessDetailActivity;
import com.nortalor.insbuykeep.activity.car.ScanPaymentActivity;
import com.nortalor.insbuykeep.activity.dialog.CityDialogActivity2;
import com.nortalor.insbuykeep.activity.hybridwebview.CaicPayActivity;
import com.nortalor.insbuykeep.activity.otherinsurance.H5TitleWebViewtivity;
import com.nortalor.insbuykeep.adapter.PayModeAdaper;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.JSAndroidInterface;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.telnedex.common.gateway.Res;
import com.telnedex.ideaDeveloper.pickaddress.DatePickerDialog;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqAccidentArea;
import com.telnedex.mobile.basic.request.ReqGetCaicPayUrl;
import com.telnedex.mobile.basic.request.ReqPayType;
import com.telnedex.mobile.basic.response.Area;
import com.telnedex.mobile.basic.response.Pay;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.mobile.basic.response.ResGetCaicPayUrl;
import com.telnedex.mobile.basic.response.ResPayType;
import com.telnedex.mobile.payment.request.ReqPayQRCode;
import com.telnedex.mobile.payment.response.ResPayQRCode;
import com.telnedex.payment.api.PaymentType;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:意外险信息
 */
public class AccidentInsuranceInformationActivity extends BaseInsbuyActivity {
    /**
     * Assigned in initViews; every other method here dereferences it, so none of them may run
     * before initViews has.
     */
    private WebView webview;
    private String url = null, riskCode = null, partnerCode = null, orderNo = "",
            cityCode, sumAmount;
    /**
     * The last payment-type reply. showChoosePayMode indexes into its list directly, so it must be
     * set before that dialog opens.
     */
    private ResPayType resPayType;
    private List<Pay> payList;
    /**
     * The payment method currently picked in the dialog. getPayQRCode refuses to run while it is
     * null or has an empty code.
     */
    private Pay pay = null;
    PayModeAdaper adaper = null;
    /**
     * The area whose name prefix matched the city picked in onActivityResult; it keeps its earlier
     * value, or null, when nothing matches.
     */
    private Area theArea;
    /**
     * The bottom pay-mode dialog; onClick and getPayQRCode both dismiss it, so both assume
     * showChoosePayMode ran first.
     */
    private Dialog dialog = null;
    /**
     * A non-cancelable "please wait" dialog that the page drives through the kitapps
     * startIntercept and finishIntercept commands.
     */
    private ProgressDialog pDialog;
    private String areaFunction;
    /**
     * Root view of the pay-mode dialog, cleared when that dialog is dismissed.
     */
    private View view;
    private Date date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header title depends on this client. webview must already be assigned here, which
        // requires initViews to have run inside super.onCreate.
        webview.setWebChromeClient(new mWebClient());
    }

    @Override
    protected void contentView() {
        setContentView(R.layout.activity_product_list);
        super.initHead();
        super.initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE);
        // With no "flag" extra, both header buttons get their icons and offsets but stay hidden;
        // mWebClient later reveals the right one for certain page titles.
        if (this.getIntent().getStringExtra("flag") == null) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_account_sex_selectd);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_head_right.setCompoundDrawables(drawable, null, null, null);
            txt_head_right.setTranslationX(getResources().getDimension(R.dimen.dimension_px_020));
            txt_head_right.setVisibility(View.GONE);
            Drawable drawable_left = getResources().getDrawable(R.drawable.ico_addfriend);
            drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
            txt_head_right_left.setCompoundDrawables(drawable_left, null, null, null);
            txt_head_right_left.setTranslationX(getResources().getDimension(R.dimen.dimension_px_030));
            txt_head_right_left.setVisibility(View.GONE);
        }


        // The page to load. initViews loads this value, so contentView has to run before
        // initViews.
        url = this.getIntent().getStringExtra("url");
        Log.e("url====11=意外险===", url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        webview = findViewById(R.id.web_product);
        // Remote WebView debugging needs API 19 or later, and it is switched on only when the
        // installed app is marked debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        webview.getSettings().setJavaScriptEnabled(true);// 可用JS
        // Sets the default text encoding for pages that declare no charset; the page's own
        // declaration still takes precedence.
        webview.getSettings().setDefaultTextEncodingName("GBK");
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setAppCacheEnabled(false);//是否使用缓存
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The JS bridge is exposed to the page under the name "android". MyWebClient is what makes
        // every navigation go through shouldOverrideUrlLoading.
        webview.loadUrl(url);
        webview.addJavascriptInterface(new JSAndroidInterface(AccidentInsuranceInformationActivity.this, txt_head_right, getSupportFragmentManager()), "android");//添加js监听 这样html就能调用客户端 jsInterface和app的JS方法名一致就行
        webview.setWebViewClient(new MyWebClient());
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("请稍等...");
        pDialog.setCancelable(false);
        // On API 21 and later, compatibility mode lets some http sub-resources load inside an
        // https page, where the stricter default would block them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.getSettings().setBlockNetworkImage(false);
    }

    @Override
    protected void initEvents() {
        txt_head_right.setOnClickListener(this);
        txt_head_right_left.setOnClickListener(this);
    }

    /**
     * Routes every link the page opens. shouldOverrideUrlLoading ends by returning true on each
     * path, so the WebView never follows a link itself; only the first loadUrl and javascript:
     * calls change what it shows.
     */
    class MyWebClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page or resource with a certificate error; there is
            // no prompt and no retry.
            handler.cancel();
        }

        @Override

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Network images stay unblocked after each page finishes, matching the setting made in
            // initViews.
            webview.getSettings().setBlockNetworkImage(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("url----------2------", url);
            Map<String, String> params = UrlUtils.parseUrl(url);

            // Links containing the bbyl/tiaokuan path open in a separate titled WebView screen
            // with the "zoom" flag and are not checked against any other rule.
            if (url.contains("bbyl/tiaokuan")) {
                Intent intent = new Intent(AccidentInsuranceInformationActivity.this, H5TitleWebViewtivity.class);
                intent.putExtra("url", url);
                intent.putExtra("flag", "zoom");
                startActivity(intent);
                return true;
            }

            // An http link with an action parameter is a page command. An h5 resource path opens
            // the business detail screen and falls through to the final return true. Action
            // nextpage opens the pay screen. Any other action is swallowed without doing anything.
            if (params.containsKey("action") && url.startsWith("http")) {
                String action = params.get("action");
                if (url.contains("/mobile/resources/h5")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mUrl", url);
                    bundle.putString("flag", "1");
                    openActivity(NormalBusinessDetailActivity.class, bundle);
                } else if (action.equals("nextpage")) {
                    pDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    openActivity(CaicPayActivity.class, bundle);
                    return true;
                }
            } else if (url.startsWith("http") || url.startsWith("https")) {
                pDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                openActivity(CaicPayActivity.class, bundle);
                return true;
            } else if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Log.e("url_Exception", "shouldOverrideUrlLoading: " + e.getMessage());
                    return true;
                }

            }


            // The kitapps commands below are checked one after another and are not exclusive, but
            // each matches a different prefix. The start and finish commands must carry an empty
            // parameter to match exactly.
            if (url.startsWith("kitapps://finishIntercept?parameter=&function=")) {
                pDialog.dismiss();
            }


            if (url.startsWith("kitapps://startIntercept?parameter=&function=")) {
                pDialog.show();
            }

            // The function parameter names the page callback that showTime later calls with the
            // picked date.
            if (url.startsWith("kitapps://datetype?parameter=")) {
                String function = UrlUtils.parseUrl(url).get("function");
                showTime(function);
            }


            //提示框信息
            if (url.startsWith("kitapps://message?parameter=")) {
                Log.e("message", url);
                String parameter = UrlUtils.parseUrl(url).get("parameter");
                try {
                    // The parameter must be a JSON object. optString gives "" when "message" is
                    // missing, so an empty toast appears; a malformed parameter is only logged and
                    // no toast is shown.
                    JSONObject result = new JSONObject(parameter);
                    String message = result.optString("message");
                    Toast(message.toString() + "");
                    if (!isFinishing() && pDialog != null) {
                        pDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            //支付参数解析
            if (url.startsWith("kitapps://noticenative?parameter=")) {
                pDialog.dismiss();
                Log.e("支付", url);
                String parameter = UrlUtils.parseUrl(url).get("parameter");
                try {
                    JSONObject result = new JSONObject(parameter);
                    cityCode = result.optString("cityCode");
                    orderNo = result.optString("orderNo");
                    sumAmount = result.optString("sumAmount");
                    if (orderNo != null && !"".equals(orderNo)) {
                        getCaicPayUrl(cityCode, orderNo, sumAmount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            //地区选择解析
            if (url.startsWith("kitapps://area?parameter=")) {
                String parameter = UrlUtils.parseUrl(url).get("parameter");
                areaFunction = UrlUtils.parseUrl(url).get("function");
                try {
                    JSONObject result = null;
                    result = new JSONObject(parameter);
                    riskCode = result.optString("riskCode");
                    partnerCode = result.optString("partnerCode");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getArea();
                return true;
            }


            return true;
        }
    }

    /**
     * Asks the server for a pay URL for the order. A non-empty payUrl in the reply only gates the
     * call to getCaicPayQRCode, which builds its own request from the orderNo and cityCode fields.
     * A false result shows the server error and opens the business list.
     */
    public void getCaicPayUrl(String regionCode, String orderNo, String orderFee) {
        ReqGetCaicPayUrl request = new ReqGetCaicPayUrl();
        request.setCmd("GetCaicPayUrl");
        request.setParterId("baobei");
        request.setRegionCode(regionCode);
        request.setOrderType("02");
        request.setOrderNo(orderNo);
        request.setOrderFee(orderFee);
        request.setOrderSource("01");
        request.setPartnerCode("CAIC");
        request.setPaymentWay("0");


        try {
            // CustomHttp shows the "loading data" message while the request runs; runGet starts
            // it, and the callback methods handle the reply.
            CustomHttp.getInstance(AppConfig.BASIC_URL, this,
                    request).showMsg(true, "正在获取数据...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String tag, Res bean) {
                    JsonUtil.obj2Str(bean);
                    if (bean.getResult() && bean.getPayload() != null) {
                        ResGetCaicPayUrl resGetCaicPayUrl = JsonUtil.json2entity(bean.getPayload().toString(), ResGetCaicPayUrl.class);
                        if (resGetCaicPayUrl != null && !TextUtils.isEmpty(resGetCaicPayUrl.getPayUrl())) {
                            getCaicPayQRCode();
                        }
                    } else {
                        Toast(bean.getError() + "");
                        openActivity(MyNormalBusinessActivity.class);
                    }
                }

                @Override
                public void onFailure(String tag, Object bean, Throwable e) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a date picker in mode 1. When a date is picked, it calls the page function named by
     * function with a "year-month-day" string, for example initData('fn','<year>-<month>-<day>')
     * when function is fn.
     */
    public void showTime(String function) {
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.setDialogMode(1);
        datePickerDialog.show();
        datePickerDialog.setDatePickListener(new DatePickerDialog.OnDatePickListener() {
            @Override
            public void onClick(String year, String month, String day) {
                // The parts are joined exactly as the picker returns them, with no padding added
                // here, and the picker may be used any number of times while it is open.
                webview.loadUrl(String.format("javascript:initData('%s','%s')", function, year + "-" + month + "-" + day));
            }
        });
    }

    /**
     * Shows the pay-mode chooser as a bottom sheet that is as wide as the screen and 1/2.5 of its
     * height; on a 1920-pixel-tall screen that is 768 px. It expects a non-empty payList, and
     * resPayType must hold that same list.
     */
    private void showChoosePayMode(Activity context, List<Pay> payList) {
        view = context.getLayoutInflater().inflate(R.layout.dialog_pay_mode, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layout = window.getAttributes();
        layout.height = (int) ((getResources().getDisplayMetrics().heightPixels) / 2.5);
        layout.width = getResources().getDisplayMetrics().widthPixels;
        layout.gravity = Gravity.BOTTOM;
        window.setAttributes(layout);
        // Backing out or tapping outside cancels the choice. That leaves this screen for the
        // business list with flag "accident", so the order can be dealt with there.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("flag", "accident");
                openActivity(MyNormalBusinessActivity.class, bundle1);
                AccidentInsuranceInformationActivity.this.finish();
            }
        });
        // Slides the content up from one sheet-height below to its resting place, with 300 as the
        // duration argument.
        AnimUtil.translationYAnim(view, 300, layout.height, 0.0F);
        GridView gv = view.findViewById(R.id.gv_pay_mode);
        adaper = new PayModeAdaper(context, payList);
        gv.setAdapter(adaper);
        gv.setSelection(0);
        // The first method is preselected, so pressing confirm without tapping anything pays with
        // item 0. The list read here is resPayType's, not the payList argument.
        pay = resPayType.getPayList().get(0);
        adaper.setIndex(0);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pay = resPayType.getPayList().get(position);
                adaper.setIndex(position);
                adaper.notifyDataSetChanged();
            }
        });

        Button btn = view.findViewById(R.id.btn_layout_bottom_one);
        // The confirm button's clicks go to this activity's onClick, which requests the pay code
        // for the selected method.
        btn.setOnClickListener(this);
        btn.setText("确认");

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                view = null;
            }
        });
        dialog.show();

    }

    /**
     * Handles header and dialog buttons. The right header button asks the page to save order info;
     * it does not act natively.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                // The page is told about back before the WebView history is checked. The screen
                // closes only when there is no history left.
                webview.loadUrl(String.format("javascript:goBackController()"));
                if (webview.canGoBack()) {
                    webview.goBack();
                    return;
                }
                this.finish();
                break;
            case R.id.btn_layout_bottom_one:
                // getPayQRCode shows a toast and returns early when no method is set, but the
                // dialog is dismissed in either case.
                getPayQRCode();
                dialog.dismiss();
                break;
            case R.id.txt_head_right:
                webview.loadUrl(String.format("javascript:saveOrderInfo()"));
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Works the same way as the header back button: it notifies the page, steps back through
        // WebView history first, and leaves the screen only when there is no more history.
        webview.loadUrl(String.format("javascript:goBackController()"));
        if (webview.canGoBack()) {
            webview.goBack();
            return;
        }
        super.onBackPressed();

    }

    /**
     * 获取地区
     */
    private void getArea() {

        ReqAccidentArea request = new ReqAccidentArea();
        request.setCmd("AccidentArea");
        request.setRiskCode(riskCode);
        request.setPartnerCode(partnerCode);
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, request).showMsg(true, "正在获取地区...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String tag, Res bean) {
                    Log.e("非车保障地区", tag);
                    if (bean.getResult() && bean.getPayload() != null) {
                        Log.e("非车保障地区", bean.getPayload().toString());
                        PreferenceUtil.getInstance(AccidentInsuranceInformationActivity.this, "loading").setPrefBoolean("isNeedLoadArea", true);
                        PreferenceUtil.getInstance(AccidentInsuranceInformationActivity.this, "loading").setPrefString("area", JsonUtil.obj2Str(bean.getPayload()));
                        ResArea resArea = JsonUtil.json2entity(PreferenceUtil.getInstance(AppContext.getInstance(), "loading").getPrefString("area", ""), ResArea.class);
                        if (resArea == null) {
                            return;
                        }
                        if (resArea.getAreas() == null) {
                            return;
                        }
                        startActivityForResult(new Intent(AccidentInsuranceInformationActivity.this, CityDialogActivity2.class), 1);
                    }
                }

                @Override
                public void onFailure(String tag, Object bean, Throwable e) {
                }
            }).runGet();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the picked city back to the page. The request code is not checked, so any returned
     * result that carries data gets here. A result with no data, for example when the picker
     * closes without an answer, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // The areas list is reloaded from the "loading" preferences, where getArea saved it; it
        // must be present and parse, or the loop below dereferences null.
        String city = bundle.getString("City");//获取城市
        Log.e("city", "获取城市" + city);
        ResArea result = JsonUtil.json2entity(PreferenceUtil.getInstance(AppContext.getInstance(), "loading").getPrefString("area", ""), ResArea.class);
        result.getAreas();
        // An area matches when the city string contains the first two characters of its name: a
        // name "ABCD" gives "AB", which matches the city "ABxy". If several areas match, the last
        // one wins. Each name must have at least two characters.
        for (int i = 0; i < result.getAreas().size(); i++) {
            Log.e("area", result.getAreas().get(i).getAreaCName());
            if (city.contains(result.getAreas().get(i).getAreaCName().subSequence(0, 2).toString())) {
                theArea = result.getAreas().get(i);
                Log.e("log", result.getAreas().get(i).getAreaCName().subSequence(0, 2).toString());
            }
        }
        // When nothing matched, theArea keeps its previous value and Gson writes it as-is, or
        // "null" when there is none. The result goes to the page function named in areaFunction.
        String area = new Gson().toJson(theArea);
        webview.loadUrl(String.format("javascript:" + areaFunction + "('%s')", area));

        // Result code 200 also carries the chosen Area under "city", and its code, name, prefix,
        // fee flag and full JSON are stored in the "car" preferences. The local theArea here hides
        // the field of the same name.
        if (resultCode == 200) {
            Area theArea = (Area) data.getSerializableExtra("city");
            PreferenceUtil.getInstance(this, "car").setPrefString("areacode", theArea.getAreaCode());
            PreferenceUtil.getInstance(this, "car").setPrefString("areaname", theArea.getAreaCName());
            PreferenceUtil.getInstance(this, "car").setPrefString("abbreviation", theArea.getLicensePrefix());
            PreferenceUtil.getInstance(this, "car").setPrefString("areafee", theArea.getFeeChangeFlag());
            PreferenceUtil.getInstance(this, "car").setPrefString("areacity", JsonUtil.obj2Str(theArea));
        }
    }

    /**
     * 支付方式
     */
    private void getPayType() {
        // Loads the payment methods for this account and cityCode. A non-empty list clears the
        // previous pick and opens the chooser, which selects the first method again. An empty list
        // or a false result only shows a toast.
        ReqPayType request = new ReqPayType();
        request.setAccount(ActivityUtil.Account());
        request.setCmd("PayType");
        request.setPartnerCode("CAIC");
        request.setAreaCode(cityCode);
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, request).showMsg(true, "正在加载支付方式...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String tag, Res bean) {
                    JsonUtil.obj2Str(bean);
                    if (bean.getResult() && bean.getPayload() != null) {
                        resPayType = JsonUtil.json2entity(bean.getPayload().toString(), ResPayType.class);
                        if (resPayType.getPayList().size() > 0) {
                            pay = null;
                            payList = resPayType.getPayList();
                            showChoosePayMode(AccidentInsuranceInformationActivity.this, payList);
                        } else {
                            Toast.makeText(AccidentInsuranceInformationActivity.this, "无支付方式，请联系供应商", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast(bean.getError() + "");
                    }
                }

                @Override
                public void onFailure(String tag, Object bean, Throwable e) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void getCaicPayQRCode() {
        // Requests the pay link with a fixed pay code rather than a method chosen by the user, and
        // adds no account. The reply's reallyUrl opens in CaicPayActivity.
        ReqPayQRCode request = new ReqPayQRCode();
        request.setCmd("PayQRCode");
        Pay pay = new Pay();
        pay.setPayCode("taibaoPay");
        // valueOf needs the code to equal a PaymentType constant name exactly; otherwise it throws
        // IllegalArgumentException. This line comes before the try block.
        request.setPayType(PaymentType.valueOf(pay.getPayCode()));
        request.setOrderNo(orderNo);
        request.setPartnerCode("CAIC");
        request.setAreaCode(cityCode);
        request.setFlag("2");
        try {
            CustomHttp.getInstance(AppConfig.PAYMENT_URL, this, request).showMsg(true, "正在支付...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String tag, Res bean) {
                    if (bean.getResult() && bean.getPayload() != null) {
                        ResPayQRCode resp = JsonUtil.json2entity(bean.getPayload().toString(), ResPayQRCode.class);
                        final Bundle b = new Bundle();
                        b.putString("url", resp.getReallyUrl());
                        openActivity(CaicPayActivity.class, b);
                    } else {
                        Toast.makeText(AccidentInsuranceInformationActivity.this, bean.getError() + "", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String tag, Object bean, Throwable e) {
                    Toast.makeText(AccidentInsuranceInformationActivity.this, "网络请求失败...", Toast.LENGTH_SHORT).show();
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求二维码
     */
    private void getPayQRCode() {
        // Requires a selected method with a non-empty code; after a getPayType reply the chooser
        // always preselects one.
        if (pay == null || "".equals(pay.getPayCode())) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        ReqPayQRCode request = new ReqPayQRCode();
        request.setAccount(ActivityUtil.Account());
        request.setCmd("PayQRCode");
        // Same request as getCaicPayQRCode, except that it carries the account and the method
        // picked in the dialog.
        request.setPayType(PaymentType.valueOf(pay.getPayCode()));
        request.setOrderNo(orderNo);
        request.setPartnerCode("CAIC");
        request.setAreaCode(cityCode);
        request.setFlag("2");
        try {
            CustomHttp.getInstance(AppConfig.PAYMENT_URL, this, request).showMsg(true, "正在支付...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String tag, Res bean) {
                    // On success, the pay URLs, the chosen method and the order fields go to
                    // ScanPaymentActivity, and the chooser is closed. A false result shows the
                    // server error in a modal dialog that stays open until its button is pressed.
                    if (bean.getResult() && bean.getPayload() != null) {
                        ResPayQRCode resp = JsonUtil.json2entity(bean.getPayload().toString(), ResPayQRCode.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("payUrl", resp.getPayUrl());
                        bundle.putString("reallyUrl", resp.getReallyUrl());
                        bundle.putString("payName", pay.getPayName());
                        bundle.putString("payCode", pay.getPayCode());
                        bundle.putString("orderNo", orderNo);
                        bundle.putString("cityCode", cityCode);
                        bundle.putString("partnercode", "CAIC");
                        bundle.putString("sumAmount", sumAmount);
                        bundle.putString("riskCode", riskCode);
                        openActivity(ScanPaymentActivity.class, bundle);
                        Log.e("数据", resp.getPayUrl() + "===" + resp.getReallyUrl() + "===" + pay.getPayName() + "===orderNo" + orderNo + "===cityCode===" + cityCode);
                        dialog.dismiss();
                    } else {
                        DialogUtil.getInstance(AccidentInsuranceInformationActivity.this).showDialog("提示", bean.getError(), "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.getInstance(AccidentInsuranceInformationActivity.this).dissMissDialog();
                            }
                        }).show();
                    }
                }

                @Override
                public void onFailure(String tag, Object bean, Throwable e) {
                    Toast.makeText(AccidentInsuranceInformationActivity.this, "网络请求失败...", Toast.LENGTH_SHORT).show();
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirrors each page title into the header. The right header button, which triggers
     * saveOrderInfo, is shown only for one of seven fixed titles, and only when the screen was
     * opened without a "flag" extra. Once shown, it is not hidden again on later pages.
     */
    class mWebClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            txt_head_centre.setText(title);
            if ((title.equals("长安有礼") || (title.equals("长安行天下")) || (title.equals("长安驾乘安心"))
                    || (title.equals("儿童基因")) || (title.equals("乐活e生"))
                    || (title.equals("尊享e生")) || (title.equals("投保信息"))) && AccidentInsuranceInformationActivity.this.getIntent().getStringExtra("flag") == null) {
                txt_head_right.setVisibility(View.VISIBLE);
            }
        }
    }
}
