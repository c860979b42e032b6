/*
 * Drives the payment-method screen against GatewayStub. The stubbed PayType reply fills the method
 * list, and a tap on one method asks PayQRCode for that order and method. The screen then opens
 * ScanPaymentActivity with the payment address and the quote's partner and area. The order number
 * and the partner and area codes come from the "car" preferences, so those writes must come before
 * buildActivity.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsurePayActivityTest {

    @Test
    public void chosenMethodOpensItsPaymentPage() throws Exception {
        GatewayStub.start();
        GatewayStub.on("PayType", dto -> GatewayStub.ok(JSON.parseObject("{\"payList\":["
                + "{\"payCode\":\"Wechart\",\"payName\":\"微信支付\"},{\"payCode\":\"unionpay\",\"payName\":\"银联支付\"}]}")));
        // Echoes the request's orderNo and payType into payUrl, so the payUrl asserted below
        // proves which order and which method were sent.
        GatewayStub.on("PayQRCode", dto -> GatewayStub.ok(JSON.parseObject("{\"payUrl\":\"pay://" + dto.getString("orderNo")
                + "/" + dto.getString("payType") + "\",\"reallyUrl\":\"http://127.0.0.1/pay\"}")));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("reqquote", "{\"partnerCode\":\"CAIC\",\"areaCode\":\"370100\"}");
        car.setPrefString("resinsure", "{\"orderNo\":\"O-1\",\"orderStatus\":\"3\"}");
        InsurePayActivity activity = Robolectric.buildActivity(InsurePayActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_pay_mode);
        // The list fills only after the gateway replies; waitFor polls until both stubbed methods
        // are shown.
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pay://O-1/unionpay", next.getStringExtra("payUrl"));
        assertEquals("银联支付", next.getStringExtra("payName"));
        // partnercode and cityCode match the reqquote preference seeded above; no gateway reply
        // carries them.
        assertEquals("CAIC", next.getStringExtra("partnercode"));
        assertEquals("370100", next.getStringExtra("cityCode"));
    }
}
