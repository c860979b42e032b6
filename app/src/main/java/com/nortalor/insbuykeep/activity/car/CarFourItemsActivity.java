package com.nortalor.insbuykeep.activity.car;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.recogresult.RecogResultIDActivity;
import com.nortalor.insbuykeep.adapter.CarModeAdaper;
import com.nortalor.insbuykeep.adapter.NumerkeyboardAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.AllCapTransformationMethods;
import com.nortalor.insbuykeep.model.IdCardModel;
import com.nortalor.insbuykeep.util.DateUtils;
import com.nortalor.insbuykeep.util.DialogAlterSelectUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.nortalor.insbuykeep.util.UploadUtil;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.nortalor.insbuykeep.util.Utils;
import com.pelrofen.idcardscan.sdk.ISCardScanActivity;
import com.pelrofen.idcardscan.sdk.ResultData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.account.request.ReqSaveVehicle;
import com.telnedex.mobile.basic.request.ReqBeforeQurey;
import com.telnedex.mobile.basic.request.ReqCheckTraffic;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqVehicleModel;
import com.telnedex.mobile.basic.request.ReqVehicleTraffic;
import com.telnedex.mobile.basic.response.Area;
import com.telnedex.mobile.basic.response.Element;
import com.telnedex.mobile.basic.response.Model;
import com.telnedex.mobile.basic.response.Option;
import com.telnedex.mobile.basic.response.QueryTrafficConfirm;
import com.telnedex.mobile.basic.response.ResBeforeQurey;
import com.telnedex.mobile.basic.response.ResCheckTraffic;
import com.telnedex.mobile.basic.response.ResPartnerDifference;
import com.telnedex.mobile.basic.response.ResVehicleInfo;
import com.telnedex.mobile.basic.response.ResVehicleModel;
import com.telnedex.mobile.basic.response.ResVehicleTraffic;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Views are bound in initViews and listeners in initEvents, both overrides of the base activity;
 * onCreate itself only records an MdrUtil entry and starts the fuel-type lookup chain.
 */
@SuppressLint("DefaultLocale")
public class CarFourItemsActivity extends BaseInsbuyActivity {

    private TextView text_predose;
    private EditText et_four_items_vin;//车架号
    private EditText et_four_items_org;
    private EditText et_four_items_sydate;//商业险起保日期
    private EditText et_four_items_jqdate;//交强险起保日期
    private EditText et_four_items_ghdate;//过户日期
    private EditText et_four_items_model;//品牌型号
    private EditText et_four_items_date;//初登日期
    private EditText et_four_items_engine;//发动机号
    private EditText et_four_items_card;//身份证号
    private EditText et_four_Issuing_date;//签发日期
    private EditText et_identifying_code;//验证码
    private Button btn_confirm;//下一步
    private LinearLayout ll_get_identifying_code;
    private LinearLayout ll_identifying_code;
    private TextView txt_get_identifying_code;
    private LinearLayout ll_ghdate;//过户车
    private ToggleButton mTogBtn;
    private GridView gd_number;
    private LinearLayout ll_number;
    private ImageView img_identifying_code;
    private ScrollView scl;
    private LinearLayout ll_predose;
    private ImageView iv_camera_cardid;
    int year, month, day;
    private TimePickerView pvTime;
    /**
     * Holds the parsed VehicleTraffic response from the last successful getVehicleTraffic call; it
     * is passed straight to showCar.
     */
    ResVehicleTraffic resVehicleTraffic;
    /**
     * Last CheckTraffic response; its check number goes with the typed code when the captcha text
     * reaches four characters.
     */
    ResCheckTraffic resCheckTraffic;
    /**
     * Set only by a successful getVehicleTraffic in this instance, not by the preference restore
     * in initViews; on confirm it overrides the stored licence number and owner.
     */
    QueryTrafficConfirm queryTrafficConfirm;
    WebView wv_car_mode_confirm;
    ImageView driver_img;
    /**
     * Adapter behind the custom digit grid that initGrideNumber wires to the card, frame and
     * engine fields.
     */
    private NumerkeyboardAdapter numerkeyboardAdapter;
    /**
     * Request code for the gallery pick; onActivityResult answers it by uploading the chosen image
     * for OCR.
     */
    private final int IDCARD_CODE_PICK_IMAGE = 1101;
    /**
     * Loaded from the "vehicleInfo" preference in initViews; confirm edits it in place and saves
     * it back, and getVehicleModel reads it for most request fields.
     */
    private ResVehicleInfo vehicleInfo = null;
    private ReqVehicleModel reqVehicleModel = null;
    /**
     * Filled by getVehicleModel and serialised with Gson into the WebView page in onPageFinished.
     */
    private ResVehicleModel vechicleModel = null;
    private CarModeAdaper carModeAdaper = null;
    /**
     * Both bounds are reassigned by showTimePackerDialog(String, String) before each picker is
     * built, so the initial values never reach a picker.
     */
    private Calendar maxCal = Calendar.getInstance();
    private Calendar minCal = Calendar.getInstance();
    /**
     * Shared across getFuelType, getSpfiedServiceRateA and getSpfiedServiceRateB: cleared only at
     * the start of the chain, then appended to by each step in turn.
     */
    private List<Element> elementList = new ArrayList<>();
    /**
     * Mirrors the transfer toggle; confirm saves "ghdate" only while it is true and removes the
     * key otherwise.
     */
    private boolean isCheckeds = false;
    private LinearLayout ll_enterprise;
    private TextView txt_enterprise;
    private LinearLayout ll_four_items_card;
    private LinearLayout ll_four_items_org;
    private boolean isThread = false;
    /**
     * Cancelled in onDestroy and when the compulsory-insurance or closing-day picker opens; a
     * cancelled java.util.Timer accepts no further tasks.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;
    /**
     * Always holds one empty string after a successful getChayihua, used as the first and third
     * picker columns so only the middle one shows choices.
     */
    private ArrayList<String> enterprisenull = new ArrayList<>();
    /**
     * enterpriseName and enterpriseCode are filled in the same loop from one option list, so
     * position i in one matches position i in the other; confirm relies on that through index.
     */
    private ArrayList<String> enterpriseName = new ArrayList<>();
    private ArrayList<String> enterpriseCode = new ArrayList<>();

    private LinearLayout ll_examine_closing_day;
    private EditText et_examine_closing_day;
    private static final int REQ_CODE_CAPTURE = 1100;
    /**
     * Folder handed to the card scanner for its result images.
     */
    private static final String DIR_IMG_RESULT = "/sdcard/idcardscan/";
    public static final int REQ_CODE_CANCEL = 3000;
    /**
     * Used both as the request code for the recognition screen and as the result code that screen
     * must return before the ID fields are filled.
     */
    public static final int REQ_CODE_RESULT = 2200;
    /**
     * Grows by 90 on every tap of the licence image and is never reset; the fresh decode is
     * rotated by the total, giving 90, 180, 270, 360 and so on.
     */
    float rotation = 0f;
    /**
     * 是否直接进入方案页
     */
    private boolean isToprogramme = false;
    /**
     * Copied from its field only while the closing-day row is visible, then passed to
     * CarModeListActivity and to the WebView page.
     */
    private String examine_closing_day = "";//学车结业时间

    //收到消息后将交强险起保日期同步为商业险起保日期
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Copies whatever the commercial start date field holds at the moment the message
                // is handled.
                et_four_items_jqdate.setText(et_four_items_sydate.getText().toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MdrUtil(this, "ReportStaytime", "buy_car4item", "车四项").recordMdr();

        // Starts the fuel type, rate A, rate B chain; each step starts the next from its success
        // callback, so the three requests run one after another.
        getFuelType();
    }


    @Override
    protected void contentView() {
        setContentView(R.layout.layout_car_couritems);
    }

