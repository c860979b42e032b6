/*
 * Checks that the order detail screen, given an order awaiting payment (status 3) in its extras,
 * loads the local policy page. It also checks that the header's right-side button opens
 * ImageDockingActivity with the order's quote number.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.webkit.WebView;

import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderItemInfoActivityTest {

    @Test
    public void showsThePolicyAndAddsPhotosToAnOrderAwaitingPayment() throws Exception {
        GatewayStub.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderItemInfoActivity.class)
                .putExtra("partnerCode", "CAIC").putExtra("partnerName", "太保").putExtra("citycode", "440100")
                .putExtra("payLoad", "{\"orderNo\":\"O-2\",\"orderStatus\":\"3\",\"quoteNo\":\"Q-CAIC\",\"partnerCode\":\"CAIC\"}")
                .putExtra("kindListJson", "[]");
        OrderItemInfoActivity activity = Robolectric.buildActivity(OrderItemInfoActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.wv_order_item_info);
        // At start only the asset page is loaded; no javascript has been pushed into it yet.
        assertEquals("file:///android_asset/PolicyInfo.html", shadowOf(page).getLastLoadedUrl());

        activity.findViewById(R.id.txt_head_right_left).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDockingActivity.class.getName(), next.getComponent().getClassName());
        // The quote number comes from quoteNo in the payLoad JSON and is passed under the key
        // QuoteNo.
        assertEquals("Q-CAIC", next.getStringExtra("QuoteNo"));
    }
}
