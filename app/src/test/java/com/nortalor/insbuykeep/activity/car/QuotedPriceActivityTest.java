package com.nortalor.insbuykeep.activity.car;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.GatewayStub;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.adapter.QuotedPriceAdapter2;
import com.telnedex.library.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuotedPriceActivityTest {

    @Test
    public void quotesEachInsurerShownThroughTheBasicGateway() throws Exception {
        GatewayStub.start();
        GatewayStub.on("Quotation", dto -> "PICC".equals(dto.getString("partnerCode"))
                ? GatewayStub.fail("车辆信息不完整")
                : GatewayStub.ok(JSON.parseObject("{\"quoteNo\":\"Q-" + dto.getString("partnerCode") + "\",\"sumPremium\":3250.5}")));
        PreferenceUtil car = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "car");
        car.setPrefString("providers", "[{\"partnerCode\":\"CAIC\",\"partnerName\":\"太保\"},{\"partnerCode\":\"PICC\",\"partnerName\":\"人保\"}]");
        car.setPrefString("quote", "{\"areaCode\":\"440100\",\"carInfo\":{\"licenseNo\":\"粤A12345\"}}");
        QuotedPriceActivity activity = Robolectric.buildActivity(QuotedPriceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv_quoted_price);
        QuotedPriceAdapter2 adapter = (QuotedPriceAdapter2) list.getAdapter();
        GatewayStub.waitFor(() -> adapter.getResult().size() == 1);
        list.scrollToPosition(1);
        GatewayStub.waitFor(() -> adapter.getResult().size() == 2);

        assertTrue(adapter.getResult().get(0).getResult());
        assertFalse(adapter.getResult().get(1).getResult());
        assertEquals("车辆信息不完整", adapter.getResult().get(1).getError());
        assertTrue(GatewayStub.paths.contains("/gateway/basic/mobile"));

        // once the screen shows the quoting finished, the priced row opens that insurer's result
        TextView state = activity.findViewById(R.id.txt_1);
        GatewayStub.waitFor(() -> "报价完毕".contentEquals(state.getText()));
        list.scrollToPosition(0);
        GatewayStub.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tab_top).performClick();
        GatewayStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("CAIC", shadowOf(activity).getNextStartedActivity().getStringExtra("partnerCode"));
    }
}
