/*
 * Seeds a stored quote request and answer under the "car" preferences and opens the share screen.
 * It checks that the page is first loaded from the app's assets. It then checks that, once that
 * page finishes, the screen calls a page script with the partner name and code from the stored
 * request. Finally, choosing the first share way ends in a toast, because the share client is
 * absent in the test environment.
 */
package com.nortalor.insbuykeep.activity.car;

import android.webkit.WebView;
import android.widget.GridView;

import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuoteShareActivityTest {

    @Test
    public void showsTheQuoteAndNeedsWeChatToShareIt() throws Exception {
        GatewayStub.start();
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        // The partner name and code passed to the page script come from this stored request.
        car.setPrefString("reqquote", "{\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\",\"carInfo\":{\"licenseNo\":\"粤A12345\"}}");
        car.setPrefString("resquote", "{\"quoteNo\":\"Q-CAIC\",\"sumPremium\":3250.5,\"sumPremiumBI\":2300.5,\"sumPremiumCI\":950.0,\"carShipTax\":0.0,"
                + "\"kindList\":[{\"kindCode\":\"A\",\"kindName\":\"车损险\",\"amount\":150000.0},{\"kindCode\":\"B\",\"kindName\":\"三者险\",\"amount\":1000000.0}]}");
        QuoteShareActivity activity = Robolectric.buildActivity(QuoteShareActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.wv_quoteshare);
        assertEquals("file:///android_asset/ShareQr.html", shadowOf(page).getLastLoadedUrl());

        // The shadow web view does not finish pages on its own, so the page-finished callback is
        // called by hand to trigger the script call.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/ShareQr.html");
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:savepantercode('太保','CAIC')"));
        GridView ways = activity.findViewById(R.id.gv_mycardshare);
        // Position 0 is the first share way in the grid.
        ways.performItemClick(null, 0, 0);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