    @Override
    protected void initViews() {
        super.initHead();
        super.initViewVisible(0, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        super.initViewTitle(R.string.car_four_item);

        scl = (ScrollView) findViewById(R.id.scl);
        et_four_items_vin = (EditText) findViewById(R.id.et_four_items_vin);
        et_four_items_model = (EditText) findViewById(R.id.et_four_items_model);
        et_four_items_date = (EditText) findViewById(R.id.et_four_items_dates);
        et_four_items_engine = (EditText) findViewById(R.id.et_four_items_engine);
        et_four_items_card = (EditText) findViewById(R.id.et_four_items_card);
        et_four_Issuing_date = (EditText) findViewById(R.id.et_four_Issuing_date);
        et_four_items_sydate = (EditText) findViewById(R.id.et_four_items_sydate);
        et_four_items_jqdate = (EditText) findViewById(R.id.et_four_items_jqdate);
        et_four_items_ghdate = (EditText) findViewById(R.id.et_four_items_ghdate);

        gd_number = (GridView) findViewById(R.id.gd_number);
        ll_number = (LinearLayout) findViewById(R.id.ll_number);
        ll_get_identifying_code = (LinearLayout) findViewById(R.id.ll_get_identifying_code);
        ll_identifying_code = (LinearLayout) findViewById(R.id.ll_identifying_code);

        txt_get_identifying_code = (TextView) findViewById(R.id.txt_get_identifying_code);
        et_identifying_code = (EditText) findViewById(R.id.et_identifying_code);
        img_identifying_code = (ImageView) findViewById(R.id.img_identifying_code);

        iv_camera_cardid = (ImageView) findViewById(R.id.iv_camera_cardid);
        ll_predose = (LinearLayout) findViewById(R.id.ll_predose);
        text_predose = (TextView) findViewById(R.id.text_predose);


        driver_img = (ImageView) findViewById(R.id.driver_img);
        ll_four_items_org = (LinearLayout) findViewById(R.id.ll_four_items_org);
        et_four_items_org = (EditText) findViewById(R.id.et_four_items_org);
        ll_enterprise = (LinearLayout) findViewById(R.id.ll_enterprise);
        txt_enterprise = (TextView) findViewById(R.id.txt_enterprise);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        ll_four_items_card = (LinearLayout) findViewById(R.id.ll_four_items_card);
        ll_examine_closing_day = (LinearLayout) findViewById(R.id.ll_examine_closing_day);
        et_examine_closing_day = (EditText) findViewById(R.id.et_examine_closing_day);
        ll_ghdate = (LinearLayout) findViewById(R.id.ll_ghdate);
        mTogBtn = (ToggleButton) findViewById(R.id.mTogBtn);

        // The default is an empty string, and TextUtils.isDigitsOnly returns true for it, so an
        // absent path hides the image, while any path containing a non-digit character shows it.
        final String path = PreferenceUtil.getInstance(this, "car").getPrefString("drivinglicenseimg", "");
        if (!TextUtils.isDigitsOnly(path)) {
            driver_img.setVisibility(View.VISIBLE);

            // decodeFile returns null for a missing or unreadable file, which leaves the ImageView
            // empty.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            driver_img.setImageBitmap(bitmap);
            driver_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap decodes a fresh downsampled copy and rotates it by the running
                    // total, so rotations never stack on an already rotated bitmap; any exception
                    // is swallowed and the previous image stays.
                    try {
                        rotation = rotation + 90;
                        Bitmap smallBitmap = getSmallBitmap(path);
                        Bitmap bitmap1 = rotate(smallBitmap, rotation);
                        driver_img.setImageBitmap(bitmap1);
                        Log.e("rotate", "" + rotation);
                    } catch (Exception ex) {

                    }

                }
            });


        } else {
            driver_img.setVisibility(View.GONE);
        }
        // A transformation method changes only how text is displayed, so confirm still upper-cases
        // the values it stores and sends.
        et_four_items_org.setTransformationMethod(new AllCapTransformationMethods());
        et_four_items_card.setTransformationMethod(new AllCapTransformationMethods());
        et_four_items_vin.setTransformationMethod(new AllCapTransformationMethods());
        et_four_items_model.setTransformationMethod(new AllCapTransformationMethods());
        et_four_items_engine.setTransformationMethod(new AllCapTransformationMethods());
        // When parsing yields null, initViews returns here and skips every later step: field
        // prefill, captcha watcher, transfer toggle, enterprise visibility, digit keyboard and the
        // enterprise lookup.
        vehicleInfo = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("vehicleInfo", ""), ResVehicleInfo.class);
        if (vehicleInfo == null)
            return;
        Log.e("vehicleInfo", "" + JsonUtil.obj2Str(vehicleInfo));
        if (!TextUtils.isEmpty(vehicleInfo.getIdentifyNo())) {
            et_four_items_card.setText(vehicleInfo.getIdentifyNo());
        }
        // In enterprise mode the stored identify number also goes into the organisation code
        // field, because confirm saves that code into the same identifyNo property.
        if (PreferenceUtil.getInstance(this, "car").getPrefBoolean("enterprise_ischeck", false)) {
            if (!TextUtils.isEmpty(vehicleInfo.getIdentifyNo())) {
                et_four_items_org.setText(vehicleInfo.getIdentifyNo());
            }
        }
        et_four_items_model.setText(vehicleInfo.getModelName());
        // A "modelName" extra in the launching intent takes precedence over the stored model name.
        if (getIntent() != null) {
            String modelName = getIntent().getStringExtra("modelName");
            if (!TextUtils.isEmpty(modelName))
                et_four_items_model.setText(modelName);
        }

        // The ID field gets focus first, so the digit grid targets it until another field is
        // focused.
        et_four_items_card.requestFocus();
        if (StringUtil.isEmpty(vehicleInfo.getEnrollDate())) {
            et_four_items_date.setText("");
        } else {
            et_four_items_date.setText(vehicleInfo.getEnrollDate());
        }
        et_four_items_vin.setText(vehicleInfo.getFrameNo());
        et_four_items_engine.setText(vehicleInfo.getEngineNo());
        // getDateBI keeps a stored start date only when it is later than today; for example, a
        // stored date of today falls back to DateUtil.afterDay(), while one of tomorrow is kept.
        et_four_items_sydate.setText(getDateBI(vehicleInfo.getStartDateBI()) == null ? DateUtil.afterDay() : vehicleInfo.getStartDateBI());
        et_four_items_jqdate.setText(getDateBI(vehicleInfo.getStartDateCI()) == null ? DateUtil.afterDay() : vehicleInfo.getStartDateCI());
        // The closing-day field is seeded from the commercial start date, using the same fallback
        // rule.
        et_examine_closing_day.setText(getDateBI(vehicleInfo.getStartDateBI()) == null ? DateUtil.afterDay() : vehicleInfo.getStartDateBI());
        // The issuing date falls back to the first registration date when no certificate date is
        // stored.
        if (!TextUtils.isEmpty(vehicleInfo.getCertificateDate())) {
            et_four_Issuing_date.setText(vehicleInfo.getCertificateDate());
        } else if (!TextUtils.isEmpty(vehicleInfo.getEnrollDate())) {
            et_four_Issuing_date.setText(vehicleInfo.getEnrollDate());
        }
        // The two code preferences default to "-1", which matches none of the prefixes tested
        // below.
        String knsuppercode = PreferenceUtil.getInstance(this, "car").getPrefString("jsuppercode", "-1");
        String karreacode = PreferenceUtil.getInstance(this, "car").getPrefString("jsarreacode", "-1");
        String kstartDateBIFlag = PreferenceUtil.getInstance(this, "car").getPrefString("jscarnumber", "false");
        // The captcha rows are hidden only when the area code starts with "32" and the flag is
        // exactly "true"; any other value leaves them as laid out.
        if (karreacode.startsWith("32")) {
            if (kstartDateBIFlag.equals("true")) {
                ll_get_identifying_code.setVisibility(View.GONE);
                ll_identifying_code.setVisibility(View.GONE);
            }
        }
        // onTextChanged sees the text after the edit, so a lookup fires each time the length
        // becomes exactly four, including after deleting back down from five.
        et_identifying_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 4) {
                    getVehicleTraffic(resCheckTraffic);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hides the pre-query link for upper codes starting with "11", "31" or "32".
        if (knsuppercode.startsWith("11") || knsuppercode.startsWith("31") || knsuppercode.startsWith("32")) {
            ll_predose.setVisibility(View.GONE);
        }
        // Restores the last traffic confirmation saved under "jscar"; showCar ignores it when
        // parsing gives null, leaving the values set above.
        QueryTrafficConfirm trafficConfirm = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("jscar", ""), QueryTrafficConfirm.class);

        ResVehicleTraffic vehicleTraffic = new ResVehicleTraffic();
        vehicleTraffic.setQueryTrafficConfirm(trafficConfirm);

        showCar(vehicleTraffic);


        // Checking the toggle shows the transfer-date row and presets it to today; unchecking
        // hides the row but leaves its text, which confirm then ignores.
        mTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCheckeds = true;
                    ll_ghdate.setVisibility(View.VISIBLE);
                    et_four_items_ghdate.setText(DateUtil.currDay());
                } else {
                    isCheckeds = false;
                    ll_ghdate.setVisibility(View.GONE);
                }
            }
        });
        final String areaCode = PreferenceUtil.getInstance(this, "car").getPrefString("areacode", "");
        Log.e("url_areaCodeC", "initViews: " + areaCode);

        // The enterprise layout needs both the build flag and the stored enterprise_ischeck
        // preference; otherwise only the personal ID row is shown.
        if (AppConfig.IsEnterprise) {
            if (PreferenceUtil.getInstance(this, "car").getPrefBoolean("enterprise_ischeck", false)) {
                ll_enterprise.setVisibility(View.VISIBLE);
                ll_four_items_org.setVisibility(View.VISIBLE);
                ll_four_items_card.setVisibility(View.GONE);
            } else {
                ll_four_items_card.setVisibility(View.VISIBLE);
                ll_enterprise.setVisibility(View.GONE);
                ll_four_items_org.setVisibility(View.GONE);
            }
        } else {
            ll_four_items_card.setVisibility(View.VISIBLE);
            ll_enterprise.setVisibility(View.GONE);
            ll_four_items_org.setVisibility(View.GONE);
        }

        // The closing-day row is only ever made visible here, for area codes starting with "4403";
        // for other areas its visibility stays as the layout sets it.
        if (areaCode.startsWith("4403")) {
            ll_examine_closing_day.setVisibility(View.VISIBLE);
        }
        initGrideNumber();//初始化数字键盘
        getChayihua();

    }


    /**
     * Fetches the option list for the enterprise picker. Only the options of the first element are
     * used, and any empty or malformed response returns silently, leaving the lists as they were
     * and no picker built.
     */
    private void getChayihua() {
        ReqPartnerDifference partnerDifference = new ReqPartnerDifference();
        partnerDifference.setFuelType("useNature");
        partnerDifference.setRiskCode("0501");
        String areacodeP = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("areacode", "");
        partnerDifference.setAreaCode(areacodeP);
        partnerDifference.setCmd("PartnerDifference");

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, CarFourItemsActivity.this, partnerDifference)
                    .showMsg(true, "数据获取中...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResPartnerDifference vechiclePartnerDifference = JsonUtil.json2entity(res.getPayload().toString(), ResPartnerDifference.class);
                                if (vechiclePartnerDifference == null) {
                                    return;
                                }
                                if (vechiclePartnerDifference.getElementList() == null) {
                                    return;
                                }
                                if (vechiclePartnerDifference.getElementList().isEmpty() || vechiclePartnerDifference.getElementList().get(0) == null) {
                                    return;
                                }
                                List<Option> optionList = vechiclePartnerDifference.getElementList().get(0).getOptionList();
                                if (optionList == null) {
                                    return;
                                }
                                if (optionList.size() < 1) {
                                    return;
                                }
                                // The lists are rebuilt from scratch so that repeated calls do not
                                // append duplicate entries.
                                enterprisenull.clear();
                                enterpriseName.clear();
                                enterprisenull.add("");
                                enterpriseCode.clear();
                                for (int i = 0; i < optionList.size(); i++) {
                                    enterpriseCode.add(optionList.get(i).getOptionCode());
                                    enterpriseName.add(optionList.get(i).getOptionName());
                                }
                                // The picker is built only after the lists are filled, because
                                // setNPicker takes them as they are at that moment.
                                initNoLinkOptionsPicker();
                                Log.e("TAG", "" + res.getPayload().toString());
                            } else {
                                Toast("" + res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object o, Throwable throwable) {
                            Toast("onFailure");
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预查询
     */
    public void getPredose() {
        // Uses the "jsarreacode" preference as the city code and the frame number exactly as
        // typed, without trimming.
        String areaCode = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("jsarreacode", "");
        ReqBeforeQurey beforeQurey = new ReqBeforeQurey();
        beforeQurey.setCmd("BeforeQurey");
        beforeQurey.setVinNo(et_four_items_vin.getText().toString());
        beforeQurey.setCityCode(areaCode);


        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, beforeQurey)
                    .showMsg(true, "正在查询数据", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResBeforeQurey beforeQurey = JsonUtil.json2entity(res.getPayload().toString(), ResBeforeQurey.class);
                                if (beforeQurey != null) {
                                    // A hit overwrites both the engine number and the model name,
                                    // replacing any values typed earlier.
                                    et_four_items_engine.setText(beforeQurey.getEngineno() + "");
                                    et_four_items_model.setText(beforeQurey.getNoticeType() + "");
                                }
                            } else {
                                Toast("什么都没有查到，请核实车架号录入是否正确");
                            }
                        }

                        @Override
                        public void onFailure(String url, Object o, Throwable throwable) {
                            Toast(throwable.toString());
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvents() {
        // Every clickable view routes to onClick below, which dispatches on the view id; ids
        // without a case reach only the base class handler.
        et_four_items_model.setOnClickListener(this);
        et_four_items_date.setOnClickListener(this);
        et_four_items_vin.setOnClickListener(this);
        et_four_items_engine.setOnClickListener(this);
        et_four_items_card.setOnClickListener(this);
        et_four_items_sydate.setOnClickListener(this);
        et_four_items_jqdate.setOnClickListener(this);
        et_four_items_ghdate.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        img_identifying_code.setOnClickListener(this);
        txt_get_identifying_code.setOnClickListener(this);
        text_predose.setOnClickListener(this);
        et_four_Issuing_date.setOnClickListener(this);
        txt_enterprise.setOnClickListener(this);
        iv_camera_cardid.setOnClickListener(this);
        et_examine_closing_day.setOnClickListener(this);
        ll_examine_closing_day.setOnClickListener(this);

    }


    /**
     * 旋转
     */
    public Bitmap rotate(final Bitmap bitmap, final float degrees) {
        // postRotate turns the image about the origin, and createBitmap fits the result into a new
        // bitmap, so at 90 or 270 degrees the output width and height swap; filtering is on for
        // smoother edges.
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * 根据路径获得图片并压缩返回bitmap用于显示
     */
    public static Bitmap getSmallBitmap(String filePath) {

        // Uses two decodes: the first, with inJustDecodeBounds, reads only the dimensions into
        // options; the second decodes the pixels at the sample size computed from them.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // BitmapFactory rounds inSampleSize down to a power of two, so a computed 5 decodes at 1/4
        // size.
        return BitmapFactory.decodeFile(filePath, options);
    }


    /**
     * 计算图片的缩放值
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // The caller passes 480 as reqWidth and 800 as reqHeight.
        final int height = options.outHeight;
        final int width = options.outWidth;
        // The starting value is returned untouched when the image is within both limits, so a 400
        // by 600 image still decodes at 100 by 150.
        int inSampleSize = 4;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // Each ratio is rounded to the nearest whole number; for a 3000 by 4000 image the
            // height ratio is 5 and the width ratio round(6.25) = 6.
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // Returning the smaller ratio can give 0, for example 200 by 1000 gives min(1, 0) = 0, and
        // the decoder treats any value below 1 as 1.
        return inSampleSize;
    }


    /**
     * base64转换为图片
     */
    public Bitmap stringtoBitmap(String base64Data) {
        // Returns null when the text is not valid Base64, since Base64.decode throws and the
        // exception is caught here, and also when the bytes are not a decodable image.
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(base64Data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }


    /**
     * 获取验证码
     */
    public void getCheckTraffic() {
        // Requests a new captcha. The returned check number is stored under "jscheckno", which
        // getVehicleModel sends later, and the Base64 check code is decoded into the captcha
        // image.
        final ReqCheckTraffic checkTraffic = new ReqCheckTraffic();

        checkTraffic.setCmd("CheckTraffic");
        checkTraffic.setLicenseNo(vehicleInfo.getLicenseNo());
        checkTraffic.setFrameNo(et_four_items_vin.getText().toString().trim());

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, checkTraffic)
                    .showMsg(true, "正在查询数据", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {

                                // The response is kept in the field so the four-character captcha
                                // watcher can pass its check number to getVehicleTraffic.
                                resCheckTraffic = JsonUtil.json2entity(res.getPayload().toString(), ResCheckTraffic.class);
                                if (!(resCheckTraffic.getCheckNo() == null) && !(resCheckTraffic.getCheckNo().equals(""))) {
                                    PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("jscheckno", resCheckTraffic.getCheckNo());
                                    PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("jscheckno", "");
                                }

                                if (!(resCheckTraffic.getCheckCode() == null) && !(resCheckTraffic.getCheckCode().equals(""))) {
                                    // Removes carriage returns and the two-character text
                                    // backslash-n before decoding.
                                    String checkCode = resCheckTraffic.getCheckCode().replace("\r", "").replace("\\n", "");
                                    Bitmap bitmap = stringtoBitmap(checkCode);
                                    img_identifying_code.setImageBitmap(bitmap);
                                }
                            } else {
                                Toast(res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object o, Throwable throwable) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取车架信息
     */
    public void getVehicleTraffic(ResCheckTraffic resCheckTraffic) {

        // The parameter shadows the field of the same name; the watcher passes the field, which is
        // null until a captcha has been fetched, and then no check number is sent.
        final ReqVehicleTraffic vehicleTraffic = new ReqVehicleTraffic();
        vehicleTraffic.setCmd("VehicleTraffic");
        // The code is attached only when it is non-blank after trimming.
        if (!(et_identifying_code.getText().toString().trim() == null) && !(et_identifying_code.getText().toString().trim().equals(""))) {
            vehicleTraffic.setCheckCode(et_identifying_code.getText().toString().trim());
        }
        vehicleTraffic.setLicenseNo(vehicleInfo.getLicenseNo());

        if (null != resCheckTraffic) {
            vehicleTraffic.setCheckNo(resCheckTraffic.getCheckNo());
        }
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, vehicleTraffic)
                    .showMsg(true, "正在查询数据", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {

                                // On success the confirmation is stored under "jscar", where
                                // initViews restores it and onPageFinished passes it to the page;
                                // showCar then refills three fields.
                                resVehicleTraffic = JsonUtil.json2entity(res.getPayload().toString(), ResVehicleTraffic.class);
                                if (!(resVehicleTraffic.getQueryTrafficConfirm() == null) && !(resVehicleTraffic.getQueryTrafficConfirm().equals(""))) {
                                    queryTrafficConfirm = resVehicleTraffic.getQueryTrafficConfirm();
                                    String vehicleTraffic = JsonUtil.obj2Str(queryTrafficConfirm);
                                    PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("jscar", vehicleTraffic);
                                }
                                showCar(resVehicleTraffic);
                            } else {
                                Toast(res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object o, Throwable throwable) {
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示车牌信息
     */
    public void showCar(ResVehicleTraffic vehicleTraffic) {

        // Fills the engine, registration date and model only when both the response and its
        // confirmation are present; all other fields are left as they are.
        if (!(null == vehicleTraffic) && !(vehicleTraffic.equals("")) && !(vehicleTraffic.getQueryTrafficConfirm() == null) && !(vehicleTraffic.getQueryTrafficConfirm().equals(""))) {
            et_four_items_engine.setText(vehicleTraffic.getQueryTrafficConfirm().getEngineNo());
            et_four_items_date.setText(vehicleTraffic.getQueryTrafficConfirm().getVehicleRegisterDate());
            et_four_items_model.setText(vehicleTraffic.getQueryTrafficConfirm().getVehicleModel());
        }

    }


    /**
     * The middle-column position last chosen in the enterprise picker; confirm reads
     * enterpriseCode at this position, so it must stay aligned with enterpriseName.
     */
    int index = 0;
    OptionsPickerView pvNoLinkOptions;

    private void initNoLinkOptionsPicker() {// 不联动的多级选项
        // Only the second column carries names; the selection callback stores that position and
        // shows the matching name.
        pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = enterpriseName.get(option2);
                txt_enterprise.setText("" + tx);
                index = option2;

            }
        }).build();

        //二级不联动效果
        pvNoLinkOptions.setNPicker(enterprisenull, enterpriseName, enterprisenull);
        // Preselects the name that matches the current label text; if several match, the last one
        // wins, and if none match, index keeps its previous value, 0 at first.
        for (int i = 0; i < enterpriseName.size(); i++) {
            if (txt_enterprise.getText().toString().trim().equals(enterpriseName.get(i))) {
                index = i;
                txt_enterprise.setText(enterpriseName.get(i));
            }
        }
        pvNoLinkOptions.setSelectOptions(0, index, 0);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Validation runs in a fixed order and stops at the first failure with a toast: model,
            // registration date, organisation code, frame number presence, length and characters,
            // engine number, ID number, vehicle info, then licence number.
            case R.id.btn_confirm://进入车型推荐页面
                if (StringUtil.isEmpty(et_four_items_model.getText().toString())) {
                    Toast.makeText(this, "请输入车型名称", Toast.LENGTH_SHORT).show();
                    et_four_items_model.requestFocus();
                    return;
                }
                if (StringUtil.isEmpty(et_four_items_date.getText().toString())) {
                    Toast.makeText(this, "选择初登日期", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (AppConfig.IsEnterprise) {
                    if (PreferenceUtil.getInstance(this, "car").getPrefBoolean("enterprise_ischeck", false)) {
                        if (TextUtils.isEmpty(et_four_items_org.getText().toString().trim())) {
                            Toast.makeText(this, "组织机构代码不能为空！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Stores the code paired with the chosen enterprise name; the size check
                        // keeps a stale index from reading past a shorter list.
                        if (enterpriseCode != null && enterpriseCode.size() > index) {
                            PreferenceUtil.getInstance(this, "car").setPrefString("org_code", enterpriseCode.get(index));
                        }
                    }
                }


                if (StringUtil.isEmpty(et_four_items_vin.getText().toString())) {
                    Toast.makeText(this, "请输入车架号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The length check runs before the pattern, so a 16-character value gets the
                // length message, while 17 characters containing a dash pass this check and fail
                // the pattern below.
                if (et_four_items_vin.getText().toString().length() != 17) {
                    Toast.makeText(this, "请输入17位车架号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!et_four_items_vin.getText().toString().matches("^([0-9a-zA-Z]){17}$")) {
                    Toast.makeText(this, "车架号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(et_four_items_engine.getText().toString())) {
                    Toast.makeText(this, "请输入发动机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                //企业投保时不校验身份证号
                if (!(PreferenceUtil.getInstance(this, "car").getPrefBoolean("enterprise_ischeck", false) && AppConfig.IsEnterprise)) {
                    if (StringUtil.isEmpty(et_four_items_card.getText().toString())) {
                        Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (!IDCard.verify(et_four_items_card.getText().toString())) {
                            Toast.makeText(this, "身份证号格式不正确", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                if (vehicleInfo == null) {
                    Toast("请录入车牌号！");
                    return;
                }
                // A licence number is required only when compareDateStr returns a positive value
                // for DateUtils.diffmonth(-9) against the registration date; otherwise a vehicle
                // without a licence number may proceed.
                if (DateUtils.compareDateStr(DateUtils.diffmonth(-9), et_four_items_date.getText().toString()) > 0) {
                    if (TextUtils.isEmpty(vehicleInfo.getLicenseNo())) {
                        Toast("请录入车牌号！");
                        return;
                    }
                }

                // Start dates are written to preferences so that onPageFinished can pass them to
                // the model confirmation page.
                if (!(et_four_items_sydate.getText().toString() == null) && !("".equals(et_four_items_sydate.getText().toString()))) {
                    PreferenceUtil.getInstance(this, "car").setPrefString("sydate", et_four_items_sydate.getText().toString());
                }

                if (!(et_four_items_jqdate.getText().toString() == null) && !("".equals(et_four_items_jqdate.getText().toString()))) {
                    PreferenceUtil.getInstance(this, "car").setPrefString("jqdate", et_four_items_jqdate.getText().toString());
                }

                // Removing "ghdate" when the toggle is off keeps a transfer date saved by an
                // earlier confirm from reaching the page.
                if (isCheckeds) {
                    if (!(et_four_items_ghdate.getText().toString() == null) && !("".equals(et_four_items_ghdate.getText().toString()))) {
                        PreferenceUtil.getInstance(this, "car").setPrefString("ghdate", et_four_items_ghdate.getText().toString());
                    }
                } else {
                    PreferenceUtil.getInstance(this, "car").removeKey("ghdate");
                }

                if (vehicleInfo != null) {
                    //车型名称未改动且已有行业车型编码时，直接查询车型进入方案页
                    if (!TextUtils.isEmpty(vehicleInfo.getIndustryModelCode())) {
                        // The comparison ignores case, so "abc" typed against a stored "ABC" still
                        // counts as unchanged; the flag is only ever set to true here.
                        if (vehicleInfo.getModelName().toUpperCase().equals(et_four_items_model.getText().toString().toUpperCase())) {
                            isToprogramme = true;
                            PreferenceUtil.getInstance(this, "car").removeKey("hfname");
                        }
                    }
                }

                // Copies the form into the shared vehicleInfo, upper-casing the frame, engine, ID
                // and model values that the display transformation only showed in capitals.
                vehicleInfo.setLicenseNo(vehicleInfo.getLicenseNo());
                vehicleInfo.setEngineNo(et_four_items_engine.getText().toString().toUpperCase());
                vehicleInfo.setEnrollDate(et_four_items_date.getText().toString());
                vehicleInfo.setFrameNo(et_four_items_vin.getText().toString().toUpperCase());
                vehicleInfo.setIdentifyNo(et_four_items_card.getText().toString().toUpperCase());
                vehicleInfo.setModelName(et_four_items_model.getText().toString().toUpperCase());
                vehicleInfo.setCertificateDate(et_four_Issuing_date.getText().toString());
                vehicleInfo.setIdentifyType("01"); //证件类型，个人默认01身份证

                if (vehicleInfo.getIsPrintModelAlias() != null) {
                    "".equals(vehicleInfo.getIsPrintModelAlias());
                }
                // No code can start with both "11" and "31", so the bracketed test is true and
                // this branch takes effect whenever enterprise_ischeck is true, replacing the ID
                // with the organisation code.
                if (PreferenceUtil.getInstance(this, "car").getPrefBoolean("enterprise_ischeck", false) &&
                        (!(PreferenceUtil.getInstance(this, "car").getPrefString("jsuppercode", "").startsWith("11")) ||
                                !(PreferenceUtil.getInstance(this, "car").getPrefString("jsuppercode", "").startsWith("31")))) {
                    vehicleInfo.setIdentifyNo(et_four_items_org.getText().toString().toUpperCase());
                    vehicleInfo.setIdentifyType("11"); //证件类型，单位证件代码 11
                } else if (PreferenceUtil.getInstance(this, "car").getPrefBoolean("enterprise_ischeck", false) && (PreferenceUtil.getInstance(this, "car").getPrefString("jsuppercode", "").startsWith("11") || PreferenceUtil.getInstance(this, "car").getPrefString("jsuppercode", "").startsWith("31"))) {
                    vehicleInfo.setIdentifyNo(et_four_items_org.getText().toString().toUpperCase());
                    vehicleInfo.setIdentifyType("11"); //证件类型，单位证件代码 11
                }

                PreferenceUtil.getInstance(this, "car").setPrefString("curr_licno", vehicleInfo.getLicenseNo());
                PreferenceUtil.getInstance(this, "car").setPrefString("curr_own", vehicleInfo.getCarOwner());

                // Saving and then re-reading produces vehicleInfo3 as a separate object, so the
                // traffic overrides below change only the stored JSON and the curr_licno and
                // curr_own keys, not the vehicleInfo field that SaveVehicle reads.
                PreferenceUtil.getInstance(this, "car").setPrefString("vehicleInfo", JsonUtil.obj2Str(vehicleInfo));
                ResVehicleInfo vehicleInfo3 = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("vehicleInfo", ""), ResVehicleInfo.class);

                // Replaces the licence number and owner only with non-empty values from a traffic
                // lookup made in this instance.
                if (!(queryTrafficConfirm == null) && !(queryTrafficConfirm.equals(""))) {
                    if (!(queryTrafficConfirm.getCarmark() == null) && !(queryTrafficConfirm.getCarmark().equals(""))) {
                        vehicleInfo3.setLicenseNo(queryTrafficConfirm.getCarmark());
                    }
                    if (!(queryTrafficConfirm.getOwner() == null) && !(queryTrafficConfirm.getOwner().equals(""))) {
                        vehicleInfo3.setCarOwner(queryTrafficConfirm.getOwner());
                    }
                }
                PreferenceUtil.getInstance(this, "car").setPrefString("curr_licno", vehicleInfo3.getLicenseNo());
                PreferenceUtil.getInstance(this, "car").setPrefString("curr_own", vehicleInfo3.getCarOwner());

                String vehicle = JsonUtil.obj2Str(vehicleInfo3);
                PreferenceUtil.getInstance(this, "car").setPrefString("vehicleInfo", vehicle);

                hideKeyborad();
                // The SaveVehicle request takes the licence number and owner from the in-memory
                // vehicleInfo, with usedate left empty.
                ReqSaveVehicle saveVehicle = new ReqSaveVehicle();
                saveVehicle.setCmd("SaveVehicle");
                saveVehicle.setAccount(Constants.ACCOUNT);
                saveVehicle.setCarowner(vehicleInfo.getCarOwner());
                saveVehicle.setLicno(vehicleInfo.getLicenseNo());
                saveVehicle.setFrameno(et_four_items_vin.getText().toString().toUpperCase());
                saveVehicle.setEngineno(et_four_items_engine.getText().toString().toUpperCase());
                saveVehicle.setEnrolldate(et_four_items_date.getText().toString());
                saveVehicle.setUsedate("");
                saveVehicle.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
                saveVehicle.setModel_name(et_four_items_model.getText().toString().toUpperCase());

                // When the row is hidden the field keeps its previous value, an empty string
                // unless set by an earlier confirm.
                if (ll_examine_closing_day.getVisibility() == View.VISIBLE) {
                    examine_closing_day = et_examine_closing_day.getText().toString();
                }
                final Bundle bundle = new Bundle();
                bundle.putString("modelname", et_four_items_model.getText().toString().toUpperCase());
                bundle.putString("examine_closing_day", examine_closing_day);
                bundle.putString("setstartdate", et_four_items_sydate.getText().toString());
                // Success and failure continue the same way and the result flag is not checked, so
                // a failed save never blocks the flow; the try covers only building and sending
                // the request.
                try {
                    CustomHttp.getInstance(AppConfig.QUOTATION_URL, this, saveVehicle)
                            .showMsg(true, "正在提交数据", false).setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (isToprogramme) {

                                // Passes an empty model code, so getVehicleModel falls back to the
                                // first model unless one has an empty code; seatCount must be
                                // numeric text, or Double.parseDouble throws inside this callback.
                                getVehicleModel("", vehicleInfo.getIndustryModelCode(), vehicleInfo.getReplacement(),
                                        vehicleInfo.getCarType2(), vehicleInfo.getCarType3(),
                                        Double.parseDouble(vehicleInfo.getSeatCount()), vehicleInfo.getVehicleClassCode(), "");
                            } else {
                                openActivity(CarModeListActivity.class, bundle);
                            }
                        }

                        @Override
                        public void onFailure(String url, Object o, Throwable throwable) {
                            if (isToprogramme) {
                                getVehicleModel("", vehicleInfo.getIndustryModelCode(), vehicleInfo.getReplacement(),
                                        vehicleInfo.getCarType2(), vehicleInfo.getCarType3(),
                                        Double.parseDouble(vehicleInfo.getSeatCount()), vehicleInfo.getVehicleClassCode(), "");
                            } else {
                                openActivity(CarModeListActivity.class, bundle);
                            }
                        }
                    }).runGet();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txt_enterprise:
                // The picker exists only after getChayihua has received a non-empty option list;
                // before that the tap does nothing.
                if (pvNoLinkOptions != null) {
                    pvNoLinkOptions.show();
                }
                break;
            case R.id.iv_camera_cardid:
                hideKeyborad(); //隐藏键盘
                // All three permissions must already be granted for the source dialog to open;
                // otherwise this tap only requests them with code 1.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //已授权
                    showSelectDialog();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

                break;
            case R.id.text_predose: //预查询
                getPredose();
                break;
            // Both the link and the captcha image fetch a fresh captcha, and both need a frame
            // number first.
            case R.id.txt_get_identifying_code://获取验证码
                if (StringUtil.isEmpty(et_four_items_vin.getText().toString())) {
                    Toast.makeText(this, "请输入车架号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCheckTraffic();
                break;
            case R.id.et_four_items_ghdate://过户日期
                hideKeyborad();
                // The second argument selects the date range in showTimePackerDialog(String,
                // String): "1" transfer, "2" commercial, "3" compulsory, "4" closing day.
                showTimePackerDialog(et_four_items_ghdate.getText().toString(), "1");
                break;
            case R.id.et_four_items_sydate://商业险开始时间
                isThread = true;
                hideKeyborad();
                // The commercial picker writes the chosen date into both start date fields, so the
                // compulsory date follows it.
                showTimePackerDialog(et_four_items_sydate.getText().toString(), "2");
                break;

            case R.id.et_four_items_jqdate://交强险开始时间
                isThread = false;
                hideKeyborad();
                showTimePackerDialog(et_four_items_jqdate.getText().toString(), "3");
                break;

            case R.id.img_identifying_code://点击获取验证码
                if (StringUtil.isEmpty(et_four_items_vin.getText().toString())) {
                    Toast.makeText(this, "请输入车架号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCheckTraffic();
                break;
            case R.id.et_examine_closing_day:
                hideKeyborad();
                showTimePackerDialog(et_examine_closing_day.getText().toString(), "4");
                break;
            case R.id.et_four_Issuing_date:
                hideKeyborad();//关键盘
                // The issuing date range runs from 20 years ago to today.
                showTimePackerDialog(et_four_Issuing_date);
                break;
            case R.id.et_four_items_dates:
                hideKeyborad();//关键盘
                // The registration date picker also copies its choice into the issuing date field.
                showTimePackerDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen clears the shortcut flag so that an earlier confirm cannot
        // send the next one straight to model lookup.
        isToprogramme = false;
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before the base class tears down the activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * 查询车型
     */
    private void getVehicleModel(final String modelCode, final String industryModelCode, final String replacement,
                                 final String carType2, final String carType3, final Double seatCount,
                                 final String vehicleClassCode, final String code) {

        // The check number was saved by getCheckTraffic; if no captcha was ever fetched, an empty
        // string is sent.
        String checkNo = PreferenceUtil.getInstance(this, "car").getPrefString("jscheckno", "");
        Log.e("check_no", checkNo);

        final ReqVehicleModel vehicleModel = new ReqVehicleModel();
        vehicleModel.setCheckNo(checkNo);
        vehicleModel.setCmd("VehicleModel");
        // Vehicle fields come from vehicleInfo, which confirm has already updated from the form,
        // except for the values passed in as parameters.
        vehicleModel.setCarOwner(vehicleInfo.getCarOwner());
        vehicleModel.setIndustryModelCode(industryModelCode);
        vehicleModel.setLicenseNo(vehicleInfo.getLicenseNo());
        vehicleModel.setEngineNo(vehicleInfo.getEngineNo());
        vehicleModel.setFrameNo(vehicleInfo.getFrameNo());
        vehicleModel.setReplacement(replacement);
        vehicleModel.setEnrollDate(vehicleInfo.getEnrollDate());
        vehicleModel.setStartDate(et_four_items_sydate.getText().toString());
        vehicleModel.setCarType2(carType2);
        vehicleModel.setCarType3(carType3);
        vehicleModel.setStartHour("00");
        vehicleModel.setSeatCount(seatCount);
        vehicleModel.setVehicleClassCode(vehicleClassCode);
        // The start date is set twice; this trimmed value replaces the untrimmed one set above.
        vehicleModel.setStartDate(et_four_items_sydate.getText().toString().trim());

        String areaConde = PreferenceUtil.getInstance(this, "car").getPrefString("areacode", "");
        vehicleModel.setCityCode(areaConde);
        vehicleModel.setModelName(vehicleInfo.getModelName());
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, CarFourItemsActivity.this, vehicleModel)
                    .showMsg(true, "车辆信息查询中，请等待...", false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        vechicleModel = JsonUtil.obj2entity(res.getPayload(), ResVehicleModel.class);
                        if (vechicleModel != null && vechicleModel.getModelList() != null) {
                            // An empty model list stops here with a notice, before "car_mode" or
                            // the page is touched.
                            if (vechicleModel.getModelList().isEmpty()) {
                                Utils.noticeMessage(CarFourItemsActivity.this, "未查询到车型");
                                return;
                            }
                            int size = 0;
                            // Every model whose code equals modelCode is written to "car_mode", so
                            // with several matches the last one stays; size counts the matches.
                            for (int i = 0; i < vechicleModel.getModelList().size(); i++) {
                                if (modelCode.equals(vechicleModel.getModelList().get(i).getModelCode())) {
                                    PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("car_mode", JsonUtil.obj2Str(vechicleModel.getModelList().get(i)));
                                    size += 1;
                                }
                            }
                            // With no match, the first model in the list is stored.
                            if (size == 0) {
                                PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("car_mode", JsonUtil.obj2Str(vechicleModel.getModelList().get(0)));
                            }
                            String policyInformation = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("policyinformation", "");
                            // When saved policy information exists, its "bo" object must be
                            // present, because the purchase price of the stored model is written
                            // into it.
                            if (!("").equals(policyInformation)) {
                                Model model = JsonUtil.json2entity(PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("car_mode", ""), Model.class);
                                JSONObject jsonObject = JSONObject.parseObject(policyInformation);
                                JSONObject json = (JSONObject) jsonObject.get("bo");
                                json.put("purchasePrice", model.getPurchasePrice());
                                String jsonString = JSONObject.toJSONString(jsonObject);
                                PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("policyinformation", jsonString);
                            }
                            // Builds the off-screen page that receives the cached data and reports
                            // the confirmed model back through CarModeWebClient.
                            getWebView();
                        }
                    } else {
                        Utils.noticeMessage(CarFourItemsActivity.this, res.getError());
                    }

                }

                @Override
                public void onFailure(String url, Object o, Throwable throwable) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
            TLog.e("", e.getMessage());
        }
    }

    /**
     * 时间选择器
     */
    //日期格式为yyyy-MM-dd
    Date date = null;

    public void showTimePackerDialog() {

        // An empty registration date opens the picker at today; otherwise at the parsed date,
        // which is expected in yyyy-MM-dd form.
        if (StringUtil.isEmpty(et_four_items_date.getText().toString())) {

            date = Calendar.getInstance().getTime();
        } else {
            date = DateUtil.string2Date(et_four_items_date.getText().toString(), "yyyy-MM-dd");
        }


        Calendar calendar = Calendar.getInstance();
        // Adding zero months leaves the calendar at now, which becomes the latest selectable date.
        calendar.add(Calendar.MONTH, 0);

        Calendar startCal = Calendar.getInstance();
        // The earliest selectable date is 20 years before now.
        startCal.add(Calendar.YEAR, -20);
        setDataTimer(date, calendar, startCal, et_four_items_date, et_four_Issuing_date);
    }

    public void showTimePackerDialog(EditText editText) {
        Date date = null;

        if (StringUtil.isEmpty(editText.getText().toString())) {

            date = Calendar.getInstance().getTime();
        } else {
            date = DateUtil.string2Date(editText.getText().toString(), "yyyy-MM-dd");
        }


        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);

        Calendar startCal = Calendar.getInstance();
        startCal.add(Calendar.YEAR, -20);
        setDataTimer(date, calendar, startCal, editText);
    }

    /**
     * Builds the range for the report code and opens a single-field or two-field picker; an
     * unknown code opens nothing.
     */
    private void showTimePackerDialog(final String date, final String report) {
        Date currentDate = null;
        final TextView textView = new TextView(this);
        //获取当前的时间
        if (StringUtil.isEmpty(date)) {
            currentDate = Calendar.getInstance().getTime();
        } else {
            currentDate = DateUtil.string2Date(date, "yyyy-MM-dd");
        }
        //过户时间设置后退120年
        if ("1".equals(report)) {
            // Transfer dates may go back 120 years and no later than today.
            minCal = Calendar.getInstance();
            minCal.add(Calendar.YEAR, -120);
            maxCal = Calendar.getInstance();
            setDataTimer(currentDate, maxCal, minCal, et_four_items_ghdate);
        }

        //商业险时间设置
        else if ("2".equals(report)) {
            //90天之内
            maxCal = Calendar.getInstance();
            minCal = Calendar.getInstance();
            // Commercial dates run from tomorrow to 90 days ahead.
            maxCal.add(Calendar.DAY_OF_MONTH, 90);
            //获取当前日期
            int day = minCal.get(Calendar.DAY_OF_MONTH);
            //日期+1
            minCal.set(Calendar.DAY_OF_MONTH, day + 1);
            // Writes the choice into both start fields, matching the shared default in initViews.
            setDataTimer(currentDate, maxCal, minCal, et_four_items_sydate, et_four_items_jqdate);
        }
        //交强险时间设置
        else if ("3".equals(report)) {
            timer.cancel();
            maxCal = Calendar.getInstance();
            minCal = Calendar.getInstance();
            // Compulsory dates use the same range as commercial ones but write only their own
            // field.
            maxCal.add(Calendar.DAY_OF_MONTH, 90);
            int day = minCal.get(Calendar.DAY_OF_MONTH);
            minCal.set(Calendar.DAY_OF_MONTH, day + 1);
            setDataTimer(currentDate, maxCal, minCal, et_four_items_jqdate);
        }

        //学车结业时间
        else if ("4".equals(report)) {
            timer.cancel();
            maxCal = Calendar.getInstance();
            minCal = Calendar.getInstance();
            // Closing days run from tomorrow to 20 years ahead.
            maxCal.add(Calendar.YEAR, +20);
            //获取当前日期
            int day = minCal.get(Calendar.DAY_OF_MONTH);
            //日期+1
            minCal.set(Calendar.DAY_OF_MONTH, day + 1);
            setDataTimer(currentDate, maxCal, minCal, et_examine_closing_day);
        }
    }

    /**
     * 查询燃料
     */
    private void getFuelType() {
        // First step of the chain: clears elementList, adds the fuel-type elements, stores them as
        // {"elementList": [...]} under "partnerDifference", then calls rate A.
        elementList.clear();
        ReqPartnerDifference partnerDifference = new ReqPartnerDifference();
        partnerDifference.setPartnerCode("");
        partnerDifference.setFuelType("fuelType");
        partnerDifference.setRiskCode("0501");
        partnerDifference.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        partnerDifference.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, CarFourItemsActivity.this, partnerDifference)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResPartnerDifference vechiclePartnerDifference = JsonUtil.obj2entity(res.getPayload(), ResPartnerDifference.class);
                                if (vechiclePartnerDifference == null) {
                                    return;
                                }
                                if (vechiclePartnerDifference.getElementList() == null) {
                                    return;
                                }
                                // These early returns end the chain, so neither rate lookup runs
                                // and "partnerDifference" is not written.
                                if (vechiclePartnerDifference.getElementList().isEmpty() || vechiclePartnerDifference.getElementList().get(0) == null) {
                                    return;
                                }
                                for (int i = 0; i < vechiclePartnerDifference.getElementList().size(); i++) {
                                    elementList.add(vechiclePartnerDifference.getElementList().get(i));
                                }
                                // Replacing the payload lets obj2Str serialise the collected list;
                                // the single quotes of the wrapper are then turned into double
                                // quotes, along with any single quotes inside the elements.
                                res.setPayload(elementList);
                                String elements = "{'elementList':" + JsonUtil.obj2Str(res.getPayload()) + "}";
                                PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("partnerDifference", elements.replace("'", "\""));
                                getSpfiedServiceRateA();
                            } else {
                                // A response that is unsuccessful, or successful but has no
                                // payload, still stores the current list and continues the chain.
                                res.setPayload(elementList);
                                String elements = "{'elementList':" + JsonUtil.obj2Str(res.getPayload()) + "}";
                                PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("partnerDifference", elements.replace("'", "\""));
                                getSpfiedServiceRateA();
                            }
                        }

                        @Override
                        public void onFailure(String url, Object o, Throwable throwable) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Second step: appends rate A elements to the fuel elements already in elementList and
     * continues to rate B; an error response shows a toast and ends the chain.
     */
    private void getSpfiedServiceRateA() {
        ReqPartnerDifference partnerDifference = new ReqPartnerDifference();
        partnerDifference.setPartnerCode("");
        partnerDifference.setFuelType("spfiedServiceRateA");
        partnerDifference.setRiskCode("0501");
        partnerDifference.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        partnerDifference.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, CarFourItemsActivity.this, partnerDifference)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResPartnerDifference vechiclePartnerDifference = JsonUtil.obj2entity(res.getPayload(), ResPartnerDifference.class);
                                TLog.e("数量", elementList.size() + "");
                                if (vechiclePartnerDifference != null && vechiclePartnerDifference.getElementList() != null) {
                                    for (int i = 0; i < vechiclePartnerDifference.getElementList().size(); i++) {
                                        elementList.add(vechiclePartnerDifference.getElementList().get(i));
                                    }
                                }
                                getSpfiedServiceRateB();
                            } else {
                                Toast("" + res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object o, Throwable throwable) {

                        }
                    }).runGet();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Last step: appends rate B elements and stores the whole list under
     * "partnerDifferenceServiceRat", so that key holds fuel, A and B elements, while
     * "partnerDifference" holds only the fuel elements.
     */
    private void getSpfiedServiceRateB() {


        ReqPartnerDifference partnerDifference = new ReqPartnerDifference();
        partnerDifference.setPartnerCode("");
        partnerDifference.setFuelType("spfiedServiceRateB");
        partnerDifference.setRiskCode("0501");
        partnerDifference.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        partnerDifference.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, CarFourItemsActivity.this, partnerDifference)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResPartnerDifference vechiclePartnerDifference = JsonUtil.obj2entity(res.getPayload(), ResPartnerDifference.class);
                                // Expects the parsed entity to carry a non-null element list
                                // before checking its size.
                                if (vechiclePartnerDifference != null && vechiclePartnerDifference.getElementList().size() > 0) {
                                    for (int i = 0; i < vechiclePartnerDifference.getElementList().size(); i++) {
                                        elementList.add(vechiclePartnerDifference.getElementList().get(i));
                                    }
                                }
                                res.setPayload(elementList);
                                String elements = "{'elementList':" + JsonUtil.obj2Str(res.getPayload()) + "}";
                                PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("partnerDifferenceServiceRat", elements.replace("'", "\""));
                            } else {
                                Toast("" + res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object o, Throwable throwable) {

                        }
                    }).runGet();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the given date only when it is strictly later than today's midnight: today gives a
     * difference of 0 and returns null, tomorrow is positive and is returned; null or empty input
     * also returns null.
     */
    private String getDateBI(String startDateBI) {
        String currDate = DateUtil.getCurrDate("yyyy-MM-dd");
        Date curDate = DateUtil.string2Date(currDate, "yyyy-MM-dd"); //开始日期不晚于当前日期时返回null，由调用方取当前时间+1
        Long dateADiff = null;
        if (startDateBI != null && !"".equals(startDateBI)) {
            dateADiff = DateUtil.string2Date(startDateBI, "yyyy-MM-dd").getTime();
        }

        if (dateADiff == null || (dateADiff - curDate.getTime()) <= 0) {
            return null;
        }
        return startDateBI;
    }

    static String jsString(String s) {
        String t = String.valueOf(s);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Creates a new off-screen WebView on each call, never added to the layout; JavaScript is
     * enabled so the page functions can be called from onPageFinished.
     */
    private void getWebView() {
        Log.e("tag111", "-------------------");
        wv_car_mode_confirm = new WebView(this);
        wv_car_mode_confirm.getSettings().setJavaScriptEnabled(true);
        wv_car_mode_confirm.loadUrl("file:///android_asset/ConfirmCarModel.html");

        // loadUrl works asynchronously, so a client set straight afterwards still receives this
        // page's callbacks.
        wv_car_mode_confirm.setWebViewClient(new CarModeWebClient());

    }

    class CarModeWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // The page reports the confirmed model through this URL; its "param" value is stored
            // under "carinfo", "newcar" is cleared, and the programme screen opens.
            if (url.startsWith("kitapps://carModel/carModel/confirm?param=")) {
                PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("carinfo", UrlUtils.parseUrl(url).get("param"));
                String carInfo = UrlUtils.parseUrl(url).get("param");
                Log.e("tag", UrlUtils.parseUrl(url).get("param"));
                PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("newcar", "");
                //车型推荐重新赋值
                String policyInformation = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("policyinformation", "");
                if (!("").equals(policyInformation)) {
                    Model model = JsonUtil.json2entity(PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("car_mode", ""), Model.class);
                    JSONObject jsonObject = JSONObject.parseObject(policyInformation);
                    JSONObject json = (JSONObject) jsonObject.get("bo");
                    // Same purchase-price update as in getVehicleModel, made again here so the
                    // saved policy matches the confirmed model; "bo" must exist.
                    json.put("purchasePrice", model.getPurchasePrice());
                    String jsonString = JSONObject.toJSONString(jsonObject);
                    PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("policyinformation", jsonString);
                }

                openActivity(ProgrammeActivity.class);
                // Fetches the tax flag options in the background after the programme screen has
                // been started.
                getPartnerDifference();
            }
            // Returns true for every URL, so the WebView never navigates away from its asset page.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String pDifference = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("partnerDifference", "");
            String vehicleInfoi = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("vehicleInfo", "");
            String carModeJS = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("car_mode", "");
            String curr_Traffic = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("jscar", "");


            Area area = new Area();
            String areaCName = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("areaname", "");
            String areaCode = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("areacode", "");
            String licensePrefix = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("abbreviation", "");
            String feeChangeFlag = PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("areafee", "");
            area.setAreaCName(areaCName);
            area.setAreaCode(areaCode);
            area.setLicensePrefix(licensePrefix);
            area.setFeeChangeFlag(feeChangeFlag);
            // Gson turns a null vechicleModel into the text "null", which is then passed to the
            // page like any other value.
            String vehicleModel = new Gson().toJson(vechicleModel);


            // Data is handed over in a fixed order, with the save functions before initPage and
            // the date and closing-day saves after it; getCarModel is invoked last.
            view.loadUrl(String.format("javascript:saveElements('%s')", jsString(pDifference)));
            view.loadUrl(String.format("javascript:saveResVehicleModel('%s')", jsString(vehicleModel)));
            Log.e("json", vehicleModel);
            view.loadUrl(String.format("javascript:saveBeforeQurey('%s')", jsString(curr_Traffic)));
            view.loadUrl(String.format("javascript:saveArea('%s')", jsString(JsonUtil.obj2Str(area))));
            view.loadUrl(String.format("javascript:saveResVehicleInfo('%s')", jsString(vehicleInfoi)));
            view.loadUrl(String.format("javascript:initPage('%s')", jsString(carModeJS)));
            view.loadUrl(String.format("javascript:saveSyStartDate('%s')", jsString(PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("sydate", ""))));
            view.loadUrl(String.format("javascript:saveJqStartDate('%s')", jsString(PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("jqdate", ""))));
            view.loadUrl(String.format("javascript:saveTransferDateInModel('%s')", jsString(PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").getPrefString("ghdate", ""))));
            view.loadUrl(String.format("javascript:saveVehicleExamineClosingDay('%s')", jsString(examine_closing_day)));
            wv_car_mode_confirm.loadUrl("javascript:getCarModel()");
        }
    }


    /**
     * 获取纳税标志
     */
    private void getPartnerDifference() {
        // Looks up tax-flag options and stores the option list of the first element under
        // "taxflag".
        ReqPartnerDifference partnerDifference = new ReqPartnerDifference();
        partnerDifference.setPartnerCode("CAIC");
        partnerDifference.setFuelType("taxFlag");
        partnerDifference.setRiskCode("0501");
        partnerDifference.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        partnerDifference.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, CarFourItemsActivity.this, partnerDifference)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResPartnerDifference vechiclePartnerDifference = JsonUtil.obj2entity(res.getPayload(), ResPartnerDifference.class);
                                if (vechiclePartnerDifference.getElementList() != null && vechiclePartnerDifference.getElementList().size() > 0) {
                                    PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("taxflag", JsonUtil.obj2Str(vechiclePartnerDifference.getElementList().get(0).getOptionList()));
                                }
                            } else {
                                Toast("" + res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object o, Throwable throwable) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数字键盘
     */
    private void initGrideNumber() {
        // Sets up the digit grid: a tap inserts the item's text at the cursor of whichever of the
        // ID, frame and engine fields has focus, and does nothing if none of them does.
        numerkeyboardAdapter = new NumerkeyboardAdapter(this);
        gd_number.setAdapter(numerkeyboardAdapter);
        numerkeyboardAdapter.notifyDataSetChanged();
        gd_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (et_four_items_card.hasFocus()) {
                    int index = et_four_items_card.getSelectionStart();
                    et_four_items_card.getText().insert(index, parent.getAdapter().getItem(position) + "");
                } else if (et_four_items_vin.hasFocus()) {
                    int index = et_four_items_vin.getSelectionStart();
                    et_four_items_vin.getText().insert(index, parent.getAdapter().getItem(position) + "");
                } else if (et_four_items_engine.hasFocus()) {
                    int index = et_four_items_engine.getSelectionStart();
                    et_four_items_engine.getText().insert(index, parent.getAdapter().getItem(position) + "");
                }
            }
        });
        scl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A height difference above 500 pixels is taken to mean the soft keyboard is open;
                // for example, root 1920 against scroll view 1100 gives 820 and shows the grid.
                int heightDiff = scl.getRootView().getHeight() - scl.getHeight();

                if (heightDiff > 500) {
                    ll_number.setVisibility(View.VISIBLE);
                } else {
                    ll_number.setVisibility(View.GONE);
                }

                // Overrides the height test and hides the grid whenever none of the three code
                // fields has focus.
                if (!et_four_items_card.hasFocus() && !et_four_items_vin.hasFocus() && !et_four_items_engine.hasFocus()) {
                    ll_number.setVisibility(View.GONE);
                }
            }
        });

        et_four_items_model.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the model field hides the grid; returning false lets the normal touch
                // handling, focus and keyboard, go on.
                ll_number.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * 身份证扫描、识别结果及相册选图的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode", "requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Any result without data is ignored, including most cancellations from the scanner and
        // picker.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_CAPTURE:
                if (resultCode == Activity.RESULT_CANCELED) {
                    int errorCode = 0;
                    // On a cancelled scan, shows the scanner's error code extra, or 0 when it is
                    // absent.
                    Toast.makeText(this, "Error >>> " + data.getIntExtra("EXTRA_KEY_RESULT_ERROR_CODE", errorCode), Toast.LENGTH_SHORT).show();
                } else if (resultCode == Activity.RESULT_OK) {
                    getCamareFromId(data);
                }
                break;
            case REQ_CODE_RESULT:
                // The recognition screen must return 2200 as its result code; any other code
                // leaves the fields unchanged.
                if (resultCode == REQ_CODE_RESULT) {
                    ResultData resultData = (ResultData) data.getSerializableExtra("result");
                    if (resultData.isFront()) {
                        et_four_items_card.setText(data.getStringExtra("id_id"));
                        // Moves the cursor to the end of the recognised number.
                        et_four_items_card.setSelection(data.getStringExtra("id_id").length());
                        String idCardName = data.getStringExtra("id_name");
                        // A name that differs from the stored owner offers to replace it; the scan
                        // result must include a name.
                        if (!idCardName.equals(vehicleInfo.getCarOwner())) {
                            ShowDialog(idCardName);
                        }
                    } else {
                        Toast("未获取身份证正面信息，请重新扫描！");
                    }
                }
                break;
            case IDCARD_CODE_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // Resolves the content URI to a file path, which OcruPload requires to exist.
                    String mPath = UploadUtil.getPathFromUri(this, data.getData());
                    OcruPload(mPath);
                }
                break;
        }

    }


    @SuppressLint("InflateParams")
    public void showSelectDialog() {
        DialogAlterSelectUtil.showAlterSelect(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the chosen source is opened.
                DialogAlterSelectUtil.dialogDismiss();
                switch (v.getId()) {
                    case R.id.tv_take_photo:
                        useCamareToId();
                        break;
                    case R.id.tv_select_from_photo:
                        photoShowFromphone();
                        break;
                    case R.id.tv_cancle:

                        break;
                    default:
                        break;
                }
            }
        }, null, null);
    }

    private void photoShowFromphone() {
        // Intent.setType clears the data URI given to the constructor, so the picker is chosen by
        // the image MIME type alone.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, IDCARD_CODE_PICK_IMAGE);
    }

    //启动身份证扫描
    public void useCamareToId() {
        // The scan result returns to onActivityResult under REQ_CODE_CAPTURE.
        Intent intent = new Intent(this, ISCardScanActivity.class);
        intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", DIR_IMG_RESULT);
        intent.putExtra("EXTRA_KEY_COLOR_MATCH", Color.RED);
        intent.putExtra("EXTRA_KEY_COLOR_NORMAL", Color.GREEN);
        intent.putExtra("EXTRA_KEY_APP_KEY", "YOUR_ISCARD_APP_KEY");
        intent.putExtra("EXTRA_KEY_TIPS", "请将身份证放在框内识别");
        startActivityForResult(intent, REQ_CODE_CAPTURE);
    }

    //将扫描结果交给识别结果页
    public void getCamareFromId(Intent data) {
        // Passes the full image path, the avatar path and the scan result on to the recognition
        // screen, whose answer arrives under REQ_CODE_RESULT.
        String imagePath = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
        String imagePathFace = data.getStringExtra("EXTRA_KEY_RESULT_AVATAR");

        ResultData resultData = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
        Intent intent2 = new Intent(this, RecogResultIDActivity.class);
        intent2.putExtra("EXTRA_KEY_RESULT_IMAGE", imagePath);
        intent2.putExtra("EXTRA_KEY_RESULT", resultData);
        intent2.putExtra("EXTRA_KEY_RESULT_AVATAR", imagePathFace);
        startActivityForResult(intent2, REQ_CODE_RESULT);
        overridePendingTransition(R.anim.cui_fade_in, 0);
    }


    /*
        提示框，判断车主姓名是否一致
    */
    private void ShowDialog(final String IdCardName) {
        // Choosing yes writes the name from the ID into vehicleInfo and its preference, then
        // broadcasts it under "CARNAME" with a "carName" extra for any registered receiver;
        // choosing no only closes the dialog.
        DialogUtil.getInstance(this, true).showDialog("提示", "车主名字与证件上名称不一致，是否以证件上为准？", "是",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vehicleInfo.setCarOwner(IdCardName);
                        PreferenceUtil.getInstance(CarFourItemsActivity.this, "car").setPrefString("vehicleInfo", JsonUtil.obj2Str(vehicleInfo));
                        Intent intent = new Intent("CARNAME");
                        intent.putExtra("carName", IdCardName);
                        sendBroadcast(intent);
                        Toast("车主名字修改成功！");
                        DialogUtil.getInstance(CarFourItemsActivity.this).dissMissDialog();
                    }
                }, "否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance(CarFourItemsActivity.this).dissMissDialog();
                    }
                }).show();
    }


    /**
     * Builds a year-month-day picker opened at date and limited to minCal through maxCal; it takes
     * the maximum before the minimum, while the builder's setRangDate takes the minimum first.
     * pvTime is replaced on every call.
     */
    private void setDataTimer(Date date, final Calendar maxCal, Calendar minCal, final EditText items) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is written as yyyy-MM-dd, the same format the openers parse.
                items.setText(DateUtil.date2String(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        pvTime.show();
    }

    /**
     * Same picker, but the chosen date is written into both fields, for registration with issuing
     * date and for commercial with compulsory start.
     */
    private void setDataTimer(Date date, final Calendar maxCal, Calendar minCal, final EditText items, final EditText items2) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                items.setText(DateUtil.date2String(date, "yyyy-MM-dd"));
                items2.setText(DateUtil.date2String(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        pvTime.show();
    }


    //上传图片识别身份证信息
    public void OcruPload(String filePath) {
        // Uploads the image file as multipart field "file" and fills the ID from the OCR reply; a
        // missing file returns quietly.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            // The arguments are AsyncHttpClient's SSL-check flag followed by the HTTP and HTTPS
            // ports, 80 and 443.
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            RequestParams params = new RequestParams();
            params.put("file", file);
            client.post(AppConfig.IDCARD_URL, params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The progress dialog is stored in the pDialog field, so every later dismiss
                    // path finds it.
                    if (!isFinishing()) {
                        pDialog = new ProgressDialog(CarFourItemsActivity.this);
                        pDialog.setCancelable(false);
                        pDialog.setMessage("正在扫描中...");
                        pDialog.show();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Only status 200 is parsed; other successful statuses just close the dialog.
                    if (statusCode == 200) {
                        try {
                            String msg = new String(responseBody);
                            // The JSONObject parse fails on a body that is not JSON, which leads
                            // to the "photo unclear" toast in the catch below.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(msg);
                            IdCardModel idCardModel = JsonUtil.obj2entity(msg, IdCardModel.class);
                            Log.e("身份证信息", jsonObject.toString());
                            if ("0".equals(idCardModel.getError_code())) {
                                // The ID number is used only when the reply's type equals the
                                // second-generation ID card label; other card types get the rescan
                                // message.
                                if (idCardModel.getType().equals("第二代身份证")) {
                                    et_four_items_card.setText(idCardModel.getId_number());
                                    et_four_items_card.setSelection(idCardModel.getId_number().length());
                                    String IdCardName = idCardModel.getName();
                                    if (!IdCardName.equals(vehicleInfo.getCarOwner())) {
                                        ShowDialog(IdCardName);
                                    }
                                } else {
                                    Toast("未获取身份证正面信息，请重新扫描！");
                                }
                            } else {
                                Toast(idCardModel.getError_code() + ":" + idCardModel.getError_msg());
                            }
                        } catch (JSONException e) {
                            Log.e("OCR_LOG", e.toString() + "");
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast("亲，照片不太清楚，要不您再换一张？");
                                }
                            });
                        }
                    }
                    // Runs after every path of onSuccess, so the dialog closes whatever the
                    // result.
                    pDialogDismiss(pDialog);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    pDialogDismiss(pDialog);
                    Toast("亲，照片不太清楚，要不您再换一张？");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If building or sending the request throws, the dialog is closed on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pDialogDismiss(pDialog);
                }
            });
        }
    }

    /**
     * Shared between OcruPload's callbacks and pDialogDismiss; the method parameter of the same
     * name shadows it.
     */
    private ProgressDialog pDialog = null;

    public void pDialogDismiss(ProgressDialog pDialog) {
        // Dismisses only while the activity is not finishing and the dialog is actually showing,
        // so late callbacks do not touch a window that is going away.
        if (!isFinishing() && pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
