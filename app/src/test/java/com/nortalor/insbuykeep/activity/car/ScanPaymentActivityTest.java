/*
 * Checks the scan-payment screen against the stubbed gateway. It reads the order sum from the
 * stored insure answer under "car" and shows it with two decimals. It then polls the order status
 * until the status moves from "3" to "4", and at that point opens the success screen with payFlag
 * set to true.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.login.FindBackSuccessActivity;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanPaymentActivityTest {

    @Test
    public void pollsTheOrderUntilItIsPaid() throws Exception {
        GatewayStub.start();
        // Counts status requests. The first answers "3", and every later one answers "4".
        AtomicInteger asked = new AtomicInteger();
        GatewayStub.on("OederStatus", dto -> GatewayStub.ok(JSON.parseObject(
                "{\"orderStatus\":\"" + (asked.incrementAndGet() < 2 ? "3" : "4") + "\"}")));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        // The bill amount comes from sumPremium here, not from the intent.
        car.setPrefString("resinsure", "{\"orderNo\":\"O-1\",\"sumPremium\":3250.5}");
        car.setPrefString("resquote", "{\"quoteNo\":\"Q-CAIC\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanPaymentActivity.class)
                .putExtra("payName", "银联支付").putExtra("payCode", "unionpay").putExtra("orderNo", "O-1")
                .putExtra("payUrl", "http://127.0.0.1:9/qr.png").putExtra("partnercode", "CAIC");
        ScanPaymentActivity activity = Robolectric.buildActivity(ScanPaymentActivity.class, intent).setup().get();

        // 3250.5 is shown as "3250.50", so the amount is formatted to two decimals.
        assertEquals("3250.50", ((TextView) activity.findViewById(R.id.txt_bill_money)).getText().toString());
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindBackSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("payFlag", false));
        // Two requests means the screen polled once more after the unpaid answer and then moved on
        // at the first paid one.
        assertEquals(2, asked.get());
    }
}
