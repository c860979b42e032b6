/*
 * Checks the step from a signed proposal to payment. The sign page address is loaded, and a
 * payment address handed to the web client makes the activity ask the gateway for pay addresses
 * and open the cashier screen. The car settings written first hold the quote and proposal data the
 * flow starts from.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.hybridwebview.CaicPayActivity;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplySignActivityTest {

    @Test
    public void signedProposalGoesOnToTheInsurersPayment() throws Exception {
        GatewayStub.start();
        // Both handlers echo the order number into their address, so the cashier address checked
        // below shows which answer the activity used, and for which order.
        GatewayStub.on("GetCaicPayUrl", dto -> GatewayStub.ok(JSON.parseObject("{\"payUrl\":\"http://127.0.0.1:9/caic/" + dto.getString("orderNo") + "\"}")));
        GatewayStub.on("PayQRCode", dto -> GatewayStub.ok(JSON.parseObject("{\"reallyUrl\":\"http://127.0.0.1:9/cashier/" + dto.getString("orderNo") + "\"}")));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        // The stored proposal supplies the order number and the paymentNoBI value the pay request
        // must carry.
        car.setPrefString("resinsure", "{\"orderNo\":\"O-1\",\"sumPremium\":3250.5,\"paymentNoBI\":\"PAY-BI\"}");
        car.setPrefString("reqquote", "{\"partnerCode\":\"CAIC\",\"areaCode\":\"440100\"}");
        car.setPrefString("resquote", "{\"quoteNo\":\"Q-CAIC\",\"sumPremium\":3250.5}");
        car.setPrefString("insure", "{\"issueCode\":\"1234\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplySignActivity.class).putExtra("signStageUrl", "http://127.0.0.1:9/sign/O-1");
        ApplySignActivity activity = Robolectric.buildActivity(ApplySignActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.wv_applysign);
        assertEquals("http://127.0.0.1:9/sign/O-1", shadowOf(page).getLastLoadedUrl());

        // The address is handed to the client as the page would hand it. The activity answers with
        // gateway requests and starts the next screen asynchronously, so the test waits.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://zaol/payment?orderNo=O-1");
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaicPayActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier gets the PayQRCode address, not the payUrl from GetCaicPayUrl.
        assertEquals("http://127.0.0.1:9/cashier/O-1", cashier.getStringExtra("url"));
        // The paymentNo sent with GetCaicPayUrl is the paymentNoBI stored in resinsure.
        assertEquals("PAY-BI", GatewayStub.received.stream().filter(r -> "GetCaicPayUrl".equals(r.getString("cmd")))
                .findFirst().get().getJSONObject("payload").getString("paymentNo"));
    }
}
