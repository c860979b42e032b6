package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.fentero.datepicker.TypeDialog;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.response.Area;
import com.telnedex.mobile.basic.response.Element;
import com.telnedex.mobile.basic.response.Option;
import com.telnedex.mobile.basic.response.ResPartnerDifference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Two request flows can refill elementList from the server: getFuelType or getPurchasePrice, each
 * followed by getSpfiedServiceRateA and then getSpfiedServiceRateB. Each step starts the next from
 * its success callback, so they run in that order.
 */
public class CarModeInfoActivity extends BaseInsbuyActivity {
    private Button btn_layout_bottom_one = null;
    private WebView wv_car_mode_confirm = null;
    private TimePickerView pvTime;

    /**
     * Position chosen in the fuel-type dialog. It is reset to 0 each time the dialog opens and is
     * read by the confirm button as an index into energyOption.
     */
    private int energyIndex = 0;
    /**
     * Options of the element whose code is "fuelType". These are looked up once; while this is
     * non-null, getEnergy reuses them and does not search again.
     */
    private List<Option> energyOption = null;
    /**
     * Display names taken from energyOption in the same order, so a dialog position maps straight
     * back to an option.
     */
    private List<String> energyNames = null;

    /**
     * Picker range bounds. showTimePackerDialog replaces both each time it opens, so they never
     * carry a range over from one picker to the next.
     */
    private Calendar maxCal = Calendar.getInstance();
    private Calendar minCal = Calendar.getInstance();

    /**
     * Elements and their option lists, first seeded from the stored partnerDifference JSON in
     * initViews and then appended to by the request callbacks.
     */
    private List<Element> elementList = new ArrayList<>();//开关列表


