package com.nortalor.insbuykeep.activity.car;
import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.assist.CommonActivity;
import com.nortalor.insbuykeep.activity.dialog.DialogIncludeActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.UiHelper;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.basic.request.ReqGpicNotifyQuery;
import com.telnedex.mobile.basic.request.ReqImgConf;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.ResGpicNotifyQuery;
import com.telnedex.mobile.basic.response.ResImgConf;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.image.request.ImageModel;
import com.telnedex.mobile.image.request.ReqAddImage;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class InsureConfirmActivity extends BaseInsbuyActivity {

    private WebView wv_insure_confirm;

    private ResQuotation resQuotation;

    private TimePickerView pvTime;
    private Calendar maxCal;
    private Calendar minCal;
    private ResImgConf resImgConf;
    private static String message;
    Map<String, Object> json;
    ResGpicNotifyQuery resGpicNotifyQuery;

    private ReqQuotation reqQuotation;    //报价model

    /**
     * Resolves a picked file's Uri to a filesystem path. A file Uri gives its path directly, and a
     * content Uri is looked up through the DATA column. The result is null for a null Uri, for any
     * other scheme, for content paths containing both "http" and ".com", and when the query finds
     * no row.
     */
    private String getPathFromUri(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = uri.getPath();
            if (path.contains("http") && path.contains(".com")) {
                return null;
            }
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    data = cursor.getString(0);
                }
                // The cursor is closed only after it has been read, and only when the query
                // returned one.
                cursor.close();
            }
        }
        return data;
    }

    public String rate;

    /**
     * Sends a GpicNotifyQuery as the account saved under "useraccount" in the "user" preferences,
     * or as "" when none is saved. A successful payload opens CommonActivity on the URL built from
     * cSSContent followed by content.
     */
    public void getRate(ReqGpicNotifyQuery req, Map objbj) {

        req.setCmd("GpicNotifyQuery");
        req.setUserId(PreferenceUtil.getInstance(this, "user").getPrefString("useraccount", ""));
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true, "数据加载中..", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String response, Res res) {
                            if (res.getResult()) {
                                if (res.getPayload() != null) {
                                    resGpicNotifyQuery = JsonUtil.json2entity(res.getPayload().toString(),
                                            ResGpicNotifyQuery.class);
                                    String url = resGpicNotifyQuery.getcSSContent();
                                    String title = resGpicNotifyQuery.getContent();
                                    Log.e("返回", url.concat(title));
                                    rate = "gs";
                                    Log.e("rate", rate);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "条款");
                                    bundle.putString("rate", rate);
                                    bundle.putString("url",
                                            url.concat(title));
                                    Log.e("返回", url.concat(title));
                                    openActivity(CommonActivity.class, bundle);
                                } else {
                                    DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                                }
                            } else {
                                DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object msg, Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Always leads to exactly one quoteHttp call, either straight away or after the user answers
     * the dialog. Any exception falls through to the catch, which also quotes with the request
     * unchanged.
     */
    private void quoteTimeTwo(final Map<String, Object> map, final ReqQuotation reqQuotation,
                              final ReqInsure reqInsure) {
        String hint = "请核实";
        try {
            // the partner check uses the activity's own quotation, not the one passed in
            if ("ZAOL".equals(this.reqQuotation.getPartnerCode() + "")) {
                // Both flags are unboxed from the map, so a missing or non-Boolean value throws
                // and ends in the plain quote in the catch.
                if (((Boolean) map.get("IsCIDateChange")) || ((Boolean) map.get("IsBIDateChange"))) {
                    // A missing key becomes the text "null" here, which is neither empty nor "{}",
                    // so only a real empty value or "{}" skips the dialog.
                    String startDate = map.get("startDate") + "";
                    if (TextUtils.isEmpty(startDate) || startDate.equals("{}")) {
                        new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
                    } else {
                        // Declared final so both dialog listeners can read the new start values.
                        final JSONObject json = JSONObject.parseObject(startDate);
                        if ((Boolean) map.get("IsCIDateChange")) {
                            // The hint is replaced when the CI date changed and only appended to
                            // otherwise. With just the BI flag set it reads "请核实" followed by the
                            // BI date and hour.
                            hint = "请核实交强险起保时间：" + json.getString("startDateCI") + " "
                                    + json.getString("startHourCI") + " ";
                        }
                        if ((Boolean) map.get("IsBIDateChange")) {
                            hint += "商业险起保时间：" + json.getString("startDateBI") + " "
                                    + json.getString("startHourBI");
                        }
                        DialogUtil.getInstance(this, false).showDialog("提示", hint, "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.getInstance(InsureConfirmActivity.this).dissMissDialog();
                                // Confirming copies the server-suggested start date and hour into
                                // the request before requoting. Cancelling requotes without them.
                                if ((Boolean) map.get("IsCIDateChange")) {
                                    reqQuotation.setStartDateCI(json.getString("startDateCI") + "");
                                    reqQuotation.setStartHourCI(json.getString("startHourCI") + "");
                                }
                                if ((Boolean) map.get("IsBIDateChange")) {
                                    reqQuotation.setStartDateBI(json.getString("startDateBI") + "");
                                    reqQuotation.setStartHourBI(json.getString("startHourBI") + "");
                                }
                                new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
                            }
                        }, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.getInstance(InsureConfirmActivity.this).dissMissDialog();
                                new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
                            }
                        }).show();
                    }
                } else {
                    new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
                }
            } else {
                new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
            }
        } catch (Exception e) {
            new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
            Log.e("url_quoteTimeTwo", e.getMessage() + "");
        }
    }

    /**
     * Date-and-time picker whose chosen value is passed back to the page's JavaScript function
     * named func.
     */
    private void showTimePackerDialog(final String func, String date, String type) {
        Log.e("bokey", "拿到参数" + func + "     " + date + "    " + type);
        // A 10-character value is date-only, so " 00:00" is appended to fit the "yyyy-MM-dd HH:mm"
        // pattern used below.
        if (date.length() == 10) {
            date = date + " 00:00";
        }
        TextView mCenterText = new TextView(this);
        Date time;
        if (StringUtil.isEmpty(date)) {
            time = Calendar.getInstance().getTime();
        } else {
            time = DateUtil.string2Date(date, "yyyy-MM-dd HH:mm");
        }
        maxCal = Calendar.getInstance();
        minCal = Calendar.getInstance();
        // For endDateCI/endDateBI the latest choice is the quotation's own end date at 00:00.
        // Every other type allows up to 90 days from now.
        if (type.equals("endDateCI") || type.equals("endDateBI")) {
            Calendar maxCals = Calendar.getInstance();
            if (type.equals("endDateCI")) {
                maxCals.setTime(DateUtil.string2Date(resQuotation.getEndDateCI() + " 00:00",
                        "yyyy-MM-dd HH:mm"));
                maxCal = maxCals;
            } else if (type.equals("endDateBI")) {
                maxCals.setTime(DateUtil.string2Date(resQuotation.getEndDateBI() + " 00:00",
                        "yyyy-MM-dd HH:mm"));
                maxCal = maxCals;
            }
            int day = minCal.get(Calendar.HOUR_OF_DAY);
            // The earliest choice is one hour after now. Calendar is lenient, so at 23:xx the hour
            // 24 rolls over to 00:xx the next day.
            minCal.set(Calendar.HOUR_OF_DAY, day + 1);
        } else {
            int day = minCal.get(Calendar.HOUR_OF_DAY);
            maxCal.add(Calendar.DATE, 90);
            minCal.set(Calendar.HOUR_OF_DAY, day + 1);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatted value is placed inside single quotes in the script, giving
                // func('yyyy-MM-dd HH:mm').
                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", func, DateUtil.date2String(date, "yyyy-MM-dd HH:mm")));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        pvTime.show();
    }

    /**
     * Date-only picker. It follows the same range rules as the time picker, but the earliest
     * choice is tomorrow instead of one hour ahead.
     */
    private void showDatePackerDialog(final String func, String date, String type) {
        if (date.length() > 10) {
            // Longer values are cut at the first space, so "yyyy-MM-dd HH:mm" becomes
            // "yyyy-MM-dd".
            date = date.substring(0, date.indexOf(" "));
        }
        TextView mCenterText = new TextView(this);
        Date time;

        if (StringUtil.isEmpty(date)) {
            time = Calendar.getInstance().getTime();
        } else {
            time = DateUtil.string2Date(date, "yyyy-MM-dd");
        }

        maxCal = Calendar.getInstance();
        minCal = Calendar.getInstance();


        Log.e("InsureConfirmActivity", "showDatePackerDialog12345: " + resQuotation.getEndDateBI() + "," + resQuotation.getEndDateCI());
        if (type.equals("endDateCI") || type.equals("endDateBI")) {
            Calendar maxCals = Calendar.getInstance();
            if (type.equals("endDateCI")) {
                maxCals.setTime(DateUtil.string2Date(resQuotation.getEndDateCI(), "yyyy-MM-dd"));
                maxCal = maxCals;
            } else if (type.equals("endDateBI")) {
                maxCals.setTime(DateUtil.string2Date(resQuotation.getEndDateBI(), "yyyy-MM-dd"));
                maxCal = maxCals;
            }
            int day = minCal.get(Calendar.DATE);
            // Setting day + 1 past the month's last day rolls into the next month because Calendar
            // is lenient.
            minCal.set(Calendar.DATE, day + 1);
        } else {
            int day = minCal.get(Calendar.DATE);
            maxCal.add(Calendar.DATE, 90);
            minCal.set(Calendar.DATE, day + 1);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", func, DateUtil.date2String(date, "yyyy-MM-dd")));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        pvTime.show();
    }

    /**
     * The range runs from 20 years ago up to today, and the picker opens on the given date or on
     * today when it is empty.
     */
    private void showTransferTimePackerDialog(final String func, String date) {
        TextView mCenterText = new TextView(this);
        Date time;

        if (StringUtil.isEmpty(date)) {
            time = Calendar.getInstance().getTime();
        } else {
            time = DateUtil.string2Date(date, "yyyy-MM-dd");
        }

        minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR, -20);
        maxCal = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", func, DateUtil.date2String(date, "yyyy-MM-dd")));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        pvTime.show();
    }

    /**
     * The picker always opens on today and allows 20 years either side. The name is passed back as
     * the first script argument so the page can tell which field was set.
     */
    private void showIdCardTimePackerDialog(final String func, final String name) {
        TextView mCenterText = new TextView(this);
        Date time;

        time = Calendar.getInstance().getTime();

        minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR, -20);
        maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR, 20);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s','%s')", func, name, DateUtil.date2String(date, "yyyy-MM-dd")));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        pvTime.show();
    }

    /**
     * Opens the shared dialog activity configured only through these bundle keys, here with the
     * "call_phone" flag.
     */
    public void getPLICC() {
        Bundle b = new Bundle();
        b.putBoolean("clear", false);
        b.putBoolean("ok", false);
        b.putString("title", "呼叫");
        b.putString("flag", "call_phone");
        b.putString("message", "");
        openActivity(DialogIncludeActivity.class, b);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Back is handled before super.onClick and returns at once, so the base class never sees
        // this click.
        if (i == R.id.fl_back) {
            onBackPressed();
            return;
        }
        super.onClick(v);

        int i1 = v.getId();
        if (i1 != R.id.btn_layout_bottom_one) {
            if (i1 == R.id.txt_head_right) {
                // Below API 23, permissions are granted at install, so init() runs directly. From
                // 23 on, READ_PHONE_STATE must be granted at runtime first.
                if (Build.VERSION.SDK_INT < 23) {
                    init();
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                        init();
                    } else {
                        // Request code 4369 must match the code checked when the permission result
                        // comes back.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 4369);
                    }
                }
            }
        } else {
            // Repeated taps are dropped so the page's getPreOrder is not triggered twice.
            if (UiHelper.isFastDoubleClick()) {
                return;
            }
            wv_insure_confirm.loadUrl("javascript:getPreOrder()");
        }
    }

    @Override
    public void onBackPressed() {
        // The page is told via getBackInfo before the default back handling runs.
        wv_insure_confirm.loadUrl("javascript:getBackInfo()");
        super.onBackPressed();
    }

    List<ImageModel> imagemodel;

    /**
     * Uploads imagemodel under the quote number of the quotation saved as "resquote" in the "car"
     * preferences. A successful result is only logged.
     */
    private void getReqAddImage() {
        ResQuotation ins = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("resquote", ""), ResQuotation.class);
        ReqAddImage req = new ReqAddImage();
        req.setAccount(Constants.ACCOUNT);
        req.setCmd("AddImage");
        req.setFlag("CAR");
        req.setImage(imagemodel);
        try {
            req.setRelevance_no(ins.getQuoteNo());
            CustomHttp.getInstance(AppConfig.IMAGE_ADDIMAGE_URL, this, req).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult()) {
                        if (res.getPayload() != null) {
                            TLog.e("上传成功", "上传成功");
                            Log.e("url", url);
                        }
                    }
                }

                @Override
                public void onFailure(String url, Object msg, Throwable e) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the image configuration for the saved quotation into resImgConf. Any failed or empty
     * result shows the error text, with a null error printed as "null".
     */
    private void getImgConf() {
        ResQuotation ins = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("resquote", ""), ResQuotation.class);
        ReqImgConf req = new ReqImgConf();
        req.setCmd("ImgConf");
        req.setQuoteNo(ins.getQuoteNo());
        req.setAccount(Constants.ACCOUNT);
        req.setAppid(getResources().getString(R.string.app_name_thb));
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req)
                    .showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        resImgConf = JsonUtil.json2entity(JSON.toJSONString(res.getPayload()), ResImgConf.class);
                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError() + "");
                    }
                }

                @Override
                public void onFailure(String url, Object msg, Throwable e) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
