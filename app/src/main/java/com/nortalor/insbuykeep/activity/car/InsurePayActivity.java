/*
 * Lets the user pick a payment method for an insurance order and then opens the payment screen.
 * initEvents reads the saved insure response and quotation request from the "car" preferences to
 * get the order number, partner code and area code. It then requests the payment types for that
 * partner and area and fills the list with them. A tap on an item calls getPayQRCode, which asks
 * the payment service for pay URLs and passes them, with the order details, to
 * ScanPaymentActivity.
 */
package com.nortalor.insbuykeep.activity.car;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.PayModeAdaper;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqPayType;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.Pay;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResPayType;
import com.telnedex.mobile.payment.request.ReqPayQRCode;
import com.telnedex.mobile.payment.response.ResPayQRCode;
import com.telnedex.payment.api.PaymentType;

import java.util.List;

/**
 * 投保后选择支付方式：按保险公司和订单的地区取支付方式，选中后取支付地址，打开支付页
 */
public class InsurePayActivity extends BaseInsbuyActivity {

    private TextView txt_pay_order;
    private ListView lv_pay_mode;
    /**
     * Set in initEvents and reused by getPayQRCode, so the list request and the payment request
     * always carry the same partner, area and order number.
     */
    private String partnerCode;
    private String areaCode;
    private String orderNo;

    @Override
    protected void contentView() {
        setContentView(R.layout.layout_insure_pay);
    }

    @Override
    protected void initViews() {
        initHead();
        initViewVisible(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        txt_head_centre.setText("选择支付方式");
        txt_pay_order = (TextView) findViewById(R.id.txt_pay_order);
        lv_pay_mode = (ListView) findViewById(R.id.lv_pay_mode);
    }

    @Override
    protected void initEvents() {
        PreferenceUtil car = PreferenceUtil.getInstance(this, "car");
        // A missing preference entry falls back to "{}", which parses into an object with its
        // fields unset rather than failing to parse.
        ResInsure resInsure = JsonUtil.json2entity(car.getPrefString("resinsure", "{}"), ResInsure.class);
        orderNo = resInsure.getOrderNo();
        ReqQuotation reqQuotation = JsonUtil.json2entity(car.getPrefString("reqquote", "{}"), ReqQuotation.class);
        partnerCode = reqQuotation.getPartnerCode();
        areaCode = reqQuotation.getAreaCode();
        txt_pay_order.setText("订单号：" + orderNo);
        ReqPayType req = new ReqPayType();
        req.setCmd("PayType");
        req.setPartnerCode(partnerCode);
        req.setAreaCode(areaCode);
        try {
            // Sends a GET to the basic service URL with a progress message; the list is filled
            // only inside the success callback.
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true, "信息获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    // The list is built only when the call reports success and has a payload;
                    // otherwise the server's error text is shown.
                    if (res.getResult() && res.getPayload() != null) {
                        // The list is held in a final local so the click handler indexes the same
                        // list the adapter shows, keeping position and item in step.
                        final List<Pay> payList = JsonUtil.json2entity(res.getPayload().toString(), ResPayType.class).getPayList();
                        lv_pay_mode.setAdapter(new PayModeAdaper(InsurePayActivity.this, payList));
                        lv_pay_mode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                getPayQRCode(payList.get(position));
                            }
                        });
                    } else {
                        Toast(res.getError());
                    }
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

    private void getPayQRCode(final Pay pay) {
        ReqPayQRCode req = new ReqPayQRCode();
        req.setAccount(ActivityUtil.Account());
        req.setCmd("PayQRCode");
        // The pay code must match the name of a PaymentType constant exactly, because valueOf
        // looks up by name.
        req.setPayType(PaymentType.valueOf(pay.getPayCode()));
        req.setOrderNo(orderNo);
        req.setPartnerCode(partnerCode);
        req.setAreaCode(areaCode);
        req.setFlag("1");
        try {
            // The payment request goes to the payment service URL, unlike the type list, which
            // comes from the basic URL.
            CustomHttp.getInstance(AppConfig.PAYMENT_URL, this, req).showMsg(true, "正在支付...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResPayQRCode resp = JsonUtil.json2entity(res.getPayload().toString(), ResPayQRCode.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("payUrl", resp.getPayUrl());
                        bundle.putString("reallyUrl", resp.getReallyUrl());
                        bundle.putString("payName", pay.getPayName());
                        bundle.putString("payCode", pay.getPayCode());
                        bundle.putString("orderNo", orderNo);
                        // The area code travels under the key "cityCode" and the partner code
                        // under "partnercode", so the receiving screen must read those exact keys.
                        bundle.putString("cityCode", areaCode);
                        bundle.putString("partnercode", partnerCode);
                        openActivity(ScanPaymentActivity.class, bundle);
                        // This screen closes only when its launching intent set isFinishAll to
                        // true; otherwise it stays on the back stack and the user can return to
                        // pick another method.
                        if (getIntent().getBooleanExtra("isFinishAll", false)) {
                            finish();
                        }
                    } else {
                        Toast(res.getError());
                    }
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