    @Override
    protected void contentView() {
        setContentView(R.layout.layout_business_car_mode_confirm);
        // Builds an MdrUtil with this screen's report labels and calls recordMdr once, as the
        // layout is set.
        new MdrUtil(this, "ReportStaytime", "buy_carmodel_confirm", "车型确定").recordMdr();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        super.initHead();
        // The six visibility flags go to the base class in the order it defines for the header
        // views.
        super.initViewVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        super.initViewTitle(R.string.car_mode_ok);

        btn_layout_bottom_one = (Button) findViewById(R.id.btn_layout_bottom_one);
        btn_layout_bottom_one.setText(getResources().getString(R.string.price_relations_confirm));

        wv_car_mode_confirm = (WebView) findViewById(R.id.wv_car_mode_confirm);
        WebSettings webSettings = wv_car_mode_confirm.getSettings();
        webSettings.setJavaScriptEnabled(true);//开启javascript
        // The page is decoded as GBK by default, so the bundled HTML has to match this encoding.
        webSettings.setDefaultTextEncodingName("GBK");//设置编码格式
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wv_car_mode_confirm.loadUrl("file:///android_asset/ConfirmCarModel.html");//加载url
        wv_car_mode_confirm.setWebViewClient(new CarModeWebClient());
        // A missing key returns "" here. Elements are only copied when parsing gives an object
        // whose element list is non-null, so the screen can still open with an empty list.
        ResPartnerDifference saved = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("partnerDifference", ""), ResPartnerDifference.class);
        if (saved != null && saved.getElementList() != null) {
            elementList.addAll(saved.getElementList());
        }
    }


    @Override
    protected void initEvents() {
        btn_layout_bottom_one.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The base class handles its own views first; this switch only reacts to the bottom
        // button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_layout_bottom_one:
                // Clears any stored policy information before asking the page for its model. A
                // later step therefore cannot pick up a policy saved for an earlier choice.
                PreferenceUtil.getInstance(this, "car").removeKey("policyinformation");
                wv_car_mode_confirm.loadUrl("javascript:getCarModel()");
                break;
        }
    }

    /**
     * func names the page function that receives the chosen date, and param is the current date as
     * yyyy-MM-dd. An empty param opens the picker on today. isChange picks the allowed range:
     * false gives a window for future start dates, true gives a window of past dates.
     */
    private void showTimePackerDialog(final String func, String param, boolean isChange) {
        TextView tv_pv_dialog_time = new TextView(this);

        Date date = null;
        if (StringUtil.isEmpty(param)) {
            date = Calendar.getInstance().getTime();
        } else {
            date = DateUtil.string2Date(param, "yyyy-MM-dd");
        }

        // For start dates the range runs from tomorrow to 90 days ahead. On the 31st, setting
        // DAY_OF_MONTH to 32 rolls over to the 1st of the next month, because Calendar is lenient
        // by default.
        if (isChange == false) {
            maxCal = Calendar.getInstance();
            minCal = Calendar.getInstance();
            maxCal.add(Calendar.DAY_OF_MONTH, 90);
            int dayOfMonth = minCal.get(Calendar.DAY_OF_MONTH);
            minCal.set(Calendar.DAY_OF_MONTH, dayOfMonth + 1);
        } else {
            minCal = Calendar.getInstance();
            minCal.add(Calendar.YEAR, -20);
            maxCal = Calendar.getInstance();
        }


        //时间选择器
        final Calendar cal = Calendar.getInstance();
        // The picker opens on the given date even when it lies outside minCal..maxCal. How that
        // case is shown is left to the picker library.
        cal.setTime(date);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is sent back as a single quoted string, for example
                // func('2024-01-15') for a picked day, so the page function gets the same format
                // it sent.
                wv_car_mode_confirm.loadUrl(String.format("javascript:%s('%s')", func, DateUtil.date2String(date, "yyyy-MM-dd")));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(cal)
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        pvTime.show();
    }

    /**
     * The first branch runs only while energyOption is still null and the first element has
     * options. It finds the "fuelType" element, caches its options and names, and opens the
     * dialog. The non-empty check looks at elementList.get(0), not at the fuel-type element
     * itself.
     */
    private void getEnergy() {
        if (energyOption == null && elementList != null && elementList.size() > 0 &&
                elementList.get(0).getOptionList() != null &&
                elementList.get(0).getOptionList().size() > 0) {

            for (Element e : elementList) {
                if ("fuelType".equals(e.getElementCode())) {
                    energyOption = e.getOptionList();
                    break;
                }
            }

            // If no element has the code "fuelType", or its list is empty, energyOption stays null
            // or empty and the user only sees a toast. The next call then searches again.
            if (energyOption != null && energyOption.size() > 0) {
                energyNames = new ArrayList<>();
                for (Option e : energyOption) {
                    energyNames.add(e.getOptionName());
                }
            } else {
                Toast.makeText(CarModeInfoActivity.this, "能源信息为空", Toast.LENGTH_SHORT).show();
                return;
            }

            showEnergyDialog();
        } else if (elementList != null && elementList.size() > 0 &&
                elementList.get(0).getOptionList() != null &&
                elementList.get(0).getOptionList().size() > 0) {
            showEnergyDialog();
        } else {
            Toast.makeText(CarModeInfoActivity.this, "能源信息获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private void showEnergyDialog() {
        // Resetting here keeps a position from an earlier opening from being sent when the user
        // confirms without scrolling.
        energyIndex = 0;
        final TypeDialog dialog = new TypeDialog(CarModeInfoActivity.this, R.style.dialog);
        dialog.setList(energyNames);
        dialog.initView();
        dialog.setOnFisish(new TypeDialog.Finish() {
            @Override
            public void onFinish(int position) {
                // energyIndex is reset to 0 on every opening, so confirming without scrolling
                // sends the first option.
                energyIndex = position;
            }
        });
        dialog.setButtonClick(new TypeDialog.ButtonClick() {
            @Override
            public void onCancle(View cancle) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(View confirm) {
                // Code and name of the chosen option go through CarFourItemsActivity.jsString
                // before being placed inside the quoted javascript arguments of saveFuelType.
                wv_car_mode_confirm.loadUrl(String.format("javascript:saveFuelType('%s','%s');", CarFourItemsActivity.jsString(energyOption.get(energyIndex).getOptionCode()), CarFourItemsActivity.jsString(energyOption.get(energyIndex).getOptionName())));
                dialog.dismiss();
            }
        });
        dialog.show();

        // These attributes are changed after show(), once the dialog window exists. They stretch
        // it to the full screen width and pin it to the bottom.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        final float dimen = getResources().getDimension(R.dimen.dimension_40);
        // Passes the dialog's view to AnimUtil.translationYAnim with 300 and a Y offset running
        // from three times dimension_40 to 0.
        AnimUtil.translationYAnim(dialog.getView(), 300, dimen * 3, 0);
    }

    class CarModeWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // Fuel-type requests ignore their param. The dialog is filled from elementList, not
            // from the URL.
            if (url.startsWith("kitapps://carModel/fuelType/modify?param=")) {
                getEnergy();
            } else if (url.startsWith("kitapps://carModel/purchasePrice/modify?param=")) {
                // 购置价修改不做处理
            } else if (url.startsWith("kitapps://carModel/jqStartDate/modify?param=")) {
                Map<String, String> param = UrlUtils.parseUrl(url);
                // Both insurance start dates use the forward window, from tomorrow to 90 days
                // ahead. func and param come from the URL query, as parsed by UrlUtils.parseUrl.
                showTimePackerDialog(param.get("func"), param.get("param"), false);
            } else if (url.startsWith("kitapps://carModel/syStartDate/modify?param=")) {
                Map<String, String> param = UrlUtils.parseUrl(url);
                showTimePackerDialog(param.get("func"), param.get("param"), false);
            } else if (url.startsWith("kitapps://carModel/carModel/confirm?param=")) {
                Map<String, String> param = UrlUtils.parseUrl(url);
                // The confirmed model JSON is kept under "carinfo" for the next screen. finish()
                // then takes this screen off the back stack, so going back from ProgrammeActivity
                // does not return here.
                PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").setPrefString("carinfo", param.get("param"));
                openActivity(ProgrammeActivity.class);
                finish();
            } else if (url.startsWith("kitapps://carModel/transferDate/modify?param=")) {//转入日期
                Map<String, String> param = UrlUtils.parseUrl(url);
                // The transfer date uses the past window, from 20 years ago up to today.
                showTimePackerDialog(param.get("func"), param.get("param"), true);
            } else if (url.startsWith("kitapps://preOrder/drivers/tiaozhuan?param")) {
                String param = UrlUtils.parseUrl(url).get("param");
                Intent intent = new Intent(CarModeInfoActivity.this, InsureConfirmDriverActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("param", param);
                bundle.putString("type", "code");
                intent.putExtras(bundle);
                startActivityForResult(intent, CODE);
            } else if (url.startsWith("kitapps://preOrder/driverInfos/edit?param")) {
                String param = UrlUtils.parseUrl(url).get("param");
                Intent intent = new Intent(CarModeInfoActivity.this, InsureConfirmDriverActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("param", param);
                bundle.putString("type", "code");
                intent.putExtras(bundle);
                startActivityForResult(intent, CODE);
            }
            // Returning true for every URL, kitapps or not, keeps the WebView from navigating
            // anywhere itself. The page can only change through the branches above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Once the page has loaded, stored values are pushed into it through its save
            // functions. initPage comes last, after dates, elements, area and vehicle info are
            // set. An unset key sends an empty string.
            view.loadUrl(String.format("javascript:saveSyStartDate('%s')", CarFourItemsActivity.jsString(PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").getPrefString("sydate", ""))));
            view.loadUrl(String.format("javascript:saveJqStartDate('%s')", CarFourItemsActivity.jsString(PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").getPrefString("jqdate", ""))));
            view.loadUrl(String.format("javascript:saveJqStartDate('%s')", CarFourItemsActivity.jsString(PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").getPrefString("jqdate", ""))));
            view.loadUrl(String.format("javascript:saveElements('%s')", CarFourItemsActivity.jsString(PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").getPrefString("partnerDifference", ""))));
            // The area is rebuilt from four separate preference keys and passed to the page as one
            // JSON object.
            Area area = new Area();
            area.setAreaCName(PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").getPrefString("areaname", ""));
            area.setAreaCode(PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").getPrefString("areacode", ""));
            area.setLicensePrefix(PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").getPrefString("abbreviation", ""));
            area.setFeeChangeFlag(PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").getPrefString("areafee", ""));
            view.loadUrl(String.format("javascript:saveArea('%s')", CarFourItemsActivity.jsString(JsonUtil.obj2Str(area))));
            view.loadUrl(String.format("javascript:saveResVehicleInfo('%s')", CarFourItemsActivity.jsString(PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").getPrefString("vehicleInfo", ""))));
            view.loadUrl(String.format("javascript:initPage('%s')", CarFourItemsActivity.jsString(PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").getPrefString("car_mode", ""))));
            // Simulates a tap on the bottom button. This clears policyinformation and calls
            // getCarModel() on the page right after each load, without user action.
            onClick(btn_layout_bottom_one);
        }
    }

    /**
     * Request code used by both driver-screen launches.
     */
    public static final int CODE = 200;


    /**
     * 获取能源信息
     */
    private void getFuelType() {
        // Clearing first means the list holds only this request's elements, plus the rate A and B
        // elements that the chained calls append later.
        elementList.clear();
        ReqPartnerDifference request = new ReqPartnerDifference();
        // Besides the element type, the request carries an empty partner code, risk code "0501"
        // and the stored area code. The other three request methods use the same values.
        request.setPartnerCode("");
        request.setFuelType("fuelType");
        request.setRiskCode("0501");
        request.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        request.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, request).
                    showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String body, Res res) {
                    // On a failed or empty result, the cleared list is stored under
                    // partnerDifference, giving {"elementList":[]}, and the page is still
                    // reloaded. The chain also goes on to rate A.
                    if (!res.getResult() || res.getPayload() == null) {
                        res.setPayload(elementList);
                        // The wrapper is written with single quotes, then every single quote in
                        // the string is turned into a double quote, giving {"elementList":[...]}.
                        String elementListJson = "{'elementList':" + JsonUtil.obj2Str(res.getPayload()) + "}";
                        PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").
                                setPrefString("partnerDifference", elementListJson.replace("'", "\""));
                        // Reloading lets onPageFinished send the new partnerDifference to the page
                        // through saveElements. A fresh CarModeWebClient is attached each time.
                        wv_car_mode_confirm.loadUrl("file:///android_asset/ConfirmCarModel.html");
                        wv_car_mode_confirm.setWebViewClient(new CarModeWebClient());
                        getSpfiedServiceRateA();
                        return;
                    }
                    // Server elements are appended in order to the cleared list, then stored and
                    // sent to the page the same way as in the failure branch.
                    ResPartnerDifference information = JsonUtil.obj2entity(res.getPayload(), ResPartnerDifference.class);
                    for (int i = 0; i < information.getElementList().size(); i++) {
                        elementList.add(information.getElementList().get(i));
                    }
                    res.setPayload(elementList);
                    String elementListJson = "{'elementList':" + JsonUtil.obj2Str(res.getPayload()) + "}";
                    PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").
                            setPrefString("partnerDifference", elementListJson.replace("'", "\""));
                    wv_car_mode_confirm.loadUrl("file:///android_asset/ConfirmCarModel.html");
                    wv_car_mode_confirm.setWebViewClient(new CarModeWebClient());
                    // Rate A starts only after partnerDifference is written. Elements added by A
                    // and B therefore reach elementList but not this key.
                    getSpfiedServiceRateA();
                }

                @Override
                public void onFailure(String body, Object res, Throwable t) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 还是要重新加载一下页面
     */
    private void getPurchasePrice() {
        // Follows the same flow as getFuelType but asks for "purchasePrice" elements and does not
        // clear elementList first. The new elements are appended to whatever the list already
        // holds.
        ReqPartnerDifference request = new ReqPartnerDifference();
        request.setPartnerCode("");
        request.setFuelType("purchasePrice");
        request.setRiskCode("0501");
        request.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        request.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, request).
                    showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String body, Res res) {
                    // A failed or empty result saves, reloads and chains exactly as in
                    // getFuelType.
                    if (!res.getResult() || res.getPayload() == null) {
                        res.setPayload(elementList);
                        String elementListJson = "{'elementList':" + JsonUtil.obj2Str(res.getPayload()) + "}";
                        PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").
                                setPrefString("partnerDifference", elementListJson.replace("'", "\""));
                        wv_car_mode_confirm.loadUrl("file:///android_asset/ConfirmCarModel.html");
                        wv_car_mode_confirm.setWebViewClient(new CarModeWebClient());
                        getSpfiedServiceRateA();
                        return;
                    }
                    ResPartnerDifference information = JsonUtil.obj2entity(res.getPayload(), ResPartnerDifference.class);
                    for (int i = 0; i < information.getElementList().size(); i++) {
                        elementList.add(information.getElementList().get(i));
                    }
                    res.setPayload(elementList);
                    String elementListJson = "{'elementList':" + JsonUtil.obj2Str(res.getPayload()) + "}";
                    PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").
                            setPrefString("partnerDifference", elementListJson.replace("'", "\""));
                    wv_car_mode_confirm.loadUrl("file:///android_asset/ConfirmCarModel.html");
                    wv_car_mode_confirm.setWebViewClient(new CarModeWebClient());
                    getSpfiedServiceRateA();
                }

                @Override
                public void onFailure(String body, Object res, Throwable t) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取特约服务A的数据
     */
    private void getSpfiedServiceRateA() {
        ReqPartnerDifference request = new ReqPartnerDifference();
        request.setPartnerCode("");
        request.setFuelType("spfiedServiceRateA");
        request.setRiskCode("0501");
        request.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        request.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, request).
                    showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String body, Res res) {
                    // Appends the rate A elements to the shared list and only then starts rate B.
                    // A failed result shows the server error and ends the chain.
                    if (res.getResult() && res.getPayload() != null) {
                        ResPartnerDifference information = JsonUtil.obj2entity(res.getPayload(), ResPartnerDifference.class);
                        // Logs the list size before the rate A elements are appended.
                        TLog.e("数量", elementList.size() + "");
                        for (int i = 0; i < information.getElementList().size(); i++) {
                            elementList.add(information.getElementList().get(i));
                        }
                        getSpfiedServiceRateB();
                    } else {
                        Toast("" + res.getError());
                    }
                }

                @Override
                public void onFailure(String body, Object res, Throwable t) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取特约服务B的数据
     */
    private void getSpfiedServiceRateB() {
        ReqPartnerDifference request = new ReqPartnerDifference();
        request.setPartnerCode("");
        request.setFuelType("spfiedServiceRateB");
        request.setRiskCode("0501");
        request.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        request.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, request).
                    showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String body, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResPartnerDifference information = JsonUtil.obj2entity(res.getPayload(), ResPartnerDifference.class);
                        // Unlike rate A, this step checks that the parsed object is non-null and
                        // that its list is non-empty before appending.
                        if (information != null &&
                                information.getElementList().size() > 0) {
                            for (int i = 0; i < information.getElementList().size(); i++) {
                                elementList.add(information.getElementList().get(i));
                            }
                        }
                        res.setPayload(elementList);
                        String elementListJson = "{'elementList':" + JsonUtil.obj2Str(res.getPayload()) + "}";
                        // The combined list, with fuel or purchase-price elements plus rate A and
                        // rate B, is saved under partnerDifferenceServiceRat. partnerDifference
                        // keeps only the first step's elements.
                        PreferenceUtil.getInstance(CarModeInfoActivity.this, "car").
                                setPrefString("partnerDifferenceServiceRat", elementListJson.replace("'", "\""));
                    } else {
                        Toast("" + res.getError());
                    }
                }

                @Override
                public void onFailure(String body, Object res, Throwable t) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
