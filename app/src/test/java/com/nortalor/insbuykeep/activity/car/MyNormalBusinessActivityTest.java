/*
 * Covers the business screen's car tab and its tab switch. The first test lets a stubbed
 * QueryOrder reply fill the car list and clicks the first row's left part. It then expects
 * OrderItemInfoActivity to open after the stubbed OrderItem and KindProject replies. It also
 * checks the list query's optionType. The second test clicks the two radio buttons and checks that
 * the ViewPager follows and only one button stays checked.
 */
package com.nortalor.insbuykeep.activity.car;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyNormalBusinessActivityTest {

    @Test
    public void listsTheCarOrdersAndOpensACompletedOnesPolicy() throws Exception {
        GatewayStub.start();
        GatewayStub.on("QueryOrder", dto -> GatewayStub.ok(JSON.parseObject("{\"orderList\":["
                + "{\"orderNo\":\"O-1\",\"orderStatus\":\"5\",\"licenseNo\":\"粤A12345\",\"carOwner\":\"张三\",\"partnerName\":\"太保\",\"sumPremium\":3250.5},"
                + "{\"orderNo\":\"O-2\",\"orderStatus\":\"3\",\"licenseNo\":\"粤B54321\",\"carOwner\":\"李四\",\"partnerName\":\"人保\",\"sumPremium\":2100.0}]}")));
        // Echoes the requested orderNo, so the payLoad extra can be tied to the clicked row;
        // packageId P2 matches the second plan in the KindProject reply.
        GatewayStub.on("OrderItem", dto -> GatewayStub.ok(JSON.parseObject("{\"orderNo\":\"" + dto.getString("orderNo")
                + "\",\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\",\"cityCode\":\"440100\",\"packageId\":\"P2\"}")));
        GatewayStub.on("KindProject", dto -> GatewayStub.ok(JSON.parseObject("{\"kindList\":["
                + "{\"projectCode\":\"P1\",\"projectName\":\"基础方案\"},{\"projectCode\":\"P2\",\"projectName\":\"全面方案\",\"kindDetailList\":\"[]\"}]}")));
        MyNormalBusinessActivity activity = Robolectric.buildActivity(MyNormalBusinessActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.slv_my_business);
        // Waits until at least the two stubbed orders are in the adapter.
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);

        // Row 0 is the first stubbed order, O-1 with status 5; its item_left view is the click
        // target.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.item_left).performClick();
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderItemInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("payLoad").contains("O-1"));
        // findFirst takes the first QueryOrder sent, the initial list load, whose optionType must
        // be S.
        assertEquals("S", GatewayStub.received.stream().filter(r -> "QueryOrder".equals(r.getString("cmd")))
                .findFirst().get().getJSONObject("payload").getString("optionType"));
    }

    @Test
    public void theTabsSwitchBetweenTheCarAndTheAccidentPages() throws Exception {
        // Only start is called, with no handlers, since switching tabs needs no gateway reply.
        GatewayStub.start();
        MyNormalBusinessActivity activity = Robolectric.buildActivity(MyNormalBusinessActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.vp_content);
        RadioButton car = activity.findViewById(R.id.rb_chexian), accident = activity.findViewById(R.id.rb_yiwaixian);

        // Tab 1 is the accident page and tab 0 the car page; each click must also clear the other
        // button.
        accident.performClick();
        assertEquals(1, pages.getCurrentItem());
        assertFalse(car.isChecked());
        car.performClick();
        assertEquals(0, pages.getCurrentItem());
        assertFalse(accident.isChecked());
    }
}
