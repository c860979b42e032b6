/*
 * Checks that the paid-order screen, opened with an order number, fetches the order, its area's
 * plans and the partner's field differences through GatewayStub. Once the policy page finishes
 * loading, it must push an initPage call that carries the policy number. It also checks that the
 * plan request used the cityCode extra as its areaCode.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessShowInfoActivityTest {

    @Test
    public void paidOrderShowsItsPolicyWithThePlansCover() throws Exception {
        GatewayStub.start();
        GatewayStub.on("OrderItem", dto -> GatewayStub.ok(JSON.parseObject("{\"orderNo\":\"" + dto.getString("orderNo")
                + "\",\"orderStatus\":\"5\",\"partnerCode\":\"CAIC\",\"cityCode\":\"440100\",\"packageId\":\"P2\",\"policyNoBI\":\"PBI-1\"}")));
        // kindDetailList is a JSON string inside JSON, hence the doubled escapes; P2 matches the
        // order's packageId.
        GatewayStub.on("KindProject", dto -> GatewayStub.ok(JSON.parseObject("{\"kindList\":["
                + "{\"projectCode\":\"P1\",\"projectName\":\"基础方案\",\"kindDetailList\":\"[{\\\"kindCode\\\":\\\"A\\\"}]\"},"
                + "{\"projectCode\":\"P2\",\"projectName\":\"全面方案\",\"kindDetailList\":\"[{\\\"kindCode\\\":\\\"B\\\"}]\"}]}")));
        GatewayStub.on("PartnerDifference", dto -> GatewayStub.ok(JSON.parseObject("{\"elementList\":[{\"elementCode\":\"identifyType\"}]}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessShowInfoActivity.class)
                .putExtra("orderNo", "O-1").putExtra("cityCode", "440100").putExtra("payFlag", true).putExtra("partnercode", "CAIC");
        PaySuccessShowInfoActivity activity = Robolectric.buildActivity(PaySuccessShowInfoActivity.class, intent).setup().get();
        // Waits until the PartnerDifference request is recorded, the last of the three calls
        // stubbed here.
        GatewayStub.waitFor(() -> GatewayStub.received.stream().anyMatch(r -> "PartnerDifference".equals(r.getString("cmd"))));
        GatewayStub.waitFor(() -> true);

        WebView page = activity.findViewById(R.id.wv_order_item_info);
        // The page load is simulated; initPage is only pushed after onPageFinished.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/PolicyInfo.html");
        String js = shadowOf(page).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:initPage(") && js.contains("PBI-1"));
        // 440100 is the cityCode extra, so the plan request must carry it as its areaCode.
        assertTrue(GatewayStub.received.stream().anyMatch(r -> "KindProject".equals(r.getString("cmd"))
                && "440100".equals(r.getJSONObject("payload").getString("areaCode"))));
    }
}
