/*
 * Follows the accident-insurance tab of the business list. After the radio button shows the
 * fragment, it is expected to list the orders from the AccidentList reply. Tapping the first row
 * opens NormalBusinessDetailActivity, which loads the policy URL fetched for that order.
 */
package com.nortalor.insbuykeep.fragment.mynormalbusiness;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.MyNormalBusinessActivity;
import com.nortalor.insbuykeep.activity.car.NormalBusinessDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarBusinessAccidentInsuranceFragmentTest {

    @Test
    public void listsTheAccidentOrdersAndOpensAFinishedPolicy() throws Exception {
        GatewayStub.start();
        // The two orders have different orderStauts values; the field name is spelled as in the
        // reply the screen reads.
        GatewayStub.on("AccidentList", dto -> GatewayStub.ok(JSON.parseObject("{\"orders\":["
                + "{\"orderNo\":\"A-1\",\"orderStauts\":\"5\",\"riskName\":\"驾乘意外险\",\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\",\"insuredName\":\"张三\",\"sumPremium\":\"120\"},"
                + "{\"orderNo\":\"A-2\",\"orderStauts\":\"1\",\"riskName\":\"驾乘意外险\",\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\",\"insuredName\":\"李四\",\"sumPremium\":\"80\"}]}")));
        // The detail URL echoes orderNo, so the loaded page shows which order was opened.
        GatewayStub.on("GetOrderItem", dto -> GatewayStub.ok(JSON.parseObject("{\"url\":\"http://127.0.0.1:9/policy/" + dto.getString("orderNo") + "\"}")));
        MyNormalBusinessActivity activity = Robolectric.buildActivity(MyNormalBusinessActivity.class).setup().get();
        activity.findViewById(R.id.rb_yiwaixian).performClick();
        // The fragment is found by type among the manager's fragments, and get() throws if it was
        // never added.
        Fragment accident = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarBusinessAccidentInsuranceFragment).findFirst().get();
        ListView list = accident.getView().findViewById(R.id.slv_my_business);
        // Rows come from an asynchronous reply, so the test waits for at least both orders.
        GatewayStub.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);

        // The row view is built straight from the adapter rather than taken from the laid-out
        // list, then its item_left part is tapped.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_left).performClick();
        // The detail screen starts only after an asynchronous step, so the test waits for it.
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalBusinessDetailActivity.class.getName(), detail.getComponent().getClassName());

        NormalBusinessDetailActivity page = Robolectric.buildActivity(NormalBusinessDetailActivity.class, detail).setup().get();
        WebView web = page.findViewById(R.id.web_hybridwebview);
        // A-1 is the first order, the one whose row was tapped.
        assertEquals("http://127.0.0.1:9/policy/A-1", shadowOf(web).getLastLoadedUrl());
    }
}
