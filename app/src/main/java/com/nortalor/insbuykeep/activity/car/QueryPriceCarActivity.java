/*
 * Collects plate, owner and frame number for a car-insurance quote and sends the user on to the
 * next screen. A vehicle passed in as the myVehicleInfo extra fills the fields and also skips the
 * latest-quotation lookup. Otherwise the next button first asks the quotation service for recent
 * quotes on this plate and owner. If any are found it opens LastQuotedPriceActivity, and if none
 * are found it runs the vehicle-info query. That query stores the vehicle as JSON under
 * car/vehicleInfo and opens CarFourItemsActivity, so the region chosen from the header
 * (car/areacode) must be set before either request is made.
 */
package com.nortalor.insbuykeep.activity.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.general.RegionSelectionActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.account.request.ReqListLatestQuotationItem;
import com.telnedex.mobile.account.response.ResListLatestQuotationItem;
import com.telnedex.mobile.basic.request.ReqVehicleInfo;
import com.telnedex.mobile.basic.response.ResVehicleInfo;

/**
 * 车险报价入口：带来的车辆（myVehicleInfo）预填车牌、车主和车架号；没有带来车辆时先查这辆车最近的报价，
 * 有报价时进入最近报价；按车牌查询车辆信息后进入车辆四项
 */
public class QueryPriceCarActivity extends BaseInsbuyActivity {

