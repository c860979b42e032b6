/*
 * Robolectric test of the special offers flow, run against a stubbed gateway. The stubbed
 * ListActivity reply fills the offers list with two offers. The test checks the second row's date
 * line and clicks that row. It then builds the detail screen from the started intent and checks
 * the detail screen's WebView and how its client handles links. setUp runs before each test, so
 * every screen built in a test sees the same two offers.
 */
package com.nortalor.insbuykeep.offer;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.QueryPriceCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.nortalor.insbuykeep.Screens.laidOut;
import static com.nortalor.insbuykeep.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpecialOffersActivityTest {

    @Before
    public void setUp() throws Exception {
        GatewayStub.start();
        // The offers sit in the lInfos array in display order, and the test relies on index 1
        // being the second entry.
        GatewayStub.on("ListActivity", dto -> GatewayStub.ok(JSON.parseObject("{\"lInfos\":["
                + "{\"title\":\"新人礼\",\"enterUrl\":\"http://127.0.0.1/offer/1\",\"statusDate\":\"进行中\",\"startDate\":\"2024-05-01\",\"endDate\":\"2024-06-30\",\"content\":\"注册送金豆\"},"
                + "{\"title\":\"车险返现\",\"enterUrl\":\"http://127.0.0.1/offer/2\",\"statusDate\":\"进行中\",\"startDate\":\"2024-05-10\",\"endDate\":\"2024-07-31\",\"content\":\"投保返现\"}]}")));
    }

    @Test
    public void listsOffersAndOpensOneThatLeadsToAQuote() throws Exception {
        // setup drives the activity through create, start and resume before the test looks at its
        // views.
        SpecialOffersActivity offers = Robolectric.buildActivity(SpecialOffersActivity.class).setup().get();
        ListView list = offers.findViewById(R.id.lv_offers);
        // The list fills asynchronously, so rows are read only once the adapter exists and holds
        // both offers.
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // laidOut makes the list create its row views first. Row 1 should then show the second
        // offer's start and end dates, with dashes turned into dots and the two joined by a hyphen
        // after the label.
        TextView dates = laidOut(list).getChildAt(1).findViewById(R.id.tv_content_date);
        assertEquals("活动时间：2024.05.10-2024.07.31", dates.getText().toString());
        list.performItemClick(list.getChildAt(1), 1, 1);

        // next(offers) gives the intent the offers screen started, so the detail screen is built
        // with the clicked offer's extras.
        SpecialOffersInfoActivity info = Robolectric.buildActivity(SpecialOffersInfoActivity.class, next(offers)).setup().get();
        WebView page = info.findViewById(R.id.wv_offer_info);
        assertEquals("http://127.0.0.1/offer/2", shadowOf(page).getLastLoadedUrl());
        assertEquals("车险返现", ((TextView) info.findViewById(R.id.txt_head_centre)).getText().toString());
        // A link in the custom scheme with the register host is expected to open the car quote
        // screen rather than load in the page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "kitapps://register?param=shiyong");
        Intent quote = shadowOf(info).getNextStartedActivity();
        assertEquals(QueryPriceCarActivity.class.getName(), quote.getComponent().getClassName());
        // A page on the same host keeps the JavaScript bridge named android.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/offer/3");
        assertNotNull(shadowOf(page).getJavascriptInterface("android"));
        // A page on another host is expected to have the bridge removed.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://ads.example.com/");
        assertNull(shadowOf(page).getJavascriptInterface("android"));
    }
}
