/*
 * Drives three quotation screens in a row against the stubbed gateway. The latest-quotes screen
 * lists the two items passed in its intent, and its history link opens the history screen. That
 * screen lists two earlier quotations for the plate, and a click on the older one asks the gateway
 * for its items and opens the any-quote screen. A click on that screen's first row starts the
 * price-query screen with the vehicle. The helpers next and listed wait because the screens load
 * and navigate asynchronously.
 */
package com.nortalor.insbuykeep.activity.car;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.telnedex.account.api.MyVehicleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Latest quotations, then the earlier quotations of the vehicle, then one of them quoted again. */
@RunWith(RobolectricTestRunner.class)
public class QuotationHistoryTest {

    /**
     * Two partner rows under one quotation number; the same text is the latest screen's intent
     * extra and the stubbed item-list answer, so both screens expect exactly 2 rows.
     */
    private static final String ITEMS = "[{\"quotation_no\":\"QN1\",\"parter_no\":\"CAIC\",\"parter_name\":\"太保\",\"ins_fee\":2300.5,\"payment\":3250.5,\"quotation_date\":\"2026-12-16\"},"
            + "{\"quotation_no\":\"QN1\",\"parter_no\":\"PICC\",\"parter_name\":\"人保\",\"ins_fee\":2150.0,\"payment\":3100.0,\"quotation_date\":\"2026-12-16\"}]";

    /**
     * Peeks first so the wait does not consume the intent, then dequeues it and checks which
     * screen it targets.
     */
    private static Intent next(Activity activity, Class<?> expected) throws Exception {
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Waits for an adapter holding exactly count rows; a load that yields another count never
     * satisfies the wait.
     */
    private static ListView listed(Activity activity, int id, int count) throws Exception {
        ListView list = activity.findViewById(id);
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void goesFromTheLatestQuotesThroughTheHistoryToANewQuote() throws Exception {
        GatewayStub.start();
        // The plate from the request is echoed into both entries, so the history rows carry
        // whatever plate the screen sent.
        GatewayStub.on("ListMyQuotaion", dto -> GatewayStub.ok(JSON.parseObject("{\"quotationInfos\":["
                + "{\"quotation_no\":\"QN1\",\"licno\":\"" + dto.getString("licno") + "\",\"carowner\":\"张三\",\"parter_num\":2,\"quotation_date\":\"2026-12-16\"},"
                + "{\"quotation_no\":\"QN0\",\"licno\":\"" + dto.getString("licno") + "\",\"carowner\":\"张三\",\"parter_num\":1,\"quotation_date\":\"2026-11-02\"}]}")));
        GatewayStub.on("ListQuotationItem", dto -> GatewayStub.ok(JSON.parseObject("{\"liQuotationItemInfos\":" + ITEMS + "}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LastQuotedPriceActivity.class)
                .putExtra("licno", "粤A12345").putExtra("carowner", "张三").putExtra("areaCode", "440100")
                .putExtra("itemInfo", "{\"listItemInfos\":" + ITEMS + "}");
        LastQuotedPriceActivity latest = Robolectric.buildActivity(LastQuotedPriceActivity.class, intent).setup().get();
        listed(latest, R.id.lv_quoted_price, 2);

        latest.findViewById(R.id.tv_history).performClick();
        HistoryQuotedActivity history = Robolectric.buildActivity(HistoryQuotedActivity.class, next(latest, HistoryQuotedActivity.class)).setup().get();
        ListView earlier = listed(history, R.id.lv_historycontext, 2);

        // Position 1 is the second, older entry, numbered QN0.
        earlier.performItemClick(null, 1, 1);
        Intent anyIntent = next(history, AnyQuotedPriceActivity.class);
        // The last recorded request must carry the older quotation number, which shows the item
        // request was built from the clicked row.
        assertTrue(GatewayStub.received.get(GatewayStub.received.size() - 1).toJSONString().contains("\"quotaion_no\":\"QN0\""));
        AnyQuotedPriceActivity any = Robolectric.buildActivity(AnyQuotedPriceActivity.class, anyIntent).setup().get();
        listed(any, R.id.lv_any_quoted_price, 2).performItemClick(null, 0, 0);

        // The plate given to the first screen survives three screens inside the serialized vehicle
        // extra.
        MyVehicleInfo vehicle = (MyVehicleInfo) next(any, QueryPriceCarActivity.class).getSerializableExtra("myVehicleInfo");
        assertEquals("粤A12345", vehicle.getLicno());
    }
}