    /**
     * Bound in initViews, then used from initEvents and from the request callbacks.
     */
    private EditText et_query_licno;
    private EditText et_query_carowner;
    private EditText et_query_frameno;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_query_price_car);
    }

    @Override
    protected void initViews() {
        initHead();
        // Shows only the back button, the title and the right-hand button, which here holds the
        // insurance-region label.
        initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
        txt_head_centre.setText("车险报价");
        et_query_licno = (EditText) findViewById(R.id.et_query_licno);
        et_query_carowner = (EditText) findViewById(R.id.et_query_carowner);
        et_query_frameno = (EditText) findViewById(R.id.et_query_frameno);
    }

    @Override
    protected void initEvents() {
        // The same extra is checked again in queryVehicle, so when it is present it changes both
        // the text shown in the fields and which request is sent.
        MyVehicleInfo vehicle = (MyVehicleInfo) getIntent().getSerializableExtra("myVehicleInfo");
        if (vehicle != null) {
            et_query_licno.setText(vehicle.getLicno());
            et_query_carowner.setText(vehicle.getCarowner());
            et_query_frameno.setText(vehicle.getFrameno());
        }
        txt_head_right.setOnClickListener(this);
        findViewById(R.id.btn_query_next).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than once at start, so the label updates after the user returns
        // from RegionSelectionActivity; an empty name shows the prompt text instead.
        String areaName = PreferenceUtil.getInstance(this, "car").getPrefString("areaname", "");
        txt_head_right.setText(TextUtils.isEmpty(areaName) ? "选择地区" : areaName);
    }

    @Override
    public void onClick(View v) {
        // Keeps the base back-button handling before this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_head_right:
                // 选中的地区由地区页保存（car/areacode）
                Bundle bundle = new Bundle();
                // The falog flag and the title are extras handed to RegionSelectionActivity.
                bundle.putBoolean("falog", true);
                bundle.putString("title", "投保地区");
                openActivity(RegionSelectionActivity.class, bundle);
                break;
            case R.id.btn_query_next:
                queryVehicle();
                break;
        }
    }

    private void queryVehicle() {
        // The plate is trimmed and upper-cased before validation and before every request, e.g. "
        // ab12345 " becomes "AB12345"; the owner is only trimmed.
        final String licno = et_query_licno.getText().toString().trim().toUpperCase();
        final String owner = et_query_carowner.getText().toString().trim();
        // Checks run in the order area, plate, owner. The first one that is missing shows its
        // toast and stops, so no request is ever sent with partial input.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""))) {
            Toast("请选择投保地区");
            return;
        }
        if (TextUtils.isEmpty(licno)) {
            Toast("请输入车牌号");
            return;
        }
        if (TextUtils.isEmpty(owner)) {
            Toast("请输入车主姓名");
            return;
        }
        // 从最近报价选了重新报价（带来车辆）时不再查报价
        if (getIntent().getSerializableExtra("myVehicleInfo") != null) {
            queryVehicleInfo(licno, owner);
            return;
        }
        ReqListLatestQuotationItem latest = new ReqListLatestQuotationItem();
        latest.setCmd("ListLatestQuotationItem");
        latest.setLicno(licno);
        latest.setCarowner(owner);
        try {
            // Sent as a GET to the quotation service while a loading message shows; the callback
            // uses the licno and owner captured here, not the current field text.
            CustomHttp.getInstance(AppConfig.QUOTATION_URL, this, latest).showMsg(true, "信息获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (!res.getResult()) {
                        Toast(res.getError());
                        return;
                    }
                    // A null payload, a null list and an empty list all count as no quotation and
                    // go on to the vehicle-info query.
                    ResListLatestQuotationItem items = res.getPayload() == null ? null
                            : JsonUtil.json2entity(res.getPayload().toString(), ResListLatestQuotationItem.class);
                    if (items == null || items.getListItemInfos() == null || items.getListItemInfos().isEmpty()) {
                        queryVehicleInfo(licno, owner);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("licno", licno);
                    bundle.putString("carowner", owner);
                    // The area code is read again at response time and passed along with the plate
                    // and owner.
                    bundle.putString("areaCode", PreferenceUtil.getInstance(QueryPriceCarActivity.this, "car").getPrefString("areacode", ""));
                    // The raw payload JSON is forwarded as a string for the next screen to parse;
                    // the parsed items object is used only for the emptiness check.
                    bundle.putString("itemInfo", res.getPayload().toString());
                    openActivity(LastQuotedPriceActivity.class, bundle);
                }

                @Override
                public void onFailure(String url, Object reason, Throwable t) {
                    Toast("网络请求失败...");
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up vehicle details by plate, owner and area code, and hands them to the next screen
     * through preferences rather than intent extras.
     */
    private void queryVehicleInfo(final String licno, final String owner) {
        ReqVehicleInfo req = new ReqVehicleInfo();
        req.setCmd("VehicleInfo");
        req.setLicenseNo(licno);
        req.setCarOwner(owner);
        req.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true, "信息获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (!res.getResult()) {
                        Toast(res.getError());
                        return;
                    }
                    // 查不到车辆时按录入的车牌、车主和车架号继续
                    ResVehicleInfo info = res.getPayload() == null ? new ResVehicleInfo()
                            : JsonUtil.json2entity(res.getPayload().toString(), ResVehicleInfo.class);
                    // Each blank field from the service is filled from the input on its own, so a
                    // partial answer keeps the service's values where it has them.
                    if (TextUtils.isEmpty(info.getLicenseNo())) {
                        info.setLicenseNo(licno);
                    }
                    if (TextUtils.isEmpty(info.getCarOwner())) {
                        info.setCarOwner(owner);
                    }
                    if (TextUtils.isEmpty(info.getFrameNo())) {
                        // The frame number is taken from the field at response time and
                        // upper-cased; it can still be empty if nothing was typed.
                        info.setFrameNo(et_query_frameno.getText().toString().trim().toUpperCase());
                    }
                    // CarFourItemsActivity is opened with no extras, so this stored JSON is the
                    // only way the vehicle reaches it; each later query overwrites it.
                    PreferenceUtil.getInstance(QueryPriceCarActivity.this, "car").setPrefString("vehicleInfo", JsonUtil.obj2Str(info));
                    openActivity(CarFourItemsActivity.class);
                }

                @Override
                public void onFailure(String url, Object reason, Throwable t) {
                    Toast("网络请求失败...");
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
