/*
 * Checks the notice screen. It loads the asset named by the gist extra, and once the page finishes
 * it sends a pre-underwriting request whose uniqueID is the stored quote number. It then passes
 * the answer to the page through a javascript:initPage call. The stored request and answer under
 * the "car" preferences supply the partner and the quote number.
 */
package com.nortalor.insbuykeep.activity.claims;

import android.content.Intent;
import android.webkit.WebView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoNoticeActivityTest {

    @Test
    public void showsTheInsurersPreUnderwritingAnswer() throws Exception {
        GatewayStub.start();
        // Echoes uniqueID back as quoteNo, so the quote number seen in the page proves it went out
        // in the request and came back in the answer.
        GatewayStub.on("PreUnderWriting", dto -> GatewayStub.ok(JSON.parseObject(
                "{\"underwriteOpinionBI\":\"通过\",\"quoteNo\":\"" + dto.getString("uniqueID") + "\"}")));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("reqquote", "{\"partnerCode\":\"CPIC\",\"areaCode\":\"440100\",\"carInfo\":{\"licenseNo\":\"粤A12345\"}}");
        // The quote number sent as uniqueID is read from this stored answer.
        car.setPrefString("resquote", "{\"quoteNo\":\"Q-CPIC\",\"sumPremium\":3250.5,\"carInfo\":{\"carFairValue\":98000.0}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoNoticeActivity.class)
                .putExtra("gist", "UnderwritingNotice.html").putExtra("partnerCode", "CPIC");
        InfoNoticeActivity activity = Robolectric.buildActivity(InfoNoticeActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.wv_claims_content);
        assertEquals("file:///android_asset/UnderwritingNotice.html", shadowOf(page).getLastLoadedUrl());

        // The shadow web view does not finish pages on its own, so the callback that starts the
        // request is called by hand.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/UnderwritingNotice.html");
        GatewayStub.waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:initPage"));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("Q-CPIC"));
        // The last recorded envelope's payload is the pre-underwriting request.
        assertEquals("Q-CPIC", GatewayStub.received.get(GatewayStub.received.size() - 1).getJSONObject("payload").getString("uniqueID"));
    }
}
