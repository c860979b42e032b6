/*
 * Checks the bean detail list for one type. The type from the intent is sent with each detail
 * request, and the stub returns two rows for the first page and an empty object for later ones. A
 * second stub supplies the type names, and cached wallet data in preferences supplies the total.
 * The test waits for the type name to appear, then checks the total, the sent type, and the row
 * count.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.share;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class ShareOtayoniiDetailActivityTest {

    @Test
    public void listsTheBeansOfOneTypeUnderTheRoundedTotal() throws Exception {
        GatewayStub.start();
        // Pages with an index above 1 get "{}", so loading past the first page adds no rows.
        GatewayStub.on("Presentdetail", dto -> GatewayStub.ok(JSON.parseObject(dto.getIntValue("index") > 1 ? "{}"
                : "{\"total\":2,\"presentdetailInfos\":[{\"type\":\"" + dto.getString("type") + "\",\"amount\":30.5,\"presentdate\":\"2026-12-14 10:20:00\",\"weekday\":\"1\",\"descriptiones\":\"保单A\"},"
                + "{\"type\":\"" + dto.getString("type") + "\",\"amount\":12.0,\"presentdate\":\"2026-12-15 09:00:00\",\"weekday\":\"2\",\"descriptiones\":\"保单B\"}]}")));
        // "owner" maps to "个人金豆", the label the test waits for before asserting.
        GatewayStub.on("ListWithdrawType", dto -> GatewayStub.ok(JSON.parseObject("{\"resList\":[{\"type\":\"withdrawals\",\"name\":\"提现\"},{\"type\":\"owner\",\"name\":\"个人金豆\"}]}")));
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "walle").setPrefString("walledata",
                "{\"serviceWith\":\"1\",\"walletInfo\":{\"balance\":100.0,\"bal_vip_surplus\":20.0,\"bal_reward_surplus\":8.256,\"bal_service\":1.25}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareOtayoniiDetailActivity.class).putExtra("type", "owner");
        ShareOtayoniiDetailActivity activity = Robolectric.buildActivity(ShareOtayoniiDetailActivity.class, intent).setup().get();
        GatewayStub.waitFor(() -> "个人金豆".equals(((TextView) activity.findViewById(R.id.ctv_status)).getText().toString()));

        // 129.51 matches the four cached wallet amounts, 100.0 + 20.0 + 8.256 + 1.25 = 129.506,
        // rounded to two decimals.
        assertEquals("129.51", ((TextView) activity.findViewById(R.id.txt_walle_share_detail)).getText().toString());
        // The detail request is found by its "cmd" field rather than by index, because the
        // type-name request is recorded too.
        assertEquals("owner", GatewayStub.received.stream().filter(r -> "Presentdetail".equals(r.getString("cmd")))
                .findFirst().get().getJSONObject("payload").getString("type"));
        ListAdapter rows = ((ListView) activity.findViewById(R.id.lv_walle_share_detail)).getAdapter();
        // A list with header or footer views wraps its adapter. Unwrapping it makes the count
        // cover only the two data rows.
        if (rows instanceof HeaderViewListAdapter) {
            rows = ((HeaderViewListAdapter) rows).getWrappedAdapter();
        }
        assertEquals(2, rows.getCount());
    }
}
