package com.nortalor.insbuykeep.fragment.price;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.ProgrammeActivity;
import com.nortalor.insbuykeep.activity.car.QuotedPriceActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.model.AreaModel;
import com.nortalor.insbuykeep.model.DistrictListModel;
import com.nortalor.insbuykeep.model.NewCarProgrammeModel;
import com.nortalor.insbuykeep.model.PCAModel;
import com.nortalor.insbuykeep.util.AreaUtil;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.nortalor.insbuykeep.util.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.DialogUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.response.ResLoginByCellphone;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.Kind;
import com.telnedex.mobile.basic.response.Model;
import com.telnedex.mobile.basic.response.Option;
import com.telnedex.mobile.basic.response.Partner;
import com.telnedex.mobile.basic.response.ResOrderItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SuperAwesomeCardFragment extends BaseInsbuyFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String ARG_POSITION = "position";
    private static final String ARG_COUNT = "count";

    /**
     * Rebuilt every time the date dialog opens, so it only holds the most recent picker.
     */
    private TimePickerView pvTime;

    private int count = 0;

    /**
     * Page index in the pager. onPageFinished compares it with the saved "position" preference to
     * decide whether a saved history order belongs to this page.
     */
    private int position;

    /**
     * Bundle key under which the page's Kind is stored as a Serializable.
     */
    private static final String LOAD_KINDS = "kinds";

    /**
     * Plan this page shows by default. It is sent to initKinds or initHistoryKind, and its project
     * code is compared with the saved custom kind.
     */
    private Kind kind = null;

    private WebView webView = null;

    /**
     * Set by loadConfirmUrl. When true, a confirm finishes the host activity with result 1 instead
     * of opening the quote screen.
     */
    private boolean reProgramme = false;
    /**
     * Set by customData(String). It is used as the initKinds payload only when there is neither a
     * matching history order nor a saved custom kind.
     */
    private String params = null;
    /**
     * True until the user dismisses the tax-type reminder once. While true, a confirm without a
     * tax-type name on the model is stopped by that reminder.
     */
    private boolean isOne = true;
    /**
     * Both bounds are recomputed on each date dialog open to 40 years before and after the current
     * time.
     */
    private Calendar maxCal = Calendar.getInstance();
    private Calendar minCal = Calendar.getInstance();


    /**
     * Province and city lists shared with the static lists in Utils; getAreaData re-reads them
     * after reloading area data.
     */
    private ArrayList<AreaModel> options1Items = Utils.options1ItemsArea;
    private ArrayList<ArrayList<AreaModel>> options2Items = Utils.options2ItemsArea;
    /**
     * District level of the region picker, replaced from the saved district list each time the
     * picker opens.
     */
    private ArrayList<ArrayList<ArrayList<AreaModel>>> options3Items = new ArrayList<>();

    /**
     * Account info parsed in onCreate from the "user" preferences; the confirm handler null-checks
     * it before use.
     */
    ResLoginByCellphone loginReturn;
    /**
     * Vehicle model parsed from the "car_mode" preference on each page load; the confirm handler
     * reads its tax-type name.
     */
    private Model model;
    /**
     * Holds the last licenseNo read from the saved car info in onPageFinished.
     */
    String lic = "";
    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static SuperAwesomeCardFragment newInstance(int position, Kind obj, int count) {
        // Arguments go into a Bundle so they survive fragment recreation; onCreate reads the same
        // three keys back.
        SuperAwesomeCardFragment fragment = new SuperAwesomeCardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_COUNT, count);
        args.putSerializable(LOAD_KINDS,obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment being built through newInstance; a fragment created without
        // arguments has a null bundle here.
        position = getArguments().getInt(ARG_POSITION);
        count = getArguments().getInt(ARG_COUNT);
        kind = (Kind) getArguments().getSerializable(LOAD_KINDS);
        // Saved login response JSON from the "user" preferences; an empty default string means no
        // saved login.
        String strAccountInfo = PreferenceUtil.getInstance(getMactivity(), "user").getPrefString("loginreturn", "");
        loginReturn = JsonUtil.obj2entity(strAccountInfo, ResLoginByCellphone.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One full-size params object is used for both the frame and the WebView.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout fl=new FrameLayout(getActivity());
        fl.setLayoutParams(params);
        // Converts 0 dp to pixels, which gives 0 at any density, so the margins set below have no
        // visible effect.
        int margin= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        webView = initWebView();
        params.setMargins(margin, margin, margin, margin);
        webView.setLayoutParams(params);
        webView.setLayoutParams(params);
        fl.addView(webView);
        return fl;
    }

    /**
     * Opens a year/month/day picker seeded with initTime (yyyy-MM-dd, or today when empty) and
     * hands the chosen date back to the page. The page function named by func is called with the
     * date, formatted yyyy-MM-dd, in single quotes.
     */
    private void showTransferTimePackerDialog(final String func, String initTime) {
        TextView tvTime = new TextView(getMyActivity());
        Date initTime_d;
        // An empty or null initial date falls back to the current date instead of being parsed.
        if (StringUtil.isEmpty(initTime)) {
            initTime_d= Calendar.getInstance().getTime();
        } else {
            initTime_d= DateUtil.string2Date(initTime, "yyyy-MM-dd");
        }
        // The selectable range is 40 years either side of now, recalculated on each call.
        minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR,-40);
        maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR, +40);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(initTime_d);
        //时间选择器 选中的区域是年月日的组合
        pvTime = new TimePickerView.Builder(getMyActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // func is placed directly into the javascript: URL, so it must be a plain page
                // function name.
                webView.loadUrl(String.format("javascript:%s('%s')", func, DateUtil.date2String(date, "yyyy-MM-dd")));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate) //这是初始化的时间
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        // Only the year, month and day columns are enabled, with the range limited to minCal
        // through maxCal.
        pvTime.show();
    }


    /**
     * Shows a three-level province/city/district picker. The levels come from the Utils lists and
     * the district list saved under "districtlist" in the "loading" preferences. The chosen names
     * and codes go to the page function func as PCAModel JSON. When that saved list cannot be
     * parsed, province and city data are reloaded and a failure toast is shown instead, so the
     * user has to tap again.
     */
    private void ShowPickerView(final String func) {
        DistrictListModel json2entity = JsonUtil.json2entity(PreferenceUtil.getInstance(getMyActivity(), "loading").getPrefString("districtlist", ""), DistrictListModel.class);
        if (json2entity != null) {
            options3Items = json2entity.getOptions3Items();
            Log.e("url_DISTRICTLIST1", "DISTRICTLIST: " + options3Items.size());
            OptionsPickerView pvOptions;
            pvOptions = new OptionsPickerView.Builder(getMyActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    PCAModel model = new PCAModel();
                    // The province index picks the entry in all three lists. For example, picks 2,
                    // 0 and 4 read options2Items[2][0] and options3Items[2][0][4], so the lists
                    // must share their province and city order.
                    model.setProvinceName(options1Items.get(options1).getPickerViewText());
                    model.setProvinceCode(options1Items.get(options1).getId());
                    model.setCityName(options2Items.get(options1).get(option2).getName());
                    model.setCityCode(options2Items.get(options1).get(option2).getId());
                    model.setDistrictName(options3Items.get(options1).get(option2).get(options3).getName());
                    model.setDistrictCode(options3Items.get(options1).get(option2).get(options3).getId());
                    // The model is serialized and passed inside single quotes as one string
                    // argument.
                    webView.loadUrl(String.format("javascript:%s('%s')", func, JsonUtil.obj2Str(model)));
                }
            })

                    .setTitleText("城市选择")
                    .setDividerColor(getResources().getColor(R.color.dbb_green))
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(18)
                    .build();

            // Links the three levels so that the city and district columns follow the selected
            // province and city.
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        } else {
            getAreaData();
        }

    }


    /**
     * Reloads province and city data through AreaUtil and re-reads the shared Utils lists. It does
     * not rebuild the district list or reopen the picker, and it always ends with a failure toast.
     */
    private void getAreaData() {
        AreaUtil.setProvincesData(getMyActivity());//获得省数据 进行解析
        AreaUtil.setCitysData(getMyActivity());//获得城市数据 进行解析
        options1Items = Utils.options1ItemsArea;
        options2Items = Utils.options2ItemsArea;
        Toast.makeText(getMyActivity(), "获取信息失败，请重新尝试", Toast.LENGTH_SHORT).show();
    }


    /**
     * Stores replacement plan data and reloads the page, so onPageFinished sends params to
     * initKinds when no history order or saved custom kind applies.
     */
    public void customData(String params) {
        this.params = params;
        webView.reload();
    }

    /**
     * Reloads the page, so every value is pushed again from the current preferences without
     * changing params.
     */
    public void customData() {
        webView.reload();
    }

    /**
     * Creates the WebView for the bundled asset page with JavaScript on; ProgrammeWebViewClient
     * handles its kitapps URLs and seeds it once loading finishes.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private WebView initWebView() {
        WebView webView = new WebView(getActivity());
        webView.loadUrl("file:///android_asset/Insurances.html");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebViewClient(new ProgrammeWebViewClient());
        return webView;
    }


    /**
     * Stores the flag before asking the page to run getReqQuotaiton, because the confirm handler
     * reads reProgramme when it decides where to go next.
     */
    public void loadConfirmUrl(boolean reProgramme) {
        this.reProgramme = reProgramme;
        webView.loadUrl("javascript:getReqQuotaiton();");
    }

    /**
     * Asks the page to run getGobackKinds; the goback URL handler saves the kind that comes back.
     */
    public void loadConfirmUrI() {
        webView.loadUrl("javascript:getGobackKinds();");
    }

    /**
     * Left empty; the whole view is built in onCreateView.
     */
    @Override
    public void initViews(View fragment) {

    }

    @Override
    public void initEvents() {

    }


    /**
     * Intercepts every navigation from the page and returns true for each URL, so the WebView
     * never leaves the asset page. Each recognised kitapps prefix carries its data in a param
     * query value, which UrlUtils.parseUrl extracts.
     */
    class ProgrammeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            Log.e("方案界面套餐", url);
            // The superclass result is ignored; the method decides by itself and always returns
            // true.
            super.shouldOverrideUrlLoading(view, url);
            // The goback URL's param is a JSON object of strings, and its "kind" entry is saved as
            // the custom kind. No later branch matches this prefix, so this branch does all the
            // handling.
            if (url.startsWith("kitapps://kindDetail/kindDetail/goback?param=")) {
                Map<String, String> param = UrlUtils.parseUrl(url);
                String params = param.get("param");
                Map<String, String> map = JSON.parseObject(params, new TypeReference<Map<String, String>>() {
                });
                PreferenceUtil.getInstance(getActivity(), "car").setPrefString("kindcustom", map.get("kind"));
            }

            if (url.startsWith("kitapps://kindDetail/amount/modify?param=")) {

            } else {
                // Confirm path. First it checks that providers exist and suit the account, then it
                // reminds the user once about the tax type, and finally it saves the kind and
                // quote request and moves on.
                if (url.startsWith("kitapps://kindDetail/kindDetail/confirm?param=")) {

                    List<Partner> partners = JsonUtil.json2list(PreferenceUtil.getInstance(getActivity(), "car").getPrefString("providers", ""), Partner.class);

                    // Starts true and can only turn false for a logged-in special-partner account
                    // with a non-empty provider list. Any provider code that is not a substring of
                    // the special partner name clears it. For example, with the name "A,B" and
                    // provider codes A and C, code C fails and the flag becomes false.
                    Boolean ispartner = true;
                    if (loginReturn != null && loginReturn.getAccountInfo()!=null &&loginReturn.getAccountInfo().getExtInfo()!=null && loginReturn.getAccountInfo().getExtInfo().getSpecial_partner() && partners != null && partners.size() > 0) {
                        if (loginReturn.getAccountInfo().getExtInfo().getSpecial_partner()) {
                            String special_partner_name = loginReturn.getAccountInfo().getExtInfo().getSpecial_partner_name();
                            for (int i = 0; i < partners.size(); i++) {
                                if (!special_partner_name.contains(partners.get(i).getPartnerCode()))
                                    ispartner = false;
                            }
                        }
                    }
                    // A missing or empty provider list, or a mismatch, shows a notice and consumes
                    // the URL without saving anything.
                    if (partners == null || partners.size() <= 0 || !ispartner) {
                        DialogUtil.getInstance(getActivity(), false).showDialog("提示", "本专属地区没有开展业务！", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null, null).show();
                        return true;
                    }


                    // On the first confirm, a missing model or an empty tax-type name stops the
                    // flow with a reminder. Dismissing the reminder clears isOne, so the next
                    // confirm skips this check.
                    if (isOne) {

                        if (model == null || model.getHfName() == null || "".equals(model.getHfName())) {
                            DialogUtil.getInstance(getActivity()).showDialog("提示", "您当前订单的车船税纳税类型为正常缴税，请您确认或修改！", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isOne = false;
                                    dialog.dismiss();
                                }
                            }).show();
                            return true;
                        } else {

                            // When saved new-car data exists, its certificate date, type and
                            // number are copied into the request's car info before the request is
                            // re-serialized and saved under "quote".
                            String newcar = PreferenceUtil.getInstance(getActivity(), "car").getPrefString("newcar", "");
                            if (newcar != null && !"".equals(newcar)) {
                                NewCarProgrammeModel carProgrammeModel = JsonUtil.json2entity(newcar, NewCarProgrammeModel.class);
                                Map<String, String> param = UrlUtils.parseUrl(url);
                                String params = param.get("param");
                                Map<String, String> map = JSON.parseObject(params, new TypeReference<Map<String, String>>() {
                                });
                                // The "reqQuotation" entry of the param JSON is itself a JSON
                                // string and is parsed into a request object here.
                                ReqQuotation reqQuotation = JsonUtil.json2entity(map.get("reqQuotation"), ReqQuotation.class);
                                reqQuotation.getCarInfo().setCertificateDateBJ(carProgrammeModel.getCertificateDateBJ());
                                reqQuotation.getCarInfo().setCertificateType(carProgrammeModel.getCertificateType());
                                reqQuotation.getCarInfo().setCertificateNo(carProgrammeModel.getCertificateNo());
                                PreferenceUtil.getInstance(getActivity(), "car").setPrefString("kindcustom", map.get("kind"));
                                PreferenceUtil.getInstance(getActivity(), "car").setPrefString("quote", JsonUtil.obj2Str(reqQuotation));

                                // In re-plan mode, result 1 is returned to the caller and the
                                // activity closes. Otherwise the saved uuid is removed and the
                                // quote screen is opened.
                                if (reProgramme) {
                                    getActivity().setResult(1);
                                    getActivity().finish();
                                } else {
                                    PreferenceUtil.getInstance(getActivity(), "car").removeKey("uuid");
                                    openActivity(QuotedPriceActivity.class);
                                }
                            } else {

                                // Without new-car data, the kind and request strings from the page
                                // are saved unchanged.
                                Map<String, String> param = UrlUtils.parseUrl(url);
                                String params = param.get("param");
                                Map<String, String> map = JSON.parseObject(params, new TypeReference<Map<String, String>>() {
                                });
                                PreferenceUtil.getInstance(getActivity(), "car").setPrefString("kindcustom", map.get("kind"));
                                PreferenceUtil.getInstance(getActivity(), "car").setPrefString("quote", map.get("reqQuotation"));
                                Log.e("方案界面套餐11", map.get("reqQuotation"));
                                Log.e("url_kind", map.get("kind"));

                                if (reProgramme) {
                                    getActivity().setResult(1);
                                    getActivity().finish();
                                } else {
                                    PreferenceUtil.getInstance(getActivity(), "car").removeKey("uuid");
                                    openActivity(QuotedPriceActivity.class);
                                }

                            }
                        }
                    } else {

                        // Reached once the tax-type reminder has been dismissed; it repeats the
                        // same new-car and plain save paths without the reminder check.
                        String newcar = PreferenceUtil.getInstance(getActivity(), "car").getPrefString("newcar", "");
                        if (newcar != null && !"".equals(newcar)) {
                            NewCarProgrammeModel carProgrammeModel = JsonUtil.json2entity(newcar, NewCarProgrammeModel.class);
                            Map<String, String> param = UrlUtils.parseUrl(url);
                            String params = param.get("param");
                            Map<String, String> map = JSON.parseObject(params, new TypeReference<Map<String, String>>() {
                            });
                            ReqQuotation reqQuotation = JsonUtil.json2entity(map.get("reqQuotation"), ReqQuotation.class);
                            reqQuotation.getCarInfo().setCertificateDateBJ(carProgrammeModel.getCertificateDateBJ());
                            reqQuotation.getCarInfo().setCertificateType(carProgrammeModel.getCertificateType());
                            reqQuotation.getCarInfo().setCertificateNo(carProgrammeModel.getCertificateNo());
                            PreferenceUtil.getInstance(getActivity(), "car").setPrefString("kindcustom", map.get("kind"));
                            PreferenceUtil.getInstance(getActivity(), "car").setPrefString("quote", JsonUtil.obj2Str(reqQuotation));

                            if (reProgramme) {
                                getActivity().setResult(1);
                                getActivity().finish();
                            } else {
                                PreferenceUtil.getInstance(getActivity(), "car").removeKey("uuid");
                                openActivity(QuotedPriceActivity.class);
                            }
                        } else {

                            Map<String, String> param = UrlUtils.parseUrl(url);
                            String params = param.get("param");
                            Map<String, String> map = JSON.parseObject(params, new TypeReference<Map<String, String>>() {
                            });
                            Log.e("方案界面套餐123:", map.get("kind"));
                            PreferenceUtil.getInstance(getActivity(), "car").setPrefString("kindcustom", map.get("kind"));
                            PreferenceUtil.getInstance(getActivity(), "car").setPrefString("quote", map.get("reqQuotation"));
                            if (reProgramme) {
                                getActivity().setResult(1);
                                getActivity().finish();
                            } else {
                                PreferenceUtil.getInstance(getActivity(), "car").removeKey("uuid");
                                openActivity(QuotedPriceActivity.class);
                            }
                        }
                    }
                } else if (url.startsWith("kitapps://kindDetail/project/modify?param")) {
                    // The host must be a ProgrammeActivity, because the cast fails otherwise. The
                    // param string is handed to its pager and saved as the custom kind, and a
                    // usage event is recorded.
                    Map<String, String> param = UrlUtils.parseUrl(url);
                    ((ProgrammeActivity) getActivity()).setViewpager(param.get("param"));
                    PreferenceUtil.getInstance(getActivity(), "car").setPrefString("kindcustom", param.get("param"));
                    new MdrUtil(getActivity(), "ReportStaytime", "buy_insurance_custom", "自定义方案").recordMdr();
                } else if (url.startsWith("kitapps://insurances/click/kydj?param=")) {
                    // Enables the host's shared static bottom button and gives it the green
                    // background.
                    ProgrammeActivity.btn_layout_bottom_one.setBackgroundResource(R.color.dbb_green);
                    ProgrammeActivity.btn_layout_bottom_one.setEnabled(true);

                } else if (url.startsWith("kitapps://insurances/click/canclick?param=")) {
                    // Also saves the param as "hfname", which the next page load passes to
                    // saveTaxInfos.
                    Map<String, String> param = UrlUtils.parseUrl(url);
                    PreferenceUtil.getInstance(getMactivity(), "car").setPrefString("hfname", param.get("param"));
                    ProgrammeActivity.btn_layout_bottom_one.setBackgroundResource(R.color.dbb_green);
                    ProgrammeActivity.btn_layout_bottom_one.setEnabled(true);
                } else if (url.startsWith("kitapps://insurances/click/notclick?param=")) {
                    // Disables the bottom button and greys it out.
                    ProgrammeActivity.btn_layout_bottom_one.setBackgroundResource(R.color.color_font_qiangray);
                    ProgrammeActivity.btn_layout_bottom_one.setEnabled(false);
                } else if (url.startsWith("kitapps://insurances/click/taxDocumentDate?param=")) {
                    //更改 交强险到期时间 车船税完税证明到期日
                    Map<String, String> param = UrlUtils.parseUrl(url);
                    // func names the page callback, and param is the initial date shown in the
                    // picker.
                    showTransferTimePackerDialog(param.get("func"), param.get("param"));
                } else if (url.startsWith("kitapps://insurances/click/taxPaidAreaCode?param=")) {
                    Map<String, String> param = UrlUtils.parseUrl(url);
                    //弹出选择纳税城市
                    try {
                        // Any exception from building or showing the picker is logged and answered
                        // by reloading the area data.
                        ShowPickerView(param.get("func"));
                    }catch (Exception e){
                        AsyncHttpClient.log.e("url_func",e.getMessage());
                        getAreaData();//获得数据
                    }


                }
            }
            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Pushes values to the page in a fixed order: saveElements, saveReqQuotation,
            // savetaxtype, savehfname and saveTaxInfos. Then it sends one of initHistoryKind or
            // initKinds, and finally saveTaxPaidAreaCode. Each value is placed inside single
            // quotes in a javascript: URL.
            super.onPageFinished(view, url);

            //传递车船税缴费类型列表（正常缴费/减半/免税）
            List<Option> optionList = JsonUtil.json2list(PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("taxflag", ""), Option.class);
            //传递投保方案数据
            Log.e("url_programCode", "saveElements："+PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("partnerDifferenceServiceRat",""));
            // Sends the saved "partnerDifferenceServiceRat" string, or an empty string when none
            // is saved.
            view.loadUrl(String.format("javascript:saveElements('%s')", PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("partnerDifferenceServiceRat","")));
            String carinfo = PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("carinfo", "");
            // Fills in missing ownInfo.carOwner and carInfo.licenseNo from "curr_own" and
            // "curr_licno" and saves the result back. An empty carinfo string makes the JSONObject
            // constructor throw, and a missing carInfo or ownInfo object leads to a null
            // dereference. Both are caught, which leaves the saved string unchanged.
            try {
                JSONObject jsonObject = new JSONObject(carinfo);
                Log.e("TAG", "json" + jsonObject);
                JSONObject carInfo = (JSONObject) jsonObject.opt("carInfo");
                // Whether licenseNo exists is read before ownInfo is changed; the license repair
                // below uses this value.
                boolean hasLicenseNo = carInfo.has("licenseNo");
                JSONObject ownInfo = (JSONObject) jsonObject.opt("ownInfo");
                if (!ownInfo.has("carOwner")) {
                    ownInfo.put("carOwner", PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("curr_own", ""));
                    PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("carinfo", jsonObject.toString());
                } else {
                    String carOwner = ownInfo.getString("carOwner");
                    if (carOwner == null) {
                        ownInfo.put("carOwner", "");
                        PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("carinfo", jsonObject.toString());
                    }

                }
                if (!hasLicenseNo) {
                    carInfo.put("licenseNo", PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("curr_licno", ""));
                    PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("carinfo", jsonObject.toString());
                } else {

                    lic = carInfo.getString("licenseNo");
                    if (lic == null) {
                        carInfo.put("licenseNo", "");
                        PreferenceUtil.getInstance(getMyActivity(), "car").setPrefString("carinfo", jsonObject.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("url_programCode", "saveReqQuotation："+PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("carinfo", ""));
            // Sent after the repair, so the page receives the car info with carOwner and licenseNo
            // filled in.
            view.loadUrl(String.format("javascript:saveReqQuotation('%s')", PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("carinfo", "")));
            // Sends the tax-payment options parsed from the "taxflag" preference.
            view.loadUrl(String.format("javascript:savetaxtype('%s')", JsonUtil.obj2Str(optionList)));
            String car_mode = PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("car_mode", "");
            // Sets the field the confirm handler checks. When car_mode is missing or lacks a
            // tax-type name, savehfname receives an empty string.
            model = JsonUtil.json2entity(car_mode, Model.class);
            if (model != null) {
                if (model.getHfName() != null) {
                    //传递车船税缴税类型（正常缴费/减半/免税）
                    view.loadUrl(String.format("javascript:savehfname('%s')", model.getHfName()));
                } else {
                    view.loadUrl(String.format("javascript:savehfname('%s')", ""));
                }
            } else {
                view.loadUrl(String.format("javascript:savehfname('%s')", ""));
            }
            //传递车船税信息
            view.loadUrl(String.format("javascript:saveTaxInfos('%s')", PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("hfname", "")));

            //处理历史单数据
            if (PreferenceUtil.getInstance(getContext(), "car").hasKey("orderitemA") && SuperAwesomeCardFragment.this.position == PreferenceUtil.getInstance(getContext(), "car").getPrefInt("position", -1)) {
                //如果历史数据存在
                Log.e("url_programCode11", PreferenceUtil.getInstance(getContext(), "car").getPrefString("orderitemA", ""));
                // Taken only when "orderitemA" exists and the saved "position" equals this page's
                // position. For example, with a saved position of 1, only page 1 restores the
                // history order, and the other pages use the custom or default kind.
                String orderItemAStr = PreferenceUtil.getInstance(getContext(), "car").getPrefString("orderitemA", "");
                ResOrderItem orderItem = JsonUtil.json2entity(PreferenceUtil.getInstance(getContext(), "car").getPrefString("orderitemA", ""), ResOrderItem.class);
                //清除短信地址
                if (orderItem.getFeeRecord() != null) {
                    // Blanks the order's SMS address before the order is sent to the page.
                    orderItem.getFeeRecord().setSmsAddress("");
                }
                view.loadUrl(String.format("javascript:initHistoryKind('%s','%s')", JsonUtil.obj2Str(orderItem), JsonUtil.obj2Str(kind)));
                int beforePosition = position;
                int afterPosition = PreferenceUtil.getInstance(getContext(), "car").getPrefInt("position", 0);
            } else if (PreferenceUtil.getInstance(getActivity(), "car").hasKey("kindcustom") && !"".equals(PreferenceUtil.getInstance(getActivity(), "car").getPrefString("kindcustom", "")) && !"{}".equals(PreferenceUtil.getInstance(getActivity(), "car").getPrefString("kindcustom", ""))) {
                // A saved custom kind is used only when it is neither empty nor "{}".
                String kindcustom = PreferenceUtil.getInstance(getActivity(), "car").getPrefString("kindcustom", "");
                Kind k = JsonUtil.json2entity(kindcustom, Kind.class);
                // The saved custom kind is reused only if its project code matches this page's
                // kind. For example, a custom kind saved on another plan's page falls back to this
                // page's default kind.
                if (k.getProjectCode().equals(kind.getProjectCode()))
                    view.loadUrl(String.format("javascript:initKinds('%s')", PreferenceUtil.getInstance(getActivity(), "car").getPrefString("kindcustom", "")));
                else
                    view.loadUrl(String.format("javascript:initKinds('%s')", JsonUtil.obj2Str(kind)));
            } else {
                // Without a history order or custom kind, the data from customData(String) takes
                // precedence over the page's default kind.
                if (params != null) {
                    view.loadUrl(String.format("javascript:initKinds('%s')", params));
                } else {
                    view.loadUrl(String.format("javascript:initKinds('%s')", JsonUtil.obj2Str(kind)));
                }
            }

            // Builds an area model with only the district name and code from the saved "areacode"
            // and "areaname"; province and city stay unset.
            PCAModel pcaModel = new PCAModel();
            String areacode = PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("areacode", "");
            String areaname = PreferenceUtil.getInstance(getMyActivity(), "car").getPrefString("areaname", "");

            pcaModel.setDistrictName(areaname);
            pcaModel.setDistrictCode(areacode);
            view.loadUrl(String.format("javascript:%s('%s')", "saveTaxPaidAreaCode", JsonUtil.obj2Str(pcaModel)));

        }
    }
}
