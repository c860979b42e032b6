/*
 * Checks that the order list screen first queries orders with no status and that picking a status
 * in its popup queries again with that status, starting at page 1 with ten per page. The
 * assertions read the requests GatewayStub recorded, not the list's rows.
 */
package com.nortalor.insbuykeep.activity.car;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyBusinessActivity2Test {

    /**
     * Returns the payload of the latest QueryOrder request; reduce keeps the last match, and get
     * throws if none has been recorded.
     */
    private static JSONObject lastQuery() {
        return GatewayStub.received.stream().filter(r -> "QueryOrder".equals(r.getString("cmd")))
                .reduce((a, b) -> b).get().getJSONObject("payload");
    }

    @Test
    public void statusFilterAsksOnlyForThatStatus() throws Exception {
        GatewayStub.start();
        // The second order's status follows the one requested: 3 when asked for 3, otherwise 5.
        GatewayStub.on("QueryOrder", dto -> GatewayStub.ok(JSON.parseObject("{\"orderList\":["
                + "{\"orderNo\":\"O-1\",\"orderStatus\":\"3\",\"licenseNo\":\"粤A12345\",\"sumPremium\":3250.5},"
                + "{\"orderNo\":\"O-2\",\"orderStatus\":\"" + ("3".equals(dto.getString("orderStatus")) ? "3" : "5")
                + "\",\"licenseNo\":\"粤B54321\",\"sumPremium\":2100.0}]}")));
        MyBusinessActivity2 activity = Robolectric.buildActivity(MyBusinessActivity2.class).setup().get();
        GatewayStub.waitFor(() -> GatewayStub.received.stream().anyMatch(r -> "QueryOrder".equals(r.getString("cmd"))));
        // The first query carries no orderStatus, so the whole list is asked for.
        assertNull(lastQuery().getString("orderStatus"));

        activity.findViewById(R.id.ctv_my_status).performClick();
        PopupWindow statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = statuses.getContentView().findViewById(R.id.lv_status);
        // Row 3 of the popup's list must stand for status "3", as the wait below requires; its
        // checkable text view is clicked, not the row itself.
        list.getAdapter().getView(3, null, list).findViewById(R.id.ctv_status).performClick();
        GatewayStub.waitFor(() -> "3".equals(lastQuery().getString("orderStatus")));

        // A new filter restarts paging at page 1 with a page size of 10.
        assertEquals(1, (int) lastQuery().getInteger("pageNo"));
        assertEquals(10, (int) lastQuery().getInteger("pageSize"));
    }
}
