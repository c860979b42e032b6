/*
 * Follows the hand-over from the QR payment screen to the three web payment pages. handedOver
 * builds ScanPaymentActivity with a payment code and name, long-presses the QR image, and captures
 * the intent it starts. Each test checks which page class the code leads to and builds that page
 * from the same intent. Every page must load the reallyUrl extra, and YeeBaoPayActivity must also
 * handle its return link.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.webkit.WebView;

import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.login.FindBackSuccessActivity;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The insurer, UnionPay and YeePay pages that the payment QR page hands over to. */
@RunWith(RobolectricTestRunner.class)
public class PayPagesTest {

    /**
     * Robolectric's WebView only records the URLs it is given, so this address is compared, never
     * fetched.
     */
    private static final String REALLY_URL = "http://127.0.0.1:9/pay/O-1";

    /**
     * Returns the intent ScanPaymentActivity starts on a long press of the QR image, or null if it
     * started none; payCode decides the target page.
     */
    private static Intent handedOver(String payCode, String payName) throws Exception {
        GatewayStub.start();
        // Seeds the stored order that pages reached from here can read; its orderNo matches the
        // extra passed below.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car").setPrefString("resinsure", "{\"orderNo\":\"O-1\",\"sumPremium\":3250.5}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanPaymentActivity.class)
                .putExtra("payName", payName).putExtra("payCode", payCode).putExtra("orderNo", "O-1").putExtra("cityCode", "440100")
                .putExtra("partnercode", "CAIC").putExtra("payUrl", "http://127.0.0.1:9/qr.png").putExtra("reallyUrl", REALLY_URL);
        ActivityController<ScanPaymentActivity> controller = Robolectric.buildActivity(ScanPaymentActivity.class, intent).setup();
        controller.get().findViewById(R.id.iv_qr_code).performLongClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // Destroying the controller runs the screen's teardown before the next page is built from
        // the captured intent.
        controller.destroy();
        return next;
    }

    @Test
    public void unionPayPageOpensTheOrdersPaymentAddress() throws Exception {
        Intent next = handedOver("unionpay", "银联支付");
        assertEquals(UnionPayActivity.class.getName(), next.getComponent().getClassName());

        // The captured intent is reused, so the page gets the same extras, reallyUrl included.
        UnionPayActivity page = Robolectric.buildActivity(UnionPayActivity.class, next).setup().get();
        assertEquals(REALLY_URL, shadowOf((WebView) page.findViewById(R.id.wv_unionpay)).getLastLoadedUrl());
    }

    @Test
    public void yeePayPageReportsSuccessWhenThePayerComesBack() throws Exception {
        Intent next = handedOver("eBao", "易宝支付");
        assertEquals(YeeBaoPayActivity.class.getName(), next.getComponent().getClassName());

        YeeBaoPayActivity page = Robolectric.buildActivity(YeeBaoPayActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.wv_yeebao);
        assertEquals(REALLY_URL, shadowOf(web).getLastLoadedUrl());
        // A true return means the page handles the return link itself instead of letting the web
        // view load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://eshop.payhost.example/mobile/yeepay/frontNotify?r=1"));
        Intent done = shadowOf(page).getNextStartedActivity();
        assertEquals(FindBackSuccessActivity.class.getName(), done.getComponent().getClassName());
        // O-1 is both the orderNo extra and the order in the resinsure preference, so this shows
        // the order reaches the success screen.
        assertEquals("O-1", done.getStringExtra("orderNo"));
    }

    @Test
    public void insurerPageOpensTheOrdersPaymentAddress() throws Exception {
        Intent next = handedOver("taibaoPay", "太平洋支付");
        assertEquals(TaiBaoPayActivity.class.getName(), next.getComponent().getClassName());

        TaiBaoPayActivity page = Robolectric.buildActivity(TaiBaoPayActivity.class, next).setup().get();
        // TaiBaoPayActivity uses the wv_unionpay view id for its web view.
        assertEquals(REALLY_URL, shadowOf((WebView) page.findViewById(R.id.wv_unionpay)).getLastLoadedUrl());
    }
}
