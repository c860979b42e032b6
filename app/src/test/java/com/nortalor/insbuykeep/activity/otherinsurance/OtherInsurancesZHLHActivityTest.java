/*
 * Checks the two-tab insurance page. The first WebView loads the URL passed in the intent.
 * Switching to the second tab fetches that tab's URL from the gateway once and keeps it when the
 * user switches away and back.
 */
package com.nortalor.insbuykeep.activity.otherinsurance;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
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
public class OtherInsurancesZHLHActivityTest {

    @Test
    public void secondTabLoadsTheInsurersPageOnce() throws Exception {
        GatewayStub.start();
        // The reply echoes the insurePartner code into the path, so the final URL shows which code
        // the activity sent.
        GatewayStub.on("GetSubaoCar", dto -> GatewayStub.ok(JSON.parseObject(
                "{\"subaoCarUrl\":\"http://127.0.0.1:9/subao/" + dto.getString("insurePartner") + "\"}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherInsurancesZHLHActivity.class)
                .putExtra("title", "其他保险").putExtra("url", "http://127.0.0.1:9/zhlh");
        OtherInsurancesZHLHActivity activity = Robolectric.buildActivity(OtherInsurancesZHLHActivity.class, intent).setup().get();
        WebView first = activity.findViewById(R.id.web_zhlh);
        WebView second = activity.findViewById(R.id.web_pabx);
        assertEquals("http://127.0.0.1:9/zhlh", shadowOf(first).getLastLoadedUrl());

        activity.findViewById(R.id.txt_head_right_centre).performClick();
        // The second tab's URL arrives asynchronously, so the test waits for it before switching
        // tabs.
        GatewayStub.waitFor(() -> shadowOf(second).getLastLoadedUrl() != null);
        activity.findViewById(R.id.txt_head_left_centre).performClick();
        activity.findViewById(R.id.txt_head_right_centre).performClick();

        assertEquals("http://127.0.0.1:9/subao/PAIC", shadowOf(second).getLastLoadedUrl());
        assertEquals(View.VISIBLE, second.getVisibility());
        // Only one GetSubaoCar request is allowed across both visits to the second tab, showing
        // that the loaded page is reused rather than fetched again.
        assertEquals(1, GatewayStub.received.stream().filter(r -> "GetSubaoCar".equals(r.getString("cmd"))).count());
    }
}
